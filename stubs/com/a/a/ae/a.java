// Stand-in for the licence library's obfuscator (obfuscated name kept; not the real library): it only
// holds what it is built with; nothing is stored, so there is nothing to obfuscate.
package com.a.a.ae;

public class a
{
    private final byte[] salt;
    private final String packageName;
    private final String deviceId;

    public a(byte[] salt, String packageName, String deviceId)
    {
        this.salt = salt;
        this.packageName = packageName;
        this.deviceId = deviceId;
    }
}
