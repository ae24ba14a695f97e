/*
 * Extends Glide's RequestManager so that every builder it creates is a GlideRequestBuilder and
 * every stored default options object is a GlideOptions. The as method is where builders are
 * created. The base class's asBitmap, asDrawable, load and other entry points go through it, which
 * is why their results can be cast. Methods that change the manager's default options run inside a
 * synchronized block on this instance.
 */
package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final RequestManager addDefaultRequestListener(RequestListener requestListener) {
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public final RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        GlideRequestManager result;
        // Holding this manager's monitor keeps the default-options update from interleaving with
        // the other synchronized calls on the same instance.
        synchronized (this) {
            result = (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
        }
        return result;
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Creates builders through the four-argument constructor, passing this manager and its
        // context so that this manager tracks each request.
        return new GlideRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        // The base class builds this builder through as, so the result is already a
        // GlideRequestBuilder and the cast holds.
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public final RequestBuilder asFile() {
        return (GlideRequestBuilder) super.asFile();
    }

    @Override
    public final RequestBuilder asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @Override
    public final RequestManager clearOnStop() {
        GlideRequestManager result;
        // Uses the same locking as the default-options methods; the flag makes the manager clear
        // its requests when its lifecycle stops.
        synchronized (this) {
            result = (GlideRequestManager) super.clearOnStop();
        }
        return result;
    }

    @Override
    public final RequestBuilder download(Object obj) {
        return (GlideRequestBuilder) super.download(obj);
    }

    @Override
    public final RequestBuilder downloadOnly() {
        // Produces a File-typed builder with download options applied; it is created through as,
        // so the cast holds.
        return (GlideRequestBuilder) super.downloadOnly();
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public final RequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        GlideRequestManager result;
        synchronized (this) {
            // Unlike applyDefaultRequestOptions, which merges, this replaces the defaults; the
            // base class passes them to setRequestOptions, where a plain RequestOptions becomes a
            // GlideOptions.
            result = (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
        }
        return result;
    }

    /**
     * Stored options are always a GlideOptions; other options are applied onto a fresh GlideOptions
     * so its defaults come first and the caller's settings win.
     */
    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (GlideRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder load(URL url) {
        return (GlideRequestBuilder) super.load(url);
    }

    @Override
    public final RequestBuilder load(byte[] bytes) {
        return (GlideRequestBuilder) super.load(bytes);
    }

    @Override
    public final RequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        // The base constructor registers this manager with the given lifecycle, so that its
        // requests start, stop and are cleared along with that lifecycle.
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
