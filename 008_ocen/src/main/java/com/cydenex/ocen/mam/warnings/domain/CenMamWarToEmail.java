/*
 * Sends a warning by e-mail to every address in the warning's mail group. sendWarningMail reads
 * the addresses through the inherited querySystemRead, builds the body with the inherited
 * createDescription and uses the warning's description text as subject, then passes everything to
 * sendMail, which builds and sends one JavaMail message per address. Query-system failures are
 * turned into a CenBusinessRuleException with a localized message, while SQL errors propagate
 * unchanged.
 */
package com.cydenex.ocen.mam.warnings.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.warnings.persistence.CenmamWarningAlarms;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/***********************************************************************
 * <HR>
 * <strong>NAME:</strong>CenMamWarToEmail <P>
 * <strong>DESCRIPTION:</strong>
 *   Data utilities for the warning sending
 *
 */
public final class CenMamWarToEmail extends CenMamWarCreateDescriptionWarnings
{
    //constantes
    private static final int _TAM_INICIAL        = 0;
    /**
     * JavaMail property naming the SMTP host; its value is read from the mail properties file
     * under the key in _STR_SERVER_MAIL.
     */
    private static final String _STR_HOST_SMTP   = "mail.smtp.host";
    private static final String _STR_SERVER_MAIL = "mailserver";
    private static final String _STR_PROPERTIES_MAIL = "ocen.mail.properties";
    /**
     * Query-system call that returns the addresses of one mail group in column DIRECCION.
     */
    private static final String _CONSULTA_DIRECCIONES = "CENMAM_WAR_GET_EMAILS_OF_A_GROUP_METHOD";    
    private static final String _ERROR_QS             = "ErrorWhileOperatingQuerySystem";
    /**
     * Error code attached to every converted query-system error.
     */
    private static final int _ERROR_BUSSINES_CODE     = -100;
    /**
     * Charset used for both subject and body text.
     */
    private static final String _ENCODE = "UTF-8";

