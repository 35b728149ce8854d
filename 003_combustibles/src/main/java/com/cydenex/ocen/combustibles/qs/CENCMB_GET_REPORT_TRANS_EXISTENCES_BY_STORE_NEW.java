/*
 * Builds twelve Oracle-dialect queries from SQL text plus caller arguments, runs them on one
 * database connection and keeps each ResultSet under its query name. Nine sum quantities or values
 * per store, fuel type, subtype and month. The other three fetch aggregation rows found by walking
 * up a company's element hierarchy, report observations for a year, and counts of distinct
 * centrals per fuel type and month. execute calls prepare, which validates the twelve argument
 * blocks, opens a connection and prepares one statement per slot, and then executeQuerys, which
 * fills vResultSet in slot order. closeStatements later closes the statements and returns any
 * pooled connection.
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

/**
 * Per-run state lives in instance fields. prepare fills the statement fields and may open the
 * connection, executeQuerys reads those statements and fills vResultSet, and closeStatements
 * empties the statement fields and gives the connection back. The three must therefore run in that
 * order on one instance.
 */
public class CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW implements IExecutorMethod
{
	/**
	 * Reset to an empty string at the start of closeStatements, openConnections and
	 * closeConnections, then extended with one line per caught failure. It becomes the message of
	 * the SQLException thrown by closeStatements and prepare.
	 */
	private String strError = null;
	private String strMethodName = null; 
	/**
	 * Twelve argument blocks, one Vector per query slot, in the same order as the result slots.
	 * prepare rejects any other count with code 6. Each block is cast to Vector outside the
	 * per-block handlers, so a non-Vector element escapes execute as a plain ClassCastException.
	 */
	private Vector vArguments = null; 
	/**
	 * Null until the first executeQuerys completes. After that it holds twelve two-element
	 * Vectors, each with the query name at index 0 and its ResultSet at index 1, which
	 * getResultSet reads by position.
	 */
	private Vector vResultSet = null; 
	/**
	 * Set true only by setConnection with a non-null connection, and never reset here. While it is
	 * true, openConnections and closeConnections leave conndbcencom alone, so the pool is not used
	 * for the rest of this instance's life.
	 */
	private boolean bSetConnection = false; 
	/**
	 * Upper-cased language from init. replaceLanguage substitutes it for every LAN_i18N token in
	 * each query text.
	 */
	private String strLanguageUser = null; 
	/**
	 * One prepared statement per query slot, named after that slot's query. prepare assigns them,
	 * executeQuerys runs them, and closeStatements closes and nulls them.
	 */
	private PreparedStatement psEstimStore = null;
	private PreparedStatement psCantStore = null;
	private PreparedStatement psEstimComStore = null;
	private PreparedStatement psCantComStore = null;
	private PreparedStatement psEstimSalStore = null;
	private PreparedStatement psCantSalStore = null;
	/**
	 * Unlike the other eleven, this statement is prepared with the caller's browse mode and
	 * read-only concurrency. Its single parameter is bound through JDBC in executeQuerys instead
	 * of being written into the SQL text.
	 */
	private PreparedStatement psDelMagnitude = null;
	private PreparedStatement psObservations = null;
	private PreparedStatement psClosed = null;
	private PreparedStatement psEstimMerStore = null;
	private PreparedStatement psCantMerStore = null;
	private PreparedStatement psEstimRegStore = null;

	/**
	 * Pool singleton taken when the instance is built. Connections are borrowed and returned under
	 * the pool name dbcencom, with this class's name passed alongside.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed by openConnections or one supplied through setConnection.
	 * bSetConnection tells which, and only a borrowed connection goes back to the pool.
	 */
	private Connection conndbcencom = null; 
	
	public CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW() { }

    /**
     * Stores the method name, the argument blocks and the language; the user, profile and country
     * parameters are not kept. strLanguage must be non-null because it is upper-cased here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    { 
		strMethodName = strMethod; 
		// For example, a language of es becomes ES, and that text replaces LAN_i18N in the
		// queries.
		strLanguageUser = strLanguage.toUpperCase(); 
		vArguments = vArgumentValues; 
    } 

	// metodo para que el desarrollador informe la conexion a utilizar
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving the current connection and mode in place.
		if( conn != null ) 
		{ 
			// While bSetConnection is still false, this returns any held pooled connection before
			// it is overwritten. On a second call the flag is already true, so nothing is freed
			// and the earlier supplied connection is simply replaced.
			closeConnections();
			conndbcencom = conn; 
			// From here on the connection belongs to the caller: closeStatements will close
			// statements but keep this connection open.
			bSetConnection = true; 
		}		
	}

	/**
	 * Returns one Integer zero per query slot, twelve entries in slot order, so its length matches
	 * the argument blocks and the result slots.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(12);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		vMaxNumberOfRecords.add(9, new Integer(0));
		vMaxNumberOfRecords.add(10, new Integer(0));
		vMaxNumberOfRecords.add(11, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Devuelve el resutlset con el nombre dado
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		// si encuentra el nombre devuelve el resultset
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_NEW")) 
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		else if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		else if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY")) 
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
    }

	/*
	* Metodos execute 
	*/
	
