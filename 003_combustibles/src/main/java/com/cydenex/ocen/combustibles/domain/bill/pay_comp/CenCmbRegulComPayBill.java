package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CalculoPenPerPrecioResultBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePenPerPriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCancelDeliveryRegularization;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbCompromisosCalidad;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IRegulCompPayBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IRegulCompPayBillResult;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.RegulCompPayBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.RegulCompPayBillResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that regularizes a payment agreement. It marks the current version as regularized, adds
 * a version that cancels it and a version recalculated from the unregularized deliveries or lots,
 * and then moves the SAP movement to the new version.
 */
public class CenCmbRegulComPayBill implements Service {
    private static final String	_QS_CENCMB_RETURN_PRECIO_CONTRATO_METHOD	= "CENCMB_RETURN_PRECIO_CONTRATO_METHOD";
    private static final String	_QS_CENCMB_RETURN_PRECIO_CONTRATO_QUERY	= "CENCMB_RETURN_PRECIO_CONTRATO_QUERY";
    /**
     * Initial capacity for the StringBuffers used to build search criteria and history text.
     */
    private static final int	_SIZE	= 1000;

    /**
     * Method execute.
     * @param request Request
     * @return Result
     * @throws BusinessRuleException
     */
    public Result execute(Request request) throws BusinessRuleException {
        ResourceBundle errorBundle = null;
        Log.getInstance().trace("BEGIN regulCompPayBill");

        // Spanish is kept when the request carries no readable language. The same applies to the
        // country code below.
        String language = "es";

        try {
            language = request.getLanguage().getLanguageCode();
        } catch (InvalidRequest ex) {
            ex.printStackTrace();
        }

        String country = "ES";

        try {
            country = request.getCountry().getCountryCode();
        } catch (InvalidRequest exeption) {
            exeption.printStackTrace();
        }
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

        Result rs = this.regulPaymentAgreement(request,errorBundle);
        Log.getInstance().trace("END regulCompPayBill");
        return rs;
    }

    /**
     * Method regulPaymentAgreement.
     * @param request Request
     * @param bundle ResourceBundle
     * @return IRegulCompPayBillResult
     * @throws BusinessRuleException
     */
    private IRegulCompPayBillResult regulPaymentAgreement(Request request,ResourceBundle bundle) throws BusinessRuleException {
    	IRegulCompPayBillResult rs = null;
        Pool dbPool = null;
        Connection conn = null;
        CencmbComprPago objComprPagoNew = null;
        try {
            rs = new RegulCompPayBillResultDOMImpl();
            RegulCompPayBillRequestDOMImpl rq = (RegulCompPayBillRequestDOMImpl)request;
            rq.validateMandatoryFields();
            long	lonNComprVersion	= rq.getNComprVersion();
            long	lonNContratosComb	= rq.getNContratosComb();
            long	lonOptimistLock	= rq.getOptimistLock();
            boolean	booByLot	= rq.getLotManagement();
            IRegulCompPayBillRequest.QualityList	objQualityList	= rq.getQualityList();
            // Fecha en que se da de alta la regularización
            Date datCreation	= new Date(rq.getFechaAlta().getTime());
            // Fecha de ejecución del proceso
            Date datToday	= new Date(new java.util.Date().getTime());

            dbPool 	= Pool.getInstance();
            conn 		= dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off, so the version update, both inserts, the quality commitments and
            // the history rows are committed together by the single commit below, or not at all.
            conn.setAutoCommit(false);

            // Called from the service with no delivery, no delivery regularization flag and
            // regularization code 0.
            objComprPagoNew = this.regulPaymentAgreement(	dbPool,
                    conn,
                    objQualityList,
                    booByLot,
                    true,
                    lonNComprVersion,
                    lonNContratosComb,
                    datCreation,
                    null,//entrega de regulación ==> no se la pasamos.
                    lonOptimistLock,
                    rq,
                    datToday,
                    bundle,
                    false,
                    0);
            if (objComprPagoNew != null) {
                rs.setNComprPago(new Long(objComprPagoNew.getNComprPago()));
                rs.setCodVersion(new Long(objComprPagoNew.getCodVersion()));
            }
            conn.commit();
            Log.getInstance().trace("Commit");
        } catch (BusinessRuleException e) {
            e.printStackTrace();
            throw e;
        } catch (SQLException exeption) {
            exeption.printStackTrace();
            throw CenCmbExceptions.getBusinessRuleException(exeption, bundle);
        } catch (InvalidResult exeption) {
            exeption.printStackTrace();
            throw CenCmbExceptions.getBusinessRuleException(exeption, bundle);
        } catch (MissingMandatoryFieldException exeption) {
            exeption.printStackTrace();
            throw CenCmbExceptions.getBusinessRuleException(exeption, bundle);
        } catch (InvalidValueFormatException exeption) {
            exeption.printStackTrace();
            throw CenCmbExceptions.getBusinessRuleException(exeption, bundle);
        } catch (InvalidRequest exeption) {
            exeption.printStackTrace();
            throw CenCmbExceptions.getBusinessRuleException(exeption, bundle);
        } catch (Exception exeption) {
            exeption.printStackTrace();
            // Any other failure is reported with the generic regularization message from the
            // bundle.
            throw new BusinessRuleException(CenCmbError.getString(bundle, "billErrRegul", "billErrCompromises"), 1);
        } finally {
            // Rollback runs on every path, including after a successful commit, where it has
            // nothing left to undo. If getConnection failed, conn is null here and the resulting
            // exception is caught and only printed.
            try {
                Log.getInstance().trace("Rollback");
                conn.rollback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dbPool != null) {
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            }
            conn	= null;
        } // end try/catch
        return rs;
    } // end regulPaymentAgreement

    /**
     * Method regulPaymentAgreement.
     * @param dbPool Pool
     * @param conn Connection
     * @param booByLot boolean
     * @param booNew boolean
     * @param nComprVersion long
     * @param nContratosComb long
     * @param datCreation Date
     * @param objEntregas CencmbEntregas
     * @param rq Request
     * @param datToday Date
     * @param bundle ResourceBundle
     * @param booRegulDelivery boolean
     * @param codRegul long
     * @return CencmbComprPago
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws Exception
     */
    public CencmbComprPago regulPaymentAgreement(	Pool dbPool,
            Connection conn,
            boolean booByLot,
            boolean booNew,
            long nComprVersion,
            long nContratosComb,
            Date datCreation,
            CencmbEntregas objEntregas,
            Request rq,
            Date datToday,
            ResourceBundle bundle,
            boolean booRegulDelivery,
            long codRegul)
            throws 	SQLException,
            BusinessRuleException,
            Exception {
        // A null quality list makes the prices come from the deliveries or lots and the applied
        // commitments of the old version. The -1 lock keeps the stored value.
        IRegulCompPayBillRequest.QualityList qualityList = null;
        return this.regulPaymentAgreement(	dbPool,
                conn,
                qualityList,
                booByLot,
                booNew,
                nComprVersion,
                nContratosComb,
                datCreation,
                objEntregas,
                -1,	// no se devuelve/recibe nOptimistLock
                rq,
                datToday,
                bundle,
                booRegulDelivery,
                codRegul);
    } // end regulPaymentAgreement()

