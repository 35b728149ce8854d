/*
 * Runs one Oracle hierarchical query that lists every element in the CENBDE_ELEMENTOS subtree
 * under a given functional code, with inventory, type icon and state columns, and returns its
 * result set by name. The caller gives one argument block holding that code. Each execute closes
 * the earlier statement and any pooled connection; prepare then checks the block count, opens a
 * connection and builds the statement. executeQuerys binds the code, runs the query and stores the
 * result. A connection set by the caller is used as is and never returned to the pool.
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

public class CENBDI_ARBOL_TODOS_ELEM_HIJOS implements IExecutorMethod {

   /**
    * Error text gathered by the open, close and statement-closing steps; it becomes the message of
    * the SQLException they throw.
    */
   private String strError                 = null;
   private String strMethodName            = null;
   private Vector vArguments               = null;
   /**
    * After a successful run, holds one Vector containing the query name and its ResultSet.
    */
   private Vector vResultSet               = null;
   /**
    * True once a caller-owned connection is set; the open and close steps then bypass the pool.
    */
   private boolean bSetConnection          = false;
   private PreparedStatement ps0           = null;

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
    * A null argument is ignored. Any pooled connection is returned first, while bSetConnection is
    * still false, and bSetConnection is never reset afterwards.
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
    * Returns one Integer 0, for the single query.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector( 1 );
      vMaxNumberOfRecords.add( 0, new Integer(0) );

      return vMaxNumberOfRecords;
   }

   /**
    * Valid only after a successful execute; element 1 of the single slot is the ResultSet. Any
    * other name raises NameNotFoundException with code 13.
    */
   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      if( strQueryName.equals( "CENBDI_ARBOL_TODOS_ELEM_HIJOS" ) )
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException( 13L, strQueryName );
   }

   /**
    * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute( 1003 );
   }

   /**
    * Closing first releases the previous statement and pooled connection, and under JDBC any
    * result set from an earlier run. SQL failures are wrapped with code -1.
    */
   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         this.closeStatements();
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
    * Replaces the method name and argument blocks given to init before running.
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
    * ps0 is nulled even when closing fails. An SQLException follows if the close failed or the
    * pooled connection could not be released.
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

      if( bError || !this.closeConnections() )
         throw new SQLException( strError );
   }

   /**
    * The block count is checked before a connection is opened, so a wrong count never takes one
    * from the pool. The statement's one parameter is bound later, in executeQuerys.
    */
   private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
   {
      if( vArguments.size() != 1 )
         throw new GcqsQuerySystemException( 6L,
                                             "Arguments blocks and number queries do not match" );

      if( !this.openConnections() )
         throw new SQLException( strError );

      // The result set type comes from nBrowseMode, and 1007 is the JDBC value of
      // ResultSet.CONCUR_READ_ONLY. Rows start at the given functional code and follow
      // COD_FUNCIONAL_PADRE downward; the NUM_NIVEL subquery looks only at company 1.
      ps0 = conndbcenbdi.prepareStatement(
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

      // Zero means no limit on the number of rows.
      ps0.setMaxRows( 0 );
   }

   /**
    * Does nothing for a caller-owned connection. Otherwise it takes a pool connection only when
    * none is held, and on failure returns false with the message in strError.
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
               conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_ARBOL_TODOS_ELEM_HIJOS" );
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
    * Returns and clears only a pooled connection; the field is cleared even if freeing fails, so
    * the next open takes a new one.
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
               refPool.freeConnection( "dbcenbdi", "CENBDI_ARBOL_TODOS_ELEM_HIJOS", conndbcenbdi );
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
    * vResultSet is replaced only after the query succeeds, so a failure leaves it unchanged.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         int i = 0;
         Vector vQueryArgument = null;
         Vector vResultSetAux = new Vector( 1 );

         vQueryArgument = (Vector)vArguments.get(i);

         // The block must hold exactly one value, the starting functional code.
         if( vQueryArgument.size() != 1 )
            throw new GcqsQuerySystemException( 1L,
                                                "Invalid number of arguments" );

         ps0.setString( 1, (String)vQueryArgument.get( 0 ) );

         Vector vResultSetQuery = new Vector( 2 );
         vResultSetQuery.add( 0, "CENBDI_ARBOL_TODOS_ELEM_HIJOS" );
         vResultSetQuery.add( 1, ps0.executeQuery() );
         vResultSetAux.add( 0, vResultSetQuery );
         vResultSet = vResultSetAux;

         return true;
      }
      catch( SQLException sqlex )
      {
         // SQL errors from binding or running the query are wrapped with code -1.
         throw new GcqsQuerySystemException( -1L,
					         sqlex.toString() );
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( Exception ex )
      {
         // Other failures, such as a non-string argument, are wrapped with code -2.
         throw new GcqsQuerySystemException( -2L,
					     ex.toString() );
      }
   }
}
