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

/********************************************
		SQL Classes
*********************************************/

public class CENBDI_BDI_ESTADO_ELEMENTOS_RELACIONES implements IExecutorMethod 
{

	// Variable to store the method name called, the arguments of the query and the ResultSet
	private String 				strError = null;
	private String 				strMethodName = null;
	private Vector 				vArguments = null;
	private Vector 				vResultSet = null;
	private boolean 			bSetConnection = false;
	/**
	 * Held upper-cased from init and written into the SQL text in place of LAN_i18N.
	 */
	private String 				strLanguageUser = null;

	private PreparedStatement	ps = null;
	private Pool 				refPool = Pool.getInstance();
	private Connection			conndbcenbdi = null;
	
	/****************************************************************************************************************
										   	 INI IMPLEMENT METHODS
	*****************************************************************************************************************/

	// It is used to assign values to variables if they have been passed by parameter
	public void init(String strMethod, Vector vArgumentsValues, long lUserId, String sUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// For example "es" becomes "ES" in both translated description columns.
		strLanguageUser = strLanguage.toUpperCase();
		
		vArguments = vArgumentsValues;
	}

	// It is used to assign an external database connection
  public void setConnection(Connection connPool)
	{
		if (connPool != null)
		{
			// Runs while bSetConnection is still false, so a held pooled connection is returned
			// first. Injected connections are never returned by this object.
			closeConnections();
			conndbcenbdi = connPool;
			bSetConnection = true;
		}
	}

	// It is used to initialize the field MaxRows to query
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	// It is used to return a specific ResultSet
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute. The results hold one block of [query name,
		// ResultSet].
		if (strQueryName.equals("CENBDI_BDI_ESTADO_ELEMENTOS_RELACIONES"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	// It is used to execute the query without arguments and the default brwoseMode is 1003
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// It is used to execute the query without arguments but brwoseMode is a parameter
	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
	}

	// It is used to execute the query with arguments and the default brwoseMode is 1003
	public boolean execute(String strMethod, Vector vArgumentsValues) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	// It to execute the query with arguments and brwoseMode is a parameter
	public boolean execute(String strMethod, Vector vArgumentsValues, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statement also closes the previous ResultSet, so it must be read before
			// running again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsValues;
			prepare(browseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
	}

	// It returns the results
	public Vector getResults()
	{
		return this.vResultSet;
	}

	// It closes the connections
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)	ps.close();
		}
		catch(SQLException sqlcp)
		{
			strError = strError +"Msg="+sqlcp.getMessage()+", Error code="+sqlcp.getErrorCode()+", State="+sqlcp.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/****************************************************************************************************************
											   	INI PRIVATE METHODS
	*****************************************************************************************************************/

	// It is checked arguments with the queries
	// It is opened the connection
	// It is made the prepareStatement
	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be one argument block per query, and this class runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);

		// The six placeholders are bound in order: the first three filter the rows with DISCRIMIN
		// 'H', the last three those with 'I'. UNION drops rows that appear in both branches.
		// LAN_i18N sits inside a quoted literal, so it is replaced as text before preparing
		// instead of being bound.
		String sQuery = "SELECT COD_ESTADO, ACCION, DISCRIMIN , "+
			"  CENBDT_TRASLATE_VIEWID('I01', 'DES', COD_ESTADO , 'LAN_i18N') AS DES_ESTADO "+
			"  FROM CENBDT_RELACIONES_ESTADOS "+
			"  WHERE VALOR_BORRADO =? "+
			"  AND VALOR_LEVANTADO_DISPONIBLE = ? "+
			"  AND VALOR_ACTIVO = ? "+
			"  AND DISCRIMIN = 'H' "+
			"  UNION "+
			"  SELECT COD_ESTADO, ACCION, DISCRIMIN , "+
			"  CENBDT_TRASLATE_VIEWID('I01', 'DES', COD_ESTADO , 'LAN_i18N') AS DES_ESTADO "+
			"  FROM CENBDT_RELACIONES_ESTADOS "+
			"  WHERE VALOR_BORRADO =? "+
			"  AND VALOR_LEVANTADO_DISPONIBLE = ? "+
			"  AND VALOR_ACTIVO = ? "+
			"  AND DISCRIMIN = 'I'";
		// The language is placed inside a quoted SQL literal, so single quotes are escaped
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		ps = conndbcenbdi.prepareStatement(sQuery, browseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	
	
	/**
	 * Replaces every non-overlapping occurrence from left to right. For example
	 * replaceLanguage("A-LAN-B-LAN", "LAN", "ES") gives "A-ES-B-ES". The query above has two
	 * occurrences.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
		// An empty pattern would match at the same index forever, so the input is returned
		// unchanged.
		if (aOldPattern.equals(""))      	return aInput;
    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
      		result.append(aInput.substring(startIdx, idxOld));
      		result.append(aNewPattern);
      		// The search resumes past the match, so inserted text is never searched again.
      		startIdx = idxOld + aOldPattern.length();
    	}

    	result.append(aInput.substring(startIdx));
	    return result.toString();
	}

	

	// It is opened all the connections, if are any connection zone
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// An already open pooled connection is reused, and a new one is fetched only when
				// none is held.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ESTADO_ELEMENTOS_RELACIONES"); 
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}
	
	// It is closed all the connections, if are any connection zone
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)	refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ESTADO_ELEMENTOS_RELACIONES", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Cleared even if the release failed, so the next open fetches a fresh connection.
			conndbcenbdi = null;
		}

		return bOk;
	}
	
	// It is made the executeQuery
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector				vResultSetAux = new Vector(1);
			Vector				vQueryArgument = (Vector)vArguments.get(0);

			// There must be exactly six values, one per placeholder in the query.
			if (vQueryArgument.size() != 6)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Each value is parsed as a decimal string and truncated toward zero: "1" gives 1,
			// "2.9" gives 2, "-2.9" gives -2. Non-numeric or null values come back as code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());

			Vector				vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ESTADO_ELEMENTOS_RELACIONES");
			vResultSetQuery.add(1, ps.executeQuery()); 
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query succeeds, so a failure leaves the previous results in
			// place.
			this.vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlcp)
		{
			throw new GcqsQuerySystemException(-1L, sqlcp.toString());
		}
		catch(GcqsQuerySystemException excp)
		{
			// Comes before the generic catch so argument-count errors keep code 1 instead of
			// becoming -2.
			throw excp;
		}
		catch(Exception excp)
		{
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}
		
	}
}
