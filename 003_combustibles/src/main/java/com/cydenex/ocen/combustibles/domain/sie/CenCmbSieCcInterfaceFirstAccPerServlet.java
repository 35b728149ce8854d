package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieFirstAccPerRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieFirstAccPerResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieFirstAccPerRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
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
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servlet returns the first accounting period date.
 */
public class CenCmbSieCcInterfaceFirstAccPerServlet implements Service {

   /**
   * Executes first accounting period servlet.
   * @param request of servlet.
   * @return Result Result of the servlet.
   * @throws InvalidRequest if Request is wrong.
   * @throws InvalidResult if Result is wrong.
   * @throws BusinessRuleException if servlet throws an exception.
   */
   public Result execute(Request request) throws InvalidRequest,
      InvalidResult, BusinessRuleException {

      _log.trace("BEGIN CenCmbSieCcInterfaceFirstAccPerServlet");

      Pool dbPool = null;

      Connection conn = null;

      ICenCmbSieFirstAccPerRequest rq = null;

      // Only CenCmbSieFirstAccPerRequestDOMImpl requests are accepted. Other types throw
      // ClassCastException before the try, and no connection is taken.
      rq = (CenCmbSieFirstAccPerRequestDOMImpl) request;

      Result rs = new ResultDOMImpl();

      try {
         // Gets database connection.
         dbPool = Pool.getInstance();
         conn = dbPool.getConnection("dbcencom",
            this.getClass().getName());
         // All work for this request runs on this connection with auto-commit off.
         conn.setAutoCommit(false);

         // Validates mandatory fields.
         rq.validateMandatoryFields();

         // Loads some attributes needed for rest of process
         loadAttributes(rq, conn);

         CenCmbSieCcInterfaceFirstAccPer cmbSieCcInterfaceFirstAccPer = null;

         cmbSieCcInterfaceFirstAccPer =
            new CenCmbSieCcInterfaceFirstAccPer(
               conn, _log, _profileId, _userName, _userId,
               _country, _language, _header, _errorBundle);

         ArrayList al_accountingDate =
            cmbSieCcInterfaceFirstAccPer.
               consultationFirstAccountingPeriod(rq);

         // Throws IndexOutOfBoundsException when the interface returned nothing. That ends in the
         // final catch, which reports it as an error. The element must be a String.
         String str_dateSIE = (String) al_accountingDate.get(0);

         // Converts the SIE date string to OCEN form. The format on the next line must match what
         // getOcenDate returns.
         String str_dateOCEN =
            CenCmbSieCcInterfaceCalendar.getOcenDate(str_dateSIE);

         // The pattern is yyyy-MM-dd despite the variable name.
         SimpleDateFormat yyyyMMdd =
            new SimpleDateFormat("yyyy-MM-dd");

         Date dat_accountingDate =
            new Date(yyyyMMdd.parse(str_dateOCEN).getTime());

         // The result is the date from CenCmbDate.lastDay for the accounting date, sent as
         // dd/MM/yyyy.
         str_dateOCEN =
            CenCmbDate.getDateString(
               CenCmbDate.lastDay(dat_accountingDate), "dd/MM/yyyy");

         CenCmbSieFirstAccPerResultDOMImpl result =
            new CenCmbSieFirstAccPerResultDOMImpl();

         // The result is only assigned to rs once the date is set, so a failure above leaves rs
         // empty.
         result.setFechaContable(str_dateOCEN);

         rs = result;

         _log.trace("END CenCmbSieCcInterfaceFirstAccPerServlet");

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
      } catch (ParseException bre) {
         // A parse failure is only logged, and the empty ResultDOMImpl is returned. This catch
         // must stay before the catch of Exception.
         _log.error(bre.getMessage());
      } catch (Exception exc) {
         // Any other exception is logged and rethrown in business form.
         _log.error(exc.getMessage());
         if (exc instanceof BusinessRuleException) throw (BusinessRuleException) exc;
         throw new BusinessRuleException(exc.getMessage(), 1);
      } finally {
         // If connection exists
         if (conn != null) {
            // Frees connection resources
            dbPool.freeConnection("dbcencom",
               this.getClass().getName(), conn);
               // The connection is returned to the pool on every path, including rethrows.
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
   private void loadAttributes(
      ICenCmbSieFirstAccPerRequest rq, Connection conn)
      throws InvalidRequest {
       // User
         this._userId = rq.getUser().getId();
         this._country = rq.getCountry().getCountryCode();
         this._language = rq.getLanguage().getLanguageCode();
         this._errorBundle = ResourceBundle.getBundle(
         "com.cydenex.ocen.util.bundle.CenComResourceBundle",
         new Locale(this._language, this._country));
         this._userName = rq.getUser().getName();
         this._profileId = rq.getProfile().getId();
         // The header is built last, from the same connection.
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
