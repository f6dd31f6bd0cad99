/*
 * Stores and reads an invoice's business tags grouped by a tag source string. Queries and deletes
 * both filter on invoice id plus source, so one source's tags can be replaced without touching
 * another's. Replacing a source needs deleteBusinessTag before batchInsertBusinessTag, as the
 * insert never checks for existing rows.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceBusinessTagDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessTagEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessTagExample;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Business tags of an invoice, kept per source of the tag (default, direct, custom).
 */
@Service
public class PimBusinessTagService {

    @Autowired
    private PimInvoiceBusinessTagDao pimInvoiceBusinessTagDao;

    @Autowired
    private IDGenerator idGenerator;

    /**
     * The LinkedHashSet drops duplicate tags while keeping the order in which the DAO returned
     * them.
     */
    public Set<String> queryBusinessTag(Long invoiceId, String tagFrom) {
        return pimInvoiceBusinessTagDao.selectByExample(example(invoiceId, tagFrom)).stream()
                .map(PimInvoiceBusinessTagEntity::getBusinessTag).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public void deleteBusinessTag(Long invoiceId, String tagFrom) {
        pimInvoiceBusinessTagDao.deleteByExample(example(invoiceId, tagFrom));
    }

    /**
     * Each tag gets its own generated id and its own insert, and under the transaction the inserts
     * commit or roll back together. An empty set inserts nothing.
     */
    @Transactional
    public void batchInsertBusinessTag(Long invoiceId, Set<String> businessTags, String tagFrom) {
        for (String businessTag : businessTags) {
            PimInvoiceBusinessTagEntity entity = new PimInvoiceBusinessTagEntity();
            entity.setId(idGenerator.nextId());
            entity.setInvoiceId(invoiceId);
            entity.setBusinessTag(businessTag);
            entity.setTagFrom(tagFrom);
            entity.setCreateTime(new Date());
            pimInvoiceBusinessTagDao.insertSelective(entity);
        }
    }

    private static PimInvoiceBusinessTagExample example(Long invoiceId, String tagFrom) {
        PimInvoiceBusinessTagExample example = new PimInvoiceBusinessTagExample();
        example.or().andInvoiceIdEqualTo(invoiceId).andTagFromEqualTo(tagFrom);
        return example;
    }
}
