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

/**
 *   Query executor method.
 */

public class CENMAN_EM_criterion_query implements IExecutorMethod {

	private String strError=null;		//  Buffer for saving errors.

	private String strMethodName=null;	//  Buffer to save the method name associated with this EM.
	
	private Vector vArguments=null;     //  Buffer for the vector arguments.

	private Vector vResultSet=null;     //  Buffer to store the result set.

        private boolean bSetConnection=false;  // Flag indicating if the connection has been set from outside.


	//  Prepared statement associated with the statement of the current query.
	private PreparedStatement ps0=null;
	
	private Pool refPool=Pool.getInstance();         // Reference to the pool of connections.
	/**
	 * Either borrowed from the pool by openConnections or supplied through setConnection; in the
	 * second case this class never returns it to the pool.
	 */
	private Connection conndbcenman=null;

	/**
	 * Default constructor.
	 */
	public CENMAN_EM_criterion_query() {
	  super();
	}


	/**
	 * Initializes the method with the name, arguments, user id, user name, profile and language.
	 *
	 * @param  strMethod  Method name.
	 * @param  vArgumentValues  Argument values
	 * @param  lUserId User id.
	 * @param  strUserName  User name.
	 * @param  lProfileId Profile id.
	 * @param  strLanguage  Language.
	 * @param  strCountry   Country.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
       this.strMethodName=strMethod;
       this.vArguments=vArgumentValues;
	}


    /**
     * Sets the connection.
     *
     * @param  conn  The connection.
     */
    public void setConnection(Connection conn) {
      if (conn != null) {
        // Any pooled connection is released first, while bSetConnection is still false; after this
        // the caller owns conn. A null conn changes nothing.
        closeConnections();
        this.conndbcenman=conn;
        this.bSetConnection=true;
      }
    }
	

