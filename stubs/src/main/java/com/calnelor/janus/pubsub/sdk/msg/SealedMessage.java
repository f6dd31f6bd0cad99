// Stand-in for the maker's Pub-Sub SDK (not available): a message: header (topic) and payload.
package com.calnelor.janus.pubsub.sdk.msg;

import lombok.Data;

@Data
public class SealedMessage {
    private Header header = new Header();
    private Payload payload = new Payload();

    @Data
    public static class Header {
        private String requestName;
    }

    @Data
    public static class Payload {
        private Object obj;
    }
}
