/*
 * Fetches measure readings from the Greporting web service for a list of measure requests and
 * turns the XML reply into result objects. callLecturas and callLecturasNoFilter differ only in
 * the filter flag they pass to the four-argument callLecturasInternal. That method loads the
 * server and function for the interface of the first request and hands them to the six-argument
 * overload. The overload groups the requests by tag, sends one call spanning the earliest start
 * and the latest end, and passes the reply to extractReadResults, where a CenBdiBdmWsGrepReadSax
 * handler fills the returned list. Failures are logged rather than thrown, so callers get an empty
 * or partial list.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdmef.servlets.GreportingStub;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comunef.domain.CenBdiTimeZoneInterfaceHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/** 
* CenBdiBdmWsGrep.java
* Implements receiver Web Service Grep data
*/
public final class CenBdiBdmWsGrep  {
	
	private static final String GrepErrMessageStandard = "Interfase Ocen-WsGrep Remote error: ";
	private static final String GrepErrMessageReadParamIn = "Error creating WsGrep readings params: ";
	/**
	 * Name of the configuration constant read by isActiveWsGrepIntTraze; the value "1" enables the
	 * interface trace.
	 */
	private static final String BdmActivateTrazeWsGrep    = "BDM_GREP_activate_traze";
	/**
	 * Used both as the exception key and as the bundle key whose text is prefixed to the remote
	 * error description.
	 */
	private static final String ERROR_REMOTE_METHOD = "ErrorRemoteMethod";	
	
	/**
	 * Call the Remote Web Service Method with the measure data requested
	 * 
	 * @param lRequest
	 * @param rqHeader
	 * @return
	 */
	public  static List callLecturas(List lRequest,  CenRqHeaderData  rqHeader) {
		
		// Filtered mode: the parser drops readings outside each request's own date range and
		// removes duplicates.
		return callLecturasInternal (lRequest,  rqHeader, true);
	}
	
	/**
	 * Call the Remote Web Service Method without filter just as was informed by Greporting 
	 * 
	 * @param lRequest
	 * @param rqHeader
	 * @return
	 */
	public  static List callLecturasNoFilter(List lRequest,  CenRqHeaderData  rqHeader) {
		
		// Unfiltered mode: every row for a requested tag is returned for each request with that
		// tag, whatever its date, and duplicates are kept.
		return callLecturasInternal (lRequest,  rqHeader, false);
	}
	
