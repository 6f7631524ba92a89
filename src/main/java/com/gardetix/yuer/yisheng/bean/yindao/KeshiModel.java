/*
 * Department entry that Gson fills from the DepartmentID and Department keys and that can move
 * between Android components as a Parcelable. writeToParcel writes the ID and then the name, and
 * CREATOR reads them back in the same order through the setters; changing the order on only one
 * side would swap the two values.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KeshiModel implements Parcelable {

    public static final Creator<KeshiModel> CREATOR = new Creator<KeshiModel>() {
        @Override
        public KeshiModel createFromParcel(Parcel source) {
            KeshiModel item = new KeshiModel();
            item.setDepartmentID(source.readString());
            item.setDepartment(source.readString());
            return item;
        }

        @Override
        public KeshiModel[] newArray(int size) {
            return new KeshiModel[size];
        }
    };

    @SerializedName("DepartmentID")
    private String departmentID;
    @SerializedName("Department")
    private String department;

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departmentID);
        dest.writeString(department);
    }
}
