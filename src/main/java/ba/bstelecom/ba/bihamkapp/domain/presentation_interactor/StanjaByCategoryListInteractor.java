/*
 * Turns the category data from StanjaNaCestamaByCategoryInteractor into a list of
 * StanjaByCategoryListModel. The conversion runs off the main thread, and the finished list is
 * then handed to the Android main thread.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.StanjaNaCestamaByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper.StanjaByCategoryListModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjaByCategoryListModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class StanjaByCategoryListInteractor {
    private StanjaNaCestamaByCategoryInteractor interactor;
    private StanjaByCategoryListModelMapper mapper;

    @Inject
    public StanjaByCategoryListInteractor(StanjaNaCestamaByCategoryInteractor interactor, StanjaByCategoryListModelMapper mapper) {
        this.interactor = interactor;
        this.mapper = mapper;
    }

    public Single<List<StanjaByCategoryListModel>> stanjaByCategoryListModel() {
        // The first observeOn runs the mapper on the computation pool so the conversion does not
        // block the UI thread. The second delivers the list, or any error, on the main thread. In
        // RxJava 2, a null returned by the mapper becomes an error.
        return interactor.stanjaByCategory()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
