/*
 * Implements the SenseWordApi endpoints: create, update and delete for single and batch sense
 * words, plus a fetch, a search and a file import. Each method takes a request body that Spring
 * binds to the matching model, forwards it unchanged to the injected SenseWordService, and returns
 * the service's response without change. Single-word endpoints take MsSenseWordModel, while batch
 * endpoints take MsBatchSenseWordModel. getSenseWord and searchSenseWord both answer with
 * MsGetSenseWordResponse.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.SenseWordApi;
import com.calnelor.purconfig.client.model.MsBatchSenseWordModel;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetSenseWordRequest;
import com.calnelor.purconfig.client.model.MsGetSenseWordResponse;
import com.calnelor.purconfig.client.model.MsImportSenseWordFileRequest;
import com.calnelor.purconfig.client.model.MsSearchSenseWordRequest;
import com.calnelor.purconfig.client.model.MsSenseWordModel;
import com.calnelor.purconfig.service.SenseWordService;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * ClassName SenseWordController
 * PackageName com.calnelor.purconfig.controller
 * Description 敏感词
 */
@MSApiV1Purconfig
public class SenseWordController extends BaseController implements SenseWordApi {

    /**
     * Spring injects this field, and it is the only collaborator each endpoint calls.
     */
    @Autowired
    private SenseWordService service;

	@Override
	public MsGeneralResponse createBatchSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsBatchSenseWordModel request) {
		return service.createBatchSenseWord(request);
	}

	@Override
	public MsGeneralResponse createSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsSenseWordModel request) {
		return service.createSenseWord(request);
	}

	@Override
	public MsGeneralResponse deleteBatchSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsBatchSenseWordModel request) {
		return service.deleteBatchSenseWord(request);
	}

	@Override
	public MsGetSenseWordResponse getSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsGetSenseWordRequest request) {
		return service.getSenseWord(request);
	}

	@Override
	public MsGeneralResponse importSenseWordFile(@ApiParam(value = "request", required = true) @RequestBody MsImportSenseWordFileRequest request) {
		// The import arrives as a request body bound to MsImportSenseWordFileRequest, not as a
		// multipart part. The service reads whatever that model carries.
		return service.importSenseWordFile(request);
	}

	@Override
	public MsGetSenseWordResponse searchSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsSearchSenseWordRequest request) {
		// Search and fetch share one response type, so callers can read both results with the same
		// code.
		return service.searchSenseWord(request);
	}

	@Override
	public MsGeneralResponse updateBatchSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsBatchSenseWordModel request) {
		return service.updateBatchSenseWord(request);
	}

	@Override
	public MsGeneralResponse updateSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsSenseWordModel request) {
		return service.updateSenseWord(request);
	}

	@Override
	public MsGeneralResponse deleteSenseWord(@ApiParam(value = "request", required = true) @RequestBody MsSenseWordModel request) {
		return service.deleteSenseWord(request);
	}

}
