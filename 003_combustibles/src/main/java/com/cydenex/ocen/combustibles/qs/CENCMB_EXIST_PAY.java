package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
Esta query VERIFICA SI UNA ENTREGA ESTÁ PAGADA.
Una entrega está pagada si se puede encontrar un albarán de una liquidación
de compras que incluya la entrega. Para ello la entrega debe
cumplir:
-Se encuentra dentro del ámbito de las fechas de inicio y fin del albarán de
liquidación de compras.
-El punto de suministro de la entrega coincide con el del albarán de
liquidación de compras.
*/

public class CENCMB_EXIST_PAY implements isf.domain.gcqs.IExecutorMethod
{

	/**
	 * Each instance holds one run's state; every execute replaces vResultSet and the statement.
	 */
	private String strError = null; // Have the error text
	private String strMethodName = null; // Have the method name
	private Vector vArguments = null; // Have the arguments value
	private Vector vResultSet = null; // Have the result set objects
	private boolean bSetConnection = false; // true if the connections were set from outside
	private PreparedStatement preparedStatement = null;
	private Pool refPool = isf.db.Pool.getInstance(); // Connection pool
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
							long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;		
		vArguments = vArgumentValues;
		
	}

	/**
	 * Any pool connection held so far is returned before the outside one replaces it. After this
	 * the pool is never used again by this object.
	 */
	public void setConnection(Connection conn)
	{
		if ( conn != null )
		{
			closeConnections();

			conndbcencom = conn;

			bSetConnection = true;
		}
	}

	/**
	 * The single 0 matches setMaxRows(0), which JDBC treats as unlimited.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet has the layout [[query name, ResultSet]]. It is null before a successful execute,
	 * and the name must match exactly.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_EXIST_PAY_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet returned earlier, so read results before
	 * calling this. The reference is cleared even when close throws.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException sqlex)
		{			
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		preparedStatement = null;
		
		//if any error was produced throw an SQL exception
		if (bError || closeConnections()==false)
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
		throws SQLException,isf.util.GcqsQuerySystemException 
	{
		// Exactly one argument block, since there is exactly one query.
		if ( vArguments.size() != 1 )
		{
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if ( openConnections() == false )
			 throw new SQLException(strError);
		
		/* Query Block 1: Query name: CENCMB_EXIST_PAY_QUERY */

    preparedStatement = conndbcencom.prepareStatement(
    "SELECT E.N_ENTREGAS " +
    "  FROM CENCMB_ENTREGAS E , CENCMB_COMPR_PAGO C , CENCMB_PREFACTURAS P " +
    "  WHERE E.N_ENTREGAS = ? AND " +
    "  \t ( " +
    "  \t ( E.N_UNIDAD_SUMIN = C.N_UNIDAD_SUMIN AND " +
    "  \t E.FECHA_RECALCULO BETWEEN C.FEC_DESDE AND C.FEC_HASTA ) " +
    "  \t OR " +
    "  \t ( E.N_UNIDAD_SUMIN = P.N_UNIDAD_SUMIN AND " + 
    "   \t E.FECHA_RECALCULO BETWEEN P.FEC_DESDE AND P.FEC_HASTA AND " +
    "  \t P.COD_TIPO_PREF = 'COM' " +
    ") " +
    "  \t )" ,
       nBrowseMode, ResultSet.CONCUR_READ_ONLY);    		
											
   // The comma joins return E.N_ENTREGAS once per matching pair of CENCMB_COMPR_PAGO and
   // CENCMB_PREFACTURAS rows, so a paid delivery can give several identical rows. Callers should
   // only test whether any row exists. BETWEEN includes both FEC_DESDE and FEC_HASTA, and the
   // 'COM' type applies only to the prefacturas branch.
   preparedStatement.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		//If the connection was set from outside, don't need to open it
		if (bSetConnection == false)
		{

			try
			{				
				//gets the connection
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EXIST_PAY");
				
			}catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;		
			}				
		}

		return bOk;
	}

	/**
	 * The reference is nulled even if freeing fails, so a later open takes a new pool connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		//If the connection was set from outside, don't need to close it
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_EXIST_PAY",conndbcencom);				
			}catch(Exception excp)			
			{
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
		
			conndbcencom = null;
		}

		return bOk;
	}
	
	/**
	 * SQL errors map to -1, the argument-count check to 1, and any other failure to -2.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			
			//Execute the query with name CENCMB_EXIST_PAY_QUERY
			vQueryArgument = (Vector) vArguments.get(0);

			// The only value is a delivery number as a String. It passes through Double, so
			// "105.7" binds 105 and "abc" ends as code -2.
			if (vQueryArgument.size() != 1 )
			{
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			//Set the argument in the prepared statement
			preparedStatement.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_EXIST_PAY_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			
			return true;
			
		} catch (java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
