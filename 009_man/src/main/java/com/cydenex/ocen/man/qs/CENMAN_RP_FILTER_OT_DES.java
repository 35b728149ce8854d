package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class have been designed for the method 'RP_FILTER_OT_DES'.
 */
public class CENMAN_RP_FILTER_OT_DES implements IExecutorMethod {


  /** Internal attribute that represents the error messages */
  private String strError = null;
  /** Internal attribute that represents the recordgroup qualified name: CENMAN.RP_FILTER_OT_DES */
  private String strMethodName = null;
  /** Internal attribute that represents the method arguments can be a number of vectors, one per query that must be executed */
  private Vector vArguments = null;
  /** Internal attribute that represents the method return can be a number of result sets, one per query that must be executed */
  private Vector vResultSet = null;
  /** Internal attribute that represents the boolean value that indicates if the connections will be managed internally or externally */
  private boolean bSetConnection = false;
  /** Internal attribute that represents the user current language */
  private String strLanguageUser = null;
  /** Internal attribute that represents the prepared statement against the server */
  private PreparedStatement statement = null;
  /** Internal attribute that represents the UNIQUE instance of the pool, to get connections from */
  private Pool refPool = Pool.getInstance();
  /** Internal attribute that represents the connection against the server */
  private Connection conndbcenman = null;
  
  
  

