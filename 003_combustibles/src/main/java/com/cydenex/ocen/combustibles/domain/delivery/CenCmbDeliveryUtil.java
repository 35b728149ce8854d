package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnit;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that read deliveries and their quality results, either through named multi-query
 * methods of GcqsQuerySystem or through CencmbEntregas searches. They turn the rows into
 * positional lists or per-key maps, and callers depend on the element positions described below.
 */
public class CenCmbDeliveryUtil {

    /**
     *
     * Method getDeliveriesTSC
     *
     * Proceso que recupera las entregas de la empresa (TSC) por tipo-sub_tipo-fuel
     * @param  cenRqData  Contiene las datos de la request  
     * @param  java.util.List<Long>  listSubtypesFuel Lista de tipo-sub_tipo-fuel correspondientes a la empresa
     * @param  Date  dateDesde Fecha desde
     * @param  Date  dateHasta Fecha hasta
     * @return  java.util.List  listDeliveries Devolvemos dos lista, a nivel de puerto y a nivel de central
     * @throws  ParseException
     * @throws  SQLException
     */
    public static List getDeliveriesTSC(CenRqHeaderData cenRqData, List<Long> listSubtypesFuel, Date dateDesde, Date dateHasta) throws ParseException, SQLException {
        
        // lista de las entregas
        List listDeliveries = new ArrayList();
        // Index 0 of the returned list is always the port-level list and index 1 the plant-level
        // list, even when the query fails or returns no rows.
        List listEntPuerto= new ArrayList();
        List listEntCentral= new ArrayList();
        
        Log log = Log.getInstance();
        log.trace("BEGIN getDeliveries "+CenCmbDate.getDateString(dateDesde,"dd/MM/yyyy")+" "+CenCmbDate.getDateString(dateHasta,"dd/MM/yyyy"));
        ResultSet rs = null;
        
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        
        // query
        String sMethodName = "CENCMB_COMPRAS_TSC_SUMIN";
        GcqsQuerySystem querySystem = null;
        
        try {
            //obtenter las entregas a nivel de puerto
            List vArgumentosQuery1 = new Vector(3);
            // Each inner argument vector feeds one sub-query of CENCMB_COMPRAS_TSC_SUMIN, in the
            // order subtypes, from date, to date. The first vector goes to the port query and the
            // second to the plant query, so both order and count must match the named query.
            vArgumentosQuery1.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateDesde));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateHasta));
            vArguments.add(vArgumentosQuery1);
            
            //obtener las entregas a nivel de central
            List vArgumentosQuery2 = new Vector(3);
            vArgumentosQuery2.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateDesde));
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateHasta));
            vArguments.add(vArgumentosQuery2);
            
            // The request's connection is used but not closed here; only the statements are
            // closed, in the finally block.
            querySystem = new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
            querySystem.setConnection(cenRqData.getConn());
            querySystem.execute();
            vResuls = querySystem.getResults();
            
            // An empty result leaves both lists empty. Each result entry is a Vector whose element
            // 1 holds the ResultSet, and a null ResultSet is treated as no rows.
            if (!vResuls.isEmpty()){
                // Recuperar las entregas a nivel de puerto
                rs = (ResultSet) ((Vector)vResuls.get(0)).get(1);
                if (rs != null) {
                    while (rs.next()) {
                        // Row layout: [0] date, [1] port, [2] fuel type, [3] fuel subtype, [4]
                        // fuel, [5] supplier, [6] quantity as Double. getLong and getDouble return
                        // 0 for SQL NULL, so a null column arrives as 0 rather than null.
                        List listData = new ArrayList();
                        listData.add(CenCmbDate.getDate(rs.getString("FECHA"),"yyyy-MM-dd"));
                        listData.add(new Long(rs.getLong("PUERTO")));
                        listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_SUMIN")));
                        listData.add(new Double(rs.getDouble("CANTIDAD")));
                        listEntPuerto.add(listData);
                    }
                }
                // Recuperar las entregas a nivel de central
                rs = (ResultSet) ((Vector)vResuls.get(1)).get(1);
                if (rs != null) {
                    while (rs.next()) {
                        // Same layout as the port rows, with the plant code in position 1 instead
                        // of the port.
                        List listData = new ArrayList();
                        listData.add(CenCmbDate.getDate(rs.getString("FECHA"),"yyyy-MM-dd"));
                        listData.add(new Long(rs.getLong("CENTRAL")));
                        listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_SUMIN")));
                        listData.add(new Double(rs.getDouble("CANTIDAD")));
                        listEntCentral.add(listData);
                    }
                }
            }
        }
        catch(GcqsQuerySystemException e){
            // A query system error is logged and not rethrown, so the caller gets two empty lists
            // with no sign of the failure. SQLException and ParseException raised while reading
            // rows do propagate.
            log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
            e.printStackTrace();
        }
        finally{
            // closeStatements runs on every path, including when a SQLException or ParseException
            // escapes while reading rows.
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        log.trace("FIN getDeliveries");
        
        listDeliveries.add(listEntPuerto);
        listDeliveries.add(listEntCentral);

        return listDeliveries;
    }

    /**
     *
     * Method getQualityDeliveriesTSC
     *
     * Proceso que recupera las calidades asociadas a las entregas de la empresa (TSC) classificadas por las unidades de suministro y a nivel de puerto y central
     * @param  cenRqData  Contiene las datos de la request  
     * @param  java.util.List<Long>  listSubtypesFuel Lista de tipo-sub_tipo-fuel correspondientes a la empresa
     * @param  Date  dateDesde Fecha desde
     * @param  Date  dateHasta Fecha hasta
     * @param  java.util.List<Long>  listParamQuality Lista de parámetros de calidad
     * @return  java.util.List  listDeliveries Devolvemos dos lista, a nivel de puerto y a nivel de central
     * @throws  ParseException
     * @throws  SQLException
     * @throws  BusinessRuleException
     */
    public static List getQualityDeliveriesTSC(CenRqHeaderData cenRqData, List<Long> listSubtypesFuel, Date dateDesde, Date dateHasta, List<Long> listParamQuality) throws ParseException, SQLException, BusinessRuleException {
        
        // lista de las entregas
        List listDeliveries = new ArrayList();
        // As in getDeliveriesTSC, index 0 of the result is the port list and index 1 the plant
        // list on every path.
        List listCalPuerto= new ArrayList();
        List listCalCentral= new ArrayList();
        
        Log log = Log.getInstance();
        log.trace("BEGIN getQualityDeliveriesTSC "+CenCmbDate.getDateString(dateDesde,"dd/MM/yyyy")+" "+CenCmbDate.getDateString(dateHasta,"dd/MM/yyyy"));
        ResultSet rs = null;
        
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        
        // query
        String sMethodName = "CENCMB_CALIDAD_COMPRAS_TSC_SUMIN";
        GcqsQuerySystem querySystem = null;
        
        try {
            //obtenter las calidades asociadas a la entrega a nivel de puerto
            List vArgumentosQuery1 = new Vector(4);
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateDesde));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateHasta));
            vArgumentosQuery1.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
            vArgumentosQuery1.add(CenCmbBatchUtil.getParamQuality(listParamQuality));
            vArguments.add(vArgumentosQuery1);
            
            //obtener las calidades asociadas a la entrega a nivel de central
            List vArgumentosQuery2 = new Vector(4);
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateDesde));
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateHasta));
            vArgumentosQuery2.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
            vArgumentosQuery2.add(CenCmbBatchUtil.getParamQuality(listParamQuality));
            vArguments.add(vArgumentosQuery2);
            
            querySystem = new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
            querySystem.setConnection(cenRqData.getConn());
            querySystem.execute();
            vResuls = querySystem.getResults();
            
            if (!vResuls.isEmpty()){
                // Recuperar las calidades asociadas a las entregas de las empresas a nivel de puerto
                rs = (ResultSet) ((Vector)vResuls.get(0)).get(1);
                if (rs != null) {
                    while (rs.next()) {
                        // Row layout: [0] FEC_RATIO passed through CenCmbDate.lastDay, [1] fuel
                        // type, [2] subtype, [3] fuel, [4] supplier, [5] port, [6] parameter
                        // value, [7] parameter code. The location sits at index 5 here, not at
                        // index 1 as in getDeliveriesTSC.
                        List listData = new ArrayList();
                        listData.add(CenCmbDate.lastDay(CenCmbDate.getDate(rs.getString("FEC_RATIO"),"yyyy-MM-dd")));
                        listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_SUMIN")));
                        listData.add(new Long(rs.getLong("PUERTO")));
                        listData.add(new Double(rs.getDouble("VALOR_PARAM")));
                        listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                        listCalPuerto.add(listData);
                    }
                }
                // Recuperar las calidades asociadas a las entregas de las empresas a nivel de central
                rs = (ResultSet) ((Vector)vResuls.get(1)).get(1);
                if (rs != null) {
                    while (rs.next()) {
                        // Plant rows read the location from COD_CENTRAL, where getDeliveriesTSC
                        // reads CENTRAL.
                        List listData = new ArrayList();
                        listData.add(CenCmbDate.lastDay(CenCmbDate.getDate(rs.getString("FEC_RATIO"),"yyyy-MM-dd")));
                        listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
                        listData.add(new Long(rs.getLong("N_SUMIN")));
                        listData.add(new Long(rs.getLong("COD_CENTRAL")));
                        listData.add(new Double(rs.getDouble("VALOR_PARAM")));
                        listData.add(new Long(rs.getLong("COD_PARAMETRO")));
                        listCalCentral.add(listData);
                    }
                }
            }
        }
        catch(GcqsQuerySystemException e){
            log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
            e.printStackTrace();
        }
        finally{
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        log.trace("FIN getQualityDeliveriesTSC");
        
        listDeliveries.add(listCalPuerto);
        listDeliveries.add(listCalCentral);

        return listDeliveries;
    }

    /**
     *
     * Method getDeliveriesUS
     *
     * Proceso que recupera las entregas por unidad de suministro de la empresa (US)
     * @param  cenRqData  Contiene las datos de la request  
     * @param  java.util.List<Long>  listSubtypesFuel Lista de tipo-sub_tipo-fuel correspondientes a la empresa
     * @param  Date  dateDesde Fecha desde
     * @param  Date  dateHasta Fecha hasta
     * @param  long  idCompany Código de la empresa
     * @return  java.util.List  listDeliveries Devolvemos dos lista, a nivel de puerto y a nivel de central
     * @throws  ParseException
     * @throws  SQLException 
     */
    public static List getDeliveriesUS(CenRqHeaderData cenRqData, List<Long> listSubtypesFuel, Date dateDesde, Date dateHasta, long idCompany) throws ParseException, SQLException {
        
        // lista de las entregas
        List listDeliveries = new ArrayList();
        
        List listEntPuerto= new ArrayList();
        List listEntCentral= new ArrayList();
        
        Log log = Log.getInstance();
        log.trace("BEGIN getDeliveries "+CenCmbDate.getDateString(dateDesde,"dd/MM/yyyy")+" "+CenCmbDate.getDateString(dateHasta,"dd/MM/yyyy"));
        ResultSet rs = null;
        
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        
        // query
        String sMethodName = "CENCMB_COMPRAS_ODIM_METHOD";
        GcqsQuerySystem querySystem = null;
        
        try {
            //obtener las entregas a nivel de central
            List vArgumentosQuery1 = new Vector(4);
            vArgumentosQuery1.add(String.valueOf(idCompany));
            vArgumentosQuery1.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateDesde));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateHasta));
            vArguments.add(vArgumentosQuery1);
            
            //obtener las entregas a nivel de puerto
            List vArgumentosQuery2 = new Vector(4);
            vArgumentosQuery2.add(String.valueOf(idCompany));
            vArgumentosQuery2.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateDesde));
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateHasta));
            vArguments.add(vArgumentosQuery2);
            
            querySystem = new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
            querySystem.setConnection(cenRqData.getConn());
            querySystem.execute();
            vResuls = querySystem.getResults();
            
            if (!vResuls.isEmpty()){
                // Recuperar las entregas a nivel de central
                rs = (ResultSet) ((Vector)vResuls.get(0)).get(1);
                if (rs != null) {
                    while (rs.next()) {
                        // Guardar las entregas a nivel de central
                        CenCmbSupplyUnit cmbSupplyUnit = new CenCmbSupplyUnit();
                        cmbSupplyUnit.setNUnidadSumin(rs.getLong("N_UNIDAD_SUMIN"));
                        cmbSupplyUnit.setFecha(CenCmbDate.getDate(rs.getString("FECHA"),"yyyy-MM-dd"));
                        cmbSupplyUnit.setCentral(rs.getLong("CENTRAL"));
                        cmbSupplyUnit.setTipoCombustible(rs.getLong("COD_TIPO_COMBUSTIBLE"));
                        cmbSupplyUnit.setSubTipoCombustible(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"));
                        cmbSupplyUnit.setCombustible(rs.getLong("N_COMBUSTIBLE"));
                        cmbSupplyUnit.setSuministrador(rs.getLong("N_SUMIN"));
                        cmbSupplyUnit.setCantidad(rs.getDouble("CANTIDAD"));
                        cmbSupplyUnit.setNumEntregas(rs.getLong("NUM_ENTREGAS"));
                        cmbSupplyUnit.setCodMedioEnt(rs.getString("COD_MEDIO_ENT"));
                        cmbSupplyUnit.setCodUnidad(rs.getLong("COD_UNIDAD_ENT"));
                        cmbSupplyUnit.setPCI(rs.getDouble("PCI"));
                        cmbSupplyUnit.setPCS(rs.getDouble("PCS"));
                        cmbSupplyUnit.setCenizasSS(rs.getDouble("CENIZAS_SS"));
                        cmbSupplyUnit.setAzufreSB(rs.getDouble("AZUFRE_SB"));
                        cmbSupplyUnit.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
                        cmbSupplyUnit.setVolatilesSS(rs.getDouble("VOLATILES_SS"));
                        cmbSupplyUnit.setImporte(rs.getDouble("IMPORTE"));
                        listEntCentral.add(cmbSupplyUnit);                        
                    }
                }
                // Recuperar las entregas a nivel de puerto
                rs = (ResultSet) ((Vector)vResuls.get(1)).get(1);
                if (rs != null) {
                    while (rs.next()) {
                        // Guardar las entregas a nivel de puerto
                        CenCmbSupplyUnit cmbSupplyUnit = new CenCmbSupplyUnit();
                        cmbSupplyUnit.setNUnidadSumin(rs.getLong("N_UNIDAD_SUMIN"));
                        cmbSupplyUnit.setFecha(CenCmbDate.getDate(rs.getString("FECHA"),"yyyy-MM-dd"));
                        cmbSupplyUnit.setPuerto(rs.getLong("PUERTO"));
                        cmbSupplyUnit.setTipoCombustible(rs.getLong("COD_TIPO_COMBUSTIBLE"));
                        cmbSupplyUnit.setSubTipoCombustible(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"));
                        cmbSupplyUnit.setCombustible(rs.getLong("N_COMBUSTIBLE"));
                        cmbSupplyUnit.setSuministrador(rs.getLong("N_SUMIN"));
                        cmbSupplyUnit.setCantidad(rs.getDouble("CANTIDAD"));
                        cmbSupplyUnit.setNumEntregas(rs.getLong("NUM_ENTREGAS"));
                        cmbSupplyUnit.setCodMedioEnt(rs.getString("COD_MEDIO_ENT"));
                        cmbSupplyUnit.setCodUnidad(rs.getLong("COD_UNIDAD_ENT"));
                        cmbSupplyUnit.setPCI(rs.getDouble("PCI"));
                        cmbSupplyUnit.setPCS(rs.getDouble("PCS"));
                        cmbSupplyUnit.setCenizasSS(rs.getDouble("CENIZAS_SS"));
                        cmbSupplyUnit.setAzufreSB(rs.getDouble("AZUFRE_SB"));
                        cmbSupplyUnit.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
                        cmbSupplyUnit.setVolatilesSS(rs.getDouble("VOLATILES_SS"));
                        cmbSupplyUnit.setImporte(rs.getDouble("IMPORTE"));
                        listEntPuerto.add(cmbSupplyUnit);                        
                    }
                }
            }
        }
        catch(GcqsQuerySystemException e){
            log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
            e.printStackTrace();
        }
        finally{
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        log.trace("FIN getDeliveries");
        
        // Although the queries run plant first, the returned list keeps port at index 0 and plant
        // at index 1, matching the TSC methods.
        listDeliveries.add(listEntPuerto);
        listDeliveries.add(listEntCentral);
        
        return listDeliveries;
    }

    /**
     *
     * Method getCodigoPCS
     *
     * Proceso que devuelve el parámetro financiero PCS de la tabla CENCMB_DATOS_NIVEL_AGR.
     * @param  conn  Conexión a la base de datos. 
     * @param  long tipoCombustible Tipo de combustible.
     * @param  long subTipoCombustible Subtipo de combustible. 
     * @return  paramPCS - Código del parámetro pcs para ese tipo y subtipo de combustible. 
     * @exception  SQLException 
     */
    public static long getCodigoPCS(Connection conn, long tipoCombustible, long subTipoCombustible) throws SQLException {
        Log log = Log.getInstance();
        log.trace("Begin getCodigoPCS para tipoCombustible: "+tipoCombustible+" y subtipoCombustible: "+subTipoCombustible);
        StringBuffer strWhere = new StringBuffer(1000);
        //Obtenemos el código del parámetro PCS
        strWhere.append("COD_TIPO_COMBUSTIBLE = ")
                .append(tipoCombustible)
                .append(" AND ").append("( COD_SUBTIPO_COMBUSTIBLE IS NULL OR ")
                .append("COD_SUBTIPO_COMBUSTIBLE =").append(subTipoCombustible)
                .append(")");

        // The order argument is empty, so when both kinds of row exist, which one comes first is
        // left to search.
        List<CencmbDatosNivelAgr>  datosNivelAgr = CencmbDatosNivelAgr.search(conn,strWhere.toString(),"");
                
        // Only the first row is used. An empty result makes List.get(0) throw
        // IndexOutOfBoundsException rather than return a default code.
        long paramPCS= datosNivelAgr.get(0).getCodParametroPcsSb();
        log.trace("End getCodigoPCS con el parámetro pcs: "+paramPCS);
        return paramPCS;
    }
    
    /**
     * Método que devuelve el precio de compra estimado para un suministrador de unidad / periodo 
     * para un rango de fechas de recálculo
     * 
     * @param	conn 			Conexión a la base de datos
     * @param	request			Request
     * @param 	fechaDesde 		Fecha de recálculo desde
     * @param 	fechaHasta 		Fecha de recálculo hasta
     * @param	nUnidadSumin 	Unidad de suministro     
     * @param 	nMarcosEntrega 	Número de marco de entrega
     * @param   paramPCS        Código del parámetro pcs
     * @return	precio 			precio de compra estimado para un suministrador de una unidad / periodo 
     * 							para el rango de fechas de recálculo
     * @exception SQLException
     * @exception InvalidRequest
     * @exception BusinessRuleException 
     */
    public static double getPrecioEstiCV(Connection conn, Request request, Date fechaDesde, Date fechaHasta, 
                                           long nUnidadSumin, long nMarcosEntrega, long paramPCS) 
	throws SQLException, InvalidRequest, BusinessRuleException{	

		Log log = Log.getInstance();
		log.trace("Método getPrecioEstimado para fechas: "+CenCmbDate.getDateString(fechaDesde)+"  y : "+CenCmbDate.getDateString(fechaHasta)+", nUnidadSumin: "+nUnidadSumin+" nMarcosEntrega: "+nMarcosEntrega+" y parámetro PCS: "+paramPCS);

		String language = request.getLanguage().getLanguageCode();
		String country = request.getCountry().getCountryCode();
		// The bundle follows the request's language and country and is only passed on to the
		// parameter lookups for their error messages.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
					
		// parámetros función de cálculo
		log.trace("Se obtienen los parámetros de la fórmula de PARAM_FUNC_COMB");
		// P1 to P3 are read per user and feed the formula ((PCS * P1 * quantity) / P2) * P3 below.
		double p1 = CenCmbParamFuncComb.getParamDoubleByUser(conn, request.getUser().getId(), "CALC_PRICE_ESTIM_PARAM1", errorBundle);
		double p2 = CenCmbParamFuncComb.getParamDoubleByUser(conn, request.getUser().getId(), "CALC_PRICE_ESTIM_PARAM2", errorBundle);
		double p3 = CenCmbParamFuncComb.getParamDoubleByUser(conn, request.getUser().getId(), "CALC_PRICE_ESTIM_PARAM3", errorBundle);

		// java.sql.Date.toString yields yyyy-mm-dd, which is what goes into TO_DATE. BETWEEN
		// includes both recalculation dates. Only deliveries in state NOR, CON or LEV, with no
		// FEC_REGUL, for this supply unit and delivery framework are counted.
		StringBuffer strWhere = new StringBuffer(1000);
		
		//obtenemos la sumatoria de las cantidades de entrega
        strWhere.append("FECHA_RECALCULO BETWEEN TO_DATE('").append(fechaDesde).append("','YYYY/MM/DD') AND TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ");
            //Si ESTADO = 'NOR', 'CON' o 'LEV'        
            strWhere.append(" AND COD_ESTADO IN ('").append("NOR").append("','")
                .append("CON").append("','")
                .append("LEV").append("') ");
            //Y FEC_REGUL es NULL
            strWhere.append("AND FEC_REGUL IS NULL");

            //Se obtiene la sumatoria de aquellos ASOCIADOS A UNIDAD_SUMIN
            strWhere.append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);
                
            //Y N_MARCO_ENTREGA = nMarcosEntrega
            strWhere.append(" AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega);

            List<CencmbEntregas> lista = CencmbEntregas.search(conn, strWhere.toString(), null);
            double sumCanEnt = 0.0;
            double cantPorPCS = 0.0;
            double calidadResultado=0.0;
			
            if (!lista.isEmpty()) {
                // Para cada entrega, sumando el campo cant_ent
                for (CencmbEntregas entrega : lista) {
                    
                    //Obtener PCS
                    strWhere.delete(0,strWhere.length());
                    // The buffer was cleared just above and now holds the quality filter for one
                    // delivery: the PCS parameter, the delivery number and that delivery's
                    // version. This runs one extra query per delivery.
                    strWhere.append("COD_PARAMETRO = ")
                            .append(paramPCS)
                            .append(" AND N_ENTREGAS= ").append(entrega.getNEntregas())
                            .append(" AND COD_VERSION= ").append(entrega.getCodVersion());

                    List<CencmbCalidadResultados> listaPcs = CencmbCalidadResultados.search(conn, strWhere.toString(), null);
   					
                    // A delivery with no PCS result row is left out of both sums. A delivery whose
                    // result is 0 still adds its quantity to sumCanEnt but nothing to cantPorPCS,
                    // which lowers the weighted average.
                    if (!listaPcs.isEmpty()) {
                        CencmbCalidadResultados calidadResultado2 = (CencmbCalidadResultados) listaPcs.get(0);
                        
                        sumCanEnt += entrega.getCantidadEntPago();
                
                        if (calidadResultado2.getResultado() != 0)
                        {
                            calidadResultado = calidadResultado2.getResultado();
                            
                            // Quantity-weighted PCS. Example: 100 with PCS 9000 and 300 with PCS
                            // 10000 give 3,900,000 over 400, a PCS of 9750. If the second result
                            // were 0, the total would be 900,000 over 400, giving 2250.
                            cantPorPCS += entrega.getCantidadEntPago() * calidadResultado;
                        }                            
                    }
                }
            }
			
            // Until here calidadResultado holds the last nonzero PCS read. It is replaced by the
            // weighted average, or by 0 when no quantity was counted.
            if (sumCanEnt != 0) {
                calidadResultado = cantPorPCS / sumCanEnt;
            }
            else
            {
                calidadResultado = 0.0;
            }
            
            log.trace("Obtenemos el valor del PCS ["+calidadResultado+"]");

            // redondeo a 0 decimales
            calidadResultado = (double)Math.round((calidadResultado*1))/1; 

            log.trace("["+"(("+calidadResultado+" * "+ p1 + " * "+sumCanEnt+") / "+ p2 + ") * "+p3+"]");

            double resultado =0;

            // When P2 is 0 the price stays 0 and no division happens. Example: PCS 9750, P1 2,
            // quantity 400, P2 1000, P3 1.5 give 9750 * 2 * 400 = 7,800,000, then / 1000 = 7800,
            // then * 1.5 = 11700.
            if (p2 !=0) {
                //(( Valor " PCS " relativo al Marco * P_1 * Cant ) / P_2 ) * P_3
                resultado = calidadResultado * p1  * sumCanEnt ;
                // Evaluated left to right, so this is (resultado / P2) * P3, not resultado / (P2 *
                // P3).
                resultado = resultado / p2 * p3 ;
            }
            log.trace("Devolvemos el resultado del precio estimado:  ["+resultado+"]");
			
            return resultado;
            
	}

    /**
     *
     * Method getQuantityBySupplier
     *
     * 
     * @param  conn  Conexión a la base de datos. 
     * @param  long codAlmacen            Código de almacén
     * @return hmCantSumin 
     * @exception  SQLException 
     * @exception BusinessRuleException
     */
    public static Map<String, List<Double>> getQuantityBySupplier(Connection conn, long codAlmacen,
                                                                  Date fecDesde, Date fecHasta, ResourceBundle bundle) 
        throws SQLException, BusinessRuleException{
       
       // Sums delivery quantities per supplier for one store and gives each supplier's share of
       // the total. Only version 1 deliveries in state NOR, CON or LEV count. Recalculation dates
       // run from CenCmbDate.firstDay(fecDesde) through fecHasta, both inclusive through BETWEEN.
       Log log = Log.getInstance();
       log.trace("Inicio getQuantityBySupplier");
       
       CencmbEntregas objEntrega = null;
       List<Double> lstValues = null;
       List vEntregas = null;
       double totalEntregas = 0;
       double cantidad = 0;
       double porcentage = 0;
       double dValue;
       
       //Key(NSuministrador), Value1(CantidadEntrega), Value2(PorcentageEntregaSuministrador).
       Map<String, List<Double>> hmCantSumin = new HashMap<String, List<Double>>();
       // Keys are supplier numbers as Strings. Each value is a two-element list: [0] summed
       // quantity, [1] percentage.
       StringBuffer strWhere = new StringBuffer(1000);
       
        //obtenemos la sumatoria de las cantidades de entrega
        strWhere.append("FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.firstDay(fecDesde)).append("','YYYY/MM/DD') AND TO_DATE('").append(fecHasta).append("','YYYY/MM/DD') ");
            //Si ESTADO = 'NOR', 'CON' o 'LEV'        
            strWhere.append(" AND COD_ESTADO IN ('").append("NOR").append("','")
                .append("CON").append("','")
                .append("LEV").append("') ");
            //Y COD_VERSION = 1
            strWhere.append("AND COD_VERSION = 1");

            //Se obtiene la sumatoria de aquellos ASOCIADOS AL ALMACEN ESPECIFICADO POR EL USUARIO.
            strWhere.append(" AND COD_ALMACEN = ").append(codAlmacen);
            
            vEntregas = CencmbEntregas.search(conn, strWhere.toString(), null);

            // Para cada entrega, sumando la cantidad
            for(int i=0; i<vEntregas.size(); i++){

                objEntrega = (CencmbEntregas)vEntregas.get(i);
                cantidad = 0;

                //Si el marco de entrega factura por cantidad facturable
                if(CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, objEntrega.getNMarcosEntrega(),
                                                                objEntrega.getCodEmpresa(), bundle)){
                    // The delivery framework decides which quantity counts: the billable quantity
                    // when billableQuantityMarcoEnt is true, otherwise the paid delivered
                    // quantity. It is asked once per delivery.
                    cantidad = objEntrega.getCantidadFacturable();
                }
                else{
                    cantidad = objEntrega.getCantidadEntPago();
                }
                totalEntregas = totalEntregas + cantidad;

                //Cargamos el contenedor
                lstValues = new ArrayList<Double>(2); //Posicion0 = CantidadEntregaSuministrador, Posicion1 = %EntregaSuministrador

                // The new two-element list is kept only for a supplier seen for the first time.
                // For a known supplier the stored list is updated in place and the new list is
                // dropped.
                dValue = cantidad;
                if(hmCantSumin.containsKey(String.valueOf(objEntrega.getNSumin()))){
                    lstValues = (List)hmCantSumin.get(String.valueOf(objEntrega.getNSumin()));

                    dValue = ((Double)lstValues.get(0)).doubleValue();
                    dValue += cantidad;
                }else{
                    lstValues.add(new Double(0.0));
                    lstValues.add(new Double(0.0));
                }
                lstValues.set(0, new Double(dValue));
                // The percentage is reset to 0 on every accumulation and only filled in after all
                // deliveries are summed.
                lstValues.set(1, new Double(0));
                
                hmCantSumin.put(String.valueOf(objEntrega.getNSumin()), lstValues);
            }

            //Calculamos el porcentaje de entrega por Suministrador.
            if(totalEntregas > 0){

                // Percentages are computed only when the total is positive; otherwise every entry
                // keeps 0. Example: suppliers with 300 and 100 get 75 and 25. A single supplier is
                // set to 100 without dividing.
                porcentage = 0;
                Iterator iterSumin = hmCantSumin.keySet().iterator();
                String strSumin;
                List listValues;

                // The put below replaces the value of a key that already exists, which is not a
                // structural change, so the keySet iterator stays valid. Adding a new key inside
                // this loop would not be.
                while(iterSumin.hasNext()){
                    strSumin = (String)iterSumin.next();
                    listValues = (List)hmCantSumin.get(strSumin);

                    //Calculamos porcentage
                    if(hmCantSumin.size() == 1) porcentage = 100;
                    else porcentage = ((((Double)listValues.get(0)).doubleValue()) * 100.00) / totalEntregas;

                    //Lo guardamos en el objeto.
                    listValues.set(1, porcentage);

                    //Lo reinsertamos en el hashtable
                    hmCantSumin.put(strSumin, listValues);
                }
            }            
            
            log.trace("Fin getQuantityBySupplier");
       
       return hmCantSumin;
   }
   
    /**
     *
     * Method getQuantityByUS
     *
     * @param  typeFuel            Tipo de combustible
     * @param  subTypeFuel         Subtipo de combustible
     * @param  fuel                Combustible
     * @param  fecDesde            Fecha desde
     * @param  fecHasta            Fecha hasta
     * @param  codAlmacen          Código de almacén
     * @param  lastVersion         Si es true, entregas con FEC_REGUL nula; si no, entregas con COD_VERSION = 1
     * @return hmCantSumin 
     * @exception  SQLException 
     * @exception BusinessRuleException
     */
    public static Map<Long, List<Double>> getQuantityByUS(Connection conn, long typeFuel, long subTypeFuel, long fuel, 
                                                          Date fecDesde, Date fecHasta, ResourceBundle bundle,
                                                          long codAlmacen, boolean lastVersion) 
        throws SQLException, BusinessRuleException{
       
       // Same accumulation as getQuantityBySupplier, but keyed by supply unit number, filtered by
       // fuel type, subtype, fuel and store, and dated by the delivery timestamp instead of the
       // recalculation date.
       Log log = Log.getInstance();
       log.trace("Inicio getQuantityByUS - lastVersion = " + lastVersion);
       
       CencmbEntregas objEntrega = null;
       List<Double> lstValues = null;
       List vEntregas = null;
       double totalEntregas = 0;
       double cantidad = 0;
       double porcentage = 0;
       double dValue;
       
       //Key(NUnidadSumin), Value1(CantidadEntrega), Value2(PorcentageEntregaUS).
       Map<Long, List<Double>> hmCantSumin = new HashMap<Long, List<Double>>();
       // Keys are supply unit numbers; each value is [0] summed quantity, [1] percentage. The
       // timestamp range is at least firstDay(fecDesde) and below fecHasta plus one day, so a
       // delivery at any time on fecHasta, such as 23:59, is included.
       StringBuffer strWhere = new StringBuffer(1000);
       
        //obtenemos la sumatoria de las cantidades de entrega
        strWhere.append("FEC_HOR_ENTREGA_TS >= TO_DATE('").append(CenCmbDate.firstDay(fecDesde)).append("','YYYY/MM/DD') AND FEC_HOR_ENTREGA_TS<TO_DATE('").append(CenCmbDate.calculaFecha(fecHasta, "DIA", 1)).append("','YYYY/MM/DD') ");
        //Si ESTADO = 'NOR', 'CON' o 'LEV'        
        strWhere.append(" AND COD_ESTADO IN ('").append("NOR").append("','")
            .append("CON").append("','")
            .append("LEV").append("') ");
        //Y COD_TIPO_COMBUSTIBLE y COD_SUBTIPO_COMBUSTIBLE correspondientes.
        strWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
        //y el N_COMBUSTIBLE correspondiente.
        strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel).append(" AND COD_ALMACEN=").append(codAlmacen);
        
        if (lastVersion)   {strWhere.append(" AND FEC_REGUL IS NULL");}
        else               {strWhere.append(" AND COD_VERSION = 1");}
            
        vEntregas = CencmbEntregas.search(conn, strWhere.toString(), null);

        // Para cada entrega, sumando la cantidad
        for(int i=0; i<vEntregas.size(); i++){

            objEntrega = (CencmbEntregas)vEntregas.get(i);
            cantidad = 0;

            //Si el marco de entrega factura por cantidad facturable
            boolean cantFacturable = false;
            // Same quantity choice as in getQuantityBySupplier, asked once per delivery.
            if(CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, objEntrega.getNMarcosEntrega(),
                                                            objEntrega.getCodEmpresa(), bundle)){
                cantidad = objEntrega.getCantidadFacturable();
                cantFacturable = true;
            }
            else{
                cantidad = objEntrega.getCantidadEntPago();
            }
            totalEntregas = totalEntregas + cantidad;

            //Cargamos el contenedor
            lstValues = new ArrayList<Double>(2); //Posicion0 = CantidadEntregaUS, Posicion1 = %EntregaUS

            dValue = cantidad;
            // Keys are autoboxed Long values, so containsKey and get match by numeric value.
            if(hmCantSumin.containsKey(objEntrega.getNUnidadSumin())){
                lstValues = (List<Double>)hmCantSumin.get(objEntrega.getNUnidadSumin());

                dValue = ((Double)lstValues.get(0)).doubleValue();
                dValue += cantidad;
            }else{
                lstValues.add(new Double(0.0));
                lstValues.add(new Double(0.0));
            }
            lstValues.set(0, new Double(dValue));
            lstValues.set(1, new Double(0));

            hmCantSumin.put(objEntrega.getNUnidadSumin(), lstValues);

        }

        //Calculamos el porcentaje de entrega por Unidad de Suministro.
        if(totalEntregas > 0){

            // Same percentage rule as for suppliers: computed only with a positive total, 100 for
            // a single unit, otherwise the unit's quantity times 100 over the total.
            porcentage = 0;
            Iterator<Long> iterUS = hmCantSumin.keySet().iterator();
            long nUnidadSumin ;
            List<Double> listValues;

            // Overwriting the values of existing keys does not invalidate the keySet iterator.
            while(iterUS.hasNext()){
                nUnidadSumin = ((Long)iterUS.next()).longValue();
                listValues = hmCantSumin.get(nUnidadSumin);

                //Calculamos porcentage
                if(hmCantSumin.size() == 1) porcentage = 100;
                else porcentage = ((((Double)listValues.get(0)).doubleValue()) * 100.00) / totalEntregas;

                //Lo guardamos en el objeto.
                listValues.set(1, porcentage);

                //Lo reinsertamos en el hashtable
                hmCantSumin.put(nUnidadSumin, listValues);
            }
        }            
            
       log.trace("Fin getQuantityByUS");
       
       return hmCantSumin;
   }  
    
}
