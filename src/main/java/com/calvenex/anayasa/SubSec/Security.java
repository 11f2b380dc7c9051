/*
 * Rebuilds an RSA public key from Base64 X.509 bytes, then checks a Base64 signature over the
 * UTF-8 bytes of the signed text, answering with a single boolean.
 */
package com.calvenex.anayasa.SubSec;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature against the app's public key.
 */
public class Security {

    /**
     * True only when signature (Base64) is a valid SHA1withRSA signature of signedData under the
     * Base64 X.509 RSA key; false for empty or malformed input.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad Base64, and generatePublic
            // throws InvalidKeySpecException on bytes that are not an X.509 key; the catch turns
            // both into false.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers exactly these UTF-8 bytes, so any change in encoding or
            // whitespace makes verify return false.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
