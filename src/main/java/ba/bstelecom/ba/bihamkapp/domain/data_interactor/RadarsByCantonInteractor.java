/*
 * Turns the repository's canton-grouped radar data into RadarsByCanton models, applying the mapper
 * on RxJava's computation scheduler after the fetch emits.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByCantonMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByCanton;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RadarsByCantonInteractor {

    private RadarsRepository radarsRepository;
    private RadarsByCantonMapper radarsByCantonMapper;

    @Inject
    public RadarsByCantonInteractor(RadarsRepository radarsRepository,
                                    RadarsByCantonMapper radarsByCantonMapper) {
        this.radarsRepository = radarsRepository;
        this.radarsByCantonMapper = radarsByCantonMapper;
    }

    /**
     * A repository error skips the mapper and reaches the subscriber as the Single's error, and an
     * exception thrown inside the mapper is likewise delivered as an error rather than thrown to
     * the caller.
     */
    public Single<List<RadarsByCanton>> radarsByCanton() {
        return radarsRepository.fetchRadarsByCanton()
                .observeOn(Schedulers.computation())
                .map(radarsByCantonMapper::mapAndFilterMappedNulls);
    }
}
