package com.calnelor.phoenix.pim.sqs.janus;

import com.calnelor.apollo.msg.SealedMessage;

/**
 * 监听接口.
 */
public interface JanusListener {


  /**
   * 消息的监听.
   *
   * @param sealedMessage message
   */
  void listener(SealedMessage sealedMessage);
}
