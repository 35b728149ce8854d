package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs a single query that returns one element row joined to its inventory, with the type name
 * translated to the user language. Results are kept as [query name, ResultSet] at index 0.
 */
public class CENBDI_BDI_TREE_ELEM implements IExecutorMethod {
	
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;

	/* Querys */
	private PreparedStatement ps0=null;

	/* Connection pool manager */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;


	public CENBDI_BDI_TREE_ELEM() {
		
	}	

	/**
	 * Initialize global variables.
	 *
	 * @param strMethod Request query name.
	 * @param vArgumentValues Vector with arrays. Each array represents a 
     * query argument value.
     * @param lUserId Request user identifier.
     * @param strUserName Request user name.
     * @param lProfileId Request profile identifier.
     * @param strLanguage Request language.
     * @param strCountry Request country.
	 */
	public void init(
		String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value is bound as the language argument of
		// the translation call.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * Sets Connection to operate with. Closes current connections.
	 * 
	 * @param conn Connection to be used.
	 */
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// The pooled connection is freed before the flag is set. Afterwards the caller owns
			// the connection, and this class never returns it to the pool.
			closeConnections();
			
			conndbcenbdi=conn;
			bSetConnection=true;
		} // end-if
	}

	/**
	 * Returns a Vector of Integer objects. They are the max number of 
	 * records related with each query.
	 * 
	 * @return Vector with Integer objects. 
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// max records related with query CENBDI_BDI_TREE_ELEM.
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * ResultSet related with the query whose name was specified.
	 * 
	 * @param strQueryName Query name.
	 * 
	 * @return ResultSet related object.
	 * 
	 * throws NameNotFoundException - query name not defined in the 
	 * QS definition.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) 
	throws NameNotFoundException {
		// Valid only after a successful execute, since vResultSet is assigned only there.
		if(strQueryName.equals("CENBDI_BDI_TREE_ELEM")) {
			return (java.sql.ResultSet) 
				((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13,strQueryName);
		} // end-if.
	}

	/**
	 * Executes query.
	 * 
	 * @return True if execution is completed.
     * 
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY); 
	}

	/**
	 * Executes query in the specified browse mode.
     * 
     * @param nBrowseMode Browse mode.
	 * 
	 * @return True if execution is completed.
     * 
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare querys.
			prepare(nBrowseMode);
			
			// Execute querys.
			return executeQuerys();
		} // end-try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // end-catch
		catch(SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		} // end-catch
	} 

	/**
	 * Executes query.
	 * 
	 * @param strMethod Query name to be executed.
     * @param vArgumentsParam Vector with arrays. Each array represents a query
     * argument value.
	 * 
	 * @return True if execution is completed.
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) 
	throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,
		ResultSet.TYPE_FORWARD_ONLY);
	} 
	
	/**
	 * Executes query, use the specified type of returned ResultSet.
	 * 
	 * @param strMethod Query name to be executed.
     * @param vArgumentsParam Vector with arrays. Each array represents a query
     * argument value.
     * @param nBrowseMode Browse mode.
	 * 
	 * @return True if execution is completed.
     * 
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute(
		String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException {
		// closeStatements closes the previous statement together with its ResultSet and frees a
		// pooled connection; prepare then takes a fresh one.
		try {
			// Closes statements.
			closeStatements();
			
			// Updates global variables with new values.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			
			// Prepare querys.
			prepare(nBrowseMode);
			
			return executeQuerys();
		} // end-try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // end-catch
		catch(SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		} // end-catch
	} 

	/**
	 * Querys resultset.
     * 
	 * @return Returns a Vector with querys resultset.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes all querys statements.
	 * 
	 * throws SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false; 
		// Query 0. Closes the PrepareStatement.
		try {
			if(ps0!=null) ps0.close();
		} 
		catch(SQLException sqlex) {
			strError=strError+"Msg="+sqlex.getMessage()+
			", Error code="+(sqlex.getErrorCode())+
			", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		} // end-catch
		ps0=null;

		if(!bError) {
			if(closeConnections()) return;
		} // end-if
		throw new SQLException(strError);
	}

	/**
	 * Prepare querys.
     * 
     * @param nBrowseMode Browse mode.
     * 
     * throws SQLException.
     * throws GcqsQuerySystemException on error.  
	 */
	private void prepare(int nBrowseMode) throws SQLException, 
	GcqsQuerySystemException {
		// Exactly one argument block is required, one per query.
		if(vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} // end-if
		if(!openConnections()) throw new SQLException(strError);

		
		// Query 0.
		String sQueryToken0 = "" +
			"SELECT "+
			"   E.NUM_NIVEL, "+
			"   E.ID_SECUENCIAL_ELEMENTOS, "+
			"   E.COD_FUNCIONAL, "+
			"   E.COD_FUNCIONAL_PADRE, "+
			"   E.NOM_FUNCIONAL, "+
			"   NVL( E.COD_TIPO_ELEMENTO, '-1') AS COD_TIPO_ELEMENTO, "+
			"   (SELECT CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, ?) "+
			"FROM CENBDE_TIPO_ELEMENTO "+
			"WHERE COD_TIPO_ELEMENTO = E.COD_TIPO_ELEMENTO ) AS NOM_TIPO_ELEMENTO, "+
			"   E.ID_SECUENCIAL_INVENTARIO, "+
			"   I.COD_INVENTARIO, "+
			"   I.NOM_INVENTARIO, "+
			"   (SELECT COUNT(*) AS CUENTA "+
			"FROM CENBDE_ELEMENTOS HIJOS "+
			"WHERE HIJOS.COD_FUNCIONAl_PADRE= E.COD_FUNCIONAL ) AS NUM_HIJOS, "+
			"   E.OPTIMIST_LOCK, "+
			"   I.OPTIMIST_LOCK AS OPTIMIST_LOCK_I, "+
			"   E.COD_ESTADO_ACTIVO, "+
			"   E.COD_ESTADO_BORRADO, "+
			"   E.COD_ESTADO_DISPONIBLE, "+
			"   E.ID_SECUENCIAL_EMPRESA, "+
			"   E.ES_EMPRESA, "+
			"   I.COD_ESTADO_ACTIVO AS COD_ESTADO_ACTIVO_I, "+
			"   I.COD_ESTADO_BORRADO AS COD_ESTADO_BORRADO_I, "+
			"   I.COD_ESTADO_LEVANTADO AS COD_ESTADO_LEVANTADO_I, "+
			"   E.ITEM_F, "+
			"   I.ITEM, "+
			"   I.COD_CLASE_ELEMENTO, "+
			"   I.ID_SAP "+
			"  FROM "+
			"   CENBDE_ELEMENTOS E, "+
			"   CENBDE_INVENTARIO I "+
			"  WHERE "+
			"   ID_SECUENCIAL_ELEMENTOS = ? AND "+
			"   E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO (+)"+
			"";
			
		ps0 = conndbcenbdi.
				prepareStatement(sQueryToken0, nBrowseMode, 
				ResultSet.CONCUR_READ_ONLY);
		
		
		// Sets max records in query.
		ps0.setMaxRows(0);
	}
	
	/**
	 * Replace into the input string all the occurrences
	 * of the old patterns
	 * with the new pattern.
	 * 
	 * Note: with an empty old pattern, returns the input unchanged.
	 * 
	 * @param aInput The original input.
	 * @param aOldPattern The old pattern that will be replaced.
	 * @param aNewPattern The new pattern that it will be used to replace
	 * the old pattern.
	 * 
	 * */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if (aOldPattern.equals("")) {
			//prevent at least the "empty pattern matches EVERY place" effect
			return aInput;
		}
		// Matches are taken left to right without overlap. Scanning resumes after each match, so
		// inserted text is never rescanned. For example, replacing "ab" with "x" in "abab" gives
		// "xx", and replacing "aa" with "b" in "aaa" gives "ba".
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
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
	 * Opens connection with data base.
     * 
     * return True if operation is ok. On the other hand, return false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError=new String();
		if(!bSetConnection) {
			try {
				// An existing connection is reused; the pool is asked only when none is held.
				if(conndbcenbdi==null) conndbcenbdi = 
				refPool.getConnection("dbcenbdi","CENBDI_BDI_TREE_ELEM");
				 
		
			} // end-try
			catch(Exception excp) {	
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} // end-catch
		} // end-if
		return bOk;
	}
	
	/**
	 * Close connection with data base.
     * 
     * return True if operation is ok. On the other hand, return false.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError=new String();
		if(!bSetConnection) {
			// Free connection dbcenbdi.
			try {
				if(conndbcenbdi!=null) refPool.freeConnection(
					"dbcenbdi","CENBDI_BDI_TREE_ELEM",conndbcenbdi);
			} // end-try
			catch(Exception excp) {	
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} // end-catch
			// Cleared even when freeing failed, so the same connection is not released twice.
			conndbcenbdi=null;			
		} // end-if
		return bOk;
	}

	/**
	 * Execute querys.
     * 
     * return True if operation is ok.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {	
		try {
			Vector vQueryArgument;
			// Executes querys.
			final int iQuerys=1;
			Vector vResultSetAux = new Vector(iQuerys);

			// Query 0.
			vQueryArgument=(Vector) vArguments.get(0);
			// The block holds exactly one value, the element id as numeric text.
			if(vQueryArgument.size()!=1) {
			
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// Binding order follows the SQL: the language first, then the element id.
			ps0.setString(1, strLanguageUser);
			// The id text is parsed as a double and truncated: "42" binds 42, "42.9" binds 42 and
			// "4.2E1" binds 42. Non-numeric text throws NumberFormatException, which is reported
			// as code -2.
			ps0.setLong(2,
				(new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery0 = new Vector(2);
			vResultSetQuery0.add(0,"CENBDI_BDI_TREE_ELEM");
			vResultSetQuery0.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery0);

			// Updates results of the query/queries executed.
			vResultSet=vResultSetAux;
			return true;
		} // end-try
		catch(SQLException sqlex) {
			throw (new GcqsQuerySystemException(-1L,sqlex.toString()));
		} // end-catch
		catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so the final catch does not rewrap it as code -2.
			throw ex;
		} // end-catch
		catch(Exception ex) {
			throw (new GcqsQuerySystemException(-2L,ex.toString()));
		} // end-catch
	}

} // end-class.
