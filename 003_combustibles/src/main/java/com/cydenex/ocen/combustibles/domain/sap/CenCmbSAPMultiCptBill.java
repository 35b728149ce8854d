package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCombustibles;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
 * Creacion automatica de registros para enviar al sistema economico (SAP).
 */
public class CenCmbSAPMultiCptBill {

	public String toString() {

		return ObjectAnalyzer.toString( this, false, true );
	}

    /**
     * Procedimiento para insertar el detalle economico del movimiento.
     *
     * @param lgCodeOperation   Codigo de operacion.
     * @param lgCodSendToSap    Codigo de envio al sistema economico.
     * @param dateCountable     Fecha contable de la referencia en curso.
     * @param rqHeader          Informacion de la peticion.
     *
     * @throws BusinessRuleException  Excepcion propagada a la capa superior como una excepcion logica de negocio.
     * @throws SQLException           En caso de error de acceso a la base de datos.
     */
    public static void createMovementSAP( Long lgCodeOperation, Long lgCodSendToSap, Date dateCountable, CenRqHeaderData rqHeader ) throws BusinessRuleException, SQLException {
        Log log = Log.getInstance();
        log.trace( "BEGIN createMovementSAP in CenCmbSAPMultiConceptBill" );
        // The billing document type comes from a global constant; createMovementSAP writes it and
        // AnnulMovementSAP looks it up as the record to cancel.
        String strTypeOfOperation = CenCmbShared.getGlobalCteString( rqHeader.getConn(), "CMB_scheme_value_fact_mtcp", rqHeader.getErrBundle() );
        HashMap hmData = null;
        ArrayList arrData = null;
        String strMethodName ="CENCMB_GET_SAP_DATA_BILL_MCPT";
        List argValues = setArgumentsForSAPDataQuery( strTypeOfOperation, lgCodeOperation, rqHeader );
        hmData = CenCmbInsertDataSAP.getDataOfDetailedEconomicInfo( strMethodName, argValues, rqHeader );
        // If the stored query returns no data nothing is inserted and no error is raised.
        if( hmData != null ){
            arrData = completeResults( hmData, strTypeOfOperation, lgCodeOperation, lgCodSendToSap, dateCountable, rqHeader );
            CenCmbInsertDataSAP.insertDetailedEconomicInfo( arrData, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser() );
        }
        log.trace( "END createMovementSAP in CenCmbSAPMultiConceptBill" );
    }
    
