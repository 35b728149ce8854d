/*
 * Runs five read-only queries for a consumption ratio id and a fuel subtype on one connection and
 * hands back their ResultSets by query name. A caller stores a Vector of five argument blocks
 * through init or the four-argument execute. prepare then opens or reuses a connection and
 * prepares the five statements, and executeQuerys binds each block, runs the statements in a fixed
 * order and stores the named results in vResultSet, which getResultSet and getResults read
 * afterwards. The connection comes from a shared pool unless setConnection supplied one, and
 * closeStatements closes the statements and returns only a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * The statements, the connection and the result Vector are plain fields shared by every method, so
 * calls on one instance must run one after another: the statements live from prepare until
 * closeStatements or the next four-argument execute.
 */
public class CENCMB_INIT_SIE_CC_CONSUMES_CCC implements IExecutorMethod {

	/**
	 * Error text buffer, reset to empty at the start of openConnections, closeConnections and
	 * closeStatements; each failure appends a line ending in CR LF, and the text becomes the
	 * message of the SQLException thrown by prepare or closeStatements.
	 */
	private String strError = null;
   private String strMethodName = null;
   /**
    * Vector of five blocks, one per query in result order; each block is a Vector of numeric
    * Strings, block 0 with one value and blocks 1 to 4 with two.
    */
   private Vector vArguments = null;
	/**
	 * Null until executeQuerys completes all five queries; then five entries, each a two-element
	 * Vector holding the query name and its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once by setConnection and never cleared; while true, openConnections and
	 * closeConnections leave conndbcencom alone, so a supplied connection is neither replaced from
	 * the pool nor freed here.
	 */
	private boolean bSetConnection = false;

 
   /**
    * One statement per query, matching result positions 0 to 4; each is null before prepare and
    * after closeStatements.
    */
   private PreparedStatement consumesStatement = null;
   private PreparedStatement prebillStatement = null;
   private PreparedStatement prebillSerStatement = null;
   private PreparedStatement prebillLibStatement = null;
   private PreparedStatement consumesBySupplierStatement = null;
 

   /**
    * Pool singleton taken at construction; connections are borrowed and freed under pool name
    * dbcencom, with this class name as the second argument.
    */
   private  Pool refPool = Pool.getInstance();
   /**
    * Either a pooled connection borrowed lazily by openConnections or the one passed to
    * setConnection; null while no pooled connection is held.
    */
   private  Connection conndbcencom = null;

   
   public CENCMB_INIT_SIE_CC_CONSUMES_CCC() { }

   /**
    * initializes the object with the method id and its arguments.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry) {

      // Stores the blocks used by the next execute(); their count and sizes are checked only
      // later, by prepare and executeQuerys.
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * This method set a database connection which will be used instead of the connection created in runtime. This methods 
	 * must be called before the execute() that receives the query method name and its arguments.
    */
   public void setConnection(Connection conn) {

      // A null argument is ignored and the pool stays in use. closeConnections runs before
      // bSetConnection becomes true, so a connection borrowed from the pool earlier is still
      // returned to it; swapping these steps would leave that pooled connection held. Statements
      // already prepared are not moved to the new connection, so this must come before execute.
      if(conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   /**
    * This will return the values which represents the initial number of rows. The first value is a Integer refers to the first tableName defined 
    * on the method. The second value will refer to the next tableName and so on.
    */
   public Vector getMaxNumberOfRecords() {

		// Five Integer zeros, one per query, in the same order as the result positions used by
		// getResultSet.
		Vector vMaxNumberOfRecords = new Vector(5);
    	vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		return vMaxNumberOfRecords;
   }


	/**
    * Returns the ResultSet associated the query whose name is strQueryName.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	
		// Each name maps to a fixed slot of vResultSet, matching the order in which executeQuerys
		// fills it; element 1 of the slot is the ResultSet and element 0 is the name. A completed
		// execute is needed first, and strQueryName must not be null.
		if (strQueryName.equals("CENCMB_GET_SIE_CC_CONSUMES_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_SIE_CC_PREBILL_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_GET_SIE_CC_PREBILL_SER_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_GET_SIE_CC_PREBILL_LIB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_GET_SIE_CC_CONSUMES_BY_SUPPLIER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);

    	// Any other name, including one in a different letter case, ends with
    	// NameNotFoundException carrying code 13 and the name asked for.
    	throw new NameNotFoundException(13L, strQueryName);
   }

	/**
    * Executes the query sentences and generates a Vector of ResultSet's.
    * @preconditions the method arguments have been set before.
	 * @see #execute(String, Vector, int)
    */
   public boolean execute() throws GcqsQuerySystemException {
  		// Forward-only ResultSets can only be read front to back with next().
  		return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Executes the query sentences and generates a Vector of ResultSet's.
    * @preconditions the method arguments have been set before.
	 * @see #execute(String, Vector, int)
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

      // Uses the blocks already stored by init or by an earlier four-argument execute. Argument
      // errors from prepare keep their own code. A SQLException from preparing, including a failed
      // pool borrow that prepare packs into one SQLException, is rethrown as
      // GcqsQuerySystemException with code -1.
      try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
      			ex.toString());
		}
   }

