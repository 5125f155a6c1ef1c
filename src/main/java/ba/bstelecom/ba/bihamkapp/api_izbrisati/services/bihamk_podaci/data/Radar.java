package ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.data;

import android.location.Location;

import java.util.Date;

/**
 * A radar as the radar alert service uses it. The location is null without valid coordinates; a
 * null validFrom or validTo means no limit on that side.
 */
public class Radar {
    private int id;
    private Location location;
    private String description;
    private Date validFrom;
    private Date validTo;

    /**
     * The fields are set only here; no setter changes them afterwards.
     */
    public Radar(int id, Location location, String description, Date validFrom, Date validTo) {
        this.id = id;
        this.location = location;
        this.description = description;
        this.validFrom = validFrom;
        this.validTo = validTo;
    }

    public int getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    @Override
    public String toString() {
        // Prints every field; a null field prints as "null".
        return "Radar{" +
                "id=" + id +
                ", location=" + location +
                ", description='" + description + '\'' +
                ", validFrom=" + validFrom +
                ", validTo=" + validTo +
                '}';
    }
}
