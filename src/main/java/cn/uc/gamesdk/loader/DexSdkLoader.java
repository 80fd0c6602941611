/*
 * Copies a jar from the app's assets into a lib folder under the app's data directory and loads a
 * delegate class from it with a DexClassLoader. That class's InvocationHandler is then wrapped in
 * a java.lang.reflect.Proxy that implements StubSdk's interfaces. The result is cached in sdk, and
 * statistic codes 100, 101 and 102 are logged before class loading, on success and on failure.
 */
package cn.uc.gamesdk.loader;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import cn.uc.gamesdk.ISdk;
import cn.uc.gamesdk.StubSdk;
import cn.uc.gamesdk.log.LogManager;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * SDK加载器(Dex模式)，基于DexClassLoader加载SDK
 */
public class DexSdkLoader extends SdkLoader{
	
	private static final String TAG = DexSdkLoader.class.getSimpleName();
	private static final String DELEGATE_CLASS_NAME = EMPTY_PREFIX + "cn" + EMPTY_PREFIX + ".uc" + EMPTY_PREFIX + ".gamesdk" + EMPTY_PREFIX + ".GameSdkDelegate";
	
	private ISdk sdk = null;
	
	protected DexSdkLoader(){
		// do nothing
	}

	@Override
	public ISdk loadSdk(final Application application) {
		// A failed load leaves sdk null, so the next loadSdk call runs the whole extraction and
		// load again.
		if(sdk == null){
			sdk = loadDelegate(application);
		}
		return sdk;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private final ISdk loadDelegate(final Application application) {
		ISdk instance = null;
		// 从assets中拷贝jar包
		final String assetsEntryPath = LIB_FOLDER + File.separator + EMPTY_SUFFIX;
		// getFilesDir().getParent() is the app's data directory, so the jar folder sits beside
		// files rather than inside it.
		final String localLibFolder = application.getFilesDir().getParent() + File.separator + LIB_FOLDER;
		// extractAsset ignores assetsEntryPath and returns true only when a verified local copy
		// exists or a fresh copy was written.
		boolean extractJava = extractAsset(application.getAssets(), assetsEntryPath, localLibFolder, EMPTY_SUFFIX);
		if(extractJava){
			final String localJarPath = localLibFolder + File.separator + EMPTY_SUFFIX;
			// The optimized-output directory lives under the cache dir and is created up front so
			// the class loader has somewhere to write.
			String localOdexPath = application.getCacheDir() + File.separator + EMPTY_SUFFIX + File.separator + "odex";
			File localOdexPathFile = new File(localOdexPath);
			if(!localOdexPathFile.exists()){
				localOdexPathFile.mkdirs();
			}
			final File localDexPathFile = new File(localJarPath);
			if(localDexPathFile.exists()){
				// 创建加载器，加载SDK入口类
				LogManager.getInstance().statistic(100);
				// The app's own class loader is the parent, so ISdk and StubSdk resolve to the
				// same classes the app uses, which the cast to ISdk relies on.
				DexClassLoader loader = new DexClassLoader(localJarPath, localOdexPath, application.getFilesDir().getParent() + File.separator + "lib", application.getClassLoader());
				try{
					Class<?> delegateClass = loader.loadClass(DELEGATE_CLASS_NAME);
					// The loaded class must have a public (Object, Context) constructor and
					// implement InvocationHandler, or the exception below is taken.
					Constructor<?> delegateClassConstructor = delegateClass.getConstructor(Object.class, Context.class);
					// 创建空实现并传入代理处理器
					StubSdk stub = new StubSdk();
					InvocationHandler iHandler = (InvocationHandler) delegateClassConstructor.newInstance(stub, application);
					// 生成SDK代理对象
					instance = (ISdk) Proxy.newProxyInstance(loader, stub.getClass().getInterfaces(), iHandler);
					LogManager.getInstance().statistic(101);
				}catch(Exception error){
					LogManager.getInstance().e(TAG, "loadJava", EMPTY_SUFFIX , error, 2);
					// 统计
					LogManager.getInstance().statistic(102);
				}
			}
		}
		return instance;
	}

}
