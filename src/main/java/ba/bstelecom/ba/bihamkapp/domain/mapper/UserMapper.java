/*
 * Builds a domain User from a UserEntity by handing the User constructor the entity's fourteen
 * values. It uses the same order as UserEntityMapper, so the two mappers mirror each other field
 * for field.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.UserEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.User;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class UserMapper extends Mapper<UserEntity, User> {
    @Inject
    public UserMapper() {
        super();
    }

    @Override
    public User map(UserEntity input) {
        // Null input yields a null User rather than an exception, so callers must check the
        // result.
        User user = null;
        if (input != null) {
            // The constructor arguments are positional; reordering them here without changing User
            // would silently swap fields of the same type.
            user = new User(input.getFirstName(),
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
        return user;
    }
}
