package com.cydenex.ocen.man.qs;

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
 * Runs two argument-free lookup queries, CENMAN_FAILURES_TYPE_QUERY and CENMAN_EM_TYPE_WORK.
 * vArguments must hold exactly two blocks, and both must be empty.
 */
public class CENMAN_EM_LoadObligatoryDddw_DetailOt implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection =  false;

  private String  strLanguageUser = null;

  private  PreparedStatement  ps0 = null;
  private  PreparedStatement  ps1 = null;

  private Pool refPool = Pool.getInstance();

    /* Connection */
    private Connection  conndbcenman = null;


  /**
   * @param String Method query name
   * @param Vector Vector containing the values of the arguments, vArgumentValues
   * @param long ID user
   * @param String User name
   * @param long ID user profile
   * @param String User's language (LAN_i18N)
   * @param String User'country (COU_i18N)
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null. It is upper-cased because it is written into the second
    // query's text in place of LAN_i18N.
    strLanguageUser =  strLanguage.toUpperCase();
    vArguments  = vArgumentValues;
  }

  /**
   * Allows you to add any JDBC connection.
   *
   * @param conn - A DB connection.
   *
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      // Any pooled connection is handed back first. After this bSetConnection stays true, so the
      // pool is never used again and the caller owns conn.
      closeConnections();
      conndbcenman  = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns the real maximum number of records returned by each input
   * query.
   * @return java.lang.Vector
   */
  public Vector getMaxNumberOfRecords()
  {
      //Initialize results (we execute two queries) to not limit (0)
      Vector vMaxNumberOfRecords = new Vector(2);
      // One entry per query, in the same order as vResultSet. A value of 0 means no limit.
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));

      return vMaxNumberOfRecords;
  }

  /**
   * Returns a real database resulset.
   * @param String quey name to be get its result set
   * @return java.sql.ResultSet  Result set expected
   * @throws NameNotFoundException If name is not found
   */
  public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {
     // Positions 0 and 1 follow the order executeQuerys stores the results in. This is valid only
     // after a successful execute.
     if(strQueryName.equals("CENMAN_FAILURES_TYPE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else  if(strQueryName.equals("CENMAN_EM_TYPE_WORK"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

     else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Standard execute method.
   * @return boolean true if query execution produce valid results
   * @throws GcqsQuerySystemException
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return  execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Expert execute method.
   * @param int nBrowseMode   Result set type (from java.sql.ResultSet),
   *                              TYPE_FORWARD_ONLY by default
   * @return boolean  true if query execution produce valid results.
   * @throws GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {

    try
    {
          //Execute ps statements with a provided execution mode...
          prepare(nBrowseMode);
          return  executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex) //any other DB exception
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute method overload.
   * @param String query method name to be executed
   * @param Vector Array containing arrays with argument values to be bind.
   * @param int Result set type.
   * @return boolean Return true if actual execution produces result set(s)
   * @throws GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
   throws GcqsQuerySystemException
  {

    try
    {
      //First release any previous resource being used
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      //Prepare statements attributes...
      prepare(nBrowseMode);

      return  executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)  //any other DB exception
    {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the real database query result(s).
   * @return java.lang.Vector  Result sets expected
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Close real database statement(s) associated with this executor.
   */
  public void closeStatements()
    throws SQLException
  {
   strError = new String();
   boolean bError = false;

    //We close every statement used, and try to avoid loose any stacked exception
    try
    {
      if(ps0 != null)
        ps0.close();
    }
    catch(SQLException  sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()  + "\r\n";
      bError = true;
    }

    // Cleared even when close failed, so a later call does not retry it.
    ps0 = null;


    // Closed in its own try, so a failure on ps0 still lets ps1 close. Both messages collect in
    // strError.
    try
    {
      if(ps1 != null)
        ps1.close();
    }
    catch(SQLException  sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()  + "\r\n";
      bError = true;
    }

    ps1 = null;


    //close DB connections only when every statement closed cleanly
    if(!bError && closeConnections());
    else
      throw new SQLException(strError);
  }

  /**
   * Create real database query object.
   * @param int Result set type for the real database statements
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    //First input validation
    if(vArguments.size() != 2)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    //end validation

    //Before anything else, we must open the connection
    if(!openConnections())
          throw new SQLException(strError);

    //****** Query num 1 ******

      {
      String sQueryToken0 = "";
      // Has no LAN_i18N token, so the replacement leaves this text unchanged. Rows come ordered by
      // DES_AVERIA.
      sQueryToken0 = "SELECT CENMAN_TIPO_AVERIA.ID_AVERIA ,    CENMAN_TIPO_AVERIA.OPTIMIST_LOCK ,    CENMAN_TIPO_AVERIA.TIPO_AVERIA ,    CENMAN_TIPO_AVERIA.DES_AVERIA, "+
      "  CENMAN_TIPO_AVERIA.COD_GRUPO_TECNICO ,   CENMAN_TIPO_AVERIA.FLG_PARADA  FROM CENMAN_TIPO_AVERIA   ORDER BY DES_AVERIA";
      //Replace language string for real language (LAN_i18N)
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        //Prepare the statement (the query takes no arguments)
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            //0 means no limit on the number of rows
            ps0.setMaxRows(0);
      }


    //****** Query num 2 ******

      {
      String sQueryToken1 = "";
      // The quoted 'LAN_i18N' becomes the upper-cased user language; for example, "es" gives 'ES'.
      // CENBDT_TRASLATE_TEXT therefore gets the language as a literal in the SQL text, not as a
      // bound value. Rows follow ORDEN.
      sQueryToken1 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO,  "+
      "  CENMAN_EM_TIPO_TBJO.ORDEN ,   CENMAN_EM_TIPO_TBJO.FLG_INSPECCION,   CENMAN_EM_TIPO_TBJO.TIPO_PRESUP  FROM CENMAN_EM_TIPO_TBJO   ORDER BY ORDEN";
      //Replace language string for real language (LAN_i18N)
      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        //Prepare the statement (the query takes no arguments)
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            //0 means no limit on the number of rows
            ps1.setMaxRows(0);
      }


  }


    /**
     * Replace MMLL token at query by real language.
     *
     * @param aInput - input string
     * @param aOldPattern - pattern to be replaced
     * @param aNewPattern - pattern that replaces old one
     * @return - String of query
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // indexOf with an empty pattern returns startIdx every time, so the loop would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // For example, "LAN_i18N" found at 80 is 8 characters long, so the next search starts
            // at 88.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

  /**
   * Opens the database connection from the pool unless one was set from outside.
   */
  private boolean  openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // Reuses a pooled connection this executor already holds, instead of taking a second one.
        if (conndbcenman == null)
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadObligatoryDddw_DetailOt");
      }
      catch(Exception excp)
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
    strError = new String();

    if(!bSetConnection)
    {
         try
          {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman","CENMAN_EM_LoadObligatoryDddw_DetailOt", conndbcenman);
          }
          catch(Exception excp)
          {
             strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }

         // The reference is dropped even if freeing failed, so the next open asks the pool again.
         conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Execute real database query objects and manages building of internal resultsets.
   * @return boolean  True if actual execution produces resultsets
   * @throws GcqsQuerySystemException
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Layout is [name, ResultSet], with failures at index 0 and work types at index 1, matching
      // getResultSet.
      Vector vResultSetAux = new Vector(2);
      Vector  vResultSetQuery;

      // Arguments have to be retrieved per query

        //******* Query name : CENMAN_FAILURES_TYPE_QUERY *******

        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Argument counts are checked only here, after both statements have been prepared.
        if(vQueryArgument.size() != 0)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

       vResultSetQuery = new Vector(2);
       vResultSetQuery.add(0, "CENMAN_FAILURES_TYPE_QUERY");
       vResultSetQuery.add(1, (ResultSet)ps0.executeQuery());
       vResultSetAux.add(0, vResultSetQuery);


        //******* Query name : CENMAN_EM_TYPE_WORK *******

        Vector vQueryArgument1 = (Vector)vArguments.get(1);
        // Checked after the first query has run. If this throws, the first ResultSet stays open on
        // ps0 until closeStatements.
        if(vQueryArgument1.size() != 0)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

       vResultSetQuery = new Vector(2);
       vResultSetQuery.add(0, "CENMAN_EM_TYPE_WORK");
       vResultSetQuery.add(1, (ResultSet)ps1.executeQuery());
       // Index 1 must stay in step with getResultSet and getMaxNumberOfRecords.
       vResultSetAux.add(1, vResultSetQuery);

      //SetResults and end successfully
      vResultSet = vResultSetAux;
      return true;
    }
    /* Catching SQLException */
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown as is, so argument errors keep code 1 instead of being wrapped as -2 by the
      // generic handler below.
      throw ex;
    }
    /* Generic errors handler*/
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
