/*
 * Retrieves radar data grouped by type and converts it to RadarsByType models, doing the
 * conversion on RxJava's computation scheduler.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByTypeMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByType;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RadarsByTypeInteractor {

    private RadarsRepository radarsRepository;
    private RadarsByTypeMapper mapper;

    @Inject
    public RadarsByTypeInteractor(RadarsRepository radarsRepository,
                                  RadarsByTypeMapper mapper) {
        this.radarsRepository = radarsRepository;
        this.mapper = mapper;
    }

    /**
     * Nothing is cached here, so every call goes back to the repository; the mapped list is
     * emitted on a computation thread.
     */
    public Single<List<RadarsByType>> radarsByType() {
        return radarsRepository.fetchRadarsByType()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls);
    }
}
