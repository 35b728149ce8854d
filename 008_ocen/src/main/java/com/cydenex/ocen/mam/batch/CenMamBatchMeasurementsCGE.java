package com.cydenex.ocen.mam.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.reports.domain.CenMamGenerateReportCGEHelper;
import com.cydenex.ocen.mam.reports.domain.CenMamGenerateTypeReportHelper;
import com.cydenex.ocen.mam.reports.domain.CenMamReportData;
import com.cydenex.ocen.mam.reports.persistence.CenmamTypeReports;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Esta clase genera el informe CGE de mediciones desde el inicio del año
 * hasta el dia anterior y lanza la interfaz que envia el fichero.
 *
 */
public class CenMamBatchMeasurementsCGE {
	// Nombre del fichero de propiedades general
	private final static String SZ_FILE_PROPERTIES_GENERAL =
    	"ocen.medioambiente.CenMamBatchMeasurementsCGE.properties";	
	
	private final static String BUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenMamResourceBundle";	

	/**
	 * CLASS_NAME: nombre de la clase.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.mam.batch.CenMamBatchMeasurementsCGE";
	
	/**
	 * CTE_LANGUAGE_CODE: identificador para el código de idioma en el 
	 *        fichero de propiedades.
	 */
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	/**
	 * CTE_COUNTRY_CODE: identificador para el código de pais en el 
	 *        fichero de propiedades.
	 */
	private static final String CTE_COUNTRY_CODE = "countryCode";
	/**
	 * CTE_USER_ID: identificador para el código de usuario en el 
	 *        fichero de propiedades.
	 */
	private static final String CTE_USER_ID = "userId";
	/**
	 * CTE_PROFILE: identificador para el código del perfil 
	 *        en el fichero de propiedades.
	 */
	private static final String CTE_PROFILE = "profileId";	
		
