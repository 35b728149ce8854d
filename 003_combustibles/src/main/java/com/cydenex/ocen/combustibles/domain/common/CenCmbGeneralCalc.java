/*
 * Gathers calculations and utilities shared by the fuel module: reading query results into row
 * maps, pairing BDM measurement readings with the centrals and groups they belong to, distributing
 * forecast energy and consumption, laying out semicolon-delimited nomination and energy reports,
 * keeping the daily CDG records in step with deliveries and nominations, and sending notification
 * mail. Most methods are static and work on a Connection the caller supplies. Only
 * updateGroupProduction and guardarErrorProc commit; the others leave transaction control to the
 * caller. Rows travel between methods as HashMap or Hashtable keyed by column names, so
 * getMeasurementCodes feeds getMeasureValue through COD_MEDIDA, whose rows carry the FEC_MEDIDA,
 * COD_CENTRAL and IDENTIFICADOR_MEDIDA keys that getEPDistributed reads. The only shared state is
 * the static log and the constant names at the end of the class.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGrupos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * Holds no instance fields. The only instance methods are toString, updateGroupProduction,
 * getShortDescriptionFuelType and the private getProduction, so a caller needs an object only for
 * those; every other method is static.
 */
public class CenCmbGeneralCalc
{

    /**
     * Properties node from which the mail methods read the mailauth, mailserver, mailuser,
     * mailpwd, from and mailport entries through Properties_helper.
     */
    private static final String OCEN_MAIL_NODE = "ocen.mail";
    /**
     * Error bundle key behind each BusinessRuleException the mail-sending methods raise, whatever
     * the underlying mail, address or file failure was.
     */
    private static final String ERR_MAIL_SENDING_ERROR = "errMailSendingError";



    public CenCmbGeneralCalc ()
    {
    }

    public String toString()
    {
        // Delegates the text form to ObjectAnalyzer, passing this object and the two flags as they
        // stand.
        return ObjectAnalyzer.toString(this, false, true);
    }



    /**
     * Runs query CENCMB_INIT_SIE_CC_DELIVERIES_EP for the given centrals and date range and
     * returns a two-level map. The outer key is COD_TIPO_COMBUSTIBLE followed directly by
     * COD_SUBTIPO_COMBUSTIBLE when that is not null. The inner key is the month number followed
     * directly by the year, and the value is the row's IMPORTE as a Double. Any failure becomes a
     * BusinessRuleException with key errReadingRegister, and the result set and statements are
     * closed either way.
     */
    public static HashMap getAnnualExistTransitValuation(
    Connection _conn, String[] _as_codCentrals, Date _initDate, Date _endDate, 
    ResourceBundle _errorBundle, String _language, String _country, long _userId) 
    throws GcqsQuerySystemException, SQLException, BusinessRuleException
    {
        HashMap hmTransits = null, hmResult = null;
        GcqsQuerySystem querySystem = null;
        // vArgQuery1 holds the arguments of the only query; vArguments wraps it because
        // GcqsQuerySystem takes one argument list per query.
        Vector vArguments = new Vector (), vArgQuery1 = new Vector (), 
                vResults = null;
        ResultSet rs = null;
        StringBuffer strKey = null, strKey2 = null;
        Calendar calDate = null;
        String strData = null;
       
        try
        {
            // One Calendar is reused for every row; it only turns each FECHA into a month and
            // year.
            calDate = Calendar.getInstance ();

            vArgQuery1.add (_as_codCentrals);
            vArgQuery1.add (CenCmbDate.getDateString (_initDate));
            vArgQuery1.add (CenCmbDate.getDateString (_endDate));
            vArguments.addElement (vArgQuery1);
            querySystem = new GcqsQuerySystem ("CENCMB_INIT_SIE_CC_DELIVERIES_EP", 
                                               vArguments, _userId, null, 0, 
                                               _language, _country);
            querySystem.setConnection (_conn);
            querySystem.execute ();
            vResults = querySystem.getResults ();
            // The results vector has one entry per query, and element 1 of that entry is the
            // ResultSet; the other query readers in this class use the same layout.
            rs = (ResultSet)((Vector) vResults.get (0)).get (1);

            // _HASH_MAP_SIZE and _STRING_BUFFER_SIZE are only initial capacities; the maps and
            // buffers grow past them as needed.
            hmTransits = new HashMap (_HASH_MAP_SIZE);
            while (rs.next ())
            {
                strKey = new StringBuffer (_STRING_BUFFER_SIZE);
                strKey.append (rs.getString ("COD_TIPO_COMBUSTIBLE"));
                strData = rs.getString ("COD_SUBTIPO_COMBUSTIBLE");
                // A null subtype leaves the key as the bare type code, so a type with no subtype
                // and a type with subtypes get distinct keys.
                if (strData != null)
                {
                    strKey.append (strData);
                }

                strKey2 = new StringBuffer (_STRING_BUFFER_SIZE);
                // FECHA is read as year-month text, and appending "-01" makes it the yyyy-mm-dd
                // form Date.valueOf needs. Text in another shape makes valueOf throw
                // IllegalArgumentException, which the catch turns into errReadingRegister.
                calDate.setTime (Date.valueOf (rs.getString ("FECHA") + "-01" ));
                // Calendar.MONTH counts from zero, hence the +1. Month and year are joined without
                // padding or separator, so March gives "3" followed by the four year digits.
                strKey2.append (calDate.get (Calendar.MONTH) + 1)
                       .append (calDate.get (Calendar.YEAR));
                // An inner map already stored for this fuel key is reused, so all months of one
                // fuel collect in it. A second row for the same fuel and month replaces the
                // earlier IMPORTE rather than adding to it.
                if (hmTransits.containsKey (strKey.toString ()))
                {
                    hmResult = (HashMap) hmTransits.get (strKey.toString ());
                    hmResult.put (strKey2.toString (), 
                                  new Double (rs.getDouble ("IMPORTE")));
                }
                else
                {
                    hmResult = new HashMap (_HASH_MAP_SIZE);
                    hmResult.put (strKey2.toString (), 
                                  new Double (rs.getDouble ("IMPORTE")));
                }
                // For a new inner map this put stores it. For an existing one it stores the same
                // object again, which changes nothing.
                hmTransits.put (strKey.toString (), hmResult);
            }
        }
        catch (Exception e)
        {
            // Every failure, including SQLException from the query, reaches the caller only as
            // code 1 with the errReadingRegister text. The original message goes to the log alone.
            _log.error ("Error: " + e.getMessage ());
            throw new BusinessRuleException
                (CenCmbError.getString (_errorBundle, "errReadingRegister"), 1);
        }
        finally
        {
            // The finally block runs on success and failure alike. A failing close here throws
            // SQLException past the converted BusinessRuleException.
            if (rs != null)
            {
                rs.close ();
            }
            rs = null;
            if (querySystem != null)
            {
                querySystem.closeStatements ();
                querySystem = null;
            }
        }
        return hmTransits;
    }


    /**
     * Refreshes the stored production of one group. It finds the consumption-ratio group rows of
     * this group whose ratio date lies in the range, asks BDM through getProduction for the month
     * of the first one, and writes production and unit back. It then commits. On any exception it
     * logs at trace level and rolls back, and does not rethrow, so the caller cannot tell success
     * from failure.
     */
    public void updateGroupProduction(Connection _conn,
                                      String _str_UserName,
                                      String _str_language,
                                      String _str_country,
                                      long _lon_grupo,
                                      Date _dat_fecha_ini,
                                      Date _dat_fecha_fin,
                                      ResourceBundle _errorBundle)
    {

        // Today's date as java.sql.Date, stamped on the row as its update date.
        Date                dat_Today               = new java.sql.Date (new java.util.Date ().getTime ());
        String              str_select              = "";
        Vector              vRatiosConsumoGrupo     = new Vector ();
        double              dou_Production          = 0.0;
        long                lon_Unidad              = 0;
        CencmbRatiosConsumoGrupo    cmbRatiosConsumoGrupo   = null;

        // The batch user id stays 0. It is both the id of the User handed to BDM and the NUsuario
        // written on the updated row.
        long         lon_idBatchUser         = 0;


        _log.trace ("INIT updateGroupProduction");

        try
        {

            // No session exists in this batch path, so Language, Country, Profile (id 1) and User
            // are built from the plain arguments for the BDM call.
            Language language = new Language ();
            language.setLanguageCode (_str_language);

            Country country = new Country ();
            country.setCountryCode (_str_country);

            Profile proFile = new Profile ();
            proFile.setId(1);

            User user = new User ();
            user.setId (lon_idBatchUser);
            user.setName (_str_UserName);

            // The subquery keeps rows of this group whose parent ratio FEC_RATIO lies between the
            // two dates, both ends included by BETWEEN. Both dates come from
            // CenCmbDate.getDateString and are parsed with the YYYY-MM-DD mask.
            str_select = "N_RATIOS_CONSUMO_GRUPO IN ( " +
                "SELECT N_RATIOS_CONSUMO_GRUPO  " +
                "FROM CENCMB_RATIOS_CONSUMO_GRUPO, " +
                "CENCMB_RATIOS_CONSUMO  " +
                "WHERE CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = "  +
                " CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
                " AND  COD_GRUPO = " + _lon_grupo +
                " AND " +
                " FEC_RATIO BETWEEN TO_DATE('" +
                CenCmbDate.getDateString(_dat_fecha_ini) +
                "','YYYY-MM-DD') "+
                " AND TO_DATE('" +
                CenCmbDate.getDateString(_dat_fecha_fin) +
                "','YYYY-MM-DD') )";

            // The empty second argument is passed to search as its order clause, so which matching
            // row comes first is left to the database.
            vRatiosConsumoGrupo = CencmbRatiosConsumoGrupo.search (_conn, str_select, "");

            if(vRatiosConsumoGrupo.size() > 0)
            {
                
                // Only the first returned row is updated; any further matching rows in the range
                // keep their values.
                cmbRatiosConsumoGrupo = (CencmbRatiosConsumoGrupo) vRatiosConsumoGrupo.elementAt(0);
                
                // The parent ratio supplies FEC_RATIO, and production is requested for the last
                // day of that month through CenCmbDate.lastDay.
                CencmbRatiosConsumo cmbRatiosConsumo    =
                        CencmbRatiosConsumo.read (_conn,
                                                  cmbRatiosConsumoGrupo.getNRatiosConsumo ());
                
                Vector vProduccion = getProduction(_conn,
                                                   language,
                                                   country,
                                                   proFile,
                                                   user,
                                                   _lon_grupo,
                                                   CenCmbDate.lastDay (
                                                       cmbRatiosConsumo.getFecRatio ()));
                
                // getProduction always returns a Double at index 0 and a Long at index 1,
                // substituting 0.0 and 0 when BDM fails, so these casts rely on that.
                dou_Production = ((Double)vProduccion.get (0)).doubleValue ();
                lon_Unidad     = ((Long)vProduccion.get (1)).longValue ();
                _log.trace ("Grupo: "+_lon_grupo+" Producción = "+dou_Production+" Unidad = "+lon_Unidad+" Fecha = "+CenCmbDate.lastDay (
                                            cmbRatiosConsumo.getFecRatio ()));

                // A zero production only overwrites a stored value that is not positive
                if(dou_Production != 0.0 || !(cmbRatiosConsumoGrupo.getProduccion() > 0.0))
                {
                    
                    // Example: BDM returns 0.0 and the row holds 12.5, so the block is skipped and
                    // 12.5 stays. If the row held 0.0 or a negative value, it is rewritten with
                    // 0.0 and the new unit. Any non-zero production always replaces the stored
                    // value.
                    cmbRatiosConsumoGrupo.setFecHorActExtended (dat_Today);
                    cmbRatiosConsumoGrupo.setNUsuario (lon_idBatchUser);
                    // Sets the lock value to the one the row was read with.
                    cmbRatiosConsumoGrupo.setOptimistLock (cmbRatiosConsumoGrupo.getOptimistLock ());
              
                    cmbRatiosConsumoGrupo.setProduccion (dou_Production);
                    cmbRatiosConsumoGrupo.setCodUnidad (lon_Unidad);

                    // A false result from update is turned into an exception so that it takes the
                    // same rollback path as a database error.
                    if (!cmbRatiosConsumoGrupo.update (_conn))
                    {
                        // The message comes from errModifyRegister through getString directly. A
                        // missing key throws MissingResourceException, which the same catch also
                        // absorbs.
                        throw new Exception (_errorBundle.getString ("errModifyRegister"));
                    }
                }
            }
            
            // The commit runs even when no row matched, so it also commits any work already
            // pending on this connection.
            _conn.commit ();
            _log.trace ("Commit updateGroupProduction");

        }
        catch (Exception e)
        {
            // The failure is only traced. The method returns normally after the rollback, and a
            // rollback failure is ignored too.
            _log.trace (e.getMessage()); 
            try
            {
                _log.trace ("Rollback updateGroupProduction");
                _conn.rollback ();
            }
            catch (Exception e1)
            {
            }
        }
        

        _log.trace ("END updateGroupProduction");

    }


    /**
     * Returns the short description (DESC_CORTA) of a fuel type in the session language. It runs
     * CENCMB_GET_FUEL_TYPE_DATA with the fuel type code and the upper-cased language code, under
     * the session's user, profile, language and country. Errors are logged and rethrown unchanged,
     * and the query statements are closed in the finally block either way.
     */
    public String getShortDescriptionFuelType (Connection _conn, long lon_codTipoCombustible, Session Ss_session) throws Exception
    {
        Vector results = null;
        Vector _argumentsValues = null;
        String _methodName = "CENCMB_GET_FUEL_TYPE_DATA";
        String _userName = Ss_session.getUser ().getName ();
        String _language = Ss_session.getLanguage ().getLanguageCode ();
        String _country = Ss_session.getCountry ().getCountryCode ();
        long _userId = Ss_session.getUser ().getId ();
        long _profileId = Ss_session.getProfile ().getId ();
        GcqsQuerySystem querySystem = null;
        String Str_shortDescription;
        
        try
        {        
            _argumentsValues = new Vector (1);
            Vector argumentsForQuery1 = new Vector (1);
            argumentsForQuery1.addElement(String.valueOf(lon_codTipoCombustible));
            // The language code goes upper-cased into the query, while the plain code from the
            // session is used for the query system's own language setting.
            argumentsForQuery1.addElement(Ss_session.getLanguage ().getLanguageCode ().toUpperCase ());
            _argumentsValues.addElement (argumentsForQuery1);
            
            querySystem = new GcqsQuerySystem ( _methodName, _argumentsValues, 
                                                        _userId, _userName,
                                                        _profileId, _language, 
                                                        _country);
            querySystem.setConnection (_conn);
            querySystem.execute ();
            
            results = querySystem.getResults ();
            Vector aux = (Vector)results.elementAt(0);  
            ResultSet rs = (ResultSet)aux.elementAt(1);
            // Only the first row is read; further rows for the same type and language are ignored.
            rs.next();
            Str_shortDescription = rs.getString ("DESC_CORTA");

        }
        catch (Exception e) 
        {
            Log log = Log.getInstance ();
            log.error(e.getMessage());
            throw e;
        }
        finally
        {
            if (querySystem != null)
            {
                querySystem.closeStatements ();
                querySystem = null;
            }
        }      
        
        return Str_shortDescription;
    }
    

