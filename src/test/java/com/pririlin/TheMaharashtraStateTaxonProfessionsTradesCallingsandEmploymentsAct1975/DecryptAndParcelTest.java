/*
 * Checks that DesDecryptor reverses text sealed with the JCE DES cipher and Base64. It must return
 * null for a null key, null input or a different key. The file also writes ActMap and License to a
 * Parcel and reads them back through their CREATORs.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DecryptAndParcelTest {

	@Test
	public void decryptGivesTheTextForItsKeyAndNullOtherwise() throws Exception {
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec("secret12".getBytes("UTF8"))));
		// Flag 0 is Base64.DEFAULT, which may add line breaks, so decrypt must accept that form.
		String sealed = Base64.encodeToString(cipher.doFinal("Section 7A".getBytes("UTF8")), 0);

		DesDecryptor decryptor = new DesDecryptor();
		assertEquals("Section 7A", decryptor.decrypt("secret12", sealed));
		assertNull(decryptor.decrypt(null, sealed));
		assertNull(decryptor.decrypt("secret12", null));
		// A different 8-byte key must give null rather than garbled text.
		assertNull(decryptor.decrypt("wrongkey", sealed));
	}

	@Test
	public void actMapAndLicenseComeBackFromAParcel() {
		ActMap map = new ActMap();
		map.setFirstValue(7);
		map.setSecondValue(37);
		Parcel parcel = Parcel.obtain();
		map.writeToParcel(parcel, 0);
		// Rewinds the parcel; without this the read would start after the written data.
		parcel.setDataPosition(0);
		ActMap mapBack = ActMap.CREATOR.createFromParcel(parcel);
		assertEquals(7, mapBack.getFirstValue());
		assertEquals(37, mapBack.getSecondValue());

		License license = new License();
		license.setLicenseId(1975);
		// A new parcel, so License reads from its own data at position 0.
		parcel = Parcel.obtain();
		license.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals(1975, License.CREATOR.createFromParcel(parcel).getLicenseId());
	}
}
