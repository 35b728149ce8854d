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
 * Runs one parameterised query for a single work order id and exposes its cursor under the name
 * CENMAN_EM_GET_PUNTOS_RONDA_QUERY. An instance holds at most one statement and one connection at
 * a time.
 */
public class CENMAN_EM_GET_PUNTOS_RONDA_METHOD implements IExecutorMethod {
	private String strError = null;		// String to hold error messages
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

        
	private PreparedStatement ps = null;

    
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

	/**
	 * This method initializes the Query System instance
	 *
	 * @param strMethod The name of the method
	 * @param vArgumentValues A Vector that contains the Vectors containing the arguments values of each of the queries
	 * @param lUserId The Id of data user
	 * @param strUserName The data user name
	 * @param lProfileId The data user profile identifier
	 * @param strLanguage The language the user talks
	 * @param strCountry The country of the user
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) {

		this.strMethodName = strMethod;
		// The language is upper-cased once here for later use in replaceLanguage. A null language
		// fails with a NullPointerException at this point.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
   	}

	/**
	 * This method has to be used when a connection is associated with
	 * the current instance of the IExecutorMethod object
	 * This has to be done before to call to one execute method.
	 * The management of this connection is made outside of this object.
	 * When a connection was set, management is assumed outside the
	 * context of the method
	 *
	 * @param conn The Connection to be used by the method
	 */
	public void setConnection(Connection conn) {
        
        // A null connection is ignored, so the pool stays in charge. Otherwise any pooled
        // connection is returned first so that it is not kept. From then on open and close never
        // touch the pool for this instance, and nothing resets the flag.
        if (conn != null) {
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
	}

	/**
	 * This method returns a Vector in which each element
	 * have the maximum number of records that will be
	 * returned when execute method is called.
	 * The order of elements depends of the query call order
	 *
	 * @return A Vector with the maximum number of records
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// JDBC setMaxRows treats 0 as no limit, so every matching row is returned.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

    /**
     * Returns the ResultSet associated to the query name
     *
     * @param strQueryName The query name
     * @return A java.sql.ResultSet
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
        // This is valid only after a successful execute, because the result Vector is null until
        // then. The name must match exactly.
        if (strQueryName.equals("CENMAN_EM_GET_PUNTOS_RONDA_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L,strQueryName);
    }

	/**
	 * This method obtains all the queries in a cursor.
	 * This streamming cursor has to be closed before
	 * attemping to call again this method.
	 * The maximum number of records is set by default to 0
	 *
	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
    public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

	/**
	 * This method obtains all the queries in a cursor
	 * of the given cursor mode.
	 * The cursor has to be closed before
	 * attemping to call again this method
	 *
	 * @param nBrowseMode A int that indicates the cursor mode. Valid values are:
	 * <ul>
	 * <li>ResultSet.TYPE_FORWARD_ONLY</li>
	 * <li>ResultSet.TYPE_SCROLL_INSENSITIVE</li>
	 * <li>ResultSet.TYPE_SCROLL_SENSITIVE</li>
	 * </ul>
	 *
	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    boolean bRet = false;

		try {
			// A statement left from an earlier call is closed before prepare replaces it.
			closeStatements();
			prepare(nBrowseMode);
      bRet = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

		return bRet;
	}

	/**
	 * This method obtains all the queries in a cursor.
	 * This streamming cursor has to be closed before
	 * attemping to call again this method.
	 * The maximum number of records is set by default to 0
	 *
	 * @param strMethod The name of the method
	 * @param vArgumentsParam The set of the method arguments
	 *
	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
	 * This method obtains all the queries in a cursor
	 * of the given cursor mode.
	 * The cursor has to be closed before
	 * attemping to call again this method
	 *
	 * @param strMethod The name of the method
	 * @param vArgumentsParam Vector with parameters
	 * @param nBrowseMode A int that indicates the cursor mode. Valid values are:
	 * <ul>
	 * <li>ResultSet.TYPE_FORWARD_ONLY</li>
	 * <li>ResultSet.TYPE_SCROLL_INSENSITIVE</li>
	 * <li>ResultSet.TYPE_SCROLL_SENSITIVE</li>
	 * </ul>

	 * @return A boolean that indicates if the execution was successful
	 * @throws GcqsQuerySystemException Generic exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException {

      boolean bRet = false;

		try {
			// Closing also frees a pooled connection, and prepare then takes a fresh one.
			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			// prepare checks the argument blocks just stored, so vArgumentsParam must supply
			// exactly one block.
			prepare(nBrowseMode);

            bRet =  executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

		return bRet;
	}

    /**
     * This method obtains the queryes results
     *
     * @return A Vector containing the queries results
     */
    public Vector getResults(){
        return this.vResultSet;
    }

	/**
	 * Closes all the statements used in this object
	 *
	 * @exception SQLException Information about the type of error
	 */
	public void closeStatements () throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		//Statement
		ps = null;

		// The statement reference is dropped even if closing it failed. A failure in either step
		// surfaces as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	// Prepare queries
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Check numbers of queries and args
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
								"Arguments blocks and number queries do not match");

		// Connect to database
        if (!openConnections()) throw new SQLException(strError);

