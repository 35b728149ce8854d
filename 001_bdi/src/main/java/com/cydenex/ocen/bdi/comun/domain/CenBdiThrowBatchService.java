/*
 * Queues a batch process by inserting a CenbdtCheckProcess row built from the request's DatosBatch
 * block and from the command, description, module and log of the chosen CenbdtBatchList entry.
 * executeBusinessImpl turns off autocommit, lets obtainResult build and insert the row, stores the
 * result and commits, and a finally block then calls rollback on every path. Each caught failure
 * is converted to a CenBusinessRuleException with code -100 and a bundle message chosen by
 * exception type. getResult only returns the stored object.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenbdiThrowBatchRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdiThrowBatchResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdiThrowBatchRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdiThrowBatchResult;
import com.cydenex.ocen.bdi.persistence.CenbdtBatchList;
import com.cydenex.ocen.bdi.persistence.CenbdtCheckProcess;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Servicio par encolado de procesos/batch.
 *
 */
public class CenBdiThrowBatchService extends CenBdiStandardService {

    /**
     * Bundle keys for the error messages; the invalid request key also serves InvalidResult.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

    /**
     * Ejecuta la logica del negocio.
     *
     * @param executeObject objeto de ejecucion
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject executeObject)
        throws CenBusinessRuleException {
        executeBusinessImpl(executeObject);
    }

    /**
     * Ejecucion de la logica del negocio (especifica).
     *
     * @param executeObject objeto de ejecucion
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject executeObject)
        throws CenBusinessRuleException {

        try {
        	ICenbdiThrowBatchResult result = new CenbdiThrowBatchResultDOMImpl();
            Connection connection                = null;

            // Autocommit is off so the insert in obtainResult only lasts through the explicit
            // commit below; if anything throws first, the rollback in finally discards it.
            connection = executeObject.getConnection();
            // ========================================================================
            // Se desactiva el autocommit de la conexion.
            // ========================================================================
            connection.setAutoCommit(false);

            // ========================================================================
            // Obtencion del resultado
            // ========================================================================
            result = obtainResult(executeObject, result);
            // ========================================================================
            // Se asigna en ExecuteObject el objeto de resultado para que el framework
            // cree el XML correspondiente.
            // ========================================================================
            executeObject.setBusinessObject(result);
            executeObject.commit();
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100,
                CEN_ERR_INVALID_REQ_XML_FORMAT,
                ((CenBdiResourceBundle) executeObject.getBundle())
                    .getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        } catch (InvalidResult e) {
            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100,
                CEN_ERR_INVALID_REQ_XML_FORMAT,
                ((CenBdiResourceBundle) executeObject.getBundle())
                    .getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        } catch (SQLException e) {
            Object[] errArg = new Object[] { e.toString() };

            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100,
                CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle) executeObject.getBundle())
                    .getString(CEN_ERR_OPERATING_DB, errArg));
        } catch (Exception e) {
            // Catches whatever the earlier handlers do not, including runtime errors from
            // obtainResult such as an unknown batch id or a non-numeric hour, and reports them as
            // ErrorWhileExecutingMethod.
            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100,
                CEN_ERR_EXECUTING_METHOD,
                ((CenBdiResourceBundle) executeObject.getBundle())
                    .getString(CEN_ERR_EXECUTING_METHOD));
        }finally {
        	// Runs on every path: on success it follows the commit, and on failure it undoes the
        	// uncommitted insert.
        	executeObject.rollback();
        }
    }

    /**
     * Obtencion del resultado.
     *
     * @param executeObject      objeto de ejecucion
     * @param result             objeto de resultado
     * @return objeto de resultado con los datos de salida
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidResult
     * @throws InvalidRequest
     */
    private ICenbdiThrowBatchResult obtainResult(ExecuteObject executeObject,
    											ICenbdiThrowBatchResult result)
        throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult {

    	CenbdtCheckProcess pCenbdtCheckProcess = new CenbdtCheckProcess();
    	Request request = null;
    	ICenbdiThrowBatchRequest req = null;
    	ICenbdiThrowBatchRequest.DatosBatch datos = null;
    	ArrayList batchInf = null;

    	request = executeObject.getRequest();

        req = (CenbdiThrowBatchRequestDOMImpl) request;

        // Without a DatosBatch block nothing is inserted and the result is returned without setOk
        // being called.
        if (req.existsDatosBatch()) {

        	datos = req.getDatosBatch();

        	// The row gets its id through newId on the same connection that later does the insert.
        	pCenbdtCheckProcess.newId(executeObject.getConnection());
        	pCenbdtCheckProcess.setActivo(Boolean.TRUE);
        	pCenbdtCheckProcess.setWeb(Boolean.FALSE);
        	pCenbdtCheckProcess.setUsuario(datos.getUser());
        	pCenbdtCheckProcess.setNullAgrupado();
        	pCenbdtCheckProcess.setCorreo(datos.getCorreo());

        	// Positions are 0 command, 1 description, 2 module, 3 log; an id with no
        	// CenbdtBatchList row gives an empty list, so get(0) throws IndexOutOfBoundsException,
        	// reported as ErrorWhileExecutingMethod.
        	batchInf = getBatchInformation(executeObject.getConnection(), datos.getIdBatchList());
        	// The optional parameter follows one space: command proc with parameter -f x gives
        	// proc -f x, and without a parameter the command is stored alone.
        	if (datos.getParam() != null)
        		pCenbdtCheckProcess.setComando((String)batchInf.get(0) + " " + datos.getParam());
        	else
        		pCenbdtCheckProcess.setComando((String)batchInf.get(0));

        	pCenbdtCheckProcess.setDescripcion((String)batchInf.get(1));
        	pCenbdtCheckProcess.setLog((String)batchInf.get(3));
        	pCenbdtCheckProcess.setModulo((String)batchInf.get(2));
        	pCenbdtCheckProcess.setNodo(datos.getNodo());
        	// Scheduling fields are copied only when present, so absent ones keep the value a new
        	// CenbdtCheckProcess starts with.
        	if (datos.getProgTipo() != null)
        		pCenbdtCheckProcess.setProgTipo(datos.getProgTipo());
        	// The hour arrives as text and is parsed to a long; non-numeric text throws
        	// NumberFormatException.
        	if (datos.getHora() != null)
        		pCenbdtCheckProcess.setHora(Long.parseLong(datos.getHora()));
        	if (datos.getProgFecha() != null)
        		pCenbdtCheckProcess.setProgFechaTs(new Timestamp(datos.getProgFecha().getTime()));
        	if (datos.getProgMins() != null)
            	pCenbdtCheckProcess.setProgMins(datos.getProgMins());
        	if (datos.getProgHoras() != null)
        		pCenbdtCheckProcess.setProgHoras(datos.getProgHoras());
        	if (datos.getProgDiasMes() != null)
        		pCenbdtCheckProcess.setProgDiasMes(datos.getProgDiasMes());
        	if (datos.getProgDiasSem() != null)
        		pCenbdtCheckProcess.setProgDiasSem(datos.getProgDiasSem());
        	if (datos.getProgMeses() != null)
        		pCenbdtCheckProcess.setProgMeses(datos.getProgMeses());

        	pCenbdtCheckProcess.insert(executeObject.getConnection());

        	// Reached only after the insert returned without an exception.
        	result.setOk(true);
        }

        return result;
    }

