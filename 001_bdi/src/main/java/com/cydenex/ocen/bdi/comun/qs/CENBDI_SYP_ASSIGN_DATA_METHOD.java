/*
 * Loads two lists for one user: the profile nodes already assigned through CENBDT_CONFIG_USU_SYP,
 * and the profile nodes not yet assigned to that user, each joined to its profile and
 * configuration. Every execute overload first calls closeStatements. It then prepares both
 * statements on one connection, binds the two argument blocks in order and runs both. That leaves
 * two open ResultSets, which callers fetch by query name through getResultSet or as the pair list
 * from getResults. The connection comes from the shared pool unless setConnection supplied one, in
 * which case it is never given back to the pool here.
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

public class CENBDI_SYP_ASSIGN_DATA_METHOD implements IExecutorMethod
{
   private String strError            = null;
   private String strMethodName       = null;
   /**
    * Two argument blocks in query order: block 0 holds the user id for the assigned query, and
    * block 1 holds three values for the available query.
    */
   private Vector vArguments        = null;
   /**
    * Pairs of query name and open ResultSet: index 0 holds assigned nodes and index 1 available
    * nodes; null until execute succeeds.
    */
   private Vector vResultSet        = null;
   /**
    * True once a caller has supplied a connection; the pool calls in openConnections and
    * closeConnections are then skipped.
    */
   private boolean bSetConnection      = false;

   private PreparedStatement   userPerfilStatement             = null;
   private PreparedStatement   availableNodeStatement          = null;
   private Pool                refPool                = Pool.getInstance();
   private Connection          conndbcenbdi       = null;

   
   public CENBDI_SYP_ASSIGN_DATA_METHOD()
   {
   }

   public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
   {
      strMethodName  = strMethod;
	  vArguments     = vArgumentValues;	  
   }

   public void setConnection(Connection conn)
   {
      if (conn!=null)
      {	  
         // Runs while bSetConnection is still false, so a pooled connection already held is freed
         // before the caller's one takes its place.
         this.closeConnections();
         this.conndbcenbdi = conn;
         this.bSetConnection=true;
      }	  
   }

   public Vector getMaxNumberOfRecords()
   {
      // One entry per prepared query, in the same order as the result pairs, each set to 0.
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENBDI_SYP_ASSIGNED_PERFIL_NODE_TO_USER_QUERY"))
      {
         // The two names differ only in ASSIGNED versus ASSIGN; this one maps to the first pair.
         // Both branches fail while vResultSet is null, before any successful execute.
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      else if (strQueryName.equals("CENBDI_SYP_ASSIGN_PERFIL_NODE_TO_USER_QUERY"))
      {
         return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the statements and connection left by an earlier run, so prepare builds both
         // statements again on a fresh connection.
         this.closeStatements();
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
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         this.closeStatements();	  
         this.strMethodName = strMethod;		 
	     this.vArguments    = vArgumentsParam;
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
      strError       = new String();
      boolean bError = false;
      

      if (userPerfilStatement != null)
      {
         try
         {
            userPerfilStatement.close();
         }
         catch (SQLException sqlex)
         {
            // Errors are collected so the second statement is still closed and both fields are set
            // to null.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
         }
         userPerfilStatement = null;
      }   	   	
      
      if (availableNodeStatement != null)
      {
         try
         {
            availableNodeStatement.close();
         }
         catch (SQLException sqlex)
         {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
         }
         availableNodeStatement = null;
      }
      
      // Because of short-circuit evaluation, a pooled connection is freed only when both
      // statements closed without error; otherwise, or if freeing fails, the collected message is
      // thrown as an SQLException.
      if (!bError && closeConnections()) ;
      else throw new SQLException(strError);
   }

   //Crea los PreparedStatements para las operaciones
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // One argument block per prepared query, so exactly two are required.
      if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      if (!openConnections()) throw new SQLException(strError);
	  
	  // Assigned nodes: each CENBDT_CONFIG_USU_SYP row for the bound USER_ID is joined to its
	  // node, profile and config; here OPTIMIST_LOCK is read from the assignment row (USU_SYP).
	  userPerfilStatement = conndbcenbdi.prepareStatement(
                                                     "SELECT   " +
                                                     "\t PFL.ID_PERFIL,   " +
                                                     "\t PFL.DES_PERFIL,   " +
                                                     "\t PFL.ID_CONFIG,   " +
                                                     "\t CFG.DES_CONFIG,   " +
                                                     "\t PFL_NODE.ID_PERFIL_NODE,   " +
                                                     "\t PFL_NODE.COD_PERFIL_NODE,   " +
                                                     "\t PFL_NODE.DES_PERFIL_NODE,   " +
                                                     "\t USU_SYP.OPTIMIST_LOCK   " +
                                                     "FROM    " +
                                                     "\t CENBDT_CONFIG_USU_SYP USU_SYP,   " +
                                                     "\t CENBDT_SYP_PERFIL_NODE PFL_NODE,   " +
                                                     "\t CENBDT_SYP_PERFIL PFL,   " +
                                                     "\t CENBDT_SYP_CONFIG CFG   " +
                                                     "WHERE   " +
                                                     "\t USU_SYP.USER_ID = ? AND   " +
                                                     "\t PFL_NODE.ID_PERFIL_NODE = USU_SYP.ID_PERFIL_NODE AND   " +
                                                     "\t PFL.ID_PERFIL = PFL_NODE.ID_PERFIL AND   " +
                                                     "\t CFG.ID_CONFIG = PFL.ID_CONFIG"
													 ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	  userPerfilStatement.setMaxRows(0);
	  
      // Nodes the user does not hold yet. The first two placeholders form a config filter: when
      // the first is bound to 0 every config matches, otherwise only rows whose ID_CONFIG equals
      // the second value. The third is the user whose assigned nodes are left out. Here
      // OPTIMIST_LOCK comes from the node table.
      availableNodeStatement = conndbcenbdi.prepareStatement(
                                                     "SELECT   " +
                                                     "\t PFL.ID_PERFIL,   " +
                                                     "\t PFL.DES_PERFIL,   " +
                                                     "\t PFL.ID_CONFIG,   " +
                                                     "\t CFG.DES_CONFIG,   " +
                                                     "\t PFL_NODE.ID_PERFIL_NODE,   " +
                                                     "\t PFL_NODE.COD_PERFIL_NODE,   " +
                                                     "\t PFL_NODE.DES_PERFIL_NODE,   " +
                                                     "\t PFL_NODE.OPTIMIST_LOCK   " +
                                                     "FROM    " +
                                                     "\t CENBDT_SYP_PERFIL_NODE PFL_NODE,   " +
                                                     "\t CENBDT_SYP_PERFIL PFL,   " +
                                                     "\t CENBDT_SYP_CONFIG CFG   " +
                                                     "WHERE   " +
                                                     "\t PFL.ID_PERFIL = PFL_NODE.ID_PERFIL AND   " +
                                                     "\t CFG.ID_CONFIG = PFL.ID_CONFIG AND   " +
                                                     "\t (? = 0 OR CFG.ID_CONFIG = ? ) AND   " +
                                                     "\t PFL_NODE.ID_PERFIL_NODE NOT IN   " +
                                                     "\t (SELECT USU_SYP.ID_PERFIL_NODE FROM CENBDT_CONFIG_USU_SYP USU_SYP WHERE USU_SYP.USER_ID = ? )"
													  ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	  // Zero means JDBC imposes no row limit.
	  availableNodeStatement.setMaxRows(0);
   }

   private boolean openConnections()
   {
      boolean bOk   = true;
      strError        = new String();

      if (!bSetConnection)
      {
         try
         {
            // Reuses a connection already held and asks the pool only when none is held; a failure
            // is recorded in strError and reported through the false return.
            if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_ASSIGN_DATA_METHOD");
         } 
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk    = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError      = new String();

      if (!bSetConnection)
      {
         try
         {
            if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_ASSIGN_DATA_METHOD",conndbcenbdi);
         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk    = false;
         }
         // Cleared even when freeing fails, so the next openConnections asks the pool again.
         conndbcenbdi = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
		  
		 Vector vResultSetAux,vResultSetQuery,vQueryArgument,vAvailableArguments,vAvailableResultSetQuery;
		 vResultSetAux = new Vector(2);
		  
		 vQueryArgument  = (Vector) vArguments.get(0);
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // Parsed through Double, so "17" and "17.0" both bind 17; non-numeric text throws
         // NumberFormatException, which the last catch wraps with code -2.
         userPerfilStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		 vResultSetQuery= new Vector(2);
		 vResultSetQuery.add(0,"CENBDI_SYP_ASSIGNED_PERFIL_NODE_TO_USER_QUERY");
		 // If block 1 turns out to be invalid, this ResultSet stays open on its statement and
		 // vResultSet keeps its previous value; closeStatements still closes it later.
		 vResultSetQuery.add(1,userPerfilStatement.executeQuery());
		 vResultSetAux.add(0,vResultSetQuery);
		
		 vAvailableArguments  = (Vector) vArguments.get(1);
         // Values are bound in placeholder order: config id for the zero test, config id for the
         // comparison, then user id. For example, "0","0","17" lists nodes of every config not
         // assigned to user 17, while "5","5","17" lists only those of config 5.
         if (vAvailableArguments.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         availableNodeStatement.setLong(1,new Double((String)vAvailableArguments.get(0)).longValue());
		 availableNodeStatement.setLong(2,new Double((String)vAvailableArguments.get(1)).longValue());
		 availableNodeStatement.setLong(3,new Double((String)vAvailableArguments.get(2)).longValue());
		 vAvailableResultSetQuery= new Vector(2);
		 vAvailableResultSetQuery.add(0,"CENBDI_SYP_ASSIGN_PERFIL_NODE_TO_USER_QUERY");
		 // Both ResultSets now stay open at the same time on the same connection until
		 // closeStatements closes their statements.
		 vAvailableResultSetQuery.add(1,availableNodeStatement.executeQuery());
		 vResultSetAux.add(1,vAvailableResultSetQuery);
		
		 // Set only after both queries ran, so a caller never sees a list that holds just one of
		 // the two pairs.
		 vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex) 
      {
         // Any other runtime failure, such as a non-String argument or a missing block, is
         // reported with code -2.
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
