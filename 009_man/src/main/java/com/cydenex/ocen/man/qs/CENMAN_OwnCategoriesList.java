package com.cydenex.ocen.man.qs;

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
 * Runs a single read-only query that lists the T06 table entries for the user's language. The
 * argument, record count and result vectors each have exactly one entry.
 */
public class CENMAN_OwnCategoriesList implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement psList = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	/**
	*Inicialization of attributes.
	*@param strMethod Call mthod name.
	*@param vArgumentValues Values to set all parameters as a label useds in conditions.
	*@param lUserId Login user identifier.
	*@param strUserName Login user name.
	*@param lProfileId Profile identifier of this login user.
	*@param strLanguage User language identifier.
	*@param strCountry User country identifier.
	*/
	public void init(String strMethod, 
				   	Vector vArgumentValues, 
				   	long lUserId, 
					String strUserName,
					long lProfileId,
					String strLanguage,
					String strCountry)			   
	{
		strMethodName = strMethod;
		// Upper-cased because it is pasted into the SQL text. A null language fails here with a
		// NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}
	
	/**
	*Set a connection to the object.
	*@param conn Connection to be used.
	*/
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A pooled connection is returned first. After this the caller owns the connection,
			// and the pool is no longer used.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	*Function for getting initial Value to set "state" referente to generate a paginated result set.
	*@return Vector Vector with a zero value for each query.
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One zero for the single query.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	*Function for getting final result set for a query called.
	*@param strQueryName Query name to get the corresponding result set.
	*@return ResultSet Result set for called method.
	*@exception NameNotFoundException If query name is unknow.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_BDI_FILTER_CATEGORY_INTERNALQUERY"))
		{
			// vResultSet is null until an execute succeeds, so an earlier call throws
			// NullPointerException.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	*Function to do a normal query call.
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	*Function to do a query call with a position in a result set.
	*@param nBrowseMode browse mode for result set, could be:
	*	ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	*	ResultSet.TYPE_SCROLL_SENSITIVE
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closes earlier statements, and uses the arguments given to init.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/** 
	*Function to do a normal query call.
	*@param strMethod Method name to be called.
	*@param vArgumentsParam Arguments values to the called method,
	*	must to be a vector with one vector of argument values per query.
	*	The all arguments values for a query are set as labels in conditions.
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	*Function to do a query call with a position in a result set.
	*@param strMethod Method name to be called.
	*@param vArgumentsParam Arguments values to the called method,
	*	must to be a vector with one vector of argument values per query.
	*	The all arguments values for a query are set as labels in conditions.
	*@param nBrowseMode browse mode for result set, could be:
	*	ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	*	ResultSet.TYPE_SCROLL_SENSITIVE
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closing also frees a pooled connection, which prepare then borrows again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	*Function to get result set for a query call.
	*@return Vector Result set for query called.
	*/
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	*Function to close any PreparedStatement (if any is opened) for all querys of the called method.
	*@exception SQLException If an error ocurred in the execution.
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try{
		  	if (psList != null) psList.close();
		}
  		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
  		psList = null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	/**
	*Function to create all PreparedStatements for querys of the called method.
	*@param nBrowseMode PreparedStatement type.
	*@exception SQLException If an error ocurred in the execution.
	*@exception GcqsQuerySystemException If the arguments for calling method are wrong.
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block, matching the single query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Rows with a null COD_IDIOMA are returned for every language, along with those matching
		// the user's.
		String sQueryList = "SELECT COD as CODIGO, DES as  DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'T06' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
		// Inserted as a literal, so "en" becomes 'EN'.
		sQueryList = replaceLanguage(sQueryList, "LAN_i18N", strLanguageUser);

		psList = conndbcenman.prepareStatement(sQueryList, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psList.setMaxRows(0);
		
	}

	//replaces every occurrence of a pattern in a query with the given text
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match forever at the same index, so the input is returned
        // unchanged.
        if ( aOldPattern.equals("") ) 
		{
			return aInput;
		}
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Non-overlapping, left-to-right replacement. Example: ("x LAN_i18N", "LAN_i18N", "EN")
        // gives "x EN".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );

            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );

        return result.toString();
    }

	/**
	*Function to create, if is needed, the connection.
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Borrows only when no external connection is set and none is held.
		if (!bSetConnection)
		{
			try{
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_OwnCategoriesList");
				}
			}
			catch(Exception excp)
			{
				strError +=	"Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	*Function to close, if is needed, the connection.
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Only pooled connections are freed. The reference is cleared even when freeing fails.
		if (!bSetConnection)
		{
			try{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_OwnCategoriesList", conndbcenman);
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	*Function to execute all querys called in this method.
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(1);
			int nQueryNumber = 0;
			Vector vQueryArgument;
			Vector vResultSetQuery;


			vQueryArgument = (Vector)vArguments.get(nQueryNumber);
			// The list query has no parameters, so its block must be empty.
			if (vQueryArgument.size() != 0 )
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_FILTER_CATEGORY_INTERNALQUERY");
			vResultSetQuery.add(1,psList.executeQuery());
			vResultSetAux.add(nQueryNumber++,vResultSetQuery);

			// Published only when the query succeeded, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Codes: -1 for SQL errors and -2 for others. Argument check codes pass through
			// unchanged.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
