package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Clase de negocio que calcula las compras-existencias por almacén.
 * - Redondea a 2 decimales los costes de regularización y a 3 las compras y existencias de regularización.
 * - Limpia los campos compras_periodo, compras_periodo_exist, coste_periodo, regul_compras,
 *   coste_regul_compras y regul_compras_exist si la central está configurada como no prefacturable y el
 *   subtipo de combustible es el configurado.
 */
public class CenCmbCalculatePurchasesStoreRatios 
{
	Log log;
	//Declaración objeto CenCmbCommonProcessRatios
	CenCmbCommonProcessRatios common = new CenCmbCommonProcessRatios();
	//Elementos BDI
	CenCmbBdiElements bdi;
	//Empresa
	long company;
	
	
	//Constructor	
	public CenCmbCalculatePurchasesStoreRatios(long lonIdCompany) throws Exception
	{
		bdi = CenCmbBdiElements.getInstance(lonIdCompany);
		log = Log.getInstance();
		company = lonIdCompany;
	}
	
	
	/**
	 * Inserts one VALOR_COMPRA_EXIST row per store of the central and per fuel combination of that
	 * store, summed from VALOR_COMPRA_US of the same consumption ratio. For FIR it also inserts
	 * averaged quality rows. With no stores or combinations nothing is inserted.
	 */
	public void calculatePurchasesStore(
			Connection conn,
			long lonCodCentral,
			long nRatiosConsumo,
			String codTipoRatio,
			Date datFecRatio,
			long nUsuario,
			Date datToday,
			ResourceBundle bundle) throws BusinessRuleException, SQLException
	{
		//Variables
		long codAlmacen = 0;
		long codTipoCombustible = 0;
		long codSubtipoComb = 0;
		long nCombustible = 0;
		
		// Entries are matched as strings against String.valueOf of the central code, so they must
		// be plain decimals without spaces or leading zeros.
		List lstCentralsNotPrefact=new ArrayList();
		StringTokenizer sbufCentrals= new StringTokenizer(CenCmbShared.getGlobalCteString(
        		conn, "VALIDATE_EXIST_PREFACT_FOR_CENTRALS", bundle),";");
		while (sbufCentrals.hasMoreTokens()){
			String sTemp=sbufCentrals.nextToken();
			lstCentralsNotPrefact.add(sTemp);
		}
		
		// This is parsed only when the central is listed, because && short-circuits. A non-numeric
		// value then throws NumberFormatException.
		String subtypeGNnotPrefact=CenCmbShared.getGlobalCteString(conn, "VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL", bundle);

		log.trace("BEGIN calculatePurchasesStore");
				
		//Obtenemos el parámetro de humedad requerido para la grabación en VALOR_COMPRA_EXIST
		long lonHumidityParam = common.getHumidityParameter(conn);
		
		//Indicativo de ratio FIR
		boolean booFirmRatio;
		// Exact, case-sensitive match. codTipoRatio must not be null.
		if(codTipoRatio.equals("FIR"))
		{
			booFirmRatio = true;
		}
		else
		{
			booFirmRatio = false;
		}
		
		//Almacenes asociados a la central
		//Obtenemos los objetos CenCmbStores de la central
		Vector vecStores = bdi.getStoresByCentral( lonCodCentral );
		int intNumStores = vecStores.size();
		
		for(int intStore = 0; intStore < intNumStores; intStore++)
		{
			//Obtenemos los parámetros
			CenCmbStores cmbStores = (CenCmbStores)vecStores.get(intStore); 
			codAlmacen = cmbStores.getNCodAlmacen();						
			log.trace("Almacen: "+codAlmacen);
			
			//Combinaciones combustible-almacén posibles
			Vector vecFuelComb = bdi.getFuelCombinationsByStore(codAlmacen);			
			int intNumComb = vecFuelComb.size();			
			for(int intComb = 0; intComb < intNumComb; intComb++)
			{
				CenCmbFuelCombination objFuelCombination = (CenCmbFuelCombination)vecFuelComb.get(intComb);
				
				//Obtenemos los parámetros
				codTipoCombustible = objFuelCombination.getNTipoCombustible();
				codSubtipoComb = objFuelCombination.getNSubtipoCombustible();
				nCombustible = objFuelCombination.getNCombustible();								
				log.trace("Combustible T/S/C: "+codTipoCombustible
						+"/"+codSubtipoComb
						+"/"+nCombustible);				
				
				// Inserto un VALOR_COMPRA_EXIST
				CencmbValorCompraExist cmbValorCompraExist = new CencmbValorCompraExist();				
				cmbValorCompraExist.newId(conn);								
				cmbValorCompraExist.setNRatiosConsumo(nRatiosConsumo);
				cmbValorCompraExist.setCodAlmacen(codAlmacen);
				//Usamos el tipo de la combinación
				cmbValorCompraExist.setCodTipoCombustible(codTipoCombustible);
				
				//Solo informamos el subtipo y combustible si viene
				if(codSubtipoComb > 0)
				{
					cmbValorCompraExist.setCodSubtipoCombustible(codSubtipoComb);
				}
				if(nCombustible > 0)
				{
					cmbValorCompraExist.setNCombustible(nCombustible);
				}
				cmbValorCompraExist.setNUsuario(nUsuario);
				cmbValorCompraExist.setFecHorActExtended(datToday);

				//Hashtable donde almacenaremos todos los parámetros de calidad
				Hashtable hasQuality = new Hashtable();							
						
				//Calculamos los valores de VALOR_COMPRA_EXIST
				calcValuesValorCompraExist(conn, 
						nRatiosConsumo, 
						codAlmacen, 
						codTipoCombustible, 
						codSubtipoComb,
						nCombustible, 
						booFirmRatio, 
						cmbValorCompraExist,
						hasQuality, 
						nUsuario, 
						datToday);
		
								
				//Obtenemos y registramos las unidades y términos energéticos asociados al nivel de agregacion
				setUnitsAndTerms(conn, objFuelCombination.getNNivelAgr(), codTipoCombustible, codSubtipoComb, cmbValorCompraExist, bundle, lonCodCentral);
				
				/*Si la central está en la lista de centrales sin prefactura y el subtipo de combustible es el
				 *  configurado, entonces se dejan valores nulos en las compras-existencias*/
				if (lstCentralsNotPrefact.contains(String.valueOf(lonCodCentral)) && codSubtipoComb==Long.parseLong(subtypeGNnotPrefact)){
					
					cmbValorCompraExist.setNullComprasPeriodo();
					cmbValorCompraExist.setNullComprasPeriodoExist();
					cmbValorCompraExist.setNullCostePeriodo();
					cmbValorCompraExist.setNullRegulCompras();
					cmbValorCompraExist.setNullCosteRegulCompras();
					cmbValorCompraExist.setNullRegulComprasExist();
					
				}						

				//Insertamos el registro
				cmbValorCompraExist.insert(conn);			
				
				//Calculamos los parámetros de calidad si el ratio es FIR
				if(booFirmRatio)
				{
					calcQualityValorCompraExist(conn, 
							cmbValorCompraExist.getNValorCompraExist(), 
							hasQuality, 
							lonHumidityParam, 
							nUsuario, 
							datToday);
				}
				
			}
		}
	
		log.trace("END calculatePurchasesStore");
	}


