package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Class that models a query system that retrieves information from all the
 * elements that depend on the element in question.
 */
public class CENBDI_BDI_QUERY_TREE_DUPLICATE_ELEMENT implements IExecutorMethod
{

// <editor-fold defaultstate="collapsed" desc=" Attributes ">
// ** Attributes ****************************************************************
      /**
      * The chain of the errors.
      */
      private String strError = null;
      /**
      * The name of the method of functionality.
      */
      private String strMethodName = null;
      /**
      * The different parameters that can be received by the query.
      */
      private Vector vArguments = null;


      /**
      * Indicates what the query system returned as the result.
      */
      private Vector vResultSet = null;


      /**
      * It indicates if it has been set the connection to the database.
      */
      private boolean bSetConnection = false;


      /**
      * The generic interface for the sentences
      */
      private PreparedStatement ps0 = null;


      /**
      * The reference to obtain the connection to the database.
      */
      private Pool refPool = Pool.getInstance();


      /**
      * The conection used by this process.
      */
      private Connection conndbcenbdi = null;

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Public Methods ">
// ** Public Methods **************************************************************
	/**
	 * Method that allows initializing the required attributes for the execution.
	 * @param strMethod The name of the method to be executed. A single
	 * the method can be responsible for executing more than one query, so
	 * identify which one to execute.
	 * @param vArgumentValues Arguments that will be used by all queries
	 * enclosed.
	 * @param lUserId The user ID that executes the query system.
	 * @param strUserName The name of the user who is executing the functionality
	 * (Reserved use).
	 * @param lProfileId The user's profile ID.
	 * @param strLanguage ISO-639 language code.
	 * @param strCountry ISO 3166 country code.
	 */
      public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
      {
            // Only the method name and the argument Vector reference are stored. The user,
            // profile, language and country values are not used by this class, so changes the
            // caller makes to the Vector before execute are seen by prepare.
            this.strMethodName = strMethod;
            this.vArguments    = vArgumentValues;
      }

      /**
      * Custom method that must be implemented, this method allows defining a Connection
      * for the execution of this query system, which will be the responsibility of the caller to close it.
      * @param conn <code> Connection </code> to be assigned
      */
      public void setConnection(Connection conn)
      {
            // A null connection is ignored and leaves the current pooled or caller-owned
            // connection in place.
            if(conn != null)
            {
                  // Must run while bSetConnection is still false, because closeConnections only
                  // hands a connection back to the pool while the flag is false. Otherwise a
                  // pooled connection held at this point would never be freed.
                  this.closeConnections();
                  this.conndbcenbdi = conn;
                  // Nothing shown resets this flag. From here on, openConnections never takes a
                  // pool connection and closeConnections never frees or clears this one, so
                  // closing it stays with the caller.
                  this.bSetConnection = true;
            }
      }

	 /**
	  * Custom method that must be implemented.
	  * This method allows obtaining the maximum number of records
	  * that can be processed for each of the queries that make up the query system.
	  * @return A <code>Vector</code> object that contains an object of
	  * Type <code> Integer </code> for each query defined in this
	  * query system.
	  */
      public Vector getMaxNumberOfRecords()
      {
            // One entry per query, in query order. The single 0 matches the setMaxRows(0) used in
            // prepare.
            Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
      }

	 /**
	  * Method that must be implemented.
	  * Use the name of the query to return the result obtained
	  * with that query.
	  * @param strQueryName The name of the query from which the result is desired.
	  * @return The <code> java.sql.ResultSet </code> object of the query.
	  * @throws isf.domain.gcqs.NameNotFoundException If the query is not
	  * is contained in this class.
	  */
      public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
      {
            // Needs a prior successful execute, since vResultSet is null until then, and a
            // non-null name that matches exactly, case included. Index 0 is the only query block,
            // and element 1 of it is the ResultSet.
            if(strQueryName.equals("CENBDI_BDI_QUERY_TREE_DUPLICATE_ELEMENT"))
            	return (ResultSet)(( (Vector) (vResultSet.get(0))).get(1));
            else
            	throw new NameNotFoundException(13L, strQueryName);
      }

	 /**
	  * Method that must be implemented.
	  * Allows executing the query system with the pre-established parameters via the <code> init </code> method.
	  * @return <code>true</code> if the query system was executed successfully (This does not return
	  * information).
	  * @throws GcqsQuerySystemException If an error occurs during the execution of this query system
	  */
      public boolean execute() throws GcqsQuerySystemException
      {
            // Same as execute(int) with TYPE_FORWARD_ONLY, so the result can only be read forward,
            // once.
            return this.execute(ResultSet.TYPE_FORWARD_ONLY);
      }