    /**
     * Method regulPaymentAgreement.
     * @param dbPool Pool
     * @param conn Connection
     * @param qualityList IRegulCompPayBillRequest.QualityList
     * @param booByLot boolean
     * @param booNew boolean
     * @param nComprVersion long
     * @param nContratosComb long
     * @param datCreation Date
     * @param objEntregas CencmbEntregas
     * @param nOptimistLock long
     * @param rq Request
     * @param datToday Date
     * @param bundle ResourceBundle
     * @param booRegulDelivery boolean
     * @param codRegul long
     * @return CencmbComprPago
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws Exception
     */
    private CencmbComprPago regulPaymentAgreement(	Pool dbPool,
            Connection conn,
            IRegulCompPayBillRequest.QualityList qualityList,
            boolean booByLot,
            boolean booNew,
            long nComprVersion,
            long nContratosComb,
            Date datCreation,
            CencmbEntregas objEntregas,
            long nOptimistLock,
            Request rq,
            Date datToday,
            ResourceBundle bundle,
            boolean booRegulDelivery,
            long codRegul)
            throws 	SQLException,
            BusinessRuleException,
            Exception {
        // A zero nComprRegul makes both new versions store a null N_COMPR_PAGO_REGUL.
        return this.regulPaymentAgreement(	dbPool,
                conn,
                qualityList,
                0,				// no se devuelve/recibe nComprRegul
                booByLot,
                booNew,
                nComprVersion,
                nContratosComb,
                datCreation,
                objEntregas,
                nOptimistLock,
                rq,
                datToday,
                bundle,
                booRegulDelivery,
                codRegul);
    } // end regulPaymentAgreement()

    /**
     * Method regulPaymentAgreement.
     * @param dbPool Pool
     * @param conn Connection
     * @param qualityList IRegulCompPayBillRequest.QualityList
     * @param nComprRegul long
     * @param booByLot boolean
     * @param booNew boolean
     * @param nComprVersion long
     * @param nContratosComb long
     * @param datCreation Date
     * @param nOptimistLock long
     * @param rq Request
     * @param datToday Date
     * @param bundle ResourceBundle
     * @return CencmbComprPago
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws Exception
     */
    public CencmbComprPago regulPaymentAgreement(	Pool dbPool,
            Connection conn,
            IRegulCompPayBillRequest.QualityList qualityList,
            long nComprRegul,
            boolean booByLot,
            boolean booNew,
            long nComprVersion,
            long nContratosComb,
            Date datCreation,
            long nOptimistLock,
            Request rq,
            Date datToday,
            ResourceBundle bundle)
            throws 	SQLException,
            BusinessRuleException,
            Exception {
        return this.regulPaymentAgreement(	dbPool,
                conn,
                qualityList,
                nComprRegul,
                booByLot,
                booNew,
                nComprVersion,
                nContratosComb,
                datCreation,
                null,			// entrega de regulación ==> no se la pasamos.
                nOptimistLock,
                rq,
                datToday,
                bundle,
                false,
                0);
    } // end regulPaymentAgreement()

    /**
     * Method regulPaymentAgreement.
     * @param dbPool Pool
     * @param conn Connection
     * @param qualityList IRegulCompPayBillRequest.QualityList
     * @param nComprRegul long
     * @param booByLot boolean
     * @param booNew boolean
     * @param nComprVersion long
     * @param nContratosComb long
     * @param datCreation Date
     * @param objEntregas CencmbEntregas
     * @param nOptimistLock long
     * @param rq Request
     * @param datToday Date
     * @param bundle ResourceBundle
     * @param booRegulDelilvery boolean
     * @param codRegul long
     * @return CencmbComprPago
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws Exception
     */
    private CencmbComprPago regulPaymentAgreement(	Pool dbPool,
            Connection conn,
            IRegulCompPayBillRequest.QualityList qualityList,
            long nComprRegul,
            boolean booByLot,
            boolean booNew,
            long nComprVersion,
            long nContratosComb,
            Date datCreation,
            CencmbEntregas objEntregas,
            long nOptimistLock,
            Request rq,
            Date datToday,
            ResourceBundle bundle,
            boolean booRegulDelilvery,
            long codRegul)
            throws 	SQLException,
            BusinessRuleException,
            Exception {
        Log.getInstance().trace("BEGIN regulPaymentAgreement");
        long nUsuario = rq.getUser().getId();
        String strSearch = "";
        CencmbComprPago objComprPago = null;
        long maxVersion = 0;
        CenCmbCommonAgreement common = new CenCmbCommonAgreement();

        // With booNew, the current last version is marked as regularized in place. Otherwise the
        // two versions made by an earlier regularization are deleted first, and the version left
        // on top is regularized again.
        if (booNew) {
            // Obtener la última versión del compromiso de pago
            objComprPago = common.getLastVersionPayAgreement(conn, nComprVersion);

            // Only a positive lock value replaces the one read from the database. The -1 passed by
            // the overloads without a lock keeps the stored value.
            if (nOptimistLock > 0) {
                objComprPago.setOptimistLock(nOptimistLock);
            }
            objComprPago.setFecRegul(datToday);
            objComprPago.setCodRegul(codRegul);
            objComprPago.setFecHorActExtended(datToday);
            objComprPago.setNUsuario(nUsuario);
            objComprPago.update(conn);
        } else {
            CenCmbDeleteAgreement objDelAgreement = new CenCmbDeleteAgreement();
            long nEntregas = 0;
            if (objEntregas == null) {
                nEntregas = 0;
            } else {
                nEntregas = objEntregas.getNEntregas();
            }
            if (objEntregas != null) { // antes de borrar
                CenCmbCancelDeliveryRegularization.sendEconomicDataToSAPForOblPay(conn, rq, objEntregas, objEntregas.getFechaRecalculo(), bundle);
            }
            // A false result aborts the whole regularization. The exception reaches the outer
            // method, whose finally block rolls back any SAP data or updates already written on
            // this connection.
            if (!objDelAgreement.deleteTwoLastVersionsPayAgreement(conn, nComprVersion, nEntregas, bundle, codRegul)) {
                throw new BusinessRuleException(bundle.getString("deliveryErrModifRegulCompr"), 1);
            }
            // Obtener la última versión del compromiso de pago
            objComprPago = common.getLastVersionPayAgreement(conn, nComprVersion);
            objComprPago.setFecRegul(datToday);
            objComprPago.setCodRegul(codRegul);
            objComprPago.setFecHorActExtended(datToday);
            objComprPago.setNUsuario(nUsuario);
            objComprPago.update(conn);
        }

        // The id of the version being regularized is kept here because generateV2 replaces
        // objComprPago. The SAP step needs both ids: the old one to annul its movement and the new
        // one to create the replacement.
        Long nOblPayOld = new Long(objComprPago.getNComprPago());

        //Obtiene la versión máxima
        strSearch = "N_COMPR_VERSION=" + nComprVersion;
        // COD_VERSION is taken as the maximum over every row of this N_COMPR_VERSION, not from the
        // row just read, so the two rows inserted below always sort after every existing version.
        // For example, a maximum of 3 gives the cancelling copy 4 and the recalculated copy 5.
        maxVersion	= ((Double)CencmbComprPago.maxByCriteria(conn, strSearch, "COD_VERSION")).longValue();
        // The cancelling copy must be inserted before the recalculated one, so that the row
        // returned by generateV2 holds the highest version and becomes the last version of the
        // agreement.
        this.generateV1(dbPool, conn, objComprPago, maxVersion, nComprRegul, datCreation, objEntregas, nUsuario, datToday, bundle, codRegul);
        objComprPago = this.generateV2(dbPool, conn, objComprPago, maxVersion, nContratosComb, nComprRegul, datCreation, objEntregas, qualityList, booByLot, nUsuario, datToday, bundle, booRegulDelilvery, rq);
        Log.getInstance().trace("END regulPaymentAgreement");

        Long nOblPayNew = new Long(objComprPago.getNComprPago());
        // The creation date is passed as the accounting month; sendEconomicDataToSAP moves it to
        // the last day of that month.
        sendEconomicDataToSAP(conn, rq, objEntregas, nOblPayOld, nOblPayNew, datCreation, bundle);
        return objComprPago;
    } // end regulPaymentAgreement

