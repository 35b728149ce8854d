package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceData;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase CenCmbBillManagement que ofrece un API para el manejo de Facturas
 */


public class CenCmbBillManagement {

    /**
     * These are the positions of each value in the lstParameter list read by newBill.
     */
    public static final int _N_FACTURAS          = 0;
    public static final int _N_CONCEPTOS_MARCO   = 1;
    public static final int _COD_EMPRESA_SIE     = 2;
    public static final int _COD_VERSION         = 3;
    public static final int _COD_ESTADO          = 4;
    public static final int _N_UNIDAD_SUMINISTRO = 5;
    public static final int _FEC_FACTURA         = 6;
    public static final int _IMP_FACTURA         = 7;
    public static final int _IMPORTE_MONEDA_SISTEMA = 8;
    public static final int _N_MONEDA_FACT       = 9;
    public static final int _IMP_FACT_SIST       = 10;
    public static final int _IVA_REPERCUTIDO_MONEDA = 11;
    public static final int _COD_TIPO_CAMBIO     = 12;
    public static final int _COD_CONDICION_PAGO  = 13;
    public static final int _CODIGO_IVA          = 14;
    public static final int _EMPRESA             = 15;
    public static final int _FEC_VENCIMIENTO     = 16;
    public static final int _TYP_DOC             = 17;
    public static final int _FEC_TYP_CHANGE      = 18;
    public static final int _ID_USUARIO          = 19;
    public static final int _ENVIO_CONFORMIDAD   = 20;
    public static final int _PEDIDO              = 21;
    public static final int _DOC_SUM             = 22;
    public static final int _N_SUMIN             = 23;
    public static final int _OBSERVACIONES       = 24;
    public static final int _FEC_ALTA            = 25;
    public static final int _FEC_CONTABLE_SIE    = 26;
    public static final int _SEC_HECHO_SIE       = 27;
    public static final int RECTIFICATIVA        = 28;
    public static final int REFACTURACION        = 29;
    public static final int MES_APLICA           = 30;
    public static final int MES_CONTAB_SAP       = 31;
    public static final int PRE_DELIVERY         = 32;
    public static final int _N_FACT_COMPLEMENTADA = 33;

    /**
     * Crea una nueva Factura con una traza aociada
     * El param contiene en este orden los siguientes campos:
     * - String codFactura -> String
     * - Long nConceptosMarco -> Long
     * - String empresaSie ->  String
     * - Long codVersion -> Long
     * - String codEstado -> String
     * - Long unidadSuministro ->  Long
     * - Date fechFactura ->  Date
     * - Double importeFactura -> Double
     * - Double importeMoneda -> Double (Sistema)
     * - Long tipoMoneda -> Long
     * - Double importeIva -> Double Sistema
     * - Double restituirInteresesMoneda -> Double
     * - Double restitutionTypeChange -> Double
     * - String ccPagoInt -> String
     * - String ctipIva -> String
     * - Long nLocalStUser -> Long
     * - Date fecVen ->  Date
     * - String autInvBor -> String
     * - Date fecBoe ->  Date
     * - Long envioInvertor -> Long
     * - String pedido -> String
     * - String docSum -> String
     * - Long suministro -> String
     * - String observaciones -> String
     * - Date fecAlta -> Date
     * - Date fechContabilizacionSIE -> Date
     * - String numeroHechoSIE -> String
     *
     * @param conn Conexi n a la base de datos
     * @param log  Clase para realizar los trace
     * @param bundle Clase para obtener los mensajes de la aplicaci n como se encuentran definidos en Proprieties
     * @param lstParameter Lista con los atributos de un objeto de la clase
     * @throws BusinessRuleException Excepcion con codigo de excepcion y mensaje de error incluidos
     * @throws SQLException Excepcion con el mensaje de error incluido
     * @return Long N de la Factura creada para el UPDATE
     */



