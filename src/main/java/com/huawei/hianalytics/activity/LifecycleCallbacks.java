/*
 * Listens to activity lifecycle callbacks to detect foreground and background changes and to
 * schedule automatic screen events. A resume marks the app as in the foreground and cancels any
 * pending background check. After a background period it also records a resume time in
 * SessionTimer, and when autoCollect is on it schedules a screen enter in ActivityStatManager. A
 * pause schedules a 500 ms check that declares the app backgrounded only if no resume came in
 * between, and a 200 ms screen exit. The intent action of the first activity created or started is
 * stored once.
 */
package com.huawei.hianalytics.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static LifecycleCallbacks instance;

    /**
     * True from the first resume until a background check passes; a resume that finds it false
     * counts as a return from the background.
     */
    private boolean isForeground = false;

    /**
     * The background check needs both this and isForeground to be true when it runs.
     */
    private boolean isPaused = true;

    private Handler handler = new Handler();

    /**
     * The single pending background check; each pause replaces it and each resume cancels it.
     */
    private Runnable pendingRunnable;

    private boolean autoCollect = true;

    /**
     * Makes sure the intent action is read only for the first activity created or started.
     */
    private boolean actionEnabled = false;

    public static LifecycleCallbacks getInstance() {
        synchronized (LifecycleCallbacks.class) {
            if (instance == null)
                instance = new LifecycleCallbacks();
        }
        return instance;
    }

    private void handleIntentAction(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null)
            return;
        // An action is stored only when none is stored yet, so later intents do not replace it.
        if (TextUtils.isEmpty(com.huawei.hianalytics.abc.efg.cde.abc.abc.abc().cde().ikl())) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "intent.getAction()");
            com.huawei.hianalytics.abc.efg.cde.abc.abc.abc().cde().ghi(intent.getAction());
        }
    }

    /**
     * Registers the static instance rather than this, so getInstance must have run before init.
     */
    public void init(Application application) {
        if (application != null) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "LifecycleCallbacks is init");
            application.registerActivityLifecycleCallbacks(instance);
        } else {
            com.huawei.hianalytics.abc.efg.efg.abc.def("LifecycleCallbacks", "application is null.");
        }
    }

    public void setAutoCollect(boolean enabled) {
        this.autoCollect = enabled;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!this.actionEnabled) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "onActivityCreated: enabled action");
            this.actionEnabled = true;
            handleIntentAction(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!this.actionEnabled) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "onActivityStarted: enabled action");
            this.actionEnabled = true;
            handleIntentAction(activity);
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "onActivityResumed called.");
        final long time = System.currentTimeMillis();
        this.isPaused = false;
        boolean wasBackground = !this.isForeground;
        this.isForeground = true;
        // Cancelling here means a pause followed by a resume within 500 ms never records a pause
        // time.
        if (this.pendingRunnable != null)
            this.handler.removeCallbacks(this.pendingRunnable);
        long resumeTime = System.currentTimeMillis();
        if (wasBackground) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "foreground. Resume time: " + resumeTime);
            SessionTimer.getInstance().recordResumeTime(resumeTime);
        } else {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "still foreground.");
        }
        // Session times are still recorded above when automatic collection is off; only the screen
        // events are skipped.
        if (!this.autoCollect) {
            com.huawei.hianalytics.abc.efg.efg.abc.cde("LifecycleCallbacks", "auto collect is closed");
            return;
        }
        String name = activity.getClass().getCanonicalName();
        Bundle bundle = new Bundle();
        ActivityStatManager.getInstance().delayScreenEnter(activity, name, bundle, time);
    }

    @Override
    public void onActivityPaused(final Activity context) {
        com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "onActivityPaused called.");
        this.isPaused = true;
        if (this.pendingRunnable != null)
            this.handler.removeCallbacks(this.pendingRunnable);
        final long time = System.currentTimeMillis();
        // The app counts as backgrounded only if no activity resumes within 500 ms
        this.pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: a pause at t and the next resume at t+700; at t+500 the app is marked
                // as in the background and t is recorded as the pause time, so that later resume
                // records a resume time.
                if (LifecycleCallbacks.this.isForeground && LifecycleCallbacks.this.isPaused) {
                    LifecycleCallbacks.this.isForeground = false;
                    com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "Background. Pause time: " + time);
                    SessionTimer.getInstance().recordPauseTime(time);
                    // Which follow-up call runs depends on autoCollect; when it is off the log
                    // states that reporting stops.
                    if (LifecycleCallbacks.this.autoCollect) {
                        com.huawei.hms.analytics.bcd.abc().efg("_openness_config_tag");
                    } else {
                        com.huawei.hianalytics.abc.ijk.abc.abc().bcd();
                        com.huawei.hianalytics.abc.efg.efg.abc.cde("LifecycleCallbacks", "analytics collect is closed,stop report");
                    }
                } else {
                    com.huawei.hianalytics.abc.efg.efg.abc.bcd("LifecycleCallbacks", "still foreground");
                }
            }
        };
        // The background check is posted even when autoCollect is off, so session timing keeps
        // working either way.
        this.handler.postDelayed(this.pendingRunnable, 500L);
        if (!this.autoCollect) {
            com.huawei.hianalytics.abc.efg.efg.abc.cde("LifecycleCallbacks", "auto collect is closed");
            return;
        }
        ActivityStatManager.getInstance().delayScreenExit(context, time);
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
