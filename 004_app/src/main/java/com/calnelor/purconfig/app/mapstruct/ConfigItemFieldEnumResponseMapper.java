/*
 * Declares the conversion of the client's config-item field enum response into the app's response
 * type; MapStruct supplies the implementation as a Spring bean.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ConfigItemFieldEnumResponseMapper {
    ConfigItemFieldEnumResponse map(MsConfigItemFieldEnumResponse response);
}
