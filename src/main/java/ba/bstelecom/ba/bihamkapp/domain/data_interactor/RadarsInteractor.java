/*
 * Fetches the radar list from the repository and maps the result to a list of Radar models, with
 * the mapping moved onto RxJava's computation scheduler.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.Radar;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RadarsInteractor {

    private RadarsRepository radarsRepository;
    private RadarMapper radarMapper;

    @Inject
    public RadarsInteractor(RadarsRepository radarsRepository,
                            RadarMapper radarMapper) {
        this.radarsRepository = radarsRepository;
        this.radarMapper = radarMapper;
    }

    /**
     * Calling this invokes fetchRadars() immediately, but the mapper runs only on subscription, on
     * a computation thread.
     */
    public Single<List<Radar>> radars() {
        return radarsRepository.fetchRadars()
                .observeOn(Schedulers.computation())
                .map(radarMapper::mapAndFilterMappedNulls);
    }
}
