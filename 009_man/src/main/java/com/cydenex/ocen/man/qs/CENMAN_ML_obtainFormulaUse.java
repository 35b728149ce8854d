package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * GCQS executor method that returns the equipment actuations of active
 * regulations that use a given formula.
 */
public class CENMAN_ML_obtainFormulaUse implements IExecutorMethod
{


  private String strError            = null ;
  private String strMethodName       = null ;
  private Vector vArguments          = null ;   // Vector of argument blocks
  private Vector vResultSet          = null ;
	private boolean bSetConnection     = false ;




  /*
   * Statement, pool and connection for the data source dbcenman.
   */
	private PreparedStatement preparedStatement = null ;
	private isf.db.Pool  refPool=isf.db.Pool.getInstance();
	private Connection conndbcenman=null;


  /**
   * Stores the method name and the argument blocks.<p>
   *
   * NOTE: This method <em>should never</em> claim a database connection.
   *
   */
  public void init( String  strMethod,
                    Vector  vArgumentValues,
                    long    lUserId,
                    String  strUserName,
                    long    lProfileId,
                    String  strLanguage,
                    String  strCountry  )
  {
    strMethodName       = strMethod   ;
    vArguments    = vArgumentValues ;   // this parameter is composed by a vector for
                                        // each block query definition and, each
                                        // internal vector, holds the argument values
  }
  /**
   *
   * Uses the given connection instead of one from the pool; such a
   * connection is not returned to the pool on close.
   *
   */
  public void setConnection(Connection conn)
  {

    // A null connection is ignored.
    if (conn!=null) {
      // in the begining, close any connection
      closeConnections () ;
      // and set his global connection variable
	  conndbcenman=conn;
      // Never cleared afterwards, so from now on the given connection is not handed back to the
      // pool. The closeConnections call above ran while the flag was still false, so any pool
      // connection was freed first.
      bSetConnection = true ;
    }
  }

