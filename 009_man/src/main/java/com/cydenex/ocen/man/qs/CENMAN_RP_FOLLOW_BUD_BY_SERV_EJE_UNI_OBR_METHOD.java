package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_METHOD
 * 
 * <p><b>Database name :</b> dbcenman</p>
 * <p><b>Arguments:</b> a single block of 12 string values, bound in order to the
 * query parameters (revision id, maximum level, budget type and its "0 = all" switch,
 * repeated for each of the three united selects).</p>
 * <p><b>Result Sets:</b></p>
 * <pre>
 *     CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_QUERRY
 * </pre>
 *
 */
public class CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_METHOD implements isf.domain.gcqs.IExecutorMethod
{

  private String  strError = null;
  private String  strMethodName = null;
  private Vector  vArguments = null;
  private Vector  vResultSet = null;
  private boolean bSetConnection = false;

  private java.sql.PreparedStatement ps0 = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();

  private java.sql.Connection conndbcenman = null;

  //Methods
  /**
   * Implements IExecutorMethod method.
   *
   * @param strMethod method name
   * @param vArgumentValues array of arguments included in an ordered array for each result set they will serve for.
   * @param lUserId internal value assigned to user at log-on transaction.
   * @param strUserName user name assigned for this method execution.
   * @param lProfileId profile assigned to this user.
   * @param strLanguage language for this session.
   * @param strCountry country assigned for this session.
   */
  public void init (  String strMethod
                    , Vector vArgumentValues
                    , long lUserId
                    , String strUserName
                    , long lProfileId
                    , String strLanguage
                    , String strCountry)
  {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
  }


