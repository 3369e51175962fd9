// Stand-in for Fresco's PipelineDraweeController: a controller that shows one ImageRequest.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController implements DraweeController {
    private final ImageRequest imageRequest;
    /**
     * Stored but unused, while Fresco auto-plays animations and retries on tap with these.
     */
    private final boolean autoPlayAnimations;
    private final boolean tapToRetryEnabled;

    PipelineDraweeController(ImageRequest imageRequest, boolean autoPlayAnimations, boolean tapToRetryEnabled) {
        this.imageRequest = imageRequest;
        this.autoPlayAnimations = autoPlayAnimations;
        this.tapToRetryEnabled = tapToRetryEnabled;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
