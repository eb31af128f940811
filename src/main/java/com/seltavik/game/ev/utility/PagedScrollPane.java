/*
 * Extends ScrollPane so paging snaps: pages are cells of an internal content table, and act
 * notices the frame when panning, dragging and flinging have all stopped. It then scrolls so the
 * nearest page is centred, and notifies the listener only when the page differs from the last one.
 * Both directions share nearestPage, which compares page middles with the middle of the view in
 * scroll coordinates. Vertical positions pass through top because an actor's y grows upward while
 * scrollY grows downward.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * A scroll pane over a table of pages that, once a drag or fling ends, settles on the page nearest
 * the middle of the view and reports a change of page. It pages horizontally unless
 * setScrollHorizontal(false) makes it page vertically.
 */
public class PagedScrollPane extends ScrollPane {

    public interface OnPageChangeListener {
        void onPageChange(int position);
    }

    private final Table content;
    private final OnPageChangeListener pageChangeListener;
    /**
     * Chooses which snap method act calls; setScrollHorizontal keeps it in step with the enabled
     * scroll axis.
     */
    private boolean vertical;
    /**
     * Moving state from the previous frame; a snap happens only on the frame where movement stops.
     */
    private boolean wasMoving;
    /**
     * Starts at 0, so settling on the first page never fires the listener.
     */
    private int currentPage;

    public PagedScrollPane() {
        this(null, false);
    }

    public PagedScrollPane(OnPageChangeListener pageChangeListener, boolean vertical) {
        // The pane starts with no actor and is given the content table right after it is made in
        // this constructor.
        super(null);
        this.pageChangeListener = pageChangeListener;
        content = new Table();
        setActor(content);
        // Sets both the scroll axis and the vertical flag, so the no-argument constructor pages
        // horizontally.
        setScrollHorizontal(!vertical);
    }

    public void setScrollHorizontal(boolean horizontal) {
        vertical = !horizontal;
        // Disables scrolling on the axis that is not paged; setScrollingDisabled takes the x flag
        // first, then y.
        setScrollingDisabled(!horizontal, horizontal);
    }

    /** Adds a page beside the last one. */
    public void addPage(Actor page) {
        content.add(page).expandY().fillY();
    }

    /** Adds a page in the current row of the content table; callers start each page's row. */
    public void addPageVerticle(Actor page) {
        content.add(page).expandX().fillX();
    }

    public Table getContentTable() {
        return content;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        boolean moving = isPanning() || isDragging() || isFlinging();
        if (wasMoving && !moving) {
            if (vertical) {
                scrollToPageVerticle();
            } else {
                scrollToPage();
            }
        }
        wasMoving = moving;
    }

    /** Scrolls to centre the page nearest the middle of the view, left to right. */
    public void scrollToPage() {
        int page = nearestPage(getScrollX() + getScrollWidth() / 2, false);
        if (page >= 0) {
            Actor actor = content.getChildren().get(page);
            // The offset centres the page. Example: a view 400 wide and a page at x 900 that is
            // 300 wide give 900 - 50 = 850. The result is clamped to 0..maxX, so the first and
            // last pages sit at the edges.
            setScrollX(MathUtils.clamp(actor.getX() - (getScrollWidth() - actor.getWidth()) / 2, 0, getMaxX()));
            pageChanged(page);
        }
    }

    /** Scrolls to centre the page nearest the middle of the view, top to bottom. */
    public void scrollToPageVerticle() {
        int page = nearestPage(getScrollY() + getScrollHeight() / 2, true);
        if (page >= 0) {
            Actor actor = content.getChildren().get(page);
            setScrollY(MathUtils.clamp(top(actor) - (getScrollHeight() - actor.getHeight()) / 2, 0, getMaxY()));
            pageChanged(page);
        }
    }

    /** Scroll distance from the content's top to the page's top (scrollY grows downward). */
    private float top(Actor page) {
        // Example: content 1000 tall and a page at y 600 that is 200 tall give 200, so the page's
        // top lies 200 below the content's top.
        return content.getHeight() - page.getY() - page.getHeight();
    }

    private int nearestPage(float viewMiddle, boolean vertical) {
        SnapshotArray<Actor> pages = content.getChildren();
        // Stays -1 for an empty table, so the scroll methods then do nothing. The strict
        // comparison keeps the earlier page on a tie.
        int nearest = -1;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < pages.size; i++) {
            Actor page = pages.get(i);
            float middle = vertical ? top(page) + page.getHeight() / 2 : page.getX() + page.getWidth() / 2;
            float distance = Math.abs(middle - viewMiddle);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    private void pageChanged(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(page);
            }
        }
    }
}