  /**
   * Sets a database external connection.
   *
   * @param conn external connection
   */
  public void setConnection (java.sql.Connection conn)
  {
    // A null connection is ignored and the current one is kept. Any pooled connection is returned
    // first so it is not leaked. From then on bSetConnection stays true and this class never frees
    // the external connection.
    if (conn!=null){
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Gets  MaxNumberOfRecords value.
   * It is overriden from IExecutorMethod.
   * It always returns a single 0 value (no limit).
   *
   * @return Vector of max. number of records
   */
  public Vector getMaxNumberOfRecords ()
  {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query, and 0 means no limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
  }


  /**
   * Gets ResultSet with a declared name.
   * It is overriden from IExecutorMethod.
   *
   * @param strQueryName name used to identify the resulting query
   * @return ResultSet queryfied
   * @exception isf.domain.gcqs.NameNotFoundException when the named query was not found
   */
  public java.sql.ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
        //Search in the resultset vector.
        if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_QUERRY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        // Any name other than the single query name, including a case variant, gets error code 13.
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }


  /**
   * It is overriden from IExecutorMethod
   *
   * Execute this method completely with forward-only scrollbility.
   *
   * @return true once the query has been executed.
   * @exception isf.util.GcqsQuerySystemException representing a runtime exception on within this execution.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    //Default is forwardOnly.
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * It is overriden from IExecutorMethod
   *
   * Execute this method completely with a given scrollbility
   *
   * @param scrollbility It may be ResultSet.TYPE_FORWARD_ONLY or
   * ResultSet.TYPE_SCROLL_INSENSITIVE integer values.
   * @return true once the query has been executed.
   * @exception isf.util.GcqsQuerySystemException representing a runtime exception on within this execution.
   */
  public boolean execute(int scrollbility) throws isf.util.GcqsQuerySystemException
  {
    boolean bWithPartialFetchings = false;
    try {
          // Runs with the arguments given to init; unlike the named overload it does not close a
          // previous statement first.
          this.prepare(scrollbility);
          bWithPartialFetchings = this.executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
          throw ex;
    }
    catch (java.sql.SQLException ex) {
          throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }

    return bWithPartialFetchings;
  }


  /**
   * Executes this method with the given name and arguments and forward-only scrollbility.
   *
   * @param strMethod method name
   * @param vArgumentsParam array of arguments included in an ordered array for each result set they will serve for.
   * @return true once the query has been executed.
   * @exception isf.util.GcqsQuerySystemException representing a runtime exception on within this execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
                      throws isf.util.GcqsQuerySystemException
  {
       return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes this method with the given name and arguments, allowing setting a
   * special scrollbility for the method resulting resultsets.
   *
   * @param strMethod method name
   * @param vArgumentsParam array of arguments included in an ordered array for each result set they will serve for.
   * @param scrollbility It may be ResultSet.TYPE_FORWARD_ONLY or
   * ResultSet.TYPE_SCROLL_INSENSITIVE integer values.
   * @return true once the query has been executed.
   * @exception isf.util.GcqsQuerySystemException representing a runtime exception on within this execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int scrollbility)
                      throws isf.util.GcqsQuerySystemException
  {
        boolean bWithPartialFetchings = false;
        try {
              // Closing the previous statement also closes the result set it produced and returns
              // the pooled connection; prepare opens a connection again.
              this.closeStatements();
              //Assigments
              strMethodName = strMethod;
              vArguments = vArgumentsParam;
              this.prepare(scrollbility);
              //Execution
              bWithPartialFetchings = this.executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
              throw ex;
        }
        catch (java.sql.SQLException ex) {
              throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }

        return bWithPartialFetchings;
  }


  /**
   * Gets arrayed statements for this execution.
   * It is overriden from IExecutorMethod.
   *
   * @return Vector in order to have all resulting sets queryfied.
   */
  public Vector getResults ()
  {
        return vResultSet;
  }


  /**
   * Closes the statement of this execution and frees the pooled connection
   * (an external connection is kept).
   *
   * @exception java.sql.SQLException if any error were run.
   */
  public void closeStatements () throws java.sql.SQLException
  {
        strError = new String();
        boolean bError = false;

      //Disposes all of them.
        try {
              if (ps0 != null)
                        ps0.close();
        }
        catch (java.sql.SQLException sqlex) {
                        strError = strError
                        + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                        + ", State=" + sqlex.getSQLState() + "\r\n";
                  bError = true;
        }
        // The reference is dropped even if close failed, so a later prepare always creates a new
        // statement.
        ps0 = null;

      //Propagates the error
      if (  !bError
            &&
            this.closeConnections())
            return;

      throw new java.sql.SQLException(strError);
  }


  //Utils

  /**
   * Prepares all of the query statements with this method statement definition information.
   *
   * @param scrollbility representing the method resulting resultsets scrollbility.
   * @exception isf.util.GcqsQuerySystemException representing a runtime exception on within this execution.
   * @exception java.sql.SQLException if any error were run.
   */
  private void prepare(int scrollbility) throws java.sql.SQLException
                      , isf.util.GcqsQuerySystemException
  {

    //Basic hygienic verification.
    if (vArguments.size() != 1)
        throw new isf.util.GcqsQuerySystemException(6L,
        "Arguments blocks and number queries do not match");

    // The connection must exist before the statement can be prepared on it. The query unites
    // budgeted, planned and real amounts per element and service. Each IN subquery walks
    // ID_PADRE_REV from the element down, so every element's total includes all of its
    // descendants. The CLASE literal keeps rows from the three selects distinct, so the UNION
    // cannot merge a budget row with a planned or real one.
    boolean bConnOk = this.openConnections();
    if (!bConnOk)
        throw new java.sql.SQLException(strError);

    //Query 1.
    ps0 = conndbcenman.prepareStatement("SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) <> 0   AND    ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? OR 0 = ? )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   \t SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) ) AS IMP_UNIDAD_OBRA ,   \t 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,   \t CENMAN_EM_OT_PR_TOTAL_UUOO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t ) AND   CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT         GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC"
, scrollbility , ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit, matching the single 0 reported by getMaxNumberOfRecords.
    ps0.setMaxRows(0);

  }

  /**
  * Opens the pooled connection to dbcenman unless an external connection was set.
  *
  * @return false if the connection could not be obtained (the reason is kept in strError).
  */
  private boolean openConnections ()
  {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
              //Establishes the main connection
              if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_METHOD");
            }
            catch (Exception excp) {
                  strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                  bOk = false;
            }
        }

        return bOk;
  }

