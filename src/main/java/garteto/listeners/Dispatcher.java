/*
 * Routes a result together with its request. The default implementation ignores the result and
 * only calls proceed on the request.
 */
package garteto.listeners;

import garteto.requests.Request;
import garteto.requests.Result;

public interface Dispatcher {

    void dispatch(Result result, Request request);

    class DefaultDispatcher implements Dispatcher {

        @Override
        public void dispatch(Result result, Request request) {
            request.proceed();
        }
    }
}
