/*
 * Converts a domain User into the UserModel read by the contact screens, copying its six values in
 * constructor order; a null User gives null instead of throwing.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.User;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;

import javax.inject.Inject;

public class UserModelKontaktMapper extends Mapper<User, UserModel> {

    @Inject
    public UserModelKontaktMapper() {
    }

    @Override
    public UserModel map(User in) {
        return in != null ? new UserModel(in.getFirstName(), in.getLastName(), in.getMemberNo(), in.getEmail(), in.getPhone(), in.isMember()) : null;
    }
}
