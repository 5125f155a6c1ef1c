/*
 * Turns radars grouped by type from the data interactor into map models, mapping on a computation
 * thread and delivering on the main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.RadarsByTypeInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarsByTypeMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarsByTypeMapModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RadarsByTypeMapInteractor {

    private RadarsByTypeInteractor radarsByTypeInteractor;
    private RadarsByTypeMapModelMapper mapper;

    @Inject
    public RadarsByTypeMapInteractor(RadarsByTypeInteractor radarsByTypeInteractor,
                                     RadarsByTypeMapModelMapper mapper) {
        this.radarsByTypeInteractor = radarsByTypeInteractor;
        this.mapper = mapper;
    }

    /**
     * The mapper runs after the first observeOn, on a computation thread, and the result is then
     * handed to the main thread. Without subscribeOn, the fetch starts on the subscribing thread
     * unless the data interactor sets a scheduler.
     */
    public Single<List<RadarsByTypeMapModel>> getRadarsByType() {
        return radarsByTypeInteractor.radarsByType()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
