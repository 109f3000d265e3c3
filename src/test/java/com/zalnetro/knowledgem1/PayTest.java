/*
 * Tests the WeChat payment screen and the purchase success screen, using a PayVO built by
 * payIntent. The pay screen shows the goods and the price. It refuses a zero amount, and it
 * refuses to pay when WeChat is not installed, which is the case in these tests. Its onResp turns
 * WeChat's result codes into toasts or, on success, into the success screen. The success screen
 * closes an open video detail screen and returns to a new one.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalnetro.knowledgem1.activity.farmVideo.TradeSuccessVideoActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.VideoDetailActivity;
import com.zalnetro.knowledgem1.entity.PayVO;
import com.zalnetro.knowledgem1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends Backend {
    /**
     * Both screens read the same payVO extra, so one builder addresses either of them by package
     * and class name, for order A123 at the given price.
     */
    private static Intent payIntent(Class<?> screen, String price) {
        PayVO vo = new PayVO();
        vo.setOrderNO("A123");
        vo.setPrice(price);
        vo.setGoodsName("付费视频购买");
        vo.setType(5);
        return new Intent().setClassName("com.zalnetro.knowledgem1", screen.getName()).putExtra("payVO", vo);
    }

    /**
     * Taps pay and waits until the expected toast is the latest one.
     */
    private static void payAndWaitFor(WXPayEntryActivity pay, String toast) throws Exception {
        pay.findViewById(R.id.bt_pay).performClick();
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payScreenShowsTheOrderAndCannotPayWithoutWeChat() throws Exception {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, payIntent(WXPayEntryActivity.class, "9.90")).setup().get();
        assertEquals("付费视频购买", ((TextView) pay.findViewById(R.id.tv_goods_name)).getText().toString());
        // The price string is shown as given, with a currency sign in front.
        assertEquals("￥9.90", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        payAndWaitFor(pay, "未安装微信，无法支付");
        // A refused payment starts no other activity.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        WXPayEntryActivity free = Robolectric.buildActivity(WXPayEntryActivity.class, payIntent(WXPayEntryActivity.class, "0")).setup().get();
        // A price of "0" gets the amount message rather than the WeChat one, so the amount is
        // checked first.
        payAndWaitFor(free, "订单金额不正确");
    }

    @Test
    public void weChatsAnswerOpensTheSuccessScreenOrSaysWhy() {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, payIntent(WXPayEntryActivity.class, "9.90")).setup().get();
        PayResp resp = new PayResp();
        // In WeChat's PayResp, -2 means the user cancelled and -1 means the payment failed; each
        // of these only shows a toast.
        resp.errCode = -2;
        pay.onResp(resp);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        resp.errCode = -1;
        pay.onResp(resp);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        resp.errCode = 0;
        pay.onResp(resp);
        // Code 0 starts the success screen with the same PayVO and finishes the pay screen.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(TradeSuccessVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A123", ((PayVO) next.getSerializableExtra("payVO")).getOrderNO());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void successScreenShowsTheGoodsClosesTheDetailAndReturns() {
        // The detail screen is built first, so the success screen can close it when it starts.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        TradeSuccessVideoActivity done = Robolectric.buildActivity(TradeSuccessVideoActivity.class,
                payIntent(TradeSuccessVideoActivity.class, "9.90")).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals("已购买商品：付费视频购买", ((TextView) done.findViewById(R.id.trade_success_tv_product_name)).getText().toString());
        done.findViewById(R.id.trade_success_tv_return_mall).performClick();
        // Returning to the mall opens the video detail screen again and closes the success screen.
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
