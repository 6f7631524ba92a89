// Stand-in for the Tencent IM SDK (not served by any registry): one size of a sent image.
package com.tencent.imsdk;

public class TIMImage {

    private TIMImageType type;
    private String uuid;
    private String sourcePath;

    TIMImage(TIMImageType type, String uuid, String sourcePath) {
        this.type = type;
        this.uuid = uuid;
        this.sourcePath = sourcePath;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void getImage(String path, TIMCallBack callBack) {
        TIMElem.copyFile(sourcePath, path, callBack);
    }
}