  /**
   * This method return a Vector with the maximum number of records for <em>each
   * query</em> included in method; "0" means there is no maximum.
   */
  public Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector(1) ;
    // One entry for the single query. The 0 means no limit and matches setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords ;
  }

  /**
   * This method return the resultset associated to a query.
   */
  public ResultSet getResultSet (String strQueryName)
                                                    throws NameNotFoundException
  { if (strQueryName.equals("CENMAN_ML_OBTAIN_FORMULA_USE"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
    else
      throw new NameNotFoundException(13,strQueryName) ;
  }
  /**
   * This method executes all the querys associated to this method, in a forward-only cursor.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return (execute (ResultSet.TYPE_FORWARD_ONLY));
  }
  /**
   * This method executes the querys associated to this method,
   * with nBrowseMode as the ResultSet type.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      prepare (nBrowseMode) ;
      return (executeQuerys()) ;
    }
    catch (GcqsQuerySystemException querySystemException) {
      throw querySystemException ;
    }
    catch (SQLException sqlev) {
      throw new GcqsQuerySystemException (-1, sqlev.toString());
    }
  }
  /**
   * Closes the previous statement, takes strMethod and vArgumentsParam
   * and executes again.<br>
   * Note that vArgumentsParam is of type Vector of Vector of String.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam)
                                                throws GcqsQuerySystemException
  {
    return (execute (strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod,
                        Vector vArgumentsParam,
                        int nBrowseMode)
                                                throws GcqsQuerySystemException
  {
    try {
      // The old statement and pool connection are released before prepare replaces them.
      closeStatements() ;
      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      prepare (nBrowseMode) ;
      return (executeQuerys()) ;
    }
    catch (GcqsQuerySystemException querySystemException) {
      throw querySystemException ;
    }
    catch (SQLException sqlev) {
      throw new GcqsQuerySystemException (-1, sqlev.toString());
    }
  }
  /**
   * This method returns the resultSet of the executed querys.
   */
  public Vector getResults()
  { return vResultSet ;
  }
  /**
   * This method is called to close statements, result sets and connections,
   * opened from the querys associated to this method.
   */
  public void closeStatements () throws SQLException
  {
    strError    = new String () ;
    boolean bError = false;
    // Only one statement is involved
    try {
      if (preparedStatement!=null)
        preparedStatement.close();
    }
		catch (SQLException esql) {
			strError += "Msg=" + esql.getMessage() + ", Error code=" + esql.getErrorCode() +
														", State=" + esql.getSQLState() + "\r\n" ;
			bError = true;
		}
    // Dropped even if close failed, so the statement is never closed twice.
    preparedStatement = null ;
    // Now, close the connections
    if (bError || !closeConnections ())
			throw new SQLException (strError);

    return ;
  }

  ///////////////////////////Private methods

   /*
    * This is a unique prepare method, in which we build all PreparedStatement,
    * that you need.
    */
  private void prepare (int nBrowseMode)
                          throws  SQLException   ,
                                  GcqsQuerySystemException
{
    // Only one argument block is accepted, matching the single query; any other count fails with
    // code 6.
    if (vArguments.size() != 1) // if blocks number do not match.
    {
      throw new GcqsQuerySystemException ((long)6,"Arguments blocks and number queries do not match");
    }
    // The connection must be open before the statement is built on it.
    if ( !openConnections() )
          throw new SQLException ( strError ) ;
	  // The single parameter is compared against all four formula columns, so an actuation sheet
	  // counts if any one of them uses the formula. Only regulations with COD_ESTADO 'A' are
	  // included. Rows are not de-duplicated.
	  String sQuery = "select id_ml_val_equip_act"
	  + "   from cenman_ml_ficha_actuaciones , CENMAN_ML_VAL_EQUIP_ACT , cenman_ml_regl_tipo_Equipo , cenman_ml_reglamento"
	  + "   where ? IN ( ID_FORMULA_PER , ID_FORMULA_PER_CORR , ID_FORMULA_COMP , ID_FORMULA_GAMA )"
	  + "   AND cenman_ml_val_equip_act.id_ml_tipo_actuacion=cenman_ml_ficha_actuaciones.id_ml_tipo_actuacion"
	  + "   and cenman_ml_ficha_actuaciones.id_regl_tipo_equipo=cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo"
	  + "   and cenman_ml_regl_tipo_equipo.id_Reglamento=cenman_ml_reglamento.id_reglamento"
	  + "   and cenman_ml_reglamento.COD_ESTADO = 'A'";
        // nBrowseMode becomes the ResultSet type; the cursor is always read-only.
        preparedStatement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit, matching the 0 in getMaxNumberOfRecords.
        preparedStatement.setMaxRows(0);
    }

  /**
   *
   * Obtains the pool connection unless one was set.
   */
  private boolean openConnections ()
  {
			boolean bOk = true ;
		  strError = new String () ;

			if (!bSetConnection) // if no connection was set.
			{
        try {
          // An already held pool connection is reused rather than taking a second one.
          if (conndbcenman==null)
	        conndbcenman=(Connection)refPool.getConnection("dbcenman","CENMAN_ML_obtainFormulaUse");
  		  }
			  catch (Exception excp) {   //Connections not obtained
          strError += "Msg=" + excp.getMessage() + "\r\n" ;
				  bOk=false ;
			  }
      }// endif (!bSetConnection)

			return bOk ;
    }

   /*
    * The unique method for close your connections.
    */
   private boolean closeConnections ()
   {
			boolean bOk = true ;
		  strError = new String () ;

			if (!bSetConnection) // if no connection was set.
			{
        try {
              if (conndbcenman!=null)
	            refPool.freeConnection("dbcenman","CENMAN_ML_obtainFormulaUse",conndbcenman);
  		  }
			  catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n" ;
	  				bOk=false ;
      }
      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcenman=null ;
      }
			return bOk ;
   }

  /**
   * Sets the arguments and runs the query bound to this method.
   */
  private boolean executeQuerys () throws GcqsQuerySystemException
  {
    try {   // begin
      Vector vResultSetAux = new Vector(1) ;
      Vector vResultSetQuery = null ;
      Vector vQueryArgument = null ;

      // first argument block
      vQueryArgument = (Vector)vArguments.get(0);
			// check if arguments match
			if (vQueryArgument.size() != 1) // if argument count does not match.
      {
        // The block must hold exactly one value, the formula id. The value is bound through
        // Double, so "7.9" binds 7, and a non-numeric or null string ends as code -2.
        throw new GcqsQuerySystemException ((long)1,"Invalid number of arguments");
      }
			// now, set all argument values in the query
			preparedStatement.setLong(1,new Double ((String)vQueryArgument.get(0)).longValue());
      // execute the datasource queries
        vResultSetQuery = new Vector(2) ;
        // This name must equal the one getResultSet tests, or lookups fail with
        // NameNotFoundException.
        vResultSetQuery.add(0,"CENMAN_ML_OBTAIN_FORMULA_USE");
        vResultSetQuery.add(1,preparedStatement.executeQuery());

      // Now, to the vector we add a vector with both query name and resultset object
        vResultSetAux.add(0, vResultSetQuery) ;


      // finally, keep the resultset that corresponds to this instance
      vResultSet = vResultSetAux ;
      return true ;
    }// end

    catch (SQLException sqlex) { // begin
      throw new GcqsQuerySystemException (-1, sqlex.toString());
    } // end
    catch (GcqsQuerySystemException qsException) {    // begin
      throw qsException;
    } // end
    catch (Exception otherex) { // begin
      // Any other runtime failure maps to code -2.
      throw new GcqsQuerySystemException (-2, otherex.toString() );
    } // end
  }

}