  /**
  * Frees the pooled connection to dbcenman unless an external connection was set.
  *
  * @return false if freeing the connection failed (the reason is kept in strError).
  */
  private boolean closeConnections ()
  {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {

          //Failures are recorded instead of thrown.
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_METHOD", conndbcenman);
            }
            catch (Exception excp) {
                  strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                  bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection instead of reusing this one.
            conndbcenman = null;

        }

        return bOk;
  }


  /**
  * Execute all of the query statements and prepare in an array of vectors
  * all resulting statements from each BROWSER pattern in the method body.
  *
  * Each array position stores a vector representing a BROWSER pattern that is integrated by two elements:
  *  - pos 0, String that is queries name.
  *  - pos 1, ResultSet that is resulting resultset.
  *
  * @exception isf.util.GcqsQuerySystemException representing a runtime exception on within this execution.
  */
  private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
  {
        try {
              Vector vResultSetAux = new Vector(1);
              Vector vQueryArgument = null;

              // The single block of string values for the only query.
              vQueryArgument = (Vector)vArguments.get(0);

              // Exactly 12 values are required, four per united select and bound in the same order
              // each time: revision id, maximum level, budget type (bound as a string) and the
              // type switch. A switch of 0 makes "0 = ?" true and disables the type filter, so
              // that select returns every budget type; any other value keeps only rows whose
              // TIPO_PRESUP equals the given type.
              if (vQueryArgument.size() != 12)
                  throw new isf.util.GcqsQuerySystemException(1L,
                                                              "Invalid number of arguments");
              //Methods arguments
              ps0.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue());
              // Numeric arguments are parsed as Double and then truncated, so "5.9" binds as 5 and
              // "-2.5" as -2. A null or non-numeric string, or a block element that is not a
              // String, ends up as error code -2.
              ps0.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue());
              ps0.setString( 3, (String)vQueryArgument.get(2));
              ps0.setLong( 4, (new Double((String)vQueryArgument.get(3))).longValue());
              ps0.setLong( 5, (new Double((String)vQueryArgument.get(4))).longValue());
              ps0.setLong( 6, (new Double((String)vQueryArgument.get(5))).longValue());
              ps0.setString( 7, (String)vQueryArgument.get(6));
              ps0.setLong( 8, (new Double((String)vQueryArgument.get(7))).longValue());
              ps0.setLong( 9, (new Double((String)vQueryArgument.get(8))).longValue());
              ps0.setLong( 10, (new Double((String)vQueryArgument.get(9))).longValue());
              ps0.setString( 11, (String)vQueryArgument.get(10));
              ps0.setLong( 12, (new Double((String)vQueryArgument.get(11))).longValue());

              //Query number 1 in this method body (BROWSER pattern)
              Vector vResultSetQuery = new Vector(2);
              vResultSetQuery.add(0, "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_UNI_OBR_QUERRY");
              vResultSetQuery.add(1, ps0.executeQuery());
              vResultSetAux.add(0, vResultSetQuery);

              // vResultSet is replaced only after the query has run, so a failed execution leaves
              // the previous results in place.
              vResultSet = vResultSetAux;
        }
        catch (java.sql.SQLException sqlex) {
              // SQL failures map to code -1 and any other failure (parsing, casting) to -2, while
              // the framework's own exceptions pass through with their codes.
              throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (isf.util.GcqsQuerySystemException ex) {
              throw ex;
        }
        catch (Exception ex) {
              throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }

        // Always true when no exception is thrown; the "partial fetchings" flag is never set
        // otherwise.
        return true;
  }

}
