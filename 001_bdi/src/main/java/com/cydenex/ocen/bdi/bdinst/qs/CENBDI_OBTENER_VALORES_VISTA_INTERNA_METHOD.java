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

/**
 * Runs one query that returns the CENBDT_INFORME_TABLA rows for a single IDTAB. It expects one
 * argument block holding exactly one string.
 */
public class CENBDI_OBTENER_VALORES_VISTA_INTERNA_METHOD implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;

	private Vector vResultSet=null;

	private boolean bSetConnection=false;

	private PreparedStatement ps0=null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;

	public CENBDI_OBTENER_VALORES_VISTA_INTERNA_METHOD()
	{
	}

	/** init
	 *  Initiates the queries.
	 *
	 *  @return void
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// The language and user details are not used by this query.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/** setConnection
	 *  Sets the connection.
	 *
	 *	This function closes the previous connection
	 *
	 *	@param Connection conn
	 *  @return NONE
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Once a connection is supplied, bSetConnection stays true,
		// and the pool is no longer used to open or release.
		if(conn!=null)
		{
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	/** getMaxNumberOfRecords
	 *  Return the set MaxRows for each QuerySet.
	 *
	 *	@param NONE
	 *  @return Vector
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
	    vMaxNumberOfRecords.add(0,new Integer(0));
	    return vMaxNumberOfRecords;
	}


	/** getResultSet
	 *  Returns the selected ResultSet.
	 *
	 *	@param String strQueryName
	 *  @return ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute; until then vResultSet is null.
		if(strQueryName.equals("CENBDI_OBTENER_VALORES_VISTA_INTERNA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}


	/** execute
	 *  This function does the whole process, by executing all the querysets.
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/** execute
	 *  Same as above but with a scroll type
	 *
	 *	@param int nBrowseMode
	 *  @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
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


	/** execute
	 *  This function does the whole process, by executing all the querysets.
	 *
	 *	@param String strMethod,Vector vArgumentsParam
	 *  @return boolean
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/** execute
	 *  Same as above but with a scroll type
	 *
	 *	@param String strMethod,Vector vArgumentsParam,int nBrowseMode
	 *  @return boolean
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and pooled connection before prepare opens a new
			// one.
			closeStatements();
    		strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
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


	/** getResults
	 *  Return a vector of querysets.
	 *
	 *	@param NONE
	 *  @return Vector
	 */
	public Vector getResults()
	{
		return vResultSet;
	}



	/** closeStatements
	 *  Closes the statements,sets them to null and closes the connections
	 *
	 *	@param NONE
	 *  @return NONE
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(java.sql.SQLException sqlex)
		{
			strError +=	"Msg="+sqlex.getMessage()+
    	            	", Error code="+sqlex.getErrorCode()+
    	            	", State="+sqlex.getSQLState()+
						"\r\n";
			bError=true;
		}
		// Dropped even if closing failed, so that close is not retried.
		ps0=null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}


	/** prepare
	 *
	 *	@param int nBrowseMode
	 *  @return NONE
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		String sQueryToken0;

		// There is one argument block per query, and this method runs one query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		sQueryToken0="SELECT   "+
					 " ID_INFORME_TABLA,   "+
					 " IDTAB,   "+
					 " COD,   "+
					 " DES,   "+
					 " DES_LARGA,   "+
					 " ORDEN,   "+
					 " COD_IDIOMA,   "+
					 " NODO,   "+
					 " COD_ALTER  "+
					 " FROM    CENBDT_INFORME_TABLA  "+
					 " WHERE    IDTAB = ?";

		// Max rows 0 means no limit, the same 0 that getMaxNumberOfRecords reports.
		ps0=conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}


	/** openConnections
	 *  Opens the connections.
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
	 		try
			{
				// Reuses a connection still held from an earlier execute.
				if(conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_OBTENER_VALORES_VISTA_INTERNA_METHOD");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}


	/** closeConnections
	 *  Closes the connections.
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_OBTENER_VALORES_VISTA_INTERNA_METHOD",conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when the release failed, so the next open asks the pool again.
			conndbcenbdi=null;
		}
		return bOk;
	}


	/** executeQuerys
	 *  Executes the queryset
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument;
			vQueryArgument=(Vector)vArguments.get(0);


			// The single value is bound to IDTAB. A non-String value fails the cast and is
			// reported as code -2.
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_OBTENER_VALORES_VISTA_INTERNA_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Set only on success, so a failed run keeps the previous results.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
	    	throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;			// Rethrow
		}
		catch (Exception ex)	// Any exception not within java.sql.
		{
	    	throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
