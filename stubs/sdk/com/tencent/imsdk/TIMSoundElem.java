// Stand-in for the Tencent IM SDK (not served by any registry): a voice element (a recorded file and its length in seconds).
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {

    private String path = "";
    private long duration;
    private String uuid = "";

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Reads the locally set path; the real SDK downloads the file instead.
     */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        copyFile(this.path, path, callBack);
    }

    @Override
    void onSend(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
