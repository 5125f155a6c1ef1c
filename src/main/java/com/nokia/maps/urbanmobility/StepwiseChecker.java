/*
 * Runs a series of application-context checks one at a time. checkNext starts the next pending
 * check, or calls onComplete once none remain. A passed check posts the following checkNext
 * through MainThreadRunner, and a failed one posts onFailure and stops the series. Callers start
 * it with one checkNext call.
 */
package com.nokia.maps.urbanmobility;

import com.nokia.maps.ApplicationContextImpl;
import com.nokia.maps.MainThreadRunner;

import java.util.Stack;

public abstract class StepwiseChecker implements ApplicationContextImpl.CheckListener {
    private Stack<Integer> pendingChecks;

    // Checks are popped from a stack, so they run from the last array entry to the first.
    public StepwiseChecker(int[] checks) {
        pendingChecks = new Stack<Integer>();
        for(int check : checks) {
            pendingChecks.push(check);
        }
    }

    public void checkNext() {
        // With an empty checks array, the first call goes straight to onComplete.
        if(pendingChecks.isEmpty()) {
            onComplete();
        } else {
            ApplicationContextImpl.getInstance().check( pendingChecks.pop(), StepwiseChecker.this);
        }
    }

    protected abstract void onComplete();

    protected abstract void onFailure();

    @Override
    public void onCheckPassed() {
        // The next step is handed to MainThreadRunner.post rather than run inside the callback.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                checkNext();
            }
        });
    }

    @Override
    public void onCheckFailed() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                onFailure();
            }
        });
    }
}
