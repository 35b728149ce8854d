package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbAnnulMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IAnnulBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbAnnulMulticonceptBillRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenCmbBillAnnulmentFromAS {
	
	public String toString() {
		return ObjectAnalyzer.toString(CenCmbBillAnnulmentFromAS.this, false, true);
	}
	
	// begin methods
	
	public static List interfaceBillAnnulment (String strInputData) throws BusinessRuleException {
		String strData = "";
		List alOutputData = new ArrayList();
		String strOutputData = "";
		
		// DB Connection
		Pool dbPool = null;
		Connection conn = null;
	
		//Objects
		List lstFacturas = new ArrayList();
		List lstFacturasMulti = new ArrayList();
		CencmbFacturas objFacturas = null;
		CencmbFactMulticoncPadre objFactMulti = null;
		List lstNUnidadSumin = new ArrayList();
		String sCodEstado = "";
		boolean isMulticoncept = false;
		// Fecha
		SimpleDateFormat sdformat = null;
		boolean bError = false;
		// Campos para el mensaje de correo
		String strCodFactura = "";
		String strCodEmpresaSie = "";
		try {
			// The static log is set here and used by every helper, so the helpers must not be
			// called before this method.
			log = Log.getInstance();
			log.trace("BEGIN interfaceBillAnnulment");
			// Obtain the data
			strData = strInputData;
			// get the parameters from the configuration
			loadConfiguration();
			// mask for date
			sdformat = new SimpleDateFormat ("dd-MM-yy", new Locale(strLanguageCode, strCountryCode));
			// open a connection
			dbPool = Pool.getInstance();
			// The pool entry is tagged with this class name and must be freed under the same name
			// in the finally block.
			conn = dbPool.getConnection("dbcencom",new CenCmbBillAnnulmentFromAS().getClass().getName());
			// Auto-commit is off so the annulment writes and the decision to keep them form one
			// transaction committed only at 169.
			conn.setAutoCommit(false);
			// verify the arrived data isn't NULL ..
			if (strData==null || strData.equals("")) {
				strOutputData = "01NullInputData";
				alOutputData.add(0, strOutputData);
			} else if (strData.length()<STREAM_DATA_SIZE_OPENLINK) {
				strOutputData = "02BadSizeInputData";
				alOutputData.add(0, strOutputData);
				} else if (strData.substring(STREAM_DATA_SIZE_OPENLINK-1, STREAM_DATA_SIZE_OPENLINK).equals("*")) {
					strData = strData.substring(0, STREAM_DATA_SIZE_OPENLINK);
				} else {
					strOutputData = "02BadSizeInputData";
					alOutputData.add(0, strOutputData);
				}
			// Check for errors
			if(alOutputData.isEmpty()) {
				strCodEmpresaSie = strData.substring(0,2);
				strData = strData.substring(2);
				strCodFactura = strData.substring(0, COD_FACTURA).trim();
					// Values are concatenated into SQL, so single quotes are doubled. Only rows
					// with FEC_REGUL null are considered, and the first match is used.
					lstFacturas = CencmbFacturas.search(conn, "COD_FACTURA = '"+strCodFactura.replace("'", "''")+"' AND COD_EMPRESA_SIE = '"+strCodEmpresaSie.replace("'", "''")+"' AND FEC_REGUL IS NULL", "");
					if(lstFacturas.isEmpty()) {//Si no encuentra factura con dichos datos, intenta encontrar la factura padre de una multiconcepto
						lstFacturasMulti = CencmbFactMulticoncPadre.search(conn, "COD_FACTURA = '"+strCodFactura.replace("'", "''")+"' AND COD_EMPRESA_SIE = '"+strCodEmpresaSie.replace("'", "''")+"' AND FEC_REGUL IS NULL", "");
						if(lstFacturasMulti.isEmpty()){//No obtiene resultado
							alOutputData.add(0, "06ErrorBillAnnulmentMailNotExist");//Error de no existe la factura
							String[] arguments = { "","",""}; // array de String
							arguments[1]= strCodFactura;
							arguments[2] = sdformat.format(new Date());
							String message = MessageFormat.format(errorBundle.getString("ErrorBillAnnulmentMailNotExist"), arguments);
							sendMessageMail(message, conn);
							bError = true;
						}else{//Si existe la factura padre, obtiene las unidades de suministro y estados correspondientes a obtener la resolución
							objFactMulti = (CencmbFactMulticoncPadre)lstFacturasMulti.get(0);
							lstNUnidadSumin = getChildSupplyUnits(objFactMulti, conn);
							sCodEstado = objFactMulti.getCodEstado();
							isMulticoncept = true;
						}
					} else {//Si se obtiene algún resultado con esos datos
						objFacturas = (CencmbFacturas)lstFacturas.get(0);
						lstNUnidadSumin.add(new Long(objFacturas.getNUnidadSumin()));
						sCodEstado = objFacturas.getCodEstado();
						isMulticoncept = false;
					}
					if(!bError) {
						if(isClosedSuppliesUnits(lstNUnidadSumin, conn)|| isNotValidBillState(sCodEstado)) {
							// Se proceder a a enviar correo indicando el error    
							alOutputData.add(0, "07ErrorBillAnnulmentMailState");//Error de estado
							String[] arguments = { "","",""}; // array de String
							// Argument 0 stays empty for a simple bill, so the message text reads
							// the same with or without the multiconcept label.
							if(isMulticoncept)
								arguments[0]= errorBundle.getString("Multiconcept");
							arguments[1]= strCodFactura;
							arguments[2] = sdformat.format(new Date());
							String message = "";
							// Priority goes to the state check. When the state is invalid and a
							// supply unit is also closed, the state message is sent.
							if(isNotValidBillState(sCodEstado))
								message = MessageFormat.format(errorBundle.getString("ErrorBillAnnulmentMailState"), arguments);
							else
								message = MessageFormat.format(errorBundle.getString("ErrorBillAnnulmentMailSU"), arguments);
							// The mail is sent before the commit, so a mail failure throws and the
							// annulment is rolled back.
							sendMessageMail(message, conn);
						}else{//Se someterá a resolución	
							annulBill(conn, 
									isMulticoncept ? objFactMulti : objFacturas,
									isMulticoncept);
							//Envío de correo indicando el envío a resolución correctamente
							String[] arguments = { "","",""}; // array de String
							if(isMulticoncept)
								arguments[0] = errorBundle.getString("Multiconcept");
							arguments[1] = strCodFactura;
							arguments[2] =  sdformat.format(new Date());
							String message = "";
							message = MessageFormat.format(errorBundle.getString("SuccessBillAnnulmentMail"), arguments);
							sendMessageMail(message, conn);
						}
						// Reached both when annulment runs and when it is refused for state, so
						// the rejected case commits nothing of its own.
						conn.commit();
						log.trace("commit ejecutado.");
					}
		} else {
			// Se proceder a a enviar correo indicando error de formato    
			sendMessageMail(errorBundle.getString("ErrorBillAnnulmentMailStream"), conn);
		}
		} catch (Exception e) {
			//Envío de correo indicando error de anulación
			try{
				// Codes are inserted at index 0, so the newest code comes first. This list is
				// never returned here because both branches below throw.
				alOutputData.add(0, "03ErrorAnnulmentBills");
				String[] arguments = { "","",""}; // array de String
				if(isMulticoncept)
					arguments[0] = errorBundle.getString("Multiconcept");
				arguments[1] = strCodFactura;
				arguments[2] =  sdformat.format(new Date());
				String message = "";
				message = MessageFormat.format(errorBundle.getString("ErrorBillAnnulmentMailGeneric"), arguments);
				sendMessageMail(message, conn);
			} catch(Exception exc){
				alOutputData.add(0, "04errMailSendingError");
				log.trace(exc.getMessage());
				// A mail failure while reporting the error replaces the original exception, which
				// is then only lost.
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERR_MAIL_SENDING_ERROR),1L);
			}
			log.trace (e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorBillAnnulmentMailGeneric"),1L);
		} finally {
			// Rollback runs on every exit, including after a successful commit where it has
			// nothing left to undo. Any path that skips the commit at 169 (bill not found, bad
			// stream, exception) discards all work done on this connection.
			try {
				if(conn!=null) {
					conn.rollback();	
					dbPool.freeConnection("dbcencom", new CenCmbBillAnnulmentFromAS().getClass().getName(), conn);
					conn = null;
				}
			} catch(SQLException sqle) {
				log.trace (sqle.getMessage());
			}
		}
		// "00Ok" is added only when no other code was recorded.
		if(alOutputData.isEmpty()) {
			alOutputData.add(0, "00Ok");
		}	
		log.trace("END interfaceBillAnnulment");
		return alOutputData;
	}
	
	/**
	 * Método necesario para obtener ejecutar al método annulBill (RQ) 
	 * @param conn
	 * @param bill
	 * @param isMulticoncept
	 * @throws Exception
	 * @see CenCmbAnnulBill.annulBill
	 * @see AnnulBillRequestDOMImpl
	 * @see DocumentFactoryDOMImpl.createNewDocument 
	 * @see CenCmbAvcAnnulMultiCBill.annulMulticonceptBill
	 */
	private static void annulBill(Connection conn, Object bill, boolean isMulticoncept) throws Exception {
		CencmbFacturas objFactura = null;
		CencmbFactMulticoncPadre objFactMulti = null;
		Method method = new Method();
		User user = new User();
		Session session = null;
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		ICenCmbAnnulMulticonceptBillRequest rqMulti = null;
		IAnnulBillRequest rq = null;
		Profile profile = new Profile();
		Language language = new Language();
		Country country = new Country();
		CenCmbAvcAnnulMultiCBill annulClassMultiCBill = null;
		log.trace ("BEGIN annulBill");
		// construct a session object
		method.setMethodName("annulBill");
		// The session runs under the configured user and profile, not under an interactive user.
		user.setId(loUserId);
		user.setName(" ");
		profile.setId(loProfile);
		language.setLanguageCode(strLanguageCode);
		country.setCountryCode(strCountryCode);
		session = new Session(user,country,language,profile,method);
		// construct a XML
		Document document = documentFactoryDOMImpl.createNewDocument(session);	
		if (isMulticoncept) {
			objFactMulti = (CencmbFactMulticoncPadre) bill;
			document = getXML(conn, document, objFactMulti, errorBundle.getString("BillAnnulObservations"));
			// Generate a request for AvC
			rqMulti = new CenCmbAnnulMulticonceptBillRequestDOMImpl(document);
			// Annul the given bill
			annulClassMultiCBill = new CenCmbAvcAnnulMultiCBill();
			annulClassMultiCBill.annulMulticonceptBill(conn, rqMulti);
		} else {
			objFactura = (CencmbFacturas) bill;
			// Generate a request for AvC
			rq = new AnnulBillRequestDOMImpl(document);
			// Annul the given bill
			CenCmbAnnulBill.annulBill(objFactura.getNFacturas(), objFactura.getOptimistLock(), conn, errorBundle, rq, log, errorBundle.getString("BillAnnulObservations"), new java.sql.Date(new Date().getTime()));
		}
		log.trace ("END annulBill");
	}
	
	/**
	 * Método necesario para obtener ejecutar al método annulBill (multiconcept) 
	 * @param conn
	 * @param document
	 * @param objParentBill
	 * @param observations
	 * @return el document con los datos aportados
	 * @see DOMHelper.getNodeByKey 
	 * @see DOMHelper.insertNewAttribute
	 * @see DOMHelper.insertNewChildElementEscaped
	 * @see CencmbFactMulticoncPadre.getNFactMulticoncPadre
	 * @see CencmbFactMulticoncPadre.getOptimistLock
	 */
	private static Document getXML(Connection conn,
									Document document, 
									CencmbFactMulticoncPadre objParentBill,
									String observations) throws BusinessRuleException {
		
		log.trace ("BEGIN getXML");		
		Node myNode = null;
		// Create the content element
		document.createElement("content");
		// Get the root's node
		myNode = DOMHelper.getNodeByKey(document, "content");
		// If no "content" node is found, the document is returned without the annulment data.
		if (myNode!=null) {
			DOMHelper.insertNewAttribute((Element)myNode, "user", Long.toString(loUserId));
			DOMHelper.insertNewAttribute((Element)myNode, "userName", " ");
			DOMHelper.insertNewAttribute((Element)myNode, "language", strLanguageCode);
			DOMHelper.insertNewAttribute((Element)myNode, "country", strCountryCode);
			DOMHelper.insertNewAttribute((Element)myNode, "method", "annulBillMulticoncept");
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "nFactMulticoncPadre", 	String.valueOf(objParentBill.getNFactMulticoncPadre()));
			// The parent's current optimistLock value is passed on with the request.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "optimistLock", 		String.valueOf(objParentBill.getOptimistLock()));
			// The target state and the history entity are read from global constants, not fixed
			// here.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEstado", 			CenCmbShared.getGlobalCteString(conn, "CMB_EST_FM_ANULADA", errorBundle));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEntidad",			CenCmbShared.getGlobalCteString(conn, "CMB_historics_entity_invoice_multic_parent", errorBundle));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "observations",			observations);
		}
		log.trace ("END getXML");
		return document;	
	}
	
	/**
	 * verifica si uno o más unidades de suministros de la lista fueron cerrados 
	 * @param lstSupplyUnit
	 * @param conn
	 * @return boolean
	 * @throws SQLException
	 */
	private static boolean isClosedSuppliesUnits (List lstSupplyUnit, 
													Connection conn) throws SQLException {	
		boolean bResult = false;
		CencmbUnidadSumin objUnidadSumin = null;
		log.trace ("BEGIN isClosedSuppliesUnits");
		for (int i = 0; i < lstSupplyUnit.size(); i++) {
			objUnidadSumin = CencmbUnidadSumin.read(conn, ((Long)lstSupplyUnit.get(i)));
			if (objUnidadSumin != null) {
				// Returns true as soon as any unit has state "CER". Units that cannot be read are
				// skipped, and an empty list gives false.
				if("CER".equals(objUnidadSumin.getCodEstado())) {
					bResult = true;
					break;
				} else {
					bResult = false;    	
				}
			}
		}
		log.trace ("END isClosedSuppliesUnits");
		return bResult;
	}
	
	/**
	 * compara por estado la factura o padre de la multiconcept
	 * @param state
	 * @return boolean
	 */
	private static boolean isNotValidBillState(String state) {
		boolean bResult = false;
		log.trace ("BEGIN isNotValidBillState");
		// Only REG, VIS, NUE and BOR can be annulled. Any other value, null included, is reported
		// as invalid.
		if(!"REG".equals(state) &&
				!"VIS".equals(state) &&
				!"NUE".equals(state) &&
				!"BOR".equals(state)) {
			bResult = true;
		} else {
			bResult = false;
		}
		log.trace ("END isNotValidBillState");
		return bResult;
	}
	
	/**
	 * Obtiene todas las unidades de suministro de la multiconcepto
	 * @param parentBill
	 * @param conn
	 * @return lista de unidades de suministro de la multiconcepto
	 * @throws SQLException
	 */
	private static List getChildSupplyUnits(CencmbFactMulticoncPadre parentBill, 
											Connection conn) throws SQLException {
		List lstResult = null;
		List lstFactHijas = null;
		List lstFacturas = null;
		CencmbFactMulticoncHija objFactHija = null;
		CencmbFacturas objFactura = null;
		log.trace ("BEGIN getChildSupplyUnits");
		lstResult = new ArrayList();
		lstFactHijas = new ArrayList();
		lstFacturas = new ArrayList();
		// Version ids are numeric, so they are concatenated without quotes.
		lstFactHijas = CencmbFactMulticoncHija.search(conn, "N_FACT_MULTICONC_VERSION = " + parentBill.getNFactMulticoncVersion() + " AND FEC_REGUL IS NULL", "");
		if(!lstFactHijas.isEmpty()) {
			for(int i=0; i<lstFactHijas.size(); i++) {
				objFactHija = (CencmbFactMulticoncHija)lstFactHijas.get(i);
				lstFacturas = CencmbFacturas.search(conn, "N_FACT_HIJA_VERSION = " + objFactHija.getNFactHijaVersion() + " AND FEC_REGUL IS NULL", "");
				// A child without an active invoice adds no supply unit, so it cannot block
				// annulment through a closed unit.
				if(!lstFacturas.isEmpty()) {
					// Only the first active invoice of each child is taken.
					objFactura = (CencmbFacturas) lstFacturas.get(0);
					lstResult.add(new Long(objFactura.getNUnidadSumin()));
				}
			}
		}
		log.trace ("END getChildSupplyUnits");
		return lstResult;
	}
	
	/**
	 * Obtiene los datos de configuracion desde el XML de properties
	 */
	private static void loadConfiguration() {
		strLanguageCode = Properties_helper.getPropertyFromNode (NODE, NODE_LANGUAGE_CODE); 
		strCountryCode = Properties_helper.getPropertyFromNode (NODE, NODE_COUNTRY_CODE); 
		loUserId = Long.parseLong (Properties_helper.getPropertyFromNode (NODE, NODE_USER_ID));	
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguageCode, strCountryCode));
		loProfile = Long.parseLong (Properties_helper.getPropertyFromNode (NODE, NODE_PROFILE));
	}	

	// Mensajes correo
	
	/** 
	 * Método de envío de e-Mails.
	 * Los destinatarios se obtienen de la tabla CENBDT_TABLA.
	 * 
	 * @param message String
	 * @param conn Connection
	 * @return boolean
	 * @throws BusinessRuleException
	 */
	private static boolean sendMessageMail(String message, 
										   Connection conn) 
			throws BusinessRuleException, UnsupportedEncodingException, SQLException {
		Transport transport=null;
		boolean authenticate = false; 
		boolean success = true;		
		List lstDestination = null;
		Log log = Log.getInstance();
		log.info("BEGIN sendMessageMail --> Envío correo");
		String strHost="";
		String strLogin="";
		String strPasw ="";
		try{
			// MIME Fields for mail
			String strSetEncodig = CenCmbShared.getGlobalCteString(conn, "CMB_SET_ENCODING", errorBundle);
			String strSetCharset = CenCmbShared.getGlobalCteString(conn, "CMB_SET_CHARSET", errorBundle);
			String strActiveEncodeText = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVE_ENCODE_TEXT", errorBundle);
			// Obtiene parámetros para enviar correos
			String strAux = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE, "mailauth");
			strAux = strAux.trim();
			// Authentication is enabled only when the property trims to exactly "true".
			if (strAux != null && strAux.equals("true")) {
				authenticate = true;
			}
			strHost=Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE, "mailserver");
			strHost=strHost.trim(); 
			// opcional para realizar autenticación
			if (authenticate) {
				strLogin=Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE, "mailuser");
				strLogin=strLogin.trim();
				strPasw = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE, "mailpwd");
				strPasw = strPasw.trim();
			}
			// Remitente
			String strFrom = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE, "from");
			strFrom = strFrom.trim();
			// Proveedor de correo
			Properties properties = new Properties(System.getProperties());
			properties.put("mail.smtp.host", strHost);
			if (authenticate)
				properties.put("mail.smtp.auth", "true");
			// Sesión de correo
			javax.mail.Session session = javax.mail.Session.getInstance(properties, null);
			// Define message
			MimeMessage mimemessage = new MimeMessage(session);
			// Set "from" header
			mimemessage.setFrom(new InternetAddress(strFrom));
			// Set "to" header
			lstDestination = getDestinations(conn);
			// Recipients come from CENBDT_TABLA rows with IDTAB 'C4J'. With no rows the message
			// has no recipients and sending fails with a MessagingException.
			for(int i=0; i<lstDestination.size(); i++){
				mimemessage.addRecipient(Message.RecipientType.TO, new InternetAddress((String)lstDestination.get(i)));
			}
			// Set "subject" header
			String strSubject = errorBundle.getString("SubjectBillAnnulmentMail");
			// "S" switches on the explicit charset and transfer encoding from the global
			// constants. Otherwise the library defaults are used.
			if ("S".equals(strActiveEncodeText))
				mimemessage.setSubject(MimeUtility.encodeText(strSubject,strSetCharset,strSetEncodig));
			else
				mimemessage.setSubject(MimeUtility.encodeText(strSubject));
			// Set message body
			String strBody = new StringBuffer(TEXTO_CABECERA).append(message).append(TEXTO_PIE).toString();
			if (strBody != null) {
				mimemessage.setContent(strBody, "text/html");
			}
			// Set "SendDate" Header
			mimemessage.setSentDate(new Date());
			if (authenticate) {
				// Envio
				transport = session.getTransport("smtp");
				if (transport != null){
					transport.connect(strHost,strLogin,strPasw);
					transport.sendMessage(mimemessage, mimemessage.getAllRecipients());
				}
			} else {
				Transport.send(mimemessage);
			}
		} catch (AddressException e) {
			log.error (e.toString());
			success = false;
			// Address and messaging failures are all turned into the same mail-sending business
			// error.
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERR_MAIL_SENDING_ERROR),1L);
		} catch (MessagingException e) {
			success = false;
			log.error(e.toString());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,ERR_MAIL_SENDING_ERROR),1L);
		} finally {
			if (transport!=null){
				// A failure to close is logged and does not override the outcome of the send.
				try {
					transport.close();
				} catch (MessagingException e) {
					success = false;
					log.error("Error cerrando conexión con el servicio de mensajería: " + e.getMessage());
				}
			}
		}
		log.info("END sendMessageMail --> Finalizado envío de correo ");
		return success;
	}
	
	/**
	 * Obtiene los correos donde notificar los estados de las facturas en los mensajes de correo
	 * @param conn
	 * @return lista de correos destinos (String)
	 * @throws SQLException
	 */
	private static List getDestinations(Connection conn) throws SQLException {
		List lstTab = null;
		CenbdtTabla tab = null;
		List lstResult = new ArrayList();
		// Obtiene los correos de la tabla con IDTAB C4J
		lstTab = CenbdtTabla.search(conn, "IDTAB = 'C4J'", "");
		for(int i=0; i<lstTab.size(); i++) {
			tab = (CenbdtTabla)lstTab.get(i);
			// The DES column holds the address.
			lstResult.add(tab.getDes());
		}
		return lstResult;
	}
	
	/**
	 * method main to test
	 * @param args
	 */
	public static void main(String[] args) throws Exception {	
		// Sample stream for company "UG" and bill "FADMUL11", padded to 18 chars plus '*'.
		interfaceBillAnnulment("UGFADMUL11        *");
	}
	
	// Global variables
	private static String strLanguageCode = "";
	private static String strCountryCode = "";
	private static long loUserId = 0;		
	private static long loProfile = 0;
	private static Log log = null;
	
	// Constants 
	private static final String NODE = "ocen.openlink.combustible";
	/**
	 * 19 = 2 company chars + 16 bill-code chars + the closing '*'.
	 */
	private static final int STREAM_DATA_SIZE_OPENLINK=19;
	private static final int COD_FACTURA=16;
	private static final int EMPRESA=2;
	private static final String NODE_LANGUAGE_CODE = "language_code";
	private static final String NODE_COUNTRY_CODE = "country_code";
	private static final String NODE_USER_ID = "user_id";
	private static final String NODE_PROFILE = "profile_id";
	private static ResourceBundle errorBundle = null;
	private static final String OCEN_MAIL_NODE = "ocen.mail";

	private static final String TEXTO_CABECERA = "<HTML>";
	private static final String TEXTO_PIE = "</HTML>";
	private static final String MASCARA_FECHA = "dd-MM-yy";
	private static final String ERR_MAIL_SENDING_ERROR = "errMailSendingError";
}
