/*
 * Builds the data behind a monthly PAI emissions report for one element. readPaiCFG turns
 * query-system rows and the configured RD815 dates into a map from parameter id to visibility
 * flag. obtainDataFromMeasures fills a Hashtable, keyed by "parameterId date-string", with hourly
 * values taken from BDM, constant or formula measurement tables. buildXmlPai assembles a DOM
 * document whose CONTENT root holds report details, PAI_HEADER, PAI_DETAIL rows and an OPTIONS
 * block of "true"/"false" flags. Those flags are read from the same map that readPaiCFG returns.
 * readPaiCFG and buildXmlPai share a positional arrData list: index 0 is the header id, 1 the
 * installation, 2 the focus, 3 the month as MM/yyyy, 4 the element id, 5 the logo path and 6 the
 * report type.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepParameter;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeaderGas;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeaderLiq;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHistory;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*********************************/
/* PAI GENERATION HELPER PROGRAM */
/*********************************/

public class CenMamGenerateReportPAIHelper {    

	/**
	 * Initial capacity for the value Hashtable in obtainDataFromMeasures and for the Vector
	 * placeholder in buildDocumentReportDetailPAI.
	 */
	private final static int _INITIAL_SIZE = 100;
	
	/**
	 * DecimalFormat patterns, named by the number of fraction digits they keep. In a pattern ','
	 * and '.' are only placeholders; formatDecimals swaps in the real separators, so with
	 * _MASK_TWO_DECIMALS the value 1234.5 prints as "1.234,50".
	 */
	private final static String _MASK_WITHOUT_DECIMALS = "#,##0";
	private final static String _MASK_ONE_DECIMALS = "#,##0.0";	
	private final static String _MASK_TWO_DECIMALS = "#,##0.00";
	private final static String _MASK_FOUR_DECIMALS = "#,##0.0000";
	private final static String _MASK_FIVE_DECIMALS = "#,##0.00000";
	private final static String _MASK_THREE_DECIMALS = "#,##0.000";
	
	/**
	 * Day number that marks the month's total row in the history table. It lies beyond any
	 * calendar day, so it cannot clash with a real day row.
	 */
	private final static int _DAY_TOTAL = 32;
	
	/**
	 * Comma for decimals and dot for thousands; every formatter in this class is built with this
	 * pair.
	 */
	private final static char _C_DECIMAL_SEPARATOR = ',';
    private final static char _C_GROUP_SEPARATOR = '.';	
	
	/**
	 * Report type that switches the detail rows to the more precise masks.
	 */
	private final static String STRING_CCC			= "CCC";
	
	/**
	 * Digits per thousands group, passed to every formatter.
	 */
	private final static int _GROUP_SIZE 		= 3;
		
	/**
	 * Delegates to ObjectAnalyzer. Every other member is static, so an instance carries no report
	 * state.
	 */
	@Override
	public String toString(){
		return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * To obtain the configuration loaded in cenmam_report_cfgd titles by the element
	 * in the month selected.
	 * @param req HttpSevRequest, parameter used: id_rep_element
	 * @param arrData ArrayList
	 * @param conn java.sql.Connection
	 * @return HashMap with the info found in CENMAM_REPORT_CFG_PARAMETER records
	 * @throws SQLException
	 */
	public static HashMap readPaiCFG(HttpServletRequest req, ArrayList<Object> arrData, Connection conn)
	                throws SQLException, InvalidRequest, GcqsQuerySystemException {
		// Maps each parameter id to its visibility value. The two negative sentinel keys _RD815
		// and _CHANGE_RD815 are added to the same map below.
		HashMap<Long, Long> hashParameters = null;
		List    vecQS          = null;
		Long    idParameter    = null;
		Long    visible        = null;
		Long    idRepElement   = null;
		java.sql.Date dtMonth = null;
		hashParameters = new HashMap<>();
		Object[][] obQueryValue = null;
		// A two-row, one-column value matrix for the query system. Both rows are filled with the
		// element id from arrData index 4.
		obQueryValue = new Object[2][1];
		String strMethodName = "CENMAM_REPORT_CFG_PARAMETERS_PAI_METHOD";
		String strServletName = "com.cydenex.ocen.mam.reports.servlets.CenMamReportGeneratePaiPDF";
		// Month from arrData index 3, read as MM/yyyy. It is used only for the RD815 date
		// comparisons further down.
		dtMonth = CenMamDateHelper.convertStringToDate((String) arrData.get(3), "MM/yyyy");
		obQueryValue[0][0] = (Long) arrData.get( 4 );
		obQueryValue[1][0] = (Long) arrData.get( 4 );
		// The result is expected to hold two row lists, which the two loops below read in turn.
		vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, strServletName, conn);
		
		// Both lists are read the same way: column 4 holds the parameter id and column 8 the
		// visible flag, each parsed from its toString. When an id appears in both lists, the
		// second list's value wins because put overwrites.
		if (vecQS != null) {
			List rows = (List) vecQS.get(0);
			Iterator it = rows.iterator();
			Object[] record = null;
			while (it.hasNext()) {
				record = (Object[]) it.next();
				idParameter = new Long( record[4].toString() );			
				visible     = new Long( record[8].toString() );				
				hashParameters.put( idParameter, visible );
			}
			rows = (List) vecQS.get(1);
			it = rows.iterator();
			record = null;
			while (it.hasNext()) {
				record = (Object[]) it.next();				
				idParameter = new Long( record[4].toString() );			
				visible     = new Long( record[8].toString() );				
				hashParameters.put( idParameter, visible );				
			}						
		}
		
		//Cambios RD815		
		idRepElement = Long.parseLong( req.getParameter( "id_rep_element" ) );
		List vCenmamRepConfElementPai = CenmamRepConfElementPai.search( conn,
				"ID_REP_ELEMENT = "+idRepElement+" AND RD815 = 1",
		        null );		
		// RD815 is set to 1 only when three things hold: the element has a config row with RD815 =
		// 1, an activation date is configured, and the report month is on or after that date.
		// Example: activation 01/2016 and month 03/2016 give 1; month 12/2015 gives 0.
		if ( vCenmamRepConfElementPai != null && !vCenmamRepConfElementPai.isEmpty() &&
				CenMamShared.getActiveRd815Date() != null &&
				(dtMonth.after( CenMamShared.getActiveRd815Date() ) || dtMonth.equals( CenMamShared.getActiveRd815Date() ))) {			
			hashParameters.put( _RD815, new Long( 1 ) );
		} else {
			hashParameters.put( _RD815, new Long( 0 ) );
		}
		// Depends on the step above having always put _RD815, so get never returns null here. The
		// alarm change also needs RD815 on and the month on or after the separate alarms date.
		if (hashParameters.get( _RD815 ).longValue() == 1 &&
				CenMamShared.getActiveRd815AlarmsDate() != null && 
				(dtMonth.after( CenMamShared.getActiveRd815AlarmsDate() ) || dtMonth.equals( CenMamShared.getActiveRd815AlarmsDate() ))){
			hashParameters.put( _CHANGE_RD815, new Long( 1 ) );
		} else {
			hashParameters.put( _CHANGE_RD815, new Long( 0 ) );
		}
		return hashParameters;
	}
	
