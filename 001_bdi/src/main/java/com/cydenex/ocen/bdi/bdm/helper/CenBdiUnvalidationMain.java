/*
 * Batch entry point that clears the blocked-measurement attribute, over a date range given on the
 * command line, for every measure flagged for automatic validation. main borrows one pooled
 * connection with auto-commit off. fillHeader builds the request header (user, language, country)
 * from a properties file and puts that same connection into it, so every query below runs in one
 * transaction. The measure codes are read, turned into one data object each by
 * unblockMeasurements, and passed together to CenBdiMeasurementHelper.unblockMeasurement. A commit
 * is issued only when that call returns true, and the connection goes back to the pool in finally.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiUnvalidationMain
{

	/**
	 * Key of the database profile; obtenerConexion and liberarConexion both read it, so a
	 * connection is borrowed and returned under the same profile.
	 */
	private static final String CTE_DB	= "dbProfile"; 

	/**
	 * Keys read from the properties file to name the batch user and the locale used for messages.
	 */
	private static final String CTE_LOGIN_NAME 		= "loginName";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
  private static final String CTE_COUNTRY_CODE	= "countryCode";

  /**
   * Keys looked up in the error resource bundle; the user-not-found key is also used directly as
   * error code and message text.
   */
  private static final String CEN_ERR_OPERATING_DB			= "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_USER_NOT_FOUND		= "ErrorUserNotValid";
  private static final String CEN_ERR_DATE_FORMAT					= "ErrorDateFormat";
  private static final String CEN_ERR_INVALID_XML					= "InvalidRequestXMLFormat";
  private static final String CEN_ERR_NOT_ENOUGH_INPUTS		= "CorruptedData";
  /**
   * Loaded through ResourceBundle.getBundle; the catch blocks cast the loaded bundle to this class
   * to read messages.
   */
  private static final String _szBundleClassName 					= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String _szFileProperties   				= "ocen.bdi.bdm.CenBdiValidacionAutomaticaBatch.properties";
  /**
   * Pattern both date arguments must match: year-month-day, a colon, then 24-hour time with
   * seconds.
   */
  private static final String _szDateParseString					= "yyyy-MM-dd:HH:mm:ss";
  private static final String _ERROR											= "]: Error [";

	

  /**
   * Expects args[0] as start and args[1] as end of the range, both in the pattern above; any
   * further arguments are ignored.
   */
  public static void main(String[] args) throws BusinessRuleException
  {
    ResourceBundle 			errorBundle 	   				= null;
    CenRqHeaderData 		header       	   				= null;
    Connection 		  		conn           				  	= null;
	  SimpleDateFormat		fmtDateFormatter 	 				= null; 
    String 							szDateTimeIni						= null;
    String 							szDateTimeFin						= null;
    Timestamp 					dtDateTimeIni           = null; 
    Timestamp 					dtDateTimeFin           = null; 
    Log                     logInstance             = Log.getInstance();

		fmtDateFormatter = new SimpleDateFormat(_szDateParseString);

		Vector vCodsMedidas = new Vector();

		try
    {
      // The connection is needed first because fillHeader looks up the user with it, and the
      // bundle's locale comes from the header it fills.
      conn             			= obtenerConexion("conn", errorBundle);
      StringBuffer 		query = new StringBuffer();
			ArrayList 		lstAutValMeasures = null;
			RegOutBD			reg=null;
			boolean				booResult								  = false;
			String				sCodMedida       = null;
      header = new CenRqHeaderData();
      fillHeader(conn, header);
      // The locale is taken from the configured language and country codes, so messages do not
      // depend on the JVM default locale.
      errorBundle = ResourceBundle.getBundle( _szBundleClassName,
                                              new Locale( header.getLanguage().getLanguageCode(),
                                              header.getCountry().getCountryCode() ) );
      
      // Comprobamos los parametros de entrada
      //
      if (args.length <= 1)
      {
        // Fewer than two arguments are logged with their count and rejected with code -100 before
        // any date is parsed or query run.
        logInstance.error( "["+
                                  new Timestamp( System.currentTimeMillis() ).toString() +
		                              "]: Error: Not enough Inputs ["+args.length+"]");
        throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_NOT_ENOUGH_INPUTS),
                                        -100L );
      }
      szDateTimeIni = args[0];
      szDateTimeFin = args[1];
      // parse throws ParseException for text that does not match the pattern; SimpleDateFormat is
      // lenient by default, so out-of-range fields roll over instead of failing.
      dtDateTimeIni = new Timestamp (fmtDateFormatter.parse(szDateTimeIni).getTime());
      dtDateTimeFin = new Timestamp (fmtDateFormatter.parse(szDateTimeFin).getTime());
			
			// Recuperamos las medidas que son candidatas para la validacion automatica
			//
			logInstance.trace("Unvalidation. Get measures for automatic validation.");

			// Selects the codes of measures whose VALIDACION_AUTOMATICA flag is 'S'; the query
			// runs on header.getConn(), which is conn.
			query.append("SELECT COD_MEDIDA");
      query.append(" FROM CENBDM_MEDIDAS");
      query.append(" WHERE VALIDACION_AUTOMATICA = 'S'"); //Automatic validation
			
			lstAutValMeasures = DynamicQueryObject.executeTempSentence( header.getConn()  ,query.toString());

      // Each row's value is read as a string and collected in result order; an empty result leaves
      // vCodsMedidas empty.
      for ( int i=0; i< lstAutValMeasures.size(); i++ )
      {
				// Recuperamos el registro
				reg = (RegOutBD) (RegOutBD) lstAutValMeasures.get(i);
				sCodMedida = reg.getString();
				vCodsMedidas.add(sCodMedida);
			}
			
			// Desbloqueamos las mediciones
			//
			logInstance.trace("Unvalidation. Unblock measurements in the specified dates.");

			// All measures are sent in one call; its boolean alone decides whether the work is
			// committed.
			booResult = unblockMeasurements(header, errorBundle, dtDateTimeIni, dtDateTimeFin, vCodsMedidas);

			// When false, no commit is issued here before the connection is freed.
			if(booResult)
			{
				// Realizamos commit
				conn.commit();

				logInstance.info("commit");
			}

			
    }
    catch( BusinessRuleException e )
    {
      // Business errors are logged and rethrown unchanged.
      logInstance.error( "[" +
                              new Timestamp( System.currentTimeMillis() ).toString() +
                              _ERROR+e.toString()+"]");
      throw e;
    }
    catch( SQLException e )
    {
      logInstance.error( "[" +
                              new Timestamp( System.currentTimeMillis() ).toString() +
                              _ERROR+e.toString()+"]");
      // SQL failures are wrapped with code -100, the database-error key and the stack trace.
      throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
                                         ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB),
                                         Exception_helper.getStackTrace(e));
    }
    catch( ParseException e )
    {
      logInstance.error( "[" +
                              new Timestamp( System.currentTimeMillis() ).toString() +
                              _ERROR+e.toString()+"]");
      // Parse failures keep the database-error key as code but carry the date-format message.
      throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
                                         ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATE_FORMAT),
                                         Exception_helper.getStackTrace(e));
    }
		catch( InvalidResult e )
		{
      logInstance.error( "[" +
                              new Timestamp( System.currentTimeMillis() ).toString() +
                              _ERROR+e.toString()+"]");
      // InvalidResult from the helper is reported with the invalid-XML message.
      throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
                                         ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_XML),
                                         Exception_helper.getStackTrace(e));
		}
    finally
    {
      // Runs on success and on every exception, so the pooled connection is always returned before
      // the log is dumped.
      liberarConexion("conn",conn );
      logInstance.dump();
    }
	}



	/**
		* Desbloquea las mediciones para las fechas y con las medidas candidatas marcadas
		*/
		private static boolean unblockMeasurements(CenRqHeaderData header, 
																							 ResourceBundle errorBundle, 
																							 Timestamp tsIni, 
																							 Timestamp tsFin, 
																							 Vector vCodsMedida) 
		throws InvalidResult, BusinessRuleException, NumberFormatException
		{

			CenBdiUserValidationData data = null;
			String sCodMedida =	null;
			Vector vData = new Vector();

			boolean booResult = false;

			// Each code yields one data object sharing the same attribute code, attribute value
			// and date range; only the measure code differs. A non-numeric code such as "12A"
			// makes Long.parseLong throw NumberFormatException before the helper is called.
			for(int i=0;i<vCodsMedida.size();i++)
			{
				sCodMedida = (String)vCodsMedida.get(i);

				// Creamos el objeto con los datos necesarios
				data = new CenBdiUserValidationData();

				data.setAttrCode(Long.parseLong(CenBdiShared.getAttrBlockedMeasurement()));
				data.setMeasureCode(Long.parseLong(sCodMedida));
				data.setForDate(tsIni);
				data.setToDate(tsFin);
				data.setAttrValue(CenBdiShared.getValAttrBlockedMeasurement());
			
				// Agregamos al vector de datos
				vData.add(data);
			}

			// Called even when vData is empty; its result is returned unchanged.
			booResult = CenBdiMeasurementHelper.unblockMeasurement(header, vData, errorBundle);				
	
			return booResult;

		}

  /**
   * Reads login, language and country from the properties file and looks the user up by login
   * name. On a match it fills the header with the connection, user, language and country;
   * otherwise it logs the error and throws, leaving the header unfilled.
   */
  private static void fillHeader( Connection conn, CenRqHeaderData header )
  throws SQLException, CenBusinessRuleException
  {
    Log  logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;

		// Recuperamos las propiedades
		Properties propiedades = PropertiesLoader.getInstance().getProperties(  _szFileProperties );

		String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);


		// Creamos el where para buscar el usuario
		
		sWhere = "LOGIN_NAME = '" + loginName + "'";

		vUser = GcssUser.search(conn, sWhere, "");

		if(vUser != null && vUser.size() > 0)
		{

			User user = new User();

			// Only the first matching user's id is used when several rows match.
			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
			user.setName(loginName);


			Language language = new Language();
			language.setLanguageCode(sLanguage);

			Country country = new Country();
			country.setCountryCode(sCountry);


			// Seteamos las propiedades al header
			//
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
		}
		else
		{
      logInstance.error( "["+
	                       new Timestamp( System.currentTimeMillis() ).toString() +
			                   "]: Error: User not found.");
      
			throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, 
                                    CEN_ERR_USER_NOT_FOUND,
		                                "");
		}

  }
				
  /**
   * Borrows a connection from the pool under the configured profile, tagged with assignedTo, and
   * turns auto-commit off so main's single commit covers all updates. An SQLException is logged
   * and rethrown as a BusinessRuleException with code -100.
   */
  private static Connection obtenerConexion( String      assignedTo,
                                             ResourceBundle errorBundle )
    throws BusinessRuleException
  {
    Log						logInstance	 = Log.getInstance();
    Pool 					refPool      = null;
    Connection 		refConnection= null;

		// Recuperamos las propiedades
		Properties propiedades = PropertiesLoader.getInstance().getProperties(  _szFileProperties );
		String profileDb = propiedades.getProperty(CTE_DB);


    try
    {
      refPool       = Pool.getInstance();
      refConnection = refPool.getConnection(profileDb, assignedTo);
			refConnection.setAutoCommit(false);
    }
    catch( java.sql.SQLException sqle )
    {
      logInstance.error( "["+
  	                      new Timestamp( System.currentTimeMillis() ).toString() +
			                  "]: Error ["+sqle.toString()+"]" );
      throw new BusinessRuleException( -100L, 
                                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB),
				                                sqle.toString() );
		}

    return refConnection;

	}


  /**
   * Returns the connection to the pool under the profile and tag it was borrowed with. It always
   * returns null, and setting the parameter to null does not change the caller's variable.
   */
  private static Connection liberarConexion( String      assignedTo,
																						 Connection  connection )
	{
		Properties propiedades = PropertiesLoader.getInstance().getProperties(  _szFileProperties );
		String profileDb = propiedades.getProperty(CTE_DB);

		Pool refPool = null;

		refPool = Pool.getInstance();
		refPool.freeConnection( profileDb, assignedTo, connection );
		connection = null;

		return connection;

	}
}
