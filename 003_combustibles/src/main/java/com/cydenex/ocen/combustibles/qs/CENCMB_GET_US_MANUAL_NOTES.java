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

public class CENCMB_GET_US_MANUAL_NOTES implements IExecutorMethod {

    // Base attributes
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;

	
    // The resultset
    private Vector vResultSet = null;
    
    // Another attributes
    private boolean bSetConnection = false;
	// The user language
	private String strLanguageUser = null;
    // the p-statement
    private PreparedStatement ps = null;
    
    // Connections and pool for data bases
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_GET_US_MANUAL_NOTES() {
    }

    // Initializes the static data of the sql
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
    // strLanguage must not be null. It is uppercased once here for replaceLanguage.
    strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
    }

    // Set a connection
    public void setConnection(Connection conn) {
	// A null connection is ignored. Otherwise the pooled one is released, and the caller keeps
	// ownership of the supplied one.
	if (conn != null) {
	    closeConnections();
	    conndbcencom = conn;
	    bSetConnection = true;
	}
    }

    // Maximum number of records
    public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = null;
	vMaxNumberOfRecords = new Vector<>(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    // Method used in order to get data from the resultset
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Valid only after a successful execute. The name must match the one stored by executeQuerys.
	if (strQueryName.equals("CENCMB_GET_US_MANUAL_NOTES")) {
	    return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	} else {
		throw new NameNotFoundException(13L, strQueryName);
	}
    }

    // Executes the querys.
    public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // Executes the querys.
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
	    // Prepare
	    prepare(nBrowseMode);
	    // Executes the query
	    return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
	    throw ex;
	} catch (SQLException ex) {
	    throw new GcqsQuerySystemException(-1L, ex.toString());
	}
    }

    // Executes the querys.
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // Executes the querys.
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	// Closing first releases the previous statement together with its ResultSet, and a pooled
	// connection, before prepare opens again.
	try {
	    // Closes the statements
	    closeStatements();
	    // Asigns the data received
	    strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    // Prepare
	    prepare(nBrowseMode);
	    // Executes the querys statements.
	    return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
	    throw ex;
	} catch (SQLException ex) {
	    throw new GcqsQuerySystemException(-1L, ex.toString());
	}
    }

    // Obtains the method results
    public Vector getResults() {
	return vResultSet;
    }

    // Closes the statements.
    public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;
	try {
	    if (ps != null) {
		ps.close();
	    }
	} catch (SQLException sqlex) {
	    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	ps = null;

	if ((bError) || (!closeConnections())) {
	    throw new SQLException(strError);
	}
    }

    // Prepares the querys.
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// First we will check the integiry of input information
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if ( !openConnections() ) {
			throw new SQLException(strError);
		}
        // Slots follow the ? order. Slot 0 is COD_TIPO_MARCO, slots 1 and 2 are the two IN lists,
        // and slots 3 to 5 are the three equality filters on UNIDAD_SUMIN.
        String sQuery = "SELECT    UNIDAD_SUMIN.N_UNIDAD_SUMIN,    CONCAT(CONCAT(UNIDAD_SUMIN.COD_UD_SUMIN, ' '), UNIDAD_SUMIN.NOM_UD_SUMIN) AS DES_US_SUMIN   FROM    CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,    CENCMB_MARCOS_ENTREGA MARCOS_ENTREGA   WHERE    UNIDAD_SUMIN.N_UNIDAD_SUMIN = MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND MARCOS_ENTREGA.COD_TIPO_MARCO = ?    AND MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )    AND UNIDAD_SUMIN.COD_ESTADO IN (? )    AND UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ?    AND UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ?    AND UNIDAD_SUMIN.N_COMBUSTIBLE = ?";
        // Every LAN_i18N token in the query text becomes the uppercased user language; for
        // example, "es" becomes "ES". The replacement must happen before the template is built.
        sQuery = this.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument;
		boolean bArrayExpected = false;

		vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly six elements. Elements 1 and 2 are non-empty String arrays;
		// the rest are Strings.
		if ( vQueryArgument.size() == 6 ) {
			try {
			    PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
				bArrayExpected = false;
				ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
				// The flag is set before each cast, so a ClassCastException reports 11 for a
				// missing array and 12 for a missing String.
				bArrayExpected = true;
				if (((String[])vQueryArgument.get(1)).length == 0) {
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				}
				ptSQL.setArgumentArray(1, (String[])vQueryArgument.get(1), 1);
				bArrayExpected = true;
				if (((String[])vQueryArgument.get(2)).length == 0) {
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				}
				ptSQL.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);
				bArrayExpected = false;
				ptSQL.setArgument(3, (String)vQueryArgument.get(3), 1);
				bArrayExpected = false;
				ptSQL.setArgument(4, (String)vQueryArgument.get(4), 1);
				bArrayExpected = false;
				ptSQL.setArgument(5, (String)vQueryArgument.get(5), 1);

			    try {
				    ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				    ps.setMaxRows(0);
				} catch (NotEnoughArgumentsException neaex) {
				    throw new SQLException(neaex.toString());
				}
			} catch (ClassCastException ex) {
			    throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}

		} else {
		    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
    }
    /*
     This method will replace al ocurrencies that match the specified pattern 
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern returns the input unchanged. indexOf("") matches at every position, so
      // startIdx would never advance and the loop would not end.
      if ( aOldPattern.equals("") ){
        return aInput;
      }
      final StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these 
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Matches are replaced left to right without overlap. For example, replacing "aa" in "aaa"
      // with "b" gives "ba". A null input or pattern throws.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx )) >= 0){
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
    // Opens the connection
    private boolean openConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
	    try {
		if (conndbcencom == null) {
		    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_US_MANUAL_NOTES");
		}
	    } catch (Exception excp) {
		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	}
	return (bOk);
    }

    // Closes the connections.
    private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();
	// A supplied connection is kept. Only a pooled one is freed and dropped.
	if (!bSetConnection) {
	    try {
		if (conndbcencom != null) {
		    refPool.freeConnection("dbcencom", "CENCMB_GET_US_MANUAL_NOTES", conndbcencom);
		}
	    } catch (Exception excp) {
		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	    conndbcencom = null;
	}
	return (bOk);
    }

    // Executes all the statements.
    private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector<>(1);

			Vector vResultSetQuery;
			vResultSetQuery = new Vector<>(2);
			vResultSetQuery.add(0, (String)"CENCMB_GET_US_MANUAL_NOTES");
			vResultSetQuery.add(1, (ResultSet)ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			// The execution finish correctly
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
    }
}
