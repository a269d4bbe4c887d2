// Stand-in for Play services' ResultCallback (obfuscated name kept; not the real library).
package com.google.android.gms.common.api;

public interface g<R extends f>
{
    void a(R result);
}
