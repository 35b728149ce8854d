/*
 * Updates the start and end dates of an inspection plan's detail rows inside one database
 * transaction, either on the existing plan or on a newly inserted version of it. executeBusiness
 * wraps executeBusinessImpl and turns each checked failure into a CenBusinessRuleException with
 * code -100 and a message from the bundle. It also rolls back the connection in its finally block.
 * executeBusinessImpl turns off auto-commit and validates the request, then lets processData
 * choose versionarPlan or actualizarPlan from the versioning flag. It commits and stores the
 * result on the ExecuteObject, where getResult later reads it.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanInspecDetalle;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanInspecciones;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManUpdatePlanInspecDetRequestDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManUpdatePlanInspecDetResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdatePlanInspecDetRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdatePlanInspecDetResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

/**
 * Business service for update the details of inspection plan.
 * Depending on the request, the plan is either updated in place or
 * copied into a new version whose details are then updated.
 */
public class CenManRPUpdatePlanInspecDetService extends CenManStandardService {
	/**
	 * These keys are looked up in the message bundle through getBundleValue, and the same keys are
	 * handed to the converter as the error identifier.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * The only format argument used when the invalid-XML message is built for InvalidRequest and
	 * InvalidValueFormatException; the InvalidResult case uses the message unformatted.
	 */
	private static final int _INPUT = 0;

	/**
	 * The one business error code used for every failure this service reports.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

	/*
	 * (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		String strMessage = null;
		try {
			executeBusinessImpl(object);
		} catch (InvalidRequest e) {
			e.printStackTrace();
			strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (InvalidResult e) {
			e.printStackTrace();
			strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			// The bundle message is used as it is, with no format argument.
			strMessage = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, strMessage);
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// treatXmlFormatException always throws, so nothing after this runs; it rolls back
			// through the ExecuteObject before the finally block rolls back the connection again.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (SQLException exc) {
			exc.printStackTrace();
			// The SQL exception itself is not passed on; the same bundle text fills both message
			// arguments.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		} finally {
			// This also runs on success, but by then executeBusinessImpl has committed, so no work
			// is pending; on a failure it discards the uncommitted inserts and updates. Exceptions
			// not caught above, such as CenBusinessRuleException, pass through after this
			// rollback.
			try {
				object.getConnection().rollback();
			} catch (SQLException e1) {
				// An exception thrown here replaces any exception already leaving the try block.
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
			}
		}
	} // executeBusiness
	
	/**
	 * <p>Description:
	 * </p>
	 * 
	 * Updates the details of inspection plan data in a transaction
	 * 
	 * @param object
	 *           Execution context with the request and the connection
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 */
	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
																	MissingMandatoryFieldException, InvalidValueFormatException {

		// processData fills this in, and it is stored on the object only after the commit.
		ICenManUpdatePlanInspecDetResult result = new CenManUpdatePlanInspecDetResultDOMImpl();
		Request request = object.getRequest();
		
		// Start the transaction
		object.getConnection().setAutoCommit(false);

		// Get the elements of request
		ICenManUpdatePlanInspecDetRequest rq = (CenManUpdatePlanInspecDetRequestDOMImpl)request;

		// By this point auto-commit is off and the request has been cast to the DOM
		// implementation. Fields are checked before any write, so a missing field aborts with
		// nothing written; processData runs the same check again.
		rq.validateMandatoryFields();

		//Business operations
		processData(object, rq, result);
			
		// Commit the transaction
		object.getConnection().commit();

		// This is reached only after the commit, so getResult sees a result only for a committed
		// update.
		object.setBusinessObject(result);

		return result;
	} //executeBusinessImpl

