// Stand-in for a Play services checked exception (obfuscated name kept; not the real library):
// "services need repair". The engine only catches it.
package com.google.android.gms.common;

public class e extends Exception
{
    public e(String message) { super(message); }
}
