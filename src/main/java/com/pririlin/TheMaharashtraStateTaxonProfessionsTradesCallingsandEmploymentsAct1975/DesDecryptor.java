package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Decrypts Base64-encoded text with the DES algorithm.
 */
public final class DesDecryptor {

    /**
     * Character encoding
     */
    private String _encoding = "UTF8";

    /**
     * Algorithm
     */
    private String _algorithm = "DES";

    /**
     * Base64 flag
     */
    private int _flags = 0;

    /**
     * Decrypts a string using DES.
     *
     * @param key           the key text
     * @param encryptedText the base64 encoded encrypted text to be decrypted
     * @return the decrypted text, or null on failure
     */
    public final String decrypt(String key, String encryptedText) {

        String decryptedText = null;

        // A null key or null text skips decryption, and the method returns null.
        if (key != null && encryptedText != null) {

            // Any failure below, such as malformed Base64 or a wrong key or padding, is swallowed
            // and leaves the result null.
            try {

                // Encrypted bytes
                byte[] encryptedBytes = Base64.decode(encryptedText, _flags);

                // SecretKey
                DESKeySpec keySpec = new DESKeySpec(
                        key.getBytes(_encoding));
                SecretKeyFactory keyFac = SecretKeyFactory
                        .getInstance(_algorithm);
                SecretKey sk = keyFac.generateSecret(keySpec);

                // Cipher, initialised for decryption
                Cipher cipher = Cipher.getInstance(_algorithm);
                // One algorithm string names both the key factory and the cipher, so mode and
                // padding are the provider's defaults for "DES".
                cipher.init(Cipher.DECRYPT_MODE, sk);

                // Decrypt
                byte[] decrypted = cipher.doFinal(encryptedBytes);
                decryptedText = new String(decrypted);

            } catch (Exception e) {
            }
        }

        return decryptedText;
    }
}
