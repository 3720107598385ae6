/*
 * Shows up to two images, one above and one below, each in its own scroll view with a white spacer
 * of a given height. Scroll listeners store each view's offset in fields that the save methods
 * later read. When OK is pressed, each half's visible area is captured, cropped by that offset and
 * saved as a PNG. Saving goes to Pictures below Android Q and through MediaStore under DCIM from Q
 * on, and both paths are then passed to the host through CropImagesCallback. The order of calls is
 * newInstance to store the arguments, then onCreate to read them, then onCreateView to build the
 * views and listeners.
 */
package com.draviza.fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.CropImagesCallback;
import com.draviza.imagestitchingapp.R;
import com.draviza.imagestitchingapp.databinding.FragmentScrollCroppingBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScrollCroppingFragment extends Fragment {
    FragmentScrollCroppingBinding binding;

    /**
     * Scroll offsets in pixels, written by the scroll listeners and read when saving; both are 0
     * until the user scrolls.
     */
    int scrolledHeightUpperImage;
    int scrolledHeightLowerImage;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    /**
     * Height given to both white spacers, and also the threshold that decides whether the upper
     * capture is cropped; it is 0 when no arguments are set.
     */
    private int defaultHeight;
    static final String appDirectoryName = "ImageStitchingScreenShots";
    /**
     * Stays null unless the host context implements CropImagesCallback.
     */
    private CropImagesCallback callback;

    public ScrollCroppingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CropImagesCallback) {
            callback = (CropImagesCallback) context;
        }
    }

    /**
     * The two paths and the height go into the arguments bundle, so they survive recreation. A
     * null path hides that half of the screen.
     */
    public static ScrollCroppingFragment newInstance(String param1, String param2, int param3) {
        ScrollCroppingFragment fragment = new ScrollCroppingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // Without arguments, both paths stay null and the height stays 0, so both halves are
        // hidden.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            defaultHeight = getArguments().getInt(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentScrollCroppingBinding.inflate(inflater, container, false);
        setUpperView();
        setLowerView();
        // The upper half is saved before the lower half. Each save returns null when its image is
        // absent, the crop is empty, or the write fails.
        binding.okFab.setOnClickListener(view -> {
            String upper = saveUpperCroppedPicture();
            String lower = saveLowerCroppedPicture();
            // Succeeds if either half saved. For example, an upper path with a null lower path
            // still calls AdjustedPictures with null as the second argument.
            if ((upper != null && mParam1 != null) || ((lower != null && mParam2 != null)))
                callback.AdjustedPictures(upper, lower);
            else callback.exceptionCase("Height can't be 0");

        });
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host menu must contain add_more, because findItem is used directly; the item is
        // hidden while this screen is shown.
        menu.findItem(R.id.add_more).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    private String saveLowerCroppedPicture() {
        // Names are timestamps to the second, so the upper and lower saves differ only by their
        // suffix.
        String fileName2 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "Lower";
        if (mParam2 == null) return null;
        binding.lowerScrollView.setDrawingCacheEnabled(true);
        binding.lowerScrollView.buildDrawingCache();
        // The capture has the scroll view's size, so it holds only the rows visible at the current
        // scroll. It is copied before the drawing cache is turned off below.
        Bitmap bm = Bitmap.createBitmap(binding.lowerScrollView.getDrawingCache());
        Bitmap CroppedBitmap = null;
        // The capture is cropped when the visible window runs past the image's bottom, or when the
        // image is shorter than the capture. For example, with an image of 800 rows, a view of 600
        // and a scroll of 300, 900 is greater than 800, so the capture is cropped.
        if (scrolledHeightLowerImage + binding.lowerScrollView.getHeight() > binding.imagePreview1.getHeight() || binding.imagePreview1.getHeight() < bm.getHeight())
            CroppedBitmap = getCroppedLowerBitMap(bm);
        else CroppedBitmap = bm;

        binding.lowerScrollView.setDrawingCacheEnabled(false);
        File savedFile;
        if (CroppedBitmap != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                savedFile = saveBitmapBelowQ(CroppedBitmap, fileName2);
            } else {
                savedFile = saveBitmapAboveQ(CroppedBitmap, requireContext(), appDirectoryName, fileName2);
            }
            return savedFile != null ? savedFile.getAbsolutePath() : null;
        } else return null;
    }

    /**
     * Keeps the top rows of the capture, as many as the image still has below the scroll offset.
     * For example, an image of 800 rows scrolled by 300 keeps rows 0 to 499. A result of zero or
     * less gives null, and the caller then returns no path.
     */
    private Bitmap getCroppedLowerBitMap(Bitmap bm) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = 1;
        bm.setDensity(Bitmap.DENSITY_NONE);
        int desiredHeight = 0;
        if (binding.imagePreview1.getHeight() < bm.getHeight()) {
            // Reached only when the image is shorter than the capture, so a scroll past its end
            // leaves no image rows.
            if (scrolledHeightLowerImage > binding.imagePreview1.getHeight()) {
                desiredHeight = 0;
            } else if (scrolledHeightLowerImage <= 0) {
                desiredHeight = binding.imagePreview1.getHeight();
            } else {
                desiredHeight = binding.imagePreview1.getHeight() - scrolledHeightLowerImage;
            }
        } else {
            // Reached only when the scroll plus the view height exceeds the image height, so image
            // minus scroll is below the capture height and the crop fits inside the bitmap.
            desiredHeight = binding.imagePreview1.getHeight() - scrolledHeightLowerImage;
        }
        if (desiredHeight > 0) {
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), desiredHeight);
        } else {
            return null;
        }
    }

    private String saveUpperCroppedPicture() {
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "upper";
        if (mParam1 == null) return null;
        binding.upperScrollView.setDrawingCacheEnabled(true);
        binding.upperScrollView.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(binding.upperScrollView.getDrawingCache());
        Bitmap CroppedBitmap = null;
        // Once the scroll reaches the spacer height, the whole capture is kept uncropped.
        if (scrolledHeightUpperImage >= defaultHeight)
            CroppedBitmap = bm;
        else
            CroppedBitmap = getCroppedUpperBitMap(bm);

        binding.upperScrollView.setDrawingCacheEnabled(false);
        File savedFile;
        if (CroppedBitmap != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                savedFile = saveBitmapBelowQ(CroppedBitmap, fileName);
            } else {
                savedFile = saveBitmapAboveQ(CroppedBitmap, requireContext(), appDirectoryName, fileName);
            }
            return savedFile != null ? savedFile.getAbsolutePath() : null;
        } else return null;
    }

    // keeps the bottom part of the upper image, sized by how far it was scrolled
    private Bitmap getCroppedUpperBitMap(Bitmap bm) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = 1;
        bm.setDensity(Bitmap.DENSITY_NONE);
        // The spacer height minus the capture height is subtracted from the scroll. For example,
        // with a spacer of 1500, a capture of 1000 and a scroll of 750, the remainder is 500 and
        // the scrolled height is 250.
        int heightRemaining = defaultHeight - bm.getHeight();
        // Kept local, so a second OK without a new scroll crops the same rows.
        int scrolledHeight = scrolledHeightUpperImage - heightRemaining;
        int desiredHeight = 0;
        int startPoint = 0;
        // Example: a scroll of 250 on a 1000-high bitmap gives 25, so 250 rows are kept starting
        // at row 750.
        float percentageHeight = scrolledHeight * 100f / bm.getHeight();

        desiredHeight = (int) (bm.getHeight() * percentageHeight / 100.0f);
        // Start row plus desired height comes to the bitmap height, apart from float rounding, so
        // the crop ends at the bottom row.
        startPoint = (int) (bm.getHeight() * (100.0f - percentageHeight) / 100.0f);

        // The caller only gets here when the scroll is below the spacer height, so the scrolled
        // height stays under the bitmap height. A scrolled height of zero or less gives null.
        if (desiredHeight > 0) {
            return Bitmap.createBitmap(bm, 0, startPoint, bm.getWidth(), desiredHeight);
        } else {
            return null;
        }
    }

    /**
     * Decodes the whole upper image at full size. The spacer takes the image's width and the given
     * height and is tinted white, and each scroll updates the stored upper offset.
     */
    private void setUpperView() {
        if (mParam1 != null) {
            File imgFile = new File(mParam1);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
            // As in the lower view, an image that can't be decoded is reported.
            if (bm == null) {
                // The views are still set up afterwards, with a null bitmap, so the preview shows
                // blank.
                callback.exceptionCase("Can't crop right now");
            }
            if (bm != null)
                binding.temp1.setLayoutParams(new LinearLayout.LayoutParams(
                        bm.getWidth(), defaultHeight));
            binding.temp1.setColorFilter(Color.WHITE);
            // This layout is only prepared when a path was given; otherwise both views are removed
            // from the layout.
            binding.imagePreview.setImageBitmap(bm);
            binding.upperScrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener)
                            (view, scrollX, scrollY, oldScrollX, oldScrollY) -> scrolledHeightUpperImage = scrollY);
            binding.imagePreview.getParent().requestChildFocus(binding.imagePreview, binding.imagePreview);
        } else {
            binding.imagePreview.setVisibility(View.GONE);
            binding.temp1.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the upper setup, with the lower preview, the lower spacer and the lower scroll
     * offset.
     */
    private void setLowerView() {
        if (mParam2 != null) {
            File imgFile = new File(mParam2);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
            if (bm == null) {
                callback.exceptionCase("Can't crop right now");
            }
            if (bm != null)
                binding.temp2.setLayoutParams(new LinearLayout.LayoutParams(
                        bm.getWidth(), defaultHeight));
            binding.lowerScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> scrolledHeightLowerImage = scrollY);
            binding.temp2.setColorFilter(Color.WHITE);
            binding.imagePreview1.setImageBitmap(bm);

        } else {
            binding.imagePreview1.setVisibility(View.GONE);
            binding.temp2.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the folder under Pictures if it is missing, compresses the bitmap to PNG into
     * memory, then writes the bytes to the file. Any exception shows a toast and gives null.
     */
    private File saveBitmapBelowQ(Bitmap mBitmap, String fileName) {
        File savedFile;
        File folder = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appDirectoryName);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File imageFile = new File(folder, fileName + ".jpg");
        try {
            // If the file already exists this returns false, and the stream below overwrites it.
            imageFile.createNewFile();

            ByteArrayOutputStream bytes =
                    new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    bytes);
            byte[] bitmapdata = bytes.toByteArray();
            FileOutputStream fos = new
                    FileOutputStream(imageFile);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
            savedFile = imageFile;
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            savedFile = null;
        }
        return savedFile;
    }

    /**
     * Inserts a MediaStore image entry under DCIM in the given folder, streams the PNG into it,
     * and then resolves a file path for the entry through getPath. Any exception shows a toast and
     * gives null.
     */
    public File saveBitmapAboveQ(Bitmap mBitmap, Context applicationContext, String dir, String fileName) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = applicationContext.getContentResolver();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + dir);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream = resolver.openOutputStream(uri);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return new File(getPath(uri));
        } catch (Exception e) {
            Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }

    }


    /**
     * Reads the DATA column of the entry's first row, and returns null when the query gives no
     * cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }
}
