// Stand-in for Fresco's ImageRequest: which image to load and how.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Holds only three settings; Fresco's ImageRequest also has a postprocessor, among others.
 */
public class ImageRequest {
    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;
    private final boolean autoRotateEnabled;

    ImageRequest(ImageRequestBuilder builder) {
        sourceUri = builder.sourceUri;
        resizeOptions = builder.resizeOptions;
        autoRotateEnabled = builder.autoRotateEnabled;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public boolean isAutoRotateEnabled() {
        return autoRotateEnabled;
    }
}
