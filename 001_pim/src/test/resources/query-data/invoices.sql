-- Invoices and their rows for the query tests (ids 1150000-1159999); clean.sql removes them.
INSERT INTO pim_invoice_main (id, invoice_code, invoice_no, invoice_type, paper_drew_date, purchaser_group_id, purchaser_org_id, purchaser_tax_no, purchaser_name,
  seller_tax_no, seller_name, seller_company_id, amount_without_tax, tax_amount, amount_with_tax, effective_tax_amount, tax_rate, status, auth_status, auth_tax_period,
  payment_status, payment_date, tax_reform_flag, create_time) VALUES
 (1150001, '3300111100', '11500001', 's', '20261201', 1150000, 1150101, '91P15TAX000000001', '甲采购公司', '91S15TAX000000001', '乙销售有限公司', 1150501, 100.00, 13.00, 113.00, 0, '0.13', 1, 4, '202612', 1, '20261210', 0, '2026-12-01 10:00:00'),
 (1150002, '3300111100', '11500002', 's', '20261205', 1150000, 1150101, '91P15TAX000000001', '甲采购公司', '91S15TAX000000002', '丙销售有限公司', 1150502, 200.00, 26.00, 226.00, 20.00, '0.13', 1, 1, '', 0, '', 0, '2026-12-05 10:00:00'),
 (1150003, '3300111100', '11500003', 'c', '20261206', 1150000, 1150102, '91P15TAX000000002', '丁采购公司', '91S15TAX000000001', '乙销售有限公司', 1150501, 50.00, 3.00, 53.00, 0, '0.06', 1, 4, '202612', 0, '', 0, '2026-12-06 10:00:00'),
 (1150004, '3300111100', '11500004', 's', '20261207', 1150000, 1150101, '91P15TAX000000001', '甲采购公司', '91S15TAX000000002', '丙销售有限公司', 1150502, 70.00, 9.10, 79.10, 0, '0.13', 9, 0, '', 0, '', 0, '2026-12-07 10:00:00');
INSERT INTO pim_invoice_item (id, invoice_id, invoice_code, invoice_no, cargo_code, cargo_name, item_spec, quantity_unit, quantity, unit_price, amount_without_tax, tax_rate, tax_amount, amount_with_tax, goods_tax_no, create_time) VALUES
 (1150011, 1150001, '3300111100', '11500001', 'G1', '钢材', 'A1', '吨', 1, 60, 60.00, '0.13', 7.80, 67.80, '1080101', '2026-12-01 10:00:01'),
 (1150012, 1150001, '3300111100', '11500001', 'G2', '铝材', 'B2', '吨', 2, 20, 40.00, '0.13', 5.20, 45.20, '1080102', '2026-12-01 10:00:02'),
 (1150013, 1150002, '3300111100', '11500002', 'G1', '钢材', 'A1', '吨', 2, 100, 200.00, '0.13', 26.00, 226.00, '1080101', '2026-12-05 10:00:01'),
 (1150014, 1150003, '3300111100', '11500003', 'S1', '咨询服务', '', '次', 1, 50, 50.00, '0.06', 3.00, 53.00, '3040201', '2026-12-06 10:00:01');
INSERT INTO pim_invoice_history (id, invoice_id, action_type, action_from, status, auth_status, op_remark, op_time, op_user_id, op_user_name) VALUES
 (1150021, 1150001, 1, 22, 1, 0, '底账同步', '2026-12-01 10:00:00', 1150901, '张三'),
 (1150022, 1150001, 5, 0, 1, 4, '认证成功', '2026-12-02 10:00:00', 1150901, '张三');
INSERT INTO pim_invoice_attach_image (id, invoice_id, image_id, image_url, image_from, create_time) VALUES
 (1150031, 1150001, 1150131, 'http://127.0.0.1:18090/files/a1.jpg', 1, '2026-12-01 10:00:00'),
 (1150032, 1150001, 1150132, 'http://127.0.0.1:18090/files/a2.jpg', 1, '2026-12-01 10:00:00');
INSERT INTO pim_invoice_compliance (id, outer_id, outer_from, batch_id, seq_num, content, create_time) VALUES
 (1150041, 1150001, 1, 1150141, 1, '购方名称与抬头不符', '2026-12-01 10:00:00'),
 (1150042, 1150001, 1, 1150141, 2, '税率异常', '2026-12-01 10:00:00');
INSERT INTO pim_invoice_in_req (id, req_msg_id, req_from, invoice_code, invoice_no, process_status, process_remark, try_num, current_num, create_time) VALUES
 (1150051, 1150151, 22, '3300111100', '11500001', 1, '处理成功', 3, 1, '2026-12-01 10:00:00'),
 (1150052, 1150152, 21, '3300111100', '11500002', 2, '发票号码为空', 3, 3, '2026-12-05 10:00:00');
INSERT INTO pim_invoice_syscode (id, sys_id, sys_code, sys_name) VALUES
 (1150061, 'p15AuthStatus', '0', '未认证'), (1150062, 'p15AuthStatus', '4', '认证成功');
INSERT INTO pim_invoice_custom_export (id, group_id, user_id, page_id, field_key, field_name, field_sort_num, field_selected_flag, create_time) VALUES
 (1150071, 1150000, 1150901, 1, 'invoiceNo', '发票号码', 2, 1, '2026-12-01 10:00:00'),
 (1150072, 1150000, 1150901, 1, 'invoiceCode', '发票代码', 1, 1, '2026-12-01 10:00:00');
INSERT INTO pim_invoice_download (id, download_group_id, download_user_id, download_user_name, download_type, download_suffix, process_status, process_remark, create_time) VALUES
 (1150081, 1150000, 1150901, '张三', 1, 'xlsx', 1, '导出成功', '2026-12-01 10:00:00'),
 (1150082, 1150000, 1150901, '张三', 2, 'xlsx', 2, '导出失败', '2026-12-02 10:00:00');
INSERT INTO pim_invoice_custom_dict (id, field_key, field_camel_case, field_data_case, field_show_name, main_store_flag, pim_export_flag) VALUES
 (1150091, 'ext11', 'p15ContractNo', 'p15_contract_no', '合同号', 1, 1),
 (1150092, 'ext12', 'p15ProjectName', 'p15_project_name', '项目名称', 1, 0);
INSERT INTO pim_invoice_in_req (id, req_msg_id, req_from, invoice_code, invoice_no, process_status, process_remark, try_num, current_num, create_time) VALUES
 (1150053, 1150153, 21, '3300111100', '11500001', 1, '处理成功', 3, 1, '2026-12-02 10:00:00');
INSERT INTO pim_invoice_log (id, log_json, create_time) VALUES
 (1150051, '{"invoiceMain":{"invoiceCode":"3300111100","invoiceNo":"11500001","amountWithoutTax":"100.00","taxAmount":"13.00","sellerTaxNo":"91S15TAX000000001","status":1}}', '2026-12-01 10:00:00'),
 (1150053, '{"invoiceMain":{"invoiceCode":"3300111100","invoiceNo":"11500001","amountWithoutTax":"101.00","taxAmount":"13.00","sellerTaxNo":"91S15TAX000000001","status":1}}', '2026-12-02 10:00:00');
