/*
 * Builds a threshold-exceedance report for each requested station from the stored pollutant and
 * wind measurements, and returns it as the service result. executeBusiness reads the request's
 * general section and Pasquill method, and createReportsSuperamenti loops over the stations. For
 * each station, getReportSuperamenti loads the Pasquill stability classes, the validation codes
 * and the measurement values, then builds a header, two threshold tables and a summary. Each
 * threshold table counts hours whose pollutant value is above a threshold while the wind comes
 * from inside an arc around the station azimuth, by wind-speed band (rows) and stability class
 * (columns). The summary counts useful hours, in-arc hours and hours above the calm threshold.
 * executeBusiness must run before getResult, because getResult only returns the object that
 * executeBusiness stored on the ExecuteObject.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelSuperamentiResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelSuperamentiRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelSuperamentiResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Genera el informe ENEL de superamenti para cada estación solicitada.
 */

public class CenMamGenerateReportEnelSuperamentiService extends CenMamStandardService {
    
    /**
     * Bundle key used both as the error key and to look up the message when the request or result
     * XML cannot be read.
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /**
     * Argument substituted into the bundle message for request-format errors.
     */
    private static final int _INPUT = 0;
    /**
     * Business error code given to every exception converted in this service.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Bundle key for database failures while a station report is built.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Operation argument substituted into the database-failure message together with the table
     * name.
     */
    private static final String _OPERATION = "";
    /**
     * Table name substituted into the database-failure message.
     */
    private static final String _TABLE_NAME = "CenMamMeasures";
    /**
     * Initial capacity used for the working collections and string buffers; it does not limit
     * their size.
     */
    private static final int _INITIAL_SIZE = 100;
    
    private static final String _ERROR_DESCRIPTION_ELEM = "IdMeasure in CENMAM_MEASURES not found";
    /**
     * Text put in front of a band's lower bound in the limit strings, for example " >= 2.0".
     */
    private static final String _LIMIT_MAYOR_IGUAL = " >= ";
    /**
     * Text put in front of a band's upper bound, for example " < 5.0".
     */
    private static final String _LIMIT_MENOR = " < ";
    /**
     * Lower bound shown for the first wind-speed band.
     */
    private static final String _LIMIT_CERO = "0.0";
    private static final String _ERROR_CHARACTERISTIC_ELEM = "value in CENBDE_VALOR_CARAC_TIPO not found";
    
    /**
     * Milliseconds in one hour (60 * 60 * 1000), used by getTotalHours to turn a time span into
     * hours.
     */
    private static final long _NUM_MILLISECONDS_HOUR = 3600000;
    /**
     * Multiplier that turns the summary ratios into percentages.
     */
    private static final long _NUM_CIEN = 100;
    
