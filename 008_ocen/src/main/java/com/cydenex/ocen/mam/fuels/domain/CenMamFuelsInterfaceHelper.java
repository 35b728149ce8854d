/*
 * Turns a list of fuel measurement requests into measured values with dates by querying the
 * database for each request tag. getFuelsMeasures opens one batch session through initialize,
 * passes each request that has a tag code to getListMeasurements, and converts every returned row
 * with obtainResultMeasurements. getListMeasurements and manageMode choose a read from the tag's
 * length and the two digits at indexes 22 and 23: readMeasurements for mode 1, oldReadMeasurements
 * otherwise. Both reads cut the group, property and type codes from fixed tag positions and strip
 * the reserved tag character with quitarCaracterReservado. The session object carries the single
 * connection, session data and error bundle used by every query, and getFuelsMeasures returns that
 * connection to the pool in its finally block.
 */
package com.cydenex.ocen.mam.fuels.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holds only static methods; the only shared state is the pooled connection inside the session
 * object that getFuelsMeasures creates and passes down to the read methods.
 */
public class CenMamFuelsInterfaceHelper {

	/**
	 * Clase.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.mam.fuels.domain.CenMamFuelsInterfaceHelper";
	/**
	 * Nodo para acceder a la configuración.
	 */
	private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	
	/**
	 * Clave de la propiedad con el perfil de base de datos.
	 */
	private static final String _PROFILE = "dbProfile";
	/**
	 * Cadena vacía.
	 */
	private static final String _STRING = "";
	
