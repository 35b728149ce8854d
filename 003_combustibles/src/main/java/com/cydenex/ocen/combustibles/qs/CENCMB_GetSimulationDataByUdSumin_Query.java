/*
 * Runs one fixed SELECT for a single N_UNIDAD_SUMIN, adds the CENTRAL and DES_CENTRAL columns from
 * hierarchical subqueries, and hands the ResultSet back by query name. execute calls prepare,
 * which checks the block count, opens a connection and prepares the SQL with the requested
 * ResultSet type. It then calls executeQuerys, which checks and binds the two arguments, runs the
 * statement and stores the result in vResultSet. Connections come from the pool unless
 * setConnection supplied one, and closeStatements gives a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;

public class CENCMB_GetSimulationDataByUdSumin_Query implements IExecutorMethod
{
   private java.lang.String strError = null;
   private java.lang.String strMethodName = null;
   /**
    * Exactly one block of two Strings: a COD_CLAVE value at index 0 and an N_UNIDAD_SUMIN value at
    * index 1.
    */
   private java.util.Vector vArguments = null;
   private java.util.Vector vResultSet = null;
   /**
    * True once a caller supplies a connection; pool borrowing and freeing are then skipped,
    * leaving the caller to manage it.
    */
   private boolean bSetConnection = false;
   private java.sql.PreparedStatement preparedStatement = null;
   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private java.sql.Connection conndbcencom = null;

   public CENCMB_GetSimulationDataByUdSumin_Query()
   {
   }

   public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   public void setConnection(java.sql.Connection conn)
   {
      if (conn != null)
      {
         // Frees any pooled connection now, since once bSetConnection is true closeConnections
         // would no longer release it.
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public java.util.Vector getMaxNumberOfRecords()
   {
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

      // 0 pairs with setMaxRows(0) in prepare, which JDBC reads as no row limit.
      vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
      return vMaxNumberOfRecords;
   }

   public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
   {
      // Valid only after execute succeeded; the stored entry is [name, ResultSet], so index 1 is
      // the ResultSet.
      if (strQueryName.equals("CENCMB_GET_SIMULATION_DATA_BY_UDSUMIN_QUERY")) return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
      throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws isf.util.GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Uses the arguments from init and does not close an earlier statement first.
    */
   public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
   {
      try
      {
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(isf.util.GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(java.sql.SQLException ex)
      {
         throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
   {
      try
      {
         // Releases the earlier statement and a pooled connection before switching to the new
         // arguments.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(isf.util.GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(java.sql.SQLException ex)
      {
         throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public java.util.Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws java.sql.SQLException
   {
      strError = new String();

      boolean bError = false;

      try
      {
         if (preparedStatement != null) preparedStatement.close();
      }
      catch(java.sql.SQLException sqlex)
      {
         strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
         bError = true;
      }

      // Cleared even when close failed, so the statement is never closed twice; either failure is
      // reported as one SQLException.
      preparedStatement = null;
      if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
   {
      // Only the block count is checked here; the block contents are checked later in
      // executeQuerys, after the connection is opened and the statement prepared.
      if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      if (openConnections()==false) throw new java.sql.SQLException(strError);
      // nBrowseMode picks the ResultSet type (forward-only from the shorter overloads) with
      // read-only concurrency. Each scalar subquery starts at the contract's COD_ALMACEN and walks
      // CONNECT BY PRIOR from child to COD_FUNCIONAL_PADRE, keeping the ancestor whose
      // COD_TIPO_ELEMENTO equals the code found by COD_CLAVE.
      preparedStatement = conndbcencom.prepareStatement("SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   CENCMB_CONT_ENTREGAS.CDG_MAX ,   CENCMB_CONT_ENTREGAS.CDG_MIN ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE   COD_TIPO_ELEMENTO =    ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM   WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )   START WITH ID_SECUENCIAL_ELEMENTOS IN ( CENCMB_CONT_COMB_ALMAC.COD_ALMACEN )   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL,   ( SELECT DISTINCT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE   COD_TIPO_ELEMENTO =    ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM   WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )   START WITH ID_SECUENCIAL_ELEMENTOS IN ( CENCMB_CONT_COMB_ALMAC.COD_ALMACEN )   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS DES_CENTRAL   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONTRATOS_COMB , CENCMB_CONT_COMB_ALMAC   WHERE    ( CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? )   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      preparedStatement.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false)
        {
            try
            {
                // Borrows only when no connection is held, so repeated execute calls through the
                // one-argument overload reuse the same one.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection(
                            "dbcencom",
                            "CENCMB_GetSimulationDataByUdSumin_Query");
            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false)
        {
            try
            {
                // Frees only a pooled connection; the field is nulled below even if freeing
                // throws.
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GetSimulationDataByUdSumin_Query", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }

            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {

        try
        {
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
            if (vQueryArgument.size() != 2) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            // Placeholders 1 and 2 are the COD_CLAVE tests of the two subqueries, so both take the
            // same String at index 0.
            preparedStatement.setString(1, (java.lang.String)vQueryArgument.get(0));
            preparedStatement.setString(2, (java.lang.String)vQueryArgument.get(0));
            // The text goes through Double and is truncated, so "15" and "15.9" both bind 15;
            // non-numeric text throws NumberFormatException and is reported as code -2.
            preparedStatement.setLong(3, new java.lang.Double((java.lang.String)vQueryArgument.get(1)).longValue());
            java.util.Vector vResultSetQuery = new java.util.Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_SIMULATION_DATA_BY_UDSUMIN_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        }
        catch(java.sql.SQLException sqlex)
        {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(isf.util.GcqsQuerySystemException ex)
        {
            // Passes the code-1 argument error through as it is; without this catch, the generic
            // catch below would wrap it as code -2.
            throw ex;
        }
        catch(java.lang.Exception ex)
        {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }

}
