/*
 * Runs two read-only queries for one panel over a "dbcenemi" connection: a criteria tree and the
 * sort columns set up for that panel. A caller gives the arguments through init and then calls
 * execute, or passes them straight to execute. Either way, prepare builds both statements and
 * executeQuerys binds the two argument blocks and stores each ResultSet with its query name in
 * vResultSet, which getResultSet and getResults then read. The connection is either taken lazily
 * from the pool and returned by closeConnections, or supplied through setConnection, in which case
 * this class never frees it.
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



public class CENEMI_STRUCT_CRITERIA_TYPE_METHOD implements IExecutorMethod 
{
	/**
	 * Holds error text for the SQLException messages thrown on connection or close failures;
	 * openConnections, closeConnections and closeStatements each reset it to empty first.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	/**
	 * Two [query name, ResultSet] pairs, index 0 for the criteria query and index 1 for the sort
	 * columns; null until an execute succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Set true only by setConnection and never cleared, after which openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psCriteriaType = null;
	private PreparedStatement psSortColumns = null;
	

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenemi = null;
	
	
	/**
	 * Keeps only the method name and the argument blocks; the user, profile and locale values are
	 * not stored.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId,String strLanguage, String strCountry)	
	{
		strMethodName = strMethod;	
		vArguments = vArgumentValues;
		
	} 

	
	/**
	 * A null connection is ignored. Otherwise closeConnections runs while the flag is still false,
	 * so a connection already borrowed from the pool is returned before the supplied one replaces
	 * it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}
	
	
	
	/**
	 * Returns a new two-element vector of zeros, one entry per query; both statements also use
	 * setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	} 
	
	
	
	/**
	 * Maps each query name to its slot in vResultSet. Calling this before an execute succeeds, or
	 * with a null name, raises NullPointerException; any other name gives NameNotFoundException
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if(strQueryName.equals("CENEMI_STRUCT_CRITERIA_TYPE_QUERY"))
		{
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		else
		{
			if(strQueryName.equals("CENEMI_OBTAIN_ALL_COLUMNS_BY_PANEL"))
			{
				return (ResultSet)(((Vector)(vResultSet.get(1))).get(1));
			}
			else
			{
				throw new NameNotFoundException(13, strQueryName);				
			}
		}
	}
	

	
	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	
	/**
	 * Uses the arguments stored by init; an SQLException from prepare is rewrapped with code -1,
	 * and query errors come through already wrapped.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} 
		
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	
	
	
	/**
	 * closeStatements runs first, so the previous statements are closed and, in pooled mode, the
	 * connection goes back to the pool; prepare then borrows a fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();		
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return(vResultSet);
	}		
	
	/**
	 * Each statement is closed in its own try so the second is still tried when the first fails,
	 * and both references are nulled either way.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psCriteriaType != null)
				psCriteriaType.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCriteriaType = null;	
	
		try
		{
			if (psSortColumns != null)
				psSortColumns.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSortColumns = null;	

		// Because of the short-circuit, closeConnections runs only when both statements closed
		// without error; otherwise the exception is thrown while the connection is still held.
		if(bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}
		
			
	/**
	 * vArguments must hold exactly two blocks, one per query, checked before any connection is
	 * opened; a wrong count gives code 6.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 2)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}		

		if (!openConnections())
			throw new SQLException(strError);
		
		// Hierarchical Oracle query whose LEVEL - 1 makes nivel start at 0 for roots. Its six
		// placeholders are, in order, panel name, panel name, element id, panel name for the
		// virtual tree lookup, then panel name twice more. The second UNION branch adds the trees
		// whose roots have neither a parent nor a sequence element.
		psCriteriaType = conndbcenemi.prepareStatement("SELECT description, id_manage_criteria, id_parent_manage_criteria,    id_seq_element, LEVEL - 1 AS nivel, id_criteria_type    FROM cenemi_management_criteria   START WITH id_manage_criteria IN (    SELECT cenemi_management_criteria.id_manage_criteria    FROM cenemi_management_criteria    WHERE id_criteria_type IN (    SELECT cenemi_info_management.id_criteria_type_row    FROM cenemi_info_management,    cenemi_panel_conf_info,    cenemi_panel_configuration    WHERE cenemi_info_management.id_type_info_manage =    cenemi_panel_conf_info.id_type_info_manage    AND cenemi_panel_conf_info.id_panel_configuration =    cenemi_panel_configuration.id_panel_configuration    AND cenemi_panel_configuration.name_panel = ?    UNION    SELECT cenemi_info_management.id_criteria_type_row    FROM cenemi_info_management    WHERE cenemi_info_management.cod_module =    (SELECT cod_module    FROM cenemi_panel_configuration    WHERE cenemi_panel_configuration.id_panel_configuration NOT IN (    SELECT id_panel_configuration    FROM cenemi_panel_conf_info)    AND cenemi_panel_configuration.name_panel =    ? ))    AND ( id_seq_element IN (    SELECT id_elemento    FROM cenbdt_v_arbol_virtual_elem    START WITH id_elemento = ?    AND id_arbol =    (SELECT id_virtual_tree    FROM cenemi_panel_configuration    WHERE name_panel = ? )    CONNECT BY PRIOR id_elem_arbol =    id_elem_arbol_padre)    AND id_parent_manage_criteria IS NULL    )    START WITH id_parent_manage_criteria IS NULL    CONNECT BY PRIOR id_manage_criteria = id_parent_manage_criteria)   CONNECT BY PRIOR id_manage_criteria = id_parent_manage_criteria   UNION   SELECT description, id_manage_criteria, id_parent_manage_criteria,    id_seq_element, LEVEL - 1 AS nivel, id_criteria_type    FROM cenemi_management_criteria    WHERE id_criteria_type IN (    SELECT cenemi_info_management.id_criteria_type_row    FROM cenemi_info_management,    cenemi_panel_conf_info,    cenemi_panel_configuration    WHERE cenemi_info_management.id_type_info_manage =    cenemi_panel_conf_info.id_type_info_manage    AND cenemi_panel_conf_info.id_panel_configuration =    cenemi_panel_configuration.id_panel_configuration    AND cenemi_panel_configuration.name_panel = ?    UNION    SELECT cenemi_info_management.id_criteria_type_row    FROM cenemi_info_management    WHERE cenemi_info_management.cod_module =    (SELECT cod_module    FROM cenemi_panel_configuration    WHERE cenemi_panel_configuration.id_panel_configuration NOT IN (    SELECT id_panel_configuration    FROM cenemi_panel_conf_info)    AND cenemi_panel_configuration.name_panel = ? ))   START WITH id_parent_manage_criteria IS NULL AND id_seq_element IS NULL   CONNECT BY PRIOR id_manage_criteria = id_parent_manage_criteria", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCriteriaType.setMaxRows(0);
		// Three UNION branches, each with one panel-name placeholder: info configured directly for
		// the panel, info taken from the module of a panel that has no conf-info rows, and info
		// reached through the panel's info groups. ACTIVE is always 1.
		psSortColumns = conndbcenemi.prepareStatement("SELECT   	CENEMI_SORT_TYPE.ID_CRITERIA_TYPE,   	CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA,   	CENEMI_SORT_CRITERIA.DESCRIPTION,   	CENEMI_SORT_CRITERIA.ID_SORT_TYPE,   	1 AS ACTIVE,   	CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   	CENEMI_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,   	CENEMI_INFO_MANAGEMENT.STR_MASK_PERIOD ,   	CENEMI_SORT_CRITERIA.SORT_ORDER   FROM   	CENEMI_SORT_CRITERIA,   	CENEMI_SORT_TYPE_MANAGEMENT,   	CENEMI_PANEL_CONF_INFO,   	CENEMI_PANEL_CONFIGURATION,   	CENEMI_SORT_TYPE,   	CENEMI_INFO_MANAGEMENT,   	CENEMI_INFO_MANAGEMENT_COL   WHERE   	CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? AND   	CENEMI_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND   	CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENEMI_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND   	CENEMI_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   	CENEMI_SORT_TYPE.ID_SORT_TYPE = CENEMI_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND   	CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_SORT_TYPE.ID_SORT_TYPE AND   	CENEMI_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENEMI_SORT_TYPE.ID_CRITERIA_TYPE AND   	 CENEMI_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   	 CENEMI_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA   UNION   SELECT   	CENEMI_SORT_TYPE.ID_CRITERIA_TYPE,   	CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA,   	CENEMI_SORT_CRITERIA.DESCRIPTION,   	CENEMI_SORT_CRITERIA.ID_SORT_TYPE,   	1 AS ACTIVE,   	CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   	CENEMI_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,   	CENEMI_INFO_MANAGEMENT.STR_MASK_PERIOD ,   	CENEMI_SORT_CRITERIA.SORT_ORDER   FROM   	CENEMI_SORT_CRITERIA,   	CENEMI_SORT_TYPE_MANAGEMENT,   	CENEMI_PANEL_CONF_INFO,   	CENEMI_PANEL_CONFIGURATION,   	CENEMI_SORT_TYPE,   	CENEMI_INFO_MANAGEMENT,   	CENEMI_INFO_MANAGEMENT_COL   WHERE   	CENEMI_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE   									 FROM CENEMI_PANEL_CONFIGURATION   										 WHERE CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN   											 (SELECT ID_PANEL_CONFIGURATION FROM CENEMI_PANEL_CONF_INFO) AND   	CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND   	CENEMI_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   	CENEMI_SORT_TYPE.ID_SORT_TYPE = CENEMI_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND   	CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_SORT_TYPE.ID_SORT_TYPE AND   	CENEMI_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENEMI_SORT_TYPE.ID_CRITERIA_TYPE AND   	CENEMI_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   	CENEMI_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA   UNION   SELECT    CENEMI_SORT_TYPE.ID_CRITERIA_TYPE,    CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA,    CENEMI_SORT_CRITERIA.DESCRIPTION,    CENEMI_SORT_CRITERIA.ID_SORT_TYPE,    1 AS ACTIVE,    CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,    CENEMI_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,    CENEMI_INFO_MANAGEMENT.STR_MASK_PERIOD ,    CENEMI_SORT_CRITERIA.SORT_ORDER   FROM    CENEMI_SORT_CRITERIA,    CENEMI_SORT_TYPE_MANAGEMENT,    CENEMI_GROUP_INFO_PANEL,    CENEMI_PANEL_CONFIGURATION,    CENEMI_SORT_TYPE,    CENEMI_INFO_MANAGEMENT,    CENEMI_INFO_MANAGEMENT_COL ,    CENEMI_GROUP_INFO_MANAGE   WHERE    CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? AND    CENEMI_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION =    CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND    CENEMI_GROUP_INFO_PANEL.ID_GROUP_INFO = CENEMI_GROUP_INFO_MANAGE.ID_GROUP_INFO AND    CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT AND    CENEMI_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND    CENEMI_SORT_TYPE.ID_SORT_TYPE = CENEMI_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND    CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_SORT_TYPE.ID_SORT_TYPE AND    CENEMI_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENEMI_SORT_TYPE.ID_CRITERIA_TYPE AND    CENEMI_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND    CENEMI_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSortColumns.setMaxRows(0);
	}
	

	/**
	 * Borrows from the pool only when no connection was supplied and none is held yet. On failure
	 * it returns false with the message in strError, and prepare throws that as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenemi == null)
					conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_STRUCT_CRITERIA_TYPE_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;			
			}
		}
		
		return bOk;
	}


	/**
	 * In pooled mode the reference is nulled even when freeing fails, so a later openConnections
	 * borrows a new connection. With a supplied connection it does nothing and returns true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenemi != null)
				refPool.freeConnection("dbcenemi", "CENEMI_STRUCT_CRITERIA_TYPE_METHOD", conndbcenemi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;			
			}
			conndbcenemi = null;
		}
		return bOk;
	}
		
	
	/**
	 * Both result sets are built in a local vector and assigned to vResultSet only after both
	 * queries run, so a failure leaves earlier results in place. SQL errors map to code -1, wrong
	 * block sizes to code 1, and anything else, such as a non-String argument, to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			// First block: element id and panel name
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Block 0 is [element id, panel name]; the panel name fills five placeholders.
			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			psCriteriaType.setString(1, (String)vQueryArgument.get(1));
			psCriteriaType.setString(2, (String)vQueryArgument.get(1));
			// The element id goes through Double and is then truncated, so "42.0" becomes 42 and
			// "7.9" becomes 7; text that is not a number throws NumberFormatException, which ends
			// up as code -2.
			psCriteriaType.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			psCriteriaType.setString(4, (String)vQueryArgument.get(1));
			psCriteriaType.setString(5, (String)vQueryArgument.get(1));
			psCriteriaType.setString(6, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_STRUCT_CRITERIA_TYPE_QUERY");
			vResultSetQuery.add(1, psCriteriaType.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Second block: panel name
			vQueryArgument = (Vector)vArguments.get(1);
			// Block 1 is the panel name alone, bound to all three placeholders of the sort-columns
			// query.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			psSortColumns.setString(1, (String)vQueryArgument.get(0));
			psSortColumns.setString(2, (String)vQueryArgument.get(0));
			psSortColumns.setString(3, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_OBTAIN_ALL_COLUMNS_BY_PANEL");
			vResultSetQuery.add(1, psSortColumns.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			vResultSet = vResultSetAux;
			return(true);
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}	
	}
}
