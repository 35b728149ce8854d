package com.cydenex.ocen.interfaces;

import com.cydenex.ocen.interfaces.helper.JMSOcenException;
import com.cydenex.ocen.interfaces.helper.JMSUtil;
import com.cydenex.ocen.interfaces.helper.SistemaListener;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Clase JMSInterfaceListener.java 
 * Implementacion de un listener para la construcción de la interfaz con por JMS
 * 
 */
public class JMSInterfaceListener implements ServletContextListener  {

	/*Properties del fichero properties para obtener el acceso al storedProcedure*/
	/**Usuario del sistema por el que se identifica.*/
	private static final String USER_NAME = "loginName";
	/**Idioma por defecto el que se le quiere dar al usuario del sistema.*/
	private static final String LANGUAGE_CODE = "languageCode";
	/**Pais por defecto el que se le quiere dar al usuario del sistema.*/
	private static final String COUNTRY_CODE = "countryCode";
	/**Registro en BBDD del usuario del sistema por el que se identifica.*/
	private static final String USER_ID = "userId";
	/** Propiedad del fichero de properties donde se encuentra el perfil de BBDD */
	private static final String PROFILE = "dbProfile";
	/**Cod. del Perfil por el que se identifica el usario del sistema.*/
	private static final String PROFILE_ID = "ProfileId";
	/** Nodo del fichero de propiedades de la interfaz JMS */
	private static final String BDI_JMS = "ocen.bdi.interfaces.CenBdiInterfaceJms";	
	/**
	 * Used both as the method name of the session and as the owner key when taking and returning
	 * pool connections.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.interfaces.JMSInterfaceListener";
	/** Constante que indica que se trata de una CenBussinesRuleException */
	private static final int ERROR_BUSSINES_CODE = -100;
	/** Constante que indica el error SQL*/
	private static final String ERROR_SQL = "ErrorWhileExecutingSQL";
	/** Método GCQS que obtiene las colas de recepción */
	private static final String STR_METHOD_NAME = "CENBDT_MET_INTERF_JMS_QUEUE";
	/** Query GCQS con las colas de recepción */
	private static final String STR_QRY_NAME = "CENBDT_QRY_INTERF_JMS_QUEUE";
	
	/** Propiedad para la creación del Log */
	private static Log log = Log.getInstance();
	
	/** Atributo para la localizacion del error */
	private static ResourceBundle errorBundle = null;
	
	/** Variable para la creación del sessionGcqs */
	private static Session session = null;
	/** Objeto User para el sessionGcqs*/
	private static User user = null; 
    /** Objeto Profile para el sessionGcqs*/
	private static Profile profile = null; 
	/** Objeto Method para el sessionGcqs*/
	private static Method method = null;  
	/** Objeto Country para el sessionGcqs */
	private static Country country = null;	
	/** Objeto Language para el sessionGcqs */
	private static Language language = null;	
	
	private ServletContext context = null;
	
	/** 
     * Recibe notificación de que está a punto de ser destruido el contexto.
     * @param {@link ServletContextEvent} event. El evento de destruccion
     * 
     */
	public void contextDestroyed(ServletContextEvent event) {
		this.context = null;
		// Closes the consumers of every queue, those made here and those a reconnection made
		// (JMSUtil.onException); none exist when startup failed before the first queue.
		JMSUtil.closeListeners();
	}

