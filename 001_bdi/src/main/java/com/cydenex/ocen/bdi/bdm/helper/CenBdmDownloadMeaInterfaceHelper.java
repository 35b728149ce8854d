/*
 * Downloads the readings of one configured download and sends them through its configured
 * interface. executeDownload reads the download row, fetches readings either through a query
 * system or through CenBdiMeasureReadingsHelper, and wraps each reading in a
 * CenBdiMeasureInterfReturnData. The same list is then changed in place: first the dates are moved
 * to the interface time zone, then the per-measurement offsets, conversion factor and tag code are
 * applied. Finally launchInterface turns the list into an argument list that fits the interface
 * class and launches it. The class keeps no state, so each call works only on its own arguments
 * and the request's connection.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmDescarga;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static members, so all data passes through method arguments and the request header's
 * connection and bundles.
 */
public class CenBdmDownloadMeaInterfaceHelper {
	
	/*******************************************/
	/****** SENTENCIAS SQL*********************/
	/*****************************************/

	/**
	 * Query System para recuperar lecturas para medidas. 
	 */
	private static final String _QS_METHOD = "CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS";
	/**
	 * The query name goes to the GcqsQuerySystem constructor, while _QS_METHOD names the result
	 * set that is read after execute; both hold the same text.
	 */
	private static final String _QS_QUERY = "CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS";

	/*******************************************/
	/****** CONSTANTES *************************/
	/*****************************************/
	/**
	 * Errores
	 */
	private static final String _CEN_ERR_OPERATING_DB		= "ErrorWhileOperatingDatabase";
	/**
	 * Each key is used twice: as the error code of the thrown exception and as the bundle key for
	 * its message.
	 */
	private static final String _CEN_ERR_NO_DATA_FOUND		= "NoDataFound";
	private static final String _CEN_INTERFAZ_ERR_CONFIG	= "DownloadInterfaceErrorConfiguration";
	private static final String _CEN_INTERFAZ_ERR_EXEC		= "DownloadInterfaceErrorExecution";
	private static final String _CEN_ADQ_ERR				= "ErrorInMeasurementAdquisition";

	/**
	 * Constantes para parsear datos
	 */
	private static final String COD_MEDIDA = "COD_MEDIDA";
	/**
	 * Field names are matched case-insensitively against the configured interface fields in
	 * launchInterface; COD_MEDIDA, FECHA, VALOR and CALEN_DESP are also column names read in
	 * getMeasurementsByQS.
	 */
	private static final String TAGNAME = "TAGNAME";
	private static final String FECHA = "FECHA";
	private static final String VALOR = "VALOR";
	private static final String CALEN_DESP = "CALEN_DESP";
	private static final String FLAG_ACCURACY = "FLAG_ACCURACY";
	
	/**
	 * mensajes de error
	 */
	private static final String _CEN_ERR_SIZE_COD_TAG = "DownloadSizeCodTagError";
	

	/*******************************************/
	/****** METODOS PUBLICOS *******************/
	/*****************************************/
	/**
	 * Realiza la descarga de mediciones.
	 * 
	 * @param rqHeader
	 * @param pServletData
	 * @throws BusinessRuleException
	 */
	public static void executeDownload(CenRqHeaderData rqHeader, CenBdmDownloadMeaServletData pServletData)
			throws BusinessRuleException {
		// lstMeasurements is the one list that each later step changes in place and then hands to
		// the interface.
		ArrayList lstMeasurements = null;
		long lIdDescarga = -1;
		CenbdmDescarga pCenbdmDescarga = null;
		CenbdmDescargaInterfase pCenbdmDescargaInterfase = null;
		Hashtable htCenbdmDescargaMedidas = null;
		Vector vCenbdmDescargaMedidas = null;
		Vector vCenbdmDescargaInterfase = null;
		ResourceBundle bundle = rqHeader.getErrBundle();
		Log logInstance = Log.getInstance();
		
		try {
			// IdDescarga
			if (pServletData.getIdDownloadIsNull())
				throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOUND, ((CenBdiResourceBundle) bundle).getString(_CEN_ERR_NO_DATA_FOUND));
			lIdDescarga = pServletData.getIdDownload();
			
			// Descarga, recupera datos de cendmdescarga
			pCenbdmDescarga = CenbdmDescarga.read(rqHeader.getConn(), lIdDescarga);
			if (pCenbdmDescarga == null)
				throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOUND, ((CenBdiResourceBundle) bundle).getString(_CEN_ERR_NO_DATA_FOUND));
			// A flag of "S", in any case, selects the query-system path. Any other value,
			// including null, selects the readings helper, because equalsIgnoreCase called on the
			// literal returns false for null.
			if ("S".equalsIgnoreCase(pCenbdmDescarga.getFGuardaValor())) {
				lstMeasurements = getMeasurementsByQS( rqHeader, pServletData );
			} else {
				lstMeasurements = getMeasurementsByGetMeasurementReadingsMethod( rqHeader, pServletData );
			}

