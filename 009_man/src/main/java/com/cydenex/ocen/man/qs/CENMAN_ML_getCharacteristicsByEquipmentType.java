/*
 * Runs one parameterised SQL query that lists characteristic ids and descriptions linked to a
 * given regulation id and equipment type code, keeping only rows whose TIPO is 'TAB'. A caller
 * initialises it with a method name and a vector holding one argument block, and may hand in its
 * own connection. It then calls execute, which validates the block, takes a pooled connection
 * unless one was supplied, prepares the statement and runs it. The open ResultSet is kept in a
 * nested vector, read back through getResults or getResultSet, and stays usable only until
 * closeStatements closes the statement.
 */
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

public class CENMAN_ML_getCharacteristicsByEquipmentType implements IExecutorMethod{
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * When true, the connection came from setConnection, so openConnections and closeConnections
    * leave the pool alone; nothing resets it to false.
    */
   private boolean bSetConnection = false;
   private PreparedStatement preparedStatement = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

  // Initialization of the corresponding data in the loading-
  public void init(String strMethodToExecute, Vector vArgumentsToExecute, long idUser, String strUserName, long idProfile, String strLanguageCode, String strCountry)  {
      // Only the method name and argument vector are kept; the user, profile, language and country
      // values are not used by this class.
      strMethodName = strMethodToExecute;
      vArguments = vArgumentsToExecute;
   }
  // Assignments of a connection without having to create anyone-
  public void setConnection (Connection conn)
  {       if (conn != null)   {
                // Releases any connection this object took from the pool before switching to the
                // caller's one; from then on closeConnections never frees or closes the caller's
                // connection.
                closeConnections();
                conndbcenman = conn;
                bSetConnection = true;
		  }
   }
  // Obtaining an array with the maximum number of records to find-
  public Vector getMaxNumberOfRecords()
   {
     Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0, new Integer(0));
     return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strViewName)  throws NameNotFoundException
   {
       // Only this one view name is recognised, and the lookup reads vResultSet, which is set only
       // by a successful execute, so execute must run first.
       if ( strViewName.equals("CENMAN_ML_GET_CHARACTERISTICS_BY_EQUIPMENT_TYPE"))
       {
		   // Obtaining a ResultSet describer Vector--
           Vector vDescriptionMap = (Vector)vResultSet.get(0);
           // The ResultSet is the second element of the describer--
           return (ResultSet)vDescriptionMap.get(1);
       }
       else
       {
           throw new NameNotFoundException(13L, strViewName);
       }
   }

    public boolean execute() throws GcqsQuerySystemException{
        // The int is passed to prepareStatement as the result set type, so this default gives a
        // forward-only, read-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int intConcurrent) throws GcqsQuerySystemException{
        // A 1 call to execute--
        try
        {
            // This first-call path does not close an earlier statement; SQL errors from prepare
            // come out wrapped with code -1.
            prepare(intConcurrent);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsqe)
        {
            throw gcqsqe;
        }
        catch(SQLException sqle)
        {
            throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
        return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArguments, int intConcurrent) throws GcqsQuerySystemException{
        // 2nd call to execute--
        try
        {
            // Initialize preparedStatements for another execution--
            closeStatements();
            // Save data to execute once again--
            strMethodName = strMethod;
            this.vArguments = vArguments;
            // closeStatements above has already freed any pooled connection, so prepare fetches a
            // fresh one unless an external connection was set.
            prepare(intConcurrent);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsqe)
        {
            throw gcqsqe;
        }
        catch(SQLException sqle)
        {
            throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        // Closing the single active statements--
        SQLException theException;
        strError = new String();
        // bExitMarker turns true when closing the statement fails; the short-circuit below then
        // skips closeConnections and throws the collected message.
        boolean bExitMarker = false;

      try
      {
           // The statement--
          if (preparedStatement != null)    preparedStatement.close();
      }
      catch (SQLException excp)
      {
          strError = strError + "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
          bExitMarker = true;
      }
      // Cleared even if close failed, so a later call will not retry it; closing a statement also
      // closes its ResultSet, so vectors from getResults hold a closed cursor afterwards.
      preparedStatement = null;

      if (!bExitMarker && closeConnections()) return;
      else {
          theException = new SQLException(strError);
          throw theException;
      }
   }

   private void prepare(int intConcurrent) throws SQLException, GcqsQuerySystemException
  {     
       SQLException theException = null;
       
       // Validate the arguments-
       if (vArguments.size() != 1) {
            // Exactly one argument block is required for the single query; the block's own size is
            // checked later in executeQuerys.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       } 
       
        if (!openConnections()) {
           theException = new SQLException(strError);
           throw theException;
        }        
        
        // Creating the prepared statement-

		String sQuery= "SELECT " +
				"   CENMAN_ML_CARACTERISTICA.ID_ML_CARACT , " +
				"   CENMAN_ML_CARACTERISTICA.DES_CARACT " +
				"  FROM " +
				"   CENMAN_ML_FICHA_CARACT , " +
				"   CENMAN_ML_REGL_TIPO_EQUIPO , " +
				"   CENMAN_ML_CARACTERISTICA , " +
				"   CENMAN_ML_CARACT_VAL " +
				"  WHERE " +
				"   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND " +
				"   ( CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND " +
				"   ( CENMAN_ML_FICHA_CARACT.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT ( + ) ) AND " +
				"   ( CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL ( + ) ) AND " +
				"   ( CENMAN_ML_FICHA_CARACT.TIPO = 'TAB' ) AND " +
				"   ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? )";

		// The first placeholder takes the regulation id and the second the equipment type code.
		// The (+) outer joins keep a row even when no matching characteristic exists, and then
		// both selected columns are null.
		preparedStatement = conndbcenman.prepareStatement(sQuery, 
													 intConcurrent,  
                    ResultSet.CONCUR_READ_ONLY);        
 		

        // A max-rows value of 0 means JDBC applies no row limit.
        preparedStatement.setMaxRows(0);
   }

   private boolean openConnections()
   {
       boolean bExitMarker = true;

       strError = new String();
       // Open the connections to the databases-
       if (!bSetConnection)	{
		   try
		   {
				// The pool is asked only when no connection is held yet; any exception becomes a
				// message in strError and a false return instead of propagating.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_getCharacteristicsByEquipmentType");
            } catch (Exception excp) {
         				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
                        bExitMarker = false;
            
           }
       }
       return bExitMarker;
    }

   private boolean closeConnections()
   {
      boolean bExitMarker = true;

      strError = new String();
      // Closing the connections to the data bases--
	  if (!bSetConnection)
	   {
	
			try
			{
                    if (conndbcenman != null)  refPool.freeConnection("dbcenman", "CENMAN_ML_getCharacteristicsByEquipmentType", conndbcenman);
            }
            catch (Exception excp)
      		{
                    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                    bExitMarker = false;
            }
	     // Cleared even when freeing failed, so the next openConnections asks the pool again.
	     conndbcenman = null;
		} 

       return bExitMarker;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {	          
       Vector vQueryArgument = null; // The arguments for each query to execute--
       Vector vResultSetAux = null; // Result in just the purpose of the query to execute--
       Vector vResultSetQuery = null;

       try
       {
		   vResultSetAux = new Vector(1);
           vQueryArgument = (Vector)vArguments.get(0);
           
           // Validating arguments-
           if (vQueryArgument.size() != 2)
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                               
          	// The id string is parsed as a double and truncated, so "12" and "12.9" both bind 12;
          	// a non-numeric or non-String value reaches the generic catch as code -2.
          	preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

                   
       	preparedStatement.setString( 2,(String)vQueryArgument.get(1));

                   
            vResultSetQuery = new Vector(2);
            // The result is a two-element vector holding the view name and the ResultSet, wrapped
            // in a one-element outer vector; getResultSet depends on this layout.
            vResultSetQuery.add(0,"CENMAN_ML_GET_CHARACTERISTICS_BY_EQUIPMENT_TYPE");            
            vResultSetQuery.add(1, preparedStatement.executeQuery());           
            vResultSetAux.add(0, vResultSetQuery); // Description of ResultSet--

           // We retrieve these values in resultset-

           vResultSet = vResultSetAux;
           return true;
       }
       catch(SQLException sqlex)
       {
           throw new GcqsQuerySystemException(-1L, sqlex.toString());
       }
       catch(GcqsQuerySystemException gcqsqe)
       {
           throw gcqsqe;
       }
       catch(Exception ex)
       {
           throw new GcqsQuerySystemException(-2L, ex.toString());
       }
  }
}
