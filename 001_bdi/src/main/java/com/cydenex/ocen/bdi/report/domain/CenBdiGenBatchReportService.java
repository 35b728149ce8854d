/*
 * Turns a request for a batch report into a pending batch row plus its ordered criteria rows,
 * inside the transaction held by the ExecuteObject. The entry point casts the request and checks
 * its mandatory fields. It then finds the report template by numeric id or else by code, and makes
 * sure the batch has at least one recipient before anything is stored. Storing inserts the batch
 * header first and then one criteria row per request criterion, because each criteria row takes
 * the header's generated id. The result object is left on the ExecuteObject for getResult, and
 * every caught failure is rethrown as a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatch;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatchCrit;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenBatchReportResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiGenBatchReportRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiGenBatchReportResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class CenBdiGenBatchReportService extends CenBdiStandardService {
	
	/**
	 * Business error code given to the exception built in each catch block below.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";    
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String OPERATION = "";
	private static final String TABLE_NAME = "CENBDT_INF_PLAN_BATCH";
	private static final String UPDATE_PROGRAM = "CenBdiGenBatchReportService";
	private static final String NONULLUSERADDRMAIL = "NoNullUserAddrMail";
	  
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Delegates to the static implementation, which leaves on pObject the result object that
	 * getResult later returns.
	 */
	protected void executeBusiness (ExecuteObject pObject) throws CenBusinessRuleException {
		executeBusinessImpl(pObject);
	}
	
	private static void executeBusinessImpl (ExecuteObject pObject) throws CenBusinessRuleException {
		ICenBdiGenBatchReportRequest loRequest = null;
		ICenBdiGenBatchReportResult loResult = null;
		ICenBdiGenBatchReportRequest.Data loData = null;
		CenbdtInformePlantilla loInforme = null;
		
		try {
			loRequest = (ICenBdiGenBatchReportRequest) pObject.getRequest();
			loRequest.validateMandatoryFields();
			
			loData = loRequest.getData();
			loResult = new CenBdiGenBatchReportResultDOMImpl();
			
			// Parametros de identificacion del informe son obligatorios
			loInforme = getInformePlantilla (loData, pObject);
			// A missing template ends the request here, before the recipient check. The
			// InvalidRequest catch below keeps this bundle message as the description instead of a
			// formatted generic one.
			if (loInforme == null){
				throw new InvalidRequest(pObject.getBundleValue("errorNoParamIdentReport"));
			}
			
			// When no recipient is found, nothing is inserted, yet the request still ends
			// normally: the result carries error code 1 and id -1, and the transaction is still
			// committed.
			if (validationsCheck (loData, loInforme, pObject)){
				storeBatchGeneration(loData, loInforme, pObject, loResult);
			} else {
				loResult.setCodError(1L);
				loResult.setId(-1L);
				loResult.setDescError(pObject.getBundleValue(NONULLUSERADDRMAIL));
			}
			// Setting the result and committing happen only on the success and no-recipient paths;
			// any exception skips both.
			pObject.setBusinessObject(loResult);
			pObject.commit();
		} catch (SQLException e) {
			// The bundle message for SQL failures is formatted with the operation label and the
			// batch table name as its arguments.
			String codMsg = CANT_MAKE_ACTION_IN_TABLE;
			String descMsg = String_helper.format(pObject.getBundleValue(codMsg), OPERATION, TABLE_NAME);
			
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
					codMsg, descMsg);
		} catch (InvalidValueFormatException e) {
			String codMsg = _INVALID_XML_FORMAT;
			String descMsg = String_helper.format(pObject.getBundleValue(codMsg), OPERATION, TABLE_NAME);
			pObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
					codMsg, descMsg);
		} catch (MissingMandatoryFieldException e) {
			String codMsg = _INVALID_XML_FORMAT;
			String descMsg = String_helper.format(pObject.getBundleValue(codMsg), OPERATION, TABLE_NAME);
			pObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
					codMsg, descMsg);
		} catch (InvalidRequest e) {
			String codMsg = _INVALID_XML_FORMAT;
			String descMsg = e.getMessage();
			pObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
					codMsg, descMsg);		
		} catch (InvalidResult e) {
			// Unlike the other catches, the description here is the raw bundle text with no
			// formatting arguments.
			String codMsg = _INVALID_XML_FORMAT;
			String descMsg = pObject.getBundleValue(codMsg);
			pObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
					codMsg, descMsg);
		}
		
	}
	
	/**
	 * Returns true as soon as one recipient source exists: a non-empty address list, a non-empty
	 * requester address, or stored address rows for the template. The stored-rows lookup uses the
	 * request's node when one is sent, and rows with no node when the node is absent or null. For
	 * example, a request with node 5 and no addresses passes only if rows exist for that template
	 * and node 5.
	 */
	private static boolean validationsCheck(
			ICenBdiGenBatchReportRequest.Data pData, 
			CenbdtInformePlantilla pInforme, 
			ExecuteObject pObject) throws InvalidRequest, CenBusinessRuleException, SQLException{
		
		boolean boReturn = false;
		List lstCorreosUsu = null;
		CenbdtCorreoElectronico loCorreo = null;

		// Debe haber algun destinatario (correo(s), correo solicitante(s), nodos e identificador de Informe)
		if (pData.existsCorreo() && !pData.getCorreo().equals("")){
			boReturn = true;
		}
		if (pData.existsCorreoSolicitante() && !pData.getCorreoSolicitante().equals("")){
			boReturn = true;
		}
		// The database is queried only when neither address field has already satisfied the check.
		if (!boReturn && pData.existsNodo() &&
				hashRegisters(pData.getNodo(), pInforme, pObject)){
			boReturn = true;
		}

		if (!boReturn && (!pData.existsNodo() || (pData.existsNodo() && pData.getNodo() == null)) &&
				hashRegisters(null, pInforme, pObject) ){
			boReturn = true;
		}
		
		return boReturn;
	}

	
	/**
	 * Builds and inserts the batch header, then inserts its criteria. newId has to run before the
	 * criteria step because each criterion copies the header id. Optional recipient fields are
	 * copied only when the request contains them.
	 */
	private static void storeBatchGeneration(
			ICenBdiGenBatchReportRequest.Data pData, 
			CenbdtInformePlantilla pInforme, 
			ExecuteObject pObject,
			ICenBdiGenBatchReportResult pResult) throws CenBusinessRuleException,
												     	SQLException, InvalidRequest, InvalidResult{
		
		CenbdtInfPlanBatch loBatch = null;
		Date ldtDate = new Date();
		
		loBatch = new CenbdtInfPlanBatch();
		loBatch.newId(pObject.getConnection());
		loBatch.setCodInformePlantilla(pInforme.getCodInformePlantilla());
		// Every new batch is created in the PENDIENTE status.
		loBatch.setStatus("PENDIENTE");
		loBatch.setIp(pObject.getRequest().getIPAddress());
		
		if (pData.existsCorreo()){
			loBatch.setCorreos(pData.getCorreo());
		}
		
		if (pData.existsNodo()){
			loBatch.setNodo(pData.getNodo());
			
		}
		if (pData.existsCorreoSolicitante()){
			loBatch.setCorreoSolicitante(pData.getCorreoSolicitante());
		}
		
		// Create and update stamps share one instant, stored as java.sql.Date.
		loBatch.setCreateDateExtended(new java.sql.Date(ldtDate.getTime()));
		loBatch.setUpdateDateExtended(new java.sql.Date(ldtDate.getTime()));
		loBatch.setUpdateProgram(UPDATE_PROGRAM);
		loBatch.setUpdateUser(Long.toString(pObject.getRequest().getUser().getId()));
		// New rows start with optimistic-lock value 1.
		loBatch.setOptimistLock(1L);
		
		loBatch.insert(pObject.getConnection());
		
		storeBatchCriteria(pData, loBatch, pObject);
		
		// Success is signalled by error code 0 together with the new batch id.
		pResult.setCodError(0L);
	    pResult.setId(loBatch.getIdInfPlanBatch());
	}

	/**
	 * Criteria are stored in request order; nothing is written when the list or its entries are
	 * absent.
	 */
	private static void storeBatchCriteria(
			ICenBdiGenBatchReportRequest.Data pData, 
			CenbdtInfPlanBatch pBatch, 
			ExecuteObject pObject) throws  InvalidRequest,
													CenBusinessRuleException,
													SQLException {
		
		ICenBdiGenBatchReportRequest.Data.ListCriterios loListCriterios = null;
		String stValue = null;
		
		if (pData.existsListCriterios() && pData.getListCriterios().existsC()){
			loListCriterios = pData.getListCriterios();
			for (int i=0; i<loListCriterios.getCCount(); i++){
				stValue = loListCriterios.getC(i).getValor();
				insertCriteria(stValue, pBatch, i, pObject);
			}
		}
	}
	
	private static void insertCriteria (String pValue,
			CenbdtInfPlanBatch pBatch,
			int pOrden,
			ExecuteObject pObject) throws CenBusinessRuleException,
															 	  SQLException,
																  InvalidRequest	{
			
		CenbdtInfPlanBatchCrit loCrit = null;
		Date ldtDate = null;
		ldtDate = new Date();
		
		loCrit = new CenbdtInfPlanBatchCrit();
		loCrit.newId(pObject.getConnection());
		loCrit.setIdInfPlanBatch(pBatch.getIdInfPlanBatch());
		loCrit.setValorCriterio(pValue);
		// Order is one-based: the third criterion, at index 2, is stored with order 3.
		loCrit.setOrden(pOrden+1);
		loCrit.setCreateDateExtended(new java.sql.Date(ldtDate.getTime()));
		loCrit.setUpdateDateExtended(new java.sql.Date(ldtDate.getTime()));
		loCrit.setUpdateProgram(UPDATE_PROGRAM);
		loCrit.setUpdateUser(Long.toString(pObject.getRequest().getUser().getId()));
		loCrit.setOptimistLock(1L);
		
		loCrit.insert(pObject.getConnection());
	}

	/**
	 * Looks up by numeric id first and falls back to the code only when no template was found by
	 * id. A request carrying both an id that matches and a code therefore ignores the code.
	 * Returns null when neither gives a template.
	 */
	private static CenbdtInformePlantilla getInformePlantilla (
			ICenBdiGenBatchReportRequest.Data pData, 
			ExecuteObject pObject) throws CenBusinessRuleException,
											    InvalidRequest,
											    SQLException{
		
		CenbdtInformePlantilla loInforme = null;
		List lPlant = null;
		
	    if (pData.existsId() && !pData.getId().equals("")){
	    	loInforme = CenbdtInformePlantilla.read(
	    			pObject.getConnection(), 
	    			Long.parseLong(pData.getId()));
	    }
		if (loInforme == null && pData.existsCod() && !pData.getCod().equals("")){
			// Quotes are doubled so the code cannot break out of the SQL literal
			lPlant = CenbdtInformePlantilla.search(pObject.getConnection(), 
					"CODIGO = '" + pData.getCod().replace("'", "''") + "'", 
					null);
			// When several templates share the code, the first row returned is used.
			if (!lPlant.isEmpty()){
				loInforme = (CenbdtInformePlantilla)lPlant.get(0);
			}
		}
		
		return loInforme;
	}
	/*
	 * Indica si existen registros en la tabla CENBDT_INF_PLAN_CORREO
	 */
	private static boolean hashRegisters (Long plNodo,  
										  CenbdtInformePlantilla pInforme, 
										  ExecuteObject pObject) throws CenBusinessRuleException,
   																		SQLException{
		boolean boReturn = false;
		List lCorreos = null;
	    StringBuffer loWhere = new StringBuffer(45);
	
	    // Builds the filter from the template code, then either matches the given node or requires
	    // NODO IS NULL. For template 12 and node 3 the filter is COD_INFORME_PLANTILLA = 12 AND
	    // NODO = 3, with both values appended unquoted.
	    loWhere.append("COD_INFORME_PLANTILLA = ");
	    loWhere.append(pInforme.getCodInformePlantilla());
	    if (plNodo != null){
		    loWhere.append(" AND NODO = ");
		    loWhere.append(plNodo);
		    lCorreos = CenbdtInfPlanCorreo.search(pObject.getConnection(), 
									   loWhere.toString(), 
									   null);
	    } else {
	        loWhere.append(" AND NODO IS NULL");
	        lCorreos = CenbdtInfPlanCorreo.search(pObject.getConnection(), 
								   loWhere.toString(), 
								   null);
	    }
	    // A null or an empty search result both count as no registered addresses.
	    if (lCorreos != null && (!lCorreos.isEmpty())){
	    	boReturn = true;
	    }
		return boReturn;
	}
	
    @Override
    protected Result getResult (ExecuteObject pObject) throws CenBusinessRuleException {
    	return (Result)pObject.getBusinessObject();
	}

}
