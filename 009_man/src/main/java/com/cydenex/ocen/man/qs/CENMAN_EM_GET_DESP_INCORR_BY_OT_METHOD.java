/*
 * Lists the spare parts consumed on a work order's reports that are not among the parts linked to
 * the order's elements, with quantities summed per part. It follows the executor sequence: init or
 * execute(String, Vector) supplies one argument block holding the order id, and prepare opens or
 * reuses a connection and builds the statement. executeQuerys then binds the id to four
 * placeholders and stores the result set, which getResultSet reads by query name. A connection
 * given through setConnection stays with the caller and is not freed here; otherwise
 * closeStatements returns the pooled one.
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

public class CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD implements IExecutorMethod {
	
	private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, openConnections and closeConnections leave conndbcenman
	 * alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either fetched from the pool under the name dbcenman or supplied by setConnection;
	 * bSetConnection tells which.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD() {
	}
	
    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
    	String strUserName, long lProfileId, String strLanguage, String strCountry)  {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees a previously pooled connection before the caller's connection takes its place.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_DESP_INCORR_BY_OT_QUERY")) {
			// Reads the ResultSet stored as the second element of the single result pair; valid
			// only after a successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
			// The old statement and pooled connection must be released before prepare builds new
			// ones on the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
    
    public Vector getResults() {
		return vResultSet; 
    }

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
        
		// PreparedStatement
		try {
			if (psQuery != null) {
				psQuery.close();
			}
		} 
		catch (SQLException sqlex) {
		 	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		 	bError = true;
		}
		 
		psQuery = null;
		
		// Statement and connection failures are merged into one SQLException, and the connection
		// is released even if the statement close failed.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
		// One block per query; this method runs one query, so any other block count fails with
		// code 6.
		if (vArguments.size() != 1) {
		 	throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		//Open connections
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// Sums CAN_REAL per part across the order's report lines. It then drops parts found in the
		// element breakdowns, in kits tied to the elements, in interchangeable lists, and in kits
		// matched through the outer order row. NVL turns a null part id into 0 so no NOT IN list
		// holds a null, since a null there would make NOT IN match nothing. The first three
		// exclusions take the order id through placeholders, and the last is correlated to the
		// outer order. U_MEDIDA is grouped so the unit subquery may use it.
		String sQuery = "SELECT CENMAN_EM_PARTE_REPUESTOS.ID_RPTO, COD_RPTO, DES_RPTO, " +
		" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD, " +
		" SUM(CAN_REAL) AS CANTIDAD " +
		" FROM CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_EM_PARTE_REPUESTOS, CENMAN_EM_ORDEN_TRABAJO, CENMAN_REPUESTO " +
		" WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? " +
		"  AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_PARTE_REPUESTOS.ID_RPTO " +
		"  AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO NOT IN (SELECT NVL(ID_RPTO,0) FROM CENMAN_INV_DESPIECES, CENMAN_EM_OT_ELEMENTOS " +
		"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = ? " +
		"   AND CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) " +
		"  AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO NOT IN (select NVL(ID_RPTO,0) from CENMAN_INV_GRUPO_RPTO, cenman_grupo_rpto, CENMAN_EM_OT_ELEMENTOS, CENMAN_RPTO_KIT " +
		"   WHERE CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO = cenman_grupo_rpto.id_grupo_rpto AND CENMAN_RPTO_KIT.ID_GRUPO_RPTO = cenman_grupo_rpto.id_grupo_rpto " +
		"   and CENMAN_EM_OT_ELEMENTOS.ID_OT = ? and CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_GRUPO_RPTO.id_secuencial_inventario) " +
		"  AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO NOT IN (SELECT NVL(ID_RPTO,0) FROM cenman_inv_intercamb_rpto, CENMAN_EM_OT_ELEMENTOS " + 
		"   Where Cenman_Em_Ot_Elementos.Id_Ot = ? And Cenman_Inv_Intercamb_Rpto.Id_Secuencial_Inventario = Cenman_Em_Ot_Elementos.Id_Secuencial_Inventario) " +
		"  And Cenman_Em_Parte_Repuestos.Id_Rpto Not In ( " +
		"  Select Nvl(Id_Rpto,0) From Cenman_Inv_Grupo_Rpto, Cenman_Em_Ot_Elementos, CENMAN_RPTO_KIT " +
		"   Where Cenman_Em_Ot_Elementos.Id_Ot = Cenman_Em_Orden_Trabajo.Id_Ot " +
		"   And Cenman_Em_Ot_Elementos.Id_Secuencial_Inventario = Cenman_Inv_Grupo_Rpto.Id_Secuencial_Inventario " +
		"   AND CENMAN_RPTO_KIT.ID_GRUPO_RPTO = Cenman_Inv_Grupo_Rpto.ID_TIPO_GRUPO_RPTO) " +
		"  GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_RPTO, COD_RPTO, DES_RPTO, U_MEDIDA";
		
		//Replace Language Parameter
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited.
		psQuery.setMaxRows(0);
	}

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern is found at every position without moving forward, so it is rejected up
		// front to avoid an endless loop.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			//-- grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//-- add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//-- reset the startIdx to just after the current match, to 
			//see if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		
		//-- the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}	
    
    private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
        
		if (!bSetConnection) {
		 	try {
                // Only fetches when none is held, so calling execute again does not take a second
                // pooled connection.
                if (conndbcenman == null) {
	    			conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD");
                }
            } 
            catch (Exception excp) {
		 		strError += "Msg=" + excp.getMessage() + "\r\n";
		 		bOk = false;
            }
		}
		
		return bOk;
	}
      
    private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
        
		if (!bSetConnection) {
		 	try {
                if (conndbcenman != null) {
	    			refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD", conndbcenman);		
                }
            } 
            catch (Exception excp) {
		 		strError += "Msg=" + excp.getMessage() + "\r\n";
		 		bOk = false;
            }
            
		 	// Cleared whether or not the pool accepted it, forcing a new fetch on the next
		 	// prepare.
		 	conndbcenman = null;
		}
        		
		return bOk;
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			//Validate Arguments Number
	 	    if (vQueryArgument.size() != 1) {
	    		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	    	}
			
			//Query Arguments
			psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			// The fourth placeholder sits in the interchangeable-parts exclusion; the correlated
			// kit exclusion after it needs no binding.
			psQuery.setLong(4, new Double((String)vQueryArgument.get(0)).longValue());
			
	    	Vector vResultSetQuery = new Vector(2);
	    	vResultSetQuery.add(0, "CENMAN_EM_GET_DESP_INCORR_BY_OT_QUERY");
	    	// The query runs before the result pair is published, so vResultSet changes only on
	    	// success.
	    	vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
	    	return true;			
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
	    	throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}  
}
