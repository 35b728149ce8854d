/*
 * Runs one fixed Oracle query that lists spare parts and their warehouses for inventory items
 * found under a functional element hierarchy, and hands the open ResultSet back through the
 * IExecutorMethod contract. A caller stores the method name, language and argument blocks with
 * init, can supply its own connection with setConnection, then calls an execute overload.
 * Execution first prepares the statement, which takes a pooled "dbcenman" connection unless one
 * was supplied and puts the user's language into the SQL. It then binds 30 string arguments to 31
 * placeholders and stores the result as a nested Vector, which getResultSet and getResults read.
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_CHILD_METHOD
    implements IExecutorMethod
{
    /**
     * Error text shared by openConnections, closeConnections and closeStatements, which each reset
     * it before collecting their own messages, so it only holds the most recent failure.
     */
    private String strError                 = null;

    private String strMethodName            = null;
    private Vector vArguments               = null;
    private Vector vResultSet               = null;
    /**
     * Once true, the connection belongs to the caller, so openConnections and closeConnections
     * never take it from the pool or return it.
     */
    private boolean bSetConnection          = false;
    private String strLanguageUser = null;

    private PreparedStatement ps0           = null;

    private Pool              refPool       = Pool.getInstance();
    private Connection        conndbcenman = null;

    /**
     * Only the method name, the upper-cased language and the argument blocks are kept; the user,
     * profile and country values are ignored. A null language throws a NullPointerException here.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A pooled connection that is already held is returned to the pool before the caller's
     * connection replaces it. A null argument changes nothing.
     */
    public void setConnection( java.sql.Connection conn )
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * A single 0 means there is no row limit, matching setMaxRows(0) in prepare.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }

    /**
     * Only the one query name is recognised, and any other name raises error 13. The ResultSet is
     * taken from slot 1 of the first inner Vector built by executeQuerys, so calling this before a
     * successful execute throws a NullPointerException because vResultSet is still null.
     */
    public ResultSet getResultSet( String strQueryName )
        throws NameNotFoundException
    {
        if (strQueryName.equals( "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_CHILD_QUERY" ) )
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException( 13, strQueryName );
        }
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * An SQLException from preparing the statement is wrapped as error -1, while argument-count
     * errors pass through unchanged.
     */
    public boolean execute( int nBrowseMode )
        throws GcqsQuerySystemException
    {
        try
        {
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam )
        throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * closeStatements runs first, and under JDBC closing the old statement also closes any
     * ResultSet it returned earlier. If the connection came from the pool, it is also returned to
     * the pool here and taken again in prepare.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare( nBrowseMode );

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * ps0 is cleared even when closing it fails. The connection is released only when the
     * statement closed without error; if freeing the connection then fails, the SQLException
     * carries closeConnections' message.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0!=null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        if(bError)
            throw new SQLException( strError );
        else
            if(!closeConnections())
                throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode )
        throws SQLException,GcqsQuerySystemException
    {
        // Exactly one argument block is required, because the method runs a single query.
        if( vArguments.size() != 1 )
            throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

        if (!openConnections())
            throw new SQLException( strError );

        // Most filters have the form "(cond OR 0=?)", so a flag of 0 switches the filter off and
        // any other value applies cond; for example COD_ESTADO is only tested when placeholder 19
        // is not 0. The first inline branch walks down the element tree from
        // ID_SECUENCIAL_ELEMENTOS with CONNECT BY. The second branch walks down from a
        // COD_FUNCIONAL and adds rows only when its "0 <> ?" flag is not 0. The (+) markers are
        // Oracle outer joins.
        String sQueryToken0 = "SELECT   "+
            "		CENMAN_REPUESTO.ID_RPTO ,   "+
            "		CENMAN_REPUESTO.COD_RPTO_ALT ,   "+
            "		CENMAN_REPUESTO.DES_RPTO_ALT ,   "+
            "		CENMAN_REPUESTO.COD_RPTO ,   "+
            "		CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO ,   "+
            "		CENMAN_REPUESTO.DES_RPTO ,   "+
            "	 	(SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AS ALMACEN,   "+
            "		CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN	 	  "+
            " FROM   "+
            "	 CENMAN_REPUESTO ,   "+
            "	 CENMAN_INV_INTERCAMB_RPTO ,   "+
            "	 CENBDE_V_INVENTARIO ,   "+
            "	 CENMAN_RPTO_NODO ,   "+
            "	 ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO   "+
            "		FROM CENBDE_V_ELEMENTOS   "+
            "		WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND   "+
            "			 ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )   "+
            "		START WITH ID_SECUENCIAL_ELEMENTOS = ?   "+
            "		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   "+
            "		UNION   "+
            "		SELECT DISTINCT ID_SECUENCIAL_INVENTARIO   "+
            "		FROM CENBDE_V_ELEMENTOS   "+
            "		WHERE ( 0 <> ? )   "+
            "		START WITH COD_FUNCIONAL = ?   "+
            "		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,   "+
            "	 CENMAN_RPTO_ALMACEN		  "+
            " WHERE   "+
            "	 ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND   "+
            "	 ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND	   "+
            "	 CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   "+
            "	 CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND   "+
            "	 CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND   "+
            "	 CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND   "+
            "	 ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND   "+
            "	 ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND   "+
            "	 ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND   "+
            "	 ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND   "+
            "	 ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND   "+
            "	 ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND   "+
            "	 ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND   "+
            "	 ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND   "+
            "	 ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   "+
            "	 ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND   "+
            "	 ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND   "+
            "	 ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO   "+
            "							 FROM CENMAN_RPTO_KIT   "+
            "							 WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )   "+
            "							 ) OR 0=? )";

        // The SQL writes the language placeholder inside quotes, so a language of "ES" produces
        // the literal 'ES' in the CENBDT_TRASLATE_VIEWID call.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Under JDBC, a limit of 0 means every row is returned.
        ps0.setMaxRows( 0 );

    }

    /**
     * Replaces every non-overlapping match from left to right. For example, "x LAN_i18N y
     * LAN_i18N" with "ES" becomes "x ES y ES".
     */
    public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern) {
   // An empty pattern would match at every index and the loop would never advance, so the input is
   // returned unchanged.
   if ( aOldPattern.equals("") ) {
       return aInput;
         }
   StringBuffer result = new StringBuffer();
         int startIdx = 0;
         int idxOld = 0;
   while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
   result.append( aInput.substring(startIdx) );
   return result.toString();
    }

    /**
     * An existing connection is reused, so repeated prepares without a close do not take a second
     * connection from the pool. A pool failure is reported through the return value and strError
     * rather than by throwing.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_CHILD_METHOD" );
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The reference is cleared even when freeing fails, so a later open takes a new connection
     * from the pool.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_CHILD_METHOD", conndbcenman );
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector( 1 );
            Vector vQueryArgument = null;

            vQueryArgument = (Vector)vArguments.get(0);
            // Thirty values fill 31 placeholders because argument 5 is bound twice, once as the
            // LIKE pattern on COD_FUNCIONAL and once as the START WITH root of the second branch.
            if( vQueryArgument.size() != 30 )
                throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

            // Numeric arguments arrive as strings and pass through Double, so "3.9" binds as 3. A
            // non-numeric string, a null or a non-String element throws an exception that the
            // generic handler below reports as error -2.
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue() );
            // Parameters 1 to 7 mix arguments out of order: 0 and 1 are the flags for the two LIKE
            // tests, 5 and 2 are their patterns, 3 is the root element id, and 4 enables the
            // second branch. From parameter 8 onward, argument k is bound to parameter k+2,
            // alternating between a value and its 0/1 flag.
            ps0.setString(2,(String)vQueryArgument.get(5) );
            ps0.setLong(3,new Double((String)vQueryArgument.get(1)).longValue() );
            ps0.setString(4,(String)vQueryArgument.get(2) );
            ps0.setLong(5,new Double((String)vQueryArgument.get(3)).longValue() );
            ps0.setLong(6,new Double((String)vQueryArgument.get(4)).longValue() );
            ps0.setString(7,(String)vQueryArgument.get(5) );
            ps0.setString(8,(String)vQueryArgument.get(6) );
            ps0.setLong(9,new Double((String)vQueryArgument.get(7)).longValue() );
            ps0.setString(10,(String)vQueryArgument.get(8) );
            ps0.setLong(11,new Double((String)vQueryArgument.get(9)).longValue() );
            ps0.setString(12,(String)vQueryArgument.get(10) );
            ps0.setLong(13,new Double((String)vQueryArgument.get(11)).longValue() );
            ps0.setString(14,(String)vQueryArgument.get(12) );
            ps0.setLong(15,new Double((String)vQueryArgument.get(13)).longValue() );
            ps0.setString(16,(String)vQueryArgument.get(14) );
            ps0.setLong(17,new Double((String)vQueryArgument.get(15)).longValue() );
            ps0.setString(18,(String)vQueryArgument.get(16) );
            ps0.setLong(19,new Double((String)vQueryArgument.get(17)).longValue() );
            ps0.setString(20,(String)vQueryArgument.get(18) );
            ps0.setLong(21,new Double((String)vQueryArgument.get(19)).longValue() );
            ps0.setString(22,(String)vQueryArgument.get(20) );
            ps0.setLong(23,new Double((String)vQueryArgument.get(21)).longValue() );
            ps0.setString(24,(String)vQueryArgument.get(22) );
            ps0.setLong(25,new Double((String)vQueryArgument.get(23)).longValue() );
            ps0.setString(26,(String)vQueryArgument.get(24) );
            ps0.setLong(27,new Double((String)vQueryArgument.get(25)).longValue() );
            ps0.setString(28,(String)vQueryArgument.get(26) );
            ps0.setLong(29,new Double((String)vQueryArgument.get(27)).longValue() );
            ps0.setLong(30,new Double((String)vQueryArgument.get(28)).longValue() );
            ps0.setLong(31,new Double((String)vQueryArgument.get(29)).longValue() );

            // Each result is stored as a pair of [query name, ResultSet], which is the layout
            // getResultSet relies on.
            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_CHILD_QUERY" );
            vResultSetQuery.add( 1, ps0.executeQuery() );
            vResultSetAux.add( 0, (Vector)vResultSetQuery );

            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous result in place.
            vResultSet = vResultSetAux;

        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException( -1, sqlex.toString() );
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other exception, such as a number format or cast error in the bindings, becomes
            // error -2, keeping it separate from database errors (-1).
            throw new GcqsQuerySystemException( -2, ex.toString() );
        }

        return true;
    }
}
