/*
 * Runs nine aggregate cost queries over a set of work orders and hands back their open result
 * sets, each tagged with a fixed query name. A caller passes argument blocks through init or
 * execute, and prepare checks them, builds each SQL text from a PatternTemplateSQL and prepares
 * one statement per query. executeQuerys then runs the nine statements in a fixed order and
 * publishes them as name/result-set pairs, which getResultSet looks up by name. The database
 * connection is either borrowed from the shared Pool under "dbcenman" or supplied by the caller
 * through setConnection. closeStatements releases the statements and, when pooled, the connection.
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
 * Executor for the query system: block i of the arguments feeds query i, statement field i, result
 * slot i and the name tested at step i of getResultSet, so all four orders must stay aligned.
 */
public class CENMAN_EM_work_order_aux_prev_cost_query implements IExecutorMethod 
{

    /**
     * Error text built up by closeStatements, openConnections and closeConnections; each of them
     * resets it, so it only holds messages from the most recent of those calls.
     */
    private String strError = null;
    
    /**
     * Set by init or by the three-argument execute; nothing else in this class reads the method
     * name, while vArguments is the input to prepare.
     */
    private String strMethodName = null;
    private Vector vArguments = null;
    
    /**
     * Nine two-element vectors, each holding a query name at 0 and its open ResultSet at 1; stays
     * null until executeQuerys has run all nine queries.
     */
    private Vector vResultSet = null;
    
	/**
	 * Once true it is never reset, and from then on openConnections and closeConnections skip the
	 * pool entirely, leaving the connection to whoever supplied it.
	 */
	private boolean bSetConnection = false;

    /**
     * One prepared statement per cost query, recreated by every prepare and closed and nulled by
     * closeStatements.
     */
    private PreparedStatement psExtMaterial = null;
	private PreparedStatement psExtOther = null;
	private PreparedStatement psExtPersonnel = null;
	private PreparedStatement psOwnMaterial = null;
	private PreparedStatement psOwnOther = null;
	private PreparedStatement psOwnPersonnel = null;
	private PreparedStatement psSpares = null;
	private PreparedStatement psLumpSum = null;
	private PreparedStatement psWorkUnits = null;
	
	/**
	 * Source of pooled connections, used only while no connection has been supplied through
	 * setConnection.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection shared by every statement; it comes from the pool or from setConnection.
	 */
	private Connection conndbcenman = null;
	
	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale
	 * parameters play no part in the queries.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
	   strMethodName = strMethod;
	   vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
	 * false, so a connection already borrowed from the pool is returned before the caller's
	 * connection replaces it.
	 */
	public void setConnection(Connection conn)
	{
	   if (conn != null){
	        closeConnections();
			conndbcenman = conn;		
			bSetConnection = true;
		}	
	}
	
