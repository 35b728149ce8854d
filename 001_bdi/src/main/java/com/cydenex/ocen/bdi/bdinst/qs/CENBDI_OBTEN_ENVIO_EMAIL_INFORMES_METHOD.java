/*
 * Runs one fixed SQL query through the IExecutorMethod interface and hands back the open
 * ResultSet. The query lists report sending entries with their configuration, mail group and
 * offset fields, for one module code and only for the elements reached by walking a tree downward
 * from a given element in a given tree. init stores the method name, the upper-cased user language
 * and the argument blocks; execute closes any previous statement, prepares the query, binds the
 * three arguments and runs it; getResultSet or getResults then return the result. The connection
 * comes from the pool named dbcenbdi unless setConnection supplied one, and a supplied connection
 * is never opened or released here.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_OBTEN_ENVIO_EMAIL_INFORMES_METHOD implements IExecutorMethod {
    /**
     * Reset by each open, close and statement-close attempt; its text becomes the message of the
     * SQLException thrown when one of them fails.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplied a connection; from then on openConnections and closeConnections
     * leave the connection untouched, so its owner must close it.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased in init and written into the query text in place of LAN_i18N.
     */
    private String strLanguageUser = null;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Must run before execute(), which reuses the arguments stored here; strLanguage must not be
     * null because it is upper-cased.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Releases any pooled connection first, then adopts the given one; a null argument is ignored
     * and changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry for the one query; 0 matches setMaxRows(0), which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only this query name is known, any other raises error 13; the ResultSet sits at index 1 of
     * the first inner vector, so a successful execute must come first.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_OBTEN_ENVIO_EMAIL_INFORMES_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first also closes the previous statement's ResultSet, then the query runs again with
     * the stored arguments; SQL errors are wrapped with code -1, GcqsQuerySystemException passes
     * through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
        	prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Same as execute(int), but first replaces the stored method name and argument blocks, so a
     * later execute() reuses these.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * One inner vector of query name and ResultSet, or null before the first successful execute.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * The statement reference is cleared even when closing it fails; a failed close or a failed
     * release of a pooled connection ends in a SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) {
                ps.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Exactly one argument block is expected because there is one query; nBrowseMode becomes the
     * ResultSet type, always read-only.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
       
        	// Bind markers in order: start element and tree of the hierarchical walk, then module
        	// code; the view ELEMENTOS holds the start element and every element below it, and
        	// each correlated subquery reads one field of the initial, from or to offset row.
        	String query = "SELECT CENBDT_INFORME_ENVIO.ID_ENVIO, " +
        		"   CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF,   " +
        		"\t CENBDT_INFORME_CONFIGURACION.COD_MODULO,   " +
        		"\t CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS,   " +
        		"\t CENBDT_INFORME_CONFIGURACION.DESCRIPCION,   " +
        		"\t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL,   " +
        		"\t CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME , 'LAN_i18N') AS TIPO,   " +
        		"\t CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME AS CODIGO_TIPO,   " +
        		"\t CENBDT_INFORME_ENVIO.ID_GRUPO_CORREO,   " +
        		"\t CENBDT_INFORME_ENVIO.ACTIVO,   " +
        		"\t CENBDT_CORREO_GRUPOS.NOMBRE_GRUPO,   " +
        		"\t CENBDT_INFORME_ENVIO.PERIODICIDAD,   " +
        		"\t CENBDT_INFORME_ENVIO.N_PERIODICIDAD,   " +
        		"\t CENBDT_INFORME_ENVIO.FEC_REFERENCIA_TS AS FEC_REFERENCIA,   " +
        		"\t CENBDT_INFORME_ENVIO.FEC_GENERACION_TS AS FEC_ULT_GENERACION,   " +
        		"\t CENBDT_INFORME_ENVIO.PERIODICIDAD_DESDE,   " +
        		"\t CENBDT_INFORME_ENVIO.PERIODICIDAD_HASTA,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_ANO   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_INICIAL) AS N_ANO_INICIAL,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_MES   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_INICIAL) AS N_MES_INICIAL,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_DIA   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_INICIAL) AS N_DIA_INICIAL,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_HORA   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_INICIAL) AS N_HORA_INICIAL,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_ANO   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_DESDE) AS N_ANO_DESDE,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_MES   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_DESDE) AS N_MES_DESDE,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_DIA   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_DESDE) AS N_DIA_DESDE,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_HORA   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_DESDE) AS N_HORA_DESDE,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_ANO   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_HASTA) AS N_ANO_HASTA,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_MES   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_HASTA) AS N_MES_HASTA,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_DIA   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_HASTA) AS N_DIA_HASTA,   " +
        		"\t (SELECT CENBDT_INFORME_DESFASE.N_HORA   " +
        		"\t FROM CENBDT_INFORME_DESFASE   " +
        		"\t WHERE CENBDT_INFORME_DESFASE.ID_DESFASE = CENBDT_INFORME_ENVIO.ID_DESFASE_HASTA) AS N_HORA_HASTA,   " +
        		"\t CENBDT_INFORME_ENVIO.OPTIMIST_LOCK   " +
        		"FROM CENBDT_INFORME_CONFIGURACION,   " +
        		"\t CENBDE_V_ELEMENTOS,   " +
        		"\t CENBDT_INFORME_ENVIO,   " +
        		"\t CENBDT_CORREO_GRUPOS,   " +
        		"\t (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
        		"\t START WITH ID_ELEMENTO = ? AND ID_ARBOL = ?   " +
        		"\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS   " +
        		"WHERE CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?   " +
        		"AND CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " +
        		"AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   " +
        		"AND CENBDT_INFORME_ENVIO.ID_INFORME_CONF = CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF   " +
        		"AND CENBDT_CORREO_GRUPOS.ID_CORREO_GRUPO = CENBDT_INFORME_ENVIO.ID_GRUPO_CORREO";
        // The user's language is written into the query as a literal, with quotes escaped
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
        // Prepared after the language substitution, so the language is part of the SQL text rather
        // than a bound value.
        ps = conndbcenbdi.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }
    
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

    	
    	// An empty pattern would match at the same index forever without advancing startIdx, so
    	// the input is returned unchanged.
    	if ( aOldPattern.equals("") ) {
    		return aInput;
    	}

    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	// Each match copies the text before it and then the replacement, and the search resumes
    	// after the match, so inserted text is never searched again; for example ab with b
    	// replaced by bb gives abb, and a null replacement is appended as the text null by
    	// StringBuffer.
    	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
    		result.append(aInput.substring(startIdx, idxOld));
    		result.append(aNewPattern);

    		startIdx = idxOld + aOldPattern.length();
    	}
    	// Copies the text after the last match, or the whole input when nothing matched.
    	result.append(aInput.substring(startIdx));

    	return result.toString();
    }

    /**
     * Takes a pool connection only when none was supplied and none is held; a failure is recorded
     * in strError and returned as false instead of thrown.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_OBTEN_ENVIO_EMAIL_INFORMES_METHOD");
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection to the pool and clears the reference even if the pool reports an
     * error, which yields false; a supplied connection is kept as is.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_OBTEN_ENVIO_EMAIL_INFORMES_METHOD", conndbcenbdi);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            // The single block must hold exactly three strings: element id, tree id and module
            // code.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Ids are parsed as Double and truncated to long, so 12.7 binds 12 and 1e3 binds 1000;
            // non-numeric text raises NumberFormatException, which ends as code -2.
            ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            ps.setString(3, (String)vQueryArgument.get(2));
            Vector vResultSetQuery = new Vector(2);
            // Index 0 holds the name getResultSet checks, index 1 the open ResultSet.
            vResultSetQuery.add(0, "CENBDI_OBTEN_ENVIO_EMAIL_INFORMES_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query ran, so a failure leaves the previous result vector in
            // this field.
            vResultSet = vResultSetAux;
            return true;
   }
   catch(SQLException sqlex)
   {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
   }
   catch(GcqsQuerySystemException ex)
   {
            throw ex;
   }
   catch(Exception ex)
   {
            // Any other failure, such as a bad cast or number format, is reported with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
   }
    }
}
