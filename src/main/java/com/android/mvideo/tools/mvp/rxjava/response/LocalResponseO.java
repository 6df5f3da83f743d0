/*
 * Response whose LocalResponse payload is a single T; LocalObserverO consumes it.
 */
package com.android.mvideo.tools.mvp.rxjava.response;

public class LocalResponseO<T> extends LocalResponse<T> {


}
