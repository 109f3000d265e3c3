/*
 * Shows the details of one message. initMember reads the MsgListVO passed in the intent, sets the
 * title from it and posts a detail request with the stored account values and the message ID. The
 * reply reaches mHandler as what 1002 and goes to callBack, which parses the nested
 * messageDetailVO object and keeps its mobilePhone in tel. callBack then adds one label and value
 * row to layout for each remaining field, with labels taken from switchKey. Once rows are built
 * the phone row is shown, and tapping it dials tel when tel is not empty.
 */
package com.zalnetro.knowledgem1.activity.management.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.MsgListVO;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.toolkit.Utils;
import com.zalnetro.knowledgem1.xml.AdminXML;
import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.model.HttpParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */

public class MsgDetailsActivity extends BaseActivity {
    /**
     * Container that receives one inflated row per detail field; ButterKnife binds it in onCreate.
     */
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Phone row; it is made visible only after callBack has parsed a non-empty messageDetailVO.
     */
    @Bind(R.id.layout_tel)
    LinearLayout layoutTel;
    private MsgListVO vo;
    /**
     * Filled from the intent's MsgListVO and sent as the messageId request parameter.
     */
    private String messageId = "";
    /**
     * Stays empty until callBack reads mobilePhone, so a tap on the phone row before then does
     * nothing.
     */
    private String tel = "";

    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_msg_detail);
    }

    @Override
    public void initMember() {
        // The intent must carry a MsgListVO under the key "MsgListVO", because the next line
        // dereferences it directly.
        vo = (MsgListVO) getIntent().getSerializableExtra("MsgListVO");
        messageId = vo.getMessageId();
        setTitle(vo.getMessageName());
        // The request starts as soon as members are set up; its result arrives later through
        // mHandler.
        getMsgDetail();
    }

    @Override
    public void addListener() {
        layoutTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials only when a phone number was found in the detail reply.
                if (!StringUtil.isStrEmpty(tel)) {
                    Utils.callPhone(activity, tel);
                }
            }
        });
    }

    @Override
    public void setHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Routes the two codes that getMsgDetail passes to OkHttpUtil.post: 1002 hands the
                // reply to callBack, and 1001 shows its text as a toast. Returning false lets the
                // Handler's own handleMessage run afterwards.
                switch (message.what) {
                    case 1001:
                        showToast(message.obj.toString());
                        break;
                    case 1002:
                        callBack(message.obj);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void callBack(Object o) {
        // Starts empty so that a parse that fails before messageDetailVO is read builds no rows.
        String detail = "";
        try {
            // The reply is nested: the top object's "body" string holds an object whose
            // "messageDetailVO" string holds the fields to display.
            JSONObject jsonObject = new JSONObject(o.toString());
            String body = jsonObject.getString("body");
            JSONObject bodyObject = new JSONObject(body);
            // detail is assigned before mobilePhone is read, so a reply that lacks mobilePhone
            // still renders its rows, and only tel stays empty.
            detail = bodyObject.getString("messageDetailVO");
            JSONObject detailObject = new JSONObject(detail);
            tel = detailObject.getString("mobilePhone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!StringUtil.isStrEmpty(detail)) {
            // Parses the same detail text again with fastjson to walk every field by key. For
            // example, {"cropName":"x","isLook":"0"} yields a single row.
            Map<String, Object> map = (Map<String, Object>) JSON.parse(detail);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = String.valueOf(entry.getKey());
                String value = String.valueOf(entry.getValue());

                if (StringUtil.isStrEmpty(value)) {
                    continue;
                }
                // Flag and ID fields get no row, and mobilePhone is reached through the phone row
                // instead.
                if (key.equals("messageType") || key.equals("confirmStatus") ||
                        key.equals("fertilizerPesticideId") || key.equals("isLook") ||
                        key.equals("mobilePhone")) {
                    continue;
                }

                if (key.equals("commonDate") || key.equals("emergenceDate")) {
                    // Keeps only the first ten characters of these two date fields and drops the
                    // rest.
                    value = value.substring(0, 10);
                }

                if (key.equals("operationType")) {
                    // Any value other than "OUT", including an unknown code, gets the second
                    // label.
                    if (value.equals("OUT")) {
                        value = "出库";
                    } else {
                        value = "入库";
                    }
                }

                if (key.equals("waterType")) {
                    // Only "FERTILIZATION" selects the first label; every other value gets the
                    // second.
                    if (value.equals("FERTILIZATION")) {
                        value = "施肥";
                    } else {
                        value = "浇水";
                    }
                }

                if (key.equals("materialType")) {
                    // Only "PESTICIDE" selects the first label; every other value gets the second.
                    if (value.equals("PESTICIDE")) {
                        value = "农药";
                    } else {
                        value = "施肥";
                    }
                }

                // Passing layout with attachToRoot false applies its layout parameters, and
                // addView below attaches the row exactly once.
                View row = LayoutInflater.from(this).inflate(R.layout.view_msg_details, layout, false);
                TextView txtKey = row.findViewById(R.id.tv_key);
                TextView txtValue = row.findViewById(R.id.tv_value);

                // Keys with no case in switchKey get an empty label, but their row is still added.
                txtKey.setText(switchKey(key));
                txtValue.setText(value);
                layout.addView(row);
            }
            // Shown whenever detail was non-empty, even if tel stayed empty; in that case taps do
            // nothing.
            layoutTel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a detail field key to its display label. Matching is exact and case-sensitive, as with
     * "feednumber", and any unmatched key returns an empty string.
     */
    private String switchKey(String key) {
        String ret = "";
        switch (key) {
            case "commonDate":
                ret = "日期";
                break;
            case "landParcelName":
                ret = "地块信息";
                break;
            case "cropName":
                ret = "农作物名称";
                break;
            case "varietyName":
                ret = "品种名称";
                break;
            case "peopleNumber":
                ret = "人数";
                break;
            case "hours":
                ret = "工时";
                break;
            case "member":
                ret = "社员";
                break;
            case "muNumber":
                ret = "亩数";
                break;
            case "totalPrice":
                ret = "总价";
                break;
            case "operateName":
                ret = "操作人";
                break;
            case "productName":
                ret = "农产品名称";
                break;
            case "productSpecs":
                ret = "农产品规格";
                break;
            case "productNumber":
                ret = "农产品数量";
                break;
            case "productPrice":
                ret = "农产品单价";
                break;
            case "productTotalPrice":
                ret = "农产品总价";
                break;
            case "feedSpecs":
                ret = "种子规格";
                break;
            case "feedWeight":
                ret = "种子重量（g）";
                break;
            case "feednumber":
                ret = "种子数量";
                break;
            case "productsoutNumber":
                ret = "农产品出库件数";
                break;
            case "productsoutWeight":
                ret = "农产品出库重量（kg）";
                break;
            case "productsoutBatch":
                ret = "农产品出库批次";
                break;
            case "seedlingBagNumber":
                ret = "育苗袋数";
                break;
            case "acupointPlate":
                ret = "穴盘";
                break;
            case "seedlingNumber":
                ret = "育苗数量";
                break;
            case "colonizationNumber":
                ret = "定植数量";
                break;
            case "waterType":
                ret = "操作类型";
                break;
            case "pesticidesName":
                ret = "农药名称";
                break;
            case "pesticidedosage":
                ret = "农药使用药量";
                break;
            case "recoveryWeight":
                ret = "采收重量";
                break;
            case "recoveryPackingSize":
                ret = "采收包装规格";
                break;
            case "recoveryBatchNo":
                ret = "采收批次信息";
                break;
            case "materialType":
                ret = "农资出入库类型";
                break;
            case "operationType":
                ret = "操作类型";
                break;
            case "outinbandSpecs":
                ret = "农资出入库规格";
                break;
            case "outinbandWeight":
                ret = "农资出入库重量";
                break;
            case "outinbandNumber":
                ret = "农资出入库数量";
                break;
            case "fertilizerPesticideName":
                ret = "农资出入库名称";
                break;
            case "emergenceDate":
                ret = "出苗时间";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * The title bar's right button has no action on this screen.
     */
    @Override
    public void rightOnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds layout and layoutTel through the generated ViewBinder after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Sends the enterprise ID, resNo and user account ID from AdminXML along with messageId, and
     * shows "正在加载" as the loading text. 1002 and 1001 are the codes that setHandler routes to
     * callBack and to a toast.
     */
    public void getMsgDetail() {
        HttpParams params = new HttpParams();
        params.put("enterpriseId", AdminXML.getEnterpriseId(activity));
        params.put("resNo", AdminXML.getResNo(activity));
        params.put("userAccId", AdminXML.getUserAccId(activity));
        params.put("messageId", messageId);
        OkHttpUtil.post(activity, "https://ags.agri-service.example/agsrv/message/getMessageDetail", "正在加载", params, mHandler, 1002, 1001);
    }
}
