/*
 * Fetches city-grouped location data from the repository and converts it to BihamkLocationsByCity
 * models, with observeOn moving the mapping step onto RxJava's computation scheduler.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.BihamkLocationRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.BihamkLocationsByCityMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.BihamkLocationsByCity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class BihamkLocationsByCityInteractor {

    private BihamkLocationRepository repository;
    private BihamkLocationsByCityMapper mapper;

    @Inject
    public BihamkLocationsByCityInteractor(BihamkLocationRepository repository,
                                           BihamkLocationsByCityMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    /**
     * The repository call is made as soon as this method runs, but mapping happens only on
     * subscription; the mapper runs, and the final list reaches subscribers, on a computation
     * thread unless they add their own observeOn.
     */
    public Single<List<BihamkLocationsByCity>> bihamkLocationsByCities() {
        return repository.fetchBihamkLocationsByCities()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls);
    }
}
