/*
 * Keeps the measure-type rows (CenbdtSypPerfilTipoMed) linked to a profile in step with a
 * profile-management request, using the ExecuteObject's connection for every read and write.
 * manageEntities takes the request's MeasureTypes block: it first deletes each listed entity, then
 * inserts each new one or re-stamps it if it already exists. deleteRelatedEntities removes all
 * rows of a profile through CenBdiMethodShared, and duplicateRelatedEntities copies a profile's
 * rows to another profile id. Each row written is stamped with the requesting user's id and the
 * current time. No state is held.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementPerfilRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilTipoMed;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.IncompleteRequestException;
import isf.servlets.InvalidRequest;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenBdiSypProfileEntitiesHelper {
    /**
     * Constructor.
     */
    public CenBdiSypProfileEntitiesHelper() {
        super();
    }


    /**
     * Applies the entity changes of the request to the given profile.
     *
     * @param pExecuteObject The parent ExecuteObject.
     * @param pRqEntities The entities specification in the request XML.
     * @param pIdenPerfil The profile identifier to use on the entities.
     */
    public static void manageEntities(final ExecuteObject pExecuteObject, final ICenBdiSyPManagementPerfilRequest.Perfil.Entities pRqEntities, final long pIdenPerfil) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        // A request without an entities block leaves the profile's measure types untouched.
        if (pRqEntities == null) {
            return;
        }
        // An IncompleteRequestException raised while reading or applying the measure types ends
        // processing silently. Rows already written before it are not undone here.
        try {
            manageMeasureTypes(pExecuteObject, pRqEntities.getMeasureTypes(), pIdenPerfil);
        } catch (IncompleteRequestException e) {
            // Nothing to do here ...
        }
        return;
    }


    /**
     * Deletes the entities related to the given profile.
     *
     * @param pExecuteObject The ExecuteObject of the session that started
     * this request.
     * @param pIdenPerfil The profile identifier.
     */
    public static void deleteRelatedEntities(final ExecuteObject pExecuteObject, final long pIdenPerfil) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

        // The persistence class is named as a string so the shared routine can resolve it; the
        // condition is plain SQL built from the long id, e.g. profile 15 gives "ID_PERFIL = 15".
        Vector vRelatedEntitiesPersitence = new Vector(1);
        vRelatedEntitiesPersitence.add("com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilTipoMed");

        CenBdiMethodShared.deleteRelatedObjects(pExecuteObject.getConnection(), vRelatedEntitiesPersitence, "ID_PERFIL = " + pIdenPerfil);

        return;
    }

    /**
     * Copies the entities related to one profile to another profile.
     *
     * @param pExecuteObject The parent ExecuteObject.
     * @param pIdenPerfilFrom The source profile identifier.
     * @param pIdenPerfilTo The target profile identifier.
     */
    public static void duplicateRelatedEntities(final ExecuteObject pExecuteObject, final long pIdenPerfilFrom, final long pIdenPerfilTo) throws CenBusinessRuleException, SQLException, InvalidRequest {
        // Profile Measure Types ---
        duplicateProfileMeasureType(pExecuteObject, pIdenPerfilFrom, pIdenPerfilTo);
        return;
    }


    private static void manageMeasureTypes(final ExecuteObject pExecuteObject, final ICenBdiSyPManagementPerfilRequest.Perfil.Entities.MeasureTypes pRqMeasureTypes, final long pIdenPerfil) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        ICenBdiSyPManagementPerfilRequest.Perfil.Entities.MeasureTypes.DeleteEntities rqDeleteEntities = null;
        ICenBdiSyPManagementPerfilRequest.Perfil.Entities.MeasureTypes.NewEntities rqNewEntities = null;
        if (pRqMeasureTypes == null) {
            return;
        }
        rqDeleteEntities = pRqMeasureTypes.getDeleteEntities();
        rqNewEntities = pRqMeasureTypes.getNewEntities();
        

        // Deletes run before inserts. For a code listed in both blocks, the delete removes the row
        // and the insert's read then finds nothing and inserts a fresh one, so the code ends up
        // present.
        if (rqDeleteEntities != null) {
            for (int i = 0; i < rqDeleteEntities.getEntityCount(); i++) {
                deleteProfileMeasureType(pExecuteObject, rqDeleteEntities.getEntity(i), pIdenPerfil);
            }
        }

        if (rqNewEntities != null) {
            for (int i = 0; i < rqNewEntities.getEntityCount(); i++) {
                insertProfileMeasureType(pExecuteObject, rqNewEntities.getEntity(i), pIdenPerfil);
            }
        }

        return;
    }

    private static void insertProfileMeasureType(final ExecuteObject pExecuteObject, final ICenBdiSyPManagementPerfilRequest.Perfil.Entities.MeasureTypes.NewEntities.Entity pRqEntity, final long pIdenPerfil) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {

        CenbdtSypPerfilTipoMed pCenbdtSypPerfilTipoMed = null;

        // Looking up by profile id and code first means a code that is already linked is only
        // re-stamped with the current user and time, never inserted twice.
        pCenbdtSypPerfilTipoMed = CenbdtSypPerfilTipoMed.read(pExecuteObject.getConnection(), pIdenPerfil, pRqEntity.getCodEntity().toString());
        if (pCenbdtSypPerfilTipoMed != null) {
            pCenbdtSypPerfilTipoMed.setCodUsuario(String.valueOf(pExecuteObject.getRequest().getUser().getId()));
            pCenbdtSypPerfilTipoMed.setFecHorActExtended(new Date(System.currentTimeMillis()));
            pCenbdtSypPerfilTipoMed.update(pExecuteObject.getConnection());
        } else {
            pCenbdtSypPerfilTipoMed = new CenbdtSypPerfilTipoMed();

            pCenbdtSypPerfilTipoMed.setIdPerfil(pIdenPerfil);
            pCenbdtSypPerfilTipoMed.setCodTipoMedida(pRqEntity.getCodEntity());
            pCenbdtSypPerfilTipoMed.setCodUsuario(String.valueOf(pExecuteObject.getRequest().getUser().getId()));
            pCenbdtSypPerfilTipoMed.setFecHorActExtended(new Date(System.currentTimeMillis()));
            pCenbdtSypPerfilTipoMed.insert(pExecuteObject.getConnection());
        }

        return;
    }

    /**
     * A code that is not linked to the profile is skipped without error.
     */
    private static void deleteProfileMeasureType(final ExecuteObject pExecuteObject, final ICenBdiSyPManagementPerfilRequest.Perfil.Entities.MeasureTypes.DeleteEntities.Entity pRqEntity, final long pIdenPerfil) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {

        CenbdtSypPerfilTipoMed pCenbdtSypPerfilTipoMed = null;

        pCenbdtSypPerfilTipoMed = CenbdtSypPerfilTipoMed.read(pExecuteObject.getConnection(), pIdenPerfil, pRqEntity.getCodEntity());
        if (pCenbdtSypPerfilTipoMed != null) {
            pCenbdtSypPerfilTipoMed.delete(pExecuteObject.getConnection());
        }

        return;
    }

    private static void duplicateProfileMeasureType(final ExecuteObject pExecuteObject, final long pIdenPerfilFrom, final long pIdenPerfilTo) throws CenBusinessRuleException, SQLException, InvalidRequest {

        List lstCenbdtSypPerfilTipoMed = null;
        CenbdtSypPerfilTipoMed pPerfilTipoMedFrom = null;
        CenbdtSypPerfilTipoMed pPerfilTipoMedTo = null;

        // Every row of the source profile is copied, with no ordering. Only the measure-type code
        // is carried over; the user and timestamp are those of the current request, not of the
        // source row. Unlike insertProfileMeasureType, no read is done first, so rows already
        // present on the target are not checked.
        lstCenbdtSypPerfilTipoMed = CenbdtSypPerfilTipoMed.search(pExecuteObject.getConnection(), "ID_PERFIL = " + pIdenPerfilFrom, null);
        for (int i = 0; i < lstCenbdtSypPerfilTipoMed.size(); i++) {
            pPerfilTipoMedFrom = (CenbdtSypPerfilTipoMed)lstCenbdtSypPerfilTipoMed.get(i);
            
            pPerfilTipoMedTo = new CenbdtSypPerfilTipoMed();
            pPerfilTipoMedTo.setIdPerfil(pIdenPerfilTo);
            pPerfilTipoMedTo.setCodTipoMedida(pPerfilTipoMedFrom.getCodTipoMedida());
            pPerfilTipoMedTo.setCodUsuario(String.valueOf(pExecuteObject.getRequest().getUser().getId()));
            pPerfilTipoMedTo.setFecHorActExtended(new Date(System.currentTimeMillis()));
            pPerfilTipoMedTo.insert(pExecuteObject.getConnection());
        }

        return;
    }
}
