/*
 * Searches downloads by description prefix, type prefix, an optional format and an optional
 * element, returning each download's main columns and its element's functional name. Unlike the
 * other list executors it ignores the user's language. Call order and connection ownership follow
 * the same pattern: init or an argument-taking execute supplies six values, prepare opens the
 * connection and the statement, and executeQuerys binds and runs it. The resulting open ResultSet
 * is held until closeStatements closes the statement and frees a pooled connection.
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

public class CENBDM_LIST_DOWNLOAD_MEASUREMENT implements IExecutorMethod {
	private String strError = null;
	private String strMethodName  = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true the caller owns the connection, and pool fetch and release are skipped.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
					 String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// Null is ignored. A held pooled connection is released before the caller's one is
		// adopted.
		if(conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Other names raise error 13. A successful execute must come first, since the rows are
		// read from index 1 of its first block.
		if(strQueryName.equals("CENBDM_LIST_DOWNLOAD_MEASUREMENT")) {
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
	 * The previous statement and pooled connection are released before the new arguments take
	 * effect.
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
	 * Clears the statement even when its close fails, and throws if that close or the connection
	 * release failed.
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
		// Exactly one argument block, for the one query, otherwise error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Description and type are prefix matches through LIKE with an appended '%'. Placeholders
		// 3 and 5 act as switches, where 0 turns off the format or element filter. The element
		// filter walks from the download's element up through its parents, so a download matches
		// when placeholder 6 is its element or any ancestor.
		ps0 = conndbcenbdi.prepareStatement("SELECT    ID_DESCARGA,"+ 
			"    DES_DESCARGA,"+ 
			"    TIPO_DESCARGA,"+ 
			"    TIPO_FORMATO,"+ 
			"    FORMATO_PRE,"+ 
			"    F_GUARDA_VALOR,"+ 
			"    OPTIMIST_LOCK,"+ 
			"    F_BLOQUEADO,"+ 
			"    ID_ARBOL,"+ 
			"    ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO,"+ 
			"    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = D.ID_SECUENCIAL_ELEMENTOS) AS DESC_ELEMENTO"+ 
			"   FROM CENBDM_DESCARGA D"+ 
			"   WHERE    DES_DESCARGA LIKE CONCAT(? ,'%') AND"+ 
			"    TIPO_DESCARGA LIKE CONCAT(? ,'%') AND"+ 
			"    (0 = ? OR TIPO_FORMATO = ? ) AND"+ 
			"    (0 = ? OR"+ 
			" EXISTS"+ 
			"    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS"+ 
			"    WHERE ID_SECUENCIAL_ELEMENTOS = ?"+ 
			"    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+ 
			"    START WITH ID_SECUENCIAL_ELEMENTOS = D.ID_SECUENCIAL_ELEMENTOS))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no JDBC row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Uses a caller's connection as is, and fetches from the pool only when none is held.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_LIST_DOWNLOAD_MEASUREMENT");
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

		// Only a pooled connection is returned and forgotten, and a caller's connection stays
		// open.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDM_LIST_DOWNLOAD_MEASUREMENT",conndbcenbdi);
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
			String sName2 = null;
			long nValue3 = 0;
			long nValue5 = 0;
			long nValue6 = 0;

			vQueryArgument = (Vector) vArguments.get(0);
			// Six values in placeholder order: description prefix, type prefix, format switch,
			// format, element switch, element id. For example ["AB","X","0","","0","0"] selects
			// downloads whose description starts with AB and type with X, ignoring format and
			// element.
			if (vQueryArgument.size() != 6)
			throw new GcqsQuerySystemException(1L,
											   "Invalid number of arguments");

			sName1 = (String) vQueryArgument.get(0);
			ps0.setString(1,sName1);

			sName2 = (String) vQueryArgument.get(1);
			ps0.setString(2,sName2);

			// Numeric values go through Double and are truncated, so "3.0" binds 3, and
			// non-numeric text ends as error -2.
			nValue3 = new Double((String) vQueryArgument.get(2)).longValue();
			ps0.setLong(3,nValue3);

			// The format is bound as text, while its switch was bound as a number.
			sName1 = (String) vQueryArgument.get(3);
			ps0.setString(4,sName1);

			nValue5 = new Double((String) vQueryArgument.get(4)).longValue();
			ps0.setLong(5,nValue5);

			// Used only when the element switch is non-zero.
			nValue6 = new Double((String) vQueryArgument.get(5)).longValue();
			ps0.setLong(6,nValue6);

			// Stored as a [name, ResultSet] pair so getResultSet can look the rows up by name.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_LIST_DOWNLOAD_MEASUREMENT");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Set only after the query succeeds, so a failed call leaves the previous results in
			// place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			// Database errors map to -1 and other failures to -2, while argument-count errors are
			// rethrown unchanged.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
