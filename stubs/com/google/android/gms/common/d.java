// Stand-in for a Play services checked exception (obfuscated name kept; not the real library):
// "services not available". The engine only catches it.
package com.google.android.gms.common;

public class d extends Exception
{
    public d(String message) { super(message); }
}
