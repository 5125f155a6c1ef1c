/*
 * Turns the data interactor's per-city locations into map models, doing the mapping off the main
 * thread and delivering the result on it.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.BihamkLocationsByCityInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper.BihamkLocationsByCityMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationsByCityMapModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class BihamkLocationsByCityMapInteractor {

    private BihamkLocationsByCityInteractor interactor;
    private BihamkLocationsByCityMapModelMapper mapper;

    @Inject
    public BihamkLocationsByCityMapInteractor(BihamkLocationsByCityInteractor interactor,
                                              BihamkLocationsByCityMapModelMapper mapper) {
        this.interactor = interactor;
        this.mapper = mapper;
    }

    /**
     * The first observeOn runs the mapper on a computation thread and the second delivers the list
     * on the Android main thread. No subscribeOn is set, so the fetch starts on the subscribing
     * thread unless the data interactor picks a scheduler; an upstream error skips the mapper.
     */
    public Single<List<BihamkLocationsByCityMapModel>> locationsByCity() {
        return interactor.bihamkLocationsByCities()
                .observeOn(Schedulers.computation())
                .map(mapper::mapAndFilterMappedNulls)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
