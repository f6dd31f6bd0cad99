// Stand-in helpers for the reply envelopes of the maker's services (not available here): the user
// centre and gateway answer code "1" (String, UserCenterResponse), the services called by name answer
// code 1 (Integer). Request parameters are read from the query and from a JSON body, if any.
package standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.util.MultiValueMap;

final class Replies {

    private Replies() {
    }

    static Map<String, Object> uc(Object result) {
        return reply("1", "成功", result);
    }

    static Map<String, Object> ucFail(String message) {
        return reply("0", message, null);
    }

    static Map<String, Object> ms(Object result) {
        return reply(1, "成功", result);
    }

    static Map<String, Object> msFail(String message) {
        return reply(0, message, null);
    }

    static Map<String, Object> reply(Object code, String message, Object result) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("code", code);
        v.put("message", message);
        v.put("result", result);
        return v;
    }

    /**
     * Query parameters plus the top-level fields of a JSON object body, as strings; a repeated
     * parameter or a list gives its values joined with ",".
     */
    static Map<String, String> params(MultiValueMap<String, String> query, String body, ObjectMapper objectMapper) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        query.forEach((k, v) -> params.put(k, String.join(",", v)));
        if (body != null && !body.isBlank()) {
            Map<String, Object> fields = objectMapper.readValue(body, new TypeReference<Map<String, Object>>() { });
            fields.forEach((k, v) -> {
                if (v instanceof List<?> list) {
                    params.putIfAbsent(k, list.stream().map(String::valueOf).collect(Collectors.joining(",")));
                } else if (v != null) {
                    params.putIfAbsent(k, v.toString());
                }
            });
        }
        return params;
    }
}
