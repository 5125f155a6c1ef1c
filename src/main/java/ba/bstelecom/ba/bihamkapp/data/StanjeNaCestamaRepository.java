/*
 * Serves StanjeNaCestama data as Singles. It offers a fixed list of valid category types built
 * locally, a mapped list of entries from DataApiService, and entries grouped by category. Only the
 * two remote reads are subscribed on RxJava's io scheduler.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StanjeNaCestamaRepository {
    private DataApiService dataApiService;
    private StanjeRawStanjeEntityMapper mapper;

    @Inject
    public StanjeNaCestamaRepository(DataApiService dataApiService, StanjeRawStanjeEntityMapper mapper) {
        this.dataApiService = dataApiService;
        this.mapper = mapper;
    }

    public Single<List<StanjeNaCestamaCategoryEntity>> stanjeNaCestamaTypes() {
        // No network access and no scheduler. Single.just evaluates getAllValidTypes when this
        // method is called, not at subscription.
        return Single.just(StanjeNaCestamaCategoryEntity.getAllValidTypes());
    }

    public Single<List<StanjeNaCestamaEntity>> fetchStanjeNaCestama() {
        // Raw entries go through StanjeRawStanjeEntityMapper.mapAndFilterMappedNulls before
        // reaching subscribers, and the request starts on the io scheduler.
        return this.dataApiService.getStanjeNaCestama()
                .map(mapper::mapAndFilterMappedNulls)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<StanjeNaCestamaByCategoryEntity>> fetchStanjeNaCestamaByCategory() {
        return this.dataApiService.getStanjeNaCestamaByCategory()
                .subscribeOn(Schedulers.io());
    }
}
