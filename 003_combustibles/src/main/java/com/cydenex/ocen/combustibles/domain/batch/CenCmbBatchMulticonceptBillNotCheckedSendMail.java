package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.RecipientMulticonceptBillsMail;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * Batch to send lists by email for bills pending approval (all the statuses different to 'VIS' are considered).
 * The delivery list is obtained from the table CENCMB_ENVIO_FACTURA.
 */
public class  CenCmbBatchMulticonceptBillNotCheckedSendMail extends CenCmbBatchProcessInterface {

	/** The following QUERY is to obtain the recipients of the mail and the bills that they contain as related. To this query, the aim of
	 * group all bills of a user in the same mail and in the same way creating a bean where to keep all the bills and they concerning
	 * data for this porpouse.
	 */
	
	private static final String QUERY = 
		"SELECT ENV.DIR_CORREO,ENV.NOMBRE_USUARIO, FAC.COD_FACTURA " +
		"FROM CENCMB_ENVIO_FACTURA ENV, CENCMB_FACTURAS FAC " +
		"WHERE (ENV.PENDIENTE = 1 OR ENV.PENDIENTE IS NULL ) " +
		"AND FAC.N_FACTURAS = ENV.N_FACTURA " + 
		"AND FAC.COD_ESTADO <> 'VIS' " +  
		"ORDER BY (ENV.NOMBRE_USUARIO)";

	/**
	 * Query for update the table CENCMB_ENVIO_FACTURA.
	 */
	private static final String UPDATE_QUERY = "UPDATE CENCMB_ENVIO_FACTURA " +
		"SET PENDIENTE = 0 " +
		"WHERE PENDIENTE <> 0";
	
	/**
	 * Constant to retrieve the DIR_CORREO in the QUERY.
	 */
	private static final String MAIL = "DIR_CORREO";

	/**
	 * Constant to retrieve the NOMBRE_USUARIO in the QUERY.
	 */
	private static final String NAME = "NOMBRE_USUARIO";
	
	/**
	 * Constant to retrieve the COD_FACTURA in the QUERY.
	 */
	private static final String FACTURA = "COD_FACTURA";
	
	/**
	 * Date format for the mail.
	 */
	private static final String MASCARA_FECHA = "dd-MM-yy";

	/** "HTML" tags and properties. */
	private static final String TEXTO_CABECERA = "<HTML>Estimado/a Señor/a ";
	/** "HTML" tags and properties. */
	private static final String TEXTO_INTRO = ":<BR><BR>Le informamos que las siguientes facturas asociadas a usted, están pendientes de visado:\n <UL>";
	/** "HTML" tags and properties. */
	private static final String TEXTO_PIE = "</UL>\n Reciba un cordial Saludo.</HTML>";

	/**
	 * Instance of the logger.
	 */
	private static final Log log = Log.getInstance();
	private static ResourceBundle errorBundle = null;

	private static final String OCEN_MAIL_NODE = "ocen.mail";
	
	/**
	 * Empty constructor.
	 */
	public CenCmbBatchMulticonceptBillNotCheckedSendMail() {
	    super();
	}
	
	/**
	 * Main method invoked when the batch is executed.
	 * @param args (String[]) Array of strings with the parameters of the method.
	 */
	public static void main(String[] args) {
	    CenCmbBatchMulticonceptBillNotCheckedSendMail batch = new CenCmbBatchMulticonceptBillNotCheckedSendMail();
	    batch.start();
	}
	
