// Stand-in for the billing helper's result (obfuscated names kept; not the real library).
package com.a.a.m;

public class e
{
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final int response;
    private final String message;

    public e(int response, String message)
    {
        this.response = response;
        this.message = message;
    }

    /** Response code. */
    public int a() { return response; }
    /** Success. */
    public boolean b() { return response == OK; }
    /** Failure. */
    public boolean c() { return !b(); }

    @Override
    public String toString() { return "IabResult: " + message + " (response " + response + ")"; }
}
