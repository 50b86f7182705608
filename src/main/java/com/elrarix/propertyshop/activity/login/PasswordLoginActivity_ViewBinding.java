/*
 * Fills PasswordLoginActivity's eleven view fields, including the agreement CheckBox, and clears
 * them again. The single-argument constructor searches from the window's decor view by delegating
 * to the two-argument constructor. Each id is resolved through Utils.findRequiredViewAsType, so a
 * missing view or one of another class stops binding with an exception that names the field.
 * unbind releases the same eleven fields and refuses to run a second time.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    private PasswordLoginActivity target;

    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
        // Using the decor view means ids anywhere in the window's content are reachable.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
        this.target = target;

        // These assignments must finish before PasswordLoginActivity's initView adds listeners and
        // text watchers, because that code uses these fields directly.
        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        target.btn_messageLogin = Utils.findRequiredViewAsType(source, R.id.btn_messageLogin, "field 'btn_messageLogin'", Button.class);
        target.btn_forgetPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgetPassword, "field 'btn_forgetPassword'", Button.class);
        target.btn_xieYi = Utils.findRequiredViewAsType(source, R.id.btn_xieYi, "field 'btn_xieYi'", Button.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
        target.img_weiXin = Utils.findRequiredViewAsType(source, R.id.img_weiXin, "field 'img_weiXin'", ImageView.class);
        target.img_weiBo = Utils.findRequiredViewAsType(source, R.id.img_weiBo, "field 'img_weiBo'", ImageView.class);
        target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
        // checkbox_select is bound as a CheckBox, so the login click can read isChecked on it.
        target.checkbox_select = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'checkbox_select'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field nulled first; a repeated call then finds null
        // and throws "Bindings already cleared."
        PasswordLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields are null, so its listeners and watchers
        // must not touch them once unbind has run.
        target.edt_mobile = null;
        target.edt_password = null;
        target.btn_messageLogin = null;
        target.btn_forgetPassword = null;
        target.btn_xieYi = null;
        target.btn_login = null;
        target.btn_register = null;
        target.img_weiXin = null;
        target.img_weiBo = null;
        target.img_qq = null;
        target.checkbox_select = null;
    }
}
