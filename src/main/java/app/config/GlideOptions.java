/*
 * Subclasses Glide's RequestOptions without adding any state, overriding each chainable option
 * method so that it delegates to the superclass and casts the result to GlideOptions. The declared
 * return types stay RequestOptions, so a caller chaining these calls sees RequestOptions
 * statically and must cast to get a GlideOptions back; applyOptions is the one method declared to
 * return GlideOptions. Every cast depends on the superclass returning either this instance or a
 * copy of the same runtime class, as Glide's option builders do.
 */
package app.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
    @Override
    public final RequestOptions apply(BaseRequestOptions<?> baseRequestOptions) {
        // Merges the options set on the argument into this instance, with the argument's values
        // winning where both set the same option; the result is this same object unless auto-clone
        // is enabled.
        return (GlideOptions) super.apply(baseRequestOptions);
    }

    @Override
    public final RequestOptions autoClone() {
        // After autoClone the options are locked, and each later change is made on a fresh clone
        // instead, so the original stays unchanged and the cast still receives a GlideOptions
        // copy.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final RequestOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions clone() {
        // The copy keeps the runtime class of this object, which is why casting it to GlideOptions
        // succeeds.
        return (GlideOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    @Override
    public final RequestOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final RequestOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public final RequestOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final RequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @Override
    public final RequestOptions encodeQuality(int i) {
        return (GlideOptions) super.encodeQuality(i);
    }

    @Override
    public final RequestOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public final RequestOptions fallback(Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    public final RequestOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions format(DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    /**
     * Time of the video frame to extract, in microseconds.
     */
    @Override
    public final RequestOptions frame(long j) {
        return (GlideOptions) super.frame(j);
    }

    @Override
    public final RequestOptions lock() {
        // Once locked, Glide rejects further changes to this instance with an exception unless
        // autoClone was enabled, so every option must be set before locking.
        return (GlideOptions) super.lock();
    }

    /**
     * With true, the load succeeds only from the memory or disk cache and fails rather than
     * fetching the source.
     */
    @Override
    public final RequestOptions onlyRetrieveFromCache(boolean z) {
        return (GlideOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    public final RequestOptions override(int i, int i2) {
        // Width then height in pixels; the image is sized for these dimensions instead of the
        // target view's size.
        return (GlideOptions) super.override(i, i2);
    }

    @Override
    public final RequestOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final RequestOptions set(Option option, Object obj) {
        return (GlideOptions) super.set(option, obj);
    }

    @Override
    public final RequestOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public final RequestOptions sizeMultiplier(float f) {
        // Glide accepts multipliers only from 0 to 1; a value of 0.5 loads at half the target's
        // width and height.
        return (GlideOptions) super.sizeMultiplier(f);
    }

    @Override
    public final RequestOptions skipMemoryCache(boolean z) {
        return (GlideOptions) super.skipMemoryCache(z);
    }

    @Override
    public final RequestOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public final RequestOptions timeout(int i) {
        // Timeout in milliseconds for the HTTP requests made by the load.
        return (GlideOptions) super.timeout(i);
    }

    @Override
    public final RequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public final RequestOptions transforms(Transformation<Bitmap>[] transformationArr) {
        // The array's transformations are combined into one and applied in array order.
        return (GlideOptions) super.transforms(transformationArr);
    }

    @Override
    public final RequestOptions useAnimationPool(boolean z) {
        return (GlideOptions) super.useAnimationPool(z);
    }

    @Override
    public final RequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(z);
    }

    public final GlideOptions applyOptions(RequestOptions requestOptions) {
        // Same merge as apply, but narrowed to RequestOptions arguments and declared to return
        // GlideOptions, so callers need no cast.
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public final RequestOptions error(int i) {
        // The int overloads take a drawable resource id rather than a Drawable instance.
        return (GlideOptions) super.error(i);
    }

    @Override
    public final RequestOptions fallback(int i) {
        return (GlideOptions) super.fallback(i);
    }

    @Override
    public final RequestOptions optionalTransform(Class cls, Transformation transformation) {
        // The optional variants leave resources of classes without a matching transformation
        // untransformed, while the required transform variants fail the load in that case.
        return (GlideOptions) super.optionalTransform(cls, transformation);
    }

    @Override
    public final RequestOptions override(int i) {
        // A single value sets both width and height, so override(200) matches override(200, 200).
        return (GlideOptions) super.override(i);
    }

    @Override
    public final RequestOptions placeholder(int i) {
        return (GlideOptions) super.placeholder(i);
    }

    @Override
    public final RequestOptions transform(Transformation<Bitmap>[] transformationArr) {
        return (GlideOptions) super.transform(transformationArr);
    }

    @Override
    public final RequestOptions transform(Class cls, Transformation transformation) {
        return (GlideOptions) super.transform(cls, transformation);
    }
}
