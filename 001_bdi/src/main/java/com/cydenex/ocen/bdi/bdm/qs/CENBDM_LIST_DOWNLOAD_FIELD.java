/*
 * Runs one parameterised query that lists the configured fields of a single download id, with
 * descriptions in the user's language, ordered by position and then order. A caller calls init,
 * and optionally setConnection to supply its own connection, then an execute variant. That variant
 * checks the argument blocks, obtains a connection, prepares and binds the statement, and stores
 * the open ResultSet for getResultSet or getResults. The statement, and a pooled connection when
 * one is used, stay held across calls until closeStatements releases them.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_LIST_DOWNLOAD_FIELD implements IExecutorMethod {
	/**
	 * Error text from the latest connection or statement operation, used as the message of the
	 * SQLException thrown when that operation fails.
	 */
	private String strError = null;
	private String strMethodName  = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection and never cleared. From then on the pool is not used
	 * and the connection is not released here, because the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
					 String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		// Upper-cased because it is bound unchanged to the COD_IDIOMA comparison in the query.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the instance keeps using the pool. Any pooled
		// connection already held is released before the caller's connection replaces it.
		if(conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// One entry per query, here a single 0 for the only query this executor runs.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only the one query name is known, and any other name raises error 13. The ResultSet sits
		// at index 1 of the first block built by executeQuerys, so this must follow a successful
		// execute.
		if(strQueryName.equals("CENBDM_LIST_DOWNLOAD_FIELD")) {
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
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
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and releases a pooled connection before rebinding, so a reused
	 * instance does not keep the old statement open. The new arguments replace those given to
	 * init.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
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

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The statement reference is cleared even when closing it fails. The SQLException is raised
	 * when either the statement close or the connection release reported an error.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg="  + sqlex.getMessage()   + ", " +
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Arguments arrive as a Vector of blocks, one per query. With a single query exactly one
		// block is accepted, and anything else is error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// A field is listed when its code has a view row with no language or with the user's
		// language. The two placeholders are the download id and then the language, in that order.
		String sQueryToken0 = "Select dc.cod_campo cod_field,   "+
							  "\t vdc.descripcion des_field,   "+
							  "\t vdc.descripcion_larga name_field,   "+
							  "\t dc.posicion position_field,   "+
							  "\t dc.orden order_field   "+
							  "from cenbdm_descarga_campos dc,   "+
							  "\t cenbdt_v_bdm_descarga_campos vdc   "+
							  "where id_descarga = ?   "+
							  "\t and dc.cod_campo = vdc.codigo   "+
							  "AND (vdc.COD_IDIOMA IS NULL OR vdc.COD_IDIOMA = ?)   "+
							  "order by posicion,orden";

		// The caller's browse mode sets the ResultSet type, which is forward-only from the
		// parameterless execute, and rows are read-only.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Under JDBC, zero means no limit on the number of rows returned.
		ps0.setMaxRows(0);
	}
	
	
	 // Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 public static String replaceLanguage( String aInput, 
              String aOldPattern,
              String aNewPattern ) {
	 // An empty pattern would be found at every index without the scan ever advancing, so the
	 // input is returned unchanged instead.
	 if ( aOldPattern.equals("") ){
	      return aInput;
	 }
	 final StringBuffer result = new StringBuffer();
	
	 int startIdx = 0;
	 int idxOld = 0;
	 // Matches are replaced left to right without overlap, because scanning resumes after each
	 // match: replacing "aa" with "b" in "aaa" gives "ba".
	 while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	   result.append( aInput.substring(startIdx, idxOld) );
	   result.append( aNewPattern );
	
	   startIdx = idxOld + aOldPattern.length();
	 }
	 result.append( aInput.substring(startIdx) );
	 return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is used as it is. A pooled one is fetched only when none is
		// held, so repeated execute calls reuse it.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_LIST_DOWNLOAD_FIELD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only a pooled connection goes back to the pool and its reference is dropped. A caller's
		// connection is left open for the caller to close.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDM_LIST_DOWNLOAD_FIELD",conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = null;

			String sName1 = null;
			long nValue1 = 0;

			// The single block must hold exactly one value, the download id as text. It is parsed
			// as a double and truncated, so "42" and "42.9" both bind 42, and unparseable text
			// ends as error -2.
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L,
											   "Invalid number of arguments");

			sName1 = (String) vQueryArgument.get(0);
			nValue1 = new Double(sName1).longValue();
			ps0.setLong(1,nValue1);
			ps0.setString(2,strLanguageUser);

			// Each query yields a [name, ResultSet] pair, and getResultSet reads index 1 of the
			// first pair.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_LIST_DOWNLOAD_FIELD");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query has run, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			// Database errors become code -1 and any other failure, such as a bad cast or number
			// format, becomes -2. Validation errors pass through unchanged.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
