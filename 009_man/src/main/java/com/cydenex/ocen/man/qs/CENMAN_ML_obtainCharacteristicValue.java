package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
 * GCQS executor method that returns the value of one characteristic
 * of a registered equipment.
 */
public class CENMAN_ML_obtainCharacteristicValue implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcenman = null;

    /*
     * Stores the method name and the argument blocks.
     * No connection is obtained here.
     */
    public void init(String strMethod,
            Vector vArgumentValues,
            long lUserId,
            String strUserName,
            long lProfileId,
            String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues; // this
        // parameter is composed by a vector for each block query definition
        // and, each internal vector, holds the argument values
    }

    /*
     * Uses the given connection instead of one from the pool;
     * such a connection is not returned to the pool on close.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and the current state is kept.
        if (conn != null) {
            // in the begining, close your connections
            closeConnections();
            // and set your global connection variable
            conndbcenman = conn;
            // Nothing here clears this flag, so from now on openConnections and closeConnections
            // leave the given connection alone. The closeConnections call above ran while the flag
            // was still false, so any pool connection was freed first.
            bSetConnection = true;
        }
    }

    /* Returns a Vector with the maximum number of records for each query
     * included in method, one element for each block definition,
     * "0" meaning there is no maximum.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry because there is one query. The 1 matches setMaxRows(1) in prepare, so both
        // must change together.
        vMaxNumberOfRecords.add(0, new Integer(1));
        return vMaxNumberOfRecords;
    }

    /*
     * Apart from get the result set attached to this instance, contained in 
     *     vector vResultSet, we map an unique name and supply a method to get
     *     any result set included in the method, by using query names.
     */
    public ResultSet getResultSet(String strQueryName)
            throws
            NameNotFoundException {
        if (strQueryName.equals("CENMAN_ML_OBTAIN_CHARACTERISTIC_VALUE")) {
            // Valid only after a successful execute, since vResultSet is null before that. Element
            // 0 holds the pair [query name, ResultSet] built in executeQuerys.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /* Executes with a forward-only cursor.
     */
    public boolean execute()
            throws
            GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /* 
     * Executes with the given ResultSet type.
     */
    public boolean execute(int nBrowseMode)
            throws
            GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException querySystemException) {
            throw querySystemException;
        } catch (SQLException sqlev) {
            throw new GcqsQuerySystemException(-1, sqlev.toString());
        }
    }

    /* 
     * Closes the previous statement, takes the new method name and
     * arguments and executes again.
     */
    public boolean execute(String strMethod,
            Vector vArgumentsParam)
            throws
            GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,
            Vector vArgumentsParam,
            int nBrowseMode)
            throws
            GcqsQuerySystemException {
        try {
            // Closes the old statement and releases the pool connection before prepare overwrites
            // preparedStatement and takes a connection again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException querySystemException) {
            throw querySystemException;
        } catch (SQLException sqlev) {
            throw new GcqsQuerySystemException(-1, sqlev.toString());
        }
    }

    /* 
     * Get the Vector that contains the result set.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /* 
     * Close statements, result sets and open connections.
     */
    public void closeStatements()
            throws
            SQLException {
        strError = new String();
        boolean bError = false;
        // Only one statement is involved
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException esql) {
            strError += "Msg=" + esql.getMessage() + ", Error code=" + esql.getErrorCode()
                    + ", State=" + esql.getSQLState() + "\r\n";
            bError = true;
        }
        // Dropped even if close failed, so a later call never closes the same statement twice.
        preparedStatement = null;
        // Now, close the connections
        if (bError
                || !closeConnections()) {
            throw new SQLException(strError);
        }

        return;
    }

    ///////////////////////////Private methods

    /*
     * This is a unique prepare method, in which we build all PreparedStatement,
     * that you need.
     */
    private void prepare(int nBrowseMode)
            throws
            SQLException,
            GcqsQuerySystemException {
        // Exactly one argument block is accepted because the method runs one query. Any other
        // count fails with code 6 before a connection is taken.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(
                    (long) 6,
                    "Arguments blocks and number queries do not match");
        }

        // The connection must be open before the statement can be built on it.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // The first argument binds id_ml_reg_equipos and the second id_ml_ficha_caract. VALOR is
        // the numeric value as text when there is one. Otherwise, if VALOR_FECHA is set, it is the
        // text of a to_date call on that date in YYYY-MM-DD form. Otherwise it is the text of
        // CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL. Each tripled quote inside the literals yields one
        // single quote in the output. The (+) outer join keeps a cenman_ml_val_equip row even when
        // no cenman_ml_caract_val row matches it.
        String sCadena = "select decode ( to_char ( valor_numerico ) , null , "           // si no existe el campo numérico
                + "   ( decode ( VALOR_FECHA , null , TO_CHAR ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL ) ,"                                 // si tampoco existe el campo fecha, obtenemos el valor del campo carácter
                + "     concat ( concat ( 'to_date ( ''' , TO_CHAR ( VALOR_FECHA , 'YYYY-MM-DD' ) ) , ''' , ''YYYY-MM-DD'' ) ' ) ) ) , "                   // si existe el campo fecha, obtenemos el to_date del caracter año/mes/dia para poder volverlo a poner en xml
                + "    to_char ( valor_numerico ) ) AS VALOR "
                + "  from cenman_ml_val_equip , cenman_ml_caract_val "
                + "  where id_ml_reg_equipos=? "
                + "  and id_ml_ficha_caract=? "
                + "  and cenman_ml_caract_val.id_ml_caract_val ( + ) = cenman_ml_val_equip.id_ml_caract_val";
        // nBrowseMode becomes the ResultSet type; the cursor is always read-only.
        if (preparedStatement != null) {
            preparedStatement.close();
        }
        preparedStatement = conndbcenman.prepareStatement(sCadena, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // At most one row is fetched, matching the 1 reported by getMaxNumberOfRecords; any
        // further matching rows are dropped.
        preparedStatement.setMaxRows(1);

    }

    /*
     * We made a unique method for open connections, in case of
     * be using more than one connection object.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // An existing pool connection is reused, so repeated execute calls without a close
                // hold only one connection.
                if (conndbcenman == null) {
                    conndbcenman = (Connection) refPool.getConnection("dbcenman", "CENMAN_ML_obtainCharacteristicValue");
                }
            }
            catch (Exception excp) {  //Connections not obtained
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }// endif (!bSetConnection)
        return bOk;
    }

    /* 
     * The unique method for close your connections.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_ML_obtainCharacteristicValue", conndbcenman);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }

    /*
     * First, get argument blocks for each query, next we launch queries.
     */
    private boolean executeQuerys()
            throws
            GcqsQuerySystemException {
        try {   // begin
            Vector vResultSetAux = new Vector(1);
            // first argument block
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // check if arguments match
            if (vQueryArgument.size() != 2) // if argument count does not match.
            {
                throw new GcqsQuerySystemException(
                        (long) 1,
                        "Invalid number of arguments");
            }
            // now, set all argument values in the query
            preparedStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            preparedStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            // execute the datasource queries
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_ML_OBTAIN_CHARACTERISTIC_VALUE");
            // The ResultSet stays tied to preparedStatement and is closed when closeStatements
            // closes that statement.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            // Include all querys in the 0 element of the resultset vector.
            vResultSetAux.add(0, vResultSetQuery);


            // Now, the vector maintain every resultset found in this execution
            // Finally, keep the resultset for this instance.
            vResultSet = vResultSetAux;
            return true;
        }// end

        catch (SQLException sqlex) { // begin
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } // end
        catch (GcqsQuerySystemException qsException) {    // begin
            throw qsException;
        } // end
        catch (Exception otherex) { // begin
            // Any other runtime failure, such as a bad number or a missing argument block, maps to
            // code -2.
            throw new GcqsQuerySystemException(-2, otherex.toString());
        } // end
    }
}
