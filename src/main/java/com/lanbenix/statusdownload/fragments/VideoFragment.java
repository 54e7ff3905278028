/*
 * Shows video statuses in a two-column grid; it mirrors the image screen but reads the video
 * lists. FilesData.getRecentOrSaved() picks the mode. Recent mode builds the grid once in
 * onCreateView from FilesData.getWhatsAppFilesVideos(). Saved mode builds it in recyclerSave from
 * FilesData.getSavedFilesVideos() and rebuilds it on each onResume. The grid view and its adapter
 * go into static RecyclerInstances fields. An empty list swaps the grid for the emptyData layout.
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
 * The EmptyScreen callback lets the saved-video adapter hide the grid once it has no items to
 * show.
 */
public class VideoFragment extends Fragment implements RecyclerAdapter.EmptyScreen {

    /**
     * Root view from onCreateView; recyclerSave and emptyScreen depend on it being set before they
     * run.
     */
    View v;
    ConstraintLayout emptyConstraint;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.st_video_image_fragment, container, false);
        emptyConstraint = v.findViewById(R.id.emptyData);
        // Any value other than exactly "recent" is treated as saved mode.
        if(FilesData.getRecentOrSaved().equals("recent")) {

            RecyclerInstances.recentVideoRecyclerview = v.findViewById(R.id.videoImageRecyclerView);
            RecyclerInstances.recentVideoRecyclerview.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            RecyclerInstances.recentVideoRecyclerview.setLayoutManager(gridLayoutManager);
            // Videos are scraped only when none are cached yet, and the second check handles a
            // scrape that still yields nothing.
            if (FilesData.getWhatsAppFilesVideos().isEmpty()) {
                FilesData.scrapeWhatsAppFiles();
            }
            if (FilesData.getWhatsAppFilesVideos().isEmpty()) {
                emptyScreen();
            } else {
                RecyclerInstances.recentVideoAdapter = new RecyclerAdapter(FilesData.getWhatsAppFilesVideos(), getContext(), 'v');
                RecyclerInstances.recentVideoRecyclerview.setAdapter(RecyclerInstances.recentVideoAdapter);
            }
        }else {
            recyclerSave();
        }

        return v;
    }

    /**
     * Rebuilds the saved-video grid from scratch, so it is safe to call on every resume. Scraping
     * runs only when the saved list is empty; otherwise the cached list is wrapped in a fresh
     * adapter. The adapter gets this fragment as its empty-screen listener.
     */
    private void recyclerSave(){
        RecyclerInstances.savedVideoRecyclerview =v.findViewById(R.id.videoImageRecyclerView);
        RecyclerInstances.savedVideoRecyclerview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        RecyclerInstances.savedVideoRecyclerview.setLayoutManager(gridLayoutManager);
        if(FilesData.getSavedFilesVideos().isEmpty()){
            FilesData.scrapeSavedFiles();
        }
        if (FilesData.getSavedFilesVideos().isEmpty()) {
            emptyScreen();
        } else {
            RecyclerInstances.savedVideoAdapter = new RecyclerAdapter(FilesData.getSavedFilesVideos(), getContext(), 'v');
            ((RecyclerAdapter) RecyclerInstances.savedVideoAdapter).setOnClickListener(this);
            // Restores the grid and hides the empty layout, undoing any earlier switch to the
            // empty state before the new adapter is attached.
            RecyclerInstances.savedVideoRecyclerview.setVisibility(View.VISIBLE);
            emptyConstraint.setVisibility(View.GONE);
            RecyclerInstances.savedVideoRecyclerview.setAdapter(RecyclerInstances.savedVideoAdapter);
        }
    }
    /**
     * Public here, unlike the image screen, but it still relies on v and emptyConstraint being set
     * by onCreateView.
     */
    public void emptyScreen(){
        v.findViewById(R.id.videoImageRecyclerView).setVisibility(View.GONE);
        emptyConstraint.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for RecyclerAdapter; it is wired up only on the saved path.
     */
    @Override
    public void setEmptyScreen() {
        emptyScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only saved mode refreshes on resume; the recent grid keeps the adapter made at creation.
        if(!FilesData.getRecentOrSaved().equals("recent")){
            recyclerSave();
        }
    }
}
