package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Runs one fixed query against the dbcenman schema. The argument vector must hold exactly one
 * block with exactly one string value, the grouping id.
 */
public class CENMAN_INV_EQUIPOS_AGRUPACION implements IExecutorMethod
{

//==============
// Private Data
//==============

	// Local Variables to control the query request
	private String strError = null;				// String to handle Error messages
	private String strMethodName = null;		// String to hold the current method name
	private java.util.Vector vArguments = null;	// Vector to hold all the argument values
	private java.util.Vector vResultSet = null;	// Vector to hold all the ResultSets

	// Control connection
	private boolean bSetConnection = false;		//	Control that indicates if a set connection was executed


	private String strLanguageUser = null;	// User's language

	// Declaration of the statements required
	private java.sql.PreparedStatement ps0 = null;	// PreparedStatement that executes the query:
										// CENMAN_INV_EQUIPOS_AGRUPACION

   private Pool	refPool = Pool.getInstance ();

	// Declaration of the connections required
	private java.sql.Connection conndbcenman = null;	// Connection for schema:
										// dbcenman

//================
// Public Methods
//================

	// Method to initialize the values of the Strategy Class
	public void init (String strMethod, Vector vArgumentValues,
						long lUserId, String strUserName, long lProfileId,
						String strLanguage, String strCountry)
	{
		// strLanguage must not be null, because it is upper-cased below.
		strMethodName = strMethod;

		// Get the language of the user that executes the action
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	// Method implementation for setConnection
	public void setConnection (java.sql.Connection conn)
	{
		// The pooled connection is returned before the flag is set. If the flag were set first,
		// closeConnections would skip it. A null argument leaves the current connection in place.
		if (conn != null)
		{
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Method implementation for getMaxNumberOfRecords
	public java.util.Vector getMaxNumberOfRecords ()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector (1);
		// Zero matches setMaxRows(0), which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	// Method implementation for getResultSet
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// This throws NullPointerException if no execute has succeeded yet. The name match is
		// exact and case-sensitive.
		if (strQueryName.equals ("CENMAN_INV_EQUIPOS_AGRUPACION"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException (13L,
											strQueryName);
	}

	// Method implementation for the execute() method
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	// Method implementation for the execute(int) method
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Preparing queries to execute
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L,
												ex.toString());
		}
	}

	// Method implementation for the execute(String, Vector) method
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Method implementation for the execute(String, Vector, int) method
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// closeStatements also hands a pooled connection back, so prepare fetches a new one. A
		// connection passed through setConnection is kept.
		try
		{
			// Before to execute the query it is required to close all the
			// statements opened in order to release all the resources then a
			// new query might be executed
			closeStatements ();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Preparing queries to execute
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L,
												ex.toString());
		}
	}

	// Method implementation for getResults
	public java.util.Vector getResults ()
	{
		return vResultSet;
	}

	// Method used to close all Statements
	public void closeStatements () throws java.sql.SQLException
	{
		strError = new String ();
		boolean bError = false;
		try {if (ps0 != null) ps0.close ();}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode ()
						+ ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections ())
			throw new java.sql.SQLException (strError);
	}





//=================
// Private Methods
//=================

	private void prepare (int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// Check if the arguments passed matches the queries defined
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException (6L,
												"Arguments blocks and number queries do not match");

		// Open all connectios before to create the prepared statements
		if (!openConnections ()) throw new java.sql.SQLException (strError);

		// CENBDE_ELEMENTOS is joined twice: as ELEMENTOS for each inventory member and as
		// ELEM_AGRUP for the grouping's own element. All joins are inner, so a grouping without
		// members returns no rows. DES_AGRUPACION is unqualified, so its name must stay unique
		// across the joined tables.
		String sQueryToken0 = 
			"SELECT CENMAN_INV_AGRUPACION.ID_AGRUPACION,    " +
			"CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS ID_SEC_ELEM_AGRUP,    " +
			"ELEM_AGRUP.ITEM_F AS ITEM_F_AGRUP,    " +
			"ELEM_AGRUP.NOM_FUNCIONAL AS NOM_FUNC_AGRUP,    " +
			"DES_AGRUPACION,    " +
			"CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS,    " +
			"CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO,    " +
			"ELEMENTOS.COD_FUNCIONAL,    " +
			"ELEMENTOS.NOM_FUNCIONAL,   " +
			"ELEMENTOS.ITEM_F   " +
			"FROM CENMAN_INV_AGRUP_INVENTARIO,    " +
			"CENBDE_ELEMENTOS ELEMENTOS,    " +
			"CENMAN_INV_AGRUPACION,    " +
			"CENBDE_ELEMENTOS ELEM_AGRUP   " +
			"WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = ?   " +
			"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION   " +
			"AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS   " +
			"AND ELEM_AGRUP.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS";

		String sQuery;
		// Any LAN_i18N token in the query text is replaced by the upper-cased user language stored
		// in init.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
		sQuery = sQueryToken0;

		ps0 = conndbcenman.prepareStatement (sQuery ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows (0);
	}
 	
	/**
	 * Replaces every literal, case-sensitive occurrence of aOldPattern, left to right and without
	 * overlap. For example, ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B", and ("aaa", "aa",
	 * "X") gives "Xa". A null aNewPattern is appended as the text "null".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
    // An empty pattern would match at every index without moving startIdx forward, so the loop
    // would never end.
    if (aOldPattern.equals(""))
      return aInput;

  
		final StringBuffer result = new StringBuffer();
  
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
  
		// Scanning resumes just after each match, so inserted text is never rescanned, even if it
		// contains aOldPattern.
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring (startIdx, idxOld));
  
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
  
			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
   
		//the final chunk will go to the end of aInput
		result.append(aInput.substring (startIdx));
  
		return result.toString();
	}
	
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();
		if (!bSetConnection)
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman","CENMAN_INV_EQUIPOS_AGRUPACION");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

		return bOk;
	}

	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				// The reference below is cleared even when freeing fails, so this object never
				// frees the same connection twice.
				if (conndbcenman != null) refPool.freeConnection ("dbcenman","CENMAN_INV_EQUIPOS_AGRUPACION", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}





	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected locally and published only after the query runs, so a failure
			// keeps the previous vResultSet.
			java.util.Vector vResultSetAux = new java.util.Vector (1);
			Vector vQueryArgument = null;

			// Execute each query defined by the strategy, associate the
			// resultset obtained to the name of the query and set the results
			// into the vResultSet field

			// Query :: CENMAN_INV_EQUIPOS_AGRUPACION
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size () != 1) throw new
				GcqsQuerySystemException (1L,
										  "Invalid number of arguments");
			// The id is parsed as a double and then truncated, so "7.8" binds as 7. A non-numeric
			// or null value surfaces as code -2 from the generic catch.
			ps0.setLong (1, (new Double ((String) vQueryArgument.get(0))).longValue ());
			// Each block is laid out as [query name, ResultSet], and getResultSet reads index 1.
			Vector vResultSetQuery = new java.util.Vector (2);
			vResultSetQuery.add (0, "CENMAN_INV_EQUIPOS_AGRUPACION");
			vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add(0, vResultSetQuery);


			// Assign the resultset array (All the resultset executed) to vResultSet field
			vResultSet = vResultSetAux;

			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L,
												sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2L,
												ex.toString());
		}
	}

}
