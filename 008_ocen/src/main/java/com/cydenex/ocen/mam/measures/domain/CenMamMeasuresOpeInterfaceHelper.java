/*
 * Sets a new technical minimum on the constant records of the active, interface-flagged measures
 * of one group, then queues those measures for recalculation. modifyMinTecnico does its reads and
 * writes on its own pool connection. It also builds a request header through initializeHeader,
 * which opens a second connection and loads the user, locale and error bundle from property files;
 * the header feeds an ExecuteObject that the recalculation helper receives. For each measure it
 * either updates the constant already stamped at the application hour or inserts a new one, then
 * records the affected dates in two hashtables that are shared across the loop through
 * insertIdMeasureModified. Both connections are closed in the finally block whatever the outcome.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.ExecuteObjectHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class CenMamMeasuresOpeInterfaceHelper {

  
  // private constants ------------------------------------------------------

  /** Initial size parameter for Hashtable. */
  private static final int INITIAL_SIZE = 10;
  /**
   * Written into the update-program audit field of every constant record this class updates or
   * inserts.
   */
  private final static String _CLASS_NAME = "com.cydenex.ocen.mam.measures.domain.CenMamMeasuresOpeInterfaceHelper";
  /**
   * Property file whose baseNameBundle entry, appended to SZBUNDLEPACKAGE with a dot, gives the
   * base name of the error resource bundle.
   */
  private static final String  SZFILEPROPERTIESBUNDLE = "ocen.medioambiente.bundle.properties";
  /**
   * Property file that supplies the header's user id, user name, language code and country code.
   */
  private static final String  SZFILEPROPERTIESGENERAL = "ocen.medioambiente.CenMamInterfaceCmb.properties";    
  private static final String SZBUNDLEPACKAGE = "com.cydenex.ocen.util.bundle";
  
  /**
   * Passed to the pool as the requesting name when initializeHeader opens the header connection.
   */
  private static final String CLASS_NAME = "com.cydenex.ocen.mam.measures.domain.CenMamCloseConsumeCmb";
  /**
   * Node and key under which the database profile name for the header connection is read.
   */
  private static final String MAM_GENERAL = "ocen.medioambiente.general";
  private static final String PROFILE = "dbProfileName";


  private static final String  USER_ID                 = "userId";
  private static final String  USER_NAME               = "userName";

  //codigo de obtencion del id del fichero properties
  private static final String CTE_BUNDLE_NAME   = "baseNameBundle";
  private static final String CTE_LANGUAGE_CODE = "languageCode";
  private static final String CTE_COUNTRY_CODE  = "countryCode";

  /**
   * Modify technical minimum of the active interface measures of the group
   * in the <code>CenmamMeasurementsConst</code>
   * by a new technical minimum
   * 
   * @param codCentral     cod central
   * @param codGrupo       cod grupo
   * @param numPotNomBruta power number nominal bruta
   * @param numPotNomNeta  power number nominal neta
   * @param numTenNomSal   number tension nominal salida
   * @param minTecnico     last technical minimum
   * @param fecHorRealizada date and hour realized
   * @param fecHorPublicada date and hour published for production
   * @param fecHorAplicacion date and hour of application
   * @param idUser         the user id  
   */
  public static void modifyMinTecnico(String codCentral, String codGrupo,
      Double numPotNomBruta, Double numPotNomNeta, Double numTenNomSal,
      Double minTecnico, Timestamp fecHorRealizada, Timestamp fecHorPublicada,
      Timestamp fecHorAplicacion, Long idUser) throws SQLException {

    Log.getInstance().trace("START CenMamMeasuresOpeInterfaceHelper.modifyMinTecnico");
   
    Connection conn = null;
    Vector<CenmamMeasures> listMedidas = null;
    Vector<CenmamMeasurementsConst> listConst = null;
    boolean isSameDate = false;
    // Keyed by measure id; each value is a two-element list holding the earliest new measurement
    // timestamp and a code-changed flag, filled by insertIdMeasureModified and shared by every
    // measure of the loop.
    Hashtable htIdMeasuresModify = new Hashtable(INITIAL_SIZE);
    // Keyed by measure id; holds the latest previous timestamp passed in for that measure.
    Hashtable htEndingDatesMeasureTs = new Hashtable(INITIAL_SIZE);
    ExecuteObject object = null;
    Timestamp fechAnte = null;
    Timestamp fechHorAplicChanged = null;
    
    Pool dbPool = Pool.getInstance();
    
    CenRqHeaderData header = null;
    CenmamMeasurementsConst measureConst = null;
    CenmamMeasurementsConst measureConstSame = null;
    // Truncates the application time to the whole hour in the default time zone, e.g. 14:37:12.500
    // becomes 14:00:00.000, so it can match constants stored on the hour.
    Calendar cal = Calendar.getInstance();
    cal.setTime(fecHorAplicacion);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    fechHorAplicChanged = new Timestamp(cal.getTimeInMillis());

    
    try {

      // Used for all the searches, reads, updates and inserts below; the header holds a separate
      // connection of its own.
      conn = dbPool.getConnection("dbcenmam",
          "com.cydenex.ocen.mam.measures.domain.CenMamMeasuresOpeInterfaceHelper");
      
      // Init execution object
      header = initializeHeader();

      object = ExecuteObjectHelper.getExecuteObjectMam(header);
      
      // Selects active measures whose source equals the shared source constant, flagged for
      // interfaces and belonging to codGrupo; an empty result writes nothing and only closes the
      // connections.
      listMedidas = CenmamMeasures.search(conn, "ACTIVE = 1 AND SOURCE_VALUE = "
          + CenMamShared.getSourceConstant()
          + " AND FLG_INTERFACES = 1 AND COD_GRUPO = " + codGrupo, null);

      if (!listMedidas.isEmpty()) {

        // Today's date, without the time, goes into the update and creation audit dates.
        java.sql.Date today = new java.sql.Date(new java.util.Date().getTime());
        int iMedidasSize = 0;
        iMedidasSize = listMedidas.size();        
        for (int i = 0; i < iMedidasSize; i++) {
          CenmamMeasures medida = listMedidas.get(i);
          listConst = CenmamMeasurementsConst.search(conn,
              "ID_MEASURE = "
                  + medida.getIdMeasure(), null);
          int iConstSize = 0;
          iConstSize = listConst.size();
          // Stops at the first constant stamped at the truncated hour; because the loop ends as
          // soon as isSameDate turns true, measureConst still points to the matched record
          // afterwards, and a constant at 14:30 would not match 14:00.
          for (int j = 0; j < iConstSize && !isSameDate; j++) {
            measureConst = listConst.get(j);
            if (measureConst.getMeasurementDateTs().equals(fechHorAplicChanged)) {
              isSameDate = true;
            }
          }
      // if exists update the same date and time with the new const
          if (isSameDate) {

            // Re-reads the matched record by id and changes only its audit fields and value, so
            // its measurement date stays at the truncated hour.
            fechAnte = measureConst.getMeasurementDateTs();
            // update found value
            measureConstSame = CenmamMeasurementsConst.read(conn, measureConst.getIdMeasurementConst());
            measureConstSame.setUpdateProgram(_CLASS_NAME); 
            measureConstSame.setUpdateUser(String.valueOf(idUser));
            measureConstSame.setUpdateDateExtended(today);

            measureConstSame.setValue(minTecnico);
            
            measureConstSame.update(conn);
            
          } else {
            // Insert measure const
            fechAnte = fecHorAplicacion;
            // In the insert branch fechAnte keeps the untruncated application time, e.g. 14:37,
            // while the new record is stamped 14:00.
            measureConst = new CenmamMeasurementsConst();
            measureConst.newId(conn);
            measureConst.setIdMeasure(medida.getIdMeasure());
            measureConst.setUpdateProgram(_CLASS_NAME); 
            measureConst.setUpdateUser(String.valueOf(idUser));
            measureConst.setUpdateDateExtended(today);
            measureConst.setCreateDateExtended(today);
            measureConst.setIdCode(CenMamShared.getMAMdefaultValueIdCode());
            measureConst.setConsolidated(false);
            measureConst.setDesComment(null);
            measureConst.setValue(minTecnico);
            // The new record gets the truncated hour only when fecHorRealizada is given; otherwise
            // its measurement date is stored as null.
            if (null != fecHorRealizada) {
              measureConst.setMeasurementDateTs(fechHorAplicChanged);
            }else {
              measureConst.setNullMeasurementDateTs();
            }
            measureConst.insert(conn);          
          }
          // Insert the measures to recalculate
          
          insertIdMeasureModified(htIdMeasuresModify, medida.getIdMeasure(), fechAnte, measureConst.getMeasurementDateTs(),  
              htEndingDatesMeasureTs, true);
          // Receives both hashtables after insertIdMeasureModified has merged this measure's
          // dates, with the code-changed flag set, together with the ExecuteObject built from the
          // header.
          CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(medida.getIdMeasure(),
              measureConst.getMeasurementDateTs(), htIdMeasuresModify,
              htEndingDatesMeasureTs, true, object);      

          // Reset for the next measure; otherwise its inner search loop would be skipped and the
          // update branch would reuse the previous measure's record.
          isSameDate = false;
          
        }
      }
    } catch (SQLException e) {
      Log.getInstance().trace(e.getMessage());
      // The exception is handed to CenMamTreatExceptions only when the header and its error bundle
      // were built, and it is always rethrown afterwards.
      if (header != null && header.getErrBundle() != null) {
        CenMamTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
      }
      throw e;

    } catch (CenBusinessRuleException e) {
      Log.getInstance().trace(e.getMessage());
      if (header != null && header.getErrBundle() != null) {
        CenMamTreatExceptions.getBusinessRuleException(e);
      }
      // Non-SQL failures are wrapped in an SQLException that keeps the original as its cause, so
      // callers only have to handle SQLException.
      throw new SQLException(e.getMessage(), e);

    } catch (GcgcCorruptedRegisterException e) {
      Log.getInstance().trace(e.getMessage());
      if (header != null && header.getErrBundle() != null) {
        CenMamTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
      }
      throw new SQLException(e.getMessage(), e);

    } catch (InvalidRequest e) {
      Log.getInstance().trace(e.getMessage());
      if (header != null && header.getErrBundle() != null) {
        CenMamTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
      }
      throw new SQLException(e.getMessage(), e);

    } finally {
      if (conn != null) {
        conn.close();
      }
      // The header connection is closed here because initializeHeader hands it to the caller
      // without closing it.
      if (header != null && header.getConn() != null) {
        header.getConn().close();
      }
    }

    Log.getInstance().trace("END CenMamMeasuresOpeInterfaceHelper.modifyMinTecnico");
  }

  /**
   * Insert measures to recalculate in structures hastables.
   * 
   * @param htIdMeasuresModified    Hashtable with idmeasure and old timestamp.
   * @param idMeasure               Idmeasure.
   * @param fecModify               old timestamp value.
   * @param fecNewModify            New timestamp value.
   * @param htEndingDatesMeasureTs  Newest anterior timestamp. 
   * @param boCodeChanged           Boolean if idCode change.
   */
  private static void insertIdMeasureModified(Hashtable htIdMeasuresModified,
      Long idMeasure, Timestamp fecModify, Timestamp fecNewModify, Hashtable htEndingDatesMeasureTs, boolean boCodeChanged) {
    List vData = null;

    // Keeps the earliest new timestamp and makes the flag sticky: an entry holding 10:00 and
    // false, merged with 09:00 and true, becomes 09:00 and true; a later false never clears it.
    if (htIdMeasuresModified.containsKey(idMeasure)) {
      vData = (List) htIdMeasuresModified.get(idMeasure);
      Timestamp fecMeasure = (Timestamp) vData.get(0);
      if (fecNewModify.compareTo(fecMeasure) < 0) {
        vData.set(0, fecNewModify);
      }
      if (boCodeChanged) {
        vData.set(1, Boolean.TRUE);
      }
      htIdMeasuresModified.put(idMeasure, vData);
    } else {
      vData = new ArrayList();
      vData.add(fecNewModify);
      vData.add(Boolean.valueOf(boCodeChanged));
      htIdMeasuresModified.put(idMeasure, vData);
    }
    // Keeps the latest previous timestamp per measure: a stored 11:00 followed by fecModify 12:00
    // becomes 12:00, while 10:00 leaves 11:00 unchanged.
    if (htEndingDatesMeasureTs.containsKey(idMeasure)) {
      Timestamp fecMeasure = (Timestamp) htEndingDatesMeasureTs.get(idMeasure);
      if (fecModify.compareTo(fecMeasure) > 0) {
        htEndingDatesMeasureTs.put(idMeasure, fecModify);
      }
    } else {
      htEndingDatesMeasureTs.put(idMeasure, fecModify);
    }
  }

  /**
   * Initialize the header to perform the operation;
   * A connection is created and the userid and userName are obtained
   * from the properties file
   *
   * @return		the CenRqHeaderData that represents the header
   *         of the request
   */
  private static CenRqHeaderData initializeHeader() throws SQLException {
    CenRqHeaderData stHeader = new CenRqHeaderData();
    Pool dbPool = null;
    Connection conn = null;
    String strUserName = null;
    String strLanguage = null;        
    String userId = null;          
    String strCountry = null;
    Profile profile = null;
    
    // The database profile name comes from the shared general properties node, not from the
    // interface property file.
    String profileDB = Properties_helper.getPropertyFromNode(
        MAM_GENERAL, PROFILE);
    
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(profileDB, CLASS_NAME);
    // Auto-commit is off, so changes made through the header connection take effect only if
    // something commits them before the caller closes it.
    conn.setAutoCommit(false);

    //Properties
    PropertiesLoader propertiesLoader   = PropertiesLoader.getInstance();    
    Properties propiedades           = propertiesLoader.getProperties(SZFILEPROPERTIESBUNDLE);
    // The error bundle name is the package plus the baseNameBundle value; the same locale codes
    // later fill the header's country and language.
    String bundleClass = SZBUNDLEPACKAGE + "." + propiedades.getProperty(CTE_BUNDLE_NAME);
    
    propiedades           = propertiesLoader.getProperties(SZFILEPROPERTIESGENERAL);
    //recuperamos el bundle de errores
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(bundleClass,
        new java.util.Locale(propiedades.getProperty(CTE_LANGUAGE_CODE),
            propiedades.getProperty(CTE_COUNTRY_CODE)));

    stHeader.setConn(conn);
    strUserName = propiedades.getProperty(USER_NAME);
    strLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
    strCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
    userId = propiedades.getProperty(USER_ID);
    
    Country country = new Country();
    country.setCountryCode(strCountry);
    stHeader.setCountry(country);
    Language lan = new Language();
    lan.setLanguageCode(strLanguage);
    stHeader.setLanguage(lan);    
    User user = new User();
    // The user id and the profile id both come from the userId property; if that property is
    // absent or not numeric, the Long conversions throw NumberFormatException.
    user.setId(new Long(userId));
    user.setName(strUserName);
    profile = new Profile();    
    profile.setId(Long.parseLong(userId));
    stHeader.setProfile(profile);
    stHeader.setUser(user);
    stHeader.setErrBundle(bundle);

    return stHeader;
  }


}
