/*
 * Holder that carries one MessagingClientEvent in a public final field, set once at construction.
 */
package garteto.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventWrapper {
    public final MessagingClientEvent event;

    public MessagingEventWrapper(MessagingClientEvent event) {
        this.event = event;
    }
}
