/*
 * Binds the main folder list: each card shows a folder's name, file count and icon, the first
 * three positions get fixed labels and icons, and verified folders are drawn dimmed with a lock
 * badge. Clicks go to the ViewsCallback set through setListener, which must be set before the
 * first click. A card click sends the folder name and the verified flag. The more icon sends the
 * position, the whole list, and the icon and card views of that row.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.callback.ViewsCallback;
import app.lock.model.AccountInfo;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * Held by reference, so the callback receives the same list that backs the rows.
     */
    private ArrayList<AccountInfo> folders;
    private Context context;
    private ViewsCallback listener;

    public FolderAdapter(ArrayList<AccountInfo> folders, Context context) {
        this.folders = folders;
        this.context = context;

    }
    public void setListener(ViewsCallback listener1)
    {
        listener=listener1;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {

        // The folder name is also the value passed on click.
        holder.name.setText(folders.get(position).getFolderName());
        holder.count.setText(folders.get(position).getFileCount());
        // the first three folders get fixed names and icons; the others the folder icon, also on a
        // holder recycled from one of the first three
        holder.folderImage.setImageResource(R.drawable.new_folder);
        if (position==0){
            holder.folderImage.setImageResource(R.drawable.pictures_image);
            // These overwrite the text set above. The click handler still passes getFolderName, not the
            // fixed name.
            holder.name.setText("My Pictures");
        }
        if (position==1){
            holder.folderImage.setImageResource(R.drawable.video_image);
            holder.name.setText("My Videos");
        }
        if (position==2){
            holder.folderImage.setImageResource(R.drawable.document_image);
            holder.name.setText("My Documents");
        }

        // Both branches set all three properties because holders are recycled; without the else, a
        // non-verified folder could keep the dimmed look of a verified folder shown earlier in the
        // same holder.
        if (folders.get(position).isVerified()){
            holder.imageContainer.setBackgroundColor(context.getResources().getColor(R.color.dimFolder));
            holder.folderImage.setAlpha(0.5f);
            holder.lockImage.setVisibility(View.VISIBLE);

        }
        else{
            holder.imageContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.folderImage.setAlpha(1.0f);
            holder.lockImage.setVisibility(View.GONE);
        }
       // A new listener is set on each bind and captures position as it was at bind time, not as
       // it is when the card is clicked.
       holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFolderClicked(folders.get(position).getFolderName(),
                                             folders.get(position).isVerified());
            }
        });

        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position together with the list it indexes, plus this row's
                // icon and card views.
                listener.onFolderMenuClicked(position, folders, holder.moreIcon, holder.card);
            }
        });

    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's own size attributes apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_activity_list, parent, false);
       FolderViewHolder holder= new FolderViewHolder(v);
       return holder;
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView name, count;
        RelativeLayout moreIcon,imageContainer;
        ImageView folderImage,lockImage;
        CardView card;
        FolderViewHolder(View itemView) {
            super(itemView);
            name =  itemView.findViewById(R.id.folder_name);
            count = itemView.findViewById(R.id.items_count);
            moreIcon = itemView.findViewById(R.id.more_dialogue_icon);
            imageContainer=itemView.findViewById(R.id.imageRel);
            folderImage=itemView.findViewById(R.id.folder_image);
            lockImage=itemView.findViewById(R.id.folderLockImg);
            card=itemView.findViewById(R.id.item_card);

        }
    }
}
