/*
 * Finds the distinct non-null document ids of consumption ratios dated on a given day with a given
 * ratio type, whose plant maps to a given company through the SAP configuration. The call order
 * matches the pre-invoice executor: init or the argument-taking execute supplies one argument
 * block, prepare opens the connection and builds the statement, and executeQuerys binds and runs
 * it. The ResultSet is then read through getResultSet or getResults. Here all three arguments are
 * checked and bound at execution time rather than in prepare.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_SAP_ID_DOCUM_TAX_FUEL_REPORT implements IExecutorMethod {


// ATRIBUTOS

	// Internos:
	private String strError= null;
	private String strMethodName= null;
	private Vector vArguments= null;
	private Vector vResultSet= null;
	private boolean bSetConnection= false;
	private String strLanguageUser = null;
    private java.sql.PreparedStatement ps0 = null;
	private Pool refPool= Pool.getInstance();
	private java.sql.Connection conndbcencom = null;
	 


// IExecutorMethod

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments= vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Any pooled connection is returned before the caller's connection replaces it,
			// because bSetConnection may still be false at this point.
			closeConnections();
			conndbcencom = (java.sql.Connection)conn;
		bSetConnection= true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords= new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
		
	/**
	 * The served name differs from the class name; only this exact string returns the ResultSet,
	 * and any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the old statement and any pooled connection before the new arguments take
			// effect.
			closeStatements();
			strMethodName = strMethod;
			vArguments= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

   	public void closeStatements() throws SQLException {
		strError= new String();
		boolean bError= false;

		try {
			if (ps0!= null) ps0.close();
		} catch (SQLException sqlex) {
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;
		}
		ps0= null;
		// Short-circuit: when the statement close fails, the pool release is skipped and the
		// statement message is thrown.
		if (!bError && closeConnections()) return;
		else throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// No argument count is checked here; a wrong count surfaces only later in executeQuerys,
		// after the statement has already been built.
		if (!openConnections()) throw new SQLException(strError);
		// The three placeholders are, in order: the ratio date as YYYY-MM-DD text, the ratio type
		// code and the company code.
		String sQueryToken0= "SELECT    " +
"DISTINCT ID_DOCUM   " +
"FROM    " +
"CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,    " +
"CENCMB_SAP_CONFIG SAP_CONFIG   " +
"WHERE    " +
"RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')    " +
"AND RATIOS_CONSUMO.COD_CENTRAL = SAP_CONFIG.COD_CENTRAL    " +
"AND RATIOS_CONSUMO.COD_TIPO_RATIO = ?    " +
"AND RATIOS_CONSUMO.ID_DOCUM IS NOT NULL    " +
"AND SAP_CONFIG.SOCIEDAD = ?";
		sQueryToken0= replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0= conndbcencom.prepareStatement(sQueryToken0, nBrowseMode,
					     ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	static public String replaceLanguage(String aInput,
            String aOldPattern,
            String aNewPattern){
    // An empty pattern would never advance the scan, so the input is returned unchanged.
    if ( aOldPattern.equals("") ){
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

	private boolean openConnections() {
		boolean bOk= true;
		strError= new String();

		if (!bSetConnection) {
			try {
				// The pool is used only when the caller has supplied no connection and none is
				// held yet.
				if (conndbcencom == null) conndbcencom = (java.sql.Connection)refPool.getConnection("dbcencom", "CENCMB_MET_SAP_ID_DOCUM_TAX_FUEL_REPORT");
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
	return bOk;	}

	private boolean closeConnections() {
		boolean bOk= true;
		strError= new String();

		if (!bSetConnection) {
			try {
				// A caller-supplied connection stays open and assigned; only a pooled one is
				// released and cleared.
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_SAP_ID_DOCUM_TAX_FUEL_REPORT", conndbcencom);
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
			conndbcencom = null;
		}
	return bOk;	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux= new Vector(1);
			Vector vResultSetQuery= new Vector(2);
			Vector vQueryArgument= (Vector)vArguments.get(0);
			// Exactly three arguments are required, otherwise code 1.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// A non-String argument throws ClassCastException, which falls through to the generic
			// clause and becomes code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(2));
			vResultSetQuery.add(0, "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet= vResultSetAux;
			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
