/*
 * Turns a domain law into its presentation model by copying the title and URL, and maps a null
 * input to null.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.Zakon;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonModel;

import javax.inject.Inject;

public class ZakonModelMapper extends Mapper<Zakon, ZakonModel> {

    @Inject
    public ZakonModelMapper() {}

    @Override
    public ZakonModel map(Zakon input) {
        ZakonModel output = null;
        if(input != null) {
            // The URL copied here is what ZakoniPresenter compares to choose between opening a
            // link and downloading.
            output = new ZakonModel(input.getTitle(), input.getUrl());
        }

        return output;
    }
}
