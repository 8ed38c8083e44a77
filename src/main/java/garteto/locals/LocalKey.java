package garteto.locals;

/**
 * Adds no members; resolvers compare keys by identity (==).
 */
public final class LocalKey<T> extends DefaultLocal<T> {
}
