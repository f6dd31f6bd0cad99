/*
 * apply runs for each outgoing Feign request but rewrites only GETs: it parses the body as UTF-8
 * JSON, adds one query parameter per top-level field and then clears the body.
 */
package com.calnelor.purconfig.app.common.feign;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A GET request can't carry a body, so the JSON body of a GET is sent as query parameters instead.
 */
public class ParamsBodyToQueryInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        // Other methods, and GETs with a null or zero-length body, go out unchanged.
        if (!"GET".equalsIgnoreCase(template.method()) || template.body() == null || template.body().length == 0) {
            return;
        }
        JsonObject json = JsonParser.parseString(new String(template.body(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (!value.isJsonNull()) {
                // Strings are added without quotes and arrays or objects as JSON text, so
                // {"a":"x","ids":[1,2],"b":null} yields a=x and ids=[1,2] and skips b.
                template.query(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        // Without this the JSON would still travel as a GET body next to the new query parameters.
        template.body((byte[]) null, StandardCharsets.UTF_8);
    }
}
