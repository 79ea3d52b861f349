/*
 * Tracks one batch upload in four groups: photo sources, named files, an optional single tag file,
 * and extra files. Each group is a list of ProgressItem callbacks holding a byte size and a
 * progress from 0 to 100. Items are registered with CdnUploadManager. onUrl stores a result in the
 * group's map, or in sourceInfo for photos, and onComplete sets progress to 100 and calls
 * listener.onCompleted once allDone holds. Callers must put a FileInfo into sourceInfo for each
 * source before PhotoItem callbacks arrive, because PhotoItem reads it without a null check.
 */
package app.photo;

import common.util.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UploadJob {
    public interface UploadListener {
        void onProgress(int progress);

        void onCompleted();

        void onError(int err, String msg);
    }

    public final List<PhotoSource> sources;
    public List<PhotoItem> photoItems;

    public final List<String> names;
    public List<NameItem> nameItems;
    public HashMap<String, String> nameMap;

    public List<String> tagNames;
    public List<TagItem> tagItems;
    public HashMap<String, String> tagMap;

    public final List<String> extraNames;
    public List<ExtraItem> extraItems;
    public HashMap<String, String> extraMap;

    public UploadListener listener;
    /**
     * Created empty; PhotoItem callbacks read and modify the FileInfo stored under their source.
     */
    public HashMap<PhotoSource, FileInfo> sourceInfo;

    /**
     * Written only through setFinished.
     */
    public boolean finished;

    /**
     * Null or empty groups are skipped, so a job with no items counts as done.
     */
    public final boolean allDone() {
        if (ApiClient.isNotEmpty(photoItems)) {
            for (PhotoItem item : photoItems) {
                if (item.progress < 100) {
                    return false;
                }
            }
        }

        if (ApiClient.isNotEmpty(nameItems)) {
            for (NameItem item : nameItems) {
                if (item.progress < 100) {
                    return false;
                }
            }
        }

        if (ApiClient.isNotEmpty(tagItems)) {
            for (TagItem item : tagItems) {
                if (item.progress < 100) {
                    return false;
                }
            }
        }

        if (ApiClient.isNotEmpty(extraItems)) {
            for (ExtraItem item : extraItems) {
                if (item.progress < 100) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Item indexes match positions in the input lists. A remote photo or name starts at 100 with
     * size 1, so it counts as done and weighs 1 in the percentage. A local photo's size comes from
     * its path via getUrl.
     */
    public UploadJob(List<PhotoSource> sources, final List<String> names, String tag, final List<String> extraNames) {
        this.sources = sources;
        if (ApiClient.isNotEmpty(sources)) {
            sourceInfo = new HashMap<>();
            photoItems = new ArrayList<>();
            for (int i = 0; i < sources.size(); ++i) {
                PhotoSource src = sources.get(i);
                PhotoItem item = new PhotoItem(i);
                if (src.isRemote()) {
                    item.progress = 100;
                    item.size = 1;
                } else {
                    item.size = getFileSize(src.getUrl());
                }
                photoItems.add(item);
            }
        }

        this.names = names;
        if (ApiClient.isNotEmpty(names)) {
            nameMap = new HashMap<>();
            nameItems = new ArrayList<>();
            for (int i = 0; i < names.size(); ++i) {
                NameItem item = new NameItem(i);
                if (ApiClient.isRemote(names.get(i))) {
                    item.progress = 100;
                    item.size = 1;
                } else {
                    item.size = getFileSize(names.get(i));
                }

                nameItems.add(item);
            }
        }

        // The tag is wrapped into a one-element list and is always sized as a local file.
        if (ApiClient.isNotEmpty(tag)) {
            tagNames = new ArrayList<>();
            tagNames.add(tag);
            tagMap = new HashMap<>();
            tagItems = new ArrayList<>();

            TagItem item = new TagItem(0);
            item.size = getFileSize(tag);
            tagItems.add(item);
        }

        this.extraNames = extraNames;
        if (ApiClient.isNotEmpty(extraNames)) {
            extraMap = new HashMap<>();
            extraItems = new ArrayList<>();
            for (int i = 0; i < extraNames.size(); ++i) {
                ExtraItem item = new ExtraItem(i);
                item.size = getFileSize(extraNames.get(i));
                extraItems.add(item);
            }
        }
    }

    static public boolean isFinished(UploadJob job) {
        return job.allDone();
    }

    /**
     * Returns 0 for a missing file, a directory, or a SecurityException, so that item adds nothing
     * to the weighted percentage.
     */
    static public long getFileSize(String path) {
        final long INVALID_SIZE = 0;
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                return file.length();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return INVALID_SIZE;
    }

    static public void setFinished(UploadJob job, boolean finished) {
        job.finished = finished;
    }


    abstract class ProgressItem implements UploadCallback {
        public long size = 0;
        public int progress = 0;

        @Override
        public void onComplete(long id, String image, String image1) {
            try {
                progress = 100;
            } finally {
                // Each completing item checks the whole job, so the item that brings the last
                // group to 100 is the one that reports onCompleted.
                boolean finished = allDone();
                if (finished) {
                    setFinished(UploadJob.this, false);
                    UploadListener listener = UploadJob.this.listener;
                    if (null != listener) {
                        listener.onCompleted();
                    }
                }
            }
        }

        /**
         * Passes the code on with an empty message; the item's progress is left unchanged.
         */
        public void notifyError(int error) {
            final UploadListener listener = UploadJob.this.listener;
            if (null != listener) {
                listener.onError(error, "");
            }
        }

        /**
         * Lets CdnUploadManager.dispatchMessage reach every item of the job to compute the overall
         * percentage.
         */
        UploadJob getJob() {
            return UploadJob.this;
        }
    }


    public class PhotoItem extends ProgressItem implements UploadCallback {
        public final int index;

        public PhotoItem(int index) {
            this.index = index;
        }

        @Override
        public void onUrl(String localPath) {
            FileInfo info = sourceInfo.get(sources.get(index));
            info.localPath = localPath;
        }

        @Override
        public void onComplete(long id, String image, String image1) {
            PhotoSource src = sources.get(index);
            FileInfo info = sourceInfo.get(src);
            // remoteName falls back to the local path, and remoteUrl falls back to remoteName. For
            // example, image "a" with image1 null gives "a" for both, and with both empty, both
            // fields take the local path.
            info.remoteName = ApiClient.isNotEmpty(image) ? image : info.getLocalPath();
            info.remoteUrl = ApiClient.isNotEmpty(image1) ? image1 : (info.remoteName == null ? "" : info.remoteName);

            try {
                progress = 100;
            } finally {
                final boolean finished = isFinished(UploadJob.this);

                if (finished) {
                    setFinished(UploadJob.this, false);
                    final UploadListener listener = UploadJob.this.listener;
                    if (null != listener) {
                        listener.onCompleted();
                    }
                }
            }
        }
    }

    class NameItem extends ProgressItem implements UploadCallback {
        public final int index;

        public NameItem(int index) {
            this.index = index;
        }

        @Override
        public void onUrl(String url) {
            // Keyed by the name string, so duplicate names share one entry and the last URL wins.
            nameMap.put(names.get(index), url);
        }
    }

    class TagItem extends ProgressItem implements UploadCallback {
        public final int index;

        public TagItem(int index) {
            this.index = index;
        }

        @Override
        public void onUrl(String url) {
            // The tag group has one item, so index is always 0.
            tagMap.put(tagNames.get(index), url);
        }
    }

    class ExtraItem extends ProgressItem implements UploadCallback {
        public final int index;

        public ExtraItem(int index) {
            this.index = index;
        }

        @Override
        public void onUrl(String url) {
            extraMap.put(extraNames.get(index), url);
        }
    }
}
