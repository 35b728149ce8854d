/*
 * Inserts or updates an improvement initiative header and its task rows in one JDBC transaction,
 * and exposes the new ids and lock values as the service result. executeBusiness calls
 * executeBusinessImpl, which reads the request's insert flag and hands off to insertaIniciativa or
 * modifyIniciativa. Each branch validates mandatory fields, writes the header, then the tasks,
 * stores the result on the ExecuteObject with setBusinessObject and commits. getResult reads that
 * stored object back afterwards. Checked exceptions are rolled back and converted to a
 * CenBusinessRuleException with code -100 and a message taken from the bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejIniciatTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraIniciativas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmIniciativasInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIniciativasInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIniciativasInsertResult;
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
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * Servicio que carga/modifica una Iniciativa
 * </p>
 */
public class CenManEmInsertIniciativeService extends CenManStandardService {
	/*
	 * required message keys
	 */
	private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Bundle key shared by request, result, missing-field and bad-value failures, so a caller
	 * cannot tell these cases apart by key alone.
	 */
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Passed as the one format argument when the invalid-XML message is built for request and
	 * bad-value failures; the result and missing-field failures use the bundle text as is.
	 */
	private final static int _INPUT = 0;
	/**
	 * Business code given to every CenBusinessRuleException this class creates or converts.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle key for the database failure text, used both when a SQLException escapes and when the
	 * rollback helper itself fails.
	 */
	private final static String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private final static String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * <p>
	 * Metodo principal del service obtiene todos los objetos request,
	 * generaliza el objeto ejecutable y lanza la ejecucion de todos los
	 * procesos y operaciones directas
	 * </p>
	 * 
	 * @param object
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		// Each catch rolls the connection back before converting, so a failure that escapes the
		// inner methods leaves no header or task rows pending.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Business rule errors keep their own code and message and are rethrown unchanged
			// after the rollback.
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The invalid-XML template is formatted with _INPUT as its single argument before
			// being attached.
			String strMessage = String_helper.format(object
					.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// Unlike the request case, the message for an invalid result is taken from the bundle
			// without formatting.
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException rolls back again and always throws, so this branch never
			// ends the method normally.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			// Only this branch also writes the exception text to the application log besides
			// printing its stack trace.
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object
					.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
			// The bundle text fills both text arguments, and the SQLException is not passed on;
			// its detail appears only in the printed stack trace.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_SQL), object
					.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			// Query system failures are handled the same way as SQL failures, only with their own
			// bundle key.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_CALLING_QS), object
					.getBundleValue(_ERROR_CALLING_QS));
		}
	}

	/**
	 * <p>
	 * Logica principal de inserta o modifica Iniciativa.
	 * </p>
	 * 
	 * @param object
	 * @return Result
	 * @throws CenBusinessRuleException
	 * 
	 */
	public Result executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException {
		boolean boInserta = false;
		ICenManEmIniciativasInsertRequest insertRequest = null; // Req XML Api
		insertRequest = (ICenManEmIniciativasInsertRequest) object.getRequest();
		// The flag from the request's Global section chooses the branch: true creates a new
		// initiative, false modifies an existing one.
		boInserta = insertRequest.getGlobal().getBoInserta();

		// This result only gets the user set; it is then replaced by the object the chosen branch
		// returns, which is built without that user.
		ICenManEmIniciativasInsertResult result = new CenManEmIniciativasInsertResultDOMImpl();
		result.setUser(object.getRequest().getUser());

		// Auto-commit is turned off before either branch so the header and its tasks commit
		// together; each branch repeats this call itself.
		object.getConnection().setAutoCommit(false);
		if (boInserta) {
			result = insertaIniciativa(object);
		} else {
			result = modifyIniciativa(object);
		}
		return result;
	}

	/**
	 * <p>
	 * Logica principal de modificar una Iniciativa.
	 * </p>
	 * 
	 * @param object
	 * @return Result
	 * @throws CenBusinessRuleException
	 * 
	 */
	private ICenManEmIniciativasInsertResult modifyIniciativa(
			ExecuteObject object) throws CenBusinessRuleException, SQLException,
			InvalidRequest, InvalidResult, MissingMandatoryFieldException,
			InvalidValueFormatException, GcgcCorruptedRegisterException {
		CenManEmIniciativasInsertResultDOMImpl result = new CenManEmIniciativasInsertResultDOMImpl();
		ICenManEmIniciativasInsertRequest insertRequest = null; // Req XML Api

		insertRequest = (ICenManEmIniciativasInsertRequest) object.getRequest();
		// Fails before any database work when a required field is absent; executeBusiness maps
		// that to the invalid-XML message.
		insertRequest.validateMandatoryFields(); // comprobar obligatorios

		CenmanAcMejoraIniciativas pCenmanAcMejoraIniciativas = null;// xmlAPI
		CenmanAcMejIniciatTareas pCenmanAcMejIniciatTareas = null;// xmlAPI

		Long loIdIniciativa = null;
		String strDescIniciativa = null;
		String strTipoIniciativa = null;
		String strEstadoIniciativa = null;
		Long loIdResponsable = null;
		Double doImpactoPotencia = null;
		Double doImpactoReal = null;
		Date daFechaProp = null;
		Date daFechaIni = null;
		Date daFechaFin = null;
		Date daFechaRev = null;
		Long loIdAcMejora = null;
		Long loUnidad = null;

		Long loNumTarea = null;
		String strDesTarea = null;
		String strConclusion = null;

		ICenManEmIniciativasInsertRequest.Global rGlobal = null; // Req XML Api
		ICenManEmIniciativasInsertRequest.Global.TareasIniciativa rTareaIniciativa = null;
		ICenManEmIniciativasInsertRequest.Global.TareasIniciativa.Tareas rTareas = null;

		rGlobal = insertRequest.getGlobal(); // requierimiento(xml API)
		try {
			object.getConnection().setAutoCommit(false); // z-Transaccion
			//
			// Modificar Iniciativa
			//

			loIdIniciativa = rGlobal.getIdIniciativa();
			strDescIniciativa = rGlobal.getDescripcion();
			strTipoIniciativa = rGlobal.getTipoIniciativa();
			strEstadoIniciativa = rGlobal.getEstadoIniciativa();
			loIdResponsable = rGlobal.getResponsable();
			doImpactoPotencia = rGlobal.getImpactoPotencia();
			doImpactoReal = rGlobal.getImpactoReal();
			daFechaProp = rGlobal.getFechaPropuesta();
			daFechaIni = rGlobal.getFechaInicio();
			daFechaFin = rGlobal.getFechaFin();
			daFechaRev = rGlobal.getFechaRevision();
			loIdAcMejora = rGlobal.getIdAcMejora();
			loUnidad = rGlobal.getUnidad();

			// el id_iniciativa es el único que no puede modificarse, lo leemos
			pCenmanAcMejoraIniciativas = CenmanAcMejoraIniciativas.read(object
					.getConnection(),

					loIdIniciativa);
			if (strDescIniciativa == null) {
				pCenmanAcMejoraIniciativas.setNullDescripcion();
			} else {
				pCenmanAcMejoraIniciativas.setDescripcion(strDescIniciativa);
			}
			if (strTipoIniciativa == null) {
				pCenmanAcMejoraIniciativas.setNullTipo();
			} else {
				pCenmanAcMejoraIniciativas.setTipo(strTipoIniciativa);
			}
			if (strEstadoIniciativa == null) {
				pCenmanAcMejoraIniciativas.setNullCodEstado();
			} else {
				pCenmanAcMejoraIniciativas.setCodEstado(strEstadoIniciativa);
			}
			if (loIdResponsable == null) {
				pCenmanAcMejoraIniciativas.setNullIdResponsable();
			} else {
				pCenmanAcMejoraIniciativas.setIdResponsable(loIdResponsable);
			}

			if (doImpactoPotencia == null) {
				pCenmanAcMejoraIniciativas.setNullImpactoPot();
			} else {
				pCenmanAcMejoraIniciativas.setImpactoPot(doImpactoPotencia);
			}
			if (doImpactoReal == null) {
				pCenmanAcMejoraIniciativas.setNullImpactoReal();
			} else {
				pCenmanAcMejoraIniciativas.setImpactoReal(doImpactoReal);
			}
			if (daFechaProp == null) {
				pCenmanAcMejoraIniciativas.setNullFecPropuesta();
			} else {
				// Each date is converted to java.sql.Date from its millisecond value before being
				// set.
				pCenmanAcMejoraIniciativas.setFecPropuesta(new java.sql.Date(
						daFechaProp.getTime()));
			}
			if (daFechaIni == null) {
				pCenmanAcMejoraIniciativas.setNullFecInicio();
			} else {
				pCenmanAcMejoraIniciativas.setFecInicio(new java.sql.Date(
						daFechaIni.getTime()));
			}
			if (daFechaFin == null) {
				pCenmanAcMejoraIniciativas.setNullFecFin();
			} else {
				pCenmanAcMejoraIniciativas.setFecFin(new java.sql.Date(daFechaFin
						.getTime()));
			}
			if (daFechaRev == null) {
				pCenmanAcMejoraIniciativas.setNullFecRevision();
			} else {
				pCenmanAcMejoraIniciativas.setFecRevision(new java.sql.Date(
						daFechaRev.getTime()));
			}
			if (loIdAcMejora == null) {
				pCenmanAcMejoraIniciativas.setNullIdAcMejora();
			} else {
				pCenmanAcMejoraIniciativas.setIdAcMejora(loIdAcMejora);
			}

			if (loUnidad == null) {
				pCenmanAcMejoraIniciativas.setNullUnidad();
			} else {
				pCenmanAcMejoraIniciativas.setUnidad(loUnidad);
			}

			// Both the create and update dates are set to the current time here, the same as on
			// insert.
			pCenmanAcMejoraIniciativas.setCreateDate(new java.sql.Date(
					new Date().getTime()));
			pCenmanAcMejoraIniciativas.setUpdateDate(new java.sql.Date(
					new Date().getTime()));
			pCenmanAcMejoraIniciativas.setUpdateProgram(this.getClass()
					.getName());
			// The audit user is the request user's id as text, for example id 42 is stored as
			// "42".
			pCenmanAcMejoraIniciativas.setUpdateUser(String.valueOf(object
					.getRequest().getUser().getId()));

			// The update runs on the shared connection and stays inside the open transaction until
			// the commit below.
			pCenmanAcMejoraIniciativas.update(object.getConnection());

			// Preparar Resultado
			ICenManEmIniciativasInsertResult.Global resultGlobal = null;
			resultGlobal = new ICenManEmIniciativasInsertResult.Global();
			// The result echoes the number, id and optimistic lock value as the record holds them
			// after update.
			resultGlobal.setNumIniciativa(new Long(pCenmanAcMejoraIniciativas
					.getNumIniciativa()));
			resultGlobal.setIdIniciativa(new Long(pCenmanAcMejoraIniciativas
					.getIdIniciativa()));
			resultGlobal.setOptimistLock(new Long(pCenmanAcMejoraIniciativas
					.getOptimistLock()));

			// borrar todas las tareas asociadas a la iniciativa
			Vector vTareas = CenmanAcMejIniciatTareas.search(
					object.getConnection(), "id_iniciativa = "
							+ loIdIniciativa, "");

			// The emptiness check only skips the loop; with no stored tasks the loop would not run
			// anyway.
			if (!vTareas.isEmpty()) {
				for (int j = 0; j < vTareas.size(); j++) {
					pCenmanAcMejIniciatTareas = (CenmanAcMejIniciatTareas) vTareas
							.elementAt(j);
					pCenmanAcMejIniciatTareas.delete(object.getConnection());
				}
			}

			// Insertar Tareas de Iniciativas
			rTareaIniciativa = rGlobal.getTareasIniciativa();
			long loNumElem = 0;
			// This count drives the insert loop; a request with zero tasks leaves the initiative
			// with no tasks after the deletion above.
			loNumElem = rTareaIniciativa.getTareasCount();

			for (int i = 0; i < loNumElem; i++) {

				rTareas = rTareaIniciativa.getTareas(i);
				loNumTarea = rTareas.getNumTarea();
				strDesTarea = rTareas.getDesTarea();
				strConclusion = rTareas.getConclusiones();

				pCenmanAcMejIniciatTareas = new CenmanAcMejIniciatTareas();

				// newId assigns the task id from the connection before the fields are set, so
				// getIdTarea can return it for the result.
				pCenmanAcMejIniciatTareas.newId(object.getConnection());

				pCenmanAcMejIniciatTareas.setNumTarea(loNumTarea);

				if (strDesTarea == null) {
					pCenmanAcMejIniciatTareas.setNullDescripcion();
				} else {
					pCenmanAcMejIniciatTareas.setDescripcion(strDesTarea);
				}
				if (strConclusion == null) {
					pCenmanAcMejIniciatTareas.setNullConclusion();
				} else {
					pCenmanAcMejIniciatTareas.setConclusion(strConclusion);
				}
				// Tasks are linked to the id sent in the request, the same id used to read the
				// header.
				pCenmanAcMejIniciatTareas.setIdIniciativa(loIdIniciativa);
				pCenmanAcMejIniciatTareas.setCreateDate(new java.sql.Date(
						new Date().getTime()));
				pCenmanAcMejIniciatTareas.setUpdateDate(new java.sql.Date(
						new Date().getTime()));
				pCenmanAcMejIniciatTareas.setUpdateProgram(this.getClass()
						.getName());
				pCenmanAcMejIniciatTareas.setUpdateUser(String.valueOf(object
						.getRequest().getUser().getId()));

				pCenmanAcMejIniciatTareas.insert(object.getConnection());
				ICenManEmIniciativasInsertResult.Global.Tareas resultTareas = new ICenManEmIniciativasInsertResult.Global.Tareas();
				resultTareas.setIdTarea(new Long(pCenmanAcMejIniciatTareas
						.getIdTarea())); // returned
				resultTareas
						.setOptimistLock(new Long(pCenmanAcMejIniciatTareas
								.getOptimistLock()));
				// Result tasks are added in request order, one entry per inserted task.
				resultGlobal.addTareas(resultTareas);// part of response
			}// fin FOR tareas
			result.setGlobal(resultGlobal);
			// The result is stored on the ExecuteObject before commit; getResult reads it from
			// there.
			object.setBusinessObject(result);
			// This single commit covers the header update, the task deletions and the task
			// inserts.
			object.getConnection().commit(); // z-Transaccion por todo el objeto
			return result;

		} catch (SQLException sqle) {
			// SQL errors are logged, rolled back and rethrown so executeBusiness can convert them.
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} finally {
			// Runs on every exit; after a successful commit nothing remains to undo, so it only
			// discards work left uncommitted when an exception leaves the method.
			object.getConnection().rollback();
		}
	}// fin modifyIniciativa

	/**
	 * <p>
	 * Logica principal de insertar una Iniciativa.
	 * </p>
	 * 
	 * @param object
	 * @return Result
	 * @throws CenBusinessRuleException
	 * 
	 */
	private ICenManEmIniciativasInsertResult insertaIniciativa(
			ExecuteObject object) throws CenBusinessRuleException, SQLException,
			InvalidRequest, InvalidResult, MissingMandatoryFieldException,
			InvalidValueFormatException, GcqsQuerySystemException {

		CenManEmIniciativasInsertResultDOMImpl result = new CenManEmIniciativasInsertResultDOMImpl();
		ICenManEmIniciativasInsertRequest insertRequest = null; // Req XML Api

		insertRequest = (ICenManEmIniciativasInsertRequest) object.getRequest();
		// Required fields are checked before any number is fetched or any row written.
		insertRequest.validateMandatoryFields(); // comprobar obligatorios

		CenmanAcMejoraIniciativas pCenmanAcMejoraIniciativas = null;// xmlAPI
		CenmanAcMejIniciatTareas pCenmanAcMejIniciatTareas = null;// xmlAPI

		Long loNumIniciativa = null;
		String strDescIniciativa = null;
		String strTipoIniciativa = null;
		String strEstadoIniciativa = null;
		Long loIdResponsable = null;
		Double doImpactoPotencia = null;
		Double doImpactoReal = null;
		Date daFechaProp = null;
		Date daFechaIni = null;
		Date daFechaFin = null;
		Date daFechaRev = null;
		Long loIdAcMejora = null;
		Long loUnidad = null;

		Long loNumTarea = null;
		String strDesTarea = null;
		String strConclusion = null;

		ICenManEmIniciativasInsertRequest.Global rGlobal = null; // Req XML Api
		ICenManEmIniciativasInsertRequest.Global.TareasIniciativa rTareaIniciativa = null;
		ICenManEmIniciativasInsertRequest.Global.TareasIniciativa.Tareas rTareas = null;

		rGlobal = insertRequest.getGlobal(); // requierimiento(xml API)
		try {
			object.getConnection().setAutoCommit(false); // z-Transaccion
			//
			// Insertar Cabecera de Iniciativa
			//

			// El id_iniciativa se autogenera

			strDescIniciativa = rGlobal.getDescripcion();
			strTipoIniciativa = rGlobal.getTipoIniciativa();
			strEstadoIniciativa = rGlobal.getEstadoIniciativa();
			loIdResponsable = rGlobal.getResponsable();
			doImpactoPotencia = rGlobal.getImpactoPotencia();
			doImpactoReal = rGlobal.getImpactoReal();
			daFechaProp = rGlobal.getFechaPropuesta();
			daFechaIni = rGlobal.getFechaInicio();
			daFechaFin = rGlobal.getFechaFin();
			daFechaRev = rGlobal.getFechaRevision();
			loIdAcMejora = rGlobal.getIdAcMejora();
			loUnidad = rGlobal.getUnidad();

			pCenmanAcMejoraIniciativas = new CenmanAcMejoraIniciativas();
			// newId fills the id before the insert so it can be used for the task rows and
			// returned in the result.
			pCenmanAcMejoraIniciativas.newId(object.getConnection());

			// Lee Numero mayor y le incrementa 1
			Object[][] obQueryValue = new Object[1][1];
			// The improvement action id is the single query parameter, so numbering runs
			// separately for each action.
			obQueryValue[0][0] = loIdAcMejora; // busqueda en una dimension
			// The next number is the query's first row, first column plus one; for example a
			// returned 7 gives 8.
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_OBTAIN_NUM_INICIATIVA_AC_METHOD", object
							.getRequest(), object.getBundle(), object
							.getConnection());
			if (!vecQS.isEmpty()) {
				// The list's first element is a Vector of rows, each row an Object array; only row
				// 0, column 0 is read.
				Vector vecValue = (Vector) vecQS.get(0);
				Object[] objRow = (Object[]) (Object[]) vecValue.elementAt(0);
				// A null column counts as 0, so the first initiative of an action gets number 1.
				if (objRow[0] != null)
					loNumIniciativa = new Long(String.valueOf(objRow[0]));
				else
					// si viene null
					loNumIniciativa = new Long(0);
			}

			long loNumIni = loNumIniciativa;
			loNumIni++;
			// The number is stored as text and read back through new Long for the result, so it
			// must stay a plain decimal string.
			pCenmanAcMejoraIniciativas.setNumIniciativa(String.valueOf(loNumIni));

			if (strDescIniciativa == null) {
				pCenmanAcMejoraIniciativas.setNullDescripcion();
			} else {
				pCenmanAcMejoraIniciativas.setDescripcion(strDescIniciativa);
			}
			if (strTipoIniciativa == null) {
				pCenmanAcMejoraIniciativas.setNullTipo();
			} else {
				pCenmanAcMejoraIniciativas.setTipo(strTipoIniciativa);
			}
			if (strEstadoIniciativa == null) {
				pCenmanAcMejoraIniciativas.setNullCodEstado();
			} else {
				pCenmanAcMejoraIniciativas.setCodEstado(strEstadoIniciativa);
			}
			if (loIdResponsable == null) {
				pCenmanAcMejoraIniciativas.setNullIdResponsable();
			} else {
				pCenmanAcMejoraIniciativas.setIdResponsable(loIdResponsable);
			}

			if (doImpactoPotencia == null) {
				pCenmanAcMejoraIniciativas.setNullImpactoPot();
			} else {
				pCenmanAcMejoraIniciativas.setImpactoPot(doImpactoPotencia);
			}
			if (doImpactoReal == null) {
				pCenmanAcMejoraIniciativas.setNullImpactoReal();
			} else {
				pCenmanAcMejoraIniciativas.setImpactoReal(doImpactoReal);
			}
			if (daFechaProp == null) {
				pCenmanAcMejoraIniciativas.setNullFecPropuesta();
			} else {
				pCenmanAcMejoraIniciativas.setFecPropuesta(new java.sql.Date(
						daFechaProp.getTime()));
			}
			if (daFechaIni == null) {
				pCenmanAcMejoraIniciativas.setNullFecInicio();
			} else {
				pCenmanAcMejoraIniciativas.setFecInicio(new java.sql.Date(
						daFechaIni.getTime()));
			}
			if (daFechaFin == null) {
				pCenmanAcMejoraIniciativas.setNullFecFin();
			} else {
				pCenmanAcMejoraIniciativas.setFecFin(new java.sql.Date(daFechaFin
						.getTime()));
			}
			if (daFechaRev == null) {
				pCenmanAcMejoraIniciativas.setNullFecRevision();
			} else {
				pCenmanAcMejoraIniciativas.setFecRevision(new java.sql.Date(
						daFechaRev.getTime()));
			}
			if (loIdAcMejora == null) {
				pCenmanAcMejoraIniciativas.setNullIdAcMejora();
			} else {
				pCenmanAcMejoraIniciativas.setIdAcMejora(loIdAcMejora);
			}

			if (loUnidad == null) {
				pCenmanAcMejoraIniciativas.setNullUnidad();
			} else {
				pCenmanAcMejoraIniciativas.setUnidad(loUnidad);
			}

			pCenmanAcMejoraIniciativas.setCreateDate(new java.sql.Date(
					new Date().getTime()));
			pCenmanAcMejoraIniciativas.setUpdateDate(new java.sql.Date(
					new Date().getTime()));
			pCenmanAcMejoraIniciativas.setUpdateProgram(this.getClass()
					.getName());
			pCenmanAcMejoraIniciativas.setUpdateUser(String.valueOf(object
					.getRequest().getUser().getId()));

			// The header is inserted first so its id exists before task rows reference it.
			pCenmanAcMejoraIniciativas.insert(object.getConnection());

			// Preparar Resultado
			ICenManEmIniciativasInsertResult.Global resultGlobal = null;
			resultGlobal = new ICenManEmIniciativasInsertResult.Global();

			resultGlobal.setNumIniciativa(new Long(pCenmanAcMejoraIniciativas
					.getNumIniciativa())); // returned
			resultGlobal.setIdIniciativa(new Long(pCenmanAcMejoraIniciativas
					.getIdIniciativa())); // returned
			resultGlobal.setOptimistLock(new Long(pCenmanAcMejoraIniciativas
					.getOptimistLock())); // returned

			//
			// Insertar Tareas de Iniciativas
			//
			long loNumElem = 0;
			long loIdIniciativa = 0;
			rTareaIniciativa = rGlobal.getTareasIniciativa();
			loNumElem = rTareaIniciativa.getTareasCount();
			// Task rows reference the newly generated header id, not any value from the request.
			loIdIniciativa = pCenmanAcMejoraIniciativas.getIdIniciativa();

			for (int i = 0; i < loNumElem; i++) {
				rTareas = rTareaIniciativa.getTareas(i);
				loNumTarea = rTareas.getNumTarea();
				strDesTarea = rTareas.getDesTarea();
				strConclusion = rTareas.getConclusiones();

				pCenmanAcMejIniciatTareas = new CenmanAcMejIniciatTareas();

				// Each task gets its own id from the connection before its fields are set.
				pCenmanAcMejIniciatTareas.newId(object.getConnection());

				pCenmanAcMejIniciatTareas.setNumTarea(loNumTarea);

				if (strDesTarea == null) {
					pCenmanAcMejIniciatTareas.setNullDescripcion();
				} else {
					pCenmanAcMejIniciatTareas.setDescripcion(strDesTarea);
				}
				if (strConclusion == null) {
					pCenmanAcMejIniciatTareas.setNullConclusion();
				} else {
					pCenmanAcMejIniciatTareas.setConclusion(strConclusion);
				}
				// All tasks of this request share the one header id read before the loop.
				pCenmanAcMejIniciatTareas.setIdIniciativa(loIdIniciativa);
				pCenmanAcMejIniciatTareas.setCreateDate(new java.sql.Date(
						new Date().getTime()));
				pCenmanAcMejIniciatTareas.setUpdateDate(new java.sql.Date(
						new Date().getTime()));
				pCenmanAcMejIniciatTareas.setUpdateProgram(this.getClass()
						.getName());
				pCenmanAcMejIniciatTareas.setUpdateUser(String.valueOf(object
						.getRequest().getUser().getId()));

				// Each insert runs inside the same transaction as the header, so a failing task
				// also discards the header.
				pCenmanAcMejIniciatTareas.insert(object.getConnection());

				ICenManEmIniciativasInsertResult.Global.Tareas resultTareas = new ICenManEmIniciativasInsertResult.Global.Tareas();
				resultTareas.setIdTarea(new Long(pCenmanAcMejIniciatTareas
						.getIdTarea())); // returned
				resultTareas
						.setOptimistLock(new Long(pCenmanAcMejIniciatTareas
								.getOptimistLock()));
				// One result entry per inserted task, carrying its new id and lock value, in
				// request order.
				resultGlobal.addTareas(resultTareas);// part of response
			}// fin FOR tareas

			result.setGlobal(resultGlobal);
			// The result is stored before commit; getResult later returns this same object.
			object.setBusinessObject(result);

			// One commit covers the new header and all its tasks; a failure before it leaves
			// neither stored.
			object.getConnection().commit(); // z-Transaccion por todo el objeto
			return result;

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} finally {
			// Runs on every exit; after the commit there is nothing to undo, so it only takes
			// effect when an exception leaves uncommitted work.
			object.getConnection().rollback();
		}

	}// fin insertaIniciativa

	/**
	 * <p>
	 * Retorna el objeto con el resultado final
	 * </p>
	 * 
	 * @param object
	 * @return Result
	 * 
	 */
	protected Result getResult(ExecuteObject object) {
		// Casts whatever insertaIniciativa or modifyIniciativa stored with setBusinessObject; it
		// holds the branch's result only after that branch has run.
		ICenManEmIniciativasInsertResult result = (ICenManEmIniciativasInsertResult) object
				.getBusinessObject();
		return result;
	}

	/**
	 * <p>
	 * Metodo de tratamiento de XmlFormatException
	 * </p>
	 * 
	 * @param e
	 * @param object
	 */
	private static void treatXmlFormatException(Exception e,
			ExecuteObject object) throws CenBusinessRuleException {
		// Called only for a missing mandatory field after executeBusiness has already rolled back;
		// it rolls back through the ExecuteObject and always ends by throwing, with the message
		// unformatted.
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}

	/**
	 * <p>
	 * Deshace la transaccion de la conexion
	 * </p>
	 * 
	 * @param object
	 */
	private static void rollback(ExecuteObject object)
			throws CenBusinessRuleException {
		try {
			// When the rollback itself fails, the generic database message is thrown in place of
			// the exception that was being handled, so that exception is not rethrown.
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue(_ERROR_SQL), object
					.getBundleValue(_ERROR_SQL));
		}
	}

}// fin de CenManEmInsertIniciativeService
