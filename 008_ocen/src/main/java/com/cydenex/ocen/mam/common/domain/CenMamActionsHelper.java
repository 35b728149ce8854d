package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.mam.reports.domain.CenMamUpdateHeadPAIService;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.mam.reports.servlets.CenMamUpdateHeadPAIRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *
 * Common Methods for PAI processes
 * 
 */
public class CenMamActionsHelper {
	
	// Private Constants
	private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";

	/**
	 * Checks all the active consolidate PAI to determine if it must be
	 * consolidated.
	 * 
	 * @param batchSessionObject
	 *            contains the user, language and country.
	 */
	public static void checkConsolidatePai(CenMamBatchSessionObject batchSessionObject) {
		String stWhere = null;
		List<CenmamRepConfElementPai> vElementPai = null;
		CenmamRepConfElementPai pElement = null;
		
		try {
			// When this flag is off, the whole check is skipped and nothing is selected or
			// consolidated.
			if (CenMamShared.getMamActiveConsolidatePaiBatch()) {
				// Get the current date
				Calendar cal = Calendar.getInstance();

				// The job only runs on the configured day of the month, taken from the JVM clock.
				// Other days do nothing.
				if (CenMamShared.getMamPaiConsolidateDayBatch() == cal.get(Calendar.DATE)) {
					// Picks only elements flagged for batch consolidation that have not been
					// consolidated today by the database clock. Because of this, several runs on
					// the same day do not consolidate an element twice.
					stWhere = "CONS_BATCH = 1 AND (LAST_DATE_CONS_BATCH < TRUNC(SYSDATE, 'DD') OR LAST_DATE_CONS_BATCH IS NULL)";
					vElementPai = CenmamRepConfElementPai.search(batchSessionObject.getConnection(), stWhere, null);

					for (int i = 0; i < vElementPai.size(); i++) {
						// Each element has its own try block, so one failure is logged and the
						// loop goes on with the rest.
						try {
							pElement = (CenmamRepConfElementPai) vElementPai.get(i);
							consolidatePai(batchSessionObject, pElement);
						} catch (Exception ex) {
							Log.getInstance().error("Error al consolidar el pai con id: " + pElement.getIdElementPai());
							Log.getInstance().error(Exception_helper.getStackTrace(ex));
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure in the selection itself is logged and swallowed, so this method never
			// throws to the caller.
			Log.getInstance().error("Error al comprobar si el pai estaba consolidado: "
					+ Exception_helper.getStackTrace(ex));
		}
	}

	/**
	 * Given a CenmamRepConfElementPai object, consolidates the associated PAI.
	 * 
	 * @param batchSessionObject
	 *            contains connection, user and language.
	 * @param pElement
	 *            represents the data associated to the PAI Element.
	 * 
	 * @throws BusinessRuleException
	 *             if business rule happens.
	 * @throws Exception
	 *             if an internal error happens.
	 */
	private static void consolidatePai(CenMamBatchSessionObject batchSessionObject, CenmamRepConfElementPai pElement)
			throws BusinessRuleException, Exception {
		List<String> listMeasures = null;
		
		long idReportPai = 0;

		// Zero means no header exists for the target month, and the element is left untouched.
		idReportPai = existPAI(batchSessionObject, pElement);

		if (idReportPai > 0) {
			listMeasures = getAssociatedMeasures(batchSessionObject, pElement);

			// While any associated measure is being recalculated, nothing is written and the last
			// date is not set. The element is then selected again by a later run.
			if (!checkMeasuresInRecalc(batchSessionObject, pElement, listMeasures)) {
				consolidatePaiAndMeasurements(batchSessionObject, pElement, listMeasures, idReportPai);

				// This runs only after the consolidation call returns normally, so a failed
				// consolidation leaves the element selectable again.
				updatePaiElement(batchSessionObject, pElement);
			}
		}
	}

	/**
	 * Checks if the PAI was loaded into the system or not.
	 * 
	 * @param batchSessionObject
	 *            contains connection, user and language.
	 * @param pElement
	 *            represents the data associated to the PAI Element.
	 * @return a number referencing the pai or a 0 if there is no PAI.
	 * @throws SQLException
	 *             if any SQL statement fails.
	 */
	private static long existPAI(CenMamBatchSessionObject batchSessionObject, CenmamRepConfElementPai pElement)
			throws java.sql.SQLException {

		long idReportPai = 0;

		
		String stWhere = null;

		// To validate the dates
		Calendar cDate = Calendar.getInstance();
		int iMonthSubstract = 0;
		SimpleDateFormat sdf = null;

		List<CenmamReportPaiHeader> lPaiHeader = null;
		CenmamReportPaiHeader pai = null;

		// Date format as it is needed by the where clause
		sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		// Set the date to the first day of the month
		cDate.set(Calendar.DAY_OF_MONTH, 1);
		cDate.set(Calendar.HOUR_OF_DAY, 00);
		cDate.set(Calendar.MINUTE, 00);
		cDate.set(Calendar.SECOND, 00);
		cDate.set(Calendar.MILLISECOND, 00);

		// The configured month count is always turned into a backward offset, whatever its sign.
		// For example, 2 or -2 in a run during March gives 1 January at 00:00:00.
		iMonthSubstract = Math.abs((int) CenMamShared.getMamPaiMonthBatch()) * (-1);
		cDate.add(Calendar.MONTH, iMonthSubstract);

		// Build the Where Clause with the values obtained
		stWhere = "ID_REP_ELEMENT = " + pElement.getIdRepElement() + " AND DATE_REPORT = TO_DATE('"
				+ sdf.format(cDate.getTime()) + "', 'DD/MM/YYYY HH24:MI:SS')";
		// DATE_REPORT must equal the first day of that month at midnight exactly. Headers stored
		// with any other time do not match.
		lPaiHeader = CenmamReportPaiHeader.search(batchSessionObject.getConnection(), stWhere, null);

		// Get the last PAI if exist
		if (!lPaiHeader.isEmpty()) {
			// When several headers match, only the first one returned is used.
			pai = (CenmamReportPaiHeader) lPaiHeader.get(0);
			idReportPai = pai.getIdReportPai();
		}

		return idReportPai;
	}

	/**
	 * Obtains all the measures associated to the Pai Element.
	 * 
	 * @param batchSessionObject
	 *            contains connection, user and language.
	 * @param pElement
	 *            represents the data associated to the PAI Element.
	 * @return a List containing all the associated measures.
	 */
	private static List<String> getAssociatedMeasures(CenMamBatchSessionObject batchSessionObject, CenmamRepConfElementPai pElement) {
		// List 'lMeasures' contains all the measures obtained. It is returned
		// by the method
		List<String> lMeasures = new Vector<String>();

		List queryNumberOne = null;
		Iterator iterator = null;
		Object[] record = null;

		// Name of the query system method that will be called
		String stMethod = "CENMAM_REP_GET_ASSOCIATED_PAI_MEASURES";
		// Array OBQUERYSYSTEM will hold the parameters to send to the query system
		Object[][] obQueryValue = new Object[1][1];

		// The query takes a single parameter, the report element id.
		obQueryValue[0][0] = pElement.getIdRepElement();
		
		try {
			// Store the results given by the query system
			List res_objects = CenMamVerifications.callQuerySystem(obQueryValue, stMethod,
			        batchSessionObject.getSession().getUser().getName(),
			        batchSessionObject.getSession().getLanguage().getLanguageCode(),
			        batchSessionObject.getSession().getCountry().getCountryCode(),
		        batchSessionObject.getSession().getUser().getId(),
		        batchSessionObject.getSession().getProfile().getId(),
		        batchSessionObject.getResourceBundle(),
		        batchSessionObject.getConnection());

			if (res_objects != null) {
				// Only the first result set is read. A null result gives an empty list.
				queryNumberOne = (List) res_objects.get(0);

				// For all the registers there is a Cen_Measure_Id
				for (iterator = queryNumberOne.iterator(); iterator != null && iterator.hasNext();) {

					// The measure id is the second column of each row.
					record = (Object[]) iterator.next();

					// Add the value for the measure
					lMeasures.add(record[1].toString());
				}
			}
		} catch (InvalidRequest e) {
			// Get the key for this error
			String KEY = CenMamActionsHelper._ERROR_INVALID_REQUEST;
			// Get the error message from the properties file
			String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_INVALID_REQUEST);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcqsQuerySystemException e) {
			// Get the key for this error
			String KEY = CenMamActionsHelper._ERROR_QUERY_SYSTEM;
			// Get the error message from the properties file
			String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_QUERY_SYSTEM);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException e) {
			// Get the key for this error
			String KEY = CenMamActionsHelper._ERROR_SQL;
			// Get the error message from the properties file
			String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_SQL);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		return lMeasures;
	}

	/**
	 * Checks if the measurements with the same periodicity are being recalculated.
	 * 
	 * @param batchSessionObject contains connection, user and resource bundle.
	 * @param pElement represents the data associated to the PAI Element.
	 * @param listMeasures measures associated to the PAI. 
	 * @return true if there is periodic calculations otherwise it returns false.
	 * @throws CenBusinessRuleException if business rule problem occurs.
	 */
	private static boolean checkMeasuresInRecalc(CenMamBatchSessionObject batchSessionObject,
	        CenmamRepConfElementPai pElement, List<String> listMeasures) throws CenBusinessRuleException {

		List queryNumberOne = null;
		Iterator iterator = null;

		// Name of the query system method that will be called
		String stMethod = "CENMAM_REP_GET_ASSOCIATED_PAI_RECALC";

		// Date to check the calculations
		Calendar cDate = null;
		int iMonthSubstract = 0;
		SimpleDateFormat sdf = null;

		// Output variable
		boolean boRecalc = true;

		// Date format as it is needed by the query system method
		sdf = new SimpleDateFormat("MM/yyyy");
		cDate = Calendar.getInstance();

		// Set the date to the first day of the month
		cDate.set(Calendar.DAY_OF_MONTH, 1);
		cDate.set(Calendar.HOUR_OF_DAY, 00);
		cDate.set(Calendar.MINUTE, 00);
		cDate.set(Calendar.SECOND, 00);
		cDate.set(Calendar.MILLISECOND, 00);

		// This is one month later than the header month used by existPAI. For example, 2 in March
		// gives February, formatted as "02/yyyy". With 1 it is the current month, and with 0 the
		// offset becomes +1, the next month.
		iMonthSubstract = (Math.abs((int) CenMamShared.getMamPaiMonthBatch()) - 1) * (-1);
		cDate.add(Calendar.MONTH, iMonthSubstract); // Get the date from the
													// subtracted months

		// Array OBQUERYSYSTEM will hold the parameters to send to the query
		// system
		Object[][] obQueryValue = new Object[1][11];

		// The query method reads these eleven values by position, so their order must not change.
		obQueryValue[0][0] = CenMamShared.getTwoHoursPeriod();
		obQueryValue[0][1] = CenMamShared.getPeriodicityHoraria();
		obQueryValue[0][2] = CenMamShared.getPeriodicityDiaria();
		obQueryValue[0][3] = CenMamShared.getPeriodicityMinutal();
		// This slot holds an array of measure ids, not a single value.
		obQueryValue[0][4] = (String[]) listMeasures.toArray(new String[0]);
		obQueryValue[0][5] = CenMamShared.getPeriodicityMensual();
		obQueryValue[0][6] = CenMamShared.getSixMonthPeriod();
		obQueryValue[0][7] = CenMamShared.getPeriodicity_Semestral_meteo();
		obQueryValue[0][8] = CenMamShared.getPeriodicityAnual();
		obQueryValue[0][9] = CenMamShared.getYearMeteoPeriod();
		obQueryValue[0][10] = sdf.format(cDate.getTime());
		
		try {
			// Store the results given by the query system
			List res_objects = CenMamVerifications.callQuerySystem(obQueryValue, stMethod,
			        batchSessionObject.getSession().getUser().getName(),
			        batchSessionObject.getSession().getLanguage().getLanguageCode(),
			        batchSessionObject.getSession().getCountry().getCountryCode(),
		        batchSessionObject.getSession().getUser().getId(),
		        batchSessionObject.getSession().getProfile().getId(),
		        batchSessionObject.getResourceBundle(),
		        batchSessionObject.getConnection());

			if (res_objects != null) {
				queryNumberOne = (List) res_objects.get(0);

				// It is only necessary to check one measure. If there is one
				// measure that is being
				// recalculated then the PAI Element cannot be consolidated
				iterator = queryNumberOne.iterator();
				// Only an empty result allows consolidation. Any row means at least one measure is
				// in recalculation, and only the first row is logged.
				if (iterator != null && !iterator.hasNext()) {
					boRecalc = false;
				} else {
					Log.getInstance().trace(
					        "No se consolida el idElementPai: " + pElement.getIdElementPai() +
					        " medida en recálculo: " + ((Object[])iterator.next())[0].toString());
				}
			}
		} catch (InvalidRequest e) {
			// Get the key for this error
			String KEY = CenMamActionsHelper._ERROR_INVALID_REQUEST;
			// Get the error message from the properties file
			String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_INVALID_REQUEST);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcqsQuerySystemException e) {
			// Get the key for this error
			String KEY = CenMamActionsHelper._ERROR_QUERY_SYSTEM;
			// Get the error message from the properties file
			String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_QUERY_SYSTEM);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException e) {
			// Get the key for this error
			String KEY = CenMamActionsHelper._ERROR_SQL;
			// Get the error message from the properties file
			String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_SQL);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		return boRecalc;
	}

