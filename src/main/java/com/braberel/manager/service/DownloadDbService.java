/*
 * Downloads a database file on a worker thread and reports its progress through broadcasts. Each
 * start intent hands onHandleIntent a "url" and a "lastModifyTime"; initDownload runs the request
 * synchronously and picks a file under the app's database directory, and downloadFile streams the
 * body into it. Status updates go as messages to a handler on the main looper, and handleMessage
 * turns each one into a DOWNLOAD_DB_ACTION broadcast. Fail and success broadcasts echo the stored
 * lastModifyTime and then stop the service.
 */
package com.braberel.manager.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.braberel.manager.retrofit.service.MainService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadDbService extends IntentService implements Handler.Callback {

	public static final String DOWNLOAD_DB_ACTION = "com.wishare.butlerforlanlv.downloadDB";
	public static final String DOWNLOAD_DB_EXTRA_URL = DOWNLOAD_DB_ACTION + ".url";
	public static final String DOWNLOAD_DB_EXTRA_STATUS = DOWNLOAD_DB_ACTION + ".status";
	public static final String DOWNLOAD_DB_EXTRA_PROGRESS = DOWNLOAD_DB_ACTION + ".progress";
	public static final String DOWNLOAD_DB_EXTRA_LMT = DOWNLOAD_DB_ACTION + ".lastmodifytime";// last modify time
	public static final int START_DOWN = 17;
	public static final int DOWNING = 18;
	public static final int DOWN_SUCCESS = 35;
	public static final int DOWN_FAIL = 36;

	/**
	 * Static, so it is shared by every instance; it holds the value from the most recent intent
	 * until a fail or success broadcast echoes it.
	 */
	private static String lastModifyTime;

	public DownloadDbService(){
		super("Download Parameter Data");
	}

	/**
	 * Created lazily on the main looper with this class as its callback, so handleMessage always
	 * runs on the main thread, not the worker thread.
	 */
	private Handler handler;
	private String url;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		url = intent.getStringExtra("url");
		lastModifyTime = intent.getStringExtra("lastModifyTime");
		initDownload(url);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent,flags,startId);
	}

	private void initDownload(String url){
		Retrofit retrofit = new Retrofit.Builder().
				baseUrl("https://api.example:10020/butler/").
				build();
		MainService service = retrofit.create(MainService.class);
		Call<ResponseBody> call = service.downloadFile(url);
		try {
			// Blocks the IntentService worker thread. An IOException here or while streaming is
			// reported as DOWN_FAIL.
			Response<ResponseBody> response = call.execute();
			if(response.isSuccessful()){
				ResponseBody body = response.body();

				String name = "device.db";
				// The file name comes from the last path segment, and "device.db" is the fallback.
				// For example, ".../files/params.db" gives "params.db". A URL ending in "/" has an
				// empty last segment, and an unparsable URL gives null, so both keep "device.db".
				HttpUrl httpUrl = HttpUrl.parse(url);
				if(null != httpUrl){
					List<String> segments = httpUrl.pathSegments();
					if(null != segments && segments.size() > 0){
						int len = segments.size();
						// getName() keeps only the text after the last separator, and the check
						// below rejects ".." and ".", so the name cannot point outside the
						// database directory.
						String segment = new File(segments.get(len - 1)).getName();
						if(!segment.isEmpty() && !".".equals(segment) && !"..".equals(segment)){
							name = segment;
						}
					}
				}

				File file = getDatabasePath(name);
				if(file.exists()){
					file.delete();
				}

				downloadFile(body, file);
			}else{
				if(null == handler){
					handler = new Handler(Looper.getMainLooper(),this);
				}
				handler.obtainMessage(DOWN_FAIL,url).sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(null == handler){
				handler = new Handler(Looper.getMainLooper(),this);
			}
			handler.obtainMessage(DOWN_FAIL,url).sendToTarget();
		}
	}

	private void downloadFile(ResponseBody responseBody, File destFile) throws IOException {
		//长度
		long length = responseBody.contentLength();
		//读写流
		OutputStream outputStream = null;
		InputStream inputStream = null;

		byte[] data = new byte[4096];

		inputStream = new BufferedInputStream(responseBody.byteStream(),8192);
		outputStream = new FileOutputStream(destFile);

		long total = 0L;
		int count;

		if(null == handler){
			handler = new Handler(Looper.getMainLooper(),this);
		}
		handler.sendEmptyMessage(START_DOWN);

		long currentTime = System.currentTimeMillis();
		try {
			while((count = inputStream.read(data)) != -1){
				total += count;
				outputStream.write(data,0,count);

				long newTime = System.currentTimeMillis();
				// Progress is sent at most once every 500 ms. The product is computed in long, so
				// large files don't overflow. For example, 2,500,000 of 10,000,000 bytes gives 25.
				if(newTime - currentTime > 500L && length > 0){
					currentTime = newTime;
					int progress = (int) (total * 100 / length);
					// arg1 carries the percent. The length in arg2 is not used by handleMessage.
					handler.obtainMessage(DOWNING,progress,(int)length).sendToTarget();
				}
			}
			handler.sendEmptyMessage(DOWN_SUCCESS);
			outputStream.flush();
		} finally {
			outputStream.close();
			inputStream.close();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent intent = new Intent();
		intent.setAction(DOWNLOAD_DB_ACTION);
		switch (msg.what){
			case START_DOWN:
				intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS,START_DOWN);
				sendBroadcast(intent);
				return true;
			case DOWNING:
				intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS,DOWNING);
				intent.putExtra(DOWNLOAD_DB_EXTRA_PROGRESS,msg.arg1);
				sendBroadcast(intent);
				return true;
			case DOWN_FAIL:
				intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS,DOWN_FAIL);
				intent.putExtra(DOWNLOAD_DB_EXTRA_URL,(String) msg.obj);
				intent.putExtra(DOWNLOAD_DB_EXTRA_LMT,lastModifyTime);
				sendBroadcast(intent);
				stopSelf();
				return true;
			case DOWN_SUCCESS:
				intent.putExtra(DOWNLOAD_DB_EXTRA_STATUS,DOWN_SUCCESS);
				intent.putExtra(DOWNLOAD_DB_EXTRA_LMT,lastModifyTime);
				sendBroadcast(intent);
				stopSelf();
				return true;
		}
		return false;
	}
}
