package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieFirstAccPerRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Brings first accounting period.
 */
public class CenCmbSieCcInterfaceFirstAccPer {


   /**
   * Return info for object.
   * @return String representation of CenCmbSieCcInterfaceFirstAccPer.
   */
   public String toString() {
      // Delegates the string form to ObjectAnalyzer.
      return ObjectAnalyzer.toString(this, false, true);
   }

   /**
   * Constructor.
   * @param conn connection
   * @param log Log
   * @param profileId profileId user profile
   * @param userName userName
   * @param userId userId
   * @param country user's country.
   * @param language user's language.
   * @param header header data
   * @param errorBundle resource bundle
   */
   public CenCmbSieCcInterfaceFirstAccPer(Connection conn, Log log,
      long profileId, String userName, long userId, String country,
      String language, CenRqHeaderData header, ResourceBundle errorBundle) {

      // Stores conn
      _conn = conn;
      // Stores Log.
      _log = log;

      // Stores profile Id.
      _profileId = profileId;

      // Stores user name.
      _userName = userName;

      // Stores user id.
      _userId = userId;

      // Stores user's country.
      _country = country;

      // Stores user's language.
      _language = language;

      // Stores request header.
      _header = header;

      // Stores errorBundle.
      _errorBundle = errorBundle;
   }

   /**
   * Calls InterfaceBroker to access SIE.
   * @param rq - servlet Input request
   * @return ArrayList - Result
   * @throws MissingMandatoryFieldException when a mandatory field is missing
   * @throws InvalidValueFormatException when value format is wrong
   * @throws InvalidRequest when request is wrong
   * @throws InvalidResult if result is wrong
   * @throws SQLException when database fails
   * @throws GcgcCorruptedRegisterException when register is corrupted
   * @throws BusinessRuleException when business rule is broken
   * @throws GcqsQuerySystemException when query system fails
   */
   public ArrayList consultationFirstAccountingPeriod(
      ICenCmbSieFirstAccPerRequest rq)
      throws MissingMandatoryFieldException, InvalidValueFormatException,
      InvalidRequest, InvalidResult, SQLException,
      GcgcCorruptedRegisterException, BusinessRuleException,
      GcqsQuerySystemException {

      _log.trace("BEGIN consultationFirstAccountingPeriod");

      CenCmbSieCcInterfaceData[] data = null;
      CenCmbSieCcInterfaceParams params = null;
      ArrayList al_accountingDate = new ArrayList();
      String operationType = null;
      CencmbRatiosConsumo cmbRatiosConsumo = null;
      Long Lon_codCentral = null;


      // Reads information from table CENCMB_PARAMS
      params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

      // Reads the plant code from the consumption ratio, if given.
      if (rq.getNRatiosConsumo() != null) {
         // With a consumption ratio, the plant code comes from its record and operationType stays
         // null. Otherwise the plant code stays null and the port entries operation type is used.
         // Exactly one of the two values passed to getSIECompanyCode is non-null.
         cmbRatiosConsumo = CencmbRatiosConsumo.read(_conn, rq.getNRatiosConsumo());
         Lon_codCentral = new Long(cmbRatiosConsumo.getCodCentral());
      } else {
         // Otherwise uses the port entries operation type.
         operationType = params.getPortEntries();
      }

      // The interface is called with a single data record.
      data = new CenCmbSieCcInterfaceData[1];

      CenCmbSieCcInterfaceQS cmbSieCcInterfaceQS = null;

      // Creates CenCmbSieCcInterfaceQS in order to consult the SIE company.
      cmbSieCcInterfaceQS =
         new CenCmbSieCcInterfaceQS(_conn, _log, _errorBundle,
            _userId, _userName, _profileId, _language, _country);

      // Sets the SIE Interface Data required: Date and business.
      data[0] = new CenCmbSieCcInterfaceData();
      // The SIE company is resolved from either the plant code or the operation type chosen above.
      data[0].setEmpresa(cmbSieCcInterfaceQS.getSIECompanyCode(Lon_codCentral, operationType));

      // The operation date is always today, as yyyyMMdd.
      data[0].setFecOper(
         CenCmbDate.getDateString(
            new Date(new java.util.Date().getTime()), _SIE_DATE_FORMAT));
      data[0].setUniOperativ(params.getOperativeUnit());

      CenCmbSieCcInterfaceBroker broker = null;

      // Creates interface broker.
      broker = new CenCmbSieCcInterfaceBroker(
         _log,
         _header,
         params.getFirstAccountingPeriodICode(),
         params, _errorBundle);

      // Data must be set before invokeInterface is called.
      broker.setInterfaceData(data);

      // Interface is invoked.
      ArrayList al_accountingPeriod = broker.invokeInterface();

      // Only the first element returned by the interface is kept. An empty interface result yields
      // an empty list, which callers must handle.
      if (al_accountingPeriod.size() > 0) {
         al_accountingDate.add(al_accountingPeriod.get(0));
      }

      _log.trace("END consultationFirstAccountingPeriod");

      return al_accountingDate;

   }
   //////////////////////////////////////////////////////////////////////////
   // Private attributes
   //////////////////////////////////////////////////////////////////////////
   /**
   * Connection.
   */
   private Connection _conn = null;

   /**
   * Handles log to use for printing log sentences.
   */
   private Log _log = null;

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

   /**
   * SIE date format.
   */
   private final String _SIE_DATE_FORMAT = "yyyyMMdd";
}
