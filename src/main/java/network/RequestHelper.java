/*
 * Runs a BaseResponse observable through a fixed chain and subscribes a BaseObserver to it.
 * ResponseMapper maps each response. ErrorMapper re-emits every error, so no retry happens, and
 * errors then go to ErrorFallback. The work runs on the io scheduler and results arrive on the
 * Android main thread.
 */
package network;

import base.BasePresenter;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jalvonor.common_lib.base.BaseResponse;

public class RequestHelper {
    public static RequestHelper getInstance(){
        return InstanceHolder.getInstance();
    }
    @SuppressWarnings("unchecked")
    public <T> Disposable executeWithCallback(BasePresenter<?> presenter, Observable<? extends BaseResponse<?>> ob, BaseObserver<T> observer){
        ((Observable<BaseResponse<?>>) ob).map(new ResponseMapper())
                .retryWhen(new ErrorMapper())
                .onErrorResumeNext(new ErrorFallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseObserver<Object>) observer);
        // The disposable is read straight after subscribe, relying on onSubscribe having stored it
        // during that call, and is then registered with the presenter.
        presenter.addDisposable(observer.getDisposable());
        return observer.getDisposable();
    }
    @SuppressWarnings("unchecked")
    public <T> Disposable execute(Observable<? extends BaseResponse<?>> ob, BaseObserver<T> observer){
        ((Observable<BaseResponse<?>>) ob).map(new ResponseMapper())
                .retryWhen(new ErrorMapper())
                .onErrorResumeNext(new ErrorFallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseObserver<Object>) observer);
        return observer.getDisposable();
    }
    /**
     * The holder class is initialized on the first getInstance call, so the single RequestHelper
     * is created lazily and only once.
     */
    public static abstract class InstanceHolder{
        public static final RequestHelper instance = new RequestHelper();
        public static RequestHelper getInstance(){
            return instance;
        }

    }
}
