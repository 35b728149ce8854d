package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbGeneratePreLoads;
import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbAvcAssociationMultiBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbConfigEnvioSie;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconomic;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.BillPrefactToFactDeviationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IBillPrefactToFactDeviationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.ExecuteObjectHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * Clase que contiene todo el
 * proceso de generacion de prefactura a factura provenientes
 * de un Desvio.
 * 
 */
public class CenCmbNewBillPrefacToFact implements Service {
    // Objeto utilizado para generar los logs
    Log milog = Log.getInstance();
    
    /**
     * These are keys of global constants, not the values themselves. FA is the default invoicing
     * type, and CP is compared against when choosing the send codes.
     */
    private static final String _CMB_FACTUR_REAL_FA =       "CMB_fuel_contracts_type_invoicing_fa";
    private static final String _CMB_FACTUR_REAL_CP =       "CMB_fuel_contracts_type_invoicing_cp";
    
    /**
     * This is the initial capacity of the where-clause buffers. A longer clause just grows the
     * buffer.
     */
    private static final int _INIT_SIZE = 1000;
    
    /**
     * Metodo execute que es llamado desde el manager.
     * @param request -> Request de la peticion.
     * @return object: Result
     * @exception Exception.
     */  
    public Result execute(Request request)
            throws BusinessRuleException, Exception, InvalidResult,
                   InvalidRequest, DeviceException {

        Result rs = new ResultDOMImpl();
        Method method = request.getMethod();
        String methodName = null;
        // Carga el recurso de mensajes de error
        ResourceBundle resourceBundle = null;
        // Error messages for the whole process come from this bundle, in the request's language
        // and country.
        resourceBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle"
                    , new Locale(request.getLanguage().getLanguageCode(),
                    		request.getCountry().getCountryCode()));
        methodName = method.getMethodName();
        rs = newBillPrefacToFact(request, resourceBundle);
        rs.setMethod(method);
        
