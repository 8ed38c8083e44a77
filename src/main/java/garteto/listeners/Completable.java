/*
 * Single callback with no arguments and no return value.
 */
package garteto.listeners;

public interface Completable {
    void complete();
}
