/*
 * Image message that shows a local file while sending and a downloaded thumbnail afterwards, and
 * saves the original to the Pictures directory. Images are decoded at halving sizes until they fit
 * the bubble width. The context from the last showMessage is kept so that save can report its
 * result with a toast; if the message was never shown, save runs without any toast.
 */
package com.gardetix.yuer.yisheng.im.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.gardetix.yuer.yisheng.im.imutil.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.io.File;

/**
 * 图片消息
 */
public class ImageMessage extends Message {

    private Context context;

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param isOri 是否发送原图
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Level 0 is used when the original is to be sent, and 1 otherwise.
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, Context context) {
        this.context = context;
        final ImageView imageView = new ImageView(context);
        getBubbleView(viewHolder).addView(imageView);
        showStatus(viewHolder);
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        // An outgoing message still sending, or one with no server images yet, has only its local
        // path to show.
        if (message.status() == TIMMessageStatus.Sending || elem.getImageList().isEmpty()) {
            imageView.setImageBitmap(decode(elem.getPath(), viewHolder.maxWidth));
            return;
        }
        for (TIMImage image : elem.getImageList()) {
            if (image.getType() == TIMImageType.Thumb) {
                // Thumbnails are cached under their uuid, so each is downloaded once and later
                // rows decode the cached file.
                final String path = FileUtil.getCacheFilePath(image.getUuid());
                if (FileUtil.isCacheFileExist(image.getUuid())) {
                    imageView.setImageBitmap(decode(path, viewHolder.maxWidth));
                } else {
                    // A failed download leaves the image view empty; on success the view captured
                    // here is filled.
                    image.getImage(path, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                            imageView.setImageBitmap(decode(path, viewHolder.maxWidth));
                        }
                    });
                }
            }
        }
    }

    /**
     * 按最大宽度缩小读取图片
     */
    private static Bitmap decode(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Same halving as the preview screen: e.g. 1600px wide with maxWidth 600 goes 1, 2, 4 and
        // decodes at 400px, while a maxWidth of 0 or less keeps the full size.
        while (maxWidth > 0 && options.outWidth / options.inSampleSize > maxWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    /**
     * 把原图保存到系统图片目录
     */
    @Override
    public void save() {
        final File file = FileUtil.createFile(FileUtil.FileType.IMG);
        if (file == null) {
            showSaveResult(false);
            return;
        }
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        // For own messages whose local file still exists, the file is copied directly and nothing
        // is downloaded.
        if (message.isSelf() && new File(elem.getPath()).exists()) {
            showSaveResult(FileUtil.copyFile(elem.getPath(), file));
            return;
        }
        for (TIMImage image : elem.getImageList()) {
            // Otherwise the original is downloaded into the new file; if the list holds no
            // original image, no result is shown.
            if (image.getType() == TIMImageType.Original) {
                image.getImage(file.getAbsolutePath(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        showSaveResult(false);
                    }

                    @Override
                    public void onSuccess() {
                        showSaveResult(true);
                    }
                });
            }
        }
    }

    private void showSaveResult(boolean saved) {
        if (context != null) {
            Toast.makeText(context, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
