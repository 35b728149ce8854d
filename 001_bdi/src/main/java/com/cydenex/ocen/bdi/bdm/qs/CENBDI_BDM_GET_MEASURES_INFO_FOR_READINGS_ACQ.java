/*
 * Runs one parameterised Oracle query. It takes fixed-width packed lists of measure codes,
 * optional start and end dates and period counts. For each matching measure it returns the
 * description, period, aligned date range, period count and acquisition-point and interface
 * settings, ordered by measure code. A caller supplies the method name, language and argument
 * vector through init or the three-argument execute; execute then opens or reuses a connection,
 * prepares the statement, binds five values and stores the result set. Results are read through
 * getResultSet or getResults, and closeStatements releases the statement and, for pooled
 * connections, the connection itself.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_GET_MEASURES_INFO_FOR_READINGS_ACQ implements IExecutorMethod 
{
   /**
    * Collects error text from the last open, close or statement release; openConnections and
    * closeConnections reset it to empty each time they run.
    */
   private String						strError = null;
   private String						strMethodName = null;
   private Vector						vArguments = null;
   private Vector						vResultSet = null;
   /**
    * True once setConnection has handed in a connection; from then on this object never fetches
    * from or returns to the pool.
    */
   private boolean						bSetConnection = false;
   private String						strLanguageUser = null;
   
   /**
    * The single prepared statement shared by prepare, executeQuerys and closeStatements.
    */
   private PreparedStatement 			ps = null;
   
   private Pool							refPool = Pool.getInstance(); 					
   private Connection					conndbcenbdi = null;						

   /**
    * Only the method name, the upper-cased language and the argument vector are stored; a null
    * language throws NullPointerException.
    */
   public void init(String strMethod, Vector vArgumentValues, 
               long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
	  	strMethodName = strMethod;
	  	strLanguageUser = strLanguage.toUpperCase();
	  	vArguments = vArgumentValues;		
	}
	
   /**
    * A null argument is ignored. Any pooled connection still held is given back first, because
    * closeConnections only frees while bSetConnection is false, which is why the flag is set after
    * that call.
    */
   public void setConnection(Connection conn) 
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Always a one-element vector holding Integer 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return(vMaxNumberOfRecords);
	}
	
   /**
    * Needs a prior successful execute, since vResultSet is null until then; the result set is
    * element 1 of the first inner vector, whose element 0 is the query name. Any other name throws
    * NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
	  	if (strQueryName.equals("CENBDI_BDM_GET_MEASURES_INFO_FOR_READINGS_ACQ")) return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		else throw new NameNotFoundException(13L,strQueryName);
	}
	
   public boolean execute() throws GcqsQuerySystemException 
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

   /**
    * Prepares and runs against the current method name and arguments; a SQLException from
    * preparation becomes GcqsQuerySystemException with code -1, while errors already of that type
    * pass through unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
	
   /**
    * Closes any earlier statement first, which also frees a pooled connection so that prepare
    * fetches a fresh one; a failure there is wrapped with code -1 like preparation errors.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{					
 		try
 		{
 		  closeStatements();
		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;
 		  prepare(nBrowseMode);
			return(executeQuerys());
 	 	}
	 	catch(GcqsQuerySystemException ex)
	 	{
 		  throw ex;
	   }
 	 	catch (java.sql.SQLException ex)
 	 	{
		  throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
	}

   /**
    * A vector of one element, itself a vector of the query name and the live ResultSet; null until
    * the first successful execute.
    */
   public Vector getResults()
	{
    	return(vResultSet);
	}
	
	/**
	 * Closes the statement, then returns a pooled connection, and throws SQLException when either
	 * step reports failure.
	 */
	public void closeStatements() throws SQLException
 	{
	  strError = new String();		
	  boolean bError = false;
	           
		try 
		{
			if (ps!=null) ps.close();
		} 
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;
								
	  if (bError || !closeConnections())
			throw new SQLException(strError);
	}

   /**
    * Checks the argument shape, secures a connection and prepares the query. Innermost, the query
    * slices the bound lists into one row per entry and joins measure and period rows; the next
    * level aligns dates to period boundaries; the next fills whichever of start, end or count is
    * null from the other two and drops rows whose aligned start follows their aligned end; the
    * outermost shifts both dates back by the month, day, hour, minute and second offsets of the
    * measure's interface. That interface counts only when its five flags concatenate to SSSSS;
    * otherwise it is 0 and the dates stay unshifted.
    */
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
	{
		// The argument vector must hold exactly one block, the one for this single query; anything
		// else throws code 6.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		// The thrown message carries the pool error text collected by openConnections.
		if (!openConnections()) throw new SQLException(strError);
		
		// Codes below 600 align to multiples of EQV_REF_SS_N seconds from month start, 600 to 699
		// to month steps, 700 and up to year steps; starts round up, ends round down, unless
		// BDM_MeaAcqIgnoreQryDatesConver is 1. With BDM_StartWeekPeriodFromMonth unset it defaults
		// to 1 and every code below 600 takes the seconds branch. Example with EQV_REF_SS_N 900 on
		// the first of a month: a start of 10:07:00 gives 36420/900 = 40.47, ceiling 41, so
		// 10:15:00, and the same time as an end gives 10:00:00. A missing count from 00:00 to
		// 01:00 becomes 3600/900 + 1 = 5.
		String sQueryToken0 = "SELECT DISTINCT T.COD_MEDIDA, T.DES_MEDIDA, T.COD_PERIOD,	    DECODE (T.ID_INTERFASE, 	  0, T.FEC_INI,	   ( ADD_MONTHS (T.FEC_INI, (-1) * I.FECHA_INI_MESES)      - I.FECHA_INI_DIAS      - I.FECHA_INI_HORAS / 24      - I.FECHA_INI_MINS / 1440      - I.FECHA_INI_SECS / 86400	    )	   ) AS FEC_INI,	    DECODE ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaAcqCorrectSummerChange'), 1,	    CENBDT_F_GET_FECHA_VALIDA_MTZ(	    DECODE (T.ID_INTERFASE, 		  0, T.FEC_FIN, 		  ( ADD_MONTHS (T.FEC_FIN, (-1) * I.FECHA_FIN_MESES) 			- I.FECHA_FIN_DIAS 			- I.FECHA_FIN_HORAS / 24 			- I.FECHA_FIN_MINS / 1440 			- I.FECHA_FIN_SECS / 86400		  )), null, 1),	    DECODE (T.ID_INTERFASE, 	  0, T.FEC_FIN, 	  ( ADD_MONTHS (T.FEC_FIN, (-1) * I.FECHA_FIN_MESES)      - I.FECHA_FIN_DIAS      - I.FECHA_FIN_HORAS / 24      - I.FECHA_FIN_MINS / 1440      - I.FECHA_FIN_SECS / 86400	  )))    AS FEC_FIN,	    T.NUM_PERIODS, T.COD_TIPO_MEDIDA, T.COD_TIPO_ENUM,	    T.COD_PART_AGR, T.CALENDAR_FLAG, T.GRABAR, T.FACTOR,	    T.PUNTO_ACTIVO, T.ID_INTERFASE, T.FLAG_INI_FIN , T.F_MODIFICABLE,	    T.F_PROTEGIDA, T.COD_UNIDAD, T.COD_IMPORT_MEDIDA ,T.COD_TIPO_VALOR     FROM (SELECT ID_INTERFASE,      NVL (OFFSET_INI_MESES, 0) AS FECHA_INI_MESES,      NVL (OFFSET_INI_DIAS, 0) AS FECHA_INI_DIAS,      NVL (OFFSET_INI_HORAS, 0) AS FECHA_INI_HORAS,      NVL (OFFSET_INI_MINS, 0) AS FECHA_INI_MINS,      NVL (OFFSET_INI_SEGS, 0) AS FECHA_INI_SECS,      NVL (OFFSET_FIN_MESES, 0) AS FECHA_FIN_MESES,      NVL (OFFSET_FIN_DIAS, 0) AS FECHA_FIN_DIAS,      NVL (OFFSET_FIN_HORAS, 0) AS FECHA_FIN_HORAS,      NVL (OFFSET_FIN_MINS, 0) AS FECHA_FIN_MINS,      NVL (OFFSET_FIN_SEGS, 0) AS FECHA_FIN_SECS	    FROM CENBDT_INTERFASE	    WHERE (BATCH_FLAG = 'S' OR ON_LINE_FLAG = 'S')	    AND ACTIVO_FLAG = 'S') I,	 	   (SELECT DISTINCT tot.cod_medida AS cod_medida ,     tot.des_medida AS des_medida ,     tot.cod_periodo AS cod_period , NVL ( FEC_INI , DECODE ( floor ( COD_PERIODO/700 )	   ,   0	   , DECODE ( floor ( COD_PERIODO/600 )	 , 0	 , FEC_FIN - ( EQV_REF_SS_N* ( NUM_PERIODS-1 ) /86400 )	 , ADD_MONTHS ( FEC_FIN , ( -1 ) * ( EQV_REF_BD_N/30 ) * ( NUM_PERIODS -1 ) ) )	   , ADD_MONTHS ( FEC_FIN , ( -1 ) * ( EQV_REF_BD_N/365 ) * ( NUM_PERIODS -1 ) *12 ) ) ) AS FEC_INI ,     NVL ( FEC_FIN , DECODE ( floor ( COD_PERIODO/700 )	   ,   0	   , DECODE ( floor ( COD_PERIODO/600 )	 , 0	 , FEC_INI + ( EQV_REF_SS_N* ( NUM_PERIODS-1 ) /86400 )	 , ADD_MONTHS ( FEC_INI , ( EQV_REF_BD_N/30 ) * ( NUM_PERIODS -1 ) ) )	   , ADD_MONTHS ( FEC_INI , ( EQV_REF_BD_N/365 ) * ( NUM_PERIODS -1 ) *12 ) ) ) AS FEC_FIN , NVL ( NUM_PERIODS , DECODE ( floor ( COD_PERIODO/700 )	   ,   0	   , DECODE ( floor ( COD_PERIODO/600 )	 , 0	 , (	  ( ( TO_CHAR ( FEC_FIN , 'J' ) - TO_CHAR ( FEC_INI , 'J' ) ) *86400 + ( TO_CHAR ( FEC_FIN , 'HH24' ) - TO_CHAR ( FEC_INI , 'HH24' ) + CENBDM_F_AJUSTE_HORAS ( COD_MEDIDA , FEC_INI , FEC_FIN , CALENDAR_FLAG ) ) *3600 + ( TO_CHAR ( FEC_FIN , 'MI' ) - TO_CHAR ( FEC_INI , 'MI' ) ) *60 + ( TO_CHAR ( FEC_FIN , 'SS' ) - TO_CHAR ( FEC_INI , 'SS' ) ) ) /EQV_REF_SS_N )	 , MONTHS_BETWEEN ( FEC_FIN , FEC_INI ) )	   , MONTHS_BETWEEN ( FEC_FIN , FEC_INI ) /12 ) +1 )     AS NUM_PERIODS , tot.COD_TIPO_MEDIDA AS cod_tipo_medida , tot.COD_TIPO_ENUM AS cod_tipo_enum ,     tot.COD_PART_AGR AS cod_part_agr , tot.calendar_flag AS calendar_flag , tot.f_modificable AS f_modificable, tot.f_protegida AS f_protegida, tot.cod_unidad AS cod_unidad, tot.grabar AS grabar ,     tot.factor AS factor ,     tot.punto_activo AS punto_activo ,     tot.id_interfase AS id_interfase ,     tot.flag_ini_fin AS flag_ini_fin , tot.cod_import_medida as cod_import_medida , tot.cod_tipo_valor FROM    ( SELECT DISTINCT meds.cod_medida AS cod_medida ,     meds.des_medida AS des_medida ,     meds.cod_periodo AS cod_periodo ,DECODE ( MEDS.FEC_INI , NULL , TO_DATE ( NULL ) , DECODE ( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaAcqIgnoreQryDatesConver'), 1, MEDS.FEC_INI, DECODE ( FLOOR ( MEDS.COD_PERIODO/700 ) , 0 , DECODE ( FLOOR ( MEDS.COD_PERIODO/600 ) , 0 , DECODE ( SIGN( FLOOR ( MEDS.COD_PERIODO/500 ) - NVL((SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_StartWeekPeriodFromMonth'), 1) -1) , -1 ,TRUNC ( MEDS.FEC_INI , 'MONTH' ) + CEIL ( ( ( TO_CHAR ( MEDS.FEC_INI , 'DD' ) - 1 ) * 86400 + TO_CHAR ( MEDS.FEC_INI , 'HH24' ) * 3600 + TO_CHAR ( MEDS.FEC_INI , 'MI' ) * 60 + TO_CHAR ( MEDS.FEC_INI , 'SS' ) ) /MEDS.EQV_REF_SS_N ) * ( MEDS.EQV_REF_SS_N/86400 ) , TRUNC ( MEDS.FEC_INI ) + CEIL( MEDS.FEC_INI - TRUNC( MEDS.FEC_INI))) , ADD_MONTHS ( TRUNC ( MEDS.FEC_INI , 'YEAR' ) , CEIL ( MONTHS_BETWEEN ( DECODE ( TRUNC ( MEDS.FEC_INI , 'MONTH' ) , MEDS.FEC_INI , MEDS.FEC_INI , ADD_MONTHS ( TRUNC ( MEDS.FEC_INI , 'MONTH' ) , 1 ) ) , TRUNC ( MEDS.FEC_INI , 'YEAR' ) ) * ( 30/MEDS.EQV_REF_BD_N ) ) * ( MEDS.EQV_REF_BD_N / 30 ) ) ) , TRUNC ( TO_DATE ( TO_CHAR ( CEIL ( TO_CHAR ( MEDS.FEC_INI , 'YYYY' ) * ( 365/MEDS.EQV_REF_BD_N ) ) * ( MEDS.EQV_REF_BD_N / 365 ) , '0000' ) , 'YYYY' ) , 'YEAR' ) ) ) ) AS FEC_INI , DECODE ( MEDS.FEC_FIN , NULL , TO_DATE ( NULL ) , DECODE ( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaAcqIgnoreQryDatesConver'), 1, MEDS.FEC_FIN, DECODE ( FLOOR ( MEDS.COD_PERIODO/700 ) , 0 , DECODE ( FLOOR ( MEDS.COD_PERIODO/600 ) , 0 , DECODE ( SIGN( FLOOR ( MEDS.COD_PERIODO/500 ) - NVL((SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_StartWeekPeriodFromMonth'), 1) -1) , -1 ,TRUNC ( MEDS.FEC_FIN , 'MONTH' ) + FLOOR ( ( ( TO_CHAR ( MEDS.FEC_FIN , 'DD' ) - 1 ) * 86400 + TO_CHAR ( MEDS.FEC_FIN , 'HH24' ) * 3600 + TO_CHAR ( MEDS.FEC_FIN , 'MI' ) * 60 + TO_CHAR ( MEDS.FEC_FIN , 'SS' ) ) /MEDS.EQV_REF_SS_N ) * ( MEDS.EQV_REF_SS_N/86400 ) , TRUNC ( MEDS.FEC_FIN ) + FLOOR( MEDS.FEC_FIN - TRUNC( MEDS.FEC_FIN))) ,	ADD_MONTHS ( TRUNC ( MEDS.FEC_FIN , 'YEAR' ) , FLOOR ( MONTHS_BETWEEN ( DECODE ( TRUNC ( MEDS.FEC_FIN , 'MONTH' ) , MEDS.FEC_FIN , MEDS.FEC_FIN , TRUNC ( MEDS.FEC_FIN , 'MONTH' ) ) , TRUNC ( MEDS.FEC_FIN , 'YEAR' ) ) * ( 30/MEDS.EQV_REF_BD_N ) ) * ( MEDS.EQV_REF_BD_N / 30 ) ) ) , TRUNC ( TO_DATE ( TO_CHAR ( FLOOR ( TO_CHAR ( MEDS.FEC_FIN , 'YYYY' ) * ( 365/MEDS.EQV_REF_BD_N ) ) * ( MEDS.EQV_REF_BD_N / 365 ) , '0000' ) , 'YYYY' ) , 'YEAR' ) ) ) ) AS FEC_FIN ,     meds.NUM_PERIODS AS NUM_PERIODS ,     meds.COD_TIPO_MEDIDA AS cod_tipo_medida ,     meds.COD_TIPO_ENUM AS cod_tipo_enum ,     meds.COD_PART_AGR AS cod_part_agr ,     meds.calendar_flag AS calendar_flag ,     meds.f_modificable AS f_modificable, meds.f_protegida AS f_protegida, meds.cod_unidad AS cod_unidad, meds.grabar AS grabar ,     meds.factor AS factor ,     meds.punto_activo AS punto_activo ,     meds.id_interfase AS id_interfase ,     meds.flag_ini_fin AS flag_ini_fin ,     meds.EQV_REF_BD_N ,     meds.EQV_REF_SS_N ,     meds.cod_import_medida as cod_import_medida,     meds.cod_tipo_valor FROM ( SELECT DISTINCT a.cod_medida AS cod_medida ,     a.des_medida AS des_medida ,     a.cod_periodo AS cod_periodo ,	    DECODE ( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaAcqCorrectSummerChange'), 1,	    CENBDT_F_GET_FECHA_INVALID_MTZ(b.fec_ini, null), b.fec_ini) as fec_ini ,     b.fec_fin as fec_fin ,	     b.NUM_PERIODS AS NUM_PERIODS ,     a.COD_TIPO_MEDIDA AS cod_tipo_medida ,     a.COD_TIPO_ENUM AS cod_tipo_enum ,     a.COD_PART_AGR AS cod_part_agr ,     a.GESTION_CALENDARIO AS calendar_flag ,     a.f_modificable AS f_modificable, a.f_protegida AS f_protegida, a.cod_unidad AS cod_unidad, NVL ( ( select grabar_bd_flag from cenbdm_punto_adquisicion where cod_medida = b.cod_medida ) , 'N' ) AS grabar , ( select decode ( factor_conv , '1' , NULL , factor_conv ) from cenbdm_punto_adquisicion where cod_medida = b.cod_medida ) AS factor , NVL ( ( select activo_flag from cenbdm_punto_adquisicion where cod_medida = b.cod_medida ) , 'N' ) AS punto_activo , NVL ( ( select decode ( x.id_interfase , NULL , 0 , 0 , 0 , NVL ( ( select DECODE ( on_line_flag||activo_flag|| ( select activo_flag from cenbdt_mod_interfase where id_mod_interfase = z.id_mod_interfase ) || ( select implantado_flag from cenbdt_modulo where cod_modulo = ( select modulo_origen from cenbdt_mod_interfase where id_mod_interfase = z.id_mod_interfase ) ) || ( select implantado_flag from cenbdt_modulo where cod_modulo = ( select modulo_destino from cenbdt_mod_interfase where id_mod_interfase = z.id_mod_interfase ) ) , 'SSSSS' , id_interfase , 0 ) from cenbdt_interfase z where z.id_interfase = x.id_interfase ) , 0 ) ) from cenbdm_punto_adquisicion x where x.cod_medida = b.cod_medida ) , 0 ) AS id_interfase , ( select intervalo_ini_fin from cenbdm_punto_adquisicion where cod_medida = b.cod_medida ) AS flag_ini_fin ,     c.EQV_REF_BD_N ,     c.EQV_REF_SS_N , a.cod_import_medida as cod_import_medida, a.cod_tipo_valor  FROM cenbdm_medidas a , ( SELECT SUBSTR ( ? , 10* ( num - 1 ) + 1 , 10 ) cod_medida ,     TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( num - 1 ) +1 , 19 ) ) , 'yyyy-mm-dd hh24.mi.ss' ) fec_ini ,     TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( num - 1 ) +1 , 19 ) ) , 'yyyy-mm-dd hh24.mi.ss' ) fec_fin ,     TO_NUMBER ( RTRIM ( SUBSTR ( ? , 10* ( num - 1 ) + 1 , 10 ) ) ) num_periods , num FROM ( SELECT num FROM cenbdt_sys_cf ) WHERE num <= ? ) b , cenbdt_periodo c WHERE a.cod_medida = b.cod_medida AND a.cod_periodo = c.cod_periodo ) meds ) tot where NVL ( fec_ini , NVL ( fec_fin , to_date ( '19000101' , 'yyyymmdd' ) ) ) <= NVL ( fec_fin , NVL ( fec_ini , to_date ( '19000101' , 'yyyymmdd' ) ) ) ) T	    WHERE T.ID_INTERFASE = 0 OR T.ID_INTERFASE = I.ID_INTERFASE 	    order by cod_medida";
		// Substitutes the upper-cased user language for every LAN_i18N marker before the text is
		// prepared.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode goes straight to JDBC as the result-set type; the shorter execute overloads
		// pass forward-only.
		ps = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no limit on returned rows.
		ps.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for
	 * example "x LAN_i18N y" with "ES" becomes "x ES y". An empty pattern returns the input
	 * untouched, because indexOf of an empty string would match at startIdx each time without
	 * advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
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
	
	/**
	 * Fetches a connection from the pool under the name dbcenbdi only when none was supplied by
	 * setConnection and none is held; returns false with the message in strError if the pool
	 * throws.
	 */
	private boolean openConnections()
 	{
 	  boolean bOk = true;
 	  strError = new String();
 	  			
		if (!bSetConnection)
    {
    	try
    	{
    		if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_READINGS_ACQ");
    	}
    	catch(Exception excp)
    	{
    		strError += "Msg=" + excp.getMessage() +"\r\n";
    	  bOk = false;
    	}
	  }		    
		return(bOk);
	}

	/**
	 * Frees and forgets a pooled connection, while a supplied connection is neither freed nor
	 * cleared. The reference is nulled even when freeing fails, so openConnections will ask the
	 * pool again.
	 */
	private boolean closeConnections()
  {
 	  boolean bOk = true;
 	  strError = new String();
 	   		
		if (!bSetConnection)
    {
    	try
    	{
				if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_READINGS_ACQ", conndbcenbdi);
			}
    	catch(Exception excp)
    	{
    		strError += "Msg=" + excp.getMessage() +"\r\n";
    	  bOk = false;
    	}
    	conndbcenbdi = null;
    }
		
		return(bOk);
  }
   	
	/**
	 * Binds the argument block, runs the query and publishes the result only after executeQuery
	 * succeeds, so a failed run leaves the previous results in vResultSet. SQL errors become code
	 * -1 and unexpected errors code -2; a block of other than five values throws code 1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
   {
		try 
	 	{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			// Fixed-width packed lists: measure codes (10), start dates (19), end dates (19), period counts (10), then the entry count
			vQueryArgument = (Vector)vArguments.get(0); if (vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parameters 1 to 4 slice entry num at offset width*(num-1)+1, so entry 2 reads its
			// code from characters 11 to 20 and its dates from 20 to 38; dates are right-trimmed
			// and parsed as yyyy-mm-dd hh24.mi.ss. The count goes through Double, so "3" and "3.0"
			// both bind 3, and a non-numeric count raises NumberFormatException, reported as code
			// -2. Entries are also bounded by the num values present in cenbdt_sys_cf.
			ps.setString(1, (String)vQueryArgument.get(0));ps.setString(2, (String)vQueryArgument.get(1));ps.setString(3, (String)vQueryArgument.get(2));ps.setString(4, (String)vQueryArgument.get(3));ps.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
		  Vector vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0, "CENBDI_BDM_GET_MEASURES_INFO_FOR_READINGS_ACQ");
		  // Closing ps in closeStatements also closes this result set under JDBC rules, so callers
		  // must finish reading it first.
		  vResultSetQuery.add(1, ps.executeQuery());
		
		  vResultSetAux.add(0, vResultSetQuery);
					
			vResultSet	= vResultSetAux;
									
			return (true);
	 	}
	 	catch (SQLException sqlex)
		{
	     throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
		  throw ex;
		}
	 	catch (Exception ex)
	 	{
	     throw new GcqsQuerySystemException(-2L, ex.toString());
		}
 	}
	

}
