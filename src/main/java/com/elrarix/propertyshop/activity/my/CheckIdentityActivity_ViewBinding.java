/*
 * Binds CheckIdentityActivity's phone field, code field and three buttons by id under a root view,
 * defaulting to the window's decor view, and clears all five in unbind. An absent or differently
 * typed view makes the constructor throw, naming the field. Calling unbind a second time throws,
 * because the first call nulls the target.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class CheckIdentityActivity_ViewBinding implements Unbinder {
  private CheckIdentityActivity target;

  public CheckIdentityActivity_ViewBinding(CheckIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckIdentityActivity_ViewBinding(CheckIdentityActivity target, View source) {
    this.target = target;

    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    target.btn_noCode = Utils.findRequiredViewAsType(source, R.id.btn_noCode, "field 'btn_noCode'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been dropped.
    CheckIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile = null;
    target.edt_code = null;
    target.btn_getCode = null;
    target.btn_noCode = null;
    target.btn_next = null;
  }
}