	// ejecuta los statements con el modo de recorrido por defecto
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to TYPE_FORWARD_ONLY. The browse mode reaches only psDelMagnitude, because the
		// other statements are prepared without a result-set type.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// execute los statments preparandolos antes
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// prepare must come first because executeQuerys runs the statement fields that prepare
			// assigns. This overload reuses the method name and argument blocks stored by init or
			// by an earlier call.
			prepare(nBrowseMode);	
			// An SQLException from prepare becomes a GcqsQuerySystemException with code -1. A
			// GcqsQuerySystemException from prepare or executeQuerys passes through unchanged.
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}
	
	// ejecuta con el metodo y los argumentos dados y el modo de recorrido por defecto
   	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Runs the given method name and argument blocks with the forward-only browse mode.
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// execute los statements preparandolos antes
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closes the previous run's statements and, with them under JDBC rules, their
			// ResultSets, and returns a pooled connection. Results obtained earlier from
			// getResults or getResultSet can then no longer be read, and prepare borrows a fresh
			// connection. A failure here aborts the call with code -1 before the new arguments are
			// stored.
			closeStatements();
			// The new name and blocks replace those from init, so a later execute() without
			// arguments reuses them.
			strMethodName = strMethod; 
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	// devuelve el vector con todos los resultsets
	public Vector getResults()
	{
		// Returns the live twelve-slot vector itself, not a copy. It is null before the first
		// successful run, and its ResultSets become unreadable after closeStatements.
		return vResultSet;
	}
	
	// metodo que cierra los statements preparados
	public void closeStatements() throws SQLException
	{
		// Starts a fresh error log for this close pass.
		strError = new String();
		boolean bError = false;
		
		// Each statement has its own try, so one failed close does not stop the remaining
		// statements from being closed.
		try { if(psEstimStore != null) psEstimStore.close(); } 
		catch(SQLException sqlex)
		{
			// Each failure adds one line of the form Msg=driver text, Error code=vendor code,
			// State=SQLState, ending in CRLF. Two failed closes give two such lines in the final
			// message.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so no later prepare or close pass touches this statement
		// again.
		psEstimStore = null;
		
		try { if(psCantStore != null) psCantStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psCantStore = null;
		
		try { if(psEstimComStore != null) psEstimComStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psEstimComStore = null;
		
		try { if(psCantComStore != null) psCantComStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psCantComStore = null;
		
		try { if(psEstimSalStore != null) psEstimSalStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psEstimSalStore = null;
		
		try { if(psCantSalStore != null) psCantSalStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psCantSalStore = null;
		
		try { if(psDelMagnitude != null) psDelMagnitude.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psDelMagnitude = null;
		
		try { if(psObservations != null) psObservations.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psObservations = null;
		
		try { if(psClosed != null) psClosed.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psClosed = null;
		
		try { if(psEstimMerStore != null) psEstimMerStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psEstimMerStore = null;
		
		try { if(psCantMerStore != null) psCantMerStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psCantMerStore = null;
		
		try { if(psEstimRegStore != null) psEstimRegStore.close(); } 
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		psEstimRegStore = null;
		
		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error. This matters because closeConnections resets strError, which would
		// otherwise erase the statement messages. Either kind of failure throws an SQLException
		// carrying the gathered text.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}
	
	// metodo que veriffica el numero de parametros, los prepara y los sustituye
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The query texts are local; only the prepared statements outlive this method.
		String sQueryEstimStore = "";
		String sQueryCantStore = "";
		String sQueryEstimComStore = "";
		String sQueryCantComStore = "";
		String sQueryEstimSalStore = "";
		String sQueryCantSalStore = "";
		String sQueryDelMagnitude = "";
		String sQueryObservations = "";
		String sQueryClosed = "";
		String sQueryEstimMerStore = "";
		String sQueryCantMerStore = "";
		String sQueryEstimRegStore = "";
		
		// Checked before any connection is borrowed, so a request with the wrong number of blocks
		// fails with code 6 without touching the pool.
		if( vArguments.size() != 12) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Borrows a pooled connection unless one is already held or the caller supplied one. A
		// pool failure surfaces as an SQLException with the pool's message, which execute reports
		// as code -1.
		if(!openConnections()) throw new SQLException(strError);
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY -----------------------------------------
		*/
		sQueryEstimStore = "SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM(NVL((SELECT (MERM.CANT_TRANS *    \t \t\t \t\t DECODE ( US.COD_ESTADO , 'CER' ,    \t\t\t \t\t \tDECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t\t \t \t\t \t\t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) ,DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t\t\t\t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t\t\t FROM CENCMB_MERM_TRAN_RECH_VIRT MERM, CENCMB_PREVPAGO_REPARTO PPR   \t\t\t WHERE   \t\t\t \t MERM.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t\t AND MERM.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t AND MERM.FEC_REGISTRO = LAST_DAY (RATIO.FEC_RATIO)   \t\t\t \t AND PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO   \t\t\t \t AND ((PP.COD_TIPO_REVISION='SREV'   \t\t\t\t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))   \t\t\t \t OR (PP.COD_TIPO_REVISION='RMEN'   \t\t\t\t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t\t\t\t AND PPR.MES BETWEEN TRUNC ( RATIO.FEC_RATIO, 'MM' ) AND LAST_DAY ( RATIO.FEC_RATIO ) ) )),0)) AS VALOR_EXIST\t\t\t\t    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? )    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// The text above sums, per store, fuel type, subtype and month, CANT_TRANS from the
		// virtual shrink table multiplied by a unit value. A CER unit whose accounting-close month
		// equals the ratio month uses the real value; every other case uses the estimated value.
		// Each value comes from the split row when VALENTTR is FRAME and from the previous-value
		// columns otherwise. NVL turns a missing match into 0.
		sQueryEstimStore = replaceLanguage(sQueryEstimStore,"LAN_i18N",strLanguageUser);

		// Each query in this store family keeps a supply unit only in three cases: it is CUR with
		// its course date on or before the last day of the ratio month; it is CER with its
		// accounting close inside the ratio's calendar year; or it is CFI with either an SREV
		// forecast and a physical close in that year, or any RMEN forecast.
		Vector vArgsEstimStore = (Vector) vArguments.get(0);
		// Block 0 must hold exactly three elements: a String array of central codes, a date string
		// in YYYY-MM-DD form and a comparison value. Any other size fails with code 1.
		if (vArgsEstimStore.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        // Records which kind of value the next cast expects. A ClassCastException in this block
        // then reports code 11 when an array was expected and 12 when a single String was.
        boolean bArrayExpectedEstimStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLEstimStore = new PatternTemplateSQL(sQueryEstimStore);
			
			bArrayExpectedEstimStore = true;
			// An empty array is refused with code 19. That exception is not a ClassCastException,
			// so it leaves prepare directly and execute rethrows it unchanged.
			if( ( (String[]) vArgsEstimStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// The array fills the IN ( ? ) list of central codes, which is the first placeholder
			// in the text.
			ptSQLEstimStore.setArgumentArray(0, (String[]) vArgsEstimStore.get(0), 1);
			
			bArrayExpectedEstimStore = false;
			// Both date placeholders take element 1. The lower bound is
			// ADD_MONTHS(TRUNC(date,'YYYY'),-1), so for a date in month 5 of year Y the ratios run
			// from December 1 of Y-1 to the last day of May in Y. Slot 1 uses the same window,
			// while the other store slots start on January 1.
			ptSQLEstimStore.setArgument(1, (String)vArgsEstimStore.get(1), 0);
			bArrayExpectedEstimStore = false;
			ptSQLEstimStore.setArgument(2, (String)vArgsEstimStore.get(1), 0);
			bArrayExpectedEstimStore = false;
			// The last two placeholders form the (? = ?) condition, and both receive element 2, so
			// that condition compares the value with itself.
			ptSQLEstimStore.setArgument(3, (String)vArgsEstimStore.get(2), 0);
			bArrayExpectedEstimStore = false;
			ptSQLEstimStore.setArgument(4, (String)vArgsEstimStore.get(2), 0);
			
			try 
			{ 
				// getCompleteForm yields the SQL with every argument written in, and setMaxRows(0)
				// removes the JDBC row limit. A NotEnoughArgumentsException from building that
				// text is rethrown as an SQLException, which execute reports as code -1.
				psEstimStore = conndbcencom.prepareStatement(ptSQLEstimStore.getCompleteForm()); 
				psEstimStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedEstimStore)? 11L: 12L, ( (bArrayExpectedEstimStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY -----------------------------------------
		*/
		sQueryCantStore = "SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM(NVL((SELECT (MERM.CANT_TRANS) AS VALOR_SALIDAS   \t\t\t FROM CENCMB_MERM_TRAN_RECH_VIRT MERM   \t\t\t WHERE   \t\t\t \t MERM.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t\t AND MERM.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t AND MERM.FEC_REGISTRO = LAST_DAY (RATIO.FEC_RATIO)),0)) AS CANT_EXIST\t    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YYYY'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// Same selection as slot 0, but it sums raw CANT_TRANS quantities with no unit value and
		// has no (? = ?) condition. That is why its block has only two elements.
		sQueryCantStore = replaceLanguage(sQueryCantStore,"LAN_i18N",strLanguageUser);

		// Block 1 holds the central-code array and one date string; any size other than 2 fails
		// with code 1.
		Vector vArgsCantStore = (Vector) vArguments.get(1);
		if (vArgsCantStore.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedCantStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLCantStore = new PatternTemplateSQL(sQueryCantStore);
			
			bArrayExpectedCantStore = true;
			if( ( (String[]) vArgsCantStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLCantStore.setArgumentArray(0, (String[]) vArgsCantStore.get(0), 1);
			
			bArrayExpectedCantStore = false;
			// Both TO_DATE placeholders take element 1, giving the same window as slot 0: December
			// of the previous year through the end of the date's month.
			ptSQLCantStore.setArgument(1, (String)vArgsCantStore.get(1), 0);
			bArrayExpectedCantStore = false;
			ptSQLCantStore.setArgument(2, (String)vArgsCantStore.get(1), 0);
			
			try 
			{ 
				psCantStore = conndbcencom.prepareStatement(ptSQLCantStore.getCompleteForm()); 
				psCantStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedCantStore)? 11L: 12L, ( (bArrayExpectedCantStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_NEW -----------------------------------------
		*/
		sQueryEstimComStore = "SELECT    NULL AS COD_CENTRAL,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE,    US.COD_SUBTIPO_COMBUSTIBLE,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,    SUM(MARCO.IMPORTE) AS VALOR_COMPRAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM    CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO    WHERE    RATIO.COD_CENTRAL IN (? )    AND RATIO.COD_TIPO_RATIO='FIR'    AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))    AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO    AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA    AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    CENCMB_PREVIS_PAGO PP,    (SELECT    TMARCO.N_MARCOS_ENTREGA,    TMARCO.N_UNIDAD_SUMIN,    TMARCO.FEC_RATIO,    SUM(TMARCO.IMPORTE) AS IMPORTE    FROM (    SELECT    CMARCO.N_MARCOS_ENTREGA,    PREFACT.N_UNIDAD_SUMIN,    PREFACT.IMP_PREFACT2 AS IMPORTE,    PREFACT.FEC_DESDE AS FEC_RATIO,    PREFACT.N_PREFACTURAS AS ID    FROM    CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PREFACT    WHERE    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND (PREFACT.COD_ESTADO = 'CON' OR ((PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL)))    AND TRUNC(PREFACT.FEC_DESDE,'YYYY') = TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' )    UNION ALL    SELECT    CMARCO.N_MARCOS_ENTREGA,    COMPR.N_UNIDAD_SUMIN,    COMPR.IMP_COMPR2 AS IMPORTE,    COMPR.FEC_DESDE AS FEC_RATIO,    COMPR.N_COMPR_PAGO AS ID    FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_COMPR_PAGO COMPR    WHERE    COMPR.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND COMPR.COD_ESTADO = 'CON'    AND TRUNC(COMPR.FEC_DESDE,'YYYY') = TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' )    UNION ALL    SELECT DISTINCT    TABLA.N_MARCOS_ENTREGA,    TABLA.N_UNIDAD_SUMIN,    TABLA.IMPORTE,    TABLA.FEC_RATIO,    ID    FROM (    SELECT    CMARCO.N_MARCOS_ENTREGA,    PREFACT.N_UNIDAD_SUMIN,    DESV.IMP_DESVIO AS IMPORTE,    DESV.MES_CONTAB AS FEC_RATIO,    DESV.N_GRUPO_DESVIOS AS ID    FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PREFACT, CENCMB_GRUPO_DESVIOS DESV    WHERE    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND (PREFACT.COD_ESTADO = 'CON' OR (PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL))    AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS    AND TRUNC(DESV.MES_CONTAB,'YYYY') = TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' )    AND (0 = (SELECT COUNT(N_FACTURAS) FROM CENCMB_FACTURAS WHERE N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS)    OR 1 <= (SELECT COUNT(N_FACTURAS) FROM CENCMB_FACTURAS FACT WHERE    FACT.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN    AND FACT.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS))    UNION ALL    SELECT    CMARCO.N_MARCOS_ENTREGA,    FACT.N_UNIDAD_SUMIN,    DESV.IMP_DESVIO AS IMPORTE,    DESV.MES_CONTAB AS FEC_RATIO,    DESV.N_GRUPO_DESVIOS AS ID    FROM    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_FACTURAS FACT,    CENCMB_GRUPO_DESVIOS DESV    WHERE    FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND FACT.COD_ESTADO in ('CON', 'RGU')    AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS    AND TRUNC(DESV.MES_CONTAB,'YYYY') = TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' )    ) TABLA    ) TMARCO    GROUP BY TMARCO.N_MARCOS_ENTREGA, TMARCO.N_UNIDAD_SUMIN,    TMARCO.FEC_RATIO, ID) MARCO    WHERE    (? = ? )    AND US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND US.COD_ESTADO IN ('CUR','CER','CFI')    AND PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR' AND US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR (    US.COD_ESTADO='CER' AND US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY')    AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1    )    OR (    US.COD_ESTADO='CFI' AND ( ( PP.COD_TIPO_REVISION='SREV'    AND US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR ( PP.COD_TIPO_REVISION='RMEN') )    )    )    AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND TRUNC(MARCO.FEC_RATIO,'MM') = TRUNC(RATIO.FEC_RATIO, 'MM')    GROUP BY    NULL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// Sums amounts per store, fuel type, subtype and month from a union of rows from
		// CENCMB_PREFACTURAS, CENCMB_COMPR_PAGO and CENCMB_GRUPO_DESVIOS. The rows are matched to
		// the ratio by unit, delivery frame and month. The ratio window starts on January 1 of the
		// date's year.
		sQueryEstimComStore = replaceLanguage(sQueryEstimComStore,"LAN_i18N",strLanguageUser);

		// Block 2 holds the central-code array, the date string and the comparison value.
		Vector vArgsEstimComStore = (Vector) vArguments.get(2);
		if (vArgsEstimComStore.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedEstimComStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLEstimComStore = new PatternTemplateSQL(sQueryEstimComStore);
			
			bArrayExpectedEstimComStore = true;
			if( ( (String[]) vArgsEstimComStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLEstimComStore.setArgumentArray(0, (String[]) vArgsEstimComStore.get(0), 1);
			
			bArrayExpectedEstimComStore = false;
			// Element 1 fills six placeholders: the two bounds of the ratio window and four year
			// filters, one in each UNION ALL branch. Every branch is therefore limited to the
			// date's calendar year.
			ptSQLEstimComStore.setArgument(1, (String)vArgsEstimComStore.get(1), 0);
			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(2, (String)vArgsEstimComStore.get(1), 0);
			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(3, (String)vArgsEstimComStore.get(1), 0);
			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(4, (String)vArgsEstimComStore.get(1), 0);
			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(5, (String)vArgsEstimComStore.get(1), 0);
			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(6, (String)vArgsEstimComStore.get(1), 0);
			bArrayExpectedEstimComStore = false;
			// Element 2 fills both sides of (? = ?), at indices 7 and 8.
			ptSQLEstimComStore.setArgument(7, (String)vArgsEstimComStore.get(2), 0);
			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(8, (String)vArgsEstimComStore.get(2), 0);
			
			try 
			{ 
				psEstimComStore = conndbcencom.prepareStatement(ptSQLEstimComStore.getCompleteForm()); 
				psEstimComStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedEstimComStore)? 11L: 12L, ( (bArrayExpectedEstimComStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_NEW
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY -----------------------------------------
		*/
		sQueryCantComStore = "SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM (ENT.CANTIDAD_ENT_PAGO) AS CANT_COMPRAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    CENCMB_ENTREGAS ENT,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    AND ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND ENT.COD_REFERENCIA <> ?    AND ENT.FEC_REGUL IS NULL    AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// Sums CANTIDAD_ENT_PAGO of deliveries that meet four conditions: the state is not REC,
		// PEN or VIR; there is no regularisation date; the recalculation month equals the ratio
		// month; and the reference code differs from the given one.
		sQueryCantComStore = replaceLanguage(sQueryCantComStore,"LAN_i18N",strLanguageUser);

		// Block 3 holds the central-code array, the date string and the reference code to exclude.
		Vector vArgsCantComStore = (Vector) vArguments.get(3);
		if (vArgsCantComStore.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedCantComStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLCantComStore = new PatternTemplateSQL(sQueryCantComStore);
			
			bArrayExpectedCantComStore = true;
			if( ( (String[]) vArgsCantComStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLCantComStore.setArgumentArray(0, (String[]) vArgsCantComStore.get(0), 1);
			
			bArrayExpectedCantComStore = false;
			ptSQLCantComStore.setArgument(1, (String)vArgsCantComStore.get(1), 0);
			bArrayExpectedCantComStore = false;
			ptSQLCantComStore.setArgument(2, (String)vArgsCantComStore.get(1), 0);
			bArrayExpectedCantComStore = false;
			// Element 2 feeds ENT.COD_REFERENCIA <> ?, while slot 10 uses = with the same kind of
			// element. With the same code in both blocks, the two slots sum the deliveries without
			// and with that reference.
			ptSQLCantComStore.setArgument(3, (String)vArgsCantComStore.get(2), 0);
			
			try 
			{ 
				psCantComStore = conndbcencom.prepareStatement(ptSQLCantComStore.getCompleteForm()); 
				psCantComStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedCantComStore)? 11L: 12L, ( (bArrayExpectedCantComStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STORE_QUERY -----------------------------------------
		*/
		sQueryEstimSalStore = "SELECT    NULL AS COD_CENTRAL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    SUM ( (SELECT SUM(ENT.CANTIDAD_ENT_PAGO *    \t \t\t DECODE ( US.COD_ESTADO ,   \t \t\t 'CER' , DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t \t\t TO_CHAR ( ENT.FECHA_RECALCULO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR   \t WHERE    \t MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    \t AND    \t MC.N_MARCO_ANT = RATIO.N_MARCOS_ENTREGA    \t AND    \t ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA    \t AND    \t ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    \t AND    \t ENT.FEC_REGUL IS NULL    \t AND    \t ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )    \t AND    \t PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO    \t AND    \t ((PP.COD_TIPO_REVISION='SREV'   \t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))    \t OR (PP.COD_TIPO_REVISION='RMEN' AND   \t (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t AND   \t PPR.MES BETWEEN TRUNC ( ENT.FECHA_RECALCULO, 'MM' ) AND LAST_DAY ( ENT.FECHA_RECALCULO ) ) ) )    ) AS VALOR_SALIDAS    FROM    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_UNIDAD_SUMIN US,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? )    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// For each ratio row, a correlated subquery sums deliveries within the ratio month on
		// frames whose N_MARCO_ANT is the ratio's frame. Each delivery is multiplied by the same
		// real-or-estimated unit value rule as slot 0, but the rule is keyed on that delivery's
		// recalculation month.
		sQueryEstimSalStore = replaceLanguage(sQueryEstimSalStore,"LAN_i18N",strLanguageUser);

		// Block 4 holds the central-code array, the date string and the comparison value. The date
		// fills indices 1 and 2, and the comparison value fills indices 3 and 4.
		Vector vArgsEstimSalStore = (Vector) vArguments.get(4);
		if (vArgsEstimSalStore.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedEstimSalStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLEstimSalStore = new PatternTemplateSQL(sQueryEstimSalStore);
			
			bArrayExpectedEstimSalStore = true;
			if( ( (String[]) vArgsEstimSalStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLEstimSalStore.setArgumentArray(0, (String[]) vArgsEstimSalStore.get(0), 1);
			
			bArrayExpectedEstimSalStore = false;
			ptSQLEstimSalStore.setArgument(1, (String)vArgsEstimSalStore.get(1), 0);
			bArrayExpectedEstimSalStore = false;
			ptSQLEstimSalStore.setArgument(2, (String)vArgsEstimSalStore.get(1), 0);
			bArrayExpectedEstimSalStore = false;
			ptSQLEstimSalStore.setArgument(3, (String)vArgsEstimSalStore.get(2), 0);
			bArrayExpectedEstimSalStore = false;
			ptSQLEstimSalStore.setArgument(4, (String)vArgsEstimSalStore.get(2), 0);
			
			try 
			{ 
				psEstimSalStore = conndbcencom.prepareStatement(ptSQLEstimSalStore.getCompleteForm()); 
				psEstimSalStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedEstimSalStore)? 11L: 12L, ( (bArrayExpectedEstimSalStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY -----------------------------------------
		*/
		sQueryCantSalStore = "SELECT    NULL AS COD_CENTRAL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    SUM ( (SELECT SUM(ENT.CANTIDAD_ENT_PAGO) AS VALOR_SALIDAS   \t FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT   \t WHERE   \t\t MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND   \t\t MC.N_MARCO_ANT = RATIO.N_MARCOS_ENTREGA   \t\t AND   \t\t ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA   \t\t AND   \t\t ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \t\t AND   \t\t ENT.FEC_REGUL IS NULL   \t\t AND   \t\t ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO ))    ) AS CANT_SALIDAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// Quantity twin of slot 4: sums CANTIDAD_ENT_PAGO over the same follow-on frames, with no
		// unit value and no (? = ?) condition.
		sQueryCantSalStore = replaceLanguage(sQueryCantSalStore,"LAN_i18N",strLanguageUser);

		// Block 5 holds only the central-code array and the date string.
		Vector vArgsCantSalStore = (Vector) vArguments.get(5);
		if (vArgsCantSalStore.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedCantSalStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLCantSalStore = new PatternTemplateSQL(sQueryCantSalStore);
			
			bArrayExpectedCantSalStore = true;
			if( ( (String[]) vArgsCantSalStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLCantSalStore.setArgumentArray(0, (String[]) vArgsCantSalStore.get(0), 1);
			
			bArrayExpectedCantSalStore = false;
			ptSQLCantSalStore.setArgument(1, (String)vArgsCantSalStore.get(1), 0);
			bArrayExpectedCantSalStore = false;
			ptSQLCantSalStore.setArgument(2, (String)vArgsCantSalStore.get(1), 0);
			
			try 
			{ 
				psCantSalStore = conndbcencom.prepareStatement(ptSQLCantSalStore.getCompleteForm()); 
				psCantSalStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedCantSalStore)? 11L: 12L, ( (bArrayExpectedCantSalStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_DEL_MAGNITUDE_QUERY -----------------------------------------
		*/
		sQueryDelMagnitude = "SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
		// Takes one company code and walks CENBDE_ELEMENTOS from that company's element through
		// its parent codes via CONNECT BY. It returns the CENCMB_DATOS_NIVEL_AGR rows attached to
		// any element on that path.
		sQueryDelMagnitude = replaceLanguage(sQueryDelMagnitude,"LAN_i18N",strLanguageUser);

		// Prepared directly rather than through PatternTemplateSQL, so its ? stays a JDBC
		// parameter. It is the only statement that honours nBrowseMode, and block 6 is read and
		// bound later, in executeQuerys.
		psDelMagnitude = conndbcencom.prepareStatement(sQueryDelMagnitude, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psDelMagnitude.setMaxRows(0);
		// Fin para el CENCMB_GET_DEL_MAGNITUDE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY -----------------------------------------
		*/
		sQueryObservations = "SELECT   CENCMB_OBS_INFORMES.COD_CENTRAL ,   CENCMB_OBS_INFORMES.COD_ALMACEN,   CENCMB_OBS_INFORMES.COD_TIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_OBS_INFORMES.N_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES , CENCMB_OBS_INFORMES.OBSERVACIONES   FROM   CENCMB_OBS_INFORMES   WHERE    CENCMB_OBS_INFORMES.COD_INFORME = '10'    AND    CENCMB_OBS_INFORMES.COD_CENTRAL='TRANSITOS'    AND    CENCMB_OBS_INFORMES.ANNO = ?   ORDER BY   CENCMB_OBS_INFORMES.COD_ALMACEN, CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_OBS_INFORMES.MES";
		// Returns the stored observations for report code 10 and the TRANSITOS central for one
		// year, ordered by store, fuel subtype and month.
		sQueryObservations = replaceLanguage(sQueryObservations,"LAN_i18N",strLanguageUser);

		// Block 7 holds a single value for ANNO.
		Vector vArgsObservations = (Vector) vArguments.get(7);
		if (vArgsObservations.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedObservations = false;		
		try 
		{
			PatternTemplateSQL ptSQLObservations = new PatternTemplateSQL(sQueryObservations);
			
			bArrayExpectedObservations = false;
			// The flag stays false because this block has no array, so any ClassCastException here
			// reports code 12.
			ptSQLObservations.setArgument(0, (String)vArgsObservations.get(0), 1);
			
			try 
			{ 
				psObservations = conndbcencom.prepareStatement(ptSQLObservations.getCompleteForm()); 
				psObservations.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedObservations)? 11L: 12L, ( (bArrayExpectedObservations)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY -----------------------------------------
		*/
		sQueryClosed = "SELECT   COUNT ( DISTINCT CENCMB_RATIOS_CONSUMO.COD_CENTRAL ) AS NUM_CENTRALES ,   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' ) AS FECHA   FROM   CENCMB_RATIOS_CONSUMO ,   CENCMB_VALOR_COMPRA_EXIST   WHERE   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' )   AND   CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND   CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ?   GROUP BY   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' )";
		// Counts distinct centrals per fuel type, subtype and month for one company, from January
		// 1 to December 31 of the date's year. Each bound is built by joining the four-digit year
		// of the date with -01-01 or -12-31.
		sQueryClosed = replaceLanguage(sQueryClosed,"LAN_i18N",strLanguageUser);

		// Block 8 holds the date string, then the company code.
		Vector vArgsClosed = (Vector) vArguments.get(8);
		if (vArgsClosed.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedClosed = false;		
		try 
		{
			PatternTemplateSQL ptSQLClosed = new PatternTemplateSQL(sQueryClosed);
			
			bArrayExpectedClosed = false;
			// Element 0 fills both year bounds, and element 1 fills the COD_EMPRESA placeholder.
			ptSQLClosed.setArgument(0, (String)vArgsClosed.get(0), 0);
			bArrayExpectedClosed = false;
			ptSQLClosed.setArgument(1, (String)vArgsClosed.get(0), 0);
			bArrayExpectedClosed = false;
			ptSQLClosed.setArgument(2, (String)vArgsClosed.get(1), 1);
			
			try 
			{ 
				psClosed = conndbcencom.prepareStatement(ptSQLClosed.getCompleteForm()); 
				psClosed.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedClosed)? 11L: 12L, ( (bArrayExpectedClosed)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY -----------------------------------------
		*/
		sQueryEstimMerStore = "SELECT    NULL AS COD_CENTRAL ,    RATIO.COD_ALMACEN_ENTREGAS,    US.COD_TIPO_COMBUSTIBLE ,    US.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    SUM (NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO *    \t \t\t DECODE ( US.COD_ESTADO ,   \t \t\t 'CER' , DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t \t\t TO_CHAR ( ENT.FECHA_RECALCULO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t FROM CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR   \t WHERE    \t ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND   \t ENT.COD_REFERENCIA = ?    \t AND    \t ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    \t AND    \t ENT.FEC_REGUL IS NULL    \t AND    \t ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )    \t AND    \t PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO    \t AND    \t ((PP.COD_TIPO_REVISION='SREV'   \t AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))    \t OR (PP.COD_TIPO_REVISION='RMEN' AND   \t (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t AND   \t PPR.MES BETWEEN TRUNC ( ENT.FECHA_RECALCULO, 'MM' ) AND LAST_DAY ( ENT.FECHA_RECALCULO ) ) ) ),0)    ) AS VALOR_COMPRAS    FROM    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM    CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS    WHERE    \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_UNIDAD_SUMIN=CONS.N_UNIDAD_SUMIN   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_UNIDAD_SUMIN US,    CENCMB_PREVIS_PAGO PP    WHERE    (? = ? )    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// Values deliveries on the ratio frame that carry one reference code within the ratio
		// month, priced by the same real-or-estimated rule. The reference placeholder sits in the
		// select list, ahead of the IN list, so it is placeholder 0 here.
		sQueryEstimMerStore = replaceLanguage(sQueryEstimMerStore,"LAN_i18N",strLanguageUser);

		// Block 9 has four elements, in a different order from its siblings: reference code,
		// central-code array, date string, comparison value.
		Vector vArgsEstimMerStore = (Vector) vArguments.get(9);
		if (vArgsEstimMerStore.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedEstimMerStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLEstimMerStore = new PatternTemplateSQL(sQueryEstimMerStore);
			
			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(0, (String)vArgsEstimMerStore.get(0), 0);
			// The array is element 1 here and fills index 1. A block laid out like the others,
			// with the array first, fails with code 12 at the first String cast.
			bArrayExpectedEstimMerStore = true;
			if( ( (String[]) vArgsEstimMerStore.get(1) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLEstimMerStore.setArgumentArray(1, (String[]) vArgsEstimMerStore.get(1), 1);
			
			bArrayExpectedEstimMerStore = false;
			// Element 2 fills the two window dates, and element 3 fills both sides of (? = ?).
			ptSQLEstimMerStore.setArgument(2, (String)vArgsEstimMerStore.get(2), 0);
			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(3, (String)vArgsEstimMerStore.get(2), 0);
			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(4, (String)vArgsEstimMerStore.get(3), 0);
			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(5, (String)vArgsEstimMerStore.get(3), 0);
			
			try 
			{ 
				psEstimMerStore = conndbcencom.prepareStatement(ptSQLEstimMerStore.getCompleteForm()); 
				psEstimMerStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedEstimMerStore)? 11L: 12L, ( (bArrayExpectedEstimMerStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY -----------------------------------------
		*/
		sQueryCantMerStore = "SELECT    \t\tNULL AS COD_CENTRAL,   \t\tRATIO.COD_ALMACEN_ENTREGAS,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\tSUM (ENT.CANTIDAD_ENT_PAGO) AS CANT_COMPRAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    CENCMB_ENTREGAS ENT,    CENCMB_PREVIS_PAGO PP    WHERE    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( US.COD_ESTADO='CFI'    AND    (    ( PP.COD_TIPO_REVISION='SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR    ( PP.COD_TIPO_REVISION='RMEN')    )    )    )    AND ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND ENT.COD_REFERENCIA = ?    AND ENT.FEC_REGUL IS NULL    AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		// Quantity twin of slot 9: sums CANTIDAD_ENT_PAGO of deliveries whose reference equals the
		// given code in the ratio month. Here the reference placeholder comes last.
		sQueryCantMerStore = replaceLanguage(sQueryCantMerStore,"LAN_i18N",strLanguageUser);

		// Block 10 holds the central-code array, the date string and the reference code.
		Vector vArgsCantMerStore = (Vector) vArguments.get(10);
		if (vArgsCantMerStore.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedCantMerStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLCantMerStore = new PatternTemplateSQL(sQueryCantMerStore);
			
			bArrayExpectedCantMerStore = true;
			if( ( (String[]) vArgsCantMerStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLCantMerStore.setArgumentArray(0, (String[]) vArgsCantMerStore.get(0), 1);
			
			bArrayExpectedCantMerStore = false;
			ptSQLCantMerStore.setArgument(1, (String)vArgsCantMerStore.get(1), 0);
			bArrayExpectedCantMerStore = false;
			ptSQLCantMerStore.setArgument(2, (String)vArgsCantMerStore.get(1), 0);
			bArrayExpectedCantMerStore = false;
			// Element 2 fills ENT.COD_REFERENCIA = ?, which is the fourth placeholder.
			ptSQLCantMerStore.setArgument(3, (String)vArgsCantMerStore.get(2), 0);
			
			try 
			{ 
				psCantMerStore = conndbcencom.prepareStatement(ptSQLCantMerStore.getCompleteForm()); 
				psCantMerStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedCantMerStore)? 11L: 12L, ( (bArrayExpectedCantMerStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY
		
		/*
		* ----------------------------------------- Para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY -----------------------------------------
		*/
		sQueryEstimRegStore = "SELECT   \t NULL AS COD_CENTRAL,   \t EXIST.COD_ALMACEN AS COD_ALMACEN,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t TO_CHAR(EXIST.FEC_APLICACION, 'YYYY-MM' ) AS FECHA,   \t SUM(EXIST.EXIST_FINALES_TOT - EXIST_ANT_TOT) AS CANT_REGUL,   \t SUM(EXIST.VAL_EXIST_FIN - VAL_EXIST_ANT) AS VAL_REGUL   FROM   \t CENCMB_EXIST_REGUL_ALMACEN_INT EXIST   WHERE   \t EXIST.FEC_APLICACION <= TRUNC(? , 'MM')   \t AND   \t TRUNC(EXIST.FEC_APLICACION,'YYYY') = TRUNC(? , 'YYYY')   \t AND   \t EXIST.COD_ALMACEN IN (   \t \t\t\t\t SELECT VCUS.COD_ALMACEN   \t\t\t\t\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t\t\t\t\t WHERE   \t\t\t\t\t \t\tRATIO.COD_CENTRAL IN (? )   \t\t\t\t\t\t\tAND   \t\t\t\t\t\t\tRATIO.FEC_RATIO <= TRUNC(? , 'MM')   \t\t\t\t\t\t\tAND   \t\t\t\t\t\t\tTRUNC(RATIO.FEC_RATIO,'YYYY') = TRUNC(? , 'YYYY')   \t\t\t\t\t\t\tAND   \t\t\t\t\t\t\tVCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO)   GROUP BY \t EXIST.COD_ALMACEN, EXIST.COD_TIPO_COMBUSTIBLE, EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.FEC_APLICACION";
		// Sums final minus previous totals and values from the internal store regularisation
		// table, for stores linked to the chosen centrals. It covers the start of the date's year
		// up to the start of that date's month. Its placeholders take a date expression directly
		// rather than a string inside TO_DATE.
		sQueryEstimRegStore = replaceLanguage(sQueryEstimRegStore,"LAN_i18N",strLanguageUser);

		// Block 11 holds the central-code array, then the date string. The date is used four
		// times, and the array once, between the two pairs of date uses.
		Vector vArgsEstimRegStore = (Vector) vArguments.get(11);
		if (vArgsEstimRegStore.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
        boolean bArrayExpectedEstimRegStore = false;		
		try 
		{
			PatternTemplateSQL ptSQLEstimRegStore = new PatternTemplateSQL(sQueryEstimRegStore);
			
			bArrayExpectedEstimRegStore = false;
			// The date string is wrapped as a TO_DATE literal after its single quotes are doubled.
			// For example, a value a'b becomes TO_DATE('a''b', 'YYYY-MM-DD'), which keeps the
			// quote inside the literal.
			ptSQLEstimRegStore.setArgument(0, "TO_DATE('" + escapeSqlLiteral((String)vArgsEstimRegStore.get(1)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpectedEstimRegStore = false;
			ptSQLEstimRegStore.setArgument(1, "TO_DATE('" + escapeSqlLiteral((String)vArgsEstimRegStore.get(1)) + "', 'YYYY-MM-DD')", 1);
			// The array fills the IN list at index 2, between the two pairs of date placeholders.
			bArrayExpectedEstimRegStore = true;
			if( ( (String[]) vArgsEstimRegStore.get(0) ).length == 0 ) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLEstimRegStore.setArgumentArray(2, (String[]) vArgsEstimRegStore.get(0), 1);
			
			bArrayExpectedEstimRegStore = false;
			// Indices 3 and 4 repeat the same literal for the ratio filters inside the subquery.
			ptSQLEstimRegStore.setArgument(3, "TO_DATE('" + escapeSqlLiteral((String)vArgsEstimRegStore.get(1)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpectedEstimRegStore = false;
			ptSQLEstimRegStore.setArgument(4, "TO_DATE('" + escapeSqlLiteral((String)vArgsEstimRegStore.get(1)) + "', 'YYYY-MM-DD')", 1);
			
			try 
			{ 
				psEstimRegStore = conndbcencom.prepareStatement(ptSQLEstimRegStore.getCompleteForm()); 
				psEstimRegStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch(ClassCastException ex) { throw new GcqsQuerySystemException( (bArrayExpectedEstimRegStore)? 11L: 12L, ( (bArrayExpectedEstimRegStore)? "An array value": "A primitive value" ) + " was expected");}
		// Fin para el CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY
	}

	// duplica las comillas simples de un valor que se inserta dentro de un literal SQL
	private static String escapeSqlLiteral(String value)
	{
		// A null value is returned as null.
		if (value == null)
		{
			return null;
		}
		// Every single quote becomes two, which is how SQL writes a quote inside a quoted literal;
		// O'X becomes O''X.
		return value.replace("'", "''");
	}

	// metodo de utilidad para reemplazar idioma
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every position without advancing startIdx, so the input
		// is returned unchanged.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// For each match, copies the text since the previous match and then the replacement. For
		// X_LAN_i18N_Y with ES, the loop appends X_ and then ES and moves past the token; the tail
		// _Y is added after the loop, giving X_ES_Y.
		while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends whatever follows the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// Metodos para poder abrir y cerrar conexiones desde esta clase
	private boolean openConnections()
	{
		// Returns false, with the pool's message in strError, when borrowing fails. A
		// caller-supplied connection is never replaced here.
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			// Borrows only when no connection is held, so a connection left over from an earlier
			// run is reused instead of a second one being borrowed.
			try{ if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW"); }
			catch(Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		// Caller-supplied connections are left open and kept; only borrowed ones go back to the
		// pool.
		if(!bSetConnection)
		{
			try{ if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW", conndbcencom); }
			catch(Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcencom = null;
		}
		
		return bOk;
	}

	// Metodo que ejecuta todos los resultsets de los statements
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Runs the twelve statements in slot order and stores each ResultSet next to the name that
		// getResultSet expects. All twelve stay open at once on the same connection until
		// closeStatements.
		try 
		{
			// Results collect in a new vector that replaces vResultSet only after all twelve
			// queries succeed. A failure therefore leaves the previous run's vector in place.
			Vector vResultSetAux = new Vector(12);
			Vector vResultSetQueryEstimStore = null;
			vResultSetQueryEstimStore = new Vector(2);
			vResultSetQueryEstimStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY");
			// If prepare has not run, the statement is null, and the resulting
			// NullPointerException is reported as code -2 by the general handler.
			vResultSetQueryEstimStore.add(1, psEstimStore.executeQuery());
			vResultSetAux.add(0, vResultSetQueryEstimStore);
			
			Vector vResultSetQueryCantStore = null;
			vResultSetQueryCantStore = new Vector(2);
			vResultSetQueryCantStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY");
			vResultSetQueryCantStore.add(1, psCantStore.executeQuery());
			vResultSetAux.add(1, vResultSetQueryCantStore);
			
			Vector vResultSetQueryEstimComStore = null;
			vResultSetQueryEstimComStore = new Vector(2);
			vResultSetQueryEstimComStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_NEW");
			vResultSetQueryEstimComStore.add(1, psEstimComStore.executeQuery());
			vResultSetAux.add(2, vResultSetQueryEstimComStore);
			
			Vector vResultSetQueryCantComStore = null;
			vResultSetQueryCantComStore = new Vector(2);
			vResultSetQueryCantComStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY");
			vResultSetQueryCantComStore.add(1, psCantComStore.executeQuery());
			vResultSetAux.add(3, vResultSetQueryCantComStore);
			
			Vector vResultSetQueryEstimSalStore = null;
			vResultSetQueryEstimSalStore = new Vector(2);
			vResultSetQueryEstimSalStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STORE_QUERY");
			vResultSetQueryEstimSalStore.add(1, psEstimSalStore.executeQuery());
			vResultSetAux.add(4, vResultSetQueryEstimSalStore);
			
			Vector vResultSetQueryCantSalStore = null;
			vResultSetQueryCantSalStore = new Vector(2);
			vResultSetQueryCantSalStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY");
			vResultSetQueryCantSalStore.add(1, psCantSalStore.executeQuery());
			vResultSetAux.add(5, vResultSetQueryCantSalStore);
			
			// Block 6 is checked only here, after six queries have already run, and it must hold
			// exactly one company code.
			Vector vArgsDelMagnitude = (Vector) vArguments.get(6);
			if (vArgsDelMagnitude.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// JDBC parameter indexes start at 1, so this binds the single COD_EMPRESA placeholder.
			psDelMagnitude.setString(1, (String)vArgsDelMagnitude.get(0)); 
			Vector vResultSetQueryDelMagnitude = null;
			vResultSetQueryDelMagnitude = new Vector(2);
			vResultSetQueryDelMagnitude.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultSetQueryDelMagnitude.add(1, psDelMagnitude.executeQuery());
			vResultSetAux.add(6, vResultSetQueryDelMagnitude);
			
			Vector vResultSetQueryObservations = null;
			vResultSetQueryObservations = new Vector(2);
			vResultSetQueryObservations.add(0, "CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY");
			vResultSetQueryObservations.add(1, psObservations.executeQuery());
			vResultSetAux.add(7, vResultSetQueryObservations);
			
			Vector vResultSetQueryClosed = null;
			vResultSetQueryClosed = new Vector(2);
			vResultSetQueryClosed.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY");
			vResultSetQueryClosed.add(1, psClosed.executeQuery());
			vResultSetAux.add(8, vResultSetQueryClosed);
			
			Vector vResultSetQueryEstimMerStore = null;
			vResultSetQueryEstimMerStore = new Vector(2);
			vResultSetQueryEstimMerStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY");
			vResultSetQueryEstimMerStore.add(1, psEstimMerStore.executeQuery());
			vResultSetAux.add(9, vResultSetQueryEstimMerStore);
			
			Vector vResultSetQueryCantMerStore = null;
			vResultSetQueryCantMerStore = new Vector(2);
			vResultSetQueryCantMerStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY");
			vResultSetQueryCantMerStore.add(1, psCantMerStore.executeQuery());
			vResultSetAux.add(10, vResultSetQueryCantMerStore);
			
			Vector vResultSetQueryEstimRegStore = null;
			vResultSetQueryEstimRegStore = new Vector(2);
			vResultSetQueryEstimRegStore.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY");
			vResultSetQueryEstimRegStore.add(1, psEstimRegStore.executeQuery());
			vResultSetAux.add(11, vResultSetQueryEstimRegStore);
			
			// Published last, so vResultSet never holds a partly filled run.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
		catch(Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}	
}