	/**
	 * Obtains the hourly values of the measures configured for the element in the month
	 * 
	 * @param loIdRepElement  element to report
	 * @param ldtDate         date
   	 * @param options         bean of report's adjustments
	 * @param ebExecute       ExecuteObject with the session data
	 * @return                Hashtable with the data read
	 * @throws CenBusinessRuleException
	 */
	public static Hashtable obtainDataFromMeasures( long loIdRepElement, java.util.Date ldtDate, 
			CenMamGenerateReportPAIBeanOptions options, ExecuteObject ebExecute ) 
	throws CenBusinessRuleException, SQLException {
		// Filled by obtainValueFromParam under keys of the form "parameterId date-string". One
		// table collects every measure of the element.
		Hashtable hashData = null;
		CenmamReportConfMeasures  pCenmamMeasures  = null;
		CenmamRepParameter        pCenmamParam     = null;
		CenmamReportConfElements  pCenmamElemnt    = null;
		List                      vecMeasures      = null;
	    List                      vecParams        = null;
	    long                      loSize           = 0; 
	    Calendar                  cal              = Calendar.getInstance();
	    Calendar                  cal2             = Calendar.getInstance();
	    String                    stCondition      = "";
		hashData = new Hashtable(_INITIAL_SIZE);
		//To get the first and the last hour of the month requested.
		cal.setTime( ldtDate );
		cal.set( Calendar.DATE, 1 );
		cal2.setTime( cal.getTime() );
	    cal2.add( Calendar.MONTH, 1);
	    cal2.add( Calendar.HOUR, 1 );
	    //If RD815, only the visible parameters of cenmam_rep_conf_mea_pai
	    if (options.isRd815()) {
	    	stCondition = " AND VISIBLE = 1";
	    }
	    vecMeasures = CenmamReportConfMeasures.search( ebExecute.getConnection(), 
	    		"id_rep_element = "+loIdRepElement, "" );	 
	    // If this element row is missing, the guard below skips every measure and the table comes
	    // back empty.
	    pCenmamElemnt = CenmamReportConfElements.read( ebExecute.getConnection(), loIdRepElement );
	    loSize= vecMeasures.size();
	    for( int i=0; i<loSize; i++ ){
	    	pCenmamMeasures = (CenmamReportConfMeasures) vecMeasures.get(i);
	    	vecParams = CenmamRepParameter.search( ebExecute.getConnection(), "id_parameter in " +
	    			"(select id_parameter_pai from cenmam_rep_conf_mea_pai where id_rep_measures = " + 
	    			pCenmamMeasures.getIdRepMeasures() + stCondition + ")", "" );
	    	// Only the first matching parameter is used. A measure with no mapped parameter
	    	// contributes nothing.
	    	if (!vecParams.isEmpty() && pCenmamElemnt != null) {
	    		pCenmamParam = (CenmamRepParameter) vecParams.get(0);
	    		// Calls the private overload. The element's bruto flag chooses the raw value over
	    		// the corrected value in the BDM and formula reads.
	    		obtainValueFromParam( pCenmamMeasures.getIdMeasure(), pCenmamParam.getIdParameter(),
	    				hashData, new Date( cal.getTime().getTime() ), new Date( cal2.getTime().getTime() ), 
	    				pCenmamElemnt.getBruto(), ebExecute.getConnection() );
	    	}	    		    			
	    }
		return hashData;
	}
	
	/**
	 * Generates the document Xml with the PAI values.
	 * 
	 * @param arrData List
	 * @param conn Connection
	 * @param hashParameters HashMap
	 * @return Document with the values of the PAI generation   
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws ParserConfigurationException
	 */
	public static Document buildXmlPai(List arrData, Connection conn, HashMap hashParameters)
	                                throws SQLException, CenBusinessRuleException,
	                                       ParserConfigurationException {
		Document document = null;
		// A new factory and builder are made for each call. The document is built in memory only.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		
		document = builder.newDocument();
		Element content = document.createElement("CONTENT");
		// Reads the shared positional arrData list. A missing index throws
		// IndexOutOfBoundsException, and a wrong type at index 0 or 4 throws ClassCastException.
		Long    idReportPaiHeader = (Long)arrData.get(0);
		String strInstalacion = arrData.get(1).toString();
		String strFoco = arrData.get(2).toString();
		String strFecha = arrData.get(3).toString();
		Long   loIdRepElement = (Long)arrData.get(4);
		String strPathLogo = arrData.get(5).toString();
		String strType = arrData.get(6).toString();
	
		// The call order sets the order of the children under CONTENT: details, header, detail
		// rows, then options.
		buildDocumentDetails(content, strInstalacion, strFoco, strFecha, strPathLogo);
		
		buildDocumentReportHeaderPAI(content, idReportPaiHeader, conn);
	
		buildDocumentReportDetailPAI(content, loIdRepElement, strFecha, strType, conn);
	
		buildPaiOptions(content, hashParameters);
	
		document.appendChild(content);
	
		return document;
	}

    /**
     * Reads the last date of an const measurement before adtDate
     *
     * @param   loIdMeasure       id of the measurement
     * @param   adtDate           the last date to search in ddbb  
     * @param   lbStrictLess      true if must be less, false if can be less or equal
     * @param   conn              connection to the database
     *
     * @return                    last date found in ddbb
     *
     * @exception SQLException  if something fails getting the value
     */
	private static Date readMaxDates(long loIdMeasure, Date adtDate, boolean lbStrictLess, Connection conn) throws SQLException {
		// Null when no constant measurement exists on the chosen side of adtDate. readConstValue
		// relies on that null to stop.
		Date         ldDates    = null;
		String       lsStrict   = null;
		//Last date from adtDate
		if (lbStrictLess) {
			lsStrict = "<";
		} else {
			lsStrict = "<=";
		}
		// Takes the maximum measurement_date_ts among the constant measurements of this measure
		// before the cut-off. _LONG_DATE closes the to_date literal and gives its format mask.
		ldDates = (Date) CenmamMeasurementsConst.maxByCriteria( conn,
				_ID_MEASURE+loIdMeasure + " and measurement_date_ts " + lsStrict + 
				" to_date('" +
				SQLLanguageHelper.simpleDateToFullString( adtDate ) + _LONG_DATE,
		        "measurement_date_ts" );
		return ldDates;		
	}

	/**
	 * The routine finds for a CONST measurement the value valid in the time interval, looking for  
	 * the last one and fill the hashtable fo each time. This is done because there are
	 * several moments that does not exists records 	
	 *                                     
	 * 						 
     * @param   loIdMeasure  Long     id of the mam_measures accessed                    
     * @param   loIdParam    Long     id of the parameter accessed  
     * @param   dtDateIni    Date     date to initialize the processing                
     * @param   dtDateFin    Date     date finish the processing         
     * @param   hashData     HashTable structure to filling                     
     *
     * @return boolean true if found a value 
     * 
     * @throws SQLException
     * @throws CenBusinessRuleException
	 */
	private static boolean readConstValue(long loIdMeasure, long loIdParam, Date dtDateIni, Date dtDateFin,
			Hashtable hashData, Connection conn)
	                                    throws SQLException, CenBusinessRuleException {
		// Constant measurements hold one value until the next record, so this walks backwards from
		// the end of the window. Each record's value is spread hourly until the next record's
		// time, and the walk stops at the window start or when no older record exists.
		List vecValues    = null;
		Date ldDates      = null;
		Date ldDatesAux   = null;
		CenmamMeasurementsConst pMeaConst = null;
		
	    boolean   booReturn = false;
	    Calendar  cal       = Calendar.getInstance();
	    Calendar  cal2      = Calendar.getInstance();
	    
		boolean lbStrictLess = false;
			
		// Finds the latest record at or before the window end. With none, no value exists, false
		// is returned, and the caller goes on to the formula table.
		ldDates = readMaxDates(loIdMeasure, dtDateFin, lbStrictLess, conn);
		if (ldDates == null) {
		    return booReturn;
		}
		cal.setTime( new java.util.Date( dtDateIni.getTime() ) );
		cal2.setTime( new java.util.Date( ldDates.getTime() ) );
		vecValues = readConstValueDDBB( loIdMeasure, ldDates, conn );
		// Case where the latest record is at or before the window start. Its value then holds for
		// the whole window, so one fill from dtDateIni to dtDateFin is enough.
		if (cal2.before( cal ) || cal2.equals( cal )) {
			if (!vecValues.isEmpty()) {
				//Measure without records in the interval, to insert it without changes
				pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
				generateConstValues( loIdParam, dtDateIni, dtDateFin, pMeaConst.getValue(),
						    pMeaConst.getIdCode(), hashData );
				booReturn = true;
			}
			return booReturn;		
		}
		if (!vecValues.isEmpty()) {
			pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
			// A record at a part hour is moved up to the next full hour before filling. Example:
			// 20/03 08:30 becomes 09:00, and the hourly keys run from 09:00 to the window end. The
			// following strict search, taken below 09:00, finds this same 08:30 record again and
			// writes one key at 08:30 before stepping further back.
			if (cal2.get( Calendar.MINUTE ) > 0) {
			   cal2.add( Calendar.HOUR, 1 );
			   cal2.set( Calendar.MINUTE, 0 );
			   ldDates = new Date( cal2.getTime().getTime() );
			}			
		    generateConstValues( loIdParam, ldDates, dtDateFin, pMeaConst.getValue(), 
		    		pMeaConst.getIdCode(), hashData );			
		} else {
			return booReturn;
		}
		// Each pass takes the previous record strictly before the current lower bound and fills
		// from it up to that bound. Example: window 01/03 00:00 to 01/04 01:00 with records at
		// 20/03 08:00 (B), 10/03 12:00 (A) and 25/02 (C). B covers 20/03 08:00 onward, then A
		// covers 10/03 12:00 to 20/03 07:00, then C, clamped to 01/03 00:00, covers up to 10/03
		// 11:00.
		do {		
		    lbStrictLess = true;
		    ldDatesAux = readMaxDates(loIdMeasure, ldDates, lbStrictLess, conn);
		    if (ldDatesAux != null) {
		    	vecValues = readConstValueDDBB( loIdMeasure, ldDatesAux, conn );
				cal2.setTime( new java.util.Date( ldDatesAux.getTime() ) );
		    	// A record older than the window start is clamped to dtDateIni, so no keys are
		    	// written before the window. cal2 still holds the unclamped date, and that ends
		    	// the loop.
		    	if (cal2.before( cal )) {
		    		ldDatesAux = dtDateIni;
		    	}
		    	if (!vecValues.isEmpty()) {
			    	pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
			        generateConstValues( loIdParam, ldDatesAux, ldDates, pMeaConst.getValue(), 
			        		      pMeaConst.getIdCode(), hashData );
		    	}
		    	// The lower bound moves down to the record just handled. It becomes the strict
		    	// cut-off of the next search.
		    	ldDates = ldDatesAux;
		    	booReturn = true;
		    }		    
		} while (cal.before( cal2 ) && ldDatesAux != null);
		return booReturn;		
	}
	

