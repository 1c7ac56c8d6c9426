package com.nordatix.http;

/**
 * A unit of work run by HandlerRunnable or ExecutorRunnable.
 */
interface Task {
    /**
     * The interface is package-private, so only classes in com.nordatix.http can implement it.
     */
    void process();
}