    public Long newBill(Connection conn, Log log, ResourceBundle bundle, List lstParameter) throws BusinessRuleException, SQLException {
        log.trace("Init CenCmbBillManagement.newBill");
        CencmbFacturas cmbFactura = null;
        Long lonNBill = null;
        Date fecContableSIE = null;
        String secHechoSIE = null;
        Boolean isPreDelivery = false;
        Boolean isRectificativa = false;
        Boolean isRefacturacion = false;
        long lonNewSequence = 0L;
        java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());
        java.sql.Date datMesAplica = null;
        java.sql.Date datMesContabSap = null;
        Long lonNBillCreado = null;
        // Each value is taken by the fixed position constants above. A wrong type at a position
        // throws ClassCastException, and position 23 must hold a String, not a Long.
        String strNfacturas       =    (String)lstParameter.get(_N_FACTURAS);
        Long  lonNConceptosMarco  =    (Long)lstParameter.get(_N_CONCEPTOS_MARCO);
        String strCodEmpresaSie   =    (String)lstParameter.get(_COD_EMPRESA_SIE);
        Long   lonCodVersion      =    (Long)lstParameter.get(_COD_VERSION);
        String strCodEstado       =    (String)lstParameter.get(_COD_ESTADO);
        Long   lonNUnidadSumin    =    (Long)lstParameter.get(_N_UNIDAD_SUMINISTRO);
        Date dteFecFactura        =    (Date)lstParameter.get(_FEC_FACTURA);
        Double impFactura         =    (Double)lstParameter.get(_IMP_FACTURA);
        Double importeMonedaSistema = (Double)lstParameter.get(_IMPORTE_MONEDA_SISTEMA);
        Long   lonNMonedaFact     =    (Long)lstParameter.get(_N_MONEDA_FACT);
        Double impFactSist        =    (Double)lstParameter.get(_IMP_FACT_SIST);
        Double ivaRepercutidoMoneda = (Double)lstParameter.get(_IVA_REPERCUTIDO_MONEDA);
        Double codTipoCambio      =    (Double)lstParameter.get(_COD_TIPO_CAMBIO);
        String strCodCondicionPago=    (String)lstParameter.get(_COD_CONDICION_PAGO);
        String strCodigoIva       =    (String)lstParameter.get(_CODIGO_IVA);
        Long   lonEmpresa         =    (Long)lstParameter.get(_EMPRESA);
        Date dteFecVencimiento    =    (Date)lstParameter.get(_FEC_VENCIMIENTO);
        String strTypDoc          =    (String)lstParameter.get(_TYP_DOC);
        Date dteFecTypChange      =    (Date)lstParameter.get(_FEC_TYP_CHANGE);
        // Unboxing into a primitive means a null user id throws NullPointerException.
        long longIdUsuario       =    (Long)lstParameter.get(_ID_USUARIO);
        Long   lonEnvioConformidad=    (Long)lstParameter.get(_ENVIO_CONFORMIDAD);
        String strPedido          =    (String)lstParameter.get(_PEDIDO);
        String strDocSum          =    (String)lstParameter.get(_DOC_SUM);
        String strnSumin          =    (String)lstParameter.get(_N_SUMIN);
        String strObservaciones   =    (String)lstParameter.get(_OBSERVACIONES);
        Date dteFecAlta           =    (Date)lstParameter.get(_FEC_ALTA);
        fecContableSIE            =    (Date)lstParameter.get(_FEC_CONTABLE_SIE);
        secHechoSIE               =    (String)lstParameter.get(_SEC_HECHO_SIE);

        /** Mejora Facturaci n completa y rectificativas */
        String mejComplementariasRectificativas = CenCmbParamFuncComb.getParamStringByCompany(conn, lonEmpresa,"MEJ_COMPLEMENTARIAS_RECTIFICATIVAS",bundle);
        /** Si est  seteado el par metro no comprobamos campos de search null */
        if ("S".equals(mejComplementariasRectificativas)){
            // Positions 28 to 30 are read only when the company parameter is "S". Null Boolean
            // values here would fail when stored on the bill further down.
            isRectificativa       =    (Boolean)lstParameter.get(RECTIFICATIVA);
            isRefacturacion       =    (Boolean)lstParameter.get(REFACTURACION);
            datMesAplica            =    (java.sql.Date)lstParameter.get(MES_APLICA);
        }

