/*
 * Answers a measurement-group query given as XML. It renames the root element into a content
 * envelope, parses it into a request object, works out the request's time zone and date pair, and
 * returns a one-element list holding the result XML. prepareCallToBDM reads the group's members
 * from the database and fills a code-to-measure map and a list of per-measure date-range requests.
 * That list drives two lookups: readings by measurement date through the readings helper, and
 * readings by last-update time through direct table searches, both grouped per measure code and
 * enriched from the shared map. One pooled connection with autocommit off serves all database work
 * and is rolled back and returned to the pool in the finally block, while the static bErrorLog
 * buffer gathers trace text for the log monitor.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.comunef.servlets.CenBdiMedidasGrupoMTZQueryRequestDOMImpl;
import com.cydenex.ocen.bdi.comunef.servlets.CenBdiMedidasGrupoMTZQueryResultDOMImpl;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiMedidasGrupoMTZQueryResult;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiMedidasGrupoMTZQueryResult.MedidasConsultadas;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiMedidasGrupoMTZQueryResult.MedidasModificadas;
import com.cydenex.ocen.bdi.persistence.CenbdmGruposMedidasElem;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenBdiInterfaceMeasurementQuery
{
	/**
	 * Properties node read for the pool profile name and for the language and country used to load
	 * the error bundle.
	 */
	static final private String FILE_PROPERTIES = "ocen.bdi.interfaces.CenBdiInterfaceGReporting";
	/**
	 * Key in FILE_PROPERTIES naming the pool profile that both getConnection and freeConnection
	 * pass to the pool.
	 */
	static final private String CTE_DB = "dbProfile";
	
	/**
	 * Keys in FILE_PROPERTIES holding the locale parts that initializeBundle combines into the
	 * bundle's Locale.
	 */
	static final private String LANGUAGE_CODE = "languageCode";
	static final private String COUNTRY_CODE = "countryCode";
	
	private static final String ERROR = "]: Error [";
	/**
	 * Used both as the error code and as the bundle key for the localized message whenever a
	 * SQLException is wrapped.
	 */
	private static final String KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	
	/**
	 * Bundle keys for the three wrapped failure kinds: bad request XML, bad result XML and other
	 * business-rule errors from helpers.
	 */
	private static final String INVALID_REQUEST = "InvalidRequestXMLFormat";
	private static final String INVALID_RESULT = "InvalidResultXMLFormat";
	private static final String SERVER_ERROR = "ServerInternalError";

	
	public static final int BOTH_LIMITS_IF_VALID_PERIOD = 0x0003;
	
	/**
	 * Reference-code parameter id whose configured value getReadingsFromDBFecHorAct compares with
	 * a measure's value type to pick the string-measurement table.
	 */
	private static final long REF_COD_PARAM_STRINGS = 11553L;
	
	/**
	 * Single pattern used to parse request dates, to format output dates and for the local and UTC
	 * strings of each row.
	 */
	public final static String STR_DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Time zone id 0 marks UTC here; when getTimeZoneRequest returns it, filterMeasurements reads
	 * the UTC date fields instead of the local ones.
	 */
	public final static long TIME_ZONE_UTC = 0;
	
	/**
	 * Bundle key thrown by prepareCallToBDM when a request date cannot be converted to server
	 * time.
	 */
	public static final String STR_FORMAT_ERROR = "ErrorWebserviceGReportFormatDates";
	
	/**
	 * Runs the whole query: parses the XML, resolves dates, collects the group's measures, runs
	 * both reading queries and serializes the result. On success the list holds exactly one
	 * string. Every caught failure is reported to the log monitor and surfaces as a
	 * CenBusinessRuleException with code -100.
	 */
	public static List<String> filterMeasurements(String strXml) throws CenBusinessRuleException
	{
		List<String> aRes = null; 
		String sRes = ""; 
		CenBdiMedidasGrupoMTZQueryRequestDOMImpl rq = null;
		CenBdiMedidasGrupoMTZQueryResultDOMImpl rs = null;
		
		Connection conn = null;
		CenBdiResourceBundle errorBundle = null;
		Document doc = null;		
		long loIdTimeZoneRq = 0;	
		CenRqHeaderData rqHeader = null;
		List<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		HashMap<Long,CenbdmMedidas> mapMedidas = new HashMap<Long,CenbdmMedidas>();
		ICenBdiMedidasGrupoMTZQueryResult.MedidasConsultadas rsQueryMea = null;
		ICenBdiMedidasGrupoMTZQueryResult.MedidasModificadas rsQueryUpdated = null;	
		String strDateIni = null;
		String strDateEnd = null;
		// Time zone used to format the local dates of output rows. It starts as the reference zone
		// and is replaced by the request's zone when one is given, which is separate from
		// loIdTimeZoneRq.
		long loIdZonaHoraria = CenBdiShared.getBdiIdZonaHorariaRef();
		
		String strLog = null;
		StringBuilder strXmlAux = new StringBuilder(200);
		
		String strXmlIn = null;
		
		try { 
			Log.getInstance().trace( "BEGIN CenBdiInterfaceMeasurementQuery");
			aRes = new ArrayList<String>();		
			
			// Starts a monitored run. The success path ends it with endExecution, and the catch
			// blocks end it with endExecutionNOK.
			CenBdiLogMonitor.initExecution("OCENREADGRMEA");
			
			
			// Loaded before the null check so that even a missing request gets a localized
			// message.
			errorBundle = initializeBundle();
			
			// A null request is rejected before any connection is taken.
			if (strXml == null)
			{				
				CenBdiLogMonitor.endExecutionNOK(errorBundle.getString(INVALID_REQUEST));
				throw new CenBusinessRuleException(-100,INVALID_REQUEST,errorBundle.getString(INVALID_REQUEST),errorBundle.getString(INVALID_REQUEST));
			}
	
			// The connection has autocommit off (see getConnection), so the finally block rolls it
			// back before releasing it.
			conn = getConnection("conn", errorBundle); 
			
			// String.replace renames only the exact bare tags. For example
			// <CenBdiMedidasGrupoQuery>...</CenBdiMedidasGrupoQuery> becomes <content
			// method="filterMeasurements" ...>...</content>, while a root written with attributes
			// or a namespace prefix is left as it is.
			strXmlIn = strXml.replace("</CenBdiMedidasGrupoQuery>", "</content>");
			strXmlAux.append(strXmlIn.replace("<CenBdiMedidasGrupoQuery>" , "<content method=\"filterMeasurements\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"ES\" profileId=\"-1\">"));
			
			// A null document falls through to the else branch and is rejected as INVALID_REQUEST.
			doc = XMLHelper.stringToDOM(strXmlAux.toString());

			if (doc != null)			
			{
				rq = new CenBdiMedidasGrupoMTZQueryRequestDOMImpl(doc);			
				// Bundles the request, connection and bundle; the helper methods below take their
				// connection and error bundle from it.
				rqHeader = new CenRqHeaderData(rq,conn,errorBundle);
				
				// This id decides which date fields are read and how prepareCallToBDM converts
				// them to server time. It can come back as -1 when the request has no zone and
				// neither complete date pair, and the local fields are then read.
				loIdTimeZoneRq = getTimeZoneRequest(rq, errorBundle);
				
				strLog = "Calculated TimeZone in Request: " + loIdTimeZoneRq;
				Log.getInstance().trace(strLog);
				
				rs = new CenBdiMedidasGrupoMTZQueryResultDOMImpl();
				rs.setCodGrupo(rq.getCodGrupo());	

				// The result echoes the request's zone when present, otherwise the reference zone,
				// and loIdZonaHoraria follows the same choice for formatting output dates.
				if (rq.getIdZonaHoraria() != null)
				{
					loIdZonaHoraria = rq.getIdZonaHoraria();
					rs.setIdZonaHoraria(rq.getIdZonaHoraria());
					
					Log.getInstance().trace("Read TimeZone in Result: " + rq.getIdZonaHoraria());				
					strLog = strLog + "\n\bRead TimeZone in Result: " + rq.getIdZonaHoraria();
				}
				else
				{
					rs.setIdZonaHoraria(CenBdiShared.getBdiIdZonaHorariaRef());	
					
					Log.getInstance().trace("Calculated TimeZone in Result: " + CenBdiShared.getBdiIdZonaHorariaRef());		
					strLog = strLog + "\n\bCalculated TimeZone in Result: " + CenBdiShared.getBdiIdZonaHorariaRef();	
				}
				
				// Example: IdZonaHoraria 4 with FechaInicio and FechaFin gives loIdTimeZoneRq 4
				// and local fields; a request with only the UTC date pair gives 0 and the UTC
				// fields.
				if (loIdTimeZoneRq == TIME_ZONE_UTC)
				{
					strDateIni = rq.getFechaInicioUTC();					
					strDateEnd = rq.getFechaFinUTC();
				}
				else
				{
					strDateIni = rq.getFechaInicio();					
					strDateEnd = rq.getFechaFin();
				}
				
				Log.getInstance().trace("Dates read from request (ini) :" + strDateIni);
				Log.getInstance().trace("Dates read from request (end) :" + strDateEnd);
				
				strLog = strLog + "\n\bDates read from request (ini) :" + strDateIni;
				strLog = strLog + "\n\bDates read from request (end) :" + strDateEnd;
				
				// Trace text piles up in the shared buffer, which endExecution receives at the end
				// of a successful run.
				bErrorLog.write(strLog.getBytes(),0, strLog.length());
												
				// The group code is checked only after dates are resolved. It must be non-null
				// before prepareCallToBDM, which escapes it into SQL.
				if (rq.getCodGrupo() == null)
				{
					throw new CenBusinessRuleException(-100,"ErrorWebserviceGReportNullGroup",
															rqHeader.getErrBundle().getString("ErrorWebserviceGReportNullGroup"));
				}
				
				
				// Fills mapMedidas as a side effect. The list has one entry per group member found
				// in CENBDM_MEDIDAS.
				measureRequestList = prepareCallToBDM(rq.getCodGrupo(), strDateIni, strDateEnd, loIdTimeZoneRq, mapMedidas, rqHeader);
				
				//Preparar la llamada a la query de las mediciones del grupo de medidas
				
				Log.getInstance().trace("Read measurements for measures in Group ");
				
				strLog = "\n\bRead measurements for measures in Group ";
				bErrorLog.write(strLog.getBytes(),0, strLog.length());
				//call query to get measurements
				rsQueryMea = getMeasurements(loIdZonaHoraria, measureRequestList, mapMedidas, rqHeader);
				if (rsQueryMea!= null)
				{
					rs.setMedidasConsultadas(rsQueryMea);
				}
				
				
				Log.getInstance().trace("Read measurements updated for measures in Group ");
				
				strLog = strLog + "\n\bRead measurements updated for measures in Group \r\n";
				
				//Preparar la llamada a la query de la últimas modificadas del grupo de medidas
				rsQueryUpdated = getMeasurementsUpdated(loIdZonaHoraria, measureRequestList, mapMedidas, rqHeader);
				if (rsQueryUpdated != null)
				{	
					rs.setMedidasModificadas(rsQueryUpdated);
				}
			}
			else
			{
				throw new CenBusinessRuleException(-100,INVALID_REQUEST,errorBundle.getString(INVALID_REQUEST),errorBundle.getString(INVALID_REQUEST));
			}
			
			//Generar estructura del resultado
			sRes = CenXMLHelper.documentToString(rs.getDocument());				
			Log.getInstance().trace("Return xml: " + sRes);
			bErrorLog.write(sRes.getBytes(),0, sRes.length());
			// endExecution receives the accumulated trace, and the buffer is then reset so the
			// next run starts empty.
			CenBdiLogMonitor.endExecution("OK",bErrorLog);		
			bErrorLog.reset();
		} 
		catch (InvalidRequest e)
		{	
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100,INVALID_REQUEST,errorBundle.getString(INVALID_REQUEST),Exception_helper.getStackTrace(e)); 
		} 
		catch (InvalidResult e)
		{	
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100,INVALID_RESULT,errorBundle.getString(INVALID_RESULT),Exception_helper.getStackTrace(e)); 
		} 
		catch (SQLException e)
		{
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100,KEY_DATABASE_ERROR, rqHeader.getErrBundle().getString(KEY_DATABASE_ERROR),Exception_helper.getStackTrace(e));
		} 
		//En caso de que se produzca un error debido al formato de las fechas	
		catch (CenBusinessRuleException e) 
		{	
			
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e));
			throw e;						
			
		}
		finally
		{ 
			// A failed rollback is logged and reported, but does not stop the connection from
			// being returned below.
			try
			{
				// Set autocommit false in getConnection. Must call to commit or rollback
				// before calling freeConnection.
				if (conn != null)
				{
					conn.rollback();
				}
			}
			catch (SQLException ex)
			{
				CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(ex));
				Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");
			}
			// freeConnection returns null, which clears the local reference.
			conn = freeConnection("conn", conn);
		}

		// Reached only when no exception escaped the try block.
		aRes.add(sRes); 
		
		return aRes;
	}
	
	/* Obtiene las últimas medidas modificadas */
	private static MedidasModificadas getMeasurementsUpdated(long loIdTimeZoneResult,List<CenBdiMeasureReadingsRequestData> measureRequestList,Map<Long, CenbdmMedidas> mapMeasures, CenRqHeaderData rqHeader ) throws CenBusinessRuleException
	{
		MedidasModificadas rsQueryUpdated = null;
		MedidasModificadas.Medida  rsQuery = null;

		CenbdmMedidas pMedida = null;
		Long loCodMedida = null;
		Map<Long, MedidasModificadas.Medida.Mediciones> mapMeaUpdated = null;
		
		try 
		{
			mapMeaUpdated = buildUpdatedQuery(loIdTimeZoneResult,measureRequestList, rqHeader);

			Iterator<Long> itCodMedida = mapMeaUpdated.keySet().iterator();

			//Estructura MedidasModificadas
			rsQueryUpdated = new MedidasModificadas();

			//Para atributos de cada estructura Medida
			while (itCodMedida.hasNext())
			{
				loCodMedida = itCodMedida.next();
				// Keys come from rows queried for the request codes, and prepareCallToBDM put each
				// of those codes in the map.
				pMedida = mapMeasures.get(loCodMedida);

				rsQuery = new MedidasModificadas.Medida();
				
				// CodMedidaInGen carries the internal numeric code as text, and CodMedida the
				// group's external code that prepareCallToBDM stored in CodImportMedida.
				rsQuery.setCodMedidaInGen(loCodMedida + "");
				rsQuery.setCodMedida(pMedida.getCodImportMedida());
				rsQuery.setDesMedida(pMedida.getDesMedida());
				
				// The unit description is read from CenbdtUnidad once per measure, and only when
				// the measure has a unit code.
				if (!pMedida.isNullCodUnidad())
				{
					rsQuery.setUnidad(CenbdtUnidad.read(rqHeader.getConn(), pMedida.getCodUnidad()).getDesUnidad());
				}
				
				rsQuery.setMediciones(mapMeaUpdated.get(loCodMedida));
				
				rsQueryUpdated.addMedida(rsQuery);
			}			
		}
		catch (InvalidResult e)
		{
			throw new CenBusinessRuleException(-100,INVALID_RESULT,rqHeader.getErrBundle().getString(INVALID_RESULT),Exception_helper.getStackTrace(e)); 
		} 
		catch (SQLException e)
		{
			throw new CenBusinessRuleException(-100,KEY_DATABASE_ERROR, rqHeader.getErrBundle().getString(KEY_DATABASE_ERROR),Exception_helper.getStackTrace(e));
		}
		catch (BusinessRuleException e)
		{
			throw new CenBusinessRuleException(-100,SERVER_ERROR, rqHeader.getErrBundle().getString(SERVER_ERROR),Exception_helper.getStackTrace(e));
		}
		
		return rsQueryUpdated;
	}
	
	/**
	 * Same assembly as getMeasurementsUpdated, but over rows selected by measurement date through
	 * buildMeasureQuery, producing a MedidasConsultadas structure.
	 */
	private static MedidasConsultadas getMeasurements(long loIdTimeZoneResult,List<CenBdiMeasureReadingsRequestData> measureRequestList,Map<Long, CenbdmMedidas> mapMeasures, CenRqHeaderData rqHeader ) throws CenBusinessRuleException
	{
		MedidasConsultadas rsQueryMea = null;
		MedidasConsultadas.Medida  rsQuery = null;
		
		CenbdmMedidas pMedida = null;
		Long loCodMedida = null;		
		HashMap<Long, MedidasConsultadas.Medida.Mediciones> mapMeasurements = null;
		
		try 
		{
			mapMeasurements = buildMeasureQuery(loIdTimeZoneResult,measureRequestList, rqHeader);
			
			Iterator<Long> itCodMedida = mapMeasurements.keySet().iterator();
			
			//Estructura MedidasConsultadas
			rsQueryMea = new MedidasConsultadas();
			
			//Para atributos de cada estructura Medida
			while (itCodMedida.hasNext())
			{
				loCodMedida = itCodMedida.next();
				Log.getInstance().trace("Reading measurements for measure: " + loCodMedida);

				pMedida = mapMeasures.get(loCodMedida);
					
				rsQuery = new MedidasConsultadas.Medida();
				
				rsQuery.setCodMedidaInGen(loCodMedida + "");
				rsQuery.setCodMedida(pMedida.getCodImportMedida());
				rsQuery.setDesMedida(pMedida.getDesMedida());
								
				if (!pMedida.isNullCodUnidad())
				{
					rsQuery.setUnidad(CenbdtUnidad.read(rqHeader.getConn(), pMedida.getCodUnidad()).getDesUnidad());
				}
				
				rsQuery.setMediciones(mapMeasurements.get(loCodMedida));
				
				rsQueryMea.addMedida(rsQuery);
			}
		}
		catch (InvalidResult e)
		{
			throw new CenBusinessRuleException(-100,INVALID_RESULT,rqHeader.getErrBundle().getString(INVALID_RESULT),Exception_helper.getStackTrace(e)); 
		} 
		catch (SQLException e)
		{
			throw new CenBusinessRuleException(-100,KEY_DATABASE_ERROR, rqHeader.getErrBundle().getString(KEY_DATABASE_ERROR),Exception_helper.getStackTrace(e));
		}
		catch (BusinessRuleException e)
		{
			throw new CenBusinessRuleException(-100,SERVER_ERROR,rqHeader.getErrBundle().getString(SERVER_ERROR),Exception_helper.getStackTrace(e));
		}
		return rsQueryMea;
	} 
	
	/**
	 * Gets readings from CenBdiMeasureReadingsHelper for every request in the list and turns each
	 * into a row holding the value, its enum text if any, and the date as local text in the result
	 * zone and as UTC text. Rows are grouped per measure code in the helper's order.
	 */
	private static HashMap<Long, MedidasConsultadas.Medida.Mediciones> buildMeasureQuery(long loIdTimeZoneResult,List<CenBdiMeasureReadingsRequestData> measureRequestList, CenRqHeaderData rqHeader) throws InvalidResult, BusinessRuleException
	{
		CenBdiMeasureReadingsValuesData measureData = null;
		MedidasConsultadas.Medida.Mediciones.Row rsRow = null;
		HashMap<Long, MedidasConsultadas.Medida.Mediciones> hashMeasurements = new HashMap<Long, MedidasConsultadas.Medida.Mediciones>();
		MedidasConsultadas.Medida.Mediciones resultMediciones = null;
		
		// Read Measurements Readings 
		CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
		measurementReadingsData.setExecutionType(1);
		// The cast holds because prepareCallToBDM builds the list as an ArrayList.
		List<?> listaMedReading = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, (ArrayList<CenBdiMeasureReadingsRequestData>)measureRequestList,measurementReadingsData);
		
		//Cargar los valores en las estructuras building
		for (int i=0; i<listaMedReading.size(); i++)
		{
			rsRow = new MedidasConsultadas.Medida.Mediciones.Row();
			measureData = (CenBdiMeasureReadingsValuesData)listaMedReading.get(i);
						
			// For enumerated readings, the description goes into ValorStr, and the numeric value
			// is still set below.
			if (!measureData.getDescValueEnumIsNull())
			{
				Log.getInstance().trace("Enum Measure [" + measureData.getMeasureCode() + "] with Value = " + measureData.getDescValueEnum() + " in date " + CenBdiTimeZoneInterfaceHelper.getInstance().convertToClientDateStrByIdTimeZone(measureData.getMeasureDate(),loIdTimeZoneResult,STR_DATE_FORMAT_DEFAULT));
				rsRow.setValorStr(measureData.getDescValueEnum());		
			}
			
			rsRow.setValor(measureData.getValue());
			rsRow.setFechaLocal(CenBdiTimeZoneInterfaceHelper.getInstance().convertToClientDateStrByIdTimeZone(measureData.getMeasureDate(),loIdTimeZoneResult,STR_DATE_FORMAT_DEFAULT));
			rsRow.setFechaUTC(CenBdiTimeZoneInterfaceHelper.getInstance().convertToUTCStrByIdTimeZone(measureData.getMeasureDate(),STR_DATE_FORMAT_DEFAULT));
			
			// Get-or-create per measure code. For example, rows for codes 7, 7 and 9 give {7: two
			// rows, 9: one row}.
			resultMediciones = hashMeasurements.get(measureData.getMeasureCode());
		
			if (resultMediciones == null)
			{
				resultMediciones = new MedidasConsultadas.Medida.Mediciones();
			}
			
			Log.getInstance().trace("Adding structure measurements for measure: " + measureData.getMeasureCode());
			
			resultMediciones.addRow(rsRow);
			hashMeasurements.put(measureData.getMeasureCode(), resultMediciones);
		}
		
		return hashMeasurements;
	}
	
	/* Obtiene las últimas medidas modificadas */
	private static HashMap<Long, MedidasModificadas.Medida.Mediciones> buildUpdatedQuery(long loIdTimeZoneResult,List<CenBdiMeasureReadingsRequestData> measureRequestList, CenRqHeaderData rqHeader ) throws InvalidResult, BusinessRuleException
	{
		Iterator<CenBdiMeasureReadingsValuesData> iterator = null;
		CenBdiMeasureReadingsValuesData measureData = null;
		MedidasModificadas.Medida.Mediciones.Row  rsRow = null;
		HashMap<Long, MedidasModificadas.Medida.Mediciones> hashMeasurements = new HashMap<Long, MedidasModificadas.Medida.Mediciones>();
		
		MedidasModificadas.Medida.Mediciones resultMediciones = null;
		List<CenBdiMeasureReadingsValuesData> listaMedReading = null;
		
		Log.getInstance().trace("Call query to get measurments updated");
		//call query for latest updated measurements
		listaMedReading = getReadingsFromDBFecHorAct(measureRequestList, rqHeader);
		
		//Cargar los valores en las estructuras building
		iterator = listaMedReading.iterator();
		while (iterator.hasNext())
		{
			rsRow = new MedidasModificadas.Medida.Mediciones.Row();
			measureData = iterator.next();
			
			if (!measureData.getDescValueEnumIsNull())
			{
				Log.getInstance().trace("Enum Measure [" + measureData.getMeasureCode() + "] with Value = " + measureData.getDescValueEnum() + " in date " + CenBdiTimeZoneInterfaceHelper.getInstance().convertToClientDateStrByIdTimeZone(measureData.getMeasureDate(),loIdTimeZoneResult,STR_DATE_FORMAT_DEFAULT));
				rsRow.setValorStr(measureData.getDescValueEnum());
			}
			
			rsRow.setValor(measureData.getValue());
			rsRow.setFechaLocal(CenBdiTimeZoneInterfaceHelper.getInstance().convertToClientDateStrByIdTimeZone(measureData.getMeasureDate(),loIdTimeZoneResult,STR_DATE_FORMAT_DEFAULT));
			rsRow.setFechaUTC(CenBdiTimeZoneInterfaceHelper.getInstance().convertToUTCStrByIdTimeZone(measureData.getMeasureDate(),STR_DATE_FORMAT_DEFAULT));
			
			resultMediciones = hashMeasurements.get(measureData.getMeasureCode());
			
			if (resultMediciones == null)
			{
				resultMediciones = new MedidasModificadas.Medida.Mediciones();
			}
			
			resultMediciones.addRow(rsRow);
			
			hashMeasurements.put(measureData.getMeasureCode(), resultMediciones);
		}
		
		return hashMeasurements;
	}
	
	/**
	 * Create and return connection. 
	 * Throws CenBusinessRuleException when error ocurred. 
	 * @param assignedTo String with the name of the poolConnection user. 
	 * @return Connectionr Connection in pool associated with the active profile<br> 
	 * which can be used to execute queries in database. 
	 */
	private static Connection getConnection(String assignedTo, ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		Pool refPool = null; 
		Connection refConnection = null; 
		
		Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES); 
		String profileDb = propiedades.getProperty(CTE_DB);
		
		try
		{
			refPool = Pool.getInstance(); 
			refConnection = refPool.getConnection(profileDb, assignedTo); 
			// Autocommit off means nothing is committed here, and the caller is left to roll back
			// or commit.
			refConnection.setAutoCommit(false);
			return refConnection;
		}
		catch (SQLException sqle) 
		{
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new CenBusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(KEY_DATABASE_ERROR),sqle.toString()); 
		}
	}
	
	/**
	 * Returns null so a caller can clear its variable in the same statement that releases the
	 * connection.
	 */
	private static Connection freeConnection(String assignedTo, Connection connection)
	{
	    Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES); 
	    String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null; 
		refPool = Pool.getInstance(); 
		refPool.freeConnection(profileDb, assignedTo, connection); 
		return null;
	}
	
	/* Obtiene el conjunto de medidas que pertenecen al grupo */
	@SuppressWarnings("unchecked")
	private static List<CenBdiMeasureReadingsRequestData> prepareCallToBDM(String strGroupCode, String strDateIni, String strDateEnd, long loIdZonaHorRq,Map<Long, CenbdmMedidas> mapMedidas, CenRqHeaderData rqHeader ) throws SQLException, CenBusinessRuleException
	{
		Timestamp tsDateIni = null;
		Timestamp tsDateEnd = null;
		Date dtDateAux = null;
		
		List<?> lstGroupMeasures = null;

		CenbdmGruposMedidasElem pElem = null;
		List<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		
		CenbdmMedidas pMedida = null;
		String strLog = "Reading measures in Group Measures: " + strGroupCode;
		CenBdiMeasureReadingsRequestData measureRequest = null;
		
		Log.getInstance().trace(strLog);
		bErrorLog.write(strLog.getBytes(),0, strLog.length());
		
		//Conseguir las medidas del grupo (comillas escapadas en el código de grupo)
		lstGroupMeasures = CenbdmGruposMedidasElem.search(rqHeader.getConn(),"ID_GRUPO IN (SELECT ID_GRUPO FROM CENBDM_GRUPOS_MEDIDAS WHERE COD_GRUPO = '" + strGroupCode.replace("'", "''") + "')",null); 
		measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>(lstGroupMeasures.size());
		
		// A null conversion result means the date could not be parsed, and the whole request fails
		// with STR_FORMAT_ERROR, even when the group has no members.
		dtDateAux = CenBdiTimeZoneInterfaceHelper.getInstance().convertToServerDateStrByIdTimeZone(strDateIni,loIdZonaHorRq,STR_DATE_FORMAT_DEFAULT, rqHeader.getErrBundle());
		if (dtDateAux != null)
		{
			tsDateIni = new Timestamp(dtDateAux.getTime());			
		}
		else
		{
			throw new CenBusinessRuleException(-100,STR_FORMAT_ERROR ,rqHeader.getErrBundle().getString(STR_FORMAT_ERROR));	
		}
		
		dtDateAux = CenBdiTimeZoneInterfaceHelper.getInstance().convertToServerDateStrByIdTimeZone(strDateEnd,loIdZonaHorRq,STR_DATE_FORMAT_DEFAULT, rqHeader.getErrBundle());
		if (dtDateAux != null)
		{
			tsDateEnd = new Timestamp(dtDateAux.getTime());			
		}
		else
		{
			throw new CenBusinessRuleException(-100,STR_FORMAT_ERROR ,rqHeader.getErrBundle().getString(STR_FORMAT_ERROR));	
		}
		
		for (int j = 0; j < lstGroupMeasures.size(); j++)
		{
			pElem = (CenbdmGruposMedidasElem) lstGroupMeasures.get(j);
			
			pMedida = CenbdmMedidas.read(rqHeader.getConn(),pElem.getCodMedida());
			
			if (pMedida != null)
			{
				pMedida.setCodImportMedida(pElem.getCodExterno());
				mapMedidas.put(pMedida.getCodMedida(), pMedida);
				measureRequest = new CenBdiMeasureReadingsRequestData();
				
				// All requests built in this loop share these two Timestamp instances. Changing
				// the start or end object of one request would change every request that still
				// holds them.
				tsDateIni.setNanos(0);
				tsDateEnd.setNanos(0);
								
				measureRequest.setIniDate(tsDateIni);
				
				measureRequest.setEndDate(tsDateEnd);
				
				//Comprobar si la periodicidad es diaria y no se debe ajustar la fecha
				if (CenBdiShared.getBdiActivarMtz() == 1L 
				    && CenBdiShared.getBdiNoAjustFecLecMed() && pMedida.getCodPeriodo() >= Long.parseLong(CenBdiShared.getBDIDailyPeriodicity()))
				{					
					//turn milliseconds into timestamp
					measureRequest.setIniDate(new Timestamp(CenBdiTimeZoneInterfaceHelper.parse(strDateIni, null, STR_DATE_FORMAT_DEFAULT).getTime()));
					measureRequest.setEndDate(new Timestamp(CenBdiTimeZoneInterfaceHelper.parse(strDateEnd, null, STR_DATE_FORMAT_DEFAULT).getTime()));
				}
				
				measureRequest.setMeasureCode(pElem.getCodMedida());
				
				measureRequestList.add(measureRequest);
			}
			else
			{
				strLog = "Error in reading measure in CENBDM_MEDIDAS " + pElem.getCodMedida();
				Log.getInstance().trace(strLog);
				
				bErrorLog.write(strLog.getBytes(),0, strLog.length());
			}
		}

		return measureRequestList;	
	}
	
	/**
	 * Inicializa los datos que obtenemos del fichero de propiedades. 
	 */
	private static CenBdiResourceBundle initializeBundle()
	{
		Country country = null;
		Language language = null;

		String strCountry = null;
		String strLanguage = null;
				
		strCountry = Properties_helper.getPropertyFromNode(FILE_PROPERTIES,COUNTRY_CODE);			
		country = new Country();			
		country.setCountryCode(strCountry);
		
		strLanguage = Properties_helper.getPropertyFromNode(FILE_PROPERTIES,LANGUAGE_CODE);
		language = new Language();
		language.setLanguageCode(strLanguage);
		

		return (CenBdiResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",  
				new Locale(language.getLanguageCode(),  
						country.getCountryCode())); 
	}
		
	//Obtiene la zona horaria de la request
	//És posible que en la petición no defina la zona horaria pero si que defina las fechas
	//En ese caso la zona horaria será UTC si las fechas son UTC, o la de referencia si son locales
	private static long getTimeZoneRequest(CenBdiMedidasGrupoMTZQueryRequestDOMImpl rq, ResourceBundle errorBundle) throws CenBusinessRuleException,InvalidRequest
	{
		long loIdTimeZone = -1;
		
		if (rq.getIdZonaHoraria() == null)
		{
			if (rq.getFechaInicioUTC() != null && rq.getFechaFinUTC() != null)
			{
				loIdTimeZone = TIME_ZONE_UTC;
			}
			else if (rq.getFechaInicio() != null && rq.getFechaFin() != null)
			{
				loIdTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
			}	
		}
		else
		{
			 if (rq.getIdZonaHoraria() <= 0)
			 {
				 throw new CenBusinessRuleException(-100,"ErrorTZNotFound",errorBundle.getString("ErrorTZNotFound"));	
			 }
			 else
			 {		
				  if (rq.getFechaInicio() != null && rq.getFechaFin() != null)
				  {
					  loIdTimeZone = rq.getIdZonaHoraria();				 
				  }
				  else if (rq.getFechaInicioUTC() != null && rq.getFechaFinUTC() != null)
				  {
					  loIdTimeZone = TIME_ZONE_UTC;
				  }
				  else
				  {
					  throw new CenBusinessRuleException(-100,"ErrorWebserviceGReportNullDates",errorBundle.getString("ErrorWebserviceGReportNullDates"));
				  }
			 }
		}

		return loIdTimeZone;
	}
	
	
	/**
	 * For each request, decides the source table and collects rows whose FEC_HOR_ACT falls within
	 * the request's start and end dates, inclusive. String-typed measures go to the string table;
	 * the others go to the table chosen by the calendar flag, N or S. A measure with any other
	 * flag adds no rows.
	 */
	static protected List<CenBdiMeasureReadingsValuesData> getReadingsFromDBFecHorAct(List<CenBdiMeasureReadingsRequestData> measureRequestList, CenRqHeaderData stHeader) throws CenBusinessRuleException 
	{
		CenbdmMedidas pMedida = null;
		boolean bStringMeasure = false;
		String calendarFlag =null;
		String sWhere = null;
		Iterator<CenBdiMeasureReadingsRequestData> itData = null;
		CenBdiMeasureReadingsRequestData dato = null;
		List<CenBdiMeasureReadingsValuesData> listaDataResult = new ArrayList<CenBdiMeasureReadingsValuesData>();
	    
		try {
			Log.getInstance().detail("Peticiones OK, antes de llamada a BBDD : " + measureRequestList.toString()); 	
			
			itData = measureRequestList.iterator();
			
			//Procesar cada una de las peticiones en busca de las mediciones
			while (itData.hasNext())
			{				
				dato = (CenBdiMeasureReadingsRequestData)itData.next();
				
				pMedida = CenbdmMedidas.read(stHeader.getConn(), dato.getMeasureCode());
				
				// The configured string-type code is read again for every request and compared
				// with this measure's value type.
				bStringMeasure = pMedida.getCodTipoValor()== Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(stHeader, REF_COD_PARAM_STRINGS));
				
				// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, and substring(0,19)
				// keeps it up to the seconds to match the TO_DATE mask.
				sWhere = " COD_MEDIDA = '"+ dato.getMeasureCode() + "'"
							+ " AND FEC_HOR_ACT >= TO_DATE('" + dato.getIniDate().toString().substring(0,19) + "','yyyy-mm-dd HH24:MI:SS')"
							+ " AND FEC_HOR_ACT <= TO_DATE('" + dato.getEndDate().toString().substring(0,19)	+ "','yyyy-mm-dd HH24:MI:SS') "; 	
				
				calendarFlag = pMedida.getGestionCalendario();	
					
				// String-typed measures are checked first, so their calendar flag is never
				// consulted.
				if (bStringMeasure)
				{
					addStringMeasurement(pMedida, sWhere, listaDataResult, stHeader);
				}
				else if (calendarFlag.equals("N"))
				{
					addMeasurementS(pMedida, sWhere, listaDataResult, stHeader);
				}
				else if (calendarFlag.equals("S"))
				{
					addMeasurementC(pMedida, sWhere, listaDataResult, stHeader);
				}		
			}
		}
		catch (SQLException sqle)
		{
			// SQLException and BusinessRuleException are both rethrown as CenBusinessRuleException
			// with code -100 and a localized message.
			throw Exception_helper.convertToCenBusinessRuleException(sqle,-100,KEY_DATABASE_ERROR, stHeader.getErrBundle().getString(KEY_DATABASE_ERROR));
		} 
		catch (BusinessRuleException e)
		{
			throw new CenBusinessRuleException(-100,SERVER_ERROR, stHeader.getErrBundle().getString(SERVER_ERROR),Exception_helper.getStackTrace(e));
		}
		
		return listaDataResult;
	}
	
	/**
	 * Copies each string-table row into a values object. The text value goes into DescValueEnum
	 * and no numeric value is set, so buildUpdatedQuery shows it as ValorStr. The modifiable and
	 * protected flags fall back to their init defaults when the measure leaves them null.
	 */
	private static void addStringMeasurement(CenbdmMedidas pMedida, String sWhere, List<CenBdiMeasureReadingsValuesData> listaDataResult, CenRqHeaderData stHeader) throws SQLException
	{
		CenbdmMedicionCadena pMedidaCad = null;
		CenBdiMeasureReadingsValuesData dataResult = null;
		
		List<?> vMedidasCad = CenbdmMedicionCadena.search(stHeader.getConn(),sWhere,"");
		
		//Materializar los resultados obtenidos sobre estructura de salida
		for (int j = 0; j < vMedidasCad.size(); j++)
		{
			pMedidaCad = (CenbdmMedicionCadena) vMedidasCad.get(j);

			dataResult = new CenBdiMeasureReadingsValuesData();
			dataResult.setMeasureCode(pMedidaCad.getCodMedida());
			dataResult.setDescMeasure(pMedida.getDesMedida()); 
			dataResult.setPartitionCode(pMedidaCad.getCodPartMesAgr());	
			dataResult.setMeasureDate(pMedidaCad.getFechaTs());
			dataResult.setCalendarDespl(pMedidaCad.getCalenDesp());								
			dataResult.setFlagPi(Long.toString(pMedidaCad.getFlag()));								
			dataResult.setDescValueEnum(pMedidaCad.getValor());
			dataResult.setFecHorAct(new Timestamp(pMedidaCad.getFecHorAct().getTime()));
			dataResult.setCodUserAct(pMedidaCad.getCodUsuarioAct());
			dataResult.setOptimistLock(pMedidaCad.getOptimistLock());
			if (pMedida.isNullFModificable())
			{
				dataResult.initModifiable();
			}
			else
			{
				dataResult.setModifiable(pMedida.getFModificable());
			}
			
			if (pMedida.isNullFProtegida())
			{
				dataResult.initProtected();
			}
			else
			{
				dataResult.setProtected(pMedida.getFProtegida());
			}
			dataResult.setCodUnidad(pMedida.getCodUnidad());
			dataResult.setPeriod(pMedida.getCodPeriodo());
			
			listaDataResult.add(dataResult);
		}
	}
	
	/**
	 * Copies each row of the non-calendar table into a values object, along with description,
	 * unit, period and flags from the measure. The enum code and description are filled only when
	 * the measure's value type equals lMedTipoValorEnum; otherwise the code stays -1 and the
	 * description null.
	 */
	private static void addMeasurementS(CenbdmMedidas pMedida, String sWhere, List<CenBdiMeasureReadingsValuesData> listaDataResult, CenRqHeaderData stHeader) throws SQLException
	{
		CenbdmMedicionS pMedidaS = null;
		CenBdiMeasureReadingsValuesData dataResult = null;
		
		long lMedTipoValorEnum = 2;
		long lValorEnum = -1;
		String strDescEnum = null;
		
		List<?> vMedidas = CenbdmMedicionS.search(stHeader.getConn(),sWhere,"");
		
		//Materializar los resultados obtenidos sobre estructura de salida
		for (int j = 0; j < vMedidas.size(); j++)
		{
			pMedidaS = (CenbdmMedicionS) vMedidas.get(j);
			
			dataResult = new CenBdiMeasureReadingsValuesData();
			
			if (pMedida.getCodTipoValor() == lMedTipoValorEnum)
			{
				Log.getInstance().trace("Measure type Enum");
				// The cast keeps only the whole part of the value, so 3.7 looks up enum 3.
				lValorEnum =	(long)pMedidaS.getValor();
				
				CenbdmMedEnum medEnum = CenbdmMedEnum.read(stHeader.getConn(), lValorEnum);
				
				if (medEnum != null)
				{
					strDescEnum = medEnum.getDesEnum();
				}	
			}
			
			dataResult.setMeasureCode(pMedidaS.getCodMedida());
			dataResult.setDescMeasure(pMedida.getDesMedida()); 
			dataResult.setPartitionCode(pMedidaS.getCodPartMesAgr());	
			dataResult.setMeasureDate(new Timestamp(pMedidaS.getFecha().getTime()));
			dataResult.setFlagPi(Long.toString(pMedidaS.getFlag()));								
			dataResult.setCodValueEnum(Long.toString(lValorEnum));
			dataResult.setDescValueEnum(strDescEnum);
			dataResult.setFecHorAct(new Timestamp(pMedidaS.getFecHorAct().getTime()));
			dataResult.setCodUserAct(pMedidaS.getCodUsuarioAct());
			dataResult.setOptimistLock(pMedidaS.getOptimistLock());
			
			// A null reading value leaves the numeric value unset rather than zero.
			if (!pMedidaS.isNullValor())
			{
				dataResult.setValue(pMedidaS.getValor());													
			}
			if (pMedida.isNullFModificable())
			{
				dataResult.initModifiable();	
			}
			else
			{
				dataResult.setModifiable(pMedida.getFModificable());													
			}
			
			if (pMedida.isNullFProtegida())
			{
				dataResult.initProtected();	
			}
			else
			{
				dataResult.setProtected(pMedida.getFProtegida());													
			}
			
			dataResult.setCodUnidad(pMedida.getCodUnidad());
			dataResult.setPeriod(pMedida.getCodPeriodo());
			
			listaDataResult.add(dataResult);
		}
	}
	
	/**
	 * Same copying as addMeasurementS, but reads the calendar table and also carries each row's
	 * calendar displacement.
	 */
	private static void addMeasurementC(CenbdmMedidas pMedida, String sWhere, List<CenBdiMeasureReadingsValuesData> listaDataResult, CenRqHeaderData stHeader) throws SQLException
	{
		CenbdmMedicionC pMedidaC = null;
		CenBdiMeasureReadingsValuesData dataResult = null;
		
		long lMedTipoValorEnum = 2;
		long lValorEnum = -1;
		String strDescEnum = null;
		 
		List<?> vMedidas = CenbdmMedicionC.search(stHeader.getConn(),sWhere,"");
		
		//Materializar los resultados obtenidos sobre estructura de salida
		for (int j = 0; j < vMedidas.size(); j++)
		{
			pMedidaC = (CenbdmMedicionC) vMedidas.get(j);
			
			dataResult = new CenBdiMeasureReadingsValuesData();
			
			if (pMedida.getCodTipoValor()== lMedTipoValorEnum)
			{
				Log.getInstance().trace("Measure type Enum");
				lValorEnum = (long)pMedidaC.getValor();
				
				CenbdmMedEnum medEnum = CenbdmMedEnum.read(stHeader.getConn(), lValorEnum);
				
				if (medEnum != null)
				{
					strDescEnum = medEnum.getDesEnum();
				}
			}
			
			dataResult.setMeasureCode(pMedidaC.getCodMedida());
			dataResult.setDescMeasure(pMedida.getDesMedida()); 
			dataResult.setPartitionCode(pMedidaC.getCodPartMesAgr());	
			dataResult.setCalendarDespl(pMedidaC.getCalenDesp());								
			dataResult.setMeasureDate(new Timestamp(pMedidaC.getFecha().getTime()));
			dataResult.setFlagPi(Long.toString(pMedidaC.getFlag()));								
			dataResult.setCodValueEnum(Long.toString(lValorEnum));
			dataResult.setDescValueEnum(strDescEnum);
			dataResult.setFecHorAct(new Timestamp(pMedidaC.getFecHorAct().getTime()));
			dataResult.setCodUserAct(pMedidaC.getCodUsuarioAct());
			dataResult.setOptimistLock(pMedidaC.getOptimistLock());
			if (!pMedidaC.isNullValor())
			{
				dataResult.setValue(pMedidaC.getValor());													
			}
			
			if (pMedida.isNullFModificable())
			{
				dataResult.initModifiable();	
			}
			else
			{
				dataResult.setModifiable(pMedida.getFModificable());													
			}
			
			if (pMedida.isNullFProtegida())
			{
				dataResult.initProtected();	
			}
			else
			{
				dataResult.setProtected(pMedida.getFProtegida());													
			}
			
			dataResult.setCodUnidad(pMedida.getCodUnidad());
			dataResult.setPeriod(pMedida.getCodPeriodo());
			
			listaDataResult.add(dataResult);
		}
	}

	/**
	 * Runs filterMeasurements with a sample request for one group that has a time zone id and
	 * local dates, and logs the extended description on failure.
	 */
	public static void main(String[] args)
	{
		String strXml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><CenBdiMedidasGrupoQuery><CodGrupo>GRCOL</CodGrupo><IdZonaHoraria>4</IdZonaHoraria><FechaInicio>2016-01-01 00:00:00</FechaInicio><FechaFin>2016-01-02 01:00:00</FechaFin></CenBdiMedidasGrupoQuery>";
		
		try {
			filterMeasurements(strXml);
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(e.getExtendedErrorDescription());
		}
	}
	
	
	/**
	 * Static buffer shared by every call. filterMeasurements and prepareCallToBDM append trace
	 * text to it, and filterMeasurements resets it only after a successful run.
	 */
	private static ByteArrayOutputStream bErrorLog = new ByteArrayOutputStream();

}
