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
 * Runs one query listing the simulation detail rows of one ID_SIMULATION whose GENERATION_DATE
 * lies in a date window, ordered by that date. The rows can be filtered by up to five INTERVAL /
 * INTERVAL_TYPE pairs. It expects one argument block of 14 string values.
 */
public class CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA  implements IExecutorMethod  {

	//Variables
	private String strError 		= null;
	private String strMethodName 	= null;
	private Vector vArguments 		= null;
	private Vector vResultSet 		= null;
	private boolean    bSetConnection     = false;

	//Query variables
	private PreparedStatement ps0 = null;

    //Pool
    private Pool          refPool         = Pool.getInstance();
    private Connection    conndbcenman 	= null;

	/**
	  * This is the method begining where initial parameters are specified.
	  */
	public void init (   String strMethod, 
		     					Vector vArgumentValues,
		    					long lUserId,
		    					String strUserName,
		    					long lProfileId,
		    					String strLanguage,
		    					String strCountry  ) {
		//Save parameters
		this.strMethodName          	= strMethod;
	    this.vArguments                	= vArgumentValues;
	}

	/**
	  * This method specifies the connection to be used for the interaction between database and Query Server.
	  */
    public void setConnection (Connection conn) {
        // A null connection is ignored. Once a connection is given, bSetConnection stays true and
        // this object no longer gets or frees pool connections, so the caller owns it.
        if (conn != null) {
            //Close the own connections opened.
            closeConnections();

            //Save given connection.
            this.conndbcenman = conn;

            //Mark that a new connection has been received.
            this.bSetConnection = true;
        }
    }

	/**
	  * This method allows the user to specify a maximum number of 
			records for each of the queries it holds.
	  */
	public Vector getMaxNumberOfRecords() {
		//Create object.
		Vector vMaxNumberOfRecords = new Vector (1);

		//Save max records number for each query.
		vMaxNumberOfRecords.add (0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	  * This method allows the user to retrieve a ResultSet based
	  * on the name of the query included in method.
	  */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		// The query is registered under the class name, and any other name gets code 13. This is
		// valid only after a successful execute.
		if (strQueryName.equals ("CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA")) {
      		Vector vVectorResultSet = (Vector) vResultSet.get (0);
			return (java.sql.ResultSet) vVectorResultSet.get (1);
		}
		else {
			throw new NameNotFoundException (13L, strQueryName);
		}
	}

	/**
	  * This method indicates the Query Server to perform the method just with the parameters
	  * previously established with the init() method.
	  * This type of call will make subsequent executions be made in forward-only mode.
	  */
	public boolean execute() throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	  * This method indicates the Query Server to perform the method just with the parameters
     * previously established with the init() method.
     * This type of call will make subsequent executions be made in the access mode specified.
	  */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
    	try {
				prepare(nBrowseMode);
        return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
      	throw ex;
      }
      catch (SQLException ex) {
      	throw new GcqsQuerySystemException (-1L, ex.toString());
      }
	}

