/*
 * Checks the hook order that BaseActivity imposes, using a small subclass that records the name of
 * each hook as it runs. The test builds the screen with Robolectric and compares the hooks
 * recorded during onCreate. It then drives the title bar's right text and back button. Last, it
 * builds a second screen and resumes the first, and expects mHandler to be the first screen's own
 * handler again.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;

import com.zalnetro.knowledgem1.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Each hook adds its name to steps, so the test can read the call order afterwards. initMember
     * also asserts that setHandler and setLayout have already run, by checking the handler and a
     * view from the inflated layout.
     */
    public static class Screen extends BaseActivity {
        final List<String> steps = new ArrayList<>();
        Handler own;

        @Override
        public void setHandler() {
            steps.add("setHandler");
            mHandler = own = new Handler();
        }

        @Override
        public void setLayout() {
            steps.add("setLayout");
            setContentLayout(R.layout.activity_main);
        }

        @Override
        public void initMember() {
            assertSame(own, mHandler);
            assertNotNull(findViewById(R.id.list_view));
            steps.add("initMember");
        }

        @Override
        public void addListener() {
            steps.add("addListener");
        }

        @Override
        public void callBack(Object object) {
        }

        @Override
        public void rightOnClick() {
            steps.add("rightOnClick");
        }

        /**
         * Reads mHandler at the moment of the call, while own keeps the handler that this instance
         * created, so the two can be compared after another screen has run.
         */
        Handler current() {
            return mHandler;
        }
    }

    @Test
    public void onCreateRunsTheStepsInOrderAndTheBarWorks() {
        ActivityController<Screen> c = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = c.get();
        assertEquals(List.of("setHandler", "setLayout", "initMember", "addListener"), screen.steps);
        screen.setRightText("注册");
        screen.findViewById(R.id.tv_right).performClick();
        // The value is at index 4 because the four hooks run by onCreate fill indexes 0 to 3.
        assertEquals("rightOnClick", screen.steps.get(4));

        // a second screen takes the static handler; coming back to the first gives it back
        Screen other = Robolectric.buildActivity(Screen.class).setup().get();
        c.pause().resume();
        assertSame(screen.own, screen.current());
        other.findViewById(R.id.iv_back).performClick();
        assertEquals(true, other.isFinishing());
    }
}
