/*
 * Parcelable wrapper around one long licenseId. writeToParcel writes it, and CREATOR rebuilds a
 * License through the private Parcel constructor, which reads that long back.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.os.Parcel;
import android.os.Parcelable;

public class License implements Comparable, Parcelable {
	private long licenseId;

	@Override
	public int compareTo(Object o) {
		return 0;
		
	}

	public static final Parcelable.Creator<License> CREATOR = new Parcelable.Creator() {
		public License createFromParcel(Parcel in) {
			return new License(in);
		}

		public License[] newArray(int size) {
			return new License[size];
		}
	};

	/**
	 * Must read exactly the one long writeToParcel writes, or later data in a shared Parcel would
	 * be read from the wrong position.
	 */
	private License(Parcel in) {
		licenseId=in.readLong();
	}

	public License() {

	}

	public final long getLicenseId() {
		return licenseId;
	}

	public final void setLicenseId(long licenseId) {
		this.licenseId = licenseId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(licenseId);
	}

}
