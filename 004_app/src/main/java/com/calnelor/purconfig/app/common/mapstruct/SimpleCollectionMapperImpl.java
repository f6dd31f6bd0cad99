/*
 * Copies fields one by one between the app models and the Ms-prefixed client models, with no
 * validation or defaulting. Each public method returns null for a null argument and otherwise
 * builds a fresh target object. The two response methods pass their result lists to protected list
 * helpers, which in turn call per-element helpers. Any field a method does not name is left unset
 * on the target, including userInfo on both outgoing requests.
 */
package com.calnelor.purconfig.app.common.mapstruct;

import com.calnelor.purconfig.app.model.DownloadTemplateModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.InsertSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionResponse;
import com.calnelor.purconfig.app.model.SimpleCollection;
import com.calnelor.purconfig.client.model.MsDownloadTemplateModel;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsInsertSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionResponse;
import com.calnelor.purconfig.client.model.MsSimpleCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * As a Spring component, this class is the bean injected wherever a SimpleCollectionMapper is
 * requested.
 */
@Component
public class SimpleCollectionMapperImpl implements SimpleCollectionMapper {

    @Override
    public GeneralResponse msGeneralResponseToGeneralResponse(MsGeneralResponse msResponse) {
        if (msResponse == null) {
            return null;
        } else {
            GeneralResponse generalResponse = new GeneralResponse();
            generalResponse.setCode(msResponse.getCode());
            generalResponse.setMessage(msResponse.getMessage());
            generalResponse.setResult(msResponse.getResult());
            return generalResponse;
        }
    }


    @Override
    public MsListSimpleCollectionRequest listSimpleCollectionRequestToMsRequest(ListSimpleCollectionRequest request) {
        if (request == null) {
            return null;
        } else {
            MsListSimpleCollectionRequest msListSimpleCollectionRequest = new MsListSimpleCollectionRequest();
            msListSimpleCollectionRequest.setCompanyName(request.getCompanyName());
            msListSimpleCollectionRequest.setRatio(request.getRatio());
            msListSimpleCollectionRequest.setPeriod(request.getPeriod());
            msListSimpleCollectionRequest.setPageIndex(request.getPageIndex());
            msListSimpleCollectionRequest.setPageRowCount(request.getPageRowCount());
            return msListSimpleCollectionRequest;
        }
    }

    @Override
    public ListSimpleCollectionResponse msListSimpleCollectionResponseToResponse(MsListSimpleCollectionResponse msResponse) {
        if (msResponse == null) {
            return null;
        } else {
            ListSimpleCollectionResponse listSimpleCollectionResponse = new ListSimpleCollectionResponse();
            listSimpleCollectionResponse.setCode(msResponse.getCode());
            listSimpleCollectionResponse.setMessage(msResponse.getMessage());
            listSimpleCollectionResponse.setTotal(msResponse.getTotal());
            listSimpleCollectionResponse.setResult(msSimpleCollectionListToSimpleCollectionList(msResponse.getResult()));
            return listSimpleCollectionResponse;
        }
    }

    @Override
    public MsInsertSimpleCollectionRequest insertSimpleCollectionRequestToMsRequest(InsertSimpleCollectionRequest request) {
        if (request == null) {
            return null;
        } else {
            MsInsertSimpleCollectionRequest msInsertSimpleCollectionRequest = new MsInsertSimpleCollectionRequest();
            msInsertSimpleCollectionRequest.setCompanyId(request.getCompanyId());
            msInsertSimpleCollectionRequest.setRatio(request.getRatio());
            msInsertSimpleCollectionRequest.setPeriod(request.getPeriod());
            return msInsertSimpleCollectionRequest;
        }
    }

    @Override
    public GoodsTemplateResponse goodsTemplateResponseToMsResponse(MsGoodsTemplateResponse response) {
        if (response == null) {
            return null;
        } else {
            GoodsTemplateResponse goodsTemplateResponse = new GoodsTemplateResponse();
            goodsTemplateResponse.setCode(response.getCode());
            goodsTemplateResponse.setMessage(response.getMessage());
            goodsTemplateResponse.setResult(msDownloadTemplateModelListToDownloadTemplateModelList(response.getResult()));
            return goodsTemplateResponse;
        }
    }

    /**
     * Copies id, companyId, companyName, period, ratio, updateUserName and updateTime; a null row
     * maps to null.
     */
    protected SimpleCollection msSimpleCollectionToSimpleCollection(MsSimpleCollection msSimpleCollection) {
        if (msSimpleCollection == null) {
            return null;
        } else {
            SimpleCollection simpleCollection = new SimpleCollection();
            simpleCollection.setId(msSimpleCollection.getId());
            simpleCollection.setCompanyId(msSimpleCollection.getCompanyId());
            simpleCollection.setCompanyName(msSimpleCollection.getCompanyName());
            simpleCollection.setPeriod(msSimpleCollection.getPeriod());
            simpleCollection.setRatio(msSimpleCollection.getRatio());
            simpleCollection.setUpdateUserName(msSimpleCollection.getUpdateUserName());
            simpleCollection.setUpdateTime(msSimpleCollection.getUpdateTime());
            return simpleCollection;
        }
    }

    /**
     * Keeps size and order: the new list is presized to the input size and each element is
     * appended in iteration order. A null input returns null and an empty one returns an empty
     * list. Null elements become null entries, because the element helper returns null for them.
     */
    protected List<SimpleCollection> msSimpleCollectionListToSimpleCollectionList(List<MsSimpleCollection> list) {
        if (list == null) {
            return null;
        } else {
            List<SimpleCollection> list1 = new ArrayList<>(list.size());
            Iterator<MsSimpleCollection> iterator = list.iterator();

            while (iterator.hasNext()) {
                MsSimpleCollection msSimpleCollection = iterator.next();
                list1.add(msSimpleCollectionToSimpleCollection(msSimpleCollection));
            }

            return list1;
        }
    }


    /**
     * Only key and fileDisplayName are carried over.
     */
    protected DownloadTemplateModel msDownloadTemplateModelToDownloadTemplateModel(MsDownloadTemplateModel msDownloadTemplateModel) {
        if (msDownloadTemplateModel == null) {
            return null;
        } else {
            DownloadTemplateModel downloadTemplateModel = new DownloadTemplateModel();
            downloadTemplateModel.setKey(msDownloadTemplateModel.getKey());
            downloadTemplateModel.setFileDisplayName(msDownloadTemplateModel.getFileDisplayName());
            return downloadTemplateModel;
        }
    }

    /**
     * Same contract as the collection list helper: null in gives null out, length and order are
     * kept, and null elements stay null.
     */
    protected List<DownloadTemplateModel> msDownloadTemplateModelListToDownloadTemplateModelList(List<MsDownloadTemplateModel> list) {
        if (list == null) {
            return null;
        } else {
            List<DownloadTemplateModel> list1 = new ArrayList<>(list.size());
            Iterator<MsDownloadTemplateModel> iterator = list.iterator();

            while (iterator.hasNext()) {
                MsDownloadTemplateModel msDownloadTemplateModel = iterator.next();
                list1.add(msDownloadTemplateModelToDownloadTemplateModel(msDownloadTemplateModel));
            }

            return list1;
        }
    }
}
