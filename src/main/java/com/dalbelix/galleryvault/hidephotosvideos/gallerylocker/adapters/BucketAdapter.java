/*
 * Shows a list of buckets: each row has a square thumbnail that Glide loads from the bucket's
 * path, plus the bucket's name and its count. The list is held by reference. A click reports the
 * clicked position, together with the whole list, to the callback set through setListener, which
 * must be set before the first click.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lock.callback.ItemsCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.Bucket;

import java.util.ArrayList;

public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {

    /**
     * Shared with the caller, not copied; getItemCount reads its size on each call, so changes
     * show once the adapter is notified.
     */
    private ArrayList<Bucket> buckets;
    private Context context;
    private ItemsCallback clickListener;
    private int thumbnailSize;

    public BucketAdapter(Context context, ArrayList<Bucket> buckets,  boolean isVideo) {
        this.buckets = buckets;
        this.context = context;
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 225.75
        // px becomes 225.
        thumbnailSize = (int) context.getResources().getDimension(R.dimen._150sdp);
    }


    @Override
    public int getItemCount() {
        return buckets.size();
    }

    public void setListener(ItemsCallback listener1) {
        clickListener = listener1;

    }


    @Override
    public void onBindViewHolder(BucketViewHolder holder, final int position) {
        // override makes Glide decode at a thumbnailSize square rather than at the view's size,
        // and centerCrop then fills that square by cropping whatever overflows on the longer side.
        RequestBuilder<Drawable> draw=Glide.with(context)
                .load(buckets.get(position).getPath())
                .override(thumbnailSize, thumbnailSize)
                .centerCrop();
        draw.into(holder.image);
        holder.name.setText(buckets.get(position).getName());
        holder.count.setText(String.valueOf(buckets.get(position).getCount()));

    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_row_item, parent, false);

        return new BucketViewHolder(v);
    }

    class BucketViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, count;
        BucketViewHolder(View itemView) {
            super(itemView);
            image =  itemView.findViewById(R.id.bucketImage);
            name = itemView.findViewById(R.id.bucketName);
            count = itemView.findViewById(R.id.bucketCount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // getAdapterPosition is read at click time, so this listener, set once per
                   // holder, reports the row the holder shows now, even after recycling; it is
                   // NO_POSITION, -1, when the holder is bound to no item.
                   clickListener.onBucketClicked(getAdapterPosition(), buckets);
                }
            });

        }
    }
}
