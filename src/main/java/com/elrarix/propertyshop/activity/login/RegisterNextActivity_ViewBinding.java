/*
 * Binds RegisterNextActivity's two password fields and confirm button by id from the given view,
 * or from the window's decor view, and clears them on unbind. A missing or wrongly typed view
 * makes binding throw, and calling unbind twice throws IllegalStateException.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class RegisterNextActivity_ViewBinding implements Unbinder {
  private RegisterNextActivity target;

  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNextActivity_ViewBinding(RegisterNextActivity target, View source) {
    this.target = target;

    target.edt_newPassword = Utils.findRequiredViewAsType(source, R.id.edt_newPassword, "field 'edt_newPassword'", EditText.class);
    target.edt_newTwoPassword = Utils.findRequiredViewAsType(source, R.id.edt_newTwoPassword, "field 'edt_newTwoPassword'", EditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterNextActivity target = this.target;
    // target is nulled before the fields so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_newPassword = null;
    target.edt_newTwoPassword = null;
    target.btn_ok = null;
  }
}