        /** Mejora Pre-Delivery Barcos */
        String mejPagoAnticipadoBarcos = CenCmbParamFuncComb.getParamStringByCompany(conn, lonEmpresa,"MEJ_PAGO_ANTICIPADO_BARCOS",bundle);
        /** Si est  seteado el par metro no comprobamos campos de search null */
        if ("S".equals(mejPagoAnticipadoBarcos)){
            // Both branches read positions 32 and 31, so the list must always reach index 32
            // whatever the parameter says. The values are only stored on the bill when the
            // parameter is "S".
            isPreDelivery       =    (Boolean)lstParameter.get(PRE_DELIVERY);
            datMesContabSap     =    (java.sql.Date)lstParameter.get(MES_CONTAB_SAP);
        }else{
            isPreDelivery       =    (Boolean)lstParameter.get(PRE_DELIVERY);
            datMesContabSap     =    (java.sql.Date)lstParameter.get(MES_CONTAB_SAP);
        }

        /** Facturas Complementadas */
        String strFactComplementada = null;
        String mejFactComplementada = CenCmbParamFuncComb.getParamStringByCompany(conn, lonEmpresa, "actFactComplementaria", bundle);
        if ("S".equals(mejFactComplementada)){
            // Position 33 is read only when "actFactComplementaria" is "S". A null value skips the
            // complemented-bill check but is still stored as null.
            strFactComplementada    = (String) lstParameter.get(_N_FACT_COMPLEMENTADA);
            if (strFactComplementada != null){
                /** Los datos no son correctos */
                String strMsgErr = CenCmbParamFuncComb.getParamStringByCompany(conn, lonEmpresa,"MESSAGE_ERR_COMPLEMENTED_BILL",bundle);
                // The referenced bill is validated before any id is allocated or row inserted, so
                // a failure leaves nothing written.
                checkExistBillComplemented(strNfacturas, strFactComplementada, lonNUnidadSumin, conn, log, strMsgErr);
            }
        }


        cmbFactura = new CencmbFacturas();
        // The id is allocated before the duplicate check because checkExistBill passes it to the
        // SIE parameter lookup.
        cmbFactura.newId(conn);
        lonNBill = new Long(cmbFactura.getNFacturas());
        //Hay que comprobar si la factura existe
        checkExistBill(strNfacturas, strFactComplementada, conn, log, bundle, lonNConceptosMarco, lonEnvioConformidad, strCodEmpresaSie, lonNBill, strnSumin);
        cmbFactura.setNFacturas(lonNBill);
        cmbFactura.setCodFactura(strNfacturas);
        cmbFactura.setCodVersion(lonCodVersion);
        cmbFactura.setCodEstado(strCodEstado);
        if(lonNUnidadSumin!=null)
            cmbFactura.setNUnidadSumin(lonNUnidadSumin);

        // A missing registration date defaults to today, while the update timestamp below is
        // always today.
        if (dteFecAlta==null)
            cmbFactura.setFecAlta(datActualTime);
        else
            cmbFactura.setFecAlta(new java.sql.Date(dteFecAlta.getTime()));

        cmbFactura.setFecHorAct(datActualTime);
        // The bill date is mandatory; a null value throws NullPointerException.
        cmbFactura.setFecFactura(new java.sql.Date(dteFecFactura.getTime()));

        // A missing rate defaults to 1, so the derivation below leaves the amount in the same
        // currency.
        if (codTipoCambio==null)
            codTipoCambio = new Double(1);
        cmbFactura.setCodTipoCambio(codTipoCambio);

        if (impFactura==null)
            impFactura=new Double((impFactSist.doubleValue()-ivaRepercutidoMoneda.doubleValue())/codTipoCambio.doubleValue());
        cmbFactura.setImpFact(impFactura);
        cmbFactura.setImpFact2(importeMonedaSistema);
        cmbFactura.setNMonedaFact(lonNMonedaFact);
        cmbFactura.setImpFactSist(impFactSist);
        cmbFactura.setImpIva(ivaRepercutidoMoneda);

        if(lonNConceptosMarco != null)
            cmbFactura.setNConceptosMarco(lonNConceptosMarco);
        if(strCodCondicionPago != null)
            cmbFactura.setCodCondicionPago(strCodCondicionPago);
        if(strCodigoIva != null)
            cmbFactura.setCodigoIva(strCodigoIva);
        cmbFactura.setNUsuario(longIdUsuario);
        cmbFactura.setCodEmpresa(lonEmpresa);

        //Generamos el numero de version de la factura
        lonNewSequence = CenCmbBillSequencesCodes.getNewFactVersion ();
        cmbFactura.setNFactVersion(lonNewSequence);
        log.trace("LON_NEWSEQUENCE " + lonNewSequence);