    /**
     * Method generateV1.
     * @param dbPool Pool
     * @param conn Connection
     * @param cmbComPayOld CencmbComprPago
     * @param maxVersion long
     * @param nComprPagoRegul long
     * @param datCreation Date
     * @param objEntregas CencmbEntregas
     * @param nUsuario long
     * @param datToday Date
     * @param bundle ResourceBundle
     * @param codRegul long
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws Exception
     */
    private void generateV1(	Pool dbPool,
            Connection conn,
            CencmbComprPago cmbComPayOld,
            long maxVersion,
            long nComprPagoRegul,
            Date datCreation,
            CencmbEntregas objEntregas,
            long nUsuario,
            Date datToday,
            ResourceBundle bundle,
            long codRegul)
            throws 	BusinessRuleException,
            SQLException,
            Exception {
        Log.getInstance().trace("BEGIN generateV1");
        CencmbComprPago cmbComPayNew = null;

        //-- Inicial
        cmbComPayNew = cmbComPayOld.copy();
        // A new id is taken after copying, so insert creates a new row instead of touching the
        // version it was copied from.
        cmbComPayNew.newId(conn);

        cmbComPayNew.setCodVersion(maxVersion+1);
        cmbComPayNew.setFecAlta(datCreation);
        cmbComPayNew.setFecRegul(datToday);
        // A code of 0 keeps the regularization code copied from the old version.
        if (codRegul != 0) {
            cmbComPayNew.setCodRegul(codRegul);
        }
        cmbComPayNew.setCodEstado("AUT");
        cmbComPayNew.setNullNGrupoDesvios();
        // The copy cancels the version being regularized by carrying its amounts with the sign
        // flipped. For example, 1500.00 becomes -1500.00.
        cmbComPayNew.setImpCompr(-1*cmbComPayOld.getImpCompr());
        cmbComPayNew.setImpCompr2(-1*cmbComPayOld.getImpCompr2());
        cmbComPayNew.setImpComprSist(-1*cmbComPayOld.getImpComprSist());

        GcssUser user = GcssUser.read(conn, nUsuario);
        long company = user.getCompanyId();

        double sumImpFacturas = 0;
        String strRegulAsociated = CenCmbParamFuncComb.getParamStringByCompany(conn, company, "MEJ_REGUL_PF_ASOCIADA", bundle);
        // When the company parameter MEJ_REGUL_PF_ASOCIADA is "S", the negated amounts are
        // replaced by minus the bills of the PAS deviation groups linked to this or earlier
        // non-annulled versions. This happens only if at least one such group exists.
        if ("S".equals(strRegulAsociated)) {
            // List de los compromisos de pago de la misma versión anteriores a este
            List lstComprPago = CencmbComprPago.search(conn, "N_COMPR_VERSION = " + cmbComPayOld.getNComprVersion() + " AND COD_VERSION <= " + cmbComPayOld.getCodVersion() + " AND COD_ESTADO <> '" + "ANU" + "'", "");
            // Mapa para indicar los grupos de desvíos que ya han sido tratados
            Map mapDesvios = new Hashtable();
            // Indica si hay que aplicar un importe de facturas asociado a las regularizaciones
            boolean applyBills = false;
            // Mediante el grupo de desvíos obtengo las facturas asociadas
            for (int i=0; i<lstComprPago.size(); i++) {
                CencmbComprPago cmbComprPago = (CencmbComprPago)(lstComprPago.get(i));
                // No hay que sumar facturas para comp.pago que no tenga asociado un grupo de desvíos
                if (!cmbComprPago.isNullNGrupoDesvios()) {
                    // Obtengo el objeto CencmbGrupoDesvios
                    CencmbGrupoDesvios cmbGrupoDesvios = CencmbGrupoDesvios.read(conn, cmbComprPago.getNGrupoDesvios());
                    // No está en el mapa, hay que sumar facturas
                    if (!mapDesvios.containsKey(new Long(cmbGrupoDesvios.getNGrupoDesvios()))) {
                        // The map is used only as a set, and the value "0" is never read. A
                        // deviation group shared by several versions is therefore summed once. For
                        // example, groups 10 (PAS, bills 200) and 11 (PAS, bills 50) give amounts
                        // of -250.
                        mapDesvios.put(new Long(cmbGrupoDesvios.getNGrupoDesvios()), "0");
                        // Si el tipo es PAS, hay facturas que sumar
                        if (cmbGrupoDesvios.getTipoDesvio().equals("PAS")) {
                            sumImpFacturas += CencmbFacturas.sumImpFact2(conn, "N_GRUPO_DESVIOS = " + cmbGrupoDesvios.getNGrupoDesvios());
                            applyBills = true;
                        }
                    }
                }
            }
            if (applyBills) {
                cmbComPayNew.setImpCompr(-1 * sumImpFacturas);
                cmbComPayNew.setImpCompr2 (-1 * sumImpFacturas);
                cmbComPayNew.setImpComprSist(-1 * sumImpFacturas);
            }
        }
        cmbComPayNew.setNUsuario(nUsuario);
        cmbComPayNew.setFecHorActExtended(datToday);

        cmbComPayNew.setNullCalidadEstimada();

        cmbComPayNew.setNullNRatiosConsumo();
        if (nComprPagoRegul > 0) {
            cmbComPayNew.setNComprpagoRegul(nComprPagoRegul);
        } else {
            cmbComPayNew.setNullNComprpagoRegul();
        }
        if (objEntregas != null) {
            cmbComPayNew.setNEntregas(objEntregas.getNEntregas());
        } else {
            cmbComPayNew.setNullNEntregas();
        }
        cmbComPayNew.insert(conn);
        cmbComPayNew.setPrecioContrato(cmbComPayOld.getPrecioContrato());


        // El histórico contiene la referencia y la fecha y hora de la entrega
        StringBuffer strHistoric = new StringBuffer(_SIZE);
        // The history text is the bundle text, followed by " (yyyy-MM-dd HH:mm/ Ref.<reference>)"
        // when a delivery is given.
        strHistoric.append(bundle.getString("billPayAgreementRegul"));
        if (objEntregas != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strHistoric.append(" (").append(formatter.format(objEntregas.getFecHorEntregaTs())).append("/ Ref.").append(objEntregas.getCodReferencia()).append(')');
        }
        CenCmbSaveHistoric.saveHistoricWithVersion (	dbPool,
                conn,
                "CPA",
                cmbComPayNew.getCodEstado(),
                datToday,
                strHistoric.toString(),
                cmbComPayNew.getNComprVersion(),
                nUsuario,
                cmbComPayNew.getCodVersion());
        Log.getInstance().trace("END generateV1");
    } // end generateV1()

