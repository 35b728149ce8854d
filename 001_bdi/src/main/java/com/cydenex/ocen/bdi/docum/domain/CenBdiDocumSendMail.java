/*
 * Validates a send-documents request and schedules a mail-sending task, built from the request and
 * the user's email, on a named work manager so the documents are mailed asynchronously. execute
 * loads a resource bundle for the request's language and country and passes it to
 * sendDocumentMail, which uses it for every error message when it turns validation or scheduling
 * failures into CenBusinessRuleException. The returned result holds "1" once the task has been
 * scheduled. It does not report whether the mail was actually delivered.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.helper.CenBdiSendMailDocumentService;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiSendDocumentsResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiSendDocumentsRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiSendDocumentsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * En este Servicio se procede a enviar documentos por mail de forma asincrona usando un WorkManager,
 * mediante el helper <code>CenBdiSendMailDocumentService</code>
 */

public class CenBdiDocumSendMail implements Service
{
    /**
     * Base name of the bundle loaded per request; the keys below are looked up in it to build
     * error messages.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String CEN_ERR_INVALID_REQ_XML_FORMAT ="InvalidRequestXMLFormat";
    private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML" ;

    /*
    Ejecuta el servicio
   */
    public Result execute(Request request) throws BusinessRuleException
    {
        Result rs = null;
        Language language = null;
        Country country = null;
        ResourceBundle errorBundle = null;

        try
        {
            language = request.getLanguage();
            country = request.getCountry();
            // The locale combines the request's language and country codes, for example "es" and
            // "ES" giving es_ES, and it decides which localized messages the error paths return.
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                                                   new Locale(language.getLanguageCode(), country.getCountryCode()));
            rs = sendDocumentMail( errorBundle, request);

        }
        catch (InvalidRequest e)
        {
            e.printStackTrace();
            // Invalid request input maps to business code -100 with the InvalidRequestXMLFormat
            // message from the bundle.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CEN_ERR_INVALID_REQ_XML_FORMAT,
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        }
        catch (Exception e)
        {
             e.printStackTrace();
             // Any other failure, including a request that is not an ICenBdiSendDocumentsRequest,
             // is reported as ErrorWhileExecutingMethod with code -100.
             throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                     CEN_ERR_EXECUTING_METHOD,
                     ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }

        return rs;

    }

/*
 Valida la peticion y programa el envio asincrono del documento por mail
*/
    private ICenBdiSendDocumentsResult sendDocumentMail( ResourceBundle errorBundle, Request request)
    throws InvalidResult,InvalidRequest, CenBusinessRuleException
    {
        // Created before validation, but it is returned only when validation and scheduling both
        // succeed.
        ICenBdiSendDocumentsResult result = new CenBdiSendDocumentsResultDOMImpl();
        //resultado del envío de Documento vía mail
        String  strResult = "1";

        // The generic request must be the send-documents request type, because validation, the
        // mail task and the email address all come from it.
        ICenBdiSendDocumentsRequest rq = (ICenBdiSendDocumentsRequest) request;

        try{
            // Validation runs before the task is built, so a request with bad or missing fields
            // never reaches the work manager.
            rq.validateMandatoryFields();
           }
        catch (InvalidValueFormatException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CEN_ERR_INVALID_REQ_XML_FORMAT,
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        }
        catch (MissingMandatoryFieldException e)
        {
            // A missing mandatory field has its own message key, which keeps it distinct from a
            // badly formatted value.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CEN_ERR_MISS_MANDATORY_FIELD,
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
        }

        CenBdiSendMailDocumentService sendMail = new CenBdiSendMailDocumentService( errorBundle, rq, rq.getEmailUsuario());

        /*
           El envio se programa en el WorkManager configurado para el envio de documentos por mail
       */
        IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
        // The work manager is looked up by the name CenBdiShared supplies for sending documents by
        // mail.
        IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerEnvioDocMail());

        try
        {
          Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+
            "]: Thread CenBdiDocumSendMail lanzado");

          // Only the scheduling call is awaited here; the result is set straight after it,
          // whatever the task later does.
          workManager.schedule(sendMail);

      }
      catch (WorkException e)
      {
          Log.getInstance().trace("["+new Timestamp(System.currentTimeMillis()).toString()+
           "]: Thread sendMail Interrumpido");
            strResult = "0";
          // Flags the task as interrupted when it could not be scheduled, before the failure is
          // rethrown.
          if ( sendMail!=null) sendMail.setInterrupted(true) ;
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CEN_ERR_EXECUTING_METHOD,
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }

        // Reaching this line means scheduling succeeded, so the result always carries "1".
        result.setResultado(strResult);

        return result;
    }

}
