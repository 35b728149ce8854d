/*
 * Serves one HTTP call to a named interface. It reads the request body, joins its lines into one
 * string and hands that string as the only argument to
 * CenBdiInterfaceLaunchHelper.launchInterface. The request header passed with it is built from a
 * fixed properties file, and it writes the first string of the reply back to the client. process
 * drives the steps: it loads the properties and the error bundle, fillHeader opens a pooled
 * connection, readInterfaceData reads the body and outputRes writes the answer. Any failure is
 * logged and the client receives a single space. In every case the connection is rolled back and
 * returned to the pool in finally.
 */
package com.cydenex.ocen.interfaces.gc;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenGcIntBaseHelper 
{
	public CenGcIntBaseHelper()
	{
	}
	
	public String toString()
	{
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	
	/***************************************************************************
	 *              Contiene la lógica de llamada el interfaz genérico
	 ***************************************************************************/ 
	public static void process(HttpServletRequest req, HttpServletResponse res, String codInterfaseCalled) throws IOException
	{
		
		
		// Declared outside the try so finally can reach it; it stays null when fillHeader fails
		// before getting a connection, for example on a non-numeric userId, and finally then skips
		// the pool.
		Connection        conn  = null;
   	    Properties    prop  = null;
       String 		str_message = null;
		String 		str_extendedMessage  = " ";
		// Gets exactly one element, the whole body as one string.
		List			lstInputArgs = new ArrayList(_INITIAL_CAPACITY);
		
        //
        // referencias al log de la aplicación
        //
        Log logInstance = Log.getInstance(); 
        	

		List            lstResponse=null;
		long 			idInterfaceId = 0L;
		long 			idInterfaceInputFieldId = 0L;

		try
		{		
				prop = PropertiesLoader.getInstance().getProperties(_SZFILEPROP);
				// The locale comes from the same languageCode and countryCode properties that
				// fillHeader puts into the request header.
				ResourceBundle errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(prop.getProperty(_CTE_LANGUAGE), prop.getProperty(_CTE_COUNTRY))) ;

				CenRqHeaderData stHeader=fillHeader(prop, errorBundle);
				// Kept apart from the header so finally can roll back and free the very connection
				// launchInterface worked with.
				conn = stHeader.getConn();

				// Lines are joined with no separator, so a body of "AB" and "CD" on two lines
				// arrives as "ABCD".
				String inputText=readInterfaceData(req, errorBundle);

				logInstance.trace("launch interface:" +codInterfaseCalled+" .Input Text:");
				logInstance.trace("'"+inputText+"'");

				lstInputArgs.add(inputText);

				// The cast holds because lstInputArgs was created as an ArrayList.
				lstResponse = CenBdiInterfaceLaunchHelper.launchInterface(stHeader, codInterfaseCalled, (ArrayList)lstInputArgs, null);
				
				// The reply is read as a list whose first element is itself a list, and its first
				// string is sent back: for [["OK", ...]] the client gets "OK". A null or empty
				// list at either level sends a single space.
				if ((lstResponse!=null) && (!lstResponse.isEmpty()))
				{
					ArrayList data = (ArrayList)lstResponse.get(0);
					if ((data!=null) && (!data.isEmpty()))
						outputRes(res, (String)data.get(0));
					else
						outputRes(res, " ");
				}
				else
				{
					outputRes(res, " ");
				}
		}
		catch(CenBusinessRuleException bex)
		{
			logInstance.trace("Catch Exception:" + Exception_helper.getStackTrace(bex));
			str_message = bex.getErrorDescription();
		   	str_extendedMessage = bex.getExtendedErrorDescription();
		}
		catch(BusinessRuleException ex)
		{
			logInstance.trace("Catch Exception:" + Exception_helper.getStackTrace(ex));
			str_message = ex.getErrorDescription();
		   	str_extendedMessage = ex.getExtendedErrorDescription();
		}
		catch(Exception ex)
		{
			logInstance.trace("Catch Exception:" + Exception_helper.getStackTrace(ex));
			str_message = ex.toString();
			str_extendedMessage = Exception_helper.getStackTrace(ex);
		}
		finally
		{
			try
			{
			if ( conn != null )
			{
		   			try
		   			{
		   				// Discards any uncommitted work on this connection, so this method itself
		   				// never commits anything.
		   				conn.rollback();
		   			}
		   			finally
		   			{
		   				// Runs even if rollback throws, using the same dbProfile and process name
		   				// as getConnection in fillHeader; a rollback SQLException then lands in
		   				// the outer catch and is only logged.
		   				Pool.getInstance().freeConnection(prop.getProperty(_CTE_DB), _PROCESS_NAME, conn);
		   			}
			}			
			}
			catch(SQLException sx)
			{
				logInstance.trace("Unexpected:" + Exception_helper.getStackTrace(sx));
			}

		}
		
		// On error the client gets the same single space as for an empty reply, so the body alone
		// does not tell failure from no data.
		if (str_message!=null)
		{
				logInstance.error("Error inesperado interfaz gc: " +str_message + ". " + str_extendedMessage);
				outputRes(res, " ");
		}
					
	}
    
	/***************************************************************************
	 *              Se rellena la cabecera
	 ***************************************************************************/
	private static CenRqHeaderData fillHeader(Properties propiedades, ResourceBundle errorBundle)
	    throws CenBusinessRuleException
	{
    	Pool refPool = null;
        Connection conn = null;
        String db       = null;
        
        db = propiedades.getProperty(_CTE_DB);
        refPool = Pool.getInstance();        
        
        //Se rellenan los datos del usuario (usuario, perfil, idioma y país) con datos fijos sacados del fichero de propiedades
        
        User user = new User();
        // A missing or non-numeric userId or profile_id makes Long.valueOf throw
        // NumberFormatException, which is unchecked and reaches the generic catch in process.
        user.setId(Long.valueOf(propiedades.getProperty(_CTE_USER_ID)).longValue());
        user.setName(propiedades.getProperty(_CTE_USER_NAME));
		Profile userProfile = new Profile();
		userProfile.setId(Long.valueOf(propiedades.getProperty(_CTE_PROFILE)).longValue());
		Language userLanguage = new Language();
		userLanguage.setLanguageCode(propiedades.getProperty(_CTE_LANGUAGE));
		Country userCountry = new Country();
		userCountry.setCountryCode(propiedades.getProperty(_CTE_COUNTRY));
        
        // Taken once the properties are read, so a bad userId or profile_id takes none.
        conn = refPool.getConnection(db, _PROCESS_NAME);
        // The header carries the open connection; the caller must return it to the pool, as
        // process does in finally.
        CenRqHeaderData stHeader = new CenRqHeaderData(conn, user, userProfile, userLanguage, userCountry);
        return stHeader;    
	}
	
	/***************************************************************************
	 * Se recuperan los datos de entrada de la interfaz en una lista, asi como en un string con las lineas concatenadas
	 ***************************************************************************/
	private static String readInterfaceData(HttpServletRequest req, List lstInputLines,ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		String			linea = null;
		StringBuffer	inputData = new StringBuffer(_INITIAL_CAPACITY);
		LineNumberReader   	lread = null;
			
		try
		{
			// No charset is given, so the body is decoded with the platform default charset.
			lread = new LineNumberReader(new InputStreamReader(req.getInputStream()));
			// readLine strips the line terminators, so each line is stored and appended bare; an
			// empty body yields an empty string and no lines.
			linea = lread.readLine();
			
			while (linea !=null)
			{	
								
				lstInputLines.add(linea);
				inputData.append(linea);
				linea = lread.readLine();				
			}		
			lread.close();
			
		}	
		catch(IOException ioex)
		{
		 Log.getInstance().error("Error reading interface listener input string");
		 // A read failure is reported as error -100 with the MissingMandatoryParameters text from
		 // the bundle and the stack trace as extended description; process catches it.
		 throw new CenBusinessRuleException(-100,_ERROR_PARAMETERS,errorBundle.getString(_ERROR_PARAMETERS),Exception_helper.getStackTrace(ioex));				
		}
		
		return inputData.toString();
	}
	
	/***************************************************************************
	 * Se recuperan los datos de entrada de la interfaz en un string con las lineas concatenadas
	 ***************************************************************************/
	private static String readInterfaceData(HttpServletRequest req,ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		// The collected lines are thrown away; only the joined string is returned.
		List          	lstInputLines = new ArrayList();
		return readInterfaceData(req,lstInputLines,errorBundle);
	}
	
	/**************************************************************************
	 * Se escribe el string de respuesta dado
	 **************************************************************************/
	private static void outputRes(HttpServletResponse res, String message)
	{
		PrintWriter			out = null;	
		
		try
		{
			out = res.getWriter();
			// println adds a line separator, so " " reaches the client as a space followed by a
			// newline.
			out.println(message);
			out.flush();
			out.close();
		}
		   catch(IOException ioex)
		   {
			   Log.getInstance().error("Error writing interface output data:"+
			   Exception_helper.getStackTrace(ioex));				
		   }
	}
	
	
	/***************************************************************************
	 *               Constantes del interfaz
	 ***************************************************************************/ 

	private static String _PROCESS_NAME = "com.cydenex.ocen.interfaces.gc.domain.CenGcIntBaseListener";
	private static final String _CORRUPTED_DATA = "CorruptedData";
	private static final String _ERROR_PARAMETERS = "MissingMandatoryParameters";
	
	private static final String _CTE_DB = "dbProfile";
	private static final String _CTE_LANGUAGE = "languageCode";
	private static final String _CTE_COUNTRY = "countryCode";
	private static final String _CTE_PROFILE = "profile_id";
	private static final String _CTE_USER_ID = "userId";
	private static final String _CTE_USER_NAME = "userName";

	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROP = "ocen.bdi.interfaces.gc.baseProperties.properties";
	private static final String _PARAM_INTERFASE_CODE = "CodInterface";
	private static final long _PARAM_RETURN_CODE_ERROR = 1L;
	private static final long _PARAM_RETURN_CODE_NO_ERROR = 0L;
	private static final int _INITIAL_CAPACITY = 20;
}
