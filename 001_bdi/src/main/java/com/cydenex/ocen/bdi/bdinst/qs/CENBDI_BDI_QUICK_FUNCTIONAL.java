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
 * Class that models a query system that allows obtaining all the 
 * functional elements that meet the established criterion.
 */
public class CENBDI_BDI_QUICK_FUNCTIONAL implements IExecutorMethod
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
      // Only the method name and the argument Vector reference are stored. User, profile, language
      // and country are not used here.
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
      // A null connection is ignored and the current one is kept.
      if(conn != null)
      {
         // Must run while bSetConnection is still false, or a pooled connection already held would
         // never be handed back.
         this.closeConnections();
         this.conndbcenbdi = conn;
         // From now on this object neither takes nor frees a pool connection; the caller owns and
         // closes conn.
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
      // One entry for the single query. The 0 matches setMaxRows(0) in prepare.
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
      // Needs a completed execute (vResultSet is null before one) and a non-null name that matches
      // exactly.
      if(strQueryName.equals("CENBDI_BDI_QUICK_FUNCTIONAL")) 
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
      // Defaults to TYPE_FORWARD_ONLY, so the rows can be read forward only, once.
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
      	// No closeStatements here, so call it between runs to release the earlier statement and
      	// pooled connection.
      	this.prepare(nBrowseMode);
      	return this.executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
      	// Rethrown unchanged so codes 6 and 1 reach the caller instead of -1.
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
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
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
            // Closing first releases the previous statement and connection. Per JDBC this also
            // closes the previous ResultSet. If it fails, code -1 is thrown and the new arguments
            // are not stored.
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
      return this.vResultSet;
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
      // Cleared even when close failed, so a second call goes straight on to release the
      // connection.
      ps0 = null;
      // Short-circuit: the pooled connection is released only when the statement closed without
      // error.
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
      // Exactly one block, checked before any pool connection is taken; otherwise code 6.
      if(vArguments.size() != 1)
        throw new GcqsQuerySystemException(6L,
                         							   "Arguments blocks and number queries do not match");
       // OPEN CONNECTION
       if(!this.openConnections()) throw new SQLException(this.strError);
       
      // General sentences preparation
      
      // Statement for: QUICK_FUNCTIONAL
		ps0 = conndbcenbdi.prepareStatement(
		  	   	    	   	   "SELECT A.ID_SECUENCIAL_INVENTARIO ,   \t A.COD_FUNCIONAL ,   \t A.COD_FUNCIONAL_PADRE ,   \t A.ID_SECUENCIAL_EMPRESA ,   \t A.ID_SECUENCIAL_ELEMENTOS ,   \t A.NOM_FUNCIONAL ,   \t A.ITEM_F ,   \t A.NUM_NIVEL ,   \t A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ,   \t A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   \t A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,   \t A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,   \t A.COD_TIPO_ELEMENTO ,   \t B.COD_INVENTARIO ,   \t B.NOM_INVENTARIO ,   \t B.COD_CLASE_ELEMENTO ,   \t B.ITEM ,   \t B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT ,   \t B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   \t B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   \t B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   \t R.COD_ESTADO AS STATE_ELEMENT    FROM   \t ( SELECT * FROM CENBDE_ELEMENTOS   \t WHERE ID_SECUENCIAL_EMPRESA =?   \t\t START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS )   \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t ORDER BY COD_FUNCIONAL   \t )   \t A ,   \t CENBDE_INVENTARIO B ,   \t CENBDT_RELACIONES_ESTADOS R   WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) \t   \t AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'   \t AND A.COD_FUNCIONAL LIKE NVL ( RTRIM ( ? ) , COD_FUNCIONAL ) ESCAPE '\\'   \t AND ( A.NOM_FUNCIONAL LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )   \t AND ( B.ITEM LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )   \t AND ( B.COD_INVENTARIO LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )   \t AND ( B.NOM_INVENTARIO LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )   \t AND ( A.ITEM_F LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )",
		  	   	    	   	   nBrowseMode,
		  	   	    	   	   ResultSet.CONCUR_READ_ONLY
		  	   	    	   	   );
		  	   	    	   	   // 0 means no row limit in JDBC. The outer join (+) keeps elements
		  	   	    	   	   // without a CENBDE_INVENTARIO row, with null inventory columns. The
		  	   	    	   	   // join with CENBDT_RELACIONES_ESTADOS drops elements whose three
		  	   	    	   	   // state codes have no matching entry with DISCRIMIN 'H'.
		  	   	    	   	   ps0.setMaxRows(0);
    }
	 /**
	  * Method to open the corresponding <code> Connection </code>
	  * @return <code> true </code> if the <code> Connection </code> object was obtained
	  * successfully, <code> false </code> in case of an error.
	  */
	 private boolean openConnections()
	 {
	 	boolean bOk = true;
	 	this.strError = new String();
	 	if(!this.bSetConnection)
	 	{
	 		try
	 		{
		 		// A caller-owned or already held connection is reused, and the pool is asked only
		 		// once.
		 		if(this.conndbcenbdi == null)
		 		{
			 		this.conndbcenbdi = 
                                refPool.getConnection("dbcenbdi", 
                                "CENBDI_BDI_QUICK_FUNCTIONAL");
		 		}
	 		}
	 		catch(Exception excp)
		    {
		    	// Pool failures become false. prepare throws them as SQLException, and execute
		    	// reports them as code -1.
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
                                                "CENBDI_BDI_QUICK_FUNCTIONAL", 
                                                this.conndbcenbdi);
				}
		    	 catch(Exception excp)
		    	 {
		    	    	this.strError += "Msg=" + excp.getMessage() + "\r\n";
		    	    	bOk = false;
		    	 }
		    	 // Cleared even when freeConnection throws, so a failed release is not retried.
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
         // Stored in vResultSet only after the query ran, so a failure leaves the previous result
         // (or null) in place.
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument;

    	   // Processing querys

    	   // QUICK FUNCTIONAL
    	   vQueryArgument = (Vector) vArguments.get(0);
    	   // Exactly 14 values, one per placeholder and in placeholder order; any other size fails
    	   // with code 1.
    	   if(vQueryArgument.size() != 14)
    			    throw new GcqsQuerySystemException(1L,
									   "Invalid number of arguments");
		   // Every value must be a String or null; any other type fails the cast with code -2.
		   // Position 1 is compared with ID_SECUENCIAL_EMPRESA. In an Oracle hierarchical query
		   // this WHERE is applied after CONNECT BY, so it filters the rows reached rather than
		   // stopping the walk.
		   ps0.setString(1, (String) vQueryArgument.get(0));
		   // Position 2 is the start value, and position 3 picks what it is compared with. 0
		   // starts from rows whose COD_FUNCIONAL_PADRE equals it, and 3 starts from the row whose
		   // ID_SECUENCIAL_ELEMENTOS equals it. Any other value makes DECODE null, so there is no
		   // start row and the result is empty.
		   ps0.setString(2, (String) vQueryArgument.get(1));
		   ps0.setString(3, (String) vQueryArgument.get(2));
		   // Position 4 is a LIKE pattern on COD_FUNCIONAL with trailing blanks trimmed. A null
		   // falls back to the column itself, so every non-null code matches.
		   ps0.setString(4, (String) vQueryArgument.get(3));
		   // Positions 5 to 14 are pairs carrying the same pattern twice: 5-6 NOM_FUNCIONAL, 7-8
		   // ITEM, 9-10 COD_INVENTARIO, 11-12 NOM_INVENTARIO, 13-14 ITEM_F. A null disables that
		   // filter. With "A%" at 5 but null at 6, every row still passes, because the IS NULL
		   // test on 6 is true.
		   ps0.setString(5, (String) vQueryArgument.get(4));
		   ps0.setString(6, (String) vQueryArgument.get(5));
		   // While an inventory filter (7 to 12) is active, elements with no inventory row drop
		   // out, since LIKE on the null outer-joined column is never true.
		   ps0.setString(7, (String) vQueryArgument.get(6));
		   ps0.setString(8, (String) vQueryArgument.get(7));
		   ps0.setString(9, (String) vQueryArgument.get(8));
		   ps0.setString(10, (String) vQueryArgument.get(9));
		   ps0.setString(11, (String) vQueryArgument.get(10));
		   ps0.setString(12, (String) vQueryArgument.get(11));
		   ps0.setString(13, (String) vQueryArgument.get(12));
		   ps0.setString(14, (String) vQueryArgument.get(13));
		   Vector vResultSetQuery = new Vector(2);
		   // getResultSet matches this exact name and returns element 1 of the pair.
		   vResultSetQuery.add(0,"CENBDI_BDI_QUICK_FUNCTIONAL");
		   // The ResultSet stays tied to ps0 and is closed by closeStatements.
		   ResultSet rS = ps0.executeQuery();
		   vResultSetQuery.add(1,rS);
		   vResultSetAux.add(0,vResultSetQuery);
		 	vResultSet = vResultSetAux;
      }
      catch (SQLException sqlex)
      {
		   throw new GcqsQuerySystemException((long)-1,sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
		   // Caught before the generic clause so code 1 is not re-wrapped as -2.
		   throw ex;
      }
      catch (Exception ex)
      {
		// Cast and other runtime failures are reported as code -2.
		throw new GcqsQuerySystemException((long)-2,ex.toString());
      }
	   // Every failure throws, so this method only ever returns true.
	   return true;
   }


   // </editor-fold>
}
