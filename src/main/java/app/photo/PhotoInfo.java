/*
 * A PhotoSource whose key is a JSON description. parseJson accepts only objects whose ver is 1. It
 * creates a zero ImageMeta if none exists, then fills api, the local path with its EXIF rotation,
 * file id, raw flag and user-set degree.
 */
package app.photo;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.ApiClient;

public class PhotoInfo extends PhotoSource {

    public PhotoInfo(String key) {
        super(key);
        if (ApiClient.isNotEmpty(key)) {
            saveDescription(key);
        }
    }

    @Override
    public boolean parseJson(String key) {
        boolean bValid;
        try {
            JSONObject obj = new JSONObject(key);

            int ver = ApiClient.optInt(obj, "ver");
            bValid = (1 == ver);
            if (bValid) {
                if (meta == null) {
                    this.meta = new ImageMeta(0, 0);
                }
                if (obj.has("api")) {
                    api = ApiClient.optString(obj, "api");
                }
                if (obj.has("local")) {
                    localPath = ApiClient.optString(obj, "local");
                    this.meta.rotation = BitmapLoader.readExifRotation(this.localPath);
                }
                if (obj.has("file_id")) {
                    fileId = ApiClient.optString(obj, "file_id");
                }
                if (obj.has("is_raw")) {
                    try {
                        // is_raw may be a boolean or a number; when getBoolean throws, a nonzero
                        // integer counts as true, so 1 gives true and 0 false.
                        isRaw = obj.getBoolean("is_raw");
                    } catch (JSONException ex) {
                        isRaw = (0 != ApiClient.optInt(obj, "is_raw", 0));
                    }
                } else {
                    isRaw = false;
                }

                // Overwrites degree on every valid parse; getInDegree later adds 360 and reduces
                // it modulo 360.
                meta.degree = ApiClient.optInt(obj, "degree_by_user");
            }
        } catch (JSONException e) {
            bValid = false;
            e.printStackTrace();
        }
        // Any other version, or a parse error, returns false, but fields assigned before an error
        // keep their new values.
        if (bValid) {
            saveDescription(key);
            return true;
        }

        return false;
    }

    public void saveDescription(String key) {
        try {
            if (ApiClient.isNotEmpty(key) && key.startsWith("{")) {
                JSONObject obj = new JSONObject(key);

                @SuppressWarnings("unused") String s = ApiClient.optString(obj, "desc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
