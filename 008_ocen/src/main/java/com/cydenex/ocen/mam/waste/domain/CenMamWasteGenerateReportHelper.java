/*
 * Builds the waste report data for one request by running the query
 * CENMAM_WASTE_REPORT_OFFICIAL_METHOD through CenMamVerifications.callQuerySystem with two rows of
 * positional parameters. The caller's Hashtable is filled with one CenMamWasteReport per waste,
 * keyed by the waste id as a string. The first result list is folded into those entries with their
 * code sets, per-manager quantities, running total and largest month count. The second list then
 * sets each entry's quantity, so loadWastes must run before loadAmount. Checked failures from the
 * request or query layer are rethrown as CenBusinessRuleException, built with the session's
 * bundle.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteGenerateReportRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class CenMamWasteGenerateReportHelper {

	//*************************************************************************/
	// searchWasteReport
	//*************************************************************************/
	/**
	 * Busca los residuos del informe
	 * 
	 * @param rqCenMamWaste
	 *            Parametros de busqueda.
	 * @param hWastes
	 *            Table hast donde estan los residuos.
	 * @param object
	 *            Objeto de utilidad.
	 * @exception {@link CenBusinessRuleException}
	 */

	public static void searchWasteReport(
			ICenMamWasteGenerateReportRequest.CenMamWaste rqCenMamWaste,
			Hashtable hWastes, ExecuteObject object)
			throws CenBusinessRuleException {

		try {
			Log.getInstance().trace("Ejecutando QS CENMAM_WASTE_REPORT_OFFICIAL_METHOD");

			List vec_QS;

			String strMethodName = null;
			strMethodName = "CENMAM_WASTE_REPORT_OFFICIAL_METHOD";

			Object[][] obQueryValue = new Object[2][];

			obQueryValue[0] = new Object[15];
			obQueryValue[1] = new Object[8];

			// loadQueryValue returns a fresh array with 15 values in row 0 and 8 in row 1, and
			// that array is what gets sent to the query.
			obQueryValue = CenMamWasteGenerateReportHelper.loadQueryValue(rqCenMamWaste, object);

			// The session's user name, language code, country code, user id and profile id go with
			// the parameters, along with the bundle and the open connection. Elements 0 and 1 of
			// the returned list are each read as a list of Object[] records.
			vec_QS = CenMamVerifications.callQuerySystem(obQueryValue,
					strMethodName, object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(), object
							.getSession().getUser().getId(), object
							.getSession().getProfile().getId(), object
							.getBundle(), object.getConnection());

			// A null result leaves hWastes as it was, so the service builds an empty report.
			if (vec_QS != null) {

				List queryNumber = (List) vec_QS.get(0);

				// This must run first, because loadAmount only updates keys that loadWastes has
				// already put in the table.
				CenMamWasteGenerateReportHelper.loadWastes(hWastes, queryNumber);

				queryNumber = (List) vec_QS.get(1);

				CenMamWasteGenerateReportHelper.loadAmount(hWastes, queryNumber);
			}

		} catch (InvalidRequest e) {
			// Each checked failure becomes a CenBusinessRuleException through the bundle. The
			// caller only has to handle that single type.
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

	}

	//*************************************************************************/
	// loadQueryValue
	//*************************************************************************/
	/**
	 * Carga Object[][] obQueryValue con los datos de las querys
	 * 
	 * @param rqCenMamWaste
	 *            Parametros de busqueda.
	 * @param object
	 *            Objeto de utilidad.
	 * @return Object[][]
	 * @exception {@link CenBusinessRuleException}
	 */
	private static Object[][] loadQueryValue(
			ICenMamWasteGenerateReportRequest.CenMamWaste rqCenMamWaste,
			ExecuteObject object) throws CenBusinessRuleException {

		// Row 0 holds the parameters for the first result list and row 1 those for the second.
		// Each value's index is its position in the row that callQuerySystem receives.
		Object[][] obQueryValue = new Object[2][];

		String fechas;

		// The pattern needs a time part, so every date from the request is padded by iniFechas
		// before it is parsed. A yyyy-MM-dd value parses as midnight of that day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			obQueryValue[0] = new Object[15];
			obQueryValue[1] = new Object[8];
			// The first three values are shared code-type constants, not values from the request.
			obQueryValue[0][0] = CenMamShared.getMamWasTypeCodeOnu();
			obQueryValue[0][1] = CenMamShared.getMamWasTypeCodeLer();
			obQueryValue[0][2] = CenMamShared.getMamWasTypeCodeNac();
			obQueryValue[0][3] = rqCenMamWaste.getIdNode();
			obQueryValue[0][4] = rqCenMamWaste.getIdWaste();
			obQueryValue[0][5] = rqCenMamWaste.getFilterWaste();
			obQueryValue[0][6] = rqCenMamWaste.getIdWasteSource();
			obQueryValue[0][7] = rqCenMamWaste.getFilterWasteSource();
			obQueryValue[0][8] = rqCenMamWaste.getIdWarehouse();
			obQueryValue[0][9] = rqCenMamWaste.getFilterWarehouse();
			obQueryValue[0][10] = rqCenMamWaste.getDcsNumber();
			obQueryValue[0][11] = rqCenMamWaste.getFilterDcs();
			// A shared waste-state constant goes between the DCS filter and the date range.
			obQueryValue[0][12] = CenMamShared.getMamWasteStateGest();

			fechas = rqCenMamWaste.getDateFrom();
			fechas = CenMamWasteGenerateReportHelper.iniFechas(fechas);
			// The start of the range is midnight of dateFrom.
			obQueryValue[0][13] = new Timestamp(sdf.parse(fechas).getTime());

			fechas = rqCenMamWaste.getDateEven();
			fechas = CenMamWasteGenerateReportHelper.iniFechas(fechas);
			// The end of the range is midnight of dateEven, so nothing later on that day falls
			// inside it.
			obQueryValue[0][14] = new Timestamp(sdf.parse(fechas).getTime());

			// Row 1 repeats the node, waste, source and warehouse filters. It has no code-type
			// constants, DCS filter or state, and carries only the end date.
			obQueryValue[1][0] = rqCenMamWaste.getIdNode();
			obQueryValue[1][1] = rqCenMamWaste.getIdWaste();
			obQueryValue[1][2] = rqCenMamWaste.getFilterWaste();
			obQueryValue[1][3] = rqCenMamWaste.getIdWasteSource();
			obQueryValue[1][4] = rqCenMamWaste.getFilterWasteSource();
			obQueryValue[1][5] = rqCenMamWaste.getIdWarehouse();
			obQueryValue[1][6] = rqCenMamWaste.getFilterWarehouse();

			fechas = rqCenMamWaste.getDateEven();
			fechas = CenMamWasteGenerateReportHelper.iniFechas(fechas);
			obQueryValue[1][7] = new Timestamp(sdf.parse(fechas).getTime());

		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		} catch (ParseException e) {

			// A date that does not parse, including a null one that iniFechas turns into "null
			// 00:00:00", escapes as an unchecked IllegalArgumentException. It is not turned into a
			// CenBusinessRuleException.
			throw new IllegalArgumentException(e.getMessage());
		}

		return obQueryValue;
	}

	//*************************************************************************/
	// loadWastes
	//*************************************************************************/
	/**
	 * Carga CenMamWasteReport con sus listas segun los datos de la primera query
	 * 
	 * @param hWaste
	 *            Hashtable con los residuos
	 * @param queryNumber
	 *            Lista con los db_records de la primera query
	 * @exception {@link CenBusinessRuleException}
	 */
	private static void loadWastes(Hashtable hWaste, List queryNumber)
			throws CenBusinessRuleException {

		// Record columns read here: 1 waste id, 2 description, 3 DCS, 4 manager id, 5 name, 6 nif,
		// 7 niri, 8 quantity, 9 months, and 10 to 12 the three codes.
		Iterator iterator = queryNumber.iterator();

		CenMamWasteReport pCenMamWasteReport = null;
		CenMamWasteManagerReport pGestor = null;

		String codigo;
		Object[] record = null;
		Hashtable hCodigo;
		Hashtable hGestor;
		String key;
		String keyGestor;
		double cantidad = 0;
		long ln_meses;

		while (iterator.hasNext()) {

			record = (Object[]) iterator.next();

			// comprobarRecord replaces null columns with "" so the toString calls below do not
			// throw.
			CenMamWasteGenerateReportHelper.comprobarRecord(record);

			// This key must match the record[0] string that loadAmount looks up.
			key = record[1].toString();

			// Only the first record of a waste sets its id and description. Later records reuse
			// the entry and add to it.
			if (!hWaste.containsKey(key)) {

				// no existe lo creamos

				pCenMamWasteReport = new CenMamWasteReport();

				pCenMamWasteReport.setId_waste(Long.parseLong(key));
				pCenMamWasteReport.setDes_waste(record[2].toString());
			} else {

				// existe lo rellenamos

				pCenMamWasteReport = (CenMamWasteReport) hWaste.get(key);
			}

			// rellenamos lista de codigos

			codigo = record[10].toString();
			// The code tables act as sets because key and value are the same string, so a code
			// repeated over many records is kept once. An empty column adds "" as a code.
			hCodigo = pCenMamWasteReport.getHlistCodOnu();
			hCodigo.put(codigo, codigo);
			// The getter returns the same table object, so setting it back changes nothing but
			// keeps the entry consistent.
			pCenMamWasteReport.setHlistCodOnu(hCodigo);

			codigo = record[11].toString();
			hCodigo = pCenMamWasteReport.getHlistCodLer();
			hCodigo.put(codigo, codigo);
			pCenMamWasteReport.setHlistCodLer(hCodigo);

			codigo = record[12].toString();
			hCodigo = pCenMamWasteReport.getHlistCodNac();
			hCodigo.put(codigo, codigo);
			pCenMamWasteReport.setHlistCodNac(hCodigo);

			// rellenamos tabla de gestores

			keyGestor = record[4].toString() + "_" + record[3].toString(); // idGestor+DCS
			hGestor = pCenMamWasteReport.getHlistManager();

			if (!hGestor.containsKey(keyGestor)) {

				pGestor = new CenMamWasteManagerReport();
				pGestor.setId(Long.parseLong((record[4]).toString()));
				pGestor.setDcs((record[3]).toString());
				pGestor.setName(record[5].toString());
				pGestor.setNif(record[6].toString());
				pGestor.setNiri(record[7].toString());

				// After comprobarRecord this column is never null, so an empty string is the case
				// that counts as a zero quantity.
				if (record[8] == null || record[8].toString().equals("")) {
					cantidad = 0;
				} else {
					cantidad = Double.parseDouble(record[8].toString());
				}

				pGestor.setQuanty(cantidad);
			} else {

				pGestor = (CenMamWasteManagerReport) hGestor.get(keyGestor);

				if (record[8] == null || record[8].toString().equals("")) {
					cantidad = 0;

				} else {
					cantidad = Double.parseDouble(record[8].toString());
				}

				// Quantities for the same key add up. Records of 2.5 and 1.5 for "7_A1" leave that
				// manager at 4.0.
				pGestor.setQuanty(cantidad + pGestor.getQuanty());
			}

			hGestor.put(keyGestor, pGestor);
			pCenMamWasteReport.setHlistManager(hGestor);

			// cantidad total de este residuo
			cantidad = cantidad + pCenMamWasteReport.getTotal();
			pCenMamWasteReport.setTotal(cantidad);

			// rellenamos los meses
			if (record[9] == null || record[9].toString().equals("")) {

				ln_meses = 0;

			} else {

				ln_meses = Long.parseLong(record[9].toString());
			}

			// The entry keeps the largest month count seen. Records with 3, 5 and 2 months leave
			// it at 5.
			if (pCenMamWasteReport.getMount() < ln_meses) {

				pCenMamWasteReport.setMount(ln_meses);

			}

			// Needed for new entries. For existing ones it puts the same object back.
			hWaste.put(key, pCenMamWasteReport);

		}

		codigo = null;
		record = null;
		hCodigo = null;
		hGestor = null;
	}

	//*************************************************************************/
	// loadAmount
	//*************************************************************************/
	/**
	 * Carga la cantidad de cada residuo segun los datos de la segunda query
	 * 
	 * @param hWaste
	 *            Hashtable con los residuos
	 * @param queryNumber
	 *            Lista con los db_records de la segunda query
	 * @exception {@link CenBusinessRuleException}
	 */
	private static void loadAmount(Hashtable hWaste, List queryNumber)
			throws CenBusinessRuleException {

		Iterator iterator = queryNumber.iterator();
		CenMamWasteReport pCenMamWasteReport = null;
		Object[] record = null;
		String key;

		while (iterator.hasNext()) {

			pCenMamWasteReport = new CenMamWasteReport();
			record = (Object[]) iterator.next();
			// Column 0 is the waste id and column 1 the quantity. Ids that the first list did not
			// produce are skipped.
			key = record[0].toString();

			if (hWaste.containsKey(key)) {

				pCenMamWasteReport = (CenMamWasteReport) hWaste.get(key);

				// These records do not go through comprobarRecord, so a null quantity is checked
				// here and stored as 0.
				if (record[1] != null) {

					// The quantity is replaced, not added. If the same id appears twice, the last
					// row wins.
					pCenMamWasteReport.setQuanty(Double.parseDouble(record[1]
							.toString()));
				} else {

					pCenMamWasteReport.setQuanty(0);

				}

				hWaste.put(key, pCenMamWasteReport);
			}
		}
		record = null;

	}

	//*************************************************************************/
	// iniFechas
	//*************************************************************************/
	/**
	 * Inicia fecha en el Timestamp con la hora a 00:00:00
	 * 
	 * @param fechas
	 *            Fecha que hay que iniciar
	 * @return String
	 */
	private static String iniFechas(String fechas) {

		// Appends a midnight time so the string fits the pattern "yyyy-MM-dd HH:mm:ss".
		return fechas + " 00:00:00";
	}

	//*************************************************************************/
	// comprobarRecord
	//*************************************************************************/
	/**
	 * Si el record[i] == null se inicia con ""
	 * 
	 * @param record
	 *            Array a inicar
	 */
	private static void comprobarRecord(Object[] record) {

		// Changes the record in place inside the query result list instead of making a copy.
		for (int i = 0; i < record.length; i++) {

			if (record[i] == null) {

				record[i] = "";

			}

		}

	}

}
