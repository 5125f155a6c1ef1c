/*
 * Fetches ZakoniByCategoryEntity lists from DataApiService as a Single; the injected service is
 * its only state.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.model.ZakoniByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ZakonRepository {
    private DataApiService dataApiService;

    @Inject
    public ZakonRepository(DataApiService dataApiService) {
        this.dataApiService = dataApiService;
    }

    public Single<List<ZakoniByCategoryEntity>> fetchZakoniByCategory() {
        // Subscription is moved to RxJava's io scheduler, and no mapping is applied to the
        // service's list.
        return this.dataApiService.getZakoniByCategories()
                .subscribeOn(Schedulers.io());
    }
}
