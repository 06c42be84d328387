package mainthread;

import android.os.Looper;

import c9.EventBus;
import c9.Poster;
import c9.f_2;
import c9.h_2;

public class AndroidHandlerSupport implements h_2 {

    @Override
    public Poster a(EventBus eventBus) {
        // The poster is bound to the main looper; 10 is passed to f_2 as given.
        return new f_2(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean b() {
        // True only when the calling thread's looper is the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
