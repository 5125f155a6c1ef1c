/*
 * Offers two independent queries over one StanjeNaCestama repository: one returns a
 * StanjeNaCestamaCategory list through the category mapper, the other StanjeNaCestama entries
 * through the entry mapper. Both switch to RxJava's computation scheduler before mapping, and they
 * share no state besides the injected repository and mappers, so they may be called in any order.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.StanjeNaCestamaRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjeNaCestamaCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjeNaCestamaMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestama;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class StanjaNaCestamaInteractor {

    private StanjeNaCestamaRepository stanjeNaCestamaRepository;
    private StanjeNaCestamaMapper stanjeNaCestamaMapper;
    private StanjeNaCestamaCategoryMapper stanjeNaCestamaCategoryMapper;

    @Inject
    public StanjaNaCestamaInteractor(StanjeNaCestamaRepository stanjeNaCestamaRepository,
                                     StanjeNaCestamaMapper stanjeNaCestamaMapper,
                                     StanjeNaCestamaCategoryMapper stanjeNaCestamaCategoryMapper) {
        this.stanjeNaCestamaRepository = stanjeNaCestamaRepository;
        this.stanjeNaCestamaMapper = stanjeNaCestamaMapper;
        this.stanjeNaCestamaCategoryMapper = stanjeNaCestamaCategoryMapper;
    }

    /**
     * Uses the repository's stanjeNaCestamaTypes() rather than a fetch method and maps with the
     * category mapper; the result is not sorted here.
     */
    public Single<List<StanjeNaCestamaCategory>> stanjeNaCestamaTypes() {
        return stanjeNaCestamaRepository.stanjeNaCestamaTypes()
                .observeOn(Schedulers.computation())
                .map(stanjeNaCestamaCategoryMapper::mapAndFilterMappedNulls);
    }

    /**
     * Maps with the entry mapper instead; unlike the by-category interactor, no ordering is
     * applied.
     */
    public Single<List<StanjeNaCestama>> stanjeNaCestama() {
        return stanjeNaCestamaRepository.fetchStanjeNaCestama()
                .observeOn(Schedulers.computation())
                .map(stanjeNaCestamaMapper::mapAndFilterMappedNulls);
    }
}