        if(dteFecVencimiento!= null)
           cmbFactura.setFecVencimiento(new java.sql.Date(dteFecVencimiento.getTime()));

        cmbFactura.setTipDoc(strTypDoc);

        if(dteFecTypChange != null)
            cmbFactura.setFecTipCambio(new java.sql.Date(dteFecTypChange.getTime()));

       //Nuevos parametros SIE
        if(strCodEmpresaSie!=null)
            cmbFactura.setCodEmpresaSie(strCodEmpresaSie);
        if(lonEnvioConformidad != null)
            cmbFactura.setEnvioConformidad(lonEnvioConformidad.longValue());
        if(strPedido!=null)
            cmbFactura.setPedido(strPedido);
        if(strDocSum!=null)
            cmbFactura.setDocSum(strDocSum);
        // An empty string leaves the supply unset. Other values are trimmed and parsed, and
        // non-numeric text throws NumberFormatException.
        if(strnSumin!=null && !strnSumin.equals(""))
            cmbFactura.setNSumin(new Long(strnSumin.trim()));
        if(strObservaciones!=null)
            cmbFactura.setObservaciones(strObservaciones);

        // The surcharge is only set when both amounts are present on the bean. For example, 121.0
        // - 21.0 = 100.0.
        if(!cmbFactura.isNullImpFactSist() && !cmbFactura.isNullImpIva() )
            cmbFactura.setImporteRecargo(cmbFactura.getImpFactSist() - cmbFactura.getImpIva());

        // A missing SIE date or sequence is written as an explicit null rather than left unset.
        if(fecContableSIE != null)
            cmbFactura.setFecContableSie(new java.sql.Date(fecContableSIE.getTime()));
        else
            cmbFactura.setNullFecContableSie();

        if(secHechoSIE != null)
            cmbFactura.setSecHechoSie(secHechoSIE);
        else
            cmbFactura.setNullSecHechoSie();

        /** Mejora Facturaci n completa y rectificativas */
        if ("S".equals(mejComplementariasRectificativas)){
            cmbFactura.setRectificativa(isRectificativa);
            cmbFactura.setRefacturacion(isRefacturacion);
            if (datMesAplica==null)
                cmbFactura.setNullMesAplica();
            else
                cmbFactura.setMesAplica(datMesAplica);
        }

        /** Mejora Pre Delivery */
        if ("S".equals(mejPagoAnticipadoBarcos)){
            cmbFactura.setPreDelivery(isPreDelivery);
            if (datMesContabSap==null)
                cmbFactura.setNullMesContabSap();
            else
                cmbFactura.setMesContabSap(datMesContabSap);
        }

        /** Facturas Complementadas */
        if ("S".equals(mejFactComplementada)){
            cmbFactura.setFactComplementada(strFactComplementada);
        }

        // All setters must run before the insert, because nothing is written to the row
        // afterwards.
        cmbFactura.insert (conn);
        
        lonNBillCreado = new Long(cmbFactura.getNFacturas());

        //HISTORICAL
        Pool dbPool = null;
        // The history entry is keyed by the version number generated above and uses the state just
        // inserted.
        historicalRegister(lonNewSequence, longIdUsuario, cmbFactura.getCodEstado(), conn, dbPool, bundle);


