/*
 * Expandable list group whose children are a category's laws; it adds only the category model on
 * top of ExpandableGroup.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.model;

import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;

import java.util.List;

public class ZakoniByCategoryModel extends ExpandableGroup<ZakonModel> {
    private ZakonCategoryModel category;

    public ZakoniByCategoryModel(ZakonCategoryModel category, List<ZakonModel> zakoni) {
        // Passes false and the given law list to the ExpandableGroup constructor.
        super(false, zakoni);
        this.category = category;
    }

    public ZakonCategoryModel getCategory() {
        return category;
    }
}
