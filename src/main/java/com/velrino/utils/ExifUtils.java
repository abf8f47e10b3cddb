/*
 * Corrects a decoded bitmap's orientation by reading the EXIF orientation tag of the file it came
 * from. It rotates by 90, 180 or 270 degrees or mirrors along one axis.
 */
package com.velrino.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    /**
     * Turns the bitmap upright as the EXIF orientation of the photo file at path says.
     */
    public static Bitmap rotateBitmap(String path, Bitmap bitmap) throws IOException {
        // A file with no orientation tag reads as ORIENTATION_NORMAL and ends up in the default
        // branch.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270);
                break;
            // A scale factor of -1 on one axis mirrors the image along it.
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            // Normal and any value not listed above return the same bitmap object, and no copy is
            // made.
            default:
                return bitmap;
        }
        // This builds a new bitmap; width and height swap for 90 and 270, so 4000×3000 becomes
        // 3000×4000. The input bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
