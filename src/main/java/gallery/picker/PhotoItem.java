/*
 * Keeps one photo's path or URL and its display name, both fixed once built, beside a selection
 * flag that stays mutable so the same instance can be toggled in place. It implements
 * Serializable, so it can be written out with Java serialization.
 */
package gallery.picker;

import java.io.Serializable;

/**
 * A photo in the picker or the preview: its path or URL, a name shown as the preview title, and
 * whether it is selected.
 */
public class PhotoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean select;
    private final String url;
    private final String name;

    public PhotoItem(boolean select, String url) {
        this(select, url, "");
    }

    public PhotoItem(boolean select, String url, String name) {
        this.select = select;
        this.url = url;
        // A null name is stored as empty, so getName never returns null, and the two-argument
        // constructor also passes empty.
        this.name = name == null ? "" : name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
