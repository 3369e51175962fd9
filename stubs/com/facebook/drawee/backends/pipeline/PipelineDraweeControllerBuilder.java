// Stand-in for Fresco's PipelineDraweeControllerBuilder: builds the controller of a drawee view.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;
    private boolean autoPlayAnimations;
    private boolean tapToRetryEnabled;
    private DraweeController oldController;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        autoPlayAnimations = enabled;
        return this;
    }

    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) {
        tapToRetryEnabled = enabled;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public PipelineDraweeController build() {
        // The old controller is ignored, while Fresco reuses it where it can instead of making a
        // new one.
        return new PipelineDraweeController(imageRequest, autoPlayAnimations, tapToRetryEnabled);
    }
}
