package ba.bstelecom.ba.bihamkapp.presentation.postavke.model;

import ba.bstelecom.ba.bihamkapp.presentation.kontakt.mapper.UserModelKontaktMapper;

import javax.inject.Inject;

/**
 * The settings screen shows the same user model as the contact screen, so it maps the same way.
 */
public class UserModelPostavkeMapper extends UserModelKontaktMapper {

    @Inject
    public UserModelPostavkeMapper() {
    }
}
