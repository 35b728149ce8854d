/*
 * Runs two parameterless, read-only SELECTs against dbcenbdi and hands back their ResultSets keyed
 * by name. The first lists properties with their module, and the second pairs every property with
 * every validation code and flags the pairs that have a row in the property/code link table. The
 * lifecycle matches its sibling: init stores the method, the upper-cased language and the argument
 * blocks, and execute runs prepare and then executeQuerys. prepare requires two blocks, obtains a
 * pooled connection unless setConnection injected one, and prepares both statements.
 * closeStatements closes the statements and returns a pooled connection.
 */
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

public class CENBDM_VAL_CODES_PROPERTIES_METHOD implements IExecutorMethod {

  /**
   * Reset at the start of each close or connection step and used as the message of the
   * SQLException thrown.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector  vResultSet = null;
  /**
   * Set only by setConnection and never cleared; while true the connection belongs to the caller
   * and is never fetched or freed here.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * Index matches the query: ps0 for properties, ps1 for property/code pairs.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // Throws NullPointerException on a null language; the result is substituted for LAN_i18N.
    strLanguageUser= strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {

      // Called before bSetConnection turns true, so a previously pooled connection is actually
      // freed.
      closeConnections();

      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {

    // Holds a zero for each of the two queries.
    Vector vMaxNumberOfRecords  = new Vector(2);

    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Looks up by position: index 0 holds the properties pair and index 1 the code pair, each as
    // [name, ResultSet]; other names raise code 13, and a call before execute hits a null
    // vResultSet.
    if (strQueryName.equals("CENBDM_PROPERTIES_QUERY"))
      return ( (ResultSet) ( (Vector) vResultSet.get(0)).get(1));
    if (strQueryName.equals("CENBDM_VAL_CODES_PROPERTIES_QUERY"))
      return ( (ResultSet) ( (Vector) vResultSet.get(1)).get(1));
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
    {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the vArguments from init without closing old statements first.
      prepare(nBrowseMode);
      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQLExceptions become query-system errors with code -1.
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }

  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // This also returns a pooled connection, so prepare fetches a new one. prepare checks the
      // block count of the new vArguments, assigned below before it runs.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String() ;
    boolean bError = false;

    try
    {
      // ps1 still gets a close attempt after ps0 fails, with every failure's details appended to
      // strError.
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;
    try
    {
      if (ps1 != null) ps1.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps1 = null;

    // If a statement close failed, short-circuit evaluation skips closeConnections; otherwise the
    // connection is released and its own error text, if any, is thrown.
    if (bError || (!closeConnections()))
      throw new SQLException(strError);

  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {

    // Exactly two blocks, one per prepared statement, are required before any connection is
    // opened.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (! openConnections())
      throw new SQLException(strError);

    // The Oracle (+) marker makes this an outer join, so properties without a matching module
    // still appear with null module columns; rows are ordered by the translated module name.
    String sQueryToken0 = "select cenbdm_properties.id_property,                  CENBDT_TRASLATE_TEXT(cenbdm_properties.description , 'LAN_i18N') description,                 cenbdt_modulo.cod_modulo,  \t\t\t   CENBDT_TRASLATE_TEXT(cenbdt_modulo.des_modulo , 'LAN_i18N') as modulo,                    CENBDT_TRASLATE_TEXT(cenbdm_properties.observations , 'LAN_i18N') observations,                  cenbdm_properties.allow_multiple,                  cenbdm_properties.optimist_lock   from   cenbdm_properties,                  cenbdt_modulo   where                  cenbdm_properties.cod_modulo = cenbdt_modulo.cod_modulo (+)  order by modulo";

    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    // Read-only with a caller-chosen scroll type, and setMaxRows(0) lifts any row cap.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

    // The inner select is a cross product of properties and codes; the outer join keeps pairs
    // without a link row, where id_property_code is null and the CASE yields active 0, while a
    // positive id_property_code gives 1. Example: 3 properties and 4 codes give up to 12 pairs.
    String sQueryToken1 = "SELECT M.id_property,   M.id_code,   M.code,   CENBDT_TRASLATE_TEXT(M.description , 'LAN_i18N') description,  M.observations,  M.allow_multiple,   PVC.optimist_lock,  PVC.id_property_code,      (case when (PVC.id_property_code > 0) then 1 else 0 end) as active     FROM (select distinct P.id_property, P.allow_multiple, VC.id_code, VC.code, CENBDT_TRASLATE_TEXT(VC.description , 'LAN_i18N') description, VC.observations   from  cenbdm_validation_codes VC, cenbdm_properties P ) M, cenbdm_properties_val_codes PVC   WHERE PVC.id_code (+) = M.id_code   and PVC.id_property (+) = M.id_property";

    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

    ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )

  {
     // An empty pattern returns the input unchanged, which avoids matching at every index.
     if ( aOldPattern.equals( "" ) ) return aInput;

       StringBuffer result = new StringBuffer();

       int startIdx = 0;

       // After each match the search resumes just past it. Example: in 'LAN_i18N','LAN_i18N' with
       // DE, both occurrences are replaced, giving 'DE','DE'.
       int idxOld = 0;      while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ){
      result.append( aInput.substring( startIdx, idxOld ) );
      result.append( aNewPattern );    startIdx = idxOld + aOldPattern.length();
     }

     result.append( aInput.substring( startIdx ) );

     return result.toString();
  }

  private boolean openConnections()
  {

    boolean bOk = true;
    strError = new String() ;

    if (!bSetConnection)
    {
      try
      {
        // Fetched only if no connection is held, so an existing one is reused.
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_VAL_CODES_PROPERTIES_METHOD");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String() ;

    if (!bSetConnection)
    {
      try
      {
        // A pool error is recorded and reported as false rather than thrown.
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDM_VAL_CODES_PROPERTIES_METHOD",conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Nulled whether or not freeing succeeded, so prepare fetches anew next time.
      conndbcenbdi  = null;
    }

    return bOk;
  }


private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {

      Vector vResultSetAux = new Vector(2);

      Vector  vQueryArgument = (Vector) vArguments.get(0);

      // Both queries are parameterless, so any non-empty block is rejected with code 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      Vector    vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENBDM_PROPERTIES_QUERY");
      // Each entry is a two-element Vector [query name, ResultSet] stored at the query's index.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      Vector  vQueryArgument1 = (Vector) vArguments.get(1);

      if (vQueryArgument1.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      Vector    vResultSetQuery1 = new Vector(2);

      vResultSetQuery1.add(0,"CENBDM_VAL_CODES_PROPERTIES_QUERY");
      vResultSetQuery1.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      // Assigned only after both queries run, so an exception keeps the previous results.
      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Other runtime failures, such as a block that is not a Vector, are wrapped with code -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }

  }
}
