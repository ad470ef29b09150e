/*
 * Checks a JSON file on the update host for a newer app version, offers to download it, and opens
 * the system installer. start fetches the JSON on the calling thread and compares verCode with the
 * installed code from UpdateConfig. It then posts code 1 or 2 to dialogHandler, which shows the
 * update prompt or the up-to-date notice. Accepting the prompt creates pBar and starts a thread
 * that writes downloadUrl to gKey.apk in external storage, posting completion or failure back
 * through handler. Once storage permission is granted, updateApk installs the file only if its
 * package name and signatures match this app.
 */
package com.mivilia.home.update;

import com.mivilia.home.R;
import com.mivilia.home.utils.AndTools;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class UpdateView {
	private static final String TAG = "UpdateView";
	
	public Context mContext;

	private ProgressDialog pBar;

	/**
	 * Created with the constructing thread's Looper, so runnables posted from the download thread
	 * run on the thread that built this UpdateView.
	 */
	private Handler handler = new Handler();

	/**
	 * Filled by getServerVerCode; newVerName holds the server's updateDesc text shown in the
	 * prompt.
	 */
	private int newVerCode = 0;
	private String newVerName = "";
	private String downloadUrl;

	/**
	 * When false, start stays silent if there is no newer version. The one-argument constructor
	 * sets it to true.
	 */
	private boolean bShow = true;

	public UpdateView(Context context) {
		mContext = context;
		bShow = true;
	}
	
	public UpdateView(Context context, boolean isShow) {
		mContext = context;
		bShow = isShow;
	}

	public void start() {
		// If the version check fails, start shows no dialog at all, even when bShow is set.
		if (getServerVerCode()) {
			final int verCode = UpdateConfig.getVerCode(mContext);
			// For example, a server verCode of 12 against an installed 11 posts code 1. Equal or
			// lower codes post 2, and only when bShow is set.
			if (newVerCode > verCode) {
				Message newMsg = new Message();
				newMsg.arg1 = 1;
				dialogHandler.sendMessage(newMsg);
			} else {
				if(bShow) {
					Message noMsg = new Message();
					noMsg.arg1 = 2;
					dialogHandler.sendMessage(noMsg);
				}
			}
		}
	}

	private boolean getServerVerCode() {
		boolean result = false;
		try {
			// An empty response makes the JSONObject constructor throw, which lands in the outer
			// catch and returns false.
			String verJson = getContent(mContext.getString(R.string.update_host) + "/AppUpdate/gKey/android-update.html");
			JSONObject object = new JSONObject(verJson);
			if (object != null) {
				try {
					newVerCode = Integer.parseInt(object.getString("verCode"));
					newVerName = object.getString("updateDesc");
					downloadUrl = object.getString("downloadUrl");
				} catch (Exception e) {
					// A missing or non-numeric field resets the version fields and returns false,
					// so start does nothing.
					newVerCode = -1;
					newVerName = "";
					return result;
				}
			}
			result = true;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return result;
	}

	private void notNewVersionShow() {
		UpdateConfig.getVerCode(mContext);
		String verName = UpdateConfig.getVerName(mContext);
		Dialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("软件更新")
				.setMessage("当前版本号:" + verName+"\n已是最新版,无需更新!")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	private Handler dialogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the case chosen in start: 1 shows the update prompt, 2 shows the
			// up-to-date notice, and any other value does nothing.
			switch (msg.arg1) {
			case 1:
				doNewVersionUpdate();
				break;
			case 2:
				notNewVersionShow();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private void updateApk () {
		File apk = createFile();
		// Refuses to install unless the downloaded archive passes the package-name and signature
		// check; a rejected file is deleted.
		if (!isSignedLikeInstalledApp(apk)) {
			Log.e(TAG, "downloaded package does not match installed application");
			apk.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		String sendType = "application/vnd.android.package-archive";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0 及以上
			Uri uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", createFile());
			i.setDataAndType(uri, sendType);
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			i.setDataAndType(Uri.fromFile(createFile()), sendType);
		}

		mContext.startActivity(i);
	}
	
	private File createFile() {
		return new File(Environment.getExternalStorageDirectory(), "gKey.apk");
	}

	private boolean isSignedLikeInstalledApp(File apk) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// An archive that cannot be parsed, or that carries no signatures, is rejected
			// outright.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			String packageName = mContext.getPackageName();
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Requires the same package name and an identical signature array as the installed
			// app; any exception counts as a mismatch.
			return packageName.equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	private void doNewVersionUpdate() {
		UpdateConfig.getVerCode(mContext);
		String verName = UpdateConfig.getVerName(mContext);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本号:Ver");
		sb.append(verName);
		sb.append("\n发现新版本:");
		sb.append(newVerName);
		sb.append("\n是否更新?");
		Dialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("软件更新")
				.setMessage(sb.toString())
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// pBar must exist before downloadApkFile, which shows it right away and
						// updates it from the download thread.
						pBar = new ProgressDialog(mContext);
						pBar.setTitle("正在下载软件");
						pBar.setMessage("请稍候...");
						pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pBar.setCancelable(false);
						String newPath = downloadUrl;
						downloadApkFile(newPath);
					}
				})
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	private void downloadApkFile(final String url) {
		pBar.show();
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					URL mUrl = new URL(url);
					HttpURLConnection httpUrlConnection = (HttpURLConnection) mUrl.openConnection();
					// Sets a three-second connect timeout; the read timeout is left at the
					// connection's default.
					httpUrlConnection.setConnectTimeout(3000);
					httpUrlConnection.setRequestMethod("GET");
					httpUrlConnection.setRequestProperty("Charset", "UTF-8");
					httpUrlConnection.connect();
					
					if (httpUrlConnection.getResponseCode() == 200) {
						long length = httpUrlConnection.getContentLength();
						File  file = new File(Environment.getExternalStorageDirectory(), "gKey.apk");
						InputStream inputStream = httpUrlConnection.getInputStream();
						if (inputStream != null) {
							FileOutputStream fileOutputStream = new FileOutputStream(file);
							byte[] buf = new byte[1024];
							int ch = -1;
							int count = 0;

							if (pBar != null) {
								// Progress is counted in whole megabytes. A 5,242,880-byte file
								// gives a maximum of 5, and the bar moves only after each full
								// 1,048,576 bytes.
								pBar.setMax((int) (length / 1024 / 1024));
							}

							while ((ch = inputStream.read(buf)) != -1) {
								fileOutputStream.write(buf, 0, ch);
								count += ch;

								if (pBar != null) {
									pBar.setProgress(count / 1024 / 1024);
								}
							}
							
							fileOutputStream.flush();
							fileOutputStream.close();
							inputStream.close();
							httpUrlConnection.disconnect();
						}
					}
					downloadSuccess();
				} catch (IOException e) {
					e.printStackTrace();
					// The progress dialog cannot be cancelled by the user, so a failed download closes it.
					handler.post(new Runnable() {
						@Override
						public void run() {
							pBar.cancel();
							AndTools.showToast(mContext, "下载失败");
						}
					});
				}
			}
		}.start();
	}

	private void downloadSuccess() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				pBar.cancel();
				// mContext is cast to Activity, so this path needs an UpdateView built from an
				// Activity context.
				XXPermissions.with((Activity) mContext).permission(Permission.Group.STORAGE).request(new OnPermission() {
					@Override
					public void hasPermission(List<String> granted, boolean isAll) {
						updateApk();
					}

					@Override
					public void noPermission(List<String> denied, boolean quick) {
						// A denial opens the app's permission settings; the downloaded file is
						// kept and not installed.
						XXPermissions.gotoPermissionSettings(mContext);
					}
				});
			}
		});
	}

	public static String getContent(String url) throws Exception {
		String content = "";
		try {
			URL mUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
			// Any response other than 200, and any exception, returns the empty string, which
			// makes the JSON parse in getServerVerCode fail.
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				byte[] data = new byte[1024];
				int len = 0;
				len = is.read(data);
				content = new String(data, 0, len);
				is.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
}
