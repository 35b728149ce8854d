/*
 * Prepares a request header for the batch programs and marks measures as pending recalculation.
 * fillHeader reads login, language, country and profile from the
 * ocen.bdi.bdm.CenBdiSetPendingMeasures property node, opens a pooled connection with auto-commit
 * off, looks the user up by login name and stores connection, user, locale, error bundle and log
 * in the header. setPendingMeasures needs that filled header: it splits each measure's date range
 * into yearly or monthly chunks and passes them, with one pending sequence, to
 * CenBdiAssignForToMeasurementHelper. Neither method commits; the calling main commits or rolls
 * back and frees the connection.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase CenBdiSetPendingMeasuresHelper.
 * Esta clase implementa la rutina oficial de pedir conexion a la DB.
 */

public class CenBdiSetPendingMeasuresHelper {

    private static final int _ERROR_BUSINESS_CODE            = -100;
    private static final String _KEY_DATABASE_ERROR          = "ErrorWhileOperatingDatabase";
    /**
     * The main classes read dbProfile from this same node to free the connection, so the pool
     * profile used for getting and for freeing a connection stays the same.
     */
    private static final String _NODE_PROPERTY               = "ocen.bdi.bdm.CenBdiSetPendingMeasures";
    private static final String _MAX_PERIODICITY_CAL         = "maxPeriodicityCal";
    private static final String _NOT_ALL_PERIODS             = "notAllPeriods";
    private static final String _CTE_PROFILE_QS              = "profileQS";
    private static final String _CTE_DB                      = "dbProfile";
    private static final String _CTE_LOGIN_NAME              = "loginName";
    private static final String _CTE_LANGUAGE_CODE           = "languageCode";
    private static final String _CTE_COUNTRY_CODE            = "countryCode";

    /**
     * Este método provee un procedimiento para llenar un header con los datos del usuario configurado
     *
     * @param header - header a llenar
     */

    public static void fillHeader(CenRqHeaderData header) 
                     throws SQLException, BusinessRuleException
    {
		Log 			logInstance			= Log.getInstance();
		String			sWhere	        	= null;			/* Condicion para realizar el SQL. */
		Vector			vUser           	= null;			/* Retorno de la búsqueda de usuario. */
    	ResourceBundle 	errorBundle  		= null; 		/* Error message properties.  */
    	Connection		conn 				= null;			/* Conexión a base de datos */
		
		String	szBundleClassName	= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_NODE_PROPERTY);
		String loginName		 = propiedades.getProperty(_CTE_LOGIN_NAME);
		String sLanguage		= propiedades.getProperty(_CTE_LANGUAGE_CODE);
		String sCountry 		  = propiedades.getProperty(_CTE_COUNTRY_CODE);
		String sProfile 		  = propiedades.getProperty(_CTE_PROFILE_QS);
		
			Language language	   		= new Language();
			language.setLanguageCode(sLanguage);
			Country country 	   		= new Country();
			country.setCountryCode(sCountry);
			Profile profile 	  		= new Profile();
			// profileQS must be a numeric string; otherwise Long.parseLong throws an unchecked
			// NumberFormatException.
			profile.setId(Long.parseLong(sProfile));
    	/* Obtiene elementos para búsqueda de mensajes de error. */
    	errorBundle     = ResourceBundle.getBundle(szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
    	conn = obtenerConexion("conn", errorBundle);

		/* Realiza la busqueda del usuario; se escapan las comillas del nombre. */
		String sLoginNameSql = (loginName != null) ? loginName.replace("'", "''") : null;
		// Single quotes in the login are doubled before being embedded in the SQL condition, e.g.
		// O'Neil becomes LOGIN_NAME = 'O''Neil'.
		sWhere	= "LOGIN_NAME = '" + sLoginNameSql + "'";
		vUser 	= GcssUser.search (conn, sWhere, "");
		
		/* Verifica en la búsqueda del usuario. */
		if (   ( vUser != null )
			     && ( vUser.size() > 0 )   )
		{
			/* Se crea objeto Usuario */ 
			User	user    	= new User();
			// When several rows match, the first returned user is taken.
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			/* Llena los campos */
			header.setConn      ( conn	       );
			header.setUser 		( user		   );
			header.setLanguage	( language	   );
			header.setCountry 	( country 	   );
			header.setProfile   ( profile 	   );
			header.setErrBundle	( errorBundle  );
			header.setLog       ( logInstance  );

		}
		/* No se encontro el usuario indicado. */
		else {
			/* Mostrar error en la bitacora. */
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error: User not found.");
			
			// A missing user is reported through the database-error message key, so callers see
			// the same text as for SQL failures.
			String sMessage = errorBundle.getString(_KEY_DATABASE_ERROR);
			throw new CenBusinessRuleException(_ERROR_BUSINESS_CODE, _KEY_DATABASE_ERROR, sMessage );
		} 

    }

