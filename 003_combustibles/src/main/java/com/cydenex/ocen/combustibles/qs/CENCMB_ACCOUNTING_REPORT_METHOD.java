/*
 * Runs a fixed set of sixteen read-only Oracle SQL queries over one JDBC connection and hands each
 * result back under a query name, as an IExecutorMethod. The caller calls init with a Vector of
 * sixteen argument Vectors, then execute, which runs prepare (open or reuse the connection, build
 * and prepare every statement) and then executeQuerys (bind the remaining parameters, run the
 * statements in slot order and store name/ResultSet pairs in vResultSet). The queries in slots 3
 * and 8 take list arguments, so prepare rewrites their SQL with one placeholder per list element
 * and binds them itself; executeQuerys binds the other fourteen. Results are read with
 * getResultSet or getResults. Before running again, closeStatements (or execute with a method
 * name) releases the statements and then a pooled connection, while a connection given to
 * setConnection is never handed back to the Pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * One instance holds one connection, sixteen statements and the latest list of results, and every
 * execute overwrites them. The ResultSets it hands out stay usable only until closeStatements, or
 * the next execute with a method name, closes their statements.
 */
public class CENCMB_ACCOUNTING_REPORT_METHOD implements IExecutorMethod {    

	// Error string 
  private String strError  = null; 
  // Method to be executed  
  private String  strMethodName = null; 
  // Method arguments 
  private Vector  vArguments = null;
  // Method result sets as a Vector of <name, resultset> pairs 
  private Vector  vResultSet = null; 
  // Flags to indicate whether jdbc connection was supplied from the outside 
  private boolean bSetConnection = false; 
  //Selected user language in uppercase
  private String  strLanguageUser=null;


	// Query handles
  private PreparedStatement psConsEc = null;  
  /**
   * Together with psConsEc, these sixteen statements line up one-to-one with result slots 0 to 15
   * in field order, from psConsEc at slot 0 to psMovExistOrigen at slot 15. prepare creates them
   * all, executeQuerys runs them, and closeStatements closes and nulls each one.
   */
  private PreparedStatement psCostCombEcUnitf = null;  
  private PreparedStatement psCostCombInUnitf = null;  
  /**
   * Slot 3: its SQL text depends on the length of two list arguments, so prepare expands and binds
   * it on every call instead of leaving the binding to executeQuerys.
   */
  private PreparedStatement psCostCombOtherc = null;  
  private PreparedStatement psExistFinAlmEc = null;  
  private PreparedStatement psExistFinAlmInt = null;  
  private PreparedStatement psExistIniAlmEc = null;  
  private PreparedStatement psExistIniAlmInt = null;  
  /**
   * Slot 8: built and bound in prepare like psCostCombOtherc, because two of its placeholders take
   * a list of values.
   */
  private PreparedStatement psMermas = null;  
  private PreparedStatement psMovExist = null;  
  private PreparedStatement psOutputAlmacenIn = null;  
  private PreparedStatement psOutput = null;  
  private PreparedStatement psRegulExistAlmEc = null;  
  private PreparedStatement psRegulExistAlmInt = null;  
  private PreparedStatement psMinDateAlmIn = null;  
  private PreparedStatement psMovExistOrigen = null;  

	// Jdbc connections Handles
  private Pool        		refPool      = Pool.getInstance() ;
  /**
   * Shared by every statement. It is null until openConnections takes one from the Pool or
   * setConnection supplies one. While bSetConnection is false, closeConnections returns it to the
   * Pool and nulls it; otherwise it is left untouched.
   */
  private Connection        conndbcencom  = null; 

  // Constructor 
  public CENCMB_ACCOUNTING_REPORT_METHOD() {    
  }
    
