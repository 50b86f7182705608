// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves here.
// QQ cannot be reached here: every share tells the listener onError with "QQ不可用".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    /**
     * appId and context are ignored here.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("QQ不可用"));
    }
}
