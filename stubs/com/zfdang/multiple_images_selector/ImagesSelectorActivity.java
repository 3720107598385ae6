/* Stand-in for multiple-images-selector (com.zfdang, not served): see the class comment. */
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Stand-in for ImagesSelectorActivity of multiple-images-selector (com.zfdang): lists the device's
 * images from the MediaStore, newest first, leaving out those of at most "selector_min_image_size"
 * bytes; the user taps up to "selector_max_image_number" of them and confirms, and the picked paths
 * come back, in the order picked, in "selector_results" with RESULT_OK. The callers send
 * "selector_show_camera" false: this stand-in offers no camera.
 */
public class ImagesSelectorActivity extends AppCompatActivity {
    private static final String SELECTOR_MAX_IMAGE_NUMBER = "selector_max_image_number";
    private static final String SELECTOR_MIN_IMAGE_SIZE = "selector_min_image_size";
    private static final String SELECTOR_RESULTS = "selector_results";

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxImageNumber;
    private Button doneButton;
    private GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the count and size extras are read in this stub. The library's initial selection
        // list is ignored, so the list of picks always starts empty and earlier picks are not
        // shown as picked again.
        maxImageNumber = getIntent().getIntExtra(SELECTOR_MAX_IMAGE_NUMBER, 9);
        int minImageSize = getIntent().getIntExtra(SELECTOR_MIN_IMAGE_SIZE, 50000);
        loadImages(minImageSize);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(SELECTOR_RESULTS, selected);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageGridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDoneButton();
    }

    private void loadImages(int minImageSize) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            while (cursor.moveToNext()) {
                if (cursor.getLong(sizeColumn) > minImageSize) {
                    images.add(cursor.getString(pathColumn));
                }
            }
        }
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxImageNumber) {
            Toast.makeText(this, "You can pick at most " + maxImageNumber + " images", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setEnabled(!selected.isEmpty());
        doneButton.setText("Done (" + selected.size() + "/" + maxImageNumber + ")");
    }

    private final class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView tile = (ImageView) convertView;
            if (tile == null) {
                tile = new ImageView(ImagesSelectorActivity.this);
                int side = parent.getWidth() / 3;
                tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        side > 0 ? side : 300));
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tile.setPadding(8, 8, 8, 8);
            }
            String path = images.get(position);
            boolean picked = selected.contains(path);
            // A picked image is dimmed on a coloured frame.
            tile.setBackgroundColor(picked ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            tile.setAlpha(picked ? 0.6f : 1f);
            Glide.with(ImagesSelectorActivity.this).load(path).centerCrop().into(tile);
            return tile;
        }
    }
}
