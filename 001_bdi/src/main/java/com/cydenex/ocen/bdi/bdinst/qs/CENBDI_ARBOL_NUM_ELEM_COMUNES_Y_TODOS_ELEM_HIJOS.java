/*
 * Runs two Oracle hierarchical queries over CENBDE_ELEMENTOS on one connection and returns their
 * result sets by name. The caller supplies a Vector of two argument blocks. The first block holds
 * four strings and a String array and feeds a query for the functional codes that lie both under a
 * starting code and among the elements of a given tree, optionally excluding listed IDs. The
 * second block holds one string and feeds a query that lists the whole subtree under a code with
 * inventory details. An execute call runs prepare, which checks the blocks, opens a connection and
 * builds both statements; executeQuerys then binds the last parameter, runs both queries and
 * stores the results, and closeStatements releases the statements and any connection taken from
 * the pool.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_ARBOL_NUM_ELEM_COMUNES_Y_TODOS_ELEM_HIJOS implements IExecutorMethod {

   /**
    * Error text gathered by the open, close and statement-closing steps; it becomes the message of
    * the SQLException they throw.
    */
   private String strError                 = null;
   private String strMethodName            = null;
   /**
    * Two argument blocks: index 0 for the common-elements query and index 1 for the subtree query.
    */
   private Vector vArguments               = null;
   /**
    * After a successful run, holds two Vectors, each holding a query name and its ResultSet, in
    * query order.
    */
   private Vector vResultSet               = null;
   /**
    * True once a caller-owned connection has been given; from then on the open and close steps
    * leave the connection to the caller instead of using the pool.
    */
   private boolean bSetConnection          = false;
   /**
    * ps0 is the common-elements query and ps1 the subtree query; both are rebuilt by every
    * prepare.
    */
   private PreparedStatement ps0           = null;
   private PreparedStatement ps1           = null;

   private Pool refPool                    = Pool.getInstance();
   private Connection conndbcenbdi           = null;

   public void init( String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry )
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Releases any pooled connection first, while bSetConnection is still false, so that connection
    * goes back to the pool before it is replaced. A null argument is ignored. Nothing here resets
    * bSetConnection, so after one call this object no longer uses the pool.
    */
   public void setConnection( Connection conn )
   {
      if( conn != null )
      {
         this.closeConnections();
         this.conndbcenbdi = conn;
         this.bSetConnection = true;
      }
   }

   /**
    * Returns one Integer 0 per query, in the same order as the queries.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector( 2 );
      vMaxNumberOfRecords.add( 0, new Integer(0) );
      vMaxNumberOfRecords.add( 1, new Integer(0) );

      return vMaxNumberOfRecords;
   }

   /**
    * Must follow a successful execute, since vResultSet is filled only there. Each name maps to a
    * fixed slot, and element 1 of that slot is the ResultSet; any other name raises
    * NameNotFoundException with code 13.
    */
   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      if( strQueryName.equals( "CENBDI_ARBOL_NUM_ELEM_COMUNES" ) )
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else if( strQueryName.equals( "CENBDI_ARBOL_TODOS_ELEM_HIJOS" ) )
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      else
         throw new NameNotFoundException( 13L, strQueryName );
   }

   /**
    * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, passed on as the result set type of
    * the subtree statement.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute( 1003 );
   }

   /**
    * Uses the argument blocks given to init. SQL errors from preparing are wrapped with code -1,
    * and the query layer's own exceptions pass through unchanged.
    */
   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         this.prepare( nBrowseMode );
         return executeQuerys();
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( SQLException ex )
      {
         throw new GcqsQuerySystemException( -1L, ex.toString() );
      }
   }

   public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return execute( strMethod, vArgumentsParam, 1003 );
   }

   /**
    * Closing first releases the previous statements and pooled connection, which under JDBC also
    * closes result sets handed out by an earlier run; prepare then opens a fresh connection.
    */
   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         this.closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         this.prepare( nBrowseMode );

         return executeQuerys();
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( SQLException ex )
      {
         throw new GcqsQuerySystemException( -1L, ex.toString() );
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed, and
    * both fields are nulled whatever happens. An SQLException is thrown if either close failed or
    * the pooled connection could not be released.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      try
      {
         if( ps0 != null )
            ps0.close();
      }
      catch( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      ps0 = null;

      try
      {
         if( ps1 != null )
            ps1.close();
      }
      catch( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      ps1 = null;

      if( bError || !this.closeConnections() )
         throw new SQLException( strError );
   }

   /**
    * Builds both statements but fully binds only ps0; the single parameter of ps1 is bound later
    * in executeQuerys from block 1. The block count is checked before the connection is opened, so
    * a wrong count never takes a pool connection.
    */
   private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
   {
      int i = 0;
      Vector vQueryArgument = null;

      if( vArguments.size() != 2 )
         throw new GcqsQuerySystemException( 6L,
                                             "Arguments blocks and number queries do not match" );

      if( !this.openConnections() )
         throw new SQLException( strError );

      i = 0;
      vQueryArgument = (Vector)vArguments.get(i);

      // Block 0 must hold exactly five values: four strings followed by a String array.
      if( vQueryArgument.size() != 5 )
         throw new GcqsQuerySystemException( 1L,
                                             "Invalid number of arguments" );

      // Records which cast is running, so a ClassCastException reports code 12 for a non-string
      // among the first four values or code 11 when the fifth value is not a String array.
      boolean bArrayExpected = false;

      try
      {
         bArrayExpected = false;

         String strArg0 = (String)vQueryArgument.get( i++ );
         String strArg1 = (String)vQueryArgument.get( i++ );
         String strArg2 = (String)vQueryArgument.get( i++ );
         String strArg3 = (String)vQueryArgument.get( i++ );
         bArrayExpected = true;

         String[] aArg4 = (String[]) vQueryArgument.get( i );

         // An empty array would leave the NOT IN list empty, which is not valid SQL.
         if( aArg4.length == 0 )
            throw new GcqsQuerySystemException( 19L,
                                                "Empty arrays not allowed" );

         // Adds one placeholder per array element; for {"7","9"} the list is "?, ?", filled from
         // parameters 5 and 6.
         StringBuffer sbInList = new StringBuffer();
         for( int j = 0; j < aArg4.length; j++ )
         {
            if( j > 0 )
               sbInList.append( ", " );
            sbInList.append( "?" );
         }

         // The outer subtree starts at strArg0 by functional code. The inner subtree starts at
         // strArg1 by sequential ID and is joined to the rows of tree strArg2. A strArg3 of "0"
         // makes the first test true, so the exclusion list built from aArg4 is ignored.
         ps0 = conndbcenbdi.prepareStatement(
                "SELECT COD_FUNCIONAL" +
                "   FROM" +
                "   ( SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS" +
                "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" +
                "    START WITH COD_FUNCIONAL = ? )" +
                "   WHERE" +
                "   COD_FUNCIONAL IN" +
                "   ( SELECT ELEMENTOS.COD_FUNCIONAL" +
                "    FROM" +
                "    (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_ELEMENTOS" +
                "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" +
                "    START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS," +
                "    (SELECT ID_ELEMENTO" +
                "    FROM CENBDT_ARBOL_VIRTUAL_ELEM" +
                "    WHERE ID_ARBOL = ? ) ARBOL" +
                "    WHERE ARBOL.ID_ELEMENTO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
                "    AND (0 = ? OR ARBOL.ID_ELEMENTO NOT IN (" + sbInList.toString() + " ))" +
                " )" );
         // Zero means no limit on the number of rows.
         ps0.setMaxRows( 0 );

         // Parameters are bound in the order of the placeholders in the SQL: 1 to 4 are the
         // scalars and 5 onward the array, so four scalars plus a two-element array bind
         // parameters 1 to 6.
         int nParam = 1;
         ps0.setString( nParam++, strArg0 );
         ps0.setString( nParam++, strArg1 );
         ps0.setString( nParam++, strArg2 );
         ps0.setString( nParam++, strArg3 );
         for( int j = 0; j < aArg4.length; j++ )
            ps0.setString( nParam++, aArg4[j] );
      }
      catch( ClassCastException ex )
      {
         throw new GcqsQuerySystemException(
             bArrayExpected ? 11L : 12L,
             ( bArrayExpected ? "An array value" : "A primitive value" ) +
             " was expected" );
      }

      // Uses the requested result set type and 1007, the JDBC value of ResultSet.CONCUR_READ_ONLY.
      // The NUM_NIVEL subquery looks only at company 1.
      ps1 = conndbcenbdi.prepareStatement(
          "SELECT    NUM_NIVEL AS NIVEL ,    ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL ,    ID_SECUENCIAL_INVENTARIO AS ID_INVENTORY ,    COD_FUNCIONAL AS CODE_FUNCTIONAL ,    COD_FUNCIONAL_PADRE AS CODE_PARENT ,    " +
          "( SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTORY ,    NOM_FUNCIONAL AS NAME_FUNCTIONAL ,    " +
          "( SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_INVENTORY ,    COD_TIPO_ELEMENTO AS CODE_TYPE ,    " +
          "( SELECT COD_TIPO_ELEMENTO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_TYPE ,    ID_SECUENCIAL_EMPRESA AS ID_COMPANY ,    " +
          "( SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS CLASS_ELEMENT ,    ITEM_F ,    " +
          "( SELECT ITEM FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ITEM ,    OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL ,    " +
          "( SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS OPTIMIST_INVENTORY ,    " +
          "( SELECT COD_ESTADO_ACTIVO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_ACTIVE_INVENTORY ,    " +
          "( SELECT COD_ESTADO_LEVANTADO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_RAISED_INVENTORY ,    " +
          "( SELECT COD_ESTADO_BORRADO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_DELETE_INVENTORY ,    " +
          "COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,    COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,    COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,    " +
          "( SELECT ICONO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = NVL ( A.COD_TIPO_ELEMENTO , '-1' ) ) AS ICON ,    " +
          "( SELECT MAX ( NUM_NIVEL ) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = 1 AND COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL ) AS NUM_NIVEL " +
          "  FROM CENBDE_ELEMENTOS A " +
          "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
          "  START WITH COD_FUNCIONAL = ?", nBrowseMode, 1007 );

      ps1.setMaxRows( 0 );
   }

   /**
    * With a caller-owned connection this does nothing and reports success. Otherwise it takes a
    * pool connection only if none is held yet; on failure it returns false and leaves the message
    * in strError.
    */
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();

      if( !bSetConnection )
      {
         try
         {
            if( conndbcenbdi == null )
               conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_ARBOL_NUM_ELEM_COMUNES_Y_TODOS_ELEM_HIJOS" );
         }
         catch( Exception excp )
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Only a pooled connection is returned and forgotten; a caller-owned one is left open. The
    * field is cleared even when freeing fails, so the next open takes a new connection.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();

      if( !bSetConnection )
      {
         try
         {
            if( conndbcenbdi != null )
               refPool.freeConnection( "dbcenbdi", "CENBDI_ARBOL_NUM_ELEM_COMUNES_Y_TODOS_ELEM_HIJOS", conndbcenbdi );
         }
         catch( Exception excp )
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         conndbcenbdi = null;
      }
      return bOk;
   }

   /**
    * ps0 runs before block 1 is checked, but vResultSet is assigned only after both queries
    * succeed, so any failure leaves vResultSet as it was.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         int i = 0;
         Vector vQueryArgument = null;
         Vector vResultSetAux = new Vector( 2 );
         Vector vResultSetQuery = new Vector( 2 );
         vResultSetQuery.add( 0, "CENBDI_ARBOL_NUM_ELEM_COMUNES" );
         vResultSetQuery.add( 1, ps0.executeQuery() );
         vResultSetAux.add( 0, vResultSetQuery );

         i = 1;
         vQueryArgument = (Vector)vArguments.get(i);

         // Block 1 must hold exactly one value, the starting functional code for the subtree
         // query.
         if( vQueryArgument.size() != 1 )
            throw new GcqsQuerySystemException( 1L,
                                                "Invalid number of arguments" );

         ps1.setString( 1, (String)vQueryArgument.get( 0 ) );

         Vector vResultSetQuery1 = new Vector( 2 );
         vResultSetQuery1.add( 0, "CENBDI_ARBOL_TODOS_ELEM_HIJOS" );
         vResultSetQuery1.add( 1, ps1.executeQuery() );
         vResultSetAux.add( 1, vResultSetQuery1 );
         vResultSet = vResultSetAux;

         return true;
      }
      catch( SQLException sqlex )
      {
         // SQL errors from running either query are wrapped with code -1.
         throw new GcqsQuerySystemException( -1L,
					         sqlex.toString() );
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( Exception ex )
      {
         // Any other failure, such as a non-string value in block 1, is wrapped with code -2.
         throw new GcqsQuerySystemException( -2L,
					     ex.toString() );
      }
   }
}
