/*
 * An Application subclass that adds nothing and inherits all behavior from PhoenixApplication.
 */
package com.elritia.americanfootball17;

import com.elritia.phoenix.PhoenixApplication;

public class AmericanFootballApp extends PhoenixApplication
{
}
