/*
 * Base for operations that can be persisted and replayed: each subclass supplies a type code plus
 * serialize and deserialize, so Queue can store it as a row and later rebuild it from that code.
 */
package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.resource.SerialisingException;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.resource.ParsingException;

public abstract class QueueableOperation extends OperationBase {

    /**
     * Stored in the operation column and matched in Queue.flush, so each must stay distinct and
     * unchanged while rows may exist.
     */
    public static final int TRACK_INSTALL = 10;
    public static final int TRACK_EVENT = 11;
    public static final int PUSH_NOTIFICATIONS = 7;
    public static final int SAVE = 4;
    public static final int UPLOAD_AVATAR = 6;
    public static final int SUBMIT_SCORE = 3;
    public static final int AWARD_ACHIEVEMENT = 2;
    public static final int TRACK_INVITES_RECEIVED = 9;
    public static final int TRACK_INVITES_SENT = 8;
    public static final int REFERRAL_DATA_URL_UPDATE = 12;

    transient protected QueueableOperationObserver observer;

    @Override
    public void setObserver(OperationObserver observer) {
        // Any observer that is not a QueueableOperationObserver makes the cast throw; null passes,
        // as cancel() needs.
        this.observer = (QueueableOperationObserver) observer;
    }

    @Override
    protected QueueableOperationObserver getObserver() {
        return observer;
    }

    /**
     * Does nothing until the Queue instance exists; callOnQueue follows the insert attempt.
     */
    public void queue() {        
        Queue queue = Queue.getInstance();
        if(queue != null) {
            queue.queue(this);
            if(observer != null) {
                observer.callOnQueue(this);
            }
        }
    }

    public abstract int getOperationType();

    public abstract String serialize() throws SerialisingException;

    public abstract void deserialize(String json) throws ParsingException;
}
