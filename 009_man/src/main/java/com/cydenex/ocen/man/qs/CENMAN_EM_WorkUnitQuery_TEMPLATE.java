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
public class CENMAN_EM_WorkUnitQuery_TEMPLATE implements IExecutorMethod {

	/**
	 * strError is reset at the start of every open, close and statement-close call, so it only
	 * describes the most recent failure.
	 */
	private String strError=null;		//  Buffer for saving errors.

	private String strMethodName=null;	//  Buffer to save the method name associated with this EM.
	
	private Vector vArguments=null;     //  Buffer for the vector arguments.

	private Vector vResultSet=null;     //  Buffer to store the result set.

        private boolean bSetConnection=false;  // Flag indicating if the connection has been set from outside.

	private String strLanguageUser = null;	//  User language, used to calculate i18n constants.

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
	public CENMAN_EM_WorkUnitQuery_TEMPLATE() {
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
       // strLanguage must not be null, or toUpperCase throws. The upper-cased value is what
       // prepare substitutes for LAN_i18N tokens.
       this.strLanguageUser = strLanguage.toUpperCase();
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
        // the instance never uses the pool again and the caller owns conn. A null conn changes
        // nothing.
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
       // execute, since vResultSet is null before that. The ResultSet is closed along with ps0, so
       // read it before closeStatements.
       if(strQueryName.equals("CENMAN_EM_WORKUNITQUERY_TEMPLATE")) {
    	 return((ResultSet)((Vector)vResultSet.get(0)).get(1));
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
        this.closeStatements();
        prepare(nBrowseMode);
        return(executeQuerys());
       } catch(GcqsQuerySystemException ex) {
         // Rethrown unchanged so its own code is kept; any SQLException becomes code -1.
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
        // Closes the previous statement, and with it its ResultSet, and returns a pooled
        // connection before prepare borrows one again.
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
           // A close failure is only recorded, and ps0 is cleared regardless, so a failed close is
           // never retried.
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

      // The first ? is compared with ID_PLANTILLA and the second with
      // CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO. UNION also drops rows that appear in both branches.
      String sQueryToken0="SELECT   DISTINCT   CENMAN_EM_PLANTILLAS.ID_PEDIDO,   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,    CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD   FROM CENMAN_CONTR_CUADRO_UUOO, CENMAN_EM_PLANTILLAS, CENMAN_PEDIDO   WHERE (CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ? ) AND    (CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_PLANTILLAS.ID_PEDIDO) AND   (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO)   UNION   SELECT DISTINCT   CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO,   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,    CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD   FROM CENMAN_CONTR_CUADRO_UUOO   WHERE   (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? )";
      sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
      
      // The result set type comes from the caller; concurrency is always read-only.
      this.ps0=this.conndbcenman.prepareStatement(sQueryToken0,
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY); 
      this.ps0.setMaxRows(0);

 }   

  
	// ====================================================================
	// This method replaces all apparences of a string contained in an input
	// by another determined string. A different string is returned
	// and the input string is not modified.
	// ====================================================================
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		// An empty pattern returns the input untouched, because indexOf("") would match at every
		// position and the loop would never advance.
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}

		StringBuffer result= new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern starts...
		int startIdx= 0;
		int idxOld= 0;
		// Matches never overlap, because the search resumes just after each replaced pattern.
		// Example: ("a_X_b_X", "X", "ES") gives "a_ES_b_ES".
		while ( (idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0){
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//reset the startIdx to just after the current aOldPattern
			startIdx= idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}     

	/**
	 * Open the Jdbc connections
	 * @return false in case of error.
	 */	
	private boolean openConnections() {
		boolean bOk=true;
		this.strError=new String();

        // A connection supplied through setConnection is used as is, and the pool is never asked.
        if (this.bSetConnection != true) {

  		  try {
			  // A connection still held from an earlier call is reused instead of borrowing
			  // another.
			  if (this.conndbcenman == null) {
        		 this.conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_WorkUnitQuery_TEMPLATE");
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
		       this.refPool.freeConnection("dbcenman","CENMAN_EM_WorkUnitQuery_TEMPLATE",this.conndbcenman);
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

        // The block must hold exactly two values, bound in order to the two placeholders.
        if (vQueryArgument.size()!= 2) {
	      throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
        }

        // Values arrive as strings and pass through Double, so "12.7" binds 12. A non-numeric or
        // non-String value ends up as code -2.
        this.ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
          
        this.ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());

        Vector vResultSetQuery=new Vector(2);
	    vResultSetQuery.add(0,"CENMAN_EM_WORKUNITQUERY_TEMPLATE");
        vResultSetQuery.add(1,this.ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
        // Replaced only after executeQuery succeeds, so a failure leaves the previous result in
        // place.
        vResultSet=vResultSetAux;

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
