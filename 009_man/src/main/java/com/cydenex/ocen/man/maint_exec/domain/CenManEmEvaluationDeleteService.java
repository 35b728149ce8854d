package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEvaluationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase CenManEmEvaluationDeleteService, implementa una llamada de servicio para
 * Delete
 * </br>
 */
public class CenManEmEvaluationDeleteService extends CenManTraceService {


// Constructors

	/**
	 * Objeto CenManEmEvaluationDeleteService.
	 */

	public CenManEmEvaluationDeleteService() {
		super();
	}

	// Metodos

	/**
	* Metodo executeMaintenanceBusiness
	* <br>
	* <b>Definicion</b><br>
	* Ejecuta llamada al servicio para borrado con rellenado del objeto Result.
	* @param request Request - objeto Request del usuario.
	* @return Objeto Result con informacion de la evaluacion borrada.
	*/

// Implementamos executeMaintenanceBusiness
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws
				InvalidValueFormatException,
				MissingMandatoryFieldException,
				DeviceException,
				InvalidRequest,
				CenBusinessRuleException,
				GcgcCorruptedRegisterException,
				InvalidResult,
				SQLException, GcqsQuerySystemException {

		Connection conn = null;
		ICenManEmEvaluationResult.Evaluation rEvaluation = null;
		ICenManEmEvaluationResult.Evaluation.Forms rForms = null;
		ICenManEmEvaluationResult.Evaluation.Forms.Form rForm =
			null;
		ICenManEmEvaluationDeleteRequest eval = null;
		ICenManEmEvaluationResult result =
			new CenManEmEvaluationResultDOMImpl();
		String strWhereToDelete = null;
		Vector listTablesToDelete = new Vector();

		// Obtenemos el objeto ICenManEmEvaluationDeleteRequest
		eval = (ICenManEmEvaluationDeleteRequest) request;
		// Mandatory fields are validated before a connection is taken, so an incomplete request
		// never opens a transaction.
		eval.validateMandatoryFields();
		ResourceBundle resourceBundle = obtainBundle(request);
		
		// Conexion
		conn =
			Pool.getInstance().getConnection(
				CenManEmEvaluationDeleteService.DB_PROFILE,
				_strClassName);
		CenmanEvaluacion pCenmanEvaluacion = null;
		CenmanEvalCuestionario pCenmanEvalCuestionario = null;
		//Evaluaci?n
		
		ICenManEmEvaluationDeleteRequest.Evaluation evaluation = null;
				
		String strUserId = "" + request.getUser().getId();
		

		try {
			// Auto-commit is off so the questionnaire deletes and the evaluation delete commit or
			// roll back as one unit.
			conn.setAutoCommit(false);
			evaluation = eval.getEvaluation();
			// Rellenamos el objeto entity (CenmanEvaluacion) con los datos del Request.
			pCenmanEvaluacion = obtainParameterRequest(evaluation, conn, resourceBundle);

			// Comprobaciones
            checkState(pCenmanEvaluacion, resourceBundle);

            //REALIZAMOS EL BORRADO FISICO
            strWhereToDelete = "ID_EVALUACION = " +
				pCenmanEvaluacion.getIdEvaluacion();

            //Borramos los cuestionarios asociados a la evaluacion
            listTablesToDelete.addElement
            ("com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario");
            // Questionnaire rows are removed before the evaluation row, using the same
            // ID_EVALUACION condition, so none is left referring to a deleted evaluation.
            CenManMethodShared.deleteRelatedObjects(conn, listTablesToDelete, strWhereToDelete);
            //Borramos el registro de la evaluacion
            pCenmanEvaluacion.delete(conn);

            //Rellenamos el resultado por pantalla
			rEvaluation =
				new ICenManEmEvaluationResult.Evaluation();
			rEvaluation.setIdEvaluacion(
				new Long(pCenmanEvaluacion.getIdEvaluacion()));
			
			// The returned lock is the one held by the entity after delete, which starts as the
			// request's value.
			rEvaluation.setOptimistLock(
					new Long(pCenmanEvaluacion.getOptimistLock()));
			
			result.setEvaluation(rEvaluation);

			conn.commit();
		
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}finally {
				// Desconectar de la base de datos
				conn.rollback();
				// The rollback just above runs on every exit. After a successful commit it has
				// nothing left to undo. When a business-rule or other non-SQL exception skips the
				// catch, this rollback is what discards the partial delete. The connection is then
				// always returned to the pool.
				Pool.getInstance().freeConnection(
					CenManEmEvaluationDeleteService.DB_PROFILE,
					_strClassName,
					conn);
		}

		return result;
	}




