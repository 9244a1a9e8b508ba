/*
 * Hashes a string with MD5 and returns lowercase hex, or null if MD5 is unavailable.
 */
package com.calneren.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String str){
		return md5(str,false);
	}
	private static String md5(String str,boolean middleOnly) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
 
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                int c = messageDigest[i];
                // Bytes are signed, so adding 256 maps e.g. -1 to 255, giving "ff".
                if(c<0) c+=256;
                // Pads values under 16, e.g. 10 to "0a", so the full result is always 32
                // characters.
                if(c<16) hexString.append("0");
                hexString.append(Integer.toHexString(c));
            }
            // middleOnly returns hex characters 8 to 23, 16 in all.
            if(middleOnly)return hexString.toString().substring(8, 24);
            else return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.log(e.toString());
        }
        return null;
    }
}
