/*
 * Feeds a ViewPager from a FragmentPagerItems list. Page count, titles and page widths come
 * straight from the list entries, and getItem builds a fragment by asking the entry at that
 * position to instantiate itself with the list's context. instantiateItem and destroyItem keep a
 * position-keyed map of weak references to live fragments, so getPage can return the fragment
 * shown at a position.
 */
package com.soldanix.zky.widget.smartTabLayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    protected final FragmentPagerItems items;
    /**
     * Weak references keep this map from holding fragments in memory, so an entry can read back as
     * null once its fragment is collected. The map is sized to the item count at construction.
     */
    protected final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        this.items = items;
        this.fragmentRefs = new SparseArrayCompat<WeakReference<Fragment>>(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        FragmentPagerItem item = getPagerItem(position);
        return item.instantiate(items.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment it already holds instead of calling getItem, so the
        // reference is recorded here, where both paths pass.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<Fragment>((Fragment) obj));
        }
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return getPagerItem(position).getWidth();
    }

    /**
     * Returns null for a position that was never instantiated, has been destroyed, or whose
     * fragment has been collected.
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return items.get(position);
    }

}
