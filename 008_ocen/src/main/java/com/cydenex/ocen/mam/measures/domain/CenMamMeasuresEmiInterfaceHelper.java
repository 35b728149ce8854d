/*
 * Serves measure data requests: for each request in a list it reads fixed-position fields from the
 * request's tag code, loads the measure, runs one of two named queries over a date window and
 * turns each returned row into a return-data object. getDataMeasures drives the flow: initialize
 * borrows a pooled connection and wraps it with a session and an error bundle, getListMeasurements
 * runs the query through that wrapper, and obtainResultMeasurements maps each row. The connection
 * borrowed by initialize is returned to the pool only in the finally block of getDataMeasures, so
 * the wrapper must not outlive that call.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementación de operaciones relacionadas con la Interfaz con los libros de emisiones relativa 
 * a medidas.
 * 
 */


public class CenMamMeasuresEmiInterfaceHelper {
  
    /** Nombre de la clase */    
    private static final String _CLASS_NAME = "com.cydenex.ocen.mam.measures.domain.CenMamMeasuresEmiInterfaceHelper";
  
    /** Profile de conexión a la BD. **/
    private static final String _PROFILE= "dbProfile";
    
    /** Nombre del método */
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
  
    /** Constante _STRING */
    private static final String _STRING = "";
    
