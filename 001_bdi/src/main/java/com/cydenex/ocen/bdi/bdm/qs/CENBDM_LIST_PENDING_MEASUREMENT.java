/*
 * Runs one read-only query that lists measures whose attribute value is marked pending, each
 * joined to its location, its current formula and the user recorded on that attribute, and
 * optionally narrowed to a set of measure type codes. A caller either calls init and then execute,
 * or passes the method name and arguments to execute, which first closes the previous statement.
 * prepare checks the argument block, takes a connection from the "dbcenbdi" pool when none is
 * held, and builds the statement from the SQL template. executeQuerys runs it and stores the open
 * result set in vResultSet, where getResultSet and getResults hand it out.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

/** 
 * Description: Lists the measures pending to be uploaded.
 */
public class CENBDM_LIST_PENDING_MEASUREMENT implements IExecutorMethod {
    private String               strMethodName     = null;
    private Vector               vArguments        = null;
    /**
     * Holds one entry after a successful run: a two-element Vector with the query name and its
     * open ResultSet. It stays null until then, so getResultSet and getResults must follow an
     * execute.
     */
    private Vector               vResultSet        = null;
    /**
     * True once a caller has handed in a connection. From then on closeStatements does not return
     * it to the pool and keeps the reference.
     */
    private boolean              bSetConnection    = false;
    private PreparedStatement    preparedStatement = null;

