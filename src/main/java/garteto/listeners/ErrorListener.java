/*
 * Receives exceptions through one callback; the nested implementation discards every exception.
 */
package garteto.listeners;

public interface ErrorListener {

    void onError(Exception exception);

    final class NoOpErrorListener implements ErrorListener {

        @Override
        public final void onError(Exception exception) {
        }
    }
}