        return rs;
    }

    /**
     * Metodo que contiene todo el proceso
     * principal de generacion de factura con origen
     * en un desvio.
     * @param request -> peticion a partir de la cual se obtendra 
     * los parametros necesarios,
     * @param errorBundle
     * @return
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws Exception
     */
    public ResultDOMImpl newBillPrefacToFact(Request request,
    ResourceBundle errorBundle)     
    throws InvalidResult, InvalidRequest, BusinessRuleException, 
    Exception {

        // This user id is written as the acting user on every row touched and selects the per-user
        // parameters.
        long nUsuario = request.getUser().getId();
        Pool dbPool = null;
        Connection conn = null;
        ResultDOMImpl rs = new ResultDOMImpl();
        BillPrefactToFactDeviationRequestDOMImpl rq = null;
        // The request must be this concrete type. Otherwise the cast fails before any database
        // work.
        rq = (BillPrefactToFactDeviationRequestDOMImpl) request;
        
        //Validamos que los campos obligatorios esten rellenos
        rq.validateMandatoryFields();
        
        try {
            milog.trace("newBillPrefacToFact -> Start");
            // Obtengo la conexión a la BD
            dbPool = Pool.getInstance();
            // Every step shares this one connection. Autocommit is off, so the deviation group,
            // its history, the bill, prebill, predebit and commitment links and the SAP movement
            // rows commit or roll back together.
            conn = dbPool.getConnection("dbcencom",
                    this.getClass().getName());
            // Desactivamos el autocommit.
            conn.setAutoCommit(false);

            Date mesContable = new Date(rq.getMesContable().getTime()); 
            
            // Integracion Facturacion Leasing.
            // Controlamos si la factura es leasing o real y asignamos 
            // el valor que corresponda.
            String FACTUR_REAL_FA = CenCmbShared.getGlobalCteString(conn,
                    _CMB_FACTUR_REAL_FA, errorBundle);     
            CenCmbShared.getGlobalCteString(conn,
                    _CMB_FACTUR_REAL_CP, errorBundle);            
            // When the request carries no invoicing type, the FA type from the global constant is
            // used.
            String strFacturReal = (rq.getFacturReal() == null)?
                                    FACTUR_REAL_FA: rq.getFacturReal();

            mejPopupDesvios = CenCmbParamFuncComb.
                getParamStringByUser(conn, nUsuario, "MEJ_POPUP_DESVIOS",
                        errorBundle);
            
            CencmbGrupoDesvios cmbNewGrupoDesvios;
            
            // The per-user parameter chooses the overload. Only with "S" is the revisado flag
            // written on the new group.
            if (mejPopupDesvios.equals("S")) {
                milog.trace("Mejora MEJ_POPUP_DESVIOS Activada");
                // A missing revisado counts as 0, so a non-zero deviation is then stored as not
                // reviewed.
                long revisado = (rq.getRevisado() == null)?
                                            0: rq.getRevisado().longValue();
                cmbNewGrupoDesvios = getNewCencmbGrupoDesvios(conn,
                        rq.getEstado(), rq.getTotalDesvio().doubleValue(),
                        rq.getTipoDesvio(), mesContable, rq.getMotivoDesvio(),
                        rq.getPorcDesvio(), errorBundle, nUsuario, revisado);
            } else {
                milog.trace("Mejora MEJ_POPUP_DESVIOS Desactivada");
                cmbNewGrupoDesvios = getNewCencmbGrupoDesvios(conn,
                        rq.getEstado(), rq.getTotalDesvio().doubleValue(),
                        rq.getTipoDesvio(), mesContable, rq.getMotivoDesvio(),
                        rq.getPorcDesvio(), errorBundle, nUsuario);
            }
            // The id was assigned by newId before insert. Every later step links its rows to this
            // value.
            long lNGrupoDesvios = cmbNewGrupoDesvios.getNGrupoDesvios();
            
            setHcoDesvios(conn, lNGrupoDesvios, errorBundle, nUsuario);

            // Every selected bill is moved to state "ASO" and linked to the new group.
            setDesviosEnFacturas(conn, rq, lNGrupoDesvios, "ASO", errorBundle);
            
            setDesvios(conn, rq, lNGrupoDesvios, errorBundle);

            String strGeneratePredebits = CenCmbParamFuncComb.
                getParamStringByUser(conn, nUsuario, 
                        "generatePreDebitsForMonthlyCost", errorBundle);
            // This applies only when no prebill, predebit or payment commitment was selected and
            // the per-user flag is "S".
            if (rq.getPreBillSelectedList().getPreBillSelectedCount() == 0
                && ("S".equals(strGeneratePredebits))) {
                //Si se trata de un desvio de Marco sin prefactura/precargo
                changeImpDesvios(conn, rq, lNGrupoDesvios, errorBundle);
            }
            //Envio de datos economicos a SAP
            sendEconomicDataToSAP(conn, rq, lNGrupoDesvios,
                    strFacturReal, errorBundle);
            
            // Commit y cerrar la transacción.
            conn.commit();

            milog.trace("commit");
        } catch (Exception e) {
            milog.error(e.toString());
            try {
                // Rollback.
                conn.rollback();
                milog.trace("rollback");
            } catch (Exception e2) {
                milog.error(e2.toString());
            }
            throw e; // re-lanzamos la exception original
        } finally {
            // The connection goes back to the pool on success and on failure alike.
            dbPool.freeConnection("dbcencom", this.getClass().getName(),
                    conn);
            conn = null;
        }
        milog.trace("newBillPrefacToFact -> End");
        return rs;
    }
    
    private void changeImpDesvios(Connection conn,
        BillPrefactToFactDeviationRequestDOMImpl rq,
        long lNGrupoDesvios,
        ResourceBundle errorBundle)
        throws Exception {
        
        Log log = Log.getInstance();
        log.trace("Inicio changeImpDesvios ");
    
        long iNumFrames = 0;
        CencmbGrupoDesvios objGrupoDesvios =  null;
        
        if (rq.getBillSelectedList().getBillSelectedCount() > 0) { 
            IBillPrefactToFactDeviationRequest.BillSelectedList listaFacturas
                = rq.getBillSelectedList();
            IBillPrefactToFactDeviationRequest.BillSelectedList.BillSelected
                factura = listaFacturas.getBillSelected(0);
            CencmbFacturas cmbFacturas = CencmbFacturas.read(conn,
                                    factura.getNFacturas());
            iNumFrames = CencmbMarcosEntrega.countByCriteria(conn,
                "N_UNIDAD_SUMIN = " + cmbFacturas.getNUnidadSumin());
            CencmbUnidadSumin cmbUS = CencmbUnidadSumin.
                read(conn, cmbFacturas.getNUnidadSumin());           
            
            // Only the first selected bill is checked. When its supply unit has more than one
            // delivery frame and is not of type "AL", the deviation amount moves to ImpDesvioSap
            // and ImpDesvio becomes 0. With no bills selected, nothing changes.
            if (iNumFrames > 1 && !cmbUS.getCodTipoUdSumin().equals("AL")) {
                
                objGrupoDesvios = CencmbGrupoDesvios.read(conn,
                                          lNGrupoDesvios);
                objGrupoDesvios.setImpDesvioSap(objGrupoDesvios.getImpDesvio());
                objGrupoDesvios.setImpDesvio(0);
                objGrupoDesvios.setFecHorActExtended(
                        new java.sql.Date((new java.util.Date()).getTime()));
                objGrupoDesvios.update(conn);
                }
            }
        log.trace("Fin changeImpDesvios");
    }
    
    /**
     * Metodo que genera un grupo de desvios nuevo con los parametros
     * recibidos.
     * @param conn -> Conexion actual
     * @param codEstado -> Estado a asignar.
     * @param totalDesvio -> total del desvio.
     * @param tipoDesvio ->tipo de desvio.
     * @param mesContable -> mes contable que se asignara al nuevo desvio.
     * @param motivoDesvio -> motivo del desvio.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @param nUsuario -> Usuario que realiza la operacion.
     * @return CencmbGrupoDesvios generado.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static CencmbGrupoDesvios getNewCencmbGrupoDesvios(Connection conn,
            String codEstado, double totalDesvio,
            String tipoDesvio, Date mesContable, String motivoDesvio,
            ResourceBundle errorBundle, long nUsuario) 
        throws BusinessRuleException, SQLException {
        // This delegates with porcDesvio null, so the percentage column is stored null. The
        // revisado flag is not written on this path.
        return getNewCencmbGrupoDesvios(conn, codEstado, totalDesvio,
                tipoDesvio, mesContable, motivoDesvio, null, errorBundle,
                nUsuario);
    }
    
    /**
     * Metodo que genera un grupo de desvios nuevo con los parametros
     * recibidos.
     * @param conn -> Conexion actual
     * @param codEstado -> Estado a asignar.
     * @param totalDesvio -> total del desvio.
     * @param tipoDesvio ->tipo de desvio.
     * @param mesContable -> mes contable que se asignara al nuevo desvio.
     * @param motivoDesvio -> motivo del desvio.
     * @param porcDesvio -> porcentaje del desvio.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @param nUsuario -> Usuario que realiza la operacion.
     * @return CencmbGrupoDesvios generado.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static CencmbGrupoDesvios getNewCencmbGrupoDesvios(Connection conn,
            String codEstado, double totalDesvio,
            String tipoDesvio, Date mesContable, String motivoDesvio,
            Double porcDesvio, ResourceBundle errorBundle, long nUsuario) 
        throws BusinessRuleException, SQLException {
        
        Log log = Log.getInstance();
        log.trace("Inicio getNewCencmbGrupoDesvios ");
        
        CencmbGrupoDesvios cmbNewGrupoDesvios
            = new CencmbGrupoDesvios();

        // Obtenemos el nuevo desvío.            
        cmbNewGrupoDesvios.newId(conn);

        // Asignamos los datos obligatorios del nuevo desvio.
        cmbNewGrupoDesvios.setNUsuario(nUsuario);
        cmbNewGrupoDesvios.setFecHorActExtended(new java.sql.Date(
                (new java.util.Date()).getTime()));
        cmbNewGrupoDesvios.setOptimistLock(
                cmbNewGrupoDesvios.getOptimistLock());
        cmbNewGrupoDesvios.setFecAlta(new java.sql.Date(
                (new java.util.Date()).getTime()));
        if (mesContable == null) {
    	    cmbNewGrupoDesvios.setNullMesContab();
    	} else {
    	    cmbNewGrupoDesvios.setMesContab(mesContable);
    	}
        // "RDA" is stored and coded as "RES". tipoDesvio must not be null.
        if (tipoDesvio.equals("RDA")) {
        	tipoDesvio = "RES";
        }
    	// The deviation code comes from a sequence keyed by the already mapped type.
    	cmbNewGrupoDesvios.setCodDesvio(generaCodigoDesvio(tipoDesvio));
    	cmbNewGrupoDesvios.setCodEstado(codEstado);
    	cmbNewGrupoDesvios.setImpDesvio(totalDesvio);
    	cmbNewGrupoDesvios.setTipoDesvio(tipoDesvio);
    	if (motivoDesvio == null) {
            cmbNewGrupoDesvios.setNullMotivoDesvio();
        } else {
        	cmbNewGrupoDesvios.setMotivoDesvio(motivoDesvio);
        }
    	if (porcDesvio == null) {
            cmbNewGrupoDesvios.setNullPorcDesvio();
        } else {
        	cmbNewGrupoDesvios.setPorcDesvio(porcDesvio);
        }
    	log.trace("Insertado Nuevo Desvío N_GRUPO_DESVIOS = "
	            + cmbNewGrupoDesvios.getNGrupoDesvios());
        // The insert is the last step. The row becomes visible to others only when the caller
        // commits.
        cmbNewGrupoDesvios.insert(conn);
        log.trace("Fin getNewCencmbGrupoDesvios");
        return cmbNewGrupoDesvios;
    }
    
    /**
     * Metodo que genera un grupo de desvios nuevo con los parametros
     * recibidos.
     * @param conn -> Conexion actual
     * @param codEstado -> Estado a asignar.
     * @param totalDesvio -> total del desvio.
     * @param tipoDesvio ->tipo de desvio.
     * @param mesContable -> mes contable que se asignara al nuevo desvio.
     * @param motivoDesvio -> motivo del desvio.
     * @param porcDesvio -> porcentaje del desvio.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @param nUsuario -> Usuario que realiza la operacion.
     * @param revisado -> 1 si el desvio ya esta revisado.
     * @return CencmbGrupoDesvios generado.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static CencmbGrupoDesvios getNewCencmbGrupoDesvios(Connection conn,
            String codEstado, double totalDesvio,
            String tipoDesvio, Date mesContable, String motivoDesvio,
            Double porcDesvio, ResourceBundle errorBundle, long nUsuario,
            long revisado) 
        throws BusinessRuleException, SQLException {
        
        Log log = Log.getInstance();
        log.trace("Inicio getNewCencmbGrupoDesvios ");
        
        CencmbGrupoDesvios cmbNewGrupoDesvios
            = new CencmbGrupoDesvios();

        // Obtenemos el nuevo desvío.            
        cmbNewGrupoDesvios.newId(conn);

        // Asignamos los datos obligatorios del nuevo desvio.
        cmbNewGrupoDesvios.setNUsuario(nUsuario);
        cmbNewGrupoDesvios.setFecHorActExtended(new java.sql.Date(
                (new java.util.Date()).getTime()));
        cmbNewGrupoDesvios.setOptimistLock(
                cmbNewGrupoDesvios.getOptimistLock());
        cmbNewGrupoDesvios.setFecAlta(new java.sql.Date(
                (new java.util.Date()).getTime()));
        if (mesContable == null) {
            cmbNewGrupoDesvios.setNullMesContab();
        } else {
            cmbNewGrupoDesvios.setMesContab(mesContable);
        }
        // "RDA" is stored and coded as "RES" here too. tipoDesvio must not be null.
        if (tipoDesvio.equals("RDA")) {
        	tipoDesvio = "RES";
        }
        cmbNewGrupoDesvios.setCodDesvio(generaCodigoDesvio(tipoDesvio));
        cmbNewGrupoDesvios.setCodEstado(codEstado);
        cmbNewGrupoDesvios.setImpDesvio(totalDesvio);
        cmbNewGrupoDesvios.setTipoDesvio(tipoDesvio);
        if (motivoDesvio == null) {
            cmbNewGrupoDesvios.setNullMotivoDesvio();
        } else {
            cmbNewGrupoDesvios.setMotivoDesvio(motivoDesvio);
        }
        if (porcDesvio == null) {
            cmbNewGrupoDesvios.setNullPorcDesvio();
        } else {
            cmbNewGrupoDesvios.setPorcDesvio(porcDesvio);
        }
        // Revisado is true whenever the total is zero, and otherwise only when revisado is 1. For
        // example, total 150.0 with revisado 0 gives false, while total 0 gives true whatever
        // revisado holds.
        if ((totalDesvio != 0) && (revisado != 1)) {
            cmbNewGrupoDesvios.setRevisado(false);
        } else {
            cmbNewGrupoDesvios.setRevisado(true);
        }
        
        log.trace("Insertado Nuevo Desvío N_GRUPO_DESVIOS = "
            + cmbNewGrupoDesvios.getNGrupoDesvios());
        // The insert is the last step. The row becomes visible to others only when the caller
        // commits.
        cmbNewGrupoDesvios.insert(conn);
        log.trace("Fin getNewCencmbGrupoDesvios");
        return cmbNewGrupoDesvios;
    }

    /**
     * Metodo que genera un nuevo codigo de desvio.
     * @param sTipoDesvio -> Version del tipo de desvio.
     * @return
     * @throws SQLException
     */
    private static String generaCodigoDesvio(String sTipoDesvio)
        throws SQLException {
        // The code depends only on the type. No connection is passed.
        return CenCmbBillSequencesCodes.getNewDeviationCode(
                sTipoDesvio);        
    }
    
    /**
     * Metodo con la logica de insercion de los datos relacionados
     * con los desvios en la factura.
     * @param conn -> coneccion actual.
     * @param rq -> Request
     * @param lNGrupoDesvios -> numero del grupo de desvios.
     * @param state -> estado a asignar.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @throws BusinessRuleException
     * @throws Exception
     * @throws DeviceException
     */
    private void setDesviosEnFacturas(Connection conn,
            BillPrefactToFactDeviationRequestDOMImpl rq, long lNGrupoDesvios,
            String state, ResourceBundle errorBundle)
    throws BusinessRuleException, Exception, DeviceException {
        Log log = Log.getInstance();
        log.trace("Inicio setDesviosEnFacturas ");
        long nUsuario =	rq.getUser().getId();
        //Obtenemos el mes contable de la peticion.
        Date datMesContable = new Date(rq.getMesContable().getTime());

        CencmbFactMulticoncHija objFactMulticoncHija = null;
        CencmbFactMulticoncPadre objFactMulticoncPadre = null;
        List lstChildList = null;
        List lstParentList = null;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        //Rellenamos la instancia de CenRqHeaderData
        rqHeader.setLanguage(rq.getLanguage());
        rqHeader.setCountry(rq.getCountry());
        rqHeader.setUser(rq.getUser());
        rqHeader.setConn(conn);
        rqHeader.setProfile(rq.getProfile());
        
        // This is built once per call and used only when a multi-concept parent becomes
        // associated.
        ExecuteObject object = ExecuteObjectHelper.getExecuteObjectCmb(rqHeader); 
        // Only with "S" are multi-concept parents of the selected bills checked and updated.
        String strAsociacionIndiv = CenCmbParamFuncComb.
        getParamStringByUser(conn, nUsuario, "USE_MTCPT_BILL_AS_SINGLE_BILLS",
                    errorBundle);
        IBillPrefactToFactDeviationRequest.BillSelectedList listaFacturas
        	= rq.getBillSelectedList();
        int intFacturas = listaFacturas.getBillSelectedCount();
        // A failure on any bill is rethrown at once. Bills updated earlier in the loop are then
        // undone by the caller's rollback.
        for (int i = 0; i < intFacturas; i++) {
            try {
                IBillPrefactToFactDeviationRequest.BillSelectedList.BillSelected
                	factura =  listaFacturas.getBillSelected(i);
                long lnFactura = factura.getNFacturas();
                
                CencmbFacturas cmbFacturas = CencmbFacturas.read(conn,
                        lnFactura);
                // A selected bill that no longer exists stops the whole operation.
                if (cmbFacturas == null) {
                    throw new BusinessRuleException(
                            errorBundle.getString("errRegisterNotFound"), 1);
                }
                // Actualizamos la factura.
                cmbFacturas.setCodEstado(state);
                cmbFacturas.setMesContab(datMesContable);
                cmbFacturas.setNGrupoDesvios(lNGrupoDesvios);
                cmbFacturas.setFecHorActExtended(new java.sql.Date(
                        (new java.util.Date()).getTime()));
                cmbFacturas.setNUsuario(nUsuario);
                
                CencmbUnidadSumin cmbUS = null;
                
                String strObservaciones = "";                
                
                java.sql.Date sqlDate = new java.sql.Date(System.
                        currentTimeMillis());
                
                cmbUS = CencmbUnidadSumin.read(conn,
                        cmbFacturas.getNUnidadSumin());
                
                // Miramos si el punto de suministro seguira disponible
                if (cmbUS.getCodEstado().equals("ABI")
                    && cmbUS.getCodTipoUdSumin().equals("SE")) {
                    log.trace("Inicio llamada CenCmbStateChangeSupplyUnit");
                    CenCmbStateChangeSupplyUnit
                        cmbStateChangeSupplyUnit =  new 
                            CenCmbStateChangeSupplyUnit(
                                conn,
                                cmbUS.getNUnidadSumin(),
                                rq.getLanguage().getLanguageCode(),
                                rq.getCountry().getCountryCode(),
                                rq.getUser().getId(),
                                rq.getUser().getName(),
                                rq.getProfile().getId(),
                                errorBundle,
                                datMesContable,
                                strObservaciones,
                                "");
                    log.trace("Fin llamada CenCmbStateChangeSupplyUnit");
                        cmbStateChangeSupplyUnit.
                                setState_supplyUnit(conn,
                                        "CUR",
                                        "",
                                        "");
                }
                
                String strMotivoDesvio = "";
                if (rq.getMotivoDesvio() != null) {
                	strMotivoDesvio = rq.getMotivoDesvio();
                }
                log.trace("Inicio llamada saveHistoricWithVersion");
                // Para control de versiones de facturas se lleva
                // a cabo la insercion en las versiones de FAC.
                boolean booHistoric = CenCmbSaveHistoric
                	.saveHistoricWithVersion(conn, "FAC", state,
                		new java.sql.Date((new java.util.Date()).getTime())
                		, strMotivoDesvio,
                		"", cmbFacturas.getNFactVersion(), nUsuario,
                		cmbFacturas.getCodVersion());
                log.trace("Fin llamada saveHistoricWithVersion");           
                if (!booHistoric) {
                    throw new BusinessRuleException(
                            CenCmbError.getString(errorBundle,
                                    "errUpdating", "histErr"), 1);
                }
                
                cmbFacturas.update(conn);
                log.trace("Actualizada Factura N_FACTURAS = "
                              + cmbFacturas.getNFacturas());
                if ("S".equals(strAsociacionIndiv)) {
                    // Zero means the bill is not a child of a multi-concept bill. Only
                    // non-regularized rows (FEC_REGUL null) are considered, and the first match is
                    // used.
                    if (cmbFacturas.getNFactHijaVersion() != 0) {
                        lstChildList = CencmbFactMulticoncHija.
                                search(conn, "N_FACT_HIJA_VERSION = "
                                + cmbFacturas.getNFactHijaVersion()
                                + " AND"
                                + " FEC_REGUL IS NULL", "");
                        // Comprobar si se han asociado todas las facturas
                        // hijas del padre
                        if (lstChildList.size() > 0) {
                            objFactMulticoncHija = (CencmbFactMulticoncHija)
                                    lstChildList.get(0);
                            lstParentList = CencmbFactMulticoncPadre.
                                    search(conn, "N_FACT_MULTICONC_VERSION = "
                                    + objFactMulticoncHija.
                                    getNFactMulticoncVersion()
                                    + " AND FEC_REGUL IS NULL", "");
                            objFactMulticoncPadre = (CencmbFactMulticoncPadre) 
                                            lstParentList.get(0);
                            
                            // This check runs after the bill's own update above, on the same
                            // connection and transaction, so the bill just moved to the new state
                            // already counts as associated. Moving the update below this call
                            // would leave the parent one bill short.
                            if (CenCmbFactMulticoncUtil.
                                    isAllChildBillsAssociated(
                                         objFactMulticoncPadre.
                                         getNFactMulticoncVersion(),
                                         conn)) {    
                                      // The lock value read with the parent is kept aside and set
                                      // again just before update, so the setters in between can't
                                      // change the value the update is made with.
                                      long lParentOptimistLock =
                                          objFactMulticoncPadre.
                                                      getOptimistLock();
                                      objFactMulticoncPadre.
                                              setCodEstado("ASO");
                                      // The parent's accounting month is recalculated from all of
                                      // its children, not taken from the request.
                                      objFactMulticoncPadre
                                          .setMesContab(
                                                  calculateCountableDate(
                                                          objFactMulticoncPadre
                                                          .getNFactMulticoncVersion(),
                                                          conn,
                                                          rq,
                                                          errorBundle,
                                                          objFactMulticoncPadre
                                                          .getMesContab()));
                                      objFactMulticoncPadre.
                                                setOptimistLock(
                                                    lParentOptimistLock);
                                      objFactMulticoncPadre.
                                                    update(conn);   
                                      log.trace("Actualizada Factura Padre "
                                          + "N_FACT_MULTICONC_PADRE = "
                                          + objFactMulticoncPadre
                                          .getNFactMulticoncPadre());                                
                                      // Actualizar avc asociadas a las facturas hijas 
                                      // al pasar el padre a ASO
                                      if (objFactMulticoncPadre != null) {
                                          // The AVC records of the children are updated only after
                                          // the parent has been saved as "ASO".
                                          CenCmbAvcAssociationMultiBill
                                              .updatePrevPay(object,
                                                      rq,
                                                      new Long(objFactMulticoncPadre
                                                          .getNFactMulticoncVersion()),
                                                      conn, null);
                                      }

                                      // The FMP history records the parent's new state, "ASO".
                                      log.trace("Inicio llamada saveHistoricWithVersion");
                                      // Para control de versiones de facturas se lleva
                                      // a cabo la insercion en las versiones de FMP.
                                      CenCmbSaveHistoric
                                          .saveHistoricWithVersion(conn, "FMP",
                                              objFactMulticoncPadre.getCodEstado(),
                                              new java.sql.Date((new java.util.Date())
                                              .getTime()), strMotivoDesvio,
                                              "", objFactMulticoncPadre
                                              .getNFactMulticoncVersion(), nUsuario,
                                              objFactMulticoncPadre.getCodVersion());
                                      log.trace("Fin llamada saveHistoricWithVersion");
                                  }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                milog.error(e.toString());
                throw e;
            }
        }
        log.trace("Fin setDesviosEnFacturas");
    }


    /** Metodo que obtiene la fecha contable de la factura padre multiconcepto
     * @param lnFactMulticoncVersion -> version de la factura padre
     * @param conn -> Conexion actual
     * @param rq -> Request
     * @param errorBundle -> para el control de errores
     * @param countableMonth -> mes contable de la factura padre
     * @return fecha calculada 
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    private static Date calculateCountableDate(long lnFactMulticoncVersion,
            Connection conn,
            Request rq,
            ResourceBundle errorBundle,
            Date countableMonth)
            throws SQLException,
            BusinessRuleException,
            InvalidRequest {
        
        List lstChildBills = null;
        List lstBills = null;
        CencmbFactMulticoncHija 
            objFactMultiHija = null;
        CencmbFacturas objFacturas = null;
        String comma = "";
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        CencmbUnidadSumin objUnidSum = null;
        Date ldCountDate = null;
        Date ldMaxDate = null;
        Date ldClosedMonth = null;
        
        // Obtenemos las facturas hijas
        lstChildBills = CencmbFactMulticoncHija.
                search(conn, "N_FACT_MULTICONC_VERSION = "
                + lnFactMulticoncVersion
                + " AND FEC_REGUL IS NULL", "");
        
        // Obtenemos las facturas asociadas
        for (int i = 0; i < lstChildBills.size(); i++) {
            objFactMultiHija = (CencmbFactMulticoncHija)
                lstChildBills.get(i);
            // This builds a comma list of the child versions. For example, children 12 and 15 give
            // "N_FACT_HIJA_VERSION IN (12,15)".
            sbWhere.append(comma).
                append(objFactMultiHija.
                        getNFactHijaVersion());
            comma = ",";
        }
        lstBills = CencmbFacturas.
            search(conn, "N_FACT_HIJA_VERSION IN (" +
                    sbWhere + ")"
                    + " AND FEC_REGUL IS NULL", "");
        
        // Comprobamos el mes contable maximo de todas las facturas asociadas al padre
        // para calcular fecha padre
        for (int j = 0; j < lstBills.size(); j++) {
            objFacturas = (CencmbFacturas)lstBills.get(j);
            objUnidSum = CencmbUnidadSumin.
                read(conn,
                        objFacturas.getNUnidadSumin());
            ldClosedMonth = CenCmbOpenMonth.
                getMaxRateDate(conn, 
                        objUnidSum.getNUnidadSumin(), 2,
                        rq
                        .getUser().getId(),
                        rq
                        .getUser().getName(),
                        rq.getProfile().getId(),
                        rq
                        .getLanguage().getLanguageCode(),
                        rq
                        .getCountry().getCountryCode(),
                        objUnidSum
                        .getCodEmpresa(),
                        errorBundle);
            // The first bill seeds ldMaxDate. Later bills replace it only when compareDate returns
            // 1.
            if (ldMaxDate == null || CenCmbDate.compareDate(ldClosedMonth, ldMaxDate) == 1) {
                ldMaxDate = ldClosedMonth;
            }
        }
        // Si maxima cierre mes el primer dia del mes siguiente del maximo mes cerrado.
        // Si no, el primer dia del mes de la prefactura padre
        if (ldMaxDate != null) {
            // With a maximum closed date in month M, the result is day 1 of month M+1. With no
            // bills, the result is day 1 of the parent's own accounting month.
            ldCountDate = CenCmbDate.
                calculaFecha(CenCmbDate.
                     firstDay(ldMaxDate), "MEN", 1);
        } else {
            ldCountDate = CenCmbDate.firstDay(countableMonth);
        }
        return ldCountDate;
    }
    /**
     * Method to generate new preDebit
     * @return
     * @throws SQLException 
     * @throws BusinessRuleException 
     * @throws GcgcCorruptedRegisterException 
     */
    public static CencmbPrecargos generateNewPreDebit(CencmbPrecargos cmbPrecargos,
    		CencmbGrupoDesvios cencmbDes, Connection conn, ResourceBundle bundle,
    		boolean automatic) 
    throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
    	// The copy keeps the source predebit's data but gets its own id and is detached from any
    	// deviation group and consumption ratio. Its quantity and unit are zero.
    	CencmbPrecargos newPreDebit = cmbPrecargos.copy();
    	
    	newPreDebit.newId(conn);
    	newPreDebit.setNullNGrupoDesvios();
    	newPreDebit.setNullNRatiosConsumo();
    	newPreDebit.setCantidad(0);
    	newPreDebit.setCodUnidad(0);
    	// The exchange rate is forced to 1 before the cost is computed, so for predebits built
    	// here ImpPrecargo always equals ImpPrecargo2.
    	newPreDebit.setCodTipoCambio(1);
    	// An automatic predebit covers the whole month after the deviation's accounting month. A
    	// manual one covers that accounting month itself.
    	if (automatic) {
            newPreDebit.setAsociadoAutomatico(true);
    		newPreDebit.setFecDesde
    			(CenCmbDate.firstDay(CenCmbDate.calculaFecha(cencmbDes.getMesContab(), 
						"MEN", 1)));
    		newPreDebit.setFecHasta
    			(CenCmbDate.lastDay(CenCmbDate.calculaFecha(cencmbDes.getMesContab(), 
						"MEN", 1)));
    	} else { 
    		newPreDebit.setFecDesde(CenCmbDate.firstDay(cencmbDes.getMesContab()));
	    	newPreDebit.setFecHasta(CenCmbDate.lastDay(cencmbDes.getMesContab()));
    	}
    	
    	// The code comes from a sequence whose prefix is the global constant for deviation
    	// preloads.
    	String codPreDebit = CenCmbGeneratePreLoads.getSequenceCode(conn, CenCmbShared.
    			getGlobalCteString(conn, "CMB_prefix_identifier_DEV_PRELOADS", bundle), bundle);
    	newPreDebit.setCodPrecargo(codPreDebit);
    	newPreDebit.setFlagPrecargoDesvio(Boolean.TRUE);
    	// This must run before setImpDesvio(0) below, because the cost is taken from the
    	// deviation's current amount. Once the amount is zeroed, the new predebit would get a cost
    	// of 0.
    	updatePreDevitCost(cencmbDes, newPreDebit);
    	newPreDebit.setFlagEnvioSistEcon(false);
    	newPreDebit.setFecAltaExtended(CenCmbDate.getCurrentDateTime());
    	// The predebit is inserted as "PEN" and not yet flagged as sent to the economic system.
    	newPreDebit.setCodEstado("PEN");
    	newPreDebit.insert(conn);
    	// The deviation keeps a link to the new predebit, and its amount moves to ImpDesvioSap, so
    	// the group itself no longer carries the amount.
    	cencmbDes.setNPrefacVersion(newPreDebit.getNPrecargos());
    	cencmbDes.setImpDesvioSap(cencmbDes.getImpDesvio());
    	cencmbDes.setImpDesvio(0);
    	cencmbDes.update(conn);
    	
    	return newPreDebit;
    }

	/**
	 * @param cencmbDes
	 * @param newPrecargo
	 */
	public static void updatePreDevitCost(CencmbGrupoDesvios cencmbDes,
			CencmbPrecargos newPrecargo) {
		// The predebit cost is the deviation amount with its sign flipped, rounded to 2 decimals.
		// ImpPrecargo is that value divided by CodTipoCambio. For example, a deviation of 125.4
		// gives ImpPrecargo2 -125.4. With a rate of 1 ImpPrecargo is -125.4, and with a rate of 2
		// it is -62.7.
		newPrecargo.setImpPrecargo2(
    			ComparatorDouble.round((-1) * cencmbDes.getImpDesvio(), 2));
    	if (newPrecargo.isNullCodTipoCambio()) {
    		newPrecargo.setImpPrecargo(
				   ComparatorDouble.round(newPrecargo.getImpPrecargo2(), 2));
    	} else {
    		newPrecargo.setImpPrecargo(
    				ComparatorDouble.round(newPrecargo.getImpPrecargo2() 
    						/ newPrecargo.getCodTipoCambio(), 2));
    	}
	}
    
    /**
     * Metodo que inserta los datos relacionados
     * con los desvios en las prefacturas,
     * precargos y comprobantes de pago.
     * @param conn -> conexion actual.
     * @param rq -> Request
     * @param lNGrupoDesvios -> numero del grupo de desvios.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @throws Exception
     */
    private void setDesvios(Connection conn,
            BillPrefactToFactDeviationRequestDOMImpl rq, 
            long lNGrupoDesvios,
            ResourceBundle errorBundle)
        throws Exception {
    	long nUsuario =	rq.getUser().getId();
    	Long generatePreBill = rq.getGeneratePrebill();
    	boolean primeraPreFactura = true;
    	boolean primerPrecargo = true;
        IBillPrefactToFactDeviationRequest.PreBillSelectedList listaEstimados
            = rq.getPreBillSelectedList();
        int intEstimados = listaEstimados.getPreBillSelectedCount();
        // Tipo 1 is a prebill, 2 is a payment commitment and 3 is a predebit. Any other tipo is
        // only logged. Only the first prebill and the first predebit, in request order, trigger
        // the extra step in their handler.
        for (int i = 0; i < intEstimados; i++) {
            try {
                IBillPrefactToFactDeviationRequest.
                PreBillSelectedList.PreBillSelected estimado
                        =  listaEstimados.getPreBillSelected(i);
                
                switch (estimado.getTipo().intValue()) {
                    case 1:
                        setDesviosEnPrefactura(conn, nUsuario, estimado, lNGrupoDesvios,
                        		generatePreBill, primeraPreFactura, errorBundle);
                        primeraPreFactura = false;
                        break;
                    case 2:
                        setDesviosEnCompPago(conn, nUsuario, estimado, lNGrupoDesvios, errorBundle);
                        break;
                    case 3:
                        setDesviosEnPrecargo(conn, nUsuario, estimado, lNGrupoDesvios,
                        		generatePreBill, primerPrecargo, errorBundle);
                        primerPrecargo = false;
                        break;
                    default:
                        milog.info("El tipo "
                                + estimado.getTipo().intValue() 
                                + " de la prefactura, precargo "
                                + "o compromiso de pago "
                                + estimado.getNPrefacturas() 
                                + " no está contemplado en los desvíos.");
                        break;
                }
            } catch (SQLException e) {
                e.printStackTrace();
                throw e;
            } catch (GcgcCorruptedRegisterException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

  
    /**
     * Metodo que inserta los datos relacionados
     * con los desvios en las prefacturas.
     * @param conn -> conexion actual.
     * @param nUsuario -> Usuario que realiza la operacion.
     * @param prefactura -> prefactura/precargo con Datos a insertar
     * @param lNGrupoDesvios -> numero del grupo de desvios.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @throws BusinessRuleException
     * @throws Exception
     * @throws DeviceException
     */
    private void setDesviosEnPrefactura(Connection conn,
            long nUsuario,
            IBillPrefactToFactDeviationRequest.PreBillSelectedList.PreBillSelected prefactura,
            long lNGrupoDesvios,
            Long generatePreBill, boolean primeraPreFactura,
            ResourceBundle errorBundle)
            throws BusinessRuleException, Exception, DeviceException {
        
        Log log = Log.getInstance();
        log.trace("Inicio setDesviosEnPrefactura");
        try {
            CencmbPrefacturas cmbPrefacturas = CencmbPrefacturas
                    .read(conn, prefactura.getNPrefacturas());
            if (cmbPrefacturas == null) {
                throw new BusinessRuleException(
                        errorBundle.getString("errRegisterNotFound"), 1);
            }
            cmbPrefacturas.setNGrupoDesvios(lNGrupoDesvios);
            // This takes the lock value sent by the client, not the stored one, so the update is
            // made against the version the client held.
            cmbPrefacturas.setOptimistLock(prefactura.getOptimistLock());
            cmbPrefacturas.setFecHorActExtended(new java.sql.Date(
                    (new java.util.Date()).getTime()));
            cmbPrefacturas.setNUsuario(nUsuario);
            cmbPrefacturas.update(conn);
            
            // Only the first prebill, and only when generatePreBill is 1, produces a new prebill.
            // That prebill is set to "CAL" with a PRE history entry.
            if (primeraPreFactura && generatePreBill != null && generatePreBill.longValue() == 1) {
                CencmbGrupoDesvios cencmbDes = CencmbGrupoDesvios.read(conn,
                		lNGrupoDesvios);
                CencmbPrefacturas newFact = CenCmbPreAssociationMultiBill.generateNewPrebill(
    	    			cmbPrefacturas, cencmbDes, null, conn, errorBundle, nUsuario);
    	        newFact.setCodEstado("CAL");
    	        newFact.update(conn);
                CenCmbSaveHistoric.saveHistoricWithVersion(conn, "PRE", "CAL"
                        , new java.sql.Date(System.currentTimeMillis())
                        , errorBundle.getString("changeStateAutomatic"), " "
                        , newFact.getNPrefacVersion(), nUsuario, 
                        newFact.getCodVersion());
            }
        } catch (Exception e) {
            milog.error(e.toString());
            throw e; // re-lanzamos la exception original
        }
        log.trace("Fin setDesviosEnPrefactura");
    }
  
    /**
     * Metodo que inserta los datos relacionados
     * con los desvios en el Precargo.
     * @param conn -> conexion actual.
     * @param nUsuario -> Usuario que realiza la operacion.
     * @param precargo -> Datos a insertar
     * @param lNGrupoDesvios -> numero del grupo de desvios.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @throws BusinessRuleException
     * @throws Exception
     * @throws DeviceException
     */
    private void setDesviosEnPrecargo(Connection conn,
            long nUsuario,
            IBillPrefactToFactDeviationRequest.PreBillSelectedList.PreBillSelected precargo,
            long lNGrupoDesvios,
            Long generatePreBill, boolean primerPrecargo,
            ResourceBundle errorBundle)
    throws BusinessRuleException, Exception, DeviceException {
        
        Log log = Log.getInstance();
        log.trace("Inicio setDesviosEnPrecargo ");

        try {
            CencmbPrecargos cmbPrecargos = CencmbPrecargos
            	.read(conn, precargo.getNPrefacturas());
            if (cmbPrecargos == null) {
                throw new BusinessRuleException(
                        errorBundle.getString("errRegisterNotFound"), 1);
            }
            cmbPrecargos.setNGrupoDesvios(lNGrupoDesvios);
            // This takes the lock value sent by the client, not the stored one.
            cmbPrecargos.setOptimistLock(precargo.getOptimistLock());
            cmbPrecargos.setFecHorActExtended(new java.sql.Date(
                    (new java.util.Date()).getTime()));
            cmbPrecargos.setNUsuario(nUsuario);
            cmbPrecargos.update(conn);
            
            // Only the first predebit acts on the group. It either builds a new predebit, which
            // itself moves the amount to ImpDesvioSap, or moves the amount directly. The deviation
            // amount ends at 0 either way.
            if (primerPrecargo) {
                if (generatePreBill != null && generatePreBill.longValue() == 1) {
                    CencmbGrupoDesvios cencmbDes = CencmbGrupoDesvios.read(conn,
                    		lNGrupoDesvios);
                    CencmbPrecargos newPrecargo = generateNewPreDebit(cmbPrecargos, cencmbDes,
                    		conn, errorBundle, false);
                    // The new predebit is inserted as "PEN" and then promoted to "CAL" in a second
                    // update.
                    newPrecargo.setCodEstado("CAL");
                    newPrecargo.update(conn);
                } else {
                	CencmbGrupoDesvios cencmbDes = CencmbGrupoDesvios.read(conn,
    		                lNGrupoDesvios);
                	cencmbDes.setImpDesvioSap(cencmbDes.getImpDesvio());
                	cencmbDes.setImpDesvio(0);
                	cencmbDes.setFecHorActExtended(new java.sql.Date(
                	        (new java.util.Date()).getTime()));
                	cencmbDes.update(conn);
                }
            }
        } catch (Exception e) {
            milog.error(e.toString());
            throw e; // re-lanzamos la exception original
        }
        log.trace("Fin setDesviosEnPrecargo");
    }

    /**
     * Metodo que inserta los datos relacionados
     * con los desvios en el comprobante de pago.
     * @param conn -> conexion actual.
     * @param nUsuario -> Usuario que realiza la operacion.
     * @param compPago -> Datos a insertar
     * @param lNGrupoDesvios -> numero del grupo de desvios.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @throws BusinessRuleException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    private void setDesviosEnCompPago(Connection conn,
            long nUsuario,
            IBillPrefactToFactDeviationRequest.PreBillSelectedList.PreBillSelected compPago,
            long lNGrupoDesvios,
            ResourceBundle errorBundle)
            throws BusinessRuleException, InvalidRequest, 
            GcgcCorruptedRegisterException, SQLException {
        
        Log log = Log.getInstance();
        log.trace("Inicio setDesviosEnCompPago");
        
        try {
            CencmbComprPago cmbComprPago = CencmbComprPago
                    .read(conn, compPago.getNPrefacturas());
            if (cmbComprPago == null) {
                
                throw new BusinessRuleException(
                        errorBundle.getString("errRegisterNotFound"), 1);
            }
            cmbComprPago.setNGrupoDesvios(lNGrupoDesvios);
            // A payment commitment is only linked to the group. No amount is moved and nothing new
            // is generated.
            cmbComprPago.setOptimistLock(compPago.getOptimistLock());
            cmbComprPago.setFecHorActExtended(new java.sql.Date(
                    (new java.util.Date()).getTime()));
            cmbComprPago.setNUsuario(nUsuario);
            cmbComprPago.update(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } catch (GcgcCorruptedRegisterException e) {
            e.printStackTrace();
            throw e;
        }
        log.trace("Fin setDesviosEnCompPago");
    }

    /**
     * Metodo que crea un nuevro historico con los datos de los desvios.
     * @param conn -> coneccion actual.
     * @param lNGrupoDesvios -> numero del grupo de desvios.
     * @param errorBundle -> Parametro de recogida de mensajes de error
     * @param nUsuario -> Usuario que realiza la operacion.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void setHcoDesvios(Connection conn,
            long lNGrupoDesvios,
            ResourceBundle errorBundle, long nUsuario)
    throws BusinessRuleException, SQLException {
        Log log = Log.getInstance();
        log.trace("Inicio setHcoDesvios ");
        // Rellamos los datos del histórico.
        CencmbHistoricos cmbHco = new CencmbHistoricos();
        // The id is taken before insert so it can be logged. The history row records the deviation
        // as document type "DES" in state "CAL".
        cmbHco.newId(conn);
        cmbHco.setNGrupoDesvios(lNGrupoDesvios);
        // El tipo de documento es desvio
        cmbHco.setCodTipoDocumento("DES");
        cmbHco.setCodEstado("CAL");      
        cmbHco.setFecCambio(new java.sql.Date((new java.util.Date())
                .getTime()));
        cmbHco.setOptimistLock(cmbHco.getOptimistLock());
        // Control de usuarios COI/CMB
        cmbHco.setFecHorActExtended(new java.sql.Date((new java.util.Date())
            .getTime()));
        cmbHco.setNUsuario(nUsuario);
        // The same user is recorded as both the acting user and the process user.
        cmbHco.setNUsuarioProceso(nUsuario);
        log.trace("Insertado Nuevo Histórico para el Desvío N_HISTORICO = "
                + cmbHco.getNHistorico());
        cmbHco.insert(conn);
        log.trace("Fin setHcoDesvios");
    }
    
    /**
     * Llamada al método de invocación del servicio SAP
     * para el envío de datos económicos a SAP.
     * 
     * @throws BusinessRuleException
     * @throws Exception
     * 
     */
    private void sendEconomicDataToSAP(Connection conn,
            BillPrefactToFactDeviationRequestDOMImpl rq, long lNGrupoDesvios,
            String strFacturReal, ResourceBundle errorBundle) 
            	throws BusinessRuleException, Exception {

        // Log
        Log log = Log.getInstance();
        log.trace("Inicio sendEconomicDataToSAP "); 
    	
        // Clave del movimiento del desvio a enviar a SAP.
        Long lgKeyToSAP = null;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        
        rqHeader.setCountry(rq.getCountry());
        rqHeader.setLanguage(rq.getLanguage());
        rqHeader.setProfile(rq.getProfile());
        rqHeader.setUser(rq.getUser());
        rqHeader.setErrBundle(errorBundle);
        rqHeader.setConn(conn);

        // Ultimo dia del mes contable y fecha actual del servidor
        Date dtMesContab = CenCmbDate.lastDay(new Date(rq.getMesContable().getTime()));
        Date dtDeviation = new Date((new java.util.Date()).getTime());

        // By default the posting date is the last day of the accounting month. If the company
        // parameter selects the deviation date and today is not after that last day, today is used
        // instead. For example, with a month ending on the 30th and today the 12th, the 12th is
        // sent. If today is past the month end, the last day is kept.
        if (sendSapDateDeviation(conn, errorBundle, rq.getUser().getId())
                && !dtDeviation.after(dtMesContab)) {
            dtMesContab = dtDeviation;
        }
        
        lgKeyToSAP = getKeyToSendDataToSAP(rq, lNGrupoDesvios,
        		dtMesContab, rqHeader); 
        
        // With no key for the deviation movement, nothing is sent for any bill, prebill or payment
        // commitment.
        if (lgKeyToSAP != null) {
            sendEconomicDataForBills(rq, lgKeyToSAP, 
                    dtMesContab, rqHeader);
            sendEconomicDataForPreBills(rq, lgKeyToSAP, 
                    dtMesContab, rqHeader, strFacturReal);
        }

        // LOG
        log.trace("Fin sendEconomicDataToSAP");
    }//--- End of sendEconomicDataToSAP
    
    
    /**
     * Llamada al metodo de obtencion de la clave con la que
     * se almacenan los datos a enviar a SAP. 
     * @param rq 
     * @param lNGrupoDesvios
     * @param datMesContable
     * @param rqHeader
     * @return Clave con la que se han insertado los datos a enviar a SAP.
     * @throws BusinessRuleException
     * @throws Exception
     */
    private Long getKeyToSendDataToSAP(BillPrefactToFactDeviationRequestDOMImpl rq
    		, long lNGrupoDesvios, Date datMesContable
    		, CenRqHeaderData rqHeader) throws BusinessRuleException, Exception {
    	
    	Long lgResult = null;
    	// The movement type for the deviation comes from a global constant, so it is the same for
    	// every request.
    	String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, "CMB_envio_SAP_tipo_DESVIO", rqHeader.getErrBundle());
    	// Obtenemos la clave del movimiento del desvio para su envio a SAP.
        lgResult = CenCmbInsertDataSAP
            .getKeyForMovementSAP(strCode, new Long(lNGrupoDesvios),
                    datMesContable, rqHeader);  

    	
    	return lgResult;
    } //--- End of getKeyToSendDataToSAP


    /**
     * Envia a SAP los datos economicos de las facturas seleccionadas.
     * @param rq 
     * @param lgCodeToSAP
     * @param datMesContable
     * @param rqHeader
     * @throws BusinessRuleException
     * @throws SQLException 
     * @throws InvalidRequest
     */
    private void sendEconomicDataForBills(BillPrefactToFactDeviationRequestDOMImpl rq,
    		Long lgCodeToSAP, Date datMesContable, CenRqHeaderData rqHeader) 
    				throws BusinessRuleException, SQLException, InvalidRequest {
   
        // Log
        Log log = Log.getInstance();
        log.trace("Inicio sendEconomicDataForBills");
        String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, "CMB_scheme_value_factura", rqHeader.getErrBundle());
        Long lgFactura, codToSap;
        IBillPrefactToFactDeviationRequest.BillSelectedList listaFacturas
        = rq.getBillSelectedList();
        for (int i = 0; i < listaFacturas.getBillSelectedCount(); i++) {
            IBillPrefactToFactDeviationRequest.BillSelectedList.
            BillSelected factura = listaFacturas.getBillSelected(i);
            lgFactura = new Long(factura.getNFacturas());
            // A key is fetched for every selected bill, even one whose movement is not created
            // below.
            codToSap = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode
        			, lgFactura, datMesContable, rqHeader);
            if (!isBillPreDeliverySend(rqHeader.getConn(), lgFactura)) {
                CenCmbSAPBill_PreBill.createMovementSAP(strCode, lgFactura
        				, codToSap, datMesContable, rqHeader);
            }
        }
        
        // LOG
        log.trace("Fin sendEconomicDataForBills");
    } //--- End of sendEconomicDataForBills
    
    /**
     * This is true only when the bill exists, is a pre-delivery bill and is already flagged as
     * sent. A missing bill gives false, so a movement is created for it.
     */
    private boolean isBillPreDeliverySend(Connection conn, long nFacturas)
		throws SQLException {
        boolean sendSap = false;
        CencmbFacturas cmbFact = CencmbFacturas.
            read(conn, nFacturas);
        if (cmbFact != null) {
            if (cmbFact.getPreDelivery()) {
                if (cmbFact.getFlagEnvioSistEcon()) {
                    sendSap = true;
                }
            }
        }
        return sendSap;
    }//--- End of isBillPreDeliverySend


    /**
     * Envia a SAP los datos economicos de las prefacturas y
     * compromisos de pago seleccionados, anulando los movimientos
     * ya enviados cuando corresponda.
     * @param rq 
     * @param lgCodeToSAP
     * @param datMesContable
     * @param rqHeader
     * @param strFacturReal
     * @throws BusinessRuleException
     * @throws Exception
     */
    private void sendEconomicDataForPreBills(BillPrefactToFactDeviationRequestDOMImpl rq,
    		Long lgCodeToSAP, Date datMesContable,
    		CenRqHeaderData rqHeader, String strFacturReal) 
				throws BusinessRuleException, Exception {

        // Log
        Log log = Log.getInstance();
    	log.trace("Inicio sendEconomicDataForPreBills ");
    	// Declaracion de variables
    	String strCodreference = "";
    	long nConceptosMarco = 0;
    	Long lgPrefactura, codToSap;
    	String comprPago = CenCmbShared.getGlobalCteString(rqHeader.getConn()	
    			, "CMB_scheme_value_comppag", rqHeader.getErrBundle());
    	String anulComprPago = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, "CMB_scheme_value_anucomp", rqHeader.getErrBundle());
    	String prefact = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, "CMB_scheme_value_prefact", rqHeader.getErrBundle());
    	
    	// Modificación para que diferencie el valor del envio entre prefactura
    	// y anulación de prefactura.
    	String anulPrefact = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, "CMB_scheme_value_anupref", rqHeader.getErrBundle());
    	
    	// Integración facturación Leasing.
        // Obtencion del tipo de Factura Real para comprobar si el es CP 
        // o no.
        String facturRealCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                _CMB_FACTUR_REAL_CP, rqHeader.getErrBundle());
    	
        // Cadenas con los códigos que se incluiran en el envio.
        String strCodePrefact = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, (strFacturReal.equals(facturRealCP))
    			?"CMB_scheme_value_comppag"
    			:"CMB_scheme_value_prefact", rqHeader.getErrBundle());
    	String strCodeAnuPrf = CenCmbShared.getGlobalCteString(rqHeader.getConn()
    			, (strFacturReal.equals(facturRealCP))
    			?"CMB_scheme_value_anucomp"
    			:"CMB_scheme_value_anupref", rqHeader.getErrBundle());
    	
        CencmbPrefacturas cmbPrefacturas = null;
        CencmbComprPago cmbComprPago = null;
		boolean booEnvioSistEcon = false;
        IBillPrefactToFactDeviationRequest.PreBillSelectedList listaPreFacturas
        = rq.getPreBillSelectedList();
        for (int i = 0; i < listaPreFacturas.getPreBillSelectedCount(); i++) {
            IBillPrefactToFactDeviationRequest.PreBillSelectedList.
            PreBillSelected objPrefactura = listaPreFacturas.getPreBillSelected(i);                	    
            lgPrefactura = new Long(objPrefactura.getNPrefacturas());
            if (objPrefactura.getTipo() != null 
            		&& objPrefactura.getTipo().intValue() == 2) {
            	cmbComprPago = CencmbComprPago.read(rqHeader.getConn()
            			, lgPrefactura);
            	booEnvioSistEcon = !cmbComprPago.getFlagEnvioSistEcon();
            	strCodreference = cmbComprPago.getCodCompPago();
            	nConceptosMarco = cmbComprPago.getNConceptosMarco();
            	// Each item sets both send codes from its own type, whatever was picked from
            	// strFacturReal above. Tipo 2 is a payment commitment and uses the comppag and
            	// anucomp codes. Every other tipo uses the prefact and anupref codes.
            	if (!strCodePrefact.equals(comprPago)) {
            		strCodePrefact = comprPago;
            	}
            	if (!strCodeAnuPrf.equals(anulComprPago)) {
            		strCodeAnuPrf = anulComprPago;
            	}
            } else {
            	cmbPrefacturas = CencmbPrefacturas.read(rqHeader.getConn()
            			, lgPrefactura);
            	booEnvioSistEcon = !cmbPrefacturas.getFlagEnvioSistEcon();
            	strCodreference = cmbPrefacturas.getCodPrefac();
                nConceptosMarco = cmbPrefacturas.getNConceptosMarco();
            	if (!strCodePrefact.equals(prefact)) {
            		strCodePrefact = prefact;
            	}
            	if (!strCodeAnuPrf.equals(anulPrefact)) {
            		strCodeAnuPrf = anulPrefact;
            	}
            }
			codToSap = CenCmbInsertDataSAP.getKeyForMovementSAP(
					strCodePrefact, lgPrefactura, datMesContable, rqHeader);
			// A send movement is created only when the item's economic-system flag is not yet set.
			// The key is still fetched for every item.
			if (booEnvioSistEcon) {
				CenCmbSAPBill_PreBill.
					createMovementSAP(strCodePrefact, lgPrefactura, 
							codToSap, datMesContable, rqHeader);
			}        
            // An annulment is sent only while this reference and framework concept has more sends
            // than annulments. For example, 2 sends and 1 annulment give true, and 1 and 1 give
            // false. So repeated runs don't annul the same movement twice.
            boolean booAnnul = checkIfAnnulMov(rqHeader, strCodreference,
            		nConceptosMarco, strCodePrefact, strCodeAnuPrf);
            if (booAnnul) {
                // The annulment is tied to the deviation's own key, lgCodeToSAP, not to the key
                // fetched for this item.
                CencmbEnviosSistemaEconDet cmbEnvio = CenCmbSAPBill_PreBill
                		.AnnulMovementSAP(strCodeAnuPrf, lgPrefactura, 
                		lgCodeToSAP, datMesContable, rqHeader);
                String codExt = getCodeExt(rqHeader.getConn(), lgCodeToSAP, 
                    rqHeader.getErrBundle());                                  
                // The centre code is replaced only when a code was found and it differs from the
                // one already on the annulment.
                if (!codExt.equals("") && !codExt.equals(cmbEnvio
                		.getCodCentro())) {
                    cmbEnvio.setCodCentro(codExt);
                    cmbEnvio.update(rqHeader.getConn());
                }         
    		}
		}
        // LOG
        log.trace("Fin sendEconomicDataForPreBills");
    }
    
    /**
     * 
     * Metodo que obtiene el codigo centro del sistema economico.
     * 
     * @param conn -> Conexion
     * @param lgCodeToSAP -> id envio sie
     * @param bundle -> recurso mensajes
     * @return codigo del centro
     * @exception  BusinessRuleException, SQLException
     */
    private String getCodeExt(Connection conn, long lgCodeToSAP, 
            ResourceBundle bundle)
        throws SQLException, BusinessRuleException {
        /** Saca el almacén del envio */
        long codAlmacen = 0;
        // Each missing link in this chain leaves a default. The warehouse defaults to 0, the
        // characteristic type to "0" and the inventory id to 0. An empty result means no centre
        // code was found.
        CencmbEnviosSistemaEconomic cmbEnvios = CencmbEnviosSistemaEconomic
                .read(conn, lgCodeToSAP);
        if (cmbEnvios != null) {
            CencmbConfigEnvioSie cmbConfig = CencmbConfigEnvioSie
                    .read(conn, cmbEnvios.getNConfigEnvioSie());
            if (cmbConfig != null) {
                codAlmacen = cmbConfig.getCodAlmacen();
            }
        }       
        /** Saca el Id dentro de la valores-atributos */
        String codigo = "0";
        long refCodeSend = CenCmbShared.getGlobalCteLong(conn        
                , "CMB_parque_cod_envio", bundle);
        
        CenbdtRefCodParam bdtRefCodParam = CenbdtRefCodParam
                .read(conn, refCodeSend);
        if (bdtRefCodParam != null) {
            codigo = bdtRefCodParam.getCodigo();
        }        
        /** Saca el Id secuencial del inventario usando el codigo de almacen */
        long idSecInventario = 0;
        // The warehouse code from the send configuration is matched against the element's
        // sequential id. The first match is used.
        String strWhere = "ID_SECUENCIAL_ELEMENTOS = " + codAlmacen;
        List listBdeElem = CenbdeElementos.search(conn, strWhere, "");
        if (!listBdeElem.isEmpty()) {
            CenbdeElementos bdeElem = (CenbdeElementos) listBdeElem.
                    get(0);
            idSecInventario = bdeElem.getIdSecuencialInventario();
        }    
        /** Saca el codigo centro */
        String codExt = "";
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("ID_SECUENCIAL_INVENTARIO = ")
            .append(idSecInventario).append(" AND ID_TIPO_RESTO = ")
            .append(codigo);
        // The centre code is the characteristic value of that inventory for the type code read
        // from the global parameter. The first match is used.
        List listValorCaract = CenbdeValorCaracTipo.search(conn
                , strBuffer.toString(), "");
        if (!listValorCaract.isEmpty()) {
           CenbdeValorCaracTipo bdeValorCarac = 
        	   	(CenbdeValorCaracTipo) listValorCaract.get(0);
           codExt = bdeValorCarac.getValorCaracteristica();
        }
        return codExt;
    }
    
    /**
     * Metodo que determina si se anula un movimiento ya enviado
     * en la tabla ENVIOS_SISTEMA_ECON_DET
     * o no.
     * @return true->		Anular un movimiento ya enviado
     * 			false->		No es necesario anular un movimiento ya enviado
     *@param rqHeader -> Cabezera
     *@param strCodreference ->Codigo de referencia
     *@param nConceptosMarco -> Identificador en la 
     *tabla CMB_CONCEPTOS_MARCO 
     *@param strCodePrefact -> Codigo tipo envio
     *@param strCodeAnuPrf -> Codigo tipo envio
     *@return boolean
     *@exception SQLException
     */
    private boolean checkIfAnnulMov(CenRqHeaderData rqHeader,
                String strCodreference, long nConceptosMarco,
                String strCodePrefact, String strCodeAnuPrf)
            throws SQLException {
        long maxMovPrefact = 0;
        long maxMovAnuPrefact = 0;
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        sbWhere.append("REFERENCIA='").append(strCodreference)
            .append("'").append(" AND N_CONCEPTOS_MARCO=")
            .append(nConceptosMarco)
            .append(" AND COD_TIPO_DOCUMENTO='")
            .append(strCodePrefact).append("'");
        // Both counts use the same reference and framework concept and differ only in document
        // type: send or annulment.
        maxMovPrefact = CencmbEnviosSistemaEconDet
                .countByCriteria(rqHeader.getConn(), sbWhere.toString());
        sbWhere = new StringBuffer(_INIT_SIZE);
        sbWhere.append("REFERENCIA='")
        .append(strCodreference).append("'")
        .append(" AND N_CONCEPTOS_MARCO=")
        .append(nConceptosMarco)
        .append(" AND COD_TIPO_DOCUMENTO='")
        .append(strCodeAnuPrf).append("'");
        maxMovAnuPrefact = CencmbEnviosSistemaEconDet
        .countByCriteria(rqHeader.getConn(), sbWhere.toString());
        return (maxMovPrefact > maxMovAnuPrefact);
    }
    
    /**
     * Comprobamos si hay que cambiar la fecha
     * del desvio por la contable
     * @param conn
     * @param errBundle
     * @param user
     * @return true -> Actualizar fecha envio con desvio.
     * 		 false -> No actualizar la fecha de envio
     * @throws BusinessRuleException
     * @throws SQLException
     */
	public static boolean sendSapDateDeviation(Connection conn,
			ResourceBundle errBundle, long user)
			throws BusinessRuleException, SQLException {
		// The company is resolved from the user's data for module "CMB", so different users can
		// get different answers.
		boolean lbReturn = false;

	    // Obtenemos la informacion del usuario
	    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData =
	    	CenBdiSearchUserInfoHelper.
	    	getUserInfoByModule(user, "CMB");
	    // Obtenemos el Codigo de la empresa
	    long lIdCompany = new Long(objCenBdiSearchUserInfoData.
	    	getCodEmpresa()).longValue();
	
		// This is true only when the company's parameter equals the global constant for using the
		// deviation date.
		long lCheckValue = CenCmbParamFuncComb.getParamLongByCompany(conn,
				lIdCompany, "SAPtipoFecContableFact", errBundle);
	
		// Si SAPtipoFecContableFact coincide con CMB_SAP_FecContabFact_FecDesvio
		if (lCheckValue == CenCmbShared.getGlobalCteLong(conn,
				"CMB_SAP_FecContabFact_FecDesvio", errBundle)) {
			lbReturn = true;
		}
	
		return lbReturn;
	}

    //Parametro global, para saber si utilizar la pantalla nueva por ahora.
    private static String mejPopupDesvios = "";
}
