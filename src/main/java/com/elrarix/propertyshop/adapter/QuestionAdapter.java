/*
 * Shows questions as an accordion: each row has a tappable title and a panel that can collapse,
 * with a WebView that renders the answer as HTML. Whether a row is open is kept in its DataBean's
 * isChecked flag. Tapping a title flips that row's flag, clears the flag of every other row and
 * redraws all rows, so at most one answer is open at a time. Each bind sets up the row's WebView
 * again and loads the answer only for the open row.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.QuestionBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<QuestionBean.DataBean> mData;

    public QuestionAdapter(Context context, ArrayList<QuestionBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        //1.获得WebSettings
        WebSettings settings = holder.webView.getSettings();

        //不执行js
        settings.setJavaScriptEnabled(false);
        //使用宽视图
        settings.setUseWideViewPort(true);
        //调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        //设置文本的显示比例
        settings.setTextZoom(300);
        //设置支持缩放
        settings.setSupportZoom(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        //阻塞网络图片的加载
        settings.setBlockNetworkImage(true);
        //不允许访问文件
        settings.setAllowFileAccess(false);
        // Also turns off loading from content URLs, alongside the file-access setting above.
        settings.setAllowContentAccess(false);
        //设置支持表单
        settings.setSaveFormData(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);

        //单列显示
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second call replaces the algorithm set just before it, so SINGLE_COLUMN is the one
        // in force.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //覆盖打开
        holder.webView.setWebViewClient(new WebViewClient() {

            // Returning false lets the WebView load a tapped link itself, instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });

        holder.webView.setWebChromeClient(new WebChromeClient());
        //混合内容兼容模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The comparison is strictly greater, so this runs only on levels above Lollipop and
            // not on Lollipop itself.
            holder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //恢复网络图片的加载
        holder.webView.getSettings().setBlockNetworkImage(false);

        QuestionBean.DataBean dataBean = mData.get(position);

        // Only an open row loads HTML. A closed row just hides its panel, and the recycled WebView
        // keeps whatever it held before, out of sight.
        if (dataBean.isChecked) {
            holder.lin_layout.setVisibility(View.VISIBLE);
            // The answer string is loaded as UTF-8 HTML, with no base URL and no history URL.
            holder.webView.loadDataWithBaseURL(null, dataBean.getAnswer(), "text/html", "utf-8",
                    null);
        } else {
            holder.lin_layout.setVisibility(View.GONE);
        }

        holder.tv_title.setText(DataUtil.deleteNull(dataBean.getQuestion()));

        // The listener keeps the position and dataBean of this bind.
        holder.rel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example with rows 0 to 2 and row 1 open: tapping row 1 sets every flag to false
                // and closes it; tapping row 2 sets row 2 to true and rows 0 and 1 to false.
                for (int i = 0; i < mData.size(); i++) {

                    if (position == i) {

                        if (dataBean.isChecked) {

                            mData.get(i).isChecked = false;

                        } else {

                            mData.get(i).isChecked = true;
                        }

                    } else {

                        mData.get(i).isChecked = false;
                    }


                }

                // Redraws everything, because up to two rows change at once: the one that closes
                // and the one that opens.
                notifyDataSetChanged();

            }
        });

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the questions with those in data, keeping each item's isChecked value. data must
     * not be mData itself, because the clear runs first.
     */
    public void refresh(List<QuestionBean.DataBean> data) {

        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the title bar that takes taps and the panel that contains the answer's WebView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_layout;
        TextView tv_title;
        LinearLayout lin_layout;
        WebView webView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            rel_layout = itemView.findViewById(R.id.rel_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            lin_layout = itemView.findViewById(R.id.lin_layout);
            webView = itemView.findViewById(R.id.webView);

        }


    }

}
