/*
 * Holds one expandable group with exactly one child, the given stanje text, together with its
 * category and last update time. getDate and getTime format that time with two shared static
 * patterns: day.month.year with a trailing dot, and 24-hour hours:minutes.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model;

import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;

import java.util.Arrays;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class StanjaByCategoryListModel extends ExpandableGroup<String> {

    private StanjeCategoryListModel category;
    private ZonedDateTime lastUpdatedAt;
    private static DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy.");
    private static DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public StanjaByCategoryListModel(StanjeCategoryListModel category, String stanje, ZonedDateTime lastUpdatedAt, boolean expanded) {
        // Arrays.asList gives a fixed-size list of one element, so the group always has a single
        // child; a null stanje becomes one null child, not an empty group.
        super(expanded, Arrays.asList(stanje));
        this.category = category;
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public StanjeCategoryListModel getCategory() {
        return category;
    }

    public ZonedDateTime getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public String getDate() {
        // lastUpdatedAt must be non-null here and in getTime, or format throws
        // NullPointerException.
        return lastUpdatedAt.format(dateFormatter);
    }

    public String getTime() {
        return lastUpdatedAt.format(timeFormatter);
    }

    @Override
    public String toString() {
        return "StanjaByCategoryListModel{" +
                "category=" + category +
                ", lastUpdatedAt=" + lastUpdatedAt +
                '}';
    }
}
