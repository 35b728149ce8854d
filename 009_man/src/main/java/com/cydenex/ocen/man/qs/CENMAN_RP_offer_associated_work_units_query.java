/*
 * Runs one parameterized, read-only SQL query that lists the work units attached to an offer, each
 * with its description and a BLOQUEADO flag, and hands back the open ResultSet through the
 * executor interface. Arguments arrive through init or execute(strMethod, args). prepare checks
 * the block count, opens a pooled connection unless one was supplied through setConnection, and
 * prepares the statement. executeQuerys then binds the offer id and stores the result under the
 * query name, where getResultSet and getResults read it. closeStatements releases the statement
 * and any pool connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_offer_associated_work_units_query implements IExecutorMethod {
	/**
	 * Collects error text from the latest open, close or statement-close step; each of those steps
	 * resets it, and it becomes the message of the SQLException thrown when the step fails.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection; from then on openConnections and closeConnections
	 * leave the pool alone, so the caller owns and closes that connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise any connection taken from the pool is returned
	 * first, so it is not held while the supplied one is in use.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports one entry, 0, for the single query; prepare likewise passes 0 to setMaxRows, which
	 * in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet holds one inner vector of [query name, ResultSet] and is null until execute
	 * succeeds, so calling this earlier fails with a NullPointerException; any other name throws
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_OFFER_ASSOCIATED_WORK_UNITS_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, passed on as the result set type when
		// the statement is prepared.
		return execute(1003);
	}

	/**
	 * Uses the method name and arguments given to init; SQLExceptions from prepare are wrapped
	 * with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statement and returns any pool connection before the new
			// arguments are installed, so a re-run does not keep the previous statement open;
			// prepare then takes a connection again.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps!=null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		if (bError == true || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{		
		// One argument block per query; this class runs a single query, so exactly one block is
		// required, else code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}



		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		// BLOQUEADO is 1 when the work unit is already used by a work order, work report or maintenance action of the offer
		ps = conndbcenman.prepareStatement( "SELECT   \t CENMAN_RP_OFER_UUOO.ID_OFER_UUOO ,   \t CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA AS COD_UNIDAD_OBRA ,   \t CENman_UNIDADES_OBRA.des_uuoo as DESCRIPCION ,   \t DECODE ( ( SELECT COUNT ( * )   \t \t\t FROM CENMAN_RP_OFER_ELEMENTOS ,   \t \t\t CENMAN_EM_OT_PR_UNIDADES_OBRA   \t \t\t WHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_UUOO.ID_OFERTA AND   \t \t\t CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT AND   \t\t\t CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA   \t \t ) , 0 ,   \t \t\tDECODE ( ( SELECT COUNT ( * )   \t \t\t\t\tFROM CENMAN_RP_OFER_ELEMENTOS ,   \t \t\t\t\tCENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_UNIDADES_OBRA   \t \t\t\t\tWHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_UUOO.ID_OFERTA AND   \t \t\t \t\tCENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT AND   \t\t\t \t\tCENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE AND   \t\t\t \t\tCENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA   \t \t\t\t\t ) , 0 ,   \t \t\t\t\tDECODE ( ( SELECT COUNT ( * )   \t \t\t\t\t\t\tFROM CENMAN_RP_OFER_ELEMENTOS ,   \t \t \t\t\t\t\tCENMAN_EM_AC_MTO_UNIDADES_OBRA\t \t\t   \t \t\t\t\t\t\tWHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_UUOO.ID_OFERTA AND   \t \t\t \t\t\t\tCENMAN_RP_OFER_ELEMENTOS.ID_ACCION_MTO = CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_ACCION_MTO AND   \t\t\t \t\t\t\tCENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA   \t \t\t\t\t\t\t ) , 0 , 0 , 1 )   \t\t\t\t\t , 1 )   \t\t , 1 ) AS BLOQUEADO   FROM   \t CENMAN_RP_OFER_UUOO ,   \t CENman_UNIDADES_OBRA   WHERE   \t ( CENMAN_RP_OFER_UUOO.ID_OFERTA = ? ) AND   \t ( CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no limit on the number of rows returned.
		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (this.bSetConnection == false) {
			try {
				// An existing connection is reused, so repeated prepare calls without a close take
				// only one connection from the pool.
				if (this.conndbcenman==null)
				{
					this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_RP_offer_associated_work_units_query");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (this.bSetConnection == false) {
			try {
				if (this.conndbcenman!=null)
				{
					this.refPool.freeConnection("dbcenman","CENMAN_RP_offer_associated_work_units_query",this.conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections takes a fresh
			// connection.
			this.conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument, vResultSetQuery;

			vQueryArgument = (Vector)this.vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The offer id arrives as a string and is parsed as a double, then truncated, so "42"
			// and "42.9" both bind 42; a non-numeric string throws NumberFormatException, which is
			// reported as code -2 below.
			ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_RP_OFFER_ASSOCIATED_WORK_UNITS_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query has run, so a failure leaves the previous result in
			// place.
			this.vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
