/*
 * A LocalResponse that keeps T as its payload type; LocalObserverO consumes it.
 */
package com.brivivel.tools.mvp.rxjava.response;

public class LocalResponseO<T> extends LocalResponse<T> {
}
