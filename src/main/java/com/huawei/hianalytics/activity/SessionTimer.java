/*
 * Lazily created singleton that forwards session start, end, pause and resume timestamps, each
 * through a different method of the object from abc.abc(), all under the _openness_config_tag key.
 */
package com.huawei.hianalytics.activity;

public class SessionTimer {
    static SessionTimer instance;

    /**
     * The null check is repeated inside the synchronized createInstance, so concurrent first calls
     * still create only one instance.
     */
    public static SessionTimer getInstance() {
        if (instance == null)
            createInstance();
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null)
            instance = new SessionTimer();
    }

    public void saveStartTime(long startTime) {
        com.huawei.hianalytics.abc.efg.hij.abc.abc().def("_openness_config_tag", startTime);
    }

    public void saveEndTime(long endTime) {
        com.huawei.hianalytics.abc.efg.hij.abc.abc().efg("_openness_config_tag", endTime);
    }

    public void recordPauseTime(long pauseTime) {
        com.huawei.hianalytics.abc.efg.hij.abc.abc().bcd("_openness_config_tag", pauseTime);
    }

    public void recordResumeTime(long resumeTime) {
        com.huawei.hianalytics.abc.efg.hij.abc.abc().cde("_openness_config_tag", resumeTime);
    }
}
