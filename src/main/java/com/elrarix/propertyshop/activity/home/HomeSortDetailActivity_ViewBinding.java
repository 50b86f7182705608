/*
 * Fills the six view fields of HomeSortDetailActivity from its layout by id, and empties them
 * again in unbind. The one-argument constructor searches the window's decor view, and the other
 * searches any given root. Each lookup is required and typed, so a missing id or a view of the
 * wrong class throws at construction. unbind works once; a second call throws.
 */
package com.elrarix.propertyshop.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSortDetailActivity_ViewBinding implements Unbinder {
  private HomeSortDetailActivity target;

  public HomeSortDetailActivity_ViewBinding(HomeSortDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSortDetailActivity_ViewBinding(HomeSortDetailActivity target, View source) {
    this.target = target;

    target.lin_layout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'lin_layout'", LinearLayout.class);
    target.tv_nameTitle = Utils.findRequiredViewAsType(source, R.id.tv_nameTitle, "field 'tv_nameTitle'", TextView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    // Typed as ClassicsFooter because the activity sets its background color in the Show case.
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSortDetailActivity target = this.target;
    // Nulling target right after this check is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_layout = null;
    target.tv_nameTitle = null;
    target.img_bg = null;
    target.refresh_footer = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
