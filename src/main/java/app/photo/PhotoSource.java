package app.photo;

import app.text.StringUtils;
import common.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSource implements MediaSource {
    public String api;
    public String localPath;

    public String fileId;
    public String url;
    public boolean isRaw;
    public ImageMeta meta;

    public String getApi() {
        return api;
    }

    public String getUrl() {
        if (isRemote()) {
            // Resolution runs only while url is empty, so a url set earlier, for example by the
            // constructor, is returned unchanged.
            if (!ApiClient.isNotEmpty(url)) {
                ImageUrls urls = new ImageUrls(getApi());
                if ((null != urls.json)) {
                    fileId = urls.getBigPicUrl();
                    url = urls.getBigUrl();
                    // If the big URL is an absolute path of an existing file, it serves as both
                    // url and localPath.
                    if (!(url != null && url.startsWith("/") && StringUtils.fileExists(url))) {
                        String temp = ApiClient.getString(urls.json, "medium");
                        if (!ApiClient.isNotEmpty(temp)) {
                            temp = urls.getBigUrl();
                        }

                        // An existing local "medium" image, or the big URL as fallback, becomes
                        // localPath only; url stays the big URL.
                        if (temp != null && temp.startsWith("/") && StringUtils.fileExists(temp)) {
                            localPath = temp;
                        } else {
                            // The last fallback chain is "small", then "source_s_thumb", then the
                            // big URL, and the result is used for both localPath and url.
                            temp = ApiClient.getString(urls.json, "small");
                            if (!ApiClient.isNotEmpty(temp)) {
                                temp = ApiClient.getString(urls.json, "source_s_thumb");
                            }

                            if (!ApiClient.isNotEmpty(temp)) {
                                temp = urls.getBigUrl();
                            }

                            localPath = temp;
                            url = temp;
                        }
                    } else {
                        localPath = url;
                    }
                }
            }

            return url;
        }
        // Local sources return their path, with null read as "".
        return localPath == null ? "" : localPath;
    }

    public boolean isRemote() {
        return ApiClient.isNotEmpty(api);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoSource)) return false;

        PhotoSource that = (PhotoSource) o;

        if (isRaw != that.isRaw) return false;
        if (api != null ? !api.equals(that.api) : that.api != null) return false;
        if (fileId != null ? !fileId.equals(that.fileId) : that.fileId != null) return false;
        if (localPath != null ? !localPath.equals(that.localPath) : that.localPath != null)
            return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        // ImageMeta does not override equals, so two sources match here only when they share the
        // same meta object or both have none.
        return meta != null ? meta.equals(that.meta) : that.meta == null;

    }

    @Override
    public int hashCode() {
        int result = api != null ? api.hashCode() : 0;
        result = 31 * result + (fileId != null ? fileId.hashCode() : 0);
        result = 31 * result + (localPath != null ? localPath.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (meta != null ? meta.hashCode() : 0);
        result = 31 * result + (isRaw ? 1 : 0);
        return result;
    }

    public PhotoSource() {
    }

    public PhotoSource(String value) {
        api = "";
        localPath = "";
        fileId = "";
        isRaw = false;
        if (ApiClient.isNotEmpty(value)) {
            if (ApiClient.isRemote(value)) {
                fileId = value;
                url = ApiClient.newId();
                localPath = fileId;
            } else {
                boolean parsed = false;
                // Only text starting with "{" is tried as JSON; if parsing fails or the version is
                // not 1, the whole text is treated as a path and api is cleared.
                if (value.startsWith("{")) {
                    parsed = parseJson(value);
                }

                if (!parsed) {
                    api = null;
                    isRaw = false;
                    if (value.startsWith("file://")) {
                        localPath = value.substring("file://".length());
                    } else {
                        localPath = value;
                    }

                    url = localPath;
                }
            }
        }
    }

    /**
     * Returns false for malformed JSON or when "ver" is missing or not 1; otherwise it overwrites
     * only the fields whose keys are present. meta is created before any field is read.
     */
    public boolean parseJson(String value) {
        try {
            JSONObject json = new JSONObject(value);
            int version = ApiClient.getIntOrDefault(json, "ver", 0);
            if (1 != version) {
                return false;
            }

            if (meta == null) {
                meta = new ImageMeta(0, 0);
            }

            if (json.has("api")) {
                api = ApiClient.getString(json, "api");
            }

            if (json.has("local")) {
                localPath = ApiClient.getString(json, "local");
                // The rotation comes from the EXIF data of the local file, not from the JSON.
                meta.rotation = BitmapLoader.readExifRotation(localPath);
            }

            if (json.has("file_id")) {
                fileId = ApiClient.getString(json, "file_id");
            }

            boolean raw = false;
            if (json.has("is_raw")) {
                // "is_raw" is accepted as a boolean or, failing that, as a number where non-zero
                // means true.
                try {
                    raw = json.getBoolean("is_raw");
                } catch (JSONException e) {
                    raw = ApiClient.getIntOrDefault(json, "is_raw", 0) != 0;
                }
            }

            isRaw = raw;
            meta.degree = ApiClient.getIntOrDefault(json, "degree_by_user", 0);

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
