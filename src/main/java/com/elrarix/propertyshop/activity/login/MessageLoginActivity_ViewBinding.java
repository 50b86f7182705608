/*
 * Fills MessageLoginActivity's eleven view fields from its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the root and delegates to the
 * two-argument constructor. That constructor resolves each id with Utils.findRequiredViewAsType,
 * so every view must be present and of the stated class or binding fails with an exception. unbind
 * clears the same fields, and a binding can be unbound only once.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class MessageLoginActivity_ViewBinding implements Unbinder {
    private MessageLoginActivity target;

    public MessageLoginActivity_ViewBinding(MessageLoginActivity target) {
        // The decor view covers the whole window, so any id in the activity's content can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public MessageLoginActivity_ViewBinding(MessageLoginActivity target, View source) {
        // The target is kept so unbind can later reach the same activity's fields.
        this.target = target;

        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
        // The quoted string is only used to name the field in the error message when a view is
        // missing or mistyped.
        target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
        target.btn_passwordLogin = Utils.findRequiredViewAsType(source, R.id.btn_passwordLogin, "field 'btn_passwordLogin'", Button.class);
        target.btn_changeMobile = Utils.findRequiredViewAsType(source, R.id.btn_changeMobile, "field 'btn_changeMobile'", Button.class);
        target.btn_xieYi = Utils.findRequiredViewAsType(source, R.id.btn_xieYi, "field 'btn_xieYi'", Button.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
        // The three icon fields are bound as ImageView, so the layout must use ImageView or a
        // subclass for these ids.
        target.img_weiXin = Utils.findRequiredViewAsType(source, R.id.img_weiXin, "field 'img_weiXin'", ImageView.class);
        target.img_weiBo = Utils.findRequiredViewAsType(source, R.id.img_weiBo, "field 'img_weiBo'", ImageView.class);
        target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field before clearing turns a repeated
        // unbind into an IllegalStateException rather than a silent second pass.
        MessageLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the eleven fields drops the activity's references to its views; any later access
        // to them will find null.
        target.edt_mobile = null;
        target.edt_code = null;
        target.btn_getCode = null;
        target.btn_passwordLogin = null;
        target.btn_changeMobile = null;
        target.btn_xieYi = null;
        target.btn_login = null;
        target.btn_register = null;
        target.img_weiXin = null;
        target.img_weiBo = null;
        target.img_qq = null;
    }
}
