/*
 * Runs one batch step for a reference date: it finds the maintenance actions listed by the named
 * query CENMAN_EM_BATCH_AmListGenContador and passes them to CenManEmAcOtHelper.
 * executeMaintenanceBusiness borrows a pooled connection and runs that query through
 * GcqsQuerySystem, with the date as its only argument. It reads each returned action by id,
 * collecting both the objects and their ids. The objects go to the helper, and the ids go back in
 * the result; when nothing matched, the result holds Integer.MAX_VALUE alone. The connection runs
 * without auto-commit, and the finally block rolls it back and then returns it to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPrOtRrhhPropio;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * System = "CeNMan"
 * SubSystem = "Mantenimiento Ejecucion"
 * Service Description
 * EM_BATCH - Proc Batch Gen AM mediante Cont.
 * En este componente se generan de manera masiva las acciones de mantenimiento y las ordenes de
 * trabajo por cambio de valor de un registro de tipo contador.
 */
public class CenmanBatchObtainCounterAMService extends CenManTraceService {
    /**
     * Pool profile used both to borrow and to free the connection, so both calls name the same
     * profile and owner class.
     */
    private static final String DB_PROFILE = "dbcenman";

    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
    CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
    CenmanEmOtDocInt pCenmanEmOtDocInt = null;
    CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null;
    CenmanEmOtDocExt pCenmanEmOtDocExt = null;
    CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null;
    CenmanEmOtHerramientas pCenmanEmOtHerramientas = null;
    CenmanEmPrOtRrhhPropio pCenmanEmPrOtRrhhPropio = null;
    CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null;
    CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
    CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null;
    CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;
    CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
    CenmanEmAcMtoRrhhAdmin  pCenmanEmAcMtoRrhhAdmin  = null;
    CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado = null;
    CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null;
    CenmanEmOtPrOtros pCenmanEmOtPrOtros = null;
    CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null;
    CenmanEmOtElementos pCenmanEmOtElementos = null;
    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContad = null;
    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
    CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;

