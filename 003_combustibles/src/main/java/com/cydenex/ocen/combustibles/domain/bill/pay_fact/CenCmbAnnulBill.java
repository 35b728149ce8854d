package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Este módulo anula una factura.
 *
 *
 */
public class CenCmbAnnulBill implements Service {


    static Log milog = Log.getInstance();

    /**
     * Metodo principal del servicio
     * @param request XML Request
     * @return XML response
     */

    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
        Result rs = new ResultDOMImpl();

        Language lang = request.getLanguage();
        Country country = request.getCountry();

        Method method = request.getMethod();
        String methodName = null;
        ResourceBundle resourceBundle = null;

        /* Obtenemos el bundle relacionado con el lenguaje y pais del request */
        resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                new Locale( request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        methodName = method.getMethodName();
        /* se realiza la operacion */
        rs = annulBill( request, resourceBundle );

        rs.setMethod(method);
        return rs;
    } // Fin de execute


    /**
     * Se anula la factura
     */
    private ResultDOMImpl annulBill( Request request, ResourceBundle errorBundle ) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
        milog.trace( "BEGIN annulBill ************" );
        long lonIdFactura = 0;
        Pool dbPool=null;
        Connection conn=null;
        ResultDOMImpl rs = null;
        String strMessage = "";
        Date datCurrent =  new Date( (new java.util.Date()).getTime() );
        rs = new ResultDOMImpl();

        AnnulBillRequestDOMImpl rq = ( AnnulBillRequestDOMImpl ) request;

        /* validar campos mandatorios */
        try {
            rq.validateMandatoryFields();
        } catch ( MissingMandatoryFieldException e ) {
            milog.error( e.toString());
            throw new BusinessRuleException( errorBundle.getString("MissingMandatoryFieldInRequestXML"), 1 );
        } catch ( InvalidValueFormatException e ) {
            milog.error ( e.toString());
            throw new BusinessRuleException( errorBundle.getString("InvalidRequestXMLFormat"), 1 );
        } //fin try-catch

        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off, so every step of the annulment is committed together or rolled
            // back together.
            conn.setAutoCommit(false);

            lonIdFactura = rq.getIdBill();
            long lonOptimistLock = rq.getOptimistLock();
            annulBill(lonIdFactura, lonOptimistLock, conn, errorBundle, rq, milog, strMessage, datCurrent);

