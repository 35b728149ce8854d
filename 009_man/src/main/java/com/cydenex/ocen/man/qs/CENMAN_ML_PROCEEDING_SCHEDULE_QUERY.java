/*
 * Runs two parameterized Oracle queries over regulation, equipment-type, action and inventory
 * tables and returns their open ResultSets by query name. The caller stores a method name and an
 * argument Vector through init, may hand in its own Connection through setConnection, and then
 * calls execute. Execution goes through prepare and then executeQuerys. prepare checks that there
 * are two argument blocks, opens a pooled connection unless one was supplied, puts the user
 * language into both SQL texts and prepares both statements. executeQuerys binds 39 arguments per
 * block and runs both queries. Results stay in shared fields until closeStatements closes the
 * statements and releases any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance holds one connection, two prepared statements and the latest pair of results, so a
 * new execution replaces the earlier ones in place.
 */
public class CENMAN_ML_PROCEEDING_SCHEDULE_QUERY implements IExecutorMethod {

	/**
	 * Collects diagnostic messages from failed close or pool calls. openConnections,
	 * closeConnections and closeStatements each reset it to an empty string before appending, and
	 * its text becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly two Vectors of 39 Strings each: index 0 feeds the main query and
	 * index 1 the special-locations query. prepare checks the outer count and executeQuerys checks
	 * the inner counts.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys. After that it is a two-element Vector whose
	 * entries are [query name, ResultSet] pairs, index 0 for the main query and index 1 for the
	 * special-locations query, which is the layout getResultSet reads.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a non-null connection and never goes back to false.
	 * While it is true, openConnections and closeConnections skip the pool entirely, so the
	 * supplied connection is neither replaced nor released here.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code that replaces every LAN_i18N marker in both SQL texts, with any
	 * single quote doubled so it stays inside the SQL literal.
	 */
	private String strLanguageUser = null;
	/**
	 * Prepared main query; closed and set to null by closeStatements and reassigned by every
	 * prepare call.
	 */
	private PreparedStatement psQuery = null;
	/**
	 * Prepared special-locations query, handled the same way as psQuery.
	 */
	private PreparedStatement psSpecialLocatQuery = null;
	
	/**
	 * Shared pool instance used for the dbcenman connection when no connection has been supplied.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection that both statements are prepared on, either taken from the pool or supplied
	 * through setConnection.
	 */
	private Connection conndbcenman = null;

    /**
     * Stores the method name and arguments for a later execute() call; the user id, user name,
     * profile id and country are accepted but not kept. The language is upper-cased here, so a
     * null language throws NullPointerException and leaves the arguments unstored.
     */
    public void init(String strMethodName, Vector vArguments, long lUserId, String strUserName,
                     long lProfileId, String strLanguageUser, String strCountry) {
		this.strMethodName = strMethodName;
		this.strLanguageUser = strLanguageUser.toUpperCase();
		this.vArguments = vArguments;
    }

    /**
     * Switches the instance to a caller-owned connection; a null argument is ignored and leaves
     * the current state unchanged.
     */
    public void setConnection(Connection connDbCenman) {
    	if(connDbCenman!=null) {
			// On the first switch bSetConnection is still false, so any pooled connection held
			// from an earlier execution goes back to the pool before the field is overwritten. On
			// later calls this does nothing because the flag is already true.
			closeConnections();
			this.conndbcenman = connDbCenman;
			bSetConnection = true;
    	}
    }  
    
