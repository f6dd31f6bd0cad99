/*
 * Carries out the SimpleCollectionMapper conversions by hand, one field at a time. Requests go
 * from the app models to new Ms-prefixed client objects, and responses come back the other way.
 * Response lists are converted by protected helpers that map each element. Every method returns
 * null for a null argument, so nulls pass through instead of raising errors. No state is kept, so
 * the order of calls does not matter.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.DownloadTemplateModel;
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
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SimpleCollectionMapperImpl implements SimpleCollectionMapper {

    @Override
    public GeneralResponse msGeneralResponseToGeneralResponse(MsGeneralResponse response) {
        if ( response == null ) {
            return null;
        }

        // GeneralResponse is built with its builder rather than setters, and the result object is
        // passed by reference, not copied.
        GeneralResponse.GeneralResponseBuilder generalResponse = GeneralResponse.builder();

        generalResponse.code( response.getCode() );
        generalResponse.message( response.getMessage() );
        generalResponse.result( response.getResult() );

        return generalResponse.build();
    }

    @Override
    public MsListSimpleCollectionRequest listSimpleCollectionRequestToMsRequest(ListSimpleCollectionRequest request) {
        if ( request == null ) {
            return null;
        }

        MsListSimpleCollectionRequest msListSimpleCollectionRequest = new MsListSimpleCollectionRequest();

        msListSimpleCollectionRequest.setCompanyName( request.getCompanyName() );
        msListSimpleCollectionRequest.setRatio( request.getRatio() );
        msListSimpleCollectionRequest.setPeriod( request.getPeriod() );
        msListSimpleCollectionRequest.setPageIndex( request.getPageIndex() );
        msListSimpleCollectionRequest.setPageRowCount( request.getPageRowCount() );

        return msListSimpleCollectionRequest;
    }

    @Override
    public ListSimpleCollectionResponse msListSimpleCollectionResponseToResponse(MsListSimpleCollectionResponse msResponse) {
        if ( msResponse == null ) {
            return null;
        }

        ListSimpleCollectionResponse listSimpleCollectionResponse = new ListSimpleCollectionResponse();

        listSimpleCollectionResponse.setCode( msResponse.getCode() );
        listSimpleCollectionResponse.setMessage( msResponse.getMessage() );
        // total is copied as given and not worked out from the result list, so it can differ from
        // the number of rows returned, for example when only one page of results is returned.
        listSimpleCollectionResponse.setTotal( msResponse.getTotal() );
        // A null result list stays null, and null elements stay null at the same index.
        listSimpleCollectionResponse.setResult( msSimpleCollectionListToSimpleCollectionList( msResponse.getResult() ) );

        return listSimpleCollectionResponse;
    }

    @Override
    public MsInsertSimpleCollectionRequest insertSimpleCollectionRequestToMsRequest(InsertSimpleCollectionRequest request) {
        if ( request == null ) {
            return null;
        }

        MsInsertSimpleCollectionRequest msInsertSimpleCollectionRequest = new MsInsertSimpleCollectionRequest();

        msInsertSimpleCollectionRequest.setCompanyId( request.getCompanyId() );
        msInsertSimpleCollectionRequest.setRatio( request.getRatio() );
        msInsertSimpleCollectionRequest.setPeriod( request.getPeriod() );

        return msInsertSimpleCollectionRequest;
    }

    @Override
    public GoodsTemplateResponse goodsTemplateResponseToMsResponse(MsGoodsTemplateResponse msResponse) {
        if ( msResponse == null ) {
            return null;
        }

        GoodsTemplateResponse goodsTemplateResponse = new GoodsTemplateResponse();

        goodsTemplateResponse.setCode( msResponse.getCode() );
        goodsTemplateResponse.setMessage( msResponse.getMessage() );
        // The template list is converted element by element; a null list or null element comes
        // through as null.
        goodsTemplateResponse.setResult( msDownloadTemplateModelListToDownloadTemplateModelList( msResponse.getResult() ) );

        return goodsTemplateResponse;
    }

    /**
     * Seven properties are copied by reference, including the update user name and update time
     * shown with each collection row.
     */
    protected SimpleCollection msSimpleCollectionToSimpleCollection(MsSimpleCollection msSimpleCollection) {
        if ( msSimpleCollection == null ) {
            return null;
        }

        SimpleCollection simpleCollection = new SimpleCollection();

        simpleCollection.setId( msSimpleCollection.getId() );
        simpleCollection.setCompanyId( msSimpleCollection.getCompanyId() );
        simpleCollection.setCompanyName( msSimpleCollection.getCompanyName() );
        simpleCollection.setPeriod( msSimpleCollection.getPeriod() );
        simpleCollection.setRatio( msSimpleCollection.getRatio() );
        simpleCollection.setUpdateUserName( msSimpleCollection.getUpdateUserName() );
        simpleCollection.setUpdateTime( msSimpleCollection.getUpdateTime() );

        return simpleCollection;
    }

    protected List<SimpleCollection> msSimpleCollectionListToSimpleCollectionList(List<MsSimpleCollection> list) {
        if ( list == null ) {
            return null;
        }

        // The ArrayList is created at the input size, so it does not need to grow while the
        // elements are added.
        List<SimpleCollection> list1 = new ArrayList<SimpleCollection>( list.size() );
        for ( MsSimpleCollection msSimpleCollection : list ) {
            list1.add( msSimpleCollectionToSimpleCollection( msSimpleCollection ) );
        }

        return list1;
    }

    /**
     * Only key and fileDisplayName are carried over into the app download template model.
     */
    protected DownloadTemplateModel msDownloadTemplateModelToDownloadTemplateModel(MsDownloadTemplateModel msDownloadTemplateModel) {
        if ( msDownloadTemplateModel == null ) {
            return null;
        }

        DownloadTemplateModel downloadTemplateModel = new DownloadTemplateModel();

        downloadTemplateModel.setKey( msDownloadTemplateModel.getKey() );
        downloadTemplateModel.setFileDisplayName( msDownloadTemplateModel.getFileDisplayName() );

        return downloadTemplateModel;
    }

    protected List<DownloadTemplateModel> msDownloadTemplateModelListToDownloadTemplateModelList(List<MsDownloadTemplateModel> list) {
        if ( list == null ) {
            return null;
        }

        // The same null and order rules apply as for the simple collection list: for example [t1,
        // null] becomes [d1, null].
        List<DownloadTemplateModel> list1 = new ArrayList<DownloadTemplateModel>( list.size() );
        for ( MsDownloadTemplateModel msDownloadTemplateModel : list ) {
            list1.add( msDownloadTemplateModelToDownloadTemplateModel( msDownloadTemplateModel ) );
        }

        return list1;
    }
}
