/*
 * Fetches one row of CENMAN_EM_DOCUMENTO_INT by numeric id, including a type description that
 * CENBDT_TRASLATE_VIEWID produces for the user's language. init records the method name, the
 * arguments and the upper-cased language. execute then builds the SQL, with replaceLanguage
 * putting that language in place of the LAN_i18N placeholder, and runs it with the id bound. The
 * connection comes from the dbcenman pool unless setConnection injected one. The open ResultSet is
 * kept in vResultSet for getResultSet and getResults until closeStatements closes the statement.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_DOC_ENTITY_TYPE_MAN_DOCINT_METHOD implements IExecutorMethod {
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Filled only by init, e.g. "es" becomes "ES". The three-argument execute does not set it, so
	 * init must run first for the query to receive a language.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman	= null;	

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must be non-null, or this call throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn!= null) {
			// Any pooled connection is freed before the caller's connection takes over. After that
			// the pool is bypassed until the instance is discarded.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Fails while vResultSet is still null, that is, before a successful execute. Unknown
		// names raise error 13.
		if (strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_DOCINT_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and frees a pooled connection first, so prepare can
			// borrow a fresh one without the old one being held.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam; 
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// With an injected connection closeConnections always succeeds, so only a statement close
		// error throws.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is needed for the one query, otherwise error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		String sQueryToken0 =
			"SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO,    "  +
	        "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,    "  +
	        "CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO ,    "  +
	        "CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,    "  +
	        "CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,    "  +
	        "CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO   "  +
	        "FROM CENMAN_EM_DOCUMENTO_INT   "  +
	        "WHERE   \t "  + 
	        "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = ?"  ;

        // Must happen before prepareStatement, since the placeholder is part of the SQL text and
        // not a bind parameter.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The browse mode sets the ResultSet type, and 1007 is passed as the concurrency argument.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
		ps0.setMaxRows(0);
	}

    /**
     * Replaces every occurrence of aOldPattern, scanning left to right without overlap. For
     * example, ("x LAN_i18N y", "LAN_i18N", "EN") gives "x EN y", and input without the pattern
     * comes back unchanged.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    
         // An empty pattern would match at every index without advancing startIdx, so the input is
         // returned as is.
         if(aOldPattern.equals("")){
           return aInput;
         }

         StringBuffer result = new StringBuffer();

         int startIdx = 0;
         int idxOld = 0;
    
         // indexOf returns -1 once no match remains at or after startIdx, which ends the loop.
         while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab part of aInput which does not include the aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
    
            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
         }
         // the final chunk will go to the end of aInput
         result.append( aInput.substring(startIdx) );
         return result.toString();
    }

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_DOCINT_METHOD");
			}			
			catch (Exception excp) {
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
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_DOCINT_METHOD", conndbcenman);
			}			
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException { 
		try {
			boolean bResult = true;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(0);
			// The block must carry exactly one value, the document id, or error 1 is raised.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The text id is parsed as a double and truncated, so "12.7" binds 12. Text that is
			// not a number ends as error -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2); 
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_DOCINT_QUERY");
			// Stored open as [query name, ResultSet]. It is only readable until ps0 is closed.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has succeeded, so a failure leaves vResultSet holding
			// the previous vector.
			vResultSet = vResultSetAux;

			return bResult;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
