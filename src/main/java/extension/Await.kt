package extension

import retrofit2.Call
import retrofit2.await as awaitCall

/**
 * Runs the call and suspends until its body arrives; a non-2xx answer or a null body throws.
 */
suspend fun <T : Any> Call<T>.await(): T = awaitCall()
