package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDateInterval;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionSHis;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Batch para limpiar las medidas históricas duplicadas.
 *
 */
public class CenBdiCleanMeaHisBatch {
	/** Formato de la fecha del batch de limpieza de medidas históricas. */
	private static final String DFORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Borra las medidas históricas duplicadas por intervalos de tiempo y, si
	 * así está configurado, reordena el orden de modificación de las restantes.
	 * @param args	No utilizado.
	 */
	public static void main (String[] args) {
		CenRqHeaderData header= null;
		String szConnRequester = CenBdiCleanMeaHisBatch.class.getName();
		Object[] oConfiguration = null;
		// Configuración del batch.
		Date dtInitial = null;
		Date dtFinal = null;
		long lInterval = 0;
		int iLoops = 0;
		boolean bUpdateOrder = false;
		List<CenbdmMedicionSHis> lstMedSHistoric = null;
		List<CenbdmMedicionCHis> lstMedCHistoric = null;
		long lMCCount = 0;
		long lMSCount = 0;
		
		Log.getInstance().trace("Init Batch Clean Measurements Historic.");
		CenBdiLogMonitor.initExecution("OCENMHCLEAN");
		try {
			// Captura header.
			header = CenRqHeaderHelper.getHeaderBDI(szConnRequester);
			// Carga todos los datos de configuración del batch.
			oConfiguration = getConfiguration();
			if (oConfiguration != null) {
				// OK. El batch dispone de los datos de configuración.
				dtInitial = (Date) oConfiguration[0];
				lInterval = ((Long) oConfiguration[1]).longValue();
				iLoops = ((Integer) oConfiguration[2]).intValue();
				bUpdateOrder = ((Boolean) oConfiguration[3]).booleanValue();
				// Ejecuta los loops indicados.
				for (int i = 0; i < iLoops; i++) {
					// The interval is in seconds. An interval of 3600 with 24 loops walks one day
					// in one-hour windows.
					dtFinal = new Date (dtInitial.getTime() + lInterval * 1000);
					Log.getInstance().detail("Loop ["+i+"]["+dtInitial+"]["+dtFinal+"]");
					// Procesa las medidas convencionales.
					lstMedCHistoric = getMedCHistoric(header, dtInitial, dtFinal);
					// The count is taken before the list is released. The stop test below needs
					// it.
					lMCCount = lstMedCHistoric.size();
					Collections.sort(lstMedCHistoric, new MedCSortingComparator());
					// Borra las medidas convencionales históricas de más.
					cleanMedCHistoric(header, lstMedCHistoric);
					// Limpia la lista de medidas convencionales para el GC.
					lstMedCHistoric = null;
					System.gc();
					// Procesa las medias de sistema.
					lstMedSHistoric = getMedSHistoric(header, dtInitial, dtFinal);
					lMSCount = lstMedSHistoric.size();
					Collections.sort(lstMedSHistoric, new MedSSortingComparator());
					// Borra las medidas de sistema históricas de más.
					cleanMedSHistoric(header, lstMedSHistoric);
					// Limpia la lista de medidas de sistema para el GC.
					lstMedSHistoric = null;
					System.gc();
					// Reordena el orden de modificación.
					if (bUpdateOrder) {
						// Procesa las medidas convencionales.
						lstMedCHistoric = getMedCHistoric(header, dtInitial, dtFinal);
						Collections.sort(lstMedCHistoric, new MedCSortingComparator());
						// Actualiza el orden de las medidas convencionales.
						updateMedCOrdenModif(header, lstMedCHistoric);
						// Limpia la lisa de medidas convencionales para el GC.
						lstMedCHistoric = null;
						System.gc();
						// Procesa las medias de sistema.
						lstMedSHistoric = getMedSHistoric(header, dtInitial, dtFinal);
						Collections.sort(lstMedSHistoric, new MedSSortingComparator());
						// Actualiza el orden de las medidas de sistema.
						updateMedSOrdenModif(header, lstMedSHistoric);
						// Limpia la lista de medidas de sistema para el GC.
						lstMedSHistoric = null;
						System.gc();
					}
					// Windows are contiguous and half-open (FECHA >= start and FECHA < end), so no
					// row falls into two windows.
					dtInitial = dtFinal;
					// Si no hay registros, deja de realizar los loops.
					if (lMCCount == 0 && lMSCount == 0) {
						dtFinal = null;
						i = iLoops;
					}
					// Actualiza la configuración del batch.
					updateConfiguration(header, dtFinal);
					// Libera y vuelve a capturar la conexión.
					CenRqHeaderHelper.freeConnBDI(header.getConn(), szConnRequester);
					header.setConn(CenRqHeaderHelper.getConnBDI(szConnRequester));
				}
			}
			CenBdiLogMonitor.endExecutionOK();
			Log.getInstance().trace("End Batch Clean Measurements Historic.");
		} catch (Exception e) {
			// The error is logged and reported to the monitor, not rethrown, so main returns
			// normally.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
		} finally {
			try {
				if (header != null && header.getConn() != null) {
					// Rolls back any work not yet committed when an exception stopped a window. On
					// normal completion every step has already committed.
					header.getConn().rollback();
					CenRqHeaderHelper.freeConnBDI(header.getConn(), szConnRequester);
				}
			} catch (Exception e3) {
				Log.getInstance().error(Exception_helper.getStackTrace(e3));
			}
			Log.getInstance().dump();
		}
	}
	/**
	 * Devuelve la configuración del programa batch: la fecha inicial, el intervalo,
	 * el número de veces que se quiere ejecutar y si se quiere reordenar la
	 * información de los históricos de medidas.
	 *	Constantes leídas:
	 *		BDM_CleanMeaHisDate: [Fecha inicial]
	 *		BDM_CleanMeaHisInterval: [Intervalo] + ";" + [Iteraciones]
	 *		BDM_CleanMeaHisUpdateOrder: [Reordenar, 1 para reordenar]
	 * 
	 * @return	Devuelve un array donde el elemento 0 es la Fecha Inicial, el 1 cuantos segundos
	 *			se han de sumar a la fecha inicial para cada una de las iteraciones, el 2 las
	 *			iteraciones que se han de realizar y el 3 indica si la columna orden_modif
	 *			debe ser actualizada. Devuelve null si no está configurado.
	 */
	private static Object[] getConfiguration() {
		Object[] oConfiguration = null;
		Date dtInitial = null;
		Long lInterval = null;
		Integer iLoops = null;
		Boolean bUpdateOrder = null;
		DateFormat dateFormat = new SimpleDateFormat(DFORMAT);

		try {
			// Captura la fecha de la última ejecución.
			dtInitial = dateFormat.parse(CenBdiShared.getCteValueWithOutException("BDM_CleanMeaHisDate"));
			if (dtInitial != null) {
				// OK. Existen los datos de configuración. Los captura.
				String value[] = CenBdiShared.getCteValueWithOutException("BDM_CleanMeaHisInterval").split(";");
				// Saca los datos y los añade a las variables.
				lInterval = Long.parseLong(value[0]);
				iLoops = Integer.parseInt(value[1]);
				// Se indica con la cadena "1" si se quiere reordenar la información.
				bUpdateOrder = ("1".equals(CenBdiShared.getCteValueWithOutException("BDM_CleanMeaHisUpdateOrder"))? true : false);
				// Si el intervalo o el numero de iteraciones no son positivos
				// se entiende que no se quiere ejecutar la actualización.
				if (lInterval.longValue() > 0 && iLoops.intValue() > 0) {
					oConfiguration = new Object[4];
					oConfiguration[0] = dtInitial;
					oConfiguration[1] = lInterval;
					oConfiguration[2] = iLoops;
					oConfiguration[3] = bUpdateOrder;
				} else {
					// No se quiere ejecutar el programa.
					Log.getInstance().warning("Funcionalidad no configurada");
				}
			} // Sino han puesto nada y se devuelve null.
		} catch (Exception e) {
			// Se ha producido un error, se devuelve null.
			Log.getInstance().warning(CenBdiLogMonitor.standardMessage("Funcionalidad no configurada", e));
		}
		return oConfiguration;
	}
	/**
	 * Actualiza el valor de la fecha de la última ejecución del programa.
	 * 
	 * @param header	La cabecera.
	 * @param date		El valor de la última fecha del intervalo con registros.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateConfiguration(CenRqHeaderData header,
			Date date) throws SQLException, GcgcCorruptedRegisterException {
		List<CenbdtGlobalCte>lstCte = null;
		DateFormat dateFormat = new SimpleDateFormat(DFORMAT);
		
		// Only the first matching constant row is updated.
		lstCte = CenbdtGlobalCte.search(header.getConn(), "GLOBAL_CTE = 'BDM_CleanMeaHisDate'", null);
		if (lstCte.isEmpty()) {
			Log.getInstance().warning("Funcionalidad no configurada");
		} else {
			if (date == null) {
				lstCte.get(0).setNullValor();
			} else {
				lstCte.get(0).setValor(dateFormat.format(date));
			}
			lstCte.get(0).update(header.getConn());
			// This commit also commits any work still pending on the connection.
			header.getConn().commit();
		}
	}
	/**
	 * Obtiene una lista con las medidas convencionales históricas del intervalo de fechas.
	 *
	 * @param header			Cabecera.
	 * @param dtInitial			Fecha inicial.
	 * @param dtFinal			Fecha final.
	 * @return					Lista de Medidas Convencionales Históricas.
	 * @throws SQLException		En caso de que se produzca algún error al realiza la consulta en BD.
	 */
	private static List<CenbdmMedicionCHis> getMedCHistoric(CenRqHeaderData header, Date dtInitial,
			Date dtFinal) throws SQLException {
		List<CenbdmMedicionCHis> lstMedCHistoric = new ArrayList<CenbdmMedicionCHis>();
		StringBuffer sbWhere = new StringBuffer(150);

		// Particiones de 0 a 99.
		sbWhere.append("COD_PART_MES_AGR >= ");
		// The partition code ranges from partition 0 at the start date to partition 99 at the end
		// date. It is added to the date filter, not used instead of it.
		sbWhere.append(CenBdiMeasurementHelper.getCodPartMesAgr(0, new Timestamp(dtInitial.getTime())));
		sbWhere.append(" AND COD_PART_MES_AGR <= ");
		sbWhere.append(CenBdiMeasurementHelper.getCodPartMesAgr(99, new Timestamp(dtFinal.getTime())));
		// FECHA >= -ini
		sbWhere.append(" AND FECHA >= ");
		// The start is inclusive and the end exclusive, matching how main chains the windows.
		sbWhere.append(CenBdmDateInterval.getDateSql(dtInitial));
		// FECHA < -fin
		sbWhere.append(" AND FECHA < ");
		sbWhere.append(CenBdmDateInterval.getDateSql(dtFinal));
		// Ejecuta la sentencia.
		Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()) + "] Ini Query: " + sbWhere.toString());
		lstMedCHistoric = CenbdmMedicionCHis.search(header.getConn(), sbWhere.toString(), null);
		Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()) + "] End Query: " + lstMedCHistoric.size() + " Registers found");
        return lstMedCHistoric;
	}
	/**
	 * Obtiene una lista con las medidas de sistema históricas del intervalo de fechas.
	 *
	 * @param header			Cabecera.
	 * @param dtInitial			Fecha inicial.
	 * @param dtFinal			Fecha final.
	 * @return					Lista de Medidas de Sistema Históricas.
	 * @throws SQLException		En caso de que se produzca algún error al realiza la consulta en BD.
	 */
	private static List<CenbdmMedicionSHis> getMedSHistoric(CenRqHeaderData header, Date dtInitial,
			Date dtFinal) throws SQLException {
		List<CenbdmMedicionSHis> lstMedSHistoric = new ArrayList<CenbdmMedicionSHis>();
		StringBuffer sbWhere = new StringBuffer(150);

		// Particiones de 0 a 99.
		sbWhere.append("COD_PART_MES_AGR >= ");
		// Same partition and half-open date bounds as the conventional query.
		sbWhere.append(CenBdiMeasurementHelper.getCodPartMesAgr(0, new Timestamp(dtInitial.getTime())));
		sbWhere.append(" AND COD_PART_MES_AGR <= ");
		sbWhere.append(CenBdiMeasurementHelper.getCodPartMesAgr(99, new Timestamp(dtFinal.getTime())));
		// FECHA >= -ini
		sbWhere.append(" AND FECHA >= ");
		sbWhere.append(CenBdmDateInterval.getDateSql(dtInitial));
		// FECHA < -fin
		sbWhere.append(" AND FECHA < ");
		sbWhere.append(CenBdmDateInterval.getDateSql(dtFinal));
		// Ejecuta la sentencia.
		Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()) + "] Ini Query: " + sbWhere.toString());
		lstMedSHistoric = CenbdmMedicionSHis.search(header.getConn(), sbWhere.toString(), null);
		Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()) + "] End Query: " + lstMedSHistoric.size() + " Registers found");
        return lstMedSHistoric;
	}

	/**
	 * Borra las medidas convencionales históricas duplicadas.
	 * 
	 * @param header				La cabecera.
	 * @param lstMedCHistoric		La lista de medidas historicas convencionales.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void cleanMedCHistoric(CenRqHeaderData header,
			List<CenbdmMedicionCHis> lstMedCHistoric) throws SQLException,
			GcgcCorruptedRegisterException {
		CenbdmMedicionCHis actual = null;
		CenbdmMedicionCHis previous = null;
		MedCCleaningComparator comparator = new MedCCleaningComparator();
		StringBuffer sbLog = new StringBuffer();

		Iterator<CenbdmMedicionCHis> iter = lstMedCHistoric.iterator();
		while (iter.hasNext()) {
			// Deletion compares each record with the one before it in sorted order. Duplicates of
			// one measure, date and curve instant are next to each other only after sorting by
			// MedCSortingComparator, ending with ORDEN_MODIF.
			actual = (CenbdmMedicionCHis) iter.next();
			if (previous != null) {
				// Verifica si el registro actual es igual al anterior excepto en
				// el orden.
				if (comparator.compare(previous, actual) == 0) {
					// Borra el registro duplicado.
					actual.delete(header.getConn());
					print(sbLog, actual);
				}
				// Commits each time the measure code changes, so one transaction covers the
				// deletes of one measure. The log buffer is written and reset at the same point.
				if (previous.getCodMedida() != actual.getCodMedida()) {
					header.getConn().commit();
					if (sbLog.length() > 0)
						Log.getInstance().detail(sbLog.toString());
					sbLog = new StringBuffer();
				}
			}
			previous = actual;
		}
		// Commits the last measure. An empty list leaves the loop with previous null, so there is
		// no commit and no log.
		if (previous != null) {
			header.getConn().commit();
			if (sbLog.length() > 0)
				Log.getInstance().detail(sbLog.toString());
		}
	}
	/**
	 * Borra las medidas de sistema históricas duplicadas.
	 * 
	 * @param header				La cabecera.
	 * @param lstMedSHistoric		La lista de medidas historicas de sistema.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void cleanMedSHistoric(CenRqHeaderData header,
			List<CenbdmMedicionSHis> lstMedSHistoric) throws SQLException,
			GcgcCorruptedRegisterException {
		CenbdmMedicionSHis actual = null;
		CenbdmMedicionSHis previous = null;
		MedSCleaningComparator comparator = new MedSCleaningComparator();
		StringBuffer sbLog = new StringBuffer();

		Iterator<CenbdmMedicionSHis> iter = lstMedSHistoric.iterator();
		while (iter.hasNext()) {
			actual = (CenbdmMedicionSHis) iter.next();
			if (previous != null) {
				if (comparator.compare(previous, actual) == 0) {
					actual.delete(header.getConn());
					print(sbLog, actual);
				}
				// Same per-measure commit as the conventional cleaning. Here duplicates are judged
				// without a curve instant.
				if (previous.getCodMedida() != actual.getCodMedida()) {
					header.getConn().commit();
					if (sbLog.length() > 0)
						Log.getInstance().detail(sbLog.toString());
					sbLog = new StringBuffer();
				}
			}
			previous = actual;
		}
		if (previous != null) {
			header.getConn().commit();
			if (sbLog.length() > 0)
				Log.getInstance().detail(sbLog.toString());
		}
	}
	/**
	 * Actualiza el orden de modificación de las medidas convencionales históricas.
	 * 
	 * @param header				Cabecera con la información necesaria para realizar la conexión a BD.
	 * @param lstMedCHistoric		Lista de medidas convencionales históricas.
	 * 
	 * @throws Exception En caso de que se produzcan probelmas al realizar alguna de las actualizaciones.
	 */
	private static void updateMedCOrdenModif(CenRqHeaderData header,
			List<CenbdmMedicionCHis> lstMedCHistoric) throws Exception {
		CenbdmMedicionCHis actual = null;
		CenbdmMedicionCHis previous = null;
		MedCUpdatingComparator comparator = new MedCUpdatingComparator();
		// Counts within a group of equal measure, date and curve instant. The first record of a
		// group is never updated. Later records get 2, 3, ... in sort order, so ORDEN_MODIF 1, 4,
		// 7 becomes 1, 2, 3.
		int iOrdenModif = 1;
		DynamicQueryObject.ExecuteSentenceOptions options = new DynamicQueryObject.ExecuteSentenceOptions();
		options.setTrace(false);
		
		Iterator<CenbdmMedicionCHis> iter = lstMedCHistoric.iterator();
		while (iter.hasNext()) {
			actual = (CenbdmMedicionCHis) iter.next();
			if (previous != null) {
				if (comparator.compare(previous, actual) == 0) {
					StringBuffer sbQuery = new StringBuffer();
					// Renumera el orden de modificación del registro.
					sbQuery.append("UPDATE CENBDM_MEDICION_C_HIS SET ORDEN_MODIF = ");
					sbQuery.append(++iOrdenModif);
					sbQuery.append(" WHERE");
					sbQuery.append(" COD_PART_MES_AGR=");
					sbQuery.append(actual.getCodPartMesAgr());
					sbQuery.append(" AND");
					sbQuery.append(" COD_MEDIDA=");
					sbQuery.append(actual.getCodMedida());
					sbQuery.append(" AND");
					sbQuery.append(" ORDEN_MODIF=");
					// The row is located by its ORDEN_MODIF before renumbering. Renumbering does
					// not change the list, so each later record is still found by the value it had
					// when loaded.
					sbQuery.append(actual.getOrdenModif());
					sbQuery.append(" AND");
					sbQuery.append(" FECHA=");
					sbQuery.append(CenBdmDateInterval.getDateSql(actual.getFecha()));
					sbQuery.append(" AND");
					sbQuery.append(" CALEN_DESP=");
					sbQuery.append(actual.getCalenDesp());
					// Actualiza el campo orden modif.
					DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString(), options);
				} else {
					// A new group starts, so the next matching record gets 2 again.
					iOrdenModif = 1;
				}
				if (previous.getCodMedida() != actual.getCodMedida()) {
					header.getConn().commit();
				}
			}
			previous = actual;
		}
		if (previous != null) {
			header.getConn().commit();
		}
	}
	/**
	 * Actualiza el orden de modificación de las medidas de sistema históricas.
	 * 
	 * @param header				Cabecera con la información necesaria para realizar la conexión a BD.
	 * @param lstMedSHistoric		Lista de medidas de sistema históricas.
	 * 
	 * @throws Exception En caso de que se produzcan probelmas al realizar alguna de las actualizaciones.
	 */
	private static void updateMedSOrdenModif(CenRqHeaderData header,
			List<CenbdmMedicionSHis> lstMedSHistoric) throws Exception {
		CenbdmMedicionSHis actual = null;
		CenbdmMedicionSHis previous = null;
		MedSUpdatingComparator comparator = new MedSUpdatingComparator();
		int iOrdenModif = 1;
		DynamicQueryObject.ExecuteSentenceOptions options = new DynamicQueryObject.ExecuteSentenceOptions();
		options.setTrace(false);

		Iterator<CenbdmMedicionSHis> iter = lstMedSHistoric.iterator();
		while (iter.hasNext()) {
			actual = (CenbdmMedicionSHis) iter.next();
			if (previous != null) {
				if (comparator.compare(previous, actual) == 0) {
					StringBuffer sbQuery = new StringBuffer();
					// Renumera el orden de modificación del registro.
					sbQuery.append("UPDATE CENBDM_MEDICION_S_HIS SET ORDEN_MODIF = ");
					// The system key has no CALEN_DESP, so groups and the WHERE clause use
					// measure, date and old ORDEN_MODIF only.
					sbQuery.append(++iOrdenModif);
					sbQuery.append(" WHERE");
					sbQuery.append(" COD_PART_MES_AGR=");
					sbQuery.append(actual.getCodPartMesAgr());
					sbQuery.append(" AND");
					sbQuery.append(" COD_MEDIDA=");
					sbQuery.append(actual.getCodMedida());
					sbQuery.append(" AND");
					sbQuery.append(" ORDEN_MODIF=");
					sbQuery.append(actual.getOrdenModif());
					sbQuery.append(" AND");
					sbQuery.append(" FECHA=");
					sbQuery.append(CenBdmDateInterval.getDateSql(actual.getFecha()));
					// Actualiza el campo orden modif.
					DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString(), options);
				} else {
					iOrdenModif = 1;
				}
				// Renumbering is also committed per measure code, with a final commit after the
				// loop.
				if (previous.getCodMedida() != actual.getCodMedida()) {
					header.getConn().commit();
				}
			}
			previous = actual;
		}
		if (previous != null) {
			header.getConn().commit();
		}
	}
	/**
	 * Pone la información de la medida pasada como parámetro en en buffer de texto
	 * para después poderla visualizar.
	 * 
	 * @param sbLog	El buffer de texto.
	 * @param actual	La medida.
	 */
	private static void print(StringBuffer sbLog, Object actual) {
		DateFormat dateFormat = new SimpleDateFormat(DFORMAT);
		// Verifica que el buffer de texto exista y que se quiere visualizar la
		// información que se está borrando.
		if (sbLog != null && "1".equals(CenBdiShared.getCteValueWithOutException("BDM_CleanMeaHisLog"))) {
			// One tab-separated line per deleted record: measure, date, ORDEN_MODIF, value.
			sbLog.append("\nDELETED");
			sbLog.append('\t');
			if (actual instanceof CenbdmMedicionSHis) {
				sbLog.append(((CenbdmMedicionSHis)actual).getCodMedida());
				sbLog.append('\t');
				sbLog.append(dateFormat.format(((CenbdmMedicionSHis)actual).getFecha()));
				sbLog.append('\t');
				sbLog.append(((CenbdmMedicionSHis)actual).getOrdenModif());
				sbLog.append('\t');
				sbLog.append(((CenbdmMedicionSHis)actual).getValor());
			} else if (actual instanceof CenbdmMedicionCHis) {
				sbLog.append(((CenbdmMedicionCHis)actual).getCodMedida());
				sbLog.append('\t');
				sbLog.append(dateFormat.format(((CenbdmMedicionCHis)actual).getFecha()));
				sbLog.append('\t');
				sbLog.append(((CenbdmMedicionCHis)actual).getOrdenModif());
				sbLog.append('\t');
				sbLog.append(((CenbdmMedicionCHis)actual).getValor());
			}
		}
	}
    /**
     * Comparador utilizado para ordenar las Medidas de Sistema Históricas por los
     * siguientes parámetros:
     *	- medida.
     *	- fecha.
     *	- orden.
     */
	private static class MedSSortingComparator implements Comparator<CenbdmMedicionSHis> {
		/**
		 * Compara dos Medidas de Sistema Históricas para su ordenación por los
		 * parámetros definidos.
		 */
        public int compare(CenbdmMedicionSHis left, CenbdmMedicionSHis right) {
            int comparation = 0;

			// The sort key is measure, date, ORDEN_MODIF. The cleaning and renumbering keys are
			// prefixes of it, so their groups are consecutive.
			comparation = new Long(left.getCodMedida()).compareTo(new Long(right.getCodMedida()));
			if (comparation == 0) {
				comparation = left.getFecha().compareTo(right.getFecha());
				if (comparation == 0) {
					comparation = new Long(left.getOrdenModif()).compareTo(new Long(right.getOrdenModif()));
				}
			}
            return comparation;
        }
    }
    /**
     * Comparador utilizado para borrar las Medidas de Sistema Históricas duplicadas
     * con los siguientes parámetros:
     *	- medida.
     *	- fecha.
     *	- valor.
     */
	private static class MedSCleaningComparator implements Comparator<CenbdmMedicionSHis> {
		/**
		 * Compara dos medidas de Sistema Históricas para verificar que son iguales.
		 */
        public int compare(CenbdmMedicionSHis left, CenbdmMedicionSHis right) {
            int comparation = 0;

			comparation = new Long(left.getCodMedida()).compareTo(new Long(right.getCodMedida()));
			if (comparation == 0) {
				comparation = left.getFecha().compareTo(right.getFecha());
				if (comparation == 0) {
					// Double.compareTo treats NaN as equal to NaN, and 0.0 as different from -0.0,
					// unlike ==.
					comparation = new Double(left.getValor()).compareTo(new Double(right.getValor()));
				}
			}
            return comparation;
        }
    }
    /**
     * Comparador utilizado para la actualización del orden modificación de las
     * Medidas de Sistema Históricas con los siguientes parámetros:
     *	- medida.
     *	- fecha.
     */
	private static class MedSUpdatingComparator implements Comparator<CenbdmMedicionSHis> {
		/**
		 * Compara dos medidas de Sistema Históricas para verificar que son iguales.
		 */
        public int compare(CenbdmMedicionSHis left, CenbdmMedicionSHis right) {
            int comparation = 0;

			// Measure and date form the renumbering group. Records in it are already ordered by
			// ORDEN_MODIF.
			comparation = new Long(left.getCodMedida()).compareTo(new Long(right.getCodMedida()));
			if (comparation == 0) {
				comparation = left.getFecha().compareTo(right.getFecha());
			}
            return comparation;
        }
    }
    /**
     * Comparador utilizado para ordenar las Medidas Convencionales Históricas por los
     * siguientes parámetros:
     *	- medida.
     *	- fecha.
     *	- instante de curva.
     *	- orden modificación.
     */
	private static class MedCSortingComparator implements Comparator<CenbdmMedicionCHis> {
		/**
		 * Compara dos Medidas Convencionales Históricas para su ordenación por los
		 * parámetros definidos.
		 */
        public int compare(CenbdmMedicionCHis left, CenbdmMedicionCHis right) {
            int comparation = 0;

			comparation = new Long(left.getCodMedida()).compareTo(new Long(right.getCodMedida()));
			if (comparation == 0) {
				comparation = left.getFecha().compareTo(right.getFecha());
				if (comparation == 0) {
					// The curve instant sits before ORDEN_MODIF, so each instant forms its own run
					// of modifications.
					comparation = new Long(left.getCalenDesp()).compareTo(new Long(right.getCalenDesp()));
					if (comparation == 0) {
						comparation = new Long(left.getOrdenModif()).compareTo(new Long(right.getOrdenModif()));
					}
				}
			}
            return comparation;
        }
    }
    /**
     * Comparador utilizado para borrar las Medidas Convencionales Históricas duplicadas
     * con los siguientes parámetros:
     *	- medida.
     *	- fecha.
     *	- instante curva.
     *	- valor.
     */
	private static class MedCCleaningComparator implements Comparator<CenbdmMedicionCHis> {
		/**
		 * Compara dos medidas Convencionales Históricas para verificar que son iguales.
		 */
        public int compare(CenbdmMedicionCHis left, CenbdmMedicionCHis right) {
            int comparation = 0;

			comparation = new Long(left.getCodMedida()).compareTo(new Long(right.getCodMedida()));
			if (comparation == 0) {
				comparation = left.getFecha().compareTo(right.getFecha());
				if (comparation == 0) {
					comparation = new Long(left.getCalenDesp()).compareTo(new Long(right.getCalenDesp()));
					if (comparation == 0) {
						// Records match only if their values are also equal. Equal key with a
						// different value is a real modification and is kept.
						comparation = new Double(left.getValor()).compareTo(new Double(right.getValor()));
					}
				}
			}
            return comparation;
        }
    }
    /**
     * Comparador utilizado para la actualización del orden modificación de las
     * Medidas Convencionales Históricas con los siguientes parámetros:
     *	- medida.
     *	- fecha.
     *	- instante curva.
     */
	private static class MedCUpdatingComparator implements Comparator<CenbdmMedicionCHis> {
		/**
		 * Compara dos medidas Convencionales Históricas para verificar que son iguales.
		 */
        public int compare(CenbdmMedicionCHis left, CenbdmMedicionCHis right) {
            int comparation = 0;

			comparation = new Long(left.getCodMedida()).compareTo(new Long(right.getCodMedida()));
			if (comparation == 0) {
				comparation = left.getFecha().compareTo(right.getFecha());
				if (comparation == 0) {
					// The group is the sort key without ORDEN_MODIF, so its members are adjacent
					// after sorting.
					comparation = new Long(left.getCalenDesp()).compareTo(new Long(right.getCalenDesp()));
				}
			}
            return comparation;
        }
    }
}
