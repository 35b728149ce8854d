/*
 * Loads the data for one inventory item with three parameterized queries on one database
 * connection, and hands back their open result sets by query name. A caller first supplies the
 * method name, the language and three argument blocks, each holding one inventory id, through init
 * or the three-argument execute. execute then prepares the statements, binds the ids and runs
 * them, and getResultSet or getResults read the outcome. The connection comes from the shared pool
 * unless one is injected through setConnection; after that the pool is not used again.
 * closeStatements closes the statements and frees a pooled connection, and under JDBC this also
 * closes the result sets handed out earlier.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ELEMENT_DATA_BY_INVENTORY implements IExecutorMethod {
    /**
     * Holds the messages gathered by the latest open, close or statement-close attempt. It is
     * reset at the start of each of these and becomes the text of the SQLException that follows a
     * failure.
     */
    private String        strError    = null;
    private String        strMethodName        = null;
    /**
     * Must hold exactly three Vectors, one per query in the order general, technical, specific,
     * each with a single String id.
     */
    private Vector        vArguments    = null;
    /**
     * Null until execute succeeds. After that it holds three Vectors of the form [query name,
     * ResultSet] at indexes 0 to 2, matching the three queries.
     */
    private Vector vResultSet      = null;
    /**
     * Set when a connection is injected and never cleared. While it is true, openConnections and
     * closeConnections skip the pool, so the injected connection stays with whoever supplied it.
     */
    private boolean       bSetConnection    = false;
    // lenguaje del usuario
    private String        strLanguageUser        = null;
    /**
     * One statement per query. Each prepare creates them anew and closeStatements closes them.
     */
    private PreparedStatement    ps0    = null;
    private PreparedStatement    ps1    = null;
    private PreparedStatement    ps2    = null;
    /**
     * Pool shared by openConnections and closeConnections; both use the pool name "dbcenbdi" and
     * this class's name.
     */
    private Pool        refPool        = Pool.getInstance();
    private Connection       conndbcenbdi         = null;

    /**
    * <p>Method init.</p>
    *
    * @param strMethod a {@link java.lang.String} object.
    * @param vArgumentValues a {@link java.util.Vector} object.
    * @param lUserId a long.
    * @param strUserName a {@link java.lang.String} object.
    * @param lProfileId a long.
    * @param strLanguage a {@link java.lang.String} object.
    * @param strCountry a {@link java.lang.String} object.
    */
    @Override
    public void        init(    String    strMethod,
                        Vector    vArgumentValues,
                        long    lUserId,
                        String    strUserName,
                        long    lProfileId,
                        String    strLanguage,
                        String    strCountry)    {

        strMethodName    = strMethod;
        // The language is upper-cased here and later put in place of the LAN_i18N token in the SQL
        // text. A null language makes this call fail.
        strLanguageUser    = strLanguage.toUpperCase();
        vArguments    = vArgumentValues;
    }

    /**
    * <p>setConnection.</p>
    *
    * @param conn a {@link java.sql.Connection} object.
    */
    @Override
    public void setConnection (Connection conn) {
        // A null argument is ignored and the current connection mode stays as it was. Any pooled
        // connection held so far is freed first, because once the flag is set closeConnections
        // would no longer return it to the pool.
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection        = true;
        }
    }

    /**
    * <p>getMaxNumberOfRecords.</p>
    *
    * @return a {@link java.util.Vector} object.
    */
    @Override
    public Vector getMaxNumberOfRecords() {

        // One entry per query, each zero.
        Vector vMaxNumberOfRecords    = new Vector(3);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
    * <p>getResultSet.</p>
    *
    * @param strQueryName a {@link java.lang.String} object.
    * @return a {@link java.sql.ResultSet} object.
    * @throws isf.domain.gcqs.NameNotFoundException if any.
    */
    @Override
    public ResultSet getResultSet(String strQueryName)
                throws NameNotFoundException    {
        // Works only after a successful execute, since vResultSet is null before that. Index 0 of
        // each pair holds the name compared here and index 1 holds the ResultSet. Any other name
        // raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_INVENTORY")) {
            return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_INVENTORY")) {
            return (ResultSet)((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_SPECIFIC_BY_INVENTORY")) {
            return (ResultSet)((Vector) vResultSet.get(2)).get(1);
        } else
            throw new NameNotFoundException 
                    (13L , strQueryName);
    }

    /**
    * <p>execute.</p>
    *
    * @return a boolean.
    * @throws isf.util.GcqsQuerySystemException if any.
    */
    @Override
    public boolean execute()
                throws GcqsQuerySystemException    {
        // Defaults to a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * <p>execute.</p>
    *
    * @param nBrowseMode a int.
    * @return a boolean.
    * @throws isf.util.GcqsQuerySystemException if any.
    */
    @Override
    public boolean execute(int nBrowseMode)
                throws GcqsQuerySystemException    {
        // Reuses the method name and arguments set by init or by an earlier call. An SQLException
        // from prepare is wrapped with code -1, while query-system errors pass through unchanged.
        try    {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)    {    throw ex; }
        catch (SQLException ex)                {    throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

    /**
    * <p>execute.</p>
    *
    * @param strMethod a {@link java.lang.String} object.
    * @param vArgumentsParam a {@link java.util.Vector} object.
    * @return a boolean.
    * @throws isf.util.GcqsQuerySystemException if any.
    */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam)
                throws GcqsQuerySystemException    {
        // Defaults to a forward-only cursor.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * <p>execute.</p>
    *
    * @param strMethod a {@link java.lang.String} object.
    * @param vArgumentsParam a {@link java.util.Vector} object.
    * @param nBrowseMode a int.
    * @return a boolean.
    * @throws isf.util.GcqsQuerySystemException if any.
    */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                throws GcqsQuerySystemException    {

        try    {
            // Closing first frees the previous statements, their result sets and any pooled
            // connection, so the new run opens a fresh connection. If a close fails, the run stops
            // and the error is wrapped with code -1.
            closeStatements();
            strMethodName    = strMethod;
            vArguments        = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)    {    throw ex; }
        catch (SQLException ex)                {    throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

    /**
    * <p>getResults.</p>
    *
    * @return a {@link java.util.Vector} object.
    */
    @Override
    public Vector getResults()
    {
        // Returns the same Vector that getResultSet reads, or null before any successful execute.
        // Its result sets stay usable only until the statements are closed.
        return vResultSet;
    }

  
    /**
    * <p>closeStatements.</p>
    *
    * @throws java.sql.SQLException if any.
    */
    @Override
    public void        closeStatements() throws SQLException {

        String          strMessage      = "";
        int             iErrorCode      = 0;
        String          strSQLState     = "";
        strError                        = new String();
        boolean         bError          = false;

        // Each statement is closed in its own try so that one failure does not skip the others.
        // Every failure adds a line with the message, vendor code and SQL state, and the reference
        // is cleared either way.
        try    { if (ps0!= null) ps0.close(); }
        catch(java.sql.SQLException sqlex)  {    bError = true; strMessage = sqlex.getMessage(); iErrorCode = sqlex.getErrorCode(); strSQLState = sqlex.getSQLState();
                                                 strError += "Msg=" + strMessage + ", Error code=" + iErrorCode + ", State=" + strSQLState + "\r\n";  }
        ps0 = null;

        try    { if (ps1!= null) ps1.close(); }
        catch(java.sql.SQLException sqlex)  {    bError = true; strMessage = sqlex.getMessage(); iErrorCode = sqlex.getErrorCode(); strSQLState = sqlex.getSQLState();
                                                 strError += "Msg=" + strMessage + ", Error code=" + iErrorCode + ", State=" + strSQLState + "\r\n";  }
        ps1 = null;

        try    { if (ps2!= null) ps2.close(); }
        catch(java.sql.SQLException sqlex)  {    bError = true; strMessage = sqlex.getMessage(); iErrorCode = sqlex.getErrorCode(); strSQLState = sqlex.getSQLState();
                                                 strError += "Msg=" + strMessage + ", Error code=" + iErrorCode + ", State=" + strSQLState + "\r\n";  }
        ps2 = null;

        // Raised after all three statements are handled, if any close failed or the pooled
        // connection could not be freed.
        if (bError || !closeConnections()) throw new SQLException(strError);

    }

     /**
      * Builds and prepares the three statements on the open connection, using the given cursor
      * type and read-only concurrency. It binds nothing; executeQuerys supplies the inventory ids.
      * The argument count is checked before any connection is opened, so a wrong count (code 6)
      * never reaches the pool. If opening fails, an SQLException carrying strError is raised.
      */
     private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Check numbers arguments
        if (vArguments.size() != 3) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");


        // Open connections
        if (!openConnections()) throw new SQLException(strError);

        // Prepare querys 0
        String sQueryToken0 = "SELECT   inventario.id_secuencial_empresa as cod_company \n" +
        "  	 , elem.cod_funcional \n" +
        "  	 , elem.nom_funcional as name_funcional \n" +
        "  	 , inventario.cod_inventario as cod_inventory \n" +
        "  	 , inventario.nom_inventario as name_inventory \n" +
                     "  	 , inventario.id_secuencial_inventario as id_inventory \n" +
                     "  	 , elem.id_secuencial_elementos as id_functional \n" +
        "  	 , elem.cod_funcional_padre as functional_parent \n" +
        "  	 , inventario.item \n" +
        "  	 , elem.item_f \n" +
        "  	 , elem.num_nivel as num_level \n" +
        "  	 , inventario.cod_tipo_elemento as type_element \n" +
        "  	 , elem.es_empresa as is_company \n" +
        "  	 , inventario.cod_clase_elemento as class_element \n" +
        "  	 , elem.cod_estado_activo as state_active_funtional \n" +
        "  	 , elem.cod_estado_disponible as state_available_funtional \n" +
        "  	 , elem.cod_estado_borrado as state_delete_funtional  \n" +
        "  	 , inventario.cod_estado_activo as state_active_inventory \n" +
        "  	 , inventario.cod_estado_levantado as state_raised_inventory \n" +
                     "  	 , inventario.cod_estado_borrado as state_delete_inventory \n" +
        "  	 , inventario.fabricante as cod_manufacturer \n" +
        "  	 , inventario.cod_ubicacion_especial as especial_pos \n" +
        "  	 , inventario.marca as mark \n" +
        "  	 , inventario.num_serie \n" +
                    "  	 , inventario.fec_puesta_servicio as date_service \n" +
                     "  	 , inventario.fec_fabricacion as date_manufacturer \n" +
                    "  	 , inventario.modelo as model \n" +
        "  	 , inventario.cod_barras as cod_bars \n" +
        "  	 , inventario.situacion as position \n" +
        "  	 , inventario.observaciones as observations \n" +
        "  	 , inventario.optimist_lock as optimist_lock_inventory \n" +
        "  	 , elem.optimist_lock as optimist_lock_funtional  \n" +
                     "	 , tipo_elem.g_externo as g_externo, \n"+
                     "	 inventario.id_sap \n"+
        " " +
        "  FROM cenbde_elementos elem \n" +
        "  	 , cenbde_inventario inventario \n" +
                     "	 , cenbde_tipo_elemento tipo_elem \n" +
        "  WHERE inventario.id_secuencial_inventario = ?  \n" +
        "  AND inventario.id_secuencial_inventario = elem.id_secuencial_inventario(+)\n" +
                     " AND inventario.cod_tipo_elemento =tipo_elem.cod_tipo_elemento"  ;
        // Translate the table of custom literals
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);


        // Query 0 returns the general record: the inventory row joined to its element type, with
        // the functional element attached through an Oracle outer join. An inventory with no
        // element still gives a row, with null element columns, but one whose type code has no
        // match in the type table gives none. It has no LAN_i18N token, so the language
        // replacement leaves it unchanged.
        ps0    = conndbcenbdi.prepareStatement (sQueryToken0,
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, zero means no row limit.
        ps0.setMaxRows(0);

        // Prepare querys 1
        String sQueryToken1 = "SELECT    nom_character,\n" +
        "    des_character,\n" +
        "    value,\n" +
        "    fec_hor_creacion,\n" +
        "    id_rest,\n" +
                     "    decode,\n" +
                     "    cod_character,\n" +
                     "    tamano,\n" +
        "    num_decimal,\n" +
        "    value_max,\n" +
        "    value_min,\n" +
        "    obligatory,\n" +
        "    type_character,\n" +
        "    id_rest_type_asoc,\n" +
        "    modulo,\n" +
        "    orden_valor,\n" +
                     "    optimist_lock as carac_tipo_opt_lock,\n" +
        "    id_valor_carac_tipo\n" +
        "   FROM (\n" +
        "    (SELECT    tipo_resto.nom_caracteristica as nom_character,\n" +
        "    CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') AS des_character,\n" +
        "    (select valor_caracteristica from cenbde_valor_carac_tipo \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    )as value,\n" +
        "    (select fec_hor_creacion from cenbde_valor_carac_tipo \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    )as fec_hor_creacion,\n" +
                     "    tipo_resto.id_tipo_resto as id_rest,\n" +
        "    tipo_resto.decod_contra as decode,\n" +
        "    tipo_resto.cod_caracteristica as cod_character,\n" +
                     "    tipo_resto.tamano as tamano,\n"+
                     "    tipo_resto.num_decimales as num_decimal,\n" +
        "    tipo_resto.valor_maximo as value_max,\n" +
        "    tipo_resto.valor_minimo as value_min,\n" +
        "    tipo_resto.obligatorio as obligatory,\n" +
        "    tipo_resto.cod_tipo_dato as type_character,\n" +
        "    tipo_resto.ord_caracteristica,\n" +
        "    tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc,\n" +
        "    tipo_resto.modulo as modulo,\n" +
        "    0 as orden_valor,\n" +
                     "    (select id_valor_carac_tipo from cenbde_valor_carac_tipo \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    )as id_valor_carac_tipo,\n" +
        "    (select optimist_lock from cenbde_valor_carac_tipo \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    )as optimist_lock\n" +
        "    FROM\n" +
        "    cenbde_tipo_resto tipo_resto,\n" +
        "    cenbde_inventario invent\n" +
        "    WHERE\n" +
        "    invent.id_secuencial_inventario = ? AND\n" +
        "    tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND\n" +
        "    NVL(tipo_resto.B_MULTIPLE,'N') !='S' AND\n" +
        "    tipo_resto.tamano <= 30 \n" +    
        "    )\n" +    
        "    UNION ALL\n" +    
        "    (SELECT    tipo_resto.nom_caracteristica as nom_character,\n" +    
        "    CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') AS des_character,\n" +    
        "    (select valor_caracteristica from cenbde_valor_carac_larga \n" +    
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +    
        "    )as value,\n" +    
        "    (select fec_hor_creacion from cenbde_valor_carac_larga \n" +    
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +    
        "    )as fec_hor_creacion,\n" +    
                     "    tipo_resto.id_tipo_resto as id_rest,\n" +
        "    tipo_resto.decod_contra as decode ,\n" +
        "    tipo_resto.cod_caracteristica as cod_character,\n" +
                     "    tipo_resto.tamano as tamano,\n"+
                     "    tipo_resto.num_decimales as num_decimal,\n" +
        "    tipo_resto.valor_maximo as value_max,\n" +
        "    tipo_resto.valor_minimo as value_min,\n" +
        "    tipo_resto.obligatorio as obligatory,\n" +
        "    tipo_resto.cod_tipo_dato as type_character,\n" +
        "    tipo_resto.ord_caracteristica,\n" +
        "    tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc,\n" +
        "    tipo_resto.modulo as modulo,\n" +
        "    0 as orden_valor,\n" +
                     "    (select id_valor_carac_larga from cenbde_valor_carac_larga \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    )as id_valor_carac_tipo,\n" +
        "    (select optimist_lock from cenbde_valor_carac_larga \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    )as optimist_lock\n" +
        "    FROM\n" +
        "    cenbde_tipo_resto tipo_resto,\n" +
        "    cenbde_inventario invent\n" +
        "    WHERE\n" +
        "    invent.id_secuencial_inventario = ? AND\n" +
        "    tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND\n" +
        "    NVL(tipo_resto.B_MULTIPLE,'N') !='S' AND\n" +
        "    tipo_resto.tamano > 30 \n" +
        "    )\n" +
        "    UNION ALL\n" +
        "    (SELECT\n" +
        "    tipo_resto.nom_caracteristica as nom_character,\n" +
        "    CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') AS des_character ,\n" +
        "    valor_carac_tipo_mult.valor_caracteristica as value,\n" +
        "    valor_carac_tipo.fec_hor_creacion as fec_hor_creacion,\n" +
                     "    tipo_resto.id_tipo_resto as id_rest,\n" +
        "    tipo_resto.decod_contra as decode,\n" +
        "    tipo_resto.cod_caracteristica as cod_character,\n" +
                     "    tipo_resto.tamano as tamano,\n"+
                     "    tipo_resto.num_decimales as num_decimal,\n" +
        "    tipo_resto.valor_maximo as value_max,\n" +
        "    tipo_resto.valor_minimo as value_min,\n" +
        "    tipo_resto.obligatorio as obligatory,\n" +
        "    tipo_resto.cod_tipo_dato as type_character,\n" +
        "    tipo_resto.ord_caracteristica,\n" +
        "    tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc,\n" +
        "    tipo_resto.modulo as modulo,\n" +
        "    NVL(valor_carac_tipo_mult.orden,1) as orden_valor,\n" +
                     "    valor_carac_tipo.id_valor_carac_tipo as id_valor_carac_tipo,\n" +
        "    valor_carac_tipo.optimist_lock as optimist_lock\n" +
        "    FROM\n" +
        "    cenbde_tipo_resto tipo_resto,\n" +
        "    cenbde_valor_carac_tipo_mult valor_carac_tipo_mult,\n" +
        "    cenbde_valor_carac_tipo valor_carac_tipo,\n" +
        "    cenbde_inventario invent\n" +
        "    WHERE\n" +
        "    invent.id_secuencial_inventario = ? AND\n" +
        "    tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND\n" +
        "    tipo_resto.ID_TIPO_RESTO = valor_carac_tipo.id_tipo_resto AND\n" +
        "    valor_carac_tipo.id_secuencial_inventario = invent.id_secuencial_inventario AND\n" +
        "    valor_carac_tipo_mult.id_valor_carac_tipo(+) = valor_carac_tipo.id_valor_carac_tipo AND\n" +
        "    tipo_resto.B_MULTIPLE ='S'\n" +
        "    )\n" +
        "    UNION ALL\n" +
        "    (SELECT\n" +
        "    tipo_resto.nom_caracteristica as nom_character,\n" +
        "    CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') AS des_character ,\n" +
        "    NULL as value,\n" +
        "    NULL as fec_hor_creacion,\n" +
                     "    tipo_resto.id_tipo_resto as id_rest,\n" +
        "    tipo_resto.decod_contra as decode,\n" +
        "    tipo_resto.cod_caracteristica as cod_character,\n" +
                     "    tipo_resto.tamano as tamano,\n"+
                     "    tipo_resto.num_decimales as num_decimal,\n" +
        "    tipo_resto.valor_maximo as value_max,\n" +
        "    tipo_resto.valor_minimo as value_min,\n" +
        "    tipo_resto.obligatorio as obligatory,\n" +
        "    tipo_resto.cod_tipo_dato as type_character,\n" +
        "    tipo_resto.ord_caracteristica,\n" +
        "    tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc,\n" +
        "    tipo_resto.modulo as modulo,\n" +
        "    1 as orden_valor,\n" +
                     "    to_number(null) as id_valor_carac_tipo,\n" +
        "    to_number(null) as optimist_lock\n" +
        "    FROM\n" +
        "    cenbde_tipo_resto tipo_resto,\n" +
        "    cenbde_inventario invent\n" +
        "    WHERE\n" +
        "    invent.id_secuencial_inventario = ? AND\n" +
        "    tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND NOT EXISTS\n" +
        "    (select id_valor_carac_tipo from cenbde_valor_carac_tipo \n" +
        "    where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto \n" +
        "    ) AND\n" +
        "    tipo_resto.B_MULTIPLE ='S'\n" +
        "    )\n" +
        "   ) \n" +
        "   ORDER BY ORD_CARACTERISTICA, orden_valor" ;
        // Translate the table of custom literals
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        // Query 1 lists every characteristic defined for the inventory's element type, in four
        // UNION ALL branches. Single-valued ones up to size 30 come from cenbde_valor_carac_tipo
        // and those above 30 from cenbde_valor_carac_larga. Multi-valued ones with stored values
        // give one row per value, and multi-valued ones with none give one null row. A null
        // B_MULTIPLE counts as single-valued, and a single-valued one with null size passes
        // neither size test. Rows are sorted by characteristic order, then by value order; single
        // values use 0 and the empty multi-valued row uses 1.
        ps1    = conndbcenbdi.prepareStatement (sQueryToken1,
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        // Prepare querys 2
        String sQueryToken2 = "SELECT nom_caracteristica as nom_character \n" +
        "  	 , des_caracteristica as des_character  \n" +
        "  	 , cod_caracteristica as num_character \n" +
        "  	 , valor_caracteristica as value \n" +
        "  	 , valor_maximo as value_max \n" +
        "  	 , valor_minimo as value_min \n" +
        "  	 , obligatorio as obligatory \n" +
        "  	 , num_decimales as num_decimal \n" +
        "  	 , decod_contra as decode \n" +
        "  	 , cod_tipo_dato as type_character \n"+
                     "  	 , tamano \n" +
        "  FROM  \n" +
        "  	 cenbde_valor_ficha ficha \n" +
        "  WHERE \n" +
        "  	 id_secuencial_inventario = ?";
        // Translate the table of custom literals
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

        // Query 2 reads the rows of cenbde_valor_ficha stored for the inventory. It has no
        // LAN_i18N token, so replaceLanguage returns it unchanged.
        ps2    = conndbcenbdi.prepareStatement (sQueryToken2,
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);


    }

        /**
         * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
         * example, "A 'LAN_i18N' B 'LAN_i18N'" with "ES" gives "A 'ES' B 'ES'". An empty pattern
         * returns the input at once; otherwise indexOf would match the empty string at startIdx
         * every time and the loop would never advance.
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
            if ( aOldPattern.equals("")) {
                return aInput;
            }
            //use a StringBuffer since it is more efficient than concatenation
            StringBuffer result = new StringBuffer();
            //startIdx and idxOld delimit various chunks of aInput; these
            //chunks always end where aOldPattern begins
            int startIdx = 0;
            int idxOld = 0;
            // After each match the scan resumes past it, so inserted text is never rescanned. With
            // pattern "aa", the input "aaa" gets one replacement followed by the trailing "a".
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                //grab a part of aInput which does not include aOldPattern
                result.append( aInput.substring(startIdx, idxOld));
                //add aNewPattern to take place of aOldPattern
                result.append( aNewPattern);
 
                //reset the startIdx to just after the current match, to see 
                //if there are any further matches
                startIdx = idxOld + aOldPattern.length();
            }
            //the final chunk will go to the end of aInput
            result.append( aInput.substring(startIdx) );
            return result.toString();
        }

        /**
         * Takes a connection from the pool only when none is injected and none is already held, so
         * repeated calls reuse the same one. Any exception becomes a message in strError and a
         * false result instead of propagating.
         */
        private boolean openConnections()    {

        boolean    bOk    = true;

        strError    = new String();
        if (!bSetConnection) {
            try    {
                if (conndbcenbdi    == null) conndbcenbdi    = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ELEMENT_DATA_BY_INVENTORY");
            }
            catch (Exception excp)    {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}

        }
        return bOk;
    }

    /**
    * <p>closeConnections.</p>
    *
    * @return a boolean.
    */
    private boolean closeConnections()    {


        // Frees a pooled connection and drops the reference even if freeing throws, so the next
        // open fetches a new one. An injected connection is left open and kept. On failure it
        // returns false with the message in strError.
        boolean    bOk    = true;
        strError    = new String();
        if (!bSetConnection) {
            try    {    if (conndbcenbdi    != null) refPool.freeConnection ("dbcenbdi"    , "CENBDI_BDI_ELEMENT_DATA_BY_INVENTORY", conndbcenbdi    ); }
            catch (Exception excp)                {    strError += "Msg=" + excp.getMessage() + "\r\n";    bOk = false;}
            conndbcenbdi = null;

        }
        return bOk;
    }

    /**
     * Binds each argument block's single id to its statement and runs the three queries in order.
     * The result pairs are built in a local Vector that replaces vResultSet only after all three
     * succeed, so any failure leaves vResultSet as it was.
     */
    private boolean executeQuerys()
                throws GcqsQuerySystemException    {
        try {
            Vector    vResultSetAux    = new Vector(3);
            Vector vQueryArgument;

            //------Query0------
            vQueryArgument    = (Vector) vArguments.get(0);
            // Each block must hold exactly one value, otherwise code 1 is raised.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException
                    (1L, "Invalid number of arguments");
            // The id arrives as a String, is parsed as a double and truncated: "42" gives 42,
            // "42.9" gives 42 and "1e3" gives 1000. A non-numeric string or a non-String element
            // reaches the last catch and becomes code -2.
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            Vector    vResultSetQuery    = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_INVENTORY");
            // The ResultSet is stored open and lasts only as long as its statement. Callers must
            // read it before closeStatements or the next three-argument execute.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            //------Query1------
            Vector vQueryArgument1;
            vQueryArgument1    = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException
                    (1L, "Invalid number of arguments");
            // Query 1 has four placeholders, one per UNION ALL branch, and all four take the same
            // id.
            ps1.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
            ps1.setLong(2,new Double((String)vQueryArgument1.get(0)).longValue());
            ps1.setLong(3,new Double((String)vQueryArgument1.get(0)).longValue());
            ps1.setLong(4,new Double((String)vQueryArgument1.get(0)).longValue());
            Vector    vResultSetQuery1    = new Vector(2);
            vResultSetQuery1.add(0,"CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_INVENTORY");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            //------Query2------
            Vector vQueryArgument2;
            vQueryArgument2    = (Vector) vArguments.get(2);
            if (vQueryArgument2.size() != 1) throw new GcqsQuerySystemException
                    (1L, "Invalid number of arguments");
            ps2.setLong(1,new Double((String)vQueryArgument2.get(0)).longValue());
            Vector    vResultSetQuery2    = new Vector(2);
            vResultSetQuery2.add(0,"CENBDI_BDI_ELEMENT_DATA_SPECIFIC_BY_INVENTORY");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            vResultSet    = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)    { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch (GcqsQuerySystemException ex){ throw ex; }
        catch (Exception ex)    { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