    /**
     * Procedimiento para anular un registro de envio al sistema economico.
     *
     * @param lgCodeOperation   Codigo de operacion.
     * @param lgCodSendToSap    Codigo de envio al sistema economico.
     * @param dateCountable     Fecha contable de la referencia en curso.
     * @param rqHeader          Informacion de la peticion.
     *
     * @throws BusinessRuleException  Excepcion propagada a la capa superior como una excepcion logica de negocio.
     * @throws SQLException           En caso de error de acceso a la base de datos.
     *
     * @return El codigo de la anulacion.
     */
    public static Long AnnulMovementSAP( Long lgCodeOperation, Long lgCodSendToSap, Date dateCountable, CenRqHeaderData rqHeader ) throws BusinessRuleException, SQLException {

        Log log = Log.getInstance();
        log.trace( "BEGIN AnnulMovementSAP in CenCmbSAPMultiConceptBill" );

        ResourceBundle errorBundle = rqHeader.getErrBundle();
        Long lgReturn = null;
        List lData = null;
        String sWhere = null,
               sSort  = null;
        
        String strTypeOfOperation = CenCmbShared.getGlobalCteString( rqHeader.getConn(), "CMB_scheme_value_anufact_mtcp", rqHeader.getErrBundle() );
        String strOpToCancel      = CenCmbShared.getGlobalCteString( rqHeader.getConn(), "CMB_scheme_value_fact_mtcp"   , rqHeader.getErrBundle() );
        sWhere = "N_ENTIDAD" + "=" + lgCodeOperation.toString() +
                " AND "+"COD_TIPO_DOCUMENTO"+"='" + strOpToCancel + "'";
        sSort = "N_ENVIO_SISTEMA_ECON_DET" + " DESC";
        // Newest detail first, so the annulment copies the most recent detail sent for this
        // operation with the billing document type.
        lData = CencmbEnviosSistemaEconDet.search( rqHeader.getConn(), sWhere, sSort );
        if( lData.size() > 0 ){
	    CencmbEnviosSistemaEconDet cMBEnvStEcnDetOld = (CencmbEnviosSistemaEconDet) lData.get( 0 );
            // The annulment is a new row built from a copy; the original detail is not modified.
            CencmbEnviosSistemaEconDet cMBEnvStEcnDet = (CencmbEnviosSistemaEconDet) cMBEnvStEcnDetOld.copy();
                
            // A fresh id and a reset optimistic lock are needed so the copy inserts as its own
            // record.
            cMBEnvStEcnDet.newId( rqHeader.getConn() );
            cMBEnvStEcnDet.setNUsuario( rqHeader.getUser().getId() );
            Date dtCurrentDate = new Date( (new java.util.Date()).getTime() );
            cMBEnvStEcnDet.setFecHorAct( dtCurrentDate );
            cMBEnvStEcnDet.setOptimistLock( 1L );
            cMBEnvStEcnDet.setNEnvioSistemaEconomico( lgCodSendToSap );
            // The copy keeps the original's amounts and data but is tagged with the annulment
            // document type and the new send code.
            cMBEnvStEcnDet.setCodTipoDocumento( strTypeOfOperation );
            
            Date dtLastDayMonth = null;
		try{
			// Any date error is rethrown as a business rule error with code 1.
			dtLastDayMonth = CenCmbDate.lastDay( dateCountable );
		}catch( Exception e ) {
			throw new BusinessRuleException( e.getMessage(), 1L );
		}
            
            // Unlike completeResults, annulments always use the month's last day, whatever the EON
            // parameter says.
            cMBEnvStEcnDet.setFechaContabOcen( dtLastDayMonth );
            // Monthly close, send time and received flag are cleared so the copy is treated as not
            // yet processed.
            cMBEnvStEcnDet.setNullCierreMensual();
            // When the sending check is enabled the record is marked as sent at once; otherwise
            // the flag stays null.
            if( CenCmbInsertDataSAP.isEnabledCheckFlagOfSending( rqHeader.getConn(), errorBundle, rqHeader.getUser() ) )
                cMBEnvStEcnDet.setFlagEnviado( true );
            else
                cMBEnvStEcnDet.setNullFlagEnviado();
            cMBEnvStEcnDet.setNullFechaHoraEnvioTs();
            cMBEnvStEcnDet.setNullFlagRecibido();
            
            // A failed insert is a business error rather than a silent skip.
            if( !cMBEnvStEcnDet.insert( rqHeader.getConn() ) )
                    throw new BusinessRuleException( errorBundle.getString( "errInsertingRegister" ), 1L );
            lgReturn = new Long( cMBEnvStEcnDet.getNEnvioSistemaEconDet() );
            log.trace( "BEGIN AnnulMovementSAP in CenCmbSAPMultiConceptBill" );
            return lgReturn;
        }
        
        // Reached only when no earlier detail exists for the operation, so nothing can be
        // annulled.
        throw new BusinessRuleException( errorBundle.getString( "errRegisterNotFound" ), 1L );
    
    }
    
    /**
     * Procedimiento interno para completar los resultados recuperados del detalle economico.
     *
     * @param hmData            Los resultados recuperados del detalle economico.
     * @param strTypeOfOperation Tipo de operacion.
     * @param lgCodeOperation   Codigo de operacion.
     * @param lgCodSendToSap    Codigo de envio al sistema economico.
     * @param dateCountable     Fecha contable de la referencia en curso.
     * @param rqHeader          Informacion de la peticion.
     *
     * @throws BusinessRuleException  Excepcion propagada a la capa superior como una excepcion logica de negocio.
     * @throws SQLException           En caso de error de acceso a la base de datos.
     */
    private static ArrayList completeResults( HashMap hmData, String strTypeOfOperation, Long lgCodeOperation, Long lgCodSendToSap, Date dateCountable, CenRqHeaderData rqHeader ) throws BusinessRuleException, SQLException {
        ArrayList arrResults = new ArrayList( 1 );
        Double dbAux = null;
        // Numeric keys are stored as Double, the same type read back for IMPORTE.
        hmData.put( "N_ENVIO_SISTEMA_ECONOMICO", new Double( lgCodSendToSap.doubleValue() ) );
        hmData.put( "COD_TIPO_DOCUMENTO"       , strTypeOfOperation );
        hmData.put( "N_ENTIDAD"                , new Double( lgCodeOperation.doubleValue() ) );
        
        String factEON = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "FACTURA_MULTICONCEPTO_EON", rqHeader.getErrBundle() );
        Date dtLastDayMonth   = null;
		