	/**
	 * The routine finds in the table MEASUREMENTS_BDM, according to the parameter ID_MEASURE_BDM, for the id_measure
	 * and according to the period, for each hour the value of mam_measurements_bdm
	 * 								 
     * @param   loIdMeasure  Long      id of the mam_measures accessed                    
     * @param   loIdParam    Long      id of the parameter accessed  
     * @param   adtBegin    Date      date to initialize the processing                
     * @param   adtEnd      Date      date finish the processing         
     * @param   hashData     HashTable structure to filling                     
     *
     * @return boolean true reading process correct
     * 
     * @throws SQLException
     * @throws CenBusinessRuleException
	 */
	public static boolean readBDMValue( long loIdMeasure, long loIdParam, Date adtBegin, Date adtEnd, Hashtable hashData, Connection conn) 
				throws SQLException, CenBusinessRuleException { 
		// The public form always reads corrected values, never raw ones.
		return readBDMValue( loIdMeasure, loIdParam, adtBegin, adtEnd, false, hashData, conn );
	}

	private static boolean readBDMValue( long loIdMeasure, long loIdParam, Date adtBegin, 
			                                 Date adtEnd, boolean boBruto, Hashtable hashData, Connection conn )
	    throws SQLException, CenBusinessRuleException {
    	List                         vecData               = null;
        List                         vecValues             = null;
        CenmamMeasurements           pMeasurementsBDM      = null;        
        CenmamMeasuresBdm            pMeasuresBDM          = null;
        CenMamInfoReports            pInfo                 = null;
        long                         loIdMeasureBdm        = 0;
        long                         loSize                = 0;
        boolean                      booReturn             = false;
        String                       strKey                = null;
        
        // Only the first BDM mapping row of the measure is used. Without one, the method returns
        // false and the caller tries the constant table.
        vecData = CenmamMeasuresBdm.search( conn, 
        		_ID_MEASURE+loIdMeasure, "" );        
        if (!vecData.isEmpty()) {
        	pMeasuresBDM = (CenmamMeasuresBdm)vecData.get( 0 );
        	loIdMeasureBdm = pMeasuresBDM.getIdMeasureBdm();        	
            // "between" includes both ends of the window. Rows are ordered by timestamp, so for
            // equal keys the later row overwrites.
            vecValues    = CenmamMeasurements.search( 
                               conn, "id_measure_bdm = " +
                            		  loIdMeasureBdm +
                            " and measurement_date_ts" +
                            " between " +
                            " to_date('" +
                            SQLLanguageHelper.simpleDateToFullString( adtBegin ) + _LONG_DATE +
                            " and to_date('" +
                            SQLLanguageHelper.simpleDateToFullString( adtEnd ) + _LONG_DATE, "measurement_date_ts" );
                loSize = vecValues.size();
    			for ( int i=0; i<loSize; i++ ) {
    				pMeasurementsBDM = (CenmamMeasurements) vecValues.get(i);                
    				// Built with the same date-to-string helper as generateConstValues, so keys
    				// from the BDM, constant and formula sources line up for the same hour.
    				strKey = loIdParam + " " + 
    				SQLLanguageHelper.simpleDateToFullString(pMeasurementsBDM.getMeasurementDateTs());    				
    				pInfo  = new CenMamInfoReports();
    				// Raw mode reads value and corrected mode reads corrected_value. A null in the
    				// chosen column leaves corrValue unset, but the entry is still stored with its
    				// date and validation code.
    				if (boBruto) {
	    				if (!pMeasurementsBDM.isNullValue()) {
	    					pInfo.setCorrValue( new Double(pMeasurementsBDM.getValue()) );    					
	    				}    					
    				} else {
    					if (!pMeasurementsBDM.isNullCorrectedValue()) {
	    					pInfo.setCorrValue( new Double(pMeasurementsBDM.getCorrectedValue()) );    						
    					}
    				}
    				pInfo.setMeasurementDate( pMeasurementsBDM.getMeasurementDateTs() );
    				pInfo.setIdValidationCode( new Long( pMeasurementsBDM.getIdCode() ) );
    				hashData.put( strKey, pInfo );
    			}
    			// True whenever a BDM mapping exists, even if no rows fell in the window. The
    			// caller then does not fall back to the other sources.
    			booReturn = true;
        }    	
		return booReturn; 
	}

	/**
	 * Similar to readBDMValue
	 * Find in the table MEASUREMENTS_FORMULA where the ID_M_FORMULA is equals with 
	 * the id_measure (fields of measure) for each day of the period, 
	 * 								 
     * @param   loIdMeasure  Long         id of the mam_measures accessed                    
     * @param   loIdParam    Long         id of the parameter accessed  
     * @param   adtBegin    Date          date to initialize the processing                
     * @param   adtEnd      Date          date finish the processing        
     * @param   hashData     HashTable    structure to filling                    
     *
     * @return boolean true if the processing is ok
     * 
     * @throws SQLException
     * @throws CenBusinessRuleException
	 */
	public static boolean readFormValue( long loIdMeasure, long loIdParam, Date adtBegin, Date adtEnd, 
			                             Hashtable hashData, Connection conn )
	                                  throws SQLException, CenBusinessRuleException {
		// The public form always reads corrected values.
		return readFormValue( loIdMeasure, loIdParam, adtBegin, adtEnd, false, hashData, conn );
	} 

