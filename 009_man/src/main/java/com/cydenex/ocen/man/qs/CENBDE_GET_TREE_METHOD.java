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
 * Method implementation
 */
public class CENBDE_GET_TREE_METHOD
  implements IExecutorMethod {

    /** Errors detail for exceptions */
	private String strError = null;

  /** Method Name */
	private String strMethodName = null;

   /** Arguments for queries.<BR> This argument is obtained in init() and used in the execute */
	private Vector vArguments = null;

  /** Query results */
	private Vector vResultSet = null;

  /** Flag that indicates if the connection was received through setConnection()  */
	private boolean bSetConnection = false;

   /** Prepared statement */
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

  /** Method that be prepared to start all the methods  */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

     /** Method to initialize. */
	   strMethodName = strMethod;
	   vArguments = vArgumentValues;
  }

  /** Method that make assign the connection. */
	public void setConnection(Connection conn){
	   if(conn != null){
		  // Any pooled connection is released first so it is not lost when overwritten. After
		  // this, the instance never frees or clears the supplied connection; the caller keeps
		  // ownership. A null connection is ignored.
		  this.closeConnections();
	    this.conndbcenbdi = conn;
	      this.bSetConnection = true;
		}
  }

  /**
   * Method that obtain the max. number of records differents of 0 after consultations please.
   * @return Vector of integers
   */
	public Vector getMaxNumberOfRecords(){
     /** max. number of records */
		Vector vMaxNumberOfRecords  = new Vector(1);
		/** all queries, query no.1 */
		vMaxNumberOfRecords.add(0, new Integer(0));
	    // One entry per query; this class has a single query, so the vector holds one 0.
	    return vMaxNumberOfRecords;
	}

  /** Method that make recover the result for the name of query. */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException   {
	   if (strQueryName.equals("CENBDE_GET_TREE_QUERY")){
		// Element 0 of the results is the pair {query name, ResultSet}, and only this query name
		// is accepted.
		return (ResultSet)(((Vector)vResultSet.get(0))).get(1);
	   } else {
		/** No existe la query indicada */
		throw new NameNotFoundException(13,strQueryName);
	  }
 }

  /** Done the queries defined inside this method.  */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
	   return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Done the queries defined inside this method.  */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {


	   try{
		 prepare(nBrowseMode);
		 return executeQuerys();
	   } catch(GcqsQuerySystemException ex){
		 throw ex;
	   } catch(SQLException ex){
          throw new GcqsQuerySystemException(-1, ex.toString());
	   }
 }

  /** Done the queries defined inside this method.  */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
	   return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Done the queries defined inside this method.  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{

	   try{
		this.closeStatements();
	     strMethodName = strMethod;
	     vArguments = vArgumentsParam;
		 prepare(nBrowseMode);
		 return executeQuerys();
	   } catch(GcqsQuerySystemException ex){
		 throw ex;
	   } catch(SQLException ex){
          throw new GcqsQuerySystemException(-1, ex.toString());
	   }
 }

  /** Method that make recover the result of the last transaction. */
	public Vector getResults(){
	   return vResultSet;
  }

   /** Method that make close the statements prepares. */
	public void closeStatements() throws java.sql.SQLException {
	   strError = new String();
	 boolean bError = false;


	   try{
		if (ps0 != null)
		  ps0.close();
	   }catch(SQLException sqlex){
		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  bError = true;
	   }
	   // Cleared even when close failed, so a later call does not try to close the same statement
	   // again.
	   ps0 = null;
	   if (!bError){
		// The connection goes back to the pool only if this instance borrowed it. A failure in
		// either step is reported as one SQLException carrying the collected messages.
		if (this.closeConnections()){
		   return;
		}
	   }

	   throw new java.sql.SQLException(strError);
    }

    /** Method that make prepare the statements.   */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException{

	   // verification of error
	   if (vArguments.size() != 1){
		 // Exactly one argument block is required, one for each query in this class.
		 throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	   }

	   if (!this.openConnections())
		 throw new SQLException(strError);



	   // Hierarchical query that starts at the row whose ID_SECUENCIAL_ELEMENTOS equals parameter
	   // 2 and descends to rows whose COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL.
	   // Parameter 1 is the level limit, and rows are sorted by NUM_NIVEL and then COD_FUNCIONAL.
	   ps0 = conndbcenbdi.prepareStatement("SELECT " +
		  "  ID_SECUENCIAL_ELEMENTOS," +
		  " COD_FUNCIONAL," +
		  " NOM_FUNCIONAL," +
		  " LEVEL AS NUM_NIVEL," +
		  " COD_FUNCIONAL_PADRE " +
		  "  FROM CENBDE_ELEMENTOS " +
		  "  WHERE NUM_NIVEL <= ? " +/*num levels*/
		  "  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +/*functional id*/
		  "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		  "  ORDER BY NUM_NIVEL, COD_FUNCIONAL",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
							 // A limit of 0 means no limit on the number of rows.
							 ps0.setMaxRows(0);// default
}


   /**
    * Open the fleas necessaries connections.
    */
	private boolean openConnections(){
	   boolean bOk = true;
	   strError = new String();

	   if ((!this.bSetConnection)) {
		 try {
		   // A connection already held is reused; the pool is asked only when none is held.
		   if ((this.conndbcenbdi == null)) {
			   this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDE_GET_TREE_METHOD");
		   }
		 }catch(Exception excp){
		   strError += "Msg=" + excp.getMessage() + "\r\n";
		   bOk = false;
		 }
	   }
	   return bOk;
    }

	private boolean closeConnections(){
	   boolean bOk = true;
	   strError = new String();

	   if (!this.bSetConnection) {
		 try{
		   if (this.conndbcenbdi != null) {
			refPool.freeConnection("dbcenbdi", "CENBDE_GET_TREE_METHOD",conndbcenbdi);

		   }
		 }catch(Exception excp){
		   strError += "Msg=" + excp.getMessage() + "\r\n";
		   bOk = false;
		 }
		 this.conndbcenbdi = null;
	   }
	   return bOk;
	}


	 private boolean executeQuerys() throws GcqsQuerySystemException{

	   try{
		 Vector vResultSetAux =new Vector(1);


		 String strResultSetQueryName = null;
		 Vector vQueryArgument = null;
	//////////////////Consulta: CENBDE_GET_TREE_QUERY
		  strResultSetQueryName = "CENBDE_GET_TREE_QUERY";
		  vQueryArgument = (Vector)vArguments.get(0);


		  // Exactly two string values are required: the level limit first, then the element id.
		  // Each is parsed as a Double and truncated toward zero, so "3.7" binds 3. A non-numeric,
		  // null or non-String value ends in code -2 from the catch-all below.
		  if (vQueryArgument.size() != 2){throw new GcqsQuerySystemException(1, "Invalid number of arguments"); };
						  // num levels
	   ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

						  //functional id
	   ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

	   // con el nombre del ResultSet
	   Vector vResultSetQuery =new Vector(2);

	   vResultSetQuery.add(0, strResultSetQueryName);
	   // This ResultSet belongs to ps0, and closing the statement in closeStatements() closes it
	   // too. Read it before the next execute with arguments.
	   vResultSetQuery.add(1, ps0.executeQuery());

	   // añadirlo al array
	   vResultSetAux.add(0, vResultSetQuery);
	 //////////////////FIN Consulta: CENBDE_GET_TREE_QUERY


	   // añadirlo al atributo
	   vResultSet = vResultSetAux;

	   return true;
	 }catch(SQLException sqlex){
	   throw new GcqsQuerySystemException(-1, sqlex.toString());
	 }catch(GcqsQuerySystemException ex){
	   // Rethrown unchanged so the argument-count error keeps its own code and is not wrapped as
	   // -2 by the next catch.
	   throw ex;
	 }catch(Exception ex){
	   throw new GcqsQuerySystemException(-2, ex.toString());
	 }
   }
  }//end class
