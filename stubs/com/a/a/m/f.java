// Stand-in for the billing helper's inventory (obfuscated names kept; not the real library).
package com.a.a.m;

import java.util.HashMap;
import java.util.Map;

public class f
{
    final Map<String, i> details = new HashMap<String, i>();
    final Map<String, g> purchases = new HashMap<String, g>();

    /** Sku details. */
    public i a(String sku) { return details.get(sku); }
    /** Purchase. */
    public g b(String sku) { return purchases.get(sku); }
    /** Has a purchase of sku. */
    public boolean c(String sku) { return purchases.containsKey(sku); }
    /** Has details of sku. */
    public boolean d(String sku) { return details.containsKey(sku); }
}
