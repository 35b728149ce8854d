/*
 * Finds inventory records that match a relocation request and turns them into result rows.
 * searchInventory builds a WHERE clause from the request's optional fields and state code, then
 * runs it through CenbdeInventario.search. It passes the matching inventory ids to filtroTecnico,
 * which narrows them by technical characteristics with a second SQL statement. fillXML then turns
 * one id into a result row. fillSearchElementData copies the same request into a
 * CenBdiSearchElementsData. All public methods read the connection and the locale from the request
 * header and report failures as BusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.bdinst.servlets.DetalleResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetalleResult;
import com.cydenex.ocen.bdi.persistence.CenBdiRelocateSearchInvData;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has no fields that change, so one instance can serve any number of requests; each call builds
 * its own bundle, log and query buffers.
 */
public class CenBdiRelocateSearchInvHelper {

    /**
     * Base name passed to ResourceBundle.getBundle with the request's language and country; the
     * SQLException handlers cast the result to CenBdiResourceBundle to use its getString with
     * message arguments.
     */
    private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    /**
     * These constants are message keys looked up in the bundle, not message text; CEN_ERR_DATABASE
     * is formatted with the driver's message as its single argument.
     */
    private final String CEN_ERR_NO_DATA = "NoDataFound";
    private final String CEN_ERR_VALID_STATE = "NonValidState";
    private final String CEN_ERR_REG_EXI = "RegisterNotFound";
    private final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
    private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
    private final String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
    private final String CEN_ERR_ACTION  = "CantMakeTheActionInTable";
    private final String CEN_ERR_INVALID_REQ  = "InvalidRequestXMLFormat";

    // duplica las comillas simples para poder usar el valor dentro de un literal SQL
    private static String escapeSql(String value) {
        // Null is returned unchanged; every caller here checks that the value is non-empty before
        // calling, so a null never reaches the concatenated SQL.
        if (value == null)
            return null;
        // Doubles every single quote so the value stays inside the surrounding quotes, e.g. O'Neil
        // becomes O''Neil.
        return value.replace("'", "''");
    }

    // comprueba que el valor es un literal numerico antes de usarlo sin comillas en la sentencia
    private static String numericLiteral(String value) {
        // The parse only validates: a non-numeric value throws NumberFormatException and a null
        // throws NullPointerException, and both reach the callers' generic Exception handler.
        // BigDecimal accepts forms such as -3, 12.50 and 1E3, and the value is returned untrimmed,
        // so " 12" is appended with its spaces.
        new BigDecimal(value.trim());
        return value;
    }

