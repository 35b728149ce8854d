package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Runs one UNION ALL query that reads measurements of a download from CENBDM_MEDICION_S and
 * CENBDM_MEDICION_C. Each optional bound is controlled by a numeric flag. getResults() holds a
 * single block of [query name, ResultSet].
 */
public class CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS implements IExecutorMethod {
  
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
  public CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS() {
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
    // Throws NullPointerException when strLanguage is null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments      = vArgumentValues;

  }
    
  /**
   * Set connection to work on same transaction.
   * @param conn
   */
  public void     setConnection(Connection conn)  {
    if (conn != null)	{
      // Frees any pooled connection already held before adopting the caller's. From then on,
      // open/close leave the caller's connection alone.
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
    // NullPointerException.
    if (strQueryName.equals("CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS")) return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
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
    // The previous statement and pooled connection are released before re-preparing. A failed
    // release aborts the call with code -1 before any query runs.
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
        // Cleared even when close failed, so a later prepare never reuses a closed statement.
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

// Both SELECTs take 11 placeholders, 22 in all. Per SELECT, in order: download id; start flag;
// start date twice (FECHA and the CENBDM_F_MESAGRCODE call); end flag; end date twice; flag and
// lower FEC_HOR_ACT bound; flag and upper FEC_HOR_ACT bound. A flag of 0 turns its bound off.
String sQueryToken0 = "" +
"SELECT    " +
"D.COD_MEDIDA,    " +
"M.FECHA,    " +
"M.VALOR,    " +
"M.FLAG,    " +
"MD.CALEN_DESP ,    " +
"MD.COD_PERIODO   " +
"FROM    " +
"CENBDM_DESCARGA_MEDIDAS D,    " +
"CENBDM_MEDICION_S M,    " +
"CENBDM_MEDIDAS MD   " +
"WHERE    " +
"ID_DESCARGA = ? AND    " +
"D.COD_MEDIDA = M.COD_MEDIDA AND    " +
"M.COD_MEDIDA = MD.COD_MEDIDA AND    " +
"(? = 0 OR    " +
"(M.FECHA >= ? AND M.COD_PART_MES_AGR >= CENBDM_F_MESAGRCODE(? , NVL(MD.COD_PART_AGR, '00')))) AND    " +
"(? = 0 OR    " +
"(M.FECHA <= ? AND M.COD_PART_MES_AGR <= CENBDM_F_MESAGRCODE(? , NVL(MD.COD_PART_AGR, '99')))) AND    " +
"(? = 0 OR (M.FEC_HOR_ACT >= ? )) AND    " +
"(? = 0 OR (M.FEC_HOR_ACT <= ? ))   " +
"UNION ALL   " +
"SELECT    " +
"D.COD_MEDIDA,    " +
"M.FECHA,    " +
"M.VALOR,    " +
"M.FLAG,    " +
"MD.CALEN_DESP ,    " +
"MD.COD_PERIODO   " +
"FROM    " +
"CENBDM_DESCARGA_MEDIDAS D,    " +
"CENBDM_MEDICION_C M,    " +
"CENBDM_MEDIDAS MD   " +
"WHERE    " +
"ID_DESCARGA = ? AND    " +
"D.COD_MEDIDA = M.COD_MEDIDA AND    " +
"M.COD_MEDIDA = MD.COD_MEDIDA AND    " +
"(? = 0 OR    " +
"(M.FECHA >= ? AND M.COD_PART_MES_AGR >= CENBDM_F_MESAGRCODE(? , NVL(MD.COD_PART_AGR, '00')))) AND    " +
"(? = 0 OR    " +
"(M.FECHA <= ? AND M.COD_PART_MES_AGR <= CENBDM_F_MESAGRCODE(? , NVL(MD.COD_PART_AGR, '99')))) AND    " +
"(? = 0 OR (M.FEC_HOR_ACT >= ? )) AND    " +
"(? = 0 OR (M.FEC_HOR_ACT <= ? ))";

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
      // Matches are non-overlapping and scanned left to right. Inserted text is never rescanned,
      // because startIdx moves past the match in the input.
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
        // A pooled connection is fetched only when the caller gave none and none is held, so
        // repeated executes reuse it.
        if (conndbcenbdi == null)    conndbcenbdi  = refPool.getConnection("dbcenbdi", "CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS");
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
      try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi",     "CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS", conndbcenbdi);
      } catch (Exception  excp) { strError += "Msg="+excp.getMessage()+"\r\n";  bOk = false; }
      // The reference is cleared even if freeing failed, so the next open asks the pool again.
      conndbcenbdi     = null;
    }
    return bOk;
  }


  /***/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    // The nine arguments are read in this order: id, start flag, start date, end flag, end date,
    // low-flag, low bound, high-flag, high bound. Placeholders 12 to 22 repeat 1 to 11 for the
    // CENBDM_MEDICION_C branch. Adding a placeholder to one SELECT means adding it to both and
    // shifting every later index.
    try {
      /* Vector to return only the resulSet of this block */
      Vector    vResultSetAux = new java.util.Vector(1);
      /* VECTOR_ARGUMENTS */
      Vector vQueryArgument = (Vector)vArguments.get(0); 
      /* verify number of arguments */
      if (vQueryArgument.size() != 9) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      /* args:1 */
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      /* args:2 */
      ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
      /* args:3 */
      ps0.setTimestamp(3, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(2))).getTime()));
      /* args:4 */
      ps0.setTimestamp(4, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(2))).getTime()));
      /* args:5 */
      ps0.setLong(5,(new Double((String)vQueryArgument.get(3))).longValue());
      /* args:6 */
      ps0.setTimestamp(6, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
      /* args:7 */
      ps0.setTimestamp(7, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
      /* args:8 */
      ps0.setLong(8,(new Double((String)vQueryArgument.get(5))).longValue());
      /* args:9 */
      ps0.setTimestamp(9, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(6))).getTime()));
      /* args:10 */
      ps0.setLong(10,(new Double((String)vQueryArgument.get(7))).longValue());
      /* args:11 */
      ps0.setTimestamp(11, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(8))).getTime()));
      /* args:12 */
      ps0.setLong(12,(new Double((String)vQueryArgument.get(0))).longValue());
      /* args:13 */
      ps0.setLong(13,(new Double((String)vQueryArgument.get(1))).longValue());
      /* args:14 */
      ps0.setTimestamp(14, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(2))).getTime()));
      /* args:15 */
      ps0.setTimestamp(15, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(2))).getTime()));
      /* args:16 */
      ps0.setLong(16,(new Double((String)vQueryArgument.get(3))).longValue());
      /* args:17 */
      ps0.setTimestamp(17, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
      /* args:18 */
      ps0.setTimestamp(18, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
      /* args:19 */
      ps0.setLong(19,(new Double((String)vQueryArgument.get(5))).longValue());
      /* args:20 */
      ps0.setTimestamp(20, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(6))).getTime()));
      /* args:21 */
      ps0.setLong(21,(new Double((String)vQueryArgument.get(7))).longValue());
      /* args:22 */
      ps0.setTimestamp(22, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(8))).getTime()));
        
      /* execute querys */
      Vector vResultSetQuery  = new java.util.Vector(2);
      /* query name and its result set */
      vResultSetQuery.add(0, "CENBDM_DOWN_MEA_INT_MEASUREMENT_READINGS");
      // With UNION ALL, rows found in both measurement tables are returned twice, not merged. The
      // ResultSet stays open until closeStatements closes ps0.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      /* create results, result blocks 'like original block arguments structure */
      vResultSet    = vResultSetAux;
      // Success always returns true. Every failure surfaces as a GcqsQuerySystemException instead.
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());    
    } catch (GcqsQuerySystemException ex) {
      throw ex;      
    } catch (Exception ex) {
      // Parse, cast and null errors in the argument vector end up here with code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());    
    }
  }
}
