package network;

import org.greenrobot.eventbus.EventBus;

import event.TokenExpiredEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import exception.TokenException;

public class ErrorMapper implements Function<Observable<Throwable>, Observable<Object>> {
    @Override
    public Observable<Object> apply(Observable<Throwable> observable) {
        // Handle error events.
        return observable.flatMap(ErrorMapper::handleError);
    }

    /**
     * Never recovers: the error is always re-emitted, so retryWhen never resubscribes. A
     * TokenException also posts a TokenExpiredEvent carrying its message.
     */
    public static Observable<Object> handleError(Throwable error) {
        // Post an event for token errors, then pass the error on.
        if (error instanceof TokenException) {
            // Posted on the default EventBus before the error is passed on.
            EventBus.getDefault().post(new TokenExpiredEvent(error.getMessage()));
        }
        return Observable.error(error);
    }
}
