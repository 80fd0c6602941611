/*
 * Gathers identifiers and hardware facts about the device once, into one shared instance whose
 * getters return the stored values. getInstance stores the given context in a static field and
 * builds the instance only on the first call. The constructor then reads telephony, build, locale,
 * network and display data, and depends on that static context already being set. A hashed device
 * ID is saved in shared preferences, so later runs reuse it instead of computing it again. Helper
 * methods run shell commands through a child process and read adapter addresses, and they return
 * empty strings when nothing is available.
 */
package com.velrolio.utility;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velrolio.constant.Constant;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 设备信息类
 * 
 * 获取当前设备的各种信息：如IMEI、IMSI MAC地址 等。
 */
public final class DeviceInfo {

    /**
     * The single instance, which stays null until the first getInstance call.
     */
    private static DeviceInfo sInstance = null;
    /** 获取context用于获取设备信息*/
    private static Context context = null;
    
    /**
     * Every call replaces the static context, but only the first call constructs the instance.
     * Values collected at that point come from the first context, and later contexts are never
     * read by the constructor again.
     */
    public static DeviceInfo getInstance(Context context) {

        // Must be assigned before construction, because the constructor and readWifiMacAddress
        // read this static field rather than a parameter.
        DeviceInfo.context = context;
        
        if (sInstance == null) {
            sInstance = new DeviceInfo();
        }
        return sInstance;
    }
    
    /** 设备ID（唯一）：通过DeviceInfo.computeDeviceId(context)生成 */
    private String deviceId;
    /** 设备ＩＭＥＩ: 国际移动设备身份码 */
    private String imei;
    /** 设备ＩＭＳＩ */
    private String imsi;
    /** 手机号码 */
    private String phoneNumber;
    /** SIM卡序列号 */
    private String simSerial;
    /** 设备型号 */
    private String deviceModel;
    /** 平台类型：android */
    private String platform;
    /** SDK版本 */
    private String sdkVersion;
    /** 语言 */
    private String language;
    /** SIM卡所属国家 */
    private String simCountry;
    /** WI-FIMAC地址 */
    private String wifiMac;
    /** 蓝牙MAC地址 */
    private String bluetoothMac;
    /** SIM卡是否加载完成 */
    private boolean simReady;
    /** 屏幕宽度 */
    private int screenWidth;
    /** 屏幕高度 */
    private int screenHeight;
    /** 屏幕密度 */
    private float density;
    /** 设备是否已经Root */
    private boolean rooted;
    
    /**
     * Fills every field once. Nothing here is recomputed afterwards, and the getters only return
     * these stored values.
     */
    private DeviceInfo() { 
        
        SharedPreferences prefs = context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE);
        // The empty default means no ID has been stored, which triggers the computation below. A
        // stored ID is reused as it is.
        deviceId = prefs.getString(Constant.DEVICE_ID_KEY, "");
        
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = computeDeviceId(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(Constant.DEVICE_ID_KEY, deviceId);
            // commit writes synchronously, so the ID is on disk before the constructor goes on.
            editor.commit();
        }

        // The values taken from the telephony manager are stored exactly as returned, including
        // null. They do not get the "null" text substitution that computeDeviceId applies.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        imsi = tm.getSubscriberId();
        simSerial = tm.getSimSerialNumber();
        
        deviceModel = Build.MODEL;
        platform = "Android";
        // SDK_INT is stored as a decimal string, for example 23 becomes "23".
        sdkVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        // Only the language code of the default locale is kept, for example "zh" with no region.
        language = Locale.getDefault().getLanguage();
        simCountry = tm.getSimCountryIso();

        wifiMac = readWifiMacAddress();
        bluetoothMac = readBluetoothAddress();
        // True only for SIM_STATE_READY. Absent, locked or unknown SIM states all give false.
        simReady = (tm.getSimState() == TelephonyManager.SIM_STATE_READY);
        phoneNumber = tm.getLine1Number(); //获取本机号码

        rooted = false;
        
        // 获取屏幕信息
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place. density is the scale relative to 160 dpi, for example 2.0
        // on a 320 dpi screen.
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
    
