/*
 * Lets an activity get an image from the camera or the gallery and crop it, with results returned
 * through startActivityForResult under request codes 10 for the camera, 20 for the gallery and 30
 * for cropping. showPickerDialog offers the two sources. onClick, the dialog's listener, first
 * stores a fresh path in the static imagePath and then starts the chosen source. cropImage with a
 * null uri and saveBitmap both use that shared path, so a dialog choice must come first.
 */
package com.pelvivik.app.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelvivik.app.R;
import com.pelvivik.app.config.AppUrls;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageCapture implements
        DialogInterface.OnClickListener {
    private static String imagePath;
    private Activity activity;
    private boolean dialogShown;
    private int mode;
    private Uri imageUri;

    private boolean useSquareCrop = true;

    public ImageCapture(Activity activity) {
        this.activity = activity;
    }

    public static String getImagePath() {
        return ImageCapture.imagePath;
    }

    /**
     * Builds a path from rootDir, "image/", the current time in milliseconds and ".jpg", creating
     * the folder when needed; only the path is made, not the file. If anything throws, the folder
     * path without a file name is returned.
     */
    private String createImageFile() {
        String filePath = String.format("%s%s", AppUrls.rootDir, "image/");
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = String.format("%s%s.jpg", filePath,
                    System.currentTimeMillis());
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
        LogUtil.log(filePath);
        return filePath;
    }

    public void setMode(int type) {
        this.mode = type;
    }

    public void cropImage(Uri uri) {
        if (uri == null) {
            // A null uri falls back to the file at the shared capture path.
            uri = Uri.fromFile(new File(getImagePath()));
        }
        Intent intent = new Intent("com.android.camera.action.CROP",
                null);
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        // Square mode asks for a 1:1 crop scaled to 300 by 300 pixels, and the other branch asks
        // for 320 by 200.
        if (useSquareCrop) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        } else {
            intent.putExtra("aspectX", 1.0);
            intent.putExtra("aspectY", 1.0);
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 200);

        }

        // return-data asks the crop activity to put the cropped bitmap in the result intent.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, 30);
    }

    public boolean saveBitmap(Bitmap compressed) {
        boolean result = false;
        try {
            File storedFile = new File(imagePath);
            BufferedOutputStream os = new BufferedOutputStream(
                    new FileOutputStream(storedFile));
            // The JPEG is written at quality 100 over the file at imagePath, and any exception
            // leaves the result false.
            result = compressed.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
        } catch (Exception ex) {

        }
        return result;
    }

    public void showPickerDialog() {
        CharSequence[] items = new CharSequence[2];
        items[0] = activity.getString(R.string.snap_camera);
        items[1] = activity.getString(R.string.snap_album);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle(activity.getString(R.string.snap_image_picker_title))
                .setItems(items, this);
        AlertDialog dialog = builder.create();
        dialog.show();
        this.dialogShown = true;
    }

    public void pickFromGallery() {
        try {
            Intent intent = new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent, 20);
        } catch (Exception ex) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            activity.startActivityForResult(
                    Intent.createChooser(intent,
                            activity.getString(R.string.snap_image_picker_title)),
                    20);
        }
    }

    public String getCapturePath() {
        return imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new path is made on every click, even for the gallery choice, so each camera capture
        // gets a fresh file name.
        imagePath = createImageFile();
        if (which == 0) {
            try {
                Intent intent = new Intent(
                        "android.media.action.IMAGE_CAPTURE");
                imageUri = Uri.fromFile(new File(imagePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                this.activity.startActivityForResult(intent, 10);
            } catch (Exception ex) {
                LogUtil.log(ex.getMessage());
            }
        } else {
            pickFromGallery();
        }
    }

}
