/*
 * Turns app lifecycle, network and packet events into Android Messages and hands each to the
 * ApprovalSource instance for the context. Each event gets its own what code: 0 for a packet, 1
 * for network state, 2 for app state, 4 for a packet when enabled and 5 for a payload. Only
 * sendAppState and sendIfEnabled consult WsChannelSettings before sending.
 */
package wschannel;

import android.content.Context;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.WsChannelSettings;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import r.ApprovalSource;

public final class WsChannelDispatcher implements WsChannelListener {
    /**
     * Copies the envelope's what into a pooled Message and stores its payload in the Message
     * bundle under the envelope key.
     */
    public static void dispatch(Context context, Envelope envelope) {
        Message obtain = Message.obtain();
        obtain.what = envelope.what;
        obtain.getData().putParcelable(envelope.key, envelope.payload);
        ApprovalSource.getInstance(context).handleMsg(obtain);
    }

    public static void sendAppState(Context context, int i) {
        // Only states 1 to 3 with a non-null context are sent; values such as 0 or 4 are dropped
        // without logging.
        if (context != null && i > 0 && i <= 3) {
            if (Logger.debug()) {
                Logger.d("WsChannelSdk", "sendAppState appState = " + i);
            }
            // Logging happens before this check, so a disabled channel still logs the state it
            // then ignores.
            if (!WsChannelSettings.inst(context).isEnable()) {
                return;
            }
            Message message = new Message();
            message.what = 2;
            // App state travels in arg1 rather than in the bundle, so dispatch is not used here.
            message.arg1 = i;
            ApprovalSource.getInstance(context).handleMsg(message);
        }
    }

    @Override
    public final void onBackground(Context context) {
        sendAppState(context, 2);
    }

    @Override
    public final void onForeground(Context context) {
        sendAppState(context, 1);
    }

    @Override
    public final void sendIfEnabled(Context context, com.bytedance.common.wschannel.model.c_2 packet) {
        if (WsChannelSettings.inst(context).isEnable()) {
            Envelope envelope = new Envelope();
            envelope.key = "ws_app";
            envelope.payload = packet;
            envelope.what = 4;
            dispatch(context, envelope);
        }
    }

    @Override
    public final void sendNetworkState(Context context, int i) {
        Envelope envelope = new Envelope();
        envelope.key = "ws_app";
        // The raw network state int is wrapped in a parcelable model object so it fits the bundle
        // slot that dispatch fills.
        envelope.payload = new com.bytedance.common.wschannel.model.a_2(i);
        envelope.what = 1;
        dispatch(context, envelope);
    }

    @Override
    public final void sendPacket(Context context, com.bytedance.common.wschannel.model.c_2 packet) {
        Envelope envelope = new Envelope();
        envelope.key = "ws_app";
        envelope.payload = packet;
        envelope.what = 0;
        dispatch(context, envelope);
    }

    @Override
    public final void sendPayload(Context context, WsChannelMsg wsChannelMsg) {
        Envelope envelope = new Envelope();
        envelope.key = "payload";
        envelope.payload = wsChannelMsg;
        envelope.what = 5;
        dispatch(context, envelope);
    }
}
