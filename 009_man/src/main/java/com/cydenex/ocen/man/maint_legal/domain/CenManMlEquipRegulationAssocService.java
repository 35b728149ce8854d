/*
 * Saves the link between one regulation and a set of equipment, together with each equipment's
 * characteristic values, its actions and its external document links, and may then start a
 * recalculation thread. executeBusiness hands off to executeBusinessImpl, which first inserts or
 * updates the regulation-equipment rows through processEquiments, because the key table it returns
 * and the selected-equipment field hsEquipsSelec are read by every later step. Characteristics and
 * actions each run a delete pass for entries marked for replacement, then an insert-or-update
 * pass. Document links are then added and the requested ones removed. All writes share the
 * ExecuteObject connection and are committed once at the end, and the result built along the way
 * is what getResult returns.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtLogExe;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlEquipDocExt;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlEquipRegulationAssocResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlEquipRegulationAssocRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlEquipRegulationAssocResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The only instance state is hsEquipsSelec. It is replaced at the start of each
 * executeBusinessImpl call and read later in the same call by processDocumExt.
 */
public class CenManMlEquipRegulationAssocService extends
		CenManStandardService {

	/**
	 * Passed as the format argument to String_helper.format when bundle messages are built.
	 * Several methods declare local copies with the same value, which shadow this one inside them.
	 */
	private static final int _INPUT = 0; // Entrada correcta al InvalidRequestException
	/**
	 * Error code given to every CenBusinessRuleException this class builds through
	 * Exception_helper; the local copies in the methods hold the same value.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
															// CenBusinessRuleException.
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key for the message built when a GcgcCorruptedRegisterException is caught while a row
	 * is written or deleted.
	 */
	private static final String _CORRUPTED_EXCPT = "RegisterWasModified";
	/**
	 * Sole format argument for the saving-error message, naming what failed to save.
	 */
	private static final String _ASSOCIATION = "Association";
	/**
	 * Bundle key for the message built when an SQLException is caught during a save.
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	/**
	 * Initial capacity for the equipment key table; processEquiments declares a local copy with
	 * the same value.
	 */
	private static final int _INITIAL_CAPABILITY = 50;

	@Override
	public String toString() {
		// Builds the text through ObjectAnalyzer from the object's own state rather than from a
		// hand-written list of fields.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Ejecuta la asociación de reglamento a equipos.
	 * 
	 * @param executeObject
	 *            Objeto de negocio ExecuteObject.
	 * @exception CenBusinessRuleException
	 *                Excepcion CenBusinessRuleException en caso de fallo al
	 *                procesar la asociación.
	 */
	@SuppressWarnings("static-access")
	@Override
	protected void executeBusiness(ExecuteObject executeObject)
			throws CenBusinessRuleException {

		// All the work, including commit and rollback, happens in executeBusinessImpl; this
		// override only forwards the ExecuteObject to it.
		executeBusinessImpl(executeObject);

	}

	/**
	 * Procesa equipos, características, actuaciones y documentos de la
	 * asociación y lanza el recálculo si no hay un proceso en curso.
	 * 
	 * @param executeObject
	 * @throws CenBusinessRuleException
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
	private void executeBusinessImpl(ExecuteObject executeObject)
			throws CenBusinessRuleException {
		// These local constants shadow the class constants of the same names; their values are
		// identical.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.

		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

		// The cast requires the framework to have built this service's request type; any other
		// request throws ClassCastException before the try block.
		ICenManMlEquipRegulationAssocRequest request = (ICenManMlEquipRegulationAssocRequest) executeObject
				.getRequest();

		ICenManMlEquipRegulationAssocRequest.Regulation regulation = null;
		ICenManMlEquipRegulationAssocRequest.Regulation.Equipments equipments = null;
		ICenManMlEquipRegulationAssocRequest.Regulation.Actuaciones actuaciones = null;
		ICenManMlEquipRegulationAssocRequest.Regulation.Caract caract = null;
		// Maps the text key (inventory id followed by equipment subtype) to the
		// regulation-equipment id. processEquiments fills it, and characteristics, actions and
		// documents use it to find ids for new rows.
		Hashtable listOfEquipments = null;
		// Reset on each call so that processDocumExt sees only the equipment flagged as selected
		// in this request.
		hsEquipsSelec = new Hashtable();
		// Maps the inventory id as a Long, not the text key, to a regulation-equipment id. Only
		// the delete passes for characteristics and actions use it.
		Hashtable htEquipos = null;
		ICenManMlEquipRegulationAssocRequest.Regulation.Documentos documentos = null;
		ICenManMlEquipRegulationAssocRequest.Regulation.DocumentosDelete documentosDelete = null;
		try {

			// Se crea el objeto donde se guardara el resultado de esta
			// operacion
			ICenManMlEquipRegulationAssocResult result = new CenManMlEquipRegulationAssocResultDOMImpl();
			ICenManMlEquipRegulationAssocResult.Regulation rRegulation = null;
			ICenManMlEquipRegulationAssocResult.Regulation.Equipments rEquipments = null;
			ICenManMlEquipRegulationAssocResult.Regulation.Actuaciones rActuaciones = null;
			ICenManMlEquipRegulationAssocResult.Regulation.Caract rCaract = null;
			ICenManMlEquipRegulationAssocResult.Regulation.Documentos rDocumentos = null;
			// The result sections are created up front so that each processing step can add its
			// entries directly.
			rEquipments = new ICenManMlEquipRegulationAssocResult.Regulation.Equipments();
			rRegulation = new ICenManMlEquipRegulationAssocResult.Regulation();
			rActuaciones = new ICenManMlEquipRegulationAssocResult.Regulation.Actuaciones();
			rCaract = new ICenManMlEquipRegulationAssocResult.Regulation.Caract();
			rDocumentos = new ICenManMlEquipRegulationAssocResult.Regulation.Documentos();
			regulation = request.getRegulation();
			// The regulation id stays a Long here and is unwrapped only when the recalculation
			// thread is set up.
			Long lonIdReglamento = regulation.getIdReglamento();

			equipments = regulation.getEquipments();
			actuaciones = regulation.getActuaciones();
			caract = regulation.getCaract();
			documentos = regulation.getDocumentos();

			// Read before any writes but applied last, after the new document links have been
			// inserted.
			documentosDelete = regulation.getDocumentosDelete();
			// Must run first. It inserts or updates the regulation-equipment rows, fills
			// hsEquipsSelec, and returns the key table from which the later steps take the ids of
			// freshly inserted equipment.
			listOfEquipments = processEquiments(equipments, executeObject,
					rEquipments);
			// Built from the same equipment list right after processEquiments. Its keys are
			// inventory ids alone, so two entries with the same inventory id and different
			// subtypes leave only the later id in the table.
			htEquipos = obtenerEquipos(equipments, executeObject);
			// CREAMOS LAS CARACTERISTICAS
			processCharacteristics(caract, executeObject, rCaract,
					listOfEquipments, htEquipos);

			// CREAMOS LAS ACTUACIONES
			processPerfomances(actuaciones, executeObject, rActuaciones,
					listOfEquipments, htEquipos);

			// CREAMOS LAS ASOCIACIONES DE DOCUMENTOS
			processDocumExt(rDocumentos, documentos, executeObject,
					listOfEquipments);

			// Runs after processDocumExt, so a link that is both added and listed for deletion in
			// the same request ends up removed.
			deleteDocuments(documentosDelete, executeObject);
			// Disparar el calculo en un unico thread

			long loIdReg = lonIdReglamento.longValue();
			// Searches the execution log for entries whose config id is in CenManShared's
			// recalculation list, whose state is null, and that started today. Any match prevents
			// a new run from starting.
			List lstProcess = CenbdtLogExe.search(executeObject.getConnection(),
					"id_log_config in ("
							+ CenManShared.getIdLogConfProcRecalcMtl() + ") "
							+ "and state is null "
							+ "and trunc(ini_date_ts) = trunc (sysdate)", null);

			// Only one recalculation runs at a time. When a matching entry exists, the user gets
			// the pending-process warning instead, and the rows keep the pending-recalculation
			// flag that processEquipment set on them.
			if (lstProcess.isEmpty()) {
				// The log monitor execution is opened and closed around the thread start only.
				// Thread.start returns at once, so the thread keeps running after endExecutionOK.
				CenBdiLogMonitor.initExecution("OCENMTCALMTL");
				final CenManFormulationThread formThread = new CenManFormulationThread();
				// The thread shares this request's ExecuteObject and is started before
				// executeObject.commit() further down.
				formThread.setDataExecution(loIdReg, executeObject, true);

				formThread.start();
				CenBdiLogMonitor.endExecutionOK();
			} else {
				// The bundle key matches _WARNING_CALC_PENDING; no thread is started on this path.
				rRegulation
						.setMensaje(executeObject
								.getBundleValue("AvisoProcesoBatchEjecución"));
			}
			// The result echoes the request's regulation id and collects the sections each step
			// filled.
			rRegulation.setIdReglamento(regulation.getIdReglamento());

			rRegulation.setEquipments(rEquipments);
			rRegulation.setActuaciones(rActuaciones);
			rRegulation.setDocumentos(rDocumentos);
			rRegulation.setCaract(rCaract);
			result.setRegulation(rRegulation);
			// Stored on the ExecuteObject so that getResult can hand it back to the framework.
			executeObject.setBusinessObject(result);

			// A single commit for every insert, update and delete made in this call; any exception
			// raised earlier skips it.
			executeObject.commit();
		} catch (CenBusinessRuleException cenBusinessRuleException) {
			// Business errors raised by the helper methods pass through unchanged and are not
			// rolled back here.
			throw cenBusinessRuleException;
		} catch (InvalidRequest invalidRequest) {
			// A request read error rolls back every write made so far before the error is
			// converted.
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			executeObject.rollback();
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (InvalidResult invalidResult) {
			String strKey = _INVALID_XML_FORMAT;
			// A result-building error rolls back the same way, but its message comes from the
			// bundle without formatting.
			String strMessage = executeObject
					.getBundleValue(_INVALID_XML_FORMAT);
			executeObject.rollback();
			Exception_helper.convertToCenBusinessRuleException(invalidResult,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (SQLException sqlEx) {
			// A database error rolls back, then is rethrown as a business error with the
			// saving-error message and the association argument.
			Object[] args = { _ASSOCIATION };
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_SAVING_ERROR), new Integer(
							_INPUT), args);
			executeObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(sqlEx,
					_ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
		}
	}

	/**
	 * Elimina la relación entre el documento y el equipo
	 * 
	 * @param documentosDelete
	 * @param executeObject
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private void deleteDocuments(
			ICenManMlEquipRegulationAssocRequest.Regulation.DocumentosDelete documentosDelete,
			ExecuteObject executeObject) throws InvalidRequest,
			CenBusinessRuleException, SQLException {

		// Each delete entry names a regulation-equipment id and a document id. Every stored link
		// matching both is deleted, and an entry with no match is skipped.
		ICenManMlEquipRegulationAssocRequest.Regulation.DocumentosDelete.DocumDelete documDelete = null;
		// This initial instance is replaced by each row the search returns.
		CenmanMlEquipDocExt pCenmanMlEquipDocExt = new CenmanMlEquipDocExt();
		Vector vEquipDoc = null;
		try {

			// An empty delete list leaves the loop body unrun and deletes nothing.
			int iElemDelete = documentosDelete.getDocumDeleteCount();
			for (int i = 0; i < iElemDelete; i++) {
				documDelete = documentosDelete.getDocumDelete(i);
				
				// The condition is the _ID_ML_REG_EQUIPO prefix with the ids appended as text; the
				// last search argument is an empty string.
				vEquipDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),
						CenManMlEquipRegulationAssocService._ID_ML_REG_EQUIPO
								+ documDelete.getIdMlRegEquipos()
								+ "and id_docum =" + documDelete.getIdDocum(), ("") );
				if (!vEquipDoc.isEmpty()) {
					for (int j = 0; j < vEquipDoc.size(); j++) {
						pCenmanMlEquipDocExt = (CenmanMlEquipDocExt) vEquipDoc
								.get(j);
						// Deletions go through the shared connection and become permanent only
						// with the commit in executeBusinessImpl.
						pCenmanMlEquipDocExt.delete(executeObject.getConnection());
					}

				}
				
				
			}

		} catch (GcgcCorruptedRegisterException e) {
			// A modified-record error during deletion is printed but not rethrown, so the rest of
			// executeBusinessImpl, including the commit, still runs.
			e.printStackTrace();
		}

	}

	/**
	 * Procesamos los datos de la asociación entre un equipo y un documento
	 * (excepto el borrado)
	 * 
	 * @param rDocumentos
	 * @param documentos
	 * @param executeObject
	 * @param listOfEquipments
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private void processDocumExt(
			ICenManMlEquipRegulationAssocResult.Regulation.Documentos rDocumentos,
			ICenManMlEquipRegulationAssocRequest.Regulation.Documentos documentos,
			ExecuteObject executeObject, Hashtable listOfEquipments)
			throws InvalidRequest, CenBusinessRuleException, SQLException,
			InvalidResult {

		// Variables del request
		ICenManMlEquipRegulationAssocRequest.Regulation.Documentos.Docum docum = null;
		ICenManMlEquipRegulationAssocResult.Regulation.Documentos.Docum rDocum = null;

		// Variables usadas en el for
		CenmanMlEquipDocExt pCenmanMlEquipDocExt = new CenmanMlEquipDocExt();
		// These hold the document id and regulation-equipment id last used; the result entry built
		// at the end of each iteration reports them.
		long loIdDocum = 0;
		long loIdMlRegEquipos = 0;
		String strKey = null;
		Vector vEquipDoc = null;

		// Each document entry picks one of three modes from its flags, checked in this order: all
		// equipment in the request, the selected equipment plus the current one, or only the
		// current one.
		int nElementAct = documentos.getDocumCount();

		for (int i = 0; i < nElementAct; i++) {

			// Obtenemos el idDocum
			docum = documentos.getDocum(i);
			loIdDocum = docum.getIdDocum();

			// Comprobamos si se asocian todos los equipos.Comprobamos que no
			// exista antes ese mismo id_Ml_reg_equipos y id_docum para
			// insertar.
			if (docum.getFlgAsocTodos() == 1) {
				// Obtenemos el id_ml_reg_equipo

				Enumeration e = listOfEquipments.keys();

				// Hashtable enumeration order is unspecified, so links are inserted in no fixed
				// order.
				while (e.hasMoreElements()) {
					strKey = e.nextElement().toString();
					// The text key maps back to the regulation-equipment id that processEquiments
					// saved or updated.
					loIdMlRegEquipos = ((Long) listOfEquipments.get(strKey))
							.longValue();

					// A link is inserted only when no row already joins this equipment and
					// document, so repeating the same request adds no duplicate rows.
					vEquipDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),
							CenManMlEquipRegulationAssocService._ID_ML_REG_EQUIPO
									+ loIdMlRegEquipos + "and id_docum ="
									+ loIdDocum, "");

					if (vEquipDoc.isEmpty()) {
						// Insertamos la nueva relación
						pCenmanMlEquipDocExt.newId(executeObject.getConnection());
						pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
						pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
						// Create and update dates are both set to the current time; the update
						// user and program record who wrote the row.
						pCenmanMlEquipDocExt.setCreateDateExtended(new Date(
								new java.util.Date().getTime()));
						pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(
								new java.util.Date().getTime()));
						pCenmanMlEquipDocExt.setUpdateUser(String
								.valueOf((executeObject.getRequest().getUser()
										.getId())));
						pCenmanMlEquipDocExt
								.setUpdateProgram((this.getClass().getName()));

						pCenmanMlEquipDocExt.insert(executeObject.getConnection());

					} else {
						// An existing link is only traced, never updated.
						Log.getInstance().trace(
								"Documento ya asociado al equipo.");
					}

				}
			} else if (docum.getFlgSeleccionados() == 1) { // Asociamos solo
															// los
															// seleccionados

				Enumeration e = hsEquipsSelec.keys();

				// Keys come from hsEquipsSelec, which processEquiments fills for equipment whose
				// flag is 1. The id is still read from listOfEquipments under the same key.
				while (e.hasMoreElements()) { // Para cada equipo seleccionado
					strKey = e.nextElement().toString();
					loIdMlRegEquipos = ((Long) listOfEquipments.get(strKey))
							.longValue();

					vEquipDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),
							CenManMlEquipRegulationAssocService._ID_ML_REG_EQUIPO
									+ loIdMlRegEquipos + "and id_docum ="
									+ loIdDocum, "");

					if (vEquipDoc.isEmpty()) {

						pCenmanMlEquipDocExt.newId(executeObject.getConnection());
						pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
						pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
						pCenmanMlEquipDocExt.setCreateDateExtended(new Date(
								new java.util.Date().getTime()));
						pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(
								new java.util.Date().getTime()));
						pCenmanMlEquipDocExt.setUpdateUser(String
								.valueOf((executeObject.getRequest().getUser()
										.getId())));
						pCenmanMlEquipDocExt
								.setUpdateProgram((this.getClass().getName()));

						pCenmanMlEquipDocExt.insert(executeObject.getConnection());

					} else {
						Log.getInstance().trace(
								"Documento ya asociado al equipo.");
					}

				}

				// Insertamos también el equipo del cual se ha abierto la página
				// de asociación.
				strKey = docum.getIdSecuencialInventario().toString();
				if (docum.getDesSubtipoEquipo() != null) {
					strKey = strKey.concat(docum.getDesSubtipoEquipo());
				}
				// A key missing from listOfEquipments makes get return null, and unboxing that
				// null throws NullPointerException.
				loIdMlRegEquipos = ((Long) listOfEquipments.get(strKey))
						.longValue();

				vEquipDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),
						CenManMlEquipRegulationAssocService._ID_ML_REG_EQUIPO
								+ loIdMlRegEquipos + "and id_docum ="
								+ loIdDocum, "");

				// This is the same duplicate check as above. If the current equipment was also
				// among the selected ones, its link already exists and only the trace is written.
				if (vEquipDoc.isEmpty()) {

					pCenmanMlEquipDocExt.newId(executeObject.getConnection());
					pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
					pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
					pCenmanMlEquipDocExt.setCreateDateExtended(new Date(
							new java.util.Date().getTime()));
					pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(
							new java.util.Date().getTime()));
					pCenmanMlEquipDocExt.setUpdateUser(String
							.valueOf((executeObject.getRequest().getUser()
									.getId())));
					pCenmanMlEquipDocExt
							.setUpdateProgram((this.getClass().getName()));

					pCenmanMlEquipDocExt.insert(executeObject.getConnection());

				} else {
					Log.getInstance().trace("Documento ya asociado al equipo.");
				}

			} else { // Asociamos sólo el equipo que esta asociando

				// Obtenemos el id_ml_reg_equipo asociado al equipo actual.Lo
				// obtenemos a partir del idSecuenciaInventario y el
				// desSubtipoEquipo.
				strKey = docum.getIdSecuencialInventario().toString();
				if (docum.getDesSubtipoEquipo() != null) {
					strKey = strKey.concat(docum.getDesSubtipoEquipo());
				}
				loIdMlRegEquipos = ((Long) listOfEquipments.get(strKey))
						.longValue();

				vEquipDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),
						CenManMlEquipRegulationAssocService._ID_ML_REG_EQUIPO
								+ loIdMlRegEquipos + "and id_docum ="
								+ loIdDocum, "");

				// Antes de la inserción debemos comprobar si no existe ya una
				// asociación entre el mismo id_ml_reg_equipo y el mismo
				// id_docum.

				if (vEquipDoc.isEmpty()) {

					pCenmanMlEquipDocExt.newId(executeObject.getConnection());
					pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
					pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
					pCenmanMlEquipDocExt.setCreateDateExtended(new Date(
							new java.util.Date().getTime()));
					pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(
							new java.util.Date().getTime()));
					pCenmanMlEquipDocExt.setUpdateUser(String
							.valueOf((executeObject.getRequest().getUser()
									.getId())));
					pCenmanMlEquipDocExt
							.setUpdateProgram((this.getClass().getName()));

					pCenmanMlEquipDocExt.insert(executeObject.getConnection());

				} else {
					Log.getInstance().trace("Documento ya asociado al equipo.");
				}

			}

			// Construir el objeto result
			rDocum = new ICenManMlEquipRegulationAssocResult.Regulation.Documentos.Docum();

			rDocum.setIdMlEquipDocExt(new Long(pCenmanMlEquipDocExt
					.getIdMlEquipDocExt()));
			rDocum.setIdMlRegEquipos(new Long(loIdMlRegEquipos));
			rDocum.setIdDocum(new Long(loIdDocum));

			rDocum.setIdSecuencialInventario(docum.getIdSecuencialInventario());
			// A missing subtype is reported as an empty string instead of null.
			if (docum.getDesSubtipoEquipo() == null) {
				rDocum.setDesSubtipoEquipo("");
			} else {
				rDocum.setDesSubtipoEquipo(docum.getDesSubtipoEquipo());
			}
			rDocumentos.addDocum(rDocum);
		}
	}

	/**
	 * Inserta o actualiza cada asociación de reglamento a equipo y añade los
	 * identificadores de equipo a las tablas hash asociadas.
	 * 
	 * @param equipments
	 * @param executeObject
	 * @param rEquipments
	 * @return Hashtable
	 * @throws CenBusinessRuleException
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private Hashtable processEquiments(
			ICenManMlEquipRegulationAssocRequest.Regulation.Equipments equipments,
			ExecuteObject executeObject,
			ICenManMlEquipRegulationAssocResult.Regulation.Equipments rEquipments)
			throws CenBusinessRuleException {
		// These local constants shadow the class constants; the values are the same.
		final int _INITIAL_CAPABILITY = 50;
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.
		Hashtable listOfEquipments = new Hashtable(_INITIAL_CAPABILITY);
		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

		// Variables del request
		ICenManMlEquipRegulationAssocRequest.Regulation.Equipments.Equipment equipment = null;
		// Variables del result
		ICenManMlEquipRegulationAssocResult.Regulation.Equipments.Equipment rEquipment = null;
		// Variables usadas en el for
		CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		try {
			// Each request equipment is converted, written, and then recorded in the result, in
			// the returned key table and, when flagged, in hsEquipsSelec.
			int nElementEquip = equipments.getEquipmentCount();
			for (int i = 0; i < nElementEquip; i++) {
				equipment = equipments.getEquipment(i);

				pCenmanMlReglamentoEquipos = getEquipmentRequest(equipment,
						executeObject);
				// processEquipment runs before any id is read, so new rows report the id assigned
				// during insert.
				processEquipment(pCenmanMlReglamentoEquipos, executeObject);
				// Flag value 1 marks a selected equipment. Its entry uses the same text key and id
				// as listOfEquipments, which lets processDocumExt look the key up there.
				if (equipment.getFlgSeleccionado() == 1) {
					hsEquipsSelec.put(pCenmanMlReglamentoEquipos
							.getIdSecuencialInventario()
							+ pCenmanMlReglamentoEquipos.getDesSubtipoEquipo(),
							new Long(pCenmanMlReglamentoEquipos
									.getIdMlRegEquipos()));

				}
				rEquipment = new ICenManMlEquipRegulationAssocResult.Regulation.Equipments.Equipment();
				rEquipment.setIdMlRegEquipos(new Long(
						pCenmanMlReglamentoEquipos.getIdMlRegEquipos()));

				// The lock value is read from the object after the save, not copied from the
				// request.
				rEquipment.setOptimistLock(new Long(
						pCenmanMlReglamentoEquipos.getOptimistLock()));
				rEquipment
						.setIdSecuencialInventario((new Long(
								pCenmanMlReglamentoEquipos
										.getIdSecuencialInventario())));

				rEquipment.setDesSubtipoEquipo(pCenmanMlReglamentoEquipos
						.getDesSubtipoEquipo());
				rEquipments.addEquipment(rEquipment);

				// The key is the inventory id concatenated with the subtype; for example, 42 and
				// "B" give "42B". Two equipment with the same pair overwrite each other, keeping
				// the later id.
				listOfEquipments.put(
						pCenmanMlReglamentoEquipos.getIdSecuencialInventario()
								+ pCenmanMlReglamentoEquipos
										.getDesSubtipoEquipo(), new Long(
								pCenmanMlReglamentoEquipos.getIdMlRegEquipos()));

			}
		} catch (InvalidRequest invalidRequest) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (InvalidResult invalidResult) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = executeObject
					.getBundleValue(_INVALID_XML_FORMAT);
			// Unlike the InvalidRequest branch above, a result-building error rolls back here.
			executeObject.rollback();
			Exception_helper.convertToCenBusinessRuleException(invalidResult,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		return listOfEquipments;
	}

	/**
	 * Crea la asociación de reglamento a equipo con los datos suministrados.
	 * 
	 * @param equipment
	 * @param executeObject
	 * @return CenmanMlReglamentoEquipos
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private CenmanMlReglamentoEquipos getEquipmentRequest(
			ICenManMlEquipRegulationAssocRequest.Regulation.Equipments.Equipment equipment,
			ExecuteObject executeObject) throws CenBusinessRuleException {
		// Copies one request equipment into an unsaved CenmanMlReglamentoEquipos; nothing touches
		// the database in this method.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.

		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
		CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		pCenmanMlReglamentoEquipos = new CenmanMlReglamentoEquipos();
		Long loIdMlRegEquipos = null;
		Long loIdSecuencialInventario = null;
		Long loIdReglTipoEquipo = null;
		Long loOptmistLock = null;
		String strDesSubtipoEquipo = null;
		try {

			loIdMlRegEquipos = equipment.getIdMlRegEquipos();
			loIdSecuencialInventario = equipment.getIdSecuencialInventario();
			loIdReglTipoEquipo = equipment.getIdReglTipoEquipo();
			loOptmistLock = equipment.getOptimistLock();
			strDesSubtipoEquipo = equipment.getDesSubtipoEquipo();

			// A null id becomes the null marker, which processEquipment later checks to choose
			// insert over update.
			if (loIdMlRegEquipos == null) {
				pCenmanMlReglamentoEquipos.setNullIdMlRegEquipos();
			} else {
				pCenmanMlReglamentoEquipos.setIdMlRegEquipos(loIdMlRegEquipos);
			}
			// A null optimistic lock and a null subtype are likewise stored as null markers rather
			// than defaults.
			if (loOptmistLock == null) {
				pCenmanMlReglamentoEquipos.setNullOptimistLock();
			} else {
				pCenmanMlReglamentoEquipos.setOptimistLock(loOptmistLock);
			}
			if (strDesSubtipoEquipo == null) {
				pCenmanMlReglamentoEquipos.setNullDesSubtipoEquipo();
			} else {
				pCenmanMlReglamentoEquipos
						.setDesSubtipoEquipo(strDesSubtipoEquipo);
			}
			// The inventory id and the type id are set without a null check.
			pCenmanMlReglamentoEquipos
					.setIdSecuencialInventario(loIdSecuencialInventario);
			pCenmanMlReglamentoEquipos.setIdReglTipoEquipo(loIdReglTipoEquipo);

		} catch (InvalidRequest invalidRequest) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		return pCenmanMlReglamentoEquipos;
	}

	/**
	 * Inserta el CenmanMlReglamentoEquipos en su tabla de la base de datos si
	 * es una nueva asociación de reglamento a equipo, o lo actualiza en caso
	 * contrario.
	 * 
	 * @param pCenmanMlReglamentoEquipos
	 * @param executeObject
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings("static-access")
	private void processEquipment(
			CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos,
			ExecuteObject executeObject) throws CenBusinessRuleException {

		// These local constants shadow the class constants of the same names and keep the same
		// values.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.

		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
		final String _SAVING_ERROR = "ErrorSavingInDB";
		final String _CORRUPTED_EXCPT = "RegisterWasModified";
		final String _ASSOCIATION = "Association";
		String strUserId = null;
		String strClassName = null;
		try {
			// The audit fields are filled on every save, whether it is an insert or an update.
			strUserId = String.valueOf((executeObject.getRequest().getUser()
					.getId()));
			strClassName = this.getClass().getName();
			// Every row saved here, new or existing, is marked as pending recalculation.
			pCenmanMlReglamentoEquipos.setFlgPteRecalcular(true);
			// The create date is set to the current time on the update path as well.
			pCenmanMlReglamentoEquipos.setCreateDate(new Date(
					new java.util.Date().getTime()));
			pCenmanMlReglamentoEquipos.setUpdateDate(new Date(
					new java.util.Date().getTime()));
			pCenmanMlReglamentoEquipos.setUpdateUser(strUserId);
			pCenmanMlReglamentoEquipos.setUpdateProgram(strClassName);
			// The null id marker set in getEquipmentRequest decides the path. Null means a new row
			// with a fresh id; otherwise the existing row is updated.
			if (pCenmanMlReglamentoEquipos.isNullIdMlRegEquipos()) {
				pCenmanMlReglamentoEquipos.newId(executeObject.getConnection());
				pCenmanMlReglamentoEquipos.insert(executeObject.getConnection());
				Log.getInstance().info(
						"Insertando equipo con optimist_lock = "
								+ pCenmanMlReglamentoEquipos.getOptimistLock());
			} else {
				Log.getInstance().info(
						"Actualizando equipo con optimist_lock = "
								+ pCenmanMlReglamentoEquipos.getOptimistLock());
				// A GcgcCorruptedRegisterException raised by this update is mapped to the
				// RegisterWasModified message below.
				pCenmanMlReglamentoEquipos.update(executeObject.getConnection());
			}

		} catch (SQLException sQLException) {
			// A database error is rethrown as a business error; executeBusinessImpl passes such
			// errors on without a rollback of its own.
			String strKey = _SAVING_ERROR;
			Object[] args = { _ASSOCIATION };
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_SAVING_ERROR), new Integer(
							_INPUT), args);
			throw Exception_helper.convertToCenBusinessRuleException(sQLException,
					_ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
		} catch (InvalidRequest invalidRequest) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (GcgcCorruptedRegisterException corruptedExcpt) {
			String strKey = _CORRUPTED_EXCPT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_CORRUPTED_EXCPT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(corruptedExcpt,
					_ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMessage);
		}

	}

	/**
	 * Método que crea o actualiza las actuaciones de cada equipo.
	 * 
	 * @param actuaciones
	 * @param executeObject
	 * @param rActuaciones
	 * @param listOfEquipments
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private void processPerfomances(
			ICenManMlEquipRegulationAssocRequest.Regulation.Actuaciones actuaciones,
			ExecuteObject executeObject,
			ICenManMlEquipRegulationAssocResult.Regulation.Actuaciones rActuaciones,
			Hashtable listOfEquipments, Hashtable htEquipos)
			throws CenBusinessRuleException, SQLException {
		// Codigo de error para el CenBusinessRuleException.
		final int _ERROR_BUSSINES_CODE = CenManMlEquipRegulationAssocService._ERROR_BUSSINES_CODE;

		// Variables del request
		ICenManMlEquipRegulationAssocRequest.Regulation.Actuaciones.ActuacionesSec actuacionesSec = null;
		// Variables del result
		ICenManMlEquipRegulationAssocResult.Regulation.Actuaciones.ActuacionesSec rActuacionesSec = null;
		// Variables usadas en el for
		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
		List lstValEquipAct = null;
		int nRegsDelete = 0;
		CenmanMlValEquipAct pValEquipActDel = null;

		// Holds the inventory id used to look up htEquipos during the delete pass.
		Long lonClaveHash = null;
		long lIdMlRegEquipos = -1;
		Hashtable htBorrados = new Hashtable();
		Hashtable htColumnas = new Hashtable();
		String strValores = null;
		try {
			// The method makes two passes over the same entries, deleting first and then saving.
			// This order keeps the delete pass from removing rows the save pass has just written.
			int nElementAct = actuaciones.getActuacionesSecCount();

			// Limpiar todas las actuaciones correspondientes a los equipos
			// seleccionados en una misma operación de asociación.
			for (int i = 0; i < nElementAct; i++) {
				actuacionesSec = actuaciones.getActuacionesSec(i);

				// An entry with neither a regulation-equipment id nor an action id marks equipment
				// whose actions are replaced. Every stored action row for that equipment is
				// deleted before any entry is saved.
				if (actuacionesSec.getIdMlRegEquipos() == null
						&& actuacionesSec.getIdMlValEquipAct() == null) {
					lonClaveHash = actuacionesSec.getIdSecuencialInventario();
					// htEquipos is keyed by the Long inventory id. An id absent from it makes the
					// unboxing throw NullPointerException.
					lIdMlRegEquipos = ((Long) htEquipos.get(lonClaveHash))
							.longValue();

					// The condition reads, for example, "ID_ML_REG_EQUIPOS = 17"; no ordering
					// argument is passed.
					lstValEquipAct = CenmanMlValEquipAct.search(executeObject.getConnection(),
							"ID_ML_REG_EQUIPOS = " + lIdMlRegEquipos, null);
					nRegsDelete = lstValEquipAct.size();
					for (int j = 0; j < nRegsDelete; j++) {
						pValEquipActDel = (CenmanMlValEquipAct) lstValEquipAct
								.get(j);
						Log.getInstance().info(
								"[ACT] Eliminado registro id = "
										+ pValEquipActDel.getIdMlValEquipAct());
						pValEquipActDel.delete(executeObject.getConnection());
						// Records each equipment whose actions were deleted. A later entry for the
						// same equipment finds no rows left to delete.
						htBorrados.put(new Long(lIdMlRegEquipos), "1");
					}
				}
			}

			for (int i = 0; i < nElementAct; i++) {
				actuacionesSec = actuaciones.getActuacionesSec(i);

				// Obtenemos las actuaciones seleccionadas
				pCenmanMlValEquipAct = CenManMlEquipRegulationAssocService
						.getPerfomanceRequest(actuacionesSec, executeObject);
				processPerfomance(actuacionesSec, pCenmanMlValEquipAct,
						executeObject, listOfEquipments);

				rActuacionesSec = new ICenManMlEquipRegulationAssocResult.Regulation.Actuaciones.ActuacionesSec();
				// The ids and lock are read after the save, so new rows report the values assigned
				// during insert.
				rActuacionesSec.setIdMlValEquipAct(new Long(
						pCenmanMlValEquipAct.getIdMlValEquipAct()));
				rActuacionesSec.setOptimistLock(new Long(
						pCenmanMlValEquipAct.getOptimistLock()));
				rActuacionesSec.setIdMlRegEquipos(new Long(
						pCenmanMlValEquipAct.getIdMlRegEquipos()));
				rActuacionesSec.setIdMlTipoActuacion(new Long(
						pCenmanMlValEquipAct.getIdMlTipoActuacion()));
				rActuacionesSec.setFecReferencia(pCenmanMlValEquipAct
						.getFecReferencia());
				rActuacionesSec.setCodTipoActuacion(pCenmanMlValEquipAct
						.getCodTipoActuacion());
				// When the action code equals CenManShared's new-formula code, the next-inspection
				// date is cleared on the in-memory object after it has been saved.
				if (null != pCenmanMlValEquipAct.getCodTipoActuacion()
						&& pCenmanMlValEquipAct.getCodTipoActuacion().equals(
								CenManShared.getMtlCodeNewFormula())) {
					pCenmanMlValEquipAct.setNullFecProxInspeccion();
				}
				rActuacionesSec
						.setIdSecuencialInventario((actuacionesSec
								.getIdSecuencialInventario()));
				// A missing subtype is reported as an empty string instead of null.
				if (actuacionesSec.getDesSubtipoEquipo() == null) {
					rActuacionesSec.setDesSubtipoEquipo("");
				} else {
					rActuacionesSec.setDesSubtipoEquipo(actuacionesSec
							.getDesSubtipoEquipo());
				}

				rActuaciones.addActuacionesSec(rActuacionesSec);

			}

		} catch (InvalidRequest invalidRequest) {
			String strKey = CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject
							.getBundleValue(CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT),
					new Integer(CenManMlEquipRegulationAssocService._INPUT));
			Exception_helper
					.convertToCenBusinessRuleException(
							invalidRequest,
							_ERROR_BUSSINES_CODE,
							CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT,
							strMessage);
		} catch (InvalidResult invalidResult) {
			String strKey = CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT;
			String strMessage = executeObject
					.getBundleValue(CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT);
			// A result-building error rolls back here before conversion; the other two branches do
			// not roll back.
			executeObject.rollback();
			Exception_helper
					.convertToCenBusinessRuleException(
							invalidResult,
							_ERROR_BUSSINES_CODE,
							CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT,
							strMessage);
		} catch (GcgcCorruptedRegisterException corruptedExcpt) {
			String strKey = CenManMlEquipRegulationAssocService._CORRUPTED_EXCPT;
			String strMessage = String_helper
					.format(executeObject
							.getBundleValue(CenManMlEquipRegulationAssocService._CORRUPTED_EXCPT),
							new Integer(
									CenManMlEquipRegulationAssocService._INPUT));
			Exception_helper
					.convertToCenBusinessRuleException(
							corruptedExcpt,
							_ERROR_BUSSINES_CODE,
							CenManMlEquipRegulationAssocService._CORRUPTED_EXCPT,
							strMessage);
		}

	}

	/**
	 * Crea una actuación de equipo con los datos suministrados.
	 * 
	 * @param actuacionesSec
	 * @param executeObject
	 * @return CenmanMlValEquipAct
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private static CenmanMlValEquipAct getPerfomanceRequest(
			ICenManMlEquipRegulationAssocRequest.Regulation.Actuaciones.ActuacionesSec actuacionesSec,
			ExecuteObject executeObject) throws CenBusinessRuleException {
		// Builds an unsaved CenmanMlValEquipAct from one request entry. The method is static
		// because it uses no instance state.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.
		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
		Long loIdMlValEquipAct = null;
		Long loIdMlRegEquipos = null;
		Long loIdMlTipoActuacion = null;
		java.util.Date dateFecReferencia = null;
		Long loOptimistLock = null;
		String codTipoActuacion = null;
		java.util.Date fecProxInspeccion = null;
		pCenmanMlValEquipAct = new CenmanMlValEquipAct();
		try {

			loIdMlValEquipAct = actuacionesSec.getIdMlValEquipAct();
			loIdMlRegEquipos = actuacionesSec.getIdMlRegEquipos();
			loIdMlTipoActuacion = actuacionesSec.getIdMlTipoActuacion();
			dateFecReferencia = actuacionesSec.getFecReferencia();
			loOptimistLock = actuacionesSec.getOptimistLock();
			codTipoActuacion = actuacionesSec.getCodTipoActuacion();
			fecProxInspeccion = actuacionesSec.getFecProxInspeccion();

			// Null ids and a null lock are kept as null markers. A null action id later selects
			// insert in processPerfomance.
			if (loIdMlValEquipAct == null) {
				pCenmanMlValEquipAct.setNullIdMlValEquipAct();
			} else {
				pCenmanMlValEquipAct.setIdMlValEquipAct(loIdMlValEquipAct);
			}
			if (loIdMlRegEquipos == null) {
				pCenmanMlValEquipAct.setNullIdMlRegEquipos();
			} else {
				pCenmanMlValEquipAct.setIdMlRegEquipos(loIdMlRegEquipos);
			}
			if (loOptimistLock == null) {
				pCenmanMlValEquipAct.setNullOptimistLock();
			} else {
				pCenmanMlValEquipAct.setOptimistLock(loOptimistLock);
			}

			// The reference date must be present. A null value throws NullPointerException here,
			// which the InvalidRequest catch does not cover.
			pCenmanMlValEquipAct.setFecReferencia(new Date(dateFecReferencia
					.getTime()));

			if (codTipoActuacion == null) {
				pCenmanMlValEquipAct.setNullCodTipoActuacion();
			} else {
				pCenmanMlValEquipAct.setCodTipoActuacion(codTipoActuacion);
			}
			// For the new-formula action code the next-inspection date is cleared;
			// processPerfomance applies the same rule again on update.
			if (null != codTipoActuacion
					&& codTipoActuacion.equals(CenManShared
							.getMtlCodeNewFormula())) {
				pCenmanMlValEquipAct.setNullFecProxInspeccion();
			}
			// The action type id is set without a null check.
			pCenmanMlValEquipAct
					.setIdMlTipoActuacion(loIdMlTipoActuacion);

		} catch (InvalidRequest invalidRequest) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		return pCenmanMlValEquipAct;
	}

	/**
	 * Inserta la actuación de un equipo si es nueva, o la actualiza en caso
	 * contrario.
	 * 
	 * @param actuacionesSec
	 * @param pCenmanMlValEquipAct
	 * @param executeObject
	 * @param listOfEquipments
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings("static-access")
	private void processPerfomance(
			ICenManMlEquipRegulationAssocRequest.Regulation.Actuaciones.ActuacionesSec actuacionesSec,
			CenmanMlValEquipAct pCenmanMlValEquipAct,
			ExecuteObject executeObject, Hashtable listOfEquipments)
			throws CenBusinessRuleException {

		// These local constants shadow the class constants of the same names and keep the same
		// values.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.

		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
		final String _SAVING_ERROR = "ErrorSavingInDB";
		final String _CORRUPTED_EXCPT = "RegisterWasModified";
		final String _ASSOCIATION = "Association";

		String strKey = null;
		String strUserId = null;
		String strClassName = null;
		long loOptimistLock = 0;
		Date dateFecReferencia = null;
		String codTipoActuacion = null;
		Date fecProxInspeccion = null;
		try {

			// The audit fields are filled on every save.
			strUserId = String.valueOf((executeObject.getRequest().getUser()
					.getId()));
			strClassName = this.getClass().getName();
			pCenmanMlValEquipAct.setCreateDate(new Date(
					new java.util.Date().getTime()));
			pCenmanMlValEquipAct.setUpdateDate(new Date(
					new java.util.Date().getTime()));
			pCenmanMlValEquipAct.setUpdateUser(strUserId);
			pCenmanMlValEquipAct.setUpdateProgram(strClassName);
			if (pCenmanMlValEquipAct.isNullIdMlValEquipAct()) {
				// For a new action, the regulation-equipment id comes from listOfEquipments via
				// the text key and overrides whatever getPerfomanceRequest set. For example,
				// inventory 42 with subtype "B" looks up "42B".
				strKey = actuacionesSec.getIdSecuencialInventario().toString();
				if (actuacionesSec.getDesSubtipoEquipo() != null) {
					strKey = strKey + actuacionesSec.getDesSubtipoEquipo();
				}
				pCenmanMlValEquipAct
						.setIdMlRegEquipos((Long) listOfEquipments.get(strKey));

				pCenmanMlValEquipAct.newId(executeObject.getConnection());
				pCenmanMlValEquipAct.insert(executeObject.getConnection());
			} else {

				// For an existing action, the request's reference date, lock, action code and
				// next-inspection date are captured before the read of the stored row. The date,
				// lock and code are then set again after it.
				dateFecReferencia = pCenmanMlValEquipAct.getFecReferencia();
				loOptimistLock = pCenmanMlValEquipAct.getOptimistLock();
				codTipoActuacion = pCenmanMlValEquipAct.getCodTipoActuacion();
				fecProxInspeccion = pCenmanMlValEquipAct
						.getFecProxInspeccion();

				CenmanMlValEquipAct.read(executeObject.getConnection(),
						pCenmanMlValEquipAct.getIdMlValEquipAct());

				pCenmanMlValEquipAct.setOptimistLock(loOptimistLock);
				pCenmanMlValEquipAct.setFecReferencia(dateFecReferencia);

				if (codTipoActuacion == null) {
					pCenmanMlValEquipAct.setNullCodTipoActuacion();
				} else {
					pCenmanMlValEquipAct.setCodTipoActuacion(codTipoActuacion);
				}
				// The new-formula rule is applied again just before the update.
				if (null != codTipoActuacion
						&& codTipoActuacion.equals(CenManShared
								.getMtlCodeNewFormula())) {
					pCenmanMlValEquipAct.setNullFecProxInspeccion();
				}

				// The update carries the request's optimistic lock; a
				// GcgcCorruptedRegisterException it raises is mapped to the RegisterWasModified
				// message.
				pCenmanMlValEquipAct.update(executeObject.getConnection());
			}

		} catch (SQLException sQLException) {
			String key = _SAVING_ERROR;
			Object[] args = { _ASSOCIATION };
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_SAVING_ERROR), new Integer(
							_INPUT), args);
			// A database error is rethrown as a business error with the saving-error message.
			throw Exception_helper.convertToCenBusinessRuleException(sQLException,
					_ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
		} catch (InvalidRequest invalidRequest) {
			String key = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (GcgcCorruptedRegisterException corruptedExcpt) {
			String key = _CORRUPTED_EXCPT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_CORRUPTED_EXCPT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(corruptedExcpt,
					_ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMessage);
		}

	}

	/**
	 * Inserta o actualiza las características de cada uno de los equipos
	 * obtenidos.
	 * 
	 * @param caracteristicas
	 * @param executeObject
	 * @param rCaracteristicas
	 * @param listOfEquipments
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private void processCharacteristics(
			ICenManMlEquipRegulationAssocRequest.Regulation.Caract caracteristicas,
			ExecuteObject executeObject,
			ICenManMlEquipRegulationAssocResult.Regulation.Caract rCaracteristicas,
			Hashtable listOfEquipments, Hashtable htEquipos)
			throws CenBusinessRuleException, SQLException {
		// Codigo de error para el CenBusinessRuleException.
		final int _ERROR_BUSSINES_CODE = CenManMlEquipRegulationAssocService._ERROR_BUSSINES_CODE;

		// Variables del request
		ICenManMlEquipRegulationAssocRequest.Regulation.Caract.CaractSec caracteristicaSec = null;
		// Variables del result
		ICenManMlEquipRegulationAssocResult.Regulation.Caract.CaractSec rCaracteristicaSec = null;
		// Variables usadas en el for
		CenmanMlValEquip pCenmanMlValEquip = null;
		List lstValEquip = null;
		int nRegsDelete = 0;
		CenmanMlValEquip pValEquipDel = null;

		// Holds the inventory id used to look up htEquipos during the delete pass.
		Long lonClaveHash = null;
		long lIdMlRegEquipos = -1;
		Hashtable htBorrados = new Hashtable();
		Hashtable htColumnas = new Hashtable();
		String strValores = null;
		try {
			// The method makes two passes, as in processPerfomances: every delete happens before
			// any save, so freshly written values are never removed.
			int nElementChar = caracteristicas.getCaractSecCount();

			// Limpiar todas las características correspondientes a los equipos
			// seleccionados en una misma operación de asociación.
			for (int i = 0; i < nElementChar; i++) {
				caracteristicaSec = caracteristicas.getCaractSec(i);

				// An entry with neither a regulation-equipment id nor a value id marks equipment
				// whose characteristic values are replaced. All stored values for that equipment
				// are deleted first.
				if (caracteristicaSec.getIdMlRegEquipos() == null
						&& caracteristicaSec.getIdMlValEquip() == null) {
					lonClaveHash = caracteristicaSec.getIdSecuencialInventario();
					// The lookup uses the Long inventory id in htEquipos; an absent id throws
					// NullPointerException on unboxing.
					lIdMlRegEquipos = ((Long) htEquipos.get(lonClaveHash))
							.longValue();

					// The condition reads, for example, "ID_ML_REG_EQUIPOS = 17". A repeated entry
					// for the same equipment finds nothing left to delete.
					lstValEquip = CenmanMlValEquip.search(executeObject.getConnection(),
							"ID_ML_REG_EQUIPOS = " + lIdMlRegEquipos, null);
					nRegsDelete = lstValEquip.size();
					for (int j = 0; j < nRegsDelete; j++) {
						pValEquipDel = (CenmanMlValEquip) lstValEquip.get(j);
						Log.getInstance().info(
								"[CAR] Eliminado registro id = "
										+ pValEquipDel.getIdMlValEquip());
						pValEquipDel.delete(executeObject.getConnection());
					}
				}
			}

			for (int i = 0; i < nElementChar; i++) {
				caracteristicaSec = caracteristicas.getCaractSec(i);

				// Obtenemos las caracteristicas seleccionadas de cada tipo
				pCenmanMlValEquip = CenManMlEquipRegulationAssocService
						.getCharacteristicRequest(caracteristicaSec,
								executeObject);
				// getCharacteristicRequest only builds the object; processCharacteristic inserts
				// or updates it.
				processCharacteristic(caracteristicaSec, pCenmanMlValEquip,
						executeObject, listOfEquipments);

				rCaracteristicaSec = new ICenManMlEquipRegulationAssocResult.Regulation.Caract.CaractSec();
				// The ids and lock are read after the save, so new rows report the values assigned
				// during insert.
				rCaracteristicaSec.setIdMlValEquip(new Long(pCenmanMlValEquip
						.getIdMlValEquip()));
				rCaracteristicaSec.setOptimistLock(new Long(pCenmanMlValEquip
						.getOptimistLock()));
				rCaracteristicaSec.setIdMlRegEquipos(new Long(pCenmanMlValEquip
						.getIdMlRegEquipos()));
				rCaracteristicaSec.setIdMlCaractVal(new Long(pCenmanMlValEquip
						.getIdMlCaractVal()));
				rCaracteristicaSec.setValorFecha(pCenmanMlValEquip
						.getValorFecha());
				rCaracteristicaSec.setIdMlFichaCaract(new Long(
						pCenmanMlValEquip.getIdMlFichaCaract()));
				rCaracteristicaSec.setValorNumerico(new Double(
						pCenmanMlValEquip.getValorNumerico()));
				rCaracteristicaSec
						.setIdSecuencialInventario((caracteristicaSec
								.getIdSecuencialInventario()));
				// A missing subtype is reported as an empty string instead of null.
				if (caracteristicaSec.getDesSubtipoEquipo() == null) {
					rCaracteristicaSec.setDesSubtipoEquipo("");
				} else {
					rCaracteristicaSec.setDesSubtipoEquipo(caracteristicaSec
							.getDesSubtipoEquipo());
				}

				rCaracteristicas.addCaractSec(rCaracteristicaSec);
			}
		} catch (InvalidRequest invalidRequest) {
			String key = CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject
							.getBundleValue(CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT),
					new Integer(CenManMlEquipRegulationAssocService._INPUT));
			Exception_helper
					.convertToCenBusinessRuleException(
							invalidRequest,
							_ERROR_BUSSINES_CODE,
							CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT,
							strMessage);
		} catch (InvalidResult invalidResult) {
			String strKey = CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT;
			String strMessage = executeObject
					.getBundleValue(CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT);
			// A result-building error rolls back here before conversion.
			executeObject.rollback();
			Exception_helper
					.convertToCenBusinessRuleException(
							invalidResult,
							_ERROR_BUSSINES_CODE,
							CenManMlEquipRegulationAssocService._INVALID_XML_FORMAT,
							strMessage);
		} catch (GcgcCorruptedRegisterException corruptedExcpt) {
			String key = CenManMlEquipRegulationAssocService._CORRUPTED_EXCPT;
			String strMessage = String_helper
					.format(executeObject
							.getBundleValue(CenManMlEquipRegulationAssocService._CORRUPTED_EXCPT),
							new Integer(
									CenManMlEquipRegulationAssocService._INPUT));
			Exception_helper
					.convertToCenBusinessRuleException(
							corruptedExcpt,
							_ERROR_BUSSINES_CODE,
							CenManMlEquipRegulationAssocService._CORRUPTED_EXCPT,
							strMessage);
		}

	}

	/**
	 * Crea una característica de equipo con los datos suministrados.
	 * 
	 * @param caracSec
	 * @param executeObject
	 * @return CenmanMlValEquip
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings({ "static-access" })
	private static CenmanMlValEquip getCharacteristicRequest(
			ICenManMlEquipRegulationAssocRequest.Regulation.Caract.CaractSec caracSec,
			ExecuteObject executeObject) throws CenBusinessRuleException {
		// Copies one request characteristic into an unsaved CenmanMlValEquip. The method is static
		// and makes no database call.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.

		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
		CenmanMlValEquip pCenmanMlValEquip = null;
		Long loIdMlValEquip = null;
		Long loIdMlRegEquipos = null;
		Long loIdMlFichaCaract = null;
		java.util.Date dateValorFecha = null;
		Long loIdMlCaractVal = null;
		Double doValorNumerico = null;
		Long loOptimistLock = null;
		String strValorAlf = null;
		pCenmanMlValEquip = new CenmanMlValEquip();
		try {

			loIdMlValEquip = caracSec.getIdMlValEquip();
			loIdMlRegEquipos = caracSec.getIdMlRegEquipos();
			loIdMlCaractVal = caracSec.getIdMlCaractVal();
			loIdMlFichaCaract = caracSec.getIdMlFichaCaract();
			doValorNumerico = caracSec.getValorNumerico();
			dateValorFecha = caracSec.getValorFecha();
			loOptimistLock = caracSec.getOptimistLock();
			strValorAlf = caracSec.getValorAlfanumerico();
			// Every optional field maps null to the matching null marker, so an absent value is
			// stored as null rather than as zero or an empty string.
			if (loIdMlValEquip == null) {
				pCenmanMlValEquip.setNullIdMlValEquip();
			} else {
				pCenmanMlValEquip.setIdMlValEquip(loIdMlValEquip);
			}
			if (loIdMlRegEquipos == null) {
				pCenmanMlValEquip.setNullIdMlRegEquipos();
			} else {
				pCenmanMlValEquip.setIdMlRegEquipos(loIdMlRegEquipos);
			}
			if (loIdMlCaractVal == null) {
				pCenmanMlValEquip.setNullIdMlCaractVal();
			} else {
				pCenmanMlValEquip.setIdMlCaractVal(loIdMlCaractVal);
			}
			if (loIdMlFichaCaract == null) {
				pCenmanMlValEquip.setNullIdMlFichaCaract();
			} else {
				pCenmanMlValEquip.setIdMlFichaCaract(loIdMlFichaCaract);
			}
			if (doValorNumerico == null) {
				pCenmanMlValEquip.setNullValorNumerico();
			} else {
				pCenmanMlValEquip.setValorNumerico(doValorNumerico);
			}
			if (dateValorFecha == null) {
				pCenmanMlValEquip.setNullValorFecha();
			} else {
				// The date is converted to java.sql.Date through its millisecond value.
				pCenmanMlValEquip.setValorFecha(new Date(dateValorFecha
						.getTime()));
			}
			if (loOptimistLock == null) {
				pCenmanMlValEquip.setNullOptimistLock();
			} else {
				pCenmanMlValEquip.setOptimistLock(loOptimistLock);
			}

			if (strValorAlf == null) {
				pCenmanMlValEquip.setNullValorAlfanumerico();
			} else {
				pCenmanMlValEquip.setValorAlfanumerico(strValorAlf);
			}

		} catch (InvalidRequest invalidRequest) {
			String key = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		return pCenmanMlValEquip;
	}

	/**
	 * Inserta la característica de un equipo si es nueva, o la actualiza en
	 * caso contrario.
	 * 
	 * @param caracSec
	 * @param pCenmanMlValEquip
	 * @param executeObject
	 * @param listOfEquipments
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings("static-access")
	private void processCharacteristic(
			ICenManMlEquipRegulationAssocRequest.Regulation.Caract.CaractSec caracSec,
			CenmanMlValEquip pCenmanMlValEquip, ExecuteObject executeObject,
			Hashtable listOfEquipments) throws CenBusinessRuleException {

		// These local constants shadow the class constants of the same names and keep the same
		// values.
		final int _INPUT = 0; // Entrada correcta al InvalidRequestException
		final int _ERROR_BUSSINES_CODE = -100; // Codigo de error para el
												// CenBusinessRuleException.

		// Tipo de excepción capturada por esta clase
		final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
		final String _SAVING_ERROR = "ErrorSavingInDB";
		final String _CORRUPTED_EXCPT = "RegisterWasModified";
		final String _ASSOCIATION = "Association";
		String strKey = null;
		String strUserId = null;
		String strClassName = null;
		try {

			// The audit fields are filled on every save.
			strUserId = String.valueOf((executeObject.getRequest().getUser()
					.getId()));
			strClassName = this.getClass().getName();
			pCenmanMlValEquip.setCreateDate(new Date(
					new java.util.Date().getTime()));
			pCenmanMlValEquip.setUpdateDate(new Date(
					new java.util.Date().getTime()));
			pCenmanMlValEquip.setUpdateUser(strUserId);
			pCenmanMlValEquip.setUpdateProgram(strClassName);
			// A null value id means insert. The regulation-equipment id is replaced by the one
			// found under the text key, for example "42B" for inventory 42 with subtype "B".
			if (pCenmanMlValEquip.isNullIdMlValEquip()) {
				strKey = caracSec.getIdSecuencialInventario().toString();
				if (caracSec.getDesSubtipoEquipo() != null) {
					strKey = strKey + caracSec.getDesSubtipoEquipo();
				}

				pCenmanMlValEquip.setIdMlRegEquipos((Long) listOfEquipments
						.get(strKey));
				pCenmanMlValEquip.newId(executeObject.getConnection());
				pCenmanMlValEquip.insert(executeObject.getConnection());
			} else {
				// Unlike processPerfomance, the update writes the request fields, including the
				// lock, without first reading the stored row.
				pCenmanMlValEquip.update(executeObject.getConnection());
			}

		} catch (SQLException sQLException) {
			String key = _SAVING_ERROR;
			Object[] args = { _ASSOCIATION };
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_SAVING_ERROR), new Integer(
							_INPUT), args);
			// A database error is rethrown as a business error with the saving-error message.
			throw Exception_helper.convertToCenBusinessRuleException(sQLException,
					_ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
		} catch (InvalidRequest invalidRequest) {
			String key = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(invalidRequest,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		} catch (GcgcCorruptedRegisterException corruptedExcpt) {
			String key = _CORRUPTED_EXCPT;
			String strMessage = String_helper.format(
					executeObject.getBundleValue(_CORRUPTED_EXCPT),
					new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(corruptedExcpt,
					_ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMessage);
		}

	}

	/**
	 * Se procede a obtener los equipos asociados a los reglamentos en curso de
	 * edición.
	 * 
	 * @param equipments
	 * @param executeObject
	 * @return Hashtable
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	@SuppressWarnings({ "unused", "static-access" })
	private Hashtable obtenerEquipos(
			ICenManMlEquipRegulationAssocRequest.Regulation.Equipments equipments,
			ExecuteObject executeObject) throws InvalidRequest,
			CenBusinessRuleException {

		// This local table shadows the hsEquipsSelec field, so the field filled by
		// processEquiments is left untouched here.
		Hashtable hsEquipsSelec = new Hashtable();
		CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		// Variables del request
		ICenManMlEquipRegulationAssocRequest.Regulation.Equipments.Equipment equipment = null;

		// Builds the inventory-id table from the request alone; no row is written.
		int nElementEquip = equipments.getEquipmentCount();

		for (int i = 0; i < nElementEquip; i++) {
			equipment = equipments.getEquipment(i);
			// Each equipment is converted again through getEquipmentRequest, giving a new unsaved
			// object separate from the one processEquiments saved.
			pCenmanMlReglamentoEquipos = getEquipmentRequest(equipment,
					executeObject);
			// Existing equipment maps to the id sent in the request. For new equipment, the value
			// comes from the unsaved object built just above.
			if (equipment.getIdMlRegEquipos() != null) {
				// The keys are Long inventory ids, matching the lookups in the delete passes. A
				// repeated inventory id keeps the last value put.
				hsEquipsSelec.put(equipment.getIdSecuencialInventario(),
						equipment.getIdMlRegEquipos());
				Log.getInstance().info(
						"Añadiendo equipo:"
								+ equipment.getIdSecuencialInventario()
								+ " con " + equipment.getIdMlRegEquipos());
			} else {
				hsEquipsSelec.put(equipment.getIdSecuencialInventario(),
						pCenmanMlReglamentoEquipos.getIdMlRegEquipos());
				Log.getInstance().info(
						"Añadiendo equipo:"
								+ equipment.getIdSecuencialInventario()
								+ " con "
								+ pCenmanMlReglamentoEquipos
										.getIdMlRegEquipos());
			}

		}

		return hsEquipsSelec;
	}

	/**
	 * Devuelve el objeto de negocio como resultado.
	 * 
	 * @param executeObject
	 *            Objeto de negocio ExecuteObject.
	 * @return Result resultado con el objeto de negocio.
	 * @exception CenBusinessRuleException
	 */
	@SuppressWarnings("static-access")
	@Override
	protected Result getResult(ExecuteObject executeObject)
			throws CenBusinessRuleException {

		// Returns what executeBusinessImpl stored, so it requires that method to have run first on
		// the same ExecuteObject.
		ICenManMlEquipRegulationAssocResult result = (ICenManMlEquipRegulationAssocResult) executeObject
				.getBusinessObject();

		return result;
	}

	/**
	 * Atributos privados
	 */
	private Hashtable hsEquipsSelec = null;
	/**
	 * Same bundle key as the literal used for the recalculation-pending message in
	 * executeBusinessImpl.
	 */
	private static final String _WARNING_CALC_PENDING = "AvisoProcesoBatchEjecución";
	/**
	 * Prefix of the where condition for document-link searches; the regulation-equipment id is
	 * appended directly after it.
	 */
	private static final String _ID_ML_REG_EQUIPO = "id_ml_reg_equipo = ";
}
