/*
 * Holds one lazily created instance: getInstance builds it on the first call and returns the same
 * object afterwards, and exit delegates to AppManager.
 */
package com.elrarix.propertyshop.application;

import com.elrarix.propertyshop.AppManager;

/**
 * 退出应用：结束AppManager中保存的所有Activity
 */
public class ExitApplication {
    private static ExitApplication instance;

    private ExitApplication() {
    }

    public static ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void exit() {
        AppManager.getInstance().finishAllActivity();
    }
}
