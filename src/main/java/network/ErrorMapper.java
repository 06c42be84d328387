package network;

import c9.EventBus;

import d2.ErrorEvent;

import d4.Function;

import exception.TokenException;

import y3.Observable;

public class ErrorMapper implements Function {
    @Override
    public Object apply(Object observable) {
        return apply((Observable) observable);
    }

    public Observable apply(Observable observable) {
        // Handle error events.
        return observable.flatMap(error -> handleError((Throwable) error));
    }

    /**
     * Never recovers: the error is always re-emitted, so retryWhen never resubscribes. A
     * TokenException also posts an ErrorEvent carrying its message.
     */
    public static Observable handleError(Throwable error) {
        // Post an event for token errors, then pass the error on.
        if (error instanceof TokenException) {
            // Posted on the default EventBus before the error is passed on.
            EventBus.getDefault().post(new ErrorEvent(error.getMessage()));
        }
        return Observable.error(error);
    }
}
