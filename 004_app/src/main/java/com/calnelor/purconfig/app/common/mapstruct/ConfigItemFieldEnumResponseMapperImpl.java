/*
 * Copies a MsConfigItemFieldEnumResponse into a ConfigItemFieldEnumResponse field by field. map
 * copies code and message and hands the result list to a list helper. That helper converts each
 * element through the single-item helper, which copies value and text. Each level returns null for
 * null input instead of throwing.
 */
package com.calnelor.purconfig.app.common.mapstruct;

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
    public ConfigItemFieldEnumResponse map(MsConfigItemFieldEnumResponse msConfigItemFieldEnumResponse) {
        // A null source yields null, so callers must check the result before reading it.
        if ( msConfigItemFieldEnumResponse == null ) {
            return null;
        }

        ConfigItemFieldEnumResponse configItemFieldEnumResponse = new ConfigItemFieldEnumResponse();

        configItemFieldEnumResponse.setCode( msConfigItemFieldEnumResponse.getCode() );
        configItemFieldEnumResponse.setMessage( msConfigItemFieldEnumResponse.getMessage() );
        // The result list is rebuilt rather than shared, so later changes to the source list do
        // not reach the new object.
        configItemFieldEnumResponse.setResult( msConfigItemFieldEnumResponseResultListToConfigItemFieldEnumResponseResultList( msConfigItemFieldEnumResponse.getResult() ) );

        return configItemFieldEnumResponse;
    }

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
     * Keeps size and order, and a null element becomes a null entry: [a, null, b] maps to [a',
     * null, b'].
     */
    protected List<ConfigItemFieldEnumResponseResult> msConfigItemFieldEnumResponseResultListToConfigItemFieldEnumResponseResultList(List<MsConfigItemFieldEnumResponseResult> list) {
        if ( list == null ) {
            return null;
        }

        // Sizing the list to list.size() avoids regrowth, because exactly that many elements are
        // added.
        List<ConfigItemFieldEnumResponseResult> list1 = new ArrayList<ConfigItemFieldEnumResponseResult>( list.size() );
        for ( MsConfigItemFieldEnumResponseResult msConfigItemFieldEnumResponseResult : list ) {
            list1.add( msConfigItemFieldEnumResponseResultToConfigItemFieldEnumResponseResult( msConfigItemFieldEnumResponseResult ) );
        }

        return list1;
    }
}
