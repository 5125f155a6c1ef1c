/*
 * Turns one radar into a single description string for the canton list, or returns null when the
 * radar is null or isValidType reports false.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.Radar;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class RadarDetailsMapper extends Mapper<Radar, String> {

  @Inject
  public RadarDetailsMapper() {
  }

  @Override
  public String map(final Radar from) {
    if (from != null && from.isValidType()) {
      return getDescription(from);
    }

    return null;
  }

  private static String getDescription(final Radar radar) {
    final StringBuilder builder = new StringBuilder();

    // Type 2 gives an optional bold HTML paragraph holding the category name plus a newline, then
    // the title and text joined with no separator. Type 1 gives the road and the title, each
    // followed by a space. Example: a type 1 radar with road "M17" and title "Exit" gives "M17
    // Exit ".
    switch (radar.getType()) {
      // announced radar
      case 2:
        if (radar.getCategoryName() != null && !radar.getCategoryName().isEmpty()) {
          builder.append("<p><strong>");
          builder.append(radar.getCategoryName());
          builder.append("</strong></p>");
          builder.append("\n");
        }
        if (radar.getTitle() != null && !radar.getTitle().isEmpty()) {
          builder.append(radar.getTitle());
        }
        if (radar.getText() != null && !radar.getText().isEmpty()) {
          builder.append(radar.getText());
        }
        break;
      // stationary radar
      case 1:
        if (radar.getRoad() != null && !radar.getRoad().isEmpty()) {
          builder.append(radar.getRoad());
          builder.append(" ");
        }
        if (radar.getTitle() != null && !radar.getTitle().isEmpty()) {
          builder.append(radar.getTitle());
          builder.append(" ");
        }
        break;
      default:
        // Reached when isValidType accepts a type other than 1 or 2; the exception then propagates
        // out of map to the caller.
        throw new IllegalArgumentException("Illegal radar type!: " + radar.getType());
    }

    return builder.toString();
  }
}