			//Almacena las mediciones en el servletData
			pServletData.setMeasurement(lstMeasurements);
			
			// Both fetch methods return a new list or throw, so size() here is never called on
			// null.
			logInstance.detail("Mediciones Recuperadas: [" + lstMeasurements.size() + "]");
			// Desplazar fechas y medida por factor de conversion
			htCenbdmDescargaMedidas = new Hashtable();

			// Recupera todas las medidas del cendmdescarga, indexadas por su codigo
			vCenbdmDescargaMedidas = CenbdmDescargaMedidas.search(rqHeader.getConn(), "ID_DESCARGA = "+ lIdDescarga, null);

			// Measures are keyed by their code as a Long, the same key type
			// applyOffsetsAndConversionFactorToMeasurements looks up. If two rows share a code,
			// the later row replaces the earlier one.
			for(int i = 0; i < vCenbdmDescargaMedidas.size(); i++){
				CenbdmDescargaMedidas pCenbdmDescargaMedidas = (CenbdmDescargaMedidas)vCenbdmDescargaMedidas.get(i);
				htCenbdmDescargaMedidas.put(new Long(pCenbdmDescargaMedidas.getCodMedida()),pCenbdmDescargaMedidas);
			}

			// Se obtiene el identificador del interfase..
			vCenbdmDescargaInterfase = CenbdmDescargaInterfase.search(rqHeader.getConn(), "ID_DESCARGA = "+ lIdDescarga, null);
			if(vCenbdmDescargaInterfase.isEmpty())
				throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOUND, ((CenBdiResourceBundle) bundle).getString(_CEN_ERR_NO_DATA_FOUND));
			// Only the first linked interface row is used. Its id drives the time zone step and
			// then the launch. The offsets step runs after the zone step, so offsets are added to
			// dates that are already zone-adjusted.
			pCenbdmDescargaInterfase = (CenbdmDescargaInterfase)vCenbdmDescargaInterfase.get(0);

			// Ajuste de zona horaria (MTZ) de las mediciones
			applyMTZOffsets( rqHeader, pCenbdmDescargaInterfase.getIdInterfase(), lstMeasurements );
			
			// Desplazamiento y factor de conversion de cada medicion
			applyOffsetsAndConversionFactorToMeasurements(rqHeader, lstMeasurements, htCenbdmDescargaMedidas, bundle, logInstance);
									
			//Lanzar el interfaz
			launchInterface(rqHeader, pCenbdmDescargaInterfase.getIdInterfase(), lstMeasurements);

		} catch(SQLException e) {
			// Any SQLException from the steps above becomes a business exception whose message
			// gets the exception text as its argument. Business exceptions thrown inside the try
			// pass through unchanged.
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle) bundle).getString(_CEN_ERR_OPERATING_DB, errArg));
		}
	}

	/**
	 * Hace un getQS para la lecturas de medidas.
	 * 
	 * @param rqHeader
	 * @param pServletData
	 * @return lista de lecturas de medidas
	 * 
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	private static ArrayList getMeasurementsByQS(CenRqHeaderData rqHeader, CenBdmDownloadMeaServletData pServletData)
			throws CenBusinessRuleException, SQLException
	{
		ArrayList lstResult = null;
		CenBdiMeasureInterfReturnData resultData = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		// lstArguments holds one inner Vector per query; this method fills only lstArgQuery1.
		Vector lstArguments = new Vector();
		Vector lstArgQuery1 = new Vector();
		
		// Date bounds are sent to the query as text in this fixed pattern.
		SimpleDateFormat sdfFormatDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ResourceBundle bundle = rqHeader.getErrBundle();
		Log logInstance = Log.getInstance();
		
		try {
			long idDescarga = pServletData.getIdDownload();
			// The argument order is fixed: the download id, then four (flag, date) pairs for
			// measurement start, measurement end, modification start and modification end. With id
			// 42 and only a start date set, the list holds nine strings: "42", "1", the formatted
			// start, then "0" and the zero date three times.
			lstArgQuery1.add( new Long(idDescarga).toString() );
				
			/*Rango de fecha lectura.*/
			if (pServletData.getDateStartMea() != null) {
				// A set bound is sent as flag "1" with its date. A missing bound is sent as flag
				// "0" with a zero date that fills its slot, so every later argument keeps its
				// position.
				lstArgQuery1.add( new Long(1).toString());
				lstArgQuery1.add( sdfFormatDB.format( pServletData.getDateStartMea() ));
			} else {
				lstArgQuery1.add( new Long(0).toString());
				lstArgQuery1.add( "0000-00-00 00:00:00" );
			}
				
			if (pServletData.getDateEndMea() != null) {
				lstArgQuery1.add( new Long(1).toString());
				lstArgQuery1.add( sdfFormatDB.format( pServletData.getDateEndMea() ));
			} else {
				lstArgQuery1.add( new Long(0).toString());
				lstArgQuery1.add( "0000-00-00 00:00:00" );
			}
			
			/*Rango de fecha de modificacion de lecturas*/
			if (pServletData.getDateStartMod() != null) {
				lstArgQuery1.add( new Long(1).toString());
				lstArgQuery1.add( sdfFormatDB.format( pServletData.getDateStartMod() ));
			} else {
				lstArgQuery1.add( new Long(0).toString());
				lstArgQuery1.add( "0000-00-00 00:00:00" );
			}

			if (pServletData.getDateEndMod() != null) {
				lstArgQuery1.add( new Long(1).toString());
				lstArgQuery1.add( sdfFormatDB.format( pServletData.getDateEndMod() ));
			} else {
				lstArgQuery1.add( new Long(0).toString());
				lstArgQuery1.add( "0000-00-00 00:00:00" );
			}

			lstArguments.add(lstArgQuery1);
			/*
			 * Informacion adicional para el QS
			 */
			long idUser = rqHeader.getUser().getId();
			String nameUser = rqHeader.getUser().getName();
			long idProfile = rqHeader.getProfile().getId();
			String codeLanguage = rqHeader.getLanguage().getLanguageCode();
			String codeCountry = rqHeader.getCountry().getCountryCode();
			/* Ejecucion del QS */
			querySystem = new GcqsQuerySystem( _QS_QUERY, lstArguments, idUser, nameUser, idProfile, codeLanguage, codeCountry );
			// The query runs on the request's own connection.
			querySystem.setConnection(rqHeader.getConn());
			
			logInstance.detail("Ejecutando metodo QS: [" + _QS_METHOD + ']');
			querySystem.execute();
			// Almacena el resultado
			// COD_MEDIDA, FECHA, VALOR, FLAG, CALEN_DESP, COD_PERIODO
			rsetObtained = querySystem.getResultSet(_QS_METHOD);
			
			lstResult = new ArrayList();
			while(rsetObtained.next()) {
				resultData = new CenBdiMeasureInterfReturnData();

				// Each column is first tested with getString, because getLong and getDouble return
				// 0 for SQL NULL. A null column therefore leaves the field unset instead of
				// storing zero. FLAG and COD_PERIODO are read by literal column name.
				if (rsetObtained.getString(COD_MEDIDA) != null)
					resultData.setMeasureCode(rsetObtained.getLong(COD_MEDIDA));
				if (rsetObtained.getString(FECHA) != null)
					resultData.setMeasureDate(rsetObtained.getTimestamp(FECHA));
				if (rsetObtained.getString(VALOR) != null)
					resultData.setMeasureValue(rsetObtained.getDouble(VALOR));
				if (rsetObtained.getString("FLAG") != null)
					resultData.setAccuracyFlag(rsetObtained.getString("FLAG"));
				if (rsetObtained.getString(CALEN_DESP) != null)
					resultData.setCalendarOffset(rsetObtained.getLong(CALEN_DESP));
				if (rsetObtained.getString("COD_PERIODO") != null)
					resultData.setMeasurePeriod(rsetObtained.getLong("COD_PERIODO"));

				lstResult.add(resultData);
			}
			
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle) bundle).getString(_CEN_ERR_OPERATING_DB));
		} finally {
			// Closing errors are only logged, so they never hide the result or an exception that
			// is already being thrown.
			try {
				if (rsetObtained != null)	rsetObtained.close();
				if (querySystem != null) querySystem.closeStatements();
			} catch (SQLException e) {
				logInstance.error("Error [" + e.toString() + "]");
				logInstance.error(Exception_helper.getStackTrace(e));
			}
		}

		return lstResult;
	}

	/**
	 * Recupera lecturas de medidas mediante el metodo getMeasurementReadings.
	 * 
	 * @param rqHeader
	 * @param pServletData
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	@SuppressWarnings("rawtypes")
	private static ArrayList getMeasurementsByGetMeasurementReadingsMethod(CenRqHeaderData rqHeader, CenBdmDownloadMeaServletData pServletData)
			throws SQLException, BusinessRuleException
	{
		ArrayList lstResult = null;
		ArrayList lstReadingsResult = null;
		ArrayList lstRequests = new ArrayList();
		CenbdmDescargaMedidas pCenbdmDescargaMedidas = null;
		Vector vCenbdmDescargaMedidas = null;
		ResourceBundle bundle = rqHeader.getErrBundle();
		Log logInstance = Log.getInstance();

		// This path asks only for the measurement date range. The modification dates used by the
		// query-system path are not sent.
		long idDescarga = pServletData.getIdDownload();
		/* Identificar las medidas de una descarga... */
		vCenbdmDescargaMedidas = CenbdmDescargaMedidas.search(rqHeader.getConn(),
				"ID_DESCARGA = "+ idDescarga, null);

		lstRequests = new ArrayList();
		/* Llenar la lista de informacion de peticion */
		for(int i = 0; i < vCenbdmDescargaMedidas.size(); i++){
			pCenbdmDescargaMedidas = (CenbdmDescargaMedidas)vCenbdmDescargaMedidas.get(i);
			CenBdiMeasureReadingsRequestData requestData = new CenBdiMeasureReadingsRequestData();
			requestData.setMeasureCode(pCenbdmDescargaMedidas.getCodMedida());
			requestData.setIniDate( pServletData.getDateStartMea() );
			requestData.setEndDate( pServletData.getDateEndMea() );
			lstRequests.add(requestData);
		}

		//Se invoca el TX
		logInstance.detail("Ejecutando metodo getMeasurentReadings ...");
		CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
		// The execution type is set on the data object before the helper call, which then collects
		// any failures on that same object.
		measurementReadingsData.setExecutionType(1);
		lstReadingsResult = CenBdiMeasureReadingsHelper.getMeasurementReadings(
				rqHeader, lstRequests, measurementReadingsData);

		try {
			// Failures recorded during the readings call surface only through checkExceptions. Any
			// of them becomes an acquisition error, so no partial result is returned.
			CenBdiMeasureReadingsHelper.checkExceptions(measurementReadingsData);
		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ADQ_ERR, ((CenBdiResourceBundle) bundle).getString(_CEN_ADQ_ERR));
		}

		lstResult = new ArrayList();
		// Each helper value is copied field by field into the common return type, so later steps
		// see the same structure whichever fetch path was taken.
		for(int i = 0; i < lstReadingsResult.size(); i++) {
			CenBdiMeasureReadingsValuesData resultReadingsData = (CenBdiMeasureReadingsValuesData)lstReadingsResult.get(i);
			CenBdiMeasureInterfReturnData resultData = new CenBdiMeasureInterfReturnData();

			// Almacena el resultado
			resultData.setMeasureCode(resultReadingsData.getMeasureCode());
			resultData.setMeasureDate(resultReadingsData.getMeasureDate());
			resultData.setMeasureValue(resultReadingsData.getValue());
			resultData.setAccuracyFlag(resultReadingsData.getFlagPi());
			resultData.setCalendarOffset(resultReadingsData.getCalendarDespl());
			resultData.setMeasurePeriod(resultReadingsData.getPeriod());

			lstResult.add(resultData);
		}

		return lstResult;
	} 

	/**
	 * Ajusta las fechas de las mediciones a la zona horaria del interfase.
	 * 
	 * @param rqHeader
	 * @param lInterfaceId
	 * @param lstMeasurements
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static void applyMTZOffsets( CenRqHeaderData rqHeader, long lInterfaceId, ArrayList lstMeasurements )
			throws CenBusinessRuleException, SQLException
	{
		CenbdtInterfase pCenbdtInterfase = null;
		CenBdiMeasureInterfReturnData data = null;
		Timestamp dateIn = null;
		Timestamp dateOut = null;

		// Dates are left unchanged unless the global switch equals 1 and CenBdmMTZ reports itself
		// enabled.
		if (!(CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled()))
			return;

		pCenbdtInterfase = CenbdtInterfase.read(rqHeader.getConn(),lInterfaceId);
		// Dates are also left unchanged when the interface row is missing or has no time zone id.
		if ( pCenbdtInterfase == null || pCenbdtInterfase.isNullIdZonaHoraria() )
			return;

		for(int i = 0; i < lstMeasurements.size(); i++){
			data = (CenBdiMeasureInterfReturnData)lstMeasurements.get(i);
			// A reading is converted to the interface zone when its period is set and either the
			// period is at most the hourly periodicity or the no-adjust switch is off. Any other
			// reading, including one with no period, gets its date truncated instead. For example,
			// if the periodicity is "2", a period of 1 is converted, and a period of 4 with the
			// switch on is truncated. A periodicity value that is not numeric makes parseLong
			// throw.
			if (!data.getMeasurePeriodIsNull()
					&& (data.getMeasurePeriod() <= Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())
					|| !CenBdiShared.getBdiNoAjustFecLecMed())) {
				// convertToClientDateByIdTimeZone takes the reading date and the interface zone
				// id, and its result is wrapped back into a Timestamp.
				dateIn = data.getMeasureDate();
				dateOut = new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(
						dateIn,pCenbdtInterfase.getIdZonaHoraria()).getTime());
				if(dateOut != null)
					data.setMeasureDate(dateOut);
			}else{
				dateIn = data.getMeasureDate();
				dateOut = new Timestamp(
						CenBdiDateFunctionsHelper.truncDate(
								new Timestamp(dateIn.getTime()),5).getTime());
				if(dateOut != null)
					data.setMeasureDate(dateOut);
			}
		}
	} 

	/**
	 * Parchea la informacion de las mediciones agregando el OFFSET,
	 * el factor de conversion y el codigo de tag según
	 * cendmdescargamedidas
	 * @param rqHeader
	 * @param lstMeasurements
	 * @param htCenbdmDescargaMedidas
	 * @param bundle
	 * @param logInstance
	 * @throws CenBusinessRuleException
	 */
	private static void applyOffsetsAndConversionFactorToMeasurements(CenRqHeaderData rqHeader,
			ArrayList lstMeasurements, Hashtable htCenbdmDescargaMedidas, ResourceBundle bundle, Log logInstance)
					throws CenBusinessRuleException
	{
		CenBdiMeasureInterfReturnData data = null;
		CenbdmDescargaMedidas pCenbdmDescargaMedidas = null;
		Timestamp tsRelativeTime = null;
		// Se aplica el desplazamiento a cada medida de la lista.
		for (int i = 0; i < lstMeasurements.size(); i++) {
			data = (CenBdiMeasureInterfReturnData) lstMeasurements.get(i);
			// Each reading's code must be a key of the table built in executeDownload. The row
			// found there supplies the offsets, the factor and the tag code for that reading.
			pCenbdmDescargaMedidas = (CenbdmDescargaMedidas) htCenbdmDescargaMedidas
					.get(new Long(data.getMeasureCode()));

			// The four configured offsets are narrowed to int, while minutes and seconds always
			// stay 0. A row with 1 day and 2 hours calls moveDate with (0, 0, 1, 2, 0, 0).
			int iOffsetAnio  = (int) pCenbdmDescargaMedidas.getOffsetAnios();
			int iOffsetMes   = (int) pCenbdmDescargaMedidas.getOffsetMeses();
			int iOffsetDia   = (int) pCenbdmDescargaMedidas.getOffsetDias();
			int iOffsetHora  = (int) pCenbdmDescargaMedidas.getOffsetHoras();
			int iOffsetMin   = 0;
			int iOffsetSeg   = 0;

			tsRelativeTime =
				CenBdiDateFunctionsHelper.moveDate(
						data.getMeasureDate(), 
						iOffsetAnio, 
						iOffsetMes, 
						iOffsetDia, 
						iOffsetHora, 
						iOffsetMin, 
						iOffsetSeg);
			data.setMeasureDate(tsRelativeTime);
			
			/*
			 * Aplicando factor de conversion.
			 */
			double dConversionFactor = pCenbdmDescargaMedidas.getFactorConv();
			// A factor of 0 means the value is kept as it is. For example, 12.5 with factor 1000
			// becomes 12500.0, and with factor 0 it stays 12.5.
			if( dConversionFactor != 0 ) {
				double dConvertedValue = (double) data.getMeasureValue() * dConversionFactor;
				data.setMeasureValue( dConvertedValue );
			}
			
			/*
			 * Reemplazando el TagName por uno que sea configurado en Busqueda Descarga.
			 */
			int iSizeTagCode = pCenbdmDescargaMedidas.getCodTagMedida().length();
			checkTagNameSize( bundle, iSizeTagCode, pCenbdmDescargaMedidas.getCodMedida(), logInstance );
			
			data.setTagCode( pCenbdmDescargaMedidas.getCodTagMedida() );
		}
	} 

	/**
	 * Lanza el interfase para enviar la información de las mediciones.
	 * 
	 * @param rqHeader
	 * @param lInterfaceId
	 * @param measurements
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	@SuppressWarnings("rawtypes")
	private static void launchInterface(CenRqHeaderData rqHeader, long lInterfaceId, List measurements)
	throws SQLException, BusinessRuleException
	{
		// Indica si se encontro un arreglo pasado como parametro.
		boolean bArrayList = false;
		
		// The date and number formatters are built once from the interface row and shared by every
		// reading in the Open Link and output file branches.
		SimpleDateFormat dfDateFormatter = null;
		DecimalFormat nfNumberFormatter = null;
		DecimalFormatSymbols dfsDecimalFormatSymbols = null;
		ArrayList lstArguments = new ArrayList();
		ArrayList lstArgumentNames = new ArrayList();
		ArrayList lstInterfaseResult = new ArrayList();
		CenbdtInterfase pCenbdtInterfase = null;

		CenbdtInterfaseServlet pCenbdtInterfaseServlet = null;
		CenbdtInterfaseOplink pCenbdtInterfaseOplink = null;
		CenbdtInterfaseFichSal pCenbdtInterfaseFichSal = null; 

		CenbdtInterfListaDatos pCenbdtInterfListaDatos = null;
		CenbdtInterfListaDatos pCenbdtInterfListaClaseDatos = null;
		Vector vCenbdtInterfListaClaseDatos = null;
		Vector vCenbdtInterfListaDatos = null;
		ResourceBundle bundle = rqHeader.getErrBundle();
		Log logInstance = Log.getInstance();
		
		logInstance.trace("Se lee el interfaz y se aplican formatos para fechas y números");
		pCenbdtInterfase = CenbdtInterfase.read(rqHeader.getConn(), lInterfaceId);

		// The interface class id picks the branch below: 1 for servlet, 3 for Open Link, 6 for
		// output file. Any other value raises a configuration error.
		long lIdClaseInterfase = pCenbdtInterfase.getIdClaseInterfase();

		// Configuracion del dateFormat
		if (pCenbdtInterfase.getFormatoFecha() != null && !"".equals(pCenbdtInterfase.getFormatoFecha())) { 
			// An empty or null configured date pattern falls back to the same pattern that the
			// query path sends to the database.
			dfDateFormatter = new SimpleDateFormat(pCenbdtInterfase.getFormatoFecha());
		} else {
			dfDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}

		// Configuracion del NumberFormat
		nfNumberFormatter = new DecimalFormat("#0.###");
		// getDecimalFormatSymbols returns a copy, so the changed symbols take effect only after
		// setDecimalFormatSymbols below. Only the first character of the configured separator is
		// used.
		dfsDecimalFormatSymbols = nfNumberFormatter.getDecimalFormatSymbols();
		if (pCenbdtInterfase.getSeparadorDecimales() != null && !"".equals(pCenbdtInterfase.getSeparadorDecimales())) {
			dfsDecimalFormatSymbols.setDecimalSeparator(pCenbdtInterfase.getSeparadorDecimales().charAt(0));
		} else {
			dfsDecimalFormatSymbols.setDecimalSeparator('.');
		}
		nfNumberFormatter.setDecimalFormatSymbols(dfsDecimalFormatSymbols);

		// Recupera los argumentos del interfase ejecutable, están ordenados.
		if (lIdClaseInterfase == 1) {
			// Servlet. Interfase para ejecución
			logInstance.trace("Interfaz Servlet");
			pCenbdtInterfaseServlet = CenbdtInterfaseServlet.read(rqHeader.getConn(), lInterfaceId);
			
			// Clase Datos
			long lIdClaseDatosIda = pCenbdtInterfaseServlet.getClaseDatosIda();
			// The class-name list and the argument-name list are both ordered by ORDEN and are
			// paired by position.
			vCenbdtInterfListaClaseDatos = CenbdtInterfListaDatos.search(rqHeader.getConn(),
					"ID_DATO = "+ lIdClaseDatosIda, "ORDEN");

			// Argumentos
			long lIdDatosIda = pCenbdtInterfaseServlet.getCamposIda();
			vCenbdtInterfListaDatos = CenbdtInterfListaDatos.search(rqHeader.getConn(),
					"ID_DATO = "+ lIdDatosIda, "ORDEN");
			
			/*
			 * Revisamos que tenga como maximo 3 elementos y tantas clases de datos como datos.
			 */
			if(vCenbdtInterfListaClaseDatos.size() > 3 || vCenbdtInterfListaClaseDatos.size() != vCenbdtInterfListaDatos.size())
				throw new CenBusinessRuleException(-100, _CEN_INTERFAZ_ERR_CONFIG, ((CenBdiResourceBundle) bundle).getString(_CEN_INTERFAZ_ERR_CONFIG));

			// Verificar tipo de datos para clases que se pueden manejar (Rq, Long, ArrayList)
			for(int i = 0; i < vCenbdtInterfListaClaseDatos.size(); i++){
				pCenbdtInterfListaClaseDatos = (CenbdtInterfListaDatos)vCenbdtInterfListaClaseDatos.get(i);
				String szNombreClaseDato = pCenbdtInterfListaClaseDatos.getDato().trim();

				pCenbdtInterfListaDatos = (CenbdtInterfListaDatos)vCenbdtInterfListaDatos.get(i);
				String szNombreDato = pCenbdtInterfListaDatos.getDato().trim();

				// Class names are compared with fully qualified Java names. Known names add the
				// request header, the measurements list or the interface id. An unknown name is
				// skipped, so it adds nothing to the argument list. For example, classes
				// [CenRqHeaderData, ArrayList] with names [rq, lista] give the arguments
				// [rqHeader, measurements].
				if(com.cydenex.ocen.util.CenRqHeaderData.class.getName().equals(szNombreClaseDato)){
					lstArgumentNames.add(szNombreDato);
					lstArguments.add(rqHeader); //Se agregan los datos del Request Header a la lista de argumentos
				} else if(java.util.ArrayList.class.getName().equals(szNombreClaseDato)){
					lstArgumentNames.add(szNombreDato);
					lstArguments.add(measurements); //Se agregan las medidas a la lista de argumentos.
					bArrayList = true;
				} else if(java.lang.Long.class.getName().equals(szNombreClaseDato)){
					lstArgumentNames.add(szNombreDato);
					lstArguments.add(new Long(lInterfaceId));
				}
			}
			// A servlet configuration with no ArrayList argument is rejected, because the readings
			// would otherwise never reach it.
			if (!bArrayList)
				throw new CenBusinessRuleException(-100, _CEN_INTERFAZ_ERR_CONFIG, ((CenBdiResourceBundle) bundle).getString(_CEN_INTERFAZ_ERR_CONFIG));

		// Interfase OPEN LINK
		} else if (lIdClaseInterfase == 3) {
			logInstance.trace("Interfaz Openlink");
			pCenbdtInterfaseOplink = CenbdtInterfaseOplink.read(rqHeader.getConn(), lInterfaceId);

			long lIdDatosIda = pCenbdtInterfaseOplink.getCamposIda();
			vCenbdtInterfListaDatos = CenbdtInterfListaDatos.search(rqHeader.getConn(),
					"ID_DATO = "+ lIdDatosIda, "ORDEN");

			// The arguments are flattened one reading at a time, with one entry per configured
			// field. Two readings with fields [COD_MEDIDA, VALOR] give four entries whose names
			// repeat in that order. The names keep their configured text after trimming.
			for(int i = 0; i < measurements.size(); i++) {
				CenBdiMeasureInterfReturnData dataMeasurement = (CenBdiMeasureInterfReturnData) measurements.get(i);
				for(int j = 0; j < vCenbdtInterfListaDatos.size(); j++) {
					pCenbdtInterfListaDatos = (CenbdtInterfListaDatos)vCenbdtInterfListaDatos.get(j);
					String szNombreDato = pCenbdtInterfListaDatos.getDato().trim();
					if(COD_MEDIDA.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(String.valueOf(dataMeasurement.getMeasureCode()));
					} else if(TAGNAME.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						// A null tag code is sent as an empty string, so every field keeps its
						// slot.
						if(dataMeasurement.getTagCode() != null)
							lstArguments.add(dataMeasurement.getTagCode());
						else
							lstArguments.add("");
					} else if(FECHA.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						// The date uses the interface's own pattern, and the value uses the number
						// formatter built above.
						lstArguments.add(dfDateFormatter.format(dataMeasurement.getMeasureDate()));
					} else if(VALOR.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(nfNumberFormatter.format(dataMeasurement.getMeasureValue()));
					} else if(CALEN_DESP.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(String.valueOf(dataMeasurement.getCalendarOffset()));
					} else if(FLAG_ACCURACY.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						if(dataMeasurement.getAccuracyFlag() != null)
							lstArguments.add(dataMeasurement.getAccuracyFlag());
						else
							lstArguments.add("");
					} else {
						lstArgumentNames.add(szNombreDato);
						lstArguments.add("");
					}
				}
			}
		// Interfase FICHERO SALIDA
		} else if(lIdClaseInterfase == 6) {
			// This branch maps fields exactly as the Open Link branch does. Only the source of the
			// field-list id differs, so a change to one mapping must be copied to the other.
			logInstance.trace("Interfaz Fichero de Salida");
			pCenbdtInterfaseFichSal = CenbdtInterfaseFichSal.read(rqHeader.getConn(), lInterfaceId);

			long lIdDatosIda = pCenbdtInterfaseFichSal.getCamposIda();
			vCenbdtInterfListaDatos = CenbdtInterfListaDatos.search(rqHeader.getConn(),
					"ID_DATO = "+ lIdDatosIda, "ORDEN");

			for(int i = 0; i < measurements.size(); i++) {
				CenBdiMeasureInterfReturnData dataMeasurement = (CenBdiMeasureInterfReturnData) measurements.get(i);
				for(int j = 0; j < vCenbdtInterfListaDatos.size(); j++) {
					pCenbdtInterfListaDatos = (CenbdtInterfListaDatos)vCenbdtInterfListaDatos.get(j);
					String szNombreDato = pCenbdtInterfListaDatos.getDato().trim();
					if(COD_MEDIDA.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(String.valueOf(dataMeasurement.getMeasureCode()));
					} else if(TAGNAME.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						if(dataMeasurement.getTagCode() != null)
							lstArguments.add(dataMeasurement.getTagCode());
						else
							lstArguments.add("");
					} else if(FECHA.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(dfDateFormatter.format(dataMeasurement.getMeasureDate()));
					} else if(VALOR.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(nfNumberFormatter.format(dataMeasurement.getMeasureValue()));
					} else if(CALEN_DESP.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						lstArguments.add(String.valueOf(dataMeasurement.getCalendarOffset()));
					} else if(FLAG_ACCURACY.equalsIgnoreCase(szNombreDato)){
						lstArgumentNames.add(szNombreDato);
						if(dataMeasurement.getAccuracyFlag() != null)
							lstArguments.add(dataMeasurement.getAccuracyFlag());
						else
							lstArguments.add("");
					} else {
						lstArgumentNames.add(szNombreDato);
						lstArguments.add("");
					}
				}
			}
		} else {
			// El subtipo no está definido o no se implementa
			throw new CenBusinessRuleException(-100, _CEN_INTERFAZ_ERR_CONFIG, ((CenBdiResourceBundle) bundle).getString(_CEN_INTERFAZ_ERR_CONFIG));
		}

		// Solo se lanza la interfase si se recuperaron mediciones
		if (!measurements.isEmpty()) {
			// The interface is launched only when there is at least one reading. With an empty
			// list the configuration is still read and checked, but nothing is sent.
			try {
				logInstance.trace("Se lanza la interfaz");
				logInstance.detail("Argumentos ENTRADA: [" + lstArguments + "]\t\t[" + lstArgumentNames + "]");
				
				lstInterfaseResult = CenBdiInterfaceLaunchHelper.launchInterface(rqHeader, lInterfaceId, lstArguments, lstArgumentNames);

				logInstance.detail("Interfase Ejecutada[" + lInterfaceId + "]");
				logInstance.detail( "Argumentos SALIDA: " + lstInterfaseResult);

				// An element at index 4 that is a CenBusinessRuleException is rethrown. A null at
				// that index is ignored, and so is an element of another type, because its
				// ClassCastException is swallowed.
				if (lstInterfaseResult.size() >= 5) {
					CenBusinessRuleException exception = null;
					try {
						exception = (CenBusinessRuleException)lstInterfaseResult.get(4);
					} catch (Exception e) {	}

					if(exception != null)
						throw exception;
				}

			} catch (CenBusinessRuleException e) {
				// Any CenBusinessRuleException raised while launching, including the one rethrown
				// above, leaves with the execution error code and message in place of its own.
				e.setCode(_CEN_INTERFAZ_ERR_EXEC);
				e.setErrorDescription(((CenBdiResourceBundle) bundle).getString(_CEN_INTERFAZ_ERR_EXEC));
				throw e;
			} catch (BusinessRuleException e) {
				// Any other BusinessRuleException keeps its code and gets only the execution error
				// message.
				e.setErrorDescription( ((CenBdiResourceBundle) bundle).getString(_CEN_INTERFAZ_ERR_EXEC) );
				throw e;
			} catch (Exception e) {
				// Any other failure, such as an SQLException raised during the launch, is wrapped
				// as an execution error. Reads done before this try still throw SQLException to
				// the caller.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_INTERFAZ_ERR_EXEC,
						((CenBdiResourceBundle) bundle).getString(_CEN_INTERFAZ_ERR_EXEC));
			}
		}

	}
	
	/**
	 * Rejects a tag code longer than the shared limit, and puts the measure code and the limit
	 * into both the logged message and the thrown one.
	 */
	private static void checkTagNameSize( ResourceBundle bundle, int iSizeTagCode, long codMedida, Log logInstance)
			throws CenBusinessRuleException
	{
		long lSizeCodTag = 0L;

		// The limit is read from the shared settings on every call, so a change made there applies
		// to the next reading.
		lSizeCodTag = CenBdiShared.getBdmTamanioCodTag();
		
		// A length equal to the limit passes. With a limit of 20, a 20-character tag is accepted
		// and a 21-character tag throws.
		if (iSizeTagCode > lSizeCodTag) {
			Object[] msgArgs = { codMedida, lSizeCodTag };
			
			logInstance.error(((CenBdiResourceBundle) bundle).getString(_CEN_ERR_SIZE_COD_TAG, msgArgs));
			throw new CenBusinessRuleException(100, _CEN_ERR_SIZE_COD_TAG,
					((CenBdiResourceBundle) bundle).getString(_CEN_ERR_SIZE_COD_TAG, msgArgs));
		}
	}
}
