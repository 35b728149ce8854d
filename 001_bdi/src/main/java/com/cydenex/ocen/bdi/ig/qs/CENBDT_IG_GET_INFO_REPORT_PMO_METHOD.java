package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *
 *  Title:        CENBDT_IG_GET_INFO_REPORT_PMO_METHOD.java
 *  Description:  Generated QuerySystemGCQS method
 */
public class CENBDT_IG_GET_INFO_REPORT_PMO_METHOD implements IExecutorMethod
{
  // Variables privadas
  private String      strError           = null;
  private String      strMethodName      = null;
  private Vector      vArguments         = null;
  private Vector      vResultSet         = null;
  /**
   * True once a caller supplies the connection through setConnection. From then on this class
   * never takes this connection from the pool or returns it.
   */
  private boolean     bSetConnection     = false;
  private String      strLanguageUser    = null;
  private PreparedStatement ps0            = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Held from prepare until closeStatements. ps0, and any ResultSet it produced, depend on it
   * staying open.
   */
  private Connection conndbcenbdi = null;

  /**
   * Constructor
   */
  public CENBDT_IG_GET_INFO_REPORT_PMO_METHOD()
  {
  }

  // --------------------------------------------------------
  /**
   * Initialization of the method
   *
   * @param        strMethod       the method called
   * @param        vArgumentValues the arguments for this method
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName   = strMethod;
    // strLanguage must not be null. The upper-cased value is what replaceLanguage puts in place of
    // LAN_i18N.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments      = vArgumentValues;
  }

  /**
   * Establece una conexi?n de BD por defecto para utilizar en los m?todos
   */
  public void setConnection(Connection conn)
  {
    // A null argument is ignored, and the class keeps using pooled connections.
    if (conn != null) {
      // This runs while bSetConnection is still false, so a connection already taken from the pool
      // is freed before the reference is overwritten.
      closeConnections(); // cerrar conexiones previas antes de usar la nueva
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  // --------------------------------------------------------
  /**
   * Retorna un vector de Integers con el m?ximo n?mero de filas a mostrar por
   * cada ResultSet que devuelve este m?todo
   *
   * @return Vector
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    // There is one entry, for the single result set. The 0 matches setMaxRows(0), which JDBC
    // treats as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
  //-----------------------------------------------------------
  /**
   * This method returns a ResultSet from results vector
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only valid after a successful execute, because vResultSet is null before that. Entry 0 is
    // the [name, ResultSet] pair built in executeQuerys.
    if (strQueryName.equals( "CENBDT_IG_GET_MEASURES_REPORT_PMO" ))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Execute of the method
   *
   * @return       Results obtained from the method
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments stored by init. Unlike the three-argument form, it does not call
   * closeStatements first.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Prepare statements
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException e) {
      // Codes raised in prepare (6, 1, 19, 11) pass through unchanged. Only SQL failures are
      // mapped to -1.
      throw e;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  //-----------------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam)
                                                throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  //-----------------------------------------------------------
  /**
   * Execute of the method
   *
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                         throws GcqsQuerySystemException
  {
    // closeStatements also returns a pooled connection, so prepare obtains a new one through
    // openConnections.
    try {
      // close all prepared statements
      closeStatements();

      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      // Prepare statements
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException e) {
      throw e;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }

  /**
   * Get the results from the method
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Method to close the PreparedStatements
   *
   * @exception    SQLException
   */
  public void closeStatements() throws SQLException
  {
    strError           = new String();
    boolean bError     = false;

    // Close PreparedStatement
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      // Error
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later prepare always builds a new statement.
    ps0 = null;

    // Close the connection of database
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /*****************************************************/
  /*****************************************************/
  /*             PRIVATE METHODS                       */
  /*****************************************************/
  /*****************************************************/
  /**
   * Compile statements
   * If there are some error, a SQLException in thrown
   * and the method closeStatements have to be called.
   *
   * @exception    SQLException
   * @exception   GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
      // Check the number of argument blocks
      if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      // Open the database connection
      if (!openConnections())
        throw new SQLException(strError);

      // Read in order of appearance, the five '?' filter ID_INFO_MANAGEMENT, ID_SEQ_ELEMENT and
      // ID_MANAGE_CRITERIA in the subquery, then ID_INFO_MANAGEMENT and ID_MANAGE_CRITERIA in the
      // outer query. The calls below pass argument blocks 1, 0, 2, 1, 2 for indexes 0 to 4. The
      // (+) outer joins keep rows whose measure has no CENBDM_MEDIDAS match or whose period has no
      // CENBDT_PERIODO match. CONNECT BY admits row criteria without ID_SEQ_ELEMENT that descend
      // from a criterion found by the subquery. The text holds no LAN_i18N, so replaceLanguage
      // leaves it unchanged.
      String sQueryToken0 = "SELECT CENBDT_INFO_MANAGEMENT_ROW.ID_MEASURE,    " +
                                    "CRI_ROW.DESCRIPTION DESROW,    " +
                                    "CRI_ROW.ID_MANAGE_CRITERIA,    " +
                                    "CRI_COL.ID_MANAGE_CRITERIA,    " +
                                    "CENBDM_MEDIDAS.COD_PERIODO,    " +
                                    "CENBDT_PERIODO.EQV_REF_SS_F,    " +
                                    "CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT,    " +
                                    "CENBDT_INFO_MANAGEMENT.DESCRIPTION,    " +
                                    "CRI_COL.DESCRIPTION   " +

                              "FROM   CENBDT_INFO_MANAGEMENT_ROW,    " +
                                    "CENBDT_INFO_MANAGEMENT_COL,    " +
                                    "CENBDT_MANAGEMENT_CRITERIA CRI_COL,    " +
                                    "CENBDT_MANAGEMENT_CRITERIA CRI_ROW,   " +

                                         "(SELECT DISTINCT CRI_ROW.ID_MANAGE_CRITERIA, CRI_ROW.ID_SEQ_ELEMENT " +

                                           "FROM CENBDT_MANAGEMENT_CRITERIA CRI_ROW, " +
                                                "CENBDT_INFO_MANAGEMENT_ROW,   " +
                                                "CENBDT_INFO_MANAGEMENT_COL   " +

                                           "WHERE   " +
                                                "CENBDT_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA = CRI_ROW.ID_MANAGE_CRITERIA   " +
                                                "AND CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT IN (? )   " +
                                                "AND CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL   " +

                                                "AND CRI_ROW.ID_SEQ_ELEMENT IN (? )   " +
                                                "AND CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA IN (? )) CRI_TABLE,    " +

                                     "CENBDM_MEDIDAS,    " +
                                     "CENBDT_PERIODO,    " +
                                     "CENBDT_INFO_MANAGEMENT   " +

                              "WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL   " +
                              "AND CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT IN (? )   " +
                              "AND CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   " +

                              "AND CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CRI_COL.ID_MANAGE_CRITERIA   " +
                              "AND CRI_ROW.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA   " +

                              "AND (CRI_ROW.ID_SEQ_ELEMENT IN (CRI_TABLE.ID_SEQ_ELEMENT )   " +

                              "OR (CRI_ROW.ID_SEQ_ELEMENT IS NULL   " +
                              "AND CRI_ROW.ID_PARENT_MANAGE_CRITERIA IS NOT NULL   " +
                              "AND CRI_ROW.ID_MANAGE_CRITERIA IN (   " +
                                           "SELECT CRI2.ID_MANAGE_CRITERIA " +
                                           "FROM   CENBDT_MANAGEMENT_CRITERIA CRI2 " +
                                           "START WITH CRI2.ID_MANAGE_CRITERIA = CRI_TABLE.ID_MANAGE_CRITERIA   " +
                                           "CONNECT BY PRIOR CRI2.ID_MANAGE_CRITERIA = CRI2.ID_PARENT_MANAGE_CRITERIA)))   " +

                              "AND CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA IN (? )   " +
                              "AND CENBDT_INFO_MANAGEMENT_ROW.ID_MEASURE = CENBDM_MEDIDAS.COD_MEDIDA(+)   " +
                              "AND CENBDM_MEDIDAS.COD_PERIODO = CENBDT_PERIODO.COD_PERIODO(+)";


      // Replace language pattern
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // Build Prepare Statement
      Vector vQueryArgument = null;

      // Process the argument blocks
      vQueryArgument = (Vector)vArguments.get(0);

      // Check for correct number of arguments
      if ( vQueryArgument.size() != 3 )
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

             // The flag is set before each cast, so a block entry that is not a String[] is
             // reported as code 11.
             boolean bArrayExpected = false;
             try {
               // Apply the block of arguments
               PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
               bArrayExpected = true;
               // An empty array would leave nothing inside IN ( ), so it is refused with code 19.
               if (((String[])vQueryArgument.get(1)).length == 0)
                 throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(1), 1);
               bArrayExpected = true;
               if (((String[])vQueryArgument.get(0)).length == 0)
                 throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL0.setArgumentArray(1, (String[])vQueryArgument.get(0), 1);
               bArrayExpected = true;
               if (((String[])vQueryArgument.get(2)).length == 0)
                 throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL0.setArgumentArray(2, (String[])vQueryArgument.get(2), 1);
               bArrayExpected = true;
               // Blocks 1 and 2 are bound a second time, for the outer query's copies of the same
               // filters.
               if (((String[])vQueryArgument.get(1)).length == 0)
                 throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(1), 1);
               bArrayExpected = true;
               if (((String[])vQueryArgument.get(2)).length == 0)
                 throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL0.setArgumentArray(4, (String[])vQueryArgument.get(2), 1);

               // A NotEnoughArgumentsException raised while building the complete SQL becomes an
               // SQLException, which execute reports as code -1.
               try {
                 // Compile and add statement
                 ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                 // Apply the row limit
                   ps0.setMaxRows(0);
               }
               catch (NotEnoughArgumentsException neaex)
               {
                 // Convert to SQLException to consider it an SQL error
                 throw new SQLException(neaex.toString());
               }
             } catch (ClassCastException cce) {
               throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                                  (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
             }
    }
  /**
   * Replace the occurrences of aOldPattern with the String aNewPattern in the String aInput.
   * @param aInput       string to search in
   * @param aOldPattern  string to search for
   * @param aNewPattern  replacement string
   * @return        aInput with replaced occurrances of aOldPattern (if any is found)
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at every index without advancing startIdx, so the loop below
    // would never end.
    if (aOldPattern.equals(""))
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap, and the search resumes in aInput, so
    // inserted text is never rescanned. Example: ("A_X_X", "X", "ES") gives "A_ES_ES".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));

    return result.toString();
  }
  /**
   * Open connections needed to compile statements
   * @return boolean Result of the connection open
   */
  private boolean openConnections()
  {
    boolean bOk=true;
    strError = new String();
    // Get database connection
    if (!bSetConnection) {
      try {
          // A connection already held is reused. The pool is asked only when none is held and none
          // was supplied by the caller.
          if (conndbcenbdi == null) { conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_INFO_REPORT_PMO_METHOD"); }
    } catch (Exception excp) {
        // Failures are reported through strError and a false result, which prepare turns into an
        // SQLException.
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Close connections needed to execute statements
   * @return boolean Result of the connection close
   */
  private boolean closeConnections()
  {
    boolean bOk=true;
    strError = new String();
    // A caller-supplied connection is never freed here. Only pooled ones go back to the pool.
    if (!bSetConnection) {
      try {
        // Close the connection of database
        if (conndbcenbdi != null)
            { refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_INFO_REPORT_PMO_METHOD", conndbcenbdi); }
      } catch (Exception excp) {  strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
      // Dropped even if freeConnection threw, so the next openConnections requests a new one.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Execute queries.
   * If there are some error, a Exception in thrown
   * and the method closeStatements have to be called to close all resources.
   * @return boolean
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {

      // vResultSet is replaced only after executeQuery succeeds, so a failure leaves the previous
      // results in place. The ResultSet is returned open, and closing ps0 in closeStatements
      // closes it, so it must be read first.
      Vector vResultSetAux = new Vector(1);
      // Resultset for query ps0
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_IG_GET_MEASURES_REPORT_PMO");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Asign vector with the query resultsets to global vector
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      // Any other exception is reported as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
