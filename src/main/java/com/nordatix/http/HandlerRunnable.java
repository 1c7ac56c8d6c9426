/*
 * Runnable whose run call is handed straight to its owning Task's process method.
 */
package com.nordatix.http;

class HandlerRunnable implements Runnable {
    final Task owner;
    HandlerRunnable(Task owner) {
        this.owner = owner;
    }
    public void run() {
        owner.process();
    }
}
