/*
 * Looks up default supply units for automatic consumption by running one fixed parameterised SQL
 * query on a "dbcencom" connection. The supply unit must be open or current, have a default 'EC'
 * delivery frame for the given storage element, and belong to a contract whose validity covers the
 * consumption's timestamp. Control runs from init or the three-argument execute, which store the
 * argument blocks, into prepare (check the block count, get a connection, prepare the statement)
 * and then executeQuerys (bind values, run, store the result). The connection, statement and
 * result vector are instance state shared by these steps. Callers read the ResultSet back through
 * getResultSet or getResults.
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


public class CENCMB_GET_SUPPLY_UNIT_BY_DEFECT_METHOD implements IExecutorMethod{

	private String			strError = null;
	private String			strMethodName = null;
	private java.util.Vector	vArguments = null;
	private java.util.Vector	vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so a
	 * caller-supplied connection is never borrowed from or returned to the pool here.
	 */
	private boolean			bSetConnection = false;

	private PreparedStatement	psQuery = null;

	private Pool 			refPool = Pool.getInstance();
	private Connection		conndbcencom = null;

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a pool connection held from earlier is
			// returned before the caller's connection replaces it; a null argument changes
			// nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// The single zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads the ResultSet from slot 1 of the first name/result pair built by executeQuerys, so
		// a successful execute must come first; any other name gets code 13.
		if(strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_BY_DEFECT_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		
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
			// Uses the arguments stored by init and does not close an earlier statement first.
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
			// Closing first frees the previous statement and any pool connection, so each call
			// prepares against fresh arguments.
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
			if(psQuery!= null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		psQuery = null;
		
		// Both failures end in one SQLException built from strError; closeConnections runs even
		// when closing the statement failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The class runs exactly one query, so the outer vector must hold exactly one argument
		// block (code 6).
		if(vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
			
		if (!openConnections())
			throw new SQLException(strError);

		// nBrowseMode sets the result set type, with read-only concurrency. Placeholders 2–3 and
		// 4–5 repeat the same value because the SQL both tests it for NULL and compares it; 6 is
		// the storage element and 7 the consumption number.
		psQuery = conndbcencom.prepareStatement("SELECT " +
		  "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
		  "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN , " +
		  "  CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , " +
		  "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
		  "  CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
		  "  CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT , " +
		  "  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , " +
		  "  CENCMB_CONTRATOS.N_SUMIN , " +
		  "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO, " +
		  "  CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK AS OPTIMIST_LOCK_CONSUMO_AUT " +
		  "  FROM " +
		  "  CENCMB_UNIDAD_SUMIN , " +
		  "  CENCMB_MARCOS_ENTREGA , " +
		  "  CENCMB_MARCOS_ENTREGA_MEDIOS, " +
		  "  CENCMB_CONTRATOS_COMB , " +
		  "  CENCMB_CONTRATOS , " +
		  "  CENCMB_CONSUMOS_AUT , " +
		  "  CENCMB_CONSUMOS_MEDIDAS " +
		  "  WHERE " +
		  "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? " +
		  "  AND    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? ) " +
		  "  AND    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? ) " +
		  "  AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' ) " +
		  "  AND   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
		  "  AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA " +
		  "  AND   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' " +
		  "  AND   CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT = 1 " +
		  "  AND   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = ? " +
		  "  AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
		  "  AND   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
		  "  AND   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? " +
		  "  AND   CENCMB_CONSUMOS_MEDIDAS.COD_GRUPO = CENCMB_CONSUMOS_AUT.COD_GRUPO " +
		  "  AND   CENCMB_CONSUMOS_MEDIDAS.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		  "  AND   CENCMB_CONSUMOS_MEDIDAS.COD_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
		  "  AND   CENCMB_CONSUMOS_MEDIDAS.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE " +
		  "  AND   CENCMB_CONSUMOS_MEDIDAS.GEN_ENTREGAS_AUT = 1 " +
		  "  AND   CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS BETWEEN CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE AND CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		if (!bSetConnection)
		{
			      
			try
			{
				// Borrows from the pool only when nothing is held yet, so repeated prepares reuse
				// one connection; a pool exception becomes false plus a message in strError.
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SUPPLY_UNIT_BY_DEFECT_METHOD");
				
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" +excp.getMessage() + "\r\n";
				bOk = false;
			}
			
		}
		
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			        
			try
			{
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SUPPLY_UNIT_BY_DEFECT_METHOD", conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" +excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections borrows anew.
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vQueryArgument = null;
			
			Vector vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must carry exactly five values (code 1).
			if (vQueryArgument.size()!=5)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Each value is parsed as a Double and truncated, e.g. "12.9" binds as 12; a
			// non-numeric string or non-String element falls to the generic handler as code -2.
			psQuery.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Argument 1 is bound to both positions 2 and 3, and argument 2 to 4 and 5, matching
			// the duplicated placeholders in the SQL.
			psQuery.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			psQuery.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
			psQuery.setLong(4,(new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setLong(5,(new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setLong(6,(new Double((String)vQueryArgument.get(3))).longValue());
			psQuery.setLong(7,(new Double((String)vQueryArgument.get(4))).longValue());
			Vector vResultSetQuery = new Vector(2);
			// The [query name, ResultSet] pair inside a one-element vector is the layout
			// getResultSet and getResults callers index into.
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_UNIT_BY_DEFECT_QUERY");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// result vector in place.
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
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
