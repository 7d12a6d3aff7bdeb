/*
 * Builds an RSA public key from a Base64 modulus and exponent embedded in the code, once in the
 * constructor, and encrypt uses it to return Base64 ciphertext. Separately, the class computes an
 * HMAC-SHA256 over a colon-joined string of algorithmHmac, apiToken and UniqueId, keyed by the
 * caller's secret. It returns that as unwrapped Base64, or null on a listed crypto failure. The
 * cipher and last ciphertext sit in instance fields, so an instance's state changes with each
 * encrypt call.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.util.Base64;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class SecurityHelper {
    /**
     * Cipher and output of the latest encrypt call; each call overwrites them.
     */
    Cipher cipher;
    String encrypted;
    byte[] encryptedBytes;
    PublicKey publicKey;

    private static String TAG = "@RSA";

    public SecurityHelper() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, InvalidKeySpecException, javax.crypto.NoSuchPaddingException, BadPaddingException {
        // Key construction runs here, so key parsing failures surface as constructor exceptions.
        generateKeyPair();
    }

    private void generateKeyPair() throws NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException {
        publicKey = getRSAPublicKEY();
    }

    public String encrypt(String string) throws NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, ShortBufferException, BadPaddingException {
        cipher = Cipher.getInstance(string);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The input is encoded as UTF-8 before encryption.
        byte[] inputBytes = string.getBytes(StandardCharsets.UTF_8);
        encryptedBytes = cipher.doFinal(inputBytes);
        // Base64.DEFAULT breaks lines and ends with a newline, unlike the NO_WRAP output of the
        // HMAC method.
        encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        return encrypted;
    }

    private PublicKey getRSAPublicKEY() throws NoSuchAlgorithmException, InvalidKeySpecException {
        String modulus = "100OurC9KGkWATcB32vPB5PstJGG9jjelZUcF8PiA2QhMd6YC18S8AlvKkUwTN1pVwkFUodQxE6Hg/huWdck8vRHLeRcV4KePd/kFlpkfwU/XxyYvzJYUbH5W6chan8A0apzqp/3UfHfoL6Yw9jCeYEKgaUHWokR7QDGEtY5AWfewDrCKWABXaw/8w3u53nVsWZOlx3qcwOKWZIeqlMXgWKqWKQh7uqBR9hCebna0BvKRxzF8Fo+LX9Js/A/ZKuhTsXolpY3TjPMKst2UXTFVpKrxgStQVEKGG4ca5wHMs5jQxtcYhKOOX192ncnToaU8M4vLYyqFuZZtGicjplbrQ==";

        // Both values are Base64 text decoded to big-endian bytes.
        byte[] decodeModulus = Base64.decode(modulus, Base64.DEFAULT);
        byte[] decodeExponent = Base64.decode("AQAB", Base64.DEFAULT);

        // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte with its high bit
        // set is not taken as a negative number.
        BigInteger modulusInt = new BigInteger(1, decodeModulus);
        BigInteger exponentInt = new BigInteger(1, decodeExponent);

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(
                modulusInt,
                exponentInt
        );
        // KeyFactory turns the modulus and exponent pair into a PublicKey the Cipher can take.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(rsaPublicKeySpec);
        return publicKey;
    }

    /**
     * Always uses HmacSHA256 as the Mac algorithm; algorithmHmac is only text placed in the signed
     * message.
     */
    public String generateHMACSHA256Base64(String secret, String algorithmHmac, String UniqueId, String apiToken) {
        return generateHMACSHA256Base64(secret, algorithmHmac, UniqueId, apiToken, "HmacSHA256");
    }

    private String generateHMACSHA256Base64(String secret, String algorithmHmac, String UniqueId, String apiToken, String algorithm) {
        try {
            Mac sha256_HMAC = Mac.getInstance(algorithm);
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), algorithm);
            sha256_HMAC.init(secretKey);
            // The message order is algorithmHmac, apiToken, UniqueId, which differs from the
            // parameter order: algorithmHmac A, UniqueId U and apiToken T sign A:T:U, so the other
            // side must join the same three values the same way.
            String message = String.format("%s:%s:%s", algorithmHmac, apiToken, UniqueId);
            byte[] converted = sha256_HMAC.doFinal(message.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line with no trailing newline.
            return getBase64(converted, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        } catch (InvalidKeyException e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        } catch (UnsupportedEncodingException e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        // Null means one of the caught crypto errors; a null secret throws NullPointerException
        // from getBytes, which is not caught here.
        return null;
    }

    private String getBase64(String string) throws UnsupportedEncodingException {
        return getBase64(string.getBytes(StandardCharsets.UTF_8), 0);
    }

    /**
     * The flags pass straight to Android Base64, where 0 is the same as Base64.DEFAULT.
     */
    private String getBase64(byte[] value, int value2) throws UnsupportedEncodingException {
        return Base64.encodeToString(value, value2);
    }
}
