package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radar type: one checkbox of the radar filter and the group of its markers. Starts checked;
 * Parcelable so the filter dialog can take the list in its arguments.
 */
public class RadarTypeModel implements Parcelable {

    private int id;
    private String name;
    private boolean checked = true;

    public RadarTypeModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in the same order writeToParcel writes: id, then name, then checked as a byte.
     * Changing one side without the other corrupts the restored list.
     */
    protected RadarTypeModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        checked = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // The boolean travels as one byte, 1 for checked and 0 otherwise. The reading constructor
        // treats any nonzero byte as checked.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadarTypeModel> CREATOR = new Creator<RadarTypeModel>() {
        @Override
        public RadarTypeModel createFromParcel(Parcel in) {
            return new RadarTypeModel(in);
        }

        @Override
        public RadarTypeModel[] newArray(int size) {
            return new RadarTypeModel[size];
        }
    };
}
