/*
 * Looks up a tax period for each given tax number through TaxClient. Successful answers are
 * collected into a map keyed by the company tax number from each response.
 */
package com.calnelor.purconfig.service

import com.google.common.collect.Lists
import com.calnelor.purconfig.ucenter.client.TaxClient
import com.calnelor.purconfig.ucenter.model.TaxResponse
import java.util.concurrent.ConcurrentHashMap
import org.springframework.stereotype.Service

@Service
class TaxService (private val taxClient: TaxClient){
    fun getTaxPeriod(tenantId: Long, taxPeriods: List<String>): MutableMap<String, String> {
        // Batches of 50 run one after another, with the calls inside each batch made in parallel,
        // so only one batch is in flight at a time.
        val listGroup = Lists.partition(taxPeriods, 50)
        // A concurrent map is needed because the parallel lambdas write to it at the same time.
        val result = ConcurrentHashMap<String,String>()
        for (list in listGroup) {
            list.parallelStream().forEach{ it ->
                val response = taxClient.getTaxPeriod(tenantId, it)
                // Failed responses are dropped, so callers must check whether a key is present.
                if (TaxResponse.isSuccess(response)) {
                    result[response.result.companyTaxNo] = response.result.taxPeriod
                }
            }
        }
        return result
    }
}
