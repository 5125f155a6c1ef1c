/*
 * Callback given the exception of a task that failed.
 */
package org.norvevik.g.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
