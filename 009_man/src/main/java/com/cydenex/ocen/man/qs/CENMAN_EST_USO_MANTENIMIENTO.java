/*
 * Runs six count queries against the dbcenman database. Each query sums, for one element and every
 * element beneath it in the cod_funcional hierarchy, the rows of a group of cenman tables whose
 * update_date or fec_hor_act falls between two dates. A caller supplies six argument blocks
 * through init or execute. execute closes any earlier statements, prepares all six on one
 * connection, binds each block's element id and two dates into its statement and runs them in a
 * fixed order. The six single-row result sets are kept as name and ResultSet pairs, read by name
 * through getResultSet or whole through getResults. The connection comes from a shared pool unless
 * setConnection supplied one, and closeStatements hands a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * All state lives in instance fields with no synchronization, so each execute replaces the
 * statements and results of the one before it.
 */
public class CENMAN_EST_USO_MANTENIMIENTO implements IExecutorMethod {

    /**
     * Collects error text from the close and connection steps. openConnections and
     * closeConnections reset it to empty each time they run, and prepare and closeStatements use
     * it as the message of the SQLException they throw.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * Six argument blocks, one Vector per query in the order inventario, ejecucion, rev y par,
     * predictivo, tec legal, comun. Each block holds three Strings: the starting element id, then
     * the start date and the end date, both read by DateConverse.stringToDate.
     */
    private java.util.Vector vArguments=null;
    /**
     * Six two-element Vectors: index i holds the query name at 0 and its ResultSet at 1. It is
     * null until the first complete executeQuerys.
     */
    private java.util.Vector vResultSet=null;
    /**
     * True once setConnection has supplied a connection. From then on openConnections and
     * closeConnections leave conndbcenman alone, so the caller owns that connection's lifetime and
     * the pool is no longer used.
     */
    private boolean bSetConnection=false;

    // Prepared statement.
    private java.sql.PreparedStatement psInventario=null;
    /**
     * The six statements, one per query. closeStatements closes each one and sets it back to null,
     * and prepare creates it again on every execute, so each statement and the result set it
     * produced last only until the next execute or closeStatements.
     */
    private java.sql.PreparedStatement psEjecucion=null;
    private java.sql.PreparedStatement psRevYPar=null;
    private java.sql.PreparedStatement psPredictivo=null;
    private java.sql.PreparedStatement psTecLegal=null;
    private java.sql.PreparedStatement psComun=null;
    
    // Pool.
    private isf.db.Pool refPool=isf.db.Pool.getInstance();

    // Connections.
    private java.sql.Connection conndbcenman=null;

    public CENMAN_EST_USO_MANTENIMIENTO(){
        super();
    }

