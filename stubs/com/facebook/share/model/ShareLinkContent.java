// Stand-in for the Facebook SDK's ShareLinkContent (not the real SDK).
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps the builder's values but, unlike the SDK class, offers no getters, so nothing reads them
 * back.
 */
public final class ShareLinkContent extends ShareContent
{
    private final String contentTitle;
    private final Uri contentUrl;
    private final String contentDescription;
    private final Uri imageUrl;

    private ShareLinkContent(Builder builder)
    {
        contentTitle = builder.contentTitle;
        contentUrl = builder.contentUrl;
        contentDescription = builder.contentDescription;
        imageUrl = builder.imageUrl;
    }

    public static final class Builder
    {
        private String contentTitle;
        private Uri contentUrl;
        private String contentDescription;
        private Uri imageUrl;

        public Builder setContentTitle(String title) { contentTitle = title; return this; }
        public Builder setContentUrl(Uri url) { contentUrl = url; return this; }
        public Builder setContentDescription(String description) { contentDescription = description; return this; }
        public Builder setImageUrl(Uri url) { imageUrl = url; return this; }

        public ShareLinkContent build() { return new ShareLinkContent(this); }
    }
}
