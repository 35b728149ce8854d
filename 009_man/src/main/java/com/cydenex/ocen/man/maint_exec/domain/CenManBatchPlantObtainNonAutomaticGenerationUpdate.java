/*
 * Runs one maintenance batch step inside a single database transaction on a pooled connection. It
 * picks a named query, filtered by time zone and node level when a zone id is given, and runs it
 * on the batch session's connection. It then asks CenManEmPlantRoundHelper to load action ids for
 * the current reference date, and sets that date as the treated date on each generation request in
 * its id list. Work is committed at the end; on failure it is rolled back, and the connection is
 * always returned to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPeticionesGen;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch step for templates with non-automatic generation. It lists them through a named query,
 * runs CenManEmPlantRoundHelper and stamps the processed generation requests with the reference date,
 * all in a single transaction.
 */
public class CenManBatchPlantObtainNonAutomaticGenerationUpdate {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * A null loIdZonaHoraria selects the unfiltered query; any other value restricts the listing
     * to that zone.
     */
    public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, GcgcCorruptedRegisterException, BusinessRuleException {

        Vector vecCursorAM = new Vector();
        java.sql.Date dateFecReferencia = null;
        GcqsQuerySystem querySystem = null;
        CenmanEmPeticionesGen pCenmanEmPeticionesGen = null;


        // Inicializamos el objeto SessionObject que nos vale para obtener el usuario que realizo la llamada al BATCH.
        CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
        //Incorporamos una nueva conexión
        object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainNonAutomaticGenerationUpdate().getClass().getName()));

        try {
            // Se fuerza el automatic commit al false para asegurar que se desactiva.
            object.getConnection().setAutoCommit(false);
            // Taken once so the helper call and every stamped request share the same reference
            // date.
            dateFecReferencia = new java.sql.Date(new java.util.Date().getTime());

            String strMethodName = "";
            Vector vecArgumentsForQuery1 = new Vector();
            Vector vecArgumentsValues = new Vector();
            Vector vecResults = new Vector();
            Vector vecIdPeticiones = new Vector();

            if (loIdZonaHoraria == null) {

                strMethodName = "CENMAN_EM_BATCH_PlantListNonAutomaticGeneration";

            } else {

                strMethodName = "CENMAN_EM_BATCH_PlantListNonAutomaticGeneration_By_Node";

                // Arguments are passed in this order: zone id first, then the element level count,
                // both as strings.
                vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));

                vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
            }

            // The query expects an outer vector that wraps the inner vector of values; in the null
            // case that inner vector is empty.
            vecArgumentsValues.addElement(vecArgumentsForQuery1);

            // The query runs with the batch session's user, profile, language and country.
            querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,
                    object.getSession().getUser().getId(),
                    object.getSession().getUser().getName(),
                    object.getSession().getProfile().getId(),
                    object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
            // Reuses the batch connection so the query runs inside the same transaction, with
            // autocommit off.
            querySystem.setConnection(object.getConnection());

            querySystem.execute();
            vecResults = querySystem.getResults();

            CenManEmPlantRoundHelper cenManEmAcOtHelper = new CenManEmPlantRoundHelper();
            Vector vecAm = new Vector();

            // The helper receives an empty lock array and empty vectors, which it may fill.
            long[][] loidAccionesOpLock = new long[0][0];
            Vector vecAmNoGeneradas = new Vector();

            cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object, CenManShared.getManProcessBatch(),
                    loidAccionesOpLock, vecAmNoGeneradas);

            // Each request is read, given the treated date and updated on the same connection, so
            // nothing persists until the commit.
            for (int intCount = 0, petitSize = vecIdPeticiones.size(); intCount < petitSize; intCount++) {

                Long loIdPeticionTratar = (Long) vecIdPeticiones.elementAt(intCount);

                pCenmanEmPeticionesGen = CenmanEmPeticionesGen.read(object.getConnection(), loIdPeticionTratar.longValue());

                pCenmanEmPeticionesGen.setFecTratadaExtended(dateFecReferencia);
                
                pCenmanEmPeticionesGen.update(object.getConnection());
            }

            // Commits everything at once; a failure before this leaves nothing persisted.
            object.getConnection().commit();

        } catch (SQLException sqle) {
            // Logs, rolls back and rethrows the original exception so the caller sees the failure.
            Log.getInstance().error(sqle.toString());
            object.getConnection().rollback();
            throw sqle;

        } catch (GcqsQuerySystemException gcqse) {
            Log.getInstance().error(gcqse.toString());
            object.getConnection().rollback();
            throw gcqse;

        } finally {

            if (querySystem != null) {
                querySystem.closeStatements();
            }
            // Runs on every exit: after a successful commit nothing is pending, and otherwise any
            // uncommitted work is discarded, including after business rule exceptions not caught
            // above.
            object.getConnection().rollback();
            // Releases the connection under the same profile and class-name key used to obtain it.
            Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainNonAutomaticGenerationUpdate().getClass().getName(), object.getConnection());
        }
    }
}
