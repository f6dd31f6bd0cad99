package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.xplatdata.base.BaseDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * DAO of pim_invoice_salesbill_relation; injected, with no statement called yet.
 */
@Mapper
public interface PimInvoiceSalesbillRelationDao extends BaseDao {
}
