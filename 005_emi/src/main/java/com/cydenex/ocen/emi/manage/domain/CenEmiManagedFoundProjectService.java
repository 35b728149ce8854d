package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiResultHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.servlets.CenEmiMangFoundsProjectsResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiMangFoundsProjectsRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiMangFoundsProjectsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gestiona el alta, la modificación y el borrado de fondos-proyectos.
 */
public class CenEmiManagedFoundProjectService extends CenEmiStandardService {

	/**
	 * These are action codes. OK shares the value 1 with NEW but is a result code, compared only
	 * against resultado.
	 */
	private static final int NEW      = 1;
	private static final int MODIFY   = 2;
	private static final int DELETE   = 3;
	private static final int OK       = 1;

	/**
	 * Comportamiento por defecto aplicado a cualquier ObjectStandardService
	 * @param executeObject ExecuteObject
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
		executeBusinessImpl(executeObject);
	}

	/**
	 * Parámetros devueltos por execute
	 * @param executeObject ExecuteObject
	 * @return result Resultado
	 * @exception CenBusinessRuleException
	 */	
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {

		ICenEmiMangFoundsProjectsResult result = null;
		result = (ICenEmiMangFoundsProjectsResult)executeObject.getBusinessObject();
		return result;
	}


	/**
	 * Delega la acción pedida, fuerza el recálculo y consolida o deshace la operación
	 * @param executeObject ExecuteObject
	 * @exception CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject executeObject)
    throws CenBusinessRuleException {

		try {

			// This starts as OK. An action other than 1, 2 or 3 calls no helper, so the request
			// commits with nothing changed.
			int resultado = OK;                                    // El resultado de la operación //

			Log.getInstance().trace("BEGIN CenEmiManagedFoundProjectService");
			List lModData = new ArrayList();                       // Lista de datos modificados //
			List lModPrevData = new ArrayList();                   // Lista de los datos anteriores //
			List lPrevProFund = new ArrayList();                   // Lista de las previsiones de fondos //
			HashMap hMeasureRecal = new HashMap();                 // La lista de medidas a recalcular //
			CenEmiRecalMeasuresHelper objRecal = new CenEmiRecalMeasuresHelper();  // El objeto de recalcular //

			ICenEmiMangFoundsProjectsRequest request       = null; // El request del servicio //
			ICenEmiMangFoundsProjectsRequest.Global rqGlobal     = null; // Los datos globales de la petición //
			request       = (ICenEmiMangFoundsProjectsRequest)executeObject.getRequest();
			rqGlobal = request.getGlobal();
			// Mandatory fields are checked before any helper runs. A gap raises
			// MissingMandatoryFieldException, which is mapped below.
			request.validateMandatoryFields();

			// El helper para la gestión de fondos-proyectos //
			CenEmiFoundProjectHelper objHelper = new CenEmiFoundProjectHelper();
			
			CenRqHeaderData      objRqHeader = new CenRqHeaderData();
			// The header filled from executeObject is shared by the helpers, the recalculation and
			// the notification.
			CenEmiResultHelper.createObjectRequest(objRqHeader, executeObject);
			
			ICenEmiMangFoundsProjectsResult result = null;          
			ICenEmiMangFoundsProjectsResult.Global rsGlobalResult = null;
			rsGlobalResult = new ICenEmiMangFoundsProjectsResult.Global();

			// Delegación //
			if (request.getGlobal().getDetail().getAction() == NEW) // Nuevo fondo-proyecto
				resultado = objHelper.newFundProject(rqGlobal,
					objRqHeader,
					rsGlobalResult,
					hMeasureRecal,
					lModData,
					lModPrevData,
					lPrevProFund);
			else if (request.getGlobal().getDetail().getAction() == MODIFY) // Modificación fondo-proyecto
				resultado = objHelper.modifyFundProject(rqGlobal,
					objRqHeader,
					rsGlobalResult,
					hMeasureRecal,
					lModData,
					lModPrevData,
					lPrevProFund);
			else if (request.getGlobal().getDetail().getAction() == DELETE) // Borrado de fondo-proyecto
				resultado = objHelper.deteleFundProject(
					request.getGlobal().getDetail().getIdFundProject(),
					objRqHeader,
					hMeasureRecal);

			// Comprobar si hay que forzar el recálculo //
			if (hMeasureRecal != null && !hMeasureRecal.isEmpty())
			{
				// This runs before the commit decision, so measures are queued whatever resultado
				// the helper returned.
				Log.getInstance().trace("Insertando en recálculo...");
				objRecal.putRecalMeasures(hMeasureRecal, objRqHeader);
			}
			hMeasureRecal = null;

			// Decidir si hacer commit o no //
			if ( resultado == OK )
			{
				// Enviar notificación //
				objHelper.sendNotification(lModData, lModPrevData, lPrevProFund, objRqHeader);
				// Notification goes out before the commit and only when resultado is OK.
				executeObject.commit();
			}
			else
				executeObject.rollback();
			// Devolver el resultado //
			result = new CenEmiMangFoundsProjectsResultDOMImpl();
			// The caller receives resultado even after a rollback, so a non-OK code reports the
			// failure without an exception.
			rsGlobalResult.setResult(resultado);
			result.setGlobal(rsGlobalResult);
			executeObject.setBusinessObject(result);

		} catch (InvalidRequest irq) {
			// Every checked failure is rethrown as a CenBusinessRuleException built with the
			// request bundle.
			throw (CenEmiTreatExceptions.getBusinessRuleException(irq, executeObject.getBundle()));
		} catch (SQLException sqle) {
			throw (CenEmiTreatExceptions.getBusinessRuleException(sqle, executeObject.getBundle()));
		} catch (InvalidResult irs) {
			throw (CenEmiTreatExceptions.getBusinessRuleException(irs, executeObject.getBundle()));
		} catch (MissingMandatoryFieldException mfe) {
			throw (CenEmiTreatExceptions.getBusinessRuleException(mfe, executeObject.getBundle()));
		} catch (InvalidValueFormatException ivf) {
			throw (CenEmiTreatExceptions.getBusinessRuleException(ivf, executeObject.getBundle()));
		} catch (BusinessRuleException e) {
			throw (CenEmiTreatExceptions.getBusinessRuleException(e, executeObject.getBundle()));
		} finally {
			// This sits in finally, so the END trace is logged on every exit, including
			// exceptions.
			Log.getInstance().trace("END CenEmiManagedFoundProjectService");
		}
	}
}
