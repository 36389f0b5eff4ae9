/*
 * Holds the media picker's options as plain mutable fields behind getters and setters, plus a few
 * derived checks: whether only images or only videos are shown, whether orientation is fixed, and
 * whether selection is single. Three setters normalise their input (selection count and span count
 * at least 1, a null filter list becomes empty); the rest store what they are given. Collections
 * are shared, not copied, in both directions.
 */
package com.yh.mediaprovider;

import android.content.pm.ActivityInfo;

import com.yh.mediaprovider.engine.ImageEngine;
import com.yh.mediaprovider.engine.impl.GlideEngine;
import com.yh.mediaprovider.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the media picker shows and how: media types, selection limits, grid, theme, engine and
 * filters. Defaults show every image and video, one may be chosen.
 */
public class MediaSearchConfig {
    /**
     * The constructor replaces this with a new HashSet of image and video types, so adding the
     * videos never changes the set that ofImage() returned.
     */
    private Set<MimeType> mimeTypeSet = MimeType.ofImage();
    /**
     * When true, onlyShowImages and onlyShowVideos test the type set; when false, both return
     * false.
     */
    private boolean showSingleMediaType;
    private int themeId;
    /**
     * Any value other than UNSPECIFIED makes needOrientationRestriction true.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Together with maxSelectable, this decides singleSelectionModeEnabled.
     */
    private boolean countable;
    private int maxSelectable = 1;
    private List<Filter> filters = new ArrayList<>();
    private boolean capture;
    private int spanCount = 3;
    private int gridExpectedSize;
    private float thumbnailScale = 0.5f;
    /**
     * Each config creates its own GlideEngine unless setImageEngine replaces it.
     */
    private ImageEngine imageEngine = new GlideEngine();
    private boolean originalable;
    private int originalMaxSize = Integer.MAX_VALUE;
    private boolean autoHideToobar;
    /**
     * Only stored and read back here.
     */
    private boolean hasInited;
    private boolean showPreview = true;
    private boolean justShow;
    /**
     * Java sees this as a Kotlin Function1, so Java callers return Unit.INSTANCE; it is only
     * stored here.
     */
    private Function1<Boolean, Unit> waiting;

    public MediaSearchConfig() {
        mimeTypeSet = new java.util.HashSet<>(MimeType.ofImage());
        mimeTypeSet.addAll(MimeType.ofVideo());
    }

    public boolean onlyShowImages() {
        // True when every chosen type is an image type: an image-only set passes, but the default
        // image-and-video set fails. An empty set passes both this check and onlyShowVideos.
        return showSingleMediaType && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public boolean singleSelectionModeEnabled() {
        // maxSelectable 1 with countable false is single mode; countable true or any larger
        // maximum means multi-select.
        return !countable && maxSelectable == 1;
    }

    public Set<MimeType> getMimeTypeSet() { return mimeTypeSet; }
    /**
     * Stores the caller's set itself, so later changes to it show up here.
     */
    public void setMimeTypeSet(Set<MimeType> mimeTypeSet) { this.mimeTypeSet = mimeTypeSet; }
    public boolean getShowSingleMediaType() { return showSingleMediaType; }
    public void setShowSingleMediaType(boolean showSingleMediaType) { this.showSingleMediaType = showSingleMediaType; }
    public int getThemeId() { return themeId; }
    public void setThemeId(int themeId) { this.themeId = themeId; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public boolean getCountable() { return countable; }
    public void setCountable(boolean countable) { this.countable = countable; }
    public int getMaxSelectable() { return maxSelectable; }
    /**
     * A count of 0 or below becomes 1, so at least one item can always be chosen.
     */
    public void setMaxSelectable(int maxSelectable) { this.maxSelectable = Math.max(1, maxSelectable); }
    public List<Filter> getFilters() { return filters; }
    /**
     * null becomes a new empty list, so getFilters never returns null.
     */
    public void setFilters(List<Filter> filters) { this.filters = filters == null ? new ArrayList<>() : filters; }
    public boolean getCapture() { return capture; }
    public void setCapture(boolean capture) { this.capture = capture; }
    public int getSpanCount() { return spanCount; }
    /**
     * Span counts below 1 become 1, so the grid always has at least one column.
     */
    public void setSpanCount(int spanCount) { this.spanCount = Math.max(1, spanCount); }
    public int getGridExpectedSize() { return gridExpectedSize; }
    public void setGridExpectedSize(int gridExpectedSize) { this.gridExpectedSize = gridExpectedSize; }
    public float getThumbnailScale() { return thumbnailScale; }
    public void setThumbnailScale(float thumbnailScale) { this.thumbnailScale = thumbnailScale; }
    public ImageEngine getImageEngine() { return imageEngine; }
    public void setImageEngine(ImageEngine imageEngine) { this.imageEngine = imageEngine; }
    public boolean getOriginalable() { return originalable; }
    public void setOriginalable(boolean originalable) { this.originalable = originalable; }
    public int getOriginalMaxSize() { return originalMaxSize; }
    public void setOriginalMaxSize(int originalMaxSize) { this.originalMaxSize = originalMaxSize; }
    public boolean getAutoHideToobar() { return autoHideToobar; }
    public void setAutoHideToobar(boolean autoHideToobar) { this.autoHideToobar = autoHideToobar; }
    public boolean getHasInited() { return hasInited; }
    public void setHasInited(boolean hasInited) { this.hasInited = hasInited; }
    public boolean getShowPreview() { return showPreview; }
    public void setShowPreview(boolean showPreview) { this.showPreview = showPreview; }
    public boolean getJustShow() { return justShow; }
    public void setJustShow(boolean justShow) { this.justShow = justShow; }
    public Function1<Boolean, Unit> getWaiting() { return waiting; }
    public void setWaiting(Function1<Boolean, Unit> waiting) { this.waiting = waiting; }
}
