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
 * Runs two read-only queries per call and keeps their results in a fixed order: block 0 holds the
 * tariff rows of one category, block 1 the hour type list. Argument blocks, getMaxNumberOfRecords
 * and getResultSet all follow this same order.
 */
public class CENMAN_OwnCategoriesDetailQuery implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement psCategory = null;
	
	private PreparedStatement psTipoHora = null;
	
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
		// The upper-cased language is pasted into the SQL text in prepare, so a null strLanguage
		// fails here with a NullPointerException.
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
			// A connection taken from the pool is returned first. Once bSetConnection is true the
			// pool is never used again, and the caller owns the connection.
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
		// One zero per query, in the same order as the result blocks.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));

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
		if (strQueryName.equals("CENMAN_OWNCATEGORIESDETAILQUERY"))
		{
			// vResultSet stays null until an execute succeeds, so calling this earlier throws
			// NullPointerException. Each block is a pair of query name and ResultSet.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		if (strQueryName.equals("CENMAN_TIPO_HORA"))
		{
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		}
		// Names must match exactly, including case.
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
			// Unlike the three-argument form, this does not close earlier statements first, and it
			// uses the arguments given to init.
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
			// Closing also returns a pooled connection, so prepare borrows it again from the pool.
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
		  	// Each statement is closed in its own try, so one failure does not leave the other
		  	// open. The fields are cleared even when close fails.
		  	if (psCategory != null) psCategory.close();
		}
  		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
  		psCategory = null;
  		try{
		  	if (psTipoHora != null) psTipoHora.close();
		}
  		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
  		psTipoHora = null;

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
		// One argument block per query: exactly two, even though the second is empty.
		if (vArguments.size() != 2)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		String sQueryCategory = "SELECT ID_TARIFA_CAT,      TIPO_HORA,      IMP_HORA      FROM CENMAN_TARIFA_CATEGORIA      WHERE ( COD_CATEGORIA = ? )";
		// This query has no LAN_i18N marker, so the call returns it unchanged.
		sQueryCategory = replaceLanguage(sQueryCategory, "LAN_i18N", strLanguageUser);

		psCategory = conndbcenman.prepareStatement(sQueryCategory, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	// In JDBC, zero means no row limit.
    	psCategory.setMaxRows(0);
		

		String sQueryTipoHora = "SELECT CODIGO, (CENBDT_TRASLATE_VIEWID('T08', 'DES', CODIGO, 'LAN_i18N')) DESCRIPCION    FROM CENBDT_V_TIPO_HORA";
		// The language goes into the SQL as a literal, so "es" becomes 'ES' inside the function
		// call.
		sQueryTipoHora = replaceLanguage(sQueryTipoHora, "LAN_i18N", strLanguageUser);

		psTipoHora = conndbcenman.prepareStatement(sQueryTipoHora, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psTipoHora.setMaxRows(0);
		
	}

	//replaces every occurrence of a pattern in a query with the given text
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
    {
        // indexOf with an empty pattern matches without advancing, so the loop below would never
        // end. An empty pattern therefore returns the input as is.
        if ( aOldPattern.equals("") ) 
		{
			return aInput;
		}
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces from left to right without overlap, and inserted text is not scanned again.
        // Example: ("a X b X", "X", "ES") gives "a ES b ES".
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
		// With an external connection nothing is borrowed. A connection already held is reused.
		if (!bSetConnection)
		{
			try{
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_OwnCategoriesDetailQuery");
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
		// Only pooled connections are returned. The reference is dropped even if freeing fails, so
		// the next open borrows a new one.
		if (!bSetConnection)
		{
			try{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_OwnCategoriesDetailQuery", conndbcenman);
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
			Vector vResultSetAux = new Vector(2);
			int nQueryNumber = 0;
			Vector vQueryArgument;
			Vector vResultSetQuery;


			vQueryArgument = (Vector)vArguments.get(nQueryNumber);
			// Block 0 holds exactly one value, the COD_CATEGORIA string. A non-String element
			// fails the cast and comes back as code -2.
			if (vQueryArgument.size() != 1 )
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
    		psCategory.setString(1, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_OWNCATEGORIESDETAILQUERY");
			vResultSetQuery.add(1,psCategory.executeQuery());
			vResultSetAux.add(nQueryNumber++,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(nQueryNumber);
			// The hour type query has no parameters, so block 1 must be empty.
			if (vQueryArgument.size() != 0 )
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_TIPO_HORA");
			vResultSetQuery.add(1,psTipoHora.executeQuery());
			vResultSetAux.add(nQueryNumber++,vResultSetQuery);

			// Results are published only after both queries ran, so a failure leaves the previous
			// vResultSet in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Codes: -1 for SQL errors and -2 for any other exception. Codes 1 and 6 from the
			// argument checks pass through unchanged.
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
