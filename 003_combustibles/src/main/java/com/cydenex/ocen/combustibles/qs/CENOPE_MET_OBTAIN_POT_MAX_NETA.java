package com.cydenex.ocen.combustibles.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor for the single query CENOPE_QRY_OBTAIN_POT_MAX_NETA. The arguments are a Vector holding
 * exactly one block, which is itself a Vector with one String value. The results are a Vector
 * holding one Vector of [query name, ResultSet].
 */
public class CENOPE_MET_OBTAIN_POT_MAX_NETA implements isf.domain.gcqs.IExecutorMethod 
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the connection belongs to the caller and openConnections/closeConnections leave it
   * alone. Nothing sets it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private Connection conndbcenope = null;


  /**
   * Initializes 'method name' and query 'arguments'
   *
   * @param strMethod Method Name
   * @param vArgumentValues Arguments Values
   * @param lUserId ISAAC User Id
   * @param strUserName ISAAC User Name
   * @param lProfileId ISAAC User Profile Id
   * @param strLanguage ISAAC User Language
   * @param strCountry ISAAC User Country
   */
   public void init (String strMethod, Vector vArgumentValues, long lUserId
                    ,String strUserName, long lProfileId, String strLanguage
                    ,String strCountry)
   {
     strMethodName = strMethod;
     vArguments = vArgumentValues;
   }


  /**
   * Sets an external/global connection between client and database. The
   * connection must be obtained/destructed by the client.
   *
   * @param conn JDBC Connection
   */
   public void setConnection (java.sql.Connection conn)
   {
     if (conn != null)
     {
       // Frees any pool connection held before the field is overwritten, so it is not lost.
       closeConnections ();
       conndbcenope = conn;
       bSetConnection = true;
     }
   }


  /**
   * Gets the maximum number of records associated with the method's queries
   *
   * @return Maximum number of records. 0: Not Limit
   */
   public Vector getMaxNumberOfRecords ()
   {
     Vector vMaxNumberOfRecords = new Vector (1);
     // 0 means no row limit, which matches setMaxRows(0) in prepare.
     vMaxNumberOfRecords.add (0, new Integer (0));

     return vMaxNumberOfRecords;
   }


  /**
   * Gets the query's result set.
   *
   * @param strQueryName Query Name
   * @return ResultSet JDBC ResultSet
   */
   public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
   {
     // Valid only after a successful execute, since vResultSet is null until then. Index 1 of the
     // inner block is the ResultSet stored by executeQuerys.
     if (strQueryName.equals("CENOPE_QRY_OBTAIN_POT_MAX_NETA"))
       return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
     else
       throw new isf.domain.gcqs.NameNotFoundException (
         13L, strQueryName);
   }


  /**
   * Executes the querys of the method
   *
   * @return 'true' if query(s) was successfully executed.
   */
   public boolean execute () throws isf.util.GcqsQuerySystemException
   {
     return execute (ResultSet.TYPE_FORWARD_ONLY);
   }


  /**
   * Executes the querys of the method
   *
   * @param nBrowseMode JDBC result set type
   * @return 'true' if query(s) was successfully executed.
   */
   public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
   {
     try
     {
       prepare (nBrowseMode);
       return executeQuerys ();
     }
     catch (isf.util.GcqsQuerySystemException ex)
     {
       throw ex;
     }
     catch (SQLException ex)
     {
       throw new isf.util.GcqsQuerySystemException (
         -1L, ex.toString ());
     }
   }


  /**
   * Executes the querys and method's associated
   *
   * @param strMethod Method Name
   * @param vArgumentsParam Arguments Values
   * @return 'true' if query(s) was successfully executed.
   */
   public boolean execute (String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
   {
     return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }


  /**
   * Executes the querys and method's associated
   *
   * @param strMethod Method Name
   * @param vArgumentsParam Arguments Values
   * @param nBrowseMode JDBC result set type
   * @return 'true' if query(s) was successfully executed.
   */
   public boolean execute (String strMethod, Vector vArgumentsParam,
                           int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
   {
     try
     {
       // Closes the previous statement and frees a pooled connection before preparing again. With
       // a caller-supplied connection, only the statement is closed.
       closeStatements ();
       strMethodName    = strMethod;
       vArguments = vArgumentsParam;
       prepare (nBrowseMode);

       return executeQuerys ();
     }
     catch (isf.util.GcqsQuerySystemException ex)
     {
       throw ex;
     }
     catch (SQLException ex)
     {
       throw new isf.util.GcqsQuerySystemException (
         -1L, ex.toString ());
     }
   }


  /**
   * Gets Result Set corresponding to the execution of the Method Executor
   *
   * @return Method Result Set.
   */
   public Vector getResults ()
   {
     return vResultSet;
   }


  /**
   * Closes Statements of the method
   */
   public void closeStatements () throws SQLException
   {
     strError = new String ();
     boolean bError = false;

     try
     {
       if (preparedStatement != null)
       {
         preparedStatement.close ();
       }
     }
     catch (SQLException sqlex)
     {
       strError += "Msg=" +  sqlex.getMessage() + ", Error code="
                   + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState ()
                   + "\r\n";
       bError = true;
     }
     preparedStatement = null;
     // The thrown message is either the statement close error or, if that succeeded, the release
     // error, because closeConnections rewrites strError.
     if (bError == true || closeConnections () == false)
     {
       throw new SQLException(strError);
     }
   }


  /**
   * Prepares the method connections and querys in order to be executed
   *
   * @param nBrowseMode JDBC result set type
   */
   private void prepare (int nBrowseMode) throws SQLException
                       , isf.util.GcqsQuerySystemException
   {

     // Code 6 when the number of argument blocks differs from the one query this method runs.
     if (vArguments.size() != 1)
     {
       throw new isf.util.GcqsQuerySystemException (
         6L
       , "Arguments blocks and number queries do not match");
     }

     if (!openConnections ())
       throw new SQLException (strError);

     // The caller picks the ResultSet type, and concurrency is always read-only. The value bound
     // to the single placeholder selects the element.
     preparedStatement = conndbcenope.prepareStatement (
          "select valor_caracteristica "
        + "  from cenbde_valor_carac_tipo carTipo, "
        + "  cenbde_v_Elementos elem, "
        + "  cenbdt_ref_cod_param ref_cod "
        + "  where carTipo.id_secuencial_inventario= elem.id_secuencial_inventario "
        + "  and ref_cod.cod_clave = 10331 "
        + "  and elem.id_secuencial_elementos = ? "
        + "  and carTipo.id_tipo_Resto = ref_cod.codigo"

       , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

     preparedStatement.setMaxRows(0);

   }


  /**
   * Opens/Gets all the connections to executes the querys of the method
   *
   */
  private boolean openConnections ()
  {
    boolean bOk = true;
    strError = new String ();

    if (!bSetConnection)
    {
      try
      {
        // Reuses a connection already held, so repeated prepare calls do not take a second one
        // from the pool.
        if (conndbcenope == null)
        {
          conndbcenope = refPool.
            getConnection ("dbcenope", "CENOPE_MET_OBTAIN_POT_MAX_NETA");
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }


  /**
   * Frees all the obtained connections
   *
   */
  private boolean closeConnections ()
  {
    boolean bOk = true;
    strError = new String ();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenope != null)
        {
          // Released under the same pool name and owner tag that were used to obtain it.
          refPool.freeConnection ("dbcenope"
             , "CENOPE_MET_OBTAIN_POT_MAX_NETA", conndbcenope);
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenope = null;
    }

    return bOk;
  }


  /**
   * Executes the query associated with the Method Executor and stores
   * its result set
   */
   private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
   {
     try
     {
       Vector vResultSetAux = new Vector (1);
       Vector vQueryArgument;

       vQueryArgument = (Vector) vArguments.get (0);
       // Code 1 when the block does not carry exactly one value.
       if (vQueryArgument.size() != 1)
       {
         throw new isf.util.GcqsQuerySystemException (
           1L
         , "Invalid number of arguments");
       }

       // The value must be a String that parses as a number, and the fraction is dropped, so
       // "42.9" binds 42. A non-numeric, null or non-String value ends up as code -2.
       preparedStatement.setLong (1, new Double((String)vQueryArgument.get(0)).longValue ()) ;

       Vector vResultSetQuery = new Vector (2);
       vResultSetQuery.add (0, "CENOPE_QRY_OBTAIN_POT_MAX_NETA");
       // The ResultSet stays tied to preparedStatement, and closing the statement closes it as
       // well.
       vResultSetQuery.add (1, preparedStatement.executeQuery ());
       vResultSetAux.add (0, vResultSetQuery);
       // Assigned only after the query has run, so a failure keeps the previous results.
       vResultSet = vResultSetAux;

       return true;
     }
     catch (SQLException sqlex)
     {
       throw new isf.util.GcqsQuerySystemException (
         -1L, sqlex.toString()
       );
     }
     catch (isf.util.GcqsQuerySystemException ex)
     {
       throw ex;
     }
     catch (Exception ex)
     {
       throw new isf.util.GcqsQuerySystemException (
         -2L, ex.toString()
       );
     }
   }

}