	private static boolean readFormValue( long loIdMeasure, long loIdParam, Date adtBegin, Date adtEnd,
			                                        boolean boBruto, Hashtable hashData, Connection conn )
	                                           throws SQLException, CenBusinessRuleException {
        List                         vecData               = null;
        List                         vecValues             = null;
        long                         loIdMeasureFor        = 0;
        long                         loSize                = 0;
        CenmamMeasurementsFormula    pMeasurementsFor      = null;        
        CenmamMeasuresFormula        pMeasuresFor          = null;
        String                       strKey                = null;
        CenMamInfoReports            pInfo                 = null;
        boolean                      booReturn             = false;        
        // Only the first formula mapping of the measure is used. Without one, the method returns
        // false.
        vecData = CenmamMeasuresFormula.search( conn,
        		_ID_MEASURE+loIdMeasure, "" );
        
        if( !vecData.isEmpty()){
        	pMeasuresFor = (CenmamMeasuresFormula)vecData.get( 0 );
        	loIdMeasureFor = pMeasuresFor.getIdMFormula();
            // Inclusive window with an empty order clause. If two rows produce the same key,
            // whichever comes last in the result wins.
            vecValues    = CenmamMeasurementsFormula.search( 
                    conn, "id_m_formula = " + loIdMeasureFor + 
                    " and measurement_date_ts between " +
                    " to_date('" + SQLLanguageHelper.simpleDateToFullString( adtBegin ) +
            	    _LONG_DATE +
                    " and to_date('" + SQLLanguageHelper.simpleDateToFullString( adtEnd ) + 
            	    _LONG_DATE, "" );
            loSize = vecValues.size();
            for ( int i=0; i<loSize; i++ ) {
            	pMeasurementsFor = (CenmamMeasurementsFormula) vecValues.get(i);                
                strKey = loIdParam + " " + 
                SQLLanguageHelper.simpleDateToFullString(pMeasurementsFor.getMeasurementDateTs());
                pInfo = new CenMamInfoReports();
                // Same choice as in readBDMValue: raw value in bruto mode, corrected value
                // otherwise. The entry is kept even when the chosen column is null.
                if (boBruto) {
                	if (!pMeasurementsFor.isNullValue()) {
                		pInfo.setCorrValue( new Double(pMeasurementsFor.getValue()) );
                	}
                } else {
                    if (!pMeasurementsFor.isNullCorrectedValue()) {
             		    pInfo.setCorrValue( new Double(pMeasurementsFor.getCorrectedValue()) );                		
                	}
                }
            	pInfo.setMeasurementDate( pMeasurementsFor.getMeasurementDateTs() );
                pInfo.setIdValidationCode( new Long( pMeasurementsFor.getIdCode() ) );
                hashData.put( strKey, pInfo );            	
            }
            // True once a formula mapping exists, whether or not any rows matched.
            booReturn = true;
        }        
		return booReturn;
	}    

    /**
     * readConstValueDDBB
     *
     * @param   loIdMeasure       id of the mam_measures
     * @param   adtDate          last date of the measurement to read
     *                            
     *
     * @return List  If the value is found, the record is returned in a list
     *
     * @throws SQLException
     */    
    private static List readConstValueDDBB( long loIdMeasure, Date adtDate, Connection conn )
            throws SQLException {
        // Matches the exact timestamp that readMaxDates returned. Callers take only the first row,
        // and an empty list means no value is used for that date.
        List vecValues         = null;
        vecValues = CenmamMeasurementsConst.search(
                   conn, "id_measure = " + loIdMeasure + " and " +
                   "measurement_date_ts = to_date('" + 
                   SQLLanguageHelper.simpleDateToFullString(adtDate) + _LONG_DATE, "" );        	
        return vecValues;        
    }
    
    
    /**
     * generateConstValues
     * 
     * It generates as many hashes of values can exist between parameters adtBegin and 
     * adtEnd, being the value of the same one and assigning a key unique
     * 
     * @param loIdParam    
     * @param adtBegin
     * @param adtEnd
     * @param doValue     
     * @param loIdCode      
     * @param hashData 
     * 
     */
    private static void generateConstValues( long loIdParam, Date adtBegin, Date adtEnd, double doValue, long loIdCode,
    		                                    Hashtable hashData ) {    
        // Writes one entry per hour from adtBegin up to, but not including, adtEnd. Every entry
        // gets the same value and validation code.
        Calendar cal     = Calendar.getInstance();
        Calendar cal2    = Calendar.getInstance();
        String   strKey  = null;
        Timestamp    ldtDate = null;
        CenMamInfoReports pInfo = null;

        cal.setTime( new java.util.Date( adtBegin.getTime() ) );
        cal2.setTime( new java.util.Date( adtEnd.getTime() ) );
        // A do-while, so adtBegin is always written even when adtEnd is not after it. Example:
        // begin 10:00 and end 13:00 write keys at 10:00, 11:00 and 12:00; begin equal to end
        // writes only 10:00.
        do {
        	ldtDate = new Timestamp( cal.getTime().getTime() );
        	strKey = loIdParam + " " + SQLLanguageHelper.simpleDateToFullString( ldtDate );
        	pInfo  = new CenMamInfoReports();
        	pInfo.setCorrValue( new Double(doValue) );
        	pInfo.setMeasurementDate( ldtDate );
        	pInfo.setIdValidationCode( new Long(loIdCode) );
        	hashData.put( strKey, pInfo );
        	cal.add( Calendar.HOUR, 1 );
        } while (cal2.after( cal ));        
    }
	
	/**
	 * obtainValueFromParam
	 * 
	 * Reads the values of the measure from the BDM, constant or formula measurements,
	 * in that order, and stores them under the parameter
	 * 
	 * @param loIdMeasure
	 * @param loIdParam
	 * @param hashData
	 * @param adtDateIni
	 * @param adtDateFin
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void obtainValueFromParam( long loIdMeasure, long loIdParam, Hashtable hashData,
            Date adtDateIni, Date adtDateFin, Connection conn) 
	  throws SQLException, CenBusinessRuleException {
		// The public form uses corrected values. The bruto choice is available only through
		// obtainDataFromMeasures.
		obtainValueFromParam(loIdMeasure, loIdParam, hashData, adtDateIni, adtDateFin, false, conn);
	}
	
	private static void obtainValueFromParam( long loIdMeasure, long loIdParam, Hashtable hashData,
      Date adtDateIni, Date adtDateFin, boolean boBruto, Connection conn) 
throws SQLException, CenBusinessRuleException {
		// Sources are tried in a fixed order: BDM first, then constant, then formula. Each is
		// tried only if the one before it returned false. The constant read takes no bruto flag,
		// since it always uses the stored value.
		boolean booFind                = false;		
		booFind = readBDMValue( loIdMeasure, loIdParam, adtDateIni, adtDateFin, boBruto, hashData, conn );
		if (!booFind) {
		  booFind = readConstValue( loIdMeasure, loIdParam, adtDateIni, adtDateFin, hashData, conn );
		}
		if (!booFind) {
		  booFind = readFormValue( loIdMeasure, loIdParam, adtDateIni, adtDateFin, boBruto, hashData, conn );	
		}
	}
	
	/**
	 * Adds four text children, INSTALACION, FOCO, FECHA and PATH_LOGO, in that order, taken
	 * straight from the arrData strings.
	 */
	private static void buildDocumentDetails(Element content, String strInstalacion, String strFoco, String strFecha, String strPathLogo){
		//Add the information of the header of the PAI
		//Add the PARAMS
    	Document docAux = content.getOwnerDocument();
    	Element item = docAux.createElement("INSTALACION");
    	Node strTextNode = docAux.createTextNode(strInstalacion);
    	item.appendChild(strTextNode);    	
    	content.appendChild(item);
		
		item = docAux.createElement("FOCO");
    	strTextNode = docAux.createTextNode(strFoco);
    	item.appendChild(strTextNode);    	
    	content.appendChild(item);
    	
		item = docAux.createElement("FECHA");
    	strTextNode = docAux.createTextNode(strFecha);
    	item.appendChild(strTextNode);    	
    	content.appendChild(item);

		item = docAux.createElement("PATH_LOGO");
    	strTextNode = docAux.createTextNode(strPathLogo);
    	item.appendChild(strTextNode);    	
    	content.appendChild(item);    	
	}

