/*
 * Reports, for a given timestamp and time-zone id, whether CENBDT_F_ES_CAMBIO_DST returns a
 * positive value, as a single SUMMER_CHANGE column of 1 or 0. init stores the argument Vector and
 * the upper-cased user language; prepare checks for exactly one argument block, opens the
 * "dbcenbdi" connection and compiles the statement after passing it through replaceLanguage, and
 * executeQuerys binds the block and stores the ResultSet under the query name. setConnection makes
 * the object use a caller-owned connection instead of the pool, and closeStatements closes the
 * statement and frees any pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_IS_SUMMER_CHANGE_MTZ implements IExecutorMethod
{
  // Control variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet  = null;
  private boolean bSetConnection = false;
  /**
   * Filled by init and used by prepare as the replacement text for the "LAN_i18N" token; init
   * calls toUpperCase, so a null language there throws NullPointerException.
   */
  private String strLanguageUser = null;
	
  // Database control variables
  private PreparedStatement ps0	= null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  // Init. User Variables
  /*
  FECHA DATE - query
  NUMBER LONG - query
  NUMBER LONG - query
  */ 

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
  {
    this.strMethodName  = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments     = vArgumentValues;
  }
	
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * A single zero, matching the one statement and its setMaxRows(0).
   */
  public java.util.Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENBDI_COMUN_IS_SUMMER_CHANGE_MTZ"))
      return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);

    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first, so a pooled connection is returned and then reacquired by prepare.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName  = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public java.util.Vector getResults() {
    return vResultSet;
  }

  /**
   * If the statement close fails, closeConnections is not reached because of short-circuit
   * evaluation and the statement error text is the one thrown.
   */
  public void closeStatements() throws java.sql.SQLException {
    this.strError = new String();
    boolean bError = false;
      try {
          if (ps0 != null)
              ps0.close();
      }
      catch (SQLException sqlex) {
          this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
      }
      ps0 = null;
	  	
    if (bError || !closeConnections())
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is accepted because there is one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if (!this.openConnections())
      throw new SQLException(this.strError);
      
// CENBDI_COMUN_IS_SUMMER_CHANGE_MTZ
		String sQueryToken0 = "SELECT   \tDECODE(SIGN(CENBDT_F_ES_CAMBIO_DST(TO_DATE(? , 'YYYYMMDDHH24MISS'), ID_ZONA_HORARIA)), " +
				"1, " +
				"1, " +
				"0) AS SUMMER_CHANGE " +
				"  FROM    (SELECT DECODE( SIGN(NVL(? , 0)), " +
				"1, " +
				"? , " +
				"   (SELECT TO_NUMBER(VALOR) " +
				"   FROM CENBDT_GLOBAL_CTE " +
				"   WHERE GLOBAL_CTE = 'BDI_id_zona_horaria_referencia' " +
				"   )" +
				") AS ID_ZONA_HORARIA" +
				"    FROM DUAL )";
		// Every occurrence of the token is replaced before the SQL reaches prepareStatement.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

  }

  /**
   * Builds the output by copying the text between matches and appending the new pattern at each
   * match, then copying the tail; for input "a_X_b_X", old "X" and new "ES" it yields "a_ES_b_ES".
   * Matches do not overlap because scanning resumes after each one.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would be found at every position, so the input is returned unchanged
    // instead.
    if (aOldPattern.equals("")) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      // reset the startIdx to just after the current match, to see 
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * A pooled connection is requested only when none is held yet, so repeated calls reuse the same
   * one.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!bSetConnection){
      try {
        if (conndbcenbdi == null){
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_IS_SUMMER_CHANGE_MTZ");
        }
      } catch (Exception excp) {
        this.strError +=  "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }



  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!bSetConnection){
      try {
        if(conndbcenbdi != null){
          refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_IS_SUMMER_CHANGE_MTZ", conndbcenbdi);
        }
      } catch (Exception excp) {
        this.strError +=  "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException {

    try
    {
      // Vector that will hold the ResultSets
      Vector vResultSetAux = new Vector(1);
      
      //Parameter retrieval
    Vector vQueryArgument = (Vector) vArguments.get(0);
    // The block holds the timestamp string and the zone id; any other size fails with code 1.
    if (vQueryArgument.size() == 2) {
      // Bound as text and converted by TO_DATE with 'YYYYMMDDHH24MISS', so the value must follow
      // that layout, e.g. "20230115083000".
      ps0.setString(1, (String) vQueryArgument.get(0));
      ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
      // The same zone id fills both placeholders of the inner DECODE: once for the sign test and
      // once as the value chosen when it is positive. It is parsed through Double and truncated,
      // so "7.8" binds as 7.
      ps0.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
      
      Vector vResultSetQuery = new Vector(2);
      // Query Name
      vResultSetQuery.add(0,"CENBDI_COMUN_IS_SUMMER_CHANGE_MTZ");
      // Its associated ResultSet
      vResultSetQuery.add(1,ps0.executeQuery());
      // Add this to Vector
      vResultSetAux.add(0,vResultSetQuery);
    }
    else {
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    }
      // Finally fill the result vector variable
      vResultSet = vResultSetAux;
  
      return true;
    }
    catch (SQLException sqlex)
    {
      // Database errors from binding or running the query are rethrown with code -1, and other
      // exceptions such as a bad number with code -2.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception e) 
    {
      throw new GcqsQuerySystemException(-2L,e.toString());
    }
  }

}
