/*
 * Runs one read-only SELECT over CENMAN_EM_OT_PARTE_TRABAJO and CENMAN_EM_PARTE_MATERIAL for one
 * ID_PARTE value, limited to rows whose COD_AMBITO is in a caller-supplied list, and hands the
 * open ResultSet back to the caller. The SQL text is built in prepare through PatternTemplateSQL,
 * which is given the String id and the String[] of codes. Because of that, all argument checks and
 * substitution happen while preparing, and executeQuerys only runs the statement. The expected
 * order is init (or the execute overload that takes arguments), then execute, then getResultSet,
 * then closeStatements. The statement and connection stay open from execute until closeStatements.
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

public class CENMAN_EM_PartDetailedOwnMaterialOt_Query implements IExecutorMethod
{
  // Private data members
  private String strError                = null;
  private String strMethodName           = null;
  private Vector vArguments               = null;
  private Vector vResultSet               = null;
  /**
   * This becomes true once setConnection supplies a connection. From then on, openConnections and
   * closeConnections never touch the pool.
   */
  private boolean bSetConnection            = false;
  private PreparedStatement preparedStatement   = null;
  private Pool refPool                  = null;
  private Connection conndbcenman           = null;
  // Constructors
  public CENMAN_EM_PartDetailedOwnMaterialOt_Query()
  {
    refPool = Pool.getInstance();
  }
  // Public methods
  public void init(String strMethod, Vector vArgumentValues,
                   long userId, String userName,long profileId,
                   String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }
  public void setConnection(java.sql.Connection conn)
  {
    if (conn!= null){
      // A non-null connection first returns any borrowed pooled connection and then replaces it. A
      // null argument is ignored.
      closeConnections();
      conndbcenman  = conn;
      bSetConnection= true;
    }
  }
  /**
   * The single entry, 0, goes with the single query this class runs.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Returns the ResultSet stored by the last successful execute. Calling it before any execute
    // hits a null vResultSet. Any other name throws code 13.
    if (strQueryName.equals("CENMAN_EM_PART_DETAILED_MATERIAL_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }
  public  boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  public  boolean execute(int transactions) throws isf.util.GcqsQuerySystemException
  {
    try{
      // The previous statement is overwritten without being closed. Use the overload that takes
      // arguments, or closeStatements, to release it first.
      prepare(transactions);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public  boolean execute(String strMethod, Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  public  boolean execute(String strMethod, Vector vArgumentsParam, int transactions)throws isf.util.GcqsQuerySystemException
  {
    try{
      // First of all, tries to close all statements
      closeStatements();
      // Sets values to this object
      strMethodName 	= strMethod;
      // closeStatements above has already given back a pooled connection, so prepare borrows again
      // unless a caller connection is set.
      vArguments		= vArgumentsParam;
      // Now executes queries
      prepare(transactions);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public Vector getResults()
  {
    return vResultSet;
  }
  public  void closeStatements() throws java.sql.SQLException
  {
    strError           = new String();
    boolean bError         = false;
    try{
      if(preparedStatement != null){
        preparedStatement.close();
      }
    }
    catch(SQLException sqlex){
      strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError=true;
    }
    preparedStatement = null;
    // If closing the statement failed, the || short-circuits, so closeConnections is skipped and
    // strError keeps the statement message. Otherwise closeConnections rebuilds strError with its
    // own message.
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }
  private void prepare(int transactions)throws SQLException, GcqsQuerySystemException
  {
    Vector vQueryArgument = null;
    boolean isScalar=false;
    PatternTemplateSQL pattern = null;
    // Exactly one argument block is required because only one query runs. Any other count gives
    // code 6.
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	// Opens connections
    if (!openConnections())
      throw new SQLException(strError);
    //------------------------
    // query No: 0
    //------------------------
    // Retrieves arguments from the query
    vQueryArgument = (Vector) vArguments.get(0);
    // The block needs exactly two entries: a String id and a String[] of codes. If this check or a
    // later one throws, the connection opened above stays held.
    if (vQueryArgument.size()!=2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Create pattern
    try{
      // Both ? markers stay in the text. The pattern gets the scalar as argument 0 and the array
      // as argument 1, and getCompleteForm yields the text that is prepared.
      pattern = new PatternTemplateSQL("SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   \t" +
                                                       " CENMAN_EM_PARTE_MATERIAL.ID_MATERIAL ,   \t" +
                                                       " CENMAN_EM_PARTE_MATERIAL.DES_MATERIAL AS DES_MATERIAL ,   \t" +
                                                       " CENMAN_EM_PARTE_MATERIAL.COD_AMBITO AS COD_AMBITO_MATERIAL ,   \t" +
                                                       " ABS ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) AS CAN_PERVISTA_MATERIAL ,   \t" +
                                                       " ABS ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) AS IMP_UNITARIO_MATERIAL ,   \t" +
                                                       " CENMAN_EM_PARTE_MATERIAL.OBSERVACIONES AS OBSERVACIONES_MATERIAL  "+
                                                       " FROM CENMAN_EM_OT_PARTE_TRABAJO ,   \t" +
                                                       			  " CENMAN_EM_PARTE_MATERIAL   "+
                                                       "WHERE ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE=? ) AND   \t"+
                                                       				" ( CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND   \t"+
                                                       				" ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO IN ( ? ) )");
      
      		// argument 0: scalar string
      isScalar=false;
      // isScalar is false at this point, so a ClassCastException from this cast is reported as
      // code 12.
      pattern.setArgument(0, (String)vQueryArgument.get(0), 1);
      		// argument 1: string array
      isScalar=true;
			// Empty arrays are rejected
      if(((String[]) vQueryArgument.get(1)).length==0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Reaching this line means the array is non-empty, for example {"A","B"}. A value that is
      // not a String[] fails the length check's cast while isScalar is true, which gives code 11.
      pattern.setArgumentArray(1 , (String[]) vQueryArgument.get(1), 0);
      // Set the prepare Statement 
      preparedStatement = conndbcenman.prepareStatement(pattern.getCompleteForm()); 
      // Set full configuration to the prepared Statement 
      preparedStatement.setMaxRows(0); 
    }catch (NotEnoughArgumentsException neaex){
      // It is rethrown as an SQLException, so execute reports it as code -1.
      throw new SQLException(neaex.toString());
    }catch(ClassCastException ex){
      // A true isScalar means the String[] cast failed (code 11). A false one means the id cast
      // failed (code 12).
      throw new GcqsQuerySystemException((isScalar)?11L:12L, ((isScalar)?"An array value":"A primitive value") + " was expected");
    }
  }
  private boolean openConnections()
  {
    boolean bOk = true;
    strError    = new String();
    // If no connection was set by the caller, one is taken from the pool.
    if (!bSetConnection)
      try{
      	// A pooled connection already held is reused rather than borrowing another.
      	if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PartDetailedOwnMaterialOt_Query");
      }catch(Exception excp){
      	strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return bOk;
  }
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError    = new String();
    // If no connection was set by the caller, the pooled connection is given back.
    if (!bSetConnection){
      try{
      	if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_PartDetailedOwnMaterialOt_Query", conndbcenman);
      }catch(Exception excp){
      	strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared even if freeing failed, so the next open borrows a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  }
  private boolean executeQuerys()throws GcqsQuerySystemException
  {
    Vector vResultSetAux   = null;
    Vector vResultSetQuery = null;
    try{
	  // All binding was done in prepare, so this method only runs the statement and wraps its
	  // ResultSet.
	  vResultSetAux   = new Vector(1);
      //------------------------
      // query No: 0
      //------------------------
      vResultSetQuery = new Vector(2);
      // The pair is stored as [["CENMAN_EM_PART_DETAILED_MATERIAL_QUERY", rs]], and getResultSet
      // matches that name.
      vResultSetQuery.add(0, "CENMAN_EM_PART_DETAILED_MATERIAL_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // ResultSet object
      vResultSet      = vResultSetAux;
    }catch (SQLException sqlex){
      // vResultSet is set only after executeQuery returns, so a failure leaves the previous
      // results in place. Any exception other than SQLException is mapped to code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
