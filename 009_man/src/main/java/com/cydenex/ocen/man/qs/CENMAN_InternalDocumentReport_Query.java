/*
 * Runs one fixed report query that returns a single internal maintenance document with its tasks,
 * fault types and translated descriptions, looked up by document id. A caller sets the object up
 * through init or through the execute overloads that take a method name and argument blocks.
 * execute then calls prepare, which checks the argument shape, obtains a connection and builds the
 * language-specific statement, and then executeQuerys, which binds the id and stores the open
 * result set in vResultSet. Results are read through getResultSet or getResults and stay usable
 * only until closeStatements closes the statement and, for a pooled connection, returns it to the
 * pool. A connection given to setConnection is used as is and never released here.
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

public class CENMAN_InternalDocumentReport_Query
    implements IExecutorMethod
{

    public CENMAN_InternalDocumentReport_Query()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcenman = null;
    }

    /**
     * Only the method name, the argument blocks and the upper-cased language are kept; the user,
     * profile and country values are ignored. Example: "es" is stored as "ES" and later
     * substituted into the query.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is returned first,
     * while bSetConnection is still false, and then the caller's connection is adopted; from then
     * on openConnections and closeConnections skip pool work, so the caller keeps ownership.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, matching the single statement; the zero mirrors setMaxRows(0), which
     * JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute. The name is compared with the fixed query name, but
     * the result set is taken by position, from slot 1 of the first entry in vResultSet; any other
     * name raises error code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_DETAIL_REPORT_DOCUMENT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the result set can only be walked
        // forward.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        // Reuses the arguments from init without closing earlier statements; SQL failures are
        // wrapped with code -1, while argument errors pass through with their own codes.
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
        	throw ex;
        }
        catch(SQLException ex) {
        	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {

        try
        {
            // Closing first releases the previous statement, and with it its result set, and hands
            // a pooled connection back before prepare fetches one again, so results from an
            // earlier run must be read before calling this.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
    	    throw ex;
        }
        catch(SQLException ex) {
	        throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        // strError collects the close failure text. The statement is set to null even when close
        // fails, so a second call does not retry it, and an SQLException is thrown if either the
        // close or the connection release failed.
        strError = new String();
        boolean bError = false;
        try
        {
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps0 = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required because there is one query; a mismatch raises
        // code 6 before any connection is taken.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        
        // Outer joins marked (+) keep the document row even when it has no tasks, task codes,
        // fault types, technical group or type view entry, so a document without tasks still
        // yields one row with null task columns. The single ? is the document id, and each
        // 'LAN_i18N' literal selects the language for the translation functions.
        String sQueryToken0 = "SELECT DISTINCT   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC ,   (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP(CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) where codigo = CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC) AS DES_SERV_EJEC,   CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC , 'LAN_i18N') as DESCRIPCION ,   CENMAN_EM_DOC_TAREAS.NUM_TAREA ,   CENMAN_EM_TAREAS.COD_TAREA ,   CENMAN_EM_DOC_TAREAS.DES_TAREA ,   CENMAN_TIPO_AVERIA.DES_AVERIA ,   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO AS COD_TIPO_DOC ,   CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') as DES_TIPO_DOC ,   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,   TO_CHAR ( CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION , 'DD/MM/YYYY' ) AS FEC_APROBACION   FROM   CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_DOC_TAREAS , CENMAN_EM_TAREAS , CENMAN_TIPO_AVERIA ,   CENBDT_V_GRUPO_TECNICO , CENBDT_V_EM_TIPO_DOC_INT   WHERE    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = ? )   AND ( CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO ( + ) = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO )   AND ( CENMAN_EM_TAREAS.ID_TAREA ( + ) = CENMAN_EM_DOC_TAREAS.ID_TAREA )   AND ( CENMAN_TIPO_AVERIA.ID_AVERIA ( + ) = CENMAN_EM_DOC_TAREAS.ID_AVERIA )   AND ( CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC = CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) )   AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + ) )   ORDER BY NUM_TAREA";
        // The language code lands inside SQL string literals, so quotes are doubled
        String strLanguageLiteral = strLanguageUser == null ? null : strLanguageUser.replace("'", "''");
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageLiteral);
        // 1007 is ResultSet.CONCUR_READ_ONLY; the browse mode passed in chooses the scroll type.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        ps0.setMaxRows(0);
        
        
    }
    
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern is returned untouched because indexOf with an empty pattern matches at
        // every position and the loop below would never advance.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each match copies the text before it plus the replacement, then resumes after the match,
        // so replaced text is never scanned again; for example "'LAN_i18N'" with "ES" becomes
        // "'ES'".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
        }      
        result.append( aInput.substring(startIdx) );
        return result.toString();
      } 
    

    private boolean openConnections()
    {
        // When the caller supplied a connection nothing is done; otherwise a pooled "dbcenman"
        // connection is fetched only if none is held, and any failure turns into a false result
        // with the message left in strError.
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_InternalDocumentReport_Query");
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        // Pooled connections are returned and the field cleared even if freeing fails;
        // caller-supplied connections are left open and kept.
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_InternalDocumentReport_Query", conndbcenman);
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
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
        	Vector vResultSetAux = new Vector(1);
            // vArguments holds one Vector per query, and this query's block must hold exactly one
            // String, the document id.
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The id is parsed as a double and truncated, so "42" and "42.9" both bind 42; a
            // non-numeric string ends in the generic catch with code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            // Each stored entry pairs the query name at index 0 with the open result set at index
            // 1, the layout getResultSet reads.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_DETAIL_REPORT_DOCUMENT_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failure leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            
            
            
            return true;
            
        }
        catch(SQLException sqlex) {
        	throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
        	throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    private String strLanguageUser = null;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcenman;

	 
}
