/*
 * Receives an uploaded file over HTTP, saves it in a local directory and, when the request type is
 * template loading, forwards it to the remote destination configured for that template. doPost
 * first calls fillHeader, which takes a pooled database connection and a localized error bundle
 * into a CenRqHeaderData; every later step reads them from there, and freeConnection returns the
 * connection in the finally block. For template loading, the template row picks the access mode:
 * direct and plain FTP go through CenBdiFTPHelper via connectFTP, and proxy FTP goes through
 * CenBdiProxyFTPHelper via connectFTPProxy. After the transfer, or on an error, deleteOldFile
 * removes the local copy. A shared error flag decides at the end whether the client gets a 403
 * response.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaNameFilter;
import com.cydenex.ocen.bdi.comun.helper.CenBdiProxyFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.MultipartRequest;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiComunUploadFileServlet extends HttpServlet
{
	private static final long serialVersionUID = -5724839518548455346L;

	/**
	 * Keys into the localized error bundle; the path, code and server keys also serve as the code
	 * of the thrown CenBusinessRuleException, so the log shows which key failed.
	 */
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";
	private static final String _CEN_ERR_PATH_NOT_FOUND = "PathNotFound";
	private static final String _CEN_ERR_CODE_NOT_FOUND = "CodeNotFound";
	private static final String _CEN_ERR_ID_SERVER_NOT_FOUND = "CodeIdServidorNotCorrect"; // Tambien vale para el Id_Servidor no existe
	
	private static final String _CEN_ERR_CODE_NOT_CORRECT = "CodeNotCorrect";

	/**
	 * Names of the request parameters read by doPost.
	 */
	private static final String _PARAM_FICHERO = "fichero";
	private static final String _PARAM_TIPO = "tipo";
	private static final String _PARAM_PATH = "path";
	private static final String _PARAM_CODE = "code";

	/**
	 * Keys read from the _SZFILEPROPERTIES file by fillHeader and freeConnection; both must read
	 * the same database profile key so the connection goes back to the pool it came from.
	 */
	private final static String _CTE_DB = "dbProfile";
	private final static String _CTE_LANGUAGE_CODE = "languageCode";
	private final static String _CTE_COUNTRY_CODE = "countryCode";
	private final static String _CTE_USER_NAME = "userName";

	private static final String _SZFILEPROPERTIES = "ocen.bdi.reports.CenBdiSendReportTemplateBatch.properties";
	/**
	 * Passed to the pool both when the connection is taken and when it is freed, as the same owner
	 * identifier.
	 */
	private static final String _CLASSNAME  = "com.cydenex.ocen.bdi.comun.domain.CenBdiComunUploadFileServlet";
	
	/**
	 * Only the request type equal to this value triggers the upload-directory override in
	 * getDirFile and the forwarding step in doPost.
	 */
	private static final String _CARGA_PLANTILLAS = "CARGA_PLANTILLAS";
	/**
	 * Names the properties set whose "path" entry gives the upload directory for template loading.
	 */
	private static final String _PATH_CARGA_PLANTILLAS = "ocen.bdi.reports.ExcelPathLog";
	
	/**
	 * Middle separator of every log entry, giving the form "[<timestamp>]: Error [<message>]".
	 */
	private static final	String	ERROR			= "]: Error [";
	
	/**
	 * Transfer mode passed to openFTPConnection so the file is sent byte for byte.
	 */
	public	static	final	String	BIN		= "bin";

	
	/**
	 * GET requests follow the same upload path as POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException 
	{ 
		doPost(req, res); 
	}
	//-----------------------------------------------------------
	@Override
	public String toString() 
	{

		return ObjectAnalyzer.toString(this, false, true);
	}


				
	/**
	 * Control runs in a fixed order: header, then file name check, then target directory, then
	 * saving the file, then template lookup and transfer, then cleanup. Any failure sets
	 * bGotError, which turns into a 403 in the finally block. The branches that throw
	 * CenBusinessRuleException set the flag first, because that catch does not set it.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException 
	{
				 
		String strNameFile = null;
		String strPath = null;
		String strTipo = null;
		ResourceBundle 				errorBundle = null;
		String strDirFile = null;
		String strCodigoPlantilla = null;
		
		boolean bGotError = false;
		
		Log 					log = null;
		CenRqHeaderData 		headerData = null;
		
		String 					sRutaFtp = null;
		Long					lIdServidor = null;
		
		CenbdtPlantillaCarga	pCarga = null;
		
		String 	sWhere = null;
		
	
		log = Log.getInstance();
		
		
		try
	    {

		      
			// fillHeader must run before anything calls headerData.getConn() or getErrBundle(); if
			// it throws, the generic catch handles it and freeConnection skips the connection,
			// which is still null.
			headerData = new CenRqHeaderData();
			
			// Rellenamos la cabecera con los datos necesarios
			fillHeader(headerData);

			// Cogemos el resource bundle de headerData que ya nos lo viene establecido para dar el idioma correcto
			// a los errores que pudiesen aparecer.
			
			log.info("Entra en el servlet uploadFile");
			
			errorBundle = headerData.getErrBundle();


			strNameFile = req.getParameter(_PARAM_FICHERO);
			
			// Accepts only a bare file name. Null, empty, "..", any backslash, and any name that
			// File.getName() shortens are rejected. For example, "dir/a.xls" gives getName
			// "a.xls", which differs, so it is refused. This keeps the later strDirFile + "/" +
			// name inside the target directory.
			if(strNameFile != null && !strNameFile.equals("") && !strNameFile.equals("..")
				&& strNameFile.indexOf('\\') < 0 && new File(strNameFile).getName().equals(strNameFile))
			{
				
				strPath = req.getParameter(_PARAM_PATH);
				
				strTipo = req.getParameter(_PARAM_TIPO);
				
				// The request path is the default directory; for template loading, getDirFile
				// replaces it with the configured one.
				if (strPath != null && !strPath.equals(""))
				{
					strDirFile = strPath;
				}
				
				if (strTipo != null && !strTipo.equals(""))
				{
					strDirFile = getDirFile(strDirFile, strTipo);
				}
				
				// Covers a missing path parameter that the type did not supply, and an unset
				// "path" property for template loading.
				if (strDirFile == null || strDirFile.equalsIgnoreCase(""))
				{
					// Error no se encuentra path
					log.info("Error en la ruta indicada para subir el fichero");
					bGotError = true;
 			  		
					throw new CenBusinessRuleException(100, 
													   CenBdiComunUploadFileServlet._CEN_ERR_PATH_NOT_FOUND, 
													   errorBundle.getString(CenBdiComunUploadFileServlet._CEN_ERR_PATH_NOT_FOUND));
				}
				else 
				{
					// Creamos el fichero en la ruta temporal
					createTempFile(req, strDirFile, strNameFile, log);
				}

				
			}
			else
			{
				//  no se ha podido leer el nombre del fichero
				log.info("Error en el fichero");
				bGotError = true;
			}
			
			// Runs even when the file name check above failed, because that branch only sets the
			// flag.
			if (strTipo != null && !strTipo.equals("") && strTipo.equals(CenBdiComunUploadFileServlet._CARGA_PLANTILLAS))
			{
				
				// Se comprueba si el codigo de plantilla existe, para indicar el destino
				// si la plantilla producida existe, se borra y se crea nueva.
				
				strCodigoPlantilla = req.getParameter(_PARAM_CODE);
				
				// Before each early exit in this branch, the local file is removed so a failed
				// request leaves nothing behind.
				if (strCodigoPlantilla == null || strCodigoPlantilla.equalsIgnoreCase(""))
				{
					// Error no se encuentra el codigo de la plantilla
					log.info("Error en el codigo_plantilla pasado como parametro");
					bGotError = true;
 			  		
 			  		// borramos el fichero subido por si existe con el mismo nombre, ya que no podemos continuar.
 			  		deleteOldFile(strDirFile, strNameFile, log);
					
					throw new CenBusinessRuleException(100, 
													   CenBdiComunUploadFileServlet._CEN_ERR_CODE_NOT_FOUND, 
													   errorBundle.getString(CenBdiComunUploadFileServlet._CEN_ERR_CODE_NOT_FOUND));
				}
				else 
				{
					// Se busca la plantilla por si existe el código y obtenemos su detalle para hacer el envio.
					
					Vector 	vPlatillas = new Vector();
					String 	sOrderBy = "";
					
					
					// se escapan las comillas simples del codigo recibido
					sWhere = "CODIGO like '" + strCodigoPlantilla.replace("'", "''") + "'";
	
					
					// The code is wrapped in single quotes and any quote in it is doubled, so a
					// value like O'K becomes 'O''K' and stays one SQL string literal. With LIKE
					// and no wildcard added, only rows whose CODIGO matches the pattern are
					// returned.
					vPlatillas = CenbdtPlantillaCarga.search(headerData.getConn(), sWhere, sOrderBy);
	
					if (vPlatillas.isEmpty())
					{
						// Error no existe el codigo de plantilla.
						log.info("Error en el codigo_plantilla " + strCodigoPlantilla + " no existe ");
						bGotError = true;
 				  		
 				  		// borramos el fichero subido por si existe con el mismo nombre, ya que no podemos continuar.
 				  		deleteOldFile(strDirFile, strNameFile, log);
						
						throw new CenBusinessRuleException(100, 
														   CenBdiComunUploadFileServlet._CEN_ERR_CODE_NOT_CORRECT, 
														   errorBundle.getString(CenBdiComunUploadFileServlet._CEN_ERR_CODE_NOT_CORRECT));
					}
					else
					{
						// Realizamos el envio del fichero subido al destino configurado en la plantilla
						
						pCarga  = (CenbdtPlantillaCarga) vPlatillas.get(0);
						
						// Only the first matching template is used; its route is the remote
						// directory for the upload.
						sRutaFtp = pCarga.getRuta();
						
						// Direct access uses a fixed server id from CenBdiShared; FTP and proxy
						// FTP use the server id stored on the template.
						if (pCarga.getAcceso().equals(CenBdiShared.getPlantillaDirecto()))
						{
							lIdServidor = CenBdiShared.getBdiPlantillasCargaIdServerDirecto();
						}
						if (pCarga.getAcceso().equals(CenBdiShared.getPlantillaFTP()))
						{
							lIdServidor = pCarga.getIdServidor();
						}
						if (pCarga.getAcceso().equals(CenBdiShared.getPlantillaProxyFTP()))
						{
							lIdServidor = pCarga.getIdServidor();
						}
						// Direct and plain FTP access share the same transfer code; only where the
						// server id comes from differs.
						if ((pCarga.getAcceso().equals(CenBdiShared.getPlantillaDirecto())) || pCarga.getAcceso().equals(CenBdiShared.getPlantillaFTP()))
						{
							
							
							CenbdtServidoresExternos	sExterno = null;
							sExterno = CenbdtServidoresExternos.read(headerData.getConn(), lIdServidor);
						
							// A null read means the id has no row in the external servers table.
							if (sExterno == null)
							{
								// Error no existe el idServidor de plantilla de BD.
								log.info("Error en el Id servidor introducido, no existe.");
								bGotError = true;
	 				  		
	 				  			// borramos el fichero subido por si existe con el mismo nombre, ya que no podemos continuar.
	 				  			deleteOldFile(strDirFile, strNameFile, log);
							
								throw new CenBusinessRuleException(100, 
																   CenBdiComunUploadFileServlet._CEN_ERR_ID_SERVER_NOT_FOUND, 
																   errorBundle.getString(CenBdiComunUploadFileServlet._CEN_ERR_ID_SERVER_NOT_FOUND));
							}
					      
							/* Conexion FTP normal ( necesaria cambiar un metodo que sea generico y use el fichero FICHERO CAPTURA */
							CenBdiFTPHelper 	ftp = null;
							
							
							try 
							{
								// The helper returned by connectFTP replaces this instance; a null
								// return means the connection did not open.
								ftp = new CenBdiFTPHelper();
								ftp = connectFTP(sExterno);
								
								if (ftp != null)
								{									
									// The remote directory is the template route, and the local
									// directory is where createTempFile saved the file, so put
									// only needs the name.
									ftp.setFTPRemoteAndLocalDirectories(sRutaFtp, strDirFile);
									
									// creamos el fichero remoto con el contenido del local
	            		            ftp.put(strNameFile);
								}
								else
								{
									bGotError = true;
									// A failed open does not throw here, so the error is only
									// logged and flagged.
									log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + "No se ha podido abrir la conexion FTP]");
								}
		            		  
							}
							catch(UnavailableFTPClientException e)
							{ 
								bGotError = true;
								e.printStackTrace();
								log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + e.toString() + "]");
							} 
							finally 
							{
								// Closing and deleting happen only when a helper exists, and any
								// exception in them is swallowed so it cannot replace an earlier
								// one.
								try 
								{
									if (ftp != null)
									{
										// Cerramos conexion FTP
										ftp.closeFTPConnection();
										// borramos el fichero subido temporal
										deleteOldFile(strDirFile, strNameFile, log);
									}	
								}catch(Exception ioe) {
									ftp = null;
								} 
							}
						}
						// Proxy access opens through the proxy helper, which takes the remote
						// directory through cd and the local directory on each put.
						if (pCarga.getAcceso().equals(CenBdiShared.getPlantillaProxyFTP()))
						{
							
							
							CenbdtServidoresExternos	sExterno = null;
							sExterno = CenbdtServidoresExternos.read(headerData.getConn(), lIdServidor);
						
							if (sExterno == null)
							{
								// Error no existe el idServidor de plantilla de BD.
								log.info("Error en el Id servidor introducido, no existe.");
								bGotError = true;
	 				  		
	 				  			// borramos el fichero subido por si existe con el mismo nombre, ya que no podemos continuar.
	 				  			deleteOldFile(strDirFile, strNameFile, log);
							
								throw new CenBusinessRuleException(100, 
																   CenBdiComunUploadFileServlet._CEN_ERR_ID_SERVER_NOT_FOUND, 
																   errorBundle.getString(CenBdiComunUploadFileServlet._CEN_ERR_ID_SERVER_NOT_FOUND));
							}
					      
							/* Conexion FTP a traves del proxy */
							CenBdiProxyFTPHelper 	ftp = null;
							
							
							try 
							{
								ftp = new CenBdiProxyFTPHelper();
								// connectFTPProxy returns null when the open call reports failure
								// or the server is null.
								ftp = connectFTPProxy(sExterno);
								
								if (ftp != null)
								{									
									ftp.cd(sRutaFtp);
									// creamos el fichero remoto con el contenido del local
	            		            ftp.put(strDirFile,strNameFile);
								}
								else
								{
									bGotError = true;
									log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + "No se ha podido abrir la conexion FTP proxy]");
								}
		            		  
							}
							catch(UnavailableFTPClientException e)
							{ 
								bGotError = true;
								e.printStackTrace();
								log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + e.toString() + "]");
							} 
							finally 
							{
								try 
								{
									if (ftp != null)
									{
										// Cerramos conexion FTP
										ftp.close();
										// borramos el fichero subido temporal
										deleteOldFile(strDirFile, strNameFile, log);
									}	
								}catch(Exception ioe) {
									ftp = null;
								} 
							}
						}
						
						// Deletes the local file again for the cases where no helper was created,
						// such as a failed connection or an access mode matching none of the
						// three.
						deleteOldFile(strDirFile, strNameFile, log);
					}
				}
				
			}			

			log.info("Finaliza el servlet");
	    }
		catch (CenBusinessRuleException e)
		{
			// Business rule failures are logged twice; the second entry nests the first formatted
			// line inside another "[<timestamp>]: Error [...]" wrapper.
			e.printStackTrace();
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + e.toString() + "]");
			
			String strMessage = "[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + e.toString() + "]";
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + strMessage + "]");

		}		
	    catch (IOException ex) 
	    {	
	    	// IO failures come from saving the multipart data or from the FTP helpers; the full
	    	// stack trace goes to the log.
	    	bGotError = true;
	    	String strMsg = errorBundle.getString(CenBdiComunUploadFileServlet._ERRORWHILEEXECUTINGMETHOD);
	    	String strExtendedMessage = Exception_helper.getStackTrace(ex);
	      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + strExtendedMessage + "]");

	    }
		catch (IllegalArgumentException ex)  
	    {
	    	bGotError = true;
	    	String strMsg = errorBundle.getString(CenBdiComunUploadFileServlet._ERRORWHILEEXECUTINGMETHOD);
	    	String strExtendedMessage = Exception_helper.getStackTrace(ex);
	    	log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + strExtendedMessage + "]");

			
	    }
		catch (SQLException e) 
		{
			bGotError = true;
			String strMsg = errorBundle.getString(CenBdiComunUploadFileServlet._ERROR_QUERY_SYSTEM);
			String strExtendedMessage = Exception_helper.getStackTrace(e);
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + strExtendedMessage + "]");
		} 
		catch (Exception e)
		{
			bGotError = true;
			e.printStackTrace();
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + CenBdiComunUploadFileServlet.ERROR + e.toString() + "]");
		}
		finally 
		{		  
			freeConnection(headerData);	      
		 
			// The client gets only a generic 403 with no detail, so the cause must be read from
			// the server log.
			if(bGotError)
			{
				res.setContentType("text/html");
				res.sendError(403,"Servlet Error, revisar log del servidor web");
			}
		}
	    
	}
	
	/**
	 * 
	 * 	getDirFile: Metodo que llama a un properties y obtiene un path u otro dependiendo tipo pasado por parametro
	 * 
	 */
	
	private static String getDirFile(String stDirFile, String stTipo)
	{
		
		// Any type other than template loading leaves the given directory unchanged, including
		// null.
		String stPath = stDirFile;
		
		PropertiesLoader propertiesLoader 	= null;
		Properties propiedades 			= null;
		
		if (stTipo.equals(CenBdiComunUploadFileServlet._CARGA_PLANTILLAS))
		{
			// decidimos la ruta donde subir el fichero y no crearlo en el raiz
			propertiesLoader= PropertiesLoader.getInstance();
			propiedades 			= propertiesLoader.getProperties(CenBdiComunUploadFileServlet._PATH_CARGA_PLANTILLAS);
			
			// The configured path wins over any path parameter sent with the request.
			stPath = propiedades.getProperty(CenBdiComunUploadFileServlet._PARAM_PATH);
		
		}
		
		
		return stPath;
		
	}

	/**
	 * Fills the header with everything doPost needs: a pooled connection, the error bundle for the
	 * configured locale, a batch user with id -1, and an empty profile.
	 */
	private static void fillHeader(CenRqHeaderData headerData)
	{
		Connection conn = null;

		PropertiesLoader propertiesLoader 	= null;
		Properties propComun 			= null;

		ResourceBundle bundle			= null;

		String strDBProfileBDI 			= null;

		Profile profile							= null;
		
		Locale locale							= null;
		Language language						= null;
		Country country							= null;
		User user								= null;

		propertiesLoader	= PropertiesLoader.getInstance();
		propComun 			= propertiesLoader.getProperties(CenBdiComunUploadFileServlet._SZFILEPROPERTIES);

		try
		{
			strDBProfileBDI = propComun.getProperty(CenBdiComunUploadFileServlet._CTE_DB);
			language			= new Language(propComun.getProperty(CenBdiComunUploadFileServlet._CTE_LANGUAGE_CODE));
			country			= new Country(propComun.getProperty(CenBdiComunUploadFileServlet._CTE_COUNTRY_CODE));
			locale				= new Locale(language.getLanguageCode(), country.getCountryCode());
			user 					= new User(-1L, propComun.getProperty(CenBdiComunUploadFileServlet._CTE_USER_NAME));
		}
		catch(Exception e)
		{
			// If reading the properties throws, the header falls back to the "dbcenbdi" profile,
			// Spanish locale es_ES and the USRBATCH01 user, so the servlet can still run.
			strDBProfileBDI = "dbcenbdi";
			language			= new Language("es");
			country			= new Country("ES");
			locale				= new Locale(language.getLanguageCode(), country.getCountryCode());
			user 					= new User(-1L, "USRBATCH01");
		}

		// The connection obtained here must be returned through freeConnection, which doPost calls
		// in its finally block.
		conn 			= Pool.getInstance().getConnection(strDBProfileBDI, CenBdiComunUploadFileServlet._CLASSNAME);

		// The error bundle is resolved for the chosen locale, so every message doPost reads from
		// the header comes in that language.
		bundle			= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);

		profile 		= new Profile();

		headerData.setConn(conn);
		headerData.setErrBundle(bundle);
		headerData.setUser(user);
		headerData.setLanguage(language);
		headerData.setProfile(profile);
		headerData.setCountry(country);
	}

	/**
	 * Returns the connection only if one exists and is still open. The profile is read again from
	 * the same properties file, so it must match the one fillHeader used.
	 */
	private static void freeConnection(CenRqHeaderData headerData)
	{

		PropertiesLoader propertiesLoader 		= null;
		Properties propComun 				= null;

		propertiesLoader	= PropertiesLoader.getInstance();
		propComun 			= propertiesLoader.getProperties(CenBdiComunUploadFileServlet._SZFILEPROPERTIES);

		try
		{
			if(headerData != null && headerData.getConn() != null && !headerData.getConn().isClosed())
			{
				Pool.getInstance().freeConnection(propComun.getProperty(CenBdiComunUploadFileServlet._CTE_DB), CenBdiComunUploadFileServlet._CLASSNAME, headerData.getConn());
			}

		}
		catch(Exception ex)
		{
        	// Failures are only logged, so doPost still goes on to send its error response.
        	Log.getInstance().error("Exception: " + ex.toString());
		}
	}
	
	
	/**
	 * Opens a plain FTP session to the given server, with host, user and password passed through
	 * CenBdiTranslateFilesHelper. It returns null when the server is null or the open call returns
	 * false; exceptions from the open are rethrown to doPost.
	 */
	private static CenBdiFTPHelper connectFTP(CenbdtServidoresExternos	sExterno) 
		throws Exception
	{
			
		CenBdiFTPHelper 	ftp = null;
		boolean				bFTPConnOpened = false;
		
		try
		{
	
			if (sExterno != null)
			{
				ftp = new CenBdiFTPHelper();
				
				bFTPConnOpened = ftp.openFTPConnection
					( CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina())
					, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario())
					, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword())
					,	CenBdiComunUploadFileServlet.BIN
				  );
				
				
			}
		}
		catch (Exception ex)
		{
	
	      if(ftp != null && !bFTPConnOpened)
	      {
	        ftp = null;
	      }
	      throw ex;
		}
	
		// Callers rely on null meaning no open connection, and never get a helper whose open call
		// failed.
		if(!bFTPConnOpened)
	    {
	      ftp = null;
	    }
	return ftp;
		
	}

	/**
	 * Same contract as connectFTP, but opens through the proxy host and credentials from
	 * CenBdiShared before reaching the translated target host and account.
	 */
	private static CenBdiProxyFTPHelper connectFTPProxy(CenbdtServidoresExternos	sExterno) 
		throws Exception
	{
			
		CenBdiProxyFTPHelper 	ftp = null;
		boolean				bFTPConnOpened = false;
		
		try
		{
	
			if (sExterno != null)
			{
				ftp = new CenBdiProxyFTPHelper();
				
				bFTPConnOpened = ftp.open
					( CenBdiShared.getProxy()
					, CenBdiShared.getProxyUser()
					, CenBdiShared.getProxyPassw()				  
					
					, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina())
					, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario())
					, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword())
				  );
				
				
			}
		}
		catch (Exception ex)
		{
	
	      if(ftp != null && !bFTPConnOpened)
	      {
	        ftp = null;
	      }
	      throw ex;
		}
	
		if(!bFTPConnOpened)
	    {
	      ftp = null;
	    }
	return ftp;
		
	}
	
	/**
	 * Deletes at most one file in sPath that the name filter accepts. If the directory does not
	 * exist or nothing matches, it does nothing, so calling it twice for the same upload is
	 * harmless.
	 */
	private static void deleteOldFile(String sPath, String sNameFile, Log logInstance)
	{
		File directorio = new File(sPath);
		File[] ficheros = null;
		File fichero = null;
			
		CenBdiPlantillaNameFilter  filter = null;
		
		// The initial capacity of 10 is only a hint; the buffer grows to fit longer names.
		StringBuffer sb = new StringBuffer(10);
	    sb.append(sNameFile);
		
	    // borramos el fichero subido
        if (directorio.exists()) 
        {
        	logInstance.info("Borrado del los fichero [" + sNameFile +
        						"] en la ruta: [" + sPath + "]");
        	
	        // obtenemos las plantillas de ese destino
	        filter = new CenBdiPlantillaNameFilter(sb.toString());
	        // The filter decides which entries match the name; listFiles returns them in no
	        // guaranteed order.
	        ficheros = directorio.listFiles(filter);
	        	        
	        if (ficheros.length > 0) 
	        {
	        	// Borramos solo el primero que coincida.
	        	fichero = ficheros[0];
	        	// The return value of delete is not checked, so the log line that follows is
	        	// written even if the file remains.
	        	fichero.delete();
	        	logInstance.info("Borrado del fichero [" + fichero.getName() + 
	        	    				"] en la ruta: [" + sPath + "]");
	        }
        }
        
	}
		
	
	/**
	 * Writes the uploaded multipart content to strDirFile/strNameFile. The name comes from the
	 * request parameter, not from the multipart part, so doPost must validate it first.
	 */
	private static void createTempFile(HttpServletRequest req, String strDirFile, String strNameFile, Log logInstance)
		throws IOException
	{
		
		
		MultipartRequest mpr = null;
		
		
        // The trailing slash is added here, so strDirFile is expected without one.
        mpr = new MultipartRequest(req,true, strDirFile + "/", strNameFile);

        logInstance.info("Crea el fichero");
        
        mpr.saveFileData(strDirFile + "/", strNameFile);
        
        
        logInstance.info("Guarda el fichero " + strDirFile +"/"+strNameFile); 
        
	    // closeAll runs only after saveFileData returns normally; an IOException from the save
	    // goes to doPost before this point.
	    if(mpr != null)
	    {
	    	mpr.closeAll();
	    }		
			
		
	}
	
	

	
}
