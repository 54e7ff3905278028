/*
 * Static slots for the four grids and their adapters (recent and saved, image and video), letting
 * one list reach another, as RecyclerAdapter.save does. Each is null until assigned.
 */
package com.lanbenix.statusdownload.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerInstances {

    public static RecyclerView recentImageRecyclerview;
    public static RecyclerView recentVideoRecyclerview;
    public static RecyclerView savedImageRecyclerview;
    public static RecyclerView savedVideoRecyclerview;

    public static RecyclerView.Adapter recentImageAdapter;
    public static RecyclerView.Adapter recentVideoAdapter;
    public static RecyclerView.Adapter savedImageAdapter;
    public static RecyclerView.Adapter savedVideoAdapter;
}
