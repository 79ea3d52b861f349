/*
 * Plain mutable record of one uploader event whose public fields are set one by one. What
 * progress, code and data mean depends on type. decode gives the data as UTF-8 text and maps a
 * null array to the empty string.
 */
package app.cdn;

import java.nio.charset.StandardCharsets;

/**
 * One event of a CDN upload, as the uploader library reports it to
 * CdnUploadManager.dispatchMessage: type 0 done (code 0 ok, data "image,image1"), 1 progress
 * (percent), 2 url (data "url;image"); any other type is an error.
 */
public class Message {
    public int type;
    public int uploadId;
    public int progress;
    public int code;
    public byte[] data;
    public long id;

    /** The data bytes as UTF-8 text; none gives "". */
    public static String decode(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
