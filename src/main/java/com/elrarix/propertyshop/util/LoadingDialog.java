/*
 * Shows and hides a non-cancelable progress spinner. ShowLoadingDialog builds a separate
 * SweetAlertDialog on the stored context and keeps a reference to it, and removeDialog dismisses
 * that kept instance, so removeDialog must follow a ShowLoadingDialog call.
 */
package com.elrarix.propertyshop.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class LoadingDialog extends SweetAlertDialog {

    private Context mContext;
    private SweetAlertDialog loadingDialog;

    public LoadingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public Dialog ShowLoadingDialog(String title) {
        loadingDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText(title);
        // Back presses and outside taps cannot close it, so it stays on screen until it is
        // dismissed in code.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public void removeDialog() {
        // Only IllegalArgumentException is caught, such as when the dialog's window is no longer
        // attached.
        try {
            loadingDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
