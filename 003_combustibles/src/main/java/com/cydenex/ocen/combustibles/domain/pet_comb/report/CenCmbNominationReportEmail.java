/*
 * Builds a report for a fuel request, emails it, archives it and uploads flat files derived from
 * it. sendReportMail is the entry point. It reads the request and picks grouped or single-unit
 * mode, then gathers recipients through getAddressMail and getCopyAddressMail. It packs the mail
 * settings into a positional Vector that sendMail unpacks, and writes the report to a temporary
 * file. It then sends, stores the document and deletes the file, and finally uploads the OMEGA
 * files. The static authenticate flag is shared between the two steps: sendReportMail sets it and
 * sendMail reads it to choose the SMTP path.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.activation.MimetypesFileTypeMap;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Holds only static methods and static state, so the class is used without being instantiated.
 */
public class CenCmbNominationReportEmail {

  /**
   * Static and shared by every call: sendReportMail sets it to true when the "mailauth" property
   * is "true", and sendMail reads it to decide whether login and password sit at positions 7 and 8
   * of the parameter Vector.
   */
  private static boolean authenticate = false;

  /**
   * Query System method and result set names for single-unit requests; getAddressMail passes them
   * to GcqsQuerySystem and reads DIR_EMAIL and DES_SUMIN from the result.
   */
  private static final String _QS_CENCMB_NOM_EMAIL_METHOD = "CENCMB_BUS_EMAIL_NOM_REPORT_METHOD";
	private static final String _QS_CENCMB_GET_NOM_EMAIL_REPORT_QUERY = "CENCMB_GET_EMAIL_NOM_REPORT_QUERY";
		
	/**
	 * Query System method and result set names for grouped requests; their result is read only for
	 * DIR_EMAIL.
	 */
	private static final String _QS_CENCMB_MET_GAS_NOM_EMAIL = "CENCMB_MET_GAS_BUS_EMAIL_NOM_REPORT";
	private static final String _QS_CENCMB_QRY_GAS_GET_NOM_EMAIL_REPORT = "CENCMB_QRY_GAS_GET_EMAIL_NOM_REPORT";

