/*
 * Converts raw road-condition records into StanjeNaCestamaEntity objects. Most fields are copied
 * as they are, and the three date-time strings become ZonedDateTime values in the zone injected
 * through the constructor. One mapper therefore places every time it parses in the same zone. A
 * null record maps to null, and a blank or unparseable date becomes null on its own without
 * rejecting the rest of the record.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.StanjeNaCestamaRaw;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.DataApiZoneId;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class StanjeRawStanjeEntityMapper extends Mapper<StanjeNaCestamaRaw, StanjeNaCestamaEntity> {
    /**
     * The date strings carry no offset, so this zone alone decides which instant each parsed
     * wall-clock time means.
     */
    private ZoneId zoneId;
    @Inject
    public StanjeRawStanjeEntityMapper(@DataApiZoneId ZoneId zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public StanjeNaCestamaEntity map(StanjeNaCestamaRaw value) {
        StanjeNaCestamaEntity stanjeNaCestamaEntity = null;
        if (value!= null) {
            stanjeNaCestamaEntity = new StanjeNaCestamaEntity(
                    value.getId(),
                    value.getIcon(),
                    value.getTitle(),
                    value.getCoordinates(),
                    value.getRoad(),
                    getZonedDateTime(value.getValidFrom()),
                    getZonedDateTime(value.getValidTo()),
                    value.getText(),
                    value.getCategoryId(),
                    value.getCategoryName(),
                    getZonedDateTime(value.getUpdatedAt())
            );
        }
        return stanjeNaCestamaEntity;
    }

    /**
     * Expects exactly yyyy-MM-dd HH:mm:ss, for example a space between date and time and two-digit
     * seconds; an ISO form with a T separator or a missing seconds part fails and yields null.
     */
    private ZonedDateTime getZonedDateTime (String dateTimeString) {
        ZonedDateTime updatedAt = null;
        // Only null, empty or whitespace-only strings skip parsing; any other string is parsed
        // untrimmed, so leading or trailing spaces make the parse fail.
        if (dateTimeString != null && !"".equals(dateTimeString.trim()))
            try {
                DateTimeFormatter dateTimeformatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                updatedAt = LocalDateTime.parse(dateTimeString, dateTimeformatter).atZone(zoneId);
            } catch (DateTimeParseException e) {
                // A failed parse is only logged at debug level and the caller receives null, the
                // same as for blank input.
                Logger.d("Format exception: %s", e);
            }
        return updatedAt;
    }
}
