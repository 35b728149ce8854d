/*
 * Gathers, in one call, the rows from eight read-only SQL queries about a simple-type consumption
 * and its lab sample: fuel types and subtypes, available fuels, quality-test parameters, supply
 * tests reachable from a company, the consumption record, the sample's quality results and the
 * sample itself. A caller either calls init and then execute, or calls execute with a method name
 * and argument vector. Either way, prepare opens the connection and prepares all eight statements,
 * then executeQuerys binds each argument block and stores the named result sets. Results are read
 * by position through getResults or by name through getResultSet, and closeStatements afterwards
 * closes the statements and releases a pooled connection. A connection supplied through
 * setConnection replaces the pool for all later calls and is never released here.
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

public class CENCMB_CONS_LAB_SAMPLE_MODIFY_SIMPLE implements IExecutorMethod
{
	/**
	 * Error text built up by openConnections, closeConnections and closeStatements; each of those
	 * starts it afresh, and it becomes the message of the SQLException thrown when opening or
	 * closing fails.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private	Vector vResultSet = null;
	/**
	 * Set once a caller supplies its own connection; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing in this class sets it back to false.
	 */
	private boolean	bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * Statements ps0 to ps7 match, in order, argument blocks 0 to 7, result positions 0 to 7 and
	 * the eight query names in getResultSet; prepare fills them and closeStatements closes and
	 * clears them.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Connection used by every statement; taken from the pool under the name dbcencom unless
	 * setConnection supplied one.
	 */
	private Connection conndbcencom = null;
//------------------------------------------------------------------------------
	/*
	 @see isf.domain.gcqs.IExecutorMethod#init(String, Vector, long, String, long, String, String)
	*/
//------------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Stored upper-cased and passed to replaceLanguage for each query; a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		// Expected to hold eight Vectors, one per query in ps0 to ps7 order; prepare checks the
		// count and executeQuerys checks each block's size.
		vArguments = vArgumentValues;
	}
//--------------------------------------------------------------------------
	/*
	 Sets the database connection. Overrides any connections given from the
	 Pool by the method execution.
	*/
//--------------------------------------------------------------------------
	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the current connection and pool mode stay as they were.
		if (null != conn) {
			// Runs while bSetConnection is still false, so a pooled connection already held goes
			// back to the pool before the field is overwritten.
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;}
	}
//--------------------------------------------------------------------------
	/*
	 This method should return a Vector of Integers, containing the maximum
	 number of records for each query. Default is 0, which is not a limit
	*/
//--------------------------------------------------------------------------
	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same order as the result positions; every statement here also
		// calls setMaxRows(0), which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		return vMaxNumberOfRecords ;
	}
//------------------------------------------------------------------------------
	/*
	 @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	*/
// ----------------------------------------------------------------------------- 
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	   
	    // Maps each query name to its fixed slot in vResultSet and returns element 1 of that slot,
	    // the ResultSet. Before a successful execute vResultSet is null, so any known name throws
	    // NullPointerException; an unknown name throws NameNotFoundException with code 13.
	    if (strQueryName.equals ("CENCMB_TABLE_TCB_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_TABLE_SCB_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (1)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (2)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_GET_PARAMETER_LIST_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (3)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_GET_SUPPLY_TEST_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (4)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_GET_CONS_CONSUMO_SIMPLE")) {
	      return (ResultSet) ((Vector) vResultSet.get (5)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_GET_CONS_LAB_SAMPLE_QUALITY_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (6)).get (1);
	    }
	    else  if (strQueryName.equals ("CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY")) {
	      return (ResultSet) ((Vector) vResultSet.get (7)).get (1);
	    }
	    else
	    throw new NameNotFoundException (13,strQueryName);
	}	
//--------------------------------------------------------------------------
	/*
	 The execution for a QS. Query are prepared and executed.
	*/
//--------------------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException{
		// Uses forward-only cursors with the method name and arguments stored by init.
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
//--------------------------------------------------------------------------
	/*
	 The start of the transaction. 
	*/
//--------------------------------------------------------------------------
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException
	{
		// Any SQLException from prepare or the queries is wrapped with code -1; a
		// GcqsQuerySystemException from the argument checks passes through unchanged.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}
//--------------------------------------------------------------------------
	/*
	 The start of the transaction. Has a 2 parameters, in this case the method
	 name and the query parameter as a Vector
	*/
//--------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
//--------------------------------------------------------------------------
	/*
	 The start of the transaction. Has a 3 parameters, in this case the method
	 name, the query parameter as a Vector and a Scrollable or Sensitive flag.
	*/
//--------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
		// Closes the previous run's statements, and a pooled connection, before replacing the
		// arguments; if any close fails, the SQLException is wrapped with code -1 and no query is
		// run.
		closeStatements ();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}
