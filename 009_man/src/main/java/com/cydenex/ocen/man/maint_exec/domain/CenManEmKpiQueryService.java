/*
 * Serves a KPI query as a stored job keyed by session. A request flagged as new registers a
 * session row and runs the computation through CenManEmKpiQueryHelper, while later requests with
 * the same key read a status and, on 1, load the stored XML result and delete the row.
 * executeBusiness delegates to executeMaintenanceBusiness, which validates the request, picks a
 * resource bundle, calls obtainData and stores the result as the business object that getResult
 * later reads. Failures leave as CenBusinessRuleException carrying localized or raw message keys.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmKpiQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmKpiQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmKpiQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenManEmKpiQueryService extends CenManStandardService
{
   /**
    * Error code given to every CenBusinessRuleException this class builds or converts.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;
   /**
    * Bundle key of the invalid-XML message; it is also passed as the resource name to the
    * exception converter.
    */
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   /**
    * Sole argument substituted into the invalid-XML message by String_helper.format.
    */
   private static final int _INPUT = 0;
   /**
    * Looked up in the bundle in executeMaintenanceBusiness, but passed as the raw key string by
    * the rethrows in executeBusiness.
    */
   private static final String _KPI_ERROR = "ErrorRecoveryKpi";

   /**
    * Only CenBusinessRuleException propagates from here; request, result and field errors are
    * rethrown as CenBusinessRuleException, while SQL errors are printed and dropped.
    */
   protected void executeBusiness(ExecuteObject poExecute) throws CenBusinessRuleException
   {
      try
      {
         executeMaintenanceBusiness(poExecute);
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      catch (InvalidRequest e)
      {
         // Request, result, field and format failures all map to the same code and key, keeping
         // only the original message.
         throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _KPI_ERROR, e.getMessage());
      }
      catch (InvalidResult e)
      {
         throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _KPI_ERROR, e.getMessage());
      }
      catch (MissingMandatoryFieldException e)
      {
         throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _KPI_ERROR, e.getMessage());
      }
      catch (InvalidValueFormatException e)
      {
         throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _KPI_ERROR, e.getMessage());
      }

   }

   public String toString()
   {
      return ObjectAnalyzer.toString(this, false, true);
   }

   /**
    * Mandatory fields are checked first, before any bundle lookup or data access, and the object
    * returned is the same one stored as the business object.
    */
   public Result executeMaintenanceBusiness(ExecuteObject poExecute) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException
   {
      ICenManEmKpiQueryResult loResult = null;

      ICenManEmKpiQueryRequest loRequest =
         (ICenManEmKpiQueryRequest) poExecute.getRequest();
      loRequest.validateMandatoryFields();

      // The locale comes from the request's language and country codes, so for example es and ES
      // select the Spanish-Spain messages.
      ResourceBundle loBundle =
         ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale(
               poExecute.getRequest().getLanguage().getLanguageCode(),
               poExecute.getRequest().getCountry().getCountryCode()));

      try
      {

         // Getting data and formatting.

         loResult = new CenManEmKpiQueryResultDOMImpl();
         loResult = obtainData(poExecute, loBundle);

         // Setting business object.
         poExecute.setBusinessObject(loResult);
      }
      catch (CenBusinessRuleException e)
      {
      	// A business-rule failure from obtainData is replaced by the localized KPI error text,
      	// used as both key and message, so its own message is not carried on.
      	throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, loBundle.getString(_KPI_ERROR), loBundle.getString(_KPI_ERROR));
      }
      catch (InvalidResult e)
      {
         // Invalid results are reported with the invalid-XML message formatted with _INPUT, handed
         // to the converter together with the original exception.
         String lsResourceBundle = _INVALID_XML_FORMAT;
         String lsTraduction =
            String_helper.format(
               loBundle.getString(lsResourceBundle),
               new Integer(_INPUT));

         throw Exception_helper.convertToCenBusinessRuleException(
            e,
            _ERROR_BUSSINES_CODE,
            lsResourceBundle,
            lsTraduction);
      }
      catch (SQLException e)
      {
      	// SQL failures get the same localized KPI error as business-rule failures.
      	throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, loBundle.getString(_KPI_ERROR), loBundle.getString(_KPI_ERROR));
   	  }

      return loResult;
   }

   /**
    * Runs one step of the job protocol for the request's session key; when no stored document is
    * loaded, the freshly constructed result object is what is returned.
    */
   private ICenManEmKpiQueryResult obtainData(ExecuteObject poExecute, ResourceBundle poBundle) throws CenBusinessRuleException, SQLException, InvalidResult
   {

      ICenManEmKpiQueryRequest loRequest;
      loRequest = (ICenManEmKpiQueryRequest)poExecute.getRequest();

      ICenManEmKpiQueryResult loResult = null;
      String lsSession = null;
      CenManEmKpiQueryHelper      loManage     = new CenManEmKpiQueryHelper ();
      CenRqHeaderData       loKey         = null;
      ICenManEmKpiQueryRequest.Global loReqElem    = null;

      try
      {
         loKey     = new CenRqHeaderData(poExecute);

         loResult  = new CenManEmKpiQueryResultDOMImpl();

         loReqElem = loRequest.getGlobal();

         String lsOrderString = null;
         // The key joins the session id and the global start date with one space, e.g. session S7
         // and start date D give S7 D, and the same key is used to insert, poll, update and delete
         // the row.
         lsSession = loRequest.getSessionId() + " " + loReqElem.getStartDate();

         // A new request registers the session row first, then runs the computation under that
         // key.
         if (loRequest.getGlobal().getNuevaPeticion())
         {

            CenBdtThreadSessionHelper.insertThread (loKey, lsSession, CenManEmKpiQueryService.strType);

            loManage.obtainData(loKey, poExecute, poBundle, lsSession);
         }
         else
         {
            // Status 1 loads and clears the stored result and -1 resets the row and recomputes;
            // any other status leaves the fresh result untouched.
            long loResultado = CenBdtThreadSessionHelper.obtenerResultado (loKey, lsSession, CenManEmKpiQueryService.strType);

            if(loResultado == 1)
            {
               // Quotes are doubled so the session key cannot close the SQL literal.
               lsOrderString = "KEY_SESSION = '" + lsSession.replace("'", "''") + "' AND TYPE = '"+ CenManEmKpiQueryService.strType + "'";

               // The filter selects the stored XML by both session key and type, matching the row
               // registered under strType.
               Document loDoc  = CenBdtThreadSessionHelper.getXMLResultDocument(loKey, lsOrderString);

               loResult = new CenManEmKpiQueryResultDOMImpl (loDoc);
               // Deleting only after the document is wrapped means a failure while reading it
               // leaves the row in place.
               CenBdtThreadSessionHelper.deleteThread (loKey, lsSession, CenManEmKpiQueryService.strType);
            }
            else if (loResultado == -1)
            {
               lsSession = loRequest.getSessionId() + " " + loReqElem.getStartDate();

               // Resets the row's status to 0 with an empty payload before running the computation
               // again under the same key.
               CenBdtThreadSessionHelper.updateThread (loKey, lsSession, new Long (0), "", CenManEmKpiQueryService.strType);

               loManage.obtainData(loKey, poExecute, poBundle, lsSession);
            }
         }
      }
      catch (InvalidRequest e)
      {
         // Request errors are converted exactly like result errors, both with the invalid-XML
         // message.
         String lsResourceBundle = _INVALID_XML_FORMAT;
         String lsTraduction =
         String_helper.format(
         poBundle.getString(lsResourceBundle),
         new Integer(_INPUT));

         throw Exception_helper.convertToCenBusinessRuleException(
         e,
         _ERROR_BUSSINES_CODE,
         lsResourceBundle,
         lsTraduction);
      }
      catch (InvalidResult e)
      {
         String lsResourceBundle = _INVALID_XML_FORMAT;
         String lsTraduction =
         String_helper.format(
         poBundle.getString(lsResourceBundle),
         new Integer(_INPUT));

         throw Exception_helper.convertToCenBusinessRuleException(
         e,
         _ERROR_BUSSINES_CODE,
         lsResourceBundle,
         lsTraduction);
      }

      return loResult;
   }

   /**
    * Reads back the object that executeMaintenanceBusiness stored, so it reflects the last run of
    * that method.
    */
   protected Result getResult(ExecuteObject poExecute) throws CenBusinessRuleException
   {
      return (ICenManEmKpiQueryResult) poExecute.getBusinessObject();
   }

   /**
    * Type tag passed to every insert, status read, update and delete, and used in the
    * stored-result filter.
    */
   private static String strType = "MAN_KPI_QUERY";
}
