package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmValRango;
import com.cydenex.ocen.bdi.persistence.CenbdmValidacion;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers working on a caller-supplied JDBC connection, for validation definitions and for
 * the date ranges that link a validation to a measure. Every public method except
 * adjustExistingRanges commits its own work.
 */
public class CenBdiValidationRangeHelper {

	private static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static String CEN_ERR_MISS_MAN_FLD =
			"MissingMandatoryFieldInRequestXML";
	private static final String CEN_BDI_ERR_CONCEPT_MISS =
			"ConceptAssociatedMissing";
	private static final String CEN_BDI_MSG_INTERFAZ_COD = "InterfaceCode";
	private static final String CEN_BDI_ERR_NOT_EXIST = "NotExist";
	private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";
	private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";

	/**
	 * Inserts a new validation when the request has no code, otherwise updates the existing one.
	 * Returns the new code after an insert and 0 after an update. Autocommit is turned off, and a
	 * single commit ends both paths. Only a corrupted register during the update rolls back first.
	 */
	public static long updateValidationConfig(CenBdiUpdateValidationConfigData data, Connection conn,
			ResourceBundle errorBundle) throws SQLException, BusinessRuleException {

		CenbdmValidacion validation = new CenbdmValidacion();
		long codigo = 0L;

		conn.setAutoCommit(false);

		if (data.get_codvalidacion() != null) {

			try {

				// ACTUALIZACIÓN DE LA VALIDACIÓN

				validation = CenbdmValidacion.read(conn, data.get_codvalidacion());

				// A null read means the validation no longer exists, which is reported as a
				// concurrent modification.
				if (validation == null)
					// Datos erroneos actualización
					throw new BusinessRuleException(-100L, CEN_ERR_REG_MODIFIED,
							errorBundle.getString(CEN_ERR_REG_MODIFIED));

				// For each column below, a null in the request clears the column, a different
				// value overwrites it, and an equal value leaves the setter uncalled.
				String desval = data.get_desvalidacion();
				if (desval == null) {

					if (!(validation.isNullDesValidacion())) {
						validation.setNullDesValidacion();
					}
				} else if (!(desval.equals(validation.getDesValidacion()))) {
					validation.setDesValidacion(desval);
				}

				// The Long is unboxed, so values are compared, not references.
				Long valformod = data.get_valformod();
				if (valformod == null) {

					if (!(validation.isNullValForMod())) {
						validation.setNullValForMod();

					}

				} else if (!(valformod.longValue() == validation.getValForMod())) {
					validation.setValForMod(valformod);
				}

				Long valfor = data.get_valfor();
				if (valfor == null) {

					if (!(validation.isNullValFor())) {
						validation.setNullValFor();

					}

				} else if (!(valfor.longValue() == validation.getValFor())) {
					validation.setValFor(valfor);
				}

				String sirechazar = data.get_sirechazar();
				if (sirechazar == null) {

					if (!(validation.isNullSiRechazar())) {
						validation.setNullSiRechazar();
					}
				} else if (!(sirechazar.equals(validation.getSiRechazar()))) {
					validation.setSiRechazar(sirechazar);
				}

				String siflag = data.get_siflag();
				if (siflag == null) {

					if (!(validation.isNullSiFlag())) {
						validation.setNullSiFlag();

					}

				} else if (!(siflag.equals(validation.getSiFlag()))) {
					validation.setSiFlag(siflag);
				}

				String sicalcflag = data.get_sicalcflag();
				if (sicalcflag == null) {

					if (!(validation.isNullSiCalcFlag())) {
						validation.setNullSiCalcFlag();
					}
				} else if (!(sicalcflag.equals(validation.getSiCalcFlag()))) {
					validation.setSiCalcFlag(sicalcflag);
				}

				Long siflagformod = data.get_siflagformod();
				if (siflagformod == null) {

					if (!(validation.isNullSiFlagForMod())) {
						validation.setNullSiFlagForMod();

					}

				} else if (!(siflagformod.longValue() == validation.getSiFlagForMod())) {
					validation.setSiFlagForMod(siflagformod);
				}

				Long siflagfor = data.get_siflagfor();
				if (siflagfor == null) {

					if (!(validation.isNullSiFlagFor())) {
						validation.setNullSiFlagFor();

					}

				} else if (!(siflagfor.longValue() == validation.getSiFlagFor())) {
					validation.setSiFlagFor(siflagfor);
				}

				String norechazar = data.get_norechazar();
				if (norechazar == null) {

					if (!(validation.isNullNoRechazar())) {
						validation.setNullNoRechazar();
					}
				} else if (!(norechazar.equals(validation.getNoRechazar()))) {
					validation.setNoRechazar(norechazar);
				}

				String noflag = data.get_noflag();
				if (noflag == null) {

					if (!(validation.isNullNoFlag())) {
						validation.setNullNoFlag();

					}

				} else if (!(noflag.equals(validation.getNoFlag()))) {
					validation.setNoFlag(noflag);
				}

				String nocalcflag = data.get_nocalcflag();
				if (nocalcflag == null) {

					if (!(validation.isNullNoCalcFlag())) {
						validation.setNullNoCalcFlag();
					}
				} else if (!(nocalcflag.equals(validation.getNoCalcFlag()))) {
					validation.setNoCalcFlag(nocalcflag);
				}

				Long noflagformod = data.get_noflagformod();
				if (noflagformod == null) {

					if (!(validation.isNullNoFlagForMod())) {
						validation.setNullNoFlagForMod();

					}

				} else if (!(noflagformod.longValue() == validation.getNoFlagForMod())) {
					validation.setNoFlagForMod(noflagformod);
				}

				Long noflagfor = data.get_noflagfor();
				if (noflagfor == null) {

					if (!(validation.isNullNoFlagFor())) {
						validation.setNullNoFlagFor();

					}

				} else if (!(noflagfor.longValue() == validation.getNoFlagFor())) {
					validation.setNoFlagFor(noflagfor);
				}

				// The client's lock value is passed on to update together with the changed
				// columns.
				validation.setOptimistLock(data.get_optimistlock());
				validation.setFecHorActExtended(new Date(System.currentTimeMillis()));
				validation.setCodUsuarioAct(new Long(data.get_codusuarioactual()).toString());

				validation.update(conn);

			} catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException(-100L, CEN_ERR_CORRUPT_DATA,
						errorBundle.getString(CEN_ERR_CORRUPT_DATA));

			}
		}