	/**
	 * Obtiene las mediciones de combustibles para las peticiones recibidas.
	 * 
	 * @param lstReadingsList
	 * @param stHeader
	 * @return
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 * @throws ParseException
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 */
	public static ArrayList getFuelsMeasures(List lstReadingsList, 
											 CenRqHeaderData stHeader) throws InvalidRequest, 
											 								  GcgcCorruptedRegisterException,
											 								  InvalidResult,
											 								  ParseException,
											 								  CenBusinessRuleException, 
											 								  SQLException {

		// Collects one return entry per measurement row across all requests, in request order. A
		// request with a null tag code, or whose read yields no rows, adds nothing, and an empty
		// request list returns an empty list.
		ArrayList output = new ArrayList();
		CenMamBatchSessionObject object = null;
		
		// Read here as well as in initialize so the finally block frees the connection under the
		// same database profile it was taken from.
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

		
		try {
			// Takes the one pooled connection used by every query below. If this throws, object
			// stays null and the SQLException handler rethrows the exception unwrapped.
			object = initialize(stHeader);
			/* Lee las peticiones enviadas para todos los registros de entrada */
			CenBdiMeasureInterfRequestData requestData = null;
			CenBdiMeasureInterfReturnData returnData = null;
			for (int i = 0; i < lstReadingsList.size(); i++) {

				List lstData = null;

				requestData = (CenBdiMeasureInterfRequestData) lstReadingsList.get(i);
	            // Only requests that carry a tag code are read, since every read cuts its codes
	            // from fixed positions of the tag.
	            if (!requestData.getTagCodeIsNull()) {
	                lstData = getListMeasurements(requestData, object);

	                if (lstData != null) {
	    				returnData = new CenBdiMeasureInterfReturnData();
	    				for (int j = 0; j < lstData.size(); j++) {
	    	                CenMamCmbData cData = (CenMamCmbData) lstData.get(j);
	    	                // Each row becomes its own entry carrying the request's tag, so one
	    	                // request can add several entries when the old read returns many rows.
	    	                returnData = obtainResultMeasurements(requestData, cData);    	                
	    	                output.add(returnData);
	    				}
	                }
	            }
			}

			
		} catch (InvalidRequest e) {
			e.printStackTrace();
			// Query and request errors are wrapped into a business-rule exception built with the
			// session's localized error bundle.
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (SQLException ex) {
			ex.printStackTrace();
			// object is null only when initialize itself failed, so there is no bundle to localize
			// with and the original exception is passed on.
			if (object != null)
				throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
			else
				throw ex;
		} finally	{
			// Runs on success and on every exception, returning the connection to the pool
			// whenever one was taken.
			if (object != null) Pool.getInstance().freeConnection(profileDB,_CLASS_NAME,object.getConnection());
		}


		return output;
	
	}
	
	
	/**
	 * Builds one return entry from a request and one row: the tag comes from the request, the
	 * value from the row, and the date depends on the row's mode. Mode 1 rows use their day date
	 * directly. Any other mode, 0 included, shifts the measurement date through
	 * CenMamMethodsAcqHelper.obtainDateByPeriods, using the row's periodicity units and a count
	 * equal to periodicity times number of periods.
	 */
	private static CenBdiMeasureInterfReturnData obtainResultMeasurements(CenBdiMeasureInterfRequestData requestData,
			 															  CenMamCmbData cData) throws InvalidRequest, 
			 		 														  						  GcgcCorruptedRegisterException,
			 		 														  						  InvalidResult,
			 		 														  						  ParseException,
			 		 														  						  CenBusinessRuleException, 
			 		 														  						  SQLException {
		
		
		CenBdiMeasureInterfReturnData returnData = new CenBdiMeasureInterfReturnData();
		String szTagCode = null;
		Timestamp fecMedicion = null;
		Double dValorMedicion = null;
		String strPeriodicityUnits = null;
		 long dPeriodicity;
		 Timestamp ldtAuxDate = null;
		szTagCode = requestData.getTagCode();
		
		
		returnData.setTagCode(szTagCode);
		
		
		dValorMedicion = cData.getValorMedicion();
		returnData.setMeasureValue(dValorMedicion);
		

		switch(cData.getMode()){
		
		case 0: 
			
			strPeriodicityUnits = cData.getPeriodicityUnits();
			
		    // Count of units handed to obtainDateByPeriods; for example, periodicity 2 and 3
		    // periods give 6 units of the row's periodicity unit.
		    dPeriodicity = new Long(cData.getPeriodicity()) * new Long(cData.getnPeriods());
		    
		    // DATE BY PERIODS
		    ldtAuxDate = new Timestamp(cData.getMeasurementDate().getTime());
            
            fecMedicion = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicityUnits, dPeriodicity, new Date(ldtAuxDate.getTime()), null, false).getTime());
		    break;
		case 1: 
			// Mode 1 rows come only from readMeasurements, which fills the day date and sets the
			// mode, so the stored date is returned without period arithmetic.
			fecMedicion = new Timestamp(cData.getDayDate().getTime());
			break;
		// oldReadMeasurements never sets a mode on its rows, so they land in mode 0 or in this
		// branch, and both compute the date the same way.
		default: 
			// DATE BY PERIODS
			strPeriodicityUnits = cData.getPeriodicityUnits();
			
		    dPeriodicity = new Long(cData.getPeriodicity()) * new Long(cData.getnPeriods());
		    
		    ldtAuxDate = new Timestamp(cData.getMeasurementDate().getTime());
        
        fecMedicion = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicityUnits, dPeriodicity, new Date(ldtAuxDate.getTime()), null, false).getTime());
		    break;
		}
		
		returnData.setMeasureDate(fecMedicion);
		return returnData;				
	}

	

	
	
	/**
	 * Obtiene un objeto sesión de batch.
	 * 
	 * @param stHeader
	 *            Objeto con datos de la sesión.
	 * @return CenMamBatchSessionObject Objeto <code>CenMamBatchSessionObject</code>.
	 * @throws SQLException
	 *             Excepción SQL.
	 */
	private static CenMamBatchSessionObject initialize(CenRqHeaderData stHeader) throws SQLException {

		// Opens a pooled connection under the configured database profile and turns auto-commit
		// off. It then builds a Session from the header's user, country, language and profile,
		// plus a method named after the configuration node. It also loads the error bundle for the
		// header's language and country. The caller owns the returned connection and must free it,
		// as getFuelsMeasures does in its finally block.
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
		conn = dbPool.getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);

		user = stHeader.getUser();
		country = stHeader.getCountry();
		language = stHeader.getLanguage();
		profile = stHeader.getProfile();
		method = new Method();
		
		method.setMethodName(_MEASURE_ADQ);
		
		session = new Session(user, country, language, profile, method);
		
		// The locale pairs the header's language code with its country code, so error messages
		// follow the requester's locale.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
		
		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);

		return batchSessionObject;
		
	}	

	/**
	 * Chooses the read by tag length. Both reads start from a new list, so the result is never
	 * null, though it may be empty.
	 */
	private static List getListMeasurements(CenBdiMeasureInterfRequestData requestData, CenMamBatchSessionObject object) throws InvalidRequest, 
			  					GcgcCorruptedRegisterException,
			  					GcqsQuerySystemException,
			  					InvalidResult,
			  					ParseException,
			  					CenBusinessRuleException, 
			  					SQLException {


		String szTagCode = null;
		List     lstData = null;

		szTagCode = requestData.getTagCode();
		
		// Tags of 23 characters or fewer always use the old read. Both reads cut the same fixed
		// fields from the tag, so even a short tag needs at least 21 characters.
		if (szTagCode.length()>23){
			/* SI ES MAS LARGO QUE 23 TENEMOS TODA LA INFORMACIÓN DE MODO CORRECTA */
			lstData = manageMode(szTagCode, requestData, object);
		} else{
			/* SI NO ES MAS LARGO QUE 23, LEEMOS IGUAL QUE LA FUNCIÓN VIEJA */
			lstData = oldReadMeasurements(szTagCode, requestData, object);
		}
		
		return lstData;
		
	}
	
	/**
	 * Selecciona el modo de lectura según los caracteres 22 y 23 del tag.
	 * 
	 * @param szTagCode
	 * @param requestData
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */
	
	private static List manageMode(String szTagCode, CenBdiMeasureInterfRequestData requestData, CenMamBatchSessionObject object) throws CenBusinessRuleException, 
																					InvalidRequest, 
																					GcgcCorruptedRegisterException,
																					GcqsQuerySystemException,
																					InvalidResult,
																					ParseException,
																					SQLException  {
		
		List lstData = null;
		int iModo = 0;
		// Indexes 22 and 23 hold the two-digit mode, and the caller's length check guarantees both
		// exist. For example, a tag with "01" there gives mode 1. A non-numeric pair throws
		// NumberFormatException, which getFuelsMeasures does not catch.
		iModo = Integer.parseInt(szTagCode.substring(22, 24));
		
		// Only mode 1 has its own read; 0 and every other value use the old read.
		switch(iModo){

		case 0: 
			lstData = oldReadMeasurements(szTagCode, requestData, object);
			break;
		case 1: 
			lstData = readMeasurements(szTagCode, requestData, iModo, object);			
			break;			
		default:
			lstData = oldReadMeasurements(szTagCode, requestData, object);
			break;
		}
		
		
		return lstData;
	}
	
	
	
	
	/**
	 * MODO 1: Se lee de otra manera. Nueva selección, desde fecha
	 * Leemos la nueva query con un casting diferente. Se añade referencias a dia de inicio e id de medida.
	 * @param szTagCode
	 * @param requestData
	 * @param iModo
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */
	private static List readMeasurements(String szTagCode, CenBdiMeasureInterfRequestData requestData, int iModo, CenMamBatchSessionObject object) throws CenBusinessRuleException, 
		SQLException, 
		InvalidRequest, 
		GcqsQuerySystemException {
		
		// Runs the month-based query with the start date, a months-back limit and the configured
		// fuel codes. It keeps at most the first row, so the list has zero or one element.
		List lstData = null;
		List vecQS = null;        				// Devuelve el record set de la sentencia
		Long lAgrupacion = null;
		Long llMesesAtras = null;
		String[] stCodes = null;
		String szCodPropiedad = null;
		String szCodTipo = null;
		String stFechaInicio = null;
		Object[][] obQueryValue = null;
		
		lstData = new ArrayList();
		
		
		// Tag layout shared with oldReadMeasurements: characters 4 to 10 hold the group number, 12
		// to 15 the property code and 17 to 20 the type code, each trimmed. A non-numeric group
		// throws NumberFormatException.
		lAgrupacion = new Long(szTagCode.substring(4,11).trim());

		szCodPropiedad = szTagCode.substring(12, 16).trim();
		// The reserved tag character is removed after trimming, so no occurrence of it reaches the
		// query.
		szCodPropiedad = quitarCaracterReservado(szCodPropiedad);

		szCodTipo = szTagCode.substring(17, 21).trim();
		szCodTipo = quitarCaracterReservado(szCodTipo);

		/* FECHA INICIO + TAG MODE */
		if (!requestData.getIniDateIsNull()) {
			// Without a request start date this parameter stays null; this read does not use the
			// end date.
			stFechaInicio = CenMamDateHelper.convertTimestampToString(requestData.getIniDate(), "yyyy/MM/dd");
		}
		
		//NUMERO DE MESES ATRÁS PARA LA CONSULTA
		llMesesAtras = CenMamShared.getFuelMonthsBefore();
		

		// Obtenemos un array con los códigos de combustible configurados
		stCodes = getCodes(CenMamShared.getFuelCodes());
				
		// The query binds these six parameters by position, in this order: property, group, type,
		// start date, months back and the fuel codes array.
		obQueryValue = new Object[1][6];
		
		obQueryValue[0][0]=szCodPropiedad;
		obQueryValue[0][1]=lAgrupacion;
		obQueryValue[0][2]=szCodTipo;
		obQueryValue[0][3]=stFechaInicio;
		obQueryValue[0][4]=new Long(llMesesAtras);
		obQueryValue[0][5]=stCodes;			
		
		
		Log.getInstance().trace("Llamamos a la consulta CENMAM_CMB_MEASUREMENTS_BY_GROUP_MONTH_METHOD con los paráemtros:");
		Log.getInstance().trace(Arrays.deepToString(obQueryValue[0]));
	
		

		vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
				"CENMAM_CMB_MEASUREMENTS_BY_GROUP_MONTH_METHOD",
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(),
				object.getConnection());

		// A null result from callQuerySystem leaves the list empty rather than null.
		if (vecQS != null) {
			List queryNumberOne = null;
			
			// Only the first result set of the query is read.
			queryNumberOne = (List) vecQS.get(0); 
		
			Iterator iterator = queryNumberOne.iterator(); 
			
			// An if rather than a loop: only the first row is considered, and it is dropped when
			// any of its seven columns is null.
			if(iterator.hasNext()) {
				Object[] record = (Object[]) iterator.next();
				//para no interrumpir el listado cuando alguno de los datos es nulo
				if (record[0] != null && record[1] != null && record[2] != null && record[3] != null && record[4] != null && record[5] != null && record[6] != null) {
					
					Log.getInstance().trace("Se recupera el valor: " + record[0]);
					Log.getInstance().trace("Para la medida: " + requestData.getMeasureCode());
					Log.getInstance().trace("Con tag: " + szTagCode);		

					
					CenMamCmbData cData = new CenMamCmbData();
					// The value is parsed from its string form, so any numeric column type whose
					// text parses as a double is accepted.
					cData.setValorMedicion(new Double((record[0]) + ""));
					cData.setMeasurementDate(new Timestamp(((java.util.Date)record[1]).getTime()));
					cData.setPeriodicityUnits(record[2]. toString());
					cData.setPeriodicity((record[3]).toString());
					cData.setnPeriods((record[4]).toString());
					cData.setDayDate(new Timestamp(((java.util.Date)record[5]).getTime()));
					cData.setIdCode((record[6]).toString());
					// Marking the row as mode 1 makes obtainResultMeasurements use the day date
					// instead of period arithmetic.
					cData.setMode(iModo);
					
					
					lstData.add(cData);
					
				} 
			}
		
		} 
		
		
		return lstData;		
	}

	
	
	private static String[] getCodes(String stCodes){		
		
		// Splits the configured list on commas without trimming, so "A,B" gives "A" and "B" while
		// "A, B" keeps the leading space in " B".
		String[] starray = stCodes.split(","); 
		return starray;
	}

	
	/**
	 * MODO 0: tal como estaba implementado
	 * @param szTagCode
	 * @param requestData
	 * @param object
	 * @return
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidResult
	 * @throws ParseException
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */

	private static List oldReadMeasurements(String szTagCode, CenBdiMeasureInterfRequestData requestData, CenMamBatchSessionObject object) throws InvalidRequest, 
				  					GcgcCorruptedRegisterException,
				  					GcqsQuerySystemException,
				  					InvalidResult,
				  					ParseException,
				  					CenBusinessRuleException, 
				  					SQLException {							  		
		

		// Runs the day-based query with a days-back limit and the request's start and end dates.
		// It keeps every row whose first five columns are all non-null.
		List lstData = null;
		List vecQS = null;        				// Devuelve el record set de la sentencia
		Long lAgrupacion = null;
		Long lDiasAtras = null;
		String szCodPropiedad = null;
		String szCodTipo = null;
		String dtFechaInicio = null;
		String dtFechaFin = null;
		Date fecStart = null;
		Date fecEnd = null;

		lstData = new ArrayList();
		

		Object[][] obQueryValue = new Object[1][6];

		lAgrupacion = new Long(szTagCode.substring(4,11).trim());

		szCodPropiedad = szTagCode.substring(12, 16).trim();
		szCodPropiedad = quitarCaracterReservado(szCodPropiedad);

		szCodTipo = szTagCode.substring(17, 21).trim();
		szCodTipo = quitarCaracterReservado(szCodTipo);

		// The days-back limit comes from shared configuration, not from the request.
		lDiasAtras = new Long(CenMamShared.getMAMPreviousDays());
				
						
		if (!requestData.getIniDateIsNull())
			fecStart = new Date( requestData.getIniDate().getTime());
		
		// When the request has no start date, fecStart stays null and is converted as such; the
		// end date below follows the same rule.
		dtFechaInicio = DateConverse.dateToString(fecStart);
		
        if (!requestData.getEndDateIsNull())
			fecEnd = new Date( requestData.getEndDate().getTime());
		
		dtFechaFin = DateConverse.dateToString(fecEnd);

		// Positional parameters for the day-based query. Unlike the mode 1 read, the numeric limit
		// comes before the dates: property, group, type, days back, start date and end date.
		obQueryValue[0][0]=szCodPropiedad;
		obQueryValue[0][1]=lAgrupacion;
		obQueryValue[0][2]=szCodTipo;
		obQueryValue[0][3]=lDiasAtras;
		obQueryValue[0][4]=dtFechaInicio;
		obQueryValue[0][5]=dtFechaFin;

		
		vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
				"CENMAM_CMB_MEASUREMENTS_BY_GROUP_METHOD",
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(),
				object.getConnection());

		
		// A null result from callQuerySystem leaves the list empty rather than null.
		if (vecQS != null) {
			List queryNumberOne = null;
			queryNumberOne = (List) vecQS.get(0);
			
			// Recuperar mediciones
			
			Iterator iterator = queryNumberOne.iterator(); 
			
			// Every qualifying row is kept, so one request can yield many return entries.
			while(iterator.hasNext()) {
				Object[] record = (Object[]) iterator.next();
				//para no interrumpir el listado cuando alguno de los datos es nulo
				if (record[0] != null && record[1] != null && record[2] != null && record[3] != null && record[4] != null) {
					
					CenMamCmbData cData = new CenMamCmbData();
					cData.setValorMedicion(new Double((record[0]) + ""));
					cData.setMeasurementDate(new Timestamp(((java.util.Date)record[1]).getTime()));
					// Day date, id code and mode are not set for these rows, so
					// obtainResultMeasurements computes their date from the periods.
					cData.setPeriodicityUnits(record[2] + "");
					cData.setPeriodicity(record[3] + "");
					cData.setnPeriods(record[4] + "");
					
					lstData.add(cData);
					
				} 
			}
		 } 

		return lstData;
	}


	
	
	
	/**
	 * Obtenemos el código de tag, quitando los caracteres reservados.
	 * 
	 * @param strCadenaInicial
	 *            Cadena inicial con los caracteres reservados.
	 * @return la cadena final.
	 * @throws CenBusinessRuleException
	 *             Excepci&oacute;n en negocio.
	 */
	public static String quitarCaracterReservado(String strCadenaInicial) throws CenBusinessRuleException {
			  		
		// Copies every character except those equal to the first character of the configured
		// reserved string. For example, with reserved character '_' the input "AB_C" returns
		// "ABC".
		StringBuffer result = new StringBuffer();
		// Looked up on every call; only its first character is compared.
		String constante = CenMamShared.getCharacterReservedTAG();

		for (int i = 0; i < strCadenaInicial.length(); i++) {
			if (strCadenaInicial.charAt(i) != constante.charAt(0)) {
				result.append(strCadenaInicial.charAt(i));
			}
		}
		return result.toString();
	}
	
}
