/*
 * List adapter for chat rows. It inflates one row layout holding both a left and a right panel,
 * caches the views in a ViewHolder, and hands each row to the Message at that position, which
 * picks the side and fills the bubble itself. The ViewHolder also carries the bubble width limit,
 * so messages can size their content without reaching back into the adapter.
 */
package com.gardetix.yuer.yisheng.im.imadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.im.model.Message;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.util.List;

/**
 * 聊天消息列表：对方的消息在左边，自己的在右边，每条消息自己填充气泡
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private int resourceId;
    /**
     * 气泡内容的最大宽度，单位px
     */
    private int maxWidth;
    private String userPic;
    private String doctorPic;

    /**
     * @param scale   屏幕宽度与360dp的比例
     * @param density 屏幕密度
     */
    public ChatAdapter(Context context, int resource, List<Message> objects, float scale, float density,
                       String userPic, String doctorPic) {
        super(context, resource, objects);
        this.resourceId = resource;
        // E.g. scale 1.0 and density 3.0 give 600px, and scale 1.2 and density 2.0 give 480px; the
        // cast drops any fraction.
        this.maxWidth = (int) (200 * scale * density);
        this.userPic = userPic;
        this.doctorPic = doctorPic;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; recycled rows bring their
        // ViewHolder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.systemMessage = (TextView) convertView.findViewById(R.id.system_message);
            holder.leftPanel = (RelativeLayout) convertView.findViewById(R.id.left_panel);
            holder.rightPanel = (RelativeLayout) convertView.findViewById(R.id.right_panel);
            holder.leftAvatar = (ImageView) convertView.findViewById(R.id.left_avatar);
            holder.rightAvatar = (ImageView) convertView.findViewById(R.id.right_avatar);
            holder.leftMessage = (RelativeLayout) convertView.findViewById(R.id.left_message);
            holder.rightMessage = (RelativeLayout) convertView.findViewById(R.id.right_message);
            holder.sending = (ProgressBar) convertView.findViewById(R.id.sending);
            holder.error = (ImageView) convertView.findViewById(R.id.send_error);
            holder.rightDesc = (TextView) convertView.findViewById(R.id.right_desc);
            holder.maxWidth = maxWidth;
            // Avatars are loaded only when a row is first inflated, with userPic on the left and
            // doctorPic on the right; recycled rows keep them because every row uses the same two
            // pictures.
            ImageLoad.loadImg(getContext(), userPic, holder.leftAvatar);
            ImageLoad.loadImg(getContext(), doctorPic, holder.rightAvatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The message clears and refills whichever bubble it uses, so content from the row's
        // previous message does not carry over.
        getItem(position).showMessage(holder, getContext());
        return convertView;
    }

    /**
     * Plain view cache; the row layout given to the constructor must contain every id looked up in
     * getView.
     */
    public class ViewHolder {
        public TextView systemMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ProgressBar sending;
        public ImageView error;
        public TextView rightDesc;
        public int maxWidth;
    }
}
