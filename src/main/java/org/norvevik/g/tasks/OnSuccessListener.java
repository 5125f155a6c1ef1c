/*
 * Callback given the result of a task that succeeded.
 */
package org.norvevik.g.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
