/*
 * Runs four fixed read-only SQL queries on one database connection and returns their result sets
 * by query name. A caller stores a method name and argument blocks through init or through the
 * execute overloads that take them, and may hand in its own connection with setConnection.
 * Otherwise prepare borrows a connection from the pool under "dbcencom". execute prepares all four
 * statements, binds one value per query, and stores name and result-set pairs that getResultSet
 * and getResults read. closeStatements closes the statements, and with them their JDBC result
 * sets, so results must be read before it is called.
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

public class CENCMB_INIT_LAB_SAMPLE_LIST implements IExecutorMethod 
{
	
	/** the error string */
	private String strError = null;
	private String strMethodName = null;

	/**
	 * Outer Vector of four argument blocks, one per query in order; each block is a Vector holding
	 * exactly one String.
	 */
	private Vector vArguments = null;
	/**
	 * Four two-element Vectors of query name and ResultSet, indexed 0 to 3 in query order; null
	 * until the first successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so a connection
	 * supplied by the caller is never returned to the pool here.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


	/**
	 * Initialization
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
					 long lProfileId, String strLanguage, String strCountry)
	{
	// Only the method name and argument blocks are kept; the user, profile and locale parameters
	// are not stored.
	strMethodName = strMethod;
	vArguments = vArgumentValues;
	}


	/**
	 * Sets connection
	 */
	public void setConnection( Connection conn ) 
	{
	if ( conn != null )
	{
		// A pooled connection still held is returned before the reference is replaced; a null
		// argument changes nothing.
		closeConnections();

		conndbcencom = conn;

		bSetConnection = true;
	}
	};


	/**
	 * Returns the maximum number of records for each query
	 */
	public Vector getMaxNumberOfRecords()
	{
	// One zero per query, matching the setMaxRows(0) calls in prepare, which JDBC treats as no row
	// limit.
	Vector vMaxNumberOfRecords  = new Vector(4);
	vMaxNumberOfRecords.add( 0, new Integer(0) );
	vMaxNumberOfRecords.add( 1, new Integer(0) );
	vMaxNumberOfRecords.add( 2, new Integer(0) );
	vMaxNumberOfRecords.add( 3, new Integer(0) );
	return vMaxNumberOfRecords;
	}


	/**
	 * Return result set by query name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	// Each name maps to a fixed index of vResultSet, so this needs a prior successful execute; an
	// unknown name raises code 13.
	if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) 
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) 
		return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
	if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) 
		return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
	if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) 
		return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
	throw new NameNotFoundException( 13L, strQueryName );
	}


	/**
	 * Execute linked querys
	 */
	public boolean execute() throws GcqsQuerySystemException 
	{
	// Forward-only is the default browse mode passed on to prepareStatement.
	return execute( ResultSet.TYPE_FORWARD_ONLY );
	};
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
	try
	{
		prepare(nBrowseMode);

		return executeQuerys();
	}
	catch ( GcqsQuerySystemException ex )
	{
		throw ex;
	}
	catch ( SQLException ex )
	{
		// Driver errors are wrapped with code -1 and the driver message.
		throw new GcqsQuerySystemException( -1L, ex.toString() );
	}
	};


	/**
	 * Execute linked querys
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	};
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
					throws GcqsQuerySystemException 
	{
	try
	{
		// Closes the previous statements and returns a pooled connection first, so prepare borrows
		// a fresh one; if closing fails, the new method name and arguments are not stored.
		closeStatements();

		strMethodName = strMethod;
		vArguments = vArgumentsParam;

		prepare(nBrowseMode);

		return executeQuerys();
	}
	catch ( GcqsQuerySystemException ex )
	{
		throw ex;
	}
	catch ( SQLException ex )
	{
		throw new GcqsQuerySystemException( -1L, ex.toString() );
	}
	};


	/**
	 * Return values of the result sets.
	 */
	public Vector getResults()
	{
	return vResultSet;
	};


	/**
	 * Close statements
	 */
	public void closeStatements() throws SQLException 
	{
	// Each statement is closed separately so one failure does not stop the others, and each field
	// is nulled whatever the outcome.
	this.strError = new String();
	boolean bError = false;

	try
	{
		if ( ps0 != null ) ps0.close();
	}
	catch( SQLException sqlex )
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps0 = null;

	try
	{
		if ( ps1 != null ) ps1.close();
	}
	catch( SQLException sqlex )
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps1 = null;

	try
	{
		if ( ps2 != null ) ps2.close();
	}
	catch( SQLException sqlex )
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps2 = null;

	try
	{
		if ( ps3 != null ) ps3.close();
	}
	catch( SQLException sqlex )
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps3 = null;

	// Raised if any statement failed to close or the pooled connection could not be returned.
	if ( bError || !closeConnections() )
		throw new SQLException( strError );
	};


	/**
	 * Prepare statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
	// Checked before any connection is taken: the block count must equal the four queries, else
	// code 6.
	if (vArguments.size() != 4) 
	{
		throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");
	}

	if ( !openConnections() )
		throw new SQLException( strError );

	// The same language code fills both placeholders, so NVL keeps rows whose language matches or
	// is null: with "ES", a null COD_IDIOMA becomes "ES" and is kept, while "EN" is dropped.
	ps0 = conndbcencom.prepareStatement( "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	// Zero means no row limit.
	ps0.setMaxRows( 0 );

	ps1 = conndbcencom.prepareStatement( "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps1.setMaxRows( 0 );
	// Four placeholders, two per view, so both views are filtered by language the same way.
	ps2 = conndbcencom.prepareStatement( "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
	ps2.setMaxRows( 0 );
	// The one placeholder is a company code. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL
	// walks from the company's element up through its parents, and tests on those elements are
	// joined and paired with the 'PRI' test of the same aggregation record.
	ps3 = conndbcencom.prepareStatement( "SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps3.setMaxRows( 0 );
	}; 


	/**
	 * Opens the connection 
	 */
	private boolean openConnections()
	{
	boolean bOk = true;

	this.strError = new String();

	if ( !bSetConnection )
	{
		try
		{
			// A held connection is reused; one is borrowed only when none is held.
			if ( conndbcencom == null )
				conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_LAB_SAMPLE_LIST");
		}
		catch( Exception excp )
		{
			// Pool failures are turned into a false result, and prepare turns that into an
			// SQLException.
			strError += "Msg=" + excp.getMessage() + "\r\n";

			bOk = false;
		}
	}

	return bOk;
	}


	/**
	 * Close connection
	 */
	private boolean closeConnections()
	{
	boolean bOk = true;

	this.strError = new String();

	if ( !bSetConnection )
	{
		try
		{
			if ( conndbcencom != null )
				refPool.freeConnection("dbcencom","CENCMB_INIT_LAB_SAMPLE_LIST", conndbcencom);
		}
		catch( Exception excp )
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";

			bOk = false;
		}

		// The reference is cleared even when freeing fails, so the next openConnections borrows
		// again.
		conndbcencom = null;
	}

	return bOk;
	};


	/**
	 * Bind arguments and execute the prepared statements
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
	try
	{
		// Results are built in a local Vector and published only after all four queries succeed;
		// on any failure vResultSet keeps its previous value.
		Vector vResultSetAux = new Vector(4);
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// Argument check
		if ( vQueryArgument.size() != 1 )
		{
			// Every block must hold exactly one value, else code 1 is raised before that query
			// runs.
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
		}

		// Bind variables
		ps0.setString(1, (String) vQueryArgument.get(0));
		// The single value is bound twice, once for each placeholder.
		ps0.setString(2, (String) vQueryArgument.get(0));

		// Query name and result set 
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add( 0, "CENCMB_TABLE_SCB_QUERY" );
		vResultSetQuery.add( 1, ps0.executeQuery());
		vResultSetAux.add( 0, vResultSetQuery );

		Vector vQueryArgument1 = (Vector) vArguments.get(1);

		// Argument check
		if ( vQueryArgument1.size() != 1 )
		{
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
		}

		// Bind variables
		ps1.setString(1, (String) vQueryArgument1.get(0));
		ps1.setString(2, (String) vQueryArgument1.get(0));

		// Query name and result set 
		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add( 0, "CENCMB_TABLE_TCB_QUERY" );
		vResultSetQuery1.add( 1, ps1.executeQuery());
		vResultSetAux.add( 1, vResultSetQuery1 );

		Vector vQueryArgument2 = (Vector) vArguments.get(2);

		// Argument check
		if ( vQueryArgument2.size() != 1 )
		{
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
		}

		// Bind variables
		ps2.setString(1, (String) vQueryArgument2.get(0));
		ps2.setString(2, (String) vQueryArgument2.get(0));

		// Bind variables
		ps2.setString(3, (String) vQueryArgument2.get(0));
		// All four placeholders of the fuel-list query receive the same language value.
		ps2.setString(4, (String) vQueryArgument2.get(0));

		// Query name and result set 
		Vector vResultSetQuery2 = new Vector(2);
		vResultSetQuery2.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
		vResultSetQuery2.add( 1, ps2.executeQuery());
		vResultSetAux.add( 2, vResultSetQuery2 );

		Vector vQueryArgument3 = (Vector) vArguments.get(3);

		// Argument check
		if ( vQueryArgument3.size() != 1 )
		{
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
		}

		// Bind variables
		ps3.setLong(1, new Double((String) vQueryArgument3.get(0)).longValue());

		// Query name and result set 
		Vector vResultSetQuery3 = new Vector(2);
		vResultSetQuery3.add( 0, "CENCMB_GET_SUPPLY_TEST_QUERY" );
		vResultSetQuery3.add( 1, ps3.executeQuery());
		vResultSetAux.add( 3, vResultSetQuery3 );

	
		vResultSet = vResultSetAux;
	}
	catch( SQLException sqlex )
	{
		// SQL failures while binding or querying become code -1.
		throw new GcqsQuerySystemException( -1L, sqlex.toString() );
	}
	catch ( GcqsQuerySystemException ex )
	{
		throw ex;
	}
	catch ( Exception ex )
	{
		// Any other failure, such as a cast or parse error in an argument block, becomes code -2.
		throw new GcqsQuerySystemException( -2L, ex.toString() );
	}

	return true;
	}
}
