/*
 * Counts work orders in CENMAN_EM_ORDEN_TRABAJO for the element tree under one functional code,
 * within a FEC_PREV_INICIO_TS range, for a set of work types and a set of executing services,
 * using three count queries. The first two queries also filter on one COD_ESTADO value; the third
 * does not. A caller sets things up through init and, if it wants, setConnection, then calls an
 * execute overload: prepare fills and prepares the three statements, and executeQuerys runs them
 * and stores their result sets in vResultSet. The results are read by query name through
 * getResultSet, or all together through getResults, and must be read before closeStatements closes
 * the statements and gives a pooled connection back. Errors found by execute reach the caller as
 * GcqsQuerySystemException with a numeric code.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * Every method reads and writes the same unsynchronized fields (arguments, statements, connection,
 * results), so a single call sequence should own an instance at a time.
 */
public class CENMAN_EM_GET_KPI_CUMP_MTO_PREV_METHOD
    implements IExecutorMethod {

  /**
   * Shared error text: closeStatements, openConnections and closeConnections each reset it, and
   * closeStatements and prepare use it as the message of the SQLException they throw.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold three Vectors, one argument block per query in the order Cerr, Canc, Gen;
   * prepare checks the size of each block.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys; after that it holds three two-item Vectors of
   * [query name, ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection has accepted a connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, and the caller owns its lifetime.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * Each statement owns the ResultSet stored for it in vResultSet, so closing a statement also
   * makes its result unreadable.
   */
  private PreparedStatement statementCerr = null;

  private PreparedStatement statementCanc = null;

  private PreparedStatement statementGen = null;

	/**
	 * Pooled connections are taken and returned under the pool name "dbcenman" with this class
	 * name as the requester.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Constructor
	 */
	public CENMAN_EM_GET_KPI_CUMP_MTO_PREV_METHOD() { }

	/**
 	 * This method is called to configure the method
 	 *
	 * @param strMethod String The method name
	 * @param vArgumentValues Vector The arguments vector of values
	 * @param lUserId long The user identification
	 * @param strUserName String The user name
	 * @param lProfileId long The user profile identification
	 * @param strLanguage String The user language
	 * @param strCountry String The user country
	 */
  public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    // strLanguage must not be null, because toUpperCase is called on it. The upper-cased value is
    // later passed as the replacement text for the "LAN_i18N" token in each statement.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

	/**
	 * This method is called to set a connection
   *
	 * @param conn Connection The connection
	 */
  public void setConnection(Connection conn) {

    // A null connection is ignored. Otherwise any connection this instance took from the pool is
    // returned first, while bSetConnection is still false. A second external connection simply
    // replaces the reference, because closeConnections does nothing once the flag is set.
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

	/**
 	 * This method returns the maximum number of rows to be scrolled
	 * in each query. A value of zero means no limit.
 	 *
	 * @return Vector The first element of the vector is for the first query,
	 * the second for the second query and so forth.
 	 */
  public Vector getMaxNumberOfRecords() {

		// One zero per query, in the same order as the vResultSet entries; prepare also calls
		// setMaxRows(0) on each statement.
		Vector vMaxNumberOfRecords = new Vector(3);

		vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
  }

	/**
 	 * This method gets result sets from a query.
 	 *
	 * @param strQueryName String The name of the query
	 * @return ResultSet The result set to retrieve
	 * @throws NameNotFoundException If the method could not find the data of method.
 	 */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Call only after a successful execute; before that vResultSet is null. Each name picks a
    // fixed slot (0, 1 or 2), and item 1 of that slot is the ResultSet. Any other name raises
    // NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY"))
      return (ResultSet) (((Vector)vResultSet.get(0)).get(1));

    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_QUERY"))
      return (ResultSet) (((Vector)vResultSet.get(1)).get(1));

    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY"))
      return (ResultSet) (((Vector)vResultSet.get(2)).get(1));

    throw new NameNotFoundException(13L,
      strQueryName);
  }

	/**
 	 * This method executes the method. In this method, throw an exception
   * GcqsQuerySystemException, is included the cause of the error.
 	 *
	 * @return boolean True if no errors.
	 * @throws GcqsQuerySystemException If there are data access errors
 	 */
  public boolean execute() throws GcqsQuerySystemException {

    // Uses forward-only browsing and the arguments given to init. Unlike the overload that takes a
    // method name, it does not call closeStatements first.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

	/**
	 * This method executes the method. In this method, throw an exception
	 * GcqsQuerySystemException, is included the cause of the error.
	 *
	 * @param nBrowseMode Specifies the mode of browsing of the result set.
	 * @return The operation returns a boolean, true if all correct.
	 * @throws GcqsQuerySystemException If there are data access errors
	 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      prepare(nBrowseMode);
      // When this returns, it returns true, because executeQuerys reports failure only by
      // throwing. SQLExceptions from prepare (a failed pool checkout or an incomplete template)
      // are wrapped with code -1.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
          ex.toString());
    }
  }

	/**
 	 * This method executes the method.
 	 *
	 * @param strMethod String The name of method.
	 * @param vArgumentsParam Vector The values of the arguments in the vector.
	 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

	/**
 	 * This method executes the method.
 	 *
	 * @param strMethod String The name of method.
	 * @param vArgumentsParam Vector The values of the arguments in the vector.
	 */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
      GcqsQuerySystemException {

    // closeStatements also gives back a pooled connection, so prepare then takes a fresh one. A
    // SQLException from closing is wrapped with code -1, like those from prepare.
    try {
      //Releases resources if they were not released previously
      closeStatements();

      strMethodName = strMethod;
      // A null argument Vector keeps the blocks set earlier by init or by a previous call.
      if (vArgumentsParam != null)
        vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
          ex.toString());
    }
  }

	/**
 	 * This method will return all ResultSets
 	 *
	 * @return Vector The result sets
 	 */
  public Vector getResults() {

    return vResultSet;
  }

	/**
 	 * This method closes all the created statements and releases the connection.
	 * @throws SQLException
 	 */
  public void closeStatements()
      throws SQLException {

    //Resets the error text
    strError = new String();
    boolean bError = false;

    // Each statement is closed in its own try, so one failure does not stop the others from
    // closing. Every failure adds a line to strError.
    try {
      if (statementCerr != null)
        statementCerr.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // The field is cleared even when close failed, so the next prepare always creates a new
    // statement.
    statementCerr = null;

    try {
      if (statementCanc != null)
        statementCanc.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    statementCanc = null;

    try {
      if (statementGen != null)
        statementGen.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    statementGen = null;

    // If any close failed, the && stops before closeConnections and the collected statement errors
    // are thrown. Otherwise the connection is released, and if that fails, closeConnections has
    // reset strError to its own message, which is then thrown.
    if (!bError && closeConnections())
      return;

    throw new SQLException(strError);
  }

	/**
 	 * This method prepare all the statements and configures its parameters.
 	 *
	 * @param nBrowseMode Specifies the mode of browsing of the result set.
	 * @throws SQLException
 	 */
  private void prepare(int nBrowseMode)
      throws
      SQLException, GcqsQuerySystemException {

    // Code 6 when the number of blocks is not three. The per-block sizes (6, 6, 5) are checked
    // later, one query at a time.
    if (vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");

    // A failed pool checkout is thrown as SQLException carrying the message openConnections put in
    // strError.
    if (!openConnections())
      throw new SQLException(strError);

		// Each statement is a UNION ALL of three COUNT branches with no GROUP BY, so it returns
		// three rows, one count per branch. The inline view walks CENBDE_V_ELEMENTOS with Oracle
		// CONNECT BY from COD_FUNCIONAL = ? down through COD_FUNCIONAL_PADRE. Branch one counts
		// rows with ID_AGRUPACION NULL, joined on their own element. Branches two and three count
		// distinct NUM_OT for rows with ID_AGRUPACION set and no element of their own, linked
		// through CENMAN_EM_OT_ELEMENTOS. Branch three keeps only ID_AGRUPACION = 0 and drops the
		// ID_ACCION_MTO test. In this text branch two has no <> marker, which gives 20 markers.
		String sqlCerr = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ID_TIPO_TBJO IN (? ) " +
  "  AND ID_ACCION_MTO IS NOT NULL " +
  "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
	"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ? " +
  "  UNION ALL " +
  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
	"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
  "  AND ID_TIPO_TBJO IN (? ) " +
  "  AND ID_ACCION_MTO IS NOT NULL " +
  "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
	"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  UNION ALL " +
  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP_ML " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
	"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
  "  AND ID_TIPO_TBJO IN (? ) " +
  "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = 0 " +
	"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ?";
    sqlCerr = replaceLanguage(sqlCerr, "LAN_i18N", strLanguageUser);

    // Block 0 as read below: item 0 is the functional code, 1 a String[] of work types, 2 and 3
    // the start and end dates as YYYY-MM-DD, 4 the state code, and 5 a String[] of services.
    Vector argsCerr = (Vector) vArguments.get(0); // vector of query arguments
    if (argsCerr.size() != 6)
      throw new GcqsQuerySystemException(1L,
          "Invalid number of arguments");

    // Records whether the step now running casts to String[] or to String, so the
    // ClassCastException handler can report code 11 or code 12.
    boolean arrayExpectedCerr = false;
    try {
      PatternTemplateSQL templateCerr = new PatternTemplateSQL(sqlCerr);

      arrayExpectedCerr = false;
      // Indices follow the ? markers in text order, from 0 to 19 here. The template substitutes
      // every value into the SQL text, so the PreparedStatement is later run without any bound
      // parameters.
      templateCerr.setArgument(0, (String) argsCerr.get(0),
          0);

      arrayExpectedCerr = true;
      // An empty array raises code 19. Because this check casts first, a value that is not a
      // String[] fails here with code 11.
      if (((String[]) argsCerr.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCerr.setArgumentArray(1, (String[]) argsCerr.get(1),
          1);

      arrayExpectedCerr = false;
      // Dates are put in as TO_DATE literals built by toDateExpression, not as plain values.
      templateCerr.setArgument(2, toDateExpression((String) argsCerr.get(2)), 1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(3, toDateExpression((String) argsCerr.get(3)), 1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(4, (String) argsCerr.get(4),
          0);

      arrayExpectedCerr = true;
      if (((String[]) argsCerr.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCerr.setArgumentArray(5, (String[]) argsCerr.get(5),
          0);

      arrayExpectedCerr = false;
      // The <> marker of branch one reuses item 3, the end date. BETWEEN includes both ends, so
      // together these keep rows from the start date up to, but not exactly at, the end-date
      // value.
      templateCerr.setArgument(6, toDateExpression((String) argsCerr.get(3)), 1);

      arrayExpectedCerr = false;
      // Indices 7 to 12 repeat items 0 to 5 for branch two. Indices 13 to 19 do the same for
      // branch three and add its end-date <> marker.
      templateCerr.setArgument(7, (String) argsCerr.get(0),
          0);

      arrayExpectedCerr = true;
      if (((String[]) argsCerr.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCerr.setArgumentArray(8, (String[]) argsCerr.get(1),
          1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(9, toDateExpression((String) argsCerr.get(2)), 1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(10, toDateExpression((String) argsCerr.get(3)), 1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(11, (String) argsCerr.get(4),
          0);

      arrayExpectedCerr = true;
      if (((String[]) argsCerr.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCerr.setArgumentArray(12, (String[]) argsCerr.get(5),
          0);

      arrayExpectedCerr = false;
      templateCerr.setArgument(13, (String) argsCerr.get(0),
          0);

      arrayExpectedCerr = true;
      if (((String[]) argsCerr.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCerr.setArgumentArray(14, (String[]) argsCerr.get(1),
          1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(15, toDateExpression((String) argsCerr.get(2)), 1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(16, toDateExpression((String) argsCerr.get(3)), 1);

      arrayExpectedCerr = false;
      templateCerr.setArgument(17, (String) argsCerr.get(4),
          0);

      arrayExpectedCerr = true;
      if (((String[]) argsCerr.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCerr.setArgumentArray(18, (String[]) argsCerr.get(5),
          0);

      arrayExpectedCerr = false;
      templateCerr.setArgument(19, toDateExpression((String) argsCerr.get(3)), 1);

      try {
        // nBrowseMode is passed as the JDBC result-set type, with read-only concurrency.
        // setMaxRows(0) means no row limit, which matches getMaxNumberOfRecords.
        statementCerr = conndbcenman.prepareStatement(templateCerr.
            getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        statementCerr.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        // Turned into SQLException so that execute reports it with code -1.
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) { // Argument does not match type, SQL or Array generated
      // Only cast failures are caught here. GcqsQuerySystemException, such as code 19, passes
      // straight through to execute.
      throw new GcqsQuerySystemException(
          arrayExpectedCerr ? 11L : 12L,
          (arrayExpectedCerr ? "An array value" : "A primitive value") +
          " was expected");
    }

		// Here COD_ESTADO = ? comes before the BETWEEN pair in every branch, and all three
		// branches end with a <> marker, giving 21 markers (0 to 20).
		String sqlCanc = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ID_TIPO_TBJO IN (? ) " +
  "  AND ID_ACCION_MTO IS NOT NULL " +
  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
	"  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
  "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
	"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
	"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ? " +
  "  UNION ALL " +
  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
	"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
	"   AND ID_TIPO_TBJO IN (? ) " +
	"   AND ID_ACCION_MTO IS NOT NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
	"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ? " +
	"  UNION ALL " +
  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP_ML " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
	"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
	"   AND ID_TIPO_TBJO IN (? ) " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
	"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = 0 " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ?";
    sqlCanc = replaceLanguage(sqlCanc, "LAN_i18N", strLanguageUser);

    // Block 1 uses a different order from block 0: item 0 is the functional code, 1 the work
    // types, 2 the state code, 3 and 4 the start and end dates, and 5 the services.
    Vector argsCanc = (Vector) vArguments.get(1); // vector of query arguments
    if (argsCanc.size() != 6)
      throw new GcqsQuerySystemException(1L,
          "Invalid number of arguments");

    boolean arrayExpectedCanc = false;
    try {
      PatternTemplateSQL templateCanc = new PatternTemplateSQL(sqlCanc);

      arrayExpectedCanc = false;
      templateCanc.setArgument(0, (String) argsCanc.get(0),
          0);

      arrayExpectedCanc = true;
      if (((String[]) argsCanc.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCanc.setArgumentArray(1, (String[]) argsCanc.get(1),
          1);

      arrayExpectedCanc = false;
      // Index 2 is the state marker, so it takes item 2 unchanged; the dates follow at 3 and 4.
      templateCanc.setArgument(2, (String) argsCanc.get(2),
          0);

      arrayExpectedCanc = false;
      templateCanc.setArgument(3, toDateExpression((String) argsCanc.get(3)), 1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(4, toDateExpression((String) argsCanc.get(4)), 1);

      arrayExpectedCanc = true;
      if (((String[]) argsCanc.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCanc.setArgumentArray(5, (String[]) argsCanc.get(5),
          0);

      arrayExpectedCanc = false;
      // As in the first query, the <> marker reuses the end date, here item 4. It does so in all
      // three branches (indices 6, 13 and 20).
      templateCanc.setArgument(6, toDateExpression((String) argsCanc.get(4)), 1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(7, (String) argsCanc.get(0),
          0);

      arrayExpectedCanc = true;
      if (((String[]) argsCanc.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCanc.setArgumentArray(8, (String[]) argsCanc.get(1),
          1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(9, (String) argsCanc.get(2),
          0);

      arrayExpectedCanc = false;
      templateCanc.setArgument(10, toDateExpression((String) argsCanc.get(3)), 1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(11, toDateExpression((String) argsCanc.get(4)), 1);

      arrayExpectedCanc = true;
      if (((String[]) argsCanc.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCanc.setArgumentArray(12, (String[]) argsCanc.get(5),
          0);

      arrayExpectedCanc = false;
      templateCanc.setArgument(13, toDateExpression((String) argsCanc.get(4)), 1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(14, (String) argsCanc.get(0),
          0);

      arrayExpectedCanc = true;
      if (((String[]) argsCanc.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCanc.setArgumentArray(15, (String[]) argsCanc.get(1),
          1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(16, (String) argsCanc.get(2),
          0);

      arrayExpectedCanc = false;
      templateCanc.setArgument(17, toDateExpression((String) argsCanc.get(3)), 1);

      arrayExpectedCanc = false;
      templateCanc.setArgument(18, toDateExpression((String) argsCanc.get(4)), 1);

      arrayExpectedCanc = true;
      if (((String[]) argsCanc.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateCanc.setArgumentArray(19, (String[]) argsCanc.get(5),
          0);

      arrayExpectedCanc = false;
      templateCanc.setArgument(20, toDateExpression((String) argsCanc.get(4)), 1);

      try {
        statementCanc = conndbcenman.prepareStatement(templateCanc.
            getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Same preparation as the first statement: the same browse mode, read-only concurrency and
        // no row limit.
        statementCanc.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) { // Argument does not match type, SQL or Array generated
      throw new GcqsQuerySystemException(
          arrayExpectedCanc ? 11L : 12L,
          (arrayExpectedCanc ? "An array value" : "A primitive value") +
          " was expected");
    }

		// This text has no COD_ESTADO test, and every branch ends with a <> marker, giving 18
		// markers (0 to 17).
		String sqlGen = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
	"  WHERE ID_TIPO_TBJO IN (? ) " +
	"   AND ID_ACCION_MTO IS NOT NULL " +
	"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ? " +
	"  UNION ALL " +
  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
	"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
	"   AND ID_TIPO_TBJO IN (? ) " +
	"   AND ID_ACCION_MTO IS NOT NULL " +
	"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ? " +
	"  UNION ALL " +
  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
	"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
	"   AND ID_TIPO_TBJO IN (? ) " +
	"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = 0 " +
	"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
	"  AND FEC_PREV_INICIO_TS <> ?";
    sqlGen = replaceLanguage(sqlGen, "LAN_i18N", strLanguageUser);

    Vector argsGen = (Vector) vArguments.get(2); // vector of query arguments
    // Block 2 has five items: item 0 is the functional code, 1 the work types, 2 and 3 the start
    // and end dates, and 4 the services. A block of six, shaped like the other two, is rejected
    // with code 1.
    if (argsGen.size() != 5)
      throw new GcqsQuerySystemException(1L,
          "Invalid number of arguments");

    boolean arrayExpectedGen = false;
    try {
      PatternTemplateSQL templateGen = new PatternTemplateSQL(sqlGen);

      arrayExpectedGen = false;
      templateGen.setArgument(0, (String) argsGen.get(0),
          0);

      arrayExpectedGen = true;
      if (((String[]) argsGen.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateGen.setArgumentArray(1, (String[]) argsGen.get(1),
          1);

      arrayExpectedGen = false;
      templateGen.setArgument(2, toDateExpression((String) argsGen.get(2)), 1);

      arrayExpectedGen = false;
      templateGen.setArgument(3, toDateExpression((String) argsGen.get(3)), 1);

      arrayExpectedGen = true;
      if (((String[]) argsGen.get(4)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateGen.setArgumentArray(4, (String[]) argsGen.get(4),
          0);

      arrayExpectedGen = false;
      // Indices 5, 11 and 17 are the <> markers, each filled with the end date (item 3).
      templateGen.setArgument(5, toDateExpression((String) argsGen.get(3)), 1);

      arrayExpectedGen = false;
      templateGen.setArgument(6, (String) argsGen.get(0),
          0);

      arrayExpectedGen = true;
      if (((String[]) argsGen.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateGen.setArgumentArray(7, (String[]) argsGen.get(1),
          1);

      arrayExpectedGen = false;
      templateGen.setArgument(8, toDateExpression((String) argsGen.get(2)), 1);

      arrayExpectedGen = false;
      templateGen.setArgument(9, toDateExpression((String) argsGen.get(3)), 1);

      arrayExpectedGen = true;
      if (((String[]) argsGen.get(4)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateGen.setArgumentArray(10, (String[]) argsGen.get(4),
          0);

      arrayExpectedGen = false;
      templateGen.setArgument(11, toDateExpression((String) argsGen.get(3)), 1);

      arrayExpectedGen = false;
      templateGen.setArgument(12, (String) argsGen.get(0),
          0);

      arrayExpectedGen = true;
      if (((String[]) argsGen.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateGen.setArgumentArray(13, (String[]) argsGen.get(1),
          1);

      arrayExpectedGen = false;
      templateGen.setArgument(14, toDateExpression((String) argsGen.get(2)), 1);

      arrayExpectedGen = false;
      templateGen.setArgument(15, toDateExpression((String) argsGen.get(3)), 1);

      arrayExpectedGen = true;
      if (((String[]) argsGen.get(4)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      templateGen.setArgumentArray(16, (String[]) argsGen.get(4),
          0);

      arrayExpectedGen = false;
      templateGen.setArgument(17, toDateExpression((String) argsGen.get(3)), 1);

      try {
        statementGen = conndbcenman.prepareStatement(templateGen.
            getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Same preparation as the other two statements.
        statementGen.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) { // Argument does not match type, SQL or Array generated
      throw new GcqsQuerySystemException(
          arrayExpectedGen ? 11L : 12L,
          (arrayExpectedGen ? "An array value" : "A primitive value") +
          " was expected");
    }

  }

	/**
	 * Replaces every occurrence of an old pattern with a new one in a string.
	 *
	 * @param input String
	 * @param oldPattern String
	 * @param newPattern String
	 * @return String
	 */
    public static String replaceLanguage(String input, String oldPattern,
                                         String newPattern)
    {
    	// indexOf with an empty pattern would match at every position without moving startIdx
    	// forward, so the loop would never end. This guard returns the input unchanged instead.
    	if (oldPattern.equals("")) {
      	return input;
    	}

    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	// Example: input x'y' with "'" replaced by "''". A match at index 1 appends x and then '',
    	// and startIdx becomes 2. A match at 3 appends y and then '', and startIdx becomes 4. The
    	// loop then ends, and the empty remainder gives x''y''.
    	while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
        /* Copies the text up to the occurrence of the old pattern, then the new pattern. */
    		result.append(input.substring(startIdx, idxOld));
    		result.append(newPattern);
	      	/* Move on to look for next occurrence. */
      		startIdx = idxOld + oldPattern.length();
    	}
    	/* Append the rest of the string. */
    	result.append(input.substring(startIdx));
    	return result.toString();
    }

	/**
	 * Builds the TO_DATE expression for a date given as YYYY-MM-DD,
	 * with single quotes doubled so the value stays a string literal.
	 *
	 * @param strDate String
	 * @return String
	 */
    private static String toDateExpression(String strDate)
    {
    	// Example: a'b becomes TO_DATE('a''b', 'YYYY-MM-DD'). The result is inserted into the SQL
    	// text through the template.
    	String strValue = (strDate == null) ? null : replaceLanguage(strDate, "'", "''");
    	return "TO_DATE('" + strValue + "', 'YYYY-MM-DD')";
    }

	/**
	 * This method obtains the database connection from the pool
	 * unless one was set externally.
	 *
	 * @return boolean True if no errors
	 */
  private boolean openConnections() {

		boolean bOk = true;
		strError = new String(); //Resets the error text

    // An externally set connection is used as it stands; nothing here checks whether it is null or
    // open.
    if (!bSetConnection) {

			try {

      	// A connection that is already held is reused, so repeated execute() calls without
      	// closeStatements do not take a second one from the pool.
      	if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman",
          "CENMAN_EM_GET_KPI_CUMP_MTO_PREV_METHOD");
			}
			catch (Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
    }

		return bOk;
  }

	/**
	 * This method returns the connection to the pool
	 * unless it was set externally.
	 *
	 * @return boolean True if no errors
	 */
  private boolean closeConnections() {

		boolean bOk = true;
		strError = new String(); //Resets the error text

    // The field is cleared even when freeConnection throws, so the next openConnections asks the
    // pool for a new connection.
    if (!bSetConnection) {

      try {

      	if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
            "CENMAN_EM_GET_KPI_CUMP_MTO_PREV_METHOD", conndbcenman);
    	}
      catch (Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
    	}

			conndbcenman = null;
    }

		return bOk;
  }

	/**
 	 * This method executed all queries .
	 * @return boolean True if no errors
	 * @throws GcqsQuerySystemException
	 */
  private boolean executeQuerys()
      throws
      GcqsQuerySystemException {

    try {
	    // vResultSet is replaced only after all three queries have run. A failure part way through
	    // leaves the previous results, or null, in place.
	    Vector vResultSetAux = new Vector(3);
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY");
      vResultSetQuery.add(1, statementCerr.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
	    Vector vResultSetQuery1 = new Vector(2);
	    vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_QUERY");
      vResultSetQuery1.add(1, statementCanc.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
	    Vector vResultSetQuery2 = new Vector(2);
	    vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY");
      vResultSetQuery2.add(1, statementGen.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
			vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      // SQLException from executeQuery is reported with code -1. Any other exception, for example
      // from a statement that was never prepared, is reported with code -2.
      throw new GcqsQuerySystemException(-1L,
          sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
          ex.toString());
    }

		return true;
  }
}
