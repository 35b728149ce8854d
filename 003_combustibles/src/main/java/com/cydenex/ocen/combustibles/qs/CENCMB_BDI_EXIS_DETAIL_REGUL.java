/*
 * Runs two fixed SELECTs with no parameters and returns each ResultSet under its own name. The
 * first query reads currency codes and descriptions from CENBDT_V_MONEDAS. The second reads
 * measures from CENBDM_V_MEDIDAS whose type code is 9 or 10, ordered by measure code. The call
 * order matches a single-query executor: init or the three-argument execute stores the arguments,
 * prepare checks that there are two blocks and prepares both statements, and executeQuerys runs
 * them in order. The results are stored as a two-element list that getResultSet indexes by query
 * name. The connection is pooled under dbcencom unless setConnection supplies one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BDI_EXIS_DETAIL_REGUL implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Two argument blocks are needed, the first for the currency query and the second for the
	 * quality query, and both must be empty Vectors.
	 */
	private Vector vArguments = null;
	/**
	 * Element 0 is the currency pair and element 1 the quality pair, each in the form [name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * When true, the pool is bypassed and the connection set by the caller is never freed here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psCurrency = null;
	private PreparedStatement psQuality = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	

	public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , 
					  String strLanguage , String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument changes nothing. Otherwise any pooled connection is returned before the
	 * supplied one is adopted, because the flag is still false during that closeConnections call.
	 */
	public void setConnection(Connection conn) {

		if (conn != null) {
		
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
			
		}
		
	}

	/**
	 * Holds one entry per query, in the same order as the result pairs.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * The indexes 0 and 1 follow the order in which executeQuerys adds the pairs. This works only
	 * after a successful execute, because vResultSet is null until then.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
		else
			throw new NameNotFoundException(13,strQueryName);
		
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(1003)); // ResultSet.TYPE_FORWARD_ONLY.
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {

			this.prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());

		}
	}
	public boolean execute(String strMethod , Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute( strMethod , vArgumentsParam , 1003)); // ResultSet.TYPE_FORWARD_ONLY.
	}

	/**
	 * closeStatements runs first, so both earlier statements and any pooled connection are
	 * released before the new arguments are prepared.
	 */
	public boolean execute(String strMethod , Vector vArgumentsParam , int nBrowseMode) throws GcqsQuerySystemException
	{
		try {

			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());

		}
	}

	public Vector getResults()
	{
		return (vResultSet);
	}

	public void closeStatements() throws SQLException
	{

		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try block, so a failure on the currency statement
		// does not keep the quality statement from being closed.
		try {

			if (psCurrency != null)
				psCurrency.close();

		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}
		psCurrency = null;

		try {

			if (psQuality != null)
				psQuality.close();

		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}
		// Both references are cleared whatever the close outcome, so the next prepare creates new
		// statements.
		psQuality = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);

	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {

		// An argument list with one block, or with three, fails here with code 6 before a
		// connection is opened.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		psCurrency = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA " + 
				", CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " + 
				"FROM CENBDT_V_MONEDAS" 																								
			, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    	psCurrency.setMaxRows(0);
		
    	// Selects only measures whose type code is 9 or 10, sorted by COD_MEDIDA.
    	psQuality = conndbcencom.prepareStatement("SELECT " + 
				"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO " + 
				",   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION " + 
				",   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD " + 
				",   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD " + 
				",   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA " + 
				",   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO " + 
				"  FROM " + 
				"  CENBDM_V_MEDIDAS " + 
				"  WHERE " + 
				"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " + 
				"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " + 
				"  ORDER BY " + 
				"  CENBDM_V_MEDIDAS.COD_MEDIDA"
			, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    	// In JDBC, zero means no limit on the rows returned.
    	psQuality.setMaxRows(0);
		
	}
	
	private boolean openConnections()
	{

		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {

			try {	
			
				// An existing connection is kept, so a second execute without closeStatements
				// reuses it instead of borrowing another.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_EXIS_DETAIL_REGUL");
			
			} catch (Exception excp) {
		
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;	
		
			}

		}

		return bOk;
	}

	private boolean closeConnections()
	{

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
	
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_BDI_EXIS_DETAIL_REGUL",conndbcencom);
	
			} catch (Exception excp) {
	
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;	
	
			}
	
			// The field is cleared even after a failed free, so openConnections will borrow again.
			conndbcencom = null;
	
		}

		return bOk;
	}
	
	 private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {
		
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			
			vQueryArgument = (Vector)vArguments.get(0);
			
			// Block 0 belongs to the currency query, which has no parameters; a non-empty block
			// fails with code 1 before anything runs.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1,psCurrency.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
				
			// Block 1 is checked only after the currency query has run. If it fails, the currency
			// ResultSet already opened is not stored.
			vQueryArgument = (Vector)vArguments.get(1);
				
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1,psQuality.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			
			
			// Results are published only once both queries succeed, so the earlier results survive
			// a failure.
			vResultSet = vResultSetAux;
			
        	return true;
        	
		} catch (SQLException sqlex) {
		
			throw new GcqsQuerySystemException(-1,sqlex.toString());
			
		} catch (GcqsQuerySystemException ex) {
		
			throw ex;
			
		} catch (Exception ex) {
		
			// Other errors, such as a block that is not a Vector, become code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
			
		}
		
	} // executeQuerys

}
