/*
 * Runs one Oracle query that returns the distinct CENMAN_PERSONAL rows with FLG_SOLDADOR = 1 that
 * are linked through CENMAN_PERS_NODO to a given element or any of its ancestors in
 * CENBDE_V_ELEMENTOS, and exposes the open ResultSet. The caller supplies one argument block
 * through init or through the three-argument execute. execute calls prepare, which checks the
 * block count, takes a connection and compiles the SQL, and then executeQuerys, which binds the
 * element id and stores the ResultSet in vResultSet. getResultSet and getResults read that stored
 * state, so they depend on a successful execute. Connections come from the shared Pool unless
 * setConnection installed one.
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

public class CENMAN_GET_SOLDADORES_METHOD implements IExecutorMethod {

   //#region Internal variables definition

   private String strError = null;
   private String strMethodName = null;
   /**
    * Vector of argument blocks, one per query. This class needs exactly one block, itself a Vector
    * of String values, e.g. [["1234"]].
    */
   private Vector vArguments = null;
   /**
    * Holds one entry after execute: a Vector of [query name, ResultSet]. It is null until the
    * first successful execute.
    */
   private Vector vResultSet = null;
   /**
    * Set to true once setConnection adopts a caller's connection. From then on, openConnections
    * and closeConnections neither take nor return pooled connections, and nothing resets the flag.
    */
   private boolean bSetConnection = false;
   private PreparedStatement preparedStatement = null;
   private Pool refPool = Pool.getInstance( );
   /**
    * Either a pooled connection taken in openConnections and released in closeConnections, or the
    * caller's connection when bSetConnection is true.
    */
   private Connection conndbcenman = null;
   //#endregion

   /**
    * @param strMethod         String con el nombre del método a ejecutar.
    * @param vArgumentValues   Vector con los valores por parámetro.
    * @param lUserId           Identificador del usuario que solicita la petición.
    * @param strUserName       Nombre del usuario.
    * @param lProfileId        Identificador del perfil del usuario.
    * @param strLanguage       Idioma de la sesión del usuario.
    * @param strCountry        País del usuario.
    *
    * Método 'init' del método.
    * Se inicializará en este caso:
    * - Array con los valores por argumento.
    * - Nombre del método a ejecutar (en éste caso puede ser obviado, se ejecuta uno solo).
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   //#region Conexión externa
   public void setConnection(Connection conn) {
      if (conn != null) {
         // Runs while bSetConnection is still false, so a pooled connection already held goes back
         // to the pool before it is replaced. A null argument changes nothing.
         closeConnections( );
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   //#region Consulta máximos registros disponibles para cada conjunto devuelto (Nota: 0 significa todos).
   public Vector getMaxNumberOfRecords( ) {
      Vector vMaxNumberOfRecords = new Vector(1);
				     
      vMaxNumberOfRecords.add( 0, new Integer( 0 ) );  //CENMAN_GET_SOLDADORES_QUERY
      return vMaxNumberOfRecords;
   }

   //#region Consulta Resultsets
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_GET_SOLDADORES_QUERY")) {
         // In the single stored entry, index 0 holds the query name and index 1 holds the
         // ResultSet.
         return ((ResultSet) ( (Vector) vResultSet.get(0)).get(1));
      }
      // Any other name is rejected, including one that differs only in case, because equals is
      // case-sensitive.
      throw new NameNotFoundException( (long)13, strQueryName);
   }
   //#endregion

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Unlike the three-argument overload, this path does not call closeStatements first, and
         // it uses the arguments given to init.
         prepare(nBrowseMode);
         return executeQuerys( );
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         // SQL failures become code -1 with the exception text, while argument-check exceptions
         // pass through unchanged.
         throw new GcqsQuerySystemException( -1L, ex.toString( ));
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first releases the previous statement and returns a pooled connection. Under
         // JDBC, closing the statement also closes the ResultSet it produced; prepare then takes a
         // fresh connection.
         closeStatements( );
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys( );
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException( -1L, ex.toString( ));
      }
   }

   public Vector getResults( ) {
      return vResultSet;
   }

   public void closeStatements() throws SQLException {
      strError = new String( );
      boolean bError = false;

      try {
         if (preparedStatement != null)
            preparedStatement.close( );
      } catch (SQLException sqlex) {
		   // Statement-close details are gathered in strError so that the SQLException thrown
		   // below can carry them.
		   strError += ( "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" +
                     sqlex.getSQLState( )) + "\r\n";
         bError = true; 
      }
		
      preparedStatement = null;
		
      // Short-circuit: if closing the statement failed, closeConnections is not reached and the
      // thrown message is the statement's. Otherwise closeConnections resets strError, and any
      // pool error becomes the message.
      if (bError || !closeConnections( ))
         throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // This check runs before openConnections, so a wrong block count never takes a pooled
      // connection.
      if (vArguments.size( ) != 1) {
         throw new GcqsQuerySystemException( (long)6, "Arguments blocks and number queries do not match");      
      }

      if (!openConnections( ))
         throw new SQLException(strError);

      // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks upward from the bound element:
      // each next row's COD_FUNCIONAL equals the previous row's parent code. The start element and
      // all its ancestors therefore qualify. DISTINCT collapses a person who is linked to several
      // of them.
      preparedStatement = conndbcenman.prepareStatement("SELECT	DISTINCT	CENMAN_PERSONAL.ID_PERSONAL ,   		 " +
												" 		                         CENMAN_PERSONAL.COD_PERSONAL ,   			" +
												" 							     CENMAN_PERSONAL.NOMBRE,   			" +
												" 							     COD_CONTRATISTA, COD_AMB_PERS AS AMBITO " +
												"    " +
												"    FROM   		 CENMAN_PERSONAL ,   " +
												" 		         CENMAN_PERS_NODO  " +
												"    WHERE   " +
												" 	 ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL )" +
												" 	 AND                                                           " +
												" 	 ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
												"                                                       FROM CENBDE_V_ELEMENTOS"+
												"  "+
												"                                                       START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =? "+
												"  "+
												"                                                       CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE=CENBDE_V_ELEMENTOS.COD_FUNCIONAL" +
												"                                                       ) "+
												"                                                    )                           " +
												" AND																 " +
												"                                                    FLG_SOLDADOR = 1                            ", 
												nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		
      // Under JDBC, a limit of 0 means no row limit, which matches the 0 reported by
      // getMaxNumberOfRecords.
      preparedStatement.setMaxRows( (int)0);
   }

   private boolean openConnections() {
      boolean bOk = true;
      strError = new String( );
		
      // With a caller's connection nothing is opened, and the method returns true.
      if (!bSetConnection) {
         try {
            // A connection still held from an earlier run is reused instead of taking another.
            if (conndbcenman == null) {
               conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_SOLDADORES_METHOD" );
            }
         } catch (Exception excp) {
			   strError += ( "Msg=" + excp.getMessage( )) + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String( );
		
      if (!bSetConnection) {
         try {
             if (conndbcenman != null) {
                refPool.freeConnection( "dbcenman", "CENMAN_GET_SOLDADORES_METHOD", conndbcenman );
               }
         } catch (Exception excp) {
			   strError += ( "Msg=" + excp.getMessage( )) + "\r\n";
            bOk = false;
         }
         // Cleared even when freeConnection threw, so the next openConnections asks the pool for a
         // new connection.
         conndbcenman = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {
         Vector vResultSetAux = new Vector(1);

           //#region CENMAN_GET_SOLDADORES_QUERY

				Vector vQueryArgument = (Vector) vArguments.get( 0 );
				// The block must hold exactly one value, the element id bound to the START WITH
				// placeholder.
				if (vQueryArgument.size( ) != 1) {
					 throw new GcqsQuerySystemException( (long)1, "Invalid number of arguments");
				}

				// The value is parsed through Double, so "1234" binds 1234 and "1234.9" binds 1234
				// (the fraction is truncated). A non-numeric, null or non-String value throws, and
				// the catch below maps it to code -2.
				preparedStatement.setLong( 1, new Double((String) vQueryArgument.get( 0 )).longValue( ) );
		
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add( 0, "CENMAN_GET_SOLDADORES_QUERY" );
             vResultSetQuery.add( 1, preparedStatement.executeQuery( ) );

           // vResultSet is replaced only after executeQuery succeeds, so a failure keeps the
           // previous run's results.
           vResultSetAux.add( 0, vResultSetQuery );

      // Set to resultset
       vResultSet = vResultSetAux;

      return true;
      } catch (SQLException sqlex) {
        // SQL errors map to -1, validation errors pass through unchanged, and anything else
        // (parse, cast or null errors) maps to -2.
        throw new GcqsQuerySystemException( -1L, sqlex.toString( ));
      } catch (GcqsQuerySystemException ex) {
        throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException( -2L, ex.toString( ));
      }
   }
}