		else if (data.get_codvalidacion() == null) {

			// newId fills in the code, which is kept in codigo for the return value.
			validation.newId(conn);
			codigo = validation.getCodValidacion();
			validation.setFecHorActExtended(new Date(System.currentTimeMillis()));
			validation.setCodUsuarioAct(new Long(data.get_codusuarioactual()).toString());
			// These five values are passed as they are, nulls included. From siCalcFlag on, a null
			// goes through the explicit setNull method.
			validation.setDesValidacion(data.get_desvalidacion());
			validation.setValForMod(data.get_valformod());
			validation.setValFor(data.get_valfor());
			validation.setSiRechazar(data.get_sirechazar());
			validation.setSiFlag(data.get_siflag());

			if (data.get_sicalcflag() != null)
				validation.setSiCalcFlag(data.get_sicalcflag());
			else
				validation.setNullSiCalcFlag();

			if (data.get_siflagformod() != null)
				validation.setSiFlagForMod(data.get_siflagformod());
			else
				validation.setNullSiFlagForMod();

			if (data.get_siflagfor() != null)
				validation.setSiFlagFor(data.get_siflagfor());
			else
				validation.setNullSiFlagFor();

			if (data.get_norechazar() != null)
				validation.setNoRechazar(data.get_norechazar());
			else
				validation.setNullNoRechazar();

			if (data.get_noflag() != null)
				validation.setNoFlag(data.get_noflag());
			else
				validation.setNullNoFlag();

			if (data.get_nocalcflag() != null)
				validation.setNoCalcFlag(data.get_nocalcflag());
			else
				validation.setNullNoCalcFlag();

			if (data.get_noflagformod() != null)
				validation.setNoFlagForMod(data.get_noflagformod());
			else
				validation.setNullNoFlagForMod();

			if (data.get_noflagfor() != null)
				validation.setNoFlagFor(data.get_noflagfor());
			else
				validation.setNullNoFlagFor();

			validation.insert(conn);

		}

