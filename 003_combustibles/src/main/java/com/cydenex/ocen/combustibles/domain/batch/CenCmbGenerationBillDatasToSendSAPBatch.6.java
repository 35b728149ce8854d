package com.cydenex.ocen.combustibles.domain.batch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Batch de ficheros SAP.
 *
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface 
{
    private static final Long COD_VALID_0=new Long(0);
    /**
     * Kept across calls; prepareDatasToSend loads each list only when it is null or empty.
     */
    private List lisSapApuntes=null;
    private List lisBillsDatas=null;
    private List lisSapApuntesOri=null;

    /**
     * Calcula el tipo de operación
     * @param rqHeader Cabecera de la petición
     * @param objUnidadSumin El objeto CencmbUnidadSumin
     * @param sTipoMarco El tipo de marco
     * @param mejCostesCentralATransitos Indica si se envían los costes de la central a tránsitos ("S")
     * @param listCentralesConOpeEI La lista de centrales con operaciones especiales EI
     * @param lCodCentral El código de la central
     * @param nFacturas El número de factura
     * @return lisCodTipoOperacion La lista de códigos de tipo de operación
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     * @throws GcgcCorruptedRegisterException Indica que se ha obtenido un error al leer datos del Diccionario de Datos
     * @throws BusinessRuleException Indica que el error se debe a una regla de negocio.
     */ 
    private List getTipoOperacion(CenRqHeaderData rqHeader, CencmbUnidadSumin objUnidadSumin,String mejCostesCentralATransitos,String sTipoMarco,
                                  List<String> listCentralesConOpeEI,long lCodCentral,String nFacturas) 
            throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {
        // Can come back empty. For example, a transit unit under a marco other than EC or EA,
        // whose central is in the EI list, matches no block; the result stays empty unless the SAP
        // parameter supplies a value.
        List lisCodTipoOperacion=new ArrayList();
        //Carbón de importación o CV
        boolean bIsImport=objUnidadSumin.getCodSubtipoCombustible()==CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_SUBTYPE_COAL_IMPORT",rqHeader.getErrBundle())||
                          objUnidadSumin.getCodSubtipoCombustible()==CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_fuel_subtype_coal_import_cv",rqHeader.getErrBundle());
        //Combustible Coque
        boolean bIsCoque=objUnidadSumin.getCodSubtipoCombustible()==CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_fuel_subtype_HC_coke_petr",rqHeader.getErrBundle());
        String sTipoMarcoEC="EC";
        // Each later block below replaces the list instead of adding to it, so the last block
        // whose condition holds decides the result, and the SAP parameter at the end beats them
        // all. Because && binds tighter than ||, this reads as (EC and import) or (not EC and not
        // a transit unit and import).
        if (sTipoMarco.equals(sTipoMarcoEC)&&(bIsImport)||
            (!sTipoMarco.equals(sTipoMarcoEC)&&(!objUnidadSumin.getTipoUsTransitos()))&&(bIsImport))
        {
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CI",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_EC_IE",rqHeader.getErrBundle()));
            // Only reachable under marco EC, since the non-EC half of the outer condition needs a
            // non-transit unit while this one needs a transit unit. It swaps the import pair for
            // the port pair.
            if ("S".equals(mejCostesCentralATransitos)&&lCodCentral!=0L&&
               objUnidadSumin.getTipoUsTransitos()&&!listCentralesConOpeEI.contains(String.valueOf(lCodCentral)))
            {
                lisCodTipoOperacion=new ArrayList();
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle()));
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle()));
            }
        }
        if ((sTipoMarco.equals(sTipoMarcoEC)&&(!bIsImport))||
            (!sTipoMarco.equals(sTipoMarcoEC)&&(!objUnidadSumin.getTipoUsTransitos()))&&(!bIsImport))
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CO",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",rqHeader.getErrBundle()));
        }
        if (sTipoMarco.equals(sTipoMarcoEC)&&(bIsCoque)&&!listCentralesConOpeEI.contains(String.valueOf(lCodCentral))&&
            objUnidadSumin.getTipoUsTransitos())
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle()));
        } 
        if (!sTipoMarco.equals(sTipoMarcoEC)&&objUnidadSumin.getTipoUsTransitos()&&!listCentralesConOpeEI.contains(String.valueOf(lCodCentral)))
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle()));
            lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle()));
        }
        // Marco EA resets the list whatever the earlier blocks chose, ignoring import, coke and
        // transit flags. Only membership in the EI list picks the second code.
        if (sTipoMarco.equals("EA"))
        {
            lisCodTipoOperacion=new ArrayList();
            // The list holds centrals as decimal strings, so the code is compared through
            // String.valueOf; a code of 0 is looked up as "0".
            if (listCentralesConOpeEI.contains(String.valueOf(lCodCentral)))
            {
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CO",rqHeader.getErrBundle()));
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_EC_IE",rqHeader.getErrBundle()));
            }
            else
            {
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CO",rqHeader.getErrBundle()));
                lisCodTipoOperacion.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",rqHeader.getErrBundle()));
            }
        }
        // The invoice number must be a numeric string, or Long.parseLong throws
        // NumberFormatException before any rule is applied.
        String opeParamSap = operationSapParam(rqHeader.getConn(),nFacturas);
        if (!opeParamSap.equals(""))
        {
            lisCodTipoOperacion=new ArrayList();
            lisCodTipoOperacion.add(opeParamSap);
            // The empty second entry keeps the list at two items, like the other branches.
            lisCodTipoOperacion.add("");
        }
        return lisCodTipoOperacion;
    }
    
    /**
     * Obtiene la operación SAP que corresponde con el concepto de la factura
     * @param conn Connection
     * @param nFacturas El número de factura
     * @return strOpe La operación SAP
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     * 
     */
    public static String operationSapParam(Connection conn, String nFacturas) throws SQLException
    {
        // Stays empty when the concept has no name or no operation is mapped to it; callers treat
        // empty as "no override".
        String strOpe="";
        CencmbFacturas cmbFactura = CencmbFacturas.read(conn, Long.parseLong(nFacturas));

        CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, cmbFactura.getNConceptosMarco());
        if(!cmbConcepto.isNullNomConcepto())
        {
            // Single quotes in the concept name are doubled so the name stays inside one SQL
            // string literal.
            String strWhere = "CONCEPTO = '"+cmbConcepto.getNomConcepto().replace("'", "''")+"'";
            List listSapOpe = CencmbSapOperaciones.search(conn, strWhere, "");
            if(!listSapOpe.isEmpty())
            {
                // With several operations mapped to one concept, only the first row returned is
                // used, and no ordering is requested.
                CencmbSapOperaciones cmbSapOpe = (CencmbSapOperaciones) listSapOpe.get(0);
                strOpe = cmbSapOpe.getOperacionSap();
            }
            
        }
        
        return strOpe;
    }    
    
    /**
     * Comprueba si el concepto del registro es Fuel
     * @param rqHeader Cabecera de la petición
     * @param lhtFila El HashMap con los datos de Facturas, Prefacturas y Precargos
     * @return bResult ¿Es Fuel el concepto del registro?, TRUE = sí, FALSE = no
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     */
    private boolean bIsConceptFuel(CenRqHeaderData rqHeader, Map lhtFila) throws SQLException
    {
        boolean bResult=false;
        long lNFact=0;
        CencmbFacturas objFactura=null;
        CencmbConceptosMarco objConceptosMarco=null;
        // N_FACTURAS must be a numeric String in the row; another type fails the cast and null
        // fails the conversion.
        lNFact=new Long((String)lhtFila.get("N_FACTURAS")).longValue();
        objFactura=CencmbFacturas.read(rqHeader.getConn(),lNFact);
        objConceptosMarco=CencmbConceptosMarco.read(rqHeader.getConn(),objFactura.getNConceptosMarco());
        // Fuel is recognised only by concept type "CC"; any other type, including none, gives
        // false.
        bResult="CC".equals(objConceptosMarco.getCodTipoConcepto());
        return bResult;
    }
    
    
    
    /**
     * Comprueba si es de Plan de corte
     * @param rqHeader Cabecera de la petición
     * @param objUnidadSumin CencmbUnidadSumin
     * @param lhtFila  El HashMap con los datos de Facturas, Prefacturas y Precargos
     * @return bReturn Se trata de un caso de Plan de corte?, TRUE = sí, FALSE = no
     * @throws BusinessRuleException Indica que el error se debe a una regla de negocio.
     * @throws ParseException Indica que no se ha podido convertir un objeto String a otro tipo de objeto
     * @throws SQLException Indica que ha ocurrido un error de base de datos
     */
    private boolean bPlanCorte(CenRqHeaderData rqHeader, CencmbUnidadSumin objUnidadSumin,
                               Map lhtFila)throws BusinessRuleException, ParseException, SQLException
    {
        boolean bReturn=false;
        boolean bFindDesvioAso=false;
        boolean bRatioAnt2010=false;
        CencmbPrefacturas objPrefacturas=null;
        CencmbComprPago objComprPago=null;
        CencmbRatiosConsumo objRatiosConsumo=null;
        long lonNGrupoDesvios=0L;
        CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_TYPE_COAL_IMPORT",rqHeader.getErrBundle());
        long lonSubtypeCoalImport=CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_SUBTYPE_COAL_IMPORT",rqHeader.getErrBundle());
        Date datFechaCFI=null;
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        // The parameter is parsed with the JVM default locale's short date format, so the stored
        // text must match that locale or ParseException is thrown.
        java.util.Date fecha = df.parse(CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(),objUnidadSumin.getCodEmpresa(),"dateToUsePreLoadsInUSWhenCFI",rqHeader.getErrBundle()));
        datFechaCFI=objUnidadSumin.getFecCierreFisico();
        // The group number goes into the WHERE clause as a long, so the row value must be a
        // numeric string.
        lonNGrupoDesvios=new Long((String)lhtFila.get("N_GRUPO_DESVIOS")).longValue();
        List lisPrefacturas=CencmbPrefacturas.search(rqHeader.getConn(),"N_GRUPO_DESVIOS = "+lonNGrupoDesvios,null);
        List lisPrecargos=CencmbPrecargos.search(rqHeader.getConn(),"N_GRUPO_DESVIOS = "+lonNGrupoDesvios,null);
        List lisComprPago=CencmbComprPago.search(rqHeader.getConn(),"N_GRUPO_DESVIOS = "+lonNGrupoDesvios,null);
        bFindDesvioAso=lisPrefacturas.size()!=0||lisPrecargos.size()!=0||lisComprPago.size()!=0;
        bRatioAnt2010=false;
        // Only prefacturas and payment commitments carry ratios checked here; precargos are not
        // read for dates.
        for (int i=0;i<lisPrefacturas.size();i++)
        {
            objPrefacturas=(CencmbPrefacturas)lisPrefacturas.get(i);
            if (!objPrefacturas.isNullNRatiosConsumo())
            {
                objRatiosConsumo=CencmbRatiosConsumo.read(rqHeader.getConn(),objPrefacturas.getNRatiosConsumo());
                // before is strict: a ratio dated exactly on the parameter date does not count.
                // One early ratio is enough to make the flag true.
                bRatioAnt2010=bRatioAnt2010||objRatiosConsumo.getFecRatio().before(new java.sql.Date(fecha.getTime()));
            }
        }
        for (int i=0;i<lisComprPago.size();i++)
        {
            objComprPago=(CencmbComprPago)lisComprPago.get(i);
            if (!objComprPago.isNullNRatiosConsumo())
            {
                objRatiosConsumo=CencmbRatiosConsumo.read(rqHeader.getConn(),objComprPago.getNRatiosConsumo());
                bRatioAnt2010=bRatioAnt2010||objRatiosConsumo.getFecRatio().before(new java.sql.Date(fecha.getTime()));
            }
        }
        // bReturn starts false, so the result is just: some consumption ratio predates the
        // parameter date and the fuel subtype is not imported coal.
        bReturn=bReturn||bRatioAnt2010&&objUnidadSumin.getCodSubtipoCombustible()!=lonSubtypeCoalImport;
        return bReturn;
    }
    
    /**
    * prepara los datos para enviar a SAP
    * @param rqHeader Cabecera del servlet.
    *
    * @return Map: Un Map con los ficheros a grabar con formato Map.
    * @exception Exception Se ha producido un error.
    */
    private Map prepareDatasToSend(CenRqHeaderData rqHeader) throws Exception
    {
        Log log = Log.getInstance();
        log.trace("Inicio prepareDatasToSend");
        
        String sWhere=null;
        String sSociety="";
        String sClaseCuenta="";
        String sProveedor="";
        String sOT="";
        String sCodCentral=null;
        String sNPrefacCompAnt="";
        String sCodTipoOperacionAnt="";
        String sCodTipoOperacion="";
        Map mapFiles = new HashMap();
        Map mapPrefacComp = new HashMap();      
        Map lhtFila=null;            
        StringBuffer bufFile = new StringBuffer();
        StringBuffer bufTemp = new StringBuffer();

        long lStorageElement=0L;
        long lCodCentral=0L;
        long lCodEmpresa=0L;
        long lNFactAnt=0L;
        double douImporte=0;
        
        CencmbSapApuntes objSapApuntes=null;
        List lisCounts=null;
        List lisCountsOT=null;
        
        CenCmbStorageElements cmbSE=null;
        CenCmbStores cmbStore=null;
        boolean onlyQuantity=false;
        double quantity=0;
        
        CencmbSapApuntes objSapApuntesRetro = null;
        List<String> listCompromisosPago = new ArrayList<String>();
        
        /* Comprobar si la sociedad está explícitamente excluida de la tarea batch */
        String sociedadNoTratar = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SOCIEDAD_FUERA_BATC_SAP",rqHeader.getErrBundle());
		
		String typeOperationCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",rqHeader.getErrBundle());    

        String typeOperationCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_CP",rqHeader.getErrBundle());
		
		String typeOperationEP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES",rqHeader.getErrBundle());
		
		String typeOperationPV = 
                CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",rqHeader.getErrBundle());
		
		String mejSepararPVGrupo = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO",rqHeader.getErrBundle());
		
        String typeOperationPF = 
                    CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",rqHeader.getErrBundle());
		
		String mejSepararPFGrupo = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO",rqHeader.getErrBundle());
		
		String strTypeCountRS = 
                    CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SAP_COUNT_TYPE_RS",rqHeader.getErrBundle());
        
        String strOpeIC = 
                    CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX",rqHeader.getErrBundle());        
        
        // Passed as "N" to every call of prepareDatasToSendEstimados.
        String strDiferentesSignos="N";
         
        // Both lists are loaded only when null or empty, so values already held by this instance
        // from an earlier run are reused as they are.
        if((lisBillsDatas==null)||(lisBillsDatas.isEmpty()))
        {
            lisBillsDatas=getBillsDatasFromQS(rqHeader,CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_note_state_send",rqHeader.getErrBundle()),COD_VALID_0);
        }
        if((lisSapApuntes==null)||(lisSapApuntes.isEmpty()))
        {
            // Picks notes tied to an invoice or to a multi-concept parent invoice that are still
            // in the "not sent" state.
            sWhere="(N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND COD_ESTADO = '"+CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_note_state_no_send",rqHeader.getErrBundle())+"'";
            lisSapApuntes=CencmbSapApuntes.search(rqHeader.getConn(),sWhere,null);
        }
        int nNotes = lisSapApuntes.size();
		List listSapRetro = new ArrayList();
        
        /* Guardo los numeros de los compromisos de pago */
        for(int i=0;i<lisBillsDatas.size();i++)
        {
            lhtFila=(HashMap)lisBillsDatas.get(i);
            // Collects each payment commitment once, and only from rows that have no prefactura
            // and no precargo.
            if((lhtFila.get("N_COMPR_PAGO")!=null)&&
              (lhtFila.get("N_PREFACTURAS")==null)&&
              (lhtFila.get("N_PRECARGOS")==null)&&
              (!listCompromisosPago.contains((String)lhtFila.get("N_COMPR_PAGO"))))
            {
                listCompromisosPago.add((String)lhtFila.get("N_COMPR_PAGO"));
            }
        }
        
        /* Translada los compromisos de pago a los números de la versión anterior en caso de que apliquemos reglas de retro */
        String retCompPagVerAnt = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "RETROCEDER_COMP_PAG_VERSION_ANT",rqHeader.getErrBundle());
        // The retro step runs only when the parameter is exactly "S"; null or any other value
        // skips it.
        if("S".equals(retCompPagVerAnt))
        {
            // Commitment numbers are gathered from the rows before this translation, so they are
            // the numbers as first loaded.
            lisBillsDatas = checkCompPagVerAnt(rqHeader,listCompromisosPago,lisBillsDatas);
        }
        
        // Retrotraer las prefacturas a la versión anterior
        String retPrefactVerAnt = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "RETROCEDER_PREFACT_VERSION_ANT",rqHeader.getErrBundle());
        if("S".equals(retPrefactVerAnt)){
            lisBillsDatas = checkPrefactVerAnt(rqHeader,lisBillsDatas);
        }
        
        List listEstimados = new ArrayList();

        String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN",rqHeader.getErrBundle());
        if("S".equals(sendWithOutBreakDown))
        {
            /* guardo el listado original */
            lisSapApuntesOri = copyList(lisSapApuntes);
            lisSapApuntes = sendWithoutBreakDown(rqHeader.getConn(),lisSapApuntes,rqHeader.getErrBundle(),false,new ArrayList(),false, rqHeader.getUser().getId());
            listEstimados = sendWithoutBreakDownEst(rqHeader.getConn(),lisBillsDatas,rqHeader.getErrBundle());
            
            
            // Without breakdown, the estimated rows are built from the bill data and sent in place
            // of the raw bill rows.
            for(int i=0;i<listEstimados.size();i++)
            {
                lhtFila=(HashMap)listEstimados.get(i);
                prepareDatasToSendEstimados(lhtFila,bufFile,rqHeader,mapFiles,typeOperationPV,typeOperationPF,
                                            typeOperationCU,typeOperationCP,strOpeIC,typeOperationEP,mejSepararPVGrupo,mejSepararPFGrupo,
                                            sociedadNoTratar,mapPrefacComp,strDiferentesSignos,strTypeCountRS,listSapRetro,sendWithOutBreakDown);
            }   
        }
        else
        {
            for(int i=0;i<lisBillsDatas.size();i++)
            {
                lhtFila=(HashMap)lisBillsDatas.get(i);
                prepareDatasToSendEstimados(lhtFila,bufFile,rqHeader,mapFiles,typeOperationPV,typeOperationPF,
                                            typeOperationCU,typeOperationCP,strOpeIC,typeOperationEP,mejSepararPVGrupo,mejSepararPFGrupo,
                                            sociedadNoTratar,mapPrefacComp,strDiferentesSignos,strTypeCountRS,listSapRetro,sendWithOutBreakDown);
            }
        }
        
        prepareDatasToSendBills(bufFile,rqHeader,mapFiles,typeOperationPV,typeOperationPF,
                                 typeOperationCU,typeOperationCP,strOpeIC,typeOperationEP,mejSepararPVGrupo,mejSepararPFGrupo,
                                 sociedadNoTratar);
        // Retro notes collected while preparing the estimated rows are appended only after bills
        // are prepared, so prepareDatasToSendBills does not see them in lisSapApuntes.
        lisSapApuntes.addAll(listSapRetro);
        // Runs after all files are built and before the map is returned.
        deleteNotesTemp(rqHeader.getConn());
        log.trace("Fin prepareDatasToSend");
        
        return mapFiles;
    }
      
    
   /**
    * Shallow copy: later changes to the returned list leave the source untouched, but the note
    * objects are shared.
    */
   private List copyList(List listNotes)
   {
       List returnList = new ArrayList();
       for(int i=0;i<listNotes.size();i++)
       {
           returnList.add(listNotes.get(i));
       }
       return returnList;
   }
}
