/*
 * Shows a paged, scrollable list of core entities (users or games) for one guid and one list type
 * (followers, following or likers), loaded through GetCoreEntityList operations. setGuid and
 * setListType each store their value and call refresh, which does nothing until both are set; it
 * then clears the shared users store and fetches the first page. Pulling the list's footer past a
 * threshold fetches further pages at offset users.size() and appends them. The adapter reads that
 * same users instance, so each change to it is followed by notifyDataSetChanged. Taps go to an
 * OnCoreEntitySelectedListener when one is set, otherwise to GetSocial's avatar click intents.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.operations.GetCoreEntityList.EntityListType;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;

public class CoreEntityList extends ContentView
{

    /**
     * Overscroll area shown beside the list; it prompts the user and, when released past its
     * threshold, loads more entities into the enclosing list's users and adapter.
     */
    class OverscrollView extends LinearLayout implements OverscrollingListView.OnOverscrollListener
    {
        /**
         * Threshold in scaled pixels. The prompt text changes above it, and a release at or above
         * it triggers a load. It is also the height of both the text row and the loading
         * indicator.
         */
        private int      point = scale(64);
        LoadingIndicator progressBar;
        private TextView textView;
        /**
         * True when placed before the list, which selects bottom gravity and the refresh wording;
         * this file only creates it with false.
         */
        private boolean  before;


        public OverscrollView(Context context, boolean before)
        {
            super(context);

            this.before = before;

            setOrientation(LinearLayout.VERTICAL);
            // Gravity pins the rows to the edge that touches the list, so they come into view
            // first as the overscroll grows.
            setGravity(before ? Gravity.BOTTOM : Gravity.TOP);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, point);

            textView = new TextView(context);
            Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle("overscroll.text-style"));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            addView(textView);

            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, point);
            progressBar = new LoadingIndicator(getContext());
            progressBar.setLayoutParams(params);
            progressBar.setPadding(scale(8), scale(8), scale(8), scale(8));
            // Hidden until a release triggers a load; the code makes only one of the text row and
            // this indicator visible at a time.
            progressBar.setVisibility(View.GONE);
            addView(progressBar);
        }


        @Override
        public void onVisiblePixelsChanged(int height)
        {
            // Each change resets to the text row, hiding any indicator left over from a load.
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // The text is only set once more than point pixels show, for example 65 of 64. At or
            // below that, the text stays whatever it was last set to.
            if (height > point)
            {
                if (before)
                {
                    textView.setText(Localisation.getLanguageStrings().ReleaseToRefresh);
                }
                else
                {
                    textView.setText(Localisation.getLanguageStrings().ReleaseToLoadMore);
                }
            }
        }


        @Override
        public int onReleasedAt(int height, final OverscrollingListView.OnOverscrollActionDoneListener listener)
        {
            // Returns the height the overscroll should settle at: point while a page loads, 0
            // otherwise. For example, a release at 40 of 64 returns 0 and loads nothing.
            if (height >= point)
            {
                textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // load the next page, starting after the entities already shown
                GetCoreEntityList operation = new GetCoreEntityList();

                operation.list = listType;
                operation.guid = guid;
                // With 25 entities held, the request starts at offset 25. A refresh clears users,
                // so the next offset is back to 0.
                operation.offset = users.size();

                operation.setObserver(new OperationObserver(true)
                {
                    @Override
                    protected void onSuccess(OperationBase operation)
                    {
                        GetCoreEntityList op = (GetCoreEntityList) operation;
                        // New pages go after existing entries. The adapter reads users directly,
                        // so the notify call that follows is what makes them appear.
                        users.append(op.coreEntities);

                        coreEntityAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        // Called on both success and failure so the list view can end the
                        // overscroll action either way.
                        listener.onOverscrollActionDone();
                    }


                    @Override
                    protected void onFailure(OperationBase operation)
                    {
                        progressBar.setVisibility(View.GONE);
                        listener.onOverscrollActionDone();
                    }
                });
                operationHandler.execute(operation);

                return point;
            }
            return 0;
        }
    }


    /**
     * The caller's preference only; the button also needs a followers or following list type
     * before it shows.
     */
    private boolean                showInviteButton              = true;
    /**
     * Shared backing store. refresh, the overscroll loader and item taps read or change it, and
     * the adapter is built over this same instance.
     */
    ResourceFactory<CoreEntity>    users                         = new ResourceFactory<CoreEntity>(CoreEntity.class);
    /**
     * Null until setListType is called; refresh does nothing while it is null.
     */
    GetCoreEntityList.EntityListType listType;
    private View                   divider;
    private AssetButton            assetButton;
    private OverscrollingListView  userListView;
    private String                 guid;
    CoreEntityAdapter              coreEntityAdapter;
    /**
     * When set, taps are routed here instead of to GetSocial's avatar intents, and onDestroy may
     * send it onCancel.
     */
    OnCoreEntitySelectedListener onCoreEntitySelectedListener;
    EmptyView emptyView;

    @Override
    protected String getNameForAnalytics()
    {
        String name;

        // Only these three types get their own names; any other type uses the superclass name.
        switch (listType)
        {
            case FOLLOWERS:
                name = "followerlist";
                break;
            case FOLLOWING:
                name = "followinglist";
                break;
            case LIKERS:
                name = "likelist";
                break;
            default:
                name = super.getNameForAnalytics();
        }


        return name;
    }

    @Override
    public int getSourceIdentifier()
    {
        int sourceIdentifier;

        // FOLLOWERS is not listed, so it takes the superclass identifier, like any other unlisted
        // type.
        switch (listType)
        {
            case FOLLOWING:
                sourceIdentifier = 8;
                break;
            case LIKERS:
                sourceIdentifier = 7;
                break;
            default:
                sourceIdentifier = super.getSourceIdentifier();
        }

        return sourceIdentifier;
    }

    public CoreEntityList(Context context)
    {
        super(context);

        // The adapter gets users before any data exists; later loads fill that same instance
        // rather than replacing it.
        coreEntityAdapter = new CoreEntityAdapter(context, users);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;

        // The frame takes all remaining height through weight 1. The empty view is added to it
        // after the list column, so it stacks above the list.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(params);
        addStaticView(frameLayout);

        LinearLayout listLayout = new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(listLayout);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;

        // The overscroll view is created with before set to false, which gives the load-more
        // prompt at the end of the list.
        userListView = new OverscrollingListView(context, null, new OverscrollView(context, false));
        userListView.setLayoutParams(params);
        userListView.setCacheColorHint(Color.TRANSPARENT);
        userListView.setDividerHeight(0);
        userListView.setAdapter(coreEntityAdapter);
        listLayout.addView(userListView);

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Without a listener, the adapter's entity chooses the intent: a user opens that
                // user's intent, a game opens the app intent, and any other entity does nothing.
                if (onCoreEntitySelectedListener == null)
                {
                    CoreEntity coreEntity = (CoreEntity) parent.getAdapter().getItem(position);
                    if (coreEntity instanceof InternalUser)
                    {
                        User user = new User((InternalUser) coreEntity);
                        GetSocial.getInstance().onUserAvatarClickIntent(user);
                    }
                    else if (coreEntity instanceof Game)
                    {
                        GetSocial.getInstance().onAppAvatarClickIntent();
                    }
                }
                else
                {
                    // With a listener set, the entity is read from users by position instead of
                    // through the adapter.
                    CoreEntity coreEntity = users.get(position);
                    onCoreEntitySelectedListener.onCoreEntitySelected(coreEntity);
                }
            }
        });

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().getDimension("divider.height"));
        divider = new View(getContext());
        divider.setLayoutParams(params);
        divider.setBackgroundColor(GetSocial.getConfiguration().getColor("divider.bg-color"));
        listLayout.addView(divider);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(68));
        assetButton = new AssetButton(getContext(), "invite-friends-button.bg-image-normal", "invite-friends-button.bg-image-normal-insets", "invite-friends-button.bg-image-pressed", "invite-friends-button.bg-image-pressed-insets");
        assetButton.setTextStyle(GetSocial.getConfiguration().getTextStyle("invite-friends-button.text-style"));
        assetButton.setTextYOffsets(GetSocial.getConfiguration().getDimension("invite-friends-button.text-y-offset-normal"),
                GetSocial.getConfiguration().getDimension("invite-friends-button.text-y-offset-pressed"));
        assetButton.setBackgroundColor(GetSocial.getConfiguration().getColor("invite-friends-button.bar-color"));
        assetButton.setLayoutParams(params);
        assetButton.setPadding(scale(10), scale(10), scale(10), scale(10));
        assetButton.setText(Localisation.getLanguageStrings().InviteFriends);
        assetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GetSocial.getInstance().onInviteButtonClickListenerIntent(PluginUtils.Source.ChatRoomList);
            }
        });
        listLayout.addView(assetButton);

        emptyView = new EmptyView(context);
        frameLayout.addView(emptyView);
        emptyView.setVisibility(View.GONE);

        // The connection is checked only here. refresh hides this placeholder again only when a
        // load returns at least one entity.
        if (!GSWAMPClient.getInstance().isConnected())
        {
            emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
            emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoInternetConnection);
            emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
            emptyView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy()
    {
        // onCancel is sent only when this view is on top and a listener is set.
        if (isOnTop && onCoreEntitySelectedListener != null)
        {
            onCoreEntitySelectedListener.onCancel();
        }
    }


    /**
     * Setting the guid reloads at once, but only if a list type is already set.
     */
    public void setGuid(String guid)
    {
        this.guid = guid;
        refresh();
    }

    public void setEnableToggleFollow(boolean enable)
    {
        coreEntityAdapter.setEnableToggleFollow(enable);
    }

    public void setShowInviteButton(boolean showInviteButton)
    {
        this.showInviteButton = showInviteButton;
        updateInviteButtonVisibility();
    }

    private void updateInviteButtonVisibility()
    {
        // Both conditions are needed: LIKERS or a null type hides the divider and the button even
        // when showInviteButton is true.
        if (showInviteButton && (listType == EntityListType.FOLLOWING || listType == EntityListType.FOLLOWERS))
        {
            divider.setVisibility(View.VISIBLE);
            assetButton.setVisibility(View.VISIBLE);
        }
        else
        {
            divider.setVisibility(View.GONE);
            assetButton.setVisibility(View.GONE);
        }
    }

    /**
     * The refresh flag only gates the title and the invite preference.
     * updateInviteButtonVisibility and refresh run either way, so the list reloads whenever a guid
     * is set.
     */
    public void setListType(EntityListType listType, boolean refresh)
    {
        this.listType = listType;

        if (refresh)
        {
            switch (listType)
            {
                case LIKERS:
                    setTitle(Localisation.getLanguageStrings().LikesTitle);
                    setShowInviteButton(false);
                    break;
                case FOLLOWERS:
                    setTitle(Localisation.getLanguageStrings().Followers);
                    setShowInviteButton(true);
                    break;
                case FOLLOWING:
                    setTitle(Localisation.getLanguageStrings().Following);
                    setShowInviteButton(true);
                    break;
            }
        }

        updateInviteButtonVisibility();
        refresh();
    }


    /**
     * Needs both guid and listType. setGuid and setListType each call this, so the first load
     * happens when the second of the two is set.
     */
    private void refresh()
    {
        if (guid == null)
        {
            return;
        }

        if (listType == null)
        {
            return;
        }

        setLoading(true);
        // Clearing first empties the list on screen while the request runs, and it resets the
        // overscroll loader's offset to 0.
        users.clear();
        coreEntityAdapter.notifyDataSetChanged();

        GetCoreEntityList operation = new GetCoreEntityList();
        operation.list = listType;
        operation.guid = guid;

        operation.setObserver(new OperationObserver(true)
        {
            @Override
            protected void onSuccess(OperationBase operation)
            {
                GetCoreEntityList op = (GetCoreEntityList) operation;
                // users was cleared before the request, so prepending places the first page in a
                // normally empty store.
                users.prepend(op.coreEntities);
                coreEntityAdapter.notifyDataSetChanged();

                // Only FOLLOWING gets a placeholder for an empty result. For other types the empty
                // view keeps its prior state, such as the no-network notice from construction.
                if (users.size() > 0)
                {
                    emptyView.setVisibility(View.GONE);
                }
                else if (listType == EntityListType.FOLLOWING)
                {
                    emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-friends-placeholder.bg-image"));
                    emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoFriendsPlaceholderTitle);
                    emptyView.setEmptyText(Localisation.getLanguageStrings().NoFriendsPlaceholderMessage);
                    emptyView.setVisibility(View.VISIBLE);
                }

                setLoading(false);
            }


            @Override
            protected void onFailure(OperationBase operation)
            {
                // On failure the list stays empty and the empty view is left unchanged.
                setLoading(false);
            }
        });
        operationHandler.execute(operation);
    }

    public void setOnCoreEntitySelectedListener(OnCoreEntitySelectedListener onCoreEntitySelectedListener)
    {
        this.onCoreEntitySelectedListener = onCoreEntitySelectedListener;
    }

    public interface OnCoreEntitySelectedListener
    {
        public void onCoreEntitySelected(CoreEntity coreEntity);

        public void onCancel();
    }


}
