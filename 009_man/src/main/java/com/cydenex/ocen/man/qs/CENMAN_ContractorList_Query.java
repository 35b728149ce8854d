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
 * Runs the single contractor-list query. A caller calls execute, then getResultSet or getResults,
 * then closeStatements to release the pooled connection.
 */
public class CENMAN_ContractorList_Query implements IExecutorMethod {


	private String strError         = null;
	private String strMethodName    = null;

	private Vector vArguments       = null;
	private Vector vResultSet       = null;

	private boolean bSetConnection     = false;

	private PreparedStatement preparedStatement = null;

	private Pool refPool            = Pool.getInstance();
	private Connection conndbcenman       = null;








	/**
	*	This method is invoked before the first executeQuery method invocation
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,
							String strUserName,long lProfileId,String strLanguage,
							String strCountry) {
		// Only the method name and arguments are kept; user, profile and locale values are
		// ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}





	/**
	*	This method does nothing if conn is null, otherwise it closes the default
	*    connection to the database and
	*	it uses him instead.
	*/
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is freed first. From then
		// on bSetConnection stays true, so open and close no longer touch the pool and the caller
		// owns the connection.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}





	/**
	*	This method returns a vector holding 0 as the maximum number of records.
	*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}






	/**
	*	This method returns the result set requested
	*/
	public ResultSet getResultSet(String strQueryName)
									throws NameNotFoundException {
		// Valid only after a successful execute; before that vResultSet is null.
		if (strQueryName.equals("CENMAN_CONTRACTOR_LIST"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}






	/**
	*	This method is invoked with the default values: ResultSet.TYPE_FORWARD_ONLY
	*	and ResultSet.CONCUR_READ_ONLY.
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}







	/**
	*	This method is invoked with ResultSet.CONCUR_READ_ONLY
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}






	/**
	*	This method is invoked with the default values: ResultSet.TYPE_FORWARD_ONLY
	*	and ResultSet.CONCUR_READ_ONLY.
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam)
									throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}







	/**
	*	This method is invoked with ResultSet.CONCUR_READ_ONLY
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
									throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and pooled connection before a new statement is
			// prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}







	/**
	*	This method returns the vector with the result sets
	*/
	public Vector getResults() {
		return vResultSet;
	}







	/**
	*	This method closes statements, result sets and closes the connection to the
	*	database.
	*/
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", " +
								"Error code=" + sqlex.getErrorCode() + ", " +
								"State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is dropped even if close failed. In that case the connection is not freed,
		// and the exception carries only the statement error.
		preparedStatement = null;

		if (!bError) {
			if (closeConnections())
				return;
		}
		throw new SQLException(strError);
	}







	/**
	*	This method prepares all the querys used.
	*/
	private void prepare(int nBrowseMode)
						throws SQLException,GcqsQuerySystemException {

		// Exactly one argument block is accepted, one for each query run here.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
									"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		
		// Walks CENBDE_V_ELEMENTOS from the revision's element up through its parents. For each
		// contractor it keeps only the element with the highest NUM_NIVEL on that path. It returns
		// only contractors with a CENMAN_PEDIDO row for the same revision.
		preparedStatement = conndbcenman.prepareStatement("SELECT   DISTINCT CONTRATISTAS.CODIGO ,"+
			"    CONTRATISTAS.COD_ELEM_BDI,"+
			"    CONTRATISTAS.DESCRIPCION ,"+
			"    CONTRATISTAS.CIF"+
			"   FROM   CENMAN_PEDIDO,"+
			"   (SELECT CENBDT_V_CONTRATA_EMPRESA.CODIGO ,"+
			"    CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI,"+
			"    CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,"+
			"    CENBDT_V_CONTRATA_EMPRESA.CIF,"+
			"    CENBDT_V_CONTRATA_EMPRESA.COD_DELEGACION"+
			"    FROM"+
			"    (SELECT CODIGO,ID_SECUENCIAL_ELEMENTOS FROM"+
			"    (SELECT CODIGO, MAX(NUM_NIVEL) AS NUM_NIVEL FROM ("+
			"    SELECT CENBDT_V_CONTRATA_EMPRESA.CODIGO, ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL FROM"+
			"    (SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL, NUM_NIVEL"+
			"    FROM CENBDE_V_ELEMENTOS"+
			"    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = (select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=? )"+
			"    CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) ELEMENTOS,"+
			"    CENBDT_V_CONTRATA_EMPRESA"+
			"    WHERE CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) GROUP BY CODIGO)MAX_ELEMENTO,"+
			"    (SELECT ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL"+
			"    FROM CENBDE_V_ELEMENTOS"+
			"    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = (select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=? )"+
			"    CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = CENBDE_V_ELEMENTOS.COD_FUNCIONAL) ELEMENTOS"+
			"    WHERE MAX_ELEMENTO.NUM_NIVEL = ELEMENTOS.NUM_NIVEL ) ELEMENTOS_CONTRATISTAS ,"+
			"    CENBDT_V_CONTRATA_EMPRESA"+
			"    WHERE"+
			"    CENBDT_V_CONTRATA_EMPRESA.CODIGO= ELEMENTOS_CONTRATISTAS.CODIGO AND"+
			"    CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI = ELEMENTOS_CONTRATISTAS.ID_SECUENCIAL_ELEMENTOS) CONTRATISTAS"+
			"   WHERE CENMAN_PEDIDO.ID_REVISION = ? AND"+
			"    CENMAN_PEDIDO.COD_CONTRATISTA = CONTRATISTAS.CODIGO"+
			"    GROUP BY DESCRIPCION , COD_DELEGACION , CIF , CODIGO ,COD_ELEM_BDI",
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
		
	}








	/**
	*	This method opens the connection to the database if the attribute
	*	bSetConnection is false
	*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ContractorList_Query");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}







	/**
	*	This method closes the connection to the database if the attribute
	*	bSetConnection is false
	*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_ContractorList_Query",conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so a later call does not try to free the
			// same connection again.
			conndbcenman = null;
		}
		return bOk;
	}







	/**
	*	This method placed the arguments on the prepared querys and executes all
	*    them.
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux       = new Vector(1);
			Vector vResultSetQuery     = null;	// first thing of the result vResultSetAux (String QueryName)
											    // second thing of the result vResultSetAux (ResultSet Query's Result)
			Vector vQueryArgument      = null;

			vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// The same revision id fills all three placeholders: the two START WITH subqueries and
			// the CENMAN_PEDIDO.ID_REVISION filter. The id arrives as a String and goes through
			// Double, so "12.9" binds 12. A non-numeric value ends as error -2.
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			preparedStatement.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			preparedStatement.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_CONTRACTOR_LIST");
			// The ResultSet stays tied to preparedStatement, so closing that statement also
			// invalidates this result.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query succeeds; on any exception the previous
			// results stay in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}


}
