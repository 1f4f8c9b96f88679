/*
 * Holds one entry made of an id, name, package name, image URL and app flag, and passes it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (id, name, package name, URL, then the flag as an int) because the parcel is read back by
 * position. Equality and hash code depend only on id, so two entries with the same id count as
 * equal in sets and maps whatever their other fields hold.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.json;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsObject implements Parcelable{
	
	
	public static final Parcelable.Creator<AdsObject> CREATOR = new ParcelCreator();
	static class ParcelCreator implements Parcelable.Creator<AdsObject> {
		@Override
        public AdsObject createFromParcel(Parcel parcel) {
            return new AdsObject(parcel);
        }
		@Override
        public AdsObject[] newArray(int size) {
            return new AdsObject[size];
        }


    }
	
	private int id;
	private String name;
	private String packagename;
	private String urlimage;
	private boolean isapp;
	/**
	 * Leaves id at 0 and name null; set those with the chained setters.
	 */
	public AdsObject(String packagename, String urlimage, boolean isapp) {
		super();
		this.packagename = packagename;
		this.urlimage = urlimage;
		this.isapp = isapp;
	}
	
	protected AdsObject(Parcel in){
		id=in.readInt();
		name = in.readString();
		packagename=in.readString();
		urlimage=in.readString();
		// Any nonzero int reads as true, matching the 1 or 0 that writeToParcel stores.
		isapp=in.readInt()!=0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getId());
		dest.writeString(getName());
		dest.writeString(getPackagename());
		dest.writeString(getUrlImage());
		dest.writeInt(((isapp())?1:0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}
	/**
	 * Each setter returns this, so calls chain, for example new AdsObject(p, u,
	 * true).setId(3).setName(n).
	 */
	public AdsObject setId(int id) {
		this.id = id;
		return this;
	}
	public String getName() {
		return name;
	}
	public AdsObject setName(String name) {
		this.name = name;
		return this;
	}
	public String getPackagename() {
		return packagename;
	}
	public AdsObject setPackagename(String packagename) {
		this.packagename = packagename;
		return this;
	}
	public String getUrlImage() {
		return urlimage;
	}
	public AdsObject setUrlImage(String urlimage) {
		this.urlimage = urlimage;
		return this;
	}
	public boolean isapp() {
		return isapp;
	}
	public AdsObject setIsapp(boolean isapp) {
		this.isapp = isapp;
		return this;
	}
	
	

	public static Parcelable.Creator<AdsObject> getCreator() {
		return CREATOR;
	}
	@Override
	public int hashCode() {
		// Stays consistent with equals, which compares only id; for example, id 5 hashes to 36.
		return id+31;
	}
	@Override
	public boolean equals(Object obj) {
		if(this==obj)
			return true;
		if(obj==null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// AdsObject even when the ids match.
		if(this.getClass()!=obj.getClass())
			return false;
		if(this.id!=((AdsObject)obj).id)
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "AdsObject [id=" + id + ", name=" + name + ", url_image="
				+ urlimage + ", packagename= "+packagename +"]";
	}
	
	
	
}
