/*
 * Models a feed activity parsed from a JSON response and lets the user like or unlike it. parse
 * fills the text, image, button and action fields from the activity's properties and resolves the
 * owner through Entity.getEntity. It also builds the comment, like-count and like-status summaries
 * from objects beside "activity". toggleLike sends a ToggleLike operation and updates likeStatus
 * and likesSummary at once through toggleLikeLocaly, flipping them back if the operation fails.
 * Both of these like methods rely on the like objects that parse sets.
 */
package im.getsocial.sdk.core.resources.entities;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ToggleLike;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.CommentsSummary;
import im.getsocial.sdk.core.resources.LikeStatus;
import im.getsocial.sdk.core.resources.LikesSummary;
import im.getsocial.sdk.core.util.GsonHelper;

public class Activity extends Entity {
    private Long date;
    private String text;
    /**
     * Only the first element is used, as the image URL; a JSON null in that slot counts as no
     * image.
     */
    private JsonArray imageList;
    private LikesSummary likesSummary;
    private CommentsSummary commentsSummary;
    private CoreEntity owner;
    private LikeStatus likeStatus;
    private String buttonText;
    private String action;
    private boolean featured;


    public Long getDate() {
        return date;
    }

    public boolean hasText() {
        return text != null && !text.isEmpty();
    }

    public String getText() {
        return text;
    }

    public boolean hasImageUrl() {
        return imageList != null && imageList.size() > 0 && !GsonHelper.isNull(imageList.get(0));
    }

    public String getImageUrl() {
        return hasImageUrl() ? imageList.get(0).getAsString() : null;
    }

    public CoreEntity getOwner() {
        return owner;
    }

    public CommentsSummary getCommentsSummary() {
        return commentsSummary;
    }

    public LikesSummary getLikesSummary() {
        return likesSummary;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    /**
     * A button needs both non-empty text and a non-empty action; without either this returns
     * false.
     */
    public boolean hasButton() {
        return buttonText != null && !buttonText.isEmpty() && hasAction();
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean hasAction() {
        return action != null && !action.isEmpty();
    }

    public String getAction() {
        return action;
    }

    public boolean isFeatured() {
        return featured;
    }

    @Override
    protected void parse(JsonObject data) throws Exception {
        // Entity.parse reads guid from data.getAsJsonObject("activity").getAsJsonObject("data"), so the same nested object is
        // passed up here.
        super.parse(data.getAsJsonObject("activity"));
        JsonObject activityData = data.getAsJsonObject("activity").getAsJsonObject("data");
        // created_date is read with no default, so it must be present for the parse to succeed.
        date = activityData.get("created_date").getAsLong();
        JsonObject props = activityData.getAsJsonObject("properties");
        featured = GsonHelper.asBoolean(activityData.get("featured"), false);
        // When properties is absent, text, imageList, buttonText and action stay null; the has*
        // checks treat null and "" alike.
        if (props != null) {
            text = GsonHelper.asString(props.get("text"), "");
            imageList = GsonHelper.asJsonArray(props.get("image_list"), null);
            buttonText = GsonHelper.asString(props.get("button_text"), "");
            action = GsonHelper.asString(props.get("action"), "");
        }
        // An owner under a user, game or developer key yields a CoreEntity; an owner matching none
        // of getEntity's keys leaves owner null.
        owner = (CoreEntity) Entity.getEntity(data.getAsJsonObject("relations").getAsJsonObject("data").getAsJsonObject("owner"));
        // commentsCount is optional, so getCommentsSummary can return null; likesCount and
        // likeStatus are read without such a check.
        if (data.has("commentsCount")) {
            commentsSummary = new ResourceFactory<>(CommentsSummary.class, data.getAsJsonObject("commentsCount")).get(0);
        }
        likesSummary = new ResourceFactory<>(LikesSummary.class, data.getAsJsonObject("likesCount")).get(0);
        likeStatus = new ResourceFactory<>(LikeStatus.class, data.getAsJsonObject("likeStatus")).get(0);
    }

    public void toggleLike(final Context context, boolean isComment) {
        // This local action is the operation and shadows the action field, which this method does
        // not touch.
        ToggleLike action = new ToggleLike();
        action.id = getGuid();
        // Records the state before the toggle, e.g. liked = true when the user is unliking.
        action.liked = likeStatus.isLiked();

        final ToggleLike finalAction = action;
        action.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase record) {
                //nothing to do here
            }

            @Override
            protected void onFailure(OperationBase record) {
                // Undoes the toggle made right after execute: a liked activity at 5 likes went to
                // 4 and unliked, and this call brings it back to 5 and liked.
                toggleLikeLocaly();
                ErrorManager.error(context, ErrorManager.Error.GenericErrorOccurred);
            }

        });

        // With a listener set, nothing is sent or changed until its finalizer is called with allow
        // true; allow false leaves the like untouched. isComment only picks which Action the
        // listener is told about.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(isComment ?
                            GetSocial.Action.LIKE_COMMENT : GetSocial.Action.LIKE_ACTIVITY,
                    new GetSocial.OnActionPerformListener.ActionFinalizer() {
                        @Override
                        public void finalize(boolean allow) {
                            if (allow) {
                                OperationHandler.getInstance().execute(finalAction);
                                toggleLikeLocaly();
                            }
                        }
                    });
        } else {
            OperationHandler.getInstance().execute(finalAction);
            toggleLikeLocaly();
        }
    }

    /**
     * Two calls restore the starting state, which the failure path relies on: liked at 5 goes to
     * unliked at 4, then back.
     */
    final void toggleLikeLocaly() {
        // flips the local like state and adjusts the like count accordingly
        if (likeStatus.isLiked()) {
            likesSummary.setNumberOfLikes(likesSummary.getNumberOfLikes() - 1);
        } else {
            likesSummary.setNumberOfLikes(likesSummary.getNumberOfLikes() + 1);
        }
        likeStatus.setLiked(!likeStatus.isLiked());
    }

}
