// Stand-in for the Tencent IM SDK (not served by any registry): an image element; once sent it lists the image in its sizes.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

    private String path = "";
    private int level = 1;
    private ArrayList<TIMImage> imageList = new ArrayList<TIMImage>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * 0 sends the original, 1 a compressed copy.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    void onSend(String uuid) {
        imageList.clear();
        for (TIMImageType type : TIMImageType.values()) {
            imageList.add(new TIMImage(type, uuid + "_" + type.name().toLowerCase(), path));
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
