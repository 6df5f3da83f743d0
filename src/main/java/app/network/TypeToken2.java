/*
 * Empty generic class; instances are passed to ApiProvider.keyOf.
 */
package app.network;

public class TypeToken2<T> {
}
