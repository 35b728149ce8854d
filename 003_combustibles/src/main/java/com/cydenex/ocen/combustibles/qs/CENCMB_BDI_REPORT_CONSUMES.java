/*
 * Runs a fixed batch of six read-only SQL queries on a connection, either taken from the shared
 * pool under "dbcencom" or supplied by the caller, and hands back each ResultSet under a query
 * name. A caller stores a method name and argument blocks through init or the three-argument
 * execute. execute then prepares all six statements and runs them in order, storing [name,
 * ResultSet] pairs in vResultSet, which getResultSet and getResults read. The argument Vector must
 * hold six Vectors: blocks 2 to 4 carry one language-code String each, and the others must be
 * empty. closeStatements closes the statements and gives a pool connection back, while a
 * connection passed to setConnection is left open for its owner.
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

public class CENCMB_BDI_REPORT_CONSUMES implements IExecutorMethod
{
	/**
	 * Collects error messages from the close and open steps. It is reset at the start of
	 * closeStatements, openConnections and closeConnections, so it only holds the messages of the
	 * most recent of those calls.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection adopts an outside connection. From then on openConnections
	 * and closeConnections leave the pool alone, and nothing shown here sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * There is one statement per query, and its index matches both its argument block in
	 * vArguments and its slot in vResultSet.
	 */
	private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
    private PreparedStatement ps4 = null;
    private PreparedStatement ps5 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored. The no-argument execute relies on the blocks stored here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * closeConnections runs before the flag is set, so a connection taken from the pool is
	 * returned before the outside one replaces it. A null conn is ignored and changes nothing.
	 */
	public void setConnection( Connection conn ) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one zero for each of the six queries, which matches the setMaxRows(0) calls in
	 * prepare, where zero means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(6);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Picks the result slot by query name and returns element 1 of the stored [name, ResultSet]
	 * pair. A name not in the list throws NameNotFoundException with code 13, and the slots exist
	 * only after a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
			ResultSet xqrResultSet0 = (ResultSet)((Vector)vResultSet.get(0)).get(1);
			return xqrResultSet0;
		}
		if (strQueryName.equals("CENCMB_TABLE_NME_QUERY")) {
			ResultSet xqrResultSet1 = (ResultSet)((Vector)vResultSet.get(1)).get(1);
			return xqrResultSet1;
		}
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
			ResultSet xqrResultSet2 = (ResultSet)((Vector)vResultSet.get(2)).get(1);
			return xqrResultSet2;
		}
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
			ResultSet xqrResultSet3 = (ResultSet)((Vector)vResultSet.get(3)).get(1);
			return xqrResultSet3;
		}
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
			ResultSet xqrResultSet4 = (ResultSet)((Vector)vResultSet.get(4)).get(1);
			return xqrResultSet4;
		}
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
			ResultSet xqrResultSet5 = (ResultSet)((Vector)vResultSet.get(5)).get(1);
			return xqrResultSet5;
		}
		throw (new NameNotFoundException(13L,strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments already stored, and, unlike the four-argument form, does
	 * not close earlier statements before preparing new ones. A SQLException is wrapped with code
	 * -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
	    	throw ex;
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L,ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so the previous statements are closed and a pool connection is
	 * returned. prepare then opens a connection again before the new statements are built.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
	    	throw ex;
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L,ex.toString()));
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the rest from closing.
	 * Every field is set to null whether or not its close succeeded.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
        try {
            if (ps2 != null)
				ps2.close();
        }
        catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
        }
        ps2 = null;
        try {
            if (ps3 != null)
				ps3.close();
        }
        catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
        }
        ps3 = null;
        try {
            if (ps4 != null)
				ps4.close();
        }
        catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
        }
        ps4 = null;
        try {
            if (ps5 != null)
				ps5.close();
        }
        catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError = true;
        }
        ps5 = null;
		// When no statement failed, closeConnections resets strError, so any exception thrown here
		// carries only the connection-release message. When a statement did fail, the ||
		// short-circuits and the statement messages are kept.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Checks that there is exactly one argument block per query before anything is opened.
		// With five blocks, for example, it throws code 6 and no connection is taken.
		if (vArguments.size() != 6) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// openConnections leaves its reason in strError, which becomes the SQLException message.
		if (!openConnections()) throw new SQLException(strError);
	    //QUERY 0
		ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO" +
" AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS",nBrowseMode,ResultSet.CONCUR_READ_ONLY );
		// Every statement uses the caller's browse mode with read-only concurrency.
		// TYPE_FORWARD_ONLY is the default from the short execute forms.
		ps0.setMaxRows(0);
		//QUERY 1
        ps1 = conndbcencom.prepareStatement("SELECT ORDEN AS CODIGO , DESCRIPCION FROM CENBDT_V_NME ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY );
        ps1.setMaxRows(0);
        //QUERY 2
        ps2 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE  "+
" WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
        //QUERY 3
        ps3 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
" WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);
        //QUERY 4
        ps4 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+
" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  "+
" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE  "+
" FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
" WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  "+
" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+
" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps4.setMaxRows(0);
        //QUERY 5
        //No Parameters
        ps5 = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,  "+
" CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,  "+
" CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,  "+
" CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO   FROM   CENBDM_V_MEDIDAS   WHERE  "+
" CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9  "+
" ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps5.setMaxRows(0);
    }

	/**
	 * Keeps any connection already held and asks the pool only when none was supplied from
	 * outside. A pool failure is recorded in strError and reported as false, not thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_REPORT_CONSUMES");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees and forgets only a connection taken from the pool. When bSetConnection is true, the
	 * outside connection stays in the field.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_BDI_REPORT_CONSUMES", conndbcencom);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Results are gathered in a local Vector and published only after all six queries succeed, so
	 * a failure partway through leaves the previous vResultSet as it was. Wrong argument counts
	 * throw code 1, SQL errors code -1, and any other exception, such as a block that is not a
	 * Vector or a value that is not a String, code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			// QUERY 0
			Vector vResultSetAux = new Vector(6);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Query 0 takes no parameters, so its block must be empty.
			if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// QUERY 1
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_TABLE_NME_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
            // QUERY 2
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The same language code fills both placeholders of NVL(COD_IDIOMA, ?) = ?, so rows
			// with no language always match. With "ES", a null COD_IDIOMA becomes "ES" and
			// matches, while a row with "EN" compares "EN" to "ES" and is dropped.
			ps2.setString(1,(String)vQueryArgument2.get(0));
			ps2.setString(2,(String)vQueryArgument2.get(0));

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
            // QUERY 3
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if (vQueryArgument3.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Binds the language the same way as query 2, so subtypes with no language are
			// included whatever code is given.
			ps3.setString(1,(String)vQueryArgument3.get(0));
			ps3.setString(2,(String)vQueryArgument3.get(0));

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
            // QUERY 4
			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if (vQueryArgument4.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The single language value fills all four placeholders. The NVL test applies to both
			// joined views, so a fuel row is kept only when it and its subtype each have that
			// language or none.
			ps4.setString(1,(String)vQueryArgument4.get(0));
			ps4.setString(2,(String)vQueryArgument4.get(0));
			ps4.setString(3,(String)vQueryArgument4.get(0));
			ps4.setString(4,(String)vQueryArgument4.get(0));

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);
            // QUERY 5
			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			// Query 5 has a fixed filter and no placeholders, so its block must be empty like
			// blocks 0 and 1.
			if (vQueryArgument5.size() != 0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5,vResultSetQuery5);

			// Replacing the field only here means callers never see a partly filled set of
			// results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
