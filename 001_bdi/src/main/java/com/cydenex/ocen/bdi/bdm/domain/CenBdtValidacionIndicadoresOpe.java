package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdtConfigFileHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdtValidacionIndicadoresOpeHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmValidacionIndicadoresOpeResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmValidacionIndicadoresOpeRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmValidacionIndicadoresOpeResult;
import com.cydenex.ocen.bdi.persistence.CenbdtIndicadoresValida;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Service that serves only the method "CenBdmValidaIndiOpe". All database work runs on one pooled
 * connection with auto-commit off and is committed only after the whole validation returns.
 */
public class CenBdtValidacionIndicadoresOpe implements Service
{
	/** Bundle de mensajes de error **/
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/** Descripcion	   		 Metodo desconocido para el servicio. */
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
	
	/** Descripcion	   		 El XML de value de la llamada al servicio '[servicio]' no tiene un formato adecuado. */
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	
	/** Descripcion	   		 El XML de result de la llamada al servicio '[servicio]' no tiene un formato adecuado. */
	private static final String CEN_ERR_INVALID_RES_XML_FORMAT = "InvalidResultXMLFormat";
	
	/** Descripcion	   		 Se ha producido un error al operar con la BBDD: [error]. */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	
	/** Descripcion	   		 En el XML de value de la llamada al servicio '[servicio]' falta el dato obligatorio '[dato]'. */
	private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	
	/** Fichero properties con la ruta local de los ficheros generados */
	private static final String FILE_PROPERTIES = "ocen.bdi.bdm.CenBdtSendOperationalIndicators";
	/**
	 * Key in FILE_PROPERTIES that holds the local directory where the generated files are written.
	 */
	private static final String PATH = "path";
	/**
	 * Prefix for the message of any failure while building the indicators file; the original
	 * exception is kept only as text.
	 */
	private static final String CEN_ERR_GET_INDICATORS_FILE = "Error al generar el fichero: ";
	