//--------------------------------------------------------------------------
	/*
	 This method should return a Vector of Vectors. Each Vector inside the 
	 parent contains 2 elements. The QS's names and its corresponding ResultSet
	 object.
	*/
//--------------------------------------------------------------------------
	public Vector getResults() 
	{
		// Null until executeQuerys completes; afterwards a Vector of eight two-element Vectors,
		// each holding the query name at index 0 and its ResultSet at index 1.
		return vResultSet;
	}
//--------------------------------------------------------------------------
	/*
	 Close all the statements prepared and open during the transaction
	*/
//--------------------------------------------------------------------------
	public void closeStatements() throws SQLException{

		// Each statement is closed in its own try so that a failure on one does not stop the
		// others. Every field is set to null whether or not its close succeeded, and each failure
		// adds a line with message, vendor code and SQL state ending in CR LF.
		strError = new String();
		boolean	bError = false;

	    try {
	    	if (null != ps0) {
	        	ps0.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps0 = null;

	    try {
	    	if (null != ps1) {
	        	ps1.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps1 = null;

	    try {
	    	if (null != ps2) {
	        	ps2.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps2 = null;

	    try {
	    	if (null != ps3) {
	        	ps3.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps3 = null;

	    try {
	    	if (null != ps4) {
	        	ps4.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps4 = null;

	    try {
	    	if (null != ps5) {
	        	ps5.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps5 = null;

	    try {
	    	if (null != ps6) {
	        	ps6.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps6 = null;

	    try {
	    	if (null != ps7) {
	        	ps7.close ();
	        	}}
	    catch (SQLException  sqlex) {
	    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + (char) 0x0D + (char) 0x0A;
	            bError = true;}
	    ps7 = null;

		// Because of the &&, closeConnections runs only when all eight closes succeeded; when it
		// runs it resets strError, so a failure there throws with just the pool's message.
		if ( (bError != true) && (closeConnections() == true) ){
			return;
		}
		else{
			throw new SQLException(strError);
		}
	}// closeStatements()
//--------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		String sQueryToken = null;

		// The eight argument blocks must be present before a connection is opened; for example, a
		// Vector of seven blocks fails with code 6 and nothing is prepared.
		if (vArguments.size() != 8)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// When the pool cannot supply a connection, the message collected by openConnections
		// becomes the SQLException text.
		if (openConnections() != true )
	    	throw new SQLException  (strError) ;
	// NVL(COD_IDIOMA, ?) = ?, with the same value bound twice, keeps rows in that language plus
	// rows with no language; with ES, rows whose COD_IDIOMA is ES or NULL match.
	sQueryToken = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	// Statements use the caller's cursor type and read-only concurrency, so the returned
	// ResultSets cannot update rows.
	ps0 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps0.setMaxRows(0);

	sQueryToken = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps1 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps1.setMaxRows(0);

	// The language filter is applied to both joined views, giving four placeholders that
	// executeQuerys fills with the same single value.
	sQueryToken = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps2 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps2.setMaxRows(0);

	// Has no placeholders, which is why argument block 3 must be empty; rows come ordered by test
	// and then by ORDEN. COD_UNIDAD repeats COD_PARAMETRO, while COD_UNIDAD_BDM looks up the unit
	// of the measure with that code.
	sQueryToken = "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps3 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps3.setMaxRows(0);

	// The single placeholder is the company code. The inner CONNECT BY starts at the company's
	// element and, because PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to each ancestor
	// element. Tests come from aggregation data attached to any of those elements, and each row is
	// paired with the primary test (COD_TIPO_TEST PRI) of the same aggregation data, sorted by
	// test code.
	sQueryToken = "SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps4 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps4.setMaxRows(0);

	// Fetches one consumption of type SIM by its number, with the quality-test description
	// outer-joined so that a missing test still returns the row. It also takes the observations of
	// the latest history entry of document type CON; that join is an inner join, so a consumption
	// with no such entry returns no rows.
	sQueryToken = "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.N_REGUL_CALIB ,    CENCMB_CONSUMOS.CALIDAD_DEFECTO ,    CENCMB_CONSUMOS.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS ,    CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps5 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps5.setMaxRows(0);

	// Returns the quality results of one sample, keyed by the sample number bound in executeQuerys
	// and ordered by result number.
	sQueryToken = "SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD   FROM    CENCMB_CALIDAD_CONSUMOS ,    CENCMB_MUESTRAS_CONSUMOS   WHERE    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS=? AND    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS=CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS   ORDER BY    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps6 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps6.setMaxRows(0);

	// Returns the single sample row whose number is bound from argument block 7.
	sQueryToken = "SELECT     CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS,     CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK,     CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO,     CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA,     CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA,     CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO,     CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA,     CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER,     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS,    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA,    CENCMB_MUESTRAS_CONSUMOS.COD_VERSION     FROM     CENCMB_MUESTRAS_CONSUMOS     WHERE     CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS=?";
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser) ;
	ps7 = conndbcencom.prepareStatement( sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
	ps7.setMaxRows(0);

	}
	/**
	 * Builds a new string in which every non-overlapping occurrence of aOldPattern, scanned left
	 * to right, is replaced by aNewPattern; for example, replacing ab with X in abcab gives XcX,
	 * and input without the pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {                        
		// An empty pattern would be found at every index and the loop would never advance, so the
		// input is returned as is.
		if ( aOldPattern.equals("") ) return aInput;     
		                                                           
		StringBuffer result = new StringBuffer();                  
		int startIdx = 0;                                          
		int idxOld = 0;                                            
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{                                                          
			result.append( aInput.substring(startIdx, idxOld) );   
			result.append( aNewPattern );                          
			// Resumes after the matched text, so a replacement that itself contains the pattern is
			// not scanned again.
			startIdx = idxOld + aOldPattern.length();              
		}                                                          
		result.append( aInput.substring(startIdx) );               
		return result.toString();                                  
	}    
//--------------------------------------------------------------------------
	/*
	 Open all the connections used.
	*/
//--------------------------------------------------------------------------
	private boolean openConnections(){
	    boolean	bOk = true;
	    strError = new String();

	    // With an external connection nothing is opened and the result is always true.
	    if (bSetConnection == false) {

	    	try {
	            // A connection already held from an earlier call is reused instead of taking
	            // another from the pool.
	            if (null == conndbcencom) {	
				      conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONS_LAB_SAMPLE_MODIFY_SIMPLE");
			}}
	        catch (Exception excp) {
	    	    strError += "Msg=" + excp.getMessage() + (char) 0x0D + (char) 0x0A;
	            bOk = false;}

	}
		return bOk;
	}
//--------------------------------------------------------------------------
	/*
	 Close all the connections allocated.
	*/
//------------------------------------------------------------------------------
	private boolean	closeConnections()
	{
		boolean	bOk = true;
		strError = new String();

		// An external connection is never released or cleared here; it stays owned by the caller.
		if ( bSetConnection == false ){
			try{
				if (conndbcencom != null) {
				refPool.freeConnection("dbcencom", "CENCMB_CONS_LAB_SAMPLE_MODIFY_SIMPLE", conndbcencom);
			}}
			catch(Exception excp){
		 	  	strError += "Msg=" + excp.getMessage() + (char) 0x0D + (char) 0x0A;
				bOk = false;}
				// Cleared even when freeConnection failed, so the next openConnections asks the
				// pool for a new connection.
				conndbcencom=null;
			}
		return bOk;
	}
//--------------------------------------------------------------------------
	/*
	 This methods do the execution of all the queries by bringing the
	 parameters needed for each one. This execution must be done between the 
	 prepare and close statements.
	*/
//------------------------------------------------------------------------------
	private boolean	executeQuerys() throws GcqsQuerySystemException {
	    try {
	  	Vector vResultSetQuery = null;

		// Results are collected in a local Vector and published to vResultSet only after all eight
		// queries succeed, so a failure part way leaves the previous results in place.
		Vector vResultSetAux = new Vector(8);
		Vector vQueryArgument = null;

		// Each block's exact size is checked just before its query runs, so earlier queries may
		// already have executed when a later block is rejected with code 1.
		vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Both placeholders of the language filter get the block's single string.
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(1);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps1.setString(1, (String) vQueryArgument.get(0));
			ps1.setString(2, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(2);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps2.setString(1, (String) vQueryArgument.get(0));
			ps2.setString(2, (String) vQueryArgument.get(0));
			ps2.setString(3, (String) vQueryArgument.get(0));
			ps2.setString(4, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

		// Block 3 must be an empty Vector because its query takes no parameters.
		vQueryArgument = (Vector)vArguments.get(3);
		if (vQueryArgument.size() != 0)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(4);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Numeric ids arrive as strings and go through Double before truncation, so 12 and
			// 12.0 both bind 12 and 12.9 binds 12; text that is not a number throws
			// NumberFormatException, reported below with code -2.
			ps4.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
			vResultSetQuery.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(5);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps5.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
			vResultSetQuery.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(6);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps6.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_LAB_SAMPLE_QUALITY_QUERY");
			vResultSetQuery.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(7);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps7.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY");
			vResultSetQuery.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery);

		vResultSet = vResultSetAux;

	// the execution it has no exceptions
		return (true);
	    }
		catch (SQLException sqlex)
		{
			// dont need to close the statements -> closeStatements should be called in any case
			// sqlex to GcqsQuerySystemException
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Argument-count errors keep their own code instead of falling into the generic
			// handler below.
			throw ex;
		}
	    	catch (Exception ex) {
			// Any other failure, such as a block element that is not a String or text that is not
			// a number, is wrapped with code -2.
			throw new GcqsQuerySystemException (-2, ex.toString());}
	}
}
