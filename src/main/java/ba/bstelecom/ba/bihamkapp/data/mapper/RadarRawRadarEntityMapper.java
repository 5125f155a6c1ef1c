/*
 * Copies a raw radar record from the data API into a RadarEntity, passing most fields through and
 * turning its three timestamp strings into ZonedDateTime values. The timestamps carry no zone of
 * their own, so each is read as a local date-time and placed in the zone injected under the
 * DataApiZoneId qualifier. A missing, blank or unparsable timestamp becomes null instead of
 * failing the whole mapping.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.RadarEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.RadarRaw;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.DataApiZoneId;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class RadarRawRadarEntityMapper extends Mapper<RadarRaw, RadarEntity> {

    private ZoneId zoneId;

    @Inject
    public RadarRawRadarEntityMapper(@DataApiZoneId ZoneId zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public RadarEntity map(RadarRaw dtoRadarRaw) {
        // A null record gives a null result.
        if (dtoRadarRaw == null) {
            return null;
        }

        return new RadarEntity(
                dtoRadarRaw.getId(),
                dtoRadarRaw.getCoordinates(),
                dtoRadarRaw.getType(),
                dtoRadarRaw.getCategoryId(),
                dtoRadarRaw.getCategoryName(),
                dtoRadarRaw.getTitle(),
                dtoRadarRaw.getRoad(),
                dtoRadarRaw.getText(),
                getZonedDateTime(dtoRadarRaw.getUpdatedAt()),
                getZonedDateTime(dtoRadarRaw.getValidFrom()),
                getZonedDateTime(dtoRadarRaw.getValidTo())
        );
    }


    /**
     * Expects the date and time separated by a space, with whole seconds; text with a T separator
     * or fractional seconds fails to parse. Blank input returns null without logging, while a
     * parse failure is logged at debug level and also returns null. Only DateTimeParseException is
     * caught.
     */
    private ZonedDateTime getZonedDateTime(String zonedDateTimeString) {
        ZonedDateTime zonedDateTime = null;

        try {
            if (zonedDateTimeString != null && !"".equals(zonedDateTimeString.trim())) {
                // atZone adjusts a local time that falls in a daylight-saving gap or overlap of
                // the zone instead of rejecting it.
                zonedDateTime = LocalDateTime.parse(
                        zonedDateTimeString,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                ).atZone(zoneId);
            }
        } catch (DateTimeParseException e) {
            Logger.d("Format exception: %s", e);
        }

        return zonedDateTime;
    }
}
