/*
 * Answers an equipment inventory search by building up to three Oracle SQL queries from the
 * request filters and reading their rows into one result list. executeBusinessImpl passes the
 * request through obtainArguments, which fills defaults, and then through buildQuery. buildQuery
 * returns SQL for three searches: inventoried equipment below a connection node, free functional
 * positions without inventory, and inventory at special locations. The search flags choose which
 * of executeQuery, executeQueryFree and executeQuerySpecial run. Each reader keeps its open cursor
 * and a cumulative row counter in a static table keyed by session, so a later call with identical
 * SQL and a larger end resumes reading.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.servlets.CenManInvEquipmentsQueryResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEquipmentsQueryRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEquipmentsQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

/**
 *Clase para el servicio CenManInvEquipmentsQuery
 */
public class CenManInvEquipmentQueryService  extends CenManStandardService {

    /** Implementación del método toString.
     *@return Representación en cadena del objeto.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /** Ejecuta la lógica de negocio del servicio.
     *@param object Objeto de la ejecución.
     *@throws CenBusinessRuleException Error de regla de negocio.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Framework entry point; executeBusinessImpl reads the request, runs the selected searches
        // and leaves the result on the execution object, where getResult picks it up.
        executeBusinessImpl(object);
    }

    /** Implementación del método business.
     *@param object Objeto de la ejecución.
     *@throws CenBusinessRuleException excepción de negocio.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        
        //Petición
        ICenManInvEquipmentsQueryRequest rREQUEST = (ICenManInvEquipmentsQueryRequest)object.getRequest();

        //tabla de result
        Hashtable queries = null;
        // Holds whichever of the three SQL strings is about to run; it is reassigned before each
        // reader call, so no search sees another's text.
        String strQuery = null;
        ICenManInvEquipmentsQueryResult result = null;
        ICenManInvEquipmentsQueryResult.List rList = null;        
        CenManInvEquipmentsQueryArgumentsHelper arguments = null;
        ICenManInvEquipmentsQueryRequest.EquipmentsQuery equipment = null;

        try {
            Log.getInstance().trace("Entra en el servicio");
            // Only the EquipmentsQuery part of the request is read; every filter, the row limit
            // and the three search flags come from it.
            equipment = rREQUEST.getEquipmentsQuery();
            // One list collects the rows of every search that runs, in the order equipment, free
            // functional positions, special locations, and also carries the per-search flags
            // telling whether more rows remain.
            rList = new ICenManInvEquipmentsQueryResult.List();
            result = new CenManInvEquipmentsQueryResultDOMImpl();

            // obtainArguments sets end, normal, functional and special even when the request
            // leaves them out, so the getEnd and flag calls below find a value.
            arguments = obtainArguments(equipment);

            // buildQuery returns a Hashtable holding all three SQL strings under the _EQUIPMENTS,
            // _FREE_FUNCTIONAL_POSITIONS and _SPECIAL_UBICATIONS keys, including those for
            // searches this request does not run.
            Log.getInstance().trace("Construye la consulta");
            //tengo que hacer 3 select (from from free)
            queries = buildQuery(arguments,object);

            // A search runs only when its flag is exactly 1; any other value, including the
            // default 0, skips it and leaves its remaining-rows flag unset on the list. The end
            // value is passed as the cumulative row limit for that search's session cursor.
            if (arguments.getNormal().longValue() == 1L){
                strQuery = (String)queries.get(_EQUIPMENTS);
                executeQuery(strQuery,rList,arguments.getEnd().longValue(),object);
            }

            // The free-position search reads its own stored cursor, so running it does not disturb
            // a paused equipment cursor of the same session.
            if (arguments.getFunctional().longValue() == 1L){
                strQuery = (String)queries.get(_FREE_FUNCTIONAL_POSITIONS);
                executeQueryFree(strQuery,rList,arguments.getEnd().longValue(),object);
            }

            Log.getInstance().trace("Ejecuta la consulta especial");
            // Special-location rows are appended after the other two searches, so their position
            // in the list depends on how many rows the earlier readers added.
            if (arguments.getSpecial().longValue() == 1L){
                strQuery = (String)queries.get(_SPECIAL_UBICATIONS);
                executeQuerySpecial(strQuery,rList,arguments.getEnd().longValue(),object);
            }

            // The result is attached to the execution object before commit so that getResult can
            // return it.
            result.setList(rList);
            object.setBusinessObject(result);

            // Commit comes only after all three reads; the catch blocks below roll back instead
            // when the request or result objects raise their XML exceptions.
            object.commit();
        }catch (InvalidResult e) {
            //Excepción genérica
            String strKEY = _INVALID_XML_FORMAT;
            // Request and result XML failures are both reported with the message for the
            // InvalidXMLFormat bundle key and the class error code, after the transaction is
            // rolled back.
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }catch (InvalidRequest e) {
            //Excepción genérica
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }
    }

    /** Método para construir la consulta.
     *@param arguments CenManInvEquipmentsQueryArgumentsHelper 
     *@param object ExecuteObject Objeto de la ejecución
     *@return Hashtable Tabla con las tres consultas
     *@exception CenBusinessRuleException Si ocurre un error al construir la consulta
     */
    private static Hashtable buildQuery(CenManInvEquipmentsQueryArgumentsHelper arguments,ExecuteObject object)
    throws CenBusinessRuleException {
        // Three clause sets are built side by side: strSelect, strFrom and strWhere for
        // inventoried equipment, the Free set for functional positions without inventory, and the
        // SU set for inventory at special locations. Each filter below appends to the sets it
        // applies to and may switch others off by making their WHERE match no row. The result maps
        // the three search keys to the finished SELECT, FROM and WHERE texts.
        Hashtable result = new Hashtable();
        
        String strSelect = null;
        String strFrom = "";
        String strWhere = "";
        String strSelectFree = null;
        String strFromFree = "";
        String strWhereFree = "";
        String strSelectSU = "";
        String strFromSU = "";
        String strWhereSU = "";

        // booFirstValue is reset before each list-building block and tells whether a separator is
        // needed before the next value.
        boolean booFirstValue = false;
        String strIn = null;
        String strLike = null;
        String strTechGroup1 = null;
        String strTechGroup2 = null;
        String strTechGroup3 = null;
        String strTechGroup4 = null;
        String strTechGroup5 = null;
        String strSpareGroup1 = null;
        String strSpareGroup2 = null;
        String strSpareGroup3 = null;
        String strSpareGroup4 = null;
        String strSpareGroup5 = null;
        String strRedAlarm = null;
        String strYellowAlarm = null;
        java.sql.Date daWarrantyBegin = null;
        java.sql.Date daWarrantyEnd = null;
        String strAux = null;
        Long loTriActive = null;
        Long loTriDeleted = null;
        Long loTriLeft = null;
        Long loTriHollow = null;

        try {
            // The three SELECT lists produce the same column aliases, so one row-reading pattern
            // fits every query and all rows go into the same list.
            strSelect = obtainSelect();
            strSelectFree = obtainSelectFree();
            strSelectSU = obtainSelectSU();

            // The main FROM lists the elements view twice, the second time as ELEM_PADRE, so each
            // element can be joined to its parent by functional code.
            strFrom = " FROM  CENBDE_V_INVENTARIO , "+
                " CENBDE_V_ELEMENTOS , "+
                " CENBDT_V_GRUPO_TECNICO , "+
                "CENMAN_INV_ECONOMICOS , "+
                "CENBDT_V_FABRICANTE , "+
                "CENBDE_V_ELEMENTOS ELEM_PADRE , "+
                "CENMAN_INV_MANTENIMIENTO ";
            
            // The dependientes inline view walks the element tree from the connection node
            // downward, following COD_FUNCIONAL to COD_FUNCIONAL_PADRE, and keeps only elements
            // with no inventory id. The padre alias supplies the parent name. The node id is
            // concatenated as text; a null reference becomes the word null, and the START WITH
            // then matches no row.
            strFromFree = " FROM   CENBDE_V_ELEMENTOS,"+
                "(select id_secuencial_elementos from "+
                " CENBDE_V_ELEMENTOS  where ID_SECUENCIAL_INVENTARIO is null  START WITH "+
                "ID_SECUENCIAL_ELEMENTOS = "+arguments.getConnectionNode() +
                " CONNECT BY PRIOR COD_FUNCIONAL = "+
                " COD_FUNCIONAL_PADRE) dependientes, "+
                " CENBDE_V_ELEMENTOS padre";
                
            // The special-location FROM reaches the element tree through
            // cenbdt_v_ubicacion_especial rather than through the inventory's own element.
            strFromSU = " FROM  CENBDE_V_INVENTARIO , " +
                " CENBDT_V_GRUPO_TECNICO , "+
                "CENMAN_INV_ECONOMICOS , "+
                "CENBDT_V_FABRICANTE , "+
                "CENMAN_INV_MANTENIMIENTO ,"+
                "cenbdt_v_ubicacion_especial,"+
                "  CENBDE_V_ELEMENTOS ";

            // Inner joins tie inventory to its element, maintenance row and parent element; the
            // (+) markers make technical group, economics and maker optional, so missing rows
            // there give null columns instead of dropping the equipment. The IN subquery keeps
            // elements at or below the connection node in the functional-code tree.
            strWhere = " WHERE ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = "+
                "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+ 
                "  ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = "+
                " CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND "+  
                "  ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = "+ 
                " CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND "+
                "  ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = "+
                " CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO ( + ) ) "+ 
                " AND ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = "+  
                " ELEM_PADRE.COD_FUNCIONAL  ) AND "+  
                " ( CENBDE_V_INVENTARIO.FABRICANTE = "+  
                " CENBDT_V_FABRICANTE.CODIGO ( + ) ) AND ( ( CENBDE_V_ELEMENTOS.id_secuencial_elementos IN "+  
                " ( SELECT id_secuencial_elementos FROM CENBDE_V_ELEMENTOS "+  
                " START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "+
                arguments.getConnectionNode()+ 
                " CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = "+ 
                " CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ) ) " ;

            // Free positions only need the hierarchy join and the parent link; their inventory
            // columns come from the SELECT as blanks.
            strWhereFree = " WHERE ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = dependientes.ID_SECUENCIAL_ELEMENTOS)"+
                " AND  ( padre.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE )";
            
            // Here the tree test is on the special location's element, and CENBDE_V_ELEMENTOS is
            // outer-joined, so inventory with no element row still appears with null element
            // columns.
            strWhereSU = " WHERE ( CENBDE_V_INVENTARIO.cod_ubicacion_especial = cenbdt_v_ubicacion_especial.cod_ubicacion_especial ) "+
                "AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =  CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) "+
                "AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =  CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND ( "+
                "CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO ( + )) "+
                "AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + )) "+
                "AND ( CENBDE_V_INVENTARIO.FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ( + ) ) AND  ( ( cenbdt_v_ubicacion_especial.id_secuencial_elementos IN "+
                "( SELECT id_secuencial_elementos FROM  CENBDE_V_ELEMENTOS "+
                "START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "+arguments.getConnectionNode()+" "+
                "CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE)))";
            
            // From here each text filter is put into a literal through escapeSql; LIKE filters
            // pass the request value as the pattern, so any % or _ it holds act as wildcards.
            // Example: inventory code AB% matches every code starting with AB.
            if (arguments.getInventoryCode() != null) {
                strAux = " AND (CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE '" + escapeSql(arguments.getInventoryCode()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
                // Free positions have no inventory code, so their WHERE is replaced by 0 = 1; any
                // free clauses built before are discarded, which is harmless because no row can
                // match.
                strWhereFree = " WHERE 0 = 1";
            }

            // A functional code search is about element positions, so the special-location WHERE
            // is replaced by 0 = 1; later filters still append AND clauses to it, and it stays
            // false.
            if (arguments.getFunctionalCode() != null) {
                //si estamos buscando por funcional no es especial
                strWhereSU = " WHERE 0 = 1";
                // With Dependientes true, matches extend to every element at or below any element
                // whose functional code matches the pattern; otherwise the element's own code must
                // match.
                if ((arguments.getDependant() != null) && arguments.getDependant().booleanValue()) {
                    strAux= " AND ( CENBDE_V_ELEMENTOS. id_secuencial_elementos"+ 
                        " IN ( SELECT id_secuencial_elementos "+
                        "FROM  CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL "+ 
                        "LIKE '" + escapeSql(arguments.getFunctionalCode()) + "'"+
                        "CONNECT BY PRIOR CENBDE_V_ELEMENTOS." + "COD_FUNCIONAL = "+
                        "CENBDE_V_ELEMENTOS." + "COD_FUNCIONAL_PADRE ) )";
                    strWhere += strAux;
                    // The same clause suits the free set because both refer to the
                    // CENBDE_V_ELEMENTOS table of their own FROM list.
                    strWhereFree += strAux;
                } else {
                    strAux = " AND ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL " + " LIKE '" + escapeSql(arguments.getFunctionalCode()) + "') ";
                    strWhere += strAux;
                    strWhereFree += strAux;
                }
            }

            // Maker, model, serial number, mark and element class filter only inventory columns,
            // so they go to the equipment and special sets and leave the free set untouched.
            if (arguments.getMaker() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.FABRICANTE" + " LIKE '" + escapeSql(arguments.getMaker()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
            }

            // Element type is checked on the inventory for the inventoried searches but on the
            // element for free positions, since free rows have no inventory record.
            if (arguments.getElementType() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.COD_TIPO_ELEMENTO" + " LIKE '" + escapeSql(arguments.getElementType()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
                strAux = " AND ( CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO" + " LIKE '" + escapeSql(arguments.getElementType()) + "') ";
                strWhereFree += strAux;
            }

            // Model uses equality rather than LIKE, so % and _ in the value are compared
            // literally.
            if (arguments.getModel() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.MODELO" + " = '" + escapeSql(arguments.getModel()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
            }

            if (arguments.getSerialNumber() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.NUM_SERIE " + " LIKE '" + escapeSql(arguments.getSerialNumber()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
            }

            if (arguments.getMark() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.MARCA  LIKE '" + escapeSql(arguments.getMark()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
            }

            // Special location code filters the equipment and special sets and switches off free
            // positions, which carry no inventory location.
            if (arguments.getSpecialUbication() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL LIKE '" + escapeSql(arguments.getSpecialUbication()) + "') ";
                strWhere += strAux;
                strWhereFree = " WHERE 0 = 1";
                strWhereSU += strAux;
            }

            if (arguments.getElementClass() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO " + "LIKE '" + escapeSql(arguments.getElementClass()) + "') ";
                strWhere += strAux;
                strWhereSU += strAux;
            }

            // Item compares ITEM_F on the element and switches off both other searches; for the
            // special set it appends AND 0 = 1 rather than replacing the WHERE, so earlier clauses
            // are kept but no row can match.
            if (arguments.getItem() != null) {
                strAux = " AND ( CENBDE_V_ELEMENTOS.ITEM_F " + "LIKE '" + escapeSql(arguments.getItem()) + "') ";
                strWhere += strAux;
                strWhereFree = " WHERE 0 = 1";
                strWhereSU += " AND 0 = 1";
            }

            // The physical item filters the inventory ITEM column, so unlike the element item it
            // still applies to the special-location search.
            if (arguments.getItemFis() != null) {
                strAux = " AND ( CENBDE_V_INVENTARIO.ITEM " + "LIKE '" + escapeSql(arguments.getItemFis()) + "') ";
                strWhere += strAux;
                strWhereFree = " WHERE 0 = 1";
                strWhereSU += strAux;
            }

            // The four tri-state values add clauses only when at least one is non-null.
            loTriActive = arguments.getTriActive();
            loTriDeleted = arguments.getTriDeleted();
            loTriLeft = arguments.getTriLeft();
            loTriHollow = arguments.getTriHollow();
            // The group is opened as AND ( 1=1 on the equipment and special sets so every inner
            // clause can start with AND; the free set gets its clauses appended without a group.
            if ((loTriActive != null) || (loTriDeleted != null) || (loTriLeft != null) || (loTriHollow != null)) {
                strWhere += " AND ( 1=1 ";
                strWhereSU += " AND ( 1=1 ";
                booFirstValue = false;
                // The active value is read only inside the deleted branches, so active without
                // deleted adds nothing. Deleted 0 adds BORRADO = 0 and then the optional active
                // filter; deleted 1 adds BORRADO = 1 and ignores active; deleted 2 adds only the
                // active filter. Example: deleted 0 and active 1 give AND ( 1=1 AND ( …BORRADO = 0
                // ) AND ( …ACTIVO = 1 )) on the equipment WHERE.
                if (loTriDeleted != null) {
                    //Borrado
                    if (loTriDeleted.longValue() == 0L) {
                        strWhere += "AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO " + " = 0 )";
                        // In the special set the element view is outer-joined, so the (+) marker
                        // is repeated on its column; in Oracle's join syntax a plain condition
                        // there would keep only inventory that has an element row.
                        strWhereSU += "AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO (+) = 0 )";
                        strWhereFree += "AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 0 )";
                        //Activo
                        if (loTriActive != null) {
                            if (loTriActive.longValue() == 0L) {
                                strWhere += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 0 )";
                                strWhereSU += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO (+)= 0 )";
                                strWhereFree += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 0 ) ";
                            }
                            //activo
                            if (loTriActive.longValue() == 1L) {
                                strWhere += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 1 )";
                                strWhereSU += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO (+)= 1 )";
                                strWhereFree += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 1 ) ";
                            }
                        }
                    }
                    // Deleted 1 puts the same BORRADO = 1 clause on all three sets and leaves the
                    // active value unread.
                    if (loTriDeleted.longValue() == 1L) {
                        strWhere += "AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 1 )";
                        strWhereSU += "AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 1 )";
                        strWhereFree += "AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 1 )";
                    }
                    // Deleted 2 adds no deletion clause; it filters only by active 0 or 1 when
                    // active is given.
                    if ((loTriDeleted.longValue() == 2L) && (loTriActive != null)) {
                        //inactivo
                        if (loTriActive.longValue() == 0L) {
                            strWhere += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 0 )";
                            strWhereSU += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO (+)= 0 )";
                            strWhereFree += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 0)";
                        }
                        //activo.
                        if (loTriActive.longValue() == 1L) {
                            strWhere += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 1 )";
                            strWhereSU += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO (+)= 1 )";
                            strWhereFree += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_ACTIVO = 1 ) ";
                        }
                    }
                }

                // The left filter runs only when both left and hollow are set and hollow is not 1.
                // Left 0 requires COD_ESTADO_LEVANTADO = 0 and, when deleted is set and not 1,
                // BORRADO = 0 on the equipment and special sets. Left 1 requires LEVANTADO = 1.
                if (loTriLeft != null && loTriHollow != null && loTriHollow.longValue() != 1L) {
                    //levantado
                    if (loTriLeft.longValue() == 0L) {
                        //no esta levantado
                        strWhere += " AND ( CENBDE_V_INVENTARIO.COD_ESTADO_LEVANTADO = 0 ) ";
                        //no esta borrado
                        if (loTriDeleted!=null && loTriDeleted.longValue() != 1L) {
                            strWhere += " AND  ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 0 ) ";
                        }
                        strWhereSU += " AND ( CENBDE_V_INVENTARIO.COD_ESTADO_LEVANTADO = 0 ) ";
                        if (loTriDeleted!=null && loTriDeleted.longValue() != 1L) {
                            strWhereSU += " AND  ( CENBDE_V_ELEMENTOS.COD_ESTADO_BORRADO = 0 ) ";
                        }
                    }
                    if (loTriLeft.longValue() == 1L) {
                        strWhere += " AND ( CENBDE_V_INVENTARIO.COD_ESTADO_LEVANTADO = 1 ) ";

                        strWhereSU += " AND ( CENBDE_V_INVENTARIO.COD_ESTADO_LEVANTADO = 1 ) ";

                        // Free positions have no inventory that could be lifted, so left 1
                        // switches them off.
                        strWhereFree += " AND  ( 0 = 1 ) ";
                    }
                }

                //Hueco
                if (loTriHollow != null && loTriLeft != null && loTriLeft.longValue() != 1L) {
                    // Hollow 0 adds DISPONIBLE = 0 to all three sets, with the outer-join marker
                    // in the special set.
                    if (loTriHollow.longValue() == 0L) {
                        strWhere += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE = 0 ) ";
                        strWhereSU += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE (+)= 0 ) ";
                        strWhereFree += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE = 0 ) ";
                    }
                    if (loTriHollow.longValue() == 1L) {
                        strWhere += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE = 1 ) ";
                        // Hollow 1 switches off special-location rows; the clause is added inside
                        // the open group so the closing parenthesis still balances.
                        strWhereSU += "AND  ( 0 = 1 )";
                        strWhereFree += " AND ( CENBDE_V_ELEMENTOS.COD_ESTADO_DISPONIBLE = 1 ) ";
                    }
                }
                // Closes the group opened with AND ( 1=1 on the equipment and special sets; the
                // free set never had one.
                strWhere += ")";
                strWhereSU += ")";
            }
            //Obtengo los grupos tecnicos
            strTechGroup1 = arguments.getTechGroup1();
            strTechGroup2 = arguments.getTechGroup2();
            strTechGroup3 = arguments.getTechGroup3();
            strTechGroup4 = arguments.getTechGroup4();
            strTechGroup5 = arguments.getTechGroup5();
            booFirstValue = false;
            // Up to five technical group codes become one OR-ed LIKE condition on the maintenance
            // group code, with booFirstValue deciding whether OR goes before the next present
            // value. Example: groups 1 and 3 set to A and C give AND (…COD_GRUPO_TECNICO LIKE 'A'
            // OR …COD_GRUPO_TECNICO LIKE 'C').
            if ((strTechGroup1 != null) || (strTechGroup2 != null) || (strTechGroup3 != null) || (strTechGroup4 != null) || (strTechGroup5 != null)) {
                strIn = "(";
                strLike = "";
                if (strTechGroup1 != null) {
                    strIn += "'" + strTechGroup1 + "'";
                    strLike += "CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO" + " LIKE '" + escapeSql(strTechGroup1) + "'";
                    booFirstValue = true;
                }
                if (strTechGroup2 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                        strLike += " OR ";
                    }
                    strIn += "'" + strTechGroup2 + "'";
                    strLike += "CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO" + " LIKE '" + escapeSql(strTechGroup2) + "'";
                    booFirstValue = true;
                }
                if (strTechGroup3 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                        strLike += " OR ";
                    }
                    strIn += "'" + strTechGroup3 + "'";
                    strLike += "CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO" + " LIKE '" + escapeSql(strTechGroup3) + "'";
                    booFirstValue = true;
                }
                if (strTechGroup4 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                        strLike += " OR ";
                    }
                    strIn += "'" + strTechGroup4 + "'";
                    strLike += "CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO" + " LIKE '" + escapeSql(strTechGroup4) + "'";
                    booFirstValue = true;
                }
                if (strTechGroup5 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                        strLike += " OR ";
                    }
                    strIn += "'" + strTechGroup5 + "'";
                    strLike += "CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO" + " LIKE '" + escapeSql(strTechGroup5) + "'";
                    booFirstValue = true;
                }
                strIn += ")";
                // The OR list is wrapped in parentheses so it does not bind with the surrounding
                // AND clauses.
                strAux = " AND (" + strLike + ")";

                strWhere += strAux;
                strWhereSU += strAux;
                // Free positions have no maintenance row with a technical group, so they are
                // switched off.
                strWhereFree = " WHERE 0 = 1";
            }

            //Spare Group
            strSpareGroup1 = arguments.getSpareGroup1();
            strSpareGroup2 = arguments.getSpareGroup2();
            strSpareGroup3 = arguments.getSpareGroup3();
            strSpareGroup4 = arguments.getSpareGroup4();
            strSpareGroup5 = arguments.getSpareGroup5();
            booFirstValue = false;
            // Spare groups filter by an IN list of the present group codes, each escaped and
            // separated by a comma only after a previous value. Example: groups 2 and 5 set to B
            // and E give COD_GRUPO IN ('B','E').
            if ((strSpareGroup1 != null) || (strSpareGroup2 != null) || (strSpareGroup3 != null) || (strSpareGroup4 != null) || (strSpareGroup5 != null)) {
                strIn = "(";
                // The two spare-group tables join only the equipment and special FROM lists; the
                // free set is switched off further down.
                strAux = ",CENMAN_INV_GRUPO_RPTO, CENMAN_GRUPO_RPTO";

                strFrom += strAux;
                strFromSU += strAux;
                // Outer join from the inventory to its spare-group rows; the inner join on the
                // group id and the IN test appended below still require a matching row.
                strAux = "AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " + " = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) ) ";

                if (strSpareGroup1 != null) {
                    strIn += "'" + escapeSql(strSpareGroup1) + "'";
                    booFirstValue = true;
                }
                if (strSpareGroup2 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                    }
                    strIn += "'" + escapeSql(strSpareGroup2) + "'";
                    booFirstValue = true;
                }
                if (strSpareGroup3 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                    }
                    strIn += "'" + escapeSql(strSpareGroup3) + "'";
                    booFirstValue = true;
                }
                if (strSpareGroup4 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                    }
                    strIn += "'" + escapeSql(strSpareGroup4) + "'";
                    booFirstValue = true;
                }
                if (strSpareGroup5 != null) {
                    if (booFirstValue) {
                        strIn += ",";
                    }
                    strIn += "'" + escapeSql(strSpareGroup5) + "'";
                    booFirstValue = true;
                }
                strIn += ")";

                // Links each inventory spare-group row to its group by id before the IN test on
                // the group code.
                strAux += " AND (CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO)";
                strAux += " AND ( CENMAN_GRUPO_RPTO.COD_GRUPO IN " + strIn + ") ";

                strWhere += strAux;
                strWhereSU += strAux;
                strWhereFree = " WHERE 0 = 1";
            }

            //Nombre Inventario
            if (arguments.getInventoryName() != null) {
                // Inventory name is upper-cased on both sides, so the match ignores letter case;
                // free positions have no inventory name and are switched off.
                strAux = " AND ( UPPER (  " + "CENBDE_V_INVENTARIO.NOM_INVENTARIO ) LIKE UPPER ('" + escapeSql(arguments.getInventoryName()) + "')) ";
                strWhere += strAux;
                strWhereSU += strAux;
                strWhereFree = " WHERE 0 = 1";
            }

            //Nombre Funcional
            if (arguments.getFunctionalName() != null) {
                // Functional name applies to all three searches; in the special set it reads the
                // outer-joined elements view.
                strAux = " AND ( UPPER (  " + "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ('" + escapeSql(arguments.getFunctionalName()) + "')) ";
                strWhere += strAux;
                strWhereFree += strAux;
                strWhereSU += strAux;
            }

            //reglamento
            if (arguments.getReglament() != null) {

                // The two regulation tables join the equipment and special FROM lists only.
                strAux = ",CENMAN_ML_REGLAMENTO_EQUIPOS ," + "CENMAN_ML_REGL_TIPO_EQUIPO";

                strFrom += strAux;
                strFromSU += strAux;

                strAux = " AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " + "= CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ( + ) ) " + "AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO " + "= CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) ";

                // The regulation id is concatenated without quotes, so Oracle compares it as a
                // number literal; this equality on the outer-joined table keeps only rows linked
                // to that regulation.
                strAux += " AND (CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = " + arguments.getReglament() + ")";

                strWhere += strAux;
                strWhereSU += strAux;
                strWhereFree = " WHERE 0 = 1";
            }

            //criticidad
            if (arguments.getCriticity() != null) {
                // Criticity adds CENMAN_INV_ELEMENTOS to all three FROM lists because each search
                // has an element row to join.
                strAux = ",CENMAN_INV_ELEMENTOS ";
                strFrom += strAux;
                strFromFree += strAux;
                strFromSU += strAux;

                // The join to the element is inner, so in the special set only inventory whose
                // outer-joined element row exists can satisfy it.
                strAux = " AND ( CENMAN_INV_ELEMENTOS. ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )";

                strWhere += strAux;
                strWhereFree += strAux;
                strWhereSU += strAux;

                // Criticity is compared by equality, so wildcards in it have no effect.
                strAux = " AND ( CENMAN_INV_ELEMENTOS.COD_CRITICIDAD = '" + escapeSql(arguments.getCriticity()) + "') ";

                strWhere += strAux;
                strWhereFree += strAux;
                strWhereSU += strAux;

            }
            
            // Alarm state list.
            strRedAlarm = arguments.getRedAlarm();
            strYellowAlarm = arguments.getYellowAlarm();
            booFirstValue = false;
            // Only the presence of the red and yellow request values matters: the IN list takes
            // the state codes from CenManShared, not the request text. Example: both set give
            // COD_ESTADO_ALARMA IN ('<red code>','<yellow code>'); only yellow gives a one-item
            // list with no comma.
            if ((strRedAlarm != null) || (strYellowAlarm != null)) {// Alarm state list is not empty.
                
                strIn = "(";

                if (strRedAlarm != null) {
                    strIn += "'" + CenManShared.getRedStateAlarm() + "'";
                    booFirstValue = true;
                }
                
                if (strYellowAlarm != null) {
                    if (booFirstValue) {
                        strIn += ",";
                    }
                    strIn += "'" + CenManShared.getYellowStateAlarm() + "'";
                    booFirstValue = true;
                }
                
                strIn += ")";

                strAux = " AND ( CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA IN " + strIn + ") ";
                strWhere += strAux;
                strWhereSU += strAux;
                 // Free positions have no maintenance alarm state, so a false condition is
                 // appended to them.
                 strWhereFree += " AND 0 = 1 ";
            }
            
            //Garantia
            if ((arguments.getWarrantyBegin() != null) || (arguments.getWarrantyEnd() != null)) {
                // A warranty window outer-joins the warranty table into the equipment and special
                // searches; either bound may be given alone, and free positions are switched off.
                strAux = ",CENMAN_INV_GARANTIAS";
                strFrom += strAux;
                strFromSU += strAux;
                strAux = " AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " + "CENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO ( + ) )";

                if (arguments.getWarrantyBegin() != null) {
                    // Converting through getTime to java.sql.Date makes the value print as
                    // yyyy-mm-dd, matching the TO_DATE mask; TRUNC drops the time of day from the
                    // stored date. Begin keeps warranties starting on or after it, end keeps those
                    // finishing on or before it.
                    daWarrantyBegin = new java.sql.Date(arguments.getWarrantyBegin().getTime());
                    strAux += " AND ( TRUNC(CENMAN_INV_GARANTIAS.FEC_INICIO) >= " + "TO_DATE('" + daWarrantyBegin + "', " + "'yyyy-mm-dd')) ";
                }

                if (arguments.getWarrantyEnd() != null) {
                    daWarrantyEnd = new java.sql.Date(arguments.getWarrantyEnd().getTime());
                    strAux += " AND ( TRUNC(CENMAN_INV_GARANTIAS.FEC_FIN) <= " + "TO_DATE('" + daWarrantyEnd + "', " + "'yyyy-mm-dd')) ";
                }
                
                strWhere += strAux;
                strWhereSU += strAux;
                strWhereFree = " WHERE 0 = 1";
            }
            
            //Agrupacion
            if (arguments.getAgrupation() != null) {
                // Grouping adds its two tables to all three FROM lists, the only filter besides
                // criticity that also extends the free FROM.
                strAux = ",CENMAN_INV_AGRUPACION " + ",CENMAN_INV_AGRUP_INVENTARIO";
                strFrom += strAux;
                strFromFree += strAux;
                strFromSU += strAux;

                // Equipment and special rows reach the grouping through the inventory id.
                strAux = " AND ( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = " + "CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) " + "AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " + "CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) )";

                strWhere += strAux;
                strWhereSU += strAux;

                // Free rows have no inventory id, so they link to the grouping through the element
                // id instead.
                strWhereFree += " AND ( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = " + "CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) )" + " AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + "CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ( + ) )";

                // The grouping code match is then applied with LIKE to all three sets.
                strAux = " AND ( CENMAN_INV_AGRUPACION.COD_AGRUPACION " + " LIKE '" + escapeSql(arguments.getAgrupation()) + "') ";

                strWhere += strAux;
                strWhereFree += strAux;
                strWhereSU += strAux;
            }

            
            //Spare Part
            if (arguments.getSparePart() != null) {
                // Spare part adds the interchange and spare part tables to the equipment and
                // special FROM lists.
                strAux = ", CENMAN_INV_INTERCAMB_RPTO" + ", CENMAN_REPUESTO ";
                strFrom += strAux;
                strFromSU += strAux;

                // These joins are inner, from the maintenance row through the interchange table to
                // the spare part, so only inventory with such a link remains.
                strAux = " AND  ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO " + "=  CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ) " + "AND  ( CENMAN_INV_INTERCAMB_RPTO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) ";

                strWhere += strAux;
                strWhereSU += strAux;

                // The spare part code is upper-cased on both sides, so the match ignores letter
                // case.
                strAux = " AND ( UPPER(CENMAN_REPUESTO.COD_RPTO)" + " LIKE UPPER('" + escapeSql(arguments.getSparePart()) + "'))";

                strWhere += strAux;
                strWhereSU += strAux;

                strWhereFree = " WHERE 0 = 1";
            }
        }catch (Exception e){
            //Excepción genérica
            String strKEY = _INVALID_XML_FORMAT;
            // Any failure while building the clauses rolls back and is reported under the
            // InvalidXMLFormat key with the class error code.
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }

        //construyo el resultado
        result.put(_EQUIPMENTS,(strSelect+strFrom+strWhere));
        // The finished statements are stored whole; each reader compares its text with the stored
        // one to decide whether an open cursor can be resumed.
        result.put(_FREE_FUNCTIONAL_POSITIONS,(strSelectFree+strFromFree+strWhereFree));
        result.put(_SPECIAL_UBICATIONS,(strSelectSU+strFromSU+strWhereSU));

        return result;
    }

    /** Método para ejecutar una consulta de inventario.
     *@param strQuery String Cadena con la consulta
     *@param rList List Lista de resultados del servicio
     *@param lonMax long Número máximo de registro a obtener
     *@param object ExecuteObject Objeto de la ejecución
     *@exception CenBusinessRuleException Si ocurre un error al hacer la consulta
     */
       private static void executeQuery(String strQuery, ICenManInvEquipmentsQueryResult.List rList,
    long lonMax,ExecuteObject object)
    throws CenBusinessRuleException{
   
        ICenManInvEquipmentsQueryResult.List.EquipmentsQuery rEquip = null;
        Connection conn = null;
        Long loLeft = null;
        Statement myStatement = null;
        ResultSet lsRs = null;
        IntegerOwn intCounter = null;
        String strSession = null;
        Hashtable tools = null;
        
        try {
            // The session key joins authority id, session id and user, so each session has its own
            // stored cursor; the free and special readers build the same key for their own tables.
            strSession = object.getRequest().getSessionAuthorityId() + object.getRequest().getSessionId() + object.getRequest().getUser();

            Log.getInstance().trace("La sesion " + object.getRequest().getUser());
     
            conn = object.getConnection();

            // queryTools maps the session key to a Hashtable holding the SQL text, Statement,
            // ResultSet and row counter of the cursor left open by an earlier call.
            tools = (Hashtable)queryTools.get(strSession);

            // A stored cursor is resumed only for identical SQL text; any change in the filters
            // closes it and starts a new query from the first row.
            if (tools != null && !strQuery.equals(tools.get(_QUERY))) {
                closeBD((ResultSet)tools.get(_RESULTSET), (Statement)tools.get(_STATEMENT), object);
                queryTools.remove(strSession);
                tools = null;
            }

            // A new cursor is opened on the execution object's connection and registered under the
            // session key at once, with a new counter.
            if (tools == null) {
                tools = new Hashtable();
                tools.put(_QUERY, strQuery);
                myStatement = conn.createStatement();
                Log.getInstance().trace(strQuery);
                lsRs = myStatement.executeQuery(strQuery);

                intCounter = new IntegerOwn();
              
                Log.getInstance().trace("El contador vale" + intCounter);

                tools.put(_STATEMENT,myStatement);
                tools.put(_RESULTSET,lsRs);
                tools.put(_COUNTER,intCounter);
                queryTools.put(strSession,tools);
                Log.getInstance().trace("meto el contador " + intCounter);

            } else {
                // Resuming takes the stored Statement, ResultSet and counter, so reading continues
                // after the last row fetched by the previous call.
                myStatement = (Statement)tools.get(_STATEMENT);
                lsRs = (ResultSet)tools.get(_RESULTSET);
                intCounter = (IntegerOwn)tools.get(_COUNTER);
                Log.getInstance().trace("saco el contador " + intCounter);
            }

            // The counter is cumulative over calls, and lonMax is the total number of rows to have
            // read, not a page size. Example: a first call with end 100 reads up to 100 rows; a
            // later call with end 200 and the same SQL reads rows 101 to 200. The counter test
            // comes first so next() is not called once the limit is reached, which would skip a
            // row.
            while ((intCounter.getValue() < lonMax) && lsRs.next()) {
                intCounter.setValue(intCounter.getValue() + 1);
                rEquip = new ICenManInvEquipmentsQueryResult.List.EquipmentsQuery();
               
                // Each text column that comes back SQL NULL is replaced by an empty string, tested
                // with wasNull right after its getString.
                rEquip.setPlanta(lsRs.getString("PLANTA"));
                if (lsRs.wasNull()) {
                    rEquip.setPlanta("");
                }

                rEquip.setCodInventario(lsRs.getString("COD_INVENTARIO"));
                if (lsRs.wasNull()) {
                    rEquip.setCodInventario("");
                }
                  
                // JDBC getLong returns 0 for SQL NULL, so numeric ids need no wasNull check.
                rEquip.setIdSecuencialInventario(new Long(lsRs.getLong("ID_SECUENCIAL_INVENTARIO")));

                rEquip.setNomInventario(lsRs.getString("NOM_INVENTARIO"));
                if (lsRs.wasNull()) {
                    rEquip.setNomInventario("");
                }

                rEquip.setCodFuncional(lsRs.getString("COD_FUNCIONAL"));
                if (lsRs.wasNull()) {
                    rEquip.setCodFuncional("");
                }

                rEquip.setNomFuncional(lsRs.getString("NOM_FUNCIONAL"));
                if (lsRs.wasNull()) {
                    rEquip.setNomFuncional("");
                }
               
                rEquip.setIdSecuencialElementos(new Long(lsRs.getLong("ID_SECUENCIAL_ELEMENTOS")));

                rEquip.setGrupoTecnico(lsRs.getString("GRUPO_TECNICO"));
                if (lsRs.wasNull()) {
                    rEquip.setGrupoTecnico("");
                }

                rEquip.setCodProveedor(lsRs.getString("COD_PROVEEDOR"));
                if (lsRs.wasNull()) {
                    rEquip.setCodProveedor("");
                }

                rEquip.setItem(lsRs.getString("ITEM"));
                if (lsRs.wasNull()) {
                    rEquip.setItem("");
                }
       
                 rEquip.setDesFabricante(lsRs.getString("DES_FABRICANTE"));
                if (lsRs.wasNull()) {
                    rEquip.setDesFabricante("");
                }

                rEquip.setModelo(lsRs.getString("MODELO"));
                if (lsRs.wasNull()) {
                    rEquip.setModelo("");
                }

                rEquip.setNumSerie(lsRs.getString("NUM_SERIE"));
                if (lsRs.wasNull()) {
                    rEquip.setNumSerie("");
                }
               
                rEquip.setDesPadre(lsRs.getString("DES_PADRE"));
                if (lsRs.wasNull()) {
                    rEquip.setDesPadre("");
                }
                
                rEquip.setCodEstadoAlarma(lsRs.getString("COD_ESTADO_ALARMA"));
                if (lsRs.wasNull()) {
                    rEquip.setCodEstadoAlarma("");
                }
                
                rEquip.setDesEstadoAlarma(lsRs.getString("DES_ESTADO_ALARMA"));
                if (lsRs.wasNull()) {
                    rEquip.setDesEstadoAlarma("");
                }

                rList.addEquipmentsQuery(rEquip);
            }

            Log.getInstance().trace("Se devuelven " + intCounter + " elementos");
            // Reaching the limit is taken to mean more rows may remain, so the flag is 1 and the
            // cursor stays open; fewer rows means the cursor ran out and the flag is 0. Example:
            // limit 100 and 37 rows read give 0.
            if (intCounter.getValue() == lonMax) {
                loLeft = new Long(1L);
            } else {
                loLeft = new Long(0L);
            }

            // The flag is written on the shared list as QuedanNormal; the free and special readers
            // set their own flags.
            rList.setQuedanNormal(loLeft);
            
            Log.getInstance().trace("Quedan elementos " + loLeft);
            // An exhausted cursor is closed and its entry removed, so the next call with the same
            // SQL opens a new one from the first row.
            if (loLeft.longValue() == 0) {
                lsRs.close();
                myStatement.close();

                intCounter = null;
                lsRs = null;
                myStatement = null;
                 queryTools.remove(strSession);
            } else {
                // When rows may remain, the entry is stored again under the session key with the
                // counter at the limit, for the next call to resume from.
                intCounter.setValue(new Long(lonMax).intValue());

                Log.getInstance().trace("El contador vale" + intCounter);

                tools.put(_STATEMENT,myStatement);
                tools.put(_RESULTSET,lsRs);
                tools.put(_COUNTER,intCounter);
                queryTools.put(strSession,tools);
                Log.getInstance().trace("meto el contador " + intCounter);
               
            }
        } catch (java.sql.SQLException e) {
            // On an SQL or XML error the transaction is rolled back, the cursor in hand is closed
            // and the session entry dropped, so a retry starts a new query.
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            closeBD(lsRs, myStatement, object);
            queryTools.remove(strSession);
            Log.getInstance().trace(e.toString());
            
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }  catch (InvalidResult e){
                //excepcion generica
                String strKEY = _INVALID_XML_FORMAT;
                String strMESSAGE = object.getBundleValue(strKEY);
                object.rollback();

                closeBD(lsRs, myStatement, object);
                queryTools.remove(strSession);
                Log.getInstance().trace(e.toString());

                Exception_helper.convertToCenBusinessRuleException(
                        e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }  catch (InvalidRequest e){
                //excepcion generica
                String strKEY = _INVALID_XML_FORMAT;
                String strMESSAGE = object.getBundleValue(strKEY);
                object.rollback();

                closeBD(lsRs, myStatement, object);
                queryTools.remove(strSession);
                Log.getInstance().trace(e.toString());

                Exception_helper.convertToCenBusinessRuleException(
                        e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }
        
    }

   /** Método para ejecutar una consulta de posiciones funcionales.
     *@param strQuery String Cadena con la consulta
     *@param rList List Lista de resultados del servicio
     *@param object ExecuteObject Objeto de la ejecución
     *@param lonMax long Número máximo de registro a obtener
     *@exception CenBusinessRuleException Si ocurre un error al hacer la consulta
     */
    private static void executeQueryFree(String strQuery, ICenManInvEquipmentsQueryResult.List rList,
    long lonMax,ExecuteObject object) throws CenBusinessRuleException{
   
        ICenManInvEquipmentsQueryResult.List.EquipmentsQuery rEquip = null;
        Long loLeft = null;
        Statement myStatement = null;
        ResultSet lsRs = null;
        IntegerOwn intCounter = null;
        String strSession = null;
        Hashtable tools = null;


        try {
            // Same paging scheme as executeQuery, but cursors are kept in queryToolsFree, so a
            // free-position cursor never displaces an equipment cursor of the same session.
            strSession = object.getRequest().getSessionAuthorityId() + object.getRequest().getSessionId() + object.getRequest().getUser();
           
            Connection conn = object.getConnection();

            tools = (Hashtable)queryToolsFree.get(strSession);

            // A change in SQL text closes the stored free cursor before opening a new one.
            if (tools != null && !strQuery.equals(tools.get(_QUERY))) {
                closeBD((ResultSet)tools.get(_RESULTSET), (Statement)tools.get(_STATEMENT), object);
                queryToolsFree.remove(strSession);
                tools = null;
            }

            if (tools == null) {
                tools = new Hashtable();
                tools.put(_QUERY, strQuery);
                myStatement = conn.createStatement();
                Log.getInstance().trace(strQuery);
                lsRs = myStatement.executeQuery(strQuery);

                intCounter = new IntegerOwn();
           
                tools.put(_STATEMENT,myStatement);
                tools.put(_RESULTSET,lsRs);
                tools.put(_COUNTER,intCounter);
                queryToolsFree.put(strSession,tools);
             
            } else {
                myStatement = (Statement)tools.get(_STATEMENT);
                lsRs = (ResultSet)tools.get(_RESULTSET);
                intCounter = (IntegerOwn)tools.get(_COUNTER);
             
            }

            // As in executeQuery, lonMax is the cumulative row count for this session's free
            // cursor.
            while ((intCounter.getValue() < lonMax) && lsRs.next()) {
                intCounter.setValue(intCounter.getValue() + 1);
                rEquip = new ICenManInvEquipmentsQueryResult.List.EquipmentsQuery();
                
                rEquip.setPlanta(lsRs.getString("PLANTA"));
                if (lsRs.wasNull()) {
                    rEquip.setPlanta("");
                }

                rEquip.setCodInventario(lsRs.getString("COD_INVENTARIO"));
                if (lsRs.wasNull()) {
                    rEquip.setCodInventario("");
                }
                  
                // Free rows carry 0 as inventory id from their SELECT; the inventory text columns
                // come back NULL because Oracle treats the '' literal as NULL, and wasNull turns
                // them into empty strings.
                rEquip.setIdSecuencialInventario(new Long(lsRs.getLong("ID_SECUENCIAL_INVENTARIO")));

                rEquip.setNomInventario(lsRs.getString("NOM_INVENTARIO"));
                if (lsRs.wasNull()) {
                    rEquip.setNomInventario("");
                }

                rEquip.setCodFuncional(lsRs.getString("COD_FUNCIONAL"));
                if (lsRs.wasNull()) {
                    rEquip.setCodFuncional("");
                }

                rEquip.setNomFuncional(lsRs.getString("NOM_FUNCIONAL"));
                if (lsRs.wasNull()) {
                    rEquip.setNomFuncional("");
                }
              
                rEquip.setIdSecuencialElementos(new Long(lsRs.getLong("ID_SECUENCIAL_ELEMENTOS")));

                rEquip.setGrupoTecnico(lsRs.getString("GRUPO_TECNICO"));
                if (lsRs.wasNull()) {
                    rEquip.setGrupoTecnico("");
                }

                rEquip.setCodProveedor(lsRs.getString("COD_PROVEEDOR"));
                if (lsRs.wasNull()) {
                    rEquip.setCodProveedor("");
                }

                rEquip.setItem(lsRs.getString("ITEM"));
                if (lsRs.wasNull()) {
                    rEquip.setItem("");
                }
      
                 rEquip.setDesFabricante(lsRs.getString("DES_FABRICANTE"));
                if (lsRs.wasNull()) {
                    rEquip.setDesFabricante("");
                }
                
                rEquip.setModelo(lsRs.getString("MODELO"));
                if (lsRs.wasNull()) {
                    rEquip.setModelo("");
                }

                rEquip.setNumSerie(lsRs.getString("NUM_SERIE"));
                if (lsRs.wasNull()) {
                    rEquip.setNumSerie("");
                }
              
                rEquip.setDesPadre(lsRs.getString("DES_PADRE"));
                if (lsRs.wasNull()) {
                    rEquip.setDesPadre("");
                }
                
                rEquip.setCodEstadoAlarma(lsRs.getString("COD_ESTADO_ALARMA"));
                if (lsRs.wasNull()) {
                    rEquip.setCodEstadoAlarma("");
                }
                
                rEquip.setDesEstadoAlarma(lsRs.getString("DES_ESTADO_ALARMA"));
                if (lsRs.wasNull()) {
                    rEquip.setDesEstadoAlarma("");
                }

                rList.addEquipmentsQuery(rEquip);
            }

            // Reaching the limit sets the free flag to 1 and keeps the cursor open; fewer rows set
            // it to 0.
            if (intCounter.getValue() == lonMax) {
                loLeft = new Long(1L);
            } else {
                loLeft = new Long(0L);
            }

            // This reader reports its remaining-rows flag as QuedanFuncional.
            rList.setQuedanFuncional(loLeft);
           
            // An exhausted free cursor is closed and its entry removed, so the same SQL starts
            // over on the next call.
            if (loLeft.longValue() == 0) {
                lsRs.close();
                myStatement.close();

                queryToolsFree.remove(strSession);
            } else {
                // The counter stays at the limit, so a later call with a larger end reads only the
                // rows beyond it.
                intCounter.setValue(new Long(lonMax).intValue());

                Log.getInstance().trace("El contador vale" + intCounter);

                tools.put(_STATEMENT,myStatement);
                tools.put(_RESULTSET,lsRs);
                tools.put(_COUNTER,intCounter);
                queryToolsFree.put(strSession,tools);
                Log.getInstance().trace("meto el contador " + intCounter);
                
            }
        } catch (java.sql.SQLException e) {
            // Errors close the cursor in hand and drop the free entry before reporting under the
            // InvalidXMLFormat key.
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            closeBD(lsRs, myStatement, object);
            queryToolsFree.remove(strSession);
            Log.getInstance().trace(e.toString());
            
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }  catch (InvalidResult e){
            //excepcion generica
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            closeBD(lsRs, myStatement, object);
            queryToolsFree.remove(strSession);
            Log.getInstance().trace(e.toString());
            
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }  catch (InvalidRequest e){
            //excepcion generica
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            closeBD(lsRs, myStatement, object);
            queryToolsFree.remove(strSession);
            Log.getInstance().trace(e.toString());
          
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        } 
    }

   /** Método para ejecutar una consulta de ubicaciones especiales.
     *@param strQuery String Cadena con la consulta
     *@param rList List Lista de resultados del servicio
     *@param object ExecuteObject Objeto de la ejecución
     *@param lonMax long Número máximo de registro a obtener
     *@exception CenBusinessRuleException Si ocurre un error al hacer la consulta
     */
    private static void executeQuerySpecial(String strQuery, ICenManInvEquipmentsQueryResult.List rList,
    long lonMax,ExecuteObject object)
    throws CenBusinessRuleException{
   
        ICenManInvEquipmentsQueryResult.List.EquipmentsQuery rEquip = null;
        Connection conn = null;
        Long loLeft = null;
        Statement myStatement = null;
        ResultSet lsRs = null;
        IntegerOwn intCounter = null;
        String strSession = null;
        Hashtable tools = null;

        try {
            // Special-location cursors live in queryToolsSpecial under the same session key,
            // independent of the other two searches.
            strSession = object.getRequest().getSessionAuthorityId() + object.getRequest().getSessionId() + object.getRequest().getUser();
        
            conn = object.getConnection();

            tools = (Hashtable)queryToolsSpecial.get(strSession);
            Log.getInstance().trace("la hash " + tools);
            // A stored special cursor is resumed only for identical SQL; otherwise it is closed
            // and replaced.
            if (tools != null && !strQuery.equals(tools.get(_QUERY))) {
                closeBD((ResultSet)tools.get(_RESULTSET), (Statement)tools.get(_STATEMENT), object);
                queryToolsSpecial.remove(strSession);
                tools = null;
            }
            if (tools == null) {
                tools = new Hashtable();
                tools.put(_QUERY, strQuery);
                myStatement = conn.createStatement();
                Log.getInstance().trace(strQuery);
                lsRs = myStatement.executeQuery(strQuery);

                intCounter = new IntegerOwn();
             
                tools.put(_STATEMENT,myStatement);
                tools.put(_RESULTSET,lsRs);
                tools.put(_COUNTER,intCounter);
                queryToolsSpecial.put(strSession,tools);
                
            } else {
                myStatement = (Statement)tools.get(_STATEMENT);
                lsRs = (ResultSet)tools.get(_RESULTSET);
                intCounter = (IntegerOwn)tools.get(_COUNTER);
             
            }

            // Same cumulative limit as the other readers: the loop stops once the session's
            // special cursor has delivered lonMax rows in total.
            while ((intCounter.getValue() < lonMax) && lsRs.next()) {
                intCounter.setValue(intCounter.getValue() + 1);
                rEquip = new ICenManInvEquipmentsQueryResult.List.EquipmentsQuery();
                
                 rEquip.setPlanta(lsRs.getString("PLANTA"));
                if (lsRs.wasNull()) {
                    rEquip.setPlanta("");
                }
                
                  rEquip.setCodInventario(lsRs.getString("COD_INVENTARIO"));
                if (lsRs.wasNull()) {
                    rEquip.setCodInventario("");
                }
                   
                // Special rows always read 0 as element id and get empty functional code, name and
                // parent, from the literals in their SELECT.
                rEquip.setIdSecuencialInventario(new Long(lsRs.getLong("ID_SECUENCIAL_INVENTARIO")));

                rEquip.setNomInventario(lsRs.getString("NOM_INVENTARIO"));
                if (lsRs.wasNull()) {
                    rEquip.setNomInventario("");
                }
  
                rEquip.setCodFuncional(lsRs.getString("COD_FUNCIONAL"));
                if (lsRs.wasNull()) {
                    rEquip.setCodFuncional("");
                }

                rEquip.setNomFuncional(lsRs.getString("NOM_FUNCIONAL"));
                if (lsRs.wasNull()) {
                    rEquip.setNomFuncional("");
                }
                
                rEquip.setIdSecuencialElementos(new Long(lsRs.getLong("ID_SECUENCIAL_ELEMENTOS")));

                rEquip.setGrupoTecnico(lsRs.getString("GRUPO_TECNICO"));
                if (lsRs.wasNull()) {
                    rEquip.setGrupoTecnico("");
                }

                rEquip.setCodProveedor(lsRs.getString("COD_PROVEEDOR"));
                if (lsRs.wasNull()) {
                    rEquip.setCodProveedor("");
                }

                rEquip.setItem(lsRs.getString("ITEM"));
                if (lsRs.wasNull()) {
                    rEquip.setItem("");
                }
          
                 rEquip.setDesFabricante(lsRs.getString("DES_FABRICANTE"));
                if (lsRs.wasNull()) {
                    rEquip.setDesFabricante("");
                }

                rEquip.setModelo(lsRs.getString("MODELO"));
                if (lsRs.wasNull()) {
                    rEquip.setModelo("");
                }
             
                rEquip.setNumSerie(lsRs.getString("NUM_SERIE"));
                if (lsRs.wasNull()) {
                    rEquip.setNumSerie("");
                }
            
                rEquip.setDesPadre(lsRs.getString("DES_PADRE"));
                if (lsRs.wasNull()) {
                    rEquip.setDesPadre("");
                }
                
                rEquip.setCodEstadoAlarma(lsRs.getString("COD_ESTADO_ALARMA"));
                if (lsRs.wasNull()) {
                    rEquip.setCodEstadoAlarma("");
                }
                
                rEquip.setDesEstadoAlarma(lsRs.getString("DES_ESTADO_ALARMA"));
                if (lsRs.wasNull()) {
                    rEquip.setDesEstadoAlarma("");
                }

                rList.addEquipmentsQuery(rEquip);
            }

            Log.getInstance().trace("Se devuelven " + intCounter + " elementos");
            // Reaching the limit leaves the special cursor open with flag 1; fewer rows close it
            // with flag 0.
            if (intCounter.getValue() == lonMax) {
                loLeft = new Long(1L);
            } else {
                loLeft = new Long(0L);
            }
            Log.getInstance().trace("Quedan special "+loLeft);
            // This reader reports its remaining-rows flag as QuedanEspecial.
            rList.setQuedanEspecial(loLeft);

              if (loLeft.longValue() == 0) {
                lsRs.close();
                myStatement.close();
               
                queryToolsSpecial.remove(strSession);
            } else {
                // The entry is stored again with the counter at the limit so a larger end resumes
                // from there.
                intCounter.setValue(new Long(lonMax).intValue());

                Log.getInstance().trace("El contador vale" + intCounter);

                tools.put(_STATEMENT,myStatement);
                tools.put(_RESULTSET,lsRs);
                tools.put(_COUNTER,intCounter);
                queryToolsSpecial.put(strSession,tools);
                Log.getInstance().trace("meto el contador " + intCounter);
              
            }
       
        } catch (java.sql.SQLException e) {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            // Errors close the cursor in hand and drop the special entry, so a retry opens a new
            // cursor.
            closeBD(lsRs, myStatement, object);
            queryToolsSpecial.remove(strSession);
            Log.getInstance().trace(e.toString());
            
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }catch (InvalidResult e){
            //excepcion generica
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            closeBD(lsRs, myStatement, object);
            queryToolsSpecial.remove(strSession);
            Log.getInstance().trace(e.toString());
            
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }catch (InvalidRequest e){
            //excepcion generica
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            object.rollback();

            closeBD(lsRs, myStatement, object);
            queryToolsSpecial.remove(strSession);
            Log.getInstance().trace(e.toString());
            
            Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }
    }

   /** Método para obtener los argumentos de entrada.
     *@param equipment ICenManInvEquipmentsQueryRequest.EquipmentsQuery datos de la petición
     *@return CenManInvEquipmentsQueryArgumentsHelper Objeto con los argumentos obtenidos
     *@exception InvalidRequest Si ocurre un error obteniendo los datos
     */
    private static CenManInvEquipmentsQueryArgumentsHelper
    obtainArguments(ICenManInvEquipmentsQueryRequest.EquipmentsQuery equipment)
    throws InvalidRequest{
        // Copies each non-null request field into the helper; fields missing from the request are
        // not set here, and buildQuery skips any filter whose getter returns null.
        CenManInvEquipmentsQueryArgumentsHelper arguments = null;
    
    //obtengo los argumentos del servicio
        arguments = new CenManInvEquipmentsQueryArgumentsHelper();
    
    //metto en el helper de argumentos
        if (equipment.getCodInventario() != null){
            arguments.setInventoryCode(equipment.getCodInventario());
        }
    
        if (equipment.getCodFuncional() != null){
            // The functional code is used with the Dependientes value to choose between a direct
            // match and a match on the code's whole subtree.
            arguments.setFunctionalCode(equipment.getCodFuncional());
        }
    
        if (equipment.getFabricante() != null){
            arguments.setMaker(equipment.getFabricante());
        }
      
        if (equipment.getTipoDeElemento() != null){
            arguments.setElementType(equipment.getTipoDeElemento());
        }
        
        if (equipment.getModelo() != null){
            arguments.setModel(equipment.getModelo());
        }
        
        if (equipment.getNumSerie() != null){
            arguments.setSerialNumber(equipment.getNumSerie());
        }
        
        if (equipment.getMarca() != null){
           arguments.setMark(equipment.getMarca());
        }
        
        if (equipment.getCodUbicEspecial() != null){
            arguments.setSpecialUbication(equipment.getCodUbicEspecial());
        }

        if (equipment.getClaseElemento() != null){
            arguments.setElementClass(equipment.getClaseElemento());
        }
        
         if (equipment.getItem() != null){
            arguments.setItem(equipment.getItem());
        }  
        
        if (equipment.getItemFis() != null){
            arguments.setItemFis(equipment.getItemFis());
        }
       
        //Triestados
        if (equipment.getActivo() != null){
            arguments.setActive(equipment.getActivo());
        }
        
        if (equipment.getInactivo() != null){
            arguments.setInactive(equipment.getInactivo());
        }
       
        if (equipment.getBorrado() != null){
            arguments.setErased(equipment.getBorrado());
        }
       
        if (equipment.getLevantado() != null){
            arguments.setLeft(equipment.getLevantado());
        }
       
        //Agrupaciones y repuestos
        if (equipment.getCodAgrupacion() != null){
            arguments.setAgrupation(equipment.getCodAgrupacion());
        }
       
        if (equipment.getCodRepuesto() != null){
            arguments.setSparePart(equipment.getCodRepuesto());
        }
      
        if (equipment.getInicioGarantia() != null){
            arguments.setWarrantyBegin(equipment.getInicioGarantia());
        }
    
        if (equipment.getFinGarantia() != null){
            arguments.setWarrantyEnd(equipment.getFinGarantia());
        }
        
        if (equipment.getNomInventario() != null){
            arguments.setInventoryName(equipment.getNomInventario());
        }

        if (equipment.getNomFuncional() != null){
            arguments.setFunctionalName(equipment.getNomFuncional());
        }
    
        if (equipment.getGrupoTec1() != null){
            arguments.setTechGroup1(equipment.getGrupoTec1());
        }
    
        if (equipment.getGrupoTec2() != null){
            arguments.setTechGroup2(equipment.getGrupoTec2());
        }
    
        if (equipment.getGrupoTec3() != null){
            arguments.setTechGroup3(equipment.getGrupoTec3());
        }
    
        if (equipment.getGrupoTec4() != null){
            arguments.setTechGroup4(equipment.getGrupoTec4());
        }
       
        if (equipment.getGrupoTec5() != null){
            arguments.setTechGroup5(equipment.getGrupoTec5());
        }
       
        if (equipment.getGrupoRpto1() != null){
            arguments.setSpareGroup1(equipment.getGrupoRpto1());
        }
        
        if (equipment.getGrupoRpto2() != null){
            arguments.setSpareGroup2(equipment.getGrupoRpto2());
        }
        
        if (equipment.getGrupoRpto3() != null){
            arguments.setSpareGroup3(equipment.getGrupoRpto3());
        }
        
        if (equipment.getGrupoRpto4() != null){
            arguments.setSpareGroup4(equipment.getGrupoRpto4());
        }
        
        if (equipment.getGrupoRpto5() != null){
            arguments.setSpareGroup5(equipment.getGrupoRpto5());
        }
       
        if (equipment.getIdReglamento() != null){
            arguments.setReglament(equipment.getIdReglamento());
        }
        
        if (equipment.getCriticidad() != null){
            arguments.setCriticity(equipment.getCriticidad());
        }
        
        // The connection node is the root of every hierarchy walk in buildQuery.
        if (equipment.getIdNodoConexion() != null){
            arguments.setConnectionNode(equipment.getIdNodoConexion());
        }
        
        // Dependientes decides whether a functional code search also takes elements below the
        // matching ones.
        if (equipment.getDependientes() != null){
            arguments.setDependant(equipment.getDependientes());
        }
        
        // For the alarm values buildQuery only checks presence; the codes it filters with come
        // from CenManShared.
        if (equipment.getCodAlarmaRoja() != null){
            arguments.setRedAlarm(equipment.getCodAlarmaRoja());
        }
                
        if (equipment.getCodAlarmaAmarilla() != null){
            arguments.setYellowAlarm(equipment.getCodAlarmaAmarilla());
        }
        
        arguments.setBegin(new Long(0L));
        if (equipment.getInicio() != null){
            arguments.setBegin(equipment.getInicio());
        }
        
        // End defaults to _MAX_REG_RETURN when the request gives none; it is the cumulative row
        // limit passed to all three readers.
        arguments.setEnd(_MAX_REG_RETURN);
        if (equipment.getFin() != null){
            arguments.setEnd(equipment.getFin());
        }
       
        // The three search flags default to 0, so a request that sets none of them runs no query
        // and returns an empty list.
        if (equipment.getNormal() != null){
            arguments.setNormal(equipment.getNormal());
        } else {
            arguments.setNormal(new Long(0L));
        }
       
        if (equipment.getFuncional()!= null){
            arguments.setFunctional(equipment.getFuncional());
        } else {
            arguments.setFunctional(new Long(0L));
        }
       
        if (equipment.getEspecial() != null){
            arguments.setSpecial(equipment.getEspecial());
        } else {
            arguments.setSpecial(new Long(0L));
        }
        //triestados
        if (equipment.getTriActivo() != null){
            // These values drive the state filters in buildQuery; each is set only when the
            // request carries it.
            arguments.setTriActive(equipment.getTriActivo());
        }
        
        if (equipment.getTriBorrado() != null){
            arguments.setTriDeleted(equipment.getTriBorrado());
        }
        if (equipment.getTriLevantado() != null){
            arguments.setTriLeft(equipment.getTriLevantado());
        }

        if (equipment.getTriHueco() != null){
            arguments.setTriHollow(equipment.getTriHueco());
        }
        
        return arguments;
    }
    
    private static String obtainSelect() throws CenBusinessRuleException{
        // PLANTA is chosen by DECODE on the special location code. With no special location, it is
        // the name of the plant element recorded in CENMAN_INV_ELEMENTOS.ID_PLANTA for this row's
        // element; otherwise it is the name of the element that the inventory's special location
        // points at. DES_ESTADO_ALARMA maps the red and yellow state codes from CenManShared to
        // their descriptions, and any other value, including NULL, to the green description.
        String strSelect = "SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
        "CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "+
        "CENBDE_V_INVENTARIO.NOM_INVENTARIO , "+
        "CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
        "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
        "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "+
        " DECODE (CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL," + 
            "NULL, " +
                "(SELECT ELE.NOM_FUNCIONAL "+
                   "   FROM   CENBDE_V_ELEMENTOS ELE, "+
                      "      CENMAN_INV_ELEMENTOS "+
                   "   WHERE  CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+  
                      "=   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+  
                      "  AND  CENMAN_INV_ELEMENTOS.ID_PLANTA =  "+ 
                      " ELE.ID_SECUENCIAL_ELEMENTOS), " +
                "(SELECT NOM_FUNCIONAL   "+
                  "FROM CENBDE_V_ELEMENTOS,CENBDT_V_UBICACION_ESPECIAL,CENBDE_V_INVENTARIO INV  "+
                 "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                      "= cenbdt_v_ubicacion_especial.ID_SECUENCIAL_ELEMENTOS "+ 
                      " AND   cenbdt_v_ubicacion_especial.COD_UBICACION_ESPECIAL "+ 
                      "=   INV.COD_UBICACION_ESPECIAL  "+ 
                      "AND   INV.ID_SECUENCIAL_INVENTARIO "+  
                      "=   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO)    "+ 
                ")AS PLANTA,"+
        "CENBDT_V_GRUPO_TECNICO.CODIGO AS GRUPO_TECNICO , "+ 
        "CENMAN_INV_ECONOMICOS.COD_PROVEEDOR , "+ 
        "CENBDE_V_ELEMENTOS.ITEM_F AS ITEM , "+ 
        "CENBDT_V_FABRICANTE.DESCRIPCION AS DES_FABRICANTE , "+ 
        "CENBDE_V_INVENTARIO.MODELO , "+ 
        "CENBDE_V_INVENTARIO.NUM_SERIE , "+ 
        "ELEM_PADRE.NOM_FUNCIONAL AS DES_PADRE , "+ 
        "CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA, "+
        "DECODE(CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA, '" +
            CenManShared.getRedStateAlarm() + "' , '" + CenManShared.getAlarmRedDesc() + "' , '" +
            CenManShared.getYellowStateAlarm() + "' , '" + CenManShared.getAlarmYellowDesc() + "' , '" +
            CenManShared.getAlarmGreenDesc() + "' ) AS DES_ESTADO_ALARMA";
        return (strSelect);
    }
    
    private static String obtainSelectSU() throws CenBusinessRuleException{
        // Same columns and PLANTA and alarm logic as obtainSelect. Functional code, name and
        // parent come as empty literals and the element id as 0, because these rows are found
        // through the special location, not an element position. ITEM still reads the outer-joined
        // element view.
        String strSelect = "SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
        "CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "+
        "CENBDE_V_INVENTARIO.NOM_INVENTARIO , "+
        " DECODE (CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL, "+
        "  NULL, "+ 
        "   (SELECT ELE.NOM_FUNCIONAL "+
        "       FROM   CENBDE_V_ELEMENTOS ELE, "+
        "           CENMAN_INV_ELEMENTOS "+
        "       WHERE  CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
        "          =CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+  
        "   AND    CENMAN_INV_ELEMENTOS.ID_PLANTA = "+
        "          ELE.ID_SECUENCIAL_ELEMENTOS), "+
        "   (SELECT NOM_FUNCIONAL "+
        "      FROM CENBDE_V_ELEMENTOS, CENBDT_V_UBICACION_ESPECIAL, CENBDE_V_INVENTARIO INV "+
        "     WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
        "=    cenbdt_v_ubicacion_especial.ID_SECUENCIAL_ELEMENTOS"+
        " AND cenbdt_v_ubicacion_especial.COD_UBICACION_ESPECIAL "+ 
        "            =INV.COD_UBICACION_ESPECIAL "+ 
        "     AND   INV.ID_SECUENCIAL_INVENTARIO"+
        "=           CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO)  "+
        " )AS PLANTA,"+
        "'' as COD_FUNCIONAL , "+
        "'' as NOM_FUNCIONAL , "+
        "0 as ID_SECUENCIAL_ELEMENTOS , "+
        "CENBDT_V_GRUPO_TECNICO.CODIGO AS GRUPO_TECNICO , "+ 
        "CENMAN_INV_ECONOMICOS.COD_PROVEEDOR , "+ 
        "CENBDE_V_ELEMENTOS.ITEM_F AS ITEM , "+ 
        "CENBDT_V_FABRICANTE.DESCRIPCION AS DES_FABRICANTE , "+ 
        "CENBDE_V_INVENTARIO.MODELO , "+ 
        "CENBDE_V_INVENTARIO.NUM_SERIE , "+ 
        "'' AS DES_PADRE , "+ 
        "CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA, "+ 
        " DECODE(CENMAN_INV_MANTENIMIENTO.COD_ESTADO_ALARMA, '" +
            CenManShared.getRedStateAlarm() + "' , '" + CenManShared.getAlarmRedDesc() + "', '" +
            CenManShared.getYellowStateAlarm() + "' , '" + CenManShared.getAlarmYellowDesc() + "' , '" +
            CenManShared.getAlarmGreenDesc() + "' ) AS DES_ESTADO_ALARMA";

        return (strSelect);
    }

    private static String obtainSelectFree(){
    
        // Element columns and PLANTA as in the equipment select, the parent name from the padre
        // alias, and every inventory column as '' or 0. Each alias here must exist, because the
        // row readers fetch all columns by name.
        String strSelect = "SELECT " +
        "CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
        "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ," +
        "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS," +
        "(SELECT ELE.NOM_FUNCIONAL " +
        " FROM CENBDE_V_ELEMENTOS ELE, " +
        "    CENMAN_INV_ELEMENTOS " +
        " WHERE    CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " +
        "    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
        "    CENMAN_INV_ELEMENTOS.ID_PLANTA =      ELE.ID_SECUENCIAL_ELEMENTOS) AS PLANTA," +
        "padre.nom_FUNCIONAL AS DES_PADRE, " +
        " '' as COD_INVENTARIO, "+
        "0 as ID_SECUENCIAL_INVENTARIO, "+
        "'' as NOM_INVENTARIO, "+
        "'' as GRUPO_TECNICO, "+
        "'' as COD_PROVEEDOR, "+
        "'' as ITEM, "+
        "'' as DES_FABRICANTE, "+
        "'' as MODELO, "+
        "'' as NUM_SERIE, "+
        "'' as COD_ESTADO_ALARMA, "+
        " '' AS DES_ESTADO_ALARMA ";

        return strSelect;
    }

    /** Duplica las comillas simples de un valor para incluirlo en un literal SQL.
     *@param value Object valor a escapar
     *@return String cadena escapada
     */
    private static String escapeSql(Object value) {
        // String.valueOf turns a null reference into the text null; each single quote is doubled
        // so it stays part of the literal, for example A'B becomes A''B. LIKE wildcards % and _
        // pass through unchanged.
        return String.valueOf(value).replace("'", "''");
    }

    /** Cierra el resultset y la sentencia.
     *@param lsRs ResultSet 
     *@param myStatement Statement 
     *@param object ExecuteObject 
     */
    private static void closeBD(ResultSet lsRs, Statement myStatement, ExecuteObject object) {

        // Closes the result set before its statement and accepts null for either; a close failure
        // is passed to Exception_helper with the InvalidXMLFormat message.
        try {
            if (lsRs != null) {
                lsRs.close();
            }
            
            if (myStatement != null) {
                myStatement.close();
            }
        } catch (java.sql.SQLException sqle) {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);

            Exception_helper.convertToCenBusinessRuleException(
                    sqle, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
        }
    }

    //Se implementa el método getResult.
    protected Result getResult(ExecuteObject object){
        // Returns the object that executeBusinessImpl stored on the execution object, cast to the
        // query result interface.
        return (ICenManInvEquipmentsQueryResult)object.getBusinessObject();
    }

    //Máxima respuesta posible del servicio.
    private static final Long _MAX_REG_RETURN = new Long(50000L);
    /**
     * Bundle key used for every error message this service reports.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Keys of the Hashtable returned by buildQuery, one per search.
     */
    private static final String _EQUIPMENTS = "Equipments";
    private static final String _FREE_FUNCTIONAL_POSITIONS = "FreeFuncPos";
    private static final String _SPECIAL_UBICATIONS = "SpecialUbi";
    /**
     * Keys inside each per-session cursor entry held in the three static tables.
     */
    private static final String _STATEMENT = "statement";
    private static final String _RESULTSET = "resultset";
    private static final String _COUNTER = "counter";
    private static final String _QUERY = "query";
    //constante propia de la clase
    private static final int _ERROR_BUSSINES_CODE =-100;

    //tabla donde guardar el resultado de las query mientras no se recorran las N
    //registros
    private static Hashtable queryTools = new Hashtable();
    /**
     * Each of the three static tables maps a session key to the open cursor entry for one search,
     * shared by every instance of the service. An entry is removed when its cursor is exhausted,
     * when its SQL changes or when an error occurs.
     */
    private static Hashtable queryToolsFree = new Hashtable();
    private static Hashtable queryToolsSpecial = new Hashtable();
}
