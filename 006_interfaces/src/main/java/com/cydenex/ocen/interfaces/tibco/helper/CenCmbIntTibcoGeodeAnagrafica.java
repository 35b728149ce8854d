package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustibleIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombustible;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Title: CenCmbIntTibcoGeodeAnagrafica</p>
 *
 * <p>Description: Class which stores into DB the fuel master data received
 * from GEODE and builds the notification with the result.</p>
 *
 */
public class CenCmbIntTibcoGeodeAnagrafica
{
  // initial size for the search result lists
  protected static final int _INITIAL_SIZE = 20;
  /**
   * This property node holds the DB profile name.
   */
  private static final String _NODE_PROPERTY = "ocen.combustible.general";
  /**
   * This property node holds the language and country codes.
   */
  private static final String _NODE_PROPERTY_INTERFACE =  "ocen.interfaces.tibco.combustible";
  // property and profile name for get connection into right DB
  private static final String _PROFILE = "dbProfileName";
  /**
   * The class name is passed to the pool both when taking and when releasing a connection.
   */
  private static final String _CLASS_NAME =
      "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeAnagrafica";
  // type of user for persist data in DB
  private static final String _USER = "ENEL";
  // keys for language and Country
  private static final String _LANGUAGE_CODE = "language_code";
  private static final String _COUNTRY_CODE = "country_code";

  /**
   * Resource bundle keys.
   */
  private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
  private static final String _CANT_MAKE_ACTION_IN_TABLE =
  "CantMakeTheActionInTable";
  /**
   * This is the argument of the _CANT_MAKE_ACTION_IN_TABLE message.
   */
  private static final String _TABLE_NAME = "CENBDT_COMBUSTIBLE";
  private static final String _OK = "OK";
  private static final String _KO = "KO";
  private static final String _GEODE = "Geode" ;

 /**
  * <p>Return a <code>ArrayList</code> with the result of processing the
  * received message and saving its data into DDBB.</p>
  *
  * @param tibGeodeInvioAnagraficaData CenTibGeodeInvioAnagraficaData object with
  *                                     all data information.
  * @return the <code>ArrayList</code>  with result information.
  */
 public static ArrayList setAnagrafica(
      CenTibGeodeInvioAnagraficaData tibGeodeInvioAnagraficaData) {

  CenTibGeodeInvioAnagraficaNEData tibGeodeInvioAnagraficaNEData = null;
  // The list always holds exactly one notification.
  ArrayList aLNeData = new ArrayList(1);

  tibGeodeInvioAnagraficaNEData = processAnagrafica(tibGeodeInvioAnagraficaData);
  aLNeData.add(tibGeodeInvioAnagraficaNEData);

  // return a array with the result of the processing
  return aLNeData;
 }


