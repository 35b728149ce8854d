/*
 * Reads the virtual-tree node id and the element type code for one element in one tree, through a
 * single prepared query with three placeholders. The lifecycle is the same as in the other
 * executor methods: the arguments are stored by init or by execute, prepare checks them and gets a
 * pooled or caller-supplied connection, and executeQuerys binds the values, runs the query and
 * stores the open result set under the query name. closeStatements closes the statement and
 * returns a pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_get_element_node_virtual_tree implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Stays null until a query succeeds, so getResultSet called before any execute has nothing to
	 * index.
	 */
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	
	
		
	private Pool refPool = Pool.getInstance();			
	private Connection conndbcenmam = null;

	public void init(String strMethodValues, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethodValues;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		// A caller's connection replaces any pooled one after that one is freed, and from then on
		// openConnections and closeConnections leave it alone.
		if(conn != null){
			closeConnections();
			conndbcenmam = conn;
			bSetConnection =  true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws  NameNotFoundException
	{
		if( strQueryName.equals("CENMAM_GET_ELEMENT_NODE_VIRTUAL_TREE") ){
		
			// Entry 0 is [name, ResultSet]; any other query name raises NameNotFoundException with
			// code 13.
			return( (java.sql.ResultSet)( ((Vector)vResultSet.get(0)).get(1) ) );
		}
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethodValues, Vector vArgumentsValues)
		throws GcqsQuerySystemException
	{
		return execute(strMethodValues,vArgumentsValues,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethodValues, Vector vArgumentsValues, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try{
			// Releasing the statement and, in pooled mode, the connection first lets prepare
			// borrow a connection again for the new arguments.
			closeStatements();
			strMethodName = strMethodValues;
			vArguments = vArgumentsValues;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try{
			if( preparedStatement != null ) preparedStatement.close();
		}
		catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement = null;

		// Short-circuit evaluation means closeConnections runs only when the statement closed
		// without error.
		if(bError || (closeConnections() == false) ){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query; any other count gives code 6.
		if( vArguments.size() != 1){
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		if(openConnections() == false){
			throw new SQLException(strError);
		}

		// The three placeholders are id_elemento, id_arbol and ID_SECUENCIAL_ELEMENTOS, in that
		// order; executeQuerys fills them from the argument block.
		preparedStatement = conndbcenmam.prepareStatement("SELECT   "+
			"	 CENBDT_ARBOL_VIRTUAL_ELEM.id_elem_arbol,   "+
			"	 CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO   "+
			"FROM   "+
			"	 CENBDT_ARBOL_VIRTUAL_ELEM,   "+
			"	 CENBDE_V_ELEMENTOS   "+
			"WHERE   "+
			"	 CENBDT_ARBOL_VIRTUAL_ELEM.id_elemento = ? and   "+
			"	 CENBDT_ARBOL_VIRTUAL_ELEM.id_arbol = ? AND   "+
			"	 CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?"
			, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit under JDBC, matching the single zero returned by
		// getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false){
			

			try{
				// Borrows only when nothing is held, so later prepares reuse the connection until
				// it is freed.
				if(conndbcenmam == null){
					conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_get_element_node_virtual_tree");
				}
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false){
			try{
				if(conndbcenmam != null){
					refPool.freeConnection("dbcenmam", "CENMAM_get_element_node_virtual_tree",	conndbcenmam);
				}
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Nulled even if freeing throws, so the next prepare borrows anew.
			conndbcenmam = null;
		}

		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly two strings: index 0 is the tree id and index 1 is the
			// element id.
			if(vQueryArgument.size() != 2){
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			// Each string is parsed as a Double and truncated, so "12.9" binds 12; text that is
			// not numeric throws NumberFormatException, which is reported as code -2.
			preparedStatement.setLong(1,new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
			// The element id from index 1 is bound a second time, to ID_SECUENCIAL_ELEMENTOS.
			preparedStatement.setLong(3,new Double((String)vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAM_GET_ELEMENT_NODE_VIRTUAL_TREE");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after executeQuery succeeds, so a failed run keeps the earlier result.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			// Rethrown as is, so the argument-count error keeps code 1 and is not wrapped as -2.
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		return true;
	}
}