	/*
	 * Este método es llamado por calculatePurchasesStore y se encarga de obtener el valor de los
	 * campos de la cabecera de VALOR_COMPRA_EXIST, obtenidos sumando los valores de VALOR_COMPRA_US
	 * de las unidades de suministro del almacén.
	 */
	private void calcValuesValorCompraExist (
			Connection conn,
			long nRatiosConsumo,
			long codAlmacen,
			long codTipoCombustible,
			long codSubtipoCombustible,
			long nCombustible,
			boolean booFirmRatio,
			CencmbValorCompraExist cmbValorCompraExist,
			Hashtable hasQuality,
			long lonNUsuario,
			Date datToday) throws SQLException
	{
		double totalCompras = 0;
		double totalCoste = 0;
		double totalExist = 0;
		double regulCompras=0;
		double costeRegulCompras=0;
		double regulComprasExist=0;
		
		log.trace("BEGIN calcValuesValorCompraExist");
		
		//UnidadesSuministro del Almacen
		StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO=");
		strWhere.append(nRatiosConsumo);
		strWhere.append(" AND COD_ALMACEN=");
		strWhere.append(codAlmacen);
		strWhere.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE ");
		strWhere.append(common.getFuelCondition(codTipoCombustible, codSubtipoCombustible, nCombustible, false));
		strWhere.append(")");		
		Vector vecValorCompraUs = CencmbValorCompraUs.search(conn, strWhere.toString(), null);
		int size = vecValorCompraUs.size();
		for( int i=0; i<size; i++)
		{
			CencmbValorCompraUs cmbValorCompraUs = (CencmbValorCompraUs)vecValorCompraUs.get(i);
			regulCompras+=cmbValorCompraUs.getRegulCompras();
			costeRegulCompras+=cmbValorCompraUs.getCosteRegulCompras();
			regulComprasExist+=cmbValorCompraUs.getRegulComprasExist();
			// The totals include regularisation. Example: units with compras 100 + regul 5 and 50
			// + 0 give COMPRAS_PERIODO 155 and REGUL_COMPRAS 5.
			totalCompras = totalCompras + cmbValorCompraUs.getComprasPeriodo()+cmbValorCompraUs.getRegulCompras();
			totalCoste = totalCoste + cmbValorCompraUs.getCosteEstimadoPer()+cmbValorCompraUs.getCosteRegulCompras();
			totalExist = totalExist + cmbValorCompraUs.getComprasPeriodoExist()+cmbValorCompraUs.getRegulComprasExist();
			
			
			
			//Obtenemos todos los parámetros de calidad en una Hashtable
			if(booFirmRatio)
			{
				getQualityValorCompraUs( 
						conn, 
						cmbValorCompraUs.getNValorCompraUs(), 
						hasQuality);
			}
		}
		
		//Informamos los datos acumulados
		cmbValorCompraExist.setComprasPeriodo(totalCompras);
		cmbValorCompraExist.setCostePeriodo(totalCoste);
		cmbValorCompraExist.setComprasPeriodoExist(totalExist);
		cmbValorCompraExist.setRegulCompras(ComparatorDouble.round(regulCompras, 3));
		cmbValorCompraExist.setCosteRegulCompras(ComparatorDouble.round(costeRegulCompras, 2));
		cmbValorCompraExist.setRegulComprasExist(ComparatorDouble.round(regulComprasExist, 3));

		log.trace("    COMPRAS_PERIODO="+totalCompras);
		log.trace("    COSTE_PERIODO="+totalCoste);
		log.trace("    COMPRAS_PERIODO_EXIST="+totalExist);
		log.trace("END calcValuesValorCompraExist");
	}
	
	
	//Se obtienen los parámetros de calidad de VALOR_COMPRA_US y se agrupan por código de parámetro en hasQuality
	private void getQualityValorCompraUs(
			Connection conn,
			long nValorCompraUs,
			Hashtable hasQuality) throws SQLException
	{			
		log.trace("BEGIN getQualityValorCompraUs");
		
		//Parámetros de la unidad
		String strWhere = "N_VALOR_COMPRA_US="+nValorCompraUs;
		Vector vecCalidadRatios = CencmbCalidadRatios.search(conn, strWhere, null);
		int size = vecCalidadRatios.size();
		
		for(int i=0; i<size; i++)
		{
			CencmbCalidadRatios cmbCalidadRatios = (CencmbCalidadRatios)vecCalidadRatios.get(i);
			Long codParametro = new Long(cmbCalidadRatios.getCodParametro());
			
			Vector vecQualityParam;
			if(hasQuality.containsKey(codParametro))
			{
				//Parámetro repetido, añadimos la calidad
				vecQualityParam = (Vector)hasQuality.get(codParametro);
				vecQualityParam.add(cmbCalidadRatios);
			}
			else
			{
				//Creamos un vector con la calidad
				vecQualityParam = new Vector();
				vecQualityParam.add(cmbCalidadRatios);
			}
			// For an existing key this re-puts the same vector, leaving the map unchanged.
			hasQuality.put(codParametro, vecQualityParam);
		}
		log.trace("END getQualityValorCompraUs");
	}
	
