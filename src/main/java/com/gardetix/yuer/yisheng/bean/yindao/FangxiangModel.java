/*
 * Holds an ID and a name that Gson fills from ServiceOrientationID and Name. Instances can move
 * between Android components either as Serializable or as Parcelable. Equality depends only on the
 * ID, and toString returns the ID rather than the name.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FangxiangModel implements Serializable, Parcelable {

    /**
     * Rebuilds an instance by reading two strings, ID then name, which is the order writeToParcel
     * writes them. Changing the order or count on one side without the other mixes up the fields.
     */
    public static final Creator<FangxiangModel> CREATOR = new Creator<FangxiangModel>() {
        @Override
        public FangxiangModel createFromParcel(Parcel source) {
            FangxiangModel item = new FangxiangModel();
            item.setServiceOrientationID(source.readString());
            item.setName(source.readString());
            return item;
        }

        @Override
        public FangxiangModel[] newArray(int size) {
            return new FangxiangModel[size];
        }
    };

    @SerializedName("ServiceOrientationID")
    private String serviceOrientationID;
    @SerializedName("Name")
    private String name;

    public String getServiceOrientationID() {
        return serviceOrientationID;
    }

    public void setServiceOrientationID(String serviceOrientationID) {
        this.serviceOrientationID = serviceOrientationID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceOrientationID);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        // Anything that renders items through toString, such as an ArrayAdapter, shows the ID, not
        // the name.
        return serviceOrientationID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FangxiangModel that = (FangxiangModel) o;

        // Two instances with the same ID are equal even if their names differ, so list lookups
        // match across separately parsed copies. If this instance's ID is null, the call throws
        // NullPointerException.
        return serviceOrientationID.equals(that.serviceOrientationID);

    }
}