    /**
     * 计算设备ID。MD5(Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE
     * + Build.DISPLAY + Build.ID + Build.MANUFACTURER + imei + simSerialNumber
     * + imsi + androidId + ro.serialno)，结果转为大写十六进制。
     * 
     * @return 返回设备ID，即使权限不够也可以获取。
     */
    private static String computeDeviceId(Context context) {
        
        String id = null;
        MessageDigest md5 = null;
        try {
            // If MD5 is unavailable, the method returns the id, which is still null here.
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return id;
        }

        String board = Build.BOARD;
        String brand = Build.BRAND;
        String cpuAbi = Build.CPU_ABI;
        String device = Build.DEVICE;
        String display = Build.DISPLAY;
        String buildId = Build.ID;
        String manufacturer = Build.MANUFACTURER;

        // 初始化串
        String info = board + brand + cpuAbi + device + display + buildId + manufacturer;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Requires READ_PHONE_STATE
        String imei = tm.getDeviceId();
        // Requires READ_PHONE_STATE
        String simSerialNumber = tm.getSimSerialNumber();
        // Requires READ_PHONE_STATE
        String subscriberId = tm.getSubscriberId();

        // An empty or null value becomes the literal text "null", so each missing part still adds
        // a fixed marker to the hashed string. For example, with no SIM the serial and subscriber
        // parts add "nullnull".
        imei = TextUtils.isEmpty(imei) ? "null" : imei;
        simSerialNumber = TextUtils.isEmpty(simSerialNumber) ? "null" : simSerialNumber;
        subscriberId = TextUtils.isEmpty(subscriberId) ? "null" : subscriberId;

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = TextUtils.isEmpty(androidId) ? "null" : androidId;

        String systemProductSerialNumber = null;
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection.
            // get(key, default) gives "unknown" when ro.serialno is unset. Any reflection failure
            // leaves the value null, and the empty catch swallows the error.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method method;
            method = clazz.getMethod("get", String.class, String.class);
            // get is static, so the first argument to invoke is ignored.
            systemProductSerialNumber = (String) method.invoke(clazz, "ro.serialno", "unknown");
        } catch (Exception e) {
        }

        // A null left by a failed lookup becomes "null", while "unknown" is kept unchanged.
        systemProductSerialNumber = TextUtils.isEmpty(systemProductSerialNumber) ? "null" : systemProductSerialNumber;

        info = info + imei + simSerialNumber + subscriberId + androidId + systemProductSerialNumber;

        // getBytes uses the platform default charset, which is UTF-8 on Android, so the hash
        // depends on that encoding.
        md5.update(info.getBytes());

        // The MD5 digest is 16 bytes long, so the loop below produces 32 hex characters.
        byte[] encryptMd5 = md5.digest();
        String md5String = new String();
        int temp;
        for (int i = 0; i < encryptMd5.length; i++) {
            // Java bytes are signed, so adding 256 maps a negative byte such as -1 to 255, which
            // then prints as "ff".
            temp = encryptMd5[i];
            if (temp < 0) {
                temp += 256;
            }
            // Values from 0 to 15 print as a single hex digit, so a leading zero keeps two
            // characters per byte. For example, 10 becomes "0a".
            if (temp <= 15) {
                md5String += "0";
            }
            md5String += Integer.toHexString(temp);
        }

