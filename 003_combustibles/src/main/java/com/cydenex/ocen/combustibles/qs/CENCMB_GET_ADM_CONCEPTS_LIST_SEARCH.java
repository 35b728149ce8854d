/*
 * Runs one filtered read-only search over CENCMB_CONCEPTOS through the "dbcencom" pool and returns
 * its open ResultSet under the name CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH_QUERY. The caller passes a
 * Vector holding one block of eight argument strings. prepare checks the block count, takes a
 * connection and prepares the statement, then executeQuerys fills its nine placeholders from those
 * eight values and runs it. closeStatements releases the statement and any pooled connection, and
 * the three-argument execute calls it before each run.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH implements isf.domain.gcqs.IExecutorMethod{


  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;

  /**
   * True once setConnection has supplied a connection; that connection is then never borrowed from
   * or returned to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  public CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH(){ }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null){
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // A single entry for the single query; 0 matches setMaxRows(0), which means no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only one name is known; any other name raises code 13, and vResultSet is null until a
    // successful execute.
    if (strQueryName.equals("CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH_QUERY")) return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      // Releases the previous statement, its results and any pooled connection before the
      // statement is prepared again.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
       throw ex;
    }catch (java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {

    strError = new String();
    boolean bError = false;
    try{
      if (ps0 != null) ps0.close();
    }catch (java.sql.SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // A failure closing the statement or returning the pooled connection ends in a single
    // SQLException.
    if (bError || !closeConnections()){
      throw new java.sql.SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {

    // Exactly one argument block is required; otherwise code 6 is raised before a connection is
    // taken.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections()) throw new java.sql.SQLException(strError);

    // Create 0 Prepared Statement
     ps0 = conndbcencom.prepareStatement
     ("SELECT   CENCMB_CONCEPTOS.N_CONCEPTO ,   CENCMB_CONCEPTOS.NOM_CONCEPTO ,   CENCMB_CONCEPTOS.OPTIMIST_LOCK ,   CENCMB_CONCEPTOS.N_MONEDA_1 ,   CENCMB_CONCEPTOS.N_MONEDA_2 ,   CENCMB_CONCEPTOS.COD_UNIDAD ,   CENCMB_CONCEPTOS.COD_TERM_EN ,   CENCMB_CONCEPTOS.COD_AMBITO ,   CENCMB_CONCEPTOS.TIP_CAMBIO_UTILIZAR ,   CENCMB_CONCEPTOS.TAG_CENCOR ,   CENCMB_CONCEPTOS.SEND_CENCOR,   CENCMB_CONCEPTOS.TIPO_DEFINICION,   CENCMB_CONCEPTOS.COD_FORMULA_DEFINICION   FROM   CENCMB_CONCEPTOS   WHERE   CENCMB_CONCEPTOS.COD_PERIODICIDAD = ?   AND   CENCMB_CONCEPTOS.COD_TIPO_CONCEPTO = ?   AND    (    '1' = ?    OR    CENCMB_CONCEPTOS.COD_TIPO_INFORMACION = ?    )   AND    (    '1' = ?    OR    CENCMB_CONCEPTOS.COD_AMBITO = ?    )   AND    ( CENCMB_CONCEPTOS.COD_EMPRESA = 0 OR    CENCMB_CONCEPTOS.COD_EMPRESA = ? )   AND    (    '%' = ?    OR    CENCMB_CONCEPTOS.TIPO_DEFINICION = ?    )" , nBrowseMode ,  ResultSet.CONCUR_READ_ONLY);
     // Periodicity and concept type always filter. The information-type and scope tests are each
     // skipped when their flag value is '1', a company of 0 matches any given company, and the
     // definition-type test is skipped when its value is '%'.
     ps0.setMaxRows(0);
  }

  /**
   * Returns false with strError set if the pool throws; a connection already held or supplied is
   * kept.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection){
      try{
        if (conndbcencom == null){
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH");
        }
      }catch(Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns only a pooled connection and clears the field even when freeing fails.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection){
      try{
      if (conndbcencom != null){
        refPool.freeConnection("dbcencom", "CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH", conndbcencom);
    }
      }catch(Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException{
   try {
     Vector vResultSetAux = new Vector(1);
     Vector vQueryArgument = null;

// ---------------------------- Query Block 0 ----------------------------
     vQueryArgument = (Vector)vArguments.get(0); 
     // Eight strings fill nine placeholders because the last value serves both sides of the
     // definition-type test.
     if (vQueryArgument.size() != 8)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

     ps0.setString(1, ((String)vQueryArgument.get(0)));
     ps0.setString(2, ((String)vQueryArgument.get(1)));
     // Index 2 is the '1' switch and index 3 the information type to match; indexes 4 and 5 work
     // the same way for the scope.
     ps0.setString(3, ((String)vQueryArgument.get(2)));
     ps0.setString(4, ((String)vQueryArgument.get(3)));
     ps0.setString(5, ((String)vQueryArgument.get(4)));
     ps0.setString(6, ((String)vQueryArgument.get(5)));
     // The company code is parsed as a double and truncated, so "5.0" binds 5; a non-numeric value
     // is wrapped below as code -2.
     ps0.setLong(7, (new Double(((String)vQueryArgument.get(6)))).longValue());
     // "%" returns every definition type; any other value must equal TIPO_DEFINICION exactly,
     // because = does no pattern matching.
     ps0.setString(8, ((String)vQueryArgument.get(7)));
     ps0.setString(9, ((String)vQueryArgument.get(7)));
     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0, "CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH_QUERY");
     vResultSetQuery.add(1, ps0.executeQuery());
     vResultSetAux.add(0, vResultSetQuery);
     // Stored only after the query has run, so a failure leaves vResultSet unchanged.
     vResultSet = vResultSetAux;
     return true;
    }catch (java.sql.SQLException sqlex){
      // Database errors map to -1, and other exceptions such as parse or cast failures map to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

/*
* Executable Query:
*   Name: CENCMB_GET_ADM_CONCEPTS_LIST_SEARCH
*/
