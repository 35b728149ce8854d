/*
 * Runs one fixed read-only SQL query that lists the visible, ordered field configuration of a
 * screen for an element and its ancestors, and hands back the open ResultSet. A caller calls init
 * with one argument block of two strings, the element id and the screen code, then calls execute,
 * which runs prepare and then executeQuerys. The connection comes from the "dbcenbdi" pool unless
 * setConnection supplied one; bSetConnection keeps the two cases apart in openConnections and
 * closeConnections. getResultSet and getResults read the stored result only after a successful
 * execute.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.persistence.SQLLanguageHelper;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * QueryId: CENBDI_COMUN_GET_CONF_CAMPOS
 *
 * Datasources:
 *   dbcenbdi
 *
 * Fields:
 *   ID_CAMPO
 *   OBLIGATORIO
 *   COD_CAMPO
 *   DES_CAMPO
 *   ORDEN
 *   ID_SECCION
 *
 * Arguments:
 *   ID_SECUENCIAL_ELEMENTOS - numeric - IN
 *   COD_PANTALLA - string - IN
 */
public class CENBDI_COMUN_GET_CONF_CAMPOS implements IExecutorMethod 
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser  = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();

    private Connection conndbcenbdi = null;

    public CENBDI_COMUN_GET_CONF_CAMPOS()
    {
    }

    public void init(
        String strMethod, 
        Vector vArgumentValues, 
        long lUserId,
        String strUserName,
        long lProfileId,
        String strLanguage,
        String strCountry
    )
    {
        strMethodName = strMethod;
        // Must be non-null. The upper-cased language is substituted for LAN_i18N in the query
        // text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    public void setConnection(Connection conn)
    {
        // A supplied connection replaces any pooled one, which is released first. From then on
        // this object never returns the connection to the pool.
        if(conn != null){
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Holds one entry, 0, for the single query, the same limit prepare sets through
        // setMaxRows(0).
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENBDI_COMUN_GET_CONF_CAMPOS")){
            // Fails with a NullPointerException if execute has not yet succeeded, because
            // vResultSet is still null.
            return (ResultSet)(  ((Vector) vResultSet.get(0)).get(1) );
        }
        else{
            throw new NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Keeps the arguments from init and does not close a statement left from a previous
            // run.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        } 
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Closing first releases the old statement and pooled connection, so a fresh
            // connection is taken in prepare.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        } 
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try { 
           if( ps0 != null ){
               ps0.close();
            }
        } catch( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // Either failure, closing ps0 or freeing the pooled connection, ends in one SQLException.
        if( bError ||  !closeConnections() ) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Only one argument block is accepted, since the class runs one query.
        if(vArguments.size() !=  1){
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        if(!openConnections()){
            throw new SQLException(strError);
        }

        // The CONNECT BY subquery starts at the given element and follows cod_funcional_padre
        // upward, so ELEMENTOS holds the element, its parent, grandparent and so on. Fields
        // configured on any of those nodes for the screen are returned when IND_VISIBLE = 1,
        // sorted by ORDEN. A field configured on several nodes in the chain appears once per node.
        String sQueryToken0 = "SELECT "+
                                      "   CONF_CAMPOS.ID_CAMPO AS ID_CAMPO, "+
                                      "   CONF_CAMPOS.IND_OBLIGATORIO AS OBLIGATORIO, "+
                                      "   CAMPOS.COD_CAMPO, "+
                                      "   CENBDT_TRASLATE_TEXT(CAMPOS.DES_CAMPO, 'LAN_i18N') AS DES_CAMPO , "+
                                      "   CONF_CAMPOS.ORDEN, "+
                                      "   CAMPOS.ID_SECCION "+
                                      "  FROM "+
                                      "   (select ID_SECUENCIAL_ELEMENTOS from cenbde_elementos "+
                                      "   START WITH ID_SECUENCIAL_ELEMENTOS =? "+
                                      "   connect by prior cod_funcional_padre = cod_funcional) ELEMENTOS, "+
                                      "   CENBDT_PANTALLA_CONF_NODO CONF_NODOS, "+
                                      "   CENBDT_PANTALLA_CAMPOS CAMPOS, "+
                                      "   CENBDT_PANTALLA_CAMPOS_CONF CONF_CAMPOS "+
                                      "  WHERE "+
                                      "   CONF_NODOS.ID_SECUENCIAL_ELEMENTOS IN (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) "+
                                      "   AND CONF_NODOS.ID_PANTALLA = (SELECT ID_PANTALLA FROM CENBDT_PANTALLA WHERE COD_PANTALLA = ? ) "+
                                      "   AND CONF_CAMPOS.ID_CONF_NODO = CONF_NODOS.ID_CONF_NODO "+
                                      "   AND CAMPOS.ID_CAMPO = CONF_CAMPOS.ID_CAMPO "+
                                      "   AND CONF_CAMPOS.IND_VISIBLE = 1 "+
                                      "  ORDER BY CONF_CAMPOS.ORDEN";

        // The language goes through SQLLanguageHelper.escapeQuote before it replaces the quoted
        // LAN_i18N placeholder.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", SQLLanguageHelper.escapeQuote(strLanguageUser));
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }
    
    public static String replaceLanguage (String aInput, String aOldPattern,String aNewPattern) {      
    	// Guards against an empty pattern, which would match at the same index forever.
    	if ( aOldPattern.equals("") ) {        
    		return aInput;      
    	}

    	final StringBuffer result = new StringBuffer();

    	int startIdx = 0;
    	int idxOld = 0;    
    	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) { 
    		result.append( aInput.substring(startIdx, idxOld) );  
    		result.append( aNewPattern );          

    		// The search resumes just past the replaced text, so matches never overlap and
    		// replacement text is not scanned again.
    		startIdx = idxOld + aOldPattern.length();    
    	}    

    	result.append( aInput.substring(startIdx) );   
    	return result.toString();  
    } 


    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(bSetConnection == false){
            try {
                // A held connection is reused. If getting one from the pool fails, the message
                // goes into strError and false makes prepare throw.
                if(conndbcenbdi == null){
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_GET_CONF_CAMPOS");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(bSetConnection == false){
            try {
                if(conndbcenbdi != null){
                    // Freed only when the pool supplied the connection. The field is then cleared
                    // even if freeing failed.
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_GET_CONF_CAMPOS", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly the element id and COD_PANTALLA.
            if(vQueryArgument.size() !=  2){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // The id is read as a String, parsed as a Double and truncated to long, so "7.0" binds
            // 7. A bad string ends as code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setString(2, (String)vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_GET_CONF_CAMPOS");
            // The open ResultSet is stored with the query name that getResultSet checks against.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        } catch(SQLException sqlex) {
            // Database errors become code -1, argument-count errors keep code 1, and anything else
            // becomes -2.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
        return true;
    }
}
