package repository;

public final class RepositoryFactory {

    private RepositoryFactory() {
    }

    public static Repository create() {
        return new Repository();
    }
}