            conn.commit();
        } catch (Exception e) {
            milog.error( e.toString());
            e.printStackTrace();
            // If the connection was never obtained, rollback fails here and that failure is only
            // logged. The original exception is still rethrown.
            try {
                conn.rollback();
                milog.trace("rollback");
            } catch (Exception escape) {
                milog.error(escape.toString());
            }

            throw e;

        } finally {
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn );
            conn=null;
        }

        milog.trace( "Salgo de Metodo annulBill" );

        // The result carries no data. Only the method is set on it by execute.
        return rs;
    }// Fin de annulBill


    /**
     * Se anula la factura
     *
     * @param conn  Conexión con la bdd
     */

    public static Long annulBill(long lonIdBill, long optimistLock, Connection conn, ResourceBundle errorBundle, Request rq, Log miLog,
            String observation, Date date) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
        User user = rq.getUser();
        Language lang = rq.getLanguage();
        Country country = rq.getCountry();
        Profile profile = rq.getProfile();
        Long lgKeyToSAPOfParent = null;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
    	rqHeader.setCountry(rq.getCountry());
    	rqHeader.setLanguage(rq.getLanguage());
    	rqHeader.setProfile(rq.getProfile());
    	rqHeader.setUser(rq.getUser());
    	rqHeader.setErrBundle(errorBundle);
    	rqHeader.setConn(conn);
        CencmbFacturas cmbFact = annulBill(lonIdBill, optimistLock, conn, errorBundle, user, milog, observation, date, "", lang, country, profile);
        // cmbFact is non-null only when an earlier regularised version was restored. Otherwise
        // this method returns null.
        if (cmbFact != null) {
        	// A child version with an accounting month only yields the SAP key for that bill. Any
        	// other restored bill recalculates its previous payments and monthly valuation
        	// instead, and then the returned key stays null.
        	if (!cmbFact.isNullNFactHijaVersion() && !cmbFact.isNullMesContab()) {
        		lgKeyToSAPOfParent = getKeyToSendDataToSAP(new Long(cmbFact.getNFacturas()), cmbFact.getMesContab(), rqHeader);
        	} else {
        		callUpdatePrevPay(conn, errorBundle, rq, cmbFact);
        		CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(cmbFact.getCodEmpresa(), cmbFact.getNUnidadSumin(), null, conn, errorBundle, cmbFact.getMesContab(), user.getId());
        	}
        }
        return lgKeyToSAPOfParent;
    } // Fin de annulBill

    /**
     * <p>
     * Se anula la factura.
     * </p>
     *
     * @param lonIdBill
     *            Identificador de la factura
     * @param optimistLock
     * @param conn
     *            Conexión con la bdd
     * @param errorBundle
     * @param user
     * @param miLog
     * @param observation
     * @param date
     * @param motive
     * @param language
     * @param country
     * @param profile

     * @return Objeto representativo de la tabla antes de ser anulada.
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws BusinessRuleException
     * @throws Exception
     */
    public static CencmbFacturas annulBill(long lonIdBill, long optimistLock, Connection conn, ResourceBundle errorBundle, User user,
            Log miLog, String observation, Date date, String motive, Language language, Country country, Profile profile) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        // Marks the bill as annulled. If it is a later version, this also annuls its deviations,
        // restores the previous version to CON, records history, sends the SAP movements and
        // refreshes real costs. The caller owns the transaction.
        long lonIdUsuario = user.getId();
        CencmbFacturas cmbFacturas = null;
        Vector vecBill = new Vector();
        boolean booRes = false;
        long lonIdDesvio = 0;
        String strMessage = "";
        String strTipoDocumento = "",
        	   strCodigo = "";
        String strSort = new String("");
        //Dejamos los datos que modificaremos en el historico de facturas
        long lonSequence = 0;
        long lonCodVersion = 0;
        long lonCodVersionBefore = 0;
        //Leemos la factura que se le ha pasado por parámetro
        cmbFacturas = CencmbFacturas.read(conn, lonIdBill);
        if (cmbFacturas == null) {
          throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errNotFound", "billErrBills"), 1);
        }
        //al haber leido la factura hemos aprovechado para leer los datos que utilizaremos para recuperar la penultima versión
    	lonSequence = cmbFacturas.getNFactVersion();
        lonCodVersion = cmbFacturas.getCodVersion();
		long lSAPVersion = cmbFacturas.getSapVersion();
        // The ANU state is set only in memory here. It is written later by update or dropped by
        // delete.
        cmbFacturas.setCodEstado("ANU") ;
        // Only versions above 1 have a predecessor to restore. For example, cod_version 3 looks
        // for version 2 of the same n_fact_version in state RGU.
        if (lonCodVersion > 1) {
          lonIdDesvio = cmbFacturas.getNGrupoDesvios();
          //Anulamos los desvíos en el caso de que existan
          CenCmbAnnulDeviation.annul(conn, errorBundle,lonIdDesvio, lonIdUsuario, observation, date);

          CencmbFacturas cmbFactura = null;
          //Consulta para leer la versión anterior de la factura
          lonCodVersionBefore = lonCodVersion - 1;
          String strWhere = "n_fact_version = " + lonSequence + " AND cod_version = " + lonCodVersionBefore + " AND cod_estado = '" + "RGU" + "'";
          vecBill = CencmbFacturas.search(conn, strWhere, strSort);
          //Si hemos encontrado factura
          if (vecBill.size() > 0) {
        	  // Every match is restored, with its regularisation date cleared and the annulled
        	  // bill's SAP version copied onto it. The history result inside the loop is
        	  // overwritten before anyone checks it.
        	  for (int i=0; i< vecBill.size(); i++) {
        		  cmbFactura = (CencmbFacturas) vecBill.elementAt(i);
                  cmbFactura.setCodEstado("CON");
                  cmbFactura.setNullFecRegul();
                  // La versión anterior conserva la versión SAP de la factura anulada
                  cmbFactura.setSapVersion(lSAPVersion);
                  cmbFactura.update(conn);
                  //Guardamos en el histórico la versión restaurada
                  booRes = CenCmbSaveHistoric.saveHistoricWithVersion(conn, "FAC", "CON", date, observation, strMessage, lonSequence, lonIdUsuario, lonCodVersionBefore);
        	  }

          }
        }

        // Se coge el código de factura de la propia para anularla
        strCodigo = cmbFacturas.getCodFactura();
        // Si tiene 14 caracteres o menos se le antepone "A/"
        if (strCodigo.length() <= 14) {
          // Codes of up to 14 characters get the prefix, so "FX-0001" becomes "A/FX-0001". Longer
          // codes are left unchanged.
          strCodigo = "A/" + strCodigo;
          cmbFacturas.setCodFactura(strCodigo);
        }

        cmbFacturas.setFecHorActExtended(date);
        //Bloqueo optimista
        cmbFacturas.setOptimistLock(optimistLock);
        //Anotación del lock por parte de este usuario
        cmbFacturas.setNUsuario(lonIdUsuario);

        strTipoDocumento = "FAC";
        strMessage = "";
        //Guardamos la factura final en el histórico
        booRes = CenCmbSaveHistoric.saveHistoricWithVersion(conn, strTipoDocumento, "ANU", date, observation, strMessage, lonSequence, lonIdUsuario, lonCodVersion);
        if (!booRes) {
          throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errUpdating", "histErr"), 1);
        }
        //En el caso de que no exista la fecha contable no se envía nada.
        if(cmbFacturas.getMesContab() != null && BillHasToBeSentToSAP(cmbFacturas, conn)) {
        	// The default date is the last day of the accounting month. When SAP regularisation
        	// dating is on and the bill was created on or before that day, the creation date is
        	// used instead, e.g. month end the 31st and creation on the 10th gives the 10th.
        	Date dtMesContab = CenCmbDate.lastDay(cmbFacturas.getMesContab());
        	if(CenCmbRegularicePayFact.sendSapDateRegul(conn, errorBundle, user.getId())) {
        	    	if(!cmbFacturas.getFecAlta().after(dtMesContab)) {
        	    		dtMesContab = cmbFacturas.getFecAlta();
        	    	}
        	}
        	String factMultiEON = CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), "FACTURA_MULTICONCEPTO_EON", errorBundle);
            // When the user parameter is "S", child bills are not sent to SAP.
            if (!cmbFacturas.isNullNFactHijaVersion() && "S".equals(factMultiEON)) {
            	Log.getInstance().trace("Las facturas hijas EON no se tratan en SAP");
            } else {
            	//Archivo b - Mes contable
                sendEconomicDataToSAP(conn, lonIdBill, dtMesContab, vecBill, errorBundle, user, language, country, profile);
            }
        }

        // En el caso de ser versiones de regularización
        boolean booRegul = vecBill != null && vecBill.size() > 0;

        // Se comprueba si se encontró factura, y si es así, todo correcto. Hay que borrarla
        String error = "";
    	CenRqHeaderData rqHeader = new CenRqHeaderData();
    	rqHeader.setErrBundle(errorBundle);
    	rqHeader.setConn(conn);
    	rqHeader.setUser(user);
    	rqHeader.setLanguage(language);
    	rqHeader.setCountry(country);
    	rqHeader.setProfile(profile);
        // On regularisation the annulled row is deleted and the first restored version is
        // returned, carrying the annulled bill's accounting month. Otherwise the annulled row is
        // updated in place and null is returned.
        if (booRegul){
          error = "errDeleting";
          booRes = cmbFacturas.delete(conn);
          // A updateRealCostsPrevPay se le pasa la factura anterior con el mes contable de la anulada
          Date mes = cmbFacturas.getMesContab();
          // Only the first restored version is passed to updateRealCostsPrevPay, even if several
          // matched.
          cmbFacturas = (CencmbFacturas) vecBill.get(0);
          cmbFacturas.setMesContab(mes);
          CenCmbBillVisa.updateRealCostsPrevPay(cmbFacturas, rqHeader);

        }else{
          error = "errUpdating";
          //Se actualiza la factura
            booRes = cmbFacturas.update(conn);
            CenCmbBillVisa.updateRealCostsPrevPay(cmbFacturas, rqHeader);
            cmbFacturas = null;
        } //fin if-else

        // booRes here comes only from the delete or update. Earlier history results have already
        // been checked or overwritten.
        if (!booRes) {
          throw new BusinessRuleException(CenCmbError.getString(errorBundle, error, "billErrBills"), 1);
        }
        return cmbFacturas;
    } // Fin de annulBill

    private static void callUpdatePrevPay(Connection conn, ResourceBundle errorBundle, Request rq, CencmbFacturas cmbFacturas)
    throws GcgcCorruptedRegisterException, SQLException
    , BusinessRuleException, InvalidRequest, InvalidResult {
    	CenCmbUpdatePrevPay updatePrevPay = new CenCmbUpdatePrevPay();
    	// A request is built only when previous payments exist for the supply unit. It carries
    	// just the unit, framework concept and company.
    	if (CenCmbUpdatePrevPay.existPrevPay(conn, cmbFacturas.getNUnidadSumin())) {
    		Document doc = new DocumentFactoryDOMImpl().createNewDocument(new Session(rq));
    		Node node = DOMHelper.getNodeByKey(doc,"content");
    		DOMHelper.insertNewChildElement(node, "n_unidad_sumin", Long.toString(cmbFacturas.getNUnidadSumin()));
    		DOMHelper.insertNewChildElement(node, "n_conceptos_marco", Long.toString(cmbFacturas.getNConceptosMarco()));
    		DOMHelper.insertNewChildElement(node, "cod_empresa", Long.toString(cmbFacturas.getCodEmpresa()));
    		UpdatePrevPayRequestDOMImpl request = new UpdatePrevPayRequestDOMImpl(doc);
    		updatePrevPay.updatePrevPay(request, conn, errorBundle);
    	}
    } // fin de callUpdatePrevPay

    private static void sendEconomicDataToSAP(Connection conn, long lgNewBill, Date dtMesContabNew, List lstOldBills, ResourceBundle errorBundle, User user, Language language, Country country, Profile profile) throws BusinessRuleException, Exception {
        Long lgKeyToSAP = null; 
        String strCode = null;
        Long lgAux = new Long(lgNewBill);
        //La clave del encabezado se obtiene a partir de la nueva factura.
    	CenRqHeaderData rqHeader = new CenRqHeaderData();
    	rqHeader.setCountry(country);
    	rqHeader.setLanguage(language);
    	rqHeader.setProfile(profile);
    	rqHeader.setUser(user);
    	rqHeader.setErrBundle(errorBundle);
    	rqHeader.setConn(conn);
        // The header key is derived from the annulled bill and its accounting date.
        lgKeyToSAP = getKeyToSendDataToSAP(new Long(lgNewBill), dtMesContabNew, rqHeader);
        strCode = CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_BILL", errorBundle);
        //Se anula la nueva factura
        if (lgKeyToSAP != null) {
        	CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode, lgAux, lgKeyToSAP, dtMesContabNew, rqHeader);
        }
        //Se envían los movimientos de las facturas anteriores
        CencmbFacturas cfOldBill = null;
        if(lstOldBills.size() > 0){
          for(int i = 0; i < lstOldBills.size(); i++){
            cfOldBill = (CencmbFacturas) lstOldBills.get(i);
            lgAux = new Long(cfOldBill.getNFacturas());
            if (lgKeyToSAP != null) {
            	// Each restored bill gets a new movement under the same key and date as the
            	// annulment.
            	sendEconomicDataForBills(lgKeyToSAP, strCode, lgAux, dtMesContabNew, rqHeader);
            }
          }// fin del for
        }// fin del if
    } // fin de sendEconomicDataToSAP
    private static Long getKeyToSendDataToSAP(Long lgBill, Date datMesContable, CenRqHeaderData rqHead) throws BusinessRuleException, Exception {
    	Long lgResult = null;
        String strCode = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_factura", rqHead.getErrBundle());
        lgResult = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, lgBill, datMesContable, rqHead);
    	return lgResult;
    }
    private static void sendEconomicDataForBills (Long  lgCodeToSAP, String strCode, Long lgBill, Date datMesContable, CenRqHeaderData rqHead) throws BusinessRuleException, Exception {
    		CenCmbSAPBill_PreBill.createMovementSAP(strCode, lgBill, lgCodeToSAP, datMesContable, rqHead);
    }
    //Indica si hay que enviar los datos de la factura a SAP.
    private static boolean BillHasToBeSentToSAP(CencmbFacturas cmbFacturas, Connection conn) throws BusinessRuleException, SQLException {
        boolean lbReturn = true;
        List vList = null;
        CencmbFactMulticoncHija factHija = null;
        CencmbFactMulticoncPadre factPadre = null;
        StringBuffer sbWhere = new StringBuffer("N_FACT_HIJA_VERSION=").append(cmbFacturas.getNFactHijaVersion());
		vList = CencmbFactMulticoncHija.search(conn, sbWhere.toString(), "COD_VERSION DESC");
		if(vList.size()>0) {
			factHija = (CencmbFactMulticoncHija)vList.get(0);
			if(factHija!= null) {
				sbWhere = new StringBuffer("N_FACT_MULTICONC_VERSION=").append(factHija.getNFactMulticoncVersion());
				vList = null;
				vList = CencmbFactMulticoncPadre.search(conn, sbWhere.toString(), "COD_VERSION DESC");
				if(vList.size()>0) {
					factPadre = (CencmbFactMulticoncPadre)vList.get(0);
					if(factPadre != null) {
						lbReturn = factPadre.getFlagEnvioSistEcon();
					}
				}
			}
		}
		return lbReturn;
    }

} // Fin de CenCmbAnnulBill