    /**
     * Method generateV2.
     * @param dbPool Pool
     * @param conn Connection
     * @param cmbComPayOld CencmbComprPago
     * @param maxVersion long
     * @param nContratosComb long
     * @param nComprRegul long
     * @param datCreation Date
     * @param objEntregas CencmbEntregas
     * @param qualityList IRegulCompPayBillRequest.QualityList
     * @param booByLot boolean
     * @param nUsuario long
     * @param datToday Date
     * @param bundle ResourceBundle
     * @param booRegulDelivery boolean
     * @param request Request
     * @return CencmbComprPago
     * @throws BusinessRuleException
     * @throws Exception
     */
    public CencmbComprPago generateV2(	Pool dbPool,
            Connection conn,
            CencmbComprPago cmbComPayOld,
            long maxVersion,
            long nContratosComb,
            long nComprRegul,
            Date datCreation,
            CencmbEntregas objEntregas,
            IRegulCompPayBillRequest.QualityList qualityList,
            boolean booByLot,
            long nUsuario,
            Date datToday,
            ResourceBundle bundle,
            boolean booRegulDelivery,
            Request request)
            throws 	BusinessRuleException,
            Exception {
        Log.getInstance().trace("BEGIN generateV2");
        CencmbComprPago cmbComPayNew = null;
        List vDelLot					= null;
        List vSums						= null;
        CalculoPenPerPrecioResultBill resultPenPer	= null;

        double douSumQuantityPerPrice = 0;
        double douSumQuantity			= 0;
        double douImpCompr				= 0;
        double douImpCompr2				= 0;
        double douImpComprSist			= 0;
        double douPrecioPen				= 0;
        double douImportePrima			= 0;

        // The recalculated version starts from a copy of the regularized version. It gets version
        // maxVersion+2, has no regularization data, and its amounts and penalty fields are cleared
        // so that only the values computed below are stored.
        cmbComPayNew	= cmbComPayOld.copy();
        cmbComPayNew.newId(conn);

        cmbComPayNew.setCodVersion(maxVersion+2);
        cmbComPayNew.setFecAlta(datCreation);
        cmbComPayNew.setNullFecRegul();
        cmbComPayNew.setNullCodRegul();
        cmbComPayNew.setCodEstado("AUT");
        // No hereda el grupo de desvíos del compromiso de pago original
        cmbComPayNew.setNullNGrupoDesvios();
        cmbComPayNew.setNullImpCompr();
        cmbComPayNew.setNullImpCompr2();
        cmbComPayNew.setNullImpComprSist();

        cmbComPayNew.setNullSus();

        cmbComPayNew.setNullPrecioDesb();
        cmbComPayNew.setNullSusDesb();
        cmbComPayNew.setNullPrecioPen();
        cmbComPayNew.setNullSusPen();
        cmbComPayNew.setNUsuario(nUsuario);
        cmbComPayNew.setFecHorActExtended(datToday);

        cmbComPayNew.setNullCalidadEstimada();

        // Only deliveries or lots with FEC_REGUL still null are taken into the new average.
        if (booByLot) {
            vDelLot	= getLotsofComPay(conn, cmbComPayOld.getNComprVersion());
        } else {
            vDelLot = getDeliveriesofComPay(conn, cmbComPayOld.getNComprVersion());
        }
        // For a delivery regularization, penalty prices are recalculated on the loaded deliveries
        // or lots before they are averaged. The contract used is the first one found for
        // nContratosComb; get(0) throws if there is none.
        if (booRegulDelivery) {
            String strSearch	= "N_CONTRATOS IN (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = "+
                    nContratosComb+")";
            Vector vecAux	= CencmbContratos.search(conn,strSearch,null);
            CencmbContratos objContratos	= (CencmbContratos)vecAux.get(0);
            CenRqHeaderData st=new CenRqHeaderData(request, conn);
            if (booByLot) {
                CenCmbCalculatePriceBill.getPenaltiespriceLot(	(Vector) vDelLot,
                        nContratosComb,
                        objContratos.getCodTipoContrato(),
                        true,
                        cmbComPayOld.getFecDesde(),
                        cmbComPayOld.getFecHasta(),
                        nUsuario,
                        bundle,
                        conn,
                        st);
            } else {
                CenCmbCalculatePriceBill.getPenaltiespriceDelivery(	(Vector) vDelLot,
                        nContratosComb,
                        objContratos.getCodTipoContrato(),
                        true,
                        st,
                        cmbComPayOld.getFecDesde(),
                        cmbComPayOld.getFecHasta());
            }

        }
        // The result decides whether the prices computed below are rounded.
        boolean booCalcWithFormula = CenCmbCommonAgreement.calculateWithFormula(conn, cmbComPayNew);

        cmbComPayNew.setNullNRatiosConsumo();
        // Si no se pasó una lista de compromisos de calidad, se calculan los valores
        // correspondientes (precio medio, etc...) en función de las entregas/lotes

        if (qualityList == null) {
            vSums	= this.calculateCantidadAndPrecioMedio(vDelLot, booByLot);

            douSumQuantityPerPrice	= ((Double)vSums.get(0)).doubleValue();
            douSumQuantity				= ((Double)vSums.get(1)).doubleValue();
            douImportePrima = ((Double)vSums.get(2)).doubleValue();

            double precioMedio = douSumQuantityPerPrice / douSumQuantity;
            if (booCalcWithFormula) {
                // When the price is computed with a formula, the average price is rounded to 3
                // decimals and the penalty further down to 4.
                precioMedio = CenCmbCommonAgreement.redondearPrecio(precioMedio, 3);
            }
            cmbComPayNew.setPrecioMedio(precioMedio);
            cmbComPayNew.setCantidad(douSumQuantity);
            cmbComPayNew.setImportePrima(douImportePrima);
        }
        // The periodic penalty is evaluated against the new average price, not the old version's
        // price.
        resultPenPer = this.calcPeriodicPenalty(conn, cmbComPayOld, cmbComPayNew.getCodPeriodo(), cmbComPayNew.getPrecioMedio(), nContratosComb, qualityList, bundle);

        if (resultPenPer != null) {
            double precioPen	= resultPenPer.getTotalVariation();
            if (booCalcWithFormula) {
                precioPen = CenCmbCommonAgreement.redondearPrecio(precioPen, 4);
            }
            cmbComPayNew.setPrecioPen(precioPen);
            // When the result is a substitution, the penalty value itself becomes the unit price.
            // Otherwise it is a fraction applied to the average price. For example, 53.0 with
            // -0.02 gives 51.94.
            if (resultPenPer.getSubstitution()) {
                cmbComPayNew.setSusPen("S");
                douPrecioPen = cmbComPayNew.getPrecioPen();
            } else {
                cmbComPayNew.setNullSusPen();
                // If the average price is null, the unit price stays 0 and all three amounts come
                // out as 0.
                if (!cmbComPayNew.isNullPrecioMedio()) {
                    douPrecioPen = cmbComPayNew.getPrecioMedio() * (1. + cmbComPayNew.getPrecioPen());
                }
            }
        } else {
            douPrecioPen = cmbComPayNew.getPrecioMedio();
        } // end if (resultPenPer != null)

        // Each amount is rounded to 2 decimals before it feeds the next one, so the exchange rate
        // and VAT apply to already rounded figures. For example, 51.94 × 400 = 20776.00; with an
        // exchange rate of 1 and 21 % VAT the system amount is 25138.96.
        douImpCompr	= CenCmbCommonAgreement.redondearPrecio(douPrecioPen * cmbComPayNew.getCantidad(), 2);

        douImpCompr2 = CenCmbCommonAgreement.redondearPrecio(douImpCompr * cmbComPayNew.getCodTipoCambio(), 2);

        douImpComprSist	= CenCmbCommonAgreement.redondearPrecio(douImpCompr2 * (1 + cmbComPayNew.getPorcIva()/100.0 ), 2);

        cmbComPayNew.setImpCompr(douImpCompr);
        cmbComPayNew.setImpCompr2(douImpCompr2);
        cmbComPayNew.setImpComprSist(douImpComprSist);
        if (nComprRegul > 0) {
            cmbComPayNew.setNComprpagoRegul(nComprRegul);
        } else {
            cmbComPayNew.setNullNComprpagoRegul();
        }
        if (objEntregas != null) {
            cmbComPayNew.setNEntregas(objEntregas.getNEntregas());
        } else {
            cmbComPayNew.setNullNEntregas();
        }
        // The row must be inserted before the PRECIO_CONTRATO query. That query looks up the new
        // key on the same connection, which sees this uncommitted insert.
        cmbComPayNew.insert(conn);

        // Recupera el PRECIO_CONTRATO de la nueva versión del compromiso de pago
        GcqsQuerySystem querySystem = null;
        Vector vecQueriesArguments = new Vector();
        Vector vecArgument = new Vector();
        ResultSet rsResult = null;
        double precioCont = 0;

        long primaryKey = 0;
        primaryKey = cmbComPayNew.getNComprPago();
        vecArgument.add(Long.toString(primaryKey));
        vecQueriesArguments.add(vecArgument);

        try {
            querySystem = new GcqsQuerySystem(	_QS_CENCMB_RETURN_PRECIO_CONTRATO_METHOD,
                    vecQueriesArguments,
                    request.getUser().getId(),
                    request.getUser().getName(),
                    request.getProfile().getId(),
                    request.getLanguage().getLanguageCode(),
                    request.getCountry().getCountryCode());
            querySystem.setConnection(conn);
            querySystem.execute();
            rsResult = querySystem.getResultSet(_QS_CENCMB_RETURN_PRECIO_CONTRATO_QUERY);
            // If the query returns no row, the contract price is stored as 0.
            if (rsResult != null && rsResult.next()) {
                precioCont = rsResult.getDouble("PRECIO_CONTRATO");
            }
        } finally {
            // Statements are closed even when the query fails, because the connection stays open
            // for the rest of the transaction.
            if (querySystem != null) {
                querySystem.closeStatements();
            }
        }
        cmbComPayNew.setPrecioContrato(precioCont);
        cmbComPayNew.update(conn);

        // Applied quality commitments and the non-applied copies are written only when this is not
        // a delivery regularization.
        if (resultPenPer != null && !booRegulDelivery) {
            CenCmbCalculateCompPenPerBill.InsertCompQuality(cmbComPayNew.getNComprPago(), resultPenPer, nUsuario, conn, bundle);
        }

        if (!booRegulDelivery) {
            this.insertLimitWithoutAplica(conn, cmbComPayOld.getNComprPago(), cmbComPayNew.getNComprPago(), qualityList, nUsuario, datToday);
        }


        // El histórico contiene la referencia y la fecha y hora de la entrega
        StringBuffer strHistoric = new StringBuffer(_SIZE);
        strHistoric.append(bundle.getString("billPayAgreementRegul"));
        if (objEntregas != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strHistoric.append(" (").append(formatter.format(objEntregas.getFecHorEntregaTs())).append("/ Ref.").append(objEntregas.getCodReferencia()).append(')');
        }
        CenCmbSaveHistoric.saveHistoricWithVersion (	dbPool,
                conn,
                "CPA",
                cmbComPayNew.getCodEstado(),
                datToday,
                strHistoric.toString(),
                cmbComPayNew.getNComprVersion(),
                nUsuario,
                cmbComPayNew.getCodVersion());

        Log.getInstance().trace("END generateV2");
        return cmbComPayNew;
    } // end generateV2()

