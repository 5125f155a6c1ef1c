/*
 * Callback given the finished task, whether it succeeded or failed.
 */
package org.norvevik.g.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