	/*
	 * Este método es llamado por calculatePurchasesStore y se encarga de obtener el valor de los
	 * parámetros de calidad de la tabla VALOR_COMPRA_EXIST, obtenidos a partir de la información guardada
	 * en CALIDAD_RATIOS y grabarlos.
	 * 
	 * Para obtener el valor del parámetro se ha hecho una media ponderada usando los cálculos de los valores 
	 * unitarios y el parámetro de humedad.
	 * 
	 * */
	
	private void calcQualityValorCompraExist(
			Connection conn,
			long nValorCompraExist,
			Hashtable hasQuality,
			long humidityParam,
			long nUsuario,
			Date datToday) throws SQLException
	{
		// Declared outside the loop, but every path that inserts sets both in the same iteration.
		double douFactor = 0;
		long codUnidad = 0;
		
		log.trace("BEGIN calcQualityValorCompraExist");
		
		//Obtenemos el indicativo de parámetro de calidad HumedadFinal
		boolean existHumidityParam = hasQuality.containsKey(new Long(humidityParam));		
		
		//Recorremos todos los parámetros de calidad que existan
		Enumeration keys = hasQuality.keys();
		// Hashtable enumeration order is unspecified, so quality rows are inserted in no fixed
		// order.
		while(keys.hasMoreElements())
		{
			boolean insertRecord = false;
			double valorXCantidadXFactor = 0;
			double cantidadXFactor = 0;
			double cantidad = 0;
			double cantidadXFactorAvgHF = 0;
			double cantidadAvgHF = 0;
			double valor = 0;
			
			//Obtenemos el código de parámetro para sólo hacer una pasada
			Long lonCodParametro = (Long)keys.nextElement();
			
			//Obtenemos el parámetro
			Vector vecCalidadRatios = (Vector)hasQuality.get(lonCodParametro);
			
			//Lo recorremos para informar debidamente la cabecera
			int size = vecCalidadRatios.size();
			
			// A lone row is copied as is, including its own humidity factor even without the
			// humidity parameter; with several rows that case gives factor 1. A lone row with a
			// null value inserts nothing.
			if(size == 1)
			{
				//Caso especial, el parámetro solo tiene un elemento
				CencmbCalidadRatios cmbCalidadRatios = (CencmbCalidadRatios)vecCalidadRatios.get(0);
				if(!cmbCalidadRatios.isNullValor())
				{
					cantidad = cmbCalidadRatios.getCantidad();
					valor = cmbCalidadRatios.getValor();
					douFactor = cmbCalidadRatios.getFactorHumedad();
					codUnidad = cmbCalidadRatios.getCodUnidad();
					insertRecord = true;					
				}
			}
			else
			{
				for(int i=0; i<size; i++)
				{
					CencmbCalidadRatios cmbCalidadRatios = (CencmbCalidadRatios)vecCalidadRatios.get(i);
					if(!cmbCalidadRatios.isNullValor())
					{
						valorXCantidadXFactor = valorXCantidadXFactor + (cmbCalidadRatios.getCantidad() * cmbCalidadRatios.getValor() * cmbCalidadRatios.getFactorHumedad());
						cantidadXFactor = cantidadXFactor + (cmbCalidadRatios.getCantidad() * cmbCalidadRatios.getFactorHumedad());
						cantidad = cantidad + cmbCalidadRatios.getCantidad();
						insertRecord = true;
					}
					// These sums include rows whose value is null, so the factor can weigh
					// quantities that the value average skips.
					if(existHumidityParam)
					{
						cantidadXFactorAvgHF = cantidadXFactorAvgHF + (cmbCalidadRatios.getCantidad() * cmbCalidadRatios.getFactorHumedad());
						cantidadAvgHF = cantidadAvgHF + cmbCalidadRatios.getCantidad();
					}
					if(i==0)
					{
						// The unit comes from the first row, even if that row's value is null.
						codUnidad = cmbCalidadRatios.getCodUnidad();
					}
				}
				//Media ponderada
				if(cantidadXFactor == 0)
				{
					valor = 0;
				}
				else
				{
					valor = valorXCantidadXFactor / cantidadXFactor;
				}
				
				//Ponderando por la cantidad
				if(cantidadAvgHF == 0)
				{
					douFactor = 1;
				}
				else
				{
					douFactor = cantidadXFactorAvgHF / cantidadAvgHF;
				}
			}
			
			//Si tenemos líneas para revisar insertamos
			if(insertRecord)
			{
				CencmbCalidadRatios cmbCalidadRatios = new CencmbCalidadRatios();
				cmbCalidadRatios.newId(conn);
				cmbCalidadRatios.setNValorCompraExist(nValorCompraExist);
				cmbCalidadRatios.setCodParametro(lonCodParametro);
				cmbCalidadRatios.setReg(false);
				cmbCalidadRatios.setValor(valor);
				cmbCalidadRatios.setCantidad(cantidad);
				cmbCalidadRatios.setFactorHumedad(douFactor);
				cmbCalidadRatios.setCodUnidad(codUnidad);
				cmbCalidadRatios.setNUsuario(nUsuario);
				cmbCalidadRatios.setFecHorActExtended(datToday);
				cmbCalidadRatios.insert(conn);
				
				log.trace("    COD_PARAMETRO,VALOR: "+lonCodParametro+","+valor);
			}
		}
		log.trace("END calcQualityValorCompraExist");
	}
	