	/**
	 * Internal call Web service Grep Method with the measure data requested
	 * 
	 * @param lRequest
	 * @param rqHeader
	 * @param filter
	 * @return
	 */
	public  static List callLecturasInternal(List lRequest,  CenRqHeaderData  rqHeader, boolean filter) {
		Log logInstance = Log.getInstance();
		List arrReturn;
		CenbdtInterfase bdtInterfase = null;
		CenbdtInterfaseServlet bdtInterfaseServlet = null;	
		boolean parametersOK = true;
		String period = "";
		long lInterfaseID = 0;
		CenBdiMeasureInfoInterChangeData objMeasureData = null;
		
		arrReturn    = new ArrayList();
		
		// An empty request list returns an empty list without touching the database.
		if (!lRequest.isEmpty()) {
			objMeasureData  = (CenBdiMeasureInfoInterChangeData) lRequest.get(0);			
			// The interface code of the first request alone selects the server and function for
			// the whole call; the interface codes of the other requests are not read.
			lInterfaseID    = Long.parseLong (objMeasureData.getInterfaceCode());
			
			if (CenBdiBdmWsGrep.isActiveWsGrepIntTraze()) {
				logInstance.trace("Calling CenBdiBdmWsGrep lecturas, interfase ID: " + lInterfaseID);
			}
			
			try{
				bdtInterfase = CenbdtInterfase.read (rqHeader.getConn(), lInterfaseID);
				bdtInterfaseServlet = CenbdtInterfaseServlet.read (rqHeader.getConn(), lInterfaseID);
				
				// A missing interface row, a missing servlet row, or an empty server or function
				// name leaves parametersOK false, so the error is logged and an empty list is
				// returned.
				if (bdtInterfase == null || bdtInterfaseServlet == null) {
					parametersOK = false;
				}
  
				if (bdtInterfaseServlet != null
						&& (bdtInterfaseServlet.getServidor().equals("") || bdtInterfaseServlet.getFuncion().equals(""))){
					parametersOK = false;
				}
				
				if (parametersOK) {
					// period is filled only when the recovery period column is not null; otherwise
					// it stays an empty string.
					if (!bdtInterfase.isNullPeriodRecup()) {
						period = String.valueOf (bdtInterfase.getPeriodRecup());
					}				
					
					arrReturn = callLecturasInternal (lRequest,  rqHeader,  bdtInterfaseServlet.getServidor(), bdtInterfaseServlet.getFuncion(), period, filter);
				} else {
					logInstance.error(CenBdiBdmWsGrep.GrepErrMessageReadParamIn + " Reading Interfase Parameters Error");
				}				
								
			} catch (InvalidResult       e){
				// Read failures are logged as critical errors and an empty list is returned
				// instead of an exception.
				CenBdiLogMonitor.criticalError(CenBdiBdmWsGrep.GrepErrMessageReadParamIn + Exception_helper.getStackTrace(e), false);
			} catch (SQLException e){
				CenBdiLogMonitor.criticalError(CenBdiBdmWsGrep.GrepErrMessageReadParamIn + Exception_helper.getStackTrace(e), false);
			}
		}
		
		return arrReturn;
	}
	
	
	/**
	 * Call Web service Grep Method with the measure data requested
	 * 
	 * @param lRequest
	 * @param rqHeader
	 * @param servidor
	 * @param funcion
	 * @param periodo
	 * @param filter
	 * @return
	 * @throws InvalidResult
	 */
	public  static List callLecturasInternal(List lRequest,  CenRqHeaderData  rqHeader,
											 String servidor,  String funcion, String periodo, boolean filter) throws InvalidResult {
		
		List  arrReturn;
		Log logInstance = Log.getInstance();
		CenBdiMeasureInfoInterChangeData objMeasureData = null;
		GreportingStub.GetData getData;
		SimpleDateFormat            formatDate;	
		CenBdiTimeZoneInterfaceHelper convDates;
		HashMap  measuresData;
		String xmlOut   = "";
		long   measureCode = 0;
		String measureTag = null;
		CenBdiBdmGrepData interData = null;
		Date dateIniRequest = null;
		Date dateEndRequest = null;
		String dateIniStr = null;
		String dateEndStr = null;
		String dateIniUtcStr = null;
		String dateEndUtcStr = null;

		arrReturn   = new ArrayList();

		getData     = new GreportingStub.GetData();
		formatDate  = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		
		convDates = CenBdiTimeZoneInterfaceHelper.getInstance();
		measuresData = new HashMap(100);

		// One pass builds the tag map and widens the requested window; for example, requests
		// covering 00:00–11:00 and 06:00–23:00 produce a single call for 00:00–23:00.
		for(int indice=0; indice < lRequest.size(); indice++) {
            objMeasureData  = (CenBdiMeasureInfoInterChangeData) lRequest.get(indice);
            measureCode = objMeasureData.getMeasureCode();
            measureTag = objMeasureData.getTagCode();
            
            // A null tag becomes "" for the data object and for addMeasures.
            if (measureTag == null) {
                measureTag = "";
            }
            
            // Each request keeps its own date range, value type and calendar flag so the parser
            // can filter and convert rows per request.
            interData = new CenBdiBdmGrepData (objMeasureData.getIniDate(), objMeasureData.getEndDate(), measureCode, measureTag);
            interData.setInterChangeData (objMeasureData);
            interData.setMeasureValueType (objMeasureData.getCodTipoValor());
            interData.setCalendarFlag(objMeasureData.getCalendarFlag());
            // Requests with an empty tag are not mapped, so they never receive readings, but their
            // dates still widen the window.
            addMeasures (measuresData, interData, measureTag);
            
            if (dateIniRequest == null || 
            		dateIniRequest.getTime() > objMeasureData.getIniDate().getTime()) {
            	dateIniRequest = objMeasureData.getIniDate();
            }
            
            if (dateEndRequest == null || 
            		dateEndRequest.getTime() < objMeasureData.getEndDate().getTime()) {
            	dateEndRequest = objMeasureData.getEndDate();
            }
        }
            
		// Both bounds stay null only when lRequest is empty, and then no remote call is made.
		if (dateIniRequest != null && dateEndRequest != null) {
			// setFechaInicio, setFechaFin: local dates
			dateIniStr = formatDate.format (dateIniRequest);
			getData.setFechaInicio ( dateIniStr );
			
		    // setFechaInicioUtc: UTC date
			dateIniUtcStr = convDates.convertToUTCStrByIdTimeZone (dateIniRequest, "yyyy-MM-dd HH:mm:ss");
			getData.setFechaInicioUtc ( dateIniUtcStr );
			
			dateEndStr = formatDate.format (dateEndRequest);
			getData.setFechaFin ( dateEndStr );
			
			// setFechaFinUtc: UTC date
			dateEndUtcStr = convDates.convertToUTCStrByIdTimeZone (dateEndRequest, "yyyy-MM-dd HH:mm:ss");
			getData.setFechaFinUtc ( dateEndUtcStr );
			// The function name from the interface configuration is sent as the measure group
			// identifier.
			getData.setIdAgrupadorMedidas ( funcion );

			try {
				xmlOut       = CenBdiWsAccesoGrep.getDataCall(rqHeader, getData, servidor, false);
				
				if (CenBdiBdmWsGrepReadSax.isActiveWsGrepParserTraze()) {
                    logInstance.trace ('\n' + xmlOut);
				}
					
				// arrReturn is filled in place by the parser, so if the reply carries a remote
				// error code, the readings already added stay in the list and the business
				// exception is only logged.
				CenBdiBdmWsGrep.extractReadResults(arrReturn, rqHeader, measuresData, xmlOut, filter);
			} catch (CenBusinessRuleException e) {
				CenBdiLogMonitor.businessError (e.getMessage(), true);
			}
		}
		   
		// Both trace switches are read again from configuration on every call.
		if (isActiveWsGrepIntTraze ()) {
			logInstance.trace("Reading Measurements: " + arrReturn.size());
		}
		
		if (CenBdiBdmWsGrepReadSax.isActiveWsGrepParserTraze()) {
			logInstance.trace("Measurements Detail: " + arrReturn.toString());
		}

		return arrReturn;
	}
	