    /**
     * Method calcPeriodicPenalty.
     * @param conn Connection
     * @param cmbComPayOld CencmbComprPago
     * @param strCodPeriodo String
     * @param precioMedio double
     * @param nContratosComb long
     * @param qualityList IRegulCompPayBillRequest.QualityList
     * @param bundle ResourceBundle
     * @return CalculoPenPerPrecioResultBill
     * @throws BusinessRuleException
     * @throws Exception
     */
    private CalculoPenPerPrecioResultBill calcPeriodicPenalty(	Connection conn,
            CencmbComprPago cmbComPayOld,
            String strCodPeriodo,
            double precioMedio,
            long nContratosComb,
            IRegulCompPayBillRequest.QualityList qualityList,
            ResourceBundle bundle)
            throws 	BusinessRuleException,
            Exception {
        Log.getInstance().trace("BEGIN calcPeriodicPenalty");
        CencmbCompromisosCalidad cmbComCal	= null;
        Vector vQuality					= null;
        Vector vLimits					= null;
        IRegulCompPayBillRequest.QualityList.Quality objQuality	= null;
        Hashtable hasParameters			= null;
        Hashtable hasFactor				= null;
        CalculoPenPerPrecioResultBill resultPenPer	= null;
        StringBuffer strSearch			= new StringBuffer(_SIZE);
        Hashtable hasArg					= new Hashtable();
        // The periodic penalty is computed only when the fuel contract belongs to a contract of
        // type MAR or SUM. Otherwise null is returned and the average price is used unchanged.
        strSearch.append("N_CONTRATOS IN (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB=")
                .append(nContratosComb)
                .append(") AND (COD_TIPO_CONTRATO='")
                .append("MAR")
                .append("' OR COD_TIPO_CONTRATO='")
                .append("SUM")
                .append("')");

        if (CencmbContratos.countByCriteria(conn, strSearch.toString()) > 0) {
            // When there are no PE/PER/PRE limits for the period, the method returns null.
            vLimits	= CenCmbCalculatePriceBill.getLimits(nContratosComb, "PE", "PER", "PRE", strCodPeriodo, true, conn);
            if (!vLimits.isEmpty()) {
                strSearch	= new StringBuffer(_SIZE);
                // Without a quality list, the commitments flagged APLICA=1 on the old version are
                // used. With an empty list, no search runs and no commitments apply.
                if (qualityList == null) {
                    strSearch.append("N_COMPR_PAGO=").append(cmbComPayOld.getNComprPago()).append(" AND APLICA=1");
                } else {
                    int size	= qualityList.getQualityCount();
                    if (size > 0) {
                        strSearch.append("N_COMPROMISOS_CALIDAD IN (");
                        // The IN list is built with a comma after every id except the last. For
                        // example, three ids give "N_COMPROMISOS_CALIDAD IN (7,8,9)".
                        for (int i=0; i<size-1; i++) {
                            objQuality	= qualityList.getQuality(i);
                            strSearch.append(objQuality.getNCompromisosCalidad()).append(',');
                        } // end for (i: 0->size-1)
                        objQuality	= qualityList.getQuality(size-1);
                        strSearch.append(objQuality.getNCompromisosCalidad()).append(')');
                    } // end if (size > 0) ==> existen compromisos a tener en cuenta
                } // if (qualityList == null)
                if (strSearch.length() > 0) {
                    vQuality	= CencmbCompromisosCalidad.search(conn, strSearch.toString(), null);
                } else {
                    vQuality	= new Vector();
                }
                hasParameters	= new Hashtable();
                hasFactor		= new Hashtable();
                int size	= vQuality.size();
                strSearch	= new StringBuffer(_SIZE);
                if (size > 0) {
                    strSearch.append("N_CONTCAL_LIMITES IN (");
                    for (int i=0; i<size-1; i++) {
                        cmbComCal	= (CencmbCompromisosCalidad)vQuality.get(i);
                        // Values and moisture factors are keyed by parameter code. If two
                        // commitments share a code, the later one wins.
                        hasParameters.put (	new Long(cmbComCal.getCodParametro()), new Double(cmbComCal.getValor()));
                        hasFactor.put(	new Long(cmbComCal.getCodParametro()), new Double(cmbComCal.getFactorHumedad()));
                        strSearch.append(cmbComCal.getNContcalLimites()).append(',');
                    } // end for
                    cmbComCal	= (CencmbCompromisosCalidad)vQuality.get(size-1);
                    hasParameters.put (	new Long(cmbComCal.getCodParametro()), new Double(cmbComCal.getValor()));
                    hasFactor.put(	new Long(cmbComCal.getCodParametro()), new Double(cmbComCal.getFactorHumedad()));
                    strSearch.append(cmbComCal.getNContcalLimites()).append(')');
                } // end if (size > 0)
                if (strSearch.length() > 0) {
                    // The limits found above are replaced by the limits the chosen commitments
                    // point to. When there are no commitments, the list is empty.
                    vLimits	= CencmbContcalLimites.search(conn, strSearch.toString(), null);
                } else {
                    vLimits	= new Vector();
                }
                // The penalty calculation takes the period of the old version both as the delivery
                // range and as the billing range.
                hasArg.put("fec_ini", cmbComPayOld.getFecDesde().toString());
                hasArg.put("fec_fin", cmbComPayOld.getFecHasta().toString());

                hasArg.put("fec_ini_fac", cmbComPayOld.getFecDesde().toString());
                hasArg.put("fec_fin_fac", cmbComPayOld.getFecHasta().toString());

                // Se toma directamente nUnidadSumin de cmbComPayOld
                hasArg.put("n_unidad_sumin", Long.toString(cmbComPayOld.getNUnidadSumin()));

                // An empty lot vector is passed together with false, so no lot-level data takes
                // part in this calculation.
                Vector vLots = new Vector();

                resultPenPer = CenCmbCalculatePenPerPriceBill.calculatePenPerPrice(hasParameters, hasFactor, vLimits, precioMedio, false ,vLots, conn, hasArg, bundle);

            } // end if: existen límites
        } // end if (existen contratos)
        Log.getInstance().trace("END calcPeriodicPenalty");
        return resultPenPer;
    } // end calcPeriodicPenalty

