/*
 * Runs one parameterized SELECT on the 'dbcencom' connection and returns its rows under the query
 * name CENCMB_QRY_GP_CALC_INC_CONS_BY_CENTRAL. The rows join budget configuration, budget units
 * and their central elements, and fuel settings with their descriptions, for one year and one
 * company. A caller stores a method name and argument block with init and then calls execute, or
 * passes both to execute; either way prepare runs first and then executeQuerys. prepare opens a
 * pooled connection unless setConnection supplied one, and builds ps0. executeQuerys binds the
 * arguments and stores (name, ResultSet) pairs in vResultSet, which getResults and getResultSet
 * read. closeStatements closes ps0 and returns only a pooled connection to the pool.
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

public class CENCMB_MET_GP_DATOS_CALCULO_CENTRAL implements IExecutorMethod {
	// Private definitions for all executor methods
	private String strError = null;

	/**
	 * Set by init and by the three-argument execute; prepare and executeQuerys never read it.
	 */
	private String strMethodName = null;

	/**
	 * Must hold exactly one block: a Vector of two numeric strings, the year at index 0 and the
	 * company code at index 1.
	 */
	private Vector vArguments = null;

	private Vector vResultSet = null;

    /**
     * True once setConnection has supplied a connection; openConnections and closeConnections then
     * leave it alone instead of using the pool.
     */
    private boolean bSetConnection = false;

    // Statement for the single query.
    private PreparedStatement ps0 = null;

    // Connection pool.
    private Pool refPool= Pool.getInstance();

    // Connection to the 'dbcencom' database.
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

    /**
     * Sets the JDBC connection that the method will use.
     * 
     * @param conn
     *            The JDBC connection.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored, so the current connection and mode stay as they are.
        if (conn != null) {
            // Frees a pooled connection before it is replaced; when a caller's connection is
            // already set, this does nothing and the old one is simply replaced.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
		// Vector( 0= thenumberRowsFirstQuery,)

		Vector vMaxNumberOfRecords = new Vector(1); 
		
		// One entry per query, and its value is 0.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns a ResultSet identified by a query name.
	 * 
	 * @param strQueryName
	 *            The name of the query.
	 * @return the ResultSet identified by the query name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Gets the ResultSet identified by name, and returns it.
        if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_BY_CENTRAL")) {
            // Reads the ResultSet at slot 1 of the first (name, ResultSet) pair, so a successful
            // execute must come first.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        else {
            // Any other name fails with error code 13.
            throw new NameNotFoundException(13, strQueryName);
        }
	}

    public boolean execute() throws GcqsQuerySystemException {
		// Forward-only result sets are the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
            // Uses the arguments from init; unlike the three-argument execute, it does not close
            // ps0 first.
            prepare(nBrowseMode);
			return executeQuerys();
        } catch (GcqsQuerySystemException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            // SQL errors from prepare are wrapped with code -1; other failures are already
            // GcqsQuerySystemException.
            throw new GcqsQuerySystemException(-1, e.toString());
        }
	}

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and frees any pooled connection, so prepare gets a
            // fresh connection; a close failure becomes a code -1 error.
            closeStatements();
			// Stores the method name and the new arguments.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
            prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException e) {
			throw e;
		} catch (java.sql.SQLException e) {
			throw new GcqsQuerySystemException(-1, e.toString());
		}
	}

	// Vector ( 0=(query name, dbcencom_ResultSet))
	public Vector getResults() {
		return vResultSet;
	}

	// Closes the statement and releases the pooled connection.
	public void closeStatements() throws java.sql.SQLException {
		// Cleared here so that earlier messages do not leak into this close.
		strError = new String();
        boolean bError = false;
		try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException e) {
            strError = strError + "Msg=" + e.getMessage() + ", Error code="
                    + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the next prepare always builds a new statement.
        ps0 = null;
        // Throws if either the statement close or the connection release failed.
        if (bError || (!closeConnections())) {
            throw new java.sql.SQLException(strError);
        }
    }

    /**
     * Prepares all SQL statements for execution.
     * 
     * @param nBrowseMode
     *            Result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
     * @throws java.sql.SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
        // Is the number of arguments matching the number of SQL statements?
        if (vArguments.size() != 1) {
            // One argument block per query; this class has one query, so any other block count
            // fails with code 6.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Open database connections.
        if (!openConnections()) {
            // strError holds the pool's message from openConnections.
            throw new java.sql.SQLException(strError);
        }

        // Query on the 'dbcencom' database.
        ps0 = conndbcencom.prepareStatement("" + 
			"SELECT CFG_PRESUP.ID_CFG_PRESUP, "+
			"       CFG_COMB.ID_TIPO, "+ 
			"       TIPO_COMBUS.DESCRIPCION DES_TIPO, "+
			"       CFG_COMB.ID_SUBTIPO, "+ 
			"       SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, "+
			"       CFG_COMB.ID_COMBUSTIBLE, "+ 
			"       COMBUS.DESCRIPCION DES_COMBUSTIBLE, "+
			"       CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "+ 
			"       CFG_UNID_PRES.DES_UNID_PRESUP, "+
			"       CFG_UNID_PRES_ELEM.COD_CENTRAL, "+ 
			"       (SELECT ELEM.NOM_FUNCIONAL "+ 
			"         FROM CENBDE_ELEMENTOS ELEM "+
			"        WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL, "+ 
			"       CFG_COMB.ID_UNIDAD_COMBUS, "+
			"       (SELECT DESCRIPCION "+ 
			"          FROM CENBDT_V_UNIDADES_ABRV UNIDADES "+
			"         WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS, "+ 
			"       UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS, "+
			"       (SELECT DESCRIPCION "+ 
			"          FROM CENBDT_V_UNIDADES_ABRV UNIDADES "+
			"         WHERE UNIDADES.CODIGO = UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS) DES_UNIDAD_COMBUS_PREVISTOS, "+ 
			"       CFG_COMB.PCI_CONSUMO, "+
			"       CFG_COMB.ID_UNIDAD_PCI_CONSUMO, "+ 
			"       (SELECT DESCRIPCION "+
			"          FROM CENBDT_V_UNIDADES_ABRV UNIDADES "+
			"         WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO, "+ 
			"       DAT_NIVEL_AGR.COD_TERM_EN_CON, "+
			"       DAT_NIVEL_AGR.FLAG_MANUAL	"+
			"  FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "+ 
			"       CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "+
			"       CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "+ 
			"       CENCMB_PPT_CFG_COMB CFG_COMB, "+
			"       CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, "+ 
			"       CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, "+
			"       CENBDT_COMBUSTIBLE COMBUS, "+ 
			"       CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR, "+
			"       (select cod_valor_param AS ID_UNIDAD_COMBUS_PREVISTOS from cencmb_param_func_comb "+
  			" 			where cod_param_func = 'CMB_unidad_energia_termica_presupuestada'"+
			"			and cod_empresa = ? ) UNIDAD_COMBUS "+ 
			" WHERE CFG_PRESUP.ANYO = ? "+ 
			"   AND CFG_PRESUP.COD_ESTADO = (SELECT VALOR "+
			"                                  FROM CENBDT_GLOBAL_CTE "+
			"                                 WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')"+ 
			" AND CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP "+ 
			"AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP "+ 
			"AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP "+ 
			"AND CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE "+ 
			"AND CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) "+ 
			"AND CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) "+ 
			"AND CFG_PRESUP.COD_EMPRESA = ? "+ 
			"AND CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+)"+
			" AND (CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) "+
			" AND (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? )" + "", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // The fuel subtype, fuel and aggregation-level tables are Oracle outer joins (+), and the
        // IS NULL alternatives keep configurations that have no aggregation row. The UNIDAD_COMBUS
        // inline view has no join condition, so if the company has no such parameter row the query
        // returns no rows, and several rows repeat every result. Zero here means no JDBC row
        // limit.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
        // A caller's connection is used as is; the pool is asked only when no connection is held
        // yet.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_DATOS_CALCULO_CENTRAL");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

        // A caller's connection is never freed or dropped here.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DATOS_CALCULO_CENTRAL", conndbcencom);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even when freeConnection failed, so the next openConnections asks the pool
            // again.
            conndbcencom = null;
        }

		return bOk;
	}

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vQueryArgument = null;
            Vector vResultSetAux = new Vector(1); //Generic vector: general capacity.
            Vector vResultSetQuery = null; //Vector: per each query. Capacity: 2. (name, resultset).

            // The loop runs once, for query 0; the switch keys each pass to its statement.
            for(int i=0; i<1; i++) {
                // Vector (Generic vector: general capacity. Index by query number)
                vQueryArgument = (Vector) vArguments.get(i);
                // Are arguments incorrect?
                if (vQueryArgument.size()!=2)
                        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                // Pair layout: slot 0 is the query name and slot 1 is the ResultSet.
                vResultSetQuery = new Vector(2);

                // Sets parameter values for the dbcencom connection.
                switch(i) {
                    // Placeholders 1, 3 and 4 are company codes (the unit parameter, the budget
                    // and the aggregation data), so all three take index 1; placeholder 2 is the
                    // year, from index 0. Strings go through Double first, so "12.7" binds as 12.
                    case 0:
                        // Argument binding. Query: SELECT sentence 0.
                        // Query name: "CENCMB_QRY_GP_CALC_INC_CONS_BY_CENTRAL"

						ps0.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
						ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
						ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
						ps0.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());

                        vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_BY_CENTRAL");
                        // The ResultSet stays open on ps0 until closeStatements or the next
                        // prepare replaces ps0.
                        vResultSetQuery.add(1, ps0.executeQuery());
                        break;
                }

                // Results for a query are inserted in the 'grand' results ResultSet.
                vResultSetAux.add(i,vResultSetQuery);
            }

            // Results are swapped in only after every query succeeds, so a failure leaves the
            // previous vResultSet in place.
            vResultSet = vResultSetAux;

            return true;
        } 
        catch (java.sql.SQLException e) {
                throw new GcqsQuerySystemException(-1, e.toString());
        } 
        catch (GcqsQuerySystemException e) {
                throw e;
        } 
        catch (Exception e) {
                // Catches failures such as NumberFormatException from an argument that is not
                // numeric or ClassCastException from a block of the wrong type, reported with code
                // -2.
                throw new GcqsQuerySystemException(-2,e.toString());
        }
    }
}
