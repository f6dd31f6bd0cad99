/*
 * Receives goods rows one at a time from an EasyExcel read, validates each row, and sorts it into
 * a valid or an invalid list while updating counters. Validation state is kept in two maps on the
 * instance, so duplicates are judged only against earlier valid rows of the same read. Reusing an
 * instance for another file carries that state over. Callers collect the results through the
 * getters after the read ends, and doAfterAllAnalysed only logs.
 */
package com.calnelor.purconfig.common.easyexcel;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.repository.dao.PcfGoodsInfoDao;
import com.calnelor.purconfig.service.GoodsService;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class GoodsImportListener extends AnalysisEventListener<GoodsImportBean> {
    private static final Logger LOGGER = LoggerFactory.getLogger(GoodsImportListener.class);
    @Getter
    private Integer rows;
    @Getter
    private Integer validRows;
    @Getter
    private Integer invalidRows;
    @Getter
    private List<GoodsImportBean> validGoods = Lists.newArrayList();
    @Getter
    private List<GoodsImportBean> invalidGoods = Lists.newArrayList();
    @Getter
    private Map<String, String> goodsNameMap = Maps.newHashMap();
    @Getter
    private Map<String, String> goodsTaxShortMap = Maps.newHashMap();

    @Autowired
    PcfGoodsInfoDao goodsInfoDao;
    @Autowired
    GoodsService goodsService;

    private static final int BATCH_COUNT = 5;

    /**
     * Counters start at zero, and after each invoke rows equals validRows plus invalidRows.
     */
    public GoodsImportListener() {
        rows = 0;
        validRows = 0;
        invalidRows = 0;
    }

    /**
     * 这个每一条数据解析都会来调用
     *
     * @param data    one row value. Is is same as {@link AnalysisContext#readRowHolder()}
     * @param context A context is the main anchorage point of a excel reader.
     */
    @Override
    public void invoke (GoodsImportBean data, AnalysisContext context) {
        LOGGER.info("解析到一条数据:{}", JsonUtils.writeObjectToJson(data));
        rows++;
        // A failing row keeps the remark that checkImportGoods set on it, so every entry in
        // invalidGoods carries its reason.
        if (checkImportGoods(data)) {
            validRows++;
            validGoods.add(data);
        } else {
            invalidRows++;
            invalidGoods.add(data);
        }
    }

    /**
     * 所有数据解析完成了 都会来调用
     *
     * @param context
     */
    @Override
    public void doAfterAllAnalysed (AnalysisContext context) {
        LOGGER.info("所有数据解析完成！");
    }

    /**
     * Checks run in a fixed order and stop at the first failure: blank name, blank tax short name,
     * blank business type, a name repeated in the file, then a tax short name already tied to a
     * different business type. StringUtils.isEmpty treats only null and "" as blank, so a value of
     * "  " passes.
     */
    private boolean checkImportGoods (GoodsImportBean goodsImportBean) {
        String goodsName = goodsImportBean.getGoodsName();
        String taxShortKey = goodsImportBean.getGoodsTaxShort();
        String taxBusinessType = goodsImportBean.getTaxBusinessType();
        if (StringUtils.isEmpty(goodsImportBean.getGoodsName())) {
            goodsImportBean.setRemark("商品名称不能为空");
            return false;
        }

        if (StringUtils.isEmpty(goodsImportBean.getGoodsTaxShort())) {
            goodsImportBean.setRemark("税编简称不能为空");
            return false;
        }

        if (StringUtils.isEmpty(goodsImportBean.getTaxBusinessType())) {
            goodsImportBean.setRemark("业务类型不能为空");
            return false;
        }

        // Only valid rows reach the maps. With rows (A,T1,X) and then (B,T1,Y), the second row
        // fails the pairing rule, and a later (A,T2,Z) fails here as a duplicate of the first.
        if (goodsNameMap.containsKey(goodsName)) {
            goodsImportBean.setRemark("商品名称不能重复");
            return false;
        }
        // A tax short name not yet seen returns null, which isEmpty treats as absent, so the first
        // valid row fixes the business type for each tax short name.
        if (!StringUtils.isEmpty(goodsTaxShortMap.get(taxShortKey)) && !goodsTaxShortMap.get(taxShortKey).equals(taxBusinessType)) {
            goodsImportBean.setRemark("税编简称和业务类型必须统一");
            return false;
        }

        // Recording happens only after every check has passed, so rejected rows never affect later
        // checks.
        goodsTaxShortMap.put(taxShortKey, taxBusinessType);
        goodsNameMap.put(goodsName, goodsName);
        return true;
    }

    private void saveData () {
    }
}
