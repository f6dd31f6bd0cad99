// Stand-in for the maker's Janus message SDK (not available): a message: header (event type, id, extra properties) and payload.
package com.calnelor.apollo.msg;

import java.util.HashMap;
import java.util.Map;
import lombok.Data;

@Data
public class SealedMessage {
    private Header header = new Header();
    private Payload payload = new Payload();

    @Data
    public static class Header {
        private String requestName;
        private String msgId;
        private Map<String, String> others = new HashMap<>();
    }

    @Data
    public static class Payload {
        private Object obj;
    }
}