   /**
    * Executes the query sentences again with a new method id and arguments and generates a new Vector of ResultSet's.
	 * @see #execute(String, Vector, int)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {

		//Execute query method without Browse.
  		return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
	}

   /**
    * Executes the query sentences again with a new method id and arguments and generates a new Vector of ResultSet's.
    * It frees the DB statements and opens all them again with the given browse mode.
    * @param strMethod id of the query method.
    * @param vArgumentsParam Vector of Vector's where each one, with the argument values,
    * belongs to the argument group of the correspondent query on the group array.
	 * @param nBrowseMode Set the new browse mode used to generate the new ResultSet.
    * @return true if the query sentences were executed successfully.
    */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {

      // Order matters. closeStatements first closes the five statements and returns a pooled
      // connection, then the new id and blocks are stored, then prepare borrows a connection again
      // and re-prepares with nBrowseMode. If closing fails, its SQLException becomes code -1
      // before the new blocks are stored, so the previous ones remain.
      try {
			//Closing all DB Statements...
			closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

			//Now setting DB Statements with new parameters...
			prepare(nBrowseMode);

			//Finally, Generating the new ResultSet...
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
	 	 	throw new GcqsQuerySystemException(-1L,
      			ex.toString());
		}
   } //end-execute(String, Vector, int)


   /**
    * Return the vector that contains the vector of ResultSet's created by the
    * last execute made.
    */
   public Vector getResults() { return vResultSet;	}

