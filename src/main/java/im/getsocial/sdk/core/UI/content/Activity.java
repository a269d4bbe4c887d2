/*
 * Shows an activity's comments as a list filling the screen above a text input bar for posting a
 * new comment. A submit builds a Discuss operation for the activity's guid. If the host registered
 * an action listener, that listener decides whether the post runs; otherwise it runs straight
 * through operationHandler. Success bumps the activity's local comment count and reloads the list.
 * While the view is resumed it listens to the WAMP client's connection state and reloads the list
 * each time the state becomes CONNECTED; pausing ends that subscription.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import rx.Subscription;
import rx.functions.Action1;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.CommentList;
import im.getsocial.sdk.core.UI.components.Input;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.strings.Localisation;

@SuppressLint("ViewConstructor")
public class Activity extends ContentView {

    /**
     * Holds the Discuss built by the latest submit; the failure callback reads contentNotApproved
     * through this field, so it sees whichever operation was created last.
     */
    Discuss postComment;
    CommentList comments;
    Input input;

    public Activity(Context context, final im.getsocial.sdk.core.resources.entities.Activity activity, boolean withInput) {
        super(context);

        setTitle(Localisation.getLanguageStrings().CommentsTitle);

        // The outer wrap fills the whole content area and stacks the list above the input bar
        // vertically.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout wrap = new LinearLayout(getContext());
        wrap.setLayoutParams(linearLayoutParams);
        wrap.setOrientation(LinearLayout.VERTICAL);
        addStaticView(wrap);

        // Height 0 with weight 1 makes the list take whatever height the input bar below leaves
        // free.
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout listWrap = new LinearLayout(getContext());
        listWrap.setLayoutParams(linearLayoutParams);
        listWrap.setOrientation(LinearLayout.VERTICAL);
        wrap.addView(listWrap);

        comments = new CommentList(context, this, activity, withInput);
        comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the first row (position 0) focuses the input bar and forces the soft
                // keyboard open; the input field is read at tap time, by which point the
                // constructor has already assigned it below.
                if (position == 0) {
                    input.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
        listWrap.addView(comments);

        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative top margin pulls the input bar up by one scaled unit so it overlaps the
        // bottom edge of the list.
        linearLayoutParams.topMargin = scale(-1);
        input = new Input(getContext(), Localisation.getLanguageStrings().CommentsPostPlaceholder, new Input.OnSubmitListener() {

            @Override
            public void onTextChanged() {

            }

            @Override
            public void onSubmit(final Input input, String comment) {
                // Nothing is sent unless the input reports posting enabled; the comment parameter
                // is not used, and the text is read from the input and trimmed instead.
                if (input.isPostEnabled()) {

                    postComment = new Discuss();
                    postComment.target = activity.getGuid();
                    postComment.comment = input.getText().trim();
                    postComment.setObserver(new OperationObserver(true) {
                        @Override
                        protected void onSuccess(OperationBase operation) {
                            // Success re-enables and clears the input, raises the activity's
                            // stored comment count by one (for example 4 becomes 5) and reloads
                            // the list.
                            setLoading(false);
                            input.setEnabled(true);
                            input.clear();
                            activity.getCommentsSummary().setNumberOfComments(activity.getCommentsSummary().getNumberOfComments() + 1);
                            comments.loadMore(true, true);

                        }

                        @Override
                        protected void onFailure(OperationBase operation) {
                            setLoading(false);
                            input.setEnabled(true);
                            // A dropped WAMP connection is reported as no internet; otherwise a
                            // comment the server marked as not approved is just cleared from the
                            // input with no message, and any other failure shows the generic
                            // error.
                            if (!GSWAMPClient.getInstance().isConnected()) {
                                ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                            } else {

                                if (postComment.contentNotApproved) {
                                    // do not show error msg if content not approved
                                    input.clear();
                                } else {
                                    ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                                }
                            }
                        }
                    });

                    // When the host registered an action listener, it decides through the
                    // finalizer whether the post goes ahead; with doAction false nothing runs and
                    // the loading state and input stay as they were.
                    if (GetSocial.getInstance().getOnActionPerformListener() != null) {
                        GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.POST_COMMENT, new GetSocial.OnActionPerformListener.ActionFinalizer() {
                            @Override
                            public void finalize(boolean doAction) {
                                if (doAction) {
                                    setLoading(true);
                                    input.setEnabled(false);
                                    operationHandler.execute(postComment);
                                }
                            }
                        });
                    } else {
                        // Loading is shown and the input disabled before executing; both observer
                        // callbacks undo these two steps.
                        setLoading(true);
                        input.setEnabled(false);
                        operationHandler.execute(postComment);
                    }
                }
            }
        });
        input.setLayoutParams(linearLayoutParams);
        input.showTopDivider();
        input.setBackgroundConfiguration(GetSocial.getConfiguration(), "comment-input-bar.bg-color");
        wrap.addView(input);

    }

    @Override
    protected String getNameForAnalytics() {
        return "comments";
    }

    @Override
    public int getSourceIdentifier() {
        return 6;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeToWampConnectivityChanges();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeFromWampConnectivityChanges();
    }

    private Subscription connectionListeningSubscription;

    private void subscribeToWampConnectivityChanges() {

        // Subscribes only when there is no live subscription, so repeated resumes do not stack
        // listeners; after a pause the field keeps the old subscription, and isUnsubscribed lets
        // the next resume subscribe again.
        if (connectionListeningSubscription == null || connectionListeningSubscription.isUnsubscribed()) {
            connectionListeningSubscription = GSWAMPClient.getInstance().getConnectionState().subscribe(new Action1<GSWAMPClient.ConnectionState>() {
                @Override
                public void call(GSWAMPClient.ConnectionState state) {
                    // Each change to CONNECTED reloads the list with loadMore(false, false),
                    // unlike the reload after a successful post, which passes true, true.
                    if (state == GSWAMPClient.ConnectionState.CONNECTED && comments != null) {
                        comments.loadMore(false, false);
                    }
                }
            });
        }
    }

    private void unSubscribeFromWampConnectivityChanges() {
        if (connectionListeningSubscription != null) {
            connectionListeningSubscription.unsubscribe();
        }
    }
}
