/*
 * Runs one fixed, parameterised SELECT that lists the CENMAN_LINEAS_TRANSACCION rows whose
 * ID_RPTO_MOVIMIENTOS equals the bound value, joined with CENMAN_REPUESTO and
 * CENMAN_RPTO_MOVIMIENTOS, and returns the open ResultSet. The caller calls init, may call
 * setConnection, runs execute, and then reads the rows through getResultSet or getResults. prepare
 * opens the connection, substitutes the language code into both translation calls and prepares the
 * statement; executeQuerys binds the id and stores the result. The fields ps, conndbcenman and
 * vResultSet carry state between these calls until closeStatements releases the statement and any
 * pooled connection.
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
//Object name          : CENMAN_GET_TRANSACCION_LINEA_LIST
//Method name          : CENMAN_GET_TRANSACCION_LINEA_LIST_METHOD
//Description          : Executes a prepared query on database to obtain data.
//Parameters           : Vector of argument blocks, one block of String values per query
//BrowseMode           : Set the browse mode of the resultset. Value = (TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE)
//----------------------------------------------------------------------------------------------

public class CENMAN_GET_TRANSACCION_LINEA_LIST_METHOD implements IExecutorMethod
{
        //Class variables
        private String strError = null;
        private String strMethodName= null;
        /**
         * Argument blocks as given by init or by execute with arguments; exactly one block holding
         * exactly one String is accepted, and that String is the movement id compared with
         * ID_RPTO_MOVIMIENTOS.
         */
        private Vector vArguments = null;
        
        /**
         * Stays null until a run succeeds; then it holds one element, a two-element Vector of the
         * query name and its ResultSet.
         */
        private Vector vResultSet = null;
        
        /**
         * Set to true by setConnection with a non-null connection and never cleared; from then on
         * the connection is the caller's to close, and the pool is not used.
         */
        private boolean bSetConnection = false;
        /**
         * Stored upper-cased, e.g. "en" becomes "EN", and written into the SQL in place of each
         * LAN_i18N marker.
         */
        private String strLanguageUser  = null;
        /**
         * The single prepared statement; closing it closes its ResultSet as well, so rows must be
         * read before closeStatements or a re-execute with arguments.
         */
        private PreparedStatement ps = null;
        private Pool refPool = Pool.getInstance();
        /**
         * Either a connection fetched lazily from the pool under "dbcenman" or one supplied by the
         * caller; which one it is decides whether closeConnections frees it.
         */
        private Connection conndbcenman = null;
        
        

        /**
         * Records the method name, language and arguments without touching the database; a null
         * strLanguage would fail at the upper-casing.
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
                        // Hands back any pooled connection held so far before adopting the
                        // caller's, so no pooled connection is left held; null is ignored.
                        closeConnections();
                        conndbcenman = conn;
                                                
                        bSetConnection = true;
                }                
        }

        public Vector getMaxNumberOfRecords()
        {
                // A fresh Vector with one Integer 0 is returned on every call.
                Vector vMaxNumberOfRecords = new Vector( 1 );

                        vMaxNumberOfRecords.add(0,new Integer(0));
                
                return( vMaxNumberOfRecords );
        }
        
        public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
        {
                // Any name other than this query's raises code 13, and because vResultSet is read
                // at [0][1], this works only after a successful execute.
                if ( strQueryName.equals("CENMAN_GET_TRANSACCION_LINEA_LIST_QUERY"))
                {
                        return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
                }
                else  throw new NameNotFoundException( 13L ,strQueryName );
        }

        public boolean execute() throws GcqsQuerySystemException
        {
                // Runs with the arguments from init and a forward-only cursor.
                return ( execute( ResultSet.TYPE_FORWARD_ONLY ) );
        }
        
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
                try
                {
                        // An SQLException from preparing is rethrown as a GcqsQuerySystemException
                        // with code -1; the query system's own exceptions propagate as they are.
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
                        // Releasing the old statement first closes the previous ResultSet and, in
                        // pool mode, frees the connection, so prepare below takes a new one.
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
                // Hands out the internal Vector directly, holding the result of the last
                // successful run.
                return( vResultSet );
        }

        
        public void closeStatements() throws SQLException
        {
                strError = new String();
                boolean bError = false;

                
                //Close statement for query CENMAN_GET_TRANSACCION_LINEA_LIST_QUERY
                try
                {
                        if ( ps != null ) ps.close();                                }
                catch( SQLException sqlex )
                {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                // ps is cleared even after a failed close, so the next prepare always creates a
                // new statement.
                ps = null;
                
                // An SQLException is thrown when closing the statement or releasing the connection
                // reported a failure.
                if ( ( bError) || ( !closeConnections() ) ) throw new SQLException( strError );
        }

        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
        {
                // The argument list must hold exactly one block, one per query, checked before
                // opening a connection; otherwise code 6 is raised.
                if (vArguments.size() != 1) throw new GcqsQuerySystemException( 6L ,"Arguments blocks and number queries do not match");

                // Converts a pool failure reported through the return value into an SQLException
                // carrying the collected message.
                if ( !openConnections() ) throw new SQLException( strError );

                //Begin query preparation for CENMAN_GET_TRANSACCION_LINEA_LIST_QUERY             
                String sQuery = "SELECT   num_linea,   ID_LINEA_TRANSACCION,   CENMAN_REPUESTO.ID_RPTO,   CENMAN_LINEAS_TRANSACCION.COD_RPTO,   CENMAN_REPUESTO.COD_BARRAS,   DES_RPTO,   COD_UBIC_ORIGEN,   (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_ORIGEN AND COD_ALMACEN = COD_ALM_ORIGEN) AS DES_UBIC_ORIGEN,   ESTADO_STOCK_ORIGEN,   CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_ORIGEN, 'LAN_i18N') AS DES_ESTADO_ORI,   ESTADO_STOCK_DESTINO,   CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_DESTINO, 'LAN_i18N') AS DES_ESTADO_DEST,   COD_UBIC_DESTINO,   (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_DESTINO AND COD_ALMACEN = COD_ALM_DESTINO) AS DES_UBIC_DEST,   (SELECT STOCK FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO = CENMAN_LINEAS_TRANSACCION.COD_RPTO    AND COD_ALMACEN = COD_ALM_ORIGEN AND COD_UBICACION = COD_UBIC_ORIGEN    AND COD_ESTADO = ESTADO_STOCK_ORIGEN) STOCK,   CANTIDAD_DISP,   CANTIDAD,   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA ,   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UNIDAD_COMPRA ,   imp_unitario_linea AS IMP_UNITARIO,   IMPORTE_LINEA,   LUGAR,   FECHA,   CENMAN_LINEAS_TRANSACCION.OBSERVACIONES,   (SELECT DESCRIPCION FROM CENBDT_V_MAN_ZONA_ALMACEN WHERE CODIGO = COD_ZONA_ALMACEN)AS DES_ZONA_ALMACEN,   COD_ZONA_ALMACEN   FROM CENMAN_LINEAS_TRANSACCION,   CENMAN_REPUESTO,   CENMAN_RPTO_MOVIMIENTOS   WHERE   CENMAN_REPUESTO.COD_RPTO = CENMAN_LINEAS_TRANSACCION.COD_RPTO   AND CENMAN_LINEAS_TRANSACCION.ID_RPTO_MOVIMIENTOS = ?   AND CENMAN_LINEAS_TRANSACCION.ID_RPTO_MOVIMIENTOS = CENMAN_RPTO_MOVIMIENTOS.ID_MOVIMIENTO";
                                           
                //The language code is placed inside SQL string literals, so quotes are escaped
                sQuery = replaceLanguage( sQuery ,"LAN_i18N", strLanguageUser.replace("'", "''"));
                
                // The statement is read-only, with the scroll type chosen by the caller through
                // nBrowseMode.
                ps = conndbcenman.prepareStatement(  sQuery , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
                // A value of 0 places no limit on the number of rows JDBC returns.
                ps.setMaxRows( 0 );                    
                //End of query preparation for CENMAN_GET_TRANSACCION_LINEA_LIST_QUERY
        }

        /**
         * Copies the text between matches and appends the replacement in place of each match, e.g.
         * "A LAN_i18N B LAN_i18N" with "EN" gives "A EN B EN".
         */
        public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) 
        {
                // Guards against an empty pattern, which indexOf would find at the same position
                // forever, so the loop would never end.
                if ( aOldPattern.equals("") ) return aInput;
                
                StringBuffer result = new StringBuffer();     
                int startIdx = 0;     
                int idxOld = 0;
                
                while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) 
                {
                        result.append(aInput.substring(startIdx, idxOld));
                        result.append(aNewPattern);
                        // Moving past the matched text means the inserted replacement is never
                        // searched again.
                        startIdx = idxOld + aOldPattern.length();       
                }       
                result.append(aInput.substring(startIdx));
                
                return result.toString();
        }


        private boolean openConnections()
        {
                boolean bOk = true;
                strError = new String();

                // A caller-supplied connection is left untouched; in pool mode a connection is
                // requested only when none is held, so repeated runs reuse it.
                if ( !bSetConnection )
                {
                        
                        try
                        {
                                if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_TRANSACCION_LINEA_LIST_METHOD" );
                        }
                        catch( Exception excp )
                        {
                                // Errors are collected in strError and signalled by returning
                                // false, which prepare turns into an SQLException.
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

                // Only a pooled connection is returned to the pool; the field is nulled
                // afterwards, even when freeing threw, so a fresh one is fetched next time.
                if ( !bSetConnection )
                {
                        try
                        {
                                if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_GET_TRANSACCION_LINEA_LIST_METHOD", conndbcenman );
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
                        //Starting execution of query CENMAN_GET_TRANSACCION_LINEA_LIST_QUERY
                        Vector vQueryArgument = (Vector)vArguments.get(0);
                        // The one block must contain exactly one value, else code 1 is raised.
                        if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1L ,"Invalid number of arguments");
                        
                        {
                                // The String is parsed as a double and then truncated to long, so
                                // "88" and "88.7" both bind 88; unparsable text throws
                                // NumberFormatException, which is reported as code -2.
                                ps.setLong( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );
                        }
                                        
                        Vector vResultSetQuery = new Vector(2);

                        vResultSetQuery.add(0,"CENMAN_GET_TRANSACCION_LINEA_LIST_QUERY");
                        vResultSetQuery.add(1,ps.executeQuery());
                        vResultSetAux.add(0, vResultSetQuery );
                        // The stored result changes only after executeQuery succeeds, so a failed
                        // run leaves the earlier result readable.
                        vResultSet = vResultSetAux;

                        return( true );
                }
                catch( SQLException sqlex )
                {
                        // SQL errors become code -1 and any other unexpected exception code -2,
                        // while this class's own GcqsQuerySystemException passes through
                        // unchanged.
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
