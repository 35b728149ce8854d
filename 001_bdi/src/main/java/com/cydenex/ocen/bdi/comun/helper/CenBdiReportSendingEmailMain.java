/*
 * Sends scheduled generic reports by email as PDF attachments, run as a batch through main. main
 * takes a pooled connection, fills the request header from the batch properties file and queries
 * the sending IDs that are due. For each sending it first trims old pending periods in
 * increaseDate, then generates each due period. Each period is built by generateReport and mailed
 * by sendReportEMail, which calls createEmailText and sendEMail. After each period the reference
 * and generation timestamps move forward and are committed. The static authenticate flag set in
 * sendReportEMail tells sendEMail whether the parameter list carries a user and password.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericCalculateDatesService;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportPdfNewPageEvent;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeConfiguracion;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDesfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeEnvio;
import com.cydenex.ocen.util.ByteArrayDataSource;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.MimetypesFileTypeMap;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * All members are static; the only shared state is the document servlet URL loaded by
 * loadConfiguration and the authenticate flag, so concurrent runs in one JVM would share both.
 */
public class CenBdiReportSendingEmailMain {
	// --------------------------------------------------------------
	// ---- Constantes constantes definidas para esta clase. ----
	private static final String CTE_DB = "dbProfile";

	/**
	 * Keys read from the batch properties file by fillHeader; the login name must match a
	 * LOGIN_NAME in the user table or the run stops with UserNotFound.
	 */
	private static final String CTE_LOGIN_NAME = "loginName";

	/**
	 * Language and country codes build the Locale for the error bundle and also go into the header
	 * used by every query.
	 */
	private static final String CTE_LANGUAGE_CODE = "languageCode";

	private static final String CTE_COUNTRY_CODE = "countryCode";

	/**
	 * This key and the next two are message keys looked up in the error bundle, not texts
	 * themselves.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

	// ---- Constantes constantes definidas para esta clase. ----
	private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Properties file shared by fillHeader, obtenerConexion and liberarConexion; all three read it
	 * again on each call.
	 */
	private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.docum.CenBdiOutputFileInterfaceDocumentumBatch.properties";

	/**
	 * Profile id as text; fillHeader parses it with Long.valueOf, so a non-numeric value fails
	 * with NumberFormatException.
	 */
	private static final String CTE_PROFILE = "profileQS";

	/**
	 * Query name run through GcqsQuerySystem with no arguments; its first column must hold a
	 * sending ID parseable as a long.
	 */
	private static final String _METHOD_REPORTS_TO_GENERATE = "CENBDI_GET_REPORTS_TO_GENERATE";
	
	/**
	 * Standard JavaMail property names set on the system properties in sendEMail.
	 */
	private static final String _STR_HOST_SMTP = "mail.smtp.host";

	private static final String _STR_AUTH_SMTP = "mail.smtp.auth";

	/**
	 * Key of the SMTP host inside the mail properties file; the mail_report node can override it
	 * when authentication is on.
	 */
	private static final String _STR_SERVER_MAIL = "mailserver";

	private static final String _STR_PROPERTIES_MAIL = "ocen.mail.properties";

	/**
	 * Starting capacity for the vectors, lists and the StringBuffer built here; they grow past it
	 * as needed.
	 */
	private static final int _INITIAL_SIZE = 10;

	/**
	 * Query returning the DIRECCION column with one row per address of a mail group; its single
	 * argument is the group id as text.
	 */
	private static final String _EMAIL_ADDRESSES_METHOD = "CENBDI_GET_EMAILS_OF_GROUP";
	
	/**
	 * Query whose first row gives the node (column 1) and type (column 2) shown in the email body.
	 */
	private static final String _METHOD_REPORT_CONF_DATA = "CENBDI_GET_REPORT_CONF_DATA";

	/**
	 * Error code carried by every CenBusinessRuleException thrown from this class.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Minute-precision pattern used in both the email subject and the body, so dates look the same
	 * in both.
	 */
	private static final String _DATE_PATTERN = "dd/MM/yyyy HH:mm";

	// --------------------------------------------------------------

	/**
	 * Rellena la cabecera con el usuario, perfil, idioma y país configurados
	 * y devuelve el bundle de mensajes de error.
	 */
	private static ResourceBundle fillHeader(Connection conn,
			CenRqHeaderData header) throws SQLException,
			CenBusinessRuleException {
		// Declaración de variables
		String loginName;

		String sLanguage;

		String sCountry;

		String szProfile;

		String sWhere = null;

		Vector vUser = null;

		// -- Lectura de ficheros de configuración --
		// Coge las propiedades para obtener el profile con el que conectarse.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(
				CenBdiReportSendingEmailMain._SZ_FILE_PROPERTIES);
		// Each property may be null if missing; a null language or country reaches the Locale
		// constructor unchecked.
		loginName = propiedades
				.getProperty(CenBdiReportSendingEmailMain.CTE_LOGIN_NAME);
		sLanguage = propiedades
				.getProperty(CenBdiReportSendingEmailMain.CTE_LANGUAGE_CODE);
		sCountry = propiedades
				.getProperty(CenBdiReportSendingEmailMain.CTE_COUNTRY_CODE);
		szProfile = propiedades
				.getProperty(CenBdiReportSendingEmailMain.CTE_PROFILE);

