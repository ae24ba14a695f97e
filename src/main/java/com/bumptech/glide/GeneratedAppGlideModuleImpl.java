package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.soldaza.tv.core.TvGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's {@code @GlideModule}; Glide finds it
 * by this name through reflection. Written here because this Maven build has no kapt step that
 * sees the AAR classes.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every call is passed to the app's module unchanged.
     */
    private final TvGlideModule appGlideModule;

    /**
     * Glide builds this reflectively through a one-Context constructor, so that signature must
     * stay.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new TvGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest parsing follows the app module's own choice.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty: no library module is excluded.
        return Collections.emptySet();
    }
}
