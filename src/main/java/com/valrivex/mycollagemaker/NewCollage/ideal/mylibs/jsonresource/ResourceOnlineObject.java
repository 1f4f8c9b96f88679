/*
 * Holds one online resource entry (an id, a name, a thumbnail string and a list of image strings)
 * so it can be passed between Android components as a Parcelable. Setters return the same object
 * so calls can be chained. The Parcel constructor reads fields back in exactly the order
 * writeToParcel writes them.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.jsonresource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResourceOnlineObject implements Parcelable {

    public static final Creator<ResourceOnlineObject> CREATOR = new ParcelCreator();
    private int id;
    private String name;
    private String thumbnail;
    private List<String> images;

    /**
     * Leaves id at its default 0; call setId afterwards to give it a value.
     */
    public ResourceOnlineObject(String name, String thumbnail, List<String> images) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.images = images;
    }

    /**
     * Reads id, name, thumbnail, then images; this order must match writeToParcel, or values land
     * in the wrong fields.
     */
    protected ResourceOnlineObject(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumbnail = in.readString();
        images = in.createStringArrayList();
    }

    public int getId() {
        return id;
    }

    public ResourceOnlineObject setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ResourceOnlineObject setName(String name) {
        this.name = name;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ResourceOnlineObject setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public List<String> getImages() {
        return images;
    }

    public ResourceOnlineObject setImages(List<String> images) {
        this.images = images;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order used by the Parcel constructor; put any new field
        // at the same position in both.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumbnail);
        dest.writeStringList(images);
    }

    static class ParcelCreator implements Parcelable.Creator<ResourceOnlineObject> {


        @Override
        public ResourceOnlineObject createFromParcel(Parcel source) {
            return new ResourceOnlineObject(source);
        }

        @Override
        public ResourceOnlineObject[] newArray(int size) {
            return new ResourceOnlineObject[size];
        }
    }

}
