/*
 * Calls getThreadPoolInfo and checks only the shape of the returned text: it starts with the
 * CustomExecutorL1Status block and also holds a ScheduledThreadPoolStatus block.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The state of the service's thread pools.
 */
class ThreadPoolStatusTest extends QueryTestBase {

    @Test
    void statusOfEveryPool() throws Exception {
        String status = post("pim-invoice-query/getThreadPoolInfo", "{}", 1).path("result").asText();
        // The status text is the failure message, so a mismatch shows what came back.
        assertTrue(status.startsWith("{CustomExecutorL1Status:[active:") && status.contains(",ScheduledThreadPoolStatus:["), status);
    }
}