	/**
	 * Consolidates the PAI and the Measurements associated to it.
	 * 
	 * @param batchSessionObject contains connection, user and resource bundle.
	 * @param pElement represents the data associated to the PAI Element.
	 * @param listMeasures measures associated to the PAI.
	 * @param idReportPai identifies the Pai to consolidate.
	 * @throws BusinessRuleException if business rule problem occurs.
	 * @throws Exception if internal errors occur.
	 */
	private static void consolidatePaiAndMeasurements(CenMamBatchSessionObject batchSessionObject,
	        CenmamRepConfElementPai pElement, List listMeasures, long idReportPai)
	        throws BusinessRuleException, Exception {
		// Objects needed to do the update on the PAI
		StringBuffer sbXml = new StringBuffer(200);
		
		CenmamReportPaiHeader paiHeader = null;
		
		// Read the Report PAI Header
		paiHeader = CenmamReportPaiHeader.read(batchSessionObject.getConnection(), idReportPai);

		// Get the body of the XML
		sbXml.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"CENMAM.updateHeadPAI\" sessionId=\"sfnt1330-7943a4:f7f6efc5c9:-7e13\" authorityId=\"sfnt1330.GCCOM.ssn-1\" user=\"" +
		        batchSessionObject.getSession().getUser().getId() + 
		        "\" userName=\"" +
		        batchSessionObject.getSession().getUser().getName() +
		        "\" language=\"es\" country=\"ES\">");