        log.trace("End CenCmbBillManagement.newBill");
        return lonNBillCreado;
    }


    /**
     * Historical register
     *
     * @param conn        The DB connection
     * @param dbPool      The DB pool
     * @param bundle        Message Bundle
     *
     */


    private void historicalRegister(long lonNbill, long lonNuser, String strState, Connection conn, Pool dbPool, ResourceBundle bundle) throws SQLException, BusinessRuleException {

        String strCodTipoDocumento = "FAC";
        // The history is stored as document type "FAC" with version 1, timestamped now.
        java.sql.Date dteChangeDate = new java.sql.Date((new java.util.Date()).getTime());
        Object[] arguments = new Object[1];
        arguments[0] = bundle.getString("billErrBills");
        // The message fills the {0} placeholder of "histNewState" with the "billErrBills" text.
        String message = MessageFormat.format(bundle.getString("histNewState"), arguments);

        boolean booResult = CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, strCodTipoDocumento, strState, dteChangeDate, message, lonNbill, lonNuser, 1);
        // A false result from the history save becomes a BusinessRuleException with code 1.
        if (!booResult)
          throw new BusinessRuleException(bundle.getString("errRegisterHistoric"),1);

    }



    /**
     * Check existen logicamente datos que se van a grabar
     *
     * @param strNfacturas Codigo de la factura
     * @param strFactComplementada Codigo de la Factura Complementada
     * @param conn Connection
     * @param log Log
     * @param bundle ResourceBundle
     * @param nConceptosMarco N del conceptos Marco
     * @param lonEnvioConformidad Env o conformidad
     * @param strCodEmpresaSie Codigo de la Empresa SIE
     * @param lonNBill N de la factura que se va a crear
     * @param strnSumin Suministro de la factura
     * @throws BusinessRuleException
     * @throws SQLException
     */


    public static void checkExistBill(String strNfacturas, String strFactComplementada, Connection conn, Log log, ResourceBundle bundle,
                                      Long nConceptosMarco, Long lonEnvioConformidad, String strCodEmpresaSie, Long lonNBill,
                                      String strnSumin)
        throws SQLException, BusinessRuleException {
        log.trace("Inicio checkExistBill");
        Long nConceptosMarcoOld=null;
        List vecBillsExist;
        // Annulled bills ("ANU") never count as existing. Quotes in the code are doubled before
        // concatenation.
        String strWhereBill = "cod_factura ='" + escapeSql(strNfacturas) + "' and cod_estado <> '"+"ANU" +"'";
        vecBillsExist = CencmbFacturas.search(conn, strWhereBill, "");
        //Si no la encontramos , continuamos
        if (vecBillsExist.isEmpty()){
          //Accedemos a facturas agrupadas
          vecBillsExist = CencmbFactMulticoncPadre.search(conn, strWhereBill, "");
          // If the code is found among grouped parent bills, the individual bills are searched by
          // prefix. For example, "F100" matches "F100/1" and "F100/2".
          if (!vecBillsExist.isEmpty()){
           //La factura existe como diferida, accedemos a la maestro
           StringBuffer strWhere = new StringBuffer(100);
           strWhere.append("COD_FACTURA");
           strWhere.append(" LIKE '");
           strWhere.append(escapeSql(strNfacturas));
           strWhere.append("/%' AND ");
           strWhere.append("COD_ESTADO");
           strWhere.append(" <> '");
           strWhere.append("ANU");
           strWhere.append("' ");
           //Obtenemos las facturas
           vecBillsExist = CencmbFacturas.search(conn, strWhere.toString(), "");
          }
        }
        if (!vecBillsExist.isEmpty())
        {
          CencmbFacturas cmbFacturasOld;
          CencmbConceptosMarco cmbConceptosMarcoNew = null;
          CencmbConceptosMarco cmbConceptosMarcoOld = null;
          CenCmbSieCcInterfaceData[] data = null;
          CenCmbSieCcInterfaceData[] dataOld = null;
          CenCmbSieCcInterfaceHelper cmbHelper = new CenCmbSieCcInterfaceHelper(conn, log, bundle);
          if (nConceptosMarco != null)
             cmbConceptosMarcoNew = CencmbConceptosMarco.read(conn, nConceptosMarco.longValue());
          // SIE data is fetched only when the conformity flag is exactly 0; a null flag skips
          // every SIE comparison.
          if (lonEnvioConformidad != null && lonEnvioConformidad.longValue() == 0L)
             data = cmbHelper.getSieBillParameter(strNfacturas, strCodEmpresaSie, lonNBill.longValue());
          for (int i = 0; i < vecBillsExist.size(); i++)
          {
              cmbFacturasOld = (CencmbFacturas) vecBillsExist.get(i);
              //Si la factura existe en estado NUE , tenemos que dar el mensaje de que la factura ya ha sido insertada.
              if (cmbFacturasOld.getCodEstado().equals("NUE"))
              {
                throw new BusinessRuleException(bundle.getString("errDuplicateRegister"), 1);
              }
              cmbConceptosMarcoOld = null;
              dataOld = null;
              // A frame concept of 0 means the existing bill has none, so no concept is read for
              // it.
              nConceptosMarcoOld = new Long(cmbFacturasOld.getNConceptosMarco());
              if(nConceptosMarcoOld.longValue() != 0L)
                  cmbConceptosMarcoOld = CencmbConceptosMarco.read(conn, cmbFacturasOld.getNConceptosMarco());
              if (lonEnvioConformidad != null && lonEnvioConformidad.longValue() == 0L)
                dataOld = cmbHelper.getSieBillParameter(cmbFacturasOld.getCodFactura(), cmbFacturasOld.getCodEmpresaSie(), cmbFacturasOld.getNFacturas());
              // With both concepts present, the bill is a duplicate when both supplies are null or
              // both are equal. Differing supplies, or only one null, let the loop continue.
              if(cmbConceptosMarcoNew != null && cmbConceptosMarcoOld != null)
              {
                //Comprobamos si el suministro en la factura encontrada es nulo
                if(cmbConceptosMarcoOld.isNullNSumin() &&
                        cmbConceptosMarcoNew.isNullNSumin())
                   //El suministro es nulo -> la factura ya existe
                   throw new BusinessRuleException(bundle.getString("errDuplicateRegister"), 1);
                if(!cmbConceptosMarcoOld.isNullNSumin() &&
                   !cmbConceptosMarcoNew.isNullNSumin())
                 if(cmbConceptosMarcoOld.getNSumin()==cmbConceptosMarcoNew.getNSumin())
                     //Misma unidad de suministro . Factura ya existente
                     throw new BusinessRuleException(bundle.getString("errDuplicateRegister"), 1);
              }

              //En SAP en el caso de facturación simplificada, no tienen concepto de marco
              if (cmbConceptosMarcoNew==null && cmbConceptosMarcoOld!=null){
                //Sin embargo exite un concepto de marco , y ademas tiene unidad de suministro
                if(!cmbConceptosMarcoOld.isNullNSumin() &&
                        strnSumin != null && !strnSumin.equals("")){
                  if(cmbConceptosMarcoOld.getNSumin()==new Long(strnSumin.trim()).longValue())
                      //Misma unidad de suministro . Factura ya existente
                      throw new BusinessRuleException(bundle.getString("errDuplicateRegister"), 1);
                }

              }

              // With conformity 0, the SIE company of the first entry is compared; a match means a
              // duplicate.
              if(lonEnvioConformidad != null && lonEnvioConformidad.longValue() == 0L)
              {
                if(data[0].getEmpresa().equals(dataOld[0].getEmpresa()))
                {
                  throw new BusinessRuleException(bundle.getString("errDuplicateRegister"), 1);
                }
              }
          }
        }


        log.trace("End checkExistBill");
    }

    /**
     * Check existen logicamente datos que se van a grabar
     *
     * @param strNfacturas Codigo de la factura
     * @param strFactComplementada Codigo de la Factura Complementada
     * @param nUnidadSumin Unidad de Suministro de la Factura Complementada
     * @param conn Connection
     * @param log Log
     * @param strMsgErr  Error
     * @throws BusinessRuleException
     * @throws SQLException
     */


    public static void checkExistBillComplemented(String strNfacturas, String strFactComplementada, Long nUnidadSumin, Connection conn,
                                      Log log, String strMsgErr)
        throws SQLException, BusinessRuleException {
        log.trace("Inicio checkExistBillComplemented");
        List vecBillsCompExist;
        String strWhereBillComp = null;

        /** Si se est  utilizando el campo factura complementaria y esta utilizado */
        if ((strFactComplementada != null) && (!strNfacturas.equals(strFactComplementada))){
            /** La factura complementada debe existir y no estar ANULADA */
            strWhereBillComp = "cod_factura ='" + escapeSql(strFactComplementada) + "' and n_unidad_sumin ='"+nUnidadSumin+"' and cod_estado <> '"+"ANU" +"'";
            vecBillsCompExist = CencmbFacturas.search(conn, strWhereBillComp, "");
            if (vecBillsCompExist.isEmpty()){
                // The error text comes from a company parameter rather than the bundle.
                throw new BusinessRuleException(strMsgErr, 1);
            }
        }

        log.trace("Fin checkExistBillComplemented");
    }

    /** Duplica las comillas simples para usar el valor dentro de un literal SQL */
    private static String escapeSql(String value) {
        // A null value passes through unchanged; only single quotes are doubled.
        return value == null ? null : value.replace("'", "''");
    }




}
