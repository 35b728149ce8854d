package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query on the "dbcenbdi" connection. It is either borrowed from the pool and
 * returned by closeStatements, or supplied by the caller through setConnection and then never
 * released here.
 */
public class CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	/**
	 * Constructor
	 */
	public CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	* Sets an external connection with the database
	* @param conn Connection with the database
	* @see java.sql.Connection
	*/
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is returned first, and
		// from then on the pool is no longer used.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	* Gets number of records from the methods
	* @return Vector with the maximum number of records
	* included in the result set for each query. If it has zero records, no
	* limit check will be done
	* @see java.util.Vector
	*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// A single zero entry, which means no record limit is checked.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Gets the result set of a query
	* @param strQueryName - Query name
	* @return java.sql.ResultSet with the result set
	* @exception NameNotFoundException
	* @see java.sql.ResultSet
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// This assumes execute has already succeeded; before that there are no results to read.
		if (strQueryName.equals("CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART")) 
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L,
			strQueryName);
	}

	/**
	* Executes the method
	* @return true if the method has been executed
	* false otherwise
	* @exception GcqsQuerySystemException
	*/
	public boolean execute() throws GcqsQuerySystemException {
		// A forward-only result set is the default browse mode.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Executes the method
	* @param nBrowseMode - Browsing mode for the result set (see java.sql.ResultSet) 
	* @return true if the method has been executed
	* false otherwise
	* @exception GcqsQuerySystemException
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so the argument error codes (1, 6) reach the caller. SQL errors
			// become -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	* Executes the method
	* @param strMethod - Method name
	* @param vArgumentsParam - Vector with the necessary values for the query sentences
	* @return true if the method has been executed
	* false otherwise
	* @see java.util.Vector
	* @exception GcqsQuerySystemException
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Executes the method
	* @param strMethod - Method name
	* @param vArgumentsParam - Vector with the necessary values for the
	* query sentences
	* @param nBrowseMode - Browsing mode for the result set(see java.sql.ResultSet) 
	* @return true if the method has been executed
	* false otherwise
	* @see java.util.Vector
	* @exception GcqsQuerySystemException
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection before preparing again. A
			// failure here is wrapped as error -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	* Gets the method results
	* @return Vector with the method results
	* @see java.util.Vector
	*/
	public Vector getResults() {
		return vResultSet;
	}

	/**
	* Closes all connection statements
	* @exception SQLException messsage which codes an error
	*/
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();
		try {
			if (ps0 != null) ps0.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
				+ "\r\n";
			bError = true;
		}
		ps0 = null;
		// This also throws when only the connection release failed. ps0 is already null by then,
		// so a retry will not close it twice.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	* Generates the SQL sentences for the query
	* @param nBrowseMode - Browsing mode for the result set (see java.sql.ResultSet) 
	* @exception SQLException
	* @exception GcqsQuerySystemException
	*/
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException {
		// One argument block is required, since there is exactly one query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
			
// Params 1, 2, 4 and 5 are packed strings sliced per CENBDT_SYS_CF row with NUM <= param 3 or
// param 6. Param 1 holds 2-char codes, param 2 holds 10-char codes, and params 4 and 5 hold
// 19-char 'YYYY-MM-DD HH24.MI.SS' dates, right-trimmed. For NUM=2 that is chars 3-4, chars 11-20
// and chars 20-38. B and A have no join condition, so every code pair meets every date range.
// MEDIA averages only the non-null values among up to six earlier values, reached by following
// INDICE_ANTERIOR and stopping at index 0. For 10, 20 and four nulls it gives 30/2 = 15, and 0
// when all six are null.
ps0 = conndbcenbdi.prepareStatement("SELECT" +
	"	COD_PART_MES_AGR AS COD_PART_MES_AGR ," +
	"    		COD_MEDIDA AS COD_MEDIDA ," +
	"    		FECHA AS FECHA ," +
	"    		VALOR000 AS VALOR ," +
	"   		DECODE ( ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) , 0 , 0 , ( NVL ( VALOR001 , 0 ) + NVL ( VALOR002 , 0 ) + NVL ( VALOR003 , 0 ) + NVL ( VALOR004 , 0 ) + NVL ( VALOR005 , 0 ) + NVL ( VALOR006 , 0 ) ) / ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) ) AS MEDIA ," +
	"    		VALOR001 AS ANTERIOR," +
	"   		FECHA001 AS FEC_ANTERIOR," +
	"   		PERIODO AS PERIODO" +
	"   FROM" +
	"   ( SELECT BM.COD_PART_MES_AGR AS COD_PART_MES_AGR ," +
	"    		 BM.COD_MEDIDA AS COD_MEDIDA ," +
	"   		 (SELECT MED.COD_PERIODO FROM CENBDM_MEDIDAS MED WHERE BM.COD_MEDIDA = MED.COD_MEDIDA) AS PERIODO," +
	"    	 BM.FECHA AS FECHA ," +
	"    	 BM.VALOR AS VALOR000 ," +
	"    	 ( SELECT VALOR" +
	"    	 FROM CENBDM_MEDICION_C" +
	"   		 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR001 ," +
	"   		 ( SELECT FECHA" +
	"   		 FROM CENBDM_MEDICION_C" +
	"   		 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS FECHA001," +
	"   		 ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR002 ," +
	"    		 ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 			FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR003 ," +
	"    		 ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 			 			FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"   					FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"   		 FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR004 ," +
	"   		 ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 			 				FROM CENBDM_MEDICION_C BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    						 FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    					FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR005 ," +
	"    		 ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM5.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 			 				 				FROM CENBDM_MEDICION_C BM5 WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"     					 								FROM CENBDM_MEDICION_C BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"     								FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    					FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
	"    		 FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR006" +
	"    FROM CENBDM_MEDICION_C BM ," +
	"    	 ( SELECT TO_CHAR ( A.FEC_INI , 'YYYYMM' ) ||B.COD_PART_AGR AS COD_PART_MES_AGR ," +
	"    	 			B.COD_MEDIDA ," +
	"     			A.FEC_INI ," +
	"     			A.FEC_FIN" +
	"     		FROM ( SELECT SUBSTR ( ? , 2* ( NUM - 1 ) + 1 , 2 ) COD_PART_AGR ," +
	"     						 SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) COD_MEDIDA" +
	"    			 FROM CENBDT_SYS_CF" +
	"    			 WHERE NUM <= ? ) B ," +
	"     	 ( SELECT TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_INI ," +
	"     				 TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_FIN" +
	"     		FROM CENBDT_SYS_CF" +
	"     		WHERE NUM <= ? ) A ) DT" +
	"   WHERE (BM.COD_PART_MES_AGR = DT.COD_PART_MES_AGR AND " +
	"   BM.COD_MEDIDA = DT.COD_MEDIDA AND BM.FECHA BETWEEN DT.FEC_INI AND DT.FEC_FIN)" +
	"   OR " +
	"   (BM.COD_MEDIDA = DT.COD_MEDIDA AND " +
	"   BM.FEC_HOR_ACT BETWEEN DT.FEC_INI AND DT.FEC_FIN )" +
	"   )"  , nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		ps0.setMaxRows(0);

	}

	/**
	* Opens connections with the database
	* @return true if connections have been opened
	* false otherwise
	* @see isf.db.Pool
	*/
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try {
				// An already open connection is reused instead of taking another from the pool.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	* Closes database connections
	* @return true if connections have been closed
	* false otherwise
	* @see isf.db.Pool
	*/
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART", conndbcenbdi);
				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				// Cleared even when returning it to the pool fails, so it is never handed back
				// twice.
				conndbcenbdi = null;
		}
		return bOk;
	}

   /** Execute all querys
	* @return true if method has been executed
	* @exception GcqsQuerySystemException
	*/
	private boolean executeQuerys()
	throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Exactly six values are required, in placeholder order. Indexes 2 and 5 are the row
			// counts.
			if (vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1L,
			"Invalid number of arguments");
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			// The count arrives as text and is parsed as a double, then truncated, so "3.0" gives
			// 3 and "2.9" gives 2. An unparsable value ends in the -2 error below.
			ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			ps0.setString(4, (String) vQueryArgument.get(3));
			ps0.setString(5, (String) vQueryArgument.get(4));
			ps0.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX_NPART");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds. The shape is a single entry holding
			// [query name, ResultSet].
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Kept separate so the argument-count error is not rewrapped as -2.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