    /**
     * sends the mail associated to the warning / group
     * @param warningAlarm
     * @param object
     * @throws SQLException
     * @throws CenBusinessRuleException 
     */
    public void sendWarningMail( CenmamWarningAlarms warningAlarm ,CenMamBatchSessionObject object  )
        throws SQLException, CenBusinessRuleException
    {        
        Log log                     = Log.getInstance();
        log.trace("search to the e-mail of the group associated to the warning.");
        Session session             = null;
        Connection conn             = null;
        List vDestinatarios         = null;
        java.util.List<Object> arg  = null;
        ResultSet rset              = null;
        
        // The batch object supplies both session and connection; the connection serves the address
        // query and the description queries and is not closed here.
        session  = object.getSession();
        conn     = object.getConnection();
        
        arg        =   new Vector<Object>(_TAM_INICIAL);
        vDestinatarios = new ArrayList(_TAM_INICIAL);
        // The only query argument is the mail-group ID as text; the initial capacity of 0 only
        // means the lists grow from empty.
        arg.add(new String(new StringBuffer(_STRING_TAM).append(warningAlarm.getIdMailGroup())));

        try
        {
            try
            {
                rset = querySystemRead(_CONSULTA_DIRECCIONES,arg,conn,session);
                // Addresses are collected in row order; duplicates are kept, and each entry gets
                // its own message.
                while(rset.next())
                {
                    vDestinatarios.add(rset.getString("DIRECCION"));
                }
            } 
            finally
            {
                if(rset!=null)
                    rset.close();
            }
           
            // Mail settings are loaded only after the inner finally has closed the address result
            // set.
            Properties props = PropertiesLoader.getInstance().getProperties(_STR_PROPERTIES_MAIL);
            String strFrom = null;
            strFrom = CenMamShared.getMamEmailFrom();
            
            String strAsunto  = warningAlarm.getDescriptionText();
            // The description runs more queries on the same connection, so a query-system failure
            // there also reaches the catch below.
            String textoMail  = createDescription( warningAlarm ,conn , session );
            String strHost = props.getProperty(_STR_SERVER_MAIL);
            log.trace("Try to make the mail and send it");
            
            // An empty address list still reaches sendMail, which then sends nothing.
            sendMail ( strHost, vDestinatarios, strFrom, strAsunto, textoMail );
        }
        catch (GcqsQuerySystemException eGQS) 
        {
            log.trace(eGQS.getDescription());
            log.trace(eGQS.getMessage());
            String key = _ERROR_QS;
            // The localized message comes from the batch object's resource bundle under key
            // ErrorWhileOperatingQuerySystem, and the original exception is wrapped with code
            // -100.
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(eGQS, _ERROR_BUSSINES_CODE, 
                                            key, message);
        }
    }

    
    /**
     * sends the mail
     * @param strHost SMTP server
     * @param vDestination destination e-mail collection
     * @param strFrom source e-mail
     * @param strAsunto Subject
     * @param strText Message
     */
    private static void 
    sendMail( String strHost , List vDestination ,String strFrom , 
              String strAsunto , String strText )
    {
        Log log = Log.getInstance();
        // System.getProperties returns the live JVM properties, so the SMTP host set here stays in
        // place for the whole process and for later calls.
        java.util.Properties properties = System.getProperties();
        properties.put(_STR_HOST_SMTP, strHost);
        // No authenticator is given; the session is built only from the system properties.
        javax.mail.Session mailSession = javax.mail.Session.getInstance(properties, null);

        MimeMessage mimemessage      = null;
        MimeBodyPart mimebodypart    = null;
        MimeMultipart mimemultipart  = null;
        
        int intSize                  = vDestination.size();
        
        log.trace("adding recipient");
        for(int i=0; i<intSize; i++) {
          // Each recipient gets a separate message. NullPointerException and MessagingException
          // are caught per recipient, so that loop goes on with the remaining recipients.
          try{ //para el envio del mail 
              //cada mail se envia independientemente        
            mimemessage = new MimeMessage(mailSession);
            // A malformed sender or recipient address throws AddressException, which is a
            // MessagingException, so only that recipient is skipped.
            mimemessage.setFrom(new InternetAddress(strFrom));
            mimemessage.addRecipient(Message.RecipientType.TO,
                    new InternetAddress((String)vDestination.get(i)));
            log.trace(" adding subject");
            // A null subject becomes empty; a non-null subject and body are encoded as UTF-8.
            if(strAsunto!=null){
                mimemessage.setSubject(strAsunto, _ENCODE);
            }
            else{
                mimemessage.setSubject("");
            }

            mimebodypart = new MimeBodyPart();
            log.trace("adding text");
            if(strText!=null) {
                mimebodypart.setText( strText, _ENCODE );
            }
            else {
                mimebodypart.setText("");
            }

            // The text is wrapped as the only part of a multipart message, and the sent date is
            // the moment the message is built.
            mimemultipart = new MimeMultipart();
            mimemultipart.addBodyPart(mimebodypart);
            
            mimemessage.setSentDate(new Date());
            mimemessage.setContent(mimemultipart);

            log.trace("sending mail");
            // Transport.send connects to the host from the session properties for each message in
            // turn.
            Transport.send(mimemessage);
        }
        catch(NullPointerException ex){
            //si da error notifica el error pero sigue con el resto
            Log.getInstance().error("Error al enviar el correo: " + ex.getMessage() + "\r\n" + Exception_helper.getStackTrace(ex));
        }
        catch(MessagingException ex){
            //si da error notifica el error pero sigue con el resto
            Log.getInstance().error("Error al enviar el correo: " + ex.getMessage() + "\r\n" + Exception_helper.getStackTrace(ex));
        }
      }
    }
    
    /**
     * return the string with the variable's values
     *
     * 
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
}
