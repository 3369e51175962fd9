// Stand-in for Fresco's SimpleDraweeView: an ImageView that decodes its controller's local image (file or content Uri).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.InputStream;

public class SimpleDraweeView extends ImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        ImageRequest request = controller instanceof PipelineDraweeController ? ((PipelineDraweeController) controller).getImageRequest() : null;
        // Decodes at once on the calling thread through the content resolver, so network Uris fail
        // and show no image, while Fresco loads asynchronously and also fetches http images.
        setImageBitmap(request == null ? null : decode(request));
    }

    private Bitmap decode(ImageRequest request) {
        Uri uri = request.getSourceUri();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            ResizeOptions resize = request.getResizeOptions();
            if (resize != null) {
                // halve the size while it stays at least the requested size
                options.inJustDecodeBounds = true;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= resize.width && options.outHeight / (options.inSampleSize * 2) >= resize.height) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap != null && request.isAutoRotateEnabled() && "file".equals(uri.getScheme())) {
                int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                if (degrees != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(degrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
