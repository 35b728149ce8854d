package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbValueEconStorageRatios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IMonthlyValuationRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.MonthlyValuationRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbConceptsFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class CenCmbMonthlyValorationCalculationPrevPay.
 */
public class CenCmbMonthlyValorationCalculationPrevPay implements Service
{
	/**
	* Método toString de la clase CenCmbMonthlyValorationCalculationPrevPay.
	*
	* @return    Contenido de la clase CenCmbMonthlyValorationCalculationPrevPay
	* en formato <tag>=<valor>
	*/
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	* Se encarga de realizar la valoración de un suministro un mes
	* incluido dentro de otros cálculos.
	*
	* @param    request    Request con la información necesaria.
	* 
	* @return    Result vacío.
	*
	* @throws    BusinessRuleException    Excepción generada en algún problema en
	* el tratamiento de datos.
	* @throws    InvalidRequest    Excepción generada al tratar de recuperar algún
	* dato interno de la Request.
	*/
	@SuppressWarnings("unused")
	public Result execute (Request request)	throws BusinessRuleException, InvalidRequest
	{
		Result	rs = null;	//Result que devuelve el servicio.
		Pool	dbPool = null;			//Pool de conexiones.
		Connection	conn	= null;	//Conexion con la BBDD
		String language = request.getLanguage().getLanguageCode();
      	String country = request.getCountry().getCountryCode();
      	ResourceBundle errBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale( language, country ) );
      	String CLASSNAME = this.getClass().getName();
      	try {
      		
      		((MonthlyValuationRequestDOMImpl)request).validateMandatoryFields();
      		
      		dbPool = Pool.getInstance();
      		conn = dbPool.getConnection("dbcencom", CLASSNAME);
      		// Autocommit is off so that all reparto inserts and updates for the month are kept or
      		// dropped together by the commit or the rollback in finally.
      		conn.setAutoCommit(false);
      		monthlyValoration(conn, errBundle, (MonthlyValuationRequestDOMImpl )request);
      		conn.commit();
      		rs = new ResultDOMImpl();
      	}
      	catch(MissingMandatoryFieldException e) {
			e.printStackTrace();
			throw CenCmbExceptions.getBusinessRuleException(e, errBundle);
		}
		catch(InvalidValueFormatException e) {
			e.printStackTrace();
			throw CenCmbExceptions.getBusinessRuleException(e, errBundle);
		}
		catch(InvalidRequest e) {
			e.printStackTrace();
			throw CenCmbExceptions.getBusinessRuleException(e, errBundle);
		}
		catch(InvalidResult e) {
			e.printStackTrace();
			throw CenCmbExceptions.getBusinessRuleException(e, errBundle);
		}
		catch(SQLException e){
			e.printStackTrace();
			throw CenCmbExceptions.getBusinessRuleException(e, errBundle);
		}
		catch(GcgcCorruptedRegisterException e){
			e.printStackTrace();
	    	throw CenCmbExceptions.getBusinessRuleException(e, errBundle);
	    }
		finally{
      		// The rollback also runs after a successful commit, when there is nothing left to
      		// undo. On any exception it discards every insert and update made by
      		// monthlyValoration. The connection goes back to the pool under the same name and
      		// CLASSNAME used to get it.
      		if(conn != null){
	      		rollback(conn);
	      		
	      		dbPool.freeConnection("dbcencom", CLASSNAME, conn);
	      		conn = null;
      		}
		}
      	return rs;
	}
	/**
	 * Realiza el cálculo de la valoración mensual de un suministro para un mes dato.
	 * @param lonCodEmpresa - Código de empresa.
	 * @param nUnidadSumin - Unidad de suministro.
	 * @param strIndicator - Indicador de coste.
	 * @param conn - conexión a la BD.
	 * @param bundle - Para el tratamiento del idioma.
	 * @param datMonth  -  Mes calculado.
	 * @param user
	 * @return - Lista de marcos.
	 * @throws SQLException -  Excepción al acceder a la BD.
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 * @throws GcgcCorruptedRegisterException -
	 */
	public static List valorationCalculation (long lonCodEmpresa, long nUnidadSumin, String strIndicator, Connection conn, ResourceBundle bundle,
                   							  java.sql.Date datMonth, long user) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException
    {
		Log.getInstance().trace("INIT MonthlyValorationCalculationPrevPay");
		
		// This must be the first step. The static flag is read by calculateCentralValoration and
		// calculateConceptValoration, so it has to reflect this unit and month before any
		// valuation runs.
		_booChangeStateCFI = CenCmbMonthlyValorationHelper.isChangeCFIInMonth(conn, nUnidadSumin, datMonth);
		
		String newCalculation = CenCmbParamFuncComb.getParamStringByCompany(conn,lonCodEmpresa,"NEW_CALCULATION_MONTHLY_VALORATION", bundle);
		java.sql.Date datFristDayMonth = CenCmbDate.firstDay(datMonth);
		List lstFrameList = new ArrayList(_INI_SIZE);
		
		// With NEW_CALCULATION_MONTHLY_VALORATION set to "S", the whole valuation is delegated,
		// and the returned list stays empty. The header is built with profile -1 and a fixed
		// Spanish language and country.
		if ("S".equals(newCalculation)){
			
			Profile profile = new Profile(-1);
			User classUser = new User(user, "");
			Country country = new Country("ES");
			Language language = new Language("es");
			
			CenRqHeaderData rq = new CenRqHeaderData(conn, classUser, profile, language, country);
			
			CenCmbCalculateMonthlyValuation.execute(rq, nUnidadSumin, datMonth);
		}
		else{
	  		//Obtiene los Marcos de Entrega del suministro.
	  		lstFrameList = createFrameList (lonCodEmpresa, nUnidadSumin, conn, bundle);
	  
	  		CencmbPrevisPago pCencmbPrevisPago = null;
	  		 
	   		// Only the first payment forecast found for the unit is used. With none, nothing is
	   		// filled or written, and the frame list is returned without amounts.
	   		List vPrevPago = CencmbPrevisPago.search (conn, "N_UNIDAD_SUMIN =" + Long.toString(nUnidadSumin), null);

	  		if (vPrevPago.size() != 0)
	  			pCencmbPrevisPago = (CencmbPrevisPago)vPrevPago.get(0);

	  		String MONTHLY_REVISION = CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_MONTHLY", bundle);
	  		// Amounts and repartos are only computed when the forecast's revision type equals the
	  		// global monthly revision code.
	  		if ((MONTHLY_REVISION != null) &&
	  			(pCencmbPrevisPago != null) &&
	  			(MONTHLY_REVISION.equals(pCencmbPrevisPago.getCodTipoRevision())) )
	  		{
	  			fillFrameList (lstFrameList, strIndicator, pCencmbPrevisPago, datFristDayMonth, conn, bundle, lonCodEmpresa);
	  			// Actualiza Reparto
	  			updatePrevpagoReparto (pCencmbPrevisPago,
                         datFristDayMonth, strIndicator, user, lstFrameList, conn, bundle);
	  		} //endif es mensual
		}
  		Log.getInstance().trace("END MonthlyValorationCalculationPrevPay");

		return lstFrameList;
	  }
	/**
	 * Metodo que calcul el precio de un concepto
	 * @param lonCodEmpresa - Clave de la empresa.
	 * @param nUnidadSumin	 - Unidad de suministro.
	 * @param strIndicator indicador de coste
	 * @param conn conexión a la BBDD
	 * @param bundle  - Para la el tratamiento del idioma.
	 * @param datMonth fecha del mes a calcular
	 * @param lstFrameList listados de los marcos como objetos CenCmbFrameRecord
	 * @return lista de marcos
	 * @throws SQLException - Excepción al acceder a la BD.
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 */
	public static List CalculationConceptPrice (long lonCodEmpresa, long nUnidadSumin, String strIndicator, Connection conn, ResourceBundle bundle,
													 java.sql.Date datMonth, List lstFrameList) throws SQLException, BusinessRuleException
	{
		// Resets the shared static flag for this unit and month before the concept valuations read
		// it.
		_booChangeStateCFI = CenCmbMonthlyValorationHelper.isChangeCFIInMonth(conn, nUnidadSumin, datMonth);
		
		java.sql.Date datFristDayMonth = null;
		CencmbPrevisPago pCencmbPrevisPago = null;
		Log.getInstance().trace("INIT CalculationConceptPrice");
		CencmbUnidadSumin	cmbUnidadSumin;
		cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		
		String paramMermaInCentral = CenCmbParamFuncComb.getParamStringByCompany(conn,
				cmbUnidadSumin.getCodEmpresa(), "COR_REPARTO_MERMA_CENTAL", bundle);
		boolean corMermaInCentral = false;
		if ("S".equals(paramMermaInCentral))
			corMermaInCentral = true;
		
		String strNewCalcPP = CenCmbParamFuncComb.getParamStringByCompany(conn,cmbUnidadSumin.getCodEmpresa(),
	                                            "QUANTITY_MONTH_CALC_PP", bundle);
	  	boolean newCalcPP = false;
	  	if ("S".equals(strNewCalcPP)) newCalcPP = true;
	  	
		List vPrevPago = CencmbPrevisPago.search (conn, "N_UNIDAD_SUMIN =" + Long.toString(nUnidadSumin), "");
		
		if (vPrevPago.size() != 0)
		    pCencmbPrevisPago = (CencmbPrevisPago)vPrevPago.get(0);
		else
		    return lstFrameList;

		StringBuffer stbWhere = new StringBuffer(_INI_SIZE);
		stbWhere.append("N_UNIDAD_SUMIN=").append(pCencmbPrevisPago.getNUnidadSumin());
		stbWhere.append(" AND N_RATIOS_CONSUMO IN (");
		stbWhere.append(" SELECT R.N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO");
		stbWhere.append(" R WHERE ");
		stbWhere.append("TO_NUMBER(TO_CHAR(R.FEC_RATIO,'YYYYMM')) = ");
		// The previous month's date string gives its first seven characters, year and month
		// separated by a hyphen. Once the hyphen is removed, this must read as the yyyyMM number
		// produced by TO_CHAR(R.FEC_RATIO,'YYYYMM').
		stbWhere.append(StringHelper.replaceString(CenCmbDate.getDateString(CenCmbDate.calculaFecha(datMonth, "MEN", -1)).substring(0,7), "-", ""));
	    stbWhere.append(")");
		// True when purchase valuations for this unit already exist in the previous month.
		boolean booNotFirstMonth = (CencmbValorCompraUs.countByCriteria(conn, stbWhere.toString())>0);
	
		datFristDayMonth = CenCmbDate.firstDay(datMonth);
		
		CenCmbMonthlyValorationConceptsHelper.fillFrameConceptsList(lstFrameList, strIndicator, pCencmbPrevisPago, datFristDayMonth, conn, bundle);
		CenCmbFrameRecord frame = null;
		//Se calcula previamente la suma de las compras locales
		double douSum = 0;
		double buys = 0;
		Iterator iter = lstFrameList.iterator();
		while (iter.hasNext())
		{
			frame = (CenCmbFrameRecord)iter.next();
			if (frame.getCantidadEstCentral() != null)
			{
				if (frame.getCodCentral() == null)
					buys = 0;
				else
					buys =  frame.getCantidadEstCentral().doubleValue();
				douSum += buys;
				Log.getInstance().trace("EC:"+Long.toString(frame.getNMarcosEntrega())+"\n ->"+frame.getCantidadEstCentral().toString());
			}
		}
		iter = lstFrameList.iterator();
		while (iter.hasNext())
		{
			frame = (CenCmbFrameRecord)iter.next();
			// Each call stores its result in the frame's concepts; the return value is not needed
			// here.
			calculateConceptValoration (frame, strIndicator, lstFrameList, douSum, booNotFirstMonth, corMermaInCentral, newCalcPP, conn);
		} //tratamos todos los marcos, incluso los sin cantidad a final de mes
	
		Log.getInstance().trace("END CalculationConceptPrice");
	
		return lstFrameList;
	}

    //----------------------------------------------------------------------
	// Private helpers
	//----------------------------------------------------------------------

	/**
	 * Hace el Rollback de la conexión.
	 * @param  conn				Connection empleada.
	 */
	private static void rollback (Connection conn)
	{
		Log.getInstance().trace("Rollback");
    	try {
    		conn.rollback();
    	} catch (SQLException e){
    		Log.getInstance().error(e.getMessage());
    	}
 	}
	
	private static void monthlyValoration (Connection conn, ResourceBundle errBundle, MonthlyValuationRequestDOMImpl rq)
		throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException{
		IMonthlyValuationRequest.Global 	global 	= rq.getGlobal();
		valorationCalculation (global.getIdCompany(), global.getNUnidadSumin(), global.getTypeCost(),
                 				   conn, errBundle, new java.sql.Date (global.getDateMonth().getTime()), rq.getUser().getId());
	}

	/**
	 * Genera la lista de Marcos
	 * @param  lonCodEmpresa - Código de empresa.
	 * @param  nUnidadSumin - Identificador del unidad de suministro.
	 * @param conn - conexión a la BD.
	 * @param bundle - para tratar el idioma.
	 * @return List  -  List con los marcos de prechargro.
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static List createFrameList (long lonCodEmpresa, long nUnidadSumin, Connection conn, ResourceBundle bundle)
  		throws BusinessRuleException, SQLException
	{
  		List 		lstResult 					= new ArrayList 				(_INI_SIZE);
  		String 		strQuery					= null;
	  	CenCmbFrameRecord frame 				= null;
  		CencmbMarcosEntrega pCencmbMarcosEntrega = null;

	  	strQuery = "N_UNIDAD_SUMIN = " + nUnidadSumin;
	  	List vMarcosEntrega = CencmbMarcosEntrega.search (conn, strQuery, null);

	  	// A supply unit with no delivery frames is rejected with the bundle message
	  	// _ERR_NSUMIN_WITHOUT_FRAME.
	  	if (vMarcosEntrega.size() <= 0)
	  		throw new BusinessRuleException (bundle.getString(_ERR_NSUMIN_WITHOUT_FRAME), 1 );
	  	else
	  	{
	  		for (Iterator iter = vMarcosEntrega.iterator (); iter.hasNext (); )
	  		{
	  			pCencmbMarcosEntrega = (CencmbMarcosEntrega) iter.next ();
	  			frame	=	new CenCmbFrameRecord ();
	  			
	  			frame.setNMarcosEntrega	(pCencmbMarcosEntrega.getNMarcosEntrega());
	  			frame.setNUnidadSumin	(nUnidadSumin);
	  			
	  			if (pCencmbMarcosEntrega.isNullNMarcoAnt())
	  				frame.setNMarcoAnt		(null);
	  			else
	  				frame.setNMarcoAnt		( new Long (pCencmbMarcosEntrega.getNMarcoAnt()));

	  			if (pCencmbMarcosEntrega.isNullCodAlmacenEntregas())
	  			{
	  				frame.setCodAlmacen(null);
	  				frame.setCodCentral(null);
	  			}
	  			else
	  			{
		  			frame.setCodAlmacen( new Long (pCencmbMarcosEntrega.getCodAlmacenEntregas()));
		  			
		  			// Only EC frames that have a delivery warehouse get a central code. Every
		  			// other frame keeps a null central, which makes it count as 0 in the central
		  			// purchase sums.
		  			if (pCencmbMarcosEntrega.getCodTipoMarco().equals("EC"))
		  				frame.setCodCentral(CenCmbMonthlyValorationHelper.getCentral(lonCodEmpresa,
		  						pCencmbMarcosEntrega.getCodAlmacenEntregas(), bundle));
		  			else
		  				frame.setCodCentral(null);
	  			}
	  			
	  			// El marco de nodo 1 y nivel 2 se coloca al principio de la lista
	  			if (pCencmbMarcosEntrega.getNumNodo()==1L && pCencmbMarcosEntrega.getNumNivel() == 2L)
	  				lstResult.add (0, frame);
	  			else
	  				lstResult.add (frame);
	  			//Cargar lista de conceptos del marco.
	  			createConceptsList (frame, conn);
	  		}//endfor
	  	}//endif
	  	return lstResult;
	}
	/**
	 * Tratamiento de las listas de conceptos de los marcos a los que se les calcula el precio
	 * @param frame record del marco
	 */
	private static void createConceptsList (CenCmbFrameRecord frame, Connection conn)	throws BusinessRuleException, SQLException
	{
  		String 		strQuery				= null;
	  	CenCmbConceptsFrameRecord concept 		= null;
  		CencmbConceptosMarco pConceptosMarco	= null;

	  	strQuery = "N_MARCOS_ENTREGA = " + frame.getNMarcosEntrega();
	  	List vConceptFrame = CencmbConceptosMarco.search(conn, strQuery, null);

  		for (Iterator iter = vConceptFrame.iterator (); iter.hasNext ();)
  		{
  			pConceptosMarco = (CencmbConceptosMarco) iter.next ();
  			concept	=	new CenCmbConceptsFrameRecord ();
  			
  			concept.setNMarcosEntrega	(frame.getNMarcosEntrega());
  			concept.setNUnidadSumin		(frame.getNUnidadSumin());
  			concept.setNMarcoAnt		(frame.getNMarcoAnt());
  			concept.setCodAlmacen		(frame.getCodAlmacen());
  			concept.setCodCentral		(frame.getCodCentral());
  			concept.setNConceptosMarco	(pConceptosMarco.getNConceptosMarco());
  			
  			frame.addConcepts (concept);
  		}
	}
	/**
	 * Obtiene el coste real de los Enlaces
	 * @param  frame - Recordset a actualizar.
	 * @param  datMonth
	 * @param  nPrevisPago
	 * @param conn - conexión a la BD
	 * @return void
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static void getCostOfLinkFrame(CenCmbFrameRecord frame, java.sql.Date datMonth,
			long nPrevisPago, Connection conn)
	throws SQLException
	{
		CencmbPrevpagoReparto pPrevPagoReparto = null;
		double douCoste = 0;
		double QUANTITY = CenCmbMonthlyValorationHelper.getExistencesQuantity (frame, datMonth, conn);
	
		
		// Costs are only increased when a reparto exists for this warehouse and date. Otherwise
		// both costs are left as they are.
		pPrevPagoReparto = CenCmbMonthlyValorationHelper.getPrevpagoReparto (nPrevisPago, frame.getCodAlmacen(), datMonth, conn);
			
		if (pPrevPagoReparto != null)
		{
			if (frame.getCosteEstMarco() == null)
				douCoste = 0;
			else
				douCoste = frame.getCosteEstMarco().doubleValue();
			// Existences at the date are valued at the reparto's estimated value, and at its real
			// value on line 433. Both results are added to the costs already on the frame.
			douCoste += (QUANTITY * pPrevPagoReparto.getValorEstim());
			douCoste = ComparatorDouble.round(douCoste,_SCALE);
			
			frame.setCosteEstMarco (new Double(douCoste));
			
			if (frame.getCosteMarco() == null)
				douCoste = 0;
			else
				douCoste = frame.getCosteMarco().doubleValue();
			douCoste += (QUANTITY * pPrevPagoReparto.getValorReal());
			douCoste = ComparatorDouble.round(douCoste,_SCALE);
            frame.setCosteMarco (new Double(douCoste));
		}
	}
	/**
	 * Realiza el cálculo del precio del coste de los enlaces
	 * @param  frame - Recordset a actualizar.
	 * @param  datMonth - mes para hacer el cálculo
	 * @param  nPrevisPago - Identificador de la previsión de pago
	 * @param bundle - para el tratamiento del idioma
	 * @param conn - conexión a la BD
	 * @return void
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static void getCostOfLinkFrame(CenCmbFrameRecord frame, java.sql.Date datMonth,
		long nPrevisPago, ResourceBundle bundle, Connection conn)
		throws SQLException, BusinessRuleException
	{
		ComparatorDouble comp = new ComparatorDouble(3);
		CencmbPrevpagoReparto pPrevPagoReparto = null;
		
		double douCoste = 0;
		double douCostTransit = 0;
	
		double QUANTITY = CenCmbMonthlyValorationHelper.getExistencesQuantity (frame, datMonth, conn);
	
		pPrevPagoReparto = CenCmbMonthlyValorationHelper.getPrevpagoReparto (nPrevisPago, frame.getCodAlmacen(), datMonth, conn);
	
		if (frame.getCosteEstMarco() == null)
			douCoste = 0;
		else
			douCoste = frame.getCosteEstMarco().doubleValue();
	
		douCostTransit = douCoste;
		
		java.sql.Date date;
		// The caller passes the last day of the previous month, so date is the first day of the
		// month being valued. delivery is the estimated quantity delivered from that day.
		date = CenCmbDate.calculaFecha(datMonth, "DIA", 1);
		double delivery = CenCmbMonthlyValorationHelper.getDeliveryQuantity(frame, date, true, conn, bundle);
	
		
		if (pPrevPagoReparto != null)
		{
				//Existencias al último día del mes siguiente
				double quantity = CenCmbMonthlyValorationHelper.getExistencesQuantity (frame,
					CenCmbDate.lastDay(date), conn);
				
				
				// When stock at month end differs from the opening stock and is not zero, and there
				// were deliveries, the cost is split by quantity. For example, opening stock 100, closing stock 40 and
				// deliveries 80 give: previous-month cost times (100-40)/80 = 0.75, plus
				// current-month cost times (80-40)/80 = 0.5. The central quantity becomes 60.
				if (!comp.equal(QUANTITY, quantity) && !comp.equal(quantity, 0) && !comp.equal(delivery, 0))
				{
					douCoste = CenCmbMonthlyValorationHelper.getPrebillCost(new StringBuffer(_INI_SIZE), null, 
							datMonth, frame, true, conn, bundle);
					douCoste += CenCmbMonthlyValorationHelper.getDeviationEstCost(new StringBuffer(_INI_SIZE), null,
							datMonth, frame, true, conn, bundle);
					douCostTransit = douCoste;
					douCoste = (douCoste*(QUANTITY - quantity)) / delivery;
					
					//Tratar directamente el mes siguiente.
					double douCosteMonth = 0;
					douCosteMonth = CenCmbMonthlyValorationHelper.getPrebillCost(new StringBuffer(_INI_SIZE), null,
							date, frame, false, conn, bundle);
					douCosteMonth += CenCmbMonthlyValorationHelper.getDeviationEstCost(new StringBuffer(_INI_SIZE), null,
							date, frame, false, conn, bundle);
					// The transit cost keeps both months' costs unscaled, before the proportional
					// split.
					douCostTransit += douCosteMonth;
					douCosteMonth = (douCosteMonth*(delivery - quantity)) / delivery;
					douCoste += douCosteMonth;
					
					frame.setCantidadCentral	(new Double((QUANTITY - quantity)));
				}
				else
				{
					// Otherwise the opening stock is valued at the reparto's estimated value on
					// top of the frame's current estimated cost.
					douCoste += (QUANTITY * pPrevPagoReparto.getValorEstim());
					douCostTransit = douCoste;
				}
				douCoste = ComparatorDouble.round(douCoste,_SCALE);
				
				frame.setCosteEstMarco (new Double(douCoste));
			
		}
		//Si no hay marco anterior se calcula el precio de tránsito
		if (!comp.equal(delivery,0) && frame.getNMarcoAnt()==null)
		{
			douCoste = douCostTransit / delivery;
			frame.setPriceTransit(douCoste);
		}
	}
	/**
	 * Fills the cos te marco attribute
	 * @param  lstFrames - List of frames
	 * @param  nPrevisPago - nPrevisPago
	 * @param  strIndicator - strIndicator
	 * @param  datFirstDayMonth
	 * @param bundle - para el tratamiento del idioma
	 * @param conn - conexión a la BD
	 * @param lonCodEmpresa
	 * @return void
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static void fillVCosteMarco (List lstFrames, long nPrevisPago, String strIndicator, java.sql.Date   datFirstDayMonth,
			Connection conn, ResourceBundle bundle, long lonCodEmpresa)
  		throws BusinessRuleException, SQLException
	{
		String cmbRegulExistAlmacInt = CenCmbParamFuncComb.getParamStringByCompany(conn,lonCodEmpresa,"CMB_REGUL_EXIST_ALMACEN_INT", bundle);
		
		String sEXPEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn,lonCodEmpresa,"MEJ_EXPEDICIONES_ENTRE_PUERTOS", bundle);
		boolean bEXPEntrePuertos = false;
		if ("S".equals(sEXPEntrePuertos))
		{
			CencmbPrevisPago cmbPP = CencmbPrevisPago.read(conn, nPrevisPago);
			if (cmbPP != null)
				bEXPEntrePuertos = isUSEntrePuertos(conn, cmbPP.getNUnidadSumin());	
		}
		
		StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
		StringBuffer sbQueryaux = new StringBuffer(_INI_SIZE);
	
		double douEstCoste = _ZERO;
		double douAux = _ZERO;
		boolean booPrevious = false;
		boolean booFirst = true;
		CenCmbFrameRecord frame = null;
		ComparatorDouble comp = new ComparatorDouble(3);
		for (Iterator iter = lstFrames.iterator (); iter.hasNext ();)
	    {
			frame = (CenCmbFrameRecord) iter.next ();
			
			boolean frameEC = false;
			CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, frame.getNMarcosEntrega());
			if (cmbME!=null && cmbME.getCodTipoMarco().equals("EC"))
			{
				frameEC = true;
			}
	
	  		sbQuery.delete(0, sbQuery.length());
	  		sbQuery.append ("n_marcos_entrega=").append (Long.toString(frame.getNMarcosEntrega()));
	
	  		Log.getInstance().trace("Sólo en el mes: "+Boolean.toString(booPrevious));
	  
	  		if (frame.getConcepts().size() > 0)
	  		{
		  		sbQuery		= new StringBuffer(_INI_SIZE);
		  		sbQueryaux	= new StringBuffer(_INI_SIZE);
		  		
		  		douEstCoste = CenCmbMonthlyValorationHelper.getPrebillCost(sbQuery, strIndicator, datFirstDayMonth, frame, booPrevious, conn, bundle);
		  		if (booPrevious)
		  			douAux = CenCmbMonthlyValorationHelper.getPrebillCost(sbQueryaux, strIndicator, datFirstDayMonth, frame, false, conn, bundle);
		  		
		  		sbQuery		= new StringBuffer(_INI_SIZE);
		  		sbQueryaux	= new StringBuffer(_INI_SIZE);
		  		
		  		douEstCoste += CenCmbMonthlyValorationHelper.getDeviationEstCost (sbQuery, strIndicator, datFirstDayMonth, frame, booPrevious, conn,  bundle);
		  		if (booPrevious)
		  		{
		  			douAux += CenCmbMonthlyValorationHelper.getDeviationEstCost (sbQueryaux, strIndicator, datFirstDayMonth, frame, false, conn,  bundle);
					frame.setPrefactMasDesv (new Double(douAux));
	  			}
		  		else
		  			frame.setPrefactMasDesv (new Double(douEstCoste));
	  		}
	  		else douEstCoste = 0;
	
	  		// For between-ports expeditions, the central quantity is also valued at the previous
	  		// unit's average frame price. Any exception is printed and the cost stays without this
	  		// term.
	  		if ("S".equals(sEXPEntrePuertos)) {
		  		try
				{
		  			if(frame.getCantidadCentral()!=null){
		  				douEstCoste += getCosteMarcoUSAnt(frame, conn, datFirstDayMonth,bundle)	* frame.getCantidadCentral();
		  			}
				} catch (Exception e) {
					e.printStackTrace();
				}
	  		}
	
	  		//Recalcular correctamente para no poner el coste acumulado a 0
	  		if (comp.equal(frame.getCantidadCentral().doubleValue(), 0) && !booPrevious)
	  		{
	  			double doeCostAux = CenCmbMonthlyValorationHelper.getCostEstimAccum(conn, frame.getNMarcosEntrega(),
	  					CenCmbDate.calculaFecha(datFirstDayMonth, "DIA", -1));
	  			Log.getInstance().trace("sumCosteEstimadoAcum(-1):"+doeCostAux);
	  			douEstCoste += doeCostAux;
	  		}
	  		
	  		//Sumar la regularización stock almacén interior
	  		if ("S".equals(cmbRegulExistAlmacInt)) {
	  			CenCmbMonthlyValorationHelper.getRegulExistIn(frame, datFirstDayMonth, false, conn, bundle);
	  		}
	  		
	  		// The estimated cost must be stored before the link cost below, because
	  		// getCostOfLinkFrame reads CosteEstMarco and adds to it.
	  		douEstCoste = ComparatorDouble.round(douEstCoste,_SCALE);
	  
	  		frame.setCosteEstMarco (new Double(douEstCoste));
	  		
			// Only the first frame in the list, the node 1 level 2 frame, receives the link cost.
			// ACTIVATE_NEW_PRICE_ORIGEN chooses the version that splits the cost by stock
			// movement.
			if(booFirst){
				
				String newPrice = CenCmbParamFuncComb.getParamStringByCompany(conn,lonCodEmpresa,"ACTIVATE_NEW_PRICE_ORIGEN", bundle);
				
				if ("S".equals(newPrice)){
					getCostOfLinkFrame(frame, CenCmbDate.calculaFecha(datFirstDayMonth, "DIA", -1),
							nPrevisPago, bundle, conn);
				}
				else {
					//Sólo si no es expedición entre puertos o el marco es EC.
					if ((!bEXPEntrePuertos) || frameEC)
					{
						getCostOfLinkFrame(frame, CenCmbDate.calculaFecha(datFirstDayMonth, "DIA", -1),
								nPrevisPago, conn);
					}
				}
			}
			booFirst = false;
    	}
	}
	
	/**
	 * Average unit price of the previous frame of an IN frame whose expedition unit is of type EA.
	 * Its deliveries valued at the average price are corrected by the month's prebilled and
	 * deviation amounts. For example, 50 units at 10 give 500; adding prebilled 30 and deviations
	 * -5 gives 525, so the price is 10.5. Returns 0 when the frame does not qualify or there were
	 * no deliveries.
	 */
	private static double getCosteMarcoUSAnt(CenCmbFrameRecord cmbFrame, Connection conn, java.sql.Date fecRatio,ResourceBundle bundle)throws Exception{
		double precioMedio = 0;
		double costeMarco = 0;
		double sumPrefact = 0;
		double sumDesvios = 0;
		String stateDesvios = "'CAL','CON'";
		double cantEntregas = 0;
		CenCmbValueEconStorageRatios.WhereAndResult dataDel = null;
		java.sql.Date firstDate = CenCmbDate.firstDay(fecRatio);
		java.sql.Date lastDate = CenCmbDate.lastDay(fecRatio);
	   	CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cmbFrame.getNMarcosEntrega());
    	   	
    	if (cmbME!=null && !cmbME.isNullNUnidadSuminExped() && cmbME.getCodTipoMarco().equals("IN")){
    		//Obtener la unidad de suministro asociada al marco anterior
    		CencmbUnidadSumin cmbUSEA = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSuminExped());
    		CencmbMarcosEntrega cmbMEEA = CencmbMarcosEntrega.read(conn, cmbME.getNMarcoAnt());
    		if (cmbUSEA!=null && cmbUSEA.getCodTipoUdSumin().equals("EA") && cmbMEEA!=null){
    			//Obtener la cantidad de entregas del mes			
				dataDel = CenCmbValueEconStorageRatios.getDeliveries4FrameMonth(cmbMEEA, firstDate, lastDate, conn);
	    		Vector vDel = dataDel.getResult();
				Vector vCantidades = CenCmbValueEconStorageRatios.sumFieldsOfDeliveries(conn, vDel, bundle);
				// The first element of the summed fields is taken as the delivered quantity.
				cantEntregas = ((Double)vCantidades.get(0)).doubleValue();
				
				if (cantEntregas != 0 ){
					//Obtener el precio medio del marco anterior 
					precioMedio = CenCmbValueEconStorageRatios.getPriceOfFrame(cmbMEEA, conn, fecRatio, bundle);
					//Obtener la suma de los Prefacturado en el mes para el marco viejo
					sumPrefact = CenCmbValueEconStorageRatios.sumImpPrefact2(cmbUSEA.getNUnidadSumin(), "CAL", firstDate, lastDate, conn,cmbMEEA.getNMarcosEntrega());
					//Obtener la suma de los desvíos del mes para el marco viejo
					
					sumDesvios = CenCmbValueEconStorageRatios.sumImpDesvio(cmbUSEA.getNUnidadSumin(), stateDesvios, firstDate, lastDate, conn, bundle, new Vector(), true,cmbMEEA.getNMarcosEntrega()) ;
					costeMarco = cantEntregas*precioMedio;
					costeMarco += sumPrefact+sumDesvios;
					precioMedio = costeMarco / cantEntregas;
				}
    		}
    	}
    	
    	return precioMedio;
    }
	
	/**
	 * Rellene la información del campo Cantidad y del campo Valor
	 * @param  lsFrames - Listado de marcos.
	 * @param  pPrevisPago - Previsión de pago asociada.
	 * @param  datFirstDayMonth - Día inicial del mes.
	 * @param bundle - para el tratamiento del idioma.
	 * @param conn - conexión a la BD
	 * @param lonCodEmpresa
	 * @return void
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static void fillFrameCantidadValor (List lsFrames, CencmbPrevisPago pPrevisPago, java.sql.Date datFirstDayMonth, Connection conn, ResourceBundle bundle, long lonCodEmpresa)
	throws BusinessRuleException, SQLException
	{
	  	CenCmbFrameRecord frame = null;
	  	double douAux 			= 0;
	  	double douIniExist 		= 0;
	  	double douExistIni 		= 0;
	  	double douADecrease 	= 0;
	  	boolean booFirst 		= true;
	  	CencmbPrevpagoReparto prevpago = null;
	  	
	  	String sEXPEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn,lonCodEmpresa,"MEJ_EXPEDICIONES_ENTRE_PUERTOS", bundle);
		boolean bEXPEntrePuertos = false;
		if ("S".equals(sEXPEntrePuertos)) {
			bEXPEntrePuertos = isUSEntrePuertos(conn, pPrevisPago.getNUnidadSumin());
		}
	  	
	  	for (Iterator iter = lsFrames.iterator (); iter.hasNext ();)
	    {
	  		frame = (CenCmbFrameRecord) iter.next ();
	  		
	  		Log.getInstance().trace("Cantidad del Marco:"+Long.toString(frame.getNMarcosEntrega()));
	  		
	  		boolean frameEC = false;
			CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, frame.getNMarcosEntrega());
			if (cmbME!=null && cmbME.getCodTipoMarco().equals("EC"))
			{
				frameEC = true;
			}
	  		
	  		// In a between-ports expedition, non-EC frames start with zero existences and no
	  		// previous reparto cost.
	  		if (bEXPEntrePuertos && !frameEC)
	  		{
	  			douExistIni = 0;
	  		}
	  		else
	  		{
		  		douExistIni = CenCmbMonthlyValorationHelper.getExistencesQuantity (frame,
		  			(CenCmbDate.calculaFecha(datFirstDayMonth, "DIA", -1)), conn);
	  		}
	  		
	  		// Initial existences and losses are read from the first frame only. They are then
	  		// copied onto every frame, because douIniExist and douADecrease keep their values
	  		// across iterations.
	  		if (booFirst)
	  		{
		  		douIniExist = douExistIni;
		  		Log.getInstance().trace("Existencias Iniciales:"+Double.toString(douIniExist));
		  		douADecrease = CenCmbMonthlyValorationHelper.getMerma(conn, frame.getNMarcosEntrega(), datFirstDayMonth, bundle);
		  		Log.getInstance().trace("Mermas Iniciales:"+Double.toString(douADecrease));
	  		}
	  		
	  		//Buscar el último coste de PrevPagoReparto para el frame
	  		if (bEXPEntrePuertos && !frameEC)
	  		{
	  			prevpago = null;
	  		}
	  		else
	  		{
		  		prevpago = CenCmbMonthlyValorationHelper.getPrevpagoReparto(pPrevisPago.getNPrevisPago(), frame.getCodAlmacen(),
		  			(CenCmbDate.calculaFecha(datFirstDayMonth, "DIA", -1)), conn);
	  		}
	  		if (prevpago != null)
	  			frame.setPrevCost (new Double(prevpago.getValorEstim()));
	  		else
	  			frame.setPrevCost (new Double(0));
	  		
	  		frame.setExistIni (new Double(douExistIni));
	  		frame.setIniExist (new Double(douIniExist));
	  		frame.setAmounDecrease (new Double(douADecrease));
	  		
	  		// For the first frame of a forecast already posted to accounts, the central quantity
	  		// is its initial stock. Every other frame uses the month's real delivered quantity.
	  		if(booFirst && pPrevisPago.getContabilizada() && (!bEXPEntrePuertos || frameEC)){
	  			frame.setCantidadCentral (new Double(douIniExist));
	  		}
	    	else
	    	{
		  		douAux = CenCmbMonthlyValorationHelper.getDeliveryQuantity (frame, datFirstDayMonth, false, conn, bundle);
	
		  		frame.setCantidadCentral (new Double(douAux));
	    	}
	    	Log.getInstance().trace("Cantidad: "+frame.getCantidadCentral().toString());
	
	    	// The estimated delivered quantity is only set for frames that are not part of a
	    	// between-ports expedition, or are EC. The others keep whatever the record already
	    	// holds, and the central purchase sums skip them while it is null.
	    	if (!bEXPEntrePuertos || frameEC)
	    	{
		  		douAux = CenCmbMonthlyValorationHelper.getDeliveryQuantity (frame, datFirstDayMonth, true, conn, bundle);
		  		frame.setCantidadEstCentral (new Double(douAux));
		  		Log.getInstance().trace("Cantidad Entregas: "+frame.getCantidadEstCentral().toString());
	    	}
	  		booFirst = false;
		}
	}
	/**
	 * Fills the attributes with the amounts
	 * @param  lstFrames - Listado de marcos.
	 * @param  strIndicator - Indicador.
	 * @param  pPrevisPago - Previsión de pago asociada.
	 * @param  datFirstDayMonth - Día inicial del mes.
	 * @param bundle - para el tratamiento del idioma.
	 * @param conn - conexión a la BD
	 * @param lonCodEmpresa
	 * @return void
	 * @throws BusinessRuleException - Excepción al realizar el negocio.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static void fillFrameList (List lstFrames, String strIndicator, CencmbPrevisPago pPrevisPago, java.sql.Date datFirstDayMonth,
			Connection conn, ResourceBundle bundle, long lonCodEmpresa)
	throws BusinessRuleException, SQLException
	{
  		// Order matters. fillFrameCantidadValor sets CantidadCentral, existences and losses, and
  		// fillVCosteMarco reads CantidadCentral without a null check.
  		fillFrameCantidadValor (lstFrames, pPrevisPago, datFirstDayMonth, conn, bundle, lonCodEmpresa);
	  	fillVCosteMarco(lstFrames, pPrevisPago.getNPrevisPago(), strIndicator, datFirstDayMonth, conn, bundle, lonCodEmpresa);
	}

	/**
	 * Realiza el cálculo de la valoración central de un marco.
	 * Primero se calcula la suma de cuentaEuros+PrefMasDesv si hay sucesores.
	 * Luego se divide por el Sumatorio(Marco.Q)
	 * Luego se recorren todos los marcos de la lista para ver cuáles apuntan al actual.
	 * Para cada uno que apunte se suma: resultadoAnterior*(cantidadCompra(q del anterior)+cantidadIniciaExistencias)/CantidadACLaEntrada*cantidadEntregas(q del actual)/Sumatorio(Marco.Q)
	 *
	 * @param  frame - Marco a procesar
	 * @param  strInd - Indicador de coste
	 * @param  lstFrames - Lista con todos los marcos
	 * @param  sumBuyInCentral - Total de cantidad en compras centrales
	 * @param  notFirstMonth - Meses a tener en cuenta
	 * @param  corrMermaInCentral
	 * @param  newCalcPP
	 * @param  conn
	 * @return double - La estimación del coste para el frame indicado.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	protected static double calculateCentralValoration (CenCmbFrameRecord frame, String strInd, List lstFrames, double sumBuyInCentral,
				boolean notFirstMonth, boolean corrMermaInCentral, boolean newCalcPP, Connection conn) throws SQLException
	{
		double douResult 		 		= 0;
	  	double douCost 		 			= 0;
	  	double douQuantity 	 			= 0;
		ComparatorDouble comp 			= new ComparatorDouble(3);
	  	boolean booNotisZero 			= false;
	  	boolean booBuyMonthNotZero 		= comp.greater(frame.getCantidadCentral().doubleValue(), 0);
	  	boolean marcoAnterior = true;
	  	
	  	CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, frame.getNMarcosEntrega());
    	// IN frames with an expedition unit are valued without following their previous frame, so
    	// the chain stops there.
    	if (cmbME!=null && !cmbME.isNullNUnidadSuminExped() && cmbME.getCodTipoMarco().equals("IN")){
    		marcoAnterior = false;
    	}
	  	
	  	CenCmbFrameRecord frameAnt = null;
	  	if (frame.getNMarcoAnt() != null && marcoAnterior)
	  		frameAnt = CenCmbMonthlyValorationHelper.getFrame (lstFrames,frame.getNMarcoAnt());
	
	  	//Obtener la información de coste
	  	douCost = CenCmbMonthlyValorationHelper.getCostOfFrame (frame, strInd);
	
	  	if (frame.getCantidadCentral() != null)
	  		douQuantity = frame.getCantidadCentral();
	  	// A zero central quantity falls back to the estimated delivered quantity. With
	  	// QUANTITY_MONTH_CALC_PP, this only applies to frames with a non-zero central code.
	  	if (comp.equal(douQuantity,_ZERO))
	  	{
		  	if(newCalcPP)
		  	{
			  	//La cantidad considerando únicamente los enlaces
			  	if(frame.getCodCentral()!=null && frame.getCodCentral().longValue()!=0L)
			  		douQuantity = frame.getCantidadEstCentral();
		  	}else{
		  		if (frame.getCantidadEstCentral() != null)
		  			douQuantity = frame.getCantidadEstCentral();
		  	}
	  	}	
	  	Log.getInstance().trace("coste del marco "+frame.getNMarcosEntrega());
	  	Log.getInstance().trace(""+douCost+" cantidad: "+douQuantity);
	  	booNotisZero = !comp.equal(douQuantity, _ZERO);
	  	if (booNotisZero)
	  		douResult = douCost;
	  	
	  	// With a previous frame, the frame's unit cost is added to the previous frame's unit
	  	// valuation, computed recursively back along the chain. The previous frame is only added
	  	// when the month had purchases, and not when the CFI state changed and there are losses.
	  	if (frame.getNMarcoAnt() != null && marcoAnterior) {
	  		
	  		if (booNotisZero)
	    		douResult = douResult/douQuantity;
	  		
	  		if(!(_booChangeStateCFI && !comp.equal(frame.getAmounDecrease().doubleValue(),0)) && 
	    			booBuyMonthNotZero) {
 
	  	  		Log.getInstance().trace("_booChangeStateCFI: "+_booChangeStateCFI+"\n cantidad:"+frame.getCantidadCentral().toString()+
	  							  "\n boo_buyMonth_zero"+booBuyMonthNotZero+"\n Mermas:"+frame.getAmounDecrease().toString());
	  	  		
	    		Log.getInstance().trace("sumando a... "+douResult);
	    		
		    	douResult += calculateCentralValoration (frameAnt, strInd, lstFrames, sumBuyInCentral, notFirstMonth,corrMermaInCentral, newCalcPP, conn);
	    	}
	
	  	}
	  	else
	  	{
	    	// Without a previous frame, the stock regularization quantity and value are included
	    	// before dividing. For example, cost 100 on 40 units plus regularization of 10 units
	    	// worth 20 gives 120/50 = 2.4.
	    	douQuantity += frame.getCantExistRegul();
	    	if(!comp.equal(douQuantity, _ZERO))
	    	{
	    		douResult += frame.getValorExistRegul();
	    		douResult /= douQuantity;
	    	}
	  	}
	  	Log.getInstance().trace("_booChangeStateCFI: "+_booChangeStateCFI);			
	  	Log.getInstance().trace("frame.getAmounDecrease(): "+frame.getAmounDecrease().toString());
	  	
	  	// This adds a correction based on the first frame's valuation. It applies when the CFI
	  	// state changed with losses, when there was no CFI change and there are no initial
	  	// existences in a month that follows another, or when the CFI state changed without losses
	  	// or purchases.
	  	if ((_booChangeStateCFI && !comp.equal(frame.getAmounDecrease().doubleValue(),0)) ||
			(!_booChangeStateCFI && comp.equal(frame.getIniExist().doubleValue(),0) && notFirstMonth ) ||
			(_booChangeStateCFI && comp.equal(frame.getAmounDecrease().doubleValue(),0) && !booBuyMonthNotZero))
	  	{
	    	if (frame.getNMarcoAnt() != null && marcoAnterior && !comp.equal(frame.getCantidadEstCentral().doubleValue(),_ZERO))
	    	{
	    		double douCostFirstFrame = calculateCentralValoration((CenCmbFrameRecord)lstFrames.get(0), strInd,
	    				lstFrames, sumBuyInCentral, notFirstMonth, corrMermaInCentral, newCalcPP, conn);
	    		double douValoracion = 0;
	    		// QUANTITY_MONTH_CALC_PP passes the frame's own quantity instead of the total
	    		// central purchases.
	    		if (newCalcPP)
	    		{
	   				douValoracion = CenCmbMonthlyValorationHelper.calculateValoration(frame, douQuantity,
	                          booBuyMonthNotZero, frameAnt, douCostFirstFrame, _booChangeStateCFI, corrMermaInCentral);
	    		}
	    		else
	    		{
	    			douValoracion = CenCmbMonthlyValorationHelper.calculateValoration(frame, sumBuyInCentral,
	                          booBuyMonthNotZero, frameAnt, douCostFirstFrame, _booChangeStateCFI, corrMermaInCentral);
	    		}
	    		douResult += douValoracion;
	    	}
	  	}
	
	  	// A NaN from a division by zero is stored as 0.
	  	if (Double.isNaN (douResult))
	  		douResult = 0;
	  	else
	    	douResult = ComparatorDouble.round(douResult,_SCALE);
	  	
	  	Log.getInstance().trace("coste final del marco"+frame.getNMarcosEntrega()+" : "+douResult);
	
	  	return douResult;
	}
	/**
	 * Realiza el cálculo de la valoración central de un marco.
	 * Primero se calcula la suma de cuentaEuros+PrefMasDesv si hay sucesores.
	 * Luego se divide por el Sumatorio(Marco.Q)
	 * Luego se recorren todos los marcos de la lista para ver cuáles apuntan al actual.
	 * Para cada uno que apunte se suma: resultadoAnterior*(cantidadCompra(q del actual)+cantidadEntregasEnEl mes)/CantidadACLaEntrada*cantidadEntregas(q del actual)/Sumatorio(Marco.Q)
	 *
	 * @param  frame - Marco a procesar
	 * @param  strInd - Indicador de coste
	 * @param  lstFrames - Lista con todos los marcos
	 * @param  sumBuyInCentral - Total de cantidad en compras centrales
	 * @param  notFirstMonth - Meses a tener en cuenta
	 * @param  corrMermaInCentral
	 * @param  newCalcPP
	 * @param  conn
	 * @return double - La estimación del coste para el frame indicado.
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
	private static double calculateConceptValoration (CenCmbFrameRecord frame, String strInd, List lstFrames, double sumBuyInCentral,
			boolean notFirstMonth, boolean corrMermaInCentral, boolean newCalcPP, Connection conn) throws SQLException
	{
		double douResult 		 		= 0;
	  	double douCost 		 			= 0;
	  	double douQuantity 	 			= 0;
	  	double douCostAnt				= 0;
		ComparatorDouble comp 			= new ComparatorDouble(3);
	  	boolean booNotisZero 			= false;
	  	boolean booBuyMonthNotZero 		= false;
	  	boolean booCallCostAnt			= false;
	  	CenCmbFrameRecord frameAnt = null;
	  	booBuyMonthNotZero = comp.greater(frame.getCantidadCentral().doubleValue(),_ZERO);
	  	//Recuperar el marco anterior
	  	if (frame.getNMarcoAnt() != null)
	  		frameAnt = CenCmbMonthlyValorationHelper.getFrame (lstFrames, frame.getNMarcoAnt());
	
	  	//Calcular el valor del primer marco de la lista.
	  	double douCostFirstFrame = calculateCentralValoration((CenCmbFrameRecord)lstFrames.get(0), strInd, lstFrames, sumBuyInCentral, notFirstMonth, corrMermaInCentral, newCalcPP,conn);
	  	//Calcular el coste de todas las cadenas hasta este marco concreto
	  	double douCostFrame = calculateCentralValoration(frame, strInd, lstFrames, sumBuyInCentral, notFirstMonth, corrMermaInCentral, newCalcPP, conn);
	  	
	  	//Recorrer los conceptos del marco en un iterador
	  	CenCmbConceptsFrameRecord concept = null;
	  	Iterator iConcept = frame.getConcepts().values().iterator();
	  	while(iConcept.hasNext()){
	  		concept = (CenCmbConceptsFrameRecord)iConcept.next();
	  		//Obtener la información de coste
		  	douCost = CenCmbMonthlyValorationConceptsHelper.getCostOfConcept (concept, strInd);
		
		  	if (frame.getCantidadCentral() != null)
		  		douQuantity = frame.getCantidadCentral();
		  	if (comp.equal(douQuantity,_ZERO))
		  	{
		  		douQuantity = frame.getCantidadEstCentral();
		  	}	
		  	Log.getInstance().trace("coste del concepto "+concept.getNConceptosMarco());
		  	Log.getInstance().trace(""+douCost+" cantidad: "+douQuantity);
		  	booNotisZero = !comp.equal(douQuantity, _ZERO);
		  	if (booNotisZero)
		  		douResult = douCost;
		  	
		  	if (frame.getNMarcoAnt() != null)
		  	{
		  		if (booNotisZero)
		    		douResult = douResult/douQuantity;
		  		
		  		if(!(_booChangeStateCFI && !comp.equal(frame.getAmounDecrease().doubleValue(),0)) && 
		    			booBuyMonthNotZero)
		    	{
		    		Log.getInstance().trace("_booChangeStateCFI: "+_booChangeStateCFI+"\n cantidad:"+frame.getCantidadCentral().toString()+
	  										  "\n boo_buyMonth_zero"+booBuyMonthNotZero+"\n Mermas:"+frame.getAmounDecrease().toString());
		    		// The previous chain's valuation is computed once and subtracted from the
		    		// whole chain, which leaves this frame's own part. Each concept then takes a
		    		// share of the previous chain in proportion to its unit price. For example, a
		    		// chain of 15 with 10 from the previous frames leaves 5 for this frame, so a
		    		// concept at 2 becomes 2 + 2*10/5 = 6.
		    		if(!booCallCostAnt){
		    			/*CALCULO DEL COSTE DE LA MISMA CADENA QUE EL MARCO SIN EL MARCO*/
		    			douCostAnt = calculateCentralValoration(frameAnt, strInd, lstFrames, sumBuyInCentral,
                                notFirstMonth, corrMermaInCentral, newCalcPP, conn);
		    			booCallCostAnt = true;
		    			douCostFrame -= douCostAnt;
		    		}
		    		Log.getInstance().trace("sumando a... "+douResult);
		    		// Guards the division when the frame's own part is zero.
		    		if(douCostFrame!=_ZERO)
		    			douResult += douResult*douCostAnt/douCostFrame;
		    	}
		  	}else{
		  		if (booNotisZero)
		    		douResult = douResult/douQuantity;
		  	}
		  	
		  	Log.getInstance().trace("_booChangeStateCFI: "+_booChangeStateCFI);     							
		  	Log.getInstance().trace("frame.getAmounDecrease(): "+frame.getAmounDecrease().toString());
		  	
		  	if ((_booChangeStateCFI && !comp.equal(frame.getAmounDecrease().doubleValue(),0)) ||
					(!_booChangeStateCFI && comp.equal(frame.getIniExist().doubleValue(),0) && notFirstMonth )	)
	    	{
		    	if (frame.getNMarcoAnt() != null && !comp.equal(frame.getCantidadEstCentral().doubleValue(),_ZERO))
		    	{
		    		
		    		double douValoracion = CenCmbMonthlyValorationConceptsHelper.calculateConceptValoration(frame, concept, sumBuyInCentral,
		                          booBuyMonthNotZero, frameAnt, douCostFirstFrame, _booChangeStateCFI, douResult, douCostFrame);
		    		douResult += douValoracion;
		    	}
	    	}
		
		  	douResult = ComparatorDouble.round(douResult,_SCALE);
		  	
		  	Log.getInstance().trace("coste final del concepto:"+concept.getNConceptosMarco()+" : "+douResult);
		  	
		  	concept.setCostEstimAccum (new Double(douResult));
	  	}
	  	return douResult;
	}
	/**
	 * Ajusta los coste del PrevPagoReparto que reciba de entrada
	 * @param strIndicator - Indicador de coste.
	 * @param  pPrevpagoReparto - previsión de pago de prechargo
	 * @param frame  - el marco de entrega
	 * @param lstFrames - Lista de marcos
	 * @param douPCI - PCI
	 * @param douQuantity - cantidad
	 * @param notFirstMonth - booleano para ver si es el primer mes
	 * @param corrMermaInCentral - booleano para ver corregir las mermas
	 * @param newCalcPP - booleano que si tiene valor nuevo
	 * @param conn - conexion a la BBDD
	 * @throws SQLException - Excepción al acceder a la BD.
	 */
  	private static void setCostPrevPagoRep (String strIndicator, CencmbPrevpagoReparto pPrevpagoReparto,
  		CenCmbFrameRecord frame, List lstFrames, double douPCI, double douQuantity, boolean notFirstMonth,
  		boolean corrMermaInCentral, boolean newCalcPP, Connection conn) throws SQLException
  	{
  		double douSum = 0;
  		double buys = 0;
  		CenCmbFrameRecord item = null;
  		Iterator iter = lstFrames.iterator();
  		while (iter.hasNext())
  		{
  			item = (CenCmbFrameRecord)iter.next();
  			if (item.getCantidadEstCentral() != null)
  			{
  				if (item.getCodCentral() == null)
  					buys = 0;
  				else
  					buys = item.getCantidadEstCentral().doubleValue();
  				douSum += buys;
  				Log.getInstance().trace("EC:"+Long.toString(item.getNMarcosEntrega())+"\n ->"+item.getCantidadEstCentral().toString());
  			}
  		}
  		Log.getInstance().trace("dou_sumBuyInCentral:"+Double.toString(douSum));
	
  		// The reparto is always valued with the "CEI" indicator and with central purchases summed
  		// the same way as in CalculationConceptPrice.
  		pPrevpagoReparto.setValorEstim (calculateCentralValoration (frame, "CEI",lstFrames, douSum,
	                                      notFirstMonth, corrMermaInCentral, newCalcPP, conn));
	
        pPrevpagoReparto.setCantidadEstim (douQuantity);
        if (douPCI > _ZERO)
        	pPrevpagoReparto.setValorEstimEnerg (pPrevpagoReparto.getValorEstim() / douPCI);
	
        // Real value and quantity are set equal to the estimated ones. Energy values are value per
        // PCI and are only set when the PCI is positive; for example, 30 with a PCI of 10 gives 3.
        pPrevpagoReparto.setValorReal (pPrevpagoReparto.getValorEstim());
        pPrevpagoReparto.setCantidadReal (douQuantity);
	
        if (douPCI > _ZERO)
        	pPrevpagoReparto.setValorRealEnerg (pPrevpagoReparto.getValorReal() / douPCI);
  	}

	/**
	 * Actualiza Reparto
	 * @param pCencmbPrevisPago  - previsión de pago de prechargro
	 * @param datFirstDayMonth - primer día del mes
	 * @param strIndicator - Indicador de coste.
	 * @param user - usuario
	 * @param lstFrames - Lista de marcos
	 * @param conn - conexion a la BBDD
	 * @param bundle - para tratar el idioma
	 * @throws GcgcCorruptedRegisterException  - Excepción al reistro.
	 * @throws SQLException - Excepción al acceder a la BD.
	 * @throws BusinessRuleException
	 */
	private static void updatePrevpagoReparto (CencmbPrevisPago pCencmbPrevisPago, java.sql.Date datFirstDayMonth,
			String strIndicator, long user, List lstFrames, Connection conn, ResourceBundle bundle)
			throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CencmbPrevpagoReparto pPrevpagoReparto 	= null;
		CenCmbFrameRecord frame 				= null;
		CenCmbFrameRecord firstFrame 			= (CenCmbFrameRecord) lstFrames.get(0);
		
		// These parameters are read per user here, while CalculationConceptPrice reads them per
		// company.
		String paramMermaInCentral = CenCmbParamFuncComb.getParamStringByUser(conn,
				user,"COR_REPARTO_MERMA_CENTAL", bundle);
		boolean corMermaInCentral = false;
		if ("S".equals(paramMermaInCentral))
			corMermaInCentral = true;
		
		String strNewCalcPP = CenCmbParamFuncComb.getParamStringByUser(conn,user,"QUANTITY_MONTH_CALC_PP", bundle);
  		boolean newCalcPP = false;
  		if ("S".equals(strNewCalcPP)) newCalcPP = true;

	  	double douQuantity = _ZERO;
	  	ComparatorDouble comp = new ComparatorDouble(3);
	  	// The PCI of the first frame is applied to every reparto.
	  	double dDPCI = CenCmbMonthlyValorationHelper.getPCI (firstFrame.getNMarcosEntrega(), conn, bundle);

	  	boolean lbInsert = false;

		StringBuffer stbWhere = new StringBuffer(_INI_SIZE);
		stbWhere.append("N_UNIDAD_SUMIN=").append(pCencmbPrevisPago.getNUnidadSumin());
		stbWhere.append(" AND N_RATIOS_CONSUMO IN (");
		stbWhere.append(" SELECT R.N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO");
		stbWhere.append(" R WHERE ");
		stbWhere.append("TO_NUMBER(TO_CHAR(R.FEC_RATIO,'YYYYMM')) = ");
		// Same yyyyMM match on the previous month as in CalculationConceptPrice.
		stbWhere.append(StringHelper.replaceString(CenCmbDate.getDateString(CenCmbDate.calculaFecha(datFirstDayMonth,"MEN", -1)).substring(0, 7), "-", ""));
	    stbWhere.append(")");
		boolean booNotFirstMonth = (CencmbValorCompraUs.countByCriteria(conn, stbWhere.toString())>0);

	  	for (Iterator iter = lstFrames.iterator (); iter.hasNext ();)
	  	{
	 		frame = (CenCmbFrameRecord) iter.next ();
	 		
	 		if (frame.getCantidadCentral() != null)
	 			douQuantity = frame.getCantidadCentral().doubleValue();
	 			
        	// The reparto quantity is the central quantity, falling back to the estimated
        	// delivered quantity when the central quantity is zero.
        	if(comp.equal(douQuantity,_ZERO)&&frame.getCantidadEstCentral()!=null){
        		douQuantity = frame.getCantidadEstCentral().doubleValue();
	 		}
        	
	  		//Buscar reparto ya insertado
	   		pPrevpagoReparto = CenCmbMonthlyValorationHelper.getPrevpagoReparto (pCencmbPrevisPago.getNPrevisPago(),
                                                                  frame.getCodAlmacen(), datFirstDayMonth, conn);
	    	
	    	// There is one reparto per forecast, warehouse and month. An existing one is updated,
	    	// otherwise a new id is taken and the row inserted. Frames without a warehouse are
	    	// inserted with no warehouse code.
	    	if (pPrevpagoReparto == null)
	    	{
	    		lbInsert = true;
	    		
	       		pPrevpagoReparto = new CencmbPrevpagoReparto ();
	       		pPrevpagoReparto.newId (conn);
	       		
	       		pPrevpagoReparto.setNPrevisPago (pCencmbPrevisPago.getNPrevisPago());
	       		pPrevpagoReparto.setMes (datFirstDayMonth);
	       		
	       		if (frame.getCodAlmacen() != null)
	       			pPrevpagoReparto.setCodAlmacen (frame.getCodAlmacen());
	    	}
	    	else
	    		lbInsert = false;
	    	
	    	setCostPrevPagoRep(strIndicator, pPrevpagoReparto, frame, lstFrames, dDPCI, douQuantity, booNotFirstMonth, corMermaInCentral, newCalcPP, conn);
	    	pPrevpagoReparto.setNUsuario (user);
	    	String strCalculatePriceTransit = CenCmbParamFuncComb.getParamStringByUser(conn,
					user,"CALCULATE_TRANSIT_PRICE", bundle);
	    	
	    	// The transit value defaults to the estimated value set just above. With
	    	// CALCULATE_TRANSIT_PRICE it is replaced by the frame's transit price, but only for
	    	// frames with no previous frame.
	    	if (pPrevpagoReparto.isNullValorEstim())
	    		pPrevpagoReparto.setNullValorEstimTran();
	    	else
	    		pPrevpagoReparto.setValorEstimTran(pPrevpagoReparto.getValorEstim());
	    	
	    	if ("S".equals(strCalculatePriceTransit) && (frame.getNMarcoAnt()==null))
	    	{
	    		pPrevpagoReparto.setValorEstimTran(frame.getPriceTransit());
	    	}
	    	if (lbInsert)
	    		pPrevpagoReparto.insert (conn);
	    	else
	    		pPrevpagoReparto.update (conn);
    	}
	}
	/**
	 * Saca un booleano que indica si es un unidad de suministro expedición,
	 *  un unidad de suministro entre puertos
	 *  @param  conn - conexion a la BBDD
	 *  @param  nUnidadSumin - Uunidad de suministro
	 *  @return boolean
	 *  @throws SQLException - Excepción al acceder a la BD.
	 */
	private static boolean isUSEntrePuertos(Connection conn, long nUnidadSumin) throws SQLException{
		boolean uSEntrePuertos = false;
		
		StringBuffer strWhere = new StringBuffer();
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
		// The unit counts as between ports only when its node 1 level 2 IN frame has both an
		// expedition unit and a previous frame, and that expedition unit is of type EA. Only the
		// first matching frame is checked.
		strWhere.append(" AND NUM_NODO = 1 AND NUM_NIVEL = 2 AND COD_TIPO_MARCO = '").append("IN").append("'");
		List listMarcos = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
		if (!listMarcos.isEmpty()){
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega)listMarcos.get(0);
			if (!cmbMarco.isNullNUnidadSuminExped() && !cmbMarco.isNullNMarcoAnt()){
				CencmbUnidadSumin cmbUSEA = CencmbUnidadSumin.read(conn, cmbMarco.getNUnidadSuminExped());
				if (cmbUSEA!=null && cmbUSEA.getCodTipoUdSumin().equals("EA")){
					uSEntrePuertos = true;
				}
			}		
		}
		return uSEntrePuertos;
	}
	
	/**
	 * Written by valorationCalculation and CalculationConceptPrice, and read by every valuation in
	 * the same call.
	 */
	public static boolean _booChangeStateCFI		= false;

	private static final int _INI_SIZE 							= 100;
	private static final String _ERR_NSUMIN_WITHOUT_FRAME 		= "usErrUdSuminwithoutFrames";
	/**
	 * Scale passed to ComparatorDouble.round for every stored cost and valuation.
	 */
	private static final int _SCALE 							= 12;
	private static final double _ZERO 							= 0;
	
}
