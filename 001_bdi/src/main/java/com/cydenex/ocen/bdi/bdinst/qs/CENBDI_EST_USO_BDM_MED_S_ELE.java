/*
 * Counts the cenbdm_medicion_s rows, within a date range, of location-type-1 measures placed on
 * one element and every element below it in the cenbde_elementos hierarchy. The result is a single
 * row with column cuenta. Arguments arrive as one block through init or execute. prepare checks
 * that block count, takes a pooled connection unless setConnection supplied one, and compiles the
 * statement. executeQuerys then binds the three values and stores the ResultSet under the query
 * name for getResultSet and getResults. closeStatements closes the statement and returns any
 * pooled connection, and the execute overload with arguments calls it before preparing again.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_EST_USO_BDM_MED_S_ELE implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    /**
     * Vector of argument blocks, each itself a Vector of strings; prepare accepts exactly one
     * block.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection has received a non-null connection; after that, openConnections and
     * closeConnections leave conndbcenbdi alone and the caller keeps ownership.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    /**
     * Connections are taken and returned under the same pair of keys, dbcenbdi and this class
     * name.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDI_EST_USO_BDM_MED_S_ELE() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if(conn != null) {
            // Runs while bSetConnection is still false on a first call, so a connection taken from
            // the pool is freed before the caller's replaces it; a later call finds the flag set
            // and only swaps the reference.
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }

    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENBDI_EST_USO_BDM_MED_S_ELE")) {
            // Reads slot 1 of the first pair built by executeQuerys; vResultSet is null until an
            // execute call succeeds, so call this only after one.
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY, so by default the count can only be read
        // forward.
        return this.execute(1003);
    }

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

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the earlier statement, and by JDBC rules its ResultSet, plus
            // any pooled connection, which prepare then fetches again.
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
            if (this.ps != null) {
                this.ps.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.ps = null;
        // closeConnections still runs after a failed statement close so a pooled connection is
        // returned; with a caller-supplied connection it does nothing and reports success.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (this.vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if (!this.openConnections()) {
            throw new SQLException(this.strError);
        } else {
            // Starts at the element whose cod_funcional is parameter 1 and follows
            // cod_funcional_padre links downward, then counts measurements whose fec_hor_act lies
            // between parameters 2 and 3 inclusive; 1007 is CONCUR_READ_ONLY.
            this.ps = this.conndbcenbdi.prepareStatement("Select count (1) as cuenta   from (   Select id_secuencial_elementos   from cenbde_elementos   start with cod_funcional = ?   connect by prior cod_funcional = cod_funcional_padre ) ele,   cenbdm_ubicacion mu,   cenbdm_medidas md,   cenbdm_medicion_s mdc   where ele.id_secuencial_elementos = mu.cod_ubicacion   and mu.cod_tipo_ubicacion = 1   and mu.id_ubicacion = md.id_ubicacion   and md.cod_medida = mdc.cod_medida   and mdc.fec_hor_act between ?   and ?", nBrowseMode, 1007);
            this.ps.setMaxRows(0);
        }
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        // Nothing is fetched for a caller-supplied connection, and an already held one is reused,
        // so repeated prepares without closeStatements share it.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_ELE");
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
                if (this.conndbcenbdi != null) {
                    this.refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_ELE", this.conndbcenbdi);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // The reference is dropped even if freeing failed, so the next openConnections asks
            // the pool for a fresh connection.
            this.conndbcenbdi = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // The block must hold three strings in order: root cod_funcional, start date, end
            // date.
            if (vQueryArgument.size() != 3) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            this.ps.setString(1, (String)vQueryArgument.get(0));
            this.ps.setDate(2, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            // The upper bound is the timestamp CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay builds from
            // the parsed end date, while the lower bound is a plain java.sql.Date.
            this.ps.setTimestamp(3, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2))));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_S_ELE");
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery succeeds, so a failure leaves earlier results in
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
