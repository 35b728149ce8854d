package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulAgreementRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service AnnulAgreement.
 * Anula los compromisos de pago que se le indique y trata el compromiso
 * anterior del mismo código.
*/
public class CenCmbAnnulAgreement implements Service {
	Log miLog = Log.getInstance();
	/**
	 * Entry point of the service: validates the request, annuls the compromise it names and
	 * commits. The returned result carries only the method.
	 */
	public Result execute(Request _request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
		Result rs = new ResultDOMImpl();
                Method method = _request.getMethod();
                // Parámetros del xml entrada
                long lon_idCompromiso=0;
                long lon_optimistLock=0;

		ResourceBundle _resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(_request.getLanguage().getLanguageCode(), _request.getCountry().getCountryCode()));
		Pool dbPool = null;
		Connection conn = null;
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off so every update made here, including those of the nested
			// annulments and the SAP movement inserts on the same connection, is committed once
			// after annulAgreement returns or rolled back together on any exception.
			conn.setAutoCommit(false);

			rs.setMethod(method);
			AnnulAgreementRequestDOMImpl rq = (AnnulAgreementRequestDOMImpl) _request;
                        //Validación del XML entrada
                        try {
			        rq.validateMandatoryFields();
                        } catch( MissingMandatoryFieldException e ) {
                            miLog.error( e.toString() );
                            throw new BusinessRuleException( _resourceBundle.getString( "MissingMandatoryFieldInRequestXML" ), 1L);
                        } catch( InvalidValueFormatException e ) {
                            miLog.error( e.toString() );
                            throw new BusinessRuleException( _resourceBundle.getString( "InvalidRequestXMLFormat" ), 1L);
                        }
                        //Recogida de valores parámetros
			lon_idCompromiso = rq.getIdCompromiso();
                        lon_optimistLock = rq.getOptimistLock();
			long idUsuario = _request.getUser().getId();


