/*
 * Runs a filtered contractor search against the pooled "dbcenman" database and returns the open
 * result through the IExecutorMethod calls. The search joins CENBDT_V_CONTRATA_EMPRESA to
 * CENBDE_V_ELEMENTOS and, by outer join, to CENMAN_EVALUACION. Callers pass one block of 21 string
 * arguments through init or the three-argument execute. execute prepares the statement, binds the
 * block and stores the ResultSet under CENMAN_EM_CONTRACT_QUERY for getResultSet and getResults.
 * Connections come from the pool on demand unless setConnection supplies one, in which case the
 * pool is not used.
 */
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

public class CENMAN_EM_Contract_Query implements IExecutorMethod 
{
   
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Set by setConnection; while it is true, opening and releasing the connection bypass the pool
    * and the caller owns the connection.
    */
   private boolean bSetConnection = false; 

   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;
   
   public CENMAN_EM_Contract_Query() 
   {
   }

   public void init(String strMethod, Vector vArgumentValues, long lUserId,
                    String strUserName, long lProfileId, String strLanguage,
                    String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Hands back any pooled connection before adopting the supplied one; a null argument is
    * ignored.
    */
   public void setConnection(Connection conn)
   {
      if (conn != null)
      {
         this.closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      // Has no limitations on records.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }

   /**
    * Meaningful only after execute has succeeded, because vResultSet starts out null; any other
    * name fails with code 13.
    */
   public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_EM_CONTRACT_QUERY"))
      {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13, strQueryName);
      }

   }

   public boolean execute()
      throws GcqsQuerySystemException
   {
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try
      {
         this.prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return this.execute(strMethod,
                          vArgumentsParam,
                          ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closing first ends the previous statement, its ResultSet and any pooled connection, and only
    * then are the new arguments stored and the query rerun. A failed close aborts before the new
    * arguments are stored and surfaces as error -1.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try
      {
         this.closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * ps0 is cleared even when closing it fails, and a single SQLException reports a failure from
    * either the statement close or the pool release.
    */
   public void closeStatements()
      throws SQLException
   {
      strError = new String();
      boolean bError = false;
      try
      {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex)
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;
      if (bError || !this.closeConnections()) throw new SQLException(strError);
   }

   /**
    * Grouping yields one row per distinct combination of the grouped contractor, delegation and
    * element columns. FEC_EVALUACION is the latest evaluation timestamp among the evaluations
    * matched to that row.
    */
   private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is required because only one statement runs; any other count
      // fails with code 6 before a connection is opened.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(
                                          6,
                                          "Arguments blocks and number queries do not match");
      if (!this.openConnections()) throw new SQLException(strError);
      // Each optional filter has the form "(condition) OR (? = 0)", so the switch placeholder that
      // follows it turns the filter off when it is 0. Text filters use LIKE on upper-cased values
      // (except DEL_ESTADO, which is compared as given), so callers supply their own wildcards.
      // The START WITH/CONNECT BY subquery has no switch: it always limits contractors to the
      // start element and the elements reached from it through COD_FUNCIONAL_PADRE. Contractors
      // without an evaluation still appear unless a score or node filter is on, because those
      // comparisons fail on the missing row.
      ps0 = conndbcenman.prepareStatement(
"SELECT DISTINCT " +
"  CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , " +
"  CENBDT_V_CONTRATA_EMPRESA.CODIGO , " +
"  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION , " +
"  CENBDT_V_CONTRATA_EMPRESA.DEL_CONTACTO , " +
"  CENBDT_V_CONTRATA_EMPRESA.DEL_TELEFONO , " +
"  CENBDT_V_CONTRATA_EMPRESA.DEL_ESTADO , " +
"  MAX ( FEC_EVALUACION_TS ) AS FEC_EVALUACION , " +
"  MAX ( CENBDE_V_ELEMENTOS.NUM_NIVEL ) AS NIVEL , " +
"  CENBDT_V_CONTRATA_EMPRESA.COD_DELEGACION " +
"  FROM " +
"  CENBDT_V_CONTRATA_EMPRESA , " +
"  CENMAN_EVALUACION , " +
"  CENBDE_V_ELEMENTOS " +
"  WHERE " +
"   ( CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
"   ( ( UPPER ( CENBDT_V_CONTRATA_EMPRESA.CODIGO ) = UPPER ( ? ) ) OR ( ? = 0 ) ) AND " +
"   ( ( UPPER ( CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND " +
"   ( ( UPPER ( CENBDT_V_CONTRATA_EMPRESA.DEL_CONTACTO ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND " +
"   ( ( UPPER ( CENBDT_V_CONTRATA_EMPRESA.DEL_PROVINCIA ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND " +
"   ( ( UPPER ( CENBDT_V_CONTRATA_EMPRESA.DEL_DIRECCION ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND " +
"   ( ( CENBDT_V_CONTRATA_EMPRESA.DEL_ESTADO LIKE ? ) OR ( ? = 0 ) ) AND " +
"   ( CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI IN ( " +
"   \t \t\t\t\t\t\t\t SELECT ID_SECUENCIAL_ELEMENTOS" +
"   \t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS" +
"   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?" +
"   \t\t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AND " +
"   ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EVALUACION.COD_CONTRATISTA ( + ) ) AND " +
"   ( ( CENMAN_EVALUACION.VAL_OBTENIDO >= ? ) OR ( ? = 0 ) ) AND " +
"   ( ( CENMAN_EVALUACION.VAL_OBTENIDO <= ? ) OR ( ? = 0 ) ) AND " +
"   ( ( CENMAN_EVALUACION.ID_NODO_GESTION = ? ) OR ( ? = 0 ) ) AND " +
"   ( ( UPPER ( CENBDT_V_CONTRATA_EMPRESA.DEL_LOCALIDAD ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) AND " +
"   ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EVALUACION.COD_CONTRATISTA ( + ) ) " +
"  GROUP BY CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , CENBDE_V_ELEMENTOS.NUM_NIVEL , CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI , CENBDT_V_CONTRATA_EMPRESA.CODIGO , CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION , CENBDT_V_CONTRATA_EMPRESA.DEL_CONTACTO , CENBDT_V_CONTRATA_EMPRESA.DEL_TELEFONO , CENBDT_V_CONTRATA_EMPRESA.DEL_ESTADO , CENBDT_V_CONTRATA_EMPRESA.COD_DELEGACION " +
"  ORDER BY CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        // Under JDBC a limit of 0 leaves the row count unlimited, consistent with
        // getMaxNumberOfRecords reporting 0.
        ps0.setMaxRows(0); 
   }

   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
      {
         try
         {
            // A held connection is reused, so only the first open after a release borrows from the
            // pool; a pool failure is recorded in strError and yields a false result.
            if (conndbcenman == null) conndbcenman =
               refPool.getConnection(
                                     "dbcenman",
                                    "CENMAN_EM_Contract_Query");
         }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman != null) refPool.freeConnection(
                                                             "dbcenman",
                                                            "CENMAN_EM_Contract_Query",
                                                            conndbcenman);
         }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even if the pool refused the release, so the next open borrows a fresh
         // connection.
         conndbcenman = null;
      }
      return bOk;
   }

   private boolean executeQuerys()
      throws GcqsQuerySystemException
   {
      try
      {
         int nRowCounter = 0;
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)vArguments.get(nRowCounter);
         // The single block must carry all 21 placeholder values as strings, in the order bound
         // below.
         if (vQueryArgument.size() != 21)
         {
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         }
         
         // Placeholders map as follows: 1/2 contractor code (bound as a number) and its switch;
         // 3/4 description; 5/6 contact; 7/8 province; 9/10 address; 11/12 state; 13 the start
         // element; 14/15 minimum score; 16/17 maximum score; 18/19 management node; 20/21
         // locality. Numeric entries are parsed through Double and truncated, so "7.8" binds 7 and
         // "-0.5" binds 0, which disables a filter when given as a switch. Unparsable text
         // surfaces as error code -2.
         ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());ps0.setString(3,(String)vQueryArgument.get(2));ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());ps0.setString(5,(String)vQueryArgument.get(4));ps0.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());ps0.setString(7,(String)vQueryArgument.get(6));ps0.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());ps0.setString(9,(String)vQueryArgument.get(8));ps0.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());ps0.setString(11,(String)vQueryArgument.get(10));ps0.setLong(12,new Double((String)vQueryArgument.get(11)).longValue());ps0.setLong(13,new Double((String)vQueryArgument.get(12)).longValue());ps0.setLong(14,new Double((String)vQueryArgument.get(13)).longValue());ps0.setLong(15,new Double((String)vQueryArgument.get(14)).longValue());ps0.setLong(16,new Double((String)vQueryArgument.get(15)).longValue());ps0.setLong(17,new Double((String)vQueryArgument.get(16)).longValue());ps0.setLong(18,new Double((String)vQueryArgument.get(17)).longValue());ps0.setLong(19,new Double((String)vQueryArgument.get(18)).longValue());ps0.setString(20,(String)vQueryArgument.get(19));ps0.setLong(21,new Double((String)vQueryArgument.get(20)).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_EM_CONTRACT_QUERY");
         // The ResultSet is stored open and stays readable until closeStatements or the next
         // three-argument execute closes the statement.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(nRowCounter++,vResultSetQuery);
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex)
      {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }

}
