/*
 * Starts uploads of local image files through the lava CDN calls and routes their events back to
 * UploadCallback listeners by upload id. upload keeps a CacheEntry (path and start time) per live
 * id and reuses that id for a repeat of the same path, unless it started a minute or more ago, in
 * which case it is stopped and restarted. dispatchMessage delivers an event only while both the
 * id's entry and a still-reachable listener exist. After completion or error it calls
 * cancelUpload, which clears both, so later events for that id are dropped.
 */
package app.photo;

import android.util.SparseArray;

import app.cdn.Message;
import app.net.log.AppLogger;
import common.util.ApiClient;
import com.drarotix.qun.lava;

import java.lang.ref.WeakReference;

public class CdnUploadManager {
    public static CdnUploadManager instance;

    /**
     * Callbacks are held weakly, so a callback nothing else still references is skipped in
     * dispatchMessage rather than kept alive by this map.
     */
    public final SparseArray<WeakReference<UploadCallback>> listeners = new SparseArray<>();
    /**
     * Keyed by upload id; an id missing here has its messages ignored by dispatchMessage, and the
     * same-path search in upload scans these values.
     */
    public final SparseArray<CacheEntry> entries = new SparseArray<>();


    /**
     * When degree is positive, a third thumbnail and the angle are requested; for example, degree
     * 90 gives "thumb=860x470&thumb1=290x150&thumb2=30000x30000&angle=90". A negative id is
     * reported to item.notifyError, and the item is still registered as the listener for that id.
     */
    public void upload(final String path, int degree, UploadJob.PhotoItem item) {
        String params = "thumb=860x470&thumb1=290x150";
        if (degree > 0) {
            params += ("&thumb2=30000x30000&angle=" + degree);
        }

        logUpload(params + " ," + path);

        int id;
        if (!ApiClient.isNotEmpty(path)) {
            // An empty path never reaches the native call and is reported with the fixed id -1001.
            id = -1001;
        } else {
            if (params == null) {
                params = "";
            }

            // look for an upload of the same file that is still running
            id = -1;
            if (path != null) {
                for (int index = 0; index < entries.size(); index++) {
                    // A null entry throws inside the comparison; catching it lets the scan move on
                    // to the next id.
                    try {
                        if (path.equals(entries.valueAt(index).path)) {
                            id = entries.keyAt(index);
                            break;
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }

            // Only positive ids count as live uploads.
            if (0 < id) {
                // For example, an entry started at time 0 is reused by a call at 59999 ms, where
                // only the listener is replaced, but it is restarted by a call at 60000 ms.
                CacheEntry entry = getEntry(id);
                // an upload started more than a minute ago is stopped and started again
                if (entry == null || (entry.startTime + 60000) <= System.currentTimeMillis()) {
                    cancelUpload(id);
                    // A non-positive id forces a fresh native upload below.
                    id = -2;
                }
            }

            if (0 >= id) {
                // Only a positive returned id is cached; zero is neither cached nor reported as an
                // error.
                id = lava.CdnsUploadImageFile(path, params);
                if (0 < id) {
                    CacheEntry entry = new CacheEntry();
                    entry.path = path;
                    entry.startTime = System.currentTimeMillis();
                    try {
                        entries.put(id, entry);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        if (id < 0) {
            item.notifyError(id);
        }

        // put replaces any earlier listener for the same id, so a reused upload notifies only the
        // latest item.
        addListener(id, item);
    }

    public final CacheEntry getEntry(int id) {
        return entries.get(id);
    }

    /**
     * Stops the native transfer and forgets the id in both maps.
     */
    public final void cancelUpload(int id) {
        lava.CdnsStopFile(id);
        if (null != entries.get(id)) {
            entries.delete(id);
        }
        removeListener(id);
    }

    public final synchronized void addListener(int id, UploadCallback listener) {
        listeners.put(id, new WeakReference<UploadCallback>(listener));
    }

    public synchronized void removeListener(int id) {
        listeners.delete(id);
    }

    /**
     * Returns early when the id has no cache entry, no registered listener, or a listener that has
     * been garbage collected.
     */
    public void dispatchMessage(Message msg) {
        logUpload("type=" + msg.type);

        int id = msg.uploadId;
        CacheEntry entry = getEntry(id);
        if (null == entry) {
            return;
        }

        WeakReference<UploadCallback> ref = listeners.get(msg.uploadId);
        if (null == ref) {
            return;
        }

        UploadCallback listener = ref.get();
        if (null == listener) {
            return;
        }

        switch (msg.type) {
            default: {
                // Unknown types carry an error code offset by 1000; for example, type 1003 gives
                // error 3.
                int err = msg.type - 1000;
                ((UploadJob.ProgressItem) listener).notifyError(err);
                cancelUpload(msg.uploadId);
                break;
            }
            case 1: {
                logUpload("progress " + msg.progress + "%");
                int progress = msg.progress;
                UploadJob.ProgressItem item = (UploadJob.ProgressItem) listener;
                // Progress only grows and stays below 100 until completion; for example, current
                // 40 and message 30 keep 40, and a message of 100 gives 99.
                item.progress = Math.min(Math.max(item.progress, progress), 99);
                UploadJob job = item.getJob();
                UploadJob.UploadListener jobListener = job.listener;
                if (jobListener != null) {
                    // overall progress, weighted by file size
                    long total = 0L;
                    long done = 0L;
                    if (ApiClient.isNotEmpty(job.photoItems)) {
                        for (UploadJob.PhotoItem photoItem : job.photoItems) {
                            long size = photoItem.size;
                            total += size;
                            done += size * photoItem.progress;
                        }
                    }
                    if (ApiClient.isNotEmpty(job.nameItems)) {
                        for (UploadJob.NameItem nameItem : job.nameItems) {
                            long size = nameItem.size;
                            total += size;
                            done += size * nameItem.progress;
                        }
                    }
                    if (ApiClient.isNotEmpty(job.tagItems)) {
                        for (UploadJob.TagItem tagItem : job.tagItems) {
                            long size = tagItem.size;
                            total += size;
                            done += size * tagItem.progress;
                        }
                    }
                    if (ApiClient.isNotEmpty(job.extraItems)) {
                        for (UploadJob.ExtraItem extraItem : job.extraItems) {
                            long size = extraItem.size;
                            total += size;
                            done += size * extraItem.progress;
                        }
                    }
                    // Integer weighted average of progress by size. Sizes 100 at 50 and 300 at 100
                    // give (5000+30000)/400 = 87. When every size is zero, the result is 0.
                    int percent = total > 0L ? (int) (done / total) : 0;
                    jobListener.onProgress(percent);
                }
                break;
            }
            case 0: {
                // Code 0 means success; the decoded data is split on commas into two image
                // strings, and a missing part is passed as null.
                int err = msg.code;
                if (err == 0) {
                    String data = Message.decode(msg.data);
                    String arr[] = data.split(",");
                    String image = arr.length > 0 ? arr[0] : null;
                    String image1 = arr.length > 1 ? arr[1] : null;
                    listener.onComplete(msg.id, image, image1);
                } else {
                    ((UploadJob.ProgressItem) listener).notifyError(err);
                }
                // Both success and failure end the upload's bookkeeping.
                cancelUpload(msg.uploadId);
                break;
            }
            case 2: {
                String data = Message.decode(msg.data);
                // A URL is forwarded only when the data splits into at least two parts on ';', and
                // only the first part is used.
                String arr[] = data.split(";");
                if (arr.length > 1) {
                    listener.onUrl(arr[0]);
                }
                break;
            }
        }
    }

    /**
     * Path and start time of a running upload, used for the same-path reuse and the one-minute
     * restart rule in upload.
     */
    static private class CacheEntry {
        public String path;
        public long startTime;
    }


    /**
     * Null messages are ignored; all others are written under the "cdnupload" tag.
     */
    public static void logUpload(String msg) {
        if (null == msg) {
            return;
        }

        AppLogger.writeLog("cdnupload", msg);
    }
}
