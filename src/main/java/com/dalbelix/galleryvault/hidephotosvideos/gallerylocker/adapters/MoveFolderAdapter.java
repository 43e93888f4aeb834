/*
 * Lists destination folders for moving files; each row shows a folder's name, count and icon, and
 * the first three positions get fixed labels and icons. The files to move are held only to be
 * handed back. A row click passes the picked position, the folder list and those files to the
 * ListsCallback, which must be set through setListener before any click.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lock.callback.ListsCallback;
import app.lock.model.AccountInfo;
import app.lock.model.FileDetails;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;

import java.util.ArrayList;

public class MoveFolderAdapter extends RecyclerView.Adapter<MoveFolderAdapter.MoveFolderViewHolder> {

    private ArrayList<AccountInfo> folders;
    /**
     * Neither read nor changed here; kept only so the click callback receives the same list the
     * adapter was given.
     */
    private ArrayList<FileDetails> filesToMove;
    private ListsCallback listener;

    public MoveFolderAdapter(ArrayList<AccountInfo> folders, ArrayList<FileDetails> filesToMove, String position, Context context) {
        this.folders = folders;
        this.filesToMove=filesToMove;

    }
    public void setListener(ListsCallback listener1)
    {
        listener=listener1;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(MoveFolderViewHolder holder, final int position) {
        // The folder's own name is set first and replaced only for positions 0 to 2, so for those
        // rows the shown name can differ from the name held in the list the callback receives.
        holder.name.setText(folders.get(position).getFolderName());
        holder.count.setText(folders.get(position).getFileCount());
        // the first three folders get fixed names and icons; the others the folder icon, also on a
        // holder recycled from one of the first three
        holder.image.setImageResource(R.drawable.new_folder);
        if (position==0){
            holder.image.setImageResource(R.drawable.pictures_image);
            holder.name.setText("My Pictures");
        }
        if (position==1){
            holder.image.setImageResource(R.drawable.video_image);
            holder.name.setText("My Videos");
        }
        if (position==2){
            holder.image.setImageResource(R.drawable.document_image);
            holder.name.setText("My Documents");
        }
        // Set on every bind and captures position at bind time; the callback gets that position as
        // an index into folders.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onFolderPicked(position, folders, filesToMove);
            }
        });
    }

    @Override
    public MoveFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.move_folder_adapter, parent, false);
        return new MoveFolderViewHolder(v);
    }

    class MoveFolderViewHolder extends RecyclerView.ViewHolder {
        TextView name, count;
        ImageView image;
        LinearLayout clickLayout;
        MoveFolderViewHolder(View itemView) {
            super(itemView);
           image =  itemView.findViewById(R.id.folder_image_movefolder);
            name = itemView.findViewById(R.id.folder_name_movefolder);
            count = itemView.findViewById(R.id.count_movefolder);
            clickLayout = itemView.findViewById(R.id.clicking_layout_movefolder);

        }
    }
}
