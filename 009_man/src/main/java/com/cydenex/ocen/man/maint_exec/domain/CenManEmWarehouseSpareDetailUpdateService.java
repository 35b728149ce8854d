/*
 * Updates one spare-part-in-warehouse record and the warehouse rows whose code matches the
 * request, in a single transaction on the connection held by the ExecuteObject. executeBusiness
 * calls executeBusinessImpl, which turns off auto-commit and hands over to updateRptoAlmacen. That
 * method reads the request, copies its fields onto the CenmanRptoAlmacen row, updates it, then
 * updates every matching CenmanAlmacen row and commits. The result, holding the row id and its
 * optimistic-lock value, is stored in the ExecuteObject, and getResult reads it from there.
 * Checked failures are rolled back and turned into a CenBusinessRuleException carrying a message
 * from the resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWarehouseSpareDetailUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSpareDetailUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSpareDetailUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

public class CenManEmWarehouseSpareDetailUpdateService extends CenManStandardService {
	/**
	 * _CORRUPTED_REGISTER, _INVALID_XML_FORMAT, _ERROR_SQL and _ERROR_CALLING_QS are resource
	 * bundle keys used to look up error messages, not the message texts themselves.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Argument 0 is put into the InvalidXMLFormat message for request-side errors (InvalidRequest
	 * and InvalidValueFormatException); the InvalidResult branch uses the bundle text without
	 * formatting.
	 */
	private static final int    _INPUT = 0;			
	/**
	 * Error code given to every CenBusinessRuleException built in this class.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * Ejecuta las reglas de negocio.
	 * @param executeObject el objeto con toda la información relativa a esta ejecución
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
		// Each branch first rolls back the connection so no partial update is kept, then rethrows
		// as a CenBusinessRuleException; a business exception is passed on unchanged after the
		// rollback.
		try {
			executeBusinessImpl(executeObject);
		} catch (CenBusinessRuleException cexc) {
			rollback(executeObject);
			throw cexc;
		}catch (InvalidRequest e){
			rollback(executeObject);
			e.printStackTrace();

			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(executeObject.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE , strKey, strMessage);
		}catch (InvalidResult e){
			rollback(executeObject);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = executeObject.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE , strKey, strMessage);
		}catch (GcgcCorruptedRegisterException e){
			rollback(executeObject);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = executeObject.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE , strKey, strMessage);
		} catch (MissingMandatoryFieldException e){
			rollback(executeObject);
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch also ends the method with an
			// exception.
			treatXmlFormatException(e, executeObject);
		} catch (InvalidValueFormatException exc) {
			rollback(executeObject);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(executeObject.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(executeObject);
			exc.printStackTrace();
			// The same bundle text is passed as both key and message, and the SQLException is only
			// printed, not attached to the new exception.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, executeObject.getBundleValue(_ERROR_SQL), executeObject.getBundleValue(_ERROR_SQL));
		}catch (GcqsQuerySystemException exc) {
			rollback(executeObject);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, executeObject.getBundleValue(_ERROR_CALLING_QS), executeObject.getBundleValue(_ERROR_CALLING_QS));
		}
	}

	/**
	 * Ejecuta las reglas de negocio.
	 * @param executeObject el objeto con toda la información relativa a esta ejecución
	 * @return el resultado de la operación
	 * @throws CenBusinessRuleException cuando se produce algún error
	 */
	public Result executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
		ICenManEmWarehouseSpareDetailUpdateResult returnValue = new CenManEmWarehouseSpareDetailUpdateResultDOMImpl();
		// Auto-commit is off so that the spare-part update and the warehouse updates inside
		// updateRptoAlmacen are committed together.
		executeObject.getConnection().setAutoCommit(false);
		// updateRptoAlmacen also stores this result in executeObject, which is where getResult
		// takes it from.
		returnValue = updateRptoAlmacen(executeObject);
		return returnValue;
	}
	

	private ICenManEmWarehouseSpareDetailUpdateResult updateRptoAlmacen(ExecuteObject executeObject) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException{
		CenManEmWarehouseSpareDetailUpdateResultDOMImpl returnValue = new CenManEmWarehouseSpareDetailUpdateResultDOMImpl();
	ICenManEmWarehouseSpareDetailUpdateRequest oRequest = null;
		
	oRequest = (ICenManEmWarehouseSpareDetailUpdateRequest) executeObject.getRequest();
	// Throws MissingMandatoryFieldException before any database access when a required field is
	// absent.
	oRequest.validateMandatoryFields();
		
		CenmanRptoAlmacen pCenmanRptoAlmacen = null;
		Long loIdRptoAlmacen = null;
		String strCodAlmacen = null;
		String strUbicacionDefecto = null;
		Double doStockMax = null;
		String strCodigoAbc = null;
		Long loInspRequerida = null;
		Double doPlazoCompra = null;
		Double doStockMin = null;
		Double doTamanoLote = null;
		Double doStockSeguridad = null;
		Long loOptimistLock = null;
		Double dblPtoPedido = null;
		try{
			executeObject.getConnection().setAutoCommit(false);
			loIdRptoAlmacen = oRequest.getIdRptoAlmacen();
			strCodAlmacen = oRequest.getCodAlmacen();
			strUbicacionDefecto = oRequest.getUbicacionDefecto();
			doStockMax = oRequest.getStockMaximo();
			strCodigoAbc = oRequest.getCodigoAbc();
			loInspRequerida = oRequest.getInspRequerida();
			doPlazoCompra = oRequest.getPlazoCompra();
			doStockMin = oRequest.getStockMinimo();
			doTamanoLote = oRequest.getTamanoLote();
			doStockSeguridad = oRequest.getStockSeguridad();
			loOptimistLock = oRequest.getOptimistLock();
			dblPtoPedido = oRequest.getPtoPedido();
			// Loads the stored row by id; the setters below overwrite its values before update
			// writes it back.
			pCenmanRptoAlmacen = CenmanRptoAlmacen.read(executeObject.getConnection(),loIdRptoAlmacen);
			// Every optional field follows the same rule: a non-null request value is stored and a
			// null one sets the column to null, so a field left out of the request clears what was
			// stored.
			if(strUbicacionDefecto != null)
				pCenmanRptoAlmacen.setUbicacionDefecto(strUbicacionDefecto);
			else
				pCenmanRptoAlmacen.setNullUbicacionDefecto();
			if(doStockMax != null)
				pCenmanRptoAlmacen.setStockMax(doStockMax);
			else
				pCenmanRptoAlmacen.setNullStockMax();
			if(strCodigoAbc != null)
				pCenmanRptoAlmacen.setCodigoAbc(strCodigoAbc);
			else
				pCenmanRptoAlmacen.setNullCodigoAbc();
			// The Long flag becomes a boolean: 1 gives true, and any other value, such as 0 or 2,
			// gives false.
			if(loInspRequerida != null)
				pCenmanRptoAlmacen.setInspRequerida(loInspRequerida.longValue() == 1);
			else
				pCenmanRptoAlmacen.setNullInspRequerida();
			if(doPlazoCompra != null)
				pCenmanRptoAlmacen.setPlazoCompra(doPlazoCompra);
			else
				pCenmanRptoAlmacen.setNullPlazoCompra();
			if(doStockMin != null)
				pCenmanRptoAlmacen.setStockMin(doStockMin);
			else
				pCenmanRptoAlmacen.setNullStockMin();
			if(doTamanoLote != null)
				pCenmanRptoAlmacen.setTamLote(doTamanoLote);
			else
				pCenmanRptoAlmacen.setNullTamLote();
			if(doStockSeguridad != null)
				pCenmanRptoAlmacen.setStockSeg(doStockSeguridad);
			else
				pCenmanRptoAlmacen.setNullStockSeg();
			if(dblPtoPedido != null)
				pCenmanRptoAlmacen.setPtoPedido(dblPtoPedido);
			else
				pCenmanRptoAlmacen.setNullPtoPedido();
			// Unlike the fields above, the lock value is copied from the request with no null
			// check.
			pCenmanRptoAlmacen.setOptimistLock(loOptimistLock);
			
			// Both the creation and update dates are set to the current time, truncated to a
			// java.sql.Date.
			pCenmanRptoAlmacen.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanRptoAlmacen.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanRptoAlmacen.setUpdateProgram(this.getClass().getName());
			// The audit user is the requesting user's id stored as text; for example, id 42
			// becomes "42".
			pCenmanRptoAlmacen.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
			
			pCenmanRptoAlmacen.update(executeObject.getConnection());
			
			// Escapar comillas simples para el literal SQL
			String strCodAlmacenSql = strCodAlmacen != null ? strCodAlmacen.replaceAll("'", "''") : null;
			// The warehouse is located by matching its code column in a filter string rather than
			// by its id.
			Vector vAlm = CenmanAlmacen.search(executeObject.getConnection(), "codigo = '"+strCodAlmacenSql+"'", "");
			// When no warehouse matches, only the spare-part row changes; when several match, they
			// all get the same zone and calculation method.
			if(!vAlm.isEmpty()){
				for(int i = 0; i < vAlm.size(); i++){
					CenmanAlmacen pCenmanAlmacen = (CenmanAlmacen)vAlm.get(i);
					String strZonaDefecto = null;
					String strMetCalcCep = null;
					// Zone and method come from the same request on every pass, so all matching
					// warehouses get identical values; as above, null clears the column.
					strZonaDefecto = oRequest.getZonaDefecto();
					strMetCalcCep = oRequest.getMetCalcCep();
					if(strZonaDefecto != null)
						pCenmanAlmacen.setZona(strZonaDefecto);
					else
						pCenmanAlmacen.setNullZona();
					if(strMetCalcCep != null)
						pCenmanAlmacen.setMetodoCalcCep(strMetCalcCep);
					else
						pCenmanAlmacen.setNullMetodoCalcCep();
					
					pCenmanAlmacen.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAlmacen.setUpdateProgram(this.getClass().getName());
					pCenmanAlmacen.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
					pCenmanAlmacen.update(executeObject.getConnection());
				}
			}
			
			
			// The result returns the row id and the lock value as held by the object after update.
			returnValue.setIdRptoAlmacen(new Long(pCenmanRptoAlmacen.getIdRptoAlm()));
			returnValue.setOptimistLock(new Long(pCenmanRptoAlmacen.getOptimistLock()));
			// Stored before the commit so that getResult can return it once executeBusiness has
			// finished.
			executeObject.setBusinessObject(returnValue);
			executeObject.getConnection().commit();
		}catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
			executeObject.getConnection().rollback();
			throw sqle;
		}finally{
			executeObject.getConnection().rollback();
		}
		return returnValue;
	}

	protected Result getResult(ExecuteObject executeObject) {
		// Casts the object that updateRptoAlmacen stored in executeObject back to the
		// update-result type.
		ICenManEmWarehouseSpareDetailUpdateResult returnValue = (ICenManEmWarehouseSpareDetailUpdateResult)executeObject.getBusinessObject();
		return returnValue;
	}

	/**
	 * Rolls back through executeObject itself, then always throws, turning the exception into an
	 * InvalidXMLFormat business error with code -100.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject executeObject) throws CenBusinessRuleException{
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = executeObject.getBundleValue(strKeyErr);
		executeObject.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE , strKeyErr, strMessage);
	}
	

	/**
	 * Rollback shared by the error branches; if the rollback itself fails, the generic database
	 * error is thrown and replaces the exception being handled.
	 */
	private static void rollback(ExecuteObject executeObject)
	throws CenBusinessRuleException {
		try {
			executeObject.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, executeObject.getBundleValue(_ERROR_SQL), executeObject.getBundleValue(_ERROR_SQL));
		}
	}

}
