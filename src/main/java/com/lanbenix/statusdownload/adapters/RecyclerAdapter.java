/*
 * Fills a grid from a list of image or video files, loading each thumbnail with Glide. Each row's
 * button saves the file in recent mode and deletes it otherwise. A save copies the file into the
 * saved folder, rescans the saved lists and notifies the matching saved adapter from
 * RecyclerInstances. A delete removes the file from disk, then from the list the adapter was
 * given, which is the caller's own list, not a copy.
 */
package com.lanbenix.statusdownload.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbenix.statusdownload.R;
import com.lanbenix.statusdownload.data.FilesData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * Called once a delete leaves the list empty; it must be set through setOnClickListener before
     * that can happen.
     */
    public interface EmptyScreen {
        void setEmptyScreen();
    }

    private final ArrayList<File> files;
    private final Context context;
    /**
     * 'i' makes save refresh the saved image adapter; any other value refreshes the saved video
     * adapter.
     */
    private final char imageOrVideo;
    private EmptyScreen emptyScreen;

    public RecyclerAdapter(ArrayList<File> files, Context context, char imageOrVideo) {
        this.files = files;
        this.context = context;
        this.imageOrVideo = imageOrVideo;
    }

    public void setOnClickListener(EmptyScreen emptyScreen) {
        this.emptyScreen = emptyScreen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.st_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = files.get(position);
        Glide.with(context).load(file).into(holder.thumbnail);
        // The mode is read at bind time and matched exactly against "recent"; any other value
        // gives the delete action.
        boolean recent = FilesData.getRecentOrSaved().equals("recent");
        holder.button.setText(recent ? R.string.save : R.string.delete);
        holder.button.setOnClickListener(view -> {
            if (recent) {
                save(file);
            } else {
                // The position is read at click time, not bind time, because earlier deletions
                // shift rows; it is NO_POSITION while an update is pending.
                delete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void save(File file) {
        File folder = FilesData.getSavedFolder();
        // The result of mkdirs is ignored; if the folder cannot be made, the copy throws and a
        // toast shows the error.
        folder.mkdirs();
        try {
            // REPLACE_EXISTING lets saving the same name twice overwrite the earlier copy instead
            // of failing.
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Rescanning refills the saved lists in place, so the saved adapter sharing them needs a
        // full data-set change.
        FilesData.scrapeSavedFiles();
        RecyclerView.Adapter saved = imageOrVideo == 'i' ? RecyclerInstances.savedImageAdapter : RecyclerInstances.savedVideoAdapter;
        // The saved adapter stays null until that grid has been created.
        if (saved != null) {
            saved.notifyDataSetChanged();
        }
    }

    private void delete(int position) {
        // The file must be deleted from disk first; if that fails, the list and grid stay
        // unchanged.
        if (position == RecyclerView.NO_POSITION || !files.get(position).delete()) {
            return;
        }
        files.remove(position);
        // For example, removing row 0 of 3 leaves 2 rows, and the old rows 1 and 2 move up.
        notifyItemRemoved(position);
        if (files.isEmpty()) {
            emptyScreen.setEmptyScreen();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final Button button;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            button = itemView.findViewById(R.id.itemButton);
        }
    }
}