	 /**
	  * Method that must be implemented.
	  * Allows executing the query system with the pre-established parameters via the <code> init </code> method taking into account how the <code> ResultSet </code> objects should be processed.
	  * @param nBrowseMode The <code> ResultSet </code> type constant used when
	  * preparing the statements (for example TYPE_FORWARD_ONLY).
	  * @return <code>true</code> if the query system was executed successfully (This does not return
	  * information).
	  * @throws GcqsQuerySystemException If an error occurs during the execution of this query system
	  */
      public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
      {
            try
            {
            	// Unlike execute(String, Vector, int), this does not call closeStatements first,
            	// so an earlier statement and pooled connection are not released here. Call
            	// closeStatements between runs.
            	this.prepare(nBrowseMode);
            	return this.executeQuerys();
            }
            catch(GcqsQuerySystemException ex)
            {
            	// Rethrown as is so its own code (6 for a bad block count, 1 for a bad argument
            	// count) reaches the caller instead of the -1 used for SQL errors.
            	throw ex;
            }
            catch(SQLException ex)
            {
            	throw new GcqsQuerySystemException((long)-1,ex.toString());
            }
      }

	 /**
	  * Method that must be implemented.
	  * It allows executing the query system with the parameters received.
	  * @param strMethod The name of the method to be executed. A single
	  * the method can be responsible for executing more than one query, so
	  * identify which one to execute.
	  * @param vArgumentsParam Arguments that will be used by all queries
	  * enclosed.
	  * @return <code>true</code> if the query system was executed successfully (This does not return
	  * information).
	  * @throws GcqsQuerySystemException If an error occurs during the execution of this query system.
	  */
      public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
      {
            return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
      }

	 /**
	  * Method that must be implemented.
	  * It allows executing the query system with the parameters received.
	  * @param strMethod The name of the method to be executed. A single
	  * the method can be responsible for executing more than one query, so
	  * identify which one to execute.
	  * @param vArgumentsParam Arguments that will be used by all queries
	  * enclosed.
	  * @param nBrowseMode The <code> ResultSet </code> type constant used when
	  * preparing the statements (for example TYPE_FORWARD_ONLY).
	  * @return <code>true</code> if the query system was executed successfully (This does not return
	  * information).
	  * @throws GcqsQuerySystemException If an error occurs during the execution of this query system.
	  */
      public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
      {
            try
            {
                  // Closing first releases the previous statement and pooled connection before new
                  // ones are taken. Per JDBC, closing the statement also closes the previous run's
                  // ResultSet, so earlier getResults values become unreadable. If closing fails,
                  // the error is reported as code -1 and the new method name and arguments are not
                  // stored.
                  this.closeStatements();
                  this.strMethodName = strMethod;
                  this.vArguments = vArgumentsParam;
                  this.prepare(nBrowseMode);
                  return this.executeQuerys();
            }
            catch(GcqsQuerySystemException ex)
            {
                  throw ex;
            }
            catch(SQLException ex)
            {
                  throw new GcqsQuerySystemException((long)-1,ex.toString());
            }
      }

	 /**
	  * Custom method that must be implemented.
	  * Allows to return the results of the query system, a <code> Vector </code>
	  * object is returned containing as an element a <code> Vector </code>
	  * that represents the result returned by each query with the following structure:
	  * Contains 2 arguments, the first is of type <code> String </code>
	  * and indicates the name of the query associated with the result held by the second
	  * argument, this second object is of type <code> ResultSet </code>.
	  * @return <code> Vector </code> with the results of the query system
	  */
      public Vector getResults()
      {
            return vResultSet;
      }

	 /**
	  * Custom method that must be implemented.
	  * Allows you to close all sentences and to release the connection
	  * obtained from the pool.
	  * @throws java.sql.SQLException In the event of an error closing any of the statements
	  */
      public void closeStatements() throws SQLException
      {
            this.strError = new String();
            boolean bError = false;
            try
            {
            	if(ps0 != null) ps0.close();
            }
            catch (SQLException sqlex)
            {
            	this.strError += "Msg="      + sqlex.getMessage() +
            ", Error code=" + sqlex.getErrorCode() +
            ", State="      + sqlex.getSQLState() + "\r\n";
            	bError = true;
            }
            // Cleared even when close failed, so a repeated call skips the close and goes on to
            // release the connection.
            ps0 = null;
            // The || short-circuits: closeConnections runs only when the statement closed without
            // error. After a close failure the pooled connection is still held until a later call.
            if (bError || !this.closeConnections())
            	throw new SQLException(this.strError);
      }