    /**
     * Fetches a group's monthly production and its unit from BDM through
     * CenCmbInterfazBdm.getMonthProductionValue with the "PRR" argument. The result is always a
     * two-element Vector: a Double production and a Long unit code. Any exception from the
     * interface is traced and replaced by 0.0 and 0, and a negative production is clamped to 0.0
     * while the unit is kept. Example: a BDM answer of -3.2 with unit 7 returns 0.0 and 7.
     */
    private Vector getProduction(Connection conn,
                                 Language language,
                                 Country country,
                                 Profile profile,
                                 User user,
                                 long codGrupo,
                                 Date fecRatio)
    {
        
        double douProduction = 0.0;
        Vector vProduction = new Vector();
        
        try
        {   
            _log.trace ("Calling BDM interface......");
            vProduction = (new CenCmbInterfazBdm ()).getMonthProductionValue(
                          language,
                          country,
                          profile,
                          user,
                          codGrupo,
                          fecRatio,
                          conn,
                          "PRR");
                

            // If BDM returns fewer than two elements, this trace line throws, and the catch below
            // swaps in the default 0.0 and 0.
            _log.trace ("BDM interface result: "+vProduction.get (0)+", "+vProduction.get (1));     
        }
        catch (Exception e)
        {
            _log.trace (e.getMessage());
            vProduction = new Vector ();
            vProduction.add (new Double(0.0));
            vProduction.add (new Long(0));
            _log.trace ("BDM interface failed. Default values: "+vProduction.get (0)+", "+vProduction.get (1));
        }
            
        // The clamp runs after the try, so it applies to both the BDM result and the defaults.
        douProduction = ((Double)vProduction.get (0)).doubleValue ();
        if (douProduction < 0.0)
        {
           vProduction.set (0, new Double(0.0));
        }
        
        return vProduction;
    }
  

    /**
     * Spreads each forecast-energy reading over consumers. For every measurement row whose
     * IDENTIFICADOR_MEDIDA is "EP", it adds up PORCENTAJE over the consume rows with the same
     * FEC_MEDIDA timestamp and the same COD_CENTRAL. It then emits a row with ENERGIA_PREVISTA =
     * VALOR × that sum, along with EP_ORIGINAL, FEC_MEDIDA, COD_CENTRAL, COD_GRUPO and COD_MEDIDA.
     * Rows with other identifiers produce nothing. Example: EP 200 with matching shares 0.25 and
     * 0.15 gives 200 × 0.40 = 80.
     */
    public static List getEPDistributed(Log objLog, List alConsumes, List alMeasurements)
    throws Exception
    {
        int                 i                       = 0;
        int                 j                       = 0;
        Map                 hmFilaConsumes          = null;
        Map                 hmFilaMeasurements      = null;
        Map                 hmFilaEPDistributed     = null;
        String              sIdentMedida            = null;
        Timestamp           tsFecMedMeasurements    = null;
        Timestamp           dFecMedConsume          = null;
        double              dPorcentaje             = 0.0;
        double              dEP                     = 0.0;
        double              dEPDistributed          = 0.0;
        long                lCodCentralConsume      = 0;
        long                lCodCentralMeasurements = 0;
        List                alEPDistributed         = new ArrayList ();

        objLog.trace ("INICIO getEPDistributed");

        for (i=0;i < alMeasurements.size ();i++)
        {
            // Both lists must hold HashMap rows with a Timestamp FEC_MEDIDA and a Long
            // COD_CENTRAL, or the casts throw ClassCastException out of the method.
            hmFilaMeasurements = (HashMap) alMeasurements.get (i);
            sIdentMedida = (String) hmFilaMeasurements.get ("IDENTIFICADOR_MEDIDA");

            // Writing "EP".equals instead of calling equals on the value lets a row with no
            // IDENTIFICADOR_MEDIDA simply be skipped.
            if ("EP".equals(sIdentMedida))
            {
                tsFecMedMeasurements = (Timestamp) hmFilaMeasurements.get ("FEC_MEDIDA");;
                lCodCentralMeasurements = ((Long) hmFilaMeasurements.get ("COD_CENTRAL")).longValue ();
                j = 0;
                // The share sum restarts for each EP row, so each reading is scaled only by the
                // consumes of its own instant and central.
                dPorcentaje = 0.0;

                for (j=0;j < alConsumes.size ();j++)
                {
                    hmFilaConsumes = (HashMap) alConsumes.get (j);
                    dFecMedConsume = (Timestamp) hmFilaConsumes.get ("FEC_MEDIDA");
                    lCodCentralConsume = ((Long) hmFilaConsumes.get ("COD_CENTRAL")).longValue ();

                    // Timestamp.compareTo compares down to nanoseconds, so consume and measurement
                    // times must be exactly equal to pair up.
                    if ((tsFecMedMeasurements.compareTo (dFecMedConsume)) == 0 && 
                        lCodCentralConsume == lCodCentralMeasurements)
                    {
                        // PORCENTAJE is used as a fraction and is not divided by 100. If no
                        // consume row matches, the sum stays 0 and the emitted row carries an
                        // ENERGIA_PREVISTA of 0.
                        dPorcentaje += ((Double) hmFilaConsumes.get ("PORCENTAJE")).doubleValue ();
                    }
                }

                hmFilaEPDistributed = new HashMap ();

                dEP = ((Double) hmFilaMeasurements.get ("VALOR")).doubleValue ();
                dEPDistributed = dEP * dPorcentaje;

                hmFilaEPDistributed.put ("ENERGIA_PREVISTA", new Double (dEPDistributed));
                hmFilaEPDistributed.put ("EP_ORIGINAL", new Double (dEP));
                hmFilaEPDistributed.put ("FEC_MEDIDA", tsFecMedMeasurements);
                hmFilaEPDistributed.put ("COD_CENTRAL", new Long (lCodCentralMeasurements));
                // Group and measure codes are copied from the measurement row as they are,
                // whatever object type they hold.
                hmFilaEPDistributed.put ("COD_GRUPO", hmFilaMeasurements.get ("COD_GRUPO"));
                hmFilaEPDistributed.put ("COD_MEDIDA", hmFilaMeasurements.get ("COD_MEDIDA"));

                alEPDistributed.add (hmFilaEPDistributed);
            }
        }

        hmFilaEPDistributed = null;
        objLog.trace ("FIN getEPDistributed");
        return alEPDistributed;
    }




    /**
     * Lists the energy measures of the given groups for a company and fuel. It collects the
     * COD_GRUPO strings of vecGroups, runs CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP with company,
     * fuel type, subtype, fuel and that group array, and turns each row into a HashMap with
     * COD_GRUPO, COD_MEDIDA, IDENTIFICADOR_MEDIDA and COD_UNIDAD. It adds COD_CENTRAL taken from
     * the vecGroups entry of the same group. A GcqsQuerySystemException is only logged, and the
     * rows read so far are returned.
     */
    public static List getMeasurementCodes(Request request,
                                           long lCompany,
                                           long lTypeFuel,
                                           long lSubtypeFuel,
                                           long lFuel,
                                           Vector vecGroups,
                                           Connection conn)
    throws Exception
    {
        ResultSet lrsDatos = null;
        List lvecResult = new ArrayList ();
        Map hmFila = null;
        Vector vecArgument1 = new Vector();
        Vector vecQueriesArguments = new Vector();
        GcqsQuerySystem querySystem = null;
        // vecGroups rows must be Hashtables whose COD_GRUPO, and COD_CENTRAL when present, are
        // String values; the casts below depend on it.
        String[] asCodGroups = new String[vecGroups.size ()];
        Hashtable htFilaGroups = null;
        Long lCodCentral = null;
        String sCodCentral = null;
        String sCodGrupo = null;

        for (int i = 0; i < vecGroups.size (); i++)
        {
            // hmFila serves here as the Hashtable of a group entry and is replaced by a fresh
            // HashMap for each result row further down.
            hmFila = (Hashtable) vecGroups.elementAt (i);
            asCodGroups[i] = (String) hmFila.get ("COD_GRUPO");
        }
        vecArgument1.add (Long.toString (lCompany));
        vecArgument1.add (Long.toString (lTypeFuel));
        vecArgument1.add (Long.toString (lSubtypeFuel));
        vecArgument1.add (Long.toString (lFuel));
        vecArgument1.add (asCodGroups);

        vecQueriesArguments.add (vecArgument1);

        // The query runs under the request's user, profile, language and country, as the other
        // query readers here do.
        querySystem = new GcqsQuerySystem ("CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP",
                                            vecQueriesArguments, 
                                            request.getUser ().getId (),
                                            request.getUser ().getName (),
                                            request.getProfile ().getId (), 
                                            request.getLanguage ().getLanguageCode (),
                                            request.getCountry ().getCountryCode ());

        // The query system is created and bound before the try, so failures at this stage are not
        // covered by the catch and finally below.
        querySystem.setConnection (conn);

        try
        {
            querySystem.execute ();


            // The result set is fetched by the query's name rather than by position in the results
            // vector.
            lrsDatos = querySystem.getResultSet ("CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP_QUERY");

            while (lrsDatos.next ())
            {
                hmFila = new HashMap ();

                hmFila.put ("COD_GRUPO", new Long (lrsDatos.getLong("COD_GRUPO")));
                hmFila.put ("COD_MEDIDA", new Long (lrsDatos.getLong ("COD_MEDIDA")));
                hmFila.put ("IDENTIFICADOR_MEDIDA", lrsDatos.getString("IDENTIFICADOR_MEDIDA"));
                hmFila.put ("COD_UNIDAD", lrsDatos.getString("COD_UNIDAD"));
                // Resetting to null on each row makes a group with no central entry report null
                // instead of the central of the previous row.
                lCodCentral = null;

                // Every group entry is scanned. When several entries with a central share this
                // COD_GRUPO, the last of them supplies the central.
                for (int i = 0; i < vecGroups.size (); i++)
                {
                    htFilaGroups = (Hashtable) vecGroups.elementAt (i);
                    if (htFilaGroups.get ("COD_CENTRAL") != null)
                    {
                        sCodCentral = (String) htFilaGroups.get ("COD_CENTRAL");
                        sCodGrupo = (String) htFilaGroups.get ("COD_GRUPO");

                        // Group codes are compared as numbers, so a text code such as "007"
                        // matches database value 7. A non-numeric code throws
                        // NumberFormatException out of the method.
                        if (lrsDatos.getLong ("COD_GRUPO") == new Long (sCodGrupo).longValue ())
                        {
                            lCodCentral = new Long (sCodCentral);
                        }
                    }
                }
                hmFila.put ("COD_CENTRAL", lCodCentral);

                // The row map is cloned before it is cleared for reuse, so each list element is a
                // separate shallow copy.
                lvecResult.add (((HashMap)hmFila).clone ());
                hmFila.clear ();
            }

        }
        catch (GcqsQuerySystemException e)
        {
            // A query failure is only logged with its code and description. The caller receives
            // the rows gathered before it, possibly none.
            Log.getInstance ().error ("Error: " + e.getErrorCode () + " " + e.getDescription ());
        }
        finally
        {
            if (lrsDatos != null)
            {
                // The result set is closed before the statements. An SQLException from this close
                // propagates to the caller.
                lrsDatos.close();
            }
            if (querySystem != null)
            {   
                try{
                    querySystem.closeStatements ();
                    querySystem = null;
                }
                catch (SQLException e)
                {   
                    Log.getInstance ().error ("Error: " + e.getErrorCode ());
                }
            }
        }

        hmFila = null;

        return lvecResult;
    }




    /**
     * Fetches readings for a list of measure codes over one time range and tags them with their
     * owner. It builds one request per code row with the same start and end, calls
     * CenBdiMeasureReadingsHelper.getMeasurementReadings, and keeps only readings whose value is
     * not null. Each kept reading becomes a HashMap with VALOR, FEC_MEDIDA and COD_MEDIDA, plus
     * COD_CENTRAL, COD_GRUPO and IDENTIFICADOR_MEDIDA copied from the code row with the same
     * COD_MEDIDA.
     */
    public static List getMeasureValue(CenRqHeaderData rqHeader,
                                       List vecCodMeasure,
                                       Timestamp initDate,
                                       Timestamp endDate)
    throws BusinessRuleException
    {
        List vDatas = new ArrayList ();
        Map lhFilaBdm = new HashMap ();
        Map lhFilaCodMedida = new HashMap ();
        CenBdiMeasureReadingsValuesData measureDataValues = null;
        CenBdiMeasureReadingsRequestData measureRequest = null;
        ArrayList measureRequestList = null;
        ArrayList measureDataValuesList = null;
        long llCodMedida = 0;
        Long llCodCentral = null;
        Long llCodGrupo = null;
        String lsIdentMedida = null;

        ResourceBundle objResourceBundleCMB = null;
        int intSize;


        rqHeader.getLog ().trace ("INICIO getMeasureValue");

        // Sized to the code list because exactly one request is added per code row.
        measureRequestList = new ArrayList (vecCodMeasure.size ());
        for (int i = 0; i < vecCodMeasure.size (); i++)
        {
            measureRequest = new CenBdiMeasureReadingsRequestData ();
            measureRequest.setIniDate (initDate);
            measureRequest.setEndDate (endDate);
            lhFilaCodMedida = (HashMap) vecCodMeasure.get (i);
            // Each code row must carry COD_MEDIDA as a Long, as getMeasurementCodes builds it.
            measureRequest.setMeasureCode ((Long) lhFilaCodMedida.get ("COD_MEDIDA"));
            measureRequestList.add (measureRequest);
        }
        
        // The BDM helper reports its errors with its own bundle
        objResourceBundleCMB = rqHeader.getErrBundle ();
        // The bundle locale is built from the header's language and country codes.
        rqHeader.setErrBundle (ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale (rqHeader.getLanguage().getLanguageCode (), rqHeader.getCountry ().getCountryCode ())));
        measureDataValuesList = CenBdiMeasureReadingsHelper.getMeasurementReadings (rqHeader, measureRequestList);
        // The caller's bundle is put back straight after the helper returns, so later code in the
        // request reports with the module's own texts.
        rqHeader.setErrBundle (objResourceBundleCMB);

        intSize = measureDataValuesList.size ();

        for (int i = 0; i < intSize; i++)
        {
            measureDataValues = (CenBdiMeasureReadingsValuesData)measureDataValuesList.get (i);

            // Readings the helper flags as null are dropped entirely, so the result can be shorter
            // than the reading list.
            if (!measureDataValues.getValueIsNull ())
            {
                lhFilaBdm.put ("VALOR", new Double (measureDataValues.getValue ()));
                lhFilaBdm.put ("FEC_MEDIDA", measureDataValues.getMeasureDate ());
                lhFilaBdm.put ("COD_MEDIDA", new Long (measureDataValues.getMeasureCode ()));

                // All code rows are scanned. If several share the reading's measure code, the last
                // one supplies central, group and identifier.
                for (int j = 0; j < vecCodMeasure.size (); j++)
                {
                    lhFilaCodMedida = (HashMap) vecCodMeasure.get (j);
                    llCodMedida = ((Long) lhFilaCodMedida.get ("COD_MEDIDA")).longValue ();

                    if (llCodMedida == new Long (measureDataValues.getMeasureCode ()).longValue ())
                    {
                        llCodCentral = (Long) lhFilaCodMedida.get ("COD_CENTRAL");
                        llCodGrupo = (Long) lhFilaCodMedida.get ("COD_GRUPO");
                        lsIdentMedida = (String) lhFilaCodMedida.get ("IDENTIFICADOR_MEDIDA");

                    }
                }
                lhFilaBdm.put ("COD_CENTRAL", llCodCentral);
                lhFilaBdm.put ("COD_GRUPO", llCodGrupo);
                lhFilaBdm.put ("IDENTIFICADOR_MEDIDA", lsIdentMedida);
                // The row map is cloned into the result and cleared for reuse, as in the other row
                // builders.
                vDatas.add (((HashMap)lhFilaBdm).clone ());
                lhFilaBdm.clear ();
            }
        }
        lhFilaBdm = null;

