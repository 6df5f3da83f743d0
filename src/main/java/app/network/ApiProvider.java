package app.network;

import android.content.Context;

import binding.LifecycleBinding;

/**
 * MusicApiClient returns null from keyOf, so callers must handle null.
 */
public interface ApiProvider {
	
	<T> LifecycleBinding<T> bind(Context ctx);

	<T> String keyOf(TypeToken2<T> typeToken);

}
