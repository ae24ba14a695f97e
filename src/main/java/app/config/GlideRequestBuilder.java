/*
 * Extends Glide's RequestBuilder so that every chained option, load, listener and thumbnail call
 * returns a GlideRequestBuilder instead of the plain base type. Each override delegates to the
 * superclass and casts the result. All request state lives in the Glide base classes, and this
 * class adds no fields. Instances come from GlideRequestManager.as, which uses the four-argument
 * constructor, or from getDownloadOnlyRequest, which copies this builder through the two-argument
 * one. The casts hold because the base methods return this builder or a clone of it, and
 * Object.clone keeps the runtime class.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * Appends to any listeners already set, unlike listener, which replaces them; the cast only
     * narrows the static type of the returned builder.
     */
    @Override
    public final RequestBuilder addListener(RequestListener requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder's options, and settings present in the argument
     * override the ones already set.
     */
    @Override
    public final RequestBuilder apply(BaseRequestOptions baseRequestOptions) {
        return (GlideRequestBuilder) super.apply(baseRequestOptions);
    }

    /**
     * Once auto-clone is on, Glide locks the options, and later option calls return a modified
     * copy instead of changing this builder. Every override must therefore accept getting a new
     * instance back, and that copy is still a GlideRequestBuilder.
     */
    @Override
    public final BaseRequestOptions autoClone() {
        return (GlideRequestBuilder) super.autoClone();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    /**
     * The superclass clone copies the request state, and the cast succeeds because cloning keeps
     * the runtime class of this object.
     */
    @Override
    public final RequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder) super.encodeFormat(compressFormat);
    }

    @Override
    public final BaseRequestOptions encodeQuality(int i) {
        return (GlideRequestBuilder) super.encodeQuality(i);
    }

    @Override
    public final BaseRequestOptions error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    /**
     * The given request starts only if this one fails, so a second model or configuration can
     * supply the image shown on error.
     */
    @Override
    public final RequestBuilder error(RequestBuilder requestBuilder) {
        return (GlideRequestBuilder) super.error(requestBuilder);
    }

    @Override
    public final BaseRequestOptions fallback(Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestBuilder) super.format(decodeFormat);
    }

    @Override
    public final BaseRequestOptions frame(long j) {
        return (GlideRequestBuilder) super.frame(j);
    }

    /**
     * Builds a new File-typed builder that copies this builder's model and settings through the
     * copying constructor, then applies the base class's download-only options to that copy; this
     * builder itself is not modified.
     */
    @Override
    public final RequestBuilder getDownloadOnlyRequest() {
        return (GlideRequestBuilder) new GlideRequestBuilder(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public final RequestBuilder listener(RequestListener requestListener) {
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    /**
     * Accepts any model object. The more specific overloads further down let callers that pass a
     * String, Uri, File, resource id, URL, bytes, Bitmap or Drawable also get a
     * GlideRequestBuilder back.
     */
    @Override
    public final RequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    /**
     * After lock, Glide rejects further option changes on this builder unless auto-clone is
     * enabled, so call it only once configuration is finished.
     */
    @Override
    public final BaseRequestOptions lock() {
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final BaseRequestOptions onlyRetrieveFromCache(boolean z) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(z);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions optionalTransform(Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(transformation);
    }

    /**
     * A single size sets both the target width and the target height, so override(200) behaves
     * like override(200, 200).
     */
    @Override
    public final BaseRequestOptions override(int i) {
        return (GlideRequestBuilder) super.override(i);
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    /**
     * Stores a typed value under the given Option; a later call with the same Option replaces the
     * earlier value.
     */
    @Override
    public final BaseRequestOptions set(Option option, Object obj) {
        return (GlideRequestBuilder) super.set(option, obj);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    /**
     * Glide requires the multiplier to lie between 0 and 1 and throws IllegalArgumentException
     * outside that range; 0.5 loads at half the target size.
     */
    @Override
    public final BaseRequestOptions sizeMultiplier(float f) {
        return (GlideRequestBuilder) super.sizeMultiplier(f);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean z) {
        return (GlideRequestBuilder) super.skipMemoryCache(z);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public final RequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return (GlideRequestBuilder) super.thumbnail(requestBuilder);
    }

    @Override
    public final BaseRequestOptions timeout(int i) {
        return (GlideRequestBuilder) super.timeout(i);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions transforms(Transformation[] transformations) {
        return (GlideRequestBuilder) super.transforms(transformations);
    }

    @Override
    public final RequestBuilder transition(TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public final BaseRequestOptions useAnimationPool(boolean z) {
        return (GlideRequestBuilder) super.useAnimationPool(z);
    }

    @Override
    public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(z);
    }

    @Override
    public final BaseRequestOptions error(int i) {
        return (GlideRequestBuilder) super.error(i);
    }

    @Override
    public final BaseRequestOptions fallback(int i) {
        return (GlideRequestBuilder) super.fallback(i);
    }

    @Override
    public final BaseRequestOptions optionalTransform(Class cls, Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(cls, transformation);
    }

    /**
     * Width and height are set independently here; Glide also accepts its SIZE_ORIGINAL marker to
     * keep the source dimensions.
     */
    @Override
    public final BaseRequestOptions override(int i, int i2) {
        return (GlideRequestBuilder) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions placeholder(int i) {
        return (GlideRequestBuilder) super.placeholder(i);
    }

    @Override
    public final BaseRequestOptions transform(Transformation[] transformations) {
        return (GlideRequestBuilder) super.transform(transformations);
    }

    @Override
    public final RequestBuilder thumbnail(RequestBuilder[] requestBuilders) {
        return (GlideRequestBuilder) super.thumbnail(requestBuilders);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    /**
     * The list form of the multi-thumbnail overload, where each builder in the list becomes a
     * thumbnail request for this one.
     */
    @Override
    public final RequestBuilder thumbnail(List list) {
        return (GlideRequestBuilder) super.thumbnail(list);
    }

    @Override
    public final BaseRequestOptions transform(Class cls, Transformation transformation) {
        return (GlideRequestBuilder) super.transform(cls, transformation);
    }

    @Override
    public final RequestBuilder error(Object obj) {
        return (GlideRequestBuilder) super.error(obj);
    }

    /**
     * The thumbnail is this same request scaled by the multiplier, so 0.25 loads a quarter-size
     * preview; Glide requires a value between 0 and 1.
     */
    @Override
    public final RequestBuilder thumbnail(float f) {
        return (GlideRequestBuilder) super.thumbnail(f);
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

    /**
     * Copying constructor that takes the transcode class and an existing builder whose model and
     * options are copied; getDownloadOnlyRequest uses it to branch off a File request.
     */
    public GlideRequestBuilder(Class cls, RequestBuilder<?> requestBuilder) {
        super(cls, requestBuilder);
    }

    /**
     * Root constructor used by GlideRequestManager.as; the manager and context passed in tie the
     * request to that manager's request tracking.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
