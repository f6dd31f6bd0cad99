/*
 * The four save methods all delegate to one private save that inserts a new log row whose primary
 * key is the caller's id, so every kind of id shares the table's key space. The inbound request
 * body is read back by that same key.
 */
package com.calnelor.phoenix.pim.common.util;

import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stores raw message bodies in pim_invoice_log, keyed by the id of the row they belong to
 * (inbound request, inbound reply, outbound request or download).
 */
@Component
public class PimLogDBUtil {

    @Autowired
    private PimInvoiceLogDao pimInvoiceLogDao;

    public void saveInReqMsg(Long inReqId, String msg) {
        save(inReqId, msg);
    }

    public void saveInRespMsg(Long inRespId, String msg) {
        save(inRespId, msg);
    }

    public void saveOutReqMsg(Long outReqId, String msg) {
        save(outReqId, msg);
    }

    public void saveDownloadMsg(Long downloadId, String msg) {
        save(downloadId, msg);
    }

    /**
     * Returns null when no row has that id.
     */
    public String getInReqMsgById(Long inReqId) {
        PimInvoiceLogEntity entity = pimInvoiceLogDao.selectByPrimaryKey(inReqId);
        return entity == null ? null : entity.getLogJson();
    }

    private void save(Long id, String msg) {
        PimInvoiceLogEntity entity = new PimInvoiceLogEntity();
        entity.setId(id);
        entity.setLogJson(msg);
        // The creation time is stamped here at save time rather than taken from the caller.
        entity.setCreateTime(new Date());
        pimInvoiceLogDao.insertSelective(entity);
    }
}
