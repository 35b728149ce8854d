/*
 * Runs one fixed Oracle query that walks a company's functional-element hierarchy with CONNECT BY.
 * It joins each element to its inventory record, when there is one, and to a state code, filters
 * by functional-code, name and item patterns, and sorts by COD_FUNCIONAL. The call flow,
 * connection handling and result layout match the other query class: one argument block of eight
 * strings, a pooled or caller-given connection, and an open ResultSet stored under the query name.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_QUICK_JUST_FUNCTIONAL implements IExecutorMethod
{
	//Variables
	private String strError						= null;
	private String strMethodName				= null;
	/**
	 * Exactly one block is expected, and that block must itself be a Vector of eight strings.
	 */
	private Vector vArguments					= null;
	private Vector vResultSet					= null;

	/**
	 * True while a caller-given connection is in use; the pool is then neither asked for a
	 * connection nor given one back.
	 */
	private boolean bSetConnection				= false;

	private PreparedStatement ps0				= null;

	private Pool refPool						= Pool.getInstance();
	private Connection conndbcenbdi				= null;

	public CENBDI_BDI_QUICK_JUST_FUNCTIONAL()
	{
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
		String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Frees any pooled connection before the caller's connection replaces it, since
			// bSetConnection may still be false here.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_QUICK_JUST_FUNCTIONAL"))
		{
			// Before a successful execute, vResultSet is null and this line throws
			// NullPointerException.
			return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY) );
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Relies on init having set vArguments; no earlier statement is closed first.
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}


	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Closes the old statement and releases a pooled connection, so that prepare starts
			// from a fresh one.
			closeStatements();
			prepare(nBrowseMode);

			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String ();
		boolean bError = false;
		try
		{
			if(ps0!=null)
			{
				ps0.close();
			}

		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}

	}
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// A single query takes a single argument block; any other count is error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Binds: 1 is the company id; 2 is the start value; 3 is the DECODE selector, where 0
		// compares with COD_FUNCIONAL_PADRE, 3 with ID_SECUENCIAL_ELEMENTOS, and any other value
		// starts no tree; 4 is the COD_FUNCIONAL pattern; 5 and 6 are the name pattern; 7 and 8
		// are the item pattern. For names, the first copy is tested against 'A' when NOM_FUNCIONAL
		// is null and the second against the name otherwise. With 'AB%' in both, null-name rows
		// drop out and names starting with AB stay; a null pattern keeps them all.
		ps0 =conndbcenbdi.prepareStatement(
			"SELECT A.ID_SECUENCIAL_INVENTARIO , \r\n"+
			"		A.COD_FUNCIONAL , A.COD_FUNCIONAL_PADRE , \r\n"+
			"		A.ID_SECUENCIAL_EMPRESA , A.ID_SECUENCIAL_ELEMENTOS , A.NOM_FUNCIONAL , A.ITEM_F , A.NUM_NIVEL , \r\n"+
			"		A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , \r\n"+
			"		A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , \r\n"+
			"		A.COD_TIPO_ELEMENTO , \r\n"+
			"		B.COD_INVENTARIO , B.NOM_INVENTARIO , B.COD_CLASE_ELEMENTO , B.ITEM , \r\n"+
			"		B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT , \r\n"+
			"		B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY , \r\n"+
			"		B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY , \r\n"+
			"		B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY , \r\n"+
			"		R.COD_ESTADO AS STATE_ELEMENT\r\n"+
			"	FROM \r\n"+
			"		( SELECT * FROM CENBDE_ELEMENTOS \r\n"+
			"			WHERE ID_SECUENCIAL_EMPRESA =? \r\n"+

			"			START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS ) \r\n"+
			"			CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE \r\n"+
			"			ORDER BY COD_FUNCIONAL \r\n"+
			"		) \r\n"+
			"		A , \r\n"+
			"		CENBDE_INVENTARIO B , \r\n"+
			"		CENBDT_RELACIONES_ESTADOS R \r\n "+
			"WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) " +
			"	AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'"+
			"	AND A.COD_FUNCIONAL LIKE NVL ( RTRIM ( ? ) , COD_FUNCIONAL ) ESCAPE CHR(92) \r\n"+
			"	AND NVL ( A.NOM_FUNCIONAL , 'A' ) LIKE DECODE ( NOM_FUNCIONAL , NULL , NVL ( RTRIM ( ? ) , 'A' ) , NVL ( RTRIM ( ? ) , NOM_FUNCIONAL ) ) ESCAPE CHR(92) \r\n"+
			"	AND NVL ( A.ITEM_F , 'B' ) LIKE DECODE ( ITEM_F , NULL , NVL ( RTRIM ( ? ) , 'B' ) , NVL ( RTRIM ( ? ) , ITEM_F ) ) ESCAPE CHR(92) \r\n"+
			"   ORDER BY COD_FUNCIONAL"


			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Zero leaves the row count unlimited.
		ps0.setMaxRows(0);
	}

	/**
	 * Open connections
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
				{
					// Fetched only while none is held, then reused by later calls until
					// closeConnections clears it.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_QUICK_JUST_FUNCTIONAL");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close connections
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_QUICK_JUST_FUNCTIONAL",conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Vector of query's arguments
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)(vArguments.get(0));

			// Eight values, one per placeholder and in order. A non-String element fails its cast
			// and surfaces as error -2.
			if (vQueryArgument.size() != 8)
			{
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// Parsed through Double and truncated, so "7.9" binds 7; non-numeric text becomes
			// error -2.
			ps0.setLong(1,(new Double((String)(vQueryArgument.get(0)))).longValue());

			ps0.setString(2,(String)(vQueryArgument.get(1)));
			// Unlike the strings around it, the selector is bound as a number, parsed the same way
			// as the company id.
			ps0.setLong(3,(new Double((String)(vQueryArgument.get(2)))).longValue());
			ps0.setString(4,(String)(vQueryArgument.get(3)));
			ps0.setString(5,(String)(vQueryArgument.get(4)));
			ps0.setString(6,(String)(vQueryArgument.get(5)));
			ps0.setString(7,(String)(vQueryArgument.get(6)));
			ps0.setString(8,(String)(vQueryArgument.get(7)));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_QUICK_JUST_FUNCTIONAL");
			// The ResultSet is kept open until closeStatements closes its statement.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
