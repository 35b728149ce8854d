/*
 * Handles one request to link a productive group, identified by inventory code and the shared SAP
 * identifier, to one or more fuel classes, and answers with an OK/KO record. setAssocGrupComb
 * wraps processAssocGrupComb, which opens a pooled connection with auto-commit off, checks that
 * the group exists, and resolves the element ids of the group and of its parent plant. It then
 * hands the class list to recuperClassComb, which finds each class's fuel subtype by short
 * description and writes every fuel of that subtype to CENCMB_PERIOD_FUEL_VIG and
 * CENCMB_REL_CENTRAL_COMBUSTIBLE. The work is committed only when every step reports success;
 * otherwise the finally block rolls it back before the connection returns to the pool.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPeriodFuelVig;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbRelCentralCombustible;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper that encapsulates the logic for interface 51. 
 * El interlocutor informatico pide asociar a un grupo productivo una 
 * o mas clases del combustible.
 * De esta informacion se obtienen dos relaciones, 
 * La primera con la central (CENCMB_REL_CENTRAL_COMBUSTIBLE) y
 *  la segunda con el mix nominal asociado (CENCMB_PERIOD_FUEL_VIG).
 */ 

public class CenCmbIntTibcoGeodeAssocGrupComb {
  
  // Constantes internas
  protected static final int _INITIAL_SIZE = 20;
  
  
  /** Clave del nodo de Combustible en el cual se encuentran 
   * posicionadas el resto de las claves
   */
  private static final String _NODE_PROPERTY = "ocen.combustible.general";
  
  /** Clave del nodo de Interfaz en el cual se encuentran 
   * posicionadas el resto de las claves
   */
  private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.combustible";

  /** Clave del profile en la clase de properties.
   */
  private static final String _PROFILE = "dbProfileName";

  /** Nombre de la clase que es invocado para la creacion de una connection.
   */
  private static final String _CLASS_NAME = 
      "com.cydenex.ocen.interfaces.tibco." +
      "helper.CenCmbIntTibcoGeodeAssocGrupComb";
  
  /**
   * Audit user written into UPDATE_USER on every row this helper inserts or updates.
   */
  private static final String _USER = "ENEL";

  /**
   * Audit program name written into UPDATE_PROGRAM on every row this helper inserts or updates.
   */
  private static final String _UPDATE_PROGRAM = "CenCmbTibcoGeodeAssocGrupComb";
    
  
  /** Clave del idioma para realizar el tratamiento de internacionalización, 
   * obtiene el código del idioma en el cual se escribirán los mensajes de 
   * error.
   */
  private static final String _LANGUAGE_CODE = "language_code";
  
  /** Clave del país para realizar el tratamiento de internacionalización, 
   * obtiene el código del país en el cual se escribirán los mensajes de error.
   */
  private static final String _COUNTRY_CODE = "country_code";

     /** Constante con los mensajes de errores que se generan.
   */
  private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
  /**
   * Resource bundle keys passed to getMessage; only this key gets a table-name argument filled in.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _NO_DATA_FOUND = "NoDataFound";
  private static final String _DONT_EXIST_GROUP_IN_TABLE = "DontExistGroupInTable";
 
  /**
   * Table name substituted into the _CANT_MAKE_ACTION_IN_TABLE message, whichever table the
   * failure actually came from.
   */
  private static final String _TABLE_NAME_G = "CENCMB_PERIOD_FUEL_VIG";

 /**
  * Result codes placed in the notification's CodExito by setNotifyData.
  */
 private static final String _OK = "OK";
  private static final String _KO = "KO";


  /**
   * Public entry point: the result is always a one-element list holding the notification built by
   * processAssocGrupComb, so callers never receive an empty list from this method.
   */
  public static ArrayList setAssocGrupComb(CenTibGeodeAssocGrupCombData tibGeodeAssocGrupCombData){
  //regreso la lista con el resultado de la notificacion
    CenTibGeodeAssocGrupCombNEData tibGeodeAssocGrupCombNEData = null;
    ArrayList aLNeData = new ArrayList(1);
    tibGeodeAssocGrupCombNEData = processAssocGrupComb(tibGeodeAssocGrupCombData);
    aLNeData.add(tibGeodeAssocGrupCombNEData);
    return aLNeData;
  }
  
