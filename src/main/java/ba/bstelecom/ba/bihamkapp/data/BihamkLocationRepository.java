/*
 * Exposes the list of BihamkLocationsByCityEntity from DataApiService as a Single; the injected
 * service is the only state this singleton-scoped repository holds.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationsByCityEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BihamkLocationRepository {
    private DataApiService dataApiService;

    @Inject
    public BihamkLocationRepository(DataApiService dataApiService) {
        this.dataApiService = dataApiService;
    }

    /**
     * Nothing is sent until subscription, and subscribeOn then starts the request on RxJava's io
     * scheduler rather than on the subscribing thread.
     */
    public Single<List<BihamkLocationsByCityEntity>> fetchBihamkLocationsByCities() {
        return this.dataApiService.getBihamkLocationsByCities()
                .subscribeOn(Schedulers.io());
    }
}
