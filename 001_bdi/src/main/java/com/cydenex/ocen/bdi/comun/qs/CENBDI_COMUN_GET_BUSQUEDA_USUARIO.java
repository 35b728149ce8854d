/*
 * Runs one fixed read-only SQL query that loads a user's saved search filter and its criteria for
 * one screen, and hands back the open ResultSet. A caller calls init with one argument block of
 * two strings, the user id and the screen code, then calls execute, which runs prepare and then
 * executeQuerys; a later execute with new arguments closes the previous statement first. The
 * connection comes from the "dbcenbdi" pool unless setConnection supplied one, and bSetConnection
 * decides whether the pool is touched at all. Results are read through getResultSet or getResults
 * after a successful execute.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * QueryId: CENBDI_COMUN_GET_BUSQUEDA_USUARIO
 *
 * Datasources:
 *   dbcenbdi
 *
 * Fields:
 *   ID_FILTRADO
 *   DES_FILTRADO
 *   ID_CRITERIO
 *   DES_CRITERIO
 *   COD_CRITERIO
 *   IND_OBLIGATORIO
 *   TIPO
 *   VALOR_NUM
 *   VALOR
 *   DES_VALOR
 *   OPTIMIST_LOCK
 *
 * Arguments:
 *   user id - numeric - IN
 *   COD_PANTALLA - string - IN
 */
public class CENBDI_COMUN_GET_BUSQUEDA_USUARIO implements IExecutorMethod 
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

    public CENBDI_COMUN_GET_BUSQUEDA_USUARIO()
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
        // strLanguage must not be null. The upper-cased value later replaces LAN_i18N in the SQL,
        // so "es" is sent as 'ES'.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    public void setConnection(Connection conn)
    {
        // A null connection is ignored. Otherwise any pooled connection is released first, and the
        // flag stops openConnections and closeConnections from using the pool for this object
        // again, so the caller owns and closes the supplied connection.
        if(conn != null){
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // The one entry, 0, matches the single query; prepare likewise calls setMaxRows(0), which
        // JDBC reads as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // vResultSet is null until executeQuerys succeeds, so call this only after execute. Any
        // other name gets NameNotFoundException with code 13.
        if(strQueryName.equals("CENBDI_COMUN_GET_BUSQUEDA_USUARIO")){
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
            // This overload reuses the arguments given to init and does not close an earlier
            // statement.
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
            // The previous statement and, if owned, the pooled connection are released before the
            // new arguments are stored. prepare then opens a fresh pooled connection.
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

        // Throws if the statement close failed or the pooled connection could not be freed. ps0 is
        // cleared either way.
        if( bError ||  !closeConnections() ) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is allowed, one for each query this class runs.
        if(vArguments.size() !=  1){
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        if(!openConnections()){
            throw new SQLException(strError);
        }

        // The user id is bound three times. If that user has exactly one filter in
        // CENBDT_FILTR_FILTRADOS, that filter is used. If the user has none, rows marked DEFECTO =
        // 1 are used. With two or more, neither branch matches and no rows come back. For the
        // 'INSTALACION' criterion, DES_VALOR is the element's NOM_FUNCIONAL looked up by VALOR;
        // for other criteria it is VALOR itself.
        String sQueryToken0 = "SELECT "+
                                      "  FILTRADOS.ID_FILTR_FILTRADO AS ID_FILTRADO, "+
                                      "  FILTRADOS.DES_FILTRADO, "+
                                      "  FILT_CRIT.ID_FILTR_CRITERIO AS ID_CRITERIO, "+
                                      "  CENBDT_TRASLATE_TEXT(CRIT.DES_FILTR_CRITERIO, 'LAN_i18N')AS DES_CRITERIO, "+
                                      "  CRIT.COD_CRITERIO, "+
                                      "  CONF_CRIT.IND_OBLIGATORIO, "+
                                      "  CRIT.TIPO, "+
                                      "  VALOR.VALOR_NUM, "+
                                      "  VALOR.VALOR, "+
                                      "  DECODE(CRIT.COD_CRITERIO,'INSTALACION', "+
                                      "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = VALOR.VALOR), "+
                                      "   VALOR.VALOR) AS DES_VALOR, "+
                                      "  FILTRADOS.OPTIMIST_LOCK "+
                                      "  FROM CENBDT_FILTR_CRITERIOS CRIT, "+
                                      "   CENBDT_FILTR_FILTRADOS FILTRADOS, "+
                                      "   CENBDT_FILTR_FILTRADOS_CRIT FILT_CRIT, "+
                                      "   CENBDT_FILTRADOS_CRIT_VALOR VALOR, "+
                                      "   CENBDT_PANT_FILTR_CRIT_CONF CONF_CRIT "+
                                      "  WHERE FILTRADOS.ID_FILTR_FILTRADO = FILT_CRIT.ID_FILTRADO "+
                                      "   AND CRIT.ID_FILTR_CRITERIO = FILT_CRIT.ID_FILTR_CRITERIO "+
                                      "   AND FILT_CRIT.ID_FILTR_FILTRADOS_CRIT = VALOR.ID_FILTRADO_CRIT "+
                                      "   AND CRIT.ID_FILTR_CRITERIO = CONF_CRIT.ID_FILTR_CRITERIO "+
                                      "   AND (((SELECT COUNT(*) FROM CENBDT_FILTR_FILTRADOS WHERE USER_ASIGNADA = ? ) = 1 AND FILTRADOS.USER_ASIGNADA = ? ) "+
                                      "   OR ((SELECT COUNT(*) FROM CENBDT_FILTR_FILTRADOS WHERE USER_ASIGNADA = ? ) = 0 AND FILTRADOS.DEFECTO = 1)) "+
                                      "   AND CRIT.ID_PANTALLA = (SELECT ID_PANTALLA FROM CENBDT_PANTALLA WHERE COD_PANTALLA = ? )";

        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }
    
    public static String replaceLanguage (String aInput, String aOldPattern,String aNewPattern) {      
    	// An empty pattern returns the input unchanged. Otherwise indexOf("") would keep matching
    	// at the same index and the loop would never end.
    	if ( aOldPattern.equals("") ) {        
    		return aInput;      
    	}

    	final StringBuffer result = new StringBuffer();

    	int startIdx = 0;
    	int idxOld = 0;    
    	// Scans left to right and replaces every match without overlap. For example, ("a X b X",
    	// "X", "ES") gives "a ES b ES".
    	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) { 
    		result.append( aInput.substring(startIdx, idxOld) );  
    		result.append( aNewPattern );          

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
                // Takes a connection from the pool only when none is held, so repeated calls reuse
                // one connection. A failure is recorded in strError and reported as false.
                if(conndbcenbdi == null){
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_GET_BUSQUEDA_USUARIO");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_GET_BUSQUEDA_USUARIO", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even when freeing fails, so the next openConnections asks
            // the pool for a new one.
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly two values, the user id and COD_PANTALLA, in that order.
            if(vQueryArgument.size() !=  2){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // The id must be a String. It is parsed as a Double and truncated, so "42.9" binds 42
            // and "1e3" binds 1000. A non-numeric string falls to the generic handler as code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setString(4, (String)vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_GET_BUSQUEDA_USUARIO");
            // The result is stored as [[query name, ResultSet]], and vResultSet is replaced only
            // after the query succeeds.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        } catch(SQLException sqlex) {
            // SQL failures map to code -1, other runtime failures to -2, and argument errors pass
            // through with their own codes.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
        return true;
    }
}
