// Stand-in for the maker's casm (supplier index) service client SDK (not available): the supplier search used by callers.
package com.calnelor.phoenix.casm.api;

import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse;
import com.calnelor.phoenix.casm.model.MsListCasRequest;
import com.calnelor.phoenix.casm.model.MsListCasResult;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface CasmIndexApi {

    @PostMapping(value = "/cas/listCas", produces = {"application/json"})
    MsListCasResult listCas(@RequestBody MsListCasRequest request);

    @PostMapping(value = "/cas/getCasLabelByTaxNo", produces = {"application/json"})
    MsGetCasLabelByTaxNoResponse getCasLabelByTaxNo(@RequestBody MsGetCasLabelByTaxNoRequest request);
}
