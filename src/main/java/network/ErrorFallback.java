/*
 * Replaces the failed stream with one that only emits the converted error, whatever the original
 * throwable type; its shape fits RxJava's onErrorResumeNext.
 */
package network;

import exception.ExceptionHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Turns any failure of a request into the ResponseException its observer expects. */
public class ErrorFallback implements Function<Throwable, ObservableSource<Object>> {
    @Override
    public ObservableSource<Object> apply(Throwable throwable) {
        return Observable.error(ExceptionHandler.toResponseException(throwable));
    }
}
