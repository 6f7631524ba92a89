package com.gardetix.yuer.yisheng.wallet;

import android.content.Intent;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.*;

import org.junit.Test;

public class ProbeTest extends AppTest {

    @Test
    public void probe() {
        logIn();
        XiaoxiActivity x = start(XiaoxiActivity.class);
        System.out.println("XIAOXI " + texts(x.findViewById(android.R.id.content)));
        x.findViewById(R.id.tongzhibtn).performClick();
        Intent i = nextStarted(x);
        final TongzhiActivity t = start(TongzhiActivity.class, i);
        waitFor(() -> texts(t.findViewById(android.R.id.content)).contains("平台"));
        System.out.println("TONGZHI " + texts(t.findViewById(android.R.id.content)));
        x.findViewById(R.id.sixinbtn).performClick();
        final SixinDetail2Activity s = start(SixinDetail2Activity.class, nextStarted(x));
        waitFor(() -> texts(s.findViewById(android.R.id.content)).contains("欢迎"));
        System.out.println("SIXIN2 " + texts(s.findViewById(android.R.id.content)));
        x.findViewById(R.id.fankuibtn).performClick();
        final YijianFankuiActivity f = start(YijianFankuiActivity.class, nextStarted(x));
        waitFor(() -> texts(f.findViewById(android.R.id.content)).contains("感谢"));
        System.out.println("FANKUI " + texts(f.findViewById(android.R.id.content)));
    }
}
