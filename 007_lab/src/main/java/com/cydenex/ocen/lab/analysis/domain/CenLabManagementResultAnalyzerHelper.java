/*
 * Turns decoded analyzer results into stored lab analyses and links ordinary analyses to the
 * pattern analyses around them. importResultAnalyzer decodes each communication record, creates or
 * updates the sample and analysis through updateResultAnalyzer, marks the communication, and for
 * analyses whose properties decoded moves them to the process state and sends them for
 * recalculation. It then passes the collected pattern and non-pattern analysis ids to
 * associatePatterns. managementResultAnalyzer handles one analysis that already has a sample type,
 * and rebuilds the block's pattern links when that type moves into or out of the pattern source
 * before the analysis is saved. Across these methods -1 marks an id not yet assigned, and every
 * failure is rethrown as a CenBusinessRuleException built from the request's or session's message
 * bundle.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRel;
import com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenLabManagementResultAnalyzerHelper {

	/**
	 * Appended to numeric user ids to turn them into strings, and compared against the type-source
	 * code in recalculateAssociatePatter to skip analyses whose sample type has no source code.
	 */
	public static final String STRING = "";

	/**
	 * Written as the update-program value of every analysis-to-pattern link row that
	 * insertAssociatePatter creates.
	 */
	public static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabManagementResultAnalyzerHelper";

	/**
	 * Does something only when the analyzer exists and its process flag is set; otherwise it
	 * returns without touching the analysis.
	 */
	public static void proccessResultAnalysis(long idAnalyzer, long idAnalysis, CenLabRecalcSampleData objRecalSampleData,
			CenRqHeaderData object) throws CenBusinessRuleException {
		// Read before the try so that the same action code is passed to the recalculation request.
		String sAccion = CenLabShared.getAccProcess();
		CenlabAnalyzer objCenlabAnalyzer = null;

		try {
			objCenlabAnalyzer = CenlabAnalyzer.read(object.getConn(), idAnalyzer);

			if (objCenlabAnalyzer != null) {
				if (objCenlabAnalyzer.getProcess()) {

					// The analysis is put into the analyzer-process state first.
					// recalculateAssociatePatter counts analyses in this state to decide whether a
					// block may have its patterns rebuilt.
					CenLabAnalysisHelper.updateStateAnalysis(idAnalysis, CenLabShared.getStateAnalyzerProcess(), CenLabShared
							.getStateAvanceResultAnalysis(), object);
					// The recalculation data object belongs to the caller, so one
					// importResultAnalyzer run passes the same instance for every analysis it
					// processes.
					CenlabRecalcAnalysisHelper.sendAnalysisRecalc(idAnalysis, sAccion, objRecalSampleData, true, object);
				}
			}
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getErrBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getErrBundle());
		}

	}

	/*
	 * Paso 1 validar si el tipo de muestra es patron Paso 2 listar toda las muestra que tiene el
	 * bloque a este paso 1
	 *
	 * Paso 3 Aplicar algoritmo para asociar patrones
	 */
	public static String importResultAnalyzer(List listResultAnalyzer, CenLabBatchSessionObject object)
			throws CenBusinessRuleException, SQLException {

		// Starts as the correct-result code, so an empty or null list returns success. Otherwise
		// each item overwrites it, and the value returned is the decode result of the last
		// communication only.
		String codTypeError = CenLabShared.getResultCorrect();

		CenlabComunicationsCentral objComunication = null;

		// Pattern analysis ids go into a sorted map because associatePatterns walks them in
		// ascending order to find the pair of patterns around each ordinary analysis.
		SortedMap hSortAnalysisPattern = new TreeMap();

		CenRqHeaderData objRq = new CenRqHeaderData();

		// Ids of non-pattern analyses. Only the keys are used later, and each value equals its
		// key.
		HashMap hAnalysis = new HashMap();

		// Datos para recalcular la muestra
		CenLabRecalcSampleData objRecalSampleData = new CenLabRecalcSampleData();

		CenLabAnalysisData objCenLabAnalysisData = null;

		Map hTypeAction = null;

		try {
			// Fills the request header from the batch session, so later helpers get the
			// connection, user and bundle from objRq.
			CenLabResultHelper.createObjectRequest(objRq, object);

			if (listResultAnalyzer != null && !listResultAnalyzer.isEmpty()) {

				// The action-type lookup is loaded once and shared by every analysis data object
				// built in the loop.
				hTypeAction = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_TYPE_ACCION", null, null, "CODIGO, VALOR_SAMPLE",
						object.getConnection(), object.getResourceBundle());

				for (int i = 0; i < listResultAnalyzer.size(); i++) {

					objComunication = (CenlabComunicationsCentral) listResultAnalyzer.get(i);

					// A new data object per communication keeps decoded ids, sample data and flags
					// from one result from leaking into the next.
					objCenLabAnalysisData = new CenLabAnalysisData();

					objCenLabAnalysisData.setHTypeAction(hTypeAction);
					objCenLabAnalysisData.setIdIdentAcc(CenLabShared.getAccAnalysisOriginal());
					objCenLabAnalysisData.setValueString(objComunication.getValueString());
					objCenLabAnalysisData.setIdComunication(objComunication.getIdComunication());
					objCenLabAnalysisData.setIdAnalyzer(objComunication.getIdAnalyzer());
					objCenLabAnalysisData.setIdSecuencialElements(objComunication.getIdSecuencialElements());
					objCenLabAnalysisData.setIdBlock(objComunication.getBlock());
					objCenLabAnalysisData.setDateAnalysis(objComunication.getDateAcqSampleTs());

					Log.getInstance().trace("Decodificanco: " + objComunication.getValueString());

					// Decoding fills the analysis data from the raw value string, and its result
					// code decides which of the two branches below runs.
					codTypeError = CenLabDecodeCodeHelper.decodeAnalysis(objCenLabAnalysisData, objRq);

					// Fecha de generaci?n del an?lisis
					objCenLabAnalysisData.setDateGenerateAnalysis(new java.sql.Timestamp(objComunication.getCreateDate().getTime()));

					objCenLabAnalysisData.setUserId(objComunication.getUpdateUser());

					if (codTypeError.equals(CenLabShared.getResultCorrect())) {

						// Se comprueba si existe una tarea anterior ligada al an?lisis
						CenLabTaskAnalysisHelper.existTaskAnalysis(objCenLabAnalysisData, objRq);

						CenLabDecodeCodeHelper.codeSampleEnd(objCenLabAnalysisData, object.getConnection(), object.getResourceBundle(),
								object.getSession().getUser().getId() + "");

						CenLabDecodeCodeHelper.codeAnalysisEnd(objCenLabAnalysisData, object.getConnection(), object.getResourceBundle());

						// Creates the sample and analysis when their ids are still -1, or updates
						// the existing ones. This has to run before the id is read below for
						// processing and pattern grouping.
						updateResultAnalyzer(objCenLabAnalysisData, objRq);

						// Marks the communication as handled with the correct code and the pending
						// analyzer state.
						CenLabComunicationHelper.updateComunication(objComunication, object.getConnection(), object.getSession().getUser()
								.getId()
								+ "", object.getResourceBundle(), codTypeError, CenLabShared.getStateAvanceResultAnalyzer(), CenLabShared
								.getStateAnalyzerPending());

						// Only analyses whose properties decoded are moved to the process state
						// and sent for recalculation. The others are still saved and grouped for
						// pattern linking.
						if (objCenLabAnalysisData.isBlnDecodeProp()) {
							proccessResultAnalysis(objCenLabAnalysisData.getIdAnalyzer(), objCenLabAnalysisData.getIdAnalysis(),
									objRecalSampleData, objRq);
						} else {
							Log.getInstance().trace(
									"No se han decodificado correctamente las propieades  del  an\u00ef\u00bf\u00bdlisis: "
											+ objCenLabAnalysisData.getValueString());
						}

						// Pattern-source analyses and ordinary ones are kept apart so that
						// associatePatterns can link each ordinary analysis to the patterns.
						if (objCenLabAnalysisData.getSTypeSourceSample().equals(CenLabShared.getTypeSourcePatter())) {

							hSortAnalysisPattern.put(new Long(objCenLabAnalysisData.getIdAnalysis()), new Long(objCenLabAnalysisData
									.getIdAnalysis()));
						} else {
							hAnalysis.put(new Long(objCenLabAnalysisData.getIdAnalysis()), new Long(objCenLabAnalysisData.getIdAnalysis()));
						}
					} else {

						// A failed decode only stores the error code and the error state on the
						// communication; no sample, analysis or pattern grouping happens for it.
						CenLabComunicationHelper.updateComunication(objComunication, object.getConnection(), object.getSession().getUser()
								.getId()
								+ "", object.getResourceBundle(), codTypeError, CenLabShared.getStateAvanceError(), null);

					}
				}

				// Linking runs once after the loop, using the analyzer id of the last
				// communication in the list for all the collected ids.
				associatePatterns(hAnalysis, hSortAnalysisPattern, objComunication.getIdAnalyzer(), objRq);
			} else {
				Log.getInstance().trace("No se han recibido resultados para decodificar....");
			}

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (Exception e) {
			e.printStackTrace();
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}

		// The maps are cleared only on the normal path, because an exception leaves the method
		// before these lines.
		CenLabClearObject.clear(hSortAnalysisPattern);
		CenLabClearObject.clear(hAnalysis);
		return codTypeError;
	}

	/*
	 * Asociar cada an?lisis con patrones
	 *
	 * Reglas 1?. Buscar el modo de asociaci?n del analizador
	 */

	public static void associatePatterns(HashMap hAnalysis, SortedMap sAnalysisPattern, long idAnalyzer, CenRqHeaderData objRq)
			throws CenBusinessRuleException {

		CenlabAnalyzer objAnalyzer = null;

		long idAnalysis = -1;
		long idAnalysisPatterPrev = -1;
		long idAnalysisPatterNext = -1;

		java.util.Iterator eAnalysis = null;
		java.util.Iterator iPatter = null;

		boolean lbBegin = true;

		try {

			objAnalyzer = CenlabAnalyzer.read(objRq.getConn(), idAnalyzer);

			HashMap hAux = null;

			// The analyzer is expected to exist here, since its link code is read without a null
			// check.
			if (!objAnalyzer.getCodLinkPatterns().equals(CenLabShared.getLinkPatternsDesactive())) {
				if (hAnalysis != null && !hAnalysis.isEmpty() && sAnalysisPattern != null && !sAnalysisPattern.isEmpty()) {
					// Modo consecutivo: cada an?lisis se asocia con los dos patrones que lo rodean
					if (objAnalyzer.getCodLinkPatterns().equals(CenLabShared.getLinkPatternsConsecutive())) {

						// Walks the pattern ids in ascending order and treats each adjacent pair
						// as a window. For example, patterns {10, 20, 30} and analyses {12, 25,
						// 35} give 12 linked to 10 and 20, and 25 linked to 20 and 30. 35 lies
						// above the last pattern and gets no link.
						iPatter = sAnalysisPattern.keySet().iterator();

						// The first key seeds the lower bound. With a single pattern the while
						// loop never runs, so consecutive mode links nothing.
						idAnalysisPatterPrev = ((Long) iPatter.next()).longValue();

						while (iPatter.hasNext()) {

							// After the first window, the previous upper bound becomes the new
							// lower bound, sliding the window one pattern along.
							if (!lbBegin) {
								idAnalysisPatterPrev = idAnalysisPatterNext;
							}

							idAnalysisPatterNext = ((Long) iPatter.next()).longValue();

							hAux = (HashMap) hAnalysis.clone();

							lbBegin = false;

							eAnalysis = hAnalysis.keySet().iterator();

							while (eAnalysis.hasNext()) {
								idAnalysis = ((Long) eAnalysis.next()).longValue();

								// Both bounds are strict, so an analysis whose id equals a pattern
								// id is never linked in this mode. Placement depends only on
								// numeric id order.
								if (idAnalysis > idAnalysisPatterPrev && idAnalysis < idAnalysisPatterNext) {
									hAux.remove(new Long(idAnalysis));

									insertAssociatePatter(idAnalysisPatterPrev, idAnalysis, objRq);

									insertAssociatePatter(idAnalysisPatterNext, idAnalysis, objRq);

								}
							}

						}
					}

					// Modo horno: cada an?lisis se asocia con todos los patrones
					if (objAnalyzer.getCodLinkPatterns().equals(CenLabShared.getLinkPatternsOven())) {

						// Oven mode links every ordinary analysis to every pattern. With 3
						// analyses and 2 patterns it inserts 6 link rows.
						eAnalysis = hAnalysis.keySet().iterator();

						while (eAnalysis.hasNext()) {
							idAnalysis = ((Long) hAnalysis.get(eAnalysis.next())).longValue();

							iPatter = sAnalysisPattern.keySet().iterator();

							while (iPatter.hasNext()) {
								idAnalysisPatterPrev = ((Long) iPatter.next()).longValue();

								insertAssociatePatter(idAnalysisPatterPrev, idAnalysis, objRq);

							}
						}

					}
				}

				else {
					Log.getInstance().trace("No se realiza el proceso de asociaci\u00ef\u00bf\u00bdn de patrones.");
				}

			}
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, objRq.getErrBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, objRq.getErrBundle());
		}
	}

	private static void insertAssociatePatter(long idAnalysisPatter, long idAnalysis, CenRqHeaderData object)
			throws CenBusinessRuleException {

		// The same date is used for both the creation and update fields of the new row.
		java.sql.Date datToday = new java.sql.Date(new java.util.Date().getTime());

		try {
			CenlabAnalysisRel objRel = new CenlabAnalysisRel();

			// The row's id is drawn from the connection before the fields are set and the row is
			// inserted.
			objRel.newId(object.getConn());

			objRel.setIdAnalysis(idAnalysis);

			objRel.setIdAnalysisPatter(idAnalysisPatter);

			objRel.setCreateDateExtended(datToday);

			objRel.setUpdateDateExtended(datToday);

			objRel.setUpdateProgram(UPDATE_PROGRAM);

			objRel.setUpdateUser(object.getUser().getId() + STRING);

			objRel.insert(object.getConn());

		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getErrBundle());
		}

		catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getErrBundle());
		}

	}

	/*
	 * M?todo para actualizar el campo recalc del analizador
	 */

	public static void putRecalcAnalyzer(long idAnalyzer, Connection conn, ResourceBundle oBundle, boolean bRecalc)
			throws CenBusinessRuleException {

		// Informaci?n del analizador
		CenlabAnalyzer objCenlabAnalyzer = null;

		try {
			objCenlabAnalyzer = CenlabAnalyzer.read(conn, idAnalyzer);

			objCenlabAnalyzer.setRecalc(bRecalc);

			objCenlabAnalyzer.update(conn);

		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (GcgcCorruptedRegisterException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		}

	}

	/**
	 * Two paths, chosen by whether the analysis id is still -1. A new analysis gets a sample
	 * (created if needed) and then a new analysis row. An existing one is compared with its stored
	 * sample's final code to decide how much to rewrite.
	 */
	public static void updateResultAnalyzer(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData request)
			throws CenBusinessRuleException {

		long idSample = -1;
		long idAnalysis = -1;

		ResourceBundle oBundle = request.getErrBundle();
		String userId = request.getUser().getId() + "";

		CenlabSampleTask objCenlabSampleTask = null;
		java.util.List lResult = null;
		try {

			if (objCenLabAnalysisData.getIdAnalysis() == -1) {
				Log.getInstance().trace("Generando un nuevo Resultado de an\u00ef\u00bf\u00bdlisis");

				// When a new sample is generated here, the sample-task linking branch is skipped
				// for this call.
				if (objCenLabAnalysisData.getIdSample() == -1) {
					idSample = CenLabSamplesHelper.generateNewSample(objCenLabAnalysisData, request.getConn(), oBundle, userId, request);

					objCenLabAnalysisData.setIdSample(idSample);
				}

				else if (objCenLabAnalysisData.getIdTask() != -1) {

					// Checks whether the task already has a sample link, so that a task is linked
					// and notified at most once through this path.
					lResult = CenlabSampleTask.search(request.getConn(), "ID_TASK_ANALYSIS = "
							+ objCenLabAnalysisData.getIdTask(), "");

					// La petici?n ya tiene asociado una muestra
					if (lResult != null && !lResult.isEmpty()) {
						Log.getInstance().trace("La solicitud ya tiene una muestra asociada...");
					}

					else if (objCenLabAnalysisData.getIdTask() != -1) {

						// Links the current sample to the task and raises a review notification
						// for that task.
						CenLabTaskAnalysisHelper.createSampleTask(objCenLabAnalysisData.getIdSample(), objCenLabAnalysisData.getIdTask(),
								userId, request.getConn());

						CenLabNotificationInterfaceHelper.createNotification(objCenLabAnalysisData.getIdTask(), CenLabShared
								.getLabSendCmbReviewTask(), request.getConn(), request.getErrBundle(), request.getUser().getId() + "");

					}
					CenLabClearObject.clear(lResult);
				}

				// The analysis is generated after the sample id is settled, so the new analysis
				// can use the sample id already stored in the data object.
				idAnalysis = CenLabAnalysisHelper.generateNewAnalysis(objCenLabAnalysisData, request.getConn(), oBundle, userId);

				objCenLabAnalysisData.setIdAnalysis(idAnalysis);
			}

			else {

				Log.getInstance().trace("Actualiza un Resultado de an\u00ef\u00bf\u00bdlisis: " + objCenLabAnalysisData.getIdAnalysis());

				CenlabAnalysis objCenlabAnalysis = null;

				CenlabSamples objCenlabSamples = null;

				// Loads the stored analysis and its sample so that the incoming final sample code
				// can be compared with the saved one.
				objCenlabAnalysis = CenlabAnalysis.read(request.getConn(), objCenLabAnalysisData.getIdAnalysis());

				objCenlabSamples = CenlabSamples.read(request.getConn(), objCenlabAnalysis.getIdSample());

				if (objCenLabAnalysisData.getSCodSampleEnd().equals(objCenlabSamples.getCodSampleEnd())) {
					Log.getInstance().trace("El c\u00ef\u00bf\u00bddigo de muestra definitivo no ha sido modificado..");

					// With an unchanged sample code only the parameters are rewritten, and the
					// analysis row itself is written only when the observations differ.
					CenLabAnalysisHelper.updateParameters(objCenLabAnalysisData, request.getConn(), oBundle, userId);

					// True when the incoming and stored observations differ, with null counted as
					// a value. Incoming null against stored "x" updates; "x" against "x" or null
					// against null does not.
					if (objCenLabAnalysisData.getSObservaciones() == null && objCenlabAnalysis.getObservaciones() != null
							|| objCenLabAnalysisData.getSObservaciones() != null
							&& !(objCenLabAnalysisData.getSObservaciones().equals(objCenlabAnalysis.getObservaciones()))) {
						CenLabAnalysisHelper.updateAnalysis(objCenLabAnalysisData, request);
					}
				}

				else {

					Log.getInstance().trace("El c\u00ef\u00bf\u00bddigo de muestra definitivo SI ha sido modificado..");

					if (objCenLabAnalysisData.getIdSample() == -1) {

						// A changed final code with no sample id yet gets a fresh sample before
						// the analysis is updated.
						idSample = CenLabSamplesHelper.generateNewSample(objCenLabAnalysisData, request.getConn(), oBundle, userId, request);

						objCenLabAnalysisData.setIdSample(idSample);
					}

					else {

						// The search runs even when the task id is -1. In that case the check
						// below prevents any link from being created.
						lResult = CenlabSampleTask.search(request.getConn(), "ID_TASK_ANALYSIS = "
								+ objCenLabAnalysisData.getIdTask(), "");

						// La petici?n ya tiene asociado una muestra
						if (lResult != null && !lResult.isEmpty()) {
							Log.getInstance().trace("La solicitud ya tiene una muestra asociada...");
						}

						else if (objCenLabAnalysisData.getIdTask() != -1) {

							CenLabTaskAnalysisHelper.createSampleTask(objCenLabAnalysisData.getIdSample(), objCenLabAnalysisData
									.getIdTask(), userId, request.getConn());

							CenLabNotificationInterfaceHelper.createNotification(objCenLabAnalysisData.getIdTask(), CenLabShared
									.getLabSendCmbReviewTask(), request.getConn(), request.getErrBundle(), request.getUser().getId() + "");

						}
						CenLabClearObject.clear(lResult);

					}
					CenLabAnalysisHelper.updateAnalysis(objCenLabAnalysisData, request);

					// When the analysis moved to a different sample and an earlier sample id is
					// known, the earlier sample is handed to managementSamplePrev after the
					// analysis has been repointed.
					if (objCenLabAnalysisData.getIdSample() != objCenLabAnalysisData.getIdSamplePrev()
							&& objCenLabAnalysisData.getIdSamplePrev() != -1) {

						CenLabSamplesHelper.managementSamplePrev(objCenLabAnalysisData.getIdSamplePrev(), request.getConn(), oBundle,
								userId);

					}

					CenLabAnalysisHelper.updateParameters(objCenLabAnalysisData, request.getConn(), oBundle, userId);
				}
			}

		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		}
	}

	/*
	 * Volver a Calcular patrones una vez que haya sido modificado el tipo de muestra
	 */

	private static String recalculateAssociatePatter(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData rq)
			throws CenBusinessRuleException {

		CenlabAnalysis objAnalysis = null;

		CenlabTypeSample objTypeSample = null;

		CenlabTypeSample objTypeSampleOld = null;

		java.util.List vResult = null;

		String strReturn = CenLabShared.getResultCorrect();

		try {

			objAnalysis = CenlabAnalysis.read(rq.getConn(), objCenLabAnalysisData.getIdAnalysis());

			objTypeSample = CenlabTypeSample.read(rq.getConn(), objCenLabAnalysisData.getIdTypeSampe());

			objTypeSampleOld = CenlabTypeSample.read(rq.getConn(), objCenLabAnalysisData.getIdTypeSampePrev());

			// Both the new and the previous sample types must be found before the pattern status
			// can be compared.
			if (objTypeSample == null || objTypeSampleOld == null) {
				Log.getInstance().trace("No se ha encontrado alguno de los tipos de muestra");
			}

			else {

				// Se procede actualizar los patrones cuando el tipo de muestra pasa a ser o deja de ser Patter
				if (objTypeSample.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter())
						&& !objTypeSampleOld.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter())
						|| objTypeSampleOld.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter())
						&& !objTypeSample.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter())) {

					// Validar que TODOS los an?lisis tengan las propiedades calculadas

					vResult = CenlabAnalysis.search(rq.getConn(), "BLOCK = " + objCenLabAnalysisData.getIdBlock() + " "
							+ "AND COD_STATE_ANALYZER = " + CenLabShared.getStateAnalyzerProcess(), "");

					// Si hay an?lisis que no han sido calculadas propiedades no se puede recalcular
					if (vResult != null && !vResult.isEmpty()) {
						Log.getInstance().trace("El an\u00ef\u00bf\u00bdlisis recibido no tiene definidas propiedades.");
						strReturn = CenLabShared.getErrorExitProcBlock();
					}

					// Se realiza al proceso siempre y cuando haya propiedades calculadas
					else {

						// Reloads every analysis in the block so the whole set of pattern links
						// can be rebuilt, not just this analysis's links.
						vResult = CenlabAnalysis.search(rq.getConn(), "BLOCK = " + objCenLabAnalysisData.getIdBlock(), "");

						// Caches the type-source code per sample id, so analyses that share a
						// sample read the sample and its type only once.
						Map hSample = new HashMap();

						// Takes the analyzer of the last analysis in the block. It stays 0 if the
						// block search returns no rows.
						long idAnalyzer = 0;

						HashMap hAnalysis = new HashMap();

						SortedMap sAnalysisPattern = new TreeMap();

						String strCodTypeSource = null;

						CenlabTypeSample objType = null;

						CenlabSamples objSample = null;

						for (int i = 0; i < vResult.size(); i++) {

							objAnalysis = (CenlabAnalysis) vResult.get(i);

							idAnalyzer = objAnalysis.getIdAnalyzer();

							if (hSample.containsKey(new Long(objAnalysis.getIdSample()))) {
								strCodTypeSource = (String) hSample.get(new Long(objAnalysis.getIdSample()));

							} else {

								objSample = CenlabSamples.read(rq.getConn(), objAnalysis.getIdSample());

								objType = CenlabTypeSample.read(rq.getConn(), objSample.getIdTypeSample());

								strCodTypeSource = objType.getCodTypeSource();

								hSample.put(new Long(objSample.getIdSample()), strCodTypeSource);
							}

							if (strCodTypeSource == null || strCodTypeSource.equals(STRING)) {
							} else if (strCodTypeSource.equals(CenLabShared.getTypeSourcePatter())) {
								sAnalysisPattern.put(new Long(objAnalysis.getIdAnalysis()), new Long(objAnalysis.getIdAnalysis()));
							} else {
								hAnalysis.put(new Long(objAnalysis.getIdAnalysis()), new Long(objAnalysis.getIdAnalysis()));

								// Existing links of each ordinary analysis are deleted before
								// associatePatterns inserts new ones, which keeps the links from
								// being duplicated. Links stored under pattern analyses are not
								// deleted here.
								deleteAssociatePatters(objAnalysis.getIdAnalysis(), rq);

							}
						}

						associatePatterns(hAnalysis, sAnalysisPattern, idAnalyzer, rq);
					}
				}
			}
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}

		CenLabClearObject.clear(vResult);

		return strReturn;
	}

	private static void deleteAssociatePatters(long idAnalysis, CenRqHeaderData rq) throws CenBusinessRuleException {

		java.util.List vResult = null;

		CenlabAnalysisRel objCenlabAnalysisRel = null;

		try {

			// Finds every link row whose analysis side is this id and deletes each one
			// individually.
			vResult = CenlabAnalysisRel.search(rq.getConn(), "ID_ANALYSIS = " + idAnalysis, "");

			for (int i = 0; i < vResult.size(); i++) {

				objCenlabAnalysisRel = (CenlabAnalysisRel) vResult.get(i);

				objCenlabAnalysisRel.delete(rq.getConn());
			}

		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}

		CenLabClearObject.clear(vResult);

	}

	/* M?todo para gestionar resultados de analizador */

	public static String managementResultAnalyzer(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData rq)
			throws CenBusinessRuleException {

		CenlabTypeSample objTypeSample = null;

		String codTypeError = CenLabShared.getResultCorrect();

		java.sql.Date datToday = new java.sql.Date(new java.util.Date().getTime());

		try {

			// A missing analysis date defaults to the current time, and the generation date below
			// copies that value.
			if (objCenLabAnalysisData.getDateAnalysis() == null) {
				objCenLabAnalysisData.setDateAnalysis(new java.sql.Timestamp(datToday.getTime()));
			}

			objTypeSample = CenlabTypeSample.read(rq.getConn(), objCenLabAnalysisData.getIdTypeSampe());
			if (objTypeSample == null) {
				Log.getInstance().trace(
						"No se ha encontrado informaci\u00ef\u00bf\u00bdn para el tipo  de muestra recibido: "
								+ objCenLabAnalysisData.getIdTypeSampe());

				codTypeError = CenLabShared.getErrorDataNoTypeSample();
			}

			else {
				objCenLabAnalysisData.setSCodTypeSampleAnalyzer(objTypeSample.getEncodingTsAnalizer());
				objCenLabAnalysisData.setSCodTypeSampleCodf(objTypeSample.getEncodingFinal());
				objCenLabAnalysisData.setSTypeSourceSample(objTypeSample.getCodTypeSource());

				objCenLabAnalysisData.setDateGenerateAnalysis(objCenLabAnalysisData.getDateAnalysis());
				objCenLabAnalysisData.setUserId(rq.getUser().getId() + "");

				// Se comprueba si existe una tarea anterior ligada al an?lisis
				CenLabTaskAnalysisHelper.existTaskAnalysis(objCenLabAnalysisData, rq);

				// Unlike the import path, properties are coded from the existing property list
				// instead of being decoded from a raw string.
				codTypeError = CenLabDecodeCodeHelper.codeListProperties(objCenLabAnalysisData, rq.getConn(), rq.getErrBundle());

				if (codTypeError.equals(CenLabShared.getResultCorrect())) {

					CenLabDecodeCodeHelper.codeSampleEnd(objCenLabAnalysisData, rq.getConn(), rq.getErrBundle(), rq.getUser().getId()
							+ "");

					CenLabDecodeCodeHelper.codeAnalysisEnd(objCenLabAnalysisData, rq.getConn(), rq.getErrBundle());

					// Patterns are recomputed only when the sample type changed and the analysis
					// belongs to a block. recalculateAssociatePatter can replace the code with an
					// error, and that error stops the save below.
					if (objCenLabAnalysisData.getIdTypeSampe() != objCenLabAnalysisData.getIdTypeSampePrev()
							&& objCenLabAnalysisData.getIdBlock() != -1) {

						codTypeError = recalculateAssociatePatter(objCenLabAnalysisData, rq);
					}

					if (codTypeError.equals(CenLabShared.getResultCorrect())) {
						updateResultAnalyzer(objCenLabAnalysisData, rq);
					}
				}

			}
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}

		return codTypeError;
	}

	/**
	 * M?todo que devuelve si el analizador est? activo
	 *
	 * @param idAnalyzer
	 * @param batchSession
	 * @return boolean
	 */

	public static boolean isActiveAnalyzer(long idAnalyzer, CenLabBatchSessionObject batchSession) throws SQLException {

		boolean lbReturn = false;

		CenlabAnalyzer objAnalyzer = null;

		objAnalyzer = CenlabAnalyzer.read(batchSession.getConnection(), idAnalyzer);

		lbReturn = objAnalyzer.getActive();

		return lbReturn;

	}

	/*
	 * M?todo para procesar los an?lisis que no recalculan centralmente
	 */

	public static boolean analyzerActiveAndNotCentralRecalc(long idAnalyzer, long idSecuencialElem, CenLabBatchSessionObject object)
			throws CenBusinessRuleException {

		boolean lbResult = false;

		try {

			CenlabAnalyzer objCenlabAnalyzer = null;

			objCenlabAnalyzer = CenlabAnalyzer.read(object.getConnection(), idAnalyzer);

			if (objCenlabAnalyzer == null) {
				Log.getInstance().trace("No se ha localizador un analizador con el c\u00ef\u00bf\u00bddigo: " + idAnalyzer);
				lbResult = false;
			} else {

				lbResult = objCenlabAnalyzer.getActive()
						&& !centralRecalc(idSecuencialElem, object.getConnection(), object.getResourceBundle());

			}
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}

		return lbResult;
	}

	/**
	 * Returns true when at least one analyzer on the given sequential element has RECALC = 1, and
	 * false when the search returns null or no rows.
	 */
	public static boolean centralRecalc(long idSecuencialElem, Connection conn, ResourceBundle eBundle) throws CenBusinessRuleException {

		boolean lbReturn = true;

		try {
			java.util.List vAnalyzerRecal = null;

			vAnalyzerRecal = CenlabAnalyzer.search(conn, "ID_SECUENCIAL_ELEMENTS = " + idSecuencialElem + " " + "AND RECALC = 1", "");

			if (vAnalyzerRecal == null || vAnalyzerRecal.isEmpty()) {
				lbReturn = false;
			}

		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, eBundle);
		}

		return lbReturn;

	}

}
