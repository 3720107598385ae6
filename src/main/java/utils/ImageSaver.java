/*
 * Writes bitmaps as PNG files, either to app-private directories or to the shared DCIM folder, and
 * records the saved file's path in imagePath for getImagePath. saveBitmap uses direct file writing
 * below Android 10 and MediaStore insertion from Android 10 on, then starts a SingleMediaScanner
 * on the result. getPath maps a content Uri back to a file path through the DATA column.
 */
package utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.draviza.gallary_refresh.SingleMediaScanner;
import com.draviza.imagestitchingapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ImageSaver {
    Context context;
    public String getImagePath() {
        return imagePath;
    }
    String imagePath;
    public ImageSaver(Context context) {
        this.context=context;
    }

    /**
     * The timestamp has one-second resolution, so two saves in the same second to the same
     * directory write the same file name.
     */
    public  boolean  saveImageToHiddenStorage(Bitmap finalBitmap, boolean isTemp) {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
        ContextWrapper contextWrapper = new ContextWrapper(context.getApplicationContext());
        File directory = null;
        if(!isTemp){
           directory = contextWrapper.getDir("imageDir", Context.MODE_PRIVATE);
        }
        else{
            directory = contextWrapper.getDir("temp", Context.MODE_PRIVATE);
        }
        File imageFile = new File(directory, timeStamp +".png");

        FileOutputStream fos = null;
        // Stays true unless opening, compressing or closing the stream throws.
        boolean saved = true;
        try {
            fos = new FileOutputStream(imageFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            saved =false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    saved =false;
                    e.printStackTrace();
                }
            }
        }

        // Set even when the save failed, so callers should check the return value first.
        imagePath = imageFile.getAbsolutePath();
        return saved;
    }


    public File saveBitmap(String parentFolderName,Bitmap bitmap){

        // The date pattern comes from a string resource, and the formatted date becomes the file
        // or display name.
        String date = new SimpleDateFormat(context.getString(R.string.date_format)).format(new Date());
        File saveFile = null;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //  Q means - android 10
            saveFile = saveBitmapBelowQ(bitmap,date,parentFolderName);
            if(saveFile!=null)
                new SingleMediaScanner(context,saveFile,"image/jpg");
        }
        else{
            saveFile = saveBitmapAboveQ(bitmap,parentFolderName,date);
            if(saveFile!=null)
                new SingleMediaScanner(context,saveFile,"image/jpg");
        }

        return saveFile;

    }


    public File saveBitmapAboveQ(Bitmap bitmap, String parentFolderName, String date){
        File saveFile = null;
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, date);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore places the entry under DCIM/parentFolderName, relative to shared storage.
        String relativeLocation = Environment.DIRECTORY_DCIM +"/"+parentFolderName;
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        // Any exception, including a null Uri from insert or a null path from getPath, is
        // swallowed and leaves saveFile null.
        try {
            OutputStream fos = resolver.openOutputStream(imageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); //100 for quality
            fos.flush();
            fos.close();
            File finalFile = new File(getPath(imageUri));
            imagePath =  finalFile.getAbsolutePath();
            saveFile = new File(getPath(imageUri));
        }
        catch (Exception ee){
        }

        return saveFile;
    }



    /**
     * Returns null when the query gives no cursor; the DATA column holds the entry's file-system
     * path.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null,null);
        if (cursor == null) return null;
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    private  File saveBitmapBelowQ(Bitmap bitmap, String saveFilename,String parentFolderName) {
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                parentFolderName);

        if (!storageDir.exists())
            storageDir.mkdirs();

        // createNewFile returns false if the name already exists, and the method then returns null
        // without overwriting.
        File file = new File(storageDir, saveFilename + ".png");

        try {
            if (file.createNewFile()) {
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // The PNG is compressed fully into memory first and then written to the file
                    // in one call.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    byte[] bitmapData = bytes.toByteArray();
                    fos.write(bitmapData);
                    fos.flush();
                }
                imagePath = file.getPath();
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
