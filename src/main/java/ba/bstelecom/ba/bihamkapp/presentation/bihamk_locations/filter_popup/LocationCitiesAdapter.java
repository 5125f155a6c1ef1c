/*
 * Lists cities with checkboxes for the map filter popup. Two flags carry a "select all" state into
 * the rows: while shouldBeTheSame is true, binding a row forces that city's checked flag to
 * allChecked. A tap on a row writes the checkbox state into the city model, turns that forcing off
 * so later binds keep individual choices, and reports the city to the listener.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.filter_popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;

import java.util.ArrayList;
import java.util.List;

public class LocationCitiesAdapter extends RecyclerView.Adapter<LocationCitiesAdapter.LocationCityViewHolder> {
  private LocationCityItemListener listener;
  /**
   * The adapter owns this list and replaceData copies the elements into it, but the city models
   * themselves are shared with the caller, so bind and onClick change the caller's objects.
   */
  private List<BihamkCityModel> cities = new ArrayList<>();
  private boolean allChecked;
  private boolean shouldBeTheSame;

  public LocationCitiesAdapter(LocationCityItemListener listener) {
    this.listener = listener;
  }

  @Override
  public LocationCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.bihamk_locations_map_filter_popup_item, parent, false);
    return new LocationCityViewHolder(view);
  }

  @Override
  public void onBindViewHolder(LocationCityViewHolder holder, int position) {
    holder.bind(cities.get(position));
  }

  @Override
  public int getItemCount() {
    return getDataCount();
  }

  public int getDataCount() {
    return cities.size();
  }

  public void replaceData(List<BihamkCityModel> cities, boolean allChecked, boolean shouldBeTheSame) {
    this.cities.clear();
    this.cities.addAll(cities);
    this.allChecked = allChecked;
    this.shouldBeTheSame = shouldBeTheSame;
    // The previous list may have been non-empty, so the whole data set is announced as changed.
    notifyDataSetChanged();
  }

  public void updateAllChecked(boolean checked, boolean shouldBeTheSame) {
    // The adapter refreshes only when the value flips and syncing is requested. Flipping true to
    // false with shouldBeTheSame true rebinds and unchecks every row. A flip with false just
    // records the new value and leaves the rows as they are.
    boolean shouldNotify = this.allChecked != checked;
    this.allChecked = checked;
    this.shouldBeTheSame = shouldBeTheSame;
    if (shouldNotify && shouldBeTheSame) {
      notifyDataSetChanged();
    }
  }

  interface LocationCityItemListener {
    void onLocationCityChecked(BihamkCityModel city);
  }

  class LocationCityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView tv_name;
    private CheckBox cb_oznaci;

    public LocationCityViewHolder(View view) {
      super(view);
      tv_name = view.findViewById(R.id.tv_locations_filter_text);
      cb_oznaci = view.findViewById(R.id.cb_locations_oznaci);
    }

    void bind(BihamkCityModel city) {
      tv_name.setText(city.getName());
      // The model is changed here, during binding, so rows are brought into line as they are
      // bound.
      if (shouldBeTheSame && city.isChecked() != allChecked) {
        city.setChecked(allChecked);
      }
      cb_oznaci.setChecked(city.isChecked());
      // The listener is set again on every bind because holders are reused. A click listener is
      // used because setChecked above does not fire a click.
      cb_oznaci.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The position is read at click time because a recycled holder may now show a different
      // city.
      BihamkCityModel city = cities.get(getAdapterPosition());
      city.setChecked(cb_oznaci.isChecked());
      // Stops later binds from overwriting the user's individual choices with the "all" value.
      shouldBeTheSame = false;
      listener.onLocationCityChecked(city);
    }

  }

}