    // comprueba contra el diccionario de datos que la tabla y, si se indica, la columna existen
    private static boolean existsInTable(Connection conn, String table, String column) throws SQLException {
        // Checks names against the JDBC catalog before they are put unquoted into a FROM clause or
        // a condition.
        DatabaseMetaData meta = conn.getMetaData();
        // Upper-cases the pattern only when the database stores unquoted identifiers in upper
        // case, so a lower-case table name from the request still matches the catalog.
        String pattern = meta.storesUpperCaseIdentifiers() ? table.toUpperCase() : table;
        // Catalog and schema are null, so a table of that name in any schema counts; the name is
        // used as a LIKE pattern, where _ and % are wildcards, which is why each row is compared
        // exactly below.
        ResultSet rs = meta.getColumns(null, null, pattern, null);
        try {
            while (rs.next()) {
                // With a null column any row of the table is enough, so the table exists if it has
                // at least one column; a table with no catalog rows returns false.
                if (table.equalsIgnoreCase(rs.getString("TABLE_NAME"))
                    && (column == null || column.equalsIgnoreCase(rs.getString("COLUMN_NAME"))))
                    return true;
            }
        } finally {
            rs.close();
        }
        return false;
    }
/****************************************************************************************************************************/
/*****                                       Obtención de lista de posibles elementos a Reubicar                        *****/
/****************************************************************************************************************************/
    /** searchInventory(CenRqHeaderData, CenBdiRelocateSearchInvData): Vector
     *  Metodo que a partir de unos criterios de busqueda
	 *	determina los inventarios qeu lar cumplen
     */
    public Vector searchInventory(CenRqHeaderData header, CenBdiRelocateSearchInvData relocateData) throws BusinessRuleException, InvalidResult{

		// Variables are declared outside the try so the catch blocks can use the bundle; rs_detail
		// is not used in this method.
		Log logInstance = null;
		DetalleResultDOMImpl rs_detail = null;
        Vector lstEltos = null;
        ResourceBundle bundle = null;

        try
        {
            // The bundle is loaded first so the SQLException handler can translate errors raised
            // by any later step.
            bundle = ResourceBundle.getBundle(_bundleClassName,new Locale(header.getLanguage().getLanguageCode() ,header.getCountry().getCountryCode()));
            logInstance = Log.getInstance();

            //objeto con caracteristicas del estado opcional
            CenbdtRelacionesEstados relaEstadosPers = new CenbdtRelacionesEstados();
            //select a construir
            StringBuffer whereQuery = new StringBuffer("NOT ID_SECUENCIAL_EMPRESA = 0 ");
            // objeto de inventario
            CenbdeInventario inventarioPers = new CenbdeInventario();
            //vector de elementos resultantes de las diferentes búsquedas
            Vector eltos = new Vector();
            //vector de elementos aux
            Vector eltos1 = new Vector();
            //vector final
            lstEltos = new Vector();

            //chequeos sobre los tipos de estados
            long stadoA = 0;
            long stadoB = 0;
            long stadoL = 0;


            /* * * * * Condiciones de tabla CENBDE_INVENTARIO * * * * */
            if((relocateData.getTypeElement() != null) && (!relocateData.getTypeElement().equals(""))){
                whereQuery.append("AND COD_TIPO_ELEMENTO = '"+escapeSql(relocateData.getTypeElement())+"' ");
            }else
                logInstance.info("NO TENEMOS EL COD TIPO ELMENTO");
            if((relocateData.getCodState() != null) && (!relocateData.getCodState().equals(""))){

                // Only the first matching state-relation row is used; its three booleans become
                // 0/1 tests on the three state columns, e.g. active true, deleted false, raised
                // false adds AND COD_ESTADO_ACTIVO = 1 AND COD_ESTADO_BORRADO = 0 AND
                // COD_ESTADO_LEVANTADO = 0.
                eltos = CenbdtRelacionesEstados.search(header.getConn(), "COD_ESTADO = '"+escapeSql(relocateData.getCodState())+"'","");
                if((eltos == null) || (eltos.size() == 0)){
                    // An unknown state code adds no state condition, so the search continues
                    // unfiltered by state instead of failing.
                    logInstance.info("EL ESTADO NO SE CORRESPONDE CON NADA");
                }else{
                    relaEstadosPers = (CenbdtRelacionesEstados)eltos.elementAt(0);
                    if (relaEstadosPers.getValorActivo())
                        stadoA = 1;
                    else stadoA = 0;
                        whereQuery.append("AND COD_ESTADO_ACTIVO = "+ stadoA + " ");
                    //estado B
                    if(relaEstadosPers.getValorBorrado())
                        stadoB = 1;
                    else stadoB = 0;
                        whereQuery.append("AND COD_ESTADO_BORRADO = "+ stadoB + " ");
                        //estado L
                     if(relaEstadosPers.getValorLevantadoDisponible())
                        stadoL = 1;
                    else stadoL = 0;
                        whereQuery.append("AND COD_ESTADO_LEVANTADO = "+ stadoL + " ");
                }
            }else{
                logInstance.info("NO TENEMOS EL CODIGO DE ESTADO");
            }
            if((relocateData.getCodInventory() != null) && (!relocateData.getCodInventory().equals(""))){
                whereQuery.append("AND COD_INVENTARIO = '"+escapeSql(relocateData.getCodInventory())+"' ");
            }else
                logInstance.info("NO TENEMOS CODIGO DE INVENTARIO");
            if((relocateData.getCodSpecialLocation() != null) && (!relocateData.getCodSpecialLocation().equals(""))){
                whereQuery.append("AND COD_UBICACION_ESPECIAL = '"+escapeSql(relocateData.getCodSpecialLocation())+"' ");
            }else
                logInstance.info("NO TENEMOS LA UBICACION ESPECIAL");
            if((relocateData.getNameInventory() != null) && (!relocateData.getNameInventory().equals(""))){
                whereQuery.append("AND NOM_INVENTARIO = '"+escapeSql(relocateData.getNameInventory())+"' ");
            }else
                logInstance.info("NO TENEMOS EL NOMBRE DEL INVENTARIO");
            if((relocateData.getItem() != null) && (!relocateData.getItem().equals(""))){
                whereQuery.append(" AND ITEM = '"+escapeSql(relocateData.getItem())+"' ");
            }else
                logInstance.info("NO TENEMOS EL ITEM");
            if((relocateData.getClassElement() != null) && (!relocateData.getClassElement().equals(""))){
                whereQuery.append("AND COD_CLASE_ELEMENTO = '"+escapeSql(relocateData.getClassElement())+"' ");
            }else
                logInstance.info("NO TENEMOS LA CLASE DEL ELEMENTO");
            if((relocateData.getMaker() != null) && (!relocateData.getMaker().equals(""))){
                whereQuery.append("AND FABRICANTE = '"+escapeSql(relocateData.getMaker())+"' ");
            }else
                logInstance.info("NO TENEMOS EL FABRICANTE");
            if((relocateData.getMark() != null) && (!relocateData.getMark().equals(""))){
                whereQuery.append("AND MARCA = '"+escapeSql(relocateData.getMark())+"' ");
            }else
                logInstance.info("NO TENEMOS LA MARCA");
            if((relocateData.getModel() != null) && (!relocateData.getModel().equals(""))){
                whereQuery.append("AND MODELO = '"+escapeSql(relocateData.getModel())+"' ");
            }else
                logInstance.info("NO TENEMOS EL MODELO");
            if((relocateData.getNumSerial() != null) && (!relocateData.getNumSerial().equals(""))){
                whereQuery.append("AND NUM_SERIE = '"+escapeSql(relocateData.getNumSerial())+"' ");
            }else
                logInstance.info("NO TENEMOS EL NUMERO DE SERIE");
            // The element table is only logged here; filtroTecnico is what uses it, to choose
            // where the characteristics are read from.
            if((relocateData.getElementTable() != null) && (!relocateData.getElementTable().equals(""))){
                logInstance.info("TENEMOS LA TABLA DEL ELEMENTO");
            }else
                logInstance.info("NO TENEMOS LA TABLA DEL ELEMENTO");
            logInstance.info("SELECT QUE SE EJECUTA: SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_INVENTARIO WHERE "+whereQuery.toString());
            // Clears the state-relation rows that this Vector may still hold from the state lookup
            // before it is reused for the inventory results.
            eltos.removeAllElements(); // por si acaso!!!!
            eltos = CenbdeInventario.search(header.getConn(), whereQuery.toString(),"");

            if((eltos == null) || (eltos.size() == 0)){
                logInstance.info("NO EXISTE NINGUN INVENTARIO QUE CUMPLA LOS REQUISITOS");
            }else{
                for(int i=0; i<eltos.size();i++){
                    //array de lista de elementos y se traspasan los resultantes a Vector
                    inventarioPers = (CenbdeInventario)eltos.elementAt(i);
                    // Only the sequential ids go on to filtroTecnico, stored as Long objects,
                    // which is the form returned when no characteristic filter applies.
                    eltos1.addElement(new Long(inventarioPers.getIdSecuencialInventario()));
                }
                logInstance.info("TENEMOS INVENTARIOS QUE CUMPLEN LAS ESPECIFICACIONES");

              //filtrado de características técnicas
                lstEltos = filtroTecnico(eltos1,relocateData,header);
            }
		}
		catch (SQLException e) {
            // para traducir los mensajes de error saltados de la base de datos
                        Object[] errDatabase ={e.getMessage()};
            // Database errors get code 100 and a localized message that wraps the driver's text;
            // any other failure, including a BusinessRuleException from filtroTecnico, is rethrown
            // below with its message and code -1.
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase), 100);
		}catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(),-1);
		}

        return lstEltos;
    }

