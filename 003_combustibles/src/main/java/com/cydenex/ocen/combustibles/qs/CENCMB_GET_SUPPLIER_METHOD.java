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

/**
 * Looks up one supplier by contract code and exposes the rows under the name
 * CENCMB_GET_SUPPLIER_QUERY. Uses a pooled "dbcencom" connection unless setConnection supplies
 * one.
 */
public class CENCMB_GET_SUPPLIER_METHOD implements IExecutorMethod 
{

	private String         strError = null;
	private String         strMethodName = null;
	private Vector         vArguments = null;
	private Vector         vResultSet = null;
	private boolean        bSetConnection = false;
	private PreparedStatement   ps = null;
	private Pool           refPool = Pool.getInstance();
	private Connection     conndbcencom = null;

    /**
      * The strMethod method init
      *
      * @param strMethod       instance of class String
      * @param vArgumentValues instance of class Vector
      * @param lUserId         instance of class long
      * @param strUserName     instance of class String
      * @param lProfileId      instance of class long
      * @param strLanguage     instance of class String
      */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) 
    {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

    /**
      * The strMethod method setConnection
      *
      * @param conn  instance of java.sql.Connection
      */
    public void setConnection(Connection conn) 
    {
		// A null connection is ignored. Any pooled connection is freed before the caller's one is
		// adopted. From then on the caller owns it, and closeConnections leaves it open.
		if (conn != null) 
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
    }

    /**
      * The strMethod method getMaxNumberOfRecords
      *
      * @return Vector
      */
    public Vector getMaxNumberOfRecords() 
    {
		// One 0 for the one query, matching setMaxRows(0), which under JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

    /**
      * The strMethod method getResultSet
      *
      * @param strQueryName  instance of class String
      *
      * @return ResultSet
      *
      * @exception NameNotFoundException
      */
    public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException 
    {
		ResultSet result = null;
		// Only this name is accepted, and only after a successful execute.
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_QUERY")) 
			result = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else 
			throw new NameNotFoundException(13, strQueryName);
		return result;
    }

    /**
      * The strMethod method execute
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute() throws GcqsQuerySystemException 
    {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
      * The strMethod method execute
      *
      * @param nBrowseMode  instance of class int
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    /**
      * The strMethod method execute
      *
      * @param strMethod        instance of class String
      * @param vArgumentsParam  instance of class Vector
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException 
    {
		return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
      * The strMethod method execute
      *
      * @param strMethod        instance of class String
      * @param vArgumentsParam  instance of class Vector
      * @param nBrowseMode      instance of class int
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam, 
		int nBrowseMode) throws GcqsQuerySystemException 
    {
		try 
		{
			// Closes the old statement and its result set first. A pooled connection is returned
			// too, and prepare takes one again.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {throw ex;} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    /**
      * The strMethod method getResults
      *
      * @return Vector
      */
    public Vector getResults() 
    {
		return vResultSet;
    }

    /**
      * The strMethod method closeStatements
      *
      * @exception SQLException
      */
    public void closeStatements() throws SQLException 
    {
		strError = new String();
		boolean bError = false;

		try 
		{
			if (ps != null) ps.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		// Cleared even if close failed, so the old statement is never reused.
		ps = null;

		if ( (bError) || (!closeConnections()) )
			throw new SQLException(strError);
    }

    /**
      * The strMethod method prepare
      *
      * @param nBrowseMode instance of class int
      *
      * @exception SQLException
      * @exception  GcqsQuerySystemException
      */
    private void prepare(int nBrowseMode) throws SQLException,
		GcqsQuerySystemException 
    {
		// Exactly one argument block is required. The query returns the external code,
		// descriptions, CIF, company name, external type and intergroup flag for the given
		// COD_CONTRATA. An unknown code gives an empty result set, not an error.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		ps = conndbcencom.prepareStatement(
		"SELECT COD_EXTERNO, EMP_DES_CONTRATA, EMP_CIF, EMP_RAZON_SOCIAL, TIPO_EXTERNO, " 
		+"   FLAG_INTERGRUPO "
		+"   FROM CENBDT_V_SUMINISTRADORES "
		+"   WHERE COD_CONTRATA = ?",
				
				
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
    }

    /**
      * The strMethod method openConnections
      *
      * @return boolean
      */
    private boolean openConnections() 
    {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) 
		{
			try 
			{
				// Reused across executes until closeConnections hands it back to the pool.
				if (conndbcencom == null) conndbcencom = 
				refPool.getConnection("dbcencom",
					"CENCMB_GET_SUPPLIER_METHOD");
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
      * The strMethod method closeConnections
      *
      * @return boolean
      */
    private boolean closeConnections() 
    {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcencom != null) 
					refPool.freeConnection("dbcencom",
						"CENCMB_GET_SUPPLIER_METHOD", conndbcencom);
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

    /**
      * The strMethod method executeQuerys
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
		try 
		{
			Vector vResultSet_Aux = new Vector(1);

		//---------------------------------------
		//  Query #1
		//---------------------------------------
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// The code is parsed as a double and truncated: "7.0" binds 7. A non-numeric or
			// non-String value ends as code -2, and a wrong count as code 1.
			ps.setLong(1, new Double((String) vQueryArgument.get(0))
							  .longValue());

			Vector vResultSet_Query = new Vector(2);
			vResultSet_Query.add(0, "CENCMB_GET_SUPPLIER_QUERY");
			vResultSet_Query.add(1, (ps.executeQuery()));

			vResultSet_Aux.add(0, vResultSet_Query);

			// Replaced only on success, so a failed call keeps the earlier results.
			vResultSet = vResultSet_Aux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }

} // end of class CENCMB_GET_SUPPLIER_METHOD
