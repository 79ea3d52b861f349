package app.update.check;

import a.b.b.a.a.a_2;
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
        if (a_2.e(owner.apkPath)) {
            new File(owner.apkPath).delete();
            owner.apkPath = null;
        }
    }

}
