/*
 * Read-only accessors that both ExternalSearchResult and its Builder implement, so callers can
 * read the site name, site key, count and results from a built message or one still being built.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

import java.util.List;

public interface ExternalSearchResultOrBuilder extends MessageLiteOrBuilder {
    int getCount();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    VideoItem getResults(int index);

    int getResultsCount();

    /**
     * The Builder returns this list wrapped as unmodifiable, while the message returns its own
     * list directly.
     */
    List<VideoItem> getResultsList();

    String getSiteKey();

    ByteString getSiteKeyBytes();

    String getSiteName();

    ByteString getSiteNameBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
