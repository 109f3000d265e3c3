/*
 * Edits a training organization's details in a web page, with native help for picking and
 * uploading an image and for choosing a type. selectImg opens the image grid, and the chosen file
 * is compressed and uploaded through BusinessFile. The upload reply reaches mHandler, which passes
 * the stored file name to the page through setImg. selectTrainType opens OrgSelectTypeActivity,
 * and a RESULT_OK from it makes the page show the type through showTrainType.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.api.BusinessFile;
import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.entity.FileVO;
import com.zalnetro.knowledgem1.loader.GlideImageLoader;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class TrainOrgUpdateActivity extends BaseHtmlActivity {
    @Override
    public void rightOnClick() {

    }
    /**
     * The codes tell the image grid (100) apart from the type picker (101), but onActivityResult
     * checks only the first.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE = 101;
    private ArrayList<ImageItem> selectedImageList = new ArrayList<>();//已选择的图片数据
    private String filePath = "";// 图片存放地址
    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-org-update");
        setTitle("机构信息");
        // Picker settings are applied on each page load, before selectImg can open
        // ImageGridActivity: one image at most, camera entry shown, single mode, no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
    }

    @Override
    public void setHandler() {
        super.setHandler();
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Every reply first closes the upload dialog shown in onActivityResult, whatever
                // its code.
                dismissDialog();
                switch (msg.what) {
                    // 图片上传成功
                    case 9906:
                        // The reply text is parsed as JSON, and the object under body.fileStorage
                        // becomes a FileVO; when that yields null the page is left unchanged.
                        FileVO fileVO = FastJsonUtil.getBean(msg.obj.toString(),"body","fileStorage",FileVO.class);
                        if(fileVO != null){
                            callJsMethod("setImg",new String[]{fileVO.getName()});
                        }
                        break;
                    // 图片上传失败
                    case 9907:
                        showToast(msg.obj.toString());
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler run its own handleMessage after this callback
                // as well.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker reports a selection with its own result code rather than RESULT_OK, so this
        // test comes first; any other RESULT_OK, whatever its request code, goes to showTrainType.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                showDialog("上传中，请稍候");
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // With a select limit of 1, only the first item is used, and it is uploaded from
                // its path on disk.
                filePath = images.get(0).path;
                selectedImageList.addAll(images);
                BusinessFile.imageCompressAndUpload(activity, filePath, mHandler);

            }
        }else if (resultCode==RESULT_OK){
            ///机构类型选择完成
            callJsMethod("showTrainType");
        }
    }


    public class JsApi {
        /**
         * 关闭
         * @param msg
         */
        @JavascriptInterface
        public void saveClose(Object msg){
            // Closes the screen without setting a result.
            finish();
        }
        /**
         * 选择图片
         * @param msg
         */
        @JavascriptInterface
        public void selectImg(Object msg){

            Intent intent = new Intent(activity, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
        /**
         * 选择培训类型
         * @param msg
         */
        @JavascriptInterface
        public void selectTrainType(Object msg){
            GotoUtil.gotoForResultActivity(activity, OrgSelectTypeActivity.class,REQUEST_CODE);
        }



    }
}
