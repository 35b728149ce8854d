/*
 * Looks up the store groups attached to a given element or to any element below it in the
 * CENBDE_V_ELEMENTOS hierarchy, and exposes the result as CENMAN_EM_STOREGROUPS_QUERY. The call
 * order matches the stocks method: init or an execute overload supplies the arguments, prepare
 * gets a connection and prepares the fixed SQL, and executeQuerys binds the single element ID and
 * stores the ResultSet for getResultSet. Both execute paths call closeStatements first, so a
 * pooled connection is returned and borrowed again on every run.
 */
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

public class CENMAN_EM_STOREGROUPS_METHOD implements IExecutorMethod 
{	
	private String errorText = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector results = null;
	/**
	 * True after setConnection; the pool get and free steps are skipped from then on.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection connection = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		this.methodName = strMethod;
		this.userLanguage = strLanguage.toUpperCase();
		this.arguments = vArgumentValues;
	}

	public void setConnection(Connection conn) 
	{
		if (conn != null)
		{
			// Any pooled connection is returned while connectionSet is still false, before the
			// field is replaced.
			closeConnections(); // This is for releasing resources
			this.connection = conn;
			this.connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Only this name is accepted, and results is read without a check, so a successful execute
		// must come first.
		if (strQueryName.equals("CENMAN_EM_STOREGROUPS_QUERY"))
		{
			// Exactly one set of results
			return((ResultSet) (((Vector)results.get(0)).get(1)));
		}
		throw (new NameNotFoundException(13, strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and pooled connection so prepare starts again from
			// init's arguments.
			closeStatements();
			prepare(browseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1,ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			this.methodName = strMethod;
			this.arguments = vArgumentsParam;
			prepare(browseMode);
			return(executeQuerys ());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1,ex.toString()));
		}
	}

	public Vector getResults()
	{
		return (this.results);
	}

	public void closeStatements() throws java.sql.SQLException
	{
		this.errorText = new String();
		boolean bError = false;
		try
		{
			if (this.statement != null)
				this.statement.close();
		}
		catch (SQLException  sqlex)
		{
			this.errorText += "Msg=" + sqlex.getMessage() + 
						", Error code=" + sqlex.getErrorCode() + 
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.statement = null;
		// When the statement close failed, the || skips closeConnections and the connection stays
		// held.
		if (bError || (!closeConnections()))
                        throw(new SQLException(this.errorText));
        }

	private void prepare (int browseMode) throws SQLException, GcqsQuerySystemException
	{
		if (this.arguments.size() != 1) throw(new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match"));
		if (!this.openConnections()) throw(new SQLException(this.errorText));

		// Starting at the element whose ID is bound to ?, CONNECT BY PRIOR walks down through rows
		// whose COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. Every group whose ID_NODO
		// lies in that subtree, the start element included, is returned. The text has no LAN_i18N
		// token, so replaceLanguage leaves it as is.
		String query = "SELECT   \t CENMAN_GRUPO_ALMACEN.COD_GRUPO,   \t CENMAN_GRUPO_ALMACEN.DES_GRUPO_ALMACEN \t   FROM CENMAN_GRUPO_ALMACEN,   \t( SELECT ID_SECUENCIAL_ELEMENTOS   \tFROM CENBDE_V_ELEMENTOS   \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t ) HIJOS   WHERE   \tCENMAN_GRUPO_ALMACEN.ID_NODO = HIJOS.ID_SECUENCIAL_ELEMENTOS" ;
		query = replaceLanguage(query, "LAN_i18N", this.userLanguage);
		this.statement = this.connection.prepareStatement (query, browseMode, ResultSet.CONCUR_READ_ONLY);
		this.statement.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass and the loop would never end, so
		// the input is returned unchanged.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}
	
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{ 
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
	
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections ()
	{
		boolean		bOk = true;
		this.errorText = new String();
		if (!this.connectionSet)
		{
			try {
				// Borrowed from the pool under this class name only when no connection is held
				// yet.
				if (this.connection == null) this.connection = this.pool.getConnection  ("dbcenman", "CENMAN_EM_STOREGROUPS_METHOD");
			}
			catch (Exception excp)
			{
				this.errorText += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
		}	
		return bOk;
	}

	private boolean	closeConnections ()
	{
		boolean		bOk = true;
		this.errorText = new String();
		if (!this.connectionSet)
		{
			try {
				// Only pooled connections go back; one from setConnection stays with its owner.
				if (this.connection != null) this.pool.freeConnection ("dbcenman", "CENMAN_EM_STOREGROUPS_METHOD", this.connection);
			}
			catch (Exception excp)
			{
				this.errorText += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
			this.connection = null;
		}	
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try	
		{
			Vector resultSetsAux = new Vector(1);
			// Arguments are checked here, after the statement is prepared: exactly one block
			// holding exactly one value.
			Vector queryArgument = (Vector) this.arguments.get(0);
			if (queryArgument.size() != 1) throw(new GcqsQuerySystemException (1, "Invalid number of arguments"));
				// The value must be a numeric String. It is parsed as a double and truncated, so
				// "42" and "42.9" both bind 42, while a non-numeric or non-String value ends up as
				// code -2.
				this.statement.setLong(1, new Double((String) queryArgument.get(0)).longValue());
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENMAN_EM_STOREGROUPS_QUERY");
			resultSetQuery.add(1, this.statement.executeQuery()); 
			resultSetsAux.add(0, resultSetQuery);
			this.results =resultSetsAux;
			return true;
		}
		catch(SQLException sqlex) 
		{
			throw (new GcqsQuerySystemException (-1,sqlex.toString()));
		}
		catch (GcqsQuerySystemException ex) {throw (ex);}
		catch(Exception ex)
		{
			// Reached for parse and cast failures; the code 1 argument error is caught and
			// rethrown before this point, so it keeps its own code.
			throw (new GcqsQuerySystemException (-2,ex.toString()));
		}
	}
}
