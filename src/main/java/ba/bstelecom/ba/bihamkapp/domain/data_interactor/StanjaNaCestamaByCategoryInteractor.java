/*
 * Loads StanjeNaCestama data grouped by category, maps it to StanjeNaCestamaByCategory models and
 * sorts the list by category id, both inside one map step on RxJava's computation scheduler.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.StanjeNaCestamaRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjaNaCestamaByCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaByCategory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class StanjaNaCestamaByCategoryInteractor {

    private StanjeNaCestamaRepository repository;
    private StanjaNaCestamaByCategoryMapper mapper;

    @Inject
    public StanjaNaCestamaByCategoryInteractor(StanjeNaCestamaRepository repository,
                                               StanjaNaCestamaByCategoryMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public Single<List<StanjeNaCestamaByCategory>> stanjaByCategory() {
        return repository.fetchStanjeNaCestamaByCategory()
                .observeOn(Schedulers.computation())
                .map(repoData -> {
                    // The list is sorted in place, and that same list is what gets emitted.
                    List<StanjeNaCestamaByCategory> stanja = mapper.mapAndFilterMappedNulls(
                            repoData
                    );
                    sortByCategory(stanja);
                    return stanja;
                });
    }

    /**
     * Ascending by category id; Collections.sort is stable, so equal ids keep the mapper's order,
     * e.g. ids 3, 1, 3, 2 become 1, 2, 3, 3. A null category throws inside map, which the Single
     * emits as an error.
     */
    private static void sortByCategory(List<StanjeNaCestamaByCategory> stanja) {
        Collections.sort(stanja, (o1, o2) -> {
            if (o1.getCategory().getId() < o2.getCategory().getId()) {
                return -1;
            } else if (o1.getCategory().getId() > o2.getCategory().getId()) {
                return 1;
            }

            return 0;
        });
    }
}
