/*
 * Serves one GET endpoint under the config-group path that answers with a company and organization
 * tree by parsing a JSON text literal held inside the handler into a CompanyTree. Control runs
 * from Spring's request mapping into companyTree, through JsonUtils.writeJsonToObject, and back
 * out as an application/json body. The class keeps no fields and no state between calls, so the
 * response never depends on earlier requests. The configGroupCode parameter is still required by
 * its mapping: Spring rejects a request without it before the method body runs.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.vo.CompanyTree;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "公司组织树", description = "the CompanyTreeController API" )
@ApiV1PurConfig
public class CompanyTreeController {

    // Returns a fixed sample tree; configGroupCode is not used
    @GetMapping(value = "/config-group/getCompanyTree", produces = { "application/json" })
    public CompanyTree companyTree(@RequestParam(value = "configGroupCode") String configGroupCode){
        // The text is a wrapper object with code, message and result keys, so CompanyTree has to
        // map that outer layer, not a bare node. Under result, each node carries orgId, parentIds,
        // orgType and a children array, and leaves have an empty array rather than no key. The
        // parentIds values follow one visible pattern. The root is its own id plus "#". A node of
        // orgType "1" adds its id plus "/", giving root#companyId/. Its orgType "2" children add
        // their own id plus "|", giving root#companyId/deptId|. The tenantLogo values are escaped
        // JSON inside a string, so after parsing they stay plain strings. Any edit must keep the
        // whole literal valid JSON. A mistake is not caught at compile time and only shows up when
        // the endpoint is called.
        String JSON = "{\n" +
                "\t\"code\": 1,\n" +
                "\t\"message\": null,\n" +
                "\t\"result\": {\n" +
                "\t\t\"orgId\": \"1237623562220204032\",\n" +
                "\t\t\"orgCode\": \"\",\n" +
                "\t\t\"orgName\": \"示例租户\",\n" +
                "\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\"parentIds\": \"1237623562220204032#\",\n" +
                "\t\t\"orgType\": \"0\",\n" +
                "\t\t\"children\": [\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"orgId\": \"4568355473331078382\",\n" +
                "\t\t\t\t\"orgCode\": \"JEqpZwEp\",\n" +
                "\t\t\t\t\"orgName\": \"123123其他组织\",\n" +
                "\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\"parentId\": \"1239372986604711936\",\n" +
                "\t\t\t\t\"parentIds\": \"1237623562220204032#1239372986604711936/4568355473331078382|\",\n" +
                "\t\t\t\t\"orgType\": \"2\",\n" +
                "\t\t\t\t\"children\": [\n" +
                "\t\t\t\t\t{\n" +
                "\t\t\t\t\t\t\"orgId\": \"1237628108271120384\",\n" +
                "\t\t\t\t\t\t\"orgCode\": \"\",\n" +
                "\t\t\t\t\t\t\"orgName\": \"上海有限公司\",\n" +
                "\t\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\t\"companyId\": \"1237628108157898752\",\n" +
                "\t\t\t\t\t\t\"parentId\": \"1237623562220204032\",\n" +
                "\t\t\t\t\t\t\"parentIds\": \"1237623562220204032#1237628108271120384/\",\n" +
                "\t\t\t\t\t\t\"orgType\": \"1\",\n" +
                "\t\t\t\t\t\t\"taxNum\": \"910000000000000002\",\n" +
                "\t\t\t\t\t\t\"companyCode\": \"Hfinxu5Z\",\n" +
                "\t\t\t\t\t\t\"companyName\": \"上海有限公司\",\n" +
                "\t\t\t\t\t\t\"children\": [],\n" +
                "\t\t\t\t\t\t\"orgDesc\": \"创建企业时创建组织\",\n" +
                "\t\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\t\"auditStatus\": 1,\n" +
                "\t\t\t\t\t\t\"enabledTime\": \"2020-03-11 14:35:09\",\n" +
                "\t\t\t\t\t\t\"createTime\": \"2020-03-11 14:35:10\",\n" +
                "\t\t\t\t\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\t\t\t\t\"updaterId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\t\t\"updaterName\": \"用户甲\",\n" +
                "\t\t\t\t\t\t\"updateTime\": \"2020-04-14 13:58:58\",\n" +
                "\t\t\t\t\t\t\"company\": {\n" +
                "\t\t\t\t\t\t\t\"companyId\": \"1237628108157898752\",\n" +
                "\t\t\t\t\t\t\t\"companyCode\": \"Hfinxu5Z\",\n" +
                "\t\t\t\t\t\t\t\"companyName\": \"上海有限公司\",\n" +
                "\t\t\t\t\t\t\t\"taxNum\": \"910000000000000002\",\n" +
                "\t\t\t\t\t\t\t\"locationArea\": \"北京市\",\n" +
                "\t\t\t\t\t\t\t\"locationCity\": \"市辖区\",\n" +
                "\t\t\t\t\t\t\t\"locationAddr\": \"123\",\n" +
                "\t\t\t\t\t\t\t\"companyPhone\": \"13333333333\",\n" +
                "\t\t\t\t\t\t\t\"businessStartTime\": \"2020-03-11\",\n" +
                "\t\t\t\t\t\t\t\"businessTimeLong\": 1,\n" +
                "\t\t\t\t\t\t\t\"businessScope\": \"13333333333\",\n" +
                "\t\t\t\t\t\t\t\"companyLogo\": \"\",\n" +
                "\t\t\t\t\t\t\t\"businessLicense\": \"\",\n" +
                "\t\t\t\t\t\t\t\"platManagerStatus\": 0,\n" +
                "\t\t\t\t\t\t\t\"managerLocation\": \"中国大陆\",\n" +
                "\t\t\t\t\t\t\t\"managerName\": \"\",\n" +
                "\t\t\t\t\t\t\t\"managerCardType\": \"1\",\n" +
                "\t\t\t\t\t\t\t\"managerIdCard\": \"000000000000000001\",\n" +
                "\t\t\t\t\t\t\t\"managerPhone\": \"13333333333\",\n" +
                "\t\t\t\t\t\t\t\"managerIdCardStartTime\": \"1970-01-01\",\n" +
                "\t\t\t\t\t\t\t\"managerIdCardTimeLong\": 1,\n" +
                "\t\t\t\t\t\t\t\"managerIdCardFrontPhoto\": \"\",\n" +
                "\t\t\t\t\t\t\t\"managerIdCardBackPhoto\": \"\",\n" +
                "\t\t\t\t\t\t\t\"bankName\": \"123\",\n" +
                "\t\t\t\t\t\t\t\"bankBranchName\": \"\",\n" +
                "\t\t\t\t\t\t\t\"bankNo\": \"123\",\n" +
                "\t\t\t\t\t\t\t\"bankArea\": \"\",\n" +
                "\t\t\t\t\t\t\t\"bankCity\": \"\",\n" +
                "\t\t\t\t\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\t\t\t\t\"traditionAuthenFlag\": 0,\n" +
                "\t\t\t\t\t\t\t\"inspectionServiceFlag\": 0,\n" +
                "\t\t\t\t\t\t\t\"speedInspectionChannelFlag\": 0,\n" +
                "\t\t\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\t\t\"cquota\": \"1111.00\",\n" +
                "\t\t\t\t\t\t\t\"squota\": \"1111.00\",\n" +
                "\t\t\t\t\t\t\t\"ceQuota\": \"1111.00\",\n" +
                "\t\t\t\t\t\t\t\"juQuota\": \"1111.00\",\n" +
                "\t\t\t\t\t\t\t\"effective\": true,\n" +
                "\t\t\t\t\t\t\t\"hostTenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\t\t\"hostTenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\t\t\"hostTenantCode\": \"demo\"\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t],\n" +
                "\t\t\t\t\"orgDesc\": \"123123\",\n" +
                "\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\"auditStatus\": 1,\n" +
                "\t\t\t\t\"createTime\": \"2020-08-06 14:55:09\",\n" +
                "\t\t\t\t\"createrId\": \"1237623562308284416\",\n" +
                "\t\t\t\t\"createrName\": \"超级管理员\",\n" +
                "\t\t\t\t\"updaterId\": \"1237623562308284416\",\n" +
                "\t\t\t\t\"updaterName\": \"超级管理员\",\n" +
                "\t\t\t\t\"updateTime\": \"2020-08-06 14:55:53\",\n" +
                "\t\t\t\t\"tenant\": {\n" +
                "\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\"tenantDesc\": \"\",\n" +
                "\t\t\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\t\t\"tenantLogo\": \"{\\\"uid\\\":\\\"209004153482309632\\\",\\\"url\\\":\\\"https://files.example/public/0/sellerBill/YkX7MmE3IQPP9nVmJz7ATdzXVFrKSlEC.jpg?Expires=1652927230&OSSAccessKeyId=<ACCESS_KEY_ID>&Signature=<SIGNATURE>\\\"}\",\n" +
                "\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\"createTime\": \"2020-03-11 14:17:06\",\n" +
                "\t\t\t\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\t\t\t\"updaterId\": \"1205008291278131200\",\n" +
                "\t\t\t\t\t\"updaterName\": \"用户乙\",\n" +
                "\t\t\t\t\t\"updateTime\": \"2020-12-28 11:47:11\"\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"relatedSwitchesMap\": {}\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"orgId\": \"1239372986604711936\",\n" +
                "\t\t\t\t\"orgCode\": \"\",\n" +
                "\t\t\t\t\"orgName\": \"样例企业18\",\n" +
                "\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\"companyId\": \"1239372986327912448\",\n" +
                "\t\t\t\t\"parentId\": \"1237623562220204032\",\n" +
                "\t\t\t\t\"parentIds\": \"1237623562220204032#1239372986604711936/\",\n" +
                "\t\t\t\t\"orgType\": \"1\",\n" +
                "\t\t\t\t\"taxNum\": \"910000000000000001\",\n" +
                "\t\t\t\t\"companyCode\": \"910000000000000001\",\n" +
                "\t\t\t\t\"companyName\": \"样例企业\",\n" +
                "\t\t\t\t\"children\": [\n" +
                "\t\t\t\t\t{\n" +
                "\t\t\t\t\t\t\"orgId\": \"4568355473331078384\",\n" +
                "\t\t\t\t\t\t\"orgCode\": \"\",\n" +
                "\t\t\t\t\t\t\"orgName\": \"财务部qy\",\n" +
                "\t\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\t\"parentId\": \"1239372986604711936\",\n" +
                "\t\t\t\t\t\t\"parentIds\": \"1237623562220204032#1239372986604711936/4568355473331078384|\",\n" +
                "\t\t\t\t\t\t\"orgType\": \"2\",\n" +
                "\t\t\t\t\t\t\"children\": [],\n" +
                "\t\t\t\t\t\t\"orgDesc\": \"\",\n" +
                "\t\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\t\"auditStatus\": 1,\n" +
                "\t\t\t\t\t\t\"createTime\": \"2020-08-06 15:07:57\",\n" +
                "\t\t\t\t\t\t\"createrId\": \"4568408799635629220\",\n" +
                "\t\t\t\t\t\t\"createrName\": \"用户丁\",\n" +
                "\t\t\t\t\t\t\"updaterId\": \"4568408799635629220\",\n" +
                "\t\t\t\t\t\t\"updaterName\": \"用户丁\",\n" +
                "\t\t\t\t\t\t\"updateTime\": \"2020-08-06 16:17:36\",\n" +
                "\t\t\t\t\t\t\"tenant\": {\n" +
                "\t\t\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\t\t\"tenantDesc\": \"\",\n" +
                "\t\t\t\t\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\t\t\t\t\"tenantLogo\": \"{\\\"uid\\\":\\\"209004153482309632\\\",\\\"url\\\":\\\"https://files.example/public/0/sellerBill/YkX7MmE3IQPP9nVmJz7ATdzXVFrKSlEC.jpg?Expires=1652927230&OSSAccessKeyId=<ACCESS_KEY_ID>&Signature=<SIGNATURE>\\\"}\",\n" +
                "\t\t\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\t\t\"createTime\": \"2020-03-11 14:17:06\",\n" +
                "\t\t\t\t\t\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\t\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\t\t\t\t\t\"updaterId\": \"1205008291278131200\",\n" +
                "\t\t\t\t\t\t\t\"updaterName\": \"用户乙\",\n" +
                "\t\t\t\t\t\t\t\"updateTime\": \"2020-12-28 11:47:11\"\n" +
                "\t\t\t\t\t\t},\n" +
                "\t\t\t\t\t\t\"relatedSwitchesMap\": {}\n" +
                "\t\t\t\t\t},\n" +
                "\t\t\t\t\t{\n" +
                "\t\t\t\t\t\t\"orgId\": \"4568355473331078393\",\n" +
                "\t\t\t\t\t\t\"orgCode\": \"\",\n" +
                "\t\t\t\t\t\t\"orgName\": \"技术部qy\",\n" +
                "\t\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\t\"parentId\": \"1239372986604711936\",\n" +
                "\t\t\t\t\t\t\"parentIds\": \"1237623562220204032#1239372986604711936/4568355473331078393|\",\n" +
                "\t\t\t\t\t\t\"orgType\": \"2\",\n" +
                "\t\t\t\t\t\t\"children\": [],\n" +
                "\t\t\t\t\t\t\"orgDesc\": \"\",\n" +
                "\t\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\t\"auditStatus\": 1,\n" +
                "\t\t\t\t\t\t\"createTime\": \"2020-08-06 16:17:14\",\n" +
                "\t\t\t\t\t\t\"createrId\": \"4568408799635629220\",\n" +
                "\t\t\t\t\t\t\"createrName\": \"用户丁\",\n" +
                "\t\t\t\t\t\t\"updaterId\": \"\",\n" +
                "\t\t\t\t\t\t\"updaterName\": \"\",\n" +
                "\t\t\t\t\t\t\"updateTime\": \"2020-08-06 16:17:14\",\n" +
                "\t\t\t\t\t\t\"tenant\": {\n" +
                "\t\t\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\t\t\"tenantDesc\": \"\",\n" +
                "\t\t\t\t\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\t\t\t\t\"tenantLogo\": \"{\\\"uid\\\":\\\"209004153482309632\\\",\\\"url\\\":\\\"https://files.example/public/0/sellerBill/YkX7MmE3IQPP9nVmJz7ATdzXVFrKSlEC.jpg?Expires=1652927230&OSSAccessKeyId=<ACCESS_KEY_ID>&Signature=<SIGNATURE>\\\"}\",\n" +
                "\t\t\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\t\t\"createTime\": \"2020-03-11 14:17:06\",\n" +
                "\t\t\t\t\t\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\t\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\t\t\t\t\t\"updaterId\": \"1205008291278131200\",\n" +
                "\t\t\t\t\t\t\t\"updaterName\": \"用户乙\",\n" +
                "\t\t\t\t\t\t\t\"updateTime\": \"2020-12-28 11:47:11\"\n" +
                "\t\t\t\t\t\t},\n" +
                "\t\t\t\t\t\t\"relatedSwitchesMap\": {}\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t],\n" +
                "\t\t\t\t\"orgDesc\": \"创建企业时创建组织\",\n" +
                "\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\"auditStatus\": 1,\n" +
                "\t\t\t\t\"enabledTime\": \"2020-03-20 13:59:36\",\n" +
                "\t\t\t\t\"createTime\": \"2020-03-16 10:08:41\",\n" +
                "\t\t\t\t\"createrId\": \"1203946276048658432\",\n" +
                "\t\t\t\t\"createrName\": \"用户戊\",\n" +
                "\t\t\t\t\"updaterId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\"updaterName\": \"用户甲\",\n" +
                "\t\t\t\t\"updateTime\": \"2021-01-20 15:38:01\",\n" +
                "\t\t\t\t\"companyNos\": [\n" +
                "\t\t\t\t\t\"DEMO\"\n" +
                "\t\t\t\t],\n" +
                "\t\t\t\t\"company\": {\n" +
                "\t\t\t\t\t\"companyId\": \"1239372986327912448\",\n" +
                "\t\t\t\t\t\"companyCode\": \"910000000000000001\",\n" +
                "\t\t\t\t\t\"companyName\": \"样例企业\",\n" +
                "\t\t\t\t\t\"taxNum\": \"910000000000000001\",\n" +
                "\t\t\t\t\t\"locationArea\": \"黑龙江省\",\n" +
                "\t\t\t\t\t\"locationCity\": \"\",\n" +
                "\t\t\t\t\t\"locationAddr\": \"黑龙江省123\",\n" +
                "\t\t\t\t\t\"companyPhone\": \"13000000001\",\n" +
                "\t\t\t\t\t\"businessStartTime\": \"2020-03-16\",\n" +
                "\t\t\t\t\t\"businessTimeLong\": 1,\n" +
                "\t\t\t\t\t\"businessScope\": \"13000000001\",\n" +
                "\t\t\t\t\t\"companyLogo\": \"\",\n" +
                "\t\t\t\t\t\"businessLicense\": \"\",\n" +
                "\t\t\t\t\t\"platManagerStatus\": 0,\n" +
                "\t\t\t\t\t\"managerLocation\": \"中国大陆\",\n" +
                "\t\t\t\t\t\"managerName\": \"用户丙\",\n" +
                "\t\t\t\t\t\"managerCardType\": \"1\",\n" +
                "\t\t\t\t\t\"managerIdCard\": \"000000000000000002\",\n" +
                "\t\t\t\t\t\"managerPhone\": \"13000000001\",\n" +
                "\t\t\t\t\t\"managerIdCardStartTime\": \"1970-01-01\",\n" +
                "\t\t\t\t\t\"managerIdCardTimeLong\": 1,\n" +
                "\t\t\t\t\t\"managerIdCardFrontPhoto\": \"\",\n" +
                "\t\t\t\t\t\"managerIdCardBackPhoto\": \"\",\n" +
                "\t\t\t\t\t\"bankName\": \"工商银行\",\n" +
                "\t\t\t\t\t\"bankBranchName\": \"\",\n" +
                "\t\t\t\t\t\"bankNo\": \"00000000000000000\",\n" +
                "\t\t\t\t\t\"bankArea\": \"\",\n" +
                "\t\t\t\t\t\"bankCity\": \"\",\n" +
                "\t\t\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\t\t\"traditionAuthenFlag\": 1,\n" +
                "\t\t\t\t\t\"inspectionServiceFlag\": 1,\n" +
                "\t\t\t\t\t\"speedInspectionChannelFlag\": 0,\n" +
                "\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\"registLocationArea\": \"上海市\",\n" +
                "\t\t\t\t\t\"registLocationCity\": \"市辖区\",\n" +
                "\t\t\t\t\t\"registLocationAddr\": \"示例路1号\",\n" +
                "\t\t\t\t\t\"taxpayerQualificationType\": 1,\n" +
                "\t\t\t\t\t\"taxpayerQualification\": \"\",\n" +
                "\t\t\t\t\t\"proxyManagerName\": \"\",\n" +
                "\t\t\t\t\t\"proxyManagerCardType\": \"1\",\n" +
                "\t\t\t\t\t\"proxyManagerIdCard\": \"000000000000000003\",\n" +
                "\t\t\t\t\t\"proxyManagerPhone\": \"13000000001\",\n" +
                "\t\t\t\t\t\"proxyManagerIdCardStartTime\": \"2020-03-16\",\n" +
                "\t\t\t\t\t\"proxyManagerIdCardTimeLong\": 1,\n" +
                "\t\t\t\t\t\"proxyManagerIdCardFrontPhoto\": \"\",\n" +
                "\t\t\t\t\t\"proxyManagerIdCardBackPhoto\": \"\",\n" +
                "\t\t\t\t\t\"identificationType\": \"0\",\n" +
                "\t\t\t\t\t\"createTime\": \"2020-03-16 10:08:41\",\n" +
                "\t\t\t\t\t\"createrId\": \"1203946276048658432\",\n" +
                "\t\t\t\t\t\"createrName\": \"用户戊\",\n" +
                "\t\t\t\t\t\"updaterId\": \"1239373656539918336\",\n" +
                "\t\t\t\t\t\"updaterName\": \"13000000002\",\n" +
                "\t\t\t\t\t\"updateTime\": \"2021-05-24 13:44:54\",\n" +
                "\t\t\t\t\t\"effective\": true,\n" +
                "\t\t\t\t\t\"relatedTenants\": []\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"tenant\": {\n" +
                "\t\t\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\t\t\"tenantDesc\": \"\",\n" +
                "\t\t\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\t\t\"tenantLogo\": \"{\\\"uid\\\":\\\"209004153482309632\\\",\\\"url\\\":\\\"https://files.example/public/0/sellerBill/YkX7MmE3IQPP9nVmJz7ATdzXVFrKSlEC.jpg?Expires=1652927230&OSSAccessKeyId=<ACCESS_KEY_ID>&Signature=<SIGNATURE>\\\"}\",\n" +
                "\t\t\t\t\t\"status\": 1,\n" +
                "\t\t\t\t\t\"createTime\": \"2020-03-11 14:17:06\",\n" +
                "\t\t\t\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\t\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\t\t\t\"updaterId\": \"1205008291278131200\",\n" +
                "\t\t\t\t\t\"updaterName\": \"用户乙\",\n" +
                "\t\t\t\t\t\"updateTime\": \"2020-12-28 11:47:11\"\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"relatedSwitchesMap\": {}\n" +
                "\t\t\t}\n" +
                "\t\t],\n" +
                "\t\t\"orgDesc\": \"创建租户时创建组织\",\n" +
                "\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\"status\": 1,\n" +
                "\t\t\"auditStatus\": 1,\n" +
                "\t\t\"createTime\": \"2020-03-11 14:17:06\",\n" +
                "\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\"updaterId\": \"1203939050055589888\",\n" +
                "\t\t\"updaterName\": \"超级管理员\",\n" +
                "\t\t\"updateTime\": \"2020-10-12 15:30:06\",\n" +
                "\t\t\"tenant\": {\n" +
                "\t\t\t\"tenantId\": \"1237623562178285568\",\n" +
                "\t\t\t\"tenantName\": \"示例租户\",\n" +
                "\t\t\t\"tenantCode\": \"demo\",\n" +
                "\t\t\t\"tenantDesc\": \"\",\n" +
                "\t\t\t\"operateReason\": \"\",\n" +
                "\t\t\t\"tenantLogo\": \"{\\\"uid\\\":\\\"209004153482309632\\\",\\\"url\\\":\\\"https://files.example/public/0/sellerBill/YkX7MmE3IQPP9nVmJz7ATdzXVFrKSlEC.jpg?Expires=1652927230&OSSAccessKeyId=<ACCESS_KEY_ID>&Signature=<SIGNATURE>\\\"}\",\n" +
                "\t\t\t\"status\": 1,\n" +
                "\t\t\t\"createTime\": \"2020-03-11 14:17:06\",\n" +
                "\t\t\t\"createrId\": \"1207231109239730176\",\n" +
                "\t\t\t\"createrName\": \"用户甲\",\n" +
                "\t\t\t\"updaterId\": \"1205008291278131200\",\n" +
                "\t\t\t\"updaterName\": \"用户乙\",\n" +
                "\t\t\t\"updateTime\": \"2020-12-28 11:47:11\"\n" +
                "\t\t},\n" +
                "\t\t\"relatedSwitchesMap\": {}\n" +
                "\t}\n" +
                "}";
        // The same constant text is parsed again on every call, so each request gets a tree built
        // from scratch rather than one instance shared between requests.
        return JsonUtils.writeJsonToObject(JSON,CompanyTree.class);
    }
}