        // Uppercasing turns, for example, "0aff" into "0AFF".
        id = md5String.toUpperCase();
        return id;
    }
    
    /**
     * Lists su in every PATH directory through a single shell. Returns true when the combined
     * output contains a setuid/setgid entry owned by root. For PATH "/sbin:/system/bin" it sends
     * "ls -l /sbin/su" and "ls -l /system/bin/su". The match needs the exact column spacing shown,
     * so a listing padded differently gives false. A null PATH or any other exception also gives
     * false.
     */
    private static boolean checkRooted() {
        try {
            String path = System.getenv("PATH");
            ArrayList<String> cmds = new ArrayList<String>();
            String[] paths = path.split(":");
            for (int i = 0; i < paths.length; i++) {
                cmds.add("ls -l " + paths[i] + "/su");
            }

            ArrayList<String> retList = execCommand("/system/bin/sh", cmds);
            String totalString = "";
            // The lines are joined with no separator before the substring check.
            for (int i = 0;i < retList.size();i++) {
                totalString += retList.get(i);
            }

            // 如果输出的字符串中存在命令行下的su命令，判定为是否root。
            if (totalString.contains("-rwsr-sr-x root     root")) {
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
      }
    
    /**
     * Starts the given shell, writes every command to its stdin, then reads its output line by
     * line until the stream ends. Returns whatever lines were read before any IO or interrupt
     * error, so the list can be empty.
     */
    private static ArrayList<String> execCommand(String terminalCmd, ArrayList<String> cmds) {
        ArrayList<String> ret = new ArrayList<String>();
        Process process = null;
        BufferedOutputStream out = null;
        try {
            // 执行命令
            process = Runtime.getRuntime().exec(terminalCmd);
            out = new BufferedOutputStream(process.getOutputStream());

            for (String cmdItem : cmds) {
                // 2>&1 merges each command's error output into stdout, so "not found" messages
                // also come back as lines.
                out.write((cmdItem + " 2>&1\n").getBytes());
            }

            // exit makes the shell stop after the last command and close its output. Without it,
            // readLine would wait for more input instead of returning null.
            out.write("exit\n".getBytes());
            out.flush();// 将命令写入

            // 获取返回结果
            // 用 BufferedReader可以按行读取
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                ret.add(line);
            }
            // Waiting happens only after the output has been drained, so the child is not left
            // blocked on a full pipe.
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and failure to end the child shell.
            process.destroy();
        }
        return ret;
      }

    /**
     * Reads the static context, so it works only after getInstance has set it. Returns the MAC
     * from the current connection info. The result is an empty string when the service is missing,
     * the address is empty, or any step throws, for example when the connection info is null.
     */
    private static String readWifiMacAddress() {
        // 读取MAC地址
        String ret = null;
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                ret = wifiInfo.getMacAddress();
                ret = TextUtils.isEmpty(ret) ? "" : ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers the paths where the service was null or an exception hit before ret was assigned.
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    /**
     * Returns the adapter address only when an adapter exists and is enabled. Otherwise, or on any
     * exception, it returns an empty string.
     */
    private static String readBluetoothAddress() {
         String ret = "";
         try {
             BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
             if (bluetoothAdapter != null) {
                 if (bluetoothAdapter.isEnabled())
                 {
                     ret = TextUtils.isEmpty(bluetoothAdapter.getAddress()) ? "" : bluetoothAdapter.getAddress();
                 }
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return ret;
    }
    
    private void setDeviceId(String str) {
        this.deviceId = str;
    }
    public final String getDeviceId() {
        return this.deviceId;
    }
    
    public final String getImei() {
        return this.imei;
    }
    
    private void setImei(String str)
    {
      this.imei = str;
    }
    
    public final String getImsi() {
        return this.imsi;
    }
    
    private void setImsi(String str) {
        this.imsi = str;
    }
    
    /**
     * Private, like getSimSerial below, so the phone number and SIM serial cannot be read from
     * outside the class.
     */
    private String getPhoneNumber() {
        return this.phoneNumber;
    }

    private void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }
    
    private String getSimSerial() {
        return this.simSerial;
    }

    private void setSimSerial(String str) {
        this.simSerial = str;
    }
    
    public final String getDeviceModel() {
        return this.deviceModel;
    }

    private void setDeviceModel(String str) {
        this.deviceModel = str;
    }
    
    public final String getPlatform() {
        return this.platform;
    }
    
    private void setPlatform(String str) {
        this.platform = str;
    }
    
    public final String getSdkVersion() {
        return this.sdkVersion;
    }
    
    private void setSdkVersion(String str) {
        this.sdkVersion = str;
    }

    public final String getLanguage() {
        return this.language;
    }

    private void setLanguage(String str) {
        this.language = str;
    }

    public final String getSimCountry() {
        return this.simCountry;
    }

    private void setSimCountry(String str) {
        this.simCountry = str;
    }

    public final String getWifiMac() {
        return this.wifiMac;
    }

    private void setWifiMac(String str) {
        this.wifiMac = str;
    }

    
    public final String getBluetoothMac() {
        return this.bluetoothMac;
    }

    
    private void setBluetoothMac(String str) {
        this.bluetoothMac = str;
    }

    public final boolean isSimReady() {
        return this.simReady;
    }

    private void setSimReady(boolean simReady) {
        this.simReady = simReady;
    }

    public final int getScreenWidth() {
        return this.screenWidth;
    }

    private void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public final int getScreenHeight() {
        return this.screenHeight;
    }

    private void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public final float getDensity() {
        return this.density;
    }

    private void setDensity(float density) {
        this.density = density;
    }

    public final boolean isRooted() {
        return this.rooted;
    }

    private void setRooted(boolean rooted) {
        this.rooted = rooted;
    }
    
}
