/*
 * Converts LocalDate values to and from ISO year-month-day strings. Null becomes an empty string,
 * and an empty or blank string becomes null.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class ISOLocalDateMapper {

    @Inject
    public ISOLocalDateMapper() {
    }

    public String getLocalDate(LocalDate localDate) {
        if (localDate == null) return "";

        return localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public LocalDate getLocalDate(String localDateString) {
        if (localDateString == null || "".equals(localDateString.trim())) return null;

        // Any other layout, including surrounding spaces, throws DateTimeParseException.
        return LocalDate.parse(localDateString, DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
