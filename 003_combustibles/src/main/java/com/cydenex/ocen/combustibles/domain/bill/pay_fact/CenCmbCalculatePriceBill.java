package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonAgreement;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprpagoRegulDet;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDesbalances;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbCalculatePriceBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbCalculatePriceBillResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbCalculatePriceBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbCalculatePriceBillResult;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Billing-time price service. It recomputes reference, penalty and pay prices for deliveries or
 * lots and writes them on the caller's connection.
 */
public class CenCmbCalculatePriceBill implements Service
{
    /**
     * Set once when the class is loaded. Every row updated by this class is stamped with this same
     * value.
     */
    private static Date dat_fechoract = new Date ((new java.util.Date ()).getTime ());
    private static Log _log = Log.getInstance ();   
    private static final String _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN="PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN";
    private static final String _PAY_AGREEMENT_CALC_INITIAL_PRICE_PERIODIC_PEN="PAY_AGREEMENT_CALC_INITIAL_PRICE_PERIODIC_PEN";
    
    /** 
     *  It executes the service required by the Request object.
     *  Realiza el calculo de precio cuando se produce la facturaci?n,
     *	sirve para actualizar los precios en las entregas y lotes
     *  @param request The <code> Request </code> object with the data to process the service.
     *  @throws BusinessRuleException If a business rule error occurs.
     *  @throws Exception If a unexpected error occurs.
     *  @return A Result object with the result of the execution.
     */
    public Result execute (Request request) throws BusinessRuleException, Exception, InvalidRequest
    {
        Result rs = new ResultDOMImpl ();
        _log = Log.getInstance ();
 
        _log.trace ("INIT CenCmbCalculatePriceBill");
        //Datos de Locaci?n, el pa?s y el lenguage.  
        Language language = request.getLanguage ();
        Country country = request.getCountry ();
        String languageCode = language.getLanguageCode ();
        String countryCode = country.getCountryCode ();
        
        Method method = request.getMethod ();
        String methodName = null;  
        ResourceBundle bundle = null;
        
        // Error messages are read in the caller's language and country.
        bundle = ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale (languageCode, countryCode));
        
