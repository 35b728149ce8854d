package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor method for one query over the CENBDM_MEDICION_S and CENBDM_MEDICION_C tables. It
 * expects exactly one argument block of three strings: a date, a template id (ID_PLANTILLA) and a
 * COD_ESTADO value to exclude.
 */
public class CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_OPT implements IExecutorMethod {

	// Global variables

	private String strError = null; // errors
	private String strMethodName = null; // name of the method
	private Vector vArguments = null; // parameters received
	private Vector vResultSet = null; // query result
    private boolean bSetConnection = false; // to store if the connection was set explicitly by the container

	private String strLanguageUser = null; // Language of the user
	private PreparedStatement ps = null; // Statement of the query
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_OPT() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			             String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

  /**
   * A null conn is ignored. A pool connection already held is returned first. From then on
   * bSetConnection keeps openConnections and closeConnections from fetching or freeing the
   * caller's connection.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

	// This method is used by the container to determine the
	// maximum number of records to have in given result sets

	public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry, because this method produces a single result set.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
	}

	// This method is used by the container when it requiers a particular result set
	// from the executor method

	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_OPT"))
    {
      // The result is block 0, element 1; element 0 holds the query name. Calling this before a
      // successful execute throws NullPointerException, because vResultSet is still null.
      return (ResultSet)((Vector) vResultSet.get(0)).get(1);
    }
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

	public boolean execute()
  throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
  throws GcqsQuerySystemException {
  	try {
		prepare(nBrowseMode);
  		return executeQuerys();
  	} catch (GcqsQuerySystemException ex) {
        // Las GcqsQuerySystemException que se propagan se relanzan
        throw ex;
  	} catch (SQLException ex) {
  		throw new GcqsQuerySystemException(-1L, ex.toString());
  	}
  }

	public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException {
  	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException {
  	try {
  		// Releases the previous statement and any pooled connection before the new arguments are
  		// prepared.
  		closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
  		prepare(nBrowseMode);
  		return executeQuerys();
  	} catch (GcqsQuerySystemException ex) {
        // Las GcqsQuerySystemException que se propagan se relanzan
        throw ex;
  	} catch (SQLException ex) {
  		throw new GcqsQuerySystemException(-1L, ex.toString());
  	}
  }

	// This function is for developer use only

	public Vector getResults() {
    return vResultSet;
	}

	// Function to release the resources on the DB

	public void closeStatements() throws SQLException {
    // closeConnections also resets strError, so it is skipped when ps.close failed. That keeps the
    // close message, but the pooled connection is not released in that case.
    strError = new String();
	boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                       sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    // Release the connections if necessary
    if (!bError)
    	bError = !closeConnections();
    if (bError) throw new SQLException(strError);
  	}
	// Prepares the statements depending on the mode to access the data
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // We check that the number of blocks and queries match

    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

       if (!openConnections()) throw new SQLException(strError);


		// Eight placeholders, four in each half of the UNION: date, date, template id, excluded
		// state. UNION also drops rows that are identical in both tables. Rows come newest FECHA
		// first.
		String sQuery = "SELECT * " +
						  "FROM (" +
						  "    SELECT ID_PLANTILLA," +
          "    ID_MEDIDA," +
          "    FECHA," +
          "    VALOR" +
          "    FROM" +
          "    (SELECT CENMAN_EM_RONDAS.ID_PLANTILLA," +
          "    ID_MEDIDA," +
          "    FECHA," +
          "    VALOR" +
          "    FROM CENMAN_EM_RONDAS," +
          "    CENMAN_EM_RONDA_MEDIDAS," +
          "    CENBDM_MEDICION_S" +
          "    WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA" +
          "    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA" +
          "    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA" +
          "    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)" +
          "    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)" +
          "    AND CENBDM_MEDICION_S.FECHA >= ?" +
          "    AND CENBDM_MEDICION_S.FECHA <= SYSDATE" +
          "    AND CENMAN_EM_RONDAS.ID_PLANTILLA = ?" +
          "    AND CENMAN_EM_RONDAS.COD_ESTADO <> ?" +
          "    UNION" +
          "    SELECT CENMAN_EM_RONDAS.ID_PLANTILLA," +
          "    ID_MEDIDA," +
          "    FECHA," +
          "    VALOR" +
          "    FROM CENMAN_EM_RONDAS," +
          "    CENMAN_EM_RONDA_MEDIDAS," +
          "    CENBDM_MEDICION_C" +
          "    WHERE" +
          "    CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA" +
          "    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA" +
          "    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA" +
          "    AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)" +
          "    AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE,99)" +
          "    AND CENBDM_MEDICION_C.FECHA >= ?" +
          "    AND CENBDM_MEDICION_C.FECHA <= SYSDATE" +
          "    AND CENMAN_EM_RONDAS.ID_PLANTILLA = ?" +
            "   AND CENMAN_EM_RONDAS.COD_ESTADO <> ? )" +
                        "    ORDER BY FECHA DESC" +
                        "    )" ;

            // This query holds no LAN_i18N marker, so the text comes back unchanged.
            sQuery = CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_OPT.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

									ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
									// A value of 0 means no row limit in JDBC.
									ps.setMaxRows(0);
	}
	
	
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, ("a X b X",
	 * "X", "ES") gives "a ES b ES". An empty pattern returns the input as is; otherwise indexOf
	 * would match at the same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0; int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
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

  // External Connection with Pool

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
		try {
		  // A new pool connection is taken only when none is held. A failure is recorded in
		  // strError and reported as false rather than thrown.
		  if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_OPT");
		} catch (Exception excp) {
		  strError += "Msg=" + excp.getMessage() + "\r\n";
		  bOk = false;
		}
    }
    return bOk;
  }

	// External Connection with Pool
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
    if (!bSetConnection) {
			try {
			  if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_OPT", conndbcenman);
			} catch (Exception excp) {
			  strError += "Msg=" + excp.getMessage() + "\r\n";
			  bOk = false;
			}
      // The reference is cleared even if freeing failed, so the next open fetches a fresh
      // connection.
      conndbcenman = null;
    }
		return bOk;
	}

	// Function to execute the queries

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

      Vector vResultSetQuery;
      Vector vResultSetAux = new Vector(1);

      // Check that there are as many values as parameters in the query

            Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

			// Assign the parameters and execute

                ps.setDate(1, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
                // The same date string feeds placeholders 1, 2, 5 and 6: the partition lower bound
                // and the FECHA lower bound in both halves.
                ps.setDate(2, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
                // The id is parsed through Double, so "12.0" is accepted and "12.7" is truncated
                // to 12. Non-numeric text ends up as code -2.
                ps.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());
                ps.setString(4, (String) vQueryArgument.get(2));
                ps.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
                ps.setDate(6, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
                ps.setLong(7, new Double((String) vQueryArgument.get(1)).longValue());
                ps.setString(8, (String) vQueryArgument.get(2));

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_OPT");
		vResultSetQuery.add(1, ps.executeQuery());

		vResultSetAux.add(0, vResultSetQuery);

		  // Leave the result into de member variable

      vResultSet = vResultSetAux;
      // The ResultSet stays open for getResultSet; closing ps in closeStatements closes it too.
      return true;


     }
		catch (SQLException sqlex) {
      		throw new GcqsQuerySystemException(-1L, sqlex.toString());
     	}
     	catch (GcqsQuerySystemException ex) {
            // En caso se capture una GcqsQuerySystemException, se propaga
            throw ex;
       	}
   		catch (Exception ex) {
            // Parse, cast and number-format failures on the arguments are reported as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
  		}
  	}
}
