/*
 * Runs six read-only SQL queries against a "dbcencom" connection and hands their open result sets
 * back by query name; most of them are filtered by a numeric N_UNIDAD_SUMIN value. init stores the
 * method name, the upper-cased language and six argument blocks. execute then calls prepare, which
 * builds and prepares all six statements, and executeQuerys, which binds each block and runs the
 * queries in a fixed order into vResultSet. getResultSet and getResults read from vResultSet. The
 * connection is either supplied by setConnection and owned by the caller, or borrowed from Pool
 * and given back by closeStatements through closeConnections.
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

/**
 * Holds per-call state (arguments, statements, connection, results) in instance fields, so one
 * instance serves one sequence of init, execute and read at a time.
 */
public class CENCMB_BUS_PAY_PREV_DETAIL_NEW implements IExecutorMethod
{
   
   /**
    * Collects error text for the close and open helpers; openConnections, closeConnections and
    * closeStatements each reset it to empty before they append to it.
    */
   private String 			strError 		= null;
   private String 			strMethodName	= null;
   /**
    * Outer Vector of exactly six blocks, checked in prepare; block i is a Vector of Strings that
    * feeds query i in the order executeQuerys runs them.
    */
   private Vector 			vArguments 		= null;
   /**
    * Null until the first executeQuerys succeeds, then six two-element Vectors of [query name,
    * ResultSet] at indexes 0 to 5; each successful run replaces the whole Vector.
    */
   private Vector			vResultSet 		= null;
   /**
    * Set to true once a caller supplies a connection. The open and close helpers then neither
    * borrow nor free, so the caller owns that connection. Nothing in the shown code sets it back
    * to false.
    */
   private boolean 			bSetConnection 	= false;		
   private String 			strLanguageUser= null;
   /**
    * The six statements are created again by every prepare and are closed and set to null by
    * closeStatements; their order here matches the result indexes 0 to 5.
    */
   private PreparedStatement 	psConcepts 	= null;
   private PreparedStatement 	psCurrency 	= null;
   private PreparedStatement 	psStorages 	= null;
   private PreparedStatement 	psTotal 	= null;
   private PreparedStatement 	psPrices 	= null;
   private PreparedStatement 	psStoragesTras = null;
   /**
    * Singleton pool, taken when the object is built; it is used only while bSetConnection is
    * false.
    */
   private Pool 				refPool 		= Pool.getInstance();
   /**
    * The single connection shared by all six statements. It comes from the pool or from
    * setConnection, depending on bSetConnection.
    */
   private Connection 			conndbcencom	= null;

   // CONSTRUCTOR -----------------------------------------------------------------------------------------------------   
   public CENCMB_BUS_PAY_PREV_DETAIL_NEW()
   {
   }
   
   
   // INIT ------------------------------------------------------------------------------------------------------------   
   public void init(String 	strMethod,
   				    Vector 		vArgumentValues,
   				    long 		lUserId,
   				    String 		strUserName,
				    long 		lProfileId,
  				    String 		strLanguage,
				    String 		strCountry)
   {
      // The user id, user name, profile and country arguments are accepted but not stored; only
      // the method name, language and argument blocks affect later calls.
      strMethodName	= strMethod;
      // Upper-cased once here (for example "es" becomes "ES") and later passed to replaceLanguage
      // as the replacement text; strLanguage must not be null or toUpperCase throws.
      strLanguageUser = strLanguage.toUpperCase();	      
      vArguments 	= vArgumentValues;
   }


   // SETCONNECTION ---------------------------------------------------------------------------------------------------
   public void setConnection (Connection conn)
   {
      // A null connection is ignored: the current connection and the ownership mode stay as they
      // were.
      if (conn != null)
      {
         // This runs while bSetConnection is still false on the first injection, so a connection
         // borrowed from the pool earlier is given back before it is overwritten. On later
         // injections closeConnections does nothing, and the previous injected connection is
         // simply replaced.
         closeConnections();
         conndbcencom = conn;
         // From here on the open and close helpers leave conndbcencom alone for the rest of this
         // object's life.
         bSetConnection = true;
      }
   }

   // GETMAXNUMBEROFRECORDS   ---------------------------------------------------------------------------------------------------
   public Vector getMaxNumberOfRecords()
   {
      // One entry per query, in the same order as the result blocks; every value is zero, which
      // matches the setMaxRows(0) that prepare applies to each statement and which JDBC treats as
      // no row limit.
      Vector vMaxNumberOfRecords = new Vector(6);
      vMaxNumberOfRecords.add(0, new Integer(0)); 
      vMaxNumberOfRecords.add(1, new Integer(0)); 
      vMaxNumberOfRecords.add(2, new Integer(0)); 
      vMaxNumberOfRecords.add(3, new Integer(0)); 
      vMaxNumberOfRecords.add(4, new Integer(0)); 
      vMaxNumberOfRecords.add(5, new Integer(0)); 
      return vMaxNumberOfRecords;
   }

