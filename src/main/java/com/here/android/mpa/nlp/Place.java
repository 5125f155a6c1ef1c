package com.here.android.mpa.nlp;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.Logger2;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.PlaceWrapperFactory;
import com.nokia.maps.nlp.PlaceImpl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The class represents an (addressable) point on the map.
 *
 * @see GeoCoordinate
 * @see Address
 * @see PlaceLink
 */
public final class Place implements Serializable {

    /**
     * Serialized form holds only the PlaceImpl written by writeObject.
     */
    private static final long serialVersionUID = 1L;
    private PlaceImpl m_pimpl;

    /**
     * Used by the wrapper factory to wrap an existing implementation without copying it.
     */
    private Place(PlaceImpl impl) { m_pimpl = impl; }

    static {
        // Registered when Place is loaded, before any Place exists, so PlaceImpl can map in both
        // directions.
        PlaceImpl.setFactories(new
                ListenerFactory<Place, PlaceImpl>() {
                    @Override
                    public PlaceImpl get(Place place) {
                        return place.m_pimpl;
                    }
                }, new PlaceWrapperFactory<Place, PlaceImpl>() {
            @Override
            public Place create(PlaceImpl impl) {
                // A null implementation yields a null Place rather than a wrapper around null.
                return impl != null ? new Place(impl) : null;
            }
        });
    }
    /**
     * Creates an NLP place.
     *
     * @param name The name of the place.
     * @param coordinate The coordinate of the place.
     * @see GeoCoordinate
     */
    public Place(String name, GeoCoordinate coordinate) {
        m_pimpl = new PlaceImpl(name, coordinate);
    }

    /**
     * Copy constructor for a place.
     *
     * @param place An input place for initialization.
     */
    public Place(Place place) {
        // Copies the implementation, so changing the copy does not affect the source. A null place
        // throws NullPointerException.
        m_pimpl = new PlaceImpl(place.m_pimpl);
    }

    /**
     * Sets the address associated to the place.
     *
     * @param address The address of the place.
     * @return The modified place.
     * @see Place
     */
    public Place setAddress(Address address) {
        m_pimpl.setAddress(address);
        return this;
    }

    /**
     * Gets the address of the place.
     *
     * @return The address.
     * @see Address
     */
    public Address getAddress() {
        return m_pimpl.getAddress();
    }

    /**
     * Sets the coordinates for the object.
     *
     * @param coordinate The place coordinates.
     * @return The modified place.
     * @see GeoCoordinate
     */
    public Place setCoordinate(GeoCoordinate coordinate) {
        m_pimpl.setCoordinate(coordinate);
        return this;
    }

    /**
     * Gets the coordinates of the place.
     *
     * @return The coordinates of the place.
     * @see GeoCoordinate
     */
    public GeoCoordinate getCoordinate() {
        return m_pimpl.getCoordinate();
    }

    /**
     * Sets the name of the place.
     *
     * @param name The name of the place.
     * @return The modified place.
     */
    public Place setName(String name) {
        m_pimpl.setName(name);
        return this;
    }

    /**
     * Gets the name of the place.
     *
     * @return The name of the place.
     * @see Place
     */
    public String getName() {
        return m_pimpl.getName();
    }

    /**
     * Sets the place link of the place.
     *
     * @param placeLink The place link.
     * @return The modified place.
     * @see PlaceLink
     */
    public Place setPlaceLink(PlaceLink placeLink) {
        m_pimpl.setPlaceLink(placeLink);
        return this;
    }

    /**
     * Gets the place link of the place.
     *
     * @return The PlaceLink that was stored in this place.
     * @see PlaceLink
     */
    public PlaceLink getPlaceLink() {
        return m_pimpl.getPlaceLink();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!Place.class.isInstance(that)) {
            return false;
        }
        // Compares the implementation with the other Place object itself, not with its m_pimpl, so
        // the result depends on PlaceImpl.equals.
        return m_pimpl.equals(that);
    }

    @Override
    public int hashCode() {
        // Derived only from the implementation's hash. For example, an implementation hash of 5
        // gives 17*31+5 = 532.
        return 17 * 31 + m_pimpl.hashCode();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        Logger2.e("here_nlp", "writeObject out " + oos);
        // When m_pimpl is null nothing is written, and readObject would then fail reading an
        // object that is not there.
        if (m_pimpl != null) {
            oos.writeObject(m_pimpl);
        }

    }

    private void readObject(ObjectInputStream iis) throws IOException,
    ClassNotFoundException {
        // Restores the implementation written by writeObject; the cast fails if the stream holds
        // another type.
        m_pimpl = (PlaceImpl) iis.readObject();
    }

}
