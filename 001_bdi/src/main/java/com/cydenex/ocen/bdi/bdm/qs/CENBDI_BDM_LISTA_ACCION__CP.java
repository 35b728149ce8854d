/*
 * Runs one parameterized query on CENBDT_ACCIONES for actions of an exact type whose code matches
 * a LIKE pattern, and keeps the open ResultSet under the name CENBDI_BDM_LISTA_ACCION_TCP. execute
 * calls prepare, which validates the argument blocks, obtains a connection and builds the
 * statement. It then calls executeQuerys, which binds the two strings and stores the result for
 * getResultSet and getResults. The connection comes from the pool under dbcenbdi, tagged with this
 * class name, unless setConnection supplied one, which is then never returned to the pool here.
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

public class CENBDI_BDM_LISTA_ACCION__CP implements IExecutorMethod
{

    /**
     * Holds the statement between prepare and closeStatements. Under JDBC, closing it also closes
     * the ResultSet handed out, so callers read results before re-executing with a new method and
     * arguments.
     */
    private PreparedStatement ps0 = null ;

    private Pool refPool = Pool.getInstance ();
    private Connection conndbcenbdi = null ;

    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Decides who owns conndbcenbdi: false means borrowed from the pool and freed in
     * closeConnections, true means set by the caller and left open.
     */
    private boolean bSetConnection = false;

    public CENBDI_BDM_LISTA_ACCION__CP()
    {
    }

    /*
     * Inicializa las variables para la ejecuci?n de las querys.
     */
    public void init(String strMethod, Vector vArgumentValues,
                          long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
    {
        // Only the method name and argument vector are kept here; the connection is obtained later
        // by prepare.
        strMethodName = strMethod;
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
        // A single entry, 0, matching the single query.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_BDM_LISTA_ACCION_TCP")) {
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
            // Closes the previous statement and returns a pool connection before the new arguments
            // are installed, so prepare starts from a fresh borrow.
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

        // Throws when closing the statement failed or the pool refused the connection back.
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

        // Exactly one argument block is accepted because one query runs; code 6 otherwise.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }
        if (! openConnections()) {
            throw new SQLException(this.strError);
        }

        // Same columns as the exact lookup, but the code is compared with LIKE, so the second
        // argument may carry the SQL wildcards % and _. For example, a code pattern of A% returns
        // the actions of that type whose code starts with A. INTERFASES is 'S' when detail rows
        // exist and 'N' for a zero count.
        String sQueryToken0 = "SELECT ID_ACCION AS ID_ACCION " +
                              ",    COD_ACCION AS COD_ACCION " +
                              ",    TIPO_ACCION AS TIP_ACCION " +
                              ",    DES_ACCION AS DES_ACCION " +
                              ",    DECODE ( ( SELECT COUNT ( ID_ACCION ) FROM CENBDT_ACCIONES_DET WHERE ID_ACCION = BAS1.ID_ACCION ) , NULL , 'N' , 0 , 'N' , 'S' ) AS INTERFASES " +
                              ",    OPTIMIST_LOCK AS OPTIMIST_LOCK " +
                               "  FROM CENBDT_ACCIONES BAS1 " +
                               "  WHERE TIPO_ACCION = ? AND COD_ACCION LIKE ?";
        // nBrowseMode is used as the JDBC result set type, forward-only unless a caller passes
        // another; results are read-only.
        this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0 , nBrowseMode ,
                ResultSet.CONCUR_READ_ONLY);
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
                // Borrows only when no connection is held, so a connection kept from an earlier
                // execute(int) call is reused.
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi",
                        "CENBDI_BDM_LISTA_ACCION__CP");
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
                        "CENBDI_BDM_LISTA_ACCION__CP", this.conndbcenbdi);
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeConnection threw, so a later openConnections borrows again.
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
            // Exactly two values: the action type, matched exactly, and the code pattern; code 1
            // otherwise.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1,
                    "Invalid number of arguments");
            }
            // setString passes the pattern unchanged, so any wildcard must already be in the
            // caller's string.
            ps0.setString(1, (String) (vQueryArgument.get(0)));
            ps0.setString(2, (String) (vQueryArgument.get(1)));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_LISTA_ACCION_TCP");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after executeQuery succeeds, so a failed run leaves the earlier result
            // vector as it was.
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
