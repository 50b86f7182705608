/*
 * Binds the eight address-form views of EditAddressActivity from a root view, by default the
 * window's decor view, and nulls them on unbind. Each lookup throws if its id is missing under the
 * root or the view has another type.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.kyleduo.switchbutton.SwitchButton;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    // rel_area and tv_area are separate ids, a RelativeLayout and a TextView, bound independently.
    target.rel_area = Utils.findRequiredViewAsType(source, R.id.rel_area, "field 'rel_area'", RelativeLayout.class);
    target.edt_detailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detailAddress, "field 'edt_detailAddress'", EditText.class);
    target.lin_mobileNote = Utils.findRequiredViewAsType(source, R.id.lin_mobileNote, "field 'lin_mobileNote'", LinearLayout.class);
    target.btn_OK = Utils.findRequiredViewAsType(source, R.id.btn_OK, "field 'btn_OK'", Button.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // SwitchButton is a library class, so the layout must use that class and not the platform
    // Switch, or the type check throws.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_mobile = null;
    target.rel_area = null;
    target.edt_detailAddress = null;
    target.lin_mobileNote = null;
    target.btn_OK = null;
    target.tv_area = null;
    target.switchButton = null;
  }
}