    /**
     * Start the batch for send lists by email for bills pending approval.
     * All the statuses of a bill different to 'VIS' are considered.
     */	
    public final void start() {

	Hashtable hash = null;
	Pool dbPool = null;
	Connection conn = null;
	boolean exitSituation = false;
	// Variable for execution controls.
	boolean success = true;

	log.info("***** Proceso batch de envío de facturas pendientes de visado iniciado.");
	    
	try {
	    CenBdiLogMonitor.initExecution("OCENCBEF");
	   
	    // Obtain the db connection
	    dbPool = Pool.getInstance();
	    conn = dbPool.getConnection("dbcencom",this.getClass().getName());

	    // Process the list of user
	    // 1.- Obtain the user list from properties
	    String sClass = this.getClass().getName();
	    // The key is the class's simple name with its leading dot, matching getPathProperties()
	    // plus a suffix, e.g.
	    // "ocen.combustible.batchProcessList.CenCmbBatchMulticonceptBillNotCheckedSendMail.UsersBatch".
	    String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
	    sPathProperties += ".UsersBatch";

	    PropertiesManager propManager = PropertiesManager.getInstance();
	    IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
	    Enumeration batchList = dirBrowser.getAll();

	    
	    // Each entry under the UsersBatch node supplies one company, login and locale. Once one
	    // company has the batch disabled, the remaining entries are not processed.
	    while (batchList.hasMoreElements() && !exitSituation) {
		IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
		URL url = dirBatch.getURL();
    	
		// Get properties have been found.
       	Properties batchProp = propManager.getProperties(url.getRef());
       	
       	String continueExecution = null, strLanguage, strCountry, strLoginName;
	    long longIdCompany;
	    // A missing or non-numeric companyCode throws NumberFormatException here, which ends the
	    // whole run through the outer catch.
	    longIdCompany = Long.parseLong((String)batchProp.getProperty("companyCode"));
	    strLoginName = (String)batchProp.getProperty("loginName");
	    strLanguage = (String)batchProp.getProperty("languageCode");
	    strCountry = (String)batchProp.getProperty("countryCode");		    
	    
		// The bundle is static and replaced for every entry. It must be set before the parameter
		// lookup and sendMail, which read it for their error texts.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage, strCountry));
	    continueExecution = CenCmbParamFuncComb.getParamStringByCompany(conn, longIdCompany,
										"CMB_EXEC_ENV_FACT_NO_VIS", 
										errorBundle);
	 	    	    
	    // Check if the state of this batch is active, otherwise the batch will not be executed.
	    if (continueExecution.equalsIgnoreCase("N")) {
		log.trace("**************************************************************************************************");
		log.trace("Ejecución del proceso batch para enviar facturas pendientes de visado desactivada.");
		log.trace("Para volver a activar la ejecución, asigne el valor 'S' a la constante 'CMB_EXEC_ENV_FACT_NO_VIS' de la tabla CENCMB_PARAM_FUNC_COMB en base de datos.");
		log.trace("**************************************************************************************************");
		exitSituation = true;
	    }
	    else {
		// Get the recipient list of mails and the bills thay have.
		hash = getRecipientListBills (longIdCompany, strLoginName, strLanguage, strCountry, conn);
	    
		if (hash != null && hash.size() > 0) {
		    Enumeration keys = hash.keys();
		    while (keys.hasMoreElements()) {
			RecipientMulticonceptBillsMail mailBean = (RecipientMulticonceptBillsMail) hash.get(keys.nextElement());
			// A failed mail does not stop the rest. Any failure skips the update below, so every
			// pending row, including those of users already mailed, is selected again on the next
			// run.
			if (!sendMail (mailBean, conn)) {
			    // Case control errors is success = false
			    success = false;
			    CenBdiLogMonitor.businessError("Se han producido errores en el proceso de enviar al usuario " + mailBean.getName() + ". Revise las trazas de error para encontrar la causa.", true);
			}
		    }

		    if (success) {
			// The update runs only when every mail succeeded.
			if (updateEnviadas() < 0) {
			    CenBdiLogMonitor.businessError("Se han producido errores en el proceso de actualización de las facturas enviadas. Revise las trazas de error para encontrar la causa.", true);
			}
		    }
		}
		else {
		    log.info ("No se han encontrado facturas pendientes de visar para su envío.");
		}
	    }
	}  // End WHILE .. BATCH LIST	
	    
	// Also reached when the batch is disabled or nothing was pending; both count as a successful
	// execution.
	CenBdiLogMonitor.endExecutionOK();

	} catch (Exception e) {
	    CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
	    
	} catch (Throwable e) {
	    CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
	} finally {
	    // The connection goes back to the pool on every path. dbPool is always set whenever conn
	    // is.
	    if (conn != null) {
		try {
		    dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
		} catch (Exception e) {
		    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error producido al intentar cerrar la conexión con el pool de conexiones a la BBDD: " + e.toString(),e) + "]",true);
		}
	    }
	    log.info ("***** Proceso batch de envío de facturas pendientes de visado, concluido.");
	    log.dump();
	}
    }

    /**
     * Start the batch for send lists by email for bills pending approval.
     * All the statuses of a bill different to 'VIS' are considered.
     */	
    public final void start (String [] args) {
	    start();
	}
    
    /**
     * Obtains the recipients of mails with the bills they have.
     * @param lonIdCompany variable of type long that has the company id.
     * @param strLoginName variable of type String that has login name of the user.
     * @param strLanguage variable of type String that has language code with the current language of session.
     * @param strCountry variable of type String that has country code with the current language of session
     * @param conn database connection.
     * @return table of RecipientMulticonceptBillsMail objects keyed by user name.
     *     @see RecipientMulticonceptBillsMail
     */    
    @SuppressWarnings("unchecked")
	private Hashtable getRecipientListBills (long lonIdCompany, String strLoginName, String strLanguage, String strCountry, 
    						Connection conn){

	// Grouping relies on the query's ORDER BY on NOMBRE_USUARIO, so all rows of one user arrive
	// together. Rows that share a name become one bean, and its recipient is the last non-empty
	// address seen.
	Hashtable hashUsers = new Hashtable();
	RecipientMulticonceptBillsMail mcb = new RecipientMulticonceptBillsMail();
	ResultSet   result  = null;
	PreparedStatement ps = null;
	ArrayList bills = new ArrayList();
	// An empty last marks that no row has been read yet, so the first row never triggers a flush.
	String current = "";
	String last = "";
	boolean changeUser = false;
	
	try {
	    conn.setAutoCommit(false);
	    ps = conn.prepareStatement(QUERY);
	    result = ps.executeQuery();

	    if (result != null) {
		while (result.next()) {
		    // JDBC returns null for an SQL NULL. The equals calls below would then throw
		    // NullPointerException, which is not caught here and propagates to start().
		    current = result.getString(NAME);
		    // Control change User
		    if (!current.equals(last) && !last.equals(""))
			changeUser = true;
		    else
			changeUser = false;
		    
		    // Example: for names A, A, B the flush happens on the first B row and stores the bean
		    // for A, holding two bills, under key "A".
		    if (changeUser) {
			// Change user, put the previous mail bean in hashUsers
			mcb.setBills(bills);
			hashUsers.put(last, mcb);
			bills = new ArrayList();
			mcb = new RecipientMulticonceptBillsMail();
		    }
		    
		    String dir = result.getString(MAIL);
		    if (!dir.equals(""))
			mcb.setRecipient(dir);
		    
		    if (!current.equals(""))
			mcb.setName(current);

		    // Add the factura to list.
		    String fact = result.getString(FACTURA);
		    if (!fact.equals(""))
			bills.add (fact);

		    // We save this object to control the change user
		    last = current;
		}
		// The last mail bean is not in hashUsers
		if (mcb.isModified()) {
		    mcb.setBills(bills);
		    // The final group is never followed by a name change, so it has to be stored after the
		    // loop.
		    hashUsers.put (last, mcb);
		}
	    }
	    else {
		// No bills were found.
		log.info ("NO SE HAN ENCONTRADO FACTURAS PARA ENVIAR...");
	    }
	} catch (SQLException e) {
	    // On a read error the users collected so far are still returned and mailed.
	    CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]",true);
	} finally {
	    if( result != null ){
		try {
		    result.close();
		} catch(SQLException e) {
		    e.printStackTrace();
		    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]",true);
		}
	    }
	    if( ps != null ){
		try {
		    ps.close();
		} catch(SQLException exeption) {
		    exeption.printStackTrace();
		    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(exeption.toString(),exeption) + "]",true);
		}
	    }
	}

	// Never null. It is empty when no rows were read or the query failed before the first row.
	return hashUsers;
    }

    /**
     * Send the mail to a user.
     * @param mailBean Recipient object with the information to send by mail.
     * @see RecipientMulticonceptBillsMail
     * @param conn database connection.
     * @return boolean value with the control of the successful operation.
     */
    private boolean sendMail (RecipientMulticonceptBillsMail mailBean, Connection conn) {
	Transport transport = null;
	boolean authenticate = false;
	boolean success = true;
	String codFactura = "";
	// The subject date is day, month and year, each with two digits.
	SimpleDateFormat sdformat = new SimpleDateFormat(MASCARA_FECHA, new Locale("ES", "es"));
	
	try {

		log.info("Comenzado envío de facturas pendientes de visar al usuario: " +  mailBean.getName() + "...");

		// Get parameter global CTE
 		String strSetEncodig = CenCmbShared.getGlobalCteString(conn,"CMB_SET_ENCODING",errorBundle);
 		String strSetCharset = CenCmbShared.getGlobalCteString(conn,"CMB_SET_CHARSET",errorBundle);
 		String strActiveEncodeText = CenCmbShared.getGlobalCteString(conn,"CMB_ACTIVE_ENCODE_TEXT",errorBundle);

	    try {
    		String strHost = "";
    		String strBody = "";
    		String strLogin = "";
    		String strFrom = "";
    		String strSubject = "";
    		String strPasw = "";
    		String strAux = "";

    		// Get info for authenticate
    		strAux = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE,"mailauth");
    		strAux.trim();
    		// Authentication is enabled only when mailauth is exactly "true", which is
    		// case-sensitive.
    		if (strAux != null && strAux.equals("true")){
    		    authenticate = true;
    		}
    		
    		strHost = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE,"mailserver");
    		strHost.trim();
    		// Login and password are read only when authenticating.
    		if (authenticate){
    		    strLogin = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE,"mailuser");
    		    strLogin.trim();
    		    strPasw = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE, "mailpwd");
    		    strPasw.trim();
    		}
    		
    		strFrom = Properties_helper.getPropertyFromNode(OCEN_MAIL_NODE,"from");
    		strFrom.trim();
    		Properties properties = new Properties(System.getProperties());
    		properties.put("mail.smtp.host", strHost);
    		if (authenticate)
    		    properties.put("mail.smtp.auth", "true");

    		// No Authenticator is given. Credentials are passed directly to transport.connect
    		// below.
    		Session session = Session.getInstance(properties, null);
    		MimeMessage mimemessage = new MimeMessage(session);
    		mimemessage.setFrom(new InternetAddress(strFrom));
    		mimemessage.addRecipient(Message.RecipientType.TO, new InternetAddress(mailBean.getRecipient()));
    		
    		strSubject = "NOTIFICACIÓN DE FACTURAS PENDIENTES DE VISADO A " + sdformat.format(new Date());

 		// The configured charset and encoding are used only when the flag is "S". Otherwise
 		// MimeUtility uses its defaults, and the non-ASCII Ó in the subject still forces encoding.
 		if ("S".equals(strActiveEncodeText))
 		   mimemessage.setSubject(MimeUtility.encodeText(strSubject, strSetCharset,strSetEncodig));
 		else
 		   mimemessage.setSubject(MimeUtility.encodeText(strSubject));

 		ArrayList bills = mailBean.getBills();
		String textFacturas = "";
		// Produces one list item per bill, in query order. For example, bills F1 and F2 give
		// "<LI>F1</LI><LI>F2</LI>".
		Iterator it = (Iterator)bills.iterator();
		while (it.hasNext()) {
		    codFactura = (String)it.next();
		    textFacturas += "<LI>" + codFactura + "</LI>";
		}
    		strBody += TEXTO_CABECERA + mailBean.getName() + TEXTO_INTRO + textFacturas + TEXTO_PIE;

 		if (strBody != null)
				mimemessage.setContent(strBody, "text/html");

 		mimemessage.setSentDate(new Date());

    		// Send message
    		if (authenticate){
    		    // An explicit transport is needed to pass the credentials. Transport.send only
    		    // uses the session properties.
    		    transport = session.getTransport("smtp");
    		    if (transport != null) {
    			transport.connect(strHost, strLogin, strPasw);
    			transport.sendMessage(mimemessage, mimemessage.getAllRecipients());
    		    }	
    		}
    		else {
    		    Transport.send(mimemessage);
    		}

      } catch(AddressException e) {
		    // The BusinessRuleException thrown below is caught by the outer catch, so sendMail
		    // reports failure through its return value and never throws.
		    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]");
		    CenBdiLogMonitor.businessError("Error lanzado: " + errorBundle.getString("errSmtpServer"), true);
		    success = false;
		    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errSmtpServer"), 1L);
      } catch(MessagingException e) {
        success = false;
		    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]");
		    CenBdiLogMonitor.businessError("Error lanzado: " + errorBundle.getString("errMailSendingError"), true);
		    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errMailSendingError"), 1L);
      }

      log.info("Finalizado envío de facturas pendientes de visar al usuario: " +  mailBean.getName());

    } catch (Exception e) {
        success = false;
        CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("ERROR al enviar lista de facturas pendientes de visar al usuario "+ mailBean.getName() + ":" + e.toString(),e) + "]",true);
    } finally {
        // A transport exists only on the authenticated path. A close failure marks the send as
        // failed even if the message already went out.
        if (transport != null) {
        	try {
        		transport.close();
        	} catch (MessagingException e) {
        	    success = false;
        	    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error cerrando conexión con el servicio de mensajería: " + e.toString(),e) + "]",true);
        	}
        }
    }
	// True only when the message was sent and, if a transport was opened, it closed without error.
	return success;
    }	

    /**
     * All the bills sent will have PENDIENTE field in table CENCMB_ENVIO_FACTURA equal to 0, in order to not send the same bills
     *  next time that the batch is executed.
     *  In this method, the field PENDIENTE of all the rows of CENCMB_ENVIO_FACTURA different from 0 will be set to 0.
     * @return the value of numRows, which is not modified by the update.
     */
    private int updateEnviadas() {
 	Connection conn = null;
 	Pool dbPool;
  	int numRows = 0;

  	dbPool = Pool.getInstance();  	            
  	try {
 	    // A separate pooled connection is used, so this update commits independently of the
 	    // connection held by start().
 	    conn = dbPool.getConnection("dbcencom",this.getClass().getName());
 	    conn.setAutoCommit(false);
 	    log.info("Iniciando actualización de facturas enviadas...");
 	    // Marks every row that is still pending, not only the rows that were mailed.
 	    DynamicQueryObject.executeTempSentence(conn, UPDATE_QUERY);
 	    conn.commit();
 	    log.info("commit...");
  	    
  	} catch (SQLException e) {
  	    CenBdiLogMonitor.businessError("Error actualizando facturas enviadas... Rollback.", true);
  	    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]",true);
  	    try {
  		conn.rollback();  		
  	    }
  	    catch(SQLException e1) {
  		CenBdiLogMonitor.businessError("Imposible hacer rollback. Terminando.", true);
  		CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e1.toString(),e1) + "]",true);
  	    }
  	} catch (CenDynamicQueryTooManyRowsException exeption) {
            exeption.printStackTrace();
            CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(exeption.toString(),exeption) + "]",true);
        } catch (CenDynamicQueryTimeOutException exeption) {
            exeption.printStackTrace();
            CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(exeption.toString(),exeption) + "]",true);
        } catch (CenDynamicQueryNoDataFoundException exeption) {
            exeption.printStackTrace();
            CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(exeption.toString(),exeption) + "]",true);
        } finally {
  	    if (conn != null) {
  		try {
  		    // After a successful commit there is nothing left to undo. On the error paths this
  		    // discards any uncommitted change before the connection returns to the pool.
  		    conn.rollback(); // just in case...  		            
  		    log.info("rollback...");
  		    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
  		}
  		catch(Exception e) {
  		    CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Imposible cerrar la conexión con la BD. " + e.toString(),e) + "]",true);
  		}
  	    }  	
  	}
  	log.info("Fin actualización facturas enviadas.");
  	return numRows;
     }



}
