/*
 * Turns radars grouped by canton from the data interactor into list models, mapping on a
 * computation thread and delivering on the main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.RadarsByCantonInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper.RadarsByCantonListMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.model.RadarsByCantonListModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RadarsByCantonListInteractor {

    private RadarsByCantonInteractor radarsByCantonInteractor;
    private RadarsByCantonListMapper radarsByCantonListMapper;

    @Inject
    public RadarsByCantonListInteractor(RadarsByCantonInteractor radarsByCantonInteractor,
                                        RadarsByCantonListMapper radarsByCantonListMapper) {
        this.radarsByCantonInteractor = radarsByCantonInteractor;
        this.radarsByCantonListMapper = radarsByCantonListMapper;
    }

    /**
     * Operator order matters: mapping sits between the two observeOn calls, so it runs on a
     * computation thread and only the finished list reaches the main thread. No subscribeOn is set
     * here, so the fetch starts on the subscribing thread unless the data interactor picks a
     * scheduler.
     */
    public Single<List<RadarsByCantonListModel>> radarsByCanton() {
        return radarsByCantonInteractor.radarsByCanton()
                .observeOn(Schedulers.computation())
                .map(radarsByCantonListMapper::mapAndFilterMappedNulls)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