   // GETRESULTSET ----------------------------------------------------------------------------------------------------
   public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
   {
      // Maps each query name to the fixed index under which executeQuerys stored it, then returns
      // element 1 of that pair. A successful execute must come first, because vResultSet is null
      // until then. The comparison is case-sensitive, and a null name throws NullPointerException.
      if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_UD_CONCEPTS_QUERY"))
      {
      	return (ResultSet)( ((Vector)vResultSet.get(0)).get(1));
      } 
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_UD_CURRENCY_QUERY"))
      {
      	return (ResultSet)( ((Vector)vResultSet.get(1)).get(1));
      }
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_UD_STORAGES_QUERY"))
      {
      	return (ResultSet)( ((Vector)vResultSet.get(2)).get(1));
      }
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_UD_TOTAL_QUERY"))
      {
      	return (ResultSet)( ((Vector)vResultSet.get(3)).get(1));
      }
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY"))
      {
      	// This name breaks the DETAIL_UD pattern of the others, so it must stay identical to the
      	// name stored at index 4 in executeQuerys.
      	return (ResultSet)( ((Vector)vResultSet.get(4)).get(1));
      }
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_UD_STORAGES_TRAS_QUERY"))
      {
      	return (ResultSet)( ((Vector)vResultSet.get(5)).get(1));
      }
      else
      {
         // Any name not listed above, including a near-miss in letter case, ends here with code
         // 13.
         throw new NameNotFoundException(13, strQueryName);
      }
   }

   // EXECUTE0 --------------------------------------------------------------------------------------------------------
   public boolean execute () throws GcqsQuerySystemException
   {
      // Defaults to a forward-only cursor for all six statements.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   // EXECUTE1 --------------------------------------------------------------------------------------------------------
   public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
   {
      try 
      {
         // prepare must run first because it opens the connection and creates the statements that
         // executeQuerys binds. This form reuses the arguments and method name stored by init, so
         // init must have been called.
         prepare(nBrowseMode);
         return executeQuerys();
      } 
      catch (GcqsQuerySystemException ex) 
      {
         // Rethrown as is, so the argument errors with codes 6 and 1 reach the caller unchanged,
         // while SQL errors from prepare are wrapped with code -1 below.
         throw ex;
      }
      catch (SQLException ex) 
      {
         throw new GcqsQuerySystemException(-1, ex.toString()); 
      }
   }
   
   // EXECUTE2 --------------------------------------------------------------------------------------------------------
   public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      // Same as the three-argument form with a forward-only cursor.
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   
   
   // EXECUTE3 --------------------------------------------------------------------------------------------------------
   public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try 
      {
         // Closes the previous six statements and, for a pooled connection, returns it, so the
         // openConnections call inside prepare borrows a fresh one. If any close fails, the
         // SQLException becomes code -1 and the new arguments are never stored.
         closeStatements();
         // Only the method name and arguments are replaced; the language still comes from init.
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
         throw new GcqsQuerySystemException(-1, ex.toString()); 
      }
   }
   
   // GETRESULTS ------------------------------------------------------------------------------------------------------
   public Vector getResults ()
   {
      // Returns the internal Vector itself, not a copy, and null before the first successful
      // execute.
      return vResultSet;
   }
   
   // CLOSE STATEMENTS ------------------------------------------------------------------------------------------------
   public void closeStatements () throws SQLException
   {
      // Starts a fresh error buffer for this round of closes.
      strError = new String();
      boolean bError = false;
      try 
      { 
         // Each statement is closed in its own try block, so one failed close is recorded and the
         // remaining statements are still closed.
         if (psConcepts != null) 
         { 
            psConcepts.close(); 
         }
      } 
      catch (SQLException sqlex) 
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      
      // Set to null whether or not close succeeded, so a later call never tries to close the same
      // statement again.
      psConcepts = null;

      try 
      { 
         if (psCurrency != null) 
         { 
            psCurrency.close(); 
         }
      } 
      catch (SQLException sqlex) 
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psCurrency = null;

      try 
      { 
         if (psStorages != null) 
         { 
            psStorages.close(); 
         }
      } 
      catch (SQLException sqlex) 
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psStorages = null;

      try 
      { 
         if (psTotal != null) 
         { 
            psTotal.close(); 
         }
      } 
      catch (SQLException sqlex) 
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psTotal = null;

      try 
      { 
         if (psPrices != null) 
         { 
            psPrices.close(); 
         }
      } 
      catch (SQLException sqlex) 
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psPrices = null;
      
      try 
      { 
         if (psStoragesTras != null) 
         { 
            psStoragesTras.close(); 
         }
      } 
      catch (SQLException sqlex) 
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psStoragesTras = null;

      // Short-circuit evaluation matters here. When a statement close failed, closeConnections is
      // skipped, and strError still holds the statement messages for the exception. Otherwise
      // closeConnections runs, resets strError, and a failure to give back the connection produces
      // an exception carrying only that message.
      if (bError || (! closeConnections()) ) 
      {
         throw new SQLException(strError);
      }
   }

