/*
 * Builds one ViewPager page per file item. Each page shows a preview through Glide, with a fixed
 * document icon for one item type and a play badge for another. A tap on the image or the badge
 * reports the page position to the PositionCallback. The pager creates and removes pages through
 * instantiateItem and destroyItem, and the page view itself is the key object the pager keeps.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.lock.callback.PositionCallback;
import app.lock.model.FileDetails;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;

import java.util.ArrayList;

/**
 * Pager of previews. The fileType field marks the item type ("other" or "video") and the filePath
 * field is the image source Glide loads.
 */
public class SlidingImagesAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<FileDetails> items;

    /**
     * Refer to the views of the page built most recently; each instantiateItem call reassigns both
     * before using them.
     */
    private ImageView videoPlayIcon,fullImage;
    private LayoutInflater inflater;
    private PositionCallback listener;
    private int thumbnailSize;


    public SlidingImagesAdapter(Context context, ArrayList<FileDetails> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // A pixel size truncated to int, used only for the icon loaded for "other" items.
        thumbnailSize=(int)context.getResources().getDimension(R.dimen._80sdp);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View viewLayout = inflater.inflate(R.layout.slidingimages_layout, container,false);
        if (viewLayout!=null){
             fullImage =viewLayout.findViewById(R.id.fullImage);
            videoPlayIcon=viewLayout.findViewById(R.id.video_play);

        }

        RequestBuilder<Drawable> draw;
           // items of type "other" show the document icon instead of their content
           if (items.get(position).getFileType().equals("other")){
               draw=Glide.with(context)
                       .load(R.drawable.document_image)
                       .override(thumbnailSize,thumbnailSize)
                       .placeholder(R.drawable.document_image);
           }
           else{
               // No override here, so Glide sizes the decode to the target view; the document icon
               // shows until the load completes.
               draw=Glide.with(context)
                       .load(items.get(position).getFilePath())
                       .placeholder(R.drawable.document_image);
           }

        draw.into(fullImage);

        // Visibility is set in both branches, and bringToFront keeps the badge drawn above the
        // image.
        if (items.get(position).getFileType().equals("video")){

            videoPlayIcon.setVisibility(View.VISIBLE);
            videoPlayIcon.bringToFront();

        }else{
            videoPlayIcon.setVisibility(View.GONE);
        }

        // The image and the badge both report the same position, captured when the page was built.
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositionSelected(position);
            }
        });
        videoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositionSelected(position);
            }
        });

        // add the view to the ViewPager
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Nothing is saved, and restoreState above ignores whatever it is given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page's key, so a page matches its key
        // only when the two are the same view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // remove the page's view from the container
        container.removeView((View) object);
    }

    /**
     * Must be set before a page is tapped, since both click handlers call listener directly.
     */
    public void setListener(PositionCallback listener1 ){
        listener=listener1;
    }
}
