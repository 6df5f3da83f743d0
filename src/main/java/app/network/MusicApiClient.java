/*
 * Sets up Retrofit through the superclass for a given base URL (or a fixed default), then creates
 * the ApiService proxy from it along with a Repository. bind ties a converter to the context's
 * lifecycle.
 */
package app.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import api.ApiService;
import com.uber.autodispose.AutoDisposeConverter;
import lifecycle.LifecycleBindings;
import repository.Repository;
import repository.RepositoryFactory;

public class MusicApiClient extends RetrofitClient implements ApiProvider {
	@NonNull
	public ApiService apiService;
	
	@NonNull
	public final Repository repository;

	public MusicApiClient() {
		super("https://c.y.qq.com/");
		// getRetrofit is already non-null here because the superclass constructor has run
		// initRetrofit.
		setApiService(getRetrofit().create(ApiService.class));
		repository = RepositoryFactory.create();
	}

	public MusicApiClient(String url) {
		super(url);
		setApiService(getRetrofit().create(ApiService.class));
		repository = RepositoryFactory.create();
	}

	@NonNull
	public Repository getRepository() {
		return repository;
	}
	
	public ApiService getApiService() {
		return apiService;
	}
	public void setApiService(ApiService apiService) {
		this.apiService = apiService;
	}
	
	@Override
	public <T> String keyOf(TypeToken2<T> ref) {
		// Callers get null for every token.
		return null;
	}
	
	@Override
	public <T> AutoDisposeConverter<T> bind(Context ctx) {
		// ctx must implement LifecycleOwner, or the cast throws ClassCastException.
		return LifecycleBindings.bind((LifecycleOwner) ctx);
	}
}
