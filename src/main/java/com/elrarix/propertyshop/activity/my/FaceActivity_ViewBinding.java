/*
 * Binds FaceActivity's photo view, name and mobile inputs, and its select and submit buttons,
 * looked up under a root view that defaults to the window's decor view. These are the fields
 * FaceActivity reads in initView, onClick and onActivityResult, and unbind nulls them again.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class FaceActivity_ViewBinding implements Unbinder {
  private FaceActivity target;

  public FaceActivity_ViewBinding(FaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceActivity_ViewBinding(FaceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named type.
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'img_face'", ImageView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    FaceActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_face = null;
    target.edt_name = null;
    target.edt_mobile = null;
    target.btn_select = null;
    target.btn_submit = null;
  }
}
