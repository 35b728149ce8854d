package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCertificados;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtDestCorreoCertif;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Programa que envia los email de aviso y alarma de los certificados proximos a su fin de vigencia<br>
 * A partir de la configuración de cada certificado el programa envia los emails a sus destinatarios
 * 
 */
public class CenBdiControlCertificatesBatch 
{
     //*CONSTANTES
	//Archivo de propiedades
	private final static String _FILE_PROPERTIES   = "ocen.bdi.comun.CenBdiControlCertificadosBatch";
	//Clave del perfil de base de datos
	private final static String CTE_DB = "dbProfile";
	//Otras constantes
	private static final String _ERROR = "]: Error [";
	private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _KEY_CORRUPTED_REGISTER = "CorruptedRegister";
	
	//Codigo de usuario para generar la sessión
	private static final String _USER_NAME = "userName";
	//Idioma
	private static final String _LANGUAGE_CODE = "languageCode";
	//Tipo de pais
	private static final String _COUNTRY_CODE = "countryCode";
	//Id de usuario
	private static final String _USER_ID = "userId";
	//Id del perfil de usuario
	private static final String _PROFILE_ID = "userId";
	//Error en el envio del mail
	private static final String _KEY_SEND_MAIL_ERROR = "MessagingError";
	//Constante para el error producido por el sistema de consultas
	private static final String _KEY_QUERY_SYSTEM_ERROR = "ErrorWhileOperatingQuerySystem";	
	//Nombre del metodo para obtener todos los correos de un grupo de correos
	private static final String _METHOD_NAME = "CENBDI_GET_EMAIL_GROUP_METHOD";
	//Nombre de la query para obtener todos los correos de un grupo de correos
	private static final String _QUERY_NAME = "CENBDI_GET_EMAIL_GROUP_QUERY";

	//Salto de linea
	private static final String _SALTO_LINEA_WIN = "\r\n";
	
	//Mensaje del mail	
	private static final String _EMAIL_CERTIFICATES = "EmailControlCertificates";
	

	/**
	 * Punto de entrada del proceso batch de control de certificados
	 */	
	public static void main(String[] args) throws CenBusinessRuleException
	{				
	    Connection conn = null;
	    CenBdiResourceBundle errorBundle = null;
	    //Cadena para identificar el pais
	    Country country = null;
	    //Cadena para identificar el lenguaje 
	    Language language = null;
	    //Cadena para identificar el pais
	    String strCountry = null;
	    //Cadena para identificar el lenguaje
	    String strLanguage = null;

	   
		
		try {				
			//Marcar inicio batch
			Log.getInstance().trace("INIT CenBdiControlCertificatesBatch");
			// Every execution started here ends with exactly one of endExecutionOK or
			// endExecutionNOK.
			CenBdiLogMonitor.initExecution("OCENCERTIF");

			strCountry = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _COUNTRY_CODE);
			country = new Country();
			country.setCountryCode(strCountry);	
			strLanguage = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES,_LANGUAGE_CODE);
			language = new Language();
			language.setLanguageCode(strLanguage);
			
			// Obtener recurso de errores.
			errorBundle = (CenBdiResourceBundle)ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
			
