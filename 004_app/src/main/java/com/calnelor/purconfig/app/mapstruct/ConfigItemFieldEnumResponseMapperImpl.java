/*
 * Converts the client's enum response into the app model by copying code and message and
 * rebuilding the result list element by element. Each element keeps its value and text. Null input
 * at any level gives null at that level, so a null result list stays null instead of becoming
 * empty.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponseResult;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ConfigItemFieldEnumResponseMapperImpl implements ConfigItemFieldEnumResponseMapper {

    @Override
    public ConfigItemFieldEnumResponse map(MsConfigItemFieldEnumResponse response) {
        // A null response maps to null rather than to an empty response object.
        if ( response == null ) {
            return null;
        }

        ConfigItemFieldEnumResponse configItemFieldEnumResponse = new ConfigItemFieldEnumResponse();

        configItemFieldEnumResponse.setCode( response.getCode() );
        configItemFieldEnumResponse.setMessage( response.getMessage() );
        // The result list goes through the list helper below, which in turn converts each entry
        // with the element helper.
        configItemFieldEnumResponse.setResult( msConfigItemFieldEnumResponseResultListToConfigItemFieldEnumResponseResultList( response.getResult() ) );

        return configItemFieldEnumResponse;
    }

    /**
     * Copies value and text from one client entry into a new app entry; a null entry gives null.
     */
    protected ConfigItemFieldEnumResponseResult msConfigItemFieldEnumResponseResultToConfigItemFieldEnumResponseResult(MsConfigItemFieldEnumResponseResult msConfigItemFieldEnumResponseResult) {
        if ( msConfigItemFieldEnumResponseResult == null ) {
            return null;
        }

        ConfigItemFieldEnumResponseResult configItemFieldEnumResponseResult = new ConfigItemFieldEnumResponseResult();

        configItemFieldEnumResponseResult.setValue( msConfigItemFieldEnumResponseResult.getValue() );
        configItemFieldEnumResponseResult.setText( msConfigItemFieldEnumResponseResult.getText() );

        return configItemFieldEnumResponseResult;
    }

    /**
     * Keeps the input order and length; null elements stay null, so [a, null, b] becomes [a',
     * null, b'].
     */
    protected List<ConfigItemFieldEnumResponseResult> msConfigItemFieldEnumResponseResultListToConfigItemFieldEnumResponseResultList(List<MsConfigItemFieldEnumResponseResult> list) {
        if ( list == null ) {
            return null;
        }

        // Capacity is preset to the input size because exactly one output is added per input
        // element.
        List<ConfigItemFieldEnumResponseResult> list1 = new ArrayList<ConfigItemFieldEnumResponseResult>( list.size() );
        for ( MsConfigItemFieldEnumResponseResult msConfigItemFieldEnumResponseResult : list ) {
            list1.add( msConfigItemFieldEnumResponseResultToConfigItemFieldEnumResponseResult( msConfigItemFieldEnumResponseResult ) );
        }

        return list1;
    }
}
