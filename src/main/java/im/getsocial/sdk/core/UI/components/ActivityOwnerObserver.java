/*
 * Refreshes the owner part of an activity view whenever the observed resource changes. The owner's
 * display name is written into the name view with the entity-name text style, and the avatar is
 * loaded from the owner's URL. The game badge is shown only when the owner is a Game and is
 * removed from layout otherwise.
 */
package im.getsocial.sdk.core.UI.components;

import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.resources.entities.Game;

class ActivityOwnerObserver extends ResourceChangedObserver
{
    final Activity activityView;

    ActivityOwnerObserver(Activity activityView, boolean retainable)
    {
        super(retainable);
        this.activityView = activityView;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onResourceChanged()
    {
        String ownerName = activityView.owner.getDisplayName();
        String ownerAvatarUrl = activityView.owner.getAvatarUrl();
        final boolean isGame = activityView.owner instanceof Game;

        if (isGame) {
            activityView.gameBadge.setVisibility(View.VISIBLE);
        } else {
            activityView.gameBadge.setVisibility(View.GONE);
        }

        // The name view is cleared before addText so that a repeated change replaces the name
        // instead of adding to it.
        activityView.name.clear();
        activityView.name.addText(ownerName, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));

        activityView.avatar.loadFromUrl(ownerAvatarUrl);
    }
}
