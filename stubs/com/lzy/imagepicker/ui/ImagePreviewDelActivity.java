// Stand-in for the ImagePicker library's preview-and-delete screen (not served): shows the picture
// at EXTRA_SELECTED_IMAGE_POSITION of EXTRA_IMAGE_ITEMS, deletes the one shown on request, and
// answers RESULT_CODE_BACK with what is left under EXTRA_IMAGE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> images;
    private int position;
    private TextView count;
    private ImageView image;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        count = new TextView(this);
        Button delete = new Button(this);
        delete.setText("删除");
        image = new ImageView(this);
        root.addView(count);
        root.addView(delete);
        root.addView(image, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        // In this stub, deleting happens at once, and the shown picture can't be swiped to
        // another; the library's preview pages through the pictures and asks before deleting.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.remove(position);
                setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
                if (images.isEmpty()) {
                    finish();
                } else {
                    position = Math.min(position, images.size() - 1);
                    show();
                }
            }
        });
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
        show();
    }

    private void show() {
        count.setText((position + 1) + "/" + images.size());
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(position).path, image, 0, 0);
        }
    }
}
