package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.MultipartRequest;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet de subida e almacenamiento de un fichero a partir de un upload de un HTML.
 * 
 * Recibe las llamadas doPost
 * 
*/
public class CenBdiWriteFileServlet extends HttpServlet
{
	private static final String _ERRORWHILEEXECUTINGMETHOD	= "ErrorWhileExecutingMethod";

	private static final String _CEN_ERR_FILE_NOT_FOUND		= "FileNotFound";

	private static final String _CEN_ERR_TYPE_PARAM		= "InvalidTypeParam";

	private static final String _PARAM_FICHERO = "fichero";
	
	private static final String _PARAM_TIPO = "tipo";

	private static final String _CTE_DB = "dbProfile";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	/** Clave del directorio donde se va a almacenar el fichero **/
	private static final String _CTE_DIR_FILE = "dirFile";
    private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle"; 
    private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdiImportMeasurement.properties"; 

    private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.bdm.domain.CenBdiWriteFileServlet";
    
    private static final String _CTE_URL_SHP = "url_SHP";
    /** Tipos ****/
    /** Tipos path a cargar en las cargas del shp en planificaciones **/
    private static final String _SHP_PLANIF = "SHP_PLANIF";
    /** Tipos path a cargar en las cargas del shp en balances**/
    private static final String _SHP_BALANCES = "SHP_BALANCES";
    /** Tipos path a cargas  de ficheros de  para cisternas del shp en balances**/
    private static final String _SHP_CISTERNAS = "SHP_CISTERNAS";
    /** Propiedades con la ruta donde se almacenan las plantillas de balances del shp **/
    private static final String _SZBALANCESROPERTIES = "ocen.shp.CenShpPlantillasbalances.properties";
    /** Propiedades con la ruta donde se almacenan las plantillas de cisternas del shp **/
    private static final String _SZCISTERNASPROPERTIES = "ocen.shp.CenShpGcCargaCisternas.properties";
	private static final String _OPE_DESVIOS = "OPE_DESVIOS";
    /** Ruta donde se almacena el fichero para dar de alta desviaciones en la operación  del shp **/
    private static final String _SZDESVIOSPROPERTIES = "ocen.operacion.desvios.properties";
	/** Configuración para guardar el fichero de LOG_INGEN **/
	private static final String _LOG_INGEN = "LOG_INGEN";
	private static final String _SZLOGINGEN = "ocen.bdi.comun.RegisterClientIngenLogPath";
	/** Configuración para guardar el fichero de OPE_AGILE **/
	private static final String _OPE_AGILE = "OPE_AGILE";
    private static final String _SZAGILEPROPERTIES = "ocen.operacion.agile.properties";

    
	/**
	 * GET requests are handled exactly like POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws IOException
		{
		doPost(req,res);
		}

	public String toString(){
		return (ObjectAnalyzer.toString(this,false,true));
	}	
	
	/**
	 * Saves the uploaded multipart body under the name in the "fichero" parameter, in a directory
	 * chosen by the "tipo" parameter. On success nothing is written to the response. A missing
	 * name or any exception produces a 500 response carrying the bundle message; for
	 * exceptions, the stack trace is written to the server log.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)	throws IOException
		{    
		String strNameFile = null;
		String strTipo = null;
		ByteArrayOutputStream _bosO = new ByteArrayOutputStream(); 
		Pool refPool = null;
		Properties propiedades = null;
		ResourceBundle errorBundle = null;
		String strProfileDb = null;
		String strDirFile = null;
		boolean bGotError = false;
		String strMessage = " ";
		String strExtendedMessage = " ";
		boolean bGivePermissions = false;
		Log log = Log.getInstance();
		
		try {
			log.info("[RJAR] Entra en el servlet");
        
			//Para recuperar los errores 
			propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			log.info("[RJAR]Tras recuperar el nodo");
			strProfileDb = propiedades.getProperty(_CTE_DB);
        
			strDirFile = propiedades.getProperty(_CTE_DIR_FILE); 
			log.info("[RJAR]Tras recuperar propiedades");
				
			errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
				new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));
			refPool = Pool.getInstance();
				 
			strNameFile = req.getParameter(_PARAM_FICHERO);
            
			// A null or empty file name is an error; no default name is used.
			if ((strNameFile!=null)&&(!strNameFile.equals(""))) {
				strTipo = req.getParameter(_PARAM_TIPO);
				
				//si viene el tipo utilizamos todos tipos definidos a partir de este nodo
				if ((strTipo!=null)&&(!strTipo.equals(""))){
                     
					if(strTipo.equals(_SHP_PLANIF)){
						// Planning uploads go to the JVM temporary directory instead of a
						// configured one.
						strDirFile = System.getProperty("java.io.tmpdir");
						log.info("[JSG] Directorio para Planificaciones de SHP = "+strDirFile);
					} else if(strTipo.equals(_SHP_BALANCES)){
						propiedades = PropertiesLoader.getInstance().getProperties(_SZBALANCESROPERTIES);
						strDirFile = propiedades.getProperty(_CTE_DIR_FILE);
						log.info("Directorio para subir plantillas de Carga de Balances "+strDirFile);
					} else if(strTipo.equals(_SHP_CISTERNAS)){
						propiedades = PropertiesLoader.getInstance().getProperties(_SZCISTERNASPROPERTIES);
						strDirFile = propiedades.getProperty(_CTE_DIR_FILE);
						log.info("Directorio para subir plantillas de Carga de Cisternas: "+strDirFile);
					} else{
						strDirFile = CenBdiWriteFileServlet.getDirFile(strDirFile,strTipo);
					}
				} else{
					bGivePermissions = true;
				}//fin if tipo	
	
				MultipartRequest mpr = null;
				
				log.info("[RJAR]Existe el fichero");
				
				// This check has to run after the directory is settled, so it tests the directory
				// actually written to. A name resolving outside that directory, or to the
				// directory itself, raises an IOException and ends as a 500.
				if (!isInsideDir(strDirFile, strNameFile)) {
					throw new IOException("Nombre de fichero no válido");
				}
					
				mpr = new MultipartRequest(req,true,strDirFile+"/",strNameFile);
				mpr.setGivePermissions(bGivePermissions);
				log.info("[RJAR]Crea el fichero");
				//guardamos el fichero.
				mpr.saveFileData(strDirFile+"/",strNameFile);
				
				log.info("[RJAR]Guarda el fichero " + strDirFile+"/"+strNameFile);
				if(mpr != null )
					mpr.closeAll();
				log.info("[RJAR]Finaliza el servlet");
                
			} else{
				log.info("[RJAR]Error en el fichero");
				strMessage = errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND);
				bGotError=true;
			} //if ((strNameFile
		} catch(Exception ex){
			bGotError=true;
			strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			strExtendedMessage=Exception_helper.getStackTrace(ex);
			log.info(strExtendedMessage);
		} finally {
			// Only one error response is sent. It is sent here, after the catch has filled in the
			// message; the stack trace stays in the server log.
			if(bGotError){
				res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Servlet Error: " + strMessage);
			}
		}
	} //doPost

	/**
	 * Builds a bare HTML form carrying the return code and message in the inputs "codigo" and
	 * "mensaje".
	 */
	private void createPageReturn(HttpServletResponse response, String codReturn, String message) throws IOException {          
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("</HEAD>");
		out.println("<BODY>");
		out.println("<FORM>");
		out.println("<input type=\"text\" name=\"codigo\" value= " + codReturn + ">");
		out.println("<input type=\"text\" name=\"mensaje\" value= " + message + ">");
		out.println("</FORM>");
		out.println("</BODY>");
		out.println("</HTML>");
		out.flush();
		out.close();      
	}//fin de createPageReturn

	
	/** 
	 * Devuelve el directorio que debe ser utilizado como parámetro para salvar un fichero, en función del tipo recibido
	 */
	private static String getDirFile(String stDirFile,String stTipo){
		// Types not listed below return the incoming directory unchanged.
		String stPath = stDirFile; //path por defecto
		Properties propiedades = null;
		if (stTipo.equals(_OPE_DESVIOS)){
			propiedades = PropertiesLoader.getInstance().getProperties(_SZDESVIOSPROPERTIES);
			stPath = propiedades.getProperty(_CTE_DIR_FILE);
		}
		if (stTipo.equals(_LOG_INGEN)){
			propiedades = PropertiesLoader.getInstance().getProperties(_SZLOGINGEN);
			// LOG_INGEN reads its directory from the key "path", not "dirFile".
			stPath = propiedades.getProperty("path");
		}
		if (stTipo.equals(_OPE_AGILE)){
			propiedades = PropertiesLoader.getInstance().getProperties(_SZAGILEPROPERTIES);
			stPath = propiedades.getProperty(_CTE_DIR_FILE);
		}
		return stPath;
	}//fin de getDirFile

	/**
	 * Comprueba que el fichero indicado queda dentro del directorio de destino
	 */
	private static boolean isInsideDir(String stDirFile, String stNameFile) throws IOException {
		// Both paths are made canonical so that "..", "." and symbolic links are resolved before
		// comparing. For example, base /data with name "../etc/x" gives /etc/x, which does not
		// start with /data and is refused.
		File base = new File(stDirFile + "/").getCanonicalFile();
		File target = new File(base, stNameFile).getCanonicalFile();
		// Path.startsWith compares whole name elements, so /data2/x is not inside /data. A target
		// equal to the base, such as the name ".", is refused so the directory itself is never
		// written.
		return !target.equals(base) && target.toPath().startsWith(base.toPath());
	}
    
    
}
