/*
 * Runs one hierarchical query on the dbcenemi connection and hands its open ResultSet back through
 * IExecutorMethod. The single argument block carries two tree-element ids, and each id is the root
 * of a downward walk of the virtual tree. Nodes under the first root are returned only when their
 * element also occurs under the second root, each with its level and element name, shallowest
 * first. Callers use init, then optionally setConnection, then execute and getResultSet. The
 * execute overload that takes a method name first closes the previous statement and any pooled
 * connection.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_GET_NODE_BY_TREE_DESC_METHOD implements IExecutorMethod
{

	/**
	 * Emptied by closeStatements, openConnections and closeConnections, then filled with the
	 * failure text that is rethrown as an SQLException.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null; 
	/**
	 * After a successful execute this holds one entry: a two-element Vector of the query name and
	 * its open ResultSet.
	 */
	private Vector vResultSet=null;
 
	/**
	 * True once a caller supplies its own connection; from then on the connection is neither
	 * borrowed from nor returned to the pool.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool=Pool.getInstance();

	private Connection conndbcenemi=null;

	public  CENEMI_GET_NODE_BY_TREE_DESC_METHOD() {}

	
	public void init(String  strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,    String strLanguage, String strCountry)	{
		
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	
	public void setConnection(Connection conn)	{

		if (conn!=null)
		{
			// bSetConnection is still false here, so any pooled connection held so far is returned
			// before it is replaced.
			closeConnections();

			conndbcenemi=conn;
			bSetConnection=true;

		}
	}

	
	public Vector getMaxNumberOfRecords()	{

		Vector vMaxNumberOfRecords=new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));


		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only the name stored by executeQuerys is accepted, and any other name fails with code
		// 13. Because vResultSet stays null until execute succeeds, this needs a prior execute.
		if ((strQueryName.equals("CENEMI_GET_NODE_BY_TREE_DESC")))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();

		}
		catch(GcqsQuerySystemException  ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			  // SQL failures from prepare are wrapped with code -1, so callers only ever see
			  // GcqsQuerySystemException.
			  throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			// The old statement and the pooled connection are released before the new arguments
			// are prepared, so prepare borrows a fresh connection. If releasing fails, the
			// SQLException is wrapped with code -1 and no query runs.
			closeStatements();

			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}
		catch(GcqsQuerySystemException  ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			  throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
		

	
	public Vector getResults(){

		return vResultSet;
	}

	
	public void closeStatements() throws SQLException  {

		strError=new String();
		boolean bError=false;

		try
		{
			if (ps0!=null)
			{
				ps0.close();
			}

		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";

			bError=true;
		}
		ps0=null;

		// Throws if either step failed; ps0 is already cleared by then, so the next prepare starts
		// over.
		if ((bError==true)||(!closeConnections())) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is needed for the single query; for example, a Vector holding
		// one inner Vector ["A","B"] passes this check.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		// UNO and DOS each walk down the virtual tree from the first and second bound ids, with
		// LEVEL 1 at the root. The join keeps UNO rows whose ID_ELEMENTO also appears in DOS.
		// DESCRIPTION fetches NOM_FUNCIONAL for the element behind each UNO node.
		ps0=conndbcenemi.prepareStatement("SELECT "+
"   UNO.ID_ELEM_ARBOL, "+
"   UNO.NIVEL, "+
"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = "+
"   (SELECT ID_ELEMENTO FROM cenbdt_v_arbol_virtual_elem WHERE ID_ELEM_ARBOL LIKE UNO.ID_ELEM_ARBOL)) AS DESCRIPTION "+
"  FROM "+
"   (SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+
"   START WITH ID_ELEM_ARBOL = ? "+
"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) UNO, "+
"   (SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+
"   START WITH ID_ELEM_ARBOL = ? "+
"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) DOS "+
"  WHERE "+
"   UNO.ID_ELEMENTO = DOS.ID_ELEMENTO "+
"  ORDER BY "+
"   UNO.NIVEL ASC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {

		boolean bOk=true;
		strError=new String();

		if (!bSetConnection)
		{
			try
			{


				if (conndbcenemi == null) conndbcenemi=refPool.getConnection("dbcenemi", "CENEMI_GET_NODE_BY_TREE_DESC_METHOD");

			}
			catch(Exception excp)
			{
				// A pool failure becomes a false return, and prepare rethrows this message as an
				// SQLException.
				strError+="Msg="+excp.getMessage()+"\r\n";

				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {

		boolean bOk=true;
		strError=new String();

		if (!bSetConnection)
		{
			try
			{


				if (conndbcenemi!= null) refPool.freeConnection("dbcenemi", "CENEMI_GET_NODE_BY_TREE_DESC_METHOD", conndbcenemi);

			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";

				bOk=false;
			}
			// The field is cleared even when returning the connection failed, so the next
			// openConnections borrows again.
			conndbcenemi=null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try
		{

			Vector vResultSetAux=new Vector(1);

			Vector vQueryArgument=(Vector) vArguments.get(0);
			// The block must hold exactly two values for the two placeholders; any other count
			// fails with code 1 before anything is bound.
			if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Both entries are cast to String, so a non-String entry raises ClassCastException,
			// which the last catch wraps with code -2.
			ps0.setString(1,(String) vQueryArgument.get(0));

			ps0.setString(2,(String) vQueryArgument.get(1));

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENEMI_GET_NODE_BY_TREE_DESC");
			// The ResultSet stays open for the caller until closeStatements closes ps0, which also
			// closes its result.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex)
		{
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

		return true;
	}
}
