package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL
*  Obtener detalle de la simulación. Para la consulta de diagrama de gantt
*/
public class CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL implements IExecutorMethod 
{
	private String                 strError             = null;				
	private String                 strMethodName        = null;
	private Vector                 vArguments           = null;
	private Vector                 vResultSet           = null;			
	private boolean                bSetConnection       = false;
    private String         strLanguageUser             = null;
    
    private  PreparedStatement ps                       = null;
	private  Pool refPool                               = Pool.getInstance();
	private  Connection conndbcenman                    = null;
	
	/** Vector de objetos asignados desde la clase de llamada. Contiene un objeto Vector en cada componente, uno por
	cada query. Cada objeto Vector Contiene los parametros de tipo IN
	@param strMethod Nombre del metodo llamado
	@param vArgumentValues Vector de Vector con los argumentos IN
	@param lUserId Identificador de usuario
	@param strUserName Nombre de usuario
	@param lProfileId Identificador de perfil
	@param strLanguage Código de idioma
	@param strCountry Código de país*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
        strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}//init
		

	/** Si se ejecuta el consumidor dentro de una transacción, se ha de asignar una conexión dentro de esa transacción.
	@param conn Conexión de la transacción*/
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Si anteriormente se asignó una conexión, cerrar esa conexión
			closeConnections();
			conndbcenman=conn;
			// From here on, openConnections and closeConnections skip the pool, so this object
			// never frees the given connection and the caller keeps ownership.
			bSetConnection=true;
		}
	}//setConnection

		
	/**Retorna un Vector con un único componente, un Integer con valor cero
	@return Vector de Integer con el número de registros*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}//getMaxNumberOfRecords

	
	/** Retorna el resultset para la query con el nombre indicado en el parámetro, desde el método execute
    @param strQueryName String con el nombre de la query
    @return ResultSet de la query
    @exception NameNotFoundException si el nombre no corresponde a la query */	
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        final String QUERYNAME = "CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL";
        if(strQueryName.equals(QUERYNAME)) {
            // Outer entry 0, inner position 1, as built in executeQuerys. Before the first
            // successful execute, vResultSet is null and this throws NullPointerException.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }//getResultSet
	
	
	/** Ejecuta la queries y recibe su resultset
	@return <code>true</code>, ok:  
	@exception GcqsQuerySystemException*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}//execute


	/** Ejecuta la queries y recibe su resultset	
	@param nBrowseMode Modo de recorrido del resultset
	<BR>ResultSet.TYPE_FORWARD_ONLY
	<BR>ResultSet.TYPE_SCROLL_INSENSITIVE
	<BR>ResultSet.TYPE_SCROLL_SENSITIVE
	@return <code>true</code>, ok:  
	@exception GcqsQuerySystemException*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException  ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}//execute


	/** Ejecuta la queries y recibe su resultset	
	@param strMethod Nombre del método que realiza esta llamada
	@param vArgumentsParam Vector de Vector con los argumentos IN
	@return <code>true</code>, ok:  
	@exception GcqsQuerySystemException*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}//execute


	/** Ejecuta la queries y recibe su resultset	
	@param strMethod Nombre del método que realiza esta llamada
	@param vArgumentsParam Vector de Vector con los argumentos IN
	@param nBrowseMode Modo de recorrido del resultset
	<BR>ResultSet.TYPE_FORWARD_ONLY
	<BR>ResultSet.TYPE_SCROLL_INSENSITIVE
	<BR>ResultSet.TYPE_SCROLL_SENSITIVE
	@return <code>true</code>, ok:  
	@exception GcqsQuerySystemException*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Cerrar el statement y la conexión anteriores
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			// The previous statement and pooled connection are released before a new one is
			// prepared.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException  ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}//execute


	/** Recibe los resultsets
	@return Vector de Vector de ResultSet
    <br>Del Vector de ResultSets cada componente tiene en la posición 0 el nombre de la query y en la posición 1
        el resultset. */
	public Vector getResults()
	{
		return vResultSet;
	}//getResults


	/** Cerrar los PreapredStatements y la conexión
	@exception SQLException*/
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		// Closing the statement also closes the result set it produced, so results must be read
		// before this call or before another execute.
		try{if (ps!=null) ps.close();}
		   catch(SQLException sqlex){strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
		   	+ ", State=" + sqlex.getSQLState()+"\r\n";bError=true;}
		ps=null;
		// The connection is returned to the pool even if the statement close failed, and an
		// SQLException is thrown if either step failed.
		if (bError || ! closeConnections())
		{
			throw new SQLException(strError);
		}
	}//closeStatements


	/** Preparar la query
	@exception SQLException 
	@exception GcqsQuerySystemException*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQuery;							

		// Checked before a connection is taken, so a wrong block count never opens one.
		if (vArguments.size()!=1){
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}
		if (! openConnections()){
			throw new SQLException(strError);
		}
         // DISTINCT collapses the duplicates produced when one detail has several matching rows in
         // SIM_DET_DATES, whose columns are not selected. NUM_OT and DES_TRABAJO appear twice as
         // column labels, so those values are read by position. Each scalar subquery must return
         // at most one row or the whole query fails.
         sQuery = "SELECT DISTINCT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL ,    CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY ,    CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,    CENBDE_V_INVENTARIO.NOM_INVENTARIO ,    CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL_TYPE ,    CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL ,    CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE ,    CENMAN_EM_AC_MTO_SIM_DETAIL.WORK_LOAD ,    CENMAN_EM_AC_MTO_SIM_DETAIL.EXTERNAL_WORK_LOAD ,    CENMAN_EM_AC_MTO_SIM_DETAIL.REFERENCE_DATE ,    CENMAN_EM_AC_MTO_SIM_DETAIL.END_DATE ,    " +
                   "( CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_AC_MTO_SIM_DETAIL.EVENT_ID, 'LAN_i18N')) AS DESC_EVENTO" +  
                   " ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select sim.ID_NODE_SIMULATION from cenman_em_ac_mto_simulation sim where    sim.id_simulation = cENMAN_EM_AC_MTO_SIM_DETAIL.id_simulation ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where CENMAN_EM_AC_MTO_SIM_DETAIL.MAINTENANCE_GROUP = CODIGO ) AS DESC_MG" +  
				   " ,    ( CENBDT_TRASLATE_VIEWID('M0E', 'DES', CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE, 'LAN_i18N')) AS ESTADO_AM ,    ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE, 'LAN_i18N')) AS ESTADO_OT ,    ( SELECT DES_GRUPO_REL FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_GROUP_ID ) AS DESC_GRUPO_REL " +
                   ",    CENMAN_EM_AC_MTO_SIM_DETAIL.REFERENCE_VALUE ,    CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE ,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,    CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,    CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ,    CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO ,    CENMAN_EM_ACCION_MANTENIMIENTO.HRS_DURACION ,    CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO " +
                   ",    CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE " +
                   ",    CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ ," +
                   "    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,"+
                   "    ( SELECT DAILY_METER_INCREASE FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AS DAILY_METER_INCREASE "+
                   ",    CENMAN_EM_AC_MTO_SIM_DETAIL.OPTIMIST_LOCK ,    CENMAN_EM_AC_MTO_SIM_DETAIL.ID_PARENT_AM "+
                   // Número de la OT correspondiente a la AM
                   ",    ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ) AS NUM_OT " +
                   // Necesidad encontrada (updated 'S')
                   ",   CENMAN_EM_AC_MTO_SIM_DETAIL.UPDATED "+
                   // Fechas de programación de la OT
                   ",    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS "+
                   // Campos FLG_CALENDAR y CALENDAR_DAY_TYPE de la acción de mantenimiento
                   ",    CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CALENDAR ,    CENMAN_EM_ACCION_MANTENIMIENTO.CALENDAR_DAY_TYPE"+
                   // Código e identificador de la AM que genera la OT
                   ",    (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT"+
                   ",    (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS ID_AM_OT"+
                   "   FROM CENMAN_EM_AC_MTO_SIM_DETAIL , CENBDE_V_ELEMENTOS , CENBDE_V_INVENTARIO , CENMAN_EM_ORDEN_TRABAJO ," +
                   "    CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_SIM_DET_DATES" +
                   "   WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?" +
                   "    AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL = CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL" +
                   "    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID" +
                   "    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO" +
                   "    AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + )" +
                   "    AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + )" +

                   "    and ( CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN ? AND ?" +
                   "    OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ?" +
                   "    OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? )" +

                  "   AND ( ( ( ? = 0 OR INTERVAL = ? ) AND ( INTERVAL_TYPE = ? OR ? = 0 ) )" +
                  "    OR ( ( INTERVAL = ? OR ? = 0 ) AND ( INTERVAL_TYPE = ? OR ? = 0 ) )" +
                  "    OR ( ( INTERVAL = ? OR ? = 0 ) AND ( INTERVAL_TYPE = ? OR ? = 0 ) )" +
                  "    OR ( ( INTERVAL = ? OR ? = 0 ) AND ( INTERVAL_TYPE = ? OR ? = 0 ) )" +
                  "    OR ( ( INTERVAL = ? OR ? = 0 ) AND ( INTERVAL_TYPE = ? OR ? = 0 ) ) )" +
                  "   ORDER BY CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE , CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO"; 

        // The language is inserted as literal text inside the quoted 'LAN_i18N' markers, not as a
        // bound parameter. It was upper-cased in init, so a null language fails there.
        sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		// The result set is read-only, and the browse mode given by the caller decides whether it
		// can scroll.
		ps=conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps.setMaxRows(0);
	}//prepare
    
    /** Reemplaza todas las apariciones de aOldPattern en aInput por aNewPattern */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
        // An empty pattern would match at every position and never advance, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append(aNewPattern);
            // Scanning resumes after the matched pattern in the input, so replacement text is
            // never rescanned. For example, "a LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES".
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
	

	/** Obtener la conexión
	@return boolean <CODE>true</CODE> ok, <CODE>false</CODE> no ok*/
	private boolean openConnections()
	{
		boolean bOk;

		bOk=true;
		strError=new String();
		if(! bSetConnection){
			try{
				// An existing connection is reused, so repeated prepares do not take a second one
				// from the pool.
				if (conndbcenman==null) conndbcenman= refPool.getConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL");
			}catch(Exception excp){
				strError+= "Msg=" + excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}//openConnections


	/** Cerrar las conexiones
	@return boolean <CODE>true</CODE> ok, <CODE>false</CODE> no ok*/
	private boolean closeConnections()
	{
		boolean bOk;

		bOk=true;
		strError=new String();
		if(! bSetConnection){
			try{
				if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL", conndbcenman);
			}catch(Exception excp){
				strError+= "Msg=" + excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing fails, so the next open takes a new connection instead of
			// reusing this one.
			conndbcenman=null;
		}
		return bOk;
	}//closeConnections


	/** Ejecutar la query
	@return boolean <CODE>true</CODE> ok, <CODE>false</CODE>*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux,vResultSetQuery,vQueryArgument;

		try{
			// Asignar los parámetros y ejecutar la query
			vResultSetAux=new Vector(1);
			vQueryArgument=(Vector)vArguments.get(0);
			// Exactly 14 entries are required: index 0 simulation, 1 and 2 dates, 3 to 12 the five
			// filter pairs, 13 the switch for those filters.
			if (vQueryArgument.size()!=14) {throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
        
			// Numbers arrive as strings and go through Double, so "7.0" binds as 7 and "7.9"
			// truncates to 7. A non-numeric or null entry throws outside SQL and is reported with
			// code -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());	//ID_SIMULATION
			ps.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));	//DATE_FROM BETWEEN
			ps.setDate(3,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));	//DATE_TO
			// Positions 4 and 5 reuse arguments 1 and 2, the same dates bound to the BETWEEN.
			ps.setDate(4,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));	//DATE_FROM
			ps.setDate(5,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));	//DATE_TO
			// Argument 13 is bound to every "? = 0" slot (positions 6, 9, 11, 13, 15, 17, 19, 21,
			// 23, 25), so when it is zero every group is true and no interval filter applies.
			// Otherwise a row must match at least one of the five (interval, interval type) pairs.
			ps.setLong(6,(new Double((String)vQueryArgument.get(13))).longValue());	
            // Pairs come from arguments 3/4, 5/6, 7/8, 9/10 and 11/12. The interval is bound as a
            // number and the type as a string, in the same order as the placeholders of each
            // group.
            ps.setLong(7,(new Double((String)vQueryArgument.get(3))).longValue());	
            ps.setString(8,(String)vQueryArgument.get(4));
            ps.setLong(9,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setLong(10,(new Double((String)vQueryArgument.get(5))).longValue());	
            ps.setLong(11,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setString(12,(String)vQueryArgument.get(6));
            ps.setLong(13,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setLong(14,(new Double((String)vQueryArgument.get(7))).longValue());	
            ps.setLong(15,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setString(16,(String)vQueryArgument.get(8));
            ps.setLong(17,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setLong(18,(new Double((String)vQueryArgument.get(9))).longValue());	
            ps.setLong(19,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setString(20,(String)vQueryArgument.get(10));
            ps.setLong(21,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setLong(22,(new Double((String)vQueryArgument.get(11))).longValue());	
            ps.setLong(23,(new Double((String)vQueryArgument.get(13))).longValue());	
            ps.setString(24,(String)vQueryArgument.get(12));
            ps.setLong(25,(new Double((String)vQueryArgument.get(13))).longValue());	

        
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery succeeds, so on failure the previous results stay
			// in place.
			vResultSet=vResultSetAux;
			return true;	
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException  ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}//executeQuerys
}//class
