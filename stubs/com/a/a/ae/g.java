// Stand-in for the licence library's checker callback (obfuscated names kept; not the real library).
package com.a.a.ae;

public interface g
{
    /** The licence server's answer: response code and the policy's reason. */
    void a(int response, int reason);

    /** The check could not run: error codes 1-6. */
    void a(int errorCode);
}
