package com.nokia.maps.nlp;

import android.text.Html;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.routing.Maneuver;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.ContactDetail;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.PlaceLink;
import com.here.android.mpa.search.PlaceRequest;
import com.here.android.mpa.search.ResultListener;
import com.nokia.maps.PlacesLink;
import com.nokia.maps.EventDispatcher;
import com.nokia.maps.Logger2;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Store information about one place, cover both use cases of place holder/manager object.
 *  Compatible enough to provide a bridge to the SDK classes Place, PlaceLink, Location, Address, and Maneuver.
 *  Helps to parse, convert, and analyze search results.
 *  Apps may store potentially useful subsets of search results in this class
 *  to be easily reused later.
 */

public class Place2 {

    /**
     * Gives every instance its own increasing id, which hashCode returns.
     */
    private static volatile AtomicInteger instanceCounter = new AtomicInteger(0);
    private String name = null;         ///< Keep a unique ID if available
    private String addressText = null;  ///< May improve compatibility
    private String title = null;        ///< For display if relevant
    private Address address = null;     ///< To compare or translate old API results
    private PlaceLink placeLink = null; ///< To compare or translate old API results
    private Maneuver maneuver = null;   ///< To support navigation
    private long distance = 0;          ///< To support navigation
    private GeoCoordinate coordinate = null;        ///< Position of the place
    private String iconUrl = null;      ///< For search results
    private Image image = null;         ///< To pick search results
    private volatile boolean selected = false;  ///< To pick search results
    private int index = -1;             ///< To identify position in other lists
    private int finderId = 0;           ///< Id of the finder holding this place
    private Place place = null;  ///< Fully resolved place
    final EventDispatcher listeners = new EventDispatcher();    ///< To inform listeners when image loading is done
    private final EventDispatcher.HookCallback imageLoadedListener = new EventDispatcher.HookCallback()
    {
        @Override
        public boolean onHook(Object arg1, Object arg2)
        {
            // The fetched image always replaces the current one, and then listeners are told that
            // loading is done.
            setImage((Image) arg2, true);
            listeners.dispatch(Place2.this,null);
            return false;
        }
    };


    @SuppressWarnings("unused") Place2(com.here.android.mpa.nlp.Place gp) {
        if(gp != null)
        {
            // The name from the source becomes both the identifier and the display title.
            name = gp.getName();             // in case there is no name field..
            title = gp.getName();            // present name as title for display if needed
            coordinate = gp.getCoordinate(); // delegate coordinates
            placeLink = gp.getPlaceLink();
            Address a = gp.getAddress();
            address = a;
            if (a != null)
                addressText = a.getText();
        }
    }

    /** Constructor from a navigation maneuver.
     *  @param m Maneuver providing coordinate and next road name.
     *  @param d Distance to maneuver.
     */
    Place2(Maneuver m, long d) {
        maneuver = m;
        // m must not be null. The next road name serves as name, title and address text.
        coordinate = m.getCoordinate();
        name = m.getNextRoadName();
        title = name; // present name as title for display if needed
        addressText = name;
        distance = d;
    }

    /** Constructor from ingredients.
     *  @param a Address of the place, may be null.
     *  @param p Should be a reference holding valid geo coordinates.
     */
    Place2(Address a, GeoCoordinate p) {
        name = ""; // to enable isValid return true
        title = name; // present name as title for display if needed
        // The coordinate is copied, so later changes to p do not affect this place. p must not be
        // null.
        coordinate = new GeoCoordinate(p.getLatitude(),p.getLongitude(),p.getAltitude());
        setAddress2(a);
    }

    Place2(String aName, GeoCoordinate c) {
        name = aName; // to enable isValid return true
        // The coordinate is copied, and c must not be null. No address is set.
        coordinate = new GeoCoordinate(c.getLatitude(),c.getLongitude(),c.getAltitude());
        title = name; // present name as title for display if needed
    }

    /** Constructor from one specific PlacesLink instance.
     * @param s Optional search subject that should help to identify this place
     * @param pl Search result (PlacesLink) to delegate title, address, etc accesses to.
     */
    Place2(String s, PlaceLink pl, EventDispatcher.HookCallback l) {
        placeLink = pl;
        name = s;
        // title is assigned inside the condition. Address text is "title,vicinity" with HTML
        // markup stripped, or only the vicinity when the title is empty.
        if(TextValidator.isNotEmptyString(title = pl.getTitle())) {
            addressText = title + "," + Html.fromHtml(pl.getVicinity()).toString(); // help to identify place
        }
        else  {addressText = Html.fromHtml(pl.getVicinity()).toString();} // use just vicinity
        coordinate = pl.getPosition();
        // The listener is registered before the details request is started, so it is in place for
        // the dispatch from loadImage.
        listeners.addHook(l);
        requestDetails(pl);
    }