		// The bundle is later cast to CenBdiResourceBundle before getString, so the class named
		// here must produce that type.
		ResourceBundle errorBundle = ResourceBundle.getBundle(
				CenBdiReportSendingEmailMain._SZ_BUNDLE_CLASS_NAME, new Locale(
						sLanguage, sCountry));

		// The login name is pasted into the WHERE text as is; only the first matching user row is
		// used below.
		sWhere = "LOGIN_NAME = '" + loginName + "'";
		// Obtiene los datos del usuario.
		vUser = GcssUser.search(conn, sWhere, "");

		// Asignación de datos.
		if (vUser != null && vUser.size() > 0) {
			// The header is filled only when the user exists; later queries read user id, name,
			// profile, language and country from it.
			Profile profile = new Profile();
			profile.setId(Long.valueOf(szProfile));
			User user = new User();
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			Country country = new Country();
			country.setCountryCode(sCountry);

			// The same connection is stored in the header so that code receiving only the header
			// works in the same transaction.
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
		} else {
			// Logged to the monitor before throwing, so the failure is recorded even if the caller
			// only ends the run.
			CenBdiLogMonitor.dataError("User not found: " + loginName, true);
			throw new CenBusinessRuleException(
					CenBdiReportSendingEmailMain._ERROR_BUSSINES_CODE,
					CenBdiReportSendingEmailMain.CEN_ERR_USER_NOT_FOUND,
					((CenBdiResourceBundle) errorBundle)
							.getString(CenBdiReportSendingEmailMain.CEN_ERR_USER_NOT_FOUND));
		}
		// Returned so main can translate later errors with the same locale.
		return errorBundle;
	}

	/**
	 * Coge la propiedad con el DBPROFILE y llama al factory para la obtención
	 * de la conexión con estado.
	 * 
	 * @param assignedTo
	 * @param _errorBundle
	 * @return Connection
	 * @exception CenBusinessRuleException
	 */
	private static Connection obtenerConexion(String assignedTo,
			ResourceBundle _errorBundle) throws CenBusinessRuleException {
		// Declaración de variables
		Pool refPool = null;

		// The assignedTo tag must be the same when the connection is freed in liberarConexion.
		Connection refConnection = null;

		// Coge las propiedades
		Properties propiedades = PropertiesLoader.getInstance().getProperties(
				CenBdiReportSendingEmailMain._SZ_FILE_PROPERTIES);
		String profileDb = propiedades
				.getProperty(CenBdiReportSendingEmailMain.CTE_DB);

		try {
			// Obtiene la instancia del pool.
			refPool = Pool.getInstance();
			// Coge la conexion con estado.
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Auto-commit is off so that main decides when each period's update is committed.
			refConnection.setAutoCommit(false);
		} catch (SQLException sqle) {
			// Any pool or setAutoCommit failure becomes a business exception with the
			// database-error message from the bundle.
			throw new CenBusinessRuleException(
					CenBdiReportSendingEmailMain._ERROR_BUSSINES_CODE,
					((CenBdiResourceBundle) _errorBundle)
							.getString(CenBdiReportSendingEmailMain.CEN_ERR_OPERATING_DB),
					Exception_helper.getStackTrace(sqle));
		}
		return refConnection;
	}

	/**
	 * Libera la conexión con estado llamando al factory
	 * 
	 * @param assignedTo
	 * @param connection
	 * @return Connection
	 */
	private static Connection liberarConexion(String assignedTo,
			Connection connection) {
		// Declaración de variables
		Properties propiedades = PropertiesLoader.getInstance().getProperties(
				CenBdiReportSendingEmailMain._SZ_FILE_PROPERTIES);
		String profileDb = propiedades
				.getProperty(CenBdiReportSendingEmailMain.CTE_DB);
		Pool refPool = null;

		// Obtiene la instancia del pool.
		refPool = Pool.getInstance();
		// Returns the connection to the pool under the same profile and tag it was taken with.
		refPool.freeConnection(profileDb, assignedTo, connection);
		// Always null, so the caller can write conn = liberarConexion(...) and drop its reference.
		return null;
	}

	// --------------------------------------------------------------
	
	
	public static void main(String[] args) throws CenBusinessRuleException,
	BusinessRuleException {

		// ---------------------------------------------------------
		// Declaración de registro.
		CenbdtInformeEnvio cenBdtInformeEnvio = null;

		// obtener los automatismos que han de ser ejecutados
		List lstReportSendings; // Tabla: Cenbdt_informe_envio

		boolean booLocalContinue;
		
		long RESULT_SIZE;
		
		Date dCurrent;

		String strMethodName = "";

		ResourceBundle _errorBundle = null; // traducción del mensaje.
		Log logInstance = Log.getInstance();
		CenRqHeaderData header = null;
		Connection conn = null;
		GcqsQuerySystem querySystem = null; // Consulta.
		ResultSet rs;
		// Vector de argumentos
		List lstArgumentsForQuery1;

		// Holds the sending IDs as strings from the first query; they are parsed to Long one by
		// one in the loop.
		lstReportSendings = new Vector(CenBdiReportSendingEmailMain._INITIAL_SIZE);
		
		RESULT_SIZE = 0;
		
		// Must run before any generateReport call, which reads the servlet URL this sets.
		loadConfiguration();
		try {

			// Opens the monitor run; every path through main ends it with endExecutionOK or
			// endExecutionNOK.
			CenBdiLogMonitor.initExecution("OCENREP");

			conn = CenBdiReportSendingEmailMain.obtenerConexion("conn",
					_errorBundle);

			// **************************************************
			// Obtener el nombre del método que hay que ejecutar
			header = new CenRqHeaderData();
			// Header filling needs the open connection, so obtenerConexion comes first; a missing
			// user ends the run through the catch blocks.
			_errorBundle = CenBdiReportSendingEmailMain
					.fillHeader(conn, header);
			// Log user
			logInstance.trace("[INICIO] Start CenBdiReportSendingEmailMain");

			// obtener los automatismos que han de ser ejecutados
			// Monar la variable con el método.
			strMethodName = _METHOD_REPORTS_TO_GENERATE;
			// Empty argument list: the reports-to-generate query takes no parameters.
			lstArgumentsForQuery1 = new Vector(_INITIAL_SIZE);

			// Proceso de Lectura
			rs = CenBdiReportSendingEmailMain.querySystemRead(
					strMethodName, lstArgumentsForQuery1,
					conn, header);

			// **************************************************
			while (rs.next()) {
				// Only column 1 is read; IDs are collected before any processing so the result set
				// can be closed early.
				lstReportSendings.add(rs.getString(1));
			}
			// The statement is taken before closing the result set because querySystemRead hands
			// back only the ResultSet.
			Statement stmt = rs.getStatement();
			rs.close();
			stmt.close();
			
			RESULT_SIZE = lstReportSendings.size();
			
			// N caps how many periods one sending may generate in this run; a non-numeric value
			// fails here and is caught by the generic handler.
			int N = Integer.parseInt(CenBdiShared.getReportNumberOfReports() );
			for (int i = 0; i < RESULT_SIZE; i++) 
			{
				// The stored ID text is converted back to Long to read the full sending row.
				cenBdtInformeEnvio = CenbdtInformeEnvio.read(conn, new Long(
						lstReportSendings.get(i).toString()));

				logInstance.trace("[INICIO] Report Sending ID_ENVIO="
						+ cenBdtInformeEnvio.getIdEnvio());
				
				// Rows with a zero or negative period multiplier are logged and skipped without
				// any update.
				if (cenBdtInformeEnvio.getNPeriodicidad() <= 0){
					CenBdiLogMonitor.dataError("El informe con ID_ENVIO = "+ cenBdtInformeEnvio.getIdEnvio()+" no ha enviado por tener N_PERIODICITY = 0", true );
					continue;
				}

				int j = 0;
				booLocalContinue = true;
				// Before generating, old pending periods beyond the last N are dropped by moving
				// the reference date forward.
				increaseDate(N,cenBdtInformeEnvio, conn);
				Date datAux;
				
				// Runs at most N times and stops early once the next generation date lies in the
				// future; with N equal to 0 nothing is generated.
				while (j < N && booLocalContinue) {
					CenBdiReportGenericCalculateDatesService.ReportDates reportDates;

					// The dates come from the sending's current reference date, which the end of
					// each iteration advances.
					reportDates = new CenBdiReportGenericCalculateDatesService().calculateDates(cenBdtInformeEnvio, _errorBundle, conn);
					// Equal or reversed ranges produce no report, but the period still advances
					// below so the sending does not stay stuck on it.
					if (!reportDates.getDateTo().after(reportDates.getDateFrom())){
						CenBdiLogMonitor.dataError("El informe con ID_ENVIO = "+ cenBdtInformeEnvio.getIdEnvio()+" no se ha generado porque fecha desde no es menor que fecha hasta: ("+reportDates.getDateFrom()+" - "+ reportDates.getDateTo()+") ", true );
					}else{
						logInstance.trace("Sending Report ID_ENVIO="
								+ cenBdtInformeEnvio.getIdEnvio() +" [generation " + reportDates.getGenerationDate() + "]("+reportDates.getDateFrom()+" - "+ reportDates.getDateTo()+")");
						
						// Builds the PDF in memory; an empty stream means initPDF wrote nothing
						// and no mail is sent.
						Object objSend = CenBdiReportSendingEmailMain.generateReport(cenBdtInformeEnvio, reportDates, conn);
						if (((ByteArrayOutputStream)objSend).size() == 0){
							CenBdiLogMonitor.businessError("El informe con ID_INFORME_CONF  = "+ cenBdtInformeEnvio.getIdInformeConf()+" no se ha generado. Revise la configuración del informe.", true );
						}else{
							CenBdiReportSendingEmailMain.sendReportEMail(cenBdtInformeEnvio, reportDates.getDateFrom(), reportDates.getDateTo(), objSend, conn, _errorBundle, header);
						}
					}
					// The period of reference is updated.
					new CenBdiReportGenericCalculateDatesService();
					// Next reference date is the current one plus periodicity times NPeriodicidad,
					// for example monthly with 3 gives three months later.
					Date dNextReference = CenBdiReportGenericCalculateDatesService.addPeriodicity(cenBdtInformeEnvio.getFecReferenciaTs(), cenBdtInformeEnvio.getPeriodicidad(), (int)cenBdtInformeEnvio.getNPeriodicidad());
					cenBdtInformeEnvio.setFecReferenciaTs(new java.sql.Timestamp(dNextReference.getTime()));
	
					// The initial offset row turns a reference date into its generation date, the
					// same rule increaseDate uses.
					long loIdDesfaseInicial = cenBdtInformeEnvio.getIdDesfaseInicial();
					CenbdtInformeDesfase cenBdtInformeDesfaseInicial = (CenbdtInformeDesfase)CenbdtInformeDesfase.read(conn, loIdDesfaseInicial);
					
					CenBdiReportGenericCalculateDatesService cds = new CenBdiReportGenericCalculateDatesService();
					Date dNextGenerationDate = cds.addOffset(dNextReference, cenBdtInformeDesfaseInicial);
					cenBdtInformeEnvio.setFecGeneracionTs(new java.sql.Timestamp(dNextGenerationDate.getTime()));
					
					
					// Make the update
					dCurrent = new java.sql.Date((new Date()).getTime());
					cenBdtInformeEnvio.setFecHorActExtended((java.sql.Date) dCurrent);
					// Update and commit happen per period, so periods already sent stay recorded
					// even if a later one fails.
					cenBdtInformeEnvio.update(conn);
					j++;
					conn.commit();
					datAux = cenBdtInformeEnvio.getFecGeneracionTs();
					// Keeps catching up while the new generation date is not after now, for
					// example two missed daily periods with N of 5 run twice.
					booLocalContinue = !datAux.after(new java.sql.Date((new Date()).getTime()));  
				}
			} // Next Report.

			// Reached only when every sending was processed without an exception escaping.
			logInstance.trace("[FIN] Going out from CenBdiReportSendingEmailMain");

			
			CenBdiLogMonitor.endExecutionOK();
			

		} catch (SQLException e) {
			// Each handler logs the stack trace, ends the run as failed and returns; no commit is
			// made on these paths.
			CenBdiLogMonitor.criticalError(Exception_helper
					.getStackTrace(e));
			CenBdiLogMonitor
					.endExecutionNOK(CenBdiLogMonitor
							.standardMessage(
									"Batch de envío de informes genéricos finalizado con errores",
									e));
			return;
		}
		
		catch (BusinessRuleException e) {
			CenBdiLogMonitor.criticalError(Exception_helper
					.getStackTrace(e));
			CenBdiLogMonitor
					.endExecutionNOK(CenBdiLogMonitor
							.standardMessage(
									"Batch de envío de informes genéricos finalizado con errores",
									e));
			return;
		}

		catch (Exception e) {
			CenBdiLogMonitor.criticalError(Exception_helper
					.getStackTrace(e));
			CenBdiLogMonitor
					.endExecutionNOK(CenBdiLogMonitor
							.standardMessage(
									"Batch de envío de informes genéricos finalizado con errores",
									e));
			return;
		} finally {
			// The local querySystem is never assigned in main, so this block has nothing to close.
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException e) {
			}
			// Runs on success and failure alike, handing the connection back to the pool.
			conn = CenBdiReportSendingEmailMain.liberarConexion("conn",
					conn);
			// Flushes the collected trace lines.
			logInstance.dump();
		}

	}

	/**
	 * Moves the reference date so that at most N pending periods remain. Each pending reference
	 * date is one whose generation date (reference plus initial offset) is before now. With five
	 * pending dates r0..r4 and N of 2, iIndex is 3 and the reference becomes r3, so main generates
	 * r3 and r4. With N of 0 or no more than N pending dates nothing changes.
	 */
	private static void increaseDate(int N, CenbdtInformeEnvio cenBdtInformeEnvio, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		boolean booContinue = true;
		Date dCurrent = new java.sql.Date((new Date()).getTime());
		
		// Pending reference dates in ascending order, as each iteration adds one periodicity step.
		Vector vReferenceDates = new Vector(10);
		
		long loIdDesfaseInicial = cenBdtInformeEnvio.getIdDesfaseInicial();
		
		CenbdtInformeDesfase cenBdtInformeDesfaseInicial = (CenbdtInformeDesfase)CenbdtInformeDesfase.read(conn, loIdDesfaseInicial);
		Date dReference = cenBdtInformeEnvio.getFecReferenciaTs();
		Date dGeneration = null;
		
		// Collects the pending reference dates whose generation date has already passed.
		do {
			
			// The do-while checks at least the current reference date; if its generation date is
			// not yet past, the vector stays empty.
			dGeneration = new CenBdiReportGenericCalculateDatesService().addOffset(dReference, cenBdtInformeDesfaseInicial);
			if (dGeneration.before(dCurrent)){
				vReferenceDates.add(dReference);
			}else{
				booContinue = false;
			}
			new CenBdiReportGenericCalculateDatesService();
			// Advances by the same periodicity and multiplier that main uses, so the trimmed
			// reference stays on the sending's schedule.
			dReference = CenBdiReportGenericCalculateDatesService.addPeriodicity(dReference, cenBdtInformeEnvio.getPeriodicidad(), (int)cenBdtInformeEnvio.getNPeriodicidad());
		} while(booContinue);
		
		if (N != 0 &&  vReferenceDates.size()>N){
			int iIndex = vReferenceDates.size() - N;
			Date dNewReferenceDate = (Date) vReferenceDates.get(iIndex);
			// Setting the reference to element size minus N leaves exactly the last N pending
			// dates ahead of it.
			cenBdtInformeEnvio.setFecReferenciaTs(new Timestamp(dNewReferenceDate.getTime()));
			cenBdtInformeEnvio.update(conn);
			// Committed right away so the trimmed reference persists even if generation later
			// fails.
			conn.commit();
		}
		
		
		
	}
	
	

	/**
	 * Gathers everything the mail needs and hands it to sendEMail as a positional list. Recipients
	 * come from the sending's mail group, sender and description from the report configuration,
	 * and the body from createEmailText. The list positions are fixed and must match sendEMail:
	 * host, recipients, from, subject, body, attachment, file name, then user and password when
	 * authentication is on. Query errors become CantMakeTheActionInTable and mail errors
	 * MailNotSent business exceptions.
	 */
	public static void sendReportEMail(CenbdtInformeEnvio cenBdtInformeEnvio, Date dateFrom, Date dateTo, Object objSend, Connection conn, ResourceBundle bundle, CenRqHeaderData header) throws SQLException, CenBusinessRuleException {
		// Variables.
		SimpleDateFormat sdf = new SimpleDateFormat(_DATE_PATTERN);
		Log log = Log.getInstance();
		
		// PARAMETROS ENVIO EMAIL
		String strHost;
		
		String strFrom;
		
		String textoMail;
		
		String strAsunto;
		
		String KEY;
		
		String MESSAGE;
		// Vector con los datos necesarios de la parte negocio para el envio de Email
		Vector vecParam = null;
		// Lista de destinatarios.
		List vDestinatarios;
		// Flag de autentificación.
		authenticate = false;
		
		// The flag is reset above on every call, so a previous report's authentication setting
		// never carries over.
		try{
	 
			// En primer lugar se buscan las direcciones de los usuarios que pertenezcan al grupo.
			log.trace("Search the addresses of the users belonging to the group.");
			vecParam = new Vector(_INITIAL_SIZE);;
			List arg = new Vector(_INITIAL_SIZE);
			// The group id is passed as text because the query system takes string arguments.
			arg.add( cenBdtInformeEnvio.getIdGrupoCorreo() + "");
			ResultSet rset = null;
			rset = querySystemRead(_EMAIL_ADDRESSES_METHOD, arg, conn, header);
			vDestinatarios = new ArrayList(_INITIAL_SIZE);
			while(rset.next()) {
				// One entry per row; an empty group yields an empty list and sendEMail then sends
				// nothing.
				vDestinatarios.add(rset.getString("DIRECCION"));
			}
			// Cerrar el objeto para que se libere.
			Statement stmt = rset.getStatement();
			rset.close();
			stmt.close();
			// Default host; replaced below by the mail_report node value when authentication is
			// enabled.
			Properties props = PropertiesLoader.getInstance().getProperties(_STR_PROPERTIES_MAIL);
			strHost = props.getProperty(_STR_SERVER_MAIL);
			// obtener el cenBdtInformeConf.
			CenbdtInformeConfiguracion cenBdtInformeConf = CenbdtInformeConfiguracion.read(conn, cenBdtInformeEnvio.getIdInformeConf());  
			strFrom = cenBdtInformeConf.getEmailFrom();
			// Subject is the report description followed by the period in parentheses, both dates
			// in dd/MM/yyyy HH:mm.
			strAsunto = cenBdtInformeConf.getDescripcion() + " ("+ sdf.format(dateFrom) + " - " + sdf.format(dateTo) + ")";
			// get mail text.
			textoMail = createEmailText(cenBdtInformeConf, dateFrom, dateTo, conn, header);
			log.trace("Try to make the email and send it");
			// Addresses
			vecParam.add(strHost);
			vecParam.add(vDestinatarios);
			// From.
			vecParam.add(strFrom);
			// Subject.
			vecParam.add(strAsunto);
			// Text.
			vecParam.add(textoMail);
			// objSend.
			vecParam.add(objSend);
			// Name.
			vecParam.add(cenBdtInformeConf.getDescripcion() + ".pdf");
			// Authentication settings come from a separate node; if it or an entry is missing the
			// mail goes out without authentication.
			try {
				// Buscar si se debe de autentificar.
				String strAuth = Properties_helper.getPropertyFromNode("ocen.mail.mail_report", "mailauth");
				// Si el valor de la propiedad es 'true' se usa autenticación.
				if (strAuth != null && strAuth.equals("true")) {
					// Only the exact text "true" turns authentication on; user and password are
					// then appended at positions 7 and 8.
					authenticate = true;
					strAuth = null;
					// Se busca la propiedad mailuser para meter el usuario.
					strAuth = Properties_helper.getPropertyFromNode("ocen.mail.mail_report", "mailuser");
					if(strAuth != null){
						vecParam.add(strAuth);
					} else{
						vecParam.add("");
					}
					// Se busca la propiedad mailpwd para meter la password del usuario.
					strAuth = Properties_helper.getPropertyFromNode("ocen.mail.mail_report","mailpwd");
					if(strAuth != null){
						vecParam.add(strAuth);
					} else{
						vecParam.add("");
					}
					// Tambien se cogen la variable de ambiente mailserver y se reemplaza en el vector de parametros (host).
					String strServer = Properties_helper.getPropertyFromNode("ocen.mail.mail_report","mailserver");
					strAuth = Properties_helper.getPropertyFromNode("ocen.mail.mail_report","from");
					if(strServer != null){
						vecParam.set(0, strServer);
					} else{
						vecParam.set(0, "");
					}
					if(strAuth != null){
						vecParam.set(2, strAuth);
					} else{
						vecParam.set(2, "");
					}
				}
			} catch (ResourceFileNotFound e) {
				// Si no se encuentra el fichero de configuración del mail-report se envia el mail sin autentificación.
				authenticate = false;
				Log.getInstance().warning("No se ha encontrado el fichero de recursos para: ocen.mail.mail_report.properties");
				Log.getInstance().warning("Se intenta enviar el informe sin autentificación.");
			} catch (NoSuchElementException e) {
				// Si no se encuentra alguna de las entradas se envia el mail sin autentificación.
				authenticate = false;
				Log.getInstance().warning("No se ha encontrado la propiedad: ocen.mail.mail_report." + e.getMessage());
				Log.getInstance().warning("Se intenta enviar el informe sin autentificación.");
			} 			
			// Sent only after the authentication block so that the flag and the optional entries 7
			// and 8 are final.
			sendEMail(vecParam);
		}catch (GcqsQuerySystemException e) {
			log.trace(e.getDescription());
			log.trace(e.getMessage());
			// The bundle key doubles as the error code text passed to the converted exception.
			KEY = _CANT_MAKE_ACTION_IN_TABLE;
			MESSAGE = bundle.getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		} catch (MessagingException e) {
			log.trace(e.getMessage());
			// Any JavaMail failure, including a bad address, maps to MailNotSent, so one failing
			// recipient stops the mails after it.
			KEY = "MailNotSent";
			MESSAGE = bundle.getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE,
					"MailNotSent", MESSAGE);
		}

	}

	/**
	 * 
	 * @param cenBdtInformeEnvio
	 * @param reportDates
	 * @param conn
	 * @return
	 * @throws DocumentException
	 * @throws SQLException
	 * @throws ParseException
	 * @throws CenBusinessRuleException
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws BadElementException
	 */
	private static ByteArrayOutputStream generateReport(CenbdtInformeEnvio cenBdtInformeEnvio, CenBdiReportGenericCalculateDatesService.ReportDates reportDates, Connection conn) throws DocumentException, SQLException, ParseException,
		   CenBusinessRuleException, MalformedURLException, IOException,
			BadElementException {
		// Internal vars.
		CenbdtInformeConfiguracion pInfConf =   CenbdtInformeConfiguracion.read(conn, cenBdtInformeEnvio.getIdInformeConf());
		// Set by loadConfiguration; passed to initPDF as the document-read servlet URL.
		String strUrlServletReadDocum = CenBdiReportSendingEmailMain._DocumFileReadServlet;
				
		// Content
		ByteArrayOutputStream objSend = new ByteArrayOutputStream();

		// The page layout depends on the configuration's vertical flag.
		Document document = CenBdiReportGenericHelper.createDocument(pInfConf.getVertical());
		// The writer streams the PDF into the in-memory buffer that is returned.
		PdfWriter myWriter = PdfWriter.getInstance(document, objSend);
 		// Page event handler applied on each new page; must be set before the document is opened.
 		myWriter.setPageEvent(new CenBdiReportPdfNewPageEvent());
 		document.open();
		
 		// Fills the whole document from the configuration and the report's date range.
 		CenBdiReportGenericHelper.initPDF( document, conn, pInfConf, reportDates.getDateFrom(), reportDates.getDateTo(), null, strUrlServletReadDocum);					
		
		// Closing writes the rest of the PDF into the buffer, so the caller's size check and
		// attachment bytes are valid only after this.
		document.close();
		return objSend;
	}

	/**
	 * Create the email text with some extra info.
	 * @param cenBdtInformeConf
	 * @param dateFrom
	 * @param dateTo
	 * @param conn
	 * @param header
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 */
	private static String createEmailText(CenbdtInformeConfiguracion cenBdtInformeConf, Date dateFrom, Date dateTo, Connection conn, CenRqHeaderData header) throws CenBusinessRuleException, GcqsQuerySystemException, SQLException {
		
		// Same pattern as the subject so body and subject show identical dates.
		SimpleDateFormat sdf = new SimpleDateFormat(_DATE_PATTERN);
		String strNode = null;
		String strType = null;
		ResultSet rs;
		List lstArgumentsForQuery1;
		String strMethodName = _METHOD_REPORT_CONF_DATA;
		
		lstArgumentsForQuery1 = new Vector(_INITIAL_SIZE);
		// Configuration id as text is the query's only argument.
		lstArgumentsForQuery1.add(0, cenBdtInformeConf.getIdInformeConf() + "");
		rs = querySystemRead(strMethodName, lstArgumentsForQuery1, conn, header);
		
		// Only the first row is used; with no row node and type stay null and StringBuffer appends
		// them as the text null.
		if(rs.next()){
			strNode = rs.getString(1);
			strType = rs.getString(2);
		}
		// Both result set and statement are closed because querySystemRead leaves them open.
		Statement stmt = rs.getStatement();
		rs.close();
		stmt.close();

		// Five label lines taken from the shared labels, each as "label: value", with a blank line
		// after the last.
		StringBuffer sb = new StringBuffer(_INITIAL_SIZE);
		sb.append(CenBdiShared.getReportEmailNode()).append(": ").append(strNode).append("\n");
		sb.append(CenBdiShared.getReportEmailType()).append(": ").append(strType).append("\n");
		sb.append(CenBdiShared.getReportEmailReport()).append(": ").append(cenBdtInformeConf.getDescripcion()).append("\n");
		sb.append(CenBdiShared.getReportEmailDateFrom()).append(": ").append(sdf.format(dateFrom)).append("\n");
		sb.append(CenBdiShared.getReportEmailDateTo()).append(": ").append(sdf.format(dateTo)).append("\n\n");
		return sb.toString();
	}

	/**
	 * Send an email via SMTP protocol, one message per recipient. When
	 * authentication is enabled the user and password are also read.
	 * 
	 * @param vecParam
	 *            (HOST, DESTINATION, SENDER, SUBJECT, BODY, OBJSEND, NAME
	 *            and, with authentication, USER and PASSWORD)
	 * @throws MessagingException
	 */
	private static void sendEMail(List vecParam) throws MessagingException {
		// Declaración de Auxiliares.
		String strUser = "";
		
		String strPwd = "";
		
		String strFrom = "";
		
		// Fixed indexes filled by sendReportEMail; a list shorter than 7 fails with an index error
		// here.
		String strHost = (String) vecParam.get(0);
		
		List vDestination = (List) vecParam.get(1);
		
		strFrom = (String) vecParam.get(2);
		
		String strSubject = (String) vecParam.get(3);
		
		String strText = (String) vecParam.get(4);
		
		Object objSend = (Object) vecParam.get(5);
		
		String strName = (String) vecParam.get(6);
		
		// Reads the static flag set by sendReportEMail; entries 7 and 8 exist only when it is
		// true.
		if(authenticate){
			strUser = (String) vecParam.get(7);
			
			strPwd = (String) vecParam.get(8);
		}	
		Log log = Log.getInstance();
		// The host is written into the JVM's system properties object, so it stays set for later
		// sessions in the same process.
		Properties properties = System.getProperties();
		properties.put(_STR_HOST_SMTP, strHost);
		Session mailSession = Session.getInstance(properties, null);
		MimeMessage mimemessage = null;
		MimeBodyPart mimebodypart = null;
		MimeMultipart mimemultipart = null;
		int INT_SIZE = vDestination.size();
		MimetypesFileTypeMap map = new MimetypesFileTypeMap();
		// The MIME type is guessed from the attachment name, for example a name ending in .pdf.
		String sTipoMime = (String)map.getContentType(strName.toLowerCase());
		if(authenticate){
			properties.put(_STR_AUTH_SMTP, "true");
		}
		log.trace("Adding email recipient");
		// One separate message per recipient, so recipients never see each other's addresses.
		for (int i = 0; i < INT_SIZE; i++) {
			mimemessage = new MimeMessage(mailSession);
			// An invalid sender or recipient address throws MessagingException, which
			// sendReportEMail converts to MailNotSent.
			mimemessage.setFrom(new InternetAddress(strFrom));
			mimemessage.addRecipient(Message.RecipientType.TO,
					new InternetAddress((String) vDestination.get(i)));
			log.trace((String) vDestination.get(i));
			log.trace("Adding email subject");
			// Subject and text use UTF-8 so accented characters in descriptions and labels
			// survive.
			if (strSubject != null)
				mimemessage.setSubject(strSubject,_ENCODE);
			else
				mimemessage.setSubject("");
			mimebodypart = new MimeBodyPart();
			log.trace("Adding email text");
			if (strText != null)
				mimebodypart.setText(strText,_ENCODE);
			else
				mimebodypart.setText("");
			mimemultipart = new MimeMultipart();
			mimemultipart.addBodyPart(mimebodypart);
			// Attaches the generated bytes under the report file name; with no attachment only the
			// text part is sent.
			if (objSend != null) {
				MimeBodyPart mimebodypart1 = new MimeBodyPart();
				DataSource sourceDS = new ByteArrayDataSource(((ByteArrayOutputStream) objSend)
						.toByteArray(),sTipoMime);
				mimebodypart1.setDataHandler(new DataHandler(sourceDS));
				mimebodypart1.setFileName(strName);
				mimemultipart.addBodyPart(mimebodypart1);
			}
			mimemessage.setSentDate(new Date());
			mimemessage.setContent(mimemultipart);
			log.trace("Sending email");
			// Authenticated sends open, use and close one SMTP transport per message with the
			// given host, user and password.
			if(authenticate){
				// Estrategia si se ha de autentificar al enviar el mail.
				Transport tr = mailSession.getTransport("smtp");
				if(tr != null){
					tr.connect(strHost, strUser, strPwd);
					tr.sendMessage(mimemessage,mimemessage.getAllRecipients());
					tr.close();
				}
			}else{
				// Without authentication the static send uses the session's host settings.
				Transport.send(mimemessage);
			}
		}
	}

	/**
	 * Runs a named query through GcqsQuerySystem with one argument set and returns its first
	 * result set. The header supplies user id, login name, profile, language and country. The
	 * result is element 1 of the first result vector; with no results it returns null. The caller
	 * must close both the ResultSet and its Statement.
	 */
	protected static ResultSet querySystemRead(String strConsulta, List vecArg, Connection conn, CenRqHeaderData header) throws SQLException,
			GcqsQuerySystemException {
		// Declaración de registro.
		ResultSet rset = null;
		List vecResult;

		// Coge los datos del header compuesto por: el usuario, el perfil, el
		// lenguaje y el país.
		GcqsQuerySystem querySystem = null;

		// The query system takes a list of argument lists, so the single argument list is wrapped
		// in an outer vector.
		List vecArgList = new Vector(_INITIAL_SIZE);
		vecArgList.add(vecArg);

		querySystem = new GcqsQuerySystem(strConsulta, (Vector) vecArgList,
				header.getUser().getId(), header.getUser().getName(), header
						.getProfile().getId(), header.getLanguage()
						.getLanguageCode(), header.getCountry()
						.getCountryCode());
		// Uses the caller's connection, so queries see the batch's uncommitted updates.
		querySystem.setConnection(conn);
		querySystem.execute();
		if (querySystem.getResults() != null) {
			vecResult = querySystem.getResults();
			if (vecResult.size() > 0) {
				// Position 1 of the first result entry holds the ResultSet.
				rset = (ResultSet) ((Vector) vecResult.get(0)).get(1);
			}
		}
		return rset;
	}

	/**
	 * Loads the configuration described in
	 * ocen.bdi.comun.CenBdiGenericReports.properties file
	 */
	private static void loadConfiguration() {

		// Reads the generic-reports properties; the servlet URL stays null if the entry is
		// missing.
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader
				.getProperties("ocen.bdi.comun.CenBdiGenericReports.properties");
		// Stored in the static field that generateReport reads for every report in the run.
		_DocumFileReadServlet = propiedades.getProperty("DocumFileReadServlet");

		// Show message
		Log.getInstance().trace(_DocumFileReadServlet);
	}
	
	
	

	// --------------------------------------------------------
	// ---- CAMPOS ESTATICOS (static) ----
	// --------------------------------------------------------
	private static String _DocumFileReadServlet = null;

	// Encoding.
	private static final String _ENCODE = "UTF-8";
	
	// Authenticate.
	private static boolean authenticate = false;
}
