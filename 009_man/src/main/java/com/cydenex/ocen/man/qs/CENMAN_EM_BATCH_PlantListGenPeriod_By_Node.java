/*
 * Runs one parameterised query that lists templates in state 'A' with NUM_TAREA 0 and an automatic
 * generation condition whose next generation date, less their days of advance, is not after a
 * given date, limited to elements below the nodes of a given time zone. The connection comes from
 * setConnection or is borrowed from the dbcenman pool by openConnections. execute checks the
 * single argument block, prepares the statement, binds three values and stores one [query name,
 * ResultSet] pair in vResultSet, which getResultSet and getResults hand out. closeStatements
 * closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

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
 * <p>Title: CENMAN_EM_BATCH_PlantListGenPeriod_By_Node </p>
 *
 * <p>Description: Obtiene las plantillas en estado 'A' con NUM_TAREA 0 y condición de generación automática,
 * cuya fecha de próxima generación (EM_PLANT_GEN_PERIOD) menos los días de adelanto
 * no supera la fecha indicada.
 * El elemento de la plantilla debe colgar de los nodos de la zona horaria indicada,
 * con nivel mayor que el indicado. </p>
 */

public class CENMAN_EM_BATCH_PlantListGenPeriod_By_Node implements IExecutorMethod {

	//Error management

	private String strError = null;

	//Method name
	private String strMethodName = null;

	//Result set
	private Vector vResultSet = null;

	//Arguments
	private Vector vArguments = null;

	//Connections management

	private boolean bSetConnection = false;
	/**
	 * The pool is used only when no connection came through setConnection; conndbcenman holds
	 * whichever connection is in use.
	 */
	private Pool refPool = null;
	private Connection conndbcenman = null;

	/**
	 * Upper-cased in init, so init needs a non-null language.
	 */
	private String strLanguageUser = null;

	//Sentences
	private PreparedStatement ps0 = null;

	public CENMAN_EM_BATCH_PlantListGenPeriod_By_Node() {
		refPool = Pool.getInstance();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

		return;
	}

	/**
	 * Any pooled connection is released first, while bSetConnection is still false. After that,
	 * openConnections and closeConnections leave the supplied connection alone, so its owner must
	 * close it. A null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}

		return;
	}

	/**
	 * One entry for the one query, holding 0, which matches setMaxRows(0) in prepare: JDBC treats
	 * 0 as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Reads the ResultSet from the pair built by executeQuerys, so it works only after a
	 * successful execute; any other name gives code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws
		NameNotFoundException {
		if (strQueryName.equals(
			"CENMAN_EM_BATCH_PLANT_LIST_GEN_PERIOD_BY_NODE")) {
			return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}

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

	/**
	 * vArguments is replaced before prepare, so the block-count check in prepare sees the new
	 * arguments. The new block is checked in executeQuerys.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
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

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Under JDBC, closing the statement also closes its ResultSet, so fetched results are unusable
	 * afterwards. ps0 is cleared even if close fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// The connection is released only when the statement closed cleanly. closeConnections
		// resets strError, so after a release failure the message holds only that failure.
		if ( (!bError) && closeConnections()) {
			;
		} else {
			throw new SQLException(strError);
		}

		return;
	}

	private void prepare(int nBrowseMode) throws SQLException,
		GcqsQuerySystemException {
		String strLanguageId = "LAN_i18N";

		// Exactly one argument block, one per query; its contents are checked in executeQuerys.
		if (vArguments.size() != 1) {
			throw new
				GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The inline view walks CENBDE_ELEMENTOS down from the elements linked to the time zone
		// (first ?), keeping rows with NUM_NIVEL above the second ?. The third ? is a 'YYYY-MM-DD'
		// date: a template due 5 days after it with DIAS_ADELANTO 7 gives 2 days before and is
		// listed, while a NULL advance counts as 0 and leaves it out. The (+) join keeps templates
		// that have no CENMAN_EM_PLANT_COMPRENDIDAS row.
		String sQueryToken0 = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO ," +
			" CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK" +
			"   FROM CENMAN_EM_PLANTILLAS , CENMAN_EM_PLANT_GEN_PERIOD , " +
			"CENMAN_EM_CONDICION_GEN ,   CENMAN_EM_PLANT_COMPRENDIDAS , (" +
			"SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS" +
			"   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (" +
			"SELECT ID_SECUENCIAL_ELEMENTOS FROM   CENBDT_ZONA_HORARIA_NODO " +
			"WHERE ID_ZONA_HORARIA = ? )    CONNECT BY PRIOR COD_FUNCIONAL" +
			"=COD_FUNCIONAL_PADRE    AND NUM_NIVEL > ? ) ELEMENTOS" +
			"   WHERE ( CENMAN_EM_PLANT_GEN_PERIOD.FEC_PROX_GEN - ( NVL" +
			" ( CENMAN_EM_PLANTILLAS.DIAS_ADELANTO , 0 ) ) ) <= TO_DATE" +
			" ( ? , 'YYYY-MM-DD' )   AND CENMAN_EM_PLANTILLAS.NUM_TAREA=0" +
			"   AND CENMAN_EM_PLANTILLAS.COD_ESTADO='A'   AND " +
			"CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA=CENMAN_EM_PLANTILLAS" +
			".ID_PLANTILLA   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO ="
			+
			" 1   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN   AND CE" +
			"NMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTIL" +
			"LAS.ID_PLANTILLA   AND CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEM" +
			"ENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   ORDER BY ID_PLANT_COMP ASC, " +
			"CENMAN_EM_PLANTILLAS.COD_ACCION_MTO , CENMAN_EM_PLANTILLAS.NU" +
			"M_TAREA";
		sQueryToken0 = replaceLanguage(sQueryToken0, strLanguageId, strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);


	}

	/**
	 * Replaces each non-overlapping match from left to right, so "aa" in "aaa" replaced with "Z"
	 * gives "Za". An empty pattern returns the input unchanged, because indexOf would match it at
	 * startIdx forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    if (aOldPattern.equals(""))
	    {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	    {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

	/**
	 * Borrows only when no connection was supplied and none is held. A failure is kept in strError
	 * and returned as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {

				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_PlantListGenPeriod_By_Node");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman",
							"CENMAN_EM_BATCH_PlantListGenPeriod_By_Node",
											conndbcenman);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open borrows a fresh connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws
		GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			// The three values are taken in bind order: time zone id, level and date. Each is cast
			// to String, so a value of another type ends as code -2.
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}

			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BATCH_PLANT_LIST_GEN_PERIOD_BY_NODE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failure leaves the previous results in
			// place.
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
