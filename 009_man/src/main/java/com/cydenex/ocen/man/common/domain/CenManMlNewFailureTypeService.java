/*
 * Creates a new failure type from a request. executeBusiness reads the header fields and a list of
 * detail rows, rejects a type code that already exists, inserts the header row, then for each
 * detail row stores a chain of symptom, effect, cause and corrective-action rows linked by parent
 * id. All database work uses the one connection from the ExecuteObject with auto-commit off, so
 * the header and its details are committed together by object.commit(). The new id and
 * optimistic-lock value go into a result object that getResult later returns. Request, SQL and
 * result errors all become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManMlNewFailureTypeResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManMlNewFailureTypeRequest;
import com.cydenex.ocen.man.common.servlets.ICenManMlNewFailureTypeResult;
import com.cydenex.ocen.man.inventory.persistence.CenmanAcCorrectora;
import com.cydenex.ocen.man.inventory.persistence.CenmanCausa;
import com.cydenex.ocen.man.inventory.persistence.CenmanEfecto;
import com.cydenex.ocen.man.inventory.persistence.CenmanSintoma;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManMlNewFailureTypeService extends CenManStandardService {

	/**
	 * Passed as the only format argument for the duplicate-code message, so the message is
	 * formatted with the number 0.
	 */
	private static final int _INPUT = 0;
	/**
	 * Used as both the key and the message when request or result XML cannot be read or validated.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _DUPLICATE_FAILURE = "FailureCodeRepeat";
	/**
	 * Business error code shared by every exception this service throws, whatever the cause.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100; 


	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		Connection conn = null;

		CenmanTipoAveria pCenmanTipoAveria = null;
		CenmanTipoAveria pTipoAveria = null;
		List lTipoAveriaData = null;
		Iterator iTipoAveriaData = null;
		CenManMlNewFailureTypeResultDOMImpl result = null;
		
		ResourceBundle resourceBundle = null; 
		long lIdAveria = 0;
		long lOptimistLock = 0;



		conn = object.getConnection();
		resourceBundle = object.getBundle();
		
		try 
		{
			// Auto-commit is turned off so that the header insert and every detail insert either
			// reach object.commit() together or are never committed by this method.
			conn.setAutoCommit(false);
			
			// Both readers parse and validate the same request independently; the header is read
			// first, so a request with missing mandatory fields fails here before any id is taken.
			pCenmanTipoAveria = this.getRequestTipoAveria(object.getRequest());	
			lTipoAveriaData = this.getRequestTipoAveriaData(object.getRequest());
			
			iTipoAveriaData = lTipoAveriaData.iterator();	
			
			pTipoAveria = new CenmanTipoAveria();
			// The id is taken before the duplicate check and kept in lIdAveria because every
			// detail chain below hangs off it.
			pTipoAveria.newId(conn);
			lIdAveria = pTipoAveria.getIdAveria();
			pTipoAveria.setDesAveria(pCenmanTipoAveria.getDesAveria());
			
			// The code check must run before insert: a repeated code throws a business exception
			// and no header or detail row is written by this method.
			checkIfCodeUsed(pCenmanTipoAveria.getTipoAveria(), object);
			
			pTipoAveria.setTipoAveria(pCenmanTipoAveria.getTipoAveria());
			
			if (pCenmanTipoAveria.isNullCodGrupoTecnico()) {
				pTipoAveria.setNullCodGrupoTecnico();
			} else {
				pTipoAveria.setCodGrupoTecnico(pCenmanTipoAveria.getCodGrupoTecnico());
			}			
			
			// The request reader always sets the stop flag (false when absent), so this null
			// branch only matters if the request data was null.
			if (pCenmanTipoAveria.isNullFlgParada()) {
				pTipoAveria.setFlgParada (false);
			} else {
				pTipoAveria.setFlgParada (pCenmanTipoAveria.getFlgParada());
			}
			
			// Create and update dates are both the current time; the update user is the requesting
			// user's id as text and the program is this class name.
			pTipoAveria.setCreateDate(new Date(new java.util.Date().getTime()));
			pTipoAveria.setUpdateDate(new Date(new java.util.Date().getTime()));
			pTipoAveria.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pTipoAveria.setUpdateProgram(this.getClass().getName());
			
			pTipoAveria.insert(conn);
			
			// Each detail row is processed in request order; an empty list still leaves a
			// committed header with no details.
			while (iTipoAveriaData.hasNext()) {
				ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData.TipoAveriaData data 
					= (ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData.TipoAveriaData)iTipoAveriaData.next();
				
				insertValuesFromXML(conn, object.getRequest(), data, lIdAveria, resourceBundle);
			}
			
			// Read after insert, so the result carries the lock value as insert left it on the
			// header object.
			lOptimistLock = pTipoAveria.getOptimistLock();
			
			object.commit();
			
			// The result is built only after the commit, so a result is never stored for
			// uncommitted data.
			result = obtainResult(lIdAveria, lOptimistLock);
			object.setBusinessObject(result);
		}
		catch (SQLException e) 
		{
			// Any database failure, from the header or from a detail insert, ends here with the
			// same message key, formatted with this class name.
			final String strKEY = "ErrorWhileOperatingDatabase";
			final String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
		catch (InvalidRequest e) {			
			throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML));
		}
	}





	/**
	 * Counts existing failure types with the given code and throws the duplicate-code business
	 * exception when there is at least one.
	 */
	private void checkIfCodeUsed(String strCode, ExecuteObject object) throws CenBusinessRuleException {
		
		Connection conn = null;
		String strWhere = null;
		long llatLeastOne = 0;
		
		conn = object.getConnection();
		
		// Quotes are doubled so a code such as AB'C becomes the criterion tipo_averia='AB''C'.
		strWhere = "tipo_averia='"+escapeSqlLiteral(strCode)+"'";
		try 
		{
			Log.getInstance().trace("c conexxion  "+conn);
			Log.getInstance().trace(strWhere);
			llatLeastOne = CenmanTipoAveria.countByCriteria(conn, strWhere);
			// Any count above zero counts as a duplicate; with a count of zero the method just
			// returns.
			if (llatLeastOne > 0){
				Log.getInstance().trace("Est\u00e1 repetido");
			final String strKEY = _DUPLICATE_FAILURE;
			final String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
			throw e;
			}
		}
		catch (SQLException e) 
		{
			final String strKEY = "ErrorWhileOperatingDatabase";
			final String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
	}


	/**
	 * Doubles single quotes so the value can be embedded in an SQL string literal.
	 * A null value is returned as null.
	 */
	private static String escapeSqlLiteral(String value) {
		// For example O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}


	/**
	 * Wraps the new failure id and its optimistic-lock value into the response object; a failure
	 * to build it becomes the XML-format business error.
	 */
	private static CenManMlNewFailureTypeResultDOMImpl obtainResult(long lIdAveria, long lOptimistLock) 
	throws CenBusinessRuleException 
	{
		try {
			
			ICenManMlNewFailureTypeResult.CenManMlNewFailureType rsNewFailureType = null;
			CenManMlNewFailureTypeResultDOMImpl result = null;
			
			rsNewFailureType     = new ICenManMlNewFailureTypeResult.CenManMlNewFailureType();
			result = new CenManMlNewFailureTypeResultDOMImpl();
			
			rsNewFailureType.setIdAveria(new Long(lIdAveria));
			rsNewFailureType.setOptimistLock(new Long(lOptimistLock));
				
			result.setCenManMlNewFailureType(rsNewFailureType);
			
			
			return result;
	
		} 
		catch (InvalidResult e) 
		{
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					_ERROR_XML,
					_ERROR_XML);
		}	
	}




	/**
	 * Method getResult
	 * 
	 * @param   object                      an object ExecuteObject
	 * @return  a Result
	 * @throws  CenBusinessRuleException
	 * 
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns whatever executeBusiness stored with setBusinessObject, so it depends on that
		// method having completed first.
		ICenManMlNewFailureTypeResult result = (ICenManMlNewFailureTypeResult) object.getBusinessObject();
		return result;
	}
	
	
	/*=========private methods=================================================*/
	
	
	private static ICenManMlNewFailureTypeRequest.CenManMlNewFailureType getRequestData(Request request) throws CenBusinessRuleException {
		
		ICenManMlNewFailureTypeRequest.CenManMlNewFailureType data = null;
		
		if (request != null) {
			try {
				ICenManMlNewFailureTypeRequest rqNewFailureTypeRequest = null;
				ICenManMlNewFailureTypeRequest.CenManMlNewFailureType rqNewFailureTypeRequestData = null;
				
				rqNewFailureTypeRequest = (ICenManMlNewFailureTypeRequest)request;
				rqNewFailureTypeRequest.validateMandatoryFields();
				rqNewFailureTypeRequestData = rqNewFailureTypeRequest.getCenManMlNewFailureType();
				data = rqNewFailureTypeRequestData;
			} 
			catch (MissingMandatoryFieldException e) 
			{
				// Missing fields, bad value formats and other request errors are all reported
				// under the same XML-format key.
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
			}
			catch (InvalidValueFormatException e) 
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
			}
			
			catch (InvalidRequest e) {			
				throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML));
			}				
		}
		
		return data;
	}
	
	
	/**
	 * Copies the header fields from the request into an unsaved CenmanTipoAveria; if the request
	 * data is null the object comes back with nothing set.
	 */
	private static CenmanTipoAveria getRequestTipoAveria(Request request) throws CenBusinessRuleException
	{
			ICenManMlNewFailureTypeRequest.CenManMlNewFailureType rqData = null;
			String strDesAveria = null;
			String strTipoAveria = null;
			String strCodGrupoTec = null;
			CenmanTipoAveria pCenmanTipoAveria = new CenmanTipoAveria();

		
			rqData = getRequestData(request);
			
			if (rqData != null){
				try {

					strTipoAveria = rqData.getTipoAveria();
					strDesAveria = rqData.getDesAveria();
					strCodGrupoTec = rqData.getCodGrupoTecnico();
					
					pCenmanTipoAveria.setTipoAveria(strTipoAveria);
					pCenmanTipoAveria.setDesAveria(strDesAveria);
					// A missing technical group is recorded as an explicit null rather than left
					// unset, so executeBusiness can tell the two cases apart with
					// isNullCodGrupoTecnico.
					if (strCodGrupoTec != null) {
						pCenmanTipoAveria.setCodGrupoTecnico(strCodGrupoTec);
					} else {
						pCenmanTipoAveria.setNullCodGrupoTecnico();
					}	
					
					Log.getInstance().info ("FLG PARADA = " + rqData.getFlgParada());
					
					// Only the value 1 means stop: 1 gives true, while 0, 2 or a missing value all
					// give false.
					if (rqData.getFlgParada() != null) {
						pCenmanTipoAveria.setFlgParada(rqData.getFlgParada().longValue()==1);
					} else {
						pCenmanTipoAveria.setFlgParada(false);
					}
		
				} 
				
				catch (InvalidRequest e) {			
					throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML));
				}				
			}
			
		return pCenmanTipoAveria;
	}
	
	
	/**
	 * Copies the indexed detail entries into a list in request order; a count of zero gives an
	 * empty list.
	 */
	private static List getRequestTipoAveriaData(Request request) throws CenBusinessRuleException {

		try {
			ICenManMlNewFailureTypeRequest.CenManMlNewFailureType data = null;
			ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData averiaData = null;
			
			data = getRequestData(request);
			averiaData = data.getAveriaData();
			List list = new Vector();
			
			for (int i = 0; i < averiaData.getTipoAveriaDataCount(); i++){
				list.add(averiaData.getTipoAveriaData(i));
			}
			
			return list;
				
		}
		catch (InvalidRequest e) {			
			throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML));
		}		
	}
	
	
	/**
	 * Stores one detail row as a chain: a symptom under the failure id, an effect under that
	 * symptom, a cause under that effect and a corrective action under that cause. At each level
	 * an existing row with the same parent id and code is reused, the first match if several,
	 * otherwise a new one is inserted.
	 */
	private void insertValuesFromXML(Connection conn, Request request, 
				ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData.TipoAveriaData data,
				long lIdAveria,
				ResourceBundle resourceBundle) throws CenBusinessRuleException 
	{

		
		CenmanSintoma pSintoma = null;
		CenmanEfecto pEfecto = null;
		CenmanCausa pCausa = null;
		CenmanAcCorrectora pAcCorrectora = null;
		
		List lNumberOfElements = new Vector();
		long lIdSintoma = 0;
		long lIdEfecto = 0;
		long lIdCausa = 0;
		
		try {
			
			// A null or blank code stops the chain at this level, and every deeper level is nested
			// inside, so sintoma S1 with a blank effect and cause C1 stores only S1 and ignores
			// C1.
			if (data.getCodSintoma() != null && !data.getCodSintoma().trim().equals("")){
			
				// Searching on the same connection lets a symptom inserted for an earlier detail
				// row of this request be found and reused instead of inserted twice.
				lNumberOfElements = CenmanSintoma.search(conn, "ID_AVERIA = "+lIdAveria+
						" AND COD_SINTOMA = '"+escapeSqlLiteral(data.getCodSintoma())+"'", "");
				if (lNumberOfElements.isEmpty()){
					pSintoma = new CenmanSintoma();
					pSintoma.newId(conn);
					pSintoma.setIdAveria(lIdAveria);
					// Blankness is tested on the trimmed code, but the code is stored as given,
					// surrounding spaces included.
					pSintoma.setCodSintoma(data.getCodSintoma());
					lIdSintoma = pSintoma.getIdSintoma();
					pSintoma.setCreateDate(new Date(new java.util.Date().getTime()));
					pSintoma.setUpdateDate(new Date(new java.util.Date().getTime()));
					pSintoma.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSintoma.setUpdateProgram(this.getClass().getName());
					pSintoma.insert(conn);
				}
				else {
					// When several rows match, the first one returned is used as the parent for
					// the next level.
					lIdSintoma = ((CenmanSintoma)lNumberOfElements.get(0)).getIdSintoma();
				}
	
				if (data.getCodEfecto() != null && !data.getCodEfecto().trim().equals("")){
					lNumberOfElements = CenmanEfecto.search(conn, "ID_SINTOMA = "+lIdSintoma+
							" AND COD_EFECTO = '"+escapeSqlLiteral(data.getCodEfecto())+"'", "");
					if (lNumberOfElements.isEmpty()){
						pEfecto = new CenmanEfecto();
						pEfecto.newId(conn);
						pEfecto.setIdSintoma(lIdSintoma);
						pEfecto.setCodEfecto(data.getCodEfecto());
						lIdEfecto = pEfecto.getIdEfecto();
						pEfecto.setCreateDate(new Date(new java.util.Date().getTime()));
						pEfecto.setUpdateDate(new Date(new java.util.Date().getTime()));
						pEfecto.setUpdateUser(String.valueOf(request.getUser().getId()));
						pEfecto.setUpdateProgram(this.getClass().getName());
						pEfecto.insert(conn);
					}
					else {
						lIdEfecto = ((CenmanEfecto)lNumberOfElements.get(0)).getIdEfecto();
					}	
					
					if (data.getCodCausa() != null && !data.getCodCausa().trim().equals("")){
						lNumberOfElements = CenmanCausa.search(conn, "ID_EFECTO = "+lIdEfecto+
								" AND COD_CAUSA = '"+escapeSqlLiteral(data.getCodCausa())+"'", "");
						if (lNumberOfElements.isEmpty()){
							pCausa = new CenmanCausa();
							pCausa.newId(conn);
							pCausa.setIdEfecto(lIdEfecto);
							pCausa.setCodCausa(data.getCodCausa());
							lIdCausa = pCausa.getIdCausa();
							pCausa.setCreateDate(new Date(new java.util.Date().getTime()));
							pCausa.setUpdateDate(new Date(new java.util.Date().getTime()));
							pCausa.setUpdateUser(String.valueOf(request.getUser().getId()));
							pCausa.setUpdateProgram(this.getClass().getName());
							pCausa.insert(conn);
						}
						else {
							lIdCausa = ((CenmanCausa)lNumberOfElements.get(0)).getIdCausa();
						}
						
						
						// The corrective action is the last level, so no id is kept from it; an
						// existing match means nothing is written.
						if (data.getCodAcCorrec() != null && !data.getCodAcCorrec().trim().equals("")){
							lNumberOfElements = CenmanAcCorrectora.search(conn, "ID_CAUSA = "+lIdCausa+
									" AND COD_AC_CORREC = '"+escapeSqlLiteral(data.getCodAcCorrec())+"'", "");
							if (lNumberOfElements.isEmpty()){
								pAcCorrectora = new CenmanAcCorrectora();
								pAcCorrectora.newId(conn);
								pAcCorrectora.setIdCausa(lIdCausa);
								pAcCorrectora.setCodAcCorrec(data.getCodAcCorrec());
								pAcCorrectora.setCreateDate(new Date(new java.util.Date().getTime()));
								pAcCorrectora.setUpdateDate(new Date(new java.util.Date().getTime()));
								pAcCorrectora.setUpdateUser(String.valueOf(request.getUser().getId()));
								pAcCorrectora.setUpdateProgram(this.getClass().getName());
								pAcCorrectora.insert(conn);
							}
						}
					}
					
				}
			}
			
		}
		catch (InvalidRequest e){
			throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML));
		}
		catch (SQLException e) 
		{
			final String strKEY = "ErrorWhileOperatingDatabase";
			// The message text here comes from the bundle passed in, using the same key as the
			// other database errors.
			final String strMESSAGE = String_helper.format(resourceBundle.getString(strKEY), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
	}
	
}