	/** 
     * Recibe notificación de que el contexto está listo para prestar servicio y el arranque.
     * Obtiene las colas desde la base de datos, para cada destino crea un 
     * listener y un consumidor, acto seguido lo registra.
     * Los errores de JMS o de BBDD se registran en el log sin detener el proceso.
     * @param {@link ServletContextEvent} event. El evento se inicialización
     * 
     */
	public void contextInitialized(ServletContextEvent event) {				
		Vector vQueue = new Vector();
		String destinationListener = null;		
		String initialContextFactory = null;		
		String providerURL = null;		
		String connectionFactory = null;
		int nQueue = 0;
		
		log.trace("Inicio contextInitialized()");
		
		context = event.getServletContext();
		
		try {
			// The queue list is read before any JMS setting. If the query fails, no consumer is
			// created and the error is only logged.
			vQueue = getQueue();
			log.trace("vQueue = " + vQueue);
								
			initialContextFactory = JMSUtil.getContextFactory();
			log.trace("getContextFactory() -- " + initialContextFactory + "--");
			
			providerURL = JMSUtil.getProviderUrl();
			log.trace("getProviderUrl() -- " + providerURL + "--");
			
			connectionFactory = JMSUtil.getConnectionFactory();
			log.trace("getConnectionFactory() -- " + connectionFactory + "--");
			
			nQueue = vQueue.size();
			// Everything runs inside one try, so a failure on any queue stops the queues after it,
			// while consumers already created stay open. An empty result means the loop never runs
			// and no consumer exists.
			for (int i = 0; i < nQueue; i++)
			{	
				destinationListener = (String)vQueue.get(i);
				SistemaListener listener = new SistemaListener(initialContextFactory, providerURL, connectionFactory); 
				// A new JMSUtil, with its own listener, is built and initialised for every queue
				// instead of one shared instance.
				JMSUtil jmsUtil = new JMSUtil(initialContextFactory, providerURL, connectionFactory);
				jmsUtil.init(true);
				jmsUtil.createConsumer(destinationListener, listener);
				log.trace("Consumidor para el listener " + destinationListener + " creado");
			}			
		}
		catch (JMSOcenException jmsie)
		{
			jmsie.printStackTrace();
			log.error(jmsie.toString());
		}
		catch (CenBusinessRuleException e)
		{
			e.printStackTrace();
			log.error(e.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			log.error(ex.toString());
		}
	}
	
	/** 
     * Devuelve las colas receptoras que hay que poner en escucha
     * @returns {@link Vector}. Colas
     * @throws {@link CenBusinessRuleException}. Problemas en BBDD
     * 
     */
	public Vector getQueue() throws CenBusinessRuleException
	{
		Connection conn = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		Vector vArgumentsList = new Vector();
		Vector vArgumentsQuery = new Vector();
		Vector vQueue = new Vector();
		String message = "";
		
		try
		{					
			conn = createConnection();
			log.trace("conn creada --" + conn + "--");
			// Must run before the GcqsQuerySystem is built: it fills the static user, profile,
			// language and country read just below, and the errorBundle used by the catch blocks.
			initializeData();
			log.trace("initializeData() realizada");
			
			/*Si tuviéramos argumentos de entrada se pondrían en vArgumentQuery*/			
			vArgumentsList.add(vArgumentsQuery);
			querySystem = new GcqsQuerySystem(STR_METHOD_NAME,
										vArgumentsList,
										user.getId(),
										user.getName(),
										profile.getId(),
										language.getLanguageCode(),
										country.getCountryCode());
			
			querySystem.setConnection(conn);
			querySystem.execute();
			log.trace("Query ejecutada " + STR_METHOD_NAME);
						
			rset = querySystem.getResultSet(STR_QRY_NAME);
			log.trace("[JMSInterfaceListener] Colas de recepción obtenidas --" + rset + "--");
			
			while (rset.next())
			{
				// Each row gives one destination name. Rows keep the result order and duplicates
				// are not removed.
				String colaRecepcion = rset.getString("COD_COLA_RECEPCION");
				vQueue.add(colaRecepcion);
			}
		}//try ppal
		catch (SQLException e) 
		{
			e.printStackTrace();
			// Both SQL and GCQS failures map to the same code, -100, and the same localised
			// message.
			message=errorBundle.getString(ERROR_SQL);
			throw Exception_helper.convertToCenBusinessRuleException(e,
																	ERROR_BUSSINES_CODE,
																	ERROR_SQL,
																	message);
		}
		catch (GcqsQuerySystemException e) 
		{
			e.printStackTrace();
			message=errorBundle.getString(ERROR_SQL);
			throw Exception_helper.convertToCenBusinessRuleException(e,
																	ERROR_BUSSINES_CODE,
																	ERROR_SQL,
																	message);
		}
		finally
		{
			// An SQLException thrown while closing replaces any exception already raised in the
			// try block.
			try
			{
				//Cerramos sentencias, RS y conexión
				if (querySystem != null)
					querySystem.closeStatements();
				if (rset != null)
					rset.close();
				freeConnection(conn);
			}//try finally
			catch (SQLException e) 
			{
				e.printStackTrace();
				
				message=errorBundle.getString(ERROR_SQL);
						
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	ERROR_BUSSINES_CODE,
																	ERROR_SQL,
																	message);}
		}//fin finally
		return vQueue;
	}
	
