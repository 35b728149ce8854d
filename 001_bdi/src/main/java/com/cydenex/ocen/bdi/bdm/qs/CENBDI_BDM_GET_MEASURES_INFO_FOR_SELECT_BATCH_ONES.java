/*
 * Runs one Oracle query that, for a batch of measures passed as packed fixed-width strings,
 * returns each measure's description, period, type codes, acquisition-point settings, start date,
 * end date and period count. It keeps only measures whose acquisition point has an interface whose
 * batch_flag, activo_flag, module-interface activo_flag and two module implantado_flag values
 * concatenate to 'SSSSS'. Callers give one block of five strings via init or the three-argument
 * execute. execute runs prepare, which opens a connection and prepares the statement, then
 * executeQuerys, which binds the block and stores the ResultSet that getResultSet returns. Only
 * pooled connections are ever released; one from setConnection stays with the caller.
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

/**
 * In the query's middle layer a non-null start rounds up, and a non-null end rounds down, to a
 * period boundary unless global constant BDM_MeaAcqIgnoreQryDatesConver_BatchByMea equals 1. Codes
 * 700 and up snap to multiples of EQV_REF_BD_N/365 years; codes 600 to 699 snap to multiples of
 * EQV_REF_BD_N/30 months counted from the year's start. Codes below 600 snap to whole days, or to
 * multiples of EQV_REF_SS_N seconds from the month's start when FLOOR(code/500) is below
 * BDM_StartWeekPeriodFromMonth plus one. That constant defaults to 1, sending every code below 600
 * to the seconds rule; set to 0, it sends codes 500 to 599 to days.
 */
