/*
 * Mutable record that ties a stored file to seller and purchaser tenants and to a business
 * document such as a settlement, invoice or payment, with sharing, source and type flags plus
 * spare extension fields.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

/**
 * No constructor is declared, so instances start with every field null and are filled through the
 * Lombok setters; the generated equals and hashCode compare every field.
 */
@Data
public class CoordinationFileAttachmentModel {

  /**
   * 销方租户ID
   */
  private Long sellerTenantId;

  /**
   * 采购方租户ID
   */
  private Long purchaserTenantId;

  private String purchaserTenantCode;

  /**
   * 业务单据ID:结算单、发票ID 、付款(首付款，二次，三次，尾款都为一条数据，1:n关系)
   */
  private String businessId;

  /**
   * 唯一标识ID
   */
  private Long id;

  /**
   * 结算单Id
   */
  private String settlementNo;

  /**
   * 发票代码：如果发票类型是电子发票和专票则为空
   */
  private String invoiceCode;

  /**
   * 发票号码：发票代码+发票号码=发票唯一
   */
  private String invoiceNo;

  /**
   * 文件名
   */
  private String fileName;

  /**
   * 存放目录相对路径（如；2V/20210811/）
   */
  private String filePath;

  /**
   * 操作时间
   */
  private Long createTime;

  /**
   * 创建人
   */
  private String createUserName;

  /**
   * 来源：销项发票上传文件，出账上传文件，付款上传文件，结算上传文件默认红冲关联单；PURCHASER_FILE_IMPORT
   */
  private String sourceLine;

  /**
   * 业务类型：销项发票上传、暂估单、付款申请单、结算单
   */
  private Integer businessType;

  /**
   * 共享状态：1：共享，0：不共享
   */
  private Integer shareStatus;

  /**
   * 文件类型
   */
  private String fileType;

  /**
   * 预留字段
   */
  private String ext1;

  /**
   * 预留字段
   */
  private String ext2;

  /**
   * 扩展字段 如果是销项发票上传附件业务类型 扩展值为入账时文件类型，例如：invoice，purchase_order,acceptance
   */
  private String ext3;
}
