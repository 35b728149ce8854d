package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query that lists the interfaces of a download, each with its description translated
 * into the user's language. getResults() holds a single block of [query name, ResultSet].
 */
public class CENBDM_DOWNLOAD_INTERFACE implements IExecutorMethod {
  
  private String              strError            = null;
  private String              strMethodName       = null;
  private Vector              vArguments          = null;
  private Vector              vResultSet          = null;
  private boolean             bSetConnection      = false;
  private String              strLanguageUser     = null;
  /* Prepared Statements */
  private PreparedStatement   ps0                 = null;
  /* Other Data Objects */
  private Pool                refPool             = Pool.getInstance();
  /* Connections */
  private Connection          conndbcenbdi        = null;


  /**
   * Constructor
   */
  public CENBDM_DOWNLOAD_INTERFACE() {
  }

  /**
   * Init receive initial data for method.
   * @param strMethod
   * @param vArgumentValues
   * @param lUserId
   * @param strUserName
   * @param lProfileId
   */
  public void     init(   java.lang.String strMethod,
                          java.util.Vector vArgumentValues,
                          long lUserId,
                          java.lang.String strUserName,
                          long lProfileId,
                          String strLanguage,
                          String strCountry         ) {
    strMethodName   = strMethod;
    // The upper-cased code replaces LAN_i18N inside the query text, becoming the language literal
    // passed to CENBDT_TRASLATE_TEXT. A null strLanguage throws NullPointerException.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments      = vArgumentValues;

  }
    
  /**
   * Set connection to work on same transaction.
   * @param conn
   */
  public void     setConnection(Connection conn)  {
    if (conn != null)	{
      // Frees any pooled connection already held before adopting the caller's. After
      // bSetConnection is set, open/close never touch conndbcenbdi.
      closeConnections();
      /* using same transaction - same connection */
      this.conndbcenbdi  = conn;
      this.bSetConnection = true;
    }
  }
    
    
  /**
   * Returns a vector with a single record count, always zero.
   * @return java.util.Vector
  */
  public java.util.Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new java.util.Vector(1);
    
