/*
 * Binds the real-name form's four EditText and two Button views to NameCheckActivity's fields by
 * id, and nulls all six on unbind.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class NameCheckActivity_ViewBinding implements Unbinder {
  private NameCheckActivity target;

  public NameCheckActivity_ViewBinding(NameCheckActivity target) {
    // With only the activity given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public NameCheckActivity_ViewBinding(NameCheckActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_idCard = Utils.findRequiredViewAsType(source, R.id.edt_idCard, "field 'edt_idCard'", EditText.class);
    target.edt_yzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edt_yzm'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    NameCheckActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_idCard = null;
    target.edt_yzm = null;
    target.edt_mobile = null;
    target.btn_getCode = null;
    target.btn_ok = null;
  }
}
