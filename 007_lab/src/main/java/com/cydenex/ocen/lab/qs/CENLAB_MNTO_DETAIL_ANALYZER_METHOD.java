/*
 * Runs five read-only queries that load analyzer records, the analyzer's two groups of parameters,
 * the ranges of those parameters and calibration lines, and returns each result by query name. A
 * caller sets five argument blocks through init or the three-argument execute. prepare checks the
 * block count, opens a pooled dbcenlab connection unless setConnection supplied one, and prepares
 * the statements. executeQuerys binds the values and stores each ResultSet with its query name in
 * vResultSet. Results stay readable through getResultSet or getResults until closeStatements
 * closes the statements and returns a pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_MNTO_DETAIL_ANALYZER_METHOD  implements IExecutorMethod
{
   /**
    * Holds the messages from the last open, release or close attempt. openConnections,
    * closeConnections and closeStatements each reset it first, and it becomes the text of the
    * SQLException they lead to.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Five argument blocks, one Vector per query in query order: blocks 0 to 3 must each hold one
    * numeric String, and block 4 must be empty.
    */
   private Vector vArguments = null;
   /**
    * Null until the first successful executeQuerys. After that it holds five two-element Vectors,
    * each with a query name at index 0 and its open ResultSet at index 1.
    */
   private Vector vResultSet = null;

   /**
    * Set once a caller supplies a connection. From then on openConnections and closeConnections
    * leave the pool alone, so the caller owns that connection's lifetime.
    */
   private boolean bSetConnection = false;
   /**
    * One statement per query, indexed as in vArguments and vResultSet. In JDBC, closing a
    * statement also closes its ResultSet, so results are usable only until closeStatements runs.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
   private PreparedStatement ps3 = null;
   private PreparedStatement ps4 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenlab = null;


   public CENLAB_MNTO_DETAIL_ANALYZER_METHOD()
   {
   }

   /**
    * Only the method name and the argument blocks are kept; the user, profile and locale values
    * are not used here. This must run before execute() or execute(int), since prepare reads
    * vArguments.
    */
   public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   public void setConnection( Connection conn )
   {
      // A null connection is ignored. Otherwise any pooled connection held so far is released
      // first, while bSetConnection is still false, because closeConnections does nothing once the
      // flag is set.
      if ( conn != null )
      {
         closeConnections();
         conndbcenlab = conn;
         bSetConnection = true;
      }
   }

   /**
    * One entry per query, in result order, each of them zero.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(5);
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));
      vMaxNumberOfRecords.add(2,new Integer(0));
      vMaxNumberOfRecords.add(3,new Integer(0));
      vMaxNumberOfRecords.add(4,new Integer(0));
      return vMaxNumberOfRecords;
    }

   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      // Needs a successful execute first, because before that vResultSet is null and the lookup
      // throws NullPointerException. The five names map to positions 0 to 4, and any other name
      // raises NameNotFoundException with code 13.
      if ( strQueryName.equals("CENLAB_MNTO_DETAIL_ANALYZER_QUERY") )
      {
         return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
      }
      else if ( strQueryName.equals("CENLAB_MNTO_ANALYZER_PARAM_ANALYSIS_QUERY") )
      {
         return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
      }
      else if ( strQueryName.equals("CENLAB_MNTO_ANALYZER_PARAM_QUERY") )
      {
         return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
      }
      else if ( strQueryName.equals("CENLAB_MNTO_ANALYZER_PARAM_RANK_QUERY") )
      {
         return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
      }
      else if ( strQueryName.equals("CENLAB_MNTO_ANALYZER_LINES_CALIB_QUERY") )
      {
         return (ResultSet) ((Vector)vResultSet.get(4)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13L,strQueryName);
      }
   }


   public boolean execute() throws GcqsQuerySystemException
   {
      return ( execute(ResultSet.TYPE_FORWARD_ONLY) );
   }

   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         // Reuses the arguments from init and does not close statements from an earlier run. A
         // connection failure in prepare arrives as an SQLException and is rewrapped with code -1,
         // while argument-count errors pass through unchanged.
         prepare(nBrowseMode);
         return ( executeQuerys() );
      }
      catch ( GcqsQuerySystemException slsex )
      {
         throw slsex;
      }
      catch ( SQLException sqlex )
      {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
   }

   public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return ( execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) );
   }

   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the previous run's statements and their ResultSets and returns a pooled
         // connection, so prepare fetches a fresh one. If a close fails, the resulting code -1
         // error is thrown before the new arguments are stored.
         closeStatements();

         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return ( executeQuerys() );
      }
      catch ( GcqsQuerySystemException slsex )
      {
         throw slsex;
      }
      catch ( SQLException sqlex )
      {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      boolean bError = false;
      strError = new String();

      // Each statement closes in its own try so that one failure does not stop the others. The
      // field is nulled either way, and every message is appended to strError.
      try
      {
         if (ps0 != null)
         {
            ps0.close();
         }
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      try
      {
         if (ps1 != null)
         {
            ps1.close();
         }
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps1 = null;

      try
      {
         if (ps2 != null)
         {
            ps2.close();
         }
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps2 = null;

      try
      {
         if (ps3 != null)
         {
            ps3.close();
         }
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps3 = null;

      try
      {
         if (ps4 != null)
         {
            ps4.close();
         }
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps4 = null;

      // Because of the short-circuit, closeConnections runs only when every statement closed
      // without error. It resets strError itself, so in that case the thrown message holds only
      // the release error.
      if ( bError || ( ! closeConnections() ) )
      {
         throw new SQLException(strError);
      }
   }

   private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
   {
      // The block count is checked before a connection is taken, so a mismatch (code 6) leaves the
      // pool untouched.
      if ( vArguments.size() != 5 )
      {
         throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
      }
      if ( ! openConnections() )
      {
         throw new SQLException(strError);
      }

      // The one analyzer id is bound four times: into the analysis count, the active-entry count,
      // the id match and the -1 test, so an id of -1 returns every analyzer. The Oracle (+) outer
      // join keeps analyzers that have no formula, with DESC_FORMULAS null. setMaxRows(0) means no
      // row limit in JDBC.
      ps0 = conndbcenlab.prepareStatement("SELECT   \t CENLAB_ANALYZER.ID_ANALYZER,    \t CENLAB_ANALYZER.COD_ANALYZER,   \t CENLAB_ANALYZER.ID_SECUENCIAL_ELEMENTS,    \t CENLAB_ANALYZER.ACTIVE,   \t CENLAB_ANALYZER.DESCRIPTION,   \t CENLAB_ANALYZER.COD_CLASS_ANALYZER,   \t CENLAB_ANALYZER.PERIODICITY_CALIBRATION,   \t CENLAB_ANALYZER.NEXT_CALIBRATION_DATE_TS,   \t CENLAB_ANALYZER.COD_LINK_PATTERNS,   \t CENLAB_ANALYZER.APPLY_K,   \t CENLAB_ANALYZER.ID_FORMULA_DEC,   \t CENLAB_FORMULAS.DESCRIPTION DESC_FORMULAS,   \t CENLAB_ANALYZER.PROCESS,   \t CENLAB_ANALYZER.LAST_DATE_ADQ_ANALYSIS_TS,   \t CENLAB_ANALYZER.OPTIMIST_LOCK,   \t CENLAB_ANALYZER.LOAD_FIELD_H,   \t (SELECT COUNT(*) FROM CENLAB_ANALYSIS WHERE ID_ANALYZER = ? ) AS CONT,   \t (SELECT COUNT(*) FROM CENLAB_ACTIVE_ENTRY WHERE ID_ANALYZER = ? ) AS ACTIVE_ENTRY,   CENLAB_ANALYZER.CREATE_TASK,    CENLAB_ANALYZER.COD_SOURCE_TASK   FROM   \tCENLAB_ANALYZER,   \tCENLAB_FORMULAS   WHERE (CENLAB_ANALYZER.ID_ANALYZER = ? OR -1 = ? ) AND   \t CENLAB_ANALYZER.ID_FORMULA_DEC = CENLAB_FORMULAS.ID_FORMULA(+)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
      ps1 = conndbcenlab.prepareStatement("SELECT   \t CENLAB_ANALYZER.ID_ANALYZER,   \t CENLAB_ANALYZER_PARAM. ID_ANALYZER_PARAM,   \t CENLAB_ANALYZER_PARAM.ID_PARAMETER,   \t CENLAB_ANALYZER_PARAM.MULTIPLY_BY,   \t CENLAB_ANALYZER_PARAM.ALARM_TOLERANCE A1,   \t CENLAB_ANALYZER_PARAM.ALARM_TRAM A2,   \t CENLAB_ANALYZER_PARAM.ALARM_LIM_CMB A3,   \t CENLAB_ANALYZER_PARAM.ALARM_PATTER A4,   \t CENLAB_ANALYZER_PARAM.OPTIMIST_LOCK   FROM   \tCENLAB_ANALYZER,   \tCENLAB_ANALYZER_PARAM   WHERE   \t CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYZER_PARAM.ID_ANALYZER AND     CENLAB_ANALYZER_PARAM.PARAM_ANALYZER = 0 AND   \t CENLAB_ANALYZER.ID_ANALYZER = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps1.setMaxRows(0);
      ps2 = conndbcenlab.prepareStatement("SELECT   \t CENLAB_ANALYZER.ID_ANALYZER,   \t CENLAB_ANALYZER_PARAM.ID_ANALYZER_PARAM,   \t CENLAB_ANALYZER_PARAM.ORDEN,   \t CENLAB_ANALYZER_PARAM.ID_PARAMETER,   \t CENLAB_ANALYZER_PARAM.OPTIMIST_LOCK   FROM   \tCENLAB_ANALYZER,   \tCENLAB_ANALYZER_PARAM   WHERE   \t CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYZER_PARAM.ID_ANALYZER AND   \t CENLAB_ANALYZER.ID_ANALYZER = ? AND   \t CENLAB_ANALYZER_PARAM.PARAM_ANALYZER = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps2.setMaxRows(0);
      ps3 = conndbcenlab.prepareStatement("SELECT   \t CENLAB_ANALYZER_PARAM.ID_ANALYZER_PARAM,   \t CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM_RANK,   \t CENLAB_ANALYZER_PARAM_RANK.LOWER_LIMIT,   \t CENLAB_ANALYZER_PARAM_RANK.UPPER_LIMIT,   \t CENLAB_ANALYZER_PARAM_RANK.DESCRIPTION_RANK,   \t CENLAB_ANALYZER_PARAM_RANK.ID_PATTERN,   \t CENLAB_ANALYZER_PARAM_RANK.TOLERANCE_PERMISSIBLE,   \t CENLAB_ANALYZER_PARAM_RANK.OPTIMIST_LOCK   FROM   \tCENLAB_ANALYZER_PARAM,   \tCENLAB_ANALYZER_PARAM_RANK   WHERE   \t CENLAB_ANALYZER_PARAM.ID_ANALYZER_PARAM = CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM AND   \t CENLAB_ANALYZER_PARAM.ID_ANALYZER = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps3.setMaxRows(0);
      // Has no bind parameter and no analyzer filter, so it returns the lines of every rank that
      // has calibration lines; that is why argument block 4 must be empty.
      ps4 = conndbcenlab.prepareStatement("SELECT  \t  CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM_RANK,  \t  CENLAB_ANALYZER_LINES_CALIB.ID_LINE_CALIBRATION,  \t  CENLAB_ANALYZER_LINES_CALIB.DATE_BEGIN,  \t  CENLAB_ANALYZER_LINES_CALIB.DATE_END,  \t  CENLAB_ANALYZER_LINES_CALIB.VALUE_K,  \t  CENLAB_ANALYZER_LINES_CALIB.OPTIMIST_LOCK,                    CENLAB_ANALYZER_LINES_CALIB.ACTIVE  FROM  \tCENLAB_ANALYZER_PARAM_RANK,  \tCENLAB_ANALYZER_LINES_CALIB  WHERE  \t CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM_RANK = CENLAB_ANALYZER_LINES_CALIB.ID_ANALYZER_PARAM_RANK", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps4.setMaxRows(0);
   }

   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();

      // A supplied connection is used as it is. Otherwise a pooled connection is fetched only when
      // none is held, so repeated prepare calls reuse it.
      if ( ! bSetConnection )
      {
         try
         {
            if ( conndbcenlab == null )
            {
               conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_MNTO_DETAIL_ANALYZER_METHOD");
            }
         }
         catch ( Exception excp )
         {
            // Pool failures are reported through the return value and strError rather than thrown,
            // and prepare turns them into an SQLException.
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

      // A supplied connection is never released here. The field is cleared even when the release
      // fails, so the next openConnections asks the pool for a new connection.
      if ( ! bSetConnection )
      {
         try
         {
            if ( conndbcenlab != null )
            {
               refPool.freeConnection("dbcenlab","CENLAB_MNTO_DETAIL_ANALYZER_METHOD",conndbcenlab);
            }
         }
         catch ( Exception excp )
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenlab = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Results are collected locally and published to vResultSet only after all five queries
         // succeed, so a failure leaves the previous value in place.
         Vector vResultSetAux = new Vector(5);


         // Query CENLAB_MNTO_DETAIL_ANALYZER_QUERY calling
         Vector vQueryArgument = (Vector)vArguments.get(0);
         if ( vQueryArgument.size() != 1 )
         {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }
         // Each argument is parsed as a Double and truncated toward zero, so "12.9" binds 12 and
         // "1e3" binds 1000. A non-numeric String raises NumberFormatException, which is reported
         // with code -2.
         ps0.setLong(1, ( new Double((String) vQueryArgument.get(0))).longValue());
         ps0.setLong(2, ( new Double((String) vQueryArgument.get(0))).longValue());
         ps0.setLong(3, ( new Double((String) vQueryArgument.get(0))).longValue());
         ps0.setLong(4, ( new Double((String) vQueryArgument.get(0))).longValue());

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENLAB_MNTO_DETAIL_ANALYZER_QUERY");
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);


         // Query CENLAB_MNTO_ANALYZER_PARAM_ANALYSIS_QUERY calling
         Vector vQueryArgument1 = (Vector)vArguments.get(1);
         if ( vQueryArgument1.size() != 1 )
         {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }
         ps1.setLong(1, ( new Double((String) vQueryArgument1.get(0))).longValue());

         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0,"CENLAB_MNTO_ANALYZER_PARAM_ANALYSIS_QUERY");
         vResultSetQuery1.add(1,ps1.executeQuery());
         vResultSetAux.add(1,vResultSetQuery1);


         // Query CENLAB_MNTO_ANALYZER_PARAM_QUERY calling
         Vector vQueryArgument2 = (Vector)vArguments.get(2);
         if ( vQueryArgument2.size() != 1 )
         {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }
         ps2.setLong(1, ( new Double((String) vQueryArgument2.get(0))).longValue());

         Vector vResultSetQuery2 = new Vector(2);
         vResultSetQuery2.add(0,"CENLAB_MNTO_ANALYZER_PARAM_QUERY");
         vResultSetQuery2.add(1,ps2.executeQuery());
         vResultSetAux.add(2,vResultSetQuery2);


         // Query CENLAB_MNTO_ANALYZER_PARAM_RANK_QUERY calling
         Vector vQueryArgument3 = (Vector)vArguments.get(3);
         if ( vQueryArgument3.size() != 1 )
         {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }
         ps3.setLong(1, ( new Double((String) vQueryArgument3.get(0))).longValue());

         Vector vResultSetQuery3 = new Vector(2);
         vResultSetQuery3.add(0,"CENLAB_MNTO_ANALYZER_PARAM_RANK_QUERY");
         vResultSetQuery3.add(1,ps3.executeQuery());
         vResultSetAux.add(3,vResultSetQuery3);


         // Query CENLAB_MNTO_ANALYZER_LINES_CALIB_QUERY calling
         Vector vQueryArgument4 = (Vector)vArguments.get(4);
         // The fifth query takes no bind values, so any element in its block is rejected with code
         // 1.
         if ( vQueryArgument4.size() != 0 )
         {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }

         Vector vResultSetQuery4 = new Vector(2);
         vResultSetQuery4.add(0,"CENLAB_MNTO_ANALYZER_LINES_CALIB_QUERY");
         vResultSetQuery4.add(1,ps4.executeQuery());
         vResultSetAux.add(4,vResultSetQuery4);


         vResultSet = vResultSetAux;
         return true;
      }
      catch ( SQLException sqlex )
      {
         // SQL failures map to code -1, and the argument checks keep their own codes. Any other
         // exception, such as a ClassCastException from a non-String argument, maps to code -2.
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
      catch ( GcqsQuerySystemException slsex )
      {
         throw slsex;
      }
      catch ( Exception except )
      {
         throw new GcqsQuerySystemException(-2L,except.toString());
      }
   }
}