			//Obtenemos una conexion
			conn = obtenerConexion("conn", errorBundle);		
			// All mail sending and flag updates happen inside this call, on the single connection
			// obtained above.
			checkCertificates(conn, errorBundle);
			//Marcar fin batch
			Log.getInstance().trace("FIN CenBdiControlCertificatesBatch");
			CenBdiLogMonitor.endExecutionOK();
		}
		catch (BusinessRuleException brE) {
			// Each checked exception is logged to the monitor as a failed execution, then rethrown
			// as CenBusinessRuleException with code -100.
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(brE.toString(),brE));
			throw new CenBusinessRuleException(-100, "MessagingError", errorBundle.getString("MessagingError"), Exception_helper.getStackTrace(brE));
		}
		catch (SQLException excepSql) {
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(excepSql.toString(),excepSql));
			throw new CenBusinessRuleException(-100,_KEY_DATABASE_ERROR,errorBundle.getString(_KEY_DATABASE_ERROR),Exception_helper.getStackTrace(excepSql));
		}
		catch (GcqsQuerySystemException gcqsE) {
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(gcqsE.toString(),gcqsE));
			throw new CenBusinessRuleException(-100,_KEY_QUERY_SYSTEM_ERROR,errorBundle.getString(_KEY_QUERY_SYSTEM_ERROR),Exception_helper.getStackTrace(gcqsE));
		}
		catch (GcgcCorruptedRegisterException gcgcE) {
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(gcgcE.toString(),gcgcE));
			throw new CenBusinessRuleException(-100,_KEY_CORRUPTED_REGISTER,errorBundle.getString(_KEY_CORRUPTED_REGISTER),Exception_helper.getStackTrace(gcgcE));
		}
		finally
		{	    	
			try {
				// Confirmar la transacción.
				if (conn != null) {
					// This commit runs on success and on every error path, so notice flags already
					// updated before a failure are kept.
					conn.commit();
				}
			} catch (SQLException ex) {
				Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+_ERROR+ex.toString()+"]");
			}
			//Cerrar la conexión a la BBDD
			liberarConexion("conn", conn);
		}
    }
    
	
	/**
	 * Recorrre todos los certificados comprobando unas condiciones y manda o no los correos 
	 * electrónicos oportunos
	 * 
	 * @param conn conexion a base de datos
	 * @param errorBundle Bundle de errores
	 * @throws BusinessRuleException error de negocio o en el envio del correo
	 * @throws GcqsQuerySystemException problema con el sistema de consultas
	 * @throws GcgcCorruptedRegisterException error de registro corrupto
	 * @throws SQLException errores relativos con la BBDD
	 */

	private static void checkCertificates(Connection conn, CenBdiResourceBundle errorBundle) throws BusinessRuleException, SQLException, GcqsQuerySystemException, GcgcCorruptedRegisterException {
		
	
		//******************************* Variables **********************************	
		//Certificado, destinatario y correo en tratamiento
		CenbdtCertificados certificado = null;
		CenbdtDestCorreoCertif destinatarios = null;
		CenbdtCorreoElectronico correo = null;
		//Clase para hacer el envio del mail
		CenMailHelper objMail = null;
		//Array con las direcciones de los destinatarios
		String[] bufTo = new String[0];
		//Asunto del correo					
		String asunto = null;
		//Contenido del correo
		String contenido = null;
		//Almacena todas las cadenas del mensaje
		StringBuffer sbMensaje = null;
		//Almacena la dia actual
		Calendar fechaAct = new GregorianCalendar();
		//Fecha fin de vigencia menos los dias previos de aviso
		Calendar fechaAux = new GregorianCalendar();
		//Fecha fin de vigencia del certificado
		Calendar fechaFin = new GregorianCalendar();
		//Lista de certificados
		List lisCertificados = null;
		//Lista de destinatarios del certificado
		List lisDestinatarios = null;
		//Lista de correos electronicos
		List lisCorreo = null;
		//Para el sistema de consultas
		GcqsQuerySystem querySystem = null;
		//Result set devuelto por el método
		ResultSet rset = null;	  
	    /** Session */
	    Session session = null;
	    //Variabes del sistema de consultas										
	    Vector vArguments = null;
	    Vector vArg = null;
	    Vector vAux = null;
	    Object[] arg = null;
		//Indices para los recorridos
		int i = 0;
		int j = 0;	
		int k = 0;
		//Comprobación de condiciones
		long idCertificado = 0;
		String condicion = null;
		long idCorreo = 0;
		long idGrupo = 0;

		boolean aviso = false;
		boolean alarma = false;
		
		long dias = 0;
		
		String codCert = null;
		String desCert = null;

		//Obtenemos todos los Certificados
		lisCertificados = CenbdtCertificados.search(conn, null, null);		


		for (i = 0; i < lisCertificados.size(); i++) {

			//Cargamos el certificado
			certificado = (CenbdtCertificados)lisCertificados.get(i);

			//Guardamos la fecha fin de vigencia del certificado
			fechaFin.setTime(certificado.getFecFinVigencia());
			// fechaAux is reset from the end date on every certificate, so the subtraction below
			// never builds up across iterations.
			fechaAux.setTime(certificado.getFecFinVigencia());

			dias = certificado.getNumDiasPrevios();
			aviso = certificado.getIndAviso();
			alarma = certificado.getIndAlarma();
			asunto = certificado.getAsunto();
			contenido = certificado.getContenido();
			codCert = certificado.getCodCertificado();
			desCert = certificado.getDescCertificado();

			// The lenient Calendar rolls the day back across month and year boundaries, so 5 prior
			// days before the 3rd of a month lands at the end of the previous month.
			fechaAux.set(Calendar.DATE, fechaAux.get(Calendar.DATE) - (int)dias);

			// A mail is sent only from the notice date (end of validity minus the prior days)
			// onward, and only when the alarm flag is set. While the notice flag is false it goes
			// out on every run in that window. Once set, it goes out only on the end date itself.
			// Example: end day 20, 5 prior days gives notice day 15. Runs on days 15 to 19 send
			// only while the notice flag is still false; day 20 sends either way.
			if ((compara(fechaAct, fechaAux) >= 0) && ((!aviso && alarma) || (aviso && alarma && compara(fechaAct, fechaFin)==0))) {
		
				idCertificado = (long) certificado.getIdCertificado();

				// The condition is built from the numeric id only.
				condicion = "ID_CERTIFICADO = " + idCertificado;				

				lisDestinatarios = CenbdtDestCorreoCertif.search(conn, condicion, null);

				for (j = 0; j < lisDestinatarios.size(); j++) {

					//Cargamos el destinatario
					destinatarios = (CenbdtDestCorreoCertif)lisDestinatarios.get(j);

					// This id is cast to long before being compared with 0.
					idCorreo = (long) destinatarios.getIdCorreoElectronico();

					//Caso en el que es un unico correo y no un grupo de correos
					if (idCorreo != 0) {

						condicion = "ID_CORREO_ELECTRONICO = " + idCorreo;

						lisCorreo = CenbdtCorreoElectronico.search(conn, condicion, null);

						bufTo = new String[0];
						if (!lisCorreo.isEmpty() ) {

							//Cargamos el correo
							correo = (CenbdtCorreoElectronico)lisCorreo.get(0);

							bufTo = new String[1];
							bufTo[0] = (String) correo.getDireccionCorreo();
						}

					//Caso en el que es un grupo de correos
					} else {
						
						idGrupo = (long) destinatarios.getIdCorreoGrupo();

				        //*******************Generar la consulta *******************************************
						//Crear el objeto vector con los atributos de la consulta
						vArguments = new Vector();
						vArg = new Vector();
						// The query system takes one nested vector per argument list; the group id
						// goes in as text.
						vArg.add(String.valueOf(idGrupo));
						vArguments.add(vArg);
						//Session
			      		session = getSession();		  			 
			       	  	//Crear el sistema de query con el nombre de la query, los argumentos y los datos de la sesion
						querySystem = new GcqsQuerySystem(_METHOD_NAME, vArguments, 
								  								session.getUser().getId(),
			                     		  								session.getUser().getName(),
			                     		  								session.getProfile().getId(),
			                     		  								session.getLanguage().getLanguageCode(),
			                     		  								session.getCountry().getCountryCode());																													
												
			 			//Seleccionamos la conexión
						querySystem.setConnection(conn);

					    //Ejecuta la query
			            querySystem.execute();
			      		// Obtener result set de la consulta
			      		rset = querySystem.getResultSet(_QUERY_NAME);

			      		vAux = new Vector();

			      		// The column name must match the one returned by the query named in
			      		// _QUERY_NAME.
			      		while (rset.next()) {
			      			vAux.add(rset.getString("DIRECCION_CORREO"));
			      		}

			      		bufTo = new String[vAux.size()];

			      		for (k = 0; k < bufTo.length; k++) {
			      			bufTo[k] = (String) vAux.get(k);
			      		}	
					} //Fin grupo de correos

					// bufTo is empty when the recipient's e-mail row does not exist or a group query
					// returns no rows.
					if (bufTo.length > 0 ) {
						
				        //******************** Generar correo *******************************************					
							//Asunto del email					
				   		String sSubject = asunto;
				   		//Variable para componer el mensaje
				   		sbMensaje = new StringBuffer();
				   		// Calendar months are zero-based, so June is stored as 5 and printed as 6.
				   		// Day and month are not zero-padded.
				   		String fecha = fechaFin.get(Calendar.DAY_OF_MONTH) + "/" + (fechaFin.get(Calendar.MONTH) + 1) + "/" + fechaFin.get(Calendar.YEAR);

				   		// Preparación de los mensaje.
				   		arg = new Object[3];
				   		arg[0] = codCert;
				   		arg[1] = desCert;
				   		arg[2] = fecha;
				   		// The bundle message receives three arguments in this order: code,
				   		// description and end date.
				   		sbMensaje.append(errorBundle.getString(_EMAIL_CERTIFICATES,arg)) ;//Agregamos el mensaje
			   	
				   		// Two Windows line breaks separate the standard text from the
				   		// certificate's own content, which is optional.
				   		sbMensaje.append(_SALTO_LINEA_WIN).append(_SALTO_LINEA_WIN);
						if(contenido!=null)
							sbMensaje.append(contenido);		
				   		//Pasamos el StringBuffer a String
				   		String sMensaje= new String(sbMensaje.toString());	
	
						objMail = new CenMailHelper(errorBundle);
						objMail.setBufTo(bufTo);
				  		//Seteamos el asunto
				   		objMail.setSubject(sSubject);
				   		//Seteamos el mensaje
				   		objMail.setText(sMensaje);
				   		//Seteamos los elementos del mail
				   		objMail.setHNomBytesFich(new Hashtable());
				   		//Enviamos el email
				   		objMail.sendMailAttachment();

			      		//Actualizamos el indicado de aviso para marcar que ya se ha avisado en cada envio
			      		certificado.setIndAviso(true);
			      		// With autocommit off, this update only persists through the commit in
			      		// main's finally block.
			      		certificado.update(conn);

					} else {
				
					  String sKey = "UndefinedMailAdressCertif";
					  // An empty recipient list stops the whole batch. Certificates after this one
					  // are not checked in this run.
					  throw new CenBusinessRuleException(-100, sKey, errorBundle.getString(sKey));
					}					
				} //Fin de recorrer todos los destinatarios del certificado
			} //Fin de comprobación de condiciones
		} //Fin de recorrer todos los certificados
	}
				
	/**
	 * Obtener la conexion a la BBDD
	 * 
	 * @param assignedTo identificador de la asignación de la conexión
	 * @param errorBundle bundle de errores 
	 * @return	objeto Connection con la conexion a la BBDD
	 * @throws BusinessRuleException error de sql al obtener la conexión
	 */
	  private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {	
		Log logInstance = Log.getInstance();	
		Pool refPool = null;
	    java.sql.Connection refConnection = null;
	    Properties propiedades = PropertiesLoader.getInstance().getProperties(_FILE_PROPERTIES);
	    String profileDb = propiedades.getProperty(CTE_DB); 
			try 
			{
				refPool = Pool.getInstance();
				// The pool profile comes from the dbProfile key of the batch properties file.
				refConnection = refPool.getConnection(profileDb, assignedTo);
				// Desactivar autocommit; el commit se hace al final del proceso.
				refConnection.setAutoCommit(false);			
				return refConnection;
			}
			catch (SQLException sqle)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+_ERROR+sqle.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString(_KEY_DATABASE_ERROR), sqle.toString());
	        }
	  } //Fin de "obtenerConexion(...)"
  

	/**
	 * liberarConexion
	 * 
	 * Liberamos la conexión con la BBDD
	 * 
	 * @param assignedTo identificador de la asignación de la conexión
	 * @param connection conexión a liberar
	 * @return	siempre null
	 */
	  private static Connection liberarConexion(String assignedTo, Connection connection) {
		  Properties propiedades = PropertiesLoader.getInstance().getProperties(_FILE_PROPERTIES);
		  String profileDb = propiedades.getProperty(CTE_DB);
		  Pool refPool = null;
		  refPool = Pool.getInstance();
		  // The connection is given back to the same pool profile and assignment name it was taken
		  // with.
		  refPool.freeConnection(profileDb, assignedTo, connection);
		  // Always returns null, so the caller can clear its reference with the result.
		  return null;
	  } //Fin de "liberarConexion(...)"
  		

	/**
	 * getSession
	 * 
	 * @return	Session estableciendo le usuario
	 */
	private static Session getSession() {
		//Usuario
		User user = null;
		//Perfil usuario
		Profile profile = null;
		//Método usuario
		Method method = null;
		//Tipo de país
		Country country = null;
		//Tipo de lenguaje
		Language language = null;
		//Nombre de usuario
		String strUserName = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _USER_NAME);
		//Lenguaje
		String strLanguage = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _LANGUAGE_CODE);
		//Pais
		String strCountry = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _COUNTRY_CODE);
		//User_id
		String userId = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _USER_ID);
		//Id del perfil
		String profileId = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _PROFILE_ID);
		/** Cargar el usuario */
		user = new User();	
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		/** Cargar el pais */
		country = new Country();	
		country.setCountryCode(strCountry);
		/** Cargar el lenguaje */
		language = new Language();	
		language.setLanguageCode(strLanguage);
		/** Cargar el perfil */
		profile = new Profile();	
		profile.setId(Long.parseLong(profileId));
		/** Cargar el method */
		method = new Method();	
		// The method name is set to the properties file name.
		method.setMethodName(_FILE_PROPERTIES);
		return new Session(user, country, language, profile, method);			
	} //Fin de "getSession(...)"


	/**
	 * compara
	 * 
	 * Compara dos objetos tipo Calendar por año, mes y dia
	 * 
	 * @param fec1 fecha que se comparará 
	 * @param fec2 fecha que se comparará
	 * @return	-1 si fec1 es anterior, 0 si es el mismo dia, 1 si es posterior
	 */
	private static int compara(Calendar fec1, Calendar fec2) {
		
		// 1 is the default, covering every case where fec1 is later than fec2 in year, month or
		// day.
		int res = 1;

		// Only year, month and day are compared; the time of day of either Calendar is ignored.
		if (fec1.get(Calendar.YEAR) < fec2.get(Calendar.YEAR)) {
			res = -1;
		} else if (fec1.get(Calendar.YEAR) == fec2.get(Calendar.YEAR)) {
			if (fec1.get(Calendar.MONTH) < fec2.get(Calendar.MONTH)) {
				res = -1;
			} else if (fec1.get(Calendar.MONTH) == fec2.get(Calendar.MONTH)) {
				if (fec1.get(Calendar.DATE) < fec2.get(Calendar.DATE)) {
					res = -1;
				} else if (fec1.get(Calendar.DATE) == fec2.get(Calendar.DATE)) {
					res = 0;
				}
			}
		}

		return res;
	} //Fin de "compara(...)"

}// Clase CenBdiControlCertificatesBatch
