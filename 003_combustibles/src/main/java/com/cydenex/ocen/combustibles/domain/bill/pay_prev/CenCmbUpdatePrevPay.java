package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Servicio que actualiza las previsiones de pago a partir de las facturas de un concepto marco.</p>
 */
public class CenCmbUpdatePrevPay implements Service {

  /**
   * Constructor de la clase CenCmbUpdatePrevPay.
   */
  public CenCmbUpdatePrevPay() {
  }

  /**
   * Método que realiza la actualización de los conceptos marco.
   * @param request Una instancia de la clase Request
   * @return Un objeto Result.
   * @exception BusinessRuleException Si alguna regla de negocio es rota.
   * @exception InvalidRequest Si la petición era incorrecta.
   * @exception InvalidResult Si el resultado era incorrecto.
   * @exception SQLException Si ocurre un error de acceso a base de datos.
   * @exception GcgcCorruptedRegisterException Si aparece un error de corrompimiento en el framework GCGC
   */
  public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest, SQLException, GcgcCorruptedRegisterException {    

    Result rs = new ResultDOMImpl();
    Log log = Log.getInstance();
    log.trace("<--INIT updatePrevPay-->");

    Language language = request.getLanguage();
    Country country = request.getCountry();
    Method method = request.getMethod();
    String methodName = null;
    ResourceBundle errorBundle = null;
   
    // Obtención del ResourceBundle para recuperar los mensajes de error.
    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

    // Passing a null connection makes updatePrevPay open, commit and free its own connection.
    rs = updatePrevPay(request, null, errorBundle);

    log.trace("<--END updatePrevPay-->");
    rs.setMethod(method);
    
    return rs;
  }
  
  
  /**
   * Realiza la actualizaciones del concepto marco.
   * @return Un objeto Result.
   * @throws BusinessRuleException si los campos obligatorios son nulos o incorrectos.
   */
   public Result updatePrevPay(Request request, Connection conn, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
     Log log = Log.getInstance();
     log.trace("Inicio updatePrevPay");
     Pool dbPool = null;
     boolean lbCommit = false;
     int intOK = 1;

     // The request must be an UpdatePrevPayRequestDOMImpl, or the cast throws ClassCastException.
     UpdatePrevPayRequestDOMImpl rq = (UpdatePrevPayRequestDOMImpl)request;
     UpdatePrevPayResultDOMImpl rs = new UpdatePrevPayResultDOMImpl();

    try {
      /*** Hacemos un test de los campos obligatorios ***/
      try {
        rq.validateMandatoryFields();
      } catch (InvalidValueFormatException ex) {
        // Bad formats and missing fields are both reported as business rule errors with code 1.
        throw new BusinessRuleException(ex.getMessage(), 1);
      } catch (MissingMandatoryFieldException ex) {
        throw new BusinessRuleException(ex.getMessage(), 1);
      }

      long nUnidadSumin = rq.getNUnidadSumin(); 
			long nConceptosMarco = rq.getNConceptosMarco(); 
      long codEmpresa = rq.getCodEmpresa();
      
      /* Inicializamos la conexión para lanzar las búsquedas */
      dbPool = Pool.getInstance();
      // A connection passed in by the caller is used as is: the caller keeps ownership, and this
      // method neither commits, rolls back nor frees it. Only a connection opened here is
      // committed and released here.
      if (conn == null) {
        lbCommit = true;
        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        conn.setAutoCommit(false);
      }
      
      
     /**
      *	Comprobamos si la unidad de suministro del concepto marco tiene o no tránsitos.
      *	No tiene ningún tránsito --> no hacemos nada.
      *	Tiene tránsitos --> continuamos.
      */
      if (!hasTransits(conn, nUnidadSumin)) {
        log.trace("<--La unidad de suministro no tiene tránsitos-->");
        intOK = 0;
      } else {
      	/*
      	 *	Comprobamos si:
         * 		1) la unidad de suministro existe.
         *		2) la unidad de suministro tiene previsiones de pago asociadas.
      	 *	Si todas las condiciones son correctas --> continuamos con el proceso
      	 * 	de actualización. 
      	*/
				CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
      	if (cmbUnidadSumin == null) {
      	  intOK = 0;
					throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1);
				}else {
				  if (!existPrevPay(conn, nUnidadSumin)) {
            intOK = 0; 
            throw new BusinessRuleException(CenCmbError.getString(bundle, "supplyErrNoAssociated", "billErrPrevition"), 1);
        	} else {
          long nPrevisPago = 0;
          // The requesting user's id is stamped on every updated invoice, concept and previsión.
          nPrevisPago = continueUpdatePrevPay(conn, cmbUnidadSumin, nConceptosMarco, bundle, request.getUser().getId());
          CencmbPrevisPago cencmbPrevisPago = null;
          // continueUpdatePrevPay returns 0 when the unit has no previsión. The null check in the
          // condition below covers a previsión that is not read back.
          cencmbPrevisPago = CencmbPrevisPago.read(conn,nPrevisPago);
          String monthlyRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", bundle);
          String generatePrebills = CenCmbParamFuncComb.getParamStringByCompany(conn,cmbUnidadSumin.getCodEmpresa(),"generatePrebillsForMonthlyCost",bundle);

          // Valuation runs only for a confirmed ("CFI") unit. It is skipped only when the prebills
          // parameter is "N" and the previsión exists with the monthly revision type. A missing
          // (null) parameter does not equal "N", so valuation runs.
          if(cmbUnidadSumin.getCodEstado().equals("CFI") && (!"N".equals(generatePrebills) || cencmbPrevisPago == null || !monthlyRevision.equals(cencmbPrevisPago.getCodTipoRevision()))) {
          	// Si la unidad de suministro está confirmada, hay que calcular la valoración
              CenCmbValorationCalculationPrevPay cenCmbValorationCalculationPrevPay = new CenCmbValorationCalculationPrevPay();
               cenCmbValorationCalculationPrevPay.valorationCalculation(codEmpresa, nPrevisPago, "CRE", conn, bundle);
          }
          
        }
      }
      }
     
      if (lbCommit) conn.commit();
      log.trace("<--COMMIT updatePrevPay-->");
    }finally {
     
      // The finally block also runs after a successful commit. The rollback then has nothing
      // pending; it only discards work when an exception skipped the commit.
      if (lbCommit) {
        try {
          conn.rollback();
          log.trace("<--ROLLBACK updatePrevPay-->");
        } catch (Exception e2) {
          log.error(e2.toString());
        }
        
        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
        conn = null;
      }
    }
    // This is reached only without an exception. The value is 0 when the unit had no transits and
    // 1 after an update.
    rs.setResultado(new Integer(intOK));    
    log.trace("Inicio updatePrevPay");
    return rs;
  }
  
  	/**
  	 * Busca los tránsitos que tiene la unidad de suministro
  	 * 
  	 * @param conn JDBC connection.
  	 * @param nUnidadSumin Identificador de la unidad de suministro cuyos <code>CencmbMarcosEntrega</code> se buscan.
  	 * @return boolean <code>false</code> si la unidad de suministro tiene exactamente un marco de entrega,
     *		   <code>true</code> en el otro caso.
  	 * @throws BusinessRuleException si algún dato de entrada es incorrecto.
  	 */
	public static boolean hasTransits(Connection conn, long nUnidadSumin) throws BusinessRuleException, SQLException    {
		
    	String strWhere = null;
    	strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
    	Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere, "");
    	// Exactly one marco de entrega means no transits. Zero or several both count as having
    	// transits.
    	if (vMarcosEntrega.size() == 1)
      		return false;
    	else
      		return true;
  	}
  	
  	/**
  	 * Busca si la unidad de suministro tiene previsiones de pago asociadas
  	 * 
  	 * @param conn JDBC connection.
  	 * @param nUnidadSumin Identificador de la unidad de suministro cuyos <code>CencmbPrevisPago</code> se buscan.
  	 * @return boolean <code>true</code> si hay previsiones de pago para la unidad de suministro <code>false</code>
     *		en el otro caso.
  	 * @throws BusinessRuleException si algún dato de entrada es incorrecto.
  	 */ 
	public static boolean existPrevPay(Connection conn, long nUnidadSumin) throws BusinessRuleException, SQLException {
		
    	String strWhere = null;
    	strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
    	Vector vPrevPago = CencmbPrevisPago.search(conn, strWhere, "");
    	if (vPrevPago.size() == 0)
      		return false;
    	else
      		return true;
  	} 
  
  
	/**
	 * Actualiza previsiones de pago con facturas.
	 * 
	 * @param conn JDBC connection. 
	 * @param cmbUnidadSumin Unidad de suministro cuya previsión de pago se actualiza.
	 * @param nConceptosMarco Identificador del concepto marco de las facturas.
	 * @param errorBundle lista de errores de la aplicaión.
	 * @param userId Identificación de la persona que está lanzando el proceso.
     * @return <code>nPrevisPago</code> el identificador de la previsión de pago actualizada, o 0 si no existe.
	 * @throws BusinessRuleException Si se rompe alguna regla de negocio.
     * @throws GcgcCorruptedRegisterException Si aparece un error de corrompimiento en el framework GCGC.
	 * @throws SQLException Si se produce un problema de acceso a la base de datos. 
	 */
  	private long continueUpdatePrevPay(Connection conn, CencmbUnidadSumin cmbUnidadSumin, long nConceptosMarco, ResourceBundle errorBundle, long userId)
    				throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
       Log log = Log.getInstance();
      log.trace("Inicio continueUpdatePrevPay ");

      // One timestamp is shared by every row updated in this call.
      Date currentTime = new Date((new java.util.Date()).getTime());
    	long lonPrevisPago = 0;   
    
    	CencmbPrevisPago cencmbPrevisPago = null;
    	String strWhere = "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin();
    	Vector vPrevisPago = CencmbPrevisPago.search(conn, strWhere, "");

    	// When several previsiones match, only the first returned is updated. No sort order is
    	// requested.
    	if (!vPrevisPago.isEmpty())
      		cencmbPrevisPago = (CencmbPrevisPago) vPrevisPago.get(0);
      
      /* --------------------------------------------------------------- */
      /*-- Tratamiento corrección GNF                                  --*/
      /* --------------------------------------------------------------- */
      String useValidateGNF = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUnidadSumin.getCodEmpresa(), "UPDATE_COSTE_REAL_PP_GNF", errorBundle);
      String strMonthlyRevision = CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_MONTHLY", errorBundle);        
      String strTipoEnviosSistEcon = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON", errorBundle);  

      String strTipoEnviosSistEconD = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", errorBundle); 

      /* --------------------------------------------------------------- */
      /*-- Actualizamos sólo las facturas de estado 'Visada' y de las   -*/
      /*-- facturas de conceptos asociados a la previsión de pago,      -*/
      /*-- sólo actualizamos las que esten en estado 'Visadas'.         -*/
      /*-- Si tiene tipo-revisión y tiene                              --*/
      /*-- como destino de generar pre-factura --                       -*/
      /*-- Cualquier estado le vale a la factura para ser actualizada   -*/   
      /* --------------------------------------------------------------- */
      boolean booUpdatePrevpago = false;
      String generatePrebills = CenCmbParamFuncComb.getParamStringByCompany(conn,cmbUnidadSumin.getCodEmpresa(),"generatePrebillsForMonthlyCost",errorBundle);
      if (cencmbPrevisPago != null) {
    	// This stays false when the unit has no previsión. It is true for a monthly previsión with
    	// prebills "S", or whenever the two global send-type constants are equal.
    	booUpdatePrevpago = (strMonthlyRevision.equals(cencmbPrevisPago.getCodTipoRevision()) && "S".equals(generatePrebills)) || strTipoEnviosSistEcon.equals(strTipoEnviosSistEconD);
      }
      
      strWhere = "N_CONCEPTOS_MARCO = " + nConceptosMarco;
      Vector vBills = CencmbFacturas.search(conn, strWhere, "");
      int intvBillsSize = vBills.size();
      double douImpFact2 = 0, douImpIva = 0;
      CencmbFacturas cencmbFacturas = null;
      for (int i = 0; i < intvBillsSize; i++) {
    	  cencmbFacturas = (CencmbFacturas)vBills.elementAt(i);
    	  // With the GNF parameter "S", states VIS, ASO and CON all count. Otherwise VIS counts
    	  // only when booUpdatePrevpago is false, ASO only when it is true, and CON always counts.
    	  // Any other state clears the flag, and every invoice of the concepto is rewritten even
    	  // if its flag is unchanged.
    	  if("S".equals(useValidateGNF)) {
        	  if(cencmbFacturas.getCodEstado().equals("VIS") || cencmbFacturas.getCodEstado().equals("ASO") || cencmbFacturas.getCodEstado().equals("CON")){
        		  cencmbFacturas.setPrevPago(true);
          	  }else{
          		  cencmbFacturas.setPrevPago(false);
          	  }
        	   
        	  }else{
        		  if((cencmbFacturas.getCodEstado().equals("VIS") && !booUpdatePrevpago) || (cencmbFacturas.getCodEstado().equals("ASO") && booUpdatePrevpago) || cencmbFacturas.getCodEstado().equals("CON")) {
          		  cencmbFacturas.setPrevPago(true);
        		  } else{
        			  cencmbFacturas.setPrevPago(false);  
        		  } 
        	  }

    	  cencmbFacturas.setFecHorActExtended(currentTime);
          cencmbFacturas.setNUsuario(userId);
    	  // A failed update throws, so nothing of this call is committed when this method owns the
    	  // connection.
    	  if (!cencmbFacturas.update(conn)) 
    	    throw new BusinessRuleException(errorBundle.getString("errUpdateRegister"), 1);
          if (cencmbFacturas.getPrevPago()) {
            // Each amount is rounded to 6 decimals before adding, so the total is a sum of rounded
            // values. For example, 1.2345678 and 2.0000001 give 1.234568 + 2.0 = 3.234568.
            douImpFact2 += redondearDecimales(cencmbFacturas.getImpFact2(), 6);
            douImpIva += redondearDecimales(cencmbFacturas.getImpIva(), 6);
          }
        }

      /* --------------------------------------------------------------- */
      /*-- Actualizamos el coste real de los conceptos a una suma de    -*/
      /*-- las facturas que tengan este concepto y que el  campo        -*/
      /*-- previspago='S'                                               -*/
      /* --------------------------------------------------------------- */
      strWhere = "N_CONCEPTOS_MARCO = " + nConceptosMarco;
      Vector vPrevpagoConc = CencmbPrevpagoConc.search(conn, strWhere, "");
      if (vPrevpagoConc.size() > 0) {
        // Only the first concept row found for the concepto marco gets the new totals.
        CencmbPrevpagoConc cencmbPrevpagoConc = (CencmbPrevpagoConc)vPrevpagoConc.elementAt(0);
        // A zero total, such as when no invoice is flagged, stores null instead of 0. The same
        // happens when the amounts cancel out exactly.
        if (douImpFact2 == 0)
            cencmbPrevpagoConc.setNullCosteReal();
        else
            cencmbPrevpagoConc.setCosteReal(douImpFact2);
        if (douImpIva == 0)
          	cencmbPrevpagoConc.setNullImporteIvaReal();
        else
          	cencmbPrevpagoConc.setImporteIvaReal(douImpIva);

        cencmbPrevpagoConc.setFecHorActExtended(currentTime);
        cencmbPrevpagoConc.setNUsuario(userId);
        if (!cencmbPrevpagoConc.update(conn)) 
            throw new BusinessRuleException(errorBundle.getString("errUpdateRegister"), 1);
      }

      /* --------------------------------------------------------------- */
      /*-- Actualizamos el coste real de la previsión de pago a una     -*/
      /*-- suma del coste real facturado de los conceptos marco de la   -*/
      /*-- previsión de pago                                            -*/
      /* --------------------------------------------------------------- */  
      if (cencmbPrevisPago != null) {
                // The previsión total is summed from all its concepts, so it must come after the
                // concept update above. Both run on the same connection, which sees its own
                // uncommitted changes.
                lonPrevisPago = cencmbPrevisPago.getNPrevisPago();
                strWhere = "N_PREVIS_PAGO = " + lonPrevisPago;
                double douCosteReal = CencmbPrevpagoConc.sumCosteReal(conn, strWhere);
                cencmbPrevisPago.setCosteRealPrev(douCosteReal);
                cencmbPrevisPago.setFecHorActExtended(currentTime);
                cencmbPrevisPago.setNUsuario(userId);
                if (!cencmbPrevisPago.update(conn)) 
                    throw new BusinessRuleException(errorBundle.getString("errUpdateRegister"), 1);
        }

    	log.trace("Fin continueUpdatePrevPay ");
    	return lonPrevisPago;
	}
  
  /**
   * Redondea una cifra al número de decimales indicado (redondeo HALF_UP).
   * @param cifra valor a redondear
   * @param numDecimeales número de decimales
   * @return la cifra redondeada
   */
  private static double redondearDecimales(double cifra, int numDecimeales) {
		// BigDecimal.valueOf(double) takes the shortest decimal form of the double, so a value
		// that prints ending in 5 rounds up.
		BigDecimal objRound = BigDecimal.valueOf(cifra);
		cifra = objRound.setScale (numDecimeales, BigDecimal.ROUND_HALF_UP).doubleValue();
		return cifra;
	}
  
}