  /**
   * Runs the whole association on one transaction and always returns a notification, never
   * throwing the three checked exceptions it catches. Order matters: group existence, then group
   * id, then plant id, then the per-class writes, then commit. The finally block runs even after
   * the early returns in the catch blocks.
   */
  private static CenTibGeodeAssocGrupCombNEData processAssocGrupComb (CenTibGeodeAssocGrupCombData tibGeodeAssocGrupCombData){
    CenTibGeodeAssocGrupCombNEData tibGeodeAssocGrupCombNEData=new  CenTibGeodeAssocGrupCombNEData(); 
    // Local data 
    Connection conn = null;
    
    String strMessage = null;
    // Decides whether to commit; it is cleared on a null group, an unknown group or a failed class
    // association.
    boolean booOk = true;
    boolean booGrupProd = false;
    boolean booOkComb = false;
    
    String strCodInv = null; 
    String strIdMsg = null;
    
    String strCond = null; 
    List vInvent = new Vector(_INITIAL_SIZE);
    
    // A value of 0 means the group id could not be resolved, and in that case no class is
    // processed.
    long idSecuencialElementos = 0;
    long idSecuencialElemento = 0;
    String strIdSAP = "";
      
    // createConnection can itself throw SQLException; then conn stays null and the finally block
    // skips both rollback and release.
    try{
      conn = createConnection();
      strIdMsg = tibGeodeAssocGrupCombData.getIdMsg();

      // A missing group code ends the request with a KO notification whose group field is null;
      // nothing is written.
      if (tibGeodeAssocGrupCombData.getGrupProdIsNull()){
        booOk = false;
        strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
        Log.getInstance().error("ERROR INTERFASE 51 GEODE " + strMessage);
        tibGeodeAssocGrupCombNEData=setNotifyData(null,false,strIdMsg);
      }
      else{ 
          // The SAP identifier is shared configuration, not part of the request, so every lookup
          // below is scoped to it.
          strIdSAP= CenBdiShared.getIdSapGeode();
          strCodInv = tibGeodeAssocGrupCombData.getGrupProd();
          booGrupProd = existsGrupProd(strCodInv, strIdSAP, conn);
          if (!booGrupProd) { // si no existe en inventario 
            booOk = false;
            strMessage = getMessage(_DONT_EXIST_GROUP_IN_TABLE);
            Log.getInstance().error(" ERROR INTERFASE 51 GEODE " + strMessage);
            tibGeodeAssocGrupCombNEData=setNotifyData(strCodInv,false,strIdMsg);
          }
          else { // si existe en inventario
             // recupero grupo productivo con id_sap
             strCond = "COD_INVENTARIO ='" + escapeSql(strCodInv) + "'"
                         + " AND ID_SAP = '" + escapeSql(strIdSAP) + "'";
             // Unlike existsGrupProd, which accepts any number of matches, this search must return
             // exactly one inventory row; with two or more, idSecuencialElementos stays 0 and the
             // request ends as KO.
             vInvent = CenbdeInventario.search(conn, strCond, "");
             // existsGrupProd replaces a null SAP id with an empty string only in its own copy, so
             // this search still uses the value as returned by CenBdiShared.
             if (vInvent.size()==1) {
               idSecuencialElementos = getIdGrupProd(conn, strCodInv, strIdSAP);
             } 
          } 
          // idSecuencialElementos devuelto > 0 -> success
     
          if (idSecuencialElementos > 0) {
            // The plant id is passed on without a check for 0.
            idSecuencialElemento = getIdCentral(conn,idSecuencialElementos);
            booOkComb = recuperClassComb(tibGeodeAssocGrupCombData, idSecuencialElementos, idSecuencialElemento, conn);
          }
          // This replaces any KO notification built above. A missing group therefore ends here as
          // KO again, with strCodInv in the group field.
          if (booOkComb)
              tibGeodeAssocGrupCombNEData=setNotifyData(strCodInv,true,strIdMsg);
          else {
              tibGeodeAssocGrupCombNEData=setNotifyData(strCodInv,false,strIdMsg);
              booOk = false;
          }
     }
      // Commit happens only on full success; any partially written rows stay uncommitted and are
      // discarded by the rollback in finally.
      if (booOk) {
           conn.commit();
      }
    }
    catch(SQLException ex){
      // The three catch blocks behave the same way: log, build a KO notification from the request,
      // and return, leaving the uncommitted writes to the rollback in finally.
      ex.printStackTrace();
      Log.getInstance().error(" ERROR INTERFASE 51 GEODE " + ex);
      strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
      tibGeodeAssocGrupCombNEData=setNotifyData(tibGeodeAssocGrupCombData.getGrupProd(),false,tibGeodeAssocGrupCombData.getIdMsg()); 
      return tibGeodeAssocGrupCombNEData;
    }
    catch(GcgcCorruptedRegisterException ex){
      ex.printStackTrace();
      Log.getInstance().error(" ERROR INTERFASE 51 GEODE " + ex);
      strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
      tibGeodeAssocGrupCombNEData=setNotifyData(tibGeodeAssocGrupCombData.getGrupProd(),false,tibGeodeAssocGrupCombData.getIdMsg());
      return tibGeodeAssocGrupCombNEData;
    }
     catch(CenBusinessRuleException ex){
      ex.printStackTrace();
      Log.getInstance().error(" ERROR INTERFASE 51 GEODE " + ex);
      strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
      tibGeodeAssocGrupCombNEData=setNotifyData(tibGeodeAssocGrupCombData.getGrupProd(),false,tibGeodeAssocGrupCombData.getIdMsg());
      return tibGeodeAssocGrupCombNEData;
    }
   finally{
      if (conn != null) {
          // Anything not committed above is discarded before the connection goes back to the pool.
          try {
              conn.rollback();
          } catch (SQLException ex) {
              Log.getInstance().error(" ERROR INTERFASE 51 GEODE " + ex);
          }
          // Release happens only after rollback, so the pool never receives a connection with
          // pending changes from this method.
          freeConnection(conn);
      }
    }
    return tibGeodeAssocGrupCombNEData;
  } 
  
 
  /**
   * Returns true only if the list is non-empty and every entry succeeded. Failing entries do not
   * stop the loop, so later entries are still written and left for the caller's commit or
   * rollback. An entry whose subtype has no fuels is logged but does not count as a failure.
   */
  private static boolean recuperClassComb ( CenTibGeodeAssocGrupCombData  tibGeodeAssocGrupCombData
                                  , long   idSecuencialElementos
                                  , long   idSecuencialElemento
                                  , Connection conn)
                                  throws SQLException , GcgcCorruptedRegisterException{ 
    
        CenTibGeodeAssocGrupCombClassData tibGeodeAssocGrupCombClassData = null;
        CenTibGeodeAssocGrupCombClassData auxData = null;
        ArrayList alClassComb = null;
        
        long iTotal = 0;
        long jTotal = 0; 
        
        String strClassComb = null;
        String strMessage = null;
        
        java.util.Date tsFecIni = null;
        java.util.Date tsFecFin = null;
 
        CenbdtSubtipoCombustible pCenbdtSubtipoComb = null;
        String strCond = null; 
        List vSubCombust = new Vector(_INITIAL_SIZE);
        List vCombust = new Vector(_INITIAL_SIZE);
        
        long nSubtipoComb = 0;
        long idNSubtipoComb = 0;
        long idNComb = 0;  
        
        boolean booOkGrupoComb = false; 
        boolean booOkCenCmb = false; 
        boolean booOkNEComb = false;
        boolean booOkInsUpd = true;
        
    
    
        // busco classe combustione    
        alClassComb = tibGeodeAssocGrupCombData.getClassComb();  
        // An empty class list makes the whole request KO even though nothing failed.
        iTotal = alClassComb.size();
        
        if (iTotal > 0) {   
          
          // Example: two classes where the first resolves to a subtype with 3 fuels and the second
          // has an unknown description. That gives 3 pairs of writes, then booOkInsUpd becomes
          // false, so the caller rolls back all 3.
          for (int i = 0; i < iTotal; i++ ) {
            tibGeodeAssocGrupCombClassData = 
                (CenTibGeodeAssocGrupCombClassData) alClassComb.get(i);
            strClassComb = tibGeodeAssocGrupCombClassData.getClassComb();
            
            // Both dates are kept only in local variables and are not reset between entries, so an
            // entry with a null end date keeps the previous entry's value here.
            if (!tibGeodeAssocGrupCombClassData.getFecIniValIsNull())
              tsFecIni = tibGeodeAssocGrupCombClassData.getFecIniVal();
              
            if (!tibGeodeAssocGrupCombClassData.getFecFinValIsNull())
              tsFecFin = tibGeodeAssocGrupCombClassData.getFecFinVal();
            
            // Both the class and the start date are required; the insert methods below read
            // getFecIniVal without checking it for null.
            if (strClassComb != null && !tibGeodeAssocGrupCombClassData.getFecIniValIsNull()) {
              // Busco idSubtipoCombustible
              nSubtipoComb = 0;
              // The class is matched against the subtype's short description, with quotes escaped
              // because the value comes from the request.
              strCond = "DESC_CORTA ='" + escapeSql(strClassComb) + "'";
              vSubCombust = CenbdtSubtipoCombustible.search(conn, strCond, "");
              // Zero or several matching subtypes both leave nSubtipoComb at 0, which is treated
              // as an unknown fuel.
              if (vSubCombust.size() == 1) {
                pCenbdtSubtipoComb = (CenbdtSubtipoCombustible)vSubCombust.get(0);
                nSubtipoComb = pCenbdtSubtipoComb.getNSubtipoCombustible();
              }
              if (nSubtipoComb > 0) { // success
                // busco idCombustible
                strCond = "N_SUBTIPO_COMBUSTIBLE = " + nSubtipoComb;
                // The subtype id is numeric, so it is concatenated without quotes or escaping.
                vCombust = CenbdtCombustible.search(conn, strCond, "");
                jTotal = vCombust.size();
                if (jTotal > 0) { // success
                  CenbdtCombustible pCenbdtCombustible = null;
                  String sNComb = null;
                  // One subtype can map to several fuels; each of them gets both a period row for
                  // the group and a relation row for the plant.
                  for (int j = 0; j < jTotal; j++)  {
                    pCenbdtCombustible = (CenbdtCombustible)vCombust.get(j);
                    idNComb =  pCenbdtCombustible.getNCombustible(); 
                    Long lAux = new Long (idNComb);
                    sNComb = lAux.toString(); 
                    
                    // auxData is filled for each fuel but never passed on; the writes below use
                    // the original request entry.
                    auxData = new CenTibGeodeAssocGrupCombClassData(); 
                    auxData.setFecIniVal(tsFecIni);
                    auxData.setFecFinVal(tsFecFin);  
                    auxData.setClassComb(sNComb); 
                    
                    // Both calls always run, even when the first one fails, so one can write while
                    // the other reports failure.
                    booOkGrupoComb = insertUpdateRelGrupComb(conn, tibGeodeAssocGrupCombClassData, idSecuencialElementos, sNComb);
                    booOkCenCmb = insertUpdateRelCentComb(conn,tibGeodeAssocGrupCombClassData , idSecuencialElemento, sNComb);
                    // A single failing fuel marks the whole request as failed, but the loop
                    // continues.
                    if (!booOkGrupoComb || !booOkCenCmb) 
                      booOkInsUpd = false;
                 } // for
                 
                 } else {// no hay combustibles para el subtipo
                     // No fuels for a known subtype is only logged; booOkInsUpd is left unchanged
                     // here.
                     strMessage =  getMessage(_NO_DATA_FOUND);
                     Log.getInstance().error("ERROR INTERFASE 51 GEODE " + strMessage);
                   }
             } else { // nSubtipoComb == 0 el combustible no esta identificado
                 strMessage = getMessage(_NO_DATA_FOUND);
                 Log.getInstance().error("ERROR INTERFASE 51 GEODE " + strMessage);
                 booOkInsUpd = false;
               }
      
          }  else { // clase de combustible o fecha de inicio nula
               // A missing class or start date fails the request, while the remaining entries are
               // still processed.
               strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
               Log.getInstance().error("ERROR INTERFASE 51 GEODE " + strMessage);
               booOkInsUpd = false;
            }
         } // for 
         // Set once the loop ends and then overridden by booOkInsUpd below; only a non-empty list
         // with no failures stays true.
         booOkNEComb = true;
        } else 
         booOkNEComb = false; 
      if (!booOkInsUpd) 
        booOkNEComb = false;
   
    return booOkNEComb;
  }
  
   
  /**
   * Any number of matching inventory rows, one or more, counts as existing.
   */
  private static boolean existsGrupProd(String strCodInv, String strIdSAP, Connection conn) 
                    throws SQLException, GcgcCorruptedRegisterException{
    boolean exists = false;
    List vInventario = new Vector(_INITIAL_SIZE);
    String strCondition = null;
    
    // The replacement affects only this method's copy of the SAP id.
    if (strIdSAP == null) strIdSAP = "";
    // Both values are quoted and have their single quotes doubled by escapeSql, because they are
    // spliced into the SQL text.
    strCondition = "COD_INVENTARIO = '" + escapeSql(strCodInv) +   "'" 
                   + " AND ID_SAP = '" + escapeSql(strIdSAP) +   "'" ;
    vInventario = CenbdeInventario.search(conn,strCondition,"");
    if (vInventario.size() > 0) exists = true;
    return exists;
      
  }
  
