package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCalculateContableDeliveriesData;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCceeContable;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContDia;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasContable;
import com.cydenex.ocen.combustibles.servlets.consume.CountableClosingConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICountableClosingConsumeRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Servicio para el cierre contable de consumos y entregas.
 */
public class CenCmbCountableClosingConsume extends CenCmbStandardService {
    
    /**
     * M?todo que extrae de la petici?n el bloque de salida
     * 
     * @param object La petici?n
     * @return La respuesta
     * @throws CenBusinessRuleException Error en la operaci?n
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (Result) object.getBusinessObject();
    }
 
    /**
     * M?todo que convierte este objeto en cadena. Generalmente usado para depuraci&oacute;n y/o logging
     *
     * @return Cadena con la representaci&oacute;n de este objeto
     */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);  
	}	 
    
    /**
     * M&eacute;todo que ejecuta la l&oacute;gica estandar de ocen
     *
     * @param object 
     * @throws CenBusinessRuleException si se producen errores de negocio
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException {

        Result rs = null;

        logger.trace("Inicio m\u00ef\u00bf\u00bdtodo 'execute'");
        try{
          rs = executeBusinessImpl(object);
          object.setBusinessObject(rs);
        }catch (DeviceException e) {
          e.printStackTrace();
          // Every failure, whatever its type, reaches the caller as a business rule error with
          // code 100 and the original message.
          throw new CenBusinessRuleException(100, "1",e.getMessage());
        }catch (Exception e) {
          e.printStackTrace();
          throw new CenBusinessRuleException(100, "1",e.getMessage());
        }
            
        logger.trace("Fin m\u00ef\u00bf\u00bdtodo 'execute'");
    }

    private Result executeBusinessImpl(ExecuteObject object) throws Exception {

        Connection conn = null;
        CountableClosingConsumeRequestDOMImpl request = null;
        ResultDOMImpl result = new ResultDOMImpl();

        logger.trace("Inicio m\u00ef\u00bf\u00bdtodo 'executeBusinessImpl'");
        
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", getClass().getName());
        // Auto-commit is off, so every part of the closing is committed together or not at all.
        conn.setAutoCommit(false);
        request = (CountableClosingConsumeRequestDOMImpl) object.getRequest();
        // Error messages are built in the language and country of the request.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
			                                         new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        try{
        	countableCC(conn, request, errorBundle, false);
            conn.commit();
        }catch(Exception ex){
        	logger.error(ex.getMessage());
        	throw ex;
        }finally{
        	try {
        		if (conn != null) {
        			// After a commit this rollback has nothing left to undo. After a failure it
        			// discards the partial writes before the connection goes back to the pool.
        			conn.rollback();
        			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
        			conn = null;
        		}
        	} catch (SQLException sqle) {
        		logger.error(sqle.getMessage());
        		throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage()); 
        	}
        }
        logger.trace("Fin m\u00ef\u00bf\u00bdtodo 'executeBusinessImpl'");

		return result;
    }
    
	/**
	 * Calculo del cierre contable.
	 *
	 * @param conn Conexión a la BBDD
	 * @param request Datos de la petición
	 * @param errorBundle Resource Bundle de errores
	 * @param execHilo Flag interno de ejecución en hilo
	 * @throws Exception Error
	 */
    public void countableCC(Connection conn, 
            				CountableClosingConsumeRequestDOMImpl request, 
            				ResourceBundle errorBundle, boolean execHilo) throws Exception {

        Log log = Log.getInstance();

		// Parts 1 and 2 store the user's edits first, so the automatic calculation in parts 3 and
		// 4 reads them. Exactly one of parts 3 and 4 runs. Parts 5 to 7 run only when the company
		// parameter is "S", and parts 6 and 7 also need their request flag.
		log.trace("Inicio countableCC");
		
		//1ª Parte 
		//Cuando se modifica los datos del IU Cuadre de Consumos
		insertModifyConsumes(conn, request);
		//2ª Parte
		//Cuando modifica los datos del IU Cuadre Existencias/Entregas
		insertModifyDeliveries(conn, request);
		
		//3ª Parte y 4ª
		// Se calculan los datos de entregas y consumos automaticamente.
		// 3ª Parte
        if (request.getCalculateConsumes()) {
        	CenCmbCalculateContableConsumeData calculateConsumes = new CenCmbCalculateContableConsumeData();
        	calculateConsumes.calculateConsumesDatas(request, conn, execHilo);
        } else {
        	// 4ª Parte
        	calculateDeliveries(request, conn, errorBundle);
        }

		// 5ª Parte
        //Si tenemos marcado el flag en MEJORAS por COMPAÑIA de MEJ_CALCULO_CONSUMOS_CC actualizamos los consumos al precio medio 
        String calConsumes = 
        	CenCmbParamFuncComb.getParamStringByCompany(conn, request.getCodEmpresa(), "MEJ_CALCULO_CONSUMOS_CC", errorBundle);
        if ("S".equals(calConsumes)) 
        {
        	// The economic recalculation works on the first day of the request's month, the date
        	// stored on the accounting deliveries.
        	Date dateRatio = CenCmbDate.firstDay(new Date(request.getFecha().getTime()));
        	calEconomicConsumes(conn, request.getCodCentral(), dateRatio);
        }
        
		// 6ª Parte
		//MEJ POR COMPAÑIA : Actualización del precio medio de los consumos - MEJ_valor_unit_consumo
        String mejValorUnitConsumo = CenCmbParamFuncComb.getParamStringByCompany(conn,
        																				request.getCodEmpresa(),
        																				"MEJ_valor_unit_consumo",
        																				errorBundle);
        // This needs the company flag, at least one non-automatic consumption in the request and
        // the request's average-price flag.
        if ("S".equals(mejValorUnitConsumo) && 
        		request.existsConsumesNoAutList() && request.getCalculatePrecioMedio()) {
        	updatePrecioMedioConsumes(conn, request);
        }
        
		// 7ª Parte
		//MEJ POR COMPAÑIA : Actualización del precio y la cantidad de los consumos - MEJ_regul_compras_consumos
        String mejRegulComprasConsumos = CenCmbParamFuncComb.getParamStringByCompany(conn,
        																				request.getCodEmpresa(),
        																				"MEJ_regul_compras_consumos",
        																				errorBundle);
        if ("S".equals(mejRegulComprasConsumos) && request.getCalculateComprasConsumos()) {
        	updateRegulCompasConsumo(conn, request);
        }
        
		log.trace("Fin countableCC");
    }
    
    /**
     * <p><B>M&eacute;todo: calculateDeliveries</B></p>
     *
     * <p><B>Resumen: </B>Calcula las entregas contables para la central y el mes de la petición. </p>
     * 
     * @param request Datos para realizar el cálculo contable
     * @param conn Conexión a la BBDD
     * @param bundle Resource Bundle
     * @throws Exception Excepcion producida en la logica de negocio del IU Cuadre (Consumos & Entregas). 
     */
	public static void calculateDeliveries(CountableClosingConsumeRequestDOMImpl request, 
										   Connection conn, ResourceBundle bundle)throws Exception{
	    Language language 					= null;
	    Country country 					= null;
        long codCentral							= 0L;
        Date fechaCorte  						= null;
        Date dateRatio  						= null;
        long codCompany	 						= 0L;
		CenCmbBdiElements  bdiElements 	= null;
		CenRqHeaderData  rqHeader			= null;
		Profile profile 						= null;
		User      user 						= null;
		
		request.validateMandatoryFields();
		
		language       = request.getLanguage();
		country       = request.getCountry();
		
		codCentral 			= request.getCodCentral();
		fechaCorte 			= new Date(request.getFecha().getTime());
		// The request date is the cut-off date, and the first day of its month is the accounting
		// date for the deliveries.
		dateRatio 			= CenCmbDate.firstDay(fechaCorte);

        codCompany 			= request.getCodEmpresa();
        
        profile         	= request.getProfile();
        user            	= request.getUser();
        
        bdiElements 		= CenCmbBdiElements.getInstance(codCompany);
        
        rqHeader           = new CenRqHeaderData();
        rqHeader.setCountry(country);
        rqHeader.setLanguage(language);
        rqHeader.setProfile(profile);
        rqHeader.setUser(user);
        rqHeader.setConn(conn);
        rqHeader.setErrBundle(bundle);
			    
		//Cálculo de entregas 
		CenCmbCalculateContableDeliveriesData objDel = new CenCmbCalculateContableDeliveriesData();
		objDel.calculateDeliveries(dateRatio,  rqHeader,  codCentral,  bdiElements,  fechaCorte);  
		
	}

    /**
     * <p><B>M&eacute;todo: calEconomicConsumes</B></p>
     *
     * <p><B>Resumen: </B>Obtiene las entregas que tienen informado el valor unitario (VALOR_UNIT_ENT)
     * y realiza calculo actualizando los consumos al precio medio. </p>
     * 
     * <p><B>Notas de implementaci&oacute;n: </B>
     * <lu>
     *     <li> Recorremos todas la entregas por central y fecha de entrega contable.</li>
     *     <li> Comprobamos si tiene informado VALOR_UNIT_ENT, entonces lo tendremos en cuenta para el calculo.</li>
     *     <li> En caso que no tuviera informado VALOR_UNIT_ENT no se tendría en cuenta para el calculo </li>
     *     <li> Procedemos a calcular la cantidad y el valor inical, a continuacion calculamos VALOR_UNIT_ENT</li>
     *     <li> Procedemos a calcular el precio medio.</li>
     *     <li> Actualizamos VALOR_CONSUMO</li>
     *     <li> Llamanos al metodo updatePrecioConsumes, para actualizar los consumos.</li>
     * </lu>
     * </p>
     * 
     * @param conn Conexión a la BBDD
     * @param codCentral Central
     * @param dateRatio Fecha de entrega contable
     * @throws SQLException Excepcion producida en conexion a BD
	 * @throws GcgcCorruptedRegisterException Excepcion producida en el keygen
     */
	public static void calEconomicConsumes(Connection 	conn, 
			  		  							 	 long 				codCentral,
			  		  							  	 Date 				dateRatio) 
					     								 throws SQLException,
					     										GcgcCorruptedRegisterException{

		double sumCant									= 0.0;
		double sumVal									= 0.0;
		double precioMedioCon				 		= 0.0;
		
		Log log = Log.getInstance();

		log.trace("Inicio calEconomicConsumes");

		
		long fuel 								      = 0L;
		StringBuffer strWhere 					      = new StringBuffer(150);
		strWhere.append("COD_CENTRAL = ").append(codCentral)
				.append(" AND FECHA_ENTREGA_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio))
				.append("', 'YYYY/MM/DD')");
		
		CencmbEntregasContable cmbEntCont = null;
		List listEntCont = CencmbEntregasContable.search(conn, strWhere.toString(), "");
		
		//Recorremos las entregas diarias.
		for (int i = 0; i < listEntCont.size(); i++) {
			
			cmbEntCont = (CencmbEntregasContable)listEntCont.get(i);
			// The totals are reset for each delivery, so every fuel combination gets its own
			// average price.
			sumCant			= 0.0;
			sumVal 			= 0.0;

			//Creamos la parte de cantidades y valores iniciales.
			if (!cmbEntCont.isNullCantExistIni()) {
				// The initial stock value is added only when the initial quantity is also present.
				// A value without a quantity is ignored, so it cannot skew the average.
				sumCant += cmbEntCont.getCantExistIni();
				if (!cmbEntCont.isNullValorExistIni())
					sumVal += cmbEntCont.getValorExistIni(); 
			}

			// Deliveries without VALOR_UNIT_ENT contribute only their initial stock. Their
			// delivered quantities stay out of the average.
			if (!cmbEntCont.isNullValorUnitEnt()) {  
				// A null N combustible is passed on as 0. exitCantEstimada then drops the
				// N_COMBUSTIBLE filter, so an estimate for any enesimo of this type and subtype
				// counts.
				if (cmbEntCont.isNullNCombustible())
					fuel = 0l;
				else
					fuel = cmbEntCont.getNCombustible();
			// When the same fuel has an 'EC' row with a non-zero estimated quantity for this date,
			// the total deliveries (real plus estimated) are valued. Otherwise only the real
			// deliveries are valued.
			if (exitCantEstimada(conn, codCentral, cmbEntCont.getCodTipoCombustible(), cmbEntCont.getCodSubtipoCombustible(), fuel, dateRatio))
				{
				sumCant += cmbEntCont.getEntregasTotales();
				sumVal += cmbEntCont.getValorUnitEnt() * cmbEntCont.getEntregasTotales();
			}
			else
			{  
				sumCant += cmbEntCont.getEntregasReales();	
				sumVal += cmbEntCont.getValorUnitEnt() * cmbEntCont.getEntregasReales();
			}
		}

			// A delivery whose summed quantity or value is zero gets no average price, and its
			// consumptions keep their current values. This also keeps the division below from ever
			// running with a zero divisor.
			if ((sumCant == 0.0) || (sumVal == 0.0))
				continue;
			
			//Procedemos a calcular el precio medio.
			precioMedioCon = ComparatorDouble.round((sumVal / sumCant), 6);
			 
			//Mantenemos las cantidades de los consumos y únicamente calculamos sus valores.
			if (!cmbEntCont.isNullCantConsumos()) {
				// The average price is rounded to six decimals and only the consumption value
				// changes; the consumed quantity is kept. For example, an initial stock of 100
				// valued at 500, plus 50 real units at a unit value of 6, gives sumCant 150 and
				// sumVal 800. That is a price of 5.333333, so 30 consumed units are valued at
				// 159.99999.
				cmbEntCont.setValorConsumo(precioMedioCon * cmbEntCont.getCantConsumos());
				
				cmbEntCont.update(conn);	
			}

			// The consumptions of this fuel get the average price even when CANT_CONSUMOS is null
			// and VALOR_CONSUMO was not updated.
			updatePrecioConsumes(conn, cmbEntCont, precioMedioCon);
		}
		
		log.trace("Fin calEconomicConsumes");
	}
	
	 /**
     * <p><B>M&eacute;todo: exitCantEstimada</B></p>
     *
     * <p><B>Resumen: </B>Obtiene si existe mezcla con cantidades estimadas. Esta información la obtenemos de CC-PRECIOS-UNITARIOS. </p>
     * <p><B>Notas de implementaci&oacute;n: </B> 
     *  
	 * <lu>
     *     <li> Solo los registros con COD_TIPO_OPERACION = 'EC' tienen estimada la cantidad.
     *     <li> Si existe por lo menos un registro con cantidad estimada para el mismo tipo, subtipo, enesimo y fecha bursatil
     *              entonces devolvemos vercadero.</li>
     * </lu></p>
     *
     * @param conn Conexión a la BBDD
     * @param centralId Central
     * @param type Tipo
     * @param subtype Subtipo
     * @param fuel Enesimo
     * @param dateRatio Fecha bursatil
     * @return true si la mezcla tiene alguna cantidad estimadad o nulo.
     * @throws SQLException Excepcion producida en conexion a BD
     */
	public static boolean exitCantEstimada(Connection  conn, 
										   long        centralId,
					          			   long        type,
					          			   long        subtype,
										   long        fuel,
					          			   Date        dateRatio)
                         				   throws SQLException
	{
		boolean exist = false;
		Log logger = Log.getInstance();

		logger.trace("BEGIN exitCantEstimada");

		long count;
		StringBuffer sbWhere = new StringBuffer(1000);
		sbWhere.append("COD_CENTRAL = ").append(centralId)
				.append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);
		// A subtype of 0 matches rows stored with a null subtype as well as rows stored with 0.
		if (subtype == 0L)
			sbWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = 0)");
		else
			sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtype);
		// A fuel of 0 adds no N_COMBUSTIBLE condition, so it matches every enesimo.
		if (fuel != 0)
			sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);

		//Solo los registros con COD_TIPO_OPERACION = 'EC' tienen estimada la cantidad
		sbWhere.append(" AND COD_TIPO_OPERACION = 'EC'")
			   .append(" AND FEC_CONTABLE = TO_DATE('")
		       .append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') ")
		       .append("AND (CANTIDAD_ESTIMADA IS NOT NULL AND CANTIDAD_ESTIMADA <> 0)");
		
		//if existe por lo menos un registro con cantidad estimada para el mismo tipo, subtipo y enesimo entonces devolvemos vercadero
		count = CencmbCcPreciosUnitarios.countByCriteria(conn, sbWhere.toString());
		// One matching row is enough to return true. The count only matters for being above zero.
		if (count > 0)
			exist = true;

		logger.trace("END exitCantEstimada");
		return exist;
	}
	
    /**
     * <p><B>M&eacute;todo: updatePrecioConsumes</B></p>
     *
     * <p><B>Resumen: </B>Actualiza el precio de los consumos pasados por parametro a partir de los datos de la tabla
     * CC-ENTREGAS-CONTABLE. </p>
     * <B>Notas de implementaci?n: </B>
     * <lu>
     *     <li> Leemos los consumos para una fecha, central, tipo comb, subtipo comb y n combustible.
     *     <li> Recorremos todos los consumos obtenidos anteriormente para actualizarlos.
     *     <li> Actualizamos VALOR_UNIT_CONSUMO en consumos por combustible (CC-MIX-CONSUMOS-CONTABLE).
     * </lu></p>
     *
     * @param conn Conexi?n a la BBDD
     * @param cmbEntCont Entregas para actualizar el precio de los consumos
     * @param priceCons <p> Precio medio de los consumos.
     * @throws SQLException Excepci?n producida en conexi?n a BD
	 * @throws GcgcCorruptedRegisterException Excepcion producida en el keygen
     */
	public static void updatePrecioConsumes(Connection conn, 
											CencmbEntregasContable cmbEntCont,
			                 				double           priceCons)
                        					throws SQLException,
                        					GcgcCorruptedRegisterException {
		
		StringBuffer strWhere = new StringBuffer(500);
		           
		strWhere.append("COD_CENTRAL = ")
				.append(cmbEntCont.getCodCentral())
				.append(" AND FEC_CONSUMO_MIX = TO_DATE('")
		        .append(CenCmbDate.getDateString(cmbEntCont.getFechaEntregaContable()))
		        .append("', 'YYYY/MM/DD') AND COD_TIPO_COMBUSTIBLE = ")
		        .append(cmbEntCont.getCodTipoCombustible())
		        .append(" AND COD_SUBTIPO_COMBUSTIBLE = ")
		        .append(cmbEntCont.getCodSubtipoCombustible());
	    // A null N combustible is matched with IS NULL, because an equality test would not match
	    // null rows. Unlike exitCantEstimada, the subtype here is always compared with equality.
	    if (cmbEntCont.isNullNCombustible())
	        strWhere.append(" AND N_COMBUSTIBLE IS NULL");
	    else
	    	strWhere.append(" AND N_COMBUSTIBLE = ").append(cmbEntCont.getNCombustible());
	    	    
	    //Actualizamos los consumos con el precio medio
	    CencmbMixConsumosContable cmbMix = null;
	    List listMixConsCont = CencmbMixConsumosContable.search(conn, strWhere.toString(), "");
	    for (int i = 0; i < listMixConsCont.size(); i++) {
	    	cmbMix = (CencmbMixConsumosContable)listMixConsCont.get(i);
	    	// Every matching consumption row for that day and fuel receives the same average
	    	// price.
	    	cmbMix.setValorUnitConsumo(priceCons);
	    	cmbMix.update(conn);	
	    }
	}
	
    /**
     * <p><B>M&eacute;todo: updatePrecioMedioConsumes</B></p>
     *
     * <p><B>Resumen: </B>Realiza el calculo de los consumos al precio medio. </p>
     * <p><B>Notas de implementaci&oacute;n: </B> 
     *  
	 * <lu>
     *     <li> Calculando por tipo de combustible y subtipo de combustible en el hasmap.
     *     <li> Para ello recorremos el lista de consumos no automaticos.</li>
     * </lu></p>
     *
     * @param conn Conexi?n a la BBDD
     * @param rq Objeto con mensaje de input de countableCC.
     * @throws SQLException Excepcion producida en conexion a BD
	 * @throws GcgcCorruptedRegisterException Excepcion producida en el keygen
	 * @throws InvalidRequest Excepcion producida.
     */ 
	public static void updatePrecioMedioConsumes(Connection 				  conn,
												 ICountableClosingConsumeRequest  rq)
										          throws SQLException,
										                 GcgcCorruptedRegisterException,
										                 InvalidRequest
	{
		
		List listDataHash = null;
		Date datFechActual                               = null;
		ICountableClosingConsumeRequest.ConsumesNoAutList.ConsumeNoAut objConsumeNoAut    = null;
		CencmbMixConsumosContable cmbMixConsCont            = null;
		Map<String, List> hmFuelCombination = new HashMap<String, List>();
		String strKey;
		CenCmbFuelCombination cmbFuelCombination;
		// The list holds only non-automatic consumptions. Ids whose row cannot be read are skipped
		// and are not counted in the average.
		long iConsumesPend = rq.getConsumesNoAutList().getConsumeNoAutCount();
		
		datFechActual = new Date(new java.util.Date().getTime());
		
		//Obtenemos la primera fecha del mes
		Date dateRatio = CenCmbDate.firstDay(new Date(rq.getFecha().getTime()));
		
		for (int i = 0; i < iConsumesPend; i++) {
			
			//Obtenemos los consumos de tipo manual (no autmoticos)
			objConsumeNoAut = rq.getConsumesNoAutList().getConsumeNoAut(i);
			
			cmbMixConsCont = 
				CencmbMixConsumosContable.read(conn, objConsumeNoAut.getNMixConsumosContable()); 
			
			//control de nulos
			if (cmbMixConsCont != null) {
				
				cmbMixConsCont.setFecHorActExtended(datFechActual);		
				cmbMixConsCont.setNUsuario(rq.getUser().getId());
				
				if (objConsumeNoAut.getValorUnitCon() == null) {
					cmbMixConsCont.setNullValorUnitConsumo();
				} else {
					// The unit price comes from the request as is. A null clears the stored price.
					cmbMixConsCont.setValorUnitConsumo(objConsumeNoAut.getValorUnitCon()); // Se recoge el valor del precio medio
				}
				
				// Actualizamos el consumo.
				cmbMixConsCont.setFecHorActExtended(datFechActual);		
				cmbMixConsCont.setNUsuario(rq.getUser().getId());
				cmbMixConsCont.update(conn);
			
				// A consumption without a unit price is not counted in the average.
				if (objConsumeNoAut.getValorUnitCon() == null)
					continue;
				
				// Consumptions of the same type, subtype and N combustible share one entry. The
				// entry list holds the combination, the record count and the sum of unit prices,
				// in that order.
				strKey = cmbMixConsCont.getCodTipoCombustible()+"/"+ cmbMixConsCont.getCodSubtipoCombustible()+"/"+
						 cmbMixConsCont.getNCombustible(); 
				
				cmbFuelCombination = 
					new CenCmbFuelCombination(cmbMixConsCont.getCodTipoCombustible(),
											  cmbMixConsCont.getCodSubtipoCombustible(),
											  cmbMixConsCont.getNCombustible(),0L);	
				
				if (hmFuelCombination.containsKey(strKey)) 
				{
					listDataHash = hmFuelCombination.get(strKey);
					// An existing entry gets its count increased by one and the new price added to
					// its sum. For example, prices 4.0 and 5.0 for the same key give count 2 and
					// sum 9.0.
					listDataHash.set(1, new Long(((Long)listDataHash.get(1)).longValue() + 1));
					listDataHash.set(2, new Double(((Double)listDataHash.get(2)).doubleValue() + objConsumeNoAut.getValorUnitCon().doubleValue()));
					
				} else {
					listDataHash = new ArrayList();
					listDataHash.add(cmbFuelCombination);
					listDataHash.add(Long.valueOf(1));
					listDataHash.add(objConsumeNoAut.getValorUnitCon());
				}
				
				// The map is rewritten for the new key only; an existing key already holds the
				// updated list.
				hmFuelCombination.put(strKey, listDataHash);
			}
		}
		
		// The map is applied only after every consumption row has been updated.
		updateValorConsumoEntregaContable(conn,
										  rq.getCodCentral(),
										  hmFuelCombination,
										  dateRatio,
										  rq.getUser().getId());
		
	}

	/**
	 * <p><B>M&eacute;todo: updateValorConsumoEntregaContable</B></p>
     *
     * <p><B>Resumen: </B>Actualiza el valor de los consumos del dia y combustible seleccionado
     * en el hasmap hmFuelCombination. En hmFuelCombination tenemos el precio medio
     * por tipo de combustible y subtipo de combustible. </p>
     * 
     * <p><B>Notas de implementaci&oacute;n: </B> 
     *  
     * <lu>
     *     <li> Leemos todo el hasmap hmFuelCombination por tipo, subtipo  y combustible.
     *         <lu> <li> Obtenemos el precio medio acumulado en hmFuelCombination.</li>
     *         </lu>
     *     <li> Leemos las entregas contables para una fecha, central, tipo comb, subtipo comb y n combustible.
     *         <lu> <li> Setemos el VALOR_CONSUMO.</li>
     *         </lu>
     * </lu>
     * </p>
     *
     * @param conn Conexion a la BBDD
     * @param codCentral Central
     * @param hmFuelCombination Hashmap con clave tipo, subtipo, enesimo y con valor combinacion, numero de registros y suma de precios
     * @param dateRatio Fecha para realizar la selección
     * @param idUsuario Usuario.
     * @throws SQLException Excepción producida en conexión a BD
     */
	public static void updateValorConsumoEntregaContable(Connection conn, 
                                 						 long codCentral,  
                                 						 Map<String, List> hmFuelCombination, 
                                 						 Date dateRatio, 
                                 						 long idUsuario)throws SQLException,
											                                   GcgcCorruptedRegisterException,
											                                   InvalidRequest {
		Log log = Log.getInstance();
		StringBuffer strWhere = null;
		Date datFechActual    = null;
		long numRegistros;
		double totalPrecioMedio;
		double precioMedio;
		CenCmbFuelCombination cmbFuelCombination;
		List listDataHash = null;
		
		datFechActual = new Date(new java.util.Date().getTime());

		//Consumos no automáticos, modificables.
		for (Map.Entry<String, List> entry : hmFuelCombination.entrySet()) {
			log.trace("Tratamos T/SC = " + entry.getKey());
			
			listDataHash = entry.getValue();
			
			cmbFuelCombination = (CenCmbFuelCombination) listDataHash.get(0);
			numRegistros       = (Long) listDataHash.get(1);
			totalPrecioMedio   = (Double) listDataHash.get(2);
			precioMedio = 0.0;
			
			// The average is the plain mean of the unit prices, not weighted by quantity. With
			// count 2 and sum 9.0 it is 4.5. A zero count or zero sum leaves it at 0, so
			// VALOR_CONSUMO becomes 0.
			if ((numRegistros != 0) && (totalPrecioMedio != 0.0)) {
				precioMedio = totalPrecioMedio / numRegistros;
			}

			//Obtenemos las entregas diarias para el dia, central, combustible y enesimo
			strWhere = new StringBuffer(150);
			strWhere.append("COD_CENTRAL = ").append(codCentral)
					.append(" AND FECHA_ENTREGA_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio))
					.append("', 'YYYY/MM/DD') AND COD_TIPO_COMBUSTIBLE = ")
					.append(cmbFuelCombination.getNTipoCombustible())
					.append(" AND COD_SUBTIPO_COMBUSTIBLE = ")
					.append(cmbFuelCombination.getNSubtipoCombustible());
			// An N combustible of 0 is matched as a null column.
			if (cmbFuelCombination.getNCombustible() == 0L)
				strWhere.append(" AND N_COMBUSTIBLE IS NULL");
			else
				strWhere.append(" AND N_COMBUSTIBLE = ")
						.append(cmbFuelCombination.getNCombustible());
			
			
			//Actualizamos el valor de los consumos de la entrega contable filtrada en este caso solo 1.
			CencmbEntregasContable cmbEntCont = null;
			List<CencmbEntregasContable> listEntCont = CencmbEntregasContable.search(conn, strWhere.toString(), "");
			if (!listEntCont.isEmpty()) {
				// Only the first matching delivery is updated. Its value is the total consumed
				// quantity times the mean price, so 200 units at 4.5 give 900.
				cmbEntCont = listEntCont.get(0);
				//Precio Medio * Cantidad total de consumos.
				cmbEntCont.setValorConsumo(cmbEntCont.getCantConsumos() * precioMedio);
				cmbEntCont.setFecHorActExtended(datFechActual);			
				cmbEntCont.setNUsuario(idUsuario);
				cmbEntCont.update(conn);
			}
			
		}
		
	}
	
	
	    /**
     * <p><B>M&eacute;todo: updateRegulCompasConsumo</B></p>
     *
     * <p><B>Resumen: </B>Actualiza CC-ENTREGAS-CONTABLE con los datos de la petición y, a partir de
     * VALOR_CONSUMO y CANTIDAD_CONSUMOS, actualiza los consumos en CC-MIX-CONSUMOS-CONTABLE </p>
     *
     * @param conn Conexi?n a la BBDD
     * @param rq <p> request de countableCC
     * @throws InvalidRequest Error en el request
     * @throws SQLException Error en el SGBD
	 * @throws GcgcCorruptedRegisterException Excepci?n producida al actualizar un elemento usando el id generador
     *
     */
	public static void updateRegulCompasConsumo(Connection 										conn, 
			                					ICountableClosingConsumeRequest 	rq)
				                        		throws InvalidRequest,
				                        			   SQLException,
				                        			   GcgcCorruptedRegisterException {
		logger.trace("Inicio m\u00e9todo 'updateRegulCompasConsumo'" );
		
		int iEntContableCount                			 = 0;  
		Date datFechActual                  		  	 = null;
		CencmbEntregasContable cmbEntContable        = null;
		ICountableClosingConsumeRequest.DeliveriesList.Delivery objDelivery       = null;
		
		datFechActual = new Date(new java.util.Date().getTime());
		
		iEntContableCount = rq.getDeliveriesList().getDeliveryCount();
		
		//Recorremos todas las entregas diarias.
		for (int i = 0; i < iEntContableCount; i++) {
			objDelivery  = rq.getDeliveriesList().getDelivery(i);
			// Only deliveries that already exist are regulated. Entries without an id, or whose
			// row is not found, are skipped.
			if (objDelivery.getNEntregasContable() != null) {
				cmbEntContable = CencmbEntregasContable.read(conn, objDelivery.getNEntregasContable());
				if (cmbEntContable != null) {
					
					cmbEntContable.setFecHorActExtended(datFechActual);		
					cmbEntContable.setNUsuario(rq.getUser().getId());
					
					if (objDelivery.getCantExistIniciales() == null) {
						cmbEntContable.setNullCantExistIni();
					} else {
						// Quantities are rounded to three decimals and money values to two.
						// Estimated value is rounded to three decimals and estimated deliveries to
						// two. A null in the request clears the column.
						cmbEntContable.setCantExistIni(ComparatorDouble.round(objDelivery.getCantExistIniciales(), 3));
					}
					
					if (objDelivery.getCantConsumos() == null) {
						cmbEntContable.setNullCantConsumos();
					} else {
						cmbEntContable.setCantConsumos(ComparatorDouble.round(objDelivery.getCantConsumos(), 3));
					}
					
					if (objDelivery.getValorExistIniciales() == null) {
						cmbEntContable.setNullValorExistIni();
					} else {
						cmbEntContable.setValorExistIni(ComparatorDouble.round(objDelivery.getValorExistIniciales(), 2));
					}
					
					if (objDelivery.getValorEstimado() == null) {
						cmbEntContable.setNullValorEntEstim();
					} else {
						cmbEntContable.setValorEntEstim(ComparatorDouble.round(objDelivery.getValorEstimado(), 3));
					}
					
					if (objDelivery.getValorConsumo() == null) {
						cmbEntContable.setNullValorConsumo();
					} else {
						cmbEntContable.setValorConsumo(ComparatorDouble.round(objDelivery.getValorConsumo(), 2));
					}
					
					if (objDelivery.getEntregasEstim() == null) {
						cmbEntContable.setNullEntregasEstimadas();
					} else {
						cmbEntContable.setEntregasEstimadas(ComparatorDouble.round(objDelivery.getEntregasEstim(), 2));
					}
					
					cmbEntContable.update(conn);
					
					//Calculamos el precio medio.
					double priceCons = 0.0;
					// The price is derived from the values just stored and rounded. A zero
					// quantity gives a price of 0 instead of dividing by zero. For example, a
					// value of 1234.56 over 100.000 units gives 12.3456.
					if (cmbEntContable.getCantConsumos() != 0.0) {
						priceCons = cmbEntContable.getValorConsumo() / cmbEntContable.getCantConsumos();
					}
					
					//Actualizamos los consumos con el precio medio
					updatePrecioCantidadConsumes(conn, cmbEntContable, priceCons, cmbEntContable.getCantConsumos());
				}
			}
		}
		logger.trace("Fin m\u00e9todo 'updateRegulCompasConsumo'" );
	}
	
	
	 /**
     * <p><B>M&eacute;todo: updatePrecioCantidadConsumes</B></p>
     *
     * <p><B>Resumen: </B>Actualiza VALOR_UNIT_CONSUMO y CONSUMO_ESTIMADO en CC-MIX-CONSUMOS-CONTABLE 
     * a partir del precio medio y de las entregas estimadas de CC-ENTREGAS-CONTABLE </p>
     *
     * @param conn Conexi?n a la BBDD
     * @param cmbEntCont Entregas para actualizar el precio de los consumos
     * @param priceCons <p> Precio medio de los consumos.
     * @param cantConsumos Cantidad de consumos
     * @throws SQLException Excepci?n producida en conexi?n a BD
	 * @throws GcgcCorruptedRegisterException Excepcion producida en el keygen
     */
	public static void updatePrecioCantidadConsumes(Connection conn, 
											CencmbEntregasContable cmbEntCont,
			                 				double 	priceCons,
			                 				double 	cantConsumos)
                        					throws SQLException,
                        					GcgcCorruptedRegisterException {
		
		StringBuffer strWhere = new StringBuffer(500);
		           
		strWhere.append("COD_CENTRAL = ")
				.append(cmbEntCont.getCodCentral())
				.append(" AND FEC_CONSUMO_MIX = TO_DATE('")
		        .append(CenCmbDate.getDateString(cmbEntCont.getFechaEntregaContable()))
		        .append("', 'YYYY/MM/DD') AND COD_TIPO_COMBUSTIBLE = ")
		        .append(cmbEntCont.getCodTipoCombustible())
		        .append(" AND COD_SUBTIPO_COMBUSTIBLE = ")
		        .append(cmbEntCont.getCodSubtipoCombustible());
	    if (cmbEntCont.isNullNCombustible())
	        strWhere.append(" AND N_COMBUSTIBLE IS NULL");
	    else
	    	strWhere.append(" AND N_COMBUSTIBLE = ").append(cmbEntCont.getNCombustible());
	    	    
	    //Actualizamos los consumos con el precio medio
	    CencmbMixConsumosContable cmbMix = null;
	    List listMixConsCont = CencmbMixConsumosContable.search(conn, strWhere.toString(), "");
	    // With exactly one consumption row, that row takes the full estimated deliveries. With
	    // zero or several rows, the else branch shares them out. An empty list therefore updates
	    // nothing.
	    if (listMixConsCont.size() == 1) {
	    	cmbMix = (CencmbMixConsumosContable)listMixConsCont.get(0);
		    	cmbMix.setValorUnitConsumo(priceCons);
		    	cmbMix.setConsumoEstimado(cmbEntCont.getEntregasEstimadas());
		    	cmbMix.update(conn);
	    } else {
	    	// The total is read before any row is changed, so every share is computed from the
	    	// original estimates.
	    	double consEstimTotal = CencmbMixConsumosContable.sumConsumoEstimado(conn, strWhere.toString());
	    	double porcConsEstiGrup = 0.0;
	    	double consEstiGrup = 0.0;
	    	for (int i = 0; i < listMixConsCont.size(); i++) {
		    	cmbMix = (CencmbMixConsumosContable)listMixConsCont.get(i);
		    	cmbMix.setValorUnitConsumo(priceCons);
		    	
		    	// When the estimates add up to zero, no row is saved, so the unit price set above
		    	// is not stored either.
		    	if (consEstimTotal != 0.0) {
		    		// Each row keeps its share of the estimate. For example, rows estimating 30
		    		// and 70 (total 100) with ENTREGAS_ESTIMADAS of 50 become 15 and 35.
		    		porcConsEstiGrup = (cmbMix.getConsumoEstimado() * 100.00) / consEstimTotal;
		    		ComparatorDouble comp = new ComparatorDouble(6);
		    		// A row whose current estimate is zero at six decimals keeps its estimate. It
		    		// still gets the new unit price.
		    		if (!comp.equal(cmbMix.getConsumoEstimado(),0.0)) {
		    			consEstiGrup = (porcConsEstiGrup * cmbEntCont.getEntregasEstimadas()) / 100.00;
		    			cmbMix.setConsumoEstimado(consEstiGrup);
		    		}
		    		cmbMix.update(conn);	
		    	}
	    	}
	    }
	}

	/**
	* Modifica los datos de la tabla CENCMB_MIX_CONSUMOS_CONTABLE.
	* 
	* @param conn Conexi?n a la BBDD
	* @param request <p> request de countableCC
	* @return <p> exito/err
	* @throws Exception Error
	*/
    private boolean insertModifyConsumes(Connection conn, CountableClosingConsumeRequestDOMImpl request) throws Exception 
    {
    	logger.trace("Inicio m\u00ef\u00bf\u00bdtodo 'insertModifyConsumes'" );

    	int iConsMixCount = 0;
    	int iConsCCEECount = 0;
        ICountableClosingConsumeRequest.ConsumesMixList.ConsumeMix objConsumeMix = null;
        ICountableClosingConsumeRequest.ConsumesCCEEList.ConsumeCCEE objConsumeCCEE = null;
        CencmbMixConsumosContable cmbMixConsCont = null;
        CencmbCceeContable cmbCceeContable = null;
        Date datFechActual    = null;
        ICountableClosingConsumeRequest.ConsumesNoAutList.ConsumeNoAut objConsumeNoAut    = null;
        int iConsumesPend = 0;
        
        try{
        	// Mensaje propio cuando falla el m?todo validateMandatoryFields
        	request.validateMandatoryFields();
    	}catch(MissingMandatoryFieldException e){
    		logger.error("Error capturado: " + e.toString());
    		logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
    		throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"),1L);		
    	}catch(InvalidValueFormatException e){
    		logger.error("Error capturado: " + e.toString());
    		logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
    		throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"),1L);	
    	} 
    	
		boolean insertMix = false;	
    	
		datFechActual = new Date(new java.util.Date().getTime());
    	
    	iConsMixCount = request.getConsumesMixList().getConsumeMixCount();
    	for (int i = 0; i < iConsMixCount; i++) {
    		objConsumeMix = request.getConsumesMixList().getConsumeMix(i);
    		
    		long idFuel = 0l;
    		if (objConsumeMix.getCombustible() != null)
    			idFuel = objConsumeMix.getCombustible();
    		
    		cmbMixConsCont = 
    			CenCmbCCConsume.existDataMixCons(conn, 
    											 objConsumeMix.getGrupo(),
    											 objConsumeMix.getTipoCombustible(),
    											 objConsumeMix.getSubtipoCombustible(),
    											 idFuel,
    											 new Date(objConsumeMix.getFecHorConsumoMix().getTime()));
    		
    		// A new monthly record is inserted only when the request has no id and no record
    		// exists for the same group, fuel and date. In every other case the existing record is
    		// updated, read by the id from the request when one is given.
    		if ((objConsumeMix.getNMixConsumosContable() == null && cmbMixConsCont == null)) {
    			//Insert
        		cmbMixConsCont = new CencmbMixConsumosContable();
    			// The id must be generated before insert, and the daily rows copy it as their
    			// parent key.
    			cmbMixConsCont.newId(conn);
    			cmbMixConsCont.setCodCentral(objConsumeMix.getCentral());
    			cmbMixConsCont.setCodGrupo(objConsumeMix.getGrupo());
    			cmbMixConsCont.setCodTipoCombustible(objConsumeMix.getTipoCombustible());
    			cmbMixConsCont.setCodSubtipoCombustible(objConsumeMix.getSubtipoCombustible());
        		if (objConsumeMix.getCombustible() != null) {
        			cmbMixConsCont.setNCombustible(objConsumeMix.getCombustible());
        		}
        		cmbMixConsCont.setFecConsumoMix(new Date(objConsumeMix.getFecHorConsumoMix().getTime()));
        		//optimistic locking
        		cmbMixConsCont.setOptimistLock(1l);
				
				cmbMixConsCont.setFecHorActExtended(datFechActual);
				cmbMixConsCont.setNUsuario(request.getUser().getId());	

				cmbMixConsCont.setValorConsumoMix(objConsumeMix.getPorcentaje());
        		
        		cmbMixConsCont.insert(conn);
        		insertMix = true;
        		
        		
        	} else {
        		if (objConsumeMix.getNMixConsumosContable() != null) {
        			cmbMixConsCont = CencmbMixConsumosContable.read(conn, objConsumeMix.getNMixConsumosContable());
        		}

				//Modify
				cmbMixConsCont.setFecHorActExtended(datFechActual);
				cmbMixConsCont.setNUsuario(request.getUser().getId());
				//optimistic locking
				if (objConsumeMix.getNMixConsumosContable() != null) {
					cmbMixConsCont.setOptimistLock(objConsumeMix.getOptimistLock());
				}

				cmbMixConsCont.setValorConsumoMix(objConsumeMix.getPorcentaje());

        		cmbMixConsCont.update(conn);
				// The flag tells insertModifyConsumesDialy whether to create the daily rows or
				// update the ones linked to this record.
				insertMix = false;
        	} 	
			
		   // Inserta o actualiza los consumos diarios
		   insertModifyConsumesDialy(conn, insertMix, cmbMixConsCont);

    	}
    	iConsCCEECount = request.getConsumesCCEEList().getConsumeCCEECount();
    	for (int i = 0; i < iConsCCEECount; i++) {
    		objConsumeCCEE = request.getConsumesCCEEList().getConsumeCCEE(i);
    		
        	// A null id means a new specific-consumption record. Otherwise the existing one is
        	// read and overwritten.
        	if (objConsumeCCEE.getNCceeContable() == null) {
        		cmbCceeContable = new CencmbCceeContable();
        		cmbCceeContable.newId(conn);
        		cmbCceeContable.setCodCentral(objConsumeCCEE.getCentral());
        		cmbCceeContable.setCodGrupo(objConsumeCCEE.getGrupo());
        		
        		cmbCceeContable.setFecConsumoEspecifico(new Date(objConsumeCCEE.getFecHorConsumoEspecifico().getTime()));
        		//optimistic locking
        		cmbCceeContable.setOptimistLock(1l);
			
        		cmbCceeContable.setFecHorActExtended(datFechActual);
        		cmbCceeContable.setNUsuario(request.getUser().getId());
        		
        		cmbCceeContable.setValorConsumoEspecifico(objConsumeCCEE.getConsumoEspecifico());
        		
        		cmbCceeContable.insert(conn);
        	} else {
        		cmbCceeContable = CencmbCceeContable.read(conn, objConsumeCCEE.getNCceeContable());
        		cmbCceeContable.setFecHorActExtended(datFechActual);
        		cmbCceeContable.setNUsuario(request.getUser().getId());
        		
        		cmbCceeContable.setOptimistLock(objConsumeCCEE.getOptimistLock());
        		
        		cmbCceeContable.setValorConsumoEspecifico(objConsumeCCEE.getConsumoEspecifico());
        		cmbCceeContable.update(conn);
        	} 		

    	}
    	
		// Guarda los consumos pendientes de las entregas contables no automaticas 
		iConsumesPend = request.getConsumesNoAutList().getConsumeNoAutCount();
    	for (int i = 0; i < iConsumesPend; i++) {
    		objConsumeNoAut = request.getConsumesNoAutList().getConsumeNoAut(i);
    		
    			// Each non-automatic consumption row gets its pending real consumption. A null in
    			// the request clears the column.
    			cmbMixConsCont = CencmbMixConsumosContable.read(conn, objConsumeNoAut.getNMixConsumosContable());
    			
				cmbMixConsCont.setFecHorActExtended(datFechActual);
				cmbMixConsCont.setNUsuario(request.getUser().getId());

				if (objConsumeNoAut.getCantidadConsumoNoAut() == null) {
					cmbMixConsCont.setNullConsumoRealPendiente();
				} else {
					cmbMixConsCont.setConsumoRealPendiente(objConsumeNoAut.getCantidadConsumoNoAut());
				}
				
    			cmbMixConsCont.update(conn);
    	}
    	
    	// Almacenar consumo no automatico real diario
    	updateConRealPendiente(conn, request);
    	
    	logger.trace("Fin m\u00ef\u00bf\u00bdtodo 'insertModifyConsumes'" );

    	return true;
    }
    
    
	 /**
	  * Writes the pending real consumption of each daily non-automatic row. A null quantity clears
	  * the column.
	  */
	 private void updateConRealPendiente(Connection conn, CountableClosingConsumeRequestDOMImpl request) throws Exception {
		
	 	Date datFechActual   = new Date(new java.util.Date().getTime());
    	CencmbMixConsumosContDia cmbMixConDia = null;
    	long iConsumesPend = request.getConsumesNoAutListDialy().getConsumeNoAutDialyCount();
 	
    	for (int i = 0; i < iConsumesPend; i++) {
    		ICountableClosingConsumeRequest.ConsumesNoAutListDialy.ConsumeNoAutDialy consumeNoAutDialy
    				 = request.getConsumesNoAutListDialy().getConsumeNoAutDialy(i);
    		
    			cmbMixConDia = CencmbMixConsumosContDia.read(conn, consumeNoAutDialy.getNMixConsumosContDia());
				cmbMixConDia.setFecHorActExtended(datFechActual);
				cmbMixConDia.setNUsuario(request.getUser().getId());
				
				if (consumeNoAutDialy.getCantidadConsumoNoAut() == null) {
					cmbMixConDia.setNullConsumoRealPendiente();
				} else {
					cmbMixConDia.setConsumoRealPendiente(consumeNoAutDialy.getCantidadConsumoNoAut());
				}
				
				cmbMixConDia.update(conn);
    	}
		
	}

	/**
    * Modifica o inserta los datos de la tabla CENCMB_MIX_CONSUMOS_CONT_DIA.
    * 
    * @param conn Conexi?n a la BBDD
    * @param insertMix Indica si el consumo mensual se acaba de insertar
    * @param cmbMixConsCont Consumo mensual del que se obtienen los datos
    * @throws BusinessRuleException  Error en la gesti?n de reglas de negocio
    * @throws SQLException Error en el SGBD
	 * @throws GcgcCorruptedRegisterException Excepci?n producida al actualizar un elemento usando el id generador
    */
    private void insertModifyConsumesDialy(Connection conn, boolean insertMix,
    									   CencmbMixConsumosContable cmbMixConsCont) throws BusinessRuleException,
                    											                    			SQLException,
                    											                    			GcgcCorruptedRegisterException 
    {
    	
    	Date datFechActual    = null;
    	datFechActual = new Date(new java.util.Date().getTime());
    	String strWhere = "";
    	
    	if (insertMix) {
    		//Hay que insertar tantos elementos de consumo diario como dias hay desde el dia 1 hasta el ultimo.
    		Date firstDate = cmbMixConsCont.getFecConsumoMix();
    		// One daily row is created for each day from the monthly date through the last day of
    		// that month, inclusive. A record dated on the 1st of a 30-day month gets 30 rows. A
    		// later start date gets fewer.
    		Date lastDate  = CenCmbDate.lastDay(firstDate);
    		
    		while(CenCmbDate.compareDate(firstDate, lastDate) <= 0) {
    			CencmbMixConsumosContDia cmbMixConsContDia = new CencmbMixConsumosContDia();
    			cmbMixConsContDia.newId(conn);
    			cmbMixConsContDia.setCodCentral(cmbMixConsCont.getCodCentral());
    			cmbMixConsContDia.setCodGrupo(cmbMixConsCont.getCodGrupo());
    			cmbMixConsContDia.setCodTipoCombustible(cmbMixConsCont.getCodTipoCombustible());
    			cmbMixConsContDia.setCodSubtipoCombustible(cmbMixConsCont.getCodSubtipoCombustible());

        		if (!cmbMixConsCont.isNullNCombustible()) {
        			cmbMixConsContDia.setNCombustible(cmbMixConsCont.getNCombustible());
        		}
        		cmbMixConsContDia.setFecConsumoMix(firstDate);
        		//optimistic locking
        		cmbMixConsContDia.setOptimistLock(1l);
        		
        		cmbMixConsContDia.setFecHorActExtended(datFechActual);
        		// The daily rows take the user and value from the monthly record, which was set
        		// just before this call.
        		cmbMixConsContDia.setNUsuario(cmbMixConsCont.getNUsuario());
        		cmbMixConsContDia.setValorConsumoMix(cmbMixConsCont.getValorConsumoMix());
        		cmbMixConsContDia.setNMixConsumosContable(cmbMixConsCont.getNMixConsumosContable());
        		
        		cmbMixConsContDia.insert(conn);
        		
    			firstDate = CenCmbDate.calculaFecha(firstDate, "DIA", 1);
    		}
    	}
    	else {
    		// Every daily row linked to the monthly record gets the monthly value, whatever its
    		// date.
    		strWhere = "N_MIX_CONSUMOS_CONTABLE = " + cmbMixConsCont.getNMixConsumosContable();
    			
    		//Get del listado de  CENCMB_MIX_CONSUMOS_CONT_DIA para luego hacer el update
    		List listMixDia = CencmbMixConsumosContDia.search(conn, strWhere, "");
    		
    		for (int j = 0; j < listMixDia.size(); j++) {
    			CencmbMixConsumosContDia cmbMixDia = (CencmbMixConsumosContDia)listMixDia.get(j);
    			
    			cmbMixDia.setFecHorActExtended(datFechActual);		
    			cmbMixDia.setNUsuario(cmbMixConsCont.getNUsuario());	
    			cmbMixDia.setValorConsumoMix(cmbMixConsCont.getValorConsumoMix());
    			
    			cmbMixDia.update(conn);
    		}
    	}
    }
    
	/**
	* Modifica los datos de la tabla CENCMB_ENTREGAS_CONTABLE.
	* 
	* @param conn Conexi?n a la BBDD
	* @param request <p> request de countableCC Client
	* @return <p> exito/err
	* @throws Exception Error
	*/
    private boolean insertModifyDeliveries(Connection conn, CountableClosingConsumeRequestDOMImpl request) throws Exception {
    	logger.trace("Inicio m\u00ef\u00bf\u00bdtodo 'insertModifyDeliveries'" );

    	int iEntContableCount = 0;
        ICountableClosingConsumeRequest.DeliveriesList.Delivery objDelivery = null;
        CencmbEntregasContable cmbEntContable = null;
        Date datFechActual    = null;
        
        try{
        	// Mensaje propio cuando falla el m?todo validateMandatoryFields
        	request.validateMandatoryFields();
        	datFechActual = new Date(new java.util.Date().getTime());
        	
        	iEntContableCount = request.getDeliveriesList().getDeliveryCount();
        	for (int i = 0; i < iEntContableCount; i++) {
        		objDelivery = request.getDeliveriesList().getDelivery(i);
        		// A delivery without an id is inserted with only its keys, unit, energy term and
        		// audit data. Quantities and values are set only on the update branch.
        		if (objDelivery.getNEntregasContable() == null) {
        			cmbEntContable = new CencmbEntregasContable();
        			cmbEntContable.newId(conn);
        			
        			cmbEntContable.setCodCentral(objDelivery.getCentral());
        			cmbEntContable.setCodTipoCombustible(objDelivery.getTipoCombustible());
        			// Subtype and N combustible are optional and stay unset when the request omits
        			// them.
        			if (objDelivery.getSubtipoCombustible() != null) {
        				cmbEntContable.setCodSubtipoCombustible(objDelivery.getSubtipoCombustible());
        			}
        			if (objDelivery.getCombustible() != null) {
        				cmbEntContable.setNCombustible(objDelivery.getCombustible());
        			}
        			cmbEntContable.setFechaEntregaContable(new Date(objDelivery.getFecEntregaContable().getTime()));
        			
        			// Unidad de entrega
        			cmbEntContable.setCodUnidad(this.getCodUnidadEnt(conn,
        															 cmbEntContable.getCodTipoCombustible(),
        															 cmbEntContable.getCodSubtipoCombustible()));
        			
        			CencmbDatosNivelAgr objDatosNivel = CenCmbCalculateContableConsumeData.getObjectDatosNivelAgr(conn,
        					cmbEntContable.getCodTipoCombustible(),
        					cmbEntContable.getCodSubtipoCombustible(),
        					cmbEntContable.getCodCentral());
        			// The energy term is copied only when aggregation-level data exists for this
        			// type, subtype and central.
        			if (objDatosNivel != null) {
        				cmbEntContable.setCodTermEn(objDatosNivel.getCodTermEnEnt());
        			}			
        			//optimistic locking
        			cmbEntContable.setOptimistLock(1l);
        			
        			cmbEntContable.setFecHorActExtended(datFechActual);		
        			cmbEntContable.setNUsuario(request.getUser().getId());
					
        			cmbEntContable.insert(conn);
        			
        		} else {
        			cmbEntContable = CencmbEntregasContable.read(conn, objDelivery.getNEntregasContable());
        			cmbEntContable.setFecHorActExtended(datFechActual);		
        			cmbEntContable.setNUsuario(request.getUser().getId());

            		//optimistic locking
            		cmbEntContable.setOptimistLock(objDelivery.getOptimistLock());
        			
        			if (objDelivery.getEntregasEstim() == null) {
    					cmbEntContable.setNullEntregasEstimadas();
    				} else {
    					cmbEntContable.setEntregasEstimadas(ComparatorDouble.round(objDelivery.getEntregasEstim(), 3));
    					// Total deliveries are real plus estimated, rounded to three decimals. For
    					// example, 120.5 real plus 30.25 estimated gives 150.75. When the estimate
    					// is null, the total is left as it was.
    					cmbEntContable.setEntregasTotales(ComparatorDouble.round((cmbEntContable.getEntregasReales() + objDelivery.getEntregasEstim()), 3));
    				}
        			
        			if (objDelivery.getValorUnitEnt() == null) {
    					cmbEntContable.setNullValorUnitEnt();
    				} else {
    					// Unit delivery value is kept to six decimals, the same precision as the
    					// average price.
    					cmbEntContable.setValorUnitEnt(ComparatorDouble.round(objDelivery.getValorUnitEnt(), 6));
    				}
        			
        			if (objDelivery.getCantTotalConsumo() == null) {
    					cmbEntContable.setNullCantConsumos();
    				} else {
    					cmbEntContable.setCantConsumos(ComparatorDouble.round(objDelivery.getCantTotalConsumo(), 3));
    				}
        			
        			if (objDelivery.getValTotalConsumo() == null) {
    					cmbEntContable.setNullValorConsumo();
    				} else {
    					cmbEntContable.setValorConsumo(ComparatorDouble.round(objDelivery.getValTotalConsumo(), 2));
    				}
            		       			
        			cmbEntContable.update(conn);
        		} 		
        	} 
        	
        	// This runs inside the same try, so its validation errors are reported with the same
        	// bundle messages.
        	insertReparto(conn, request);
    	}catch(MissingMandatoryFieldException e){
    		logger.error("Error capturado: " + e.toString());
    		logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
    		e.printStackTrace();
    		throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"),1L);		
    	}catch(InvalidValueFormatException e){
    		logger.error("Error capturado: " + e.toString());
    		logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
    		e.printStackTrace();
    		throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"),1L);	
    	} 

    	logger.trace("Fin m\u00ef\u00bf\u00bdtodo 'insertModifyDeliveries'" );
    	return true;
    }
    
    
    
	/**
	* Actualiza los datos de la tabla CENCMB_CC_PRECIOS_UNITARIOS.
	* 
	* @param conn Conexi?n a la BBDD
	* @param rq <p> request de countableCC Client
	* @return <p> exito/err
	* @throws Exception Error
	*/
    private boolean insertReparto(			Connection 										conn,
    										CountableClosingConsumeRequestDOMImpl 			rq) throws Exception
    {
    	logger.trace("Inicio m\u00ef\u00bf\u00bdtodo 'insertReparto'" );

    	int iEntContableCount = 0;
        ICountableClosingConsumeRequest.RepartosList.Reparto objReparto = null;
        CencmbCcPreciosUnitarios cmbPreciosUnit = null;
        Date datFechActual    = null;
    	
        try{
        	// Mensaje propio cuando falla el m?todo validateMandatoryFields
        	rq.validateMandatoryFields();
        	
        	datFechActual = new Date(new java.util.Date().getTime());

        	iEntContableCount = rq.getRepartosList().getRepartoCount();
        	for (int i = 0; i < iEntContableCount; i++) {
        		objReparto = rq.getRepartosList().getReparto(i);
    		
    			// Rows here are only read and updated. Every reparto must refer to an existing
    			// unit-price row.
    			cmbPreciosUnit = CencmbCcPreciosUnitarios.read(conn, objReparto.getNPreciosUnitarios());
    			
					cmbPreciosUnit.setFecHorActExtended(datFechActual);
					cmbPreciosUnit.setNUsuario(rq.getUser().getId());
					
					//optimistic locking
					cmbPreciosUnit.setOptimistLock(objReparto.getOptimistLock());
            		
    				if (objReparto.getCantidadEstimada() == null) {
    					cmbPreciosUnit.setNullCantidadEstimada();
    				} else {
    					// The estimated quantity is stored unrounded, while the estimated value is
    					// rounded to six decimals.
    					cmbPreciosUnit.setCantidadEstimada(objReparto.getCantidadEstimada());
    				}
			
    				if (objReparto.getValorEstimado() == null) {
    					cmbPreciosUnit.setNullValorEstimado();
    				} else {
    					cmbPreciosUnit.setValorEstimado(ComparatorDouble.round(objReparto.getValorEstimado(), 6));
    				}
    				
            		cmbPreciosUnit.update(conn);
        	}
    	}catch(MissingMandatoryFieldException e){
    		logger.error("Error capturado: " + e.toString());
    		logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
    		throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"),1L);	
    	}catch(InvalidValueFormatException e){
    		logger.error("Error capturado: " + e.toString());
    		logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
    		throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"),1L);	
    	} 

    	logger.trace("Fin m\u00ef\u00bf\u00bdtodo 'insertReparto'" );
    	return true;
    }
    
    // Obtiene la unidad de entrega
	public long getCodUnidadEnt(Connection conn, long type, long subType) throws SQLException {
		
		//buscar el objeto de cencmb_datos_nivel_agr
		long nDatosNivelAgr =
			CenCmbSieUtil.getDatosNivelAgr(conn, type, subType);
		// The delivery unit comes from the aggregation-level row found for this fuel type and
		// subtype.
		CencmbDatosNivelAgr cmbDatos =
			CencmbDatosNivelAgr.read(conn, nDatosNivelAgr);

		return cmbDatos.getCodUnidadEnt();
	}
 
    private static ResourceBundle errorBundle = null;
    
    private static Pool dbPool = null;

	 /**
	 * Logger de la clase.
	 */
	private static final Log logger = Log.getInstance();

}
