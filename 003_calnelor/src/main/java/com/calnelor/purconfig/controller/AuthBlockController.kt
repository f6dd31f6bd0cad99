/*
 * Exposes the auth-block API by implementing AuthBlockApi, handing each request to
 * AuthBlockService and wrapping what comes back in a Response. Create and find receive a pair from
 * the service: the first element becomes the response code and the second the message or data.
 * Delete turns a boolean into a success or failure code. List, update, tax-period refresh and tab
 * statistics pass the service output through. Only findAuthBlock checks its input before calling
 * the service.
 */
package com.calnelor.purconfig.controller

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig
import com.calnelor.purconfig.client.api.AuthBlockApi
import com.calnelor.purconfig.client.model.AuthBlock
import com.calnelor.purconfig.client.model.BlockTotalDetail
import com.calnelor.purconfig.client.model.CreateAuthBlock
import com.calnelor.purconfig.client.model.DeleteAuthBlock
import com.calnelor.purconfig.client.model.FindAuthBlock
import com.calnelor.purconfig.client.model.FindAuthBlockDetail
import com.calnelor.purconfig.client.model.ListAuthBlock
import com.calnelor.purconfig.client.model.Response
import com.calnelor.purconfig.client.model.UpdateAuthBlock
import com.calnelor.purconfig.service.AuthBlockService
import com.calnelor.xplatframework.exception.ResultCode

import org.apache.commons.collections.CollectionUtils
import org.slf4j.LoggerFactory
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestBody

@MSApiV1Purconfig
class AuthBlockController(
        private val authBlockService: AuthBlockService
) : AuthBlockApi {

    private val log = LoggerFactory.getLogger(AuthBlockController::class.java)

    /**
     * 创建阻断
     */
    override fun createAuthBlock(@RequestBody request: CreateAuthBlock): Response<Void> {
        with(authBlockService.createAuthBlock(request)){
            // The first element is converted with toInt() to act as the status code; the second is
            // passed on as the message.
            return Response(this._1.toInt(), this._2)
        }
    }

    /**
     * 删除阻断
     */
    override fun deleteAuthBlock(@RequestBody request: DeleteAuthBlock): Response<Void> {
        // A false result gives code 0 with a failure message rather than throwing.
        return if (authBlockService.deleteAuthBlock(request))
            Response(ResultCode.SUCCESS.code, "删除成功")
        else Response(0,"删除失败")
    }

    /**
     * 查询阻断匹配列表
     */
    override fun findAuthBlock(@RequestBody request: FindAuthBlock): Response<List<FindAuthBlockDetail>> {
        // CollectionUtils.isEmpty treats a null findParams like an empty one, so both return
        // PARAM_IS_BLANK without reaching the service.
        if (CollectionUtils.isEmpty(request.findParams)){
            return Response(ResultCode.PARAM_IS_BLANK.code, ResultCode.PARAM_IS_BLANK.message)
        }
        with(authBlockService.findAuthBlock(request)){
            return Response(this._1, this._2)
        }
    }


    /**
     * 列出所有阻断
     */
    override fun listAuthBlock(@RequestBody request: ListAuthBlock): Response<List<AuthBlock>> {
        return Response(authBlockService.listAuthBlock(request))
    }

    /**
     * 更新阻断
     */
    override fun updateAuthBlock(@RequestBody request: UpdateAuthBlock): Response<Void> {
        return Response(ResultCode.SUCCESS.code(), authBlockService.updateAuthBlock(request))
    }

    /**
     * 刷新增值税申报日
     */
    override fun refreshTaxPeriod(@PathVariable("tenantId") tenantId: Long): Response<Void> {
        authBlockService.updateTaxPeriod(tenantId)
        // Returns a Response built with no arguments once updateTaxPeriod finishes; an exception
        // from the service propagates.
        return Response()
    }

    /**
     * 阻断页签统计
     */
    override fun blockTab(@RequestBody request: ListAuthBlock): Response<List<BlockTotalDetail>> {
        // The same ListAuthBlock request used for listing drives the tab statistics, and the code
        // and message are always SUCCESS.
        return Response(ResultCode.SUCCESS.code(), ResultCode.SUCCESS.message, authBlockService.blockTab(request))
    }

}
