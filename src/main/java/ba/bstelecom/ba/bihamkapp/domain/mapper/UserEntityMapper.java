/*
 * Maps a domain User back into a UserEntity, the reverse of UserMapper. It passes the same
 * fourteen values (name, birth date, contact and address details, then the membership flag,
 * number, type id, type name, expiration and linked membership) in the same order.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.UserEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.User;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class UserEntityMapper extends Mapper<User, UserEntity> {
    @Inject
    public UserEntityMapper() {
        super();
    }

    @Override
    public UserEntity map(User input) {
        // A null User yields a null entity, not an empty one, so a missing user stays missing
        // downstream.
        UserEntity entity = null;
        if (input != null) {
            entity = new UserEntity(input.getFirstName(),
                    input.getLastName(),
                    input.getDateOfBirth(),
                    input.getEmail(),
                    input.getPhone(),
                    input.getAddress(),
                    input.getCity(),
                    input.getPostalCode(),
                    input.isMember(),
                    input.getMemberNo(),
                    input.getMembershipTypeId(),
                    input.getMembershipType(),
                    input.getMembershipExpiration(),
                    input.getLinkedMembership());
        }
        return entity;
    }
}