	/**
	 * Method execute.
	 * @param request
	 * @throws BusinessRuleException
	 * @see isf.servlets.Service#execute(Request)
	 */
	public Result execute(Request request) throws BusinessRuleException
	{
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;

		try {
			// Obtaining language, country and method
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = method.getMethodName();
			
			errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
			logInstance = Log.getInstance();
			// Stablishing connection.
			// obtenemos el profile del BDI
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			//obtenemos la conexion
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			// Auto-commit is off so the validation row stored in validateIndiOpe becomes visible
			// only through the commit below, together with any other changes on this connection.
			conn.setAutoCommit(false);
			
			logInstance.info("[" + 
							new Timestamp(System.currentTimeMillis()).toString() + 
							"]: Llamada  al  Método:[" + 
							request.getMethod().getMethodName() + 
							"] Módulo:[BDI] IP:[" + request.getIPAddress() + 
							"] Usuario:[" + request.getUser().getName() + "] ");
				// switch over method name.
				// if methodName equals own name, then attend the request.
				if(methodName.compareTo("CenBdmValidaIndiOpe")==0){
					// The method name must match exactly, case included.
					rs = validateIndiOpe(conn, errorBundle, request);
				} else {
					Object[] errores = { methodName, "CenBdt" };
					// Unknown method names get code 100; the message arguments are the requested
					// name and "CenBdt".
					throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100);
				}

			// commit changes if everything goes well.
			if(conn != null) conn.commit();
			
			
			rs.setMethod(method);
			
			rs.setUser(request.getUser());
			

			logInstance.info("["
							+ new Timestamp(System.currentTimeMillis()).toString()
							+ "]: Saliendo del Método:[" + request.getMethod().getMethodName()
							+ "] Módulo:[BDI] IP:[" + request.getIPAddress() + "] Usuario:["
							+ request.getUser().getName() + "] ");



		}
		catch (InvalidRequest e)
		{
			/**
			 * CEN_ERR_INVALID_REQ_XML_FORMAT:
			 * El XML de value de la llamada al servicio '[servicio]' no tiene un formato adecuado.
			 * */

			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));			
		}
		catch (SQLException e)
		{
			/* SQL Error. Raise exception */
			/**
			 * CEN_ERR_OPERATING_DB
			 * Se ha producido un error al operar con la BBDD: [error].
			 * **/
			Object[] errArg = { e.toString() };
			// The driver message is placed into the localized text through e.toString().
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));	
		}
		catch (InvalidResult e)
		{
			/**
			 * CEN_ERR_INVALID_RES_XML_FORMAT
			 * El XML de result de la llamada al servicio '[servicio]' no tiene un formato adecuado. 
			 * **/
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_INVALID_RES_XML_FORMAT,
				((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_RES_XML_FORMAT));			
		}
		catch (Exception e)
		{
			logInstance.trace(e.toString());
			if (e instanceof BusinessRuleException) throw (BusinessRuleException) e;
		}
		finally
		{
			/* Release connection from pool.*/
			if(conn != null)
			{
				try
				{
					// The rollback runs on every path, even after a commit, where it has nothing
					// left to undo. On failure it discards uncommitted work before the connection
					// returns to the pool.
					conn.rollback();					
				}
				catch (SQLException sex)
				{
					logInstance.trace("error making rollback");
				}

				// The profile and owner name must be the same ones passed to getConnection.
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			} 
		}

		return rs;
	}
	
	/**
	 * Method validateIndiOpe.
	 * Generates the operational indicators file, writes it to the local path,
	 * stores the validation and sends the files.
	 * @param conn
	 * @param bundle
	 * @param request
	 * @return CenBdmValidacionIndicadoresOpeResultDOMImpl
	 * @throws Exception
	 */
	private CenBdmValidacionIndicadoresOpeResultDOMImpl validateIndiOpe(Connection conn, ResourceBundle bundle, Request request) throws Exception
	{
		// The request must implement ICenBdmValidacionIndicadoresOpeRequest, or this cast throws
		// ClassCastException.
		ICenBdmValidacionIndicadoresOpeRequest rq = (ICenBdmValidacionIndicadoresOpeRequest)request;
		CenBdmValidacionIndicadoresOpeResultDOMImpl result = new CenBdmValidacionIndicadoresOpeResultDOMImpl();
		ICenBdmValidacionIndicadoresOpeResult.Validacion rsResultValidacion = new ICenBdmValidacionIndicadoresOpeResult.Validacion();
		Log logInstance = null;
		CenRqHeaderData header = null;
		byte [] fichero = null;
		String sNombreFichero = null;
		String sNombreFicheroTraza = null;
		String sAuxDate = "";
		
		// Inicializamos el helper de manejo de las cabeceras de las llamadas
		header = new CenRqHeaderData(request, conn);
		// Tenemos que asignar el bundle al helper
		header.setErrBundle(bundle);

		logInstance = Log.getInstance();

		// validate data in the XML.
		try
		{
			// Mandatory fields are checked before anything is generated or written, so a bad
			// request leaves no file on disk.
			rq.validateMandatoryFields();
		}
		catch (InvalidValueFormatException e)
		{
			/**
			 * CEN_ERR_INVALID_REQ_XML_FORMAT:
			 * El XML de value de la llamada al servicio '[servicio]' no tiene un formato adecuado.
			 * */
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));			
		}
		catch (MissingMandatoryFieldException e)
		{
			/** CEN_ERR_MISS_MANDATORY_FIELD: En el XML de value de la llamada al servicio '[servicio]' falta el dato obligatorio '[dato]'.*/
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_MISS_MANDATORY_FIELD,
				((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));			
		}

		// Generar el fichero con los indicadores de validacion correspondientes
			
		CenBdtConfigFileHelper ficheroConfigFileHelper = null;
		StringBuffer sTextFile = null;
		ArrayList lstOperationalIndicators = null;
		String lCodTecnologia = null;
		
		lstOperationalIndicators = new ArrayList();
		ICenBdmValidacionIndicadoresOpeRequest.Validacion rqValidacion = rq.getValidacion();
		lCodTecnologia = rqValidacion.getCodTecnologia();
		
		logInstance.info("Generado fichero validación de indicadores Operativos: [" + lCodTecnologia + "] + [" + rqValidacion.getFechaPeriodo() + "]");
			
		// Generación del fichero en disco de indicadores operativos.
		try{
			
			lstOperationalIndicators = CenBdtValidacionIndicadoresOpeHelper.getOperationalIndicators(rq.getIndicadores(), logInstance);
			
			// The configuration lookup and file generation run only when at least one operational
			// indicator was extracted from the request.
			if (!lstOperationalIndicators.isEmpty()){
				
				// Obtener los datos de configuración del fichero, como nombre, ruta y formato
				ficheroConfigFileHelper = CenBdtValidacionIndicadoresOpeHelper.getficheroConfigFileHelper(conn, lCodTecnologia, logInstance); 
				
				// Generar el fichero.
				sTextFile = ficheroConfigFileHelper.generateFile(header, lstOperationalIndicators);
			}
			
		} catch (Exception e) {
			// Every failure in extraction, lookup or generation is rethrown as a plain Exception
			// carrying the CEN_ERR_GET_INDICATORS_FILE prefix.
			throw new Exception(CEN_ERR_GET_INDICATORS_FILE + e.toString());
		}
		// Llenar el arrayBytes con los datos del fichero para insertarlo luego en la tabla.
		fichero =  sTextFile.toString().getBytes();
		//FIN GeneracionFichero
		
		//Envio de fichero y numero de fichero enviado dentro del dia
		//Obtenemos el nombre del fichero extraido;
		int iNumFichero = 1;
		Date dtLaunchDate = null;
		SimpleDateFormat formatDate;
		String sLaunchDate;
		SimpleDateFormat dfFormatoFecha;
		
		dtLaunchDate = null;
		dtLaunchDate = new Date();
		// Formatting to dd/MM/yyyy and parsing back drops the time of day. The result is today's
		// midnight in the default time zone.
		formatDate = new SimpleDateFormat("dd/MM/yyyy");
		sLaunchDate = formatDate.format(dtLaunchDate);
		dtLaunchDate = formatDate.parse(sLaunchDate);
		
		// Asignacion nombre fichero generado yyyyMMdd
		dfFormatoFecha = new SimpleDateFormat("yyyyMMdd");
		// Eight digits, year then month then day.
		sAuxDate = dfFormatoFecha.format(dtLaunchDate);

		// iNumFichero is always 1 here, so names look like base + "_1" + extension. For example
		// "IND" and ".txt" give "IND_1.txt".
		sNombreFichero = ficheroConfigFileHelper.getsNombreFichero() + "_" + iNumFichero + ficheroConfigFileHelper.getsExtension();
		// The trace copy adds the launch date before the extension, e.g. "IND_1.yyyyMMdd.txt".
		sNombreFicheroTraza = ficheroConfigFileHelper.getsNombreFichero() + "_" + iNumFichero + "." + sAuxDate + ficheroConfigFileHelper.getsExtension();
		
		// Files are written locally before the database row is stored and before sending. A later
		// failure rolls back only the database work and leaves these files in place.
		Properties properties = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
		String sRutaLocal = properties.getProperty(PATH);    
		CenBdtSendOperationalIndicators.writeFile(sRutaLocal, sNombreFichero, sNombreFicheroTraza, sTextFile);     
		
		//Validación indicadores operativos y tratamiento de fichero subido.
		CenbdtIndicadoresValida indicadoresValida = null;
		// The stored row holds the same bytes that were written to disk, encoded with the platform
		// default charset by getBytes().
		indicadoresValida = CenBdtValidacionIndicadoresOpeHelper.setValidacionIndicadoresOpe(conn,fichero,rq,header,logInstance, sNombreFichero);
		
        // Send the files to configured location.
        ArrayList lstFicheros = new ArrayList();
        lstFicheros.add(sNombreFichero);
        lstFicheros.add(sNombreFicheroTraza);
        // The list order is fixed: the main file first, then the trace file.
        CenBdtValidacionIndicadoresOpeHelper.sendFiles(ficheroConfigFileHelper, sRutaLocal, lstFicheros);

		// The caller receives the new validation id and its optimistic-lock value for later
		// updates.
		rsResultValidacion.setIdIndiValida(indicadoresValida.getIdIndValida());
		rsResultValidacion.setOptimistLock(indicadoresValida.getOptimistLock());
		result.setValidacion(rsResultValidacion);
		
		return result;
	}
	
	
}
