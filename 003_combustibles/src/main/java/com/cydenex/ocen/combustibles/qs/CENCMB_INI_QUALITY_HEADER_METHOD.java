/*
 * Runs four read-only lookups against the "dbcencom" pool connection and hands their result sets
 * to callers by query name. An execute call closes any earlier statements, checks that there are
 * four argument blocks, opens or reuses the connection, prepares the statements and then runs them
 * in order. The result sets are stored as name/ResultSet pairs in vResultSet. The language filter
 * NVL(COD_IDIOMA, ?) = ? gets the same argument in both placeholders, so rows with a null
 * COD_IDIOMA match any language. For example, with "ES", NVL(null,'ES')='ES' is true.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INI_QUALITY_HEADER_METHOD implements IExecutorMethod 
{

	/**
	 * Error text built up by the close, open and statement-closing steps, then passed into the
	 * SQLException they throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * vResultSet holds four two-element vectors: the query name at index 0 and the open ResultSet
	 * at index 1, in the order ps0..ps3.
	 */
	private Vector vArguments = null, vResultSet = null;
	/**
	 * Set once a caller supplies a connection; after that openConnections and closeConnections
	 * leave the connection alone and never return it to the pool.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private java.sql.PreparedStatement ps2 = null;
	private java.sql.PreparedStatement ps3 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
private Connection conndbcencom = null;




public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}




/**
 * A null connection is ignored. Otherwise any pooled connection is released first (while
 * bSetConnection is still false), so it is not held twice.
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




/**
 * One zero per query, in the same order as the four result sets. Zero matches the setMaxRows(0)
 * calls in prepare, which JDBC treats as no row limit.
 */
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(4);

	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	vMaxNumberOfRecords.add(2, new Integer(0));
	vMaxNumberOfRecords.add(3, new Integer(0));
	return vMaxNumberOfRecords;
}