		// Global element (only value to send)
		sbXml.append("<CenMamDataGlobal><CenMamData>");

		// Measures involved
		sbXml.append("<id_report_pai>" + idReportPai + "</id_report_pai>");
		// The lock value comes from the header read just above, so the request carries the value
		// stored at this moment.
		sbXml.append("<optimist_lock>" + paiHeader.getOptimistLock() + "</optimist_lock>");
		sbXml.append("<Medidas>");
		for (int i = 0; i < listMeasures.size(); i++) {
			sbXml.append("<id_measure>");
			sbXml.append(listMeasures.get(i));
			sbXml.append("</id_measure>");
		}

		sbXml.append("</Medidas>");
		// This flag asks the update service to mark the PAI as consolidated.
		sbXml.append("<consolidate>1</consolidate>");

		// Close XML tags
		sbXml.append("</CenMamData></CenMamDataGlobal></content>");

		// It generates the request DOM implementation to call to the service
		CenMamUpdateHeadPAIRequestDOMImpl requestdomimp = new CenMamUpdateHeadPAIRequestDOMImpl(DOMHelper
		        .stringToDOM(sbXml.toString()));
		// The consolidation goes through the same service as an interactive header update, with a
		// request built as XML.
		CenMamUpdateHeadPAIService service = new CenMamUpdateHeadPAIService();

		// Call the service
		service.execute(requestdomimp);
		
	}

	/**
	 * Update the Pai Element with the latest date it executed successfully.
	 * 
	 * @param batchSessionObject contains connection, user and resource bundle.
	 * @param pElement represents the data associated to the PAI Element.
	 * @throws SQLException if any SQL Statement fails.
	 * @throws GcgcCorruptedRegisterException if any register is corrupted.
	 */
	private static void updatePaiElement(CenMamBatchSessionObject batchSessionObject, CenmamRepConfElementPai pElement)
			throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		
		// Now is the latest calculation
		pElement.setLastDateConsBatchExtended(new Date(new java.util.Date().getTime()));

		// Storing the current date keeps this element out of the batch selection filter for the
		// rest of the day.
		pElement.update(batchSessionObject.getConnection());

		// Confirm the changes in database
		batchSessionObject.getConnection().commit();
	}

}
