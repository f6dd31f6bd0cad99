package com.calnelor.phoenix.pim.common.feign;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import feign.RequestInterceptor;
import feign.RequestTemplate;

/**
 * A GET request cannot carry a body: the JSON body a Feign method was given for it becomes query
 * parameters (one per non-null top-level field, a list giving one value per element), and the body
 * is dropped.
 */
public class ParamsBodyToQueryInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        byte[] body = template.body();
        if (!"GET".equalsIgnoreCase(template.method()) || body == null || body.length == 0) {
            return;
        }
        JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonArray()) {
                    value.getAsJsonArray().forEach(item -> template.query(field.getKey(), text(item)));
                } else if (!value.isJsonNull()) {
                    template.query(field.getKey(), text(value));
                }
            }
        }
        template.body(null, StandardCharsets.UTF_8);
    }

    private static String text(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
