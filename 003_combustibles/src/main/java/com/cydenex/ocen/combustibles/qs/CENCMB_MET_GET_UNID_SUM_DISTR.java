/*
 * Looks up supply-unit distribution rows for one area, fuel type, subtype and fuel, optionally
 * narrowed to one COD_CENTRAL. Each row comes with supplier, contract management type, grouping,
 * dates and counts of overlapping requests and simulations. The caller passes six numeric strings
 * in one argument block. execute gets a pooled or caller-supplied connection, prepares the query,
 * binds the values and runs it. getResultSet or getResults then exposes the open ResultSet.
 * Statement and connection persist in fields, so the result must be consumed before
 * closeStatements or the next execute.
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

public class CENCMB_MET_GET_UNID_SUM_DISTR implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True after setConnection; from then on the caller, not the pool code here, owns the
	 * connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GET_UNID_SUM_DISTR()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// Null is ignored. Otherwise a pooled connection still held is returned before the
		// caller's connection is adopted.
		if (null != conn)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// One entry per query; 0 matches setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is answered. The ResultSet is index 1 of the single block from
		// executeQuerys, so a successful execute must come first.
		if (strQueryName.equals("CENCMB_QRY_GET_UNID_SUM_DISTR")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs with the arguments stored by init; SQL failures are rewrapped as code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the statement and any pooled connection first, so prepare acquires a fresh
			// connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// Throws when either the statement close or the pool release failed; ps0 is nulled
		// regardless.
		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, one for the single query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// A failed pool request surfaces as an SQLException with strError, which execute rewraps
		// as code -1. In the query below, FECHA_INICIO is FEC_APERTURA when FEC_CURSO is null and
		// otherwise the earlier of the two. COD_TERM_EN is blank when UNIDAD is -1. The (+) outer
		// join keeps units with no grouping, whose AGRUPACION_SUMIN is then null. AGR is joined on
		// subtype by equality, so AGR rows with a NULL subtype never match.
		if (openConnections() == false)
		{
			throw new SQLException(strError);
		}

		// Query name: CENCMB_QRY_GET_UNID_SUM_DISTR
		ps0 = conndbcencom.prepareStatement
			("SELECT   "+
			 "\tUSD.N_UNID_SUM_DISTRIBUCION, USD.COD_AREA, USD.COD_CENTRAL ID_CENTRAL,   "+
			 "\tUSD.FEC_DESDE, USD.FEC_HASTA, USD.COD_SUMINISTRADOR,   "+
			 "\tSU.COD_EXTERNO || '-' || SU.EMP_DES_CONTRATA SUMINISTRADOR,   "+
			 "\tUS.COD_ESTADO ESTADO, US.FEC_CIERRE_CONTABLE FEC_CIERRE, USD.CANTIDAD,   "+
			 "\tUSD.REPARTO, USD.UNIDAD, C.TIPO_GESTION,   "+
			 "\tUSD.COD_AGRUPACION_SUMIN COD_AGRUPACION_SUMIN,   "+
			 "\tUSA.COD_AGRUPACION AGRUPACION_SUMIN,   "+
			 "\tDECODE(US.FEC_CURSO, null, US.FEC_APERTURA, LEAST(US.FEC_APERTURA, US.FEC_CURSO)) FECHA_INICIO,   "+
			 "\tUSD.COD_UNIDAD_SUMINISTRO ID_UNIDAD_SUMINISTRO,   "+
			 "\tUS.COD_UD_SUMIN COD_UNIDAD_SUMINISTRO,   "+
			 "\tUS.NOM_UD_SUMIN UNIDAD_SUMINISTRO,   "+
			 "\tUSD.OPTIMIST_LOCK, USD.COD_TIPO_COMBUSTIBLE,   "+
			 "\tUSD.COD_SUBTIPO_COMBUSTIBLE, USD.COD_COMBUSTIBLE,   "+
			 "\tDECODE(USD.UNIDAD,-1,'', AGR.COD_TERM_EN_CON) COD_TERM_EN,   "+
			 "\t(SELECT COUNT(*) FROM CENCMB_PETICIONES_COMB PC WHERE (TIPO_SOLICITUD IN (SELECT VALOR   "+
			 "\t\t\t\t\t \t \t\t\t\t\t\t \t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "+
			 "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_cont_nomination_code' OR GLOBAL_CTE = 'CMB_cont_programming_code'))   "+
			 "\tAND ((US.N_UNIDAD_SUMIN_AGRUP IS NOT NULL AND US.N_UNIDAD_SUMIN_AGRUP = PC.N_UNIDAD_SUMIN_AGRUP)   "+
			 "\t\t OR (US.N_UNIDAD_SUMIN IS NOT NULL AND US.N_UNIDAD_SUMIN = PC.N_UNIDAD_SUMIN)) AND   "+
			 "\t ((PC.FEC_INICIO BETWEEN USD.FEC_DESDE AND USD.FEC_HASTA) OR   "+
			 "\t (PC.FEC_FIN BETWEEN USD.FEC_DESDE AND USD.FEC_HASTA) OR   "+
			 "\t (PC.FEC_INICIO <= USD.FEC_DESDE AND PC.FEC_FIN >= USD.FEC_HASTA))) NUM_PETI,   "+
			 "\t(SELECT COUNT(*) FROM CENCMB_SIMULACION SIM WHERE ((US.N_UNIDAD_SUMIN_AGRUP IS NOT NULL AND US.N_UNIDAD_SUMIN_AGRUP = SIM.N_UNIDAD_SUMIN_AGRUP)   "+
			 "\t\t OR (US.N_UNIDAD_SUMIN IS NOT NULL AND US.N_UNIDAD_SUMIN = SIM.N_UNIDAD_SUMIN)) AND   "+
			 "\t ((SIM.FEC_INI_SIM BETWEEN USD.FEC_DESDE AND USD.FEC_HASTA) OR   "+
			 "\t (SIM.FEC_FIN_SIM BETWEEN USD.FEC_DESDE AND USD.FEC_HASTA) OR   "+
			 "\t (SIM.FEC_INI_SIM <= USD.FEC_DESDE AND SIM.FEC_FIN_SIM >= USD.FEC_HASTA))) NUM_SIMU   "+
			 "FROM   "+
			 "\tCENCMB_UNIDAD_SUMIN_DISTRIB USD,   "+
			 "\tCENCMB_UNIDAD_SUMIN US,   "+
			 "\tCENCMB_UNIDAD_SUMIN_AGRUP USA,   "+
			 "\tCENBDT_V_SUMINISTRADORES SU,   "+
			 "\tCENCMB_CONTRATOS_COMB CC,   "+
			 "\tCENCMB_CONTRATOS C,   "+
			 "\tCENCMB_DATOS_NIVEL_AGR AGR   "+
			 "WHERE   "+
			 "\tUSD.COD_UNIDAD_SUMINISTRO = US.N_UNIDAD_SUMIN   "+
			 "\tAND USD.COD_SUMINISTRADOR = SU.COD_CONTRATA   "+
			 "\tAND US.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB   "+
			 "\tAND CC.N_CONTRATOS = C.N_CONTRATOS   "+
			 "\tAND US.N_UNIDAD_SUMIN_AGRUP = USA.N_UNIDAD_SUMIN_AGRUP (+)   "+
			 "\tAND USD.COD_AREA = ?   "+
			 "\tAND (1 = ? OR USD.COD_CENTRAL = ? )   "+
			 "\tAND USD.COD_TIPO_COMBUSTIBLE = ?   "+
			 "\tAND USD.COD_SUBTIPO_COMBUSTIBLE = ?   "+
			 "\tAND USD.COD_COMBUSTIBLE = ?   "  +
			 "\tAND AGR.COD_TIPO_COMBUSTIBLE = USD.COD_TIPO_COMBUSTIBLE   " +
			 "\tAND AGR.COD_SUBTIPO_COMBUSTIBLE = USD.COD_SUBTIPO_COMBUSTIBLE"

			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// NUM_PETI counts requests whose TIPO_SOLICITUD is a VALOR of the two named global
		// constants. NUM_SIMU counts simulations. Both link through the grouped or the single
		// supply unit and count periods that overlap USD's FEC_DESDE–FEC_HASTA. For example, with
		// a range of day 10 to 20, periods 5–12, 18–25 and 5–25 count but 1–9 does not.
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection != true)
		{
			try
			{
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_UNID_SUM_DISTR");
			}
			catch (Exception excp)
			{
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
		if (bSetConnection != true)
		{
			try
			{
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_UNID_SUM_DISTR", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			
			// Query name: CENCMB_QRY_GET_UNID_SUM_DISTR
			vQueryArgument = (Vector)vArguments.get(0);
			// The six values bind in this order: area, central-filter flag, central code, fuel
			// type, subtype, fuel.
			if (vQueryArgument.size() != 6)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Each string is parsed as a double and truncated, so "3.0" binds 3. A flag of "1"
			// makes "1 = ?" true and ignores the central code, returning every central in the
			// area. A flag of "0" with code "12" keeps only central 12.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			vResultSetQuery = new Vector(2);
			// The stored name must equal the one getResultSet tests for.
			vResultSetQuery.add(0, "CENCMB_QRY_GET_UNID_SUM_DISTR");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
