package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query returning the change history of the given measures between two dates. It combines
 * the C and S history tables with a UNION and searches only the partitions derived from the date
 * span. The expected order of calls is init, optionally setConnection, execute, getResultSet, then
 * closeStatements.
 */
public class CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_METHOD implements IExecutorMethod {

	private String strError						= null;
	private String strMethodName				= null;
	private Vector vArguments					= null;
	private Vector vResultSet					= null;
	private boolean bSetConnection				= false;
	private String strLanguageUser				= null;
	private PreparedStatement ps 				= null;
	//	Pool
	private Pool refPool = Pool.getInstance();
	//	dbcenbdi connection
	private Connection conndbcenbdi = null;

	/**
	 * Constructor 
	 */
	public CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_METHOD() {
	}

	/**
	 *	Initialize executor method 
	 * @param strMethod				name of method 
     * @param vArgumentValues		Vector of arguments of method 
     * @param lUserId				user id 
     * @param strUserName			user name
     * @param lProfileId			profile id
     * @param strLanguage			language user
     * @param strCountry			country user
     */	
	public void init(String strMethod, 
				   	 Vector vArgumentValues, 
				   	 long lUserId, 
				   	 String strUserName, 
				   	 long lProfileId, 
				   	 String strLanguage, 
				   	 String strCountry) {    	
    	// Save method name 
    	strMethodName = strMethod;
    	// Language user
		strLanguageUser = strLanguage.toUpperCase();
    	// save argument value in vector of arguments 
    	vArguments = vArgumentValues;    	
    }

	/**
     * Set an active jdbc connection<br>
     * 
	 * @param <code>conn</code> active connection<br>
     */
    public void setConnection(java.sql.Connection conn) {
		// A null argument is ignored and the current connection is kept.
		if ( conn!=null ) {
			// close connections that the method have if they exists
			closeConnections();
			// set connection
			conndbcenbdi = conn;
			// From here on, open and close leave the connection alone. The caller owns it, it is
			// never returned to the pool, and the flag is never reset.
			bSetConnection = true;
		}
    }
	
	/**
	 * getMaxNumberOfRecords returns the maximum number of records to extract in each query, <br> by default this 
	 * number must be zero which means that the DBMS specific maximum number of records is going to be applied.<br> 
	 * 
	 * @return Vector of integers.<br>
	 * 	- Number of elements in the vector equals the number of queries in this method<br>
	 *  - Each element of the Vector must contain only a value of type Integer which corresponds to the maximum 
	 *	number of records <br> that the query is going to generate<br>
	 *  - If the value of the element is zero, the DBMS specific maximum number of records is going to be applied<br>		   	 
	 */
	public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords 	= new Vector(1);
		// set custom return values
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

