/*
 * Replaces the full set of storage locations of one warehouse in a single database transaction,
 * using the warehouse and location list carried by the request. executeBusiness wraps
 * executeBusinessImpl, which turns off auto-commit and runs insertarUbicaciones. That method
 * deletes every location row with the request's warehouse code, inserts one new row per requested
 * location, stores the result on the ExecuteObject and commits. getResult later reads that stored
 * result back. Every checked failure is rolled back and rethrown as a CenBusinessRuleException
 * with code -100 and a message looked up in the resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAlmacenUbicacionesUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateResult;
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

public class CenManAlmacenUbicacionesUpdateService extends CenManStandardService {
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Passed as the format argument of the invalid-format message for request-side errors.
	 * InvalidResult and corrupted-register errors use the bundle text unformatted.
	 */
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	
	/**
	 * Each catch branch rolls back before rethrowing, so a failure never leaves the deletions
	 * without the inserts. If that rollback itself fails, the helper throws the SQL error message
	 * instead, and the original exception is lost.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		try{
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey,strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch never falls through to the end
			// of the method.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException( 
				exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
				object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
				object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
		}
		
	}
    
	/**
	 * The result built in this method is replaced by the one from insertarUbicaciones. Callers get
	 * the same object that insertarUbicaciones stores as the business object.
	 */
	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, 
    InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
		ICenManAlmacenUbicacionesUpdateResult result = null;
		result = new CenManAlmacenUbicacionesUpdateResultDOMImpl();
		object.getConnection().setAutoCommit(false);
	
		result = 
			insertarUbicaciones(object);
		
		return result;
	}

	
	private ICenManAlmacenUbicacionesUpdateResult insertarUbicaciones(ExecuteObject object) throws CenBusinessRuleException, 
	 SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException,
	 GcgcCorruptedRegisterException {
		
		CenmanAlmacen pCenmanAlmacen;
		CenmanUbicacionAlmacen pCenmanUbicacionAlmacen;
		Long loIdAlmacen;
		String strCodAlmacen = null;
		
		CenManAlmacenUbicacionesUpdateResultDOMImpl result = new CenManAlmacenUbicacionesUpdateResultDOMImpl();
		ICenManAlmacenUbicacionesUpdateRequest insertarRequest = null;		
		insertarRequest = (ICenManAlmacenUbicacionesUpdateRequest) object.getRequest();
		// Runs before any database work, so a missing field fails with nothing yet deleted.
		insertarRequest.validateMandatoryFields();
		
		ICenManAlmacenUbicacionesUpdateRequest.Global rGlobal = null;
		ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones rUbicaciones	= null;
		ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones.Ubicacion rUbicacion	= null;

		rGlobal = insertarRequest.getGlobal();
		
		
		try{
			object.getConnection().setAutoCommit(false);
		
			//Almacenes
			
			loIdAlmacen = rGlobal.getIdAlmacen();
			// The warehouse code that selects the rows to delete and tags the new ones comes from
			// the request, not from the record read below. Only the id is used for that read.
			strCodAlmacen = rGlobal.getCodAlmacen();			
			
			pCenmanAlmacen = CenmanAlmacen.read(object.getConnection(), loIdAlmacen);
			
			ICenManAlmacenUbicacionesUpdateResult.Global resultGlobal = null;
			resultGlobal = new ICenManAlmacenUbicacionesUpdateResult.Global();			
			
			resultGlobal.setIdAlmacen(new Long(pCenmanAlmacen.getIdAlmacen()));			
			
			
			//Borramos los datos a actualizar
			Vector vUbic = CenmanUbicacionAlmacen.search(object.getConnection(), "cod_almacen = '"
					+ (strCodAlmacen == null ? null : strCodAlmacen.replace("'", "''")) + "'", "");
			// With auto-commit off, these deletes stay pending until the commit below. Any later
			// failure undoes them together with the inserts.
			if (!vUbic.isEmpty()) {
				for (int j=0; j<vUbic.size();j++) {
					pCenmanUbicacionAlmacen = (CenmanUbicacionAlmacen) vUbic.elementAt(j);
					pCenmanUbicacionAlmacen.delete(object.getConnection());
				}
			}
			//Insertamos
			rUbicaciones = rGlobal.getUbicaciones();
			
			
			// If the request has no locations, the loop does not run. The warehouse ends with no
			// locations, and the result lists none.
			long loNumElem = 0;
			loNumElem = rUbicaciones.getUbicacionCount();
			
			for (int i=0; i < loNumElem; i++) {
				
				rUbicacion = rUbicaciones.getUbicacion(i);
				
				String strCodUbicacion = null;
				String strDesUbicacion = null;
				String strCodZona = null;
				
				strCodUbicacion = rUbicacion.getCodUbicacion();
				strDesUbicacion = rUbicacion.getDesUbicacion();
				strCodZona = rUbicacion.getCodZona();
				
				pCenmanUbicacionAlmacen = new CenmanUbicacionAlmacen();
				// Sets the record's identifier before insert, so the id read back for the result
				// below is the one written.
				pCenmanUbicacionAlmacen.newId(object.getConnection());
				pCenmanUbicacionAlmacen.setCodAlmacen(strCodAlmacen);
				pCenmanUbicacionAlmacen.setCodUbicacion(strCodUbicacion);
				pCenmanUbicacionAlmacen.setDesUbicacion(strDesUbicacion);
				pCenmanUbicacionAlmacen.setCodZonaAlmacen(strCodZona);
				// Each date comes from its own current-time call, converted to java.sql.Date from
				// milliseconds. The two values can differ by the time between the calls.
				pCenmanUbicacionAlmacen.setCreateDate(new Date(new java.util.Date().getTime()));
				pCenmanUbicacionAlmacen.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanUbicacionAlmacen.setUpdateProgram(this.getClass().getName());
				pCenmanUbicacionAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pCenmanUbicacionAlmacen.insert(object.getConnection());
				
				ICenManAlmacenUbicacionesUpdateResult.Global.Ubicaciones resultUbic = new ICenManAlmacenUbicacionesUpdateResult.Global.Ubicaciones();
				
				// The caller gets the new id and optimistic-lock value for each location, in
				// request order. It needs these for later updates of the same rows.
				resultUbic.setIdUbicacion(new Long(pCenmanUbicacionAlmacen.getIdUbicacionAlmacen()));
				resultUbic.setOptimistLock(new Long(pCenmanUbicacionAlmacen.getOptimistLock()));
				
				resultGlobal.addUbicaciones(resultUbic);
				
			}	
				
			
			
			result.setGlobal(resultGlobal);
			
			// Must happen before the return, because getResult reads the result from the
			// ExecuteObject rather than from this method's return value.
			object.setBusinessObject(result);
		
			object.getConnection().commit();
			return result;
			
		}catch (SQLException sqle){
			Log.getInstance().error(sqle.toString());
			// Rolled back here and again in finally. The exception is then rethrown for
			// executeBusiness to map to the SQL error message.
			object.getConnection().rollback();
			throw sqle;			
		} finally {
			// On the success path this runs after the commit, so it has nothing pending to undo.
			// On other failures it discards the partial deletes and inserts.
			object.getConnection().rollback();			
		}
	}

	/**
	 * Returns whatever insertarUbicaciones stored. If nothing was stored, the result is null.
	 */
	protected Result getResult(ExecuteObject object) {
		ICenManAlmacenUbicacionesUpdateResult result = null;
		result = (ICenManAlmacenUbicacionesUpdateResult) object.getBusinessObject();
				
		return result;
		
	}

	
	/**
	 * Rolls back through the ExecuteObject itself, whereas the rollback helper calls the
	 * connection directly. It always ends by throwing the converted invalid-format exception.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException{
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}

	/**
	 * Converts a failed rollback into the generic SQL business error, so callers only ever see
	 * CenBusinessRuleException.
	 */
	private static void rollback(ExecuteObject object) throws CenBusinessRuleException{
		try {
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));			
		}
	}
}
