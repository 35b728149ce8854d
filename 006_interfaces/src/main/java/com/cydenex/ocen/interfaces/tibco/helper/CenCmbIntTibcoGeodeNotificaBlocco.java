/*
 * Builds a monthly block or unblock notification for an element and sends it through the Geode
 * interface. The result is a list holding a status code and a text. processBlocco opens one pooled
 * connection and finds the group elements under the given element with obtenerGrupos.
 * obtenerGruposFilter keeps the groups that have a fuel period covering the first day of the
 * requested month, and obtenerInventarios turns each kept group into an inventory code.
 * callInterfaceGeode then launches the interface with the assembled request. The same connection
 * is passed to every helper and goes back to the pool in a finally block.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPeriodFuelVig;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbRelCentralCombustible;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbIntTibcoGeodeNotificaBlocco {
  protected static final int _INITIAL_SIZE = 20;
  /**
   * Property node holding the database profile name, read by both createConnection and
   * freeConnection so that a connection returns to the pool it came from.
   */
  private static final String _NODE_PROPERTY = "ocen.combustible.general";
  /**
   * Property node holding the language and country codes that getMessage uses to build the bundle
   * locale.
   */
  private static final String _NODE_PROPERTY_INTERFACE ="ocen.interfaces.tibco.combustible";
  private static final String _PROFILE = "dbProfileName";
  /**
   * Owner tag given to the pool when a connection is taken and again when it is freed.
   */
  private static final String _CLASS_NAME =  "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeNotificaBlocco";
  private static final String _LANGUAGE_CODE = "language_code";
  private static final String _COUNTRY_CODE = "country_code";
  /**
   * Bundle key that getMessage formats with _TABLE_NAME as its single argument.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _TABLE_NAME = "CENOPE_BLOQUEO_MENSUAL";
  /**
   * Operation value put on the request when the input flag is true; _SBLOCCO is used when it is
   * false.
   */
  private static final String _BLOCCO = "BLOCCO";
  private static final String _SBLOCCO = "SBLOCCO";
  
  /**
   * The input list must hold, in order, the element id (Long), the month (Long), the year (Long),
   * the block flag (Boolean) and the user name (String), or the casts in processBlocco throw.
   */
  public static ArrayList setNotificaBlocco (ArrayList _data) {
    //array pe dejar la informacion necesaria para generar el mensaje de salida.
    ArrayList aLNeData = new ArrayList(1);
    
    // The list allocated above is replaced, so the result is exactly what processBlocco returns.
    aLNeData = processBlocco(_data);
    
    return aLNeData;
  } // fine metodo
  
  
  
  
  
  
  /**
   * On SQLException, CenBusinessRuleException or ParseException this logs the error and returns
   * alResult as it stands. The list is still empty at that point, because callInterfaceGeode's
   * result is assigned only on a normal return. Callers must therefore check the size before
   * reading index 0.
   */
  private static ArrayList processBlocco (ArrayList _data) {
    long idCentral = ((Long)_data.get(0)).longValue();
    long lMes = ((Long)_data.get(1)).longValue();
    long lAnno = ((Long)_data.get(2)).longValue();
    boolean bBlocco = ((Boolean)_data.get(3)).booleanValue();
    String strUserName = (String)_data.get(4);
    String sBlocco = null;
    int iResultFin = 0;
    ArrayList alResult = new ArrayList();
    
    //0: estado correcto
    //1: errores de conexion con BD
    //2: error en la interfaz
    //3: ningun mensaje por enviar
    
    if (bBlocco) 
      sBlocco = _BLOCCO;
    else
      sBlocco = _SBLOCCO;
        
    //Ajuste de Fecha
    CenTibGeodeNotificaBloccoData bloccoData = new CenTibGeodeNotificaBloccoData();
    // The transaction date is the current instant, kept to the millisecond by copying the
    // java.sql.Date time into a java.util.Date.
    java.sql.Date dtFecTrans = new java.sql.Date((new java.util.Date()).getTime());
    java.util.Date dtFechaTransaccion = new java.util.Date();
    dtFechaTransaccion.setTime(dtFecTrans.getTime());
    // The operation date is always day 1 of the requested month. The month is not zero-padded, so
    // month 7 gives a string ending in -7-01, which yyyy-MM-dd still parses because numeric fields
    // accept fewer digits. A month such as 13 rolls over into the next year because the formatter
    // is lenient by default.
    String sFechaOperacion = lAnno + "-" + lMes + "-01";
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    String sCodInventario = null;
    long lIdSecElementos = idCentral;
    
    //Conexion
    Connection conn = null;
    String strMessage = null;
    try {
      // A parse failure happens before the connection is opened, so conn is still null when the
      // finally block runs.
      java.util.Date dtFechaOperacion = formatter.parse(sFechaOperacion);
    
      // The connection comes back with autocommit off and is freed in the finally block whether or
      // not a step fails.
      conn = createConnection();
    
      Vector vInstance = null;
    
      //Filtro centrali mixing
      String strWhere = new String("ID_SECUENCIAL_ELEMENTO = ");
      strWhere = strWhere + lIdSecElementos;
      // Mixing relations of the element; an empty vector alone is enough to yield status 3.
      vInstance = CencmbRelCentralCombustible.search(conn, strWhere, ""); 
      
      CenbdeElementos.read(conn, lIdSecElementos);
    
      //Grupos del elemento con periodo vigente en la fecha de operacion
      ArrayList aLGrupos = new ArrayList();
      aLGrupos = obtenerGrupos(conn, lIdSecElementos);
      ArrayList aLGruposFilter = new ArrayList();
      // The filtered list holds Long ids rather than CenbdeElementos, which is the form
      // obtenerInventarios casts to.
      aLGruposFilter = obtenerGruposFilter(conn, aLGrupos, dtFechaOperacion);
      
    
      // Status 3 with an empty text is returned when no group has a period covering the operation
      // date or the element has no mixing relation.
      if (aLGruposFilter.size() > 0 && vInstance.size() > 0) {
        
        //Obtener inventarios
        ArrayList aLInventarios = new ArrayList();
        aLInventarios = obtenerInventarios(conn, aLGruposFilter);
        
        //Generacion de la lista de grupos del mensaje
        CenTibGeodeNotificaBloccoListGrupData bloccoListData = null;
        ArrayList aLListGrup = new ArrayList();
        // One message entry per inventory code, in the order of the filtered groups. That order
        // follows the NOM_FUNCIONAL ordering of obtenerGrupos, and duplicate codes are kept.
        for (int i = 0; i < aLInventarios.size(); i++) {
          bloccoListData = new CenTibGeodeNotificaBloccoListGrupData();
          sCodInventario = (String)aLInventarios.get(i);
          bloccoListData.setGrupProd(sCodInventario);
          aLListGrup.add(bloccoListData);
        }
        bloccoData.setListGrup(aLListGrup);
        bloccoData.setFecOperacion(dtFechaOperacion);
        bloccoData.setFecTransaccion(dtFechaTransaccion);
        bloccoData.setUsuario(strUserName);
        bloccoData.setOperazione(sBlocco);
        
        if (aLListGrup.size() > 0) {
          // The interface result replaces the empty list and carries its own status and text.
          alResult = callInterfaceGeode(bloccoData, conn);
        }
        else {
          //Ningun mensaje por enviar a Geode
          iResultFin = 3;
          alResult.add(new Integer(iResultFin));
          alResult.add("");
        }
      }
      else {
        //Ningun mensaje por enviar a Geode
        iResultFin = 3;
        alResult.add(new Integer(iResultFin));
        alResult.add("");
      }
    } //fine try
    catch (java.sql.SQLException ex) {
      ex.printStackTrace();
      Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + ex);
      strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
      return alResult;
    } //fine catch
    catch (CenBusinessRuleException ex) {
      ex.printStackTrace();
      Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + ex);
      strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
      return alResult;
    } //fine catch
    catch (ParseException e) {
      e.printStackTrace();
      Log.getInstance().error(" ERROR AL FORMATEAR LA FECHA " + e);
      strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
      return alResult;
    }
    finally {
      if (conn != null) {
        freeConnection(conn);
      }
    }

    return alResult;
  }
  
  
  
  /* Busca todos los grupos asociados a un Are/Central.
   */         
  public static ArrayList obtenerGrupos(Connection _conn, long _idCentral) throws SQLException {
    long nIdGrupo   = 0;
    ResultSet rs = null;
    
    // The roots of the hierarchical walk come from a union whose two branches are guarded by
    // literal conditions on the id. With id 1 only the first branch is true, so every ARE element
    // is a root. With any other id, say 42, only the second branch is true, so element 42 alone is
    // the root. CONNECT BY then follows COD_FUNCIONAL to COD_FUNCIONAL_PADRE up to NUM_NIVEL 10,
    // and the outer query keeps only GRU elements, ordered by NOM_FUNCIONAL.
    String sQuery =  new StringBuilder()
                     .append("SELECT  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, ")
                     .append("CENBDE_V_ELEMENTOS.COD_FUNCIONAL, ")
                     .append("CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ")                   
                     .append("FROM CENBDE_V_ELEMENTOS, ")
                     .append("(SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  ")
                     .append(" FROM CENBDE_V_ELEMENTOS  ")
                     .append(" START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS in (")
                     .append("   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ")
                     .append("    WHERE COD_TIPO_ELEMENTO = 'ARE' ")
                     .append("    AND " + _idCentral + " = 1 ")
                     .append("  UNION ")                  
                     .append("  SELECT TO_NUMBER (").append(_idCentral).append(") AS ID_SECUENCIAL_ELEMENTOS ")
                     .append("FROM DUAL ")
                     .append("WHERE ")
                     .append( _idCentral ).append(" <> 1 ")
                     .append(") ").append("  CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = ")
                     .append("   CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE AND NUM_NIVEL <= ")
                     .append("   10 ) TABLA_AUX ")
                     .append("WHERE ")
                     .append("CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN ('GRU' ) ")
                     .append("AND TABLA_AUX.ID_SECUENCIAL_ELEMENTOS = ")
                     .append("CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ")
                     .append("ORDER BY CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ")
                     .toString();
                    
    Statement myStatement = _conn.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (sQuery);
    
    CenbdeElementos myCenbdeElementos = new CenbdeElementos();
    ArrayList myCenbdeGrupos = new ArrayList();
    
    // Each row becomes a fresh CenbdeElementos with only its id set; the code and name columns
    // selected by the query are not copied.
    while (ls_rs.next()) {
      myCenbdeElementos = new CenbdeElementos();
      
      nIdGrupo = ls_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
      myCenbdeElementos.setIdSecuencialElementos(nIdGrupo);

      myCenbdeGrupos.add(myCenbdeElementos);
    }//fine while
    
    ls_rs.close();
    myStatement.close();
    
    return myCenbdeGrupos;
  }
  
  
  
  
  
  /**
   * Keeps the id of each group that has at least one CencmbPeriodFuelVig period starting on or
   * before the operation date and ending on or after it, or with no end. Groups with no period at
   * all are dropped. The output holds Long ids in the input order.
   */
  public static ArrayList obtenerGruposFilter (Connection _conn, ArrayList aLGrupos, 
                                               java.util.Date dtFechaOperacion) 
    throws SQLException  {
    
    long nIdSecElements = 0;
    String strWhere = null;
    
    ArrayList alGruposFilter = new ArrayList();
    Vector vInstance = null;
    boolean booInput = false;
    CencmbPeriodFuelVig periodFuelVig = null;
    
    //recuperacion del objeto almacenado en el array el grupo
    CenbdeElementos elemento = new CenbdeElementos();
    
    java.util.Date dtFechaIni = null;
    java.util.Date dtFechaFin = null;
                      
    for (int i = 0; i < aLGrupos.size(); i++) {
      
      //Recupera el elemento
      elemento = (CenbdeElementos)aLGrupos.get(i);
      
      nIdSecElements = elemento.getIdSecuencialElementos();
      
      strWhere = "ID_SECUENCIAL_ELEMENTOS = " + nIdSecElements;
      vInstance = CencmbPeriodFuelVig.search(_conn, strWhere, ""); 
      
      if (vInstance.size() > 0) {
        // The flag is reset for every group so that a match found for one group does not carry
        // over to the next.
        booInput = false;
        // The inner loop stops at the first covering period, since one is enough to keep the
        // group.
        for (int j = 0; j < vInstance.size() && (booInput == false); j++) {
          periodFuelVig = new CencmbPeriodFuelVig();
          periodFuelVig = (CencmbPeriodFuelVig)vInstance.get(j);
          
          dtFechaIni = periodFuelVig.getIniDate();
          dtFechaFin = periodFuelVig.getEndDate();
          
          // Both bounds are inclusive: a period starting exactly on the first of the month has
          // equal getTime values and passes, and a null end date is treated as open-ended.
          if (dtFechaIni.getTime() <= dtFechaOperacion.getTime() && 
              (dtFechaFin == null || dtFechaFin.getTime() >= dtFechaOperacion.getTime()))   
              booInput = true;
        }
        if (booInput) {
          alGruposFilter.add(new Long(nIdSecElements));  
        }
      }
    }
    return alGruposFilter;
  }
  
  
  
  
  /**
   * Maps each group id to the inventory code returned by CenTibSearchElementsHelper, giving one
   * entry per id in the same order, with duplicates kept.
   */
  private static ArrayList obtenerInventarios (
      Connection _conn, ArrayList _aLGrupos) 
    throws SQLException, CenBusinessRuleException {
    
    ArrayList aLInventarios = new ArrayList();
    long lIdGrupo = 0;
    CenbdeInventario pInventario = new CenbdeInventario();
    CenbdeElementos elemento = new CenbdeElementos();
    String sCodInventario = null;
    
    for (int i = 0; i < _aLGrupos.size(); i++) {
      lIdGrupo = ((Long)_aLGrupos.get(i)).longValue();
      pInventario = CenTibSearchElementsHelper.searchInventarioByIDSeqElements(_conn, lIdGrupo);
      sCodInventario =  pInventario.getCodInventario();
      aLInventarios.add(sCodInventario);
    }
    
    return aLInventarios;
  }
  
  
  
  
  /** Lanza la interfaz de notificacion de bloqueo hacia Geode.
   */
  private static ArrayList callInterfaceGeode (CenTibGeodeNotificaBloccoData bloccoData, Connection conn) throws SQLException, CenBusinessRuleException {
    String strInterfaceCode = null;
    String strMessage = null;
    
    ArrayList alArguments = new ArrayList(1);
    ArrayList alArgumentsName = new ArrayList(1);
    CenRqHeaderData header = null;
    ArrayList alResult = null;
    ArrayList alResultNE = null;
    int iResult = 0;
    boolean booActive = false;
   
    CenTibGeodeNotificaBloccoNEData tibGeodeNotificaBloccoNEData = new CenTibGeodeNotificaBloccoNEData();
    
    ArrayList alResultFinal = new ArrayList();
    
    // The interface is both checked and launched under this code. The argument list and the name
    // list are matched by index, so bloccoData travels under the name NOTIFICA_BLOCCO.
    strInterfaceCode = "TIBPINT034";
    alArguments.add (bloccoData);
    alArgumentsName.add ("NOTIFICA_BLOCCO");
    
    try {
      //obtiene la cabecera de la peticion
      header = CenCmbIntTibcoGeodeDatiRettifiche.getRequestHeader(conn);
      
      // check if the interface is active
      booActive = CenBdiInterfaceLaunchHelper.isInterfaceActive(header,strInterfaceCode,header.getErrBundle());
      // An inactive interface yields status 2 with an empty text, and nothing is launched.
      if (booActive) {
        alResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header, strInterfaceCode, alArguments, alArgumentsName);
        
        // se destraen los datos
        if (((String) ((ArrayList)alResult.get(1)).get(0)).compareTo("NOTIFICA_BLOCCO_V")==0) { 
          // The launch result holds the returned values at index 0 and their names at index 1. The
          // first value is read as response data only when the first name is NOTIFICA_BLOCCO_V.
          tibGeodeNotificaBloccoNEData = (CenTibGeodeNotificaBloccoNEData)((ArrayList)alResult.get(0)).get(0);
          // se llama el metodo que valida la respuesta de Geode  
          alResultNE = CenCmbIntTibcoGeodeNotifBloccoRes.getGeodeNotificaBloccoRes(tibGeodeNotificaBloccoNEData);
          // The status is the first element of the response check, and the text is the success
          // description carried in the response itself.
          iResult = (Integer)alResultNE.get(0);
          alResultFinal.add(new Integer(iResult));
          alResultFinal.add(tibGeodeNotificaBloccoNEData.getDesExito());
        }
        else {
          // A name mismatch is logged with the current timestamp and reported as status 2 with an
          // empty text.
          strMessage = "[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + 
                       "activeInterface: El nombre del valor a devolver " + 
                       "no coincide con el esperado <NOTIFICA_BLOCCO_V>";
          Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + strMessage);
          iResult = 2;
          alResultFinal.add(new Integer(iResult));
          alResultFinal.add("");
        }
      }
      else {
        iResult = 2;
        alResultFinal.add(new Integer(iResult));
        alResultFinal.add("");
      }
    } 
    catch (BusinessRuleException ex) {
      // The exception is logged and not rethrown, so when it happens before any entry is added the
      // caller receives an empty list.
      ex.printStackTrace();
      Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + ex.toString());
    }
    
    
    //Salida
    return alResultFinal;
    
  }// fine metodo callInterfaceGeode 
  
  
  
  /********************** METODO RIENCA CONNESIONE ********************/
  private static Connection createConnection() throws SQLException{
    
    Connection conn = null;
    String profileDB = null;
    
    // The profile name is read from the property node on every call instead of being cached.
    profileDB = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);
    conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
    // Autocommit is turned off on every connection handed out here, so statements run on it are
    // not committed automatically.
    conn.setAutoCommit(false);
    return conn;
  }// fine metodo createConnection
  
  /********************** METODO VE LIBERA CONNESIONE ********************/
  private static void freeConnection(Connection conn){
    String profileDB = null;
    
    // The same profile lookup as in createConnection, so the connection is freed into the pool it
    // was taken from.
    profileDB = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);

    Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
  }// fine metodo freeConnection
  
  private static String getMessage(String strKey){
    
    ResourceBundle errorBundle = null;
    String strMessage = null;
    String strLanguage = null;
    String strCountry = null;
    
    // Language and country come from the interface node rather than the database node used for
    // connections.
    strLanguage = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
    strCountry = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
    
    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage,strCountry));
    // Only this key is formatted with an argument, which is the table name; any other key is a
    // plain lookup.
    if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {
      Object[] errors = {_TABLE_NAME};
      // The cast requires the loaded bundle to be a CenComResourceBundle, or it throws
      // ClassCastException.
      strMessage = ((com.cydenex.ocen.util.bundle.CenComResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
    }
    else strMessage = ((com.cydenex.ocen.util.bundle.CenComResourceBundle)errorBundle).getString(strKey);
    return strMessage;
  }// fine metodo
  
  
}// fine CenCmbIntTibcoGeodeNotificaBlocco