   /**
    * Close all Statement's that this class use with the current connection and frees the connection.
    */
	public void closeStatements() throws SQLException {

		// Each statement is closed in its own try, so one failure doesn't stop the others. Every
		// failure adds a line with its message, vendor error code and SQLState.
		strError = new String();
		boolean bError = false;

		try {
			if(consumesStatement != null) consumesStatement.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null whether or not close succeeded, so the next prepare fills a fresh field.
		consumesStatement = null;
		try {
			if(prebillStatement != null) prebillStatement.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		prebillStatement = null;
		try {
			if(prebillSerStatement != null) prebillSerStatement.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		prebillSerStatement = null;
		try {
			if(prebillLibStatement != null) prebillLibStatement.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		prebillLibStatement = null;
		try {
			if(consumesBySupplierStatement != null) consumesBySupplierStatement.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		consumesBySupplierStatement = null;

		//The connection is freed only when all the statements were closed.
		if(!bError && closeConnections()) {
			return;
		}
		throw new SQLException(strError);
   }


	/**
    * Prepares the query statements with the current arguments in order to generate a new ResultSet
	 * which will offer an especific browsing way.
    * @throws SQLException exception generated by the SQL engine.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {

      // Checked before a connection is opened, so a wrong block count fails with code 6 without
      // borrowing from the pool. Only the number of blocks is checked here; the size of each block
      // is checked in executeQuerys.
      if(vArguments.size() != 5) {
	   	throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
      }
	   
	   // openConnections leaves its failure text in strError, which becomes the SQLException
	   // message; execute turns that into code -1.
	   if(!openConnections())
	   	throw new SQLException(strError);

		// Query 0 has one placeholder, the ratio id. It joins each group of the ratio to its
		// detail rows and to the fuel type view, then picks the aggregation row by fuel type when
		// the type's NIVEL_AGREGACION is 1 and by fuel subtype when it is 2. Rows whose total
		// consumption cost is 0 are dropped. Every statement uses the caller's browse mode and
		// read-only concurrency.
		consumesStatement = conndbcencom.prepareStatement("SELECT" + 
	   "    GRU.COD_GRUPO," +
	   "    DET.COD_TIPO_COMBUSTIBLE," +
	   "    DET.COD_SUBTIPO_COMBUSTIBLE," +
	   "    DET.N_COMBUSTIBLE," +
	   "    DET.COSTE_TOTAL_CONSUMO," +
	   "    AGR.N_DATOS_NIVEL_AGR" +
	   "   FROM" +
	   "    CENCMB_RATIOS_CONSUMO_GRUPO GRU," +
	   "    CENCMB_DET_RATIOS_CONSUMO DET," +
	   "    CENBDT_V_TIPO_COMBUSTIBLE TIP," +
	   "    CENCMB_DATOS_NIVEL_AGR AGR" +
	   "   WHERE" +
	   "    GRU.N_RATIOS_CONSUMO = ?" +
	   "    AND" +
	   "    DET.N_RATIOS_CONSUMO_GRUPO = GRU.N_RATIOS_CONSUMO_GRUPO" +
	   "    AND" +
	   "    TIP.N_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND" +
	   "    (" +
	   " ( AGR.COD_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND" +
	   " \t    TIP.NIVEL_AGREGACION = 1 )" +
	   "    OR" +
	   "    ( AGR.COD_SUBTIPO_COMBUSTIBLE = DET.COD_SUBTIPO_COMBUSTIBLE AND" + 
	   "    TIP.NIVEL_AGREGACION = 2 )" +
	   " )" +
	   " AND" +
	   "    DET.COSTE_TOTAL_CONSUMO <> 0"
							, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		//Setting infinite MaxRows.
		consumesStatement.setMaxRows(0);
		 // Query 1 has four placeholders: ratio id, subtype, ratio id, subtype. The first branch
		 // sums IMP_PREFACT2 of COM prebills in state CON and version 1 whose FEC_HASTA month
		 // equals the ratio's FEC_RATIO, for CC concepts. The second sums IMP_DESVIO of CON
		 // deviation groups booked in that month, reached through COM prebills in state CON or
		 // CAL, with DISTINCT collapsing repeats of one deviation. UNION drops identical rows
		 // across the branches, and the outer query adds them per supplier, storage element and
		 // supply unit.
		 prebillStatement = conndbcencom.prepareStatement("SELECT" + 
			"    N_SUMIN," +
			"    COD_ELEM_ALMAC_ENT," +
			"    SUM(IMPORTE) AS IMPORTE," +
			"    N_UNIDAD_SUMIN" +
			"   FROM" +
			"    (SELECT" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT," +
			"    SUM(CENCMB_PREFACTURAS.IMP_PREFACT2) AS IMPORTE," +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    \tCENCMB_RATIOS_CONSUMO," +
			"    \tCENCMB_VALOR_COMPRA_US," +
			"    \tCENCMB_PREFACTURAS," +
			"   \tCENCMB_MARCOS_ENTREGA ," +
			"   \tCENCMB_CONCEPTOS_MARCO," +
			"   \tCENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    \tCENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"    \tAND" +
			"    \tCENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.COD_ESTADO='CON'" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.COD_VERSION=1" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.COD_TIPO_PREF='COM'" +
			"   \tAND" +
			"   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA" +
			"   \tAND" +
			"   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA" +
			"   \tAND" +
			"   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC'" +
			"   \tAND" +
			"   \tTRUNC(CENCMB_PREFACTURAS.FEC_HASTA, 'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"   \tAND" +
			"   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ?" +
			"    GROUP BY" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT," +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    UNION" +
			"    SELECT" +
			"    N_SUMIN," +
			"    COD_ELEM_ALMAC_ENT," +
			"    SUM(IMPORTE)," +
			"    N_UNIDAD_SUMIN" +
			"    FROM" +
			"    (" +
			"    SELECT DISTINCT" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT," +
			"    IMP_DESVIO AS IMPORTE," +
			"    CENCMB_GRUPO_DESVIOS.COD_DESVIO," +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    \tCENCMB_RATIOS_CONSUMO," +
			"    \tCENCMB_VALOR_COMPRA_US," +
			"    \tCENCMB_GRUPO_DESVIOS," +
			"    \tCENCMB_PREFACTURAS," +
			"   \tCENCMB_MARCOS_ENTREGA ," +
			"    CENCMB_CONCEPTOS_MARCO," +
			"    CENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    \tCENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"   \tAND" +
			"   \tCENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.COD_ESTADO IN ('CON','CAL' )" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.COD_TIPO_PREF='COM'" +
			"   \tAND" +
			"   \tCENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=CENCMB_PREFACTURAS.N_GRUPO_DESVIOS" +
			"   \tAND" +
			"   \tCENCMB_GRUPO_DESVIOS.COD_ESTADO='CON'" +
			"   \tAND" +
			"   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA" +
			"   \tAND" +
			"   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA" +
			"   \tAND" +
			"   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC'\t\t" +
			"   \tAND" +
			"   \tTRUNC(CENCMB_GRUPO_DESVIOS.MES_CONTAB,'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"   \tAND" +
			"   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ?" +
			"   \t)" +
			"    GROUP BY" +
			"    N_SUMIN," +
			"    COD_ELEM_ALMAC_ENT," +
			"    N_UNIDAD_SUMIN" +
			"    )" +
			"   GROUP BY" +
			"   N_SUMIN," +
			"   COD_ELEM_ALMAC_ENT," +
			"    N_UNIDAD_SUMIN"
				, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         // A max-rows value of 0 means no row limit in JDBC, as for every statement here.
         prebillStatement.setMaxRows(0);
		 // Query 2 has six placeholders, alternating ratio id and subtype, one pair per branch.
		 // Branch one sums IMP_PREFACT2 of SER prebills (state CON, version 1, FEC_HASTA in the
		 // ratio month) per expense type of the linked service concept. Branch two sums deviations
		 // reached through SER prebills in CON or CAL, and branch three sums deviations reached
		 // through invoices. NVL turns a null sum into 0. Branches one and two are joined by
		 // UNION, branch three by UNION ALL, and the outer query adds the results per supplier,
		 // expense type and supply unit.
		 prebillSerStatement = conndbcencom.prepareStatement("SELECT" + 
			"    N_SUMIN," +
			"    COD_TIPO_GASTO," +
			"    SUM(IMPORTE) AS IMPORTE," +
			"    N_UNIDAD_SUMIN" +
			"   FROM" +
			"   (SELECT" +
			"   \t\tQUERY1.N_SUMIN," +
			"   \t\tQUERY1.COD_TIPO_GASTO," +
			"   \t NVL(SUM(QUERY1.IMP_PREFACT2),0) AS IMPORTE," +
			"   \t N_UNIDAD_SUMIN" +
			"   FROM" +
			"   (SELECT distinct" +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN," +
			"   \t\tCENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"   \t\tCENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_GASTO," +
			"   \t CENCMB_PREFACTURAS.N_PREFACTURAS," +
			"   \t\tIMP_PREFACT2" +
			"   \t FROM" +
			"    \tCENCMB_RATIOS_CONSUMO," +
			"    \tCENCMB_VALOR_COMPRA_US," +
			"    \tCENCMB_PREFACTURAS," +
			"    \tCENCMB_PREVPAGO_SERV," +
			"    \tCENCMB_CONTSERV_CONCEPTOS," +
			"    \tCENCMB_SERVICIOS_CONCEPTOS," +
			"   \t\tCENCMB_CONCEPTOS_MARCO," +
			"   \tCENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    \tCENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"    \tAND" +
			"    \tCENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"    \tAND" +
			"    \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"    \tAND" +
			"    \tCENCMB_PREFACTURAS.COD_ESTADO='CON'" +
			"    \tAND" +
			"    \tCENCMB_PREFACTURAS.COD_VERSION=1" +
			"    \tAND" +
			"    \tCENCMB_PREFACTURAS.COD_TIPO_PREF='SER'" +
			"    \tAND" +
			"    \tTRUNC(CENCMB_PREFACTURAS.FEC_HASTA, 'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"    \tAND" +
			"    \tCENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS" +
			"    \tAND" +
			"    \tCENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS" +
			"    \tAND" +
			"    \tCENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO=CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO" +
			"   \t\tAND" +
			"   \t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO" +
			"   \t\tAND" +
			"   \t CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS'" +
			"   \tAND" +
			"   \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"   \tAND" +
			"   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? )" +
			"   \tQUERY1" +
			"    GROUP BY" +
			"    QUERY1.N_SUMIN," +
			"    QUERY1.COD_TIPO_GASTO," +
			"    QUERY1.N_UNIDAD_SUMIN" +
			"    UNION" +
			"    SELECT" +
			"   \t QUERY2.N_SUMIN," +
			"   \t QUERY2.COD_TIPO_GASTO," +
			"    \t NVL(SUM(QUERY2.IMP_DESVIO),0) AS IMPORTE," +
			"   \t N_UNIDAD_SUMIN" +
			"    FROM" +
			"    (SELECT DISTINCT" +
			"   \t CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"   \t CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_GASTO," +
			"   \t CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS," +
			"   \t IMP_DESVIO," +
			"   \t CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    \t CENCMB_RATIOS_CONSUMO," +
			"    \t CENCMB_VALOR_COMPRA_US," +
			"    \t CENCMB_GRUPO_DESVIOS," +
			"    \t CENCMB_PREFACTURAS," +
			"    \t CENCMB_PREVPAGO_SERV," +
			"    \t CENCMB_CONTSERV_CONCEPTOS," +
			"    \t CENCMB_SERVICIOS_CONCEPTOS," +
			"   \t CENCMB_CONCEPTOS_MARCO," +
			"   \t CENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"   \t \tCENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"   \t \tAND" +
			"   \t \tCENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"   \t \tAND" +
			"   \t \tCENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"   \t \tAND" +
			"   \t \tCENCMB_PREFACTURAS.COD_ESTADO IN ('CON','CAL')" +
			"   \t \tAND" +
			"   \t \tCENCMB_PREFACTURAS.COD_TIPO_PREF='SER'" +
			"   \t \tAND" +
			"   \t \tCENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS" +
			"   \t \tAND" +
			"   \t \tCENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS" +
			"   \t \tAND" +
			"   \t \tCENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO=CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO" +
			"   \t \tAND" +
			"   \t \tCENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=CENCMB_PREFACTURAS.N_GRUPO_DESVIOS" +
			"   \t \tAND" +
			"   \t \tCENCMB_GRUPO_DESVIOS.COD_ESTADO='CON'" +
			"   \t \tAND" +
			"   \t \tTRUNC(CENCMB_GRUPO_DESVIOS.MES_CONTAB,'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"   \t\tAND" +
			"   \t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO" +
			"   \t\tAND" +
			"   \t CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS'" + 
			"    AND" +
			"   \t CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"   \t AND" +
			"   \t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? ) QUERY2" +
			" \t \t\t\t\t\t\t\t\t\t\t \t\t" +
			"   \t GROUP BY" +
			"   \t\tQUERY2.N_SUMIN," +
			"   \t\tQUERY2.COD_TIPO_GASTO," +
			"   \t\tQUERY2.N_UNIDAD_SUMIN" +
			"   UNION ALL" + 
			"    SELECT" + 
			"    \t QUERY3.N_SUMIN," +
			"    \t QUERY3.COD_TIPO_GASTO," +
			"    \t NVL(SUM(QUERY3.IMP_DESVIO),0) AS IMPORTE," +
			"   \t N_UNIDAD_SUMIN" +
			"    FROM" +
			"    (SELECT DISTINCT" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_GASTO," +
			"    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS," +
			"    IMP_DESVIO," +
			"    CENCMB_FACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    \t CENCMB_RATIOS_CONSUMO," +
			"    \t CENCMB_VALOR_COMPRA_US," +
			"    \t CENCMB_GRUPO_DESVIOS," +
			"    \t CENCMB_FACTURAS," +
			"    \t CENCMB_PREVPAGO_SERV," +
			"    \t CENCMB_CONTSERV_CONCEPTOS," +
			"    \t CENCMB_SERVICIOS_CONCEPTOS," +
			"   \t CENCMB_CONCEPTOS_MARCO," +
			"   \t CENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"    AND" +
			"    CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"    AND" +
			"    CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_PREVPAGO_SERV.N_FACTURAS=CENCMB_FACTURAS.N_FACTURAS" +
			"    AND" +
			"    CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS" +
			"    AND" +
			"    CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO=CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO" +
			"    AND" +
			"    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=CENCMB_FACTURAS.N_GRUPO_DESVIOS" +
			"    AND" +
			"    CENCMB_GRUPO_DESVIOS.COD_ESTADO='CON'" +
			"    AND" +
			"    TRUNC(CENCMB_GRUPO_DESVIOS.MES_CONTAB,'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"    AND" +
			"    CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS'" +
			"    AND" +
			"    CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ?" +
			"    AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS WHERE N_GRUPO_DESVIOS IS NOT NULL)" +
			"    ) QUERY3" + 
			"    GROUP BY" +
			"    QUERY3.N_SUMIN," +
			"    QUERY3.COD_TIPO_GASTO," +
			"    QUERY3.N_UNIDAD_SUMIN)" +
			"\t\t   GROUP BY" +
			"   N_SUMIN," +
			"   COD_TIPO_GASTO," +
			"   N_UNIDAD_SUMIN"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         // In the SER statement above, branch three skips any deviation group already referenced
         // by a prebill, so that group is counted only through branch two. The IS NOT NULL filter
         // is needed because NOT IN against a list that contains a null matches no rows.
         prebillSerStatement.setMaxRows(0);
		 // Query 3 has six placeholders, alternating ratio id and subtype. It has the same
		 // three-branch shape as query 2 but works on LIB prebills and LI concepts. The expense
		 // type is TIPO_PEAJE of the CENBDT_V_CLI row whose CODIGO equals the concept name. Both
		 // prebill branches also require the delivery frame's supply unit to equal the prebill's.
		 // All branches are joined with UNION ALL, so equal rows from different branches are all
		 // added.
		 prebillLibStatement = conndbcencom.prepareStatement("SELECT" + 
			"    N_SUMIN," +
			"    COD_TIPO_GASTO," +
			"    SUM(IMPORTE) AS IMPORTE," +
			"    N_UNIDAD_SUMIN" +
			"   FROM" +
			"   (SELECT" +
			"    QUERY1.N_SUMIN," +
			"    QUERY1.COD_TIPO_GASTO," +
			"    NVL(SUM(QUERY1.IMP_PREFACT2),0) AS IMPORTE," +
			"    N_UNIDAD_SUMIN" +
			"   FROM" +
			"   (SELECT DISTINCT" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENBDT_V_CLI.TIPO_PEAJE AS COD_TIPO_GASTO," +
			"    CENCMB_PREFACTURAS.N_PREFACTURAS," +
			"    IMP_PREFACT2," +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    CENCMB_RATIOS_CONSUMO," +
			"    CENCMB_VALOR_COMPRA_US," +
			"    CENCMB_PREFACTURAS," +
			"    CENCMB_MARCOS_ENTREGA," +
			"    CENCMB_CONCEPTOS_MARCO," +
			"    CENBDT_V_CLI," +
			"    CENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"    AND" +
			"    CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"    AND" +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_PREFACTURAS.COD_ESTADO='CON'" +
			"    AND" +
			"    CENCMB_PREFACTURAS.COD_VERSION=1" +
			"    AND" +
			"    CENCMB_PREFACTURAS.COD_TIPO_PREF='LIB'" +
			"    AND" +
			"    TRUNC(CENCMB_PREFACTURAS.FEC_HASTA, 'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"    AND" +
			"    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO\t" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'LI'" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENBDT_V_CLI.CODIGO"+
			"    AND" +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? ) QUERY1" +
			"    GROUP BY" +
			"    QUERY1.N_SUMIN," +
			"    QUERY1.COD_TIPO_GASTO," +
			"    N_UNIDAD_SUMIN" +
			"    UNION ALL" +
			"    SELECT" + 
			"    \t QUERY2.N_SUMIN," +
			"    \t QUERY2.COD_TIPO_GASTO," +
			"    \t NVL(SUM(QUERY2.IMP_DESVIO),0) AS IMPORTE," +
			"   \t N_UNIDAD_SUMIN" +
			"    FROM" +
			"    (SELECT DISTINCT" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENBDT_V_CLI.TIPO_PEAJE AS COD_TIPO_GASTO," +
			"    IMP_DESVIO," +
			"    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS," +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    CENCMB_RATIOS_CONSUMO," +
			"    CENCMB_VALOR_COMPRA_US," +
			"    CENCMB_GRUPO_DESVIOS," +
			"    CENCMB_PREFACTURAS," +
			"    CENCMB_MARCOS_ENTREGA," +
			"    CENCMB_CONCEPTOS_MARCO," +
			"    CENBDT_V_CLI," +
			"    CENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"    AND" +
			"    CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"    AND" +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_PREFACTURAS.COD_ESTADO IN ('CON','CAL')" +
			"    AND" +
			"    CENCMB_PREFACTURAS.COD_TIPO_PREF='LIB'" +
			"    AND" +
			"    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=CENCMB_PREFACTURAS.N_GRUPO_DESVIOS" +
			"    AND" +
			"    CENCMB_GRUPO_DESVIOS.COD_ESTADO='CON'" +
			"    AND" +
			"    TRUNC(CENCMB_GRUPO_DESVIOS.MES_CONTAB,'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"    AND" +
			"    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
			"    AND" +
			"    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO\t" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'LI'" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENBDT_V_CLI.CODIGO"+
			"    AND" +
			"    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? ) QUERY2" + 
			"    GROUP BY" +
			"    QUERY2.N_SUMIN," +
			"    QUERY2.COD_TIPO_GASTO," +
			"    N_UNIDAD_SUMIN" +
			"    UNION ALL" +
			"    SELECT" + 
			"    \t QUERY3.N_SUMIN," +
			"    \t QUERY3.COD_TIPO_GASTO," +
			"    \t NVL(SUM(QUERY3.IMP_DESVIO),0) AS IMPORTE," +
			"    \t N_UNIDAD_SUMIN" +
			"    FROM" +
			"    (SELECT DISTINCT" +
			"    CENCMB_CONCEPTOS_MARCO.N_SUMIN," +
			"    CENBDT_V_CLI.TIPO_PEAJE AS COD_TIPO_GASTO," +
			"    IMP_DESVIO," +
			"    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS," +
			"    CENCMB_FACTURAS.N_UNIDAD_SUMIN" +
			"    FROM" +
			"    CENCMB_RATIOS_CONSUMO," +
			"    CENCMB_VALOR_COMPRA_US," +
			"    CENCMB_GRUPO_DESVIOS," +
			"    CENCMB_FACTURAS," +
			"    CENCMB_CONCEPTOS_MARCO," +
			"    CENBDT_V_CLI," +
			"    CENCMB_UNIDAD_SUMIN" +
			"    WHERE" +
			"    CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"    AND" +
			"    CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO" +
			"    AND" +
			"    CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=CENCMB_FACTURAS.N_GRUPO_DESVIOS" +
			"    AND" +
			"    CENCMB_GRUPO_DESVIOS.COD_ESTADO = 'CON'" +
			"    AND" +
			"    TRUNC(CENCMB_GRUPO_DESVIOS.MES_CONTAB,'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO" +
			"    AND" +
			"    CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO\t" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'LI'" +
			"    AND" +
			"    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENBDT_V_CLI.CODIGO" +
			"    AND" +
			"    CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			"    AND" +
			"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ?" +
			"    AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS WHERE N_GRUPO_DESVIOS IS NOT NULL)" +
			"    ) QUERY3" + 
			"    GROUP BY" +
			"    QUERY3.N_SUMIN," +
			"    QUERY3.COD_TIPO_GASTO," +
			"    N_UNIDAD_SUMIN)" +
			"    GROUP BY" +
			"   N_SUMIN," +
			"   COD_TIPO_GASTO," +
			"   N_UNIDAD_SUMIN"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         // Branch three of the LIB statement above uses the same NOT IN exclusion as query 2,
         // leaving deviation groups linked to a prebill to branch two.
         prebillLibStatement.setMaxRows(0);
		// Query 4 has four placeholders: ratio id, subtype, ratio id, subtype. The inner query
		// sums CANTIDAD_ENT_PAGO per supplier for deliveries of the subtype whose
		// FEC_HOR_ENTREGA_TS lies between FEC_RATIO and LAST_DAY of it. Each sum is multiplied by
		// VALOR_UNIT_CONSUMO of the CENCMB_VALOR_CONS_EXIST row for the same ratio and subtype, so
		// deliveries of 100 and 50 at a unit value of 2.5 give 375. With no such row the cross
		// join returns nothing, and with several rows each supplier appears once per row.
		consumesBySupplierStatement = conndbcencom.prepareStatement("SELECT" + 
			"   A.N_SUMIN," +
			"   A.IMPORTE * CENCMB_VALOR_CONS_EXIST.VALOR_UNIT_CONSUMO AS IMPORTE" +
			"   FROM(" +
			"   \tSELECT" +
			"   \tCENCMB_ENTREGAS.N_SUMIN," +
			"   \tSUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS IMPORTE" +
			"   \tFROM" +
			"   \tCENCMB_ENTREGAS," +
			"   \tCENCMB_VALOR_COMPRA_US," +
			"   \tCENCMB_RATIOS_CONSUMO" +
			"   \tWHERE" +
			"   \tCENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?" +
			"   \tAND" +
			"   \tCENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO" +
			"   \tAND" +
			"   \tCENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
			"   \tAND" +
			"   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_RATIOS_CONSUMO.FEC_RATIO AND" +
			"   \tLAST_DAY(CENCMB_RATIOS_CONSUMO.FEC_RATIO)" +
			"   \tAND" +
			"   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ?" +
			"   \tGROUP BY N_SUMIN" +
			"   \t)A," +
			"   CENCMB_VALOR_CONS_EXIST" +
			"   WHERE" +
			"   CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = ?" +
			"   AND" +
			"   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE = ?" 
							, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			consumesBySupplierStatement.setMaxRows(0);
	}  //end-prepare(int)


	/**
	 * This method opens the database connections of the method.
	 * If some connection exists it is not been opened again.
	 */
	private boolean openConnections() {

		// Returns true at once when a connection was supplied. Otherwise it borrows from the pool
		// only when none is held, so repeated prepare calls reuse the same connection. Any
		// exception from the pool becomes a false return, with its message in strError.
		boolean bOk = true;

		strError = new String();

		//Connection must be created by the system.
		if(!bSetConnection) {
			try {
				if(conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SIE_CC_CONSUMES_CCC");
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * This method closes the database connections.
	 * If a database connection has been created in the prepare() it is freed
	 * and returned to the connection pool. If there is an incoming connection
	 * it must be closed by its owner.
	 */
	private boolean closeConnections() {

		// Returns a pooled connection under the same pool name and class name used to borrow it.
		// The field is cleared even when freeing fails, so the next openConnections borrows a new
		// one. A supplied connection is kept and left open, and true is returned.
		boolean bOk = true;

		strError = new String();

		//Connection must not be freed because its owner is the entry point.
		if(!bSetConnection) {
			//It must be repassed back to the pool if it's a previous opened.
			try {
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SIE_CC_CONSUMES_CCC", conndbcencom);
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}


	/**
    * This method executes all the query sentences which were prepared and, also, obtains a Vector of Vector's
    * containing the ResultSet's generated by each one.
	 * @preconditions prepare(), execute()
    * @return true if the query sentences were executed successfully.
	 * @throws GcqsQuerySystemException if the configuration does not match with the query's length
    */
	private boolean executeQuerys()
		throws GcqsQuerySystemException {

		try {
			// The five results are gathered in this local Vector and assigned to vResultSet only
			// after all succeed, so a failure partway leaves vResultSet as it was.
			Vector vResultSetAux = new Vector(5);
			//Method Arguments: block of numbers must match block of tables
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Block 0 must hold exactly one value, the ratio id; a wrong size throws code 1 before
			// anything runs. Each String is parsed as a double and truncated toward zero to a
			// long, so "12" and "12.9" both bind 12.
			if(vQueryArgument.size() != 1) {
		 		throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			//Setting value arguments...
			consumesStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			//Creating Vector returned from execute on table basis again...
			Vector vResultSetQuery = new Vector(2);
			// Element 0 is the name getResultSet matches; element 1 is the ResultSet. The queries
			// run in this order, so a later query runs only if the earlier ones succeeded.
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_CONSUMES_QUERY");
			vResultSetQuery.add(1, consumesStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(1);
			// Blocks 1 to 4 each need exactly two values: the ratio id, then the fuel subtype.
			if(vQueryArgument.size() != 2) {
		 		throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			//Setting value arguments...
			prebillStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// The statement has two branches with the same pair of placeholders, so the pair is
			// bound twice. A block of "123" and "7" gives parameters 1 to 4 the values 123, 7,
			// 123, 7.
			prebillStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			prebillStatement.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			prebillStatement.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			//Creating Vector returned from execute on table basis again...
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_PREBILL_QUERY");
			vResultSetQuery.add(1, prebillStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(2);
			if(vQueryArgument.size() != 2) {
		 		throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			//Setting value arguments...
			prebillSerStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Three branches, so parameters 1 to 6 repeat the id and subtype pair three times.
			prebillSerStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			prebillSerStatement.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			prebillSerStatement.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			prebillSerStatement.setLong(5, (new Double((String)vQueryArgument.get(0))).longValue());
			prebillSerStatement.setLong(6, (new Double((String)vQueryArgument.get(1))).longValue());
			//Creating Vector returned from execute on table basis again...
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_PREBILL_SER_QUERY");
			vResultSetQuery.add(1, prebillSerStatement.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(3);
			if(vQueryArgument.size() != 2) {
		 		throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			//Setting value arguments...
			prebillLibStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Same binding as the SER statement: one id and subtype pair for each of the three
			// branches.
			prebillLibStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			prebillLibStatement.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			prebillLibStatement.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			prebillLibStatement.setLong(5, (new Double((String)vQueryArgument.get(0))).longValue());
			prebillLibStatement.setLong(6, (new Double((String)vQueryArgument.get(1))).longValue());
			//Creating Vector returned from execute on table basis again...
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_PREBILL_LIB_QUERY");
			vResultSetQuery.add(1, prebillLibStatement.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(4);
			if(vQueryArgument.size() != 2) {
		 		throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			//Setting value arguments...
			consumesBySupplierStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// The pair is bound once for the delivery sum and again for the
			// CENCMB_VALOR_CONS_EXIST filter in the outer query.
			consumesBySupplierStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			consumesBySupplierStatement.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			consumesBySupplierStatement.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			//Creating Vector returned from execute on table basis again...
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_CONSUMES_BY_SUPPLIER_QUERY");
			vResultSetQuery.add(1, consumesBySupplierStatement.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);
			//Generating a whole Vector to return all the ResultSet-Tables to execute...
			vResultSet = vResultSetAux;
			//No exception produced...
			return true;
		}
		catch(SQLException sqlex) {
			// Errors from binding or running a query map to code -1, as in execute.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			// Caught ahead of the generic clause, so argument-count errors keep code 1 instead of
			// being rewrapped as -2.
			throw ex;
		}
		catch(Exception ex) {
			// Anything else becomes code -2, such as a non-numeric or null value, an element that
			// isn't a String, or a block that isn't a Vector.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}  //end-executeQuerys()

}
