package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Picture upload: two pictures stored in OSS and named with their URLs; over 5 MB is refused. */
class PictureTest extends AppTestBase {

    @Test
    void uploadsEachPictureToOss() throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("front.png", "front-picture".getBytes());
        files.put("back.png", "back-picture".getBytes());

        JsonNode result = upload(files).get("result");

        assertThat(result.findValuesAsText("fileName")).containsExactly("front.png", "back.png");
        assertThat(Files.readString(Paths.get(URI.create(result.get(1).get("fileUrl").asText())))).isEqualTo("back-picture");
        // a picture the store cannot keep (its name is too long for a file) is reported, not passed as success
        assertThat(upload(Map.of("p".repeat(300) + ".png", "picture".getBytes())).get("code").asInt()).isEqualTo(70002);
    }

    @Test
    void pictureOverFiveMegabytesIsRefused() throws IOException {
        JsonNode response = upload(Map.of("big.png", new byte[6 * 1024 * 1024]));

        assertThat(response.get("code").asInt()).isZero();
        assertThat(response.get("message").asText()).isEqualTo("上传图片大小不能超过5M");
    }
}
