/*
 * Carries a tax-period reply with a nested TaxResult. isSuccess is static and null-safe. It is
 * true only for a non-null response whose code equals "1" and whose result is present, so a code
 * of "1" with no result still counts as failure.
 */
package com.calnelor.purconfig.ucenter.model;

/**
 * 税务网关认证所属期响应：code 为 "1" 表示成功
 */
public class TaxResponse {

    private String code;

    private String message;

    private TaxResult result;

    public static boolean isSuccess(TaxResponse response) {
        // Comparing from the literal side means a null code yields false rather than an exception.
        return response != null && "1".equals(response.getCode()) && response.getResult() != null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TaxResult getResult() {
        return result;
    }

    public void setResult(TaxResult result) {
        this.result = result;
    }

    public static class TaxResult {

        /**
         * 公司税号
         */
        private String companyTaxNo;

        /**
         * 当前认证所属期
         */
        private String taxPeriod;

        public String getCompanyTaxNo() {
            return companyTaxNo;
        }

        public void setCompanyTaxNo(String companyTaxNo) {
            this.companyTaxNo = companyTaxNo;
        }

        public String getTaxPeriod() {
            return taxPeriod;
        }

        public void setTaxPeriod(String taxPeriod) {
            this.taxPeriod = taxPeriod;
        }
    }
}
