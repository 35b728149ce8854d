/*
 * Runs one fixed, parameterised SELECT that reads a single row of CENMAN_RPTO_MOVIMIENTOS by
 * ID_MOVIMIENTO, with looked-up descriptions, and hands the open ResultSet back to the caller. The
 * caller calls init with the language and argument blocks, may call setConnection to supply its
 * own connection, then calls execute, then reads the ResultSet through getResultSet or getResults.
 * prepare opens the connection, puts the upper-cased language code into the SQL text and prepares
 * the statement; executeQuerys binds the single id and stores the result. closeStatements closes
 * the statement and returns a pooled connection to the pool.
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

//----------------------------------------------------------------------------------------------
//Object name          : CENMAN_GET_TRANSACCION_DETAIL
//Method name          : CENMAN_GET_TRANSACCION_DETAIL_METHOD
//Description          : Executes a prepared query on database to obtain data.
//Parameters           : Vector of argument blocks, one block of String values per query
//BrowseMode           : Set the browse mode of the resultset. Value = (TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE)
//----------------------------------------------------------------------------------------------

public class CENMAN_GET_TRANSACCION_DETAIL_METHOD implements IExecutorMethod
{
        //Class variables
        private String strError = null;
        private String strMethodName= null;
        /**
         * Outer Vector of argument blocks; prepare requires exactly one block, and executeQuerys
         * requires that block to hold exactly one String, the value bound to ID_MOVIMIENTO.
         */
        private Vector vArguments = null;
        
        /**
         * Null until the first successful execute; afterwards a one-element Vector whose element
         * is a [query name, ResultSet] pair, replaced as a whole on each run.
         */
        private Vector vResultSet = null;
        
        /**
         * Becomes true once setConnection receives a non-null connection and is never reset, after
         * which openConnections and closeConnections neither take the connection from the pool nor
         * give it back.
         */
        private boolean bSetConnection = false;
        /**
         * Upper-cased by init, e.g. "es" becomes "ES", and substituted for every LAN_i18N marker
         * in the SQL.
         */
        private String strLanguageUser  = null;
        /**
         * Closing this statement also closes the ResultSet it produced, so a caller must finish
         * reading before closeStatements or the next execute with arguments.
         */
        private PreparedStatement ps = null;
        private Pool refPool = Pool.getInstance();
        /**
         * Holds either a pooled connection taken lazily by openConnections or the caller's
         * connection from setConnection; only a pooled one is freed by this class.
         */
        private Connection conndbcenman = null;
        
        

        /**
         * Only stores state and opens no connection; strLanguage must not be null because it is
         * upper-cased here.
         */
        public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName , long lProfileId, String strLanguage, String strCountry)
        {
                strMethodName = strMethod;
                strLanguageUser = strLanguage.toUpperCase();
                vArguments = vArgumentValues;
                
        }

        public void setConnection( Connection conn )
        {
                if ( conn != null )
                {
                        // Any pooled connection already held is returned to the pool before the
                        // caller's connection replaces it; a null argument is ignored and leaves
                        // the current mode unchanged.
                        closeConnections();
                        conndbcenman = conn;
                                                
                        bSetConnection = true;
                }                
        }

        /**
         * Builds a new one-element Vector on each call, holding the single value 0.
         */
        public Vector getMaxNumberOfRecords()
        {
                Vector vMaxNumberOfRecords = new Vector( 1 );

                        vMaxNumberOfRecords.add(0,new Integer(0));
                
                return( vMaxNumberOfRecords );
        }
        
        public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
        {
                // Only this one query name is accepted; any other name raises
                // NameNotFoundException with code 13. execute must have succeeded first, since the
                // ResultSet is read from vResultSet at [0][1].
                if ( strQueryName.equals("CENMAN_GET_TRANSACCION_DETAIL_QUERY"))
                {
                        return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
                }
                else  throw new NameNotFoundException( 13L ,strQueryName );
        }

        public boolean execute() throws GcqsQuerySystemException
        {
                // Uses the arguments given to init and a forward-only cursor.
                return ( execute( ResultSet.TYPE_FORWARD_ONLY ) );
        }
        
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
                try
                {
                        // SQLExceptions from preparing are wrapped with code -1, while a
                        // GcqsQuerySystemException passes through unchanged.
                        prepare( nBrowseMode );
                        return( executeQuerys() );
                }
                catch( GcqsQuerySystemException ex )
                {
                        throw ex;
                }
                catch( SQLException ex )
                {
                        throw new GcqsQuerySystemException( -1L ,ex.toString());
                }
        }

        public boolean execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
        {
                return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
        }
        
        public boolean execute(String strMethod, Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
        {
                try
                {
                        // Closes the previous statement and returns a pooled connection first, so
                        // prepare fetches a fresh one; any ResultSet from an earlier run is closed
                        // by this step.
                        closeStatements();
                        strMethodName=strMethod;
                        vArguments=vArgumentsParam;
                        prepare( nBrowseMode );
                        return( executeQuerys() );
                }
                catch( GcqsQuerySystemException ex )
                {
                        throw ex;
                }
                catch( SQLException ex )
                {
                        throw new GcqsQuerySystemException( -1L ,ex.toString());
                }
        }
        
        public Vector getResults()
        {
                // Returns the internal Vector itself, so it holds whatever the last successful run
                // stored.
                return( vResultSet );
        }

        
        public void closeStatements() throws SQLException
        {
                strError = new String();
                boolean bError = false;

                
                //Close statement for query CENMAN_GET_TRANSACCION_DETAIL_QUERY
                try
                {
                        if ( ps != null ) ps.close();                                }
                catch( SQLException sqlex )
                {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                // ps is cleared even when close fails, so a later prepare starts from a fresh
                // statement.
                ps = null;
                
                // An SQLException is thrown if either closing the statement or releasing the
                // connection failed.
                if ( ( bError) || ( !closeConnections() ) ) throw new SQLException( strError );
        }

        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
        {
                // Exactly one argument block is required because this class runs one query;
                // otherwise code 6 is raised before any connection is opened.
                if (vArguments.size() != 1) throw new GcqsQuerySystemException( 6L ,"Arguments blocks and number queries do not match");

                // When no connection could be obtained, strError carries the pool's message into
                // the exception.
                if ( !openConnections() ) throw new SQLException( strError );

                //Begin query preparation for CENMAN_GET_TRANSACCION_DETAIL_QUERY             
                String sQuery = "SELECT   COD_TIPO_MOV AS TIPO_TRANS,   (SELECT DESCRIPCION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE CODIGO = COD_TIPO_MOV) AS DES_TIPO_TRANS,   COD_ALM_ORIGEN,   (SELECT DESCRIPCION FROM CENMAN_ALMACEN WHERE CODIGO = COD_ALM_ORIGEN) AS DES_ALM_ORIGEN,   COD_ALM_DESTINO,   (SELECT DESCRIPCION FROM CENMAN_ALMACEN WHERE CODIGO = COD_ALM_DESTINO) AS DES_ALM_DESTINO,   COD_DIVISA,   (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION ,'LAN_i18N') FROM CENBDT_V_MONEDAS WHERE CODIGO = COD_DIVISA) AS DES_DIVISA,   ORDEN_CONTROL,   CODIGO,   ESTADO,   CENBDT_TRASLATE_VIEWID('M2N', 'DES', ESTADO, 'LAN_i18N') AS DES_ESTADO,   ANO,   PERIODO,   FEC_MOVIMIENTO AS FECHA,   IMPORTE_TOTAL,   COD_RESERVA,   (SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_RPTO_MOVIMIENTOS.ID_OT)NUM_OT,   COD_PEDIDO,COD_RECEPCION,   COD_PROVEEDOR,   (SELECT emp_des_contrata FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = COD_PROVEEDOR) AS DES_PROVEEDOR,   COD_REQUERIMIENTO,   COD_SALIDA,   COD_DEVOLUCION,   FLG_IMPRESO   FROM   CENMAN_RPTO_MOVIMIENTOS   WHERE   ID_MOVIMIENTO = ?";
                                           
                //The language code is placed inside SQL string literals, so quotes are escaped
                sQuery = replaceLanguage( sQuery ,"LAN_i18N", strLanguageUser.replace("'", "''"));
                
                // The statement is read-only and uses the cursor type passed in as nBrowseMode.
                ps = conndbcenman.prepareStatement(  sQuery , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
                // In JDBC a limit of 0 means no row limit.
                ps.setMaxRows( 0 );                    
                //End of query preparation for CENMAN_GET_TRANSACCION_DETAIL_QUERY
        }

        /**
         * Replaces every non-overlapping occurrence from left to right, e.g. "X('LAN_i18N')" with
         * "ES" gives "X('ES')"; it is static, so it needs no instance.
         */
        public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) 
        {
                // An empty pattern would be found at startIdx on every pass without advancing, so
                // the input is returned unchanged.
                if ( aOldPattern.equals("") ) return aInput;
                
                StringBuffer result = new StringBuffer();     
                int startIdx = 0;     
                int idxOld = 0;
                
                while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) 
                {
                        result.append(aInput.substring(startIdx, idxOld));
                        result.append(aNewPattern);
                        // The search resumes after the match, so a replacement that itself
                        // contains the pattern is not rescanned.
                        startIdx = idxOld + aOldPattern.length();       
                }       
                result.append(aInput.substring(startIdx));
                
                return result.toString();
        }


        private boolean openConnections()
        {
                boolean bOk = true;
                strError = new String();

                // With a caller-supplied connection nothing is opened; otherwise a pooled
                // connection is fetched only when none is held, so repeated execute calls reuse
                // it, and a failure is reported through the return value and strError instead of
                // thrown.
                if ( !bSetConnection )
                {
                        
                        try
                        {
                                if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_TRANSACCION_DETAIL_METHOD" );
                        }
                        catch( Exception excp )
                        {
                                strError += "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
                        }         
                }
            
                return( bOk );
        }

        private boolean closeConnections()
        {
                boolean bOk = true;
                strError = new String();

                // Only pooled connections are freed, and the field is set to null even if freeing
                // throws, so the next openConnections takes a new one.
                if ( !bSetConnection )
                {
                        try
                        {
                                if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_GET_TRANSACCION_DETAIL_METHOD", conndbcenman );
                        }
                        catch( Exception excp )
                        {
                                strError += "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
                        }
                        conndbcenman = null;
                }
                
                return( bOk );
        }
        
        private boolean executeQuerys() throws GcqsQuerySystemException
        {
                try
                {
                        Vector vResultSetAux = new Vector(1);
                        //Starting execution of query CENMAN_GET_TRANSACCION_DETAIL_QUERY
                        Vector vQueryArgument = (Vector)vArguments.get(0);
                        // The single block must hold exactly one value; otherwise code 1 is
                        // raised.
                        if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1L ,"Invalid number of arguments");
                        
                        {
                                // The text is parsed as a double and truncated, so "123" and
                                // "123.9" both bind 123; a non-numeric string raises
                                // NumberFormatException, which surfaces as code -2.
                                ps.setLong( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );
                        }
                                        
                        Vector vResultSetQuery = new Vector(2);

                        vResultSetQuery.add(0,"CENMAN_GET_TRANSACCION_DETAIL_QUERY");
                        vResultSetQuery.add(1,ps.executeQuery());
                        vResultSetAux.add(0, vResultSetQuery );
                        // vResultSet is assigned only after executeQuery has succeeded, so a
                        // failed run leaves the previous result in place.
                        vResultSet = vResultSetAux;

                        return( true );
                }
                catch( SQLException sqlex )
                {
                        // SQL errors map to code -1 and any other unexpected exception to -2,
                        // while this class's own GcqsQuerySystemException is rethrown unchanged.
                        throw new GcqsQuerySystemException( -1L ,sqlex.toString());
                }
                catch( GcqsQuerySystemException ex )
                {
                        throw ex;
                }
                catch( Exception ex )
                {
                        throw new GcqsQuerySystemException( -2L ,ex.toString());
                }
        }
}
