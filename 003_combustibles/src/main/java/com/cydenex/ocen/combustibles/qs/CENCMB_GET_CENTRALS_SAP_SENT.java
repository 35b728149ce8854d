/*
 * Runs one Oracle query that lists distinct CENCMB_RATIOS_CONSUMO rows, each with its
 * SAP_CONFIG.SOCIEDAD, for given SOCIEDAD values, ratio type, ratio date and ENVIADO_SIE value,
 * ordered by N_RATIOS_CONSUMO. The caller calls init with one argument block and then an execute
 * method. The single result set is kept as a name/result-set pair in vResultSet and read back with
 * getResultSet or getResults. Connections come from the pool under "dbcencom" unless setConnection
 * supplies one, and closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CENTRALS_SAP_SENT implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection, after which the pool is no longer
	 * used for fetching or freeing.
	 */
	private boolean bSetConnection = false;
  	/**
  	 * Upper-cased in init and used only as the replacement text passed to replaceLanguage.
  	 */
  	private String strLanguageUser = null;
  	private PreparedStatement psCentrals = null;
	private Pool refPool = Pool.getInstance();
  	private Connection conndbcencom = null;

	public CENCMB_GET_CENTRALS_SAP_SENT(){}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null){
			// Returns any pooled connection still held before replacing it with the supplied one.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Needs a prior successful execute; the pair at index 0 holds the query name and, at
		// element 1, the result set.
		if (strQueryName.equals("CENCMB_GET_CENTRALS_SAP_SENT"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
	     	prepare(nBrowseMode);
	    	return executeQuerys();
    	}
    	catch (GcqsQuerySystemException ex){
      		throw ex;
    	}
    	catch (SQLException ex){
      		throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
	try{
      	// Releases the previous statement and pooled connection first, so prepare starts from a
      	// fresh connection for the new arguments.
      	closeStatements();
    	strMethodName = strMethod;
    	vArguments = vArgumentsParam;

    	prepare(nBrowseMode);

    	return executeQuerys();
	}
	catch (GcqsQuerySystemException ex){
	    throw ex;
	}
	catch (SQLException ex){
	    throw new GcqsQuerySystemException(-1, ex.toString());
	}
	}

	public Vector getResults(){
    	return vResultSet;
    }

    public void closeStatements()throws SQLException{
    	strError = new String();
    	boolean bError = false;
    	try{
	        if (psCentrals != null)
    	        psCentrals.close();
    	}
    	catch (SQLException sqlex){
    	    strError += "Msg=" + sqlex.getMessage() +
    	            ", Error code=" + sqlex.getErrorCode() +
    	            ", State=" + sqlex.getSQLState() + "\r\n";
    	    bError = true;
    	}

    	psCentrals = null;
    	// The connection is released even when the statement close failed, and either failure ends
    	// in an SQLException.
    	if ((bError) || (!closeConnections())){
    	    throw new SQLException(strError);
    	}
    }

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        String sQuery = null;
		Vector vQueryArgument = null;
		PatternTemplateSQL ptSQLCentrals;

		// Exactly one argument block is accepted, matching the single query.
		if (vArguments.size() != 1)
    		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	   	if (!openConnections())
            throw new SQLException(strError);

   		sQuery = "SELECT DISTINCT " +
    	    	"   SAP_CONFIG.SOCIEDAD, " +
    	    	"   RATIOS_CONSUMO.* " +
			"  FROM " +
			"   CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO, " +
			"   CENCMB_SAP_CONFIG SAP_CONFIG " +
			"  WHERE " +
			"   RATIOS_CONSUMO.COD_CENTRAL = SAP_CONFIG.COD_CENTRAL " +
    	    	"   AND SAP_CONFIG.SOCIEDAD IN (? ) " +
			"   AND RATIOS_CONSUMO.COD_TIPO_RATIO = ? " +
			"   AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD') " +
			"   AND RATIOS_CONSUMO.ENVIADO_SIE = ? " +
			"  ORDER BY " +
    	    	"   N_RATIOS_CONSUMO";

	    	sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
	    	vQueryArgument = (Vector) vArguments.get(0);
	    	// Requires four entries: 0 is a non-empty String array for the SOCIEDAD IN list, 1 is
	    	// the COD_TIPO_RATIO value, 2 is a YYYY-MM-DD date string for the query's TO_DATE, and
	    	// 3 is the ENVIADO_SIE value, the only one set with third argument 1.
	    	if (vQueryArgument.size() != 4)
	        	throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	    	// Chooses between code 11 (array expected) and code 12 (single value expected) when a
	    	// cast below fails.
	    	boolean bArrayExpected = false;
    		try{
    	    	ptSQLCentrals = new PatternTemplateSQL(sQuery);
    	    	bArrayExpected = true;
    	    	// An element that is not an array fails this cast with code 11, and an empty array
    	    	// stops prepare with code 19.
    	    	if (((String[]) vQueryArgument.get(0)).length == 0){
    	        	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    	    	}
    	    	ptSQLCentrals.setArgumentArray(0, (String[]) vQueryArgument.get(0), 0);
    	    	bArrayExpected = false;
    	    	ptSQLCentrals.setArgument(1, (String) vQueryArgument.get(1), 0);
    	    	bArrayExpected = false;
    	    	ptSQLCentrals.setArgument(2, (String) vQueryArgument.get(2), 0);
				bArrayExpected = false;
    	    	ptSQLCentrals.setArgument(3, (String) vQueryArgument.get(3), 1);
				try{
    	    		psCentrals = conndbcencom.prepareStatement(ptSQLCentrals.getCompleteForm());
		    		psCentrals.setMaxRows(0);
    	    	}
    	    	catch (NotEnoughArgumentsException neaex){
    	        	throw new SQLException(neaex.toString());
    	    	}
    	}
    	catch (ClassCastException ex){
        	throw new GcqsQuerySystemException(
				bArrayExpected ? 11 : 12, 
            	(bArrayExpected ? "An array value" : "A primitive value")+ " was expected");
    	}
	}

  	/**
  	 * Replaces every occurrence of aOldPattern from left to right without rescanning inserted
  	 * text; for example ("xAxA", "A", "b") gives "xbxb". An empty pattern returns the input at
  	 * once, because indexOf would otherwise match at the same index forever.
  	 */
  	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    	if (aOldPattern.equals("")){
      		return aInput;
    	}
    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
      		result.append(aInput.substring(startIdx, idxOld));
      		result.append(aNewPattern);
      		startIdx = idxOld + aOldPattern.length();
    	}
    	result.append(aInput.substring(startIdx));
    	return result.toString();
  	}		

    private boolean openConnections(){
        boolean bOk = true;

        strError = new String();
	   	if (!bSetConnection){
			try{
	        	// Fetches only when no connection is held, so repeated execute(int) calls reuse
	        	// the same connection.
	        	if (conndbcencom == null)
                	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CENTRALS_SAP_SENT");
			}
	    	catch (Exception excp){
	        	strError += "Msg=" + excp.getMessage() + "\r\n";
	       		bOk = false;
	    	}
		}
       	return bOk;
    }

	private boolean closeConnections(){
		boolean bOk = true;

		strError = new String();
        if (!bSetConnection){
        	try{
            	// Only a pooled connection is freed and cleared; a supplied one is left open and
            	// in place.
            	if (conndbcencom != null)
                	refPool.freeConnection("dbcencom", "CENCMB_GET_CENTRALS_SAP_SENT", conndbcencom);
	    	}
	    	catch (Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
	    	}
	    	conndbcencom = null;
		}

        return bOk;
    }
	
    private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
    		// vResultSet is replaced only after the query has run, so a failure leaves the
    		// previous vector in place.
    		Vector vResultSetAux = new Vector(1);
	    	Vector vResultSetQuery = new Vector(2);
	    	vResultSetQuery.add(0, "CENCMB_GET_CENTRALS_SAP_SENT");
	    	vResultSetQuery.add(1, psCentrals.executeQuery());
	    	vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
	    catch (SQLException sqlex){
		    throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
    	catch (Exception ex){
	    	throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }
}
