package network;

import d2.BasePresenter;

import y3.Observable;

import b4.Disposable;

import v4.Schedulers;

import a4.AndroidSchedulers;

import f2.ErrorFallback;
import f2.ResponseMapper;

public class RequestHelper {
    public static RequestHelper getInstance(){
        return InstanceHolder.getInstance();
    }
    public Disposable executeWithCallback(BasePresenter presenter,Observable ob, BaseObserver observer){
        // ErrorMapper sees each error before ErrorFallback, so token errors are posted first. The
        // work runs on the io scheduler and results arrive on the main thread.
        ob.map(new ResponseMapper())
                .retryWhen(new ErrorMapper())
                .onErrorResumeNext(new ErrorFallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // subscribe calls onSubscribe synchronously, so the observer's disposable is already set
        // when it is read here.
        presenter.addDisposable(observer.getDisposable());
        return observer.getDisposable();
    }
    public Disposable execute(Observable ob, BaseObserver observer){
        ob.map(new ResponseMapper())
                .retryWhen(new ErrorMapper())
                .onErrorResumeNext(new ErrorFallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer.getDisposable();
    }
    /**
     * The holder class makes creation lazy and thread-safe on the first getInstance call.
     */
    public static abstract class InstanceHolder{
        public static final RequestHelper instance = new RequestHelper();
        public static RequestHelper getInstance(){
            return instance;
        }

    }
}
