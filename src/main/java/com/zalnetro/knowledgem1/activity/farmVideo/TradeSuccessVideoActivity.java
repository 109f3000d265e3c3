/*
 * Shows the purchase-success screen. initMember closes any open VideoDetailActivity through the
 * ActivityTaskManager singleton, reads the PayVO passed under the "payVO" extra and writes the
 * styled product line. addListener makes the return label reopen the video detail page and finish
 * this one. The two TextView fields are filled by ButterKnife.bind in onCreate, and both
 * setContent and the click listener dereference them.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.PayVO;
import com.zalnetro.knowledgem1.toolkit.ActivityTaskManager;

/**
 * 支付成功页面
 */

public class TradeSuccessVideoActivity extends BaseActivity{
    TextView tradeSuccessTvReturnMall;
    TextView tradeSuccessTvProductName;

    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_trade_video_success);
        setTitle("支付成功");
    }

    @Override
    public void callBack(Object arg) {


    }

    @Override
    public void setHandler() {

    }

    @Override
    public void initMember() {
        ActivityTaskManager.getInstance().closeActivity(VideoDetailActivity.class);
        PayVO payVO = (PayVO) getIntent().getSerializableExtra("payVO");
        setContent("已购买商品：" + payVO.getGoodsName());
    }

    @Override
    public void rightOnClick() {

    }
    /**
     * The span covers indices 0 to 6, which is exactly the six-character prefix written by
     * initMember. For the goods name 付费视频购买 set by VideoDetailActivity.buy, only that prefix gets
     * gray RGB 85,85,85 at size 28, and the name keeps the view's default style.
     */
    private void setContent(String target){
        ColorStateList colorStateList = ColorStateList.valueOf(Color.rgb(0x55,0x55,0x55));
        SpannableStringBuilder ts=new SpannableStringBuilder(target);
        ts.setSpan(new TextAppearanceSpan(null,Typeface.NORMAL,28,colorStateList,null),0,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tradeSuccessTvProductName.setText(ts);
    }
    @Override
    public void addListener() {
        tradeSuccessTvReturnMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(VideoDetailActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
