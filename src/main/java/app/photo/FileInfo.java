/*
 * Holds a photo's local path and its uploaded remote name and URL; getLocalPath reads a null local
 * path as "".
 */
package app.photo;

public final class FileInfo {
    public String localPath;
    public String remoteUrl;
    public String remoteName;

    public String getLocalPath() {
        return localPath == null ? "" : localPath;
    }
}