 private static CenTibGeodeInvioAnagraficaNEData
     processAnagrafica(CenTibGeodeInvioAnagraficaData tibGeodeInvioAnagraficaData) {

   CenTibGeodeInvioAnagraficaNEData tibGeodeInvioAnagraficaNEData = new CenTibGeodeInvioAnagraficaNEData();
   CenTibGeodeInvioAnagraficaCodComData tibGeodeInvioAnagraficaCodComData = null;
   ArrayList alListaComb = null;
   Connection conn = null;
   String strMessage = null;
   boolean booOk = true;
   boolean booClassComb = false;
   boolean booOkComb = false;
   boolean booOkNEComb = true;
   long idNTipoComb = 0;
   long idNSubtipoComb = 0;

   try {
     // open DB session
     conn = createConnection();

     // Both the class code and its description are required. Without either, nothing is written
     // and the answer is KO with no class code.
     if(!tibGeodeInvioAnagraficaData.getClassCombIsNull() &&
        !tibGeodeInvioAnagraficaData.getDesClassCombIsNull()) {

       // check if the ClassComb exits
       booClassComb = exitsClassComb(tibGeodeInvioAnagraficaData, conn);

       // A class found by DESC_CORTA is reused, and its description is not updated.
       if(!booClassComb) { // if ClassComb don't exit
         idNTipoComb = obtenIdClassComb(conn);
         // The new subtype is attached to the Geode fuel type, so that type must already exist.
         if(idNTipoComb > 0) {
           // insert into CENBDT_SUBTIPO_COMBUSTIBLE
           // insert into CENBDT_SUBTIPO_COMB_IDIOMA
           tibGeodeInvioAnagraficaNEData = insertNewClassComb(
               tibGeodeInvioAnagraficaData, idNTipoComb, conn);
         }
         else {
           booOkNEComb = false;
         }
       }

       if(booOkNEComb) {
         alListaComb = tibGeodeInvioAnagraficaData.getListaComb();
         if(alListaComb.size() > 0) {
           idNSubtipoComb = obtenIdSubCom(tibGeodeInvioAnagraficaData, conn);
         }

         // The fuel codes are only stored when exactly one subtype row matches the class. An empty
         // list leaves the id at 0, so the message is answered KO and nothing is committed. This
         // also happens when the class itself was just inserted.
         if(idNSubtipoComb > 0) {
           for(int i = 0; i < alListaComb.size(); i++) {
             tibGeodeInvioAnagraficaCodComData = (CenTibGeodeInvioAnagraficaCodComData)
                                                  alListaComb.get(i);
             if(!tibGeodeInvioAnagraficaCodComData.getCodCombIsNull() &&
                 !tibGeodeInvioAnagraficaCodComData.getDesCodCombIsNull() &&
                 !tibGeodeInvioAnagraficaCodComData.getFecIniValIsNull()) {

               // Each code is searched by COD_COMBUSTIBLE alone. If it already exists under
               // another subtype, it is moved to this one by the update.
               booOkComb = insertUpdateComb(tibGeodeInvioAnagraficaCodComData,
                                            idNSubtipoComb, conn);
             }
             else {
               strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
               Log.getInstance().error("ERROR EN COMBUSTIBLE INTREFASE 50 GEODE " +
                   strMessage);
             }
           }
           // The result is OK once the loop runs, whatever each item did. A code with a null field
           // is logged and skipped, and so is a code matching more than one CENBDT_COMBUSTIBLE
           // row. Neither turns the answer into KO.
           booOkNEComb = true;
         }
         else {
           booOkNEComb = false;
         }
       }

       if(booOkNEComb) {
         // This rebuilds the notification and replaces the one returned by insertNewClassComb, so
         // the final answer always comes from booOkNEComb.
         tibGeodeInvioAnagraficaNEData = setNotifyData(tibGeodeInvioAnagraficaData.getClassComb(),
                                                 true,
                                                 tibGeodeInvioAnagraficaData.getIdMsg()); // OK
       }
       else {
         tibGeodeInvioAnagraficaNEData = setNotifyData(tibGeodeInvioAnagraficaData.getClassComb(),
                                                 false,
                                                 tibGeodeInvioAnagraficaData.getIdMsg()); // KO
         booOk = false;
       }

     }

     else {
       // error
       booOk = false;
       strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
       Log.getInstance().error(" ERROR EN EL TIPO INTREFASE 50 GEODE "
                               + strMessage);
       // No class is passed, so the notification carries only the result and the message id.
       tibGeodeInvioAnagraficaNEData = setNotifyData(null, false,
           tibGeodeInvioAnagraficaData.getIdMsg());
     }


     // Auto-commit is off, so nothing is committed unless booOk is still true here. On a KO or an
     // exception, rows already inserted, including a newly created class, are rolled back before
     // the connection goes back to the pool.
     if(booOk) { // if OK make commit
       conn.commit();
     }

   } // try
   catch(SQLException ex) {
     // Any persistence error gives a KO answer for the whole message, and the commit above is
     // never reached.
     ex.printStackTrace();
     Log.getInstance().error(" ERROR INTREFASE 50 GEODE " + ex);
     strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
     tibGeodeInvioAnagraficaNEData = setNotifyData(tibGeodeInvioAnagraficaData.getClassComb(),
                                                   false,
                                                   tibGeodeInvioAnagraficaData.getIdMsg()); // KO
   }
   catch(GcgcCorruptedRegisterException ex) {
     ex.printStackTrace();
     Log.getInstance().error(" ERROR INTREFASE 50 GEODE " + ex);
     strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
     tibGeodeInvioAnagraficaNEData = setNotifyData(tibGeodeInvioAnagraficaData.getClassComb(),
                                                   false,
                                                   tibGeodeInvioAnagraficaData.getIdMsg()); // KO
   }
   finally {
     // The connection is null when createConnection failed before returning, so nothing is
     // released then.
     if (conn != null) {
       try {
         // Anything not committed above is discarded before the connection is released.
         conn.rollback();
       }
       catch(SQLException ex) {
         Log.getInstance().error(" ERROR INTREFASE 50 GEODE " + ex);
       }
       freeConnection(conn);
     }
   }

   return tibGeodeInvioAnagraficaNEData;
 }


