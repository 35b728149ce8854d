/*
 * Runs one parameterised SQL query and returns its ResultSet inside a result Vector. Arguments
 * come from init or from an execute overload. prepare checks that there is one argument block,
 * obtains a connection and compiles the statement, and executeQuerys then binds two values and
 * runs it. The connection either comes from the pool under "dbcenman" or is supplied through
 * setConnection, and bSetConnection decides whether closeConnections may release it.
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

/**
 *  Ejecuta la query CENMAN_WEB_UNIDADES_OBRA_CONTRATISTA.
 */
public class CENMAN_WEB_unidadesObraContratista implements IExecutorMethod {

	// Atributos privados
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection. From then on openConnections and
	 * closeConnections leave it alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection=false;

	//----------------------------------------------
	// Atributos de tipo Statement
	//----------------------------------------------
	private PreparedStatement ps0 = null;

   private Pool refPool=Pool.getInstance();
	//----------------------------------------------
	// Atributos de tipo Connection
	//----------------------------------------------
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise a connection this object took from the pool is
	 * released first, and an earlier supplied connection is simply replaced.
	 */
	public void setConnection(Connection conn){
		if (conn!=null){
      	closeConnections();
         conndbcenman = conn;
         bSetConnection=true;
      }
	}

	public Vector getMaxNumberOfRecords() {
		// Devuelve el numero maximo de registros de la query (0)
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because that is where vResultSet is filled. Any other
	 * name fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//Devuelve el ResultSet solicitado por el parametro strQueryName
		if (strQueryName.equals("CENMAN_WEB_UNIDADES_OBRA_CONTRATISTA"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close a statement left from an earlier run.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement first. For a pooled connection this also releases it, so
	 * prepare fetches a new one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults() {
		// Devuelve el vector con el nombre de la query y su ResultSet
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		boolean bError=false;
		strError = new String();

		try {
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +
			  ", State="+ sqlex.getSQLState()+ "\r\n";
			bError = true;
     	}
		ps0 = null;

		// When closing the statement fails, || stops at bError and the exception carries the
		// statement's message. Otherwise closeConnections runs, resets strError and reports only
		// its own failure.
		if (bError || closeConnections()==false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, matching the single query; any other count fails
		// with code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");
		if (openConnections()==false)
			throw new SQLException(strError);
		

		// The (+) outer join keeps every unit of the offer given by the second parameter.
		// Contractor columns are null where the first parameter's contractor offer has no row for
		// that unit.
		ps0=conndbcenman.prepareStatement("SELECT CENMAN_RP_OFER_UUOO.ID_OFER_UUOO , des_uuoo as DESCRIPCION ,   "+
				"TABLA_TOTAL.ID_OFER_CONTRAT ,   TABLA_TOTAL.ID_UUOO_CONTR ,   TABLA_TOTAL.OPTIMIST_LOCK ,   "+
				"TABLA_TOTAL.IMP_UNIDAD   FROM CENMAN_RP_OFER_UUOO , CENman_UNIDADES_OBRA , "+
				"( SELECT * FROM CENMAN_RP_OFER_UUOO_CONTR WHERE ID_OFER_CONTRAT=? ) TABLA_TOTAL   "+
				"WHERE COD_UNIDAD_OBRA=COD_uuoo   AND CENMAN_RP_OFER_UUOO.ID_OFERTA=?   "+
				"AND TABLA_TOTAL.ID_OFER_UUOO ( + ) = CENMAN_RP_OFER_UUOO.ID_OFER_UUOO",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, a limit of zero means no row limit.
		ps0.setMaxRows(0);	
		}

	private boolean openConnections() {
		boolean bOk=true;
		strError = new String();

		// With a supplied connection nothing is opened and the method returns true. A pooled
		// connection is fetched only when none is held.
		if (bSetConnection==false){
			try {
        		if (conndbcenman==null)
   	        	conndbcenman=refPool.getConnection("dbcenman",
					"CENMAN_WEB_unidadesObraContratista");
	        }
   	     catch (Exception excp){
      	  	strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk=false;
         }
		}
		return bOk;
	}

	private boolean closeConnections() {       
		boolean bOk=true;
		strError = new String();

		if (bSetConnection==false){
			try {
        		if (conndbcenman!=null)
	            refPool.freeConnection("dbcenman",
     	       		"CENMAN_WEB_unidadesObraContratista", conndbcenman);
   	     }
      	catch (Exception excp){
	         strError += "Msg="+ excp.getMessage() +"\r\n";
   	     	bOk=false;
	      }
			// Cleared even when freeing fails, so the next openConnections asks the pool again.
			conndbcenman = null;
      }

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// Each value arrives as a String, is parsed as a double and is truncated, so "12.9"
			// binds 12. Non-numeric text raises NumberFormatException, which is reported as code
			// -2. The first value binds ID_OFER_CONTRAT and the second binds ID_OFERTA.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
	
			ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);
			// The entry is a two-element Vector of query name and ResultSet, the shape
			// getResultSet reads at index 1.
			vResultSetQuery.add(0, "CENMAN_WEB_UNIDADES_OBRA_CONTRATISTA");    vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
