/*
 * Adds a second callback, which receives events, to the exception callback.
 */
package garteto.listeners;

import garteto.requests.Event;

public interface ResultErrorListener extends ErrorListener {

    void onResult(Event event);
}