    /** Sets address information stored in this Place object and takes over its text.
     * @param address Address reference, may be null.
     */
    public void setAddress2(Address address) {
        this.address = address;
        // A null address clears the Address object but keeps the previous addressText.
        if(address != null) {
            addressText = address.getText();
        }
    }

    public Address getAddress() {
        return address;
    }

    /** Set optional index position in reference search result list.
     * @param idx Array position to be stored.
     * @return Self.
     */
    public Place2 setIndex(int idx)
    {
        index = idx;
        return this;
    }

    public Place2 setFinderId(int id)
    {
        finderId = id;
        return this;
    }

    /** Get icon (if available) that might be used for display.
     * @return String reference if an icon URL is available, or null.
     */
    public String getIconUrl()
    {
        // An explicitly set iconUrl takes precedence over the place link's icon.
        if (placeLink != null)
            return (iconUrl != null) ? iconUrl : placeLink.getIconUrl();
        else
            return iconUrl;
    }

    /** Try to set/overwrite Image object connected to object if current is empty.
     * @param m The new Image to be set. Can be null to allow cascading.
     * @param overwrite If true the current image will be replaced.
     * @return Self.
     */
    public Place2 setImage(Image m, boolean overwrite)
    {
        // A null image never replaces the current one. Without overwrite, only an empty slot is
        // filled.
        if (m != null && (image == null || overwrite))
            image = m;
        return this;
    }

    /** Combine title and street into a string
     * @return Title and street
     */
    public String getFullTitle()
    {
        String ret = getTitle();
        if (hasAddress()) {
            String street = getStreet();
            // The street is appended only when both parts are non-empty and the title does not
            // already contain the street, ignoring case. For example, "Cafe Rossi" with "Main St"
            // is formatted, while "Main St Diner" is left unchanged.
            if (TextValidator.isNotEmptyString(ret) && TextValidator.isNotEmptyString(street) && !ret.toLowerCase().contains(street.toLowerCase()))
                ret = String.format(Strings.s_placeOnStreet, ret, street);
        }
        return ret;
    }

    /** Mark this object as selected or unselected. Default is false.
     * @param selected Set the value of this mode.
     * @return Self.
     */
    public synchronized Place2 setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /** Check if this place object is selected.
     * @return Selection mode flag.
     */
    public synchronized boolean isSelected() {
        return selected;
    }

    /** Set the identifier, and the title too if it is empty.
     * @param name Identifier String value expected. Can be title.
     * @return Self.
     */
    public Place2 setName(String name) {
        this.name = name;
        // The title is overwritten only when it is empty. A title that is already set is kept.
        if (!TextValidator.isNotEmptyString(title))
            title = this.name;
        return this;
    }

    /** Returns some kind of unique ID for this place object as String reference.
     * Can be an assigned name if available, or the title as last resort.
     * @return String reference, or null.
     */
    public String getName(){
        return name;
    }

    public Place2 setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Delegate method to return something more or less representative for display.
     * May be a placeLink.title, an address component maybe, a name assigned as reference, or the title set.
     * @return String reference, may be empty.
     */
    @SuppressWarnings("all")
    public String getTitle(){
        // Fallback order is: explicit title, then place link title, then house number, street and
        // city joined by commas, then name, then "".
        if (TextValidator.isNotEmptyString(title)) // previously set e.g. by constructor
            return title;
        if (placeLink != null)
            return placeLink.getTitle();
        if (address != null)
            return getHouseNumber()+","+getStreet()+","+getCity();
        return TextValidator.isNotEmptyString(name) ? name : "";
    }


    /** Find related image icon, if any connected to this place.
     * @return Self.
     */
    public Place2 loadImage()
    {
        String  iconUrl = getIconUrl();
        // When there is no icon URL or the engine is not ready, listeners are notified at once.
        // Otherwise they are notified when the fetched image arrives.
        if (TextValidator.isNotEmptyString(iconUrl) && TextValidator.isEngineReady()) {
            ImageFetcher mif = new ImageFetcher(iconUrl);
            //noinspection unchecked
            mif.listeners.addHook(imageLoadedListener);
            mif.start();
        }
        else
            listeners.dispatch(this,null);
        return this;
    }