        try{
            // With the FACTURA_MULTICONCEPTO_EON parameter at "S" the accounting date is kept as
            // given; any other value, including null, moves it to the last day of its month.
            if( "S".equals(factEON) ){
                dtLastDayMonth = dateCountable;
            }else{
                dtLastDayMonth = CenCmbDate.lastDay( dateCountable );
            }
	}catch( Exception e ) {
            throw new BusinessRuleException( e.getMessage(), 1L );
        }
        hmData.put( "FECHA_CONTAB_OCEN", dtLastDayMonth );
        dbAux = (Double)hmData.get( "IMPORTE" );
        // The amount is sent unsigned with a separate sign field: -150.25 becomes IMPORTE 150.25
        // and SIGNO "-". Zero, positive or missing amounts leave SIGNO untouched.
        if( dbAux != null && dbAux.doubleValue() < 0.0 ) {
            dbAux = new Double( dbAux.doubleValue() * -1.0 );
            hmData.put( "IMPORTE", dbAux );
            hmData.put( "SIGNO" , "-" );
        }
        
        // Only the "S" mode adds centre, material, concept and VAT code.
        if( "S".equals(factEON) ){
            hmData = completeDataMulti( rqHeader.getConn(), hmData, lgCodeOperation.longValue(), lgCodSendToSap.longValue(), rqHeader.getErrBundle(), rqHeader.getUser().getId() );
        }
        arrResults.add( hmData );
        return arrResults;
    }


   /**
    * Completa los datos de la factura multiconcepto con el centro, el material,
    * el concepto SAP y el codigo de IVA a partir de su primera factura hija.
    */
    private static HashMap completeDataMulti( Connection conn, HashMap hmData, long nFactPadre, long lgCodSendToSap, ResourceBundle bundle, long userId ) throws SQLException, BusinessRuleException {
        long codAlmacen = 0;
        long fuel = 0;
        // BDI
        CenBdiSearchUserInfoData objBdi                 = CenBdiSearchUserInfoHelper.getUserInfoByModule( userId, "CMB" );
        long lIdSecCompany                              = objBdi.getIdSecuencialElementosEmpresa();
        
        CencmbFactMulticoncPadre cmbFactPadre           = CencmbFactMulticoncPadre.read( conn, nFactPadre );
        // Computed from all children before the first one is looked at, because the concept choice
        // below needs it.
        boolean factHijaCMB                             = existFactHijaCMB( conn, cmbFactPadre.getNFactMulticoncVersion() );
        CencmbConceptosMarco cmbConcepto                = null;
        
        String strWhere = "N_FACT_MULTICONC_VERSION" + " = " + cmbFactPadre.getNFactMulticoncVersion();
        List listFactHijas = CencmbFactMulticoncHija.search( conn, strWhere, "" );
        
        if( !listFactHijas.isEmpty() ){
            
            // Only the first child bill and its first bill are used to derive the warehouse, fuel
            // and framework concept, so the result depends on the order search returns.
            CencmbFactMulticoncHija cmbFactHija = (CencmbFactMulticoncHija)listFactHijas.get( 0 );
            strWhere = "N_FACT_HIJA_VERSION" + " = " + cmbFactHija.getNFactHijaVersion();
            List listBills = CencmbFacturas.search( conn, strWhere, "" );
            
            if( !listBills.isEmpty() ){
                CencmbFacturas cmbFactura   = (CencmbFacturas)listBills.get( 0 );
                cmbConcepto                 = CencmbConceptosMarco.read( conn, cmbFactura.getNConceptosMarco() );

                // A framework concept without a delivery frame leaves codAlmacen at 0, which skips
                // all the enrichment below.
                if( cmbConcepto != null && !cmbConcepto.isNullNMarcosEntrega() ){
                    
                    CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read( conn, cmbConcepto.getNMarcosEntrega() );
                    
                    if(  cmbME != null ){
                        codAlmacen  = cmbME.getCodAlmacenEntregas();
                        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read( conn, cmbME.getNUnidadSumin() );
                        fuel        = cmbUS.getNCombustible();
                    }
                }
            }
        }
        
        // Centre, material, concept and VAT code are filled in only when a delivery warehouse was
        // found through the first child bill; otherwise hmData goes back with just the fields set
        // by completeResults.
        if( codAlmacen > 0 ){
            String codCentroOrigen = CenCmbShared.getGlobalCteString( conn, "CMB_Codigo_centro_origen", bundle );;
            long codEnvioAlm = CenCmbShared.getGlobalCteLong( conn, "CMB_parque_cod_envio", bundle );
            // A send code of zero takes the fixed origin centre constant; any other value derives
            // the centre from the warehouse and the CMB_parque_cod_envio constant.
            if( lgCodSendToSap == 0 ){
                hmData.put( "COD_CENTRO", codCentroOrigen );    
            }else{
                String codCentro = CenCmbCommonProcessRatiosContables.getCodCentro( conn, codAlmacen, codEnvioAlm );
                hmData.put( "COD_CENTRO", codCentro );    
            }
            CencmbInfCombustibles cmbInf = CenCmbSaveDataToSendSap.getInfCombustible( conn, fuel, lIdSecCompany );
            // Without fuel information, material and concept are sent as empty strings and TEXTO
            // is left unset.
            if( cmbInf == null ){
                hmData.put( "COD_MATERIAL", "" );
                hmData.put( "COD_CONCEPTO", "" );
            }else{
                // TEXTO carries the same SAP material code as COD_MATERIAL.
                hmData.put( "COD_MATERIAL", cmbInf.getCodMaterialSap() );
                hmData.put( "TEXTO", cmbInf.getCodMaterialSap() );
                // When any line has a "CC" concept, the fuel's SAP concept wins; otherwise the
                // concept of the first bill's framework concept is used when one was read.
                if( factHijaCMB ){
                    hmData.put( "COD_CONCEPTO", cmbInf.getCodConceptoSap() );
                }else{
                    if( cmbConcepto == null ){
                        hmData.put( "COD_CONCEPTO", cmbInf.getCodConceptoSap() );
                    }else{
                        hmData.put( "COD_CONCEPTO", CenCmbGenerateSAPFile.getCodConceptSAP( conn, cmbConcepto, lIdSecCompany ) );    
                    }    
                }
            }
            // The VAT code always comes from the parent bill, not from the child lines.
            hmData.put( "CODIGO_IVA", cmbFactPadre.getCodigoIva() );
        }
        
        return hmData;
    }
    
    /**
     * Returns true when at least one bill of any child of the given version has a framework
     * concept of type "CC"; every child and bill is read either way.
     */
    private static boolean existFactHijaCMB( Connection conn, long nFactMulticoncVersion ) throws SQLException {
        boolean factHijaCMB = false;
        Log log = Log.getInstance();
        log.trace( "Inicio existFactHijaCMB " + nFactMulticoncVersion );
        // Comprobamos si alguna linea tiene un concepto de tipo CC
        String strWhere = "N_FACT_MULTICONC_VERSION" + " = " + nFactMulticoncVersion;
        List listFactHijas = CencmbFactMulticoncHija.search( conn, strWhere, "" ); 
        for( int i = 0; i < listFactHijas.size(); i++ ){            
            CencmbFactMulticoncHija cmbFactHija = (CencmbFactMulticoncHija)listFactHijas.get( i );
            strWhere = "N_FACT_HIJA_VERSION" + " = " + cmbFactHija.getNFactHijaVersion();
            List listBills = CencmbFacturas.search( conn, strWhere, "" );
            for( int j = 0; j < listBills.size(); j++ ){
                CencmbFacturas cmbFactura   = (CencmbFacturas)listBills.get( j );
                CencmbConceptosMarco cmbConcepto                = CencmbConceptosMarco.read( conn, cmbFactura.getNConceptosMarco() );
                if( cmbConcepto != null && "CC".equals( cmbConcepto.getCodTipoConcepto() ) ){
                    factHijaCMB = true;
                }
            }            
        }
        log.trace( "Fin existFactHijaCMB " + nFactMulticoncVersion );
        return factHijaCMB;
    }

    /**
     * Procedimiento para establecer los argumentos de busqueda.
     *
     * @param strTypeOfOperation Tipo de operacion.
     * @param lgCodeOperation   Codigo de operacion.
     * @param rqHeader          Informacion de la peticion.
     *
     * @throws BusinessRuleException  Excepcion propagada a la capa superior como una excepcion logica de negocio.
     * @throws SQLException           En caso de error de acceso a la base de datos.
     *
     * @return La lista de los argumentos.
     */
    private static List setArgumentsForSAPDataQuery( String strTypeOfOperation, Long lgCodeOperation, CenRqHeaderData rqHeader ) throws BusinessRuleException, SQLException {
        // The order of these values must match the parameters of the CENCMB_GET_SAP_DATA_BILL_MCPT
        // query: currency, language, document type, bill number.
        List params = new Vector( 10 );
        params.add( "MON".toString() );                                             // l_CodigoMoneda
        params.add( rqHeader.getLanguage().getLanguageCode() );                      // l_Lenguaje
        params.add( strTypeOfOperation.toString() );                                // l_COD_TIPO_DOCUMENTO
        // The operation code is passed as text, not as a number.
        params.add( lgCodeOperation.toString() );                                   // l_NºFactura
        return params;
    }
    
}