    /**
     * Obtencion del objeto de resultado.
     *
     * @param executeObject objeto de ejecucion
     * @return objeto de resultado
     * @throws CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        return (Result) executeObject.getBusinessObject();
    }

    /**
     * Computes the next id as the highest ID_CHECK_PROCESS plus one by sorting all rows descending
     * and taking the first: highest 41 gives 42, and an empty table gives 0.
     */
    public static long getIdCheckProcess(Connection connection)
        throws SQLException, CenBusinessRuleException {

    	CenbdtCheckProcess process = null;
        long newId = 0;
        Vector vec = null;
        String sOrder = "ID_CHECK_PROCESS DESC";

        vec = CenbdtCheckProcess.search(connection, null, sOrder);
        if (!vec.isEmpty()) {
        	process = (CenbdtCheckProcess) vec.firstElement();
            newId = process.getIdCheckProcess() + 1;
        }
        return newId;
    }

    /**
     * Looks up the batch list entry by id and returns its command, description, module and log in
     * that order; no match gives an empty list, and only the first row is read.
     */
    public static ArrayList<String> getBatchInformation(Connection connection,  long idBatch)
            throws SQLException, CenBusinessRuleException {

    	CenbdtBatchList batchList = null;
        ArrayList<String> ret = new ArrayList<String>();
        Vector vec = null;
        StringBuffer sWhere2 = null;
        String sWhere = null;

    	sWhere2 = new StringBuffer("ID_BATCH_LIST = ");
        // The long is appended as digits, so id 17 gives the clause ID_BATCH_LIST = 17.
        sWhere2.append(idBatch);
        sWhere = sWhere2.toString();
    	vec = CenbdtBatchList.search(connection, sWhere, null);
        if (!vec.isEmpty()) {
        	batchList = (CenbdtBatchList) vec.firstElement();
            ret.add(batchList.getComando());
            ret.add(batchList.getDescripcion());
            ret.add(batchList.getModulo());
            ret.add(batchList.getLog());
        }
        return ret;
    }
}