	/**
	 * Inicializa la session con información del fichero
	 * de propiedades
	 */
	private static void initializeData(){
		
		String strUserName = null;
		String strLanguage = null;
		String strCountry = null;
		String userId = null;
		String profileId = null;
		
		log.trace("initializeData()");
	
		//Cargamos el user
		strUserName = Properties_helper.getPropertyFromNode(BDI_JMS,USER_NAME);
		log.trace("strUserName: " + strUserName);
		
		//Cargamos el idioma
		strLanguage= Properties_helper.getPropertyFromNode(BDI_JMS,LANGUAGE_CODE);
		log.trace("strLanguage: " + strLanguage);
		
		//Cargamos el pais
		strCountry= Properties_helper.getPropertyFromNode(BDI_JMS,COUNTRY_CODE);
		log.trace("strCountry: " + strCountry);
		
		//Cargamos el id de usuario
		userId= Properties_helper.getPropertyFromNode(BDI_JMS,USER_ID);
		log.trace("userId: " + userId);
		
		//Cargamos el profile
		profileId= Properties_helper.getPropertyFromNode(BDI_JMS,PROFILE_ID);
		log.trace("profileId: " + profileId);
		log.trace("Obtenidos valores del properties para la sesión.");
		//Creamos la sesión
		user = new User();
		// Long.parseLong throws NumberFormatException on a missing or non-numeric userId or
		// profileId. It is unchecked, so it leaves getQueue and is only logged by
		// contextInitialized.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		
		country = new Country();
		country.setCountryCode(strCountry);
		
		language = new Language();
		language.setLanguageCode(strLanguage);
		
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		
		method = new Method();
		method.setMethodName(CLASS_NAME);
		// The Session is built from the same static objects that getQueue passes to
		// GcqsQuerySystem.
		session = new Session(user, country, language,
							  profile,method);
		log.trace("Sesión creada --" + session + "--");		
		
		// The bundle locale comes from the configured language and country codes, for example "es"
		// and "ES".
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
												new Locale(language.getLanguageCode(), 
														   country.getCountryCode()));
	}
	
	/**
	 * Obtiene una conexión del pool con el perfil de BBDD
	 * del fichero de propiedades, sin autocommit
	 */
	private static Connection createConnection() 
		throws SQLException 
	{
		Pool dbPool = null;
		Connection conn = null;
		String profileDB= null;
		
		//Creamos la conexión
		profileDB= Properties_helper.getPropertyFromNode(BDI_JMS, PROFILE);
		log.trace("profileDB obtenido --" + profileDB + "--");
		
		dbPool = Pool.getInstance();
		
		conn = dbPool.getConnection(profileDB, CLASS_NAME);
		// Autocommit is off and nothing here commits. The connection is only used to read the
		// queue list.
		conn.setAutoCommit(false);
		return conn;
	}
	
	/**
	 * Libera la conexión
	 * @param conn conexión a liberar
	 */
	private static void freeConnection(Connection conn){				
		// The profile is read again here and must be the one used in createConnection, because the
		// pool keys connections by profile and CLASS_NAME.
		String profileDB = Properties_helper.getPropertyFromNode(BDI_JMS, PROFILE);										
		Pool.getInstance().freeConnection(profileDB,CLASS_NAME, conn);		
	}
}
