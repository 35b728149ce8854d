/*
 * Reports the annulment of a fuel invoice to the SIE accounting interface and records the outcome
 * on the invoice row. executeBusiness validates the request. Under a class-wide lock it then loads
 * the locale, error bundle and header into static fields, packs the request values into a
 * positional list and passes that list to executeSIEInvoiceAnnulment. That method builds one
 * CenCmbSieCcInterfaceData record and sends it through CenCmbSieCcInterfaceBroker. Depending on
 * whether the returned error description is empty, it calls updateAnulacionSie with ANUL_SIE or
 * NOT_ANUL_SIE, which writes and commits the flag. getResult hands back the ResultDOMImpl that
 * executeBusiness stores on success.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieDataInvFilRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieDataInvFilRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcInvoiceAnnulment extends CenCmbStandardService {

    /**
     * Returns whatever executeBusiness stored as the business object; after a successful run that
     * is an empty ResultDOMImpl.
     */
    protected Result getResult(ExecuteObject param) throws CenBusinessRuleException {
        return (Result) param.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject param) throws CenBusinessRuleException {
        Pool dbPool = null;
        Request request = null;
        Connection conn = null;
        List lstInvoiceInfo = null;

        logger.trace("CenCmbSieCCInvoiceAnnulment --> Inicio método 'execute'");

        request = param.getRequest();
        // The request must be a CenCmbSieDataInvFilRequestDOMImpl; any other type throws
        // ClassCastException here, before the try, so no connection has been opened yet.
        ICenCmbSieDataInvFilRequest rq = (CenCmbSieDataInvFilRequestDOMImpl) request;

        try {



            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // With auto-commit off, only the explicit commit in updateAnulacionSie persists work,
            // and the rollback in finally discards anything left uncommitted.
            conn.setAutoCommit(false);

            // Validation runs before the lock is taken, so a malformed request fails without
            // waiting on other annulments.
            rq.validateMandatoryFields();

            // country, language, errorBundle and header are static and shared by every instance,
            // so loading them and using them for the SIE call happen under one lock on the class;
            // concurrent requests with different locales cannot mix bundles or headers.
            synchronized (CenCmbSieCcInvoiceAnnulment.class) {
            loadAttributes(rq, conn);

            // The insertion order must match the index constants COD_EMPRESA_SIE (0) through
            // ES_MULTICONC (6), which executeSIEInvoiceAnnulment uses to read the list back.
            lstInvoiceInfo = new ArrayList();

            lstInvoiceInfo.add(rq.getEmpresa());
            lstInvoiceInfo.add(rq.getFecContableSie());
            lstInvoiceInfo.add(rq.getSecHechoSie());
            lstInvoiceInfo.add(rq.getTipoDenegacion());
            lstInvoiceInfo.add(rq.getFactura());
            lstInvoiceInfo.add(new Long(rq.getIdFactura()));
            lstInvoiceInfo.add(new Integer(rq.getEsMulticonc()));

            executeSIEInvoiceAnnulment(lstInvoiceInfo, conn);
            }

            // Reached only when both the SIE call and the status update succeeded.
            param.setBusinessObject(new ResultDOMImpl());

        } catch (MissingMandatoryFieldException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            throw new CenBusinessRuleException(1,
                e.getMessage(), e.getMessage());
        } catch (InvalidValueFormatException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            throw new CenBusinessRuleException(1,
                e.getMessage(), e.getMessage());
        } catch (InvalidRequest e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            throw new CenBusinessRuleException(1,
                e.getMessage(), e.getMessage());
        } catch (BusinessRuleException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            // The billErrAnnulSie failure from executeSIEInvoiceAnnulment arrives here and is
            // converted with code -100, keeping its error description, whereas the other cases use
            // code 1 and the raw message.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getErrorDescription(), e
                .getMessage());
        } catch (SQLException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            throw new CenBusinessRuleException(1,
                e.getMessage(), e.getMessage());
        } catch (InvalidResult e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            throw new CenBusinessRuleException(1,
                e.getMessage(), e.getMessage());
        } finally {
            // Rollback runs on every exit, success included; it does not undo the annulment flag
            // because updateAnulacionSie already committed it. An SQLException here becomes a
            // CenBusinessRuleException that replaces any exception already being thrown.
            try {
                if (conn != null) {
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass()
                            .getName(), conn);
                    conn = null;
                }
            } catch (SQLException sqle) {
                logger.trace(sqle.getMessage());
                throw new CenBusinessRuleException(
                        1,
                        sqle.getMessage(), sqle.getMessage());
            }
        }
        logger.trace("CenCmbSieCCInvoiceAnnulment --> Fin método 'execute'");
    }

    /**
     * Expects invoiceSIEData laid out as built in executeBusiness. Any failure, from a bad cast to
     * a rejected send, ends as one BusinessRuleException carrying the billErrAnnulSie message,
     * after the invoice is marked NOT_ANUL_SIE.
     */
    private void executeSIEInvoiceAnnulment(List invoiceSIEData, Connection conn) throws BusinessRuleException {

        String usuarioInterface = null;
        String empresaSie = null;
        String codFactura = null;
        String fecContable = null;
        String secHecho = null;
        String tipoDenegacion = null;
        String sSieOutput = null;
        long lIdFactura = 0;
        int nEsMulticonc = -1;
        CenCmbSieCcInterfaceParams params = null;
        CenCmbSieCcInterfaceData[] data = null;

        try {

            logger.trace("CenCmbSieCCInvoiceAnnulment --> Inicio método 'executeSIEInvoiceAnnulment'");

            // The params object, built from the connection and errorBundle, supplies both the
            // accounting user sent as usuario and the interface code the broker is created with.
            params = new CenCmbSieCcInterfaceParams(conn, errorBundle);

            usuarioInterface = params.getAccountingUser();

            lIdFactura = ((Long) invoiceSIEData.get(ID_FACTURA)).longValue();
            nEsMulticonc = ((Integer) invoiceSIEData.get(ES_MULTICONC)).intValue();

            // The company code, SEC_HECHO and invoice code go through rellenarDerecha with a space
            // character and lengths 2, 13 and 16; the denial type is passed unchanged.
            empresaSie = CenCmbSieCcInterfaceHelper.rellenarDerecha((String) invoiceSIEData.get(COD_EMPRESA_SIE),
                ' ', 2);
            // FEC_CONTABLE must hold a java.util.Date, which is rewrapped as java.sql.Date for
            // getDateSie; any other type throws ClassCastException, which the catch below handles.
            fecContable = CenCmbSieCcInterfaceHelper
                .getDateSie(new java.sql.Date(((java.util.Date) invoiceSIEData.get(FEC_CONTABLE)).getTime()));
            secHecho = CenCmbSieCcInterfaceHelper.rellenarDerecha((String) invoiceSIEData.get(SEC_HECHO), ' ',
                13);
            tipoDenegacion = (String) invoiceSIEData.get(TIPO_DENEGACION);
            codFactura = CenCmbSieCcInterfaceHelper.rellenarDerecha((String) invoiceSIEData.get(COD_FACTURA),
                ' ', 16);

            logger.trace("---------------------------------------------------------------------");
            logger.trace(new StringBuffer().append("USUARIO --> '").append(usuarioInterface).append("'")
                .toString());
            logger.trace(new StringBuffer().append("EMPRESA --> '").append(empresaSie).append("'")
                .toString());
            logger.trace(new StringBuffer().append("COD_FACTURA --> '").append(codFactura).append("'")
                .toString());
            logger.trace(new StringBuffer().append("TIPO --> '").append(P_TIPO).append("'").toString());
            logger.trace(new StringBuffer().append("SEC_HECHO --> '").append(secHecho).append("'")
                .toString());
            logger.trace(new StringBuffer().append("OPCION --> '").append(OPTION_BACKDOWN).append("'")
                .toString());
            logger.trace(new StringBuffer().append("FECHA_CONTABLE --> '").append(fecContable).append("'")
                .toString());
            logger.trace(new StringBuffer().append("TIPO_DENEGACION --> '").append(tipoDenegacion)
                .append("'").toString());
            logger.trace("---------------------------------------------------------------------");


            // A single record is sent: type P_TIPO, option OPTION_BACKDOWN, the invoice code as
            // supporting document and the denial type as retrocession type.
            data = new CenCmbSieCcInterfaceData[1];

            data[0] = new CenCmbSieCcInterfaceData();

            data[0].setUsuario(usuarioInterface);
            data[0].setEmpresa(empresaSie);
            data[0].setDocSoporte(codFactura);
            data[0].setTipo(P_TIPO);
            data[0].setSecHecho(secHecho);
            data[0].setOpcion(OPTION_BACKDOWN);
            data[0].setFecCont(fecContable);
            data[0].setTipoRetrocesion(tipoDenegacion);

            CenCmbSieCcInterfaceBroker broker = null;

            broker = new CenCmbSieCcInterfaceBroker(logger, header, params
                .getInvoiceAnnulmentICode(), params, errorBundle);

            broker.setInterfaceData(data);

            ArrayList lstHelper = broker.invokeInterface();
            // The ERROR_DESC (index 2) entry of the broker's list is the SIE error text. An empty
            // string counts as acceptance and any other text as rejection; a null entry makes
            // equals throw, which the catch treats as a failure.
            sSieOutput = (String) lstHelper.get(ERROR_DESC);

            boolean bSendSuccess = sSieOutput.equals("");

            if (!bSendSuccess) {

                logger
                    .error("CenCmbSieCCInvoiceAnnulment --> fallo al informar la anulacion al SIE");

                // The rejection is recorded as NOT_ANUL_SIE before throwing; the catch below then
                // receives that exception, records NOT_ANUL_SIE again and throws the same message.
                updateAnulacionSie(conn, nEsMulticonc, lIdFactura, tipoDenegacion, NOT_ANUL_SIE);

                throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                    "billErrAnnulSie"), 1L);
            }

            updateAnulacionSie(conn, nEsMulticonc, lIdFactura, tipoDenegacion, ANUL_SIE);

        } catch (Exception e) {
            // If the status update itself fails, the same billErrAnnulSie exception is thrown, so
            // the caller sees one message whatever went wrong.
            try {
                updateAnulacionSie(conn, nEsMulticonc, lIdFactura, tipoDenegacion, NOT_ANUL_SIE);
            } catch (CenBusinessRuleException exp) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "billErrAnnulSie"),
                    1L);
            }

            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "billErrAnnulSie"),
                1L);
        }

        logger.trace("CenCmbSieCCInvoiceAnnulment --> Fin método 'executeSIEInvoiceAnnulment'");

    }

    /**
     * Must run before executeSIEInvoiceAnnulment, which reads errorBundle and header. The bundle
     * is chosen by the request's language and country, and the header is built from the request
     * and the open connection.
     */
    private void loadAttributes(ICenCmbSieDataInvFilRequest rq, Connection conn) throws InvalidRequest {


        country = rq.getCountry().getCountryCode();
        language = rq.getLanguage().getLanguageCode();

        errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
                language, country));

        header = new CenRqHeaderData(rq, conn);

    }

    /**
     * nAnuladaSie is ANUL_SIE (1) or NOT_ANUL_SIE (0). With nEsMulticonc equal to MULTI_BILL (1),
     * the row is read from CencmbFactMulticoncPadre; otherwise, e.g. for 0, it is read from
     * CencmbFacturas. If no row exists nothing changes, yet the commit still runs.
     */
    private void updateAnulacionSie(Connection conn, int nEsMulticonc, long lIdFactura, String tipoDenegacion,
            int nAnuladaSie) throws CenBusinessRuleException {

        CencmbFacturas objFactura = null;
        CencmbFactMulticoncPadre objFactMultiCon = null;

        try {

            if (nEsMulticonc == MULTI_BILL) {
                objFactMultiCon = CencmbFactMulticoncPadre.read(conn, lIdFactura);

                if (objFactMultiCon != null) {
                    objFactMultiCon.setAnuladaSie(nAnuladaSie);
                    objFactMultiCon.setTipoDenegacion(tipoDenegacion);

                    objFactMultiCon.update(conn);
                }
            } else {
                objFactura = CencmbFacturas.read(conn, lIdFactura);

                if (objFactura != null) {
                    objFactura.setAnuladaSie(nAnuladaSie);
                    objFactura.setTipoDenegacion(tipoDenegacion);

                    objFactura.update(conn);
                }
            }

            // Committing here makes the flag durable before the finally block of executeBusiness
            // rolls the connection back.
            conn.commit();

        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new CenBusinessRuleException(1,
                e.getMessage(), e.getMessage());
        }
    }

    /**
     * Written by loadAttributes under the class lock in executeBusiness; the same holds for header
     * and errorBundle.
     */
    private static String country = null;

    private static String language = null;

    private static final String P_TIPO = "SGA";
    private static final String OPTION_BACKDOWN = "R";

    /**
     * Positions in the list built by executeBusiness.
     */
    private static final int ES_MULTICONC = 6;
    private static final int ID_FACTURA = 5;
    private static final int COD_FACTURA = 4;
    private static final int TIPO_DENEGACION = 3;
    private static final int SEC_HECHO = 2;
    private static final int FEC_CONTABLE = 1;
    private static final int COD_EMPRESA_SIE = 0;

    private static final int ANUL_SIE = 1;
    private static final int NOT_ANUL_SIE = 0;

    private static final int MULTI_BILL = 1;

    /**
     * Position of the error description in the list returned by invokeInterface.
     */
    private static final int ERROR_DESC = 2;

    private static CenRqHeaderData header = null;

    private static ResourceBundle errorBundle = null;

    private static final Log logger = Log.getInstance();
}
