// Stand-in for the billing helper's sku details (obfuscated names kept; not the real library).
package com.a.a.m;

public class i
{
    private final String price;
    private final long priceMicros;
    private final String currency;

    public i(String price, long priceMicros, String currency)
    {
        this.price = price;
        this.priceMicros = priceMicros;
        this.currency = currency;
    }

    /** Formatted price. */
    public String a() { return price; }
    /** Price in micro-units. */
    public long b() { return priceMicros; }
    /** ISO 4217 currency code. */
    public String c() { return currency; }
}
