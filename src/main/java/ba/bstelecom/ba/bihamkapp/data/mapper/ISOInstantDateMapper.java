/*
 * Converts between OffsetDateTime and ISO instant strings, mapping null to an empty string and an
 * empty or blank string back to null.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import javax.inject.Inject;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class ISOInstantDateMapper {

    @Inject
    public ISOInstantDateMapper() {
    }

    public String getOffsetDateTime(OffsetDateTime offsetDateTime) {
        if (offsetDateTime == null) return "";

        // ISO_INSTANT normalises to UTC with a trailing Z, so the original offset is lost on a
        // round trip.
        return offsetDateTime.format(DateTimeFormatter.ISO_INSTANT);
    }

    public OffsetDateTime getOffsetDateTime(String offsetDateTimeString) {
        if(offsetDateTimeString == null || "".equals(offsetDateTimeString.trim())) return null;

        // The result always carries the UTC offset, and malformed text throws
        // DateTimeParseException.
        return OffsetDateTime.ofInstant(
                Instant.parse(offsetDateTimeString),
                ZoneId.of("UTC")
        );
    }
}