	/**
	 * Returns a new two-element Vector holding Integer 0 at index 0 and index 1, one entry per
	 * query, whatever the current state.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords; 
	}    
    
    /**
     * Looks up a stored ResultSet by exact, case-sensitive name: the main query name selects pair
     * 0, the special-locations name selects pair 1, and any other name raises
     * NameNotFoundException with code 13. Calling it before a successful execute fails with
     * NullPointerException because vResultSet is still null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_ML_PROCEEDING_SCHEDULE_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);	    	
		}
		else if(strQueryName.equals("CENMAN_ML_PROCEEDING_SCHEDULE_SPECIAL_LOCAT_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);	    	
		}
		else throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Runs with the stored arguments and a forward-only cursor.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Prepares and runs both queries with the arguments from init or the last execute call.
	 * GcqsQuerySystemException passes through unchanged, and an SQLException from preparing is
	 * wrapped with code -1. Unlike the three-argument overload, it does not close the previous
	 * statements first, so prepare just reassigns both statement fields.
	 */
	public boolean execute(int nScrollType) throws GcqsQuerySystemException {
        try {
            prepare(nScrollType);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException e) {
            throw e;
        }
        catch (SQLException sqle) {
        	throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
	}
	
	/**
	 * Same as the three-argument overload with a forward-only cursor.
	 */
	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Replaces the stored method name and arguments and reruns both queries with the requested
	 * cursor type.
	 */
	public boolean execute(String strMethodName, Vector vArguments, int nScrollType) throws GcqsQuerySystemException {
		try {
            // Closing first also closes the ResultSets from the previous run, as JDBC does for
            // closed statements. For a pooled connection it hands the connection back, so prepare
            // takes a fresh one. A failure here throws SQLException, which is wrapped with code -1
            // before the new arguments are stored.
            closeStatements();
            this.strMethodName = strMethodName;
    		this.vArguments = vArguments;
            prepare(nScrollType);
    		return executeQuerys();
        }
        catch (GcqsQuerySystemException e) {
            throw e;
        }
        catch (SQLException sqle) {
        	throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
	}

	/**
	 * Returns the internal Vector itself in the [name, ResultSet] pair layout. It is null before
	 * the first successful execution, and its ResultSets stop working once closeStatements runs.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes both statements, carrying on past a failure in the first so the second is still
	 * closed, and appends each failure's message, error code and SQL state to strError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(psQuery != null) psQuery.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		// Cleared even after a failed close, so the next prepare starts from a new statement.
		psQuery = null;
		try {
			if(psSpecialLocatQuery != null) psSpecialLocatQuery.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psSpecialLocatQuery = null;
		// Because of short-circuit evaluation, the connection is handed back only when both closes
		// succeeded; otherwise the collected statement errors are thrown at once. With a supplied
		// connection closeConnections always returns true, so only statement errors can throw.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}	

    /**
     * Requires vArguments to hold exactly two blocks, one per query, before anything else happens;
     * a wrong count raises GcqsQuerySystemException with code 6. It then makes sure a connection
     * is open and prepares both statements with the requested scroll type and read-only
     * concurrency.
     */
    private void prepare(int nScrollType) throws SQLException,GcqsQuerySystemException {
        //Control arguments
        if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        // openConnections reports failure by returning false and leaving its messages in strError,
        // which become the SQLException text here.
        if(!openConnections()) throw new SQLException(strError);
        
	    /* Prepare main query */
        String sQuery = "SELECT DISTINCT "+
			"   0 AS ID_ELEMENTO , "+
			"   ROWNUM AS NUM_ORDEN , "+
			"   1 AS OPTIMIST_LOCK , "+
			"   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "+
			"   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DES_FUNCIONAL , "+
			"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
			"   CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
			"   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "+
			"   CENBDE_V_INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO , "+
			"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+ 
			"   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , "+
			"   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , "+
			"   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO , "+
			"  CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , 'LAN_i18N') AS DES_TIPO_EQUIPO , "+
			"   CENBDT_TRASLATE_VIEWID('M1B', 'COD', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , 'LAN_i18N') AS COD_TIPO_ACTUACION , "+
			"   CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION , "+
			"   CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION , "+
			"   CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION , "+
			"   CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA , 'LAN_i18N') AS COMPETENCIA , "+
			"   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , "+
			"   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , "+
			"   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , "+
			"   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , "+
			"   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT , "+
			"   CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT , "+
			"   ( SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE FLG_TECNICO_LEGAL = 1 ) AS ID_AGRUPACION , "+
			"   ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE FLG_TECNICO_LEGAL = 1 ) AS COD_AGRUPACION , "+
			"   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO "+  
  		"  FROM CENBDE_V_INVENTARIO , "+
			"   CENMAN_ML_REGLAMENTO_EQUIPOS , "+
			"   CENMAN_ML_REGLAMENTO , "+
			"   CENMAN_ML_REGL_TIPO_EQUIPO , "+
			"   CENMAN_ML_VAL_EQUIP_ACT , "+
			"   CENMAN_ML_FICHA_ACTUACIONES , "+
			"   CENMAN_EM_DOCUMENTO_INT , "+
			"   CENMAN_EM_ORDEN_TRABAJO , "+
			"   CENBDE_V_ELEMENTOS , "+
			"   ( SELECT DISTINCT "+ 
			"   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION , "+ 
			"   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO , "+ 
			"   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , "+ 
			"   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO "+
			"   FROM "+
			"   CENMAN_ML_VAL_EQUIP_ACT , "+
			"   CENMAN_ML_REGLAMENTO_EQUIPOS , "+
			"   CENMAN_ML_REGL_TIPO_EQUIPO , "+
			"   CENBDE_V_ELEMENTOS , "+
			"   CENMAN_EM_ORDEN_TRABAJO , "+
			"   CENMAN_ML_FICHA_ACTUACIONES , "+
			"   CENMAN_EM_DOCUMENTO_INT , "+
			"   CENMAN_ML_REGLAMENTO , "+
			"   CENBDE_V_INVENTARIO , "+
			"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+ 
			"   FROM CENBDE_V_ELEMENTOS "+
            "   WHERE 1 = ? "+
			"   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
			"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
			"   UNION "+
			"   SELECT ID_SECUENCIAL_ELEMENTOS "+ 
			"   FROM CENBDE_V_ELEMENTOS "+
			"   WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ELEMENTOS "+
			"   WHERE ( ? <= CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION OR 0 = ? ) AND "+
			"    ( 	 CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION <= ? OR 0 = ? ) AND "+
			"		   		 ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS ) AND "+  
			"    		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND "+
			"		   		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "+
			"    		 ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND "+ 
			"		   		 ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? OR 0 = ? ) AND "+ 
			"		   		 ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND "+
			"    		 ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? OR 0 = ? ) AND "+ 
			"		   		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND "+ 
			"		   		 ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND "+ 
			"		   		 ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND "+
			"    		 ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND "+ 
			"		   		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+ 
			"    		 ( CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? OR 0 = ? ) AND "+ 
			"		     ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND "+
			"		     ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL OR 0 = ? ) AND "+
			"		     ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? ) AND "+ 
			"		     ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) FEC_PROX_INSPEC , "+
			"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+ 
			"   FROM CENBDE_V_ELEMENTOS "+
            "   WHERE 1 = ? "+
			"   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
			"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
			"   UNION "+
			"   SELECT ID_SECUENCIAL_ELEMENTOS "+ 
			"   FROM CENBDE_V_ELEMENTOS "+
			"   WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ELEMENTOS "+
		    "   WHERE ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "+ 
			"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND "+ 
			"    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND "+ 
			"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND "+ 
			"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND "+  
			"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND "+
			"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+ 
			"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = FEC_PROX_INSPEC.ID_ML_TIPO_ACTUACION ) AND "+
			"    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND "+
			"    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = FEC_PROX_INSPEC.ID_REGLAMENTO ) AND "+
			"    /* ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ( + ) = FEC_PROX_INSPEC.ID_DOCUMENTO_INT ) AND*/"+
		    "    ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = FEC_PROX_INSPEC.COD_TIPO_EQUIPO ) AND "+
			"    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND "+ 
			"    ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? OR 0 = ? ) AND "+ 
			"    ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? OR 0 = ? ) AND "+ 
			"    ( CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? OR 0 = ? ) AND "+ 
			"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND "+
			"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL OR 0 = ? ) AND "+
			"    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? ) AND "+ 
			"    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND "+ 
			"    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
			"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? OR 0 = ? ) AND "+
			"    ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? ) "+
			"   ORDER BY DES_REGLAMENTO , DES_TIPO_EQUIPO , DES_TIPO_ACTUACION , DES_DOCUMENTO , FEC_PROX_INSPECCION , COD_INVENTARIO" ;
        
        // The main query first builds FEC_PROX_INSPEC, the distinct
        // action/regulation/document/equipment-type keys whose next inspection date lies within
        // the date bounds. It then returns the rows sharing such a key that also pass the repeated
        // filters, so the date bounds apply only inside that view. ELEMENTOS is the element
        // subtree under the COD_FUNCIONAL pattern when its gate parameter equals 1, plus the
        // elements matching the plain pattern. Each 'x LIKE ? OR 0 = ?' pair is a filter switched
        // off by passing 0 as its flag.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
        
        // The scroll type comes from the execute overload; read-only concurrency fits a
        // SELECT-only statement.
        psQuery = conndbcenman.prepareStatement(sQuery, nScrollType,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC.
        psQuery.setMaxRows(0);
        
        /* Prepare special locations query */
        String sSpecialLocatQuery = "SELECT DISTINCT "+
				"   0 AS ID_ELEMENTO , "+
				"   ROWNUM AS NUM_ORDEN , "+
				"   1 AS OPTIMIST_LOCK , "+
				"   CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS , "+
				"   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DES_FUNCIONAL , "+
				"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
				"   CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
				"   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "+
				"   CENBDE_V_INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO , "+
				"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
				"   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , "+
				"   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , "+
				"   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO , "+
				"   (CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N')) AS DES_TIPO_EQUIPO , "+
				"   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION , "+
				"   (CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N')) AS DES_TIPO_ACTUACION , "+
				"   CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION , "+
				"   CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION , "+
				"   (CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N')) AS COMPETENCIA , "+
				"   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , "+
				"   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , "+
				"   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , "+
				"   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , "+
				"   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT , "+
				"   CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT , "+
				"   ( SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE FLG_TECNICO_LEGAL = 1 ) AS ID_AGRUPACION , "+
				"   ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE FLG_TECNICO_LEGAL = 1 ) AS COD_AGRUPACION , "+
				"   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO "+  
		  		"  FROM CENBDE_V_INVENTARIO , "+
				"   CENMAN_ML_REGLAMENTO_EQUIPOS , "+
				"   CENMAN_ML_REGLAMENTO , "+
				"   CENMAN_ML_REGL_TIPO_EQUIPO , "+
				"   CENMAN_ML_VAL_EQUIP_ACT , "+
				"   CENMAN_ML_FICHA_ACTUACIONES , "+
				"   CENMAN_EM_DOCUMENTO_INT , "+
				"   CENMAN_EM_ORDEN_TRABAJO , "+
				"   CENBDE_V_ELEMENTOS , "+
				"   CENBDT_V_UBICACION_ESPECIAL , "+
				"   ( SELECT DISTINCT "+ 
				"   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION , "+ 
				"   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO , "+ 
				"   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , "+ 
				"   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO "+
				"   FROM "+
				"   CENMAN_ML_VAL_EQUIP_ACT , "+
				"   CENMAN_ML_REGLAMENTO_EQUIPOS , "+
				"   CENMAN_ML_REGL_TIPO_EQUIPO , "+
				"   CENBDE_V_ELEMENTOS , "+
				"   CENMAN_EM_ORDEN_TRABAJO , "+
				"   CENMAN_ML_FICHA_ACTUACIONES , "+
				"   CENMAN_EM_DOCUMENTO_INT , "+
				"   CENMAN_ML_REGLAMENTO , "+
				"   CENBDE_V_INVENTARIO , "+
				"   CENBDT_V_UBICACION_ESPECIAL , "+
				"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+ 
				"   FROM CENBDE_V_ELEMENTOS "+
                "   WHERE 1 = ? "+
				"   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
				"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
				"   UNION "+
				"   SELECT ID_SECUENCIAL_ELEMENTOS "+ 
				"   FROM CENBDE_V_ELEMENTOS "+
				"   WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ELEMENTOS "+
				"   WHERE ( ? <= CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION OR 0 = ? ) AND "+
				"   ( 	 CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION <= ? OR 0 = ? ) AND "+
				"		   		 ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS ) AND "+  
				"    		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND "+
				"		   		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "+
				"    		 ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) AND "+
				"    		 ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND "+ 
				"		   		 ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? OR 0 = ? ) AND "+ 
				"		   		 ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND "+
				"    		 ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? OR 0 = ? ) AND "+ 
				"		   		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND "+ 
				"		   		 ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND "+ 
				"		   		 ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND "+
				"    		 ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND "+ 
				"		   		 ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+ 
				"    		 ( CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? OR 0 = ? ) AND "+ 
				"		     ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND "+
				"		     ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL OR 0 = ? ) AND "+
				"		     ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? ) AND "+ 
				"		     ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) FEC_PROX_INSPEC , "+
				"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+ 
				"   FROM CENBDE_V_ELEMENTOS "+
                "   WHERE 1 = ? "+
				"   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
				"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "+
				"   UNION "+
				"   SELECT ID_SECUENCIAL_ELEMENTOS "+ 
				"   FROM CENBDE_V_ELEMENTOS "+
				"   WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ELEMENTOS "+
			    "  WHERE ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "+ 
				"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND "+ 
				"    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND "+ 
				"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND "+ 
				"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND "+  
				"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND "+
				"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+ 
				"    ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) AND "+
				"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = FEC_PROX_INSPEC.ID_ML_TIPO_ACTUACION ) AND "+
				"    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = FEC_PROX_INSPEC.ID_REGLAMENTO ) AND "+
				"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = FEC_PROX_INSPEC.ID_DOCUMENTO_INT ) AND "+
			    "    ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = FEC_PROX_INSPEC.COD_TIPO_EQUIPO ) AND "+
				"    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND "+ 
				"    ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? OR 0 = ? ) AND "+ 
				"    ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? OR 0 = ? ) AND "+ 
				"    ( CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? OR 0 = ? ) AND "+ 
				"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND "+
				"    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL OR 0 = ? ) AND "+
				"    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? ) AND "+ 
				"    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND "+ 
				"    ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
				"    ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? OR 0 = ? ) AND "+
				"    ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? ) "+
				"   ORDER BY DES_REGLAMENTO , DES_TIPO_EQUIPO , DES_TIPO_ACTUACION , DES_DOCUMENTO , FEC_PROX_INSPECCION , COD_INVENTARIO" ;

        // The special-locations query adds CENBDT_V_UBICACION_ESPECIAL, joined on
        // COD_UBICACION_ESPECIAL, and checks that view's element id against ELEMENTOS. It joins
        // internal documents without the outer-join marker, so rows without a document drop out.
        // It also matches ID_DOCUMENTO_INT against FEC_PROX_INSPEC, returns COD_TIPO_ACTUACION
        // untranslated and has no non-null next-date test in its outer filter. Its 39 placeholders
        // keep the main query's positions, so the same argument layout applies.
        sSpecialLocatQuery = replaceLanguage(sSpecialLocatQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
        
        // Prepared on the same connection and with the same cursor settings as the main statement.
        psSpecialLocatQuery = conndbcenman.prepareStatement(sSpecialLocatQuery, nScrollType,ResultSet.CONCUR_READ_ONLY);
        psSpecialLocatQuery.setMaxRows(0);
	}

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and copies
     * the rest unchanged. For example, "a-b-c" with "-" replaced by "+" matches at 1 and 3,
     * appends "a+" and "b+", then the tail "c", giving "a+b+c". "aaa" with "aa" replaced by "X"
     * gives "Xa". prepare uses it twice: first to double quotes in the language, then to insert
     * that language.
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
        // An empty pattern would match at every index without advancing startIdx, so the input is
        // returned as it is.
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          // Resuming just past the match keeps inserted text from being rescanned, so a
          // replacement that contains the pattern, as when doubling quotes, cannot loop.
          startIdx = idxOld + aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when there was none.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

	/**
	 * Takes a dbcenman connection from the pool only when no caller connection was supplied and
	 * none is already held, so repeated prepare calls reuse the held one. Any exception from the
	 * pool becomes a false result, with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk= true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcenman==null)		
					conndbcenman = refPool.getConnection ("dbcenman","CENMAN_ML_PROCEEDING_SCHEDULE_QUERY");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection under the same pool name and requester used to acquire it. A
	 * caller-supplied connection is left untouched and true is returned.
	 */
	private boolean closeConnections() {
		boolean bOk= true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcenman!=null)	refPool.freeConnection("dbcenman","CENMAN_ML_PROCEEDING_SCHEDULE_QUERY",conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}
	
    /**
     * Binds argument block 0 to the main statement and block 1 to the special-locations statement,
     * runs both in that order, and then publishes the pair of results. Each block must hold
     * exactly 39 Strings, with argument i going to placeholder i+1. A wrong count raises code 1,
     * SQL errors raise code -1, and any other failure, such as a non-numeric or null value where a
     * number is parsed, or a non-String element, raises code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
    	try {
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)vArguments.get(0);
	        if(vQueryArgument.size() != 39)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
	        // Numeric arguments arrive as Strings, are parsed as double and truncated toward zero
	        // by longValue, so "2" binds 2 and "3.9" binds 3. Flag arguments feed the 'OR 0 = ?'
	        // and '1 = ?' tests: "0" switches the paired filter off, and here any value other than
	        // 1 drops the hierarchical part of ELEMENTOS.
	        psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
	        psQuery.setString(2, (String)vQueryArgument.get(1));
	        psQuery.setString(3, (String)vQueryArgument.get(2));
	        // Date arguments go through DateConverse.stringToDate and become java.sql.Date from
	        // the parsed time. Arguments 3 and 5 are the lower and upper bounds on the next
	        // inspection date inside FEC_PROX_INSPEC, and each is ignored when the flag after it
	        // is 0.
	        psQuery.setDate(4, (new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime())));
	        psQuery.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
	        psQuery.setDate(6, (new Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime())));
	        psQuery.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());
	        psQuery.setString(8, (String)vQueryArgument.get(7));
	        psQuery.setLong(9, (new Double((String)vQueryArgument.get(8))).longValue());
	        psQuery.setString(10, (String)vQueryArgument.get(9));
	        psQuery.setLong(11, (new Double((String)vQueryArgument.get(10))).longValue());
	        psQuery.setString(12, (String)vQueryArgument.get(11));
	        psQuery.setLong(13, (new Double((String)vQueryArgument.get(12))).longValue());
	        psQuery.setString(14, (String)vQueryArgument.get(13));
	        psQuery.setLong(15, (new Double((String)vQueryArgument.get(14))).longValue());
	        psQuery.setString(16, (String)vQueryArgument.get(15));
	        psQuery.setLong(17, (new Double((String)vQueryArgument.get(16))).longValue());
	        psQuery.setString(18, (String)vQueryArgument.get(17));
	        // In this block argument 18, the inner work-order number, is bound as a String, while
	        // argument 32, the outer work-order number, is parsed as a number at placeholder 33.
	        psQuery.setString(19, (String)vQueryArgument.get(18));
	        psQuery.setLong(20, (new Double((String)vQueryArgument.get(19))).longValue());
	        psQuery.setLong(21, (new Double((String)vQueryArgument.get(20))).longValue());
	        psQuery.setString(22, (String)vQueryArgument.get(21));
	        psQuery.setString(23, (String)vQueryArgument.get(22));
	        psQuery.setString(24, (String)vQueryArgument.get(23));
	        psQuery.setLong(25, (new Double((String)vQueryArgument.get(24))).longValue());
	        psQuery.setString(26, (String)vQueryArgument.get(25));
	        psQuery.setLong(27, (new Double((String)vQueryArgument.get(26))).longValue());
	        psQuery.setString(28, (String)vQueryArgument.get(27));
	        psQuery.setLong(29, (new Double((String)vQueryArgument.get(28))).longValue());
	        psQuery.setString(30, (String)vQueryArgument.get(29));
	        psQuery.setLong(31, (new Double((String)vQueryArgument.get(30))).longValue());
	        psQuery.setLong(32, (new Double((String)vQueryArgument.get(31))).longValue());
	        psQuery.setLong(33, (new Double((String)vQueryArgument.get(32))).longValue());
	        psQuery.setLong(34, (new Double((String)vQueryArgument.get(33))).longValue());
	        psQuery.setString(35, (String)vQueryArgument.get(34));
	        psQuery.setLong(36, (new Double((String)vQueryArgument.get(35))).longValue());
	        psQuery.setString(37, (String)vQueryArgument.get(36));
	        psQuery.setLong(38, (new Double((String)vQueryArgument.get(37))).longValue());
	        // The last argument is COD_ESTADO, compared for equality with no flag, so the
	        // regulation state filter always applies.
	        psQuery.setString(39, (String)vQueryArgument.get(38));
	        // Each result is stored as a [name, ResultSet] pair, with the name that getResultSet
	        // matches on.
	        Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_PROCEEDING_SCHEDULE_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			// The second block is checked only after the main query has run, so a wrong count here
			// leaves the main ResultSet open and vResultSet unchanged.
			Vector vSpecialLocatArgument = (Vector)vArguments.get(1);
	        if(vSpecialLocatArgument.size() != 39)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
	        psSpecialLocatQuery.setLong(1, (new Double((String)vSpecialLocatArgument.get(0))).longValue());
	        psSpecialLocatQuery.setString(2, (String)vSpecialLocatArgument.get(1));
	        psSpecialLocatQuery.setString(3, (String)vSpecialLocatArgument.get(2));
	        psSpecialLocatQuery.setDate(4, (new Date(DateConverse.stringToDate((String)vSpecialLocatArgument.get(3)).getTime())));
	        psSpecialLocatQuery.setLong(5, (new Double((String)vSpecialLocatArgument.get(4))).longValue());
	        psSpecialLocatQuery.setDate(6, (new Date(DateConverse.stringToDate((String)vSpecialLocatArgument.get(5)).getTime())));
	        psSpecialLocatQuery.setLong(7, (new Double((String)vSpecialLocatArgument.get(6))).longValue());
	        psSpecialLocatQuery.setString(8, (String)vSpecialLocatArgument.get(7));
	        psSpecialLocatQuery.setLong(9, (new Double((String)vSpecialLocatArgument.get(8))).longValue());
	        psSpecialLocatQuery.setString(10, (String)vSpecialLocatArgument.get(9));
	        psSpecialLocatQuery.setLong(11, (new Double((String)vSpecialLocatArgument.get(10))).longValue());
	        psSpecialLocatQuery.setString(12, (String)vSpecialLocatArgument.get(11));
	        psSpecialLocatQuery.setLong(13, (new Double((String)vSpecialLocatArgument.get(12))).longValue());
	        psSpecialLocatQuery.setString(14, (String)vSpecialLocatArgument.get(13));
	        psSpecialLocatQuery.setLong(15, (new Double((String)vSpecialLocatArgument.get(14))).longValue());
	        psSpecialLocatQuery.setString(16, (String)vSpecialLocatArgument.get(15));
	        psSpecialLocatQuery.setLong(17, (new Double((String)vSpecialLocatArgument.get(16))).longValue());
	        psSpecialLocatQuery.setString(18, (String)vSpecialLocatArgument.get(17));
	        // Unlike the main block, argument 18 is parsed as a number here and argument 32 is
	        // bound as a String, so each block's values must suit its own conversions.
	        psSpecialLocatQuery.setLong(19, (new Double((String)vSpecialLocatArgument.get(18))).longValue());
	        psSpecialLocatQuery.setLong(20, (new Double((String)vSpecialLocatArgument.get(19))).longValue());
	        psSpecialLocatQuery.setLong(21, (new Double((String)vSpecialLocatArgument.get(20))).longValue());
	        psSpecialLocatQuery.setString(22, (String)vSpecialLocatArgument.get(21));
	        psSpecialLocatQuery.setString(23, (String)vSpecialLocatArgument.get(22));
	        psSpecialLocatQuery.setString(24, (String)vSpecialLocatArgument.get(23));
	        psSpecialLocatQuery.setLong(25, (new Double((String)vSpecialLocatArgument.get(24))).longValue());
	        psSpecialLocatQuery.setString(26, (String)vSpecialLocatArgument.get(25));
	        psSpecialLocatQuery.setLong(27, (new Double((String)vSpecialLocatArgument.get(26))).longValue());
	        psSpecialLocatQuery.setString(28, (String)vSpecialLocatArgument.get(27));
	        psSpecialLocatQuery.setLong(29, (new Double((String)vSpecialLocatArgument.get(28))).longValue());
	        psSpecialLocatQuery.setString(30, (String)vSpecialLocatArgument.get(29));
	        psSpecialLocatQuery.setLong(31, (new Double((String)vSpecialLocatArgument.get(30))).longValue());
	        psSpecialLocatQuery.setLong(32, (new Double((String)vSpecialLocatArgument.get(31))).longValue());
	        psSpecialLocatQuery.setString(33, (String)vSpecialLocatArgument.get(32));
	        psSpecialLocatQuery.setLong(34, (new Double((String)vSpecialLocatArgument.get(33))).longValue());
	        psSpecialLocatQuery.setString(35, (String)vSpecialLocatArgument.get(34));
	        psSpecialLocatQuery.setLong(36, (new Double((String)vSpecialLocatArgument.get(35))).longValue());
	        psSpecialLocatQuery.setString(37, (String)vSpecialLocatArgument.get(36));
	        psSpecialLocatQuery.setLong(38, (new Double((String)vSpecialLocatArgument.get(37))).longValue());
	        psSpecialLocatQuery.setString(39, (String)vSpecialLocatArgument.get(38));
	        Vector vResultSetSpecialLocatQuery = new Vector(2);
	        vResultSetSpecialLocatQuery.add(0,"CENMAN_ML_PROCEEDING_SCHEDULE_SPECIAL_LOCAT_QUERY");
	        vResultSetSpecialLocatQuery.add(1,psSpecialLocatQuery.executeQuery());
			vResultSetAux.add(1,vResultSetSpecialLocatQuery);
			
			// vResultSet is replaced only after both queries have run, so any failure above leaves
			// the previous results in place.
			vResultSet = vResultSetAux;
			return true;
    	}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());	    	
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
