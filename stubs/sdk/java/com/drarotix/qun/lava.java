// Stand-in for the native library behind com.drarotix.qun.lava, which can't be had here. MD5 is
// computed in Java; an image upload sends the file to the stand-in server (POST
// http://cdn.images.example/cdn/upload?<params> with the raw bytes) on a background thread and
// reports progress, url and completion as app.cdn.Message events through
// CdnUploadManager.dispatchMessage on the main thread, as the native events arrive.
package com.drarotix.qun;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.cdn.Message;

public class lava {
    private static final String UPLOAD_URL = "http://cdn.images.example/cdn/upload?";
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Set<Integer> STOPPED = ConcurrentHashMap.newKeySet();

    /** Lowercase hex MD5 of the bytes. */
    public static String LavaAgntMD5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts uploading the file and returns the upload's id; its events follow. */
    public static int CdnsUploadImageFile(final String path, final String params) {
        final int id = NEXT_ID.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(id, path, params);
            }
        }, "cdn-upload-" + id).start();
        return id;
    }

    /** No event of this upload is reported after this. */
    public static void CdnsStopFile(int id) {
        STOPPED.add(id);
    }

    private static void upload(int id, String path, String params) {
        try {
            byte[] data = readAll(new FileInputStream(path));
            HttpURLConnection c = (HttpURLConnection) new URL(UPLOAD_URL + params).openConnection();
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = c.getOutputStream()) {
                for (int off = 0; off < data.length; off += 8192) {
                    int n = Math.min(8192, data.length - off);
                    out.write(data, off, n);
                    post(id, 1, (int) ((off + n) * 100L / data.length), 0, null);
                }
            }
            JSONObject r = new JSONObject(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
            int code = r.optInt("errcode", -1);
            if (code == 0) {
                post(id, 2, 100, 0, r.optString("url") + ";" + r.optString("image"));
                post(id, 0, 100, 0, r.optString("image") + "," + r.optString("image1"));
            } else {
                post(id, 0, 0, code, r.optString("msg"));
            }
        } catch (IOException | JSONException e) {
            post(id, 0, 0, -1, String.valueOf(e));
        }
    }

    private static void post(int id, int type, int progress, int code, String data) {
        final Message msg = new Message();
        msg.uploadId = id;
        msg.id = id;
        msg.type = type;
        msg.progress = progress;
        msg.code = code;
        msg.data = data == null ? null : data.getBytes(StandardCharsets.UTF_8);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!STOPPED.contains(msg.uploadId)) {
                    dispatch(msg);
                }
            }
        });
    }

    /** Reaches the app's CdnUploadManager.instance by name, as the native side does through JNI. */
    private static void dispatch(Message msg) {
        try {
            Class<?> manager = Class.forName("app.photo.CdnUploadManager");
            Object instance = manager.getField("instance").get(null);
            if (instance != null) {
                manager.getMethod("dispatchMessage", Message.class).invoke(instance, msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