 /**
  * Check if a fuel class is already in CENBDT_SUBTIPO_COMBUSTIBLE
  * @param tibGeodeInvioAnagraficaData CenTibGeodeInvioAnagraficaData who contains all data information
  * @param conn Connection of DB
  * @return boolean which true if it already exists in the table
  * @throws SQLException SQLException if there are any error in SQL access
  * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException if the data have
  * the errors for SQL.
  */
 private static boolean exitsClassComb(CenTibGeodeInvioAnagraficaData tibGeodeInvioAnagraficaData,
                                      Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   boolean exists = false;
   List vCombust = new Vector(_INITIAL_SIZE);
   String strClasCombust = null;
   strClasCombust = tibGeodeInvioAnagraficaData.getClassComb();
   // set condition
   String strCondition = "DESC_CORTA = '" + escapeSqlLiteral(strClasCombust) + "'";

   // get data of Combust from DB where there are conditions
   vCombust = CenbdtSubtipoCombustible.search(conn, strCondition, "");

   // exits
   if(vCombust.size() > 0) {
     exists = true;
   }
   return exists;
 }


 /**
  * Get the id of the fuel type whose DESCRIPCION is "Geode"
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  * @return long
  */
 private static long obtenIdClassComb(Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   long nTipoCombustible = 0;
   CenbdtTipoCombustible pCenbdtTipoComb = null;
   List vCombust = new Vector(_INITIAL_SIZE);
   String strTipoComb = null;
   strTipoComb = _GEODE;
   // set condition
   String strCondition = "DESCRIPCION = '" + strTipoComb + "'";

   // get data of Combust from DB where there are conditions
   vCombust = CenbdtTipoCombustible.search(conn, strCondition, "");

   // Exactly one fuel type named Geode must exist. With none or several, 0 is returned and the new
   // class is not inserted.
   if(vCombust.size() == 1) {
     pCenbdtTipoComb = (CenbdtTipoCombustible)vCombust.get(0);
     nTipoCombustible = pCenbdtTipoComb.getNTipoCombustible();
   }


   return nTipoCombustible;
 }


