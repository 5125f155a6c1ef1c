/*
 * Builds a UserEntity from CRM member details by unwrapping the nested Member and copying its
 * contact and membership fields. Birth date and membership expiration both go through the injected
 * ISOLocalDateMapper. A null details object or a null member inside it gives null.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.UserEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.Member;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberDetails;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class UserEntityMapper extends Mapper<MemberDetails, UserEntity> {
    private ISOLocalDateMapper isoLocalDateMapper;

    @Inject
    public UserEntityMapper(ISOLocalDateMapper isoLocalDateMapper) {
        this.isoLocalDateMapper = isoLocalDateMapper;
    }

    @Override
    public UserEntity map(MemberDetails value) {
        UserEntity userEntity = null;
        if (value != null) {
            Member member = value.getMember();
            // A details object without a member also yields null, so callers cannot tell the two
            // absent cases apart. The ninth constructor argument is always the literal true for
            // members mapped here.
            if (member != null)
                userEntity = new UserEntity(
                        member.getFirstName(),
                        member.getLastName(),
                        isoLocalDateMapper.getLocalDate(member.getDateOfBirth()),
                        member.getEmail(),
                        member.getMobile(),
                        member.getAddress(),
                        member.getCity(),
                        member.getPostalCode(),
                        true,
                        member.getMemberNo(),
                        member.getMembershipTypeId(),
                        member.getMembershipType(),
                        isoLocalDateMapper.getLocalDate(member.getMembershipExpiration()),
                        member.getLinkedMembership()
                        );
        }
        // Null whenever either guard above failed.
        return userEntity;
    }
}
