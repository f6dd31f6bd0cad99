/*
 * Declares the app-level lookup that returns the recognition extension field list as configuration
 * DTOs inside a response wrapper.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.GetRecogExtFieldRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.cfg.CfgDto;

import java.util.List;

public interface ConfigAppService {


	/**
	 * 获取智能识别扩展字段列表
	 */
    Response<List<CfgDto>> getRecogExtField(GetRecogExtFieldRequest request);
}