    private Pool                 refPool           = Pool.getInstance();
    /**
     * Either taken from the pool by prepare or supplied through setConnection, as bSetConnection
     * records.
     */
    private Connection           conndbcenbdi      = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A pooled connection held before is returned to the pool before the new one replaces it.
        if (!bSetConnection && this.conndbcenbdi != null) {
            this.refPool.freeConnection("dbcenbdi",
                                        "CENBDM_LIST_PENDING_MEASUREMENT",
                                        this.conndbcenbdi);
        }
        this.conndbcenbdi = conn;
        bSetConnection = true;
    }

	/**
	 * Holds one entry per query, here 0, matching the setMaxRows(0) in prepare, which under JDBC
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}



    /**
     * Only the name stored by executeQuerys is known, and any other name raises code 13. The
     * ResultSet belongs to the current statement, so it is closed once closeStatements closes that
     * statement.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if (strQueryName.equals("CENBDM_LIST_PENDING_MEASUREMENT")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the method name and arguments given to init. SQLExceptions from preparing are wrapped
     * with code -1, and the query system's own exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws
        GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                       ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first releases the previous statement and its result set before the new arguments
     * replace the old ones. With a pooled connection, prepare then takes a fresh one.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Runs both clean-up steps even when the first fails, gathers every message into one string
     * and throws a single SQLException at the end.
     */
    public void closeStatements() throws SQLException {
        String strError = new String();

        // Errores Sql
        boolean bError = false;

        // Close prepared statement...
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later call does not close the same statement again.
        preparedStatement = null;

        // A connection set by the caller is not returned to the pool here and is kept for reuse.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    this.refPool.freeConnection("dbcenbdi",
                                                "CENBDM_LIST_PENDING_MEASUREMENT",
                                                conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bError = true;
            }
            conndbcenbdi = null;
        }

        if (bError) {
            throw new java.sql.SQLException(strError);
        }
    }

    /**
     * Expects vArguments to hold one block, itself a two-element Vector: a String for the first
     * template marker and a non-empty String[] for the second. Validation failures use codes 6, 1,
     * 19, 11 and 12.
     */
    private void prepare(int nBrowseMode) throws SQLException,
        GcqsQuerySystemException {
        // Exactly one argument block is required
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                                               "Arguments blocks and number queries do not match");
        }

        // A connection already held, from an earlier prepare or from setConnection, is reused.
        if (this.conndbcenbdi == null) {
            this.conndbcenbdi = this.refPool.getConnection("dbcenbdi",
                " getClass().getName()");
        }

        {
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Error arguments
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1,
                    "Invalid number of arguments");
            }

            {
                // Records which argument is being cast, so a ClassCastException below becomes code
                // 12 for the scalar first argument or code 11 for the array second argument.
                boolean bArrayExpected = false;
                try {
                    // For values shorter than four characters, the pending test keeps only a whole
                    // value of 'PTE'; longer values are compared on their last three characters.
                    // 'PTE' (length 3) matches whole, while 'APTE' (length 4, SIGN 0) and 'X_PTE'
                    // (length 5) match on SUBSTR from positions 2 and 3. In the last condition, a
                    // first argument of 0 makes the OR true for every row, which switches off the
                    // type filter.
                    PatternTemplateSQL patternSql = new PatternTemplateSQL(
                        "SELECT medida.cod_medida measure, " +
                        "   medida.des_medida measure_desc, " +
                        "   ubi.des_ubicacion allocation_desc, " +
                        "   formula.cod_for formulation, " +
                        "   formula.des_for formulation_desc, " +
                        "   formula.cod_for_mod formulation_mod, " +
                        "   to_char(medicion.fecha_desde,'YYYY-MM-DD') date_initial, " +
                        "   to_char(medicion.fecha_hasta,'YYYY-MM-DD') date_final, " +
                        "   medicion.name user_desc, " +
                        "   medicion.user_id user_id " +
                        "  FROM cenbdm_medidas medida, " +
                        "  \t\t cenbdm_ubicacion ubi, " +
                        "  \t\t cenbdt_for formula, " +
                        "  (SELECT u.name, u.user_id, m.cod_medida, m.fecha_desde, m.fecha_hasta " +
                        "   FROM gcss_user u, " +
                        "   (SELECT cod_medida, fecha_desde, fecha_hasta, cod_usuario_act " +
                        "   FROM cenbdm_mediciones_attr_med " +
                        "   WHERE DECODE(SIGN(LENGTH(VALOR)-4),-1,VALOR,SUBSTR(VALOR,LENGTH(VALOR)-2,3)) = 'PTE' " +
                        "   ) m " +
                        "   WHERE u.user_id = m.cod_usuario_act " +
                        "   )medicion " +
                        "  where medida.cod_medida = medicion.cod_medida " +
                        "   and medida.id_ubicacion = ubi.id_ubicacion " +
                        "   and formula.cod_for = medida.cod_for_act " +
                        "   and (? = 0 OR medida.cod_tipo_medida IN (? ) )"
                        );
                    bArrayExpected = false;
                    patternSql.setArgument(0, (String) vQueryArgument.get(0),
                                           1);
                    bArrayExpected = true;
                    // An empty array is rejected with code 19. A value that is not a String[]
                    // fails this cast and is reported as code 11.
                    if ( ( (String[]) vQueryArgument.get(1)).length == 0) {
                        throw new GcqsQuerySystemException(19,
                            "Empty arrays not allowed");
                    }
                    patternSql.setArgumentArray(1,
                                                (String[]) vQueryArgument.get(1),
                                                0);

                    try {
                        // getCompleteForm supplies the text that is prepared, and no parameters
                        // are bound on the statement afterwards. A NotEnoughArgumentsException
                        // from it is rethrown as an SQLException, which execute wraps with code
                        // -1.
                        preparedStatement = this.conndbcenbdi.prepareStatement(patternSql.
                            getCompleteForm());

                        preparedStatement.setMaxRows(0);
                    } catch (NotEnoughArgumentsException neaex) {
                        throw new java.sql.SQLException(neaex.toString());
                    }
                } catch (ClassCastException ex) {
                    throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
                                                       (bArrayExpected ? "An array value" :
                                                        "A primitive value") +
                                                       " was expected");
                }
            }
        }
    }

    /**
     * Builds the result vector locally and assigns it only after executeQuery returns, so a failed
     * run leaves vResultSet as it was. SQL errors are wrapped with code -1 and any other exception
     * with -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            {
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDM_LIST_PENDING_MEASUREMENT");
                vResultSetQuery.add(1, preparedStatement.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
            }
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException( -1, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
    }

}
