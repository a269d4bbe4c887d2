/*
 * Follow toggle for a user or other entity, drawn as one of two configured bitmaps according to
 * the entity's relationship status. setCoreEntity binds an entity, or hides the button when that
 * entity is the signed-in user. A click sends a ToggleFollow operation; on success the stored
 * status is flipped and the image redrawn.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ToggleFollow;
import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

@SuppressLint("ViewConstructor")
public class Follow extends ImageView implements View.OnClickListener
{
    /**
     * The entity's own status object, taken from it rather than built here; onClick updates it in
     * place once the server confirms.
     */
    private RelationshipStatus relationshipStatus;
    private CoreEntity coreEntity;

    public Follow(Context context, boolean isProfileBar)
    {
        super(context);
        setContentDescription("Follow");

        this.setLayoutParams(new RelativeLayout.LayoutParams(
            GetSocial.getConfiguration().scaleHardcodedValue(48),
            GetSocial.getConfiguration().scaleHardcodedValue(30)));
        setScaleType(ScaleType.CENTER_INSIDE);

        this.setOnClickListener(this);
    }

    /**
     * Must be called before the button can be clicked, since onClick reads coreEntity and
     * relationshipStatus.
     */
    public void setCoreEntity(CoreEntity coreEntity)
    {
        if (Session.getInstance().isUserInSession()
            && coreEntity.getGuid().equals(Session.getInstance().get(Session.Entity.Type.USER).getGuid()))
        {
            // INVISIBLE still keeps the button's space in the layout. The row makes it visible
            // again for the next entity.
            setVisibility(View.INVISIBLE);
        }
        else
        {
            this.coreEntity = coreEntity;
            relationshipStatus = coreEntity.getRelationshipStatus();
            showRelationshipStatus();
        }
    }

    private void showRelationshipStatus()
    {
        if (relationshipStatus.isFollowing())
        {
            setImageBitmap(GetSocial.getConfiguration().getBitmap("follow-button.bg-image-selected"));
        }
        else
        {
            setImageBitmap(GetSocial.getConfiguration().getBitmap("follow-button.bg-image-normal"));
        }
    }

    /**
     * Follows or unfollows the entity by its relationship status; the new status shows once the
     * server has it.
     */
    @Override
    public void onClick(View v)
    {
        // Captured so that a response updates the status of the entity that was clicked, even if
        // the button has been bound to another entity since.
        final RelationshipStatus status = relationshipStatus;
        final ToggleFollow toggleFollow = new ToggleFollow();
        toggleFollow.entity = coreEntity.getGuid();
        toggleFollow.isFollowed = status.isFollowing();
        toggleFollow.setObserver(new OperationObserver(true)
        {
            @Override
            protected void onSuccess(OperationBase operation)
            {
                // Sets the opposite of the state the request was sent with; a failed request
                // leaves both status and image unchanged.
                status.setFollowing(!toggleFollow.isFollowed);
                showRelationshipStatus();
            }

            @Override
            protected void onFailure(OperationBase operation) { }
        });
        OperationHandler.getInstance().sendOperation(toggleFollow);
    }
}
