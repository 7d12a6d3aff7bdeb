package com.renvenix.ma.maapplicationfinalAmul.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;

/**
 * ListView that asks its listener for the next page and the previous one. With pull-to-next
 * enabled a "Load more" footer shows under the rows; onNext fires when the footer is tapped, when
 * a scroll by the user comes to rest at the end, or when the list is pulled up at its end. With
 * pull-to-prev enabled, pulling down at the top fires onPrevious. After onNext the footer shows
 * "Loading" until the rows change or the caller sets pull-to-next again. The footer is not an
 * item, so item positions stay the adapter's own.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnPullListner {
        void onPrevious();

        void onNext();
    }

    /**
     * How far, in dp, the list must be pulled past its end or top to fire.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private OnPullListner mListener;
    private boolean mEnablePullToNext = false;
    private boolean mEnablePullToPrev = false;
    private boolean mLoadingNext = false;

    private View mFooterView;
    private View mFooterContent;
    private View mFooterProgress;
    private TextView mFooterHint;

    private float mLastY = -1;
    private float mNextPull = 0;
    private float mPrevPull = 0;
    private int mPullThreshold;
    private int mFooterPaddingBottom;
    private boolean mUserScrolled = false;

    private ListAdapter mObservedAdapter;
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onRowsChanged();
        }

        @Override
        public void onInvalidated() {
            onRowsChanged();
        }
    };

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPullThreshold = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        super.setOnScrollListener(this);

        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHint = mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterPaddingBottom = mFooterView.getPaddingBottom();
        OnClickListener footerClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnablePullToNext && !mLoadingNext) {
                    startLoadNext();
                }
            }
        };
        mFooterView.setOnClickListener(footerClick);
        mFooterHint.setOnClickListener(footerClick);
        // Not selectable, so a tap on it never reaches the item click listener.
        addFooterView(mFooterView, null, false);
        updateFooter();
    }

    public void setXListViewListener(OnPullListner listener) {
        this.mListener = listener;
    }

    /**
     * Shows or hides the "Load more" footer. Either way a pending "Loading" ends here.
     */
    public void setPullToNextEnable(boolean enable) {
        mEnablePullToNext = enable;
        mLoadingNext = false;
        updateFooter();
    }

    public void setPullToPrevEnable(boolean enable) {
        mEnablePullToPrev = enable;
        mPrevPull = 0;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    private void onRowsChanged() {
        if (mLoadingNext) {
            mLoadingNext = false;
            updateFooter();
        }
    }

    private void startLoadNext() {
        mLoadingNext = true;
        mNextPull = 0;
        updateFooter();
        if (mListener != null) {
            mListener.onNext();
        }
    }

    private void updateFooter() {
        if (!mEnablePullToNext) {
            // The footer stays in the list; with its content gone it takes no height.
            mFooterContent.setVisibility(View.GONE);
            setFooterBottomPadding(0);
            return;
        }
        mFooterContent.setVisibility(View.VISIBLE);
        if (mLoadingNext) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterHint.setText(R.string.xlistview_loading);
        } else {
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setText(mNextPull > mPullThreshold
                    ? R.string.xlistview_ready : R.string.xlistview_footer_normal);
        }
        // A pull stretches the footer by half the finger's travel.
        setFooterBottomPadding(mFooterPaddingBottom + (int) (mNextPull / 2));
    }

    private void setFooterBottomPadding(int bottom) {
        mFooterView.setPadding(mFooterView.getPaddingLeft(), mFooterView.getPaddingTop(),
                mFooterView.getPaddingRight(), bottom);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private boolean isAtEnd() {
        if (getCount() == 0 || getLastVisiblePosition() < getCount() - 1) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        return last == null || last.getBottom() <= getHeight() - getListPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mNextPull = 0;
                mPrevPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullToPrev && isAtTop() && (deltaY > 0 || mPrevPull > 0)) {
                    mPrevPull = Math.max(0, mPrevPull + deltaY);
                } else if (mEnablePullToNext && !mLoadingNext && isAtEnd()
                        && (deltaY < 0 || mNextPull > 0)) {
                    mNextPull = Math.max(0, mNextPull - deltaY);
                    updateFooter();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (fire && mPrevPull > mPullThreshold && mListener != null) {
                    mListener.onPrevious();
                }
                if (fire && mNextPull > mPullThreshold && mEnablePullToNext && !mLoadingNext) {
                    startLoadNext();
                }
                mLastY = -1;
                mPrevPull = 0;
                if (mNextPull > 0) {
                    mNextPull = 0;
                    updateFooter();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            mUserScrolled = true;
        } else {
            // Only a scroll the user made counts; a list that merely fits on screen loads nothing.
            if (mUserScrolled && mEnablePullToNext && !mLoadingNext
                    && getLastVisiblePosition() == getCount() - 1) {
                startLoadNext();
            }
            mUserScrolled = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the scroll state matters here.
    }
}
