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
public class CENBDT_V_EM_EQUIPO_TBJO_METHOD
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

  /** language of the user. Initialized in and init() and used in the method prepare() */
	private String strLanguageUser = null;

   /** Prepared statement */
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

  /** Method that be prepared to start all the methods  */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

     /** Method to initialize. */
	   strMethodName = strMethod;
	   // Upper-cased so that "es" becomes "ES" before it replaces the token. A null language
	   // throws NullPointerException here, before the arguments are stored.
	   strLanguageUser = strLanguage.toUpperCase();
	   vArguments = vArgumentValues;
  }

  /** Method that make assign the connection. */
	public void setConnection(Connection conn){
	   if(conn != null){
		  // Any pooled connection is released before being replaced. The supplied one is then
		  // never freed or set to null by this instance, and null is ignored.
		  this.closeConnections();
	    this.conndbcenman = conn;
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
	    return vMaxNumberOfRecords;
	}

  /** Method that make recover the result for the name of query. */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException   {
	   if (strQueryName.equals("CENBDT_V_EM_EQUIPO_TBJO_QUERY")){
		// Index 0 holds {query name, ResultSet}; this is the only name accepted.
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
	   // Cleared even if close failed, so the next close does not repeat it.
	   ps0 = null;
	   if (!bError){
		// Only a pool-borrowed connection is freed. Any failure is thrown as one SQLException with
		// the gathered messages.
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
		 throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	   }

	   if (!this.openConnections())
		 throw new SQLException(strError);



	   String sQueryToken0 = "SELECT * FROM  CENBDT_V_EM_EQUIPO_TBJO";
		  // This statement text contains no LAN_i18N token, so the replacement returns it
		  // unchanged. A token added to the text would be replaced by the upper-cased user
		  // language.
		  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
	   ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
							 ps0.setMaxRows(0);// default
}

  /**
   * Method that it substitutes in the sqls of the DDBB for the current language of the user.
   * @param aInput The SQL in which we want to make the substitution to.
   * @param aOldPattern The pattern to substitute when existing.
   * @param aNewPattern The pattern by which we do the substitution when existing
   */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	// An empty pattern returns the input as it is, because indexOf("") matches at every position
	// and the loop below would never advance.
	if (aOldPattern.equals("")) {
	  return aInput;
	}
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	// Every occurrence is replaced from left to right without rescanning the inserted text. For
	// example, ("A LAN_i18N B LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES".
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	  result.append(aInput.substring(startIdx, idxOld));
	  result.append(aNewPattern);
	  startIdx = idxOld + aOldPattern.length();
	}
	result.append(aInput.substring(startIdx));
			return result.toString();
  }//end replaceLanguage

  /**
   * Open the fleas necessaries connections.
   */
	private boolean openConnections(){
			boolean bOk = true;
			strError = new String();

			if ((!this.bSetConnection)) {
		  try {
				  // A connection already held is reused; the pool is asked only when none is held.
				  if ((this.conndbcenman == null)) {
			   this.conndbcenman = refPool.getConnection("dbcenman", "CENBDT_V_EM_EQUIPO_TBJO_METHOD");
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
				  if (this.conndbcenman != null) {
			refPool.freeConnection("dbcenman", "CENBDT_V_EM_EQUIPO_TBJO_METHOD",conndbcenman);

				  }
		  }catch(Exception excp){
				  strError += "Msg=" + excp.getMessage() + "\r\n";
				  bOk = false;
		  }
		  this.conndbcenman = null;
		}
			return bOk;
	}


	 private boolean executeQuerys() throws GcqsQuerySystemException{

	   try{
		 Vector vResultSetAux =new Vector(1);


		 String strResultSetQueryName = null;
		 Vector vQueryArgument = null;
	//////////////////Consulta: CENBDT_V_EM_EQUIPO_TBJO_QUERY
		  strResultSetQueryName = "CENBDT_V_EM_EQUIPO_TBJO_QUERY";
		  vQueryArgument = (Vector)vArguments.get(0);


		  // The view takes no parameters, so the single argument block must be an empty Vector.
		  // Any value in it gives code 1.
		  if (vQueryArgument.size() != 0){throw new GcqsQuerySystemException(1, "Invalid number of arguments"); };


	   // con el nombre del ResultSet
	   Vector vResultSetQuery =new Vector(2);

	   vResultSetQuery.add(0, strResultSetQueryName);
	   // The ResultSet is tied to ps0, and closeStatements() closes both. Read it before the next
	   // execute with arguments.
	   vResultSetQuery.add(1, ps0.executeQuery());

	   // añadirlo al array
	   vResultSetAux.add(0, vResultSetQuery);
	 //////////////////FIN Consulta: CENBDT_V_EM_EQUIPO_TBJO_QUERY


	   // añadirlo al atributo
	   vResultSet = vResultSetAux;

	   return true;
	 }catch(SQLException sqlex){
	   throw new GcqsQuerySystemException(-1, sqlex.toString());
	 }catch(GcqsQuerySystemException ex){
	   // Rethrown unchanged so its own code survives instead of becoming -2 in the catch-all.
	   throw ex;
	 }catch(Exception ex){
	   throw new GcqsQuerySystemException(-2, ex.toString());
	 }
   }
  }//end class