	//Obtenemos y registramos las unidades y términos energéticos asociados al nivel de agregacion
	private void setUnitsAndTerms(
			Connection conn,
			long aggrLevel,
			long codTipoCombustible,
			long codSubtipoCombus,
			CencmbValorCompraExist cmbValorCompraExist,
			ResourceBundle bundle,
			long lCodCentral) throws SQLException, BusinessRuleException
	{
		log.trace("BEGIN setUnitsAndTerms");
		// Entry unit and term fill the C fields; consumption unit and term fill the Exist fields.
		// A null term leaves its field unset.
		CencmbDatosNivelAgr cmbDatosNivelAgr = common.getDatosNivelAgr(
				conn,
				aggrLevel,
				codTipoCombustible,
				codSubtipoCombus,
				company,
				bundle,
				lCodCentral);
		
		//Obtenemos y registramos las unidades y términos energéticos asociados al nivel de agregacion
		cmbValorCompraExist.setCodUnidadC(cmbDatosNivelAgr.getCodUnidadEnt());
		if(!cmbDatosNivelAgr.isNullCodTermEnEnt())
		{
			cmbValorCompraExist.setCodTermEnC(cmbDatosNivelAgr.getCodTermEnEnt());
		}
		cmbValorCompraExist.setCodUnidadExist(cmbDatosNivelAgr.getCodUnidadCon());
		if(!cmbDatosNivelAgr.isNullCodTermEnCon())
		{
			cmbValorCompraExist.setCodTermEnExist(cmbDatosNivelAgr.getCodTermEnCon());
		}
		
		log.trace("END setUnitsAndTerms");
	}
	
}
