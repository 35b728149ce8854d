package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one fixed query that returns the ID_SAP of the inventory row linked to one element, plus a
 * TIPO_AVISO found by walking up that element's hierarchy.
 */
public class CENBDI_COMUN_GET_ID_SAP_BY_NODE
	implements IExecutorMethod {
	
/**
 * Constructor
 */    
	public CENBDI_COMUN_GET_ID_SAP_BY_NODE() { }
    
/**
 * Class variables
 */
	private String strError                   = null;
	private String strMethodName              = null;
	private Vector vArguments                 = null;
	private Vector vResultSet                 = null;
	/**
	 * Becomes true when a caller supplies a connection. The executor then stops using the pool and
	 * the caller owns the connection.
	 */
	private boolean bSetConnection            = false;
	private String strLanguageUser		      = null;
	
	private PreparedStatement ps0             = null;
    private Pool refPool                      = Pool.getInstance() ;
	
	private Connection conndbcenbdi = null;
	
	
/**
 * It is called before to execute the closure.
 * @param strMethod String 
 * @param vArgumentValues Vector of Strings
 */    
	public void init(String strMethod, Vector vArgumentValues,
					 long                      lUserId, 
					 String                    strUserName, 
					 long                      lProfileId, 
					 String                    strLanguage, 
					 String                    strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null, because toUpperCase would throw. It is stored upper-cased,
		// for example "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments    = vArgumentValues;		
	}

/**
 * Set default connection to executor
 * @param conn conn 
 */    
	public void setConnection(Connection conn) {
		// Null is ignored. A held pool connection is freed before the supplied one takes its
		// place.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Get maximum number of records for each query permited.
	 * @return java.util.Vector
	 */
	public Vector getMaxNumberOfRecords() {
	   	Vector vMaxNumberOfRecords  = new Vector(1);
	   	// One entry for the one query; 0 matches setMaxRows(0) in prepare.
	   	vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDI_COMUN_GET_ID_SAP_BY_NODE
	   	return vMaxNumberOfRecords;
	}

/**
 * It returns a result set Object corresponding with the string argument passed for the application.
 * @param strQueryName String
 * @return ResultSet
 * @throws NameNotFoundException
 */    
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, since vResultSet is null until then; the result
		// set stays open until closeStatements.
		if (strQueryName.equals("CENBDI_COMUN_GET_ID_SAP_BY_NODE")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}


/**
 * It executes the closure and return a result vector.
 * If you want to execute again the closure you must call first closeStatements.
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * It executes the closure and return a result vector.
 * If you want to execute again the closure you must call first closeStatements.
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException excp) {
			throw excp;
		}
		catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1L,excp.toString());
		}
	}

/**
 * It executes the closure and return a result vector. It replaces the method and arguments values.
 * If you want to execute again the closure you must call first closeStatements.
 * @param strMethod String 
 * @param vArgumentsParam Vector of Strings
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * It executes the closure and return a result vector. It replaces the method and arguments values.
 * If you want to execute again the closure you must call first closeStatements.
 * @param strMethod String 
 * @param vArgumentsParam Vector of Strings
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and, when pooled, the connection,
			// before a fresh one is opened.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;				
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException excp) {
			throw excp;
		}
		catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1L,excp.toString());
		}
	}

/**
 * It returns the list with the executed querys. This method has to be called
 * after the result has been returned because the QuerySystem return the object
 * result set opened.
 *
 * Format:
 *   Vector elements:
 *       0: Vector --> with the query 1..
 *       1: Vector --> with the query 2..
 *       . . .
 *       n: Vector --> with the query n..
 *
 *   Query i format:
 *       0: String query name
 *       1: Object result set
 *
 * @return Vector with inside the executed querys
 * @see getResultSet, closeStatements
 */    
	public Vector getResults() {
		return vResultSet;
	}

/**
 * It has to be called after to close the ResultSet returned in the method
 * execute().
 * @throws SQLException
 * @see execute, getResultSet
 */    
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
						if (ps0 != null) ps0.close();
					}
		catch (SQLException excp) {
			strError = strError + "Msg=" + excp.getMessage()
					 + ", Error code=" + excp.getErrorCode()
					 + ", State=" + excp.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// The connection is released even when the statement close failed, and either failure is
		// thrown as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


/**
 * It prepares the statements to the execution.
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @throws SQLException
 * @throws GcqsQuerySystemException
 */    
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// A single argument block is required. This is checked before a connection is opened, so a
		// bad call takes nothing from the pool.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The first placeholder starts a CONNECT BY walk from the element up through
		// COD_FUNCIONAL_PADRE, collecting the element and its ancestors. NODOS is split on commas
		// with REGEXP_SUBSTR, so "10,20,30" yields 10, 20 and 30. TIPO_AVISO is taken from the row
		// whose list holds any node on that path. Both scalar subqueries must give at most one row
		// or Oracle raises an error; an empty inner result gives a null TIPO_AVISO.
		String sQueryToken0 = "SELECT I.ID_SAP, "+
					"  (SELECT AVISO.TIPO_AVISO "+
					"  FROM CENBDT_V_OPE_INI_TIPO_AVISO AVISO, "+
					"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
					"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELEM "+
					"  WHERE ID_SAP = I.ID_SAP AND "+
					"   ELEM.ID_SECUENCIAL_ELEMENTOS IN (SELECT DISTINCT REGEXP_SUBSTR(AVISO.NODOS, '[^,]+', 1, LEVEL) "+
					"   FROM CENBDT_V_OPE_INI_TIPO_AVISO WHERE ID_SAP = AVISO.ID_SAP "+
					"   CONNECT BY regexp_substr(AVISO.NODOS,'[^,]+', 1, level) IS NOT NULL)) AS TIPO_AVISO "+
					"  FROM CENBDE_INVENTARIO I "+
					"  WHERE I.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO "+
					"   FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )";

		/* 
		 * Substitute the user's language into the query
		 */
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means no row limit.
		ps0.setMaxRows( 0 );

	}

	/*
	 * This method searches for a pattern and replaces it.
	 * @param aInput String to search in
	 * @param aOldPattern pattern to look for
	 * @param aNewPattern replacement text
	 * @return java.lang.String
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
		
		// An empty pattern returns the input unchanged. Without this check, indexOf("") would
		// match at startIdx on every pass and the loop would never end.
		if ( aOldPattern.equals("") ) {
		return aInput;
		}
		
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		
		// Each match is replaced left to right without rescanning the inserted text. For example,
		// "a_X_b_X" with pattern "X" and replacement "EN" gives "a_EN_b_EN".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
		//grab a part of aInput which does not include aOldPattern
		result.append( aInput.substring( startIdx, idxOld ) );
		// add aNewPattern to take place of aOldPattern
		result.append( aNewPattern );

		//reset the startIdx to just after the current match, to see
		//if there are any further matches
		startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}


/**
 * It opens the connections with the databases. If some connection is null
 * it requests the connection to the Pool.
 * @return boolean true if all correct, false if error
 */    
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				// A held connection is reused, so a second prepare does not take another one from
				// the pool.
				if (conndbcenbdi == null) 	conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_ID_SAP_BY_NODE");
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

/**
 * It closes the connections with the databases. It returns the all connections
 * to the Pool.
 * @return boolean true if all correct, false if error
 */    
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_ID_SAP_BY_NODE",conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the same connection is never returned twice.
			conndbcenbdi = null;
		}
		return bOk;
	}


 /**
  * It executes all queries to the databases.
  * @throws GcqsQuerySystemException
  */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryToken;
			Vector vQueryArgument;

			// Work the arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one value is expected, the element identifier; any other count gives code 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// The same identifier fills both placeholders: the start of the hierarchy walk and the
			// element whose inventory row is read. It is truncated toward zero, so "42.9" binds
			// 42. Null, non-string or non-numeric input ends as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());

			vQueryToken = new Vector(2);
			vQueryToken.add(0,"CENBDI_COMUN_GET_ID_SAP_BY_NODE");
			vQueryToken.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vQueryToken);
			// Set only after the query has run, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1L,excp.toString());
		}
		catch (GcqsQuerySystemException excp) {
			throw excp;
		}
		catch (Exception excp) {
			throw new GcqsQuerySystemException(-2L,excp.toString());
		}
	}

 }
