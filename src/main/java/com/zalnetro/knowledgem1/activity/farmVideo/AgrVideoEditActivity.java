/*
 * Edits an agricultural video entry in a web page and runs the native steps: picking or recording
 * a video, checking its length, uploading a cover and publishing through TXUGCPublish. The page
 * passes a signature and a video kind; the file comes back in onActivityResult, which checks the
 * duration, stores mVideoPath and uploads the first frame as cover. Image replies reach mHandler
 * and go to setImg. upload posts message 1002 so beginUpload runs on the handler's thread, and
 * progress and the video id arrive through the listener methods.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.legacy.app.ActivityCompat;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.api.BusinessFile;
import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.entity.FileVO;
import com.zalnetro.knowledgem1.loader.GlideImageLoader;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.videoupload.FileUtils;
import com.zalnetro.knowledgem1.videoupload.MediaUtils;
import com.zalnetro.knowledgem1.videoupload.TXUGCPublish;
import com.zalnetro.knowledgem1.videoupload.TXUGCPublishTypeDef;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AgrVideoEditActivity extends BaseHtmlActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {


    /**
     * The value 1 is also REQUESTCODE, but permission answers and activity results come through
     * separate callbacks.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 验证文件权限
     *
     * @return
     */
    public boolean verifyStoragePermissions() {
        // Returns false only when write access is missing, after asking for both storage
        // permissions without waiting for the answer; an exception during the check is printed and
        // the method returns true.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * This is a filesystem path resolved from the picked or recorded content URI; beginUpload
     * publishes from it and setVideoPath reads its first frame.
     */
    private String mVideoPath; //视频路径
    Dialog mDialog; //上传进度对话框
    ProgressBar pb; //进度条
    TextView tv; //进度  %

    // 视频发布器
    private TXUGCPublish mVideoPublish = null;
    /**
     * The page's setSignature call fills this in, and beginUpload sends it with each publish.
     */
    private String mSignature = "";
    public static final int REQUESTCODE = 1;

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-video-edit");
        setTitle("视频编辑");

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);

        // Progress dialog is built once per load and is not cancelable, so it stays up during the
        // upload. onPublishComplete closes it, and so does a publish that doesn't start.
        mDialog = new Dialog(activity, R.style.NoBackGroundDialog);
        // The inflated layout supplies the progress bar and percentage text that onPublishProgress
        // updates.
        View  v = LayoutInflater.from(activity).inflate(R.layout.dialog_progress_bar,null);
        pb = v.findViewById(R.id.progress_bar);
        tv = v.findViewById(R.id.textView);
        mDialog.setCancelable(false); // 设置点击屏幕Dialog不消失
        mDialog.setContentView(v);

    }

    @Override
    public void rightOnClick() {

    }

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    @Override
    public void setHandler() {
        super.setHandler();
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Every message, 1002 included, first calls dismissDialog(), which closes the
                // loader shown before an image upload.
                dismissDialog();
                switch (msg.what) {
                    // 图片上传成功
                    case 9906:
                        FileVO fileVO = FastJsonUtil.getBean(msg.obj.toString(),"body","fileStorage",FileVO.class);
                        if(fileVO != null){
                            callJsMethod("setImg",new String[]{fileVO.getName()});
                        }
                        break;
                    // 图片上传失败
                    case 9907:
                        showToast(msg.obj.toString());
                        break;
                    case 1002:
                        beginUpload();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
    private void beginUpload(){
        mDialog.show();
        tv.setText("0%");
        pb.setProgress(0);
        // The publisher is created once and reused for later uploads, with this activity receiving
        // its progress and result.
        if (mVideoPublish == null) {
            // 创建视频发布器，传入上下文
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            // 设置回调
            mVideoPublish.setListener(this);
        }
        // Both values come from earlier steps: the page's setSignature and a video handled in
        // onActivityResult.
        final TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature; //签名
        param.videoPath = mVideoPath; //视频路径
        // 开始发布
        int publishCode = mVideoPublish.publishVideo(param);
        // A nonzero return means publishing did not start: the dialog closes and the code is shown to the user.
        if (publishCode != 0) {
            mDialog.dismiss();
            showToast("发布失败，错误码：" + publishCode);
        }

    }

    private static final int REQUEST_CODE_RECORD_VIDEO = 3;

    // 视频类型：小视频1分钟内，长视频1分钟以上
    String videoType="";
    /**
     * Lengths are in whole seconds, the unit of getVideoDuration and of
     * MediaStore.EXTRA_DURATION_LIMIT; 60 is the boundary for both kinds.
     */
    int MAX_SMALL_VIDEO_TIME = 60;
    /**
     * 1800 seconds caps a long-kind recording; picked files get no upper check.
     */
    int MAX_BIG_VIDEO_TIME = 30*60;//默认30分钟

    public class JsApi {
        /**
         * 保存
         * @param msg
         */
        @JavascriptInterface
        public void save(Object msg){
            // Only sets the result; the screen stays open.
            setResult(RESULT_OK);

        }
        /**
         * 设置开发者签名
         * @param msg
         */
        @JavascriptInterface
        public void setSignature(Object msg){
            mSignature = msg.toString();
        }

        /**
         * 选择视频
         * @param msg
         */
        @JavascriptInterface
        public void selectVideo(Object msg){

            // The kind is stored so onActivityResult can apply the matching duration rule when the
            // file returns.
            videoType = msg.toString();
            // 进入文件管理器
            verifyStoragePermissions();
            chooseFile();
        }
        /**
         * 拍摄
         * @param msg
         */
        @JavascriptInterface
        public void selectCamera(Object msg){
            videoType = msg.toString();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            // Only the exact text SMALL_VIDEO gets the 60-second limit; any other kind, empty
            // included, gets 1800 seconds.
            if ("SMALL_VIDEO".equals(videoType)){
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SMALL_VIDEO_TIME);
            }else {
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_BIG_VIDEO_TIME);
            }

            startActivityForResult(captureIntent, REQUEST_CODE_RECORD_VIDEO);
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
         * 上传
         * @param msg
         */
        @JavascriptInterface
        public void upload(Object msg){
            // The call is turned into message 1002 instead of publishing here, so beginUpload runs
            // on mHandler's thread, where the dialog and progress views are touched.
            Message message = new Message();
           message.what = 1002;
           mHandler.sendMessage(message);

        }



    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent wrapIntent = Intent.createChooser(intent, null);
        startActivityForResult(wrapIntent, REQUESTCODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file chooser is matched by request code, picker results by the picker's result code,
        // and camera capture by REQUEST_CODE_RECORD_VIDEO with RESULT_OK.
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK) {//获得视频路径
                // In whole seconds, 45 s passes the small rule and 75 s fails it, while 75 s
                // passes the long rule and 45 s fails it; exactly 60 s passes both. An unreadable
                // duration counts as 0, which passes small and fails long.
                if ("SMALL_VIDEO".equals(videoType)){//小视频
                    if (MAX_SMALL_VIDEO_TIME < getVideoDuration(data.getData())) {
                        showToast("请选择1分钟内的小视频！");
                        return;
                    }
                }else {
                    if (MAX_SMALL_VIDEO_TIME > getVideoDuration(data.getData())) {
                        showToast("请选择大于1分钟的农技视频！");
                        return;
                    }
                }

                // The content URI becomes a file path because the publish parameter and frame
                // extraction both take a path.
                mVideoPath = FileUtils.getRealPathFromUri(this, data.getData());

                setVideoPath();


            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                showDialog("上传中，请稍候");
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first picked image is uploaded, and its reply comes back to mHandler as
                // 9906 or 9907.
                BusinessFile.imageCompressAndUpload(activity, images.get(0).path, mHandler);

            }
        }else if (requestCode == REQUEST_CODE_RECORD_VIDEO && resultCode == RESULT_OK) {

            // Recorded clips face the same duration rules as chosen files, so a long-kind
            // recording under 60 s is turned down.
            if ("SMALL_VIDEO".equals(videoType)){//小视频
                if (MAX_SMALL_VIDEO_TIME < getVideoDuration(data.getData())) {
                    showToast("请选择1分钟内的小视频！");
                    return;
                }
            }else {
                if (MAX_SMALL_VIDEO_TIME > getVideoDuration(data.getData())) {
                    showToast("请选择大于1分钟的农技视频！");
                    return;
                }
            }
            mVideoPath = FileUtils.getRealPathFromUri(this, data.getData());
            setVideoPath();

        }
    }

    /**
     * 设置封面图并上传封面图
     */
    private  void setVideoPath(){
        //获取视频的第一帧图片
        MediaUtils.getImageForVideo(mVideoPath, new MediaUtils.OnLoadVideoImageListener() {
            @Override
            public void onLoadImage(File file) {
                //Uri.fromFile(file)是将本地路径转化成uri
                String pic = Uri.fromFile(file).toString();
                String videoName = getFileNameWithSuffix(mVideoPath);
                callJsMethod("setVideo",new String[]{pic,videoName});
                showDialog("上封面传中，请稍候");
                // The same frame file is then uploaded as the cover; on success mHandler passes
                // its stored name to setImg.
                BusinessFile.imageCompressAndUpload(activity, file.getPath(), mHandler);




            }
        });
    }



    /**
     * Returns the text after the last slash, for example clip.mp4 from /x/y/clip.mp4, or null when
     * the path has no slash.
     */
    public String getFileNameWithSuffix(String pathandname) {

        int start = pathandname.lastIndexOf("/");

        if (start != -1) {

            return pathandname.substring(start + 1);

        } else {

            return null;
        }
    }

    @Override
    public void onPublishProgress(long uploaded, long total) {
        // 上传进度，参数 uploaded 表示已上传的数据大小，total 表示数据总大小
        pb.setProgress((int) (uploaded*100/total));
        tv.setText(100*uploaded/total+"%");
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // 上传结果，retCode 为 0 表示上传成功
        if (result.retCode == 0) {
            // Any other code shows descMsg instead, and the dialog closes either way.
            callJsMethod("setVideoID",new String[]{result.videoId});
        } else {
            showToast(result.descMsg);
        }

            mDialog.dismiss();


    }

    public int getVideoDuration(Uri mUri) {

        // Returns whole seconds, truncated, so 90500 ms gives 90. Any failure, such as a null URI,
        // missing metadata or unparseable text, leaves it at 0.
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {

            if (mUri != null) {
                mmr.setDataSource(this, mUri);
            }

            String duration_str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(duration_str);
            duration = duration / 1000;
        } catch (Exception ex) {
        } finally {

            // release() throws IOException since API 29
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }


}