	private static void buildDocumentReportHeaderPAI(Element content, Long idReportPaiHeader, Connection conn) 
	          throws ParserConfigurationException, SQLException {
		CenmamReportPaiHeader pHeader = null;
		CenmamReportPaiHeaderLiq pHeaderLiq = null;
		CenmamReportPaiHeaderGas pHeaderGas = null;
		List lIdReportPaiL = null;
		List lIdReportPaiG = null;
		long loIdReportPaiLiq = 0;
		long loIdReportPaiGas = 0;
		
		// With no header row, nothing is appended and PAI_HEADER is absent from the document.
		pHeader = CenmamReportPaiHeader.read( conn, idReportPaiHeader );
		if (pHeader != null) {
			Document docPaiHeader       = content.getOwnerDocument();
			Element  itemHeader         = docPaiHeader.createElement("PAI_HEADER");			
			addSolidHeaderPAI( docPaiHeader, itemHeader, pHeader );
			// Only the first liquid row for the report is used. Its id is then read again through
			// read to load the full record.
			lIdReportPaiL = CenmamReportPaiHeaderLiq.search( conn, "id_report_pai = "+
					idReportPaiHeader, "" );
			if (!lIdReportPaiL.isEmpty()) {
				loIdReportPaiLiq = ((CenmamReportPaiHeaderLiq)lIdReportPaiL.get(0)).getIdReportPaiLiq();
				pHeaderLiq = CenmamReportPaiHeaderLiq.read( conn, loIdReportPaiLiq );
				if (pHeaderLiq != null) {
				    // Liquid fields go into the same PAI_HEADER element and are told apart by
				    // their _L tag suffix.
				    addLiquidHeaderPAI( docPaiHeader, itemHeader, pHeaderLiq );
				}
			}
			// Gas block, handled like the liquid one, with _G suffixed tags added to the same
			// element.
			lIdReportPaiG = CenmamReportPaiHeaderGas.search( conn, "id_report_pai = "+
					idReportPaiHeader, "" );
			if (!lIdReportPaiG.isEmpty()) {
				loIdReportPaiGas = ((CenmamReportPaiHeaderGas)lIdReportPaiG.get(0)).getIdReportPaiGas();
				pHeaderGas = CenmamReportPaiHeaderGas.read( conn, loIdReportPaiGas );
				if (pHeaderGas != null) {
				    addGasHeaderPAI( docPaiHeader, itemHeader, pHeaderGas );
				}
			}
			content.appendChild(itemHeader);			
		}
	}
	
