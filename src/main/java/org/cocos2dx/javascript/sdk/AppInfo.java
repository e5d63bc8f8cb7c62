/*
 * Computes a lowercase hex fingerprint of an installed package's signing certificate. getSignInfo
 * reads the package's signatures through getSignatures, digests the first one returned with the
 * MessageDigest algorithm named by type in getSignatureString, and returns the hex string, or null
 * when the package cannot be found.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfo {

    /**
     * 获取APP签名信息
     */
    public static String getSignInfo(Context context,String packageName,String type){
        Signature[] signatures = getSignatures(context,packageName);
        // A package that is not installed has no signature to read.
        if (signatures == null) {
            return null;
        }

        String signInfo = null;
        for (Signature signature : signatures) {
            if(type.equals(type)){
                signInfo = getSignatureString(signature,type);
                break;
            }
        }

        return signInfo;
    }

    /**
     * Returns null both when the package is not installed, where the exception is printed rather
     * than thrown, and when no PackageInfo comes back, so callers see a single null case.
     */
    private static Signature[] getSignatures(Context context,String packagename){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packagename,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return packageInfo.signatures;
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Yields "error!" instead of throwing when type names an algorithm MessageDigest does not
     * know.
     */
    private static String getSignatureString(Signature sig, String type) {
        byte[] signatureBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(signatureBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // Setting bit 0x100 forces three hex digits, and the substring drops the
                    // leading 1, so each byte gives exactly two digits: byte 0x0A becomes 0x10A,
                    // then "10a", then "0a".
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }
}
