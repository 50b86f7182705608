/*
 * Binds QuestionActivity's three clickable rows and its RecyclerView from the layout, and unbind
 * clears all four fields. The one-argument constructor searches the window's decor view. The
 * two-argument form lets the caller pick the root view.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    public QuestionActivity_ViewBinding(QuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if its id is missing from the layout or the view has the wrong type, so a
     * layout change that drops a row breaks binding here.
     */
    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        this.target = target;

        target.lin_account = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'lin_account'", LinearLayout.class);
        target.lin_shop = Utils.findRequiredViewAsType(source, R.id.lin_shop, "field 'lin_shop'", LinearLayout.class);
        target.lin_order = Utils.findRequiredViewAsType(source, R.id.lin_order, "field 'lin_order'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The held target is cleared before the fields, so any later unbind call hits the null
        // check and throws.
        this.target = null;

        target.lin_account = null;
        target.lin_shop = null;
        target.lin_order = null;
        // Clearing these drops the binding's references to the views; the activity must not touch
        // them afterwards.
        target.recyclerView = null;
    }
}