    // Always reports 0 records.
    vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Returns the ResultSet from the query
   * @param strQueryName
   * @return java.sql.ResultSet
   * @exception isf.domain.gcqs.NameNotFoundException
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
    // Only valid after a successful execute. Before that, vResultSet is null and this throws
    // NullPointerException. Index 1 of the block is the ResultSet.
    if (strQueryName.equals("CENBDM_DOWNLOAD_INTERFACE")) return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13,strQueryName);
  }


  /**
   * Execute the SQL sentence
   * @return boolean
   * @exception isf.util.GcqsQuerySystemException
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
    * Execute the sql sentence with the given result set type.
    * @param nBrowseMode
    * @return boolean
    * @exception isf.util.GcqsQuerySystemException
    */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try { 
      /* prepare all querys */
      prepare(nBrowseMode);
      /* execute */
      return executeQuerys();
    } catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  /**
    * Execute the Sql sentence.
    * @param strMethod
    * @param vArgumentsParam
    * @return boolean
    * @exception GcqsQuerySystemException
    */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
    * Execute the Sql sentence.
    * @param strMethod
    * @param vArgumentsParam
    * @param nBrowseMode
    * @return boolean
    * @exception GcqsQuerySystemException
    */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    // The previous statement and pooled connection are released first. A failed release aborts
    // with code -1 before any query runs.
    try {
      /* close connections and querys */
      closeStatements();
      /* prepare all querys */
      /* fill arguments */
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      /* execute query */
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }


  /**
   * Results of the query
   * @return java.util.Vector
   */
  public java.util.Vector getResults() {
    /* returns a vector with the resultset of the database query sentences */
    return vResultSet;
  }


  /**
    * Close connections and query
    * @exception java.sql.SQLException
    */
  public void closeStatements() throws SQLException {

        /* initialize the error descriptor */
        strError = new String();
        boolean bError = false;
        /* STATEMENTS */       
        /* Free prepared statement. */
        try {
          if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        // Cleared even when close failed, so prepare never reuses a closed statement.
        ps0 = null;
        /* CONECTIONS */
        /* close the connections */
        if (bError || !closeConnections()) throw new SQLException(strError);
  }
    
    
  /***/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    /* check if blocks and querys match */
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    /* initialize connections */
    if (!openConnections()) throw new SQLException(strError);

String sQueryToken0 = "" +
"SELECT cdi.id_interfase AS ID_INTERFASE,   " +
"\t ci.cod_interfase AS COD_INTERFASE,   " +
"\t (SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = cdi.id_interfase) AS DES_INTERFASE   " +
"FROM CENBDM_DESCARGA_INTERFASE cdi,   " +
"\t CENBDT_INTERFASE ci   " +
"WHERE cdi.id_descarga = ?   " +
"\t AND ci.id_interfase = cdi.id_interfase";

	/* Overwrite the language of the user in the query. */
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	
    /* Create the PreparedStatement */
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0 , nBrowseMode ,  ResultSet.CONCUR_READ_ONLY );
    // A limit of 0 means JDBC applies no row cap.
    ps0.setMaxRows(0);
  }


  /***/
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      /*-- Se a old pattern String fazio, devolve a entrada*/
      if ( aOldPattern.equals("") ) {return aInput;}
    
      /*-- Stringbuffer para a saida definitiva*/
      StringBuffer result = new StringBuffer();
    
      /*-- startIdx e idxOld sao indices que varrem a localizacao das 
      substitucoes no padrao de entrada*/
      int startIdx = 0;
      int idxOld = 0;
      // Non-overlapping and left to right. For example, "x 'LAN_i18N' y" with "ES" gives "x 'ES'
      // y". The empty-pattern guard above matters because indexOf("") always matches and the loop
      // would never end.
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) { 
    		/*-- Copia todo o padrao de entrada, mas ainda nao os dados novos*/
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
    
        /*-- Suponha que a old pattern String esta na "link", idxOld vai a 0
        e oldPattern.length() for 4. O proximo indexOf inicia em 4*/
        startIdx = idxOld + aOldPattern.length();
      }
      /*-- Um trecho ainda resta para ser copiada*/
      result.append( aInput.substring(startIdx) );
      return result.toString(); 
  }


  /***/
  private boolean openConnections() {
    boolean bOk = true;
    /* initialize the error descriptor */
    strError = new String();
    /* initialize non spooled conectors */
    if (!bSetConnection) {
      try {
        // Fetched from the pool only when the caller gave no connection and none is held.
        if (conndbcenbdi == null)    conndbcenbdi  = refPool.getConnection("dbcenbdi", "CENBDM_DOWNLOAD_INTERFACE");
      } catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";  bOk = false;
      }
    }
    return bOk;
  }


  /***/
  private boolean closeConnections() {
    boolean bOk = true;
    /* initialize the error descriptor */
    strError = new String();
    /* free non spooled conectors */
    if (!bSetConnection) {
      try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi",     "CENBDM_DOWNLOAD_INTERFACE", conndbcenbdi);
      } catch (Exception  excp) { strError += "Msg="+excp.getMessage()+"\r\n";  bOk = false; }
      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcenbdi     = null;
    }
    return bOk;
  }


  /***/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      /* Vector to return only the resulSet of this block */
      Vector    vResultSetAux = new java.util.Vector(1);
      /* VECTOR_ARGUMENTS */
      Vector vQueryArgument = (Vector)vArguments.get(0); 
      /* verify number of arguments */
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      /* args:1 */
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
        
      /* execute querys */
      Vector vResultSetQuery  = new java.util.Vector(2);
      /* query name and its result set */
      vResultSetQuery.add(0, "CENBDM_DOWNLOAD_INTERFACE");
      // The ResultSet stays open until closeStatements closes ps0.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      /* create results, result blocks 'like original block arguments structure */
      vResultSet    = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());    
    } catch (GcqsQuerySystemException ex) {
      throw ex;      
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());    
    }
  }
}
