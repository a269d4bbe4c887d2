// Stand-in for Play services' Status (not the real library): a status code, 0 meaning success.
package com.google.android.gms.common.api;

public final class Status
{
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int code;

    public Status(int code) { this.code = code; }

    public int getStatusCode() { return code; }

    /** True for success. */
    public boolean e() { return code == SUCCESS; }

    @Override
    public String toString() { return "Status{" + code + "}"; }
}
