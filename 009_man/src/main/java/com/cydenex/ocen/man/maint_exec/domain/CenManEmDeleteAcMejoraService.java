/*
 * Deletes an improvement action and its dependent records in one database transaction.
 * deleteAcMejora first refuses the deletion if a work order that is not cancelled is reached
 * through the action's initiatives. It then removes the initiative-to-work-order links, each
 * initiative's tasks and the initiative, the error rows, the equipment rows and finally the action
 * row, and commits. executeBusiness wraps executeBusinessImpl, rolls back the shared connection on
 * every failure, and turns each checked exception into a CenBusinessRuleException with code -100
 * and a message taken from the bundle. getResult returns the result object that deleteAcMejora
 * stored on the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejIniciatTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraEquipos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraErrores;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraIniciativas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionMejora;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAcMejoraDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejoraDeleteResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejorasDeleteRequest;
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

import java.sql.SQLException;
import java.util.Vector;

public class CenManEmDeleteAcMejoraService extends CenManStandardService {

	

	/***************************************************************************
	 * private static final parameters ******************************************
	 * private static final paramers*****
	 ***************************************************************************/

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Bundle key for request and result format errors; it is passed to the exception converter
	 * both as the key and, after lookup, as the message text.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Value given to String_helper.format as the argument of the invalid-format message when
	 * reading or validating the request fails.
	 */
	private static final int _INPUT = 0;

	/**
	 * Error code carried by every CenBusinessRuleException this service raises or converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {

		// Each handler below rolls back first, so deletions already made on the shared connection
		// are not kept. A CenBusinessRuleException from the checks in deleteAcMejora is rethrown
		// unchanged once the rollback is done.
		try {

			executeBusinessImpl(object);

		} catch (CenBusinessRuleException cexc) {
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();

			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException rolls back a second time through object.rollback() and then
			// hands the exception to the converter with the plain bundle message.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());

			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object
					.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
            // The bundle text for the SQL error key fills both message arguments, so the caller
            // sees the same text in both places.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
                    .getBundleValue(_ERROR_SQL), object
                    .getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_CALLING_QS), object
					.getBundleValue(_ERROR_CALLING_QS));
		}
	}

	/**
	 * Implementation of work flow business. Deletes the improvement action
	 * together with its dependent records.
	 * 
	 */
	public Result executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException {

		ICenManAcMejoraDeleteResult result = new CenManAcMejoraDeleteResultDOMImpl();

		// Autocommit is turned off so that the whole delete cascade stays pending until the single
		// commit at the end of deleteAcMejora. Any exception before that commit leaves everything
		// to the rollback in executeBusiness.
		object.getConnection().setAutoCommit(false);

		result = deleteAcMejora(object);

		return result;
	}

	/**
	 * Deletes children before the records they point to: links, then each initiative's tasks, then
	 * the initiatives, then errors, equipment and the action itself. The work happens on the
	 * connection owned by the ExecuteObject, and the method commits only after every step has
	 * succeeded.
	 */
	private ICenManAcMejoraDeleteResult deleteAcMejora(ExecuteObject object)
			throws SQLException, InvalidRequest, InvalidResult,
			MissingMandatoryFieldException, InvalidValueFormatException,
			CenBusinessRuleException, GcgcCorruptedRegisterException {

		CenManAcMejoraDeleteResultDOMImpl result = new CenManAcMejoraDeleteResultDOMImpl();

		ICenManAcMejorasDeleteRequest insertRequest = null;

		insertRequest = (ICenManAcMejorasDeleteRequest) object.getRequest();
		// Validation runs before any database access, so a malformed request fails without
		// touching the connection.
		insertRequest.validateMandatoryFields();

		ICenManAcMejorasDeleteRequest.Global rGlobal = insertRequest.getGlobal();
		Long loIdAccionMejora = null;
		loIdAccionMejora = rGlobal.getIdMejora();

		// Selects work orders linked through any initiative of this action, leaving out those in
		// the cancelled state. The id is placed into the SQL text as a long literal; for example,
		// id 42 gives "... WHERE ID_AC_MEJORA = 42 ))" followed by the state filter.
		String strWhere = "ID_OT IN (SELECT ID_OT FROM CENMAN_REL_INICIATIVA_OT WHERE ID_INICIATIVA IN ( SELECT ID_INICIATIVA FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE ID_AC_MEJORA = "
				+ loIdAccionMejora.longValue() + " ))"+" AND COD_ESTADO <> '" + CenManShared.getManOtEstadoCanc()+"'";
		Vector vOTIniciativa = CenmanEmOrdenTrabajo.search(object.getConnection(),strWhere, null);
		
		// One active linked work order is enough to block the deletion. This check runs before any
		// delete, so nothing has changed when the exception is thrown.
		if (!vOTIniciativa.isEmpty()){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue("ErrorAmIniUseByOT"), object
					.getBundleValue("ErrorAmIniUseByOT"));
		}
		
		
		//borro las relaciones de las iniciativas con las ot's
		strWhere = "ID_INICIATIVA IN ( SELECT ID_INICIATIVA FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE ID_AC_MEJORA = "
				+loIdAccionMejora.longValue()+" )";
		// Finds the link rows for all of the action's initiatives with one subquery. They are
		// removed before the initiatives they reference.
		Vector vOTs = CenmanRelIniciativaOt.search(object.getConnection(),strWhere,"");
		
		for(int i = 0; i<vOTs.size(); i++){
			CenmanRelIniciativaOt pCenmanRelIniciativaOt = (CenmanRelIniciativaOt) vOTs.get(i);
			
			pCenmanRelIniciativaOt.delete(object.getConnection());
		}
		
		
		//borro las iniciativas y todas y cada una de las tareas de la iniciativa 
		Vector vIniciativas = CenmanAcMejoraIniciativas.search(object.getConnection(),"id_ac_mejora = " +loIdAccionMejora.longValue(), "");
		
		if(!vIniciativas.isEmpty()){
			for(int k = 0; k<vIniciativas.size(); k++){
				CenmanAcMejoraIniciativas pCenmanAcMejIni = (CenmanAcMejoraIniciativas) vIniciativas.elementAt(k);
				
				// Each initiative's tasks are fetched and deleted before the initiative itself is
				// deleted at the end of the loop body.
				Vector vTareas = CenmanAcMejIniciatTareas.search(object.getConnection(),"id_iniciativa = " +pCenmanAcMejIni.getIdIniciativa(), "");
				
				for(int l = 0; l<vTareas.size(); l++){
					CenmanAcMejIniciatTareas pCenmanAcMejIniTara = (CenmanAcMejIniciatTareas) vTareas.elementAt(l);
					
					pCenmanAcMejIniTara.delete(object.getConnection());
				}
				
				pCenmanAcMejIni.delete(object.getConnection());
			}			
		}
		
		//borro los errores asociados
		Vector vErrores = CenmanAcMejoraErrores.search(object.getConnection(),"id_accion_mejora = " +loIdAccionMejora.longValue(), "");
		
		// Error rows are matched on the column id_accion_mejora, while initiatives and equipment
		// use id_ac_mejora. An empty result simply skips the loop.
		if(!vErrores.isEmpty()){
			for(int j = 0; j<vErrores.size(); j++){
				CenmanAcMejoraErrores pCenmanAcMejoraErrores = (CenmanAcMejoraErrores) vErrores.elementAt(j);
				
				pCenmanAcMejoraErrores.delete(object.getConnection());
			}			
		}
		
		
		//borro los equipos involucrados
		Vector vEquipos = CenmanAcMejoraEquipos.search(object.getConnection(),"id_ac_mejora = " +loIdAccionMejora.longValue(), "");
		
		if(!vEquipos.isEmpty()){
			for(int k = 0; k<vEquipos.size(); k++){
				CenmanAcMejoraEquipos pCenmanAcMejoraEquipos = (CenmanAcMejoraEquipos) vEquipos.elementAt(k);
				
				pCenmanAcMejoraEquipos.delete(object.getConnection());
			}			
		}
		
		
						
		// The action row is read only after its dependents are gone. If it does not exist,
		// CantFindEntity is raised and the rollback in executeBusiness undoes the dependent
		// deletions above.
		CenmanAccionMejora pCenmanAccionMejora = CenmanAccionMejora.read(object.getConnection(),loIdAccionMejora);
		if (null == pCenmanAccionMejora) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue("CantFindEntity"), object
							.getBundleValue("CantFindEntity"));
		}
		pCenmanAccionMejora.delete(object.getConnection());

		
		
		ICenManAcMejoraDeleteResult.Global resultGlobal = null;
		resultGlobal = new ICenManAcMejoraDeleteResult.Global();
		// The result only repeats the id of the deleted action.
		resultGlobal.setIdMejora(loIdAccionMejora);
		
		result.setGlobal(resultGlobal);

		// The result is stored on the ExecuteObject before the commit, which is where getResult
		// later finds it.
		object.setBusinessObject(result);
		// Single commit that makes the whole cascade permanent.
		object.getConnection().commit();

		return result;
	}

	protected Result getResult(ExecuteObject object) {
		ICenManAcMejoraDeleteResult result = (ICenManAcMejoraDeleteResult) object
				.getBusinessObject();
		return result;
	}

	/**
	 * Generic method to treat invalid xml exceptions.
	 * 
	 * @param e
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e,
			ExecuteObject object) throws CenBusinessRuleException {

		String strKey = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKey);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, strKey, strMessage);

	}

	/**
	 * A failing rollback is reported as a CenBusinessRuleException with the database error
	 * message. Callers of executeBusiness therefore only ever see the business exception type.
	 */
	private static void rollback(ExecuteObject object)
			throws CenBusinessRuleException {

		try {
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_SQL), object
					.getBundleValue(_ERROR_SQL));
		}
	}

}
