/*
 * Runs one parameterized SQL query that lists work orders flagged FLG_DESP_INCORR = 1 whose
 * elements lie under a given element in the CENBDE_V_ELEMENTOS hierarchy, with optional
 * closing-date and order-number filters. A caller supplies arguments through init or the
 * three-argument execute. execute then prepares the statement on a pooled connection, or on one
 * injected by setConnection, binds eight string arguments and stores the open ResultSet in
 * vResultSet as a single [query name, ResultSet] pair. getResultSet hands that ResultSet back by
 * query name, and closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_FILTER_WO_DESP_INCORR_METHOD implements IExecutorMethod {

	// Private attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; openConnections and closeConnections then
	 * leave conndbcenman alone and never touch the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	private Pool 			refPool = Pool.getInstance();
	private Connection		conndbcenman = null;
	
	// Public methods --------------------------------------------------------------------
	public void init (String strMethod,Vector vArgumentValues,
					  long lUserId,String strUserName, long lProfileId,
					  String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must be non-null; the upper-cased value later replaces the LAN_i18N token in
		// the SQL.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection (java.sql.Connection conn) {
		if(conn != null) {
			// On the first call bSetConnection is still false, so a connection already taken from
			// the pool is handed back before it is overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, in line with setMaxRows(0), which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_FILTER_WO_DESP_INCORR_QUERY")) {
		    // Only usable after a successful execute, since vResultSet is null before then; the
		    // outer vector holds one entry whose element 1 is the ResultSet.
		    return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}
	public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {	
				// Uses the arguments given to init, and openConnections reuses any pooled
				// connection still held from an earlier run.
				prepare(nBrowseMode);
				return executeQuerys();
		}   catch(GcqsQuerySystemException ex) {
			throw ex;
		}	catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and frees a pooled connection before the new arguments
			// are taken; if that fails the SQLException becomes code -1 and no query runs.
			closeStatements();		
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		    return executeQuerys();
		}   catch(GcqsQuerySystemException ex) {
			throw ex;
		}	catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
    }
	
	public Vector getResults() {
		return vResultSet;
	}
   
	public void closeStatements()  throws SQLException{
		strError = new String();
		boolean bError = false;
		
        try {
        	if(ps0 != null) 
				ps0.close();
			
		}
		
		catch(SQLException	ex) {
			strError = strError+"Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
			bError = true;
		}			
			
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;	
		if (bError|| !closeConnections())
			throw new SQLException(strError);
	}
		
	// Private methods --------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		String sQueryToken0 = null;
		
		// One argument block per query, and this class runs exactly one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);	
		}

		// Each "0 = ? OR" pair lets a flag of 0 switch its filter off, while "AND 1 = ?" in the
		// CONNECT BY walks into descendants only when that flag is 1; any other value keeps just
		// the start element. DES_SERV_EJEC and cod_agrup_elem read the grouping when id_agrupacion
		// is set and the order's own element otherwise.
		sQueryToken0 = 
		"SELECT id_ot, num_ot, des_trabajo, fec_cierre_ot, "+
		"   (select cod_accion_mto from cenman_em_accion_mantenimiento where id_accion_mto = cenman_em_orden_trabajo.id_accion_mto) as cod_accion_mto, "+ 
		 
		" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( " +
		   "CAST ( " +
		   "CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +   		   
		   "   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
		   "   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) " +
		   " ) " +
		   " ) " +
		   "AS CENBDT_V_EM_SERVICIOS_T_TABLE ) " +
		   " ) " +
		   "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC, " +
		   
		   
		"   decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
		"   (select cod_funcional from cenbde_elementos where id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos), " +
		"   (select cod_agrupacion from cenman_inv_agrupacion where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) as cod_agrup_elem " + 
		"  FROM cenman_em_orden_trabajo "+ 
		  "  WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+ 
		"    ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS "+
		"    WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
		"    ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "+
		"    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
		"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND 1 = ? ) ) ) "+
		   "  AND (0 = ? OR FEC_CIERRE_OT >= ? ) "+
		   "  AND (0 = ? OR FEC_CIERRE_OT <= ? ) "+
		   "  AND (0 = ? OR NUM_OT = ? )"+
		  " AND FLG_DESP_INCORR = 1"; 
		
		// the language code is placed inside a quoted SQL literal, so quotes are escaped
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",
				strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		
		// nBrowseMode is a ResultSet type such as TYPE_FORWARD_ONLY; concurrency is always
		// read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, 
		                                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// indexOf with an empty pattern matches at every index without moving startIdx forward, so
		// the loop below would never end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Example: replacing LAN_i18N with ES in "f(x, 'LAN_i18N')" gives "f(x, 'ES')"; a null
		// replacement is appended by StringBuffer as the text null.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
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
	
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {								  
				// Reuses a connection still held from an earlier execute and takes one from the
				// pool only when none is held.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_FILTER_WO_DESP_INCORR_METHOD");
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
			    bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try	{
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_EM_FILTER_WO_DESP_INCORR_METHOD",conndbcenman);
				}
			}	
			catch(Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Dropped even when freeConnection failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		Vector vResultSetAux = null;
		Vector vQueryArgument = null;
	
		try    {
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			// All eight values arrive as strings, flags and dates included.
			if (vQueryArgument.size() != 8 ) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// Parameter order differs from argument order: argument 0 is the start element, 7 the
			// descendants flag, 1 and 2 the from-date flag and date, 3 and 4 the to-date flag and
			// date, 5 and 6 the order-number flag and number. Numbers pass through Double and are
			// truncated, so "12.7" binds as 12.
			ps0.setLong((int)1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong((int)2,(new Double((String)vQueryArgument.get(7))).longValue());
			ps0.setLong((int)3,(new Double((String)vQueryArgument.get(1))).longValue());
			// Both dates are converted even when their flag is 0, so they must be present as
			// strings either way.
			ps0.setDate((int)4,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0.setLong((int)5,(new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setDate((int)6,new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			ps0.setLong((int)7,(new Double((String)vQueryArgument.get(5))).longValue());			
			ps0.setLong((int)8,(new Double((String)vQueryArgument.get(6))).longValue());

			vResultSetQuery =  new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_FILTER_WO_DESP_INCORR_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
	
			// Assigned only after executeQuery succeeds, so a failure leaves the previous result
			// in place.
			vResultSet = vResultSetAux;
		}
        catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Wrong argument types and unparsable numbers land here as code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