/****************************************************************************************************************************/
/*****                                       Filtro de características Técnicas                                         *****/
/****************************************************************************************************************************/
    public Vector filtroTecnico(Vector eltos, CenBdiRelocateSearchInvData relocateData, CenRqHeaderData header) throws BusinessRuleException{
        // Receives the inventory ids from searchInventory and returns the subset that also matches
        // the request's technical characteristics, or all of them when no characteristic has a
        // value.
        Log logInstance = null;
        ResourceBundle bundle = null;
        Vector nuevosEltos = null;

        try{
            bundle = ResourceBundle.getBundle(_bundleClassName,new Locale(header.getLanguage().getLanguageCode() ,header.getCountry().getCountryCode()));
            logInstance = Log.getInstance();

            Vector caracteristicas = new Vector();
            caracteristicas = relocateData.getCaracteristicas();
            nuevosEltos = new Vector();
            ArrayList lstViewEltos = new ArrayList();
            ArrayList executer = new ArrayList();
            CenbdeTipoResto restoPers = new CenbdeTipoResto();
            String nombreCarac = "";
            String tipoElto = "";
            String tablaElto = "";
            StringBuffer cadInv = new StringBuffer();
            StringBuffer query = new StringBuffer();
            RegOutBD reg = null;

            // A null or empty characteristic list and an empty first characteristic both pass the
            // ids through unchanged, so those ids keep their incoming type, Long when called from
            // searchInventory.
            if((caracteristicas != null) && (caracteristicas.size()!= 0 )){
                CenBdiRelocateSearchInvData.Caracteristica caracter = null;
                //si la primera característica es vacía, no se filtra
                caracter = (CenBdiRelocateSearchInvData.Caracteristica)caracteristicas.elementAt(0);
                // If the first characteristic has no val, valFrom or valTo, every characteristic
                // is ignored and all incoming ids pass through unfiltered. A later empty
                // characteristic is skipped.
                if(((caracter.getValTo() == null) || (caracter.getValTo().equals("")))
                && ((caracter.getValFrom() == null) || (caracter.getValFrom().equals("")))
                && ((caracter.getVal() == null) || (caracter.getVal().equals("")))){
                    logInstance.info(" NO TENEMOS CARACTERISTICAS TECNICAS");
                    for(int r=0; r<eltos.size(); r++){
                        nuevosEltos.addElement(eltos.elementAt(r));
                    }
                }else{
                    logInstance.info("TENEMOS CARACTERISTICAS TECNICAS");
                    // With an element table, characteristics are column conditions on that table;
                    // without one, each is a subquery on CENBDE_VALOR_CARAC_TIPO keyed by its
                    // rest-type id.
                    if((relocateData.getElementTable() != null) && (!relocateData.getElementTable().equals(""))){
                        // se le han pasado las caracterí­sticas y la tabla
                        logInstance.info("TENEMOS TABLA ASOCIADA "+relocateData.getElementTable());
                        // The table name is checked first because it is placed unquoted in the
                        // FROM clause; an unknown table ends the request with the invalid-request
                        // message.
                        if (!existsInTable(header.getConn(), relocateData.getElementTable(), null))
                            throw new BusinessRuleException(bundle.getString(CEN_ERR_INVALID_REQ), -1);
                        query.append("SELECT ID_SECUENCIAL_INVENTARIO FROM "+ relocateData.getElementTable());
                        query.append(" WHERE ID_SECUENCIAL_INVENTARIO IN(");

                        // Joins the ids with commas, e.g. ids 7, 9 and 12 give IN(7,9,12),
                        // restricting the statement to inventories found by the first search.
                        for(int j=0; j<eltos.size(); j++){//construcción de cadena con la lista de inventarios
                            if(j==0)
                                cadInv.append(eltos.elementAt(j));
                            else
                                cadInv.append(","+eltos.elementAt(j));
                        }
                        query.append(cadInv.toString());
                        query.append(")");

                        // Each non-empty characteristic adds one AND condition, so an inventory
                        // must meet all of them; empty ones add nothing.
                        for(int u=0; u<caracteristicas.size(); u++){
                            caracter = (CenBdiRelocateSearchInvData.Caracteristica)caracteristicas.elementAt(u);
                            if(((caracter.getValTo() == null) || (caracter.getValTo().equals("")))
                            && ((caracter.getValFrom() == null) || (caracter.getValFrom().equals("")))
                            && ((caracter.getVal() == null) || (caracter.getVal().equals(""))))
                                continue;

                            // The characteristic name becomes an unquoted column name, so it must
                            // exist as a column of the element table or the request is rejected.
                            if (caracter.getName() == null
                                || !existsInTable(header.getConn(), relocateData.getElementTable(), caracter.getName()))
                                throw new BusinessRuleException(bundle.getString(CEN_ERR_INVALID_REQ), -1);
                            query.append(" AND "+caracter.getName());

                            // Operator choice: valFrom and valTo both set give BETWEEN from AND
                            // to, only valTo gives <, only valFrom gives >, and only val gives an
                            // equality with the quoted value. For example valFrom 10 and valTo 20
                            // on column PESO add AND PESO BETWEEN 10 AND 20.
                            if(((caracter.getValTo() != null && (!caracter.getValTo().equals("")))
                            || (caracter.getValFrom() != null && (!caracter.getValFrom().equals(""))))){
                                if((caracter.getVal() != null && (!caracter.getVal().equals("")))
                                || (caracter.getValTo() != null && (!caracter.getValTo().equals("")))){
                                    if((caracter.getVal() != null && (!caracter.getVal().equals("")))
                                    || (caracter.getValFrom() != null && (!caracter.getValFrom().equals("")))){
                                        // Both bounds go through numericLiteral, so a non-numeric
                                        // bound aborts the whole request with code -1.
                                        query.append(" BETWEEN "+numericLiteral(caracter.getValFrom())+" AND "+numericLiteral(caracter.getValTo()));
                                    }else{
                                        query.append("< "+numericLiteral(caracter.getValTo()));
                                    }
                                }else{
                                    query.append(" > "+numericLiteral(caracter.getValFrom()));
                                }
                            }else{
                                // Reached only when val alone is set, since the empty check above
                                // skipped characteristics with no value at all; the value is
                                // compared as a quoted string.
                                query.append(" = '"+escapeSql(caracter.getVal())+"'");
                            }
                        }
                    }else{
                        // tenemos caracteristicas pero no tenemos tabla
                        logInstance.info("NO TENEMOS TABLA ASOCIADA");
                        // DISTINCT returns each inventory id once even when several rows of the
                        // characteristics table belong to it.
                        query.append("SELECT DISTINCT ID_SECUENCIAL_INVENTARIO FROM CENBDE_VALOR_CARAC_TIPO");
                        query.append(" WHERE ID_SECUENCIAL_INVENTARIO IN(");

                        for(int j=0; j<eltos.size(); j++){//construcción de cadena con la lista de inventarios
                            if(j==0)
                                cadInv.append(eltos.elementAt(j));
                            else
                                cadInv.append(","+eltos.elementAt(j));
                        }
                        query.append(cadInv.toString());
                        query.append(")");

                        // Same operator rules as the element-table branch, but each characteristic
                        // is wrapped in its own IN subquery, so different characteristics can be
                        // met by different rows of the same inventory.
                        for(int u=0; u<caracteristicas.size(); u++){
                            caracter = (CenBdiRelocateSearchInvData.Caracteristica)caracteristicas.elementAt(u);
                            if(((caracter.getValTo() == null) || (caracter.getValTo().equals("")))
                            && ((caracter.getValFrom() == null) || (caracter.getValFrom().equals("")))
                            && ((caracter.getVal() == null) || (caracter.getVal().equals(""))))
                                continue;

                            // For example idRest 4 with valFrom 10 and valTo 20 adds AND
                            // ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM
                            // CENBDE_VALOR_CARAC_TIPO WHERE ID_TIPO_RESTO = 4 AND
                            // VALOR_CARACTERISTICA BETWEEN 10 AND 20).
                            query.append(" AND ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_TIPO_RESTO = "+numericLiteral(String.valueOf(caracter.getIdRest())));
                            query.append(" AND VALOR_CARACTERISTICA");
                            if(((caracter.getValTo() != null && (!caracter.getValTo().equals("")))
                            || (caracter.getValFrom() != null && (!caracter.getValFrom().equals(""))))){
                                //por un lado máximo o de dos valores
                                if((caracter.getVal() != null && (!caracter.getVal().equals("")))
                                || (caracter.getValTo() != null && (!caracter.getValTo().equals("")))){
                                //rango o máximo
                                    if((caracter.getVal() != null && (!caracter.getVal().equals("")))
                                    || (caracter.getValFrom() != null && (!caracter.getValFrom().equals("")))){
                                        query.append(" BETWEEN "+numericLiteral(caracter.getValFrom())+" AND "+numericLiteral(caracter.getValTo()));
                                    }else{
                                        query.append("< "+numericLiteral(caracter.getValTo()));
                                    }
                                }else{
                                //solo mínimo
                                    query.append(" > "+numericLiteral(caracter.getValFrom()));
                                }
                            }else{
                            //tengo un valor concreto
                                query.append(" = '"+escapeSql(caracter.getVal())+"'");
                            }
                            // Closes the subquery opened for this characteristic; without it the
                            // next AND would land inside the previous subquery.
                            query.append(")");
                        }
                    }
                    // Both branches end here with one statement, run once against the header's
                    // connection.
                    logInstance.info("QUERY Q SE EJECUTA: "+query.toString());
                    //tenemos query para lanzar
                    lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString());
                }
            }else{
                logInstance.info("NO TENEMOS CARACTERISTICAS TECNICAS");
                // Same pass-through as the empty-first-characteristic case, used when the request
                // carries no characteristic list at all.
                for(int r=0; r<eltos.size(); r++){
                    nuevosEltos.addElement(eltos.elementAt(r));
                }
                logInstance.info("ELEMENTOS DEFINITIVOS : "+nuevosEltos.size());
            }

            // Filtered results are added as Strings from RegOutBD.getString, so callers may
            // receive Long ids on the pass-through paths and String ids here.
            if((lstViewEltos != null) && (lstViewEltos.size() != 0)){
                for( int r = 0; r < lstViewEltos.size(); r++){
                    logInstance.info("ELEMENTOS RESULTANTES DEL FILTRADO DE CARACTERISTICAS : "+ lstViewEltos.size());
                    reg = (RegOutBD) lstViewEltos.get(r);
                    String id_invent = reg.getString();
                    nuevosEltos.addElement(id_invent);
                }
            }
        }catch( BusinessRuleException e) {
            // A business error raised inside, such as the invalid table or column check, keeps its
            // message but leaves with code -1.
            throw new BusinessRuleException(e.getMessage(),-1);
        }catch( SQLException e){
            // para traducir los mensajes de error saltados de la base de datos
                        Object[] errDatabase ={e.getMessage()};
            // SQL failures in the characteristic statement are translated through the bundle with
            // code 100, as in searchInventory.
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase), 100);
        }catch( Exception e ) {
            throw new BusinessRuleException(e.getMessage(),-1);
        }
        // An empty list means no inventory met the characteristics; an empty list is also returned
        // when the filter statement produced no rows.
        return nuevosEltos;
    }

