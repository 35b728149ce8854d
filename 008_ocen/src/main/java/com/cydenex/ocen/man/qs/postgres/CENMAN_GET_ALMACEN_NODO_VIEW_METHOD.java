/*
 * Finds the warehouses attached to a given element or to any element below it in the hierarchy,
 * and returns code, description, zone, state and centre. Rows come from a UNION of two warehouse
 * sources, joined through CENMAN_ALMACEN_NODO to the matching elements. As with the sibling
 * executors, prepare validates one argument block, obtains a connection and compiles the SQL.
 * executeQuerys then binds the element id and stores the ResultSet for getResultSet.
 * closeStatements releases the statement and any pooled connection. A connection passed to
 * setConnection is never freed here.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_GET_ALMACEN_NODO_VIEW_METHOD
	implements IExecutorMethod {
	
	/**
	 * Shared error text; each connection or statement helper clears it before recording a failure.
	 */
	private String	strError = null;
	private String	strMethodName = null;
	private Vector	vArguments = null;
	private Vector	vResultSet = null;
	/**
	 * True after setConnection; it makes openConnections and closeConnections do nothing.
	 */
	private boolean bSetConnection = false;
	private String	strLanguageUser = null;

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection	conndbcenman = null;

	public CENMAN_GET_ALMACEN_NODO_VIEW_METHOD(){
	}

	/**
	 * vArguments is expected to hold one block with a single numeric string, which is checked in
	 * prepare and executeQuerys.
	 */
	public void init( String strMethod, Vector vArguments, long lUserId,
					  String strUserName, long lProfileId, String strLanguage,
					  String strCountry ){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArguments;
	}

	// optativo
	public void setConnection( Connection  conn ){
		// A borrowed pooled connection is freed first, so adopting the caller's one does not leave
		// it held.
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The ResultSet returned is the one stored by the latest successful execute, read from index 1
	 * of its block.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_GET_ALMACEN_NODO_VIEW_QUERY"))
			return  (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the arguments already stored; an SQLException from prepare is rethrown with code
     * -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
	}

    public boolean execute(String strMethod, Vector vArguments)
			throws GcqsQuerySystemException {
        return execute(strMethod,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing comes before the new arguments are stored, so a close failure leaves the old
	 * arguments in place.
	 */
	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
	}
	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		ps = null;
		// Statement close errors are reported before any attempt to free the connection.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Queries definidas.
		String sQuery;

		// A count other than one block gives code 6 before any connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Almacenes activos asociados al nodo indicado o a sus descendientes
    	sQuery =   "SELECT ALMACEN.CODIGO AS S_1_COD,    "+ 
				   "\t\t ALMACEN.DESCRIPCION AS S_2_DES , ZONA, COD_ESTADO, COD_CENTRO    "+ 
                   "FROM   (   SELECT CODIGO , DESCRIPCION,'' as ZONA,1 as COD_ESTADO, '' AS COD_CENTRO FROM CENBDT_V_ALMACEN   "+ 
                   "UNION   SELECT CODIGO ,    DESCRIPCION , ZONA, COD_ESTADO, COD_CENTRO    FROM CENMAN_ALMACEN    WHERE CODIGO = CODIGO) ALMACEN,    "+ 
                  "CENMAN_ALMACEN_NODO,    (Select Id_Secuencial_Elementos , Cod_Funcional   "+ 
                   "\t\t \t From Cenbde_V_Elementos   "+ 
                   "\t\t \t where cod_jerarquia like   "+ 
                   "\t\t \t (select cod_jerarquia from cenbde_elementos aux    \t\t\t\twhere id_secuencial_elementos = cast (? as integer)) || '%') ELEMENTOS    "+ 
                   "WHERE    \t Cenman_Almacen_Nodo.Cod_Almacen = Almacen.Codigo    AND CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    "+
                   "AND COD_ESTADO = '1'";


		// No LAN_i18N token appears in this SQL, so the text passes through unchanged.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// No row cap is set, so every matching warehouse is returned.
		ps.setMaxRows(0);
	}

	// Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
	public static String replaceLanguage(
			String aInput, String aOldPattern, String aNewPattern){
		// Guards against an empty pattern, which indexOf would find at every position.
		if ( aOldPattern.equals("") ){
		   return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Advancing past the matched pattern keeps the loop moving through the input until
			// indexOf returns -1.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Opens a pooled connection only when neither a caller connection nor a pooled one is already
	 * present.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_ALMACEN_NODO_VIEW_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_GET_ALMACEN_NODO_VIEW_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset even after a failed release, so the stale connection is not reused.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery, vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			int nPos = 0;

			// Query[0] CENMAN_GET_ALMACEN_NODO_VIEW_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly one value, the element id, is required; code 1 otherwise.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(
						1,
						"Invalid number of arguments");

			// The id is parsed through Double and truncated, so "15.0" binds 15; the SQL then
			// casts it to integer.
			ps.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());

			// Add ResultSet
			vResultSetQuery = new Vector(2);
			// The stored block is [name, ResultSet], which lets getResultSet fetch index 1.
			vResultSetQuery.add(nPos++, "CENMAN_GET_ALMACEN_NODO_VIEW_QUERY");
			vResultSetQuery.add(nPos++, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Earlier results stay in place unless this query succeeds.
			vResultSet = vResultSetAux;
		}catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
