/*
 * Declares the conversion from the client-side MsConfigItemFieldEnumResponse to the app's
 * ConfigItemFieldEnumResponse, exposed as a Spring bean through the spring component model.
 */
package com.calnelor.purconfig.app.common.mapstruct;

import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ConfigItemFieldEnumResponseMapper {

    ConfigItemFieldEnumResponse map(final MsConfigItemFieldEnumResponse msConfigItemFieldEnumResponse);
}