  /**
   * Method that allows to inject into the executor problem domain information
   * @param strMethod String: recordgroup qualified name: CENMAN.RP_FILTER_OT_DES 
   * @param vArgumentValues Vector the arguments that will be needed to execute the recordgroup 
   * @param lUserId long the user id who requested the information 
   * @param strUserName String the user name who requested the information 
   * @param lProfileId long the profile id active at the time of the request 
   * @param strLanguage String the user language at the time of the request 
   * @param strCountry String the user country at the time of the request 
   * @see isf.domain.gcqs.IExecutorMethod#init(String,Vector,long,String,long,String,String)
   */
  public void init(/*INPUT*/String strMethod, /*INPUT*/Vector vArgumentValues, /*INPUT*/long lUserId, /*INPUT*/String strUserName, /*INPUT*/long lProfileId, /*INPUT*/String strLanguage, /*INPUT*/String strCountry) {
    // The language is stored upper-cased, and a null language throws NullPointerException here.
    // Arguments are not checked until execute.
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  /**
   * Method that allows to inject an external connection into the executor; once injected,
   * the executor no longer gets or frees connections from the pool.
   * @param conn Connection the connections 
   * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
   */
  public void setConnection(/*INPUT*/Connection conn) {
    // A null connection is ignored, so whatever connection is currently held stays in use.
    if (conn != null) {
      // The pooled connection has to be returned before the flag is set, because closeConnections
      // skips the pool once bSetConnection is true. Its result is ignored.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * This method allows to explode into the system the maximum number of records to be gotted by recovering one result sets of the recordgroup
   * @return vMaxNumberOfRecords Vector vector with a MAX_RECORS per result sets 
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // The single 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Method that allows to get the ResultSets obtained from the recordgroup
   * @param strQueryName String the query name that we want
   * @return ResultSet the result set 
   * @exception NameNotFoundException if the provide query name does not exist in the recordgroup 
   */
  public ResultSet getResultSet(/*INPUT*/String strQueryName)  throws NameNotFoundException  {
    // The name must match exactly, including case. Calling this before a successful execute throws
    // NullPointerException, because vResultSet is still null.
    if (strQueryName.equals("CENMAN_RP_FILTER_OT_QUERY_DES"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13L,strQueryName);
  }
  
  
  
  
  /**
   * This method allows invoking a DQL method
   * @exception GcqsQuerySystemException if any system problem occurs (this means SQL problems, or Not defined problems during the execution, a valid error code).
   * @return end boolean indicates if the execution was fine or not (has no rollback)
   */
  public boolean execute() throws GcqsQuerySystemException  {
    // This runs with the arguments given to init and does not close a statement left from a
    // previous run.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * This method allows invoking a DQL method
   * @exception GcqsQuerySystemException if any system problem occurs (this means SQL problems, or Not defined problems during the execution, a valid error code).
   * @param nBrowseMode int mode in which you  
   * want the result set type to be created 
   * @return end boolean indicates if the execution was fine or not (has no rollback)
   */
  public boolean execute(/*INPUT*/int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
      // Rethrown unchanged so the codes 1 and 6 are not folded into -1.
      throw ex;
    } catch( SQLException ex ) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * This method allows invoking a DQL method
   * @param strMethod String 
   * @param vArgumentsParam Vector 
   * @exception GcqsQuerySystemException if any system problem occurs (this means SQL problems, or Not defined problems during the execution, a valid error code).
   * @return end boolean indicates if the execution was fine or not (has no rollback)
   */
  public boolean execute(/*INPUT*/String strMethod, /*INPUT*/Vector vArgumentsParam)
    throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * This method allows invoking a DQL method
   * @param strMethod String 
   * @param vArgumentsParam Vector 
   * @param nBrowseMode int mode in which you  
   * want the result set type to be created 
   * @exception GcqsQuerySystemException if any system problem occurs (this means SQL problems, or Not defined problems during the execution, a valid error code).
   * @return end boolean indicates if the execution was fine or not (has no rollback)
   */
  public boolean execute(/*INPUT*/String strMethod, /*INPUT*/Vector vArgumentsParam, /*INPUT*/int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      // This closes the previous statement and returns a pooled connection, so prepare takes a
      // fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
      throw ex;
    } catch( SQLException ex ) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Returns one entry holding [query name, ResultSet], or null before the first successful
   * execute.
   */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try {
      if( statement != null ) {
        // Closing a JDBC statement also closes its ResultSet, so results fetched earlier cannot be
        // read after this.
        statement.close();
      }
    } catch( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so the statement is never closed twice.
    statement = null;
    // The connection is released only if the statement closed without error. Either failure
    // becomes an SQLException carrying the collected message.
    if( !bError && closeConnections() ) {return;}
    else {throw new SQLException(strError);}
  }

  private void prepare(int nBrowseMode)
  throws SQLException, GcqsQuerySystemException {
    
    // Lets verify that the number of blocks provided is OK regarding the number of recordgroup
    if( vArguments.size() != 1 ) {
      // Exactly one argument block is expected, one per query. A null vArguments raises
      // NullPointerException, which execute does not convert.
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    
    
    // openConnections reports failure through strError rather than throwing.
    if( !openConnections() ) {
      throw new SQLException(strError);
    }
    
    
    // Query: CENMAN_RP_FILTER_OT_QUERY_DES
        String sQuery = "SELECT DISTINCT   \t'OT' AS DES_NIVEL ,   \tCENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   \tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   \tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DESCRIPCION_FUNCIONAL1 ,    \tCENMAN_INV_AGRUPACION.DES_AGRUPACION AS DESCRIPCION_FUNCIONAL2 ,   \tCENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS CONTRATISTA ,   \tCENMAN_PEDIDO.DES_PEDIDO AS CONTRATO ,   \tCENMAN_PERSONAL.COD_PERSONAL AS RESPONSABLE ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL ,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,   \tCENMAN_EM_ORDEN_TRABAJO.ID_OT ,   \tCENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,   \tMAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) AS AVANCE ,   \tCOUNT ( DISTINCT CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA ) AS NUMERO_INCIDENCIAS ,    CENBDT_TRASLATE_VIEWID('M0D', 'DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD ,    CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO ,    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,   \tSERVICIOS.DESCRIPCION AS DES_SERV_EJEC , \t    CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO,   \tMAX ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) +   \t\t\tNVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) -   \t\t\t ( NVL ( ( SELECT SUM ( MAT.CAN_PREVISTA * MAT.IMP_UNITARIO ) FROM CENMAN_EM_OT_PR_MATERIAL MAT   \t\t\tWHERE MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? AND MAT.COD_AMBITO = 'EXTERNO' ) , 0 ) +   \t\t\tNVL ( ( SELECT SUM ( MAT.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_MATERIAL MAT   \t\t\tWHERE MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? AND MAT.COD_AMBITO = 'PROPIO' ) , 0 ) +   \t \t\tNVL ( ( SELECT SUM ( OTR.CTE_UNITARIO * OTR.CAN_PREVISTA ) FROM CENMAN_EM_OT_PR_OTROS OTR   \t\t\tWHERE OTR.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) +   \t\t\tNVL ( ( SELECT SUM ( REP.CAN_PREVISTA * REP.IMP_UNITARIO ) FROM CENMAN_EM_OT_PR_REPUESTOS REP   \t\t\tWHERE REP.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) +   \t\t\tNVL ( ( SELECT SUM ( PRO.NUM_HORAS * PRO.IMP_HORA ) FROM CENMAN_EM_OT_PR_RRHH_PROPIO PRO   \t\t\tWHERE PRO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) +   \t\t\tNVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_ADMIN ADM   \t\t\tWHERE ADM.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) +   \t\t\tNVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_TANTO_ALZADO TA   \t\t\tWHERE TA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) +   \t\t\tNVL ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_TOTAL_UUOO UO   \t\t\tWHERE UO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) ) ) AS DESVIO \t \t   FROM   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENBDT_V_CONTRATA_EMPRESA ,   \tCENMAN_PERSONAL ,   \tCENMAN_EM_OT_INCIDENCIAS ,   \tCENMAN_EM_OT_PARTE_TRABAJO ,   \tCENMAN_PEDIDO ,   \tCENBDE_V_ELEMENTOS ,    \tCENMAN_INV_AGRUPACION ,   \tCENMAN_EM_OT_PR_RRHH_ADMIN ,   \tCENMAN_EM_OT_PR_UNIDADES_OBRA ,   \tCENMAN_EM_OT_PR_TANTO_ALZADO ,    ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS   WHERE   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS=CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION =CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND    \t ( 0=? OR UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ( + ) ) AND   \t ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_RECURSO > 0 OR 0=? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ( + ) ) AND   \t ( CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_UNIDAD_OBRA > 0 OR 0=? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) ) AND   \t ( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT > 0 OR 0=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=CENMAN_PEDIDO.ID_PEDIDO ( + ) ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND    \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND    \t ( 0=? OR ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >=? ) AND    \t ( 0=? OR ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <=? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=? OR 0=? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_INCIDENCIAS.ID_OT ( + ) ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) AND \t   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL )   GROUP BY   \tCENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   \tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   \tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,    CENMAN_INV_AGRUPACION.DES_AGRUPACION ,   \tCENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   \tCENMAN_PEDIDO.DES_PEDIDO ,   \tCENMAN_PERSONAL.COD_PERSONAL ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,   \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N'),   \tCENMAN_EM_ORDEN_TRABAJO.ID_OT ,   \tCENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,    CENBDT_TRASLATE_VIEWID('M0D', 'DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N'),    CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N'),    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N'),   \tSERVICIOS.DESCRIPCION ,    CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N'),\t    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')";
        

      // Internationalization logic: the language goes into SQL string literals, so quotes are doubled
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
      // In the query, every "0=? OR cond" or "cond OR 0=?" pair turns a filter off when the switch
      // is 0. The outer joins to parts, incidents and planned rows multiply rows per OT, which is
      // why NUMERO_INCIDENCIAS counts distinct ids and AVANCE and DESVIO use MAX. DESVIO is total
      // actual cost minus planned cost. For example, costs of 1000 with planned material 300 and
      // others 200 give 500. nBrowseMode must be one of the ResultSet.TYPE_* constants.
      statement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      // 0 means no limit on returned rows.
      statement.setMaxRows(0);
    
  }
  
  // Internationalization logic 
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ){
    // An empty pattern would match at every index without advancing, so the input is returned as
    // is.
    if ( aOldPattern.equals( "" ) ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap. For example, ("x LAN_i18N y LAN_i18N",
    // "LAN_i18N", "ES") gives "x ES y ES".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      // A null replacement is appended as the text "null".
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
        
    // Only a non-injected executor uses the pool, and a connection it already holds is reused.
    if (!bSetConnection){  
      
      try {
        if( conndbcenman == null )
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FILTER_OT_DES");
      } catch( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
                
  private boolean closeConnections() {    
    boolean bOk = true;
    strError = new String();
        
    if (!bSetConnection){                           
      try {
        if( conndbcenman != null )
          refPool.freeConnection("dbcenman","CENMAN_RP_FILTER_OT_DES",conndbcenman);
      } catch( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next open takes a new connection.
      conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys()
  throws GcqsQuerySystemException {

    try
    {
      int i = 0;
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      Vector vQueryArgument = null;

      // Executing a query with arguments
      vQueryArgument = (Vector)vArguments.get(i);
      // 47 values fill 48 placeholders, because index 8 is bound twice.
      if( vQueryArgument.size() != 47 ) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

            // Numbers arrive as strings, are parsed as double and then truncated. For example,
            // "12.9" becomes 12. A null or non-numeric string fails here and is reported with code
            // -2. Indexes 0 to 7 gate the eight planned-cost subqueries of DESVIO. A planned
            // amount is subtracted only when the OT's FLG_NUEVO, with null counted as 0, equals
            // the bound value. Otherwise it counts as 0.
            statement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            statement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
            statement.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
            statement.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
            statement.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
            statement.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
            statement.setLong(7,new Double((String)vQueryArgument.get(6)).longValue());
            statement.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
            // Index 8 is the revision id. It both selects the service list and filters the OTs, so
            // both uses get the same value.
            statement.setLong(9,new Double((String)vQueryArgument.get(8)).longValue());
            statement.setLong(10,new Double((String)vQueryArgument.get(8)).longValue());
            // From here on most values come in pairs, first the switch and then the filter value.
            // This pair filters on ID_OT.
            statement.setLong(11,new Double((String)vQueryArgument.get(9)).longValue());
            statement.setLong(12,new Double((String)vQueryArgument.get(10)).longValue());
            statement.setLong(13,new Double((String)vQueryArgument.get(11)).longValue());
            // This text is compared case-insensitively with LIKE, so any wildcards come from the
            // caller.
            statement.setString(14,(String)vQueryArgument.get(12));
            // Indexes 13 to 15 are switches only. When one is nonzero, an OT is kept only if it
            // has a joined row with a positive id. An outer-joined null never passes "> 0".
            statement.setLong(15,new Double((String)vQueryArgument.get(13)).longValue());
            statement.setLong(16,new Double((String)vQueryArgument.get(14)).longValue());
            statement.setLong(17,new Double((String)vQueryArgument.get(15)).longValue());
            statement.setLong(18,new Double((String)vQueryArgument.get(16)).longValue());
            statement.setLong(19,new Double((String)vQueryArgument.get(17)).longValue());
            statement.setLong(20,new Double((String)vQueryArgument.get(18)).longValue());
            statement.setLong(21,new Double((String)vQueryArgument.get(19)).longValue());
            statement.setLong(22,new Double((String)vQueryArgument.get(20)).longValue());
            statement.setLong(23,new Double((String)vQueryArgument.get(21)).longValue());
            statement.setLong(24,new Double((String)vQueryArgument.get(22)).longValue());
            // The service code is bound as text, unlike the other values.
            statement.setString(25,(String)vQueryArgument.get(23));
            statement.setLong(26,new Double((String)vQueryArgument.get(24)).longValue());
            // Every date is converted even when its switch is 0, so the caller must always supply
            // one that DateConverse accepts.
            statement.setDate(27,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(25)).getTime()));
            statement.setLong(28,new Double((String)vQueryArgument.get(26)).longValue());
            statement.setDate(29,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(27)).getTime()));
            statement.setLong(30,new Double((String)vQueryArgument.get(28)).longValue());
            statement.setDate(31,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(29)).getTime()));
            statement.setLong(32,new Double((String)vQueryArgument.get(30)).longValue());
            statement.setDate(33,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(31)).getTime()));
            statement.setLong(34,new Double((String)vQueryArgument.get(32)).longValue());
            statement.setDate(35,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(33)).getTime()));
            statement.setLong(36,new Double((String)vQueryArgument.get(34)).longValue());
            statement.setDate(37,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(35)).getTime()));
            statement.setLong(38,new Double((String)vQueryArgument.get(36)).longValue());
            statement.setDate(39,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(37)).getTime()));
            statement.setLong(40,new Double((String)vQueryArgument.get(38)).longValue());
            statement.setDate(41,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(39)).getTime()));
            statement.setLong(42,new Double((String)vQueryArgument.get(40)).longValue());
            // Generation dates are compared by day, because the DD-MON-YY round trip drops the
            // time of day.
            statement.setDate(43,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(41)).getTime()));
            statement.setLong(44,new Double((String)vQueryArgument.get(42)).longValue());
            statement.setDate(45,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(43)).getTime()));
            // This pair is reversed: index 44 is the FLG_NUEVO value and index 45 is its switch.
            statement.setLong(46,new Double((String)vQueryArgument.get(44)).longValue());
            statement.setLong(47,new Double((String)vQueryArgument.get(45)).longValue());
            // When nonzero, only OTs with no ID_PADRE_REV are kept.
            statement.setLong(48,new Double((String)vQueryArgument.get(46)).longValue());

      vResultSetQuery = new Vector(2);
      // This name is the one getResultSet looks up.
      vResultSetQuery.add(0,"CENMAN_RP_FILTER_OT_QUERY_DES");
      vResultSetQuery.add(1,statement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Results are replaced only after success, so a failed run leaves the previous ones in
      // place.
      vResultSet = vResultSetAux;
      return true;

    } catch( SQLException sqlex ) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch( GcqsQuerySystemException ex ) {
      throw ex;
    } catch( Exception ex ) {
      // Parse, cast and null failures while binding end up here with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
  
  
}
