package com.draviza.imagestitchingapp;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;

import belrovan.ui.ConfirmImageAdapter;

/**
 * Runs on the confirm screen's executor: takes the picked paths from the "list" extra, then on the
 * main thread shows them in the list and hides the loading view.
 */
public final class ConfirmLoadTask implements Runnable {
    public final ConfirmActivity activity;

    public ConfirmLoadTask(ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Null when the extra is absent; that value is handed to the adapter unchanged.
        activity.selectedImages = activity.getIntent().getStringArrayListExtra("list");
        // Views are touched only inside the posted block, on the main thread.
        activity.handler.post(() -> {
            activity.adapter = new ConfirmImageAdapter(activity.selectedImages, activity);
            DragDropSwipeRecyclerView list = activity.binding.recyclerView;
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(activity.adapter);
            // The loading view is hidden only after the adapter is attached.
            activity.binding.frameLayout.setVisibility(View.GONE);
        });
    }
}
