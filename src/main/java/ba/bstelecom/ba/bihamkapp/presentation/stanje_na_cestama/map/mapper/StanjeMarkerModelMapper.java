/*
 * Turns a domain stanje into a map marker model with position, ids, title, text and an icon
 * drawable picked by type id. Entries that cannot be placed or classified are logged and mapped to
 * null. A null input maps to null without logging, so callers receive null in both cases.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestama;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaType;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeMarkerModel;

import com.here.android.mpa.common.GeoCoordinate;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class StanjeMarkerModelMapper extends Mapper<StanjeNaCestama, StanjeMarkerModel> {

    @Inject
    public StanjeMarkerModelMapper() {}

    @Override
    public StanjeMarkerModel map(StanjeNaCestama stanjeNaCestama) {
        if (stanjeNaCestama != null) {
            // All three checks must pass before anything is built: coordinates feed the
            // GeoCoordinate and the type id selects the icon, which throws for unknown ids.
            if (stanjeNaCestama.getCoordinates() != null &&
                    StanjeNaCestamaCategory.isValidCategory(stanjeNaCestama.getCategoryId()) &&
                    StanjeNaCestamaType.isValidType(stanjeNaCestama.getTypeId())) {

                return new StanjeMarkerModel(
                        stanjeNaCestama.getId(),
                        new GeoCoordinate(
                                stanjeNaCestama.getCoordinates().getLatitude(),
                                stanjeNaCestama.getCoordinates().getLongitude()),
                        stanjeNaCestama.getTypeId(),
                        stanjeNaCestama.getCategoryId(),
                        stanjeNaCestama.getTitle(),
                        getDescription(stanjeNaCestama),
                        getImageResourceId(stanjeNaCestama.getTypeId()));
            } else {
                // Only the id is logged, at debug level, so the log does not say which of the
                // three checks failed.
                Logger.d("Stanje with id %s has null coordinates/invalid category/invalid type", stanjeNaCestama.getId());
            }
        }
        return null;
    }

    private static String getDescription(StanjeNaCestama stanjeNaCestama) {
        return stanjeNaCestama.getText();
    }

    /**
     * Maps type ids 1 to 11 each to its own drawable; map calls this only after isValidType
     * accepts the id, so the default branch is reached only if that check admits an id outside
     * this range.
     */
    private static int getImageResourceId(int stanjeTypeId) {
        switch (stanjeTypeId) {
            case 1:
                return R.drawable.carina;
            case 2:
                return R.drawable.izrazena_poledica;
            case 3:
                return R.drawable.odron;
            case 4:
                return R.drawable.opasnost;
            case 5:
                return R.drawable.poledica;
            case 6:
                return R.drawable.potpuna_obustava;
            case 7:
                return R.drawable.sanacija_kolovoza;
            case 8:
                return R.drawable.saobracajna_nezgoda;
            case 9:
                return R.drawable.udari_vjetra;
            case 10:
                return R.drawable.zabrana_za_teretna_vozila;
            case 11:
                return R.drawable.zagusenje;
            default:
                throw new IllegalArgumentException("Invalid stanje type id: " + stanjeTypeId);
        }
    }
}
