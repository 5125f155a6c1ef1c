package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.Branding;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Provider;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.transit.api.client.model.ApiAlert;
import com.here.transit.api.client.model.ApiTransport;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implementation behind {@link Alert}. Alert objects contain the message text,
 * the time span for which the alert is valid, an optional link and branding,
 * and the transports the alert applies to.
 */
public class AlertImpl {

    private static ObjectCreator<Alert, AlertImpl> creator;

    private String alertId;
    private Provider provider;
    private Collection<Transport> transports;
    private String message;
    private Date validFrom;
    private Date validUntil;
    private Link link;
    private Branding branding;

    static {
        ClassRegistry.register(Alert.class);
    }

    /**
     * The provider and the transport list from the response must be non-null; they are converted
     * without checks. An empty transport list is replaced by the shared immutable empty list.
     */
    protected AlertImpl(final ApiAlert al) {
        this.alertId = al.id;
        // Always wraps al.provider, so provider is never null afterwards, even if the response
        // held null.
        this.provider = ProviderImpl.toProvider(new ProviderImpl(al.provider));
        final List<ApiTransport> transports = al.getTransports();
        if (transports.isEmpty()) {
            this.transports = Collections.emptyList();
        } else {
            this.transports = new ArrayList<Transport>(transports.size());
            for (final ApiTransport t : transports)
                this.transports.add(TransportImpl.toTransport(new TransportImpl(t)));
        }
        this.message = al.message;
        // Absent validity bounds stay null, meaning that bound is not given.
        this.validFrom = al.validFrom.orElse(null);
        this.validUntil = al.validUntil.orElse(null);
        // Link and branding are null when absent, never empty placeholders.
        this.link = al.link.isPresent() ? LinkImpl.toLink(new LinkImpl(al.link.get())) : null;
        this.branding = al.branding.isPresent() ? BrandingImpl.toBranding(new BrandingImpl(al.branding.get())) : null;
    }

    /**
     * 
     * @return alertId The id of the alert
     */
    
    public String getAlertId() {
        return this.alertId;
    }

    /**
     * 
     * @return provider The information about the provider of the alert
     */

    public Provider getProvider() {
        return this.provider;
    }

    /**
     * 
     * @return transports A collection of transports to which the information in
     *         the alert applies
     */

    public Collection<Transport> getTransports() {
        // Read-only view: callers cannot add to or remove from the alert's transports.
        return Collections.unmodifiableCollection(this.transports);
    }

    /**
     * 
     * @return message The content of the alert
     */

    public String getMessage() {
        return this.message;
    }

    /**
     * 
     * @return validFrom The date/time of the alert where it becomes valid
     */

    public Date getValidFrom() {
        // Returns a fresh copy, so a caller changing it does not change this alert.
        return this.validFrom != null ? new Date(this.validFrom.getTime()) : null;
    }

    /**
     * 
     * @return validUntil The date/time of the alert where it becomes invalid
     */

    public Date getValidUntil() {
        return this.validUntil != null ? new Date(this.validUntil.getTime()) : null;
    }

    /**
     * 
     * @return link Link to additional information about the alert, or null
     */

    public Link getLink() {
        return this.link;
    }

    /**
     * 
     * @return branding Branding information of the alert, or null
     */

    public Branding getBranding() {
        return this.branding;
    }

    /**
     * alertId, provider, transports and message are compared without null checks, so they must be
     * non-null. The remaining fields may be null.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AlertImpl alertImpl = (AlertImpl) obj;

        return (this.alertId.equals(alertImpl.alertId) && this.provider.equals(alertImpl.provider)
                && this.transports.equals(alertImpl.transports) && this.message.equals(alertImpl.message)
                && (this.validFrom != null ? this.validFrom.equals(alertImpl.validFrom)
                        : alertImpl.validFrom == null)
                && (this.validUntil != null ? this.validUntil.equals(alertImpl.validUntil)
                        : alertImpl.validUntil == null)
                && (this.link != null ? this.link.equals(alertImpl.link) : alertImpl.link == null)
                && (this.branding != null ? this.branding.equals(alertImpl.branding)
                        : alertImpl.branding == null));
    }

    /**
     * Same fields as equals. The first four must be non-null here as well.
     */
    @Override
    public int hashCode() {
        int result = this.alertId.hashCode();
        result = 31 * result + this.provider.hashCode();
        result = 31 * result + this.transports.hashCode();
        result = 31 * result + this.message.hashCode();
        result = 31 * result + (this.validFrom != null ? this.validFrom.hashCode() : 0);
        result = 31 * result + (this.validUntil != null ? this.validUntil.hashCode() : 0);
        result = 31 * result + (this.link != null ? this.link.hashCode() : 0);
        result = 31 * result + (this.branding != null ? this.branding.hashCode() : 0);
        return result;
    }

    /**
     * Must be called before toAlert gets a non-null impl.
     */
    public static void setCreator(ObjectCreator<Alert, AlertImpl> creator) {
        AlertImpl.creator = creator;
    }

    static Alert toAlert(AlertImpl impl) {
        return impl != null ? creator.create(impl) : null;
    }
}
