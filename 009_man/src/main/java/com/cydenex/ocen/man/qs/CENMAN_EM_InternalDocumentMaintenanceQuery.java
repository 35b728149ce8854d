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

public class CENMAN_EM_InternalDocumentMaintenanceQuery implements IExecutorMethod
{
	//Strings to store name of method and error message if any
	private String strError           = null;
	private String strMethodName      = null;

	//Vectors to store arguments and result
	private Vector vArguments      = null;
	private Vector vResultSet      = null;

	private boolean bSetConnection = false;

	//User preferences
	private String strLanguageUser = null;

	//Query 0 elements
	private PreparedStatement ps0     = null;

	private Pool refPool  = null;
	private Connection conndbcenman = null;


 public CENMAN_EM_InternalDocumentMaintenanceQuery()
 {	
 	refPool = Pool.getInstance();
 }


  /**
   * Initializes the instance to store a set of arguments
   * and obtain the user preferences.
   * @param strMethod The name of the method to be invoked.
   * @param vArgumentValues The vector containing a vector
   * for every different select statement the method will represent,
   * and there will contain the arguments for each statement.
   * @param lUserId The identification number of the user
   * in charge of the transaction.
   * @param strUserName The name of the user.
   * @param lProfileId The identification number of the profile
   * the user is associated with.
   * @param strLanguage The language preference of the user.
   * @param strCountry The country preference of the user.
   */
 public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName,
                  long lProfileId,String strLanguage, String strCountry)
 {
 	strMethodName = strMethod;
 	strLanguageUser = strLanguage.toUpperCase();

 	vArguments = vArgumentValues;
 } //Cierre init()


 public void setConnection(Connection conn)
 {
 	if (conn != null)
 	{
 	 closeConnections();
 	 conndbcenman = conn;
 	 bSetConnection = true;
 	}
 } //Cierre setConnection()

  /**
  * Get the number of records to retrieve for every
  * query when executing the main select method
  * of the method. By default, unlimited number of rows is set.
  *  @return The vector of integers with the max no. of rows
  *          to retrieve in the queries.
  */
 public Vector getMaxNumberOfRecords()
 {
 	Vector vMaxNumberOfRecords = new Vector(1);

  	vMaxNumberOfRecords.add(0, new Integer(0));

  	return vMaxNumberOfRecords;
 } //Cierre getMaxNumberOfRecords()

  /**
  * Returns the resultset obtained from the execution of a query.
  * @param strQueryName The name of the statement of the form
  *                    MethodName + "_" + QueryName.
  * @return The resultset with all the records.
  * @exception NameNotFoundException If no such query.
  */
 public ResultSet getResultSet(String strQueryName)
   throws NameNotFoundException
 {
  if (strQueryName.equals("CENMAN_FILTER_INTERNAL_DOCUMENT_MAINTENANCE"))
  { return((ResultSet) ((Vector)vResultSet.get(0)).get(1)); }
  else
  {
   throw new NameNotFoundException(13L,strQueryName);
  }
 } //Cierre getResultSet()

  /**
   * Executes all the queries for the method referenced
   * by the instance with the arguments already set.
   * @return True once the queries have been executed.
   * @exception GcqsQuerySystemException If any error occurred while
   * preparing and/or executing the queries that belong to the method
   * represented by this instance. It may be caused also by
   * inconsistency in the request (invalid number of queries or types
   * for the arguments).
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  } //Cierre execute()

  /**
   * Executes all the queries for the method referenced
   * by the instance with the arguments already set and
   * the result set returned by the statements in the mode
   * specified.
   * @param nBrowseMode The browse mode requested for the result set;
   * not applied by this implementation.
   * @return True once the queries have been executed.
   * @exception GcqsQuerySystemException If any error occurred while
   * preparing and/or executing the queries that belong to the method
   * represented by this instance. It may be caused also by
   * inconsistency in the request (invalid number of queries or types
   * for the arguments).
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
  	try
   	{
     prepare(nBrowseMode);   //Setting application arguments
     return(executeQuerys()); //Executing method queries
   	} //Cierre try
  	catch (GcqsQuerySystemException excpIsf)
  	{
   	throw excpIsf;
  	} //Cierre catch
  	catch (SQLException excp)
  	{
   	throw new GcqsQuerySystemException(-1L,excp.toString());
  	} //Cierre catch
  } //Cierre execute

  /**
   * Executes all the queries for the method requested
   * with the arguments given.
   * @param strMethod The name of the method to be invoked.
   * @param vArgumentsParam The vector containing a vector
   * for every different select statement the method will represent,
   * and there will contain the arguments for each statement.
   * @return True once the queries have been executed.
   * @exception GcqsQuerySystemException If any error occurred while
   * preparing and/or executing the queries that belong to the method
   * represented by this instance. It may be caused also by
   * inconsistency in the request (invalid number of queries or types
   * for the arguments).
   */
  public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
  } //Cierre execute()

  /**
   * Executes all the queries for the method requested
   * with the arguments given and the result set returned by
   * the statements in the mode specified.
   * @param strMethod The name of the method to be invoked.
   * @param vArgumentsParam The vector containing a vector
   * for every different select statement the method will represent,
   * and there will contain the arguments for each statement.
   * @param nBrowseMode The browse mode requested for the result set;
   * not applied by this implementation.
   * @return True once the queries have been executed.
   * @exception GcqsQuerySystemException If any error occurred while
   * preparing and/or executing the queries that belong to the method
   * represented by this instance. It may be caused also by
   * inconsistency in the request (invalid number of queries or types
   * for the arguments).
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException
  {
  	try
   	{
  	 closeStatements();
     strMethodName = strMethod;
     vArguments = vArgumentsParam;
     prepare(nBrowseMode); //Setting application arguments
     return(executeQuerys());
    } //Cierre try
  	catch (GcqsQuerySystemException excpIsf)
  	{
   	throw excpIsf;
  	} //Cierre catch
  	catch (SQLException excp)
  	{
   	 throw new GcqsQuerySystemException(-1L,excp.toString());
  	} //Cierre catch
  } //Cierre execute()


  /**
   * Gets the results after an execution.
   * The vector returned contains one element for every select
   * statement executed by the method, starting for query 0
   * in position 0. Every element is in turn a vector
   * of size 2, in position 0 there is the query name
   * and in position 1 the resultset of the query.
   */
  public Vector getResults()
  {
   return(vResultSet);
  } //Cierre getResults

  /**
  * Closes all the statements and associated ResultSet referenced by this
  * instance.
  * @exception SQLException If any JDBC error occurs.
  */
 public void closeStatements()
  throws SQLException
 {
  strError = new String(); //Cleaning message of error
  boolean bError = false;
 	try
 	{
 	 if (ps0 != null)
 	 { ps0.close(); }
 	} //Cierre try
 	catch (SQLException sqlex)
 	{
 	 strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
 	 bError = true;
 	} //Cierre catch
  ps0 = null;
 	if (bError || !closeConnections())
 	{ throw new SQLException(strError); }
 } //Cierre closeStatements()

 private void prepare(int nBrowseMode)
   throws SQLException, GcqsQuerySystemException
 {
  if (vArguments.size()!=1)
  {  throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); }

  if (!openConnections())
  {  throw new SQLException(strError); }

  //Prepared statement to execute query 0 of the method

  String sQueryToken0 = new String("SELECT DISTINCT    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO AS COD_TIPO_DOCUMENTO ,    CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') AS TIPO_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,    CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,    ( SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_DOC_INT WHERE CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = CODIGO ) AS COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC , 'LAN_i18N') AS COD_GRUPO_TEC ,    CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION ,    CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR ,    CENMAN_EM_DOCUMENTO_INT.FEC_EDICION ,    CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR ,    CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ,    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL ,    CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK ,    ( SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) AS NUM_NIVEL   FROM    CENMAN_EM_DOCUMENTO_INT ,    CENMAN_EM_DOC_TAREAS ,    ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    UNION ALL    SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) AND    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ELEMENTOS   WHERE    ( CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO ( + ) = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND    ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.NUM_VERSION = ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC = ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR = ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION BETWEEN ? AND ? OR 0 = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.FEC_EDICION BETWEEN ? AND ? OR 0 = ? ) AND    ( UPPER ( CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ) LIKE UPPER ( ? ) OR 0 = ? ) AND    ( CENMAN_EM_DOC_TAREAS.ID_TAREA in (? ) OR 0 = ? ) AND    ( CENMAN_EM_DOC_TAREAS.ID_AVERIA = ? OR 0 = ? )");

  sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

  Vector vQueryArgument = (Vector) vArguments.get(0);
  if (vQueryArgument.size()!=31)
  {  throw new GcqsQuerySystemException(1L,"Invalid number of arguments"); }

  boolean bArrayExpected = false;
  try
  {
   PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
   bArrayExpected = false;
   ptSQL0.setArgument(0,(String)vQueryArgument.get(0),0);
   bArrayExpected = false;
   ptSQL0.setArgument(1,(String)vQueryArgument.get(1),1);
   bArrayExpected = false;
   ptSQL0.setArgument(2,(String)vQueryArgument.get(2),0);
   bArrayExpected = false;
   ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1);
   bArrayExpected = false;
   ptSQL0.setArgument(4,(String)vQueryArgument.get(4),1);
   bArrayExpected = false;
   ptSQL0.setArgument(5,(String)vQueryArgument.get(5),0);
   bArrayExpected = false;
   ptSQL0.setArgument(6,(String)vQueryArgument.get(6),1);
   bArrayExpected = false;
   ptSQL0.setArgument(7,(String)vQueryArgument.get(7),0);
   bArrayExpected = false;
   ptSQL0.setArgument(8,(String)vQueryArgument.get(8),1);
   bArrayExpected = false;
   ptSQL0.setArgument(9,(String)vQueryArgument.get(9),1);
   bArrayExpected = false;
   ptSQL0.setArgument(10,(String)vQueryArgument.get(10),1);
   bArrayExpected = false;
   ptSQL0.setArgument(11,(String)vQueryArgument.get(11),0);
   bArrayExpected = false;
   ptSQL0.setArgument(12,(String)vQueryArgument.get(12),1);
   bArrayExpected = false;
   ptSQL0.setArgument(13,(String)vQueryArgument.get(13),1);
   bArrayExpected = false;
   ptSQL0.setArgument(14,(String)vQueryArgument.get(14),1);
   bArrayExpected = false;
   ptSQL0.setArgument(15,(String)vQueryArgument.get(15),0);
   bArrayExpected = false;
   ptSQL0.setArgument(16,(String)vQueryArgument.get(16),0);
   bArrayExpected = false;
   ptSQL0.setArgument(17,(String)vQueryArgument.get(17),0);
   bArrayExpected = false;
   ptSQL0.setArgument(18,(String)vQueryArgument.get(18),1);
   bArrayExpected = false;
   ptSQL0.setArgument(19,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(19)) + "', 'YYYY-MM-DD')",1);
   bArrayExpected = false;
   ptSQL0.setArgument(20,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(20)) + "', 'YYYY-MM-DD')",1);
   bArrayExpected = false;
   ptSQL0.setArgument(21,(String)vQueryArgument.get(21),1);
   bArrayExpected = false;
   ptSQL0.setArgument(22,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(22)) + "', 'YYYY-MM-DD')",1);
   bArrayExpected = false;
   ptSQL0.setArgument(23,"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(23)) + "', 'YYYY-MM-DD')",1);
   bArrayExpected = false;
   ptSQL0.setArgument(24,(String)vQueryArgument.get(24),1);
   bArrayExpected = false;
   ptSQL0.setArgument(25,(String)vQueryArgument.get(25),0);
   bArrayExpected = false;
   ptSQL0.setArgument(26,(String)vQueryArgument.get(26),1);
   bArrayExpected = true;
   if (((String[])vQueryArgument.get(27)).length==0)
   { throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); }
   ptSQL0.setArgumentArray(27,(String[])vQueryArgument.get(27),1);
   bArrayExpected = false;
   ptSQL0.setArgument(28,(String)vQueryArgument.get(28),1);
   bArrayExpected = false;
   ptSQL0.setArgument(29,(String)vQueryArgument.get(29),1);
   bArrayExpected = false;
   ptSQL0.setArgument(30,(String)vQueryArgument.get(30),1);
   //Setting the query
   try
   { ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm()); }
   catch (NotEnoughArgumentsException neaex)
   { throw new SQLException(neaex.toString()); }
   ps0.setMaxRows(0);
  } //Cierre try
  catch (java.lang.ClassCastException ex)
  {
   throw new GcqsQuerySystemException(bArrayExpected?11L:12L,
                                      (bArrayExpected?"An array value":"A primitive value") + " was expected");
  } //Cierre catch
 } //Cierre prepare

 //Doubles single quotes so the value stays inside its SQL string literal
 private static String escapeLiteral(String value)
 {
  return String.valueOf(value).replace("'", "''");
 }

 public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
            }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();  
            }
        result.append( aInput.substring(startIdx) );
        return result.toString();
        }

  private boolean openConnections()
  {
  	boolean bOk = true;
   	strError = new String();
  	if (!bSetConnection)
  	{
    	 try
    	 {
	   		 if (conndbcenman == null)
		    	{
			     conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_InternalDocumentMaintenanceQuery");
			   	}
	    	}
    	 catch(Exception excp)
    	 {
      	 strError = strError + "Msg=" + excp.getMessage() + "\r\n";
     	   bOk = false;
	    	}
	    } //Cierre if
	   return(bOk);
 	} //Cierre openConnections

  private boolean closeConnections()
  {
  	boolean bOk = true;
  	strError = new String();
  	if (!bSetConnection)
  	{
     try
     {
      if (conndbcenman != null)
      { refPool.freeConnection("dbcenman","CENMAN_EM_InternalDocumentMaintenanceQuery",conndbcenman); }
     }
     catch(Exception excp)
     {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
     }
     conndbcenman = null;
    } //Cierre if

  	return(bOk);
 	} //Cierre closeConnections

  private boolean executeQuerys()
    throws GcqsQuerySystemException
 	{
  	try
   	{
  	 Vector vResultSetAux  = new Vector(1);
  	 Vector vResultSetQuery = new Vector(2);

   	//Opening query 0
   	vResultSetQuery.add(0,"CENMAN_FILTER_INTERNAL_DOCUMENT_MAINTENANCE");
   	vResultSetQuery.add(1,ps0.executeQuery());
   	vResultSetAux.add(0,vResultSetQuery);

   	vResultSet = vResultSetAux;
   	return(true);
  	} //Cierre try
  	catch (SQLException sqlex)
  	{ throw new GcqsQuerySystemException(-1L,sqlex.toString()); }
  	catch (Exception ex)
  	{ throw new GcqsQuerySystemException(-2L,ex.toString()); }
 	} //Cierre executeQuerys

} // Cierre de la clase
