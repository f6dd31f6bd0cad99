/*
 * Builds the invoice filter model from stored filter controls and creates new control records. The
 * list convert walks the base control rows and overlays matching custom field rows onto entries
 * whose English name contains bizTag. It maps each kept row to a MsInvoiceFilter, parses every
 * non-empty control source into a data map, and sorts the titles by label with a Chinese collator.
 * The index-based convert creates a bizTag entity from a custom field description. The
 * @AfterMapping hook then fills that entity's control JSON and, for drop-down boxes, its option
 * list. The remaining methods map groups and per-group control records.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.FilterControlJsonBean;
import com.calnelor.purconfig.bean.FilterControlSourceBean;
import com.calnelor.purconfig.bean.FilterDataItemBean;
import com.calnelor.purconfig.bean.FilterGroupBean;
import com.calnelor.purconfig.client.model.MsFilterGroup;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.MsInvoiceFilterObj;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;
import com.calnelor.purconfig.common.enums.FilterControlTypeEnum;
import com.calnelor.purconfig.repository.model.PcfFltBaseControlInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltControlInfoEntity;

import io.vavr.Tuple2;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.mapstruct.AfterMapping;
import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(config = GlobalConfig.class, imports = {Date.class})
public interface FilterMapper {

    default MsInvoiceFilterObj convert(List<PcfFltBaseControlInfoEntity> baseControlInfoEntityList,
        Map<String, PcfFltBaseControlInfoEntity> pcfCustomFieldMap) {
        // A null row list returns null. pcfCustomFieldMap is consulted only for bizTag rows.
        if (baseControlInfoEntityList == null) {
            return null;
        }
        List<MsInvoiceFilter> resultList = new ArrayList<>(baseControlInfoEntityList.size());
        Map<String, List<FilterDataItemBean>> dataMap = new HashMap<>();
        for (PcfFltBaseControlInfoEntity entity : baseControlInfoEntityList) {
            // A row whose enName contains bizTag is kept only if the custom field map has an entry
            // under the same name; every other row is kept. For example, rows bizTag1 and bizTag2
            // with only bizTag1 in the map give one bizTag title.
            if (entity.getEnName().contains("bizTag")) {
                if (pcfCustomFieldMap.containsKey(entity.getEnName())) {
                    // Overlays the custom row's cnName, control type, condition, JSON and source
                    // onto this entity in place. This happens before the entity is converted and
                    // before its control source is read below, so both the title and the data map
                    // use the custom values.
                    this.map(entity, pcfCustomFieldMap.get(entity.getEnName()));
                    resultList.add(convert(entity));
                }
            } else {
                resultList.add(convert(entity));
            }

            // Runs for every row, including skipped bizTag rows, so a row may add options to the
            // data map without a title. The source is parsed as a JSON array of FilterDataItemBean
            // and stored under enName; a later row with the same enName replaces an earlier one.
            if (StringUtils.isNotEmpty(entity.getControlSource())) {
                List<FilterDataItemBean> filterAll = JsonUtils
                        .writeJsonToListObject(entity.getControlSource(), FilterDataItemBean.class);
                dataMap.put(entity.getEnName(), filterAll);
            }
        }
        // Titles are ordered by label using the collation rules of Locale.CHINA rather than raw
        // char codes.
        Comparator<Object> com = Collator.getInstance(Locale.CHINA);
        resultList.sort((o1, o2) -> com.compare(o1.getLabel(), o2.getLabel()));
        MsInvoiceFilterObj msInvoiceFilterObj = new MsInvoiceFilterObj();
        msInvoiceFilterObj.setDataList(dataMap);
        msInvoiceFilterObj.setTitleList(resultList);
        return msInvoiceFilterObj;
    }

    // Sets only the five listed properties on the MsInvoiceFilter; ignoreByDefault leaves every
    // other target property unset.
    @BeanMapping(ignoreByDefault = true)
    @Mappings(value = {
            @Mapping(target = "controlId", source = "id"),
            @Mapping(target = "key", source = "enName"),
            @Mapping(target = "label", source = "cnName"),
            @Mapping(target = "type", source = "controlType"),
            @Mapping(target = "condition", source = "controlCondition")
    })
    MsInvoiceFilter convert(PcfFltBaseControlInfoEntity entity);

    // Copies five properties from t onto the existing target warn. The target's id and enName are
    // left untouched, which keeps its bizTag key intact.
    @BeanMapping(ignoreByDefault = true)
    @Mappings(value = {
            @Mapping(target = "cnName", source = "cnName"),
            @Mapping(target = "controlType", source = "controlType"),
            @Mapping(target = "controlCondition", source = "controlCondition"),
            @Mapping(target = "controlJson", source = "controlJson"),
            @Mapping(target = "controlSource", source = "controlSource")
    })
    void map(@MappingTarget PcfFltBaseControlInfoEntity warn, PcfFltBaseControlInfoEntity t);

    // Builds enName from the zero-based index: index 0 gives bizTag1 and index 4 gives bizTag5,
    // the names the list convert looks up. Control type and condition come from the enum in the
    // tuple's first element. Control JSON and source are filled afterwards by the @AfterMapping
    // method, whose parameters match this method's.
    @BeanMapping(ignoreByDefault = true)
    @Mappings(value = {
            @Mapping(target = "enName", expression = "java(\"bizTag\" + (index + 1))"),
            @Mapping(target = "cnName", source = "fieldInfo.fieldName"),
            @Mapping(target = "controlType", source = "tuple._1.controlType"),
            @Mapping(target = "controlCondition", source = "tuple._1.controlCondition")
    })
    PcfFltBaseControlInfoEntity convert(Integer index, RecogCustomFieldBean.FieldInfo fieldInfo,
                                        Tuple2<FilterControlTypeEnum, Object> tuple);

    /**
     * Fills the control JSON and, for drop-down boxes, the control source of the mapped entity.
     */
    @AfterMapping
    default void convert(RecogCustomFieldBean.FieldInfo fieldInfo, Tuple2<FilterControlTypeEnum, Object> tuple, @MappingTarget PcfFltBaseControlInfoEntity entity) {
        // Runs after the properties above are set, so the JSON bean picks up the entity's enName,
        // cnName, type and condition, with the tuple's second element as its value.
        FilterControlJsonBean bean = convert(entity, tuple._2);
        entity.setControlJson(JsonUtils.writeObjectToJson(bean));
        // Only drop-down boxes get a control source; for other control types it stays unset.
        if (tuple._1.equals(FilterControlTypeEnum.DROP_DOWN_BOX)) {
            // Each listed value becomes an option whose label and value are both that value.
            List<FilterControlSourceBean> controlSourceBeans = fieldInfo.getValueList().stream()
                    .map((r) -> FilterControlSourceBean.builder().label(r.getValue()).value(r.getValue()).build())
                    .collect(Collectors.toList());
            // Appends a final option with a fixed label and a value of two double-quote
            // characters, so it always follows the listed values.
            controlSourceBeans.add(FilterControlSourceBean.builder().label("空").value("\"\"").build());
            entity.setControlSource(JsonUtils.writeObjectToJson(controlSourceBeans));
        }
    }

    // Builds the control JSON payload. The entity supplies the label, type, condition and key, and
    // the value is whatever object the caller passes, such as the tuple's second element.
    @Mappings(value = {
            @Mapping(target = "label", source = "entity.cnName"),
            @Mapping(target = "type", source = "entity.controlType"),
            @Mapping(target = "condition", source = "entity.controlCondition"),
            @Mapping(target = "key", source = "entity.enName"),
            @Mapping(target = "value", source = "object")
    })
    FilterControlJsonBean convert(PcfFltBaseControlInfoEntity entity, Object object);

    // groupName and orderNum are read from the first bean in the entry's list, so that list must
    // not be empty. groupId is the map key, and checked is always true.
    @Mappings(value = {
            @Mapping(target = "groupId", expression = "java(entry.getKey())"),
            @Mapping(target = "groupName", expression = "java(entry.getValue().get(0).getGroupName())"),
            @Mapping(target = "orderNum", expression = "java(entry.getValue().get(0).getGroupOrderNum())"),
            @Mapping(target = "list", source = "invoiceFilters"),
            @Mapping(target = "checked", constant = "true")
    })
    MsFilterGroup convert(Map.Entry<Long, List<FilterGroupBean>> entry, List<MsInvoiceFilter> invoiceFilters);

    // Creates a control record linking a base control to a group. id, groupId and orderNum come
    // from the arguments, baseControlId is the base row's id, and value is its control JSON.
    // createTime and updateTime each get a new Date at mapping time; the imports list on @Mapper
    // lets the expressions use Date unqualified.
    @Mappings(value = {
            @Mapping(target = "id", source = "id"),
            @Mapping(target = "groupId", source = "groupId"),
            @Mapping(target = "baseControlId", source = "entity.id"),
            @Mapping(target = "value", source = "entity.controlJson"),
            @Mapping(target = "orderNum", source = "orderNum"),
            @Mapping(target = "createTime", expression = "java(new Date())"),
            @Mapping(target = "updateTime", expression = "java(new Date())")
    })
    PcfFltControlInfoEntity convert(PcfFltBaseControlInfoEntity entity, Long id, Long groupId, Integer orderNum);

}
