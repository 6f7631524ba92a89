/*
 * Gson target for a JSON object with a numeric Count and two arrays, Dimension and HotSpot, both
 * read as HomeItemModel entries. Count is a primitive long, so a missing key leaves 0.
 */
package com.gardetix.yuer.yisheng.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel {

    @SerializedName("Count")
    private long count;

    @SerializedName("Dimension")
    private List<HomeItemModel> dimensions = new ArrayList<>();

    @SerializedName("HotSpot")
    private List<HomeItemModel> hotSpot = new ArrayList<>();

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<HomeItemModel> getDimensions() {
        return dimensions;
    }

    public void setDimensions(List<HomeItemModel> dimensions) {
        this.dimensions = dimensions;
    }

    public List<HomeItemModel> getHotSpot() {
        return hotSpot;
    }

    public void setHotSpot(List<HomeItemModel> hotSpot) {
        this.hotSpot = hotSpot;
    }
}
