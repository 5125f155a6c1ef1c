/*
 * Popup holding the city filter list and a "select all" checkbox. A counter of checked cities
 * keeps that checkbox in sync: refreshing recounts it, each row tap moves it by one, and a "select
 * all" click sets it to the full count or zero. Every change is forwarded to the listener before
 * the counter and checkbox are updated.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.filter_popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class LocationCitiesPopupWindow extends PopupWindow
    implements
    LocationCitiesAdapter.LocationCityItemListener,
    View.OnClickListener {

  @BindView(R.id.cb_locations_oznaci_sve)
  CheckBox cb_oznaciSve;
  @BindView(R.id.rv_locations_filters)
  RecyclerView rv_locationCities;

  private LocationCitiesAdapter locationCitiesAdapter;
  /**
   * Count of checked cities. It is compared with <= against the list size, so any count at or
   * above the size reads as all checked.
   */
  private int checked;
  private LocationCitiesPopupWindowListener listener;

  public LocationCitiesPopupWindow(Context context, LocationCitiesPopupWindowListener listener) {
    super(context);
    // Inflated with a null root because a popup has no parent, which is why width and height are
    // set explicitly below.
    View view = LayoutInflater.from(context).inflate(R.layout.bihamk_locations_map_filter_popup, null);
    // Binding must come before setViews, which uses the bound fields.
    ButterKnife.bind(this, view);
    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setViews(context);
    this.listener = listener;
  }

  private void setViews(Context context) {
    rv_locationCities.setLayoutManager(new LinearLayoutManager(context));
    rv_locationCities.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    rv_locationCities.setItemAnimator(new DefaultItemAnimator());
    locationCitiesAdapter = new LocationCitiesAdapter(this);
    rv_locationCities.setAdapter(locationCitiesAdapter);

    // Check all by default
    cb_oznaciSve.setChecked(true);
    cb_oznaciSve.setOnClickListener(this);
  }

  public void refreshLocationCitiesData(List<BihamkCityModel> cities) {
    resetCheckedState(cities);
    // For example, three cities with all three checked leaves the box checked, and two of three
    // unchecks it. An empty list gives 0 <= 0, so the box is checked.
    cb_oznaciSve.setChecked(cities.size() <= checked);
    // Passing false makes the adapter show each city's own state instead of forcing them all to
    // match the box.
    locationCitiesAdapter.replaceData(cities, cb_oznaciSve.isChecked(), false);
  }

  private void resetCheckedState(List<BihamkCityModel> cities) {
    checked = 0;
    for (BihamkCityModel c : cities) {
      if (c.isChecked()) {
        checked += 1;
      }
    }
  }

  @Override
  public void onLocationCityChecked(BihamkCityModel city) {
    listener.onLocationCityChecked(city);
    // For example, four cities all checked, then one is unchecked: the count drops to three,
    // allChecked() becomes false, and the box below is unchecked.
    checked += city.isChecked() ? 1 : -1;
    checkIfAllCheckedNeedsToChange();
  }

  @Override
  public void onClick(View v) {
    listener.onAllChecked(cb_oznaciSve.isChecked());
    // The counter is set directly because the adapter is about to force every row to the same
    // state.
    checked = cb_oznaciSve.isChecked() ? locationCitiesAdapter.getDataCount() : 0;
    // Passing true makes the adapter overwrite each city's state with the box's state as rows are
    // bound.
    locationCitiesAdapter.updateAllChecked(cb_oznaciSve.isChecked(), true);
  }

  private boolean allChecked() {
    return locationCitiesAdapter.getDataCount() <= checked;
  }

  private void checkIfAllCheckedNeedsToChange() {
    if (cb_oznaciSve.isChecked() != allChecked()) {
      cb_oznaciSve.setChecked(!cb_oznaciSve.isChecked());
      // Passing false records the new value without forcing the rows, since they already agree
      // after the user's own taps.
      locationCitiesAdapter.updateAllChecked(cb_oznaciSve.isChecked(), false);
    }
  }

  public interface LocationCitiesPopupWindowListener {
    void onLocationCityChecked(BihamkCityModel city);
    void onAllChecked(boolean checked);
  }
}
