/*
 * Runs one report query that, for a given element, totals work-part hours per technical group,
 * keeping own hours apart from the admin, tanto-alzado and UUOO hours added together. Arguments
 * come from init or from an execute overload that takes a method name. execute calls prepare,
 * which checks there is one argument block, obtains a connection and prepares the SQL with the
 * user's language written into it. executeQuerys then binds the fifteen parameters, runs the query
 * and stores the ResultSet with its query name in vResultSet, where getResultSet finds it. The
 * connection comes from the pool, which closeStatements frees, unless setConnection supplied one;
 * that one is never fetched or freed here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PrintingReportSepTechHours_Query implements IExecutorMethod {

// Atributos del sistema.

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, openConnections and closeConnections leave conndbcenman
	 * alone, so the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and written by prepare into the SQL in place of the LAN_i18N marker.
	 */
	private String strLanguageUser = null;

// Atributos propios de los metodos.

    private PreparedStatement ps = null;

// Atributos de conectividad (Se añadiran en cada referencia a BD en el QS), en el cierre del Qs deben de quedara NULL.

	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled connection fetched in openConnections and released in closeConnections, or
	 * the caller's connection from setConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_PrintingReportSepTechHours_Query() {
	}

// Inicializa metodo

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

        strMethodName = strMethod;
   	 	strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
    }


	public void setConnection(Connection conn) {

		// Si nos han pasado una conexion valida
		if (conn != null) {
			// Any pooled connection already held is released before it is replaced; bSetConnection
			// is still false here, so closeConnections does return it to the pool. A null argument
			// leaves the state unchanged.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}


// Devuelve nueva propiedad con el numero maximo de registros del metodo.
  	public Vector getMaxNumberOfRecords(){
    	Vector vMaxNumberOfRecords = new Vector(1);
		// The value is always a single zero.
		vMaxNumberOfRecords.add(0, new Integer(0));
    	return vMaxNumberOfRecords;
  	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Nombre de la query que tiene que devovler el resultset.
		if (strQueryName.equals("CENMAN_EM_PRINTING_REPORT_SEP_TECH_GROUP_QUERY")) {
			// vResultSet holds one entry, a two-element vector of query name and ResultSet, so
			// index 0 then index 1 reaches the ResultSet; this needs a successful execute first.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			// Any other name, including one in different letter case since equals is
			// case-sensitive, is rejected with code 13.
			throw new NameNotFoundException(13L, strQueryName);
		}

	}


	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the browse mode used by both overloads that do not take one.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try	{
			// Uses the arguments stored by init; SQL errors are wrapped with code -1, while
			// query-system errors pass through unchanged.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

	  	try	{
			// Releases the previous statement and any pooled connection before the new arguments
			// are prepared, so prepare fetches a connection from the pool again; a failure here
			// surfaces as code -1.
			closeStatements();
    		this.strMethodName = strMethod;
    		this.vArguments = vArgumentsParam;
    		prepare(nBrowseMode);
    		return executeQuerys();
    	} catch (GcqsQuerySystemException ex) {
			throw ex;
	    } catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
    }


    public Vector getResults() {
    	// Returns the same name/ResultSet structure that getResultSet reads; it is null until an
    	// execute succeeds.
    	return vResultSet;
    }


	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try {
			// Cerramos el statement.
			if (ps != null) {ps.close();}
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the next prepare starts from a new statement.
		ps = null;


		// The connection is released even after a statement close error; either failure raises an
		// SQLException built from strError.
		if (bError || !closeConnections()) {
			throw new SQLException(this.strError);
		}
	}


	// SQLException, GcqsQuerySystemException
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Validamos el numero de argumentos (De bloques y de querys.

		// Para cada query validamos numero de argumentos y generamos

		if (vArguments.size() != 1) {
			// Exactly one argument block is accepted because this class runs a single query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}


		// openConnections reports failure by returning false and filling strError, which becomes
		// an SQLException here.
		if (!openConnections()) {
			throw new SQLException(this.strError);
		}

        // The inner query lists each distinct work part of the element with its technical group
        // and four per-part hour totals, each 0 when a part has no rows. The outer query sums
        // these per group. The outer join (+) keeps elements that have no maintenance inventory
        // row, and these get a null group. A part is filtered by its execution date when it has
        // one, and otherwise by its work order's real final date. Each filter is paired with a 0=?
        // switch, and binding 0 there makes that condition true for every row.
        String sql="SELECT DISTINCT "
	   +"  0 AS ID_SECUENCIAL_ELEMENTOS , "
	   +"  COD_FUNCIONAL , "
	   +"  DES_FUNCIONAL , "
	   +"  SUM ( NVL ( HORAS_PROPIO , 0 ) ) AS NUM_HORAS_PROPIAS , "
	   +"  SUM ( NVL ( HORAS_ADMIN , 0 ) ) + SUM ( NVL ( HORAS_TTO_ALZADO , 0 ) ) + SUM ( NVL ( HORAS_UUOO , 0 ) ) AS NUM_HORAS_AJENAS  "
       +"  FROM  "
       +"  (  "
       +"  SELECT DISTINCT "
       +"  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "
       +"  CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO AS COD_FUNCIONAL , "
       +"  CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , 'LAN_i18N') AS DES_FUNCIONAL ,  "
       +"  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "
       +"  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO "
       +"  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , "
       +"  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "
       +"  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN "
       +"  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , "
       +"  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) "
       +"  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO "
       +"  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , "
       +"  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) "
       +"  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO "
       +"  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO "
       +"  FROM "
       +"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO , "
       +"  CENBDE_V_ELEMENTOS , CENMAN_INV_MANTENIMIENTO "
       +"  WHERE "
       +"  CENBDE_V_ELEMENTOS. ID_SECUENCIAL_ELEMENTOS = ? "
       +"  AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "
       +"  AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "
       +"  AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "
       +"  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "
       +"  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "
       +"  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "  
       +"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "
       +"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) "
       +"  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? ) "
       +"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) "
       +"  AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )  "
       +"  ) AUX "
       +"  GROUP BY "
       +"  COD_FUNCIONAL , DES_FUNCIONAL";
		
    	// El idioma va dentro de un literal SQL: se escapan las comillas simples.
    	sql=replaceLanguage(sql,"LAN_i18N",strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
		// Preparamos.
		ps = conndbcenman.prepareStatement(sql , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps.setMaxRows(0);
		
	}
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for
	 * example "X LAN_i18N Y" with "ES" gives "X ES Y".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	    // indexOf finds an empty pattern at every index, so startIdx would never advance; the
	    // input is returned unchanged instead.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    
	    final StringBuffer result = new StringBuffer();

	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );
	      // Resuming after the match means inserted text is never searched again, even if it
	      // contains the pattern.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends the tail after the last match, or the whole input when nothing matched.
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	  }


	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		// A caller-supplied connection is used as it is, so only the pool path can fail.
		if (!this.bSetConnection) {
	        try {
				// A pooled connection already held is reused rather than fetched again.
				if (this.conndbcenman == null) {this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintingReportSepTechHours_Query");}
			} catch (java.lang.Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	private boolean closeConnections(){

		boolean bOk = true;

		this.strError = new String();

		// Only pooled connections are returned to the pool and cleared; a connection from
		// setConnection stays set.
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenman != null){
					refPool.freeConnection("dbcenman", "CENMAN_EM_PrintingReportSepTechHours_Query", this.conndbcenman);
				}
			} catch (java.lang.Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new one.
			this.conndbcenman = null;
		}

		return bOk;
	}


	// SQLException, GcqsQuerySystemException, Exception
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			// Para cada query argument.
			vQueryArgument = (Vector)vArguments.get(0);

			// Validamos numero de argumentos.
			if (vQueryArgument.size() != 15) {
				// Fifteen values are required, one per placeholder in the SQL.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// Binding follows the placeholder order: element id, execution-date range and its
			// switch, final-date range and its switch, then service code, work type, scheduled
			// flag and project, each followed by its switch. Numbers arrive as strings and go
			// through Double before truncation, so "12.0" binds 12 and "3.9" binds 3.
			int ni=1;
			ps.setLong(ni++, new Double((String)vQueryArgument.get(0)).longValue()); 
			// Both bounds of each date range are inclusive, as BETWEEN is.
			ps.setDate(ni++, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime())); 
			ps.setDate(ni++, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime())); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(3)).longValue()); 
			ps.setDate(ni++, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime())); 
			ps.setDate(ni++, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime())); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(6)).longValue()); 
			// The service code is bound as text, unlike the other filters.
			ps.setString(ni++, (String)vQueryArgument.get(7)); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(8)).longValue()); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(9)).longValue()); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(10)).longValue()); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(11)).longValue()); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(12)).longValue()); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(13)).longValue()); 
			ps.setLong(ni++, new Double((String)vQueryArgument.get(14)).longValue()); 
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PRINTING_REPORT_SEP_TECH_GROUP_QUERY");
			// The ResultSet stays tied to ps, so it stays usable only until closeStatements closes
			// the statement.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Assigned only after the query has run, so a failure leaves the previous results in
			// place.
			this.vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
  		} catch (Exception ex) {
			// Any other exception, such as a number or date argument that does not parse, becomes
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}


}
