/*
 * Binds RechargeBalanceActivity's amount field and its two pay buttons from the layout, and unbind
 * clears them. The one-argument constructor searches the window's decor view, while the
 * two-argument form takes any root view. Once unbound, the binding cannot be reused.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class RechargeBalanceActivity_ViewBinding implements Unbinder {
    private RechargeBalanceActivity target;

    public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view's type differs, so
        // layout edits must keep these ids and types.
        target.edt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edt_money'", EditText.class);
        target.btn_zhiFuBao = Utils.findRequiredViewAsType(source, R.id.btn_zhiFuBao, "field 'btn_zhiFuBao'", Button.class);
        target.btn_wx = Utils.findRequiredViewAsType(source, R.id.btn_wx, "field 'btn_wx'", Button.class);
    }

    @Override
    public void unbind() {
        RechargeBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first so that a repeat unbind throws instead of clearing the fields
        // again.
        this.target = null;

        target.edt_money = null;
        target.btn_zhiFuBao = null;
        // After this the activity's view fields are null, so click handling that reads edt_money
        // must not run past unbind.
        target.btn_wx = null;
    }
}
