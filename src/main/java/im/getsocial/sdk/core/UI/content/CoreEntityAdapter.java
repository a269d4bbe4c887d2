/*
 * Adapts a ResourceFactory of entities to a list of UserRow views, reusing rows the list hands
 * back. Each row gets an alternating background, the entity's display name as its tag and its
 * avatar. When a selected set is given, rows show a checked, disabled or unchecked state and get
 * no entity; otherwise the entity is attached only while follow toggling is enabled.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.components.UserRow;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

public class CoreEntityAdapter extends BaseAdapter {

    private Context context;
    private ResourceFactory<CoreEntity> users;
    private boolean enableToggleFollow = true;
    private ResourceFactory<CoreEntity> selected;
    private ResourceFactory<CoreEntity> disabled;

    public CoreEntityAdapter(Context context, ResourceFactory<CoreEntity> users) {
        this.context = context;
        this.users = users;
    }

    public void setEnableToggleFollow(boolean enableToggleFollow) {
        this.enableToggleFollow = enableToggleFollow;
    }

    public void setSelected(ResourceFactory<CoreEntity> selected) {
        this.selected = selected;
    }

    public void setDisabled(ResourceFactory<CoreEntity> disabled) {
        this.disabled = disabled;
    }

    public int getCount() {
        return this.users.size();
    }

    public CoreEntity getItem(int position) {
        return this.users.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public boolean isEmpty() {

        // Reports non-empty even when there are zero users.
        return false;
    }

    public View getView(int position, View view, ViewGroup parent) {

        CoreEntity entity = getItem(position);

        // A recycled view is cast to UserRow, so the list must only hand back rows this adapter
        // created.
        UserRow row = (UserRow) view;
        if (row == null) {
            row = new UserRow(context);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        // Even positions use the odd colour key, because position 0 is the first row when counting
        // from one.
        row.setBackgroundColor(position % 2 == 0 ? GetSocial.getConfiguration().getColor("list-item.bg-color-odd") : GetSocial.getConfiguration().getColor("list-item.bg-color-even"));

        row.setTag(entity.getDisplayName());
        row.setAvatar(entity.getAvatarUrl());

        if (selected != null) {
            // Selection takes precedence, so an entity in both sets is shown checked rather than
            // disabled.
            if (selected.has(entity)) {
                row.setChecked();
            } else if (disabled != null && disabled.has(entity)) {
                row.setDisabled();
            } else {
                row.setUnChecked();
            }
            row.setEntity(null);

        } else if (enableToggleFollow) {
            row.setEntity(entity);
        } else {
            row.setEntity(null);
        }

        return row;
    }
}
