/*
 * Lists workflow period definitions, optionally filtered by utility company, module and entity
 * type, and returns the open ResultSet through IExecutorMethod. The three-argument execute closes
 * the previous statement and pooled connection, stores the new arguments, prepares the large join,
 * binds six numeric arguments and runs it. The one-argument execute reuses the arguments from init
 * and goes straight to prepare. Results are stored as one pair of query name and ResultSet in
 * vResultSet, where getResults and getResultSet read them. Pool connections are fetched lazily and
 * released only by closeStatements or setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

/**
 * This is a skeleton for a source code of a query system method
 */
public class CENBDT_MET_GET_WF_PERIODS implements IExecutorMethod {
	private String strError	= null;
	private String strMethodName	= null;
	private Vector vArguments	= null;
	private Vector vResultSet	= null;
	/**
	 * Set only by setConnection; after that the connection lifecycle belongs to the caller and the
	 * pool methods do nothing.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public void init(	String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(	java.sql.Connection conn )	{
		if( conn != null ) {
			// Returns any pool connection before switching to the caller's connection, since
			// afterwards nothing here would free it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(	String strQueryName )
	throws NameNotFoundException {
		if( strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS") )	{
			// Valid only once execute has stored a result; the name must match exactly or error 13
			// is raised.
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(
				13,
				strQueryName );
	}

	public boolean execute()
	throws GcqsQuerySystemException {
		return (this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode )
	throws GcqsQuerySystemException {
		try {
			
			// Goes straight to prepare with the arguments from init or from the previous call.
			prepare(nBrowseMode);

			return executeQuerys( );
		}
		catch(GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch(java.sql.SQLException ex ) {
			//Make error -1 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}

	public boolean execute(	String strMethod,Vector vArgumentsParam )
	throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(	String strMethod,Vector vArgumentsParam, int nBrowseMode )
	throws GcqsQuerySystemException {
		try	{
			// Runs before the new arguments are stored, and it also closes the previous ResultSet.
			closeStatements();
			
			strMethodName = strMethod	;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys( );
		} catch(GcqsQuerySystemException ex ) {
			throw ex;
		} catch(java.sql.SQLException ex ) {
			//Make error -1 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}

	public Vector getResults( ) {
		return( vResultSet );
	}

	public void closeStatements()
	throws java.sql.SQLException  {
			strError = new String();
			boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()  + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Either failure, from the statement close or from releasing the pooled connection, aborts
		// with the accumulated strError text.
		if (bError || !(closeConnections())) {
			throw new java.sql.SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, GcqsQuerySystemException {
		
		// One argument block is required for the single query; a mismatch is error 6.
		if( vArguments.size( ) != 1 ) {
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}
		
		if(!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		
		// The LEFT JOINs keep periods that have no matching company, module, step or receiver,
		// which show up as null columns. The comma-joined graph and entity-type tables are matched
		// in the WHERE clause, so a period whose graph or entity type has no row is dropped. Each
		// filter is written as "column = ? or 0 = ?", so a switch value of 0 makes the condition
		// true and turns that filter off.
		String sQueryToken0 = "SELECT b.NAME AS id_utility_company, /*i18n*/ c.name_type AS module_name, a.entity_type,    e.des_short AS Initial_State, f.des_short AS End_State, a.period_days AS Period_Days,    a.ind_stop_period AS Ind_Stop_Period, k.nombre_usuario AS Receiver_Type, a.ind_active AS Ind_Active,    a.id_period AS Id_Period, a.Period_Hours AS Period_Hours, a.cod_alert_type AS cod_alert_type,   \tl.graph_name, a.id_graph, st.des_short AS SKIP_STEP, a.optimist_lock AS optimist_lock ,t.descripcion AS ENTITY_NAME   \tfrom CENBDT_WF_PERIOD a    LEFT JOIN GCSS_COMPANY b ON a.ID_UTILITY_COMPANY = b.COMPANY_ID    LEFT JOIN CENBDT_WF_MODULE c ON a.cod_module = c.id_module    LEFT JOIN CENBDT_WF_STEP e ON a.initial_state = e.cod_develop    LEFT JOIN CENBDT_WF_STEP f ON a.end_state = f.cod_develop    LEFT JOIN CENBDT_WF_STEP st ON a.SKYP_STEP = st.cod_develop    LEFT JOIN CENBDT_CORREO_ELECTRONICO k ON a.cod_receiver_type = k.ID_CORREO_ELECTRONICO,    CENBDT_WF_STEP_GRAPH l ,    CENBDT_V_TIPO_ENTIDAD t   \twhere (a.ID_UTILITY_COMPANY = ? or 0 = ? )   \t\tand (0 = ? or a.cod_module = ? )   \t\tand (a.entity_type = ? or 0 = ? )    and t.codigo = a.entity_type    and l.id_graph = a.id_graph";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row cap in JDBC, consistent with getMaxNumberOfRecords.
		ps0.setMaxRows(0);
		
		
	}
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Prevents an endless loop, since an empty pattern is found at every index without
		// advancing.
		if (aOldPattern.equals("")) 
		  return aInput;
		
		StringBuffer result= new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: "x LAN_i18N y LAN_i18N" with "EN" gives "x EN y EN"; when no match is found,
		// the original text is copied whole.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  result.append(aInput.substring(startIdx, idxOld));
		  result.append(aNewPattern);
		  startIdx = idxOld + aOldPattern.length();
		}
			
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// The connection is fetched only when none is held, so repeated prepares within
				// one cycle reuse it.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_WF_PERIODS");
				}
			} catch(java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_WF_PERIODS", conndbcenbdi);
				}
			} catch (java.lang.Exception excp) { 
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk =  false;
			}
			// Clearing the reference even after a failed free makes the next open request a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys()
	throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Six values are needed, one for each placeholder; any other count is error 1.
			if (vQueryArgument.size() != 6)	{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Arguments 0..2 are the filter values, 3..5 the matching "0 = ?" switches
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setLong(3, (new Double((String)vQueryArgument.get(4))).longValue());
			ps0.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			ps0.setLong(5, (new Double((String)vQueryArgument.get(2))).longValue());
			ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_QRY_GET_WF_PERIODS");
			// Parse failures above, such as a null or non-numeric string, reach the generic
			// handler as error -2, and SQL failures become error -1.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex) {
			//Make error -1 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -1, sqlex.toString( ) );
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.lang.Exception ex) {
			//Make error -2 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -2, ex.toString( ) );
		}
	}
}
