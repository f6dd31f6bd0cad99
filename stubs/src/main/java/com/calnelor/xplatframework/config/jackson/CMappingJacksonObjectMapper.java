// Stand-in for the maker's xplatframework library (not available): the JSON mapper of the maker's services,
// tolerant of fields a peer adds.
package com.calnelor.xplatframework.config.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class CMappingJacksonObjectMapper extends ObjectMapper {

    public CMappingJacksonObjectMapper() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
