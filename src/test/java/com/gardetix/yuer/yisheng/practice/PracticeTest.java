package com.gardetix.yuer.yisheng.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FenDaGuanliActivity;

import org.junit.Test;

public class PracticeTest extends AppTest {

    private static View tile(View view, int index) {
        if (Integer.valueOf(index).equals(view.getTag()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tile(group.getChildAt(i), index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent openTile(int index) {
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> texts(main.findViewById(android.R.id.content)).contains("李文"));
        View pager = main.findViewById(R.id.guanlipager);
        View t = tile(pager, index);
        System.out.println("TILE " + t + " texts " + texts(pager));
        t.performClick();
        return nextStarted(main);
    }

    @Test
    public void doctorAnswer() {
        Intent intent = openTile(0);
        assertEquals(FenDaGuanliActivity.class.getName(), intent.getComponent().getClassName());
        final FenDaGuanliActivity fd = start(FenDaGuanliActivity.class, intent);
        waitFor(() -> texts(fd.findViewById(android.R.id.content)).contains("常规"));
        System.out.println("FD " + texts(fd.findViewById(android.R.id.content)));
    }
}
