/*
 * Lists the interfaces of one interface class, joining CENBDT_INTERFASE with CENBDT_MOD_INTERFASE
 * for source and destination modules and translating each description into the caller's language.
 * The open ResultSet is kept under CENBDI_BDM_LISTA_INTERFASES_TIPO. init stores the upper-cased
 * language, which prepare splices into the SQL text through replaceLanguage before preparing;
 * executeQuerys then binds the numeric class id and stores the result. The connection is borrowed
 * from the pool under dbcenbdi and returned by closeStatements, unless setConnection provided one,
 * which is then kept.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_LISTA_INTERFASES_TIPO implements IExecutorMethod
{

    private PreparedStatement ps0 = null ;

    private Pool refPool = Pool.getInstance ();
    private Connection conndbcenbdi = null ;

    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    /**
     * Set only by init and spliced into the SQL by prepare; a null language passed to init throws
     * NullPointerException at toUpperCase.
     */
    private String strLanguageUser = null;

    public CENBDI_BDM_LISTA_INTERFASES_TIPO()
    {
    }

    /*
     * Inicializa las variables para la ejecuci?n de las querys.
     */
    public void init(String strMethod, Vector vArgumentValues,
                          long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
    {
        strMethodName = strMethod;
        // El idioma se inserta dentro de un literal SQL: se duplican las comillas simples
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        if ( conn != null ) {
            closeConnections();
            this.conndbcenbdi = conn ;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this exact, case-sensitive name is accepted; anything else raises
        // NameNotFoundException with code 13.
        if (strQueryName.equals("CENBDI_BDM_LISTA_INTERFASES_TIPO")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsex) {
            throw gcqsex;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first returns any pool connection and the old statement, so re-running with
            // new arguments starts from a fresh borrow; the old ResultSet is closed with its
            // statement.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsex) {
            throw gcqsex;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * 9- Cierra todos los PreparedStatement, se debe las partes m?s profundas del arbol de
     * llamadas.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                             ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps0 = null;

        if (bError || !closeConnections()) {
            throw new SQLException(this.strError);
        }
    }


    /**
    * a) Define las sentencias SQL a trav?s del connection.
    *
    * @param nBrowseMode int
   * @exception SQLException
    * @exception GcqsQuerySystemException
    */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        // One block of arguments is required for the one query; code 6 otherwise.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }
        if (! openConnections()) {
            throw new SQLException(this.strError);
        }

        // LAN_i18N is a placeholder inside a quoted literal, replaced before the statement is
        // prepared; the only bind variable is the interface class id.
        String sQueryToken0 = "SELECT I.ID_INTERFASE " +
                              ",    I.COD_INTERFASE AS COD_INTERFASE " +
                              ",   (SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = I.ID_INTERFASE) AS DES_INTERFASE " +
                              ",    I.ID_MOD_INTERFASE " +
                              ",    M.MODULO_ORIGEN " +
                              ",    M.MODULO_DESTINO " +
                              "  FROM CENBDT_INTERFASE I " +
                              " ,    CENBDT_MOD_INTERFASE M " +
                              "  WHERE I.ID_INTERFASE = I.ID_INTERFASE AND " +
                              "   I.ID_CLASE_INTERFASE = ? AND " +
                              "   I.ID_MOD_INTERFASE = M.ID_MOD_INTERFASE";
        // For example, with language es the translate call becomes CENBDT_TRASLATE_TEXT
        // (DES_INTERFASE, 'ES'). Because the value becomes part of the SQL text rather than a bind
        // variable, the quote doubling in init is what keeps it inside the literal.
        sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
        this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0 , nBrowseMode ,
                ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        this.ps0.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence, scanning left to right; replacement text is not
     * rescanned because the search resumes in the input after each match. Example:
     * replaceLanguage("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
     */
    static public String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input unchanged, because indexOf("") would match at
        // startIdx forever without advancing.
        if (aOldPattern.equals ("")) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
            result.append (aInput.substring (startIdx, idxOld));
            result.append (aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }

        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append (aInput.substring (startIdx));
        return result.toString();
    }

    /**
     * 2- Obtiene la Connection al pool de base de datos.
     *
     * @return boolean
     */
    private boolean openConnections() {
        boolean bOk = true;

        this.strError = new String();
        if ( ! this.bSetConnection ) {
            try {
                // A connection kept from an earlier execute(int) call is reused instead of
                // borrowed again.
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi",
                        "CENBDI_BDM_LISTA_INTERFASES_TIPO");
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    /**
     * 12- Devuelve la Connection al pool de base de datos.
     *
     * @return boolean
     */
    private boolean closeConnections() {
        boolean bOk = true;

        this.strError = new String();
        if ( ! this.bSetConnection ) {
            try {
                if (this.conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi",
                        "CENBDI_BDM_LISTA_INTERFASES_TIPO", this.conndbcenbdi);
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeConnection threw, so the next openConnections borrows anew; a
            // caller-supplied connection is never cleared.
            this.conndbcenbdi = null;
        }

        return bOk;
    }

    /*
     * 7- Ejecuta la query con los argumentos indicados y guarda su ResultSet.
     * Lanza GcqsQuerySystemException si el numero de argumentos no es valido
     * o si falla la ejecucion.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the interface class id as a string; code 1
            // otherwise.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,
                    "Invalid number of arguments");
            }
            // Parsed as a Double and truncated toward zero, so "12" and "12.9" both bind 12. A
            // non-numeric or non-String entry ends in the final catch with code -2.
            ps0.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_LISTA_INTERFASES_TIPO");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Stored only once executeQuery succeeded, so a failed run leaves the previous results
            // in place.
            vResultSet = vResultSetAux;
            return true;
        }

        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException( -1, sqlex.toString());
        } catch (GcqsQuerySystemException gsex) {
            throw gsex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
    }
}
