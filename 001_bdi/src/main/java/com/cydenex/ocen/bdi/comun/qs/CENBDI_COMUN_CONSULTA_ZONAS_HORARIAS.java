package com.cydenex.ocen.bdi.comun.qs;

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
*	Script 'CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS'<br>
*
**/

public class CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS implements IExecutorMethod
{
	/**
	 * Holds the messages from the last open, free or statement close; each of those steps resets
	 * it before adding to it.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * One argument block per query. This class runs a single query, so exactly one block is
	 * accepted, and that block must hold no values.
	 */
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;

	private PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	/** 
	 * Constructor.
	 * @param none.
	 * @returns none.
	 */
	public CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS()
	{
	};

	/** 
	 * Initializes instance variables value.
	 * @param strMethod Name of the query.
	 * @param vArgumentValues The arguments that the methods that responds to requests will use.
	 * @param lUserId User identifier.
	 * @param strUserName User name.
	 * @param lProfileId Profile id. for the user.
	 * @param strLanguage ISO code for the language.
	 * @param strCountry ISO code for the country.
	 * @returns none.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// Requires a non-null language. It is stored in upper case, so "es" becomes "ES" before it
		// is put into the query.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/** 
	 * Sets a connection to the given method.
	 * @param conn A valid connection to a DB.
	 * @returns none.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Runs while bSetConnection is still false, so a connection taken from the pool
			// earlier is handed back before being replaced. Swapping this with the flag assignment
			// would leave it held. A null argument changes nothing.
			closeConnections();
			conndbcenbdi=conn;
			// From here on this object never takes or frees a pool connection; the caller owns
			// conndbcenbdi.
			bSetConnection=true;
		}
	}
	
	/** 
	 * Gets the maximum number of rows that will be returned after the method's invocation.
	 * @param none.
	 * @returns A Vector with the maximum number of rows for each ResultSet.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		// One entry per query. 0 matches setMaxRows(0), which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer("0"));
		return vMaxNumberOfRecords;
	};
	
	/** 
	 * Gets a ResultSet object related to the names of the queries.
	 * @param strQueryName Query name.
	 * @returns A ResultSet containing the requested query data.
	 * @exception NameNotFoundException This exception is thrown when the query name does not match any query.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS"))
		{
			// vResultSet holds one pair per query: index 0 the query name, index 1 the ResultSet.
			// Before a successful execute vResultSet is null, and this call throws
			// NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13,strQueryName);
	};

	/** 
	 * Executes the associated query.
	 * @param none.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exceptions is thrown when cannot complete the
	 * query execution due to incorrect number of arguments, or a non-valid table mapping.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute((int) ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * Executes the associated query with a given result set browse mode.
	 * @param nBrowseMode The result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments or a non-valid table mapping.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	};

	/** 
	 * Executes the associated query with the arguments specified.
	 * @param strMethod The query method name.
	 * @param vArgumentsParam The method arguments. This may specify arguments that are
	 * different than the arguments set using the method IExecutor.init()
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the
	 * query execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, (int)ResultSet.TYPE_FORWARD_ONLY);
	};

	/** 
	 * Executes the associated query with the arguments specified and a given result set browse mode.
	 * @param strMethod The query method name.
	 * @param vArgumentsParam The method arguments. This may specify arguments that are
	 * different than the arguments set using the method IExecutor.init()
	 * @param nBrowseMode The result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and, for a pooled connection, frees it; prepare then
			// draws a fresh connection.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			// The block count is checked on vArgumentsParam, stored just above.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	};

	/** 
	 * Returns the results of the query execution.
	 * @param none.
	 * @returns A Vector containing ResultSet pairs of data.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/** 
	 * Closes all the Java sql.Statement objects associated with this
	 * object.
	 * @param none.
	 * @returns none.
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();

		boolean bError=false;

		try
		{
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		// Cleared even when close failed, so a later call does not close the same statement again.
		ps0=null;
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	/** 
	 * Prepares all the Java sql.PreparedStatement objects for this query. The
	 * queries are optimized for the result set browsing mode passed in.
	 * @param nBrowseMode The value of browse mode can be one of these constants: Increasing
	 * access mode ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE, or 
	 * bidirectional access mode ResultSet.TYPE_SCROLL_SENSITIVE.
	 * @returns none.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block, matching the single query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The language code is inlined into an SQL literal, so quotes are escaped
		String sLanguage=(strLanguageUser!=null) ? strLanguageUser.replace("'", "''") : null;
		// LAN_i18N is replaced with the language code; with "ES" the select reads
		// cenbdt_traslate_text(DESCRIPCION,'ES'). A null code would be appended as the text null.
		String sQueryToken0="SELECT ID_ZONA_HORARIA, CODIGO, cenbdt_traslate_text(DESCRIPCION,'LAN_i18N') as DESCRIPCION " + 
" FROM CENBDT_ZONA_HORARIA";
			sQueryToken0=CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS.replaceLanguage(sQueryToken0,"LAN_i18N",sLanguage);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,(int) ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, as reported by getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}

	/** 
	 * Replaces a given character sequence of a String with another one. 
	 * @param aInput The String to apply the changes to.
	 * @param aOldPattern The pattern to look for.
	 * @param aNewPattern New pattern to substitute for the original one when it was found.
	 * @returns A String with the changes applied.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // indexOf finds an empty pattern at every index without advancing startIdx, so without
	    // this return the loop below would never end.
	    if (aOldPattern.equals(""))
	    {
			return aInput;
	    }

	    StringBuffer result = new StringBuffer();
	    
	    int startIdx = 0;
	    int idxOld = 0;
	    // Replaces every non-overlapping match from left to right, and inserted text is not
	    // searched again. Example: ("aXbX","X","YY") gives "aYYbYY".
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	    {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
	    }
	    
	    // Appends the tail after the last match, or the whole input when nothing matched.
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}

	/** 
	 * Opens all the database connections to process the queries.
	 * @param none.
	 * @returns A boolean indicating whether the connections were open or not.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError=new String();

		// With an external connection nothing is opened, and the result is always true.
		if (!bSetConnection)
		{
			// Creates all the necessary connections
			try
			{
				if (null==conndbcenbdi)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/** 
	 * Returns the pooled database connection used by the queries, unless an
	 * external connection was set.
	 * @param none.
	 * @returns A boolean indicating whether the connections were closed or not.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;

		strError=new String();

		// An external connection belongs to the caller and is left open.
		if (!bSetConnection)
		{
			// Frees all the specified connections
			try
			{
				if (conndbcenbdi!=null)
						refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS",conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Dropped even when freeing failed, so the next open asks the pool for a new
			// connection.
			conndbcenbdi=null;
		}

		return bOk;
	}

	/** 
	 * Executes all the available queries in this method. Results will be available
	 * calling then method getResultSet().
	 * @param none.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{

		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// Goes to all queries, sets their arguments and then executes them
// Fills the statement 0

			vQueryArgument=(Vector) vArguments.get(0);

			// This query takes no parameters, so its block must be empty.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_ZONAS_HORARIAS");
			// The ResultSet stays tied to ps0; closing ps0 through closeStatements also closes
			// this ResultSet, as JDBC requires.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			// Earlier results are replaced only after the query ran, so a failed run leaves them
			// in place.
			vResultSet=vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a block that is not a Vector, are reported with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
