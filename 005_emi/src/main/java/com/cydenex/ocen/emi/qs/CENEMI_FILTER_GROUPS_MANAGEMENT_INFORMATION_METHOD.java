/*
 * Loads, for a panel, the active information groups with the management information entries in
 * each group, and separately the properties of those entries, through two Oracle queries on the
 * dbcenemi connection. Each query takes its own block of seven String values: a sort criteria id
 * and its switch, a panel name, a group id and its switch, and a type id and its switch. prepare
 * checks there are two blocks, opens or reuses the connection and builds both statements.
 * executeQuerys binds and runs them and stores name/ResultSet pairs in vResultSet, which
 * getResultSet reads by query name. A connection supplied through setConnection is never returned
 * to the pool; a borrowed one is released through closeConnections.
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

// Executor method returning the information groups of a panel with their
// management information entries, and the properties of those entries.
public class CENEMI_FILTER_GROUPS_MANAGEMENT_INFORMATION_METHOD implements
		IExecutorMethod {
	// -----------------------------------------------------------------------------
	// Attributes
	// -----------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * While true, the connection came from setConnection and is never borrowed or freed here.
	 */
	private boolean bSetConnection = false;

	// -----------------------------------------------------------------------------
	// Statement Attributes
	// -----------------------------------------------------------------------------
	private PreparedStatement filterGroupsStatement = null;
	private PreparedStatement propertiesStatement = null;

	// -----------------------------------------------------------------------------
	// Connection Attributes
	// -----------------------------------------------------------------------------
	private Pool refPool = Pool.getInstance();
	/**
	 * Borrowed by openConnections or supplied by setConnection; both statements are prepared on
	 * it.
	 */
	private Connection conndbcenemi = null;

	// -----------------------------------------------------------------------------
	// Methods
	// -----------------------------------------------------------------------------
	// Method: init
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Stores only; nothing is opened until execute.
		vArguments = vArgumentValues;
	}

	// Method: setConnection
	public void setConnection(Connection conn) {
		// Ignores null; otherwise releases a pooled connection first, because once bSetConnection
		// is true closeConnections no longer frees it.
		if (null != conn) {
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Two zeros, one per query in result order.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Works only after a successful execute; the filter result sits in slot 0 and the
		// properties result in slot 1, each as a name/ResultSet pair, and unknown names raise code
		// 13.
		if (strQueryName.equals("CENEMI_FILTER_GROUPS_MANAGEMENT_INFORMATION_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENEMI_PROPERTIES_GROUPS_MANAGEMENT_INFORMATION_QRY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Reuses the current argument blocks with a forward-only result set and, unlike the
		// argument-taking form, does not close earlier statements first.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	// Method: execute with arguments
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		// closeStatements frees a pooled connection as well and, by JDBC rule, closes the earlier
		// ResultSets, so previous results are unusable after this call.
		try {
			// First lets close the statements because there are going to
			// be recreated
			closeStatements();
			// Set the arguments and method identification
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepare the statements according to the browse mode
			prepare(nBrowseMode);
			// Execute the statements
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	// Method: getResults
	public Vector getResults() {
		return vResultSet;
	}

	// Method: closeStatements
	public void closeStatements() throws SQLException {
		// strError gathers one message per failed close; the two try blocks let the second
		// statement close even if the first fails.
		strError = new String();
		boolean bError = false;
		// Close the PreparedStatement ( filterGroupsStatement )
		try {
			if (null != filterGroupsStatement) {
				filterGroupsStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		filterGroupsStatement = null;
		// Close the PreparedStatement ( propertiesStatement )
		try {
			if (null != propertiesStatement) {
				propertiesStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		propertiesStatement = null;

		// || skips closeConnections once bError is true, so the connection is released only after
		// both closes succeed; any failure raises a single SQLException.
		if (bError || (false == closeConnections())) {
			throw new SQLException(strError);
		}
	}

	// Method: prepare
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Before prepare lets check the number of queries.
		// - IF number of Arguments and number query not equal
		// THEN throw an exception
		if (vArguments.size() != 2) {
			// One argument block per statement, checked before the connection is opened.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// First lets open the connections
		if (false == openConnections())
			throw new SQLException(strError);

		// The union yields two kinds of row ordered by ordenacion: group rows with tipo_campo 0
		// and zero ids, and entry rows with tipo_campo 1, a space-prefixed description and the
		// real filter period and entry ids. Entry rows sort under their group because their key is
		// the group description plus the entry description: group "Alarms" with entry "Temp" gives
		// keys "Alarms" and "AlarmsTemp", and the prefix sorts first. Each "col = ? or 0 = ?" pair
		// filters only when its second value is non-zero, and the type filter appears only in the
		// entry branch.
		filterGroupsStatement = conndbcenemi
				.prepareStatement("select   cenemi_group_information.id_group_info,   cenemi_group_information.description,   (select descripcion from cenbdt_v_per_envio_informe where codigo = cenemi_group_information.cod_periodicity) as cod_periodicity,   (select descripcion from cenbdt_v_emi_info_type where codigo = cenemi_group_information.cod_info_type) as tipo_info,   cenemi_group_information.batch,   0 as tipo_campo,   cenemi_group_information.DESCRIPTION as ordenacion,   0 as id_filter_period,   0 as id_info_management   from cenemi_group_information, cenemi_group_info_panel, cenemi_panel_configuration, cenemi_type_info_manage, cenemi_info_management,cenemi_sort_criteria   where   (cenemi_sort_criteria.ID_SORT_CRITERIA = ? or 0 = ? )   and (cenemi_sort_criteria.ID_SORT_TYPE = cenemi_TYPE_INFO_MANAGE.ID_SORT_TYPE)   and (cenemi_info_management.id_manage_criteria = cenemi_sort_criteria.id_manage_criteria)   and (cenemi_group_information.ID_GROUP_INFO = cenemi_group_info_panel.id_group_info)   and cenemi_panel_configuration.name_panel = NVL(? ,cenemi_panel_configuration.name_panel)   and cenemi_panel_configuration.ID_PANEL_CONFIGURATION = cenemi_group_info_panel.ID_PANEL_CONFIGURATION   and (cenemi_group_information.ID_GROUP_INFO = ? or 0=? )   and cenemi_group_information.active = 1   and cenemi_info_management.id_type_info_manage = cenemi_type_info_manage.id_type_info_manage   union   select   cenemi_group_information.id_group_info,   concat(' ',cenemi_info_management.description),   (select description from cenemi_filter_period where cenemi_filter_period.id_filter_period = cenemi_group_info_manage.id_filter_period) as cod_periodicity,   (select descripcion from cenbdt_v_emi_info_type where codigo =cenemi_info_management.COD_INFO_TYPE) as tipo_info,   0 as batch,   1 as tipo_campo,   concat(cenemi_group_information.DESCRIPTION,cenemi_info_management.DESCRIPTION) as ordenacion,   cenemi_group_info_manage.ID_FILTER_PERIOD,   cenemi_info_management.ID_INFO_MANAGEMENT   from cenemi_group_information, cenemi_group_info_panel, cenemi_group_info_manage, cenemi_info_management, cenemi_panel_configuration, cenemi_filter_period_manage, cenemi_type_info_manage,    cenemi_sort_criteria   where   (cenemi_sort_criteria.ID_SORT_CRITERIA = ? or 0 = ? )   and (cenemi_sort_criteria.ID_SORT_TYPE = cenemi_TYPE_INFO_MANAGE.ID_SORT_TYPE)   and (cenemi_info_management.id_manage_criteria = cenemi_sort_criteria.id_manage_criteria)   and (cenemi_group_information.ID_GROUP_INFO = cenemi_group_info_panel.id_group_info)   and cenemi_panel_configuration.name_panel = NVL(? ,cenemi_panel_configuration.name_panel)   and cenemi_panel_configuration.ID_PANEL_CONFIGURATION = cenemi_group_info_panel.ID_PANEL_CONFIGURATION   and (cenemi_group_information.ID_GROUP_INFO = ? or 0=? )   and cenemi_group_information.active = 1   and cenemi_group_info_manage.ID_GROUP_INFO = cenemi_group_information.ID_GROUP_INFO   and cenemi_group_info_manage.ID_INFO_MANAGEMENT = cenemi_info_management.ID_INFO_MANAGEMENT   and (cenemi_type_info_manage.ID_TYPE_INFO_MANAGE = ? or 0=? )   and cenemi_type_info_manage.id_type_info_manage = cenemi_info_management.id_type_info_manage   order by ordenacion",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 sets no row limit, so every matching row is returned.
		filterGroupsStatement.setMaxRows(0);
		// tipo_valor maps the property flags to 0 for boolean, 1 for string, 2 for number, 3 for
		// date, and 0 when no flag is set; distinct collapses rows identical across these columns,
		// such as one property reached through several entries of a group with the same default
		// value.
		propertiesStatement = conndbcenemi
				.prepareStatement("select distinct   cenemi_group_information.id_group_info,   0 as tipo_campo ,   cenemi_info_manage_prop.ID_PROPERTY,   decode(IS_VALUE_BOOLEAN, 1, 0, decode (is_value_string, 1, 1, decode (is_value_number, 1, 2, decode(is_value_date, 1, 3, decode(is_value_date, 1, 4, 0))))) as tipo_valor,   cenemi_properties.description,   cenemi_properties.editable_historic_gen as editable,   cenemi_properties.visible_historic_query as visible,   cenemi_info_manage_prop.default_value as default_value   from cenemi_group_information, cenemi_group_info_panel, cenemi_group_info_manage, cenemi_info_manage_prop, cenemi_properties, cenemi_panel_configuration,   cenemi_type_info_manage, cenemi_info_management, cenemi_sort_criteria   where   (cenemi_sort_criteria.ID_SORT_CRITERIA = ? or 0 = ? )   and (cenemi_sort_criteria.ID_MANAGE_CRITERIA = cenemi_info_management.ID_MANAGE_CRITERIA)   and cenemi_type_info_manage.id_type_info_manage = cenemi_info_management.id_type_info_manage    and (cenemi_sort_criteria.id_sort_type = cenemi_type_info_manage.ID_SORT_TYPE)   and (cenemi_group_information.ID_GROUP_INFO = cenemi_group_info_panel.id_group_info)   and cenemi_panel_configuration.name_panel = NVL(? ,cenemi_panel_configuration.name_panel)   and cenemi_panel_configuration.ID_PANEL_CONFIGURATION = cenemi_group_info_panel.ID_PANEL_CONFIGURATION   and (cenemi_group_information.ID_GROUP_INFO = ? or 0=? )   and cenemi_group_information.active = 1   and cenemi_group_info_manage.id_group_info = cenemi_group_information.id_group_Info   and cenemi_group_info_manage.id_info_management = cenemi_info_manage_prop.id_info_management   and cenemi_properties.id_property = cenemi_info_manage_prop.id_property   and (cenemi_type_info_manage.ID_TYPE_INFO_MANAGE = ? or 0=? )   and cenemi_info_manage_prop.id_info_management = cenemi_info_management.id_info_management   and cenemi_type_info_manage.id_type_info_manage = cenemi_info_management.id_type_info_manage",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		propertiesStatement.setMaxRows(0);
	}

	// Method: openConnections
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (false == bSetConnection) {
			try {
				// A held pooled connection is reused rather than borrowed again; pool errors are
				// kept in strError and reported as false.
				if (null == conndbcenemi)
					conndbcenemi = refPool.getConnection("dbcenemi",
							"CENEMI_FILTER_GROUPS_MANAGEMENT_INFORMATION_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	// Method: closeConnections
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (false == bSetConnection) {
			try {
				if (null != conndbcenemi)
					refPool.freeConnection("dbcenemi",
							"CENEMI_FILTER_GROUPS_MANAGEMENT_INFORMATION_METHOD", conndbcenemi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open borrows afresh.
			conndbcenemi = null;
		}
		return bOk;
	}

	// Method: execute
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Vector to be the vResultSet
			Vector vResultSetAux = new Vector(2);
			// Lets get the vQueryArgument
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Seven values per block. Positions 1 to 5 take values 0 to 4 for the group branch,
			// positions 6 to 10 repeat them for the entry branch, and positions 11 and 12 take
			// values 5 and 6 for the type filter. Numeric values are Strings parsed through Double
			// and truncated, so "3.0" binds 3; unparsable or null numbers surface as code -2.
			if (vQueryArgument.size() != 7) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set filterGroupsStatement...
			filterGroupsStatement.setLong(1,
					new Double((String) vQueryArgument.get(0)).longValue());
			filterGroupsStatement.setLong(2,
					new Double((String) vQueryArgument.get(1)).longValue());
			// The panel name is bound unparsed; a null value lets NVL fall back to the column, so
			// every panel with a non-null name matches.
			filterGroupsStatement.setString(3, (String) vQueryArgument.get(2));
			filterGroupsStatement.setLong(4,
					new Double((String) vQueryArgument.get(3)).longValue());
			filterGroupsStatement.setLong(5,
					new Double((String) vQueryArgument.get(4)).longValue());
			filterGroupsStatement.setLong(6,
					new Double((String) vQueryArgument.get(0)).longValue());
			filterGroupsStatement.setLong(7,
					new Double((String) vQueryArgument.get(1)).longValue());
			filterGroupsStatement.setString(8, (String) vQueryArgument.get(2));
			filterGroupsStatement.setLong(9,
					new Double((String) vQueryArgument.get(3)).longValue());
			filterGroupsStatement.setLong(10,
					new Double((String) vQueryArgument.get(4)).longValue());
			// Type id and its switch; with a switch of "0", entries of every type are listed.
			filterGroupsStatement.setLong(11,
					new Double((String) vQueryArgument.get(5)).longValue());
			filterGroupsStatement.setLong(12,
					new Double((String) vQueryArgument.get(6)).longValue());
			// Vector to be the vResultSet[0] =
			// tuple(ResultSetName, ResultSet)
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery
					.add(0, "CENEMI_FILTER_GROUPS_MANAGEMENT_INFORMATION_QUERY");
			vResultSetQuery.add(1, filterGroupsStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// - Lets get the vPropertiesArgument
			Vector vPropertiesArgument = (Vector) vArguments.get(1);
			// The properties statement has seven placeholders, bound once each in block order:
			// sort criteria pair, panel name, group pair, type pair.
			if (vPropertiesArgument.size() != 7) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set propertiesStatement...
			propertiesStatement.setLong(1,
					new Double((String) vPropertiesArgument.get(0)).longValue());
			propertiesStatement.setLong(2,
					new Double((String) vPropertiesArgument.get(1)).longValue());
			// Same NVL fallback as above when the panel name is null.
			propertiesStatement.setString(3, (String) vPropertiesArgument.get(2));
			propertiesStatement.setLong(4,
					new Double((String) vPropertiesArgument.get(3)).longValue());
			propertiesStatement.setLong(5,
					new Double((String) vPropertiesArgument.get(4)).longValue());
			propertiesStatement.setLong(6,
					new Double((String) vPropertiesArgument.get(5)).longValue());
			propertiesStatement.setLong(7,
					new Double((String) vPropertiesArgument.get(6)).longValue());
			// Vector to be the vResultSet[1] =
			// tuple(ResultSetName, ResultSet)
			Vector vPropertiesResultSetQuery = new Vector(2);
			vPropertiesResultSetQuery.add(0,
					"CENEMI_PROPERTIES_GROUPS_MANAGEMENT_INFORMATION_QRY");
			vPropertiesResultSetQuery.add(1, propertiesStatement.executeQuery());
			vResultSetAux.add(1, vPropertiesResultSetQuery);
			// Set the result set variable
			vResultSet = vResultSetAux;
			// vResultSet is swapped in only after both queries ran, so a failure leaves the
			// previous results in place.
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Remaining failures, such as a NumberFormatException from a bad number or a
			// ClassCastException from a non-String value, get code -2; code 1 argument errors were
			// rethrown above unchanged.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
