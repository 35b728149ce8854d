/*
 * Runs two parameterized Oracle SELECTs for one maintenance template through the GCQS executor
 * contract: one detailed row joined with generation, inventory, personnel and round data, and the
 * list of internal documents linked to the template. A caller first calls init to store the method
 * name, language and argument blocks, then execute, which opens or reuses a connection, prepares
 * both statements with the user's language put into the SQL, binds one template id per query and
 * stores both result sets. getResults and getResultSet then read those stored result sets.
 * closeStatements closes the statements and, unless the connection came through setConnection,
 * returns it to the pool.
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

public class CENMAN_EM_Detailed_Template_MaintenanceQuery implements IExecutorMethod{

	// Internal Variables

	private String strError=null;
	private String strMethodName=null;
	/**
	 * One Vector per query, in order: index 0 feeds the detailed-template query and index 1 the
	 * document query, and each inner Vector must hold exactly one String id.
	 */
	private Vector vArguments=null;
	/**
	 * After a successful execute, a Vector of two [name, ResultSet] pairs in query order; null
	 * until then.
	 */
	private Vector vResultSet=null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller owns the connection.
	 */
	private boolean bSetConnection=false;
	/**
	 * Upper-cased language code that replaces the LAN_i18N placeholder in both SQL strings.
	 */
	private String strLanguageUser=null;

	// Connections and Statements

	private PreparedStatement psDetailedTemplate=null;
	private PreparedStatement psDocInt=null;
	private isf.db.Pool refPool=isf.db.Pool.getInstance();
	private Connection conndbcenman=null;

    // GCQS ITEM - give some data to makes the query
    
    public void init(	String strMethod,
				Vector vArgumentValues,
				long lUserId, String strUserName, long lProfileId,
				String strLanguage, String strCountry ) {

		// get all the data
		strMethodName=strMethod;
		// Get the language in the correct mode
		strLanguageUser = strLanguage.toUpperCase();
		// Kept by reference, not copied, so changes the caller makes to this Vector show up in the
		// next prepare.
		vArguments=vArgumentValues;
	}

	// GCQS ITEM - set connection from outside

	public void setConnection(Connection conn) {
		// A null connection is ignored and the current connection mode stays as it was.
		if( conn!=null ) {
			// Runs while bSetConnection is still false, so a connection taken from the pool is
			// returned to it before being replaced by the caller's one.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	// GCQS ITEM - get a Vector with two elements:
	//  [0]=Integer: Rows before first record to fetch
	//  [1]=Integer: Rows after last record to fetch

    public Vector getMaxNumberOfRecords(){
    	
		// Fixed values: zero rows before the first record and zero after the last.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;

	}

	// GCQS ITEM - get resultset by query name

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Needs a successful execute first, since vResultSet is null before that and this lookup
		// would throw a NullPointerException; each name maps to the fixed slot executeQuerys
		// stored it in.
		if( strQueryName.equals("CENMAN_EM_DETAILED_TEMPLATEQUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if( strQueryName.equals("CENMAN_EM_DOC_INT_TEMPLATEQUERY") )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		// Any other name, including one that differs only in case, is rejected with code 13.
		throw new  NameNotFoundException(13, strQueryName);
				
	}
	
	// GCQS ITEM - make basic query

    public boolean execute() throws GcqsQuerySystemException{
    	
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		
	}

	// GCQS ITEM - make query

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    	try{
			// Uses the method name and arguments stored by init; prepare rejects the call unless
			// there are exactly two argument blocks.
			prepare(nBrowseMode);
			return executeQuerys();
    	}
    	catch(GcqsQuerySystemException ex){
    		// Rethrown as is so its own code survives; only SQL errors are wrapped, with code -1.
    		throw ex;
    	}
    	catch(SQLException ex){
    		throw new GcqsQuerySystemException(-1, ex.toString());
    	}
	}

	// GCQS ITEM - execute query with a changes de value of all or some parameters of deploy query

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		
    }

	// GCQS ITEM - execute query with a changes de value of all or some parameters of deploy query

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// Closes the statements of an earlier run, and any pooled connection, before the new
			// arguments are stored; if this throws, the error is reported as code -1 and nothing
			// is executed.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	// GCQS ITEM - to get results from query

    public Vector getResults(){
    	// Returns the Vector held by the instance itself; null before the first successful
    	// execute.
    	return vResultSet;
    }

	// GCQS ITEM - close all the resources

	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
		// Each close has its own try, so a failure on the first statement still lets the second
		// one be closed.
		try{
			if( psDetailedTemplate!=null )
				psDetailedTemplate.close();
		}
		catch (SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// The reference is dropped even when close failed, so a later call does not try to close
		// it again.
		psDetailedTemplate=null;		
		try{
			if( psDocInt!=null )
				psDocInt.close();
		}
		catch (SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psDocInt=null;
		
		// Throws a SQLException carrying strError if a statement close failed or, when both
		// closed, if releasing the connection failed.
		if( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	// STANDARD ITEM - Function to Prepare Statements next executing it with boolean executeQuerys() if desired

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// get arguments
		if( (vArguments.size())!=2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// open and test connection
		
		if(!openConnections())
			throw new SQLException(strError);

		// Doubles each single quote in the language code so it stays a valid SQL literal inside
		// the quoted 'LAN_i18N' arguments; for example a'b becomes a''b.
		String strLanguageLiteral = replaceLanguage(strLanguageUser, "'", "''");

		// make query: CENMAN_EM_DETAILED_TEMPLATEQUERY
		String sQueryToken0="SELECT "+
							"  CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO, "+
							"  CENMAN_EM_PLANTILLAS.ID_PLANTA , "+
							"  CENMAN_EM_PLANTILLAS.COD_ACCION_MTO , "+
							"  CENMAN_EM_PLANTILLAS.NUM_TAREA , "+
							"  CENMAN_EM_PLANTILLAS.DES_TRABAJO , "+
							"  CENMAN_EM_PLANTILLAS.DES_TRABAJO_X , "+
							"  CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
							"  CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_INVENTARIO , "+
							"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
							"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
							"  CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS , "+
							"  CENMAN_EM_PLANTILLAS.FLG_FISICO_FUNC , "+
							"  CENMAN_EM_PLANTILLAS.ID_AGRUPACION , "+
							"  CENMAN_INV_AGRUPACION.COD_AGRUPACION , "+
							"  CENMAN_EM_PLANTILLAS.COD_CONDIC_OP , "+
							"  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_PLANTILLAS.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP , "+
							"  CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN , "+
							"  CENMAN_EM_PLANTILLAS.ID_TIPO_TBJO , "+
							"  CENMAN_EM_PLANTILLAS.COD_SERV_EJEC , "+
			    			"   ( SELECT CENBDT_TRASLATE_TEXT (descripcion , 'LAN_i18N')AS descripcion "+
			    			"FROM TABLE ( "+
							"CAST ( "+ 
							"CENMAN_F_GET_MAINT_GROUP "+ 
                            "( ( DECODE(CENMAN_EM_PLANTILLAS.ID_AGRUPACION,null,CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS,CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) ) "+           
							") AS CENBDT_V_EM_SERVICIOS_T_TABLE "+
							") "+
							"   where CENMAN_EM_PLANTILLAS.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC , "+
							"  CENMAN_EM_PLANTILLAS.ID_RESPONSABLE , "+
							"  CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE , "+
							"  CENMAN_EM_PLANTILLAS.COD_EQUIPO_TBJO , "+
							"  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_PLANTILLAS.COD_EQUIPO_TBJO , 'LAN_i18N') AS DES_EQUIPO_TBJO , "+
							"  CENMAN_EM_PLANTILLAS.COD_GRUPO_TEC , "+
							"  CENMAN_EM_PLANTILLAS.COD_PRIORIDAD , "+
							"  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_PLANTILLAS.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD , "+
							"  CENMAN_EM_PLANTILLAS.FLG_DESCARGO , "+
							"  CENMAN_EM_PLANTILLAS.TIPO_AISLAM , "+
							"  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_PLANTILLAS.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM , "+
							"  CENMAN_EM_PLANTILLAS.HRS_DURACION , "+
							"  CENMAN_EM_PLANTILLAS.COD_ESTADO , "+
							"  CENMAN_EM_PLANTILLAS.FEC_ENT_VIGOR , "+
							"  CENMAN_EM_PLANTILLAS.FEC_VENCIMIENTO , "+
							"  CENMAN_EM_PLANTILLAS.TIPO_ACTUALIZ , "+
							"  CENMAN_EM_PLANTILLAS.DIAS_ADELANTO AS DIAS_ADELANTO_ACCION_MTO , "+
							"  CENMAN_EM_PLANTILLAS.FEC_LIMITE_GEN , "+
							"  CENMAN_EM_PLANTILLAS.FEC_PROXIMA_GEN , "+
							"  CENMAN_EM_RONDAS.NUM_OT , "+
							"  CENMAN_EM_RONDAS.ID_RONDA AS ID_OT , "+
							"  CENMAN_EM_RONDAS.NUM_RONDA, "+
							"  CENMAN_EM_PLANTILLAS.COD_CONTRATISTA , "+
		              		"   ( SELECT DISTINCT DESC_CONTRATA "+
		              		"FROM CENBDT_V_CONTRATA_EMPRESA "+
		              		"WHERE CODIGO = CENMAN_EM_PLANTILLAS.COD_CONTRATISTA ) AS DES_CONTRATISTA , "+
							"  CENMAN_EM_PLANTILLAS.ID_PEDIDO , "+
							"  CENMAN_EM_PLANTILLAS.DIAS_RETR_AMA , "+
							"  CENMAN_EM_PLANTILLAS.DIAS_RETR_ROJ , "+
							"  CENMAN_EM_PLANTILLAS.OBSERVACIONES , "+
							"  CENMAN_EM_PLANTILLAS.ID_REGLAMENTO , "+  
							"  CENMAN_EM_PLANTILLAS.TIPO_ACTUACION , "+
							"  CENMAN_EM_PLANTILLAS.FLG_TEC_LEGAL , "+
							"  CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK AS OPTLOCK_ACCION_MANTENIMIENTO , "+
							"  CENMAN_EM_PLANTILLAS.FLG_GEN_PERIOD , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD.FEC_REFERENCIA , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD.FEC_PROX_GEN , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD.VAL_INT_INHI AS VAL_INT_INHI_PERIOD_DIAS , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD.OPTIMIST_LOCK AS OPTLOCK_GEN_PERIOD , "+
							"  CENMAN_EM_PLANTILLAS.FLG_GEN_MEDIDA , "+
							"  CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA , "+
							"  CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR , "+
							"  CENBDM_V_MEDIDAS.VALOR AS VAL_MEDIDA , "+
							"  CENMAN_EM_PLANT_GEN_MEDIDA.OPTIMIST_LOCK AS OPTLOCK_GEN_MEDIDA , "+
							"  CENMAN_EM_PLANTILLAS.FLG_GEN_CONTAD , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.VAL_REFERENCIA , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.VAL_PROX_GEN , "+
							"  CONT.VALOR AS VAL_ACTUAL_GEN_CONTADOR , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.VAL_ULT_GEN AS VAL_ULT_GEN_CONTADOR , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INT_INHI AS VAL_INT_INHI_CONTADOR , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR.OPTIMIST_LOCK AS OPTLOCK_GEN_CONTADOR , "+
							"  CENMAN_EM_PLANTILLAS.FLG_GEN_CASO , "+
							"  CENMAN_EM_PLANT_GEN_CASO.COD_CASO , "+
							"  CENMAN_EM_PLANT_GEN_CASO.VAL_ACTUAL AS VAL_ACTUAL_GEN_CASO , "+
							"  CENMAN_EM_PLANT_GEN_CASO.VAL_GEN AS VAL_GEN_CASO , "+
							"  CENMAN_EM_PLANT_GEN_CASO.OPTIMIST_LOCK AS OPTLOCK_GEN_CASO , "+
							"  CENMAN_EM_PLANTILLAS.ID_GRUPO_RELAC , "+
							"  CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO , "+
							"  CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA AS VAL_MEDIDA_REF , "+
							"  CENBDM_V_MEDIDAS.DES_UNIDAD , "+
							"   ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS "+
							"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_PLANTILLAS.ID_PLANTA ) AS PLANTA , "+
							"  NVL ( CENMAN_EM_PLANTILLAS.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR , "+
                    		    "  NVL (CENMAN_EM_PLANTILLAS.FLG_OT_PLAN, 0) AS FLG_OT_PLAN, "+
                    		"  CENMAN_EM_PLANT_GEN_CONTADOR.DAILY_METER_INCREASE , "+
                    		"  CENMAN_EM_PLANTILLAS.FLG_CALENDAR , "+
                    		"  CENMAN_EM_PLANTILLAS.CALENDAR_DAY_TYPE , "+
                    		"  CONT.FECHA_VALOR, "+							
							"  CENMAN_EM_PLANTILLAS.NUM_VERSION, "+
							"  CENMAN_EM_PLANTILLAS.FLG_NOTIFICACION, "+
            				"  CENMAN_EM_PLANTILLAS.FLG_CAL_ENTIDAD, "+
            				"  CENMAN_EM_PLANTILLAS.FLG_GAMA_AUTOM, "+
                			"  CENMAN_EM_PLANTILLAS.COD_ATRIBUIBLE, "+
                			"  CENMAN_EM_PLANTILLAS.FLG_ORDEN_MEDIDAS, "+
                			"  CENMAN_EM_PLANTILLAS.FLG_SYNC, "+
                			"  CENMAN_EM_PLANTILLAS.FLG_CERRAR_RONDA, "+
							"  CENMAN_EM_PLANTILLAS.UPDATE_DATE, "+
				    		"  (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_PLANTILLAS.UPDATE_USER) as USUARIO_MOD, "+
				    		"  CENMAN_EM_PLANTILLAS.HOR_PROXIMA_GEN, "+
                			"  CENMAN_EM_PLANTILLAS.FLG_MAINT_NTC_MOD, " +
							"  CENMAN_EM_PLANTILLAS.FLG_MAINT_NTC_GEN, " +
							"  CENMAN_EM_PLANTILLAS.FLG_LGB, " +
							"  CENMAN_EM_PLANTILLAS.COD_TIPO_RUTINA, "+
							"  CENMAN_EM_PLANTILLAS.COD_TURNO, "+
							"  CENMAN_EM_RONDAS.NUM_ACCION, "+
               				"  CENMAN_EM_PLANTILLAS.ID_TURNO " +
							"  FROM "+
							"  CENMAN_EM_PLANTILLAS , "+
							"  CENMAN_EM_PLANT_GEN_PERIOD , "+
							"  CENMAN_EM_PLANT_GEN_MEDIDA , "+
							"  CENMAN_EM_PLANT_GEN_CONTADOR , "+
							"  CENMAN_EM_PLANT_GEN_CASO , "+
							"  CENMAN_INV_AGRUPACION , "+
							"  CENMAN_PERSONAL , "+
							"  CENMAN_EM_RONDAS , "+
							"  CENBDE_V_INVENTARIO , "+
							"  CENBDE_V_ELEMENTOS , "+
							"  CENMAN_EM_CONDICION_GEN , "+
							"  CENBDM_V_MEDIDAS , "+
							"  CENBDM_V_MEDIDAS CONT "+
							"  WHERE "+
							"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS ) AND "+
							"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_INVENTARIO ) AND "+
							"   ( CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND "+
							"   ( CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND "+
							"   ( CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND "+
							"   ( CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND "+
							"   ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_PLANTILLAS.ID_AGRUPACION ) AND "+
							"   ( CENMAN_PERSONAL.ID_PERSONAL ( + ) = CENMAN_EM_PLANTILLAS.ID_RESPONSABLE ) AND "+
							"   ( CENMAN_EM_RONDAS.ID_RONDA ( + ) = CENMAN_EM_PLANTILLAS.ID_OT_CURSO ) AND "+
							"   ( CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ? ) AND "+
							"   ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN ) AND "+
							"   ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA ) AND "+
							"   ( CONT.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR )";
						// Replaces every LAN_i18N occurrence, so each translation call receives
						// the user's code; for language es, 'LAN_i18N' becomes 'ES'.
						sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageLiteral);
						// The ( + ) markers make each join an Oracle outer join, so a template
						// with no generation rows, element, round or responsible person still
						// yields its single row with nulls there; only the ID_PLANTILLA = ?
						// condition filters rows.
						psDetailedTemplate=conndbcenman.prepareStatement(sQueryToken0,
										nBrowseMode,ResultSet.CONCUR_READ_ONLY);
						// Zero means no row limit under JDBC.
						psDetailedTemplate.setMaxRows(0);

		// make query: CENMAN_EM_DOC_INT_TEMPLATEQUERY
		String sQueryToken1="SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO , "+
							"  CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , "+
							"  CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
							"  CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , "+
							"  CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , "+
							"  CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO, "+
							"  CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC "+
							"  FROM "+
							"  CENMAN_EM_DOCUMENTO_INT , "+
							"  CENMAN_EM_PLANT_DOC_INT "+
							"  WHERE "+
							"   ( CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = ? ) AND "+
							"   ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO ) "+
							"  ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";
			// Same substitution as for the first query; here only the document-type translation
			// uses the placeholder.
			sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageLiteral);
		// Rows come from the link table filtered by template id, with the document side
		// outer-joined, and are sorted by document type and then code.
		psDocInt=conndbcenman.prepareStatement(sQueryToken1,
										nBrowseMode,ResultSet.CONCUR_READ_ONLY);
						psDocInt.setMaxRows(0);
	}

	// SOSTITUCION DE PALABRAS POR IDIOMA
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) {
		// Without this guard indexOf would match the empty pattern at startIdx on every pass and
		// the loop would never advance.
		if (aOldPattern.equals("")) {
		  return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right without overlaps: replacing "aa" with "x" in "aaa" gives "xa",
		// because the search resumes after each match.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  result.append(aInput.substring(startIdx, idxOld));
		  result.append(aNewPattern);
		  startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match; with no match at all the result equals the input.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	// STANDARD ITEM - connection creation

	private boolean openConnections()
	{
		boolean bOk=true;

		strError=new String();
		if(!bSetConnection)
		{
			try
			{
				// An existing connection is reused, so repeated prepares on one instance do not
				// take a second pooled connection.
				if(conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_Detailed_Template_MaintenanceQuery");
			}
			catch(Exception excp)
			{
				// Only the message is kept; prepare turns a false result into a SQLException with
				// this text.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	// STANDARD ITEM - connection close

	private boolean closeConnections() {
		boolean bOk=true;

		strError=new String();
		// A connection given through setConnection is left open and kept, because the caller owns
		// it.
		if(!bSetConnection) {
			try {
				if(conndbcenman!=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_Detailed_Template_MaintenanceQuery",conndbcenman);

			}
			catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when the release failed, so the next openConnections asks the pool for
			// a new connection.
			conndbcenman=null;
		}
		return bOk;
	}

	// STANDARD ITEM - query execute

    private boolean executeQuerys() throws GcqsQuerySystemException{
    	
    	Vector vResultSetAux=null;
    	Vector vResultSetQuery=null;
    	Vector vResultSetQuery1=null;

		try{
			// Results are gathered here first, so vResultSet changes only after both queries
			// succeed and a failure leaves the earlier results in place.
			vResultSetAux=new Vector(2);

			// execute query CENMAN_EM_DETAILED_TEMPLATEQUERY
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Each block must hold exactly one value; any other count fails with code 1.
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42; a
			// non-numeric or null value, or one that is not a String, ends up in the catch-all
			// below as code -2.
			psDetailedTemplate.setLong(1, new	Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_TEMPLATEQUERY");
			// The ResultSet is stored open; the caller reads it through getResults or
			// getResultSet.
			vResultSetQuery.add(1,psDetailedTemplate.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// execute query CENMAN_EM_DOC_INT_TEMPLATEQUERY
			Vector vQueryArgument1=(Vector)vArguments.get(1);
			if(vQueryArgument1.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Same parsing and truncation as the first id; both queries usually receive the same
			// template id, but nothing here requires that.
			psDocInt.setLong(1, new	Double((String)vQueryArgument1.get(0)).longValue());

			vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_DOC_INT_TEMPLATEQUERY");
			vResultSetQuery1.add(1,psDocInt.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			// Replaces the previous results only now, after both executions succeeded.
			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			// Any other runtime failure, such as a parse or cast error on an argument, is reported
			// with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
