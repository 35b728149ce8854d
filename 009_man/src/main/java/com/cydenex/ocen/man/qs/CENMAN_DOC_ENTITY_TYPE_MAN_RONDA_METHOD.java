/*
 * Runs one read-only lookup for a single round record by id, returning its number, plant, work
 * text and lock value. It also returns a code and name taken from either the element view or a
 * grouping table, the plant's functional code, and a global display flag. init stores the
 * arguments and the upper-cased user language; execute validates the single argument block,
 * obtains a connection, builds the SQL (passing it through replaceLanguage), binds the id and
 * stores the open result set. The statement and connection stay in fields until closeStatements
 * releases them, and a connection passed to setConnection is never given back to the pool here.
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

public class CENMAN_DOC_ENTITY_TYPE_MAN_RONDA_METHOD implements
		IExecutorMethod {
	/* Global variables */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	/**
	 * The upper-cased language from init; it is the replacement text for the LAN_i18N token in
	 * prepare.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(@SuppressWarnings("hiding") String strMethod,
			Vector vArgumentValues, @SuppressWarnings("unused") long lUserId,
			@SuppressWarnings("unused") String strUserName,
			@SuppressWarnings("unused") long lProfileId, String strLanguage,
			@SuppressWarnings("unused") String strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null, since it is upper-cased immediately; for example "es" is
		// stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection before the flag is set, because closeConnections only
			// frees while bSetConnection is false.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		{
			Vector vMaxNumberOfRecords = new Vector(1);

			// The vector always has one entry, Integer 0, whatever the query returned.
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
		}
	}

	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Only this query name is served, and other names throw code 13; execute must have
		// succeeded first so that vResultSet is set.
		if (strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_RONDA_QUERY")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException gc) {
			throw gc;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public boolean execute(@SuppressWarnings("hiding") String strMethod,
			Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(@SuppressWarnings("hiding") String strMethod,
			Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			// Releases the old statement and pooled connection so that the new arguments run on a
			// fresh prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException gc) {
			throw gc;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public Vector getResults() {
		Vector vResultSet = this.vResultSet;
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", "
					+ "Error code=" + sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps0 is cleared even after a failed close, so prepare always builds a new statement.
		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException {
		// Exactly one argument block is accepted; other counts throw code 6 before any connection
		// is opened.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Under Oracle DECODE a null matches null, so a round with no element id takes its code
		// and name from the grouping row named by id_agrupacion, and otherwise from the element
		// view. The plant code and the global flag are scalar subqueries that give null when
		// nothing matches. The one placeholder is bound by position in executeQuerys.
		String sQueryToken0 = "select ot.id_ronda as id_ot, "
				+ "   ot.num_ot , " + "   ot.id_planta , "
				+ "   ot.des_trabajo , " + "   ot.id_secuencial_elementos , "
				+ "   ot.optimist_lock , "
				+ "   decode ( ot.id_secuencial_elementos , null , "
				+ "( select cod_agrupacion "
				+ "   from cenman_inv_agrupacion "
				+ "   where cenman_inv_agrupacion.id_agrupacion = ot.id_agrupacion "
				+ "   ) , " + "   ( select cod_funcional "
				+ "   from cenbde_v_elementos "
				+ "   where id_secuencial_elementos = ot.id_secuencial_elementos "
				+ "   ) " + "   ) as cod_funcional , "
				+ "   decode ( ot.id_secuencial_elementos , null , "
				+ "( select des_agrupacion "
				+ "   from cenman_inv_agrupacion "
				+ "   where cenman_inv_agrupacion.id_agrupacion = ot.id_agrupacion "
				+ "   ) , " + "   ( select nom_funcional "
				+ "   from cenbde_v_elementos "
				+ "   where id_secuencial_elementos = ot.id_secuencial_elementos "
				+ "   ) " + "   ) as nom_funcional , "
				+ "   ( select cod_funcional "
				+ "   from cenbde_v_elementos "
				+ "   where cenbde_v_elementos.id_secuencial_elementos = ot.id_planta "
				+ "   ) as central , " + "   ( select valor "
				+ "   from cenbdt_global_cte "
				+ "   where global_cte = 'MAN_activate_show_central_associated' "
				+ "   ) as show_central "
				+ "  from cenman_em_rondas ot "
				+ "  where ot.id_ronda = :P_ID_RONDA";

		// Replace the LAN_i18N token with the user's language
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);

		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means no row limit.
		ps0.setMaxRows(0);

	}

	/**
	 * Replaces every occurrence of the pattern by plain text search, not a regular expression. For
	 * example replaceLanguage("x_LAN_i18N_y", "LAN_i18N", "ES") returns "x_ES_y".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
		  // An empty pattern is returned unchanged, because indexOf("") would match at every
		  // position and the loop would never end.
		  if ( aOldPattern.equals("") ) {
		    return aInput;
		  }
		 
		  StringBuffer result = new StringBuffer();
		  // startIdx and idxOld delimit various chunks of aInput; these 
		  // chunks always end where aOldPattern begins
		  int startIdx = 0;
		  int idxOld = 0;
		  // Each search starts after the previous match, so replacement text that contains the
		  // pattern is never rescanned.
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		    // grab a part of aInput which does not include aOldPattern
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
			// Get a connection with the database "dbcenman"

			try {
				// A connection already held is reused instead of drawing another from the pool.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_DOC_ENTITY_TYPE_MAN_RONDA_METHOD");
				}
			} catch (Exception excp) {
				// A pool failure becomes false plus message text, which prepare rethrows as an
				// SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_DOC_ENTITY_TYPE_MAN_RONDA_METHOD",
							conndbcenman);
				}

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is cleared even if freeing failed, so the next open asks the pool again.
			conndbcenman = null;
		}
		return bOk;

	}

	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException {

		try {
			/*
			 * Variables used to save the results of each consultation
			 */
			Vector vResultSetAux = new Vector(1);

			// Read queries, solve parameters if it exists
			{
				{ // Query to solve at first block
					Vector vResultSetQuery = new Vector(2, 0);
					Vector vQueryArgument = (Vector) vArguments.get(0);

					// The block must hold exactly one value, the round id; otherwise code 1.
					if (vQueryArgument.size() != 1) {
						throw new GcqsQuerySystemException(1L,
								"Invalid number of arguments");
					}

					// The string is parsed as a double and truncated, so "7" binds 7 and "7.8"
					// binds 7. A non-numeric or non-String value ends as code -2 through the
					// generic catch.
					ps0.setLong(
							1,
							new Double((String) vQueryArgument.get(0))
									.longValue());
					vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_RONDA_QUERY");
					vResultSetQuery.add(1, ps0.executeQuery());
					vResultSetAux.add(0, vResultSetQuery);

					// vResultSet is replaced only after the query ran, so a failure keeps the
					// previous results.
					vResultSet = vResultSetAux;
				}
			}

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException gc) {
			throw gc;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