	/**
	 * Ejecuta el batch de generacion y envio del informe CGE de mediciones.
	 * 
	 * @throws CenBusinessRuleException errores de negocio
	 * @throws SQLException errores al acceder a BBDD.*/
	public static void executeMaintenanceBusiness() 
			throws SQLException, CenBusinessRuleException {
		Connection conn = null;
		ResourceBundle bundle = null;
		CenRqHeaderData rqHeaderData = null;
		List lstCenmamTypeReports = null;
		
		try {
			bundle = getErrorBundle();
			conn = getConnection(bundle);
			rqHeaderData = new CenRqHeaderData();
			fillHeader(rqHeaderData, conn, bundle);
			
			String strFechaGenDDMMYYYYIni = "01/01/", strFechaGen = "",
			strFechaGenDDMMYYYYFin = "",
			strDayOfMonth = "", strMonth = "", strAux = "" ;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new java.sql.Date(System.currentTimeMillis()));
			// Stepping back one day gives the last day the report covers. A run on the first day
			// of the year lands on 31 December of the previous year, so the range then covers that
			// whole previous year.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			//El formato sera hasta el dia anterior a la fecha de proceso
			strDayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			if (strDayOfMonth.length() < 2) {
				strAux = "0" + strDayOfMonth;
				strDayOfMonth = strAux;
			}
			// Calendar.MONTH is zero-based, so one is added. Both day and month are padded to two
			// digits, so day 4 of month 3 gives "04" and "03".
			strMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
			if (strMonth.length() < 2) {
				strAux = "0" + strMonth;
				strMonth = strAux;
			}
			// This is the end date as DDMMYYYY with no separators. It is used only to build the
			// sent file name.
			strFechaGen = strDayOfMonth + strMonth + calendar.get(Calendar.YEAR);
			
			// The start date is always 1 January of the same year as the end date, as DD/MM/YYYY.
			strAux = strFechaGenDDMMYYYYIni + calendar.get(Calendar.YEAR);
			strFechaGenDDMMYYYYIni = strAux;
			strFechaGenDDMMYYYYFin = strDayOfMonth + "/" + strMonth + "/" +
																calendar.get(Calendar.YEAR);
			Log.getInstance().trace("FECHA INICIO: " + strFechaGenDDMMYYYYIni);
			Log.getInstance().trace("FECHA FIN: " + strFechaGenDDMMYYYYFin);
			
    		String idInforme = CenMamShared.getMamIdInformeMedicionesCentral();
    		Log.getInstance().trace("INFORME: " + idInforme);

			lstCenmamTypeReports = CenmamTypeReports.search(
										conn, "ID_TYPE_REPORT = " + idInforme, "" );
			// If no report type matches, the error is logged to the monitor and nothing is
			// generated or sent.
			if (lstCenmamTypeReports.isEmpty()) {
				CenBdiLogMonitor.paramError(
					"No se ha encontrado el informe CGE con id = " + idInforme +
					" en la tabla CENMAM_TYPE_REPORTS", true);
			} else {
    			sendFile(strFechaGen, lstCenmamTypeReports, rqHeaderData,
    					 strFechaGenDDMMYYYYIni,//FecIni
    					 strFechaGenDDMMYYYYFin);//FecFin
			}
		} catch (BusinessRuleException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e);
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(
						e, -100,
						// error inesperado
						"Exception", e.getMessage());
        } finally {
			// conn stays null when getConnection fails, so only a connection that was actually
			// obtained is returned to the pool.
			if (conn != null) {
				freeConnection(conn);
			}
		}
	}

	/**
	 * Se genera el fichero del reporte y se lanza la interfaz que lo envia.
	 * 
	 */
	private static void sendFile(String strFechaGen,
								 List lstCenmamTypeReports,
								 CenRqHeaderData rqHeaderData,
								 String strFechaGenDDMMYYYYIni,
								 String strFechaGenDDMMYYYYFin)
			throws BusinessRuleException,
				   GcqsQuerySystemException,
				   InvalidRequest,
				   SQLException {
	      
        ArrayList inputArguments = new ArrayList();
        ArrayList inputLabels = new ArrayList();
        String strFichero="";
        List lstDatos = null;
        CenMamReportData oCenMamReportData = null;
        CenmamTypeReports oCenmamTypeReports = null;

        // Only the first matching report type is used. The caller guarantees the list is not
        // empty.
        oCenmamTypeReports = (CenmamTypeReports)lstCenmamTypeReports.get(0);
        
		oCenMamReportData = CenMamGenerateReportCGEHelper.createCenMamReportData(
				rqHeaderData,
				oCenmamTypeReports,
				strFechaGenDDMMYYYYIni,
				strFechaGenDDMMYYYYFin);
       
        lstDatos = CenMamGenerateTypeReportHelper.generateFile(oCenMamReportData);
       
        // Only the first element of the generated data is passed, as the single argument.
        // Arguments and labels pair up by position, so both lists must stay the same length and
        // order.
        inputArguments.add(lstDatos.get(0).toString());
        inputLabels.add("TRAMA");
       
		strFichero = CenMamShared.getRepCgeFileName();
         
        Log.getInstance().trace("file: " + strFichero + strFechaGen + ".txt");

        // The sent file is named repCgeFileName + DDMMYYYY + ".txt", for example a "04032024"
        // suffix for 4 March.
        CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(
        		rqHeaderData, CenBdiInterfaceLaunchHelper.getInterfaceId(
        				rqHeaderData,
        				CenMamShared.getMamCodInterfaseBatchMedidas()),
        				inputArguments,
        				inputLabels, strFichero + strFechaGen + ".txt");
	}
	
	
	 /** Introduce en rqHeaderData la información de cabecera leyendo datos del archivo de propiedades.
	  * @param header: Datos de cabecera que se actualizarán en esta función
	  * @param conn: Conexión a BBDD
	  * @param errorBundle: Datos del bundle de mensajes
	*/
	private static void fillHeader (CenRqHeaderData header, Connection conn, ResourceBundle errorBundle) {
		PropertiesLoader propertiesLoader = null;
		Properties prop = null;
		String strLanguageCode = null, strCountryCode = null,
			   strLoginName = null, strProfile = null;	
		
		// Obtiene las propiedades a través del PropertiesLoader.
		propertiesLoader = PropertiesLoader.getInstance();
		prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);  

		// Obtiene los propiedades comunes para la cabecera, desde el fichero properties.
		strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
		strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
		
		strLoginName = prop.getProperty(CTE_USER_ID);
		strProfile = prop.getProperty(CTE_PROFILE);

		//Rellena la cabecera de la request		
		User user = new User();
		user.setName(strLoginName);

		Language language = new Language();
		language.setLanguageCode(strLanguageCode);
		
		Country country = new Country();
		country.setCountryCode(strCountryCode);
		
		Profile profile = new Profile();
		// Long.parseLong throws NumberFormatException if profileId is missing or not numeric. The
		// generic catch in executeMaintenanceBusiness turns that into a business error with code
		// -100.
		profile.setId(Long.parseLong(strProfile));
		
		header.setConn(conn);	
		header.setErrBundle(errorBundle);	
		header.setUser(user);
		header.setLanguage(language);
		header.setProfile(profile);	
		header.setCountry(country);		
	}
	
	/**
	 * Libera la conexion.
	 * @param connection la conexion a liberar.
	 */
	private static void freeConnection(Connection connection) {
		Pool refPool = null;
	 	refPool = Pool.getInstance();
        // The pool name and owner name must match those used in getConnection. The class name
        // produced here is the same string as CLASS_NAME.
        refPool.freeConnection("dbcenmam", (new CenMamBatchMeasurementsCGE()).getClass().getName(), connection);
	}
	
	/**
	 * Obtiene la conexion.
	 * @param errorBundle el ResourceBundle para errores
	 * @throws CenBusinessRuleException excepción de negocio.
	 * @return una instancia de Connection
	 */
	private static Connection getConnection(ResourceBundle errorBundle)
	                                       throws CenBusinessRuleException {
		Pool refPool = null;
		Connection refConnection = null;

		try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection("dbcenmam", CLASS_NAME);
            // Nothing in this class commits, so changes made through this connection are not
            // committed automatically.
            refConnection.setAutoCommit(false);
		} catch (SQLException e) {
			String key = "ErrorWhileOperatingDatabase";
			// The error text comes from the bundle, so getErrorBundle must succeed before any
			// connection is requested.
			String message = String_helper.format(errorBundle.getString(key),
	                                          e.getMessage());
			throw new CenBusinessRuleException(
				          -100,	key, message);
        }
		return refConnection;
	}
	
	/**
	 * Retrieve the error messages bundle.
	 *
	 * @throws CenBusinessRuleException If any error in business logic occurs
	 */
	private static ResourceBundle getErrorBundle() throws CenBusinessRuleException {
		ResourceBundle errorBundle = null;
		PropertiesLoader propertiesLoader = null;
		Properties prop = null;
		String bundleClass = null;
		String strLanguageCode = null, strCountryCode = null;
		
		bundleClass = BUNDLECLASSNAME;

		// properties
		propertiesLoader = PropertiesLoader.getInstance();
		prop =	propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);

		// idioma
		strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
		// país
		strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
		// bundle
	    errorBundle = ResourceBundle.getBundle(
	    		bundleClass, new Locale(strLanguageCode, strCountryCode));
		return errorBundle;
	}

	public static void main(String[] argv) {
		try {
			// The execution is registered with the monitor first, so that every outcome below can
			// be reported to it.
			CenBdiLogMonitor.initExecution("OCENMEDSCGE");
			Log.getInstance().trace("Comienzo");
			executeMaintenanceBusiness();
			Log.getInstance().trace("Terminó Ok");
			CenBdiLogMonitor.endExecutionOK();			
		} catch (SQLException ex) {
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
		} catch (CenBusinessRuleException ex) {
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		} catch (Throwable ex) {
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(ex));
		}
	}
}