  /**
   * Initialize method executor object.
   * @param strMethod Method name to be executed. Method name must match with a valid method name in the query
   * system. 
   * @param vArgumentValues Values for method arguments. 
   * @param lUserId Authentication id 
   * @param strUserName Authentication name 
   * @param lProfileId Profile id 
   */  
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long  lProfileId, String strLanguage, String strCountry) {    
      strMethodName = strMethod;
      // strLanguage must not be null, because toUpperCase is called on it directly. The
      // upper-cased value is what replaceLanguage later puts in place of the LAN_i18N marker in
      // each query text. toUpperCase without a Locale uses the JVM default locale.
      strLanguageUser = (strLanguage).toUpperCase();
      // The caller's Vector is held, not copied. It must contain sixteen Vectors, one per query
      // slot, and prepare rejects any other size.
      vArguments = vArgumentValues;
  }
  
  /**
   * Forces a connection from the outside
   * @param conn a valid Database Connection object
   * @note If this method gets executed then this object is completely responsible for managing the Connection handle(not the Pool !!).
   */
  public void setConnection(Connection conn) {
	// A null connection is ignored, and whatever connection is already held stays in use.
	if(conn != null) {
	    // On a first call bSetConnection is still false here, so a connection taken from the Pool
	    // is handed back before the field is overwritten; setting the flag first would skip that.
	    // On later calls the flag is already true, so an earlier external connection is simply
	    // replaced.
	    closeConnections();
	    this.conndbcencom=conn;
	    // From now on openConnections never fetches from the Pool and closeConnections never frees
	    // or nulls conndbcencom, and nothing in this class closes the supplied connection.
	    this.bSetConnection=true;
	}
  }
    
  /**
   * Get maximum number of records to retrieve for each recordset. This method will be invoked 
   * before execute method and after acquiring a jdbc connection. If result is an array with the 
   * same size of result set and first position greater than zero means that you set a limit on 
   * the number of records to retrieve for each recordset. So, you can use this information to 
   * init each ResultSet handle before execution.   
   *   
   * @return Maximum number of records to retrieve for each recordset. Default value is 0 which
   * means no record limit.          
   */
  public Vector getMaxNumberOfRecords() {
      // Builds one entry per result slot, in the same 0-to-15 order used by getResultSet. A new
      // Vector is made on every call, so the caller may change the returned list freely.
      Vector vMaxNumberOfRecords = new Vector(16);

		    // Query's max number of records
		    vMaxNumberOfRecords.add(0,new Integer(0));
		    vMaxNumberOfRecords.add(1,new Integer(0));
		    vMaxNumberOfRecords.add(2,new Integer(0));
		    vMaxNumberOfRecords.add(3,new Integer(0));
		    vMaxNumberOfRecords.add(4,new Integer(0));
		    vMaxNumberOfRecords.add(5,new Integer(0));
		    vMaxNumberOfRecords.add(6,new Integer(0));
		    vMaxNumberOfRecords.add(7,new Integer(0));
		    vMaxNumberOfRecords.add(8,new Integer(0));
		    vMaxNumberOfRecords.add(9,new Integer(0));
		    vMaxNumberOfRecords.add(10,new Integer(0));
		    vMaxNumberOfRecords.add(11,new Integer(0));
		    vMaxNumberOfRecords.add(12,new Integer(0));
		    vMaxNumberOfRecords.add(13,new Integer(0));
		    vMaxNumberOfRecords.add(14,new Integer(0));
		    vMaxNumberOfRecords.add(15,new Integer(0));
		          
		    // Every slot carries 0, which matches the setMaxRows(0) each statement gets in
		    // prepare, so no statement limits its rows.
		    return vMaxNumberOfRecords;
  }
        
  
  /**
   * This method will be invoked after execution. It is used in order to 
   * retrieve the resultset corresponding to a specified query name. It is 
   * required that execution was made with success before invocation of this
   * method.  
   * 
   * @param strQueryName Query name corresponding with the requested result set. 
   * @return ResultSet corresponding with the requested query name.
   * @throws NameNotFoundException if the query name is not mapped to any of the method ResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
	  
	  // Each name maps to a fixed slot. Slot k holds a two-element Vector, with the name at
	  // element 0 and the ResultSet at element 1, in the order executeQuerys adds them, so an
	  // index here and the add order there must change together. Names match exactly and are
	  // case-sensitive. Before a successful execute vResultSet is null, and a null name fails at
	  // equals; both raise NullPointerException.
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_CONS_EC_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_COST_COMB_EC_UNITF_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_COST_COMB_IN_UNITF_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
			
	  // This name ends in _QRY rather than _QUERY, as do the two REGUL names below, so callers
	  // must spell each one exactly as written here.
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_COST_COMB_OTHERC_UNITE_QRY"))
	      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_EXIST_FIN_ALM_EC_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_EXIST_FIN_ALM_INT_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_EC_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_INT_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_MERMAS_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_MOV_EXIST_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(9)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_OUTPUT_ALMACEN_IN_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(10)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_OUTPUT_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(11)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_REGUL_EXIST_ALM_EC_QRY"))
	      return (ResultSet)((Vector)vResultSet.get(12)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_REGUL_EXIST_ALM_INT_QRY"))
	      return (ResultSet)((Vector)vResultSet.get(13)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_MIN_DATE_FOR_ALM_IN_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(14)).get(1);
			
	  if(strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_MOV_EXIST_ORIGEN_QUERY"))
	      return (ResultSet)((Vector)vResultSet.get(15)).get(1);
				
	  // Reached only when no name matched; the exception carries the code 13 and the unmatched
	  // name.
	  throw new NameNotFoundException(13L,strQueryName);
	
  }
  
  /**
   * Execute method using a default mode (ResultSet.TYPE_FORWARD_ONLY).
   * @return true for successful execution.
   * @throws GcqsQuerySystemException if a query could not be executed.  
   * @see PreparedStatement
   */
  public boolean execute() throws GcqsQuerySystemException {
      // Same as execute(int) with forward-only result sets, using the arguments given to init as
      // they are.
      return execute(ResultSet.TYPE_FORWARD_ONLY); 
  }
    
  /**
   * Execute method for a given scrollable mode.
   * @param nBrowseMode Scrollable mode of the jdbc result sets.
   * Default behaviour is toward ResultSet.TYPE_FORWARD_ONLY. 
   * @return true for successful execution. 
   * @throws GcqsQuerySystemException if a query could not be executed.  
   * @see PreparedStatement
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	// prepare must run first: it opens the connection, creates every statement and binds slots 3
	// and 8, and executeQuerys needs all sixteen statements to be non-null. This form does not
	// close statements from an earlier call; the execute(String, Vector, int) form calls
	// closeStatements first.
	try {
	      prepare(nBrowseMode);
	      return executeQuerys();
	}catch(GcqsQuerySystemException gcqsqlex) {throw gcqsqlex;}
	catch(SQLException sqlex) {
	    // A database error from prepare, including a failed connection open, is reported with code
	    // -1 and the SQLException's toString text. A GcqsQuerySystemException from an argument
	    // check passes through unchanged.
	    throw new GcqsQuerySystemException(-1L,sqlex.toString());
	}
  }
    
  /**
   * Execute method using a default mode (ResultSet.TYPE_FORWARD_ONLY).
   * @param strMethod method name to be re executed
   * @param vArgumentsParam new arguments to be used on the method execution. 
   * @return true for successful execution. 
   * @throws GcqsQuerySystemException if a query could not be executed.  
   * @see PreparedStatement
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      // Forward-only shorthand for the three-argument form.
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
    
    
  /**
   * Execute method for a given scrollable mode.
   * @param strMethod method name to be re executed
   * @param vArgumentsParam new arguments to be used on the method execution. 
   * @param nBrowseMode Scrollable mode of the jdbc result sets.
   * @return true for successful execution.
   * @throws GcqsQuerySystemException if a query could not be executed.   
   * @see PreparedStatement   
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// Order matters here. closeStatements releases the old statements, and a pooled
		// connection, before the method name and arguments are replaced, so the next prepare
		// starts from null handles and openConnections fetches a fresh pooled connection. If a
		// close fails, its SQLException is wrapped with code -1 and nothing is prepared.
		try {
			// Reset current query resultsets 
			closeStatements(); 
			// Method name to be executed 
			this.strMethodName = strMethod; 
			// And new parameter values, needed by prepare for the template queries 
			this.vArguments = vArgumentsParam; 
			// vArguments has already been swapped, so the size checks in prepare and executeQuerys
			// apply to the new arguments.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqlex) {throw gcqsqlex;}
		catch(SQLException sqlex) {
		    throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
  }
    
  /**
   * This method will be invoked after execution. It is used in order to 
   * retrieve all the existing result sets associated to the method. It is 
   * required that execution was made with success before invocation of this
   * method.  
   *   
   * @return <code>Vector</code> of <code>name, ResultSet</code> pairs
   * with all the ResultSet generated during the method execution. 
   */
  public Vector getResults() {
      // Returns the live Vector of sixteen name/ResultSet pairs, or null before a successful
      // execute. Its ResultSets become unusable once closeStatements runs, because closing a JDBC
      // Statement also closes its current ResultSet.
      return vResultSet;
  }
    
  /**
   * This method must to be invoked before an execute method if you want to 
   * use the same method executor to execute the same method (same macro 
   * querie) with other arguments or using other connection.  In order to 
   * free database resources, this method explicitly close all query objects
   * in this method executor.  
   */
  public void closeStatements() throws SQLException {
    // strError collects one line per failed close, and the SQLException thrown below carries that
    // text.
    strError = new String();
    boolean bError = false;
	// Each statement gets its own try block, so one failing close does not stop the others from
	// being closed. finally nulls the field even when close fails, so a second call does not try
	// the same handle again.
	try {
	      if(psConsEc != null)
		  psConsEc.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    // Each failure adds a line such as Msg=..., Error code=..., State=... ending in CRLF, so
	    // several failures give several lines.
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psConsEc = null;}

	try {
	      if(psCostCombEcUnitf != null)
		  psCostCombEcUnitf.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psCostCombEcUnitf = null;}

	try {
	      if(psCostCombInUnitf != null)
		  psCostCombInUnitf.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psCostCombInUnitf = null;}

	try {
	      if(psCostCombOtherc != null)
		  psCostCombOtherc.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psCostCombOtherc = null;}

	try {
	      if(psExistFinAlmEc != null)
		  psExistFinAlmEc.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psExistFinAlmEc = null;}

	try {
	      if(psExistFinAlmInt != null)
		  psExistFinAlmInt.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psExistFinAlmInt = null;}

	try {
	      if(psExistIniAlmEc != null)
		  psExistIniAlmEc.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psExistIniAlmEc = null;}

	try {
	      if(psExistIniAlmInt != null)
		  psExistIniAlmInt.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psExistIniAlmInt = null;}

	try {
	      if(psMermas != null)
		  psMermas.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psMermas = null;}

	try {
	      if(psMovExist != null)
		  psMovExist.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psMovExist = null;}

	try {
	      if(psOutputAlmacenIn != null)
		  psOutputAlmacenIn.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psOutputAlmacenIn = null;}

	try {
	      if(psOutput != null)
		  psOutput.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psOutput = null;}

	try {
	      if(psRegulExistAlmEc != null)
		  psRegulExistAlmEc.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psRegulExistAlmEc = null;}

	try {
	      if(psRegulExistAlmInt != null)
		  psRegulExistAlmInt.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psRegulExistAlmInt = null;}

	try {
	      if(psMinDateAlmIn != null)
		  psMinDateAlmIn.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psMinDateAlmIn = null;}

	try {
	      if(psMovExistOrigen != null)
		  psMovExistOrigen.close();
	} catch (SQLException sqlex) {
	    bError = true;
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	} finally {psMovExistOrigen = null;}

	// Thrown only after all sixteen closes have been tried. Because it is thrown here,
	// closeConnections is not reached and a pooled connection stays in conndbcencom.
	if(bError)
	     throw new SQLException(strError);
	     
	// closeConnections resets strError before it records its own failure, so this exception
	// carries only the connection message. With an external connection closeConnections returns
	// true, so this line never throws.
	if(!closeConnections())
		throw new SQLException(strError);
  }

  /**
   * This method is used to prepare the method. All the query objects are configured according to 
   * the jdbc scrollable mode.  
   * 
   * @param nBrowseMode specifies the scrollable mode for all queries in the method. 
   * @throws SQLException if a database access error occurs.
   * @throws GcqsQuerySystemException if a query could not be prepared for execution.  
   * @see PreparedStatement
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	     
	 // The argument Vector must hold one block per query slot. Any other count fails with code 6
	 // before a connection is opened.
	 if(this.vArguments.size() != 16 )
	     throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
	     
	 // Reuses conndbcencom when it is already set. A Pool failure leaves its message in strError,
	 // which execute then wraps with code -1.
	 if(!openConnections())
	     throw new SQLException(strError);

		// Slot 0: sums CANT_CONSUMO and a value per COD_ALMACEN, FEC_RATIO and the three
		// combustible columns, over ratio dates from the start of the bound date's year up to that
		// date, and negates both sums. For the value, DECODE takes VAL_CONSUMOS when the quantity
		// is null or zero, and unit value times quantity otherwise. Its four placeholders are
		// bound in executeQuerys.
		String   sConsEcQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t RATIO.FEC_RATIO AS FECHA,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t EXIST.N_COMBUSTIBLE,   \t SUM(EXIST.CANT_CONSUMO * (-1)) AS CANTIDAD,   \t SUM(DECODE(NVL(EXIST.CANT_CONSUMO,0), 0, EXIST.VAL_CONSUMOS,EXIST.VALOR_UNIT_CONSUMO * EXIST.CANT_CONSUMO) * (-1)) AS IMPORTE   FROM   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_CONS_EXIST EXIST   WHERE   \tRATIO.FEC_RATIO <= ?   \tAND   \tRATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \tAND   \tRATIO.COD_TIPO_RATIO = ?   \tAND   \tRATIO.COD_EMPRESA = ?   \tAND   \tEXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   GROUP BY EXIST.COD_ALMACEN, RATIO.FEC_RATIO, EXIST.COD_TIPO_COMBUSTIBLE,   EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE";
		// Replaces every LAN_i18N marker in the text with the upper-cased user language before the
		// text is prepared; each query below goes through the same step.
		sConsEcQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sConsEcQuery,"LAN_i18N",this.strLanguageUser);
		// The browse mode passed to execute sets the result-set type, while concurrency is always
		// read-only. A value that is not a valid ResultSet type constant makes prepareStatement
		// throw SQLException.
		psConsEc = conndbcencom.prepareStatement(sConsEcQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no limit on rows.
		psConsEc.setMaxRows(0);

		// Slot 1: for each ratio date, warehouse, N_UNIDAD_SUMIN and frame in the year-to-date
		// window with non-zero COMPRAS_PERIODO_EXIST, it adds three amounts. These are
		// CENCMB_PREFACTURAS quantities in state ?1 (or 'ANU' with a deviation group, excluding
		// codes containing PFD), CENCMB_COMPR_PAGO quantities in state ?2 whose month equals
		// FEC_RATIO, and REGUL_COMPRAS. NVL turns each missing sum into 0, and the rows are also
		// split by FLAG_INTERGRUPO, which defaults to 0.
		String   sCostCombEcUnitfQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,    \t US.COD_SUBTIPO_COMBUSTIBLE,    \t US.N_COMBUSTIBLE,   \t CMARCO.FLAG_INTERGRUPO,   \t SUM(NVL((SELECT SUM(PREFACT.CANTIDAD) FROM CENCMB_PREFACTURAS PREFACT   \t WHERE PREFACT.COD_PREFAC NOT LIKE '%PFD%' AND (PREFACT.COD_ESTADO = ? OR    (PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL))   \t\t AND TRUNC(PREFACT.FEC_DESDE,'MM') = EXIST.FEC_RATIO   \t\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t ),0) +   \t\t NVL((SELECT SUM(COMPR.CANTIDAD) FROM CENCMB_COMPR_PAGO COMPR   \t WHERE COMPR.COD_ESTADO = ?   \t\t AND TRUNC(COMPR.FEC_DESDE,'MM') = EXIST.FEC_RATIO    AND COMPR.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    ),0) +    NVL(EXIST.REGUL_COMPRAS, 0)) AS CANTIDAD   FROM    (SELECT DISTINCT    RATIO.FEC_RATIO,    VCUS.COD_ALMACEN,    VCUS.N_UNIDAD_SUMIN,    VCUS.N_MARCOS_ENTREGA,    VCUS.REGUL_COMPRAS    FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS    WHERE    RATIO.FEC_RATIO <= ?    AND    RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')    AND    RATIO.COD_TIPO_RATIO = ?    AND    RATIO.COD_EMPRESA = ?    AND    VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO    AND    NVL(VCUS.COMPRAS_PERIODO_EXIST,0) <> 0    ) EXIST,    CENCMB_UNIDAD_SUMIN US,    CENCMB_MARCOS_ENTREGA MARCO,    (SELECT DISTINCT CMAR.N_CONCEPTOS_MARCO,CMAR.N_MARCOS_ENTREGA, NVL(SUMIN.FLAG_INTERGRUPO,0) AS FLAG_INTERGRUPO    FROM CENCMB_CONCEPTOS_MARCO CMAR, CENBDT_V_SUMINISTRADORES SUMIN    WHERE SUMIN.COD_CONTRATA = CMAR.N_SUMIN AND    CMAR.COD_TIPO_CONCEPTO =? ) CMARCO   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN    AND    US.COD_TIPO_UD_SUMIN = ?    AND    MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    MARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA    AND    MARCO.COD_TIPO_MARCO = ?    AND    CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO, US.COD_TIPO_COMBUSTIBLE,   US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, CMARCO.FLAG_INTERGRUPO";
		sCostCombEcUnitfQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sCostCombEcUnitfQuery,"LAN_i18N",this.strLanguageUser);
		psCostCombEcUnitf = conndbcencom.prepareStatement(sCostCombEcUnitfQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psCostCombEcUnitf.setMaxRows(0);

		// Slot 2: sums CANTIDAD_EXIST of CENCMB_ENTREGAS rows of version 1 in state ?7, with a
		// reference different from ?6, delivered to the frame's COD_ALMACEN_ENTREGAS and
		// recalculated in the ratio month. FLAG_INTERGRUPO comes from the first matching
		// CENBDT_V_SUMINISTRADORES row (ROWNUM = 1), defaults to 0, and MAX keeps one value per
		// group.
		String   sCostCombInUnitfQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,    \t US.COD_SUBTIPO_COMBUSTIBLE,    \t US.N_COMBUSTIBLE,   \t MAX((SELECT NVL(SUMIN.FLAG_INTERGRUPO,0)   \t FROM CENBDT_V_SUMINISTRADORES SUMIN   \t WHERE SUMIN.COD_CONTRATA = ENT.N_SUMIN AND ROWNUM = 1)) AS FLAG_INTERGRUPO,   \t SUM(ENT.CANTIDAD_EXIST ) AS CANTIDAD   FROM   \t(SELECT DISTINCT   \t\t RATIO.FEC_RATIO,   \t VCUS.COD_ALMACEN,   \t\t VCUS.N_UNIDAD_SUMIN,   \t\t VCUS.N_MARCOS_ENTREGA    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO <= ?   \t\t AND   \t\t RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t ) EXIST,    \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_ENTREGAS ENT   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN   \tAND   \tMARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   \tAND   \tMARCO.COD_TIPO_MARCO = ?   \tAND   \tENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tENT.COD_ALMACEN = MARCO.COD_ALMACEN_ENTREGAS   \tAND   \tENT.COD_REFERENCIA <> ?   \tAND   \tENT.COD_ESTADO = ?   \tAND   \tENT.COD_VERSION = 1   \tAND   \tTRUNC(ENT.FECHA_RECALCULO,'MM') = TRUNC(EXIST.FEC_RATIO,'MM')   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO, US.COD_TIPO_COMBUSTIBLE,   US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
		sCostCombInUnitfQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sCostCombInUnitfQuery,"LAN_i18N",this.strLanguageUser);
		psCostCombInUnitf = conndbcencom.prepareStatement(sCostCombInUnitfQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psCostCombInUnitf.setMaxRows(0);

		// Slot 3: totals amounts per combustible columns, warehouse, ratio month, concept type and
		// FLAG_INTERGRUPO for the whole year of the bound date. They come from four UNION ALL
		// branches: CENCMB_PREFACTURAS, CENCMB_COMPR_PAGO, CENCMB_GRUPO_DESVIOS reached through
		// CENCMB_PREFACTURAS with no CENCMB_FACTURAS row in the group, and CENCMB_GRUPO_DESVIOS
		// reached through CENCMB_FACTURAS in listed states. Its 35 placeholders include IN lists,
		// so the text is expanded below before it is prepared.
		String   sCostCombOthercQuery = "SELECT    US.COD_TIPO_COMBUSTIBLE,    US.COD_SUBTIPO_COMBUSTIBLE,    US.N_COMBUSTIBLE,    EXIST.COD_ALMACEN,    EXIST.FEC_RATIO AS FECHA,    MARCO.COD_TIPO_CONCEPTO,    MARCO.FLAG_INTERGRUPO,    SUM(MARCO.IMPORTE) AS IMPORTE   FROM    (SELECT DISTINCT    RATIO.FEC_RATIO,    VCUS.COD_ALMACEN,    VCUS.N_UNIDAD_SUMIN,    VCUS.N_MARCOS_ENTREGA    FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS    WHERE    TRUNC(RATIO.FEC_RATIO,'YYYY') = TRUNC(? ,'YYYY')    AND    RATIO.COD_TIPO_RATIO = ?    AND    RATIO.COD_EMPRESA = ?    AND    VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO    ) EXIST,    CENCMB_UNIDAD_SUMIN US,    (SELECT    TMARCO.COD_TIPO_CONCEPTO ,    TMARCO.N_MARCOS_ENTREGA,    TMARCO.N_UNIDAD_SUMIN,    TMARCO.FLAG_INTERGRUPO,    TMARCO.FEC_RATIO,    SUM(TMARCO.IMPORTE) AS IMPORTE    FROM (    SELECT DECODE(CMARCO.COD_TIPO_CONCEPTO , ? , ? ,    DECODE(CMARCO.COD_TIPO_CONCEPTO, 'LI', DECODE((SELECT 1 FROM DUAL WHERE TO_NUMBER(CMARCO.NOM_CONCEPTO) IN (? )),1 , ? , ? ),    ? )) AS COD_TIPO_CONCEPTO,    CMARCO.N_MARCOS_ENTREGA,    PREFACT.N_UNIDAD_SUMIN,    NVL(SUMIN.FLAG_INTERGRUPO,0) AS FLAG_INTERGRUPO,    PREFACT.IMP_PREFACT2 AS IMPORTE,    PREFACT.FEC_DESDE AS FEC_RATIO,    PREFACT.N_PREFACTURAS AS ID,    'N_PREFACTURAS' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PREFACT, CENBDT_V_SUMINISTRADORES SUMIN    WHERE    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND SUMIN.COD_CONTRATA (+) = CMARCO.N_SUMIN    AND (PREFACT.COD_ESTADO = ? OR ((PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL)))    AND TRUNC(PREFACT.FEC_DESDE,'YYYY') = TRUNC(? ,'YYYY')    UNION ALL    SELECT DECODE(CMARCO.COD_TIPO_CONCEPTO , ? , ? ,    DECODE(CMARCO.COD_TIPO_CONCEPTO, 'LI', DECODE((SELECT 1 FROM DUAL WHERE TO_NUMBER(CMARCO.NOM_CONCEPTO) IN (? )),1 , ? , ? ),    ? )) AS COD_TIPO_CONCEPTO,    CMARCO.N_MARCOS_ENTREGA,    COMPR.N_UNIDAD_SUMIN,    NVL(SUMIN.FLAG_INTERGRUPO,0) AS FLAG_INTERGRUPO,    COMPR.IMP_COMPR2 AS IMPORTE,    COMPR.FEC_DESDE AS FEC_RATIO,    COMPR.N_COMPR_PAGO AS ID,    'N_COMPR_PAGO' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_COMPR_PAGO COMPR,    CENBDT_V_SUMINISTRADORES SUMIN    WHERE    COMPR.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND SUMIN.COD_CONTRATA (+) = CMARCO.N_SUMIN    AND COMPR.COD_ESTADO = ?    AND TRUNC(COMPR.FEC_DESDE,'YYYY') = TRUNC(? ,'YYYY')    UNION ALL    SELECT DISTINCT    TABLA.COD_TIPO_CONCEPTO,    TABLA.N_MARCOS_ENTREGA,    TABLA.N_UNIDAD_SUMIN,    NVL(SUMIN.FLAG_INTERGRUPO,0) AS FLAG_INTERGRUPO,    TABLA.IMPORTE,    TABLA.FEC_RATIO,    ID,    CODIGO    FROM (    SELECT DECODE(CMARCO.COD_TIPO_CONCEPTO , ? , ? ,    DECODE(CMARCO.COD_TIPO_CONCEPTO, 'LI', DECODE((SELECT 1 FROM DUAL WHERE TO_NUMBER(CMARCO.NOM_CONCEPTO) IN (? )),1 , ? , ? ),    ? )) AS COD_TIPO_CONCEPTO,    CMARCO.N_MARCOS_ENTREGA,    CMARCO.N_SUMIN,    PREFACT.N_UNIDAD_SUMIN,    DESV.IMP_DESVIO AS IMPORTE,    DESV.MES_CONTAB AS FEC_RATIO,    DESV.N_GRUPO_DESVIOS AS ID,    'N_GRUPO_DESVIOS' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_PREFACTURAS PREFACT,    CENCMB_GRUPO_DESVIOS DESV    WHERE    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND (PREFACT.COD_ESTADO = ? OR (PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL))    AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS    AND TRUNC(DESV.MES_CONTAB,'YYYY') = TRUNC(? ,'YYYY')    AND (0 = (SELECT COUNT(N_FACTURAS) FROM CENCMB_FACTURAS WHERE N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS)   /* MUCLNOGN-3777 OR 1 <= (SELECT COUNT(N_FACTURAS) FROM CENCMB_FACTURAS FACT WHERE    FACT.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN    AND FACT.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS)*/)    UNION ALL    SELECT DECODE(CMARCO.COD_TIPO_CONCEPTO , ? , ? ,    DECODE(CMARCO.COD_TIPO_CONCEPTO, 'LI', DECODE((SELECT 1 FROM DUAL WHERE TO_NUMBER(CMARCO.NOM_CONCEPTO) IN (? )),1 , ? , ? ),    ? )) AS COD_TIPO_CONCEPTO,    CMARCO.N_MARCOS_ENTREGA,    CMARCO.N_SUMIN,    FACT.N_UNIDAD_SUMIN,    DESV.IMP_DESVIO AS IMPORTE,    DESV.MES_CONTAB AS FEC_RATIO,    DESV.N_GRUPO_DESVIOS AS ID,    'N_GRUPO_DESVIOS' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_FACTURAS FACT,    CENCMB_GRUPO_DESVIOS DESV    WHERE    FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND FACT.COD_ESTADO in (? )    AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS    AND TRUNC(DESV.MES_CONTAB,'YYYY') = TRUNC(? ,'YYYY')    ) TABLA, CENBDT_V_SUMINISTRADORES SUMIN    WHERE    SUMIN.COD_CONTRATA (+) = TABLA.N_SUMIN    ) TMARCO    GROUP BY TMARCO.COD_TIPO_CONCEPTO,TMARCO.N_MARCOS_ENTREGA, TMARCO.N_UNIDAD_SUMIN,    TMARCO.FLAG_INTERGRUPO, TMARCO.FEC_RATIO, ID, CODIGO) MARCO   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN    AND    MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    MARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA    AND    TRUNC(MARCO.FEC_RATIO,'MM') = EXIST.FEC_RATIO   GROUP BY US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, EXIST.COD_ALMACEN, EXIST.FEC_RATIO,    MARCO.COD_TIPO_CONCEPTO, MARCO.FLAG_INTERGRUPO";
		sCostCombOthercQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sCostCombOthercQuery,"LAN_i18N",this.strLanguageUser);

		// Block 3 holds eight entries: strings at 0, 1, 2, 4, 5 and 7, and String arrays at 3 and
		// 6 for the IN lists. Entry 7 is wrapped in TO_DATE, so it must be in YYYY-MM-DD form.
		Vector 	 vCostCombOthercArgs = (Vector)vArguments.get(3);
				 
	    // Checked before any cast, so a wrong count reports code 1 rather than a cast error.
	    if(vCostCombOthercArgs.size() != 8)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 

    // Set just before each cast so the catch below can tell what the failing cast expected: true
    // for an array, false for a single string.
    boolean bArrayExpectedOtherc=false;        
	    try {		    
	        // Fragments get one entry per '?' in the template, in text order, and values get one
	        // entry per '?' in the expanded text; the two lists grow together through addArgument
	        // and addArgumentArray.
	        Vector vCostCombOthercFragments = new Vector();
	        Vector vCostCombOthercValues = new Vector();
			String sCostCombOthercLocalQuery;

	        // We need to provide values in the correct input order: 
	        bArrayExpectedOtherc=false;
	        // The fragment TO_DATE(?, 'YYYY-MM-DD') keeps a single '?', so the value is still
	        // bound as a string and the database converts it. A string in another format fails
	        // only when the query runs, and is reported with code -1.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vCostCombOthercArgs.get(7)); 
	        bArrayExpectedOtherc=false;
	        // Entries 0 and 1 fill COD_TIPO_RATIO and COD_EMPRESA of the inner ratio select, both
	        // bound as strings here.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(0)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(1)); 
	        bArrayExpectedOtherc=false;
	        // Entry 4 fills both the DECODE search value and its result. With entry 4 = X and
	        // entry 5 = Y: concept X gives X, 'LI' with NOM_CONCEPTO in the entry 3 list gives X,
	        // 'LI' otherwise gives Y, and any other concept gives Y.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=true;
				// The length test runs after the cast. A non-array value raises ClassCastException
				// with the flag true (code 11), and an empty array gives code 19, since an empty
				// fragment would leave IN ( ) in the SQL.
				if(((String[])(String[])vCostCombOthercArgs.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        // Expands to one '?' per element: three codes become ?,?,? inside IN ( ... ) and three
	        // values are queued for binding.
	        addArgumentArray(vCostCombOthercFragments, vCostCombOthercValues, (String[])(String[])vCostCombOthercArgs.get(3)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        // Entry 2 is compared with PREFACT.COD_ESTADO; rows in state 'ANU' that carry a
	        // deviation group are also kept.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(2)); 
	        bArrayExpectedOtherc=false;
	        // Closes the first branch: the year of PREFACT.FEC_DESDE must equal the year of entry
	        // 7.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vCostCombOthercArgs.get(7)); 
	        bArrayExpectedOtherc=false;
	        // The second branch, over CENCMB_COMPR_PAGO, repeats the same DECODE, list, state and
	        // year pattern.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=true;
				if(((String[])(String[])vCostCombOthercArgs.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vCostCombOthercFragments, vCostCombOthercValues, (String[])(String[])vCostCombOthercArgs.get(3)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(2)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vCostCombOthercArgs.get(7)); 
	        bArrayExpectedOtherc=false;
	        // Third branch: deviation amounts reached through CENCMB_PREFACTURAS, kept only when
	        // no CENCMB_FACTURAS row has the same group. Its year test is on DESV.MES_CONTAB.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=true;
				if(((String[])(String[])vCostCombOthercArgs.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vCostCombOthercFragments, vCostCombOthercValues, (String[])(String[])vCostCombOthercArgs.get(3)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(2)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vCostCombOthercArgs.get(7)); 
	        bArrayExpectedOtherc=false;
	        // Fourth branch: deviation amounts reached through CENCMB_FACTURAS, filtered by the
	        // entry 6 list of FACT.COD_ESTADO values instead of the single state in entry 2.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=true;
				if(((String[])(String[])vCostCombOthercArgs.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vCostCombOthercFragments, vCostCombOthercValues, (String[])(String[])vCostCombOthercArgs.get(3)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(4)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=false;
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "?", (String)vCostCombOthercArgs.get(5)); 
	        bArrayExpectedOtherc=true;
				// Entry 6 is checked like entry 3: it must be a String array with at least one
				// element.
				if(((String[])(String[])vCostCombOthercArgs.get(6)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vCostCombOthercFragments, vCostCombOthercValues, (String[])(String[])vCostCombOthercArgs.get(6)); 
	        bArrayExpectedOtherc=false;
	        // Last placeholder. The template has exactly 35 '?', and these calls add 35 fragments
	        // in the same order; five of them (four from entry 3, one from entry 6) may expand to
	        // several '?'.
	        addArgument(vCostCombOthercFragments, vCostCombOthercValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vCostCombOthercArgs.get(7)); 

	        // Replaces each '?' in turn with the next fragment. It throws SQLException if the
	        // template has more '?' than fragments, and execute reports that with code -1.
	        sCostCombOthercLocalQuery = expandArguments(sCostCombOthercQuery, vCostCombOthercFragments);
	        // Prepared with the one-argument prepareStatement, so this result set has the driver's
	        // default type and concurrency, not nBrowseMode.
	        psCostCombOtherc = conndbcencom.prepareStatement(sCostCombOthercLocalQuery);
	        psCostCombOtherc.setMaxRows(0);
	        // Values are bound as strings at positions 1 to n. Their count equals the '?' in the
	        // expanded text, because each fragment holds exactly as many '?' as the values it
	        // queued.
	        bindArguments(psCostCombOtherc, vCostCombOthercValues);
	    }catch(ClassCastException ex) {
	        // Any ClassCastException in the block lands here and is reported as code 11 when an
	        // array was expected, or code 12 when a single string was expected.
	        throw new GcqsQuerySystemException(bArrayExpectedOtherc?11L:12L,
	                                           (bArrayExpectedOtherc?"An array value":"A primitive value")+ " was expected");
	    }
		// Slot 4: sums VALOR_UNIT_EXISTENCIAS times CANT_EXISTENCIAS, and CANT_EXISTENCIAS, per
		// warehouse, ratio date and combustible columns in the year-to-date window. It skips each
		// COD_CENTRAL's earliest ratio date, because FEC_RATIO must exceed MIN_FEC_RATIO.
		String   sExistFinAlmEcQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t RATIO.FEC_RATIO AS FECHA,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t EXIST.N_COMBUSTIBLE,   \t SUM(EXIST.VALOR_UNIT_EXISTENCIAS * EXIST.CANT_EXISTENCIAS) AS IMPORTE,   \t SUM(EXIST.CANT_EXISTENCIAS) AS CANTIDAD   FROM   \t(SELECT RAT1.FEC_RATIO, RAT1.COD_EMPRESA, RAT1.COD_TIPO_RATIO, RAT1.N_RATIOS_CONSUMO,   \t (SELECT MIN(RATIO.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO RATIO WHERE RATIO.COD_CENTRAL = RAT1.COD_CENTRAL) AS MIN_FEC_RATIO   \t FROM CENCMB_RATIOS_CONSUMO RAT1 ) RATIO,   \tCENCMB_VALOR_CONS_EXIST EXIST   WHERE   \tRATIO.FEC_RATIO <= ?   \tAND   \tRATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \tAND   \tRATIO.FEC_RATIO > RATIO.MIN_FEC_RATIO   \tAND   \tRATIO.COD_TIPO_RATIO = ?   \tAND   \tEXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \tAND   \tRATIO.COD_EMPRESA = ?   GROUP BY EXIST.COD_ALMACEN, RATIO.FEC_RATIO, EXIST.COD_TIPO_COMBUSTIBLE,   EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE";
		sExistFinAlmEcQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sExistFinAlmEcQuery,"LAN_i18N",this.strLanguageUser);
		psExistFinAlmEc = conndbcencom.prepareStatement(sExistFinAlmEcQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psExistFinAlmEc.setMaxRows(0);

		// Slot 5: for each ratio date, warehouse, N_UNIDAD_SUMIN and frame in the window, keeps
		// only the CENCMB_VALOR_COMPRA_US row with the highest N_VALOR_COMPRA_US. It then sums
		// that row's COSTE_ESTIMADO_PER and COMPRAS_PERIODO_EXIST per warehouse, date and
		// combustible columns, only for frames of COD_TIPO_MARCO ?5.
		String   sExistFinAlmIntQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,    \t US.COD_SUBTIPO_COMBUSTIBLE,    \t US.N_COMBUSTIBLE,   \t SUM(VCUS.COSTE_ESTIMADO_PER) AS IMPORTE,   \t SUM(VCUS.COMPRAS_PERIODO_EXIST) AS CANTIDAD   FROM   \t(SELECT   \t\t RATIO.FEC_RATIO,   \t VCUS.COD_ALMACEN,   \t\t VCUS.N_UNIDAD_SUMIN,   \t\t VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO <= ?   \t\t AND   \t\t RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t\t ) EXIST,    \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_VALOR_COMPRA_US VCUS   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN   \tAND   \tMARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   \tAND   \tMARCO.COD_TIPO_MARCO = ?   \tAND   \tVCUS.N_VALOR_COMPRA_US = EXIST.N_VALOR_COMPRA_US   \tAND   \tVCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tVCUS.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO,   \t US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
		sExistFinAlmIntQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sExistFinAlmIntQuery,"LAN_i18N",this.strLanguageUser);
		psExistFinAlmInt = conndbcencom.prepareStatement(sExistFinAlmIntQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psExistFinAlmInt.setMaxRows(0);

		// Slot 6: the same sums as slot 4, but a ratio in month M is reported with FECHA in month
		// M+1. The window starts in the December before the bound date's year and ends one month
		// before the latest ratio of that COD_CENTRAL up to the year's December. So a ratio from
		// that earlier December appears as January. MIN_FEC_RATIO is returned only when FECHA is
		// exactly one month after the centre's first ratio and in the same year; otherwise it is
		// NULL.
		String   sExistIniAlmEcQuery = "SELECT   \t TABLA.COD_ALMACEN,   \t TABLA.FECHA,   \t TABLA.COD_TIPO_COMBUSTIBLE,   \t TABLA.COD_SUBTIPO_COMBUSTIBLE,   \t TABLA.N_COMBUSTIBLE,   \t TABLA.IMPORTE,   \t TABLA.CANTIDAD,   \t DECODE (TRUNC(TABLA.FECHA,'YYYY'), TRUNC(TABLA.MIN_FEC_RATIO,'YYYY'),   \t DECODE(ADD_MONTHS(TABLA.MIN_FEC_RATIO,1), TABLA.FECHA, TABLA.MIN_FEC_RATIO, NULL), NULL) AS MIN_FEC_RATIO   FROM (   \tSELECT   \t\t EXIST.COD_ALMACEN,   \t\t ADD_MONTHS(RATIO.FEC_RATIO, 1) AS FECHA,   \t\t EXIST.COD_TIPO_COMBUSTIBLE,   \t\t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t\t EXIST.N_COMBUSTIBLE,   \t\t SUM(EXIST.VALOR_UNIT_EXISTENCIAS * EXIST.CANT_EXISTENCIAS) AS IMPORTE,   \t\t SUM(EXIST.CANT_EXISTENCIAS) AS CANTIDAD,   \t\t MIN((SELECT MIN(RAT.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO RAT WHERE RAT.COD_CENTRAL = RATIO.COD_CENTRAL   \t\t AND RAT.COD_TIPO_RATIO = ? AND RAT.FEC_RATIO <= ? )) AS MIN_FEC_RATIO   \tFROM   \t\tCENCMB_RATIOS_CONSUMO RATIO,   \t\tCENCMB_VALOR_CONS_EXIST EXIST   \tWHERE   \t \tRATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(? ,'YYYY'), -1) AND ADD_MONTHS((   \t\t SELECT MAX(RAT.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO RAT WHERE   \t\t RAT.COD_CENTRAL = RATIO.COD_CENTRAL AND   \t\t RAT.FEC_RATIO <= ADD_MONTHS(TRUNC(? ,'YYYY'), 11)     AND RAT.COD_TIPO_RATIO = ?   \t\t), -1)   \t\tAND   \t \tRATIO.COD_TIPO_RATIO = ?   \t\tAND   \t\tEXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\tAND   \t\tRATIO.COD_EMPRESA = ?   \tGROUP BY EXIST.COD_ALMACEN, ADD_MONTHS(RATIO.FEC_RATIO,1), EXIST.COD_TIPO_COMBUSTIBLE,   \tEXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE   \tORDER BY COD_ALMACEN, FECHA, N_COMBUSTIBLE) TABLA";
		sExistIniAlmEcQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sExistIniAlmEcQuery,"LAN_i18N",this.strLanguageUser);
		psExistIniAlmEc = conndbcencom.prepareStatement(sExistIniAlmEcQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psExistIniAlmEc.setMaxRows(0);

		// Slot 7: slot 5 shifted one month forward, over ratio dates from the December before the
		// bound date's year up to the bound date. The strict < leaves out a ratio dated exactly on
		// the bound date.
		String   sExistIniAlmIntQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t ADD_MONTHS(EXIST.FEC_RATIO,1) AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,    \t US.COD_SUBTIPO_COMBUSTIBLE,    \t US.N_COMBUSTIBLE,   \t SUM(VCUS.COSTE_ESTIMADO_PER) AS IMPORTE,   \t SUM(VCUS.COMPRAS_PERIODO_EXIST) AS CANTIDAD   FROM   \t(SELECT   \t\t RATIO.FEC_RATIO,   \t VCUS.COD_ALMACEN,   \t\t VCUS.N_UNIDAD_SUMIN,   \t\t VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO < ?   \t\t AND   \t\t RATIO.FEC_RATIO >= ADD_MONTHS(TRUNC(? ,'YYYY'), -1)   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t\t ) EXIST,    \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_VALOR_COMPRA_US VCUS   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN   \tAND   \tMARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   \tAND   \tMARCO.COD_TIPO_MARCO = ?   \tAND   \tVCUS.N_VALOR_COMPRA_US = EXIST.N_VALOR_COMPRA_US   \tAND   \tVCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tVCUS.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   GROUP BY EXIST.COD_ALMACEN, ADD_MONTHS(EXIST.FEC_RATIO,1),   \t US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
		sExistIniAlmIntQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sExistIniAlmIntQuery,"LAN_i18N",this.strLanguageUser);
		psExistIniAlmInt = conndbcencom.prepareStatement(sExistIniAlmIntQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psExistIniAlmInt.setMaxRows(0);

		// Slot 8: per N_UNIDAD_SUMIN, COD_TIPO_MARCO, warehouse, ratio date and combustible
		// columns, sums CENCMB_ENTREGAS quantities and their value through
		// CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM. Deliveries are outer-joined on reference ?11, with
		// no FEC_REGUL and recalculation in the ratio month, or absent altogether. Only units
		// whose COD_ESTADO is in a list, with a CENCMB_HISTORICOS change in that month, count.
		// Rows are sorted by the grouping columns.
		String   sMermasQuery = "SELECT   \t US.N_UNIDAD_SUMIN,   \t MARCO.COD_TIPO_MARCO,   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,    \t US.COD_SUBTIPO_COMBUSTIBLE,    \t US.N_COMBUSTIBLE,   \t SUM(( SELECT ENT.CANTIDAD_ENT_PAGO * PPR.VALOR_ESTIM   \t FROM CENCMB_PREVPAGO_REPARTO PPR   \t\t\tWHERE PPR.N_PREVIS_PAGO = PP.N_PREVIS_PAGO   \t\t\tAND PPR.COD_ALMACEN = ENT.COD_ALMACEN   \t\t\tAND TRUNC(PPR.MES,'MM') = TRUNC(ENT.FECHA_RECALCULO,'MM')\t   \t )) AS VAL_MERMAS,   \t SUM(ENT.CANTIDAD_ENT_PAGO ) AS CANT_MERMAS,   \t SUM(DECODE(MARCO.COD_TIPO_MARCO, ? ,   \t \t\t(SELECT SUM(ENTEC.CANTIDAD_ENT_PAGO)   \t\t\t FROM CENCMB_ENTREGAS ENTEC   \t\t\t WHERE ENTEC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t\t AND ENTEC.COD_ESTADO IN (? ))   \t\t \t,   \t\t\t(SELECT SUM(ENTEC.CANTIDAD_ENT_PAGO)   \t\t\t FROM CENCMB_ENTREGAS ENTEC, CENCMB_MARCOS_ENTREGA MARCOEC   \t\t\t WHERE MARCOEC.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t\t AND MARCOEC.COD_TIPO_MARCO = ?   \t\t\t AND ENTEC.N_MARCOS_ENTREGA = MARCOEC.N_MARCOS_ENTREGA   \t\t\t AND ENTEC.COD_ESTADO IN (? )))) AS SUM_CANTIDAD_ENT   FROM   \t(SELECT DISTINCT   \t\t RATIO.FEC_RATIO,   \t VCUS.COD_ALMACEN,   \t\t VCUS.N_UNIDAD_SUMIN,   \t\t VCUS.N_MARCOS_ENTREGA    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO <= ?   \t\t AND   \t\t RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t ) EXIST,    \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_PREVIS_PAGO PP,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_ENTREGAS ENT,   \t CENCMB_HISTORICOS HIST   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN   \tAND   \tUS.COD_ESTADO IN (? )   \tAND   \tPP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tHIST.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tHIST.COD_ESTADO = US.COD_ESTADO   \tAND   \tTRUNC(HIST.FEC_CAMBIO,'MM') = TRUNC(EXIST.FEC_RATIO,'MM')   \tAND   \tMARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tMARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   \tAND   \t(MARCO.COD_TIPO_MARCO = ? OR (MARCO.NUM_NIVEL = 2 AND MARCO.NUM_NODO = 1) )   \tAND   \tENT.COD_REFERENCIA(+) = ?   \tAND   \tENT.COD_ALMACEN(+) = MARCO.COD_ALMACEN_ENTREGAS   \tAND   \tENT.N_UNIDAD_SUMIN(+) = MARCO.N_UNIDAD_SUMIN   \tAND   \tENT.FEC_REGUL IS NULL   \tAND   \t(TRUNC(ENT.FECHA_RECALCULO,'MM') = TRUNC(EXIST.FEC_RATIO,'MM') OR ENT.N_ENTREGAS IS NULL)   GROUP BY US.N_UNIDAD_SUMIN, MARCO.COD_TIPO_MARCO, EXIST.COD_ALMACEN, EXIST.FEC_RATIO,   \t US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE   ORDER BY US.N_UNIDAD_SUMIN, MARCO.COD_TIPO_MARCO, EXIST.COD_ALMACEN, EXIST.FEC_RATIO,   \t US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
		sMermasQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sMermasQuery,"LAN_i18N",this.strLanguageUser);

		// Block 8 holds seven entries. Arrays: 0, the ENTEC.COD_ESTADO list, used twice; 4, the
		// US.COD_ESTADO list. Strings: 1 the YYYY-MM-DD date, 2 COD_TIPO_RATIO, 3 COD_EMPRESA, 5
		// the frame type (used three times), and 6 the delivery COD_REFERENCIA.
		Vector 	 vMermasArgs = (Vector)vArguments.get(8);
				 
	    if(vMermasArgs.size() != 7)
	       throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 

    boolean bArrayExpectedMermas=false;        
	    try {		    
	        Vector vMermasFragments = new Vector();
	        Vector vMermasValues = new Vector();
			String sMermasLocalQuery;

	        // We need to provide values in the correct input order: 
	        bArrayExpectedMermas=false;
	        // Order follows the template. With entry 5 = T, a frame of type T sums the deliveries
	        // of its own frame, and any other frame sums the deliveries of all type-T frames of
	        // the same unit; both sums count only states in the entry 0 list.
	        addArgument(vMermasFragments, vMermasValues, "?", (String)vMermasArgs.get(5)); 
	        bArrayExpectedMermas=true;
				if(((String[])(String[])vMermasArgs.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vMermasFragments, vMermasValues, (String[])(String[])vMermasArgs.get(0)); 
	        bArrayExpectedMermas=false;
	        addArgument(vMermasFragments, vMermasValues, "?", (String)vMermasArgs.get(5)); 
	        bArrayExpectedMermas=true;
				if(((String[])(String[])vMermasArgs.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vMermasFragments, vMermasValues, (String[])(String[])vMermasArgs.get(0)); 
	        bArrayExpectedMermas=false;
	        // Both ratio-date placeholders take entry 1 through TO_DATE, once as the upper bound
	        // and once truncated to the start of the year.
	        addArgument(vMermasFragments, vMermasValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vMermasArgs.get(1)); 
	        bArrayExpectedMermas=false;
	        addArgument(vMermasFragments, vMermasValues, "TO_DATE(?, 'YYYY-MM-DD')", (String)vMermasArgs.get(1)); 
	        bArrayExpectedMermas=false;
	        addArgument(vMermasFragments, vMermasValues, "?", (String)vMermasArgs.get(2)); 
	        bArrayExpectedMermas=false;
	        addArgument(vMermasFragments, vMermasValues, "?", (String)vMermasArgs.get(3)); 
	        bArrayExpectedMermas=true;
				// Entry 4 feeds US.COD_ESTADO IN (...), so like entry 0 it must be a non-empty
				// String array.
				if(((String[])(String[])vMermasArgs.get(4)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
	        addArgumentArray(vMermasFragments, vMermasValues, (String[])(String[])vMermasArgs.get(4)); 
	        bArrayExpectedMermas=false;
	        addArgument(vMermasFragments, vMermasValues, "?", (String)vMermasArgs.get(5)); 
	        bArrayExpectedMermas=false;
	        // Eleventh and last placeholder of the template.
	        addArgument(vMermasFragments, vMermasValues, "?", (String)vMermasArgs.get(6)); 

	        sMermasLocalQuery = expandArguments(sMermasQuery, vMermasFragments);
	        // Also prepared without the browse mode, like slot 3.
	        psMermas = conndbcencom.prepareStatement(sMermasLocalQuery);
	        psMermas.setMaxRows(0);
	        bindArguments(psMermas, vMermasValues);
	    }catch(ClassCastException ex) {
	        throw new GcqsQuerySystemException(bArrayExpectedMermas?11L:12L,
	                                           (bArrayExpectedMermas?"An array value":"A primitive value")+ " was expected");
	    }
		// Slot 9: per warehouse, ratio date, combustible columns and MARCO.COD_ALMACEN_EXPED, sums
		// COSTE_ESTIMADO_PER plus COSTE_REGUL_COMPRAS, and COMPRAS_PERIODO_EXIST, of the latest
		// CENCMB_VALOR_COMPRA_US row. VAL_NO_COMBUSTIBLE is the negated total of
		// CENCMB_PREFACTURAS amounts dated on the ratio date and two sets of deviation amounts for
		// that month. FLAG_SALIDAS counts rows where no other ratio with the same date has a row
		// for the same unit and frame, and MAX keeps the largest count.
		String   sMovExistQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t SUM(VCUS.COSTE_ESTIMADO_PER + VCUS.COSTE_REGUL_COMPRAS) AS VAL_ENTRADAS_TOTAL,   \t SUM(VCUS.COMPRAS_PERIODO_EXIST) AS CANTIDAD,   \t SUM((NVL((SELECT SUM(PREFACT.IMP_PREFACT2) FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CMARCO   \t WHERE CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND (PREFACT.COD_ESTADO = ? OR    (PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL))   \t\t AND PREFACT.FEC_DESDE = EXIST.FEC_RATIO   \t\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    ),0) +    NVL((SELECT SUM(DESVIO.IMP_DESVIO) FROM    (SELECT DISTINCT DESV.N_GRUPO_DESVIOS ,DESV.IMP_DESVIO, DESV.MES_CONTAB, CMARCO.N_MARCOS_ENTREGA    FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_FACTURAS FACT, CENCMB_GRUPO_DESVIOS DESV    WHERE FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS    AND DESV.COD_ESTADO = ? ) DESVIO    WHERE DESVIO.MES_CONTAB = EXIST.FEC_RATIO    AND DESVIO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA    ),0)    +    NVL((SELECT SUM(DESVIO.IMP_DESVIO) FROM    (SELECT DISTINCT DESV.N_GRUPO_DESVIOS ,DESV.IMP_DESVIO, DESV.MES_CONTAB, CMARCO.N_MARCOS_ENTREGA    FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PREFACT, CENCMB_GRUPO_DESVIOS DESV    WHERE PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL    AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS    AND DESV.COD_ESTADO = ? ) DESVIO    WHERE DESVIO.MES_CONTAB = EXIST.FEC_RATIO    AND DESVIO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA    ),0)) * -1) AS VAL_NO_COMBUSTIBLE,    MAX(EXIST.FLAG_SALIDAS) AS FLAG_SALIDAS    FROM    (SELECT    RATIO.FEC_RATIO,    VCUS.COD_ALMACEN,    VCUS.N_UNIDAD_SUMIN,    VCUS.N_MARCOS_ENTREGA,    RATIO.COD_EMPRESA,    MIN(RATIO.N_RATIOS_CONSUMO) AS N_RATIOS_CONSUMO,    MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US,    SUM(DECODE((SELECT VCUS1.N_RATIOS_CONSUMO    FROM CENCMB_VALOR_COMPRA_US VCUS1, CENCMB_RATIOS_CONSUMO RAT     WHERE VCUS1.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN     AND VCUS1.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA     AND VCUS1.N_RATIOS_CONSUMO <> VCUS.N_RATIOS_CONSUMO     AND RAT.N_RATIOS_CONSUMO = VCUS1.N_RATIOS_CONSUMO     AND RAT.FEC_RATIO = RATIO.FEC_RATIO), NULL, 1, 0)) AS FLAG_SALIDAS     FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS, CENCMB_MARCOS_ENTREGA MARCO    WHERE    RATIO.FEC_RATIO <= ?    AND    RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')    AND    RATIO.COD_TIPO_RATIO = ?    AND    RATIO.COD_EMPRESA = ?    AND    VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO    AND    MARCO.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA    AND    MARCO.COD_TIPO_MARCO = ?    GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN,    VCUS.N_MARCOS_ENTREGA, RATIO.COD_EMPRESA    ) EXIST,    CENCMB_UNIDAD_SUMIN US,    CENCMB_MARCOS_ENTREGA MARCO,    CENCMB_VALOR_COMPRA_US VCUS   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN    AND    MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    MARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA    AND    MARCO.COD_TIPO_MARCO = ?    AND    VCUS.N_VALOR_COMPRA_US = EXIST.N_VALOR_COMPRA_US    AND    VCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    VCUS.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO, US.COD_TIPO_COMBUSTIBLE,   US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, MARCO.COD_ALMACEN_EXPED";
		sMovExistQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sMovExistQuery,"LAN_i18N",this.strLanguageUser);
		psMovExist = conndbcencom.prepareStatement(sMovExistQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psMovExist.setMaxRows(0);

		// Slot 10: per warehouse, date, unit, frame, concept type and combustible columns, returns
		// child-frame delivery quantities (frames whose N_MARCO_ANT is this frame) up to and
		// within the ratio month, leaving out three states. It also returns a VALOR_ESTIM and an
		// IMPORTE. IMPORTE is 0 when no CENCMB_MERM_TRAN_RECH_VIRT record exists up to the month
		// of the day before FEC_RATIO. Otherwise it is the deviation amount only when that month's
		// latest CANT_TRANS is zero or missing. Rows are sorted by COD_ALMACEN, N_MARCOS_ENTREGA
		// and FECHA.
		String   sOutputAlmacenInQuery = "SELECT    EXIST.COD_ALMACEN,    EXIST.FEC_RATIO AS FECHA,    US.N_UNIDAD_SUMIN,    MARCO.N_MARCOS_ENTREGA,    DESVMARCO.COD_TIPO_CONCEPTO,    US.COD_TIPO_COMBUSTIBLE,    US.COD_SUBTIPO_COMBUSTIBLE,    US.N_COMBUSTIBLE,    MAX(NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO)    FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MHIJO    WHERE MHIJO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    MHIJO.N_MARCO_ANT = MARCO.N_MARCOS_ENTREGA    AND    ENT.N_MARCOS_ENTREGA = MHIJO.N_MARCOS_ENTREGA    AND ENT.N_UNIDAD_SUMIN = MHIJO.N_UNIDAD_SUMIN    AND TRUNC(ENT.FECHA_RECALCULO,'MM') <= EXIST.FEC_RATIO    AND ENT.COD_ESTADO <> ?    AND ENT.COD_ESTADO <> ?    AND ENT.COD_ESTADO <> ? ),0)) AS CANTIDAD_TOTAL,    MAX(NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO)    FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MHIJO    WHERE MHIJO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    MHIJO.N_MARCO_ANT = MARCO.N_MARCOS_ENTREGA    AND    ENT.N_MARCOS_ENTREGA = MHIJO.N_MARCOS_ENTREGA    AND ENT.N_UNIDAD_SUMIN = MHIJO.N_UNIDAD_SUMIN    AND TRUNC(ENT.FECHA_RECALCULO,'MM') = EXIST.FEC_RATIO    AND ENT.COD_ESTADO <> ?    AND ENT.COD_ESTADO <> ?    AND ENT.COD_ESTADO <> ? ),0)) AS CANTIDAD,    MAX(DECODE(? , ? ,    DECODE(US.COD_ESTADO, ? ,    DECODE(TRUNC(HIST.FEC_CAMBIO,'MM'), EXIST.FEC_RATIO, PPR.VALOR_REAL, PPR.VALOR_ESTIM), PPR.VALOR_ESTIM) ,    DECODE(US.COD_ESTADO, ? ,    DECODE(TRUNC(HIST.FEC_CAMBIO,'MM'), EXIST.FEC_RATIO, MARCO.VALOR_REAL_PREV, MARCO.VALOR_ESTIM_PREV), MARCO.VALOR_ESTIM_PREV))    ) AS VALOR_ESTIM,    SUM(DECODE((SELECT MAX(MERMAS.FEC_REGISTRO)    FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS    WHERE MERMAS.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN    AND MERMAS.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA    AND TRUNC(MERMAS.FEC_REGISTRO,'MM') <= TRUNC(EXIST.FEC_RATIO - 1,'MM')) , NULL, 0,    DECODE(NVL((SELECT NVL(MERMA.CANT_TRANS,0)    FROM CENCMB_MERM_TRAN_RECH_VIRT MERMA    WHERE MERMA.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN    AND MERMA.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA    AND MERMA.FEC_REGISTRO = (    SELECT MAX(MERMAS.FEC_REGISTRO)    FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS    WHERE MERMAS.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN    AND MERMAS.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA    AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = TRUNC(EXIST.FEC_RATIO - 1,'MM')    )),0),0,    NVL(DESVMARCO.IMPORTE,0),0))) AS IMPORTE   FROM    (SELECT DISTINCT    RATIO.FEC_RATIO,    VCUS.COD_ALMACEN,    VCUS.N_UNIDAD_SUMIN,    VCUS.N_MARCOS_ENTREGA    FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS    WHERE    RATIO.FEC_RATIO <= ?    AND    RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')    AND    RATIO.COD_TIPO_RATIO = ?    AND    RATIO.COD_EMPRESA = ?    AND    VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO    ) EXIST,    CENCMB_UNIDAD_SUMIN US,    (SELECT MAR.N_MARCOS_ENTREGA,    MAR.COD_ALMACEN_ENTREGAS,    MAR.N_UNIDAD_SUMIN,    MAR.COD_TIPO_MARCO,    PP.N_PREVIS_PAGO,    PP.VALOR_REAL_PREV,    PP.VALOR_ESTIM_PREV    FROM CENCMB_MARCOS_ENTREGA MAR, CENCMB_PREVIS_PAGO PP    WHERE PP.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN) MARCO,    CENCMB_PREVPAGO_REPARTO PPR,    CENCMB_HISTORICOS HIST,    (SELECT    TMARCO.N_MARCOS_ENTREGA,    TMARCO.N_UNIDAD_SUMIN,    TMARCO.FEC_RATIO,    TMARCO.COD_TIPO_CONCEPTO,    SUM(TMARCO.IMPORTE) AS IMPORTE    FROM    (SELECT CMARCO.N_MARCOS_ENTREGA,    PREFACT.N_UNIDAD_SUMIN,    PREFACT.IMP_PREFACT2 AS IMPORTE,    PREFACT.FEC_DESDE AS FEC_RATIO,    DECODE(CMARCO.COD_TIPO_CONCEPTO, NULL, DECODE (PREFACT.COD_TIPO_PREF, ? , ? , ? ),    DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , ? , ? )) AS COD_TIPO_CONCEPTO,    PREFACT.N_PREFACTURAS AS ID,    'N_PREFACTURAS' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PREFACT    WHERE    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND (PREFACT.COD_ESTADO = ? OR    (PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL))    AND TRUNC(PREFACT.FEC_DESDE,'YYYY') = TRUNC(? ,'YYYY')    UNION ALL    SELECT DISTINCT    TABLA.N_MARCOS_ENTREGA,    TABLA.N_UNIDAD_SUMIN,    TABLA.IMPORTE,    TABLA.FEC_RATIO,    TABLA.COD_TIPO_CONCEPTO,    ID,    CODIGO    FROM (    SELECT CMARCO.N_MARCOS_ENTREGA,    PREFACT.N_UNIDAD_SUMIN,    DESV.N_GRUPO_DESVIOS,    DESV.IMP_DESVIO AS IMPORTE,    DESV.MES_CONTAB AS FEC_RATIO,    DECODE(CMARCO.COD_TIPO_CONCEPTO, NULL, DECODE (PREFACT.COD_TIPO_PREF, ? , ? , ? ),    DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , ? , ? )) AS COD_TIPO_CONCEPTO,    DESV.N_GRUPO_DESVIOS AS ID,    'N_GRUPO_DESVIOS' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_PREFACTURAS PREFACT,    CENCMB_GRUPO_DESVIOS DESV    WHERE    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND (PREFACT.COD_ESTADO = ? OR PREFACT.COD_ESTADO = ? OR    (PREFACT.COD_ESTADO = 'ANU' AND PREFACT.N_GRUPO_DESVIOS IS NOT NULL))    AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS    AND TRUNC(DESV.MES_CONTAB,'YYYY') = TRUNC(? ,'YYYY')    UNION ALL    SELECT    CMARCO.N_MARCOS_ENTREGA,    FACT.N_UNIDAD_SUMIN,    DESV.N_GRUPO_DESVIOS,    DESV.IMP_DESVIO AS IMPORTE,    DESV.MES_CONTAB AS FEC_RATIO,    DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , ? , ? ) AS COD_TIPO_CONCEPTO,    DESV.N_GRUPO_DESVIOS AS ID,    'N_GRUPO_DESVIOS' AS CODIGO    FROM    CENCMB_CONCEPTOS_MARCO CMARCO,    CENCMB_FACTURAS FACT,    CENCMB_GRUPO_DESVIOS DESV    WHERE    FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    AND FACT.COD_ESTADO = ?    AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS    AND TRUNC(DESV.MES_CONTAB,'YYYY') = TRUNC(? ,'YYYY')    ) TABLA    ) TMARCO    GROUP BY TMARCO.N_MARCOS_ENTREGA, TMARCO.N_UNIDAD_SUMIN, TMARCO.FEC_RATIO, TMARCO.COD_TIPO_CONCEPTO, ID, CODIGO ) DESVMARCO   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN    AND    MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    MARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA    AND    MARCO.COD_TIPO_MARCO <> ?    AND    HIST.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    HIST.COD_ESTADO = US.COD_ESTADO    AND    PPR.N_PREVIS_PAGO (+) = MARCO.N_PREVIS_PAGO    AND    PPR.COD_ALMACEN (+) = MARCO.COD_ALMACEN_ENTREGAS    AND    (PPR.MES = EXIST.FEC_RATIO OR PPR.N_PREVIS_PAGO IS NULL)    AND    DESVMARCO.N_MARCOS_ENTREGA (+) = EXIST.N_MARCOS_ENTREGA    AND DESVMARCO.FEC_RATIO (+) = EXIST.FEC_RATIO   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO,    US.N_UNIDAD_SUMIN,    MARCO.N_MARCOS_ENTREGA,    DESVMARCO.COD_TIPO_CONCEPTO,   US.COD_TIPO_COMBUSTIBLE,   US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE   /* El ORDEN ES IMPORTANTE PARA EL BUEN FUNCIONAMIENTO DEL INFORME*/   ORDER BY COD_ALMACEN, N_MARCOS_ENTREGA, FECHA";
		sOutputAlmacenInQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sOutputAlmacenInQuery,"LAN_i18N",this.strLanguageUser);
		psOutputAlmacenIn = conndbcencom.prepareStatement(sOutputAlmacenInQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psOutputAlmacenIn.setMaxRows(0);

		// Slot 11: sums COSTE_PERIODO and COMPRAS_PERIODO_EXIST of CENCMB_VALOR_COMPRA_EXIST per
		// warehouse, ratio date and combustible columns over the year-to-date window.
		String   sOutputQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t RATIO.FEC_RATIO AS FECHA,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t EXIST.N_COMBUSTIBLE,   \t SUM(EXIST.COSTE_PERIODO) AS IMPORTE,   \t SUM(EXIST.COMPRAS_PERIODO_EXIST) AS CANTIDAD   FROM   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_COMPRA_EXIST EXIST   WHERE   \tRATIO.FEC_RATIO <= ?   \tAND   \tRATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \tAND   \tRATIO.COD_TIPO_RATIO = ?   \tAND   \tRATIO.COD_EMPRESA = ?   \tAND   \tEXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   GROUP BY EXIST.COD_ALMACEN, RATIO.FEC_RATIO, EXIST.COD_TIPO_COMBUSTIBLE,   EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE";
		sOutputQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sOutputQuery,"LAN_i18N",this.strLanguageUser);
		psOutput = conndbcencom.prepareStatement(sOutputQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psOutput.setMaxRows(0);

		// Slot 12: for warehouses with CENCMB_VALOR_COMPRA_US rows on a ratio date anywhere in the
		// bound date's calendar year, sums the final-minus-previous differences of
		// CENCMB_EXIST_REGULARIZACIONES applied on that date. DISTINCT keeps a warehouse from
		// joining once per unit, which would multiply the sums.
		String   sRegulExistAlmEcQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t REGUL.COD_TIPO_COMBUSTIBLE,   \t REGUL.COD_SUBTIPO_COMBUSTIBLE,   \t REGUL.N_COMBUSTIBLE,   \t SUM(REGUL.VAL_EXIST_FIN - REGUL.VAL_EXIST_ANT) IMPORTE,   \t SUM(REGUL.EXIST_FINALES_TOT - REGUL.EXIST_ANT_TOT) CANTIDAD   FROM   \t(SELECT DISTINCT   \t\t RATIO.FEC_RATIO,   \t VCUS.COD_ALMACEN,   \t\t RATIO.COD_EMPRESA    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t TRUNC(RATIO.FEC_RATIO,'YYYY') = TRUNC(? ,'YYYY')   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t ) EXIST,   \tCENCMB_EXIST_REGULARIZACIONES REGUL   WHERE   \tREGUL.COD_ALMACEN = EXIST.COD_ALMACEN   \tAND   \tREGUL.FEC_APLICACION = EXIST.FEC_RATIO   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO, REGUL.COD_TIPO_COMBUSTIBLE,   REGUL.COD_SUBTIPO_COMBUSTIBLE, REGUL.N_COMBUSTIBLE";
		sRegulExistAlmEcQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sRegulExistAlmEcQuery,"LAN_i18N",this.strLanguageUser);
		psRegulExistAlmEc = conndbcencom.prepareStatement(sRegulExistAlmEcQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psRegulExistAlmEc.setMaxRows(0);

		// Slot 13: the same differences from CENCMB_EXIST_REGUL_ALMACEN_INT. Here the driving set
		// also carries each unit's combustible columns, so a regularisation row joins only when
		// they match, and the inner GROUP BY removes duplicates as DISTINCT does in slot 12.
		String   sRegulExistAlmIntQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t EXIST.FEC_RATIO AS FECHA,   \t REGUL.COD_TIPO_COMBUSTIBLE,   \t REGUL.COD_SUBTIPO_COMBUSTIBLE,   \t REGUL.N_COMBUSTIBLE,   \t SUM(REGUL.VAL_EXIST_FIN - REGUL.VAL_EXIST_ANT) IMPORTE,   \t SUM(REGUL.EXIST_FINALES_TOT - REGUL.EXIST_ANT_TOT) CANTIDAD   FROM   \t(SELECT DISTINCT   \t\t RATIO.FEC_RATIO,   \t \t VCUS.COD_ALMACEN,   \t \t US.COD_TIPO_COMBUSTIBLE,   \t \t US.COD_SUBTIPO_COMBUSTIBLE,   \t \t US.N_COMBUSTIBLE,   \t\t RATIO.COD_EMPRESA    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS, CENCMB_UNIDAD_SUMIN US   \t WHERE   \t\t TRUNC(RATIO.FEC_RATIO,'YYYY') = TRUNC(? ,'YYYY')   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t AND   \t\t US.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, RATIO.COD_EMPRESA   \t ) EXIST,   \tCENCMB_EXIST_REGUL_ALMACEN_INT REGUL   WHERE   \tREGUL.COD_ALMACEN = EXIST.COD_ALMACEN   \tAND   \tREGUL.COD_TIPO_COMBUSTIBLE = EXIST.COD_TIPO_COMBUSTIBLE   \tAND   \tREGUL.COD_SUBTIPO_COMBUSTIBLE = EXIST.COD_SUBTIPO_COMBUSTIBLE   \tAND   \tREGUL.N_COMBUSTIBLE = EXIST.N_COMBUSTIBLE   \tAND   \tREGUL.FEC_APLICACION = EXIST.FEC_RATIO   GROUP BY EXIST.COD_ALMACEN, EXIST.FEC_RATIO, REGUL.COD_TIPO_COMBUSTIBLE,   REGUL.COD_SUBTIPO_COMBUSTIBLE, REGUL.N_COMBUSTIBLE";
		sRegulExistAlmIntQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sRegulExistAlmIntQuery,"LAN_i18N",this.strLanguageUser);
		psRegulExistAlmInt = conndbcencom.prepareStatement(sRegulExistAlmIntQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psRegulExistAlmInt.setMaxRows(0);

		// Slot 14: for each COD_ALMACEN_ENTREGAS of frames of type ?4, finds the latest ratio date
		// of each COD_CENTRAL in the year-to-date window and returns the earliest of those, under
		// the alias MAX_FEC_RATIO. If two COD_CENTRAL values end in months 5 and 7, the row
		// carries month 5.
		String   sMinDateAlmInQuery = "SELECT TABLA.COD_ALMACEN_ENTREGAS, MIN(TABLA.MAX_FEC_RATIO) AS MAX_FEC_RATIO FROM (   SELECT ME.COD_ALMACEN_ENTREGAS, RATIO.COD_CENTRAL, MAX(RATIO.FEC_RATIO) AS MAX_FEC_RATIO   FROM   \t CENCMB_RATIOS_CONSUMO RATIO,   \t CENCMB_MARCOS_ENTREGA ME,   \t CENCMB_VALOR_COMPRA_US VCUS   WHERE   \t RATIO.COD_EMPRESA = ?   \t AND RATIO.FEC_RATIO <= ?   \t AND RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \t AND ME.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN   \t AND ME.COD_TIPO_MARCO = ?   \t AND VCUS.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   \t AND RATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO   \t AND RATIO.COD_TIPO_RATIO = ? \t   GROUP BY ME.COD_ALMACEN_ENTREGAS, RATIO.COD_CENTRAL) TABLA   GROUP BY TABLA.COD_ALMACEN_ENTREGAS";
		sMinDateAlmInQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sMinDateAlmInQuery,"LAN_i18N",this.strLanguageUser);
		psMinDateAlmIn = conndbcencom.prepareStatement(sMinDateAlmInQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psMinDateAlmIn.setMaxRows(0);

		// Slot 15: for rows with non-zero CANT_EXPEDICIONES, negates the summed quantity and the
		// summed value per warehouse, ratio date and combustible columns. The value is rounded to
		// 2 decimals per row before summing, so unit value 1.234 and quantity 10 add -12.34.
		String   sMovExistOrigenQuery = "SELECT   \t EXIST.COD_ALMACEN,   \t RATIO.FEC_RATIO AS FECHA,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t EXIST.N_COMBUSTIBLE,   \t SUM(NVL(EXIST.CANT_EXPEDICIONES,0) * -1) AS CANTIDAD_SALIDAS,   \t SUM(ROUND(NVL(EXIST.VALOR_UNIT_EXPEDICIONES,0) * NVL(EXIST.CANT_EXPEDICIONES,0),2) * -1) AS VALOR_SALIDAS   FROM   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_CONS_EXIST EXIST   WHERE    \tRATIO.FEC_RATIO <= ?   \tAND   \tRATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \tAND   \tRATIO.COD_TIPO_RATIO = ?   \tAND   \tRATIO.COD_EMPRESA = ?   \tAND   \tEXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \tAND   \tNVL(EXIST.CANT_EXPEDICIONES,0) <> 0   GROUP BY EXIST.COD_ALMACEN, RATIO.FEC_RATIO, EXIST.COD_TIPO_COMBUSTIBLE,   EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE";
		sMovExistOrigenQuery = CENCMB_ACCOUNTING_REPORT_METHOD.replaceLanguage(sMovExistOrigenQuery,"LAN_i18N",this.strLanguageUser);
		psMovExistOrigen = conndbcencom.prepareStatement(sMovExistOrigenQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// After this line every statement field is set. If an earlier step throws, the statements
		// already created stay in their fields until closeStatements closes them.
		psMovExistOrigen.setMaxRows(0);
   }
    
  /**
   * Replace a pattern string in the input string by a user provided String . If the "to replace" pattern is 
   * empty, the original input string is returned.  
   * 
   * @param aInput original input
   * @param aOldPattern OldPattern to replace
   * @param aNewPattern NewPattern to put in place of the old one.
   * @return String with the pattern replaced with the new pattern
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
  {
    // Without this guard, indexOf would find the empty pattern at startIdx on every pass, and
    // startIdx would never advance, so the loop would never end.
    if (aOldPattern.equals(""))
       return aInput;

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    // Replacing LAN_i18N with ES in A_LAN_i18N_B_LAN_i18N copies A_, ES, _B_, ES and then the
    // empty remainder, giving A_ES_B_ES. Matches never overlap, because each search resumes after
    // the previous match.
    int idxOld = 0;
    while (true)
    {
      //Retrieve the next index of the old pattern
      idxOld = aInput.indexOf(aOldPattern, startIdx);
      if (idxOld < 0)
         break; // exit the loop if there are no more ocurrences
      // grab a piece of aInput, up to the old pattern:
      result.append(aInput.substring( startIdx, idxOld ));
      // StringBuffer appends a null aNewPattern as the text null.
      result.append(aNewPattern);
      // Advance idxOld past aOldPattern for the next search:
      startIdx = idxOld + aOldPattern.length();
    }
    // grab the remainder
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Queues a fragment holding exactly one '?' together with its one value. The fragment may wrap
   * the '?', as TO_DATE(?, 'YYYY-MM-DD') does, and the value is still bound with setString.
   */
  private static void addArgument(Vector vFragments, Vector vValues, String strFragment, String strValue) {
    vFragments.add(strFragment);
    vValues.add(strValue);
  }

  /**
   * Queues the fragment ?,?,...,? with one '?' per element and appends the elements to the values
   * in array order, so {A, B} gives ?,? and the values A then B. An empty array would queue an
   * empty fragment, which is why callers reject empty arrays before calling this.
   */
  private static void addArgumentArray(Vector vFragments, Vector vValues, String[] astrValues) {
    StringBuffer sbFragment = new StringBuffer();
    for (int i = 0; i < astrValues.length; i++) {
      if (i > 0)
        sbFragment.append(",");
      sbFragment.append("?");
      vValues.add(astrValues[i]);
    }
    vFragments.add(sbFragment.toString());
  }

  /**
   * Copies the text character by character and replaces the n-th '?' with the n-th fragment. Every
   * '?' counts, whether it sits in SQL, in a string literal or in a comment, so the fragment list
   * must match the text's question marks in order.
   */
  private static String expandArguments(String strQuery, Vector vFragments) throws SQLException {
    StringBuffer result = new StringBuffer();
    int nArg = 0;
    for (int i = 0; i < strQuery.length(); i++) {
      char c = strQuery.charAt(i);
      if (c == '?') {
        // More '?' than fragments stops the expansion with an SQLException.
        if (nArg >= vFragments.size())
          throw new SQLException("Not enough arguments for query");
        result.append((String)vFragments.get(nArg++));
      } else {
        result.append(c);
      }
    }
    return result.toString();
  }

  /**
   * JDBC parameter indices start at 1, so value i goes to position i + 1. Every value is sent as a
   * string, and any conversion is left to the database.
   */
  private static void bindArguments(PreparedStatement ps, Vector vValues) throws SQLException {
    for (int i = 0; i < vValues.size(); i++)
      ps.setString(i + 1, (String)vValues.get(i));
  }
  
  /**
   * Open all the jdbc connections needed by the method using information provided on the method init 
   * if owned (and not previously supplied by the user via setConnection method). 
   *    
   * @return <code>true</code> if all connections were obtained with succes and <code>false</code> otherwise.
   */
  private boolean openConnections() {    
     // Returns false instead of throwing, and prepare turns that into an SQLException carrying
     // strError.
     boolean bOk = true;

     strError = new String();
     // An external connection is used as it is; setConnection only accepts a non-null one.
     if(!this.bSetConnection) {
	     try {
				// A connection is fetched only when none is held, so repeated execute(int) calls
				// reuse the same pooled connection. After closeConnections nulls the field, the
				// next call fetches again.
				if(conndbcencom  == null)
						conndbcencom  = refPool.getConnection("dbcencom","CENCMB_ACCOUNTING_REPORT_METHOD");
	     }catch(Exception excp) {
	           // Any exception from the Pool, not only SQLException, is caught and becomes a line
	           // in strError.
	           this.strError += "Msg=" + excp.getMessage() + "\r\n";   
	           bOk = false;
	     }
     }
     return bOk; 
  }

  /**
   * This method is called in order to free all the jdbc resources normally at the end of method execution
   * if the method object is the owner of the connections. If the user supply the connection, then the method 
   * will not try to close that connection.  
   * 
   * @return <code>true</code> if all connections were freed with succes and <code>false</code> otherwise.
   */
  private boolean closeConnections() {
     // Reports success as a boolean and leaves it to callers whether to throw.
     boolean bOk = true;

     strError = new String();
     // Does nothing for an external connection, which stays open and assigned.
     if(!this.bSetConnection) {
			try {
					// Hands the connection back under the same pool key and class name that
					// openConnections used to get it.
					if(conndbcencom  != null)
							refPool.freeConnection("dbcencom","CENCMB_ACCOUNTING_REPORT_METHOD",conndbcencom );
			}catch(Exception excp) {
			    this.strError  += "Msg=" + excp.getMessage() + "\r\n";   
			    bOk = false;
			}
			// Nulled even when freeing failed, so this object never reuses a connection it tried
			// to hand back.
			this.conndbcencom  = null;
     }
     return bOk;
  }

  /**
   * This method principal function is execute all the method queries.  
   * 
   * @return <code>true</code> when all queries were executed.
   * @throws GcqsQuerySystemException if a query could not be executed.   
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
		// Binds and runs the statements strictly in slot order 0 to 15 and collects the pairs in a
		// local Vector. That Vector replaces vResultSet only after all sixteen succeed, so a
		// failure part-way leaves the previous vResultSet in place.
		try {
			Vector            vResultSetAux      = new Vector(16);
			
			Vector            vConsEcArgs       = null; 
			Vector 	          vResultSetConsEc  = null;
			
			Vector            vCostCombEcUnitfArgs       = null; 
			Vector 	          vResultSetCostCombEcUnitf  = null;
			
			Vector            vCostCombInUnitfArgs       = null; 
			Vector 	          vResultSetCostCombInUnitf  = null;
			
			Vector 	          vResultSetCostCombOtherc   = null;
			
			Vector            vExistFinAlmEcArgs   = null;  
			Vector 	          vResultSetExistFinAlmEc   = null;
			
			Vector            vExistFinAlmIntArgs   = null;  
			Vector 	          vResultSetExistFinAlmInt   = null;
			
			Vector            vExistIniAlmEcArgs   = null;  
			Vector 	          vResultSetExistIniAlmEc   = null;
			
			Vector            vExistIniAlmIntArgs   = null;  
			Vector 	          vResultSetExistIniAlmInt   = null;
			
			Vector 	          vResultSetMermas   = null;
			
			Vector            vMovExistArgs   = null;  
			Vector 	          vResultSetMovExist   = null;
			
			Vector            vOutputAlmacenInArgs   = null;  
			Vector 	          vResultSetOutputAlmacenIn   = null;
			
			Vector            vOutputArgs   = null;  
			Vector 	          vResultSetOutput   = null;
			
			Vector            vRegulExistAlmEcArgs   = null;  
			Vector 	          vResultSetRegulExistAlmEc   = null;
			
			Vector            vRegulExistAlmIntArgs   = null;  
			Vector 	          vResultSetRegulExistAlmInt   = null;
			
			Vector            vMinDateAlmInArgs   = null;  
			Vector 	          vResultSetMinDateAlmIn   = null;
			
			Vector            vMovExistOrigenArgs   = null;  
			Vector 	          vResultSetMovExistOrigen   = null;
                     	      
					 
					
			// Execute the queries in the corresponding order and set the correct parameters
			
			// CENCMB_ACCOUNT_REPORT_CONS_EC_QUERY
			
			vConsEcArgs = (Vector)vArguments.get(0);
					
			 // Block 0 must hold exactly three strings: the date, COD_TIPO_RATIO and COD_EMPRESA.
			 // The same kind of check, with each query's own count, guards every block bound
			 // below.
			 if(vConsEcArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psConsEc.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vConsEcArgs.get(0)).getTime())); 
			// The value from DateConverse.stringToDate is turned into a java.sql.Date from its
			// millisecond time. The same date fills both the upper bound and the TRUNC(?, 'YYYY')
			// year start. Any conversion exception that is not an SQLException is reported with
			// code -2.
			psConsEc.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vConsEcArgs.get(0)).getTime())); 
			psConsEc.setString(3,(String)vConsEcArgs.get(1)); 
			// The company value is parsed as a double and truncated toward zero, so 12 and 12.9
			// both bind 12. A non-numeric string raises NumberFormatException, which is reported
			// with code -2.
			psConsEc.setLong(4,new Double((String)vConsEcArgs.get(2)).longValue()); 
			vResultSetConsEc = new Vector(2);
			vResultSetConsEc.add(0,"CENCMB_ACCOUNT_REPORT_CONS_EC_QUERY"); 
			// The ResultSet stays open until its statement is closed or executed again.
			vResultSetConsEc.add(1,psConsEc.executeQuery()); 
			// Each slot index is given explicitly, and Vector.add(index, e) requires index <=
			// size, so adding slots out of order would throw ArrayIndexOutOfBoundsException.
			vResultSetAux.add(0,vResultSetConsEc); 
		    
			// CENCMB_ACCOUNT_REPORT_COST_COMB_EC_UNITF_QUERY
			
			vCostCombEcUnitfArgs = (Vector)vArguments.get(1);
					
			 // Block 1 has seven entries for nine placeholders: entry 0 fills both COD_ESTADO
			 // tests and entry 1 both date bounds.
			 if(vCostCombEcUnitfArgs.size() != 7)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psCostCombEcUnitf.setString(1,(String)vCostCombEcUnitfArgs.get(0)); 
			// The same state is used for CENCMB_PREFACTURAS and for CENCMB_COMPR_PAGO.
			psCostCombEcUnitf.setString(2,(String)vCostCombEcUnitfArgs.get(0)); 
			psCostCombEcUnitf.setDate(3,new java.sql.Date(DateConverse.stringToDate((String)vCostCombEcUnitfArgs.get(1)).getTime())); 
			psCostCombEcUnitf.setDate(4,new java.sql.Date(DateConverse.stringToDate((String)vCostCombEcUnitfArgs.get(1)).getTime())); 
			psCostCombEcUnitf.setString(5,(String)vCostCombEcUnitfArgs.get(2)); 
			psCostCombEcUnitf.setLong(6,new Double((String)vCostCombEcUnitfArgs.get(3)).longValue()); 
			// Entries 4, 5 and 6 feed CMAR.COD_TIPO_CONCEPTO, US.COD_TIPO_UD_SUMIN and
			// MARCO.COD_TIPO_MARCO, in their text order.
			psCostCombEcUnitf.setString(7,(String)vCostCombEcUnitfArgs.get(4)); 
			psCostCombEcUnitf.setString(8,(String)vCostCombEcUnitfArgs.get(5)); 
			psCostCombEcUnitf.setString(9,(String)vCostCombEcUnitfArgs.get(6)); 
			vResultSetCostCombEcUnitf = new Vector(2);
			vResultSetCostCombEcUnitf.add(0,"CENCMB_ACCOUNT_REPORT_COST_COMB_EC_UNITF_QUERY"); 
			vResultSetCostCombEcUnitf.add(1,psCostCombEcUnitf.executeQuery()); 
			vResultSetAux.add(1,vResultSetCostCombEcUnitf); 
		    
			// CENCMB_ACCOUNT_REPORT_COST_COMB_IN_UNITF_QUERY
			
			vCostCombInUnitfArgs = (Vector)vArguments.get(2);
					
			 // Block 2 has six entries for seven placeholders: entry 3 is the frame type, entry 4
			 // the COD_REFERENCIA to exclude, and entry 5 the required COD_ESTADO.
			 if(vCostCombInUnitfArgs.size() != 6)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psCostCombInUnitf.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vCostCombInUnitfArgs.get(0)).getTime())); 
			psCostCombInUnitf.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vCostCombInUnitfArgs.get(0)).getTime())); 
			psCostCombInUnitf.setString(3,(String)vCostCombInUnitfArgs.get(1)); 
			psCostCombInUnitf.setLong(4,new Double((String)vCostCombInUnitfArgs.get(2)).longValue()); 
			psCostCombInUnitf.setString(5,(String)vCostCombInUnitfArgs.get(3)); 
			psCostCombInUnitf.setString(6,(String)vCostCombInUnitfArgs.get(4)); 
			psCostCombInUnitf.setString(7,(String)vCostCombInUnitfArgs.get(5)); 
			vResultSetCostCombInUnitf = new Vector(2);
			vResultSetCostCombInUnitf.add(0,"CENCMB_ACCOUNT_REPORT_COST_COMB_IN_UNITF_QUERY"); 
			vResultSetCostCombInUnitf.add(1,psCostCombInUnitf.executeQuery()); 
			vResultSetAux.add(2,vResultSetCostCombInUnitf); 
		    
			// CENCMB_ACCOUNT_REPORT_COST_COMB_OTHERC_UNITE_QRY (arguments already set in prepare)
			
			vResultSetCostCombOtherc = new Vector(2);
			// Slot 3 was fully bound in prepare from block 3, so it is only run here and block 3
			// is not read again.
			vResultSetCostCombOtherc.add(0,"CENCMB_ACCOUNT_REPORT_COST_COMB_OTHERC_UNITE_QRY"); 
			vResultSetCostCombOtherc.add(1,psCostCombOtherc.executeQuery()); 
			vResultSetAux.add(3,vResultSetCostCombOtherc); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_EXIST_FIN_ALM_EC_QUERY
			
			vExistFinAlmEcArgs = (Vector)vArguments.get(4);
					
			 // Block 4 is bound as date, date, type, company, matching its text.
			 if(vExistFinAlmEcArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psExistFinAlmEc.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vExistFinAlmEcArgs.get(0)).getTime())); 
			psExistFinAlmEc.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vExistFinAlmEcArgs.get(0)).getTime())); 
			psExistFinAlmEc.setString(3,(String)vExistFinAlmEcArgs.get(1)); 
			psExistFinAlmEc.setLong(4,new Double((String)vExistFinAlmEcArgs.get(2)).longValue()); 
			vResultSetExistFinAlmEc = new Vector(2);
			vResultSetExistFinAlmEc.add(0,"CENCMB_ACCOUNT_REPORT_GET_EXIST_FIN_ALM_EC_QUERY"); 
			vResultSetExistFinAlmEc.add(1,psExistFinAlmEc.executeQuery()); 
			vResultSetAux.add(4,vResultSetExistFinAlmEc); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_EXIST_FIN_ALM_INT_QUERY
			
			vExistFinAlmIntArgs = (Vector)vArguments.get(5);
					
			 // Block 5 follows the slot-4 layout and adds a fourth entry for MARCO.COD_TIPO_MARCO.
			 if(vExistFinAlmIntArgs.size() != 4)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psExistFinAlmInt.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vExistFinAlmIntArgs.get(0)).getTime())); 
			psExistFinAlmInt.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vExistFinAlmIntArgs.get(0)).getTime())); 
			psExistFinAlmInt.setString(3,(String)vExistFinAlmIntArgs.get(1)); 
			psExistFinAlmInt.setLong(4,new Double((String)vExistFinAlmIntArgs.get(2)).longValue()); 
			psExistFinAlmInt.setString(5,(String)vExistFinAlmIntArgs.get(3)); 
			vResultSetExistFinAlmInt = new Vector(2);
			vResultSetExistFinAlmInt.add(0,"CENCMB_ACCOUNT_REPORT_GET_EXIST_FIN_ALM_INT_QUERY"); 
			vResultSetExistFinAlmInt.add(1,psExistFinAlmInt.executeQuery()); 
			vResultSetAux.add(5,vResultSetExistFinAlmInt); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_EC_QUERY
			
			vExistIniAlmEcArgs = (Vector)vArguments.get(6);
					
			 // Block 6 spreads three entries over seven placeholders, following the text order of
			 // its subqueries: entry 1, COD_TIPO_RATIO, goes to three positions and entry 0, the
			 // date, to three others.
			 if(vExistIniAlmEcArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psExistIniAlmEc.setString(1,(String)vExistIniAlmEcArgs.get(1)); 
			// Positions 2 to 4 are the bound of the minimum-date subquery, the December-before
			// lower bound, and the year base for the 11-month upper bound.
			psExistIniAlmEc.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vExistIniAlmEcArgs.get(0)).getTime())); 
			psExistIniAlmEc.setDate(3,new java.sql.Date(DateConverse.stringToDate((String)vExistIniAlmEcArgs.get(0)).getTime())); 
			psExistIniAlmEc.setDate(4,new java.sql.Date(DateConverse.stringToDate((String)vExistIniAlmEcArgs.get(0)).getTime())); 
			psExistIniAlmEc.setString(5,(String)vExistIniAlmEcArgs.get(1)); 
			psExistIniAlmEc.setString(6,(String)vExistIniAlmEcArgs.get(1)); 
			psExistIniAlmEc.setLong(7,new Double((String)vExistIniAlmEcArgs.get(2)).longValue()); 
			vResultSetExistIniAlmEc = new Vector(2);
			vResultSetExistIniAlmEc.add(0,"CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_EC_QUERY"); 
			vResultSetExistIniAlmEc.add(1,psExistIniAlmEc.executeQuery()); 
			vResultSetAux.add(6,vResultSetExistIniAlmEc); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_INT_QUERY
			
			vExistIniAlmIntArgs = (Vector)vArguments.get(7);
					
			 // Block 7 mirrors block 5; its first date is the strict upper bound FEC_RATIO < ?.
			 if(vExistIniAlmIntArgs.size() != 4)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psExistIniAlmInt.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vExistIniAlmIntArgs.get(0)).getTime())); 
			psExistIniAlmInt.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vExistIniAlmIntArgs.get(0)).getTime())); 
			psExistIniAlmInt.setString(3,(String)vExistIniAlmIntArgs.get(1)); 
			psExistIniAlmInt.setLong(4,new Double((String)vExistIniAlmIntArgs.get(2)).longValue()); 
			psExistIniAlmInt.setString(5,(String)vExistIniAlmIntArgs.get(3)); 
			vResultSetExistIniAlmInt = new Vector(2);
			vResultSetExistIniAlmInt.add(0,"CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_INT_QUERY"); 
			vResultSetExistIniAlmInt.add(1,psExistIniAlmInt.executeQuery()); 
			vResultSetAux.add(7,vResultSetExistIniAlmInt); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_MERMAS_QUERY (arguments already set in prepare)
			
			vResultSetMermas = new Vector(2);
			// Slot 8 was bound in prepare from block 8, so only execution happens here.
			vResultSetMermas.add(0,"CENCMB_ACCOUNT_REPORT_GET_MERMAS_QUERY"); 
			vResultSetMermas.add(1,psMermas.executeQuery()); 
			vResultSetAux.add(8,vResultSetMermas); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_MOV_EXIST_QUERY
			
			vMovExistArgs = (Vector)vArguments.get(9);
					
			 // In block 9, entry 0 fills all three state placeholders, entry 1 both dates, and
			 // entry 4 the frame type in both the inner and the outer query.
			 if(vMovExistArgs.size() != 5)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psMovExist.setString(1,(String)vMovExistArgs.get(0)); 
			psMovExist.setString(2,(String)vMovExistArgs.get(0)); 
			psMovExist.setString(3,(String)vMovExistArgs.get(0)); 
			psMovExist.setDate(4,new java.sql.Date(DateConverse.stringToDate((String)vMovExistArgs.get(1)).getTime())); 
			psMovExist.setDate(5,new java.sql.Date(DateConverse.stringToDate((String)vMovExistArgs.get(1)).getTime())); 
			psMovExist.setString(6,(String)vMovExistArgs.get(2)); 
			psMovExist.setLong(7,new Double((String)vMovExistArgs.get(3)).longValue()); 
			psMovExist.setString(8,(String)vMovExistArgs.get(4)); 
			psMovExist.setString(9,(String)vMovExistArgs.get(4)); 
			vResultSetMovExist = new Vector(2);
			vResultSetMovExist.add(0,"CENCMB_ACCOUNT_REPORT_GET_MOV_EXIST_QUERY"); 
			vResultSetMovExist.add(1,psMovExist.executeQuery()); 
			vResultSetAux.add(9,vResultSetMovExist); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_OUTPUT_ALMACEN_IN_QUERY
			
			vOutputAlmacenInArgs = (Vector)vArguments.get(10);
					
			 // Block 10 has fifteen entries for thirty-seven placeholders. Entries 0 to 2 are the
			 // three excluded COD_ESTADO values, used in both quantity subqueries, and entry 13 is
			 // the date, used five times.
			 if(vOutputAlmacenInArgs.size() != 15)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psOutputAlmacenIn.setString(1,(String)vOutputAlmacenInArgs.get(0)); 
			psOutputAlmacenIn.setString(2,(String)vOutputAlmacenInArgs.get(1)); 
			psOutputAlmacenIn.setString(3,(String)vOutputAlmacenInArgs.get(2)); 
			psOutputAlmacenIn.setString(4,(String)vOutputAlmacenInArgs.get(0)); 
			psOutputAlmacenIn.setString(5,(String)vOutputAlmacenInArgs.get(1)); 
			psOutputAlmacenIn.setString(6,(String)vOutputAlmacenInArgs.get(2)); 
			// VALOR_ESTIM: when entries 3 and 4 are equal, the values come from
			// CENCMB_PREVPAGO_REPARTO; otherwise they come from the CENCMB_PREVIS_PAGO columns.
			// Either way, the real value is taken only when the unit's state equals entry 5 and
			// its CENCMB_HISTORICOS change falls in the ratio month.
			psOutputAlmacenIn.setString(7,(String)vOutputAlmacenInArgs.get(3)); 
			psOutputAlmacenIn.setString(8,(String)vOutputAlmacenInArgs.get(4)); 
			psOutputAlmacenIn.setString(9,(String)vOutputAlmacenInArgs.get(5)); 
			psOutputAlmacenIn.setString(10,(String)vOutputAlmacenInArgs.get(5)); 
			// Positions 11 to 14 bind the ratio window and filters of the driving subquery.
			psOutputAlmacenIn.setDate(11,new java.sql.Date(DateConverse.stringToDate((String)vOutputAlmacenInArgs.get(13)).getTime())); 
			psOutputAlmacenIn.setDate(12,new java.sql.Date(DateConverse.stringToDate((String)vOutputAlmacenInArgs.get(13)).getTime())); 
			psOutputAlmacenIn.setString(13,(String)vOutputAlmacenInArgs.get(6)); 
			psOutputAlmacenIn.setLong(14,new Double((String)vOutputAlmacenInArgs.get(7)).longValue()); 
			// Positions 15 to 20 fill the first CENCMB_PREFACTURAS branch. With a null concept
			// type, a COD_TIPO_PREF equal to entry 10 maps to entry 10 and anything else to entry
			// 11. With a concept type equal to entry 9 the code becomes entry 10, otherwise entry
			// 11.
			psOutputAlmacenIn.setString(15,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(16,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(17,(String)vOutputAlmacenInArgs.get(11)); 
			psOutputAlmacenIn.setString(18,(String)vOutputAlmacenInArgs.get(9)); 
			psOutputAlmacenIn.setString(19,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(20,(String)vOutputAlmacenInArgs.get(11)); 
			// Entry 12 is the state that PREFACT.COD_ESTADO must match.
			psOutputAlmacenIn.setString(21,(String)vOutputAlmacenInArgs.get(12)); 
			psOutputAlmacenIn.setDate(22,new java.sql.Date(DateConverse.stringToDate((String)vOutputAlmacenInArgs.get(13)).getTime())); 
			psOutputAlmacenIn.setString(23,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(24,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(25,(String)vOutputAlmacenInArgs.get(11)); 
			psOutputAlmacenIn.setString(26,(String)vOutputAlmacenInArgs.get(9)); 
			psOutputAlmacenIn.setString(27,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(28,(String)vOutputAlmacenInArgs.get(11)); 
			psOutputAlmacenIn.setString(29,(String)vOutputAlmacenInArgs.get(12)); 
			// Entry 8 is a second accepted state, used only in the deviation branch that goes
			// through CENCMB_PREFACTURAS.
			psOutputAlmacenIn.setString(30,(String)vOutputAlmacenInArgs.get(8)); 
			psOutputAlmacenIn.setDate(31,new java.sql.Date(DateConverse.stringToDate((String)vOutputAlmacenInArgs.get(13)).getTime())); 
			// Third branch, deviations through CENCMB_FACTURAS: concept type entry 9 maps to entry
			// 10 and anything else to entry 11, and FACT.COD_ESTADO must equal entry 12.
			psOutputAlmacenIn.setString(32,(String)vOutputAlmacenInArgs.get(9)); 
			psOutputAlmacenIn.setString(33,(String)vOutputAlmacenInArgs.get(10)); 
			psOutputAlmacenIn.setString(34,(String)vOutputAlmacenInArgs.get(11)); 
			psOutputAlmacenIn.setString(35,(String)vOutputAlmacenInArgs.get(12)); 
			psOutputAlmacenIn.setDate(36,new java.sql.Date(DateConverse.stringToDate((String)vOutputAlmacenInArgs.get(13)).getTime())); 
			// Entry 14 is the COD_TIPO_MARCO excluded from the outer frames. Any change to this
			// query's SQL must move these position numbers with it.
			psOutputAlmacenIn.setString(37,(String)vOutputAlmacenInArgs.get(14)); 
			vResultSetOutputAlmacenIn = new Vector(2);
			vResultSetOutputAlmacenIn.add(0,"CENCMB_ACCOUNT_REPORT_GET_OUTPUT_ALMACEN_IN_QUERY"); 
			vResultSetOutputAlmacenIn.add(1,psOutputAlmacenIn.executeQuery()); 
			vResultSetAux.add(10,vResultSetOutputAlmacenIn); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_OUTPUT_QUERY
			
			vOutputArgs = (Vector)vArguments.get(11);
					
			 // Block 11 uses the plain date, type and company layout.
			 if(vOutputArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psOutput.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vOutputArgs.get(0)).getTime())); 
			psOutput.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vOutputArgs.get(0)).getTime())); 
			psOutput.setString(3,(String)vOutputArgs.get(1)); 
			psOutput.setLong(4,new Double((String)vOutputArgs.get(2)).longValue()); 
			vResultSetOutput = new Vector(2);
			vResultSetOutput.add(0,"CENCMB_ACCOUNT_REPORT_GET_OUTPUT_QUERY"); 
			vResultSetOutput.add(1,psOutput.executeQuery()); 
			vResultSetAux.add(11,vResultSetOutput); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_REGUL_EXIST_ALM_EC_QRY
			
			vRegulExistAlmEcArgs = (Vector)vArguments.get(12);
					
			 // Block 12 needs the date only once, because its window is the whole calendar year of
			 // that date.
			 if(vRegulExistAlmEcArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psRegulExistAlmEc.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vRegulExistAlmEcArgs.get(0)).getTime())); 
			psRegulExistAlmEc.setString(2,(String)vRegulExistAlmEcArgs.get(1)); 
			psRegulExistAlmEc.setLong(3,new Double((String)vRegulExistAlmEcArgs.get(2)).longValue()); 
			vResultSetRegulExistAlmEc = new Vector(2);
			vResultSetRegulExistAlmEc.add(0,"CENCMB_ACCOUNT_REPORT_GET_REGUL_EXIST_ALM_EC_QRY"); 
			vResultSetRegulExistAlmEc.add(1,psRegulExistAlmEc.executeQuery()); 
			vResultSetAux.add(12,vResultSetRegulExistAlmEc); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_REGUL_EXIST_ALM_INT_QRY
			
			vRegulExistAlmIntArgs = (Vector)vArguments.get(13);
					
			 // Block 13 uses the same layout as block 12.
			 if(vRegulExistAlmIntArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psRegulExistAlmInt.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vRegulExistAlmIntArgs.get(0)).getTime())); 
			psRegulExistAlmInt.setString(2,(String)vRegulExistAlmIntArgs.get(1)); 
			psRegulExistAlmInt.setLong(3,new Double((String)vRegulExistAlmIntArgs.get(2)).longValue()); 
			vResultSetRegulExistAlmInt = new Vector(2);
			vResultSetRegulExistAlmInt.add(0,"CENCMB_ACCOUNT_REPORT_GET_REGUL_EXIST_ALM_INT_QRY"); 
			vResultSetRegulExistAlmInt.add(1,psRegulExistAlmInt.executeQuery()); 
			vResultSetAux.add(13,vResultSetRegulExistAlmInt); 
		    
			// CENCMB_ACCOUNT_REPORT_MIN_DATE_FOR_ALM_IN_QUERY
			
			vMinDateAlmInArgs = (Vector)vArguments.get(14);
					
			 // Block 14 puts COD_EMPRESA first, matching the text where RATIO.COD_EMPRESA = ? is
			 // the first condition, followed by the date twice, the frame type and COD_TIPO_RATIO.
			 if(vMinDateAlmInArgs.size() != 4)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psMinDateAlmIn.setLong(1,new Double((String)vMinDateAlmInArgs.get(0)).longValue()); 
			psMinDateAlmIn.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vMinDateAlmInArgs.get(1)).getTime())); 
			psMinDateAlmIn.setDate(3,new java.sql.Date(DateConverse.stringToDate((String)vMinDateAlmInArgs.get(1)).getTime())); 
			psMinDateAlmIn.setString(4,(String)vMinDateAlmInArgs.get(2)); 
			psMinDateAlmIn.setString(5,(String)vMinDateAlmInArgs.get(3)); 
			vResultSetMinDateAlmIn = new Vector(2);
			vResultSetMinDateAlmIn.add(0,"CENCMB_ACCOUNT_REPORT_MIN_DATE_FOR_ALM_IN_QUERY"); 
			vResultSetMinDateAlmIn.add(1,psMinDateAlmIn.executeQuery()); 
			vResultSetAux.add(14,vResultSetMinDateAlmIn); 
		    
			// CENCMB_ACCOUNT_REPORT_GET_MOV_EXIST_ORIGEN_QUERY
			
			vMovExistOrigenArgs = (Vector)vArguments.get(15);
					
			 // Block 15 uses the same date, type and company layout as block 0.
			 if(vMovExistOrigenArgs.size() != 3)
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
			
			// Execution statement 
			     
			psMovExistOrigen.setDate(1,new java.sql.Date(DateConverse.stringToDate((String)vMovExistOrigenArgs.get(0)).getTime())); 
			psMovExistOrigen.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vMovExistOrigenArgs.get(0)).getTime())); 
			psMovExistOrigen.setString(3,(String)vMovExistOrigenArgs.get(1)); 
			psMovExistOrigen.setLong(4,new Double((String)vMovExistOrigenArgs.get(2)).longValue()); 
			vResultSetMovExistOrigen = new Vector(2);
			vResultSetMovExistOrigen.add(0,"CENCMB_ACCOUNT_REPORT_GET_MOV_EXIST_ORIGEN_QUERY"); 
			vResultSetMovExistOrigen.add(1,psMovExistOrigen.executeQuery()); 
			vResultSetAux.add(15,vResultSetMovExistOrigen); 
		    
		    // Published only here, so getResultSet and getResults see the new results from this
		    // point on.
		    vResultSet = vResultSetAux; 
		    return true; 
		} catch(SQLException sqlex) {
			// Database errors are wrapped with code -1, argument-count errors pass through
			// unchanged, and anything else, such as cast, parsing or index errors, gets code -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException gcqsqlex) {
			throw gcqsqlex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
   }

} 


/** End of method CENCMB_ACCOUNTING_REPORT_METHOD **/
