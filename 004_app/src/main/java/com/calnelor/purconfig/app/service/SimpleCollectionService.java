package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.DeleteSimpleCollectionRequest;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportExcelRequest;
import com.calnelor.purconfig.app.model.InsertSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionResponse;
import com.calnelor.purconfig.app.model.UpdateSimpleCollectionRequest;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

/**
 * 结算单简易归集
 */
public interface SimpleCollectionService {
    /**
     * 简易归集删除
     * @return
     */
    GeneralResponse deleteSimpleCollection(DeleteSimpleCollectionRequest request, IAuthorizedUser user);
    /**
     * 简易归集新增
     * @return
     */
    GeneralResponse insertSimpleCollection(InsertSimpleCollectionRequest request, IAuthorizedUser user);
    /**
     * 查询列表
     * @return
     */
    ListSimpleCollectionResponse listSimpleCollection(Integer pageStatus,ListSimpleCollectionRequest request, IAuthorizedUser user);
    /**
     * 简易归集更新
     * @return
     */
    GeneralResponse updateSimpleCollection(Long id,UpdateSimpleCollectionRequest request, IAuthorizedUser user);
    /**
     * 简易归集模板下载
     *
     * @return
     */
    GoodsTemplateResponse downloadSimpleCollectionTemplate();

    /**
     * 导入EXCEL
     * @return
     */
    GeneralResponse importExcel(ImportExcelRequest request, IAuthorizedUser user);


}
