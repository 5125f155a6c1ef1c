/*
 * Turns CRM member auth details into a UserAuthEntity holding the member number and a birth date
 * converted by the injected ISOLocalDateMapper; null input gives null.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.UserAuthEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class UserAuthEntityMapper extends Mapper<MemberAuthDetails, UserAuthEntity> {
    private ISOLocalDateMapper isoLocalDateMapper;

    @Inject
    public UserAuthEntityMapper(ISOLocalDateMapper isoLocalDateMapper) {
        this.isoLocalDateMapper = isoLocalDateMapper;
    }

    @Override
    public UserAuthEntity map(MemberAuthDetails value) {
        UserAuthEntity userAuthEntity = null;
        // Only the input itself is null-checked here; how a missing or malformed birth date comes
        // out depends on ISOLocalDateMapper.getLocalDate.
        if (value != null)
            userAuthEntity = new UserAuthEntity(value.getMemberNo(), isoLocalDateMapper.getLocalDate(value.getDateOfBirth()));
        return userAuthEntity;
    }
}
