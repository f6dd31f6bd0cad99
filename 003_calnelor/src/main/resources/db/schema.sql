-- MariaDB schema of the purconfig service: the tables and columns the statements under
-- mapper/ use, then the seed rows the service needs to run at all.
CREATE DATABASE IF NOT EXISTS purconfig DEFAULT CHARACTER SET utf8mb4;
USE purconfig;

CREATE TABLE IF NOT EXISTS comm_code (
  id bigint NOT NULL,
  code varchar(64),
  code_value varchar(255),
  code_ext_value varchar(255),
  seq smallint DEFAULT 0,
  group_code varchar(128),
  group_desc varchar(255),
  is_sys_code int DEFAULT 0,
  tenant_id bigint,
  status int DEFAULT 1,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '公共编码';

CREATE TABLE IF NOT EXISTS field_config_common (
  id bigint NOT NULL,
  table_name varchar(64),
  column_name varchar(64),
  column_camel_name varchar(64),
  column_name_cn varchar(128),
  component_type smallint DEFAULT 0,
  search_type varchar(32),
  group_code varchar(128),
  is_ext int DEFAULT 0,
  is_view int DEFAULT 0,
  is_search int DEFAULT 0,
  is_export int DEFAULT 0,
  is_edit int DEFAULT 0,
  is_enable int DEFAULT 1,
  is_delete int DEFAULT 1,
  create_id bigint,
  create_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_id bigint,
  update_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '通用字段';

CREATE TABLE IF NOT EXISTS field_config_custom_export (
  id bigint NOT NULL,
  page_id int,
  series_name varchar(128),
  series_no bigint,
  tenant_id bigint,
  field_group_id_fk bigint,
  user_id bigint,
  sequence smallint,
  is_user_field int,
  custom_export_field varchar(128),
  custom_export_value varchar(255),
  create_id bigint,
  create_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_id bigint,
  update_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '自定义导出字段';

CREATE TABLE IF NOT EXISTS field_config_custom_filter (
  id bigint NOT NULL,
  page_id int,
  tenant_id bigint,
  field_group_id_fk bigint,
  user_id bigint,
  sequence smallint,
  custom_filter_key varchar(128),
  custom_filter_name varchar(128),
  custom_filter_value varchar(512),
  create_id bigint,
  create_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_id bigint,
  update_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '自定义筛选字段';

CREATE TABLE IF NOT EXISTS field_config_custom_view (
  id bigint NOT NULL,
  page_id int,
  tenant_id bigint,
  field_group_id_fk bigint,
  user_id bigint,
  sequence smallint,
  is_fixed int DEFAULT 0,
  custom_view_key varchar(128),
  custom_view_name varchar(128),
  create_id bigint,
  create_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_id bigint,
  update_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '自定义展示字段';

CREATE TABLE IF NOT EXISTS field_config_group (
  id bigint NOT NULL,
  tenant_id bigint,
  common_id_fk bigint,
  ext_name varchar(128),
  column_camel_name varchar(64),
  component_type smallint DEFAULT 0,
  search_type varchar(32),
  group_code varchar(128),
  is_view int DEFAULT 0,
  is_search int DEFAULT 0,
  is_export int DEFAULT 0,
  is_edit int DEFAULT 0,
  is_enable int DEFAULT 1,
  is_delete int DEFAULT 1,
  is_cover int DEFAULT 0,
  is_search_null int DEFAULT 0,
  create_id bigint,
  create_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_id bigint,
  update_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '字段分组';

CREATE TABLE IF NOT EXISTS pcf_auth_block (
  id bigint NOT NULL,
  group_id bigint,
  group_name varchar(128),
  sys_org_id bigint,
  company_id bigint,
  company_name varchar(255),
  company_tax_no varchar(64),
  tax_period varchar(16),
  status int,
  block_remark varchar(512),
  create_user_id bigint,
  create_user_name varchar(64),
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '认证封锁';

CREATE TABLE IF NOT EXISTS pcf_auth_quota (
  id bigint NOT NULL,
  group_id bigint,
  group_name varchar(128),
  sys_org_id bigint,
  company_id bigint,
  company_name varchar(255),
  company_tax_no varchar(64),
  quota_month varchar(6),
  quota decimal(20,2),
  status int,
  create_user_id bigint,
  create_user_name varchar(64),
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '认证额度';

CREATE TABLE IF NOT EXISTS pcf_config_group (
  id bigint NOT NULL,
  group_id bigint,
  company_id bigint,
  org_struct_id bigint,
  config_group_code varchar(64),
  config_group_name varchar(128),
  config_group_comment varchar(512),
  config_group_range int,
  config_group_status int DEFAULT 0,
  config_level int,
  default_config_flag int DEFAULT 0,
  edit_flag int DEFAULT 0,
  purchaser_name varchar(255),
  purchaser_tax_no varchar(64),
  create_user_id bigint,
  create_user_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_pcf_config_group (config_group_code, group_id, company_id)
) COMMENT = '配置组';

CREATE TABLE IF NOT EXISTS pcf_config_item (
  id bigint NOT NULL,
  config_group_id bigint,
  config_item_code varchar(64),
  config_content text,
  group_id bigint,
  company_id bigint,
  org_struct_id bigint,
  default_config_flag int DEFAULT 0,
  create_user_id bigint,
  create_user_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_pcf_config_item (config_group_id, config_item_code)
) COMMENT = '配置项';

CREATE TABLE IF NOT EXISTS pcf_custom_column (
  id bigint NOT NULL,
  purchaser_group_id bigint,
  module_no varchar(64),
  column_content text,
  PRIMARY KEY (id)
) COMMENT = '自定义列';

CREATE TABLE IF NOT EXISTS pcf_flt_base_control_info (
  id bigint NOT NULL,
  group_id bigint DEFAULT 0,
  resource_type int DEFAULT 0,
  en_name varchar(64),
  cn_name varchar(128),
  control_type int,
  control_condition varchar(32),
  control_json varchar(2000),
  control_source varchar(4000),
  control_status int DEFAULT 0,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '筛选器基础控件';

CREATE TABLE IF NOT EXISTS pcf_flt_control_info (
  id bigint NOT NULL,
  group_id bigint,
  base_control_id bigint,
  value varchar(2000),
  order_num int,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '筛选组条件';

CREATE TABLE IF NOT EXISTS pcf_flt_group_info (
  id bigint NOT NULL,
  group_name varchar(128),
  resource_type int,
  user_id bigint,
  user_name varchar(64),
  order_num int,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '筛选组';

CREATE TABLE IF NOT EXISTS pcf_goods_info (
  id bigint NOT NULL,
  group_id bigint,
  goods_name varchar(255),
  goods_tax_short varchar(128),
  tax_business_type varchar(128),
  create_user_id bigint,
  create_user_name varchar(64),
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '采购商品';

CREATE TABLE IF NOT EXISTS pcf_rule (
  id bigint NOT NULL,
  rule_group_id bigint,
  group_id bigint,
  trigger_point varchar(64),
  default_config int DEFAULT 0,
  rule_content text,
  PRIMARY KEY (id)
) COMMENT = '规则';

CREATE TABLE IF NOT EXISTS pcf_rule_group (
  id bigint NOT NULL,
  group_id bigint,
  rule_group_code varchar(64),
  rule_group_name varchar(128),
  rule_group_comment varchar(512),
  rule_group_status int DEFAULT 1,
  rule_group_type int,
  rule_group_priority int DEFAULT 0,
  create_user_id bigint,
  create_user_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '规则组';

CREATE TABLE IF NOT EXISTS pcf_sense_word (
  id bigint NOT NULL,
  group_id bigint,
  sense_word varchar(255),
  status int,
  remark varchar(512),
  create_user_id bigint,
  create_user_name varchar(64),
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '敏感词';

CREATE TABLE IF NOT EXISTS pcf_simple_collection (
  id bigint NOT NULL AUTO_INCREMENT,
  group_id bigint,
  company_id bigint,
  org_id bigint,
  company_name varchar(255),
  tax_no varchar(64),
  period varchar(16),
  ratio decimal(10,6),
  create_user_id bigint,
  create_user_name varchar(64),
  update_user_id bigint,
  update_user_name varchar(64),
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '简易征收转出比例';

CREATE TABLE IF NOT EXISTS t_tenant_company (
  id bigint NOT NULL,
  tenant_id bigint,
  company_name varchar(255),
  company_tax_no varchar(64),
  is_block int DEFAULT 0,
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) COMMENT = '租户销方公司';

CREATE TABLE IF NOT EXISTS t_tenant_function_config (
  id bigint NOT NULL,
  tenant_id bigint,
  function_code varchar(64),
  is_open int DEFAULT 0,
  options varchar(4000),
  PRIMARY KEY (id)
) COMMENT = '租户功能点配置';

-- Common field config that each tenant's field_config_group rows are copied from (rows with
-- is_ext = 1 on a tenant's first query; the field job copies one column_name to all tenants).
INSERT IGNORE INTO field_config_common (id, table_name, column_name, column_camel_name, column_name_cn, component_type,
  group_code, is_ext, is_view, is_search, is_export, is_edit, is_enable, is_delete, create_id, create_name, update_id, update_name)
VALUES
  (1, 'pim_invoice_main', 'invoice_code', 'invoiceCode', '发票代码', 0, 'invoice_code', 1, 1, 1, 1, 0, 1, 1, 0, '系统', 0, '系统'),
  (2, 'pim_invoice_main', 'invoice_no', 'invoiceNo', '发票号码', 0, 'invoice_no', 1, 1, 1, 1, 0, 1, 1, 0, '系统', 0, '系统'),
  (3, 'pim_invoice_main', 'invoice_type', 'invoiceType', '发票类型', 0, 'invoice_type', 1, 1, 1, 1, 0, 1, 1, 0, '系统', 0, '系统');

-- An enumerated (component_type 1) common field and its system codes (tenant -1): a tenant's
-- field config with common codes looks up the codes of its enumerated fields.
INSERT IGNORE INTO field_config_common (id, table_name, column_name, column_camel_name, column_name_cn, component_type,
  group_code, is_ext, is_view, is_search, is_export, is_edit, is_enable, is_delete, create_id, create_name, update_id, update_name)
VALUES (4, 'pim_invoice_main', 'red_status', 'redStatus', '红冲状态', 1, 'red_status', 1, 1, 1, 1, 0, 1, 1, 0, '系统', 0, '系统');
INSERT IGNORE INTO comm_code (id, code, code_value, seq, group_code, group_desc, is_sys_code, tenant_id)
VALUES
  (1, '0', '未红冲', 1, 'red_status', '红冲状态', 1, -1),
  (2, '1', '已红冲', 2, 'red_status', '红冲状态', 1, -1),
  (3, '2', '部分红冲', 3, 'red_status', '红冲状态', 1, -1);

-- Base filter controls shared by all groups (group_id 0) and resource types (resource_type 0): the
-- twelve a user's default filter group starts with.
INSERT IGNORE INTO pcf_flt_base_control_info (id, group_id, resource_type, en_name, cn_name, control_type, control_condition,
  control_json, control_status)
VALUES
  (1, 0, 0, 'sellerName', '销方名称', 2, 'fulllike', '{"condition":"fulllike","key":"sellerName","label":"销方名称","type":2,"value":""}', 0),
  (2, 0, 0, 'purchaserName', '购方名称', 2, 'fulllike', '{"condition":"fulllike","key":"purchaserName","label":"购方名称","type":2,"value":""}', 0),
  (3, 0, 0, 'invoiceCode', '发票代码', 2, 'eq', '{"condition":"eq","key":"invoiceCode","label":"发票代码","type":2,"value":""}', 0),
  (4, 0, 0, 'invoiceNo', '发票号码', 2, 'eq', '{"condition":"eq","key":"invoiceNo","label":"发票号码","type":2,"value":""}', 0),
  (5, 0, 0, 'bussinessNo', '业务单号', 2, 'eq', '{"condition":"eq","key":"bussinessNo","label":"业务单号","type":2,"value":""}', 0),
  (6, 0, 0, 'amountWithTax', '含税金额', 2, 'eq', '{"condition":"eq","key":"amountWithTax","label":"含税金额","type":2,"value":""}', 0),
  (7, 0, 0, 'invoiceType', '发票类型', 2, 'eq', '{"condition":"eq","key":"invoiceType","label":"发票类型","type":2,"value":""}', 0),
  (8, 0, 0, 'status', '发票状态', 2, 'eq', '{"condition":"eq","key":"status","label":"发票状态","type":2,"value":""}', 0),
  (9, 0, 0, 'authStatus', '认证状态', 2, 'eq', '{"condition":"eq","key":"authStatus","label":"认证状态","type":2,"value":""}', 0),
  (10, 0, 0, 'veriStatus', '查验状态', 2, 'eq', '{"condition":"eq","key":"veriStatus","label":"查验状态","type":2,"value":""}', 0),
  (11, 0, 0, 'redStatus', '红冲状态', 2, 'eq', '{"condition":"eq","key":"redStatus","label":"红冲状态","type":2,"value":""}', 0),
  (12, 0, 0, 'authBussiDate', '认证业务日期', 6, 'eq', '{"condition":"eq","key":"authBussiDate","label":"认证业务日期","type":6,"value":""}', 0);

-- System default config groups (group_id, company_id and org_struct_id -1, config_level 0, ids up to
-- 10000): the lowest-level fallback every tenant's item lookup ends in. A tenant's group-level copy
-- comes from updating the default AUTH_CONFIG group; turn-out and field items are read-only defaults.
INSERT IGNORE INTO pcf_config_group (id, group_id, company_id, org_struct_id, config_group_code, config_group_name,
  config_group_range, config_group_status, config_level, default_config_flag, edit_flag, create_user_id, create_user_name)
VALUES
  (101, -1, -1, -1, 'AUTH_CONFIG', '系统默认认证配置', 0, 0, 0, 1, 1, 0, '系统'),
  (102, -1, -1, -1, 'TURNOUT_CONFIG', '系统默认进项转出配置', 0, 0, 0, 1, 2, 0, '系统'),
  (103, -1, -1, -1, 'FIELD_CONFIG', '系统默认发票字段配置', 0, 0, 0, 1, 2, 0, '系统');

INSERT IGNORE INTO pcf_config_item (id, config_group_id, config_item_code, config_content, group_id, company_id,
  org_struct_id, default_config_flag, create_user_id, create_user_name)
VALUES
  (101, 101, 'AUTH_CONDITION', '{"allAuthConditionList":[{"businessType":"DEFAULT","authConditionList":[{"condition":"C01","checkedFlag":"YES"},{"condition":"C02","checkedFlag":"YES"},{"condition":"C03","checkedFlag":"YES"}],"warnDay":"5"}]}', -1, -1, -1, 1, 0, '系统'),
  (102, 102, 'TURNOUT_MUST', '{"turnoutList":[{"condition":"C01","checkedFlag":"YES"},{"condition":"C02","checkedFlag":"YES"}]}', -1, -1, -1, 1, 0, '系统'),
  (103, 102, 'TURNOUT_TYPE', '{"turnoutList":[{"condition":"C01","checkedFlag":"YES"},{"condition":"C02","checkedFlag":"YES"},{"condition":"C03","checkedFlag":"YES"},{"condition":"C04","checkedFlag":"YES"},{"condition":"C05","checkedFlag":"YES"},{"condition":"C06","checkedFlag":"YES"},{"condition":"C07","checkedFlag":"YES"},{"condition":"C08","checkedFlag":"YES"},{"condition":"C09","checkedFlag":"YES"},{"condition":"C10","checkedFlag":"YES"}]}', -1, -1, -1, 1, 0, '系统'),
  (104, 103, 'FIELD_ENUM', '{"fieldEnumConditionList":[{"fieldType":"invoiceType","fieldValueList":[{"text":"增值税专用发票","value":"s"},{"text":"增值税普通发票","value":"c"},{"text":"增值税电子普通发票","value":"ce"},{"text":"增值税电子专用发票","value":"se"}]}]}', -1, -1, -1, 1, 0, '系统'),
  (105, 103, 'FIELD_MODIFY', '{"fieldModifyConditions":[]}', -1, -1, -1, 1, 0, '系统');

-- Default business-tag config: a tenant's group-level tag origin and tag list (the app's recognition
-- tag list) come from updating it.
INSERT IGNORE INTO pcf_config_group (id, group_id, company_id, org_struct_id, config_group_code, config_group_name,
  config_group_range, config_group_status, config_level, default_config_flag, edit_flag, create_user_id, create_user_name)
VALUES (104, -1, -1, -1, 'TAG_CONFIG', '系统默认业务标签配置', 0, 0, 0, 1, 1, 0, '系统');
INSERT IGNORE INTO pcf_config_item (id, config_group_id, config_item_code, config_content, group_id, company_id,
  org_struct_id, default_config_flag, create_user_id, create_user_name)
VALUES
  (106, 104, 'TAG_TAG_ORIGIN', '{"tagOrigin":"C01"}', -1, -1, -1, 1, 0, '系统'),
  (107, 104, 'TAG_TAG_LIST', '{"tagList":[]}', -1, -1, -1, 1, 0, '系统');

-- Default rule of each trigger point (default_config 1): the content a tenant's rules are merged
-- with and copied from. The entry whose property is dataPermission holds the org ids a rule covers.
INSERT IGNORE INTO pcf_rule (id, rule_group_id, group_id, trigger_point, default_config, rule_content)
VALUES
  (101, 0, -1, 'RECOG_DETAIL_CONFIG', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""},{"name":"forceDataPermission","op":"eq","value":""}]},"actions":[]}'),
  (102, 0, -1, 'RECOG_EXT_FIELD_CONFIG', 1, '{"conditions":{"type":"and","data":[{"name":"enableExt","op":"eq","value":"0"},{"name":"ext1Name","op":"eq","value":""},{"name":"ext1Type","op":"eq","value":"text"},{"name":"ext1Value","op":"eq","value":""},{"name":"ext2Name","op":"eq","value":""},{"name":"ext2Type","op":"eq","value":"text"},{"name":"ext2Value","op":"eq","value":""},{"name":"ext3Name","op":"eq","value":""},{"name":"ext3Type","op":"eq","value":"text"},{"name":"ext3Value","op":"eq","value":""}]},"actions":[]}'),
  (103, 0, -1, 'AUTH_CONFIG_CONDITIONS', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""},{"name":"authCondition","op":"eq","value":""}]},"actions":[]}'),
  (104, 0, -1, 'AUTH_NATURE_MONTH', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""},{"name":"naturalMonth","op":"eq","value":""}]},"actions":[]}'),
  (105, 0, -1, 'AUTH_WARN_DAYS', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""},{"name":"warnDays","op":"eq","value":""}]},"actions":[]}'),
  (106, 0, -1, 'AUTH_INITIAL_SYNC_PERIOD', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""},{"name":"initialSyncPeriod","op":"between","value":""}]},"actions":[]}'),
  (107, 0, -1, 'SERVICE_TRIGGER_VERIFY', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""},{"name":"triggerService","op":"in","value":""}]},"actions":[]}'),
  (108, 0, -1, 'COMPLIANCE_DETAIL_CONFIG', 1, '{"conditions":{"type":"and","data":[{"name":"orgIds","property":"dataPermission","op":"in","value":""}]},"actions":[]}');
