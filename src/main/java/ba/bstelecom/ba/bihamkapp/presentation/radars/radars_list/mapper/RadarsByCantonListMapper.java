/*
 * Builds one list group per canton. Each radar is passed through RadarDetailsMapper, and the
 * non-null texts are sorted into a type 1 list and a type 2 list. The two lists are joined under
 * two fixed bold headings into a single HTML description, which is paired with the canton name.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper;

import android.text.TextUtils;

import ba.bstelecom.ba.bihamkapp.domain.model.Radar;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByCanton;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.model.RadarsByCantonListModel;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RadarsByCantonListMapper extends Mapper<RadarsByCanton, RadarsByCantonListModel> {

  private RadarDetailsMapper radarDetailsMapper;

  @Inject
  public RadarsByCantonListMapper(RadarDetailsMapper radarDetailsMapper) {
    this.radarDetailsMapper = radarDetailsMapper;
  }

  @Override
  public RadarsByCantonListModel map(final RadarsByCanton from) {
    if (from != null) {

      // getCanton() and getRadars() are used without null checks, so every RadarsByCanton passed
      // in must carry both a canton and a radar list.
      final String cantonName = from.getCanton().getName();

      final StringBuilder descriptionBuilder_stationary = new StringBuilder();
      descriptionBuilder_stationary.append("<b>Stacionarni radari</b><br/><br/>");

      final StringBuilder descriptionBuilder_announced = new StringBuilder();
      descriptionBuilder_announced.append("<br/><br/><b>Najavljeni radari</b><br/><br/>");

      final List<String> list_stationary = new ArrayList<>();
      final List<String> list_announced = new ArrayList<>();

      for (final Radar radar : from.getRadars()) {
        final String radarDesc = radarDetailsMapper.map(radar);
        // Radars that RadarDetailsMapper rejects (null or an invalid type) are skipped here and
        // never reach the type switch.
        if (radarDesc != null) {

          switch (radar.getType()) {
            // stationary radar
            case 1:
              list_stationary.add(radarDesc);
              break;
            // announced radar
            case 2:
              list_announced.add(radarDesc);
              break;
            default:
              Logger.d("Radar has no type!");
              throw new IllegalArgumentException("Illegal radar type!: " + radar.getType());
          }

        }
      }

      // An empty list gets the fixed placeholder text after its heading. This also covers a canton
      // whose radars were all skipped.
      if (list_stationary.isEmpty()) {
        descriptionBuilder_stationary.append("Nema podataka.");
      } else {
        // Type 1 entries are separated by <br/>, while type 2 entries are joined with nothing
        // between them. Example: type 1 texts "A " and "B " become "A <br/>B ".
        descriptionBuilder_stationary.append(TextUtils.join("<br/>", list_stationary));
      }

      if (list_announced.isEmpty()) {
        descriptionBuilder_announced.append("Nema podataka.");
      } else {
        descriptionBuilder_announced.append(TextUtils.join("", list_announced));
      }

      // The newline between the two sections has no visible effect when the text is rendered as
      // HTML; the second heading's leading <br/> tags supply the gap instead.
      final String description =
          descriptionBuilder_stationary.toString() + "\n" + descriptionBuilder_announced.toString();

      return new RadarsByCantonListModel(cantonName, description);
    }

    return null;
  }
}
