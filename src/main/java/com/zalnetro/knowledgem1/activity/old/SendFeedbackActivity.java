/*
 * Collects a feedback text of at least four characters and up to three pictures, then submits
 * them. Picking and previewing run through the image picker's activities, and their results keep
 * two lists in step: filePath holds local paths to upload, and selectedImageList feeds the grid
 * adapter. On send, the paths upload one at a time. Each 9906 message appends the returned file
 * name to imgs and starts the next upload. After the last upload, the text and the joined names
 * are submitted. The handler then shows a success dialog that closes the screen, or a toast with
 * the error text.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.adapter.ImagePickerAdapter;
import com.zalnetro.knowledgem1.api.BusinessFile;
import com.zalnetro.knowledgem1.api.BusinessHelpFeedback;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.FileVO;
import com.zalnetro.knowledgem1.loader.GlideImageLoader;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送反馈
 */

public class SendFeedbackActivity extends BaseActivity {
    /** ---------------------1.Member variable declaration ----------------------- */
    EditText consultIssueEtIssue;
    RecyclerView consultIssuePicture;
    Button consultIssueBtnAsk;


    private ArrayList<ImageItem> selectedImageList;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * One limit serves three purposes: the adapter's cap, the grid's column count and the picker's
     * remaining-selection limit.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * Position the adapter reports for the "add" tile, as opposed to a real image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    //RequestCode
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Paths in the same order as selectedImageList; uploads follow this order by index.
     */
    private List<String> filePath = new ArrayList<>();
    /**
     * Uploaded file names, each followed by ";". For example, names x and y give "x;y;".
     */
    private String imgs = "";
    /**
     * Index into filePath of the upload in progress; it also counts finished uploads.
     */
    private int imgNum = 0;
    /** --------------1.1 Methods Override -------------- */
    /**
     * --------------our customized Abstract Methods -------------
     */
    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_send_feedback);
        setTitle("反馈");
    }

    @Override
    public void initMember() {
        // Needs the bound consultIssuePicture, so it must run after ButterKnife.bind has filled
        // the fields.
        selectedImageList = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(this, selectedImageList, maxImgCount);
        // One column per allowed image, so all three pictures fit on a single row.
        consultIssuePicture.setLayoutManager(new GridLayoutManager(this, maxImgCount));
        consultIssuePicture.setHasFixedSize(true);
        consultIssuePicture.setAdapter(imagePickerAdapter);
    }

    @Override
    public void addListener() {
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A real image opens the preview with the whole current list and the tapped
                // position, so deletions there come back through REQUEST_CODE_PREVIEW.
                if (position != IMAGE_ITEM_ADD) {
                    //打开预览
                    Intent intentPreview = new Intent(SendFeedbackActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } else {
                    //打开选择
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                    imagePicker.setShowCamera(true);                      //显示拍照按钮
                    imagePicker.setCrop(false);                           //禁止裁剪
                    imagePicker.setMultiMode(true);       //多选
                    // Only the free slots may be picked. With one image already chosen, the limit
                    // is 3 - 1 = 2.
                    imagePicker.setSelectLimit(maxImgCount - selectedImageList.size());              //允许选择图片最大数
                    Intent intent = new Intent(SendFeedbackActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        });
        consultIssueBtnAsk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String issue = consultIssueEtIssue.getText().toString();
                // An empty text or one shorter than four characters is rejected before anything is
                // sent. For example, "abc" fails and "abcd" passes.
                if (StringUtil.isStrEmpty(issue) || issue.length() < 4) {
                    showToast("请填写不低于4个字的问题描述");
                } else {
                    // Resets the upload cursor and the name list, so a repeated tap starts again
                    // from the first image instead of appending to names from an earlier attempt.
                    imgNum = 0;
                    imgs = "";
                    // Without pictures, the feedback goes out at once with the empty imgs.
                    if(filePath.size() <=0){
                        BusinessHelpFeedback.addFeedBack(SendFeedbackActivity.this,consultIssueEtIssue.getText().toString(),imgs,mHandler);
                    }else {
                        showDialog("正在发送...");
                        // Starts only the first upload; each later one is started from the 9906
                        // case once the previous one reports back.
                        BusinessFile.imageCompressAndUpload(SendFeedbackActivity.this,filePath.get(imgNum),mHandler);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for(int i = 0; i < images.size(); i++){
                    filePath.add(images.get(i).path);
                }
                selectedImageList.addAll(images);
                imagePickerAdapter.setImages(selectedImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns the full remaining list after deletions, so both lists are
                // rebuilt from it rather than appended to.
                filePath.clear();
                selectedImageList.clear();
                selectedImageList.addAll(images);
                for(int i = 0; i < images.size(); i++){
                    filePath.add(images.get(i).path);
                }
                imagePickerAdapter.setImages(selectedImageList);
            }
        }
    }

    @Override
    public void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 9906:
                        imgNum++;
                        // Reads the stored file's name from body.fileStorage of the response text.
                        // Trace with two paths: the first message sets imgNum to 1, which is below
                        // 2, so filePath[1] uploads; the second sets imgNum to 2 and submits the
                        // feedback.
                        FileVO fileVO = FastJsonUtil.getBean(msg.obj.toString(),"body","fileStorage",FileVO.class);
                        imgs += fileVO.getName() + ";";
                        if(imgNum < filePath.size()){
                            BusinessFile.imageCompressAndUpload(SendFeedbackActivity.this,filePath.get(imgNum),mHandler);
                        }else {
                            BusinessHelpFeedback.addFeedBack(SendFeedbackActivity.this, consultIssueEtIssue.getText().toString(),imgs, mHandler);
                        }
                        break;
                    case 100349:
                        dismissDialog();
                        // The dialog cannot be dismissed by back or an outside tap; only its
                        // button closes it, and that also finishes the activity.
                        new MaterialDialog.Builder(SendFeedbackActivity.this)
                                .title("反馈成功")
                                .content("感谢您对农业知识的关注与支持，我们会认真处理您的反馈，尽快修复和完善相关功能。")
                                .positiveText("确定")
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        finish();
                                    }
                                })
                                .show();
                        break;
                    // Failure cases close the progress dialog and show the message text; the
                    // screen stays open so the user can retry.
                    case 100350:
                        dismissDialog();
                        showToast(msg.obj.toString());
                        break;
                    case 9907:
                        dismissDialog();
                        showToast(msg.obj.toString());
                }
            }
        };
    }

    @Override
    public void callBack(Object o) {

    }

    @Override
    public void rightOnClick() {

    }

    /** --------------1.4 Activity Logic -------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
