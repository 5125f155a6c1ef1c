/*
 * Holds one canton's name as an expandable group whose only child is the whole description string;
 * false is passed to ExpandableGroup as its first argument.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.model;

import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;

import java.util.Arrays;

public class RadarsByCantonListModel extends ExpandableGroup<String> {

  private String cantonName;

  public RadarsByCantonListModel(final String cantonName, final String items) {
    super(false, Arrays.asList(items));
    this.cantonName = cantonName;
  }

  public String getCantonName() {
    return cantonName;
  }
}
