/*
 * setAdapter wraps the given adapter in a LoopAdapter and jumps to a middle copy of its pages.
 * LoopAdapter reports count × LOOPS pages, turns each position back into a real index with
 * toRealPosition, and passes every call on to the real adapter. Data changes in the real adapter
 * reach the pager through an observer that LoopAdapter registers. setAdapter unregisters that
 * observer when it replaces the wrapper, and it is the one place where a wrapper is built or
 * released.
 */
package com.elvivia.lib_comview.view.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that pages endlessly over its adapter's pages: the adapter is wrapped in one that
 * repeats the real pages many times, starting in the middle on the real first page. Each real
 * page may be asked for by more than one position at once (with two or three pages), so the
 * adapter should build a new view in each instantiateItem.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Number of copies made when there are two or more real pages. For example, 3 pages give 30000
     * positions, and the pager starts at 15000, which leaves 5000 copies of room to swipe in each
     * direction.
     */
    private static final int LOOPS = 10000;
    private PagerAdapter mRealAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = getAdapter();
        // The old wrapper's observer is removed first, so the previous real adapter no longer
        // notifies a wrapper the pager has dropped.
        if (old instanceof LoopAdapter) ((LoopAdapter) old).release();
        mRealAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int count = getRealCount();
        // With 0 or 1 page nothing loops, because getCount returns the real count, so the pager
        // stays at 0. The start position is a multiple of count, so it maps to real page 0: 4
        // pages give 20000, and 20000 % 4 = 0.
        if (count > 1) setCurrentItem(count * (LOOPS / 2), false);
    }

    public PagerAdapter getRealAdapter() {
        return mRealAdapter;
    }

    public int getRealCount() {
        return mRealAdapter == null ? 0 : mRealAdapter.getCount();
    }

    /** The real page index of a position of this pager. */
    public int toRealPosition(int position) {
        int count = getRealCount();
        // Returning 0 for a missing or empty adapter avoids a modulo by zero. A pager position of
        // 7 with 3 pages gives real page 1.
        return count == 0 ? 0 : position % count;
    }

    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter mReal;
        private final DataSetObserver mObserver;

        LoopAdapter(PagerAdapter real) {
            mReal = real;
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Re-reports the change through the wrapper, so the pager recounts its pages
                    // and asks getItemPosition again for each item.
                    notifyDataSetChanged();
                }
            };
            real.registerDataSetObserver(mObserver);
        }

        private void release() {
            mReal.unregisterDataSetObserver(mObserver);
        }

        @Override
        public int getCount() {
            int count = mReal.getCount();
            // A single page is not repeated, so it cannot be swiped past itself.
            return count > 1 ? count * LOOPS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mReal.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mReal.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mReal.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mReal.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mReal.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mReal.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Any answer other than unchanged becomes POSITION_NONE, because a real index would
            // not match the many looped positions of the page. The pager then removes that item
            // and builds it again.
            return mReal.getItemPosition(object) == POSITION_UNCHANGED ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mReal.getPageTitle(toRealPosition(position));
        }

        @Override
        public Parcelable saveState() {
            return mReal.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mReal.restoreState(state, loader);
        }
    }
}
