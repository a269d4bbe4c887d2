// Stand-in for the Facebook SDK's GraphResponse (not the real SDK): the raw answer of a local request.
package com.facebook;

public class GraphResponse
{
    private final String rawResponse;

    GraphResponse(String rawResponse) { this.rawResponse = rawResponse; }

    public String getRawResponse() { return rawResponse; }
}
