/*
 * Replaces an invoice's item rows. Inside one transaction it deletes every item that matches the
 * invoice code and number, then inserts the given items with fresh generated ids and with the
 * invoice's id, code and number copied into each.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.List;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimInvoiceService {

    private IDGenerator idGenerator;

    private PimInvoiceItemDao pimInvoiceItemDao;

    public PimInvoiceService(IDGenerator idGenerator, PimInvoiceItemDao pimInvoiceItemDao) {
        this.idGenerator = idGenerator;
        this.pimInvoiceItemDao = pimInvoiceItemDao;
    }

    /**
     * 更新发票明细
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void updateInvoiceItem(List<PimInvoiceItemEntity> items, @NonNull PimInvoiceMainEntity entity) {

        // A null entity throws before anything is read or deleted.
        if (entity == null) {
            throw new NullPointerException("entity");
        }

        // An empty or null item list returns before the delete, so the stored items remain.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // Without id, code and number nothing is changed, because the delete and the copied fields
        // need all three.
        if (!ObjectUtils.allNotNull(entity.getId(), entity.getInvoiceCode(), entity.getInvoiceNo())) {
            return;
        }

        // Old items are matched by invoice code and number, not by invoice id.
        PimInvoiceItemExample example = new PimInvoiceItemExample();
        example.or()
                .andInvoiceCodeEqualTo(entity.getInvoiceCode())
                .andInvoiceNoEqualTo(entity.getInvoiceNo());

        // The delete and the inserts share the @Transactional transaction, so a RuntimeException
        // from an insert undoes the delete.
        pimInvoiceItemDao.deleteByExample(example);

        items.forEach(item -> {
            // Any id the caller set on an item is replaced with a newly generated one.
            long id = idGenerator.nextId();
            item.setId(id);
            item.setInvoiceId(entity.getId());
            item.setInvoiceCode(entity.getInvoiceCode());
            item.setInvoiceNo(entity.getInvoiceNo());
            pimInvoiceItemDao.insertSelective(item);
        });
    }

}