        methodName = method.getMethodName ();
        rs = CalculatePrice (request, bundle);
        rs.setMethod (method);
        _log.trace ("END CenCmbCalculatePriceBill");
        return rs;
    }
    

    /** 
     *		Se calcula el precio de pago para las entregas o lotes,
     *		se obtiene automaticamente el precio de referencia, en el 
     * 		caso de que el precio de la entrega sea LEV
     *  	@param request The <code> Request </code> object with the data to process the service.
     *  	@throws InvalidResult If a invalid result error occurs.
     *  	@throws InvalidRequest If a invalid request error occurs.
     *  	@throws BusinessRuleException If a business rule error occurs.
     *  	@throws Exception If a unexpected error occurs.
     *  	@return A Result object with the result of the execution.
     */
    private CenCmbCalculatePriceBillResultDOMImpl CalculatePrice (Request request,
    															  ResourceBundle errorBundle) throws InvalidResult,
                                                                                             			 InvalidRequest,
                                                                                             			 BusinessRuleException,
                                                                                             			 Exception
    {
        long lon_ncontratoscomb = 10523;
        String str_isDelivery = "";
        String str_type_contract = "";
        String str_aux = "";
        String str_field = "N_ENTREGAS_LOTE";
        int int_aux = 0;
        Vector v_Lots = null;
        Vector v_Del = null;
        String str_Where = " ";
        Pool dbPool = null;
        Connection conn = null;
        long lon_userId = 0;
        CencmbEntregasLotes cmbLot = null;
        Date fechaIniFac = null;
        Date fechaFinFac = null;
        User u_user = null;
        Language _language = null;
        Country _country = null;
        
        ICenCmbCalculatePriceBillRequest.ObjectsList lst_List = null;
        ICenCmbCalculatePriceBillRequest.ObjectsList.Object obj_object = null;
        //Cast to CenCmbCalculatePriceBillRequestDOMImpl
        CenCmbCalculatePriceBillRequestDOMImpl rq = (CenCmbCalculatePriceBillRequestDOMImpl) request;
        
        //DOMImpl to set on the result object.
        CenCmbCalculatePriceBillResultDOMImpl rs = null;
        CenRqHeaderData st = new CenRqHeaderData();
        // Mandatory fields are checked before a connection is taken, so a bad request costs no
        // database work.
        rq.validateMandatoryFields ();
        try
        {
        	dbPool = Pool.getInstance ();
        	conn = dbPool.getConnection ("dbcencom", this.getClass ().getName ());
        	// Every update for all objects runs in one transaction. It is committed only after the
        	// result is built, and rolled back on any failure.
        	conn.setAutoCommit (false);
        	
        	lon_ncontratoscomb = rq.getNContratosComb ();
        	str_type_contract = rq.getTypeContract ();
        	str_isDelivery = rq.getDeliveries ();
        	lst_List = rq.getObjectsList ();
        	lon_userId = rq.getUser ().getId ();
        	fechaIniFac = new Date (rq.getFecIniFac ().getTime ());
            fechaFinFac = new Date (rq.getFecFinFac ().getTime ());
            st.setConn(conn);
    	    u_user = rq.getUser();
            st.setUser(u_user);
    	    _language = rq.getLanguage();
    	    st.setLanguage(_language);
    	    _country = rq.getCountry();
    	    st.setCountry(_country);
    	    st.setErrBundle(errorBundle);
        	// Any value other than "ENT" is treated as lots.
        	if (str_isDelivery.equals ("ENT"))
            	str_field = "N_ENTREGAS";
        	int_aux = lst_List.getObjectCount ();
        	for (int i = 0; i < int_aux; i++) 
        	{
            	obj_object = lst_List.getObject (i);
            	// Builds "KEY=a AND COD_VERSION = b OR KEY=c AND COD_VERSION = d ...". AND binds
            	// tighter than OR, so each key stays paired with its version.
            	str_Where += str_aux + str_field + "=" + obj_object.getPrimaryKey () + " AND COD_VERSION = " + obj_object.getCodVersion ();
            	str_aux = " OR ";
        	}
        
        	if (str_isDelivery.equals ("ENT")) 
        	{
            	v_Del = CencmbEntregas.search (conn, str_Where, "");
            	getPenaltiespriceDelivery (v_Del, lon_ncontratoscomb, str_type_contract, st, fechaIniFac, fechaFinFac);
            	rs = generateXMLout (v_Del, str_isDelivery);
        	}
        	else 
        	{
            	v_Lots = CencmbEntregasLotes.search (conn, str_Where, "");
            	// For lots, the deliveries inside them are priced first, because the lot penalty
            	// below reads their reference and pay prices.
            	if (v_Lots.size () > 0) 
            	{
                	v_Del = getDeliveries (v_Lots, conn);
                	getPenaltiespriceDelivery (v_Del, lon_ncontratoscomb, str_type_contract, st, fechaIniFac, fechaFinFac);
            	}
            
            	getPenaltiespriceLot (v_Lots, lon_ncontratoscomb, str_type_contract, true, fechaIniFac, fechaFinFac, lon_userId, errorBundle, conn, st);
            	rs = generateXMLout (v_Lots, str_isDelivery);
        	}
        
        	conn.commit ();
            return rs;
        }
		catch (Exception e)
        {
            _log.error (e.getMessage ());
            e.printStackTrace ();
            try
            {
                _log.trace ("Rollback");
                conn.rollback ();
            }
            catch (Exception e1)
            {
                _log.error (e1.getMessage ());
            }
            // Business-rule and corrupted-register errors keep their own message. Anything else is
            // reported as the generic price-calculation error with code 1.
            if ((e instanceof BusinessRuleException) || (e instanceof GcgcCorruptedRegisterException))
                throw e;
            else
                throw new BusinessRuleException (errorBundle.getString ("billErrCalcPrice"), 1);
        }
        finally
        {  
            dbPool.freeConnection ("dbcencom", this.getClass ().getName (), conn);
            conn = null;
        }
    }
    
    /** 
     *		Se crea el result para pasarse al cliente
     *  	@param vDelLots - vector con los lotes o entregas
     *  	@param strIsDelivery - indica si son lotes o entregas
     *  	@throws Exception If a unexpected error occurs.
     *  	@return A Result object with the result of the execution.
     */
    private CenCmbCalculatePriceBillResultDOMImpl generateXMLout (Vector vDelLots,
    											String strIsDelivery) throws Exception
    {
    	ICenCmbCalculatePriceBillResult.ObjectsList objectsList = new ICenCmbCalculatePriceBillResult.ObjectsList ();
        ICenCmbCalculatePriceBillResult.ObjectsList.Object object = null;
        CencmbEntregas cmbDelivery = null;
        CencmbEntregasLotes cmbLot = null;
        CenCmbCalculatePriceBillResultDOMImpl result = new CenCmbCalculatePriceBillResultDOMImpl ();
        int intAux = 0;
        
        intAux = vDelLots.size ();
        if (strIsDelivery.equals ("ENT"))
        {
        	for (int i = 0; i < intAux; i++) 
        	{
        		cmbDelivery = (CencmbEntregas) vDelLots.get (i);
        
        		// Each returned entry carries the key, version, new pay price and optimistic-lock
        		// value, so the client can match and re-save its rows.
        		object = new ICenCmbCalculatePriceBillResult.ObjectsList.Object ();
        		object.setPrimaryKey (new Long (cmbDelivery.getNEntregas ()));
        		object.setCodVersion (new Long (cmbDelivery.getCodVersion ()));
        		object.setPrecioPago (new Double (cmbDelivery.getPrecioEntPago ()));
        		object.setOptimistLock (new Long (cmbDelivery.getOptimistLock ()));
        		objectsList.addObject (object);
        	}
    	}
    	else 
    	{
        	for (int i = 0; i < intAux; i++) 
        	{
        		cmbLot = (CencmbEntregasLotes) vDelLots.get (i);
        		object = new ICenCmbCalculatePriceBillResult.ObjectsList.Object ();
        		object.setPrimaryKey (new Long (cmbLot.getNEntregasLote ()));
        		object.setCodVersion (new Long (cmbLot.getCodVersion ()));
        		object.setPrecioPago (new Double (cmbLot.getPrecioLotePago ()));
        		object.setOptimistLock (new Long (cmbLot.getOptimistLock ()));
        		objectsList.addObject (object);
        	}
    	}
    	
    	result.setObjectsList (objectsList);
    	return result;
    }
    
    /** 
     * 	Generate i intervalo de las fechas de los precios de los que se est? realizando el calculo.
     * 
     *	@param vDeliveries - vector con las entregas
     *	@param cmbContractComb - objeto de contrato combustible.
     *	@param tipoContrato - tipo de contrato, si es marco u otro.
     *	@throws Exception If a unexpected error occurs.
     *	@return A Hashtable with the result.
     */
    public static Hashtable getdatesinterval (Vector vDeliveries, CencmbContratosComb cmbContractComb, String tipoContrato, Connection conn) throws SQLException,
                                                                                                                                                   Exception
    {
        CencmbEntregas cmbDelivery = null;
        CencmbContCombAlmac cmbContCombAlmac = null;
        CencmbContmarcoComb cbmContmarcoComb = null;
        String strWhere = "";
        Vector vSearch = null;
        Hashtable result = null;
        int intAux = 0;
        Long lLonAux = null;
        
        _log.trace (" Init getdatesinterval");
        // Frame contracts ("MAR") keep one price list per storage code. Only the first matching
        // store row and frame row are used, and the first delivery seen for a storage code wins.
        if (tipoContrato.equals ("MAR"))
        {
            // Contratos Marco. Almacenamos cada vector de precios en una hashtable por cod_almac?n
            intAux = vDeliveries.size ();
            for (int i = 0; i < intAux; i++)
            {
                cmbDelivery = (CencmbEntregas) vDeliveries.get (i);
                strWhere = "COD_ALMACEN =" + cmbDelivery.getCodAlmacen () + " AND N_CONTRATOS =" + cmbContractComb.getNContratos ();
                
                vSearch = CencmbContCombAlmac.search (conn, strWhere, "");

                if (vSearch.size () > 0)
                {
                    cmbContCombAlmac = (CencmbContCombAlmac) vSearch.get (0);

                    strWhere = "N_CONT_COMB_ALMAC=" + cmbContCombAlmac.getNContCombAlmac () + " AND N_CONTRATOS_COMB = " + cmbContractComb.getNContratosComb ();
                    vSearch = null;
                    vSearch = CencmbContmarcoComb.search (conn, strWhere, "");

                    if (vSearch.size () > 0)
                    {
                        cbmContmarcoComb = (CencmbContmarcoComb) vSearch.get (0);
                        strWhere = "N_CONTMARCO_COMB=" + cbmContmarcoComb.getNContmarcoComb ();
                        vSearch = null;

                        vSearch = CencmbContCombPreciosMarco.search (conn, strWhere, "");
                        if (vSearch.size () > 0)
                        {
                            lLonAux = new Long (cmbDelivery.getCodAlmacen ());
                            
                            if (result == null)
                                result = new Hashtable ();
                            
                            if (!result.containsKey (lLonAux))
                                result.put (lLonAux, vSearch);
                        }
                    }
                }
            }
        }
        else
        {
            // Otros Contratos. Almacenamos el vector de precios en una hashtable con clave CERO.
            strWhere = "N_CONTRATOS_COMB =" + cmbContractComb.getNContratosComb ();

            vSearch = CencmbContCombPrecios.search (conn, strWhere, "");
            if (vSearch.size () > 0)
            {
                result = new Hashtable  ();
                lLonAux = new Long (0);
                result.put (lLonAux, vSearch);
            }
        }
        _log.trace (" End getdatesinterval");
        // Returns null, not an empty table, when no price list was found.
        return result;
    }
    
    /** 
     *	Se obtiene el precio de referencia que se encuentra entre los intervalos de fecha.    
     *  @param datFec - Fecha sobre la cual se va calcular el precio.
     *	@param codAlmacen - indica el codigo del almacen.
     *	@param hsTable - Table de los con los intervalos de las fechas.
     *	@param tipoContrato - indica el tipo de contrato que se va calcular.
     *	@param errorBundle - Recurso con los mensajes.
     *  @param conn - conexion a base de datos.
     * 
     *  @throws Exception If a unexpected error occurs.
     *
     *  @return A Vector with the result.
     */
    public static Vector getIntervalDate (Date datFec, long codAlmacen, Hashtable hsTable, String tipoContrato, ResourceBundle errorBundle, Connection conn) throws Exception
    {
    	CencmbContCombPrecios cmbContCombPrecios = null;
        CencmbContCombPreciosMarco cmbContpreciosMarco = null;
        Long lLonStorage = new Long (0);
        Vector vVector = null;
        int intAux = 0;
        boolean booSalir = false;
        Vector vResult  = new Vector ();
        
        _log.trace (" Init getIntervalDate");
        if (tipoContrato.equals ("MAR"))
        {
            lLonStorage = new Long (codAlmacen);
            vVector = (Vector) hsTable.get (lLonStorage);
            if (vVector != null && vVector.size () > 0)
            {
                intAux = vVector.size ();

                // Bounds are inclusive, and the loop stops at the first matching interval, so the
                // result holds at most one element.
                for (int i = 0; i < intAux && !booSalir; i++)
                {
                    cmbContpreciosMarco = (CencmbContCombPreciosMarco) vVector.get (i);
                    if (datFec.compareTo (cmbContpreciosMarco.getFecDesde ()) >= 0 && datFec.compareTo (cmbContpreciosMarco.getFecHasta ()) <= 0 )
                    {
                        booSalir = true;
                        vResult.add (cmbContpreciosMarco);  
                    }
                }
            }
        }
        else
        {
            vVector = (Vector) hsTable.get (lLonStorage);
            if (vVector != null && vVector.size () > 0)
            {
            	intAux = vVector.size ();
                for (int i = 0; i < intAux && !booSalir; i++)
                {
                    cmbContCombPrecios = (CencmbContCombPrecios) vVector.get (i);
                    if (datFec.compareTo (cmbContCombPrecios.getFecDesde ()) >= 0 && datFec.compareTo (cmbContCombPrecios.getFecHasta ()) <= 0 )
                    {
                        booSalir = true;
                        vResult.add (cmbContCombPrecios);    
                    }
                }
            }
        }
        // Empty when the table has no list for the key or no interval contains the date.
        return vResult;
    }
    
    /** 
     * 	Se obtiene el precio de referencia o el que se encontro en la regulaci?n de la entrega.
     * 
     *	@param cmbDelivery - indica la entrega
     *	@param hsTable - Table de los con los intervalos del precio de referencia.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
     *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param errorBundle - Recurso con los mensajes.
     *	@param conn - conexion a base de datos.
     * 	
     *  @throws Exception If a unexpected error occurs.
     *
     *  @return Vector with the result.
     */	
    public static Vector getPriceRefer (CencmbEntregas cmbDelivery, Hashtable hsTable, String tipoContrato, Date fechaIniFac, Date fechaFinFac,ResourceBundle errorBundle, Connection conn, CenRqHeaderData header) throws Exception
    
    {
        return getPriceRefer(cmbDelivery, hsTable, tipoContrato, 0, fechaIniFac, fechaFinFac, errorBundle, conn, header, new HashMap ());
    }
    
    /** 
     * 	Se obtiene el precio de referencia o el que se encontro en la regulaci?n de la entrega.
     * 
     *	@param cmbDelivery - indica la entrega
     *	@param hsTable - Table de los con los intervalos del precio de referencia.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
     *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param errorBundle - Recurso con los mensajes.
     *	@param conn - conexion a base de datos.
     * 	
     *  @throws Exception If a unexpected error occurs.
     *
     *  @return Vector with the result.
     */	
    public static Vector getPriceRefer (CencmbEntregas cmbDelivery, Hashtable hsTable, String tipoContrato, long nComprpagoRegul, Date fechaIniFac, Date fechaFinFac,ResourceBundle errorBundle, Connection conn, CenRqHeaderData header,Map hmExcel) throws Exception
    {
    	CencmbContCombPrecios cmbContCombPrecios = null;
        CencmbContCombPreciosMarco cmbContpreciosMarco = null;
        CencmbComprpagoRegulDet cmbComprpagoRegulDet = null;
        Long lLonStorage = new Long (0);
        Vector vVector = null;
        Vector vVectorRegul = null;
        double dblResult = 0;
        double dblResultRef = 0;
        Double dDblResultPrima = null;
        int intAux = 0;
        boolean booSalir = false;
        boolean booContract = false;
        Date datFecalta = null;
        Vector vResult = null;
        String strWhere = null;
        CencmbPeticionesComb cmbPeticionesComb = null;
        String nominState = null;
        
        _log.trace (" Init getPriceRefer");
        
        // Pricing uses the billing date when it is set, otherwise the day of the delivery
        // timestamp.
        if (cmbDelivery.isNullFechaFacturacion ())
        	datFecalta = new Date (cmbDelivery.getFecHorEntregaTs ().getTime ());
        else
        	datFecalta = cmbDelivery.getFechaFacturacion ();
        
        if (cmbDelivery.getNPeticionesComb () >0)
        {
        	cmbPeticionesComb = CencmbPeticionesComb.read (conn, cmbDelivery.getNPeticionesComb ());
        	if (cmbPeticionesComb!=null)
        		nominState = cmbPeticionesComb.getCodEstado ();
        	}
        
        
        if (tipoContrato.equals ("MAR"))
        {
        
            lLonStorage = new Long (cmbDelivery.getCodAlmacen ());
            vVector = (Vector) hsTable.get (lLonStorage);

            if (vVector != null && vVector.size () > 0)
            {
            	intAux = vVector.size ();
                for (int i = 0; i < intAux && !booSalir; i++)
                {
                    cmbContpreciosMarco = (CencmbContCombPreciosMarco) vVector.get (i);
                    // Interval bounds are inclusive on both ends, and only the first matching
                    // interval is used. If none matches, the result stays 0.
                    if (datFecalta.compareTo (cmbContpreciosMarco.getFecDesde ()) >= 0 && datFecalta.compareTo (cmbContpreciosMarco.getFecHasta ()) <= 0 )
                    {
                        booSalir = true;
                        
                        // A regulation code switches the source. A nonzero regulated price from
                        // the regulation detail wins. A null or zero one falls back to the
                        // contract price. With no detail row for this price interval, the delivery
                        // keeps its current reference price.
                        if (nComprpagoRegul > 0)
                        {
                            strWhere = "N_COMPRPAGO_REGUL =" +            nComprpagoRegul +
                                       " AND N_CONT_COMB_PRECIOS_MARCO =" + cmbContpreciosMarco.getNContCombPrecios ();

                            vVectorRegul = CencmbComprpagoRegulDet.search (conn, strWhere, "");
                            if (vVectorRegul.size () > 0)
                            {
                                cmbComprpagoRegulDet = (CencmbComprpagoRegulDet) vVectorRegul.elementAt (0);
                                if (!cmbComprpagoRegulDet.isNullValorPrecioReg () && cmbComprpagoRegulDet.getValorPrecioReg () != 0)
                                    dblResult = cmbComprpagoRegulDet.getValorPrecioReg ();
                                else
                                    booContract = true;
                            }
                            else
                                dblResult = cmbDelivery.getPrecioRefer ();
                        }
                        else
                            booContract = true;
                        // Contract price precedence: a fixed value wins. Otherwise the formula is
                        // evaluated, and then a template, if present, overrides the formula result
                        // and becomes the reference price too.
                        if (booContract)
                        {
                            if (!cmbContpreciosMarco.isNullValor ())
                                dblResult = cmbContpreciosMarco.getValor ();
                            else
                            {
                                if (!cmbContpreciosMarco.isNullCodFormula ())
                                {
                                    List listValues = evaluateFor(conn, datFecalta, fechaIniFac, fechaFinFac, cmbDelivery, nominState, cmbContpreciosMarco.getCodFormula(), errorBundle);
                                    dblResult = ((Double)listValues.get(0)).doubleValue();
                                    dblResultRef = ((Double)listValues.get(1)).doubleValue();
                                    dDblResultPrima = (Double)listValues.get(2);
                                }
                                
                                if (! cmbContpreciosMarco.isNullIdPlantilla())
                                {
                                    // hmExcel caches template results by template id for the whole
                                    // call. Each template is evaluated at most once, and every
                                    // later delivery priced by it reuses that value even if its
                                    // dates differ.
                                    if (hmExcel.containsKey(cmbContpreciosMarco.getIdPlantilla()))
                                    {
                                        dblResult = ((Double)hmExcel.get(cmbContpreciosMarco.getIdPlantilla())).doubleValue(); 
                                        dblResultRef = dblResult;  
                                    }
                                    else
                                    {
                                        List listValues = evaluateExcel (conn, cmbContpreciosMarco.getIdPlantilla(), fechaIniFac, fechaFinFac, header);
                                        if (! listValues.isEmpty())
                                        {
                                            // Only the second value of the template's first row is
                                            // used. An empty result leaves the formula or zero
                                            // value in place and caches nothing.
                                            dblResult = ((Double)listValues.get(1)).doubleValue();
                                            dblResultRef = dblResult;
                                            hmExcel.put(cmbContpreciosMarco.getIdPlantilla(), new Double(dblResultRef));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            vVector = (Vector) hsTable.get (lLonStorage);
            if ( vVector != null &&  vVector.size () > 0)
            {
            	intAux = vVector.size ();
                for (int i = 0; i < intAux && !booSalir; i++)
                {
                    cmbContCombPrecios = (CencmbContCombPrecios) vVector.get (i);
                    
                    if (datFecalta.compareTo (cmbContCombPrecios.getFecDesde ()) >= 0 && datFecalta.compareTo (cmbContCombPrecios.getFecHasta ()) <= 0 )
                    {
                        booSalir = true;
                        // Same precedence as the frame-contract branch: regulated price, then
                        // fixed value, then formula, then template.
                        if (nComprpagoRegul > 0)
                        {
                            strWhere = "N_COMPRPAGO_REGUL =" +      nComprpagoRegul +
                                       " AND N_CONT_COMB_PRECIOS =" + cmbContCombPrecios.getNContCombPrecios ();
                            
                            vVectorRegul = CencmbComprpagoRegulDet.search (conn, strWhere, "");
                                                        
                            if (vVectorRegul.size () > 0)
                            {
                                cmbComprpagoRegulDet = (CencmbComprpagoRegulDet) vVectorRegul.elementAt (0);
                                if (!cmbComprpagoRegulDet.isNullValorPrecioReg () && cmbComprpagoRegulDet.getValorPrecioReg () != 0)
                                 	dblResult = cmbComprpagoRegulDet.getValorPrecioReg ();
                                else booContract = true;
                            }
                            else
                                dblResult = cmbDelivery.getPrecioRefer ();
                        }
                        else booContract = true;
                        
                        if (booContract)
                        {
	                        if (!cmbContCombPrecios.isNullValor ()) 
	                            dblResult = cmbContCombPrecios.getValor ();
	                        else
	                        {
	                            if (!cmbContCombPrecios.isNullCodFormula ())
	                            {
	                                List listValues = evaluateFor(conn, datFecalta, fechaIniFac, fechaFinFac, cmbDelivery, nominState,cmbContCombPrecios.getCodFormula(), errorBundle);
	                                dblResult = ((Double)listValues.get(0)).doubleValue();
	                                dblResultRef = ((Double)listValues.get(1)).doubleValue();
	                                dDblResultPrima = (Double)listValues.get(2);
	                            }
	                            
	                            if(!cmbContCombPrecios.isNullIdPlantilla()) 
	                            {
	                                if (hmExcel.containsKey(cmbContCombPrecios.getIdPlantilla()))
	                                {
	                                    dblResult = ((Double)hmExcel.get(cmbContCombPrecios.getIdPlantilla())).doubleValue(); 
	                                    dblResultRef = dblResult;
	                                }
	                                else
	                                {
	                                    List listValues = evaluateExcel (conn, cmbContCombPrecios.getIdPlantilla(), fechaIniFac, fechaFinFac, header);
	                                    if (! listValues.isEmpty())
	                                    {
	                                        dblResult = ((Double)listValues.get(1)).doubleValue();
	                                        dblResultRef = dblResult;
	                                        hmExcel.put(cmbContCombPrecios.getIdPlantilla(), new Double(dblResultRef));
	                                    }
	                                }
	                            }
	                        }
                       }
                    }
                }
            }
        }
        _log.trace (" End getPriceRefer");
        
        // For "LEV" deliveries a set lifting price overrides everything computed above. A set
        // percentage is then applied on top, so with both present the result is lifting price x
        // percentage / 100: 50 at 80 % gives 40.
        if (cmbDelivery.getCodEstado ().equals("LEV") && !cmbDelivery.isNullPrecioLevant ())
					dblResult = cmbDelivery.getPrecioLevant ();
        
        if (cmbDelivery.getCodEstado ().equals("LEV") && !cmbDelivery.isNullPorcentaje ())
        			dblResult *= cmbDelivery.getPorcentaje () / 100.0;
        
        // Always three elements: payment price, reference price (0 unless a formula or template
        // produced one) and premium (null unless a formula produced one).
        vResult = new Vector ();
        vResult.addElement (new Double(dblResult));
        vResult.addElement (new Double(dblResultRef));
        vResult.addElement (dDblResultPrima);
        return vResult;
    }
    
    public static List evaluateExcel(Connection conn, long idPlantilla, Date fechaIni, Date fechaEnd, CenRqHeaderData header) throws SQLException, CenBusinessRuleException
    {
        List lParam = new ArrayList();
        // The template receives the billing window as whole days, from the first day's start to
        // the last day's end.
        lParam.add(fechaIni.toString() + " 00:00:00");
        lParam.add(fechaEnd.toString() + " 23:59:59");
        
        List listValues = new ArrayList();
        CenBdiGenerateExcelFormula.Result excelResult = CenBdiGenerateExcelFormula.processPlantilla(header, idPlantilla, lParam);
        if ((excelResult != null) && (excelResult.getValues() != null))
        {
            listValues = excelResult.getValues();
            // Only the first row of template values is returned. The list is empty when the
            // template gives nothing.
            if (! listValues.isEmpty())
            {
                listValues = (List)listValues.get(0);
            }
        }

        return listValues;
    }

    public static List evaluateFor(Connection conn, Date datFecalta, Date fechaIniFac, Date fechaFinFac, 
    								CencmbEntregas cmbDelivery, String nominState, long codFormula, 
    								ResourceBundle errorBundle) 
    			throws Exception
    {
        List listValues = new ArrayList();
        Hashtable hsArg = new Hashtable();
        double dblResult = 0;
        double dblResultRef = 0;
        Double dDblResultPrima = null;
        
        // fec_ini and fec_fin are both the pricing date, so the formula is evaluated over that
        // single day.
        hsArg.put("fec_ini", datFecalta.toString() );
        hsArg.put("fec_fin", datFecalta.toString());  
        hsArg.put("fec_ini_fac",fechaIniFac.toString() );
        hsArg.put("fec_fin_fac",fechaFinFac.toString());                                        
        hsArg.put("n_entregas", Long.toString (cmbDelivery.getNEntregas ()));
        hsArg.put("n_unidad_sumin", Long.toString (cmbDelivery.getNUnidadSumin ()));
        hsArg.put("n_marcos_entrega", Long.toString (cmbDelivery.getNMarcosEntrega ()));
        
        if(nominState!=null)
        	hsArg.put ("nom_state", nominState);
        
        CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
        Vector vResult = cmbFormulate.evalue(codFormula, hsArg, conn, errorBundle);
        
        // Null price or reference results become 0. A null premium stays null so callers can tell
        // "no premium" from zero.
        if(((Double)vResult.get(0)) != null)
        	dblResult = ((Double)vResult.get(0)).doubleValue();
        else dblResult = 0;
        
        if(((Double)vResult.get(1)) != null)
        	dblResultRef = ((Double)vResult.get(1)).doubleValue();
        else dblResultRef = 0;
        
        dDblResultPrima = (Double)vResult.get(2);
        listValues.add(new Double(dblResult));
        listValues.add(new Double(dblResultRef));
        listValues.add(dDblResultPrima);         
        
    	return listValues;    	
    }
    
    
    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel entregas para el calculo de la facturaci?n.
     * 
     *	@param vDeliveries - vector con las entregas.
     *	@param nContratosComb - indica el codigo de contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param st - cabecera
     *
     *	@throws Exception If a unexpected error occurs.
     *
     *	@return Vector with the result.
     */ 
    public static Vector getPenaltiespriceDelivery (Vector vDeliveries, long nContratosComb, String tipoContrato, CenRqHeaderData st, Date fechaIniFac, Date fechaFinFac) throws SQLException, Exception
    {
        return getPenaltiespriceDelivery (vDeliveries, nContratosComb, tipoContrato, true, st, fechaIniFac, fechaFinFac);
    }
    
    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel entregas para el calculo de la facturaci?n.
     * 
     *	@param vDeliveries - vector con las entregas.
     *	@param nContratosComb - indica el codigo de contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param calcPriceRefer - si llama a getPriceRefer
     *	@param st - cabecera
     *
     *	@throws Exception If a unexpected error occurs.
     *
     *	@return Vector with the result.
     */
    public static Vector getPenaltiespriceDelivery (Vector vDeliveries, long nContratosComb, String tipoContrato, boolean calcPriceRefer, CenRqHeaderData st, Date fechaIniFac, Date fechaFinFac) throws SQLException, Exception
    {
        return getPenaltiespriceDelivery(vDeliveries, nContratosComb, tipoContrato, calcPriceRefer, 0, st, fechaIniFac, fechaFinFac);
    }
    
    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel entregas para el calculo de la facturaci?n.
     * 
     *	@param vDeliveries - vector con las entregas.
     *	@param nContratosComb - indica el codigo de contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param calcPriceRefer - si llama a getPriceRefer.
     *	@param nComprpagoRegul - indica el c?digo de regulaci?n.
     *	@param st - cabecera
     *
     *	@throws Exception If a unexpected error occurs.
     *
     *	@return Vector with the result.
     */
    public static Vector getPenaltiespriceDelivery (Vector vDeliveries, long nContratosComb, String tipoContrato, boolean calcPriceRefer, long nComprpagoRegul, CenRqHeaderData st, Date fechaIniFac, Date fechaFinFac) throws SQLException, Exception
    {
        CencmbEntregas cmbDelivery = null;
        int intAux = 0;
        int intAux1 = 0;
        CencmbContratosComb cmbContratosComb = null;
        Hashtable hsIntervals = null;
        Hashtable hsParameters = null;
        Hashtable hsFactors = null;
        double dblPrecioRefer = 0;
        long nUnidadSumin = 0;
        Vector vLimits = null;
        CalculoPenPerPrecioResultBill result = null;
        boolean havetestUS = false;
        Hashtable hsArg = new Hashtable (); 
        Vector vResult =null;
        CencmbContCombPrecios cmbPrecios = null;
        CencmbContCombPreciosMarco cmbPreciosMarco = null;       
        CencmbComprPago cmbComprPago = null;
        Vector vAux = null;
        Vector vResultRef = null;
        double refPrice = 0;
        Double prima = null;
        Double priceDesbalance = null;
		double sumRefxQuantity = 0;
		double sumQuantity = 0;
		Map map = new HashMap ();
		Connection conn=null; 
		long codUsuario=0;
		ResourceBundle bundle =null;
	    long nMarcosEntrega = 0;
		conn = st.getConn ();
	    codUsuario = st.getUser ().getId ();
	    bundle = st.getErrBundle ();
        _log.trace (" Init getPenaltiespriceDelivery");
        
        cmbContratosComb = CencmbContratosComb.read (conn, nContratosComb);

        if (vDeliveries != null && vDeliveries.size () > 0 && cmbContratosComb != null && tipoContrato != null)
        {
            hsIntervals = getdatesinterval (vDeliveries, cmbContratosComb, tipoContrato, conn);           
            
            intAux = vDeliveries.size ();
            vLimits = getLimits (nContratosComb, "PE", "PUN", "PRE" , "", false, conn);
            
            intAux1 = vLimits.size ();

            nUnidadSumin = ((CencmbEntregas) vDeliveries.get (0)).getNUnidadSumin ();
            nMarcosEntrega = ((CencmbEntregas) vDeliveries.get (0)).getNMarcosEntrega ();
            havetestUS = haveTestUS (nUnidadSumin, conn, nMarcosEntrega);
            // haveTestUS is checked on the first delivery's supply unit and frame only, so all
            // deliveries passed in are expected to share them.
            for (int i = 0; i < intAux; i++)
            {
                cmbDelivery = (CencmbEntregas) vDeliveries.get (i);
                if (calcPriceRefer)
                {
                    vResult = getPriceRefer (cmbDelivery, hsIntervals, tipoContrato, nComprpagoRegul, fechaIniFac, fechaFinFac, bundle, conn, st, map);
                    dblPrecioRefer = ((Double) vResult.get (0)).doubleValue ();
                    
                    refPrice = ((Double) vResult.get (1)).doubleValue ();
					// Only deliveries whose formula or template produced a reference price count
					// toward the returned weighted sums.
					if (refPrice != 0.0) {
						sumRefxQuantity += cmbDelivery.getCantidadEntPago () * refPrice;
						sumQuantity += cmbDelivery.getCantidadEntPago ();
					}
                    
                    cmbDelivery.setPrecioRefer (dblPrecioRefer);
                    prima = (Double) vResult.get (2);
                    if (prima != null)
                       cmbDelivery.setPrima (prima.doubleValue ());
                    else
                       cmbDelivery.setNullPrima ();
                       
					priceDesbalance = getPriceDesbalance (cmbDelivery, fechaIniFac, fechaFinFac, bundle, conn);
					if (priceDesbalance != null)
						cmbDelivery.setPrecioPenDesb (priceDesbalance.doubleValue ());
                }
                else
                     dblPrecioRefer = cmbDelivery.getPrecioRefer ();
                // Without unit tests or point limits the reference price is the final pay price.
                // When tests and limits exist but some delivery lacks quality results, neither
                // loop writes the rows.
                if (!havetestUS || intAux1 == 0)
                {
            	    cmbDelivery.setPrecioEntPago (dblPrecioRefer);
            	    cmbDelivery.setNUsuario (codUsuario);
                    cmbDelivery.setFecHorActExtended (dat_fechoract);
                    cmbDelivery.update (conn);
                }
            }
            
            if (havetestUS && haveQualityAllDeliveries (vDeliveries, conn) && intAux1 > 0)
            {
                for (int i = 0; i < intAux; i++)
                {
                    cmbDelivery = (CencmbEntregas) vDeliveries.get (i);
                    
                    // The pay price is reset to the reference price before penalties, so repeated
                    // runs do not pile penalties onto an already-penalised price.
                    cmbDelivery.setPrecioEntPago (cmbDelivery.getPrecioRefer ());
                    
                    vAux = getQualityParameters(vLimits , cmbDelivery.getNEntregas () , " N_ENTREGAS ", cmbDelivery.getCodVersion (),conn);
                    hsParameters = (Hashtable) vAux.get (0);
                    hsFactors = (Hashtable) vAux.get (1);
                    
                    Date datFecha = new Date (cmbDelivery.getFecHorEntregaTs ().getTime ());
                    if (!cmbDelivery.isNullFechaFacturacion ())
                        datFecha = cmbDelivery.getFechaFacturacion ();
                        
                    vAux = getIntervalDate (datFecha, cmbDelivery.getCodAlmacen (), hsIntervals, tipoContrato, bundle, conn);
                    
                    // The voucher window, when present, overrides both the price and the billing
                    // windows in the formula arguments.
                    cmbComprPago = getComprPagoOfDelivery (conn, cmbDelivery);
                    if (cmbComprPago != null)
                    {
                        hsArg.put("fec_ini", cmbComprPago.getFecDesde ().toString ());
                        hsArg.put("fec_fin", cmbComprPago.getFecHasta ().toString ());
                        hsArg.put("fec_ini_fac",cmbComprPago.getFecDesde ().toString ());
                        hsArg.put("fec_fin_fac",cmbComprPago.getFecHasta ().toString ());                                        
                    }
                    else
                    {
                        if (tipoContrato.equals ("MAR") )
                        {
                            if (vAux.size () > 0)
                            {
                                cmbPreciosMarco = (CencmbContCombPreciosMarco) vAux.get (0);  
                                hsArg.put ("fec_ini", cmbPreciosMarco.getFecDesde ().toString ());
                                hsArg.put ("fec_fin", cmbPreciosMarco.getFecHasta ().toString ());
                            }
                        }
                        else
                        {
                            if (vAux.size () > 0)
                            {
                                cmbPrecios = (CencmbContCombPrecios) vAux.get (0); 
                                hsArg.put ("fec_ini", cmbPrecios.getFecDesde ().toString ());
                                hsArg.put ("fec_fin", cmbPrecios.getFecHasta ().toString ());
                            }  
                        }
                        hsArg.put ("fec_ini_fac", fechaIniFac.toString ());
                        hsArg.put ("fec_fin_fac", fechaFinFac.toString ());   
                    }
                    hsArg.put ("n_entregas", Long.toString (cmbDelivery.getNEntregas ()));
                    hsArg.put ("n_unidad_sumin", Long.toString (cmbDelivery.getNUnidadSumin ()));
                    hsArg.put ("n_marcos_entrega", Long.toString (cmbDelivery.getNMarcosEntrega ()));
                 
                    
                    Vector vLots = new Vector ();
                    result = CenCmbCalculatePenPerPriceBill.calculatePenPerPrice (hsParameters,
                                                                                  hsFactors,
                                                                                  vLimits,
                                                                                  cmbDelivery.getPrecioRefer (),
                                                                                  false,
                                                                                  vLots,
                                                                                  conn,
                                                                                  hsArg,
                                                                                  bundle);
                    
                    // A null penalty result counts as no delivery-level penalty.
                    if (result != null)    
                    	cmbDelivery.setPrecioPenEnt (result.getPricePenEnt ());
                    else
                    	cmbDelivery.setPrecioPenEnt (0);
                    	
                    CalculatePrecioEntPago (cmbDelivery, conn, bundle);
                    
                    cmbDelivery.setNUsuario (codUsuario);
                    cmbDelivery.setFecHorActExtended (dat_fechoract);
                    cmbDelivery.update (conn);
                }
            }
        }
		// Detalle del precio variable que determina el precio de la entrega en caso de que exista
		CenCmbGenerateDetallePrecVar.det_prec_var_comb_ult (vDeliveries, nContratosComb, st, fechaIniFac, fechaFinFac);
        
        _log.trace (" End getPenaltiespriceDelivery");
        // Returns [sum of quantity x reference price, sum of quantity]. The caller divides them
        // for the average reference price.
        vResultRef = new Vector ();
        vResultRef.addElement (new Double(sumRefxQuantity));
        vResultRef.addElement (new Double(sumQuantity));
        return vResultRef;
    }
    
    public static double getPenaltiesPricePeriodicDel (
    		CencmbComprPago cmbComprPago,
            Vector 			vDeliveries, 
            long 			nContratosComb, 
            String 			tipoContrato,
            CenRqHeaderData st) throws SQLException, Exception
    { 
    	CencmbEntregas CmbDelivery = null;
        int int_aux = 0;
        int int_aux1 = 0;
        long nUnidadSumin = 0;
        Vector v_Limits = null;
        boolean boo_havetestUS = false;
        boolean boo_isSUS = false;
        boolean boo_excluir_pen_lote = false;
        double dou_precioPen = 0;
        double dou_precioPenPer = 0;
        double dou_precioEntPago = 0;
		double dou_sumPriceXQuantity = 0;
		double dou_sumQuantity = 0;
		double dou_avgPrice = 0;
		long nMarcosEntrega = 0;
		Connection conn=null; 
		long codUsuario=0;
		ResourceBundle bundle =null;
		
		conn = st.getConn ();
	    codUsuario = st.getUser ().getId ();
	    bundle = st.getErrBundle ();
	    
        _log.trace (" Init getPenaltiesPricePeriodicDel");
        
        dou_precioPen  = cmbComprPago.getPrecioPen ();
        boo_isSUS = "S".equals ( cmbComprPago.getSusPen ()) ? true : false;
        if (vDeliveries != null && vDeliveries.size () > 0 && tipoContrato != null)
        {
        	String sWhere = "N_CONTRATOS_COMB=" + nContratosComb +  
    		                " AND EXCLUIR_PEN_LOTE=1";
        	boo_excluir_pen_lote = CencmbContcalLimites.countByCriteria(conn, sWhere) > 0;
        	
            int_aux = vDeliveries.size ();
            v_Limits = getLimits (nContratosComb, "PE", "PER", "PRE" , "", false, conn);
            
            int_aux1 = v_Limits.size ();

            nUnidadSumin = ((CencmbEntregas) vDeliveries.get (0)).getNUnidadSumin ();
            nMarcosEntrega = ((CencmbEntregas) vDeliveries.get (0)).getNMarcosEntrega ();
            boo_havetestUS = haveTestUS (nUnidadSumin, conn, nMarcosEntrega);
            
            // The periodic penalty applies only with unit tests, quality results for every
            // delivery, periodic limits and a nonzero voucher penalty. In every other case the
            // periodic penalty is cleared on all deliveries.
            if (boo_havetestUS && haveQualityAllDeliveries (vDeliveries, conn) && int_aux1 > 0 && dou_precioPen != 0)
            {
                for (int i = 0; i < int_aux; i++)
                {
                    CmbDelivery = (CencmbEntregas) vDeliveries.get (i);

                    // When the contract has any limit flagged EXCLUIR_PEN_LOTE=1, deliveries
                    // already carrying a delivery-level penalty are left untouched. They also stay
                    // out of the returned average.
                    if (!boo_excluir_pen_lote || CmbDelivery.getPrecioPenEnt () == 0)
					{
						if (boo_isSUS)
						{
							dou_precioPenPer = dou_precioPen;
							dou_precioEntPago = dou_precioPen;
						}
						else
						{
							// Outside substitution, the periodic penalty is a fraction of the
							// current pay price: pay 100 with penalty -0.05 gives -5 and a new pay
							// price of 95. With substitution, the penalty value itself becomes the
							// pay price.
							dou_precioPenPer = CmbDelivery.getPrecioEntPago () * dou_precioPen;
							dou_precioEntPago = CmbDelivery.getPrecioEntPago () + dou_precioPenPer;
						}
						CmbDelivery.setPrecioPenPer (dou_precioPenPer);
						CmbDelivery.setPrecioEntPago (dou_precioEntPago);
						CmbDelivery.setNUsuario (codUsuario);
						CmbDelivery.setFecHorActExtended (dat_fechoract);
						CmbDelivery.update (conn);
						dou_sumPriceXQuantity = dou_sumPriceXQuantity + dou_precioEntPago * CmbDelivery.getCantidadEntPago ();
						dou_sumQuantity = dou_sumQuantity + CmbDelivery.getCantidadEntPago ();
					}
                }
            }
            else
            {
                for (int i = 0; i < int_aux; i++)
                {
                    CmbDelivery = (CencmbEntregas) vDeliveries.get (i);
					CmbDelivery.setNullPrecioPenPer (); 
					CmbDelivery.setNUsuario (codUsuario);
					CmbDelivery.setFecHorActExtended (dat_fechoract);
					CmbDelivery.update (conn);
                }
            }
        }
        
        _log.trace (" End getPenaltiesPricePeriodicDel");
        
		// Quantity-weighted average of the new pay prices: 100 t at 95 and 50 t at 98 give 14400 /
		// 150 = 96. It is 0 when nothing was priced.
		if (dou_sumQuantity != 0)
			dou_avgPrice = dou_sumPriceXQuantity / dou_sumQuantity;
        
        return dou_avgPrice;
    } 
    
    /** 
     * 	Se obtiene el precio de pago de la entrega.
     * 
     *	@param CmbDelivery - indica la entrega.
     *	@param conn - conecci?n a base de datos.
     *	@param errorBundle - Recursos con los mensajes.
     *
     *	@throws Exception If a unexpected error occurs.
     *
     */
	
    public static void CalculatePrecioEntPago (CencmbEntregas CmbDelivery, Connection conn, ResourceBundle errorBundle) throws Exception
    {
        double dbl_preciorefer = 0;
        _log.trace (" Start CalculatePrecioEntPago");
      	// Pay price = reference + delivery-level penalty + lot-level penalty. For example, 100 +
      	// (-2) + (-1) = 97 before rounding.
      	dbl_preciorefer = CmbDelivery.getPrecioRefer () + CmbDelivery.getPrecioPenEnt () + CmbDelivery.getPrecioPenLote ();
      	// For "LEV" deliveries a set lifting price replaces the reference price in the sum.
      	// Failing that, a set percentage scales it: reference 100 at 80 % with no penalties gives
      	// 80.
      	if (CmbDelivery.getCodEstado ().equals ("LEV"))
      	{
	        if (!CmbDelivery.isNullPrecioLevant ())
	            dbl_preciorefer = CmbDelivery.getPrecioLevant () + CmbDelivery.getPrecioPenEnt () + CmbDelivery.getPrecioPenLote ();
	        else
	        if (!CmbDelivery.isNullPorcentaje ())
	            dbl_preciorefer = CmbDelivery.getPrecioRefer () * CmbDelivery.getPorcentaje () / 100 + CmbDelivery.getPrecioPenEnt () + CmbDelivery.getPrecioPenLote ();
	    }
	    
	    // The rounding precision is a per-company parameter, so deliveries of different companies
	    // can round differently.
	    int numDecimals = CenCmbParamFuncComb.getParamIntegerByCompany (conn, CmbDelivery.getCodEmpresa (), _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN, errorBundle); 
	    
	    CmbDelivery.setPrecioEntPago (
	    			CenCmbCommonAgreement.redondearPrecio (dbl_preciorefer, numDecimals));
        _log.trace (" End CalculatePrecioEntPago");
    }    
    
    /** 
     * 	Se calcula el precio de pago del lote en ENtregas
     * 
     *	@param vecEntregas - vector con las entregas.
     *	@param CmbLot - lote.
     *
     *	@throws Exception If a unexpected error occurs.
     */
    public static void calculatePrecioLotePago (Vector vecEntregas, CencmbEntregasLotes CmbLot) throws Exception
    {
        CencmbEntregas CmbDelivery = null;
        double dbl_sum = 0, dbl_sum1 = 0, dbl_prima = 0;
        boolean boo_hay_prima = false;
        int int_aux = 0;
        _log.trace (" Start calculatePrecioLotePago");
        
        int_aux = vecEntregas.size ();
        for (int i = 0; i < int_aux; i++)
        {
        	CmbDelivery = (CencmbEntregas) vecEntregas.get (i);

			// Deliveries in state "REC" are left out of the lot price but still count toward the
			// lot premium.
			if (!CmbDelivery.getCodEstado ().equals ("REC"))
			{
				// The lot price is the quantity-weighted average of delivery pay prices: 10 t at
				// 50 and 30 t at 60 give 57.5.
				dbl_sum = dbl_sum + CmbDelivery.getCantidadEntPago () * CmbDelivery.getPrecioEntPago ();
				dbl_sum1 = dbl_sum1 + CmbDelivery.getCantidadEntPago ();
			}

            if (!CmbDelivery.isNullPrima ())
            {
                dbl_prima += CmbDelivery.getPrima ();
                boo_hay_prima = true;
            }
        }
        ComparatorDouble comp = new ComparatorDouble(3);
        // A total quantity that ComparatorDouble treats as zero gives a lot price of 0 instead of
        // a division.
        if (comp.equal(dbl_sum1, 0))
            CmbLot.setPrecioLotePago (0);
        else
            CmbLot.setPrecioLotePago (dbl_sum / dbl_sum1);
            
        // The lot premium is the plain sum of the delivery premiums. It is null only when no
        // delivery has one.
        if (boo_hay_prima)
            CmbLot.setPrima (dbl_prima);
        else
            CmbLot.setNullPrima ();
        _log.trace (" End calculatePrecioLotePago");
    }
    
	public static double calculateAvgPriceLots(Vector vLots)
	{
		CencmbEntregasLotes CmbLot = null;
		double dou_sumPriceXQuantity = 0;
		double dou_sumQuantity = 0;
		double dou_avgPrice = 0;
		int numLots = vLots.size();
		for (int i = 0; i < numLots; i ++)
		{
			CmbLot = (CencmbEntregasLotes) vLots.get (i);
			dou_sumPriceXQuantity = dou_sumPriceXQuantity + 
										CmbLot.getPrecioLotePago () * 
											CmbLot.getCantidad ();
			dou_sumQuantity = dou_sumQuantity + CmbLot.getCantidad ();
		}
		if (dou_sumQuantity != 0)
			dou_avgPrice = dou_sumPriceXQuantity / dou_sumQuantity;
		return dou_avgPrice;
	}    
 
    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel ENtrega para el calculo de la facturaci?n.
     * 
     *	@param cmbLot - Indica un lote que se va calcular el precio.
     *	@param nContratosComb - indica el codigo del contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
     *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param vLots - vector con las entregas.
     *	@param userId - indica el usuario que calcula o factura la entrega.
     *	@param errorBundle - Recursos de los mensajes de error.
     *	@param conn - conexi?n a base de datos.
     * 
     *	@throws Exception If a unexpected error occurs.
     *	@return Vector con los resultados
     */ 
    public static Vector getPenaltiespriceLot (CencmbEntregasLotes cmbLot, long nContratosComb, String tipoContrato, Date fechaIniFac, Date fechaFinFac,Vector vLots,long userId,ResourceBundle errorBundle, Connection conn, CenRqHeaderData header) throws SQLException, Exception
    {
        return getPenaltiespriceLot (cmbLot, nContratosComb, tipoContrato, true, fechaIniFac, fechaFinFac, vLots, userId, errorBundle, conn, header);
    }
    
    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel ENtrega para el calculo de la facturaci?n.
     * 
     *	@param cmbLot - Indica un lote que se va calcular el precio.
     *	@param nContratosComb - indica el codigo del contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param calcReferPrice - indica si llama el calculo del precio de referencia.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
     *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param vLots - vector con las entregas.
     *	@param userId - indica el usuario que calcula o factura la entrega.
     *	@param errorBundle - Recursos de los mensajes de error.
     *	@param conn - conexi?n a base de datos.
     * 
     *	@throws Exception If a unexpected error occurs.
     *
     *	@return Vector con los resultados.
     */	
    public static Vector getPenaltiespriceLot (CencmbEntregasLotes cmbLot, long nContratosComb, String tipoContrato, boolean calcReferPrice, Date fechaIniFac, Date fechaFinFac,Vector vLots,long userId, ResourceBundle errorBundle, Connection conn, CenRqHeaderData header) throws SQLException, Exception
    {
        return getPenaltiespriceLot (cmbLot, nContratosComb, tipoContrato, calcReferPrice, 0, fechaIniFac, fechaFinFac, vLots, true, userId,  errorBundle, conn, header);
    }
    
    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel ENtrega para el calculo de la facturaci?n.
     * 
     *	@param vLots - vector con los lotes.
     *	@param nContratosComb - indica el codigo del contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param calcReferPrice - indica si llama el calculo del precio de referencia.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
     *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param userId - indica el usuario que calcula o factura la entrega.
     *	@param errorBundle - Recursos de los mensajes de error.
     *	@param conn - conexi?n a base de datos.
     * 
     *	@throws Exception If a unexpected error occurs.
     *
     *	@return Vector con los resultados.
     */	
    public static Vector getPenaltiespriceLot (Vector vLots, long nContratosComb, String tipoContrato, boolean calcReferPrice, Date fechaIniFac, Date fechaFinFac,long userId, ResourceBundle errorBundle, Connection conn, CenRqHeaderData header) throws SQLException, Exception
    {
        return getPenaltiespriceLot (vLots, nContratosComb, tipoContrato, calcReferPrice, 0, fechaIniFac, fechaFinFac, userId, errorBundle, conn, header);        
    }
    
    public static Vector getPenaltiespriceLot (Vector vLots, long nContratosComb, String tipoContrato, boolean calcReferPrice, long nComprpagoRegul, Date fechaIniFac, Date fechaFinFac,long userId, ResourceBundle errorBundle, Connection conn, CenRqHeaderData header) throws SQLException, Exception
    {
		Vector vResult = null;
		Vector vResultRef = null;
		double sumRefxQuantity = 0;
		double sumQuantity = 0;
		CencmbEntregasLotes cmbLot;
		int intSize = vLots.size ();
		for (int i = 0; i < intSize; i ++)
		{
			cmbLot = (CencmbEntregasLotes) vLots.get (i);
			// The franchise check is turned off for each lot here, and the per-lot sums are added
			// so the caller can form one weighted average over all lots.
			vResult = getPenaltiespriceLot (cmbLot, nContratosComb, tipoContrato, calcReferPrice, nComprpagoRegul, fechaIniFac, fechaFinFac, vLots, false, userId, errorBundle, conn, header);
			sumRefxQuantity += ((Double)vResult.get (0)).doubleValue ();
			sumQuantity += ((Double)vResult.get (1)).doubleValue ();
		}
		vResultRef = new Vector ();
		vResultRef.addElement (new Double(sumRefxQuantity));
		vResultRef.addElement (new Double(sumQuantity));
		return vResultRef;
    }


    /** 
     * 	Se obtiene la penalizaci?n del precio a nivel ENtrega para el calculo de la facturaci?n.
     * 
     *	@param cmbLot - Indica un lote que se va hacer el calculo.
     *	@param nContratosComb - indica el codigo del contrato combustible.
     *	@param tipoContrato - indica el tipo de contrato.
     *	@param calcReferPrice - indica si llama el calculo del precio de referencia.
     *	@param nComprpagoRegul - indica el c?digo de regulaci?n.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
     *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param vLots - vector donde se deja el consumo de franquicia.
     *	@param booFranchise - si debe verificar o no la franquicia.
     *	@param userId - C?digo de usuario.
     *	@param bundle - Recursos de los mensajes de error.
     *	@param conn - conexi?n a base de datos.
     * 
     *	@throws Exception If a unexpected error occurs.
     *	@return Vector las sumas.
     */
    public static Vector getPenaltiespriceLot (CencmbEntregasLotes cmbLot, 
    											long nContratosComb, 
    											String tipoContrato, 
    											boolean calcReferPrice,
    											long nComprpagoRegul, 
    											Date fechaIniFac, 
    											Date fechaFinFac, 
    											Vector vLots,
    											boolean booFranchise,
    											long userId,
    											ResourceBundle bundle,
    											Connection conn,
    											CenRqHeaderData header) throws SQLException, Exception
    {
        CencmbEntregas cmbDelivery = null;
        int intAux = 0;
        int intAux1 = 0;
        CencmbContratosComb cmbContratosComb = null;
        Hashtable hsIntervals = null;
        Hashtable hsParameters = null;
        Hashtable hsFactors = null;
        double dblPreciorefer = 0;
        double dbl_preciopenlote = 0;
        long nUnidadSumin = 0;
        Vector vLimits = null;
        CalculoPenPerPrecioResultBill result = null;
        Vector vDeliveries = null;
        Vector vAux = null;
        boolean havetestUS = false;
        boolean isSUS = false;
        boolean consumFranchise = false;
        boolean checkFranchise = false;
        Vector vLot = new Vector ();
        long ord = 0;
        long ordConsec = 0;
        Vector vResultFranch = null;
        boolean franch = false;
        long codParam = 0;
        Hashtable hsArg = new Hashtable ();
        CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
        Vector vResult = null;
        CencmbContCombPrecios cmbPrecios = null;
        CencmbContCombPreciosMarco cmbPreciosMarco = null;       
        CencmbComprPago cmbComprPago = null;
        Map map = new HashMap ();
		Vector vResultRef = null;
		double refPrice = 0;
		Double prima = null;
		Double priceDesbalance = null;
		double sumRefxQuantity = 0;
		double sumQuantity = 0;
		long nMarcosEntrega = 0;
		        
        _log.trace (" Init getPenaltiespriceLot ");
        
        if (cmbLot != null && nContratosComb > 0 && tipoContrato != null)
        {        	
        	cmbContratosComb = CencmbContratosComb.read (conn, nContratosComb);
            vDeliveries = getDeliveries (cmbLot.getNEntregasLote (), cmbLot.getCodVersion (),conn);
            hsIntervals = getdatesinterval (vDeliveries, cmbContratosComb, tipoContrato, conn);
            
            intAux = vDeliveries.size ();
            vLimits = getLimits (nContratosComb, "PE", "LOT", "PRE" , "", false, conn);     
            
            intAux1 = vLimits.size ();
			// With no deliveries in the lot there is nothing to price, so the reference-price pass
			// is skipped whatever the caller asked.
			calcReferPrice = calcReferPrice && intAux > 0 ? true : false;
            if (intAux > 0)
            {
                nUnidadSumin = ((CencmbEntregas) vDeliveries.get (0)).getNUnidadSumin ();
                nMarcosEntrega = ((CencmbEntregas) vDeliveries.get (0)).getNMarcosEntrega ();
                havetestUS = haveTestUS (nUnidadSumin, conn, nMarcosEntrega);
            }
            
			if (calcReferPrice)
			{
                for (int i = 0; i < intAux; i ++)
                {
                    cmbDelivery = (CencmbEntregas) vDeliveries.get (i);

                    vResult = getPriceRefer (cmbDelivery, hsIntervals, tipoContrato, nComprpagoRegul, fechaIniFac, fechaFinFac, bundle, conn, header, map);

                    dblPreciorefer = ((Double) vResult.get (0)).doubleValue ();
                    cmbDelivery.setPrecioRefer (dblPreciorefer);
    
					refPrice = ((Double) vResult.get (1)).doubleValue ();
					if (refPrice != 0.0)
					{
						sumRefxQuantity += cmbDelivery.getCantidadEntPago () * refPrice;
						sumQuantity += cmbDelivery.getCantidadEntPago ();
					}
    
                    prima = (Double) vResult.get (2);
                    if (prima != null)
                       cmbDelivery.setPrima (prima.doubleValue ());
                    else
                       cmbDelivery.setNullPrima ();
                       
					priceDesbalance = getPriceDesbalance (cmbDelivery, fechaIniFac, fechaFinFac, bundle, conn);
					if (priceDesbalance != null)
						cmbDelivery.setPrecioPenDesb (priceDesbalance.doubleValue ());
                 	// Without unit tests or lot-level limits, the reference price is the final pay
                 	// price and is written at once. Otherwise the rows are written only in the
                 	// quality branch below.
                 	if (!havetestUS || intAux1 == 0)
                 	{
						cmbDelivery.setPrecioEntPago (dblPreciorefer);
			            cmbDelivery.setNUsuario (userId);
			            cmbDelivery.setFecHorActExtended (dat_fechoract);
                 	    cmbDelivery.update (conn);
                 	}
                }
            }
            
            // Lot penalties need all four conditions: the unit has tests, every delivery has a
            // quality result, the lot itself has results, and lot-level limits exist.
            if (havetestUS &&  haveQualityAllDeliveries (vDeliveries, conn) && 
								haveQualityLot (cmbLot.getNEntregasLote (), cmbLot.getCodVersion (), conn) && intAux1 > 0) 
            {
	            vAux = getQualityParameters (vLimits, cmbLot.getNEntregasLote (), " N_ENTREGAS_LOTE ", cmbLot.getCodVersion (), conn);
				hsParameters = (Hashtable) vAux.get (0);
				hsFactors = (Hashtable) vAux.get (1);
				
				// The lot's reference price is the quantity-weighted average of its deliveries:
				// 100 t at 20 and 50 t at 30 give 3500 / 150 = 23.33. A zero total quantity skips
				// the division.
				vAux = calculateSumsDeliveries (vDeliveries);
				if (((Double) vAux.get (1)).doubleValue () > 0)
				        dblPreciorefer = ((Double) vAux.get (0)).doubleValue () / ((Double) vAux.get (1)).doubleValue ();
        		if (vDeliveries.size () > 0)
        		{
					cmbDelivery = (CencmbEntregas) vDeliveries.get (0);
					// The penalty date is the lot timestamp, unless the first delivery has a
					// billing date.
					Date datFecha = new Date (cmbLot.getFecHorLoteTs ().getTime ());
	                if (!cmbDelivery.isNullFechaFacturacion ())
	                	datFecha = cmbDelivery.getFechaFacturacion ();
					vAux = getIntervalDate (datFecha, cmbDelivery.getCodAlmacen (), hsIntervals, tipoContrato, bundle, conn);
					
					cmbComprPago = getComprPagoOfDelivery (conn, cmbDelivery);
			 	}
				// An unregularized payment voucher fixes both the price and the billing windows to
				// its own range. Otherwise the price window comes from the matching contract
				// interval and the billing window from the request.
				if (cmbComprPago != null) 
				{
					hsArg.put("fec_ini", cmbComprPago.getFecDesde ().toString ());
		            hsArg.put("fec_fin", cmbComprPago.getFecHasta ().toString ());
		            hsArg.put("fec_ini_fac",cmbComprPago.getFecDesde ().toString ());
		            hsArg.put("fec_fin_fac",cmbComprPago.getFecHasta ().toString ());
				}
				else 
		        {
		            if (tipoContrato.equals ("MAR") )
		            {
		                if (vAux.size () > 0)
		                {
		                    cmbPreciosMarco = (CencmbContCombPreciosMarco) vAux.get (0);  
		                    hsArg.put ("fec_ini", cmbPreciosMarco.getFecDesde ().toString ());
		                    hsArg.put ("fec_fin", cmbPreciosMarco.getFecHasta ().toString ());
		                }
		            }
		            else
		            {
		                if (vAux.size () > 0)
		                {
		                    cmbPrecios = (CencmbContCombPrecios) vAux.get (0); 
		                    hsArg.put ("fec_ini", cmbPrecios.getFecDesde ().toString ());
		                    hsArg.put ("fec_fin", cmbPrecios.getFecHasta ().toString ());
		                }  
		            }
		            hsArg.put ("fec_ini_fac", fechaIniFac.toString ());
		            hsArg.put ("fec_fin_fac", fechaFinFac.toString ());   
		        }
				// These identifiers are taken from the first delivery of the lot, which stands for
				// the whole lot in the formula arguments.
				hsArg.put ("n_entregas", Long.toString (cmbDelivery.getNEntregas ()));
	            hsArg.put ("n_unidad_sumin", Long.toString (cmbDelivery.getNUnidadSumin ()));
	            hsArg.put ("n_marcos_entrega", Long.toString (cmbDelivery.getNMarcosEntrega ()));
	         
				result = CenCmbCalculatePenPerPriceBill.calculatePenPerPrice (hsParameters, 
	                                                                          hsFactors, 
	                                                                          vLimits, 
	                                                                          dblPreciorefer, 
	                                                                          booFranchise, 
	                                                                          vLots, 
	                                                                          conn, 
	                                                                          hsArg, 
	                                                                          bundle);
	            // A null result leaves isSUS false and the lot penalty at 0, so every delivery
	            // below gets a lot penalty of 0 x reference = 0. Its pay price is still
	            // recomputed.
	            if (result != null)
	            {
	                dbl_preciopenlote = result.getLimDetailValue ();
	                isSUS = result.getSubstitution ();
	                consumFranchise = result.getFranchise ();
	                
	                String updatePenal = CenCmbParamFuncComb.getParamStringByCompany(conn, 
	                																cmbDelivery.getCodEmpresa (),
	                																"UPDATE_PENAL_QUALITY_LOTE", 
	                																bundle);
	                
	                // Per-parameter penalties are copied into the lot's quality results only when
	                // the company parameter is exactly "S".
	                if ("S".equals(updatePenal))
					    updatePenalQualityLote (conn, cmbLot, result);
	            }
			
	            for (int i = 0; i < intAux; i ++)
	            {
	                cmbDelivery = (CencmbEntregas) vDeliveries.get (i);
					
					dblPreciorefer = cmbDelivery.getPrecioRefer ();
					
					// With substitution, the lot penalty is the limit value minus the delivery's
					// reference price, so the paid price lands on the limit value: reference 80,
					// limit value 75 gives a penalty of -5. Otherwise the limit value is a factor
					// on the reference price: reference 80, factor -0.1 gives -8.
					if (isSUS)
						dblPreciorefer = dbl_preciopenlote - dblPreciorefer;
					else	
						dblPreciorefer= dbl_preciopenlote * dblPreciorefer;

					cmbDelivery.setPrecioPenLote (dblPreciorefer);
	                
	                CalculatePrecioEntPago (cmbDelivery, conn, bundle);

	                cmbDelivery.setNUsuario (userId);
	                cmbDelivery.setFecHorActExtended (dat_fechoract);
	                cmbDelivery.update (conn);
	            }
            }
            // The lot price is recomputed even when no penalty branch ran, so it always reflects
            // the current delivery pay prices.
            calculatePrecioLotePago (vDeliveries, cmbLot);
                    
            vResultFranch = CenCmbGestFranchiseHelper.evalCheckFranchise (hsParameters,hsFactors, vLimits, dblPreciorefer,vLots, conn);

            vLots = new Vector ();
            
            // The franchise result is read in pairs: a flag, then the parameter code. Each pair
            // yields one entry of lot number, order, consecutive count and parameter code.
            // Unflagged parameters get order 0 and count 0.
            for (int i = 0; i < vResultFranch.size (); i+=2)
            {
            	checkFranchise = new Boolean ( vResultFranch.get (i).toString ()).booleanValue ();
                if (checkFranchise)
                {
                	codParam = ((Long) vResultFranch.get (i+1)).longValue ();
                    ord = CenCmbGestFranchiseHelper.getOrdLot (vLots, codParam);
                    ordConsec = CenCmbGestFranchiseHelper.getOrdLotAnt (vLots, codParam);
                    vLot = new Vector ();
                    vLot.add (new Long(cmbLot.getNEntregasLote ()));
                    vLot.add (new Long (ord));
                    vLot.add (new Long (ordConsec + 1));
                    vLot.add ( (Long) vResultFranch.get (i+1));
                    franch = true;
                    
                }
                else
                {
                    ordConsec = 0;
                    vLot = new Vector ();
                    vLot.add (new Long(cmbLot.getNEntregasLote ()));
                    vLot.add (new Long (0));
                    vLot.add (new Long (ordConsec));
                    vLot.add ( (Long) vResultFranch.get (i+1));
                }
                vLots.add (vLot);
            }
            // The lot is marked as consuming franchise if at least one parameter was flagged.
            cmbLot.setConsumoFranquicia (franch);
            cmbLot.setNUsuario (userId);
            cmbLot.setFecHorActExtended (dat_fechoract);
            cmbLot.update (conn);
            
        }
        _log.trace (" End getPenaltiespriceLot ");
        // The sums are filled only in the reference-price pass. With calcReferPrice false both are
        // returned as 0.
        vResultRef = new Vector ();
		vResultRef.addElement (new Double(sumRefxQuantity));
		vResultRef.addElement (new Double(sumQuantity));
		return vResultRef;
    }
    
    /** 
     * 	Se actualiza la penalizacion por calidad a nivel de lotes en resultado de calidades
     * 	@param conn - conexion a base de datos.
     *	@param cmbLot - indica el lote
     *  @param strLote - resultado del calculo de penalizaciones del lote
     * 
     *	@throws SQLException - If a invalid result error occurs.
     *	@throws GcgcCorruptedRegisterException If a business rule error occurs.
     */
    public static void updatePenalQualityLote (Connection conn, CencmbEntregasLotes cmbLot, CalculoPenPerPrecioResultBill strLote) throws SQLException, GcgcCorruptedRegisterException
    {
    	long codParam = 0;
    	double penalParam = 0.0;
    	String strParam = "";
    	List listParam = new ArrayList ();
    	CencmbCalidadResultados cmbCalidad = null;
    	String strWhere = "";
    	
    	if (cmbLot != null && strLote != null)
    	{
    	     strWhere = "N_ENTREGAS_LOTE = " + cmbLot.getNEntregasLote () + 
                        " AND COD_VERSION = " + cmbLot.getCodVersion (); 
    		// Every quality row of the lot version for that parameter receives the same penalty.
    		for (int i = 0; i < strLote.getCount (); i++)
    		{
    			codParam = strLote.getCodParameter (i);
    			penalParam = strLote.getPenalty (i);
    			strParam = strWhere + " AND COD_PARAMETRO = " + codParam;
    			listParam =	CencmbCalidadResultados.search (conn, strParam, "");
    			for (int j = 0; j < listParam.size (); j++)
    			{
    				cmbCalidad = (CencmbCalidadResultados) listParam.get (j);
    				cmbCalidad.setPenalizacion (penalParam);
    				cmbCalidad.update (conn);
    			}
    			
    		}
    	}
    }
    
    public static double getPenaltiesPricePeriodicLot (
    		CencmbComprPago cmbComprPago,
            Vector 			vLots, 
            long 			nContratosComb, 
            String 			tipoContrato,
            long 			codEmpresa,
            long userId,
            ResourceBundle errorBundle,
            Connection conn) throws SQLException, Exception
    { 
    	CencmbEntregasLotes CmbLot = null;
    	CencmbEntregas CmbDelivery = null;
        int int_aux = 0;
        int int_aux1 = 0;
        long nUnidadSumin = 0;
        Vector v_Limits = null;
        Vector v_Deliveries = null;
        boolean boo_havetestUS = false;
        boolean boo_isSUS = false;
        boolean boo_excluir_pen_lote = false;
        double dou_precioPen = 0;
        double dou_precioPenPer = 0;
        double dou_precioEntPago = 0;
		double dou_sumPriceXQuantity = 0;
		double dou_sumQuantity = 0;
		double dou_avgPrice = 0;
		boolean boo_calcInitialPrice = false;
		double dou_avgPricePenLot = 0;
		long nMarcosEntrega = 0; 
        _log.trace (" Init getPenaltiesPricePeriodicLot ");
        
        dou_precioPen = cmbComprPago.getPrecioPen ();
        boo_isSUS = "S".equals (cmbComprPago.getSusPen ()) ? true : false;
        if (vLots != null && vLots.size () > 0 && nContratosComb > 0 && 
        	tipoContrato != null && dou_precioPen != 0)
        {
			String sCalcInitialPrice = CenCmbParamFuncComb.getParamStringByCompany
				(conn, codEmpresa, _PAY_AGREEMENT_CALC_INITIAL_PRICE_PERIODIC_PEN, errorBundle);
				
			boo_calcInitialPrice = sCalcInitialPrice.equals ("S") ? true: false;
			
			// With the company parameter set to "S", each delivery's pay price is first reset to
			// the rounded average lot price. The percentage penalty is then applied to that common
			// base, but only outside substitution.
			if (boo_calcInitialPrice)
			{
				// Weighted by lot quantity: 10 t at 50 and 30 t at 60 give 2300 / 40 = 57.5.
				dou_avgPricePenLot = calculateAvgPriceLots (vLots);

				// Redondeo del precio medio al numero de decimales configurado
            	int numDecimals = CenCmbParamFuncComb.getParamIntegerByCompany 
            		(conn, codEmpresa, _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN, errorBundle); 

				dou_avgPricePenLot = CenCmbCommonAgreement.redondearPrecio (dou_avgPricePenLot, numDecimals);
			}

        	for (int numLot = 0; numLot < vLots.size (); numLot ++)
			{
				CmbLot = (CencmbEntregasLotes) vLots.get (numLot);
	
				String sWhere = "N_CONTRATOS_COMB=" + nContratosComb +  
			                    " AND EXCLUIR_PEN_LOTE=1";
	    		boo_excluir_pen_lote = CencmbContcalLimites.countByCriteria(conn, sWhere) > 0;
	
				v_Deliveries = getDeliveries (CmbLot.getNEntregasLote (), CmbLot.getCodVersion (), conn);
	
				int_aux = v_Deliveries.size ();
	            v_Limits = getLimits (nContratosComb, "PE", "PER", "PRE" , "", false, conn);
	            int_aux1 = v_Limits.size ();
	            if (int_aux > 0)
	            {
	                nUnidadSumin = ((CencmbEntregas) v_Deliveries.get (0)).getNUnidadSumin ();
	                nMarcosEntrega = ((CencmbEntregas) v_Deliveries.get (0)).getNMarcosEntrega ();
	                boo_havetestUS = haveTestUS (nUnidadSumin, conn, nMarcosEntrega);
	            }
	            else boo_havetestUS = false;
	            if (boo_havetestUS && haveQualityAllDeliveries (v_Deliveries, conn) && 
	            			haveQualityLot (CmbLot.getNEntregasLote (), 
	            							CmbLot.getCodVersion (), conn) && int_aux1 > 0) 
	            {
	                for (int i = 0; i < int_aux; i ++)
	                {
	                    CmbDelivery = (CencmbEntregas) v_Deliveries.get (i);
	                    // Same exclusion rule as for deliveries, keyed on an existing lot-level
	                    // penalty.
	                    if (!boo_excluir_pen_lote || CmbDelivery.getPrecioPenLote () == 0)
						{
							if (boo_isSUS)
							{
								dou_precioPenPer = dou_precioPen;
								dou_precioEntPago = dou_precioPen;
							}
							else
							{
								if (boo_calcInitialPrice)
									CmbDelivery.setPrecioEntPago (dou_avgPricePenLot);
									
								dou_precioPenPer = CmbDelivery.getPrecioEntPago () * dou_precioPen;
								dou_precioEntPago = CmbDelivery.getPrecioEntPago () + dou_precioPenPer;
							}
							CmbDelivery.setPrecioPenPer (dou_precioPenPer);
							CmbDelivery.setPrecioEntPago (dou_precioEntPago);
							CmbDelivery.setNUsuario (userId);
							CmbDelivery.setFecHorActExtended (dat_fechoract);
							CmbDelivery.update (conn);
						}
	                }
					// The lot price is recalculated from the updated deliveries before it enters
					// the average. Lots failing the quality conditions add nothing to the average.
					calculatePrecioLotePago (v_Deliveries, CmbLot);
	                CmbLot.setNUsuario (userId);
	                CmbLot.setFecHorActExtended (dat_fechoract);
					CmbLot.update (conn);
					dou_sumPriceXQuantity = dou_sumPriceXQuantity + 
												CmbLot.getPrecioLotePago () * 
													CmbLot.getCantidad ();
					dou_sumQuantity = dou_sumQuantity + CmbLot.getCantidad ();
	            }
            }
        }
        _log.trace (" End getPenaltiesPricePeriodicLot ");
		// Weighted by lot quantity. The result is 0 when no lot qualified.
		if (dou_sumQuantity != 0)
			dou_avgPrice = dou_sumPriceXQuantity / dou_sumQuantity;
        return dou_avgPrice;
    }
    
    /** 
     * 	Devuelve el objeto de regulaci?n.
     *  @param conn - Conexi?n a base de datos.
     *	@param cmbEntregas - El precio de liquidaci?n de la entrega
     *	@return Objeto de regulaci?n.
     *	@throws SQLException  If a unexpected error occurs.
     */
    private static CencmbComprPago getComprPagoOfDelivery (Connection conn, CencmbEntregas cmbEntregas) throws SQLException
    {
        CencmbComprPago cmbComprPago = null;
        Vector vComprPago = null;
        
        if (!cmbEntregas.isNullNComprPago ())
        {
            // Only the unregularized version of the voucher is considered (FEC_REGUL IS NULL).
            // Null is returned when the delivery has none.
            vComprPago = CencmbComprPago.search (conn, 
                                                 "N_COMPR_VERSION=" + cmbEntregas.getNComprPago () + 
                                                 	" AND FEC_REGUL IS NULL", 
                                                 null);
            if (vComprPago.size () > 0) cmbComprPago = (CencmbComprPago) vComprPago.get (0);
        }
                                         
        return cmbComprPago;
    }

    /** 
     * 	Calcula el precio de Pago de entrega y de lote que se esta calculando durante la facturaci?n.
     *
     *	@param vecEntregas - Entregas que se estan facturando
     *	@param lonNContratosComb - Contrato de Combustible de la facturaci?n
     *	@param st - Objeto con n?mero de usuario, errores y objeto conexi?n.
     *  @param fechaIniFac - indica la fecha inicial de la facturaci?n.
	 *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *  @param booCalcPriceRefer si debe calcular el precio de referencia.
     *  
     *	@throws Exception If a invalid result error occurs.
     */
    public static void calculatePricesDeliveryOrLot (Vector vecEntregas, long lonNContratosComb, 
    												CenRqHeaderData st, Date fechaIniFac, Date fechaFinFac, 
    												boolean booCalcPriceRefer) throws Exception
    {
        long lonNUsuario = 0;
        Connection conn = null;
        ResourceBundle errorBundle = null;
        
        conn = st.getConn ();
        lonNUsuario = st.getUser ().getId ();
        errorBundle = st.getErrBundle ();
        
        String strSearch = "N_CONTRATOS IN (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB " +
                            "WHERE N_CONTRATOS_COMB=" + lonNContratosComb + ")";
        Vector vecAux = CencmbContratos.search (conn, strSearch, null);
        // The contract type comes from the first contract row. The lookup expects at least one
        // row.
        CencmbContratos objContratos = (CencmbContratos)vecAux.get (0);
        
        // The first delivery decides between delivery and lot pricing, so all deliveries passed in
        // should belong to the same lot, or to none.
        if (((CencmbEntregas)vecEntregas.get (0)).isNullNEntregasLote ())
            getPenaltiespriceDelivery (vecEntregas, lonNContratosComb, objContratos.getCodTipoContrato (),
                                		booCalcPriceRefer, st, fechaIniFac, fechaFinFac);
        else
        {
            long nLote = ((CencmbEntregas)vecEntregas.get (0)).getNEntregasLote ();
            // The lot is always priced from its unregularized row, with no regulation code and the
            // franchise check off.
            strSearch = "N_ENTREGAS_LOTE=" + nLote + " AND FEC_REGUL IS NULL";
            vecAux = CencmbEntregasLotes.search (conn, strSearch, null);
            CencmbEntregasLotes objEntregasLotes = (CencmbEntregasLotes)vecAux.get (0);
            
            Vector vLots = new Vector ();
            getPenaltiespriceLot (objEntregasLotes, lonNContratosComb, objContratos.getCodTipoContrato (),
                                	booCalcPriceRefer, 0, fechaIniFac, fechaFinFac, vLots, false, lonNUsuario, errorBundle, conn, st);
        }
    }

    /** 
     * 	Calcula el precio de Pago de entrega y de lote que se esta calculando durante la facturaci?n.
     *
     *	@param objEntregas - Entrega que se esta facturando
     *	@param lonNContratosComb - Contrato de Combustible de la facturaci?n
     *	@param st - Objeto con n?mero de usuario, errores y objeto conexi?n.
     *  @param fechaIniFac - indica la fecha inicial de la facturaci?n.
	 *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *  @param booCalcPriceRefer si debe calcular el precio de referencia.
     *  
     *	@throws Exception If a invalid result error occurs.
     */
    public static void calculatePricesDeliveryOrLot (CencmbEntregas objEntregas, long lonNContratosComb, 
    																CenRqHeaderData st, 
    																Date fechaIniFac, Date fechaFinFac, 
    																boolean booCalcPriceRefer) throws Exception
    {
        long lonNUsuario = 0;
        Connection conn = null;
        ResourceBundle errorBundle = null;
        
        conn = st.getConn ();
        lonNUsuario = st.getUser ().getId ();
        errorBundle = st.getErrBundle ();
        
        String strSearch = "N_CONTRATOS IN (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB " +
                            "WHERE N_CONTRATOS_COMB=" + lonNContratosComb + ")";
        Vector vecAux = CencmbContratos.search (conn, strSearch, null);
        CencmbContratos objContratos = (CencmbContratos)vecAux.get (0);
        
        // A single delivery outside any lot is wrapped in a one-element vector for delivery
        // pricing.
        if (objEntregas.isNullNEntregasLote ())
        {
        	vecAux = new Vector (1);
            vecAux.add (objEntregas);
            getPenaltiespriceDelivery (vecAux, lonNContratosComb, objContratos.getCodTipoContrato (),
                                		booCalcPriceRefer, st, fechaIniFac, fechaFinFac);
        }
        else
        {
            strSearch = "N_ENTREGAS_LOTE=" + objEntregas.getNEntregasLote () + " AND FEC_REGUL IS NULL";
            vecAux = CencmbEntregasLotes.search (conn, strSearch, null);
            CencmbEntregasLotes objEntregasLotes = (CencmbEntregasLotes)vecAux.get (0);
            
            Vector vLots = new Vector ();
            getPenaltiespriceLot (objEntregasLotes, lonNContratosComb, objContratos.getCodTipoContrato (),
                                	booCalcPriceRefer, 0, fechaIniFac, fechaFinFac, vLots, false, lonNUsuario, errorBundle, conn, st);
        }
    }
    
    /** 
     * 	Se obtienen los limites del contato combustible para calcular la penalizaci?n.
     *
     * 	@param lon_CodCC - indica el contrato cobustible.
     *	@param str_CodTipoLimit - indica el tipo de l?mite.
     *	@param str_CodCondCalidad - indica la condici?n de calidad.
     *	@param str_PenalizaA - indica donde se calcula la penalizacion.
     *	@param str_CodPeriodo - indica el periodo.
     *	@param boo_somePeriodo - indica si es  igual o diferente al indicado el periodo.
     *	@throws Exception If a invalid result error occurs.
     *	@return A Vector con los limites.
     */
    public static Vector getLimits (long lon_CodCC, String str_CodTipoLimit, String str_CodCondCalidad, 
               					 	String str_PenalizaA, String str_CodPeriodo, 
               					 	boolean boo_somePeriodo, Connection conn) throws Exception
    {
        String strWhere = "";
        String strConparation = "<>";
        
        _log.trace (" Init getLimits ");        
        // boo_somePeriodo picks "=" or "<>" for the period filter. Any empty filter argument drops
        // its condition.
        if (boo_somePeriodo) strConparation = "=";
        // For example, (7, "PE", "PUN", "PRE", "", false) gives "N_CONTRATOS_COMB =7 AND
        // PENALIZA_A ='PRE' AND COD_TIPO_LIMITE ='PE' AND COD_COND_CALIDAD ='PUN'".
        strWhere = "N_CONTRATOS_COMB =" + lon_CodCC; 
        if (! str_PenalizaA.equals ("")) 
            strWhere += " AND PENALIZA_A ='" + str_PenalizaA + "'"; 
        if (! str_CodTipoLimit.equals ("")) 
            strWhere += " AND COD_TIPO_LIMITE ='" + str_CodTipoLimit + "'"; 
        if (! str_CodCondCalidad.equals ("")) 
            strWhere += " AND COD_COND_CALIDAD ='" + str_CodCondCalidad + "'"; 
        if (! str_CodPeriodo.equals ("")) 
            strWhere += " AND COD_PERIODO " + strConparation + "'" + str_CodPeriodo + "'"; 

        _log.trace (" End getLimits ");
        // Ordered by COD_PERIODO.
        return CencmbContcalLimites.search (conn, strWhere, "COD_PERIODO");
    }
    
    /** 
     * 	Se obtienen los par?metros y factores para calcular la penalizaci?n por precio.
     *
     *	@param v_Limits - vector con los parametros y factorres.
     *	@param lon_code - indica el codigo.
     *	@param str_field - indica el nombre del campo a buscar.
     * 	@param lon_codVersion - inidica el c?digo de version.
     *	@throws SQLException If a sql error occurs.
     *	@throws Exception If a unexpected error occurs.
     *	@return A Vector con las hashtables de parametros y factores.
     */
    public static Vector getQualityParameters (Vector v_Limits, long lon_code, String str_field,
                                               long lon_codVersion,
                                               Connection conn) throws SQLException, Exception
    {
        Vector v_resultados = null;
        Vector v_LimDetalle = null;
        CencmbContcalLimDetalle CmbContcalLimDetalle = null;
        CencmbContcalLimites CmbLimit = null;
        String str_Where = "";
        Hashtable hs_result = null;
        Hashtable hs_factor = null;
        Long Lon_aux = null;
        Double Dbl_result = null;
        Double Dbl_factor = null;
        int int_aux = 0;
        String str_aux = "";
        Vector v_result = new Vector ();
        
        _log.trace (" Init getQualityParameters ");
        
        // str_field selects the level, delivery or lot. Results come from that exact version only.
        str_Where = str_field + "=" + lon_code + " AND COD_VERSION =" + lon_codVersion;
        v_resultados = CencmbCalidadResultados.search (conn, str_Where, "");
        
        for (int i = 0; i < v_resultados.size (); i++)
        {
            Dbl_result = new Double (((CencmbCalidadResultados) v_resultados.get (i)).getResultado ()) ;
            Lon_aux = new Long (((CencmbCalidadResultados) v_resultados.get (i)).getCodParametro ());
            if (hs_result == null)
                hs_result = new Hashtable ();
            // If a parameter appears twice, its first result and first moisture factor win.
            if (! hs_result.containsKey (Lon_aux))
                hs_result.put (Lon_aux, Dbl_result);
                
            Dbl_factor = new Double (((CencmbCalidadResultados) v_resultados.get (i)).getFactorHumedad ()) ;
            if (hs_factor == null)
                hs_factor = new Hashtable ();
            if (! hs_factor.containsKey (Lon_aux))
                hs_factor.put (Lon_aux, Dbl_factor);
        }
        _log.trace (" ENd getQualityParameters ");
        // Always two elements. Each is null, not empty, when the entity has no quality results.
        v_result.add (hs_result);
        v_result.add (hs_factor);
        return v_result;
    }
    
    /** 
     * 	Indica si la unidad de suminstrto tiene resultados de laboratorio.
     *
     *	@param lonNUnidadsumin - C?digo de unidad de suminstro.
     *	@param conn - Conexi?n.
     *	@param nMarcosEntrega - C?digo de Marco de entrega
     *	@throws Exception If a unexpected error occurs.
     *	@return Boolean al objeto con los registros.
     */
    public static boolean haveTestUS (long lonNUnidadsumin, Connection conn, long nMarcosEntrega) throws Exception
    {
        String strWhere = "";
        boolean booResult = false;
        
        _log.trace (" Init  haveTestUS " + lonNUnidadsumin);
        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read (conn, lonNUnidadsumin);

    	// For supply units of type "AL", only the delivery's own frame is checked. For other
    	// types, any frame of the unit at node 1, level 2 with a test code is enough.
    	if (cmbUS.getCodTipoUdSumin ().equals ("AL")) {
	    	CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read (conn, nMarcosEntrega);
	    	if (cmbME != null && ! cmbME.isNullNCodTestEnt ())
	    		booResult = true;
    	}
    	else {
    		strWhere = "N_UNIDAD_SUMIN =" + lonNUnidadsumin +
    		   		   " AND NUM_NODO = 1 AND NUM_NIVEL = 2" + 
    		   		   " AND N_COD_TEST_ENT IS NOT NULL";

	    	booResult = CencmbMarcosEntrega.search (conn, strWhere, "").size () > 0;
    	}
        _log.trace (" End  haveTestUS = " + booResult);
        return booResult;
    }
    
    /** 
     * 	Indica si la todas las entregas tienen resultados de laboratorio.
     *
     *	@param vDeliveries - vector con las entregas.
     *	@param conn - Conexi?n.
     *  @throws Exception If a unexpected error occurs.
     *
     *	@return Boolean - True si existe por lo menos un resultado para cada entrega.
     */
    public static boolean haveQualityAllDeliveries (Vector vDeliveries, Connection conn) throws Exception
    {
        String strWhere = "";
        int intAux = 0;
        String strAux = "";
        CencmbEntregas cmbDelivery = null;
        boolean booResult = false;
        
        _log.trace (" Init  haveQualityAllDeliveries");
        // Counts deliveries that have at least one non-null result. It must equal the number
        // passed in, so a delivery listed twice makes the check fail.
        strWhere = " (n_entregas,cod_version) in (Select distinct n_entregas,cod_version  from cencmb_calidad_resultados where (";
        intAux = vDeliveries.size ();
        // An empty list counts as "all have quality", and no query is run.
        booResult = intAux == 0;
            
        for (int i = 0; i < intAux; i++)
        {
            cmbDelivery = (CencmbEntregas) vDeliveries.get (i);
            strWhere +=  strAux + " ( N_ENTREGAS =" + cmbDelivery.getNEntregas ();
            strWhere += " AND COD_VERSION =" + cmbDelivery.getCodVersion () + ") ";
            strAux = " OR ";
        }
                
        // A reference comparison. It works only because strAux holds nothing but the literal "" or
        // " OR ".
        if (strAux != "")
        {
        	strWhere += ") AND RESULTADO IS NOT NULL)";
        	booResult = intAux == CencmbEntregas.countByCriteria (conn, strWhere);
        }
        _log.trace (" End  haveQualityAllDeliveries =" + booResult);
        
        return booResult;
    }
    
    /** 
	 *	Indica si alguna de las entregas enviadas contiene resultados de calidad estimada.
	 *
	 *	@param vDeliveries Vector con las entregas
	 *	@param conn Conexion establecida
     *	@throws Exception If a unexpected error occurs.
	 *	@return boolean True si hay resultados estimados para las entregas
	 *
	 */
	public static boolean haveQualityEstimatedDel (Vector vDeliveries, Connection conn) throws Exception
	{
		String strWhere = "";
		int intAux = 0;
		String strAux = "";
		CencmbEntregas cmbDelivery = null;
		boolean booResult = false;
		        
		_log.trace (" Init  haveQualityEstimatedDel");
		strWhere = " (n_entregas,cod_version) in (Select distinct n_entregas,cod_version  from cencmb_calidad_resultados where (";
		intAux = vDeliveries.size ();
		            
		for (int i = 0; i < intAux; i++)
        {
            cmbDelivery = (CencmbEntregas) vDeliveries.get (i);
            strWhere +=  strAux + " ( N_ENTREGAS =" + cmbDelivery.getNEntregas ();
            strWhere += " AND COD_VERSION =" + cmbDelivery.getCodVersion () + ") ";
            strAux = " OR ";
        }
        		        
		if (!strAux.equals (""))
		{
			// True as soon as any one delivery has an estimated, non-null result.
			strWhere += ") AND RESULTADO IS NOT NULL AND CALIDAD_ESTIMADA = 1)";
			if (CencmbEntregas.countByCriteria (conn, strWhere) > 0)
				booResult = true;
		}
		_log.trace (" End  haveQualityEstimatedDel =" + booResult);
        	 
		return booResult;
	}
    
    /** 
     * 	Indica si el lote tiene resultados de laboratorio.
     *
     *	@param lonNEntregasLotes - C?digo de lote.
     *	@param lonCodVersion - C?digo de versi?n.
     *	@param conn - Conexi?n.
     *  @throws Exception If a unexpected error occurs.
     *
     *	@return Boolean - true si hay resultados de laboratorio, sino false.
     */
    public static boolean haveQualityLot (long lonNEntregasLotes, long lonCodVersion, Connection conn) throws Exception
    {
        String strWhere = "";
        boolean booResult = false;
                
        _log.trace (" Init  haveQualityLot");
        strWhere = "n_entregas_lote = " + lonNEntregasLotes +
            		" AND Cod_Version =" + lonCodVersion +
            		" AND RESULTADO IS NOT NULL";
                         		
        // One non-null result anywhere in the lot version is enough.
        booResult = CencmbCalidadResultados.search (conn, strWhere, "").size () > 0;
        _log.trace (" End  haveQualityLot =" + booResult);
        return booResult;
    }
    
	/** 
	 * 	Se obtienen las entregas de un lote.
	 *
	 *	@param lonNEntregasLotes - C?digo de lote.
	 *	@param lonCodVersion - C?digo de versi?n.
	 *	@param conn - Conexi?n.
	 *	@throws Exception If a unexpected error occurs.
	 *	@return Vector - Con las entregas.
	 */
	public static Vector getDeliveries (long lonNEntregasLotes, long lonCodVersion, Connection conn) throws Exception
	{
		String strWhere = "";
		// Regularized rows and deliveries in state "REC" are never returned.
		strWhere = " N_ENTREGAS_LOTE = " + lonNEntregasLotes +
		           " AND FEC_REGUL IS NULL " +
		           " AND COD_ESTADO <> '" + "REC" + "'";
		return CencmbEntregas.search (conn, strWhere, "");
	}
    
	/** 
	 * 	Se obtienen las entregas de un lote.
	 *
	 *	@param vLots - Vector con los lotes.
	 *	@param conn - Conexi?n.
	 *	@return Vector - Con las entregas de los lotes.
	 *	@throws Exception If a unexpected error occurs.
	 */
	public static Vector getDeliveries (Vector vLots, Connection conn) throws Exception
	{
		String strWhere = " ";
		CencmbEntregasLotes cmbLot = null;
		int intSize = 0;
		String strOr = "";
		Vector vResult = new Vector ();
        
		intSize = vLots.size ();
		for (int i = 0; i < intSize; i ++)
		{
			cmbLot = (CencmbEntregasLotes) vLots.get (i);
			strWhere += strOr + "( N_ENTREGAS_LOTE = " + cmbLot.getNEntregasLote () + ")";
			strOr = " OR ";
		}
		// Los filtros se aplican a todos los lotes, no solo al ultimo
		strWhere = "(" + strWhere + ")" +
					" AND FEC_REGUL IS NULL " +
					" AND COD_ESTADO <> '" + "REC" + "'"; 
		// With no lots the query is not run and an empty vector is returned.
		if (intSize > 0)
			vResult = CencmbEntregas.search (conn, strWhere, "");
		return vResult;	
	}
	
    /** 
     * 	Se realizan las sumatorias a nivel de entregas.
     *
     *	@param vDeliveries - entregas de las que se van a sumar.
     *
     *	@throws SQLException If a sql error occurs.
     *
     *	@return A vector with the results.
     */
    public static Vector calculateSumsDeliveries (Vector vDeliveries) throws SQLException
    {
        CencmbEntregas objEntregas = null;
        double douSumQuantityPerPrice = 0;
        double douSumQuantity = 0;
        Vector vecResult = null;
        
        for (int intCont = 0; intCont < vDeliveries.size (); intCont++)
        {
            objEntregas = (CencmbEntregas)vDeliveries.get (intCont);
            // Every delivery counts here, "REC" included, because the caller fetched only
            // non-"REC" rows: 100 t at 20 and 50 t at 30 give [3500, 150].
            douSumQuantityPerPrice += (objEntregas.getCantidadEntPago () * objEntregas.getPrecioRefer ());
            douSumQuantity += objEntregas.getCantidadEntPago ();
        }
        
        vecResult = new Vector ();
        vecResult.add (new Double (douSumQuantityPerPrice));
        vecResult.add (new Double (douSumQuantity));
        
        return vecResult;
    }
    
    /** 
     * 	Se obtiene penalizaci?n por desbalance.
     *	@param cmbDelivery - Entrega que se va calcular la penalizaci?n por desbalance.
     *	@param fechaIniFac - indica la fecha inicial de la facturaci?n.
	 *	@param fechaFinFac - indica la fecha final de la facturaci?n.
     *	@param errorBundle - Recurso de mensajes.
     *	@param conn - conexi?n a base de datos
     *
     *	@throws Exception - If a invalid result error occurs.
     *
     *	@return Double with the result;
     */
    public static Double getPriceDesbalance (CencmbEntregas cmbDelivery, Date fechaIniFac, Date fechaFinFac, ResourceBundle errorBundle, Connection conn) throws Exception
    {
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbContDesbalances cmbContDesbalances = null;
        Vector vDesbalances = null;
        Double dblResult = null;
        Date datFecAlta = null;
        Hashtable hsArg = new Hashtable (); 
        CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
        Vector vResult = null;
        long lonCodFormula = 0;
        
		CencmbPeticionesComb objPeticionesComb = null;
		String nominState = null;
		
        _log.trace (" Init getPriceDesbalance");
        
        if (cmbDelivery.isNullFechaFacturacion ())
        	datFecAlta = new Date (cmbDelivery.getFecHorEntregaTs ().getTime ());
        else
        	datFecAlta = cmbDelivery.getFechaFacturacion ();
        
		// Obtenemos el estado de la petici?n
	    if (cmbDelivery.getNPeticionesComb () > 0)
	    {
	    	objPeticionesComb = CencmbPeticionesComb.read (conn, cmbDelivery.getNPeticionesComb ());
	    	if (objPeticionesComb != null)
				nominState = objPeticionesComb.getCodEstado ();
    	}
    			
        // No imbalance price without a petition, or without an imbalance row for the contract. The
        // result is then null and the delivery's stored value is left as is.
        if (!cmbDelivery.isNullNPeticionesComb ())
        {
            cmbUnidadSumin = CencmbUnidadSumin.read (conn, cmbDelivery.getNUnidadSumin ());
            
            // Criterios de B?squeda sobre el Marco de entrega de la entrega (puede no estar
            // informado).
            long nContratosComb = 0; 
            CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read (conn, cmbDelivery.getNMarcosEntrega ());
            
            // The contract comes from the unit and delivery frame first. It falls back to the
            // unit's own contract when that lookup gives 0.
            nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb (conn, cmbUnidadSumin, cmbME);
            if (nContratosComb == 0)
                nContratosComb = cmbUnidadSumin.getNContratosComb ();

            vDesbalances = CencmbContDesbalances.search (conn, "n_contratos_comb=" + nContratosComb, null);
            if (vDesbalances.size () > 0)
            {
                cmbContDesbalances = (CencmbContDesbalances) vDesbalances.get (0);
                
                lonCodFormula = cmbContDesbalances.getCodFormulaPrecio ();
                
                // A positive formula code is evaluated over the single pricing day. Otherwise the
                // fixed imbalance price is returned.
                if (lonCodFormula > 0)
                {
                    hsArg.put ("fec_ini", datFecAlta.toString ());
                    hsArg.put ("fec_fin", datFecAlta.toString ());
                    hsArg.put ("fec_ini_fac", fechaIniFac.toString ());
                    hsArg.put ("fec_fin_fac", fechaFinFac.toString ());   
                    hsArg.put ("n_entregas", Long.toString (cmbDelivery.getNEntregas ()));
                    hsArg.put ("n_unidad_sumin", Long.toString (cmbDelivery.getNUnidadSumin ()));
                    hsArg.put ("n_marcos_entrega", Long.toString (cmbDelivery.getNMarcosEntrega ()));
                    
	                if (nominState != null)
    	                hsArg.put ("nom_state", nominState);
                    
                    vResult = cmbFormulate.evalue (lonCodFormula, hsArg, conn, errorBundle);
                    dblResult = (Double)vResult.get (0);
               }
               else dblResult = new Double (cmbContDesbalances.getValorPrecio ());
            }
        }
        
        _log.trace (" End getPriceDesbalance");
        
        return dblResult;
    }
}
