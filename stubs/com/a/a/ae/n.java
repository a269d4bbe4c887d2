// Stand-in for the licence library's server-managed policy (obfuscated name kept; not the real
// library): it keeps no cached licence, so no earlier answer can allow access.
package com.a.a.ae;

import android.content.Context;

public class n
{
    private final Context context;
    private final a obfuscator;

    public n(Context context, a obfuscator)
    {
        this.context = context;
        this.obfuscator = obfuscator;
    }
}