    /**
     * Method WeighedPriceofDelliveries.
     * @param cmbDeliveries Vector
     * @return double
     * @throws Exception
     */
    public static double WeighedPriceofDelliveries(Vector cmbDeliveries)
            throws Exception {
        // Weighted average price of the deliveries. For example, 10 at 2 and 30 at 4 give 140 / 40
        // = 3.5. When the total quantity compares equal to 0 under ComparatorDouble(3), the raw
        // sum of quantity × price is returned undivided.
        Log log=Log.getInstance();
        log.trace("BEGIN WeighedPriceofDelliveries");
        CencmbEntregas cmbDelivery=null;
        int intCount=0;
        double dblSum=0;
        double dblSum1=0;
        ComparatorDouble comp=new ComparatorDouble(3);
        intCount=cmbDeliveries.size();
        for (int i=0;i<intCount;i++)
        {
            cmbDelivery=(CencmbEntregas)cmbDeliveries.get(i);
            dblSum+=(cmbDelivery.getCantidadEntPago()*cmbDelivery.getPrecioEntPago());
            dblSum1+=cmbDelivery.getCantidadEntPago();
        }
        if (!comp.equal(dblSum1,0)) dblSum=dblSum/dblSum1;
        log.trace("END WeighedPriceofDelliveries");
        return dblSum;
    }

    /**
     * Method insertLimitWithoutAplica.
     * @param conn Connection
     * @param nComprPago long
     * @param nComprPagoNew long
     * @param qualityList IRegulCompPayBillRequest.QualityList
     * @param nUsuario long
     * @param datToday Date
     * @throws Exception
     */
    private void insertLimitWithoutAplica(Connection conn,
            long  nComprPago,
            long nComprPagoNew,
            IRegulCompPayBillRequest.QualityList qualityList,
            long nUsuario,
            Date datToday)
            throws Exception {
        Log.getInstance().trace("BEGIN insertLimitWithoutAplica");
        StringBuffer strSearch		= new StringBuffer(_SIZE);
        Vector vQuality				= null;
        IRegulCompPayBillRequest.QualityList.Quality objQuality			= null;
        CencmbCompromisosCalidad cmbCompCal				= null;

        // Without a quality list, the commitments not applied on the old version (APLICA '0' or
        // null) are carried over. With a list, every commitment of the old version not in the list
        // is carried over; an empty list carries over all of them.
        if (qualityList == null) {
            strSearch.append(" N_COMPR_PAGO=").append(nComprPago).append(" AND ( APLICA='0' OR APLICA IS NULL )");
        } else {
            int size	= qualityList.getQualityCount();
            strSearch.append("N_COMPR_PAGO=").append(nComprPago);
            if (size > 0) {
                strSearch.append(" AND N_COMPROMISOS_CALIDAD NOT IN (");
                for (int i=0; i<size-1; i++) {
                    objQuality	= qualityList.getQuality(i);
                    strSearch.append(objQuality.getNCompromisosCalidad()).append(',');
                } // end for (i: 0->size-1)
                objQuality	= qualityList.getQuality(size-1);
                strSearch.append(objQuality.getNCompromisosCalidad()).append(')');
            } // end if (size > 0) ==> existen compromisos a tener en cuenta
        } // if (qualityList == null)
        vQuality	= CencmbCompromisosCalidad.search(conn, strSearch.toString(), null);
        int size	= vQuality.size();
        for (int i=0; i<size; i++) {
            // Each commitment is copied under a new id onto the new version, with its penalties
            // zeroed and APLICA set to "0", so it is recorded without affecting the amount.
            cmbCompCal = ((CencmbCompromisosCalidad)vQuality.get(i)).copy();
            cmbCompCal.newId(conn);
            cmbCompCal.setNComprPago(nComprPagoNew);
            cmbCompCal.setPenalizacion(0);
            cmbCompCal.setPenalizacionLim(0);
            cmbCompCal.setAplica("0");
            cmbCompCal.setNUsuario(nUsuario);
            cmbCompCal.setFecHorActExtended(datToday);
            cmbCompCal.insert(conn);
        } // end for
        Log.getInstance().trace("END insertLimitWithoutAplica");
    } // end insertLimitWithoutAplica()

