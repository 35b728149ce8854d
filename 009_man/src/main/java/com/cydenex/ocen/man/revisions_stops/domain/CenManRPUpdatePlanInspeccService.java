/*
 * Applies one request that adds, modifies or deletes an inspection plan header and its detail
 * rows, and records the ids and lock values that result. executeBusiness hands off to
 * executeBusinessImpl, which runs makeBussiness and turns request, result, SQL and
 * corrupted-register exceptions into CenBusinessRuleException with code -100 and a bundle message.
 * makeBussiness first handles the header according to its mode ("A" adds, "M" modifies, anything
 * else deletes). It then walks the detail values with the same three-way test, using the
 * connection from ExecuteObject throughout. It commits, then stores the result object that
 * getResult later returns.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanInspecDetalle;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanInspecciones;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManUpdatePlanInspeccionesResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdatePlanInspeccionesRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdatePlanInspeccionesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

public class CenManRPUpdatePlanInspeccService  extends CenManStandardService{

	//constants used for bundle
	private static final int    _INPUT							= 0;
	/**
	 * Business error code attached to every exception converted in executeBusinessImpl.
	 */
	private static final int    _ERROR_BUSSINES_CODE   		= -100;
	private static final String _INVALID_XML_FORMAT			   	= "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE      = "CantMakeTheActionInTable";
	private static final String _MODIFY                         = "Modify";
	/**
	 * Fills the table slot of the CantMakeTheActionInTable message, naming both tables because the
	 * SQL error can come from either.
	 */
	private static final String _TABLE_NAME_LIST                = "CENMAN_RP_PLAN_INSPECCIONES OR CENMAN_RP_PLAN_INSPEC_DETALLE";
	private static final String _CORRUPTED_REGISTER             = "CorruptedRegister";
	/**
	 * Written as the update program on every header and detail row that is inserted or updated.
	 */
	private static final String UPDATE_PROGRAM                  = "com.cydenex.ocen.man.revisions_stops.domain.CenManRPUpdatePlanInspeccService";
	/**
	 * Appended to the numeric user id to turn it into text, and passed as the second argument of
	 * the detail search.
	 */
	private static final String STRING             				= "";



	/**
	* Runs the update process of the inspection plan
	*/
	protected void executeBusiness(ExecuteObject executeObj) throws CenBusinessRuleException {
		executeBusinessImpl(executeObj);

	}
	/**
	 * A CenBusinessRuleException raised inside makeBussiness is not caught here, so it reaches the
	 * caller unchanged. The four listed exception types are rethrown as CenBusinessRuleException.
	 */
	private void executeBusinessImpl(ExecuteObject executeObj)
		throws CenBusinessRuleException {

		Log miLog = Log.getInstance();
		try {

			miLog.trace("BEGIN update Process");
			this.makeBussiness(executeObj);
			miLog.trace("END update Process");

		} catch (InvalidResult e) {

			String sCode = _INVALID_XML_FORMAT;
			// Request and result parsing failures share the InvalidXMLFormat key, formatted with
			// _INPUT (0) as its only argument.
			String sMsg = String_helper.format(executeObj.getBundleValue(sCode), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sCode, sMsg);

		} catch (InvalidRequest e) {

			String sCode = _INVALID_XML_FORMAT;
			String sMsg = String_helper.format(executeObj.getBundleValue(sCode), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sCode, sMsg);

		} catch (SQLException e) {

			String sCode = _CANT_MAKE_ACTION_IN_TABLE;
			// The message is filled with the action "Modify" and the two table names.
			String sMsg = String_helper.format(executeObj.getBundleValue(sCode), _MODIFY, _TABLE_NAME_LIST);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sCode, sMsg);  

		} catch (GcgcCorruptedRegisterException e) {

			String sCode = _CORRUPTED_REGISTER;
			// This message is taken from the bundle as is, with no formatting arguments.
			String sMsg = executeObj.getBundleValue(sCode);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sCode, sMsg); 

		}
	}

	/**
	 * Get the result of the bussines
	 *
	 * @param executeObj object of type ExecuteObject, which is the messanger between servlet and bussines logic.
	 * @return Return the result.
	 * @throws CenBusinessRuleException when something in the bussines fails.
	 **/
	protected Result getResult(ExecuteObject executeObj) throws CenBusinessRuleException{
		// Returns whatever makeBussiness stored with setBusinessObject, cast to Result.
		Result result = (Result) executeObj.getBusinessObject();
		return result;
	}

	private void makeBussiness(ExecuteObject executeObj) throws InvalidRequest,
	InvalidResult,
	SQLException, 
	CenBusinessRuleException, 
	GcgcCorruptedRegisterException{
		Log miLog = Log.getInstance();

		CenManUpdatePlanInspeccionesResultDOMImpl result = new CenManUpdatePlanInspeccionesResultDOMImpl();
		ICenManUpdatePlanInspeccionesRequest        request = (ICenManUpdatePlanInspeccionesRequest) executeObj.getRequest();
		ICenManUpdatePlanInspeccionesRequest.DatosGenerales    datosGen = request.getDatosGenerales(); 
		ICenManUpdatePlanInspeccionesRequest.Detalle detalle = request.getDetalle();  
		// Taken once, so the create and update dates on the header and on every detail row in this
		// call are equal.
		Date								   fActual    = new Date((new java.util.Date()).getTime());
		CenmanRpPlanInspecciones               planInspecc= null;
		Vector									 vDetalle = new Vector(); 
		String							   sWhere = STRING;	
		//id of the newly inserted plan, 0 when no plan is inserted
		long lIdPlanInspecciones = 0;

		CenmanRpPlanInspecDetalle 		   inspeccDet = null;	


		// Only "A" and "M" are checked, so any other mode deletes the plan. A null mode would
		// throw NullPointerException here.
		if (datosGen.getModo().equals("A")) {
			planInspecc = new CenmanRpPlanInspecciones();
			// The id is assigned before any field is set, so it can be read into
			// lIdPlanInspecciones next and reused for new detail rows.
			planInspecc.newId(executeObj.getConnection());
			lIdPlanInspecciones = planInspecc.getIdPlanInspecciones();
			planInspecc.setCodigo(datosGen.getCodigo());
			planInspecc.setDescripcion(datosGen.getDescripcion());
			planInspecc.setIdSecuencialElementos(datosGen.getIdSecuencialElementos());
			planInspecc.setFecPlan(new Date(datosGen.getFecPlan().getTime()));
			// When the request carries no update date, the current date is used instead.
			if(datosGen.getFecActualizacion()== null)
				planInspecc.setFecActualizacion(fActual);
			else
				planInspecc.setFecActualizacion(new Date(datosGen.getFecActualizacion().getTime()));

			planInspecc.setNumVersion(datosGen.getNumVersion());

			if(datosGen.getIdPresupAnual() == null)
				planInspecc.setNullIdPresupAnual();
			else
				planInspecc.setIdPresupAnual(datosGen.getIdPresupAnual());
			
			planInspecc.setCreateDate(fActual);
			planInspecc.setUpdateDate(fActual);
			planInspecc.setUpdateProgram(UPDATE_PROGRAM);
			planInspecc.setUpdateUser(executeObj.getSession().getUser().getId() + STRING);
			// New rows start with lock value 1.
			planInspecc.setOptimistLock(1);
			planInspecc.insert(executeObj.getConnection());
			miLog.trace("[Insert] Inspection Plan: " + lIdPlanInspecciones);
		}else if (datosGen.getModo().equals("M")) 
		{
			// The stored row is read first and then overwritten field by field, so its create date
			// is kept.
			planInspecc = CenmanRpPlanInspecciones.read(executeObj.getConnection(), datosGen.getIdPlanInspecciones());
			planInspecc.setCodigo(datosGen.getCodigo());
			planInspecc.setDescripcion(datosGen.getDescripcion());
			planInspecc.setIdSecuencialElementos(datosGen.getIdSecuencialElementos());
			planInspecc.setFecPlan(new Date(datosGen.getFecPlan().getTime()));
			if(datosGen.getFecActualizacion()== null)
				planInspecc.setFecActualizacion(fActual);
			else
				planInspecc.setFecActualizacion(new Date(datosGen.getFecActualizacion().getTime()));

			planInspecc.setNumVersion(datosGen.getNumVersion());

			if(datosGen.getIdPresupAnual() == null)
				planInspecc.setNullIdPresupAnual();
			else
				planInspecc.setIdPresupAnual(datosGen.getIdPresupAnual());
			
			planInspecc.setUpdateDate(fActual);
			planInspecc.setUpdateProgram(UPDATE_PROGRAM);
			planInspecc.setUpdateUser(executeObj.getSession().getUser().getId() + STRING);
			// The lock value sent by the client is set before update, rather than the one just
			// read.
			planInspecc.setOptimistLock(datosGen.getOptimistLock());
			planInspecc.update(executeObj.getConnection());
			miLog.trace("[Update] Inspection Plan: " + planInspecc.getIdPlanInspecciones());
		}else {			
			// The filter is built by concatenating the plan id into the column condition.
			sWhere = "ID_PLAN_INSPECCIONES = " + datosGen.getIdPlanInspecciones();
			inspeccDet = new CenmanRpPlanInspecDetalle();
			vDetalle = CenmanRpPlanInspecDetalle.search(executeObj.getConnection(), sWhere, STRING);
			// All detail rows of the plan are deleted before the header row itself.
			for(int i=0;i<vDetalle.size();i++){
				inspeccDet = (CenmanRpPlanInspecDetalle)vDetalle.elementAt(i);
				inspeccDet.delete(executeObj.getConnection());
			}
			planInspecc = CenmanRpPlanInspecciones.read(executeObj.getConnection(), datosGen.getIdPlanInspecciones());
			planInspecc.delete(executeObj.getConnection());
			// The object still holds its id after delete, and the result header reports that id.
			miLog.trace("[Delete] Inspection Plan: " + planInspecc.getIdPlanInspecciones());

		}

		//initialize the DatosGenerales
		ICenManUpdatePlanInspeccionesResult.DatosGenerales dgRs = new ICenManUpdatePlanInspeccionesResult.DatosGenerales();
		// Filled for every mode. After an insert the lock is 1; after a modify it is the value the
		// client sent.
		dgRs.setIdPlanInspecciones(new Long(planInspecc.getIdPlanInspecciones()));
		dgRs.setOptimistLock(new Long(planInspecc.getOptimistLock()));
		result.setDatosGenerales(dgRs); //finish the DatosGenerales

		//initialize the Detalle
		ICenManUpdatePlanInspeccionesResult.Detalle detRs = new ICenManUpdatePlanInspeccionesResult.Detalle();
		CenmanRpPlanInspecDetalle        det = null;	
		// Details are processed after the header in every mode, including after a header delete.
		for(int i=0;i<detalle.getValorCount();i++){
			
			ICenManUpdatePlanInspeccionesRequest.Detalle.Valor valorDet = detalle.getValor(i);
			
			if (detalle.getValor(i).getModo().equals("A")) 
			{
				det = new CenmanRpPlanInspecDetalle();
				det.newId(executeObj.getConnection());				
				// Example: if the header was added with new id 57, every added detail gets 57,
				// whatever plan id it carries. After a header modify or delete the id stays 0, so
				// the detail's own plan id is used.
				if(lIdPlanInspecciones == 0)
					det.setIdPlanInspecciones(valorDet.getIdPlanInspecciones());
				else
					det.setIdPlanInspecciones(lIdPlanInspecciones);
				det.setIdSecuencialElementos(valorDet.getIdSecuencialElementos());
				det.setCodTipoInspeccion(valorDet.getCodTipoInspeccion());
				det.setFecInicio(new Date(valorDet.getFecInicio().getTime()));
				det.setFecFin(new Date(valorDet.getFecFin().getTime()));
				
				det.setCreateDate(fActual);
				det.setUpdateDate(fActual);
				det.setUpdateProgram(UPDATE_PROGRAM);
				det.setUpdateUser(executeObj.getSession().getUser().getId() + STRING);
				det.setOptimistLock(1);

				det.insert(executeObj.getConnection());
				//initialize the Value
				ICenManUpdatePlanInspeccionesResult.Detalle.Valor valorRs = new ICenManUpdatePlanInspeccionesResult.Detalle.Valor();
				valorRs.setIdPlanInspecDetalle(new Long(det.getIdPlanInspecDetalle()));
				valorRs.setOptimistLock(new Long(det.getOptimistLock()));
				detRs.addValor(valorRs);
			}
			else if (detalle.getValor(i).getModo().equals("M"))  {
				
				// A modified detail takes its plan id from the request, never from a plan added in
				// this call.
				det = CenmanRpPlanInspecDetalle.read(executeObj.getConnection(),valorDet.getIdPlanInspecDetalle());
				det.setIdPlanInspecciones(valorDet.getIdPlanInspecciones());
				det.setIdSecuencialElementos(valorDet.getIdSecuencialElementos());				
				det.setCodTipoInspeccion(valorDet.getCodTipoInspeccion());				
				det.setFecInicio(new Date(valorDet.getFecInicio().getTime()));				
				det.setFecFin(new Date(valorDet.getFecFin().getTime()));					
				det.setUpdateDate(fActual);
				det.setUpdateProgram(UPDATE_PROGRAM);
				det.setUpdateUser(executeObj.getSession().getUser().getId() + STRING);
				det.setOptimistLock(valorDet.getOptimistLock());
								
				det.update(executeObj.getConnection());
				//initialize the Value
				ICenManUpdatePlanInspeccionesResult.Detalle.Valor valorRs = new ICenManUpdatePlanInspeccionesResult.Detalle.Valor();
				valorRs.setIdPlanInspecDetalle(new Long(det.getIdPlanInspecDetalle()));
				valorRs.setOptimistLock(new Long(det.getOptimistLock()));
				detRs.addValor(valorRs);
				
			}else{
				// Deleted details add no entry to the result. For example, three values with modes
				// A, M and D give two result entries.
				det = CenmanRpPlanInspecDetalle.read(executeObj.getConnection(),valorDet.getIdPlanInspecDetalle());				
				det.delete(executeObj.getConnection());
			}
		}
		result.setDetalle(detRs); //finish the Detalle


		// Commit runs only after every header and detail write succeeded. Any exception before
		// this line skips both the commit and storing the result.
		executeObj.commit();
		// getResult reads this object back from the ExecuteObject.
		executeObj.setBusinessObject(result);
	}
}
