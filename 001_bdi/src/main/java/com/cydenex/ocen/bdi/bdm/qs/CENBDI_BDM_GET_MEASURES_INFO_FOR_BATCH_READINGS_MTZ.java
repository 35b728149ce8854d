/*
 * Runs one fixed Oracle query that lists measures with a computed reading window and period count
 * for the interfaces a batch run must read, and returns the open ResultSet through the
 * IExecutorMethod contract. A caller stores the method name, argument blocks and language with
 * init or with the three-argument execute, and may lend a connection with setConnection. execute
 * then opens a pooled connection if none was lent, builds and binds the statement in prepare, and
 * runs it in executeQuerys. The result is read with getResultSet or getResults, and
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

/**
 * Statement, connection and result vector are kept in fields between calls, so execute,
 * getResultSet and closeStatements must run on the same object in that order.
 */
public class CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ implements IExecutorMethod
{
    /******************************************************************************************
    * Atributos y Constructor
    ******************************************************************************************/

   private String strError = null;                  //Variable para los errores internos

   private String strMethodName = null;            //Nombre del metodo a ejecutar
   private Vector vArguments = null;                //Vector con los parametros de los querysets
   private Vector vResultSet = null;                //Vector con los resultados de los querysets

   /**
    * Set by setConnection. While it is true, openConnections and closeConnections leave the
    * connection alone, so a lent connection is never fetched from or returned to the pool here.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   /**
    * Built by prepare and closed and nulled by closeStatements. The ResultSet kept in vResultSet
    * comes from it, so closing it also ends that result under JDBC rules.
    */
   private PreparedStatement ps = null;

   /**
    * Shared pool instance. Connections are taken and freed under the name dbcenbdi, with the class
    * name as second argument.
    */
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenbdi = null;

   public CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ ()
   {
   }

    /******************************************************************************************
    * Metodos
    ******************************************************************************************/

    public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
	strMethodName = strMethod;
	// A null language fails here with a NullPointerException. The upper-cased value is later
	// substituted for the LAN_i18N token by replaceLanguage.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is freed first,
     * then the lent one is kept. bSetConnection is never reset, so the pool is not used again by
     * this instance.
     */
    public void setConnection(Connection conn){
        if (conn != null) {

            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;

        }
    }

    /**
     * A single 0, matching setMaxRows(0) in prepare, under which JDBC applies no row limit.
     */
    public Vector getMaxNumberOfRecords ()
    {
	Vector vMaxNumberOfRecords = new Vector (1);

	vMaxNumberOfRecords.add(0, new Integer(0));

	return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
	// Any other name raises NameNotFoundException with code 13. The ResultSet sits at index 1 of
	// the single entry built by executeQuerys, so execute must have succeeded first; before that
	// vResultSet is null.
	if ( strQueryName.equals("CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ") )
	{
	    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
	}
	else throw new NameNotFoundException (13, strQueryName);
    }


    public boolean execute () throws GcqsQuerySystemException

