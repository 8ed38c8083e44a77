/*
 * Forwards a click on a user row to the UserListAdapter's item click listener as a USER control,
 * at the position fixed when this listener was built, with no extra arguments.
 */
package garteto.adapters;

import android.view.View;

import com.renlenex.studio.adapter.RecyclerViewAdapter;
import com.renlenex.studio.model.ItemControl;

public final class UserClickListener implements View.OnClickListener {

    public final UserListAdapter adapter;
    public final int position;

    public UserClickListener(UserListAdapter userListAdapter, int i) {
        adapter = userListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        RecyclerViewAdapter.OnItemClickListener clickListener = adapter.clickListener;
        ItemControl control = ItemControl.USER;
        Object[] args = new Object[0];
        // The click listener is read from the adapter on each click rather than stored, so a
        // listener set on the adapter after this object was built still receives the click.
        clickListener.onItemClick(position, control, args);
    }
}