	/**
	  * This method provides a certain level of reusability of an object of this type of method.
	  * Use this call when the number of arguments and types are the same.
	  *
	  * As usual, this type of execution makes subsequent executions be made in forward-only mode.
	  */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	  * This method provides a certain level of reusability of an object of this type of method.
	  * Use this call when the number of arguments and types are the same.
	  *
	  * This type of call makes subsequent executions be made in the access mode specified.
	  */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
      	// Closing first frees the previous statement and any pooled connection. The new arguments
      	// are stored before executeQuerys because the values are bound there, not in prepare.
      	closeStatements();
				//Save parameters
				this.strMethodName                   = strMethod;
				this.vArguments                      = vArgumentsParam;
				prepare(nBrowseMode);
      	return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
      	throw ex;
      }
      catch (SQLException ex) {
      	throw new GcqsQuerySystemException (-1L, ex.toString());
      }
	}

	/**
	  * This method is used to access once the execute() method has been
	  * called and the method performed whitout exceptions.
	  */
	public Vector getResults() {
		return this.vResultSet;
	}
	
	/**
	  * This method closes all the prepared statements created for the queries.
	  */
	public void closeStatements () throws SQLException {
		strError        	= new String();
        boolean 	bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
            bError = true;
        }

		ps0 = null;

    	if  (!bError) {
    		if  (!closeConnections()){
    			bError = true;
    		}
    	}

    	if  (bError) {
    		throw new SQLException (strError);
    	}
	}





	/*****************************   INTERNAL METHODS   ******************************/
	/**
	  *  This method will prepare all the prepared statements needed for the queries.
	  */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because the method holds one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
		}

		// On failure openConnections leaves its messages in strError, which becomes the exception
		// text. The statement below uses the caller's browse mode with read-only concurrency.
		if  (!openConnections()) {
			throw new SQLException (strError);
		}

		//Prepare prepared statements

		ps0 = conndbcenman.prepareStatement ("select CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL, "+ 
			"  \t CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, "+
			"  \t CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL AS HRS_OT, "+
			"  \t (SELECT HRS_DURACION FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = ID_ENTITY) AS HRS_AM, "+
			"  \t CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE, "+
			"  \t CENMAN_EM_AC_MTO_SIM_DETAIL.WORK_LOAD, "+
			"  \t CENMAN_EM_AC_MTO_SIM_DETAIL.EXTERNAL_WORK_LOAD "+
			"  FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_SIM_DET_DATES "+
			"  WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL = CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL "+
			"  \t and CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ? "+
			"  \t and (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN ? AND ? "+
			"  \t \t OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? "+
			"  \t\t OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? ) "+
			"  AND (((? = 0 OR INTERVAL = ? ) AND (INTERVAL_TYPE = ? OR ? = 0)) "+
			"  \t OR ((INTERVAL = ? OR ? = 0) AND (INTERVAL_TYPE = ? OR ? = 0)) "+
			"  \t OR ((INTERVAL = ? OR ? = 0) AND (INTERVAL_TYPE = ? OR ? = 0)) "+
			"  \t OR ((INTERVAL = ? OR ? = 0) AND (INTERVAL_TYPE = ? OR ? = 0)) "+
			"  \t OR ((INTERVAL = ? OR ? = 0) AND (INTERVAL_TYPE = ? OR ? = 0))) "+
			"  ORDER BY CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit, matching the 0 returned by getMaxNumberOfRecords.
		ps0.setMaxRows (0);
	}

	/**
	  * All the QMethods have a unique instance of this 
	  * method. It is used to open the database connection
	  * automatically.
	  */
    private boolean openConnections() {
        boolean bOk = true;

		strError = new String ();
        if (!this.bSetConnection) {
        	try {
                if (this.conndbcenman == null) this.conndbcenman = (Connection)this.refPool.getConnection ("dbcenman", "CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA");
        	}
	        catch (Exception excp) {
	           	strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
        }
        
        return bOk;
    }

	/**
	  * All the QMethods have a unique instance of this 
	  * method. It is used to close the database connection
	  * automatically.
	  */
    private boolean closeConnections() {
        boolean    bOk = true;

		strError = new String ();
        if (!this.bSetConnection) {
        	try {
                if (this.conndbcenman != null) this.refPool.freeConnection ("dbcenman", "CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA", this.conndbcenman);
        	}
        	catch (Exception excp) {
            	strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        	}
        	this.conndbcenman = null;
        }

        return bOk;
    }

	/**
	  * This method binds the arguments to the prepared query, runs it
	  * and stores its result set under the query name.
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux      = null;
			Vector vQueryArgument;
			Vector vResultSetQuery   = null;

			vResultSetAux = new Vector (1);
			vQueryArgument = (Vector) this.vArguments.get (0);
			// All 14 values must be Strings. A wrong count gives code 1 before any value is bound.
			if (vQueryArgument.size() != 14) {
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}
			// Numeric values are parsed as Double and truncated to long, so "12.7" binds 12. A
			// non-numeric or null value ends in code -2.
			this.ps0.setLong( 1, (new Double((String) vQueryArgument.get(0))).longValue() );
			// Values 1 and 2 are the window start and end. Each is bound twice: once for BETWEEN
			// and once for the equality test on that end.
			this.ps0.setDate( 2, new java.sql.Date(isf.util.DateConverse.stringToDate ((String) vQueryArgument.get(1)).getTime()) );
			this.ps0.setDate( 3, new java.sql.Date(isf.util.DateConverse.stringToDate ((String) vQueryArgument.get(2)).getTime()) );
			this.ps0.setDate( 4, new java.sql.Date(isf.util.DateConverse.stringToDate ((String) vQueryArgument.get(1)).getTime()) );
			this.ps0.setDate( 5, new java.sql.Date(isf.util.DateConverse.stringToDate ((String) vQueryArgument.get(2)).getTime()) );
			// Value 13 fills every "? = 0" slot. When it is 0, all five groups are true and no
			// interval filter applies. Otherwise a row must match at least one of the pairs (3,4),
			// (5,6), (7,8), (9,10) or (11,12) as INTERVAL and INTERVAL_TYPE. Because of
			// truncation, "0.5" also switches the filter off.
			this.ps0.setLong( 6, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setLong( 7, (new Double((String) vQueryArgument.get(3))).longValue() );
			this.ps0.setString( 8, ((String) vQueryArgument.get(4)));
			this.ps0.setLong( 9, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setLong( 10, (new Double((String) vQueryArgument.get(5))).longValue() );
			this.ps0.setLong( 11, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setString( 12, ((String) vQueryArgument.get(6)));
			this.ps0.setLong( 13, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setLong( 14, (new Double((String) vQueryArgument.get(7))).longValue() );
			this.ps0.setLong( 15, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setString( 16, ((String) vQueryArgument.get(8)));
			this.ps0.setLong( 17, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setLong( 18, (new Double((String) vQueryArgument.get(9))).longValue() );
			this.ps0.setLong( 19, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setString( 20, ((String) vQueryArgument.get(10)));
			this.ps0.setLong( 21, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setLong( 22, (new Double((String) vQueryArgument.get(11))).longValue() );
			this.ps0.setLong( 23, (new Double((String) vQueryArgument.get(13))).longValue() );
			this.ps0.setString( 24, ((String) vQueryArgument.get(12)));
			this.ps0.setLong( 25, (new Double((String) vQueryArgument.get(13))).longValue() );
			
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA");
			// The result is shaped as [[query name, ResultSet]]. vResultSet is replaced only after
			// executeQuery succeeds.
			vResultSetQuery.add (1, this.ps0.executeQuery());
			vResultSetAux.add (0, vResultSetQuery);

			this.vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Parse, cast and null errors from the argument values end here as code -2.
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
