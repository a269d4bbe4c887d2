// Stand-in for Play services' Result interface (obfuscated name kept; not the real library).
package com.google.android.gms.common.api;

public interface f
{
    /** The status of the call that produced this result. */
    Status b();
}