	/**
	 * Get a string representation for this object.
	 */
	public String toString() {
		// Delegates the text form of the object to ObjectAnalyzer.
		return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * Is Business process 
	 *
	 *   @param object ExecuteObject to get the request and set the -businessobject-  <br>
	 */
	
	protected void executeBusiness(ExecuteObject object)        
                throws CenBusinessRuleException {
        
        // The work is done in a static method, so every call uses only the ExecuteObject passed in
        // and no instance state.
        executeBusinessImpl(object);
	}
    
	
	private static void executeBusinessImpl(ExecuteObject object)
                                throws CenBusinessRuleException 
	{
        // KEY and MESSAGE are filled only in the catch blocks, where they describe the converted
        // error.
        String KEY;
        String MESSAGE;
            
		// Only InvalidRequest and InvalidResult are converted here; a CenBusinessRuleException
		// thrown inside passes through unchanged.
		try {
			
	        // -----------------------
			// Local variables
            // -----------------------
            ICenMamReportEnelSuperamentiRequest REQUEST = null;
            ICenMamReportEnelSuperamentiResult result = null;
            ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport cenMamReport = null;
            ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General rGeneral = null;
            ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod = null;
            
			// ------------------------
			// Business process
            // ------------------------
            REQUEST = (ICenMamReportEnelSuperamentiRequest) object.getRequest();
            
            // The request holds one report section, and its general part (stations, dates,
            // thresholds, limits) and Pasquill part drive every station.
            cenMamReport = REQUEST.getGlobalReport().getCenMamReport();
            rGeneral = cenMamReport.getGeneral();
            rPasquillMethod = cenMamReport.getPasquillMethod();
            // Builds the report lists for all the stations; a station whose report fails with a
            // business exception is simply missing from the result.
            result = createReportsSuperamenti(rGeneral, rPasquillMethod, object);
            // Copies the requesting user onto the result.
            result.setUser(REQUEST.getUser());
            // Stores the result on the ExecuteObject, where getResult later reads it back.
            object.setBusinessObject((ICenMamReportEnelSuperamentiResult) result);

		}
		catch (InvalidRequest e) {
        		                // A malformed request gets the format message with _INPUT
        		                // substituted, and is thrown as a business exception with code
        		                // -100.
        		                KEY = _ERROR_XML;
                                MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML),_INPUT);
        		                throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                                                KEY,
                                                                                MESSAGE); 
        }
		catch (InvalidResult e) {
                                // A result error uses the same key and code, but the bundle
                                // message is used without formatting.
                                KEY = _ERROR_XML;
                                MESSAGE = object.getBundleValue(_ERROR_XML);
                                throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                                               KEY,
                                                                               MESSAGE);
		}
	
    }
    
    /**
     * Returns a result whose global report holds one report list for each station that could be
     * processed, in request order.
     */
    private static ICenMamReportEnelSuperamentiResult createReportsSuperamenti(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General rGeneral,
                                        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod,
                                        ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException
    {
        ICenMamReportEnelSuperamentiResult result = null;
        ICenMamReportEnelSuperamentiResult.GlobalReport cGlobalReport = null;
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList cReportList = null;
        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.StationsList.Station cStation = null;
        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.StationsList stationsList = null;
        int numStations=0;
        
        stationsList = rGeneral.getStationsList();
        
        // Creates the DOM-based result that will carry the global report.
        result = new CenMamReportEnelSuperamentiResultDOMImpl();
        cGlobalReport = new ICenMamReportEnelSuperamentiResult.GlobalReport();
        
        // With zero stations the loop does not run and the result holds an empty global report.
        numStations = stationsList.getStationCount();
        
        //Obtener un ReportEnelSuperamenti para cada estación utilizada y añadirlo al informe global
        for(int i=0;i<numStations;i++)
        {
            // Stations are read by index, so the report lists keep the request order.
            cStation = stationsList.getStation(i);
            try
            {
                // Only a report list that is built without error is added, so the number of lists
                // can be smaller than the number of stations.
                cReportList = getReportSuperamenti(cStation, rGeneral, rPasquillMethod, object);
                cGlobalReport.addCenMamReportList(cReportList);
            }catch (CenBusinessRuleException e){
                            //No se puede generar informe para la estación actual
						
		    }
        }
        
        // The global report is attached even when no station produced a list.
        result.setGlobalReport(cGlobalReport);
                     
        return result;
    }
    
    /**
     * Builds the complete report for one station, in this order: Pasquill classes, pollutant
     * measure and its periodicity, validation codes, measurement values, azimuth, and then header,
     * tables and summary. A SQLException is turned into a business exception, which
     * createReportsSuperamenti catches, so a database failure skips only this station.
     */
    private static ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList getReportSuperamenti(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.StationsList.Station rStation,
                                        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General rGeneral,
                                        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod,                
                                        ExecuteObject object)  throws InvalidRequest, InvalidResult, CenBusinessRuleException
    {
		// The calendars take the requested begin and end instants and are shared with the Pasquill
		// calculation, the measurement load and the summary.
		Calendar calBeginDate = Calendar.getInstance();
		Calendar calEndDate = Calendar.getInstance();
		
		HashMap hsValuesPasquill = null;
		// Validation codes that decide which stored measurement values count as valid.
		List vListCV = new Vector(_INITIAL_SIZE);
		// Holds begin and then end, in the order getResumeResult reads them.
		List vListDates = new Vector(_INITIAL_SIZE);
		// Measure ids in the fixed order pollutant, wind speed, wind direction; the table and
		// summary builders read them by index 0, 1 and 2.
		List vListMeasures = new Vector(_INITIAL_SIZE);
		// Holds azimuth and then half-angle, read by index 0 and 1 in the table and summary
		// builders.
		List vListDataAzimut = new Vector(_INITIAL_SIZE);
		Hashtable hsMeasurements = null;
		Double valueAzimut = null;
		String valueCharacteristic = null;
		// Stays 0 when the shared rest-type setting is null or empty, and 0 is then passed to the
		// characteristic lookup.
		long tipoRestAngle = 0;
		
		// Set when the pollutant measure is stored in two-hour periods, so that the summary
		// doubles its count of useful hours.
		boolean booTwoHours = false;
		
		ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList rReportList = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList();
		ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Header rHeader = null;
		ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral1 rValuesUmbral1 = null;
		ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral2 rValuesUmbral2 = null;
		ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Resume rResume = null;
		
		// The same begin and end instants are used for the Pasquill classes, the measurement load
		// and the hour total.
		calBeginDate.setTime(rGeneral.getBeginDate());
		calEndDate.setTime(rGeneral.getEndDate());
		
		String id_parameter = rGeneral.getIdParameter();
		Long id_wind_speed = new Long(rGeneral.getIdWindSpeed());
		Long id_wind_direction = new Long(rGeneral.getIdWindDirection());
		Double semiscarto_angolare = rGeneral.getAngle();
		String name_pasquill = rPasquillMethod.getNameMethod();

        try
        {
            //Obtener objeto del Pasquill por medio del metodo correspondiente
            hsValuesPasquill = getValuesPasquill(rPasquillMethod, calBeginDate, calEndDate, object);       
                    
            
            // Resolves which measure holds the requested parameter for this station's element.
            Long id_polluting_agent = new Long(CenMamReportCalculationHelper.getIdMeasureParam(rStation.getIdSecuencialElementos(),id_parameter,object));
            
            // If the measure is not found, booTwoHours stays false and the report still goes on.
            CenmamMeasures pMeasure = CenmamMeasures.read(object.getConnection(),id_polluting_agent);
            if( pMeasure != null && (pMeasure.getPeriodicityUnits()).equals(CenMamShared.getTwoHoursPeriod()) )
                booTwoHours = true;
            
            //Cargar la lista de códigos de validación correspondiente al INFORME
            vListCV = loadReportEnelCVList(object);
            
            //Poblamos la lista de medidas cuyos valores se van a recuperar
            vListMeasures.add(id_polluting_agent);
            // Order matters here: pollutant first, then wind speed, then wind direction.
            vListMeasures.add(id_wind_speed);
            vListMeasures.add(id_wind_direction);
            
            //Recuperar los valores de las medidas, para cada fecha desde begin hasta end
            hsMeasurements = getValuesMeasures(calBeginDate, calEndDate, vListMeasures, object);
            
            // Order matters here: getResumeResult takes index 0 as begin and index 1 as end.
            vListDates.add(calBeginDate);
            vListDates.add(calEndDate);
        
            //Obtener el tipo de restitución para el inventario, que contiene el AZIMUT
            String strIdCharacteristic = CenMamShared.getRestTypeAngleEnel();
            // The setting gives the inventory characteristic type that holds the station azimuth.
            if (strIdCharacteristic != null && !strIdCharacteristic.equals(""))
                tipoRestAngle = Long.parseLong(strIdCharacteristic); 
            
            //Obtener el valor del AZIMUT
            valueCharacteristic = CenMamReportCalculationHelper.getValueCharacteristicInv(tipoRestAngle,rStation.getIdSecuencialInventario(),object);
            
            //Obtenemos el valor correspondiente del azimut como Double
            valueAzimut = new Double(valueCharacteristic);
            
            //Poblamos el arreglo de datos del azimut, para facilitar su traspaso a los métodos que lo ocupen
            vListDataAzimut.add(valueAzimut);
            // The half-angle of the arc comes from the request and is the same for every station.
            vListDataAzimut.add(semiscarto_angolare);
            
        
            //Creación del HEADER
            rHeader = getHeaderResult(rStation, name_pasquill, rGeneral, object);
            
            //Creación del VALUES UMBRAL1
            rValuesUmbral1 = getValuesUmbral1Result(rGeneral, vListMeasures, hsMeasurements, vListCV, hsValuesPasquill, vListDataAzimut);
             
            //Creación del VALUES UMBRAL2
            rValuesUmbral2 = getValuesUmbral2Result(rGeneral, vListMeasures, hsMeasurements, vListCV, hsValuesPasquill, vListDataAzimut);
            
            //Creación del RESUME
            rResume = getResumeResult(vListDates,  vListMeasures, hsMeasurements, vListCV, vListDataAzimut, booTwoHours);
                                         
            //ESTABLECEMOS TODOS LOS PUNTEROS
            rReportList.setHeader(rHeader);   
            // Both threshold tables are built from the same measurements, validation codes and
            // Pasquill classes, and differ only in the threshold value.
            rReportList.setValuesUmbral1(rValuesUmbral1);
            rReportList.setValuesUmbral2(rValuesUmbral2);
            rReportList.setResume(rResume);
            
        }
        catch (SQLException e)
        {
            // The message names the table; _OPERATION is passed as the operation argument.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_OPERATION,_TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                            KEY, MESSAGE);
        }
                      
        // Returned only when every part was built; a failure throws before this point.
        return rReportList;
    }
    
    /**
     * Computes the Pasquill stability class for the report period with the method named in the
     * request, and returns the map that calculateTableUmbral queries for each hour.
     */
    private static HashMap getValuesPasquill(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod, Calendar beginDate, Calendar endDate, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException
    {
        HashMap valuesPasquill = null;
        List vParameters = new Vector(_INITIAL_SIZE);
        
        String method_pasquill = rPasquillMethod.getClassMethod();
        Long id_sigma = rPasquillMethod.getIdMeasureSigma();
        Long id_wind_speed = rPasquillMethod.getIdMeasureVviento();
        Long id_radiation = rPasquillMethod.getIdMeasureRadiation();
        Long id_deltaT = rPasquillMethod.getIdMeasureDeltaT();
        
        // The parameter ids are passed in the fixed order sigma, wind speed, radiation, delta T,
        // and CenMamMethodPasquill receives them in that order.
        vParameters.add(id_sigma);
        vParameters.add(id_wind_speed);
        vParameters.add(id_radiation);
        vParameters.add(id_deltaT);
        
        valuesPasquill = CenMamMethodPasquill.calculateClassesPasquill(beginDate, endDate, method_pasquill, vParameters, object);
        
        return valuesPasquill;
    }
    
    /**
     * Loads the validation codes linked to the configured report property; these codes filter the
     * measurement values used by both tables and the summary.
     */
    private static final List loadReportEnelCVList(ExecuteObject object) throws CenBusinessRuleException, SQLException
    {
        Long ll_propertyCV = null;
        List vListCV = null;

        ll_propertyCV = new Long(CenMamSharedCV.getCVSuperamentiEnel());
        vListCV = CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV,object.getConnection());
        return vListCV;
    }
    
    /**
     * Loads the values of the listed measures between the two dates as a table keyed by measure
     * id; each entry is a table keyed by Timestamp, which is how calculateTableUmbral and
     * getResumeResult read it.
     */
    private static Hashtable getValuesMeasures(Calendar calBegin, Calendar calEnd, List vListMeasures, ExecuteObject object)
                                            throws CenBusinessRuleException, SQLException
    {
        // With an empty id list this empty table is returned and no database call is made.
        Hashtable hsData = new Hashtable(_INITIAL_SIZE);
	    int iPer = 0;
 	    int iPerUnits = 0;

        if(vListMeasures.size() > 0)
        {
			iPer = 1;
			iPerUnits = 11;
			// The two fixed periodicity arguments set above are passed to the loader with the date
			// range and the measure ids.
			hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, vListMeasures, object.getConnection()); 
        }
	
	    return hsData;
    }
    
    /**
     * Builds the header: the station code is read from the inventory characteristic given by the
     * shared rest-type setting, and the other fields are copied from the request.
     */
    private static ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Header getHeaderResult(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.StationsList.Station rStation,
                                                                                                                String name_method_pasquill,
                                                                                                                ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General rGeneral,
                                                                                                                ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException
    {
        long tipoRestCodStation = 0;
        String valueCharacteristic = null;
       
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Header rHeader = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Header();
                
        String strIdCharacteristic = CenMamShared.getRestTypeNumEnel();
        // A null or empty setting leaves the characteristic type at 0.
        if (strIdCharacteristic != null && !strIdCharacteristic.equals(""))
		    tipoRestCodStation = Long.parseLong(strIdCharacteristic);         
        
        valueCharacteristic = CenMamReportCalculationHelper.getValueCharacteristicInv(tipoRestCodStation,rStation.getIdSecuencialInventario(),object);

        rHeader.setNameCentral(rGeneral.getNameCentral());
        // The code shown for the station is the inventory characteristic value, not the station
        // name.
        rHeader.setCodeStation(valueCharacteristic);
        rHeader.setNameStation(rStation.getNameStation());
        rHeader.setNameParameter(rGeneral.getNameParameter());
        rHeader.setMethodPasquill(name_method_pasquill);
        rHeader.setDateBegin(rGeneral.getBeginDate());
        rHeader.setDateEnd(rGeneral.getEndDate());
        rHeader.setUmbral1(rGeneral.getUmbral1());
        rHeader.setUmbral2(rGeneral.getUmbral2());
        rHeader.setAngulo(rGeneral.getAngle());
        
        return rHeader;
    }
    
    /**
     * Builds the first threshold section. It has one row for each wind-speed band (limit count +
     * 1), each with the band's text bounds and the counts for the six class columns.
     */
    private static ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral1 getValuesUmbral1Result(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General rGeneral,
                                                                                List vListMeasures, Hashtable hsMeasurements, List vListCV, HashMap hsValuesPasquill, List vListDataAngle) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException
    {
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral1 rUmbral1 = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral1();
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral1.Row rRow = null;
        
        // The same limit list defines the rows of both threshold tables.
        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.LimitClassList limitClassList = rGeneral.getLimitClassList();
        
       //Asignamos el número de clases + 1
        int NUM_GROUPS = getNumberGroupsLimit(limitClassList);
        
        List vTable = null;
        List vRow = null;
        
        //Obtener valores como String de los límites de cada grupo
        List vLimits = getLimitsToString(limitClassList);
        
        //Generar Tabla
        vTable = calculateTableUmbral(limitClassList, rGeneral.getUmbral1(), vListMeasures, hsMeasurements, vListCV, hsValuesPasquill, vListDataAngle);
        
        // Row i takes entries 2i and 2i+1 of vLimits, which are its lower and upper bound texts.
        for (int i=0;i<NUM_GROUPS;i++)
        {
            //Setear límites
            rRow = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral1.Row();
            //Obtiene el límite mayor o igual
            rRow.setLimit1((String)vLimits.get(i*2));
            //Obtiene el límite menor
            rRow.setLimit2((String)vLimits.get((i*2)+1));
        
            //Setear valores según la Tabla
            vRow = (ArrayList)vTable.get(i);
            // Six class columns are read from each row, so the Pasquill helper has to report at
            // least six classes; the last column holds classes F and G together.
            rRow.setNumClassA((Long)vRow.get(0));
            rRow.setNumClassB((Long)vRow.get(1));
            rRow.setNumClassC((Long)vRow.get(2));
            rRow.setNumClassD((Long)vRow.get(3));
            rRow.setNumClassE((Long)vRow.get(4));
            rRow.setNumClassFG((Long)vRow.get(5));
        
            // Rows are added in band order, from the lowest speed band to the highest.
            rUmbral1.addRow(rRow);
        }
        return rUmbral1;
    }
    
    /**
     * Builds the second threshold section from the same table layout as the first, using the
     * second threshold and writing no limit text.
     */
    private static ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral2 getValuesUmbral2Result(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General rGeneral,
                                                                                List vListMeasures, Hashtable hsMeasurements, List vListCV, HashMap hsValuesPasquill, List vListDataAngle) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException
    {
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral2 rUmbral2 = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral2();
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral2.Row rRow = null;
        
        ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.LimitClassList limitClassList = rGeneral.getLimitClassList();
        
       //Asignamos el número de límites de clase
        int NUM_CLASSES = limitClassList.getValueLimitCount();
        
        List vTable = null;
        List vRow = null;
        
        vTable = calculateTableUmbral(limitClassList, rGeneral.getUmbral2(), vListMeasures, hsMeasurements, vListCV, hsValuesPasquill, vListDataAngle);
        
        // With limits [2.0, 5.0] two rows are written, holding the counts for speeds below 2.0 and
        // from 2.0 to below 5.0.
        for (int i=0;i<NUM_CLASSES;i++)
        {
            rRow = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.ValuesUmbral2.Row();
            
            //Setear valores según la Tabla
            vRow = (ArrayList)vTable.get(i);
            rRow.setNumClassA((Long)vRow.get(0));
            rRow.setNumClassB((Long)vRow.get(1));
            rRow.setNumClassC((Long)vRow.get(2));
            rRow.setNumClassD((Long)vRow.get(3));
            rRow.setNumClassE((Long)vRow.get(4));
            rRow.setNumClassFG((Long)vRow.get(5));
        
            rUmbral2.addRow(rRow);
        }
        return rUmbral2;
    }
    
    /**
     * The number of wind-speed bands: n limits split the speeds into n + 1 bands.
     */
    private static int getNumberGroupsLimit(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.LimitClassList limitClassList) throws InvalidRequest, CenBusinessRuleException
    {
        int num_groups = 0;
        
        num_groups = limitClassList.getValueLimitCount() + 1;

        return num_groups;
    }
    
    /**
     * Returns two strings per band (lower text, upper text) in band order. With limits [2.0, 5.0]
     * the result is " >= 0.0", " < 2.0", " >= 2.0", " < 5.0", " >= 5.0", "".
     */
    private static List getLimitsToString(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.LimitClassList limitClassList) throws InvalidRequest, CenBusinessRuleException
    {
        int num_groups = 0;
        Double limit = null;
        Double limitAnt = null;
        num_groups = getNumberGroupsLimit(limitClassList);

        // Sized for exactly two entries per band, which is how getValuesUmbral1Result indexes it.
        List vLimits = new ArrayList(num_groups*2);
       
        StringBuffer strLimit1 = null;
        StringBuffer strLimit2 = null;

        for (int i=0;i<num_groups;i++)
        {
            strLimit1 = new StringBuffer(_INITIAL_SIZE);
            strLimit2 = new StringBuffer(_INITIAL_SIZE);
            
            // The i == 0 test comes before the last-band test, so the first band always reads
            // limit 0 and the list must hold at least one limit.
            if (i==0) //Primer elemento
            {
                limit = limitClassList.getValueLimit(i);
                              
                strLimit1.append(_LIMIT_MAYOR_IGUAL);
                strLimit1.append(_LIMIT_CERO);

                strLimit2.append(_LIMIT_MENOR);
                // A Double is written with Java's default decimal form, so 2 is shown as "2.0".
                strLimit2.append(limit.doubleValue());
            }
            else if(i == num_groups -1 ) //Último elemento
            {
                // The last band has no upper bound; it starts at the last limit, and its upper
                // string is left empty.
                limitAnt = limitClassList.getValueLimit(i-1);
                
                strLimit1.append(_LIMIT_MAYOR_IGUAL);
                strLimit1.append(limitAnt.doubleValue());
            }
            else //Elementos en medio del arreglo
            {
                limit = limitClassList.getValueLimit(i);
                limitAnt = limitClassList.getValueLimit(i-1);
            
                strLimit1.append(_LIMIT_MAYOR_IGUAL);
                strLimit1.append(limitAnt.doubleValue());
                
                strLimit2.append(_LIMIT_MENOR);
                strLimit2.append(limit.doubleValue());
            }
            
            vLimits.add(strLimit1.toString());
            // An upper string is stored even when empty, which keeps the two-entries-per-band
            // layout.
            vLimits.add(strLimit2.toString());
           
        }
        
        return vLimits;
    }
    
    //Generar tabla para el Umbral
    private static List calculateTableUmbral(ICenMamReportEnelSuperamentiRequest.GlobalReport.CenMamReport.General.LimitClassList limitClassList,
                                                double umbral, List vListMeasures, Hashtable hsMeasurements, List vListCV, HashMap hsValuesPasquill, List vListDataAngle) throws InvalidRequest, CenBusinessRuleException, SQLException
    {
        // These empty tables are replaced by the per-measure tables taken from hsMeasurements
        // below.
        Hashtable hsValuesPollutAgent = new Hashtable(_INITIAL_SIZE);
        Hashtable hsValuesWindSpeed = new Hashtable(_INITIAL_SIZE);
        Hashtable hsValuesWindDirection = new Hashtable(_INITIAL_SIZE);
        Calendar calMeasurement = Calendar.getInstance();
        
        Double ldPollutinAgentValue = null;
        Double ldWindSpeed = null;
        Double ldWindDirection = null;
        Timestamp key = null;

        List vLimitValues = new ArrayList(_INITIAL_SIZE);
        String class_stability = null;
        
        int numClassPasquill=0;
        int NUM_GROUPS;
        Double valueAzimut = new Double(0);
        Double valueSemiscarto = new Double(0);
        int num_class = 0;
        
        //Obtenemos el número de Clases de Pasquill
        numClassPasquill = CenMamMethodPasquillHelper.getNumClasses();
        
        // Rows are wind-speed bands (limits + 1) and columns are Pasquill classes, and every cell
        // starts at 0.
        NUM_GROUPS = getNumberGroupsLimit(limitClassList );
        
        //Generar Tabla
        List vTable = new ArrayList(NUM_GROUPS);
        List vRow = null;
        
        //Generar cada uno de los ROW de la tabla
        for (int i=0;i<NUM_GROUPS;i++)
        {
            vRow = new ArrayList(numClassPasquill);
            //Set Long value = 0 for each ROW of the Table
            for (int j=0;j<numClassPasquill;j++)
            {
                // Every cell is filled with a Long 0 so updateTablePasquill can read and increment
                // any cell without a null check.
                vRow.add(j,new Long(0));
            }
            vTable.add(vRow);
        }
        
        //Poblar vector con los límites de clase
        num_class = limitClassList.getValueLimitCount();
        // The limits are copied into a list for updateTablePasquill, which compares the wind speed
        // with them in order; they are expected in ascending order.
        for (int i=0;i<num_class;i++)
        {
            vLimitValues.add(limitClassList.getValueLimit(i));
        }
        
        // Azimuth and half-angle, in the order getReportSuperamenti stored them.
        valueAzimut = (Double)vListDataAngle.get(0);
        valueSemiscarto = (Double)vListDataAngle.get(1);
        
        //Obtenemos los valores de cada medida
        hsValuesPollutAgent = (Hashtable)hsMeasurements.get((Long)vListMeasures.get(0));
        // Each id is read by position, which depends on the pollutant, speed, direction order
        // built in getReportSuperamenti.
        hsValuesWindSpeed = (Hashtable)hsMeasurements.get((Long)vListMeasures.get(1));
        hsValuesWindDirection = (Hashtable)hsMeasurements.get((Long)vListMeasures.get(2));
        
        //Recorrer Horas para rellenar la tabla
        Enumeration e = hsValuesPollutAgent.keys();
        
        // The pollutant's timestamps drive the loop, so an hour with wind data but no pollutant
        // entry is never counted; the order of the Hashtable's keys does not change the totals.
        while( e.hasMoreElements())
        {
            key = (Timestamp)e.nextElement();
            // One Calendar is reused for every hour; it is used both to read the values and as the
            // key of the Pasquill map.
            calMeasurement.setTime(key);
            
            // A value comes back null when it is missing or its validation code is not in vListCV,
            // and the null check below then excludes that hour.
            ldPollutinAgentValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasurement, hsValuesPollutAgent, vListCV);
            ldWindSpeed = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasurement, hsValuesWindSpeed, vListCV);
            ldWindDirection = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasurement, hsValuesWindDirection, vListCV);
            
            // The hour is dropped when no stability class was computed for it.
            class_stability = (String)hsValuesPasquill.get(calMeasurement);
            
            //Verificar que todos sean diferentes de nulos, que la dirección esté dentro del arco y que el valor del agente contaminante sea mayor al umbral
            if (ldPollutinAgentValue != null && ldWindSpeed != null && ldWindDirection != null &&
                    class_stability != null &&
                    insideAngularArch(valueAzimut, valueSemiscarto, ldWindDirection) && (ldPollutinAgentValue > umbral))
            {
                // Counted only when the pollutant value is strictly above the threshold: with
                // threshold 50, a value of 50.0 is not counted and 50.1 is.
                updateTablePasquill(vTable, vLimitValues, class_stability, ldWindSpeed);
            } 
        }
       
        return vTable;
    }
    
    /**
     * Returns whether the wind direction lies within azimuth ± half-angle, in degrees.
     */
    private static boolean insideAngularArch(Double azimut, Double semiscarto, Double windDirection)
    {
        boolean bInside = false;
        double angle1 = 0;
        double angle2 = 0;
        double wind = 0;
        
        // angle1 is the upper end and angle2 the lower end. For azimuth 350 and half-angle 20 they
        // are 370 and 330, so a direction of 10 is accepted through 10 + 360 = 370.
        angle1 = azimut.doubleValue() + semiscarto.doubleValue();
        angle2 = azimut.doubleValue() - semiscarto.doubleValue();
        
        // Unboxing a null would throw, so both callers check the direction for null first.
        wind = windDirection;
       
        // Both ends of the arc are inclusive, and the direction is also tried shifted by one full
        // turn so an arc crossing north is handled. Azimut 90 with a half-angle of 30 accepts
        // directions from 60 through 120.
        if ((angle1 >= wind && angle2 <= wind) || (angle1 >= wind + 360 && angle2 <= wind + 360)
                || (angle1 >= wind - 360 && angle2 <= wind - 360))
            bInside = true;
            
        // The result is false whenever none of the three shifted directions falls between the two
        // ends.
        return bInside;
    }
    
    /**
     * Adds one to the table cell for the hour's stability class (column) and wind-speed band
     * (row). The table is changed in place.
     */
    private static void updateTablePasquill(List vTabla, List vLimitValues, String class_stability, Double dValueWindSpeed)
    {
        // Stays -1 when the helper does not resolve the class; then nothing is counted.
        int posX=-1; //Posición de la clase
        // Stays -1 for a negative wind speed, which is then left out of the table.
        int posY=-1; //Posición del límite
        int num_limits = 0;
        
        //Obtenemos el número de clase de acuerdo al Pasquill
        posX = CenMamMethodPasquillHelper.getClassNumber(class_stability);
        
        //Obtenemos el número de límites a verificar
        num_limits = vLimitValues.size();

        //Buscamos el límite con el valor inmediato superior en el vector de límites
        for (int i=0; i<num_limits; i++)
        {
          // The first limit strictly above the speed gives the band. With limits [2.0, 5.0], 3.4
          // goes to row 1, 2.0 to row 1, and 0.0 to row 0.
          if (dValueWindSpeed.compareTo((Double)vLimitValues.get(i)) < 0 && dValueWindSpeed >=0 )
          {
            posY = i;
            // The first match is the lowest such limit, because the limits are checked in list
            // order.
            break;
          }
        }
         
        // Speeds at or above the last limit go to the table's last row.
        if (posY < 0 && dValueWindSpeed >= 0)
            posY = num_limits;
         
        //Obtener las posiciones (X,Y) para modificar el contenido de la tabla
        if (posX>=0 && posY>=0)
        {
          //Obtenemos el ROW
          List vRow = (ArrayList)vTabla.get(posY);
          //Aumentamos la cuenta del valor en esa posición
          long value = ((Long)vRow.get(posX)).longValue() + 1;
          //Modificamos dicha posición en ese ROW
          vRow.set(posX, new Long(value));
          //Reemplazamos el nuevo ROW en el TABLA
          vTabla.set(posY, vRow);
        }
    }
    
    /**
     * Summarises the period over the pollutant's timestamps: useful hours, in-arc hours, their
     * mean pollutant value, hours above the calm threshold, and the share of each. It reads the
     * measures and dates by position, as getReportSuperamenti stored them.
     */
    private static ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Resume getResumeResult(List vListDates,
                                                                                                            List vListMeasures,
                                                                                                            Hashtable hsMeasurements,
                                                                                                            List vListCV,
                                                                                                            List vListDataAngle, boolean booTwoHours) throws InvalidResult, CenBusinessRuleException, SQLException
    {
        Hashtable hsValuesPollutAgent = new Hashtable(_INITIAL_SIZE);
        Hashtable hsValuesWindSpeed = new Hashtable(_INITIAL_SIZE);
        Hashtable hsValuesWindDirection = new Hashtable(_INITIAL_SIZE);
        Calendar calMeasurement = Calendar.getInstance();
        Timestamp key = null;
        
        Double ldPollutinAgentValue=null;
        Double ldWindSpeedValue=null;
        Double ldWindDirectionValue=null;
        
        // Begin and end are used only to compute the expected total hours.
        Calendar calBegin = (Calendar)vListDates.get(0);
        Calendar calEnd = (Calendar)vListDates.get(1);
        
        // Stays 0 when no hour falls inside the arc.
        double average = 0;
        double total_polluting_agent = 0;
        //Total de horas en el rango de fecha
        long total_hours = 0;
        //Total de horas con datos validos
        long total_hours_useful = 0;
        // Hours with all three values present and the wind direction inside the arc.
        long total_hours_sottovento = 0;
        // Hours with wind speed above the calm threshold and a direction exactly equal to the
        // configured variable-direction value.
        long total_hours_sup_calma = 0;
        double percentage_data_useful = 0;
        double percentage_data_sottovento = 0;
        double umbral_calma = 0;
        double direction_variable = 0;
                
        ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Resume rResume = new ICenMamReportEnelSuperamentiResult.GlobalReport.CenMamReportList.Resume();
        // Uses the same arc as the threshold tables, so an in-arc hour here is judged the same way
        // as there.
        Double valueAzimut = (Double)vListDataAngle.get(0);
        Double valueSemiscarto = (Double)vListDataAngle.get(1);
        
        // Both calm settings come from shared configuration, not from the request.
        umbral_calma = CenMamShared.getUmbralCalma();
        direction_variable = CenMamShared.getDirectionVariable();
        
        //Obtenemos los valores de cada medida
        hsValuesPollutAgent = (Hashtable)hsMeasurements.get((Long)vListMeasures.get(0));
        hsValuesWindSpeed = (Hashtable)hsMeasurements.get((Long)vListMeasures.get(1));
        hsValuesWindDirection = (Hashtable)hsMeasurements.get((Long)vListMeasures.get(2));
        
        //Recorrer Horas para calcular el resumen
        
        Enumeration e = hsValuesPollutAgent.keys();
        // Unlike the threshold tables, the summary does not require a Pasquill class or compare
        // with any threshold.
        while( e.hasMoreElements())
        {
            key = (Timestamp)e.nextElement();
            calMeasurement.setTime(key);
            
            ldPollutinAgentValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasurement, hsValuesPollutAgent, vListCV);
            ldWindSpeedValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasurement, hsValuesWindSpeed, vListCV);
            ldWindDirectionValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calMeasurement, hsValuesWindDirection, vListCV);
            
            // Validamos que agente contaminante, dirección y velocidad del viento tengan valor
            if (ldPollutinAgentValue != null && ldWindDirectionValue != null && ldWindSpeedValue != null)
            {
                // An hour is useful when pollutant, speed and direction all pass the validation
                // codes.
                total_hours_useful++;
                
                //Cálculo del sottovento
                if (insideAngularArch(valueAzimut, valueSemiscarto, ldWindDirectionValue))
                {
                    total_hours_sottovento++;
                    // Adds the value so that the mean is taken over in-arc hours only.
                    total_polluting_agent += ldPollutinAgentValue.doubleValue();
                }
                
                //Verificamos que la velocidad del viento sea mayor al umbral de calma y que la dirección del viento sea igual a la dirección variable:
                // Para saber las horas de Calma
                if (ldWindSpeedValue.doubleValue() > umbral_calma && Double.compare(ldWindDirectionValue.doubleValue(), direction_variable) == 0 )
                    total_hours_sup_calma++;
                
            }
        }
        
        //Multiplicar total_hours_useful por 2, en caso de que el periodo sea de dos horas
        if(booTwoHours)
            total_hours_useful *= 2;
        
        //Media del agente contaminante en las horas de sottovento
        if (total_hours_sottovento > 0)
            average = total_polluting_agent / total_hours_sottovento;
        
        //Total Hours que debe contener el periodo de información
        total_hours = getTotalHours(calBegin, calEnd);
        
        // Total hours is at least 1 when end is not before begin; for example 18 useful hours out
        // of 24 gives 75.0.
        if (total_hours > 0)
            percentage_data_useful = (new Double(total_hours_useful)).doubleValue()/(new Double(total_hours)).doubleValue() * _NUM_CIEN;
        
        // The doubling above happens after the loop, so the in-arc count and the mean stay per
        // record, while both percentages use the doubled useful count; 6 in-arc out of 18 useful
        // gives 33.33.
        if (total_hours_useful > 0)
            percentage_data_sottovento = (new Double(total_hours_sottovento)).doubleValue()/(new Double(total_hours_useful)).doubleValue() * _NUM_CIEN;

        // The mean is 0 when no hour was in the arc.
        rResume.setMedia(new Double(average));
        rResume.setTotalHours(total_hours);
        rResume.setTotalHoursUseful(total_hours_useful);
        rResume.setPercentageDataUseful(new Double(percentage_data_useful));
        rResume.setTotalDataAngle(total_hours_sottovento);
        rResume.setPercentageDataAngle(new Double (percentage_data_sottovento));
        // Written from the counter of hours above the calm threshold with the variable-direction
        // value.
        rResume.setSupUmbralCalma(total_hours_sup_calma);
        
        return rResume;
    }
    
    /**
     * Counts the hours from begin to end, both included. Begin 00:00 and end 23:00 of the same day
     * give 23 + 1 = 24.
     */
    private static long getTotalHours(Calendar calBegin, Calendar calEnd)
    {
        long total_hours = 0;
        long DATE_BEGIN;
        long DATE_END;
        
        // Uses the absolute millisecond instants, so a clock-change day gives 23 or 25 rather than
        // a fixed 24.
        DATE_BEGIN = calBegin.getTime().getTime();
        DATE_END = calEnd.getTime().getTime();

        // Integer division drops partial hours: a 30-minute span gives 0, and then 1 after the
        // next step.
        total_hours = (DATE_END - DATE_BEGIN) / _NUM_MILLISECONDS_HOUR;
        // Adds the starting hour, so equal begin and end give 1.
        total_hours = total_hours + 1;
        
        return total_hours;
    }
		          
	/**
	 * Abstract method implemented for ServletController <br>
	 * 
	 * @return isf.servlets.Result object
	 */
	 	    
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {

		// ----------------------
		//Local Variables
		// ----------------------
		ICenMamReportEnelSuperamentiResult result;
		
		// Returns the object stored by executeBusiness; it is null if executeBusiness has not run
		// on this ExecuteObject.
		result = (ICenMamReportEnelSuperamentiResult) object.getBusinessObject();
		
		return result;
	}
    
}
