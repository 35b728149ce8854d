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

//+-----------------------------------------------------------------------------+
//|	CENCMB_INIT_CMB_INITIALIZATION - QuerySystem object for dbcencom
//+-----------------------------------------------------------------------------+

public class CENCMB_INIT_CMB_INITIALIZATION implements IExecutorMethod
{
	private String                        strError             = null ;
	private String                        strMethodName        = null ;
	private Vector                        vArguments           = null ;
	private Vector                        vResultSet           = null ;
	private boolean                       bSetConnection       = false ;
	private PreparedStatement             psParams       = null ;
	private Pool                          refPool              = Pool.getInstance() ;
	private Connection                    conndbcencom        = null ;


	/**
	 * public init() method
	 *
	 * @param strMethod				The method name
	 * @param vArgumentValues		The arguments values
	 * @param lUserId				The user id
	 * @param strUserName			The user name
	 * @param lProfileId			The profile id
	 * @param strLanguage			The committed language
	 * @param strCountry			The committed country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// The language is not used by this query, so a null language is accepted here.
		this.strMethodName     = strMethod ;
		this.vArguments        = vArgumentValues ;
	}

	/**
	 * public setConnection() method
	 *
	 * @param conn			Connection to set.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections() ;
			this.conndbcencom = conn ;
			this.bSetConnection = true ;

		}
	}

	/**
	 * public getMaxNumberOfRecords methods
	 * Array position index is the number of the query referenced in structure
	 */
	public Vector getMaxNumberOfRecords()
	{
		// A single entry for the only query.
		Vector  vMaxNumberOfRecords = new Vector(1) ;
		vMaxNumberOfRecords.add(0, new Integer(0)) ;

		return vMaxNumberOfRecords ;
	}

	/**
	 * public getResultSet(String strQueryName) method
	 *
	 * @return Queries
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Throws NullPointerException until an execute has succeeded. Element 1 of the stored pair
		// is the ResultSet.
		if (strQueryName.equals("CENCMB_GET_PARAM_FUNC_CMB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1) ;
		else
			throw new NameNotFoundException(13, strQueryName) ;
	}

	/**
	 * public execute() method
	 * Just a call for the next method
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY) ;
	}

	/**
	 * public execute(int nBrowseMode)
	 *
	 * @param nBrowseMode		Browse mode
	 * @return boolean		True if all is OK
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode) ;
			return executeQuerys() ;
		}
		catch(GcqsQuerySystemException catchEx)
		{
			throw catchEx ;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		}
	}

	/**
	 * public execute(String strMethod, Vector vArguments)
	 *
	 * @param strMethod			The method name
	 * @param vArguments		The arguments values
	 * @return boolean		True if all is OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	}

	/**
	 * public execute(String strMethod, Vector vArguments, int nBrowseMode)
	 *
	 * @param strMethod			The method name
	 * @param vArguments		The arguments values
	 * @param nBrowseMode		Browse mode
	 * @return boolean		True if all is OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{

			// Closes the previous statement and its ResultSet, and frees a pool connection before
			// prepare reopens one.
			this.closeStatements() ;
			this.strMethodName = strMethod ;
			this.vArguments = vArgumentsParam ;

			this.prepare(nBrowseMode) ;

			return executeQuerys() ;
		}
		catch(GcqsQuerySystemException catchEx)
		{
			throw catchEx ;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		}
	}


	/**
	 * public getResults()   method
	 * get result of query execute
	 * @return Vector  result
	 */
	public Vector getResults()
	{
		return vResultSet ;
	}


	/**
	 * public closeStatements method
	 * Closes the statement and frees the pooled connection
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psParams!= null)
				this.psParams.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
			sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psParams = null;


		if (bError || !this.closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * private prepare(int nBrowseMode)  methods
	 *
	 * @param nBrowseMode		Browse mode
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException

	{
		String       sQueryToken ;

		// Exactly one argument block is needed, for the single query.
		if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match") ;

 		if (!openConnections())
			throw new SQLException(strError) ;

		// Reads the whole table and takes no parameters.
		sQueryToken = "SELECT  COD_PARAM_FUNC,     COD_VALOR_PARAM,  COD_EMPRESA,  ID_SECUENCIAL_ELEMENTOS  FROM CENCMB_PARAM_FUNC_COMB" ;

		// The browse mode becomes the ResultSet type, read-only. The no-argument execute passes
		// TYPE_FORWARD_ONLY.
		this.psParams = conndbcencom.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.psParams.setMaxRows(0) ;
	}


	/**
	 * private openConnections()   methods
	 * Open DB connections
	 */
	private boolean openConnections()
	{
		boolean bOk = true ;
		strError = new String() ;

		if (!bSetConnection){
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CMB_INITIALIZATION") ;
			} catch (Exception    excp){
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
		}
		return bOk ;
	}


	/**
	 * private closeConnections()   methods
	 * Close DB connections
	 */
	private boolean closeConnections()
	{
		boolean bOk = true ;
		strError = new String() ;

		if (!bSetConnection){

			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CMB_INITIALIZATION", conndbcencom) ;
			}
			catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}

			conndbcencom = null ;
		}
		return bOk ;
	}


	/**
	 * private executeQuerys method
	 * Execute query system
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector     vResultSetAux   ;
			vResultSetAux = new Vector(1) ;
			Vector     vResultSetQuery ;

			Vector vQueryArgument ;

			//
            // QUERY CENCMB_GET_PARAM_FUNC_CMB_QUERY
			//

			{

				vQueryArgument = (Vector) vArguments.get(0) ;

				// The block must be empty because the query has no markers. This is checked at
				// execute time, after the statement is already prepared.
				if (vQueryArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;


				vResultSetQuery = new Vector(2) ;
				vResultSetQuery.add(0, "CENCMB_GET_PARAM_FUNC_CMB_QUERY") ;

				vResultSetQuery.add(1, psParams.executeQuery()) ;

				vResultSetAux.add(0, vResultSetQuery) ;

			}
			// Assigned only after the query succeeds.
			vResultSet = vResultSetAux ;

			return true ;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString()) ;
		}
	}
}
