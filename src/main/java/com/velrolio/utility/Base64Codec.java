/*
 * Encodes bytes to standard padded Base64 text and decodes it back. encode packs each 3 bytes into
 * 24 bits and emits four 6-bit indexes into ALPHABET, padding a 1- or 2-byte tail with = signs.
 * decode reverses this through decodeSextet, writing into a byte stream.
 */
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
  
  /**
   * Maps one Base64 character to its 6-bit value. '=' counts as 0 so padded groups still decode;
   * any other character outside the alphabet throws.
   */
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
    int i = 0;int length = data.length;
    StringBuffer buffer = new StringBuffer(data.length * 3 / 2);
    
    // Full triples are handled while at least 3 bytes remain. For length 5, one triple is read and
    // i stops at 3, so the two-byte tail branch runs, giving 8 characters ending in one =.
    int lastTripleStart = length - 3;
    while (i <= lastTripleStart)
    {
      int bits = (data[(i++)] & 0xFF) << 16 | (data[(i++)] & 0xFF) << 8 | data[(i++)] & 0xFF;
      
      buffer.append(ALPHABET[(bits >> 18 & 0x3F)]);
      buffer.append(ALPHABET[(bits >> 12 & 0x3F)]);
      buffer.append(ALPHABET[(bits >> 6 & 0x3F)]);
      buffer.append(ALPHABET[(bits & 0x3F)]);
    }
    if (i == length - 2)
    {
      int bits = (data[i] & 0xFF) << 16 | (data[(i + 1)] & 0xFF) << 8;
      
      buffer.append(ALPHABET[(bits >> 18 & 0x3F)]);
      buffer.append(ALPHABET[(bits >> 12 & 0x3F)]);
      buffer.append(ALPHABET[(bits >> 6 & 0x3F)]);
      buffer.append("=");
    }
    else if (i == length - 1)
    {
      int bits = (data[i] & 0xFF) << 16;
      
      buffer.append(ALPHABET[(bits >> 18 & 0x3F)]);
      buffer.append(ALPHABET[(bits >> 12 & 0x3F)]);
      buffer.append("==");
    }
    return buffer.toString();
  }
  
  private static void decodeTo(String text, OutputStream out)
    throws IOException
  {
    // Skips characters at or below space only before each 4-character group, not inside one. It
    // stops after the first or second byte when the third or fourth character is =; for example
    // "QQ==" yields just the byte 0x41.
    int length = text.length();
    int pos = 0;
    int bits = 0;
    do
    {
      while (pos < length)
      {
        if (text.charAt(pos) > ' ') {
          break;
        }
        pos++;
      }
      if (pos == length) {
        break;
      }
      bits = decodeSextet(text.charAt(pos)) << 18 | decodeSextet(text.charAt(pos + 1)) << 12 | decodeSextet(text.charAt(pos + 2)) << 6 | decodeSextet(text.charAt(pos + 3));
      
      out.write(bits >> 16 & 0xFF);
      if (text.charAt(pos + 2) == '=') {
        break;
      }
      out.write(bits >> 8 & 0xFF);
      if (text.charAt(pos + 3) == '=') {
        break;
      }
      out.write(bits & 0xFF);
      pos += 4;
    } while (pos != length);
  }
  
  /**
   * Wraps decodeTo with an in-memory stream and turns its IOException into an unchecked exception.
   * Bad characters surface as the RuntimeException from decodeSextet.
   */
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
