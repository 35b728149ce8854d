/*
 * Lists validated CIEMAT energy reports, whose USER_VALIDATE is 1, for a tree node and all nodes
 * below it, within a date range and optionally for one report element. The caller supplies one
 * block of four strings, either through init and execute() or through the three-argument execute.
 * prepare opens a connection and compiles the Oracle hierarchical query, then executeQuerys binds
 * the five placeholders from the four values and stores the open ResultSet in vResultSet under the
 * name CENMAM_REPORTS_GET_CIEMAT_FROM_NODE_QUERY. Each row joins the report to its element
 * configuration and to the user who last updated it, and adds that report's CONSOLIDATED flag.
 * closeStatements closes the statement and returns a pooled connection.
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
 * The ResultSet held in vResultSet belongs to ps0, so it must be read before closeStatements,
 * which closes ps0 and with it the ResultSet under JDBC.
 */
public class CENMAM_GetReportsCIEMAT_Method implements IExecutorMethod
{
   /* Standard fields */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Set once by setConnection and never cleared; after that openConnections and closeConnections
    * leave the caller's connection alone.
    */
   private boolean bSetConnection = false;

   /* Sql Query preparedStatements */
   private PreparedStatement ps0 = null;

   /* Other connection references */
   private Pool refPool = Pool.getInstance(); 
   private Connection conndbcenmam = null;

   /**
   * Constructor.
   */
   public CENMAM_GetReportsCIEMAT_Method()
   {
      super();
   }

