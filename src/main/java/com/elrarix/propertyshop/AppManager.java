/*
 * Keeps one shared stack of open activities so they can all be closed together. Callers push an
 * activity with addActivity and drop it with removeActivity once it is destroyed.
 * finishAllActivity finishes every entry still held and then empties the stack.
 */
package com.elrarix.propertyshop;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理应用中打开的Activity
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除已销毁的Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
