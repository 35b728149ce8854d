package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.TextMessage;

/**
 * Listener genérico para leer mensajes de texto y mandar la respuesta.
 * Necesita ser extendida para definir el método doLogic()
 * The JMSTextListener class implements the JMS 
 * <code>MessageListener</code> interface by sending a Text response 
 * to the queue configured in BD or, if none, to the <code>JMSReplyTo</code> 
 * destination property.
 *
 */

public abstract class JMSTextListener implements MessageListener {

	/**
	 * Constructor. Se le pasan los párametros necesarios para invocar a jmsutil
	 * para tener acceso a la lectura de mensajes de una cola
	 * @param cfClass -- Class de la ConnectionFactory
	 * @param provURL -- URL del servidor JMS 
	 * @param cfName -- Nombre de la ConnectionFactory
	 */
	public JMSTextListener(String cfClass, String provURL, String cfName) {
		// Each listener keeps its own JMSUtil built from these settings.
		log.trace("JMSTextListener: cfClass[ "+cfClass+" ] - provURL[ "+provURL+" ] - cfName [ "+cfName+" ]");
		jmsUtil = new JMSUtil( cfClass, provURL, cfName);
	}
	
	/**
	 * Lee el mensaje de la cola y hace logica, 
	 * obtiene la información necesaria de la BD
	 * llama al interfaz del OCEN, 
	 * y por ultimo crea el mensaje con la respuesta del OCEN 
	 * y lo deja en la cola de respuesta mediante JMSUtil
	 * 
	 * @param message -- mensaje recibido
	 */
	public void onMessage(Message message) {
		
		Connection conn = null;
		String colaEnvio = null;
		String codInterfase = null;
		String strResponse = null;
		String sMessage = "";
		String sType = "";
		List result = null;
		List lArguments = new ArrayList();
		List nameArguments = new ArrayList();
		List lParameters = new ArrayList();
		ArrayList lResponse = null;
		CenRqHeaderData header = null;	//Objeto con datos de sesión para BD
		boolean jmsIniciado = false;
		
		// The connection is taken inside the try so that finally returns it to the pool on every
		// exit, including the early returns in the catch blocks.
		try{
			log.trace("Entrando en onMessge");
			
			//Se obtiene una conexión de BD
			conn = createConnection();
			log.trace("createConnection() -- conn creada --"+conn+"--");
			
			//Se prepara el objeto 'session' necesario para la conexión a la BD
			initializeData();
			// initializeData runs for every message and rewrites the static user, profile,
			// language, country and errorBundle; getParameters and the header below read them.
			log.trace("initializeData() realizada");

			//Se recoge el valor enviado
			//y se procesa en función de si es texto o no
			if (message == null) {
				strResponse = MSG_NO_REPLY;
			} else if (message instanceof TextMessage) {
				//Text message
				sType = getType(((TextMessage)message).getText());
				// The first 28 characters are the adapter header. It is used both to look up the
				// interface and as the reply's JMSType.
				log.info("Adapter header receive: " + sType);
				sMessage = getMessage(((TextMessage)message).getText());
				log.info("Message receive: " + message);				
			} else {
				strResponse = MSG_NO_TEXT_MESSAGE;				
			}
			
			//Se obtiene la cola de respuesta si está parametrizada en BD
			if (sType != null){
				lParameters = getParameters(conn,sType);
				// getParameters always returns two entries, the reply queue and then the interface
				// code, and either may be null.
				colaEnvio = (String)lParameters.get(0);
				codInterfase = (String)lParameters.get(1);
				log.trace("Cola de respuesta parametrizada -- "+colaEnvio+"--");
				log.trace("Cod. Interfase -- "+codInterfase+"--");
			}
			
			/**********************************************************************************************/
			/*		 ************** Llamada a logica del interfaz ************************************* */
			/**********************************************************************************************/
			
			//Se construye el objeto 'header'
			header = new CenRqHeaderData(conn, user, profile, language , country);
			header.setErrBundle(errorBundle);
			header.setLog(log);

			//Se obtiene la lista de los nombres de parámetro según el interfaz
			nameArguments = getsINNameArguments(header, codInterfase);
			
			//Se obtiene la lista de los valores de los parámetros según el interfaz
			lArguments = new ArrayList(1);
			// The interface receives one argument: the text after the 28-character header.
			lArguments.add(sMessage);
			log.trace("Parámetro de entrada -- sMessage = "+sMessage+ " --");
			
			//Se hace la llamada al interfaz
			result = CenBdiInterfaceLaunchHelper.launchInterface(header, codInterfase,(ArrayList)lArguments,(ArrayList)nameArguments);
			// JMS is initialised only after the interface call, so a failure up to this point
			// sends no reply and never calls jmsUtil.init.
			log.trace("Llamada a CenBdiInterfaceLaunchHelper.launchInterface -- "+result+ " --");
			
			/**********************************************************************************************/
			/** ******************* Tratamiento de la respuesta *******************************************/
			/**********************************************************************************************/
			
			//Se inicializa el jmsutil para permitir enviar mensajes
			jmsUtil.init(false);
			jmsIniciado = true;
			
			//Se inicia el numero de intentos de conexión de jmsUtil
			jmsUtil.reiniciarReintentos();
			
			//Se crea un productor con la cola de respuesta parametrizada o
			if (colaEnvio != null && !colaEnvio.equals("")){
				// A reply queue configured in the database takes precedence; the message's
				// JMSReplyTo is used only when that value is null or empty.
				log.trace("JMSReplyTo parametrizado en CENBDT_INTERFASE_JMS = "+colaEnvio);
				jmsUtil.createProducer(colaEnvio);
			}else{ //con la enviada en el mensaje original.
				// The cast requires JMSReplyTo to be a Queue; a null or non-Queue destination ends
				// in the generic Exception handler and no reply is sent.
				log.trace("JMSReplyTo según destino = "+((Queue)message.getJMSReplyTo()).getQueueName());
				jmsUtil.createProducer(message.getJMSReplyTo());
			}
			log.trace("Producer creado.");
			
			//Se crea el message de texto de respuesta del interfaz
			if (result != null){
				// The response text is element 0 of the list at element 0 of the result; if either
				// is null, strResponse keeps its earlier value.
				lResponse = (ArrayList)result.get(0);
				if (lResponse !=null)
					strResponse = (String)lResponse.get(0);
			}
			log.trace("Respuesta del Interfaz: "+strResponse);
			TextMessage tmRequest = jmsUtil.createTextMessage(strResponse);
			log.trace("Message de respuesta creado con ID: "+message.getJMSMessageID());

			//Se pone el ID del mensaje original como ID correlator
			//del de respuesta
			tmRequest.setJMSCorrelationID(message.getJMSMessageID());
			// The request's message ID becomes the reply's correlation ID and the request header
			// becomes its JMSType, so the sender can match the reply to the request.
			log.trace("JMSType de respuesta: "+sType);
			tmRequest.setJMSType(sType);

			//se envía el mensaje
			jmsUtil.send(tmRequest);
			
			//Se cierran las conexiones jms
			jmsIniciado = false;
			jmsUtil.closeAll();
			// On a failure after init, the finally block calls closeAll instead.
			log.trace("closeAll()");
			
		//Tratamiento de excepciones
		}catch (JMSException jmse) {
			// Every handler logs and returns normally, so no exception propagates out of onMessage
			// and no reply is sent.
			jmse.printStackTrace();
			log.trace("Exception JMS en onMessage");
			log.error(jmse.toString());
			Exception le = jmse.getLinkedException();
			if (le != null) {
				log.error("Linked exception: " + le.getMessage());
			}
			jmse.printStackTrace();
			return;
		}catch (JMSOcenException jmsie) {
			jmsie.printStackTrace();
			log.trace("Exception JMSOcen en onMessage");
			log.error(jmsie.toString());
			return;
		}catch(CenBusinessRuleException e){
			log.error(e.toString());
			e.printStackTrace();
			return;
		}catch (Exception e) {
			e.printStackTrace();
			log.error("["+new Timestamp((new java.util.Date()).getTime()).toString()+"]: Error ["+e.toString()+"]");
			return;
		}finally{
			// This also runs after the return statements in the catch blocks, so the connection
			// goes back to the pool in all cases.
			if (jmsIniciado) {
				try {
					jmsUtil.closeAll();
				} catch (Exception e) {
					log.error(e.toString());
				}
			}
			if (conn != null) {
				freeConnection(conn);
				log.trace("Cierre de conexión");
			}
		}
	}
	//Fin de onMessage

