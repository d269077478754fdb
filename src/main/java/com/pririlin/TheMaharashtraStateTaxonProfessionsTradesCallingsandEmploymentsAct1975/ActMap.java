/*
 * Carries two long values between Android components as a Parcelable. writeToParcel flattens them,
 * and CREATOR rebuilds an instance through the private Parcel constructor, which reads them back
 * in the same order.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.os.Parcel;
import android.os.Parcelable;

public class ActMap implements Comparable, Parcelable {
	private long firstValue;
	private long secondValue;

	@Override
	public int compareTo(Object o) {

		return 0;

	}

	public static final Parcelable.Creator<ActMap> CREATOR = new Parcelable.Creator() {
		public ActMap createFromParcel(Parcel in) {
			return new ActMap(in);
		}

		public ActMap[] newArray(int size) {
			return new ActMap[size];
		}
	};

	/**
	 * Reads firstValue then secondValue; this order must match writeToParcel, because a Parcel
	 * stores no field names and a swapped order would swap the values.
	 */
	private ActMap(Parcel in) {
		firstValue = in.readLong();
		secondValue = in.readLong();
	}

	public ActMap() {

	}

	public final long getFirstValue() {
		return firstValue;
	}

	public final void setFirstValue(long firstValue) {
		this.firstValue = firstValue;
	}

	public final long getSecondValue() {
		return secondValue;
	}

	public final void setSecondValue(long secondValue) {
		this.secondValue = secondValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(firstValue);
		dest.writeLong(secondValue);
	}

}