   // PRIVATE METHODS -------------------------------------------------------------------------------------------------
   // PREPARE STATEMENT -----------------------------------------------------------------------------------------------
   private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Checked before any connection is opened, so a call with the wrong number of blocks (for
      // example five) fails with code 6 and borrows nothing.
      if (vArguments.size() != 6)
      {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }
      
      // openConnections fails only when the pool throws; strError then carries its message into
      // the SQLException, which execute wraps with code -1.
      if (! openConnections()) 
      {
         throw new SQLException(strError);
      }
      
      // Five UNION branches over the delivery frames of one unit. They cover concepts with neither
      // service contract nor contract, service contracts with COD_COND_CONTRATO 'GEN', 'CON'
      // contracts whose concept matches or whose COD_COND_PAGOS is 'GEN', non-'MAR' contracts with
      // outer-joined prices, and 'MAR' contracts through frame prices. Every branch projects the
      // same column list and fills absent columns with typed NULLs, so the UNION types line up.
      // The UNION also drops duplicate rows, and the DATOS block is ordered by NUM_NIVEL and then
      // NUM_NODO.
      String sQueryConcepts = new String("SELECT "+
    		  "  DATOS.*, "+
    		  "  DECODE (DATOS.COD_TIPO_CONCEPTO, ? , "+
    		  "  		(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), "+
    		  "  	? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ? "+
    		  "  					 AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), "+
    		  "  			? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE "+
    		  "  					AND NVL(CSE.COD_IDIOMA, ? )=? ), "+
    		  "  			? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE "+
    		  "  					AND NVL(TCS.COD_IDIOMA, ? )=? )), "+
    		  "  	DATOS.NOMBRE) AS DES_CONCEPTO "+
    		  "  FROM "+
    		  "  (SELECT "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
    		  "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , "+
    		  "   TO_CHAR ( NULL ) AS CODIGO , "+
    		  "   'NO' AS CONCEPTOS_ASOCIADOS , "+
    		  "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , "+
    		  "   TO_DATE ( NULL ) AS FEC_DESDE , "+
    		  "   TO_DATE ( NULL ) AS FEC_HASTA , "+
    		  "   TO_CHAR ( NULL ) AS COD_CATEGORIA , "+
    		  "   TO_CHAR ( NULL ) AS COD_TIPO_PERIODO , "+
    		  "   TO_NUMBER ( NULL ) AS VALOR , "+
    		  "   TO_NUMBER ( NULL ) AS COD_FORMULA , "+
    		  "   TO_NUMBER ( NULL ) AS N_MONEDA , "+
    		  "   TO_NUMBER ( NULL ) AS COD_UNIDAD , "+
    		  "   TO_CHAR ( NULL ) AS COD_TERM_EN , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , "+
    		  "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , "+
    		  "   TO_CHAR ( NULL ) AS REFERIDO_A , "+
    		  "   TO_NUMBER ( NULL ) AS N_ENTREGAS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_SERVICIOS "+
    		  "  FROM "+
    		  "   CENCMB_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO "+
    		  "  WHERE "+
    		  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL "+
    		  "  UNION "+
    		  "  SELECT "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
    		  "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , "+
    		  "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.VALOR AS VALOR , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA , "+
    		  "   CENCMB_CONTSERV_PRECIOS.N_MONEDA AS N_MONEDA , "+
    		  "   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD , "+
    		  "   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN , "+
    		  "   CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS AS N_CONTSERV_CONCEPTOS , "+
    		  "   CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , "+
    		  "   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A , "+
    		  "   TO_NUMBER ( NULL ) AS N_ENTREGAS , "+
    		  "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS "+
    		  "  FROM "+
    		  "   CENCMB_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONT_SERVICIOS , "+
    		  "   CENCMB_CONTSERV_PRECIOS , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET "+
    		  "  WHERE "+
    		  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND "+
    		  "   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN' "+
    		  "   AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS "+
    		  "   AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS "+
    		  "  UNION "+
    		  "  SELECT "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
    		  "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , "+
    		  "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.VALOR AS VALOR , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA , "+
    		  "   CENCMB_CONTSERV_PRECIOS.N_MONEDA AS N_MONEDA , "+
    		  "   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD , "+
    		  "   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN , "+
    		  "   CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS AS N_CONTSERV_CONCEPTOS , "+
    		  "   CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , "+
    		  "   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A , "+
    		  "   TO_NUMBER ( NULL ) AS N_ENTREGAS , "+
    		  "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS "+
    		  "  FROM "+
    		  "   CENCMB_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONT_SERVICIOS , "+
    		  "   CENCMB_CONTSERV_PRECIOS , "+
    		  "   CENCMB_CONTSERV_PRECIOS_DET , "+
    		  "   CENCMB_CONTSERV_CONCEPTOS "+
    		  "  WHERE "+
    		  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND "+
    		  "   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON' AND "+
    		  "   CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND "+
    		  "   ( "+
    		  "   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS='GEN' OR "+
    		  "   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO "+
    		  "   ) "+
    		  "   AND CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS=CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS "+
    		  "   AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS "+
    		  "   AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS "+
    		  "  UNION "+
    		  "  SELECT "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
    		  "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , "+
    		  "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , "+
    		  "   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , "+
    		  "   CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE , "+
    		  "   CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA , "+
    		  "   NULL AS COD_CATEGORIA , "+
    		  "   NULL AS COD_TIPO_PERIODO , "+
    		  "   CENCMB_CONT_COMB_PRECIOS.VALOR AS VALOR , "+
    		  "   CENCMB_CONT_COMB_PRECIOS.COD_FORMULA AS COD_FORMULA , "+
    		  "   CENCMB_CONTRATOS_COMB.N_MONEDA AS N_MONEDA , "+
    		  "   CENCMB_CONTRATOS_COMB.COD_UNIDAD AS COD_UNIDAD , "+
    		  "   CENCMB_CONTRATOS_COMB.COD_TERM_EN AS COD_TERM_EN , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , "+
    		  "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , "+
    		  "   TO_CHAR ( NULL ) AS REFERIDO_A , "+
    		  "   CENCMB_ENTREGAS.N_ENTREGAS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_SERVICIOS "+
    		  "  FROM "+
    		  "   CENCMB_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONTRATOS , "+
    		  "   CENCMB_CONTRATOS_COMB , "+
    		  "   CENCMB_CONT_COMB_PRECIOS , "+
    		  "   CENCMB_ENTREGAS "+
    		  "  WHERE "+
    		  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND "+
    		  "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND "+
    		  "   CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "+
    		  "   CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND "+
    		  "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "   CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN' "+
    		  "  UNION "+
    		  "  SELECT "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
    		  "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
    		  "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , "+
    		  "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , "+
    		  "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , "+
    		  "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , "+
    		  "   CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS AS N_CONT_COMB_PRECIOS_MARCO , "+
    		  "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE , "+
    		  "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA , "+
    		  "   NULL AS COD_CATEGORIA , "+
    		  "   NULL AS COD_TIPO_PERIODO , "+
    		  "   CENCMB_CONT_COMB_PRECIOS_MARCO.VALOR AS VALOR , "+
    		  "   CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA AS COD_FORMULA , "+
    		  "   CENCMB_CONTMARCO_COMB.N_MONEDA AS N_MONEDA , "+
    		  "   CENCMB_CONTMARCO_COMB.COD_UNIDAD AS COD_UNIDAD , "+
    		  "   CENCMB_CONTMARCO_COMB.COD_TERM_EN AS COD_TERM_EN , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , "+
    		  "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , "+
    		  "   TO_CHAR ( NULL ) AS REFERIDO_A , "+
    		  "   CENCMB_ENTREGAS.N_ENTREGAS , "+
    		  "   TO_NUMBER ( NULL ) AS N_CONT_SERVICIOS "+
    		  "  FROM "+
    		  "   CENCMB_MARCOS_ENTREGA , "+
    		  "   CENCMB_CONCEPTOS_MARCO , "+
    		  "   CENCMB_CONTRATOS , "+
    		  "   CENCMB_CONTRATOS_COMB , "+
    		  "   CENCMB_CONTMARCO_COMB , "+
    		  "   CENCMB_CONT_COMB_PRECIOS_MARCO , "+
    		  "   CENCMB_ENTREGAS "+
    		  "  WHERE "+
    		  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND "+
    		  "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND "+
    		  "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB ( + ) = CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB   AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN'   ORDER BY NUM_NIVEL , NUM_NODO ) DATOS");

    	
    	  
		
      // Replaces every literal "LAN_i18N" in the text with the upper-cased user language before
      // the SQL is prepared; where the token is absent, the text is returned unchanged.
      sQueryConcepts = replaceLanguage(sQueryConcepts,"LAN_i18N",strLanguageUser);
	 	  
      // The caller's browse mode sets the cursor type (forward-only or scrollable), and the result
      // sets are read-only.
      psConcepts = conndbcencom.prepareStatement(sQueryConcepts, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      // Zero means no row limit under JDBC, matching the zeros that getMaxNumberOfRecords reports.
      psConcepts.setMaxRows(0);
      
      
      // Collects the currency ids (N_MONEDA) used by the unit's concepts in five UNION branches.
      // There are two branches for 'CC' concepts on the level-2, node-1 frame, one for 'MAR'
      // contracts through the storage link and one for 'PUN' or 'SUM' contracts. The other three
      // cover 'CS' concepts under 'GEN' service contracts and under 'CON' contracts with
      // COD_COND_PAGOS other than 'GEN' or equal to it. UNION keeps each currency once; each
      // branch has its own placeholder.
      String sQueryCurrency = new String("  SELECT "+
    		  "    CENCMB_CONTMARCO_COMB.N_MONEDA   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONTRATOS ,    CENCMB_CONT_COMB_ALMAC ,    CENCMB_CONTMARCO_COMB   WHERE    CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC AND    CENCMB_CONT_COMB_ALMAC.N_CONTRATOS = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND    CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AND    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND    CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND    CENCMB_MARCOS_ENTREGA.NUM_NODO = 1 AND    CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?      UNION      SELECT    CENCMB_CONTRATOS_COMB.N_MONEDA   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONTRATOS ,    CENCMB_CONTRATOS_COMB   WHERE    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND    CENCMB_CONTRATOS.COD_TIPO_CONTRATO IN ('PUN','SUM') AND    CENCMB_MARCOS_ENTREGA.NUM_NODO = 1 AND    CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? AND    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   UNION   /* CONCEPTOS SERVICIOS GENERAL */   SELECT CENCMB_CONTSERV_PRECIOS.N_MONEDA   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONT_SERVICIOS ,    CENCMB_CONTSERV_PRECIOS   WHERE    CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND    CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO = 'GEN' AND    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS' AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?      UNION   /* CONCEPTOS SERVICIOS CONDICIONADOS Y SIN CONCEPTOS ASOCIADOS */   SELECT CENCMB_CONTSERV_PRECIOS.N_MONEDA   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONT_SERVICIOS ,    CENCMB_CONTSERV_PRECIOS ,    CENCMB_CONTSERV_CONCEPTOS   WHERE    CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS AND    CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND    CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND    CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO = 'CON' AND    CENCMB_CONT_SERVICIOS.COD_COND_PAGOS <> 'GEN' AND    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS' AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?      UNION /* CONCEPTOS SERVICIOS CONDICIONADOS Y CON CONCEPTOS ASOCIADOS */   SELECT    CENCMB_CONTSERV_PRECIOS.N_MONEDA   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONT_SERVICIOS ,    CENCMB_CONTSERV_PRECIOS ,    CENCMB_CONTSERV_CONCEPTOS   WHERE    CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS AND    CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND    CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND    CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO = 'CON' AND    CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'GEN' AND    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS' AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?");
      
      sQueryCurrency = replaceLanguage(sQueryCurrency,"LAN_i18N",strLanguageUser);
	 	  
      psCurrency = conndbcencom.prepareStatement(sQueryCurrency, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      psCurrency.setMaxRows(0);
      
      // Returns one row per delivery frame of the unit, with the sum of CANTIDAD_ENT_PAGO over its
      // 'NOR' deliveries. The outer join keeps frames that have none, and their SUM is null.
      // CANTIDAD_REAL repeats that sum only when the unit's COD_ESTADO is 'CFI' and is null
      // otherwise. COD_ESTADO is in the GROUP BY so the DECODE over an aggregate is valid.
      String sQueryStorages = new String("SELECT "+
    		  "    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
    		  "    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+
    		  "    CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, "+
    		  "    SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ESTIMADA , "+
    		  "    DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CFI' , SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , NULL ) AS CANTIDAD_REAL "+
    		  "   FROM "+
    		  "    CENCMB_UNIDAD_SUMIN , "+
    		  "    CENCMB_MARCOS_ENTREGA , "+
    		  "    CENCMB_ENTREGAS "+
    		  "   WHERE "+
    		  "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND "+
    		  "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
    		  "    /*CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' AND */ "+
    		  "    CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
    		  "    CENCMB_ENTREGAS.COD_ESTADO ( + ) = 'NOR' "+
    		  "   GROUP BY  "+
    		  "	 CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
    		  "	 CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+
    		  "  CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, "+
    		  "	 CENCMB_UNIDAD_SUMIN.COD_ESTADO");      
      
      sQueryStorages = replaceLanguage(sQueryStorages,"LAN_i18N",strLanguageUser);
	 	  
      psStorages = conndbcencom.prepareStatement(sQueryStorages, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      psStorages.setMaxRows(0);

      // Four UNION branches tagged ORDEN 1 to 4, each carrying the same unit id. Branch 1 sums
      // deliveries on the unit's own level-2, node-1 frame when N_UNIDAD_SUMIN_EXPED is null.
      // Branch 2 sums deliveries of the origin frame reached through N_MARCO_ANT. Branch 3 takes
      // CANT_MAX for a 'PUN' contract, and branch 4 takes the totals of 'ACE', 'REC' or 'CER'
      // requests for a 'MAR' contract. Because branches 1 and 2 aggregate without GROUP BY, each
      // always yields one row, with a null total when nothing matches.
      String sQueryTotal = new String("SELECT SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) CANTIDAD_TOTAL ,   'ENT' COD_PROC_CANTIDAD ,   1 ORDEN   FROM CENCMB_ENTREGAS , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1   AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' )   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED IS NULL   UNION   SELECT SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) CANTIDAD_TOTAL ,   'ENT' COD_PROC_CANTIDAD ,   2 ORDEN   FROM CENCMB_ENTREGAS , CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN US_ORIGEN, CENCMB_MARCOS_ENTREGA ME_ORIGEN   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED = US_ORIGEN.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.N_MARCO_ANT = ME_ORIGEN.N_MARCOS_ENTREGA   AND US_ORIGEN.N_UNIDAD_SUMIN = ME_ORIGEN.N_UNIDAD_SUMIN   AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA = ME_ORIGEN.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=US_ORIGEN.N_UNIDAD_SUMIN   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' )   UNION   SELECT CENCMB_CONT_ENTREGAS.CANT_MAX ,   'CON' COD_PROC_CANTIDAD ,   3 ORDEN   FROM CENCMB_CONT_ENTREGAS , CENCMB_CONTRATOS_COMB , CENCMB_CONTRATOS , CENCMB_UNIDAD_SUMIN   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'PUN'   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   UNION   SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ,   'PET' COD_PROC_CANTIDAD ,   4 ORDEN   FROM CENCMB_PETICIONES_COMB , CENCMB_CONTRATOS_COMB , CENCMB_CONTRATOS , CENCMB_UNIDAD_SUMIN   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' , 'CER' )   ORDER BY ORDEN");
      		  
      sQueryTotal = replaceLanguage(sQueryTotal,"LAN_i18N",strLanguageUser);
      
      psTotal = conndbcencom.prepareStatement(sQueryTotal, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      psTotal.setMaxRows(0);
      
      
      // For the unit's level-2, node-1 frame, finds the latest delivery time within each price
      // period. Deliveries in states 'PEN' or 'REC' are left out, as are those whose
      // COD_REFERENCIA is 'MERMA' or null. A period comes from either the contract prices or the
      // frame-contract prices, both outer-joined. The upper bound is rebuilt as FEC_HASTA's day at
      // 23.59.59, so a delivery at 18:00 on the FEC_HASTA day still falls inside the period.
      String sQueryPrices = new String("SELECT MAX ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS ) FEC_HOR_ENTREGA_TS ,    CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ,    CENCMB_CONT_COMB_PRECIOS.FEC_DESDE ,    CENCMB_CONT_COMB_PRECIOS.FEC_HASTA ,    CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS N_CONT_COMB_PRECIOS_MARCO ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE FEC_DESDE_MARCO ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA FEC_HASTA_MARCO   FROM CENCMB_ENTREGAS ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONTRATOS_COMB ,    CENCMB_CONTMARCO_COMB ,    CENCMB_CONT_COMB_PRECIOS ,    CENCMB_CONT_COMB_PRECIOS_MARCO   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2    AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1    AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' )    AND CENCMB_ENTREGAS.COD_REFERENCIA <> 'MERMA'   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB ( + ) = CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB   AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND    (     ( CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS IS NOT NULL    AND     CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AND TO_DATE ( CONCAT ( TO_CHAR ( CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , 'YYYY-MM-DD' ) , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )     )    OR     ( CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS IS NOT NULL    AND    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AND TO_DATE ( CONCAT ( TO_CHAR ( CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA , 'YYYY-MM-DD' ) , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )     )    )    GROUP BY   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ,    CENCMB_CONT_COMB_PRECIOS.FEC_DESDE ,    CENCMB_CONT_COMB_PRECIOS.FEC_HASTA ,    CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA");      
      
      sQueryPrices = replaceLanguage(sQueryPrices,"LAN_i18N",strLanguageUser);
	 	  
      psPrices = conndbcencom.prepareStatement(sQueryPrices, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      psPrices.setMaxRows(0);
    	
      // Lists frames of other units whose N_UNIDAD_SUMIN_EXPED equals the given unit, skipping
      // units whose COD_ESTADO matches the two named CENBDT_GLOBAL_CTE constants. COD_CENTRAL is
      // the element that is the parent of the frame's storage. The CANTIDAD_REAL subquery declares
      // its own ME and US aliases, so it depends only on the bound id and gives the same sum on
      // every Q1 row. Rows are grouped by central, storage, previous frame and unit, taking MIN of
      // the rest.
      String sQueryStoragesTras = new String("SELECT "+
      											"    Q1.COD_CENTRAL, "+
    		  									"    Q1.COD_ALMACEN_ENTREGAS, "+
    		  									"    MIN(Q1.N_MARCOS_ENTREGA) N_MARCOS_ENTREGA, "+
    		  									"    MIN(Q1.N_MARCO_ANT) N_MARCO_ANT, "+
    		  									"    Q1.N_MARCOS_ANT_EXPED, "+
    		  									"    Q1.TRASVASE, "+
    		  									"    Q1.N_UNIDAD_SUMIN_TRASVASE N_UNIDAD_SUMIN_TRASVASE, "+
    		  									"    MIN(Q1.CANTIDAD_REAL) CANTIDAD_REAL "+
    		  									"   FROM "+
    		  									"    (SELECT "+
    		  									"    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE COD_FUNCIONAL = (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ME.COD_ALMACEN_ENTREGAS)) COD_CENTRAL, "+
    		  									"    ME.COD_ALMACEN_ENTREGAS, "+
    		  									"    ME.N_MARCOS_ENTREGA, "+
    		  									"    ME.N_MARCO_ANT, "+
    		  									"    ME.N_MARCO_ANT N_MARCOS_ANT_EXPED, "+
    		  									"    1 TRASVASE, "+
    		  									"    US.N_UNIDAD_SUMIN N_UNIDAD_SUMIN_TRASVASE, "+
    		  									"    (SELECT "+ 
    		  									"    SUM(ENT.CANTIDAD_ENT_PAGO) CANTIDAD "+
    		  									"    FROM "+
    		  									"    CENCMB_ENTREGAS ENT, "+
    		  									"    CENCMB_MARCOS_ENTREGA ME, "+
    		  									"    CENCMB_UNIDAD_SUMIN US "+
    		  									"    WHERE "+ 
    		  									"    US.N_UNIDAD_SUMIN = ? "+
    		  									"    AND ME.N_UNIDAD_SUMIN_EXPED = ? "+
    		  									"    AND ME.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA "+
    		  									"    AND ENT.COD_ESTADO IN ('NOR', 'CONV', 'LEV') "+
    		  									"    AND ENT.FEC_REGUL IS NULL "+
    		  									"    AND ENT.FECHA_RECALCULO BETWEEN US.FEC_CURSO "+ 
    		  									"    AND DECODE(US.FEC_CIERRE_CONTABLE, NULL, SYSDATE, US.FEC_CIERRE_CONTABLE)) CANTIDAD_REAL "+
    		  									"    FROM "+
    		  									"    CENCMB_MARCOS_ENTREGA ME, "+
    		  									"    CENCMB_UNIDAD_SUMIN US "+
    		  									"    WHERE "+
    		  									"    US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN "+
    		  									"    AND ME.N_UNIDAD_SUMIN_EXPED = ? "+
    		  									"    AND US.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_bor','CMB_req_udsumin_state_abi'))) Q1 "+
    		  									"   GROUP BY "+
    		  									"    Q1.COD_CENTRAL, "+
    		  									"    Q1.COD_ALMACEN_ENTREGAS, "+
    		  									"    Q1.N_MARCOS_ANT_EXPED, "+
    		  									"    Q1.TRASVASE, "+
    		  									"    Q1.N_UNIDAD_SUMIN_TRASVASE");    
      
      // Same language substitution as for the other five queries.
      sQueryStoragesTras = replaceLanguage(sQueryStoragesTras,"LAN_i18N",strLanguageUser);
	 	  
      // Uses the same cursor type as the other statements, so getResultSet returns sets with one
      // browse mode for a given execute.
      psStoragesTras = conndbcencom.prepareStatement(sQueryStoragesTras, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      // Zero again means no row limit.
      psStoragesTras.setMaxRows(0);
   }

            /**
             * Literal, non-regex replace-all that scans left to right and does not overlap
             * matches. For example, ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES",
             * and ("aaa", "aa", "b") gives "ba". An empty pattern returns the input at once, since
             * indexOf("") would otherwise match at the same index forever. A null input or pattern
             * throws NullPointerException.
             */
            public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

          //check if we need to do anything at all

          if ( aOldPattern.equals("") )  {return aInput;}

          

          //concatenation is VERY inefficient

          //use a string buffer instead

          StringBuffer result = new StringBuffer();

          // Index of the first character of aInput not yet copied into result.
          int startIdx = 0;

          // Position of the latest match, or -1 once no further match exists.
          int idxOld = 0;

          // Each pass copies the text before the match, then the replacement, and moves startIdx
          // past the match, so replaced text is never scanned again.
          while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

            //grab a part of aInput which does not include aOldPattern

            result.append( aInput.substring(startIdx, idxOld) );

            //add aNewPattern to take place of aOldPattern

            result.append( aNewPattern );     


            //reset the startIdx to just after the current match, to see

            //if there are any further matches

            startIdx = idxOld + aOldPattern.length();

          } 

          //the final chunk will go to the end of aInput

          result.append( aInput.substring(startIdx) );

          // Returns the text after the last match, or the whole input when nothing matched.
          return result.toString();

        }  
   

   
   // OPENCONNECTIONS -------------------------------------------------------------------------------------------------
   private boolean openConnections ()
   {
      // Returns true when there was nothing to do or the borrow worked, and false only when the
      // pool threw.
      boolean bOk = true;
      strError = new String();
      // A caller-supplied connection is used as is, with no check that it is open.
      if (! bSetConnection) 
      {
         try 
         {
            // Borrows only when no connection is held, so calling prepare twice without
            // closeStatements reuses the connection already in hand.
            if (conndbcencom == null) 
            { 
              // The pool name and requester tag here must match the pair used in freeConnection
              // below.
              conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_PREV_DETAIL_NEW"); 
            }
         } catch (Exception excp) 
         {
            // Any exception from the pool is caught, not just SQLException; only its message is
            // kept in strError.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }
   
   // CLOSECONNECTIONS ------------------------------------------------------------------------------------------------
   private boolean closeConnections ()
   {
      // A caller-supplied connection makes this a no-op that returns true; only pooled connections
      // are given back here.
      boolean bOk = true;
      strError = new String();
      if (! bSetConnection) {
         try {
            // Uses the same "dbcencom" name and class tag as the borrow in openConnections.
            if (conndbcencom != null) { refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_PREV_DETAIL_NEW", conndbcencom); }
         } catch (Exception excp) {
            // A failed release is reported through the return value, not thrown.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
   
         // Cleared outside the try block, so even after a failed release the next openConnections
         // borrows a new connection instead of reusing this one.
         conndbcencom = null;
      }
      return bOk;
   }
    
   // executar multiples querys ---------------------------------------------------------------------------------------
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      // Binds and runs the six queries in fixed order 0 to 5, checking each block's size just
      // before its query. If a later block fails, the result sets already produced are dropped and
      // vResultSet keeps its previous value.
      try 
      {
         // Each add uses the next free index 0 to 5, which is the index getResultSet reads.
         Vector 	vResultSetAux 		  		= new Vector(6);
         Vector   	vQueryArgument 	  		= (Vector) vArguments.get(0);
         Vector 	vResultSetConcepts 			= null;
         
         // Block 0 needs six Strings: four concept-type or payment codes, the language, and the
         // unit id.
         if (vQueryArgument.size() != 6)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         // The placeholders follow the outer DECODE: 1 from value 0, 2 and 3 from value 4, 4 and 5
         // from value 1, 6 from value 2, 7 and 8 from value 4, 9 from value 3, 10 and 11 from
         // value 4. Using the language for both NVL and the comparison means rows with a null
         // COD_IDIOMA also match.
         psConcepts.setString(1,(String)vQueryArgument.get(0));
         psConcepts.setString(2,(String)vQueryArgument.get(4));
         psConcepts.setString(3,(String)vQueryArgument.get(4));
         psConcepts.setString(4,(String)vQueryArgument.get(1));
         psConcepts.setString(5,(String)vQueryArgument.get(1));
         psConcepts.setString(6,(String)vQueryArgument.get(2));
         psConcepts.setString(7,(String)vQueryArgument.get(4));
         psConcepts.setString(8,(String)vQueryArgument.get(4));
         psConcepts.setString(9,(String)vQueryArgument.get(3));
         psConcepts.setString(10,(String)vQueryArgument.get(4));
         psConcepts.setString(11,(String)vQueryArgument.get(4));
         // Placeholders 12 to 16 are the five per-branch unit filters. The String is parsed as a
         // Double and truncated, so "42" and "42.9" both bind 42. Text that is not a number gives
         // NumberFormatException, and a value that is not a String gives ClassCastException; both
         // surface as code -2.
         psConcepts.setLong(12,(new Double((String)vQueryArgument.get(5))).longValue());
         psConcepts.setLong(13,(new Double((String)vQueryArgument.get(5))).longValue());
         psConcepts.setLong(14,(new Double((String)vQueryArgument.get(5))).longValue());
         psConcepts.setLong(15,(new Double((String)vQueryArgument.get(5))).longValue());
         psConcepts.setLong(16,(new Double((String)vQueryArgument.get(5))).longValue());
         
         // The stored name must equal the string getResultSet compares against for index 0.
         vResultSetConcepts = new Vector(2);
         vResultSetConcepts.add(0, "CENCMB_GET_PAY_PREV_DETAIL_UD_CONCEPTS_QUERY");
         vResultSetConcepts.add(1, psConcepts.executeQuery());
         vResultSetAux.add(0, vResultSetConcepts);
         
         Vector 	vQueryArgumentCurrency 			= (Vector) vArguments.get(1);
         Vector 	vResultSetCurrency 			= null;
         
         // Block 1 needs exactly five values, one per UNION branch of the currency query, taken in
         // branch order.
         if (vQueryArgumentCurrency.size() != 5)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         // Each currency branch gets its own value, so the blocks may in principle target
         // different units, although every branch filters on N_UNIDAD_SUMIN.
         psCurrency.setLong(1,(new Double((String)vQueryArgumentCurrency.get(0))).longValue());
         psCurrency.setLong(2,(new Double((String)vQueryArgumentCurrency.get(1))).longValue());
         psCurrency.setLong(3,(new Double((String)vQueryArgumentCurrency.get(2))).longValue());
         psCurrency.setLong(4,(new Double((String)vQueryArgumentCurrency.get(3))).longValue());
         psCurrency.setLong(5,(new Double((String)vQueryArgumentCurrency.get(4))).longValue());

         
         vResultSetCurrency = new Vector(2);
         vResultSetCurrency.add(0, "CENCMB_GET_PAY_PREV_DETAIL_UD_CURRENCY_QUERY");
         vResultSetCurrency.add(1, psCurrency.executeQuery());
         vResultSetAux.add(1, vResultSetCurrency);
         
         Vector 	vQueryArgumentStorages 			= (Vector) vArguments.get(2);
         Vector 	vResultSetStorages 			= null;
         
         // Block 2 needs exactly one value, the unit id for the single placeholder in the storages
         // query.
         if (vQueryArgumentStorages.size() != 1)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         psStorages.setLong(1,(new Double((String)vQueryArgumentStorages.get(0))).longValue());

         
         // Stored at index 2, under the same name getResultSet checks.
         vResultSetStorages = new Vector(2);
         vResultSetStorages.add(0, "CENCMB_GET_PAY_PREV_DETAIL_UD_STORAGES_QUERY");
         vResultSetStorages.add(1, psStorages.executeQuery());
         vResultSetAux.add(2, vResultSetStorages);
         
         Vector 	vQueryArgumentTotal 			= (Vector) vArguments.get(3);
         Vector 	vResultSetTotal 			= null;
         
         // Block 3 needs exactly one value, which is reused for all four branches below.
         if (vQueryArgumentTotal.size() != 1)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         // Binds the same unit id to the placeholder of each ORDEN branch, 1 to 4.
         psTotal.setLong(1,(new Double((String)vQueryArgumentTotal.get(0))).longValue());
         psTotal.setLong(2,(new Double((String)vQueryArgumentTotal.get(0))).longValue());
         psTotal.setLong(3,(new Double((String)vQueryArgumentTotal.get(0))).longValue());
         psTotal.setLong(4,(new Double((String)vQueryArgumentTotal.get(0))).longValue());
         
         vResultSetTotal = new Vector(2);
         vResultSetTotal.add(0, "CENCMB_GET_PAY_PREV_DETAIL_UD_TOTAL_QUERY");
         vResultSetTotal.add(1, psTotal.executeQuery());
         vResultSetAux.add(3, vResultSetTotal);

         
         Vector 	vQueryArgumentPrices			= (Vector) vArguments.get(4);
         Vector 	vResultSetPrices  				= null;
         
         // Block 4 needs exactly one value, the unit id for the prices query.
         if (vQueryArgumentPrices.size() != 1)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         psPrices.setLong(1,(new Double((String)vQueryArgumentPrices.get(0))).longValue());
         
         // The name stored here is the one that does not follow the DETAIL_UD pattern;
         // getResultSet must match it exactly.
         vResultSetPrices = new Vector(2);
         vResultSetPrices.add(0, "CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY");
         vResultSetPrices.add(1, psPrices.executeQuery());
         vResultSetAux.add(4, vResultSetPrices);
         
         Vector 	vQueryArgumentStoragesTras		= (Vector) vArguments.get(5);
         Vector 	vResultSetStoragesTras   				= null;
         
         // Block 5 needs exactly one value, bound three times below.
         if (vQueryArgumentStoragesTras.size() != 1)
         {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         }
         // The first two placeholders belong to the CANTIDAD_REAL subquery (the unit's dates and
         // frames transferred to it); the third is Q1's N_UNIDAD_SUMIN_EXPED filter.
         psStoragesTras.setLong(1,(new Double((String)vQueryArgumentStoragesTras.get(0))).longValue());
         psStoragesTras.setLong(2,(new Double((String)vQueryArgumentStoragesTras.get(0))).longValue());
         psStoragesTras.setLong(3,(new Double((String)vQueryArgumentStoragesTras.get(0))).longValue());
         
         vResultSetStoragesTras = new Vector(2);
         vResultSetStoragesTras.add(0, "CENCMB_GET_PAY_PREV_DETAIL_UD_STORAGES_TRAS_QUERY");
         vResultSetStoragesTras.add(1, psStoragesTras.executeQuery());
         vResultSetAux.add(5, vResultSetStoragesTras);
         
         
         
         // Assigned only after all six queries have run, so readers see either the complete new
         // set or the previous one, never a mix.
         vResultSet 						= vResultSetAux;
         
         return true;
      } 
      catch (SQLException sqlex) 
      {
         // SQL failures in binding or execution are wrapped with code -1.
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      } 
      catch (GcqsQuerySystemException ex) 
      { 
         // Argument-count errors (code 1) pass through unchanged; any other exception, such as a
         // bad number or cast, is wrapped with code -2 by the catch that follows.
         throw ex; 
      } 
      catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString());}
   }
   
}