    /**
     * Este método provee un metodo para obtener la conexion.
     *
     * @param assignedTo - nombre de la conexion para identificarla en el pool
     * @param errorBundle - conexión a las propiedades del ResourceBundle
     */
    private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {

        Pool 			        refPool       = null;
        Connection              refConnection = null;    

    	Properties propiedades = PropertiesLoader.getInstance().getProperties(_NODE_PROPERTY);
		String profileDb = propiedades.getProperty(_CTE_DB);
		
		try
        {
          /* Obtiene una conexión */
          refPool       = Pool.getInstance();
          refConnection = refPool.getConnection(profileDb, assignedTo);
          // With auto-commit off, every update made through this connection stays in one
          // transaction that the caller ends with commit or rollback.
          refConnection.setAutoCommit(false);
        
          return refConnection;
        }
        catch (SQLException sqle)
        {
          sqle.printStackTrace();
          String sMessage = String_helper.format(errorBundle.getString(_KEY_DATABASE_ERROR), sqle.getMessage(), new Integer(0));
          // The SQLException is wrapped as a business exception with code -100, so callers only
          // handle BusinessRuleException.
          throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSINESS_CODE, _KEY_DATABASE_ERROR, sMessage);
        }
    }
    
    /**
     * Marca como pendientes de calculo las medidas indicadas entre las fechas dadas,
     * partiendo el intervalo en periodos anuales o mensuales segun la propiedad maxPeriodicityCal.
     */
    public static void setPendingMeasures(CenRqHeaderData header, ArrayList lstMeasureCodes, Timestamp tsDateIni, Timestamp tsDateFin, int meaLevels) throws BusinessRuleException {
	    Calendar calIni 					= Calendar.getInstance();
	    Calendar calFin 					= Calendar.getInstance();
	    Calendar calFinEnd 					= Calendar.getInstance();
	    Integer periodicity					= null;
	    ArrayList lstMeaData		 	   	= new ArrayList();
	    
		String sMaxPeriodicityCal = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _MAX_PERIODICITY_CAL);
		String sNotAllPeriods = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _NOT_ALL_PERIODS);
		
		int iTypePending = 0;
		// Only the exact value "1" selects pending type 1; any other value gives type 0.
		if (sNotAllPeriods.equals("1")) {
			iTypePending = 1;
		}
		else {
			iTypePending = 0;
		}

		// The values 1 and 2 equal Calendar.YEAR and Calendar.MONTH, so periodicity is later
		// passed directly as the field to Calendar.add. Any other property value leaves it null,
		// and each measure then gets a single chunk covering the whole range.
		if (sMaxPeriodicityCal.equals("A")) {
			periodicity = new Integer(1);
		}
		else if (sMaxPeriodicityCal.equals("M")) {
			periodicity = new Integer(2);
		}
		
		// Elements must be Long; an empty list still reaches setPendingOfCalculate with no measure
		// data.
		for (int iMeasure=0; iMeasure<lstMeasureCodes.size(); iMeasure++) {
			long codMeasure = ((Long)lstMeasureCodes.get(iMeasure)).longValue();

			calIni.setTime(tsDateIni);
			calFinEnd.setTime(tsDateFin);
			// Moving the end one second past tsDateFin keeps the range end strictly after a chunk
			// start equal to tsDateFin, and makes that instant the upper bound of the last chunk.
			calFinEnd.add(Calendar.SECOND, 1);
			calFin = (Calendar) calFinEnd.clone();
			
			do {
				if (periodicity != null) {
					// The chunk end is the start of the next month or year after calIni:
					// 15-03-2020 gives 01-04-2020 monthly, or 01-01-2021 yearly, and it is capped
					// at calFinEnd.
					calFin = (Calendar) calIni.clone();
					
					calFin.set(Calendar.DAY_OF_MONTH, 1);
					
					if (periodicity.intValue() == 1) {
						calFin.set(Calendar.MONTH, 0);
					}
					
					calFin.add(periodicity.intValue(), 1);
					
					if (calFin.after(calFinEnd)) {
						calFin = (Calendar) calFinEnd.clone();
					}
				}
				
				CenBdiAssignForToMeasurementData meaData = new CenBdiAssignForToMeasurementData();
				meaData.setMeasureCode(codMeasure);
				meaData.setFechaDesde(new Timestamp(calIni.getTime().getTime()));
				meaData.setFechaHasta(new Timestamp(calFin.getTime().getTime()));
				
				header.getLog().trace("COD_MEDIDA = " + codMeasure + " FECHA_DESDE = '" + meaData.getFechaDesde().toString() + "' FECHA_HASTA = '" + meaData.getFechaHasta().toString() + "'");
				
				lstMeaData.add(meaData);
				
				if (periodicity != null) {
					// The next start is one period later, reset to day 1 (and January for yearly),
					// so it equals the previous chunk end. For 15-03-2020 to 10-05-2020 monthly,
					// the chunks are [15-03, 01-04], [01-04, 01-05] and [01-05, 10-05 00:00:01].
					calIni.add(periodicity.intValue(), 1);
					
					calIni.set(Calendar.DAY_OF_MONTH, 1);
					
					if (periodicity.intValue() == 1) {
						calIni.set(Calendar.MONTH, 0);
					}
				}
			} while (calIni.before(calFinEnd) && periodicity != null);
		}
		
		// A single pending sequence number covers every chunk of every measure in this call.
		// meaLevels comes from the caller: 0 from CenBdiSetPendingMeasuresMain and 2 from
		// CenBdiSetPendingAndDependentMeasuresMain.
		CenBdiMarkAllMeasuresData  markAllMeasuresData = new CenBdiMarkAllMeasuresData(CenBdiBeDoneCalculationData.generateSequencePte(header));
		markAllMeasuresData.setTypePending(iTypePending);
		markAllMeasuresData.setLevels(meaLevels);
		
		try {
			CenBdiAssignForToMeasurementHelper.setPendingOfCalculate(header, lstMeaData, markAllMeasuresData);
		}
	    catch (SQLException sqle)
	    {
	      sqle.printStackTrace();
	      // The formatted database-error message needs header.getErrBundle(), which is only set by
	      // a successful fillHeader.
	      String sMessage = String_helper.format(header.getErrBundle().getString(_KEY_DATABASE_ERROR), sqle.getMessage(), new Integer(0));
	      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSINESS_CODE, _KEY_DATABASE_ERROR, sMessage);
	    }
    }
}