	private static void  addSolidHeaderPAI( Document docPaiHeader, Element itemHeader, CenmamReportPaiHeader pHeader ) {
		// New formatters are built on each call, all with the comma decimal and dot grouping
		// symbols.
		DecimalFormat decFor2Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
				                                            _GROUP_SIZE, _MASK_TWO_DECIMALS);
        DecimalFormat decFor1Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_ONE_DECIMALS);
        DecimalFormat decFor3Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_THREE_DECIMALS);
        DecimalFormat decForWithoutDecimals= formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_WITHOUT_DECIMALS);
		String strValue = null;
		strValue = Long.toString(pHeader.getIdReportPai());
		addElement(docPaiHeader, itemHeader, "ID_REPORT_PAI", strValue);		
		strValue = Long.toString(pHeader.getIdRepElement());
	    addElement(docPaiHeader, itemHeader, "ID_REP_ELEMENT", strValue);		
		// The date goes through its own toString, not through a locale formatter.
		strValue = pHeader.getDateReport().toString();
	    addElement(docPaiHeader, itemHeader, "DATE_REPORT", strValue);
		// Whole-number mask: a quantity of 12345.6 prints as "12.346".
		strValue = decForWithoutDecimals.format(pHeader.getQuantity());
	    addElement(docPaiHeader, itemHeader, "QUANTITY", strValue);
		strValue = decFor1Decimals.format(pHeader.getCarbon());
	    addElement(docPaiHeader, itemHeader, "CARBON", strValue);
		strValue = decFor1Decimals.format(pHeader.getHydrogen());
	    addElement(docPaiHeader, itemHeader, "HYDROGEN", strValue);
		strValue = decFor1Decimals.format(pHeader.getNytrogen());
	    addElement(docPaiHeader, itemHeader, "NYTROGEN", strValue);
		strValue = decFor1Decimals.format(pHeader.getOxygen());
	    addElement(docPaiHeader, itemHeader, "OXYGEN", strValue);
		strValue = decFor1Decimals.format(pHeader.getSulfur());
	    addElement(docPaiHeader, itemHeader, "SULFUR", strValue);
		strValue = decFor1Decimals.format(pHeader.getAshes());
	    addElement(docPaiHeader, itemHeader, "ASHES", strValue);
		strValue = decFor1Decimals.format(pHeader.getHumidity());
	    addElement(docPaiHeader, itemHeader, "HUMIDITY", strValue);
	    strValue = decForWithoutDecimals.format(pHeader.getPcs());
	    addElement(docPaiHeader, itemHeader, "PCS", strValue);
	    strValue = decForWithoutDecimals.format(pHeader.getPci());
	    addElement(docPaiHeader, itemHeader, "PCI", strValue);
	    strValue = decFor1Decimals.format(pHeader.getVolatil());
	    addElement(docPaiHeader, itemHeader, "VOLATIL", strValue);
	    strValue = decFor1Decimals.format(pHeader.getRefOxygen());
	    addElement(docPaiHeader, itemHeader, "REF_OXYGEN", strValue);
	    strValue = decFor3Decimals.format(pHeader.getAirHumidity());
	    addElement(docPaiHeader, itemHeader, "AIR_HUMIDITY", strValue);
	    strValue = decFor2Decimals.format(pHeader.getPstDebug());
	    addElement(docPaiHeader, itemHeader, "PST_DEBUG", strValue);
	    strValue = decFor1Decimals.format(pHeader.getPerFuel());
	    addElement(docPaiHeader, itemHeader, "PER_FUEL", strValue);
	    strValue = decFor1Decimals.format(pHeader.getSulfurReten());
	    addElement(docPaiHeader, itemHeader, "SULFUR_RETEN", strValue);
	    strValue = decFor1Decimals.format(pHeader.getSulfurRetenSys());
	    addElement(docPaiHeader, itemHeader, "SULFUR_RETEN_SYS", strValue);
	    // Free text is added unformatted. The same applies to COMMENTARY at the end.
	    strValue = pHeader.getObservations();
	    addElement(docPaiHeader, itemHeader, "OBSERVATIONS", strValue);
		// The NOX, SO2, PST and CO values are longs, written with Long.toString, so they carry no
		// grouping separator.
		strValue = Long.toString(pHeader.getNoxValue1());
	    addElement(docPaiHeader, itemHeader, "NOX_VALUE1", strValue);
		strValue = Long.toString(pHeader.getNoxValue2());
	    addElement(docPaiHeader, itemHeader, "NOX_VALUE2", strValue);
		strValue = Long.toString(pHeader.getNoxValue3());
	    addElement(docPaiHeader, itemHeader, "NOX_VALUE3", strValue);
		strValue = Long.toString(pHeader.getSo2Value1());
	    addElement(docPaiHeader, itemHeader, "SO2_VALUE1", strValue);
		strValue = Long.toString(pHeader.getSo2Value2());
	    addElement(docPaiHeader, itemHeader, "SO2_VALUE2", strValue);
		strValue = Long.toString(pHeader.getSo2Value3());
	    addElement(docPaiHeader, itemHeader, "SO2_VALUE3", strValue);
		strValue = Long.toString(pHeader.getPstValue1());
	    addElement(docPaiHeader, itemHeader, "PST_VALUE1", strValue);
		strValue = Long.toString(pHeader.getPstValue2());
	    addElement(docPaiHeader, itemHeader, "PST_VALUE2", strValue);
		strValue = Long.toString(pHeader.getPstValue3());
	    addElement(docPaiHeader, itemHeader, "PST_VALUE3", strValue);
		strValue = Long.toString(pHeader.getCoValue1());
	    addElement(docPaiHeader, itemHeader, "CO_VALUE1", strValue);
		strValue = Long.toString(pHeader.getCoValue2());
	    addElement(docPaiHeader, itemHeader, "CO_VALUE2", strValue);
		strValue = Long.toString(pHeader.getCoValue3());
	    addElement(docPaiHeader, itemHeader, "CO_VALUE3", strValue);
		strValue = decFor2Decimals.format(pHeader.getOutOxygen());
	    addElement(docPaiHeader, itemHeader, "OUT_OXYGEN", strValue);
		// Three decimals: 20.5 prints as "20,500".
		strValue = decFor3Decimals.format(pHeader.getOxigenMeasured());
	    addElement(docPaiHeader, itemHeader, "OXIGEN_MEASURED", strValue);
	    strValue = decFor2Decimals.format(pHeader.getAfterOxygen());
	    addElement(docPaiHeader, itemHeader, "AFTER_OXYGEN", strValue);
	    strValue = decFor2Decimals.format(pHeader.getSteam());
	    addElement(docPaiHeader, itemHeader, "STEAM", strValue);
	    strValue = decFor2Decimals.format(pHeader.getPerAshes());
	    addElement(docPaiHeader, itemHeader, "PER_ASHES", strValue);
	    strValue = decForWithoutDecimals.format(pHeader.getContPai());
	    addElement(docPaiHeader, itemHeader, "CONT_PAI", strValue);
	    strValue = pHeader.getCommentary();
	    addElement(docPaiHeader,itemHeader, "COMMENTARY", strValue);
	}
	
	private static void addLiquidHeaderPAI( Document docPaiHeader, Element itemHeader, CenmamReportPaiHeaderLiq pHeaderLiq ) {
		// Writes the liquid fuel fields with _L suffixes. The tag names must match what the report
		// layout reads, including PCIS_L for the PCI value.
		DecimalFormat decFor1Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_ONE_DECIMALS);
        String strValue = null;
        DecimalFormat decForWithoutDecimals= formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_WITHOUT_DECIMALS);	    
        strValue = decForWithoutDecimals.format(pHeaderLiq.getQuantity());
	    addElement(docPaiHeader, itemHeader, "QUANTITY_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getCarbon());
	    addElement(docPaiHeader, itemHeader, "CARBON_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getHydrogen());
	    addElement(docPaiHeader, itemHeader, "HYDROGEN_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getNytrogen());
	    addElement(docPaiHeader, itemHeader, "NYTROGEN_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getOxygen());
	    addElement(docPaiHeader, itemHeader, "OXYGEN_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getSulfur());
	    addElement(docPaiHeader, itemHeader, "SULFUR_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getAshes());
	    addElement(docPaiHeader, itemHeader, "ASHES_L", strValue);
		strValue = decFor1Decimals.format(pHeaderLiq.getHumidity());
	    addElement(docPaiHeader, itemHeader, "HUMIDITY_L", strValue);
	    strValue = decForWithoutDecimals.format(pHeaderLiq.getPcs());
	    addElement(docPaiHeader, itemHeader, "PCS_L", strValue);
	    strValue = decForWithoutDecimals.format(pHeaderLiq.getPci());
	    addElement(docPaiHeader, itemHeader, "PCIS_L", strValue);
	    strValue = decFor1Decimals.format(pHeaderLiq.getVolatil());
	    addElement(docPaiHeader, itemHeader, "VOLATIL_L", strValue);
	    strValue = decFor1Decimals.format(pHeaderLiq.getDensidad());
	    addElement(docPaiHeader, itemHeader, "DENSIDAD_L", strValue);		   				
	}
	
	private static void addGasHeaderPAI( Document docPaiHeader, Element itemHeader, CenmamReportPaiHeaderGas pHeaderGas ) {
		// Mirror of the liquid block, with _G suffixed tags, PCIS_G among them.
		DecimalFormat decFor1Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_ONE_DECIMALS);	
        DecimalFormat decForWithoutDecimals= formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                _GROUP_SIZE, _MASK_WITHOUT_DECIMALS);
		String strValue = null;
		strValue = decForWithoutDecimals.format(pHeaderGas.getQuantity());
	    addElement(docPaiHeader, itemHeader, "QUANTITY_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getCarbon());
	    addElement(docPaiHeader, itemHeader, "CARBON_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getHydrogen());
	    addElement(docPaiHeader, itemHeader, "HYDROGEN_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getNytrogen());
	    addElement(docPaiHeader, itemHeader, "NYTROGEN_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getOxygen());
	    addElement(docPaiHeader, itemHeader, "OXYGEN_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getSulfur());
	    addElement(docPaiHeader, itemHeader, "SULFUR_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getAshes());
	    addElement(docPaiHeader, itemHeader, "ASHES_G", strValue);
		strValue = decFor1Decimals.format(pHeaderGas.getHumidity());
	    addElement(docPaiHeader, itemHeader, "HUMIDITY_G", strValue);
	    strValue = decForWithoutDecimals.format(pHeaderGas.getPcs());
	    addElement(docPaiHeader, itemHeader, "PCS_G", strValue);
	    strValue = decForWithoutDecimals.format(pHeaderGas.getPci());
	    addElement(docPaiHeader, itemHeader, "PCIS_G", strValue);
	    strValue = decFor1Decimals.format(pHeaderGas.getVolatil());
	    addElement(docPaiHeader, itemHeader, "VOLATIL_G", strValue);
	    strValue = decFor1Decimals.format(pHeaderGas.getDensidad());
	    addElement(docPaiHeader, itemHeader, "DENSIDAD_G", strValue);			
	}

	private static void buildDocumentReportDetailPAI(Element content, Long loIdRepElement, String strFecha,
			String strType, Connection conn)
	        throws ParserConfigurationException, SQLException, CenBusinessRuleException {
		String strValue = null;
		// Only a placeholder; the search result below replaces it.
		List vListDetail = new Vector(_INITIAL_SIZE);
		DecimalFormat decForWithoutDecimals= formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                                                            _GROUP_SIZE, _MASK_WITHOUT_DECIMALS);
        DecimalFormat decFor1Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                                                            _GROUP_SIZE, _MASK_ONE_DECIMALS);
        DecimalFormat decFor2Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR, 
                                                            _GROUP_SIZE, _MASK_TWO_DECIMALS);
        DecimalFormat decFor3Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR,
                                                            _GROUP_SIZE, _MASK_THREE_DECIMALS);
        DecimalFormat decFor4Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR,
                                                            _GROUP_SIZE, _MASK_FOUR_DECIMALS);
        DecimalFormat decFor5Decimals      = formatDecimals(_C_DECIMAL_SEPARATOR, _C_GROUP_SEPARATOR,
                                                            _GROUP_SIZE, _MASK_FIVE_DECIMALS 
                );
        // Quotes are doubled so the date text cannot break out of the SQL literal
        String strSQL = "ID_REP_ELEMENT = " + loIdRepElement.longValue() + 
        " AND DATE_REPORT = " + "to_date('" + strFecha.replace("'", "''") + "','mm/yyyy')";
        // History rows of the element for the month, ordered by DAY, so the TOTAL row (day 32)
        // comes after the daily rows.
        vListDetail = CenmamReportPaiHistory.search( conn, strSQL, "DAY");
        int size = vListDetail.size();
        // Decides once, from the month, whether particle total emissions get two decimals instead
        // of one.
        Boolean bAddDecimals = applyAddParticleDecimals(strFecha);
    	Document docPaiDetail       = content.getOwnerDocument();
    	Element  itemDetail         = docPaiDetail.createElement("PAI_DETAIL");
    	// The same where-clause is applied to the header table to read the desulphurisation index
    	// shown on the TOTAL row.
    	List lSulfurRetenSys = CenmamReportPaiHeader.search(conn,strSQL,"");
    	double loSulfurRetenSys = 0;
    	// The detail block is built once for each matching header row, so with no header row no
    	// PAI_DETAIL element is produced. Each further header row appends the full set of history
    	// rows again to the same PAI_DETAIL element.
    	for (int j=0; j<lSulfurRetenSys.size(); j++) {    		 
    		loSulfurRetenSys = ((CenmamReportPaiHeader)lSulfurRetenSys.get(j)).getSulfurRetenSys();
            //Add Rows Detalle
            if (size > 0){
            	for(int i=0; i<size; i++){
            		//Add PAI_DETAIL
            		Element itemRowDetail = docPaiDetail.createElement("ROW_DETAIL");
            		//Add the attributtes
            		CenmamReportPaiHistory pDetail = (CenmamReportPaiHistory) vListDetail.get(i);
            		strValue = Long.toString(pDetail.getIdReportHistory());
            		addElement(docPaiDetail, itemRowDetail, "ID_REPORT_HISTORY", strValue);		
            		strValue = Long.toString(pDetail.getIdRepElement());
            		addElement(docPaiDetail, itemRowDetail, "ID_REP_ELEMENT", strValue);		
            		strValue = pDetail.getDateReport().toString();
            		addElement(docPaiDetail, itemRowDetail, "DATE_REPORT", strValue);
            		// Day 32 is labelled "TOTAL " and other days are labelled "Día n".
            		if (pDetail.getDay() == _DAY_TOTAL) {
            			strValue = "TOTAL ";
            		} else {
            			strValue = "Día "+Long.toString(pDetail.getDay());
            		}
	                addElement(docPaiDetail, itemRowDetail, "DAY", strValue);
	                strValue = Long.toString(pDetail.getCPai());
	                addElement(docPaiDetail, itemRowDetail, "C_PAI", strValue);
	                // Potency is rounded to a whole number with Math.round and written with no
	                // grouping separator.
	                strValue = Long.toString(Math.round(pDetail.getCPot()));
	                addElement(docPaiDetail, itemRowDetail, "C_POT", strValue);
	                strValue = decFor1Decimals.format(pDetail.getCEnergy());
	                addElement(docPaiDetail, itemRowDetail, "C_ENERGY", strValue);
	                // CCC reports keep two decimals on concentrations; other types round to a
	                // whole number. Example: 123.456 prints as "123,46" for CCC and "123"
	                // otherwise.
	                if (strType.equals(STRING_CCC)) {
    	                strValue = decFor2Decimals.format(pDetail.getCConcen1());
    	                addElement(docPaiDetail, itemRowDetail, "C_CONCEN_1", strValue);
	                } else {
		                strValue = Long.toString(Math.round(pDetail.getCConcen1()));
		                addElement(docPaiDetail, itemRowDetail, "C_CONCEN_1", strValue);
	                }
	                // Total emissions use three decimals for CCC and one otherwise.
	                if (strType.equals(STRING_CCC)) {
	                	strValue = decFor3Decimals.format(pDetail.getCETotal1());    	                
	                } else {
   	                    strValue = decFor1Decimals.format(pDetail.getCETotal1());    	                
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_TOTAL_1", strValue);
	                // Specific emissions use four decimals for CCC and two otherwise.
	                if (strType.equals(STRING_CCC)) {
	                    strValue = decFor4Decimals.format(pDetail.getCEEsp1());	                		                	
	                } else {
	                    strValue = decFor2Decimals.format(pDetail.getCEEsp1());	                		                	                	
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_ESP_1", strValue);
	                strValue = Long.toString(pDetail.getCPi1());
	                addElement(docPaiDetail, itemRowDetail, "C_PI_1", strValue);
	                if (strType.equals(STRING_CCC)) {
	                    strValue = decFor2Decimals.format(pDetail.getCConcen2());
	                    addElement(docPaiDetail, itemRowDetail, "C_CONCEN_2", strValue);	                	
	                } else {
	                	strValue = Long.toString(Math.round(pDetail.getCConcen2()));
	    	            addElement(docPaiDetail, itemRowDetail, "C_CONCEN_2", strValue);	                		                	
	                }
	                if (strType.equals(STRING_CCC)) {
		                strValue = decFor3Decimals.format(pDetail.getCETotal2());
	                } else {
	                	strValue = decFor1Decimals.format(pDetail.getCETotal2());
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_TOTAL_2", strValue);
	                if (strType.equals(STRING_CCC)) {
	                    strValue = decFor4Decimals.format(pDetail.getCEEsp2());	                	
	                } else {
	                	strValue = decFor2Decimals.format(pDetail.getCEEsp2());	                		                	
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_ESP_2", strValue);
	                strValue = Long.toString(pDetail.getCPi2());
	                addElement(docPaiDetail, itemRowDetail, "C_PI_2", strValue);
	                if (strType.equals(STRING_CCC)) {		                
		                strValue = decFor2Decimals.format(pDetail.getCConcen3()); 
	            		addElement(docPaiDetail, itemRowDetail, "C_CONCEN_3", strValue);	                	
	                } else {
	                	strValue = Long.toString(Math.round(pDetail.getCConcen3()));
	            		addElement(docPaiDetail, itemRowDetail, "C_CONCEN_3", strValue);	                		                
	                }
	                // Particle total emissions use five decimals for CCC. Otherwise they use two
	                // from the configured month onward and one before it. Example: 1234.567 prints
	                // as "1.234,57" or "1.234,6".
	                if (strType.equals(STRING_CCC)) {		                	
	                	strValue = decFor5Decimals.format(pDetail.getCETotal3());
	                } else {
	                	strValue = (bAddDecimals.booleanValue()) ? decFor2Decimals.format(pDetail.getCETotal3()) :
	                		decFor1Decimals.format(pDetail.getCETotal3());
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_TOTAL_3", strValue);
	                if (strType.equals(STRING_CCC)) {
		                strValue = decFor5Decimals.format(pDetail.getCEEsp3());	                	
	                } else {
	                	strValue = decFor2Decimals.format(pDetail.getCEEsp3());	                		                	
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_ESP_3", strValue);
	                strValue = Long.toString(pDetail.getCPi3());
	                addElement(docPaiDetail, itemRowDetail, "C_PI_3", strValue);
	                if (strType.equals(STRING_CCC)) {		                
	                	strValue = decFor2Decimals.format(pDetail.getCConcen4());
	                    addElement(docPaiDetail, itemRowDetail, "C_CONCEN_4", strValue);	                			                
	                } else {
		                strValue = Long.toString(Math.round(pDetail.getCConcen4()));
		                addElement(docPaiDetail, itemRowDetail, "C_CONCEN_4", strValue);	                		                
	                }
	                if (strType.equals(STRING_CCC)) {		                	
		                strValue = decFor3Decimals.format(pDetail.getCETotal4());
	                } else {
		                strValue = decFor1Decimals.format(pDetail.getCETotal4());
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_TOTAL_4", strValue);
	                if (strType.equals(STRING_CCC)) {
		                strValue = decFor4Decimals.format(pDetail.getCEEsp4());	                	
	                } else {
	                	strValue = decFor2Decimals.format(pDetail.getCEEsp4());	                		                	
	                }
	                addElement(docPaiDetail, itemRowDetail, "C_E_ESP_4", strValue);
	                strValue = Long.toString(pDetail.getCPi4());
	                addElement(docPaiDetail, itemRowDetail, "C_PI_4", strValue);
	                // Both branches produce the same whole-number volume.
	                if (strType.equals(STRING_CCC)) {		                
	    	            strValue = decForWithoutDecimals.format(new Double( pDetail.getVolume() ));
	                    addElement(docPaiDetail, itemRowDetail, "VOLUMEN", strValue);	                			                
	                } else {
		                strValue = decForWithoutDecimals.format(new Double( pDetail.getVolume() ));
		                addElement(docPaiDetail, itemRowDetail, "VOLUMEN", strValue);	                		                
	                }
	                // En el día TOTAL
	                if (pDetail.getDay() == _DAY_TOTAL) {
	                	strValue = Double.toString(loSulfurRetenSys);
	                    addElement(docPaiDetail, itemRowDetail, "SULFUR_RETEN_SYS", strValue);
	                } else {
	                	strValue = "";
		                addElement(docPaiDetail, itemRowDetail, "SULFUR_RETEN_SYS", strValue);	                
	                }
    	            //Add DetailRow in memory
    	            itemDetail.appendChild(itemRowDetail);
            	}
	            
            }
            //Add PAI_DETAIL
            content.appendChild(itemDetail);
    	}	
	}
	
	/**
	 * Returns true when the report month is on or after the configured date for extra particle
	 * decimals.
	 */
	private static Boolean applyAddParticleDecimals(String strFecha)
	        throws CenBusinessRuleException {
		java.util.Date	daFecha;
		java.util.Date	daFechaImp;
		Boolean			lbReturn	= Boolean.FALSE;
		
		// The configured date is parsed with the helper's default format, while the report month
		// uses MM/yyyy. Both must parse, or the helper's exception propagates.
		daFechaImp		= CenMamDateHelper.convertStringToDate(CenMamShared.getDateForParticleDecimalsPAI());
		daFecha			= CenMamDateHelper.convertStringToDate(strFecha,"MM/yyyy");
		if (!daFecha.before(daFechaImp))
			lbReturn	= true;
		return lbReturn;
	}		

	private static void buildPaiOptions(Element content, HashMap hashParameters)
	            throws CenBusinessRuleException  {
		// OPTIONS holds the header flags first and the detail flags after them, each child holding
		// the text "true" or "false".
		Document doc = content.getOwnerDocument();
		Element itemOptions = doc.createElement("OPTIONS");
		
		buildPaiOptionsHeader( itemOptions, doc, hashParameters );
		
		buildPaiOptionsDetail( itemOptions, doc, hashParameters );

		content.appendChild( itemOptions );			
	}

	private static void buildPaiOptionsHeader( Element itemOptions, Document doc, HashMap<Long, Long> hashParameters ) {
        Element   item               = null;
        Node      nodeOptions        = null;
		// Each flag looks up a configured parameter id in the map. Ids given as strings go through
		// Long.parseLong, which throws NumberFormatException on a non-numeric setting. The parsed
		// long is boxed to Long, and the HashMap compares Long keys by value, so boxed keys still
		// match.
		item = doc.createElement("SHOW_HEADER_VOLATIL");
		nodeOptions = checkHashValue( 
				CenMamShared.getPaiReportVolatil(), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_CONT_PAI");
		nodeOptions = checkHashValue( 
				CenMamShared.getPaiReportContPai(), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_OXIGENO_MEDIDO");
		nodeOptions = checkHashValue( 
				CenMamShared.getPaiReportOxigenoMedido(), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_NOX1");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmNoxValue1() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_NOX2");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmNoxValue2() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_NOX3");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmNoxValue3() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_SO21");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmSo2Value1() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_SO22");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmSo2Value2() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_SO23");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmSo2Value3() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_PST1");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmPstValue1() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_PST2");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmPstValue2() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_PST3");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmPstValue3() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_CO1");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmCoValue1() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_CO2");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmCoValue2() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_HEADER_ALARM_CO3");
		nodeOptions = checkHashValue( 
				Long.parseLong( CenMamShared.getPaiAlarmCoValue3() ), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );
		
		// RD815
		item = doc.createElement("CHANGE_RD815");
		nodeOptions = checkHashValue( 
				_CHANGE_RD815, hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

        //Liquido
		item = doc.createElement("SHOW_HEADER_DENSIDAD_L");
		nodeOptions = checkHashValue( 
				CenMamShared.getPaiReportDensidadL(), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );		

		//Gas
		item = doc.createElement("SHOW_HEADER_DENSIDAD_G");
		nodeOptions = checkHashValue( 
				CenMamShared.getPaiReportDensidadG(), hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );		
	}		
	
	/**
	 * Gives "true" only when the stored value is exactly 1. Any other value, a missing key, or a
	 * null key that was never stored gives "false".
	 */
	private static Node checkHashValue( Long key, HashMap<Long, Long> hashParameters, Document doc ) {
		Node    nodeOptions        = null;		
		if (hashParameters.containsKey( key )) {
			if (hashParameters.get(key).longValue() == 1) {
				nodeOptions = doc.createTextNode("true");
			} else {
				nodeOptions = doc.createTextNode("false");
			}
		} else {
			//Default false
			nodeOptions = doc.createTextNode("false");
		}
		return nodeOptions;
	}
	
	/**
	 * Adds the detail-section flags (SO2, NOX, particles, CO, volume and desulphurisation) in the
	 * same key-lookup way as the header flags.
	 */
	private static void buildPaiOptionsDetail( Element itemOptions, Document doc, HashMap<Long, Long> hashParameters)
	              throws CenBusinessRuleException {
        Element   item               = null;
        Node      nodeOptions        = null;
		item = doc.createElement("SHOW_DETAIL_SO2");
		nodeOptions = checkHashValue( Long.parseLong( CenMamShared.getPAIReportSO2() ),
				                      hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_DETAIL_NOX");
		nodeOptions = checkHashValue( Long.parseLong( CenMamShared.getPAIReportNOX() ),
                hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_DETAIL_PST");
		nodeOptions = checkHashValue( Long.parseLong( CenMamShared.getPAIReportParticle() ),
                hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_DETAIL_CO");
		nodeOptions = checkHashValue( Long.parseLong( CenMamShared.getPAIReportCO() ),
                hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_DETAIL_VOL");
		nodeOptions = checkHashValue( Long.parseLong( CenMamShared.getPAIReportVolume() ),
                hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

		item = doc.createElement("SHOW_DETAIL_DESULF");
		nodeOptions = checkHashValue( CenMamShared.getPaiReportIndiceDesulf(),
                hashParameters, doc );
		item.appendChild( nodeOptions );
		itemOptions.appendChild( item );

	}

	/**
	 * Wraps strValue in a text node under a new strTag element and appends it to elementParent.
	 * Every header and detail field goes through this method.
	 */
	private static void addElement(Document doc, Element elementParent, 
            String strTag,
            String strValue)
    {
    	Element item = doc.createElement(strTag);
    	Node strTextNode = doc.createTextNode(strValue);
    	item.appendChild(strTextNode);    	
    	elementParent.appendChild(item);              	    	
    }	

	/**
	 * Builds a new formatter on each call. The symbols start from the default locale, but their
	 * two separators are overwritten, so the decimal and grouping characters do not depend on the
	 * server locale. Example: mask "#,##0.0" with ',' and '.' prints 1234567.89 as "1.234.567,9".
	 */
	public static DecimalFormat formatDecimals(
    char charDecimalSeparator,
    char charGroupSeparator,
    int intGroupSize,
    String strMask)
	{
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(charDecimalSeparator);
		simbolos.setGroupingSeparator(charGroupSeparator);
		DecimalFormat decFormateoDosDecimales = new DecimalFormat(strMask,simbolos);
		decFormateoDosDecimales.setGroupingSize(intGroupSize);
		return decFormateoDosDecimales;
	}	

    /**
     * Negative keys stored in the same map as the parameter ids: readPaiCFG writes both, and
     * buildPaiOptionsHeader reads _CHANGE_RD815.
     */
    private final static Long _RD815 = new Long( -1 );
    private final static Long _CHANGE_RD815 = new Long( -2 );
    /**
     * Column prefix for where-clauses built by appending the measure id, for example "id_measure =
     * 42".
     */
    private static final String _ID_MEASURE = "id_measure = ";
	/**
	 * Closes a to_date literal opened by the caller and gives its Oracle format mask. The date
	 * string placed before it must follow that mask.
	 */
	private static final String _LONG_DATE = "', 'yyyy-mm-dd hh24:mi:ss')";
}
