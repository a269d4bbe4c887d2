// Stand-in for the Facebook SDK's ShareContent (not the real SDK): common type of shareable content.
package com.facebook.share.model;

public abstract class ShareContent
{
}
