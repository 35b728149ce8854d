/*
 * Runs four read-only SQL queries as one batch, and the caller then fetches each result by name.
 * The queries return the full detail row of one maintenance action, its linked internal documents,
 * every generation condition, and a filtered, ordered list of work types. Arguments come from init
 * or from the execute overload that takes them. Each execute closes the previous statements,
 * prepares all four statements on one connection and runs them in a fixed order. The connection is
 * either taken from the pool and freed on the next close, or supplied through setConnection, in
 * which case this class never gets or frees it.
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

public class CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery implements IExecutorMethod
{
   /**
    * Collects error messages for the next thrown SQLException; openConnections and
    * closeConnections reset it to empty before they use it.
    */
   private String			strError;
   private String			strMethodName; 
   /**
    * Four inner Vectors, one per query in execution order, each holding that query's placeholder
    * values as strings: 1, 1, 0 and 4 values respectively.
    */
   private Vector			vArguments;	
   /**
    * Four two-element Vectors, each holding a query name at index 0 and its ResultSet at index 1;
    * it is replaced only after all four queries have run.
    */
   private Vector			vResultSet;
   /**
    * True once a caller has supplied the connection; from then on openConnections and
    * closeConnections leave conndbcenman untouched, so the caller owns its lifetime.
    */
   private boolean			bSetConnection;
   private String			strLanguageUser;
   /**
    * Statements for the detail, document, condition and work-type queries, in that order;
    * closeStatements closes and nulls all four before each new prepare.
    */
   private PreparedStatement	ps0;
   private PreparedStatement	ps1;
   private PreparedStatement	ps2;
   private PreparedStatement	ps3;	
   private Pool             refPool;
   private Connection	conndbcenman;
		
	public CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery()
	{
	   strError				= null;
	   strMethodName 		= null; 
	   vArguments			= null;
	   vResultSet			= null;
	   bSetConnection		= false;
	   strLanguageUser		= null;
	   ps0				= null;	
	   ps1				= null;	
	   ps2				= null;	
	   ps3				= null;	
	   // The pool is looked up once here; openConnections and closeConnections get and free the
	   // "dbcenman" connection through it.
	   refPool				= Pool.getInstance();
	   conndbcenman		= null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
	   strMethodName 		= strMethod;
   	 	// Uppercased once here; prepare substitutes this value for every LAN_i18N token in the SQL
   	 	// text.
   	 	strLanguageUser 	= strLanguage.toUpperCase();
     	vArguments			= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
    	// A null connection is ignored. A non-null one first frees any pooled connection, so that
    	// connection is not lost when the field is overwritten. If a caller connection was already
    	// set, closeConnections does nothing and the old connection is simply replaced.
    	if(conn != null)
		{
	       closeConnections();
	       conndbcenman = conn;
		   bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Four entries, the same count as the queries run here, each zero, the same value prepare
		// passes to setMaxRows.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs a prior execute that set vResultSet; each name maps to a fixed slot, and index 1
		// of that slot's pair is the ResultSet.
		if(strQueryName.equals("CENMAN_EM_DETAILED_MAINT_ACTIONQUERY"))
		{
			return((ResultSet) ((Vector)vResultSet.get(0)).get(1));
		}
		else if(strQueryName.equals("CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY"))
		{
			return((ResultSet) ((Vector)vResultSet.get(1)).get(1));
		}
		else if(strQueryName.equals("CENMAN_CONDITION_GENERATION"))
		{
			return((ResultSet) ((Vector)vResultSet.get(2)).get(1));
		}
		else if(strQueryName.equals("CENMAN_WORK_TYPE"))
		{
			return((ResultSet) ((Vector)vResultSet.get(3)).get(1));
		}
		
		// Any name other than the four above is reported with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		// Defaults to a forward-only cursor; the int overload lets callers request a scrollable
		// one.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
	   try
	   {
		   // Closing first keeps the old statements from being orphaned when prepare overwrites
		   // the fields. It also frees a pooled connection, so prepare fetches a fresh one. Under
		   // JDBC, closing a statement closes its ResultSet, so results from the previous execute
		   // become unusable.
		   closeStatements();
		   prepare(nBrowseMode);
		   return(executeQuerys());
	   }
	   catch (GcqsQuerySystemException ex)
	   { 
		  // Rethrown unchanged so its original code (1 or 6) reaches the caller; only raw
		  // SQLExceptions are wrapped, with code -1.
		  throw(ex); 
	   }
	   catch (SQLException ex)
	   { 
		  throw(new GcqsQuerySystemException(-1L, ex.toString())); 
	   }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
	   try
	   {
		  closeStatements();
		  // Set before prepare because prepare checks the block count of vArguments and
		  // executeQuerys binds its values.
		  strMethodName	= strMethod;
		  vArguments 	= vArgumentsParam;
		  prepare(nBrowseMode);
		  return(executeQuerys());
	   }
 	   catch (GcqsQuerySystemException ex)
	   { 
		  throw(ex); 
	   }
	   catch (SQLException ex)
	   { 
		  throw(new GcqsQuerySystemException(-1L, ex.toString())); 
	   }
	}

	public Vector getResults() 
	{ 
		return(vResultSet); 
	}

   public void closeStatements() throws SQLException
   {
    	// Starts empty so the thrown message lists only failures from this call, one line per
    	// statement.
    	strError = new String();
	    boolean bError = false;
		  
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{ 
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
		bError = true;
		}
		// Nulled even when close failed, so the fields are empty for the next prepare whatever
		// happened.
		ps0 = null;

		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{ 
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
		bError = true;
		}
		ps1 = null;

		try
		{
			if(ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex)
		{ 
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
		bError = true;
		}
		ps2 = null;

		try
		{
			if(ps3 != null)
				ps3.close();
		}
		catch(SQLException sqlex)
		{ 
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
		bError = true;
		}
		ps3 = null;


	    // The || short-circuits. When any statement failed to close, closeConnections is not
	    // called, so strError still holds those messages for the exception. Otherwise
	    // closeConnections runs, and only its own failure causes a throw.
	    if(bError || !(closeConnections()))
			throw(new SQLException(strError));	
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
		// Checked before any connection is opened; a wrong number of argument blocks fails with
		// code 6.
		if(vArguments.size() != 4)
			throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));

		// A pool failure leaves its message in strError, which becomes the SQLException text.
		if (!(openConnections())) 
			 throw(new SQLException(strError));

		String sQueryToken0;
	    // Detail of the one action whose ID_ACCION_MTO is bound to the single placeholder. The
	    // Oracle (+) outer joins keep the row even when the period, measure, counter, case,
	    // grouping, person, work order, inventory, element or condition rows are missing. The
	    // scalar subqueries add service, contractor, plant, user and history text.
	    sQueryToken0 = "SELECT   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ,   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO ,   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO_X ,   CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_FISICO_FUNC ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ,   CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP ,   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion , 'LAN_i18N')AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( DECODE(CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION,null,CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    where CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE ,   CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO ,   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO , 'LAN_i18N') AS DES_EQUIPO_TBJO ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_GRUPO_TEC ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD ,   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_DESCARGO ,   CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_AISLAM ,   CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM ,   CENMAN_EM_ACCION_MANTENIMIENTO.HRS_DURACION ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO ,   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_ENT_VIGOR ,   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_VENCIMIENTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ ,   CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO AS DIAS_ADELANTO_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_LIMITE_GEN ,   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN ,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA ,    ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA ) AS DES_CONTRATISTA ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO ,   CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_RETR_AMA ,   CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_RETR_ROJ ,   CENMAN_EM_ACCION_MANTENIMIENTO.OBSERVACIONES ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_REGLAMENTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUACION ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_TEC_LEGAL ,   CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK AS OPTLOCK_ACCION_MANTENIMIENTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD ,   CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA ,   CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO ,   CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ,   CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_PROX_GEN ,   CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI AS VAL_INT_INHI_PERIOD_DIAS ,   CENMAN_EM_AC_MTO_GEN_PERIOD.OPTIMIST_LOCK AS OPTLOCK_GEN_PERIOD ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA ,   CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ,   CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR ,   CENBDM_V_MEDIDAS.VALOR AS VAL_MEDIDA ,   CENMAN_EM_AC_MTO_GEN_MEDIDA.OPTIMIST_LOCK AS OPTLOCK_GEN_MEDIDA ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_REFERENCIA ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN ,   CONT.VALOR AS VAL_ACTUAL_GEN_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN AS VAL_ULT_GEN_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INT_INHI AS VAL_INT_INHI_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.OPTIMIST_LOCK AS OPTLOCK_GEN_CONTADOR ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO ,   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ,   CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL AS VAL_ACTUAL_GEN_CASO ,   CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN AS VAL_GEN_CASO ,   CENMAN_EM_AC_MTO_GEN_CASO.OPTIMIST_LOCK AS OPTLOCK_GEN_CASO ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC ,   CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO ,   CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA AS VAL_MEDIDA_REF ,   CENBDM_V_MEDIDAS.DES_UNIDAD ,    ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA ,   NVL ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR ,   NVL (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_OT_PLAN, 0) AS FLG_OT_PLAN,   CENMAN_EM_AC_MTO_GEN_CONTADOR.DAILY_METER_INCREASE ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CALENDAR ,   CENMAN_EM_ACCION_MANTENIMIENTO.CALENDAR_DAY_TYPE ,   CONT.FECHA_VALOR,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_NOTIFICACION,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CAL_ENTIDAD,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GAMA_AUTOM,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ATRIBUIBLE,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_ORDEN_MEDIDAS,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_SYNC,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CERRAR_RONDA,   CENMAN_EM_ACCION_MANTENIMIENTO.UPDATE_DATE,   (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ACCION_MANTENIMIENTO.UPDATE_USER) as USUARIO_MOD,   CENMAN_EM_ACCION_MANTENIMIENTO.HOR_PROXIMA_GEN,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_MAINT_NTC_MOD,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_MAINT_NTC_GEN,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_LGB,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_TIPO_RUTINA,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_TURNO,   CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_TURNO,   CENMAN_EM_AC_MTO_GEN_PERIOD.PER_DIA,   CENMAN_EM_AC_MTO_GEN_PERIOD.PER_HORA,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GESTIONAR_MOBILE,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_USUARIO_INGEN_MOBILE,   (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ACCION_MANTENIMIENTO.ID_USUARIO_INGEN_MOBILE) AS COD_USUARIO_INGEN_MOBILE,   (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO|| ',')).EXTRACT ('//text()'), ',')    FROM CENMAN_EM_AC_MTO_HISTORICO    WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES,    CENMAN_INV_AGRUPACION.DES_AGRUPACION,    CENBDE_V_ELEMENTOS.ITEM_F AS TAG_NUMBER,    Cenman_Em_Accion_Mantenimiento.Flg_Ecc,    Cenman_Em_Accion_Mantenimiento.Usuario_Ecc   FROM   CENMAN_EM_ACCION_MANTENIMIENTO ,   CENMAN_EM_AC_MTO_GEN_PERIOD ,   CENMAN_EM_AC_MTO_GEN_MEDIDA ,   CENMAN_EM_AC_MTO_GEN_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CASO ,   CENMAN_INV_AGRUPACION ,   CENMAN_PERSONAL ,   CENMAN_EM_ORDEN_TRABAJO ,   CENBDE_V_INVENTARIO ,   CENBDE_V_ELEMENTOS ,   CENMAN_EM_CONDICION_GEN ,   CENBDM_V_MEDIDAS ,   CENBDM_V_MEDIDAS CONT   WHERE    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ) AND    ( CENMAN_PERSONAL.ID_PERSONAL ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ) AND    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND    ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN ) AND    ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND    ( CONT.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR )";	
		// For example, with language "ES", CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIC_OP,
		// 'LAN_i18N') becomes the same call with 'ES' as its last argument.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of zero means no row limit.
		ps0.setMaxRows(0);

		String sQueryToken1;
	    // Documents linked to the action bound to the placeholder, with a translated type
	    // description. FLG_ENVIAR_MOBILE is turned from NULL to 0, and rows are ordered by
	    // document type and then code.
	    sQueryToken1 = "SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO,   CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC,   DECODE (CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE, NULL, 0, CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE) AS FLG_ENVIAR_MOBILE   FROM   CENMAN_EM_DOCUMENTO_INT ,   CENMAN_EM_AC_MTO_DOC_INT   WHERE    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO )   ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";	
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		String sQueryToken2;
	    // Every generation condition, with no placeholder; the text has no LAN_i18N token, so the
	    // replacement returns it unchanged.
	    sQueryToken2 = "SELECT CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN,                 CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN,  \t\t\t  CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO  FROM CENMAN_EM_CONDICION_GEN";	
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		String sQueryToken3;
	    // Each pair works as an optional filter. Binding 0 to the first placeholder of a pair
	    // makes "0 = ?" true and disables that flag test, while any other number applies the flag
	    // comparison. Rows come back sorted by ORDEN.
	    sQueryToken3 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.ORDEN   FROM CENMAN_EM_TIPO_TBJO   WHERE ( 0 = ? OR CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO = ? ) AND    ( 0 = ? OR CENMAN_EM_TIPO_TBJO.FLG_AVERIA = ? )   ORDER BY CENMAN_EM_TIPO_TBJO.ORDEN";	
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

   }


	/**
	 * replaceLanguage: Replaces all occurrences of the <code>aOldPattern</code> strings with <code>aNewPattern</code> in <code>aInput</code>.
	 * @param aInput - String to search in.
	 * @param aOldPattern - String to substitute.
	 * @param aNewPattern - String new substitute.
	 * @return a new String with the substitutions.
	 */
	public static String replaceLanguage (final String aInput,
	                                      final String aOldPattern,
	                                      final String aNewPattern)
	{
		// An empty pattern would be found at startIdx on every pass without advancing it, so the
		// loop below would never end.
		if ( aOldPattern.equals("") )
		  {
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		// Trace with aInput "x'LAN_i18N'y" and "ES": the match at index 2 appends "x'" then "ES",
		// and startIdx moves to 10. No further match is found, so "'y" is appended, giving
		// "x'ES'y".
		int idxOld = 0;
		// Non-overlapping matches are replaced left to right; text inserted from aNewPattern is
		// never rescanned.
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	} 


   private boolean openConnections()
	{
	boolean bOk = true;
	strError = new String();
		
	// A caller-supplied connection is used as is and never fetched from the pool.
	if(!(bSetConnection))
	{
		try
		{
			// Fetched only when no connection is held, so repeated opens without a close reuse the
			// same pooled connection.
			if(conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery"); 
		}
		catch (Exception excp)
		{
			// Any exception from the pool is turned into a false result plus a message, not
			// rethrown.
			strError = strError + "Msg="+excp.getMessage()+"\r\n"; 
			bOk = false;
		}
	}

	return bOk;
	}


	private boolean closeConnections()
	{
	boolean bOk = true;
	strError = new String();

	// Only pool connections are freed; a caller-supplied one is left open and kept in the field.
	if(!(bSetConnection))
	{
	   try
	   {
		  if(conndbcenman != null)
			refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery", conndbcenman);
	   }
	   catch (Exception excp)
	   {
		strError = strError + "Msg="+excp.getMessage()+"\r\n"; 
		bOk = false;
	   }

	   // Cleared even when freeing failed, so the next openConnections fetches a new connection.
	   conndbcenman = null;
	}

	return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{	
			// Filled on the side and assigned only at the end, so a failure partway leaves
			// vResultSet as it was.
			Vector vResultSetAux = new Vector(4);
		   Vector vQueryArgument = (Vector) vArguments.get(0);
		   // Each block's size must match its query's placeholder count exactly, otherwise code 1
		   // is thrown before anything is bound.
		   if(vQueryArgument.size() != 1)
			 throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));

// The string is parsed as a double and truncated toward zero: "42", "42.0" and "4.2E1" all bind
// 42, and "42.9" binds 42. A non-numeric string ends up as code -2.
ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());		
		
		   Vector vResultSetQuery = new Vector(2);
		   vResultSetQuery.add(0, "CENMAN_EM_DETAILED_MAINT_ACTIONQUERY");
		   vResultSetQuery.add(1, ps0.executeQuery());
		   vResultSetAux.add(0, vResultSetQuery);

		   Vector vQueryArgument1 = (Vector) vArguments.get(1);
		   if(vQueryArgument1.size() != 1)
			 throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));

ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());		
		
		   Vector vResultSetQuery1 = new Vector(2);
		   vResultSetQuery1.add(0, "CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY");
		   vResultSetQuery1.add(1, ps1.executeQuery());
		   vResultSetAux.add(1, vResultSetQuery1);

		   Vector vQueryArgument2 = (Vector) vArguments.get(2);
		   // The condition query has no placeholders, so its block must be empty.
		   if(vQueryArgument2.size() != 0)
			 throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));

		   Vector vResultSetQuery2 = new Vector(2);
		   vResultSetQuery2.add(0, "CENMAN_CONDITION_GENERATION");
		   vResultSetQuery2.add(1, ps2.executeQuery());
		   vResultSetAux.add(2, vResultSetQuery2);

		   Vector vQueryArgument3 = (Vector) vArguments.get(3);
		   // Values alternate number and string: for "0","1","1","1" the first flag test is
		   // skipped and FLG_AVERIA must equal "1".
		   if(vQueryArgument3.size() != 4)
			 throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));

ps3.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
ps3.setString(2, (String)vQueryArgument3.get(1));
ps3.setLong(3, new Double((String)vQueryArgument3.get(2)).longValue());
ps3.setString(4, (String)vQueryArgument3.get(3));		
		
		   Vector vResultSetQuery3 = new Vector(2);
		   vResultSetQuery3.add(0, "CENMAN_WORK_TYPE");
		   vResultSetQuery3.add(1, ps3.executeQuery());
		   vResultSetAux.add(3, vResultSetQuery3);

   		   // Reached only after all four queries ran, so getResultSet sees a complete set of four
   		   // pairs.
   		   vResultSet = vResultSetAux;

		   return(true);
		}
        catch (SQLException sqlex)
        {
           // SQL errors become code -1. Argument-count errors pass through with code 1, and any
           // other exception, such as a bad number string or a non-String argument, becomes code
           // -2.
           throw(new GcqsQuerySystemException(-1L, sqlex.toString())); 
        }
		catch (GcqsQuerySystemException ex)
		{ throw(ex); }
		catch (Exception ex)
		{ throw(new GcqsQuerySystemException(-2L, ex.toString())); }
	}
}