    /**
     * Method getDeliveriesofComPay.
     * @param conn Connection
     * @param nComprVersion long
     * @return Vector
     * @throws Exception
     */
    public static Vector getDeliveriesofComPay(Connection conn, long nComprVersion) throws Exception {
        // The value passed is compared with N_COMPR_PAGO, and only deliveries not yet regularized
        // are returned.
        StringBuffer strWhere = new StringBuffer("FEC_REGUL IS NULL AND N_COMPR_PAGO = ").append(nComprVersion);
        return CencmbEntregas.search(conn, strWhere.toString(), null);
    }

    /**
     * Method getLotsofComPay.
     * @param conn Connection
     * @param nComprVersion long
     * @return List
     * @throws SQLException
     */
    public static List getLotsofComPay ( Connection conn, long nComprVersion )
            throws SQLException {
        StringBuffer strWhere = new StringBuffer(_SIZE);
        // The result is unregularized lots referenced by at least one unregularized delivery of
        // the given N_COMPR_PAGO.
        strWhere.append("FEC_REGUL IS NULL AND N_ENTREGAS_LOTE IN (SELECT DISTINCT N_ENTREGAS_LOTE ")
                .append("FROM CENCMB_ENTREGAS WHERE FEC_REGUL IS NULL AND N_COMPR_PAGO=")
                .append(nComprVersion).append(')');
        return CencmbEntregasLotes.search(conn, strWhere.toString(), null);

    } // end getLotsofComPay()

    /**
     * Method calculateSumsDeliveries.
     * @param vDeliveries List
     * @return Vector
     * @throws SQLException
     */
    public static Vector calculateSumsDeliveries(List vDeliveries) throws SQLException {
        Log log = Log.getInstance();
        log.trace("BEGIN calculateSumsDeliveries");
        CencmbEntregas objEntregas		= null;
        double sumQuantityPerPrice		= 0;
        double sumQuantity			= 0;
        double importePrima		= 0;
        Vector vResult				= null;

        for (int i=0; i < vDeliveries.size(); i++){
            objEntregas = (CencmbEntregas)vDeliveries.get(i);
            sumQuantityPerPrice += objEntregas.getCantidadEntPago() * objEntregas.getPrecioEntPago();
            sumQuantity			+= objEntregas.getCantidadEntPago();
            importePrima += objEntregas.getCantidadEntPago() * objEntregas.getPrima();
        }
        // Callers read the result by position: 0 is the sum of quantity × price, 1 is the total
        // quantity, 2 is the premium amount. An empty list gives three zeros.
        vResult = new Vector();
        vResult.add(new Double(sumQuantityPerPrice));
        vResult.add(new Double(sumQuantity));
        vResult.add(new Double(importePrima));

        log.trace("END calculateSumsDeliveries");
        return vResult;
    } // end calculateSumsDeliveries()

    /**
     * Method calculateSumsLots.
     * @param vLots List
     * @return Vector
     * @throws SQLException
     */
    public static Vector calculateSumsLots(List vLots) throws SQLException {
        Log log = Log.getInstance();
        log.trace("BEGIN calculateSumsLots");
        CencmbEntregasLotes objEntLotes	= null;
        double sumQuantityPerPrice		= 0;
        double sumQuantity			= 0;
        double importePrima		= 0;
        Vector vResult				= null;

        for (int i=0; i < vLots.size(); i++){
            objEntLotes = (CencmbEntregasLotes)vLots.get(i);
            sumQuantityPerPrice += objEntLotes.getCantidad() * objEntLotes.getPrecioLotePago();
            sumQuantity			+= objEntLotes.getCantidad();
            importePrima += objEntLotes.getCantidad() * objEntLotes.getPrima();
        }
        // Same positional layout as calculateSumsDeliveries, using lot quantity and lot payment
        // price.
        vResult = new Vector();
        vResult.add(new Double(sumQuantityPerPrice));
        vResult.add(new Double(sumQuantity));
        vResult.add(new Double(importePrima));

        log.trace("END calculateSumsLots");
        return vResult;

    } // end calculateSumsLots()


    /**
     * Method calculateCantidadAndPrecioMedio.
     * @param vDelLot List
     * @param booLots boolean
     * @return List
     * @throws SQLException
     */
    private List calculateCantidadAndPrecioMedio(List vDelLot, boolean booLots) throws SQLException {
        Log.getInstance().trace("BEGIN calculateCantidadAndPrecioMedio");
        List vResult = null;
        if (booLots) {
            vResult	= this.calculateSumsLots(vDelLot);
        } else {
            vResult	= this.calculateSumsDeliveries(vDelLot);
        }
        Log.getInstance().trace("END calculateCantidadAndPrecioMedio");
        return vResult;
    }


