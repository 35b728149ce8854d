package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcDelay;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcSection;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenMamMeasuresRecalcHelper {

	private static final int _INITIAL_SIZE = 10;
	private static final String _CLASS_NAME = "CenMamMeasuresRecalcHelper";
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
	private static final int _ERROR_BUSSINES_CODE = -100;
	//$JL-I18N$
	private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
	//$JL-I18N$
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
	private static final String _STRING = "";

	public void createSectionsFromDelay(long lIdRecalcDelay, boolean booSection, CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		ResourceBundle bundle = object.getResourceBundle();
		String strIdUser = object.getSession().getUser().getId() + _STRING;
		Timestamp ltsDate = null;
		CenMamMeasuresNewReComputeHelper measuresReCompute = new CenMamMeasuresNewReComputeHelper();
		Hashtable htMeasuresModified = new Hashtable();
		Hashtable hDepenDes = new Hashtable();
		Log.getInstance().trace("Leer información de CenmamMeasuresRecalcDelay, lIdRecalcDelay: " + lIdRecalcDelay);
		CenmamMeasuresRecalcDelay pRecalcDelay = CenmamMeasuresRecalcDelay.read(object.getConnection(), lIdRecalcDelay);
		// Primero se inserta el registro sección
		CenmamMeasuresRecalcSection pRecalcSect = new CenmamMeasuresRecalcSection();
		// The section row gets its id before setData and is inserted only after its dates are set.
		pRecalcSect.newId(object.getConnection());
		setData(pRecalcSect, pRecalcDelay, pRecalcDelay.getIdMeasure(), true, booSection, strIdUser);
		Log.getInstance().trace("Insertar la sección en CenmamMeasuresRecalcSection para la médida: " + pRecalcDelay.getIdMeasure());
		// Crear el objeto CenMamMeasuresModified con la informacion inicial
		CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
		oMeasure.setIdMeasure(pRecalcDelay.getIdMeasure());
		oMeasure.setCodeChanged(pRecalcDelay.getRecalcCv());
		// Se obtiene la información de CenmamMeasures
		CenmamMeasures cenMamMeasures = CenmamMeasures.read(object.getConnection(), pRecalcDelay.getIdMeasure());
		oMeasure.setPeriodicity(cenMamMeasures.getPeriodicity());
		oMeasure.setPeriodicity_units(cenMamMeasures.getPeriodicityUnits());

		// Both branches copy the same corrected start. The CV start is set only for BDM sources
		// and the measure start only for formula sources, and only when boo_date_calc is set.
		if (booSection) {
			ltsDate = pRecalcDelay.getLastDateMeaCorrTs();
			oMeasure.setLastDateMeaCorrTs(ltsDate);
			if (pRecalcDelay.getBooDateCalc() && cenMamMeasures.getSourceValue().equals(CenMamShared.getSourceBdm())) {
				oMeasure.setLastDateMeaCvTs(ltsDate);
			}
			if (pRecalcDelay.getBooDateCalc() && cenMamMeasures.getSourceValue().equals(CenMamShared.getSourceFormula())) {
				oMeasure.setLastDateMeasureTs(ltsDate);
			}
		} else {
			oMeasure.setLastDateMeaCorrTs(pRecalcDelay.getLastDateMeaCorrTs());
			if (pRecalcDelay.getBooDateCalc() && cenMamMeasures.getSourceValue().equals(CenMamShared.getSourceBdm())) {
				oMeasure.setLastDateMeaCvTs(pRecalcDelay.getLastDateMeaCorrTs());
			}
			if (pRecalcDelay.getBooDateCalc() && cenMamMeasures.getSourceValue().equals(CenMamShared.getSourceFormula())) {
				oMeasure.setLastDateMeasureTs(pRecalcDelay.getLastDateMeaCorrTs());
			}
		}

		String strFormula = CenMamMeasuresNewReComputeHelper.readFromExpression(oMeasure.getIdMeasure(), object.getConnection());
		Log.getInstance().trace("Cargando la formula de la Medida de Incio: " + oMeasure.getIdMeasure() + " es: " + strFormula);
		// OBTIENE SI LA MEDIDA TIENE UN AGREGADO YA SEA MOVIL O NO
		oMeasure.setAverageMovile(CenMamMeasuresNewReComputeHelper.isMeasureAverageMovile(oMeasure.getIdMeasure(), oMeasure.getPeriodicity(), oMeasure.getPeriodicity_units(), strFormula, object.getConnection()));
		// OBTIENE SI LA MEDIDA TIENE UN VALOR FINAL O NO
		oMeasure.setCalculateDateEnd(CenMamMeasuresNewReComputeHelper.isCalculateDateEnd(oMeasure.getIdMeasure(), oMeasure.getPeriodicity(), oMeasure.getPeriodicity_units(), strFormula, object.getConnection()));
		setDatesRecalcSection(pRecalcSect, oMeasure, pRecalcDelay.getLastDateMeaCorrEndTs(), booSection, false, object.getConnection());
		Log.getInstance().trace("Insertando la Sección Medida: " + pRecalcSect.getIdMeasure() + " getLastDateMeaCorrTs: " + pRecalcSect.getLastDateMeaCorrTs() + " fin: " + pRecalcSect.getLastDateMeaCorrEndTs());
		Log.getInstance().trace("getIdMeasure" + pRecalcSect.getIdMeasure());
		Log.getInstance().trace("getIdRecalcDelay" + pRecalcSect.getIdRecalcDelay());
		Log.getInstance().trace("getIsSection" + pRecalcSect.getIsSection());
		Log.getInstance().trace("getLastDateMeaCorrTs" + pRecalcSect.getLastDateMeaCorrTs());
		Log.getInstance().trace("getLastDateMeaCorrEndTs" + pRecalcSect.getLastDateMeaCorrEndTs());
		Log.getInstance().trace("getLastDateMeaCvTs" + pRecalcSect.getLastDateMeaCvTs());
		Log.getInstance().trace("getLastDateMeaCvEndTs" + pRecalcSect.getLastDateMeaCvEndTs());
		Log.getInstance().trace("getLastDateMeasureTs" + pRecalcSect.getLastDateMeasureTs());
		Log.getInstance().trace("getLastDateMeasureEndTs" + pRecalcSect.getLastDateMeasureEndTs());
		// The start section is inserted before the dependences are read, so the search in
		// updateOrInsertSection can find it later.
		pRecalcSect.insert(object.getConnection());
		// Obtenemos la lista de dependencias de la medida
		Log.getInstance().trace("Obteniendo las dependencias para la medida.. " + pRecalcSect.getIdMeasure());
		List vDependentMeasures = new Vector(_INITIAL_SIZE);

		// Formar el objeto CenMamMeasuresDependencesHelper para la medida
		oMeasure.setNPeriodsDateShow(new Long(0));
		// The corrected start of the section just built is passed for all three date arguments,
		// with zero periods to show.
		CenMamMeasuresDependencesHelper pDataMeasure = new CenMamMeasuresDependencesHelper(pRecalcDelay.getIdMeasure(), oMeasure.getPeriodicity(), oMeasure.getPeriodicity_units(), oMeasure.getNPeriodsDateShow(), pRecalcSect.getLastDateMeaCorrTs(),
		        pRecalcSect.getLastDateMeaCorrTs(), pRecalcSect.getLastDateMeaCorrTs(), oMeasure.isCodeChanged());
		measuresReCompute.calculateDependences(pDataMeasure, vDependentMeasures, oMeasure.isCalculateDateEnd(), bundle, object.getConnection(), hDepenDes);
		if (vDependentMeasures != null && !vDependentMeasures.isEmpty()) {
			Log.getInstance().trace("SI existen dependencias...");
			measuresReCompute.mergeHashTable(htMeasuresModified, vDependentMeasures);
		} else {
			Log.getInstance().trace("NO existen dependencias....");
		}

		// The starting measure is put after the dependents are merged, so it replaces any
		// dependent entry with the same id. The second-level pass below therefore sees the table
		// with the start measure included.
		htMeasuresModified.put(new Long(oMeasure.getIdMeasure()), oMeasure);
		measuresReCompute.getFcsAffectedAndDependencesSecondLevel(htMeasuresModified, object.getResourceBundle(), object.getConnection());
		// Se procesa el Hash con las secciones de las medidas afectadas
		insertSections(pRecalcDelay, htMeasuresModified, booSection, object);
	}

	public static Hashtable getOverlappingDelays(List vecRecalcD, CenmamMeasures pMeasure, Connection conn) throws SQLException, CenBusinessRuleException {
		// Compueba si los dias se solapan
		int nSize = 0;
		CenmamMeasuresRecalcDelay pCenmamMeasuresRecalcDelay = null;
		CenmamMeasuresRecalcDelay pCenmamMeasuresRecalcDelayUnif = null;
		Hashtable hRecalDelayDelete = new Hashtable(_INITIAL_SIZE);
		// Obtiene el primer elemento
		if (vecRecalcD != null) {
			// When vecRecalcD is not null it must hold at least one record, because get(0) on an
			// empty list throws IndexOutOfBoundsException. The first record is the one that
			// absorbs the others.
			pCenmamMeasuresRecalcDelayUnif = (CenmamMeasuresRecalcDelay) vecRecalcD.get(0);
			Log.getInstance().trace("Se unifican en el id_recal_delay: " + pCenmamMeasuresRecalcDelayUnif.getIdRecalcDelay());
			// Obtiene el primer elemento y lo asigna al registro encargado de unificar
			nSize = vecRecalcD.size();
			if (nSize > 1) {
				for (int i = 1; i < nSize; i++) {
					pCenmamMeasuresRecalcDelay = (CenmamMeasuresRecalcDelay) vecRecalcD.get(i);
					Log.getInstance().trace("Se intenta unificar el id_recal_delay: " + pCenmamMeasuresRecalcDelay.getIdRecalcDelay());
					// Si pedo unificar saca el anterior de la lista y queda con el nuevo encargado de unificar
					if (pCenmamMeasuresRecalcDelay.getIdMeasure() == pCenmamMeasuresRecalcDelayUnif.getIdMeasure()) {
						// canUnify widens the unifier's own begin and end in place, so each later
						// candidate is tested against the range already grown by earlier merges,
						// never against the other candidates.
						if (canUnify(pMeasure, pCenmamMeasuresRecalcDelay, pCenmamMeasuresRecalcDelayUnif, conn)) {
							// Removing index 0 and adding the same object back leaves the list
							// unchanged. Absorbed records stay in vecRecalcD; only the returned
							// table, keyed by delay id, marks them for deletion.
							vecRecalcD.remove(0);
							vecRecalcD.add(0, pCenmamMeasuresRecalcDelayUnif);
							hRecalDelayDelete.put(new Long(pCenmamMeasuresRecalcDelay.getIdRecalcDelay()), pCenmamMeasuresRecalcDelay);
						} else {
							Log.getInstance().trace("No se puede unificar registros");
						}
					} else {
						Log.getInstance().trace("La medida no es igual que el registro  encontrado para unificar...");
					}
				}// Cierre del FOR
			}
		}// IF (VECRECALCD != NULL)

		return hRecalDelayDelete;
	}

	public static boolean canUnify(CenmamMeasures pMeasure, CenmamMeasuresRecalcDelay pCenmamMeasuresRecalcDelay, CenmamMeasuresRecalcDelay pCenmamMeasuresRecalcDelayUnif, Connection conn) throws SQLException, CenBusinessRuleException {
		// Compueba si los dias se solapan
		boolean lbReturn = false;
		Timestamp tsBeginAux = null;
		Timestamp tsEndAux = null;
		Date dtAux = null;
		boolean blnCont = true;

		// A null measure always returns false and leaves both records unchanged.
		if (pMeasure != null) {
			// Aqui obtiene la informacion de la fecha fin y el boo_date_calc de la medida en trataje
			if ((pCenmamMeasuresRecalcDelay.getBooDateCalc() && pCenmamMeasuresRecalcDelayUnif.getBooDateCalc()) || (!pCenmamMeasuresRecalcDelay.getBooDateCalc() && !pCenmamMeasuresRecalcDelayUnif.getBooDateCalc()))
				blnCont = true;
			else {
				blnCont = false;
				Log.getInstance().trace("El campo BOO_DATE_CALC es distinto ");
			}

			if (blnCont) {
				if (pCenmamMeasuresRecalcDelay.getLastDateMeaCorrTs() != null)
					tsBeginAux = new Timestamp(pCenmamMeasuresRecalcDelay.getLastDateMeaCorrTs().getTime());

				if (pCenmamMeasuresRecalcDelay.getLastDateMeaCorrEndTs() == null)
					tsEndAux = new Timestamp(Calendar.getInstance().getTime().getTime());
				else
					tsEndAux = new Timestamp(pCenmamMeasuresRecalcDelay.getLastDateMeaCorrEndTs().getTime());

				Timestamp tsEndUnif = null;
				Timestamp tsBeginUnif = null;
				if (pCenmamMeasuresRecalcDelayUnif.getLastDateMeaCorrTs() != null)
					tsBeginUnif = new Timestamp(pCenmamMeasuresRecalcDelayUnif.getLastDateMeaCorrTs().getTime());
				if (pCenmamMeasuresRecalcDelayUnif.getLastDateMeaCorrEndTs() != null)
					tsEndUnif = new Timestamp(pCenmamMeasuresRecalcDelayUnif.getLastDateMeaCorrEndTs().getTime());

				dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), new Date(tsBeginAux.getTime()), null, false);
				tsBeginAux = new Timestamp(dtAux.getTime());

				if (tsEndAux != null) {
					dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), new Date(tsEndAux.getTime()), null, true);
					tsEndAux = new Timestamp(dtAux.getTime());
				}

				if (tsBeginUnif == null || tsBeginAux == null)
					lbReturn = false;
				else {

					// Las fecha fin NULA solo se compara el inicial // El caso de que la fecha inicio unificar sea posterior a la fecha fin seria imposible no es contemplado aqui.
					// 1.- La fecha inicio de tratar es igual a la fecha fin de la unificada...
					if (tsEndAux != null) {
						// Overlap cases, rounding aside. For example, unifier 10:00 to 12:00 and
						// candidate 11:00 to 13:00 match case 3 because 10:00 <= 11:00 <= 12:00.
						// The unifier then grows to 10:00 to 13:00. Ranges that only touch end to
						// start also match.
						if (tsBeginUnif.equals(tsEndAux)) {
							lbReturn = true;
						}
					}

					// 2.- La fecha fin de tratar es igual a la fecha inicio unificada
					if (tsEndUnif != null) {
						if (tsEndUnif.equals(tsBeginAux)) {
							lbReturn = true;
						}
					}

					// 3.- LA MITAD DEL IZQUIERDA: La fecha inicio a unificar cae dentro del rango inicio y fin a unificar
					// (Mi inicio a unificar es mayor que el inicio unif y menor o igual que fin unif)
					if (tsEndUnif != null) {
						if ((!tsBeginUnif.after(tsBeginAux)) && (!tsBeginAux.after(tsEndUnif))) {
							lbReturn = true;
						}
					}

					// 4.- LA MITAD DEL DERECHA: La fecha fin a unificar cae dentro del rango inicio y fin a unificar
					// (Mi fin a unificar es mayor que el inicio unif y menor o igual que fin unif)
					if (tsEndUnif != null) {
						if ((!tsBeginUnif.after(tsEndAux)) && (!tsEndAux.after(tsEndUnif))) {
							lbReturn = true;
						}
					}

					// 5.- LA FECHA INICIO A UNIFICAR es mayor que la fecha inicio unificada y al rever es menor que la fecha fin unificada
					// (Mi inicio a unificar es mayor o igual que el inicio unif y (menor o igual que fin unif) y mi fin es mayor o igual que fin unif)
					if (tsEndUnif != null) {
						if ((!tsBeginAux.after(tsBeginUnif)) && (!tsBeginUnif.after(tsEndAux)) && (!tsBeginAux.after(tsEndUnif)) && (!tsEndUnif.after(tsEndAux))) {
							lbReturn = true;
						}
					}

					// 6.- La fecha fin unif es nula y
					if (tsEndUnif == null && tsBeginUnif.before(tsEndAux)) {
						// An open-ended unifier overlaps any candidate whose end is strictly after
						// the unifier's start.
						lbReturn = true;
					}
				}

				// Ahora obtiene la fecha con orden correspondiente para unificar
				// Primero para buscar la fecha menor
				// que el caso de las fechas fin nulas se esto se fechas fin a null lo resolvemos aqui al principio obviamente en variable auxiliar
				if (lbReturn) {
					// After a match the rounding flags are swapped relative to the test above. The
					// widened range stored in the unifier is therefore rounded differently from
					// the range used to decide the overlap.
					dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), new Date(tsBeginAux.getTime()), null, true);
					tsBeginAux = new Timestamp(dtAux.getTime());
					if (tsEndAux != null) {
						dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), new Date(tsEndAux.getTime()), null, false);
						tsEndAux = new Timestamp(dtAux.getTime());
					}

					// Luego obtiene el menor para actualizar el registro a unificar
					if (tsBeginAux.before(tsBeginUnif)) {
						pCenmamMeasuresRecalcDelayUnif.setLastDateMeaCorrTs(tsBeginAux);
					}
					// Luego obistiene el mayor para actualizar el registro a unificar
					if (tsEndAux != null && tsEndUnif != null) {
						if (tsEndAux.after(tsEndUnif)) {
							pCenmamMeasuresRecalcDelayUnif.setLastDateMeaCorrEndTs(tsEndAux);
						}
					} else if (tsEndUnif == null) {
						// When the unifier has no end it takes the candidate's end. That end is
						// never null here, because an open candidate end was replaced by the
						// current time earlier, so an open unifier becomes closed.
						pCenmamMeasuresRecalcDelayUnif.setLastDateMeaCorrEndTs(tsEndAux);
					}
				}
			}// if Blncont
		}// if Measure != null
		return lbReturn;
	}// Cierre del Método CanUnify

	public static void deleteModifyUnifyRecalDelay(Hashtable hRecalDelayDelete, List vecRecalcD, CenmamMeasuresRecalcDelay pRecalcD, CenMamBatchSessionObject objNew) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		// Update program here is the fully qualified class name, while setData stores the simple
		// name held in _CLASS_NAME.
		String strClassName = (new CenMamMeasuresRecalcHelper()).getClass().getName();
		Date datToday = new Date(new java.util.Date().getTime());

		String strIdUser = objNew.getSession().getUser().getId() + "";
		CenmamMeasuresRecalcDelay pRecalcDelayDelete = null;
		CenmamMeasuresRecalcSection pRecalcSectionDelete = null;
		List vRecalSection = new Vector(_INITIAL_SIZE);

		// The unifier is only written when at least one record was absorbed, so its widened dates
		// are never saved alone.
		if (hRecalDelayDelete != null && hRecalDelayDelete.size() > 0) {
			// Modifica el primer registro del vector que es el encargado de unificar
			pRecalcD.setUpdateDateExtended(datToday);
			pRecalcD.setUpdateUser(strIdUser);
			pRecalcD.setUpdateProgram(strClassName);
			pRecalcD.update(objNew.getConnection());
			Log.getInstance().trace("Actualizando RecalDelay Unificado: " + " IdRecalcDelay: " + pRecalcD.getIdRecalcDelay() + " IdMeasure: " + pRecalcD.getIdMeasure() + " LastDateMeaCorrTs: "
			        + pRecalcD.getLastDateMeaCorrTs() + " LastDateMeaCorrEndTs: " + pRecalcD.getLastDateMeaCorrEndTs());
			Enumeration eRecalDelete = hRecalDelayDelete.elements();
			// Borra el resto de registros
			while (eRecalDelete.hasMoreElements()) {
				pRecalcDelayDelete = (CenmamMeasuresRecalcDelay) eRecalDelete.nextElement();
				// BORRA TODAS LAS SECTION DE ID RECALC DELAY CUANDO is_section = 0
				vRecalSection = CenmamMeasuresRecalcSection.search(objNew.getConnection(), "id_recalc_delay = " + pRecalcDelayDelete.getIdRecalcDelay() + " and is_section = 0 ", null);
				// Sections with is_section = 0 of each absorbed delay are deleted before the delay
				// itself, children before the row they reference. Rows with is_section = 1 are
				// kept.
				for (int x = 0; x < vRecalSection.size(); x++) {
					pRecalcSectionDelete = (CenmamMeasuresRecalcSection) vRecalSection.get(x);
					pRecalcSectionDelete.delete(objNew.getConnection());
				}
				Log.getInstance().trace(
				        "Borrando RecalDelay: " + " IdRecalcDelay: " + pRecalcDelayDelete.getIdRecalcDelay() + " IdMeasure: " + pRecalcDelayDelete.getIdMeasure() + " LastDateMeaCorrTs: " + pRecalcDelayDelete.getLastDateMeaCorrTs()
				                + " LastDateMeaCorrEndTs: " + pRecalcDelayDelete.getLastDateMeaCorrEndTs());
				pRecalcDelayDelete.delete(objNew.getConnection());
			}// cierre del while
		} else {
			Log.getInstance().trace("No se ha podido unificar ningún registro de RecalDelay....");
		}
	}// Cierre del método deleteModifyUnifyRecalDelay

	/**
	 * Este método obtiene los registros CenmamMeasuresRecalcDelay que provocan solape respecto al periodo inicio/fin delay introducido. Usa el query system CENMAM_MEA_GET_OVERLAPPING_DELAYS_METHOD.
	 * 
	 * @param lIdMeasure id medida
	 * @param tsBeginDate periodo de inicio del delay
	 * @param tsEndDate periodo de fin del delay
	 * @param object sesión
	 * @return listado de CenmamMeasuresRecalcDelay con solapes
	 * @throws CenBusinessRuleException si se produce un error
	 */
	public static List getOverlappingDelays(long lIdMeasure, Timestamp tsBeginDate, Timestamp tsEndDate, CenMamBatchSessionObject object) throws CenBusinessRuleException {

		List vecOverlappingDelays = new Vector(_INITIAL_SIZE);
		Object[] record = null;
		Object[][] obQueryValue = null;
		Iterator iterator = null;
		List queryNumberOne = null;
		List vecQS = null;
		Timestamp tsBeginAux = null;
		Timestamp tsEndAux = null;
		CenmamMeasures pMeasure = null;

		try {
			//Se obtiene el tipo de period de la medida
			pMeasure = CenmamMeasures.read(object.getConnection(), lIdMeasure);

			// An unknown measure yields an empty list, not an error.
			if (pMeasure != null) {
				// Prepara el query system con los parámetros de entrada
				obQueryValue = new Object[1][3];
				obQueryValue[0][0] = new Long(lIdMeasure);
				// The start is rounded with flag false and the end with flag true, the same
				// pairing canUnify uses for its overlap test.
				tsBeginAux = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), new Date(tsBeginDate.getTime()), null, false).getTime());
				// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff". The first 19
				// characters keep whole seconds and drop the fraction.
				obQueryValue[0][1] = tsBeginAux.toString().substring(0, 19);
				if (tsEndDate == null) {
					// An open end is searched up to the current time, and this value is not
					// rounded.
					tsEndAux = new Timestamp(Calendar.getInstance().getTime().getTime());
				} else {
					tsEndAux = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), new Date(tsEndDate.getTime()), null, true).getTime());
				}
				obQueryValue[0][2] = tsEndAux.toString().substring(0, 19);
				// Ejecuta el query system
				vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_MEA_GET_OVERLAPPING_DELAYS_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry()
				        .getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());

				if (vecQS != null) {
					// Only the first result set is read. Column 0 of each row is a delay id, and
					// the full record is read again from the database.
					queryNumberOne = (List) vecQS.get(0);
					iterator = queryNumberOne.iterator();
					while (iterator.hasNext()) {
						record = (Object[]) iterator.next();
						CenmamMeasuresRecalcDelay pDelay = CenmamMeasuresRecalcDelay.read(object.getConnection(), new Long(record[0] + _STRING));
						vecOverlappingDelays.add(pDelay);
					}// cierre del while
				}// Cierre del if (vecQS != null) {...
			}// Cierre del if (pMeasure != null) {...
			return vecOverlappingDelays;
		} catch (InvalidRequest e) {
			//$JL-I18N$
			String key = _ERROR_INVALID_REQUEST;
			// Every failure becomes a CenBusinessRuleException with code -100 and the localized
			// message for the key. A key absent from the bundle makes getString throw
			// MissingResourceException instead.
			String message = object.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (GcqsQuerySystemException e) {
			// $JL-I18N$
			String key = _ERROR_QUERY_SYSTEM;
			String message = object.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException e) {
			// $JL-I18N$
			String key = _ERROR_SQL;
			String message = object.getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}

	}// Cierre del método getOverlappingDelays que retorna lista

	/**
	 * Este método actualiza el registro CenmamMeasuresRecalcDelay según una fecha fin de sección concreta recibida. Si el recálculo no tiene fin real la fecha viene nula y se trata aparte. En el resto de casos se comprueba con la fecha fin real del recálculo y la fecha fin de la
	 * sección en trataje. La fecha fin real del último registro de secciones nunca se debe superar
	 * 
	 * @param pRecalcDelay registro CenmamMeasuresRecalcDelay
	 * @param ldtEndSection fecha fin de sección
	 * @param conn conexión
	 * @return un boolean con el resultado
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean updateRecalDelay(CenmamMeasuresRecalcDelay pRecalcDelay, Timestamp ldtEndSection, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		Date dtEndDate = null;
		boolean booContinue = true;
		CenmamMeasuresRecalcSection pRecalcAux = null;
		List vecDepRecalc = null;
		CenmamMeasures cenMamMeasures = null;
		String strPeriodicity = null;
		CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
		Date dtNewDateIni = null; // Trae el campo rounded
		boolean booLastSection = false;

		if (pRecalcDelay != null) {
			// Se obtiene la información de CenmamMeasures
			cenMamMeasures = CenmamMeasures.read(conn, pRecalcDelay.getIdMeasure());
			// Si son BDF o Constante se pone la periodicidad HORARIA
			if (cenMamMeasures.getSourceValue().equals(CenMamShared.getSourceFuel()) || cenMamMeasures.getSourceValue().equals(CenMamShared.getSourceConstant())) {
				// Fuel and constant sources are rounded hourly whatever their stored periodicity.
				strPeriodicity = CenMamShared.getPeriodicityHoraria();
			} else {
				strPeriodicity = cenMamMeasures.getPeriodicityUnits();
			}

			if (ldtEndSection != null) {
				// Calcula si es el último valor
				oMeasure.setIdMeasure(cenMamMeasures.getIdMeasure());
				// Aqui se completa con todos los nuevos campos
				oMeasure.setAverageMovile(false);
				oMeasure.setValueDespl(false);
				oMeasure.setCalculateDateEnd(true);
				oMeasure.setPeriodicity(cenMamMeasures.getPeriodicity());
				oMeasure.setPeriodicity_units(strPeriodicity);
				dtNewDateIni = CenMamMethodsCalcDelayHelper.roundDatePeriodicity(ldtEndSection, strPeriodicity);
			} else
				booLastSection = true;

			// Se obtiene la fecha redondeada actual del sistema para luego compara según calculo
			dtEndDate = new Date(Calendar.getInstance().getTime().getTime());
			// An open delay end is compared as the current time, rounded to the same periodicity
			// as the new start so both sides are on the same grid.
			if (pRecalcDelay.getLastDateMeaCorrEndTs() != null)
				dtEndDate = new Date(pRecalcDelay.getLastDateMeaCorrEndTs().getTime());
			dtEndDate = CenMamMethodsCalcDelayHelper.roundDatePeriodicity(new Timestamp(dtEndDate.getTime()), strPeriodicity);

			// La nueva fecha ini es posterior, la nueva fecha ini es nula, la nueva fecha es superior a la fecha actual
			if (booLastSection || !(dtNewDateIni == null || dtNewDateIni.before(dtEndDate))) {
				// busco los registros de CenmamMeasuresRecalcSection con is_section = 0 para borrarlos
				vecDepRecalc = CenmamMeasuresRecalcSection.search(conn, "id_recalc_delay = " + pRecalcDelay.getIdRecalcDelay() + " and is_section = 0 ", null);
				Log.getInstance().trace("Recoge los registros donde is_section = 0 de la  tabla CenmamMeasuresRecalcSection, para el IdRecalcDelay: " + pRecalcDelay.getIdRecalcDelay());
				for (int i = 0; i < vecDepRecalc.size(); i++) {
					pRecalcAux = (CenmamMeasuresRecalcSection) vecDepRecalc.get(i);
					pRecalcAux.delete(conn);
				}
				// The delay's non-section rows are deleted before the delay row that they
				// reference by id_recalc_delay; rows with is_section = 1 are left in place.
				pRecalcDelay.delete(conn);
				Log.getInstance().trace("Borra registro delay y sections de medida " + pRecalcDelay.getIdMeasure() + " con orden " + pRecalcDelay.getCalcOrder());
				booContinue = false;
			} else {
				// la nueva fecha es menor que la fin actual que en todo caso es menor que la actual del sistema
				if (dtNewDateIni != null) {
					// Obtengo la fecha inicial del periodo
					pRecalcDelay.setLastDateMeaCorrTs(new Timestamp(dtNewDateIni.getTime()));
					// Example: with a rounded new start of 09:00 and a rounded end of 10:00, the
					// delay start moves to 09:00 and processing continues. A new start of 10:00
					// would have deleted the delay instead.
					Log.getInstance().trace("Actualiza registro delay " + pRecalcDelay.getIdMeasure() + " con fecha " + pRecalcDelay.getLastDateMeaCorrTs().toString());
					pRecalcDelay.update(conn);
				}
			}
			if (booContinue)
				Log.getInstance().trace("Sigue procesando ");
			else
				Log.getInstance().trace("Termina de procesar registro ");
		}
		// Returns false only when the delay was deleted. It returns true for a null delay as well.
		return booContinue;
	}

	public void insertIdMeasureModified(Hashtable htIdMeasuresModified, Long idMeasure, Timestamp fecModify, Timestamp fecNewModify, Hashtable htEndingDatesMeasureTs, boolean boCodeChanged) {

		List vData = null;
		// Esto es por si se ha insertado previamente, la menos de las fechas de inicio recalcular es la mas antigua...
		if (htIdMeasuresModified.containsKey(idMeasure)) {
			// Si existe se actualiza la fecha sino se agrega
			vData = (List) htIdMeasuresModified.get(idMeasure);
			// Each entry is [earliest recalculation start, code-changed flag]. The start only ever
			// moves earlier and the flag only ever turns true; for example, 10:00/false merged
			// with 09:00/true gives 09:00/true. fecNewModify must not be null once the key exists,
			// or compareTo throws.
			Timestamp fecMeasure = (Timestamp) vData.get(0);
			if (fecNewModify.compareTo(fecMeasure) < 0)
				vData.set(0, fecNewModify);

			// Enviar a todas las medidas que estan por debajo si el código ha cambiado o no segun CenmamMeasuresRecalDelay
			if (boCodeChanged)
				vData.set(1, Boolean.TRUE);

			htIdMeasuresModified.put(idMeasure, vData);
		} else {
			vData = new ArrayList();
			vData.add(fecNewModify); // Fecha inicio del recalculo
			vData.add(Boolean.valueOf(boCodeChanged)); // Bolleano de cambio de código
			htIdMeasuresModified.put(idMeasure, vData);
		}

		// Se actualiza el vector que contiene las fechas + mayor fin de las secciones sea 'y' o sea 'n'
		if (htEndingDatesMeasureTs.containsKey(idMeasure)) {
			// Keeps the latest end per measure; a stored 11:00 and a new 12:00 leave 12:00.
			Timestamp fecMeasure = (Timestamp) htEndingDatesMeasureTs.get(idMeasure);
			if (fecModify.compareTo(fecMeasure) > 0) {
				htEndingDatesMeasureTs.put(idMeasure, fecModify);
			}
		} else {
			htEndingDatesMeasureTs.put(idMeasure, fecModify);
		}
	}

	/**
	 * Inserta o actualiza las secciones de las medidas afectadas
	 * 
	 * @param cenMamMeasuresRecalcDelay delay a recalcular
	 * @param htMeasuresModified hashtable con las medidas modificadas
	 * @param booSection para el caso de secciones
	 * @param object sesión
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void insertSections(CenmamMeasuresRecalcDelay cenMamMeasuresRecalcDelay, Hashtable htMeasuresModified, boolean booSection, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenMamMeasuresModified oMeasure = null;
		Long loKey = null;
		boolean booEndPer = false;
		long k = CenMamShared.getSectionSizeRecalcDelay();
		// The raw end is kept and may be null; the current time substitutes for it only in the
		// last-period test.
		Timestamp tsEndDate = cenMamMeasuresRecalcDelay.getLastDateMeaCorrEndTs();
		Date dIniDate = null;
		Timestamp tsIniDate = null;
		Timestamp tsEndDateAux = null;
		Enumeration e = htMeasuresModified.keys();
		CenmamMeasures cenMamMeasure = CenmamMeasures.read(object.getConnection(), cenMamMeasuresRecalcDelay.getIdMeasure());
		if (cenMamMeasure.getPeriodicityUnits().equals(CenMamShared.getMinutePeriod())) {
			// For minute periodicity the section size is counted in minutes. For example, a size
			// of 24 on a 15-minute measure gives k = 360.
			k = k * cenMamMeasure.getPeriodicity();
		}

		dIniDate = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), k, null, cenMamMeasuresRecalcDelay.getLastDateMeaCorrTs(), true);
		tsIniDate = new Timestamp(dIniDate.getTime());

		if (tsIniDate == null)
			Log.getInstance().trace("Fecha Aproxminada Fin es nula");
		else
			Log.getInstance().trace("Fecha Aproxminada Fin: " + tsIniDate.toString());

		if (cenMamMeasuresRecalcDelay.getLastDateMeaCorrEndTs() == null) {
			Log.getInstance().trace("Fecha Fin Real es nula....");
		} else {
			Log.getInstance().trace("Fecha Fin Real: " + cenMamMeasuresRecalcDelay.getLastDateMeaCorrEndTs().toString());
		}

		if (cenMamMeasuresRecalcDelay.getLastDateMeaCorrEndTs() == null)
			tsEndDateAux = new Timestamp(new java.util.Date().getTime());
		else
			tsEndDateAux = cenMamMeasuresRecalcDelay.getLastDateMeaCorrEndTs();

		// Es el último período si la fecha inicio + el tamaño de sección no es menor que la fecha fin de recálculo
		if (tsIniDate != null && tsEndDateAux != null) {
			// Approximate first-section end (start plus k periods) not before the real end, or now
			// when open, marks the last period. The same flag is then applied to every affected
			// measure.
			if (tsIniDate.before(tsEndDateAux)) {
				Log.getInstance().trace("NO Último periodo....");
				booEndPer = false;
			} else {
				Log.getInstance().trace("Último periodo....");
				booEndPer = true;
			}
		}

		// Hashtable enumeration order is unspecified, so measures are processed in no fixed order.
		while (e.hasMoreElements()) {
			loKey = (Long) e.nextElement();
			oMeasure = (CenMamMeasuresModified) htMeasuresModified.get(loKey);
			updateOrInsertSection(oMeasure, cenMamMeasuresRecalcDelay, tsEndDate, booSection, booEndPer, object);
		}
	}

	private void updateOrInsertSection(CenMamMeasuresModified oMeasure, CenmamMeasuresRecalcDelay cenMamMeasuresRecalcDelay, Timestamp tsEndDate, boolean booSection, boolean booEndPeri, CenMamBatchSessionObject object) throws SQLException,
	        CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Aquí me llega un registro oMedida de tratar el id medida, fecha carga no null, la sección correspondiente y si procede la sección
		String strIdUser = object.getSession().getUser().getId() + _STRING;
		String strWhere = "ID_MEASURE = " + oMeasure.getIdMeasure();
		strWhere = strWhere + " AND ID_RECALC_DELAY = " + cenMamMeasuresRecalcDelay.getIdRecalcDelay();

		if (booSection) {
			strWhere = strWhere + " AND IS_SECTION = 1";
		} else {
			strWhere = strWhere + " AND IS_SECTION = 0";
		}
		// Se lanza la búsqueda sobre las secciones de recalc delay
		Log.getInstance().trace("Consultar en CanMamMeasuresRecalSection --> " + strWhere);
		List vSections = CenmamMeasuresRecalcSection.search(object.getConnection(), strWhere, _STRING);
		CenmamMeasuresRecalcSection cenMamMeasuresRecalcSection = null;
		// booInsert stays null when a row exists but none of its start dates would move earlier,
		// and then nothing is written. Because && binds tighter than ||, the update test reads as
		// (stored measure start not null and new one earlier) or (stored CV start not null and new
		// one earlier); the corrected-value start is never compared. The new measure start must be
		// non-null whenever the stored one is, or before() throws.
		Boolean booInsert = null;
		// Si es vacío se crea una sección nueva
		if (vSections.isEmpty()) {
			cenMamMeasuresRecalcSection = new CenmamMeasuresRecalcSection();
			cenMamMeasuresRecalcSection.newId(object.getConnection());
			booInsert = new Boolean(true);
		} else {
			// Se supone que solo se puede encontrar un registros
			cenMamMeasuresRecalcSection = (CenmamMeasuresRecalcSection) vSections.get(0);
			// Solo se actualiza si alguna fecha inicio existente no es nula y la nueva es anterior
			if (cenMamMeasuresRecalcSection.getLastDateMeasureTs() != null && oMeasure.getLastDateMeasureTs().before(cenMamMeasuresRecalcSection.getLastDateMeasureTs())
			        || (cenMamMeasuresRecalcSection.getLastDateMeaCvTs() != null && oMeasure.getLastDateMeaCvTs().before(cenMamMeasuresRecalcSection.getLastDateMeaCvTs())))
				booInsert = new Boolean(false);
		}

		// Si se debe insertar o actualizar
		if (booInsert != null) {
			setData(cenMamMeasuresRecalcSection, cenMamMeasuresRecalcDelay, oMeasure.getIdMeasure(), booInsert.booleanValue(), booSection, strIdUser);
			setDatesRecalcSection(cenMamMeasuresRecalcSection, oMeasure, tsEndDate, booSection, booEndPeri, object.getConnection());
			if (booInsert.booleanValue())
				cenMamMeasuresRecalcSection.insert(object.getConnection());
			else
				cenMamMeasuresRecalcSection.update(object.getConnection());
		}
	}

	private void setData(CenmamMeasuresRecalcSection cenMamMeasuresRecalcSection, CenmamMeasuresRecalcDelay cenMamMeasuresRecalcDelay, long lIdMeasure, boolean booInsert, boolean booSection, String strIdUser) {
		cenMamMeasuresRecalcSection.setIdRecalcDelay(cenMamMeasuresRecalcDelay.getIdRecalcDelay());
		cenMamMeasuresRecalcSection.setIdMeasure(lIdMeasure);
		// The create date is set only on insert; update date, user, program and the section flag
		// are rewritten on every save.
		if (booInsert)
			cenMamMeasuresRecalcSection.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		cenMamMeasuresRecalcSection.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		cenMamMeasuresRecalcSection.setUpdateUser(strIdUser);
		cenMamMeasuresRecalcSection.setUpdateProgram(_CLASS_NAME);
		cenMamMeasuresRecalcSection.setIsSection(booSection);
		cenMamMeasuresRecalcSection.setOptimistLock(cenMamMeasuresRecalcSection.getOptimistLock());
	}

	/**
	 * @param pRecalcSect
	 * @param oMeasure
	 * @param tsEndDate
	 */
	private void setDatesRecalcSection(CenmamMeasuresRecalcSection pRecalcSect, CenMamMeasuresModified oMeasure, Timestamp tsEndDate, boolean booSection, boolean booEndPeri, Connection conn) throws SQLException, CenBusinessRuleException {
		// Si no es una sección y tiene fechas combinadas no debe asignarse fecha fin
		if (!booSection && oMeasure.isDateComb())
			tsEndDate = null;

		// Start dates must be set before the three calls below, because each call reads its start
		// back from the section.
		CenmamMeasures cenMamMeasure = CenmamMeasures.read(conn, oMeasure.getIdMeasure());
		// Las fechas iniciales serán las de la medida
		pRecalcSect.setLastDateMeaCorrTs(oMeasure.getLastDateMeaCorrTs());
		// For BDM sources the measure start is not copied. An update keeps the stored value and a
		// new row leaves it unset, so the MEA end is only set when a start exists.
		if (!cenMamMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
			pRecalcSect.setLastDateMeasureTs(oMeasure.getLastDateMeasureTs());
		}
		pRecalcSect.setLastDateMeaCvTs(oMeasure.getLastDateMeaCvTs());

		// Fechas fin según el tipo
		setLastDateRecalcSection(pRecalcSect, oMeasure, cenMamMeasure, tsEndDate, booSection, booEndPeri, "MEA", conn);
		setLastDateRecalcSection(pRecalcSect, oMeasure, cenMamMeasure, tsEndDate, booSection, booEndPeri, "CORR", conn);
		setLastDateRecalcSection(pRecalcSect, oMeasure, cenMamMeasure, tsEndDate, booSection, booEndPeri, "CV", conn);
	}

	private void setLastDateRecalcSection(CenmamMeasuresRecalcSection pRecalcSect, CenMamMeasuresModified oMeasure, CenmamMeasures cenMamMeasure, Timestamp tsEndDate, boolean booSection, boolean booEndPeri, String sTipo, Connection conn)
	        throws SQLException, CenBusinessRuleException {
		Timestamp tsLastDate = null;
		Date dtDateToInsert = null; // Fecha que debe almacenarse
		Date dtDateAux = null; // Usada para almacenar la fecha definitiva a insertarse
		List vecDates = new Vector(1);
		boolean booLowerPeriod = false;

		long k = CenMamShared.getSectionSizeRecalcDelay();
		if (cenMamMeasure.getPeriodicityUnits().equals(CenMamShared.getMinutePeriod())) {
			k = k * cenMamMeasure.getPeriodicity();
		}
		Timestamp tsActualDate = new Timestamp(new java.util.Date().getTime());
		dtDateToInsert = new Date(tsActualDate.getTime());

		if (sTipo.equals("MEA"))
			tsLastDate = pRecalcSect.getLastDateMeasureTs();
		else if (sTipo.equals("CORR"))
			tsLastDate = pRecalcSect.getLastDateMeaCorrTs();
		else if (sTipo.equals("CV"))
			tsLastDate = pRecalcSect.getLastDateMeaCvTs();

		// A null start for this type leaves its end untouched. An sTipo other than MEA, CORR or CV
		// also lands here and does nothing.
		if (tsLastDate != null) {
			if (booSection) {
				// When the lower-period helper handles the end, it may supply the date in
				// vecDates. If it supplies none, the current time is used.
				booLowerPeriod = CenMamMethodsCalcDelayHelper.calculateEndDateLowerPeriod(pRecalcSect, cenMamMeasure.getPeriodicityUnits(), sTipo, vecDates, conn);
				if (!booLowerPeriod) {
					if (sTipo.equals("MEA") || sTipo.equals("CORR")) {
						dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), k, null, tsLastDate, true);
					} else if (sTipo.equals("CV")) {
						// The CV end spans one period more than the MEA and CORR ends, k + 1
						// against k.
						dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), k + 1, null, tsLastDate, true);
					}
				} else {
					if (vecDates.size() > 0)
						dtDateToInsert = (Date) vecDates.get(0);
					else
						dtDateToInsert = new Date(tsActualDate.getTime());
				}

				// La fecha fin en principio es menor que actual
				if (dtDateToInsert.before(tsActualDate)) {
					// In this section branch, a candidate end that is before now is capped at one
					// period past the delay end, or at now. Last-period measures with an end
					// value, a moving average or a displacement use the reset helper instead.
					if (tsEndDate != null) {
						// Se combina con la fecha fin de medida que tiene en cuenta todos los posibles desfases que vienen padre de todos los recálculos...
						// Si se introduce un desfase en el medio de una sección posteriormente se creara un delay con una sección que crecera hasta el final creo que esta bien
						// El máximo de todas las vars desfasadas así en principio la medida volvería a procesar todos los desfases
						if (dtDateToInsert.before(tsEndDate)) {
							// Caso de que se haya recalculado pero digamos que la generación del dato este muy atrasada de modo que el calculo siga estando mucho después del resto de decimas
							if (booEndPeri && (oMeasure.isCalculateDateEnd() || oMeasure.isAverageMovile() || oMeasure.isValueDespl())) {
								dtDateToInsert = CenMamDatesDependencesHelper.obtainEndDateByPeriodsReset(oMeasure, new Timestamp(tsEndDate.getTime()), true);
							} else {
								// Al aproximar PARECE no hay necesidad de volver a aproximarla
								dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), 1, null, new Timestamp(dtDateToInsert.getTime()), true);
							}
							dtDateAux = dtDateToInsert;
						} else {
							if (booEndPeri && (oMeasure.isCalculateDateEnd() || oMeasure.isAverageMovile() || oMeasure.isValueDespl())) {
								dtDateToInsert = CenMamDatesDependencesHelper.obtainEndDateByPeriodsReset(oMeasure, new Timestamp(tsEndDate.getTime()), true);
								dtDateAux = dtDateToInsert;
							} else {
								dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), 1, null, tsEndDate, true);
								if (dtDateToInsert.before(tsActualDate))
									dtDateAux = dtDateToInsert;
								else
									dtDateAux = new Date(tsActualDate.getTime());
							}

							// Casos para valores en marcha
							// Fecha de consulta va comb..., Caso de los enalces con cero campos DER_*, entonces únicamente depende de la fecha de carga
							// Fecha actual = en este caso por pre-recálculos etc es posible que se dé el caso de que esta medida se tenga que empezar a calcular o recalcular...
							if (booEndPeri && (oMeasure.isDateComb() || oMeasure.isActualDate())) {
								// On the last period, measures driven by combined or actual dates
								// always end at the current time.
								dtDateAux = new Date(tsActualDate.getTime());
							}
						}
					} else {
						// Caso de tener fecha fin a nulo se calcula a partir de la fecha inicio properia de la sección...
						dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), 1, null, new Timestamp(dtDateToInsert.getTime()), true);
						dtDateAux = dtDateToInsert;
					}
				} else {
					// A candidate end at or after now with no delay end stays open (null), except
					// for combined or actual-date measures, which stop at now.
					if (tsEndDate == null) {
						// Caso de que tenga fecha fin a null y tenga recálculos de este tipo posteriores para un período futuro... la fecha de que se mida será null que equivale a hasta infinito
						if (oMeasure.isDateComb() || oMeasure.isActualDate()) {
							dtDateAux = new Date(tsActualDate.getTime());
						} else
							dtDateAux = null;
					} else {
						// Caso de los que tienen fecha fin definida pero por algún motivo desfase... ya procesado etc se busca calcular a partir de sección previa para el mismo recálculo...
						if (booEndPeri && (oMeasure.isCalculateDateEnd() || oMeasure.isAverageMovile() || oMeasure.isValueDespl())) {
							dtDateToInsert = CenMamDatesDependencesHelper.obtainEndDateByPeriodsReset(oMeasure, new Timestamp(tsEndDate.getTime()), true);
							dtDateAux = dtDateToInsert;
						} else {
							dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), 1, null, tsEndDate, true);
							if (dtDateToInsert.before(tsActualDate))
								dtDateAux = dtDateToInsert;
							else
								dtDateAux = new Date(tsActualDate.getTime());
						}
						// Casos para valores en marcha
						if (booEndPeri && (oMeasure.isDateComb() || oMeasure.isActualDate())) {
							dtDateAux = new Date(tsActualDate.getTime());
						}
					}
				}
				if (sTipo.equals("MEA")) {
					if (dtDateAux == null) {
						pRecalcSect.setNullLastDateMeasureEndTs();
					} else {
						pRecalcSect.setLastDateMeasureEndTs(new Timestamp(dtDateAux.getTime()));
					}
				} else if (sTipo.equals("CORR")) {
					if (dtDateAux == null) {
						pRecalcSect.setNullLastDateMeaCorrEndTs();
					} else {
						pRecalcSect.setLastDateMeaCorrEndTs(new Timestamp(dtDateAux.getTime()));
					}
				} else if (sTipo.equals("CV")) {
					if (dtDateAux == null) {
						pRecalcSect.setNullLastDateMeaCvEndTs();
					} else {
						pRecalcSect.setLastDateMeaCvEndTs(new Timestamp(dtDateAux.getTime()));
					}
				}
			} else {
				// Outside sections, a null delay end clears the end field of this type, leaving it
				// open.
				if (tsEndDate == null) {
					if (sTipo.equals("MEA"))
						pRecalcSect.setNullLastDateMeasureEndTs();
					else if (sTipo.equals("CORR"))
						pRecalcSect.setNullLastDateMeaCorrEndTs();
					else if (sTipo.equals("CV"))
						pRecalcSect.setNullLastDateMeaCvEndTs();
				} else {
					// Otherwise the end is one period past the delay end, never later than now, or
					// the reset helper date for last-period measures with an end value, a moving
					// average or a displacement.
					if (booEndPeri && (oMeasure.isCalculateDateEnd() || oMeasure.isAverageMovile() || oMeasure.isValueDespl())) {
						dtDateToInsert = CenMamDatesDependencesHelper.obtainEndDateByPeriodsReset(oMeasure, new Timestamp(tsEndDate.getTime()), true);
						dtDateAux = dtDateToInsert;
					} else {
						dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(cenMamMeasure.getPeriodicityUnits(), 1, null, tsEndDate, true);
						if (dtDateToInsert.before(tsActualDate))
							dtDateAux = dtDateToInsert;
						else
							dtDateAux = new Date(tsActualDate.getTime());
					}
					if (sTipo.equals("MEA"))
						pRecalcSect.setLastDateMeasureEndTs(new Timestamp(dtDateAux.getTime()));
					else if (sTipo.equals("CORR"))
						pRecalcSect.setLastDateMeaCorrEndTs(new Timestamp(dtDateAux.getTime()));
					else if (sTipo.equals("CV"))
						pRecalcSect.setLastDateMeaCvEndTs(new Timestamp(dtDateAux.getTime()));
				}
			}
		}
	}

}