 /**
  * Insert the new ClassComb into CENBDT_SUBTIPO_COMBUSTIBLE and CENBDT_SUBTIPO_COMB_IDIOMA
  * @param tibGeodeInvioAnagraficaData CenTibGeodeInvioAnagraficaData
  * @param idNTipoComb long
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  * @return CenTibGeodeInvioAnagraficaNEData
  */
 private static CenTibGeodeInvioAnagraficaNEData
     insertNewClassComb(CenTibGeodeInvioAnagraficaData tibGeodeInvioAnagraficaData,
                        long idNTipoComb,
                        Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

  CenTibGeodeInvioAnagraficaNEData tibGeodeInvioAnagraficaNEData = null;

  CenbdtSubtipoCombustible pCenbdtSubtipoComb = new CenbdtSubtipoCombustible();
  pCenbdtSubtipoComb.newId(conn);
  pCenbdtSubtipoComb.setDescCorta(tibGeodeInvioAnagraficaData.getClassComb());
  pCenbdtSubtipoComb.setDescripcion(tibGeodeInvioAnagraficaData.getDesClassComb());
  pCenbdtSubtipoComb.setNTipoCombustible(idNTipoComb);
  pCenbdtSubtipoComb.setFecHorActExtended(new Date(new java.util.Date().getTime()));
  pCenbdtSubtipoComb.setCodUsuarioAct(_USER);
  // New rows start with optimistic lock 1.
  pCenbdtSubtipoComb.setOptimistLock(1L);
  pCenbdtSubtipoComb.insert(conn);

  tibGeodeInvioAnagraficaNEData = setNotifyData(tibGeodeInvioAnagraficaData.getClassComb(),
                                                true,
                                                tibGeodeInvioAnagraficaData.getIdMsg()); // OK

  // The language row copies the id and descriptions from pCenbdtSubtipoComb, so it must be built
  // after that object is filled in and inserted.
  insertNewClassCombLanguage(pCenbdtSubtipoComb, conn);

  return tibGeodeInvioAnagraficaNEData;
 }


