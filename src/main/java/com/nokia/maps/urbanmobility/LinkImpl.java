/*
 * Converts transit API link models into value objects holding name, code, description and type,
 * then wraps them into public Link objects through a factory installed by setFactory. toLinks
 * applies this to a whole collection, which is how fares obtain their links.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Link;
import com.here.transit.api.client.model.TransitLink;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class LinkImpl {
    static {
        ClassInitializer.initialize(Link.class);
    }

    private String name;
    private String code;
    private String description;
    private Link.LinkType type;

    protected LinkImpl(TransitLink link) {
        // Absent name and description become empty strings so equals and hashCode can call them
        // directly; code is copied as-is and must be non-null for those methods.
        this.name = link.name.orElse("");
        this.code = link.code;
        this.description = link.description.orElse("");
        // Maps by position: the API constant with ordinal n becomes the LinkType with ordinal n,
        // so both enums must declare their constants in the same order, and a larger API ordinal
        // throws ArrayIndexOutOfBoundsException.
        this.type = Link.LinkType.values()[link.type.ordinal()];
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Link.LinkType getType() {
        return type;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LinkImpl link = (LinkImpl) o;

        if (!name.equals(link.name)) return false;
        if (!code.equals(link.code)) return false;
        if (!description.equals(link.description)) return false;
        return type == link.type;

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + code.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    static Collection<Link> toLinks(Collection<TransitLink> links) {
        final Collection<Link> result;
        // Empty input yields the shared immutable empty list; otherwise an ArrayList sized to the
        // input receives the converted links in iteration order.
        if (links.isEmpty()) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<Link>(links.size());
            for (TransitLink l : links) {
                result.add(toLink(new LinkImpl(l)));
            }
        }
        return result;
    }

    private static Creator<Link, LinkImpl> factory;

    public static void setFactory(Creator<Link, LinkImpl> factory) {
        LinkImpl.factory = factory;
    }

    static Link toLink(LinkImpl link) {
        // Null input returns null; non-null input before setFactory has run throws
        // NullPointerException.
        return (link != null) ? factory.create(link) : null;
    }
}
