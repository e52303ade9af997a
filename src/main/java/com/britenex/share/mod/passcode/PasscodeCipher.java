package com.britenex.share.mod.passcode;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a passcode into the text stored under lock_passcode. The same key and passcode always
 * give the same text, so a stored value is checked by encrypting the entry and comparing.
 */
public class PasscodeCipher {

	/** AES with a 128-bit key taken from the SHA-256 of seed; the result is lower-case hex. */
	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] keyBytes = new byte[16];
		System.arraycopy(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 0, keyBytes, 0, 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
		byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder(encrypted.length * 2);
		for (byte b : encrypted) sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
