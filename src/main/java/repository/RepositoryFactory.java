/*
 * Each call returns a new Repository, which holds no state.
 */
package repository;

public final class RepositoryFactory {

    public static Repository create() {
        return new Repository();
    }
}
