/*
 * Reads the same category data as the list interactor but converts it with
 * StanjeByCategoryMapModelMapper into StanjaByCategoryMapModel items. Mapping happens off the main
 * thread, and the result is delivered on it.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.StanjaNaCestamaByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper.StanjeByCategoryMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjaByCategoryMapModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class StanjaByCategoryMapInteractor {
    private StanjaNaCestamaByCategoryInteractor interactor;
    private StanjeByCategoryMapModelMapper mapper;

    @Inject
    public StanjaByCategoryMapInteractor(StanjaNaCestamaByCategoryInteractor interactor, StanjeByCategoryMapModelMapper mapper) {
        this.interactor = interactor;
        this.mapper = mapper;
    }

    public Single<List<StanjaByCategoryMapModel>> stanjaByCategoryMapModel() {
        // Uses the computation scheduler for the conversion, then the main thread for the result
        // and any errors. In RxJava 2, a null from the mapper surfaces as an error.
        return interactor.stanjaByCategory()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