    /** Find out if all useful information in both place objects match.
     * The rules must be strict so that nothing gets overlooked.
     * All information that differs never matches.
     * Fuzzy comparisons may happen in one subject field.
     * @param p The other Place2 object to compare to. Must be valid object. May be self.
     * @return True if the objects match in every place data field.
     */
    public boolean isSamePlace(Place2 p) {
        // Quick validity check before one gets into slow string comparisons
        if (p == null || !p.isValid())
            return false;
        // Don't care in case of self comparison
        if (p == this)
            return true;
        // Cheap exact checks come before the fuzzy title check. Because matchesName needs both
        // names non-null, two places without a name never match.
        if (!matchesName(p.getName()))
            return false;
        if (!matchesFuzzy(p.getTitle()))
            return false;
        if (!matchesAddressText(p.getAddressString()))
            return false;
        if (!matchesCoordinate(p))
            return false;
        return true;
    }

    /** Check if provided text matches any field of this place.
     * @param ref The String value to compare with, may be null.
     * @return True if either name, title, or address match.
     */
    public boolean matchesText(String ref) {
        // Null or empty text never matches any field.
        if (ref == null || ref.isEmpty())
            return false;
        if (matchesName(ref)) // text and name are identical
            return true;
        if (matchesFuzzy(ref)) // text is close to the title
            return true;
        if (matchesAddressText(ref)) // text matches address string in place
            return true;
        return false;
    }

    /** Delegate method to return the address in a string form.
     * Or just the text member.
     * @return String reference, or null.
     */
    public String getAddressString(){
        // Prefers the Address text with HTML stripped. It falls back to addressText when there is
        // no Address or its text is empty.
        return (address != null && !address.getText().isEmpty()) ? Html.fromHtml(address.getText()).toString() : addressText;
    }

    /** Delegate method to return the address field in a string form.
     * Or just the text member.
     * @return String reference, or null.
     */
    public String getCity(){
        // Without an Address, the whole addressText is returned instead of a city.
        return address != null ? address.getCity() : addressText;
    }

    /**
     * Returns geo-coordinates if some is set. Not initialized otherwise.
     * @return Reference to delegated location object...
     */
    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    /** Get the value of the contact with the given label.
     * @return String reference, or null
     */
    public String getContact (String id) {
        if (place == null)
            return null;

        // Contacts are only available after details have been applied. The label comparison
        // ignores case, and the first match wins.
        List<ContactDetail> details = place.getContacts();
        if (details == null || details.isEmpty())
            return null;
        for (ContactDetail d : details) {
            if (d.getLabel().compareToIgnoreCase(id) == 0)
                return d.getValue();
        }
        return null;
    }

    /** Delegate method to return the address field in a string form.
     * Or just the text member.
     * @return String reference, or null.
     */
    public String getHouseNumber(){
        return address != null ? address.getHouseNumber() : addressText;
    }

    public PlaceLink getPlaceLink(){
        return placeLink;
    }

    /** Delegate method to return the address field in a string form.
     * Or just the text member.
     * @return String reference, or null.
     */
    public String getPostalCode(){
        return address != null ? address.getPostalCode() : addressText;
    }

    /** Delegate method to return the address field in a string form.
     * Or just the text member.
     * @return String reference, or null.
     */
    public String getStreet(){
        return address != null ? address.getStreet() : addressText;
    }

    public String getPhone () {
        return getContact("phone");
    }

    @Override
    public int hashCode() {
        // Two places that match by isSamePlace still have different hashes, since each instance
        // has its own id.
        return hashId;
    }
    /**
     * This is initialized before any constructor body runs.
     */
    final private int hashId = instanceCounter.addAndGet(1);

    public boolean hasAddress() {
        return address != null;
    }

    public boolean hasManeuver() {
        return maneuver != null;
    }

    public boolean hasPlaceLink() {
        return placeLink != null;
    }

    /** Check if object is filled with minimalistic data like a string address or valid coordinates.
     * @return True if some reasonable place data exist.
     */
    public boolean isValid(){
        // A valid coordinate is required, plus at least one of maneuver, name, title or
        // addressText.
        return (coordinate != null &&
                coordinate.isValid() &&
                (maneuver != null ||
                name != null ||
                title != null ||
                addressText != null));}

