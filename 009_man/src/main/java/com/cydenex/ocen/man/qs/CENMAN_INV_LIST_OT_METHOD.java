/*
 * Runs one fixed SQL query that lists work orders and their related descriptions for an inventory
 * item or element, and hands the open ResultSet back to the query framework. A caller sets up the
 * object with init, can optionally supply its own connection with setConnection, then calls an
 * execute overload. That call runs prepare, which gets a connection and builds the statement, and
 * then executeQuerys, which binds the parameters and runs the query. The result is read with
 * getResultSet or getResults. closeStatements releases the statement and, unless the caller
 * supplied the connection, returns the pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_INV_LIST_OT_METHOD implements IExecutorMethod
{
    /**
     * Holds the messages from the most recent open or close attempt; it is reset at the start of
     * each attempt and becomes the text of any SQLException thrown for that attempt.
     */
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Becomes true once a caller supplies a connection. From then on openConnections and
     * closeConnections leave the pool alone and the caller owns the connection.
     */
    private boolean bSetConnection=false;
    /**
     * Language code that replaces every LAN_i18N marker in the SQL, so init must run before
     * prepare builds the statement.
     */
    private String strLanguageUser = null;

    //Prepared Statements
    private PreparedStatement psQuery=null;

    //Pool of connections
    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman=null;


    /**
     * Stores the method name and argument blocks and upper-cases the language (for example "es"
     * becomes "ES"); strLanguage must not be null. The user and profile values are not kept.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) 
    {
        strMethodName=strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments=vArgumentValues;
    }



    /**
     * Releases any pooled connection held so far before adopting the given one; a null argument
     * leaves the state unchanged.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null) {
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }



    /**
     * Reports a single limit of 0, which matches the setMaxRows(0) call in prepare; in JDBC, 0
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Only valid after a successful execute: vResultSet holds one block of the form [query name,
     * ResultSet], and element 1 of that block is returned. Any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_INV_LIST_OT_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L,strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException 
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Any SQLException from prepare is wrapped with code -1, while framework exceptions pass
     * through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch(GcqsQuerySystemException ex) { throw ex;}
        catch(SQLException ex) { throw new GcqsQuerySystemException(-1L,ex.toString());}
    }


    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closes the previous statement and releases the pooled connection first, so prepare opens a
     * fresh connection for the new method and arguments.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
    {
        try {
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch(GcqsQuerySystemException ex) { throw ex;}
        catch(SQLException ex) { throw new GcqsQuerySystemException(-1L,ex.toString());}
    }


    public Vector getResults() 
    {
        return vResultSet;
    }


    /**
     * Throws an SQLException if closing the statement or releasing the connection fails; psQuery
     * is cleared either way.
     */
    public void closeStatements() throws SQLException 
    {
        strError=new String();
        boolean bError=false;

        try {
            if(psQuery!=null) psQuery.close();
        } catch(SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psQuery=null;

        if(bError || !closeConnections()) throw new SQLException(strError);
    }



    /**
     * Requires exactly one argument block because there is exactly one query. nBrowseMode becomes
     * the result set type, and the result set is always read-only.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
    {
        if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);

        // The query has 18 placeholders: a generation-date range (1–2), five accepted states
        // (3–7), an inventory id and an element id (8–9), two excluded states (10–11), then three
        // optional filters. Passing 0 in the second slot of a "col = ? OR 0 = ?" pair disables
        // that filter. The join on ID_OT returns one row for each matching element row of an
        // order.
        String sQuery = "SELECT "
        + "   CENMAN_EM_ORDEN_TRABAJO.ID_OT , "
        + "   (CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD , "
        + "   (CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO , "
        + "   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, "
        + "   (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO , "
        + "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "
        + "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "
        + "   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FECHA_GENERACION , "
        + "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FECHA_INICIO , "
        + "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( "
        + "( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) "
        + ") AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS COD_SERV_EJEC , "
        + "   CENMAN_EM_ORDEN_TRABAJO.COD_DESCARGO , "
        + "   (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS ESTADO "
        + "  FROM "
        + "   CENMAN_EM_ORDEN_TRABAJO , "
        + "   CENMAN_EM_OT_ELEMENTOS "
        + "  WHERE "
        + "   (CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS BETWEEN ? AND ? ) AND "
        + "   ( ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) OR "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) OR "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) OR "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO= ? ) OR "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO= ? )) AND "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ) AND "
        + "   ( ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = ? ) OR "
        + "   ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) ) AND "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ( ? , ? ) ) AND "
        + "   ( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? OR 0=? ) "
        + "   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO =? OR 0=? ) "
        + "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? or (? = 0 and FLG_GARANTIA is null) OR 0 = ? )"
        ;
        // The language is written into the SQL text itself rather than bound, so each prepare
        // builds the statement for the current language.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        psQuery=conndbcenman.prepareStatement(sQuery, nBrowseMode , ResultSet.CONCUR_READ_ONLY);

        //if max records==0 fecth all records, else fecth only max records

        psQuery.setMaxRows(0);


    }

    /**
     * Replaces every occurrence of aOldPattern, scanning left to right without overlaps. For
     * example, "x LAN_i18N y LAN_i18N" with "EN" becomes "x EN y EN".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every index and the loop would never end, so the input
        // is returned unchanged.
        if (aOldPattern.equals("")) {return aInput;}
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );

        return result.toString();
    }


    /**
     * Takes a pool connection only when none is held and the caller has not supplied one; a pool
     * failure is recorded in strError and returns false.
     */
    private boolean openConnections()
    {
        boolean bOk=true;
        strError= new String();
        if(!bSetConnection) {
            try {
                if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_INV_LIST_OT_METHOD");
            } catch(Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    /**
     * Returns the connection to the pool and clears it only for pool-owned connections; a
     * caller-supplied connection is left open.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;
        strError= new String();
        if(!bSetConnection) {
            try {
                if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_INV_LIST_OT_METHOD",conndbcenman);
            } catch(Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcenman=null;
        }
        return bOk;
    }



    /**
     * Binds the 17 string arguments of the single block to the 18 placeholders, runs the query and
     * stores the result as [[name, ResultSet]].
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument=(Vector)vArguments.get(0);
            if(vQueryArgument.size()!=17)
            {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }

            // Parameter 1 is bound as a java.sql.Date and parameter 2 as a Timestamp, each parsed
            // by a different DateConverse method.
            psQuery.setDate(  1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            psQuery.setTimestamp(  2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
            psQuery.setString(  3, (String)vQueryArgument.get(2));
            psQuery.setString(  4, (String)vQueryArgument.get(3));
            psQuery.setString(  5, (String)vQueryArgument.get(4));
            psQuery.setString(  6, (String)vQueryArgument.get(5));
            psQuery.setString(  7, (String)vQueryArgument.get(6));
            // Numeric arguments arrive as strings, are parsed as double and then truncated; "42.9"
            // binds as 42. Malformed text ends up as error code -2.
            psQuery.setLong(  8, new Double((String)vQueryArgument.get(7)).longValue());
            psQuery.setLong(  9, new Double((String)vQueryArgument.get(8)).longValue());
            psQuery.setString(  10, (String)vQueryArgument.get(9));
            psQuery.setString(  11, (String)vQueryArgument.get(10));
            psQuery.setString(  12, (String)vQueryArgument.get(11));
            // For the center filter, arguments 12 and 13 with values "5","1" keep only center 5,
            // while "5","0" makes 0=0 true and drops the filter.
            psQuery.setLong(  13, new Double((String)vQueryArgument.get(12)).longValue());
            psQuery.setLong(  14, new Double((String)vQueryArgument.get(13)).longValue());
            psQuery.setLong(  15, new Double((String)vQueryArgument.get(14)).longValue());
            psQuery.setLong(  16, new Double((String)vQueryArgument.get(15)).longValue());
            // Argument 15 fills two placeholders: the warranty flag value, and the "? = 0" test
            // that also accepts orders whose flag is null when the value is 0. Argument 16 set to
            // 0 disables the warranty filter.
            psQuery.setLong(  17, new Double((String)vQueryArgument.get(15)).longValue());
            psQuery.setLong(  18, new Double((String)vQueryArgument.get(16)).longValue());
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_LIST_OT_QUERY");
            // The ResultSet is left open for the caller and stays tied to psQuery until
            // closeStatements runs.
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet=vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Parse, cast and null errors from the arguments are reported with code -2, and SQL
            // errors with code -1.
            throw new GcqsQuerySystemException(-2L,ex.toString());        
        }

    }

}