    /**
     * Method sendEconomicDataToSAP.
     * @param conn Connection
     * @param rq Request
     * @param objEntregas CencmbEntregas
     * @param lgOblPayOld Long
     * @param lgOblPayNew Long
     * @param dtMes Date
     * @param bundle ResourceBundle
     * @throws BusinessRuleException
     * @throws Exception
     */
    private void sendEconomicDataToSAP(Connection conn, Request rq, CencmbEntregas objEntregas, Long lgOblPayOld, Long lgOblPayNew, Date dtMes, ResourceBundle bundle) throws BusinessRuleException, Exception {
        Long 				lgKeyToSAP = null;
        String				strCode = null;
        boolean  			lbcontinue = false;
        CenRqHeaderData rqHeader=new CenRqHeaderData();

        rqHeader.setCountry(rq.getCountry());
        rqHeader.setLanguage(rq.getLanguage());
        rqHeader.setProfile(rq.getProfile());
        rqHeader.setUser(rq.getUser());
        rqHeader.setErrBundle(bundle);
        rqHeader.setConn(conn);
        Date 				dtMesContab = dtMes;
        // SAP data is sent when there is no delivery, or when the delivery's supply unit has
        // exactly one delivery frame.
        if (objEntregas == null) {
            lbcontinue = true;
        } else {
            lbcontinue	= !hasTransits(conn, objEntregas.getNUnidadSumin());
        }
        if (lbcontinue) {
            dtMesContab = CenCmbDate.lastDay(dtMesContab);
            // The key is looked up with the old obligation and the month-end date. When no key is
            // found, nothing is sent to SAP.
            lgKeyToSAP = this.getKeyToSendDataToSAP(lgOblPayOld, dtMesContab, rqHeader);
            if (lgKeyToSAP != null) {
                strCode = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anucomp", bundle);
                // The old obligation's movement is annulled before the new one is created under
                // the same key and accounting date.
                CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode, lgOblPayOld, lgKeyToSAP, dtMesContab, rqHeader);

                strCode = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_comppag", bundle);
                CenCmbSAPBill_PreBill.createMovementSAP(strCode, lgOblPayNew, lgKeyToSAP, dtMesContab, rqHeader);
            }
        }
    } // end sendEconomicDataToSAP

    /**
     * Method getKeyToSendDataToSAP.
     * @param lgOblPay Long
     * @param mesContable Date
     * @param rqHeader CenRqHeaderData
     * @return Long
     * @throws BusinessRuleException
     * @throws Exception
     */
    private Long getKeyToSendDataToSAP(Long lgOblPay, Date mesContable, CenRqHeaderData rqHeader) throws BusinessRuleException, Exception {
        Long				lgResult = null;
        String  			strCode = null;

        strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_comppag", rqHeader.getErrBundle());
        lgResult = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, lgOblPay, mesContable, rqHeader);
        return lgResult;
    } // end getKeyToSendDataToSAP

    /**
     * Indica si la unidad de suministro no tiene exactamente un marco de entrega.
     * @param conn Connection
     * @param nUnidadSumin long
     * @return boolean
     * @throws Exception
     * @throws BusinessRuleException
     */
    public static boolean hasTransits(Connection conn, long nUnidadSumin) throws Exception, BusinessRuleException {
        StringBuffer strWhere = new StringBuffer(_SIZE);
        strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
        Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
        // True for zero frames as well as for several.
        return (vMarcosEntrega.size() != 1);

    }

    /**
     * Method updateComprPago.
     * @param conn Connection
     * @param nComprVersion long
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public static void updateComprPago(Connection conn, long nComprVersion) throws SQLException, GcgcCorruptedRegisterException {
        Log log = Log.getInstance();
        log.trace("Inicio updateComprPago N_COMPR_VERSION = " + nComprVersion);
        // Inicio: Localizar Cab.Compr.Pagos y Entregas Sin regularizar
        CenCmbCommonAgreement common = new CenCmbCommonAgreement();
        CencmbComprPago cmbComprPago = common.getLastVersionPayAgreement(conn,nComprVersion);
        String strWhere = "FEC_REGUL IS NULL AND N_COMPR_PAGO = " + nComprVersion;

        List listEnt = CencmbEntregas.search(conn, strWhere, null);
        // Fin: Localizar Cab.Compr.Pagos y Entregas Sin regularizar
        // Inicio: Calculos del acumulado y sumatorio de penaliz de lote y periodica.
        double penalLote = 0;
        double penalPerLote = 0;
        double impSinPenal = 0;
        double sumCantidad = 0;
        CencmbEntregas cmbEntrega = null;
        for (int i = 0 ; i < listEnt.size(); i++) {
            cmbEntrega = (CencmbEntregas)listEnt.get(i);
            // Each delivery price is rounded to 3 decimals before it is weighted by its paid
            // quantity.
            penalLote += ComparatorDouble.round(cmbEntrega.getPrecioPenLote(), 3) * cmbEntrega.getCantidadEntPago();
            penalPerLote += ComparatorDouble.round(cmbEntrega.getPrecioPenPer(), 3) * cmbEntrega.getCantidadEntPago();
            impSinPenal += ComparatorDouble.round(cmbEntrega.getPrecioRefer(), 3) * cmbEntrega.getCantidadEntPago();
            sumCantidad += cmbEntrega.getCantidadEntPago();
        } // End: Calculos del acumulado y sumatorio de penaliz de lote y periodica.

        // Inicio: Cálculo de la franquicia y Comparacion
        // realizando el cálculo de impFranquicia y el de la diferencia de las penalizaciones. Si el importe de las penalizaciones de lote y periódica, sin el IVA es menor que el importe de la franquicia, se actualizan el registro del compromiso de pago.
        double franquicia = getFranquicia(conn, cmbComprPago);

        // The franchise is a percentage of the amount without penalties. For example, 2 % of 10000
        // is 200.
        double impFranquicia = (franquicia*impSinPenal)/100;
        // Cambio de signo penalizacion para poder hacer comparacion.
        penalPerLote = penalPerLote * -1.0;
        // Penalties are stored as negative values. Flipping the sign lets them be compared with
        // the positive franchise amount.
        penalLote = penalLote * -1.0;

        // If the penalties together stay below the franchise, the last version is rewritten at the
        // amounts without penalties. For example, 50 + 80 = 130 < 200. In that case the franchise
        // amount stored is the penalty total (130). A franchise of 0 or less never triggers the
        // update.
        if (((penalLote + penalPerLote) < impFranquicia) && (franquicia > 0)) {
            impFranquicia = penalLote + penalPerLote;
            cmbComprPago.setImpCompr(ComparatorDouble.round(impSinPenal, 2));
            cmbComprPago.setImpCompr2 (ComparatorDouble.round(impSinPenal, 2));
            double impTotalConIVA = impSinPenal + (cmbComprPago.getPorcIva() * impSinPenal) / 100 ;
            impTotalConIVA = ComparatorDouble.round(impTotalConIVA, 2);
            cmbComprPago.setImpComprSist(impTotalConIVA);
            // Corregir signo penalización.
            cmbComprPago.setPenalizacionPeriodica(ComparatorDouble.round(penalPerLote * -1.0, 5));
            cmbComprPago.setPenalizacionLote(ComparatorDouble.round(penalLote * -1.0, 5));
            cmbComprPago.setImporteFranquicia(ComparatorDouble.round(impFranquicia, 5));
            // A total quantity of zero here gives NaN or Infinity, which is then stored as the
            // contract price.
            double precioMedio = impSinPenal / sumCantidad;
            precioMedio = ComparatorDouble.round(precioMedio, 3);
            cmbComprPago.setPrecioContrato(precioMedio);
            cmbComprPago.update(conn);
            log.trace("Actualizaci\u00f3n N_COMPR_VERSION = " + nComprVersion);
        }
        // Fin: Calculo de la franquicia y comparación entre franquicia y penalizaciones. Si las penalizaciones no son superiores al importe de la franquicia se actualiza importe con sin penalizaciones.
        log.trace("fIN updateComprPago N_COMPR_VERSION = " + nComprVersion);
    }  // Fin método updateComprPago

    /**
     * Method getFranquicia.
     * @param conn Connection
     * @param cmbCP CencmbComprPago
     * @return double
     * @throws SQLException
     */
    public static double getFranquicia(Connection conn, CencmbComprPago cmbCP) throws SQLException {
        // Recupero la franquicia del contrato combustible, obtenido por concepto
        // o, en su defecto, de la unidad de suministro.
        double franquicia = 0;
        // The franchise comes from the fuel contract found by concept. Failing that, it comes from
        // the supply unit's contract, and otherwise it is 0.
        long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByConcept(conn, cmbCP.getNUnidadSumin(), cmbCP.getNConceptosMarco());
        if (nContratosComb > 0) {
            CencmbContratosComb cmbContComb = CencmbContratosComb.read(conn, nContratosComb);
            franquicia = cmbContComb.getFranquicia();
        } else {
            CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbCP.getNUnidadSumin());
            if (cmbUS != null && !cmbUS.isNullNContratosComb()) {
                CencmbContratosComb cmbContComb = CencmbContratosComb.read(conn, cmbUS.getNContratosComb());
                franquicia = cmbContComb.getFranquicia();
            }
        }
        return franquicia;
    } // Fin método getFranquicia.

}
