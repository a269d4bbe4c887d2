/*
 * Keeps a list of advertising providers and forwards activity lifecycle calls to them. The
 * constructor loads a fixed set of provider classes by name through reflection; any that fail to
 * load or construct are logged and skipped, so the list holds only those that succeed. Each
 * lifecycle method calls every registered provider in registration order, and backPressed stops at
 * the first provider that handles the press.
 */
package com.elritia.phoenix;

import android.app.Activity;
import android.util.Log;

import com.elritia.phoenix.ads.Provider;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class DMAdvertising {
	private List<Provider> providers = null;

	public DMAdvertising() {
		providers = new ArrayList<Provider>();

		registerProvider("com.elritia.phoenix.ads.AdColonyProvider");
		registerProvider("com.elritia.phoenix.ads.AdXProvider");
		registerProvider("com.elritia.phoenix.ads.AmazonProvider");
		registerProvider("com.elritia.phoenix.ads.ChartboostProvider");
		registerProvider("com.elritia.phoenix.ads.DeltaDNAProvider");
		registerProvider("com.elritia.phoenix.ads.FlurryProvider");
		registerProvider("com.elritia.phoenix.ads.HeyZapProvider");
		registerProvider("com.elritia.phoenix.ads.UnityProvider");
		registerProvider("com.elritia.phoenix.ads.VungleProvider");
		registerProvider("com.elritia.phoenix.ads.SupersonicProvider");
	}
	
	public void registerProvider(Provider provider) {
		// Duplicates are found with contains, which uses the provider's equals, so a provider
		// registered twice is kept once.
		if (!providers.contains(provider)) {
			providers.add(provider);
		}
	}
	
	public void registerProvider(final String providerName) {
		// The class needs a public no-argument constructor. A missing class, a missing or failing
		// constructor, or a class that is not a Provider all throw, and the error is only logged
		// under the tag Phoenix.
		try {
			  Class<?> clazz = Class.forName(providerName);
			  Constructor<?> ctor = clazz.getConstructor();
			  registerProvider((Provider)ctor.newInstance());
			  Log.i("Phoenix", "Registered advertising provider: " + providerName);
			} catch(Exception e) {
				Log.e("Phoenix", "Failed to register advertising provider'" + providerName + "'. (" + e.getMessage() + ")");
			}
	}

	public void start(Activity activity) {
		for (Provider p : providers)
			p.start(activity);
	}
	
	public void stop(Activity activity) {
		for (Provider p : providers)
			p.stop(activity);
	}

	public void pause(Activity activity) {
		for (Provider p : providers)
			p.pause(activity);
	}

	public void resume(Activity activity) {
		for (Provider p : providers)
			p.resume(activity);
	}

	public void destroy(Activity activity) {
		for (Provider p : providers)
			p.destroy(activity);
	}

	public void update(Activity activity) {
		for (Provider p : providers)
			p.update(activity);
	}

	public boolean backPressed() {
		// Returns true as soon as one provider takes the press, and later providers are not asked.
		for (Provider p : providers)
			if (p.backPressed())
				return true;
		return false;
	}
}