    /**
     * Keeps the method name and the argument blocks for the no-argument execute. Nothing is
     * checked here: the block count and block sizes are validated when execute runs.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }
    
    public void setConnection(java.sql.Connection conn){
        if (conn!=null){
            // On the first call bSetConnection is still false, so any pooled connection held so
            // far goes back to the pool. On later calls the flag is already true, so the earlier
            // supplied connection is replaced without being closed. A null conn changes nothing.
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }
    /**
     * One zero per query, in the same order as the result Vector. This matches the setMaxRows(0)
     * each statement gets, which in JDBC means no row limit; each query returns a single row
     * anyway.
     */
    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords=new Vector(6);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Maps each fixed name to the index executeQuerys fills and returns element 1 of that pair;
     * for example, CENMAN_EST_USO_MAN_PREDICTIVO reads index 3. Results are present only after a
     * successful execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if (strQueryName.equals("CENMAN_EST_USO_MAN_INVENTARIO")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENMAN_EST_USO_MAN_EJECUCION")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENMAN_EST_USO_MAN_REV_Y_PAR")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENMAN_EST_USO_MAN_PREDICTIVO")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENMAN_EST_USO_MAN_TEC_LEGAL")) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        if (strQueryName.equals("CENMAN_EST_USO_MAN_COMUN")) return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        // Any other name, including one of the six in a different case, since equals is
        // case-sensitive, ends here with code 13.
        throw new NameNotFoundException(13,strQueryName);
    }

    /**
     * Same as execute(int) with a forward-only result set type.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The order matters. closeStatements frees the previous statements and, for a pooled
     * connection, returns it; prepare then opens a connection and prepares all six; only after
     * that can executeQuerys bind and run. Uses the arguments stored by init or by an earlier
     * execute.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Validation errors from prepare or executeQuerys pass through with their own codes.
            throw ex;
        } catch (SQLException ex) {
            // SQL failures become code -1 with the exception text. These include failing to close
            // earlier statements or to get a connection, which prepare reports as a SQLException.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Same as the three-argument form with a forward-only result set type.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            // The new method name and argument blocks are stored only after the old statements are
            // closed, and they stay in place for later no-argument execute calls.
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the field itself. Its result sets are closed by the next execute or closeStatements.
     */
    public Vector getResults(){
        return vResultSet;
    }

    /**
     * Tries to close every statement even after an earlier close fails, recording each failure. It
     * throws SQLException when a close or the connection release fails.
     */
    public void closeStatements() throws SQLException {
        strError=new String();
        boolean bError=false;
        
        try {
            if (psInventario != null) psInventario.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError=true;
        }
        // Nulled whether or not close succeeded, so the next prepare always creates a new
        // statement.
        psInventario=null;

        try {
            if (psEjecucion != null) psEjecucion.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError=true;
        }
        psEjecucion=null;

        try {
            if (psRevYPar != null) psRevYPar.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError=true;
        }
        psRevYPar=null;

        try {
            if (psPredictivo != null) psPredictivo.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError=true;
        }
        psPredictivo=null;

        try {
            if (psTecLegal != null) psTecLegal.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError=true;
        }
        psTecLegal=null;

        try {
            if (psComun != null) psComun.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError=true;
        }
        psComun=null;
        
        if (bError || !closeConnections()){
            throw new SQLException(strError);
        }
    }

    /**
     * Each statement is a single select from dual whose one column, cuenta, is the sum of several
     * count(*) subqueries. Every subquery joins its tables to an inline view of cenbde_v_elementos
     * built with start with ... connect by prior cod_funcional = cod_funcional_padre. That view
     * yields the element whose id is bound plus all of its descendants. Rows are kept when their
     * date column lies between the two bound dates, both ends included. Each subquery has its own
     * three placeholders: id, start, end.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Only the block count is checked here; executeQuerys checks the size of each block. Code
        // 6 is raised before any connection is opened.
        if (vArguments.size()!=6) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // With a caller-supplied connection this always succeeds. With the pool, a failure carries
        // the pool's message in strError.
        if (!openConnections()) throw new SQLException(strError);
        
        // CENMAN_EST_USO_MAN_INVENTARIO.
        
        psInventario=conndbcenman.prepareStatement
        ("select " +
        "  ((select count (*) from cenman_inv_elementos, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ? 						 " +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_inv_elementos.update_date between ? and ? and " +
        " 		 cenman_inv_elementos.id_secuencial_elementos = elementos.id_secuencial_elementos)" +
        "  +	" +
        " 	(select count (*) from cenman_inv_mantenimiento, " +
        " 		 		 	 	 (select id_secuencial_elementos, id_secuencial_inventario from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_inv_mantenimiento.update_date between ? and ? and " +
        " 		 cenman_inv_mantenimiento.id_secuencial_inventario = elementos.id_secuencial_inventario)	" +
        "  +   " +
        " 	(select count (*) from cenman_inv_agrup_inventario, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_inv_agrup_inventario.update_date between ? and ? and " +
        " 		 cenman_inv_agrup_inventario.id_secuencial_elementos = elementos.id_secuencial_elementos)	" +
        "  +	" +
        " 	(select count (*) from cenman_inv_economicos, " +
        " 		 		 	 	 (select id_secuencial_elementos, id_secuencial_inventario from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_inv_economicos.update_date between ? and ? and " +
        " 		 cenman_inv_economicos.id_secuencial_inventario = elementos.id_secuencial_inventario )) as cuenta " +
        " from dual"
        ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The statement above has four sub-counts, over cenman_inv_elementos,
        // cenman_inv_mantenimiento, cenman_inv_agrup_inventario and cenman_inv_economicos, which
        // gives twelve parameters. Two of them match on id_secuencial_inventario rather than
        // id_secuencial_elementos, which is why their inline views select both columns.
        psInventario.setMaxRows(0);
        
        // CENMAN_EST_USO_MAN_EJECUCION.

        psEjecucion=conndbcenman.prepareStatement
        ("select (	" +
        "  (select count (*) from cenman_em_orden_trabajo, " +
        " 		 			                        cenman_em_ot_elementos, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_em_orden_trabajo.update_date between ? and ? and " +
        " 		 cenman_em_orden_trabajo.id_ot = cenman_em_ot_elementos.id_ot and " +
        " 		 cenman_em_ot_elementos.id_secuencial_elementos = elementos.id_secuencial_elementos and " +
        " 		 cenman_em_orden_trabajo.id_revision is null)" +
        "  +" +
        " 	(select count (*) from cenman_em_accion_mantenimiento, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where update_date between ? and ? and " +
        " 		 cenman_em_accion_mantenimiento.id_secuencial_elementos = elementos.id_secuencial_elementos)) as cuenta " +
        " from dual"
        ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Two sub-counts, six parameters. The first counts cenman_em_orden_trabajo rows with a
        // null id_revision, joined through cenman_em_ot_elementos; the rev y par query counts
        // those with a non-null id_revision. Because the count runs over the join, one order
        // linked to three elements in the subtree adds 3.
        psEjecucion.setMaxRows(0);
        
        // CENMAN_EST_USO_MAN_REV_Y_PAR.

        psRevYPar=conndbcenman.prepareStatement
        ("select (" +
        "  (select count (*) from cenman_em_orden_trabajo, " +
        " 		 			                        cenman_em_ot_elementos, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_em_orden_trabajo.update_date between ? and ? and " +
        " 		 cenman_em_orden_trabajo.id_ot = cenman_em_ot_elementos.id_ot and " +
        " 		 cenman_em_ot_elementos.id_secuencial_elementos = elementos.id_secuencial_elementos and " +
        " 		 cenman_em_orden_trabajo.id_revision is not null)" +
        "  +" +
        " 	(select count (*) from cenman_rp_revision, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where update_date between ? and ? and " +
        " 		 cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos)" +
        "  +" +
        " 	(select count (*) from cenman_rp_elementos, " +
        " 		 			                        cenman_rp_revision, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_rp_elementos.update_date between ? and ? and " +
        " 		 cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos and " +
        " 		 cenman_rp_elementos.id_revision = cenman_rp_revision.id_revision)" +
        "  +" +
        " 	(select count (*) " +
        " 	from cenman_rp_oferta, " +
        " 		 cenman_rp_revision, " +
        " 		 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_rp_oferta.update_date between ? and ? and " +
        " 		 cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos and " +
        " 		 cenman_rp_revision.id_revision = cenman_rp_oferta.id_revision)" +
        "  +" +
        " 	(select count (*) " +
        " 	from cenman_rp_plan_trabajo, " +
        " 		 cenman_rp_revision, " +
        " 		 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        " 	where cenman_rp_plan_trabajo.update_date between ? and ? and " +
        " 		 cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos and " +
        " 		 cenman_rp_revision.id_revision = cenman_rp_plan_trabajo.id_revision)) as cuenta " +
        " from dual"
        ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Five sub-counts, fifteen parameters. The last three reach the element through
        // cenman_rp_revision.ID_SECUENCIAL_ELEMENTO and filter on the update_date of the joined
        // child table, not on that of the revision.
        psRevYPar.setMaxRows(0);

        // CENMAN_EST_USO_MAN_PREDICTIVO
        
        psPredictivo = conndbcenman.prepareStatement
        ("\r\n" +
        "select (\t\t" +
        "\t(select count (*) from cenman_prd_alarma_his, " +
        "\t\t\t\t \t\t\tcenman_prd_alarma_def, " +
        "\t\t\t\t\t\t\tcenbdm_v_medidas, " +
        " 		 		 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ? \t" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "\twhere cenman_prd_alarma_his.fec_hor_act between ? and ? and " +
        "\t\t cenman_prd_alarma_his.cod_alarma = cenman_prd_alarma_def.cod_alarma and " +
        "\t\t cenman_prd_alarma_def.COD_MEDIDA = cenbdm_v_medidas.cod_medida and " +
        "\t\t cenbdm_v_medidas.cod_ubicacion = elementos.id_Secuencial_elementos)  " +
        " +\t\t" +
        "\t(select count (*) from cenman_prd_alarma_def, " +
        "\t\t\t\t\t\t\tcenbdm_v_medidas, " +
        " 		 		 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ? \t" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "\twhere cenman_prd_alarma_def.fec_hor_act between ? and ? and " +
        "\t\t cenman_prd_alarma_def.COD_MEDIDA = cenbdm_v_medidas.cod_medida and " +
        "\t\t cenbdm_v_medidas.cod_ubicacion = elementos.id_Secuencial_elementos)) as cuenta " +
        "\r\n" +
        " from dual"
        ,
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Two sub-counts, six parameters, filtered on fec_hor_act rather than update_date. Alarm
        // rows are tied to the hierarchy through cenbdm_v_medidas.cod_ubicacion. The tabs and line
        // breaks inside the text are only whitespace to the database.
        psPredictivo.setMaxRows(0);

        // CENMAN_EST_USO_MAN_TEC_LEGAL.

        psTecLegal=conndbcenman.prepareStatement
        ("select (" +
        "	(select count (*) from cenman_ml_reglamento, " +
        " 		 		 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where update_date between ? and ? and " +
        "		 cenman_ml_reglamento.ID_nodo_conexion = elementos.id_Secuencial_elementos)" +
        " +" +
        "	(select count (*) from cenman_ml_inspeccion, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where cenman_ml_inspeccion.update_date between ? and ? and " +
        "		 cenman_ml_inspeccion.ID_SECUENCIAL_ELEMENTOs = elementos.id_Secuencial_elementos )" +
        " +" +
        "	(select count (*) " +
        "	from cenman_ml_val_equip_act, " +
        "		 cenman_ml_reglamento_equipos, " +
        " 		 (select id_secuencial_inventario from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where cenman_ml_val_equip_act.update_date between ? and ? and " +
        "		 cenman_ml_reglamento_equipos.ID_SECUENCIAL_inventario = elementos.id_Secuencial_inventario and " +
        "		 cenman_ml_val_equip_act.id_ml_reg_equipos = cenman_ml_reglamento_equipos.id_ml_reg_equipos)" +
        " +" +
        "	(select count (*) " +
        "	from cenman_ml_ficha_caract, " +
        "		 cenman_ml_reglamento, " +
        "		 cenman_ml_regl_tipo_equipo, " +
        " 		 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where cenman_ml_ficha_caract.update_date between ? and ? and " +
        "		 cenman_ml_reglamento.id_nodo_conexion = elementos.id_Secuencial_elementos and " +
        "		 cenman_ml_reglamento.id_reglamento = cenman_ml_regl_tipo_equipo.id_reglamento and " +
        "		 cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo = cenman_ml_ficha_caract.id_regl_tipo_equipo)" +
        " +" +
        "	(select count (*) " +
        "	from cenman_ml_ficha_actuaciones, " +
        "		 cenman_ml_reglamento, " +
        "		 cenman_ml_regl_tipo_equipo, " +
        " 		 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where cenman_ml_ficha_actuaciones.update_date between ? and ? and " +
        "		 cenman_ml_reglamento.id_nodo_conexion = elementos.id_Secuencial_elementos and " +
        "		 cenman_ml_reglamento.id_reglamento = cenman_ml_regl_tipo_equipo.id_reglamento and " +
        "		 cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo = cenman_ml_ficha_actuaciones.id_regl_tipo_equipo)) as cuenta	" +
        " from dual"
        ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Five sub-counts, fifteen parameters. The third selects id_secuencial_inventario from the
        // hierarchy and matches cenman_ml_reglamento_equipos on it. The fourth and fifth go from
        // cenman_ml_reglamento through cenman_ml_regl_tipo_equipo to their child tables.
        psTecLegal.setMaxRows(0);

        // CENMAN_EST_USO_MAN_COMUN.
        
        psComun=conndbcenman.prepareStatement
        ("select (" +
        "	(select count (*) from cenman_pedido, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where update_date between ? and ? and " +
        "		 cenman_pedido.ID_NODO_GESTION = elementos.id_Secuencial_elementos)" +
        " +" +
        "	(select count (*) from cenman_em_documento_int, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where update_date between ? and ? and " +
        "		 cenman_em_documento_int.id_secuencial_elementos = elementos.id_secuencial_elementos)" +
        " +    " +
        "	(select count (*) from cenman_personal, " +
        "				 	cenman_pers_nodo, " +
        " 		 		 	 	 (select id_secuencial_elementos from cenbde_v_elementos" +
        " 						 start with id_secuencial_elementos = ?" +
        " 						 connect by prior cod_funcional = cod_funcional_padre) elementos " +
        "	where cenman_personal.update_date between ? and ? and " +
        "		 cenman_personal.id_personal = cenman_pers_nodo.id_personal and " +
        "		 cenman_pers_nodo.id_secuencial_elementos = elementos.id_secuencial_elementos)) as cuenta " +
        " from dual"
        ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Three sub-counts, nine parameters: cenman_pedido matched by ID_NODO_GESTION,
        // cenman_em_documento_int, and cenman_personal matched through cenman_pers_nodo.
        psComun.setMaxRows(0);
        
    } // prepare

    /**
     * Asks the pool for a connection named dbcenman, tagged with this class name, only when none
     * was supplied by setConnection and none is held. If the pool throws, it returns false and
     * records the message.
     */
    private boolean openConnections(){
        boolean bOk=true;
        
        strError=new String();
        
        if (!bSetConnection){
            // CONEXIÓN A BASE DE DATOS CENMAN.
            try {
                if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EST_USO_MANTENIMIENTO");
            }
            catch (Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    // Close connections.

    private boolean closeConnections(){
        // Gives the pooled connection back with the same name and tag used to get it; a connection
        // supplied through setConnection is never touched here. If the pool throws, it returns
        // false with the message in strError.
        boolean bOk=true;
        
        strError=new String();
        
        if (!bSetConnection){
            // CONEXIÓN A BASE DE DATOS CENMAN.
            try {
                if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EST_USO_MANTENIMIENTO",conndbcenman);
            }
            catch (Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            // Cleared even when the release threw, so the next openConnections asks the pool for a
            // new connection.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Runs the six prepared statements in index order, binding block i to statement i. In each
     * block, item 0 is bound as a String to every id placeholder, and items 1 and 2 are converted
     * by DateConverse.stringToDate and bound as java.sql.Date. For the inventario statement the
     * triple repeats four times: item 0 goes to parameters 1, 4, 7 and 10, item 1 to 2, 5, 8 and
     * 11, and item 2 to 3, 6, 9 and 12.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
            // Built locally and published only at the end, so a failure partway leaves vResultSet
            // as it was before this call.
            Vector vResultSetAux= new Vector(6);
            Vector vQueryArgument, vResultSetQuery;
            
            // CENMAN_EST_USO_MAN_INVENTARIO.
            
            vQueryArgument=(Vector)vArguments.get(0);
            // A block must hold exactly three items; any other size fails with code 1 before this
            // query is bound. Queries earlier in the order have already run by then.
            if (vQueryArgument.size()!=3) 
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // A block item that is not a String fails the cast with ClassCastException, which the
            // last catch turns into code -2.
            psInventario.setString(1,(String)vQueryArgument.get(0));
            psInventario.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psInventario.setDate(3,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psInventario.setString(4,(String)vQueryArgument.get(0));
            psInventario.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psInventario.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psInventario.setString(7,(String)vQueryArgument.get(0));
            psInventario.setDate(8,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psInventario.setDate(9,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psInventario.setString(10,(String)vQueryArgument.get(0));
            psInventario.setDate(11,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psInventario.setDate(12,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

            // Each entry pairs the query name with its ResultSet at index 1, the layout
            // getResultSet relies on.
            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EST_USO_MAN_INVENTARIO");
            vResultSetQuery.add(1, psInventario.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // CENMAN_EST_USO_MAN_EJECUCION.
            
            vQueryArgument=(Vector)vArguments.get(1);
            if (vQueryArgument.size()!=3) 
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            psEjecucion.setString(1,(String)vQueryArgument.get(0));
            psEjecucion.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psEjecucion.setDate(3,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psEjecucion.setString(4,(String)vQueryArgument.get(0));
            psEjecucion.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psEjecucion.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EST_USO_MAN_EJECUCION");
            vResultSetQuery.add(1, psEjecucion.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            
            // CENMAN_EST_USO_MAN_REV_Y_PAR.            

            vQueryArgument=(Vector)vArguments.get(2);
            // Fifteen parameters: the id, start, end triple is bound five times, once per
            // sub-count.
            if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            psRevYPar.setString(1,(String)vQueryArgument.get(0));
            psRevYPar.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psRevYPar.setDate(3,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psRevYPar.setString(4,(String)vQueryArgument.get(0));
            psRevYPar.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psRevYPar.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psRevYPar.setString(7,(String)vQueryArgument.get(0));
            psRevYPar.setDate(8,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psRevYPar.setDate(9,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psRevYPar.setString(10,(String)vQueryArgument.get(0));
            psRevYPar.setDate(11,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psRevYPar.setDate(12,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psRevYPar.setString(13,(String)vQueryArgument.get(0));
            psRevYPar.setDate(14,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psRevYPar.setDate(15,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EST_USO_MAN_REV_Y_PAR");
            vResultSetQuery.add(1, psRevYPar.executeQuery());
            vResultSetAux.add(2, vResultSetQuery);
            
            // CENMAN_EST_USO_MAN_PREDICTIVO.

            vQueryArgument=(Vector)vArguments.get(3);
            // Only six placeholders here, one triple for each of the two sub-counts.
            if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            psPredictivo.setString(1,(String)vQueryArgument.get(0));
            psPredictivo.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psPredictivo.setDate(3,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psPredictivo.setString(4,(String)vQueryArgument.get(0));
            psPredictivo.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psPredictivo.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));


            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EST_USO_MAN_PREDICTIVO");
            vResultSetQuery.add(1, psPredictivo.executeQuery());
            vResultSetAux.add(3, vResultSetQuery);
            
            // CENMAN_EST_USO_MAN_TEC_LEGAL.            

            vQueryArgument=(Vector)vArguments.get(4);
            // Fifteen parameters again: five triples in the same id, start, end order.
            if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            psTecLegal.setString(1,(String)vQueryArgument.get(0));
            psTecLegal.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psTecLegal.setDate(3,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psTecLegal.setString(4,(String)vQueryArgument.get(0));
            psTecLegal.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psTecLegal.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psTecLegal.setString(7,(String)vQueryArgument.get(0));
            psTecLegal.setDate(8,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psTecLegal.setDate(9,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psTecLegal.setString(10,(String)vQueryArgument.get(0));
            psTecLegal.setDate(11,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psTecLegal.setDate(12,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psTecLegal.setString(13,(String)vQueryArgument.get(0));
            psTecLegal.setDate(14,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psTecLegal.setDate(15,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EST_USO_MAN_TEC_LEGAL");
            vResultSetQuery.add(1, psTecLegal.executeQuery());
            vResultSetAux.add(4, vResultSetQuery);
            
            // CENMAN_EST_USO_MAN_COMUN.

            vQueryArgument=(Vector)vArguments.get(5);
            // Nine parameters, three triples for the three sub-counts.
            if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            psComun.setString(1,(String)vQueryArgument.get(0));
            psComun.setDate(2,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psComun.setDate(3,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psComun.setString(4,(String)vQueryArgument.get(0));
            psComun.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psComun.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psComun.setString(7,(String)vQueryArgument.get(0));
            psComun.setDate(8,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            psComun.setDate(9,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EST_USO_MAN_COMUN");
            vResultSetQuery.add(1, psComun.executeQuery());
            vResultSetAux.add(5, vResultSetQuery);
            
            // Reached only after all six queries ran, so getResultSet sees either all six new
            // results or the earlier Vector.
            vResultSet=vResultSetAux;
        }
        catch (SQLException sqlex) {
            // SQL errors from binding or running map to -1, the same code execute uses.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex){
            // Any other exception, such as a ClassCastException when a block is not a Vector of
            // Strings, maps to -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        // The method returns only true; every failure is reported by exception.
        return true;                    
    }
}
