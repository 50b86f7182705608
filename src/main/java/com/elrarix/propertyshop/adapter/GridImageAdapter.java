/*
 * Shows picked media as a grid of thumbnails, followed by an add cell while fewer than selectMax
 * items are picked. The item count and view type both derive from the list size: the cell at index
 * list.size() is the add cell, and every cell before it is a picked item. Tapping the add cell
 * calls the host's onAddPicClick, and the corner delete icon removes its item from the list in
 * place. Item click and long-click go to optional listeners with the position read at tap time.
 * Binding picks a file path per item (cropped, compressed or original) and loads it with Glide, or
 * shows a placeholder for audio.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.listener.OnItemLongClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    private final LayoutInflater mInflater;
    /**
     * View types returned by getItemViewType; both use the item_image layout and differ only in
     * how onBindViewHolder fills it.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on picked items; once the list holds this many, the add cell disappears.
     */
    private int selectMax = 1;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private final onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Removes the item and notifies the grid, ignoring NO_POSITION and out-of-range values; remove
     * below changes the list without notifying.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Rebinds the rows after the removed one so their positions shift down by one.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the given list object without copying it, so later changes by either side show up
        // in both.
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // Never returns null: a null list yields a new empty list that is not tied to the adapter.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        if (this.list != null && position < this.list.size()) {
            this.list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 items give 4 cells, the last being the add cell; 9 items give 9
        // cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = mInflater.inflate(R.layout.item_image, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 点击图标的布局  上面有一个删除图标的布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }

    }

    /**
     * 判断是否显示添加图标
     */
    private boolean isShowAddItem(int position) {
        // True only for the slot just after the last item; with a full list that slot does not
        // exist.
        int size = list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //  加号
        if (getItemViewType(position) == TYPE_CAMERA) {  //TYPE_CAMERA =1
            // The add cell reuses the item layout with the add icon and a delete icon set
            // INVISIBLE, which keeps its space.
            holder.mImg.setImageResource(R.mipmap.add_picture_icon);
            //添加图标的点击事件
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {  //TYPE_PICTURE =2   添加成功后显示布局
            holder.mIvDel.setVisibility(View.VISIBLE);
            //右上角删除图标的布局的点击事件
            holder.mIvDel.setOnClickListener(view -> {
                // The position is read at tap time because the position given to onBindViewHolder
                // goes stale once earlier rows are removed.
                int index = holder.getAbsoluteAdapterPosition();

                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });

            // Path order: a cropped, uncompressed item uses the crop path; any compressed item
            // uses the compress path; otherwise the original path.
            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCut() && media.isCompressed()) {
                // 裁剪过也压缩过,不用考虑原图
                path = media.getCompressPath();
            } else if (!media.isCut() && media.isCompressed()) {
                // 压缩过
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // File size in whole kilobytes, so 153600 bytes logs 150k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }

            // 图片
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The duration label shows for video types and for audio; audio gets the audio icon,
            // and everything else gets the video icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // A content path is parsed into a Uri only for an untouched original; crop and
                // compress paths are passed to Glide as plain strings.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // These listeners are attached only if they were set before binding; setting one
                // later reaches existing rows only when they are bound again.
                holder.itemView.setOnClickListener(view -> {
                    int index = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(view, index);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int index = holder.getAbsoluteAdapterPosition();

                    mItemLongClickListener.onItemLongClick(holder, index, v);
                    return true;
                });
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

}
