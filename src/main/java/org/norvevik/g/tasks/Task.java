package org.norvevik.g.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The result of a location call. The adapter's calls finish before they return, so a task is
 * created completed, with a result or an exception; each listener added is called on the main
 * thread after the caller's current step, as the platform's tasks call them.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    /**
     * Exactly one of result and exception is set by the factories below, except that
     * forResult(null) leaves both null.
     */
    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public TResult getResult() {
        // Reading the result of a failed task throws, with the task's exception as the cause.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    /** Throws the task's exception when it is an X; any other failure as an unchecked exception. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        // isInstance is false for null, so a successful task falls through to its result.
        if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
        return getResult();
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // Runs only on success. The listener is posted, so it runs after the caller's current step
        // even though the task is already complete.
        if (exception == null) onMainThread(() -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        // The activity is not used; the listener is posted the same way as without one.
        return addOnSuccessListener(listener);
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) onMainThread(() -> listener.onFailure(exception));
        return this;
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    private static void onMainThread(Runnable call) {
        // A new Handler is made on each call; calls posted from one thread run in the order they
        // were posted.
        new Handler(Looper.getMainLooper()).post(call);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Called for success and failure alike; the listener reads the outcome from the task.
        onMainThread(() -> listener.onComplete(this));
        return this;
    }
}
