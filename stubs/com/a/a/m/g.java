// Stand-in for the billing helper's purchase (obfuscated names kept; not the real library).
package com.a.a.m;

public class g
{
    private final String sku;
    private final String payload;
    private final String originalJson;
    private final String signature;

    public g(String sku, String payload, String originalJson, String signature)
    {
        this.sku = sku;
        this.payload = payload;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    /** Purchase data as the store sent it (JSON). */
    public String a() { return originalJson; }
    /** Sku. */
    public String b() { return sku; }
    /** Developer payload. */
    public String c() { return payload; }
    /** The store's signature of a(). */
    public String d() { return signature; }

    @Override
    public String toString() { return "Purchase:" + originalJson; }
}
