/*
 * Fills ForgetActivity's six view fields from its layout and later clears them. The one-argument
 * constructor passes the window's decor view as the search root to the two-argument constructor,
 * which resolves each id with Utils.findRequiredViewAsType. unbind nulls the same six fields and
 * may run only once per binding.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    /**
     * The whole window's decor view is the root that every id is searched under.
     */
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup must find a view of the stated class. The quoted string names the field in the
     * exception raised when the view is absent or of another type.
     */
    public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
        this.target = target;

        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
        // The field name and the id differ here: btn_getYZM is filled from R.id.btn_getCode.
        target.btn_getYZM = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getYZM'", Button.class);
        target.edt_newPassword = Utils.findRequiredViewAsType(source, R.id.edt_newPassword, "field 'edt_newPassword'", EditText.class);
        target.edt_newTwoPassword = Utils.findRequiredViewAsType(source, R.id.edt_newTwoPassword, "field 'edt_newTwoPassword'", EditText.class);
        target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is nulled first, so a second unbind call hits
        // the null check and throws instead of clearing again.
        ForgetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_mobile = null;
        target.edt_code = null;
        target.btn_getYZM = null;
        target.edt_newPassword = null;
        target.edt_newTwoPassword = null;
        target.btn_check = null;
    }
}
