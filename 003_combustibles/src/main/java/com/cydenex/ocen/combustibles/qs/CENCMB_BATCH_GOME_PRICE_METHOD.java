/*
 * Computes, with one prepared SQL query, two weighted figures over purchase-value rows joined to
 * quality ratios. PRICE is total period cost times 100 divided by the sum of ratio value times
 * purchased quantity, and AVG_UNIT_PRICE is total cost divided by total purchased quantity.
 * Callers run init, optionally setConnection, then an execute overload. execute calls prepare,
 * which checks the argument blocks, opens a connection and prepares the statement, and then
 * executeQuerys binds five numbers and keeps the open ResultSet in vResultSet for getResultSet and
 * getResults. closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BATCH_GOME_PRICE_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplies its own connection; from then on openConnections and
     * closeConnections leave the pool alone and the caller owns that connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psPrice = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_BATCH_GOME_PRICE_METHOD() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Returns any connection taken from the pool before adopting the given one; a null argument
     * changes nothing, so the pool stays in use.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }

    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Reads the ResultSet from the first entry of vResultSet, so a successful execute must come
     * first; any other name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_BATCH_GOME_PRICE_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(1003);
    }

    /**
     * Reuses the arguments from init or an earlier run; an SQLException from prepare is wrapped
     * with code -1, while query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statement and returns a pooled connection before taking the new method
     * name and arguments, so prepare starts from a cleared statement.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (this.psPrice != null) {
                this.psPrice.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psPrice = null;
        // A failure from either the statement close or the connection release ends in one
        // SQLException.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There is one query, so vArguments must hold exactly one block; otherwise code 6 is
        // raised before any connection is opened.
        if (this.vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if (!this.openConnections()) {
            throw new SQLException(this.strError);
        } else {
            // A statement left by an earlier execute(int) call is closed so it is not lost when
            // replaced.
            if (this.psPrice != null) {
                this.psPrice.close();
                this.psPrice = null;
            }
            // DECODE yields 0 when a denominator sum is 0, so no division by zero occurs; for
            // example, cost sum 500 over value-times-purchases sum 2000 gives PRICE 500*100/2000 =
            // 25.0000, and 500 over purchases 100 gives AVG_UNIT_PRICE 5. A fourth argument of 0
            // makes "0 = ?" true and so drops the N_COMBUSTIBLE filter. nBrowseMode is passed as
            // the result-set type.
            this.psPrice = this.conndbcencom.prepareStatement("SELECT   DECODE(SUM(CR.VALOR * VCE.COMPRAS_PERIODO_EXIST), 0, 0, ROUND(SUM(VCE.COSTE_PERIODO) * 100 / SUM(CR.VALOR * VCE.COMPRAS_PERIODO_EXIST), 4)) AS PRICE,   DECODE(SUM(VCE.COMPRAS_PERIODO_EXIST), 0, 0, SUM(VCE.COSTE_PERIODO) / SUM(VCE.COMPRAS_PERIODO_EXIST)) AS AVG_UNIT_PRICE   FROM   CENCMB_VALOR_COMPRA_EXIST VCE,   CENCMB_CALIDAD_RATIOS CR   WHERE   VCE.N_RATIOS_CONSUMO = ? AND   VCE.COD_SUBTIPO_COMBUSTIBLE = ? AND   (VCE.N_COMBUSTIBLE = ? OR 0 = ? ) AND   VCE.N_VALOR_COMPRA_EXIST = CR.N_VALOR_COMPRA_EXIST AND   CR.COD_PARAMETRO = ?", nBrowseMode, 1007);
            this.psPrice.setMaxRows(0);
        }
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A caller-supplied connection is used as is; otherwise the pool is asked only when no
        // connection is already held.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BATCH_GOME_PRICE_METHOD");
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_BATCH_GOME_PRICE_METHOD", this.conndbcencom);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            this.conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            // Only the first block is read, and it must hold exactly five string values.
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 5) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Arguments arrive as numeric strings and are bound as longs
            this.psPrice.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            // Each value goes through Double, which truncates toward zero, so "12.9" binds 12; a
            // non-numeric string raises NumberFormatException, reported below as code -2.
            this.psPrice.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            this.psPrice.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
            this.psPrice.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
            this.psPrice.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
            // Each result entry pairs the query name with its ResultSet, the layout getResultSet
            // reads by index.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_BATCH_GOME_PRICE_QUERY");
            vResultSetQuery.add(1, this.psPrice.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query ran, so a failure leaves the previous results in
            // place.
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
