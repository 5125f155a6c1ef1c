/*
 * Converts a CRM token from the remote model into the stored entity, parsing the expiration string
 * as an ISO instant in UTC.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.CRMTokenEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class CRMTokenEntityMapper extends Mapper<CRMToken, CRMTokenEntity> {

    private ISOInstantDateMapper isoInstantDateMapper;

    @Inject
    public CRMTokenEntityMapper(ISOInstantDateMapper isoInstantDateMapper) {
        this.isoInstantDateMapper = isoInstantDateMapper;
    }

    @Override
    public CRMTokenEntity map(CRMToken crmToken) {
        // A null input maps to null instead of throwing.
        if (crmToken == null) return null;

        // An empty or blank expiration becomes a null expiration, and a malformed one throws from
        // Instant.parse.
        return new CRMTokenEntity(
                crmToken.getToken(),
                isoInstantDateMapper.getOffsetDateTime(crmToken.getExpiration())
        );
    }
}
