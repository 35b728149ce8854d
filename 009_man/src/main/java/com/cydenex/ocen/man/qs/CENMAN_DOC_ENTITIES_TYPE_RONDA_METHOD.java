/*
 * Runs one parameterized SQL query that lists CENMAN_EM_RONDAS rows linked through
 * CENBDT_V_DOC_ENTIDADES_DOCUM to a given document id and entity type id, and hands the open
 * ResultSet to a query-system caller through IExecutorMethod. init stores the method name, the
 * uppercased language and the argument blocks. execute runs prepare, which checks the block count,
 * gets a connection and prepares the statement with the language filled in, and then
 * executeQuerys, which binds the two ids and stores the ResultSet. getResultSet and getResults
 * read that stored result. closeStatements closes the statement and returns a pooled connection,
 * and the named execute overload calls it first.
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

public class CENMAN_DOC_ENTITIES_TYPE_RONDA_METHOD implements IExecutorMethod{

    /**
     * Error text built up by the open and close helpers. Each helper resets it, and it becomes the
     * message of the SQLException thrown on failure.
     */
    private String strError      = null;
    private String strMethodName = null;
    /**
     * Argument blocks. Exactly one block is expected, and it is a Vector of two numeric strings:
     * the document id, then the entity type id.
     */
    private Vector vArguments    = null;
    /**
     * Result holder. Element 0 is a two-element Vector holding the query name and its open
     * ResultSet.
     */
    private Vector vResultSet    = null;
    /**
     * True once a caller has supplied the connection. The helpers then neither fetch nor free it,
     * and nothing resets this flag.
     */
    private boolean bSetConnection       = false;
    private String strLanguageUser       = null;
    private PreparedStatement ps         = null;

    private Pool     refPool          = Pool.getInstance();
    private Connection conndbcenman    = null;

    //CONSTRUCTOR
    public CENMAN_DOC_ENTITIES_TYPE_RONDA_METHOD() {
    }

    /**
     * The language is uppercased because it later replaces the LAN_i18N marker in the SQL. A null
     * language throws NullPointerException, and the user, profile and country values are not kept.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
        strMethodName = strMethod;
        strLanguageUser    = strLanguage.toUpperCase();
        vArguments    = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
     * and the caller's connection is then adopted and left for the caller to close.
     */
    public void setConnection( Connection conn ){
        if( conn!= null ){
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector( 1 );

		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because vResultSet is null before that. Any other
	 * query name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName )throws NameNotFoundException{
		if ( strQueryName.equals("CENMAN_DOC_ENITITIES_TYPE_RONDA_QUERY") )
            return ( ResultSet ) (((Vector) vResultSet.get(0)).get(1) );
		else
            throw new NameNotFoundException( 13, strQueryName );
	}

	/**
	 * execute.
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException {

      return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

    /**execute.
	 *
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

      // Reuses the method name and arguments stored by init or by an earlier call. Query-system
      // errors pass through unchanged, and SQL errors are wrapped with code -1.
      try {

        prepare( nBrowseMode  );

        // executeQuerys either returns true or throws, so a normal return is always true.
        return executeQuerys();

      }catch (GcqsQuerySystemException ex ) {

        throw ex;

      }catch (SQLException ex ) {

        throw new GcqsQuerySystemException( -1, ex.toString() );

      }
	}
	/**execute.
	 *
	 */
	 public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {

		return execute( strMethod, vArgumentsParam,  ResultSet.TYPE_FORWARD_ONLY );
	 }

    /**execute.
	 *
	 */
	 public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

        try {

            // Releases the earlier statement and any pooled connection so that prepare starts
            // fresh. If this release fails, the SQLException is wrapped with code -1 and no query
            // runs.
            closeStatements();

            strMethodName = strMethod;
            vArguments    = vArgumentsParam;

            prepare( nBrowseMode );

            return executeQuerys();

        }catch (GcqsQuerySystemException ex ) {

            throw ex;

        }catch (SQLException ex ) {

            throw new GcqsQuerySystemException( -1, ex.toString() );

        }
	 }
	 /**getResults.
	 *
	 */
	 public Vector getResults() {
         return vResultSet;
     }
     /**closeStatements.
	 * <br>
	 * Close al prepared statements and connections
	 *
	 */
     public void closeStatements() throws SQLException {

         strError = new String();
         boolean bError = false;

         try {

            if( ps!= null )
                ps.close();

         }catch( SQLException sqlex ) {

              strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
              bError    = true;
         }
         // The statement is cleared even when close failed. Because of short-circuit evaluation, a
         // statement error skips closeConnections and is thrown as is; otherwise closeConnections
         // runs, and a false result throws its message.
         ps = null;

         ////////////////////////////////////////////////////////////////////////
         // Close all connections and return to the pool                       //
         ////////////////////////////////////////////////////////////////////////
         if( bError || !closeConnections() )
             throw new SQLException( strError );
     }
     /**prepare.
     * <br>
     * Prepare statements Open connections to near DB.
     *
     */
     private void prepare( int nBrowseMode )
              throws SQLException, GcqsQuerySystemException {


		// There must be one argument block per query, and only one query runs here. Any other
		// count fails with code 6 before a connection is touched.
		if( vArguments.size() != 1 ){
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
        }
		 ////////////////////////////////////////////////////////////////////////
         // Open connections to near DB.                                       //
         ////////////////////////////////////////////////////////////////////////
         if( !openConnections() ) {
      		throw new SQLException( strError );
		 }
         ////////////////////////////////////////////////////////////////////////
         // Prepare statement.                                                 //
         ////////////////////////////////////////////////////////////////////////

         String sQuery  =  "SELECT " +
							"  C_E_O_T.ID_RONDA AS ID_ENTIDAD, " +
							"  C_E_O_T.NUM_OT, " +
							"  C_E_O_T.DES_TRABAJO, " +
							"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', C_E_O_T.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,  "+
							"  NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   " +
							"		 FROM CENMAN_INV_AGRUPACION   " +
							"		 	 WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=C_E_O_T.ID_AGRUPACION ) ,   " +
							"		 ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL  " +
							"		FROM CENBDE_V_ELEMENTOS  " +
							"		WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_O_T.ID_SECUENCIAL_ELEMENTOS ) ) AS COD_FUNCIONAL , " +
							"		 NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION  " +
							"		 FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION  " +
							"		 WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  " +
							"			AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_O_T.ID_AGRUPACION ) ,  " +
							"		 ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL  " +
							"		FROM CENBDE_V_ELEMENTOS  " +
							"		WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_O_T.ID_SECUENCIAL_ELEMENTOS ) ) AS NOM_FUNCIONAL " +
							"		  " +
							"  FROM   CENMAN_EM_RONDAS C_E_O_T , " +
							"  CENBDT_V_DOC_ENTIDADES_DOCUM " +
							"  WHERE  " +
							"  CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?  " +
							"  AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?  " +
							"  AND C_E_O_T.ID_RONDA = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD  " +
							"  ORDER BY C_E_O_T.NUM_OT";

			// The SQL's two placeholders, document id and then entity type id, are bound in
			// executeQuerys. The functional code and name first come from the round's
			// CENMAN_INV_AGRUPACION grouping; when that lookup is null, NVL falls back to the
			// element. Rows are ordered by NUM_OT, and every LAN_i18N marker is replaced here.
			sQuery = replaceLanguage( sQuery, "LAN_i18N",  strLanguageUser );

            ps = conndbcenman.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

		// In JDBC, a max-rows value of 0 means there is no row limit.
		ps.setMaxRows( Integer.parseInt( "0" ) );

 	} /*  Fin prepare() */
	/**
	 * Replaces every non-overlapping match, scanning left to right. Example: input "a LAN_i18N b"
	 * with pattern LAN_i18N and replacement "ES" finds the marker at index 2, appends "a " and
	 * then "ES", moves startIdx to 10, and appends " b", giving "a ES b".
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )	{
		// An empty pattern would match at startIdx each time without moving forward, so the input
		// is returned unchanged.
		if ( aOldPattern.equals("") )
			return aInput;

			StringBuffer result					= new StringBuffer();
			int					startIdx		= 0;
			int					idxOld			= 0;

			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
			{
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
			}
			result.append( aInput.substring(startIdx) );
			return result.toString();
	}
	 /**openConnections.
     * <br>
     * Open connections to near DB(dbcenman)
     *
     */
	 private boolean openConnections(){

         boolean bOk      = true;
         strError = new String();

         ////////////////////////////////////////////////////////////////////////
         // Open connections to near DB(dbcenman)                              //
         ////////////////////////////////////////////////////////////////////////

         if( !bSetConnection ) {

            try{

			   // A connection is fetched from the pool only when none is held, so repeated
			   // prepares reuse it. Any exception is recorded in strError and reported as false
			   // rather than thrown.
			   if( conndbcenman == null)
				   conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_DOC_ENTITIES_TYPE_RONDA_METHOD" );

            }catch ( Exception excp ) {

               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk       = false;
            }
         }

         ////////////////////////////////////////////////////////////////////////
         // Returns false if there is any exception                            //
         ////////////////////////////////////////////////////////////////////////
         return bOk;
	 }
     /**
     * closeConnections.<br>
     * Closes the connections used for the queries. </br>
     *
     * @return <li> true : if it is finished successfully </li>
     * 	       <li> false: on the contrary </li>
     */
    private boolean closeConnections(){

        boolean bOk       = true;

        strError  = new String();

        ////////////////////////////////////////////////////////////////////////
        // Close all connections and return to the pool                            //
        ////////////////////////////////////////////////////////////////////////

        if( !bSetConnection ) {

           // A caller-supplied connection is never freed here. A pooled one is returned under the
           // same pool name and owner tag that were used to get it.
           try{

              //Return all connections to the pool
              if( conndbcenman != null)
			          refPool.freeConnection( "dbcenman", "CENMAN_DOC_ENTITIES_TYPE_RONDA_METHOD", conndbcenman );

           }catch ( Exception excp ) {

              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk       = false;
          }

          // Cleared even if freeing threw, so the next openConnections fetches a new connection.
          conndbcenman = null;

        }
        ////////////////////////////////////////////////////////////////////////
        //Returns false if there is any exception                             //
        ////////////////////////////////////////////////////////////////////////

        return bOk;
    }
    /**executeQuerys.
     * <br>
     * Executes the queries and store the results in a vector.
     */
	 private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
		  Vector vResultSetQuery   = null;
		  Vector vResultSetAux    = new Vector( 1 );
		  /*****************************************************************************
		   QUERY "CENMAN_DOC_ENITITIES_TYPE_RONDA_QUERY"
		  ******************************************************************************/
		  Vector vQueryArgument = (Vector)vArguments.get(0);

		  // Exactly two arguments are required, or the call fails with code 1. Each value is
		  // parsed as a Double and truncated, so "12.7" binds 12. A non-numeric string or a
		  // non-String element is caught below and wrapped with code -2.
		  if( vQueryArgument.size() != 2 ) {
		  	throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		  }
		  //Set the arguments
		  ps.setLong(1,(new Double(( String ) vQueryArgument.get(0))).longValue());
		  ps.setLong(2,(new Double(( String ) vQueryArgument.get(1))).longValue());
		  vResultSetQuery = new Vector( 2 );
		  vResultSetQuery.add( 0, "CENMAN_DOC_ENITITIES_TYPE_RONDA_QUERY" );
		  vResultSetQuery.add( 1, ps.executeQuery() );
		  vResultSetAux.add( 0, vResultSetQuery );
		  // Replaced only after executeQuery succeeded, so a failed run leaves the previous result
		  // in place.
		  vResultSet = vResultSetAux;
		  return true;
		}catch( SQLException sqlex ){
		    throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}catch (GcqsQuerySystemException ex ) {
                    throw ex;
		}catch (Exception ex ) {
                    throw new GcqsQuerySystemException( -2, ex.toString() );
		}

	}
}
