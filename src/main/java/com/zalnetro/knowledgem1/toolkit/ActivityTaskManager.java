/*
 * Keeps one process-wide list of open activities, added and removed by the callers, so screens can
 * be finished by class.
 */
package com.zalnetro.knowledgem1.toolkit;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面列表
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();
    /**
     * Holds strong references. An activity stays listed until removeActivity is called, so
     * skipping that call keeps it in memory.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes a single occurrence, so an activity added twice needs two removes.
        activities.remove(activity);
    }

    public int size() {
        return activities.size();
    }

    /** Finishes every open screen of that class. */
    public void closeActivity(Class<?> cls) {
        // Iterates over a copy because finishing may lead to removeActivity while the loop runs.
        for (Activity a : new ArrayList<>(activities)) {
            // Exact class match: subclasses of cls are not finished.
            if (a.getClass() == cls) {
                a.finish();
            }
        }
    }

    /** Finishes every open screen except those of that class. */
    public void closeAllActivityExceptOne(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            // Exact class match here too, so subclasses of cls are finished along with everything
            // else.
            if (a.getClass() != cls) {
                a.finish();
            }
        }
    }
}
