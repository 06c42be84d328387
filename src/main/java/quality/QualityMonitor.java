/*
 * Process-wide single instance that holds the current quality rating and a list of listeners;
 * addListener registers a listener and reports the current rating.
 */
package quality;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 网络质量监控，获取网络的质量
 * 单例模式
 */
public class QualityMonitor {

    public static abstract class Holder {
        /**
         * Created when Holder is first initialised, which happens on the first getInstance call.
         */
        public static final QualityMonitor instance = new QualityMonitor();
    }

    public static QualityMonitor getInstance() {
        return Holder.instance;
    }

    /**
     * An alpha of 0.05 gives a window of ceil(1 / 0.05) = 20.
     */
    public MovingAverage movingAverage = new MovingAverage(0.05);
    public volatile boolean ready = false;
    public AtomicReference quality = new AtomicReference(Quality.UNKNOWN);
    public ArrayList<QualityListener> listeners = new ArrayList<>();

    public Quality addListener(QualityListener listener) {
        // Null listeners are skipped, but the current rating is still returned.
        if (listener != null) {
            listeners.add(listener);
        }
        return (Quality) quality.get();
    }

    /**
     * 网络质量监听
     */
    public interface QualityListener {
    }
}