   /**
    * Stores only the method name and argument blocks; the user, profile, language and country
    * values play no part in the query.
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
         // Returns any pooled connection before the caller's one replaces it; passing null is
         // ignored.
         closeConnections();
         conndbcenmam= conn;
         bSetConnection = true;
      }
   }

   /**
    * One entry of 0 for the single query, consistent with setMaxRows(0): no row limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Only valid after a successful execute has filled vResultSet; an unknown name raises
      // NameNotFoundException with code 13.
      if (strQueryName.equals("CENMAM_REPORTS_GET_CIEMAT_FROM_NODE_QUERY")) 
         return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
      throw new NameNotFoundException(13L, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Uses the arguments stored by init; nBrowseMode is passed to prepareStatement as the JDBC
    * result-set type.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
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
         // Releases the previous statement and pooled connection so prepare can start from a fresh
         // connection with the new arguments.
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
   
   /**
    * A failure closing ps0 or returning the connection is thrown as a SQLException, but only after
    * ps0 has already been set to null.
    */
   public void closeStatements() throws SQLException
   {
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
    * The inline view walks CENBDT_V_ARBOL_VIRTUAL_ELEM from the node in placeholder 1 down through
    * every descendant, using CONNECT BY PRIOR on ID_ELEM_ARBOL_PADRE. Reports are kept when their
    * element's ID_SEC_ELEM_GROUP is one of those nodes, their DATE_REPORT lies between the two
    * DD/MM/YYYY dates inclusive, and they pass the element filter. The CONSOLIDATED column comes
    * from a per-row subquery on CENMAM_REPORT_PAI_HEADER matched on element and report date. Rows
    * are ordered by focus description, then by report date.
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
         "SELECT DISTINCT CENMAM_REPORT_CIEMAT_ENERGY.ID_REPORT_CIEMAT, " +
         "   CENMAM_REPORT_CIEMAT_ENERGY.ID_REP_ELEMENT AS ID_FOCUS, " +
         "   CENMAM_REP_CONF_ELEMENT_PAI.DESCRIPTION_FOCUS, " +
         "   CENMAM_REPORT_CIEMAT_ENERGY.DATE_REPORT, " +
         "   CENMAM_REPORT_CIEMAT_ENERGY.CREATE_DATE, " +
         "   CENMAM_REPORT_CIEMAT_ENERGY.UPDATE_DATE, " +
         "   CENBDT_V_USUARIOS.DESCRIPCION AS UPDATE_USER, " +
         "   CENMAM_REPORT_CIEMAT_ENERGY.OPTIMIST_LOCK AS OPTIMIST_LOCK_HEADER, " +
         "   CENMAM_REP_CONF_ELEMENT_PAI.IS_CYCLE, " +
         "  \t\t\t\tCENMAM_REP_CONF_ELEMENT_PAI.DRAFT AS DRAFT, " +
         "  \t\t\t\t(SELECT CONSOLIDATED FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REP_ELEMENT = CENMAM_REPORT_CIEMAT_ENERGY.ID_REP_ELEMENT AND DATE_REPORT = CENMAM_REPORT_CIEMAT_ENERGY.DATE_REPORT) AS CONSOLIDATED " +
         "    FROM CENMAM_REPORT_CIEMAT_ENERGY, " +
         "   CENMAM_REP_CONF_ELEMENT_PAI, " +
         "   CENBDT_V_USUARIOS, " +
         "   (SELECT ID_ELEM_ARBOL " +
         "    FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
         "    START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = " +
         "      ? " +
         "    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ARBOL_VIRTUAL " +
         "   WHERE ( CENMAM_REPORT_CIEMAT_ENERGY.DATE_REPORT >= " +
         "    TO_DATE (? , 'DD/MM/YYYY') " +
         "    AND CENMAM_REPORT_CIEMAT_ENERGY.DATE_REPORT <= " +
         "    TO_DATE (? , 'DD/MM/YYYY')) " +
         "   AND ( CENMAM_REPORT_CIEMAT_ENERGY.ID_REP_ELEMENT = ? " +
         "    OR 0 = ? ) " +
         "   AND (CENMAM_REP_CONF_ELEMENT_PAI.ID_REP_ELEMENT = " +
         "    CENMAM_REPORT_CIEMAT_ENERGY.ID_REP_ELEMENT) " +
         "   AND (CENMAM_REP_CONF_ELEMENT_PAI.ID_SEC_ELEM_GROUP = " +
         "     ARBOL_VIRTUAL.ID_ELEM_ARBOL) " +
         "   AND (CENMAM_REPORT_CIEMAT_ENERGY.UPDATE_USER = " +
         "     TO_CHAR (CENBDT_V_USUARIOS.CODIGO)) " +
         "   AND CENMAM_REPORT_CIEMAT_ENERGY.USER_VALIDATE = 1 " +
         "   ORDER BY DESCRIPTION_FOCUS, DATE_REPORT ASC",
         nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero is the JDBC value for no maximum number of rows.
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
            // Reuses a connection that is still held, so a second prepare does not draw another
            // one from the pool.
            if (conndbcenmam == null) 
               conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_GetReportsCIEMAT_Method");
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
               refPool.freeConnection("dbcenmam", "CENMAM_GetReportsCIEMAT_Method", conndbcenmam);
         }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";  
            bOk = false;
         }
         // Always nulled in the pooled case, even if freeConnection threw, so the next open goes
         // back to the pool.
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
         // The block must hold exactly four strings, in order: tree node id, start date, end date
         // and report element id; any other count gives error code 1.
         if (vQueryArgument.size()!=4) 
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                    // The node id is bound as text and used as the START WITH value of the tree
                    // walk.
                    ps0.setString(1, (String)(vQueryArgument.get(0)));    
         // Both dates are converted with the 'DD/MM/YYYY' mask, so a value in another format makes
         // TO_DATE fail and surfaces as code -1.
         ps0.setString(2, (String)(vQueryArgument.get(1)));    
         ps0.setString(3, (String)(vQueryArgument.get(2)));    
         // The element id fills both placeholders 4 and 5 after truncation through Double: with
         // "0" the test "0 = ?" is true and every element under the node is returned; with "42"
         // only element 42 matches, since 0 = 42 is false.
         ps0.setLong(4, (new Double((String)(vQueryArgument.get(3)))).longValue());    
         ps0.setLong(5, (new Double((String)(vQueryArgument.get(3)))).longValue());    

         /* Execute THE query */
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAM_REPORTS_GET_CIEMAT_FROM_NODE_QUERY");
         // The ResultSet stays open on ps0 and is handed out by getResultSet until
         // closeStatements.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

              vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         // SQL errors become code -1, this class's own errors are rethrown as they are, and other
         // failures such as a non-numeric element id or a wrong argument type become code -2.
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