        rqHeader.getLog ().trace ("FIN getMeasureValue");
        return vDatas;
    }



    /**
     * Adds up the VALOR of the rows in vDatas that belong to central plCodCentral and fall in the
     * delivery window. With a null periodicity the mode becomes "DIA" and the window is the
     * delivery date alone. Otherwise the window ends at the date CenCmbDate.calculaFecha gives for
     * one step of that periodicity. With "HOR", the date must equal the delivery date and the
     * reading's hour of day must equal strHourDelivery. Rows must be Hashtables with a Timestamp
     * FEC_MEDIDA, a Long COD_CENTRAL and a Double VALOR.
     */
    public static double getConsume(
    String strPeriodicity, 
    Vector vDatas, 
    Date datDateDelivery,
    String strHourDelivery,
    Long plCodCentral)
    {
       
        
        double douConsume = 0;


        Date datInitDate = datDateDelivery;
        Date datEndDate = datDateDelivery;
        // Leaving the end equal to the start in the null case is what the equal-dates exception in
        // the window test further down relies on.
        if (strPeriodicity == null)
        {
            strPeriodicity = "DIA"; 
        }
        else
        {
            datEndDate = CenCmbDate.calculaFecha (datDateDelivery, strPeriodicity, 1);
        }
        int intCompare1 = -2;
        int intCompare2 = -2;
        Hashtable lhFila = null;
        Long llCodCentral = null;
        
        int intSize = vDatas.size ();
        
        if(strPeriodicity.equals ("HOR"))
        {    
            Calendar calendar = Calendar.getInstance ();
            
            for (int i = 0; i < intSize; i++)
            {
                lhFila = (Hashtable)vDatas.elementAt (i);
                llCodCentral = (Long)lhFila.get ("COD_CENTRAL");
                // The Timestamp is converted to java.sql.Date so that only the calendar date takes
                // part in the comparison with the delivery date.
                Date datDateMeasurement = new Date(((Timestamp)lhFila.get ("FEC_MEDIDA")).getTime ());
                
                Timestamp tsDateMeasurement = (Timestamp)lhFila.get ("FEC_MEDIDA");
            
                // clear before setTime drops any field state left from the previous row before the
                // hour is read.
                calendar.clear ();
                calendar.setTime (tsDateMeasurement);
                
                // The hour is written without padding, so 7 in the morning gives "7", and
                // strHourDelivery must use the same form ("07" would never match).
                String strHour = new Long (calendar.get (Calendar.HOUR_OF_DAY)).toString ();
                        
                try
                {
                    intCompare1 = CenCmbDate.compareDate (datInitDate, datDateMeasurement);
                }
                catch (Exception e)
                {
                    Log.getInstance ().error ("Error: getConsume CenCmbDate.compareDate");
                }
            
                // COD_CENTRAL and plCodCentral are unboxed here, so both must be non-null for each
                // row checked.
                if (intCompare1 == 0 && strHourDelivery.equals (strHour) && (llCodCentral.longValue () == plCodCentral.longValue ()) )
                {
                    douConsume +=  ((Double)lhFila.get ("VALOR")).doubleValue ();
                }
            }   
        }
        else
        {
            for (int i = 0; i < intSize; i++)
            {
                lhFila = (Hashtable)vDatas.elementAt (i);
                llCodCentral = (Long)lhFila.get ("COD_CENTRAL");
                Date datDateMeasurement = new Date(((Timestamp)lhFila.get ("FEC_MEDIDA")).getTime ());
                
                try
                {
                    // Taking compareDate with the sign of compareTo: for a delivery date D whose
                    // periodicity step ends at E, a reading on D counts, one between D and E
                    // counts, and one on E is left for the next window.
                    intCompare1 = CenCmbDate.compareDate (datInitDate, datDateMeasurement);
                    intCompare2 = CenCmbDate.compareDate (datDateMeasurement, datEndDate);
                }
                catch (Exception e)
                {
                    Log.getInstance ().error ("Error: getConsume CenCmbDate.compareDate");
                }
            
                // When the end date equals the delivery date, readings on the delivery date count.
                if (intCompare1 <= 0 && (intCompare2 < 0 || (intCompare2 == 0 && datEndDate.equals (datInitDate))) && (llCodCentral.longValue () == plCodCentral.longValue ()) )
                {
                    // Values are summed as they stand, with no unit conversion, so all rows of the
                    // central must share a unit.
                    douConsume +=  ((Double)lhFila.get ("VALOR")).doubleValue ();
                }
            }
        }
        
        return douConsume;    
    }
    



    /**
     * Lays out a nomination or energy report as semicolon-terminated text. The first line has four
     * header fields followed by the period detail, included periods, excluded periods, begin date,
     * end date and unit, 10 fields in all. Next comes one line per date with date, hour, energy
     * and the consume value for "NOM" requests. A final totals line holds total energy and total
     * consume. A missing key leaves its field empty, so the column count stays fixed.
     */
    public static StringBuffer getStringPlane (String _strTipoSolicitud, Hashtable hashDatos)
    {
        
        StringBuffer strb_datas = new StringBuffer();
        String [] str_Values = null;
        
        int i = 0;
        // A missing header, or one with fewer than four values, becomes four empty fields so the
        // later fields keep their positions.
        if (!hashDatos.containsKey("headerValues"))
        {
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);    
        }
        else
        {
            str_Values =(String [])(String [])hashDatos.get ("headerValues");
            if (str_Values.length>=4)
            {
                strb_datas.append(str_Values[0]);
                strb_datas.append(_DELIMITED);
                strb_datas.append(str_Values[1]);
                strb_datas.append(_DELIMITED);
                strb_datas.append(str_Values[2]);
                strb_datas.append(_DELIMITED);
                strb_datas.append(str_Values[3]);
                strb_datas.append(_DELIMITED);
            }
            else
            {
                strb_datas.append(_DELIMITED);
                strb_datas.append(_DELIMITED);
                strb_datas.append(_DELIMITED);
                strb_datas.append(_DELIMITED);
            }
        }
        
        if (hashDatos.containsKey("PeriodsDetailValue"))
        {
            strb_datas.append((String)hashDatos.get("PeriodsDetailValue"));
        }    
        strb_datas.append(_DELIMITED);
                  
        if (hashDatos.containsKey("PeriodsIncludeValue"))
        { 
            strb_datas.append((String)hashDatos.get("PeriodsIncludeValue"));
        }
        strb_datas.append(_DELIMITED);
        
        if (hashDatos.containsKey("PeriodsNIncludeValue"))
        {    
            strb_datas.append((String)hashDatos.get("PeriodsNIncludeValue"));
        }    
        strb_datas.append(_DELIMITED);
       

        if (hashDatos.containsKey("DateBeginValue"))
        {    
            strb_datas.append((String)hashDatos.get("DateBeginValue"));
        }    
        strb_datas.append(_DELIMITED);
        
        if (hashDatos.containsKey("DateEndValue"))
        {    
            strb_datas.append((String)hashDatos.get("DateEndValue"));      
        }    
        strb_datas.append(_DELIMITED);
        
        if (hashDatos.containsKey("unitPcsValue"))
        {         
            if (_strTipoSolicitud.equals("NOM"))
            {
                // For "NOM" requests unitPcsValue is a String array and only its first element is
                // written; other request types store a plain String. Passing the other shape
                // throws ClassCastException.
                strb_datas.append(((String [])(String [])hashDatos.get("unitPcsValue"))[0]);  
            }
            else
            {  
                strb_datas.append((String)hashDatos.get("unitPcsValue"));
            }  
        }   
        strb_datas.append(_DELIMITED);
        strb_datas.append('\n'); 
     
        // Detail lines need all four arrays. If any is missing, a single line of four empty fields
        // stands in for the detail.
        if (hashDatos.containsKey("dateValue") && hashDatos.containsKey("hourValue") 
                    && hashDatos.containsKey("energyValue") && hashDatos.containsKey("pcsValue"))  
        { 
            String[] strValuesDate= (String [])(String [])hashDatos.get("dateValue");
            String[] strValuesHour= (String [])(String [])hashDatos.get("hourValue");        
            String[] strValuesEnergy= (String [])(String [])hashDatos.get("energyValue");
            String[] strValuesconsume= (String [])(String [])hashDatos.get("pcsValue");
            
 
            // The number of lines follows the date array. The hour array's length guards the hour,
            // energy and consume columns, so those arrays must be at least as long as the hour
            // array.
            for (i = 0;i<strValuesDate.length;i++) 
            {
                strb_datas.append(strValuesDate[i]);
                strb_datas.append(_DELIMITED);
                if (strValuesHour.length>i)
                {
                    strb_datas.append(strValuesHour[i]);
                }    
                strb_datas.append(_DELIMITED);
                if (strValuesHour.length>i)
                {
                    strb_datas.append(strValuesEnergy[i]); 
                }    
                strb_datas.append(_DELIMITED);
                // Other request types still write the fourth field empty, so each detail line has
                // four fields.
                if (_strTipoSolicitud.equals("NOM"))
                {
                    if (strValuesHour.length>i)
                    {    
                        strb_datas.append(strValuesconsume[i]);
                    }    
                    strb_datas.append(_DELIMITED);
                } 
                else
                {
                    strb_datas.append(_DELIMITED);
                } 
                strb_datas.append('\n'); 
  
            }  
        }
        else
        {
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append('\n');
        }

        // The totals line has two fields; for "NOM" the consume total is again the first element
        // of a String array.
        if (hashDatos.containsKey("totalEnergyValue"))
        {
            strb_datas.append((String)hashDatos.get("totalEnergyValue"));  
        }    
        strb_datas.append(_DELIMITED);
        
        if (hashDatos.containsKey("totalPcsValue"))
        {         
            if (_strTipoSolicitud.equals("NOM"))
            {
                strb_datas.append(((String [])(String [])hashDatos.get("totalPcsValue"))[0]);
            }
            else
            {
                strb_datas.append((String)hashDatos.get("totalPcsValue"));
            }    
        }    
        
        strb_datas.append(_DELIMITED);
        strb_datas.append('\n'); 
        
        return strb_datas;
    }
    
    
    /**
     * Per-central version of the report for the central at 0-based index piNumCentral out of
     * piNumCentrals. The header's second field is that central's name from namecentrals, and
     * header values 2 and 1 follow in swapped order. For "NOM" the energy column is recomputed
     * through getQuantityNom as this central's share of the hourly total and formatted with
     * formatNumberString, and the total energy is the sum of those shares. Other request types
     * copy this central's values from energyCentralValue and totalEnergyCentralValue.
     */
    public static StringBuffer getStringPlane (
        Connection _conn, 
        String _strTipoSolicitud, 
        int piNumCentral, 
        int piNumCentrals,
        Hashtable hashDatos, 
        ResourceBundle _errorBundle)
    {
        
        StringBuffer strb_datas = new StringBuffer();
        String [] str_Values = null;
        String str_Value = "";
        
        int i = 0;
        double dou_totalConsumeNomTotal = 0 ;
        double dou_totalConsumeNom = 0;
        
        if (!hashDatos.containsKey("headerValues"))
        {
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);    
        }
        else
        {
            str_Values =(String [])(String [])hashDatos.get ("headerValues");
            
            // When the header has at least four values, namecentrals must also be present and
            // reach index piNumCentral.
            String [] str_NameCentrals = (String [])(String [])hashDatos.get ("namecentrals");
            String [] str_NameSuminis = (String [])(String [])hashDatos.get ("namesuminis");
            if (str_Values.length>=4)
            {
                strb_datas.append(str_Values[0]);
                strb_datas.append(_DELIMITED);
                strb_datas.append(str_NameCentrals[piNumCentral]);
                strb_datas.append(_DELIMITED);
                strb_datas.append(str_Values[2]);
                strb_datas.append(_DELIMITED);
                strb_datas.append(str_Values[1]);
                strb_datas.append(_DELIMITED);  
            }
            else
            {
                strb_datas.append(_DELIMITED);
                strb_datas.append(_DELIMITED);
                strb_datas.append(_DELIMITED);
                strb_datas.append(_DELIMITED);
            }
        }
        
        if (hashDatos.containsKey("PeriodsDetailValue"))
        {
            strb_datas.append((String)hashDatos.get("PeriodsDetailValue"));
        }    
        strb_datas.append(_DELIMITED);
                  
        if (hashDatos.containsKey("PeriodsIncludeValue"))
        { 
            strb_datas.append((String)hashDatos.get("PeriodsIncludeValue"));
        }
        strb_datas.append(_DELIMITED);
        
        if (hashDatos.containsKey("PeriodsNIncludeValue"))
        {    
            strb_datas.append((String)hashDatos.get("PeriodsNIncludeValue"));
        }    
        strb_datas.append(_DELIMITED);
 
        if (hashDatos.containsKey("DateBeginValue"))
        {    
            strb_datas.append((String)hashDatos.get("DateBeginValue"));
        }    
        strb_datas.append(_DELIMITED);
        
        
        
        if (hashDatos.containsKey("DateEndValue"))
        {    
            strb_datas.append((String)hashDatos.get("DateEndValue"));      
        }    
        strb_datas.append(_DELIMITED);
        
        
        
        if (hashDatos.containsKey("unitPcsValue"))
        {         
            if (_strTipoSolicitud.equals("NOM"))
            {
                String[] str_UnitCentrals = (String [])(String [])hashDatos.get("unitPcsValue");
                // The unit is written only when the array has an entry for every central;
                // otherwise the field stays empty.
                if (str_UnitCentrals.length >=piNumCentrals) 
                {
                    strb_datas.append(str_UnitCentrals[piNumCentral]);  
                }
            }
            else
            {  
                strb_datas.append((String)hashDatos.get("unitPcsValue"));
            }  
        }   

        strb_datas.append(_DELIMITED);
        strb_datas.append('\n'); 
     
        if (hashDatos.containsKey("dateValue") && hashDatos.containsKey("hourValue") 
                    && hashDatos.containsKey("energyValue") && hashDatos.containsKey("pcsValue"))  
        { 

            String[] str_ValuesDate= (String [])(String [])hashDatos.get ("dateValue");
            String[] str_ValuesHour= (String [])(String [])hashDatos.get ("hourValue");        
            String[] str_ValuesEnergy= (String [])(String [])hashDatos.get ("energyValue");
            String[] str_ValuesCentralsEnergy = null;
            if (hashDatos.containsKey ("energyCentralValue"))
            {
                str_ValuesCentralsEnergy = (String [])(String [])hashDatos.get ("energyCentralValue");
            } 
            String[] str_Valuesconsume= (String [])(String [])hashDatos.get ("pcsValue");
            
           
            // Values per central are stored row by row: index = hour * number of centrals + central
            for (i = 0;i<str_ValuesDate.length;i++) 
            {
                // For three centrals, hour row 2 and central 1 use index 2 × 3 + 1 = 7 in each
                // per-central array, and getQuantityNom sums entries 6 to 8 of that row.
                strb_datas.append (str_ValuesDate[i]);
                strb_datas.append (_DELIMITED);
                if (str_ValuesHour.length>i)
                {
                    strb_datas.append(str_ValuesHour[i]);
                }    
                strb_datas.append (_DELIMITED);
                

                if (_strTipoSolicitud.equals ("NOM"))
                {    
                    
                    
                    if (str_ValuesHour.length>i)
                    {  
                        // The whole consume array is passed in so that getQuantityNom can total
                        // every central for hour row i before taking this central's share.
                        dou_totalConsumeNom = getQuantityNom (
                                                piNumCentrals,
                                                hashDatos,
                                                str_ValuesEnergy[i],
                                                str_Valuesconsume,
                                                i,
                                                str_Valuesconsume[i*piNumCentrals+piNumCentral]);
                        // The share goes through Double.toString first, because formatNumberString
                        // parses its input with Double.parseDouble before applying the ',' decimal
                        // pattern.
                        str_Value = formatNumberString (_conn, new Double (dou_totalConsumeNom).toString (), _errorBundle);
                        strb_datas.append (str_Value);
                        // The report total adds the shares as already rounded to three decimals,
                        // so it can differ slightly from a share of the unrounded hourly totals.
                        dou_totalConsumeNomTotal += dou_totalConsumeNom;
                    }    
                }
                else
                { 
                    if (str_ValuesHour.length>i)
                    {  
                        // Other request types read energyCentralValue, which must then be present
                        // whenever detail lines are written.
                        strb_datas.append (str_ValuesCentralsEnergy[i*piNumCentrals+piNumCentral]);   
                    } 
                }
                
                strb_datas.append (_DELIMITED);
                if (_strTipoSolicitud.equals("NOM"))
                {  
                    if (str_ValuesHour.length>i)
                    {   
                        str_Value = str_Valuesconsume[i*piNumCentrals+piNumCentral];
                        // "&nbsp;" placeholders are written as empty fields.
                        if (str_Value.equals ("&nbsp;"))
                        {
                            // An empty field is written instead of the placeholder, so the file
                            // never contains the markup text.
                            str_Value = "";
                        }    
                        strb_datas.append (str_Value);
                    }    
                    strb_datas.append(_DELIMITED);
                } 
                else
                {
                    strb_datas.append(_DELIMITED);
                } 
                

                strb_datas.append('\n'); 
                
                
            }  
        }
        else
        {
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append(_DELIMITED);
            strb_datas.append('\n');
        }
       String[] str_TotalValuesEnergy = null;
       String[] str_TotalValuesconsume = null;
       if (hashDatos.containsKey("totalEnergyValue"))
        {
            if (_strTipoSolicitud.equals("NOM"))
            {
                // The "NOM" total is the running sum of this central's shares; totalEnergyValue
                // only has to be present, and its own value is not written.
                str_Value =  formatNumberString (_conn, new Double (dou_totalConsumeNomTotal).toString (), _errorBundle);
                strb_datas.append(str_Value);
            }
            else if (hashDatos.containsKey("totalEnergyCentralValue"))
            {
                // Other request types write this central's total only when totalEnergyCentralValue
                // exists; otherwise the field is left empty.
                str_TotalValuesEnergy  = (String [])(String [])hashDatos.get ("totalEnergyCentralValue");    
                strb_datas.append(str_TotalValuesEnergy[piNumCentral]);
            }
        }    
        strb_datas.append(_DELIMITED);
        
        if (hashDatos.containsKey("totalPcsValue"))
        {         
            if (_strTipoSolicitud.equals("NOM"))
            {
                if (hashDatos.containsKey("totalPcsValue"))
                {    
                    // For "NOM", totalPcsValue is a per-central array, and its "&nbsp;" entries
                    // are written as empty fields like the detail values.
                    str_TotalValuesconsume  = (String [])(String [])hashDatos.get("totalPcsValue");
                }    
                str_Value = str_TotalValuesconsume[piNumCentral];
                if (str_Value.equals ("&nbsp;"))
                {   
                    str_Value = "";
                }    
                strb_datas.append(str_Value);
                
                
            }
            
            
             
        }    
        
        strb_datas.append(_DELIMITED);
        strb_datas.append('\n'); 
        
        return strb_datas;
    } 


    /**
     * Splits an hourly total nomination among centrals in proportion to their consumption that
     * hour. Share = hourly total × this central's consume ÷ the sum of all centrals' consumes for
     * the hour, rounded to three decimals by ComparatorDouble.round. Example: total "100" with
     * consumes 30, 50 and 20 gives the first central 100 × 30 ÷ 100 = 30.000. A zero or negative
     * hourly sum gives 0.
     */
    public static double getQuantityNom (
            int _liNumCentrals,
            Hashtable _hashDatos,
            String _strValueNomTotalHour,
            String[] _str_Valuesconsume,
            int _hour,
            String _strValueConsumeCentral)
    {
      double dou_ValueNomPon = 0;
      double dou_ValueConsumeTotal = 0;
      for (int liNumCentral = 0; liNumCentral < _liNumCentrals; liNumCentral++)
      {
         // Consume values are parsed with getStringToDouble, so formatted text such as "1.234,5"
         // counts as 1234.5 and placeholders count as 0.
         dou_ValueConsumeTotal += getStringToDouble (
            _str_Valuesconsume[_hour * _liNumCentrals + liNumCentral]);
      }

      // Share of the hourly nomination proportional to the central's consumption
      if (dou_ValueConsumeTotal > 0.0)
      {
         // Every value goes through getStringToDouble, so the totals and consumes can be in the
         // report's ',' decimal form.
         dou_ValueNomPon = (getStringToDouble (_strValueNomTotalHour) *
                            getStringToDouble (_strValueConsumeCentral) /
                            dou_ValueConsumeTotal);
      }

      return (ComparatorDouble.round (dou_ValueNomPon, 3));
    }



    /**
     * Parses report text in the ',' decimal form into a double, returning 0 for text that still
     * does not parse.
     */
    public static double getStringToDouble (String _str_value)
     {
         double dou_value=0;
         // Drops the first '.' (grouping separator) and turns ',' into the decimal point
         int index = _str_value.indexOf('.');
         // Only a dot after the first character is dropped: "1.234,56" becomes "1234,56" and then
         // 1234.56, while ".5" keeps its dot and reads as 0.5. A dot used as the decimal point is
         // lost: "12.5" reads as 125. With two grouping dots, "1.234.567,8" ends as "1234.567.8",
         // which does not parse and gives 0.
         if (index>0)
         {
             _str_value=_str_value.substring(0,index) +
                        _str_value.substring(index+1,_str_value.length());
         }
         _str_value = _str_value.replace ( ',', '.');
         // Text that still does not parse, such as "&nbsp;", yields 0. A null argument throws
         // NullPointerException at indexOf.
         try
         {
             // new Double accepts the usual Java forms once the comma is replaced, including an
             // exponent such as "1e3".
             dou_value = new Double (_str_value).doubleValue ();
         }
         catch (Exception e)
         {
         }

         return dou_value;
     }
    
    /**
     * Formats the number with the pattern in global constant CMB_nom_report_format_values, using
     * '.' for grouping and ',' for decimals. With a pattern such as "#,##0.000", 1234.5 becomes
     * "1.234,500". Input that Double.parseDouble rejects, such as "&nbsp;", is returned unchanged.
     */
    public static String formatNumberString (Connection _conn, String _strNumberString, ResourceBundle _errorBundle)
    {      
        // Both separators are set explicitly, so the output format does not depend on the default
        // locale.
        DecimalFormatSymbols dcfSymbols = new DecimalFormatSymbols ();
        dcfSymbols.setGroupingSeparator ('.');
        dcfSymbols.setDecimalSeparator (',');
        DecimalFormat dcfFormatter = null;
        try
        {
            
            // The pattern is read from the global constants through the given connection. A
            // BusinessRuleException from that read is only traced.
            dcfFormatter= new DecimalFormat ( 
                                    CenCmbShared.getGlobalCteString (
                                    _conn, "CMB_nom_report_format_values",_errorBundle), dcfSymbols );
        
        }    
        catch (BusinessRuleException e)
        {
            Log.getInstance ().trace ("ERRO: CenCmbGeneralCalc.formatNumberString");
        }    

        String strReturn = "";
        double douNumber = 0;

        try
        {
            // Double.parseDouble expects '.' decimals, so callers pass Double.toString output
            // rather than text already formatted with ','.
            douNumber = Double.parseDouble (_strNumberString);
            strReturn = dcfFormatter.format (douNumber).toString ();
            return strReturn;
        }
        catch (NumberFormatException ex)
        {
            return _strNumberString;
        }


    }
    

    /**
     * Builds a report file name from the report name by replacing each '/' with '-'. When
     * namecentrals covers all centrals, it appends the selected central's name followed by one
     * space. Example: report "A/B" and central "X" give "A-BX ", with the trailing space kept for
     * the caller to extend.
     */
    public static String getFileNameFTP (String psReportName, int piNumCentral, int piNumCentrals, Hashtable hashDatos)
    {
        String lsFileName = psReportName;
        String [] str_NameCentrals = null;

        lsFileName = lsFileName.replace ('/','-');

        if (hashDatos.containsKey ("namecentrals"))
        {
            str_NameCentrals  = (String []) hashDatos.get ("namecentrals");
            if (str_NameCentrals.length>=piNumCentrals)
            {
                lsFileName += str_NameCentrals[piNumCentral] + " ";
            }

        }


        return lsFileName;
}
    
    /**
     * Lists the supply units, centrals and groups under a grouped supply unit. It runs the
     * _BY_GROUP query with the grouping id and turns each row into a Hashtable of nine String
     * columns. Hashtable refuses null values, so a NULL in any column raises NullPointerException
     * out of the loop. A GcqsQuerySystemException is only logged, and the rows read so far are
     * returned.
     */
    public static Vector getCentralsAndGroupsofGroup(Connection conn, Request request, long lNUnidadSuminAgrup) 
    throws SQLException, InvalidRequest
    {
        ResultSet lrsDatos = null;
        Vector lvecResult = new Vector ();
        // Capacity 9 matches the nine columns copied per row.
        Hashtable lhtFila = new Hashtable(9);
        Vector vecArgument1 = new Vector();
        Vector vecQueriesArguments = new Vector();
        GcqsQuerySystem querySystem = null;

        vecArgument1.add (Long.toString(lNUnidadSuminAgrup));
        
        vecQueriesArguments.add (vecArgument1);
        
        querySystem = new GcqsQuerySystem (_QS_CENCMB_CENTRALS_AND_GROUPS_BY_GROUP_METHOD, 
                                           vecQueriesArguments, 
                                           request.getUser().getId(), 
                                           request.getUser().getName(),
                                           request.getProfile().getId(), 
                                           request.getLanguage().getLanguageCode(),
                                           request.getCountry().getCountryCode());
                                            
        querySystem.setConnection(conn);

        try
        {
            querySystem.execute();

            lrsDatos = querySystem.getResultSet(_QS_CENCMB_CENTRALS_AND_GROUPS_BY_GROUP_QUERY);

            while (lrsDatos.next())
            {
                lhtFila.put("COD_UD_SUMIN", lrsDatos.getString("COD_UD_SUMIN"));
                lhtFila.put("N_UNIDAD_SUMIN", lrsDatos.getString("N_UNIDAD_SUMIN"));
                lhtFila.put("COD_ESTADO", lrsDatos.getString("COD_ESTADO"));
                lhtFila.put("N_UNIDAD_SUMIN_AGRUP", lrsDatos.getString("N_UNIDAD_SUMIN_AGRUP"));
                lhtFila.put("COD_ALMACEN_ENTREGAS", lrsDatos.getString("COD_ALMACEN_ENTREGAS"));
                lhtFila.put("COD_CENTRAL", lrsDatos.getString("COD_CENTRAL"));
                lhtFila.put("DES_CENTRAL", lrsDatos.getString("DES_CENTRAL"));
                lhtFila.put("COD_GRUPO", lrsDatos.getString("COD_GRUPO"));
                lhtFila.put("DES_GRUPO", lrsDatos.getString("DES_GRUPO"));
                
                // The row is cloned into the result before the shared Hashtable is cleared for the
                // next row.
                lvecResult.add (lhtFila.clone());
                lhtFila.clear();
            }
        }
        catch (GcqsQuerySystemException e)
        {
            // A query failure yields a possibly empty Vector rather than an exception, so callers
            // cannot tell "no rows" from "query failed".
            Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());

        }
        finally
        {
            if (lrsDatos != null)
            {
                lrsDatos.close();
            }
            if (querySystem != null)
            {   
                try{
                    querySystem.closeStatements();
                    querySystem = null;
                }
                catch (SQLException e)
                {   
                    Log.getInstance().error("Error: " + e.getErrorCode());
                }
            }
        }

        return lvecResult;

    }
    
    
    /**
     * Same as the by-group lookup above but keyed by one supply unit and using the _BY_US query.
     * Here N_UNIDAD_SUMIN_AGRUP is read with getInt into an Integer, so a NULL in that column
     * becomes 0 and does not hit the Hashtable null rule; the other eight columns are Strings.
     */
    public static Vector getCentralsAndGroupsofUS(Connection conn, Request request, long lNUnidadSumin) 
    throws SQLException, InvalidRequest
    {
        ResultSet lrsDatos = null;
        Vector lvecResult = new Vector ();
        Hashtable lhtFila = new Hashtable(9);
        Vector vecArgument1 = new Vector();
        Vector vecQueriesArguments = new Vector();
        GcqsQuerySystem querySystem = null;

        vecArgument1.add (Long.toString(lNUnidadSumin));
        
        vecQueriesArguments.add (vecArgument1);
        
        querySystem = new GcqsQuerySystem (_QS_CENCMB_CENTRALS_AND_GROUPS_BY_US_METHOD, 
                                           vecQueriesArguments, 
                                           request.getUser().getId(), 
                                           request.getUser().getName(),
                                           request.getProfile().getId(), 
                                           request.getLanguage().getLanguageCode(),
                                           request.getCountry().getCountryCode());
                                            
        querySystem.setConnection(conn);

        try
        {
            querySystem.execute();

            lrsDatos = querySystem.getResultSet(_QS_CENCMB_CENTRALS_AND_GROUPS_BY_US_QUERY);

            while (lrsDatos.next())
            {
                lhtFila.put("COD_UD_SUMIN", lrsDatos.getString("COD_UD_SUMIN"));
                lhtFila.put("N_UNIDAD_SUMIN", lrsDatos.getString("N_UNIDAD_SUMIN"));
                lhtFila.put("COD_ESTADO", lrsDatos.getString("COD_ESTADO"));
                // This key holds an Integer here but a String in getCentralsAndGroupsofGroup, so
                // readers must know which method built the row.
                lhtFila.put("N_UNIDAD_SUMIN_AGRUP", new Integer(lrsDatos.getInt("N_UNIDAD_SUMIN_AGRUP")));
                lhtFila.put("COD_ALMACEN_ENTREGAS", lrsDatos.getString("COD_ALMACEN_ENTREGAS"));
                lhtFila.put("COD_CENTRAL", lrsDatos.getString("COD_CENTRAL"));
                lhtFila.put("DES_CENTRAL", lrsDatos.getString("DES_CENTRAL"));
                lhtFila.put("COD_GRUPO", lrsDatos.getString("COD_GRUPO"));
                lhtFila.put("DES_GRUPO", lrsDatos.getString("DES_GRUPO"));
                
                lvecResult.add (lhtFila.clone());
                lhtFila.clear();
            }
        }
        catch (GcqsQuerySystemException e)
        {
            Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());

        }
        finally
        {
            if (lrsDatos != null)
            {
                lrsDatos.close();
            }
            if (querySystem != null)
            {   
                try{
                    querySystem.closeStatements();
                    querySystem = null;
                }
                catch (SQLException e)
                {   
                    Log.getInstance().error("Error: " + e.getErrorCode());
                }
            }
        }

        return lvecResult;

    }

    /**
     * Removes, in place, every row whose sCampo value repeats the value of an earlier row, keeping
     * the first occurrence. Rows whose field is missing or not a String are kept and never
     * compared. Example: values A, B, A, C leave rows A, B, C.
     */
    public static void clean_repeat_string (Vector pvDatas, String sCampo)
    {
        Vector      lvCodGroups   = new Vector(pvDatas.size ());
        Hashtable   lhFila        = null;
        boolean     lbEncontrado  = false;
        String      lsCampo;
        String      lsCampoTemp   = "";

       // Removes the rows whose String field sCampo repeats an earlier row's value
       if (pvDatas != null)
       {
           // pvDatas.size() is read on each pass, so the bound shrinks as rows are removed.
           for (int i = 0; i < pvDatas.size (); i++)
           {
               lhFila = (Hashtable)pvDatas.elementAt(i);


               if (lhFila.get (sCampo) instanceof String)
               {
                   lsCampo = (String) lhFila.get (sCampo);

                   // The search stops at the first match; seen values are kept in a Vector, so the
                   // cost grows with the square of the row count.
                   for (int j = 0; j < lvCodGroups.size () && !lbEncontrado; j++)
                   {
                       lsCampoTemp = (String)lvCodGroups.elementAt (j);

                       lbEncontrado = lsCampo.equals (lsCampoTemp);
                   }

                   if (lbEncontrado)
                   {
                        // After removal the next row shifts into slot i, and the decrement makes
                        // the loop look at it instead of skipping it.
                        pvDatas.removeElementAt (i);

                        i--;
                        lbEncontrado = false;
                   }
                   else
                   {
                        lvCodGroups.addElement (lsCampo);
                        lbEncontrado = false;
                   }
               }
           }
        }
    }



    /**
     * Brings the daily CDG record in line with an automatic delivery; other deliveries change
     * nothing. The change is the new existence quantity minus the previous one. The record is
     * found by the delivery's supply unit, or by its grouping unit when it has one, and by the
     * delivery day. A missing record is inserted with the full new quantity and zero accumulated
     * and relative CDG. An existing record gets the difference added. Example: stored 500,
     * previous 40, new 70 gives 530. Nothing is committed here.
     */
    public static void updateTableCDGDelivery (
            Connection conn,
            long lUsuario, 
            CencmbEntregas objEntregas, 
            Double douCantidadExistAnt, 
            Double douCantidadExist) throws Exception
    {
        CencmbCdg objCdg = null;
        Timestamp tsFechaEntrega = null;
        Date datFechaEntrega = null;
        String sWhere = null;
        StringBuffer sbWhere = null;
        List liCdg = null;
        long lNUnidadSumin = 0;
        CencmbUnidadSumin objUnidadSumin = null;
        double douCantidad = 0.0;
        double douCantidadFinal =  0.0;
        Date datActualTime = null;

        if (objEntregas.getAutomatico ())
        {
            datActualTime = new Date (new java.util.Date ().getTime ());

            // Both quantities are unboxed, so neither may be null when the delivery is automatic.
            douCantidad = douCantidadExist.doubleValue () - douCantidadExistAnt.doubleValue ();

            lNUnidadSumin = objEntregas.getNUnidadSumin ();
            objUnidadSumin = CencmbUnidadSumin.read (conn, lNUnidadSumin);

            // A grouping id of 0 means the unit stands alone; otherwise CDG is kept per group and
            // shared by all its units.
            if (objUnidadSumin.getNUnidadSuminAgrup () == 0)
            {
                douCantidadFinal = douCantidadExist.doubleValue ();

                sWhere = "N_UNIDAD_SUMIN = " + lNUnidadSumin;
            }
            else
            {
                sWhere = "N_UNIDAD_SUMIN_AGRUP = " + objUnidadSumin.getNUnidadSuminAgrup ();
            }

            tsFechaEntrega = objEntregas.getFecHorEntregaTs ();
            datFechaEntrega = CenCmbDate.getDate (tsFechaEntrega);

            sbWhere = new StringBuffer ();
            sbWhere.append (sWhere);
            // java.sql.Date.toString yields yyyy-mm-dd, which matches the TO_DATE mask.
            sWhere = " AND FECHA_CDG = TO_DATE(\'" + datFechaEntrega + "\', 'yyyy-mm-dd')";
            sbWhere.append (sWhere);

            liCdg = CencmbCdg.search (conn, sbWhere.toString (), "");

            if (liCdg.isEmpty ())
            {
                objCdg = new CencmbCdg ();
                // A new record starts from the full new quantity and not from the difference,
                // since there is no earlier amount to adjust.
                douCantidadFinal = douCantidadExist.doubleValue ();

                objCdg.newId (conn);
                objCdg.setNUsuario (lUsuario);
                objCdg.setFecHorAct (datActualTime);
                objCdg.setFechaCdg (CenCmbDate.getDate (objEntregas.getFecHorEntregaTs ()));
                objCdg.setCdgAcumulado (0.0);
                objCdg.setCdgRelativo (0.0);

                // Exactly one of the two ids is set and the other is 0, matching the key the
                // search above used.
                if (objUnidadSumin.getNUnidadSuminAgrup () == 0)
                {
                    objCdg.setNUnidadSumin (objUnidadSumin.getNUnidadSumin ());
                    objCdg.setNUnidadSuminAgrup (0);
                }
                else
                {
                    objCdg.setNUnidadSumin (0);
                    objCdg.setNUnidadSuminAgrup (objUnidadSumin.getNUnidadSuminAgrup ());
                }

                objCdg.setCodUnidad (objEntregas.getCodUnidadEnt ());
                objCdg.setCantEntregas (douCantidadFinal);

                objCdg.insert (conn);
            }
            else
            {
                // If several records match the day, only the first returned is adjusted.
                objCdg = (CencmbCdg) liCdg.get (0);
                douCantidadFinal = objCdg.getCantEntregas () + douCantidad;

                objCdg.setCantEntregas (douCantidadFinal);
                objCdg.setFecHorAct (datActualTime);
                objCdg.setNUsuario (lUsuario);
                objCdg.update (conn);
            }
        }
    }



    /**
     * Records the total nomination of a fuel request in the daily CDG record for its start date.
     * The record is keyed by the request's supply unit, or by its grouping unit when non-zero,
     * just as deliveries are. A missing record is inserted with zero accumulated and relative CDG.
     * An existing one gets CantNominaciones replaced, not added to, so repeated calls for one
     * request leave a single total. Nothing is committed here.
     */
    public static void updateTableCDGNominations (
            Connection conn,
            long lUsuario, 
            CencmbPeticionesComb objPeticionesComb) throws Exception
    {
        CencmbCdg objCdg = null;
        Date datFechaEntrega = null;
        String sWhere = null;
        StringBuffer sbWhere = null;
        List liCdg = null;
        Date datActualTime = null;

        datActualTime = new Date (new java.util.Date().getTime());

        if (objPeticionesComb.getNUnidadSuminAgrup () == 0)
        {
            sWhere = "N_UNIDAD_SUMIN = " + objPeticionesComb.getNUnidadSumin ();
        }
        else
        {
            sWhere = "N_UNIDAD_SUMIN_AGRUP = " + objPeticionesComb.getNUnidadSuminAgrup ();
        }

        datFechaEntrega = objPeticionesComb.getFecInicio ();

        sbWhere = new StringBuffer ();

        sbWhere.append (sWhere);
        // FecInicio is a java.sql.Date, whose toString gives the yyyy-mm-dd text the mask expects.
        sWhere = " AND FECHA_CDG = TO_DATE(\'" + datFechaEntrega + "\', 'yyyy-mm-dd')";
        sbWhere.append (sWhere);
        liCdg = CencmbCdg.search (conn, sbWhere.toString (), "");

        if (liCdg.isEmpty ())
        {
            objCdg = new CencmbCdg ();
            objCdg.newId (conn);
            objCdg.setNUsuario (lUsuario);
            objCdg.setFecHorAct (datActualTime);
            objCdg.setFechaCdg (datFechaEntrega);
            objCdg.setCdgAcumulado (0.0);
            objCdg.setCdgRelativo (0.0);

            if (objPeticionesComb.getNUnidadSuminAgrup () == 0)
            {
                objCdg.setNUnidadSumin (objPeticionesComb.getNUnidadSumin ());
                objCdg.setNUnidadSuminAgrup (0);
            }
            else
            {
                objCdg.setNUnidadSumin (0);
                objCdg.setNUnidadSuminAgrup (objPeticionesComb.getNUnidadSuminAgrup ());
            }

            objCdg.setCodUnidad (objPeticionesComb.getCodUnidad ());

            // Only the nomination column is set on insert; the delivery amount is left to
            // updateTableCDGDelivery.
            objCdg.setCantNominaciones (objPeticionesComb.getCantidadTotal ());

            objCdg.insert (conn);
        }
        else
        {
            objCdg = (CencmbCdg) liCdg.get (0);
            objCdg.setCantNominaciones (objPeticionesComb.getCantidadTotal ());
            objCdg.setFecHorAct (datActualTime);
            objCdg.setNUsuario (lUsuario);
            objCdg.update (conn);
        }
    }





        /**
         * Writes a CencmbProcesos record for a process run: process type, description, run id
         * lSequence and element sequence, with the current time. It commits connProcess right away
         * so the record persists even if the caller later rolls back. That commit also covers any
         * other pending work on the same connection. An SQLException is only printed, and the
         * caller is not told.
         */
        public static void guardarErrorProc (Connection connProcess, long lonUserId,
            String descripcion, long lIdSecuencialElementos, String strCodProceso, long lSequence)
        {
            CencmbProcesos cmbProcesos = new CencmbProcesos ();

            try
            {
                cmbProcesos.newId (connProcess);
                cmbProcesos.setNUsuario (lonUserId);
                cmbProcesos.setFecHorAct (new Date (new java.util.Date ().getTime ()));
                cmbProcesos.setTipoProceso (strCodProceso);
                cmbProcesos.setFechaTs (new Timestamp (new java.util.Date ().getTime ()));
                cmbProcesos.setDescripcion (descripcion);
                cmbProcesos.setIdEjec (lSequence);
                cmbProcesos.setIdSecuencialElementos (lIdSecuencialElementos);

                cmbProcesos.insert (connProcess);
                connProcess.commit ();

            }
            catch (SQLException e)
            {
                e.printStackTrace ();
            }
    }



    /**
     * Mails the outcome of a ratio close for one central. It turns the ratio date into month/year,
     * looks up process records of type "RAT" for this run and element whose description starts
     * with "ERROR", and writes a success or failure text that quotes the first error found. The
     * recipients come from the mail group named by the global constant CMB_MAIL_GROUP_M2_FINISH
     * for "Firme" ratios, or CMB_MAIL_GROUP_M1_FINISH for any other type. Sending goes through
     * sendMessageMailWithAttachmentAuthenticate without attachments.
     */
    public static void sendMailFinishRatio (CenRqHeaderData rqHeader, String strCentral, String strTipoRatio, String strFechaRatio, long lIdSecuencialElementos, long lSequence) throws Exception
    {
        Log log = Log.getInstance ();
        
        List lstDestinations = new ArrayList ();
        StringBuffer       sWhere         = new StringBuffer (100);
        String strMailGroup = "";
        String message = "";
        String subject = "";
        String space = " ";
        // The date must be dd/MM/yyyy text; a ParseException ends the method before anything is
        // sent.
        String sFechaRatio = getFechaFormateada(strFechaRatio);
        
        
        log.trace("BEGIN sendMailFinishRatio ".concat(strCentral).concat(space).
                                               concat(strTipoRatio).concat(space).concat(sFechaRatio));
                
        String mailSubjectPrefix;
        // The subject prefix is read per user from the functional parameters through the header's
        // connection.
        mailSubjectPrefix = CenCmbParamFuncComb.getParamStringByUser (rqHeader.getConn (),
                                                                    rqHeader.getUser (). getId (),
                                                                    "MAIL_SUBJECT_PREFIX_BILLING_AND_CLOSING",
                                                                    rqHeader.getErrBundle ());
        sWhere.append (" TIPO_PROCESO = '").append ("RAT").append ("'");
        sWhere.append (" AND ID_EJEC = ").append (lSequence);
        sWhere.append (" AND ID_SECUENCIAL_ELEMENTOS = ").append (lIdSecuencialElementos);
        sWhere.append (" AND DESCRIPCION LIKE 'ERROR%'");
        List listProcesos = CencmbProcesos.search (rqHeader.getConn (),sWhere.toString (),"");
        
        subject = "Cierre ".concat(strTipoRatio).concat(space).concat(strCentral).concat(space)
                            .concat(sFechaRatio);
        
        // A prefix that is null or exactly one space is treated as absent, and the subject starts
        // with "Cierre".
        if((mailSubjectPrefix != null) && (!" ".equals(mailSubjectPrefix)))
        {
            subject = mailSubjectPrefix.concat(subject);
        }
        
        if(listProcesos.isEmpty ())
        {
            message = "El ratio ".
                        concat(strTipoRatio).
                        concat(" de la central ").
                        concat(strCentral).
                        concat(" para el mes ").
                        concat(sFechaRatio).
                        concat(" ha sido generado.");
        }
        else
        {
            // Only the first error record found is quoted, even when the run logged several.
            String error = ((CencmbProcesos)listProcesos.get(0)).getDescripcion ();
            message = "El ratio ".
                        concat(strTipoRatio).
                        concat(" de la central ").
                        concat(strCentral).
                        concat(" para el mes ").
                        concat(sFechaRatio).
                        concat(" no se ha generado por el siguiente error: ").
                        concat(error).
                        concat(".");
        }
 
        if("Firme".equals(strTipoRatio))
        {
            strMailGroup = "CMB_MAIL_GROUP_M2_FINISH";
        }
        else
        {
            strMailGroup = "CMB_MAIL_GROUP_M1_FINISH";
        }
       
        // The global constant holds the group name, which getListAddresseesMailGroup matches with
        // LIKE.
        lstDestinations = getListAddresseesMailGroup(rqHeader, rqHeader.getErrBundle (),
                   CenCmbShared.getGlobalCteString (rqHeader.getConn (), strMailGroup , rqHeader.getErrBundle ()));

        log.trace("Recuperados ".concat(String.valueOf(lstDestinations.size())).
                                concat(" destinatarios para informar del fin del Cierre ").
                                concat(strTipoRatio).concat(" de ").concat(strCentral).concat("."));

        // An empty recipient list is passed on as it is; the send method adds no recipients then.
        sendMessageMailWithAttachmentAuthenticate (message, rqHeader.getConn (),
                   rqHeader.getErrBundle (),lstDestinations,subject,null);

        log.trace("END sendMailFinishRatio ".concat(strCentral).concat(space).
                                             concat(strTipoRatio).concat(space).concat(sFechaRatio));
    }
    
    
    /**
     * Reduces a dd/MM/yyyy date to month/year with the month unpadded: day 15 of month 03 gives
     * "3/" followed by the year. SimpleDateFormat is lenient by default, so an out-of-range day or
     * month rolls over into the next month or year instead of failing.
     */
    private static String getFechaFormateada(String fechaRatio) throws ParseException
    {
        Calendar fechaCalendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fechaFormateada = "";
        java.util.Date fechaDate = format.parse(fechaRatio);
        fechaCalendar.setTime(fechaDate);
        fechaFormateada = (fechaCalendar.get(Calendar.MONTH)+1)+"/"+fechaCalendar.get(Calendar.YEAR);
        
        return fechaFormateada;
    }

    /**
     * Returns the aggregation level of the first fuel combination of the central whose fuel type
     * matches, taken from the company's cached CenCmbBdiElements. It returns -1 when the central
     * has no combinations or none matches.
     */
    public static long getAggregationLevelForCentral (long fuelType, long companyID, long central)
    {
      List lstFuels = null;
      long aggrLevel = -1;

      CenCmbFuelCombination fuelComb = null;

      lstFuels = CenCmbBdiElements.getInstance (companyID).getFuelCombinationsByCentral (central);

      if (lstFuels != null)
      {
         for (int k = 0; k < lstFuels.size (); k++)
         {
            fuelComb = (CenCmbFuelCombination) lstFuels.get (k);

            if (fuelComb.getNTipoCombustible () == fuelType)
            {
               aggrLevel = fuelComb.getNNivelAgr ();
               break;
            }

         }
      }

      return aggrLevel;
    }


    /**
     * Same lookup as getAggregationLevelForCentral but for a group, whose combinations are read
     * with the given connection. It returns -1 when none match.
     */
    public static long getAggregationLevelByGroup (
            Connection conn, 
            long fuelType, 
            long companyID, 
            long group) throws SQLException
    {
        List lstFuels = null;
        long aggrLevel = -1;
        CenCmbFuelCombination fuelComb = null;

        lstFuels = CenCmbBdiElements.getInstance (companyID).getFuelCombinationsByGroup (conn, group);

        if (lstFuels != null)
        {
            for (int k = 0; k < lstFuels.size (); k++)
            {
                fuelComb = (CenCmbFuelCombination) lstFuels.get (k);

                if (fuelComb.getNTipoCombustible () == fuelType)
                {
                    aggrLevel = fuelComb.getNNivelAgr ();

                    break;
                }
            }
        }

        return aggrLevel;
    }
   
     
    /**
     * Lists the central ids served by a supply unit. It reads the unit to find its company's
     * CenCmbBdiElements, then searches the unit's delivery frames whose COD_TIPO_MARCO equals the
     * global constant CMB_su_frame_type_central. It maps each frame's delivery store to that
     * store's central. Frames whose store is unknown are skipped, and a central reached through
     * several frames appears more than once.
     */
    public static List getCentralsOfUS (long nUnidadSumin, Connection conn, ResourceBundle errBundle) 
    throws SQLException, BusinessRuleException
    {
        List lstFrames = null;
        CenCmbBdiElements cmbBdiElements = null;
        List lstResult = new ArrayList ();    
        
        CencmbUnidadSumin objSupplyUnit = CencmbUnidadSumin.read(conn,nUnidadSumin);
        if(objSupplyUnit!=null)
           cmbBdiElements = CenCmbBdiElements.getInstance(objSupplyUnit.getCodEmpresa());
        lstFrames = CencmbMarcosEntrega.search (conn, "N_UNIDAD_SUMIN = " + nUnidadSumin +
                                                      " AND COD_TIPO_MARCO = '" +
                                                      CenCmbShared.getGlobalCteString (
                                                        conn, "CMB_su_frame_type_central", errBundle) + "'","");
        
        for (int i = 0; i < lstFrames.size(); i++)
        {
             CencmbMarcosEntrega objFrame = (CencmbMarcosEntrega)lstFrames.get (i);

             // The store lookup goes through the company's cached elements, so no query runs per
             // frame.
             CenCmbStores objStore = cmbBdiElements.getStore (objFrame.getCodAlmacenEntregas ());

             if(objStore != null)
             {
                long lCentralId = objStore.getNCodCentral ();
                 lstResult.add (new Long (lCentralId));
             }
        }

        return lstResult;

    }

    /**
     * Sends a plain-text UTF-8 message to each address in lstDestinations, with optional
     * attachments built from text. Host, sender and optional credentials come from the ocen.mail
     * node, and the subject encoding from the CMB_SET_* constants. Each attachment is written to a
     * file named from lisNameAttachFile under a configured directory, attached, and deleted after
     * a successful send. Each failure becomes a BusinessRuleException, so false is returned only
     * when closing the transport fails.
     */
    public static boolean sendMessageMail(
            String           message,
            Connection       conn,
            ResourceBundle   errorBundle,
            List             lstDestinations,
            String           strSubject,
            List             lisNameAttachFile,
            List             lisAttachFile)
    throws BusinessRuleException, UnsupportedEncodingException,SQLException
    {
        Transport   transport = null;
        String strAux;
        boolean     authenticate = false;
        boolean     success = true;
        List lstFiles = new ArrayList();
        Log  log = Log.getInstance ();
        
        log.info("BEGIN sendMessageMail --> Envío correo");
        
        String strHost= "";
        String strLogin= "";
        String strPasw= "";
        
        String strSetEncodig;
        String strSetCharset;
        String strActiveEncodeText;
        
        try
        {
            // The three constants choose the subject charset and transfer encoding, and whether
            // they are used at all ("S").
            strSetEncodig  = CenCmbShared.getGlobalCteString (conn ,"CMB_SET_ENCODING",errorBundle);
            strSetCharset  = CenCmbShared.getGlobalCteString (conn ,"CMB_SET_CHARSET",errorBundle);
            strActiveEncodeText= CenCmbShared.getGlobalCteString (conn ,"CMB_ACTIVE_ENCODE_TEXT",errorBundle);
            
            strAux = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailauth");
            
            if (strAux !=null)
            {
                strAux.trim ();
            }
            // Authentication is on only when the mailauth property reads exactly "true".
            if ("true".equals (strAux))
            {
                authenticate = true;
            }
            
            strHost = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailserver");
            strHost.trim ();
            if (authenticate)
            {
                strLogin = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailuser");
                strLogin.trim ();
                strPasw = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailpwd");
                strPasw.trim ();
            }
            String strFrom = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "from");
            strFrom.trim ();
            
            // System.getProperties returns the JVM's own property object, so these puts change the
            // mail settings for the whole process.
            Properties properties = System.getProperties ();
            properties.put ("mail.smtp.host", strHost);
            
            if (authenticate)
            {
                properties.put ("mail.smtp.auth","true");
            }
            // Credentials are not given to the Session here; when authentication is on, they are
            // passed to connect further down.
            javax.mail.Session session =
                    javax.mail.Session.getInstance (properties, null);
            MimeMessage mimemessage = new MimeMessage (session);
            mimemessage.setFrom (new InternetAddress (strFrom));
            
            for (int i = 0; i < lstDestinations.size (); i++ )
            {
                mimemessage.addRecipient (Message.RecipientType.TO,
                                          new InternetAddress ((String)lstDestinations.get (i)));
            }
            // With "S" the configured charset and encoding are used; otherwise MimeUtility picks
            // them itself.
            if ("S".equals (strActiveEncodeText))
            {
                mimemessage.setSubject (
                        MimeUtility.encodeText (strSubject, strSetCharset, strSetEncodig));
            }
            else
            {
                mimemessage.setSubject (
                        MimeUtility.encodeText (strSubject));
            }
            
            MimeMultipart mimemultipart = new MimeMultipart ();
            MimeBodyPart body = new MimeBodyPart ();
            
            // The body is always UTF-8, whatever charset the subject uses.
            body.setText (message,"UTF-8");
            mimemultipart.addBodyPart (body);
            
            if (lisNameAttachFile != null)
            {
                FileOutputStream fileOutput = null;
                DataOutputStream dataOutput = null;
                
                String sPathLocal = CenCmbShared.getProperty(
                        "ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
                
                // Attachments are written to temporary files that are deleted once sent
                for (int i=0;i<lisNameAttachFile.size ();i++)
                {
                    // Files go into the directory named by the path property of the
                    // interface-files helper, and a file already there under the same name is
                    // deleted first.
                    DataSource source = null;
                    File fileSend = new File (sPathLocal,
                                              (String)lisNameAttachFile.get (i));
    
                    if (fileSend.exists ())
                        fileSend.delete ();
    
                    if (fileSend.createNewFile ())
                    {
                        fileOutput = new FileOutputStream (fileSend);
                        dataOutput = new DataOutputStream (fileOutput);
    
                        // DataOutputStream.writeBytes keeps only the low byte of each char, so
                        // attachment text must be single-byte characters to arrive unchanged.
                        dataOutput.writeBytes (
                                ((StringBuffer)lisAttachFile.get (i)).toString ());
    
                        dataOutput.flush ();
                        dataOutput.close ();
                        fileOutput.close ();
    
                        lstFiles.add (fileSend);
                    }

                    source = new FileDataSource(fileSend);
                    if (source != null)
                    {
                        MimeBodyPart attachment = new MimeBodyPart();
                        attachment.setDataHandler(new DataHandler(source));
                        // Attachment names are always UTF-8 B-encoded, independent of the subject
                        // settings.
                        attachment.setFileName(MimeUtility.encodeText (
                                (String)lisNameAttachFile.get (i), "UTF-8", "B"));
                        mimemultipart.addBodyPart(attachment);
                    }                    
                }
            }
            mimemessage.setContent(mimemultipart);
            mimemessage.setSentDate (new java.util.Date ());
            
            // With authentication the transport is opened explicitly with host, login and
            // password. Without it, Transport.send opens and closes its own connection.
            if (authenticate)
            {
                transport = session.getTransport ("smtp");
                if (transport != null)
                {
                    transport.connect (strHost, strLogin, strPasw);
                    transport.sendMessage (mimemessage, mimemessage.getAllRecipients ());
                }
            }
            else
            {
                Transport.send (mimemessage);
            }
            // Files are deleted only after a successful send. After a failure they stay until a
            // later send with the same name deletes them first.
            for (int i=0;i<lstFiles.size ();i++)
            {
                File file = (File)lstFiles.get (i);
                file.delete ();
            }
        }
        catch (AddressException e)
        {
            log.error (e.toString ());
            success = false;
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (MessagingException e)
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (PathNotFoundException e )
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (FileNotFoundException e )
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (IOException e)
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        finally
        {
            // Only the authenticated path sets transport, and a failing close is logged and makes
            // the method return false.
            if (transport != null)
            {
                try
                {
                    transport.close();
                }
                catch (MessagingException e)
                {
                    success = false;
                    log.error ("Error cerrando conexión con el " +
                            "servicio de mensajería: " + e.getMessage());
                    e.printStackTrace ();
                }
            }
        }
        
        log.info("END sendMessageMail --> Finalizado envío de correo ");
        return success;
    }
    
    /**
     * Returns whether a process record exists for run lIdEjec with exactly this description,
     * counted by CencmbProcesos.countByCriteria. Single quotes in the message are doubled so that
     * the text fits inside the quoted SQL literal. A null message makes the criteria compare
     * against the text null.
     */
    public static boolean existMessageOnProcessTable(long lIdEjec, String message, Connection conn)
    throws SQLException
    {
        boolean lbReturn = false;

        String sMessage = (message == null) ? null : message.replace ("'", "''");
        long lResults = CencmbProcesos.countByCriteria(conn,
                                                       "ID_EJEC = " + lIdEjec +
                                                       " AND DESCRIPCION = '" + sMessage + "' ");
        if(lResults > 0)
        {
            lbReturn = true;
        }
        return lbReturn;
    }
    
    /**
     * Same mail flow as sendMessageMail, except that attachments are existing File objects
     * attached as they are. Their names are encoded with the same charset switch as the subject.
     * listAttachFile must not be null, and the files passed in are not deleted after sending.
     * Every failure becomes a BusinessRuleException, and false is returned only when closing the
     * transport fails.
     */
    public static boolean sendMessageMailWithAttachment(
            String           message,
            Connection       conn,
            ResourceBundle   errorBundle,
            List             lstDestinations,
            String           strSubject,
            List             listAttachFile)
    throws BusinessRuleException, UnsupportedEncodingException,SQLException
    {
        Transport       transport = null;
        String strAux;
        boolean         authenticate = false;
        boolean         success = true;
        List            lstFiles = new ArrayList ();
        Log             log = Log.getInstance ();

        log.info ("BEGIN sendMessageMail --> Envío correo");

        String strHost = "";
        String strLogin = "";
        String strPasw = "";
        
        String strSetEncodig;
        String strSetCharset;
        String strActiveEncodeText;

        try
        {
            strSetEncodig  = CenCmbShared.getGlobalCteString (conn ,"CMB_SET_ENCODING",errorBundle);
            strSetCharset  = CenCmbShared.getGlobalCteString (conn ,"CMB_SET_CHARSET",errorBundle);
            strActiveEncodeText= CenCmbShared.getGlobalCteString (conn ,"CMB_ACTIVE_ENCODE_TEXT",errorBundle);

            strAux = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailauth");
            if (strAux !=null)
            {
                strAux.trim ();
            }
            if ("true".equals (strAux))
            {
                authenticate = true;
            }
            
            strHost = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailserver");
            strHost.trim ();
            if (authenticate)
            {
                strLogin = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailuser");
                strLogin.trim ();
                strPasw = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailpwd");
                strPasw.trim ();
            }
            String strFrom = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "from");
            strFrom.trim ();

            Properties properties = System.getProperties ();
            properties.put ("mail.smtp.host", strHost);
            if (authenticate)
            {
                properties.put ("mail.smtp.auth","true");
            }
            // As in sendMessageMail, the Session has no authenticator; credentials go to the
            // explicit connect below.
            javax.mail.Session session = javax.mail.Session.getInstance (properties, null);

            MimeMessage mimemessage = new MimeMessage (session);
            mimemessage.setFrom (new InternetAddress (strFrom));

            for (int i = 0; i < lstDestinations.size (); i++)
            {
                mimemessage.addRecipient (Message.RecipientType.TO,
                                          new InternetAddress ((String)lstDestinations.get (i)));
            }
            if ("S".equals (strActiveEncodeText))
            {
                mimemessage.setSubject (
                        MimeUtility.encodeText (strSubject, strSetCharset, strSetEncodig));
            }
            else
            {
                mimemessage.setSubject (
                        MimeUtility.encodeText (strSubject));
            }
            MimeMultipart mimemultipart = new MimeMultipart ();
            MimeBodyPart body = new MimeBodyPart ();

            body.setText (message,"UTF-8");
            mimemultipart.addBodyPart (body);

            for (int i=0;i<listAttachFile.size ();i++)
            {
                DataSource source = null;
                File fileSend = ((File)listAttachFile.get (i));

                // FileDataSource reads the file only when the message is written, so each file
                // must still exist when the send happens.
                source = new FileDataSource(fileSend);
                log.trace ("sendMessageMailWithAttachment - Fichero: " + fileSend.getName ());
                if (source != null)
                {
                    MimeBodyPart attachment = new MimeBodyPart();
                    attachment.setDataHandler(new DataHandler(source));
                    if ("S".equals (strActiveEncodeText))
                    {
                        attachment.setFileName(MimeUtility.encodeText (
                                fileSend.getName (), strSetCharset, strSetEncodig));
                    }
                    else
                    {
                        attachment.setFileName(MimeUtility.encodeText (fileSend.getName ()));
                    }
                    mimemultipart.addBodyPart(attachment);
                }
            }
            mimemessage.setContent(mimemultipart);
            mimemessage.setSentDate (new java.util.Date ());

            if (authenticate)
            {
                transport = session.getTransport ("smtp");
                if (transport != null)
                {
                    transport.connect (strHost, strLogin, strPasw);
                    transport.sendMessage (mimemessage, mimemessage.getAllRecipients ());
                }
            }
            else
            {
                Transport.send (mimemessage);
            }
            for (int i=0;i<lstFiles.size ();i++)
            {
                File file = (File)lstFiles.get (i);
                file.delete ();
            }
        }
        catch (AddressException e)
        {
            log.error (e.toString ());
            success = false;
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (MessagingException e)
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (IOException e)
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        finally
        {
            if (transport != null)
            {
                try
                {
                    transport.close ();
                }
                catch (MessagingException e)
                {
                    success = false;
                    log.error ("Error cerrando conexión con el " +
                            "servicio de mensajería: " + e.getMessage ());
                    e.printStackTrace ();
                }
            }
        }

        log.info ("END sendMessageMail --> Finalizado envío de correo ");
        return success;
    }


    /**
     * Collects numeric group characteristics for a company across four technologies, queried in
     * this order: "TCA", the technology in constant CMB_COD_TIPO_GRUPO_CC, "TFU" and "TGA". Keys
     * have the form "group:characteristic". When two technologies return the same key, putAll
     * keeps the value of the later one.
     */
    public static Map getCharactForGroups(long idCompany,
                                                 CenRqHeaderData rqHeader)
    throws SQLException, GcqsQuerySystemException, BusinessRuleException
    {
        Log log = Log.getInstance ();
        log.trace("INIT getCharactForGroups");

        Map hmResult = new HashMap();
        Map hmResultByTech = null;
        String codTipoGrupoCC = CenCmbShared.getGlobalCteString (rqHeader.getConn (), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle ());

        hmResultByTech = CenCmbGeneralCalc.getCharactForGroupsTechnology(idCompany, rqHeader, "TCA");
        hmResult.putAll(hmResultByTech);
        hmResultByTech = CenCmbGeneralCalc.getCharactForGroupsTechnology(idCompany, rqHeader, codTipoGrupoCC);
        hmResult.putAll(hmResultByTech);
        hmResultByTech = CenCmbGeneralCalc.getCharactForGroupsTechnology(idCompany, rqHeader, "TFU");
        hmResult.putAll(hmResultByTech);
        hmResultByTech = CenCmbGeneralCalc.getCharactForGroupsTechnology(idCompany, rqHeader, "TGA");
        hmResult.putAll(hmResultByTech);

        log.trace("END getCharactForGroups");
        return hmResult;
    }

    /**
     * Runs CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD with "201", the company, the
     * CMB_group_technology constant and one technology, under the header's user with profile 1. It
     * maps "COD_GRUPO:COD_CARACTERISTICA" to VALOR_CARACTERISTICA as a Double. Example: group 12,
     * characteristic X and value "1,5" give "12:X" → 1.5. SQL, query and bundle errors are logged
     * and rethrown unchanged.
     */
    private static Map getCharactForGroupsTechnology(long idCompany,
                                                 CenRqHeaderData rqHeader,
                                                 String sTechnology)
    throws SQLException, GcqsQuerySystemException, BusinessRuleException
    {
        Log log = Log.getInstance ();
        String sGroupElemType = "201";
        log.trace("INIT getCharactForGroupsTechnology");

        Map htResult = new HashMap();

        Vector vArg1 = new Vector();
        Vector vArgumentos = new Vector();
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;
        Vector vResultados = new Vector();

        try
        {
            String sGroupTechnology = CenCmbShared.getGlobalCteString (rqHeader.getConn (), "CMB_group_technology", rqHeader.getErrBundle ());

            vArg1.add(sGroupElemType);
            vArg1.add(Long.toString(idCompany));
            vArg1.add(sGroupTechnology);
            vArg1.add(sTechnology);
            vArgumentos.addElement (vArg1);

            querySystem = new GcqsQuerySystem ("CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD", vArgumentos,
                rqHeader.getUser ().getId (), rqHeader.getUser ().getName (), 1L,
                rqHeader.getLanguage ().getLanguageCode (), rqHeader.getCountry ().getCountryCode ());

            querySystem.setConnection (rqHeader.getConn ());
            querySystem.execute ();

            vResultados = querySystem.getResults ();

            if (!vResultados.isEmpty ()) 
            {
                Iterator it = vResultados.iterator ();
                while (it.hasNext ())
                {
                    // vArgumentos is reused to hold each query's result entry, whose element 1 is
                    // the ResultSet.
                    vArgumentos = (Vector)it.next ();
                    rs = (ResultSet)vArgumentos.elementAt (1);
                
                    if (rs!=null)
                    {
                        long nCodGroup = 0;
                        String sCodCharact = "";
                        String sValor = "";
                        String sClave = "";

                        // Key "group:characteristic"; non-numeric values are skipped
                        while(rs.next ())
                        {
                            nCodGroup = rs.getLong("COD_GRUPO");
                            sCodCharact = rs.getString ("COD_CARACTERISTICA");
                            sValor = rs.getString ("VALOR_CARACTERISTICA");
                            // Only the comma is replaced, so a value with grouping dots such as
                            // "1.234,5" becomes "1.234.5", fails to parse, and is skipped.
                            sValor = sValor.replace (',','.');
                            sClave = String.valueOf(nCodGroup) + ":" + sCodCharact;

                            try
                            {
                                htResult.put (sClave, new Double (sValor));
                            }
                            catch (NumberFormatException e)
                            {
                            }
                        }
                    }
                }
            }
        }
        catch (java.sql.SQLException e)
        {
            log.error("CenCmbGeneralCalc.getCharactForGroups Error:" + e.getMessage ());
            e.printStackTrace();
            throw e;
        }
        catch (GcqsQuerySystemException e)
        {
            log.error("CenCmbGeneralCalc.getCharactForGroups Error:" + e.getMessage ());
            e.printStackTrace();
            throw e;
        }
        catch (BusinessRuleException e)
        {
            log.error("CenCmbGeneralCalc.getCharactForGroups Error:" + e.getMessage ());
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // Only the last result set read is closed here; the statements are closed through
            // closeStatements.
            if (rs != null)
            {
                rs.close ();
            }
            rs = null;
            if (querySystem != null)
            {
                try
                {
                    querySystem.closeStatements ();
                    querySystem = null;
                }
                catch (java.sql.SQLException e)
                {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        log.trace("END getCharactForGroupsTechnology");
        return htResult;
    }

    /**
     * Chooses, from the given parameter codes, those whose measure type matches the TMS functional
     * parameter. It loads a CODIGO → TIPO_MEDIDA map with CENCMB_BDI_PARAMETERS_QUALITY, which
     * takes no arguments, and reads the first "TMS" parameter row. The result is an array as long
     * as the input, with matches packed at the front in input order and unused slots left 0.
     * Example: input 5, 7, 9 where only 7 and 9 match gives 7, 9, 0.
     */
    public static long[] getParametersApplyHumidityFactor(CenRqHeaderData objHeader,
                                                          List lstParameters)
    throws Exception
    {
        String methodName = "CENCMB_BDI_PARAMETERS_QUALITY";
        String userName   = (objHeader.getUser ()).getName();
        String language   = (objHeader.getLanguage ()).getLanguageCode();
        String country    = (objHeader.getCountry ()).getCountryCode();
        long   userId     = (objHeader.getUser ()).getId();
        long   profileId  = (objHeader.getProfile ()).getId();
        GcqsQuerySystem querySystem     = null;
        Vector          argumentsValues = null;
        List          lisResults        = null;
        List          lisparamFuncComb  = null;
        String strAux="";
        int iIndex=0;

        ResultSet rs = null;
        HashMap hshParametros = new HashMap();
        long[] lonParametrosAplican = new long[lstParameters.size()];
        argumentsValues =  new Vector(1);
        // The query takes no arguments, but an empty argument list is still required for it.
        Vector argumentsForQuery1 = new Vector(0);
        argumentsValues.addElement(argumentsForQuery1);

        try
        {
            querySystem = new GcqsQuerySystem( methodName, argumentsValues, userId, userName, 
                    profileId, language, country);

            querySystem.setConnection(objHeader.getConn ());

            querySystem.execute();

            lisResults = querySystem.getResults ();
            List aux = (List)lisResults.get(0);
            rs = (ResultSet)aux.get(1);
            // The first row is read before the loop; an empty result makes that read throw
            // SQLException, which leaves as a business rule exception.
            rs.next();

            hshParametros.put(new Long(rs.getLong ("CODIGO")),new Long(rs.getLong ("TIPO_MEDIDA")));
            while(rs.next ())
            {
                hshParametros.put(new Long(rs.getLong ("CODIGO")),new Long(rs.getLong ("TIPO_MEDIDA")));
            }

            lisparamFuncComb = CencmbParamFuncComb.search (objHeader.getConn (),
                "cod_param_func='TMS'", null);
            // Only the first "TMS" row is used. The search is given null as its order clause.
            CencmbParamFuncComb objParamFuncComb = (CencmbParamFuncComb)lisparamFuncComb.get(0);
            Long lCodParameter = null;


            // Keeps the parameters whose measure type matches the TMS parameter value
            for (int i=0;i!= lstParameters.size ();i++ )
            {
                lCodParameter = (Long)lstParameters.get (i);
                if (hshParametros.containsKey (lCodParameter))
                {
                    // The measure type is compared in its Long.toString form, so the TMS value
                    // must be plain digits, such as "3" and not "03".
                    strAux = ((Long)hshParametros.get (lCodParameter)).toString ();
                }

                if (objParamFuncComb.getCodValorParam ().equals (strAux))
                {
                    lonParametrosAplican[iIndex] =  lCodParameter.longValue ();
                    iIndex++;
                }
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
            _log.error("ERROR getParametersApply: " + e.getMessage ());
            // SQL errors are converted with the header's bundle; other exceptions pass through
            // unchanged.
            throw CenCmbExceptions.getBusinessRuleException (e,objHeader.getErrBundle ());
        }
        finally
        {
            if (rs != null)
            {
                rs.close ();
            }
        }
        return lonParametrosAplican;
    }


    /**
     * Returns the index of the first element equal to lNElement, or -1. Searching for 0 in an
     * array from getParametersApplyHumidityFactor finds the unused trailing slots.
     */
    public static int isContainsOnArray (long lNElement, long[] alArray)
    {
        int intResultado = -1;
        
        _log.trace ("BEGIN isContainsOnArray");
        for (int m = 0; m < alArray.length ; m++)
        {
            if(alArray[m] == lNElement)
            {
                intResultado = m;
                break;
            }
        }
        _log.trace ("END isContainsOnArray");
        return intResultado;
    }


    /**
     * Mail flow like the other senders, but credentials go to the Session through an
     * Authenticator, created only when authentication is on, a login exists and the password is
     * not empty. A port from mailport is applied when constant CMB_USAR_PUERTO_MAIL is "S".
     * listAttachFile may be null. Transport.send opens and closes the connection itself, so
     * transport stays null and the finally block does nothing.
     */
    public static boolean sendMessageMailWithAttachmentAuthenticate(
            String           message,
            Connection       conn,
            ResourceBundle   errorBundle,
            List             lstDestinations,
            String           strSubject,
            List             listAttachFile)
            throws BusinessRuleException, UnsupportedEncodingException,SQLException
    {
        Transport       transport = null;
        String strAux;
        boolean         authenticate = false;
        boolean         success = true;
        List            lstFiles = new ArrayList ();
        Authenticator authenticator = null;
        Log             log = Log.getInstance ();

        log.info ("BEGIN sendMessageMail --> Envío correo");

        String strHost = "";

        String strSetEncodig;
        String strSetCharset;
        String strActiveEncodeText;

        try
        {
            strSetEncodig  = CenCmbShared.getGlobalCteString (conn ,"CMB_SET_ENCODING",errorBundle);
            strSetCharset  = CenCmbShared.getGlobalCteString (conn ,"CMB_SET_CHARSET",errorBundle);
            strActiveEncodeText= CenCmbShared.getGlobalCteString (conn ,"CMB_ACTIVE_ENCODE_TEXT",errorBundle);

            strAux = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailauth");
            if (strAux !=null)
            {
                strAux.trim ();
            }
            if ("true".equals (strAux))
            {
                authenticate = true;
            }

            Properties properties = System.getProperties ();

            strHost = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailserver");
            if (authenticate)
            {
                // mail.smtp.auth is set whenever authentication is configured, even when no
                // Authenticator gets created below.
                properties.put ("mail.smtp.auth","true");

                String strLogin = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailuser");
                String strPasw = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "mailpwd");

                if ((strLogin!= null) && (strPasw != null) && (!strPasw.equals ("")))
                {
                    // The anonymous class captures strLogin and strPasw, so both must stay
                    // effectively final.
                    authenticator = new Authenticator()
                    {
                        protected PasswordAuthentication getPasswordAuthentication()
                        {
                            return new PasswordAuthentication(strLogin,
                                    strPasw);
                        }
                    };
                }
            }
            String strFrom = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE, "from");
            strFrom.trim ();
            properties.put ("mail.smtp.host", strHost);
            if ("S".equals (CenCmbShared.getGlobalCteString (conn,
                                                             "CMB_USAR_PUERTO_MAIL",
                                                             errorBundle)))
            {
                String strPort = Properties_helper.getPropertyFromNode (OCEN_MAIL_NODE,
                                                                        "mailport");
                // An empty or absent mailport keeps JavaMail's default port.
                if (strPort != null && !"".equals (strPort))
                {
                    properties.put ("mail.smtp.port", strPort);
                }
            }

            // A new Session is created per call from the shared system properties, including any
            // port left there by an earlier call.
            javax.mail.Session session = javax.mail.Session.getInstance (properties, authenticator);

            MimeMessage mimemessage = new MimeMessage (session);
            mimemessage.setFrom (new InternetAddress (strFrom));

            for (int i = 0; i < lstDestinations.size (); i++)
            {
                mimemessage.addRecipient (Message.RecipientType.TO,
                                          new InternetAddress ((String)lstDestinations.get (i)));
            }
            if ("S".equals (strActiveEncodeText))
            {
                mimemessage.setSubject (
                        MimeUtility.encodeText (strSubject, strSetCharset, strSetEncodig));
            }
            else
            {
                mimemessage.setSubject (
                        MimeUtility.encodeText (strSubject));
            }
            MimeMultipart mimemultipart = new MimeMultipart ();
            MimeBodyPart body = new MimeBodyPart ();

            body.setText (message,"UTF-8");
            mimemultipart.addBodyPart (body);

            if (listAttachFile != null)
            {
                for (int i=0;i<listAttachFile.size ();i++)
                {
                    DataSource source = null;
                    File fileSend = ((File)listAttachFile.get (i));

                    source = new FileDataSource(fileSend);
                    if (source != null)
                    {
                        MimeBodyPart attachment = new MimeBodyPart();
                        attachment.setDataHandler(new DataHandler(source));
                        if ("S".equals (strActiveEncodeText))
                        {
                            attachment.setFileName(MimeUtility.encodeText (
                                    fileSend.getName (), strSetCharset, strSetEncodig));
                        }
                        else
                        {
                            attachment.setFileName(MimeUtility.encodeText (fileSend.getName ()));
                        }
                        mimemultipart.addBodyPart(attachment);
                    }
                }
            }
            mimemessage.setContent(mimemultipart);
            mimemessage.setSentDate (new java.util.Date ());

            Transport.send (mimemessage);

            for (int i=0;i<lstFiles.size ();i++)
            {
                File file = (File)lstFiles.get (i);
                file.delete ();
            }
        }
        catch (AddressException e)
        {
            log.error (e.toString ());
            success = false;
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (MessagingException e)
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        catch (IOException e)
        {
            success = false;
            log.error (e.toString ());
            e.printStackTrace ();
            throw new BusinessRuleException (
                    CenCmbError.getString (errorBundle,ERR_MAIL_SENDING_ERROR),1);
        }
        finally
        {
            if (transport != null)
            {
                try
                {
                    transport.close ();
                }
                catch (MessagingException e)
                {
                    success = false;
                    log.error ("Error cerrando conexión con el " +
                            "servicio de mensajería: " + e.getMessage ());
                    e.printStackTrace ();
                }
            }
        }

        log.info ("END sendMessageMail --> Finalizado envío de correo ");
        return success;
    }

    /**
     * Returns the quality results of a storage element for the last closed month of a store. It
     * finds the user's company for module "CMB" and gets the store's latest rate date from
     * CenCmbOpenMonth.getMaxRateDate (with argument 3). It then queries
     * CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE between the first and last day of that month. Results
     * map COD_PARAMETRO as a Long to RESULTADO as a BigDecimal. Number, SQL and query errors
     * become BusinessRuleException with code 1.
     */
    public static Map getLastClosedMonthQualityExistences(CenRqHeaderData objHeader,
                                                           long codAlmacen,
                                                           long storageElement)
    throws BusinessRuleException
    {
        Date datCountableDate = null;
        String companyId = "";
        Map hmResult = new HashMap ();
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;

        try
        {
            CenBdiSearchUserInfoData objCenBdiSearchUserInfoData =
                    CenBdiSearchUserInfoHelper.getUserInfoByModule(objHeader.getUser ().getId(), "CMB");
            // The company code is text and is parsed below. A non-numeric value raises
            // NumberFormatException, which the first catch turns into a business rule error.
            companyId = objCenBdiSearchUserInfoData.getCodEmpresa();

            datCountableDate = CenCmbOpenMonth.getMaxRateDate (objHeader.getConn (), codAlmacen, 3,
                                                               (objHeader.getUser ())
                                                                    .getId (),
                                                               (objHeader.getUser ())
                                                                    .getName (),
                                                               (objHeader.getProfile ()).getId (),
                                                               (objHeader.getLanguage ())
                                                                    .getLanguageCode (),
                                                               (objHeader.getCountry ())
                                                                    .getCountryCode (),
                                                               Long.parseLong(companyId),
                                                               objHeader.getErrBundle());


            Vector results = new Vector ();
            Vector argumentsList = new Vector ();
            Vector arguments = null;
            arguments = new Vector ();
            arguments.add(CenCmbDate.firstDay (datCountableDate).toString ());
            arguments.add(CenCmbDate.lastDay (datCountableDate).toString ());
            arguments.add(String.valueOf(storageElement));
            argumentsList.add (arguments);
            String strMethodName = "CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE";

            // This query runs with user id 0, no user name and profile 0, and takes only language
            // and country from the header.
            querySystem = new GcqsQuerySystem(strMethodName,
                                              argumentsList, 0, null, 0,
                                              objHeader.getLanguage ().getLanguageCode (),
                                              objHeader.getCountry ().getCountryCode ());

            querySystem.setConnection (objHeader.getConn ());

            querySystem.execute();

            results = querySystem.getResults ();

            Vector aux = (Vector)results.get(0);
            rs = (ResultSet)aux.elementAt(1);

            // Only the first result of each parameter is kept
            while (rs.next ())
            {
                // Rows arrive in the query's order, so the first result returned for a parameter
                // is the one kept.
                if (!hmResult.containsKey (new Long (rs.getLong ("COD_PARAMETRO"))))
                    hmResult.put (new Long (rs.getLong ("COD_PARAMETRO")), rs.getBigDecimal ("RESULTADO"));
            }

        }
        catch (NumberFormatException e)
        {
            e.printStackTrace ();
            throw new BusinessRuleException(e.getMessage(), 1);
        }
        catch (SQLException e)
        {
            e.printStackTrace ();
            throw new BusinessRuleException(e.getMessage(), 1);
        }
        catch (GcqsQuerySystemException e)
        {
            e.printStackTrace();
            throw new BusinessRuleException(e.getMessage(), 1);
        }
        finally
        {
            try
            {
                if (querySystem != null)
                {
                    querySystem.closeStatements();
                    querySystem = null;
                }

                if (rs != null)
                {
                    rs.close ();
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return hmResult;
    }

    /**
     * Collects the storage elements of each store of a central that match the fuel type, subtype
     * and fuel, in store order, from the cached BDI elements. No query runs here.
     */
    public static Vector getStorageElementsByCentral (CenCmbBdiElements bdi, 
            long codCentral,
            long codTipoCombustible,
            long codSubtipoCombustible,
            long nCombustible)
    {
      Vector vecStorageElements = new Vector ();

      Log.getInstance ().trace ("BEGIN getStorageElementsByCentral");

      Vector vecStores = bdi.getStoresByCentral(codCentral);

      for (int i = 0; i < vecStores.size (); i++)
      {
         CenCmbStores cmbStore = (CenCmbStores)vecStores.get (i);

         Vector vecElementsStore = bdi.getStorageElementsByStore (
            cmbStore.getNCodAlmacen (), codTipoCombustible, codSubtipoCombustible,
            nCombustible);

         vecStorageElements.addAll (vecElementsStore);
      }

      Log.getInstance ().trace ("END getStorageElementsByCentral");

      return vecStorageElements;
    }

    /**
     * Returns how much a delivery version adds to the paid delivered quantity. Version 1 counts in
     * full. A later version counts only its difference with version − 1, read from the database.
     * Example: version 3 with 120 after version 2 with 100 gives 20. A reduced quantity gives a
     * negative result.
     */
    public static double getQuantityDelivery(CenRqHeaderData rqHeader, CencmbEntregas objEntrega)
    throws SQLException
    {
        double ldResult = 0;

        // For later versions only the difference with the previous version counts
        if(objEntrega.getCodVersion() > 1)
        {
           CencmbEntregas objEntregaVersionAnterior = CencmbEntregas.read(rqHeader.getConn(),objEntrega.getNEntregas(),objEntrega.getCodVersion()-1);
           ldResult = objEntrega.getCantidadEntPago() - objEntregaVersionAnterior.getCantidadEntPago();
        }
        else
        {
           ldResult = objEntrega.getCantidadEntPago();
        }

        return ldResult;
    }


    /**
     * Runs the interface action whose COD_ACCION equals codInterfaz, for module "CMB" and target
     * "LAB". It passes lisDatas as the single argument named "DATA" and returns the first element
     * of the first result entry, or an empty list. When no action matches, id 0 is passed on as it
     * is. Missing, unimplemented and forbidden actions are turned into CenBusinessRuleException
     * with texts from the header's bundle.
     */
    public static List callInterfaceModuleLab(List lisDatas,
                                              CenRqHeaderData rqHeader,
                                              String codInterfaz)
    throws CenBusinessRuleException, SQLException
    {

        CenbdtAcciones accionData = null;
        long llIdAction = 0;
        List lArgumentValue = new ArrayList();
        List lArgumentName = new ArrayList(0);
        List resultInterfaz = null;
        List lActions = null;
        ResourceBundle rB = rqHeader.getErrBundle ();
        List lstResultValues = new ArrayList();
        
        _log.trace ("Buscando acciones...");

        lActions = CenbdtAcciones.search (rqHeader.getConn (),
                                                         "COD_ACCION ='" + codInterfaz + "'",
                                                         "");
        if(!lActions.isEmpty ())
        {
            accionData = (CenbdtAcciones)lActions.get (0);
            llIdAction = accionData.getIdAccion ();
            _log.trace ("Acción recuperada:" + llIdAction);
        }

        // The whole list travels as one argument value, paired by position with the name "DATA".
        lArgumentValue.add (lisDatas);
        lArgumentName.add ("DATA");

        try
        {
            resultInterfaz = CenBdiActionHelper.executeAction (rqHeader, 
                                                               llIdAction, 
                                                               "CMB",
                                                               (ArrayList)lArgumentValue,
                                                               (ArrayList)lArgumentName,
                                                               "LAB");
        }
        catch (CenActionNotImplementedException e)
        {
            _log.error ("[La accion '" + codInterfaz +
                        "' no esta implementada]");
            String key = "InterfaceActionConfigError";
            String message = rB.getString (key);

            throw Exception_helper.convertToCenBusinessRuleException (e,
                    1, key,
                    message);
        }
        catch (CenActionNotDefinedException e)
        {
            _log.error ("[La accion '" + codInterfaz +
                        "' no esta definida]");
            String key = "InterfaceActionConfigError";
            String message = rB.getString (key);

            throw Exception_helper.convertToCenBusinessRuleException (e,
                    1, key,
                    message);
        }
        catch (CenActionNotAllowedException e)
        {
            _log.error ("[La accion '" + codInterfaz +
                        "' no esta permitida]");
            String key = "InterfaceActionNotAllowed";
            String message = rB.getString (key);

            throw Exception_helper.convertToCenBusinessRuleException (e,
                    1, key,
                    message);
        }
        catch (BusinessRuleException e)
        {
            // Business rule failures from the action are rewrapped with code 100 and "1", keeping
            // only their message.
            throw new CenBusinessRuleException (100,
                                                "1",
                                                e.getMessage ());
        }
        finally
        {
            // Puts back the bundle read at entry, whatever executeAction did to the header's
            // bundle.
            rqHeader.setErrBundle (rB);
        }

        if (resultInterfaz != null && !resultInterfaz.isEmpty ())
        {
            ArrayList aResultado = (ArrayList)resultInterfaz.get (0);

            if (aResultado != null && !aResultado.isEmpty ())
            {
                // The action's result is nested twice: the first element holds a list whose first
                // element is the value list returned here.
                lstResultValues = (ArrayList)aResultado.get (0);
            }
        }

        return lstResultValues;
    }


    /**
     * Returns the mail addresses of a mail group. The group name is matched with LIKE, so '%' and
     * '_' in it act as wildcards, and only the first group found is used. Its members come from
     * CENBDT_CONSULTA_USU_CORREO_GRU as DIRECCION_CORREO values. With no matching group the list
     * is empty. Query failures become a BusinessRuleException with key ErrorWhileExecutingMethod
     * and code -100.
     */
    public static List<String> getListAddresseesMailGroup(CenRqHeaderData objHeader,
                                                          ResourceBundle bundle,
                                                          String strMailGroup)
    throws SQLException, BusinessRuleException
    {
      List<String> listDestinatarios = new ArrayList<String>();
      _log.info("INICIO getListAddresseesMailGroup " + strMailGroup);

      List<CenbdtCorreoGrupos> listCorreoGrupos = CenbdtCorreoGrupos.search(objHeader.getConn(),
                                                            "NOMBRE_GRUPO " +
                                                            "LIKE '" + strMailGroup + "'","");
      try
      {

        if(!listCorreoGrupos.isEmpty())
        {
          CenbdtCorreoGrupos correoGrupos = (CenbdtCorreoGrupos) listCorreoGrupos.get(0);
          if(correoGrupos != null)
          {
            GcqsQuerySystem querySystem = null;
            String sMethodName = "CENBDT_CONSULTA_USU_CORREO_GRU";

            Vector vecResult = new Vector();
            Vector vecArgs = new Vector();
            Vector vecArgsList = new Vector();
            // The group id is passed as text, as the query system takes String arguments.
            vecArgs.addElement(String.valueOf(correoGrupos.getIdCorreoGrupo()));
            vecArgsList.addElement (vecArgs);

            querySystem = new GcqsQuerySystem(sMethodName,vecArgsList,
                                    objHeader.getUser().getId (),
                                    objHeader.getUser().getName (),
                                    objHeader.getProfile().getId (),
                                    objHeader.getLanguage().getLanguageCode (),
                                    objHeader.getCountry().getCountryCode ());

            querySystem.setConnection (objHeader.getConn());
            querySystem.execute();

            vecResult = querySystem.getResults ();

            if(!vecResult.isEmpty())
            {
              _log.info("Recuperados los destinatarios del grupo " + strMailGroup );
              Vector queryNumber = (Vector) vecResult.get(0);
              ResultSet rset = (ResultSet) queryNumber.elementAt(1);

              while(rset.next ())
              {
                listDestinatarios.add(rset.getString("DIRECCION_CORREO"));
              }
            }
          }

        }

      }
      catch (GcqsQuerySystemException e)
      {
          e.printStackTrace();
          String key = "ErrorWhileExecutingMethod";
          String message = bundle.getString (key);

          throw (BusinessRuleException)Exception_helper.convertToCenBusinessRuleException(e,
                                                                                          -100,key,message);
      }

      return listDestinatarios;
    }
    
    /**
     * Shared log used by the instance methods and several static ones; the mail and query helpers
     * fetch their own Log instance instead.
     */
    private static Log      _log = Log.getInstance ();
    /**
     * Initial capacities for the maps and key buffers in getAnnualExistTransitValuation; they do
     * not limit content.
     */
    private static final int _HASH_MAP_SIZE     = 50;
    private static final int _STRING_BUFFER_SIZE = 25;
    /**
     * Query system method and query names for the centrals-and-groups lookups; each method name is
     * paired with the query whose ResultSet is read.
     */
    private static final String _QS_CENCMB_CENTRALS_AND_GROUPS_BY_GROUP_METHOD = "CENCMB_MET_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP";
    private static final String _QS_CENCMB_CENTRALS_AND_GROUPS_BY_GROUP_QUERY = "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP";

    private static final String _QS_CENCMB_CENTRALS_AND_GROUPS_BY_US_METHOD = "CENCMB_MET_GAS_GET_CENTRALS_AND_GROUPS_BY_US";
    private static final String _QS_CENCMB_CENTRALS_AND_GROUPS_BY_US_QUERY = "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_US";
    /**
     * Field terminator of the report text built by both getStringPlane methods; each field,
     * including the last on a line, is followed by it.
     */
    private static final String _DELIMITED = ";";
}
