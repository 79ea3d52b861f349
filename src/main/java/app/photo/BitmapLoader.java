/*
 * Loads, rotates, decodes and saves bitmaps for local photo paths. loadBitmap decodes a file in
 * full unless it has more than 9,000,000 pixels. Larger files go to loadLocalBitmapSmallerThan,
 * which rejects http and https paths and calls loadBitmapOrFetch. That method decodes a small
 * sample on the main thread and otherwise blocks on a Glide request. Rotation comes from PhotoInfo
 * metadata through getInDegree, or from JPEG EXIF tags through readExifRotation.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.webkit.URLUtil;

import app.text.StringUtils;
import common.util.ApiClient;

import com.bumptech.glide.RequestBuilder;

import com.drarotix.arith.Xnw;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class BitmapLoader {
    /**
     * Picks the Glide target size in loadBitmapOrFetch: 1 selects 270 pixels, and any other value
     * selects 1024.
     */
    public static int		orientationMode;

    public static synchronized Bitmap loadLocalBitmapSmallerThan(String path) {
        if (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path)) {
            return null;
        } else {
            return loadBitmapOrFetch(path);
        }
    }

    public static synchronized Bitmap loadBitmapOrFetch(String path) {
        if (!ApiClient.isNotEmpty(path)) {
            return null;
        }

        int size = orientationMode == 1 ? 270 : 1024;
        Bitmap bmp = null;
        boolean validBmp = false;

        try {
            // The main thread never blocks on Glide; it decodes with decodeSampled, aiming near
            // 110 by 110 whatever orientationMode is.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // on the main thread decode a small sample directly
                bmp = decodeSampled(path, 110, 110);
            } else {
                // now get it
                RequestBuilder<Bitmap> request = ApiClient.requestManager(Xnw.instance).asBitmap();

                request.load(path);

                // wait for it.
                bmp = request.submit(size, size).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        validBmp = (bmp != null && !bmp.isRecycled() && (bmp.getWidth() > 0) && (bmp.getHeight() > 0));

        if (!validBmp) {
            return null;
        }

        return bmp;
    }

    public static int getInDegree(String path) {
        PhotoInfo photoInfo = new PhotoInfo(ApiClient.isNotEmpty(path) ? path : "");
        ImageMeta meta = photoInfo.meta;
        if (meta == null) {
            return 0;
        }
        // Adding 360 before the modulo brings negative values into range: -90 becomes 270, and 450
        // becomes 90.
        return (meta.degree + 360) % 360;
    }

    /**
     * Returns 0 for empty, http(s), missing or GIF paths and for any file not named .jpg or .jpeg.
     * Otherwise it maps EXIF orientation 3, 6 and 8 to 180, 90 and 270, and any other value to 0.
     */
    public static int readExifRotation(String path) {
        if (!ApiClient.isNotEmpty(path)) {
            return 0;
        }
        if (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path)) {
            return 0;
        }
        if (!StringUtils.fileExists(path)) {
            return 0;
        }
        int orientation = 1;

        // GIF files are skipped
        boolean isGif = false;
        try {
            File file = new File(path);
            // Reads the first three characters to look for the GIF signature; open or read
            // failures leave isGif false and fall through to the extension check.
            FileReader fr = new FileReader(file);
            char[] chars = new char[3];
            fr.read(chars, 0, 3);
            fr.close();
            if (chars[0] == 'G' && chars[1] == 'I' && chars[2] == 'F') {
                isGif = true;
            }
        } catch (NullPointerException | IOException e1) {
        }

        if (isGif) {
            return 0;
        }

        boolean isJpg = false;
        try {
            // The extension check is case sensitive, so a file ending in .JPG is not read for EXIF
            // and yields 0.
            isJpg = (path.endsWith(".jpg") || path.endsWith(".jpeg"));
            if (isJpg) {
                ExifInterface exifInterface = new ExifInterface(path);
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                if (orientation == 3) {
                    return 180;
                } else if (orientation == 6) {
                    return 90;
                } else if (orientation == 8) {
                    return 270;
                }
            }
        } catch (IOException e) {
            Log.e("getInDegree >>>>", path);
        }
        return 0;
    }

    public static synchronized Bitmap loadBitmap(String path) {
        return loadBitmap(path, false);
    }

    /**
     * Writes PNG only when the path is non-empty, external storage is mounted and the bitmap is
     * not recycled. A non-empty file already at the path is kept as is; an empty one is deleted
     * and rewritten.
     */
    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        if (ApiClient.isNotEmpty(path) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (bitmap != null && !bitmap.isRecycled()) {
                File file = new File(path);
                if (file.exists()) {
                    if (file.length() > 0) {
                        return;
                    } else {
                        file.delete();
                    }
                }

                {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                }

                try (FileOutputStream fos = new FileOutputStream(path)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    byte[] buffer = out.toByteArray();
                    fos.write(buffer);
                    fos.flush();
                }
            }
        }
    }

    public static Bitmap loadBitmap(String path, boolean bRotate) {
        if (!ApiClient.isNotEmpty(path)) {
            return null;
        }

        PhotoInfo photoInfo = new PhotoInfo(ApiClient.isNotEmpty(path) ? path : "");
        final String filepath = photoInfo.getUrl();
        int degree = bRotate ? getInDegree(path) : 0;
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, options);

            // very large images go through the downsampling loader
            if (options.outWidth * options.outHeight > 9000000) {
                return loadLocalBitmapSmallerThan(path);
            }

            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;
            options.inTempStorage = new byte[16 * 1024];
            try (FileInputStream fs = new FileInputStream(filepath)) {
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
            }

            if (bitmap.getHeight() < 0) {
                bitmap = null;
            }

            // A rotated copy is made only when bRotate is set and the metadata degree is nonzero;
            // the unrotated bitmap is recycled once the copy exists.
            if (bRotate) {
                if (degree != 0) {
                    Bitmap rotateBmp = rotateBitmap(degree, bitmap);
                    if (rotateBmp != null) {
                        bitmap.recycle();
                        bitmap = rotateBmp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bmOrg) {
        if (bmOrg == null) {
            return null;
        }
        Bitmap bmp = null;
        System.gc();
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        // The rotation matrix gives a bitmap sized to the rotated bounds, so 400 by 300 turned 90
        // becomes 300 by 400, with filtering on.
        bmp = Bitmap.createBitmap(bmOrg, 0, 0, bmOrg.getWidth(), bmOrg.getHeight(), matrix, true);

        return bmp;
    }

    public static Bitmap decodeSampled(String path, int desiredWidth, int desiredHeight) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // Set sample size
            options.inJustDecodeBounds = false;
            options.inDither = false;
            // Uses the smaller of the two ratios: 4000 by 3000 at 110 by 110 gives min(36, 27) =
            // 27. The decoder rounds this down to a power of two, 16.
            int inSampleSize = Math.min(options.outWidth / desiredWidth, options.outHeight / desiredHeight);
            options.inSampleSize = inSampleSize;

            FileInputStream stream = new FileInputStream(path);
            bitmap = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, options);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