public class CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES implements
		IExecutorMethod {

	/**
	 * Holds the message text of the last pool or close failure; openConnections and
	 * closeConnections reset it on entry, and it becomes the message of the SQLException thrown by
	 * prepare or closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query; prepare requires exactly one, and executeQuerys reads that
	 * block as a Vector of five Strings.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a query succeeds; then a one-element Vector whose entry is a two-element Vector
	 * of the query name and its open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection installed a caller's connection; from then on openConnections never
	 * fetches and closeConnections never frees or clears conndbcenbdi, leaving it to the caller.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, substituted for LAN_i18N in the query text.
	 */
	private String strLanguageUser = null;
	/**
	 * The single prepared statement; prepare replaces it on each run and closeStatements closes
	 * and clears it.
	 */
	private PreparedStatement psMain = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled dbcenbdi connection, held only between openConnections and closeConnections,
	 * or the caller's connection from setConnection.
	 */
	private Connection conndbcenbdi = null;

	/**
	 * Records the method name and argument blocks for a later execute(); strLanguage must be
	 * non-null because it is upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} 

	/**
	 * A null argument is ignored. Otherwise any pooled connection still held is returned first,
	 * which only happens while no caller connection is set, and the new one is pinned so later
	 * opens and closes leave it alone.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	} 

	/**
	 * Always reports a one-element Vector holding 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} 

	/**
	 * Only the class's own query name is accepted, any other raises NameNotFoundException with
	 * code 13; the ResultSet comes from the pair stored by executeQuerys, so a successful execute
	 * must come first.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,
					strQueryName);
	} 

	/**
	 * Uses a forward-only result set.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} 

	/**
	 * Runs with the arguments from init and the given ResultSet type, without calling
	 * closeStatements first; an SQLException from prepare becomes a GcqsQuerySystemException with
	 * code -1, while a GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(
					-1L, ex.toString());
		} 
	} 

	/**
	 * Same as the three-argument form with a forward-only result set.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} 

	/**
	 * Closes the previous statement and returns any pooled connection before taking the new method
	 * name and arguments, so each run fetches its pooled connection anew; if that close fails, the
	 * SQLException is wrapped with code -1 and nothing is run.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(
					-1L, ex.toString());
		} 
	} 

	/**
	 * Returns the stored result vector itself, null before the first successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	} 

	/**
	 * Closes psMain and then releases the connection through closeConnections; both steps are
	 * attempted, and SQLException is thrown if either failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psMain != null)
				psMain.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		} 
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		psMain = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	} 

	/**
	 * Its outer layer fills a null start as end minus NUM_PERIODS-1 periods, a null end as start
	 * plus that many, and a null count as the span in periods plus one. Below 600 the span is
	 * seconds over EQV_REF_SS_N, with the hour difference adjusted by CENBDM_F_AJUSTE_HORAS; for
	 * 600 to 699 it is MONTHS_BETWEEN, and for 700 and up MONTHS_BETWEEN/12. With EQV_REF_SS_N
	 * 3600, dates three hours apart give a count of 4 when that function returns 0. The final
	 * WHERE drops only rows with both dates set and start after end, because a null date takes the
	 * other's value.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// This executor has one query, so exactly one argument block is accepted; any other count
		// raises code 6 before a connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		// A failed pool fetch turns into an SQLException carrying the pool's message, which
		// execute wraps with code -1.
		if (!openConnections())
			throw new SQLException(strError);

		// The first four parameters are packed fixed-width lists (codes and
		// period counts of 10 chars, dates of 19 chars); the fifth is the
		// number of entries in them.
  		String sQuery = 
  			"SELECT DISTINCT tot.cod_medida AS cod_medida "+
			"    ,    tot.des_medida AS des_medida "+
			"    ,    tot.cod_periodo AS cod_period "+
			"    ,    NVL ( FEC_INI "+
			"             , DECODE ( floor ( COD_PERIODO/700 ) "+
			"                      , 0 "+
			"                      , DECODE ( floor ( COD_PERIODO/600 ) "+
			"                               , 0 "+
			"                               , FEC_FIN "+
			"                               - ( EQV_REF_SS_N* ( NUM_PERIODS-1 ) /86400 ) "+
			"                               , ADD_MONTHS ( FEC_FIN "+
			"                                            , ( -1 ) * ( EQV_REF_BD_N/30 ) * ( NUM_PERIODS -1 ) ) ) "+
			"                      , ADD_MONTHS ( FEC_FIN "+
			"                                   , ( -1 ) * ( EQV_REF_BD_N/365 ) * ( NUM_PERIODS -1 ) *12 ) ) ) "+
			"              AS FEC_INI "+
			"    ,    NVL ( FEC_FIN "+
			"             , DECODE ( floor ( COD_PERIODO/700 ) "+
			"                      , 0 "+
			"                      , DECODE (floor ( COD_PERIODO/600 ) "+
			"                               , 0 "+
			"                               , FEC_INI + ( EQV_REF_SS_N* ( NUM_PERIODS-1 ) /86400 ) "+
			"                               , ADD_MONTHS ( FEC_INI " +
			"                                            , ( EQV_REF_BD_N/30 ) * ( NUM_PERIODS -1 ) ) ) "+
			"                      , ADD_MONTHS ( FEC_INI  "+
			"                              , ( EQV_REF_BD_N/365 ) * ( NUM_PERIODS -1 ) *12 ) ) ) "+
			"             AS FEC_FIN "+
            "    ,    NVL ( NUM_PERIODS "+
            "             , DECODE( floor ( COD_PERIODO/700 ) "+
            "                    , 0 "+
            "                    , DECODE( floor ( COD_PERIODO/600 ) "+
            "                            , 0 "+
            "                            , ( ( ( TO_CHAR ( FEC_FIN "+
            "                                            , 'J' ) "+
            "                                  - TO_CHAR ( FEC_INI "+
            "                                            , 'J' )  "+
            "                                  ) "+
            "                                  *86400 "+
            "                                  + ( TO_CHAR ( FEC_FIN "+
            "                                              , 'HH24' ) "+
            "                                    - TO_CHAR ( FEC_INI "+
            "                                              , 'HH24' ) + CENBDM_F_AJUSTE_HORAS(COD_MEDIDA,FEC_INI, FEC_FIN,CALENDAR_FLAG)) "+
            "                                    *3600 "+
            "                                  + ( TO_CHAR ( FEC_FIN "+
            "                                              , 'MI' ) "+
            "                                    - TO_CHAR ( FEC_INI "+
            "                                              , 'MI' ) ) "+
            "                                    *60 "+
            "                                  + ( TO_CHAR ( FEC_FIN "+
            "                                              , 'SS' ) "+
            "                                    - TO_CHAR ( FEC_INI "+
            "                                              , 'SS' ) ) ) "+
            "                                  /EQV_REF_SS_N ) "+
            "                            , MONTHS_BETWEEN ( FEC_FIN "+
            "                                             , FEC_INI ) ) "+
            "                    , MONTHS_BETWEEN ( FEC_FIN  "+
            "                                     , FEC_INI ) /12 ) "+
            "                                     +1 ) "+
            "              AS NUM_PERIODS "+
			"    ,    tot.COD_TIPO_MEDIDA     AS cod_tipo_medida "+
	       	"    ,    tot.COD_TIPO_ENUM       AS cod_tipo_enum "+
	      	"    ,    tot.COD_PART_AGR        AS cod_part_agr "+			
			"    ,    tot.calendar_flag       AS calendar_flag "+
  			"    ,    tot.grabar              AS grabar "+
  			"    ,    tot.factor              AS factor "+
  			"    ,    tot.punto_activo        AS punto_activo "+
  			"    ,    tot.id_interfase        AS id_interfase "+
  			"    ,    tot.flag_ini_fin        AS flag_ini_fin "+
			"    ,    tot.f_modificable       AS f_modificable "+
  			"    ,    tot.f_protegida         AS f_protegida "+
  			"    ,    tot.cod_unidad          AS cod_unidad " +
            "    ,    tot.cod_import_medida   AS cod_import_medida "+
            "    ,    tot.cod_tipo_valor "+	
			"   FROM ( SELECT DISTINCT meds.cod_medida  AS cod_medida "+
			"    ,    meds.des_medida         AS des_medida "+
			"    ,    meds.cod_periodo        AS cod_periodo "+
			"    ,    DECODE ( MEDS.FEC_INI "+
			"                , NULL "+
			"                , TO_DATE ( NULL ) "+
            "                , DECODE ( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaAcqIgnoreQryDatesConver_BatchByMea'), 1, MEDS.FEC_INI, "+ 
			"                           DECODE ( FLOOR ( MEDS.COD_PERIODO/700 ) "+
			"                                  , 0 "+
            "                                  , DECODE ( FLOOR ( MEDS.COD_PERIODO/600 ) "+
        	"                                          , 0 "+
        	"                                  , DECODE ( SIGN( FLOOR ( MEDS.COD_PERIODO/500 ) - NVL((SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_StartWeekPeriodFromMonth'), 1) -1) "+
        	"                                               , -1 "+
        	"                                               , TRUNC ( MEDS.FEC_INI , 'MONTH' ) "+
            "                                               + CEIL ( ( ( TO_CHAR ( MEDS.FEC_INI "+
            "                                                                    , 'DD' ) "+
            "                                                     - 1 ) "+
            "                                                     *86400 "+
            "                                                     + TO_CHAR ( MEDS.FEC_INI "+
            "                                                               , 'HH24' ) "+
            "                                                       *3600 "+
            "                                                     + TO_CHAR ( MEDS.FEC_INI "+
            "                                                               , 'MI' ) "+
            "                                                       *60 "+
            "                                                     + TO_CHAR ( MEDS.FEC_INI "+
            "                                                               , 'SS' ) ) "+
            "                                                     /MEDS.EQV_REF_SS_N ) "+
            "                                               *( MEDS.EQV_REF_SS_N/86400 ) "+
            "                                               , TRUNC ( MEDS.FEC_INI )+CEIL( MEDS.FEC_INI - TRUNC( MEDS.FEC_INI))) "+
            "                                      , ADD_MONTHS ( TRUNC ( MEDS.FEC_INI "+
            "                                                           , 'YEAR' ) "+
            "                                                   , CEIL ( MONTHS_BETWEEN ( DECODE ( TRUNC ( MEDS.FEC_INI "+
            "                                                                                            , 'MONTH' ) "+
            "                                                                                ,  MEDS.FEC_INI "+
            "                                                                                ,  MEDS.FEC_INI "+
            "                                                                                , ADD_MONTHS ( TRUNC ( MEDS.FEC_INI "+
            "                                                                                                     , 'MONTH' ) "+
            "                                                                                             , 1 ) ) "+
            "                                                                           , TRUNC ( MEDS.FEC_INI "+
            "                                                                                   , 'YEAR' ) ) "+
            "                                                                     * ( 30/MEDS.EQV_REF_BD_N ) ) "+
            "                                                           * ( MEDS.EQV_REF_BD_N / 30 ) ) ) "+
            "                          , TRUNC ( TO_DATE ( TO_CHAR ( CEIL ( TO_CHAR ( MEDS.FEC_INI "+
            "                                                                       , 'YYYY' ) "+
            "                                                             * ( 365/MEDS.EQV_REF_BD_N ) ) "+
            "                                                     * ( MEDS.EQV_REF_BD_N / 365 ) "+
            "                                                     , '0000' ) "+
            "                                             , 'YYYY'  ) "+
            "                                  , 'YEAR' ) ) ) ) "+
            "              AS FEC_INI "+
			"    ,    DECODE ( MEDS.FEC_FIN "+
			"                , NULL "+
			"                , TO_DATE ( NULL ) "+
            "                , DECODE ( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaAcqIgnoreQryDatesConver_BatchByMea'), 1, MEDS.FEC_FIN, "+ 
			"                           DECODE ( FLOOR ( MEDS.COD_PERIODO/700 ) "+
            "                                  , 0 "+
            "                                  , DECODE ( FLOOR ( MEDS.COD_PERIODO/600 ) "+
        	"                                          , 0 "+
        	"                                  , DECODE ( SIGN( FLOOR ( MEDS.COD_PERIODO/500 ) - NVL((SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_StartWeekPeriodFromMonth'), 1) -1) "+
        	"                                               , -1 "+
            "                                               , TRUNC ( MEDS.FEC_FIN  "+
            "                                               , 'MONTH' )  "+
            "                                               + FLOOR ( ( ( TO_CHAR ( MEDS.FEC_FIN "+
            "                                                                     , 'DD' ) "+
            "                                                      - 1 ) "+
            "                                                      *86400 "+
            "                                                      + TO_CHAR ( MEDS.FEC_FIN "+
            "                                                                , 'HH24' ) "+
            "                                                        *3600 "+
            "                                                      + TO_CHAR ( MEDS.FEC_FIN  "+
            "                                                                , 'MI' ) "+
            "                                                        *60  "+
            "                                                    + TO_CHAR ( MEDS.FEC_FIN "+
            "                                                              , 'SS' ) )  "+
            "                                                      /MEDS.EQV_REF_SS_N ) "+
            "                                               *( MEDS.EQV_REF_SS_N/86400 ) "+
            "                                               , TRUNC ( MEDS.FEC_FIN ) +FLOOR( MEDS.FEC_FIN - TRUNC( MEDS.FEC_FIN))) "+
            "                                      , ADD_MONTHS ( TRUNC ( MEDS.FEC_FIN "+
            "                                                           , 'YEAR' ) "+
            "                                                   , FLOOR ( MONTHS_BETWEEN ( DECODE ( TRUNC ( MEDS.FEC_FIN "+
            "                                                                                            , 'MONTH' ) "+
            "                                                                               ,  MEDS.FEC_FIN "+
            "                                                                               ,  MEDS.FEC_FIN "+
            "                                                                               , TRUNC ( MEDS.FEC_FIN "+
            "                                                                                       , 'MONTH' ) ) "+
            "                                                                           , TRUNC ( MEDS.FEC_FIN "+
            "                                                                                   , 'YEAR' ) ) "+
            "                                                                   * ( 30/MEDS.EQV_REF_BD_N ) ) "+
            "                                                           * ( MEDS.EQV_REF_BD_N / 30 ) ) ) "+
            "                          , TRUNC ( TO_DATE ( TO_CHAR ( FLOOR ( TO_CHAR ( MEDS.FEC_FIN "+
            "                                                                       , 'YYYY' ) "+
            "                                                                 * ( 365/MEDS.EQV_REF_BD_N ) ) "+
            "                                               * ( MEDS.EQV_REF_BD_N / 365 ) "+
            "                                               ,'0000' ) "+
            "                                     , 'YYYY' ) "+
            "                          , 'YEAR' ) ) ) ) "+
            "                          AS FEC_FIN " +
            "    ,    meds.NUM_PERIODS        AS NUM_PERIODS " +
			"    ,    meds.COD_TIPO_MEDIDA    AS cod_tipo_medida "+
	       	"    ,    meds.COD_TIPO_ENUM      AS cod_tipo_enum "+
	      	"    ,    meds.COD_PART_AGR       AS cod_part_agr "+ 
  			"    ,    meds.calendar_flag      AS calendar_flag "+
  			"    ,    meds.f_modificable      AS f_modificable "+
  			"    ,    meds.f_protegida        AS f_protegida "+
  			"    ,    meds.cod_unidad         AS cod_unidad " +
  			"    ,    meds.grabar             AS grabar "+
  			"    ,    meds.factor             AS factor "+
  			"    ,    meds.punto_activo       AS punto_activo "+
  			"    ,    meds.id_interfase       AS id_interfase "+
  			"    ,    meds.flag_ini_fin       AS flag_ini_fin "+
            "    ,    meds.EQV_REF_BD_N "+
            "    ,    meds.EQV_REF_SS_N " +
            "    ,    meds.cod_import_medida "+
            "    ,    meds.cod_tipo_valor " + 
			"   FROM ( SELECT DISTINCT a.cod_medida  AS cod_medida "+
			"    ,    a.des_medida            AS des_medida "+
			"    ,    a.cod_periodo           AS cod_periodo "+
  			"    ,    b.fec_ini               as fec_ini "+
  			"    ,    b.fec_fin               as fec_fin "+
  			"    ,    b.NUM_PERIODS           AS NUM_PERIODS "+
  			"    ,    a.COD_TIPO_MEDIDA       AS cod_tipo_medida "+
	       	"    ,    a.COD_TIPO_ENUM         AS cod_tipo_enum "+
	      	"    ,    a.COD_PART_AGR          AS cod_part_agr "+
  			"    ,    a.GESTION_CALENDARIO    AS calendar_flag "+
			"    ,    a.f_modificable         AS f_modificable "+
			"    ,    a.f_protegida           AS f_protegida "+
			"    ,    a.cod_unidad            AS cod_unidad " +
  			"    ,    NVL ( ( select grabar_bd_flag "+
  			"                   from cenbdm_punto_adquisicion "+
            "                        where cod_medida = b.cod_medida "+
  			"                 ) "+
  			"              , 'N' "+
  			"              ) "+
  			"              AS grabar "+
  			"    ,    (   select decode ( factor_conv "+
            "                              , '1' "+
            "                              , NULL "+
            "                              , factor_conv "+
  			"                              ) "+
            "                from cenbdm_punto_adquisicion "+
            "                     where cod_medida = b.cod_medida "+
            "               ) "+
            "              AS factor "+
  			"    ,    NVL  ( (   select activo_flag "+
  			"                      from cenbdm_punto_adquisicion "+
  			"                           where cod_medida = b.cod_medida "+
  			"                  ) "+
  			"              , 'N' "+
  			"              ) "+
  			"              AS punto_activo "+
  			"    ,    NVL  ( (   select decode ( x.id_interfase  "+
  			"                                  , NULL "+
  			"                                  , 0 "+
  			"                                  , 0 "+
  			"                                  , 0 "+
  			"                                  , NVL  ( ( select DECODE (        batch_flag "+
  			"                                                                  ||  activo_flag "+
  			"                                                                  ||  ( select activo_flag "+
  			"                                                                          from cenbdt_mod_interfase "+
  			"                                                                               where id_mod_interfase = z.id_mod_interfase "+
  			"                                                                          ) "+
  			"                                                                  ||  ( select implantado_flag "+
  			"                                                                          from cenbdt_modulo "+
  			"                                                                               where cod_modulo = ( select modulo_origen "+
  			"                                                                                                       from cenbdt_mod_interfase "+
  			"                                                                                                            where id_mod_interfase = z.id_mod_interfase "+
  			"                                                                                                   ) "+
  			"                                                                          ) "+
  			"                                                                  ||  ( select implantado_flag "+
  			"                                                                          from cenbdt_modulo "+
  			"                                                                               where cod_modulo = ( select modulo_destino "+
  			"                                                                                                       from cenbdt_mod_interfase "+
  			"                                                                                                            where id_mod_interfase = z.id_mod_interfase "+
  			"                                                                                                   ) "+
  			"                                                                          ) "+
  			"                                                                    , 'SSSSS' "+
  			"                                                                    , id_interfase "+
  			"                                                                    , 0 "+
  			"                                                                  ) "+
  			"                                                        from cenbdt_interfase z "+
  			"                                                             where z.id_interfase = x.id_interfase "+
  			"                                                      ) "+
  			"                                                    , 0 "+
  			"                                                 ) "+
  			"                             from cenbdm_punto_adquisicion x "+
  			"                                  where x.cod_medida = b.cod_medida "+
  			"                          ) "+
  			"                       , 0 "+
  			"                       ) "+
  			"              AS id_interfase "+
  			"    ,    (   select intervalo_ini_fin "+
  			"                      from cenbdm_punto_adquisicion "+
  			"                           where cod_medida = b.cod_medida "+
  			"                   ) "+
  			"              AS flag_ini_fin "+
            "    ,    c.EQV_REF_BD_N "+
            "    ,    c.EQV_REF_SS_N "+
            "    ,    a.cod_import_medida "+
            "    ,    a.cod_tipo_valor " +
			" FROM cenbdm_medidas a "+
			"    ,    ( SELECT SUBSTR ( ? "+
  			"                     , 10* ( num-1 ) +1 "+
  			"                     , 10 "+
  			"                  )  "+
  			"               cod_medida "+
  			"    ,    TO_DATE  ( RTRIM ( SUBSTR ( ? "+
            "                                , 19* ( num-1 ) +1 "+
            "                                , 19 "+
            "                             ) "+
            "                         ) "+
            "                         , 'yyyy-mm-dd hh24.mi.ss' "+
            "             ) fec_ini "+
            "    ,    TO_DATE  ( RTRIM ( SUBSTR ( ? "+
            "                                , 19* ( num-1 ) +1 "+
            "                                , 19 "+
            "                             ) "+
            "                         ) "+
            "                     , 'yyyy-mm-dd hh24.mi.ss' "+
            "             ) fec_fin "+
            "    ,    TO_NUMBER ( RTRIM ( SUBSTR ( ? "+
            "                                   , 10* ( num-1 ) +1 "+
            "                                   , 10 "+
            "                                ) "+
            "                      ) "+
            "                    )  num_periods "+
            "    ,    num "+
            "             FROM ( SELECT num "+
            "                           FROM cenbdt_sys_cf "+
            "                                ) "+
            "                           WHERE num <= ? "+
            "            ) b "+
			"    ,    cenbdt_periodo c "+
			" WHERE a.cod_medida = b.cod_medida "+
  			"   AND a.cod_periodo = c.cod_periodo "+
  			"        ) meds "+		
			"   where meds.id_interfase != 0 "+
			"        ) tot "+
			"   where NVL ( fec_ini , NVL ( fec_fin "+
			"                             , to_date ( '19000101' "+
			"                                       , 'yyyymmdd' "+
			"                                       ) "+
			"                             ) "+
			"             ) <= NVL ( fec_fin , NVL ( fec_ini "+
			"                                      , to_date ( '19000101' "+
			"                                                , 'yyyymmdd' "+
			"                                         ) "+
			"                                 ) "+
			"                          ) "+
			"  order by cod_medida";
			
		// Replaces every LAN_i18N in the text with the upper-cased user language from init.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		
		// The browse mode becomes the ResultSet type, and the result set is read-only.
		psMain = conndbcenbdi.prepareStatement(sQuery,
				nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		// Zero means no limit on the rows returned.
		psMain.setMaxRows(0);

	} 

	/**
	 * Literal, non-regex replacement of every non-overlapping occurrence, scanned left to right;
	 * for example replacing 'aa' with 'X' in 'aaa' gives 'Xa'. An empty pattern returns the input
	 * unchanged, since indexOf would match it at the same position on every pass without
	 * advancing.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
	    if ( aOldPattern.equals( "" ) ) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while (( idxOld = aInput.indexOf (aOldPattern, startIdx ) ) >= 0 ) {
	      result.append ( aInput.substring( startIdx, idxOld ) );
	      result.append ( aNewPattern );
	      // Scanning resumes after the matched pattern, not after the inserted text, so a
	      // replacement containing the pattern is never rescanned.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends the text after the last match, or the whole input when there was none.
	    result.append( aInput.substring (startIdx) );
	    return result.toString();
	  } 


	/**
	 * Fetches a pooled connection only when no caller connection is set and none is held, and
	 * reports failure as false with the exception's message in strError rather than throwing.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				// Reuses a connection already held from an earlier open that was not closed.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} 
		return bOk;
	} 

	/**
	 * Returns a pooled connection and clears the field even if freeing threw, so the next
	 * openConnections fetches anew; caller-supplied connections are never touched, and the result
	 * is then true.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES",
							conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} 
			conndbcenbdi = null;
		} 
		return bOk;
	} 

	/**
	 * Binds the single argument block to the five placeholders in order, runs the query and stores
	 * the result. A block without exactly five entries raises code 1, SQL errors become code -1,
	 * and any other failure, such as a non-String entry or an unparsable count, becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// Packed measure codes, 10 characters each: entry n is characters 10(n-1)+1 to 10n, so
			// the second entry is characters 11 to 20. The slice is compared with
			// cenbdm_medidas.cod_medida as it is, without trimming.
			psMain.setString(1, (String) vQueryArgument.get(0));
			// Packed start dates, 19 characters each in the form yyyy-mm-dd hh24.mi.ss, so entry 2
			// is characters 20 to 38. Slices are right-trimmed, so an all-blank slice yields a
			// null start that the query then fills from the end date and count.
			psMain.setString(2, (String) vQueryArgument.get(1));
			// Packed end dates, laid out exactly like the start dates; a blank slice gives a null
			// end.
			psMain.setString(3, (String) vQueryArgument.get(2));
			// Packed period counts, 10 characters each, trimmed and passed to TO_NUMBER; a blank
			// slice gives a null count that the query derives from the two dates.
			psMain.setString(4, (String) vQueryArgument.get(3));
			// Number of packed entries, limiting cenbdt_sys_cf rows to num <= this value; parsed
			// through Double so '3' and '3.0' both give 3, and longValue drops any fraction, so
			// '2.9' gives 2.
			psMain.setLong(5, (new Double((String) vQueryArgument.get(4)))
					.longValue());

			// The name-and-ResultSet pair that getResultSet looks up.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,
					"CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES");
			vResultSetQuery.add(1, psMain.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only after executeQuery succeeded, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(
					-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(
					-2L, ex.toString());
		} 
	} 

} // CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES
