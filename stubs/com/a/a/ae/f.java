// Stand-in for the licence library's checker (obfuscated names kept; not the real library): there is
// no licence server here, and a stand-in must not let the check pass, so every check answers
// "not licensed". No key is checked or made.
package com.a.a.ae;

import android.content.Context;

public class f
{
    /** Server response code: not licensed. */
    public static final int NOT_LICENSED = 1;
    /** Policy reason: not licensed. */
    public static final int POLICY_NOT_LICENSED = 0x0231;

    private final Context context;
    private final n policy;
    private final String publicKey;

    public f(Context context, n policy, String publicKey)
    {
        this.context = context;
        this.policy = policy;
        this.publicKey = publicKey;
    }

    /** Checks the licence: always refused. */
    public void a(g callback)
    {
        callback.a(NOT_LICENSED, POLICY_NOT_LICENSED);
    }

    /** Destroys the checker: nothing is bound, so nothing to release. */
    public void a()
    {
    }
}