	/**
	 * Business operations
	 * 
	 * @param object
	 * @param rq
	 * @param result
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 */
	private void processData(ExecuteObject object, ICenManUpdatePlanInspecDetRequest rq, ICenManUpdatePlanInspecDetResult result) 
	throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException {

		// General data of the Plan of Inspections and the details
		ICenManUpdatePlanInspecDetRequest.DatosGenerales rqGen = rq.getDatosGenerales();
		ICenManUpdatePlanInspecDetRequest.Detalle rqDet = rq.getDetalle();

		rq.validateMandatoryFields();
		
		// Only a versioning flag of exactly 1 creates a new version; any other value, such as 0 or
		// 2, updates the plan in place. Both paths record the request user's id as the update
		// user.
		if (rqGen.getVersionar().longValue() == 1) {
			log.info("Versionando plan " + rqGen.getIdPlanInspecciones());
			versionarPlan(object, rqDet, rqGen.getIdPlanInspecciones(), rqGen.getOptimistLock(), rq.getUser().getId(), result);
		} else {
			log.info("Actualizando plan " + rqGen.getIdPlanInspecciones());
			actualizarPlan(object, rqDet, rqGen.getIdPlanInspecciones(), rqGen.getOptimistLock(), rq.getUser().getId(), result);
		}
	} //processData
	
