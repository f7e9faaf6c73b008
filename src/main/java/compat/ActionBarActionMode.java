/*
 * Implements an action mode whose title, subtitle and custom view live in an ActionBarContextView
 * and whose items come from a MenuBuilder built on that view's context. The mode forwards its
 * lifecycle to an ActionModeCallback: invalidate() asks the callback to prepare the menu, item
 * clicks reach onActionItemClicked, and finish() reports onDestroyActionMode once. Getters read
 * back from the context view rather than from fields of this class.
 */
package compat;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionBarActionMode extends ActionModeBase implements MenuBuilder.Callback {
    public final Context context;
    /**
     * Held weakly so this mode does not keep the view alive; it is null when no custom view is
     * set.
     */
    public WeakReference customViewRef;
    public final ActionModeCallback callback;
    public final ActionBarContextView contextView;
    /**
     * Set by the first finish(); later calls return at once, so the callback sees
     * onDestroyActionMode only once.
     */
    public boolean finished;
    public final MenuBuilder menu;

    public ActionBarActionMode(Context context, ActionBarContextView actionBarContextView, ActionModeCallback callback) {
        this.context = context;
        this.contextView = actionBarContextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarContextView.getContext());
        // Items show as actions when there is room unless they say otherwise.
        menuBuilder.mDefaultShowAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        this.menu = menuBuilder;
        // Registering as the menu callback routes item clicks to onMenuItemSelected() and menu
        // changes to onMenuModeChange().
        menuBuilder.mCallback = this;
    }

    @Override // compat.ActionModeBase
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override // compat.ActionModeBase
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override // MenuBuilder.Callback
    public final void onMenuModeChange(MenuBuilder menu) {
        invalidate();
        androidx.appcompat.widget.ActionMenuPresenter presenter = this.contextView.mActionMenuPresenter;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override // compat.ActionModeBase
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override // compat.ActionModeBase
    public final MenuInflater getMenuInflater() {
        // Returns a new inflater on each call, bound to the context view's context rather than the
        // constructor's context.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override // compat.ActionModeBase
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override // compat.ActionModeBase
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override // compat.ActionModeBase
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override // compat.ActionModeBase
    public final boolean isTitleOptional() {
        return this.contextView.mTitleOptional;
    }

    @Override // compat.ActionModeBase
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // The view itself goes to the context view; only a weak reference is kept here for
        // getCustomView().
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override // compat.ActionModeBase
    public final void setSubtitleResource(int resId) {
        // Resource ids are resolved with the context given to the constructor.
        setSubtitle(this.context.getString(resId));
    }

    @Override // compat.ActionModeBase
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override // compat.ActionModeBase
    public final void setTitleResource(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override // compat.ActionModeBase
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override // compat.ActionModeBase
    public final void setTitleOptional(boolean titleOptional) {
        // Both the base field and the view are updated, though isTitleOptional() reads only the
        // view.
        this.titleOptional = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override // MenuBuilder.Callback
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }
}
