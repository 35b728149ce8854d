/*
 * Runs two report-listing queries against the "dbcenbdi" pool connection and exposes their open
 * ResultSets by query name through the IExecutorMethod contract. init (or the three-argument
 * execute) stores a Vector of two argument blocks; prepare checks the block count, opens the
 * connection and compiles both statements, and executeQuerys binds each block and fills vResultSet
 * with [name, ResultSet] pairs in query order. setConnection switches the object onto a
 * caller-owned connection, after which the pool is never touched. closeStatements closes both
 * statements and, when the connection came from the pool, gives it back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_INFORME_SELECCION implements IExecutorMethod
{
	// Control variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet  = null;
  /**
   * True once a caller supplied the connection; openConnections and closeConnections then skip the
   * pool entirely, so the caller owns opening and closing it.
   */
  private boolean bSetConnection = false;
	
	// Database control variables
	private PreparedStatement ps0	= null;
	private PreparedStatement ps1	= null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a pooled connection or the one given to setConnection, depending on
	 * bSetConnection.
	 */
	private Connection conndbcenbdi = null;

  // Init. User Variables
  /*
  LONG USUARIO - query
  STR NOM_PANEL - query
  STR NOM_DW_CTRL - query
  
  LONG USUARIO - query
  STR NOM_PANEL - query
  STR NOM_DW_CTRL - query
  */ 


  /**
  * Class Constructor.
  *
  */
  public CENBDI_COMUN_INFORME_SELECCION() 
  {
    super();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
  {
    this.strMethodName  = strMethod;
    this.vArguments     = vArgumentValues;
  }
	
	/**
	 * A null connection is ignored; otherwise any pooled connection is released first, so
	 * switching to a caller's connection does not leave a pool entry held.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds one zero per query, in the same order as the two statements, matching the
	 * setMaxRows(0) calls in prepare.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Index 0 and 1 follow the order in which executeQuerys adds the pairs; calling this before a
	 * successful execute finds vResultSet still null.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_INFORME_USU"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDI_COMUN_CONSULTA_INFORME_PUBLIC"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close statements from an earlier run before
	 * prepare assigns new ones.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first hands back any pooled connection, so prepare then takes a fresh one for the
	 * new argument blocks.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName  = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try so that a failure on ps0 still lets ps1 be closed,
	 * and both references are nulled either way.
	 */
	public void closeStatements() throws java.sql.SQLException {
		this.strError = new String();
		boolean bError = false;
	  	try {
      		if (ps0 != null)
          		ps0.close();
    	}
    	catch (SQLException sqlex) {
          	this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          	bError = true;
      	}
      	ps0 = null;
	  	try {
      		if (ps1 != null)
          		ps1.close();
    	}
    	catch (SQLException sqlex) {
          	this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          	bError = true;
      	}
      	ps1 = null;
      	
	  	// Because of short-circuit evaluation, a failed statement close skips closeConnections, so
	  	// the pooled connection stays held and strError keeps the statement messages; otherwise
	  	// closeConnections resets strError with its own result.
	  	if (bError || !closeConnections())
	    	throw new SQLException(this.strError);
	}

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One argument block per query is required: block 0 feeds ps0 and block 1 feeds ps1.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	  // For a caller-owned connection this always succeeds without touching the pool.
	  if (!this.openConnections())
      throw new SQLException(this.strError);
      
// CENBDI_COMUN_CONSULTA_INFORME_USU
		ps0 = conndbcenbdi.prepareStatement(	"SELECT COD_INFORME, " +
							"DES_INFORME, " +
							"PRIVADO, " +
							"ORIENTACION_INFORME, " +
							"DETAIL_HEIGHT, " +
							"DEFECTO, " +
							"DEFECTO_PUBLIC " +
							"   FROM CENBDT_INFORME " +
							"  WHERE COD_USUARIO = ? " +
							"   AND NOMBRE_PANEL = ? " +
							"   AND NOMBRE_DW_CTRL =?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

// CENBDI_COMUN_CONSULTA_INFORME_PUBLIC
		ps1 = conndbcenbdi.prepareStatement(	"SELECT COD_INFORME, " +
							"DES_INFORME, " +
							"PRIVADO, " +
							"ORIENTACION_INFORME, " +
							"DETAIL_HEIGHT, " +
							"DEFECTO, " +
							"DEFECTO_PUBLIC " +
							"   FROM CENBDT_INFORME " +
							"  WHERE COD_USUARIO <> ? " +
							"   AND NOMBRE_PANEL = ? " +
							"   AND NOMBRE_DW_CTRL =? " +
							"   AND PRIVADO <> 1",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// The public query returns other users' reports for the same panel and control; rows whose
		// PRIVADO is 1, or NULL (NULL <> 1 is not true in SQL), are excluded.
		ps1.setMaxRows(0);

	}

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

	 if (!bSetConnection){
	 	try {
	      if (conndbcenbdi == null){
	        conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_INFORME_SELECCION");
	      }
		} catch (Exception excp) {
	      this.strError +=  "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
		}
	 }
    
    return bOk;
  }



  /**
   * Only pooled connections are freed and nulled; a caller-owned connection is left open and kept.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
		this.strError = new String();

		if (!bSetConnection){
			try {
				if(conndbcenbdi != null){
		  			refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_INFORME_SELECCION", conndbcenbdi);
		    }
			} catch (Exception excp) {
		  		this.strError +=  "Msg=" + excp.getMessage() + "\r\n";
		  		bOk = false;
			}
		conndbcenbdi = null;
		}

    return bOk;
  }



  private boolean executeQuerys() throws GcqsQuerySystemException {

    // vResultSet is replaced only after both queries have run, so any failure leaves the previous
    // results in place.
    try
    {
      // Vector that will hold the ResultSets
      Vector vResultSetAux = new Vector(2);
      
      //Parameter retrieval
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() == 3) {
			// The user id arrives as a String parsed through Double, so "42" and "42.9" both bind
			// as 42 and "1e3" binds as 1000; a non-numeric or null value fails and surfaces as
			// code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			
			// Before filling Vector parameter
			Vector vResultSetQuery = new Vector(2);
			// Query Name
			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_INFORME_USU");
			// Its associated ResultSet
			vResultSetQuery.add(1,ps0.executeQuery());
			// Add this to Vector
			vResultSetAux.add(0,vResultSetQuery);
		}
		else {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		
		//Parameter retrieval
		Vector vQueryArgument1 = (Vector) vArguments.get(1);
		if (vQueryArgument1.size() == 3) {
			ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
			ps1.setString(2, (String) vQueryArgument1.get(1));
			ps1.setString(3, (String) vQueryArgument1.get(2));

			// Before filling Vector parameter
			Vector vResultSetQuery = new Vector(2);
			// Query Name
			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_INFORME_PUBLIC");
			// Its associated ResultSet
			vResultSetQuery.add(1,ps1.executeQuery());
			// Add this to Vector
			vResultSetAux.add(1,vResultSetQuery);
		}
		else {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		
		// Finally fill the result vector variable
      vResultSet = vResultSetAux;
	
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
  	catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception e) 
    {
      // Non-SQL failures such as a ClassCastException when a block or value is not of the expected
      // type are wrapped here with code -2.
      throw new GcqsQuerySystemException(-2L,e.toString());
    }
  }

}
