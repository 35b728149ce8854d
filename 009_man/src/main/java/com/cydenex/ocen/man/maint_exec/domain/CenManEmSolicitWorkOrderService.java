/*
 * Moves each work order listed in the request to the solicited status inside one transaction and
 * reports which ones changed. For every entry it reads the stored order, edits a copy so
 * CenManEmWorkOrderHelper.changeStatusOT gets both the original and the edited version, clears the
 * planned and actual timestamps, drops the reason when the order was waiting, sets the request's
 * optimistic-lock value and marks it for printing. Orders that do not exist, or that raise a
 * business rule error while other orders share the request, are listed as not generated. One
 * commit follows the loop, and finally rolls back and returns the connection to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtStateSolicitResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtStateSolicitRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtStateSolicitResult;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmSolicitWorkOrderService extends CenManTraceService
{
    
    /**
     * Pool profile for the connection; freeConnection repeats the same name as a literal, so both
     * must change together.
     */
    private static final String DB_PROFILE = "dbcenman";
    
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,
                                                                     SQLException,
                                                                     InvalidRequest,
                                                                     InvalidResult,
                                                                     GcgcCorruptedRegisterException,
                                                                     MissingMandatoryFieldException,
                                                                     InvalidValueFormatException,
                                                                     GcqsQuerySystemException,
                                                                     DeviceException
    {
        Connection conn = null;
        ICenManEmOtStateSolicitRequest updateRequest = null;
        ICenManEmOtStateSolicitResult result = new CenManEmOtStateSolicitResultDOMImpl();
        ICenManEmOtStateSolicitResult.Total rTotal = null;
        ICenManEmOtStateSolicitResult.Total.OtData rOtData = null;
        ICenManEmOtStateSolicitResult.Total.NoGeneradas rNoGeneradas = null;
        
        // The cast expects an ICenManEmOtStateSolicitRequest; any other request type fails with
        // ClassCastException before any database work.
        updateRequest = (ICenManEmOtStateSolicitRequest) request;

        //Comprobamos los obligatorios del request
        updateRequest.validateMandatoryFields();

        ResourceBundle resourceBundle = null;
        // The bundle follows the request's language and country, and its only use here is being
        // passed to changeStatusOT.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                                  new Locale(request.getLanguage().getLanguageCode(),
                                                             request.getCountry().getCountryCode()));
        
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
        Long loIdOt = null;
        String strCodEstado = null;
        Long loOptimistLock = null;
        boolean bo_generada = false;
        boolean bo_no_generada = false;

        ICenManEmOtStateSolicitRequest.OtGlobal otGlobal = null;
        ICenManEmOtStateSolicitRequest.OtGlobal.OtData otData = null;
        
        //Obtener una conexion a la base de datos
        conn = Pool.getInstance().getConnection(CenManEmSolicitWorkOrderService.DB_PROFILE, this.getClass().getName());     

        try
        {
            // Auto-commit is off so all orders in the request are written together by the single
            // commit after the loop.
            conn.setAutoCommit(false);

            otGlobal = updateRequest.getOtGlobal();

            int nElementSize = otGlobal.getOtDataCount();
            // rTotal collects both lists; with zero entries the loop never runs and the result is
            // returned without a Total set.
            rTotal = new ICenManEmOtStateSolicitResult.Total();
            rOtData = new ICenManEmOtStateSolicitResult.Total.OtData();
            rNoGeneradas = new ICenManEmOtStateSolicitResult.Total.NoGeneradas();
                                                          
            for (int nCount = 0; nCount < nElementSize; nCount++)
            {
                // The flags are reset on each iteration so the outcome of one order does not carry
                // over to the next.
                bo_generada = true;
                bo_no_generada = false;

                otData = otGlobal.getOtData(nCount);
                
                loIdOt = otData.getIdOt();
                loOptimistLock = otData.getOptimistLock();                    
                
                //Obtener los datos del objeto de a persistencia
                pCenmanEmOrdenTrabajoOriginal = CenmanEmOrdenTrabajo.read(conn, loIdOt);

                // A missing order is not an error; it is only reported under NoGeneradas.
                if (null == pCenmanEmOrdenTrabajoOriginal)
                {
                    bo_generada = false;
                    bo_no_generada = true;
                }
                
                if (bo_generada)
                {
                    try
                    {
                        //Obtenemos otro objeto para poder saber si el objeto que se actualiza es distinto al original
                        pCenmanEmOrdenTrabajo = pCenmanEmOrdenTrabajoOriginal.copy();

                        pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                        pCenmanEmOrdenTrabajo.setUpdateUser("" + request.getUser().getId());
                        pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
                        
                        //Fijar estado de la orden de trabajo
                        pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoSolic());
                                                           
                        // All four timestamps, planned and actual, start and end, are cleared,
                        // each only when it is set.
                        if (!pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs())
                        {
                            pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
                        }
                        
                        //Fecha prevista final tipo timestamp
                        if (!pCenmanEmOrdenTrabajo.isNullFecPrevFinalTs())
                        {
                            pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
                        }
                            
                        if (!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs())
                        {
                            pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
                        }

                        if (!pCenmanEmOrdenTrabajo.isNullFecRealFinalTs())
                        {
                            pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
                        }
                        
                        //Si la OT estaba en espera se elimina el motivo
                        if (pCenmanEmOrdenTrabajoOriginal.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
                        {
                            // The reason is cleared only when the stored order, not the copy, is
                            // in the waiting status.
                            pCenmanEmOrdenTrabajo.setNullCodMotivo();
                        }
                      
                        // The lock value is taken from the request entry rather than from the
                        // stored row; a null value sets the lock to null.
                        if (null == loOptimistLock)
                        {
                            pCenmanEmOrdenTrabajo.setNullOptimistLock();
                        }
                        else
                        {
                            pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);
                        }

                        //Indicar que es necesario imprimir la OT.
                        pCenmanEmOrdenTrabajo.setFlgTipoImpresion(true);
                       
                        //Se cambia el estado de la OT
                        CenManEmWorkOrderHelper.changeStatusOT(pCenmanEmOrdenTrabajoOriginal, pCenmanEmOrdenTrabajo, conn, updateRequest, resourceBundle);
                        
                        // The id is added to the generated list only after changeStatusOT returns
                        // without an exception.
                        rOtData = new ICenManEmOtStateSolicitResult.Total.OtData();
                        rOtData.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdOt()));
                        rTotal.addOtData(rOtData);
                    }
                    catch (BusinessRuleException e)
                    {
                        //Si el request estaba utilizado por varias No se genera la order de Trabajo
                        if (nElementSize != 1)
                        {
                            // With two or more entries, a business rule error only moves this
                            // order to NoGeneradas and the loop goes on: three orders where the
                            // second fails give OtData for the first and third and NoGeneradas for
                            // the second. With exactly one entry the error is thrown and finally
                            // rolls back.
                            bo_generada = false;
                            bo_no_generada = true;
                        }
                        else
                        {
                            //Si el request estaba utilizado por una, el error sera lanzado. 
                            throw e;
                        }
                    }
                }
                 
                if (bo_no_generada)
                {
                    rNoGeneradas = new ICenManEmOtStateSolicitResult.Total.NoGeneradas();
                    rNoGeneradas.setIdOt(new Long(loIdOt.longValue()));
                    rTotal.addNoGeneradas(rNoGeneradas);
                }

                //Rellenamos el resultado
                result.setTotal(rTotal);                
            }

            // One commit covers every order changed in the loop; an exception before it leaves the
            // pending work to the rollback in finally.
            conn.commit();

            return result;

        } 
        catch (SQLException sqle) 
        {
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } 
        finally
        {    
            // This rollback runs on every exit; after the commit it has nothing left to undo, and
            // on errors it discards pending changes before the connection returns to the pool.
            conn.rollback();            
            Pool.getInstance().freeConnection("dbcenman", this.getClass().getName(), conn);                        
        }
    }    
}
