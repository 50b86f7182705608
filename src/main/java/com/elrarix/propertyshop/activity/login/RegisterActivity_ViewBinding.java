/*
 * Binds RegisterActivity's seven @BindView fields to views found by id and clears them again on
 * unbind. Utils.findRequiredViewAsType throws when a view is missing or of the wrong type, naming
 * the field in its message.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.btn_getYZM = Utils.findRequiredViewAsType(source, R.id.btn_getYZM, "field 'btn_getYZM'", Button.class);
    target.btn_xieYi = Utils.findRequiredViewAsType(source, R.id.btn_xieYi, "field 'btn_xieYi'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.checkbox_select = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'checkbox_select'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile = null;
    target.edt_code = null;
    target.btn_getYZM = null;
    target.btn_xieYi = null;
    target.btn_ok = null;
    target.btn_login = null;
    target.checkbox_select = null;
  }
}
