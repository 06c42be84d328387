package mainthread;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidHandlerSupport implements MainThreadSupport {

    @Override
    public Poster createPoster(EventBus eventBus) {
        // The poster is bound to the main looper; 10 is passed to HandlerPoster as given.
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // True only when the calling thread's looper is the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
