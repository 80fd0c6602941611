package com.velrolio.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 主类
 */
public final class Base64Codec
{
  private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
  
  private static int decodeSextet(char c)
  {
    int i = 0;
    if ((c >= 'A') && (c <= 'Z'))
    {
      i = c - 'A';
    }
    else if ((c >= 'a') && (c <= 'z'))
    {
      i = c - 'a' + 26;
    }
    else if ((c >= '0') && (c <= '9'))
    {
      i = c - '0' + 26 + 26;
    }
    else
    {
      switch (c)
      {
      case '+': 
        i = 62;
        break;
      case '/': 
        i = 63;
        break;
      case '=': 
        i = 0;
        break;
      default: 
        throw new RuntimeException("unexpected code: " + c);
      }
    }
    return i;
  }
  
  public static String encode(byte[] data)
  {
    int i = 0;int j = data.length;
    StringBuffer buffer = new StringBuffer(data.length * 3 / 2);
    
    int m = j - 3;
    while (i <= m)
    {
      int k = (data[(i++)] & 0xFF) << 16 | (data[(i++)] & 0xFF) << 8 | data[(i++)] & 0xFF;
      
      buffer.append(ALPHABET[(k >> 18 & 0x3F)]);
      buffer.append(ALPHABET[(k >> 12 & 0x3F)]);
      buffer.append(ALPHABET[(k >> 6 & 0x3F)]);
      buffer.append(ALPHABET[(k & 0x3F)]);
    }
    if (i == j + 0 - 2)
    {
      int k = (data[i] & 0xFF) << 16 | (data[(i + 1)] & 0xFF) << 8;
      
      buffer.append(ALPHABET[(k >> 18 & 0x3F)]);
      buffer.append(ALPHABET[(k >> 12 & 0x3F)]);
      buffer.append(ALPHABET[(k >> 6 & 0x3F)]);
      buffer.append("=");
    }
    else if (i == j + 0 - 1)
    {
      int k = (data[i] & 0xFF) << 16;
      
      buffer.append(ALPHABET[(k >> 18 & 0x3F)]);
      buffer.append(ALPHABET[(k >> 12 & 0x3F)]);
      buffer.append("==");
    }
    return buffer.toString();
  }
  
  private static void decodeTo(String text, OutputStream out)
    throws IOException
  {
    int i = text.length();
    int j = 0;
    int k = 0;
    do
    {
      while (j < i)
      {
        if (text.charAt(j) > ' ') {
          break;
        }
        j++;
      }
      if (j == i) {
        break;
      }
      k = decodeSextet(text.charAt(j)) << 18 | decodeSextet(text.charAt(j + 1)) << 12 | decodeSextet(text.charAt(j + 2)) << 6 | decodeSextet(text.charAt(j + 3));
      
      out.write(k >> 16 & 0xFF);
      if (text.charAt(j + 2) == '=') {
        break;
      }
      out.write(k >> 8 & 0xFF);
      if (text.charAt(j + 3) == '=') {
        break;
      }
      out.write(k & 0xFF);
      j += 4;
    } while (j != i);
  }
  
  public static byte[] decode(String text)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      decodeTo(text, out);
    }
    catch (IOException e)
    {
      throw new RuntimeException();
    }
    byte[] bytes = out.toByteArray();
    try
    {
      out.close();
    }
    catch (IOException e)
    {
      System.err.println("Error while decoding BASE64: " + e.toString());
    }
    return bytes;
  }
}
