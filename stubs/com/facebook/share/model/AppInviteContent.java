// Stand-in for the Facebook SDK's AppInviteContent (not the real SDK).
package com.facebook.share.model;

public final class AppInviteContent
{
    private AppInviteContent()
    {
    }

    public static final class Builder
    {
        public AppInviteContent build() { return new AppInviteContent(); }
    }
}
