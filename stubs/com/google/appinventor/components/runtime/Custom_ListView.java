package com.google.appinventor.components.runtime;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.List;

/** Stand-in for the Custom ListView extension: a column of images; a tap raises OnImageClick with the position from 1. */
public class Custom_ListView extends AndroidViewComponent {
    private int imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public Custom_ListView(Form form) {
        super(form, new LinearLayout(form));
        ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
    }

    public void ImageWidth(int width) {
        imageWidth = size(width);
    }

    public void ImageHeight(int height) {
        imageHeight = size(height);
    }

    /** One image per item, loaded from the item as a URI or a file path. */
    public void ImageList(List<?> items) {
        LinearLayout list = (LinearLayout) view;
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ImageView image = new ImageView(form);
            image.setImageURI(Uri.parse(String.valueOf(items.get(i))));
            int position = i + 1;
            image.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "OnImageClick", position));
            list.addView(image, new LinearLayout.LayoutParams(imageWidth, imageHeight));
        }
    }
}
