/*
 * Keeps one shared pool of five non-negative counters, indexed 0 to 4, and reports a weighted sum
 * of the first few. getInstance creates the pool on its first call. acquire and release change one
 * counter and ignore indexes outside 0..4, while weightedSum and scaledSum read them. Counter has
 * no locking of its own, so every read and write of a counter goes through synchronized(this) on
 * the pool.
 */
package com.nordatix.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 五个计数器组成的单例计数池
 */
public class CounterPool {

    /**
     * Never goes below 0, because decrement does nothing at 0.
     */
    private static class Counter {
        private int count = 0;

        public Counter() {
        }

        public void increment() {
            count++;
        }

        public void decrement() {
            if (count > 0) {
                count--;
            }
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Lazily created on first use; getInstance is synchronized, so two threads get the same pool.
     */
    private static CounterPool instance = null;
    /**
     * Raw list of exactly five Counter objects, filled in the constructor; the index is the retry
     * number, so callers cast what get returns.
     */
    private List counters = null;

    private CounterPool() {
        counters = new ArrayList();
        for (int i = 0; i < 5; i++) {
            counters.add(new Counter());
        }
    }

    public static synchronized CounterPool getInstance() {
        if (instance == null) {
            instance = new CounterPool();
        }
        return instance;
    }

    /**
     * 第retry个计数加一，超出范围时忽略
     */
    public void acquire(int retry) {
        if (retry >= 0 && retry < 5) {
            synchronized (this) {
                ((Counter) counters.get(retry)).increment();
            }
        }
    }

    /**
     * 第retry个计数减一（不小于0），超出范围时忽略
     */
    public void release(int retry) {
        if (retry >= 0 && retry < 5) {
            synchronized (this) {
                ((Counter) counters.get(retry)).decrement();
            }
        }
    }

    /**
     * 获得前n个计数的加权和，第i个计数的权重为4-i
     *
     * @return 加权和
     */
    public int weightedSum(int n) {
        int sum = 0;
        // Only n from 1 to 4 is summed and any other n returns 0; index 4 would have weight 0
        // anyway. Example: counts 2 and 1 at indexes 0 and 1 with n=2 give 2*4 + 1*3 = 11.
        if (n > 0 && n < 5) {
            synchronized (this) {
                for (int i = 0; i < n; i++) {
                    sum += ((Counter) counters.get(i)).getCount() * (4 - i);
                }
            }
        }
        return sum;
    }

    /**
     * 加权和放大20倍
     *
     * @return 放大后的计数值
     */
    public int scaledSum(int n) {
        // A weighted sum of 11 gives 220; n outside 1..4 gives 0.
        return weightedSum(n) * 20;
    }

}
