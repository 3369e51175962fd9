// Stand-in for Fresco's Fresco entry point: start-up and controller builders.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context appContext;

    public static void initialize(Context context) {
        // Unlike Fresco, this sets up no image pipeline.
        appContext = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
