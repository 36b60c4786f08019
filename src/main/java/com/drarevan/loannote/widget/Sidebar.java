/*
 * Draws a vertical strip of the 26 letters plus "#". Touching it maps the finger's y position to
 * one of those 27 slots, shows that letter in a floating header taken from the parent layout and
 * scrolls the attached ListView to the matching section. onDraw sets the slot height that
 * getSectionIndex divides by. The list's adapter, or the adapter wrapped in a
 * HeaderViewListAdapter, must implement SectionIndexer.
 */
package com.drarevan.loannote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sylaren.lib.baseui.utils.LogUtils;
import com.sylaren.lib.baseui.utils.SizeUtils;
import com.drarevan.loannote.R;

public class Sidebar extends View {
    private Context context;
    private String[] letters;
    /**
     * Height of one letter slot, written in onDraw and read in getSectionIndex. Before the first
     * draw it is 0, so a positive y gives Infinity and clamps to the last index, while y of 0
     * gives NaN, which casts to index 0.
     */
    private float sectionHeight;
    private TextView floatingHeader;
    private ListView listView;
    private Paint textPaint;
    private SectionIndexer sectionIndexer = null;


    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setListView(ListView _listView) {
        listView = _listView;
    }

    private void init() {
        context.getString(R.string.search_new);
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z", "#"};
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#8C8C8C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(10.0F));


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int posX = getWidth() / 2;
        // The integer division happens before the float assignment: a 540 px tall view gives 540 /
        // 27 = 20 per letter, and 550 px also gives 20, leaving 10 px unused at the bottom.
        sectionHeight = getHeight() / letters.length;
        for (int i = letters.length - 1; i > -1; i--) {
            // The y argument is the text baseline, so letter i sits at the bottom of slot i: with
            // 20 px slots, "A" is drawn at 20 and "#" at 540.
            canvas.drawText(letters[i], posX, sectionHeight * (i + 1), textPaint);
        }
    }

    private int getSectionIndex(float y) {
        // Truncating picks the slot: with 20 px slots, y = 45 gives index 2 ("C"). A drag above or
        // below the view yields out-of-range values that are clamped to 0 or 26.
        int index = (int) (y / sectionHeight);
        if (index < 0) {
            index = 0;
        }
        if (index > letters.length - 1) {
            index = letters.length - 1;
        }
        return index;
    }

    private void setHeaderTextAndscroll(MotionEvent event) {
        if (listView == null) {
            return;
        }
        String letter = letters[getSectionIndex(event.getY())];
        floatingHeader.setText(letter);
        ListAdapter adapter = listView.getAdapter();
        String[] sections;
        // The indexer is resolved on the first touch and cached, so a later adapter swap is not
        // seen. A HeaderViewListAdapter is unwrapped; any other adapter must itself be a
        // SectionIndexer or the touch throws.
        if (sectionIndexer == null) {
            if (adapter instanceof HeaderViewListAdapter) {
                sectionIndexer = (SectionIndexer) ((HeaderViewListAdapter) adapter)
                        .getWrappedAdapter();
            } else if (adapter instanceof SectionIndexer) {
                sectionIndexer = (SectionIndexer) adapter;
            } else
                throw new RuntimeException(
                        "listview sets adapter does not implement SectionIndexer interface");
        }
        sections = (String[]) sectionIndexer.getSections();

        // NOTE this is the actual lookup
        try {
            // Walks the sections from the end and scrolls to the first one equal to the touched
            // letter; when none matches, the list stays where it is.
            for (int i = sections.length - 1; i > -1; i--) {
                if (sections[i].equals(letter)) {
                    listView.setSelection(sectionIndexer.getPositionForSection(i));
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.d("setHeaderTextAndScroll", e.getMessage());
        }
    }

    // handling the events
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        int action = event.getAction();
        switch (action) {
            // The header is looked up lazily on the first press, so the sidebar's parent must
            // contain R.id.floating_header.
            case MotionEvent.ACTION_DOWN:
                if (floatingHeader == null) {
                    floatingHeader = ((View) getParent())
                            .findViewById(R.id.floating_header);
                }
                setHeaderTextAndscroll(event);
                floatingHeader.setVisibility(View.VISIBLE);
                setBackgroundResource(R.drawable.bg_sidebar_background_pressed);
                break;
            case MotionEvent.ACTION_MOVE:
                setHeaderTextAndscroll(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like lift, so the header hides and the pressed background goes
            // away when a parent takes over the gesture.
            case MotionEvent.ACTION_UP:
                floatingHeader.setVisibility(View.INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }


}
