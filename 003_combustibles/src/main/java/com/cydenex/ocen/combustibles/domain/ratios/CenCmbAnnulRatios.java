/*
 * Annuls one consumption ratio (CencmbRatiosConsumo) as a Service. execute hands the request to
 * annulRatios, which does all its work on one pooled connection with autocommit off, commits at
 * the end and rolls back on any exception. annulRatios first validates the request and runs
 * blocking checks. It then unlinks, restores or deletes the ratio's dependent rows, deletes the
 * ratio itself and finishes with clean-ups driven by company parameters. The helpers build frame
 * subqueries, restore bill, prebill and deviation states from historic records, and run named
 * queries through GcqsQuerySystem; each takes the caller's connection, so any writes they make
 * share its transaction.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.budgets.CencmbGpDeleteRealBudget;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityConsumes;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCalculateContableConsumeData;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPAnnulRatio;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceBackdown;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUsConcept;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.AnnulRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.AnnulRatiosResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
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
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbAnnulRatios implements Service
  {
  
	/**
	 * Description written into every historic record that changeStateBillCentralAnnuled,
	 * changeStatePrebillCentralAnnuled, changeStateDeviationAnnuled and
	 * changeStateAssociatedDesvios save. It is only read, so all historic rows created by an
	 * annulment carry the same text.
	 */
	private static String sTextHistoric = "Anular ratios";
	/**
	 * Initial capacity hint for the StringBuffers and Vectors built below. It does not limit their
	 * size.
	 */
	private static final int _INI_SIZE = 100;
	/**
	 * Name of the named query that getMulticoncBills runs through GcqsQuerySystem to list the
	 * multiconcept bill numbers whose state is to be reverted.
	 */
	private static final String _ACCOUNTING_MULTICONC_BILLS_METHOD = "CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_METHOD";
	/**
	 * Name of the named query that areAllDestAnulled runs to find destination centrals whose
	 * ratios still block this annulment.
	 */
	private static final String _CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD = "CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD";
	/**
	 * Bundle key for the message used when either named query fails with a query-system or SQL
	 * error.
	 */
	private static final String _ERR_READING = "errReadingRegister";
    // Metodo de ejecucion
    public Result execute (Request request) throws BusinessRuleException,Exception,InvalidResult,InvalidRequest,DeviceException
      {
        // Definiciones
        Result rs = new ResultDOMImpl();
        // The method is kept so it can be reattached to the result below, because annulRatios
        // builds its result without one.
        Method method = request.getMethod();
        // Filled from the method further down but not used afterwards; the method object itself is
        // what goes back on the result.
        String methodName = null;
        ResourceBundle resourceBundle = null;

        // Obtener properties dependientes del lenguaje y pais en el que funcionara el sistema
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                             new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

        // Obtener el nombre del methodo
        methodName = method.getMethodName();

        // Realiza los calculos que pide la clase
        rs = annulRatios(request,resourceBundle);
        // Echoes the request's method on the returned result so the caller can match the answer to
        // the call.
        rs.setMethod(method);


        // On an exception from annulRatios nothing is returned; the exception propagates to the
        // caller after annulRatios has already rolled back and freed its connection.
        return rs;
      }


    // Metodo annulRatios.
    public ResultDOMImpl annulRatios (Request request, ResourceBundle errorBundle) throws InvalidResult,InvalidRequest,BusinessRuleException,Exception
      {
        // Definiciones
        CencmbRatiosConsumo cnmRatiosConsumo = null;
        // Loop cursors for the search results below. Each one is reassigned inside its loop, so
        // these declarations carry no state from one block to the next.
        CencmbPrefacturas cnmPrefacturas = null;
        CencmbComprPago cnmComprPago = null;
        CencmbEntregas cnmEntrega = null;
        CencmbExistencias cnmExistencia = null;
        CencmbCalidadExistencias cnmCalidadExistencias = null;
        CencmbValorCompraUs cnmValorCompraUs = null;
        CencmbCalidadRatios cnmCalidadRatios = null;
        CencmbValorCompraExist cnmValorCompraExist = null;
        CencmbValorConsExist cnmValorConsExist = null;
        CencmbPrevisPago ccalPrevisPago = null;

        // Collects, as Long, the supply unit numbers of the ratio that have at least one
        // CencmbPrevisPago row. Only its size is tested later, to decide whether the
        // payment-forecast block runs at all.
        Vector vecUSConPrevision = new Vector ();

        // Recomputed for each supply unit in the forecast block: true when no other central has a
        // ratio with that unit for the ratio month, which is the only case in which forecasts are
        // reset.
        boolean booModifyPrevisPagos = false;

        // Becomes 1 only after the ratio row is deleted successfully and is then reported with
        // rs.setAnulado. The early return of the "CON" branch never sets it on the result.
        int intResultado = 0;
        // Reused for many unrelated WHERE clauses. Several loops treat the empty string as the
        // marker for an empty OR list, so each block resets it before building.
        String stringWhere = "";
        String strFechaDesde = "";
        String strFechaHasta = "";
        String stringAux = "";
        String strCentral = "";

        // Produces the year-month text that deleteEstimatedQualityOfConsumes compares with
        // TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM').
        SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyy-MM");
        String strMonthRatio = null;
        Log milog = Log.getInstance();
        // Pool and connection are declared outside the try so the finally block can return the
        // connection to the pool.
        Pool dbPool = null;
        Connection conn = null;


        // Casting de objetos
        AnnulRatiosRequestDOMImpl rq = (AnnulRatiosRequestDOMImpl)request;

        // Formatear el resultado
        AnnulRatiosResultDOMImpl rs = new AnnulRatiosResultDOMImpl ();

        // Comprobar campos obligatorios
        try
          {
            // Validation runs before a connection is taken, so its failures need no rollback. Both
            // validation exceptions are replaced by a plain Exception that carries the localized
            // message.
            rq.validateMandatoryFields();
          }
        catch (MissingMandatoryFieldException e)
          {
           // The log line keeps the original exception text, which the rethrown Exception does not
           // carry.
           milog.error("CAPTURADO "+e.toString()+errorBundle.getString("MissingMandatoryFieldInRequestXML"));
           throw new Exception (errorBundle.getString("MissingMandatoryFieldInRequestXML"));
          }
        catch (InvalidValueFormatException e)
         {
           milog.error("CAPTURADO "+e.toString()+errorBundle.getString("InvalidRequestXMLFormat"));
           throw new Exception (errorBundle.getString("InvalidRequestXMLFormat"));
         }

        // Everything from here on runs on one connection. The catch rolls it back and rethrows,
        // and the finally returns it to the pool on every exit, the early "CON" return included.
        try
          {
            // Central code as text, reused in SQL filters and trace lines. getCentral must not be
            // null here.
            strCentral = rq.getCentral().toString();

            milog.trace("Entro en Metodo AnnulRatios de la Central " + strCentral);

            // Obtained from the pool singleton; the same pool and name pair is used to free the
            // connection in finally.
            dbPool = Pool.getInstance();

            // The owner passed is the class name; freeConnection uses the same "dbcencom" name and
            // class name so the pool can match the release to this borrow.
            conn = dbPool.getConnection("dbcencom",getClass().getName());

            // Para poder controlar la conexion se cambia AutoCommit para poder hacer un conn.commit o conn.rollback al final
            conn.setAutoCommit(false);

      	  	// The ratio type selects the branches below: "CON" may take the accounting path, and
      	  	// "FIR" adds the note, preload and existence steps. It must be non-null because equals
      	  	// is called on it.
      	  	String strTipoRatios = rq.getTipoRatios();
      	  	// Central of the ratio as a Long, passed to the deletion, budget and frame helpers.
      	  	Long centralAnularRatio = rq.getCentral();

      	  	// Read before any check. The not-found check comes only after the "CON" branch, so
      	  	// that branch runs on the request data alone.
      	  	cnmRatiosConsumo = CencmbRatiosConsumo.read(conn, rq.getNRatiosConsumo());

      	  
          	// Per-user parameter; only the value "S" matters. It chooses between the full
          	// accounting annulment with early return and the balance clean-up followed by the
          	// common path.
          	String strCierreContableEon = CenCmbParamFuncComb.getParamStringByUser(conn,
                rq.getUser().getId(),"MEJ_CIERRE_CONTABLE_EON", errorBundle);
  			// Per-user parameter; when it is "S", each preload of a "FIR" ratio goes through
  			// anularPrecargo instead of a plain unlink.
  			String mejRetenerFacturasToM2 = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),"MEJ_RETENER_FACTURAS_SAP_TO_M2",errorBundle);
            // Accounting ratios: with the parameter not "S" the whole annulment is delegated and
            // the method returns early; with "S" balances are handled here and execution continues
            // with the common steps below.
            if (strTipoRatios.equals("CON")) {
                if (!"S".equals(strCierreContableEon)) {
                    // Header that bundles country, language, profile, user, error bundle and the
                    // open connection, so callees work inside this transaction.
                    CenRqHeaderData rqHeader = new CenRqHeaderData();
          						rqHeader.setCountry(rq.getCountry());
          						rqHeader.setLanguage(rq.getLanguage());
          						rqHeader.setProfile(rq.getProfile());
          						rqHeader.setUser(rq.getUser());
          						rqHeader.setErrBundle(errorBundle);
          						rqHeader.setConn(conn);
          						//Anulacion del ratio contable
          						CenCmbCommonProcessRatiosContables.annulAccountingRatio(conn, rq, rqHeader);
          
          						// Logged before the two deletes and the commit, so the trace
          						// appears even if those steps fail afterwards.
          						milog.trace("Salgo de Metodo AnnulRatios de la Central " + strCentral);
         						// Both deletes use the ratio date as a java.sql.Date and the same
         						// connection, so they commit or roll back together with
         						// annulAccountingRatio.
         						CenCmbCalculateContableConsumeData.deleteConsumesDatas(
                      centralAnularRatio, conn, new java.sql.Date(rq.getFecha().getTime()));
                      CenCmbCalculateContableConsumeData.deleteEstimDeliveriesDatas(
                      centralAnularRatio, conn, new java.sql.Date(rq.getFecha().getTime()));
         						// Commit here because this branch returns before the common
         						// commit; the finally block still frees the connection.
         						conn.commit();
         
          						// rs goes back without setAnulado being called, so its anulado
          						// value is whatever AnnulRatiosResultDOMImpl starts with.
          						return rs;
      	  	        } else {
                    // Company-level element cache used for the order check, the balance update and
                    // the thermic test below.
                    CenCmbBdiElements cmbBdiElements = null;
                    cmbBdiElements = CenCmbBdiElements.getInstance(rq.getEmpresa());
          		        
                    // A true result means another central's ratio must be annulled first; the
                    // exception thrown here triggers the rollback in the catch.
                    if (CenCmbCommonProcessRatiosContables.validationAnnulationOrder(
                        conn, 
                        centralAnularRatio, 
                        new java.sql.Date(rq.getFecha().getTime()),
                        cmbBdiElements)) {
                            // Trace and exception message use the same bundle key.
                            milog.trace(errorBundle.getString("ratioCentralDestinationMustBeAnnulated"));
                            throw new BusinessRuleException(errorBundle.getString("ratioCentralDestinationMustBeAnnulated"), 1L);
                    }
          		        	
                    // Balance update runs before the balance rows of this ratio date are deleted
                    // below.
                    CenCmbCommonProcessRatiosContables.updateSaldosEA(
                        conn,
                        centralAnularRatio,
                        new java.sql.Date(rq.getFecha().getTime()),
                        cmbBdiElements,
                        rq.getUser().getId()
                    );
            	  	    
                    // borrar los saldos del ratio
                    StringBuffer sbWhere = new StringBuffer();
                    
                    // For a thermic central the filter also takes balance rows with no central,
                    // and the store balances for the date are reset. Otherwise only this central's
                    // rows match.
                    if (CenCmbCommonProcessRatiosContables.isCentralsThermic(
                        conn,
                        cmbBdiElements, 
                        Long.parseLong(strCentral))
                    ) {
                        // Example for central 12: FECHA_RATIO = TO_DATE('<ratio date>',
                        // 'YYYY-MM-DD') AND (COD_CENTRAL = 12 OR COD_CENTRAL IS NULL).
                        sbWhere
                          .append("FECHA_RATIO = TO_DATE('")
                          .append(CenCmbDate.getDateString(new java.sql.Date(rq.getFecha().getTime())))
                          .append("', 'YYYY-MM-DD') AND (COD_CENTRAL = ")
                          .append(strCentral)
                          .append(" OR COD_CENTRAL IS NULL)");
                        
                        // Called only on the thermic path, before the matching balance rows are
                        // searched and deleted.
                        CenCmbCommonProcessRatiosContables.resetSaldosStoresEC(conn, new java.sql.Date(rq.getFecha().getTime()));
                    	} else {
                          // Non-thermic filter; rows with a null COD_CENTRAL are left untouched.
                          sbWhere
                            .append("FECHA_RATIO = TO_DATE('")
                            .append(CenCmbDate.getDateString(new java.sql.Date(rq.getFecha().getTime())))
                            .append("', 'YYYY-MM-DD') AND COD_CENTRAL = ")
                            .append(strCentral);
                    	}
            	  	    
                    // No ordering is requested; rows are deleted one by one and null entries are
                    // skipped.
                    List lstSaldos = CencmbSaldos.search(conn, sbWhere.toString(), null);
                    for (int i = 0; i < lstSaldos.size(); i ++) {
                        CencmbSaldos objSaldo = (CencmbSaldos) lstSaldos.get(i);                        
            	  	        
                        if (objSaldo != null) {
                            objSaldo.delete(conn);                            
                        }                        
                    }        
            	  	}
            	  
          	}

            // Obtener el primer dia del mes de la fecha del ratio
            java.sql.Date datFirstDayOfMonthFecRatio = CenCmbDate.firstDay(new java.sql.Date(rq.getFecha().getTime()));

            // Obtener el ultimo dia del mes de la fecha del ratio
            java.sql.Date datLastDayOfMonthFecRatio = CenCmbDate.lastDay(new java.sql.Date(rq.getFecha().getTime()));

            //obtiene el primer dia del mes que sigue al de la fecha del ratio
            java.sql.Date datFirstDayOfNextMonthFecRatio = CenCmbDate.calculaFecha(new java.sql.Date(rq.getFecha().getTime()), "MEN", 1);
            // calculaFecha moves one month forward and firstDay normalises the result. This bound
            // and the one below form an open interval around the ratio month that later strict
            // before() tests use.
            datFirstDayOfNextMonthFecRatio = CenCmbDate.firstDay(datFirstDayOfNextMonthFecRatio);

            //obtiene el último dia del mes anterior al de la fecha del ratio
            java.sql.Date datLastDayOfPreviousMonthFecRatio = CenCmbDate.calculaFecha(new java.sql.Date(rq.getFecha().getTime()), "MEN", -1);
            // Last day of the previous month. A date d counts as inside the ratio month when this
            // date is before d and d is before the first day of the next month.
            datLastDayOfPreviousMonthFecRatio = CenCmbDate.lastDay(datLastDayOfPreviousMonthFecRatio);

            
            // Formatted from the request date, not from the stored ratio.
            strMonthRatio = yyyyMM.format(rq.getFecha());

            // From here on the ratio row must exist. Any branch that reaches this point without it
            // fails with a business error and a rollback.
            if (cnmRatiosConsumo == null)
              {
                milog.error(errorBundle.getString("errRegisterNotFound"));
                // The error code 1L is passed with every BusinessRuleException this class throws.
                throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"),1L);
              }




            //si no es un ratio contable con cierre contable EON
            if (!strTipoRatios.equals("CON") || (strTipoRatios.equals("CON") && !"S".equals(strCierreContableEon)))  {
	            //Comprobar que los ratios de las centrales destino estan anulados

	            areAllDestAnulled(conn, rq, errorBundle, cnmRatiosConsumo);

            }

            //  Leer el parametro y comprobar los envios al sistema economico
            String strConst = CenCmbParamFuncComb.getParamStringByCompany(conn,cnmRatiosConsumo.getCodEmpresa() , "TO_CALL_CLASS_SAP", errorBundle);


            // With TO_CALL_CLASS_SAP equal to "2", any CencmbEnviosSistemaEconDet row of this
            // ratio with FLAG_ENVIADO=1 blocks the annulment. Other values skip this check.
            if ("2".equals(strConst))
              {
                //  Leer la CencmbEnviosSistemaEconDet con el nRatiosConsumo
                StringBuffer sbWhere = new StringBuffer (_INI_SIZE);

                // Example for ratio 40: N_RATIOS_CONSUMO=40 AND FLAG_ENVIADO=1.
                sbWhere.append("N_RATIOS_CONSUMO=");
                sbWhere.append(rq.getNRatiosConsumo().longValue());
                sbWhere.append(" AND FLAG_ENVIADO=1");

                // No ordering is needed; only whether the list is empty matters.
                List vSearch = CencmbEnviosSistemaEconDet.search(conn, sbWhere.toString(),null);

                //si no hay ningún registro entonces continua.
                if (vSearch.size() > 0)
                {
                   // Thrown before any dependent row of the common path has been changed.
                   throw  new BusinessRuleException (errorBundle.getString("errSendInfoToSAP"),1L);
                }

              }

            // Comprobar Optim lock
            if (cnmRatiosConsumo.getOptimistLock() != rq.getOptimistLock().longValue())
              {
                // The stored lock value differs from the one the client sent, so the ratio changed
                // after the client read it.
                milog.error(errorBundle.getString("RegisterWasModified"));
                // Raised after the sent-row check, so a concurrently modified ratio that was also
                // sent reports the sent error first.
                throw new BusinessRuleException(errorBundle.getString("RegisterWasModified"), 1L);
              }


            //Anulacion de derechos de compras y/o Ventas.
            CenRqHeaderData rqHeader = new CenRqHeaderData();
						// A second header for the common path, carrying the same context and
						// connection as the one built in the "CON" branch.
						rqHeader.setCountry(rq.getCountry());
						rqHeader.setLanguage(rq.getLanguage());
						rqHeader.setProfile(rq.getProfile());
						rqHeader.setUser(rq.getUser());
						rqHeader.setErrBundle(errorBundle);
						rqHeader.setConn(conn);
            //Borrar derechos, si los hubiere.
            CenCmbGenerateCarryForwardRights rights = new CenCmbGenerateCarryForwardRights();
            // Rights are deleted before the ratio is read again, so the second read reflects
            // whatever deleteRight changed.
            rights.deleteRight(rqHeader, rq.getNRatiosConsumo(), errorBundle);
            // This fresh copy is used only for the EnviadoSie test below. The first copy is the
            // one whose EnviadoSie is tested for the backdown and which is finally deleted.
            CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read(conn, rq.getNRatiosConsumo());

            // Borrado de los registros de la interfaz con SIE.
						if (cmbRatiosConsumo.isNullEnviadoSie()||cmbRatiosConsumo.getEnviadoSie() == 0)
						{
						    // When the ratio was never sent (EnviadoSie null or 0), all interface
						    // entries and deviation entries of the ratio are deleted outright.
						    List lstApuntes = CencmbRatiosSieCcApuntes.search(conn,
                    "N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo().longValue(),
                    "");
                // Entries are deleted in search order.
                for (int i = 0; i < lstApuntes.size(); i++)
                {
                    CencmbRatiosSieCcApuntes cmbApunte = (CencmbRatiosSieCcApuntes) lstApuntes.get(i);
                    cmbApunte.delete(conn);
                }

						    // Deviation entries share the same N_RATIOS_CONSUMO filter as the
						    // entries above.
						    List lstApuntesDesv = CencmbRatiosSieCcDesvios.search(conn,
                    "N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo().longValue(),
                    "");
                for (int i = 0; i < lstApuntesDesv.size(); i++)
                {
                    CencmbRatiosSieCcDesvios cmbApunte = (CencmbRatiosSieCcDesvios) lstApuntesDesv.get(i);
                    cmbApunte.delete(conn);
                }
						}

						// Only when the request asks for it are interface entries reversed or
						// marked, and border-station entries processed.
						if (rq.getAnularApuntes())
						{
	            // The backdown helper gets the user context and the shared header, so its writes
	            // use this transaction.
	            CenCmbSieCcInterfaceBackdown cmbSieCcInterfaceBackdown = new CenCmbSieCcInterfaceBackdown(conn, milog,
	                rq.getProfile().getId(), rq.getUser().getName(), rq.getUser().getId(),
	                rq.getCountry().getCountryCode(), rq.getLanguage().getLanguageCode(),rqHeader, errorBundle);
	            // A sent ratio is reversed by doBackdown. Otherwise the remaining entries are only
	            // marked with the return text, not deleted.
	            if (cnmRatiosConsumo.getEnviadoSie() == 1) {
	                cmbSieCcInterfaceBackdown.doBackdown(rq.getNRatiosConsumo());
	            } else {
	                // The Long ratio number is concatenated through its toString.
	                String strWhere = "N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo();
	                Vector vRatiosApuntes = CencmbRatiosSieCcApuntes.search(conn, strWhere, "");
	                int size = vRatiosApuntes.size();
	                for (int i = 0; i < size; i++)
	                {
	                    //anular apuntes sie de ratios
	                    CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = (CencmbRatiosSieCcApuntes) vRatiosApuntes.get(i);
	                    // The mark "ANULADO RATIO" in SecHechoRetorno stands in for a return
	                    // sequence, so these rows stop matching filters that require
	                    // SEC_HECHO_RETORNO IS NULL.
	                    cmbRatiosSieCcApuntes.setSecHechoRetorno("ANULADO RATIO");
	                    cmbRatiosSieCcApuntes.update(conn);
	                }
	                // Same marking for the deviation entries of the ratio.
	                vRatiosApuntes = CencmbRatiosSieCcDesvios.search(conn, strWhere, "");
	                size = vRatiosApuntes.size();
	                for (int i = 0; i < size; i++)
	                {
	                    //anular apuntes sie de ratios
	                    CencmbRatiosSieCcDesvios cmbRatiosSieCcDesvios = (CencmbRatiosSieCcDesvios) vRatiosApuntes.get(i);
	                    // Deviation rows get the same return text as the entries above.
	                    cmbRatiosSieCcDesvios.setSecHechoRetorno("ANULADO RATIO");
	                    cmbRatiosSieCcDesvios.update(conn);
	                }
	            }
	
	            // Apuntes FIR para las Estaciones Fronterizas
	            StringBuffer sbwhere = new StringBuffer(100);
	            // A central counts as a border station when CenbdtTabla has a row with IDTAB 'C71'
	            // and COD equal to the central code.
	            sbwhere.append("IDTAB = '" + "C71" + "'");
	            // The code is quoted because COD is compared as text.
	            sbwhere.append(" AND COD = '" + rq.getCentral().longValue() + "'");
	            // Any matching row, one or many, turns on the port-entry processing.
	            if (CenbdtTabla.countByCriteria(conn, sbwhere.toString()) > 0) {
	               // The calendar is cleared before the ratio date is set, so no field of the
	               // current time survives into it.
	               Calendar calendar = Calendar.getInstance();
	               calendar.clear();
	               calendar.setTime(cnmRatiosConsumo.getFecRatio());
	               // The column name tells the backdown which date column to match against the
	               // calendar.
	               cmbSieCcInterfaceBackdown.doBackdownForPortEntries(calendar, "FECHA_TRANSITOS");
	
	               // The ratio date's toString must give the 'YYYY-MM-DD' form for TO_DATE. Only
	               // entries not yet returned and without a sequence are taken.
	               String strWhere = " FECHA_TRANSITOS = TO_DATE('" +
	                        cnmRatiosConsumo.getFecRatio() +
	                        "', 'YYYY-MM-DD') AND SEC_HECHO_RETORNO IS NULL " +
	                        " AND SECUENCIA_HECHO IS NULL";
	
	               // Solo anular apuntes que sean FIR
	               strWhere += " AND NVL(TIPO_INFORMACION,'FIR') = 'FIR'";
	
	               // Matched by date only, so entries of any ratio with that transit date are
	               // marked.
	               Vector vRatiosApuntes = CencmbRatiosSieCcApuntes.search(conn, strWhere, "");
	               int size = vRatiosApuntes.size();
	               for (int i = 0; i < size; i++)
	               {
	                  //anular apuntes sie de ratios
	                  CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = (CencmbRatiosSieCcApuntes) vRatiosApuntes.get(i);
	                  // Marked the same way as the ratio's own entries above.
	                  cmbRatiosSieCcApuntes.setSecHechoRetorno("ANULADO RATIO");
	                  cmbRatiosSieCcApuntes.update(conn);
	               }
	            }
			  }

            //borrar los informes de despacho

            StringBuffer where = new StringBuffer();
            // Shared base filter: active dispatch reports of this ratio. Each search adds its own
            // ID_HECHO_CONTABLE condition.
            Vector allRows = null;

            where.append("N_RATIOS_CONSUMO = ");
            where.append(rq.getNRatiosConsumo().longValue());
            where.append(" AND FLAG_ACTIVO = 1 ");

            // Reports with no accounting fact are deleted. Those with one are kept but
            // deactivated, so the accounting link survives.
            allRows = CencmbInfoDespacho.search(conn, where.toString() +
                                                " AND ID_HECHO_CONTABLE IS NULL ", "");
            for (int i = 0; i < allRows.size(); i++)
               {
                  CencmbInfoDespacho officeInfo = (CencmbInfoDespacho) allRows.get(i);
                  // Deleted in search order; nothing else refers to them in this method.
                  officeInfo.delete(conn);
               }

            // Same rule for deviation reports: unposted ones are deleted first.
            Vector allRowsDesv = CencmbInfoDespachoDesvios.search(conn, where.toString() +
                                                              " AND ID_HECHO_CONTABLE IS NULL ", "");
            for (int i = 0; i < allRowsDesv.size(); i++)
               {
                  CencmbInfoDespachoDesvios officeInfo = (CencmbInfoDespachoDesvios) allRowsDesv.get(i);
                  officeInfo.delete(conn);
               }

            // Posted deviation reports stay, with FlagActivo false.
            allRowsDesv = CencmbInfoDespachoDesvios.search(conn, where.toString() +
                                                        " AND ID_HECHO_CONTABLE IS NOT NULL ", "");
            for (int i = 0; i < allRowsDesv.size(); i++)
                  {
                  CencmbInfoDespachoDesvios officeInfo = (CencmbInfoDespachoDesvios) allRowsDesv.get(i);
                  // FlagActivo false takes the row out of the FLAG_ACTIVO = 1 base filter used
                  // above.
                  officeInfo.setFlagActivo(false);
                  officeInfo.update(conn);
               }
            // Posted dispatch reports are deactivated, never deleted.
            allRows = CencmbInfoDespacho.search(conn, where.toString() +
                                      	  		 " AND ID_HECHO_CONTABLE IS NOT NULL ", "");
            for (int i = 0; i < allRows.size(); i++)
               {
                  CencmbInfoDespacho officeInfo = (CencmbInfoDespacho) allRows.get(i);
                  // Same deactivation as for the deviation reports.
                  officeInfo.setFlagActivo(false);
                  officeInfo.update(conn);
               }


            //borrar el presupuesto real
            CencmbGpDeleteRealBudget.deleteBudget (conn, rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), rq.getUser().getId(), datFirstDayOfMonthFecRatio, errorBundle, centralAnularRatio);
            
            // Generar los movimientos SAP de la anulacion
             CenCmbSAPAnnulRatio.createMovementSAP(rq.getNRatiosConsumo(), rq.getCentral(), rq.getEmpresa(), datLastDayOfMonthFecRatio, rqHeader);



            // Leer todas las US del ratio

				stringWhere = "N_RATIOS_CONSUMO=" +rq.getNRatiosConsumo().longValue();
				// The ratio's purchase-value rows, read before they are deleted further down,
				// because their supply units drive the bill, forecast and prebill steps.
				Vector vecUnidadesSumin = CencmbValorCompraUs.search(conn,stringWhere,null);

	            // Builds "(N_UNIDAD_SUMIN=a OR N_UNIDAD_SUMIN=b" with an open parenthesis that is
	            // closed below. An empty result leaves "", which skips the whole block.
	            stringWhere = "";
		        // A unit that appears twice is simply repeated in the OR list.
		        for (int i=0;i<vecUnidadesSumin.size();i++)
				  {
					// Each row contributes its supply unit to the OR list.
					CencmbValorCompraUs ccalValorCompraUs = (CencmbValorCompraUs)vecUnidadesSumin.elementAt(i);
					if (stringWhere.equals(""))
						stringWhere = "(N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin();
					else
						stringWhere += " OR N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin();

				  }//fin del for


				// Example with units 5 and 7: (N_UNIDAD_SUMIN=5 OR N_UNIDAD_SUMIN=7) AND
				// (N_GRUPO_DESVIOS is not null) , then a state filter per table.
				if (!stringWhere.equals(""))
				{
					// Closes the unit list and keeps only rows linked to a deviation group,
					// because the group numbers are what gets collected.
					stringWhere += ") AND (N_GRUPO_DESVIOS is not null) ";
					// Prebills in state "CON" or "CAL" contribute deviation groups.
					stringAux = stringWhere + " AND (COD_ESTADO='" + "CON"+"'"+" OR COD_ESTADO = '"  + "CAL" + "')";
					// Searched without an ordering.
					Vector vecResultado = CencmbPrefacturas.search(conn,stringAux,null);

					// Payment vouchers only in state "CON".
					stringAux = stringWhere + " AND (COD_ESTADO='" + "CON"+"')";
					// Searched without an ordering.
					Vector vecResultado2 = CencmbComprPago.search( conn, stringAux, null);

					// Bills in state "CON" whose MES_CONTAB lies in the ratio month, both ends
					// included by BETWEEN.
					stringAux = stringWhere + " AND (COD_ESTADO='" + "CON"+"'"+" AND MES_CONTAB BETWEEN TO_DATE('" + CenCmbDate.getDateString(datFirstDayOfMonthFecRatio) + "','YYYY-MM-DD') AND TO_DATE('" + CenCmbDate.getDateString(datLastDayOfMonthFecRatio) +"','YYYY-MM-DD'))";
					// Searched without an ordering.
					Vector vecResultado3 = CencmbFacturas.search( conn, stringAux, null);

					// Reset so it can collect the deviation group numbers as a new OR list.
					stringWhere = "";
					// Holds the per-unit frame-count filter for the guard below.
					String strWhereAux = "";
					// Loop over the prebills found above.
					for (int i=0;i<vecResultado.size();i++)
				    {
						// Each prebill is a candidate source of deviation groups.
						cnmPrefacturas = (CencmbPrefacturas)vecResultado.get(i);
						// Filter used to count the unit's delivery frames.
						strWhereAux = "N_UNIDAD_SUMIN="+cnmPrefacturas.getNUnidadSumin();
						// Guard used throughout this class: a unit is processed when it has at
						// most one delivery frame or when manageUS reports type "AL". The count
						// query runs first, and manageUS is only read when the count exceeds one.
						if (CencmbMarcosEntrega.countByCriteria(conn,strWhereAux)<=1 || manageUS(conn, cnmPrefacturas.getNUnidadSumin()))
						{

					// Group numbers may repeat across prebills, vouchers and bills; repeats are
					// harmless in the OR list.
					if (stringWhere.equals(""))
						stringWhere = "(N_GRUPO_DESVIOS="+cnmPrefacturas.getNGrupoDesvios();
					else
						stringWhere += " OR N_GRUPO_DESVIOS="+cnmPrefacturas.getNGrupoDesvios();

					// A prebill's Rda group, when set, is restored together with its main group.
					if (!cnmPrefacturas.isNullNGrupoDesviosRda())
					{
						if (stringWhere.equals(""))
							stringWhere = "(N_GRUPO_DESVIOS="+cnmPrefacturas.getNGrupoDesviosRda();
						else
							stringWhere += " OR N_GRUPO_DESVIOS="+cnmPrefacturas.getNGrupoDesviosRda();
					}
					}
				    }//fin del for

					// Payment vouchers contribute only their own group, not an Rda group.
					for (int i=0;i<vecResultado2.size();i++)
				    {
						// Each voucher that passes the guard adds its group.
						cnmComprPago = (CencmbComprPago)vecResultado2.get(i);
						strWhereAux = "N_UNIDAD_SUMIN="+cnmComprPago.getNUnidadSumin();
						// Same frame-count or type "AL" guard as for prebills.
						if (CencmbMarcosEntrega.countByCriteria(conn,strWhereAux)<=1 || manageUS(conn, cnmComprPago.getNUnidadSumin()))
						{
						if (stringWhere.equals(""))
							stringWhere = "(N_GRUPO_DESVIOS="+cnmComprPago.getNGrupoDesvios();
						else
							stringWhere += " OR N_GRUPO_DESVIOS="+cnmComprPago.getNGrupoDesvios();
						}
				    }//fin del for

					// Bills contribute their group and the Rda groups of every prebill in that
					// group.
					for (int i=0;i<vecResultado3.size();i++)
				    {
						// Each bill is a candidate source of groups.
						CencmbFacturas ccalFacturas = (CencmbFacturas)vecResultado3.get(i);
						strWhereAux = "N_UNIDAD_SUMIN="+ccalFacturas.getNUnidadSumin();
						
						// Same frame-count or type "AL" guard.
						if (CencmbMarcosEntrega.countByCriteria(conn,strWhereAux)<=1 || manageUS(conn, ccalFacturas.getNUnidadSumin()))
						{
							if (stringWhere.equals(""))
								stringWhere = "(N_GRUPO_DESVIOS="+ccalFacturas.getNGrupoDesvios();
							else
								stringWhere += " OR N_GRUPO_DESVIOS="+ccalFacturas.getNGrupoDesvios();
							
							// Finds the prebills in the bill's group so their Rda groups are
							// included as well.
							String strWhereFact = "N_GRUPO_DESVIOS = " + ccalFacturas.getNGrupoDesvios();
							// The raw search result is cast to a typed list; its elements are
							// CencmbPrefacturas.
							List<CencmbPrefacturas> listPrefacturas = (List<CencmbPrefacturas>) CencmbPrefacturas.search(conn, strWhereFact, null);
							// Each prebill of the group is checked for an Rda group.
							for (CencmbPrefacturas cmbPrefacturas : listPrefacturas)
							{
								if (!cmbPrefacturas.isNullNGrupoDesviosRda())
								{
									if (stringWhere.equals(""))
										stringWhere = "(N_GRUPO_DESVIOS="+cmbPrefacturas.getNGrupoDesviosRda();
									else
										stringWhere += " OR N_GRUPO_DESVIOS="+cmbPrefacturas.getNGrupoDesviosRda();
								}
							}
						}
				    }//fin del for

					// Month bounds as text for the TO_DATE filter on the groups.
					strFechaDesde = CenCmbDate.getDateString(datFirstDayOfMonthFecRatio);
					strFechaHasta = CenCmbDate.getDateString(datLastDayOfMonthFecRatio);

					// Example: (N_GRUPO_DESVIOS=3 OR N_GRUPO_DESVIOS=8) AND (MES_CONTAB between
					// TO_DATE('<first day>','YYYY-MM-DD') AND TO_DATE('<last day>','YYYY-MM-DD')).
					if (!stringWhere.equals(""))
					{
						// Only groups accounted in the ratio month are restored; collected groups
						// from other months are left as they are.
						stringWhere += ") AND (MES_CONTAB between TO_DATE('" + strFechaDesde + "','YYYY-MM-DD') AND TO_DATE('" + strFechaHasta + "','YYYY-MM-DD'))";
						// The search result reuses vecResultado, which the following loop reads.
						vecResultado = CencmbGrupoDesvios.search(conn,stringWhere,null);
						for (int i=0;i<vecResultado.size();i++)
					    {
							//restaura el estado de los desvios del grupo
							CencmbGrupoDesvios cnmGrupoDesvios = (CencmbGrupoDesvios)vecResultado.elementAt(i);
							// Deviations are restored first and then the group's bills, which also
							// lose their ratio link.
							changeStateAssociatedDesvios(cnmGrupoDesvios.getNGrupoDesvios(), "CAL", rq.getUser().getId(), conn, errorBundle);

							//restaura el estado de las facturas del grupo y pone a null el ratio de consumo
							changeStateAssociatedFacturas(cnmGrupoDesvios.getNGrupoDesvios(), "ASO", rq.getUser().getId(), conn, dbPool, errorBundle);
					    }
					}

				}

            //   Actualizar preFacturas
				stringWhere = "N_RATIOS_CONSUMO=" +rq.getNRatiosConsumo().longValue();
				// Prebills linked directly to this ratio, whatever their deviation group.
				Vector vecResultado = CencmbPrefacturas.search (conn, stringWhere,null);

				// Loop over the prebills of this ratio.
				for (int i=0;i<vecResultado.size();i++)
				{
				  // Each prebill passes the frame guard before it is touched.
				  cnmPrefacturas = (CencmbPrefacturas)vecResultado.elementAt(i);
				    // Filter for counting the unit's delivery frames.
				    stringWhere = "N_UNIDAD_SUMIN="+cnmPrefacturas.getNUnidadSumin();
				    // Same frame-count or type "AL" guard; prebills that fail it keep their ratio
				    // link.
				    if (CencmbMarcosEntrega.countByCriteria(conn,stringWhere)<=1 || manageUS(conn, cnmPrefacturas.getNUnidadSumin()))
				    {
					    //cuando borramos un ratio, se le asigna a estas facturas, el estado de antes


						cnmPrefacturas.setNullNRatiosConsumo();
						// User and update time are set on every prebill that passes the guard.
						cnmPrefacturas.setNUsuario(rq.getUser().getId());
						// The update time is the current time.
						cnmPrefacturas.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
						CencmbHistoricos cencmbHistoricos = null;
				
						// The historic fetched with last argument 1 supplies the state to restore.
						// The one fetched with 0 is deleted only when its state is "CON";
						// otherwise the prebill keeps its current state.
						cencmbHistoricos = CenCmbSaveHistoric.getHistorico(conn,"PRE",cnmPrefacturas.getNPrefacVersion(),cnmPrefacturas.getCodVersion(),1);
						// A null state on that historic leaves the prebill's state unchanged.
						if (!cencmbHistoricos.isNullCodEstado())
						{
					        // The "CON" historic is the one that is removed.
					        CencmbHistoricos cenHistoricos = CenCmbSaveHistoric.getHistorico(conn,"PRE",cnmPrefacturas.getNPrefacVersion(),cnmPrefacturas.getCodVersion(),0);
					        // Only a "CON" historic triggers the restore.
					        if (cenHistoricos.getCodEstado().equals("CON"))
					        {
							    // Takes the state of the historic fetched with last argument 1.
							    cnmPrefacturas.setCodEstado(cencmbHistoricos.getCodEstado());
								// Deleting the "CON" historic means a later annulment of the same
								// prebill no longer finds it.
								cenHistoricos.delete(conn);
							}
						}
						else
							milog.trace("Cod estado nulo en históricos");
						// Runs whether or not the state changed, so the ratio unlink, user and
						// timestamp are always saved for guarded prebills.
						cnmPrefacturas.update(conn);
				    }
				}

				// Payment vouchers linked to this ratio, handled exactly like the prebills above
				// with historic type "CPA".
				stringWhere = "N_RATIOS_CONSUMO=" +rq.getNRatiosConsumo().longValue();
				// Searched without an ordering.
				vecResultado = CencmbComprPago.search(conn, stringWhere,null);

				// Loop over the vouchers of this ratio.
				for (int i=0;i<vecResultado.size();i++)
				{
				   // Each voucher passes the frame guard before it is touched.
				   cnmComprPago = (CencmbComprPago)vecResultado.elementAt(i);

				   // Filter for counting the unit's delivery frames.
				   stringWhere = "N_UNIDAD_SUMIN="+cnmComprPago.getNUnidadSumin();
				   // Same frame-count or type "AL" guard as for prebills.
				   if (CencmbMarcosEntrega.countByCriteria(conn,stringWhere)<=1 || manageUS(conn, cnmComprPago.getNUnidadSumin()))
				   {
					//cuando borramos un ratio, se le asigna a estas facturas, el estado de antes
					cnmComprPago.setNullNRatiosConsumo();
					// User and update time are set on every guarded voucher.
					cnmComprPago.setNUsuario(rq.getUser().getId());
					// The update time is the current time.
					cnmComprPago.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
									
					CencmbHistoricos cencmbHistoricos = null;

					// Historic with last argument 1 gives the state to restore; the one with 0 is
					// deleted when it is "CON".
					cencmbHistoricos = CenCmbSaveHistoric.getHistorico(conn,"CPA",cnmComprPago.getNComprVersion(),cnmComprPago.getCodVersion(),1);
					// A null state leaves the voucher's state as it is.
					if (!cencmbHistoricos.isNullCodEstado())
					{
						// The "CON" historic is the one that is removed.
						CencmbHistoricos cenHistoricos = CenCmbSaveHistoric.getHistorico(conn,"CPA",cnmComprPago.getNComprVersion(),cnmComprPago.getCodVersion(),0);
						// Only a "CON" historic triggers the restore.
						if (cenHistoricos.getCodEstado().equals("CON"))
						{
							// Takes the state of the historic fetched with last argument 1.
							cnmComprPago.setCodEstado(cencmbHistoricos.getCodEstado());
							// Removes the "CON" historic of this voucher.
							cenHistoricos.delete(conn);
						}
					}
					else
						milog.trace("Cod estado nulo en históricos");
					// Saved even when no state was restored.
					cnmComprPago.update(conn);
				   }
				}


	            //ratios firmes: apuntes de sap y precargos
				if (strTipoRatios.equals("FIR"))
				{
					//comprobar que no hay apuntes de sap enviados
					List lstApuntes = CencmbSapApuntes.search(conn,
						"N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo().longValue() +
                    " AND COD_ESTADO = '" +
                    CenCmbShared.getGlobalCteString(conn, "CMB_note_state_send",errorBundle) + "'",
                    "");
					// A note in the sent state blocks the annulment. Because earlier steps already
					// wrote, the exception relies on the catch's rollback to undo them.
					if (!lstApuntes.isEmpty()) {
							// Si existe algun apunte SAP que este enviado no se puede anular el ratio y se devuelve excepcion
							throw  new BusinessRuleException (errorBundle.getString("errSendInfoToSAP"),1L);
					}

		            	//cambiar a nulo el ratio de CENCMB_PRECARGOS
		            	//leer todos los precargos de este ratio.
		            	stringWhere = "N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo().longValue();
		            	// Preloads of this ratio are unlinked; with the retain parameter "S" their
		            	// automatic deviation association is undone as well.
		            	vecResultado = CencmbPrecargos.search(conn, stringWhere, null);
		            	// Loop over the preloads found.
		            	Iterator iter = vecResultado.iterator();
		            	while (iter.hasNext())
		            	{
		            	    //actualizar a null los ratio de consumo.
		            	    CencmbPrecargos objPrecargo = (CencmbPrecargos)iter.next();
											
									 // anularPrecargo performs the same unlink plus the deviation
									 // undo.
									 if ("S".equals(mejRetenerFacturasToM2)) {
										  // Passed the request so the helper can record the user.
										  anularPrecargo( conn, rq, objPrecargo );
									 } else
									 {
		            	    // Plain unlink when the retain parameter is not "S".
		            	    objPrecargo.setNullNRatiosConsumo();
		            	    // User id is recorded on the unlinked preload.
		            	    objPrecargo.setNUsuario(rq.getUser().getId());
							// The update time is the current time.
							objPrecargo.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	    // Writes the unlinked preload.
		            	    objPrecargo.update(conn);
								}
		            	} //del while

		            	//borrar los apuntes de sap, si hay notas enviadas, ya se ha comprobado al inicio del bloque,
		            	//si hay notas pendientes de enviar, se borran.
		            	lstApuntes = CencmbSapApuntes.search(conn,
						"N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo().longValue(), "");
	            	// Every remaining note of the ratio is deleted, after its related unsent notes
	            	// in other centrals. The sent-state constant is read again on each pass.
	            	for (int i = 0; i < lstApuntes.size(); i++)
	            	{
	                	// Each note is removed after its related notes.
	                	CencmbSapApuntes cmbApunte = (CencmbSapApuntes) lstApuntes.get(i);
									
									// Related notes go first, then the note itself.
									deleteNotesReferFirme(conn,cmbApunte.getNSapApuntes(), centralAnularRatio,
										CenCmbShared.getGlobalCteString(conn, "CMB_note_state_send",errorBundle));
	                // Deletes the note after its related notes.
	                cmbApunte.delete(conn);
	            	}
				}

				//Actualizar Entregas.
				stringWhere = "N_RATIOS_CONSUMOS=" +rq.getNRatiosConsumo().longValue();
				// This table's column is N_RATIOS_CONSUMOS, with a trailing S, unlike the other
				// tables.
				vecResultado = CencmbEntregas.search(conn,stringWhere,null);

				// Loop over the deliveries of this ratio.
				for (int i=0;i<vecResultado.size();i++)
				  {
					// Each delivery loses its ratio link and accounting mark.
					cnmEntrega = (CencmbEntregas)vecResultado.elementAt(i);

                    // Clearing the accounted mark returns the delivery to a not-yet-accounted
                    // state for a later ratio.
                    cnmEntrega.setNullContabilizada();

					// The ratio link on the delivery is cleared.
					cnmEntrega.setNullNRatiosConsumos();
					// User id is recorded on the delivery.
					cnmEntrega.setNUsuario(rq.getUser().getId());
					// The update time is the current time.
					cnmEntrega.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					// Writes the delivery.
					cnmEntrega.update(conn);
				  }

            //Previsiones de pagos
				for (int i=0;i<vecUnidadesSumin.size();i++)
				  {
					// Each purchase-value row is checked for forecasts of its unit.
					CencmbValorCompraUs ccalValorCompraUs = (CencmbValorCompraUs)vecUnidadesSumin.elementAt(i);
					// Forecasts are looked up by supply unit only, not by ratio.
					stringWhere = "N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin();
					// Searched without an ordering.
					Vector vecPrevisPagosUnaUS = CencmbPrevisPago.search(conn,stringWhere,null);
					// A unit with forecasts is added; a unit repeated in the ratio can be added
					// twice, which does not change the size test below.
					if (vecPrevisPagosUnaUS.size() != 0)
						vecUSConPrevision.addElement(new Long(ccalValorCompraUs.getNUnidadSumin()));
				  }

				// The block runs only when at least one unit has forecasts. It then walks every
				// unit, and units without forecasts have empty inner loops.
				if (vecUSConPrevision.size()>0)
				  {
					//leer todas las unidades de suministro del ratio
					for (int i=0;i<vecUnidadesSumin.size();i++)
					  {
						// Each unit is processed independently inside the block.
						CencmbValorCompraUs ccalValorCompraUs = (CencmbValorCompraUs)vecUnidadesSumin.elementAt(i);

						//comprobar si hay algun ratio de otra central con esta US en el mes
						long newNRatiosConsumo = 0;
						// Revision and state constants are read again for each unit; they do not
						// depend on the unit.
						String strMonthlyRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY",
            											errorBundle);
						// Code of the "without revision" type used in the state-change condition
						// below.
						String strWithoutRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_WITHOUT_REVISION",
                                                    errorBundle);
            			// State given to monthly-revision forecasts when prebills are generated
            			// for monthly cost.
            			String strStateCME = CenCmbShared.getGlobalCteString(conn, "CMB_COD_ESTADO_CONTAB_MONTHLY_COST",
                   										 errorBundle);
						// This constant and the next are compared with each other in the
						// state-change condition.
						String strTipoEnviosSistEcon = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON",
        											   			errorBundle);
						// Detail value of the send type.
						String strTipoEnviosSistEconD = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL",
    											   				errorBundle);
						// Company parameters; any value other than "N" enables the monthly-cost
						// paths below.
						String strGeneratePrebillsForMonthlyCost = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                    											rq.getEmpresa(), "generatePrebillsForMonthlyCost", errorBundle);
						// Second company parameter, tested the same way against "N".
						String strGeneratePredebitsForMonthlyCost = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                    											rq.getEmpresa(), "generatePreDebitsForMonthlyCost", errorBundle);

                        // leer cual es el ratio actual dentro del mes de la fecha del ratio.
                        stringWhere = "COD_CENTRAL <> '"+rq.getCentral()+"'"+"AND N_RATIOS_CONSUMO IN (SELECT V.N_RATIOS_CONSUMO" +
                        " FROM CENCMB_VALOR_COMPRA_US V WHERE" +
                                    " V.N_UNIDAD_SUMIN=" +ccalValorCompraUs.getNUnidadSumin()+")";
                        // Only ratios whose FEC_RATIO equals the first day of the ratio month
                        // match.
                        stringWhere += " AND FEC_RATIO=TO_DATE('"+CenCmbDate.getDateString(datFirstDayOfMonthFecRatio)+"','YYYY-MM-DD')";
                        // Searched without an ordering.
                        Vector vecRatios= CencmbRatiosConsumo.search(conn,stringWhere,null);
                        // With no such ratio, forecasts are reset and bills and prebills are
                        // released. Otherwise they are re-pointed to the other central's ratio.
                        booModifyPrevisPagos = (vecRatios.size() == 0);// En caso de no haber ratio en el mes, actualizo los datos correspondiente.
                        if(!booModifyPrevisPagos){
                            // The first row returned is used; the search gives no ordering.
                            CencmbRatiosConsumo pCencmbRatiosConsumo = (CencmbRatiosConsumo)vecRatios.get(0);
                            newNRatiosConsumo = pCencmbRatiosConsumo.getNRatiosConsumo();
                        }else{
                            // Zero tells the change-state helpers to reset state and unlink
                            // instead of re-pointing.
                            newNRatiosConsumo = 0L;
                        }

						// Forecasts of this unit are processed one by one.
						stringWhere = "N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin();
						// Searched without an ordering.
						Vector vecPrevisPagosUnaUS = CencmbPrevisPago.search(conn,stringWhere,null);

						// Loop over the unit's forecasts.
						for (int j=0;j<vecPrevisPagosUnaUS.size();j++)
						  {
							// ccalPrevisPago is reassigned here on each pass before it is used.
							ccalPrevisPago = (CencmbPrevisPago)vecPrevisPagosUnaUS.elementAt(j);
                              // Forecasts are touched only when no other central's ratio covers
                              // the unit in the month.
                              if(booModifyPrevisPagos)
                                {
								// Deliveries of the unit in any state other than "PEN". Without
								// such deliveries the forecast is left unchanged.
								stringWhere = "N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin()+" AND COD_ESTADO<>'"+"PEN"+"'";
								// Searched without an ordering.
								Vector vecEntregas = CencmbEntregas.search(conn,stringWhere,null);
								//si no tiene entregas, no se actualiza la previsión de pago
								if (vecEntregas.size()!=0)
								  {
									// Starts from the first delivery and keeps the earliest
									// recalculation date.
									cnmEntrega = (CencmbEntregas)vecEntregas.elementAt(0);
									// Seed for the earliest-date scan.
									java.sql.Date datFpec = cnmEntrega.getFechaRecalculo(); //fecha de recalculo mas temprana de las entregas

									// Starting at index 1 because index 0 seeded the minimum.
									for (int l=1;l<vecEntregas.size();l++)
									  {
										// Each later delivery is compared with the current
										// minimum.
										cnmEntrega = (CencmbEntregas)vecEntregas.elementAt(l);
										// A strictly earlier date replaces the minimum.
										if (cnmEntrega.getFechaRecalculo().before(datFpec))
										  datFpec = cnmEntrega.getFechaRecalculo();
									  }

									//estado contable segun el tipo de revision de la prevision de pago
									String strState = "";
										// Monthly revision with the prebill parameter not "N"
										// selects the monthly-cost state; every other case uses
										// "CEI".
										if ((strMonthlyRevision.equals(ccalPrevisPago.getCodTipoRevision()) && !"N".equals(strGeneratePrebillsForMonthlyCost))){
											// The monthly-cost state constant read above.
											strState = strStateCME;
										} else {
											// Fallback state for every other revision type.
											strState = "CEI";
										}

									// Reset happens when the forecast is in the chosen state or in
									// "CRE" and the earliest recalculation date falls strictly
									// inside the ratio month.
									if (((ccalPrevisPago.getCodEstadoContab().equals(strState)) || (ccalPrevisPago.getCodEstadoContab().equals("CRE")))
										&& (datLastDayOfPreviousMonthFecRatio.before(datFpec))
										&& (datFpec.before(datFirstDayOfNextMonthFecRatio)))
									{
										// A reset forecast has a null accounting state.
										ccalPrevisPago.setNullCodEstadoContab();
										// Contabilizada is cleared together with the state.
										ccalPrevisPago.setContabilizada(false);
										// User id is recorded on the reset forecast.
										ccalPrevisPago.setNUsuario(rq.getUser().getId());
										// The update time is the current time.
										ccalPrevisPago.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
										// Writes the reset forecast.
										ccalPrevisPago.update(conn);
									}

									//comprobar si la US a cerrado
									boolean booClose = getDateCloseSupplyUnit(conn, ccalValorCompraUs.getNUnidadSumin(),
										datLastDayOfPreviousMonthFecRatio, datFirstDayOfNextMonthFecRatio);

									// A reset forecast now has a null state, so only a "CRE"
									// forecast that was not reset qualifies. Example: earliest
									// recalculation outside the month, unit closed inside it, so
									// the forecast takes the chosen state.
									if ("CRE".equals(ccalPrevisPago.getCodEstadoContab()) && booClose)
										{
										// The same state chosen above is applied.
										ccalPrevisPago.setCodEstadoContab(strState);
										// Contabilizada is set back to true with the state.
										ccalPrevisPago.setContabilizada(true);
										// User id is recorded on the forecast.
										ccalPrevisPago.setNUsuario(rq.getUser().getId());
										// The update time is the current time.
										ccalPrevisPago.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
										// Writes the forecast.
										ccalPrevisPago.update(conn);
									}

								  } //fin del vecEntregas.size()!=0
                                }
				//cambia los estados de las prefacturas, comprobantes de pagos y facturas
								if (ccalPrevisPago != null)
								{
									// By Java precedence this reads: (monthly revision AND
									// (prebill parameter not "N" OR predebit parameter not "N"))
									// OR (the two send-type constants are equal AND the forecast
									// has no revision AND the ratio type is "FIR").
									if (strMonthlyRevision.equals(ccalPrevisPago.getCodTipoRevision())&&
										(!"N".equals(strGeneratePrebillsForMonthlyCost)||
										!"N".equals(strGeneratePredebitsForMonthlyCost))||
										(strTipoEnviosSistEcon.equals(strTipoEnviosSistEconD) && strWithoutRevision.equals(ccalPrevisPago.getCodTipoRevision())
										&& "FIR".equals(cnmRatiosConsumo.getCodTipoRatio())))
									{
										// Holds the prebill and bill filter.
										StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
										// Holds the frame subquery.
										StringBuffer sbWhereM = new StringBuffer(_INI_SIZE);
										// Holds the collected deviation-group filter.
										StringBuffer sbWhereDes = new StringBuffer(_INI_SIZE);

										// First pass: rows in state "CON" of this ratio whose
										// frame concept belongs to a frame of type 'EC' returned
										// by getFrameCondition.
										sbWhere.append("COD_ESTADO='");
										sbWhere.append("CON");
										sbWhere.append("'");
										// Limits the first pass to rows of this ratio.
										sbWhere.append(" AND N_RATIOS_CONSUMO = ");
										sbWhere.append(rq.getNRatiosConsumo().longValue());
										// Matches the frame concept of each row.
										sbWhere.append(" AND N_CONCEPTOS_MARCO IN (");
										sbWhere.append("SELECT C.N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO C WHERE");
										sbWhere.append(" C.N_MARCOS_ENTREGA IN (");

										// Subquery text listing the unit's frames of type 'EC'
										// whose delivery store is in the collected store list.
										sbWhereM.append(getFrameCondition(ccalValorCompraUs.getNUnidadSumin(),
																		  centralAnularRatio.longValue(),
																		  rq.getEmpresa().longValue(),
																		  "'EC'", conn));

										// Closes the subquery and the two IN lists.
										sbWhere.append(sbWhereM).append(" ))");

				//las prefacturas y comprobantes de pagos pasan a estado calculado y las facturas a asociado.
										sbWhereDes.append(changeStatePrebillCentralAnnuled(sbWhere.toString(),
																					"CAL", rq.getUser().getId(),
                                                                                    conn, 0));
										// Bills go to "ASO" the same way and return their own
										// groups.
										String strAux = changeStateBillCentralAnnuled(sbWhere.toString(), "ASO",
								                                        rq.getUser().getId(), conn,0);

										// The prebill part of the group filter is traced.
										Log.getInstance().trace(sbWhereDes.toString());
										// The bill part of the group filter is traced.
										Log.getInstance().trace(strAux);

										// Example: "N_GRUPO_DESVIOS=3" and "N_GRUPO_DESVIOS=8"
										// join to N_GRUPO_DESVIOS=3 OR N_GRUPO_DESVIOS=8. When
										// either part is empty, only the other remains, possibly
										// empty.
										if (sbWhereDes.toString().trim().length() > 0 &&
											strAux.trim().length() > 0)
											{
											// Separator added only when both parts have groups.
											sbWhereDes.append(" OR ");
											// Appends the bill groups after the separator.
											sbWhereDes.append(strAux);
											}
										else
											sbWhereDes.append(strAux);

										//puede venir la sbWhere vacio.
										changeStateDeviationAnnuled(sbWhereDes.toString(), "CAL", rq.getUser().getId(), conn);

										//prefacturas y facturas contabilizadas de los marcos 'EO' e 'IN' o sin almacen de entregas:

										sbWhereDes = new StringBuffer(_INI_SIZE);
										// Second pass: 'EO' and 'IN' frames or rows with no
										// delivery store. Here the other central's ratio number,
										// when found, re-points rows instead of resetting them.
										sbWhere = new StringBuffer(_INI_SIZE);

										// Same state and ratio conditions as the first pass.
										sbWhere.append("COD_ESTADO='");
										sbWhere.append("CON");
										sbWhere.append("'");
										// Limits the second pass to rows of this ratio.
										sbWhere.append(" AND N_RATIOS_CONSUMO = ");
										sbWhere.append(rq.getNRatiosConsumo().longValue());
										// Matches the frame concept of each row.
										sbWhere.append(" AND N_CONCEPTOS_MARCO IN (");
										sbWhere.append("SELECT C.N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO C WHERE");
										sbWhere.append(" C.N_MARCOS_ENTREGA IN (");
										// A fresh subquery for frame types 'EO' and 'IN'.
										sbWhereM = new StringBuffer(getFrameCondition(ccalValorCompraUs.getNUnidadSumin(),
            					                                   centralAnularRatio.longValue(),
					                                               rq.getEmpresa().longValue(),
              				                                       "'EO','IN'",
                                                                   conn));
										// The OR sits inside the subquery and needs the
										// parenthesis inserted on the next step.
										sbWhere.append(sbWhereM).append(" OR COD_ALMACEN_ENTREGAS IS NULL)")
											.append(" ))");
										// Trimmed text of the second-pass filter.
										String strWhere = sbWhere.toString().trim();
										// Turns "... COD_TIPO_MARCO IN ('EO','IN') AND
										// M.COD_ALMACEN_ENTREGAS IN(0,3) OR COD_ALMACEN_ENTREGAS
										// IS NULL) ))" into "... IN ('EO','IN') AND
										// (M.COD_ALMACEN_ENTREGAS IN(0,3) OR COD_ALMACEN_ENTREGAS
										// IS NULL) ))", so the OR covers only the store test.
										strWhere = StringHelper.replaceString(strWhere,"IN') AND ","IN') AND (");
										// With a non-zero ratio number, no state changes and no
										// groups are returned, so the deviation step that follows
										// finds an empty filter.
										sbWhereDes.append(changeStatePrebillCentralAnnuled(strWhere,
			                                                                           "CAL", rq.getUser().getId(),
				                                                                       conn, newNRatiosConsumo));
										// Bills are handled the same way: re-pointed when a ratio
										// exists, reset otherwise.
										strAux = changeStateBillCentralAnnuled(strWhere, "ASO",
				                             						           rq.getUser().getId(), conn, newNRatiosConsumo);

										// The prebill part of the group filter is traced.
										Log.getInstance().trace(sbWhereDes.toString());
										// The bill part of the group filter is traced.
										Log.getInstance().trace(strAux);

										// Same joining rule as in the first pass.
										if (sbWhereDes.toString().trim().length() > 0 &&
					                    	strAux.trim().length() > 0)
					                  		{
											// Separator added only when both parts have groups.
											sbWhereDes.append(" OR ");
											// Appends the bill groups after the separator.
											sbWhereDes.append(strAux);
											}
										else
											sbWhereDes.append(strAux);

										//puede venir la sbWhere vacio.
										changeStateDeviationAnnuled(sbWhereDes.toString(), "CAL", rq.getUser().getId(), conn);
									}
								}
						  } //fin del for
					  }//fin del for
			//cuando borramos un ratio, se le asigna a estas facturas el estado de antes

					for (int i=0;i<vecUnidadesSumin.size();i++)
					  {
						// Each unit is added to the OR list.
						CencmbValorCompraUs ccalValorCompraUs = (CencmbValorCompraUs)vecUnidadesSumin.elementAt(i);

						// Index 0 opens the parenthesis. This block runs only when
						// vecUSConPrevision is non-empty, which requires vecUnidadesSumin to be
						// non-empty, so the list is never empty here.
						if (i == 0)
							stringWhere = "(N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin();
						else
							stringWhere += " OR N_UNIDAD_SUMIN="+ccalValorCompraUs.getNUnidadSumin();

					  }
					// Closes the unit list and keeps only bills flagged with PREV_PAGO=1.
					stringWhere += ") AND PREV_PAGO=1";

					// Searched without an ordering.
					Vector vecFacturas = CencmbFacturas.search(conn,stringWhere,null);
					// Loop over those bills.
					for (int i=0;i<vecFacturas.size();i++)
					  {
						// Each bill passes the frame guard before it is touched.
						CencmbFacturas ccalFacturas = (CencmbFacturas)vecFacturas.elementAt(i);
						// Filter for counting the unit's delivery frames.
						stringWhere = "N_UNIDAD_SUMIN="+ccalFacturas.getNUnidadSumin();
						// Same frame-count or type "AL" guard as elsewhere.
						if (CencmbMarcosEntrega.countByCriteria(conn,stringWhere)<=1 || manageUS(conn, ccalFacturas.getNUnidadSumin()))
						{
							// User id is recorded on every guarded bill.
							ccalFacturas.setNUsuario(rq.getUser().getId());
							// The update time is the current time.
							ccalFacturas.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
              				CencmbHistoricos cencmbHistoricos = null;

							// Same restore rule as for prebills, with historic type "FAC".
							cencmbHistoricos = CenCmbSaveHistoric.getHistorico(conn,"FAC",ccalFacturas.getNFactVersion(),ccalFacturas.getCodVersion(),1);
							// A null state on the historic leaves the bill's state unchanged.
							if (!cencmbHistoricos.isNullCodEstado())
							{
								// The historic fetched with last argument 0 must exist, carry a
								// non-zero number and be "CON" before the bill's state is
								// restored.
								CencmbHistoricos cenHistoricos = CenCmbSaveHistoric.getHistorico(conn,"FAC",ccalFacturas.getNFactVersion(),ccalFacturas.getCodVersion(),0);
								// Guards against a missing or empty historic before its state is
								// read.
								if (cenHistoricos != null && cenHistoricos.getNHistorico() != 0 && cenHistoricos.getCodEstado().equals("CON")){
									// Takes the state of the historic fetched with last argument
									// 1.
									ccalFacturas.setCodEstado(cencmbHistoricos.getCodEstado());
									// Removes the "CON" historic of this bill.
									cenHistoricos.delete(conn);
								}
							}
							else
								milog.trace("Código estado nulo históricos");
							// Saved even when no state was restored.
							ccalFacturas.update(conn);
						}
					  }

		}
		// Purchase-value rows are deleted only after the steps that read them; each row's child
		// rows are removed first.
		stringWhere = "N_RATIOS_CONSUMO="+rq.getNRatiosConsumo().longValue();
		// Searched without an ordering.
		vecResultado = CencmbValorCompraUs.search(conn,stringWhere,null);

		//Para cada valorCompraUs, borrar el vector de calidad ratios.
		for (int i=0;i<vecResultado.size();i++)
		  {
			// Each purchase-value row is deleted after its children.
			cnmValorCompraUs = (CencmbValorCompraUs)vecResultado.elementAt(i);

			// Filter for the row's quality rows.
			stringWhere = "N_VALOR_COMPRA_US=" +cnmValorCompraUs.getNValorCompraUs();
			// Searched without an ordering.
			Vector vecCalidad = CencmbCalidadRatios.search(conn,stringWhere,null);

			//Borrar estas calidades
			for (int j=0;j<vecCalidad.size();j++)
			  {
				// Each quality row of the purchase-value row is deleted.
				cnmCalidadRatios = (CencmbCalidadRatios)vecCalidad.elementAt(j);
				// Deletes the quality row.
				cnmCalidadRatios.delete(conn);
			  }

			// borrar conceptos de unidad de suministro
		stringWhere = "N_VALOR_COMPRA_US=" +cnmValorCompraUs.getNValorCompraUs();
			// Concept rows of the purchase-value row are loaded into the same variable.
			vecCalidad = CencmbValorCompraUsConcept.search(conn,stringWhere,null);
             // Loop variable for the concept rows.
             CencmbValorCompraUsConcept item=null;
             // Iterates the concept rows for deletion.
             Iterator iter = vecCalidad.iterator();

              // Concept rows are deleted one by one.
              while(iter.hasNext()){

             // Each concept row is deleted in turn.
             item=(CencmbValorCompraUsConcept)iter.next();               
             // Deletes the concept row.
             item.delete(conn);
             }
			// Deleted only after its quality and concept rows.
			cnmValorCompraUs.delete(conn);
		  }

		// Purchase-existence value rows of the ratio follow the same child-first deletion.
		stringWhere = "N_RATIOS_CONSUMO="+rq.getNRatiosConsumo().longValue();
		// Searched without an ordering.
		vecResultado = CencmbValorCompraExist.search(conn,stringWhere,null);

		//Para cada ValorCompraExist, borrar el vector de calidad ratios.
		for (int i=0;i<vecResultado.size();i++)
		  {
			// Each row is deleted after its quality rows.
			cnmValorCompraExist = (CencmbValorCompraExist)vecResultado.elementAt(i);

			// Filter for the row's quality rows.
			stringWhere = "N_VALOR_COMPRA_EXIST=" +cnmValorCompraExist.getNValorCompraExist();
			// Searched without an ordering.
			Vector vecCalidad = CencmbCalidadRatios.search(conn,stringWhere,null);

			//Borrar estas calidades
			for (int j=0;j<vecCalidad.size();j++)
			  {
				// Each quality row of the existence row is deleted.
				cnmCalidadRatios = (CencmbCalidadRatios)vecCalidad.elementAt(j);

				// Deletes the quality row.
				cnmCalidadRatios.delete(conn);
			  }
			// Deleted after its quality rows.
			cnmValorCompraExist.delete(conn);
		  }

		// Consumption-existence value rows, again deleted after their quality rows.
		stringWhere = "N_RATIOS_CONSUMO="+rq.getNRatiosConsumo().longValue();
		// Searched without an ordering.
		vecResultado = CencmbValorConsExist.search(conn,stringWhere,null);


		for (int i=0;i<vecResultado.size();i++)
		  {
			// Each row is deleted after its quality rows.
			cnmValorConsExist = (CencmbValorConsExist)vecResultado.elementAt(i);

			//Para cada ValorConsExist, borrar el vector de calidad ratios.
			stringWhere = "N_VALOR_CONS_EXIST=" +cnmValorConsExist.getNValorConsExist();
			// Searched without an ordering.
			Vector vecCalidad = CencmbCalidadRatios.search(conn,stringWhere,null);

			//Borrar estas calidades
			for (int j=0;j<vecCalidad.size();j++)
			  {
				// Each quality row of the consumption row is deleted.
				cnmCalidadRatios = (CencmbCalidadRatios)vecCalidad.elementAt(j);
				// Deletes the quality row.
				cnmCalidadRatios.delete(conn);
			  }
			// Deleted after its quality rows.
			cnmValorConsExist.delete(conn);
		  }

		//borrar las calidades de cencmb_calidad_ratios de los det_ratios_consumo asociados al ratio.

		stringWhere = "N_DET_RATIOS_CONSUMO IN (SELECT DET.N_DET_RATIOS_CONSUMO FROM "+
                "CENCMB_DET_RATIOS_CONSUMO DET, CENCMB_RATIOS_CONSUMO_GRUPO GRU " +
                "WHERE GRU.N_RATIOS_CONSUMO="+ rq.getNRatiosConsumo()+" AND "+
                "DET.N_RATIOS_CONSUMO_GRUPO=GRU.N_RATIOS_CONSUMO_GRUPO)";

		// Quality rows of the detail lines reached through the ratio's groups, found by a subquery
		// that joins detail lines to groups.
		Vector vecCalidad = CencmbCalidadRatios.search(conn,stringWhere,null);

		// Loop over those quality rows.
		for (int j=0;j<vecCalidad.size();j++)
		  {
			// Each matching quality row is deleted.
			cnmCalidadRatios = (CencmbCalidadRatios)vecCalidad.elementAt(j);
			// Deletes the quality row.
			cnmCalidadRatios.delete(conn);
		  }

	    //Borrar el ratio.
		boolean booResult = cnmRatiosConsumo.delete(conn);
		// A false result aborts through the catch, which rolls back every change made so far.
		if (!booResult)
		  {
			// Reset to 0 before the exception is raised.
			intResultado = 0;
			// Logged with the same bundle key as the exception message.
			milog.error(errorBundle.getString("errDeletingRegister"));
			// A plain Exception carries the localized message.
			throw new Exception(errorBundle.getString("errDeletingRegister"));
		  }
		else
		  intResultado = 1;
		// For "FIR" ratios, existences keep their rows but lose their quality rows, prices, values
		// and ratio link. This runs after the ratio row is gone.
		if (strTipoRatios.equals("FIR"))
		  {
		  //Borrar los registros existencias  de este ratio

			stringWhere = "N_RATIOS_CONSUMOS=" +rq.getNRatiosConsumo().longValue();
			// Searched without an ordering.
			vecResultado = CencmbExistencias.search(conn,stringWhere,null);

			// Loop over the existences of this ratio.
			for (int i=0;i<vecResultado.size();i++)
			  {
				// Each existence loses its quality rows, prices and ratio link.
				cnmExistencia = (CencmbExistencias)vecResultado.elementAt(i);

				// Filter for the existence's quality rows.
				stringWhere = "N_EXISTENCIAS=" +cnmExistencia.getNExistencias();
				// Searched without an ordering.
				vecCalidad = CencmbCalidadExistencias.search(conn,stringWhere,null);

				//Borrar estas calidades
				for (int j=0;j<vecCalidad.size();j++)
				  {
					// Each quality row of the existence is deleted.
					cnmCalidadExistencias = (CencmbCalidadExistencias)vecCalidad.elementAt(j);
					// Deletes the quality row.
					cnmCalidadExistencias.delete(conn);
				  }

				//Borrar los valores de PMTR y precio de compras en cencmb_existencias

				cnmExistencia.setNullPrecUnitMedio();
				// Unit purchase price is cleared along with the average price.
				cnmExistencia.setNullPrecUnitComp();
				// Value at average price is cleared.
				cnmExistencia.setNullValExistPrecmed();
				// Value at purchase price is cleared.
				cnmExistencia.setNullValExistComp();

				// The existence no longer points to the deleted ratio.
				cnmExistencia.setNullNRatiosConsumos();
				// User id is recorded on the existence.
				cnmExistencia.setNUsuario(rq.getUser().getId());
				// The update time is the current time.
				cnmExistencia.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				// Writes the cleared existence.
				cnmExistencia.update(conn);
			  }
		  }//fin del if de FIRMES.

        //Devolver a asociado las facturas multiconcepto contabilizadas
		annulStateMulticoncBills(conn, request, errorBundle, rq.getEmpresa());

		//Comprobar si debe volver a colocar las desviaciones contables asociadas a las prefacturas anuladas
		long lCompanyCode = rq.getEmpresa();
	    // Company parameter name; only the value "S" turns on the deviation step below.
	    String CONSTANT = "ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL";
		// Read per company, not per user.
		String activate = CenCmbParamFuncComb.getParamStringByCompany(conn,
                          lCompanyCode, CONSTANT, errorBundle);

		// Example filter: COD_ESTADO='CON' AND TRUNC(MES_CONTAB,'MM')=TO_DATE('<month
		// start>','YYYY-MM-DD') AND EXISTS (an "ANU" prebill of a ratio of this central in the
		// same group).
		if ("S".equals(activate))
		{
			//calculada una desviación en el mes del ratio de compras y venta,
			//asociada a una prefactura anulada de la central que se está anulando

			//condición para que la desviación esté calculada en el mismo mes del ratio de esta central.
			StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
			// Only deviations in state "CON" are candidates.
			sbWhere.append("COD_ESTADO='");
			sbWhere.append("CON");
			sbWhere.append("'");
			// TRUNC to the month compares only year and month of MES_CONTAB.
			sbWhere.append(" AND TRUNC(MES_CONTAB,'MM')=TO_DATE('");
			sbWhere.append(CenCmbDate.getDateString(datFirstDayOfMonthFecRatio));
			sbWhere.append("','YYYY-MM-DD')");
			//además debe existir una prefactura asociada a la desviación anulada de la central que estamos anulando
			sbWhere.append(" AND EXISTS (SELECT PF.N_PREFACTURAS");
			sbWhere.append(" FROM CENCMB_PREFACTURAS PF");
			// Joins prebills with ratios to reach the central.
			sbWhere.append(",CENCMB_RATIOS_CONSUMO RAT WHERE PF.COD_ESTADO='");
			sbWhere.append("ANU");
			sbWhere.append("'");
			// Links each prebill to its ratio.
			sbWhere.append(" AND RAT.N_RATIOS_CONSUMO=PF.N_RATIOS_CONSUMO");
			// Central code compared as text.
			sbWhere.append(" AND RAT.COD_CENTRAL='");
			// The central code from the request.
			sbWhere.append(rq.getCentral());
			sbWhere.append("'");
			// Ties the prebill to the outer deviation group.
			sbWhere.append(" AND PF.N_GRUPO_DESVIOS=");
			// The subquery names the outer table CENCMB_GRUPO_DESVIOS directly, so it only works
			// inside a search over that table, which changeStateDeviationAnnuled performs.
			sbWhere.append("CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS)");
			// Matching deviations go back to "CAL" with a historic entry each.
			changeStateDeviationAnnuled(sbWhere.toString(), "CAL", rq.getUser().getId(), conn);
		}
                               
        
        // borrado de la calidad estimada de los consumos de los combustibles
        // asociados a este ratio de consumo.
        String strDeleteEstQuality = CenCmbParamFuncComb.getParamStringByCompany(conn,
                          lCompanyCode, "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errorBundle);
        // Only the value "S" enables deleting the estimated consumption quality of the ratio
        // month.
        if ("S".equals(strDeleteEstQuality)) {
            // Called on this instance with the year-month text built from the request date.
            deleteEstimatedQualityOfConsumes(conn, centralAnularRatio, lCompanyCode, strMonthRatio);        
        }
        
        
            // commit.
            conn.commit();
            // Traced only after a successful commit.
            milog.trace("commit");
            // Set after the commit, so a failed commit never marks the result as annulled.
            rs.setAnulado(intResultado);
         }
         catch (Exception e)
          {

            // Any failure, business rule or database, lands here.
            milog.error(e.toString());
						// The stack trace goes to standard error as well as to the log.
						e.printStackTrace();
            try
              {
                // Undoes every write of the method and of the helpers, since all used this
                // connection.
                conn.rollback();
                // Traced only when the rollback succeeds.
                milog.trace("rollback");
              }
            catch (Exception e2)
              {
                // A failing rollback is only traced; the original exception is still rethrown.
                milog.trace("Error.");
               }

            // Rethrows the original exception unchanged.
            throw e;
          }
        finally
          {
			// Runs on success, failure and the early "CON" return alike.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			// Clears the local reference after returning it to the pool.
			conn = null;
          }
          // Reached only when the try completes without returning early.
          milog.trace("Salgo de Metodo AnnulRatios de la Central "+ strCentral);
        return rs;
      } // annulRatios
    


	/**
	 * Unlinks a preload from the ratio. If it was automatically associated with a deviation group
	 * that exists, it also deletes the preload the group refers to, resets the group's amounts and
	 * detaches the preload from the group. The preload is saved in every case.
	 */
	private static void anularPrecargo(Connection conn, AnnulRatiosRequestDOMImpl rq, CencmbPrecargos cmbPrecargo )
		throws Exception
	{
		// Holds the deviation-group filter used to sum the bill amounts.
		final StringBuffer sWhere = new StringBuffer(50);
		double importeFacturas = 0;
		final Log log = Log.getInstance();
		CencmbGrupoDesvios cmbDesvio = null;
		CencmbPrecargos cmbPrecargoPCD = null;

		// The ratio link is cleared first, whatever happens with the deviation group.
		cmbPrecargo.setNullNRatiosConsumo();
		// User id is recorded on the preload.
		cmbPrecargo.setNUsuario(rq.getUser().getId());
		// The update time is the current time.
		cmbPrecargo.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

		// Only automatically associated preloads touch the deviation group.
		if ( cmbPrecargo.getAsociadoAutomatico() ) {
			// Reads the group the preload points to.
			cmbDesvio = CencmbGrupoDesvios.read(conn, cmbPrecargo.getNGrupoDesvios() );
			// A missing group leaves the preload's group link and automatic flag untouched; only
			// the ratio unlink is saved.
			if( cmbDesvio != null) {
				// The group's NPrefacVersion is read as a preload number.
				if( !cmbDesvio.isNullNPrefacVersion()) {
					// Reads that preload by number.
					cmbPrecargoPCD = CencmbPrecargos.read( conn, cmbDesvio.getNPrefacVersion() );
					if( cmbPrecargoPCD != null ) {
						// Logs the deleted preload's code and number.
						log.trace( "Eliminado " + cmbPrecargoPCD.getCodPrecargo() + " N_PRECARGO = " + cmbPrecargoPCD.getNPrecargos() );
						// Removes the preload the group pointed to.
						cmbPrecargoPCD.delete( conn );
					}

					// Cleared even when that preload was not found, so the group never keeps a
					// dangling reference.
					cmbDesvio.setNullNPrefacVersion();
				}
				// Example for group 8: N_GRUPO_DESVIOS = 8.
				sWhere.append("N_GRUPO_DESVIOS = ").append(cmbPrecargo.getNGrupoDesvios());
				// The group's alternate amount becomes the sum of its bill amounts.
				importeFacturas = CencmbFacturas.sumImpFact( conn, sWhere.toString() );
				// The main deviation amount returns to zero.
				cmbDesvio.setImpDesvio( 0.0 );
				// Sets the alternate amount to the summed bill amounts.
				cmbDesvio.setImpDesvioSap( importeFacturas );
				// Update time from the shared date helper.
				cmbDesvio.setFecHorActExtended( CenCmbDate.getCurrentDateTime() );
				// User id is recorded on the group.
				cmbDesvio.setNUsuario( rq.getUser().getId() );
				// Writes the restored group.
				cmbDesvio.update(conn);
				// Logs the restored amounts.
				log.trace( "Restaurado N_GRUPO_DESVIOS = " +  cmbDesvio.getNGrupoDesvios() + " con IMP_DESVIO = 0 y IMP_DESVIO_SAP = " + importeFacturas  );

				// Detaches the preload from the group.
				cmbPrecargo.setNullNGrupoDesvios();
				// The preload is no longer marked as automatically associated.
				cmbPrecargo.setAsociadoAutomatico( false );
				// Logs the removed association.
				log.trace( "Eliminada asociación automática del N_PRECARGO = " + cmbPrecargo.getNPrecargos() );
			}
		}
		
		// Saves the unlinked preload in every case.
		cmbPrecargo.update(conn);
	}
	

  /**
   * De la tabla CENCMB_SAP_APUNTES, borrar los que apuntan al nSapApuntes
   * desde otras centrales y que no estan en el estado de enviado.
   */
  public static void deleteNotesReferFirme(Connection conn,long nSapApuntes, long codCentral, String strStateSend)
    throws Exception
  {
    // Holds the search filter.
    StringBuffer whereBuf = new StringBuffer(200);
		List listDelete = null;
		CencmbSapApuntes cmbSapApuntes = null;

    // Example: N_SAP_APUNTES_RELACIONADO = 40 AND COD_CENTRAL <> 12 AND COD_ESTADO <> '<sent
    // state>' , so notes of the annulled central itself are never selected here.
    whereBuf.append("N_SAP_APUNTES_RELACIONADO = ").append(nSapApuntes)
			.append(" AND COD_CENTRAL <> ").append(codCentral)
			.append(" AND COD_ESTADO <> '").append(strStateSend).append("' ");
    // Searched without an ordering.
    listDelete = CencmbSapApuntes.search(conn, whereBuf.toString(), "");

    // Loop over the matching notes.
    for (int i=0; i < listDelete.size(); i++)
    {
      // Each related note is deleted.
      cmbSapApuntes = (CencmbSapApuntes) listDelete.get(i);
      // Deletes the related note.
      cmbSapApuntes.delete(conn);
    }
  }
  
  
  
  /**
   * Returns the text of a subquery listing the unit's frames of the given types whose delivery
   * store is in a store list. The list is gathered by walking from the central's own frames back
   * through their previous frames.
   */
  public static String getFrameCondition(long nUnidadSumin, 
                                         long codCentral, 
                                         long codEmpresa, 
                                         String codTipoMarco,
                                         Connection conn)
    throws Exception
  {
    // Store and central data for the company.
    CenCmbBdiElements ccBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
    // Holds the final subquery text.
    StringBuffer sbWhereM = new StringBuffer(100);
    // Holds the current frame search filter.
    StringBuffer sbAux = new StringBuffer (100);
    CenCmbStores cmbStore = null;
    // Collects store codes; it starts with "0" so the final IN list is never empty.
    StringBuffer sbStores = new StringBuffer(100);		

		// The first search takes the unit's frames whose delivery store belongs to the central;
		// the closing parenthesis is added after the last store, or with 0 when there is none.
		sbAux.append("N_UNIDAD_SUMIN=").append(nUnidadSumin);
		sbAux.append(" AND COD_ALMACEN_ENTREGAS IN(");
		// Seeds the store list with 0.
		sbStores.append("0");
		// Stores of the central, used only in the first search.
		List vStore = ccBdiElements.getStoresByCentral(codCentral);
		// Iterates the central's stores.
		Iterator iter = vStore.iterator();
		while (iter.hasNext())
		{
			// Each store code is added to the first search.
			cmbStore = (CenCmbStores) iter.next();
			// Appends the store code.
			sbAux.append(cmbStore.getNCodAlmacen());
			if (!iter.hasNext())
				sbAux.append(") ");
			else
				sbAux.append(",");
		}
		// Example with no stores: "N_UNIDAD_SUMIN=5 AND COD_ALMACEN_ENTREGAS IN(0) ". With stores
		// 3 and 4: "...IN(3,4) ".
		if (vStore.isEmpty())
			sbAux.append("0) ");

		/*
		 * Incluye todos los marcos de la US siguiendo los marcos anteriores
		 * tantos niveles de descendencia como se necesite.
		 */

    List vFrames = new Vector(100);
    // Dummy element so the loop runs at least once; the first real search replaces it.
    vFrames.add(new Long (0));
    // Each pass searches the current filter and builds the filter of the previous frames. When no
    // frame found has a previous frame, the next filter is N_MARCOS_ENTREGA IN (0), and the walk
    // continues only if that search returns frames.
    while (vFrames.size() > 0 )
    {
      // Each search filter is traced.
      Log.getInstance().trace("Buscar marcos:" + sbAux.toString());
			// Searched without an ordering.
			vFrames = CencmbMarcosEntrega.search(conn, sbAux.toString(), null);
			// The list starts with 0 so the IN clause stays valid when no previous frame is added.
			sbAux = new StringBuffer ("N_MARCOS_ENTREGA IN (0");
		 
      // Loop variable for the found frames.
      CencmbMarcosEntrega item = null;
			// Iterates the frames found in this pass.
			Iterator iter1 = vFrames.iterator();
			while (iter1.hasNext())
			{
				// Each found frame adds its store and its previous frame.
				item = (CencmbMarcosEntrega) iter1.next();              
				// Stores of every visited frame are added, repeats included; repeats do not change
				// the IN result.
				if (!item.isNullCodAlmacenEntregas())
				{
					sbStores.append(",");
					sbStores.append(item.getCodAlmacenEntregas());
				}
				// A previous frame is followed only when the frame has no dispatching supply unit.
				if (!item.isNullNMarcoAnt()&&item.isNullNUnidadSuminExped())
				{
					// Adds the previous frame to the next search.
					sbAux.append(",");
					// Appends the previous frame number.
					sbAux.append(item.getNMarcoAnt());
				}
			}
			// Closes the next frame list.
			sbAux.append(")");
    }

    // Example result: SELECT M.N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA M WHERE
    // M.N_UNIDAD_SUMIN=5 AND M.COD_TIPO_MARCO IN ('EC') AND M.COD_ALMACEN_ENTREGAS IN(0,3,7).
    sbWhereM.append("SELECT M.N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA M WHERE ")
      .append("M.N_UNIDAD_SUMIN=").append(nUnidadSumin);
    // A null or blank type list omits the type filter; the caller passes the quoted codes already
    // comma-separated.
    if (codTipoMarco != null && codTipoMarco.trim().length() > 0)
			sbWhereM.append(" AND M.COD_TIPO_MARCO IN (").append(codTipoMarco).append(")");
		// Adds the collected store list.
		sbWhereM.append(" AND M.COD_ALMACEN_ENTREGAS IN(")
      .append(sbStores)
      .append(")");

		// Returns the subquery text.
		return sbWhereM.toString();
  }
  
  
  /**
   * Updates every bill matching the filter. With ratio number 0 it sets the given state, clears
   * the ratio link, records a versioned historic and collects the bill's deviation group;
   * otherwise it only re-points the bill to the given ratio. Returns the groups as an OR list.
   */
  private static String changeStateBillCentralAnnuled(String strWhere, String strEstado, long userId, 
          Connection conn, long nRatios) 
  throws java.sql.SQLException,GcgcCorruptedRegisterException{

  // Loop variable for the matching bills.
  CencmbFacturas cmbFacturas = null;
  // Collects the deviation groups of the bills.
  StringBuffer sbWhereDes = new StringBuffer(100);
  Iterator iter;

	// The filter is traced.
	Log.getInstance().trace(strWhere);

  // Searched without an ordering.
  Vector vecFacturas = CencmbFacturas.search(conn, strWhere, null);

  iter = vecFacturas.iterator();
  // Loop over the matching bills.
  while (iter.hasNext())
  {
  	// Each bill is updated according to the ratio number.
  	cmbFacturas = (CencmbFacturas) iter.next();

  	// Traces the bill number.
  	Log.getInstance().trace("update.BILL..." + cmbFacturas.getNFacturas());
		// User id is recorded on every matching bill.
		cmbFacturas.setNUsuario(userId);
		// The update time is the current time.
		cmbFacturas.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

  	// Zero means no other ratio takes over the bill, so it is released.
  	if (nRatios == 0)
		{
  		// Traces the new state.
  		Log.getInstance().trace("borrar ratio....cambia estado a.." + strEstado);
  		// Sets the given state.
  		cmbFacturas.setCodEstado(strEstado);
  		// Clears the ratio link.
  		cmbFacturas.setNullNRatiosConsumo();
      // The historic records the new state with the common annulment text and the bill version.
      CenCmbValueInitialPPRatios.saveHistoricWithVersion(conn, 
                                                       "FAC", 
                                                       strEstado,
                                                       new java.sql.Date(new java.util.Date().getTime()), 
  		                                                 sTextHistoric, 
                                                       " ",
                                                       cmbFacturas.getNFactVersion(),
                                                       userId,
                                                       cmbFacturas.getCodVersion());
  		// Bills without a group change state but add nothing to the returned filter.
  		if (!cmbFacturas.isNullNGrupoDesvios())
  		{
  		  // " OR " is added only after the first group. Example: groups 3 and 8 give
  		  // N_GRUPO_DESVIOS=3 OR N_GRUPO_DESVIOS=8; no groups give "".
  		  sbWhereDes.append((sbWhereDes.length() > 0?" OR ":""));
  			// Appends the group condition.
  			sbWhereDes.append("N_GRUPO_DESVIOS=").append(cmbFacturas.getNGrupoDesvios());
  		}
  	}
  	else
  	{
  		// Traces the new ratio number.
  		Log.getInstance().trace("Cambiar ratios a.." + nRatios);
      // The state is kept and no historic is written; only the ratio link moves.
      cmbFacturas.setNRatiosConsumo(nRatios);
  	}
  	// Every matched bill is written, whichever branch ran.
  	cmbFacturas.update(conn);
  }
  // Returns the collected groups, or "" when none were collected.
  return sbWhereDes.toString();
  }

  /**
   * Prebill counterpart of the bill helper: same rule for ratio number 0 versus re-pointing, with
   * historic type "PRE" and the prebill version, returning an OR list of deviation groups.
   */
  private static String changeStatePrebillCentralAnnuled(String strWhere, String strEstado, long userId, 
          Connection conn, long nRatios) 
  throws java.sql.SQLException,GcgcCorruptedRegisterException{

  // Loop variable for the matching prebills.
  CencmbPrefacturas cmbPrefacturas = null;
  // Collects the deviation groups of the prebills.
  StringBuffer sbWhereDes = new StringBuffer(100);
  Iterator iter;

	// The filter is traced.
	Log.getInstance().trace(strWhere);

	// Searched without an ordering.
	List vecPrefacturas = (List)CencmbPrefacturas.search(conn, strWhere, null);

  iter = vecPrefacturas.iterator();
  // Loop over the matching prebills.
  while (iter.hasNext())
  {
  	// Each prebill is updated according to the ratio number.
  	cmbPrefacturas = (CencmbPrefacturas) iter.next();
  	// Traces the prebill number.
  	Log.getInstance().trace("update.PRE..." + cmbPrefacturas.getNPrefacturas());
		// User id is recorded on every matching prebill.
		cmbPrefacturas.setNUsuario(userId);
		// The update time is the current time.
		cmbPrefacturas.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

  	// Zero releases the prebill.
  	if (nRatios == 0)
		{
  		// Traces the new state.
  		Log.getInstance().trace("borrar ratio....cambia estado a.." + strEstado);
  		// Clears the ratio link.
  		cmbPrefacturas.setNullNRatiosConsumo();
  		// Sets the given state.
  		cmbPrefacturas.setCodEstado(strEstado);
  		// The historic records the new state with the common annulment text and the prebill
  		// version.
  		CenCmbValueInitialPPRatios.saveHistoricWithVersion(conn, 
                                                       "PRE", 
                                                       strEstado,
                                                       new java.sql.Date(new java.util.Date().getTime()), 
                                                       sTextHistoric, 
                                                       " ",
  		                                                 cmbPrefacturas.getNPrefacVersion(),
                                                       userId,
  		                                                 cmbPrefacturas.getCodVersion());
  		// Prebills without a group add nothing to the returned filter.
  		if (!cmbPrefacturas.isNullNGrupoDesvios())
  		{
  		  // " OR " is added only after the first group.
  		  sbWhereDes.append((sbWhereDes.length() > 0 ? " OR " : ""));
  			// Appends the group condition.
  			sbWhereDes.append("N_GRUPO_DESVIOS=").append(cmbPrefacturas.getNGrupoDesvios());
  		}
  	}
  	else
  	{
  		// Traces the new ratio number.
  		Log.getInstance().trace("Cambiar ratios a.." + nRatios);
  		// Only the ratio link changes; state and historic stay as they are.
  		cmbPrefacturas.setNRatiosConsumo(nRatios);
  	}
  	// Every matched prebill is written.
  	cmbPrefacturas.update(conn);
  }
	// Returns the collected groups, or "" when none.
	return sbWhereDes.toString();
  }
  
  
  /**
   * Sets the given state on every deviation group matching the filter and records a historic for
   * each. A null or blank filter does nothing, which callers rely on when no group was collected.
   */
  private static void changeStateDeviationAnnuled(String strWhere, String strEstado, long userId, Connection conn) 
  throws java.sql.SQLException,GcgcCorruptedRegisterException{

  // Loop variable for the matching groups.
  CencmbGrupoDesvios ccalDesvios = null;
  Vector vDev = null;
  Iterator iter;

  // Guards against the empty filters that the collectors return.
  if (strWhere != null && strWhere.trim().length() > 0)
  {
    // The filter is traced.
    Log.getInstance().trace(strWhere);

  	// Searched without an ordering.
  	vDev = CencmbGrupoDesvios.search(conn, strWhere, null);

    iter = vDev.iterator();
    // Loop over the matching groups.
    while (iter.hasNext())
    {
    	// Each group receives the given state.
    	ccalDesvios = (CencmbGrupoDesvios) iter.next();
    	Log.getInstance().trace("update DES...." + ccalDesvios.getNGrupoDesvios());
      Log.getInstance().trace("cambia estado a.." + strEstado );
  		// Sets the given state.
  		ccalDesvios.setCodEstado(strEstado);
			// User id is recorded on the group.
			ccalDesvios.setNUsuario(userId);
			// The update time is the current time.
			ccalDesvios.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
	    // Groups have no version, so 0 is passed where the bill helpers pass a version.
	    CenCmbValueInitialPPRatios.saveHistoricWithVersion(conn, 
                                                       "DES", 
                                                       strEstado,
    														                   new java.sql.Date(new java.util.Date().getTime()), 
    														                   sTextHistoric, 
                                                       " ",
		    										                           ccalDesvios.getNGrupoDesvios(),
                                                       userId,
		    										                           0);    	
      // Writes the group.
      ccalDesvios.update(conn);
    }
  }
  }

  /**
   * True only when the unit is in state "CER" and the change date of its historic falls strictly
   * between the given bounds. A close on the last day of the previous month or the first day of
   * the next one gives false.
   */
  private static boolean getDateCloseSupplyUnit(Connection conn,long nUnidadSumin,Date datLastDayOfPreviousMonthFecRatio, Date datFirstDayOfNextMonthFecRatio) throws Exception
  {
	  // Historic of the unit's last state change.
	  CencmbHistoricos cmbHistoricos = null;
	  CencmbUnidadSumin cmbUnidadSumin = null;

	  // Stays false unless every condition below holds.
	  boolean booReturn = false;
	  Date datClose = null;

        // The unit is read by number.
        cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);

		// Only a unit in state "CER" is considered closed.
		if (cmbUnidadSumin.getCodEstado().equals("CER"))
		{
		  // The historic is fetched with type "USU" and both trailing arguments 0.
		  cmbHistoricos = CenCmbSaveHistoric.getHistorico(conn,"USU",nUnidadSumin,0,0);
		  // Without a historic the unit counts as not closed in the month.
		  if (cmbHistoricos != null)
		  {
				// The change date is taken as the close date.
				datClose = cmbHistoricos.getFecCambio();

				// Strict bounds on both sides, as in the forecast reset.
				if ((datLastDayOfPreviousMonthFecRatio.before(datClose)) &&
                    (datClose.before(datFirstDayOfNextMonthFecRatio)))
				{
					// The unit closed inside the ratio month.
					booReturn = true;
				}
				else
				  booReturn = false;
		  }
		}
		// Returns the result of the close test.
		return booReturn;
  }


  //restaura en las facturas del grupo de desvios el estado anterior de los historicos
  //hasta llegar al estado asociado, o les asigna el estado indicado.

  private static void changeStateAssociatedFacturas(long nGrupoDesvios, String strEstado, long userId, Connection conn, Pool dbPool, ResourceBundle errorBundle) 
  throws Exception
  {
    // Loop variable for the group's bills.
    CencmbFacturas cmbFacturas = null;
    CencmbHistoricos cenHistoricos = null;
    // Reassigned for the group filter and then for each unit's frame count.
    String strWhere = "";
    Vector vecFacturas;
    // Loop flag; it becomes true once a restored state is found or the historics run out.
    boolean associatedState = false;

      // Bills of one deviation group, whatever their ratio.
      strWhere = "N_GRUPO_DESVIOS=" + nGrupoDesvios;
      // The filter is traced.
      Log.getInstance().trace(strWhere);
        // Searched without an ordering.
        vecFacturas = CencmbFacturas.search(conn,strWhere,null);
        // Loop over the group's bills.
        for (int j=0;j< vecFacturas.size();j++)
          {
            // Each bill passes the frame guard before it is touched.
            cmbFacturas = (CencmbFacturas)vecFacturas.elementAt(j);
            // Filter for counting the unit's delivery frames.
            strWhere = "N_UNIDAD_SUMIN="+cmbFacturas.getNUnidadSumin();
            // Same frame-count or type "AL" guard; other bills are left untouched.
            if (CencmbMarcosEntrega.countByCriteria(conn,strWhere)<=1 || manageUS(conn, cmbFacturas.getNUnidadSumin()))
                {
                // Traces the bill number.
                Log.getInstance().trace("update factura: "+cmbFacturas.getNFacturas());
                // User id is recorded on every guarded bill.
                cmbFacturas.setNUsuario(userId);
                // The update time is the current time.
                cmbFacturas.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                cenHistoricos = null;

                // The ratio link is cleared before the state is restored.
                cmbFacturas.setNullNRatiosConsumo();

              // Reset for each bill.
              associatedState = false;
              // Each pass fetches the historic with last argument 0 and deletes it unless it is
              // "ASO", so the next fetch returns another record. Example: fetches returning "CON",
              // "CAL", "ASO" delete the first two and leave the bill "ASO".
              while (!associatedState)
                {

                  // The fetch uses the bill's version.
                  cenHistoricos = CenCmbSaveHistoric.getHistorico( conn, 
                                                                  "FAC", 
                                                                  cmbFacturas.getNFactVersion(), 
                                                                  cmbFacturas.getCodVersion(), 
                                                                  0);

                  //se borran los historicos posteriores al estado asociado
                  if (cenHistoricos != null && !cenHistoricos.isNullNHistorico())
                    {
                      // The "ASO" historic is kept and its state is applied.
                      if (cenHistoricos.getCodEstado().equals("ASO"))
                        {
                          // Stops the loop at the "ASO" record.
                          associatedState = true;
                          // Applies the historic's state.
                          cmbFacturas.setCodEstado(cenHistoricos.getCodEstado());
                        }
                      else
                        cenHistoricos.delete(conn);

                    }
                  else  //no hay estado anterior, porque no existe en la tabla de históricos.
                    {
                      // When no historic remains, the given state is used.
                      associatedState = true;
                      // Applies the given fallback state.
                      cmbFacturas.setCodEstado(strEstado);
                    }
                } //del while (!associatedState)

              // Traces the final state.
              Log.getInstance().trace("se le pone el estado: "+cmbFacturas.getCodEstado());
              // Written once per bill, after the loop has settled its state.
              cmbFacturas.update(conn);
          }// fin del if de si borrar o no borrar.
   }
  }

  //restaura el estado anterior de los grupos de desvios desde los historicos
  //o les asigna el estado indicado.

  private static void changeStateAssociatedDesvios(long nGrupoDesvios, String strEstado, long userId, Connection conn, ResourceBundle errorBundle) throws Exception
  {
      // Reassigned to the group filter just below.
      String strWhere = "";
      strWhere = "N_GRUPO_DESVIOS=" +nGrupoDesvios;
      // The filter is traced.
      Log.getInstance().trace("actualiza los desvios que cumplen: "+ strWhere);
	  
	  // Deviation groups matching the given number.
	  Vector vecGruposDesvio = CencmbGrupoDesvios.search(conn,strWhere,null);


	  // Loop over the matching groups.
	  for (int j=0;j<vecGruposDesvio.size();j++)
	  {
		  // Each group is restored or set to the given state.
		  CencmbGrupoDesvios cmbGruposDesvios = (CencmbGrupoDesvios)vecGruposDesvio.elementAt(j);

			  // User id is recorded on the group.
			  cmbGruposDesvios.setNUsuario(userId);
			  // The update time is the current time.
			  cmbGruposDesvios.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

			  CencmbHistoricos cencmbHistoricos = null;


		  // The historic with last argument 1 holds the state to restore. When it has one, the
		  // group takes it and the record fetched with 0 is deleted.
		  cencmbHistoricos = CenCmbSaveHistoric.getHistorico(conn,"DES",cmbGruposDesvios.getNGrupoDesvios(),0,1);
		  // A non-null state selects the restore path.
		  if (!cencmbHistoricos.isNullCodEstado())
		  {
				// Applies the historic's state.
				cmbGruposDesvios.setCodEstado(cencmbHistoricos.getCodEstado());

			// Deleted once the state has been taken from the other record.
			CencmbHistoricos cenHistoricos = CenCmbSaveHistoric.getHistorico(conn,"DES",cmbGruposDesvios.getNGrupoDesvios(),0,0);
				// Removes the record fetched with 0.
				cenHistoricos.delete(conn);
		  }
		  else
        {
		  	// Without a state to restore, the latest record is removed if present, the given state
		  	// is set and a new historic records it.
		  	CencmbHistoricos cenHistoricos = CenCmbSaveHistoric.getHistorico(conn,"DES",cmbGruposDesvios.getNGrupoDesvios(),0,0);
		  	// The record is deleted only when it exists.
		  	if (cenHistoricos != null)
		  	{
		  		// Removes the latest record.
		  		cenHistoricos.delete(conn);
          	}
          	// Applies the given state.
          	cmbGruposDesvios.setCodEstado(strEstado);
          	// Traces the group and its new state.
          	Log.getInstance().trace("actualiza el desvio; "+ cmbGruposDesvios.getNGrupoDesvios() +
                                 " a estado: "+cmbGruposDesvios.getCodEstado());
          	// Unlike the other helpers, this historic is saved without a version.
          	CenCmbSaveHistoric.saveHistoric( conn, "DES",  strEstado,
                                                new java.sql.Date(new java.util.Date().getTime()), sTextHistoric,
                                                cmbGruposDesvios.getNGrupoDesvios(), userId);

		  }
  		  // Written on both paths.
  		  cmbGruposDesvios.update(conn);
		  
	  } // del for
  }


    /**
    * @param conn
    * @param request
    * @param errBundle
    * @throws SQLException
    * @throws BusinessRuleException
    * @throws InvalidRequest
    * @throws GcgcCorruptedRegisterException 
    * 
    * @description Pasa a estado asociado las facturas multiconcepto
    * contabilizadas y borra su historico de contabilizado.
    */
    private static void annulStateMulticoncBills(
        Connection conn, 
        Request request, 
        ResourceBundle errBundle,
        long codEmpresa)
    throws
        SQLException,
        BusinessRuleException,
        InvalidRequest, GcgcCorruptedRegisterException
    {
        // Traced on entry.
        Log.getInstance().trace("INIT accountingMulticoncBills");
    
        // Result of the historic deletion.
        boolean booResult = false;
        CencmbFactMulticoncPadre bill = null;
        // Bill numbers as Long, returned by the named query for this company and state "CON"; an
        // empty list makes this method do nothing.
        List lstBills = getMulticoncBills(conn, request, errBundle, codEmpresa);
        // Loop variable for each bill number.
        Long item = null;
        String MESSAGE = null;
        // Iterates the bill numbers.
        Iterator iter = lstBills.iterator();   
    
        while (iter.hasNext())
        {
            // Each element is a Long bill number.
            item = (Long) iter.next();
            // Reads the bill by number.
            bill = CencmbFactMulticoncPadre.read(conn, item);
            // A number returned by the query but missing from the table aborts the annulment,
            // which is then rolled back.
            if (bill == null)
            {
                // Builds the message from the bundle texts.
                MESSAGE = String_helper.format (errBundle.getString("RegisterNotFound"),
                                                errBundle.getString("billErrBills") );
                
                // Throws the business error.
                throw new BusinessRuleException(MESSAGE,1L);
            }
            
            //primero establecemos el estado
            bill.setCodEstado("ASO");
            //actualizamos historicos 
            booResult = CenCmbSaveHistoric.deleteHistoric( conn, "FMP",
                                                           bill.getNFactMulticoncVersion(), 
                                                           bill.getCodVersion(),
                                                           "CON");
               
            if (!booResult)
            {
                // Throws the historic error.
                throw new BusinessRuleException(errBundle.getString("errRegisterHistoric"), 1L);
            }
            // User id is recorded on the bill.
            bill.setNUsuario(request.getUser().getId());
            // Writes the bill.
            bill.update(conn);
        }
        // Traced on exit.
        Log.getInstance().trace("INIT accountingMulticoncBills");
    }
  
    
   /**
    * @param conn
    * @param request
    * @param errBundle
    * @throws InvalidRequest
    * @throws BusinessRuleException
    * @throws SQLException
    * 
    * @description invoke the service CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_METHOD
    * 
    */
    private static Vector getMulticoncBills(
        Connection conn, 
        Request request, 
        ResourceBundle errBundle,
        long codEmpresa)
    throws InvalidRequest, BusinessRuleException ,SQLException
    {
        // Outer argument list; its only element is the inner list built below.
        Vector vArgumentos = new Vector (1);
        Vector vResultados;
        ResultSet rs = null;
        
        // Named query to run.
        String sNombreMetodo = _ACCOUNTING_MULTICONC_BILLS_METHOD;
        // User context passed to the query system.
        String sNombreUsuario = request.getUser().getName();
        String sLanguaje = request.getLanguage().getLanguageCode();
        String sPais = request.getCountry().getCountryCode();
        long nUserId = request.getUser().getId();
        long nProfileId = request.getProfile().getId();
        
        // Stays empty when the query returns no result set.
        Vector result = new Vector(100);
        // Set once the query object is built, so finally can close its statements.
        GcqsQuerySystem querySystem = null;
        // Inner argument list.
        Vector vArg1 = new Vector (100);
        
        // Traced on entry.
        Log.getInstance().trace("INIT getMulticoncBills");
        
        try
        {
            // Query arguments in order: company code as text, then the state "CON".
            vArg1.add(Long.toString(codEmpresa));
            // Second argument: the state to match.
            vArg1.add("CON");        
                       
            // Wraps the inner list as the single argument set.
            vArgumentos.add(vArg1);
            // Runs under the request's user, profile, language and country.
            querySystem = new GcqsQuerySystem(sNombreMetodo, vArgumentos, nUserId, sNombreUsuario,
                                              nProfileId, sLanguaje, sPais);
            // The query uses this transaction's connection.
            querySystem.setConnection(conn);
            
            // Executes the named query.
            querySystem.execute();
            // Collects the results.
            vResultados = querySystem.getResults();
            // The first result element is a Vector whose element at index 1 is the ResultSet.
            if (vResultados.size() > 0)
            {
                // Takes the first result element.
                vArgumentos = (Vector) vResultados.elementAt(0);
                // Index 1 holds the ResultSet.
                rs = (ResultSet) vArgumentos.elementAt(1);
            }
            
            // Only a non-null ResultSet is read.
            if (rs != null)
            {
                // Replaces the initial vector before rows are added.
                result = new Vector(_INI_SIZE);
                int i = 0;
                
                // Column 1 of each row is read as a long bill number.
                while (rs.next())
                {                    
                    // Wraps the number as Long.
                    result.add(new Long(rs.getLong(1)));                  
                }
            }
        }
        
        catch (GcqsQuerySystemException ex)
        {
            // Query-system and SQL failures both become the same business error with the reading
            // message.
            throw new BusinessRuleException(
                                CenCmbError.getString(errBundle, _ERR_READING),
                                1L);
        }
        
        catch (SQLException ex)
        {
            // SQL failures map to the same business error.
            throw new BusinessRuleException(
                                CenCmbError.getString(errBundle, _ERR_READING),
                                1L);
        }
        
        finally
        {
            // Clears the ResultSet reference.
            rs = null;
            // Statements are closed only when the query object was built.
            if (querySystem != null)
            {
                // Closes the query's statements.
                querySystem.closeStatements();
                // Clears the query reference.
                querySystem = null;
            }
        }
        // Traced on exit.
        Log.getInstance().trace("END getMulticoncBills");
        // Returns the collected numbers, possibly empty.
        return result;
    }

	
    /**
    * @param conn
    * @param request
    * @param errBundle
    * @param ratio
    * @throws InvalidRequest
    * @throws BusinessRuleException
    * @throws SQLException
    * 
    * @description invoke the service CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD
    * 
    */
    private static void areAllDestAnulled(Connection conn,
                                          Request request, 
                                          ResourceBundle errBundle, 
                                          CencmbRatiosConsumo ratio)
    throws InvalidRequest, BusinessRuleException ,SQLException
    {
        // Outer argument list; its only element is the inner list built below.
        Vector vArgumentos = new Vector (1);
        Vector vResultados;
        // ResultSet taken from the query results.
        ResultSet rs = null;
        
        // Named query to run.
        String sNombreMetodo = _CENCMB_GET_DEST_CLOCED_CENTRALS_BY_ORIG_CEN_METHOD;
        // User context passed to the query system.
        String sNombreUsuario = request.getUser().getName();
        String sLanguaje = request.getLanguage().getLanguageCode();
        String sPais = request.getCountry().getCountryCode();
        long nUserId = request.getUser().getId();
        long nProfileId = request.getProfile().getId();
        
        // Declared here but not read afterwards.
        Vector result = new Vector(100);
        // Set once the query object is built, so finally can close its statements.
        GcqsQuerySystem querySystem = null;
        // Inner argument list.
        Vector vArg1 = new Vector (100);
        
        // Store and central data for the ratio's company.
        CenCmbBdiElements cmbBdiElements = 
          CenCmbBdiElements.getInstance(ratio.getCodEmpresa());
        // Central code is stored as text and parsed here; it must be numeric.
        List stores = cmbBdiElements.getStoresByCentral(Long.parseLong(ratio.getCodCentral()));
        CenCmbStores store = null;
        // Stays null when the central has no stores, and null is then passed as the first query
        // argument.
        String [] strStoreList = null;
        
        // Only a central with stores fills the array.
        if (stores.size() > 0)
        {
        	// Sized to the number of stores.
        	strStoreList = new String[stores.size()];
        	// Iterates the central's stores.
        	ListIterator iter = stores.listIterator();
        	while(iter.hasNext())
        	{
        		// Each store code fills one array slot.
        		store = (CenCmbStores) iter.next();
        		// After next(), previousIndex is the index of the element just returned, so each
        		// store lands in its own array slot.
        		strStoreList[iter.previousIndex()] = Long.toString(store.getNCodAlmacen());
        	}
        }
  	
        // Traced on entry.
        Log.getInstance().trace("INIT areAllDestAnulled");
        
        try
        {
            // Query arguments in order: store array, "EA", the ratio's central, the ratio date as
            // text.
            vArg1.add(strStoreList);
            // Second argument: the code "EA".
            vArg1.add("EA");
            // Third argument: the ratio's central.
            vArg1.add(ratio.getCodCentral());
            // Fourth argument: the ratio date as text.
            vArg1.add(CenCmbDate.getDateString(ratio.getFecRatio()));               
            // Wraps the inner list as the single argument set.
            vArgumentos.add(vArg1);
            // Runs under the request's user, profile, language and country.
            querySystem = new GcqsQuerySystem(sNombreMetodo, vArgumentos, nUserId, sNombreUsuario,
                                              nProfileId, sLanguaje, sPais);
            // The query uses this transaction's connection.
            querySystem.setConnection(conn);
            
            // Executes the named query.
            querySystem.execute();
            // Collects the results.
            vResultados = querySystem.getResults();
            // The first result element is a Vector whose element at index 1 is the ResultSet.
            if (vResultados.size() > 0)
            {
                // Takes the first result element.
                vArgumentos = (Vector) vResultados.elementAt(0);
                // Index 1 holds the ResultSet.
                rs = (ResultSet) vArgumentos.elementAt(1);
            }
            
            // isBeforeFirst is true only when the set has rows; any row blocks the annulment.
            if (rs != null && rs.isBeforeFirst()) //hay resultados
            {
              // Collects the blocking central names.
              StringBuffer strCentrals = new StringBuffer(100);
              CenCmbCentrals central = null;
              // Reads every returned row.
              while(rs.next())
              {
                // Codes without a central in the cache add no name, but the annulment is still
                // blocked.
                central = cmbBdiElements.getCentral(rs.getLong("COD_CENTRAL"));
                // Only known centrals add their description.
                if (central != null)
                {
                  // Appends the description and a separator.
                  strCentrals.append(central.getSDescripcion()).append(", ");
                }
              }
              // Trims only when at least one name was added.
              if (strCentrals.length() > 0)
              {
                // The two deletions drop the trailing ", ". Example: "A, B, " becomes "A, B".
                strCentrals.deleteCharAt(strCentrals.length() -1);
                // Second deletion removes the trailing comma.
                strCentrals.deleteCharAt(strCentrals.length() -1);
                
              }
              // The names fill the bundle message.
              String MESSAGE = String_helper.format (errBundle.getString("errCentralNoAnnul"),
                                                strCentrals.toString() );
                
                // Thrown even when no returned code matched a known central.
                throw new BusinessRuleException(MESSAGE,1L);
            }
        }
        
        catch (GcqsQuerySystemException ex)
        {
          // The stack trace goes to standard error.
          ex.printStackTrace();
            // Query-system failures become the reading error.
            throw new BusinessRuleException(
                                CenCmbError.getString(errBundle, _ERR_READING),
                                1L);
        }
        
        catch (SQLException ex)
        {
          // The stack trace goes to standard error.
          ex.printStackTrace();
            // SQL failures map to the same reading error.
            throw new BusinessRuleException(
                                CenCmbError.getString(errBundle, _ERR_READING),
                                1L);
        }
        
        finally
        {
            // Clears the ResultSet reference.
            rs = null;
            // Statements are closed only when the query object was built.
            if (querySystem != null)
            {
                // Closes the query's statements.
                querySystem.closeStatements();
                // Clears the query reference.
                querySystem = null;
            }
        }
        // Traced on exit.
        Log.getInstance().trace("END areAllDestAnulled");
    }
    

  /**
  * @description Borra la calidad estimada de los consumos simples y de mezcla
  *   del mes del ratio para los grupos y elementos de almacenamiento de la central.
  */

  public void deleteEstimatedQualityOfConsumes(Connection pConn,
                                               long pllCodCentral,
                                               long pllCodcompany,
                                               String pStrMonthRatio) 
	throws SQLException, GcgcCorruptedRegisterException
  {
    // Holds each search filter in turn.
    StringBuffer strWhere = null;
    // Common filter shared by both searches.
    StringBuffer strWhereCommon =null;
    String strListGroups = null;
    String strListElements = null;
    
    List vCombSimple = null;
    List vCombMix = null;
    
    
    // Traced on entry.
    Log.getInstance().trace("BEGIN deleteEstimatedQualityOfConsumes");
  	// Helper that formats the group and element lists.
  	CenCmbCommonProcessRatios common = new CenCmbCommonProcessRatios();
  	// Group and element data for the company.
  	CenCmbBdiElements ccBdiElements = CenCmbBdiElements.
  	  getInstance(pllCodcompany);
    
    // The list text is appended right after "IN ", so the helper's text supplies the parentheses.
    strListGroups = common.getStringListGroups(
      ccBdiElements.getGroupsByCentral(pllCodCentral));
      
    // Storage elements of the central, in the same list form.
    strListElements = common.getStringListStorageElements(pllCodCentral, 
                                                          pllCodcompany);
  
    // Example: COD_VERSION=1 AND COD_GRUPO IN <groups> AND
    // TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM')='<ratio month>'.
    strWhereCommon = new StringBuffer("COD_VERSION=1 AND COD_GRUPO IN ");
    strWhereCommon.append(strListGroups);
    // Matches the consumption month as year-month text.
    strWhereCommon.append(" AND TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM')='"); 
    strWhereCommon.append(pStrMonthRatio);
    strWhereCommon.append("'");
    
    //busca los elementos simples
    strWhere = new StringBuffer (strWhereCommon.toString());
    // First search: simple consumptions whose simple storage element is in the central's list.
    strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IN ");
    strWhere.append(strListElements);
    
    // Searched without an ordering.
    vCombSimple = CencmbConsumos.search(pConn, strWhere.toString(), null);
    
    //busca los elementos mix, excluyendo los consumos cuyos elementos
    //no tienen elemento simple asociado ya que estos se consideran en la búsqueda anterior
    strWhere = new StringBuffer("N_CONSUMOS IN " +
                              "(SELECT N_CONSUMOS " +
                              "FROM CENCMB_CONSUMOS WHERE ");
    strWhere.append(strWhereCommon.toString());
    // Only parents without a simple element qualify.
    strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IS NULL) AND COD_ELEM_ALMAC IN ");
    strWhere.append(strListElements);
    
    // Searched without an ordering.
    vCombMix = CencmbConsumosCombMezcla.search(pConn, strWhere.toString(), null);
    
    // Both lists go to one call that deletes their estimated quality.
    CenCmbCalculateEstimatedQualityConsumes.deleteEstimatedQuality(vCombSimple, vCombMix, pConn);
    
    
    // Traced on exit.
    Log.getInstance().trace("END deleteEstimatedQualityOfConsumes");
  }
  
//Para las unidades de suministro de tipo 'AL' se debe ejecutar la rutina de tratamiento de marcos.
private static boolean manageUS(Connection conn, long nUnidadSumin) throws java.sql.SQLException{
	// Stays false for a missing unit or any type other than "AL".
	boolean manage = false;
	// With the calls written as "count <= 1 || manageUS", a unit with zero or one frames, or of
	// type "AL", is processed; other units with several frames are skipped.
	CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
	// A unit of type "AL" makes the guard pass.
	if (cmbUS!=null && cmbUS.getCodTipoUdSumin().equals("AL"))
		manage = true;
	// Returns the result of the type test.
	return manage;
}

}

// CenCmbAnnulRatios
