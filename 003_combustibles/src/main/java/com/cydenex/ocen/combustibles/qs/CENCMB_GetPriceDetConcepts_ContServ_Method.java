/*
 * Runs one fixed SELECT of price-detail rows for a given N_UNIDAD_SUMIN and a list of NOM_CONCEPTO
 * values, and hands the ResultSet back by query name. The caller supplies arguments through init
 * or the three-argument execute. execute calls prepare, which checks the arguments, opens a
 * connection and builds the statement from a PatternTemplateSQL. It then calls executeQuerys,
 * which runs the statement and stores the result in vResultSet for getResultSet and getResults.
 * The connection comes from the pool unless setConnection supplied one, and closeStatements gives
 * a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;

public class CENCMB_GetPriceDetConcepts_ContServ_Method implements IExecutorMethod
{
   /**
    * Error text used by openConnections, closeConnections and closeStatements; each resets it to
    * empty first, so it only carries the latest failure.
    */
   private java.lang.String strError = null;
   private java.lang.String strMethodName = null;
   /**
    * One Vector per query; here exactly one block holding a String at index 0 and a String[] at
    * index 1, checked in prepare.
    */
   private java.util.Vector vArguments = null;
   /**
    * Null until executeQuerys succeeds, then a one-element Vector whose entry is [query name,
    * ResultSet].
    */
   private java.util.Vector vResultSet = null;
   /**
    * Becomes true once a caller supplies a connection; from then on openConnections and
    * closeConnections leave conndbcencom alone, so the caller owns it.
    */
   private boolean bSetConnection = false;
   private java.sql.PreparedStatement preparedStatement = null;
   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private java.sql.Connection conndbcencom = null;

   public CENCMB_GetPriceDetConcepts_ContServ_Method()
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
         // Hands back any pooled connection held so far; this must run while bSetConnection is
         // still false, because afterwards closeConnections skips freeing.
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public java.util.Vector getMaxNumberOfRecords()
   {
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

      // One entry per query; 0 matches the setMaxRows(0) in prepare, which JDBC treats as no row
      // limit.
      vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
      return vMaxNumberOfRecords;
   }

   public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
   {
      // Only usable after a successful execute; entry 0 of vResultSet is [name, ResultSet], so
      // get(1) is the ResultSet.
      if (strQueryName.equals("CENCMB_GET_PRICE_DET_CONCEPTS_CONT_SERV_QUERY")) return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
      throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws isf.util.GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Reuses the arguments given to init and does not close an earlier statement first, unlike the
    * three-argument overload.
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
         // Closes the previous statement and returns a pooled connection before the new arguments
         // are taken; prepare then opens a connection again.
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

      // The reference is cleared even when close failed, so a later call never closes it twice;
      // either failure ends as one SQLException.
      preparedStatement = null;
      if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
   {
      // A single query, so the argument list must hold exactly one block; the check runs before
      // any connection is borrowed.
      if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      if (openConnections()==false) throw new java.sql.SQLException(strError);
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
      if (vQueryArgument.size() != 2) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

      // Records which cast is underway so a ClassCastException is reported as code 12 (a String
      // was expected) or code 11 (an array was expected).
      boolean bArrayExpected = false;

      try
      {
         isf.domain.gcqs.PatternTemplateSQL patternTemplate = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT   CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE ,   CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA ,   CENCMB_CONTSERV_PRECIOS_DET.VALOR ,   CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET ,    ( SELECT N_CONCEPTO FROM CENCMB_CONTSERV_CONCEPTOS   WHERE CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ) AS CONCEPTO ,    ( SELECT BANDA_MAX FROM CENCMB_CONTSERV_CONCEPTOS   WHERE CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ) AS BANDA_MAX ,    ( SELECT BANDA_MIN FROM CENCMB_CONTSERV_CONCEPTOS   WHERE CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ) AS BANDA_MIN ,    ( SELECT PENALIZACION FROM CENCMB_CONTSERV_CONCEPTOS   WHERE CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ) AS PENALIZACION ,    ( SELECT DESCRIPCION FROM CENBDT_V_MONEDAS WHERE CODIGO = CENCMB_CONTSERV_PRECIOS.N_MONEDA ) AS MONEDA   FROM   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_CONT_SERVICIOS ,   CENCMB_CONTSERV_PRECIOS ,   CENCMB_CONTSERV_PRECIOS_DET   WHERE   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN =?   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS   AND ( CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO IN ( ? ) )");

         bArrayExpected = false;
         patternTemplate.setArgument(0, (java.lang.String)vQueryArgument.get(0), 1);
         bArrayExpected = true;
         // An empty list is rejected with code 19 before any statement is built; this exception is
         // not a ClassCastException, so it passes the catch below unchanged.
         if (((java.lang.String [])vQueryArgument.get(1)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
         // The String[] fills the IN ( ? ) list; e.g. the block ["7", {"A","B"}] gives 7 to the
         // N_UNIDAD_SUMIN test and A and B to the NOM_CONCEPTO list.
         patternTemplate.setArgumentArray(1, (java.lang.String [])vQueryArgument.get(1), 0);

         try
         {
           // executeQuerys binds no parameters, so the completed template must carry every
           // argument; a missing one surfaces as SQLException, which execute reports as code -1.
           preparedStatement = conndbcencom.prepareStatement(patternTemplate.getCompleteForm());
           preparedStatement.setMaxRows(0);
         }
         catch(isf.util.NotEnoughArgumentsException neaex)
         {
           throw new java.sql.SQLException(neaex.toString());
         }
      }
      catch(java.lang.ClassCastException ex)
      {
         throw new isf.util.GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
    }

    /**
     * Borrows from the pool only when no caller connection was set and none is held yet; returns
     * false with strError filled if the pool throws.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false)
        {
            try
            {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection(
                            "dbcencom",
                            "CENCMB_GetPriceDetConcepts_ContServ_Method");
            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees a pooled connection and nulls the field even if freeing failed; a connection supplied
     * by the caller is never freed here.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GetPriceDetConcepts_ContServ_Method", conndbcencom);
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

    /**
     * Pairs the ResultSet with its query name so getResultSet can find it; SQL errors become code
     * -1 and any other exception code -2.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {

        try
        {
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vResultSetQuery = new java.util.Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_PRICE_DET_CONCEPTS_CONT_SERV_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        }
        catch(java.sql.SQLException sqlex)
        {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(java.lang.Exception ex)
        {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }

}
