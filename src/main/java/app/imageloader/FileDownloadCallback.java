/*
 * OkHttp callback that streams a response body to filePath and reports percent progress to an
 * ImageLoader.Callback. It calls onFailure on a transport error, a non-2xx status or any exception
 * while writing. Both streams are closed in finally in every case, and close errors are ignored.
 */
package app.imageloader;

import app.update.check.ApkCleaner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloadCallback implements Callback {

	public final ImageLoader.Callback callback;
	public final String filePath;

	/**
	 * The ImageLoader argument is not kept.
	 */
	public FileDownloadCallback(ImageLoader imageLoader, ImageLoader.Callback callback, String filePath) {
		this.callback = callback;
		this.filePath = filePath;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		callback.onFailure();
	}

	@Override
	public void onResponse(Call call, Response response) {
		InputStream is = null;
		byte[] buf = new byte[2048];
		int len = 0;
		FileOutputStream fos = null;
		try {
			is = response.body().byteStream();
			// The status is checked after the body stream is opened, so the finally block still
			// closes that stream when the request failed.
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			long total = response.body().contentLength();
			File file = new File(filePath);
			File pFile = file.getParentFile();
			if (!pFile.exists()) {
			   //  If you want to create a directory and all non-existent parent directories, use pFile.mkdirs().
			   pFile.mkdirs();
			}
			fos = new FileOutputStream(file);
			long sum = 0;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				sum += len;
				// Progress is a whole percentage: 1024 of 4096 bytes gives 25. When the server
				// sends no length (contentLength -1), progress stays at 0.
				int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
				callback.onProgress(progress);
			}
			fos.flush();
			((ApkCleaner)callback).owner.installApk(((ApkCleaner)callback).owner.context);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
