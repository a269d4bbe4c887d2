package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.InviteRow;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class SmartInvite extends ContentView {
    InviteBuilder builder;
    private Configuration configuration = GetSocial.getConfiguration();

    List<InvitePlugin> invitePlugins;

    public SmartInvite(final Context context, final String subject, final String text, final Bitmap bitmap,
                       final Map<String, String> data, final PluginUtils.Source source) {
        super(context);
        setTitle(Localisation.getLanguageStrings().InviteFriends);

        // Fetched once here. The adapter and the click handler both index this same list, so row
        // position and plugin index always match.
        invitePlugins = PluginManager.getInstance().getPluginsForType(getContext(), InvitePlugin.class);
        FrameLayout staticLayout = new FrameLayout(getContext());
        staticLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addStaticView(staticLayout);

        final ListView friendsListView = new ListView(getContext());
        friendsListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        friendsListView.setAdapter(new InviteListAdapter());
        friendsListView.setDividerHeight(0);
        friendsListView.setCacheColorHint(0);
        friendsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLoading(true);
                // The position indexes invitePlugins directly, relying on the adapter showing
                // plugins in list order.
                builder = InviteBuilder.construct(context, invitePlugins.get(position).getProvider()).setSubject(subject).setText(text)
                        .setImage(bitmap).setReferralData(data).setSource(source);
                builder.send();
                // The loading indicator is cleared after a fixed 3000 ms, not when send()
                // finishes.
                postDelayed(new Runnable() {
                    @Override public void run() {
                        setLoading(false);
                    }
                }, 3000);
            }
        });
        staticLayout.addView(friendsListView);

        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
        emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoInternetConnection);
        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
        // Overridden just below by the connection check.
        emptyView.setVisibility(GONE);
        staticLayout.addView(emptyView);

        // Connectivity is checked only at construction. If the connection changes later, the
        // visibility here does not follow.
        emptyView.setVisibility(GSWAMPClient.getInstance().isConnected() ? GONE : VISIBLE);
        friendsListView.setVisibility(GSWAMPClient.getInstance().isConnected() ? VISIBLE : GONE);
    }

    class InviteListAdapter extends BaseAdapter {

        private InviteListAdapter() {
        }

        @Override public int getCount() {
            return invitePlugins.size();
        }

        @Override public Object getItem(int position) {
            return invitePlugins.get(position);
        }

        @Override public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            InvitePlugin plugin = invitePlugins.get(position);
            InviteRow view;
            if (convertView == null) {
                view = new InviteRow(parent.getContext());
            } else {
                // Recycled rows are cast to InviteRow, which holds as long as this adapter creates
                // every row.
                view = (InviteRow) convertView;
            }

            view.setTitle(plugin.getTitle());
            // Positions are 0-based, so even positions are the visually odd rows. Position 0 is
            // row 1 and uses the "odd" colour.
            view.setBackgroundColor(
                    position % 2 == 0 ? SmartInvite.this.configuration.getColor("list-item.bg-color-odd")
                            : SmartInvite.this.configuration.getColor("list-item.bg-color-even"));

            view.setImageUrl(plugin.getImageUrl());

            return view;
        }
    }
}
