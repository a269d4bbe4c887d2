package com.elritia.americanfootball17;

import com.elritia.phoenix.PhoenixActivity;

public class AmericanFootball extends PhoenixActivity
{
	// Load the native game library.
	static
	{
		// Runs once when the class loads, before any native method in the activity can be called.
		System.loadLibrary( "americanfootball" );
	}
}
