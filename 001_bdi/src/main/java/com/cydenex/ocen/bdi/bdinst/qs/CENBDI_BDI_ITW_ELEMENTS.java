/*
 * Runs one parameterised Oracle hierarchical query. It lists the elements below a starting element
 * of a company, joined to their inventory rows, with translated type, class and state
 * descriptions, counts of child elements and a set of characteristic values. A caller either calls
 * init and then execute, or passes a method name and arguments to execute directly. Both paths go
 * through prepare, which obtains a connection and prepares the statement, and then executeQuerys,
 * which binds seven string arguments and stores the open ResultSet in vResultSet. getResultSet or
 * getResults read that cursor, and closeStatements closes the statement and returns a pooled
 * connection. A connection given through setConnection is used as is and is never returned to the
 * pool by this class.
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

public class CENBDI_BDI_ITW_ELEMENTS implements IExecutorMethod {

    /**
     * Messages collected by the last openConnections, closeConnections or closeStatements call,
     * separated by CRLF; reset to empty at the start of each of them and used as the SQLException
     * text.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks: a Vector that must hold exactly one inner Vector of seven Strings, checked
     * in prepare and executeQuerys.
     */
    private Vector vArguments = null;
    /**
     * Result of the last successful run: a one-element Vector whose entry is a two-element Vector
     * of the query name and its open ResultSet; null until a query has run.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is set; from then on openConnections and
     * closeConnections leave conndbcenbdi alone, so the caller owns and closes it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * Left open after executeQuery so the returned ResultSet stays usable; closeStatements closes
     * it.
     */
    private PreparedStatement statement = null;
    
    private Pool refPool = Pool.getInstance();
    /**
     * Either taken from the pool under the name dbcenbdi or set by setConnection.
     */
    private Connection conndbcenbdi = null;

    /**
     * Stores the method name and argument blocks for a later execute(); the language is uppercased
     * here, so a null strLanguage throws NullPointerException. The user, profile and country
     * values are not kept.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName   = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;
    }
    
    /**
     * A null connection is ignored. closeConnections runs before the flag is set, so a connection
     * this object took from the pool is still returned before the given one replaces it.
     */
    public void setConnection(Connection conn) {
    	if (conn != null) {
    		this.closeConnections();
    		conndbcenbdi = conn;
    		bSetConnection = true;
    	}
    }
    
    /**
     * Reports 0 as the record limit; prepare likewise sets max rows to 0, which JDBC treats as no
     * limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the name CENBDI_BDI_ITW_ELEMENTS is known; any other raises NameNotFoundException with
     * code 13. Before a successful execute, vResultSet is still null and this call fails with
     * NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_BDI_ITW_ELEMENTS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else 
            throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Forward-only run using the method name and arguments given to init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * prepare must come first because it creates the statement that executeQuerys binds.
     * GcqsQuerySystemException passes through unchanged; an SQLException from prepare is wrapped
     * with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch (GcqsQuerySystemException ex) {
            throw ex;
        } 
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first so the previous statement is closed and a pooled connection
     * returned before the new arguments are stored; prepare then reopens a connection. A close
     * failure surfaces as SQLException, is wrapped with code -1, and the new arguments are then
     * not stored.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {            
            closeStatements();
            strMethodName = strMethod;
            vArguments  = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch (GcqsQuerySystemException ex) {
            throw ex;
        } 
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the shared Vector itself; its ResultSet stays usable only until closeStatements
     * runs.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * If closing the statement fails, the message is recorded and the connection stays held; the
     * statement reference is still dropped and an SQLException with the collected message is
     * thrown.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (statement!=null)
                statement.close();
        } 
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        statement = null;
        // Connections are released only when the statement closed cleanly; if closeConnections
        // fails, strError holds its message for the exception below.
        if (!bError) {
            if (this.closeConnections())
                return;
        }
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted because a single query runs; any other size
        // raises code 6 before a connection is taken.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
                
        // Reports a pool failure as SQLException carrying the message openConnections stored,
        // which execute wraps with code -1.
        if (!this.openConnections()) 
            throw new SQLException(strError);
        
        String query;

        // The inline view walks the element tree downward with CONNECT BY from one element of the
        // given company, so LEVEL 1 is that element and LEVEL 2 its direct children. Rows are
        // inner-joined to CENBDE_INVENTARIO, so elements without an inventory row are dropped, and
        // are sorted by NOM_FUNCIONAL. Placeholders are positional: 20 language values in the
        // select list, then four that choose the start element and eight for the type and state
        // filters, in the order executeQuerys binds them; adding or moving one shifts every later
        // index.
        query =
            "SELECT " +
            "   (SELECT CENBDT_TRASLATE_TEXT(NOM_TIPO_ELEMENTO, UPPER(? )) FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = E.COD_TIPO_ELEMENTO) AS TIPO_ENTIDAD, " +
            "   E.COD_FUNCIONAL AS CODIGO, " +
            "   E.ITEM_F AS ALTERNATIVO, " +
            "   E.NOM_FUNCIONAL AS NOMBRE, " +
            "   (SELECT NOM_EMPRESA FROM CENBDE_EMPRESA WHERE ID_SECUENCIAL_EMPRESA = E.ID_SECUENCIAL_EMPRESA) AS EMPRESA, " +
            "   E.COD_FUNCIONAL_PADRE AS PADRE, " +
            "   (SELECT DESCRIPCION FROM CENBDT_V_CLASE_ELEM WHERE CODIGO = I.COD_CLASE_ELEMENTO AND (COD_IDIOMA = UPPER(? ) OR COD_IDIOMA IS NULL)) AS CLASE, " +
            "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADOS WHERE CODIGO = (SELECT COD_ESTADO FROM CENBDT_RELACIONES_ESTADOS WHERE VALOR_BORRADO = E.COD_ESTADO_BORRADO AND VALOR_LEVANTADO_DISPONIBLE = E.COD_ESTADO_DISPONIBLE AND VALOR_ACTIVO = E.COD_ESTADO_ACTIVO AND DISCRIMIN = 'H') AND COD_IDIOMA = UPPER(? )) AS ESTADO_FUNCIONAL, " +
            "   (SELECT DESCRIPCION FROM CENBDT_V_ESTADOS WHERE CODIGO = (SELECT COD_ESTADO FROM CENBDT_RELACIONES_ESTADOS WHERE VALOR_BORRADO = I.COD_ESTADO_BORRADO AND VALOR_LEVANTADO_DISPONIBLE = I.COD_ESTADO_LEVANTADO AND VALOR_ACTIVO = I.COD_ESTADO_ACTIVO AND DISCRIMIN = 'I') AND COD_IDIOMA = UPPER(? )) AS ESTADO_FISICO, " +
            "   I.FEC_PUESTA_SERVICIO, " +
            "   I.ID_SECUENCIAL_INVENTARIO AS ID_INVENTARIO, " +
            "   (SELECT count(1) FROM CENBDE_ELEMENTOS where COD_TIPO_ELEMENTO='CST' and COD_FUNCIONAL_padre = E.cod_funcional ) as NUM_CONSTRUCCIONES, " +
            "   (SELECT count(1) FROM CENBDE_ELEMENTOS where COD_TIPO_ELEMENTO='ESR' and COD_FUNCIONAL_padre = E.cod_funcional ) as NUM_ESTRUCTURAS, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11564) AS NOMBRE_CHAR_TERRITORIO, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11564)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11564))) AS VALOR_CHAR_TERRITORIO, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11565) AS NOMBRE_CHAR_PROVINCIA, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11565)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11565))) AS VALOR_CHAR_PROVINCIA, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11566) AS NOMBRE_CHAR_MUNICIPIO, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11566)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11566))) AS VALOR_CHAR_MUNICIPIO, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11567) AS NOMBRE_CHAR_LATITUD, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11567)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11567))) AS VALOR_CHAR_LATITUD, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11568) AS NOMBRE_CHAR_LONGITUD, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11568)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11568))) AS VALOR_CHAR_LONGITUD, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11569) AS NOMBRE_CHAR_ALTITUD, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11569)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11569))) AS VALOR_CHAR_ALTITUD, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11570) AS NOMBRE_CHAR_TIPO_CONSTR, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11570)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11570))) AS VALOR_CHAR_TIPO_CONSTR, " +
            "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11571) AS NOMBRE_CHAR_SUPERFICIE, " +
            "   NVL( " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_TIPO, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_TIPO V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11571)), " +
            "   		(SELECT CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO,V.ID_VALOR_CARAC_LARGA, '', ',.', UPPER(? )) FROM CENBDE_VALOR_CARAC_LARGA V, CENBDE_TIPO_RESTO T " +
            "   		WHERE ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND T.COD_TIPO_ELEMENTO = I.COD_TIPO_ELEMENTO " +
            "   		AND NOM_CARACTERISTICA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11571))) AS VALOR_CHAR_SUPERFICIE " +
            "FROM " +
            "	( " +            
            "	SELECT LEVEL AS NIVEL_RECORRIDO, CENBDE_ELEMENTOS.* FROM CENBDE_ELEMENTOS " +
            "	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
            "	START WITH ID_SECUENCIAL_EMPRESA = ? AND ID_SECUENCIAL_ELEMENTOS = DECODE (UPPER(NVL(? ,'NULL')), 'NULL', " +            
            "		(SELECT ELEMENTO_BDI_INI FROM CENBDT_CONFIG_USU_BDI WHERE MODULO_BDI_INI = 'BDI' AND USER_ID = TO_NUMBER( " +   
            "    		(SELECT USER_ID FROM GCSS_USER WHERE LOGIN_NAME = ? ) )), " +     
            "		(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = ? ))) E,  " +
            "	CENBDE_INVENTARIO I " +
            "WHERE  " +
            "	E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND  " +
            "	((UPPER(NVL(? ,'NULL')) = 'NULL' AND E.NIVEL_RECORRIDO = 2) OR (E.COD_TIPO_ELEMENTO = ? )) AND  " +
            "	(UPPER(NVL(? ,'NULL')) = 'NULL' OR UPPER(NVL(? ,'NULL')) = 'NULL' OR " +
 
            "	(? = 'F' AND E.COD_ESTADO_ACTIVO || E.COD_ESTADO_BORRADO || E.COD_ESTADO_DISPONIBLE = " +
            "	(SELECT VALOR_ACTIVO || VALOR_BORRADO || VALOR_LEVANTADO_DISPONIBLE FROM CENBDT_RELACIONES_ESTADOS WHERE COD_ESTADO = ? )) OR " +
 
            "	(? = 'S' AND I.COD_ESTADO_ACTIVO || I.COD_ESTADO_BORRADO || I.COD_ESTADO_LEVANTADO = " +
            "	(SELECT VALOR_ACTIVO || VALOR_BORRADO || VALOR_LEVANTADO_DISPONIBLE FROM CENBDT_RELACIONES_ESTADOS WHERE COD_ESTADO = ? ))) " +
            "  ORDER BY E.NOM_FUNCIONAL"; 
        
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
        // The browse mode chooses forward-only or scrollable cursors and the cursor is read-only;
        // max rows 0 means JDBC applies no row limit.
        statement = conndbcenbdi.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);                                                                        
    }
    
    /**
     * Replaces each non-overlapping occurrence of aOldPattern, scanning left to right, and copies
     * the rest unchanged. For example, replacing X with EN in a-X-b-X gives a-EN-b-EN, and
     * replacing aa with b in aaa gives ba.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at startIdx on every pass without advancing, so the input
        // is returned as is.
        if(aOldPattern.equals("")) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          // Resuming after the matched text keeps inserted text from being scanned again, so a new
          // pattern containing the old one cannot loop.
          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
      }

    /**
     * Takes a pool connection only when no caller connection is set and none is held yet, so
     * repeated calls reuse the same one. Any pool exception becomes a false result with its
     * message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi==null) {
                	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ITW_ELEMENTS");
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection under the same names it was taken with; a caller-supplied
     * connection is left open and kept.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {                
                if (conndbcenbdi!=null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ITW_ELEMENTS", conndbcenbdi);
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even when freeing failed, so the next openConnections asks
            // the pool for a fresh connection.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Binds the first argument block, runs the query and publishes the open cursor. Errors map to
     * codes: -1 for SQL errors, 1 for a wrong argument count, and -2 for anything else, such as a
     * non-String argument or a company id that is not a number.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
    	try {
            // Declaration of variables
            Vector vQueryArgument;
            Vector vResultSetAux = new Vector(1);

            // Parsing arguments
            vQueryArgument = (Vector)vArguments.get(0);
            // Positions: 0 the ID_SECUENCIAL_EMPRESA value, 1 the COD_FUNCIONAL of the start
            // element, 2 the language, 3 a LOGIN_NAME, 4 a COD_TIPO_ELEMENTO, 5 the mode F or S, 6
            // a COD_ESTADO.
            if (vQueryArgument.size()!=7)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Parameters 1-20: language used by the translated columns (argument 2)
            statement.setString(  1, (String)vQueryArgument.get(2));
            statement.setString(  2, (String)vQueryArgument.get(2));
            statement.setString(  3, (String)vQueryArgument.get(2));
            statement.setString(  4, (String)vQueryArgument.get(2));
            statement.setString(  5, (String)vQueryArgument.get(2));
            statement.setString(  6, (String)vQueryArgument.get(2));
            statement.setString(  7, (String)vQueryArgument.get(2));
            statement.setString(  8, (String)vQueryArgument.get(2));
            statement.setString(  9, (String)vQueryArgument.get(2));
            statement.setString( 10, (String)vQueryArgument.get(2));
            statement.setString( 11, (String)vQueryArgument.get(2));
            statement.setString( 12, (String)vQueryArgument.get(2));
            statement.setString( 13, (String)vQueryArgument.get(2));
            statement.setString( 14, (String)vQueryArgument.get(2));
            statement.setString( 15, (String)vQueryArgument.get(2));
            statement.setString( 16, (String)vQueryArgument.get(2));
            statement.setString( 17, (String)vQueryArgument.get(2));
            statement.setString( 18, (String)vQueryArgument.get(2));
            statement.setString( 19, (String)vQueryArgument.get(2));
            statement.setString( 20, (String)vQueryArgument.get(2));
            // The company id is parsed as a double and truncated, so 12 and 12.0 both bind 12, and
            // 12.9 binds 12; a null or non-numeric string throws and is reported as code -2.
            statement.setLong  ( 21, new Double((String)vQueryArgument.get(0)).longValue());
            // Parameters 22 and 24 both take the start code. 22 decides whether it is absent
            // (null, or the text null in any case), and 24 looks the element up by COD_FUNCIONAL.
            // When it is absent, the start comes from the BDI configuration of the user whose
            // LOGIN_NAME is bound at 23.
            statement.setString( 22, (String)vQueryArgument.get(1));
            statement.setString( 23, (String)vQueryArgument.get(3));
            statement.setString( 24, (String)vQueryArgument.get(1));
            // Argument 4 fills both halves of the type test. When it is absent, only LEVEL 2 rows,
            // the direct children of the start, are returned; otherwise rows of that type at any
            // depth, the start included.
            statement.setString( 25, (String)vQueryArgument.get(4));
            statement.setString( 26, (String)vQueryArgument.get(4));
            // The state filter is skipped when argument 5 or 6 is absent. Otherwise mode F
            // compares the element's three COD_ESTADO_ columns, concatenated, with those of state
            // 6 in CENBDT_RELACIONES_ESTADOS, and mode S compares the inventory's; any other mode
            // keeps no rows.
            statement.setString( 27, (String)vQueryArgument.get(5));
            statement.setString( 28, (String)vQueryArgument.get(6));
            statement.setString( 29, (String)vQueryArgument.get(5));
            statement.setString( 30, (String)vQueryArgument.get(6));
            statement.setString( 31, (String)vQueryArgument.get(5));
            statement.setString( 32, (String)vQueryArgument.get(6));
            
            // Creation Of Query Cursors And Return Data
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDI_ITW_ELEMENTS");
            // The ResultSet is returned open and needs the statement and connection to stay open
            // until closeStatements.
            vResultSetQuery.add(1, statement.executeQuery());   
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery succeeds, so a failed run keeps the previous
            // result.
            vResultSet=vResultSetAux;

            return true;
        } 
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            // Rethrown as is so the argument-count error keeps code 1 instead of being wrapped as
            // -2.
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
