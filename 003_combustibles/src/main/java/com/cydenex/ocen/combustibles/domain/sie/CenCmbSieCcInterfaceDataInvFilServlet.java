package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieDataInvFilRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieDataInvFilResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieDataInvFilRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servlet returns data invoices.
 */
public class CenCmbSieCcInterfaceDataInvFilServlet implements Service {

   /**
   * executes request.
   * @param request of servlet.
   * @return Result Result of the servlet.
   * @throws InvalidRequest if Request is wrong.
   * @throws InvalidResult if Result is wrong.
   * @throws BusinessRuleException if servlet throws an exception.
   */
   public Result execute(Request request) throws InvalidRequest,
      InvalidResult, BusinessRuleException {

      // The request is cast to CenCmbSieDataInvFilRequestDOMImpl before the try, so a request of
      // any other type throws ClassCastException here. That exception is not turned into a
      // BusinessRuleException, and no connection has been taken yet.
      _log.trace("BEGIN CenCmbSieCcInterfaceDataInvFilServlet");

      Pool dbPool = null;

      Connection conn = null;

      ICenCmbSieDataInvFilRequest rq =
         (CenCmbSieDataInvFilRequestDOMImpl) request;

      CenCmbSieDataInvFilResultDOMImpl result =
         new CenCmbSieDataInvFilResultDOMImpl();

      // This empty result is replaced by the filled result once the consultation completes.
      Result rs = new ResultDOMImpl();

      try {

         // Gets database connection.
         dbPool = Pool.getInstance();
         conn = dbPool.getConnection("dbcencom",
            this.getClass().getName());
         conn.setAutoCommit(false);

         // Validates mandatory fields.
         rq.validateMandatoryFields();

         // Must run before the domain object is built, since it fills the fields passed to its
         // constructor. Exceptions raised before this call reach the catch blocks with
         // _errorBundle still null.
         loadAttributes(rq, conn);

         CenCmbSieCcInterfaceDataInvFil cmbSieCcInterfaceDataInvFil =
            null;

         cmbSieCcInterfaceDataInvFil =
            new CenCmbSieCcInterfaceDataInvFil(
               conn, _log, _profileId, _userName, _userId,
               _country, _language, _header, _errorBundle);

         ArrayList al_invInf =
            cmbSieCcInterfaceDataInvFil.consultationDataInvoicesFile(rq);

         // setResult fills result from the consulted list; rs points to it only after that call
         // completes.
         cmbSieCcInterfaceDataInvFil.setResult(al_invInf, result, conn);

         rs = result;

         _log.trace("END CenCmbSieCcInterfaceDataInvFilServlet");

      } catch (MissingMandatoryFieldException mmfe) {
         _log.error(mmfe.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(mmfe,
            _errorBundle);
      } catch (InvalidValueFormatException ivfe) {
         _log.error(ivfe.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(ivfe,
            _errorBundle);
      } catch (InvalidRequest irq) {
         _log.error(irq.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(irq,
            _errorBundle);
      } catch (InvalidResult irs) {
         _log.error(irs.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(irs,
            _errorBundle);
      } catch (SQLException sqle) {
         _log.error(sqle.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(sqle,
            _errorBundle);
      } catch (GcgcCorruptedRegisterException cre) {
         _log.error(cre.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(cre,
            _errorBundle);
      } catch (GcqsQuerySystemException qse) {
         _log.error(qse.getMessage());
         throw CenCmbExceptions.getBusinessRuleException(qse,
            _errorBundle);
      } catch (BusinessRuleException bre) {
         // Already in business form, so it is rethrown unchanged. This catch must stay before the
         // catch of Exception.
         _log.error(bre.getMessage());
         throw bre;
      } catch (Exception exc) {
         // Any other exception is logged and rethrown in business form.
         _log.error(exc.getMessage());
         throw new BusinessRuleException(exc.getMessage(), 1);
      } finally {
         // If connection exists
         if (conn != null) {
            // Frees connection resources
            dbPool.freeConnection("dbcencom",
               this.getClass().getName(), conn);
               // Runs on every path, including rethrows. dbPool is set whenever conn is non-null,
               // because conn is only obtained from it.
               conn = null;
         }
      }

      _log.trace("END CenCmbSieCcInterfaceMovementsServlet");

      return rs;

   }

   /**
   * Loads some needed attributes by invoking the sessionBean from the request.
   * @param rq - Input request.
   * @param conn - Connection to use (local or global).
   * @throws InvalidRequest - If request is wrong.
   */
   private void loadAttributes(ICenCmbSieDataInvFilRequest rq,
      Connection conn) throws InvalidRequest {
      // User
      this._userId = rq.getUser().getId();
      this._country = rq.getCountry().getCountryCode();
      this._language = rq.getLanguage().getLanguageCode();
      // The error bundle locale comes from the request language and country, so error messages
      // follow the user's locale.
      this._errorBundle = ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenComResourceBundle",
      new Locale(this._language, this._country));
      this._userName = rq.getUser().getName();
      this._profileId = rq.getProfile().getId();
      // Built last and from the same connection used for the rest of the request.
      this._header = new CenRqHeaderData(rq, conn);

  }

   //////////////////////////////////////////////////////////////////////////
   // Private attributes
   //////////////////////////////////////////////////////////////////////////
   /**
   * Handles log to use for printing log sentences.
   */
   private Log _log = Log.getInstance();

   /**
   * Handles user's profile id.
   */
   private long _profileId = 0;
   /**
   * Handles user user name.
   */
   private String _userName = null;
   /**
   * Handles user id.
   */
   private long _userId = 0;
   /**
   * Handles user country.
   */
   private String _country = null;
   /**
   * Handles user language.
   */
   private String _language = null;
   /**
   * Handles header string to call external interfaces.
   */
   private CenRqHeaderData _header = null;
   /**
   * Handles resource bundle.
   */
   private ResourceBundle _errorBundle = null;

}
