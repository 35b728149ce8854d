/*
 * Checks whether a formula id is still referenced anywhere, by running one UNION query over
 * CENMAM_MEASURES_FORMULA, CENMAM_REPORT_CONF_CENTRAL_FIS and the ID_FORMULA_VC column of
 * CENMAM_MEASURES. Callers pass the arguments through init and execute(), or all at once through
 * the three-argument execute. Either way prepare opens a connection and compiles the statement,
 * then executeQuerys binds the id and stores the open ResultSet in vResultSet. Because UNION
 * removes duplicates and every branch selects the same id, the result has no rows when the formula
 * is unused and exactly one row otherwise. closeStatements releases the statement and, unless the
 * caller supplied it, the pooled connection.
 */
package com.cydenex.ocen.mam.qs;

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
 * Results must be read through getResultSet or getResults before closeStatements, because closing
 * the statement also closes its ResultSet under JDBC.
 */
public class CENMAM_DeleteFormulateCheck implements IExecutorMethod
{
   /* Standard fields */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Becomes true in setConnection and is never reset, so from then on the pool is neither asked
    * for nor given back a connection.
    */
   private boolean bSetConnection = false;

   /* Sql Query preparedStatements */
   private PreparedStatement ps0 = null;

   /* Other connection references */
   private Pool refPool = Pool.getInstance(); 
   /**
    * Either taken from the pool by openConnections or supplied by the caller; closeConnections
    * nulls it only in the pooled case.
    */
   private Connection conndbcenmam = null;

   /**
   * Constructor.
   */
   public CENMAM_DeleteFormulateCheck()
   {
      super();
   }

   /**
    * Only the method name and argument blocks are kept; the user, profile and locale values are
    * not used by this query.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /* Allow the client to provide their own conneciton */
   public void setConnection(Connection conn)
   {
      /* Close a possible existing connection */
      if (conn != null)
      {
         // Any connection already taken from the pool is returned first, while bSetConnection is
         // still false; a null argument leaves everything unchanged.
         closeConnections();
         conndbcenmam= conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      // A single entry of 0, matching the setMaxRows(0) in prepare, meaning no row limit for the
      // one query.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // vResultSet is filled only by executeQuerys, so this is valid only after a successful
      // execute; any other name gives error code 13.
      if (strQueryName.equals("CENMAM_VERIFY_FORMULA_DELETE")) 
         return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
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
         // Runs with the arguments stored by init; nBrowseMode becomes the JDBC result-set type,
         // so TYPE_SCROLL_INSENSITIVE gives a scrollable result.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
   {
      try
      {
         // Closing first releases the previous statement and pooled connection; prepare then takes
         // a fresh one from the pool.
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
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }
   
   public void closeStatements() throws SQLException
   {
      // Errors are gathered into strError and thrown as one SQLException only after ps0 has been
      // set to null and the connection released.
      strError = new String();
      boolean bError = false;
      try
      {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex) 
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      /* Set the statements to null */
      ps0 = null;

      /* Do not close the connections if they are set by the client */
      if (bError || !closeConnections())
         throw new SQLException(strError);
   }

   /**
    * The argument vector must hold exactly one block, one per query; the three placeholders are
    * all bound later to the same formula id.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      /* Basic check */
      if (vArguments.size()!=1) 
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      /* Open THE connections */
      if (!openConnections()) 
         throw new SQLException(strError);

      /* Prepare THE query statements */
      ps0 = conndbcenmam.prepareStatement(
         "SELECT ID_FORMULA AS COD_FOR " +
         "  FROM CENMAM_MEASURES_FORMULA " +
         "  WHERE ID_FORMULA = ? " +
         "  UNION " +
         "  SELECT ID_FORMULA AS COD_FOR " +
         "  FROM CENMAM_REPORT_CONF_CENTRAL_FIS " +
         "  WHERE ID_FORMULA = ? " +
         "  UNION " +
         "  SELECT ID_FORMULA_VC AS COD_FOR " +
         "  FROM CENMAM_MEASURES " +
         "  WHERE ID_FORMULA_VC = ?",
         nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // A limit of zero rows means no limit in JDBC.
      ps0.setMaxRows(0);
   }

   /* Open connections common to prepare and execute */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      /* Get THE connection unless it was set by the client */
      if (!bSetConnection)
      {
         try
         {
            // An existing connection is reused, so calling prepare twice does not take a second
            // one from the pool.
            if (conndbcenmam == null) 
               conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_DeleteFormulateCheck");
         }
         catch(Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }    
      return bOk;
   }

   /* Close connections common to prepare and execute */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();

      /* Free THE connection unless it was set by the client */
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenmam != null) 
               refPool.freeConnection("dbcenmam", "CENMAM_DeleteFormulateCheck", conndbcenmam);
         }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";  
            bOk = false;
         }
         // Cleared even when freeConnection fails, so a later openConnections always asks the pool
         // again.
         conndbcenmam = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         /* Set the parameters in THE prepared statements */
         Vector vQueryArgument = (Vector)(vArguments.get(0));
         // The single block must contain exactly one string, the formula id; any other size gives
         // error code 1.
         if (vQueryArgument.size()!=1) 
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                  // The id is parsed as a Double and truncated, so "12" and "12.9" both bind 12; a
                  // non-numeric string raises NumberFormatException, reported below as code -2.
                  ps0.setLong(1, (new Double((String)(vQueryArgument.get(0)))).longValue());    
       ps0.setLong(2, (new Double((String)(vQueryArgument.get(0)))).longValue());    
       ps0.setLong(3, (new Double((String)(vQueryArgument.get(0)))).longValue());    

         /* Execute THE query */
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAM_VERIFY_FORMULA_DELETE");
         // The ResultSet stays open on ps0 until closeStatements is called.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

              vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         // SQL failures map to code -1, this class's own errors pass through unchanged, and
         // anything else, such as a bad number or cast, maps to code -2.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex) 
      {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }   
}
