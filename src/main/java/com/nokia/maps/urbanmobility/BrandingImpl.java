package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Branding;
import com.here.transit.api.client.model.ApiBranding;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.Date;

/**
 * Implementation behind {@link Branding}: the name, image and icon URLs and a
 * user-readable label of a service.
 */
public final class BrandingImpl {

    private String name;
    private Date lastUpdated;
    private String imageUrl;
    private String iconUrl;
    private String label;

    private static ObjectCreator<Branding, BrandingImpl> creator;

    static {
        ClassRegistry.register(Branding.class);
    }

    /**
     * The strings default to "", so equals and hashCode can use them without null checks. Only
     * lastUpdated can be null.
     */
    protected BrandingImpl(final ApiBranding brd) {
        this.name = brd.name.orElse("");
        this.lastUpdated = brd.lastUpdated.orElse(null);
        this.imageUrl = brd.imageUrl.orElse("");
        this.iconUrl = brd.iconUrl.orElse("");
        this.label = brd.label.orElse("");
    }

    /**
     * 
     * @return name The name of the service
     */

    public String getName() {
        return this.name;
    }

    /**
     * 
     * @return lastUpdated Time and date of the latest refresh of this branding
     *         data
     */

    public Date getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * 
     * @return imageUrl Image URL to full resolution image file
     */
    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * 
     * @return iconUrl Image URL to an icon of the image file
     */
    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * 
     * @return label A user-readable label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * An exact class match is required. lastUpdated is the only field compared null-safely.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final BrandingImpl that = (BrandingImpl) obj;

        return (this.name.equals(that.name) && (this.lastUpdated != null ? this.lastUpdated.equals(that.lastUpdated)
                : that.lastUpdated == null)
                && this.imageUrl.equals(that.imageUrl) && this.iconUrl.equals(that.iconUrl)
                && this.label.equals(that.label));
    }

    /**
     * Uses the same fields as equals. A null lastUpdated adds 0.
     */
    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = 31 * result + (this.lastUpdated != null ? this.lastUpdated.hashCode() : 0);
        result = 31 * result + this.imageUrl.hashCode();
        result = 31 * result + this.iconUrl.hashCode();
        result = 31 * result + this.label.hashCode();
        return result;
    }

    /**
     * Must be called before toBranding gets a non-null impl.
     */
    public static void setCreator(ObjectCreator<Branding, BrandingImpl> creator) {
        BrandingImpl.creator = creator;
    }

    static Branding toBranding(BrandingImpl impl) {
        return impl != null ? creator.create(impl) : null;
    }
}
