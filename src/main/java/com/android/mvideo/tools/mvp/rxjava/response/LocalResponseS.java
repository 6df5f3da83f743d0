/*
 * Response whose LocalResponse payload is a List of T, consumed by LocalObserverS.
 */
package com.android.mvideo.tools.mvp.rxjava.response;

import java.util.List;

public class LocalResponseS<T> extends LocalResponse<List<T>> {

}
