/*
 * Shows image statuses in a two-column grid, picking the recent list or the saved list by the
 * string from FilesData.getRecentOrSaved(). In recent mode onCreateView builds the grid once from
 * FilesData.getWhatsAppFilesImages(). In saved mode recyclerSave builds it from
 * FilesData.getSavedFilesImages() and runs again from onResume. Both paths store the grid view and
 * its adapter in static fields of RecyclerInstances, and both fall back to the emptyData layout
 * when their list is empty.
 */
package com.lanbenix.statusdownload.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbenix.statusdownload.R;
import com.lanbenix.statusdownload.adapters.RecyclerAdapter;
import com.lanbenix.statusdownload.adapters.RecyclerInstances;
import com.lanbenix.statusdownload.data.FilesData;

/**
 * Implementing RecyclerAdapter.EmptyScreen lets the saved-mode adapter switch this fragment to the
 * empty layout through setEmptyScreen.
 */
public class ImageFragment extends Fragment implements RecyclerAdapter.EmptyScreen{

    /**
     * Inflated root view, kept so recyclerSave and emptyScreen can find child views after
     * onCreateView returns.
     */
    View v;
    ConstraintLayout emptyConstraint;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.st_video_image_fragment, container, false);
        emptyConstraint = v.findViewById(R.id.emptyData);
        // Only the exact string "recent" selects this branch; any other value goes to
        // recyclerSave.
        if(FilesData.getRecentOrSaved().equals("recent")){

        RecyclerInstances.recentImageRecyclerview =v.findViewById(R.id.videoImageRecyclerView);
        RecyclerInstances.recentImageRecyclerview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        RecyclerInstances.recentImageRecyclerview.setLayoutManager(gridLayoutManager);
            // A scrape runs only when the cached list is empty, so a recreated fragment reuses
            // images already gathered. The list is checked again afterwards, so a scrape that
            // finds nothing still ends on the empty layout.
            if(FilesData.getWhatsAppFilesImages().isEmpty()){
                FilesData.scrapeWhatsAppFiles();
            }
            if (FilesData.getWhatsAppFilesImages().isEmpty()) {
                emptyScreen();
            } else {
                RecyclerInstances.recentImageAdapter = new RecyclerAdapter(FilesData.getWhatsAppFilesImages(), getContext(), 'i');
                RecyclerInstances.recentImageRecyclerview.setAdapter(RecyclerInstances.recentImageAdapter);
            }
        }else {
            recyclerSave();

}
        return v;
    }

    /**
     * Binds the grid to the saved images, scraping only when the cached saved list is empty. Each
     * call builds a new adapter over the current list and replaces the view and adapter held in
     * RecyclerInstances.
     */
    private void recyclerSave(){
        RecyclerInstances.savedImageRecyclerview =v.findViewById(R.id.videoImageRecyclerView);
        RecyclerInstances.savedImageRecyclerview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        RecyclerInstances.savedImageRecyclerview.setLayoutManager(gridLayoutManager);
        if(FilesData.getSavedFilesImages().isEmpty()){
            FilesData.scrapeSavedFiles();
        }
        if (FilesData.getSavedFilesImages().isEmpty()) {
            emptyScreen();
        } else {
            RecyclerInstances.savedImageAdapter = new RecyclerAdapter(FilesData.getSavedFilesImages(), getContext(), 'i');
            ((RecyclerAdapter) RecyclerInstances.savedImageAdapter).setOnClickListener(this);
            // Both visibilities are reset because an earlier call, or the adapter through
            // setEmptyScreen, may have hidden the grid and shown the empty layout.
            RecyclerInstances.savedImageRecyclerview.setVisibility(View.VISIBLE);
            emptyConstraint.setVisibility(View.GONE);
            RecyclerInstances.savedImageRecyclerview.setAdapter(RecyclerInstances.savedImageAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saved mode rebuilds the grid on every resume so it reflects the list at that moment; on
        // first start this repeats the build onCreateView just did.
        if(!FilesData.getRecentOrSaved().equals("recent")){
            recyclerSave();
        }
    }

    /**
     * Looks the grid up again from v, so it works in either mode without the mode-specific
     * RecyclerInstances field.
     */
    private void emptyScreen(){
        v.findViewById(R.id.videoImageRecyclerView).setVisibility(View.GONE);
        emptyConstraint.setVisibility(View.VISIBLE);
    }

    /**
     * Called by RecyclerAdapter, which gets this fragment as its listener only in recyclerSave.
     */
    @Override
    public void setEmptyScreen() {
        emptyScreen();
    }
}
