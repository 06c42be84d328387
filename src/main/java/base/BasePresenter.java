/*
 * Subclasses register each request through addDisposable. detachView nulls the view and then
 * clears the container. Clearing disposes the registered requests but, unlike dispose, leaves the
 * container usable for later additions.
 */
package base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the context and the view, and disposes the requests it started
 * when the view detaches.
 */
public abstract class BasePresenter<V extends BaseView> {
    public Context context;
    public V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.mView = view;
    }

    public Context getContext() {
        return context;
    }

    public V getView() {
        return mView;
    }

    public void addDisposable(Disposable disposable) {
        // Null disposables are skipped rather than added.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void detachView() {
        mView = null;
        disposables.clear();
    }
}
