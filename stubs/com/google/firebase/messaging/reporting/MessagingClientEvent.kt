// Stand-in for Firebase Messaging's delivery-report event (com.google.firebase.messaging.reporting),
// which no registry here serves; the project's code only holds one.
package com.google.firebase.messaging.reporting

class MessagingClientEvent
