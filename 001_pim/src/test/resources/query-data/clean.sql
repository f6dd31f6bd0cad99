-- Removes the rows of the query tests (ids 1150000-1159999).
DELETE FROM pim_invoice_main WHERE id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_item WHERE invoice_id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_history WHERE invoice_id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_attach_image WHERE invoice_id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_compliance WHERE outer_id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_in_req WHERE id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_syscode WHERE id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_custom_export WHERE group_id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_download WHERE download_group_id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_custom_dict WHERE id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_log WHERE id BETWEEN 1150000 AND 1199999;
DELETE FROM pim_invoice_download WHERE download_user_id BETWEEN 1150000 AND 1159999;
