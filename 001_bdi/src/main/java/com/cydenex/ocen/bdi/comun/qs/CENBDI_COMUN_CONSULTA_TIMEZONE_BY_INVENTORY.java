/*
 * Finds the time zone that applies to an inventory element in dbcenbdi: starting at the element
 * with the given inventory id, it climbs through its ancestors and returns the nearest one that
 * has a time zone assigned. prepare compiles the SQL, executeQuerys binds the id and stores the
 * open ResultSet, and closeStatements closes the statement and returns a pooled connection.
 * bSetConnection tracks who owns the connection: prepare sets it false when it takes one from the
 * pool, setConnection sets it true, and only pooled connections are freed.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY  implements IExecutorMethod
{
	private String					strMethodName	= null;
	private Vector					vArguments 		= null;
	private Vector					vResultSet 		= null;
	/**
	 * Decides whether closeStatements may free conndbcenbdi; false means prepare took the
	 * connection from the pool.
	 */
	private boolean					bSetConnection  = false;
	private PreparedStatement		ps 				= null;
	private Pool                    refPool         = null;
	private Connection				conndbcenbdi 	= null;

/** Constructor. */
public CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY()
{
	super();
	this.refPool	= Pool.getInstance();
}

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	this.strMethodName	= strMethod;
	this.vArguments		= vArgumentValues;
}

public void setConnection(Connection conn)
{
	// A held pooled connection goes back to the pool before the new one is adopted. conn is not
	// null-checked, and bSetConnection is set either way.
	if( conndbcenbdi != null && !bSetConnection )
	{
		refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY", conndbcenbdi);
	}
	
	conndbcenbdi	= conn;
	bSetConnection	= true;
}

public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);
	
	vMaxNumberOfRecords.add(0, new Integer(0));

	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	if(strQueryName.equals("CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY"))
	{
	// Entry 0 of vResultSet is [name, ResultSet]; it is available only after a successful execute.
	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}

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
		prepare(nBrowseMode);

		return executeQuerys();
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
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try 
	{
		// Closes the old statement, and with it the old ResultSet, and frees a pooled connection
		// before the new arguments are bound.
		closeStatements();

		this.strMethodName = strMethod;
		this.vArguments = vArgumentsParam;

		prepare(nBrowseMode);

		return executeQuerys();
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

public void closeStatements() throws SQLException
{
	// Gathers text from both the statement close and the pool release, so one SQLException can
	// report both failures.
	String	strError		= new String();
	boolean	bErrorResult	= false;

	try 
	{
		if(ps!=null)
		{
			ps.close();
		}
	}
	catch(SQLException sqlex)
	{
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
					+", State="+sqlex.getSQLState()+"\r\n";

		bErrorResult = true;
	}

	this.ps = null;

	// A caller-owned connection is not freed and is kept for the next prepare. A pooled one is
	// freed and dropped, so the next prepare fetches one from the pool.
	if(!bSetConnection)
	{
		try 
		{
			if(conndbcenbdi!=null)
			{
				refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY", conndbcenbdi);
			}
		}
		catch( Exception excp )
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bErrorResult = true;
		}
		conndbcenbdi = null;
	}

	// Thrown only after both steps were attempted, so a failed statement close still releases the
	// connection.
	if(bErrorResult)
	{
		throw new SQLException(strError);
	}

}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	if(vArguments.size()!=1)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	// Reached whenever no connection is held, including after closeStatements dropped a pooled one
	// or setConnection was given null; the fetched connection is marked as pool-owned so
	// closeStatements will free it.
	if(conndbcenbdi==null)
	{
		conndbcenbdi = refPool.getConnection("dbcenbdi", " getClass().getName()");
		bSetConnection = false;
	}

	// The inner CONNECT BY starts at the element with the bound inventory id and follows
	// COD_FUNCIONAL_PADRE upward, with LEVEL numbering the element 1, its parent 2 and so on. The
	// join to CENBDT_ZONA_HORARIA_NODO keeps only levels that have a time zone, ORDER BY NIVEL
	// puts the closest first, and ROWNUM < 2 keeps that one row. Example: if the element has no
	// zone but its parent and grandparent do, the parent's zone is returned; if none has one, the
	// result is empty.
	ps = conndbcenbdi.prepareStatement("SELECT * FROM ( "
+"   SELECT "
+"    CENBDT_ZONA_HORARIA.ID_ZONA_HORARIA, "
+"    CENBDT_ZONA_HORARIA.DESCRIPCION, "
+"    CENBDT_ZONA_HORARIA.ZONA_HORARIA_JAVA, "
+"    CENBDT_ZONA_HORARIA.ZONA_HORARIA_BBDD "
+"   FROM CENBDT_ZONA_HORARIA, CENBDT_ZONA_HORARIA_NODO, "
+"    (SELECT ID_SECUENCIAL_ELEMENTOS , LEVEL AS NIVEL "
+"    FROM CENBDE_ELEMENTOS "
+"    START WITH ID_SECUENCIAL_INVENTARIO = ? "
+"    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ARBOL "
+"   WHERE ARBOL.ID_SECUENCIAL_ELEMENTOS = CENBDT_ZONA_HORARIA_NODO.ID_SECUENCIAL_ELEMENTOS "
+"    AND CENBDT_ZONA_HORARIA_NODO.ID_ZONA_HORARIA = CENBDT_ZONA_HORARIA.ID_ZONA_HORARIA "
+"   ORDER BY NIVEL) "
+"   WHERE ROWNUM < 2", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps.setMaxRows(0);
}

private boolean executeQuerys()	throws GcqsQuerySystemException
{
	try
	{
		/** Executing method CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY */
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = (Vector)vArguments.get(0);

		// Exactly one argument, the inventory id as a String.
		if(vQueryArgument.size()!=1)
		{ 
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
		}

		// The id is parsed as a double and then truncated: "42" binds 42 and "42.9" binds 42. A
		// non-numeric string raises NumberFormatException, which is reported as error -2.
		ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_INVENTORY");
		vResultSetQuery.add(1,ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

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