 /**
  * Insert the new classComb into CENBDT_SUBTIPO_COMB_IDIOMA
  * @param pCenbdtSubtipoComb CenbdtSubtipoCombustible
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  */
 private static void insertNewClassCombLanguage(CenbdtSubtipoCombustible pCenbdtSubtipoComb,
                                                Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   CenbdtSubtipoCombIdioma pCenbdtSubtipoCombIdioma = new CenbdtSubtipoCombIdioma();
   pCenbdtSubtipoCombIdioma.newId(conn);
   pCenbdtSubtipoCombIdioma.setDescCorta(pCenbdtSubtipoComb.getDescCorta());
   pCenbdtSubtipoCombIdioma.setDescripcion(pCenbdtSubtipoComb.getDescripcion());
   pCenbdtSubtipoCombIdioma.setNSubtipoCombustible(
       pCenbdtSubtipoComb.getNSubtipoCombustible());
   pCenbdtSubtipoCombIdioma.setFecHorActExtended(new Date(new java.util.Date().getTime()));
   pCenbdtSubtipoCombIdioma.setCodUsuarioAct(_USER);
   pCenbdtSubtipoCombIdioma.setOptimistLock(1L);
   // This is the same interface language code that getMessage uses for its locale.
   pCenbdtSubtipoCombIdioma.setCodIdioma(Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE));
   pCenbdtSubtipoCombIdioma.insert(conn);
 }


 /**
  * Get the id of the fuel subtype whose DESC_CORTA is equal to the class of the message
  * @param tibGeodeInvioAnagraficaData CenTibGeodeInvioAnagraficaData
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  * @return long
  */
 private static long obtenIdSubCom(CenTibGeodeInvioAnagraficaData tibGeodeInvioAnagraficaData,
                                   Connection conn) throws
     SQLException, GcgcCorruptedRegisterException {
   long nSubtipoCombustible = 0;
   CenbdtSubtipoCombustible pCenbdtSubtipoComb = null;
   List vCombust = new Vector(_INITIAL_SIZE);
   String strSubTipoComb = null;
   strSubTipoComb = tibGeodeInvioAnagraficaData.getClassComb();
   // set condition
   String strCondition = "DESC_CORTA = '" + escapeSqlLiteral(strSubTipoComb) + "'";

   // get data of Subtipo Combustible from DB where there are conditions
   vCombust = CenbdtSubtipoCombustible.search(conn, strCondition, "");

   // Exactly one match is required. No row or duplicate DESC_CORTA rows both give 0, which the
   // caller treats as KO.
   if(vCombust.size() == 1) {
     pCenbdtSubtipoComb = (CenbdtSubtipoCombustible)vCombust.get(0);
     nSubtipoCombustible = pCenbdtSubtipoComb.getNSubtipoCombustible();
   }

   return nSubtipoCombustible;
 }


 /**
  * Insert or update the ClassCod into CENBDT_COMBUSTIBLE
  * @param tibGeodeInvioAnagraficaCodComData CenTibGeodeInvioAnagraficaCodComData
  * @param idNSubtipoComb long
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  * @return boolean
  */
 private static boolean insertUpdateComb(CenTibGeodeInvioAnagraficaCodComData
                                         tibGeodeInvioAnagraficaCodComData,
                                         long idNSubtipoComb,
                                         Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   boolean exists = false;
   List vCombust = new Vector(_INITIAL_SIZE);
   String strCodCombust = null;
   CenbdtCombustible pCenbdtComb = null;

   strCodCombust = tibGeodeInvioAnagraficaCodComData.getCodComb();
   // set condition
   String strCondition = "COD_COMBUSTIBLE" +
                         " = '" + escapeSqlLiteral(strCodCombust) + "'";

   // get data of Combust from DB where there are conditions
   vCombust = CenbdtCombustible.search(conn, strCondition, "");

   // Zero rows inserts the code and one row updates it. Two or more rows with the same
   // COD_COMBUSTIBLE change nothing and return false.
   if(vCombust.size() == 0) { // insert
     insertNewCombust(tibGeodeInvioAnagraficaCodComData, idNSubtipoComb, conn);
     exists = true;
   }
   else if(vCombust.size() == 1) {
    // update
    pCenbdtComb = (CenbdtCombustible) vCombust.get(0);
    updateComb(tibGeodeInvioAnagraficaCodComData, pCenbdtComb, idNSubtipoComb, conn);
    exists = true;
   }

   return exists;
 }


 /**
  * Insert the new combust into CENBDT_COMBUSTIBLE and CENBDT_COMBUSTIBLE_IDIOMA
  * @param tibGeodeInvioAnagraficaCodComData CenTibGeodeInvioAnagraficaCodComData
  * @param idNSubtipoComb long
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  */
 private static CenTibGeodeInvioAnagraficaNEData
     insertNewCombust(CenTibGeodeInvioAnagraficaCodComData tibGeodeInvioAnagraficaCodComData,
                      long idNSubtipoComb,
                      Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   CenTibGeodeInvioAnagraficaNEData tibGeodeInvioAnagraficaNEData = null;

   CenbdtCombustible pCenbdtComb = new CenbdtCombustible();
   pCenbdtComb.newId(conn);
   pCenbdtComb.setDescripcion(tibGeodeInvioAnagraficaCodComData.getDesCodComb());
   pCenbdtComb.setCodCombustible(tibGeodeInvioAnagraficaCodComData.getCodComb());
   pCenbdtComb.setFechaIniValidTs(new Timestamp(tibGeodeInvioAnagraficaCodComData.getFecIniVal().getTime()));
   // if FEC_FIN IS NOT NULL
   if(!tibGeodeInvioAnagraficaCodComData.getFecFinValIsNull()) {
    pCenbdtComb.setFechaFinValidTs(new Timestamp(tibGeodeInvioAnagraficaCodComData.getFecFinVal().getTime()));
   }
   pCenbdtComb.setNSubtipoCombustible(idNSubtipoComb);
   pCenbdtComb.setFecHorActExtended(new Date(new java.util.Date().getTime()));
   pCenbdtComb.setCodUsuarioAct(_USER);
   pCenbdtComb.setOptimistLock(1L);
   pCenbdtComb.insert(conn);

   // The language row takes N_COMBUSTIBLE and the description from pCenbdtComb, so it must follow
   // the insert above.
   insertNewCombustLanguage(pCenbdtComb, conn);

   return tibGeodeInvioAnagraficaNEData;

 }


 /**
  * Insert the new combust into CENBDT_COMBUSTIBLE_IDIOMA
  * @param pCenbdtComb CenbdtCombustible
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  */
 private static void insertNewCombustLanguage(CenbdtCombustible pCenbdtComb, Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   CenbdtCombustibleIdioma pCenbdtCombIdio = new CenbdtCombustibleIdioma();
   pCenbdtCombIdio.newId(conn);
   pCenbdtCombIdio.setDescripcion(pCenbdtComb.getDescripcion());
   pCenbdtCombIdio.setNCombustible(pCenbdtComb.getNCombustible());
   pCenbdtCombIdio.setFecHorActExtended(new Date(new java.util.Date().getTime()));
   pCenbdtCombIdio.setCodUsuarioAct(_USER);
   pCenbdtCombIdio.setOptimistLock(1L);
   pCenbdtCombIdio.setCodIdioma(Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE));
   pCenbdtCombIdio.insert(conn);
 }


 /**
  * Update the ClassCod into CENBDT_COMBUSTIBLE and CENBDT_COMBUSTIBLE_IDIOMA
  * @param tibGeodeInvioAnagraficaCodComData CenTibGeodeInvioAnagraficaCodComData
  * @param pCenbdtComb CenbdtCombustible
  * @param idNSubtipoComb long
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  */
 private static CenTibGeodeInvioAnagraficaNEData
     updateComb(CenTibGeodeInvioAnagraficaCodComData tibGeodeInvioAnagraficaCodComData,
                CenbdtCombustible pCenbdtComb,
                long idNSubtipoComb,
                Connection conn) throws SQLException,
     GcgcCorruptedRegisterException {

   CenTibGeodeInvioAnagraficaNEData tibGeodeInvioAnagraficaNEData = null;

   pCenbdtComb.setCodCombustible(tibGeodeInvioAnagraficaCodComData.getCodComb());
   pCenbdtComb.setDescripcion(tibGeodeInvioAnagraficaCodComData.getDesCodComb());
   // The code is reassigned to the subtype of the current message.
   pCenbdtComb.setNSubtipoCombustible(idNSubtipoComb);
   pCenbdtComb.setFechaIniValidTs(new Timestamp(tibGeodeInvioAnagraficaCodComData.getFecIniVal().getTime()));
   // if FEC_FIN IS NOT NULL
   if(!tibGeodeInvioAnagraficaCodComData.getFecFinValIsNull()) {
    pCenbdtComb.setFechaFinValidTs(new Timestamp(tibGeodeInvioAnagraficaCodComData.getFecFinVal().getTime()));
   }
   pCenbdtComb.setFecHorActExtended(new Date(new java.util.Date().getTime()));
   pCenbdtComb.setCodUsuarioAct(_USER);
   // The lock value read by search is kept as it is and is not incremented here.
   pCenbdtComb.setOptimistLock(pCenbdtComb.getOptimistLock());
   pCenbdtComb.update(conn);

   updateCombLanguage(pCenbdtComb, conn);

   return tibGeodeInvioAnagraficaNEData;
 }


 /**
  * Update the classcom into CENBDT_COMBUSTIBLE_IDIOMA
  * @param pCenbdtComb CenbdtCombustible
  * @param conn Connection
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
  */
 private static void updateCombLanguage(CenbdtCombustible pCenbdtComb, Connection conn) throws
     SQLException, GcgcCorruptedRegisterException {
   CenbdtCombustibleIdioma pCenbdtCombIdio = null;
   List listComb = null;
   String strWhere = null;
   // The id is numeric and is concatenated without quotes or escaping.
   strWhere = "N_COMBUSTIBLE = " + pCenbdtComb.getNCombustible();

   listComb = CenbdtCombustibleIdioma.search(conn, strWhere, null);
   if(listComb != null && listComb.size() > 0) {
     // Only the first language row of the fuel is updated, whatever its language code.
     pCenbdtCombIdio = (CenbdtCombustibleIdioma) listComb.get(0);
     pCenbdtCombIdio.setDescripcion(pCenbdtComb.getDescripcion());
     pCenbdtCombIdio.setFecHorActExtended(new Date(new java.util.Date().getTime()));
     pCenbdtCombIdio.setCodUsuarioAct(_USER);
     // The lock value read by search is kept as it is.
     pCenbdtCombIdio.setOptimistLock(pCenbdtCombIdio.getOptimistLock());
     pCenbdtCombIdio.update(conn);
   }
 }


 /**
  * Escape the single quotes of a value placed inside a SQL string literal.
  * @param strValue String with the value, may be null
  * @return the escaped value, or null if the value is null
  */
 private static String escapeSqlLiteral(String strValue) {
   if(strValue == null) {
     return null;
   }
   // Quotes are doubled so the value stays inside its SQL literal, e.g. GAS'OIL becomes GAS''OIL.
   // A null value gives null, which concatenation turns into the text null. The callers check the
   // fields for null before getting here.
   return strValue.replace("'", "''");
 }


 /**
  * Build the notification data with the result of the processing
  *
  * @param strClassCombust String which contains the classCombust
  * @param booResult boolean who was TRUE if all is OK and otherwise FALSE
  * @param strIdMsg String which contains the id of the request message
  *
  * @return the <code>CenTibGeodeInvioAnagraficaNEData</code> object
  */
 private static CenTibGeodeInvioAnagraficaNEData
     setNotifyData(String strClassCombust,
                   boolean booResult,
          String strIdMsg) {

   CenTibGeodeInvioAnagraficaNEData tibGeodeInvioAnagraficaNEData =
       new CenTibGeodeInvioAnagraficaNEData();

   // A null class leaves the class field of the notification unset.
   if(strClassCombust != null) {
     tibGeodeInvioAnagraficaNEData.setClassComb(strClassCombust);
   }

   if(booResult) {
     tibGeodeInvioAnagraficaNEData.setCodExito(_OK);
     tibGeodeInvioAnagraficaNEData.setDesExito(getMessage("responseOKAnagrafica"));
   }
   else {
     tibGeodeInvioAnagraficaNEData.setCodExito(_KO);
     tibGeodeInvioAnagraficaNEData.setDesExito(getMessage("responseKOAnagrafica"));
   }

    tibGeodeInvioAnagraficaNEData.setIdMsg(strIdMsg);
    return tibGeodeInvioAnagraficaNEData;
 }


 /**
  * Initialize and return a DB connection.
  * @return the DB connection.
  * @throws SQLException generated in persistence.
  */
 private static Connection createConnection() throws SQLException {
   Connection conn = null;

   String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,
                                                            _PROFILE);

   // The profile and _CLASS_NAME given here must match those passed to freeConnection.
   conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
   // Auto-commit is off so the caller decides when to commit.
   conn.setAutoCommit(false);
   return conn;
 }


 /**
  * Release the open connection.
  * @param conn the DB connection.
  */
 private static void freeConnection(Connection conn) {

   // This reads the same property as createConnection, so the connection goes back to the pool
   // profile it came from.
   String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,
                                                            _PROFILE);

   Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
 }


 /**
  * Get the String message releted to the key in the key file.
  * @param strKey String which contains the key.
  * @return the <code>String</code> with the message.
  */
 private static String getMessage(String strKey) {
   ResourceBundle errorBundle = null;
   String strMessage = null;
   String strLanguage = null;
   String strCountry = null;

   strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,
       _LANGUAGE_CODE);
   strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,
       _COUNTRY_CODE);

   // The locale comes from the interface properties, not from the JVM default.
   errorBundle = ResourceBundle.getBundle(
       "com.cydenex.ocen.util.bundle.CenComResourceBundle",
       new Locale(strLanguage, strCountry));

   // This message takes the table name as its only argument. Every other key is looked up without
   // arguments.
   if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {
     Object [] errors = {_TABLE_NAME};
     // The cast assumes the bundle loaded is a CenComResourceBundle.
     strMessage = ((CenComResourceBundle) errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
   }
   else {
     strMessage = ((CenComResourceBundle) errorBundle).getString(strKey);
   }
   return strMessage;
 }

}
