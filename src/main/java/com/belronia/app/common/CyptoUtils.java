/*
 * Turns a text and a key into a single-line Base64 DES ciphertext. ECB mode with no IV makes the
 * output identical every time for the same key and data.
 */
package com.belronia.app.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密解密工具类
 */
public class CyptoUtils {

	/**
	 * DES加密（ECB/PKCS5Padding），结果为Base64字符串
	 * 
	 * @param key
	 *            密钥，至少8个字节，只用前8个字节
	 * @param data
	 *            待加密的字符串
	 * @return 加密后的Base64字符串
	 */
	public static String encode(String key, String data) {
		try {
			// The key is converted to bytes as UTF-8, and DESKeySpec reads bytes 0 to 7 of it.
			DESKeySpec dks = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(dks));
			// PKCS5 padding always adds 1 to 8 bytes, so 5 bytes of data give one 8-byte block and
			// 8 bytes give two.
			byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Only a key shorter than 8 bytes gets here.
			throw new IllegalArgumentException(e);
		}
	}
}
