/*
 * Builds filters for download rows by group, requesting user and process status, for example one
 * user's jobs in a given status.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_download.
 */
public class PimInvoiceDownloadExample extends PimBaseExample<PimInvoiceDownloadExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Each method adds one equality test and returns the Criteria, so filters chain.
         */
        public Criteria andDownloadGroupIdEqualTo(Long value) {
            return addCriterion("download_group_id =", value, "downloadGroupId");
        }
        public Criteria andDownloadUserIdEqualTo(Long value) {
            return addCriterion("download_user_id =", value, "downloadUserId");
        }
        public Criteria andProcessStatusEqualTo(Integer value) {
            // Equality on one status value; this class offers no list form for it.
            return addCriterion("process_status =", value, "processStatus");
        }
    }
}
