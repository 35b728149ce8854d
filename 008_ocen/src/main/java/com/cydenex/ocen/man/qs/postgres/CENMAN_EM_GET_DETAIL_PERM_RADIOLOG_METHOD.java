/*
 * Runs one parameterised read-only query that returns, for a given ID_OT value, rows joined from
 * CENMAN_EM_OT_PERM_RADIO and CENMAN_EM_PERM_RADIOLOGICOS with looked-up descriptions and document
 * code, ordered by COD_PERMISO then VERSION. Arguments come from init or from the argument-taking
 * execute. execute then calls prepare, which checks the argument block count, obtains a connection
 * and builds ps0, and then executeQuerys, which binds the argument and stores the open ResultSet
 * in vResultSet. Results are read through getResults or getResultSet. closeStatements closes ps0
 * and returns a pooled connection, while a connection given through setConnection is never
 * released here.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_DETAIL_PERM_RADIOLOG_METHOD implements isf.domain.gcqs.IExecutorMethod {
	
	private String                strError             = null;
	private String                strMethodName        = null;
	/**
	 * Outer vector holds one block per query, so exactly one here; that block is itself a Vector
	 * of argument strings.
	 */
	private java.util.Vector      vArguments           = null;
	/**
	 * After a run, a one-element Vector whose element is a two-element Vector of the query name
	 * and its open ResultSet.
	 */
	private java.util.Vector      vResultSet           = null;
    /**
     * True once a caller supplies a connection; from then on openConnections and closeConnections
     * leave conndbcenman alone, so the caller owns it.
     */
    private boolean               bSetConnection       = false;
	private String                strLanguageUser      = null;
	//
	// prepareStatement List
	//
	private	java.sql.PreparedStatement		ps0					= null;
	//
	// Connection
	//
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection                conndbcenman = null;
    public CENMAN_EM_GET_DETAIL_PERM_RADIOLOG_METHOD() {
    }
    public void init(String strMethod, Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName	= strMethod;
		// Upper-cased so replaceLanguage inserts it in a fixed case, for example "es" becomes
		// "ES"; a null language throws here.
		strLanguageUser	= strLanguage.toUpperCase();
        vArguments	= vArgumentValues;
    }
	
    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
			// Runs while bSetConnection is still false, so any connection taken from the pool is
			// returned before being replaced.
			closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
	
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
		// Zero for the one query, the same value prepare passes to setMaxRows, where JDBC reads
		// zero as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
	
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException {
        // Valid only after a successful execute; any other name raises NameNotFoundException with
        // code 13.
        if (strQueryName.equals("CENMAN_EM_GET_DETAIL_PERM_RADIOLOG_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }
    
    // Executes the method
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
			// Reuses the connection already held, since openConnections only asks the pool when
			// conndbcenman is null.
			prepare(nBrowseMode);
			return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L,
														ex.toString());
        }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {
        try {
			// Closes the previous statement and releases a pooled connection first, so prepare
			// starts from a fresh connection; a close failure surfaces as code -1.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L,
														ex.toString());
        }
    }
	
	// returns the method result
    public Vector getResults() {
        return vResultSet;
    } 
	
	public void closeStatements() throws SQLException {
		strError		= new String();
		boolean	bError	= false;
				
		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
				// Collects driver details rather than throwing at once, so ps0 is still set to
				// null below.
				strError	= strError +
					"Msg=" + sqlex.getMessage() +
					", Error code=" + sqlex.getErrorCode() +
					", State=" + sqlex.getSQLState() + "\r\n";
				bError		= true;
		}
		ps0				= null;
		if (!bError) {
			// Only reached when the statement closed without error; closeConnections resets
			// strError before recording its own failure.
			if (closeConnections())
				return;
			else
				throw new SQLException(strError);
		}
		else
			throw new SQLException(strError);
	} 
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// One argument block per query; a mismatch fails with code 6 before any connection is
		// opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new java.sql.SQLException(strError); 

		String		sQueryToken0 = "select ID_OT, CENMAN_EM_OT_PERM_RADIO.ID_PERM_RADIOLOGICOS, ID_DOCUM, COD_TIPO_PERMISO, COD_PERMISO, FEC_INI_PERMISO, FEC_FIN_PERMISO, COD_ESTADO," + 
				"    VERSION, FLG_FIRMADO, ID_USU_FIRMA, FLG_BLOQUEANTE," +
				"    (SELECT DESCRIPCION FROM CENBDT_V_MAN_TIPO_PERM_RADIO WHERE CODIGO = COD_TIPO_PERMISO) AS DES_TIPO_PERMISO," +
				"    (SELECT DESCRIPCION FROM CENBDT_V_MAN_ESTADOS_RADIO WHERE CODIGO = COD_ESTADO) AS DES_ESTADO_PERMISO," +
				"    (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = CENMAN_EM_PERM_RADIOLOGICOS.ID_DOCUM) AS COD_DOCUM" +
				"   from CENMAN_EM_OT_PERM_RADIO, CENMAN_EM_PERM_RADIOLOGICOS" + 
				"   WHERE ID_OT = ? " + 
				"   and CENMAN_EM_PERM_RADIOLOGICOS.ID_PERM_RADIOLOGICOS = CENMAN_EM_OT_PERM_RADIO.ID_PERM_RADIOLOGICOS" + 
				"   ORDER BY COD_PERMISO, VERSION";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0		= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY); 

        ps0.setMaxRows(0);
	} 
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned as is.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
		// Example: input "A_LAN_i18N_B" with replacement "ES" appends "A_", then "ES", moves
		// startIdx past the token and appends "_B", giving "A_ES_B"; matches never overlap because
		// the search resumes after each one.
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	} 
	
	private boolean openConnections() {
		boolean	bOk = true;
	
		this.strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DETAIL_PERM_RADIOLOG_METHOD");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() +
					"\r\n";
				bOk = false;
			}
		}

		return (bOk);
	} 
	
	private boolean closeConnections() {
		boolean	bOk = true;
	
		this.strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DETAIL_PERM_RADIOLOG_METHOD",
						conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() +
					"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}

		return (bOk);
	} 
	
    //The queries are executed
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			// Parsed through Double, so "42" and "42.0" bind 42 and "42.9" is truncated to 42; a
			// non-numeric or null value falls to the generic catch as code -2.
			ps0.setLong(1,  (new Double((String)vQueryArgument.get(0))).longValue() );

            //Creates a temporary vector and sets the result set values 
            Vector vResultSetQuery = new Vector(2); 
            vResultSetQuery.add(0, "CENMAN_EM_GET_DETAIL_PERM_RADIOLOG_QUERY"); 
            // The ResultSet stays open and tied to ps0, so it must be read before closeStatements.
            vResultSetQuery.add(1, ps0.executeQuery()); 
            // Introduces the result set in the ResultSetAux 
            vResultSetAux.add(0, vResultSetQuery); 
			// Assigned only after the query succeeds, so a failed run leaves the previous result
			// in place.
			vResultSet = vResultSetAux;
            return true;
        }
		catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
				ex.toString());
        }
    }	
}
