package callbacks;

import android.os.Handler;
import android.os.Message;

/** Stands in for a library's main-thread Handler callback; it handles no message of its own. */
public final class MessageHandler implements Handler.Callback {

    public MessageHandler(Object owner, int kind) {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
