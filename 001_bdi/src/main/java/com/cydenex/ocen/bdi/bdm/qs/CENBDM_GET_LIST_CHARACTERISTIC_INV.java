/*
 * Lists characteristics per inventory: each row of CENBDE_TIPO_RESTO is joined through its element
 * type to each CENBDE_INVENTARIO of that type, ordered by type name, inventory name and
 * characteristic, with the type name translated through CENBDT_TRASLATE_TEXT. The call order is
 * init, then execute, which prepares the statement, checks that the single argument block is empty
 * and stores the open ResultSet under CENBDM_GET_LIST_CHARACTERISTIC_INV. A dbcenbdi pool
 * connection is borrowed per run and released by closeStatements unless setConnection supplied
 * one.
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

public class CENBDM_GET_LIST_CHARACTERISTIC_INV implements IExecutorMethod {

	private String           strError        = null;
	private String           strMethodName   = null;
	private Vector           vArguments      = null;
	private Vector           vResultSet      = null;
	/**
	 * Once true, the pool is skipped in both directions and conndbcenbdi stays the caller's.
	 */
	private boolean          bSetConnection  = false;
	private String           strLanguageUser = null;
	private PreparedStatement ps0            = null;
	private Pool  refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	

	
	public CENBDM_GET_LIST_CHARACTERISTIC_INV()
	{

	}
		
	public void init(String strMethod, Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {
		this.strMethodName   = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments      = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise a pooled one still held goes back to the pool before
	 * being replaced.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Any other name throws code 13; it reads entry 1 of the single block, so execute must have
	 * succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_GET_LIST_CHARACTERISTIC_INV")) {
			return ((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException sqlex) {
			throw sqlex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws
		GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first means a rerun never leaves the earlier statement open; prepare then borrows a
	 * connection again when the pool is in use.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
						   int nBrowseMode) throws GcqsQuerySystemException {
		try {

			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments    = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();

		} catch(GcqsQuerySystemException sqlex) {
			throw sqlex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * A failed close still clears ps0 but skips releasing the connection; the SQLException carries
	 * whichever message strError last holds.
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if (!bError && closeConnections()) {
			return;
		} else {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {


		// Exactly one block is needed for the one query; code 6 otherwise.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
											  "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// CODE strings four values together, e.g. id 7, type TE, inventory 3 and name COLOR give 7
		// , 'TE' , 3 , 'COLOR'; CARACTERISTICA prefixes the inventory code, giving [INV1] COLOR.
		String sQueryToken0 = 	"SELECT TO_CHAR ( A.ID_TIPO_RESTO ) || ' , ''' || A.COD_TIPO_ELEMENTO ||''' , ' || C.ID_SECUENCIAL_INVENTARIO || ' , ''' || A.NOM_CARACTERISTICA || ''''AS CODE , " +
								"  CENBDT_TRASLATE_TEXT ( B.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS DESC_TIPO_ELEMENTO , " +
								"   C.NOM_INVENTARIO AS NOM_INVENTARIO , " +
								"   '[' || C.COD_INVENTARIO || '] ' || A.NOM_CARACTERISTICA AS CARACTERISTICA " +
								"   FROM CENBDE_INVENTARIO C , CENBDE_TIPO_ELEMENTO B , CENBDE_TIPO_RESTO A " +
								"   WHERE C.COD_TIPO_ELEMENTO = B.COD_TIPO_ELEMENTO AND " +
								"   B.COD_TIPO_ELEMENTO = A.COD_TIPO_ELEMENTO " +
								"  ORDER BY B.NOM_TIPO_ELEMENTO , C.NOM_INVENTARIO , A.NOM_CARACTERISTICA";
								
		
		
		// The language, with quotes doubled, replaces LAN_i18N inside the quoted literal passed to
		// CENBDT_TRASLATE_TEXT.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		

		// nBrowseMode sets the result-set type, TYPE_FORWARD_ONLY by default from execute();
		// setMaxRows(0) means no row limit.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
						  		            ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);

	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern (literal, no regex)
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{	if ( aOldPattern.equals("") ) {
			// Guards the loop below: indexOf finds an empty pattern at startIdx every time, so it
			// would never advance.
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// e.g. replacing LAN_i18N by EN in "'LAN_i18N'" copies the leading quote, appends EN,
		// skips eight characters and appends the trailing quote.
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();

		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	
	
	/**
	 * A pool failure is kept in strError and returned as false so prepare can raise it as an
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!this.bSetConnection) {
			try {

				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
											  "CENBDM_GET_LIST_CHARACTERISTIC_INV");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() +  "\r\n"; bOk = false;
			}
		}
		return bOk;
	}
	
	
	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!this.bSetConnection) {
			try {

				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi",
											  "CENBDM_GET_LIST_CHARACTERISTIC_INV",
											  conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	
	
	/**
	 * Builds [query name, open ResultSet] as the single result block; SQL errors map to code -1
	 * and unexpected exceptions to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vQueryArgument    = null;
			Vector vResultSetQuery    = null;
			Vector vResultSetAux = new Vector(1);

			vQueryArgument = (Vector)vArguments.get(0);
			// No query values are taken, so a non-empty block fails with code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L,
										  "Invalid number of arguments");
			}


			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_LIST_CHARACTERISTIC_INV");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		vResultSet = vResultSetAux;
		return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
											  sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			 throw new GcqsQuerySystemException(-2L,
												ex.toString());
		}
	}
}