	/**
	 *  Returns a vector with the maximum number of records to return for each query.
	 *
     *  This method was configured with the number 0 as the maximum number of tuples to be shown. 
     * 
	 *  @return  vector with the maximum number of records to return for each query.
	 */
	public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords=new Vector(1);
      // 0 as the maximum number of rows means all possible records.
      vMaxNumberOfRecords.add(0,new Integer(0));
      return(vMaxNumberOfRecords);
	} 


	/**
	 * Returns a reference to the resulset queried by the calling object.
	 *
	 * @param strQueryName  Name of the query.
	 * @return result to the result set
	 * @exception NameNotFoundException in case the query name is not associated with the EM.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       // The name must equal the one stored by executeQuerys. Only valid after a successful
       // execute. The ResultSet is closed along with ps0.
       if(strQueryName.equals("CENMAN_EM_CRITERION_QUERY")) {
    	 return((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
       } else {
         throw(new NameNotFoundException(13,strQueryName));
       } 
	} 

	/**
	 *  Executes the queries with the forward-only browse mode.
	 *
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException query system error in case of error.
	 */
	public boolean execute() throws GcqsQuerySystemException {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}	


	/**
	 *  Executes the queries with the browse mode indicated.
     *
	 *  @param nBrowseMode Result set type used to prepare the statement.
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException Error in the GCQS.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
       try {
        prepare(nBrowseMode);
        return(executeQuerys());
       } catch(GcqsQuerySystemException ex) {
         throw(ex); // The GCQS exception is raised again transparently.
       } catch(SQLException ex) {
         throw(new GcqsQuerySystemException(-1,ex.toString()));
       } 
	}	
		

	/**
	 *  Executes the queries with the forward-only browse mode and the arguments indicated. 
	 *
	 *  @param  strMethod  Name of the method to execute the queries.
	 *  @param  vArgumentsParam  Arguments for all queries.
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException query system error in case of error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}	


	/**
	 *  Executes the queries with the browse mode and arguments indicated. 
	 *
	 *  @param  strMethod  Name of the method to execute the queries.
	 *  @param  vArgumentsParam  Arguments for all queries.
     *  @param nBrowseMode Result set type used to prepare the statement.
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException query system error in case of error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
       try {
        // Closes the previous statement and its ResultSet and returns a pooled connection before
        // prepare borrows one again.
        this.closeStatements();
        this.strMethodName=strMethod;
        this.vArguments=vArgumentsParam;
        this.prepare(nBrowseMode);
        return(executeQuerys());
       } catch(GcqsQuerySystemException ex) {
         throw(ex); // The GCQS exception is raised again transparently.
       } catch(SQLException ex) {
         throw(new GcqsQuerySystemException(-1,ex.toString()));
       } 
	}	


	/**
	 * Returns a vector containing the result of executing every query in this EM.
	 *  @return a Vector of vectors holding the query name and its ResultSet.
	 */
	public Vector getResults() {
		return(this.vResultSet);
	}


	/**
	 * Closes the statements and releases the connection.
	 *
	 * @exception SQLException execution error in case of error.
	 */
	public void closeStatements() throws SQLException {
      	this.strError=new String();
        boolean bError=false;

        try {
          if (this.ps0 != null) {
           this.ps0.close();
          }
      	} catch(java.sql.SQLException sqlex) {
            this.strError=this.strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
             +", State="+sqlex.getSQLState()+ "\r\n";
            bError=true;
  		}

		// Reset the variable references of the statements previously closed,
		// so that they are available to the garbage collector.
      	this.ps0=null;

		// Short-circuit evaluation: if closing ps0 failed, closeConnections is not called and the
		// connection stays held.
		if (bError == true || this.closeConnections() != true) {
			throw(new SQLException(this.strError));
		}

	}


    /**
     * Prepares the statement before executing the query.
     *
     * @param nBrowseMode Result set type used to prepare the statement.
     *
     *  @exception SQLException query system error in case of error.
     *  @exception GcqsQuerySystemException in case of error.
     */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // Exactly one argument block, matching the single query; otherwise code 6.
      if(this.vArguments.size() != 1) {
        // exception generated if the arguments by query handle EM does not correspond
		// to the number of blocks of queries received as argument.
        throw(new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
      }

      if(this.openConnections() != true) {
		throw(new SQLException(this.strError));
	  }

      // ORDENAR is the parent code, a space, then the own code, with leading spaces trimmed. In
      // Oracle a missing parent concatenates as empty, so a root sorts by its own code and its
      // child "B2" under "A1" sorts as "A1 B2". Each 0=? lets its filter be switched off.
      this.ps0=this.conndbcenman.prepareStatement("SELECT   CENMAN_EVAL_CRITERIOS.ID_NODO_GESTION AS ID_SECUENCIAL_ELEMENTOS ,    LTRIM ( ( ( SELECT COD_CRITERIO    FROM CENMAN_EVAL_CRITERIOS PADRE    WHERE PADRE.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_PADRE )    || ' ' || COD_CRITERIO ) ) AS ORDENAR ,   ID_CRITERIO ,   COD_CRITERIO ,   DES_CRITERIO ,   VAL_PESO ,   OPTIMIST_LOCK ,    ( SELECT COD_CRITERIO    FROM CENMAN_EVAL_CRITERIOS PADRE   \tWHERE PADRE.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_PADRE ) AS COD_PADRE ,    ( SELECT DES_CRITERIO    FROM CENMAN_EVAL_CRITERIOS PADRE   \tWHERE PADRE.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_PADRE ) AS DES_PADRE \t\t   FROM   CENMAN_EVAL_CRITERIOS   WHERE    ( CENMAN_EVAL_CRITERIOS.ID_CRITERIO IN   \t ( SELECT ID_CRITERIO   \t FROM CENMAN_EVAL_CRITERIOS   \t\tSTART WITH COD_CRITERIO LIKE ?   \t\tCONNECT BY PRIOR ID_CRITERIO = ID_PADRE ) OR 0=? )   AND    ( CENMAN_EVAL_CRITERIOS.ID_CRITERIO IN    ( SELECT ID_CRITERIO   \t FROM CENMAN_EVAL_CRITERIOS   \t\tSTART WITH ID_CRITERIO = ?   \t\tCONNECT BY PRIOR ID_CRITERIO = ID_PADRE ) OR 0=? )    AND ( ( CENMAN_EVAL_CRITERIOS.ID_NODO_GESTION IN ( SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ) OR   \t ( CENMAN_EVAL_CRITERIOS.ID_NODO_GESTION IN ( SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) )   ORDER BY ORDENAR",
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY); 
      // Zero means no row limit in JDBC, in line with getMaxNumberOfRecords.
      this.ps0.setMaxRows(0);

 }   

  

	/**
	 * Open the Jdbc connections
	 * @return false in case of error.
	 */	
	private boolean openConnections() {
		boolean bOk=true;
		this.strError=new String();

        if (this.bSetConnection != true) {

  		  try {
			  // A connection still held from an earlier call is reused instead of borrowing
			  // another.
			  if (this.conndbcenman == null) {
        		 this.conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_criterion_query");
  			  }
        
		  } catch(Exception excp) {
		    // Pool failures are reported through the false return and strError, not thrown.
		    this.strError=this.strError+"Msg="+excp.getMessage()+ "\r\n";
		    bOk=false;
		  }
		}
		return(bOk);
	}
	

	/**
	 * Close the Jdbc connections
	 * @return false in case of error.
	 */
	private boolean closeConnections() {
		boolean bOk=true;
		this.strError=new String();

       // A connection supplied from outside is left open, because the caller owns it.
       if (this.bSetConnection != true) {
          try {
		     if (this.conndbcenman != null) {
		       this.refPool.freeConnection("dbcenman","CENMAN_EM_criterion_query",this.conndbcenman);
		     }
           } catch(Exception excp) {
		       this.strError=this.strError+"Msg="+excp.getMessage()+ "\r\n";
		       bOk=false;
		    }
   		  // Cleared even when freeConnection threw, so the next openConnections borrows a fresh
   		  // one.
   		  this.conndbcenman=null;
          }
		
		return(bOk);
	}


	/**
	 * Executes every query in each argument block.
	 *
	 * @return Result (success or error).
	 * @exception GcqsQuerySystemException handled exception in case of error.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

	  try {

        Vector vResultSetAux=new Vector(1);
        Vector vQueryArgument=(Vector)this.vArguments.get(0);

        // Six values, bound in placeholder order: code pattern, code-filter flag, root criterion
        // id, root-filter flag, and two node values.
        if (vQueryArgument.size()!= 6) {
	      throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
        }

        // Bound as a string so LIKE wildcards stay in effect; "A%" starts the tree walk at every
        // criterion whose code begins with A.
        this.ps0.setString(1,(String)vQueryArgument.get(0));
          
        // A flag of 0 makes its 0=? true and turns that filter off. Example: arguments ("%", "0",
        // "5", "1", ...) skip the code filter and keep only criterion 5 and its descendants.
        this.ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
          
        this.ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
          
        this.ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
          
        // The node values are bound as numbers but compared with LIKE. The first walks down the
        // element tree and the second walks up, and a criterion passes if its node is in either
        // set.
        this.ps0.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
          
        this.ps0.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
          
  	    Vector vResultSetQuery=new Vector(2);
	    vResultSetQuery.add(0,"CENMAN_EM_CRITERION_QUERY");
        vResultSetQuery.add(1,this.ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);

	    // Replaced only after executeQuery succeeds, so a failure leaves the previous result in
	    // place.
	    this.vResultSet=vResultSetAux;

	    return(true); 

	  } catch (SQLException sqlex) {
        throw(new GcqsQuerySystemException(-1,sqlex.toString()));
      } catch(GcqsQuerySystemException ex) {
        // Caught before Exception so this exception is not rewrapped as code -2.
        throw(ex); // The GCQS exception is raised again transparently.
	  } catch (Exception ex) {
        throw(new GcqsQuerySystemException(-2,ex.toString()));
      }
	} 


}
