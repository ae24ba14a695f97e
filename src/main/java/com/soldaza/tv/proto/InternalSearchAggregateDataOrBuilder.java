/*
 * Read-only view shared by the message and its Builder: two repeated result lists, each paired
 * with its own int total.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface InternalSearchAggregateDataOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    ExternalSearchResult getExternalResults(int i);

    int getExternalResultsCount();

    List<ExternalSearchResult> getExternalResultsList();

    /**
     * Stored apart from getExternalResultsCount, so adding or removing results leaves this total
     * unchanged; it defaults to zero.
     */
    int getExternalTotal();

    VideoItem getSiteResults(int i);

    int getSiteResultsCount();

    List<VideoItem> getSiteResultsList();

    int getSiteTotal();

    @Override
    boolean isInitialized();
}