/****************************************************************************************************************************/
/*****                                      Rellenado de la estructura XML                                              *****/
/****************************************************************************************************************************/
    public IDetalleResult.DataGeneral.Row fillXML(CenRqHeaderData header, CenBdiRelocateSearchInvData relocateData ,String id_invent) throws InvalidResult, BusinessRuleException, InvalidRequest{
        Log logInstance = null;
        DetalleResultDOMImpl rs_detail = null;
        IDetalleResult.DataGeneral.Row row = null;
        ResourceBundle bundle = null;

        try{
            // Builds one result row for a single inventory id, which may be a Long or a String as
            // returned by the search, since it is only concatenated into the condition.
            bundle = ResourceBundle.getBundle(_bundleClassName,new Locale(header.getLanguage().getLanguageCode() ,header.getCountry().getCountryCode()));
            logInstance = Log.getInstance();

            rs_detail = new DetalleResultDOMImpl();
            row = new IDetalleResult.DataGeneral.Row();

            IDetalleResult.DataGeneral dataGral = new IDetalleResult.DataGeneral();
            CenbdeInventario cenbdeInventPers = new CenbdeInventario();

            // The id is concatenated unquoted; if no row matches, elementAt(0) throws
            // ArrayIndexOutOfBoundsException, which is not caught here and reaches the caller as
            // is.
            cenbdeInventPers = (CenbdeInventario)CenbdeInventario.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = "+id_invent,"").elementAt(0);

            //ID de inventario
            row.setIdInventory(new Long(cenbdeInventPers.getIdSecuencialInventario()).toString());
            logInstance.info("IDINVENTARIO: "+cenbdeInventPers.getIdSecuencialInventario());
            //cod de inventario
            row.setCodInventory(cenbdeInventPers.getCodInventario());
            logInstance.info("CODINVENTARIO: "+cenbdeInventPers.getCodInventario());
            //nombre de inventario
            row.setNameInventory(cenbdeInventPers.getNomInventario());
            logInstance.info("NAMEINVENTARIO: "+cenbdeInventPers.getNomInventario());
            //Item
            row.setItem(cenbdeInventPers.getItem());
            logInstance.info("ITEM: "+cenbdeInventPers.getItem());
            //código de tipo de elemento
            row.setTypeElement(cenbdeInventPers.getCodTipoElemento());
            logInstance.info("DATAGRAL.CODTIPOELTO: "+cenbdeInventPers.getCodTipoElemento());
            //optimistlock
            row.setOptimistLock(new Long(cenbdeInventPers.getOptimistLock()).toString());
            // The optimistic-lock value is returned to the client in the row, where it can be sent
            // back with a later update of the same inventory.
            logInstance.info("DATAGRAL.OPTIMISTLOCKINVENTARIO: "+cenbdeInventPers.getOptimistLock());
            //código de ubicación especial
            row.setCodSpecialLocation(cenbdeInventPers.getCodUbicacionEspecial());

            //se añade la fila a los datos generales
            dataGral.addRow(row);

            // The general-data holder receives the row but only the row is returned; rs_detail is
            // used below only for logging.
            rs_detail.setDataGeneral(dataGral);

        }catch(SQLException e){
                // para traducir los mensajes de error saltados de la base de datos
                    Object[] errDatabase ={e.getMessage()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase), 100);
        }
        logInstance.info("DEVOLVEMOS EL RS_DETAIL: "+rs_detail);
        // Only SQLException is translated in this method; other failures leave unchanged.
        return row ;
    }

