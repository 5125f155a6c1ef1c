/*
 * Takes the category data from ZakoniByCategoryInteractor and converts it with
 * ZakoniByCategoryModelMapper into a list of ZakoniByCategoryModel. Conversion happens off the
 * main thread, and the list is delivered on it.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.ZakoniByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper.ZakoniByCategoryModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakoniByCategoryModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ZakoniByCategoryViewInteractor {
    private ZakoniByCategoryInteractor interactor;
    private ZakoniByCategoryModelMapper mapper;

    @Inject
    public ZakoniByCategoryViewInteractor(ZakoniByCategoryInteractor interactor, ZakoniByCategoryModelMapper mapper) {
        this.interactor = interactor;
        this.mapper = mapper;
    }

    public Single<List<ZakoniByCategoryModel>> zakoniByCategory() {
        // The first observeOn moves the mapping onto the computation pool; the second returns the
        // list, or any error, to the Android main thread. In RxJava 2, a null mapper result
        // becomes an error.
        return interactor.zakoniByCategory()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