    /**
     * Output information about this Place2 object to the log cat.
     */
    @SuppressWarnings("all")
    public void logDetails() {
        // Logs only in debuggable builds.
        if(!NlpImpl.isDebuggable())
            return;
        if(address != null){
            Logger2.debug("here_nlp", ">> NlpPlace(as address):");
            Logger2.debug("here_nlp", "    Search Subject:" + getName());
            Logger2.debug("here_nlp", "    Title:" + getTitle());
            Logger2.debug("here_nlp", "    House:" + getHouseNumber());
            Logger2.debug("here_nlp", "    Street:" + getStreet());
            Logger2.debug("here_nlp", "    City:" + getCity());
            Logger2.debug("here_nlp", "    Postal Code:" + getPostalCode());
            Logger2.debug("here_nlp", "    Address string:" + getAddressString());
        }
        else{
            Logger2.debug("here_nlp", ">> NlpPlace(as PlaceLink):");
            Logger2.debug("here_nlp", "    Search Subject:" + getName());
            Logger2.debug("here_nlp", "    Title:" + getTitle());
            Logger2.debug("here_nlp", "    PlaceLink:" + (placeLink != null ? PlacesLink.fromPlaceLink(placeLink).toString() : ""));
            Logger2.debug("here_nlp", "    Address string:" + getAddressString());
        }
        Logger2.debug("here_nlp", "    Coords:" + getCoordinate().toString());
    }

    @SuppressWarnings("all")
    boolean matchesAddressText(String text) {
        // Two places without address text count as a match. Otherwise the comparison is trimmed,
        // case-insensitive and exact.
        if (text == null && addressText == null) // Both are invalid
            return true;
        if (text == null || addressText == null)
            return false;
        text = text.trim();
        if (addressText.trim().compareToIgnoreCase(text) != 0)
            return false;
        return true;
    }

    boolean matchesCoordinate(Place2 p)
    {
        if (p == null || !p.isValid())
            return false;
        // Relies on GeoCoordinate.equals, so the positions must be exactly equal.
        return getCoordinate().equals(p.getCoordinate());
    }

    @SuppressWarnings("all")
    boolean matchesName(String ref) {
        if (ref == null || name == null)
            return false;
        ref = ref.trim();
        if (name.trim().compareToIgnoreCase(ref) == 0)
            return true;
        return false;
    }

    @SuppressWarnings("all")
    boolean matchesFuzzy(String ref) {
        if (ref == null)
            return false;
        ref = ref.trim().toLowerCase();
        String t = getTitle();
        if (t == null)
            return false;
        // Accepts a title within one edit of ref, for example "Cafe" against "Cafes".
        if (TextValidator.editDistance(t.toLowerCase(),ref) < 2)
            return true;
        // Alternative names exist only after details have been applied. Only the list for the
        // device's default language is searched.
        if (place == null)  // no details - try no more
            return false;
        Map<String, List<String>> map = place.getAlternativeNames();
        if (map == null || map.isEmpty())
            return false;
        List<String> strVec = map.get(java.util.Locale.getDefault().getLanguage());
        if (strVec == null)
            return false;
        for (String s : strVec) {
            if (TextValidator.editDistance(s.toLowerCase(),ref) < 2)
                return true;
        }
        return false;
    }

    public Place2 addListener(EventDispatcher.HookCallback l)
    {
        listeners.addHook(l);
        return this;
    }

    public com.here.android.mpa.nlp.Place toPlace() {
        // Uses the raw title field, not the fallbacks in getTitle().
        return new com.here.android.mpa.nlp.Place(title, coordinate).setAddress(address).setPlaceLink(placeLink);
    }

    int getDistanceMeters(){
        // The distance applies only to places built from a maneuver. All others report 0.
        return hasManeuver() ? (int)distance : 0;
    }

    String formatDistance(String unit){
        return hasManeuver() ? TextValidator.formatDistance((int)distance, unit) : "";
    }

    /** Request details for the given placeLink, then try to load the image icon.
     * @param pl PlaceLink of this Place2 instance.
     */
    private void requestDetails(PlaceLink pl)
    {
        PlaceRequest r =  pl.getDetailsRequest();
        //noinspection unchecked
        r.execute(new ResultListener() {
            public void handleResult(Place place2, ErrorCode errorCode) {
                // Details are applied only on success. The image load runs regardless, so
                // listeners are notified either way.
                if (errorCode == ErrorCode.NONE)
                    applyPlace(place2);
                loadImage();
            }
            @Override
            public void onCompleted(Object o, ErrorCode error) {
                handleResult((Place) o, error);
            }
        });
    }

    private void applyPlace(com.here.android.mpa.search.Place p)
    {
        if (p != null) {
            place = p;
            Location l = place.getLocation();
            // A resolved address replaces the current one and then takes precedence over
            // addressText in getAddressString and the field getters.
            if (l != null)
                address = l.getAddress();
        }
    }
}