    /**
     * Obtain ResultSet of a query. <p>
     * 
     * @param String strQueryName. Name of query
     * @return ResultSet. The ResultSet of the query
     * @exception NameNotFoundException if the query name is unknown
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		
		// Only the first stored pair is read. Before a successful execute, vResultSet is null and
		// this line throws NullPointerException.
		if (strQueryName.equals("CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_QUERY")) {
			//Return table with the same name as query
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
    }

	/**
	 * The execute method obtains the connection from the pool and <br>
	 * executes all the sql queries with the arguments received. <br>
	 *  
	 * @throws 		GcqsQuerySystemException			When an exception occurs this type of exception is thrown. <br>
	 * 			   									More information please check GcqsQuerySystemException's API.<br>
	 */
    public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
     }
  
	/**
	 * The execute method executes the querys that has the instance. <br> 
	 * 
	 * @param 	nBrowseMode			browse mode; not applied to this query.
	 * 						
	 * @throws 		GcqsQuerySystemException			When an exception occurs this type of exception is thrown. <br>
	 * 			  									More information please check GcqsQuerySystemException's API.<br>
	 */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    	try {
    		prepare(nBrowseMode);
    		return executeQuerys();
    	} catch (GcqsQuerySystemException ex) {
    		throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
	
	/**
     * The execute method Executes the querys that has the instance. <p> 
     * 
	 * @param 	strMethod 			Name of method. 
	 * @param  	vArgumentsParam		Vector of queries arguments 
     * @throws 	GcqsQuerySystemException	When exists an exception at method execute 
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, 1003);
    }
	
	/**
     * The execute method executes the querys that has the instance. <p> 
     * 
	 * @param 	strMethod			String that represents the method
	 * @param  	vArgumentsParam		Vector that represents the arguments of the queries
	 * @param 	nBrowseMode			browse mode; not applied to this query.
	 * 						
	 * @throws 	GcqsQuerySystemException		when exists a execute exception methods
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    	throws GcqsQuerySystemException {
		try {        
			// Closes the previous statement and its ResultSet and releases a pooled connection;
			// prepare then fetches one again.
			closeStatements();
			strMethodName 	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
    		throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
		
	/**
	 * Return Vector of ResultSet
	 *
	 * @return	Vector.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
    /**
     * Invoked by the caller in order to close all the database statements to the
     * database if this operation makes sense. <p>
     * 
     * @throws SQLException	if there is an error closing the statments
     */
    public void closeStatements() throws SQLException {
		strError 		= new String();
		boolean bError 	= false;
		
		try {
			if ( ps!=null ) { 
				ps.close(); 
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is cleared even when close failed, so a later call does not try to close
		// it again.
		ps = null;

		// close the connections that the method have if they exists
		if ( bError || !closeConnections() ) {
			// Thrown when the statement could not be closed or the pooled connection could not be
			// released.
			throw new SQLException(strError);
		}
    } 

	/**------------------------------------------------------------------------------------------</br>
	 *                                Header Private Methods
	 *-------------------------------------------------------------------------------------------**/
    /**
     * The prepare method prepare the SQL sentence and set the arguments to the prepare <i>PreparedStatement</i><p>
     * 
	 * @param 	nBrowseMode		browse mode; not applied to this query.
	 * 
	 * @throws SQLException	if the database connection cannot be opened or the query cannot be prepared.
	 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    	
		// Verify arguments count
		if ( vArguments.size() != 1 ) {
			// There must be one argument block per query, and this method has one query.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// open database connection
		if ( !openConnections() ) {
			throw new SQLException(strError);
		}		
		String sQuery = "" ;

		// The 14 markers follow the same order in both UNION branches: start date, measures, end
		// date, start date, measures, start date, end date. COD_PART joins a month (YYYYMM) with
		// the measure's COD_PART_AGR padded to two digits, so group 7 gives YYYYMM07. The months
		// run from the start date's to the end date's; 15/01 to 10/02 gives num <= 2. Appending
		// '235959' to the end date makes the range cover that whole final day, so the end date
		// must be plain DD/MM/YYYY.
		sQuery = "SELECT COD_MEDIDA, FECHA, CENBDM_MEDICION_C_HIS.FEC_HOR_ACT AS FECHA_GEN, VALOR, CENBDM_VALIDATION_CODES.DESCRIPTION,    CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO,   CENBDM_MEDICION_C_HIS.OBSERVACIONES, CENBDM_MEDICION_C_HIS.ORDEN_MODIF   FROM   CENBDM_MEDICION_C_HIS, CENBDM_VALIDATION_CODES, CENBDT_V_USUARIOS,   (SELECT    DISTINCT(TO_NUMBER(to_char((ADD_MONTHS(trunc(to_date(? , 'DD/MM/YYYY')), num - 1)), 'YYYYMM')    || DATA.AGR)) as COD_PART   \tfrom cenbdt_sys_num, (SELECT TRIM(TO_CHAR(COD_PART_AGR, '00')) as AGR From CENBDM_MEDIDAS Where COD_MEDIDA IN (? )) DATA    where num <= (MONTHS_BETWEEN(TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM'), TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM')) + 1) ORDER BY COD_PART) TABLA_COD_PART    WHERE   COD_PART_MES_AGR in (TABLA_COD_PART.COD_PART) AND    COD_MEDIDA IN (? ) AND FECHA    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' ) AND    CENBDM_MEDICION_C_HIS.FLAG = CENBDM_VALIDATION_CODES.ID_CODE (+) AND    CENBDM_MEDICION_C_HIS.COD_USUARIO_ACT = CENBDT_V_USUARIOS.CODIGO(+)    UNION    SELECT COD_MEDIDA, FECHA, CENBDM_MEDICION_S_HIS.FEC_HOR_ACT AS FECHA_GEN, VALOR, CENBDM_VALIDATION_CODES.DESCRIPTION,    CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO,   CENBDM_MEDICION_S_HIS.OBSERVACIONES, CENBDM_MEDICION_S_HIS.ORDEN_MODIF   FROM   CENBDM_MEDICION_S_HIS , CENBDM_VALIDATION_CODES, CENBDT_V_USUARIOS,   (SELECT    DISTINCT(TO_NUMBER(to_char((ADD_MONTHS(trunc(to_date(? , 'DD/MM/YYYY')), num - 1)), 'YYYYMM')    || DATA.AGR)) as COD_PART   \tfrom cenbdt_sys_num, (SELECT TRIM(TO_CHAR(COD_PART_AGR, '00')) as AGR From CENBDM_MEDIDAS Where COD_MEDIDA IN (? )) DATA    where num <= (MONTHS_BETWEEN(TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM'), TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM')) + 1) ORDER BY COD_PART) TABLA_COD_PART    WHERE   COD_PART_MES_AGR in (TABLA_COD_PART.COD_PART) AND    COD_MEDIDA IN (? ) AND FECHA    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' )AND    CENBDM_MEDICION_S_HIS.FLAG = CENBDM_VALIDATION_CODES.ID_CODE (+) AND    CENBDM_MEDICION_S_HIS.COD_USUARIO_ACT = CENBDT_V_USUARIOS.CODIGO(+)";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block holds the measure codes as a String[] at index 0, the start date at 1 and the
		// end date at 2, with both dates as text.
		if (vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException(1,
											   "Invalid number of arguments");
		}
		// Tells the catch block which cast failed. It is true only during the String[] cast, which
		// gives code 11; any other failed cast gives code 12.
		boolean bArrayExpected = false;
		// Asociating Arguments
		try {
				bArrayExpected = false;
				String strDateIni = (String)vQueryArgument.get(1);
				bArrayExpected = true;
				String[] arrMeasures = (String[])vQueryArgument.get(0);
				if ( arrMeasures.length==0 ) {
					// An empty array would leave "IN ( )", which is not valid SQL.
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				}
				bArrayExpected = false;
				String strDateEnd = (String)vQueryArgument.get(2);

				// These entries must match the markers in sQuery one for one and in order. Adding
				// or moving a marker means editing this list too.
				Object[] aArgs = new Object[] {
					strDateIni, arrMeasures, strDateEnd, strDateIni, arrMeasures, strDateIni, strDateEnd,
					strDateIni, arrMeasures, strDateEnd, strDateIni, arrMeasures, strDateIni, strDateEnd };

				// Expand array placeholders to one marker per element
				StringBuffer sbQuery = new StringBuffer();
				int nArg = 0;
				// Each '?' consumes the next entry of aArgs. An array entry becomes one marker per
				// element, joined by ", ", so three measures turn "IN (? )" into "IN (?, ?, ? )".
				// Every '?' in the text counts, including any inside a literal, so the query must
				// contain none there. Markers beyond the end of aArgs are copied unchanged.
				for ( int i = 0; i < sQuery.length(); i++ ) {
					char c = sQuery.charAt(i);
					if ( c == '?' && nArg < aArgs.length && aArgs[nArg] instanceof String[] ) {
						String[] arrValues = (String[])aArgs[nArg];
						for ( int j = 0; j < arrValues.length; j++ ) {
							if ( j > 0 ) {
								sbQuery.append(", ");
							}
							sbQuery.append('?');
						}
						nArg++;
					} else {
						if ( c == '?' ) {
							nArg++;
						}
						sbQuery.append(c);
					}
				}

				// Send query complete
				ps = conndbcenbdi.prepareStatement(sbQuery.toString());
				// Zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
				ps.setMaxRows(0);
				// JDBC indices start at 1, and array elements take consecutive indices. This gives
				// 10 + 4 × n parameters for n measures, for example 22 for three.
				int nIndex = 1;
				for ( int i = 0; i < aArgs.length; i++ ) {
					if ( aArgs[i] instanceof String[] ) {
						String[] arrValues = (String[])aArgs[i];
						for ( int j = 0; j < arrValues.length; j++ ) {
							ps.setString(nIndex++, arrValues[j]);
						}
					} else {
						ps.setString(nIndex++, (String)aArgs[i]);
					}
				}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
		}
    }

	/**
	 * Replaces every non-overlapping occurrence from left to right, and inserted text is not
	 * scanned again. An empty pattern returns the input unchanged, because indexOf("") would
	 * otherwise never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    if ( aOldPattern.equals("") ) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
  		return result.toString();
	}

    /**
     * Create the database connections if this operation makes sense. <p>
     * 
     * @return TRUE if the connections was created OK, otherwise FALSE. 
     */
    private boolean openConnections() {
    
		boolean bOk = true;
		strError = new String();
		
		if ( !bSetConnection ) { 
			try {
				// obtain connection dbcenbdi
				if ( conndbcenbdi==null ) {
					// The connection is fetched once, on first use, and reused until
					// closeConnections releases it.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_METHOD");
				}
			} catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
    }

    /**
     * Release all database connection if this operation makes sense. <p>
     * 
     * @return TRUE if the connections was closed OK, otherwise FALSE. 
     */    
    private boolean closeConnections() {
    	
		boolean bOk = true;
		strError = new String();
	    
		if ( !bSetConnection ) { 
			try {
				//	 Close connection dbcenbdi
				if( conndbcenbdi != null ) {
					// 	Return the connection object to the pool
					refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_METHOD", conndbcenbdi);
				}
			} catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// The reference is dropped even when release failed, so the next open fetches a fresh
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
    }

	/**
     * Executes the querys defined in the instance <p>
     * 
     * @return boolean			true when the queries were executed
     * @throws GcqsQuerySystemException		when exists a exexcute exception methods
     */    	
    private	boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			// Arguments were already checked in prepare. Results are stored only after the query
			// has run, so a failure leaves the earlier results in place.
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// save result set resultSet
			vResultSet = vResultSetAux;
	    	return true;
    	} catch (java.sql.SQLException sqlex) {
    		throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (java.lang.Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }
}
