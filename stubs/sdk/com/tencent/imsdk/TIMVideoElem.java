// Stand-in for the Tencent IM SDK (not served by any registry): a video element (the video file).
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {

    private String videoPath = "";

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Video;
    }
}
