/*
 * Runs four related read-only SQL queries about one inventory item's regulations and returns their
 * result sets by query name, through the IExecutorMethod contract. The caller supplies four
 * argument blocks through init or execute. execute closes any earlier statements, prepare opens a
 * connection and prepares the four statements, and executeQuerys binds the item identifier, runs
 * the queries in order and stores name/ResultSet pairs in vResultSet. getResultSet and getResults
 * read that vector, so they need a prior successful execute. The connection comes from the shared
 * pool unless setConnection supplied one, and a supplied connection is never freed here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_Regulation_to_equipment_query implements IExecutorMethod {
	/**
	 * strError collects "Msg=..." lines from failed closes or pool calls and becomes the
	 * SQLException message; it is reset at the start of closeStatements, openConnections and
	 * closeConnections.
	 */
	private String                strError=null,strMethodName=null,strLanguageUser=null;
	/**
	 * vArguments holds four Vectors, one per query in the order regulation, equipment types, card,
	 * activity; vResultSet holds four two-element Vectors of query name then ResultSet.
	 */
	private Vector                vArguments=null,vResultSet=null;
	private Connection            conndbcenman=null;
	private PreparedStatement     psRegulation=null;
	private PreparedStatement     psEquipmentTypes=null;
	private PreparedStatement     psCard=null;
	private PreparedStatement     psActivity=null;
	/**
	 * The pool instance is fetched once at construction; connections are taken and returned under
	 * the name "dbcenman" with this class name as the requester.
	 */
	private Pool 				  refPool=Pool.getInstance();

	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, and nothing sets it back to false.
	 */
	private boolean bSetConnection=false;

	public CENMAN_ML_Regulation_to_equipment_query() {
		super();
	}

	public void init(String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName,
			long lProfileId,
			String strLanguage,
			String strCountry) {
		strMethodName=strMethod;
		// The uppercased language replaces the LAN_i18N literal in query 0, so "es" becomes 'ES'
		// inside the CENBDT_TRASLATE_VIEWID call; a null language throws NullPointerException
		// here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// closeConnections runs while bSetConnection is still false, so any pooled connection
			// already held is returned before being replaced; a null argument is ignored and
			// pooled mode stays in effect.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;

		}

	}

	
	/**
	 * One entry per query in vResultSet order, all zero, matching the setMaxRows(0) calls in
	 * prepare, which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(4);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		return vMaxNumberOfRecords;

	}
	
	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException {
		// Each name maps to a fixed index in vResultSet and element 1 of that pair is the
		// ResultSet; before any execute vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENMAN_ML_REGULATION_TO_EQUIPMENT_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        
		}
		if (strQueryName.equals("CENMAN_ML_REGUL_DET_EQUIP_TYPE_ALL_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        
		}
		if (strQueryName.equals("CENMAN_ML_REGULATION_TO_EQUIPMENT_CARD_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        
		}
		if (strQueryName.equals("CENMAN_ML_REGULATION_TO_EQUIPMENT_ACTIVITY_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        
		}
		// Any name outside the four above is reported with code 13 and the requested name as the
		// message.
		throw new NameNotFoundException(13L,
					strQueryName)	;

	}
	

	public boolean execute() 
		throws GcqsQuerySystemException {
		// Forward-only is the default; a scrollable type passed to the other overload reaches only
		// the first three statements, because psActivity is prepared without a result type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException {
		try {
			
			// Closing first releases the previous statements and, in pooled mode, returns the
			// connection, so prepare starts with a freshly fetched connection and result sets from
			// the prior run become unusable.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so its own code (1 or 6) reaches the caller; only SQLException is
			// wrapped, with code -1.
			throw ex;
			}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	

    public boolean execute(String strMethod,
		Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	} 
		
	public boolean execute(String strMethod,
		Vector vArgumentsParam,int nBrowseMode) 
		throws GcqsQuerySystemException {
		try {
			
			closeStatements();
			// The new method name and arguments are stored before prepare because prepare
			// validates vArguments; strMethodName is otherwise only kept, not read.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// Each close has its own try so one failure does not skip the remaining statements, and
		// each field is nulled either way so a later call does not close it again.
		try {
			if (psRegulation !=null)
				psRegulation.close();
		}
		catch (SQLException sqlex) {
				strError = strError +
						"Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRegulation=null;
		try {
			if (psEquipmentTypes !=null)
				psEquipmentTypes.close();
		}
		catch (SQLException sqlex) {
				strError = strError +
						"Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psEquipmentTypes=null;
		try {
			if (psCard !=null)
				psCard.close();
		}
		catch (SQLException sqlex) {
				strError = strError +
						"Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCard=null;
		try {
			if (psActivity !=null)
				psActivity.close();
		}
		catch (SQLException sqlex) {
				strError = strError +
						"Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psActivity=null;
		// Because || short-circuits, closeConnections is reached only when every statement closed
		// cleanly; a pool failure then raises SQLException with the message closeConnections wrote
		// into strError.
		if (bError || !closeConnections()) {
 			throw new SQLException (strError) ;
		}

	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly four blocks are required, one per statement, checked before any connection is
		// opened; a mismatch gives code 6.
		if (vArguments.size() != 4) {
			throw new GcqsQuerySystemException (6L,
				"Arguments blocks and number queries do not match");
		}
		// On a pool failure strError holds the "Msg=..." text written by openConnections.
		if (!openConnections()) { throw new SQLException (strError); }
		
		// Query 0 lists the regulations and equipment records for one inventory item, whose
		// identifier is the single ? bound from argument block 0.
		String sQueryToken0 = "SELECT DISTINCT   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ,   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS ,   CENMAN_ML_REGLAMENTO_EQUIPOS.OPTIMIST_LOCK ,   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ,   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ,   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ,   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO ,   CENMAN_ML_REGLAMENTO.NUM_VERSION ,   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO AS CODIGO ,   CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , 'LAN_i18N') AS DESCRIPCION ,   CENMAN_ML_REGLAMENTO.ID_NODO_CONEXION,   CENMAN_ML_REGLAMENTO_EQUIPOS.NUM_IDENTIFICACION   FROM   CENMAN_ML_REGLAMENTO ,   CENMAN_ML_REGL_TIPO_EQUIPO ,   CENMAN_ML_REGLAMENTO_EQUIPOS   WHERE    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? )   AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO )   AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO )   ORDER BY CENMAN_ML_REGLAMENTO.COD_REGLAMENTO" ; 
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		psRegulation= conndbcenman.prepareStatement(sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		
		psRegulation.setMaxRows(0);
		
		// Query 1 has no parameter and no LAN_i18N placeholder, so replaceLanguage returns it
		// unchanged; it lists every equipment type linked to any regulation.
		String sQueryToken1 = "SELECT DISTINCT   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ,   CENBDT_V_ML_TIPO_EQUIPO.CODIGO ,   CENBDT_V_ML_TIPO_EQUIPO.DESCRIPCION ,   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO   FROM   CENBDT_V_ML_TIPO_EQUIPO ,   CENMAN_ML_REGL_TIPO_EQUIPO   WHERE    ( CENBDT_V_ML_TIPO_EQUIPO.CODIGO = CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO )   ORDER BY CENBDT_V_ML_TIPO_EQUIPO.CODIGO" ; 
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		psEquipmentTypes= conndbcenman.prepareStatement(sQueryToken1,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		
		psEquipmentTypes.setMaxRows(0);
		
		// Query 2 returns the characteristic values recorded for the item's regulated equipment;
		// its single ? is bound from argument block 2.
		String sQueryToken2 = "SELECT DISTINCT   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO ,   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ,   CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT ,   CENMAN_ML_FICHA_CARACT.TIPO ,   CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB ,   CENMAN_ML_VAL_EQUIP.ID_ML_VAL_EQUIP ,   CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS ,   CENMAN_ML_VAL_EQUIP.OPTIMIST_LOCK ,   CENMAN_ML_VAL_EQUIP.VALOR_NUMERICO ,   CENMAN_ML_VAL_EQUIP.VALOR_ALFANUMERICO ,   CENMAN_ML_VAL_EQUIP.VALOR_FECHA ,    ( SELECT CENMAN_ML_CARACTERISTICA.DES_CARACT FROM CENMAN_ML_CARACTERISTICA WHERE CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ) AS DES_CARACT ,    ( SELECT CENMAN_ML_CARACT_VAL.DES_VALOR FROM CENMAN_ML_CARACT_VAL WHERE CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL ) AS DES_VALOR ,   CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL ,   ID_ML_CARACT,   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO   FROM   CENMAN_ML_REGLAMENTO_EQUIPOS ,   CENMAN_ML_REGL_TIPO_EQUIPO,   CENMAN_ML_VAL_EQUIP ,   CENMAN_ML_FICHA_CARACT   WHERE    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? )   AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO )   AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS )   AND ( CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT )   AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO )" ; 
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		psCard= conndbcenman.prepareStatement(sQueryToken2,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		
		psCard.setMaxRows(0);
		
		// Query 3 returns the inspection activities of the item's equipment with their dates,
		// periods, work orders and documents; its single ? is bound from argument block 3.
		String sQueryToken3 = "SELECT DISTINCT CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO ,    CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ,    (SELECT CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION    FROM CENMAN_ML_FICHA_ACTUACIONES    WHERE CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION    ) AS COD_ACTUACION ,    (SELECT CENBDT_V_ML_TIPO_ACTUACION.DESCRIPCION    FROM CENBDT_V_ML_TIPO_ACTUACION ,    CENMAN_ML_FICHA_ACTUACIONES    WHERE CENBDT_V_ML_TIPO_ACTUACION.CODIGO = CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION    AND CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION    ) AS DES_ACTUACION ,    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT ,    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ,    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION ,    CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK ,    CENMAN_ML_VAL_EQUIP_ACT.FEC_REFERENCIA ,    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION ,    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ,    (SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO    FROM CENMAN_EM_DOCUMENTO_INT    WHERE CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT    ) AS COD_DOCUMENTO ,    CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ,    CENMAN_ML_VAL_EQUIP_ACT.PERIODICIDAD ,    CENMAN_ML_VAL_EQUIP_ACT.PERIODICIDAD_CORR ,    (SELECT CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO    FROM CENMAN_ML_FICHA_ACTUACIONES    WHERE CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION    ) AS UND_PERIODO ,    (SELECT CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_CORR    FROM CENMAN_ML_FICHA_ACTUACIONES    WHERE CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION    ) AS UND_PERIODO_CORR ,    CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA ,    (SELECT CENMAN_EM_ORDEN_TRABAJO.NUM_OT    FROM CENMAN_EM_ORDEN_TRABAJO    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT    ) AS NUM_OT ,    CENMAN_ML_VAL_EQUIP_ACT.ID_OT ,    CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO,    CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES,    (SELECT DESCRIPCION    FROM CENBDT_V_ML_CATEGORIA    WHERE CODIGO =CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA    ) AS CATEGORIA,    CENMAN_ML_VAL_EQUIP_ACT.PERIODO_INHIBICION,    (SELECT CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_INHIB    FROM CENMAN_ML_FICHA_ACTUACIONES    WHERE CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION    ) AS UND_PERIODO_INHIB ,    CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA,    DECODE(CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA, 1,    (SELECT DESCRIPCION    FROM CENBDT_V_ML_TIPO_ACTUACION    WHERE CODIGO IN    (SELECT COD_ACTUACION    FROM CENMAN_ML_FICHA_ACTUACIONES    WHERE ID_ML_TIPO_ACTUACION = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_ACTUACION_INHIBE    )    ),NULL) AS OBSERVACIONES,    CENMAN_ML_VAL_EQUIP_ACT.DES_OT AS ID_DES_OT,    (SELECT Des_Tarea FROM Cenman_Em_Doc_Tareas WHERE Id_Doc_Tarea = Des_Ot    ) AS Des_Ot,    CENMAN_ML_VAL_EQUIP_ACT.COD_TIPO_ACTUACION,    (SELECT COD_ACTUACION    FROM CENMAN_ML_CONFIG_PERIODO_ACT    WHERE CENMAN_ML_CONFIG_PERIODO_ACT.COD_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION    ) AS COD_ACTUACION_EXISTS   FROM CENMAN_ML_REGLAMENTO_EQUIPOS ,    CENMAN_ML_REGL_TIPO_EQUIPO ,    CENMAN_ML_VAL_EQUIP_ACT ,    CENMAN_ML_FICHA_ACTUACIONES   WHERE ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? )   AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO )   AND ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS )   AND ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION )" ; 
		sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
		// Block 3 is checked here, before psActivity is prepared, and again in executeQuerys; a
		// wrong size gives code 1.
		Vector vQueryArgument=(Vector)vArguments.get(3);
		if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException (1L,
				"Invalid number of arguments");
		}
		// Prepared without browse mode or concurrency, so this statement uses the driver's default
		// result type whatever nBrowseMode is.
		psActivity= conndbcenman.prepareStatement(sQueryToken3);
		psActivity.setMaxRows(0);

		
	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern returns the input as is; otherwise indexOf("") would match at startIdx
    // every time, startIdx would advance by zero and the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Copies the text between matches and then the replacement, scanning left to right; matches
    // never overlap and inserted text is not rescanned, so "'LAN_i18N'" with "ES" yields "'ES'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never replaced; a pooled one is fetched only when none
		// is held, so repeated calls reuse the same connection.
		if (!bSetConnection) {
			try { if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_Regulation_to_equipment_query"); }
			catch (Exception excp) { strError = strError +
					"Msg=" + excp.getMessage() + "\r\n"; bOk = false; }	
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only pooled connections go back to the pool; the reference is cleared even if
		// freeConnection throws, so the next openConnections fetches a new one.
		if (!bSetConnection) {
			try { if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_ML_Regulation_to_equipment_query", conndbcenman); }
			catch (Exception excp) { strError = strError +
					"Msg=" + excp.getMessage() + "\r\n"; bOk = false; }	

			conndbcenman = null;
		}
		return bOk;
	}

    private boolean executeQuerys() throws GcqsQuerySystemException {

		// Results are built in a local vector and published only at the end, so a failure part way
		// leaves vResultSet as it was before this call.
		Vector vResultSetAux=null;
		try {
			vResultSetAux = new Vector(4);
			Vector vQueryArgument;

			vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			}
			// The argument is a String parsed as Double and truncated toward zero, so "1042.0"
			// binds 1042 and "7.9" binds 7; non-numeric text throws NumberFormatException,
			// reported below with code -2.
			psRegulation.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_REGULATION_TO_EQUIPMENT_QUERY");
			vResultSetQuery.add(1,psRegulation.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);
			
			vQueryArgument=(Vector)vArguments.get(1);
			// Block 1 must be empty because query 1 takes no parameter.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			}
			
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_ML_REGUL_DET_EQUIP_TYPE_ALL_QUERY");
			vResultSetQuery1.add(1,psEquipmentTypes.executeQuery());

			vResultSetAux.add(1,vResultSetQuery1);
			
			vQueryArgument=(Vector)vArguments.get(2);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			}
			psCard.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENMAN_ML_REGULATION_TO_EQUIPMENT_CARD_QUERY");
			vResultSetQuery2.add(1,psCard.executeQuery());

			vResultSetAux.add(2,vResultSetQuery2);
			
			vQueryArgument=(Vector)vArguments.get(3);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException (1L,
					"Invalid number of arguments");
			}
			psActivity.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENMAN_ML_REGULATION_TO_EQUIPMENT_ACTIVITY_QUERY");
			vResultSetQuery3.add(1,psActivity.executeQuery());

			vResultSetAux.add(3,vResultSetQuery3);
			
			
			// Reached only after all four queries have run, so getResultSet never sees a partly
			// filled vector from this call.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// SQL errors are reported with code -1 and anything else, such as a bad cast,
			// unparsable number or null element, with code -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}

    }

}
