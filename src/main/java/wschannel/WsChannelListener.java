/*
 * Callbacks that feed app state, network state and packets into the channel, plus the Envelope
 * holder used to build messages.
 */
package wschannel;

import android.content.Context;
import android.os.Parcelable;

import com.bytedance.common.wschannel.model.WsChannelMsg;

public interface WsChannelListener {
    /**
     * WsChannelDispatcher.dispatch copies what into Message.what and stores payload in the bundle
     * under key.
     */
    final class Envelope {
        public String key;
        public Parcelable payload;
        public int what;
    }

    void onBackground(Context context);

    void onForeground(Context context);

    void sendIfEnabled(Context context, com.bytedance.common.wschannel.model.c_2 packet);

    void sendNetworkState(Context context, int i);

    void sendPacket(Context context, com.bytedance.common.wschannel.model.c_2 packet);

    void sendPayload(Context context, WsChannelMsg wsChannelMsg);
}
