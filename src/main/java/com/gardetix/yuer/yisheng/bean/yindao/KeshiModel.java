package com.gardetix.yuer.yisheng.bean.yindao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeshiModel implements Serializable {

    private static final long serialVersionUID = 5103245786014427703L;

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
}
