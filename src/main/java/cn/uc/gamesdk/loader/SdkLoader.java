/*
 * Base for SDK loaders, holding shared path constants, a lazily created singleton that is always a
 * DexSdkLoader, and helpers for extracting an asset. extractAsset reads a Properties list from the
 * asset lib folder and looks up the expected digest by file name. It keeps a local file whose
 * computeMd5 hex string equals that entry; otherwise it deletes the file and copies it again from
 * assets. computeMd5 and toHex turn the file's digest into the lowercase hex form compared against
 * the list.
 */
package cn.uc.gamesdk.loader;

import android.app.Application;
import android.content.res.AssetManager;

import cn.uc.gamesdk.ISdk;
import cn.uc.gamesdk.log.LogManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Properties;

public abstract class SdkLoader {
	
	private final static String TAG = SdkLoader.class.getSimpleName();
	
	protected final static String EMPTY_PREFIX = "";
	protected final static String EMPTY_SUFFIX = "";
	protected final static String LIB_FOLDER = EMPTY_PREFIX + File.separator + "lib";
	protected final static String LIST_FILE = "list";
	
	/**
	 * The holder class is initialized only on first call, and JVM class initialization makes that
	 * creation happen once even across threads.
	 */
	public static final SdkLoader getInstance(){
		return InstanceHolder.INSTANCE;
	}
	
	protected SdkLoader(){
				// do nothing
			}
	
	/**
	 * Returns false when the list can't be read, the name has no non-empty entry, or the copy
	 * fails.
	 */
	protected final boolean extractAsset(
			final AssetManager am,
			final String srcPath,
			final String libFolder,
			final String name) {
		boolean result = false;
		// 资源统一从LIB_FOLDER读取，srcPath不参与
		final String assetFolder = LIB_FOLDER;
		// 读取List文件
		Properties properties = new Properties();
		InputStream input = null;
		FileOutputStream output = null;
		final String libListPath = assetFolder + File.separator + LIST_FILE;
		try{
			input = am.open(libListPath);
			properties.load(input);
		}catch(IOException e){
			LogManager.getInstance().e(TAG, "release", "list文件读取失败", e, 2);
			// The finally block still runs, so input is closed before this return takes effect.
			return false;
		}finally{
			closeQuietly(input);
		}
		final String defMd5 = properties.getProperty(name);
		// Without a digest entry nothing is copied and the result stays false.
		if(null != defMd5 && !EMPTY_PREFIX.equals(defMd5)){
			// SDK安装至本地
			final String localJarPath = libFolder + File.separator + name;
			final File libFile = new File(localJarPath);
			if(libFile.exists()){
				// computeMd5 may return null, which never equals the non-null defMd5, so an
				// unreadable local file is deleted and replaced.
				if(defMd5.equals(computeMd5(libFile))){
					result = true;
				}else{
					libFile.delete();
				}
			}
			if(!result){
				final File libPathFile = new File(libFolder);
				if(!libPathFile.exists()){
					libPathFile.mkdirs();
				}
				final String assetsJarPath = assetFolder + File.separator + name;
				try{
					input = am.open(assetsJarPath);
					// Append is false, so any partial file left from an earlier run is truncated.
					output = new FileOutputStream(localJarPath, false);
					byte[] buffer = new byte[1024];
					int size = 0;
					while((size = input.read(buffer)) > 0){
						output.write(buffer, 0, size);
					}
					// The new copy is not hashed here; its digest is checked the next time
					// extractAsset runs.
					result = true;
				}catch(IOException e){
					LogManager.getInstance().e(TAG, "release", EMPTY_SUFFIX , e, 2);
				}finally{
					// Close failures are only printed and do not change result.
					closeQuietly(output);
					closeQuietly(input);
				}
			}
		}
		return result;
	}
	
	private final void closeQuietly(final Closeable stream){
		if(stream != null){
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private final String computeMd5(final File file){
		String result = null;
		// A directory or missing path yields null.
		if(file.isFile()){
			MessageDigest digest = null;
			FileInputStream in = null;
			byte[] buffer = new byte[1024];
			int len;
			try {
				digest = MessageDigest.getInstance(EMPTY_PREFIX);
				in = new FileInputStream(file);
			} catch (Exception e) {
				// If the digest algorithm can't be obtained or the file can't be opened, null is
				// returned.
				return result;
			}
			try {
				while ((len = in.read(buffer, 0, 1024)) != -1) {
					digest.update(buffer, 0, len);
				}
				in.close();
			} catch (Exception e) {
				return result;
			}
			result = toHex(digest.digest());
		}
		return result;
	}
	
	private final String toHex(byte[] md) {
		char hexDigits[] = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };
		int j = md.length;
		// Each byte becomes two characters, so n digest bytes give a string of 2n chars.
		char str[] = new char[j * 2];
		int k = 0;
		for (int i = 0; i < j; i++) {
			byte byte0 = md[i];
			// The shift binds tighter than &, so byte 0xA7 (-89) widens to 0xFFFFFFA7, >>>4 gives
			// 0x0FFFFFFA, and & 0xf leaves 0xA, giving 'a'; the next line adds '7'.
			str[k++] = hexDigits[byte0 >>> 4 & 0xf];
			str[k++] = hexDigits[byte0 & 0xf];
		}
		return new String(str);
	}

	/**
	 * Implementations return null on failure, which UCGameSdk treats as a load failure.
	 */
	public abstract ISdk loadSdk(final Application application);

	private static final class InstanceHolder{
		/**
		 * This is the only concrete loader chosen; UCGameSdk's constructor triggers its creation
		 * through getInstance.
		 */
		public static final SdkLoader INSTANCE = new DexSdkLoader();
	}

}
