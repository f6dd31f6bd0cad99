/*
 * Checks the cache-clearing job handler directly against Redis. Each test seeds keys through
 * RedisUtil with a 600-second expiry, then runs execute with a query-string style parameter. It
 * then reads the keys back to see which survived, and an after-each hook deletes both keys so no
 * test sees what another left.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.xxljob.ClearCacheJobHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The ClearCacheJobHandler xxl-job deletes the Redis key its parameter names.
 */
@SpringBootTest
@AutoConfigureMockMvc
class ClearCacheJobTest {

    @Autowired
    private ClearCacheJobHandler handler;

    @Autowired
    private RedisUtil redisUtil;

    @AfterEach
    void removeKeys() {
        redisUtil.del("ConfigGroupAndCommonCode_940501");
        redisUtil.del("ConfigGroupAndCommonCode_940502");
    }

    @Test
    void deletesTheNamedKeyOnly() throws Exception {
        redisUtil.set("ConfigGroupAndCommonCode_940501", "a", 600);
        redisUtil.set("ConfigGroupAndCommonCode_940502", "b", 600);

        // Only the key named in redisKey may vanish. Both keys share the same prefix, so the
        // surviving second key shows the delete is not a prefix match.
        assertThat(handler.execute("operateType=delete&redisKey=ConfigGroupAndCommonCode_940501").getCode()).isEqualTo(200);

        assertThat(redisUtil.get("ConfigGroupAndCommonCode_940501")).isNull();
        assertThat(redisUtil.get("ConfigGroupAndCommonCode_940502")).isEqualTo("b");
    }

    @Test
    void otherOperationsKeepTheKeyAndAMalformedParamFails() throws Exception {
        redisUtil.set("ConfigGroupAndCommonCode_940502", "b", 600);

        // An operateType other than delete leaves the key in place; the result code is not checked
        // here.
        handler.execute("operateType=query&redisKey=ConfigGroupAndCommonCode_940502");
        assertThat(redisUtil.get("ConfigGroupAndCommonCode_940502")).isEqualTo("b");

        // A parameter with no key=value pair must throw rather than return a failure code.
        assertThatThrownBy(() -> handler.execute("redisKey")).isInstanceOf(IllegalArgumentException.class);
    }
}
