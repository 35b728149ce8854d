/*
 * Runs one fixed read-only query on the "dbcencom" pool connection and exposes its result set
 * under the name CENCMB_GET_LINEAS_QUERY. Execution takes exactly one argument block, and that
 * block must be empty, because the query has no parameters. Connection handling matches the other
 * query methods: a pooled connection is fetched on demand and returned on close, unless
 * setConnection supplied one. The result is stored as a name/ResultSet pair in vResultSet.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INI_REPORT_ERM_LINES implements IExecutorMethod 
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null, vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
private Connection conndbcencom = null;




public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}




/**
 * A pooled connection still held is freed first. From then on this object never closes or returns
 * the given connection.
 */
public void setConnection(Connection conn)
{
	if(conn != null)
	{
		this.closeConnections();

		this.conndbcencom = conn;
		this.bSetConnection = true;
	}
}




public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);

	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}



/**
 * Needs a prior successful execute, since vResultSet starts as null.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{

	if(strQueryName.equals("CENCMB_GET_LINEAS_QUERY"))
	{
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
 	}
	else
	{
	   throw new NameNotFoundException(13L, strQueryName);
	}
}




public boolean execute() throws GcqsQuerySystemException
{
	return this.execute(ResultSet.TYPE_FORWARD_ONLY);
}




/**
 * Unlike the overload that takes arguments, this path does not close existing statements before
 * preparing new ones.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		this.prepare(nBrowseMode);
		return this.executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}




public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
	return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}




public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		this.closeStatements();

		this.strMethodName = strMethod;
		this.vArguments = vArgumentsParam;

		this.prepare(nBrowseMode);

		return this.executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}




public Vector getResults()
{
	return this.vResultSet;
}




/**
 * The statement error text is saved before closeConnections resets strError. This way the thrown
 * message carries both the statement errors and the connection errors.
 */
public void closeStatements() throws SQLException
{
	this.strError = new String();
	boolean bError = false;
	try
	{
		if(this.ps0 != null)
		{
			this.ps0.close();
		}
	}
	catch(SQLException sqlex)
	{
		this.strError = strError + "Msg=" + sqlex.getMessage()
							+ ", Error code=" + sqlex.getErrorCode()
							+ ", State=" + sqlex.getSQLState()
							+ "\r\n";
		bError = true;
	}

	this.ps0 = null;

	String strStatementError = this.strError;
	boolean bConnectionsOk = this.closeConnections();
	if(bError == true || bConnectionsOk == false)
	{
		throw new SQLException(strStatementError + this.strError);
	}
}




private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one block is required, matching the single query.
	if(vArguments.size() != 1)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	if(this.openConnections() == false)
	{
		throw new SQLException(this.strError);
	}

	// The (+) outer join keeps header rows from CENCMB_INF_BDM that have no detail rows, with
	// their detail columns returned as null. Each scalar subquery looks up one attribute of a
	// measure code in CENBDM_V_MEDIDAS for either the detail identifier or the header's energy and
	// active-measure codes. The header rows are fixed by ID_TAB='C39' and COD='ILERM'.
	this.ps0 = conndbcencom.prepareStatement("SELECT "
		+ "  CENCMB_INF_BDM.N_INF_BDM , "
		+ "  CENCMB_INF_BDM.COD_CENTRAL , "
		+ "  CENCMB_INF_BDM.LINEA_ERM , "
		+ "  CENCMB_INF_BDM.COD_MEDIDA_ACTIVA, "
		+ " CENCMB_INF_BDM.ENERGIA_DIARIA, "
		+ " CENCMB_INF_BDM_DET.NUM_COL , "
		+ "  CENCMB_INF_BDM_DET.DES_CABECERA_1 , "
		+ "  CENCMB_INF_BDM_DET.DES_CABECERA_2 , "
		+ "  CENCMB_INF_BDM_DET.DES_CABECERA_3 , "
		+ "  CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM , "
		+ "  CENCMB_INF_BDM_DET.N_INF_BDM_DET, "
		+ " (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE "
		+ " CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ARV_UNIDAD, "
		+ " CENCMB_INF_BDM_DET.PROPIEDAD, "
		+ " CENCMB_INF_BDM_DET.IDENTIFICADOR_MEDIDA, "
		+ " (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE "
		+ " CENCMB_INF_BDM.ENERGIA_DIARIA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_ENERGIA_DIARIA, "
		+ " (SELECT COD_FOR_ACT FROM CENBDM_V_MEDIDAS WHERE "
		+ " CENCMB_INF_BDM.ENERGIA_DIARIA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_FOR_ENERGIA_DIARIA, "
		+ " (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE "
		+ " CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR, "
		+ " (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE "
		+ " CENCMB_INF_BDM.COD_MEDIDA_ACTIVA = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR_MEDIDA_ACTIVA, "
		+ " (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE "
		+ " CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) GESTION_CALENDARIO"
		+ "  FROM "
		+ "  CENCMB_INF_BDM , "
		+ "  CENCMB_INF_BDM_DET"
		+ "  WHERE "
		+ "  CENCMB_INF_BDM_DET.N_INF_BDM ( + ) = CENCMB_INF_BDM.N_INF_BDM AND"
		+ "   CENCMB_INF_BDM.ID_TAB = 'C39' AND"
		+ "   CENCMB_INF_BDM.COD = 'ILERM'",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

	this.ps0.setMaxRows(0);

}



private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();



	// A supplied connection is used unchanged. A pooled one is requested only when none is held.
	if(this.bSetConnection == false)
	{
		try
		{

			if(this.conndbcencom == null) this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INI_REPORT_ERM_LINES");

		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

	}

	return bOk;
}



private boolean closeConnections()
{
	boolean bOk = true;
	strError = new String();


	// Only a pooled connection is released. It is then cleared so that the next open fetches a
	// fresh one.
	if(this.bSetConnection == false)
	{
		try
		{
			if(this.conndbcencom != null) this.refPool.freeConnection("dbcencom", "CENCMB_INI_REPORT_ERM_LINES", this.conndbcencom);
		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		this.conndbcencom = null;
	}

	return bOk;
}



private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux = new Vector(1);
		Vector vResultSetQuery;

		Vector vQueryArgument;


		vQueryArgument = (Vector)vArguments.get(0);

		// The query takes no parameters, so any value in the block is rejected with code 1.
		if(vQueryArgument.size() != 0)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_LINEAS_QUERY");
		vResultSetQuery.add(1, this.ps0.executeQuery());

		vResultSetAux.add(0, vResultSetQuery);

		// Assigned only after the query has run, so a failure leaves the earlier results in place.
		this.vResultSet = vResultSetAux;

	}
	catch(SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}

	return true;
}

}