	/**
	 * 
	 * @param object
	 * @param rqDet
	 * @param lIdPlanInspecciones
	 * @param lOptimistLock
	 * @param lIdUser
	 * @param res
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private void versionarPlan(ExecuteObject object, ICenManUpdatePlanInspecDetRequest.Detalle rqDet, long lIdPlanInspecciones, long lOptimistLock, long lIdUser, 
	                           ICenManUpdatePlanInspecDetResult res) 
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult {
		CenmanRpPlanInspecDetalle pPlanDetOld        = null;
		CenmanRpPlanInspecDetalle pPlanDetNew        = null;
		CenmanRpPlanInspecciones pPlanInspNew        = null;
		// Maps each old detail id to the id of its copy in the new version, both as Long, so
		// request values that name old detail ids can be sent to the new rows.
		Hashtable htRelDet                           = new Hashtable();
		//*********************************************************
		// Crear la nueva version del plan Padre:
		CenmanRpPlanInspecciones pPlanInspOld        = CenmanRpPlanInspecciones.read(object.getConnection(), lIdPlanInspecciones);
		// The old plan row is only read and copied here and is never updated, so it stays as the
		// previous version.
		pPlanInspNew = pPlanInspOld.copy(); 

		// newId is called on the copy before the insert. The id read from the copy afterwards goes
		// back to the client and becomes the parent of the copied details.
		pPlanInspNew.newId(object.getConnection());
		// The sequence value is copied explicitly from the old plan, so both versions share it.
		pPlanInspNew.setIdSecuencialElementos(pPlanInspOld.getIdSecuencialElementos());
		// For example, copying a plan at version 3 inserts the new row as version 4.
		pPlanInspNew.setNumVersion(pPlanInspNew.getNumVersion() + 1);
		pPlanInspNew.setFecActualizacion(new Date(System.currentTimeMillis()));
		
		pPlanInspNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pPlanInspNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		// The audit fields record this class name as the program and the numeric user id as text.
		pPlanInspNew.setUpdateProgram(this.getClass().getName());
		pPlanInspNew.setUpdateUser(String.valueOf(lIdUser));
		
		pPlanInspNew.insert(object.getConnection());

		// Valores a Retornar del Plan Padre
		ICenManUpdatePlanInspecDetResult.DatosGenerales rsDatGen = new ICenManUpdatePlanInspecDetResult.DatosGenerales();
		// The response carries the new plan's id and lock, not those of the plan named in the
		// request.
		rsDatGen.setIdPlanInspecciones(new Long(pPlanInspNew.getIdPlanInspecciones()));
		rsDatGen.setOptimistLock(new Long(pPlanInspNew.getOptimistLock()));
		res.setDatosGenerales(rsDatGen);
		
		// Crear los detalles de la nueva version:
		List vDet = CenmanRpPlanInspecDetalle.search(object.getConnection(), "ID_PLAN_INSPECCIONES = " + lIdPlanInspecciones, "");
		log.info("Se van a versionar " + vDet.size() + " registros del plan " + lIdPlanInspecciones);
		for (int i=0;i<vDet.size();i++) {
			pPlanDetOld = (CenmanRpPlanInspecDetalle)vDet.get(i);
			pPlanDetNew = pPlanDetOld.copy();
			pPlanDetNew.newId(object.getConnection());
			// Points the copy at the new plan, so the old plan keeps its own detail rows.
			pPlanDetNew.setIdPlanInspecciones(pPlanInspNew.getIdPlanInspecciones());
			pPlanDetNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pPlanDetNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pPlanDetNew.setUpdateProgram(this.getClass().getName());
			pPlanDetNew.setUpdateUser(String.valueOf(lIdUser));
			// After the insert, the copy's id is recorded against the old id; for example, old
			// detail 10 copied as 57 stores 10 to 57.
			pPlanDetNew.insert(object.getConnection());
			//*********************************************************
			// Para saber la correspondencia entre el detalle del 
			// nuevo plan con el del viejo
			htRelDet.put(new Long(pPlanDetOld.getIdPlanInspecDetalle()), new Long(pPlanDetNew.getIdPlanInspecDetalle()));
		}
		//*********************************************************
		ICenManUpdatePlanInspecDetResult.Detalle resDet = new ICenManUpdatePlanInspecDetResult.Detalle();
		ICenManUpdatePlanInspecDetResult.Detalle.Valor resVal = null;
		ICenManUpdatePlanInspecDetRequest.Detalle.Valor rqVal = null;
		CenmanRpPlanInspecDetalle pPlanDet = null;
		Long lonIdNuevo = null;
		log.info("Se van a versionar " + rqDet.getValorCount() + " registros del plan " + lIdPlanInspecciones);
		// Request values are matched to the copies through htRelDet rather than read by their own
		// ids.
		for (int i=0;i<rqDet.getValorCount();i++) {
			rqVal = rqDet.getValor(i);
			lonIdNuevo = (Long)htRelDet.get(rqVal.getIdPlanInspecDetalle());
			log.info("Procesando Id:" + rqVal.getIdPlanInspecciones());
			// A value whose detail id was not among the old plan's details finds no copy and is
			// skipped silently, so it is neither updated nor listed in the response. Copies the
			// request does not name keep the old dates.
			if (lonIdNuevo != null) {
				log.info("Nuevo Id:" + lonIdNuevo.longValue());
				// Reads the copy back by its new id (57 for a request naming 10) and changes only
				// its start and end dates and audit fields.
				pPlanDet = CenmanRpPlanInspecDetalle.read(object.getConnection(), lonIdNuevo);
				// The request dates are rebuilt as java.sql.Date from their millisecond values.
				pPlanDet.setFecInicio(new Date(rqVal.getFecInicio().getTime()));
				pPlanDet.setFecFin(new Date(rqVal.getFecFin().getTime()));
				pPlanDet.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pPlanDet.setUpdateProgram(this.getClass().getName());
				pPlanDet.setUpdateUser(String.valueOf(lIdUser));
				pPlanDet.update(object.getConnection());
				resVal = new ICenManUpdatePlanInspecDetResult.Detalle.Valor();
				// The response lists the new detail id together with the lock the object holds
				// after the update.
				resVal.setIdPlanInspecDetalle(new Long(pPlanDet.getIdPlanInspecDetalle()));
				resVal.setOptimistLock(new Long(pPlanDet.getOptimistLock()));
				resDet.addValor(resVal);
			}
		}						
		res.setDetalle(resDet);
	} //versionarPlan	
	
	/**
	 * 
	 * @param object
	 * @param rqDet
	 * @param lIdPlanInspecciones
	 * @param lOptimistLock
	 * @param lIdUser
	 * @param res
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private void actualizarPlan(ExecuteObject object, ICenManUpdatePlanInspecDetRequest.Detalle rqDet, long lIdPlanInspecciones, long lOptimistLock, long lIdUser, 
	                            ICenManUpdatePlanInspecDetResult res) 
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult {
		ICenManUpdatePlanInspecDetRequest.Detalle.Valor rqVal = null;
		CenmanRpPlanInspecDetalle pPlanDet = null;
		//*********************************************************
		// Actualizar la fecha de actualizacion en el plan Padre:
		CenmanRpPlanInspecciones pPlanInsp = CenmanRpPlanInspecciones.read(object.getConnection(), lIdPlanInspecciones);
		// The lock value sent by the client replaces the one just read before the update, so the
		// update runs with the client's value and not with the stored row's value.
		pPlanInsp.setOptimistLock(lOptimistLock);
		// Only the plan's dates, lock and audit fields change here; its id and version number stay
		// as they are.
		pPlanInsp.setFecActualizacion(new Date(System.currentTimeMillis()));
		
		pPlanInsp.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pPlanInsp.setUpdateProgram(this.getClass().getName());
		pPlanInsp.setUpdateUser(String.valueOf(lIdUser));
		
		pPlanInsp.update(object.getConnection());	
		// Valores a Retornar del Plan de Inspecciones
		ICenManUpdatePlanInspecDetResult.DatosGenerales rsDatGen = new ICenManUpdatePlanInspecDetResult.DatosGenerales();
		rsDatGen.setIdPlanInspecciones(new Long(pPlanInsp.getIdPlanInspecciones()));
		rsDatGen.setOptimistLock(new Long(pPlanInsp.getOptimistLock()));						
		res.setDatosGenerales(rsDatGen);
		
		//*********************************************************							
		ICenManUpdatePlanInspecDetResult.Detalle resDet = new ICenManUpdatePlanInspecDetResult.Detalle();
		ICenManUpdatePlanInspecDetResult.Detalle.Valor resVal = null;
		log.info("Se van a actualizar " + rqDet.getValorCount() + " registros del plan " + lIdPlanInspecciones);
		for (int i=0;i<rqDet.getValorCount();i++) {
			rqVal = rqDet.getValor(i);
			// Unlike versionarPlan, every request value is read and updated by its own id, and
			// each one appears in the response in request order.
			pPlanDet = CenmanRpPlanInspecDetalle.read(object.getConnection(), rqVal.getIdPlanInspecDetalle());
			pPlanDet.setFecInicio(new Date(rqVal.getFecInicio().getTime()));
			pPlanDet.setFecFin(new Date(rqVal.getFecFin().getTime()));
			pPlanDet.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pPlanDet.setUpdateProgram(this.getClass().getName());
			pPlanDet.setUpdateUser(String.valueOf(lIdUser));
			pPlanDet.update(object.getConnection());
			resVal = new ICenManUpdatePlanInspecDetResult.Detalle.Valor();
			resVal.setIdPlanInspecDetalle(new Long(pPlanDet.getIdPlanInspecDetalle()));
			resVal.setOptimistLock(new Long(pPlanDet.getOptimistLock()));
			resDet.addValor(resVal);
		}						
		res.setDetalle(resDet);
	} //actualizarPlan	

	protected Result getResult(ExecuteObject object) {
		// Returns the object that executeBusinessImpl stored after the commit; the cast expects
		// the result type created there.
		ICenManUpdatePlanInspecDetResult result = (ICenManUpdatePlanInspecDetResult) object.getBusinessObject();
		return result;
	}
	
	/**
	 * Used for missing mandatory fields. Unlike the InvalidRequest case, the message is not
	 * formatted with an argument.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
		String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
	}
	
	/** 
	 * Variable used to print messages and errors
	 **/
	private final Log log = Log.getInstance();

} //CenManRPUpdatePlanInspecDetService
