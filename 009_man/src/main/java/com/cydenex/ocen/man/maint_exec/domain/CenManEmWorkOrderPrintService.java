/*
 * Marks a batch of work orders as printed and records each print in a history table, all in one
 * database transaction. For every order in the request, it reads the order, stamps its audit
 * fields, and sets the first-print timestamp if none exists. It then inserts a history row typed
 * as original or copy and sets the order's print-type flag to copy before updating it. The result
 * lists each order's id with the time used for it, and changes are committed only after the whole
 * loop succeeds.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHcoImpresion;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPrintResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPrintRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPrintResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmWorkOrderPrintService extends CenManTraceService{

    private static final String DB_PROFILE = "dbcenman";

    @Override
    public Result executeMaintenanceBusiness(Request request)
                                    throws BusinessRuleException,
                                           DeviceException,
                                           SQLException,
                                           InvalidRequest,
                                           InvalidResult,
                                           GcgcCorruptedRegisterException,
                                           MissingMandatoryFieldException,
                                           InvalidValueFormatException{
        Connection conn = null;
        ICenManEmWorkOrderPrintResult.CenManEmWorkOrder rCenManEmWorkOrderPrint = null;
        ICenManEmWorkOrderPrintRequest insertRequest = null;
        CenManEmWorkOrderPrintResultDOMImpl result = new CenManEmWorkOrderPrintResultDOMImpl();
        result.setUser(request.getUser());
        // The cast assumes the caller always passes a print request, and mandatory fields are
        // checked before any connection is taken from the pool.
        insertRequest = (ICenManEmWorkOrderPrintRequest) request;
        /* Validamos campos obligatorios */
        insertRequest.validateMandatoryFields();

        ResourceBundle resourceBundle = null;
        // Recuperamos el paquete de internacionalizaci√≥n de la clase
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
            
        CenmanEmOrdenTrabajo pCenmanOrdenTrabajo = null;
        CenmanEmOtHcoImpresion pCenmanEmOtHcoImpresion =null;
        Long loIdOt = null;
        Timestamp daDateSys = null;
        ICenManEmWorkOrderPrintRequest.CenManEmWorkOrder cenmanWorkOrderPrint = null;

        // The connection is obtained before the try, so if getConnection throws, the finally block
        // that frees it does not run.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        try {
            // With auto-commit off, every order's insert and update share one transaction. If the
            // third of five ids is missing, the BusinessRuleException skips the commit, and the
            // finally rollback discards the first two orders' changes.
            conn.setAutoCommit(false);
            int nElementSize = insertRequest.getCenManEmWorkOrderCount();
            for (int nCount=0;nCount<nElementSize;nCount++) {
                cenmanWorkOrderPrint = insertRequest.getCenManEmWorkOrder(nCount);
                loIdOt = cenmanWorkOrderPrint.getIdOt();
                // A fresh timestamp is taken per order. It is returned in the result even when the
                // order already held an earlier print time.
                daDateSys = new java.sql.Timestamp(new java.util.Date().getTime());
                pCenmanOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
                if(null==pCenmanOrdenTrabajo)
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);
                pCenmanOrdenTrabajo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanOrdenTrabajo.setUpdateUser(""+request.getUser().getId());
                pCenmanOrdenTrabajo.setUpdateProgram(this.getClass().getName());
                // Only the first print sets the order's print timestamp; later prints leave it
                // unchanged.
                if(pCenmanOrdenTrabajo.isNullFecImpresionTs()){
                    pCenmanOrdenTrabajo.setFecImpresionTs(daDateSys);
                }
                pCenmanEmOtHcoImpresion = new CenmanEmOtHcoImpresion();
                // Grabamos los campos t√©cnicos del primer insert registro de historico:
                pCenmanEmOtHcoImpresion.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmOtHcoImpresion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmOtHcoImpresion.setUpdateUser(""+request.getUser().getId());
                pCenmanEmOtHcoImpresion.setUpdateProgram(this.getClass().getName());
                // creamos el historic
                pCenmanEmOtHcoImpresion.setIdOt(pCenmanOrdenTrabajo.getIdOt());
                pCenmanEmOtHcoImpresion.setFecImpresionExtended(new java.sql.Date(new java.util.Date().getTime()));
                // A print is original when the flag is null, or when it is true and the plant
                // check for the given node and parameter agrees. For example, flag true with the
                // check false gives copy, and flag false gives copy without calling the check.
                if((pCenmanOrdenTrabajo.getFlgTipoImpresion() && 
                        CenManEmWorkOrderPrintHelper.isOriginalAccordingPlant(cenmanWorkOrderPrint.getIdNodoConexion(), cenmanWorkOrderPrint.getCodParametro(), conn)) || 
                   pCenmanOrdenTrabajo.isNullFlgTipoImpresion()) {
                    pCenmanEmOtHcoImpresion.setTipoImp(CenManShared.getOriginalImpression());
                } else {
                    pCenmanEmOtHcoImpresion.setTipoImp(CenManShared.getCopyImpression());
                }
                
                pCenmanEmOtHcoImpresion.setUserId(request.getUser().getId());
                // newId assigns the history row's key, which the insert on the next line relies
                // on.
                pCenmanEmOtHcoImpresion.newId(conn);  
                pCenmanEmOtHcoImpresion.insert(conn);
                
                // ahora pasamos al update 
                pCenmanOrdenTrabajo.setFlgTipoImpresion(false); // copy
                pCenmanOrdenTrabajo.update(conn);   

                rCenManEmWorkOrderPrint = new ICenManEmWorkOrderPrintResult.CenManEmWorkOrder();
                rCenManEmWorkOrderPrint.setIdOt(loIdOt);
                rCenManEmWorkOrderPrint.setFecImpresion(daDateSys);
                result.addCenManEmWorkOrder(rCenManEmWorkOrderPrint);
            } //for
            // A single commit after the loop makes the batch all-or-nothing.
            conn.commit();
        } catch (SQLException sqle) {
            // SQL failures are logged, rolled back and rethrown so the caller sees the original
            // exception.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally {
            conn.rollback();
            // The connection goes back to the pool under the same profile and class name used to
            // obtain it.
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
        return result;
    }
}
