/*
 * Loads four result sets for one contract number over a single connection. Three of them list rows
 * of CENCMB_CONTMARCO_HIST_CANT, each with a quantity type looked up from global constants. The
 * fourth lists the centrals tied to the contract's storage elements together with an earliest
 * date. prepare checks that there are four argument blocks, then opens or reuses the connection
 * and prepares ps0 to ps3. executeQuerys binds each statement from its block in order and
 * publishes the name/result pairs that getResultSet looks up. Connection ownership follows
 * bSetConnection: a pooled connection is released in closeStatements, and an injected one is left
 * alone.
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

public class CENCMB_MET_GET_CANT_HISTORY_CONTRAC implements IExecutorMethod {

	// Member variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once an external connection is given; openConnections and closeConnections then leave
	 * conndbcencom untouched.
	 */
	private boolean bSetConnection = false;

	// PreparedStatement conndbcencom
	private PreparedStatement ps0 = null;
	/**
	 * ps0 to ps3 map one-to-one, in order, onto the four argument blocks, the four zeros of
	 * getMaxNumberOfRecords and the four result pairs.
	 */
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(
			String strMethod, 
			Vector vArgumentValues, 
			long lUserId,
			String strUserName, 
			long lProfileId, 
			String strLanguage, 
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a pooled connection already held is
			// returned before being replaced.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Four zeros, one per query, in the order the result pairs are stored.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Each name maps to a fixed index matching the order in which executeQuerys adds the
		// pairs; an unknown name throws code 13.
		if(strQueryName.equals("CENCMB_QRY_GET_CANT_HISTORY_CONTRAC_CAC"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_QRY_GET_CANT_HISTORY_CONTRAC_CDM"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_QRY_GET_CANT_HISTORY_CONTRAC_CTM"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_QRY_GET_CENTRALS_CONTMARCO"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);

		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Reuses the arguments from init and does not close earlier statements first.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(
			String strMethod, 
			Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(
			String strMethod, 
			Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes all four statements and releases a pooled connection before re-preparing with
			// the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the list of name/result pairs, which is null until the first successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}


	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;
		// Each close sits in its own try, so a failure on one statement still closes and nulls the
		// rest; the messages are concatenated into strError.
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		} finally {
			ps0 = null;
		}
		try {
			if (ps1 != null) ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		} finally {
			ps1 = null;
		}
		try {
			if (ps2 != null) ps2.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		} finally {
			ps2 = null;
		}
		try {
			if (ps3 != null) ps3.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		} finally {
			ps3 = null;
		}

		// A failed statement close or a failed pool release both surface as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException {
		// Four argument blocks are required, one per statement, in the order ps0 to ps3.
		if (vArguments.size() != 4) {
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		// ps0, ps1 and ps2 share one shape. Each returns rows for the contract bound to its single
		// placeholder, where TIPO_CANTIDAD equals the VALOR stored in CENBDT_GLOBAL_CTE under a
		// named constant, ordered by FEC_INICIO. ps0 reports only the start year.
		ps0 = conndbcencom.prepareStatement(
				"SELECT   N_CONTMARCO_HIST_CANT, CANTIDAD, TO_CHAR (FEC_INICIO, 'YYYY') AS ANYO,"+
				"           OPTIMIST_LOCK, N_CONTRATOS_COMB"+
				"      FROM CENCMB_CONTMARCO_HIST_CANT"+
				"     WHERE TIPO_CANTIDAD ="+
				"                 (SELECT VALOR                    FROM CENBDT_GLOBAL_CTE                   WHERE GLOBAL_CTE = 'CMB_contract_cantidad_anual_contractual')"+
				"       AND N_CONTRATOS = ?  ORDER BY FEC_INICIO"

				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		// Unlike ps0 and ps2, returns start and end dates as YYYY-MM-DD text, plus SUB_CANTIDAD,
		// ID_CENTRAL and the central's name fetched by a scalar subquery on the element view.
		ps1 = conndbcencom.prepareStatement(
				"SELECT N_CONTMARCO_HIST_CANT, CANTIDAD,   "+
				" TO_CHAR (FEC_INICIO, 'YYYY-MM-DD') AS FEC_INICIO,   "+
				" TO_CHAR (FEC_FIN, 'YYYY-MM-DD') AS FEC_FIN, OPTIMIST_LOCK,   "+
				" N_CONTRATOS_COMB, SUB_CANTIDAD, ID_CENTRAL,   "+
				" (SELECT NOM_FUNCIONAL   "+
				" FROM CENBDE_V_ELEMENTOS    "+
				" WHERE ID_SECUENCIAL_ELEMENTOS = ID_CENTRAL) CENTRAL   "+
				" FROM CENCMB_CONTMARCO_HIST_CANT   "+
				" WHERE TIPO_CANTIDAD =    "+
				" (SELECT VALOR     FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_contract_cantidad_diaria_maxima')   "+
				" AND N_CONTRATOS = ?  "+
				" ORDER BY FEC_INICIO"

				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Same columns as ps0, filtered by a different quantity-type constant.
		ps2 = conndbcencom.prepareStatement(
				"SELECT   N_CONTMARCO_HIST_CANT, CANTIDAD, TO_CHAR (FEC_INICIO, 'YYYY') AS ANYO,"+
				"           OPTIMIST_LOCK, N_CONTRATOS_COMB"+
				"      FROM CENCMB_CONTMARCO_HIST_CANT"+
				"     WHERE TIPO_CANTIDAD =              (SELECT VALOR                 FROM CENBDT_GLOBAL_CTE                WHERE GLOBAL_CTE ="+
				"                               'CMB_contract_cantidad_total_minima_comprometida')"+
				"       AND N_CONTRATOS = ?  ORDER BY FEC_INICIO"

				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Four placeholders, all bound to the same contract number. The first is selected as
		// N_CONTRATO of the derived table FECHAS, the second and third filter its two union
		// branches, and the fourth filters the outer query. FECHAS keeps the minimum of the
		// simulation start dates and the start dates of requests whose type matches either of two
		// constants. Simulations are reached through supply units when TIPO_GESTION is 'U', and
		// through grouped supply units when it is 'A'. Each central is the parent of a storage
		// element whose type is named by a third constant.
		ps3 = conndbcencom.prepareStatement(
				"SELECT CENTRAL.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, CENTRAL.NOM_FUNCIONAL CENTRAL, FECHAS.FECHA_MINIMA   "+
				"FROM CENCMB_CONTRATOS C   "+
				"\t ,CENCMB_CONT_COMB_ALMAC AL   "+
				"\t ,CENBDE_V_ELEMENTOS ALMACEN   "+
				"\t ,CENBDE_V_ELEMENTOS CENTRAL   "+
				"\t ,(SELECT ? N_CONTRATO, MIN(FECHA) FECHA_MINIMA   "+
				"\t\tFROM( SELECT MIN(SIMUL.FEC_INI_SIM) FECHA   "+
				"\t\t\t FROM CENCMB_CONTRATOS C   "+
				"\t\t\t\t ,CENCMB_CONT_COMB_ALMAC AL   "+
				"\t\t\t\t ,CENCMB_CONTRATOS_COMB COMB   "+
				"\t\t\t\t ,CENCMB_UNIDAD_SUMIN SUMIN   "+
				"\t\t\t\t ,CENCMB_SIMULACION SIMUL   "+
				"\t\t\tWHERE C.N_CONTRATOS = AL.N_CONTRATOS   "+
				"\t\t\t\t AND C.N_CONTRATOS = COMB.N_CONTRATOS   "+
				"\t\t\t\t AND ((C.TIPO_GESTION = 'U'   "+
				"\t\t\t\t \t AND COMB.N_CONTRATOS_COMB = SUMIN.N_CONTRATOS_COMB   "+
				"\t\t\t\t\t AND SUMIN.N_UNIDAD_SUMIN = SIMUL.N_UNIDAD_SUMIN)   "+
				"\t\t\t\t\t OR   "+
				"\t\t\t\t\t (C.TIPO_GESTION = 'A'   "+
				"\t\t\t\t \t AND COMB.N_CONTRATOS_COMB = SUMIN.N_CONTRATOS_COMB   "+
				"\t\t\t\t\t and simul.n_unidad_sumin_agrup in (select n_unidad_sumin_agrup   "+
				"\t\t\t\t\t\t\t\tfrom cencmb_unidad_sumin   "+
				"\t\t\t\t\t\t\t\twhere n_contratos_comb in (select n_contratos_comb   "+
				"\t\t\t\t\t\t\t\t\t\tfrom cencmb_contratos_comb   "+
				"\t\t\t\t\t\t\t\t\t\twhere n_contratos = c.n_contratos))))   "+
				"\t\t\t\t AND C.N_CONTRATOS = ?   "+
				"\t\t\tGROUP BY C.N_CONTRATOS, COMB.N_CONTRATOS_COMB, SUMIN.N_UNIDAD_SUMIN_AGRUP   "+
				"\t\t\tUNION   "+
				"\t\t\tSELECT MIN(PETICIONES.FEC_INICIO)   "+
				"\t\t\tFROM CENCMB_CONTRATOS C   "+
				"\t\t\t\t ,CENCMB_PETICIONES_COMB PETICIONES   "+
				"\t\t\tWHERE C.N_CONTRATOS = PETICIONES.N_CONTRATO   "+
				"\t\t\t\t AND (PETICIONES.TIPO_SOLICITUD = (SELECT VALOR   "+
				"\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
				"\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code' )   "+
				"\t\t\t\tOR PETICIONES.TIPO_SOLICITUD = (SELECT VALOR   "+
				"\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
				"\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code'))   "+
				"\t\t\t\t AND C.N_CONTRATOS = ?   "+
				"\t\t\tGROUP BY C.N_CONTRATOS) FECHAS) FECHAS   "+
				"WHERE \t C.N_CONTRATOS = AL.N_CONTRATOS   "+
				"\t AND C.N_CONTRATOS (+) = FECHAS.N_CONTRATO   "+
				"\t AND C.N_CONTRATOS = ?   "+
				"\t AND AL.COD_ALMACEN = ALMACEN.ID_SECUENCIAL_ELEMENTOS    "+
				"\t AND ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR   "+
				"\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "+
				"\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')    "+
				"\t AND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL   "+
				"\t AND AL.COD_ALMACEN = ALMACEN.ID_SECUENCIAL_ELEMENTOS   ORDER BY COD_CENTRAL"

				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit for every statement.
		ps3.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null)

					conndbcencom=
							refPool.getConnection("dbcencom","CENCMB_MET_GET_CANT_HISTORY_CONTRAC");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_CANT_HISTORY_CONTRAC", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release fails, so the next openConnections borrows anew.
			conndbcencom = null;
		}

		return (bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Each block must hold exactly one value; a mismatch in any block stops the run with
			// code 1, and no new results are published.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Parsed as a double, then truncated: "1500" binds 1500 and "1500.8" also binds 1500.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_CANT_HISTORY_CONTRAC_CAC");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			ps1.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_CANT_HISTORY_CONTRAC_CDM");
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2);
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			ps2.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_CANT_HISTORY_CONTRAC_CTM");
			vResultSetQuery.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(3);
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Only the first value of the fourth block is used; it is parsed again for each of the
			// four placeholders.
			ps3.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(4,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_CENTRALS_CONTMARCO");
			vResultSetQuery.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);

			// Replaced only after all four queries run, so a failure partway keeps the previous
			// vResultSet.
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex) {
			// SQL errors become code -1; parse or cast failures, such as a non-numeric or
			// non-string argument, become code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
