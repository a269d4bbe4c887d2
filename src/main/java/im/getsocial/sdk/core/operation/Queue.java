/*
 * Persists operations that cannot be sent yet as rows of (operation code, serialized data) in a
 * local SQLite table and replays them later. The instance is built through getInstance(context),
 * which OperationHandler's dispatcher calls; queue() inserts rows, and flush() rebuilds each row
 * into its operation class, hands it to a new thread, then empties the table. Flushing starts when
 * the WAMP connection reports CONNECTED and whenever the Session reports an entity change. queue,
 * query and the flush worker all lock on the Queue instance, so an insert never interleaves with a
 * replay.
 */
package im.getsocial.sdk.core.operation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import rx.Subscription;
import rx.functions.Action1;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.operations.ReferralDataUrlUpdate;
import im.getsocial.sdk.core.operations.Save;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.operations.TrackEvent;
import im.getsocial.sdk.core.operations.TrackInstall;
import im.getsocial.sdk.core.operations.TrackInvitesReceived;
import im.getsocial.sdk.core.operations.TrackInvitesSent;
import im.getsocial.sdk.core.operations.UploadAvatar;
import im.getsocial.sdk.core.operations.UserPushNotificationsCreate;
import im.getsocial.sdk.core.resource.SerialisingException;
import im.getsocial.sdk.core.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class Queue {

    private static final String LOG_TAG = "Queue";
    private static final String DATABASE_NAME = "GetSocialQueue";
    /**
     * A stored schema version below this makes the constructor delete and recreate the file, e.g.
     * a file at version 13 loses all queued rows.
     */
    private static final int DATABASE_VERSION = 14;
    private static Queue singleton;

    SQLiteDatabase sqliteDatabase;
    private Subscription connectionListeningSubscription;

    public static Queue getInstance(Context context) {

        if (singleton == null) {
            synchronized (Queue.class) {
                if (singleton == null) {
                    singleton = new Queue(context);
                }
            }
        }

        return singleton;
    }

    /**
     * Returns null until getInstance(context) has run, which QueueableOperation.queue() checks
     * for.
     */
    public static Queue getInstance() {

        synchronized (Queue.class) {
            return singleton;
        }
    }

    private Queue(Context context) {

        Log.i(LOG_TAG, "Initializing queue");

        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        // Ensures the databases directory exists before the file is opened or created in it.
        databaseFile.getParentFile().mkdirs();

        // A missing file gets a fresh table at the current version; an existing one is opened
        // read-write and may be rebuilt.
        if (!databaseFile.exists()) {
            createDatabase(databaseFile);
        } else {
            sqliteDatabase = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

            int currentDatabaseVersion = sqliteDatabase.getVersion();
            if (currentDatabaseVersion < DATABASE_VERSION) {
                updateDatabase(databaseFile, currentDatabaseVersion, DATABASE_VERSION);
            }
        }
        // Both triggers call flush(), which blocks its caller only until the worker holds the
        // Queue lock.
        subscribeToWampConnectivityChanges();
        Session.addEntityChangedObserver(new EntityChangedObserver(false) {
            @Override
            protected void onEntityChanged(Session.Entity.Type changedEntityType, Session.Entity changedEntity, Session.Entity oldEntity) {
                flush();
            }
        });
    }

    private void subscribeToWampConnectivityChanges() {
        connectionListeningSubscription = GSWAMPClient.getInstance().getConnectionState().subscribe(new Action1<GSWAMPClient.ConnectionState>() {
            @Override
            public void call(GSWAMPClient.ConnectionState connectionState) {
                if (connectionState == GSWAMPClient.ConnectionState.CONNECTED) {
                    flush();
                }
            }
        });
    }

    private void createDatabase(File file) {

        Log.i(LOG_TAG, "Creating \"%s\" database, version %s.", DATABASE_NAME, DATABASE_VERSION);
        sqliteDatabase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
        sqliteDatabase.execSQL("CREATE TABLE `queue` ( `operation` INTEGER, `data` TEXT )");
        sqliteDatabase.setVersion(DATABASE_VERSION);
    }

    /**
     * Deletes the old file instead of migrating it, so rows queued under an older version are
     * discarded.
     */
    private void updateDatabase(File databaseFile, int oldVersion, int newVersion) {

        Log.i(LOG_TAG, "Updating \"%s\" database, oldVersion: %d, newVersion: %d.", DATABASE_NAME,
                oldVersion, newVersion);

        sqliteDatabase.close();
        databaseFile.delete();
        createDatabase(databaseFile);
    }

    /**
     * A serialisation failure is logged and nothing is stored, yet QueueableOperation.queue()
     * still reports callOnQueue afterwards.
     */
    public synchronized void queue(QueueableOperation queueableOperation) {

        try {
            // Bound as ? arguments, e.g. a SAVE operation is stored as operation 4 with its
            // serialized string as data.
            String[] quertArgs = new String[]{Integer.toString(queueableOperation.getOperationType()), queueableOperation.serialize()};
            Log.v(LOG_TAG, "INSERT INTO `queue` (`operation`, `data`) VALUES (" + Arrays.toString(quertArgs) + ")");
            sqliteDatabase.execSQL("INSERT INTO `queue` (`operation`, `data`) VALUES (?, ?)", quertArgs);
        } catch (SerialisingException e) {
            Log.e(e, e.getMessage());
        }
    }

    /**
     * Returns an open cursor over one operation type's data; the caller must close it, and the
     * lock is released as soon as this returns.
     */
    public synchronized Cursor query(int operationType) {
        return sqliteDatabase.rawQuery("SELECT `data` FROM `queue` WHERE `operation` = ?", new String[]{Integer.toString(operationType)});
    }

    /**
     * Blocks only until the worker holds the Queue lock, so any queue() call made after flush
     * returns waits until the replay and the DELETE finish and its row is not wiped with the
     * flushed ones.
     */
    public void flush() {
        // Local to this call; it only signals that this call's worker has taken the lock.
        final AtomicBoolean flushing = new AtomicBoolean();
        new Thread() {
            @Override
            public void run() {
                synchronized (Queue.this) {
                    synchronized (flushing) {
                        flushing.set(true);
                        flushing.notify();
                    }
                    String query = "SELECT `operation`, `data` FROM `queue`";
                    Cursor cursor = sqliteDatabase.rawQuery(query, null);
                    while (cursor.moveToNext()) {
                        Class<? extends QueueableOperation> clazz;
                        // Maps stored codes back to classes; a code with no case here is logged
                        // and skipped.
                        switch (cursor.getInt(cursor.getColumnIndex("operation"))) {
                            case QueueableOperation.TRACK_INSTALL:
                                clazz = TrackInstall.class;
                                break;
                            case QueueableOperation.SAVE:
                                clazz = Save.class;
                                break;
                            case QueueableOperation.UPLOAD_AVATAR:
                                clazz = UploadAvatar.class;
                                break;
                            case QueueableOperation.SUBMIT_SCORE:
                                clazz = SubmitLeaderboardScore.class;
                                break;
                            case QueueableOperation.PUSH_NOTIFICATIONS:
                                clazz = UserPushNotificationsCreate.class;
                                break;
                            case QueueableOperation.TRACK_INVITES_SENT:
                                clazz = TrackInvitesSent.class;
                                break;
                            case QueueableOperation.TRACK_INVITES_RECEIVED:
                                clazz = TrackInvitesReceived.class;
                                break;
                            case QueueableOperation.TRACK_EVENT:
                                clazz = TrackEvent.class;
                                break;
                            case QueueableOperation.REFERRAL_DATA_URL_UPDATE:
                                clazz = ReferralDataUrlUpdate.class;
                                break;
                            default:
                                Log.e(LOG_TAG, "Unknown queued operation");
                                continue;
                        }

                        try {
                            // newInstance needs a no-argument constructor on each class; a failure
                            // here or in deserialize is logged and that row is skipped.
                            QueueableOperation queuedOperation = clazz.newInstance();
                            queuedOperation.deserialize(cursor.getString(cursor.getColumnIndex("data")));

                            // Each replayed operation gets its own thread and no pool, and no
                            // observer is set on it here.
                            OperationHandler.getInstance().executeOnNewThread(queuedOperation);
                        } catch (Exception e) {
                            Log.e(LOG_TAG, e, e.getMessage());
                        }
                    }
                    cursor.close();

                    // Clears every row read above, skipped ones included; the lock held since the
                    // SELECT keeps new inserts out until this has run.
                    sqliteDatabase.execSQL("DELETE FROM `queue`");
                }
            }
        }.start();

        synchronized (flushing) {
            // Handles the worker signalling before this thread starts waiting; a spurious wakeup
            // waits again.
            while (!flushing.get()) {
                try {
                    flushing.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