                        //Proceso de anulación del compromiso
		        annulAgreement(lon_idCompromiso, lon_optimistLock, conn, _resourceBundle, _request, miLog);
			conn.commit();
		} catch (Exception e) {
			miLog.error(e.toString());
			try {
				conn.rollback();
				miLog.trace("rollback");
			} catch (Exception e2) {
				miLog.error(e2.toString());
			}
			throw e;
		} finally {
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		return rs;
	}

	/**
	 * Annuls with an empty observation and today's date as annulment date.
	 */
	public static void annulAgreement(long lon_idCompromiso, long lon_optimistLock, Connection conn,
	                                 ResourceBundle _errorBundle, Request rq, Log miLog)
                            throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
		Date Dat_current=new Date(new java.util.Date().getTime());
                annulAgreement(lon_idCompromiso,lon_optimistLock,conn,_errorBundle,rq,miLog,"",Dat_current);
        }

	/**
	 * Annuls one payment compromise and then handles the ones linked to it. Nested calls use the
	 * same connection, observation and date, so all rows touched by one request share one
	 * timestamp.
	 */
	public static void annulAgreement(long idCompromiso, long optimistLock, Connection conn,
	                                 ResourceBundle errorBundle, Request rq, Log miLog, String observation, Date date)
                            throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

		long idUsuario=rq.getUser().getId();
                CencmbComprPago ccpRegister=null;
                CencmbComprPago ccpRegisterBefore=null;
                boolean booRes=false;
 		Vector Vec_compromiso_anterior = new Vector();
	        String  Str_where = new String();
       		String  Str_sort  = new String();
                String  Str_codigo= new String();
                String  Str_message=new String();
                String  Str_tipoDocumento=new String();
                String  Str_estado=new String();
                Vector vectorInserted = new Vector();

		miLog.trace("BEGIN annulAgreement ************");
                //Proceso de anulación del compromiso indicado
                //1. Actualizar el campo estado a ANU en el compromiso indicado
                //2. Tratar el compromiso anterior del mismo código
                //Lectura del compromiso
                ccpRegister= CencmbComprPago.read(conn,idCompromiso);
                if(ccpRegister==null){
                    miLog.error(errorBundle.getString("errRegisterNotFound"));
                    throw new BusinessRuleException( CenCmbError.getString( errorBundle, "errNotFound", "billErrCompromises" ), 1L );
                }
                // Version and type are taken before the state change because they decide which
                // branch below runs.
                long lon_version = ccpRegister.getCodVersion();
                String Str_typeCompr =ccpRegister.getCodTipoCompr();
                ccpRegister.setCodEstado("ANU");
                ccpRegister.setOptimistLock(optimistLock);
		// Marking this row ANU first matters: the later search for non-annulled versions of the
		// same code must not find the row being annulled.
		booRes=ccpRegister.update(conn);
                if(!booRes){
                    throw new BusinessRuleException( CenCmbError.getString( errorBundle, "errUpdating", "billErrCompromises" ), 1L );
                }
                    // Proceso que determina si el compromiso es el origen de algún compromiso
		if (lon_version==1){
                   miLog.trace("annulAgreement:search for delete unbalance and period punishment compromises");
                   if (Str_typeCompr.equals("COM")){
                        //Búsqueda de compromisos por desvío asociados
                        Vector searchUnbalanceCompr = CenCmbCommonAnnulProcess.
                             getAsociatedUnbalance(ccpRegister.getNComprVersion(),false,conn);
                        for (int index=0;index<searchUnbalanceCompr.size();index++){
                             CencmbComprPago cmbComprPago = (CencmbComprPago) searchUnbalanceCompr.elementAt(index);
                             annulAgreement(cmbComprPago.getNComprPago(),cmbComprPago.getOptimistLock(),conn,
                                                   errorBundle,rq,miLog,observation,date);
                        }
                        //Búsqueda de compromisos por falta de periodo punitivo
                        Vector searchPeriodCompr = CenCmbCommonAnnulProcess.
                                getAsociatedPeriodPunishment(ccpRegister.getNComprVersion(),false,conn);
                        for (int index=0;index<searchPeriodCompr.size();index++){
                             CencmbComprPago cmbComprPago = (CencmbComprPago) searchPeriodCompr.elementAt(index);
                             annulAgreement(cmbComprPago.getNComprPago(),cmbComprPago.getOptimistLock(),conn,
                                                   errorBundle,rq,miLog,observation,date);
                        }
                   }
                }
                else{
                  miLog.trace("annulAgreement:annul the agreement with version n-1");
                  //Busca el compromiso anterior

	          //Lectura compromiso con versión menor
                  long lonVersionAnt=(lon_version-1);
		  // The code goes into a hand-built WHERE clause, so single quotes are doubled; a code O'X
		  // becomes O''X.
		  Str_codigo = escapeSql(ccpRegister.getCodCompPago());
                  Str_sort = "";
                  Str_where = "cod_comp_pago='" + Str_codigo + "' and " +
                           "cod_version=" + String.valueOf(lonVersionAnt);
                  // A null regularization date marks a pre-regularization compromise. In that case
                  // only version n-1 is looked for, e.g. version 3 looks for version 2.
                  if (ccpRegister.isNullFecRegul()){
                  //Si el seleccionado es el de prerregularización anulo el anterior si es de la versión anterior
                      Vec_compromiso_anterior = CencmbComprPago.search(conn,Str_where,Str_sort);
                      if (Vec_compromiso_anterior.size() > 0 ) {
                                   ccpRegisterBefore =
                                        (CencmbComprPago)Vec_compromiso_anterior.elementAt(0);
                                   //Antes de anular el compromiso anterior se envía el movimiento de anulación a SAP
                                   Date dtContauble=ccpRegister.getFecAlta();
                                   // The anucomp scheme makes sendEconomicDataForOblPay issue an
                                   // annulment movement for this compromise, using its creation
                                   // date as the accounting date. This is sent before the previous
                                   // version is annulled.
                                   String strCode=CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anucomp", errorBundle);
                                   sendEconomicDataToSAP(conn,rq,strCode, new Long(ccpRegister.getNComprPago() ),
                                                    dtContauble,errorBundle);
                                   // Anulamos compromiso anterior
                                   annulAgreement(ccpRegisterBefore.getNComprPago(),ccpRegisterBefore.getOptimistLock(),
                                               conn,errorBundle,rq,miLog,observation,date);
                      }//if (Vec_compromiso_anterior.size() >0 ) {

                  } else {
                      //Si es el de bandera se quita la fecha de regularización
                      //al compromiso no anulado de versión más alta
                      Str_where = " cod_comp_pago='" + Str_codigo + "' "
                                    + " and cod_estado<>'" + "ANU" + "'";
                      // Descending version order puts the highest non-annulled version of the code
                      // first. That one is reopened by clearing its regularization date.
                      Str_sort = " COD_VERSION DESC";
                      Vec_compromiso_anterior = CencmbComprPago.search(conn,Str_where,Str_sort);
                      if (Vec_compromiso_anterior.size() > 0 ) {
                                   ccpRegisterBefore =
                                        (CencmbComprPago)Vec_compromiso_anterior.elementAt(0);
                                   // The accounting date comes from the annulled compromise, not
                                   // from the reopened one.
                                   Date dtContauble=ccpRegister.getFecAlta();
                                   ccpRegisterBefore.setNUsuario(idUsuario);
                                   ccpRegisterBefore.setFecHorActExtended(date);
                                   ccpRegisterBefore.setNullFecRegul();
		                   booRes=ccpRegisterBefore.update(conn);
                                   if(!booRes){
                                       throw new BusinessRuleException( CenCmbError.getString( errorBundle, "errUpdating", "billErrCompromises" ), 1L );
                                   }
                                   //Envía movimientos a SAP con datos anteriores
                                   String strCode=CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_comppag", errorBundle);
                                   sendEconomicDataToSAP(conn,rq,strCode, new Long(ccpRegisterBefore.getNComprPago()),
                                                    dtContauble,errorBundle);
                      }//if (Vec_compromiso_anterior.size() >0 ) {
                  }
                }//if (lon_version==1){
                miLog.trace("annulAgreement:update compromise");
		// Re-read so this update starts from the row as left by the first update and by the nested
		// calls, not from the object read at the start.
		ccpRegister = CencmbComprPago.read(conn,idCompromiso);
                // The link to a regularization compromise is dropped on annulment.
                if (!ccpRegister.isNullNComprpagoRegul()) {
                    ccpRegister.setNullNComprpagoRegul();
                }
                // An existing regularization date is kept; only an empty one receives the
                // annulment date.
                if (ccpRegister.isNullFecRegul()) {
                    ccpRegister.setFecRegul(date);
                }
                ccpRegister.setNUsuario(idUsuario);
                ccpRegister.setFecHorActExtended(date);
		booRes=ccpRegister.update(conn);
                if(!booRes){
                    throw new BusinessRuleException( CenCmbError.getString( errorBundle, "errUpdating", "billErrCompromises" ), 1L );
                }
                //Graba historico
                Str_tipoDocumento="CPA";
                Str_estado="ANU";
                Str_message=" ";
                // History is recorded under document type CPA with the compromise's version. A
                // false result aborts the whole annulment.
                booRes=CenCmbSaveHistoric.saveHistoricWithVersion(conn,Str_tipoDocumento,Str_estado,date,
                            observation,Str_message,ccpRegister.getNComprVersion(),idUsuario,ccpRegister.getCodVersion());
                if(!booRes) {
	            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errUpdating", "histErr"), 1L);
                }
                //Proceso prefactura negativa energía bocamina
                //Obtenemos el punto de sumnistro
                CencmbUnidadSumin cmbUnidadSumin=CencmbUnidadSumin.read(conn,ccpRegister.getNUnidadSumin());
                if (cmbUnidadSumin!=null) {
                    //Si es bocamina el compromiso tiene que anularse la prefactura que se generó
                    CencmbConceptosMarco cmbConceptosMarcoCP=CencmbConceptosMarco.read(conn,ccpRegister.getNConceptosMarco());
                    if (cmbConceptosMarcoCP!=null) {
                        CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn,cmbConceptosMarcoCP.getNMarcosEntrega());
                        //Proceso para punto de suministro al que se aplica bocamina
                        if(cmbMarcosEntrega != null && cmbUnidadSumin.getCodTipoUdSumin().equals("AL") &&
                           cmbConceptosMarcoCP.getCodTipoConcepto().equals("CC") && cmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
                            //Si es bocamina anulamos la prefactura negativa asociada al punto de suministro
                            CenCmbCommonPreBill.anullNegativePfBocamina(conn, cmbConceptosMarcoCP, ccpRegister.getFecDesde(),ccpRegister.getFecHasta(),
                                    cmbUnidadSumin, errorBundle, rq, miLog,observation,idUsuario,date );
                        }//if (cmbMarcosEntrega.getCodTipoMarco().equals("EC"))
                    }//  if (cmbConceptosMarcoCP!=null) {
                }//if (cmbUnidadSumin!=null)
		miLog.trace("Ends annulAgreement");
	}
        /**
         * Duplica las comillas simples de un valor que se incluye en una condición SQL.
         */
        private static String escapeSql(String value) {
            // Null passes through unchanged.
            return value == null ? null : value.replace("'", "''");
        }
        /**
         * Envía los movimientos a SAP.
         * Si todo ha ido bien envía los movimientos económicos a SAP.
         * @exception BusinessRuleException Se produce error al barajar keys para SAP.
         * @exception Exception Se produce error del sistema.
         */
        private static void sendEconomicDataToSAP(Connection _conn, Request _rq, String strCode,
                                                  Long lgOblPay, Date _dtMesContab,ResourceBundle _errorBundle)
                                                  throws BusinessRuleException, Exception{

            CenRqHeaderData rqHeader=new CenRqHeaderData();
            rqHeader.setCountry(_rq.getCountry());
            rqHeader.setLanguage(_rq.getLanguage());
            rqHeader.setProfile(_rq.getProfile());
            rqHeader.setUser(_rq.getUser());
            rqHeader.setErrBundle(_errorBundle);
            rqHeader.setConn(_conn);

            Long lgKeyToSAP=null;
            // Movements are dated at the last day of the month of the given date.
            _dtMesContab=CenCmbDate.lastDay(_dtMesContab);
            // Se busca un código clave para relacionar los movimientos con SAP.
            lgKeyToSAP=getKeyToSendDataToSAP(lgOblPay,_dtMesContab,rqHeader);
            if (lgKeyToSAP!=null) {
                sendEconomicDataForOblPay(lgKeyToSAP, strCode, lgOblPay,_dtMesContab, rqHeader);
            }
        }
        /*
         Obtiene una clave para enviar los datos de un documento a SAP. Todos los mov
         imientos que se envían para un mismo documento SAP (factura o abono)
         deben identificarse con un mismo KEY, generado con esta función.
         @exception BusinessRuleException Se produce un error de negocio.
         @exception Exception Se produce algún otro error.
        */
        private static Long getKeyToSendDataToSAP(Long _lgOblPay, Date dat_mesContable, CenRqHeaderData _rqHeader)
                                                  throws BusinessRuleException, Exception{
            Long lgResult=null;
            String strCode=CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_scheme_value_comppag",_rqHeader.getErrBundle());
            lgResult=CenCmbInsertDataSAP.getKeyForMovementSAP(strCode,_lgOblPay,dat_mesContable,_rqHeader);
            return lgResult;
        }
	/**
         * Envía los movimientos a SAP para una orden de pago.
         */
        private static void sendEconomicDataForOblPay(Long _lgCodeToSAP,String _strCode, Long _lgOblPay,Date _dtmesContable, CenRqHeaderData _rqHeader)
            throws BusinessRuleException, Exception{
            // Only the comppag scheme creates movements; any other scheme, such as anucomp,
            // produces annulment movements.
            if (_strCode.equals(CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_scheme_value_comppag",_rqHeader.getErrBundle())))
              CenCmbSAPBill_PreBill.createMovementSAP(_strCode,_lgOblPay,_lgCodeToSAP,_dtmesContable, _rqHeader);
            else
              CenCmbSAPBill_PreBill.AnnulMovementSAP(_strCode,_lgOblPay,_lgCodeToSAP,_dtmesContable,_rqHeader);
        }
}
