/*
 * Starts or polls a background template-load job, tracked by a thread-session record of type
 * BDI_PLANT_ONL. A request without a key session inserts a record under a key made from the
 * current time. It then hands the key, the ExecuteObject and the header to
 * CenBdiPlantillaCargaOnlineThread.generate and answers with estado 0. A request with a key
 * reports that record's status and message. The record is deleted once its status is 1 or -1, and
 * the answer is estado 1 when no record exists.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlantillaCargaOnlineServiceRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlantillaCargaOnlineServiceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPlantillaCargaOnlineServiceResult;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.Timestamp;

public class CenBdiPlantillaCargaOnlineService extends CenBdiStandardService
{
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final int ERROR_BUSSINES_CODE = -100;

    /**
     * Passed as the type on every insert, existence check, lookup and delete in checkRun.
     */
    private static final String STR_TYPE = "BDI_PLANT_ONL";

    /**
     * Returns whatever executeBusiness stored, so it only has meaning after that call.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        return (Result) object.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiPlantillaCargaOnlineServiceResult result = null;
        // Stays null; checkRun overwrites its own parameter from object.getRequest(), so this
        // value is never read.
        CenBdiPlantillaCargaOnlineServiceRequestDOMImpl rq = null;
        try
        {
            result = new CenBdiPlantillaCargaOnlineServiceResultDOMImpl();
            checkRun(rq, result, object);
            object.setBusinessObject(result);
        }
        catch (InvalidResult e)
        {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _INVALID_XML_FORMAT;
            String message = object.getBundleValue(key);
            // Both catch blocks log, call object.rollback() and then rethrow with code -100; here
            // the bundle message is used without formatting.
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidRequest e)
        {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _INVALID_XML_FORMAT;
            String message = object.getBundleValue(key);
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Chooses between polling and launching only by whether the request carries a non-empty
     * idKeySession.
     */
    private void checkRun(CenBdiPlantillaCargaOnlineServiceRequestDOMImpl rq, ICenBdiPlantillaCargaOnlineServiceResult result, ExecuteObject object)
            throws InvalidRequest, InvalidResult, CenBusinessRuleException
    {
        //Variables
        String strKeySession = null;
        // Built once from the ExecuteObject and passed to every thread-session helper call.
        CenRqHeaderData header = null;

        //INPUT
        rq = (CenBdiPlantillaCargaOnlineServiceRequestDOMImpl) (CenBdiPlantillaCargaOnlineServiceRequestDOMImpl) object.getRequest();
        header = new CenRqHeaderData(object);

        //se comprueba si el hilo se ha lanzado
        if (rq.getData().getIdKeySession() != null && !rq.getData().getIdKeySession().equals(""))
        {
            strKeySession = rq.getData().getIdKeySession();

            Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Check Thread ThreadTemplateLoadOnline");

            //Comprobación de la existencia del hilo entre la session y la key
            if (CenBdtThreadSessionHelper.getExistThread(header, strKeySession, STR_TYPE))
            {
                CenbdtThreadSession pThreadSession = null;

                //Obtención del hilo en curso
                pThreadSession = CenBdtThreadSessionHelper.getThread(header, strKeySession, STR_TYPE);

                // getThread may return null even after the existence check; then only the key
                // session assigned at the end is set, with no estado.
                if (pThreadSession != null)
                {
                    //Asignación de datos de salida

                    //keysession
                    result.setKeySession(strKeySession);

                    //estado
                    Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Status Thread ThreadTemplateLoadOnline: " + pThreadSession.getStatus());
                    result.setEstado(pThreadSession.getStatus());

                    //resultadoHilo
                    result.setResultadoHilo(pThreadSession.getMensaje());

                    //en caso de haber finalizado borrar el registro
                    if (new Long(pThreadSession.getStatus()) != null && (pThreadSession.getStatus() == 1 || pThreadSession.getStatus() == -1))
                    {
                        // The record's values are copied to the result before it is deleted, so a
                        // later poll with the same key falls into the not-found branch and gets
                        // estado 1.
                        CenBdtThreadSessionHelper.deleteThread(header, strKeySession, STR_TYPE);
                        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Finish Thread ThreadTemplateLoadOnline");
                    }
                }
            }
            else
            {
                //Asignación de datos de salida
                result.setKeySession(strKeySession);
                // A missing record reads as estado 1, the same value a finished job reports, so a
                // key whose record was already deleted appears done.
                result.setEstado(new Long(1));
            }
        }
        else
        {
            //Lanzamiento del hilo
            Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread ThreadTemplateLoadOnline lanzado");

            //Generación del key session
            strKeySession = CenBdiDateFunctionsHelper.convertDateToString(new Date(new java.util.Date().getTime()), "yyyyMMdd_HHmmssSSS");

            //Escritura en la BBDD de la referencia al hilo
            CenBdtThreadSessionHelper.insertThread(header, strKeySession, STR_TYPE);

            //Lanzamiento del hilo
            CenBdiPlantillaCargaOnlineThread thread = null;
            // Failures from generate are only logged. The inserted record remains, and the caller
            // still receives the new key with estado 0.
            try
            {
                thread = new CenBdiPlantillaCargaOnlineThread();
                thread.generate(strKeySession, object, header);

            }
            catch (Exception ex)
            {
                Log.getInstance().error(Exception_helper.getStackTrace(ex));
            }

            //Asignación de datos de salida
            result.setKeySession(strKeySession);
            // The key is the launch time formatted to milliseconds; the caller must send it back
            // as idKeySession to poll this job.
            result.setEstado(new Long(0));
        }

        // Repeated here so that every path, including a null result from getThread, returns the
        // key session.
        result.setKeySession(strKeySession);

    }
}