	/**
	 * One entry per query, in the same order as the result slots; each is 0, which matches the
	 * setMaxRows(0) call on every statement, where JDBC reads 0 as "no row limit".
	 */
	public Vector getMaxNumberOfRecords()
	{
	    Vector vMaxNumberOfRecords = new Vector(9);

	    vMaxNumberOfRecords.add(0,new Integer(0));
	    vMaxNumberOfRecords.add(1,new Integer(0));
	    vMaxNumberOfRecords.add(2,new Integer(0));
	    vMaxNumberOfRecords.add(3,new Integer(0));
	    vMaxNumberOfRecords.add(4,new Integer(0));
	    vMaxNumberOfRecords.add(5,new Integer(0));
	    vMaxNumberOfRecords.add(6,new Integer(0));
	    vMaxNumberOfRecords.add(7,new Integer(0));
	    vMaxNumberOfRecords.add(8,new Integer(0));

	    return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its fixed slot in vResultSet and returns the ResultSet at position 1
	 * of that pair. It needs a prior successful execute, and the returned set belongs to the
	 * statement in that slot, so closeStatements also ends it.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_EXT_MATERIAL"))
	        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_EXT_OTHER"))
	        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_EXT_PERSONNEL"))
	        return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_OWN_MATERIAL"))
	        return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_OWN_OTHER"))
	        return (ResultSet)((Vector)vResultSet.get(4)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_OWN_PERSONNEL"))
	        return (ResultSet)((Vector)vResultSet.get(5)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_REPUESTOS"))
	        return (ResultSet)((Vector)vResultSet.get(6)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_TANTO_ALZADO"))
	        return (ResultSet)((Vector)vResultSet.get(7)).get(1);
	    if (strQueryName.equals("CENMAN_EM_WOA_PREV_COST_WORK_UNITS"))
	        return (ResultSet)((Vector)vResultSet.get(8)).get(1);
	    // Any name not among the nine ends up here, with error code 13.
	    throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Runs with whatever method name and arguments init stored, using forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
	    return execute(ResultSet.TYPE_FORWARD_ONLY); //Default type.
	}

	/**
	 * prepare must finish before executeQuerys, because it opens the connection and fills every
	 * statement field that executeQuerys runs.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
        try {
		    prepare(nBrowseMode);

		    return executeQuerys();
        }catch(GcqsQuerySystemException ex) {
		    throw ex;
		}
		catch(SQLException ex) {
			// Any JDBC failure, including the wrapped template errors and a failed pool checkout,
			// is reported as query system error -1.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); //Default type.
	}

    /**
     * Used to rerun the executor with new arguments. Earlier statements are closed first, then the
     * new name and blocks are stored and the queries are prepared and run.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
		    // This also returns a pooled connection, so the prepare below checks out a new one.
		    // When the connection was supplied by the caller, only the statements are closed.
		    closeStatements();

	        strMethodName = strMethod;
	        vArguments = vArgumentsParam;

	        prepare(nBrowseMode);

	        return executeQuerys();
        }catch(GcqsQuerySystemException ex) {
		    throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
    }
    
    /**
     * Hands out the live vector itself: a list of name/result-set pairs in query order, or null
     * before the first successful run.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

	/**
	 * Each statement is closed inside its own try, so one failure does not stop the others from
	 * closing, and every field is set to null whether or not its close worked.
	 */
	public void closeStatements() throws SQLException
	{
	    // The per-statement error messages collect here, using the driver's message, vendor error
	    // code and SQLState.
	    strError = new String();
	    
	    boolean bError = false;

		try{
			if (psExtMaterial != null)
				 psExtMaterial.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		// Nulling after every close attempt means a later call does not try to close the same
		// statement again.
		psExtMaterial = null;
		try{
			if (psExtOther != null)
				 psExtOther.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psExtOther = null;
		try{
			if (psExtPersonnel != null)
				 psExtPersonnel.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psExtPersonnel = null;
		try{
			if (psOwnMaterial != null)
				 psOwnMaterial.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psOwnMaterial = null;
		try{
			if (psOwnOther != null)
				 psOwnOther.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psOwnOther = null;
		try{
			if (psOwnPersonnel != null)
				 psOwnPersonnel.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psOwnPersonnel = null;
		try{
			if (psSpares != null)
				 psSpares.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psSpares = null;
		try{
			if (psLumpSum != null)
				 psLumpSum.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psLumpSum = null;
		try{
			if (psWorkUnits != null)
				 psWorkUnits.close();
		}
		catch (SQLException sqlex) {
		   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		   bError = true;
		}
		psWorkUnits = null;

   		// The connection is released even when a statement failed to close. An SQLException is
   		// thrown if any close failed or if returning the pooled connection failed.
   		if (bError || !closeConnections()){
         	   throw new SQLException(strError);
        }
	}
	
	/**
	 * Checks the argument blocks and prepares all nine statements in order, stopping at the first
	 * bad block. Statements prepared before the failure stay in their fields.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
	    // There must be exactly one argument block per query, so a list with 8 or 10 blocks fails
	    // with code 6 before any connection is taken.
	    if (vArguments.size() != 9)
		    throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Gets a pooled connection unless one was supplied; a checkout failure becomes an
		// SQLException carrying the pool's message.
		if (!openConnections())
		    throw new SQLException(strError);
		
		// Blocks 0 to 7 share one layout: element 0 is a single String used as the company filter
		// and element 1 is a String[] of work order numbers for the IN list.
		Vector vQueryArgumentExtMaterial = (Vector)vArguments.get(0);
		
		// Every block must hold exactly two elements, so the second argument can never be missing.
		if (vQueryArgumentExtMaterial.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedExtMaterial = false;

		try{
			  
			  // Planned external material cost: the sum of unit price times planned quantity, with
			  // NVL turning a null in either factor into 0. Rows 10×3 and null×5 give 30. Rows
			  // count only when their order's NUM_OT is in the list and the order has an element
			  // belonging to the given company. If no row matches, SUM returns NULL rather than 0.
			  PatternTemplateSQL ptSqlExtMaterial = new PatternTemplateSQL("SELECT    ( SUM ( " + "NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_PREVISTA , 0 ) ) ) AS MATERIAL_EXTERNO   " +
					  
					  "FROM    " + "CENMAN_EM_OT_PR_MATERIAL ,    " + "CENMAN_EM_ORDEN_TRABAJO ,    " +
					  
					  "( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " + 
					  "\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t CENBDE_V_ELEMENTOS   " + 
					  "\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 
					  
					  "WHERE ( CENMAN_EM_OT_PR_MATERIAL .COD_AMBITO LIKE 'EXTERNO' ) AND    " + "( CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  // The flag records which kind of value the next cast expects, so the
			  // ClassCastException handler below can say whether a String or an array was wrong.
			  bArrayExpectedExtMaterial = false;
			  
			  ptSqlExtMaterial.setArgument(0,(String)vQueryArgumentExtMaterial.get(0),1);
			  
			  // From here the cast is to String[], so a failing cast is reported as "An array
			  // value was expected" (code 11).
			  bArrayExpectedExtMaterial = true;
			  

			  // An empty list would leave an empty IN ( ) clause, so it is rejected with code 19
			  // before the SQL text is built.
			  if (((String[])(String[])vQueryArgumentExtMaterial.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  // Template argument 0 is the company placeholder and argument 1 is the IN list; the
			  // indexes follow the order of the ? marks in the text.
			  ptSqlExtMaterial.setArgumentArray(1,(String[])(String[])vQueryArgumentExtMaterial.get(1),1);
			  
			  try{
			      // No parameters are bound on the JDBC statement afterwards, so the complete form
			      // taken from the template carries the argument values themselves.
			      psExtMaterial = conndbcenman.prepareStatement(ptSqlExtMaterial.getCompleteForm());
				  psExtMaterial.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			// Code 12 means element 0 was not a String; code 11 means element 1 was not a
			// String[].
			throw new GcqsQuerySystemException((bArrayExpectedExtMaterial ? 11L : 12L),(bArrayExpectedExtMaterial ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentExtOther = (Vector)vArguments.get(1);
		
		if (vQueryArgumentExtOther.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedExtOther = false;

		try{
			  // Planned external "other" cost: unit cost times planned quantity, summed over rows
			  // whose scope is 'EXTERNO'. The order filter and company filter are the same as in
			  // the material query.
			  PatternTemplateSQL ptSqlExtOther = new PatternTemplateSQL("SELECT   SUM ( ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO , 0 ) * " + 
			  "NVL ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) ) AS OTROS_EXTERNO   " + 
			  
			  "FROM   CENMAN_EM_OT_PR_OTROS ,   " +
					  
					  "CENMAN_EM_ORDEN_TRABAJO ,    " +
					  
					  "( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " +  
					  "\t\t\t\t\t\t\t\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t\t\t\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t\t\t\t\t\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t\t\t\t\t\t\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 
					  
					  "WHERE    ( CENMAN_EM_OT_PR_OTROS .COD_AMBITO LIKE 'EXTERNO' ) AND    " + "( CENMAN_EM_OT_PR_OTROS .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");

					  bArrayExpectedExtOther = false;

					  ptSqlExtOther.setArgument(0,(String)vQueryArgumentExtOther.get(0),1);
					  
					  bArrayExpectedExtOther = true;
					  
					  if (((String[])(String[])vQueryArgumentExtOther.get(1)).length == 0)
					      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
					  ptSqlExtOther.setArgumentArray(1,(String[])(String[])vQueryArgumentExtOther.get(1),1);
					  
					  try{
						  psExtOther = conndbcenman.prepareStatement(ptSqlExtOther.getCompleteForm());
						  psExtOther.setMaxRows(0);
					  }
					  catch(NotEnoughArgumentsException neaex){
						  throw new SQLException(neaex.toString());
					  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedExtOther ? 11L : 12L),(bArrayExpectedExtOther ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentExtPersonnel = (Vector)vArguments.get(2);
		
		if (vQueryArgumentExtPersonnel.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedExtPersonnel = false;

		try{
			  // External personnel: NUM_HORAS sums the hours and PARTES counts the personnel rows.
			  // PERSONAL_EXTERNO adds the order's admin IMP_TOTAL once per personnel row, then
			  // divides by the row count, with DECODE turning a count of 0 into 1 so the division
			  // cannot fail. For order A (2 rows, total 100) and order B (1 row, total 400), the
			  // sum is 100+100+400=600 and 600/3 gives 200.
			  PatternTemplateSQL ptSqlExtPersonnel = new PatternTemplateSQL("SELECT    /* ( NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA * CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) ) AS PERSONAL_EXTERNO , */    " + 
			  "( NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) ) AS NUM_HORAS ,    " + 
			  "( NVL ( SUM ( ( SELECT ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL )   " + 
			  "\t FROM CENMAN_EM_OT_PR_ADMIN   " + 
			  "\t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
			  "\t ) ) , 0 ) ) / DECODE ( COUNT ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) , 0 , 1 , COUNT ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) ) AS PERSONAL_EXTERNO ,   " + 
			  "\t COUNT ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AS PARTES   " + 
			  
			  "FROM    " + "CENMAN_EM_OT_PR_RRHH_ADMIN ,    " + "CENMAN_EM_ORDEN_TRABAJO ,    " +
			  
					  "( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " + 
					  "\t\t\t\t\t\t\t\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t\t\t\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t\t\t\t\t\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t\t\t\t\t\t\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT" +
					  
					   "\t\t\t\t\t   " +

			  "WHERE    ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + 

			  "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " +
					  		"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  // Same String-then-array check as the first block, with identical error codes.
			  bArrayExpectedExtPersonnel = false;

			  ptSqlExtPersonnel.setArgument(0,(String)vQueryArgumentExtPersonnel.get(0),1);
			  
			  bArrayExpectedExtPersonnel = true;
			  
			  if (((String[])(String[])vQueryArgumentExtPersonnel.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlExtPersonnel.setArgumentArray(1,(String[])(String[])vQueryArgumentExtPersonnel.get(1),1);
			  
			  try{
			      psExtPersonnel = conndbcenman.prepareStatement(ptSqlExtPersonnel.getCompleteForm());
				  psExtPersonnel.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedExtPersonnel ? 11L : 12L),(bArrayExpectedExtPersonnel ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentOwnMaterial = (Vector)vArguments.get(3);
		
		if (vQueryArgumentOwnMaterial.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedOwnMaterial = false;

		try{
			  // Planned own material cost: unit price times planned quantity plus the row's
			  // IMP_TOTAL, each null read as 0, over rows with scope 'PROPIO'. A row with 5×2 and
			  // total 7 adds 17.
			  PatternTemplateSQL ptSqlOwnMaterial = new PatternTemplateSQL("SELECT   SUM ( ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_PREVISTA , 0 ) ) + " + "NVL ( IMP_TOTAL , 0 ) ) AS MATERIAL_PROPIO   " + "FROM    " + "CENMAN_EM_OT_PR_MATERIAL ,    " + "CENMAN_EM_ORDEN_TRABAJO ,    " +
			  
					  "( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " +  
					  "\t\t\t\t\t\t\t\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t\t\t\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t\t\t\t\t\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t\t\t\t\t\t\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 

			  "WHERE    ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO LIKE 'PROPIO' ) AND    " + "( CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  bArrayExpectedOwnMaterial = false;
			  
			  ptSqlOwnMaterial.setArgument(0,(String)vQueryArgumentOwnMaterial.get(0),1);
			  
			  bArrayExpectedOwnMaterial = true;
			  
			  if (((String[])(String[])vQueryArgumentOwnMaterial.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlOwnMaterial.setArgumentArray(1,(String[])(String[])vQueryArgumentOwnMaterial.get(1),1);
			  
			  try{
			      psOwnMaterial = conndbcenman.prepareStatement(ptSqlOwnMaterial.getCompleteForm());
				  psOwnMaterial.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedOwnMaterial ? 11L : 12L),(bArrayExpectedOwnMaterial ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentOwnOther = (Vector)vArguments.get(4);
		
		if (vQueryArgumentOwnOther.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedOwnOther = false;

		try{
			  // Planned own "other" cost: the same formula as the external query, filtered on
			  // scope 'PROPIO' instead.
			  PatternTemplateSQL ptSqlOwnOther = new PatternTemplateSQL("SELECT   SUM ( ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO , 0 ) * " + "NVL ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) ) AS OTROS_PROPIO   " + "FROM   CENMAN_EM_OT_PR_OTROS ,   " + "CENMAN_EM_ORDEN_TRABAJO ,    " +
			  
					  "( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " + 
					  "\t\t\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t\t\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 
			  
			  "WHERE    ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO LIKE 'PROPIO' ) AND    " + "( CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " +
			  		"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  bArrayExpectedOwnOther = false;
			  
			  ptSqlOwnOther.setArgument(0,(String)vQueryArgumentOwnOther.get(0),1);
			  
			  bArrayExpectedOwnOther = true;
			  
			  if (((String[])(String[])vQueryArgumentOwnOther.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlOwnOther.setArgumentArray(1,(String[])(String[])vQueryArgumentOwnOther.get(1),1);
			  
			  try{
			      psOwnOther = conndbcenman.prepareStatement(ptSqlOwnOther.getCompleteForm());
				  psOwnOther.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedOwnOther ? 11L : 12L),(bArrayExpectedOwnOther ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentOwnPersonnel = (Vector)vArguments.get(5);
		
		if (vQueryArgumentOwnPersonnel.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedOwnPersonnel = false;

		try{
			  // Own personnel: hours times hourly rate, plus the plain sum of hours; nulls in
			  // either column count as 0.
			  PatternTemplateSQL ptSqlOwnPersonnel = new PatternTemplateSQL("SELECT   SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) * " + "NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA , 0 ) ) AS PERSONAL_PROPIO ,   " + "SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS NUM_HORAS   " + "FROM   " +
			  		"CENMAN_EM_OT_PR_RRHH_PROPIO ,   " + "CENMAN_EM_ORDEN_TRABAJO ,    " +
			  		
					  "( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " + 
					  "\t\t\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t\t\t \t \t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 
					  
			  		"WHERE    ( CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + 
			  		"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  bArrayExpectedOwnPersonnel = false;
			  
			  ptSqlOwnPersonnel.setArgument(0,(String)vQueryArgumentOwnPersonnel.get(0),1);
			  
			  bArrayExpectedOwnPersonnel = true;
	   
			  if (((String[])(String[])vQueryArgumentOwnPersonnel.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlOwnPersonnel.setArgumentArray(1,(String[])(String[])vQueryArgumentOwnPersonnel.get(1),1);
			  
			  try{
			      psOwnPersonnel = conndbcenman.prepareStatement(ptSqlOwnPersonnel.getCompleteForm());
				  psOwnPersonnel.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedOwnPersonnel ? 11L : 12L),(bArrayExpectedOwnPersonnel ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentSpares = (Vector)vArguments.get(6);
		
		if (vQueryArgumentSpares.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedSpares = false;

		try{
			  // Spares: unit price times planned quantity over all spare-part rows of the selected
			  // orders. This query has no scope filter.
			  PatternTemplateSQL ptSqlSpares = new PatternTemplateSQL("SELECT   \t SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_PREVISTA , 0 ) ) REPUESTOS   " + "FROM   \t CENMAN_EM_OT_PR_REPUESTOS ,   " +
			  		"\t CENMAN_EM_ORDEN_TRABAJO ,   " +
					  "\t ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " + 
					  "\t\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 
					  
			  		"WHERE    ( CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  bArrayExpectedSpares = false;
			  
			  ptSqlSpares.setArgument(0,(String)vQueryArgumentSpares.get(0),1);
			  
			  bArrayExpectedSpares = true;
	   
			  if (((String[])(String[])vQueryArgumentSpares.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlSpares.setArgumentArray(1,(String[])(String[])vQueryArgumentSpares.get(1),1);
			  
			  try{
			      psSpares = conndbcenman.prepareStatement(ptSqlSpares.getCompleteForm());
				  psSpares.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedSpares ? 11L : 12L),(bArrayExpectedSpares ? "An array value" : "A primitive value") + " was expected");
		}

		Vector vQueryArgumentLumpSum = (Vector)vArguments.get(7);
		
		if (vQueryArgumentLumpSum.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedLumpSum = false;

		try{
			  // Lump-sum work: total amount and hours. Both sums are wrapped in NVL, so when no
			  // row matches the query returns 0 and 0 rather than NULLs.
			  PatternTemplateSQL ptSqlLumpSum = new PatternTemplateSQL("SELECT   NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS TANTO_ALZADO ,   " + 
			  		"NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS NUM_HORAS   " + 
			  		"FROM   \t CENMAN_EM_OT_PR_TANTO_ALZADO ,   " + 
			  		"\t CENMAN_EM_ORDEN_TRABAJO ,   " +
					  "\t ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " + 
					  "\t FROM CENMAN_EM_OT_ELEMENTOS ,   " + 
					  "\t\t \t CENBDE_V_ELEMENTOS   " + 
					  "\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
					   "\t\t \t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT   " + 
					  
			  		"WHERE    ( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT )");
			  
			  bArrayExpectedLumpSum = false;
			  
			  ptSqlLumpSum.setArgument(0,(String)vQueryArgumentLumpSum.get(0),1);
			  
			  bArrayExpectedLumpSum = true;
	   
			  if (((String[])(String[])vQueryArgumentLumpSum.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlLumpSum.setArgumentArray(1,(String[])(String[])vQueryArgumentLumpSum.get(1),1);
			  
			  try{
			      psLumpSum = conndbcenman.prepareStatement(ptSqlLumpSum.getCompleteForm());
				  psLumpSum.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpectedLumpSum ? 11L : 12L),(bArrayExpectedLumpSum ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 8 differs from the others: both elements are String[]. Element 0 fills the IN list
		// inside the work-unit subquery and element 1 fills the outer IN list, so normally both
		// hold the same order numbers.
		Vector vQueryArgumentWorkUnits0 = (Vector)vArguments.get(8);
		
		if (vQueryArgumentWorkUnits0.size() != 2)
		    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpectedWorkUnits = false;

		try{
			  // Work units: totals the amount and hours from the unit totals, and adds the
			  // per-order unit count taken from the UU_OO subquery. The Oracle (+) outer join
			  // keeps orders that have no work-unit rows, with their count read as 0. This query
			  // has no company filter.
			  PatternTemplateSQL ptSqlWorkUnits = new PatternTemplateSQL("SELECT    ( NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) , 0 ) ) AS UNIDADES_OBRA ,    " + 
			  
			  					  "( NVL ( SUM ( UU_OO.NUM_UUOO ) , 0 ) ) AS NUM_UUOO ,    " + 
			  					  
			  					  "( NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) , 0 ) ) AS NUM_HORAS   " + 
			  					  "FROM   CENMAN_EM_OT_PR_TOTAL_UUOO ,   " + 
			  					  "CENMAN_EM_ORDEN_TRABAJO ,    " + 
			  					  "( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT ,    " + 
			  					  "NVL ( SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS NUM_UUOO    " + 
			  					  "FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ,   " + 
			  					  "\t \t CENMAN_EM_ORDEN_TRABAJO   " + 
			  					  "\t WHERE   " + 
			  					  "\t \t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT in (? )) AND    " + 
			  					  "( CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   " + 
			  					  "\t GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT ) UU_OO\t\t\t   " + 
			  					  "WHERE    ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    " + 
			  					  "( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND    " + 
			  					  "( UU_OO.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT )");
			  
			  // Both elements here are arrays, so the flag is true from the start and any bad cast
			  // reports code 11.
			  bArrayExpectedWorkUnits = true;
	   
			  // Either empty array is rejected with code 19, because either one would produce an
			  // empty IN list.
			  if (((String[])(String[])vQueryArgumentWorkUnits0.get(0)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  ptSqlWorkUnits.setArgumentArray(0,(String[])(String[])vQueryArgumentWorkUnits0.get(0),1);
			  
			  bArrayExpectedWorkUnits = true;
	   
			  if (((String[])(String[])vQueryArgumentWorkUnits0.get(1)).length == 0)
			      throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
						  
			  // Index 1 is the second ? in the text, the outer NUM_OT filter; index 0 above is the
			  // one inside the subquery.
			  ptSqlWorkUnits.setArgumentArray(1,(String[])(String[])vQueryArgumentWorkUnits0.get(1),1);
			  
			  try{
			      psWorkUnits = conndbcenman.prepareStatement(ptSqlWorkUnits.getCompleteForm());
				  psWorkUnits.setMaxRows(0);
			  }
			  catch(NotEnoughArgumentsException neaex){
				  throw new SQLException(neaex.toString());
			  }
		}
		catch(ClassCastException ex){
			// Only code 11 can actually result from this block, since the flag is never false when
			// a cast runs.
			throw new GcqsQuerySystemException((bArrayExpectedWorkUnits ? 11L : 12L),(bArrayExpectedWorkUnits ? "An array value" : "A primitive value") + " was expected");
		}

	}
	
	
	/**
	 * Reports failure with false and a message in strError instead of throwing. It takes from the
	 * pool only when no connection was supplied and none is currently held.
	 */
	private boolean openConnections()
	{
	    boolean bOk = true;

		strError = new String();

        	if (!bSetConnection){
				try{
				    // A connection kept from an earlier prepare is reused, which avoids a second
				    // checkout when execute(int) runs again without closing first.
				    if (conndbcenman == null)
						conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_work_order_aux_prev_cost_query");
				}
				catch(Exception excp){
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;   
				}
			}
	    
	    return bOk;
	}

	/**
	 * Returns a pooled connection to the pool and nulls the field. When the connection was
	 * supplied by the caller it does nothing and reports success.
	 */
	private boolean closeConnections()
    {
        boolean bOk = true;

		strError = new String();

        	if (!bSetConnection){
				try{
				    if (conndbcenman != null)
						 refPool.freeConnection("dbcenman","CENMAN_EM_work_order_aux_prev_cost_query",conndbcenman);
				}
				catch(Exception excp) {
				    strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				// The field is nulled even when freeing failed, so the next openConnections takes
				// a fresh connection.
				conndbcenman = null;
	    }

        return bOk;
    }
	/**
	 * Runs the nine prepared statements in slot order and pairs each result with its query name.
	 * Nothing is published until all nine have run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try{
		
			// Results are built in a local vector first, so if any query fails, vResultSet keeps
			// the results of the previous run.
			Vector vResultSetAux = new Vector(9);

			  Vector vResultSetExtMaterial = new Vector(2);
			  vResultSetExtMaterial.add(0,"CENMAN_EM_WOA_PREV_COST_EXT_MATERIAL");
			  // Every ResultSet stays open and belongs to its statement; it is valid only until
			  // closeStatements or the next prepare replaces that statement.
			  vResultSetExtMaterial.add(1,psExtMaterial.executeQuery());
			  vResultSetAux.add(0,vResultSetExtMaterial);

			  Vector vResultSetExtOther = new Vector(2);
			  vResultSetExtOther.add(0,"CENMAN_EM_WOA_PREV_COST_EXT_OTHER");
			  vResultSetExtOther.add(1,psExtOther.executeQuery());
			  vResultSetAux.add(1,vResultSetExtOther);

			  Vector vResultSetExtPersonnel = new Vector(2);
			  vResultSetExtPersonnel.add(0,"CENMAN_EM_WOA_PREV_COST_EXT_PERSONNEL");
			  vResultSetExtPersonnel.add(1,psExtPersonnel.executeQuery());
			  vResultSetAux.add(2,vResultSetExtPersonnel);

			  Vector vResultSetOwnMaterial = new Vector(2);
			  vResultSetOwnMaterial.add(0,"CENMAN_EM_WOA_PREV_COST_OWN_MATERIAL");
			  vResultSetOwnMaterial.add(1,psOwnMaterial.executeQuery());
			  vResultSetAux.add(3,vResultSetOwnMaterial);

			  Vector vResultSetOwnOther = new Vector(2);
			  vResultSetOwnOther.add(0,"CENMAN_EM_WOA_PREV_COST_OWN_OTHER");
			  vResultSetOwnOther.add(1,psOwnOther.executeQuery());
			  vResultSetAux.add(4,vResultSetOwnOther);

			  Vector vResultSetOwnPersonnel = new Vector(2);
			  vResultSetOwnPersonnel.add(0,"CENMAN_EM_WOA_PREV_COST_OWN_PERSONNEL");
			  vResultSetOwnPersonnel.add(1,psOwnPersonnel.executeQuery());
			  vResultSetAux.add(5,vResultSetOwnPersonnel);

			  Vector vResultSetSpares = new Vector(2);
			  vResultSetSpares.add(0,"CENMAN_EM_WOA_PREV_COST_REPUESTOS");
			  vResultSetSpares.add(1,psSpares.executeQuery());
			  vResultSetAux.add(6,vResultSetSpares);

			  Vector vResultSetLumpSum = new Vector(2);
			  vResultSetLumpSum.add(0,"CENMAN_EM_WOA_PREV_COST_TANTO_ALZADO");
			  vResultSetLumpSum.add(1,psLumpSum.executeQuery());
			  vResultSetAux.add(7,vResultSetLumpSum);

			  Vector vResultSetWorkUnits = new Vector(2);
			  vResultSetWorkUnits.add(0,"CENMAN_EM_WOA_PREV_COST_WORK_UNITS");
			  vResultSetWorkUnits.add(1,psWorkUnits.executeQuery());
			  vResultSetAux.add(8,vResultSetWorkUnits);

			// The swap happens only after the ninth query has succeeded, so getResultSet never
			// sees a partly filled list.
			vResultSet = vResultSetAux;

		    return true;
		}
		catch(SQLException sqlex){
		    // A database error while running a query becomes query system error -1.
		    throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(Exception ex){
			// Any other failure while running the queries becomes error -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