   /** Obtiene el ID del grupo productivo mediante el codigo de inventario
   * @param conn Connection utilizada como acceso a la base de datos
   * @param codInv Codigo de inventario del grupo productivo
   * @param strIdSAP Identificador SAP
   * @return Long con el identificador del elemento asociado a ese codigo de inventario
   * @throws SQLException error de SQL
   * @throws GcgcCorruptedRegisterException excepcion al recuperar
   * @throws CenBusinessRuleException error al recuperar 
   */   
  private static long getIdGrupProd(Connection conn, String codInv, String strIdSAP) throws SQLException
                                , GcgcCorruptedRegisterException, CenBusinessRuleException {
    // 0 signals "not found" to processAssocGrupComb, which then skips all class processing.
    long nIdSecEle = 0;
    CenbdeElementos pCenbdeElementos = null;

    // The lookup is delegated with the same inventory code and SAP id already checked by the
    // caller.
    pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, codInv, strIdSAP);
       
    // A null id on the returned element leaves the result at 0.
    if (!pCenbdeElementos.isNullIdSecuencialElementos())
      nIdSecEle = pCenbdeElementos.getIdSecuencialElementos();
    
    return nIdSecEle;
  }
    
  /**
   * Funcion que busca el idSecuencial de la central asociada a un grupo productivo
   * @param _conn Connection utilizada como acceso a la base de datos
   * @param _idGrupo idSecuencial del grupo productivo
   */
  private static long getIdCentral (Connection _conn,long _idGrupo)
          throws SQLException{

  long nIdCentral = 0;
  
  ResultSet rs = null;
  Vector x_ParamsValor = new Vector();
  Vector x_ParamsTipo = new Vector();
  String sQuery = "";


  // Self-join on CENBDE_ELEMENTOS: the group row's COD_FUNCIONAL_PADRE is matched to the plant
  // row's COD_FUNCIONAL, and the plant's element id is returned. _idGrupo is a long, so no quoting
  // is needed.
  sQuery = "SELECT CENTRAL.ID_SECUENCIAL_ELEMENTOS ID_CENTRAL";
  sQuery = sQuery + " FROM CENBDE_ELEMENTOS GRUPO, CENBDE_ELEMENTOS CENTRAL ";
  sQuery = sQuery + " WHERE GRUPO.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL "; 
  sQuery = sQuery + "  AND GRUPO.ID_SECUENCIAL_ELEMENTOS = " + _idGrupo;
                
  
  // The statement and result set are closed only on the normal path through this method.
  Statement myStatement=_conn.createStatement();
    
  ResultSet ls_rs = myStatement.executeQuery (sQuery); 
  
  CenbdeElementos myCenbdeElementos = new CenbdeElementos();
  Vector myCenbdeElementoses = new Vector();
              
  // With several matching rows, each one overwrites nIdCentral, so the last row read is the one
  // returned.
  while (ls_rs.next () == true){
    myCenbdeElementos = new CenbdeElementos();
    
    nIdCentral = ls_rs.getLong("ID_CENTRAL");
    myCenbdeElementos.setIdSecuencialElementos (nIdCentral);
    myCenbdeElementoses.addElement (myCenbdeElementos);
  }
  
  ls_rs.close();
  myStatement.close();
  
  // After the loop, myCenbdeElementos is the element built from the last row. If no row matched,
  // it is the one constructed before the loop.
  if (!myCenbdeElementos.isNullIdSecuencialElementos())
    nIdCentral = myCenbdeElementos.getIdSecuencialElementos();
  
  return nIdCentral;
  }
    
  /**
   * Inserts a plant-fuel relation only when none exists for this plant and fuel. An existing
   * relation counts as success and is left untouched, whatever its dates, so the request's dates
   * only reach this table on the first association.
   */
  private static boolean insertUpdateRelCentComb (Connection _conn  
      , CenTibGeodeAssocGrupCombClassData _tibGeodeAssocGrupCombClassData
      , long _idSecuencialElemento
      , String _sNComb) throws SQLException, GcgcCorruptedRegisterException {     
      boolean exists = false;
      List vRelCentral = new Vector(_INITIAL_SIZE);
      CencmbRelCentralCombustible pCencmbRelCentralCombustible = null;
      String strCondicion = null;
      String strOrder =  null;
      
      //busco la relacion central combustible
      strCondicion = "ID_SECUENCIAL_ELEMENTO = " + _idSecuencialElemento;
      // _sNComb is the decimal form of a fuel number built in recuperClassComb, so it is
      // concatenated unquoted as a number.
      strCondicion = strCondicion + " AND N_COMBUSTIBLE = " + _sNComb ;
      strOrder =  "INI_DATE DESC" ;
      // The INI_DATE ordering is requested, but only the size of the result is used below.
      vRelCentral = CencmbRelCentralCombustible.search(_conn,strCondicion,strOrder);
      // Returns the insert's own result, so a failed insert fails the request.
      if (vRelCentral.size() == 0){ // no hay relacion -> la inserto sin update
              exists = insertNewRelCentralCombustible(_conn, _tibGeodeAssocGrupCombClassData, _idSecuencialElemento,_sNComb);
      } else { // hay relacion entre la central y NCOMB
           // Always true in this branch, since the size is non-zero here.
           if (vRelCentral.size() > 0)
              exists = true;
           }
      return exists;
    }
         
  /**
   * Precondition: the entry's start date is non-null, which recuperClassComb checks before
   * calling. The end date is optional and stays unset when absent.
   */
  private static boolean insertNewRelCentralCombustible ( Connection _conn
      , CenTibGeodeAssocGrupCombClassData _tibGeodeAssocGrupCombClassData
      , long _idSecuencialElemento
      , String _sNCombustible) throws SQLException, GcgcCorruptedRegisterException {
    CencmbRelCentralCombustible pCencmbRelCentral = new CencmbRelCentralCombustible();
    // Converts back the fuel number that recuperClassComb turned into a string; a non-numeric
    // value would throw NumberFormatException.
    long lNCombustible = (new Long(_sNCombustible).longValue());
    boolean bOK = false;
    
    // The new key is obtained through the connection before the fields are filled and the row is
    // inserted.
    pCencmbRelCentral.newId(_conn);
    pCencmbRelCentral.setIdSecuencialElemento(_idSecuencialElemento);
    pCencmbRelCentral.setIniDate(new java.sql.Date(_tibGeodeAssocGrupCombClassData.getFecIniVal().getTime()));    
    
    if (!_tibGeodeAssocGrupCombClassData.getFecFinValIsNull()) 
      pCencmbRelCentral.setEndDate(new java.sql.Date(_tibGeodeAssocGrupCombClassData.getFecFinVal().getTime()));
      
    pCencmbRelCentral.setNCombustible(lNCombustible);
    // Creation and update stamps are both the current time.
    pCencmbRelCentral.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
    pCencmbRelCentral.setUpdateDateExtended( new java.sql.Date(new Date().getTime()));
    pCencmbRelCentral.setUpdateProgram(_UPDATE_PROGRAM);   
    pCencmbRelCentral.setUpdateUser(_USER);
    // A new row starts its optimistic-lock counter at 1.
    pCencmbRelCentral.setOptimistLock(1);
    bOK = pCencmbRelCentral.insert(_conn);
    return bOK;
  }
  
  /**
   * Closes an existing plant-fuel relation on the day before the request's start date, so the old
   * and the new period do not overlap. Example: a start on the 1st of a month gives an end date on
   * the last day of the previous month, because Calendar.add rolls the month back.
   */
  private static boolean updateRelCentralCombustible
                (Connection _conn
                , CencmbRelCentralCombustible _pCencmbRelCentralCombustible
                , CenTibGeodeAssocGrupCombClassData _tibGeodeAssocGrupCombClassData)
                throws SQLException, GcgcCorruptedRegisterException {
  boolean bOK = false;
  java.util.Date dateEnd = null;
  java.util.Calendar calDateEnd = null;
  
  // getFecIniVal must be non-null here, or setTime throws.
  dateEnd = _tibGeodeAssocGrupCombClassData.getFecIniVal();
  calDateEnd = java.util.Calendar.getInstance();
  calDateEnd.setTime(dateEnd);
  calDateEnd.add(java.util.Calendar.DATE,-1);
  dateEnd = calDateEnd.getTime();
  _pCencmbRelCentralCombustible.setEndDate(new java.sql.Date(dateEnd.getTime()));    
  _pCencmbRelCentralCombustible.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
  _pCencmbRelCentralCombustible.setUpdateProgram(_UPDATE_PROGRAM);   
  _pCencmbRelCentralCombustible.setUpdateUser(_USER);
  // The result of update is returned unchanged to the caller.
  bOK = _pCencmbRelCentralCombustible.update(_conn);
  return bOK;
  }
  
  /**
   * Keeps one open period per group and fuel. With no period, it inserts one. If the latest period
   * starts earlier than the request, that period is closed the day before and a new one is
   * inserted. Otherwise nothing is written and the result is false, which fails the whole request.
   */
  private static boolean insertUpdateRelGrupComb (Connection conn  
                          , CenTibGeodeAssocGrupCombClassData tibGeodeAssocGrupCombClassData
                          , long idSecuencialElementos
                          , String sNComb) throws SQLException, GcgcCorruptedRegisterException {     
      boolean exists = false;
      List vPeriod = new Vector(_INITIAL_SIZE);
      CencmbPeriodFuelVig pCencmbPeriodFuelVig  = null;
      String strCondicion = null;
      String strOrder =  null;
      
           
      strCondicion = "ID_SECUENCIAL_ELEMENTOS = " + idSecuencialElementos;
      // FUEL_USE is compared as text, so the fuel number is quoted here, unlike N_COMBUSTIBLE in
      // the plant relation.
      strCondicion = strCondicion + " AND FUEL_USE = '" + sNComb + "'"  ;
      strOrder =  "INI_DATE DESC" ;
      // The descending INI_DATE order makes element 0 the period with the latest start.
      vPeriod = CencmbPeriodFuelVig.search(conn,strCondicion,strOrder);
      if (vPeriod.size()==0)
          // no hay relacion entre GRUPO y NCOMB -> la inserto sin update
          exists = insertNewPeriodFuelVig(conn, tibGeodeAssocGrupCombClassData,idSecuencialElementos,sNComb);
      else 
        if( vPeriod.size()>0){ // hay relacion entre GRUPO y NCOMB
          // Only the latest period is compared and closed; older periods are not examined.
          pCencmbPeriodFuelVig  = (CencmbPeriodFuelVig )vPeriod.get(0);
            // Example: the latest period starts on day 5 and the request starts on day 20, so that
            // period's end becomes day 19 and a new period starts on day 20. A request starting on
            // day 5 or earlier writes nothing.
            if (pCencmbPeriodFuelVig.getIniDate().getTime() < tibGeodeAssocGrupCombClassData.getFecIniVal().getTime()) { 
                exists = updatePeriodFuelVig(conn, pCencmbPeriodFuelVig, tibGeodeAssocGrupCombClassData );
                // The insert's result is not checked; the method reports only the update's
                // outcome.
                insertNewPeriodFuelVig(conn, tibGeodeAssocGrupCombClassData,idSecuencialElementos,sNComb);
             }  else 
                Log.getInstance().error("La fechas de Inicio son iguales o anteriores");
          } 
      return exists;
    }
  
  /**
   * Same preconditions as insertNewRelCentralCombustible: the start date must be set and the end
   * date is optional.
   */
  private static boolean insertNewPeriodFuelVig ( Connection _conn
                            ,CenTibGeodeAssocGrupCombClassData _tibGeodeAssocGrupCombClassData
			    ,long _idSecuencialElementos
			    ,String _sNCombustible)  throws SQLException, GcgcCorruptedRegisterException {
    CencmbPeriodFuelVig  pCencmbPeriod  = new CencmbPeriodFuelVig();    
     boolean bOK = false;
    
    // The new key comes from newId; the getter call on the next line does not use its result.
    pCencmbPeriod.newId(_conn);
    pCencmbPeriod.getIdPeriodFuelVig();
    pCencmbPeriod.setIdSecuencialElementos(_idSecuencialElementos);    
    // The start date comes from the request entry itself, not from the dates recuperClassComb
    // copies into local variables.
    pCencmbPeriod.setIniDate(new java.sql.Date(_tibGeodeAssocGrupCombClassData.getFecIniVal().getTime()));
      
    if (!_tibGeodeAssocGrupCombClassData.getFecFinValIsNull())
      pCencmbPeriod.setEndDate(new java.sql.Date(_tibGeodeAssocGrupCombClassData.getFecFinVal().getTime()));
    
    // The fuel number is stored as the string received, matching the quoted FUEL_USE comparison in
    // insertUpdateRelGrupComb.
    pCencmbPeriod.setFuelUse(_sNCombustible);
    pCencmbPeriod.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
    pCencmbPeriod.setUpdateDateExtended( new java.sql.Date(new Date().getTime()));
    pCencmbPeriod.setUpdateProgram(_UPDATE_PROGRAM);
    // New periods are written with AvvFlag false and utilization "1".
    pCencmbPeriod.setAvvFlag(false);
    pCencmbPeriod.setUtilization("1");
    pCencmbPeriod.setUpdateUser(_USER);
    pCencmbPeriod.setOptimistLock(1);
    bOK = pCencmbPeriod.insert(_conn);
    return bOK;
  }
  
  private static boolean updatePeriodFuelVig  
                (Connection _conn
                , CencmbPeriodFuelVig _pCencmbPeriodFuelVig 
                , CenTibGeodeAssocGrupCombClassData _tibGeodeAssocGrupCombClassData)
                throws SQLException, GcgcCorruptedRegisterException {
  boolean bOK = false;
  java.util.Date dateEnd = null;
  java.util.Calendar calDateEnd = null;
  
  dateEnd = _tibGeodeAssocGrupCombClassData.getFecIniVal();
  calDateEnd = java.util.Calendar.getInstance();
  calDateEnd.setTime(dateEnd);
  calDateEnd.add(java.util.Calendar.DATE,-1);
  dateEnd = calDateEnd.getTime();
  _pCencmbPeriodFuelVig.setEndDate(new java.sql.Date(dateEnd.getTime()));    
  
  _pCencmbPeriodFuelVig.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
  _pCencmbPeriodFuelVig.setUpdateProgram(_UPDATE_PROGRAM);
  _pCencmbPeriodFuelVig.setUpdateUser(_USER);
  bOK = _pCencmbPeriodFuelVig.update(_conn);
  return bOK;
  }

  /**
   * The group and message id are copied unchanged, so a null group code produces a notification
   * with a null group. The description text is read from the bundle in the configured locale.
   */
  private static CenTibGeodeAssocGrupCombNEData setNotifyData(String strGrupProd, boolean booResult, String strIdMsg){
    CenTibGeodeAssocGrupCombNEData tibGeodeAssocGrupCombNEData = new CenTibGeodeAssocGrupCombNEData();
    tibGeodeAssocGrupCombNEData.setGrupProd(strGrupProd);
    
    if (booResult){
      tibGeodeAssocGrupCombNEData.setCodExito(_OK);
      tibGeodeAssocGrupCombNEData.setDesExito(getMessage("responseOKAssociazione"));
    }
    else{
      tibGeodeAssocGrupCombNEData.setCodExito(_KO);
      tibGeodeAssocGrupCombNEData.setDesExito(getMessage("responseKOAssociazione"));
    }
    tibGeodeAssocGrupCombNEData.setIdMsg(strIdMsg);
    
    return tibGeodeAssocGrupCombNEData;
  }
  
  /**
   * Duplica las comillas simples para usar el valor dentro de un literal SQL.
   * 
   * @param value valor a escapar, puede ser null.
   * @return String escapado o null.
   */
  private static String escapeSql(String value) {
    // Example: O'X becomes O''X, so the quote cannot end the SQL literal early. A null value stays
    // null, and concatenating it puts the text null inside the quotes.
    return value == null ? null : value.replace("'", "''");
  }
  
