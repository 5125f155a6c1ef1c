/*
 * Turns the member credentials held on the device into the remote request model, formatting the
 * birth date as an ISO local date string.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.UserAuthEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class MemberAuthDetailsMapper extends Mapper<UserAuthEntity, MemberAuthDetails> {

    private ISOLocalDateMapper isoLocalDateMapper;

    @Inject
    public MemberAuthDetailsMapper(ISOLocalDateMapper isoLocalDateMapper) {
        this.isoLocalDateMapper = isoLocalDateMapper;
    }

    @Override
    public MemberAuthDetails map(UserAuthEntity userAuthEntity) {
        // A null input gives a null result.
        if(userAuthEntity == null) return null;

        // A null birth date is sent as an empty string. The member number passes through
        // unchanged, even when it is empty.
        return new MemberAuthDetails(
                userAuthEntity.getMemberNo(),
                isoLocalDateMapper.getLocalDate(userAuthEntity.getDateOfBirth())
        );
    }
}
