/*
 * Tracks the current screen (an activity) and the pages inside it, and builds $EnterScreen and
 * $ExitScreen bundles. Enter bundles carry the previous and current name, class and id; exit
 * bundles carry the current ones plus a $Duration, which is the exit time minus the enter time.
 * LifecycleCallbacks drives it through delayScreenEnter and delayScreenExit, which post 200 ms
 * checks on a shared Handler guarded by the enterDelayed and exitDelayed flags, so a direct
 * onScreenEnter or onScreenExit inside that window takes the place of the automatic one. Each send
 * first looks up the object registered under _openness_config_tag and sends nothing when it is
 * null.
 */
package com.huawei.hianalytics.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class ActivityStatManager {
    static ActivityStatManager instance = new ActivityStatManager();

    /**
     * Starts as a placeholder with time 0, which onScreenExit treats as no screen entered yet;
     * only sendScreenEnter replaces it.
     */
    private ActivityInfo currentScreen = new ActivityInfo("", "", "", 0L);

    /**
     * Pages of the current screen keyed by name, so entering the same name twice replaces the
     * older entry and its start time; it is emptied whenever a new automatic screen enter is
     * scheduled.
     */
    private Map<String, ActivityInfo> pageMap = new HashMap();

    /**
     * Null means no page is active, which makes sendPageEnter report the current screen as the
     * previous entry.
     */
    private ActivityInfo currentPage = new ActivityInfo("", "", "", 0L);

    /**
     * Set when an automatic screen enter is scheduled and cleared by sendScreenEnter, so any
     * screen send within the 200 ms window makes the pending runnable skip.
     */
    private boolean enterDelayed = false;

    /**
     * Set when an automatic screen exit is scheduled and cleared only at the end of onScreenExit.
     */
    private boolean exitDelayed = false;

    /**
     * Built with the Looper of the thread that initialises the class, so the delayed runnables run
     * on that thread.
     */
    private Handler handler = new Handler();

    public static ActivityStatManager getInstance() {
        return instance;
    }

    /**
     * Fills the bundle with the old currentScreen as previous and screen as current. It makes
     * screen current even when nothing is registered under the tag, so later exits measure their
     * duration from screen's time. Depending on the cde.efg check, the bundle goes out either with
     * 0 and the current wall-clock time, or with the activity, the screen name and the passed
     * time.
     */
    private void sendScreenEnter(Activity activity, final ActivityStatManager.ActivityInfo screen, Bundle bundle, long time) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenEnterSend");
        bundle.putString("$PrevActivityName", this.currentScreen.getName());
        bundle.putString("$PrevActivityClass", this.currentScreen.getClassName());
        bundle.putString("$PrevActivityId", this.currentScreen.getId());
        bundle.putString("$CurActivityName", screen.getName());
        bundle.putString("$CurActivityClass", screen.getClassName());
        bundle.putString("$CurActivityId", screen.getId());
        com.huawei.hianalytics.abc.ijk.cde cde = com.huawei.hms.analytics.bcd.abc().abc("_openness_config_tag");
        if (cde != null) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("ActivityStatManager", "Screen enter event...");
            if (com.huawei.hianalytics.abc.fgh.abc.cde.efg(com.huawei.hianalytics.abc.abc.bcd.ijk()))
                cde.abc(0, "$EnterScreen", bundle, System.currentTimeMillis());
            else
                cde.abc(activity, "$EnterScreen", screen.getName(), bundle, time);
        }
        // Clearing the flag here cancels a still pending delayed enter, which is how a manual
        // onScreenEnter overrides the automatic one.
        this.enterDelayed = false;
        this.currentScreen = screen;
    }

    /**
     * Uses the same bundle layout as a screen enter. currentPage is switched before the lookup, so
     * it changes even when the event cannot be sent.
     */
    private void sendPageEnter(ActivityStatManager.ActivityInfo page, Bundle bundle, long time) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onPageEnterSend");
        // Without a current page, the previous entry is the current screen
        if (this.currentPage == null) {
            bundle.putString("$PrevActivityName", this.currentScreen.getName());
            bundle.putString("$PrevActivityClass", this.currentScreen.getClassName());
            bundle.putString("$PrevActivityId", this.currentScreen.getId());
        } else {
            bundle.putString("$PrevActivityName", this.currentPage.getName());
            bundle.putString("$PrevActivityClass", this.currentPage.getClassName());
            bundle.putString("$PrevActivityId", this.currentPage.getId());
        }
        bundle.putString("$CurActivityName", page.getName());
        bundle.putString("$CurActivityClass", page.getClassName());
        bundle.putString("$CurActivityId", page.getId());
        this.currentPage = page;
        com.huawei.hianalytics.abc.ijk.cde cde = com.huawei.hms.analytics.bcd.abc().abc("_openness_config_tag");
        if (cde != null) {
            com.huawei.hianalytics.abc.efg.efg.abc.bcd("ActivityStatManager", "Page enter event... " + page.getName());
            if (com.huawei.hianalytics.abc.fgh.abc.cde.efg(com.huawei.hianalytics.abc.abc.bcd.ijk()))
                cde.abc(0, "$EnterScreen", bundle, System.currentTimeMillis());
            else
                cde.abc("$EnterScreen", page.getName(), bundle, time);
        } else {
            com.huawei.hianalytics.abc.efg.efg.abc.cde("ActivityStatManager", "Page enter instantImpl not initiated");
        }
    }

    /**
     * Only onScreenExit clears exitDelayed, so a direct onScreenExit call inside the 200 ms window
     * suppresses this one. The runnable passes on the pause time it was given, not the time it
     * runs, so the duration ends at the pause.
     */
    public void delayScreenExit(final Activity context, final long time) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenExitDelayed with time: " + time);
        this.exitDelayed = true;
        // The exit is only sent if no other event cleared the flag within 200 ms
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityStatManager.this.exitDelayed) {
                    com.huawei.hianalytics.abc.efg.efg.abc.bcd("ActivityStatManager", "isExitDelayed = true");
                    ActivityStatManager.this.onScreenExit(context, time);
                }
            }
        }, 200L);
    }

    /**
     * The screen record is built now with the resume time, but currentScreen changes only when the
     * runnable sends it. Example: activity A pauses at t and B resumes at t+100; A's exit runs at
     * t+200 while A is still current, then B's enter runs at t+300 with A as previous.
     */
    public void delayScreenEnter(final Activity context, String name, final Bundle bundle, final long time) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenEnterDelayed with time: " + time);
        String className = context.getClass().getCanonicalName();
        String id = String.valueOf(context.getTaskId());
        final ActivityStatManager.ActivityInfo screen = new ActivityStatManager.ActivityInfo(name, className, id, time);
        this.enterDelayed = true;
        // The enter is only sent if no manual screen event overrode it within 200 ms
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityStatManager.this.enterDelayed) {
                    com.huawei.hianalytics.abc.efg.efg.abc.bcd("ActivityStatManager", "isEnterDelayed = true, no override screen event...");
                    ActivityStatManager.this.sendScreenEnter(context, screen, bundle, time);
                }
            }
        }, 200L);
        // Pages are dropped at once rather than after the delay, so a page entered during the next
        // 200 ms reports the old screen as its previous entry.
        this.pageMap.clear();
        this.currentPage = null;
    }

    /**
     * Sends at once using the given class name instead of the activity's own class, and through
     * sendScreenEnter it also cancels a pending automatic enter.
     */
    public void onScreenEnter(Activity context, String name, String className, Bundle bundle, long time) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenEnter with time: " + time);
        String id = String.valueOf(context.getTaskId());
        final ActivityStatManager.ActivityInfo screen = new ActivityStatManager.ActivityInfo(name, className, id, time);
        sendScreenEnter(context, screen, bundle, time);
    }

    /**
     * Needs a prior onPageEnter for this name with a nonzero time; otherwise it logs and returns
     * without changing state or handing on the callback.
     */
    public void onPageExit(final String pageName, long time, com.huawei.hianalytics.abc.efg.cde.bcd.abc.abc_2 callback) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onPageExit " + pageName + " with time: " + time);
        com.huawei.hianalytics.abc.ijk.cde cde = com.huawei.hms.analytics.bcd.abc().abc("_openness_config_tag");
        if (cde == null)
            return;
        if (this.pageMap.get(pageName) == null || this.pageMap.get(pageName).getTime() == 0L) {
            com.huawei.hianalytics.abc.efg.efg.abc.cde("ActivityStatManager", "onPageExit: onPageEnter should be invoked first.");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("$CurActivityName", this.pageMap.get(pageName).getName());
        bundle.putString("$CurActivityClass", this.pageMap.get(pageName).getClassName());
        bundle.putString("$CurActivityId", this.pageMap.get(pageName).getId());
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onPageExit duration cal: 1. " + time + " 2. " + this.pageMap.get(pageName).getTime());
        // Example: a page entered at 1000 and exited at 4500 gets a $Duration of "3500".
        bundle.putString("$Duration", String.valueOf(time - this.pageMap.get(pageName).getTime()));
        com.huawei.hianalytics.abc.efg.efg.abc.bcd("ActivityStatManager", "onPageExit: send ScreenExit event...");
        if (com.huawei.hianalytics.abc.fgh.abc.cde.efg(com.huawei.hianalytics.abc.abc.bcd.ijk()))
            cde.abc(0, "$ExitScreen", bundle, System.currentTimeMillis());
        else
            cde.bcd("$ExitScreen", pageName, bundle, time);
        // When the current page exits, the most recently entered remaining page becomes current
        if (this.currentPage.getName().equals(pageName)) {
            // The exiting page is still in the map and is skipped by key, so a size above one
            // means another page exists, and only pages with a positive time can be chosen.
            // Example: with A at 1000, B at 2000 and C at 3000 and C current, exiting C makes B
            // current.
            long latestTime = 0L;
            if (this.pageMap.size() > 1) {
                for (Map.Entry<String, ActivityInfo> entry : this.pageMap.entrySet()) {
                    if (!entry.getKey().equals(pageName))
                        if (this.pageMap.get(entry.getKey()).getTime() > latestTime) {
                            latestTime = this.pageMap.get(entry.getKey()).getTime();
                            this.currentPage = this.pageMap.get(entry.getKey());
                        }
                }
            } else {
                this.currentPage = null;
            }
        }
        // Removal comes after the successor search, because the size check counts the exiting
        // entry.
        this.pageMap.remove(pageName);
        com.huawei.hianalytics.abc.efg.cde.bcd.abc.abc(callback);
    }

    /**
     * The page is stored before sending so a later onPageExit can find its start time; pages carry
     * an empty id.
     */
    public void onPageEnter(String name, String className, Bundle bundle, long time, com.huawei.hianalytics.abc.efg.cde.bcd.abc.abc_2 callback) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenEnter with time: " + time);
        ActivityInfo page = new ActivityInfo(name, className, "", time);
        this.pageMap.put(name, page);
        sendPageEnter(page, bundle, time);
        com.huawei.hianalytics.abc.efg.cde.bcd.abc.abc(callback);
    }

    /**
     * Returns the last screen actually sent, which can lag a scheduled automatic enter by up to
     * 200 ms.
     */
    public ActivityInfo getCurrentScreen() {
        return this.currentScreen;
    }

    public void onScreenExit(Activity context, long time) {
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenExit with time: " + time);
        com.huawei.hianalytics.abc.ijk.cde cde = com.huawei.hms.analytics.bcd.abc().abc("_openness_config_tag");
        if (cde == null)
            return;
        // The initial placeholder has time 0, so an exit before any screen enter is refused here.
        if (this.currentScreen == null || this.currentScreen.getTime() == 0L) {
            com.huawei.hianalytics.abc.efg.efg.abc.cde("ActivityStatManager", "onScreenExit: onScreenEnter should be invoked first.");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("$CurActivityName", this.currentScreen.getName());
        bundle.putString("$CurActivityClass", this.currentScreen.getClassName());
        bundle.putString("$CurActivityId", this.currentScreen.getId());
        com.huawei.hianalytics.abc.efg.efg.abc.abc("ActivityStatManager", "onScreenExit duration cal: 1. " + time + " 2. " + this.currentScreen.getTime());
        // Example: a screen entered at 10000 and exited at 13250 yields "3250".
        bundle.putString("$Duration", String.valueOf(time - this.currentScreen.getTime()));
        com.huawei.hianalytics.abc.efg.efg.abc.bcd("ActivityStatManager", "onScreenExit: send ScreenExit event...");
        if (com.huawei.hianalytics.abc.fgh.abc.cde.efg(com.huawei.hianalytics.abc.abc.bcd.ijk()))
            cde.abc(0, "$ExitScreen", bundle, System.currentTimeMillis());
        else
            cde.bcd(context, "$ExitScreen", this.currentScreen.getName(), bundle, time);
        // Reached only after a send; the early returns above leave exitDelayed set.
        this.exitDelayed = false;
    }

    /**
     * Record of one screen or page: display name, class name, id (the task id for screens, empty
     * for pages) and the enter time that exit durations are measured from.
     */
    public static class ActivityInfo {
        String name;

        String className;

        String id;

        long time;

        public ActivityInfo(String name, String className, String id, long time) {
            this.name = name;
            this.className = className;
            this.id = id;
            this.time = time;
        }

        public String getName() {
            return this.name;
        }

        public String getClassName() {
            return this.className;
        }

        public String getId() {
            return this.id;
        }

        public long getTime() {
            return this.time;
        }
    }
}