    /**
	 * Obtiene un ArrayList con CenBdiMeasureInterfReturnData por cada medida solicitada para un periodo concreto de tiempo
	 *    @param lstArguments ArrayList lista de argumentos
	 *    @param stHeader CenRqHeaderData Cabecera de sesión 
	 * @return Lista de objetos CenBdiMeasureInterfReturnData
	 * @throws CenBusinessRuleException Excepción CenBusinessRuleException
	 */
    public static ArrayList getDataMeasures(List lstArguments, CenRqHeaderData stHeader) throws CenBusinessRuleException{  
    	
    	// Collects one return object per row across all requests; it is returned even after a
    	// caught exception, so the caller may receive only the rows gathered before the failure.
    	ArrayList output = new ArrayList();
    	CenMamBatchSessionObject object = null;
    	List vecQS = null;
    	Iterator iterator = null;
        Object[] record = null;
        CenBdiMeasureInterfRequestData requestData = null;
      	CenBdiMeasureInterfReturnData returnData = null;
      	
      	// Read from the same property node as in initialize, so the connection is freed under the
      	// same profile it was borrowed with.
      	String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
      	Log.getInstance().trace("START CenMamMeasuresEmiInterfaceHelper.getDataMeasures");
      	try {
      		// Inicializamos los elementos necesarios a partir de la cabecera de sesión 
      		object = initialize(stHeader);

      		// Obtención de los datos por cada elemento de la lista de argumentos
      		if(lstArguments != null ){
      			for (int i=0; i< lstArguments.size(); i++) {
      			  	// Reset on every pass so that a request that is skipped, or whose measure is
      			  	// not found, carries nothing over from the previous request.
      			  	vecQS = null;
      			  	iterator = null;
      			  	record = null;
      			  	requestData = (CenBdiMeasureInterfRequestData)lstArguments.get(i);
      			  	// Requests whose tag code is flagged as null are skipped and add nothing to
      			  	// the output.
      			  	if(!requestData.getTagCodeIsNull()){
      			  		vecQS = getListMeasurements(requestData, object);    
      			  		// A null result means the measure id from the tag code was not found.
      			  		if(vecQS != null){
      			      		returnData = new CenBdiMeasureInterfReturnData();
      			      		Log.getInstance().trace("VALORES DEVUELTOS CONSULTA");
      			      		// Only the first element of the query result is read; it holds the row
      			      		// list, and each row is an Object[] mapped to one output entry.
      			      		List aux = (List)vecQS.get(0);
      			      		iterator = aux.iterator();
      			      		while (iterator.hasNext()){
      			      			record =  (Object[])iterator.next();
	      			      		returnData = obtainResultMeasurements(requestData, record);
	      			      		output.add(returnData);
		      			    }
      			        }
      			  	}
      			}
      		}     
		} catch (InvalidResult e) {
			// Each caught exception is logged and, when the header carries an error bundle, handed
			// to CenMamTreatExceptions.getBusinessRuleException. Its return value is not thrown
			// here, so unless that helper throws, the method falls through and returns the rows
			// collected so far.
			Log.getInstance().trace(e.getMessage());
	        if ( (stHeader != null) && (stHeader.getErrBundle() != null) ){
	            CenMamTreatExceptions.getBusinessRuleException( e, stHeader.getErrBundle());	            
	        }
		} catch (SQLException e) {
			Log.getInstance().trace("ERROR CenMamMeasuresEmiInterfaceHelper.getDataMeasures" + e.getMessage());
	        if ( (stHeader != null) && (stHeader.getErrBundle() != null) ){
	            CenMamTreatExceptions.getBusinessRuleException( e, stHeader.getErrBundle());	            
	        }
		} catch (InvalidRequest e) {
			Log.getInstance().trace("ERROR CenMamMeasuresEmiInterfaceHelper.getDataMeasures" + e.getMessage());
	        if ( (stHeader != null) && (stHeader.getErrBundle() != null) ){
	            CenMamTreatExceptions.getBusinessRuleException( e, stHeader.getErrBundle());	            
	        }
		} catch (GcqsQuerySystemException e) {
			Log.getInstance().trace("ERROR CenMamMeasuresEmiInterfaceHelper.getDataMeasures" + e.getMessage());
	        if ( (stHeader != null) && (stHeader.getErrBundle() != null) ){
	            CenMamTreatExceptions.getBusinessRuleException( e, stHeader.getErrBundle());	            
	        }
		} finally{
			// Cerramos la connection
	      	if(object != null){
	      		// Returns the connection to the pool under the same profile and class name used to
	      		// borrow it. Nothing is committed in this class.
	      		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, object.getConnection()); 
	      	}
	      	
	     }
    	return output;    
    }
    
    
    /**
     * Método para inicializar los elementos necesarios
     * Summary:
     *      1.-Obtenemos la conexion 
     *      2.-Obtenemos el Usuario y la Sesion
     * 		3.-Construir clase que encapsule todos los elementos
     * @param stHeader CenRqHeaderData
     * @return  CenMamBatchSessionObject
     * @throws SQLException 
     */
    private static CenMamBatchSessionObject initialize(CenRqHeaderData stHeader)throws SQLException   {
    	
		
    		Pool dbPool = null;	
    		ResourceBundle errorBundle = null;
    		Session session = null;
    		Connection conn = null;
    		User user = null;
    		Profile profile = null;
    		Method method = null; 
    		Country country = null;
    		Language language = null;
    		
    		CenMamBatchSessionObject batchSessionObject = null;
    		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
      	 	
    		dbPool = Pool.getInstance();
    		
    		// A fresh connection is borrowed on each call. The returned wrapper holds it, and
    		// getDataMeasures frees it.
    		conn = dbPool.getConnection(profileDB, _CLASS_NAME);
    		
    		conn.setAutoCommit(false);		
		
    		// stHeader must be non-null and carry a user, country, language and profile. The
    		// language and country codes also build the bundle locale below.
    		user=stHeader.getUser();
    		country = stHeader.getCountry();
    		language = stHeader.getLanguage();
    		profile = stHeader.getProfile();
    		// The method is named with the same node constant used for the database profile
    		// lookup.
    		method = new Method();
    		method.setMethodName(_MEASURE_ADQ);		
    	
    		session = new Session(user, country, language, profile, method);
    		// The locale comes from the header's language and country codes, for example "es" and
    		// "ES", and selects the error message bundle.
    		errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(
    				language.getLanguageCode(),
    				country.getCountryCode()));
				
    		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
    		
    		return batchSessionObject;	
    	
    }
	

    /**
	 * Obtenemos el listado medidas
	 * @param requestData CenBdiMeasureInterfRequestData: con los datos necesarios para realizar la consulta.
     * @param object          CenMamBatchSessionObject: contiene el objeto necesario para recuperar ciertos datos
     * @return List                   contiene el listado de medidas devueltas.
     * @throws InvalidRequest Excepcion InvalidRequest
	 * @throws GcqsQuerySystemException Excepcion GcqsQuerySystemException
	 * @throws InvalidResult Excepcion InvalidResult
	 * @throws CenBusinessRuleException Excepcion CenBusinessRuleException
	 * @throws SQLException Excepcion SQLException
     */
    public static List getListMeasurements(CenBdiMeasureInterfRequestData requestData, 
            	CenMamBatchSessionObject object) throws InvalidRequest, GcqsQuerySystemException, InvalidResult, CenBusinessRuleException, SQLException{
	     String szTagCode = null;
	     Long lIdMeasure = null;
	     Long lNumPeriods = null;
	     Long lNumPeriodsEnd = null;
	     Long loIdCode = null;
	     long loFilterIdCode = 0;
	     List vecQS = null;
	     
	     // The tag code has a fixed layout: characters 4–18 hold the measure id, 20–23 the periods
	     // before, 25–28 the periods after and 30–31 the code id. For example,
	     // "XXXX000000000001234 0002 0001 05" yields id 1234, 2 periods before, 1 period after and
	     // code 5. A tag shorter than 32 characters, or a non-numeric field, throws at these
	     // parses.
	     szTagCode = requestData.getTagCode();
	     Log.getInstance().trace("Tag: " + szTagCode);
	     lIdMeasure = new Long(szTagCode.substring (4,19).trim());
	     lNumPeriods = new Long(szTagCode.substring (20,24).trim());
	     lNumPeriodsEnd = new Long(szTagCode.substring (25,29).trim());
	     loIdCode = new Long(szTagCode.substring (30,32).trim());
	     // A code id of 0 sets the filter flag to 0, and any other id sets it to 1. The flag is
	     // passed beside the id so that the query can tell the two cases apart.
	     if(loIdCode.longValue() == 0)
	    	loFilterIdCode = 0;
	     else
	    	loFilterIdCode = 1;
	     	     
	     // If no measure exists for the id, both queries are skipped and null is returned.
	     CenmamMeasures measure = CenmamMeasures.read(object.getConnection(), lIdMeasure);
	     if (measure != null){
	    	// When at least one period is requested on either side, the window is widened. The
	    	// start date is shifted from iniDate by periodicity × periods before, and the end date
	    	// from endDate by periodicity × periods after, both in the measure's units. For
	    	// example, periodicity 15 with 2 periods before passes 30.
	    	if(lNumPeriods != null && lNumPeriodsEnd != null && (lNumPeriods+lNumPeriodsEnd)>0){
		         Object[][] obQueryValue = new Object[1][7];
		         Date fechaInicio = CenMamMethodsAcqHelper.obtainDateByPeriods(measure.getPeriodicityUnits(),measure.getPeriodicity()*lNumPeriods, 
		        		 null, new Timestamp(requestData.getIniDate().getTime()), false);
		         Date fechaFin = CenMamMethodsAcqHelper.obtainDateByPeriods(measure.getPeriodicityUnits(),measure.getPeriodicity()*lNumPeriodsEnd, 
		        		 null, new Timestamp(requestData.getEndDate().getTime()), true);
		         // The order of these seven values must match the parameters of
		         // CENMAM_GET_MEASUREMENTS_MTD: widened start, widened end, measure id, original
		         // start, original end, code id, filter flag.
		         obQueryValue[0][0] = fechaInicio;
		         obQueryValue[0][1] = fechaFin;
		         obQueryValue[0][2] = lIdMeasure;
		         obQueryValue[0][3] = requestData.getIniDate();
		         obQueryValue[0][4] = requestData.getEndDate();
		         obQueryValue[0][5] = loIdCode;
		         obQueryValue[0][6] = new Long(loFilterIdCode);
		         Log.getInstance().trace("Llamando al método CENMAM_GET_MEASUREMENTS_MTD con parámetros: " +   fechaInicio+ ", "+fechaFin+", " + lIdMeasure + ", " + requestData.getIniDate() + ", " +
		        		 requestData.getEndDate() + ", " + loIdCode + ", " + loFilterIdCode );
		         // The query runs on the borrowed connection and uses the identity of the session
		         // built in initialize.
		         vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_GET_MEASUREMENTS_MTD",  object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());	         
	    	}
	    	else{
	    		 // With no periods on either side, the query uses the request dates unchanged, so
	    		 // only five parameters are passed, in the order the no-periods query expects.
	    		 Object[][] obQueryValue = new Object[1][5];
		         obQueryValue[0][0] = lIdMeasure;
		         obQueryValue[0][1] = requestData.getIniDate();
		         obQueryValue[0][2] = requestData.getEndDate();
		         obQueryValue[0][3] = loIdCode;
		         obQueryValue[0][4] = new Long(loFilterIdCode);
		         Log.getInstance().trace("Llamando al método CENMAM_GET_MEASUREMENTS_NO_PERIODS_MTD con parámetros: " + lIdMeasure + ", " + requestData.getIniDate() + ", " +
		        		 requestData.getEndDate() + ", " + loIdCode + ", " + loFilterIdCode );
		         vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_GET_MEASUREMENTS_NO_PERIODS_MTD",  object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
	    	}
    	}//if (measure != null)
    	return vecQS;
    }
    
    
    /**
	 * Obtiene un CenBdiMeasureInterfReturnData con los resultados de las mediciones devueltas
	 * @param requestData CenBdiMeasureInterfRequestData
	 * @param record Object[]
	 * @return CenBdiMeasureInterfReturnData 
     * @throws CenBusinessRuleException Excepcion CenBusinessRuleException
	 */
    public static CenBdiMeasureInterfReturnData obtainResultMeasurements(CenBdiMeasureInterfRequestData requestData, Object[] record)throws CenBusinessRuleException{	    
    	CenBdiMeasureInterfReturnData returnData = new CenBdiMeasureInterfReturnData();
    	String szTagCode = null;
	    Timestamp fecMedicion = null;
	    Double dValorMedicion = null;
	    String strPeriodicityUnits = null;
	    Timestamp ldtAuxDate = null;
	    
	    szTagCode = requestData.getTagCode();
	    returnData.setTagCode(szTagCode);
	    // The row layout is: 0 value, 1 date, 2 accuracy flag, 3 periodicity units, 4 periodicity,
	    // 5 periodicity value. The value is parsed from its string form, so any numeric type
	    // works.
	    if(record[0] != null){
	    	dValorMedicion = new Double(record[0] + _STRING);
	    	returnData.setMeasureValue(dValorMedicion);
	    }
	    if(record[2] != null){
	     returnData.setAccuracyFlag(record[2] + _STRING);
	    }
	    // The measure date is set only when all four date-related columns are present. Otherwise
	    // it stays unset while the value and flag may still be filled.
	    if(record[1] != null && record[3] != null && record[4] != null && record[5] != null){// Fecha, PeriodicityUnits, Periodicity, PeriodicityValue
	    	strPeriodicityUnits = ((String)record[3].toString());
	    	long dPeriodicity = (new Long(record[4].toString())).longValue() * (new Long(record[5].toString())).longValue();
	    	// Column 1 must be a java.util.Date or a subclass such as Timestamp. It is shifted by
	    	// periodicity × periodicity value in the row's units, for example 15 × 4 = 60.
	    	ldtAuxDate = new Timestamp(((java.util.Date)(Date)record[1]).getTime());
	    	fecMedicion = new Timestamp((CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicityUnits,dPeriodicity,new java.sql.Date(ldtAuxDate.getTime()),null,false)).getTime());
	     returnData.setMeasureDate(fecMedicion);
	    }
	    // The measure code comes from the request, not from the row, so every row for one request
	    // shares it.
	    returnData.setMeasureCode(requestData.getMeasureCode());
    	return returnData;
    }
    
}
