/*
 * Lists the reports attached to one tree element, optionally filtered by report type, by running
 * one parameterized SELECT on the "dbcenemi" connection and returning the open ResultSet. The
 * caller supplies one argument block through init or through the three-argument execute. prepare
 * checks that block, obtains a connection and binds the parameters, then executeQuerys runs the
 * statement and stores a [query name, ResultSet] pair in vResultSet for getResultSet and
 * getResults. A connection given through setConnection is never released here, while a pooled one
 * is returned by closeStatements. Closing the statement also closes its ResultSet, so
 * closeStatements comes after the caller has finished reading.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class implements all methods defined in IExecutorMethod interface
 * to execute a group of queries related to the method CENEMI_OBTAIN_LIST_REPORT_METHOD
 */
public class CENEMI_OBTAIN_LIST_REPORT_METHOD implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set once a caller hands over a connection; from then on openConnections and closeConnections
	 * skip the pool, so that connection stays the caller's to close.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenemi = null;


	public CENEMI_OBTAIN_LIST_REPORT_METHOD()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		ps = null;
	}


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// On the first call bSetConnection is still false, so a connection already borrowed
			// from the pool is returned before being replaced; later calls only swap the
			// reference.
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}


	/**
	 * One entry, 0, for the single query; prepare likewise calls setMaxRows(0), which JDBC treats
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return ( vMaxNumberOfRecords );
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet rs = null;


		// vResultSet has the shape [[name, ResultSet]], so index 1 of element 0 is the ResultSet;
		// this needs a prior successful execute, because vResultSet is null until then.
		if (strQueryName.equals("CENEMI_OBTAIN_LIST_REPORT_QUERY"))
			rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);


		return ( rs );
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return ( execute(ResultSet.TYPE_FORWARD_ONLY) );
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;


		try
		{
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}


		return ( bOk );
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;


		try
		{
			// Closes the previous statement and returns any pooled connection first, so prepare
			// borrows afresh; if that cleanup throws, the SQLException becomes code -1 and the new
			// query does not run.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}


		return ( bOk );
	}


	public Vector getResults()
	{
		return ( vResultSet );
	}


	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// Short-circuit evaluation means the connection is released only when the statement closed
		// without error; either failure throws with the text gathered in strError.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		/* prepare query */
		{

			Vector vQueryArgument = (Vector) vArguments.get(0);
			if ( vQueryArgument.size() != 3 )
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			try {
			    // The second parameter switches the type filter off: with arguments ("5","1","42")
			    // only type 5 reports come back, and with ("5","0","42") every type does, because
			    // 0 = ? then holds. The nested SELECT maps tree node 42 to its element id and,
			    // used with =, must yield at most one row.
			    String strSQL = "SELECT id_report, " + 
						"description, " + 
						"cod_type_report, " + 
						"(select nom_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenemi_report.id_secuencial_elementos) as nodo " + 
						"  FROM cenemi_report " + 
						"  WHERE (cenemi_report.COD_TYPE_REPORT = ? or 0 = ? ) " + 
						"  and cenemi_report.ID_SECUENCIAL_ELEMENTOS = (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS " + 
						"  \t \t\t\t \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " + 
						"  \t\t\t\t\t WHERE ID_ELEM_ARBOL = ? )";

			    String strTypeReport = (String) vQueryArgument.get(0);
			    String strAllTypes = (String) vQueryArgument.get(1);
			    String strElemArbol = (String) vQueryArgument.get(2);
			    long lElemArbol;
			    try {
				// Parsing through Double accepts "42" or "42.0" and truncates "42.9" to 42;
				// non-numeric text becomes an SQLException, which execute reports as code -1.
				lElemArbol = new Double(strElemArbol).longValue();
			    } catch (NumberFormatException nfex) {
				throw new SQLException(nfex.toString());
			    }

			    ps = conndbcenemi.prepareStatement(strSQL);
			    ps.setString(1, strTypeReport);
			    ps.setString(2, strAllTypes);
			    ps.setLong(3, lElemArbol);

			    ps.setMaxRows(0);
			} catch ( ClassCastException ex ) {
			    boolean bArrayExpected = false;
			    throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
		}
	}


	/**
	 * Borrows only when no caller connection is set and none is held, so repeated execute calls
	 * reuse one pooled connection; a pool failure returns false with its message in strError, and
	 * prepare throws that as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Open connection to dbcenemi
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenemi == null )
				{
					conndbcenemi = refPool.getConnection( "dbcenemi", "CENEMI_OBTAIN_LIST_REPORT_METHOD" ) ;
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return ( bOk );
	}



	/**
	 * Returns a pooled connection and forgets it, even if freeing it throws; a caller-supplied
	 * connection is left open and kept.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Close connection to dbcenemi
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenemi != null )
				{
					refPool.freeConnection( "dbcenemi", "CENEMI_OBTAIN_LIST_REPORT_METHOD", conndbcenemi ) ;
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenemi = null;
		}

		return ( bOk );
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			/* execute query 0 */
			{
				Vector vResultSetAux = new Vector(1);


				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENEMI_OBTAIN_LIST_REPORT_QUERY");
				vResultSetQuery.add(1, ps.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);


				vResultSet = vResultSetAux;
			}
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}


		return ( true );
	}
}
