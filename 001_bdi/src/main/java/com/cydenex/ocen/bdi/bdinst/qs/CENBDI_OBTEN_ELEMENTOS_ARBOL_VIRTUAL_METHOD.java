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
 * Runs one hierarchical query over a virtual tree. It expects one argument block of two strings:
 * the tree id and the element to start from.
 */
public class CENBDI_OBTEN_ELEMENTOS_ARBOL_VIRTUAL_METHOD implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;

	private Vector vResultSet=null;

	private boolean bSetConnection=false;

	private PreparedStatement ps0=null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;

	public CENBDI_OBTEN_ELEMENTOS_ARBOL_VIRTUAL_METHOD()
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
		// A null connection is ignored. Once one is supplied, bSetConnection stays true, and this
		// object no longer opens or frees pooled connections.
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
		if(strQueryName.equals("CENBDI_OBTEN_ELEMENTOS_ARBOL_VIRTUAL_QUERY"))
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

		// CONNECT BY walks down from the start element through ID_ELEM_ARBOL_PADRE links, only
		// within the chosen tree. If the start element is not in that tree, no rows come back.
		// level starts at 1, so nivel is 0 for the start element and 1 for its children. Elements
		// with no matching CENBDE_V_ELEMENTOS row are dropped by the join, and no ORDER BY is
		// applied.
		sQueryToken0= "SELECT NOM_FUNCIONAL AS DESCRIPCION,     COD_FUNCIONAL,   \t COD_TIPO_ELEMENTO,   \t ID_SECUENCIAL_ELEMENTOS,   \t ELEMENTOS_VIRTUALES.ID_ELEM_ARBOL,   \t ELEMENTOS_VIRTUALES.ID_ELEM_ARBOL_PADRE,   \t nivel - 1 as nivel   FROM   \t(SELECT id_elem_arbol, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, level as nivel   \tFROM (SELECT * FROM cenbdt_v_arbol_virtual_elem WHERE ID_ARBOL = ? ) ELEMENTOS_VIRTU   \tSTART WITH ID_ELEM_ARBOL = ?   \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS_VIRTUALES,   \tCENBDE_V_ELEMENTOS   WHERE   \t ID_ELEMENTO = ID_SECUENCIAL_ELEMENTOS";

		// Max rows 0 means no limit, matching getMaxNumberOfRecords.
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
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_OBTEN_ELEMENTOS_ARBOL_VIRTUAL_METHOD");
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
					refPool.freeConnection("dbcenbdi","CENBDI_OBTEN_ELEMENTOS_ARBOL_VIRTUAL_METHOD",conndbcenbdi);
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


			// Value 0 binds the ID_ARBOL filter and value 1 binds the START WITH element, so their
			// order must follow the placeholders in the SQL.
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			ps0.setString(2,(String)vQueryArgument.get(1));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_OBTEN_ELEMENTOS_ARBOL_VIRTUAL_QUERY");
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
