/*
 * Binds the fourteen widgets of BackActivity's layout to its fields, and clears them again later.
 * Each constructor looks up every view id under a root view and casts the view to the field's
 * type. The one-argument form uses the activity window's decor view as that root. unbind may run
 * only once: it drops the target reference first, so a second call finds it null and throws.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class BackActivity_ViewBinding implements Unbinder {
  private BackActivity target;

  /**
   * Because the decor view is the root, every id is searched across the whole window, so the
   * activity's content view must already be set when this runs.
   */
  public BackActivity_ViewBinding(BackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackActivity_ViewBinding(BackActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, makes the lookup throw
    // with the quoted field name in the message instead of leaving the field null.
    target.lin_error = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'lin_error'", LinearLayout.class);
    target.lin_suggest = Utils.findRequiredViewAsType(source, R.id.lin_suggest, "field 'lin_suggest'", LinearLayout.class);
    target.lin_backText = Utils.findRequiredViewAsType(source, R.id.lin_backText, "field 'lin_backText'", LinearLayout.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    target.img_suggest = Utils.findRequiredViewAsType(source, R.id.img_suggest, "field 'img_suggest'", ImageView.class);
    target.img_backText = Utils.findRequiredViewAsType(source, R.id.img_backText, "field 'img_backText'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    target.tv_backText = Utils.findRequiredViewAsType(source, R.id.tv_backText, "field 'tv_backText'", TextView.class);
    target.edt_context = Utils.findRequiredViewAsType(source, R.id.edt_context, "field 'edt_context'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.lin_yuyin = Utils.findRequiredViewAsType(source, R.id.lin_yuyin, "field 'lin_yuyin'", LinearLayout.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the fields below can
    // still be nulled after the binder has let go of the activity.
    BackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer references these views once unbind has run.
    target.lin_error = null;
    target.lin_suggest = null;
    target.lin_backText = null;
    target.img_error = null;
    target.img_suggest = null;
    target.img_backText = null;
    target.tv_error = null;
    target.tv_suggest = null;
    target.tv_backText = null;
    target.edt_context = null;
    target.tv_number = null;
    target.lin_yuyin = null;
    target.edt_mobile = null;
    target.btn_commit = null;
  }
}
