// Stand-in for the library TastyToast (com.sdsmdg.tastytoast), which no registry serves here.
// makeText returns a plain android.widget.Toast with the message; the caller shows it with show().
// The type (e.g. WARNING) is accepted and not drawn.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static final int WARNING = 2;

    /**
     * Unlike TastyToast, nothing is shown until show() is called.
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        return Toast.makeText(context, msg, length);
    }
}
