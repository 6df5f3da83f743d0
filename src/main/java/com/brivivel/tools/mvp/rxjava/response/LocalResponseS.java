/*
 * A LocalResponse whose payload type is List<T>; LocalObserverS consumes it.
 */
package com.brivivel.tools.mvp.rxjava.response;

import java.util.List;

public class LocalResponseS<T> extends LocalResponse<List<T>> {
}
