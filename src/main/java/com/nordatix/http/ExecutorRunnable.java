/*
 * Runnable whose run call is handed straight to its owning Task's process method.
 */
package com.nordatix.http;

class ExecutorRunnable implements Runnable {
    final Task owner;
    ExecutorRunnable(Task owner) {
        this.owner = owner;
    }
    public void run() {
        owner.process();
    }
}