    {
        return this.execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments stored by init. SQLException from prepare is wrapped with code -1, while
     * GcqsQuerySystemException from the argument checks passes through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try
        {
            prepare( nBrowseMode );
            return executeQuerys();
        }   catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }   catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
   }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{

        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

        try
        {
            // Runs first so the previous statement and any pooled connection are released before
            // the new arguments replace the old ones. prepare then takes a fresh pooled
            // connection, or reuses a lent one.
            closeStatements( );

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare( nBrowseMode );

            return executeQuerys();

        }   catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }   catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }


    }

    /**
     * One element, itself a two-element vector of the query name and its ResultSet; null until the
     * first execute.
     */
    public Vector getResults ()
    {
	return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null) ps.close();
        }   catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;

        // The && short-circuits. If closing the statement failed, the connection is not released
        // and the statement error is thrown. Otherwise closeConnections runs, and if freeing the
        // pooled connection fails, its message in strError is thrown.
        if ((bError==false) && (closeConnections()==true)) return;
        else throw new SQLException (strError);

    }

    /**
     * Checks the block count, opens a connection, fills the 28 template placeholders in text
     * order, and binds every value as a string.
     */
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
	//Relleno la cadena sin la plantilla con los datos obtenidos
	if (vArguments.size() != 1)
	{
	    // One argument block per query, and this class runs one query, so any other count fails
	    // with code 6.
	    throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
	}

	// openConnections leaves a pool failure in strError. It becomes an SQLException, which execute
	// wraps with code -1.
	if (! openConnections() ) throw new SQLException (strError);

			// When offset_ini is NULL (any NULL part makes the sum NULL), fec_ini is counted back
			// num_periodos-1 periods from new_fecha_fin. When only offset_fin is NULL, fec_fin is
			// counted forward from new_fecha_ini. Otherwise both new dates are kept and
			// num_periods is recomputed as gap over period plus one. Period codes 0 to 599 step by
			// eqv_ref_ss_n seconds, with CENBDM_F_AJUSTE_HORAS added to the hour difference. Codes
			// 600 to 699 step by eqv_ref_bd_n/30 months, and 700 up by (eqv_ref_bd_n/365)*12
			// months. Example: code 100, eqv_ref_ss_n 3600, six hours apart gives 21600/3600+1 = 7
			// periods.
			String sQuery = "SELECT DISTINCT med.cod_medida AS cod_medida ," +
		                    "    med.des_medida AS des_medida ," +
		                    "    med.cod_periodo AS cod_period ," +
		                    "    DECODE ( med.offset_ini , NULL , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , med.new_fecha_fin - ( per.eqv_ref_ss_n* ( med.num_periodos-1 ) /86400 ) , ADD_MONTHS ( med.new_fecha_fin , ( -1 ) * ( per.eqv_ref_bd_n/30 ) * ( med.num_periodos -1 ) ) ) , ADD_MONTHS ( med.new_fecha_fin , ( -1 ) * ( per.eqv_ref_bd_n/365 ) * ( med.num_periodos -1 ) *12 ) ) , med.new_fecha_ini ) AS fec_ini ," +
		                    "    DECODE ( med.offset_fin , NULL , DECODE ( med.offset_ini , NULL , med.new_fecha_fin , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , med.new_fecha_ini + ( per.eqv_ref_ss_n* ( med.num_periodos-1 ) /86400 ) , ADD_MONTHS ( med.new_fecha_ini , ( per.eqv_ref_bd_n/30 ) * ( med.num_periodos -1 ) ) ) , ADD_MONTHS ( med.new_fecha_ini , ( per.eqv_ref_bd_n/365 ) * ( med.num_periodos -1 ) *12 ) ) ) , med.new_fecha_fin ) AS fec_fin ," +
		                    "    DECODE ( med.offset_ini , NULL , med.num_periodos , DECODE ( med.offset_fin , NULL , med.num_periodos , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , ( ( ( TO_CHAR ( med.new_fecha_fin , 'J' ) - TO_CHAR ( med.new_fecha_ini , 'J' ) ) *86400 + ( TO_CHAR ( med.new_fecha_fin , 'HH24' ) - TO_CHAR ( med.new_fecha_ini , 'HH24' ) + CENBDM_F_AJUSTE_HORAS(COD_MEDIDA,med.new_fecha_ini, med.new_fecha_fin,CALENDAR_FLAG)) *3600 + ( TO_CHAR ( med.new_fecha_fin , 'MI' ) - TO_CHAR ( med.new_fecha_ini , 'MI' ) ) *60 + ( TO_CHAR ( med.new_fecha_fin , 'SS' ) - TO_CHAR ( med.new_fecha_ini , 'SS' ) ) ) /per.eqv_ref_ss_n ) , MONTHS_BETWEEN ( med.new_fecha_fin , med.new_fecha_ini ) ) , MONTHS_BETWEEN ( med.new_fecha_fin , med.new_fecha_ini ) /12 ) +1 ) ) AS num_periods ," +
		                    "    med.cod_tipo_medida AS cod_tipo_medida ," +
		                    "    med.cod_tipo_enum AS cod_tipo_enum ," +
		                    "    med.cod_part_agr AS cod_part_agr ," +
		                    "    med.calendar_flag AS calendar_flag ," +
		                    "    med.grabar AS grabar ," +
		                    "    med.factor AS factor ," +
		                    "    med.punto_activo AS punto_activo ," +
		                    "    med.id_interfase AS id_interfase ," +
		                    "    med.flag_ini_fin AS flag_ini_fin ," +
		                    "    med.f_modificable AS f_modificable," +
		                    "    med.f_protegida AS f_protegida," +
		                    "    med.cod_unidad AS cod_unidad ," +
		                    "    med.cod_import_medida AS cod_import_medida ," +
		                    "    med.cod_tipo_valor ," +
		                    "    med.f_emergencia" +
		                    "    FROM ( SELECT a.cod_medida AS cod_medida ," +
		                    "    a.des_medida AS des_medida ," +
		                    "    a.cod_periodo AS cod_periodo ," +
		                    "    d.offset_ini ," +
		                    "    d.offset_fin ," +
		                    "    ( ADD_MONTHS ( d.fecha_proceso_ini , ( -1 ) *fecha_ini_meses ) - fecha_ini_dias - fecha_ini_horas/24 - fecha_ini_mins/1440 - fecha_ini_secs/86400 ) new_fecha_ini ," +
		                    "    ( ADD_MONTHS ( d.fecha_proceso_fin , ( -1 ) *fecha_fin_meses ) - fecha_fin_dias - fecha_fin_horas/24 - fecha_fin_mins/1440 - fecha_fin_secs/86400 ) new_fecha_fin ," +
		                    "    d.num_periodos ," +
		                    "    a.cod_tipo_medida AS cod_tipo_medida ," +
		                    "    a.cod_tipo_enum AS cod_tipo_enum ," +
		                    "    a.cod_part_agr AS cod_part_agr ," +
		                    "    a.gestion_calendario AS calendar_flag ," +
		                    "    a.f_modificable AS f_modificable," +
		                    "    a.f_protegida AS f_protegida," +
		                    "    a.cod_unidad AS cod_unidad," +
		                    "    NVL ( b.grabar_bd_flag , 'N' ) AS grabar ," +
		                    "    DECODE ( TRIM ( b.factor_conv ) , '1' , NULL , factor_conv ) AS factor ," +
		                    "    NVL ( b.activo_flag , 'N' ) AS punto_activo ," +
		                    "    d.id_interfase AS id_interfase ," +
		                    "    b.intervalo_ini_fin AS flag_ini_fin ," +
		                    "    a.cod_import_medida AS cod_import_medida ," +
		                    "    a.cod_tipo_valor ," +
		                    "    a.f_emergencia" +
		                    "    FROM" +
		                    "    CENBDM_MEDIDAS a ," +
		                    "    CENBDM_PUNTO_ADQUISICION b ," +
		                    "    ( SELECT id_mod_interfase ," +
		                    "    ( SELECT implantado_flag FROM cenbdt_modulo WHERE cod_modulo = z.modulo_origen ) AS origen_flag ," +
		                    "    ( SELECT implantado_flag FROM cenbdt_modulo WHERE cod_modulo = z.modulo_destino ) AS destino_flag" +
		                    "    FROM cenbdt_mod_interfase z" +
		                    "    WHERE activo_flag = 'S'" +
		                    "    ) c ," +
		                    "    ( SELECT id_interfase ," +
		                    "    id_mod_interfase ," +
		                    "    /* En modo mtz simple, se traslada la fecha de proceso a la zona de la interfaz antes de realizar los truncados */" +
		                    "    DECODE (trunc_ini, NULL, CENBDT_F_HORA_INTERF_MTZ(? , ID_INTERFASE) , TRUNC(CENBDT_F_HORA_INTERF_MTZ(? , ID_INTERFASE) , trunc_ini)) AS fecha_proceso_ini," +
		                    "    DECODE (trunc_fin, NULL, CENBDT_F_HORA_INTERF_MTZ(? , ID_INTERFASE) , TRUNC(CENBDT_F_HORA_INTERF_MTZ(? , ID_INTERFASE) , trunc_fin)) AS fecha_proceso_fin," +
		                    "    offset_ini_meses + offset_ini_dias + offset_ini_horas + offset_ini_mins + offset_ini_segs AS offset_ini ," +
		                    "    offset_fin_meses + offset_fin_dias + offset_fin_horas + offset_fin_mins + offset_fin_segs AS offset_fin ," +
		                    "    NVL ( offset_ini_meses , 0 ) AS fecha_ini_meses ," +
		                    "    NVL ( offset_ini_dias , 0 ) AS fecha_ini_dias ," +
		                    "    NVL ( offset_ini_horas , 0 ) AS fecha_ini_horas ," +
		                    "    NVL ( offset_ini_mins , 0 ) AS fecha_ini_mins ," +
		                    "    NVL ( offset_ini_segs , 0 ) AS fecha_ini_secs ," +
		                    "    NVL ( offset_fin_meses , 0 ) AS fecha_fin_meses ," +
		                    "    NVL ( offset_fin_dias , 0 ) AS fecha_fin_dias ," +
		                    "    NVL ( offset_fin_horas , 0 ) AS fecha_fin_horas ," +
		                    "    NVL ( offset_fin_mins , 0 ) AS fecha_fin_mins ," +
		                    "    NVL ( offset_fin_segs , 0 ) AS fecha_fin_secs ," +
		                    "    NVL ( num_periodos , 0) AS num_periodos," +
		                    "    period_recup" +
		                    "    FROM CENBDT_INTERFASE" +
		                    "    WHERE batch_flag = 'S'" +
		                    "    AND activo_flag = 'S'" +
		                    "    AND" +
		                    "    (" +
		                    "    /*Si el batch es el diario */" +
		                    "    (? IN (? ) AND" +
		                    "    /* Entran las interfases diarias de la zona de referencia */" +
		                    "    (PERIOD_RECUP IN (? ) AND" +
		                    "    NVL(ID_ZONA_HORARIA, ? ) = ? )" +
		                    "    AND" +
		                    "    /* Y si la mejora esta activa, solo aquellas que no tengan hora */" +
		                    "    ((1 = ? AND PERIOD_RECUP_HORA IS NULL) OR (0 = ? ))" +
		                    "    )" +
		                    "    OR" +
		                    "    /* Si el batch es el horario */" +
		                    "    (? IN (? ) AND" +
		                    "    /* Entran las interfaces horarias de todas las zonas */" +
		                    "    (PERIOD_RECUP IN (? )" +
		                    "    OR" +
		                    "    /* Entran las interfaces diarias de las zonas no ref, si es la hora base del batch en su zona*/" +
		                    "    (( PERIOD_RECUP = ? AND" +
		                    "    NVL(ID_ZONA_HORARIA, ? ) <> ? AND" +
		                    "    TO_CHAR(? ,'HH24') = CENBDT_F_HORA_EJEC_MTZ(? , NVL((SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_HORA_BASE_EJEC_BATCH_MED'),0), ID_ZONA_HORARIA)" +
		                    "    )" +
		                    "    AND" +
		                    "    /* Y si la mejora esta activa, solo aquellas que no tengan hora */" +
		                    "    ((1 = ? AND PERIOD_RECUP_HORA IS NULL) OR (0 = ? ))" +
		                    "    )" +
		                    "    OR" +
		                    "    /* Si la mejora esta activa, entran las interfaces diarias de cualquier zona, si es la hora de ejecucion en su zona */" +
		                    "    (1 = ? AND" +
		                    "    PERIOD_RECUP = ? AND" +
		                    "    PERIOD_RECUP_HORA IS NOT NULL AND" +
		                    "    TO_CHAR(? ,'HH24') = CENBDT_F_HORA_EJEC_MTZ(? , PERIOD_RECUP_HORA, ID_ZONA_HORARIA)" +
		                    "    )" +
		                    "    ))" +
		                    "    OR" +
		                    "    /* Si el batch es cualquier otro */" +
		                    "    /* Entran las interfaces de ese periodo, sin mas comprobaciones adicionales */" +
		                    "    (PERIOD_RECUP IN (? ) AND PERIOD_RECUP <> ? AND PERIOD_RECUP <> ? )" +
		                    "    )" +
		                    "    ) d" +
		                    "    WHERE a.cod_medida = b.cod_medida" +
		                    "    AND b.id_interfase = d.id_interfase" +
		                    "    AND b.activo_flag = 'S'" +
		                    "    AND d.id_mod_interfase = c.id_mod_interfase" +
		                    "    AND c.origen_flag = 'S'" +
		                    "    AND c.destino_flag = 'S'" +
		                    "    ) med ," +
		                    "    CENBDT_PERIODO per" +
		                    "    WHERE med.cod_periodo = per.cod_periodo" +
		                    "    ORDER BY cod_medida" ;

		// Swaps every LAN_i18N token in the text for the upper-cased user language before the
		// template is parsed.
		sQuery = this.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

	// Six entries are required: index 0 a String[] of period codes for the run, and indexes 1 to 5
	// single Strings. Any other size fails with code 1.
	Vector vQueryArgument = (Vector) vArguments.get(0);
	if (vQueryArgument.size() != 6) throw new GcqsQuerySystemException (1,"Invalid number of arguments");
	// Set before each cast, so a ClassCastException reports whether the failing argument was meant
	// to be an array (code 11) or a single String (code 12).
	boolean bArrayExpected = false;

	try
	{
    PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
    // Values are bound by position at the end, so bindValue calls must happen in the same order as
    // their markers appear in the finished SQL. That is why the arguments below go from 0 to 27.
    Vector vBindValues = new Vector();
    bArrayExpected = false;
	// Arguments 0 to 3 feed CENBDT_F_HORA_INTERF_MTZ inside fecha_proceso_ini and
	// fecha_proceso_fin, which move the process date at index 4 to the interface zone and truncate
	// it when trunc_ini or trunc_fin is set. Only the marker is bound; the TO_DATE wrapper and its
	// mask stay in the SQL text, and the date string must match that mask.
	ptSQL.setArgument(0, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	ptSQL.setArgument(1, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	ptSQL.setArgument(2, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	ptSQL.setArgument(3, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	// Arguments 4 to 10 build the daily branch. It applies when the code at index 3 is in the list
	// at index 0. It keeps interfaces whose PERIOD_RECUP is in that list and whose zone equals
	// index 5, with a NULL zone counting as index 5. Index 1 acts as a switch: 1 also requires
	// PERIOD_RECUP_HORA to be NULL, 0 adds no limit, and any other value drops every row of this
	// branch.
	ptSQL.setArgument(4, bindValue(vBindValues, (String) vQueryArgument.get(3)), 1);
    // Each array argument is checked before use, so an empty period list fails with code 19 before
    // any marker is made for it.
    bArrayExpected = true; if ( ((String[]) (String[]) vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
	ptSQL.setArgumentArray(5, bindValues(vBindValues, (String[]) (String[]) vQueryArgument.get(0)), 1);
    bArrayExpected = true; if ( ((String[]) (String[]) vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
	ptSQL.setArgumentArray(6, bindValues(vBindValues, (String[]) (String[]) vQueryArgument.get(0)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(7, bindValue(vBindValues, (String) vQueryArgument.get(5)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(8, bindValue(vBindValues, (String) vQueryArgument.get(5)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(9, bindValue(vBindValues, (String) vQueryArgument.get(1)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(10, bindValue(vBindValues, (String) vQueryArgument.get(1)), 1);
    bArrayExpected = false;
	// Arguments 11 to 24 build the hourly branch, which applies when index 2 is in the list. It
	// keeps interfaces whose PERIOD_RECUP is in the list. It also keeps daily ones (PERIOD_RECUP
	// equal to index 3) in zones other than index 5, where NULL counts as index 5, when the
	// process hour equals CENBDT_F_HORA_EJEC_MTZ for the BDI_HORA_BASE_EJEC_BATCH_MED constant (0
	// if absent), under the same switch. With switch 1, it further keeps daily ones whose
	// PERIOD_RECUP_HORA gives a matching hour in their zone.
	ptSQL.setArgument(11, bindValue(vBindValues, (String) vQueryArgument.get(2)), 1);
    bArrayExpected = true; if ( ((String[]) (String[]) vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
	ptSQL.setArgumentArray(12, bindValues(vBindValues, (String[]) (String[]) vQueryArgument.get(0)), 1);
    bArrayExpected = true; if ( ((String[]) (String[]) vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
	ptSQL.setArgumentArray(13, bindValues(vBindValues, (String[]) (String[]) vQueryArgument.get(0)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(14, bindValue(vBindValues, (String) vQueryArgument.get(3)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(15, bindValue(vBindValues, (String) vQueryArgument.get(5)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(16, bindValue(vBindValues, (String) vQueryArgument.get(5)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(17, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	ptSQL.setArgument(18, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	ptSQL.setArgument(19, bindValue(vBindValues, (String) vQueryArgument.get(1)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(20, bindValue(vBindValues, (String) vQueryArgument.get(1)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(21, bindValue(vBindValues, (String) vQueryArgument.get(1)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(22, bindValue(vBindValues, (String) vQueryArgument.get(3)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(23, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    bArrayExpected = false;
	ptSQL.setArgument(24, "TO_DATE(" + bindValue(vBindValues, (String) vQueryArgument.get(4)) + ", 'YYYY-MM-DD HH24:MI:SS.???')", 1);
    // Arguments 25 to 27 build the last branch, which has no batch test. It keeps interfaces whose
    // PERIOD_RECUP is in the list but is neither the daily code at index 3 nor the hourly code at
    // index 2, with no hour or zone check.
    bArrayExpected = true; if ( ((String[]) (String[]) vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
	ptSQL.setArgumentArray(25, bindValues(vBindValues, (String[]) (String[]) vQueryArgument.get(0)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(26, bindValue(vBindValues, (String) vQueryArgument.get(3)), 1);
    bArrayExpected = false;
	ptSQL.setArgument(27, bindValue(vBindValues, (String) vQueryArgument.get(2)), 1);
	// A NotEnoughArgumentsException from building the final text becomes an SQLException, which
	// execute wraps with code -1.
	try {ps = conndbcenbdi.prepareStatement (ptSQL.getCompleteForm());
        // Every value, including the date text and the numeric switch, is bound as a string at its
        // 1-based position. Oracle converts it inside TO_DATE and the comparisons.
        for (int i = 0; i < vBindValues.size(); i++) ps.setString(i + 1, (String) vBindValues.get(i));
        ps.setMaxRows(0);
    } catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString()); }
	}
	catch (ClassCastException ex)
	{
		// A plain String where the period list belongs gives code 11, and a String[] at a
		// single-value index gives code 12.
		throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value")+" was expected");
	}

    }

    private static String bindValue(Vector vBindValues, String strValue)
    {
        vBindValues.add(strValue);
        return "?";
    }

    /**
     * Adds one marker and one bind value per element, in array order. {"100","200"} returns
     * {"?","?"} and appends 100 then 200; an empty array returns an empty array and adds nothing.
     */
    private static String[] bindValues(Vector vBindValues, String[] astrValues)
    {
        String[] astrMarkers = new String[astrValues.length];
        for (int i = 0; i < astrValues.length; i++) astrMarkers[i] = bindValue(vBindValues, astrValues[i]);
        return astrMarkers;
    }

    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){

        // With an empty pattern, indexOf would keep matching at startIdx and the loop would never
        // advance, so the input is returned as is.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Scans left to right without overlap: replacing LAN_i18N in "x LAN_i18N y" with ES gives
        // "x ES y".
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
            result.append( aInput.substring(startIdx,idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Succeeds without action while a connection is lent. Otherwise it asks the pool only when no
     * connection is held, so repeated calls reuse the same one. A pool failure returns false with
     * the message in strError.
     */
    private boolean openConnections()
    {
	boolean bOk = true;
	strError = new String();

	if ( ! bSetConnection ) {
	    try
	    {
		if ( conndbcenbdi == null )
		{
		    conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ" );
		}
	    }   catch (Exception excp)
	    {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	}

	return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
	strError = new String();

	// Only a connection taken from the pool is released; a lent connection stays open for its
	// owner.
	if ( ! bSetConnection ) {
	    try
	    {
		if ( conndbcenbdi != null )
		{
		    refPool.freeConnection("dbcenbdi","CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ",conndbcenbdi);
		}
	    }   catch (Exception excp)
	    {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }

	    // Cleared even when freeing failed, so the next openConnections asks the pool for a new
	    // connection.
	    conndbcenbdi = null;
	}

	return bOk;
    }

    /**
     * Replaces vResultSet with a one-element vector holding the query name and the ResultSet, the
     * shape getResultSet reads. SQLException maps to code -1 and any other exception to -2.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
	try
	{
	    Vector vResultSetAux = new Vector (1);
	    Vector vResultSetQuery = new Vector (2);

	    vResultSetQuery.add(0, "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ");
	    vResultSetQuery.add(1, ps.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);

	    vResultSet = vResultSetAux;

	    return true;
	}
	catch (SQLException sqlex)
        {
	      throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
	catch (Exception ex)
	{
            throw new GcqsQuerySystemException(-2, ex.toString());
	}
      }


}
