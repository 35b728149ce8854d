/*
 * Serves a text template, stored as binary in the document table, with its numbered placeholders
 * filled from one record for a given entity and card. doPost finds the entity's template row,
 * loads the document as text and counts its placeholders. It then switches to the template's own
 * database profile to fetch data, either from a configured class and method called by reflection
 * or from the query system. Record fields and up to five auxiliary request values replace the
 * placeholders, the listed accented letters are rewritten as escape codes, and the text is written
 * to the response under the name Report.xml. Errors are only logged.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtImprPlantillas;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiPrintCompleteFileServlet extends HttpServlet 
{

	private static final long serialVersionUID = -8472174077144123882L;
	/**
	 * Request parameter names; AUX is suffixed with 1 to 5 for the auxiliary values.
	 */
	private static final String _COD_ENTIDAD = "COD_ENTIDAD";
	private static final String _ID = "ID";
	private static final String _AUX = "AUX";
	private static final String _CALL = "CALL";
	/**
	 * Property node and key that give the database profile used for the initial template lookup.
	 */
	private static final String _SZFILEPROPERTIESGENERAL = 
			"ocen.bdi.general";
	private static final String _CTE_DB = "dbProfileName";
	private static final String JAVA_LANG_STRING = "java.lang.String";
	
	/**
	 * Property node holding the user, profile, language and country used to build the query-system
	 * session header.
	 */
	private static final String _BDI_GRAPH_BATCH = "ocen.bdi.comun.query_system_call";
	private static final String _USER_NAME = "user_name";
	private static final String _LANGUAGE_CODE = "language_code";
	private static final String _COUNTRY_CODE = "country_code";
	private static final String _USER_ID = "user_id";
	private static final String _PROFILE_ID = "profile_id";
	

	/**
	 * GET requests are handled exactly like POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)throws IOException
	{
		doPost(req,res);
	}


	/**
	 * Make a toString of this object
	 * @see Object#toString()
	 * @return String
	 */
	@Override
	public String toString()
	{return(ObjectAnalyzer.toString(this, false, true));}


	/**
	 * Execute of this object
	 * @param req
	 * @param res
	 * @exception IOException
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)throws IOException
	{	
		Pool dbPool = null;
		Connection conn = null;
		List lstImprPlantillas = null;
		String perfilDb = null;
		List data = null;
		//Obtenemos variables
		String codEntidad; //Código de entidad.
		String id; //Id de la tarjeta.
		String aux1;
		String aux2;
		String aux3;
		String aux4;
		String aux5;
		String call;
	
		int countCodeFile = 1;
		
		try
		{
			//Obtenemos el ID y el código de entidad de la plantilla a modificar.
			codEntidad = req.getParameter(_COD_ENTIDAD);
			id = req.getParameter(_ID);
			aux1 = req.getParameter(_AUX+"1");
			aux2 = req.getParameter(_AUX+"2");
			aux3 = req.getParameter(_AUX+"3");
			aux4 = req.getParameter(_AUX+"4");
			aux5 = req.getParameter(_AUX+"5");
			call = req.getParameter(_CALL);
			
			// A missing or non-numeric ID throws here, before any connection is opened, and ends
			// in the catch-all logging.
			long idTarjeta = Long.parseLong(id);			
			
			perfilDb = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESGENERAL,_CTE_DB) ;
			dbPool = Pool.getInstance(); 
			conn = dbPool.getConnection(perfilDb,getClass().getName());
			conn.setAutoCommit(false);			
			
			//Se duplican las comillas simples para que el valor no rompa el literal SQL.
			String whereImpr = "COD_ENTIDAD = '" + (codEntidad == null ? null : codEntidad.replace("'", "''")) + "'";
			// The where clause uses the entity code with single quotes doubled, so O'X becomes
			// 'O''X'. A null code yields COD_ENTIDAD = 'null'.
			lstImprPlantillas = CenbdtImprPlantillas.search(conn, whereImpr, null);
			
			//Si no se ha encontrado valores para la plantilla que buscamos guardaremos en el log. Si se han 
			//encontrado se entrará al if, donde se obtendrán los datos dependiendo de la parametrización.
			if (lstImprPlantillas.isEmpty())
			{
				// With no template row nothing is written to the response, and this log line is
				// the only trace.
				Log.getInstance().detail("No se ha encontrado datos para la entidad: "+codEntidad +". Debe de introducir los datos en la tabla CENBDT_IMPR_PLANTILLAS.");
			}else
			{
				//Obtenemos el id del docum
				CenbdtImprPlantillas rowImprPlantillas = (CenbdtImprPlantillas)lstImprPlantillas.get(0);
				// Only the first matching row is used. It supplies the document id, the query or
				// method name, the profile for data retrieval, and optionally a class and method
				// for reflective retrieval.
				long idDocum = rowImprPlantillas.getIdDocum();
				String methodName=  rowImprPlantillas.getMethodName();
				String newPerfilDb =  rowImprPlantillas.getPerfilDb();
				
				String className = rowImprPlantillas.getClassName();
				String classMethod = rowImprPlantillas.getClassMethod();
				
				//Recuperamos el archivo .XML
				String fichero = getFile(conn,idDocum);
				
				// Data placeholders are the replace code plus a number padded to two digits for 1
				// to 9 and unpadded from 10. Auxiliary placeholders are the aux code plus a digit
				// from 1 to 5.
				String replaceCode = CenBdiShared.getCodReplaceImprPlantillas();
				String replaceCodeComplete = replaceCode+"0"+countCodeFile;
				String replaceCodeAux = CenBdiShared.getCodAuxReplaceImprPlantillas();
				//Saber cuántos códigos vamos a sustituir.
				while (fichero.indexOf(replaceCodeComplete)!=-1)
				{
					// Counting stops at the first missing number. With placeholders ending 01, 02
					// and 03, the checks for 01 to 03 succeed and 04 fails, leaving 4, and the
					// decrement below brings it to 3. Any placeholder after a gap in the numbering
					// is never counted.
					++countCodeFile;
					if (countCodeFile<10)
					{
						replaceCodeComplete = replaceCode+"0"+countCodeFile;
					}else 
					{
						replaceCodeComplete = replaceCode+countCodeFile;
					}
					
				}
				
				//Devolver a la cantidad que había antes, es decir, uno menos.
				countCodeFile--;
			
				//Cerramos y abrimos una nueva conexión con el perfil de BBDD de la plantilla.

				if (conn!=null){
					// The lookup connection is released under its own profile before perfilDb is
					// overwritten.
					dbPool.freeConnection(perfilDb,getClass().getName(),conn);
				conn = null;
				}
				
				// Updating perfilDb keeps the finally block releasing the new connection under the
				// profile it came from.
				perfilDb = newPerfilDb;
				dbPool = Pool.getInstance(); 
				conn = dbPool.getConnection(perfilDb,getClass().getName());
				conn.setAutoCommit(false);
				
				//Se hace un reflex para indicar si se va a llamar a una clase en concreto, o se va a realizar
				//la query por el CenBdiQueryHelper
				
				if (className!=null && !className.equals("") && classMethod!=null && !classMethod.equals("")){
						
						Class classRetrieveDocument = null;
						Class[] paramList =null;
						Method retrieveDocument = null;
						Object createRetrieveInstance = null;
						Object[] argList = null;
		
						// The class needs an accessible no-argument constructor. The method must
						// be declared directly on the class, since getDeclaredMethod skips
						// inherited ones, and take three Strings: the raw ID, the template's
						// method name and the CALL value. It must return a List of Object arrays.
						// The connection opened above is not passed to it.
						classRetrieveDocument = Class.forName(className);
						paramList = new Class[]{Class.forName(JAVA_LANG_STRING),Class.forName(JAVA_LANG_STRING),Class.forName(JAVA_LANG_STRING)};
						retrieveDocument = classRetrieveDocument.getDeclaredMethod(classMethod,paramList);
						
						
						createRetrieveInstance = classRetrieveDocument.newInstance();
						
						argList = new Object[3];
						argList[0] = id;
						argList[1] = methodName;
						argList[2] = call;
						
						data = (List) retrieveDocument.invoke(createRetrieveInstance,argList);
						
				
				}else {
					//Obtenemos los datos de la Query que introduciremos en la plantilla.
					data = obtainDataToQuery(conn, methodName, codEntidad, idTarjeta, countCodeFile);
				}
				
				//Enviamos el archivo con todo guardado correctamente.
				if (data==null){
					// A null list from either path leaves the response empty apart from this log
					// entry.
					Log.getInstance().detail("ERROR: No se han obtenido datos para modificar la plantilla");
					
				}else {
					Iterator iterator = null;
					Object[] record = null;

					
					iterator = data.iterator();
					
					// Only the first record is used, and its elements fill the placeholders by
					// position. An empty list makes next() throw, which ends in the catch-all
					// logging.
					record = (Object[])iterator.next();
					
					//Cambiar el los códigos introducidos en la plantilla, por los valores de la base de datos.
					for (int i=0;i<countCodeFile;i++)
					{
						if(i<9)
						{
							// Index i fills placeholder i+1, so i=0 gives 01, i=8 gives 09 and i=9
							// gives 10, matching the counting loop. The record needs at least
							// countCodeFile elements. replaceAll treats the placeholder as a
							// regular expression and replaces every occurrence.
							replaceCodeComplete = replaceCode+"0"+(i+1);
						}	
						else
						{
							replaceCodeComplete = replaceCode+(i+1);
						}
						// A null field becomes an empty string, so its placeholder is removed
						// rather than filled with the text null.
						String cadenaFinal = record[i] == null ? "" : record[i].toString();
						
						//Sustituimos la cadena si contiene caracteres latinos. 
						
						cadenaFinal= replaceCaract(cadenaFinal);
						
						//quoteReplacement evita que '$' y '\' se interpreten en el reemplazo.
						fichero = fichero.replaceAll(replaceCodeComplete, Matcher.quoteReplacement(cadenaFinal));
						
					}
					// Each non-empty auxiliary value replaces the aux code followed by its digit.
					// An empty value leaves that placeholder in the text unchanged.
					if (!aux1.equals(""))
					{
					    replaceCodeComplete = replaceCodeAux+"1";	
					    String cadenaFinal = aux1;
					    cadenaFinal=replaceCaract(cadenaFinal);
					    fichero = fichero.replaceAll(replaceCodeComplete, Matcher.quoteReplacement(cadenaFinal));
					   
					 }
					if (!aux2.equals(""))
					{
					    replaceCodeComplete = replaceCodeAux+"2";	
					    String cadenaFinal = aux2;
					    cadenaFinal=replaceCaract(cadenaFinal);
					    fichero = fichero.replaceAll(replaceCodeComplete, Matcher.quoteReplacement(cadenaFinal));
					   
				    }
					if (!aux3.equals(""))
					{
					    replaceCodeComplete = replaceCodeAux+"3";	
					    String cadenaFinal = aux3;
					    cadenaFinal=replaceCaract(cadenaFinal);
					    fichero = fichero.replaceAll(replaceCodeComplete, Matcher.quoteReplacement(cadenaFinal));
					   
					 }
					if (!aux4.equals(""))
					{
					    replaceCodeComplete = replaceCodeAux+"4";	
					    String cadenaFinal = aux4;
					    cadenaFinal=replaceCaract(cadenaFinal);
					    fichero = fichero.replaceAll(replaceCodeComplete, Matcher.quoteReplacement(cadenaFinal));
					 }
					if (!aux5.equals(""))
					{
					   replaceCodeComplete = replaceCodeAux+"5";	
					   String cadenaFinal = aux5;
					   cadenaFinal=replaceCaract(cadenaFinal);
					  fichero = fichero.replaceAll(replaceCodeComplete, Matcher.quoteReplacement(cadenaFinal));
					}
					
					Log.getInstance().detail("Archivo modificado y listo para enviar.");
					
					// The response body is written only on this path.
					sendFile(res, fichero);
				
				}
			
			}

		
		}catch (Exception e) 
		{
			// Every failure, from parsing through reflection to streaming, is only logged. The
			// client receives whatever was already written, which may be nothing.
			Log.getInstance().trace("Error inesperado.");
			String strExtendedMessage=null;
			strExtendedMessage = Exception_helper.getStackTrace(e);
			
			Log.getInstance().error(strExtendedMessage);
		}finally
		{
			//Cerrar conexión si sigue abierta.
			if (conn!=null)
			{
				// Releases whichever connection is current, under the profile it was obtained
				// with.
				dbPool.freeConnection(perfilDb,getClass().getName(),conn);
				conn = null;
			}
			
		}
		
		
	}
	
	//Obtenemos el archivo a tratar.
	private static ByteArrayInputStream getPrn(Connection conn,
			long idDocum) throws Exception
	{
		ByteArrayInputStream bInput= null;
		
		//Obtenemos el campo binario.
		CampoBinarioOracle pCB = new CampoBinarioOracle();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies the DOC_BYTES column of the CENBDT_DOCUMENTOS row with this ID_DOCUM into memory,
		// so the whole document is held as one byte array.
		pCB.obtenerCampoBinario(out,conn,"CENBDT_DOCUMENTOS",
				"DOC_BYTES", "ID_DOCUM = "+idDocum);
		out.flush();
		out.close();
		//Pasamos el campo binario.
		bInput = new ByteArrayInputStream(out.toByteArray());
		return bInput;
	}
	
	//Enviar el archivo modificado
	private void sendFile(HttpServletResponse res,String cadena) throws Exception
	{
		// The headers tell clients not to cache. The body is the string encoded with the platform
		// default charset, and closing the stream ends the response.
		ServletOutputStream servletOutputStream =  res.getOutputStream();
		byte[] bytes = null;
		//Indicamos el nombre del archivo en el que se guardaran los datos.
		//El nombre será siempre Report.
		String strArchivo = "Report";
		
		
		// Cabeceras de caché y tipo de contenido
	    res.setHeader("expires", "0");
	    res.setHeader("Pragma", "public");
	    res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
	    res.setHeader("max-age", "0");
	    res.setContentType("application/txt");
	    res.setHeader("Content-Disposition", "inline; filename=\""+strArchivo+".xml\"");
	    bytes = cadena.getBytes();
	    servletOutputStream.write(bytes, 0, bytes.length);
	    servletOutputStream.flush();
	    servletOutputStream.close();

		Log.getInstance().detail("Archivo enviado.");
	}
		
	//Obtenemos el archivo a modificar como texto.
	private static String getFile (Connection conn,long idDoc) throws Exception
	{
		ByteArrayInputStream bInput = getPrn(conn,idDoc);
		BufferedReader bfReader = null;
		String fichero ="";
		
		// Decodes with the platform default charset and reads line by line. Every line, the last
		// included, ends with a single \n, and carriage returns are dropped.
		bfReader = new BufferedReader (new InputStreamReader(bInput));
		String temp = null;
		
		while ((temp = bfReader.readLine())!= null)
		{
			fichero += temp+"\n" ;
		}
		
		bInput.close();
		
		Log.getInstance ().detail("Obtenido archivo para modificar.");
		
		return fichero;
	}
	
	//Obtenemos los datos de la query con la conexión recibida.
	private static List obtainDataToQuery(Connection conn, String methodName, String codEntidad, long idTarjeta,
			int countCodeFile) throws Exception
	{
		String[] strList;
		Object[][] obQueryValue = new Object[1][1];
		String strMethodName = methodName;
		CenRqHeaderData header = null;
		List vecQS=null;
		List queryNumberOne = null;

		// The card id is the only bind value passed to the query system, under the template's
		// method name.
		obQueryValue[0][0]= new Long(idTarjeta);
		header = initialize(conn);
		vecQS = CenBdiQueryHelper.callQuerySystem(
				obQueryValue,strMethodName,header,conn);
				
		if (vecQS==null){
			Log.getInstance().detail("Error al ejecutar la consulta: "+strMethodName);
		}else 
		{
			//Recuperamos lo documentos introducidos en la query.
			strList = new String[countCodeFile];
				
			//QUERY 1
			queryNumberOne = (List)vecQS.get(0);
			
			// An empty first result is still returned after logging, and the caller's next() then
			// fails on it.
			if (queryNumberOne.isEmpty()){
				Log.getInstance().detail("No se han encontrado datos para introducir en la plantilla de la entidad: "+ codEntidad + ". Asegurese de que la query "+strMethodName+" para la tarjeta: "+idTarjeta+" es correcta y devuelve datos.");
			}
		}
		// Only the first query's result list is returned. A null query-system result leaves this
		// null.
		return queryNumberOne;
	}
	
	/**
	 * Rewrites each listed accented letter, Ñ, ñ and º as a backslash plus a two-character code.
	 * quoteReplacement keeps the backslash literal, so á becomes the three characters \A0. The
	 * acute accent mark becomes an ASCII apostrophe.
	 */
	private static String replaceCaract (String cadena)
	{
		//Minúsculas
		cadena=cadena.replaceAll("á", Matcher.quoteReplacement("\\A0"));
		cadena=cadena.replaceAll("é", Matcher.quoteReplacement("\\82"));
		cadena=cadena.replaceAll("í", Matcher.quoteReplacement("\\A1"));
		cadena=cadena.replaceAll("ó", Matcher.quoteReplacement("\\A2"));
		cadena=cadena.replaceAll("ú", Matcher.quoteReplacement("\\A3"));
		
		//Mayuscúlas con acento
		cadena=cadena.replaceAll("Á", Matcher.quoteReplacement("\\B5"));
		cadena=cadena.replaceAll("É", Matcher.quoteReplacement("\\90"));
		cadena=cadena.replaceAll("Í", Matcher.quoteReplacement("\\D6"));
		cadena=cadena.replaceAll("Ó", Matcher.quoteReplacement("\\E3"));
		cadena=cadena.replaceAll("Ú", Matcher.quoteReplacement("\\E9"));
		
		//Acentos invertidos
		cadena=cadena.replaceAll("à", Matcher.quoteReplacement("\\85"));
		cadena=cadena.replaceAll("è", Matcher.quoteReplacement("\\8A"));
		cadena=cadena.replaceAll("ì", Matcher.quoteReplacement("\\8D"));
		cadena=cadena.replaceAll("ò", Matcher.quoteReplacement("\\95"));
		cadena=cadena.replaceAll("ù", Matcher.quoteReplacement("\\97"));
		
		//Diéresis
		cadena=cadena.replaceAll("ä", Matcher.quoteReplacement("\\84"));
		cadena=cadena.replaceAll("ë", Matcher.quoteReplacement("\\8B"));
		cadena=cadena.replaceAll("ï", Matcher.quoteReplacement("\\89"));
		cadena=cadena.replaceAll("ö", Matcher.quoteReplacement("\\94"));
		cadena=cadena.replaceAll("ü", Matcher.quoteReplacement("\\81"));
		
		cadena=cadena.replaceAll("Ä", Matcher.quoteReplacement("\\8E"));
		cadena=cadena.replaceAll("Ë", Matcher.quoteReplacement("\\D3"));
		cadena=cadena.replaceAll("Ï", Matcher.quoteReplacement("\\D8"));
		cadena=cadena.replaceAll("Ö", Matcher.quoteReplacement("\\99"));
		cadena=cadena.replaceAll("Ü", Matcher.quoteReplacement("\\9A"));
		
		//Ñ
		cadena=cadena.replaceAll("Ñ", Matcher.quoteReplacement("\\A5"));
		cadena=cadena.replaceAll("ñ", Matcher.quoteReplacement("\\A4"));
		
		//º
		cadena=cadena.replaceAll("º", Matcher.quoteReplacement("\\A7"));
		
		//Apostrofe
		cadena=cadena.replaceAll("´",Matcher.quoteReplacement("'"));
		
		return cadena;
		
	}

	/**
	 * Builds the query-system session header from the property node. The user id and profile id
	 * must parse as long, and the error bundle is loaded for the configured language and country.
	 * The given connection is switched to manual commit and embedded in the header.
	 */
	private static CenRqHeaderData initialize(Connection conn) throws SQLException
	{     	
    	Pool dbPool = null;
    	ResourceBundle errorBundle = null;
    	User user = null;
    	Profile profile = null;
    	Country country = null;
    	Language language = null;
    	CenRqHeaderData batchSessionObject = null;
    	String strUserName= "";
    	String strLanguage = "";
    	String strCountry = "";
    	String userId = "";
    	String profileId = "";
    	//Cargar los datos para la session
    	strUserName = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_USER_NAME);
    	strLanguage = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_LANGUAGE_CODE);
    	strCountry = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_COUNTRY_CODE);
    	userId = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_USER_ID);
    	profileId = Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH,_PROFILE_ID);
    	
    	//Inicializar Datos
    	dbPool = Pool.getInstance(); 
    	conn.setAutoCommit(false);
    	user = new User();
    	user.setId(Long.parseLong(userId));
    	user.setName(strUserName);
    	
    	country = new Country();
    	country.setCountryCode(strCountry);
    	
    	language = new Language();
    	language.setLanguageCode(strLanguage);
    	
    	profile = new Profile();
    	profile.setId(Long.parseLong(profileId));
    	
    	errorBundle = ResourceBundle.getBundle(
    			"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
    			new Locale(language.getLanguageCode(),
    					country.getCountryCode()));
    	
    	batchSessionObject = new CenRqHeaderData(
    			conn,user,profile,language,country);
    	
    	batchSessionObject.setErrBundle(errorBundle);
    	
    	return batchSessionObject;
    }
}
