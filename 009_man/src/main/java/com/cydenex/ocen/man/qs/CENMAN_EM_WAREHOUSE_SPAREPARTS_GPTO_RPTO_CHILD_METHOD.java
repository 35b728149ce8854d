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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_CHILD_METHOD implements IExecutorMethod 
{
  private String                   strError                   =   null ;
  private String                   strMethodName              =   null ;
  private Vector                   vArguments                 =   null ;
  private Vector                   vResultSet                 =   null ;
  private boolean                  bSetConnection             =   false;
  private String                   strLanguageUser            =   null ;

  //  Query: Prepared statements
  private PreparedStatement        ps0                        =   null ;

  private Pool                     refPool                    =   Pool.getInstance();
  private java.sql.Connection      conndbcenman               =   null;

  /**
   * Init the object with the method name, language, etc. associated to that method.
   *
   * @param   strMethod             Method name in lower case.
   *
   * @param   vArgumentValues       Arguments to init the method.
   *
   * @param   lUserId               User ID. ID of the user who has made the request.
   *
   * @param   strUserName           User. Name of the user who has made the request.
   *
   * @param   lProfileId            User Profile ID. ID of the user's profile who has made the request.
   *
   * @param   strLanguage           User language code. ISO language code.
   *
   * @param   strCountry            User country code. ISO country code.
   *
   */
  public void init (
              String               strMethod             ,
              Vector               vArgumentValues       ,
              long                 lUserId               ,
              String               strUserName           ,
              long                 lProfileId            ,
              String               strLanguage           ,
              String               strCountry)
  {
      this.strMethodName  =  strMethod             ;
      // strLanguage must not be null.
      this.strLanguageUser = strLanguage.toUpperCase();
      vArguments          =  vArgumentValues       ;
  }

  /**
   * Modifies the connection objects for this method.
   */
  public void setConnection( java.sql.Connection conn )
  {
    if( conn != null ){
      // A pooled connection still held is returned to the pool first. Once bSetConnection is true,
      // openConnections and closeConnections never touch the pool, and the caller owns the
      // connection. A null argument is ignored.
      closeConnections();
      conndbcenman    = conn;
      bSetConnection  = true;
    }
  }

  /**
   * return the maximum number of records for each query that will be
   * return to the user. The value 0 is returned, so the query will return all the rows.
   *
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector  vMaxNumberOfRecords  = new Vector( 1 );
    // One entry for the single query; 0 means all rows are returned.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ));
    return vMaxNumberOfRecords;
  }

  /**
   * <code><B>getResultSet</B></code> method provides the results of a specific query if it has results set data.
   *
   * @param     strQueryName    Query name which has to return the results.
   *
   */
  public ResultSet getResultSet( String strQueryName ) throws  NameNotFoundException
  {

    //  return results from query and return the resultset object

    if( strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_CH_QUERY") )
      return  (ResultSet) ((Vector)vResultSet.get(0)).get(1);

    else //  Not found result sets for the query name requested.
    {
      // Only the single query name of this method has a result set; any other name is rejected.
      throw   new NameNotFoundException( (long)13 , strQueryName );
    }

  }

  /**
   * <code><B>execute</B></code> method executes a method giving the same method name and arguments a init method.
   *
   *          This method works the same way as execute(int) using 1003 as the argument.
   *
   * @exception   GcqsQuerySystemException    when any problem occurs.
   *
   */
  public boolean execute() throws GcqsQuerySystemException
  {
      return  (boolean) execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * <code><B>execute</B></code> method executes a method giving the same method name and arguments a init method.
   *
   * @param     nBrowseMode             ResultSet browse mode.
   *
   * @exception   GcqsQuerySystemException    when any problem occurs.
   *
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException  {

    try
    {
      prepare( nBrowseMode );       //  Prepare statement queries
      return executeQuerys();       //  Execute all the querys included
    }
    catch(GcqsQuerySystemException ex)
    { throw ex; }
    catch(java.sql.SQLException ex)
    { throw new GcqsQuerySystemException( (long)-1 , ex.toString() ); }
  }

  /**
   * <code><B>execute</B></code> method executes a method giving its arguments.
   *
   *          This method works the same way as execute(String,Vector,int) using 1003 as the third argument.
   *
   * @param   strMethod     Name of the new method to execute.
   *
   * @param   vArgumentsParam   Argument values to execute the new method
   *
   * @exception   GcqsQuerySystemException    when any problem occurs.
   *
   */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {

      return  (boolean) execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * <code><B>execute</B></code> method executes a method giving its arguments and nBrowseMode.
   *
   *          This method will execute the method name setted with the args provided.
   *          It executes the method and opens all the querys that method has.
   *
   * @param     strMethod               Method name in lower case.
   *
   * @param     nBrowseMode             ResultSet browse mode.
   *
   * @param     vArgumentsParam         Argument values to execute the method.
   *
   * @exception   GcqsQuerySystemException    when any problem occurs.
   *
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
     {
      // Returns a pooled connection, so prepare borrows a new one; a connection given through
      // setConnection is kept.
      closeStatements();            //  Close previous connections and statements
      strMethodName=strMethod;
      vArguments = vArgumentsParam; //  Associate the new args
      prepare( nBrowseMode );       //  Prepare statement queries
      return  executeQuerys();      //  Execute all the querys included
     }
   catch(GcqsQuerySystemException ex)
   { throw ex; }
   catch(java.sql.SQLException ex)
   { throw new  GcqsQuerySystemException( (long)-1 , ex.toString() ); }
  }

  /**
   * <code><B>getResults</B></code> method gets all the results obtained in the last execution.
   *
   * @return              A Vector with a Vector for each Query that contains the query name and the resultset.
   */
  public Vector getResults() { return  vResultSet ; }

  /**
   * <code><B>closeStatements</B></code> method closes all the statements.
   *
   * @exception   SQLException    when any problem occurs closing the statements.
   *
   */
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;
  //  Statements close phase
      try{ if (ps0!=null) ps0.close();   }  catch(SQLException sqlex){ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
      // Cleared even when close failed, so a later prepare never reuses the old statement.
      ps0=null;

      if( bError || !closeConnections() )
        throw new  SQLException( strError );
  }

  /**
   * <code><B>prepare</B></code> method prepares all the queries.
   *
   * @param     nBrowseMode     ResultSet browse mode.
   *
   * @exception   SQLException    when any problem occurs with the prepare statements.
   *
   * @exception   GcqsQuerySystemException    when any problem occurs with the prepare statements.
   *
   */
  private void prepare( int nBrowseMode ) throws java.sql.SQLException,GcqsQuerySystemException {

    //  check the arguments number and opens connections.
    if(  vArguments.size() != 1 )
          throw  new  GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
    // With a caller connection this always succeeds; otherwise a connection is borrowed only if
    // none is held.
    if(  ! openConnections() )
          throw  new  SQLException( strError );

  //  Prepare the query
 String sQueryToken0 = 
  
                       "SELECT   \t CENMAN_REPUESTO.ID_RPTO ,   \t CENMAN_REPUESTO.COD_RPTO_ALT ,   \t CENMAN_REPUESTO.DES_RPTO_ALT ,   \t CENMAN_REPUESTO.COD_RPTO ,   \t CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,   \t CENMAN_REPUESTO.DES_RPTO ,   \t(SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AS ALMACEN,   \tCENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN\t  "+
    " FROM   \t CENMAN_REPUESTO ,   \t CENMAN_RPTO_NODO ,   \t CENMAN_RPTO_KIT ,   \t CENMAN_GRUPO_RPTO ,   \t CENMAN_INV_GRUPO_RPTO ,    \t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND   \t\t\t ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION   \t\t SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 <> ?   \t\tSTART WITH COD_FUNCIONAL = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,   \t CENMAN_RPTO_ALMACEN\t\t\t   WHERE   \t ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND\t   \t ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND\t   \t ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND   \t ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND   \t ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND   \t ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND   \t ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND   \t ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND   \t ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND   \t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   \t ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND   \t ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND   \t ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND   \t ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND   \t ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO ) AND   \t ( CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND   \t ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO=? OR 0=? )" ;
    // The language goes into the SQL text inside a quoted literal, not as a bound parameter, so it
    // must be substituted before prepareStatement; init has already upper-cased it.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // Read-only; the scroll type comes from the caller, TYPE_FORWARD_ONLY (1003) by default.
      ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
      // 0 means no row limit, matching getMaxNumberOfRecords.
      ps0.setMaxRows(0);
  }
  
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern is found at every index without startIdx moving, so the loop below
        // would never end.
        if (aOldPattern.equals("")) { //-- an empty pattern cannot be replaced
          return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit substrings of the lastPattern
        
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match left to right, e.g. ("a LAN_i18N b", "LAN_i18N",
        // "ES") gives "a ES b"; with no match the input comes back unchanged.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //-- grab prefix before lastPattern found:
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          //-- move startIdx past the pattern found:
          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
  }

  /**
   * <code><B>OpenConnections</B></code> method open all the database connections.
   *
   * @return            true when the connections are available, false when any problem occurs getting them.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        // Borrows under the pool name "dbcenman" only when no connection is held, so repeated
        // calls reuse the same one.
        if( conndbcenman    == null ) conndbcenman    = refPool.getConnection( "dbcenman"     , "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_CHILD_METHOD" );
      }
      catch( Exception excp )
      {
        strError = strError+"Msg="+excp.getMessage()+"\r\n"; 
        bOk      = false;
      }
    }
    return bOk;
  }
    
    
  /**
   * <code><B>CloseConnections</B></code> method close all the database connections.
   *
   * @return            true when the connections are freed, false when any problem occurs freeing them.
   *
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A caller-owned connection is neither freed nor cleared here.
    if(!bSetConnection)
    {
      try
      {
        if( conndbcenman    != null ) refPool.freeConnection(  "dbcenman"     , "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_CHILD_METHOD", conndbcenman );
      }
      catch( Exception excp )
      {
        strError = strError+"Msg="+excp.getMessage()+"\r\n"; 
        bOk      = false;
      }
      // Cleared even when freeing failed, so the next openConnections borrows a new connection.
      conndbcenman    = null;
    }
    return bOk;
  }

  /**
   * <code><B>executeQuerys</B></code> method executes all the querys included in the method with its arguments.
   * This method will verify the vector of arguments has all the blocks as queries a method has
   * and so will dispatch each block of arguments to the corresponding query.
   *
   * @return      true when the executions runs right.
   *
   * @exception   GcqsQuerySystemException    when any problem occurs executing the queries or the number of arguments are not correct.
   *
   */
   private boolean executeQuerys() throws GcqsQuerySystemException {

   try
   {
    //  Vectors to store results and set the arguments
    Vector vResultSetAux = new Vector(1);
    Vector vQueryArgument ;

    //  Set the arguments for query CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_CH_QUERY
    vQueryArgument = (Vector) vArguments.get( 0 );
    // The statement has 31 placeholders but takes exactly 30 values, because argument 5 is bound
    // twice; any other count is rejected with code 1 before anything is bound.
    if( vQueryArgument.size() != 30 )
      throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

    // Numeric arguments arrive as strings and pass through Double, so "3.9" binds as 3 and "1e2"
    // as 100. A null or non-numeric string ends in the generic handler below as code -2. For
    // placeholders 1 to 4 the flag comes before its value: a flag of 0 makes "0 = ?" true and
    // switches the LIKE filter off.
    ps0.setLong( 1 , new Double((String)vQueryArgument.get(0)).longValue() );
    // Argument 5 is the functional code pattern here and is bound again at placeholder 7.
    ps0.setString( 2 , (String)vQueryArgument.get(5) );
    ps0.setLong( 3 , new Double((String)vQueryArgument.get(1)).longValue() );
    ps0.setString( 4 , (String)vQueryArgument.get(2) );
    ps0.setLong( 5 , new Double((String)vQueryArgument.get(3)).longValue() );
    // Placeholder 6 is the reverse test "0 <> ?", so the second hierarchy walk only contributes
    // rows when this value is not 0.
    ps0.setLong( 6 , new Double((String)vQueryArgument.get(4)).longValue() );
    // Same argument as placeholder 2, used as the START WITH code of the second walk.
    ps0.setString( 7 , (String)vQueryArgument.get(5) );
    // From placeholder 8 on, each filter takes its value first and its flag second, e.g. arguments
    // 6 and 7 give "COD_ALMACEN = ? OR 0=?"; a flag of 0 keeps every row.
    ps0.setString( 8 , (String)vQueryArgument.get(6) );
    ps0.setLong( 9 , new Double((String)vQueryArgument.get(7)).longValue() );
    ps0.setString( 10 , (String)vQueryArgument.get(8) );
    ps0.setLong( 11 , new Double((String)vQueryArgument.get(9)).longValue() );
    ps0.setString( 12 , (String)vQueryArgument.get(10) );
    ps0.setLong( 13 , new Double((String)vQueryArgument.get(11)).longValue() );
    ps0.setString( 14 , (String)vQueryArgument.get(12) );
    ps0.setLong( 15 , new Double((String)vQueryArgument.get(13)).longValue() );
    ps0.setString( 16 , (String)vQueryArgument.get(14) );
    ps0.setLong( 17 , new Double((String)vQueryArgument.get(15)).longValue() );
    ps0.setString( 18 , (String)vQueryArgument.get(16) );
    ps0.setLong( 19 , new Double((String)vQueryArgument.get(17)).longValue() );
    ps0.setString( 20 , (String)vQueryArgument.get(18) );
    ps0.setLong( 21 , new Double((String)vQueryArgument.get(19)).longValue() );
    ps0.setString( 22 , (String)vQueryArgument.get(20) );
    ps0.setLong( 23 , new Double((String)vQueryArgument.get(21)).longValue() );
    ps0.setString( 24 , (String)vQueryArgument.get(22) );
    ps0.setLong( 25 , new Double((String)vQueryArgument.get(23)).longValue() );
    ps0.setString( 26 , (String)vQueryArgument.get(24) );
    ps0.setLong( 27 , new Double((String)vQueryArgument.get(25)).longValue() );
    ps0.setString( 28 , (String)vQueryArgument.get(26) );
    ps0.setLong( 29 , new Double((String)vQueryArgument.get(27)).longValue() );
    // The group ID at placeholder 30 is bound as a number, unlike the other filter values which
    // are bound as strings; argument 29 is its flag.
    ps0.setLong( 30 , new Double((String)vQueryArgument.get(28)).longValue() );
    ps0.setLong( 31 , new Double((String)vQueryArgument.get(29)).longValue() );
    //  Execute query adding the name and results to result vector 1.
    Vector vResultSetQuery = new Vector(2) ;
    vResultSetQuery.add( 0 , "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_CH_QUERY");
    // The result set stays open and is handed out by getResults and getResultSet; closing ps0 in
    // closeStatements also closes it.
    vResultSetQuery.add( 1 , ps0.executeQuery());
    vResultSetAux.add( 0 , vResultSetQuery); // name and results found
    //  Get the vector of vectors with the resultsets storing it in the class vector
    vResultSet =  vResultSetAux;
    //  Return value
    return  true;

    }
    catch(java.sql.SQLException sqlex)
    { throw new GcqsQuerySystemException( (long)-1 , sqlex.toString() ); }
    catch(GcqsQuerySystemException ex)
    { throw ex; }
    catch(Exception ex)
    { throw new GcqsQuerySystemException( (long)-2 , ex.toString() ); }
  }
}
