/*
 * Runs three read-only queries on one database connection and hands their result sets to the
 * caller. The first lists elements around a start node of the COD_FUNCIONAL / COD_FUNCIONAL_PADRE
 * hierarchy. The second lists characteristic values for the same set of elements. The third reads
 * the whole CENCMB_ELEM_ALMAC_GRUPOS table. Argument blocks come from init or from the
 * three-argument execute; prepare checks and binds them, executeQuerys runs the statements and
 * packs each result set with its query name into vResultSet, and getResultSet or getResults reads
 * them back. The connection is taken from the pool unless the caller supplies one through
 * setConnection, and closeStatements releases the statements and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BDI_ELEMENTS implements IExecutorMethod {
    /**
     * Message text of the latest failure while opening, releasing or closing. openConnections,
     * closeConnections and closeStatements each reset it to empty, and it becomes the message of
     * the SQLException that follows a failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds three argument blocks, each a Vector. Block 0 has the 9 entries for the elements
     * query, block 1 has the 8 entries for the characteristics query, and block 2 must be empty.
     */
    private Vector vArguments = null;
    /**
     * Null until the first executeQuerys succeeds. It then holds three [query name, ResultSet]
     * pairs in the order elements, characteristics, warehouse groups, and getResultSet reads them
     * by position.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection, and never set back to false. From then on
     * openConnections and closeConnections leave conndbcencom alone.
     */
    private boolean bSetConnection = false;
    /**
     * Each prepare replaces these statements. closeStatements closes them and sets the fields to
     * null.
     */
    private PreparedStatement psElements = null;
    private PreparedStatement psCharacteristics = null;
    private PreparedStatement psWarehouseGroups = null;
    /**
     * Supplies the "dbcencom" connection and takes it back, but only while no caller connection
     * has been set.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection, which this object releases through closeConnections, or
     * the caller's connection, which it never releases.
     */
    private Connection conndbcencom = null;

    /**
    * Inicializa con los parámetros proporcionados
    */
    public void init (String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry) {
        strMethodName = strMethod;
        // Keeps a reference to the caller's Vector without checking it. prepare and executeQuerys
        // read it later, so its contents must already be in the block layout described on
        // vArguments.
        vArguments = vArgumentValues;
    }

    /**
    * Le setea la conexion al objeto
    */
    public void setConnection (Connection conn) {
        // A null argument is ignored, so the object keeps whatever connection it already had.
        if (conn != null) {
            // Releases a pooled connection left from an earlier run before the field is
            // overwritten. If a caller connection was set before, this call does nothing and the
            // old connection is simply replaced. The return value is discarded.
            closeConnections ();
            conndbcencom = conn;
            // From here on the pool is no longer used for this object.
            bSetConnection = true;
        }
    }

    /**
    * Obtiene maximo numero de registros requeridos
    */
    public  Vector getMaxNumberOfRecords () {
        // Returns three entries, one per statement slot, each holding Integer 0.
        Vector vMaxNumberOfRecords = new Vector (3);
        vMaxNumberOfRecords.add (0, new Integer (0));
        vMaxNumberOfRecords.add (1, new Integer (0));
        vMaxNumberOfRecords.add (2, new Integer (0));
        return vMaxNumberOfRecords;
    }

    /**
    * Obtiene un ResultSet de un QuerySet
    */
    public ResultSet getResultSet (String strQueryName)
        throws NameNotFoundException {
        // execute must have succeeded first, because vResultSet is null until then. Each name maps
        // to the slot where executeQuerys stored it. For example, "CENCMB_GET_ELEM_ALMAC_BY_GROUP"
        // selects pair 2, and element 1 of that pair is its ResultSet.
        if (strQueryName.equals ("CENCMB_BDI_ELEMENTS_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
        } else if (strQueryName.equals ("CENCMB_BDI_ELEMENTS_CHARACTS_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get (1)).get (1);
        } else if (strQueryName.equals ("CENCMB_GET_ELEM_ALMAC_BY_GROUP")) {
            return (ResultSet) ((Vector) vResultSet.get (2)).get (1);
        } else {
            // Any other name, including one that differs only in letter case (String.equals is
            // exact), raises code 13 carrying the name.
            throw new NameNotFoundException (
                13, strQueryName);
        }
    }

    /**
    * Ejecuta el método
    */
    public boolean execute ()
        throws GcqsQuerySystemException {
        // Uses forward-only result sets by default.
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Ejecuta el método
    */
    public boolean execute (int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Reuses the argument blocks from init or from the last three-argument execute. This
            // overload does not call closeStatements, so openConnections keeps any pooled
            // connection still held.
            prepare (nBrowseMode);
            return executeQuerys ();
        } catch (GcqsQuerySystemException 
            ex) {
            // Rethrown unchanged, so the validation codes 1, 6, 11, 12 and 19 from prepare and
            // executeQuerys reach the caller as they were raised.
            throw ex;
        } catch (SQLException ex) {
            // A failure to get a connection, a failed prepareStatement, or a missing template
            // argument (turned into SQLException in prepare) arrives here and becomes code -1 with
            // the exception text.
            throw new GcqsQuerySystemException (- 1,
                ex.toString ());
        }
    }

    /**
    * Ejecuta el método
    */
    public boolean execute (String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        // Uses forward-only result sets by default.
        return execute (strMethod,
        vArgumentsParam,
        ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Ejecuta el método
    */
    public boolean execute (String strMethod,
    Vector vArgumentsParam,
    int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Closing the old statements also closes their result sets under JDBC, so results from
            // an earlier run become unusable. Any pooled connection is released here too. If
            // closing fails, the SQLException becomes code -1 and the new arguments are not
            // stored.
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys ();
        } catch (GcqsQuerySystemException 
            ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException (- 1,
                ex.toString ());
        }
    }

    /**
    * Obtiene los ResultSets del método .
    * @return Vector of results
    */
    public Vector getResults () {
        // Returns the stored Vector itself, which is null before the first successful execute.
        // Each of its three entries is a [query name, ResultSet] pair.
        return vResultSet;
    }

    /**
    * Cierra los prepares statements
    */
    public void closeStatements ()
        throws SQLException {
        // Starts an empty message that each failed close below appends to.
        strError = new String ();
        boolean bError = false;
        try {
            if (psElements != null) {
                psElements.close ();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage () + ", Error code=" +
                sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () +
                "\r\n";
            bError = true;
        }
        // Set to null even when close failed, so a later call does not try to close the same
        // statement again.
        psElements = null;
        try {
            if (psCharacteristics != null) {
                psCharacteristics.close ();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage () + ", Error code=" +
                sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () +
                "\r\n";
            bError = true;
        }
        // Set to null even when close failed, for the same reason as the elements statement.
        psCharacteristics = null;
        try {
            if (psWarehouseGroups != null) {
                psWarehouseGroups.close ();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage () + ", Error code=" +
                sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () +
                "\r\n";
            bError = true;
        }
        // Set to null even when close failed, for the same reason as the other two statements.
        psWarehouseGroups = null;
        // Because || short-circuits, closeConnections runs only when all three closes succeeded.
        // So the thrown message holds the statement errors when bError is true, and the pool
        // release error otherwise.
        if (bError || (!closeConnections ())) {
            throw new SQLException (strError);
        }
    }

    /**
    * Prepara las sentencias de las tres consultas con los argumentos recibidos
    */
    private void prepare (int nBrowseMode)
        throws SQLException, 
        GcqsQuerySystemException {
        // Exactly three blocks are required, one per statement, even though block 2 must later be
        // empty. A different count raises code 6 before any connection is taken.
        if (vArguments.size () != 3) {
            throw new GcqsQuerySystemException (6,
                "Arguments blocks and number queries do not match");
        }
        // Gets a pooled connection before binding if none is held. A pool failure becomes an
        // SQLException carrying the pool message, which execute turns into code -1.
        if (! (openConnections ())) {
            throw new SQLException (strError);
        }

        // Each block must be a Vector.
        Vector vElementsArgument = (Vector) vArguments.get (0);
        // The elements block must have exactly 9 entries, indexes 0 to 8. Any other size raises
        // code 1.
        if (vElementsArgument.size () != 9) {
            throw new GcqsQuerySystemException (1,
                "Invalid number of arguments");
        }
        // Set just before each cast, so the ClassCastException handler below reports code 11 when
        // a String[] was expected and code 12 when a String was.
        boolean bArrayExpected = false;
        try {
            // The template has 15 placeholders, numbered 0 to 14 in text order. They cover the
            // four hierarchical branches, the final CODIGO IN filter and the three type
            // comparisons of the last branch. Each branch joins its rows back to CENBDE_ELEMENTOS
            // to return the parent's ID_SECUENCIAL_ELEMENTOS as CODIGO_PADRE, while the last
            // branch returns a null CODIGO_PADRE. UNION also removes duplicate rows that several
            // branches produce.
            PatternTemplateSQL ptSQLElements = new 
                PatternTemplateSQL (
                    "SELECT " + 
                    "   COD_TIPO_ELEMENTO, " + 
                    "   CODIGO, " + 
                    "   DESCRIPCION, " + 
                    "   COD_FUNCIONAL, " + 
                    "   COD_FUNCIONAL_PADRE, " + 
                    "   CODIGO_PADRE " + 
                    "  FROM " + 
                    "  ( " + 
                    "  /* ELEMENTOS POR DEBAJO DEL NODO */ " + 
                    "  SELECT " + 
                    "   ELEM_HIJO.COD_TIPO_ELEMENTO, " + 
                    "   ELEM_HIJO.CODIGO, " + 
                    "   ELEM_HIJO.DESCRIPCION, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL_PADRE, " + 
                    "   ELEM_PADRE.ID_SECUENCIAL_ELEMENTOS AS CODIGO_PADRE " + 
                    "  FROM " + 
                    "  ( " + 
                    "  SELECT " + 
                    "   COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS CODIGO, " + 
                    "   NOM_FUNCIONAL AS DESCRIPCION, " + 
                    "   COD_FUNCIONAL, " + 
                    "   COD_FUNCIONAL_PADRE " + 
                    "  FROM " + 
                    "  \t(SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \tSTART WITH COD_FUNCIONAL = ? " + 
                    "  \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                    "  ) ELEM_HIJO, " + 
                    "  CENBDE_ELEMENTOS ELEM_PADRE " + 
                    "  WHERE " + 
                    "  ELEM_PADRE.COD_FUNCIONAL=ELEM_HIJO.COD_FUNCIONAL_PADRE " + 
                    "  UNION " + 
                    "  /* ELEMENTOS POR ENCIMA DEL NODO */ " + 
                    "  SELECT " + 
                    "   ELEM_HIJO.COD_TIPO_ELEMENTO, " + 
                    "   ELEM_HIJO.CODIGO, " + 
                    "   ELEM_HIJO.DESCRIPCION, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL_PADRE, " + 
                    "   ELEM_PADRE.ID_SECUENCIAL_ELEMENTOS AS CODIGO_PADRE " + 
                    "  FROM " + 
                    "  ( " + 
                    "  SELECT " + 
                    "   COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS CODIGO, " + 
                    "   NOM_FUNCIONAL AS DESCRIPCION, " + 
                    "   COD_FUNCIONAL, " + 
                    "   COD_FUNCIONAL_PADRE " + 
                    "  FROM " + 
                    "  \t(SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \tSTART WITH COD_FUNCIONAL = ? " + 
                    "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
                    "  ) ELEM_HIJO, " + 
                    "  CENBDE_ELEMENTOS ELEM_PADRE " + 
                    "  WHERE " + 
                    "  ELEM_PADRE.COD_FUNCIONAL=ELEM_HIJO.COD_FUNCIONAL_PADRE " + 
                    "  UNION " + 
                    "  /* ALMACENES INTERMEDIOS CUANDO EL NODO INICIAL EST\u00c1 POR DEBAJO DE UN AREA*/ " + 
                    "  SELECT " + 
                    "   ELEM_HIJO.COD_TIPO_ELEMENTO, " + 
                    "   ELEM_HIJO.ID_SECUENCIAL_ELEMENTOS AS CODIGO, " + 
                    "   ELEM_HIJO.NOM_FUNCIONAL AS DESCRIPCION, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL_PADRE, " + 
                    "   ELEM_PADRE.ID_SECUENCIAL_ELEMENTOS AS CODIGO_PADRE " + 
                    "  FROM " + 
                    "   CENBDE_ELEMENTOS ELEM_HIJO, " + 
                    "   CENBDE_ELEMENTOS ELEM_PADRE " + 
                    "  WHERE " + 
                    "   ELEM_HIJO.COD_FUNCIONAL_PADRE IN " + 
                    "   (SELECT COD_FUNCIONAL " + 
                    "   FROM " + 
                    "  \t (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO " + 
                    "  \t FROM CENBDE_ELEMENTOS) ELEMENTOS_VIRTU " + 
                    "   WHERE COD_TIPO_ELEMENTO = ? " + 
                    "  \t START WITH COD_FUNCIONAL = ? " + 
                    "  \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) " + 
                    "   AND " + 
                    "   ELEM_HIJO.COD_TIPO_ELEMENTO=? " + 
                    "   AND " + 
                    "   ELEM_PADRE.COD_FUNCIONAL=ELEM_HIJO.COD_FUNCIONAL_PADRE " + 
                    "  UNION " + 
                    "  /* TODOS LOS ELEMENTOS POR DEBAJO DE UNA CENTRAL CUANDO EL NODO EST\u00c1 POR DEBAJO DE UNA CENTRAL */ " + 
                    "  SELECT " + 
                    "   ELEM_HIJO.COD_TIPO_ELEMENTO, " + 
                    "   ELEM_HIJO.CODIGO, " + 
                    "   ELEM_HIJO.DESCRIPCION, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL, " + 
                    "   ELEM_HIJO.COD_FUNCIONAL_PADRE, " + 
                    "   ELEM_PADRE.ID_SECUENCIAL_ELEMENTOS AS CODIGO_PADRE " + 
                    "  FROM " + 
                    "  ( " + 
                    "  SELECT " + 
                    "   COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS CODIGO, " + 
                    "   NOM_FUNCIONAL AS DESCRIPCION, " + 
                    "   COD_FUNCIONAL, " + 
                    "   COD_FUNCIONAL_PADRE " + 
                    "  FROM " + 
                    "  \t(SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \tSTART WITH COD_FUNCIONAL IN ( " + 
                    "  \t SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS " + 
                    "   WHERE COD_TIPO_ELEMENTO = ? " + 
                    "  \t START WITH COD_FUNCIONAL = ? " + 
                    "  \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) " + 
                    "  \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                    "  ) ELEM_HIJO, " + 
                    "  CENBDE_ELEMENTOS ELEM_PADRE " + 
                    "  WHERE " + 
                    "  ELEM_PADRE.COD_FUNCIONAL=ELEM_HIJO.COD_FUNCIONAL_PADRE " + 
                    "  ) " + 
                    "  WHERE " + 
                    "  /* FILTRO PARA SACAR SOLO ELEMENTOS DE LAS AREAS CONFIGURADAS (PARA EL CASO EN QUE EL NODO DEL USUARIO " + 
                    "     SE ENCUENTRE EN UN AREA NO CONFIGURADA */ " + 
                    "  CODIGO IN " + 
                    "  (SELECT " + 
                    "   ID_SECUENCIAL_ELEMENTOS " + 
                    "   FROM " + 
                    "  \t (SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \t START WITH COD_FUNCIONAL IN (? ) " + 
                    "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) " + 
                    "  UNION " + 
                    "  /* ELEMENTOS MINA, NAVIO Y PUERTO (INDEPENDIENTEMENTE DE LA UBICACION)*/ " + 
                    "  SELECT " + 
                    "   COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS CODIGO, " + 
                    "   NOM_FUNCIONAL AS DESCRIPCION, " + 
                    "   COD_FUNCIONAL, " + 
                    "   COD_FUNCIONAL_PADRE, " + 
                    "   TO_NUMBER(NULL) AS CODIGO_PADRE " + 
                    "  FROM " + 
                    "   CENBDE_ELEMENTOS " + 
                    "  WHERE " + 
                    "   COD_TIPO_ELEMENTO = ? OR " + 
                    "   COD_TIPO_ELEMENTO = ? OR " + 
                    "   COD_TIPO_ELEMENTO = ?");
            bArrayExpected = true;
            // Entry 4 must be a non-empty String[]; an empty array raises code 19. If a String is
            // stored there, the cast fails while the flag is true, giving code 11. The same check
            // is repeated before each later use of entry 4.
            if (((String[]) vElementsArgument.get (4)).length == 0) {
                throw new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            // Placeholder 0 is the element-type list that limits the downward walk from the start
            // node. Entry 4 also fills placeholders 2, 7 and 10.
            ptSQLElements.setArgumentArray (0,
            (String[]) vElementsArgument.get (4),
            0);

            bArrayExpected = false;
            // Placeholder 1 takes entry 3, the COD_FUNCIONAL where the downward walk starts. Entry
            // 3 also fills placeholders 3, 5 and 9, so every branch starts from the same node.
            ptSQLElements.setArgument (1, (String) vElementsArgument.get (3), 0);

            bArrayExpected = true;
            if (((String[]) vElementsArgument.get (4)).length == 0) {
                throw new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            // Placeholder 2 limits the upward walk to the same type list.
            ptSQLElements.setArgumentArray (2,
            (String[]) vElementsArgument.get (4),
            0);

            bArrayExpected = false;
            // Placeholder 3 is the start node of the upward walk.
            ptSQLElements.setArgument (3, (String) vElementsArgument.get (3), 0);

            bArrayExpected = false;
            // Placeholder 4 takes entry 0, the ancestor type in the third branch. That branch
            // collects the COD_FUNCIONAL values of ancestors of this type and lists their
            // children.
            ptSQLElements.setArgument (4, (String) vElementsArgument.get (0), 0);

            bArrayExpected = false;
            // Placeholder 5 is the start node of that ancestor search.
            ptSQLElements.setArgument (5, (String) vElementsArgument.get (3), 0);

            bArrayExpected = false;
            // Placeholder 6 takes entry 1, the type those children must have.
            ptSQLElements.setArgument (6, (String) vElementsArgument.get (1), 0);

            bArrayExpected = true;
            if (((String[]) vElementsArgument.get (4)).length == 0) {
                throw new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            // Placeholder 7 limits the fourth branch's downward walk to the type list.
            ptSQLElements.setArgumentArray (7,
            (String[]) vElementsArgument.get (4),
            0);

            bArrayExpected = false;
            // Placeholder 8 takes entry 2, the ancestor type whose nodes seed the fourth branch's
            // downward walk.
            ptSQLElements.setArgument (8, (String) vElementsArgument.get (2), 0);

            bArrayExpected = false;
            // Placeholder 9 is the start node of the ancestor search inside that seed subquery.
            ptSQLElements.setArgument (9, (String) vElementsArgument.get (3), 0);

            bArrayExpected = true;
            if (((String[]) vElementsArgument.get (4)).length == 0) {
                throw new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            // Placeholder 10 limits the final filter walk to the type list.
            ptSQLElements.setArgumentArray (10,
            (String[]) vElementsArgument.get (4),
            0);

            bArrayExpected = true;
            // Entry 5 is a second String[], the start codes of the filter walk. Only rows whose
            // CODIGO that walk reaches survive the four-branch union. An empty array raises code
            // 19.
            if (((String[]) vElementsArgument.get (5)).length == 0) {
                throw new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLElements.setArgumentArray (11,
            (String[]) vElementsArgument.get (5),
            0);

            bArrayExpected = false;
            // Placeholders 12 to 14 take entries 6, 7 and 8 as single types. Rows of any of these
            // types are added after the filter, so they are not limited to that walk.
            ptSQLElements.setArgument (12, (String) vElementsArgument.get (6), 0);

            bArrayExpected = false;
            ptSQLElements.setArgument (13, (String) vElementsArgument.get (7), 0);

            bArrayExpected = false;
            ptSQLElements.setArgument (14, (String) vElementsArgument.get (8), 0);

            try {
                // getCompleteForm raises NotEnoughArgumentsException when a placeholder was left
                // unbound, and it is turned into SQLException. The result set type is the caller's
                // nBrowseMode, and the result set is read-only.
                psElements = conndbcencom.prepareStatement (ptSQLElements.
                    getCompleteForm (),
                    nBrowseMode,
                    ResultSet.CONCUR_READ_ONLY);
                // Zero means no row limit under JDBC.
                psElements.setMaxRows (0);
            } catch (NotEnoughArgumentsException 
                neaex) {
                throw new SQLException (neaex.toString ());
            }
        } catch (ClassCastException ex) {
            // For example, a String[] at entry 3 fails the (String) cast while the flag is false,
            // so the caller gets code 12, "A primitive value was expected".
            throw new GcqsQuerySystemException (bArrayExpected?
                11:
                12,
                (bArrayExpected? "An array value" : "A primitive value") +
                " was expected");
        }
        // The characteristics block must have exactly 8 entries, indexes 0 to 7. Any other size
        // raises code 1. The elements statement is already prepared at this point.
        Vector vCharacteristicsArgument = (Vector) vArguments.get (1);
        if (vCharacteristicsArgument.size () != 8) {
            throw new GcqsQuerySystemException (1,
                "Invalid number of arguments");
        }
        boolean bArrayExpectedCharacteristics = false;
        try {
            // The template has 18 placeholders, numbered 0 to 17. It repeats the element selection
            // of the first query but returns one row per element and characteristic key, with the
            // value taken by joining CENBDE_INVENTARIO, CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO
            // and CENBDT_REF_COD_PARAM. Only keys listed in COD_CLAVE IN are returned.
            PatternTemplateSQL ptSQLCharacteristics = 
                new PatternTemplateSQL (
                    "SELECT " + 
                    "   COD_TIPO_ELEMENTO, " + 
                    "   COD_ELEMENTO, " + 
                    "   COD_CARACTERISTICA, " + 
                    "   VALOR " + 
                    "  FROM " + 
                    "  ( " + 
                    "  /* ELEMENTOS POR DEBAJO DEL NODO */ " + 
                    "  SELECT " + 
                    "   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO, " + 
                    "   REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA, " + 
                    "   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA AS VALOR " + 
                    "  FROM " + 
                    "  (SELECT " + 
                    "   ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS " + 
                    "  FROM " + 
                    "  \t(SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \tSTART WITH COD_FUNCIONAL = ? " + 
                    "  \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, " + 
                    "  CENBDE_INVENTARIO, " + 
                    "  CENBDE_VALOR_CARAC_TIPO, " + 
                    "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " + 
                    "  CENBDE_TIPO_RESTO " + 
                    "  WHERE " + 
                    "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " + 
                    "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " + 
                    "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO " + 
                    
                    "  UNION " + 
                    "  /* ELEMENTOS POR ENCIMA DEL NODO */ " + 
                    "  SELECT " + 
                    "   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO, " + 
                    "   REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA, " + 
                    "   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA AS VALOR " + 
                    "  FROM " + 
                    "  (SELECT " + 
                    "   ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS " + 
                    "  FROM " + 
                    "  \t(SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \tSTART WITH COD_FUNCIONAL = ? " + 
                    "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL) ELEMENTOS, " + 
                    "  CENBDE_INVENTARIO, " + 
                    "  CENBDE_VALOR_CARAC_TIPO, " + 
                    "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " + 
                    "  CENBDE_TIPO_RESTO " + 
                    "  WHERE " + 
                    "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " + 
                    "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " + 
                    "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO " + 
                    "  UNION " + 
                    "  /* ALMACENES INTERMEDIOS CUANDO EL NODO INICIAL EST\u00c1 POR DEBAJO DE UN AREA*/ " + 
                    "  SELECT " + 
                    "   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO, " + 
                    "   REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA, " + 
                    "   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA AS VALOR " + 
                    "  FROM " + 
                    "  \t (SELECT " + 
                    "  \t ID_SECUENCIAL_INVENTARIO, " + 
                    "  \t ID_SECUENCIAL_ELEMENTOS " + 
                    "  \t FROM " + 
                    "  \t CENBDE_ELEMENTOS  " + 
                    "  \t WHERE " + 
                    "  \t COD_FUNCIONAL_PADRE IN  " + 
                    "  \t (SELECT COD_FUNCIONAL " + 
                    "  \t FROM " + 
                    "  \t\t (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO " + 
                    "  \t\t FROM CENBDE_ELEMENTOS) ELEMENTOS_VIRTU " + 
                    "  \t\t WHERE COD_TIPO_ELEMENTO = ? " + 
                    "  \t \t START WITH COD_FUNCIONAL = ? " + 
                    "  \t \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) " + 
                    "  \t AND " + 
                    "  \t COD_TIPO_ELEMENTO=? ) ELEMENTOS, " + 
                    "  CENBDE_INVENTARIO, " + 
                    "  CENBDE_VALOR_CARAC_TIPO, " + 
                    "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " + 
                    "  CENBDE_TIPO_RESTO " + 
                    "  WHERE " + 
                    "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " + 
                    "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " + 
                    "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO " + 
                    "  UNION " + 
                    "  /* TODOS LOS ELEMENTOS POR DEBAJO DE UNA CENTRAL CUANDO EL NODO EST\u00c1 POR DEBAJO DE UNA CENTRAL */ " + 
                    "  SELECT " + 
                    "   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO, " + 
                    "   ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO, " + 
                    "   REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA, " + 
                    "   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA AS VALOR " + 
                    "  FROM " + 
                    "   (SELECT " + 
                    "  \t ID_SECUENCIAL_ELEMENTOS, " + 
                    "  \t ID_SECUENCIAL_INVENTARIO " + 
                    "   FROM " + 
                    "  \t (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \t START WITH COD_FUNCIONAL IN ( " + 
                    "  \t SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS " + 
                    "  WHERE COD_TIPO_ELEMENTO = ? " + 
                    "  \t START WITH COD_FUNCIONAL = ? " + 
                    "  \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) " + 
                    "  \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                    "   ) ELEMENTOS, " + 
                    "  CENBDE_INVENTARIO, " + 
                    "  CENBDE_VALOR_CARAC_TIPO, " + 
                    "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " + 
                    "  CENBDE_TIPO_RESTO " + 
                    "  WHERE " + 
                    "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " + 
                    "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " + 
                    "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " + 
                    "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO " + 
                    "  ) " + 
                    "  WHERE " + 
                    "  /* FILTRO PARA SACAR SOLO ELEMENTOS DE LAS AREAS CONFIGURADAS (PARA EL CASO EN QUE EL NODO DEL USUARIO " + 
                    "     SE ENCUENTRE EN UN AREA NO CONFIGURADA */ " + 
                    "  COD_ELEMENTO IN " + 
                    "  (SELECT " + 
                    "   ID_SECUENCIAL_ELEMENTOS " + 
                    "   FROM " + 
                    "  \t (SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN WHERE COD_TIPO_ELEMENTO IN (? )) ELEMENTOS_VIRTU " + 
                    "  \t START WITH COD_FUNCIONAL IN (? ) " + 
                    "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) " + 
                    "  UNION " + 
                    "  /* ELEMENTOS MINA Y PUERTO */ " + 
                    "  SELECT " + 
                    "   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO, " + 
                    "   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO, " + 
                    "   REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA, " + 
                    "   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA AS VALOR " + 
                    "  FROM " + 
                    "   CENBDE_INVENTARIO, " + 
                    "   CENBDE_ELEMENTOS, " + 
                    "   CENBDE_VALOR_CARAC_TIPO, " + 
                    "   CENBDT_REF_COD_PARAM REF_COD_CARACT , " + 
                    "   CENBDE_TIPO_RESTO " + 
                    "  WHERE " + 
                    "   REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " + 
                    "   CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) AND " + 
                    "   CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " + 
                    "   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " + 
                    "   CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " + 
                    "   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " + 
                    "   TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO");
            bArrayExpectedCharacteristics = true;
            // Entry 4 is the element-type list, as in the elements block. It fills placeholders 0,
            // 3, 10 and 14.
            if (((String[]) vCharacteristicsArgument.get (4)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (0,
            (String[]) vCharacteristicsArgument.get (4),
            0);

            bArrayExpectedCharacteristics = false;
            // Entry 3 is the start COD_FUNCIONAL. It fills placeholders 1, 4, 7 and 12.
            ptSQLCharacteristics.setArgument (1,
            (String) vCharacteristicsArgument.get (3),
            0);

            bArrayExpectedCharacteristics = true;
            // Entry 6 is the list of characteristic keys, bound to each COD_CLAVE IN at
            // placeholders 2, 5, 9, 13 and 16. These are the only bindings that pass 1 as the last
            // argument. An empty list raises code 19.
            if (((String[]) vCharacteristicsArgument.get (6)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (2,
            (String[]) vCharacteristicsArgument.get (6),
            1);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (4)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (3,
            (String[]) vCharacteristicsArgument.get (4),
            0);

            bArrayExpectedCharacteristics = false;
            ptSQLCharacteristics.setArgument (4,
            (String) vCharacteristicsArgument.get (3),
            0);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (6)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (5,
            (String[]) vCharacteristicsArgument.get (6),
            1);

            bArrayExpectedCharacteristics = false;
            // Entries 0, 1 and 2 play the same roles as in the elements block: the ancestor type
            // at placeholder 6, the child type at placeholder 8 and the seed ancestor type at
            // placeholder 11.
            ptSQLCharacteristics.setArgument (6,
            (String) vCharacteristicsArgument.get (0),
            0);

            bArrayExpectedCharacteristics = false;
            ptSQLCharacteristics.setArgument (7,
            (String) vCharacteristicsArgument.get (3),
            0);

            bArrayExpectedCharacteristics = false;
            ptSQLCharacteristics.setArgument (8,
            (String) vCharacteristicsArgument.get (1),
            0);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (6)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (9,
            (String[]) vCharacteristicsArgument.get (6),
            1);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (4)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (10,
            (String[]) vCharacteristicsArgument.get (4),
            0);

            bArrayExpectedCharacteristics = false;
            ptSQLCharacteristics.setArgument (11,
            (String) vCharacteristicsArgument.get (2),
            0);

            bArrayExpectedCharacteristics = false;
            ptSQLCharacteristics.setArgument (12,
            (String) vCharacteristicsArgument.get (3),
            0);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (6)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (13,
            (String[]) vCharacteristicsArgument.get (6),
            1);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (4)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (14,
            (String[]) vCharacteristicsArgument.get (4),
            0);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (5)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            // Entry 5 holds the start codes of the filter walk, as in the elements block.
            ptSQLCharacteristics.setArgumentArray (15,
            (String[]) vCharacteristicsArgument.get (5),
            0);

            bArrayExpectedCharacteristics = true;
            if (((String[]) vCharacteristicsArgument.get (6)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (16,
            (String[]) vCharacteristicsArgument.get (6),
            1);

            bArrayExpectedCharacteristics = true;
            // Entry 7 is a String[] of element types for the last, unfiltered part, where the
            // elements block takes three single Strings instead.
            if (((String[]) vCharacteristicsArgument.get (7)).length == 0) {
                throw 
                    new GcqsQuerySystemException (19,
                    "Empty arrays not allowed");
            }
            ptSQLCharacteristics.setArgumentArray (17,
            (String[]) vCharacteristicsArgument.get (7),
            0);

            try {
                // A missing placeholder value becomes SQLException here, exactly as for the
                // elements statement.
                psCharacteristics = conndbcencom.prepareStatement (
                    ptSQLCharacteristics.getCompleteForm (),
                    nBrowseMode,
                    ResultSet.CONCUR_READ_ONLY);
                psCharacteristics.setMaxRows (0);
            } catch (NotEnoughArgumentsException 
                neaex) {
                throw new SQLException (neaex.toString ());
            }
        } catch (ClassCastException ex) {
            // Uses its own flag, so codes 11 and 12 refer to the entry of block 1 that failed its
            // cast.
            throw new GcqsQuerySystemException (bArrayExpectedCharacteristics?
                11:
                12,
                (bArrayExpectedCharacteristics? "An array value" :
                "A primitive value") +
                " was expected");
        }
        // Has no placeholders and reads every group and element pair sorted by group, then by
        // element. An SQLException here goes up to execute as code -1.
        psWarehouseGroups = conndbcencom.prepareStatement (
            "SELECT COD_GRUPO , COD_ELEM_ALMAC " + 
            "  FROM CENCMB_ELEM_ALMAC_GRUPOS " + 
            "  ORDER BY COD_GRUPO , COD_ELEM_ALMAC",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC.
        psWarehouseGroups.setMaxRows (0);
    }

    private boolean openConnections () {
        // When a caller connection is set, returns true without touching or checking it.
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection) {
            try {
                // Reuses a pooled connection still held from an earlier run, such as after
                // execute(int) without closeStatements.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection ("dbcencom",
                        "CENCMB_BDI_ELEMENTS");
                }
            } catch (Exception excp) {
                // Any exception from the pool is recorded in strError, and false is returned
                // instead of throwing.
                strError += "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections () {
        boolean bOk = true;
        strError = new String ();
        // A caller connection is never released here; the caller owns it.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection ("dbcencom",
                    "CENCMB_BDI_ELEMENTS",
                    conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }
            // Set to null even when freeing failed, so the next openConnections asks the pool for
            // a new connection.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys ()
        throws GcqsQuerySystemException {
        try {
            // Results are built in a local Vector and stored only when all three queries succeed,
            // so any failure keeps the previous vResultSet.
            Vector vResultSetAux = new Vector (3);

            Vector vElementsResultSetQuery = new Vector (2);
            // Query name at position 0 and ResultSet at position 1 is the pair layout that
            // getResultSet reads.
            vElementsResultSetQuery.add (0, "CENCMB_BDI_ELEMENTS_QUERY");
            vElementsResultSetQuery.add (1, psElements.executeQuery ());
            vResultSetAux.add (0, vElementsResultSetQuery);

            Vector vCharacteristicsResultSetQuery = new Vector (2);
            vCharacteristicsResultSetQuery.add (0,
            "CENCMB_BDI_ELEMENTS_CHARACTS_QUERY");
            vCharacteristicsResultSetQuery.add (1, psCharacteristics.
                executeQuery ());
            vResultSetAux.add (1, vCharacteristicsResultSetQuery);

            // The warehouse block must be empty, or code 1 is raised. This check comes after the
            // first two queries have run, so they have already executed when it fails.
            Vector vWarehouseArguments = (Vector) vArguments.get (2);
            if (vWarehouseArguments.size () != 0) {
                throw 
                    new GcqsQuerySystemException (1,
                    "Invalid number of arguments");
            }
            Vector vWarehouseGroupsResultSetQuery = new Vector (2);
            vWarehouseGroupsResultSetQuery.add (0,
            "CENCMB_GET_ELEM_ALMAC_BY_GROUP");
            vWarehouseGroupsResultSetQuery.add (1, psWarehouseGroups.
                executeQuery ());
            vResultSetAux.add (2, vWarehouseGroupsResultSetQuery);

            // Publishes the new results only after all three queries have run.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Query failures become code -1 with the driver text.
            throw new GcqsQuerySystemException (- 1,
                sqlex.toString ());
        } catch (GcqsQuerySystemException 
            ex) {
            // Passes code 1 from the warehouse block check through unchanged.
            throw ex;
        } catch (Exception ex) {
            // Any other exception becomes code -2, for example a ClassCastException when block 2
            // is not a Vector.
            throw new GcqsQuerySystemException (- 2,
                ex.toString ());
        }
    }
}
