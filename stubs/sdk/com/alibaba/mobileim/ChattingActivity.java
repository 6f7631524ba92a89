// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the chatting page with one user; the class bound to CHATTING_FRAGMENT_UI_POINTCUT shapes its title and background.
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class ChattingActivity extends FragmentActivity {

    static final String EXTRA_OWNER_ID = "ywOwnerId";
    static final String EXTRA_OWNER_APP_KEY = "ywOwnerAppKey";
    static final String EXTRA_PEER_ID = "ywPeerId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ChattingFragment()).commit();
        }
    }

    public static class ChattingFragment extends Fragment {

        private YWIMKit kit;
        private YWConversation conversation;
        private ArrayAdapter<String> adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String ownerId = getActivity().getIntent().getStringExtra(EXTRA_OWNER_ID);
            String appKey = getActivity().getIntent().getStringExtra(EXTRA_OWNER_APP_KEY);
            String peerId = getActivity().getIntent().getStringExtra(EXTRA_PEER_ID);
            kit = YWAPI.getIMKitInstance(ownerId, appKey);
            conversation = kit.getConversationManager().createConversationIfNotExist(peerId);
            // Only the background and title hooks of the bound class are read here; its image
            // rounding, default head image, face panel and image preview hooks have no effect in
            // this stub, unlike the SDK's page, which applies them.
            IMChattingPageUI pageUI = (IMChattingPageUI) AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);

            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            if (pageUI != null && pageUI.getChattingBackgroundResId() != 0) {
                root.setBackgroundResource(pageUI.getChattingBackgroundResId());
            }
            if (pageUI == null || !pageUI.needHideTitleView(this, conversation)) {
                View title = pageUI == null ? null : pageUI.getCustomTitleView(this, getActivity(), inflater, conversation);
                if (title == null) {
                    TextView titleText = new TextView(getActivity());
                    titleText.setText(peerId);
                    title = titleText;
                }
                root.addView(title);
            }

            ListView list = new ListView(getActivity());
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
            list.setAdapter(adapter);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            LinearLayout inputRow = new LinearLayout(getActivity());
            final EditText input = new EditText(getActivity());
            inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(getActivity());
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString();
                    if (text.length() > 0) {
                        kit.getConversationManager().sendText(conversation, text, kit.isLoggedIn());
                        input.setText("");
                        showMessages();
                    }
                }
            });
            inputRow.addView(send);
            root.addView(inputRow);

            showMessages();
            return root;
        }

        /**
         * The list is rebuilt only when the page is created and after the user's own send, so it
         * does not update as other messages arrive, unlike the SDK's page.
         */
        private void showMessages() {
            adapter.clear();
            for (YWMessage message : conversation.getMessages()) {
                adapter.add(message.getAuthorUserId() + ": " + message.getContent());
            }
        }
    }
}
