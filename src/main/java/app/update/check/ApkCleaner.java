/*
 * Cleans up after a failed apk download. UpdateChecker passes it to ImageLoader, and on failure it
 * deletes the file at the owner's apkPath and clears that path.
 */
package app.update.check;

import common.util.ApiClient;
import app.imageloader.ImageLoader;

import java.io.File;

public class ApkCleaner implements ImageLoader.Callback {

    public final UpdateChecker owner;

    public ApkCleaner(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
    }

    // Removes the partly downloaded apk.
    @Override
    public void onFailure() {
        if (ApiClient.isNotEmpty(owner.apkPath)) {
            new File(owner.apkPath).delete();
            owner.apkPath = null;
        }
    }

}