	/**
	* Metodo obtainParameterRequest
	* <br>
	* <b>Definicion</b><br>
	* R?cupera informaci?n de Evaluaci?n del objeto Evaluation
	 * @return CenmanEvaluacion
	 * @param CenManEvaluationRequest.Evaluation node, Connection conn, ResourceBundle resourceBundle
	 * @throws InvalidRequest,SQLException,CenBusinessRuleException
	 */


		private CenmanEvaluacion obtainParameterRequest(
	    ICenManEmEvaluationDeleteRequest.Evaluation node,
		Connection conn,
		ResourceBundle resourceBundle)
		throws InvalidRequest, SQLException, CenBusinessRuleException {

		CenmanEvaluacion pCenmanEvaluacion =
			null;

		Long loIdEvaluacion = null;
		Long loOptimistLock = null;

		loIdEvaluacion = node.getIdEvaluacion();
		loOptimistLock = node.getOptimistLock();
		// A missing id becomes 0 and is passed to read. Whatever read returns for it goes through
		// the same not-found check.
		if (loIdEvaluacion == null)
			loIdEvaluacion = new Long(0);

		pCenmanEvaluacion =
			CenmanEvaluacion.read(conn, loIdEvaluacion);
		// An id with no stored evaluation stops the request with code -100 before anything is
		// deleted.
		if (pCenmanEvaluacion == null) {
			throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString ("CantFindEntity"), 
				resourceBundle.getString ("CantFindEntity"));
		}
		
		// The lock value from the request replaces the one just read, so the entity carries the
		// caller's value into delete. A missing value is set as null rather than kept as read.
		if (loOptimistLock == null)
			pCenmanEvaluacion.setNullOptimistLock();
		else
			pCenmanEvaluacion.setOptimistLock(loOptimistLock);

		return pCenmanEvaluacion;

	}
	/**
	* Metodo checkState
	* <br>
	* <b>Definicion</b><br>
	* Comprueba que la evaluacion no este visada antes de borrarla
	 * @return void
	 * @param CenMancenmanEvaluacion pCenmanEvaluacion, ResourceBundle resourceBundle
	 * @throws CenBusinessRuleException
	 */

	
	private void checkState(CenmanEvaluacion pCenmanEvaluacion, ResourceBundle resourceBundle)
	throws CenBusinessRuleException {

		// Only the Visado state blocks deletion; any other state code is allowed. Code -100 is
		// also used for the not-found case, so callers tell the two apart by the message text.
		if (pCenmanEvaluacion.getCodEstado().equals(CenManShared.getManEvaluationVisado())) {
			throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString ("ErrorDeleteEvaluation"), 
				resourceBundle.getString ("ErrorDeleteEvaluation"));
		}

	}
	

	/**
	 * M?todo obtainBundle.
	 * <br>
	 * <b>Definici?n</b><br>
	 * Crea y obtiene el bundle de explicaciones de errores asociado al idioma de usuario.
	 * 
	 * @param request
	 *            el objeto Request (para obtener el usuario)
	 * 
	 * @return un ResourceBundle con el bundle asociado al usuario
	 * 
	 * @throws DeviceException
	 * @throws InvalidRequest
	 */
	private ResourceBundle obtainBundle(Request request)
		throws DeviceException, InvalidRequest {
		
		// Language and country come from the request, so error texts follow the caller's locale.
		// ResourceBundle falls back to less specific bundles when no exact match exists.
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;

		//Obtenemos el bundle.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(strLanguage, strCountry)); 
		
		return resourceBundle;
	}


	// Datos miembro

	/** Profile o base de datos de referencia. */
	private static final String DB_PROFILE = "dbcenman";

	private final String _strClassName = this.getClass().getName();

}