		conn.commit();

		return codigo;

	} // Cierre del Método updateValidationConfig.

	/**
	 * Applies each requested range of a measure in turn. Conflicting ranges with the same measure
	 * and execution order are found through the named query and adjusted by adjustExistingRanges.
	 * Then the new range is inserted and the measure's flag is refreshed. Everything is committed
	 * once, after the last range. On failure a BusinessRuleException is thrown and nothing from
	 * this call is committed here. Returns true whenever it returns normally.
	 */
	public static boolean updateMeasureValidationList(CenBdiUpdateMeasureValidationListData data, Connection conn,
			ResourceBundle errorBundle, User stUser, Profile stProfile, Language stLanguage, Country stCountry)
			throws BusinessRuleException {

		Timestamp dtIniDate = null; // ** Fecha inicial del rango encontrado en
									// las búsquedas.
		Timestamp dtEndDate = null; // ** Fecha final del rango encontrado en
									// las búsquedas.
		String szValidationCode = null; // ** Código de validación encontrado en
										// las búsquedas.

		String szQueryName = null; // ** Nombre de la consulta hacia la base de
									// datos en los resultados de ejecución.
		String szWhere = null; // ** Claúsula where para traer los registros en
								// la restricción de existencia de registro.

		CenbdmValRango rowObtained = null; // ** Fila obtenida durante el
											// proceso.

		// Vectores intervinientes.
		Vector vArgs = null; // ** Parámetros para la variable.
		Vector vArgsList = null; // ** Lista de parámetros.
		Vector vQSResults = null; // ** Resultados obtenidos tras las
									// ejecuciones.
		Vector vTempVector = null; // ** Vector temporal.
		Vector vTempRows = null; // ** Vector temporal donde se trae los
									// registros en la restricción de existencia
									// de registro.

		GcqsQuerySystem querySystem = null;
		int iQSResultsTam = 0;

		// Resultsets intervinientes.
		ResultSet rsetNearIntervals = null;

		// logger
		Log logInstance = null;

		try {

			CenBdiUpdateMeasureValidationListData.Range rango = null;
			SQLLanguageHelper omSQLHelper = new SQLLanguageHelper();
			CenbdmValRango rangoAux = new CenbdmValRango();

			logInstance = Log.getInstance();

			boolean chivato = false;

			Vector eltos = null;
			Vector rangos = new Vector();
			String fechaIni = "";
			String fechaFin = "";
			long mili = 0;

			Date fechaI = null;
			Date fechaF = null;

			// Obtenemos la lista de rangos a añadir.
			rangos = data.getRangos();

			for (int i = 0; i < rangos.size(); i++) {
				rango = (CenBdiUpdateMeasureValidationListData.Range) rangos.elementAt(i);
				eltos = new Vector();
				vArgs = new Vector();
				vArgsList = new Vector();

				// A missing start is stored as 1900-01-01. deleteMeasureValidationRange matches
				// the same value when asked to delete a range with no start.
				if (rango.getInitialTime() == null) {
					rango.setInitialTime(new java.util.Date(java.sql.Date.valueOf("1900-01-01").getTime()));
				}

				fechaIni = SQLLanguageHelper.simpleDateToFullString(rango.getInitialTime());

				if (rango.getFinalTime() == null) {
					// An open end reaches the query as an empty string.
					fechaFin = "";
				} else {
					fechaFin = SQLLanguageHelper.simpleDateToFullString(rango.getFinalTime());
				}

				// **********************************
				// COMPROBAMOS SI EXISTEN RANGOS
				// SIMILARES,
				// AVISANDO SI ES NECESARIO.
				// **********************************

				// Preparación del contenedor de parámetros de la función.
				vArgs.addElement(Long.toString(rango.getCodMeasure()));
				vArgs.addElement(Long.toString(rango.getOrden()));
				vArgs.addElement("");

				// Arguments go in the order measure, execution order, an empty value, end, start,
				// start. The colons in each time are written as dots.
				vArgs.addElement(fechaFin.replace(':', '.'));
				vArgs.addElement(fechaIni.replace(':', '.'));
				vArgs.addElement(fechaIni.replace(':', '.'));

				vArgsList.addElement(vArgs);

				querySystem = new GcqsQuerySystem("CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES", vArgsList,
						stUser.getId(), stUser.getName(), stProfile.getId(), stLanguage.getLanguageCode(),
						stCountry.getCountryCode());

				querySystem.setConnection(conn);
				querySystem.execute();

				// Obtención de los resultados.
				vQSResults = querySystem.getResults();
				iQSResultsTam = vQSResults.size();

				for (int j = 0; j < iQSResultsTam; j++) {
					vTempVector = (Vector) vQSResults.elementAt(j);

					// Comprobamos los resultados de la consulta.
					szQueryName = (String) vTempVector.elementAt(0);

					// Only result sets tagged with this query name are read; any other entry is
					// skipped.
					if (szQueryName.equals("CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES")) {
						rsetNearIntervals = (ResultSet) vTempVector.elementAt(1);

						while (rsetNearIntervals.next()) {
							// Obtenemos datos del resultado.
							szValidationCode = rsetNearIntervals.getString("COD_VALIDACION");
							dtIniDate = rsetNearIntervals.getTimestamp("FECHA_INI");
							dtEndDate = rsetNearIntervals.getTimestamp("FECHA_FIN");

							// Recuperación de la fila a partir de los datos de
							// la BBDD.
							szWhere = "COD_MEDIDA = " + rango.getCodMeasure() + " AND ORDEN_EJECUCION = "
									+ rango.getOrden() + " AND COD_VALIDACION = " + szValidationCode
									+ " AND FECHA_INI = TO_DATE('" + (dtIniDate.toString()).substring(0, 19)
									+ "','YYYY-MM-DD HH24:MI:SS')";

							// Each interval found is read again in full. FECHA_INI is matched to
							// the second, because the first 19 characters of Timestamp.toString
							// are yyyy-mm-dd hh:mm:ss without the fraction. Any count other than
							// one raises IncoherentDataAt for CENBDT_VAL_RANGO.
							vTempRows = CenbdmValRango.search(conn, szWhere, "");

							if (vTempRows.size() != 1) {
								Object errores[] = { new Integer(1), "CENBDT_VAL_RANGO" };
								throw new BusinessRuleException(-100L, "IncoherentDataAt",
										((CenBdiResourceBundle) errorBundle).getString("IncoherentDataAt", errores));
							} else
								rowObtained = (CenbdmValRango) vTempRows.elementAt(0);

							// Colocamos las fechas del registro encontrado.
							rowObtained.setFechaIniExtended(new Date(dtIniDate.getTime()));
							// Dates from the query result replace those on the row just read, and
							// a null end stays open.
							if (dtEndDate != null)
								rowObtained.setFechaFinExtended(new Date(dtEndDate.getTime()));
							else
								rowObtained.setNullFechaFin();
							eltos.add(rowObtained);
						}

					}

				}
				// ////////////////////////////////
				// FIN: CONTROL DE SIMILITUDES
				// ////////////////////////////////

				if (!(eltos.size() == 0))
					adjustExistingRanges(conn, rango, eltos, errorBundle, data.get_userid());

				// rangoAux is reused for every range, but each column it writes is set again on
				// every pass, so no value carries over.
				rangoAux.setCodMedida(rango.getCodMeasure());
				rangoAux.setCodValidacion(rango.getCodValidacion());
				if (rango.getFinalTime() == null) {
					logInstance.trace("FECHAFIN: Null");
					rangoAux.setNullFechaFin();

				} else {
					mili = ((rango.getFinalTime()).getTime());
					fechaF = new Date(mili);
					logInstance.trace("FECHAFIN: " + fechaF);
					rangoAux.setFechaFinExtended(fechaF);

				}

				mili = ((rango.getInitialTime()).getTime());
				fechaI = new Date(mili);
				logInstance.trace("FECHAINI : " + fechaI);
				rangoAux.setFechaIniExtended(fechaI);
				rangoAux.setOrdenEjecucion(rango.getOrden());
				rangoAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
				rangoAux.setCodUsuarioAct(new Long(data.get_userid()).toString());

				// The insert result is only traced.
				chivato = rangoAux.insert(conn);
				// The flag is refreshed after each insert, not once per request.
				CenBdiMeasuresHelper.updateTieneValidacionesFlag(conn, rangoAux.getCodMedida());

				logInstance.trace("INSERTADO EL NUEVO?? " + chivato);
			} // Cierre del for.

			conn.commit();

		} catch (SQLException e) {

			Object errores[] = { e.toString() };
			// SQL, query-system and corrupted-register errors all surface as
			// ErrorWhileOperatingDatabase, with the exception text as argument {0}.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
					MessageFormat.format(errorBundle.getString(CEN_ERR_OPERATING_DB), errores));

		} catch (GcqsQuerySystemException e) {
			Object errores[] = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
					MessageFormat.format(errorBundle.getString(CEN_ERR_OPERATING_DB), errores));

		} catch (GcgcCorruptedRegisterException e) {
			Object errores[] = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
					MessageFormat.format(errorBundle.getString(CEN_ERR_OPERATING_DB), errores));

		} finally {

			// Cierre de los objetos utilizados.
			try {

				// A failure while closing statements throws from finally. It then replaces any
				// exception already on its way out of the try.
				if (querySystem != null)
					querySystem.closeStatements();

			} catch (SQLException e) {

				Object errores[] = { e.toString() };
				logInstance.error(
						"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB,
						MessageFormat.format(errorBundle.getString(CEN_ERR_OPERATING_DB), errores));

			} // Cierre del catch de SQLException.

		} // Cierre del finally.

		return true;

	} // Cierre del método updateMeasureValidationList.

	/**
	 * 
	 * @param conn
	 * @param stRange: Nuevo rango incluido en las validaciones de la
	 *            medida.
	 * @param vFoundRows: Vector conteniendo los intervalos conflictivos a
	 *            tratar.
	 * @param errorBundle: Listado de errores
	 * @param lUserId: Código del usuario que actualiza.
	 * @throws BusinessRuleException
	 */
	public static void adjustExistingRanges(Connection conn, CenBdiUpdateMeasureValidationListData.Range stRange,
			Vector vFoundRows, ResourceBundle errorBundle, long lUserId) throws BusinessRuleException {

		// errorBundle must be a CenBdiResourceBundle, because the error messages are built through
		// that cast. No commit is made here; the caller commits.
		CenbdmValRango rowObtained = null;
		CenbdmValRango rowNew = null;
		CenbdmValRango rowTemp = null;

		boolean bOldEndInner = true; // ** Indica si el tramo final del registro
										// antiguo está en el tramo del intervalo
										// introducido.
		boolean bOldIniInner = true; // ** Indica si el inicio tramo del
										// registro antiguo está en el intervalo
										// introducido.
		boolean bSameTags = false; // ** Indica si los registros contraponen las
									// mismas tolerancias.
		int iNumRows = 0; // ** Número de filas a tratar.

		Date dtIniDate = null; // ** Fecha de inicio del intervalo.
		Date dtEndDate = null; // ** Fecha final del intervalo.
		Vector vLimitants = null; // ** Cotas que enmarcan al intervalo.

		String szTempDate = null; // ** Variable temporal para calculos de fecha.
		String szWhere = null; // ** Cláusula where.

		// Logger
		Log logInstance = null;

		szWhere = "";
		logInstance = Log.getInstance();

		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del proceso");
		// Tratara cada fila obtenida.
		try {

			// updateMeasureValidationList fills in a missing start before calling, so dtIniDate is
			// set on that path. A null end stays null and means open-ended.
			if (stRange.getInitialTime() != null)
				dtIniDate = new Date(stRange.getInitialTime().getTime());

			if (stRange.getFinalTime() != null)
				dtEndDate = new Date(stRange.getFinalTime().getTime());

			iNumRows = vFoundRows.size();

			// Each found row is classified against the new range by two flags: its start is inner
			// when it is not before the new start, and its end is inner when the new end is open,
			// or when the old end is set and not after the new end. Rows with the same validation
			// code as the new range are deleted in every case; the others are deleted, trimmed or
			// split. Example with a new range 10 to 20: old 12 to 18 is deleted, old 15 to 30
			// becomes 20 to 30, old 5 to 15 becomes 5 to 10, and old 5 to 25 becomes 5 to 10 plus
			// 20 to 25.
			for (int i = 0; i < iNumRows; i++) {
				rowObtained = (CenbdmValRango) vFoundRows.elementAt(i);

				// ********************************
				// INICIALIZACIÓN DE LAS
				// VARIABLES
				// ********************************

				// Indica si el inicio antiguo cae dentro del nuevo intervalo,
				// y, o bien cae su final antiguo dentro del intervalo nuevo.
				if ((rowObtained.getFechaIni()).compareTo(dtIniDate) < 0)

					bOldIniInner = false;

				else

					bOldIniInner = true;

				// Si la fecha final del nuevo intervalo es nula, el final
				// antiguo se considera dentro del intervalo.
				if (!(dtEndDate == null)) {

					// Comprobacion de si es null.
					if (rowObtained.isNullFechaFin()) {
						// An open-ended old row runs past any new end that is set, so its end is
						// not inner.
						bOldEndInner = false;
					} else if ((rowObtained.getFechaFin()).compareTo(dtEndDate) <= 0)

						bOldEndInner = true;
					else
						bOldEndInner = false;

				}

				else

					bOldEndInner = true;

				// To compare tags.
				if (rowObtained.getCodValidacion() == stRange.getCodValidacion())
					bSameTags = true;

				else
					bSameTags = false;

				// ********************************
				// FIN INICIALIZACIÓN DE LAS
				// VARIABLES
				// ********************************

				logInstance.trace(
						"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro comparado");
				// Caso en que el registro antiguo está dentro del intervalo
				// nuevo.
				if (bOldIniInner && bOldEndInner) {

					rowObtained.delete(conn);
					logInstance.trace(
							"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro interior borrado");
				} else
				// Solo su comienzo cae dentro del intervalo.
				if (bOldIniInner) {

					// Comprobamos las etiquetas del registro.
					if (bSameTags) {

						rowObtained.delete(conn);
						logInstance.trace(
								"[" + (new Timestamp(System.currentTimeMillis())).toString()
										+ "]: Registro inicial borrado");

					}

					else {

						// The start date is one of the columns the searches in this class use to
						// find a row. Moving it is therefore done by deleting the old row and
						// inserting a new one with the same measure, order, code and end.
						rowNew = new CenbdmValRango();
						// Comprobación de que el final sea nulo también en el
						// antiguo.
						if (rowObtained.isNullFechaFin())
							rowNew.setNullFechaFin();
						else
							rowNew.setFechaFinExtended(rowObtained.getFechaFin());// Nos
																					// aseguramos
																					// de
																					// mantener
																					// el
																					// final.

						// El registro antiguo se borra y se inserta de nuevo
						// tomando como inicio la fecha final del intervalo.
						rowObtained.delete(conn);
						rowNew.setCodMedida(rowObtained.getCodMedida());
						rowNew.setOrdenEjecucion(rowObtained.getOrdenEjecucion());
						rowNew.setCodValidacion(rowObtained.getCodValidacion());
						// dtEndDate is set here. An open new end marks every old end as inner, so
						// this branch is only reached when the new range has an end.
						rowNew.setFechaIniExtended(dtEndDate);
						rowNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
						rowNew.setCodUsuarioAct(Long.toString(lUserId));

						rowNew.insert(conn);
						logInstance.trace(
								"[" + (new Timestamp(System.currentTimeMillis())).toString()
										+ "]: Registro inicial insertado de nuevo");
					}

				} else
				// Solo su registro final cae dentro del nuevo intervalo.
				if (bOldEndInner) {

					// Comprobamos las etiquetas del registro.
					if (bSameTags) {

						rowObtained.delete(conn);
						logInstance.trace(
								"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro final borrado");

					}

					else {
						// Solo su final es afectado por el nuevo intervalo.
						// El registro antiguo toma como final el inicio del
						// intervalo nuevo.
						rowObtained.setFechaFinExtended(dtIniDate);
						rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
						rowObtained.setCodUsuarioAct(Long.toString(lUserId));
						rowObtained.update(conn);
						logInstance.trace(
								"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro final actualizado");
					}

				} else
				// El antiguo registro abarca totalmente al nuevo intervalo,
				// por lo que hay que dividir al antiguo en dos.
				if (bSameTags) {

					rowObtained.delete(conn);
					logInstance.trace(
							"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro exterior borrado");
				} else {

					// The copy keeps the measure, order, code and end of the old row and takes the
					// new end as its start. dtEndDate is set on this path because an open new end
					// would have made the old end inner. The copy is inserted before the original
					// is cut back to end at the new start.
					rowNew = rowObtained.copy();

					// La duplicidad tendrá el final original y su inicio será
					// la fecha final del intervalo.
					rowNew.setFechaIniExtended(dtEndDate);
					rowNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
					rowNew.setCodUsuarioAct(Long.toString(lUserId));
					rowNew.insert(conn);

					// El original tendrá el final en la fecha inicial del
					// nuevo intervalo.
					rowObtained.setFechaFinExtended(dtIniDate);
					rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
					rowObtained.setCodUsuarioAct(Long.toString(lUserId));
					rowObtained.update(conn);

					logInstance.trace(
							"[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro Dividido");
				}
			} // Cierre del bucle.

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin del proceso");

		}
		catch (GcgcCorruptedRegisterException e) {

			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString()
					+ "]");
			throw new BusinessRuleException(-100, CEN_ERR_CORRUPT_DATA,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));

		} // Cierre del catch de GCGC.
		catch (SQLException e) {

			Object errores[] = { e.toString() };
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString()
					+ "]");
			throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));

		} // Cierre del catch de SQLException.

	} // adjustExistingRanges.

	/**
	 * Deletes each requested range, found by measure, validation code, execution order and start.
	 * A missing start is matched as 1900-01-01, as stored by updateMeasureValidationList. No match
	 * raises RegisterWasModified, and more than one match raises IncoherentDataAt. One commit
	 * follows the last delete. errorBundle must be a CenBdiResourceBundle for the error paths that
	 * cast it.
	 */
	public static void deleteMeasureValidationRange(CenBdiUpdateMeasureValidationListData data, Connection conn,
			ResourceBundle errorBundle) throws BusinessRuleException {

		CenBdiUpdateMeasureValidationListData.Range stRange = null;
		CenbdmValRango rowObtained = new CenbdmValRango();
		Log logInstance = null;

		logInstance = Log.getInstance();
		Vector vSearchObtained = new Vector();

		Vector vRanges = new Vector();

		String szIniDate = "";

		// ** Cláusula where para obtener las filas que cumplan las condiciones.
		String szWhere = null;

		try {

			vRanges = data.getRangos();

			for (int i = 0; i < vRanges.size(); i++) {
				stRange = (CenBdiUpdateMeasureValidationListData.Range) vRanges.elementAt(i);

				if (stRange.getInitialTime() == null) {

					szIniDate = " AND FECHA_INI = TO_DATE('1900-01-01 00:00:00','YYYY-MM-DD HH24:MI:SS')";
				} else {
					// The time string has to follow yyyy-mm-dd hh24:mi:ss to fit the TO_DATE mask.
					szIniDate = " AND FECHA_INI = TO_DATE('"
							+ SQLLanguageHelper.simpleDateToFullString(stRange.getInitialTime())
							+ "','YYYY-MM-DD HH24:MI:SS')";
				}

				// **********************************
				// RECUPERACION DE DATOS
				// **********************************

				// Recuperación de la fila a partir de los datos de la BBDD.
				szWhere = "COD_MEDIDA = " + stRange.getCodMeasure() + " AND COD_VALIDACION = "
						+ stRange.getCodValidacion() + " AND ORDEN_EJECUCION = " + stRange.getOrden() + szIniDate;
				vSearchObtained = CenbdmValRango.search(conn, szWhere, "");

				if (vSearchObtained.size() == 0) {
					// Datos erroneos actualización
					throw new BusinessRuleException(-100L, CEN_ERR_REG_MODIFIED,
							((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED));

				}

				if (vSearchObtained.size() > 1) {
					Object errores[] = { new Integer(1), "CENBDT_VAL_RANGO" };
					throw new BusinessRuleException(-100L, "IncoherentDataAt",
							((CenBdiResourceBundle) errorBundle).getString("IncoherentDataAt", errores));

				}

				// Exactly one row reaches here. Its lock value must equal the client's, or the
				// delete is refused with RegisterWasModified.
				rowObtained = (CenbdmValRango) vSearchObtained.elementAt(0);

				// **********************************
				// FIN: RECUPERACIÓN DE DATOS
				// **********************************

				// Nos aseguramos de que el registro no haya sido
				// modificado/borrado.
				if (rowObtained.getOptimistLock() != stRange.getOptimistLock())
					// Datos erroneos actualización
					throw new BusinessRuleException(-100L, CEN_ERR_REG_MODIFIED,
							((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED));

				// When the request gives a start, it is put on the row before the delete;
				// otherwise the value read from the database stays.
				if (stRange.getInitialTime() != null)
					rowObtained.setFechaIniExtended(new Date(stRange.getInitialTime().getTime()));

				// Borrado del registro.
				rowObtained.delete(conn);
				// The measure's flag is refreshed after every delete, not once per request.
				CenBdiMeasuresHelper.updateTieneValidacionesFlag(conn, rowObtained.getCodMedida());

			}

			conn.commit();
		}
		catch (GcgcCorruptedRegisterException e) {

			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString()
					+ "]");
			throw new BusinessRuleException(-100, CEN_ERR_CORRUPT_DATA,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));

		} // Cierre del catch de GCGC.
		catch (SQLException e) {

			Object errores[] = { e.toString() };
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString()
					+ "]");
			throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB,
					MessageFormat.format(errorBundle.getString(CEN_ERR_OPERATING_DB), errores));

		} // Cierre del catch de SQLException.

	} // Cierre del método deleteMeasureValidationRange.

} // Cierre de la clase CenBdiValidationRangeHelper.