	/**
	 * 
	 * Add measures to measure tag map
	 * 
	 * @param measuresData
	 * @param interData
	 * @param measureTag
	 */
	public static void addMeasures (HashMap measuresData, CenBdiBdmGrepData interData, String measureTag) {
		ArrayList listMea = null;
		
		// Requests sharing a tag are appended to the same list, so one reply row can produce
		// readings for several measure codes; an empty tag is ignored.
		if (measureTag.length() > 0) {
			listMea = (ArrayList)measuresData.get(measureTag);
			if (listMea == null) {
				listMea = new ArrayList ();
			}	
			listMea.add(interData);
			// put stores a newly created list; for an existing list it writes back the same
			// reference.
			measuresData.put(measureTag, listMea);
		}
	}
	
	
	/**
	 * 
	 * Extract Measure data from Web Service XML
	 * 
	 * @param lResults
	 * @param rqHeader
	 * @param meaData
	 * @param xmlOutParam
	 * @param filter
	 * @throws CenBusinessRuleException
	 */
	public static void extractReadResults(List lResults, CenRqHeaderData rqHeader, 
								   Map meaData, String xmlOutParam, boolean filter) throws CenBusinessRuleException {
		
		try { 
			XMLReader xr = XMLReaderFactory.createXMLReader();
			// No external entities from the remote response
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The handler appends readings directly into lResults while parsing and keeps any
			// remote error text for the check below.
			CenBdiBdmWsGrepReadSax parserSaxHandler = new CenBdiBdmWsGrepReadSax(lResults, rqHeader, meaData, filter);
			xr.setContentHandler(parserSaxHandler);
			xr.parse(new InputSource(new StringReader(xmlOutParam)));
			
			// A reply whose error code is not "200" becomes a CenBusinessRuleException whose
			// message is the bundle text for ERROR_REMOTE_METHOD followed by the code and
			// description.
			if (parserSaxHandler.getRetErr() != null) {
				throw new CenBusinessRuleException(-100, 
						CenBdiBdmWsGrep.ERROR_REMOTE_METHOD, 
						rqHeader.getErrBundle().getString (CenBdiBdmWsGrep.ERROR_REMOTE_METHOD) + parserSaxHandler.getRetErr());
			}
			
		} catch (SAXException  e) {
			// Malformed XML and read failures are logged as critical and not rethrown, so the
			// caller keeps whatever readings were parsed before the failure.
			CenBdiLogMonitor.criticalError(CenBdiBdmWsGrep.GrepErrMessageStandard + Exception_helper.getStackTrace(e), false);
		} catch (IOException e) {
			CenBdiLogMonitor.criticalError(CenBdiBdmWsGrep.GrepErrMessageStandard + Exception_helper.getStackTrace(e), false);
		}   

	}
	
	/**
	 * 
	 * Activate traze Web Service Grep
	 * 
	 * @return
	 */
	public static boolean isActiveWsGrepIntTraze() {
		String strValue;		
		boolean booReturn;
		
		booReturn = false;
		// The constant is read on every call: only "1" enables tracing, and null or any other
		// value disables it.
		strValue = CenBdiShared.getCteValueWithOutException ( BdmActivateTrazeWsGrep );
		if (strValue == null) {
			strValue = "0";
		}
		
		if (strValue.equals("1")) {
			booReturn = true;
		}
		
		return booReturn;
	}                         
				
	
} //end of class
