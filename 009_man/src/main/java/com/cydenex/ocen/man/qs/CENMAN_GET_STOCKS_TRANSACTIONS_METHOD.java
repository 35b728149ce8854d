/*
 * Reads STOCK_SEG, PTO_PEDIDO and STOCK_MIN from CENMAN_RPTO_ALMACEN for one ID_RPTO and
 * COD_ALMACEN pair, and exposes the open ResultSet under the name
 * CENMAN_GET_STOCKS_TRANSACTIONS_QUERY. init or the three-argument execute supplies one argument
 * block. execute runs prepare (block check, connection, SQL build through replaceLanguage,
 * compile) and then executeQuerys (binding and running), which leaves the result in vResultSet for
 * getResultSet and getResults. Connections come from the shared Pool unless setConnection
 * installed one.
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

public class CENMAN_GET_STOCKS_TRANSACTIONS_METHOD implements IExecutorMethod {

   //#region Internal variables definition

   private String strError = null;
   private String strMethodName = null;
   /**
    * Vector of argument blocks. This class needs exactly one block, holding two Strings: the
    * numeric ID_RPTO and the COD_ALMACEN.
    */
   private Vector vArguments = null;
   /**
    * Holds one entry, [query name, ResultSet], after a successful execute, and is null before
    * that.
    */
   private Vector vResultSet = null;
   /**
    * Set to true after setConnection. Open and close then leave the caller's connection untouched,
    * and the flag is never reset.
    */
   private boolean bSetConnection = false;
   /**
    * The session language in upper case, set by init and used as the replacement for LAN_i18N in
    * prepare.
    */
   private String strLanguageUser = null;	
   private PreparedStatement preparedStatement = null;
   private Pool refPool = Pool.getInstance( );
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
    * - Idioma del usuario (en mayúsculas).
    * - Nombre del método a ejecutar (en éste caso puede ser obviado, se ejecuta uno solo).
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
	   
      // A null language throws NullPointerException here. Example: "es" is stored as "ES".
      strLanguageUser = strLanguage.toUpperCase();
	
      vArguments = vArgumentValues;
   }

   //#region Conexión externa
   public void setConnection(Connection conn) {
      if (conn != null) {
         // The flag is still false at this point, so a pooled connection already held is returned
         // before the caller's connection replaces it.
         closeConnections( );
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   //#region Consulta máximos registros disponibles para cada conjunto devuelto (Nota: 0 significa todos).
   public Vector getMaxNumberOfRecords( ) {
      Vector vMaxNumberOfRecords = new Vector(1);
				     
      vMaxNumberOfRecords.add( 0, new Integer( 0 ) );  //CENMAN_GET_STOCKS_TRANSACTIONS_QUERY
      return vMaxNumberOfRecords;
   }
   //#endregion

   //#region Consulta Resultsets
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_GET_STOCKS_TRANSACTIONS_QUERY")) {
         // Index 1 of the single stored entry is the ResultSet; index 0 is the name.
         return ((ResultSet) ( (Vector) vResultSet.get(0)).get(1));
      }
      throw new NameNotFoundException( (long)13, strQueryName);
   }
   //#endregion

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Does not close an earlier statement first, and uses the arguments from init.
         prepare(nBrowseMode);
         return executeQuerys( );
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException( -1L, ex.toString( ));
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closes the previous statement, which under JDBC also closes its ResultSet, and returns
         // a pooled connection before rebuilding with the new arguments.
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
		   strError += ( "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" +
                     sqlex.getSQLState( )) + "\r\n";
         bError = true; 
      }
		
      preparedStatement = null;
		
      // When the statement close fails, the short-circuit skips closeConnections and the message
      // is the statement's. Otherwise closeConnections resets strError first.
      if (bError || !closeConnections( ))
         throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // The block count is checked before any connection is taken.
      if (vArguments.size( ) != 1) {
         throw new GcqsQuerySystemException( (long)6, "Arguments blocks and number queries do not match");      
      }

      if (!openConnections( ))
         throw new SQLException(strError);
					
      String sQuery = "SELECT " +    
					     "	   STOCK_SEG, " + 
						  "	   PTO_PEDIDO, " + 
						  "	   STOCK_MIN " +  
					     "  FROM " +      
				 		  "	   CENMAN_RPTO_ALMACEN" + 
						  " WHERE " +    
						  "   ID_RPTO=? " + 
				        "  AND COD_ALMACEN=?" ;         

      // The SQL built above contains no LAN_i18N, so this call returns the text unchanged.
      sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser );

      preparedStatement = conndbcenman.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;
      // A limit of 0 means no row limit under JDBC.
      preparedStatement.setMaxRows( (int)0);
   }
	
	public static String replaceLanguage( String aInput,
                                  String aOldPattern,
                                  String aNewPattern) {
      // This guard is required: with an empty pattern, indexOf matches at startIdx every time,
      // startIdx never advances, and the loop would not end.
      if (aOldPattern.equals("")) { 
         return aInput; 
      }
     	
      final StringBuffer result = new StringBuffer( );

      int startIdx = 0;
      int idxOld = 0;

      // Scans left to right and replaces non-overlapping matches. Example: ("A LAN_i18N B
      // LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
         //Grab the part before the replacement
         result.append( aInput.substring(startIdx, idxOld));
   
         //Add in the replacement
         result.append( aNewPattern);

         //set the startIdx to be the end of old
         startIdx = idxOld + aOldPattern.length();
      }
   
      //append whatever is left
      result.append( aInput.substring(startIdx));

      return result.toString( );
   }

   private boolean openConnections() {
      boolean bOk = true;
      strError = new String( );
		
      if (!bSetConnection) {
         try {
            // A connection kept from a previous run is reused.
            if (conndbcenman == null) {
               conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_STOCKS_TRANSACTIONS_METHOD" );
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
               refPool.freeConnection( "dbcenman", "CENMAN_GET_STOCKS_TRANSACTIONS_METHOD", conndbcenman );
            }
         } catch (Exception excp) {
			   strError += ( "Msg=" + excp.getMessage( )) + "\r\n";
            bOk = false;
         }
         // The reference is dropped even if freeConnection threw, so openConnections fetches a new
         // connection next time.
         conndbcenman = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         //#region CENMAN_GET_STOCKS_TRANSACTIONS_QUERY

			   Vector vQueryArgument = (Vector) vArguments.get( 0 );
			   // Exactly two values are required, in placeholder order: ID_RPTO, then COD_ALMACEN.
			   if (vQueryArgument.size( ) != 2) {
				   throw new GcqsQuerySystemException( (long)1, "Invalid number of arguments");
			   }

			   // Parsed through Double and truncated, so "55.8" binds 55. A non-numeric or null
			   // value is mapped to code -2 below.
			   preparedStatement.setLong( 1, new Double((String) vQueryArgument.get( 0 )).longValue( ) );
		      // Bound as given, with no conversion. A non-String element raises
		      // ClassCastException, which also becomes -2.
		      preparedStatement.setString( 2, (String) vQueryArgument.get( 1 ) );
					 
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENMAN_GET_STOCKS_TRANSACTIONS_QUERY" );
            vResultSetQuery.add( 1, preparedStatement.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

	     // Stored only after executeQuery succeeds, so a failure keeps the earlier results.
	     vResultSet = vResultSetAux;
        //#endregion
        return true;
      } catch (SQLException sqlex) {
        // SQL errors map to -1, validation errors pass through unchanged, and any other exception
        // maps to -2.
        throw new GcqsQuerySystemException( -1L, sqlex.toString( ));
      } catch (GcqsQuerySystemException ex) {
        throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException( -2L, ex.toString( ));
      }
   }
}
