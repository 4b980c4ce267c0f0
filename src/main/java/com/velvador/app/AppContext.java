/*
 * Sets up process-wide services when the application starts and hands them out through a static
 * instance and plain getters. onCreate works in a fixed order: crash handler, instance, HTTP
 * client, ApiClient, NetworkHelper, image loader, update APK path, AppManager, ContactUtils, the
 * chatting-contact reset and then SDKInitializer. Each getter returns null until onCreate has
 * filled its field. Settings go through the ConfigStorage singleton, which rereads its file on
 * every call. getSession returns the same Hashtable to every caller for the life of the process.
 */
package com.velvador.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.baidu.mapapi.SDKInitializer;
import com.zalvilor.util.NetworkHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velvador.R;
import com.velvador.api.ApiClient;
import com.velvador.util.XProperties;
import com.yuntongxun.ecdemo.common.AppManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtils;
import com.yuntongxun.ecdemo.common.utils.ContactUtils;

import java.io.File;
import java.io.InvalidClassException;
import java.util.Hashtable;

import net.tsz.afinal.FinalHttp;

public class AppContext extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null before the application object is created.
	 */
	private static AppContext instance;

	/**
	 * 数据请求管理器
	 */
	private ApiClient dataManager;
	
	

	public static AppContext getInstance() {
		return instance;
	}

	private FinalHttp httpClient;

	/**
	 * Hashtable synchronizes each call and throws NullPointerException for a null key or value, so
	 * session data must not contain nulls.
	 */
	private Hashtable<String, Object> cache = new Hashtable<String, Object>();

	/**
	 * The session values kept for this process.
	 */
	public Hashtable<String, Object> getSession() {
		return cache;
	}
	
	private NetworkHelper networkHelper;
	
	public NetworkHelper getNetworkHelper()
	{
		return networkHelper;
	}
	
	/**
	 * Stores a blank chatting contact id on every start, so none survives a restart. An
	 * InvalidClassException from the preference layer is only printed, and startup continues.
	 */
	private void clearChattingContact()
	{
		try {
			PreferenceUtils.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "", true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}

    /**
     * 获取配置文件中的内容
     * @param key
     * @return
     */
    public String getConfigValue(String key){
        // Goes through ConfigStorage, which rereads the file on each call, so a value written by
        // putConfigValue is seen at once.
        ConfigStorage configStorage = ConfigStorage.getInstance(this);
        return configStorage.getProperty(key);
    }

    /**
     * 设置配置文件中的内容
     * @param key
     * @param value
     */
    public void putConfigValue(String key,String value){
        // Loads every stored property, changes this one key and rewrites the whole file.
        ConfigStorage configStorage = ConfigStorage.getInstance(this);
        configStorage.setProperty(key, value);
    }

	// 是否初始化完成
	private boolean initialized = false;

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	// update apk path
	private String updateApkPath = "/sdcard/update.apk";

	/**
	 * Holds /sdcard/update.apk unless onCreate found external storage mounted. In that case it is
	 * the storage root followed by update.apk.
	 */
	public String getUpdateApkPath() {
		return updateApkPath;
	}

	// update apk name
	private final String updateApkName = "update.apk";

	private DisplayImageOptions defaultOptions;
	private DisplayImageOptions avatarOptions;

	/**
	 * 初始化Imageloader
	 */
	public void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "Velvador/image");

		// A single worker thread with LIFO order loads the image requested last first.
		// WeakMemoryCache lets the garbage collector drop bitmaps, and UnlimitedDiskCache never
		// evicts by size. The same AppManager.fileNameGenerator names files in both the builder
		// and the disk cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(1)
				.threadPriority(3).memoryCache(new WeakMemoryCache())
				.diskCacheFileNameGenerator(AppManager.fileNameGenerator).tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir, null, AppManager.fileNameGenerator)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).writeDebugLogs().build();
		// The ImageLoader singleton must be initialized before any display call, so onCreate runs
		// this method early.
		ImageLoader.getInstance().init(config);

		// RGB_565 stores 2 bytes per pixel instead of 4, so a 200x200 image takes 80,000 bytes
		// rather than 160,000. avatarOptions differs from this only in its loading drawable.
		defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_loading3_1).showImageForEmptyUri(R.drawable.ic_avatar_loading)
				.showImageOnFail(R.drawable.ic_avatar_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_avatar_loading).showImageForEmptyUri(R.drawable.ic_avatar_loading)
				.showImageOnFail(R.drawable.ic_avatar_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public DisplayImageOptions getDefaultOptions() {
		return defaultOptions;
	}

	public DisplayImageOptions getAvatarOptions() {
		return avatarOptions;
	}

	public FinalHttp getHttpClient() {
		return httpClient;
	}

	public ApiClient getDataManager() {
		return dataManager;
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// With no active network the manager returns null, which gives false. A network that is
		// still connecting already counts as available.
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * 获取App安装包信息
	 * 
	 * @return
	 */
	public PackageInfo getPackageInfo2() {
		// Never returns null: if the lookup fails, an empty PackageInfo is returned, with
		// versionName null and versionCode 0.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	public XProperties getConfigProperties() {
		ConfigStorage configStorage = ConfigStorage
				.getInstance(AppContext.this);
		// Returns a freshly loaded object on each call. Edits to it are not saved unless they are
		// written through putConfigValue.
		return configStorage.loadProperties();
	}

	/**
	 * 获取存储目录路径
	 * 
	 * @return
	 */
	public String getStoragePath() {
		// Returns "/" when external storage is not mounted. Otherwise it returns the storage root,
		// the package name and a trailing separator, creating the directory if needed; for
		// example, root /storage/emulated/0 and package a.b give /storage/emulated/0/a.b/.
		String path = "/";
		// 是否有SD卡
		boolean hasSD = false;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			hasSD = true;
		}
		if (hasSD) {
			File file = new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator
							+ this.getPackageName()
							+ File.separator);
			if (!file.exists()) {
				file.mkdirs();
			}
			path = file.getAbsolutePath() + File.separator;
		}
		return path;
	}

	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The crash handler is installed first, so an exception in any later startup step is
		// logged by it.
		CrashHandler.getInstance().init(this);
		instance = this;
		httpClient = new FinalHttp(false);
		dataManager = new ApiClient(this);
		networkHelper = new NetworkHelper(this, "wifi");
		initImageLoader();
		// 获得update apk的绝对路径
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Replaces the default only if storage is mounted at startup; a card mounted later
			// does not change the path.
			updateApkPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator + updateApkName;
		}
		
		AppManager.setContext(instance);
		ContactUtils.init();
		
		clearChattingContact();
		
		SDKInitializer.initialize(this);
		
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

}
