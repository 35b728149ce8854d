/*
 * Runs one fixed Oracle report query that lists inventory items of a functional element and all
 * elements below it, limited to one element class and ordered by functional code. A caller calls
 * init with the language and argument blocks, then execute. Execute goes through prepare, which
 * opens or reuses a connection and builds the statement with the language marker replaced, and
 * then through executeQuerys, which binds four string arguments and stores the open ResultSet in a
 * nested Vector that getResultSet and getResults read back. A connection handed in through
 * setConnection stays with the caller, while one borrowed from the pool under "dbcenman" is
 * returned by closeStatements; the re-execute overload calls closeStatements before preparing
 * again.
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

public class CENMAN_INV_Physsical_Asset_Report_Query_3 implements IExecutorMethod{
	/**
	 * Holds the text of the last open or close failure; prepare and closeStatements use it as the
	 * SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied an outside connection; from then on openConnections and
	 * closeConnections neither borrow nor free one.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		this.strMethodName = strMethod;
		// Uppercased here because prepare puts this value in place of the LAN_i18N marker in the
		// query text.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null){
			// Runs while bSetConnection may still be false, so a pooled connection borrowed
			// earlier goes back to the pool before the caller's connection replaces it.
			this.closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, which matches the setMaxRows(0) call in prepare; in JDBC a maximum of 0
		// means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENMAN_INV_PHYSSICAL_ASSET_REPORT_QUERY_3")){
			// executeQuerys builds vResultSet as one block [name, ResultSet], so index 0 and then
			// index 1 give the ResultSet; any other name fails with code 13.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * nBrowseMode becomes the JDBC result set type, for example ResultSet.TYPE_SCROLL_INSENSITIVE
	 * for a scrollable cursor; SQL failures are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the statement from any earlier run and frees a pooled connection first, so
			// prepare below borrows a fresh one.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults(){
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException{		
		this.strError = new String();
		boolean bError = false;
		try{
			if (this.preparedStatement != null){
				this.preparedStatement.close();
			}
		}catch (SQLException sqlex){
			this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}	
		// Cleared even when the close failed, so a later prepare never reuses that statement.
		this.preparedStatement = null;
		// When the statement close failed, closeConnections is skipped, which keeps that failure
		// text in strError for the exception; otherwise strError holds the connection message if
		// freeing failed.
		if (!bError && this.closeConnections()){
			return;
		}else{
			throw new SQLException (this.strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly one argument block is accepted because this class runs one query.
		if (this.vArguments.size() != 1){
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()){
			throw new SQLException (this.strError);
		}
		// Both UNION branches share their joins and filters; the first also outer-joins the
		// element class view and sets TIPO to 1, and the second sets TIPO to 0. Each START WITH
		// ... CONNECT BY PRIOR subquery collects the given element plus every element below it
		// through COD_FUNCIONAL_PADRE. "( + )" marks the optional side of an Oracle outer join, so
		// items with no maintenance row still appear. Because TIPO differs between the branches,
		// UNION drops duplicates only within a branch.
		String sQuery="SELECT * FROM ( "+
			  "  SELECT "+
			  "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
			  "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
			  "  CENBDE_V_INVENTARIO.FABRICANTE , "+
			  "  CENBDE_V_INVENTARIO.NUM_SERIE , "+
			  "  CENBDE_V_INVENTARIO.MODELO , "+
			  "  CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO , "+
			  "  CENBDE_V_INVENTARIO.ITEM , "+
			  "  CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , 'LAN_i18N') AS COD_GRUPO_TECNICO , "+
			  "  1 AS TIPO "+
			  "  FROM "+
			  "  CENBDE_V_INVENTARIO , "+
			  "  CENBDE_V_ELEMENTOS , "+
			  "  CENBDT_V_CLASE_ELEM , "+
			  "  CENMAN_INV_MANTENIMIENTO , "+
			  "  CENBDT_V_GRUPO_TECNICO "+
			  "  WHERE "+
			  "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+
			  "   ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = CENBDT_V_CLASE_ELEM.CODIGO ( + ) ) AND "+
			  "   ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "+
			  "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND "+
			  "   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
			  "   ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
			  "  FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = ? "+
			  "  CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) AND "+
			  "   ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? ) "+
			  "  UNION "+
			  "  SELECT "+
			  "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
			  "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
			  "  CENBDE_V_INVENTARIO.FABRICANTE , "+
			  "  CENBDE_V_INVENTARIO.NUM_SERIE , "+
			  "  CENBDE_V_INVENTARIO.MODELO , "+
			  "  CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO , "+
			  "  CENBDE_V_INVENTARIO.ITEM , "+
			  "  CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO, 'LAN_i18N') AS COD_GRUPO_TECNICO , "+
			  "  0 AS TIPO "+
			  "  FROM "+
			  "  CENBDE_V_INVENTARIO , "+
			  "  CENBDE_V_ELEMENTOS , "+
			  "  CENMAN_INV_MANTENIMIENTO , "+
			  "  CENBDT_V_GRUPO_TECNICO "+
			  "  WHERE "+
			  "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+
			  "   ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "+
			  "   ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND "+
			  "   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
			  "   ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
			  "  FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = ? "+
			  "  CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) AND "+
			  "   ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? ) "+
			  "   ) "+
			  "ORDER BY COD_FUNCIONAL";
		sQuery = CENMAN_INV_Physsical_Asset_Report_Query_3.replaceLanguage(sQuery,"LAN_i18N",this.strLanguageUser);
		// CONCUR_READ_ONLY means rows cannot be updated through the returned ResultSet.
		this.preparedStatement = this.conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.preparedStatement.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right: "A
	 * LAN_i18N B" with "EN" gives "A EN B", and "aaa" with "aa" replaced by "b" gives "ba". An
	 * empty pattern returns the input as it is, because indexOf("") matches at the current index
	 * and the loop would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
	  	}
	  	result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
		// A caller-supplied connection is used as it is; otherwise a connection is borrowed only
		// when none is held, so repeated execute() calls without closeStatements reuse the same
		// one.
		if (!this.bSetConnection){
			try{
				if (this.conndbcenman == null){
					this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_INV_Physsical_Asset_Report_Query_3");
				}
			}catch (Exception excp){
				// Failures are reported through the false return and strError rather than thrown;
				// prepare turns them into an SQLException.
				this.strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;      
			}
		}
		return bOk;
	};
	
	private boolean closeConnections(){
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection){
			try{
				if (this.conndbcenman != null){
					this.refPool.freeConnection("dbcenman","CENMAN_INV_Physsical_Asset_Report_Query_3",this.conndbcenman);
				}
			}catch (Exception excp){
				this.strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections borrows a new
			// connection.
			this.conndbcenman = null;
		}
		return bOk;
	};

	private boolean executeQuerys()	throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) this.vArguments.get(0);
			// The four values are bound as strings in placeholder order: element code and class
			// code for the TIPO 1 branch, then the same pair for the TIPO 0 branch. For example,
			// {"F1","C1","F1","C1"} gives both branches the same filter.
			if (vQueryArgument.size() != 4){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			this.preparedStatement.setString(1,(String) vQueryArgument.get(0));
			this.preparedStatement.setString(2,(String) vQueryArgument.get(1));
			this.preparedStatement.setString(3,(String) vQueryArgument.get(2));
			this.preparedStatement.setString(4,(String) vQueryArgument.get(3));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_INV_PHYSSICAL_ASSET_REPORT_QUERY_3");
			// The ResultSet stays open on preparedStatement, and closing the statement in
			// closeStatements also closes it, so callers must read the rows first.
			vResultSetQuery.add(1,this.preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			this.vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			// Other runtime failures, such as a ClassCastException from a non-String argument, are
			// wrapped with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}  
	}
}