	/**
	 * Lógica a hacer con el mensaje, a implementar por la clase hija.
	 * @param message
	 * @return message
	 */
	public abstract String doLogic(String message);
	
	/**
	 * Se lee la BD para obtener los parámetros definidos para el interfaz
	 * a invocar.
	 * @param sType -- Adapter header del mensaje
	 * @return [ColaRespuesta JMS, CodInterfaz]
	 * @throws CenBusinessRuleException
	 */
	public ArrayList getParameters (Connection conn, String sType) throws CenBusinessRuleException{
		// Requires initializeData to have run, because the query uses the static user, profile,
		// language and country and errors use errorBundle. Returns [reply queue, interface code];
		// both are null when no row matches.
		GcqsQuerySystem querySystem = null;
		ResultSet rset              = null;
		Vector vArgumentsList       = new Vector();	//Vector de filtros para la Query
		Vector vArgumentsQuery      = new Vector();	//Vector de valores
		String colaEnvio = null;
		String message = null;
		String codInterfase = null;
		ArrayList lReturn = new ArrayList(2);
		
		try{
			//se añaden filtros al Vector
			vArgumentsQuery.add(sType);
	
			//se añaden valores para filtrar
			vArgumentsList.add(vArgumentsQuery);
			querySystem = new GcqsQuerySystem(
					STR_METHOD_NAME,
					vArgumentsList,
					user.getId(),
					user.getName(),
					profile.getId(),
					language.getLanguageCode(),
					country.getCountryCode());
	
			//Inicialización de variables necesarias para la query.
			querySystem.setConnection(conn);
			querySystem.execute();
			log.trace("Query ejecutada --"+STR_METHOD_NAME+"--");
			
			//lectura del resultado de la query.
			rset = querySystem.getResultSet(STR_QRY_NAME);
			// When several rows match, the values from the last row are kept.
			while(rset.next()) {
				//debe recibir un única cola de respuesta y código de interfaz.
				colaEnvio = rset.getString("COD_COLA_ENVIO");
				codInterfase = rset.getString("COD_INTERFASE");
			}
			
			lReturn.add(colaEnvio);
			lReturn.add(codInterfase);
			
		} catch(SQLException e) {
			e.printStackTrace();
			message = errorBundle.getString(ERROR_SQL);
			// SQL and query failures reach the caller as CenBusinessRuleException with code -100
			// and the localized ErrorWhileExecutingSQL text.
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ERROR_SQL, message);
		} catch(GcqsQuerySystemException e) {
			e.printStackTrace();
			message = errorBundle.getString(ERROR_SQL);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ERROR_SQL, message);
		} finally {
			// An exception thrown from this finally replaces any exception already leaving the try
			// block.
			try{
				//Cerramos lo recursos empleados al salir
				if (querySystem != null) querySystem.closeStatements();
				if (rset != null) rset.close();
			}catch(SQLException e) {
				e.printStackTrace();
				message = errorBundle.getString(ERROR_SQL);
				throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ERROR_SQL, message);
			} 
		}
		
		log.trace("[JMSTextListener] Cola de respuesta --"+colaEnvio+"--");
		log.trace("[JMSTextListener] Cod. Interfase --"+codInterfase+"--");
		
		return lReturn;
	}
	
	/**
	 * Inicialización de los datos necesarios para la creación de la sesión. 
	 * Se obtienen los valores del properties y no se comprueban las excepciones.
	 */
	private static void initializeData() {
		log.trace("initializeData()");
		//Se recoge el nombre del usuario 
		String strUserName =  Properties_helper.getPropertyFromNode(BDI_JMS, USER_NAME);
		log.trace("strUserName: " +strUserName);
		
		//Se recoge el lenguaje
		String strLanguage =  Properties_helper.getPropertyFromNode(BDI_JMS, LANGUAGE_CODE);
		log.trace("strLanguage: " +strLanguage);
		
		//Se recoge el país
		String strCountry = Properties_helper.getPropertyFromNode(BDI_JMS, COUNTRY_CODE);
		log.trace("strCountry: " +strCountry);
		
		//Se recoge el usuario que hace la llamada 
		String userId = Properties_helper.getPropertyFromNode(BDI_JMS, USER_ID); 
		log.trace("userId: " +userId);
		
		//Se recoge el perfil asociado al usuario  
		String profileId  = Properties_helper.getPropertyFromNode(BDI_JMS,PROFILE_ID);
		log.trace("profileId: " +profileId);
		
		log.trace("Obtenidos valores del properties para la sesión.");
		
		//Se crea un usuario
		user =  new User();
		// Long.parseLong throws NumberFormatException when userId or ProfileId is missing or not
		// numeric; onMessage catches it in its generic handler and sends no reply.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);

		//Se crea el país
		country = new Country();
		country.setCountryCode(strCountry);

		//Se crea el lenguaje
		language = new Language();
		language.setLanguageCode(strLanguage);

		//Se crea el perfil
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));

		//Se crea el método  
		method = new Method();
		method.setMethodName(CLASS_NAME);

		//Se crea la sesión
		session = new Session(user, country, language, profile, method);
		log.trace("Sesión creada --"+session+"--");
		
		//Archivo de errores con idioma y país de la sesión
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
				new Locale(language.getLanguageCode(),country.getCountryCode()));
	}
	
	/**
	 * Obtiene una conexión del Pool
	 * @return Connection
	 * @throws SQLException
	 */
	private static Connection createConnection() throws SQLException{
		Pool dbPool = null;
		Connection conn = null;		
		
		//Se recoge el nombre del perfil a pedir al Pool
		String profileDB = Properties_helper.getPropertyFromNode(BDI_JMS, PROFILE);
		// Autocommit is turned off below, so work on this connection persists only through an
		// explicit commit.
		log.trace("profileDB obtenido --"+profileDB+"--");
		
		//Se recoge la instancia para pedir la conexión
		dbPool = Pool.getInstance();
		//Se obtiene la conexión
		conn = dbPool.getConnection(profileDB, CLASS_NAME);
		
		//el autocommit se pone a false
		conn.setAutoCommit(false);
		
		return conn;
	}
	
	/**
	 * Devuelve la conexión al Pool 
	 * @param conn
	 */
	private static void freeConnection(Connection conn){
		//Se recoge el nombre del perfil a devolver al Pool
		String profileDB = Properties_helper.getPropertyFromNode(BDI_JMS, PROFILE);
				
		// The pool receives the same profile name and CLASS_NAME used in createConnection, both
		// read again from the properties.
		Pool.getInstance().freeConnection(profileDB, CLASS_NAME, conn);
	}

		// Debug Log
	private static Log log = Log.getInstance();
	public static final String MSG_NO_REPLY = "No reply";
	public static final String MSG_NO_TEXT_MESSAGE = "Reply not text message";
	private JMSUtil jmsUtil = null;
	private static ResourceBundle errorBundle = null;
	private static Session session = null;
	private static User user = null;
	private static Profile profile = null;
	private static Method method = null;
	private static Country country = null;
	private static Language language = null;
	private static final String USER_NAME = "loginName";
	private static final String LANGUAGE_CODE = "languageCode";
	private static final String COUNTRY_CODE = "countryCode";
	private static final String USER_ID = "userId";
	private static final String PROFILE = "dbProfile";
	private static final String PROFILE_ID = "ProfileId";
	private static final String BDI_JMS = "ocen.bdi.interfaces.CenBdiInterfaceJms";
	private static final String CLASS_NAME = "com.cydenex.ocen.interfaces.helper.JMSTextListener";
	private static final String ERROR_SQL = "ErrorWhileExecutingSQL";
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String STR_METHOD_NAME = "CENBDT_MET_INTERF_JMS_PARAM";
	private static final String STR_QRY_NAME = "CENBDT_QRY_INTERF_JMS_PARAM";
	/**
	 * Length of the adapter header. getType and getMessage use the literal 28, so change them
	 * together.
	 */
	public static final int lHeader = 28;
	
	/**
	 * Lee el Adapter header, incluido en los primeros 28 caracteres
	 * del mensaje
	 * @param  String  sMessage All message readed
	 * @return String  sType    The Adapter header type 
	 */
	private static String getType(String sMessage){
		// Returns null for text shorter than 28 characters. For example, a 30-character text gives
		// its first 28 characters as the type.
		String sType = null;
		//Obtiene el header del mensaje
		if (sMessage.length()>=28)
			sType=sMessage.substring(0, 28);
		
		log.trace("getType() -- return "+sType+" --");
		return sType;		
	}

	/**
	 * Lee el texto del mensaje. El mensaje incluye en los primeros 
	 * 28 caracteres el Adapter header, con lo que los tendremos que quitar del mensaje.
	 * @param  String  sMessage All message readed
	 * @return String  sMs      Message body 
	 */	
	private static String getMessage(String sMessage){
		// Text shorter than 28 characters is returned whole. For example, a 30-character text
		// leaves a 2-character body, and exactly 28 characters leaves an empty body.
		String sMs = null;		
		//Obtiene el mensaje sin el header
		if (sMessage.length()>=28)
			sMs=sMessage.substring(28);
		else sMs=sMessage;		
		log.trace("getMessage() -- return "+sMs+" --");
		return sMs;
	}

	/**
	 * Comprueba que el interfaz existe y obtiene la lista con los nombres de
	 * parámetros.
	 * @param header (CenRqHeaderData)
	 * @param strInterfaceCode Código del interfaz a invocar
	 * @return Lista con los nombres de parámetros. (String).
	 * @throws BusinessRuleException
	 */
	private static List getsINNameArguments(CenRqHeaderData header, String strInterfaceCode)
			throws BusinessRuleException {
		// A result of -1 from either lookup stops the search, and an empty list is returned.
		List lstNameArguments = new ArrayList();
		long lInterfaseId = -1;
		long lIdInputFields = -1;
		//Accedemos al interfaz
		log.trace("getsINNameArguments("+header+", "+strInterfaceCode+")");
		lInterfaseId = CenBdiInterfaceLaunchHelper.getInterfaceId(header, strInterfaceCode);
		log.trace("[getsINNameArguments] idInterfase = "+lInterfaseId);
		if (lInterfaseId != -1) {
			//Obtenemos los campos de entrada
			lIdInputFields = CenBdiInterfaceLaunchHelper.getInterfaceInputFieldId(header.getConn(), header.getErrBundle(), lInterfaseId);
			if (lIdInputFields != -1) {
				//Obtenemos los nombres de los parámetros
				lstNameArguments = CenBdiInterfaceLaunchHelper.getInterfaceDataList(header, header.getErrBundle(), lIdInputFields);
			}
		}
		log.trace("[getsINNameArguments] return "+lstNameArguments);
		return lstNameArguments;
		
	}
	
}
