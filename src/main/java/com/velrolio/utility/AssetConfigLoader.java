/*
 * Reads config files from the app assets. readKeyValueFile returns a map built from lines of the
 * form key:value. The XML path parses string and string-array elements with a pull parser and
 * pushes each one into the AppConfig singleton instead of returning it. The encrypted variant
 * first reads the whole asset, Base64-decodes and DES-decrypts it through CryptoUtils, then parses
 * the plaintext. Errors are logged or printed and swallowed, so a missing or bad asset simply adds
 * nothing.
 */
package com.velrolio.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AssetConfigLoader
{
  private static final String LOG_TAG = "game AssetHelper";
  
  /**
   * Splits each non-empty line at the first colon only, so "a:b:c" gives key "a" and value "b:c".
   * Lines without a colon are skipped, a repeated key keeps its last value, and nothing is
   * trimmed. On an exception the entries read so far are returned.
   */
  public static HashMap readKeyValueFile(Context context, String filename)
  {
    HashMap rv = new HashMap();
    try
    {
      InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filename));
      BufferedReader bufReader = new BufferedReader(inputReader);
      LineNumberReader reader = new LineNumberReader(bufReader);
      for (;;)
      {
        String text = reader.readLine();
        if (text == null) {
          break;
        }
        if (!TextUtils.isEmpty(text))
        {
          String[] values = text.split(":", 2);
          if (values.length == 2) {
            rv.put(values[0], values[1]);
          }
        }
      }
      reader.close();
      bufReader.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return rv;
  }
  
  private static void parseXmlConfig(Context context, String filename, boolean isPlaintext)
  {
    InputStream is = null;
    InputStream ips = null;
    try
    {
      is = context.getResources().getAssets().open(filename);
      if (isPlaintext)
      {
        ips = is;
      }
      else
      {
        // Reads the asset in one call sized by available(), and treats the bytes as Base64 text
        // before decryption.
        byte[] bt = new byte[is.available()];
        is.read(bt);
        String content = CryptoUtils.decrypt(new String(bt), "CONFIG_KEY_PLACEHOLDER");
        ips = new ByteArrayInputStream(content.getBytes());
      }
      XmlPullParser parser = Xml.newPullParser();
      
      parser.setInput(ips, "UTF-8");
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
        switch (eventType)
        {
        case XmlPullParser.START_DOCUMENT: 
          break;
        case XmlPullParser.END_DOCUMENT: 
          break;
        case XmlPullParser.START_TAG: 
          // Only the first attribute is checked, so a string element whose name attribute is not
          // first is ignored. nextText consumes the element's text and its end tag.
          if (("string".equalsIgnoreCase(parser.getName())) && ("name".equalsIgnoreCase(parser.getAttributeName(0)))) {
            AppConfig.getInstance().addConfigValue(parser.getAttributeValue(0), parser.nextText());
          }
          if (("string-array".equalsIgnoreCase(parser.getName())) && ("name".equalsIgnoreCase(parser.getAttributeName(0))))
          {
            String arrayName = parser.getAttributeValue(0);
            // An unnamed array is skipped. continue advances the outer loop, so its items are then
            // visited as ordinary tags and ignored.
            if (TextUtils.isEmpty(arrayName)) {
              continue;
            }
            List itemValues = new ArrayList();
            // Walks the array's children with nextTag, collecting each item's text until the
            // closing string-array tag, then stores the list. Other end tags are passed over.
            for (parser.nextTag();; parser.nextTag())
            {
              eventType = parser.getEventType();
              if (eventType == XmlPullParser.START_TAG)
              {
                if ("item".equalsIgnoreCase(parser.getName())) {
                  itemValues.add(parser.nextText());
                }
              }
              else if (eventType == XmlPullParser.END_TAG)
              {
                if (!"string-array".equalsIgnoreCase(parser.getName())) {
                  continue;
                }
                AppConfig.getInstance().addConfigArrays(arrayName, itemValues);
                break;
              }
            }
          }
          break;
        case XmlPullParser.END_TAG: 
          break;
        }
      }
    }
    catch (XmlPullParserException e)
    {
      Log.e(LOG_TAG, "有参数不符合xml字符串规则，请检查配置文件中的参数是否配置正确");
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (is != null) {
          is.close();
        }
        if (ips != null) {
          ips.close();
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public static void loadXmlConfig(Context context, String filename)
  {
    parseXmlConfig(context, filename, true);
  }
  
  public static void loadEncryptedXmlConfig(Context context, String filename)
  {
    parseXmlConfig(context, filename, false);
  }
}
