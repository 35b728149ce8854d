/*
 * Runs four read-only SQL queries on one database connection and returns their open ResultSets,
 * each under a query name. The caller gives four argument blocks through init and then calls
 * execute. prepare checks the blocks, gets a connection from the "dbcenbdi" pool unless one was
 * supplied, and prepares the four statements. executeQuerys binds each block to its statement and
 * stores the pairs in vResultSet, and getResultSet looks them up by name. closeStatements closes
 * the statements and hands a pooled connection back, but it never frees a connection given through
 * setConnection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_MET_GET_HISTORICAL_DETAIL_DATA implements IExecutorMethod {

	/**
	 * Collects error text for the SQLException thrown by prepare and closeStatements.
	 * openConnections, closeConnections and closeStatements each reset it to empty first.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly four Vectors of numeric Strings, one block per query, in the order ps0 to
	 * ps3.
	 */
	private Vector vArguments = null;
	/**
	 * Null until an executeQuerys call succeeds; after that, four Vectors of [query name,
	 * ResultSet] at indexes 0 to 3.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenbdi alone, and nothing shown
	 * sets it back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;


		/**
		 * Statement indexes match the positions in vResultSet and the blocks in vArguments.
		 */
		private PreparedStatement ps0 = null;
		private PreparedStatement ps1 = null;
		private PreparedStatement ps2 = null;
		private PreparedStatement ps3 = null;


		private Pool refPool = Pool.getInstance();
		private Connection conndbcenbdi = null;


	
	/**
	 * strLanguage must not be null, because toUpperCase is called on it. The user, profile and
	 * country parameters are not kept.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null argument is ignored. closeConnections runs first so that a connection taken from the
	 * pool is returned before it is replaced; it does nothing once a connection has already been
	 * set.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, matching the setMaxRows(0) call on each statement, which in JDBC means
	 * no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
			Vector vMaxNumberOfRecords = new Vector(4);
			vMaxNumberOfRecords.add(0,new Integer(0));
			vMaxNumberOfRecords.add(1,new Integer(0));
			vMaxNumberOfRecords.add(2,new Integer(0));
			vMaxNumberOfRecords.add(3,new Integer(0));
			return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute, since vResultSet is null before that. Each name maps
	 * to a fixed index, and any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
		if(strQueryName.equals("CENBDT_IG_GET_INFO_MANAG_COL_CRITERIA_QRY") ) {
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		else if(strQueryName.equals("CENBDT_IG_GET_INFO_MANAG_ROW_CRITERIA_QRY") ) {
			return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
		}
		else if(strQueryName.equals("CENBDT_IG_GET_INFO_MANAG_HISTORICAL_DATA_QRY") ) {
			return ((ResultSet)((Vector)vResultSet.get(2)).get(1));
		}
		else if(strQueryName.equals("CENBDT_IG_GET_HISTORIC_PROPERTIES_QRY") ) {
			return ((ResultSet)((Vector)vResultSet.get(3)).get(1));
		}else {
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the name and arguments stored by init. An SQLException from prepare is wrapped with
	 * code -1, and a GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * closeStatements runs first so the old statements close and a pooled connection is freed;
	 * prepare then takes a new one. nBrowseMode becomes the result set type, for example
	 * ResultSet.TYPE_SCROLL_INSENSITIVE.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.strMethodName=strMethod;
			this.vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block and its field is nulled anyway, so one failure
	 * does not stop the rest from closing. In JDBC, closing a statement also closes its ResultSet,
	 * so results from getResultSet can no longer be read after this call.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if(ps1 != null) ps1.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if(ps2 != null) ps2.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try {
			if(ps3 != null) ps3.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		// The connection is freed only if all four closes succeeded. closeConnections resets
		// strError, so if freeing fails the exception carries only the pool message.
		if(!bError) {
			if(closeConnections()) return;
		}
		throw new SQLException(strError);
	}
	   

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
		// The block count is checked before openConnections, so bad input never takes a connection
		// from the pool.
		if(vArguments.size() != 4) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
			// One parameter, the info management id. Returns the column criteria of active,
			// visible columns, each joined to its sort criteria and sort type.
			String sQueryToken0 = 
				"SELECT MC.ID_MANAGE_CRITERIA, MC.ID_CRITERIA_TYPE, MC.DESCRIPTION, MC.ID_PARENT_MANAGE_CRITERIA, " +
				"      MC.ID_SEQ_ELEMENT, MC.CODE, IMC.ID_INFO_MANAG_COL, IMC.DECIMAL_NUMBER, SC.ID_SORT_CRITERIA, SC.ID_SORT_TYPE, " +
				"      SC.DESCRIPTION AS SORT_CRITERIA_DESC, SC.ID_PARENT_SORT_CRITERIA, SC.SORT_ORDER, ST.DESCRIPTION AS SORT_TYPE_DESC " +
				"      FROM CENBDT_MANAGEMENT_CRITERIA MC, CENBDT_INFO_MANAGEMENT_COL IMC, CENBDT_SORT_CRITERIA SC, CENBDT_SORT_TYPE ST " +
				"  WHERE MC.ID_MANAGE_CRITERIA = IMC.ID_MANAGE_CRITERIA " +  
				"  AND IMC.ID_INFO_MANAGEMENT = ? " + 
				"  AND IMC.ACTIVE = 1 " +
				"  AND IMC.VISIBLE = 1 " +
				"  AND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA " + 
				"  AND ST.ID_SORT_TYPE = SC.ID_SORT_TYPE";
				// The query text has no LAN_i18N token, so this leaves it unchanged. A token added
				// later would become the upper-cased language, for example en becomes EN.
				sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser); 
				ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
			// One parameter, the info management id. Row criteria are reached through the rows of
			// active, visible columns; DISTINCT is there because several rows can share one
			// criterion.
			String sQueryToken1 = 
				"SELECT DISTINCT MC.ID_MANAGE_CRITERIA, MC.ID_CRITERIA_TYPE, MC.DESCRIPTION, ID_PARENT_MANAGE_CRITERIA, ID_SEQ_ELEMENT, CODE, " + 
				" COD_SOURCE_TYPE, ID_SOURCE, SC.ID_SORT_CRITERIA, SC.ID_SORT_TYPE, SC.DESCRIPTION AS SORT_CRITERIA_DESC, SC.ID_PARENT_SORT_CRITERIA, SC.SORT_ORDER, " + 
				" ST.DESCRIPTION AS SORT_TYPE_DESC " +
				"FROM CENBDT_MANAGEMENT_CRITERIA MC, CENBDT_INFO_MANAGEMENT_ROW IMR, CENBDT_INFO_MANAGEMENT_COL IMC, CENBDT_SORT_CRITERIA SC, CENBDT_SORT_TYPE ST " +  
				"  WHERE IMC.ID_INFO_MANAGEMENT = ? " +  
				"  AND IMC.ID_INFO_MANAG_COL = IMR.ID_INFO_MANAG_COL " +  
				"  AND MC.ID_MANAGE_CRITERIA = IMR.ID_MANAGE_CRITERIA " +
				" AND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA AND ST.ID_SORT_TYPE = SC.ID_SORT_TYPE " + 
				"  AND IMR.ACTIVE = 1 " +  
				"  AND IMR.VISIBLE = 1 " +  
				"  AND IMC.ACTIVE = 1 " +  
				"  AND IMC.VISIBLE = 1";
				sQueryToken1=replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser); 
				ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				ps1.setMaxRows(0);
			// Two parameters: the historic data id, then the info management id. VALUE_DATE
			// applies only when the row column type equals the configured constant. It reads VALUE
			// as milliseconds and adds whole days to the reference date, so 172800000 gives 2 days
			// after it; otherwise it is NULL.
			String sQueryToken2 = 
				"SELECT HD.ID_HIST_DATA, HD.ID_GROUP_INFO, HD.ID_INFO_MANAGEMENT, HD.ID_HIST_DATA_UPDATED, HD.DATE_GENERATION_TS, HD.DATE_INFO_INI_TS, " +
				"  HD.DATE_INFO_END_TS, HD.OBSERVATIONS, HD.BATCH, HD.USER_UPDATE, HD.HIST_UPDATE_ORDER, HD.ID_FILTER_PERIOD, " + 
				"  HDV.ID_HIST_DATA_VALUE, HDV.ID_INFO_MANAG_ROW, HDV.DATE_VALUE_TS, HDV.VALUE, HDV.COD_MEASURE, HDV.ID_CODE, " + 
				"  HDV.YEAR, IMR.ID_INFO_MANAG_COL, IMR.ID_MANAGE_CRITERIA AS CRITERIA_ROW, IMR.ID_MEASURE AS MEASURE_ROW, " + 
				"  IMC.ID_MANAGE_CRITERIA AS CRITERIA_COL, IMR.UPDATABLE_HISTORIC AS UPDATABLE, " + 
				"  DECODE (IMR.COLUMN_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_IG_cod_tipo_valor_fecha'), " +
				"FLOOR(HDV.VALUE/(24*60*60*1000)) + " + 
				"  TO_DATE((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_IG_fecha_ref_epoch'), 'dd/mm/yyyy'), NULL) AS VALUE_DATE " + 
				"  FROM CENBDT_HISTORIC_DATA HD, CENBDT_HIST_DATA_VALUES HDV, CENBDT_INFO_MANAGEMENT_COL IMC, " +
				"  CENBDT_INFO_MANAGEMENT_ROW IMR " + 
				"  WHERE HD.ID_HIST_DATA = HDV.ID_HIST_DATA " +  
				"  AND HD.ID_HIST_DATA = ? " +  
				"  AND IMC.ID_INFO_MANAGEMENT = ? " +  
				"  AND HDV.ID_INFO_MANAG_ROW = IMR.ID_INFO_MANAG_ROW " +  
				"  AND IMC.ID_INFO_MANAG_COL = IMR.ID_INFO_MANAG_COL " +  
				"  AND IMR.VISIBLE = 1 " +  
				"  AND IMR.ACTIVE = 1 " +  
				"  AND IMC.VISIBLE = 1 " +  
				"  AND IMC.ACTIVE = 1 " +  
				"  ORDER BY DATE_VALUE_TS, HDV.COD_MEASURE";
				sQueryToken2=replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser); 
				ps2 = conndbcenbdi.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				ps2.setMaxRows(0);
			// Three UNION branches, each with one placeholder bound to the same historic data id.
			// The first gives the stored property values of properties assigned to the record's
			// info management. The second, used only when the record has no stored properties,
			// lists the assigned properties with null values. The third yields one row with only
			// the date and observations when the info management has no properties. VALUE_BOOL
			// reuses VALUE_NUMBER.
			String sQueryToken3 = 
				"SELECT DP.ID_PROPERTY, " + 
				"  (SELECT DESCRIPTION FROM CENBDT_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS DESCRIPCION, " + 
				"  (SELECT IS_VALUE_STRING FROM CENBDT_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_STR, " +
				"  DP.VALUE_STR, " +
				"  (SELECT IS_VALUE_DATE FROM CENBDT_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_DATE, " +
				"  DP.VALUE_DATE, " +
				"  (SELECT IS_VALUE_NUMBER FROM CENBDT_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_NUMBER, "  +
				"  DP.VALUE_NUMBER, " +
				"  (SELECT IS_VALUE_BOOLEAN FROM CENBDT_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_BOOL, " +
				"  DP.VALUE_NUMBER AS VALUE_BOOL, " +
				"  D.DATE_INFO_INI_TS, " +
				"  D.OBSERVATIONS " +
				"  FROM CENBDT_HISTORIC_DATA_PROP DP, " +
				"  CENBDT_HISTORIC_DATA D, " +
				"  CENBDT_INFO_MANAGE_PROP PROP_IG " +
				"  WHERE D.ID_HIST_DATA = ? AND " + 
				"  D.ID_HIST_DATA = DP.ID_HIST_DATA AND " +  
				"   PROP_IG.ID_PROPERTY = DP.ID_PROPERTY AND " +  
				"   PROP_IG.ID_INFO_MANAGEMENT = D.ID_INFO_MANAGEMENT " +
				" UNION " +
				" SELECT P.ID_PROPERTY, " +
				"  DESCRIPTION AS DESCRIPCION, " +
				"  IS_VALUE_STRING AS IS_STR, " +
				"  NULL AS VALUE_STR, " +
				"  IS_VALUE_DATE AS IS_DATE, " +
				"  NULL AS VALUE_DATE, " +
				"  IS_VALUE_NUMBER AS IS_NUMBER, " +
				"  NULL AS VALUE_NUMBER, " +
				"  IS_VALUE_BOOLEAN AS IS_BOOL, " +
				"  NULL AS VALUE_BOOL, " +
				"  D.DATE_INFO_INI_TS, " +
				"  D.OBSERVATIONS " +
				"  FROM CENBDT_PROPERTIES P, " +
				"  CENBDT_HISTORIC_DATA D, " +
				"  CENBDT_INFO_MANAGE_PROP PROP_IG " +
				"  WHERE D.ID_HIST_DATA = ? AND " +  
				"  D.ID_INFO_MANAGEMENT = PROP_IG.ID_INFO_MANAGEMENT AND " +
				"  P.ID_PROPERTY = PROP_IG.ID_PROPERTY AND " +
				"  NOT EXISTS (SELECT ID_PROPERTY FROM CENBDT_HISTORIC_DATA_PROP WHERE ID_HIST_DATA = D.ID_HIST_DATA) " + 
				" UNION " + 
				" SELECT NULL as ID_PROPERTY, "+
				"  NULL AS DESCRIPCION, " +
				"  NULL AS IS_STR, " +
				"  NULL AS VALUE_STR, " +
				"  NULL AS IS_DATE, " +
				"  NULL AS VALUE_DATE, " +
				"  NULL AS IS_NUMBER, " +
				"  NULL AS VALUE_NUMBER, " +
				"  NULL AS IS_BOOL, " +
				"  NULL AS VALUE_BOOL, " +
				"  D.DATE_INFO_INI_TS, " +
				"  D.OBSERVATIONS " +
				"  FROM CENBDT_HISTORIC_DATA D " +
				"  WHERE D.ID_HIST_DATA = ? " +
				"  AND D.ID_INFO_MANAGEMENT NOT IN (SELECT ID_INFO_MANAGEMENT FROM CENBDT_INFO_MANAGE_PROP)";
				sQueryToken3=replaceLanguage(sQueryToken3, "LAN_i18N", this.strLanguageUser); 
				ps3 = conndbcenbdi.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				ps3.setMaxRows(0);
	}
	

	 /**
	  * Replaces every occurrence of aOldPattern from left to right, without overlaps; for example
	  * "aXbX" with X and Y gives "aYbY". An empty pattern returns the input at once, because
	  * indexOf("") would match at startIdx on every pass and the loop would never end.
	  */
	 public static String replaceLanguage( 
	         String aInput,  
	         String aOldPattern, 
	         String aNewPattern 
	   ) { 
	     if ( aOldPattern.equals("") ) { 
	       return aInput; 
	     } 
	     StringBuffer result = new StringBuffer(); 
	     //startIdx and idxOld delimit various chunks of aInput; these  
	     //chunks always end where aOldPattern begins 
	     int startIdx = 0; 
	     int idxOld = 0; 
	     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) { 
	       //grab a part of aInput which does not include aOldPattern 
	       result.append( aInput.substring(startIdx, idxOld) ); 
	       //add aNewPattern to take place of aOldPattern 
	       result.append( aNewPattern ); 
	      
	       //reset the startIdx to just after the current match, to see  
	       //if there are any further matches 
	       startIdx = idxOld + aOldPattern.length(); 
	     } 
	     //the final chunk will go to the end of aInput 
	     result.append( aInput.substring(startIdx) ); 
	     return result.toString(); 
	   } 

	/**
	 * Takes a pool connection only when none was supplied and none is held, so repeated calls
	 * reuse the same one. On failure the message goes into strError and false is returned, and
	 * prepare turns that into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_MET_GET_HISTORICAL_DETAIL_DATA");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees only a connection taken from the pool. The field is nulled even when freeConnection
	 * throws, so the next openConnections asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDT_IG_MET_GET_HISTORICAL_DETAIL_DATA",conndbcenbdi);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs the statements in order and checks each block's size first. vResultSet is
	 * replaced only after all four succeed, so a failure midway leaves the earlier value in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Values are parsed as Double and then truncated to long, so "12.0" gives 12 and
			// "12.7" also gives 12. Text that is not numeric raises NumberFormatException, which
			// the final catch reports as code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAG_COL_CRITERIA_QRY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps1.setLong(1, (new Double((String)vQueryArgument1.get(0)).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAG_ROW_CRITERIA_QRY");
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps2.setLong(1, (new Double((String)vQueryArgument2.get(0)).longValue()));
			ps2.setLong(2, (new Double((String)vQueryArgument2.get(1)).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAG_HISTORICAL_DATA_QRY");
			vResultSetQuery.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if(vQueryArgument3.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The same id is bound three times, once for each UNION branch of the properties
			// query.
			ps3.setLong(1, (new Double((String)vQueryArgument3.get(0)).longValue()));
			ps3.setLong(2, (new Double((String)vQueryArgument3.get(0)).longValue()));
			ps3.setLong(3, (new Double((String)vQueryArgument3.get(0)).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_IG_GET_HISTORIC_PROPERTIES_QRY");
			vResultSetQuery.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// SQL failures become code -1, argument count errors pass through with code 1, and any
			// other exception becomes code -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
