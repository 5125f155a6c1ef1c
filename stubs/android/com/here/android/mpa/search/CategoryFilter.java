// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

public class CategoryFilter {
    public CategoryFilter() {}
    /**
     * Gives null here, while the SDK returns this filter so adds can chain.
     */
    public CategoryFilter add(Category.Global a0) { return null; }
}
