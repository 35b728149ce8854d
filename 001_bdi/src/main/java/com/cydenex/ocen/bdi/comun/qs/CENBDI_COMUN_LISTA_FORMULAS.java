/*
 * Lists formula rows from CENBDT_FOR, filtered optionally by three status columns and by a
 * fixed-width list of module codes. Unlike the other executors here, prepare both compiles the
 * statement and binds all nine placeholders from the single eight-value argument block, so
 * executeQuerys only runs the query and stores the ResultSet under its name. Connection handling
 * follows the same pool-or-caller scheme: setConnection switches to a caller-owned connection,
 * while otherwise openConnections and closeConnections take and return a "dbcenbdi" pool
 * connection. closeStatements must run before the next prepare, and the three-argument execute
 * calls it for you.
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

public class CENBDI_COMUN_LISTA_FORMULAS implements IExecutorMethod
{
	// Control variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet  = null;
  private boolean bSetConnection = false;
	
	// Database control variables
	private PreparedStatement ps0	= null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

  /**
  * Class Constructor.
  *
  */
  public CENBDI_COMUN_LISTA_FORMULAS() 
  {
    super();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
  {
    this.strMethodName  = strMethod;
    this.vArguments     = vArgumentValues;
  }
	
	/**
	 * After this call bSetConnection stays true, so later closes never free or null the caller's
	 * connection.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDI_COMUN_LISTA_FORMULAS"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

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
      	
	  	if (bError || !closeConnections())
	    	throw new SQLException(this.strError);
	}

  /**
   * Database errors raised here, including a bad number from setNumber, reach execute as
   * SQLException and are rethrown with code -1.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	  if (!this.openConnections())
      throw new SQLException(this.strError);

// CENBDI_COMUN_LISTA_FORMULAS
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The eight values are: the module list, then a flag and value for FINALIZADA, VALIDADA
		// and COMPROBADA in turn, then the module-filter flag; any other count fails with code 1.
		if (vQueryArgument.size() != 8)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		// No value is bound as an array here, so bArrayExpected stays false and any cast failure
		// reports the primitive-value message.
		boolean bArrayExpected = false;
		try
		{
      // The module list is read in 10-character slices: NUM_MODULOS is its length divided by 10,
      // and each CENBDT_SYS_CF row with NUM up to that count selects characters (NUM-1)*10+1 to
      // NUM*10. A 30-character list gives 3 codes, starting at positions 1, 11 and 21. A NULL list
      // is measured as ' ', giving 0.1.
      ps0 = conndbcenbdi.prepareStatement
  							("SELECT A.COD_FOR AS COD_FORMULA, " +
							"  A.FEC_HOR_ACT AS FEC_HOR_ACT, " +
							"  A.COD_USUARIO_ACT AS COD_USUARIO_ACT, " +
							"  A.OPTIMIST_LOCK AS OPTIMIST_LOCK, " +
							"  A.DES_FOR AS DES_FORMULA, " +
							"  A.COD_FOR_MOD AS COD_MODULO, " +
							"  A.FINALIZADA AS FINALIZADA, " +
							"  A.VALIDADA AS VALIDADA, " +
							"  A.COMPROBADA AS COMPROBADA " +
							"  FROM CENBDT_FOR A, " +
							"  ( SELECT CAST ( ? AS VARCHAR2(4000) ) AS LISTA_MODULOS, ( LENGTH (NVL( ? , ' ') ) / 10 ) AS NUM_MODULOS " +
							"  FROM DUAL " +
							"  ) B " +
							"  WHERE (0 = ? OR A.FINALIZADA = ? ) " +
							"   AND (0 = ? OR A.VALIDADA = ? ) " +
							"   AND (0 = ? OR A.COMPROBADA = ? ) " +
							"   AND (0 = ? OR A.COD_FOR_MOD IN ( SELECT SUBSTR ( B.LISTA_MODULOS , ( ( C.NUM - 1 ) * 10 ) + 1 , 10 ) FROM CENBDT_SYS_CF C WHERE C.NUM <= B.NUM_MODULOS ))");
			ps0.setMaxRows(0);

        bArrayExpected = false;
        // The module list is bound twice, once as the text to slice and once to measure its
        // length.
        ps0.setString(1,(String)vQueryArgument.get(0));
        bArrayExpected = false;
        ps0.setString(2,(String)vQueryArgument.get(0));
        bArrayExpected = false;
        // Each numeric flag switches its filter off when it is 0; with a nonzero flag the row must
        // match the paired value. A NULL flag makes "0 = ?" unknown, so only the equality test can
        // admit a row.
        setNumber(ps0,3,(String)vQueryArgument.get(1));
        bArrayExpected = false;
        ps0.setString(4,(String)vQueryArgument.get(2));
        bArrayExpected = false;
        setNumber(ps0,5,(String)vQueryArgument.get(3));
        bArrayExpected = false;
        ps0.setString(6,(String)vQueryArgument.get(4));
        bArrayExpected = false;
        setNumber(ps0,7,(String)vQueryArgument.get(5));
        bArrayExpected = false;
        ps0.setString(8,(String)vQueryArgument.get(6));
        bArrayExpected = false;
        setNumber(ps0,9,(String)vQueryArgument.get(7));
		}
	   	catch (ClassCastException ex)
    	{
      		// Raised when an argument element is not a String, reporting that a primitive value
      		// was expected.
      		throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
              (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    	}
  }

  /**
   * A null value binds SQL NULL typed NUMERIC; otherwise the text is trimmed and parsed exactly as
   * a BigDecimal, so " 1 " binds 1. Text such as "abc" becomes an SQLException carrying the
   * NumberFormatException message.
   */
  private static void setNumber(PreparedStatement ps, int nIndex, String strValue) throws SQLException {
    if (strValue == null) {
      ps.setNull(nIndex, java.sql.Types.NUMERIC);
      return;
    }
    try {
      ps.setBigDecimal(nIndex, new java.math.BigDecimal(strValue.trim()));
    }
    catch (NumberFormatException nfex) {
      throw new SQLException(nfex.toString());
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

	 if (!bSetConnection){
	 	try {
	      if (conndbcenbdi == null){
	        conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_LISTA_FORMULAS");
	      }
		} catch (Exception excp) {
	      this.strError +=  "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
		}
	 }
    
    return bOk;
  }



  private boolean closeConnections()
  {
    boolean bOk = true;
		this.strError = new String();

		if (!bSetConnection){
			try {
				if(conndbcenbdi != null){
		  			refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_LISTA_FORMULAS", conndbcenbdi);
		    }
			} catch (Exception excp) {
		  		this.strError +=  "Msg=" + excp.getMessage() + "\r\n";
		  		bOk = false;
			}
		conndbcenbdi = null;
		}

    return bOk;
  }



  /**
   * Every parameter was already bound in prepare, so this only runs the statement and wraps SQL
   * failures as -1 and anything else as -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try
    {
      // Vector that will hold the ResultSets
      Vector vResultSetAux = new Vector(1);

      // Before filling Vector parameter
      Vector vResultSetQuery = new Vector(2);
      // Query Name
			vResultSetQuery.add(0, "CENBDI_COMUN_LISTA_FORMULAS");
      // Its associated ResultSet
			vResultSetQuery.add(1, ps0.executeQuery());
			// Add this to Vector
			vResultSetAux.add(0, vResultSetQuery);
			// Finally fill the result vector variable
			vResultSet = vResultSetAux;
	
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (Exception e) 
    {
      throw new GcqsQuerySystemException(-2L,e.toString());
    }
  }

}
