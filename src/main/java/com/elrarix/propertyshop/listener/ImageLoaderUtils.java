/*
 * Decides whether an image load may start for a Context by checking that any Activity behind it,
 * directly or as a wrapper's base, is neither finishing nor destroyed.
 */
package com.elrarix.propertyshop.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * 校验图片加载请求的context是否有效
     */
    public static  boolean assertValidRequest( Context context ) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; a wrapper whose base is another wrapper
            // falls through to true.
            if (cw.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) cw.getBaseContext());
            }
        }
        return true;
    }

    private static  boolean isDestroy(Activity mActivity) {

        if (mActivity == null) {
            return true;
        } else return mActivity.isFinishing() || mActivity.isDestroyed();

    }
}
