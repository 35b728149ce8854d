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
import java.util.Vector;

/**
 * Esta clase se encarga de ejecutar la query de filtrado de pedidos
 * <code>CENMAN_EM_FILTER_REQUEST_QUERY</code>. <br>
 * Para el bloque de valores recibido en el vector de argumentos se
 * prepara y ejecuta la query, cuyo ResultSet queda disponible para Gcqs.
 * <br>
 */
public class CENMAN_EM_FilterRequest_query implements IExecutorMethod {

    /** String correspondiente a los mensajes de error*/
    private String strError = null;

    /** String correspondiente al nombre del metodo que lo llama */
    private String strMethodName = null;

    /** Vector de argumentos para la query */
    private Vector vArguments = null;

    /** ResultSet que se pasa a Gcqs */
    private Vector vResultSet = null;

    /** Indica si se ha establecido una conexion con la BBDD
     * a traves del metodo setConnection. Es utilizado en los
     * metodos openConnections y closeConnections de esta clase.
     */
    private boolean bSetConnection = false;

    /** Lenguaje del usuario */
    private String strLanguageUser = null;

    //
    // Atributos para el control de queries
    //
    /** PreparedStatement utilizado por la query */
     private PreparedStatement ps0 = null;

    /**
     * Referencia a la instancia del Singleton pool.
     */
    private Pool refPool = Pool.getInstance();

    /** Conexion a la BBDD */
    private Connection conndbcenman = null;

    /**
     * Constructor de la clase
     */
    public CENMAN_EM_FilterRequest_query() {
    }

    /**
     * Recibe los datos necesarios sobre el usuario y los argumentos
     * para ejecutar la busqueda de registros. Esta informacion sera
     * utilizada una vez ejecutado el correspondiente metodo execute.
     *
     * @param strMethod Cadena con el nombre del metodo invocado.
     * @param vArgumentValues Vector de argumentos. Es un Vector con
     *                  bloques de valores, uno por cada query.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserNameReq, long lProfileId, String strLanguageReq,
                     String strCountry) {

        // Only the method name, the language and the argument vector are kept; the other user data
        // is ignored. strLanguageReq must not be null, because toUpperCase is called on it.
        strMethodName = strMethod;

        // El lenguaje se guarda en mayusculas para sustituirlo despues en la query
        strLanguageUser = strLanguageReq.toUpperCase();


        vArguments = vArgumentValues;

    }

    /**
     * Actualiza la conexion a la BBDD con la entrada por parametro. <br>
     * Se cierra la utilizada y se actualiza al valor pasado por parametro.
     * <br>
     *
     * @param connection Conexion con la BBDD
     */
    public void setConnection(Connection connection) {
        // A null connection is ignored and the current one stays in use.
        if (null != connection) {
            // This runs while bSetConnection may still be false, so a connection taken from the
            // pool is given back before it is replaced.
            closeConnections();
            conndbcenman = connection;

            // From here on closeConnections never frees or clears this connection, so the caller
            // keeps ownership of it. The flag is never reset, so this instance does not use the
            // pool again.
            bSetConnection = true;
        }
    }

    //
    // --------------------------------------------------------------
    //    Metodos referentes a la implementacion de IExecutorMethod
    // --------------------------------------------------------------
    //


