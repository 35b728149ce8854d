/*
 * Runs one fixed Oracle query. Its first branch walks a company's functional elements with CONNECT
 * BY and joins each to its inventory record, when there is one, and to a state code. Its second
 * branch adds that company's inventory records that have no element, and the whole result is
 * sorted by COD_INVENTARIO. A caller passes one argument block through init or execute. Execute
 * opens or reuses a connection, prepares the statement, binds the block and stores the open
 * ResultSet, which getResultSet or getResults then return. The connection comes from the pool
 * under "dbcenbdi" unless setConnection supplied one, and only a pooled one is handed back by
 * closeStatements.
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

public class CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA implements IExecutorMethod
{
	//Variables
	private String strError						= null;
	private String strMethodName				= null;
	/**
	 * Argument blocks. Exactly one block is expected, and that block must itself be a Vector of
	 * fifteen strings.
	 */
	private Vector vArguments					= null;
	/**
	 * Null until executeQuerys succeeds, then one entry: a two-element Vector holding the query
	 * name and the open ResultSet.
	 */
	private Vector vResultSet					= null;

	/**
	 * True once a caller-supplied connection is in use. The open and close helpers then leave
	 * conndbcenbdi untouched, so its owner must close it.
	 */
	private boolean bSetConnection				= false;

	/**
	 * The result set read from this statement stays valid only until closeStatements closes the
	 * statement.
	 */
	private PreparedStatement ps0				= null;

	private Pool refPool						= Pool.getInstance();
	private Connection conndbcenbdi				= null;

	public CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA()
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
			// Runs while bSetConnection may still be false, so a pooled connection already held
			// goes back to the pool before it is replaced.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single zero, the same value prepare passes to setMaxRows, where JDBC reads zero as no
		// limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA"))
		{
			// Valid only after a successful execute; before that vResultSet is null and this line
			// throws NullPointerException.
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
			// This overload takes no arguments, so init must have set vArguments first, or prepare
			// fails on a null vector.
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

			// Closes the previous statement, and with it its result set, and returns a pooled
			// connection before prepare takes a fresh one; a failure here surfaces as code -1.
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
		// One argument block per query, and this class runs a single query, so any other count is
		// error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Binds: 1 is the company id; 2 is the start value; 3 is the selector for DECODE, which
		// compares the start value with COD_FUNCIONAL_PADRE when it is 0 and with
		// ID_SECUENCIAL_ELEMENTOS when it is 3, while any other value gives null so no tree is
		// started; 4 to 9 and 10 to 15 are the ITEM, COD_INVENTARIO and NOM_INVENTARIO filters of
		// each branch, each value given twice; 16 is the company id again. A null filter value
		// matches every row, and the second branch keeps only inventory rows whose outer-joined
		// element is null.
		ps0 =conndbcenbdi.prepareStatement(
			"SELECT A.ID_SECUENCIAL_INVENTARIO , \r\n"+
			"		A.COD_FUNCIONAL , \r\n"+
			"		A.COD_FUNCIONAL_PADRE , \r\n"+
			"		A.ID_SECUENCIAL_EMPRESA , \r\n"+
			"		A.ID_SECUENCIAL_ELEMENTOS , \r\n"+
			"		A.NOM_FUNCIONAL , \r\n"+
			"		A.ITEM_F , \r\n"+
			"		A.NUM_NIVEL , \r\n"+
			"		A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , \r\n"+
			"		A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , \r\n"+
			"		A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , \r\n"+
			"		A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , \r\n"+
			"		A.COD_TIPO_ELEMENTO , \r\n"+
			"		B.COD_INVENTARIO , \r\n"+
			"		B.NOM_INVENTARIO , \r\n"+
			"		B.COD_CLASE_ELEMENTO , \r\n"+
			"		B.ITEM , \r\n"+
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
			"		CENBDT_RELACIONES_ESTADOS R \r\n"+
			"WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) " +
			"	AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'\r\n"+
			"	AND ( B.ITEM = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL ) \r\n"+
			"	AND ( B.COD_INVENTARIO = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL ) \r\n"+
			"	AND ( B.NOM_INVENTARIO = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL ) \r\n "+
			"   UNION "+
			"   SELECT I.ID_SECUENCIAL_INVENTARIO , \r\n"+
			"		E.COD_FUNCIONAL , \r\n"+
			"		E.COD_FUNCIONAL_PADRE , \r\n"+
			"		I.ID_SECUENCIAL_EMPRESA , \r\n"+
			"		E.ID_SECUENCIAL_ELEMENTOS , \r\n"+
			"		E.NOM_FUNCIONAL , \r\n"+
			"		E.ITEM_F , \r\n"+
			"		E.NUM_NIVEL , \r\n"+
			"		E.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , \r\n"+
			"		E.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , \r\n"+
			"		E.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , \r\n"+
			"		E.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , \r\n"+
			"		I.COD_TIPO_ELEMENTO , \r\n"+
			"		I.COD_INVENTARIO , \r\n"+
			"		I.NOM_INVENTARIO , \r\n"+
			"		I.COD_CLASE_ELEMENTO , \r\n"+
			"		I.ITEM , \r\n"+
			"		I.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT , \r\n"+
			"		I.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY , \r\n"+
			"		I.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY , \r\n"+
			"		I.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY , \r\n"+
			"		RR.COD_ESTADO AS STATE_ELEMENT\r\n"+
			"	FROM CENBDE_INVENTARIO I , \r\n"+
			"		 CENBDE_ELEMENTOS E , \r\n"+
			"		CENBDT_RELACIONES_ESTADOS RR \r\n"+
			"WHERE RR.VALOR_ACTIVO = I.COD_ESTADO_ACTIVO AND RR.VALOR_BORRADO = I.COD_ESTADO_BORRADO AND RR.VALOR_LEVANTADO_DISPONIBLE = I.COD_ESTADO_LEVANTADO AND RR.DISCRIMIN = 'I'"+
			"	AND I.ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO ( + ) \r\n"+
			"	AND E.ID_SECUENCIAL_ELEMENTOS IS NULL \r\n"+
			"	AND ( I.ITEM = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL ) \r\n"+
			"	AND ( I.COD_INVENTARIO = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL ) \r\n"+
			"	AND ( I.NOM_INVENTARIO = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL ) \r\n"+
			"	AND I.ID_SECUENCIAL_EMPRESA = ? \r\n"+
			"   ORDER BY COD_INVENTARIO"

			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Zero puts no cap on the number of rows returned.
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
					// Taken lazily and kept across calls; a later execute reuses it for as long as
					// conndbcenbdi is non-null.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA");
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
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA",conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing fails, so the next openConnections asks the pool for a new
			// connection.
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

			// Fifteen strings, one per placeholder and in order; the company id also binds the last
			// placeholder. A non-String element fails its cast and surfaces as error -2.
			if (vQueryArgument.size() != 15)
			{
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// Parsed through Double, so "42" and "42.9" both bind 42; text that is not a number
			// fails as error -2.
			ps0.setLong(1,(new Double((String)(vQueryArgument.get(0)))).longValue());

			// Arguments 1 to 14 map unchanged to placeholders 2 to 15, in order.
			ps0.setString(2,(String)(vQueryArgument.get(1)));
			ps0.setString(3,(String)(vQueryArgument.get(2)));
			ps0.setString(4,(String)(vQueryArgument.get(3)));
			ps0.setString(5,(String)(vQueryArgument.get(4)));
			ps0.setString(6,(String)(vQueryArgument.get(5)));
			ps0.setString(7,(String)(vQueryArgument.get(6)));
			ps0.setString(8,(String)(vQueryArgument.get(7)));
			ps0.setString(9,(String)(vQueryArgument.get(8)));
			ps0.setString(10,(String)(vQueryArgument.get(9)));
			ps0.setString(11,(String)(vQueryArgument.get(10)));
			ps0.setString(12,(String)(vQueryArgument.get(11)));
			ps0.setString(13,(String)(vQueryArgument.get(12)));
			ps0.setString(14,(String)(vQueryArgument.get(13)));
			ps0.setString(15,(String)(vQueryArgument.get(14)));
			// The same company id as placeholder 1, this time for the second branch of the UNION.
			ps0.setLong(16,(new Double((String)(vQueryArgument.get(0)))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA");
			// The ResultSet is stored open, so the caller must read it before closeStatements
			// closes the statement.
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
