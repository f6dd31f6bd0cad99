/*
 * Converts the app layer's sense-word requests into the client-model types, forwards each one to
 * the injected SenseWordClient, and converts the client's reply back into app-level responses.
 * Each write method copies the needed fields into Ms* objects, makes one client call, and copies
 * code, message and result from the MsGeneralResponse into a new GeneralResponse. The two read
 * methods rebuild a SenseWordModel for every MsSenseWordModel the client returns. Calls share no
 * state beyond the client and the logger. Only the import path can return without calling the
 * client, when no file info is supplied.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.phoenix.file.utils.CommonTools;
import com.calnelor.purconfig.app.client.SenseWordClient;
import com.calnelor.purconfig.app.model.BatchSenseWordModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetSenseWordRequest;
import com.calnelor.purconfig.app.model.GetSenseWordResponse;
import com.calnelor.purconfig.app.model.ImportSenseWordFileRequest;
import com.calnelor.purconfig.app.model.SearchSenseWordRequest;
import com.calnelor.purconfig.app.model.SenseWordModel;
import com.calnelor.purconfig.client.model.MsBatchSenseWordModel;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetSenseWordRequest;
import com.calnelor.purconfig.client.model.MsGetSenseWordResponse;
import com.calnelor.purconfig.client.model.MsImportSenseWordFileRequest;
import com.calnelor.purconfig.client.model.MsSearchSenseWordRequest;
import com.calnelor.purconfig.client.model.MsSenseWordModel;
import com.calnelor.xplatframework.exception.ResultCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SenseWordAppServiceImpl implements SenseWordAppService {

	private static final Logger logger = LoggerFactory.getLogger(SenseWordAppServiceImpl.class);

	/**
	 * Spring injects the client, and every method here delegates to it; the methods hold no other
	 * dependencies.
	 */
	@Autowired
	private SenseWordClient senseWordClient;

    /**
     * 批量创建敏感词，录入一组敏感词，批量创建一组敏感词
     */
	@Override
	public GeneralResponse createBatchSenseWord(BatchSenseWordModel requests) {
		// The whole batch is converted into a single MsBatchSenseWordModel so the client is called
		// once, not once per word.
		MsBatchSenseWordModel msRequests=new MsBatchSenseWordModel();
		GeneralResponse generalResponse=new GeneralResponse();
		logger.info("createBatchSenseWord: input param: "+requests.toString());
		// A null data list throws a NullPointerException in this for-each; an empty list still
		// sends an empty batch to the client.
		for(SenseWordModel request:requests.getData()) {
			MsSenseWordModel msRequest=new MsSenseWordModel();
			msRequest.setId(request.getId());
			msRequest.setGroupId(request.getGroupId());
			msRequest.setSenseWord(request.getSenseWord());
			msRequest.setStatus(request.getStatus());
			// The creator name and id are set only when CommonTools.isEmpty says they carry a
			// value, so blank creator fields stay unset on msRequest. The single createSenseWord
			// copies them unconditionally, and createTime is not forwarded on this batch path.
			if(!CommonTools.isEmpty(request.getCreateUserName())) {
				msRequest.setCreateUserName(request.getCreateUserName());
			}
			if(!CommonTools.isEmpty(request.getCreateUserId())) {
				msRequest.setCreateUserId(request.getCreateUserId());
			}
			msRequest.setRemark(request.getRemark());
			// Appends to the list returned by getData(), so this relies on MsBatchSenseWordModel
			// supplying a non-null list that can be added to.
			msRequests.getData().add(msRequest);
		}

		// The client's code, message and result are copied across unchanged, so callers see the
		// remote outcome as-is.
		MsGeneralResponse msGeneralResponse=senseWordClient.createBatchSenseWord(msRequests);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

    /**
     * 创建敏感词
     */
	@Override
	public GeneralResponse createSenseWord(SenseWordModel request) {
		GeneralResponse generalResponse=new GeneralResponse();
		MsSenseWordModel msRequest=new MsSenseWordModel();
		logger.info("createSenseWord: input param: "+request.toString());
		msRequest.setId(request.getId());
		msRequest.setGroupId(request.getGroupId());
		msRequest.setSenseWord(request.getSenseWord());
		msRequest.setStatus(request.getStatus());
		// Of the write paths, only this single create forwards createTime. The batch create and
		// both update methods leave it out.
		msRequest.setCreateTime(request.getCreateTime());
		msRequest.setCreateUserName(request.getCreateUserName());
		msRequest.setCreateUserId(request.getCreateUserId());
		msRequest.setRemark(request.getRemark());
		MsGeneralResponse msGeneralResponse=senseWordClient.createSenseWord(msRequest);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

	@Override
	public GeneralResponse deleteBatchSenseWord(BatchSenseWordModel requests) {
		MsBatchSenseWordModel msRequests=new MsBatchSenseWordModel();
		GeneralResponse generalResponse=new GeneralResponse();
		logger.info("deleteBatchSenseWord: input param: "+requests.toString());
		for(SenseWordModel request:requests.getData()) {
			MsSenseWordModel msRequest=new MsSenseWordModel();
			// A batch delete needs only the id of each entry. Any other fields in the incoming
			// models are dropped here.
			msRequest.setId(request.getId());
			msRequests.getData().add(msRequest);
		}
		MsGeneralResponse msGeneralResponse=senseWordClient.deleteBatchSenseWord(msRequests);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

	@Override
    /**
     * 查询敏感词
     */
	public GetSenseWordResponse getSenseWord(GetSenseWordRequest request) {
		GetSenseWordResponse getSenseWordResponse=new GetSenseWordResponse();

		// Only groupId is forwarded, so the query returns the words of one group.
		MsGetSenseWordRequest msGetSenseWordRequest=new MsGetSenseWordRequest();
		logger.info("getSenseWord: input param: "+request.toString());
		msGetSenseWordRequest.setGroupId(request.getGroupId());
		MsGetSenseWordResponse msGetSenseWordResponse=new MsGetSenseWordResponse();
		// The client's returned object is the one logged and iterated below.
		msGetSenseWordResponse=senseWordClient.getSenseWord(msGetSenseWordRequest);
		logger.info("getSenseWord: output param: "+msGetSenseWordResponse.toString());
		// All eight fields are copied back for each entry, into the result list of the new
		// GetSenseWordResponse rather than into the client's list.
		for(MsSenseWordModel msSenseWordModel:msGetSenseWordResponse.getResult()) {
			SenseWordModel senseWordModel=new SenseWordModel();
			senseWordModel.setId(msSenseWordModel.getId());
			senseWordModel.setGroupId(msSenseWordModel.getGroupId());
			senseWordModel.setSenseWord(msSenseWordModel.getSenseWord());
			senseWordModel.setStatus(msSenseWordModel.getStatus());
			senseWordModel.setCreateTime(msSenseWordModel.getCreateTime());
			senseWordModel.setCreateUserName(msSenseWordModel.getCreateUserName());
			senseWordModel.setCreateUserId(msSenseWordModel.getCreateUserId());
			senseWordModel.setRemark(msSenseWordModel.getRemark());
			getSenseWordResponse.getResult().add(senseWordModel);
		}
		// Code and message are copied after the list is built, so a non-success code can arrive
		// together with whatever entries the client returned.
		getSenseWordResponse.setCode(msGetSenseWordResponse.getCode());
		getSenseWordResponse.setMessage(msGetSenseWordResponse.getMessage());
		return getSenseWordResponse;
	}

	@Override
    /**
     * 批量更新敏感词
     */
	public GeneralResponse updateBatchSenseWord(BatchSenseWordModel requests) {
		MsBatchSenseWordModel msRequests=new MsBatchSenseWordModel();
		GeneralResponse generalResponse=new GeneralResponse();
		logger.info("updateBatchSenseWord: input param: "+requests.toString());
		for(SenseWordModel request:requests.getData()) {
			MsSenseWordModel msRequest=new MsSenseWordModel();
			msRequest.setId(request.getId());
			msRequest.setGroupId(request.getGroupId());
			msRequest.setSenseWord(request.getSenseWord());
			msRequest.setStatus(request.getStatus());
			// Unlike the batch create, creator name and id are copied even when empty, so an
			// update can overwrite them with blanks.
			msRequest.setCreateUserName(request.getCreateUserName());
			msRequest.setCreateUserId(request.getCreateUserId());
			msRequest.setRemark(request.getRemark());
			msRequests.getData().add(msRequest);
		}
		MsGeneralResponse msGeneralResponse=senseWordClient.updateBatchSenseWord(msRequests);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

    /**
     * 更新敏感词
     */
	@Override
	public GeneralResponse updateSenseWord(SenseWordModel request) {
		GeneralResponse generalResponse=new GeneralResponse();
		MsSenseWordModel msRequest=new MsSenseWordModel();
		logger.info("updateSenseWord: input param: "+request.toString());
		msRequest.setId(request.getId());
		msRequest.setGroupId(request.getGroupId());
		msRequest.setSenseWord(request.getSenseWord());
		msRequest.setStatus(request.getStatus());
		msRequest.setCreateUserName(request.getCreateUserName());
		msRequest.setCreateUserId(request.getCreateUserId());
		msRequest.setRemark(request.getRemark());
		MsGeneralResponse msGeneralResponse=senseWordClient.updateSenseWord(msRequest);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

    /**
     * 删除敏感词
     */

	@Override
	public GeneralResponse deleteSenseWord(SenseWordModel request) {
		GeneralResponse generalResponse=new GeneralResponse();
		MsSenseWordModel msRequest=new MsSenseWordModel();
		logger.info("deleteSenseWord: input param: "+request.toString());
		// Deletion is keyed on the id alone.
		msRequest.setId(request.getId());
		MsGeneralResponse msGeneralResponse=senseWordClient.deleteSenseWord(msRequest);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

    /**
     * 导入敏感词
     */
	@Override
	public GeneralResponse importSenseWordFile(ImportSenseWordFileRequest request) {
		GeneralResponse generalResponse=new GeneralResponse();
		MsImportSenseWordFileRequest msRequest=new MsImportSenseWordFileRequest();
		logger.info("importSenseWordFile: input param: "+request.toString());
		// With no file info, the method returns FILE_UPLOAD_ERROR's code and message and makes no
		// client call. A null list would throw here instead.
		if(request.getFileInfoList().size()<=0) {
			generalResponse.setCode(ResultCode.FILE_UPLOAD_ERROR.getCode());
			generalResponse.setMessage(ResultCode.FILE_UPLOAD_ERROR.getMessage());
			return generalResponse;
		}
		// Only the first file is imported, and its path is plain concatenation. Any separator must
		// already end the directory: "words/" + "list.xlsx" gives "words/list.xlsx", but "words" +
		// "list.xlsx" gives "wordslist.xlsx".
		msRequest.setOssPath(request.getFileInfoList().get(0).getFileDirectory()+request.getFileInfoList().get(0).getUploadFileName());
		msRequest.setGroupId(request.getGroupId());
		// The creator identity travels with the import request, so the client receives the same
		// creator identity for the whole file.
		msRequest.setCreateUserId(request.getCreateUserId());
		msRequest.setCreateUserName(request.getCreateUserName());
		MsGeneralResponse msGeneralResponse=senseWordClient.importSenseWordFile(msRequest);
		generalResponse.setCode(msGeneralResponse.getCode());
		generalResponse.setMessage(msGeneralResponse.getMessage());
		generalResponse.setResult(msGeneralResponse.getResult());
		return generalResponse;
	}

    /**
     * 查找敏感次
     */
	@Override
	public GetSenseWordResponse searchSenseWord(SearchSenseWordRequest request) {
		GetSenseWordResponse getSenseWordResponse=new GetSenseWordResponse();

		MsSearchSenseWordRequest msSearchSenseWordRequest=new MsSearchSenseWordRequest();
		logger.info("getSenseWord: input param: "+request.toString());
		// The group and the word text are both sent as search criteria. Unlike getSenseWord, the
		// client's response is not logged.
		msSearchSenseWordRequest.setGroupId(request.getGroupId());
		msSearchSenseWordRequest.setSenseWord(request.getSenseWord());

		MsGetSenseWordResponse msGetSenseWordResponse=senseWordClient.searchSenseWord(msSearchSenseWordRequest);

		// This uses the same field-by-field conversion as getSenseWord, so a change to
		// SenseWordModel fields must be made in both loops.
		for(MsSenseWordModel msSenseWordModel:msGetSenseWordResponse.getResult()) {
			SenseWordModel senseWordModel=new SenseWordModel();
			senseWordModel.setId(msSenseWordModel.getId());
			senseWordModel.setGroupId(msSenseWordModel.getGroupId());
			senseWordModel.setSenseWord(msSenseWordModel.getSenseWord());
			senseWordModel.setStatus(msSenseWordModel.getStatus());
			senseWordModel.setCreateTime(msSenseWordModel.getCreateTime());
			senseWordModel.setCreateUserName(msSenseWordModel.getCreateUserName());
			senseWordModel.setCreateUserId(msSenseWordModel.getCreateUserId());
			senseWordModel.setRemark(msSenseWordModel.getRemark());
			getSenseWordResponse.getResult().add(senseWordModel);
		}
		getSenseWordResponse.setCode(msGetSenseWordResponse.getCode());
		getSenseWordResponse.setMessage(msGetSenseWordResponse.getMessage());
		return getSenseWordResponse;
	}
}
