/*
 * Interface for sense word operations in which single calls take a SenseWordModel, batch calls
 * take the BatchSenseWordModel wrapper, and every write returns model.GeneralResponse.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.BatchSenseWordModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetSenseWordRequest;
import com.calnelor.purconfig.app.model.GetSenseWordResponse;
import com.calnelor.purconfig.app.model.ImportSenseWordFileRequest;
import com.calnelor.purconfig.app.model.SearchSenseWordRequest;
import com.calnelor.purconfig.app.model.SenseWordModel;

public interface SenseWordAppService {

	GeneralResponse createBatchSenseWord(BatchSenseWordModel requests);

	GeneralResponse createSenseWord(SenseWordModel request);

	GeneralResponse deleteBatchSenseWord(BatchSenseWordModel requests);

	/**
	 * Get and search both return GetSenseWordResponse, whose result list starts empty rather than
	 * null.
	 */
	GetSenseWordResponse getSenseWord(GetSenseWordRequest request);

	GeneralResponse updateBatchSenseWord(BatchSenseWordModel requests);

	GeneralResponse updateSenseWord(SenseWordModel request);

	GeneralResponse deleteSenseWord(SenseWordModel request);

	/**
	 * Import takes ImportFileInfo entries with the group and creator carried in the same request.
	 */
	GeneralResponse importSenseWordFile(ImportSenseWordFileRequest request);

	GetSenseWordResponse searchSenseWord(SearchSenseWordRequest request);
}
