/*
 * Fetches one service contract's general data and a set of counts of its related records, such as
 * how many are marked complete, from the dbcencom database. The caller passes a Vector of two
 * argument Vectors, one per query, each holding one numeric string, either through init or through
 * the four-argument execute. execute prepares both statements, binds the arguments and runs them,
 * then stores name and ResultSet pairs in vResultSet, which getResults and getResultSet read. The
 * connection is taken from the shared Pool and returned in closeStatements, unless setConnection
 * supplied it, in which case this class never frees it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SERV_CONTRACT_RESCISSION implements isf.domain.gcqs.IExecutorMethod
{
   /**
    * Reset at the start of closeStatements, openConnections and closeConnections, and used as the
    * SQLException message when opening or closing fails.
    */
   private String strError = null; // method Error
   private String strMethodName = null; // method name
   private Vector vArguments = null; // arguments method
   private Vector vResultSet = null; // resultset queries
   /**
    * Once true it stays true, so openConnections and closeConnections skip the pool for the rest
    * of this object's life.
    */
   private boolean bSetConnection = false; // set connection or connection pool ?

   // declare queries
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;

   // pool and connections
   private isf.db.Pool refPool = isf.db.Pool.getInstance();

   // connection for database dbcencom
   private java.sql.Connection conndbcencom = null;


   // constructor methods IExecutorMethod
   public CENCMB_INIT_SERV_CONTRACT_RESCISSION()
   {
      super();
   }

   //*****************************************************************************
   // method init - inicializacion
   //*****************************************************************************
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      // Only the method name and arguments are kept; the user, profile, language and country
      // values are ignored.
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   //*****************************************************************************
   // method setConnection - set connection
   //*****************************************************************************
   public void setConnection(Connection conn)
   {
      // A null connection is ignored, and the current one is kept.
      if (conn != null)
      {
         // This runs while bSetConnection may still be false, so a pooled connection already held
         // goes back to the pool before it is replaced; after the first successful call it does
         // nothing.
         closeConnections();
         conndbcencom = (java.sql.Connection) conn;
         bSetConnection = true;
      }
   }

   //*****************************************************************************
   // method getMaxNumberOfRecords - get max number of records to return by query
   //*****************************************************************************
   public Vector getMaxNumberOfRecords()
   {
      // Holds one entry per query, in the same order as vResultSet, and both are 0, matching the
      // setMaxRows(0) calls in prepare.
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   //*****************************************************************************
   // method getResultSet - get resultset for query
   //*****************************************************************************
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Indexes 0 and 1 follow the order in which executeQuerys stores the pairs; before a
      // successful execute, vResultSet is null and this lookup fails with a NullPointerException.
      if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY") ) return (ResultSet)((Vector) vResultSet.get(0)).get(1);
      if (strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK") ) return (ResultSet)((Vector) vResultSet.get(1)).get(1);
      // Any other name is rejected with code 0x0d.
      throw new NameNotFoundException((long) 0x0d,strQueryName );
   }

   //*****************************************************************************
   // method execute - execute query method
   //*****************************************************************************
   public boolean execute() throws GcqsQuerySystemException
   {
      // Defaults to a forward-only cursor.
      return execute(ResultSet.TYPE_FORWARD_ONLY );
   }

   //*****************************************************************************
   // method execute - execute query method
   //*****************************************************************************
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try 
      {
         // Uses the arguments given to init; unlike the four-argument form, it does not call
         // closeStatements before prepare overwrites ps0 and ps1.
         prepare( nBrowseMode );
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;      // rethrow
      }
      catch(SQLException ex)
      {
         // SQL failures from prepare come back wrapped with code -1.
         throw new GcqsQuerySystemException((long)-1, ex.toString());
      }
   }

   //*****************************************************************************
   // method execute - execute query method
   //*****************************************************************************
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
   }

   //*****************************************************************************
   // method execute - execute query method
   //*****************************************************************************
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the earlier statements and, for a pooled connection, returns it, so prepare
         // fetches a fresh one; a failure here is wrapped with code -1 below.
         closeStatements();
         // set arguments
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);
		 
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;      // rethrow
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException((long)-1, ex.toString());
      }
   }

   //*****************************************************************************
   // method getResults - get resultsets
   //*****************************************************************************
   public Vector getResults()
   {
      return vResultSet;
   }

   //*****************************************************************************
   // method closeStatements - close statements
   //*****************************************************************************
   public void closeStatements() throws SQLException
   {
      // Each statement is closed in its own try, so a failure on ps0 does not stop ps1 from being
      // closed; both fields are nulled either way.
      strError = new String();
      boolean bError = false;

      try
      {
         if (ps0 != null) ps0.close();
      }
      catch(SQLException sqlex)
      {
	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps0 = null;
 
      try
      {
         if (ps1 != null) ps1.close();
      }
      catch(SQLException sqlex)
      {
	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps1 = null;

      // Because of short-circuit evaluation, closeConnections runs only when both statements
      // closed without error; when it does run, it resets strError before the message is thrown.
      if (bError || !closeConnections()) throw new SQLException(strError);
   }

   //*****************************************************************************
   // method prepare - prepare arguments
   //*****************************************************************************
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly two argument blocks are required, one per query, and this is checked before any
      // connection is opened.
      if (vArguments.size() != 2) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match");

      // A pool failure becomes an SQLException carrying the pool's message.
      if (!openConnections()) throw new SQLException(strError);

      // prepare query CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY
      ps0 = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL,   CENCMB_CONT_SERVICIOS.PRIMER_PAGO,   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO,   CENCMB_CONT_SERVICIOS.RATIO_CARGA,   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA,   CENCMB_CONT_SERVICIOS.RATIO_DEMORA,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.COD_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.COD_ESTADO,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA,   CENCMB_CONT_SERVICIOS.RENOVACION,   CENCMB_CONT_SERVICIOS.N_SUMIN,   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ,   CENCMB_CONT_SERVICIOS.COD_EMPRESA,   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK,   CENCMB_CONT_SERVICIOS.NUM_RENOV,   CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN,   CENCMB_CONT_SERVICIOS.OBSERVACIONES,   CENCMB_CONT_SERVICIOS.COND_RESCISION,   CENCMB_CONT_SERVICIOS.FEC_FIRMA,   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS,   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION,   CENCMB_CONT_SERVICIOS.URL_SC_PDF ,   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO,   CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONT_SERVICIOS.PAGO_BROKER,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE   FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // A max-rows value of 0 means no row limit in JDBC; the statement above takes one parameter,
      // the contract number.
      ps0.setMaxRows(0);

      // prepare query CENCMB_GET_SERV_COMPLETE_CHECK
      ps1 = conndbcencom.prepareStatement("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   FROM   CENCMB_CONCEPTOS_MARCO,   (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_PAGOS,   CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // The statement above uses Oracle (+) outer joins and DECODE(flag,1,id,NULL), so only
      // records with a complete flag of 1 are counted. Being an aggregate without GROUP BY, it
      // returns one row. The concepts join has no (+), so a contract without concept rows gives
      // all zeros. The first COUNT is not DISTINCT and counts joined rows: two framework rows and
      // three warehouse rows, with one row in each other table, give 6.
      ps1.setMaxRows(0);

   }

   //*****************************************************************************
   // method openConnections - open database connections
   //*****************************************************************************
   private boolean openConnections()
   {
      // The pool is asked only when no connection was set and none is held, so repeated calls
      // reuse the held connection; any exception becomes false.
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection)
      {
         // get connection for database dbcencom
         try
         {
         if (conndbcencom == null) conndbcencom = (java.sql.Connection) refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_RESCISSION");
         }
         catch(Exception excp)
		 {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
		 }
      }
      return bOk;
   }

   //*****************************************************************************
   // method closeConnections - close database connections
   //*****************************************************************************
   private boolean closeConnections()
   {
      // The field is nulled even if freeConnection throws, so a failed release is not retried.
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection)
      {
         // close connection for database dbcencom
         try
         {
            if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_RESCISSION", (java.sql.Connection) conndbcencom);
         }
         catch(Exception excp)
		 {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
		 }
         conndbcencom = null;
      }
      return bOk;
   }

   //*****************************************************************************
   // method executeQuerys - execute querys
   //*****************************************************************************
   private boolean executeQuerys() throws GcqsQuerySystemException
   {

      // Results collect in a local Vector and are assigned to vResultSet only after both queries
      // succeed, so a failure leaves the previous results in place.
      try
      {

         // start querys

         Vector vResultSetAux = new Vector(2);

         // start query 0 CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY

         // put arguments in PreparedStatement
         Vector vQueryArgument = (Vector) vArguments.get(0);
         // The argument is parsed as a Double and truncated to long: "12.0" and "12.9" both bind
         // 12. A non-numeric or non-String value ends in the code -2 handler.
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException( 1, "Invalid number of arguments");

         // arguments parameter 1
         ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

         // executing query
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY" );
         // Each entry pairs the query name at index 0 with its open ResultSet at index 1; closing
         // the statement closes this ResultSet too.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // end query 0

         // start query 1 CENCMB_GET_SERV_COMPLETE_CHECK

         // put arguments in PreparedStatement
         Vector vQueryArgument1 = (Vector) vArguments.get(1);
         // The single value is bound to both placeholders, the one in the price subquery and the
         // one in the outer WHERE, so both filter on the same contract.
         if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException( 1, "Invalid number of arguments");

         // arguments parameter 1
         ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());

         // arguments parameter 2
         ps1.setLong(2, new Double((String)vQueryArgument1.get(0)).longValue());

         // executing query
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK" );
         vResultSetQuery1.add(1, ps1.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);

         // end query 1

         // return ResultSet
         vResultSet = vResultSetAux;
         // Reaching this point always returns true; every failure throws instead.
         return true;
      }
      catch(SQLException sqlex)
      {
         // JDBC errors raised while binding or executing get code -1.
         throw new GcqsQuerySystemException( (long)-1, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;      // rethrow
      }
      catch(Exception ex)
      {
         // Any other exception, such as a bad cast or number format, gets code -2.
         throw new GcqsQuerySystemException( (long)-2, ex.toString());
      }
   }
}
