/*
 * Holds five static executors shared across the JVM. It exposes submit methods for the two custom
 * pools and a one-line status string for each of the five. All pools are created when the class
 * loads, and none is shut down in this class. FIXED, CACHED and SCHEDULED have no submit method
 * here, so only their status is reachable through this class.
 */
package com.calnelor.phoenix.pim.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pools of the pim service: L1 runs the invoice sync work, L2 the replies to the origins.
 */
public class ThreadPoolManager {

    /**
     * Sizes every pool here except CACHED and the single-threaded SCHEDULED. For example, on 4
     * processors L1 and L2 each keep 4 core threads and grow to at most 8.
     */
    private static final int CORES = Runtime.getRuntime().availableProcessors();

    /**
     * ThreadPoolExecutor adds threads beyond the core count only once its queue is full, so with 4
     * cores L1 runs 4 threads until 10000 tasks wait. Only then does it grow to 8 threads. Past
     * that point CallerRunsPolicy runs the task on the submitting thread, which slows the producer
     * rather than dropping work. Idle threads above the core count end after 60 seconds.
     */
    private static final ThreadPoolExecutor CUSTOM_L1 = new ThreadPoolExecutor(CORES, CORES * 2, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10000), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Same sizing and overflow behaviour as L1, but a separate pool, so a backlog in one does not
     * fill the other's queue.
     */
    private static final ThreadPoolExecutor CUSTOM_L2 = new ThreadPoolExecutor(CORES, CORES * 2, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10000), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Executors.newFixedThreadPool returns a ThreadPoolExecutor with an unbounded queue, which is
     * why the cast in getFixedExecutorStatus succeeds.
     */
    private static final ExecutorService FIXED = Executors.newFixedThreadPool(CORES);

    private static final ExecutorService CACHED = Executors.newCachedThreadPool();

    /**
     * newScheduledThreadPool returns a ScheduledThreadPoolExecutor, a ThreadPoolExecutor subclass,
     * so the cast in getScheduledExecutorStatus is valid.
     */
    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(1);

    private ThreadPoolManager() {
    }

    public static Future<Boolean> submitCustomL1(Callable<Boolean> task) {
        return CUSTOM_L1.submit(task);
    }

    public static Future<Boolean> submitCustomL2(Callable<Boolean> task) {
        return CUSTOM_L2.submit(task);
    }

    public static String getCustomExecutorL1Status() {
        return status(CUSTOM_L1);
    }

    public static String getCustomExecutorL2Status() {
        return status(CUSTOM_L2);
    }

    public static String getFixedExecutorStatus() {
        return status((ThreadPoolExecutor) FIXED);
    }

    public static String getCachedExecutorStatus() {
        return status((ThreadPoolExecutor) CACHED);
    }

    public static String getScheduledExecutorStatus() {
        return status((ThreadPoolExecutor) SCHEDULED);
    }

    /**
     * Renders a snapshot such as "[active:2,pool:4,queue:0,completed:10,total:12]".
     * ThreadPoolExecutor documents these counts as approximate while tasks are running, so the
     * five numbers need not add up exactly.
     */
    private static String status(ThreadPoolExecutor executor) {
        return "[active:" + executor.getActiveCount() + ",pool:" + executor.getPoolSize() + ",queue:" + executor.getQueue().size()
                + ",completed:" + executor.getCompletedTaskCount() + ",total:" + executor.getTaskCount() + "]";
    }
}
