/*
 * Keeps its own copy of the picture list, draws each picture through the ImagePicker singleton's
 * image loader, and reports taps to one optional listener with the picture's index or -1 for the
 * add cell. Callers read the current list with getImages and replace it with setImages, which
 * redraws the whole grid.
 */
package com.zalnetro.knowledgem1.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetro.knowledgem1.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：显示选中的图片，不足 max 张时末尾多一个添加格（点击位置为 -1）
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final int maxImgCount;
    /**
     * Replaced rather than changed by setImages; the constructor fills it at once.
     */
    private ArrayList<ImageItem> mImages = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    /**
     * The context must be an Activity, because onBindViewHolder casts it for the image loader.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setImages(List<ImageItem> images) {
        // The copy means later changes to the caller's list show only after another setImages
        // call.
        mImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns the adapter's own list, so changes made through it are not redrawn until the
        // adapter is notified or setImages is called.
        return mImages;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With max 9, three pictures give 4 cells, the last being the add cell; nine pictures give
        // 9 cells and no add cell.
        return mImages.size() < maxImgCount ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // 100 dp in pixels, truncated by the cast: density 2.0 gives 200, density 1.5 gives 150.
        int side = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageView image = (ImageView) holder.itemView;
        // Fixed per bind, so each click listener reports the position this view was bound for.
        final int clickPosition;
        if (position < mImages.size()) {
            clickPosition = position;
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mImages.get(position).path, image, 0, 0);
        } else {
            // -1 marks the add cell, which is the last cell whenever it is present.
            clickPosition = -1;
            image.setImageResource(R.drawable.image_add);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
