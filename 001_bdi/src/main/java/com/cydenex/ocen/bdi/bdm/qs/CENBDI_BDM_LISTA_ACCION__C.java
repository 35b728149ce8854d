/*
 * Runs one parameterized lookup on CENBDT_ACCIONES for the actions whose type and code equal two
 * caller-supplied strings, and keeps the open ResultSet under the name CENBDI_BDM_LISTA_ACCION_TC.
 * execute runs prepare, which checks the argument blocks, obtains a connection and builds the
 * statement, then executeQuerys, which binds the values and stores the result. The connection is
 * either borrowed from the pool under dbcenbdi and handed back by closeStatements, or supplied
 * through setConnection, after which the pool is left alone.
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

public class CENBDI_BDM_LISTA_ACCION__C implements IExecutorMethod
{

    /**
     * Single statement for the single query; prepare replaces it and closeStatements closes and
     * nulls it. Under JDBC, closing it also closes the ResultSet it produced, so results must be
     * read first.
     */
    private PreparedStatement ps0 = null ;

    private Pool refPool = Pool.getInstance ();
    private Connection conndbcenbdi = null ;

    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Filled by executeQuerys as a one-element vector whose entry is a two-element vector of query
     * name and ResultSet; null until the first successful execution.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection accepted a connection; from then on openConnections and
     * closeConnections skip the pool and never null conndbcenbdi, so the caller keeps ownership.
     */
    private boolean bSetConnection = false;

    public CENBDI_BDM_LISTA_ACCION__C()
    {
    }

    /*
     * Inicializa las variables para la ejecuci?n de las querys.
     */
    public void init(String strMethod, Vector vArgumentValues,
                          long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        if ( conn != null ) {
            // Hands back any pool connection borrowed before the switch so it is not left checked
            // out; a null argument is ignored and pool mode stays.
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
        if (strQueryName.equals("CENBDI_BDM_LISTA_ACCION_TC")) {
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
            // Unlike the overloads taking a method name, this path does not call closeStatements
            // first, and it uses the arguments stored by init.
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
            // Releasing the previous statement and pool connection first makes prepare borrow a
            // fresh connection; a failure here is rethrown with code -1.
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
     *9- Cierra todos los PreparedStatement, se debe las partes m?s profundas del arbol de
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

        // Throws if the statement close failed or the pool would not take the connection back;
        // with a caller-supplied connection, only the first can happen.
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

        // One argument block per query, and this class runs exactly one query; code 6 otherwise.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }
        if (! openConnections()) {
            throw new SQLException(this.strError);
        }

        // INTERFASES is 'S' when at least one CENBDT_ACCIONES_DET row references the action and
        // 'N' when the count is zero. The type column comes back labelled TIP_ACCION, not
        // TIPO_ACCION.
        String sQueryToken0 = "SELECT ID_ACCION AS ID_ACCION " +
                              ",    COD_ACCION AS COD_ACCION " +
                              ",    TIPO_ACCION AS TIP_ACCION " +
                              ",    DES_ACCION AS DES_ACCION " +
                              ",    DECODE ( ( SELECT COUNT ( ID_ACCION ) FROM CENBDT_ACCIONES_DET WHERE ID_ACCION = BAS1.ID_ACCION ) , NULL , 'N' , 0 , 'N' , 'S' ) AS INTERFASES " +
                              ",    OPTIMIST_LOCK AS OPTIMIST_LOCK " +
                               "  FROM CENBDT_ACCIONES BAS1 " +
                               "  WHERE TIPO_ACCION = ? AND COD_ACCION = ?";
        // nBrowseMode becomes the JDBC result set type, ResultSet.TYPE_FORWARD_ONLY on the
        // no-argument execute; concurrency is read-only.
        this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0 , nBrowseMode ,
                ResultSet.CONCUR_READ_ONLY);
        // In JDBC a maximum of zero rows means no limit.
        this.ps0.setMaxRows(0);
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
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi",
                        "CENBDI_BDM_LISTA_ACCION__C");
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
                        "CENBDI_BDM_LISTA_ACCION__C", this.conndbcenbdi);
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeConnection threw, so the next openConnections borrows a new
            // connection.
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
            // The block must hold exactly two values, the action type then the action code, bound
            // to the first and second placeholders; code 1 otherwise.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1,
                    "Invalid number of arguments");
            }
            // Each value is cast to String, so a non-String entry raises ClassCastException, which
            // the last catch reports with code -2.
            ps0.setString(1, (String) (vQueryArgument.get(0)));
            ps0.setString(2, (String) (vQueryArgument.get(1)));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_LISTA_ACCION_TC");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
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
