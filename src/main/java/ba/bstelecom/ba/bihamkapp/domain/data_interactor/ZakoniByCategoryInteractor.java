/*
 * Fetches ZakoniByCategory data from ZakonRepository and converts the result into a list of domain
 * objects through ZakoniByCategoryMapper.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.ZakonRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakoniByCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.ZakoniByCategory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ZakoniByCategoryInteractor {

    private ZakonRepository repository;
    private ZakoniByCategoryMapper mapper;

    @Inject
    public ZakoniByCategoryInteractor(ZakonRepository repository, ZakoniByCategoryMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public Single<List<ZakoniByCategory>> zakoniByCategory() {
        // observeOn moves the map step and everything downstream onto RxJava's computation
        // scheduler, so the mapper does not run on the thread the repository emits on. No mapping
        // happens until something subscribes to the returned Single.
        return repository.fetchZakoniByCategory()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls);
    }
}
