package util;

import android.os.CountDownTimer;

/**
 * Countdown of the "send SMS code" button: reports whole seconds left, then the finish.
 */
public class SmsCountDownTimer extends CountDownTimer {

    public interface Callback {
        void onTick(int secondsLeft);

        void onFinish();
    }

    private Callback callback;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (callback != null) callback.onTick((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (callback != null) callback.onFinish();
    }
}
