// Stand-in for the Facebook SDK's DefaultAudience (not the real SDK).
package com.facebook.login;

public enum DefaultAudience
{
    EVERYONE
}
