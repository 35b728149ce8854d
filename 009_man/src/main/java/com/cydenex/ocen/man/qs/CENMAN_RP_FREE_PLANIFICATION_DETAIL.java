/*
 * Runs four read-only SQL queries for one work plan and hands the open result sets to callers by
 * query name. A caller calls init with four argument blocks, may call setConnection to supply its
 * own connection, then calls an execute overload. prepare checks the block count, opens a
 * connection and prepares the statements, and executeQuerys binds each block and stores
 * name/result pairs in vResultSet. getResultSet reads those pairs afterwards, and closeStatements
 * closes the statements and returns a pooled connection. The statements, the connection and
 * strError are instance state, so each run replaces what the previous one left there.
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

public class CENMAN_RP_FREE_PLANIFICATION_DETAIL implements IExecutorMethod {

    /**
     * Diagnostic text rebuilt by closeStatements, openConnections and closeConnections, and used
     * as the message of the SQLException that follows a failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Four Vectors of String values, one block per query in query order; prepare rejects any other
     * count.
     */
    private Vector vArguments = null;
    /**
     * Four two-element Vectors holding a query name and its open ResultSet; assigned only after
     * all four queries ran, and null until the first successful run.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller supplied a connection; from then on openConnections and closeConnections
     * leave the pool alone, so the caller owns that connection's lifetime.
     */
    private boolean bSetConnection=false;
    /**
     * Substituted for every LAN_i18N token in the SQL text, so it lands inside quoted literals
     * rather than being bound as a parameter.
     */
    private String strLanguageUser = null;
    /**
     * ps0 to ps3 hold the four prepared queries in the same order as the argument blocks and the
     * vResultSet entries; closing a statement also closes the ResultSet it returned, per JDBC.
     */
    private PreparedStatement ps0 =null; 
    private PreparedStatement ps1 =null; 
    private PreparedStatement ps2 =null; 
    private PreparedStatement ps3 =null; 
    /**
     * Pool used only while no connection has been supplied through setConnection.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either a pooled connection fetched lazily by openConnections or the one passed to
     * setConnection.
     */
    private java.sql.Connection conndbcenman = null;

    public CENMAN_RP_FREE_PLANIFICATION_DETAIL() {
    }

    /**
     * strLanguage must not be null, since toUpperCase is called on it; for example "es" is stored
     * as ES and later replaces each LAN_i18N token.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	
        this.strMethodName = strMethod;
        //El idioma se inserta dentro de literales SQL, se escapan las comillas
        this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");

        this.vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored and the pool stays in use. closeConnections runs before the swap
     * so a pooled connection held so far goes back to the pool instead of being dropped; once
     * bSetConnection is true that call does nothing and the reference is simply replaced.
     */
    public void setConnection(Connection conn) {
        //Si recibe conexion, libera la propia y usa la recibida
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection=true;
        }
    }

    /**
     * One entry per query, in the same order as the argument blocks, each Integer 0; prepare
     * likewise calls setMaxRows(0), which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
	    Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
	    return vMaxNumberOfRecords;
    }

   /**
    * Usable only after a successful execute, since it reads vResultSet; each name maps to the
    * index executeQuerys stored its query at. The match is exact and case-sensitive, and the same
    * ResultSet object comes back on every call, so rows already read from a forward-only cursor
    * stay consumed.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
	if (strQueryName.equals("CENMAN_RP_FREE_PLANIFICATION_DETAIL_QUERY")) 
	{
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}	
	if (strQueryName.equals("CENMAN_RP_FREE_PLANIFICATION_ELEMENT_DATA")) 
	{
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	}	
	if (strQueryName.equals("CENMAN_RP_FREE_ELEMENT_REVISION_QUERY")) 
	{
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	}	
	if (strQueryName.equals("CENMAN_RP_FREE_PLAN_TBJO_QUERY")) 
	{
		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	}	
	else
	{ 
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName); 
	}

    }


    /**
     * Defaults to forward-only result sets, which can be read once from front to back.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode is a ResultSet TYPE_ constant passed to every prepareStatement call; this
     * overload reuses the method name and arguments stored by init. SQL errors are wrapped with
     * code -1, while query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous run's statements and, for a pooled connection, returns it to the pool
     * before storing the new method name and arguments; prepare then fetches a fresh connection.
     * Result sets from the previous run close with their statements, so callers must finish
     * reading them first.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
	}
    }

    /**
     * Returns the live Vector of name/ResultSet pairs, which is null before the first successful
     * run.
     */
    public Vector getResults(){
        return this.vResultSet;
    }

    /**
     * Each statement is closed in its own try, so one failure does not stop the others; every
     * field is nulled even when its close fails, so a later call does not retry it.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException excp) {
            this.strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
      	ps0 = null;        

        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException excp) {
            this.strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
      	ps1 = null;        

        try {
            if (ps2 != null) {
                ps2.close();
            }
        } catch (SQLException excp) {
            this.strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
      	ps2 = null;        

        try {
            if (ps3 != null) {
                ps3.close();
            }
        } catch (SQLException excp) {
            this.strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
      	ps3 = null;        

        // Only when no statement failed to close does the condition go on to release a pooled
        // connection through closeConnections; a true bError or a false result from
        // closeConnections throws SQLException with the text in strError.
        if (bError ||
            !closeConnections()) {
            throw new SQLException(this.strError);
        }

    }

    /**
     * Rejects anything other than four argument blocks with code 6 before touching the database,
     * then opens a connection and prepares all four statements; the SQL itself runs later in
     * executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (this.vArguments.size() != 4) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }//end if !openConnections
 
    // Lists the planning rows of one plan, with the plan id as the single parameter, joined to
    // their plan and element rows; the element id is returned twice, the second time aliased
    // ID_ELEM_ELEMENTO.
    String sQueryToken0 =   
        "SELECT   "  
      + "\t CENMAN_RP_PLAN_TRABAJO.ID_REVISION ,   "  
      + "\t CENMAN_RP_PLANIFICACION.ID_PLANIF ,   "  
      + "\t CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO ,   "  
      + "\t CENMAN_RP_PLANIFICACION.ID_ELEMENTO ,   "  
      + "\t CENMAN_RP_PLANIFICACION.OBSERVACIONES ,   "  
      + "\t CENMAN_RP_ELEMENTOS.ID_ELEMENTO AS ID_ELEM_ELEMENTO ,   "  
      + "\t CENMAN_RP_ELEMENTOS.COD_ELEMENTO   "  
      + "FROM   "  
      + "\t CENMAN_RP_PLANIFICACION ,   "  
      + "\t CENMAN_RP_PLAN_TRABAJO ,   "  
      + "\t CENMAN_RP_ELEMENTOS   "  
      + "WHERE   "  
      + "\t CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO = ? AND   "  
      + "\t CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO = CENMAN_RP_PLAN_TRABAJO.ID_PLAN_TBJO AND   "  
      + "\t CENMAN_RP_PLANIFICACION.ID_ELEMENTO \t= CENMAN_RP_ELEMENTOS.ID_ELEMENTO";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
        // Each statement is read-only with the caller's browse mode, and setMaxRows(0) sets no row
        // limit.
        ps0 = conndbcenman.prepareStatement(
                sQueryToken0, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    // Union of element rows tagged EL and work-order rows tagged OT for one plan, and both
    // placeholders take the plan id. Ordering on TIPO puts EL rows before OT rows, and within them
    // sorts by NUM_NIVEL, then COD_ELEMENTO descending; every OT row has NUM_NIVEL 11111. DECODE
    // turns a parent id of 0 into NULL, and the translation functions get the language through the
    // LAN_i18N token.
    String sQueryToken1 =   
        "SELECT    'EL' AS TIPO ,    CENMAN_RP_PLANIFICACION.ID_PLANIF ,    CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO ,    CENMAN_RP_PLANIFICACION.ID_ELEMENTO ,    CENMAN_RP_PLANIFICACION.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_REVISION_NIVEL.DES_NIVEL ,    CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,    DECODE ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV , 0 , NULL , CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) AS ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) AS AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    ( CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N')) AS ESTADO ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ) AS RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=CENMAN_RP_ELEMENTOS.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ) AS SERVICIO_EJECUTOR ,    ( SELECT CENMAN_RP_ELEMENTOS_PADRE.COD_ELEMENTO FROM CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE WHERE CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) AS COD_ELEMENTO_PADRE ,    ( SELECT CENMAN_RP_ELEMENTOS_PADRE.DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE WHERE CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) AS DES_ELEMENTO_PADRE ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    ' ' AS DES_PRIORIDAD ,    ' ' AS DES_MOTIVO ,    ' ' AS DES_CONDIC_OP ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=CENMAN_RP_ELEMENTOS.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ) AS DES_SERV_EJEC ,    ' ' AS DES_TIPO_AISLAM ,    ' ' AS DES_EQUIP_TBJO   FROM    CENMAN_RP_PLANIFICACION ,    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL   WHERE    ( CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO = ? ) AND    ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_RP_PLANIFICACION.ID_ELEMENTO ) AND    ( CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL )   UNION   SELECT    'OT' AS TIPO ,    CENMAN_RP_PLANIFICACION.ID_PLANIF ,    CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO ,    CENMAN_RP_PLANIFICACION.ID_OT AS ID_ELEMENTO ,    CENMAN_RP_PLANIFICACION.OPTIMIST_LOCK ,    TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO ,    ( SELECT ( CENMAN_RP_ELEMENTOS.ID_NIVEL + 1 ) FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS ID_NIVEL ,    'OT' AS DES_NIVEL ,    11111 AS NUM_NIVEL ,    DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , 0 , NULL , CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS ID_PADRE_REV ,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL ,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO ,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL ,    NVL ( ( SELECT MAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS AVANCE ,    0 AS PESO ,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_ALTA ,    ' ' AS COD_ESTADO ,    ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS ESTADO ,    0 AS FLG_NUEVO ,    0 AS FLG_CRITICO ,    0 AS FLG_SIN_COSTE ,    0 AS ID_RESPONSABLE ,    ' ' AS RESPONSABLE ,    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS SERVICIO_EJECUTOR ,     ' ' AS COD_ELEMENTO_PADRE ,    ' ' AS DES_ELEMENTO_PADRE ,    ' ' AS DES_ELEMENTO_X ,    ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD ,    ( CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO ,    ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS SERVICIO_EJECUTOR ,    ( CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM ,    ( CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO   FROM    CENMAN_RP_PLANIFICACION ,    CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO = ? ) AND    ( CENMAN_RP_PLANIFICACION.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   ORDER BY    TIPO ,    NUM_NIVEL ,    COD_ELEMENTO DESC";
        // Replaces each LAN_i18N in this query with the user language, so 'LAN_i18N' becomes 'ES'
        // for a user language of "es".
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",this.strLanguageUser);
        ps1 = conndbcenman.prepareStatement(
                sQueryToken1, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

    // Lists every element of a revision plus the work orders hung under its elements. The
    // parameters are, in order, the element revision id, a plan id excluded when counting
    // OTROS_PLANES, and the work-order revision id. Work-order rows take their parent's level plus
    // one and NUM_NIVEL -1, and AVANCE is their highest report progress, or 0 when there is none,
    // times PESO: 50 times 0.2 gives 10. OTROS_PLANES counts that order's planning rows in other
    // plans.
    String sQueryToken2 =   
        "SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_RP_ELEMENTOS.ID_NIVEL ,   \t CENMAN_RP_REVISION_NIVEL.DES_NIVEL ,   \t CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   \t CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   \t CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,   \t /*PARA QUE CUANDO DEVUELVA UN 0 PONGA UN NUL*/   \t DECODE ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV , 0 , NULL , CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) AS ID_PADRE_REV ,   \t CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   \t CENMAN_RP_ELEMENTOS.AVANCE ,   \t 0 AS OTROS_PLANES   FROM   \t CENMAN_RP_ELEMENTOS ,   \t CENMAN_RP_REVISION_NIVEL   WHERE   \t CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND   \t CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL   UNION   SELECT   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO ,    \t ( CENMAN_RP_ELEMENTOS.ID_NIVEL + 1 ) AS ID_NIVEL ,   \t 'OT' AS DES_NIVEL ,   \t TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,   \t /*PARA QUE CUANDO DEVUELVA UN 0 PONGA UN NUL*/   \t DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , 0 , NULL , CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) \tAS ID_PADRE_REV ,   \t -1 AS NUM_NIVEL ,   \t ( NVL ( ( SELECT MAX ( PARTE.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE WHERE   \t PARTE.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) * CENMAN_EM_ORDEN_TRABAJO.PESO ) AS AVANCE ,   \t ( SELECT COUNT ( * ) FROM CENMAN_RP_PLANIFICACION   \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ID_PLAN_TBJO <> ? ) AS OTROS_PLANES   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS   WHERE   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV   \t AND   \t CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ?";
        sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",this.strLanguageUser);
        ps2 = conndbcenman.prepareStatement(
                sQueryToken2, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

    // Reads one plan header, with the plan id as parameter, together with the code and description
    // of its revision.
    String sQueryToken3 =   
        "SELECT   \tCENMAN_RP_PLAN_TRABAJO.ID_PLAN_TBJO ,   \tCENMAN_RP_PLAN_TRABAJO.ID_REVISION ,   \tCENMAN_RP_PLAN_TRABAJO.COD_PLAN_TBJO ,   \tCENMAN_RP_PLAN_TRABAJO.DES_PLAN_TBJO ,   \tCENMAN_RP_PLAN_TRABAJO.OPTIMIST_LOCK ,   \tCENMAN_RP_REVISION.COD_REVISION ,   \tCENMAN_RP_REVISION.DES_REVISION   FROM   \tCENMAN_RP_PLAN_TRABAJO ,   \tCENMAN_RP_REVISION   WHERE    \tCENMAN_RP_PLAN_TRABAJO.ID_PLAN_TBJO = ? AND   \tCENMAN_RP_PLAN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION";
        sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",this.strLanguageUser);
        ps3 = conndbcenman.prepareStatement(
                sQueryToken3, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);

    } //end prepare

   /**
    * Literal, non-regex replacement of every non-overlapping occurrence, scanned left to right.
    * The empty-pattern guard matters because indexOf with "" always matches at startIdx, so the
    * loop would never end.
    */
   public static String replaceLanguage(
    final String aInput, final String aOldPattern, final String aNewPattern){
    if ( aOldPattern.equals("") ) return aInput;  //an empty pattern would have no effect

    final StringBuffer result = new StringBuffer();

    int startIdx=0;
    int idxOld=0;
    while ((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0){
      result.append(aInput.substring(startIdx,idxOld));
      result.append(aNewPattern);

      // The scan resumes after the match in the input, so inserted text is never rescanned and a
      // replacement containing the pattern cannot loop; "a LAN_i18N b" with ES gives "a ES b".
      startIdx=idxOld + aOldPattern.length();
    }
    // Copies the tail after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }//end replaceLanguage

    /**
     * Resets strError, then fetches a pooled connection only when none is held and the caller
     * supplied none; a failure is recorded in strError and reported as false, which prepare turns
     * into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FREE_PLANIFICATION_DETAIL");
				}

			} 
			catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
        return bOk;
    } //end open conns

    /**
     * Returns the pooled connection and clears the reference even if freeing it fails, so the next
     * openConnections fetches a new one; a caller-supplied connection is neither freed nor
     * cleared.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        this.strError = new String();
		if (!bSetConnection) {
	        try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_FREE_PLANIFICATION_DETAIL", conndbcenman);
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
		    conndbcenman = null;
		}
        return bOk;
    }//end close conns

    //Run all the query, and asign ResultSet.
    private boolean executeQuerys() throws GcqsQuerySystemException {
    // Values arrive as strings parsed through Double and truncated, so "42" or "42.0" bind 42 and
    // "42.9" binds 42. The blocks must hold 1, 2, 3 and 1 values. Results collect in a local
    // Vector and reach vResultSet only after all four queries succeed, so on failure vResultSet is
    // left as it was.
    try {
    //Vector variables
    	Vector vResultSetAux = new Vector(4);
    //Query 0 
        Vector vQueryArgument = (Vector)this.vArguments.get(0);
        if (vQueryArgument.size() != 1)
            throw (new GcqsQuerySystemException(1L , "Invalid number of arguments"));
        // Block 0 holds only the plan id for query 0.
        this.ps0.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue() );

        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENMAN_RP_FREE_PLANIFICATION_DETAIL_QUERY");
        vResultSetQuery.add(1,this.ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

    //Query 1 
        Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
        if (vQueryArgument1.size() != 2)
            throw (new GcqsQuerySystemException(1L , "Invalid number of arguments"));
        // Both placeholders in query 1 are the plan id, so block 1 carries it twice.
        this.ps1.setLong( 1, new Double((String)vQueryArgument1.get(0)).longValue() );
        this.ps1.setLong( 2, new Double((String)vQueryArgument1.get(1)).longValue() );

        Vector vResultSetQuery1 = new Vector(2);
        vResultSetQuery1.add(0,"CENMAN_RP_FREE_PLANIFICATION_ELEMENT_DATA");
        vResultSetQuery1.add(1,this.ps1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery1);

    //Query 2 
        Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
        if (vQueryArgument2.size() != 3)
            throw (new GcqsQuerySystemException(1L , "Invalid number of arguments"));
        // The order follows the placeholders: element revision id, plan id to exclude, then
        // work-order revision id.
        this.ps2.setLong( 1, new Double((String)vQueryArgument2.get(0)).longValue() );
        this.ps2.setLong( 2, new Double((String)vQueryArgument2.get(1)).longValue() );
        this.ps2.setLong( 3, new Double((String)vQueryArgument2.get(2)).longValue() );

        Vector vResultSetQuery2 = new Vector(2);
        vResultSetQuery2.add(0,"CENMAN_RP_FREE_ELEMENT_REVISION_QUERY");
        vResultSetQuery2.add(1,this.ps2.executeQuery());
        vResultSetAux.add(2, vResultSetQuery2);

    //Query 3 
        Vector vQueryArgument3 = (Vector)this.vArguments.get(3);
        if (vQueryArgument3.size() != 1)
            throw (new GcqsQuerySystemException(1L , "Invalid number of arguments"));
        // Block 3 holds only the plan id for the header query.
        this.ps3.setLong( 1, new Double((String)vQueryArgument3.get(0)).longValue() );

        Vector vResultSetQuery3 = new Vector(2);
        vResultSetQuery3.add(0,"CENMAN_RP_FREE_PLAN_TBJO_QUERY");
        vResultSetQuery3.add(1,this.ps3.executeQuery());
        vResultSetAux.add(3, vResultSetQuery3);

	// Results are published only here, after all four queries ran.
	this.vResultSet = vResultSetAux;
	return true ;
    } catch (SQLException sqlex){
        throw new GcqsQuerySystemException(
            -1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex){
        throw ex;
    } catch (Exception ex){
        // Catches anything else, such as a NumberFormatException from a non-numeric value or a
        // ClassCastException from a non-String value, and reports it with code -2.
        throw new GcqsQuerySystemException(
            -2L, ex.toString());
    }
    }//end executeQuerys
}//end Query System
