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
 * Runs the single query CENMAN_EM_LOAD_MODIFY_RP_OT_QUERY. vArguments must hold exactly one block.
 * That block must hold a String[] of OT ids, then one String compared against COD_ESTADO.
 */
public class CENMAN_EM_LoadModifityRyP_Query implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection =  false;

  private String  strLanguageUser = null;

  private  PreparedStatement  ps0 = null;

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
    // strLanguage must not be null. The query text has no LAN_i18N token, so the upper-cased value
    // leaves it unchanged.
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
      // Any pooled connection is handed back first. From here on bSetConnection stays true, so
      // openConnections and closeConnections never touch the pool, and the caller keeps ownership
      // of conn.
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
      //Initialize results (we execute only one query) to not limit (0)
      Vector vMaxNumberOfRecords = new Vector(1);
      // One entry per query, at the same index as in vResultSet. A value of 0 means no limit.
      vMaxNumberOfRecords.add(0, new Integer(0));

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
     // Only usable after a successful execute, because until then vResultSet is null. The name
     // must match exactly, case included.
     if(strQueryName.equals("CENMAN_EM_LOAD_MODIFY_RP_OT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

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

    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;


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
    if(vArguments.size() != 1)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    //end validation

    //Before anything else, we must open the connection
    if(!openConnections())
          throw new SQLException(strError);

    //****** Query num 1 ******

      String sQueryToken0 = "";
      // The "( ? )" list is widened in prepare to one mark per OT id. The inner query starts from
      // the elements of those OTs and climbs through COD_FUNCIONAL_PADRE to all their ancestors.
      // Revisions on any of those elements are returned. The last mark excludes one state.
      sQueryToken0 = "SELECT   CENMAN_RP_REVISION.ID_REVISION ,   CENMAN_RP_REVISION.COD_REVISION ,   CENMAN_RP_REVISION.DES_REVISION ,   CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO AS ID_NODO_GESTION ,   CENMAN_RP_REVISION.COD_ESTADO ,   CENMAN_RP_REVISION.FEC_PREV_INICIO ,   CENMAN_RP_REVISION.FEC_PREV_FINAL   "+
      "FROM   CENMAN_RP_REVISION,   (SELECT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN "+
      "(    SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT IN ( ? ) )   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL) "+
      "ELEMENTOS   WHERE    CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_RP_REVISION.COD_ESTADO <> ?   ORDER BY COD_REVISION";
      //Replace language string for real language (LAN_i18N)
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        //Set arguments for the query
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Exactly two values, in order: the id array, then the state.
      if(vQueryArgument.size() != 2)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Records which argument was being cast, so a ClassCastException maps to code 11 (array) or
      // 12 (single value).
      boolean bArrayExpected = false;
      try
      {


        //--- Arg=1

        bArrayExpected = true;

        String[] aArg0 = (String[])vQueryArgument.get(0);

        //Empty array not allowed
        if(aArg0.length == 0)
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

        //--- Arg=2

        bArrayExpected = false;

        String sArg1 = (String) vQueryArgument.get(1);

        //One placeholder for each value of the array argument
        StringBuffer sbMarks = new StringBuffer();
        // For three ids this builds "?, ?, ?".
        for(int i = 0; i < aArg0.length; i++)
        {
          if(i > 0)
            sbMarks.append(", ");
          sbMarks.append('?');
        }
        // Only the IN list is written as "( ? )". The "<> ?" mark has no parentheses, so it is
        // left alone.
        String sQuery0 = replaceLanguage(sQueryToken0, "( ? )", "( " + sbMarks.toString() + " )");

        ps0 = conndbcenman.prepareStatement(sQuery0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            //0 means no limit on the number of rows
            ps0.setMaxRows(0);

        // JDBC parameter indexes start at 1, so the ids take marks 1..n.
        for(int i = 0; i < aArg0.length; i++)
          ps0.setString(i + 1, aArg0[i]);

        // The state takes the mark after the ids, for example index 4 when there are three ids.
        ps0.setString(aArg0.length + 1, sArg1);

      }
      catch(ClassCastException ex)
      {
        throw new GcqsQuerySystemException( (bArrayExpected) ? 11L : 12L, ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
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
        // indexOf with an empty pattern returns startIdx every time, so the loop would never
        // advance.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // Matches are replaced left to right without overlap. Replacement text goes only into
        // result and is never searched again.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // For example, if "( ? )" is found at 40, the next search starts at 45.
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

    // An external connection is never fetched from the pool.
    if(!bSetConnection)
    {
      try
      {
        // Reuses a pooled connection this executor already holds.
        if (conndbcenman == null)
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadModifityRyP_Query");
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
                    refPool.freeConnection("dbcenman","CENMAN_EM_LoadModifityRyP_Query", conndbcenman);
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
      // Result layout is one [name, ResultSet] pair per query, at the index getResultSet reads.
      Vector vResultSetAux = new Vector(1);
      Vector  vResultSetQuery;

        //******* Query name : CENMAN_EM_LOAD_MODIFY_RP_OT_QUERY *******

       vResultSetQuery = new Vector(2);
       vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFY_RP_OT_QUERY");
       // The ResultSet stays tied to ps0 and is closed when closeStatements closes ps0.
       vResultSetQuery.add(1, (ResultSet)ps0.executeQuery());
       vResultSetAux.add(0, vResultSetQuery);
      //SetResults and end successfully
      vResultSet = vResultSetAux;
      return true;
    }
    /* Catching SQLException */
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    /* Generic errors handler*/
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
