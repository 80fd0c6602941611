/*
 * Symmetric DES helpers in ECB mode with PKCS5 padding, exchanging ciphertext as Base64 text
 * through Base64Codec. Also provides an MD5 hex digest, used for session ids and request
 * signatures.
 */
package com.velrolio.utility;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils
{
  /**
   * Also used by RequestSigner, which builds its own cipher from it.
   */
  public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
  
  /**
   * Base64-decodes data, then decrypts it using the key's default-charset bytes as the DES key.
   * DES needs at least 8 key bytes and uses the first 8. The plaintext bytes are turned back into
   * a string with the default charset.
   */
  public static String decrypt(String data, String key)
    throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    byte[] encryptedBytes = Base64Codec.decode(data);
    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.DECRYPT_MODE, keySpec);
    byte[] plainBytes = cipher.doFinal(encryptedBytes);
    return new String(plainBytes);
  }
  
  private static String encryptDes(String data, String key)
    throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.ENCRYPT_MODE, keySpec);
    byte[] encryptedBytes = cipher.doFinal(data.getBytes());
    return Base64Codec.encode(encryptedBytes);
  }

  /**
   * Lowercase hex MD5 of the UTF-8 bytes of data.
   */
  public static String digest(String data)
  {
    try
    {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"))) {
        // %02x of the unsigned byte keeps leading zeros, so each byte gives exactly two characters
        // and the result is always 32 characters long.
        hex.append(String.format("%02x", b & 0xFF));
      }
      return hex.toString();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
