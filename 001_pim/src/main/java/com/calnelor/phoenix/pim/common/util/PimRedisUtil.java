package com.calnelor.phoenix.pim.common.util;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

/**
 * Distributed locks in Redis: a key set only when absent, with an expiry, released only by the
 * holder of its value.
 */
@Component
public class PimRedisUtil {

    private static final DefaultRedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Lock key of one invoice.
     */
    public String getInvoiceLockKey(String invoiceCode, String invoiceNo) {
        return "pimInvoiceLock" + invoiceCode + "_" + invoiceNo;
    }

    /**
     * Tries to take the lock, retrying the given number of times with a pause between tries.
     *
     * @param expireTime expiry of the lock in milliseconds
     * @param waitTime   pause between tries in milliseconds
     */
    public boolean tryGetDistributedLock(String lockKey, String lockValue, int expireTime, int retryTimes, long waitTime) {
        for (int i = 0; i <= retryTimes; i++) {
            if (Boolean.TRUE.equals(stringRedisTemplate.opsForValue().setIfAbsent(lockKey, lockValue, expireTime, TimeUnit.MILLISECONDS))) {
                return true;
            }
            if (i < retryTimes) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return false;
    }

    public boolean releaseDistributedLock(String lockKey, String lockValue) {
        Long released = stringRedisTemplate.execute(RELEASE, Collections.singletonList(lockKey), lockValue);
        return released != null && released > 0;
    }
}
