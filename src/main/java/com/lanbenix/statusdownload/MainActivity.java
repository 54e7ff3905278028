/*
 * Switches a two-pane screen between recent and saved statuses. The image fragment and video
 * fragment sit in separate containers, and both are replaced by new instances whenever the mode
 * changes.
 */
package com.lanbenix.statusdownload;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanbenix.statusdownload.data.FilesData;
import com.lanbenix.statusdownload.fragments.ImageFragment;
import com.lanbenix.statusdownload.fragments.VideoFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.recentButton).setOnClickListener(view -> show("recent"));
        findViewById(R.id.savedButton).setOnClickListener(view -> show("saved"));
        // FilesData's static mode outlives the activity, so a recreated activity reopens the last
        // tab; it starts as "recent".
        show(FilesData.getRecentOrSaved());
    }

    private void show(String recentOrSaved) {
        // The mode is stored before the fragments are created, because adapters read it when they
        // bind rows.
        FilesData.setRecentOrSaved(recentOrSaved);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.imageContainer, new ImageFragment())
                .replace(R.id.videoContainer, new VideoFragment())
                .commit();
    }
}
