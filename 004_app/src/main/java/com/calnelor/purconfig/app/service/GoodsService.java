package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.DeleteGoodsRequest;
import com.calnelor.purconfig.app.model.ExcelImportResponse;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GoodsInfoRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportGoodsDataRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

/**
 * 商品信息中心
 */
public interface GoodsService {
    /**
     * 商品创建
     * @return
     */
    GeneralResponse createGoodsInfo(GoodsInfoRequest request, IAuthorizedUser user);

    /**
     * 商品删除
     * @return
     */
    GeneralResponse deleteGoodsInfo(DeleteGoodsRequest request, IAuthorizedUser user);

    /**
     * 商品列表
     * @return
     */
    ListGoodsInfoResponse listGoodsInfo(ListGoodsInfoRequest request, IAuthorizedUser user);

    /**
     * 商品更新
     * @return
     */
    GeneralResponse updateGoodsInfo(GoodsInfoRequest request, IAuthorizedUser user);


    /**
     * 下载商品模板
     *
     * @return
     */
    GoodsTemplateResponse downloadGoodsTemplate();

    /**
     * 导入商品数据
     *
     * @return
     */
    ExcelImportResponse importGoodsData(ImportGoodsDataRequest request, IAuthorizedUser user);
}