    /**
     * Loads the maintenance actions generated by counter for the reference date.
     *
     @param request A valid Request object.
     @return A valid Result object.
     @exception BusinessRuleException
     @exception SQLException
     @exception InvalidRequest
     @exception InvalidResult
     @exception GcgcCorruptedRegisterException
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
            throws BusinessRuleException
            , SQLException
            , InvalidRequest
            , InvalidResult
            , GcgcCorruptedRegisterException
            , MissingMandatoryFieldException
            , InvalidValueFormatException
            , DeviceException
            , GcqsQuerySystemException {
        Connection conn = null;
        ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms rCenManEmObtainIdsAms = null;
        ICenManEmObtainIdsAmsRequest fechaRequest = null;
        // The result is built before any query so ids can be added while rows are read; it is
        // returned only from inside the try block.
        CenManEmObtainIdsAmsResultDOMImpl result = new CenManEmObtainIdsAmsResultDOMImpl();
        Vector vec_idsAmsEncontradas = new Vector();
        Date dateFecReferencia = null;

        fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
        // Validation runs before a connection is taken, so a request with missing fields fails
        // without touching the pool.
        fechaRequest.validateMandatoryFields();
        //obtain the requested data objects.
        ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
        CenManServlet cenManServlet = null;
        cenManServlet = new CenManServlet();
        //The connection is obtained
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        ResourceBundle resourceBundle = null;
        // Messages for the helper come from this bundle in the request's language and country; if
        // the base name is not on the classpath, getBundle throws MissingResourceException.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        // variables for generation
        GcqsQuerySystem querySystem  = null;
        try {
            // With auto-commit off, every statement issued here joins one transaction, which the
            // finally block rolls back.
            conn.setAutoCommit(false);
            cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
            // Converted to java.sql.Date so that its string form, used as the query argument, is
            // the date in yyyy-mm-dd form without a time of day.
            dateFecReferencia = new java.sql.Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());
            CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
            Vector hijos = new Vector();
            String strMethodName = "CENMAN_EM_BATCH_AmListGenContador";
            String strUserName = request.getUser().getName();
            String strLanguage = request.getLanguage().getLanguageCode();
            String strCountry = request.getCountry().getCountryCode();
            long loUserId = request.getUser().getId();
            long loProfileId = request.getProfile().getId();
            java.util.Vector vec_ArgumentsForQuery1 = new java.util.Vector();
            java.util.Vector vec_ArgumentsValues = new java.util.Vector();
            java.util.Vector vec_Results = new java.util.Vector();
            vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
            // The query system takes one inner vector of arguments per query; here there is one
            // query, whose only argument is the date string.
            vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
            // The query name travels with the request's user, profile, language and country, and
            // the connection is set before execute so the query runs inside this transaction.
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            // Each element pairs a query name with an open ResultSet; the sets stay open until
            // closeStatements runs in the finally block.
            vec_Results =  querySystem.getResults();
            rCenManEmObtainIdsAms = new ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms();
            CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
            Vector vecAm = new Vector();
            CenmanEmAccionMantenimiento pAm = null;
            long loIdAM = 0;
            long loOptimist = 0;
            boolean booThereAreAM = false;
            for (int i =0; i<vec_Results.size();i++) {
                Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                String strQueryName = (String)vec_Aux.elementAt(0);
                ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
                // Every row of every returned set counts as one action, so an id that appears on
                // two rows is read and reported twice.
                while(rs.next()) {
                    booThereAreAM = true;
                    // The query must return columns named ID_ACCION_MTO and OPTIMIST_LOCK, or
                    // getLong throws SQLException, which goes to the rollback handler below.
                    loIdAM = rs.getLong("ID_ACCION_MTO");
                    loOptimist = rs.getLong("OPTIMIST_LOCK");
                    pAm = new CenmanEmAccionMantenimiento();
                    // The full action is reread by id on the same connection, so it reflects this
                    // transaction's view of the record.
                    pAm = CenmanEmAccionMantenimiento.read(conn, loIdAM);
                    vecAm.addElement(pAm);
                    // Ids are recorded as they are read, before the helper runs, so the result
                    // lists every action the query found whatever the helper does with it.
                    rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(loIdAM));
                }
            }
            long[][] lo_idAccionesOpLock = new long [0][0];
            Vector vec_amNoGeneradas1 = new Vector();
            // The helper receives all loaded actions, for example a vector of three for three
            // rows, together with the reference date, connection, request, bundle and the batch
            // marker from CenManShared, plus an empty lock table, a fresh vector and a null last
            // argument.
            cenManEmAcOtHelper.cargaIdAcciones(vecAm,dateFecReferencia,conn,request,resourceBundle,CenManShared.getManProcessBatch(),lo_idAccionesOpLock,vec_amNoGeneradas1,(Object[][])null);
            // no maintenance action found: a sentinel id is returned
            if (!booThereAreAM) {
                // With no rows, the id list holds only this value, 2147483647 widened to Long, so
                // callers never receive an empty list.
                rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(Integer.MAX_VALUE));
            }
            result.setCenManEmObtainIdsAms(rCenManEmObtainIdsAms);
            return result;
        } catch (java.sql.SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            // Partial work is undone before the exception is rethrown; the finally block then
            // rolls back once more and frees the connection.
            conn.rollback();
            throw sqle;
        } catch (GcqsQuerySystemException gcqse) {
            Log.getInstance().error(gcqse.toString());
            conn.rollback();
            throw gcqse;
        } finally {
            // Null when the failure happened before the query system was built.
            if (querySystem != null) {
                querySystem.closeStatements();
            }
            // This also runs on success, so anything still uncommitted on this connection is
            // discarded before the connection goes back to the pool.
            conn.rollback();
            // Freed under the same profile and class name that were used to obtain it.
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
    }
}