    /**
     * Retorna un vector con el numero maximo de registros permitidos por cada query.
     * En esta clase el vector estara relleno con CERO, es decir, sin limite.
     *
     * @return vector con el numero maximo de elementos a devolver por los conjuntos de
     *   resultados.
     */
    public Vector getMaxNumberOfRecords() {
        // One entry per query. 0 means no limit, which matches setMaxRows(0) in prepare.
        Vector vMaxNumberOfRecords = new Vector(1);

        // El tamanyo de los cursores no esta limitado ==> 0
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
    * Retrieves the result of the query of the method specified and position.
    *
    * @param id Nombre de la query asociado al metodo o resultado del que se
    *           hace la llamada.
    * @return ResultSet con los datos de la query correspondientes.
    * @throws NameNotFoundException La query o ResultSet no existen en la clase.
    */
    public ResultSet getResultSet(String id) throws NameNotFoundException {

        // para esta clase solo se ejecuta una query y solo
        // se comprueba una query
        if (id.equals("CENMAN_EM_FILTER_REQUEST_QUERY")){
            // The name must match exactly, including case. Before a successful execute, vResultSet
            // is null and this line throws NullPointerException.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);}
        else
            throw new NameNotFoundException(13L, id);
    }


    /**
    * Executes each of the querys associated to the method
    * offered with the parameters of the vector passed in the init method.
    *
    * @return
    * @throws GcqsQuerySystemException
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Executes each of the querys associated to the method
    * offered with the parameters of the vector passed in the init method.
    *
    * @param iBrowseMode Integer with the mode in which the ResultSets will be created.
    * @return
    * @throws GcqsQuerySystemException
    */
    public boolean execute(int iBrowseMode) throws GcqsQuerySystemException {

        // Uses the method name and arguments given to init. iBrowseMode becomes the ResultSet type
        // of the prepared statement.
        try {
            prepare(iBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException excpion) {
            // Rethrown unchanged so its own code (6 or 1) reaches the caller. Only SQLException is
            // wrapped, with code -1.
            throw excpion;
        }
        catch (SQLException sql) {
            throw new GcqsQuerySystemException(-1L,
                                               sql.toString());
        }

    }


    /**
    *
    */
    public boolean execute(String strMethod, Vector vArguments) throws
            GcqsQuerySystemException {
        return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    *
    */
    public boolean execute(String strMethod, Vector vArguments,
                           int iBrowseMode) throws GcqsQuerySystemException {

        // Closing the previous statement also closes the ResultSet it returned, so results from an
        // earlier call cannot be read after this.
        try {

            // Se cierran los statements y conexiones de la ejecucion anterior
            closeStatements();
            strMethodName = strMethod;
            this.vArguments = vArguments;
            // Unless the connection came from setConnection, closeStatements has returned it to
            // the pool and set it to null, so openConnections takes a new one here. A failure
            // while closing is reported with code -1 before anything is prepared.
            prepare(iBrowseMode);
            return executeQuerys();

        } catch (GcqsQuerySystemException excpion) {
            throw excpion;
        }
        catch (SQLException sql) {
            throw new GcqsQuerySystemException(-1L,
                                               sql.toString());
        }

    }

    /**
    * Retrieves a Vector containing a Vector with the ResultSet of the query
    * of the method.
    *
    * @return A Vector with the pile of ResultSets structured as follows:
    *
    * <code><br>
    * Vector <br>
    *   getResults().get(0)<br>
    *   <i> --> Vector <br>
    *      getResults().get(0).get(0) ==> String Name query<br>
    *      getResults().get(0).get(1) ==> ResultSet Query<br>
    *      </i><br>
    * </code><br>
    */
    public Vector getResults() {
        // Returns the internal vector itself, which is null until the first successful execute.
        return vResultSet;
    }

    /**
    * Closes the Statement of the query and the connection.
    *
    * @throws java.sql.SQLException If the statement or the connection cannot
    *         be closed correctly, with the details for each error.
    */
    public void closeStatements() throws SQLException {

        // Control de errores.
        this.strError = new String();
        boolean bError = false;

        try {

            if (null != ps0) ps0.close();

        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +
                            ", Error code=" + sqlex.getErrorCode() + ", State=" +
                            sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so the next prepare neither reuses this statement nor
        // closes it again.
        ps0 = null;

        // Debe quedarnos todo nulo y listo para una nueva llamada a execute.
        if (bError || !closeConnections())
            throw new SQLException(this.strError);

    }

    //
    // --------------------------------------------------------------
    //    Metodos de la clase
    // --------------------------------------------------------------
    //


    private void prepare(int iBrowseMode) throws SQLException,
            GcqsQuerySystemException {

        // Compruebo si el numero de bloques que recibo desde GCQS y el numero
        // de querys que tengo son iguales o no.
        if (vArguments.size() != 1) {
            // There is one argument block per query and this class runs a single query, so the
            // size must be exactly 1.
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        // Primero abro las conexiones
        if (!openConnections()) {
            // strError holds the text collected by openConnections.
            throw new SQLException(this.strError);
        }

        // The first half returns pedidos with no revision (ID_REVISION null or 0) whose
        // ID_NODO_GESTION lies in the element subtree under the root id. The second half returns
        // pedidos whose revision points to an element of that subtree. UNION ALL keeps rows that
        // appear in both halves.
        String sQueryToken0 = "SELECT   CENMAN_PEDIDO.FEC_FIN_GARANT ,   CENMAN_PEDIDO.ID_PEDIDO ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PEDIDO.COD_CONTRATISTA ,    ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENMAN_PEDIDO.COD_CONTRATISTA = CODIGO ) AS DES_CONTRATISTA ,   CENMAN_PEDIDO.CONTRATO ,   CENMAN_PEDIDO.DES_PEDIDO ,   CENMAN_PEDIDO.TIPO_GASTO_INV ,   CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS DES_TIPO_GASTO_INV,   CENMAN_PEDIDO.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_PEDIDO.ID_NODO_GESTION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) AS SERV_EJEC ,   CENMAN_PEDIDO.COD_ESTADO ,   CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO ,   CENMAN_PEDIDO.EXPEDIENTE ,   CENMAN_PEDIDO.COD_PROVEEDOR ,   CENMAN_PEDIDO.CUENTA ,   CENMAN_PEDIDO.ID_REVISION ,   CENMAN_PEDIDO.OPTIMIST_LOCK ,   CENMAN_PEDIDO.ID_NODO_GESTION ,   ELEMENTOS.COD_FUNCIONAL,   CENMAN_PEDIDO.FLG_NUEVO   FROM   CENMAN_PEDIDO ,    ( SELECT ID_SECUENCIAL_ELEMENTOS ,COD_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    ) ELEMENTOS   WHERE    ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.COD_CONTRATISTA = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND    (1=? AND (    (CENMAN_PEDIDO.ID_REVISION IS NULL OR CENMAN_PEDIDO.ID_REVISION = 0) AND    (CENMAN_PEDIDO.ID_NODO_GESTION = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)))   UNION ALL   SELECT   CENMAN_PEDIDO.FEC_FIN_GARANT ,   CENMAN_PEDIDO.ID_PEDIDO ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PEDIDO.COD_CONTRATISTA ,    ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENMAN_PEDIDO.COD_CONTRATISTA = CODIGO ) AS DES_CONTRATISTA ,   CENMAN_PEDIDO.CONTRATO ,   CENMAN_PEDIDO.DES_PEDIDO ,   CENMAN_PEDIDO.TIPO_GASTO_INV ,   CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS DES_TIPO_GASTO_INV,   CENMAN_PEDIDO.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_PEDIDO.ID_NODO_GESTION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) AS SERV_EJEC ,   CENMAN_PEDIDO.COD_ESTADO ,   CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO ,   CENMAN_PEDIDO.EXPEDIENTE ,   CENMAN_PEDIDO.COD_PROVEEDOR ,   CENMAN_PEDIDO.CUENTA ,   CENMAN_PEDIDO.ID_REVISION ,   CENMAN_PEDIDO.OPTIMIST_LOCK ,   CENMAN_PEDIDO.ID_NODO_GESTION ,   PEDIDO_REVISION.COD_FUNCIONAL,   CENMAN_PEDIDO.FLG_NUEVO   FROM   CENMAN_PEDIDO,   (SELECT CENMAN_RP_REVISION.ID_REVISION, CENMAN_PEDIDO.ID_PEDIDO, ELEMENTOS.COD_FUNCIONAL FROM CENMAN_RP_REVISION, (SELECT ID_SECUENCIAL_ELEMENTOS    ,COD_FUNCIONAL    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)ELEMENTOS, CENMAN_PEDIDO    WHERE CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_PEDIDO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION) PEDIDO_REVISION   WHERE    CENMAN_PEDIDO.ID_PEDIDO(+) = PEDIDO_REVISION.ID_PEDIDO AND    ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.COD_CONTRATISTA = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND    ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND    ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) )AND    (1 = ? AND(    0 = ? OR CENMAN_PEDIDO.ID_REVISION = ? ))";


        // Hay que sustituir en el SQL todas las expresiones LAN_i18N por el lenguaje
        // que corresponde al usuario (con las comillas simples escapadas).
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));

        // The language is part of the SQL text rather than a bound value, so the statement is
        // prepared again on every execute.
        ps0 = this.conndbcenman.prepareStatement(sQueryToken0, iBrowseMode,

                                                     ResultSet.CONCUR_READ_ONLY);
        // Establezco el numero de registros maximo que puede traer el ResultSet
        // a cero, es decir, sin limite.
        ps0.setMaxRows(0);

    }

    /**
     * Replaces in the first parameter all occurrences of the pattern defined by
     * second parameter with the pattern defined by third parameter.
     *
     * @param aInput Input string.
     * @param aOldPattern Old pattern.
     * @param aNewPattern New pattern.
     *
     * @return New string with occurrences  of the pattern2 replaced with
     *   occurrences corresponding to third parameter.
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
                                         String aNewPattern) {
        // indexOf finds an empty pattern at every position without moving startIdx forward, so the
        // loop below would never end. Returning the input avoids that.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;

        // Scanning resumes after the matched text of the input, so inserted text is never
        // rescanned and matches never overlap. For example, "'LAN_i18N'" with "ES" gives "'ES'".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    /**
     * Opens the connection needed by the query from the pool "dbcenman",
     * unless a connection has been set through setConnection.
     * <br>
     *
     * @return Declares if the connection was correctly opened.
     */
    private boolean openConnections() {

        boolean bOk = true;
        this.strError = new String();

        // Si se ha pasado una conexion por setConnection se reutiliza
        if (!bSetConnection)

        {
            try {

                // A connection already held is reused. One is taken from the pool "dbcenman" only
                // when none is held.
                if (null == conndbcenman) {

                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FilterRequest_query");
                }
            }
            catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() +
                                "\r\n";
                // conndbcenman stays null, and prepare turns this into an SQLException.
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Close each Connection.
     *
     * @return If each Connection has been correctly closed.
     */
    private boolean closeConnections() {

        // For a connection given through setConnection nothing is freed and true is returned.
        boolean bOk = true;
        this.strError = new String();


        // Si la conexion se ha pasado por setConnection no se libera.
        // En caso contrario se devuelve al pool si no ha sido
        // cerrada ( !=NULL) y se pone a NULL.
        if (!bSetConnection)

        {
            try {

                // Cerramos la que haya sido iniciada ---> != Null

                if (null != conndbcenman) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_FilterRequest_query",
                                           this.conndbcenman);
                }

            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Aunque haya habido un fallo la conexion se pone a NULL.
            conndbcenman = null;

        }

        return bOk;

    }

    /**
     * Execute the query with the argument block.
     *
     * @return If no failure will be returned true.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Atributos para el filtrado de queries
            Vector vResultSetAux = new Vector(1);
            // The 27 values of the block fill 50 placeholders, reused by both halves of the UNION
            // ALL. Index 0 switches on the first half and index 24 the second; each half returns
            // rows only when its value is 1. Index 1 is the root element for both START WITH
            // clauses. Indexes 2 to 23 alternate a filter value and its flag: a flag of 0 makes "0
            // = ?" true and turns that filter off, and any other number applies it. Index 25 is
            // the same kind of flag for the revision id in index 26.
            Vector vResultSetQuery;
            Vector vQueryArgument;

            // Vector de argumentos por cada query
            vQueryArgument = (Vector) this.vArguments.get(0);

            // Compruebo que el numero de valores por query
            // sean correctos.
            if (27 != vQueryArgument.size()) {
                // Any size other than 27 fails with code 1 before any value is bound.
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }

            // Cargando argumentos preparados previamente
            ps0.setLong(1,
                        new Double((String) vQueryArgument.get(1)).longValue());
            // Numeric slots are parsed as Double and truncated to long, so "1.0" binds 1 and "3.7"
            // binds 3. A null or non-numeric string fails here and is reported with code -2.
            ps0.setString(2, (String) vQueryArgument.get(2));
            ps0.setLong(3,
                        new Double((String) vQueryArgument.get(3)).longValue());
            ps0.setString(4, (String) vQueryArgument.get(4));
            ps0.setLong(5,
                        new Double((String) vQueryArgument.get(5)).longValue());
            ps0.setString(6, (String) vQueryArgument.get(6));
            ps0.setLong(7,
                        new Double((String) vQueryArgument.get(7)).longValue());
            ps0.setString(8, (String) vQueryArgument.get(8));
            ps0.setLong(9,
                        new Double((String) vQueryArgument.get(9)).longValue());
            ps0.setString(10, (String) vQueryArgument.get(10));
            ps0.setLong(11,
                        new Double((String) vQueryArgument.get(11)).longValue());
            ps0.setString(12, (String) vQueryArgument.get(12));
            ps0.setLong(13,
                        new Double((String) vQueryArgument.get(13)).longValue());
            ps0.setString(14, (String) vQueryArgument.get(14));
            ps0.setLong(15,
                        new Double((String) vQueryArgument.get(15)).longValue());
            // Each date slot is converted even when its flag turns the filter off, so it must
            // still hold a value DateConverse.stringToDate can convert.
            ps0.setDate(16,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(16)).getTime()));
            ps0.setLong(17,
                        new Double((String) vQueryArgument.get(17)).longValue());
            ps0.setDate(18,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(18)).getTime()));
            ps0.setLong(19,
                        new Double((String) vQueryArgument.get(19)).longValue());
            ps0.setDate(20,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(20)).getTime()));
            ps0.setLong(21,
                        new Double((String) vQueryArgument.get(21)).longValue());
            ps0.setDate(22,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(22)).getTime()));
            ps0.setLong(23,
                        new Double((String) vQueryArgument.get(23)).longValue());
            // Placeholder 24 is the "1 = ?" switch of the first half, so it takes index 0 instead
            // of continuing the sequence.
            ps0.setLong(24,
                        new Double((String) vQueryArgument.get(0)).longValue());
            // The second half starts here. Placeholder 25 is its START WITH, so indexes 1 to 23
            // repeat in the same order, shifted by 24 placeholders.
            ps0.setLong(25,
                        new Double((String) vQueryArgument.get(1)).longValue());
            ps0.setString(26, (String) vQueryArgument.get(2));
            ps0.setLong(27,
                        new Double((String) vQueryArgument.get(3)).longValue());
            ps0.setString(28, (String) vQueryArgument.get(4));
            ps0.setLong(29,
                        new Double((String) vQueryArgument.get(5)).longValue());
            ps0.setString(30, (String) vQueryArgument.get(6));
            ps0.setLong(31,
                        new Double((String) vQueryArgument.get(7)).longValue());
            ps0.setString(32, (String) vQueryArgument.get(8));
            ps0.setLong(33,
                        new Double((String) vQueryArgument.get(9)).longValue());
            ps0.setString(34, (String) vQueryArgument.get(10));
            ps0.setLong(35,
                        new Double((String) vQueryArgument.get(11)).longValue());
            ps0.setString(36, (String) vQueryArgument.get(12));
            ps0.setLong(37,
                        new Double((String) vQueryArgument.get(13)).longValue());
            ps0.setString(38, (String) vQueryArgument.get(14));
            ps0.setLong(39,
                        new Double((String) vQueryArgument.get(15)).longValue());
            ps0.setDate(40,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(16)).getTime()));
            ps0.setLong(41,
                        new Double((String) vQueryArgument.get(17)).longValue());
            ps0.setDate(42,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(18)).getTime()));
            ps0.setLong(43,
                        new Double((String) vQueryArgument.get(19)).longValue());
            ps0.setDate(44,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(20)).getTime()));
            ps0.setLong(45,
                        new Double((String) vQueryArgument.get(21)).longValue());
            ps0.setDate(46,
                        new Date(DateConverse.stringToDate((String) vQueryArgument.get(22)).getTime()));
            ps0.setLong(47,
                        new Double((String) vQueryArgument.get(23)).longValue());
            ps0.setLong(48,
                        new Double((String) vQueryArgument.get(24)).longValue());
            ps0.setLong(49,
                        new Double((String) vQueryArgument.get(25)).longValue());
            ps0.setLong(50,
                        new Double((String) vQueryArgument.get(26)).longValue());

            // Ejecutando querys y cargando cursores
            vResultSetQuery = new Vector(2);


            vResultSetQuery.add(0, "CENMAN_EM_FILTER_REQUEST_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());

            // Se actualiza el resultado que se pasa a Gcqs
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after executeQuery succeeds, so a failed call leaves the
            // previous result in place.
            vResultSet = vResultSetAux;

            return true;

        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException excpGCQS) {
            throw excpGCQS;
        } catch (Exception gsex) {
            // Any other exception, such as a number or date that cannot be converted, is reported
            // with code -2.
            throw new GcqsQuerySystemException(-2L, gsex.toString());
        }
    }

}