      /**
      * Private method and specific to this class, allows to prepare the statements
      * for later execution.
      * @param nBrowseMode The <code> ResultSet </code> type constant used when
      * preparing the statements (for example TYPE_FORWARD_ONLY).
      * @throws java.sql.SQLException It will be thrown when an error occurs while creating the statements.
      * @throws isf.util.GcqsQuerySystemException If the number of blocks and the number of strings
      * For each query does not match.
      */
      private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
      {

		    // Exactly one argument block, one per query in this class. The count is checked before
		    // a connection is opened, so a wrong count (0, or 2 and more) fails with code 6
		    // without taking one from the pool.
		    if(vArguments.size() != 1)
		 	   throw new GcqsQuerySystemException(6L,
		 									   "Arguments blocks and number queries do not match");


            // OPEN CONNECTION
            if(!this.openConnections()) throw new SQLException(this.strError);


		    // General sentences preparation

		   // Statement for: QUERY_TREE_DUPLICATE_ELEMENT
		   ps0 = conndbcenbdi.prepareStatement(
		   	   	    	   	    	   	    "SELECT ELEM.ID_SECUENCIAL_ELEMENTOS , " +
		   	   	    	   	    	   	    "ELEM.ID_SECUENCIAL_INVENTARIO , " +
		   	   	    	   	    	   	    "ELEM.COD_FUNCIONAL , " +
		   	   	    	   	    	   	    "ELEM.NOM_FUNCIONAL , " +
		   	   	    	   	    	   	    "VINVEN.COD_INVENTARIO , " +
		   	   	    	   	    	   	    "VINVEN.NOM_INVENTARIO , " +
		   	   	    	   	    	   	    "ELEM.COD_TIPO_ELEMENTO , " +
		   	   	    	   	    	   	    "ELEM.COD_FUNCIONAL_PADRE " +
		   	   	    	   	    	   	    "FROM CENBDE_V_INVENTARIO VINVEN , " +
		   	   	    	   	    	   	    "( SELECT VELEM.ID_SECUENCIAL_ELEMENTOS , " +
		   	   	    	   	    	   	    "VELEM.ID_SECUENCIAL_INVENTARIO , " +
		   	   	    	   	    	   	    "VELEM.COD_FUNCIONAL , " +
		   	   	    	   	    	   	    "VELEM.NOM_FUNCIONAL , " +
		   	   	    	   	    	   	    "VELEM.COD_TIPO_ELEMENTO , " +
		   	   	    	   	    	   	    "VELEM.COD_FUNCIONAL_PADRE " +
		   	   	    	   	    	   	    "FROM CENBDE_V_ELEMENTOS VELEM " +
		   	   	    	   	    	   	    "WHERE NUM_NIVEL > ( SELECT NUM_NIVEL " +
		   	   	    	   	    	   	    "FROM CENBDE_V_ELEMENTOS VELEM " +
		   	   	    	   	    	   	    "WHERE VELEM.ID_SECUENCIAL_ELEMENTOS = ? ) " +
		   	   	    	   	    	   	    "START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
		   	   	    	   	    	   	    "CONNECT BY PRIOR VELEM.COD_FUNCIONAL = VELEM.COD_FUNCIONAL_PADRE " +
		   	   	    	   	    	   	    ") ELEM " +
		   	   	    	   	    	   	    "WHERE VINVEN.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO",
		   	   	    	   	    	   	    nBrowseMode,
		   	   	    	   	    	   	    ResultSet.CONCUR_READ_ONLY
		   	   	    	   	    	   	    );
		   	   	    	   	    	   	    // JDBC treats 0 as no row limit, so the whole subtree
		   	   	    	   	    	   	    // comes back. The NUM_NIVEL filter keeps only rows at
		   	   	    	   	    	   	    // a level greater than the start element's, which
		   	   	    	   	    	   	    // drops the start row itself. If the id does not
		   	   	    	   	    	   	    // exist, no start row is found and the result is
		   	   	    	   	    	   	    // empty. Elements with no matching CENBDE_V_INVENTARIO
		   	   	    	   	    	   	    // row are dropped by the join.
		   	   	    	   	    	   	    ps0.setMaxRows(0);
    }