        // Each scalar subquery must yield at most one row per task, or the database rejects the
        // statement. NUM_ALARMAS adds the counts from CENBDM_MEDICION_C and CENBDM_MEDICION_S of
        // this order's dated measurements whose value is above ALARMA_SUP, below ALARMA_INF or
        // equal to ALARMA_3. For example, a value of 3 against bounds 5 and 10 counts once. Only
        // tasks with a measure code are listed.
        String sQuery = "SELECT CENMAN_EM_DOC_TAREAS.DES_TAREA, " +
   "   "+
   "(SELECT VALOR FROM CENBDM_MEDICION_S, CENMAN_EM_OT_MEDIDAS " +
   "   WHERE CENBDM_MEDICION_S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA " +
   "   AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA " +
   "   AND CENBDM_MEDICION_S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS " +
   "   AND CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS VALOR, " +
   "   "+
   "(SELECT DESCRIPCION FROM CENBDT_V_MED_UNIDAD, CENBDM_V_MEDIDAS " +
   "   WHERE CENBDT_V_MED_UNIDAD.CODIGO = CENBDM_V_MEDIDAS.COD_UNIDAD " +
   "   AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS UNIDAD, " +
   "   "+
   "(SELECT CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS FROM CENMAN_EM_OT_MEDIDAS WHERE " +
   "   CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA and id_ot = CENMAN_EM_ORDEN_TRABAJO.id_ot) AS FECHA_MEDIDA_TS, " +
   "   ";
		 sQuery += "(SELECT COMENTARIOS FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
   "   AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA ) AS COMENTARIOS, " +
   "   "+
   "((SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS, CENBDM_MEDICION_C WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
   "   AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS IS NOT NULL AND CENBDM_MEDICION_C.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA " +
   "   AND CENBDM_MEDICION_C.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS " +
   "   AND (CENBDM_MEDICION_C.VALOR > CENMAN_EM_OT_MEDIDAS.ALARMA_SUP OR CENBDM_MEDICION_C.VALOR < CENMAN_EM_OT_MEDIDAS.ALARMA_INF " +
   "   OR CENBDM_MEDICION_C.VALOR = CENMAN_EM_OT_MEDIDAS.ALARMA_3)) + " +
   "   (SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS, CENBDM_MEDICION_S WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
   "   AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS IS NOT NULL AND CENBDM_MEDICION_S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA " +
   "   AND CENBDM_MEDICION_S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS " +
   "   AND (CENBDM_MEDICION_S.VALOR > CENMAN_EM_OT_MEDIDAS.ALARMA_SUP OR CENBDM_MEDICION_S.VALOR < CENMAN_EM_OT_MEDIDAS.ALARMA_INF " +
   "   OR CENBDM_MEDICION_S.VALOR = CENMAN_EM_OT_MEDIDAS.ALARMA_3))) AS NUM_ALARMAS  " +
   " FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_DOC_INT  " +
   " WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO " +
   "   AND CENMAN_EM_OT_DOC_INT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
   "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?   AND CENMAN_EM_DOC_TAREAS.cod_medida is not null" ;

                //Traducción de Expresiones
                sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser );



		// The single placeholder is the work order id, which executeQuerys binds later.
		this.ps = conndbcenman.prepareStatement(sQuery,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Set maximun number of rows
		ps.setMaxRows(((Integer)this.getMaxNumberOfRecords().get(0)).intValue());

	}

    /**
     * Sustituye los strings correspondientes para traducir los resultados de las
     * consultas en función del lenguaje seleccionado por el usuario.
     * Se indica la traducción de las expresiones de las consultas
     * del método y la traducción de los valores. Para ello las consultas deben
     * estar estructuradas con las siguientes notaciones:
     * - aOldPattern: 'LAN_i18N'
     * - aNewPattern: 'valor expresión'
     *
     * @param aInput String variable en la que se efectúan los reemplazos
     * @param aOldPattern se localiza en la query y se reemplazará por aNewPattern
     * @param aNewPattern lo que se sustituye en la query
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
                                         String aNewPattern) {
        // An empty pattern would match at the same index forever without advancing, so the input
        // is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;

        }
        final StringBuffer result = new StringBuffer();

        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins

        int startIdx = 0;
        int idxOld = 0;

        // Matches do not overlap and inserted text is not rescanned. Replacing "LAN_i18N" with
        // "ES" in "a LAN_i18N b LAN_i18N" gives "a ES b ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            //reset the startIdx to just after the current match, to see 
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }

        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    
	/**
	 * Connect to the database
	 *
	 * @return A boolean with the success/bad connection
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a supplied connection nothing is opened. Otherwise a held pooled connection is
		// reused, and the pool is asked only when none is held.
		if (!this.bSetConnection) {

			try {
				if (this.conndbcenman == null)
					this.conndbcenman =
						refPool.getConnection("dbcenman","CENMAN_EM_GET_PUNTOS_RONDA_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Disconnect from database
	 *
	 * @return A boolean with the success/bad disconnection
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (conndbcenman != null)
						refPool.freeConnection("dbcenman","CENMAN_EM_GET_PUNTOS_RONDA_METHOD",
																		conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeing failed, so the next open asks the pool for
			// a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// SQL errors map to code -1, other unexpected exceptions map to -2, and query system
		// errors pass through unchanged.
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Check number arguments except queries with no parameters
			if (vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L,
								"Invalid number of arguments");
									// The id arrives as text and goes through Double, so "42.7"
									// binds 42 and "1E3" binds 1000. Non-numeric text ends as
									// error code -2.
									ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			// Execute statement and set query name and resultSet
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_PUNTOS_RONDA_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Previous results are replaced only after the query has run, so a failure leaves them
			// as they were.
			this.vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
