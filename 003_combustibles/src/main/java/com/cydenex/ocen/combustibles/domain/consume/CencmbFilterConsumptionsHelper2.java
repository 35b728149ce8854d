package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CencmbParameter;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

public class CencmbFilterConsumptionsHelper2 {

	/**
	 * M&eacute;todo que recorre Vectores y Recordsets para coger los datos
	 * que corresponden con los Filtros de Consumos de entrada
	 * @param vResultQ1 Vector con los datos de los consumos.
	 * @param vResultQ2 Vector con los datos de los resultados.
	 * @param tipoConsumo String con el tipo de consumo (Mezcla o Simple).
	 * @param tipoComb  Long con el c&oacute;digo de Tipo Combustible.
	 * @param codTerm código de término que se asigna a los consumos que no son simples.
	 * @param strConsumeSimple valor de la constante CMB_con_type_consume_simple para esta petici&oacute;n.
	 * @param stHeader objeto con la informaci&oacute;n en una cabecera REQ.
	 * @return Vector que contiene vectores con los datos de los Filtros 
	 * de Entrada de Consumos a clientes
	 * @throws SQLException si al acceder a los datos se ha producido un error.
	 * @throws BusinessRuleException si al recuperar los errores de los criterios
	 * de calidad se ha producido un error.
	 */
	public static Vector dataOutput(Vector vResultQ1,
	                                Vector vResultQ2,
	                                String tipoConsumo,
	                                Long unidad,
	                                Long tipoComb,
	                                String codTerm,
	                                String strConsumeSimple,
                                    CenRqHeaderData stHeader) 
	                                throws InvalidResult, SQLException, BusinessRuleException
	{	
		//Guardamos el código de los criterios de calidad
		strCriteriaSamplesManagement = "GMU";
		strCriteriaElemAlmacQuality = "CEA";
		strCriteriaMonthBougths = "CCM";
		FilterOutConsumptions filterOutConsumptions = new  FilterOutConsumptions();
		Vector res = new Vector();
		ResultSet rset2 = null;		
		Long regularizados = null; 	
		Long N_consumos_comb_mezcla =null;	
		String cod_consumo = null;			
		Long version = null;			    
		String cod_tipo_consumo = null;		 
		String cod_per_consumo = null;		 
		Long n_grupo = null;		 
		Long test_calidad = null;			 
		Long cod_elem_almac = null;			
		Long cod_unidad = null;
		Double cantidad = null;			
		Long ind_principal = null; 
		Long id_tabla_mezcla = null; 
		String criterio_calidad = null;
		String errorCEA;
		String errorCCM;
		String errorGMU;
		Vector vParamResAux = new Vector();
		Vector vParamRes = new Vector();
		Vector vAuxParam = new Vector();
				
		//Variables que definen la direccion de Filtros de Entrada
		Double cantidadArranque = null;
		Long id_tabla = null;
		Long automatico = null;
		Long n_regul_calib = null;
		Long id_tabla1 = null;
		String sTipoConsumoResult = null;
		Long lonNConsumoParam = null;
		Long lOptimeLock = null;

		//Comprobamos que el primer Vector tiene datos
		if (vResultQ1.size()<=0){
			// With no consumption rows the call returns an empty Vector. It then does no
			// error-text lookups and never reads vResultQ2.
			Log.getInstance().info("Don´t exists consumptions");
		}else{
			//Obtenemos los errores correspondientes:
			errorCEA = searchError(strCriteriaElemAlmacQuality,stHeader.getCountry().getCountryCode(), stHeader, stHeader.getErrBundle());
			errorCCM = searchError(strCriteriaMonthBougths,stHeader.getCountry().getCountryCode(), stHeader, stHeader.getErrBundle());
			errorGMU = searchError(strCriteriaSamplesManagement,stHeader.getCountry().getCountryCode(), stHeader, stHeader.getErrBundle());
			res = new Vector();	
			
			//Se recorren los vectores con los datos de los Filtros de Entrada
			//y se cogen los datos necesarios.
			if (tipoConsumo.equals(strConsumeSimple))
			{	 
				try
				{
					// vResultQ2 is a single result entry whose element 1 is the ResultSet of
					// parameter results. It is closed in the finally block, so it can be read only
					// once.
					rset2 = (ResultSet) vResultQ2.elementAt(1);
					while (rset2.next()){
						//Obtenemos el cod_parametro
						vParamResAux = new Vector();			
							Long codParametro = new Long(rset2.getLong("COD_PARAMETRO"));
						vParamResAux.addElement(codParametro);
						//Obtenemos el resultado
							Double resultado1 = new Double(rset2.getDouble("RESULTADO"));
						vParamResAux.addElement(resultado1);
						//Obtenemos el factor de humedad
							Double factor_humedad = new Double(rset2.getDouble("FACTOR_HUMEDAD"));
						vParamResAux.addElement(factor_humedad);
						//Obtenemos el numero de consumo
							Long nconsumos = new Long(rset2.getLong("N_CONSUMOS"));
						vParamResAux.addElement(nconsumos);
						//Obtenemos el n_consumos_combustible_mezcla
							Long n_consumos_combustible_mezcla = new Long(rset2.getLong("N_CONSUMOS_COMB_MEZCLA"));
						vParamResAux.addElement(n_consumos_combustible_mezcla);
						//Obtenemos el Cod_elem_almac
							Long codAlmacen = new Long(rset2.getLong("COD_ELEM_ALMAC"));
						vParamResAux.addElement(codAlmacen);
						//Obtenemos el n_grupo
							Long x_grupo = new Long(rset2.getLong("COD_GRUPO"));
						vParamResAux.addElement(x_grupo);
						//Obtenemos la fecha de consumo
							String fechaConsumo = (String)((Vector) vResultQ1.get(0)).get(9);
						vParamResAux.addElement(fechaConsumo);
						//se añade todo en el vector de resultado
						vParamRes.addElement(vParamResAux);	
					}
				} catch(SQLException e){
					Log.getInstance().error("Error 3: "+e.getMessage());
					throw e;
				} finally {
					rset2.close();
				}
				//Cargar datos del primer vector en FiltrosConsumos.
				for (int i=0;i<vResultQ1.size();i++){
				
					// One new object per row, and res keeps them in vResultQ1 order.
					filterOutConsumptions = new FilterOutConsumptions();
							
					//			Obtenemos los siguientes datos:
					//			- regularizados
					//			- consumos_comb_mezcla
					//			- cod_consumo
					//			- version
					//			- cod_tipo_consumo
					//			- cod_per_consumo
					//			- grupo
					//			- unidad
					//			- id_tabla 
				
					//- regularizados 
					regularizados = (Long)((Vector) vResultQ1.get(i)).get(0);	
					// Row layout from getRsVector: 0 REGULARIZADO, 1 N_CONSUMOS, 2
					// N_CONSUMOS_COMB_MEZCLA, 3 COD_CONSUMO, 4 COD_VERSION, 5 COD_TIPO_CONSUMO, 6
					// COD_PER_CONSUMO, 7 COD_GRUPO, 8 N_TEST_CALIDAD, 9 consumption date, 10
					// FEC_REGUL, 11 COD_ELEM_ALMAC, 12 CANTIDAD, 13 IND_PRINCIPAL, 14
					// OPTIMIST_LOCK, 15 FEC_RECALCULO. Indexes from 16 on depend on the
					// consumption type, so both methods must change together.
					filterOutConsumptions.setRegularizados(regularizados);		
					//- consumos_comb_mezcla 
					N_consumos_comb_mezcla = (Long)((Vector) vResultQ1.get(i)).get(2);
					filterOutConsumptions.setConsumos_comb_mezcla(N_consumos_comb_mezcla);
					//- cod_consumo
					cod_consumo = (String)((Vector) vResultQ1.get(i)).get(3);			
					filterOutConsumptions.setCod_consumo(cod_consumo);
					//- version
					version = (Long )((Vector) vResultQ1.get(i)).get(4);			
					filterOutConsumptions.setVersion(version);	
					//- tipo_consumo
					cod_tipo_consumo = (String)((Vector) vResultQ1.get(i)).get(5);			
					filterOutConsumptions.setCod_tipo_consumo(cod_tipo_consumo);
					//- cod_per_consumo	 
					cod_per_consumo =(String)((Vector) vResultQ1.get(i)).get(6);			
					filterOutConsumptions.setCod_per_consumo(cod_per_consumo);
					//- grupo	 
					n_grupo = (Long)((Vector) vResultQ1.get(i)).get(7);			
					filterOutConsumptions.setGrupo(n_grupo);
					//- cod_unidad 
					cod_unidad = unidad;			
					filterOutConsumptions.setUnidad(cod_unidad);
					//- id_tabla
					id_tabla1 = (Long)((Vector) vResultQ1.get(i)).get(1);			
					// id_tabla takes the N_CONSUMOS value.
					filterOutConsumptions.setId_tabla(id_tabla1);
					//- ol_tabla
					lOptimeLock = (Long)((Vector) vResultQ1.get(i)).get(14);			
					// ol_tabla and, further down, optimist_lock are both set from OPTIMIST_LOCK at
					// index 14.
					filterOutConsumptions.setOl_tabla(lOptimeLock);
			
					// Se toma el n_consumo segun el tipo de consumo del registro
					Long nCons;
					// Simple rows match their parameters by N_CONSUMOS (index 1) and other rows by
					// N_CONSUMOS_COMB_MEZCLA (index 2). A null type gives 0, which sends the row
					// to the fallbacks below.
					if (((Vector)vResultQ1.get(i)).get(5)==null)
						nCons = new Long(0);
					else
					{
						sTipoConsumoResult = (String)((Vector) vResultQ1.get(i)).get(5);						
						if (sTipoConsumoResult.equals(strConsumeSimple))
							nCons = (Long)((Vector) vResultQ1.get(i)).get(1);						
						else
							nCons = (Long)((Vector)vResultQ1.get(i)).get(2);						
					}
					
					//se obtiene el valor de N_consumo o N_consumo_Combustible segun el tipo
					//de Consumo que sea
		
					//Cargamos la informacion del segundo Vector en FiltroConsumo
					if (nCons!=null && nCons.longValue()!=0 ){
							//			Obtenemos los siguientes datos:
							//			- parametro
							//			- resultado
							//			- factor_humedad
							Vector parameters = new Vector();
							// Entries are compared on the same number the row used: index 3 for
							// simple rows, index 4 otherwise. For example, a simple row with
							// N_CONSUMOS 57 collects every entry whose index 3 is 57.
							for(int x=0;x<vParamRes.size();x++){

								//nos quedamos con el vector de resultado
								vAuxParam = (Vector) vParamRes.get(x);
								if (sTipoConsumoResult.equals(strConsumeSimple))
									lonNConsumoParam = (Long)vAuxParam.get(3);
								else
									lonNConsumoParam = (Long)vAuxParam.get(4);
								//buscamos los parametros del consumo
								if (nCons.equals(lonNConsumoParam)){
									CencmbParameter cencmbParameter = new CencmbParameter();
										
									cencmbParameter.setParametro((Long)vAuxParam.get(0));
										
									cencmbParameter.setResultado((Double)vAuxParam.get(1));	
										
									cencmbParameter.setFactorHum((Double)vAuxParam.get(2));	
										
									parameters.add(cencmbParameter);
								}
							}	
							// parameter_list is set even when nothing matched, and then holds an
							// empty Vector.
							filterOutConsumptions.setParameter_list(parameters);
					}
					else{
						// Second try: a row with no number for its own type can still match on
						// N_CONSUMOS_COMB_MEZCLA.
						Long nConsMez = (Long)((Vector)vResultQ1.get(i)).get(2);
						if (nConsMez!=null && nConsMez.longValue()!=0 ){
							Vector parameters = new Vector();
							for(int x=0;x<vParamRes.size();x++){
								vAuxParam = (Vector) vParamRes.get(x);
								if (nConsMez.equals(vAuxParam.get(4))){
									CencmbParameter cencmbParameter = new CencmbParameter();								
									cencmbParameter.setParametro((Long)vAuxParam.get(0));									
									cencmbParameter.setResultado((Double)vAuxParam.get(1));									
									cencmbParameter.setFactorHum((Double)vAuxParam.get(2));										
									parameters.add(cencmbParameter);
								}
							}	
							filterOutConsumptions.setParameter_list(parameters);
						}
						else{					 
							// Last try, for rows with neither number: match on storage element,
							// group and padded consumption date against entry indexes 5, 6 and 7.
							Long almacen = (Long)((Vector) vResultQ1.get(i)).get(11);
							Long grupo = (Long)((Vector) vResultQ1.get(i)).get(7);
							String fecha = (String)((Vector) vResultQ1.get(i)).get(9);						
							// A year-only value (length 4, yyyy) becomes 01/01/yyyy and a month
							// value (length 7, MM/yyyy) becomes 01/MM/yyyy, so it can be compared
							// with the padded entry dates.
							if (fecha.length()==4){							
								fecha = "01/01/" +fecha;
							}
							else if(fecha.length()==7){
								fecha = "01/" +fecha;
							}
							// When no check applies, parameter_list is left unset for this row.
							if ((nCons == null && nConsMez==null) || (nCons.longValue()==0 && nConsMez.longValue()==0)){
								Vector parameters = new Vector();
								for(int x=0;x<vParamRes.size();x++){
									vAuxParam = (Vector) vParamRes.get(x);
									if (almacen.equals(vAuxParam.get(5)) && (grupo.equals(vAuxParam.get(6))) && (fecha.equals(vAuxParam.get(7)))){
										CencmbParameter cencmbParameter = new CencmbParameter();
										cencmbParameter.setParametro((Long)vAuxParam.get(0));
										cencmbParameter.setResultado((Double)vAuxParam.get(1));
										cencmbParameter.setFactorHum((Double)vAuxParam.get(2));
										parameters.add(cencmbParameter);
									}
								}	
								filterOutConsumptions.setParameter_list(parameters);
							}
						}
					}//Fin bucle comprobación
						
					//Continuamos con la informacion del Primer Vector
					//			Obtenemos los siguientes datos:
					//			- tipo_comb
					//			- test_calidad
					//			- fecha_consumo
					//			- fecha_regul
					//			- cod_elem_almac
					//			- cantidad
					//			- ind_principal
					
					filterOutConsumptions.setTipo_comb(tipoComb);							
					//- test_calidad 
					test_calidad = (Long)((Vector) vResultQ1.get(i)).get(8);			
					filterOutConsumptions.setTest_calidad(test_calidad);
	                //- fecha_consumo
					String dateConsumo = (String)((Vector) vResultQ1.get(i)).get(9);				
						
					// Dates from getRsVector are already padded to 10 characters, so they pass
					// through unchanged. Only short forms get padded here.
					if (dateConsumo.length()==4){
							
						dateConsumo = "01/01/" +dateConsumo;
						
					}else if(dateConsumo.length()==7){
						
						dateConsumo = "01/" +dateConsumo;
						
					}	
					filterOutConsumptions.setFecha_consumo(dateConsumo);
						
					//- fecha_regul			
					String fecRegul =  (String)((Vector) vResultQ1.get(i)).get(10);
						
					// FEC_REGUL may be null, and then its setter is not called. A non-null value
					// gets the same padding as the consumption date.
					if (fecRegul !=null){
							
						if (fecRegul.length()==4){
								
							fecRegul = "01/01/" +fecRegul;
								
						}else if(fecRegul.length()==7){
								
							fecRegul = "01/" +fecRegul;
								
						}	
						filterOutConsumptions.setFecha_regul(fecRegul);
					}		
					//- cod_elem_almac
					cod_elem_almac = (Long)((Vector) vResultQ1.get(i)).get(11);			
					filterOutConsumptions.setCod_elem_almac(cod_elem_almac);
					//- cantidad
					cantidad = (Double)((Vector) vResultQ1.get(i)).get(12);				
					filterOutConsumptions.setCantidad(cantidad);
					// CANTIDAD_ARRANQUE sits at index 19 in both layouts.
					cantidadArranque = (Double)((Vector) vResultQ1.get(i)).get(19);
					filterOutConsumptions.setCantidadArranque(cantidadArranque);
					//- ind_principal
					ind_principal = (Long)((Vector) vResultQ1.get(i)).get(13);				
					filterOutConsumptions.setInd_principal(ind_principal);
					
					
					//			- Obtenemos los siguientes datos:
					//				- id_tabla_mezcla
					//				- tipo_calidad
					//				- fec_recalculo
					//				- automatico
										
					id_tabla_mezcla = (Long)((Vector)vResultQ1.get(i)).get(2);				
					// id_tabla_mezcla repeats index 2, the same value already given to
					// consumos_comb_mezcla.
					filterOutConsumptions.setId_tabla_mezcla(id_tabla_mezcla);				
				
					
					//criterio_calidad			
						
					criterio_calidad = (String)((Vector)vResultQ1.get(i)).get(16);			
					filterOutConsumptions.setCriterio_calidad(criterio_calidad);					
				
					//Solo si hay criterio de calidad se asigna el tipo de calidad
					if (criterio_calidad != null)
					{
						// Any criterion other than GMU or CEA gets the CCM text. A null criterion
						// leaves tipo_calidad unset.
						if (criterio_calidad.equals(strCriteriaSamplesManagement)){
							filterOutConsumptions.setTipo_calidad(errorGMU);
						}
						else if (criterio_calidad.equals(strCriteriaElemAlmacQuality)){
							filterOutConsumptions.setTipo_calidad(errorCEA);
						}
						else {
							filterOutConsumptions.setTipo_calidad(errorCCM);
						}
					}					
					lOptimeLock = (Long)((Vector)vResultQ1.get(i)).get(14);			
					filterOutConsumptions.setOptimist_lock(lOptimeLock);					
					//fec_recalculo	
						
					String fecRecalculo = (String)((Vector) vResultQ1.get(i)).get(15);				
						
					// A null FEC_RECALCULO leaves fec_recalculo unset.
					if (fecRecalculo!=null)
					{
						if (fecRecalculo.length()==4)
						{	
							fecRecalculo = "01/01/" +fecRecalculo;					 
						}
						else if(fecRecalculo.length()==7)
						{							
							fecRecalculo = "01/" +fecRecalculo;
						}	
						filterOutConsumptions.setFec_recalculo(fecRecalculo);
					}						
					
					//automatico			
					automatico = (Long) ((Vector)vResultQ1.get(i)).get(17);			
					filterOutConsumptions.setAutomatico(automatico);					
					//n_regul_calib			
					n_regul_calib =(Long) ((Vector)vResultQ1.get(i)).get(18);			
					filterOutConsumptions.setN_regul_calib(n_regul_calib);								
					res.add(filterOutConsumptions);
				}
			}//Fin del if de consumo simple
			else{
				// Mix rows get no parameter list, and no criterion or tipo_calidad is set on them.
				for(int i=0;i<vResultQ1.size();i++){
					filterOutConsumptions = new FilterOutConsumptions();
						
					//			Obtenemos los siguientes datos:
					//			- regularizados 
					//			- consumos_comb_mezcla
					//			- cod_consumo
					//			- version
					//			- cod_tipo_consumo
					//			- cod_per_consumo
					//			- grupo
					//			- unidad
					//			- id_tabla  
					//			- cod_term_en
					
					//- regularizados 
					regularizados	= (Long)((Vector) vResultQ1.get(i)).get(0);			
					filterOutConsumptions.setRegularizados(regularizados);
				
					//- consumos_comb_mezcla
					N_consumos_comb_mezcla = (Long)((Vector) vResultQ1.get(i)).get(2);			
					filterOutConsumptions.setConsumos_comb_mezcla(N_consumos_comb_mezcla);
					
					//- cod_consumo
					cod_consumo =  (String)((Vector) vResultQ1.get(i)).get(3);			
					filterOutConsumptions.setCod_consumo(cod_consumo);
					
					//- version
					
					version = (Long)((Vector) vResultQ1.get(i)).get(4);			
					filterOutConsumptions.setVersion(version);
					//- tipo_consumo
					cod_tipo_consumo = (String)((Vector) vResultQ1.get(i)).get(5);				
					filterOutConsumptions.setCod_tipo_consumo(cod_tipo_consumo);
				
					//- cod_per_consumo				
					cod_per_consumo =(String)((Vector) vResultQ1.get(i)).get(6);			
					filterOutConsumptions.setCod_per_consumo(cod_per_consumo);
					//- grupo	 
					n_grupo = (Long)((Vector) vResultQ1.get(i)).get(7);			
					filterOutConsumptions.setGrupo(n_grupo);
					//- cod_unidad
					cod_unidad = unidad;			
					filterOutConsumptions.setUnidad(cod_unidad);
					//- id_tabla
					id_tabla = (Long)((Vector) vResultQ1.get(i)).get(1);			
					filterOutConsumptions.setId_tabla(id_tabla);
					//- ol_tabla
					lOptimeLock = (Long)((Vector) vResultQ1.get(i)).get(14);			
					filterOutConsumptions.setOl_tabla(lOptimeLock);
					//- cod_term_en
					filterOutConsumptions.setCod_term_en(codTerm);
					
					filterOutConsumptions.setTipo_comb(tipoComb);
					//			- Obtenemos los siguientes datos:
					//				- test_calidad
					//				- fechas de consumo, regularizacion y recalculo
					//				- cod_elem_almac, cantidad y cantidadArranque
					//				- ind_principal e id_tabla_mezcla
					//				- unidad y cod_term_en del registro
					//				- automatico

					//- test_calidad 
					test_calidad = (Long)((Vector)vResultQ1.get(i)).get(8);			
					filterOutConsumptions.setTest_calidad(test_calidad);
					//- fecha_consumo
					String dateConsumo = (String)((Vector)vResultQ1.get(i)).get(9);				
					if (dateConsumo.length()==4){
						
						dateConsumo = "01/01/" +dateConsumo;
						
					}else if(dateConsumo.length()==7){
						
						dateConsumo = "01/" +dateConsumo;
						
					}	
					filterOutConsumptions.setFecha_consumo(dateConsumo);
						
					//- fecha_regul	
					String fecRegul = (String)((Vector)vResultQ1.get(i)).get(10);				
					if (fecRegul !=null){
						if (fecRegul.length()==4){
							
							fecRegul = "01/01/" +fecRegul;
							
						}else if(fecRegul.length()==7){
							
							fecRegul = "01/" +fecRegul;
							
						}	
						filterOutConsumptions.setFecha_regul(fecRegul);
					}				
					//- cod_elem_almac
					cod_elem_almac = (Long)((Vector) vResultQ1.get(i)).get(11);				
					filterOutConsumptions.setCod_elem_almac(cod_elem_almac);
					//- cantidad
					cantidad = (Double)((Vector)vResultQ1.get(i)).get(12);			
					filterOutConsumptions.setCantidad(cantidad);
					cantidadArranque = (Double)((Vector) vResultQ1.get(i)).get(19);
					filterOutConsumptions.setCantidadArranque(cantidadArranque);
					//- ind_principal
					ind_principal =(Long)((Vector) vResultQ1.get(i)).get(13);				
					filterOutConsumptions.setInd_principal(ind_principal);				
					//- id_table_mezcla
					id_tabla_mezcla =(Long)((Vector) vResultQ1.get(i)).get(2);				
					filterOutConsumptions.setId_tabla_mezcla(id_tabla_mezcla);					
					//-ol_tabla
					lOptimeLock = (Long)((Vector) vResultQ1.get(i)).get(14);			
					filterOutConsumptions.setOptimist_lock(lOptimeLock);
					//-unidad
					cod_unidad =(Long)((Vector) vResultQ1.get(i)).get(17);
					// The row's COD_UNIDAD and COD_TERM_EN (indexes 17 and 18) replace the unidad
					// and codTerm arguments set earlier in this iteration.
					filterOutConsumptions.setUnidad(cod_unidad);					
					//- cod_term_en
					String codTermEn = (String)((Vector) vResultQ1.get(i)).get(18);
					filterOutConsumptions.setCod_term_en(codTermEn);
					//fec_recalculo	
					String fecRecalculo =(String)((Vector) vResultQ1.get(i)).get(15);
					
					if (fecRecalculo!=null){
						if (fecRecalculo.length()==4){
							
							fecRecalculo = "01/01/" +fecRecalculo;
							
						}else if(fecRecalculo.length()==7){
							fecRecalculo = "01/" +fecRecalculo;
						}	
						filterOutConsumptions.setFec_recalculo(fecRecalculo);
					}
					
					// In the mix layout AUTOMATICO is at index 16, not 17 as in the simple one.
					automatico =(Long)((Vector) vResultQ1.get(i)).get(16);
					filterOutConsumptions.setAutomatico(automatico);

					res.add(filterOutConsumptions);
					
				}//Fin bucle Tipo Consumo Mezcla
			
			}
		
			
		}//Fin bucle compracion VectorTamaño

		
		
			
		return res;
	}
	/**
	 * M&eacute;todo que accede las columnas del ResultSet y las guarda en un Vector
	 * @param tipoConsumo String con el tipo de consumo.
	 * @param strConsumeSimple valor de la constante CMB_con_type_consume_simple para esta petici&oacute;n.
	 * @param vResult vectores con los datos.
	 * @return Vector con los datos recorridos.
	 * @throws SQLException si no se puede acceder a alguna columna.
	 */
	public static Vector getRsVector(String tipoConsumo,String strConsumeSimple,Vector vResult) throws SQLException{
		//Vector especial que se queda con las columnas necesarias
		
		
		// Copies each row of the first result entry into a Vector that dataOutput reads by
		// position. The ResultSet is closed on return, whether or not reading failed.
		Vector aux = new Vector();
		Vector valors=new Vector();
		Vector result=new Vector();
		aux = (Vector)vResult.elementAt(0);
		ResultSet rset = (ResultSet) aux.elementAt(1);
		try
		{
			
			// Both layouts share indexes 0 to 15. Simple rows continue with CRITERIO_CALIDAD,
			// AUTOMATICO and N_REGUL_CALIB; mix rows continue with AUTOMATICO, COD_UNIDAD and
			// COD_TERM_EN. Both end with CANTIDAD_ARRANQUE at 19 and SUBELEMENTO at 20.
			if(tipoConsumo.equals(strConsumeSimple)) 
			{
				while(rset.next()){
					valors=new Vector();
					// getLong and getDouble return 0 for SQL NULL, so numeric positions never hold
					// null here and a missing number shows up as 0.
					valors.add(new Long(rset.getLong("REGULARIZADO")));
					valors.add(new Long(rset.getLong("N_CONSUMOS"))); 
					valors.add(new Long(rset.getLong("N_CONSUMOS_COMB_MEZCLA")));
					valors.add(rset.getString("COD_CONSUMO"));
					valors.add(new Long(rset.getLong("COD_VERSION")));
					valors.add(rset.getString("COD_TIPO_CONSUMO"));
					valors.add(rset.getString("COD_PER_CONSUMO"));
					valors.add(new Long(rset.getLong("COD_GRUPO")));
					valors.add(new Long(rset.getLong("N_TEST_CALIDAD")));
					// DATE_CONSUMO must be non-null, because length() is called on it without a
					// check. A value in yyyy form becomes 01/01/yyyy, MM/yyyy becomes 01/MM/yyyy,
					// and a full date is kept as it is.
					String dateConsumo = rset.getString("DATE_CONSUMO");
					if (dateConsumo.length()==4){
						
						dateConsumo = "01/01/" +dateConsumo;
						
					}else if(dateConsumo.length()==7){
						
						dateConsumo = "01/" +dateConsumo;
						
					}
					valors.add(dateConsumo);
					// FEC_REGUL and FEC_RECALCULO are stored as read, null included. dataOutput
					// pads them later.
					valors.add(rset.getString("FEC_REGUL"));
					valors.add(new Long(rset.getLong("COD_ELEM_ALMAC")));
					valors.add(new Double(rset.getDouble("CANTIDAD")));
					valors.add(new Long(rset.getLong("IND_PRINCIPAL")));
					valors.add(new Long(rset.getLong("OPTIMIST_LOCK")));
					valors.add(rset.getString("FEC_RECALCULO"));
					valors.add(rset.getString("CRITERIO_CALIDAD"));
					valors.add(new Long(rset.getLong("AUTOMATICO")));
					valors.add(new Long(rset.getLong("N_REGUL_CALIB")));
					valors.add(new Double(rset.getDouble("CANTIDAD_ARRANQUE")));
					valors.add(new Long(rset.getLong("SUBELEMENTO")));
					result.add(valors);

				}
			}else{
				while(rset.next()){
				valors=new Vector();
				valors.add(new Long(rset.getLong("REGULARIZADO")));
				valors.add(new Long(rset.getLong("N_CONSUMOS")));
				valors.add(new Long(rset.getLong("N_CONSUMOS_COMB_MEZCLA")));
				valors.add(rset.getString("COD_CONSUMO"));
				valors.add(new Long(rset.getLong("COD_VERSION")));
				valors.add(rset.getString("COD_TIPO_CONSUMO"));
				valors.add(rset.getString("COD_PER_CONSUMO"));
				valors.add(new Long(rset.getLong("COD_GRUPO")));
				valors.add(new Long(rset.getLong("N_TEST_CALIDAD")));
				String dateConsumo = rset.getString("DATE_CONSUMO");
				if (dateConsumo.length()==4){
					
					dateConsumo = "01/01/" +dateConsumo;
					
				}else if(dateConsumo.length()==7){
					
					dateConsumo = "01/" +dateConsumo;
					
				}
				valors.add(dateConsumo);
				valors.add(rset.getString("FEC_REGUL"));
				valors.add(new Long(rset.getLong("COD_ELEM_ALMAC")));
				valors.add(new Double(rset.getDouble("CANTIDAD")));
				valors.add(new Long(rset.getLong("IND_PRINCIPAL")));
				valors.add(new Long(rset.getLong("OPTIMIST_LOCK")));
				valors.add(rset.getString("FEC_RECALCULO"));
				valors.add(new Long(rset.getLong("AUTOMATICO")));
				valors.add(new Long(rset.getLong("COD_UNIDAD")));
				valors.add(rset.getString("COD_TERM_EN"));
				valors.add(new Double(rset.getDouble("CANTIDAD_ARRANQUE")));
				valors.add(new Long(rset.getLong("SUBELEMENTO")));
				result.add(valors);
				}
				//Se fusionan los registros sin numero de consumo que coinciden
				//en las posiciones 7, 12 y 10 con otro registro anterior
				for (int i=0; i<result.size()-1; i++)
					for (int j=i+1; j<result.size(); j++)
						if ((((Vector)result.get(j)).get(1)==null &&  ((Vector)result.get(j)).get(2)==null) || (((Long)((Vector)result.get(j)).get(1)).longValue()==0 && ((Long)((Vector)result.get(j)).get(2)).longValue()==0))
						{
							if (((Long)((Vector)result.get(i)).get(7)).longValue()==((Long)((Vector)result.get(j)).get(7)).longValue())
							if (((Double)((Vector)result.get(i)).get(12)).doubleValue()==((Double)((Vector)result.get(j)).get(12)).doubleValue())
							if (((String)((Vector)result.get(i)).get(10)).equals(((String)((Vector)result.get(j)).get(10))))
							{
								long suma = ((Long)((Vector)result.get(i)).get(13)).longValue() + ((Long)((Vector)result.get(j)).get(13)).longValue();
								Vector fusion = new Vector();
								fusion.add(((Vector)result.get(i)).get(0));
								fusion.add(((Vector)result.get(i)).get(1));
								fusion.add(((Vector)result.get(i)).get(2));
								fusion.add(((Vector)result.get(i)).get(3));
								fusion.add(((Vector)result.get(i)).get(4));
								fusion.add(((Vector)result.get(i)).get(5));
								fusion.add(((Vector)result.get(i)).get(6));
								fusion.add(((Vector)result.get(i)).get(7));
								fusion.add(((Vector)result.get(i)).get(8));
								fusion.add(((Vector)result.get(i)).get(9));
								fusion.add(((Vector)result.get(j)).get(10));
								fusion.add(((Vector)result.get(j)).get(11));
								fusion.add(((Vector)result.get(j)).get(12));
								fusion.add(new Long(suma));
								fusion.add(((Vector)result.get(j)).get(14));
								fusion.add(((Vector)result.get(j)).get(15));
								fusion.add(((Vector)result.get(j)).get(16));
								fusion.add(((Vector)result.get(j)).get(17));
								fusion.add(((Vector)result.get(j)).get(18));
								fusion.add(((Vector)result.get(j)).get(19));
								result.add(fusion);
								result.remove(j);
								result.remove(i);
							}
						}
			}//Fin bucle Tipo Consumo MEZCLA
		}	catch(SQLException e) {
				Log.getInstance().error("Error 4: "+e.getMessage());
				throw e;
			} finally {
				rset.close();
			}		
			
			return result;

	}//Fin bucle getRsVector
	/**
	 * M&eacute;todo que ejecuta una query para obtener el dato buscado.
	 * @param codError String con el valor a buscar.
	 * @param idioma String con el valor del idioma.
	 * @param stHeader objeto con los datos del usuario de la REQ
	 * @param errorBbundle bundle con los textos de error.
	 * @return String con el valor buscado.
	 * @throws BusinessRuleException si produce un error al acceder a los datos.
	 */
	public static String searchError(String codError,String idioma, CenRqHeaderData stHeader, ResourceBundle errorBbundle) throws	BusinessRuleException, SQLException 
	{
		Vector obQueryValue = new Vector();
		GcqsQuerySystem querySystem=null;
		Vector vResultsUnit=null;
		Vector vArgumentsquer = new Vector();
		String result = "";
		ResultSet rset = null;
		
		// For example, code GMU gives the key CMB_consume_type_gmu. The single argument set holds
		// idioma, then this key.
		String auxCodError = "CMB_consume_type_"+ codError.toLowerCase();
		
		obQueryValue.add(idioma);		
		obQueryValue.add(auxCodError);		
		vArgumentsquer.addElement(obQueryValue);
		try
		{
			querySystem = new GcqsQuerySystem("CENCMB_GET_ERROR_CLI",
			            	                  vArgumentsquer,
			        	                      stHeader.getUser().getId(),
						                      stHeader.getUser().getName(),
						                      stHeader.getProfile().getId(),
						                      stHeader.getLanguage().getLanguageCode(),
						                      stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
		    querySystem.execute();
			vResultsUnit = querySystem.getResults();	
			
			Vector aux = new Vector();
			aux = (Vector)vResultsUnit.elementAt(0);		
			rset = (ResultSet)aux.elementAt(1);

			// If several rows come back, the last DES_ERROR wins; with none, the initial empty
			// string is returned.
			while (rset.next()){
				result = rset.getString("DES_ERROR");
			}	
		}
		catch(Exception e){
			// Every failure, SQL ones included, is reported as BusinessRuleException with code 1
			// and the errReadingRegister text.
			throw new BusinessRuleException(CenCmbError.getString(errorBbundle,"errReadingRegister"),1L);
		} finally {
			rset.close();
			if (querySystem != null) {
				querySystem.closeStatements();
			}
		}
		return result;
	}
	
	/**
	 * M&eacute;todo que ejecuta una query para obtener un Vector con las
	 * unidades y c&oacute;digos de t&eacute;rmino.
	 * @param codEmpresa Long con el c&oacute;digo de la Empresa.
	 * @param stHeader objeto con los datos del usuario de la REQ
	 * @return Vector con los códigos recuperados
	 * @throws CenBusinessRuleException si produce un error al acceder a los datos.
	 * @throws SQLException si produce un error al acceder a los datos.
	 * @throws GcqsQuerySystemException si falla al ejecutar la query.
	 */
	public static Vector getUnitCodTerm(Long codEmpresa, CenRqHeaderData stHeader) throws CenBusinessRuleException, GcqsQuerySystemException, SQLException{
		Vector obQueryValue = new Vector();
		Vector vResultsUnit=null;
		Vector vArgumentsquer = new Vector();
		Vector vUnitCodTerm = new Vector();
		Vector vUnitCodTermAux = null;
		ResultSet rsetUnitCodTerm = null;
		GcqsQuerySystem querySystem=null;

		obQueryValue.add(codEmpresa.toString());		
		
		// The query takes four argument sets, each the same Vector holding the company code as a
		// string.
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);
		try
		{
			querySystem = new GcqsQuerySystem("CENCMB_INIT_CONS_PARAM_TEST",
			            	                  vArgumentsquer,
			        	                      stHeader.getUser().getId(),
						                      stHeader.getUser().getName(),
						                      stHeader.getProfile().getId(),
						                      stHeader.getLanguage().getLanguageCode(),
						                      stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
		    querySystem.execute();
 			vResultsUnit = querySystem.getResults();	
 			
	 			
 			Vector aux = new Vector();
 			// Only the fourth result (index 3) is read. Each returned entry pairs COD_UNIDAD_CON
 			// with COD_TERM_EN_CON.
 			aux = (Vector)vResultsUnit.elementAt(3);		
 			rsetUnitCodTerm = (ResultSet)aux.elementAt(1);			
				
				while (rsetUnitCodTerm.next()){
					vUnitCodTermAux = new Vector();
					vUnitCodTermAux.add(new Long(rsetUnitCodTerm.getLong("COD_UNIDAD_CON")));
					vUnitCodTermAux.add(rsetUnitCodTerm.getString("COD_TERM_EN_CON"));
					vUnitCodTerm.addElement(vUnitCodTermAux);
				}
				
		} catch(SQLException e){	
			throw e;
		} finally {
			
			if (vUnitCodTermAux != null) {
				rsetUnitCodTerm.close();
			}
			if (querySystem != null) {
				querySystem.closeStatements();
			}
		}
		return vUnitCodTerm;
	}//Fin bucle getUnitCodTerm
	/**
	 * M&eacute;todo que ejecuta las queries de parametros y devuelve los
	 * registros cuyo c&oacute;digo est&aacute; entre los parametros seleccionados.
	 * @param codEmpresa Long con el c&oacute;digo de la Empresa.
	 * @param subtipoComb Long con el c&oacute;digo de Subtipo Combustible.
	 * @param tipoComb Long con el c&oacute;digo de Tipo Combustible.
	 * @param stHeader objeto con los datos del usuario de la REQ.
	 * @return Vector con el ResultSet por cada registro encontrado
	 * @throws CenBusinessRuleException si produce un error al acceder a los datos.
	 * @throws SQLException si falla el acceso a los ResultSet.
	 * @throws GcqsQuerySystemException si falla al ejecutar una query.
	 */
	public static Vector getIdsParameter(Long codEmpresa,Long subtipoComb,Long tipoComb,CenRqHeaderData stHeader) throws CenBusinessRuleException, GcqsQuerySystemException, SQLException{

		Vector vResultParam = new Vector();
		Vector aux = null;
		ResultSet rset = null;
		Vector obQueryValue = new Vector();
		long loParam = 0L;
		ArrayList param = new ArrayList();
		ResultSet rsetParam = null;
		GcqsQuerySystem querySys=null;
		Vector vResultsFuel = null;
		Vector vArgumentsquer = new Vector();


		obQueryValue.add(codEmpresa.toString());	
		
		// Five argument sets, all the same company-code Vector. Only the fourth result (index 3)
		// is read below.
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);
		vArgumentsquer.addElement(obQueryValue);

		try
			{
				querySys = new GcqsQuerySystem("CENCMB_INIT_CONS_CONSUMPTION_LIST",
				            	               vArgumentsquer,
				        	                  stHeader.getUser().getId(),
									          stHeader.getUser().getName(),
									          stHeader.getProfile().getId(),
									          stHeader.getLanguage().getLanguageCode(),
									          stHeader.getCountry().getCountryCode());
				querySys.setConnection(stHeader.getConn());
					
				querySys.execute();
				vResultsFuel=querySys.getResults();    
					
				aux = new Vector();
				aux = (Vector) vResultsFuel.elementAt(3); 
				rset = (ResultSet) aux.elementAt(1);
					
					
					
				while (rset.next()){
					//Si el SubTipoComb no es nulo nos quedamos
					//solo con el tipo y subtipo de Combustible
					//pasados por parametro
					if (subtipoComb != null)
					{						
						if (tipoComb.longValue()==new Long(rset.getLong("COD_TIPO_COMBUSTIBLE")).longValue() && 
							subtipoComb.longValue()==new Long(rset.getLong("COD_SUBTIPO_COMBUSTIBLE")).longValue()){
								param.add(new Long(rset.getLong("COD_PARAMETRO")));
						}
					}
					//Si el tipo de combustible coincide con el pasado
					//por parametro se añade su parametro
					else if(tipoComb != null && tipoComb.longValue()==new Long(rset.getLong("COD_TIPO_COMBUSTIBLE")).longValue())
					{
						param.add(new Long(rset.getLong("COD_PARAMETRO")));
					}	
					//En otro caso se añade el parametro
					//si no estaba ya en la lista
					else
					{
						// Rows of any other type land here too, so when subtipoComb is null every
						// COD_PARAMETRO ends up in the list at least once.
						loParam = rset.getLong("COD_PARAMETRO");
						if (!param.contains(new Long(loParam)))
						{
							param.add(new Long((loParam)));
						}							
					}
				}
					
			}//Fin bucle querrysystem
			catch(SQLException e){		
				throw e;
			}
			catch(GcqsQuerySystemException e){
				throw e;
			}finally {
				rset.close();
				if (querySys!=null) {
					querySys.closeStatements();
				}
			}
			
			try
			{
				obQueryValue = new Vector();
				querySys = null;
				Vector vResultsPara = null;
				vArgumentsquer = new Vector();
				
				// The second query runs with one empty argument set.
				vArgumentsquer.addElement(obQueryValue);		
				
				querySys = new GcqsQuerySystem("CENCMB_BDI_CONS_CONSUMPTION_LIST",
				            	               vArgumentsquer,
				        	                  stHeader.getUser().getId(),
									          stHeader.getUser().getName(),
									          stHeader.getProfile().getId(),
									          stHeader.getLanguage().getLanguageCode(),
									          stHeader.getCountry().getCountryCode());
				querySys.setConnection(stHeader.getConn());
				querySys.execute();
				vResultsPara=querySys.getResults();    
				
				aux = new Vector();
				aux = (Vector) vResultsPara.elementAt(0); 
				rsetParam = (ResultSet) aux.elementAt(1);
					while (rsetParam.next()){
						
						boolean encontrado = true;
						// encontrado turns false on the first matching code, so each row is added
						// at most once.
						long laux = new Long(rsetParam.getLong("CODIGO"));
						
						for (int i = 0; i < param.size() && encontrado; i++)
						{
							
							if (laux == ((Long)param.get(i)).longValue()){
								// The ResultSet object itself is added, not a copy of the row, so
								// every entry refers to the same object.
								vResultParam.add(rsetParam);
								encontrado = false;
							}
							
						}
						
					}
				}catch(SQLException e){					
					throw e;
				}finally {	
					
					rsetParam.close();
					
					if (querySys!=null) {
						querySys.closeStatements();
					}
				}		

		return vResultParam;
	}
	
	
	//Guardamos los Criterios de Calidad y el tipo de consumo simple.
	private static String strCriteriaSamplesManagement = "";
	/**
	 * These codes are shared by all calls. dataOutput sets the criterion codes.
	 */
	private static String strCriteriaElemAlmacQuality = "";
	private static String strCriteriaMonthBougths = ""; 

}//Fin bucle clase
