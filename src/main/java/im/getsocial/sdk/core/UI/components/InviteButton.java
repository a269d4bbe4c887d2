/*
 * Invite button drawn directly on a canvas: a rounded background, optional icon bitmaps at each
 * end and a centred localised label. onSizeChanged lays out the rectangles that onDraw uses, so
 * removable must be set before the view is sized for the remove area to be reserved. In removable
 * mode a click hides the button and, when someone is signed in, records this as a user property.
 * Otherwise it starts an invite, through the GetSocial invite intent when an invite plugin exists
 * or a plain text share when none does.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.SetUserProperties;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;

public class InviteButton extends View implements View.OnClickListener
{
    /**
     * Unscaled sizes; each use passes them through scaleHardcodedValue.
     */
    private static final int ICON_PADDING = 12;
    private static final int ICON_SIZE = 24;

    private Bitmap invite;
    private Bitmap remove;
    private RectF backgroundRect = new RectF();
    private RectF inviteRect = new RectF();
    private Rect textRect = new Rect();
    private RectF removeRect = new RectF();
    private Paint backgroundPaint;
    private boolean removable;
    private Paint textPaint;
    private String text;
    /**
     * Passed with the plugin invite intent; stays Developer until setSource changes it.
     */
    private PluginUtils.Source source = PluginUtils.Source.Developer;

    public InviteButton(Context context)
    {
        super(context);
        this.setOnClickListener(this);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(GetSocial.getConfiguration().scaleHardcodedValue(16));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        text = Localisation.getLanguageStrings().InviteFriends;
        // Bounds are measured once here, and onDraw uses only their height to centre the label
        // vertically.
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSource(PluginUtils.Source source)
    {
        this.source = source;
    }

    /**
     * Only types 1 and 2 set colours; any other value leaves both paints as they are.
     */
    public void setStyle(int type)
    {
        switch (type)
        {
            case 1:
                backgroundPaint.setColor(0xFF3A3D91);
                textPaint.setColor(Color.WHITE);
                break;
            case 2:
                backgroundPaint.setColor(Color.WHITE);
                textPaint.setColor(Color.BLACK);
                break;
            default:
                break;
        }
    }

    public void setRemovable(boolean removable)
    {
        this.removable = removable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        backgroundRect.right = w;
        backgroundRect.bottom = h;

        // Worked example, with scaling that leaves values unchanged, w=300 and h=48: inviteRect
        // spans 12 to 36 across and 12 to 36 down, and removeRect.right is 288.
        inviteRect.left = GetSocial.getConfiguration().scaleHardcodedValue(ICON_PADDING);
        inviteRect.top = h / 2 - GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE) / 2;
        inviteRect.right = inviteRect.left + GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);
        inviteRect.bottom = inviteRect.top + GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);

        removeRect.right = w - GetSocial.getConfiguration().scaleHardcodedValue(ICON_PADDING);
        removeRect.top = h / 2 - GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE) / 2;
        // The remove area starts with zero width at 288 in the example and widens to the icon
        // size, left 264, only when removable.
        removeRect.left = removeRect.right;
        removeRect.bottom = removeRect.top + GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);

        if (removable)
        {
            removeRect.left = removeRect.left - GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawRoundRect(backgroundRect, GetSocial.getConfiguration().scaleHardcodedValue(4), GetSocial.getConfiguration().scaleHardcodedValue(4), backgroundPaint);
        if (invite != null)
        {
            canvas.drawBitmap(invite, null, inviteRect, null);
        }
        // The label is centred between the invite icon and the remove area, at x = 36 + (288 - 36)
        // / 2 = 162 with the numbers above; the baseline sits half the text height below the
        // vertical middle.
        canvas.drawText(text, inviteRect.right + (removeRect.left - inviteRect.right) / 2, getHeight() / 2 + textRect.height() / 2, textPaint);
        if (remove != null)
        {
            canvas.drawBitmap(remove, null, removeRect, null);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The button is hidden whether or not a user is signed in; the property is sent only when
        // one is.
        if (removable)
        {
            if (Session.getInstance().isUserInSession())
            {
                final InternalUser user = (im.getsocial.sdk.core.resources.entities.InternalUser)Session.getInstance().get(Session.Entity.Type.USER).getResource();

                SetUserProperties operation = new SetUserProperties();
                user.getProperties().addProperty("invite_button_hidden", true);
                operation.properties = user.getProperties();
                OperationHandler.getInstance().execute(operation);
            }
            this.setVisibility(GONE);
        }
        else
        {
            // Check if there are any invite plugin. If not, other means should be used.
            if (PluginManager.getInstance().getPluginsForType(getContext(), InvitePlugin.class).isEmpty())
            {
                otherMeans();
            }
            else
            {
                GetSocial.getInstance().onInviteButtonClickListenerIntent(source);
            }
        }
    }

    private void otherMeans()
    {
        // Requires an app entity in the session, since its display name and guid fill the share
        // message.
        final AuthGame game = (im.getsocial.sdk.core.resources.entities.AuthGame)Session.getInstance().get(Session.Entity.Type.APP).getResource();
        // A registered listener is only notified; the share intent below starts either way.
        if (GetSocial.getInstance().getInviteFriendsListener() != null)
        {
            GetSocial.getInstance().getInviteFriendsListener().onInviteFriendsIntent();
        }
        // ACTION_SEND with a text/plain body lets the user pick any app that can share text.
        Intent inviteDialog = new Intent(Intent.ACTION_SEND);
        inviteDialog.putExtra(Intent.EXTRA_TEXT, String.format(Localisation.getLanguageStrings().InviteByMessageMessage, game.getDisplayName(), game.getGuid()));
        inviteDialog.setType("text/plain");
        getContext().startActivity(inviteDialog);
    }
}