/**
   * Gets the connection to the database, from the <code>Pool</code>.
   * 
   * @return Connection .
   */
  private static Connection createConnection() throws SQLException {
    Connection conn = null;
    String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,
        _PROFILE);
    conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
    // Auto-commit is off so that every write for one request belongs to a single transaction,
    // which processAssocGrupComb either commits or rolls back.
    conn.setAutoCommit(false);
    Log.getInstance().trace("56. Crear Conexion. ");
    return conn;
  }

  /**
   * Free the connection.
   * 
   * @param conn
   *          The connection to be released to the pool.
   */
  private static void freeConnection(Connection conn) {
    String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,
        _PROFILE);
    // The profile and class name must match the ones used in createConnection, so that the pool
    // releases the same entry it handed out.
    Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
    
    Log.getInstance().trace("56. Liberar Conexion. ");
  }

  /**
   * Method that return the message error from resource bundle.
   * 
   * @param strKey
   *          Key of message that must be translated.
   * @return String.
   */
  private static String getMessage(String strKey) {
    ResourceBundle errorBundle = null;
    String strMessage = null;
    String strLanguage = null;
    String strCountry = null;

    // Language and country are read from configuration on every call, so a change in configuration
    // applies to the next message.
    strLanguage = Properties_helper.getPropertyFromNode(
        _NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
    strCountry = Properties_helper.getPropertyFromNode(
        _NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
    // The cast below assumes that this bundle name loads a CenComResourceBundle; a different
    // bundle type would throw ClassCastException.
    errorBundle = ResourceBundle
        .getBundle(
            "com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale(strLanguage, strCountry));
    
    // Only this key takes an argument, filled with _TABLE_NAME_G; every other key is looked up as
    // plain text.
    if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {
        Object errors[] = { _TABLE_NAME_G };
        strMessage = ((CenComResourceBundle) errorBundle).getString(
            _CANT_MAKE_ACTION_IN_TABLE, errors);
      } else
        strMessage = ((CenComResourceBundle) errorBundle).getString(strKey);
      
      return strMessage;
  }
 
}