/**
 * Only valid after a successful execute; before that vResultSet is null. The index used for each
 * name matches the position where executeQuerys stored that result.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{

	if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
	{
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
 	}
	else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
	{
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
 	}
	else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
	{
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
 	}
	else if(strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
	{
		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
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
 * Re-runs with the arguments given earlier through init or the previous execute. Closing first
 * drops the prior statements and result sets, so any ResultSet obtained earlier is no longer
 * usable.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		this.closeStatements();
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




/**
 * The arguments are replaced only after the old statements are closed, and they must be a vector
 * of four blocks, one block per query.
 */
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
 * Each statement is closed in its own try block, so a failure on one still lets the others close
 * and be nulled. In the end the connection is released unless it was supplied from outside.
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

	try
	{
		if(this.ps1 != null)
		{
			this.ps1.close();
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

	this.ps1 = null;

	try
	{
		if(this.ps2 != null)
		{
			this.ps2.close();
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

	this.ps2 = null;

	try
	{
		if(this.ps3 != null)
		{
			this.ps3.close();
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

	this.ps3 = null;

	// closeConnections resets strError before it returns, so the thrown message only holds that
	// method's own text.
	if(bError == true || this.closeConnections() == false)
	{
		throw new SQLException(this.strError);
	}
}




private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// One argument block per prepared statement. Any other count is rejected before a connection
	// is taken.
	if(vArguments.size() != 4)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	if(this.openConnections() == false)
	{
		throw new SQLException(this.strError);
	}

	this.ps0 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE"
		+ "   WHERE"
		+ "   NVL(COD_IDIOMA, ? ) = ?",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

	this.ps0.setMaxRows(0);

	// Pairs each fuel with its subtype. Both views are filtered on language, so ps1 needs the same
	// code four times.
	this.ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
		+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
		+ "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
		+ "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
		+ "  FROM CENBDT_V_COMBUSTIBLES,"
		+ "CENBDT_V_SUBTIPO_COMBUSTIBLE "
		+ "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND"
		+ "   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND"
		+ "   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

	this.ps1.setMaxRows(0);

	this.ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
		+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
		+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
		+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM"
		+ " CENBDT_V_SUBTIPO_COMBUSTIBLE "
		+ "  WHERE"
		+ "   NVL(COD_IDIOMA, ? ) = ?",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

	this.ps2.setMaxRows(0);

	// The inline view starts at the element rows of the company given by COD_EMPRESA. It then
	// climbs through COD_FUNCIONAL_PADRE to each ancestor, so tests attached to the company or any
	// of its parents are included. PRIMARIO joins the 'PRI' test of the same aggregation data onto
	// each current test row.
	this.ps3 = conndbcencom.prepareStatement("SELECT"
		+ "   ACTUAL.N_TEST_CALIDAD,"
		+ "   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,"
		+ "   ACTUAL.OPTIMIST_LOCK,"
		+ "   ACTUAL.N_DATOS_NIVEL_AGR,"
		+ "   ACTUAL.COD_TIPO_TEST,"
		+ "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,"
		+ "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,"
		+ "   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,"
		+ "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD"
		+ "   FROM"
		+ "   CENCMB_DATOS_NIVEL_AGR,"
		+ "   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,"
		+ "   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,"
		+ "   CENCMB_TEST_CALIDAD ,"
		+ "   (   SELECT    ID_SECUENCIAL_ELEMENTOS"
		+ "   FROM"
		+ "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"
		+ "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"
		+ "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"
		+ "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
		+ "   ) ELEMENTOS"
		+ "   WHERE"
		+ "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"
		+ "   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"
		+ "   AND"
		+ "   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD"
		+ "   AND"
		+ "   ("
		+ "   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"
		+ "   AND"
		+ "   PRIMARIO.COD_TIPO_TEST='PRI'"
		+ "   )"
		+ "   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

	this.ps3.setMaxRows(0);

}



private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();



	// An externally supplied connection is used as is. Only a missing pooled connection is
	// fetched.
	if(this.bSetConnection == false)
	{
		try
		{

			if(this.conndbcencom == null) this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INI_QUALITY_HEADER_METHOD");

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


	// Only a pooled connection is freed and cleared here. An external one stays open for its
	// owner.
	if(this.bSetConnection == false)
	{
		try
		{
			if(this.conndbcencom != null) this.refPool.freeConnection("dbcencom", "CENCMB_INI_QUALITY_HEADER_METHOD", this.conndbcencom);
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



/**
 * Every block must hold exactly one String. A block of the wrong size stops execution with code 1,
 * and the statements already run keep their result sets open until the next close.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux = new Vector(4);
		Vector vResultSetQuery;

		Vector vQueryArgument;


		vQueryArgument = (Vector)vArguments.get(0);

		if(vQueryArgument.size() != 1)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		this.ps0.setString(1, (String)vQueryArgument.get(0));

		this.ps0.setString(2, (String)vQueryArgument.get(0));

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
		vResultSetQuery.add(1, this.ps0.executeQuery());

		vResultSetAux.add(0, vResultSetQuery);


		vQueryArgument = (Vector)vArguments.get(1);

		if(vQueryArgument.size() != 1)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		this.ps1.setString(1, (String)vQueryArgument.get(0));

		this.ps1.setString(2, (String)vQueryArgument.get(0));

		this.ps1.setString(3, (String)vQueryArgument.get(0));

		this.ps1.setString(4, (String)vQueryArgument.get(0));

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
		vResultSetQuery.add(1, this.ps1.executeQuery());

		vResultSetAux.add(1, vResultSetQuery);


		vQueryArgument = (Vector)vArguments.get(2);

		if(vQueryArgument.size() != 1)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		this.ps2.setString(1, (String)vQueryArgument.get(0));

		this.ps2.setString(2, (String)vQueryArgument.get(0));

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
		vResultSetQuery.add(1, this.ps2.executeQuery());

		vResultSetAux.add(2, vResultSetQuery);


		vQueryArgument = (Vector)vArguments.get(3);

		if(vQueryArgument.size() != 1)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// The company number arrives as text and is parsed as a double, then truncated. For
		// example, "12.7" binds 12. Text that is not numeric raises NumberFormatException, which
		// the generic handler reports as code -2.
		this.ps3.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
		vResultSetQuery.add(1, this.ps3.executeQuery());

		vResultSetAux.add(3, vResultSetQuery);

		// The results become visible only after all four queries succeed. If any step fails, the
		// previous vResultSet is kept.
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
