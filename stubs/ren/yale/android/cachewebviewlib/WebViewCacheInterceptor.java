// Stand-in for CacheWebView's WebViewCacheInterceptor: keeps static web resources (js, css, images, fonts) in a disk cache.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class WebViewCacheInterceptor {
    private static final List<String> STATIC = Arrays.asList("js", "css", "png", "jpg", "jpeg", "gif", "webp", "bmp", "ico", "svg", "woff", "woff2", "ttf", "otf");
    private final File cacheDir;

    WebViewCacheInterceptor(Builder builder) {
        cacheDir = builder.cacheDir;
    }

    /**
     * Only loads the page; the library also records the WebView's url and user agent for its own
     * requests.
     */
    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return "GET".equalsIgnoreCase(request.getMethod()) ? interceptRequest(request.getUrl().toString()) : null;
    }

    // null lets the WebView load the url itself
    public WebResourceResponse interceptRequest(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        if (!url.startsWith("http") || !STATIC.contains(ext)) {
            return null;
        }
        try {
            // Files, named by the url's MD5, are never revalidated or evicted and have no size
            // limit; the library's Builder sets the cache path and size, which this one cannot.
            File file = new File(cacheDir, new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16));
            if (!file.exists()) {
                cacheDir.mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() != 200) {
                    return null;
                }
                File tmp = new File(cacheDir, file.getName() + ".tmp");
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                tmp.renameTo(file);
            }
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, null, new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        final File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "webviewcache");
        }

        public WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }
}
