/*
 * Returns a purchaser group's saved custom-column settings for one module. Missing parameters are
 * reported through the response code instead of an exception. A missing row still gives success
 * with an empty model.
 */
package com.calnelor.purconfig.service;

import com.calnelor.purconfig.client.model.MsCustomColumnModel;
import com.calnelor.purconfig.client.model.MsGetCustomColumnRequest;
import com.calnelor.purconfig.client.model.MsGetCustomColumnResponse;
import com.calnelor.purconfig.repository.dao.PcfCustomColumnDao;
import com.calnelor.purconfig.repository.model.PcfCustomColumnEntity;
import com.calnelor.purconfig.repository.model.PcfCustomColumnExample;
import com.calnelor.xplatframework.exception.ResultCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自定义列Service
 */
@Service
public class CustomColumnService {

    private static final Logger log = LoggerFactory.getLogger(CustomColumnService.class);

    @Autowired
    PcfCustomColumnDao pcfCustomColumnDao;

    /**
     * Reads only, but any exception rolls the surrounding transaction back.
     */
    @Transactional(rollbackFor = Exception.class)
    public MsGetCustomColumnResponse getCustomColumn(MsGetCustomColumnRequest request) {

        MsGetCustomColumnResponse response = new MsGetCustomColumnResponse();

        // Both group id and module number are required. Each missing one gets PARAM_IS_BLANK with
        // a field-specific prefix on the message.
        if (null == request.getPurchaserGroupId()) {
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message("集团id" + ResultCode.PARAM_IS_BLANK.message());
        }

        if (null == request.getModuleNo()) {
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message("模块编号" + ResultCode.PARAM_IS_BLANK.message());
        }

        PcfCustomColumnExample example = new PcfCustomColumnExample();

        PcfCustomColumnExample.Criteria criteria = example.createCriteria();

        criteria.andPurchaserGroupIdEqualTo(request.getPurchaserGroupId()).andModuleNoEqualTo(request.getModuleNo());

        // Group and module together are expected to identify at most one row.
        PcfCustomColumnEntity entity = pcfCustomColumnDao.selectOneByExample(example);

        MsCustomColumnModel msCustomColumnModel = new MsCustomColumnModel();

        // When no row exists, the empty model is returned, so callers see SUCCESS with blank
        // fields rather than an error.
        if (null != entity) {
            BeanUtils.copyProperties(entity, msCustomColumnModel);
        }

        return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message()).result(msCustomColumnModel);
    }

}