	 /**
	  * Method to open the corresponding <code> Connection </code>
	  * @return <code> true </code> if the <code> Connection </code> object was obtained
	  * successfully, <code> false </code> in case of an error.
	  */
	 private boolean openConnections()
	 {
	 	// Returns true without touching the pool when a caller-owned connection is set or a pooled
	 	// one is already held, so repeated prepare calls reuse one connection.
	 	boolean bOk = true;
	 	this.strError = new String();
	 	if(!this.bSetConnection)
	 	{
	 		try
	 		{
		 		if(this.conndbcenbdi == null)
		 		{
			 		this.conndbcenbdi = 
                                refPool.getConnection("dbcenbdi", 
                                "CENBDI_BDI_QUERY_TREE_DUPLICATE_ELEMENT");
		 		}
	 		}
	 		catch(Exception excp)
		    {
		    	// Any failure from the pool becomes false, with its message in strError. prepare
		    	// then throws it as an SQLException, which execute reports as code -1.
		    	this.strError += "Msg=" + excp.getMessage() + "\r\n";
		    	bOk = false;
		    }
	 	}
	 	return bOk;
	 }
	 
	 /**
	  * Method to close the corresponding <code> Connection </code>.
	  * @return <code> true </code> if the <code> Connection </code> object was released
	  * successfully, <code> false </code> in case of an error.
	  */
	 private boolean closeConnections()
	 {
	 		boolean bOk = true;
	 		this.strError = new String();
	 		if(!this.bSetConnection)
	 		{
	 			try
	 			{
					if(this.conndbcenbdi != null) 
						this.refPool.freeConnection(
                                                "dbcenbdi", 
                                                "CENBDI_BDI_QUERY_TREE_DUPLICATE_ELEMENT", 
                                                this.conndbcenbdi);
				}
		    	 catch(Exception excp)
		    	 {
		    	    	this.strError += "Msg=" + excp.getMessage() + "\r\n";
		    	    	bOk = false;
		    	 }
		    	 // Cleared even when freeConnection throws, so a failed release is reported once
		    	 // through the false result and never retried.
		    	 this.conndbcenbdi = null;
	 		}
	 		return bOk;
	 }
			
      /**
      * Specific private method for this class that allows calling the execution of each query one by one
      * from the memory statement that was prepared in the <code> prepare </code> method. Each execution begins with
      * retrieve the corresponding block, assign each of the values that are considered as parameters
      * and then your query is executed. The result is added to the <code> Vector </code>
      * that will be used as the result of executing the query system and that will be accessible by means of the respective
      * callers.
      * @return <code> true </code> if the query system was executed successfully.
      * @throws isf.util.GcqsQuerySystemException will occur if an error occurs during
      * execution of any of the queries.
      */
      private boolean executeQuerys() throws GcqsQuerySystemException
	  {
            try
            {
            	// Results are built in a new Vector and stored only after the query ran, so on any
            	// failure vResultSet keeps the previous run's value (null before the first run).
            	Vector vResultSetAux = new Vector(1);
            	Vector vQueryArgument;

		    	   // Processing querys

		    	   // QUERY TREE DUPLICATE ELEMENT
		    	   vQueryArgument = (Vector) vArguments.get(0);
		    	   // The block must hold exactly the element id. Any other size fails with code 1.
		    	   if(vQueryArgument.size() != 1)
    					    throw new GcqsQuerySystemException(1L,
														   "Invalid number of arguments");
				   // The same element id feeds the level subquery and the START WITH clause
				   ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
				   // Parsing goes through Double, so "42", "42.0" and "4.2E1" all bind 42, and
				   // "42.9" binds 42 with the fraction dropped. A null, non-String or non-numeric
				   // value fails with code -2.
				   ps0.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
				   Vector vResultSetQuery = new Vector(2);
				   // This name is what getResultSet matches, and index 1 holds the ResultSet it
				   // returns, so keep the pair order.
				   vResultSetQuery.add(0,"CENBDI_BDI_QUERY_TREE_DUPLICATE_ELEMENT");
				   // The ResultSet stays tied to ps0 and is closed when closeStatements closes the
				   // statement.
				   vResultSetQuery.add(1,ps0.executeQuery());
				   vResultSetAux.add(0,vResultSetQuery);
		 		   vResultSet = vResultSetAux;
	    }
		catch (SQLException sqlex)
		{
			 throw new GcqsQuerySystemException((long)-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
			 // Caught before the generic Exception clause so the code 1 raised above is not
			 // re-wrapped as -2.
			 throw ex;
    }
		catch (Exception ex)
    {
			 // Anything else, such as a ClassCastException or NumberFormatException from the
			 // argument, becomes code -2.
			 throw new GcqsQuerySystemException((long)-2,ex.toString());
    }
		// Failures always throw, so a return here is always true.
		return true;
	  }

// </editor-fold>
}
