/*
 * Configures Glide for the app: applyOptions sizes the internal disk cache from a byte limit read
 * through ImageCacheSettings, and registerComponents sends every GlideUrl load through one OkHttp
 * client. That client has short timeouts, the shared client setup and a cover interceptor. Glide
 * calls both methods itself when it initialises, so changes to the limit or the client take effect
 * only then.
 */
package com.soldaza.tv.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.config.CoverImageInterceptor
import com.soldaza.tv.data.local.ImageCacheSettings
import okhttp3.OkHttpClient
import app.util.configureHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

@GlideModule
class TvGlideModule : AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder,
    ) {
        val bytes = ImageCacheSettings.applyLimitBytes(context)
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, bytes))
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        val builder =
            OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
        configureHttpClient(builder, context)
        // The interceptor is added after the TLS setup, so it sees every cover request made
        // through this client.
        builder.addInterceptor(CoverImageInterceptor())
        val httpClient = builder.build()
        // Using replace rather than append drops Glide's default URL loader, so no image request
        // skips this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))
    }
}
