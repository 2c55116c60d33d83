/*
 * Downloads an APK in the background on behalf of UpdateService and reports each stage back to it:
 * onPreExecute calls start(), each progress percentage goes to update(), and the final result goes
 * to onDownloadSuccess(path) or, when it is null, to error(). The URL is taken from params[0], and
 * the target file is named from that URL inside the service's APK directory. An existing file
 * whose length equals the server's Content-Length is reused without reading the body. The service
 * is held only weakly, so every callback skips the service when it has already been collected.
 */
package com.meltavan.xfb.pay.manager;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载Apk异步任务
 */
class DownloadApkTask extends AsyncTask<String, Integer, String>
{
	/**
	 * 弱引用
	 */
	private WeakReference<UpdateService> serviceRef;
	
	/**
	 * 构造
	 * @param service 下载服务
	 */
	public DownloadApkTask(UpdateService service)
	{
		// A weak reference lets the service be collected while the download runs, so each use must
		// null-check the result of get().
		serviceRef = new WeakReference<UpdateService>(service);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		//开始下载
		UpdateService service = serviceRef.get();
		if(service != null)
		{
			// Runs on the main thread before doInBackground, so the service learns the download
			// has begun before any progress arrives.
			service.start();
		}
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The returned path, or null, becomes the argument of onPostExecute.
		return downloadApk(params);
	}
	
	/**
	 * 下载apk.
	 * 
	 * @param params 下载参数
	 * @return 若下载成功，返回apk临时文件路径，否则返回null.
	 */
	protected String downloadApk(String[] params)
    {
        // Only the first parameter is read; an empty array throws here, before the try block.
        String downloadUrl = params[0];
        UpdateService service = serviceRef.get();
        // The same URL always maps to the same file, which is what makes the size-based reuse
        // check below possible.
        File apkFile = new File(UpdateService.getApkDir(service), 
        		UpdateService.getApkName(downloadUrl));

        if(UpdateService.DEBUG)
        {
            Log.d("UpdateService", "download url is " + downloadUrl);
            Log.d("UpdateService", "download apk cache at " + apkFile.getAbsolutePath());
        }
        
        File downloadDir = apkFile.getParentFile();
        if(!downloadDir.exists())
        {
        	// mkdirs also creates any missing parent directories.
        	downloadDir.mkdirs();
        }

        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            URL url = new URL(downloadUrl);

            httpConnection = (HttpURLConnection) url.openConnection();
            // Both connect and read time out after 20 seconds; a timeout lands in the catch block
            // and yields null.
            httpConnection.setConnectTimeout(20 * 1000);
            httpConnection.setReadTimeout(20 * 1000);
            if(UpdateService.DEBUG)
            {
            	Log.d("UpdateService", "download status code: " + httpConnection.getResponseCode());
            }
            
            // Any status other than 200 returns null, which onDownloadFinished reports through
            // error().
            if (httpConnection.getResponseCode() != 200) {
                return null;
            }

            int fileLen = httpConnection.getContentLength();

            // If the server reports 5242880 bytes and the cached file has that length, its path is
            // returned at once; a different length deletes the file and downloads it again.
            if (apkFile.exists()) {
                if (fileLen == apkFile.length()) {
                    return apkFile.getAbsolutePath();//已经下载过，直接返回该文件
                }
                apkFile.delete();//文件大小不符，重新下载
            }
            apkFile.createNewFile();

            is = httpConnection.getInputStream();
            fos = new FileOutputStream(apkFile, false);

            byte[] buf = new byte[4096];
            int len = 0;
            int totalRead = 0;
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
                totalRead += len;

                // The 100L forces long arithmetic so totalRead * 100 cannot overflow an int; for
                // 1048576 of 4194304 bytes read, the progress is 25.
                publishProgress((int) (totalRead * 100L / fileLen));//写文件完成，并更新下载进度
            }

            return apkFile.getAbsolutePath();
        } catch (Exception ex) {
            // Any failure is printed and execution falls through to return null.
            ex.printStackTrace();
        } finally {
            // The finally block also runs on the early returns above, so the connection and both
            // streams are closed on every path.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
	
	/**
	 * 当进度更新时回调
	 * @param values 具体进度
	 */
	@Override
	protected void onProgressUpdate(Integer... values)
	{
		// Runs on the main thread, so the service may update its UI directly.
		updateProgress(values);
	}
	
	/**
	 * 更新下载进度
	 * 
	 * @param values 具体进度
	 */
	protected void updateProgress(Integer... values)
	{
		super.onProgressUpdate(values);
        if(UpdateService.DEBUG)
        {
        	Log.d("UpdateService", "current progress is " + values[0]);
        }
        
        UpdateService service = serviceRef.get();
        if(service != null)
        {
        	// values[0] is the 0–100 percentage computed in downloadApk.
        	service.update(values[0]);
        }
	}
	
	/**
	 * 当下载完成时回调，
	 * @param result 下载的apk文件路径
	 */
	@Override
	protected void onPostExecute(String result)
	{
		onDownloadFinished(result);
	}
	
	/**
	 * 下载完成后通知服务结果
	 * 
	 * @param apkPath apk路径，下载失败时为null
	 */
	protected void onDownloadFinished(String apkPath)
    {
        super.onPostExecute(apkPath);
        
        UpdateService service = serviceRef.get();
        if(service != null)
        {
        	// A null path means the download failed at any step, including a non-200 status.
        	if(apkPath != null)
        	{
	            service.onDownloadSuccess(apkPath);
        	}
        	else
        	{
        		service.error();
        	}
        }
    }
}