  /**Llamada al email*/
  public static void sendReportMail(Connection conn, List lstDatas) throws BusinessRuleException, InvalidRequest, Exception {
    
	// Row 0 of this array holds the destination addresses and row 1 holds the matching
	// descriptions, as built by getAddressMail; only row 0 is sent.
	String[][] strAddressMail = null;                                       /**Cuerpo con el correo de destino*/
    String[] strDestination = null;                                         /**Correo de destino*/
    String[] strCopyDestination = null;                                     /**Copia del correo de destino*/
    // Positional contract with sendMail: 0 host, 1 destination array, 2 sender, 3 subject, 4 body
    // text, 5 attachment name, 6 copy array, and, only when authenticating, 7 login and 8
    // password. Adding elements out of this order would make sendMail cast the wrong values.
    Vector vecParam = new Vector();                                         /**Todos los parametros que necesita el sendmail*/
    String strSubject = "";
    String strTipoSolicitud = "";                                           /**Tipo de solicitud (NOM/PRO)*/
    String strAux = "";
    
    CencmbPeticionesComb cmbPeticionesComb = null;              
	CencmbUnidadSumin cmbUnidadSumin = null;
	CencmbUnidadSuminAgrup cmbUnidadSuminAgrup = null;
    
    /**Recupero los datos*/
    Long nNominacion = (Long) lstDatas.get(0);
    // lstDatas is read by index: 0 request id, 2 observations, 3 optional central code, 4
    // breakdown value (unboxed, so it must be present), 5 to 7 optional supply and sending-central
    // values, 8 to 11 language, country, profile and user; index 1 is not read here.
    String observaciones = (String) lstDatas.get(2);
    
    Language language = (Language) lstDatas.get(8);
    Country country = (Country) lstDatas.get(9);
    Profile profile = (Profile) lstDatas.get(10);
    User user = (User) lstDatas.get(11);
    
    boolean lbSendMailByCentral = false;
    
    Log miLog = Log.getInstance();

    miLog.trace("BEGIN sendReportMail");

    
    // The bundle's locale is built from the caller's language and country, so error texts thrown
    // below come back in the user's language.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(),country.getCountryCode()));
	
    cmbPeticionesComb = CencmbPeticionesComb.read(conn, nNominacion.longValue());
    
	boolean lbIsModeGroup = false;
	long llCodEmpresa = 0;
	
	// Grouped mode means the request has neither a contract nor a single supply unit but does have
	// a grouped supply unit; the company code then comes from the group instead of the unit.
	lbIsModeGroup = (cmbPeticionesComb.isNullNContrato() && 
						 cmbPeticionesComb.isNullNUnidadSumin() &&
						 !cmbPeticionesComb.isNullNUnidadSuminAgrup());
	if (lbIsModeGroup){
		cmbUnidadSuminAgrup = CencmbUnidadSuminAgrup.read(conn,cmbPeticionesComb.getNUnidadSuminAgrup());
		llCodEmpresa = cmbUnidadSuminAgrup.getCodEmpresa();
	}else{
		cmbUnidadSumin = CencmbUnidadSumin.read(conn,cmbPeticionesComb.getNUnidadSumin());
		llCodEmpresa = cmbUnidadSumin.getCodEmpresa();
		
		
	  	// Comprobar si se debe utilizar la nominacion por central
	    try {
	    	// Only single-unit requests look up this per-company flag, so in grouped mode sending
	    	// by central stays false. A lookup failure is logged as a warning and leaves the flag
	    	// false instead of stopping the mail.
	    	lbSendMailByCentral = ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, llCodEmpresa, "sendNomProgReportMailByCentral", errorBundle)));
		} catch (BusinessRuleException e) {
			miLog.warning (e.getErrorDescription());
		} catch (SQLException e) {
			miLog.warning (e.getMessage());
		}		
	}    

    // The request type drives the OMEGA step at the end: "NOM" and "PRO" each map to an OMEGA
    // type, and any other value uploads nothing.
    strTipoSolicitud = cmbPeticionesComb.getTipoSolicitud(); 
    
    try {

      /**Componer el mensaje e invocar el metodo de envio de correo*/
      if ( nNominacion!=null ) {
     	// A central code of 0 means none was supplied; the sender and credential choices below
     	// fall back to company-level parameters in that case.
     	long codCentral = 0;
		long desgloseCentral = 0;
		Hashtable lhDatas = new Hashtable();
		
		int liNumCentrals=0;
		String lsIsModeAgrup =null;
		if (lstDatas.get(3) != null) {
			codCentral = ((Long) lstDatas.get(3)).longValue();
		} 
		// The optional values 5, 6 and 7 are replaced by 0 or an empty string when absent, so the
		// report always finds these keys in the Hashtable.
		desgloseCentral = ((Long) lstDatas.get(4)).longValue();
		lhDatas.put("DESGLOSE_CENTRAL",new Long(desgloseCentral));
	    if (lstDatas.get(5) != null) {
			lhDatas.put("COD_SUMIN",(Long) lstDatas.get(5));
		}else{
			lhDatas.put("COD_SUMIN",new Long(0));
		}
		 if (lstDatas.get(6) != null) {
			lhDatas.put("DES_SUMIN",(String) lstDatas.get(6));
		 }else{
			lhDatas.put("DES_SUMIN",new String(""));
		 }
		 if (lstDatas.get(7) != null) {
	 		lhDatas.put("COD_CENTRAL_ENV",(Long) lstDatas.get(7));
		 }else{
			lhDatas.put("COD_CENTRAL_ENV",new Long(0));
		 }
		  
		/*** Metemos los datos necesarios en un CenRqHeaderData*/
	    CenRqHeaderData rqHeader = new CenRqHeaderData();
	    rqHeader.setLanguage(language);
	    rqHeader.setCountry(country);
	    rqHeader.setProfile(profile);
	    rqHeader.setUser(user);
	    rqHeader.setConn(conn);
		  
        CenCmbNominationReport report = null;
        
		report = new CenCmbNominationReport(rqHeader, nNominacion.longValue(), lhDatas, observaciones, errorBundle);
          
        String sFileName = report.getReportName() + report.getFileExtension();
        strSubject = report.getReportName();
        // The request already read above is passed on, so getAddressMail does not read it again as
        // its long overload would.
        strAddressMail = getAddressMail(rqHeader,cmbPeticionesComb);
        strDestination = strAddressMail[0];
        // getCopyAddressMail returns an empty array instead of null when the user has no stored
        // address, so this value can go straight into sendMail's CC loop.
        strCopyDestination = getCopyAddressMail(rqHeader);
        vecParam.addElement(Properties_helper.getPropertyFromNode("ocen.mail", "mailserver"));
        vecParam.addElement(strDestination);
        
        // Recuperamos el valor del flag mailauth.
        strAux = Properties_helper.getPropertyFromNode("ocen.mail", "mailauth");
        // Only the exact text "true" turns authentication on; a missing property or any other
        // value leaves the flag as it was.
        if (strAux != null && strAux.equals("true"))
        	authenticate = true;
        
        // Remitente: la copia del usuario si no hay autenticacion; si no, el parametro de la central o de la empresa.
        if (strCopyDestination == null || strCopyDestination.length == 0 || authenticate){
			// The sender is the requesting user's first copy address unless there is none or
			// authentication is on. In that case it is the NOMINATION_REPORT_FROM_ADDRESS
			// parameter, taken from the central when sending by central with a central code, or
			// from the company otherwise.
			if (lbSendMailByCentral && codCentral != 0){
				vecParam.addElement(CenCmbParamFuncComb.getParamStringByNode(conn, codCentral, "NOMINATION_REPORT_FROM_ADDRESS", errorBundle));
			} else {
				vecParam.addElement(CenCmbParamFuncComb.getParamStringByCompany(conn, llCodEmpresa, "NOMINATION_REPORT_FROM_ADDRESS", errorBundle));
			}  
		}else{
			vecParam.addElement(strCopyDestination[0]);
		} 
        // Subject and attachment name share the report name; the attachment adds the report's file
        // extension.
        vecParam.addElement(strSubject);
        vecParam.addElement(report.getEmailBodyText());
        vecParam.addElement(sFileName);
        // The copy array goes in as position 6 even when empty, because sendMail always reads that
        // position and loops over it.
        vecParam.addElement(strCopyDestination);

        /**Si el flag authenticate está a true, hay que añadir el login y la password al vector de parametros*/
        if (authenticate) {
			
        	// Credentials follow the same central-or-company rule as the sender: per-central
        	// parameters when sending by central, otherwise the global "mailuser" and "mailpwd"
        	// properties.
        	if (lbSendMailByCentral && codCentral != 0){
        		vecParam.addElement(CenCmbParamFuncComb.getParamStringByNode(conn, codCentral, "userNomProgReportMailByCentral", errorBundle));
				vecParam.addElement(CenCmbParamFuncComb.getParamStringByNode(conn, codCentral, "passwNomProgReportMailByCentral", errorBundle));				
        	} else {
        		vecParam.addElement(Properties_helper.getPropertyFromNode("ocen.mail", "mailuser"));
        		vecParam.addElement(Properties_helper.getPropertyFromNode("ocen.mail", "mailpwd"));
        	}	
        }
        
        /**Solo se envia si hay destinos*/
        if ( strDestination.length > 0 ) {
          // Sending, archiving and the OMEGA uploads all happen only inside this branch, so a
          // request with no addresses produces no report file and no flat files.
          miLog.trace("Enviamos mail a " + strDestination.length + " destino/s");
          
          for(int i = 0; i<strDestination.length; i++){
        	  miLog.trace(strDestination[i]);
          }        	  
         
          // The MIME type is derived from the file name's extension; it is handed to sendMail,
          // which does not use it when building the attachment.
          MimetypesFileTypeMap map = new MimetypesFileTypeMap();
          String contentType = map.getContentType(sFileName);

          // The temporary file's name carries the current time in milliseconds, so reports written
          // at different moments get different names in the configured interfaces directory.
          File tempFile = new File( CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path"), "nomintmp" + System.currentTimeMillis() );
          OutputStream out = new FileOutputStream(tempFile);
          // writeReport both fills the file and returns the data later used for the OMEGA files;
          // the stream is closed before the file is read for sending or archiving.
          Hashtable hashDatos = report.writeReport(out);
          out.close();

           //Una vez generado, acumulamos las diversas FTP
          
		  DataSource source = null;

		  // The file is attached only when the report says it has one; otherwise the mail carries
		  // just the body text, but the file is still archived below.
		  if (report.hasAttachedFile()) {
        	source = new FileDataSource(tempFile);          
          }
		        	  
         // Sending happens before the file is deleted, since the FileDataSource reads the file's
         // content while the message is built and sent.
         sendMail(vecParam,source, rqHeader, contentType);         
          
          CenCmbNominationReportDocManager docManager = new CenCmbNominationReportDocManager();
		  // The document manager also reads the temporary file, so archiving must come before the
		  // delete on the next lines.
		  docManager.saveReport(conn, rqHeader, cmbPeticionesComb, codCentral,report.getReportName(), report.getReportName() + report.getFileExtension(), tempFile, errorBundle);
          
          tempFile.delete();

		  // Generar los ficheros plano OMEGA
   		  String strType = "";
		  
		  // Establecer el tipo de solicitud
		  if ( strTipoSolicitud.equals( "NOM" ) ) {
		  	  // The OMEGA type is chosen from the request type; with neither "NOM" nor "PRO"
		  	  // strType stays empty and no upload happens.
		  	  strType = "OMEGA_NOM";
		  }
		  if ( strTipoSolicitud.equals( "PRO" ) ) {
	  	  	  strType = "OMEGA_PRO";	
		  }
		  if (strType != ""){
			// "nameCentralColumns" is read as the number of centrals, e.g. "3" gives three
			// per-central uploads below; without the key the count stays 0.
			if (hashDatos.containsKey("nameCentralColumns")){
				liNumCentrals=new Integer((String)hashDatos.get("nameCentralColumns")).intValue();
			}
			// A report that does not return "ismodeagrup" is treated as "false", which takes the
			// single-file path.
			if (hashDatos.containsKey("ismodeagrup")){
				lsIsModeAgrup=(String)hashDatos.get("ismodeagrup");
			}else{
				lsIsModeAgrup="false";
			}
			// Single-file path: one flat file named after the subject with every '/' turned into
			// '-', since a slash would be read as a directory separator in a file name.
			if (lsIsModeAgrup.equals("false")){
		  		CenCmbUtilsOmega.sendFTPOmega(conn,strSubject.replace('/','-'),
							  	  CenCmbGeneralCalc.getStringPlane(strTipoSolicitud,hashDatos),strType,miLog);
			}else{
				// Grouped path: one name and one flat file per central index, e.g. a count of 3
				// uploads files for indexes 0, 1 and 2; a count of 0 uploads nothing.
				for(int liNumCentral=0; liNumCentral < liNumCentrals; liNumCentral++){
					String lsFileNameFTP = CenCmbGeneralCalc.getFileNameFTP(report.getReportName(),liNumCentral,liNumCentrals, hashDatos);
					StringBuffer lsbStringPlane =  CenCmbGeneralCalc.getStringPlane(conn, strTipoSolicitud,liNumCentral,liNumCentrals,hashDatos,errorBundle);
					CenCmbUtilsOmega.sendFTPOmega(conn,lsFileNameFTP,lsbStringPlane,strType,miLog);
			 	}
		 	}
		  }
        } else {
          // When row 0 of the address array is empty, no report is written and no file is
          // uploaded.
          miLog.trace("No hay destinos a los que enviar el mail");      
        }
      }
    }catch(SQLException e) {
      // Only SQL errors are turned into a localized BusinessRuleException here; the
      // BusinessRuleException from sendMail and other exceptions pass to the caller unchanged.
      e.printStackTrace();
      miLog.error("Error capturado: " + e.toString());
      miLog.error("Error lanzado: " + errorBundle.getString("errReadingRegister"));
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errReadingRegister"),1L);
    }
	
	miLog.trace("END sendReportMail");

  }
  
  /**Realiza el envío*/
  private static void sendMail(Vector vecParam,DataSource source, CenRqHeaderData rqHeader, String contentType) throws BusinessRuleException {
    
    // The bundle is rebuilt from the header's locale so the errors thrown here match the language
    // used by sendReportMail.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));
    
    String strLogin = "";
    String strPasw = "";

    Log miLog = Log.getInstance();

    miLog.trace("BEGIN sendMail");
    try {

      // Personalizando los datos del Mail
      String strHost = (String) vecParam.elementAt(0);
      // Positions are read exactly as sendReportMail added them; position 6 must be a non-null
      // array because it is looped over below.
      String[] strDestination = (String[]) vecParam.elementAt(1);
      String strSource = (String) vecParam.elementAt(2);
      String strSubject = (String) vecParam.elementAt(3);
      String strText = (String) vecParam.elementAt(4);
      String strName = (String) vecParam.elementAt(5);
			String strCopyDestination[] = (String[])vecParam.elementAt(6);
			
			// Los datos del usuario serán vacios a menos que authenticate sea true.
			if (authenticate){
	      // Positions 7 and 8 exist only when authentication was on while the Vector was filled,
	      // so they are read only under the same flag.
	      strLogin = (String) vecParam.elementAt(7);
  	    strPasw = (String) vecParam.elementAt(8);
			}
      // The session is built from the JVM's system properties with the SMTP host, and the auth
      // flag when needed, put into that same object.
      Properties properties = System.getProperties();
      properties.put("mail.smtp.host", strHost);
      
      // Si el servidor requiere autentificación se pone a true el siguiente flag.
      if (authenticate){
	      properties.put("mail.smtp.auth", "true");
      }
      
      Session session = Session.getInstance(properties, null);

      MimeMessage mimemessage = new MimeMessage(session);
      // An address text that cannot be parsed raises AddressException here or in the recipient
      // loops, which is reported as an SMTP server error.
      mimemessage.setFrom(new InternetAddress(strSource));
      for (int i = 0; i < strDestination.length; i++)
        mimemessage.addRecipient(Message.RecipientType.TO, new InternetAddress(strDestination[i]));
      // Every copy address becomes a CC recipient, so the requesting user receives the mail
      // alongside the TO list.
      for (int i = 0; i < strCopyDestination.length; i++)
        mimemessage.addRecipient(Message.RecipientType.CC, new InternetAddress(strCopyDestination[i]));

      // A null subject becomes an empty one, while a null body text leaves the first part without
      // text.
      if (strSubject != null) {
        mimemessage.setSubject(strSubject);
      } else {
        mimemessage.setSubject("");
      }

      MimeBodyPart mimebodypart = new MimeBodyPart();
      if (strText != null) {
        mimebodypart.setText(strText);
      }

      MimeMultipart mimemultipart = new MimeMultipart();
      mimemultipart.addBodyPart(mimebodypart);

      // The attachment is a second body part named with the report file name; with no source the
      // multipart holds only the text part.
      if(source != null){
        MimeBodyPart mimebodypart1 = new MimeBodyPart();

        mimebodypart1.setDataHandler(new DataHandler(source));
        mimebodypart1.setFileName(strName);

        mimemultipart.addBodyPart(mimebodypart1);
      }

      mimemessage.setSentDate(new Date());
      mimemessage.setContent(mimemultipart);

      // Si el flag authenticate está a true, estoy en un servidor que requiere el uso de login y password			
			if (authenticate){
			  	// With authentication the transport connects explicitly with login and password
			  	// and sends to all recipients, TO and CC. Without it the static Transport.send
			  	// call uses the session's settings alone.
			  	Transport tr = session.getTransport("smtp");
          if (tr != null) {
             tr.connect(strHost, strLogin, strPasw);
             tr.sendMessage(mimemessage, mimemessage.getAllRecipients());
             tr.close();
          }
			}else
	      Transport.send(mimemessage);
    } catch (AddressException e) {
      // AddressException is caught before MessagingException because it is a subclass; each is
      // mapped to its own localized message.
      e.printStackTrace();
      miLog.error("Error capturado: " + e.toString());
      miLog.error("Error lanzado: " + errorBundle.getString("errSmtpServer"));
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errSmtpServer"),1L);
    } catch (MessagingException e) {
      // Any other mail failure becomes errMailSendingError, and the caller sees only the
      // BusinessRuleException.
      e.printStackTrace();
      miLog.error("Error capturado: " + e.toString());
      miLog.error("Error lanzado: " + errorBundle.getString("errMailSendingError"));
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errMailSendingError"),1L);
    }
    miLog.trace("END sendMail");

  }

  /** Obtiene el correo del usuario al que hay que enviar el informe
   * por mail.
   * @param rqHeader
   * @param nPeticionesComb
   * @return  El correo del Usuario.
   * @throws BusinessRuleException
   */
  public static String[][] getAddressMail(CenRqHeaderData rqHeader, long nPeticionesComb) throws BusinessRuleException {
    // This overload reads the request by its id and then hands it to the overload that does the
    // lookup; a read failure becomes errReadingRegister.
    Log miLog = Log.getInstance();
	
	Connection conn;
	conn = rqHeader.getConn();
	
	CencmbPeticionesComb cmbPeticionesComb = null;
    ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rqHeader.getLanguage().getLanguageCode(),rqHeader.getCountry().getCountryCode()));
    try {
      cmbPeticionesComb = CencmbPeticionesComb.read(conn, nPeticionesComb);
    } catch (SQLException e) {
        miLog.error("Error capturado: " + e.toString());
        miLog.error("Error lanzado: " + resourceBundle.getString("errReadingRegister"));
        e.printStackTrace();
        throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "errReadingRegister"),1L);
    }	
	return getAddressMail(rqHeader,cmbPeticionesComb);
  }

  public static String[][] getAddressMail(CenRqHeaderData rqHeader, CencmbPeticionesComb cmbPeticionesComb) throws BusinessRuleException {    
    
    // The request's mode is worked out the same way as in sendReportMail: no contract, no single
    // unit and a grouped unit means grouped mode.
    Connection conn = rqHeader.getConn();
    GcqsQuerySystem querySystem = null;
    Vector vecQueriesArguments = new Vector();
    Vector vecArgument1 = new Vector();
    ResultSet rsResult = null;
	String[][] strDestination = null;    
    
    Log miLog = Log.getInstance();
    miLog.trace("BEGIN getAddressMail");
    ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rqHeader.getLanguage().getLanguageCode(),rqHeader.getCountry().getCountryCode()));
	
    try {
	 	long nPeticionesComb = cmbPeticionesComb.getNPeticionesComb();	
		 
	 	boolean lbIsModeAgrup = false;
		lbIsModeAgrup = (cmbPeticionesComb.isNullNContrato() && 
							 	cmbPeticionesComb.isNullNUnidadSumin() &&
								!cmbPeticionesComb.isNullNUnidadSuminAgrup());
		// Grouped mode runs the gas method with two arguments, the request id and "NUE"; the other
		// mode adds "EC" between them and runs the single-unit method.
		if (lbIsModeAgrup){
	 		vecArgument1.add(Long.toString(nPeticionesComb));
			vecArgument1.add("NUE");
			vecQueriesArguments.add(vecArgument1);
	
			querySystem = new GcqsQuerySystem(_QS_CENCMB_MET_GAS_NOM_EMAIL, 
																				vecQueriesArguments, 
																				rqHeader.getUser().getId(), 
																				rqHeader.getUser().getName(), 
																				rqHeader.getProfile().getId(), 
																				rqHeader.getLanguage().getLanguageCode(), 
																				rqHeader.getCountry().getCountryCode());
	
			querySystem.setConnection(conn);
			miLog.trace("Ejecutamos el metodo del Query System CENCMB_MET_GAS_BUS_EMAIL_NOM_REPORT");
			querySystem.execute(); 
			rsResult = querySystem.getResultSet(_QS_CENCMB_QRY_GAS_GET_NOM_EMAIL_REPORT);
 		}else{
	 		vecArgument1.add(Long.toString(nPeticionesComb));
			vecArgument1.add("EC");
			vecArgument1.add("NUE");
			vecQueriesArguments.add(vecArgument1);
	
			querySystem = new GcqsQuerySystem(_QS_CENCMB_NOM_EMAIL_METHOD, 
																				vecQueriesArguments, 
																				rqHeader.getUser().getId(), 
																				rqHeader.getUser().getName(), 
																				rqHeader.getProfile().getId(), 
																				rqHeader.getLanguage().getLanguageCode(), 
																				rqHeader.getCountry().getCountryCode());
	
			querySystem.setConnection(conn);
			miLog.trace("Ejecutamos el metodo del Query System CENCMB_BUS_EMAIL_NOM_REPORT_METHOD");
			querySystem.execute(); 
			rsResult = querySystem.getResultSet(_QS_CENCMB_GET_NOM_EMAIL_REPORT_QUERY);
 		} 
		// Addresses and descriptions are collected in step so index i of both vectors comes from
		// the same result row.
		Vector vecEmail = new Vector();    
	 	Vector vecDesc = new Vector();
		while (rsResult.next()) {
	 		vecEmail.add(rsResult.getString("DIR_EMAIL"));
			if (!lbIsModeAgrup){
				vecDesc.add(rsResult.getString("DES_SUMIN"));
			}
	 	}	
		// The result is a 2-by-n array: for two rows it holds {mail1, mail2} in row 0 and {desc1,
		// desc2} in row 1, or two empty strings in grouped mode. With no rows both rows have
		// length 0, which makes sendReportMail skip sending.
		strDestination = new String[2][vecEmail.size()];
        for (int i = 0; i < vecEmail.size(); i++){
			strDestination[0][i] = String.valueOf(vecEmail.get(i));
			if (!lbIsModeAgrup){
				strDestination[1][i] = String.valueOf(vecDesc.get(i));
			}else{
				strDestination[1][i] = "";
			}
			miLog.trace("Destino:" + strDestination[0][i]);
		}
		
	} catch (SQLException e) {
	  	miLog.error("Error capturado: " + e.toString());
	  	miLog.error("Error lanzado: " + resourceBundle.getString("errReadingRegister"));
	  	e.printStackTrace();
        throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "errReadingRegister"),1L);
    } catch (GcqsQuerySystemException e) {
	  	miLog.error("Error capturado: " + e.toString());
	  	miLog.error("Error lanzado: " + resourceBundle.getString("errReadingRegister"));
	  	e.printStackTrace();
        throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "errReadingRegister"),1L);
    }

   
    miLog.trace("END getAddressMail");

    return strDestination;
  }

  
  /**Se obtiene el mail del usuario que realizo la peticion a modo de copia*/
  private static String[] getCopyAddressMail(CenRqHeaderData rqHeader) throws BusinessRuleException {

    // Looks up the requesting user's stored mail addresses to send as copies, and returns an empty
    // array when none are found.
    Connection conn = rqHeader.getConn();
    Vector vecResult = null;
    String[] strDestination = null;
    Iterator iterator = null;
    CenbdtCorreoElectronico pCorreoElectronico = null;
    int liContador = 0;
    Log miLog = Log.getInstance();    
    miLog.trace("BEGIN getCopyAddressMail");

    try {
		String loginName = "";
		// Obtener el loginName desde la tabla  GcssUser
		Vector vGcssUser = GcssUser.search(conn,"USER_ID = " + rqHeader.getUser().getId(), "");
		// Only the first user row found for the id is used to get the login name.
		if (vGcssUser.size()>0) {
			GcssUser gcssUser = (GcssUser) vGcssUser.elementAt(0);
			loginName = gcssUser.getLoginName();
			// Escapar las comillas del login dentro del literal SQL
			String lsLoginSql = (loginName != null) ? loginName.replace("'", "''") : null;
			// Each matching mail record adds one address, in the order the search returns them;
			// the first one may later become the sender.
			vecResult = CenbdtCorreoElectronico.search(conn,"COD_USUARIO = '" + lsLoginSql  + "'", "");			
			if (vecResult.size() > 0) {
				strDestination = new String[vecResult.size()];
				iterator = vecResult.iterator();
				while (iterator.hasNext()) {
					pCorreoElectronico = (CenbdtCorreoElectronico) iterator.next();
					strDestination[liContador] = pCorreoElectronico.getDireccionCorreo();
					miLog.trace("Copia del correo para " + strDestination[liContador]);
					liContador++;
				}
			} else {
				miLog.trace("No se ha encontrado direccion del usuario para enviarle una copia del correo");
				// Both "not found" cases return an empty array, never null, so callers can test
				// length and loop safely.
				strDestination = new String[0];
			}
        } else {
		 	miLog.trace("No se ha encontrado direccion del usuario para enviarle una copia del correo");
            strDestination = new String[0];
        }
    } catch (SQLException e) {
      ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rqHeader.getLanguage().getLanguageCode(),rqHeader.getCountry().getCountryCode()));
      miLog.error("Error capturado: " + e.toString());
      miLog.error("Error lanzado: " + resourceBundle.getString("errReadingRegister"));
      // A database error while reading the user or the addresses is reported as errReadingRegister
      // in the user's language.
      throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "errReadingRegister"),1L);
    }

    miLog.trace("END getCopyAddressMail");
    return strDestination;
  }
}
