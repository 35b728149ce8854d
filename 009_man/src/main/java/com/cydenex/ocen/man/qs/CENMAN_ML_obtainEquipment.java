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
 * GCQS executor method that returns the equipment actuations of a regulation,
 * with their pending-recalculation flag and actuation type code.
 */
public class CENMAN_ML_obtainEquipment implements IExecutorMethod
{


  private String strError            = null ;
  private String strMethodName       = null ;
  private Vector vArguments          = null ;   // Vector of argument blocks
  private Vector vResultSet          = null ;
	private boolean bSetConnection     = false ;


  private	String				strLanguageUser   = null; /* upper-cased user language */

  /*
   * Statement, pool and connection for the data source dbcenman.
   */
	private PreparedStatement preparedStatement = null ;
	private isf.db.Pool  refPool=isf.db.Pool.getInstance();
	private Connection conndbcenman=null;


  /**
   * Stores the method name, the user language and the argument blocks.<p>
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
    // A null language makes this throw, so callers must always pass one.
    strLanguageUser   = strLanguage.toUpperCase() ;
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
  { if (strQueryName.equals("CENMAN_ML_OBTAIN_EQUIPMENT"))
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
		// Returns ID_ML_VAL_EQUIP_ACT, flg_pte_recalcular and Cod_Tipo_Actuacion for equipment
		// actuations whose actuation type appears in the sheets of any equipment type of the
		// regulation bound to the single parameter. cenman_ml_reglamento_equipos is joined only on
		// id_ml_reg_equipos.
		String sQuery =
		        "select ID_ML_VAL_EQUIP_ACT, flg_pte_recalcular, Cod_Tipo_Actuacion"                       + 
                      "   from cenman_ml_val_equip_Act, cenman_ml_reglamento_equipos"                               +
                      "   where id_ml_tipo_Actuacion in"                                                        + 
                      "    ( select id_ml_tipo_actuacion from cenman_ml_ficha_actuaciones , cenman_ml_regl_tipo_equipo"  +
                      "    where cenman_ml_ficha_actuaciones.id_regl_tipo_equipo=cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo"  +
                      "    and cenman_ml_regl_tipo_equipo.id_reglamento=? )" +
					  "    and cenman_ml_val_equip_Act.id_ml_reg_equipos = cenman_ml_reglamento_equipos.id_ml_reg_equipos";

	  // substitute the user language for the LAN_i18N placeholder
	  sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

        // nBrowseMode becomes the ResultSet type; the cursor is always read-only.
        preparedStatement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    /*
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     */
    public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern) {
      // Without this guard an empty pattern would match at the same index on every pass, and the
      // loop would never end.
      if( aOldPattern.equals("")) {
        return aInput ;
      }

      final StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;

      // Matches are found left to right and never overlap. For example, replacing "aa" with "X" in
      // "aaa" gives "Xa", and replacing "LAN_i18N" with "ES" in "t_LAN_i18N" gives "t_ES".
      while (( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
        result.append( aInput.substring( startIdx, idxOld ) );
        result.append( aNewPattern );

        // Scanning resumes after the match, so text inserted from aNewPattern is never searched
        // again, even if it contains the pattern.
        startIdx = idxOld + aOldPattern.length();
      }

      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append( aInput.substring(startIdx) );
      return result.toString();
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
	        conndbcenman=(Connection)refPool.getConnection("dbcenman","CENMAN_ML_obtainEquipment");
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
	            refPool.freeConnection("dbcenman","CENMAN_ML_obtainEquipment",conndbcenman);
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
        // The block must hold exactly one value, the regulation id. The value is bound through
        // Double, so "42.8" binds 42, and a non-numeric or null string ends as code -2.
        throw new GcqsQuerySystemException ((long)1,"Invalid number of arguments");
      }
			// now, set all argument values in the query
			preparedStatement.setLong(1,new Double ((String)vQueryArgument.get(0)).longValue());
      // execute the datasource queries
        vResultSetQuery = new Vector(2) ;
        // This name must equal the one getResultSet tests, or lookups fail with
        // NameNotFoundException.
        vResultSetQuery.add(0,"CENMAN_ML_OBTAIN_EQUIPMENT");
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
