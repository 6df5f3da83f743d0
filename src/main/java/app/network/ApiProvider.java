/*
 * Declares binding a Context to an AutoDispose converter and mapping type tokens to keys.
 */
package app.network;

import android.content.Context;

import com.uber.autodispose.AutoDisposeConverter;

public interface ApiProvider {
	
	<T> AutoDisposeConverter<T> bind(Context ctx);

	<T> String keyOf(TypeToken2<T> typeToken);

}
