/*
 * Collects the information-management types for a panel by running one UNION query on the
 * "dbcenemi" connection. The first branch walks the active information groups of a named panel, or
 * of every panel, to their info managements and types. The second branch adds one given info
 * management that belongs to no group, with group id 0. prepare validates the argument block,
 * obtains a connection and prepares the statement in the requested browse mode; executeQuerys then
 * checks and binds the three arguments, runs the query and stores a [query name, ResultSet] pair
 * in vResultSet. init upper-cases the caller's language, which prepare substitutes into the query
 * text through replaceLanguage.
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

/**
 * This class implements all methods defined in IExecutorMethod interface
 * to execute a group of queries related to the method CENEMI_OBTAIN_MANAGEMENT_INFORMATION_METHOD
 */
public class CENEMI_OBTAIN_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	private boolean bSetConnection;
	private String strLanguageUser ;
	private PreparedStatement ps;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenemi = null;


	public CENEMI_OBTAIN_MANAGEMENT_INFORMATION_METHOD()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
			strLanguageUser = null ;
		ps = null;
	}


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
			// strLanguage must be non-null here, because toUpperCase is called on it directly.
			strLanguageUser = strLanguage.toUpperCase() ;
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A pooled connection is returned first, while bSetConnection is still false; after
			// this the caller owns the connection and it is never released here.
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return ( vMaxNumberOfRecords );
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet rs = null;


		// Requires a prior successful execute; element 0 of vResultSet holds the name and, at
		// index 1, the ResultSet.
		if (strQueryName.equals("CENEMI_OBTAIN_MANAGEMENT_INFORMATION_QUERY"))
			rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);


		return ( rs );
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return ( execute(ResultSet.TYPE_FORWARD_ONLY) );
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;


		try
		{
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}


		return ( bOk );
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;


		try
		{
			// Releases the previous statement and pooled connection before re-preparing; a cleanup
			// failure stops the run with code -1.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}


		return ( bOk );
	}


	public Vector getResults()
	{
		return ( vResultSet );
	}


	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// Short-circuit evaluation releases the connection only when the statement closed without
		// error; either failure throws with strError's text.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		/* prepare query */
		{
		    String sQuery;
		    // Parameter 1 is a panel name, and parameter 2 disables that filter when it equals 0.
		    // Parameter 3 is the id_info_management for the second branch, which returns that
		    // management only if no group references it. With ("PANEL_A","1","7") the rows are the
		    // types under PANEL_A's active groups plus management 7's type if it is ungrouped, and
		    // UNION drops rows repeated across the two branches.
		    sQuery="SELECT cenemi_type_info_manage.description, cenemi_type_info_manage.ID_SORT_TYPE,  "+
			   "  cenemi_info_management.id_type_info_manage,  "+
			   "  cenemi_group_information.id_group_info  "+
"  FROM cenemi_group_information,  "+
"  cenemi_group_info_panel,  "+
"  cenemi_group_info_manage,  "+
"  cenemi_info_management,  "+
"  cenemi_type_info_manage,  "+
"  cenemi_panel_configuration  "+
""+
"  WHERE ( cenemi_panel_configuration.name_panel = ?  "+
		"  OR 0 = ?  "+
		"  )  "+
  "  AND cenemi_panel_configuration.id_panel_configuration =  "+
  "  cenemi_group_info_panel.id_panel_configuration  "+
   "  AND cenemi_group_info_panel.id_group_info =  "+
 "  cenemi_group_information.id_group_info  "+
  "  AND cenemi_group_info_manage.id_group_info =  "+
  "  cenemi_group_information.id_group_info  "+
  "  AND cenemi_group_information.active = 1  "+
  "  AND cenemi_group_info_manage.id_info_management =  "+
 "  cenemi_info_management.id_info_management  "+
 "  AND cenemi_info_management.id_type_info_manage =  "+
"  cenemi_type_info_manage.id_type_info_manage "+
"  UNION "+
"  SELECT cenemi_type_info_manage.description, cenemi_type_info_manage.ID_SORT_TYPE,  "+
 "  cenemi_info_management.id_type_info_manage, 0 AS id_group_info  "+
  "  FROM cenemi_info_management, cenemi_type_info_manage  "+
 "  WHERE id_info_management = ?  "+
 "  AND cenemi_info_management.id_type_info_manage =  "+
 "  cenemi_type_info_manage.id_type_info_manage   and id_info_management not in (select id_info_management from cenemi_group_info_manage)";

		    // Swaps each LAN_i18N token for the upper-cased language; text without the token comes
		    // back as is.
		    sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser); //reemplazar el String por el lenguaje
		    // The browse mode comes from execute and is forward-only unless a caller asks for a
		    // scrollable type; the result is read-only.
		    ps = conndbcenemi.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		    ps.setMaxRows(0);
		}
	}
	
	
	
	    /**
     * Searches and replaces all occurrencies of <code>aOldPattern</code> and returns
     * the result string.
     * @param aInput  String in which to search pattern and replace it
     * @param aOldPattern  pattern to search
     * @param aNewPattern  pattern to be put in place of <code>aOldPattern</code>
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
    {
	// With an empty pattern, indexOf would return startIdx on every pass and the loop would never
	// advance, so the input is returned at once.
	if ( aOldPattern.equals( "" ) )
	{
	    return aInput;
	}

	StringBuffer result = new StringBuffer();
	//startIdx and idxOld delimit various chunks of aInput; these
	//chunks always end where aOldPattern begins
	int startIdx = 0;
	int idxOld = 0;
	// Matches never overlap because startIdx jumps past each one. Replacing "LAN" with "ES" in
	// "a_LAN_b_LAN" finds index 2, appends "a_" and "ES", moves to 5, then finds 8, appends "_b_"
	// and "ES", moves to 11, and ends with "a_ES_b_ES".
	while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
	{
	    //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring( startIdx, idxOld ) );
	    //add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );

	    //reset the startIdx to just after the current match, to see
	    //if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	}
	//the final chunk will go to the end of aInput
	result.append( aInput.substring( startIdx ) );
	return result.toString();
    }



	/**
	 * Borrows from the pool only when no caller connection is set and none is held, so repeated
	 * runs reuse one connection; a failure returns false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Open connection to dbcenemi
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenemi == null )
				{
					conndbcenemi = refPool.getConnection( "dbcenemi", "CENEMI_OBTAIN_MANAGEMENT_INFORMATION_METHOD" ) ;
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return ( bOk );
	}



	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Close connection to dbcenemi
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenemi != null )
				{
					refPool.freeConnection( "dbcenemi", "CENEMI_OBTAIN_MANAGEMENT_INFORMATION_METHOD", conndbcenemi ) ;
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenemi = null;
		}

		return ( bOk );
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			/* execute query 0 */
			{
				Vector vResultSetAux = new Vector(1);


				// The argument count is checked only here, after prepare has already opened the
				// connection and prepared the statement; a wrong count fails with code 1.
				Vector vQueryArgument = (Vector) vArguments.get(0);
				if ( vQueryArgument.size() != 3 )
				{
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}

				ps.setString(1, (String) vQueryArgument.get(0));
				ps.setString(2, (String) vQueryArgument.get(1));
				// The third argument goes through Double, so "7.0" binds 7; non-numeric text or a
				// non-String argument falls into the generic handler below as code -2.
				ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());


				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENEMI_OBTAIN_MANAGEMENT_INFORMATION_QUERY");
				vResultSetQuery.add(1, ps.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);


				vResultSet = vResultSetAux;
			}
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Caught before the generic Exception handler, so the code 1 raised above is passed on
			// instead of being rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}


		return ( true );
	}
}
