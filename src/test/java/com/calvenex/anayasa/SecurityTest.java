/*
 * Generates a fresh RSA key pair before each test, signs DATA with SHA1withRSA, and hands the
 * Base64 public key and signature to Security.verifyPurchase. A changed payload, an empty or
 * unusable key, and a signature that is not Base64 must all return false rather than throw.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvenex.anayasa.SubSec.Security;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class SecurityTest extends AppTestBase {

    private static final String DATA = "{\"productId\":\"aylikanayasa\",\"purchaseToken\":\"jeton\"}";
    private String key;
    private String signature;

    @Before
    public void signWithANewKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // verifyPurchase accepting this signature below shows it checks SHA1withRSA over the UTF-8
        // bytes of the data.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(DATA.getBytes(StandardCharsets.UTF_8));
        // getEncoded gives the X.509 form of the public key, which is then Base64 encoded.
        key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        signature = Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void acceptsOnlyTheSignatureOfTheSameData() {
        assertTrue(Security.verifyPurchase(key, DATA, signature));
        // Changing only the purchase token breaks the signature.
        assertFalse(Security.verifyPurchase(key, DATA.replace("jeton", "baska"), signature));
    }

    @Test
    public void refusesEmptyOrMalformedInput() {
        assertFalse(Security.verifyPurchase("", DATA, signature));
        assertFalse(Security.verifyPurchase(key, DATA, ""));
        // A key string that does not decode to a usable public key must give false.
        assertFalse(Security.verifyPurchase("bm90IGEga2V5", DATA, signature));
        assertFalse(Security.verifyPurchase(key, DATA, "%%% not base64 %%%"));
    }
}