/****************************************************************************************************************************/
/*****                                  Conversor de datos de XML a CenBdiSearchElementsData                            *****/
/****************************************************************************************************************************/
    public static CenBdiSearchElementsData fillSearchElementData(CenRqHeaderData stHeader,
        CenBdiRelocateSearchInvData stRelocate, ResourceBundle errorBundle) throws BusinessRuleException
    {
        CenBdiSearchElementsData stSearchData = null;
        Connection conn = null;

        // The connection is read from the header; the conversion itself runs no query.
        conn = stHeader.getConn();

        stSearchData = new CenBdiSearchElementsData();
        try{
                // These five settings are fixed constants, independent of the request.
                stSearchData.setActiveSt("1");
                stSearchData.setInventorySt("1");
                stSearchData.setIdentifType("0");
                stSearchData.setIdentif("-1");
                stSearchData.setTipoInfoRetornada("1");
                // The remaining filters are copied one to one, including empty and null values, so
                // the receiving search decides which of them apply.
                stSearchData.setTypeElement(stRelocate.getTypeElement());
                stSearchData.setCodInventory(stRelocate.getCodInventory());
                stSearchData.setNameInventory(stRelocate.getNameInventory());
                stSearchData.setItem(stRelocate.getItem());
                stSearchData.setMaker(stRelocate.getMaker());
                stSearchData.setMark(stRelocate.getMark());
                stSearchData.setModel(stRelocate.getModel());
                stSearchData.setNumSerial(stRelocate.getNumSerial());
                stSearchData.setClassElement(stRelocate.getClassElement());
                stSearchData.setCodSpecialLocation(stRelocate.getCodSpecialLocation());
                stSearchData.setCompany(stRelocate.getCompany());
                stSearchData.setElementTable(stRelocate.getElementTable());

                // Without characteristics, the characteristics list of the target is not set.
                if((stRelocate.getCaracteristicas() != null) && (stRelocate.getCaracteristicas().size()!=0)){
                    Vector caracteristicas = new Vector();
                    //recorrido para vaciar los datos
                    for(int i=0; i<stRelocate.getCaracteristicas().size(); i++){
                        // Each input characteristic is copied field by field into an object
                        // obtained from stSearchData, so the target list has one entry per input
                        // entry, in the same order.
                        CenBdiSearchElementsData.Caracteristica caracter = stSearchData.getCaracteristica();
                        CenBdiRelocateSearchInvData.Caracteristica caracterRelocate=(CenBdiRelocateSearchInvData.Caracteristica)stRelocate.getCaracteristicas().elementAt(i);
                        caracter.setIdRest(caracterRelocate.getIdRest());
                        caracter.setVal(caracterRelocate.getVal());
                        caracter.setName(caracterRelocate.getName());//columna de tabla
                        caracter.setValFrom(caracterRelocate.getValFrom());
                        caracter.setValTo(caracterRelocate.getValTo());
                        caracteristicas.addElement(caracter);
                    }
                    stSearchData.setCaracteristicas(caracteristicas);
                }
        }catch (Exception e){
            // Any failure during the copy, such as an element that is not a relocate
            // characteristic, is rethrown with its message and code -1; the errorBundle parameter
            // is not read.
            throw new BusinessRuleException(e.getMessage(),-1);
        }
        // Never returns null: a new target object is created before the copy begins.
        return stSearchData;
    }
}
