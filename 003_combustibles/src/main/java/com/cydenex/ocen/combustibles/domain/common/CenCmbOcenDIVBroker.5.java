package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.div.components.SIEOplCont.ComponenteContable;
import com.cydenex.div.components.SIEOplCont.ObjectFactory;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.util.log.Log;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Builds the office-control accounting components for fuel consumption, shipments and fixed and
 * variable tolls from dispatch-deviation rows. _parms is read throughout and _log on every error
 * path, so both need values before setOfficeControlConsumptionsDeviations runs.
 */
public class CenCmbOcenDIVBroker {
	/**
	 * Variable de clase que contiene el ID de la compañia para la consulta y actualizacion activa.
	 */
	private String _idCompany	= null;

	/**
	 * Variable de clase que contiene el objeto log.
	 */
	private Log _log					= null;

	/**
	 * Parametros de control de oficina.
	 */
	private CenCmbOfficeControlConstants _parms = null;

	/**
	 * Objeto creador de los elementos/clases para la transformacion de las clases en XML/DIV.
	 */
	private com.cydenex.div.components.DESFtpCont.ObjectFactory _ocFactory	= null;

	/**
	 * Componente contable del consumo de combustible PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelConComp	= null;

	/**
	 * Componente contable del consumo de combustible en unidades fisicas.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelConComp = null;

	/**
	 * Componente contable del consumo de combustible en euros.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelConComp = null;

	/**
	 * Componente contable del consumo de combustible de pila PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelOutComp	= null;

	/**
	 * Componente contable del consumo de regularizacion de pila PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegOutComp	= null;

	/**
	 * Componente contable del consumo de regularizacion en unidades fisicas.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegConsComp	= null;

	/**
	 * Componente contable de las expediciones PCI (termias).
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciExpedComp = null;

	/**
	 * Componente contable de las expediciones en unidades fisicas.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsExpedComp = null;

	/**
	 * Componente contable del peaje fijo en euros.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelFTollComp = null;
	
	/**
	 * Componente contable del peaje variable en euros.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelVTollComp = null;

	/**
	 * Construye los componentes contables de control de oficina a partir de un Vector de datos.
	 * @param data: Vector con objetos CencmbInfoDespachoDesvios.
	 * @param idCompany: ID de la compañia para la consulta y actualizacion activa.
	 */
	public void setOfficeControlConsumptionsDeviations(Vector data
														   ,String idCompany)	{
		//----- Método para obtener los consumos, valor en euros, cantidades, peajes fijos y variables de combustible.
		String idUpGroupType		= null;
		CencmbInfoDespachoDesvios info	= null;
		double value				= 0.0;
		double totalValue			= 0.0;
		double sum					= 0.0;
		String strValue				= null;
		String total				= null;
		boolean process				= true;

		Linea line			= null;
		String period		= null;
		boolean bComprs	= false;

		// Every failure below ends in the single outer catch, which only logs it, whether it is a
		// cast, parse, null or JAXB error. The method never throws. A failure part-way leaves the
		// components built so far assigned, and the rest keep whatever value they held before the
		// call.
		try	{
			// An empty Vector builds nothing. No component field is touched, and _idCompany keeps
			// its previous value. A null Vector throws here, and the error is only logged.
			if (data.size() > 0)	{
				_ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();
				// This scan stops at the first row whose group code is not null and leaves info
				// pointing at it. If every row lacks a group code, info ends on the last row. Only
				// saveConsumptionsHecCompIdsAndORDeviations gets this row; the empty-sum
				// placeholders below take data.get(0) instead.
				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					if (!info.isNullCodGrupo())
						break;
				} //end for
				
				// _idCompany must be set before the "UFG" checks further down. A null idCompany
				// makes the first equals call throw, so only the PCI, EUR and physical-unit
				// consumption components get built.
				_idCompany = idCompany;

				// This call runs after _idCompany is assigned and receives the row chosen by the
				// scan above, not necessarily the first row.
				saveConsumptionsHecCompIdsAndORDeviations(info);

				// Euro amounts from getValConsumos, getValPeajeFijo and getValPeajeVar are divided
				// by this factor; all other measures are sent as read. A double divided by a long
				// is floating-point division. With a factor of 1000, a value of 12500.0 becomes
				// 12.5. A factor of 0 gives Infinity or NaN rather than an exception.
				long divFactor		= _parms.getValueDivFactor();
				// Both subtype codes are parsed from their text form. Text that is not a whole
				// number throws NumberFormatException here, before any component is created, so
				// the call builds no component at all.
				long tipGN			= new Long(_parms.getPhysicalUnitsGN().toString()).longValue();
				long tipGasoleo	= new Long(_parms.getPhysicalUnitsGasoleo().toString()).longValue();

				// Consumos de Combustible: Consumo PCI (termias)
				_ocPciFuelConComp = _ocFactory.createComponenteContable();
				line					= null;
				// bComprs is false for every component in this method, so every getIdUpGroupType
				// call here passes false.
				bComprs					= false;

				// Every component carries the same type and source system. Only the description,
				// the DIV unit, the concept and the lines differ between them.
				_ocPciFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciFuelConComp.setDescHecho(_parms.getDescFuelConsTerm());
				// For therm components, the DIV unit is the therm unit code followed by the PCI
				// magnitude code, in that order.
				_ocPciFuelConComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				// Every component below follows the same pattern. First the measure is summed over
				// all rows. A total of exactly 0.0 writes a single placeholder line with an empty
				// value and skips the per-row loop. Otherwise each row with a nonzero measure gets
				// its own line. Rows that cancel out, such as 5.0 and -5.0, also total 0.0 and
				// produce only the placeholder.
				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getTermConsumos();
				} //end for

				if (sum == 0.0)	{
					process = false;

					// The placeholder takes its period and production unit from the first row.
					// That row may differ from the row passed to
					// saveConsumptionsHecCompIdsAndORDeviations.
					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						// line was reset to null for this component. If createLinea fails, the
						// next setter throws, and the outer catch ends the whole build.
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					// The period is sent as six digits, year first and then month.
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					// Quantity and therm lines send a null currency.
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelConsTherms());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitTherms());
					line.setIdMagnitud(_parms.getMagnitudePCI());
					// An empty string, not zero, marks that this component had no movement in the
					// data.
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					// Placeholder and per-row lines alike are dated on the last day of the row's
					// period.
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPciFuelConComp.getLinea().add(line);
				} //end if

				period	= null;
				totalValue	= 0.0;

				// This loop runs only when the sum was not zero, so a component never holds the
				// placeholder and per-row lines together.
				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					// Rows whose measure is exactly 0.0 get no line, so a component can have fewer
					// lines than data has rows.
					if (info.getTermConsumos() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelConsTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPciFuelConComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						// Lines are keyed by production unit, unit and magnitude. Only the first
						// row for a key is written. Later rows with the same key are dropped, and
						// their values never reach the total. For example, two rows for one
						// production unit with 100 and 40 give one line of 100 and a total of 100.
						// The comparison calls equals on the stored line's fields, so every stored
						// line needs a non-null UP, unit and magnitude.
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Therm values are written without scaling.
							value = info.getTermConsumos();
							// The total is the sum of the unformatted values and is formatted once
							// after the loop. It is not built by adding up the written line texts.
							totalValue += value;
							strValue= null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPciFuelConComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				// When only the placeholder was written, totalValue is still 0.0, and the
				// component total is the formatted zero. The point-to-comma swap gives the total
				// the same decimal comma as the lines, so 12.5 is sent as 12,5.
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPciFuelConComp.setImpTotalCont(total);

				// Consumos de Combustible: Consumo EUR.
				_ocEurFuelConComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocEurFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelConComp.setDescHecho(_parms.getDescFuelConsKeur());
				// Euro components put the magnitude before the unit in the DIV unit, the reverse
				// of the therm components.
				_ocEurFuelConComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getValConsumos();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					// Only the euro components, meaning euro consumption and both tolls, set a
					// currency on their lines.
					line.setIdMoneda(_parms.getMoneyEuro());
					line.setIdConcepto(_parms.getIndFuelConsKEuro());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitEuro());
					line.setIdMagnitud(_parms.getMagnitudeEuro());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocEurFuelConComp.getLinea().add(line);
				} // end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getValConsumos() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
				
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(_parms.getMoneyEuro());
						line.setIdConcepto(_parms.getIndFuelConsKEuro());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
		
						line.setIdUnidad(_parms.getUnitEuro());
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocEurFuelConComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for

						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Each euro value is scaled by divFactor before formatting and before
							// it enters the total. The component total is therefore in the same
							// scaled unit as its lines.
							value = info.getValConsumos() / divFactor;
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocEurFuelConComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocEurFuelConComp.setImpTotalCont(total);

				// Consumos de Combustible: Consumo en unidades fisicas.
				_ocPhUnitsFuelConComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocPhUnitsFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsFuelConComp.setDescHecho(_parms.getDescFuelConsPhUnits());
				// A physical-unit component has one DIV unit for the whole component, while each
				// line picks its own unit from the fuel subtype.
				_ocPhUnitsFuelConComp.setUnidadDiv(_parms.getPhysicalUnits());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getCantConsumos();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelConsPhUnits());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
		
					// Enviar Unidades y Magnitudes segun el subtipo.
					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdUnidad(_parms.getUnitWh());
					else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());

					// The line unit follows the subtype: natural gas uses Wh, gasoil uses m3, and
					// any other subtype uses t. Only natural gas gets a magnitude. The others get
					// an empty string, which keeps the magnitude non-null for the key comparison
					// below.
					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					else
						line.setIdMagnitud("");
						
					line.setValor("");

					line.setAgnoEstructura(_parms.getStructureYear());

					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPhUnitsFuelConComp.getLinea().add(line);
				} //end if
				
				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getCantConsumos() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelConsPhUnits());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());

						// Enviar Unidades y Magnitudes segun el subtipo.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdUnidad(_parms.getUnitWh());
						else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());

						// The same subtype mapping applies to per-row lines. Rows under one
						// production unit whose subtypes map to different units get different keys
						// and separate lines.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						else
							line.setIdMagnitud("");

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPhUnitsFuelConComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for

						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							value = info.getCantConsumos();
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPhUnitsFuelConComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPhUnitsFuelConComp.setImpTotalCont(total);

				// Consumos de Combustible Pila: Consumo PCI (termias) (solo UFG).
				bComprs	= false;

				// The pile consumption component is built only when the company is exactly "UFG".
				// For any other company this field is not reassigned. It keeps the value it had
				// before the call, which is null if it was never built.
				if (_idCompany.equals("UFG"))	{
					_ocPciFuelOutComp = _ocFactory.createComponenteContable();
					line				= null;

					_ocPciFuelOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciFuelOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciFuelOutComp.setDescHecho(_parms.getDescFuelOutsTerm());
					_ocPciFuelOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
					process = true;
					sum		= 0.0;

					for (int i = 0; i < data.size(); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);
						sum += info.getTermConsumosPila();
					} //end for

					if (sum == 0.0)	{
						process = false;

						info = (CencmbInfoDespachoDesvios) data.get(0);
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelOutsTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());
						line.setValor("");
			
						line.setAgnoEstructura(_parms.getStructureYear());
			
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
						_ocPciFuelOutComp.getLinea().add(line);
					} //end if

					period		= null;
					totalValue	= 0.0;

					// As in the other components, rows repeating a production unit, unit and
					// magnitude key are skipped and left out of the pile total.
					for (int i = 0; (i < data.size()) && (process); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);

						if (info.getTermConsumosPila() != 0.0)	{
							try	{
								line = _ocFactory.createLinea();
							}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);
			
							// Obtener id_up identificador unidad Producción.
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
							line.setIdUP(idUpGroupType);
			
							line.setIdEmpresa(_idCompany);
							line.setIdMoneda(null);
							line.setIdConcepto(_parms.getIndFuelOutsTherms());
							line.setIdIndicador(_parms.getIncurredMonthly());
							line.setIdInforme(_parms.getReportId());
				
							line.setIdUnidad(_parms.getUnitTherms());
							line.setIdMagnitud(_parms.getMagnitudePCI());

							List list = _ocPciFuelOutComp.getLinea();
							Linea ln = null;
							boolean doContinue = false;
							for (int l = 0; (list != null) && (l < list.size()); l++)	{
								ln = (Linea) list.get(l);

								if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
									doContinue = true;
									break;
								} //end if
							} //end for
							
							// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
							if (!doContinue)	{
								value = info.getTermConsumosPila();
								totalValue += value;
								strValue = null;// Borrar contenido antes de escribir el nuevo dato.
								strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
								strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
								line.setValor(strValue);
		
								line.setAgnoEstructura(_parms.getStructureYear());
		
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			
								_ocPciFuelOutComp.getLinea().add(line);
							} //end if
						} //end if
					} //end for

					total = CenCmbSieUtil.getFormatoImporte(totalValue);
					total = total.replace('.',',');
					_ocPciFuelOutComp.setImpTotalCont(total);
				} //end if

				// Consumos de Combustible Regularizacion Pila: Consumo PCI (termias) (solo UFG).
				bComprs	= false;

				// The pile regularization component follows the same "UFG"-only rule. For other
				// companies it keeps its previous value.
				if (_idCompany.equals("UFG"))	{
					_ocPciRegOutComp = _ocFactory.createComponenteContable();
					line				= null;

					_ocPciRegOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciRegOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciRegOutComp.setDescHecho(_parms.getDescOutsReguTerm());
					_ocPciRegOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
					process = true;
					sum		= 0.0;

					for (int i = 0; i < data.size(); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);
						sum += info.getTermRegulConsumosPila();
					} //end for

					// The check uses the pile regularization measure, not pile consumption. One of
					// the two "UFG" components can therefore hold a placeholder while the other
					// holds per-row lines.
					if (sum == 0.0)	{
						process = false;

						info = (CencmbInfoDespachoDesvios) data.get(0);
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndOutsRegulTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());
						line.setValor("");
			
						line.setAgnoEstructura(_parms.getStructureYear());
			
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
						_ocPciRegOutComp.getLinea().add(line);
					} //end if

					period		= null;
					totalValue	= 0.0;

					for (int i = 0; (i < data.size()) && (process); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);

						if (info.getTermRegulConsumosPila() != 0.0)	{
							try	{
								line = _ocFactory.createLinea();
							}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);
			
							// Obtener id_up identificador unidad Producción.
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
							line.setIdUP(idUpGroupType);
			
							line.setIdEmpresa(_idCompany);
							line.setIdMoneda(null);
							line.setIdConcepto(_parms.getIndOutsRegulTherms());
							line.setIdIndicador(_parms.getIncurredMonthly());
							line.setIdInforme(_parms.getReportId());
				
							line.setIdUnidad(_parms.getUnitTherms());
							line.setIdMagnitud(_parms.getMagnitudePCI());

							List list = _ocPciRegOutComp.getLinea();
							Linea ln = null;
							boolean doContinue = false;
							for (int l = 0; (list != null) && (l < list.size()); l++)	{
								ln = (Linea) list.get(l);

								if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
									doContinue = true;
									break;
								} //end if
							} //end for
							
							// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
							if (!doContinue)	{
								value = info.getTermRegulConsumosPila();
								totalValue += value;
								strValue = null;// Borrar contenido antes de escribir el nuevo dato.
								strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
								strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
								line.setValor(strValue);
		
								line.setAgnoEstructura(_parms.getStructureYear());
		
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			
								_ocPciRegOutComp.getLinea().add(line);
							} //end if
						} //end if
					} //end for

					total = CenCmbSieUtil.getFormatoImporte(totalValue);
					total = total.replace('.',',');
					_ocPciRegOutComp.setImpTotalCont(total);
				} //end if

				// Consumos Combustible de Expediciones: Consumo PCI (termias).
				_ocPciExpedComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocPciExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciExpedComp.setDescHecho(_parms.getDescFuelExpeTerm());
				_ocPciExpedComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getTermExpediciones();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);

					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelExpedTherms());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitTherms());
					line.setIdMagnitud(_parms.getMagnitudePCI());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPciExpedComp.getLinea().add(line);
				} //end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getTermExpediciones() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelExpedTherms());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitTherms());
						line.setIdMagnitud(_parms.getMagnitudePCI());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPciExpedComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							value = info.getTermExpediciones();
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPciExpedComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPciExpedComp.setImpTotalCont(total);

				// Consumos Combustible de Expediciones: Consumo en unidades fisicas.
				_ocPhUnitsExpedComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocPhUnitsExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsExpedComp.setDescHecho(_parms.getDescFuelExpePhUnits());
				_ocPhUnitsExpedComp.setUnidadDiv(_parms.getPhysicalUnits());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getCantExpediciones();
				} //end for

				// The shipment physical-unit component uses the same subtype-to-unit mapping as
				// the consumption physical-unit component.
				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(null);
					line.setIdConcepto(_parms.getIndFuelExpedPhUnits());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
		
					// Enviar Unidades y Magnitudes segun el subtipo.
					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdUnidad(_parms.getUnitWh());
					else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());

					if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					else
						line.setIdMagnitud("");
						
					line.setValor("");

					line.setAgnoEstructura(_parms.getStructureYear());

					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocPhUnitsExpedComp.getLinea().add(line);
				} // end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getCantExpediciones() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndFuelExpedPhUnits());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());

						// Enviar Unidades y Magnitudes segun el subtipo.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdUnidad(_parms.getUnitWh());
						else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());

						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						else
							line.setIdMagnitud("");

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocPhUnitsExpedComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							value = info.getCantExpediciones();
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocPhUnitsExpedComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocPhUnitsExpedComp.setImpTotalCont(total);

				// Consumos Combustible de Regularizacion: Consumo en unidades fisicas (solo UFG).
				bComprs				= false;

				// The physical-unit regularization component is also built only for "UFG". It
				// comes after the shipment components, so the three "UFG"-only components are not
				// built one after another, and a failure in between can leave some of them
				// unbuilt.
				if (_idCompany.equals("UFG"))	{
					_ocPhUnitsRegConsComp = _ocFactory.createComponenteContable();
					line					= null;

					_ocPhUnitsRegConsComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPhUnitsRegConsComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPhUnitsRegConsComp.setDescHecho(_parms.getDescReguConsPhUnits());
					_ocPhUnitsRegConsComp.setUnidadDiv(_parms.getPhysicalUnits());

					// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
					process = true;
					sum		= 0.0;

					for (int i = 0; i < data.size(); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);
						sum += info.getCantRegulConsumos();
					} //end for

					if (sum == 0.0)	{
						process = false;

						info = (CencmbInfoDespachoDesvios) data.get(0);
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(null);
						line.setIdConcepto(_parms.getIndReguConsPhUnits());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						// Enviar Unidades y Magnitudes segun el subtipo.
						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdUnidad(_parms.getUnitWh());
						else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());

						if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						else
							line.setIdMagnitud("");
							
						line.setValor("");

						line.setAgnoEstructura(_parms.getStructureYear());

						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
						_ocPhUnitsRegConsComp.getLinea().add(line);
					} //end if

					period		= null;
					totalValue	= 0.0;

					for (int i = 0; (i < data.size()) && (process); i++)	{
						info = (CencmbInfoDespachoDesvios) data.get(i);

						if (info.getCantRegulConsumos() != 0.0)	{
							try	{
								line = _ocFactory.createLinea();
							}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);
			
							// Obtener id_up identificador unidad Producción.
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
							line.setIdUP(idUpGroupType);
			
							line.setIdEmpresa(_idCompany);
							line.setIdMoneda(null);
							line.setIdConcepto(_parms.getIndReguConsPhUnits());
							line.setIdIndicador(_parms.getIncurredMonthly());
							line.setIdInforme(_parms.getReportId());
	
							// Enviar Unidades y Magnitudes segun el subtipo.
							if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
								line.setIdUnidad(_parms.getUnitWh());
							else if (tipGasoleo == info.getCodSubtipoCombustible()) // GASOLEO
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());

							if (tipGN == info.getCodSubtipoCombustible()) // GAS NATURAL
								line.setIdMagnitud(_parms.getMagnitudeMPCS());
							else
								line.setIdMagnitud("");

							List list = _ocPhUnitsRegConsComp.getLinea();
							Linea ln = null;
							boolean doContinue = false;
							for (int l = 0; (list != null) && (l < list.size()); l++)	{
								ln = (Linea) list.get(l);

								if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
									doContinue = true;
									break;
								} //end if
							} //end for
							
							// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
							if (!doContinue)	{
								value = info.getCantRegulConsumos();
								totalValue += value;
								strValue = null;// Borrar contenido antes de escribir el nuevo dato.
								strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
								strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
								line.setValor(strValue);
		
								line.setAgnoEstructura(_parms.getStructureYear());
		
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			
								_ocPhUnitsRegConsComp.getLinea().add(line);
							} //end if
						} //end if
					} //end for

					total = CenCmbSieUtil.getFormatoImporte(totalValue);
					total = total.replace('.',',');
					_ocPhUnitsRegConsComp.setImpTotalCont(total);
				}
				
				// Consumos de Combustible Peaje Fijo: Consumo EUR.
				_ocEurFuelFTollComp = _ocFactory.createComponenteContable();
				// The fixed and variable toll components are built for every company, including
				// "UFG".
				line				= null;
				bComprs				= false;

				_ocEurFuelFTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelFTollComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelFTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelFTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getValPeajeFijo();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(_parms.getMoneyEuro());
					line.setIdConcepto(_parms.getIndFTollsKEur());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitEuro());
					line.setIdMagnitud(_parms.getMagnitudeEuro());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocEurFuelFTollComp.getLinea().add(line);
				} //end if

				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getValPeajeFijo() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(_parms.getMoneyEuro());
						line.setIdConcepto(_parms.getIndFTollsKEur());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
			
						line.setIdUnidad(_parms.getUnitEuro());
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocEurFuelFTollComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Fixed toll amounts are scaled by divFactor like euro consumption,
							// both in each line and in the total.
							value = info.getValPeajeFijo() / divFactor;
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocEurFuelFTollComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocEurFuelFTollComp.setImpTotalCont(total);

				// Consumos de Combustible Peaje Variable: Consumo EUR.
				_ocEurFuelVTollComp = _ocFactory.createComponenteContable();
				line				= null;
				bComprs				= false;

				_ocEurFuelVTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelVTollComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelVTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelVTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				// SI (SUMA(LOS CONSUMOS) = 0), en setLinea se escribe el dato vacio y s ecalcula con el periodo y grupo del primer dato.
				process = true;
				sum		= 0.0;

				for (int i = 0; i < data.size(); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);
					sum += info.getValPeajeVar();
				} //end for

				if (sum == 0.0)	{
					process = false;

					info = (CencmbInfoDespachoDesvios) data.get(0);
					try	{
						line = _ocFactory.createLinea();
					}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);
			
					// Obtener id_up identificador unidad Producción.
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
					line.setIdUP(idUpGroupType);
			
					line.setIdEmpresa(_idCompany);
					line.setIdMoneda(_parms.getMoneyEuro());
					line.setIdConcepto(_parms.getIndVTollsKEur());
					line.setIdIndicador(_parms.getIncurredMonthly());
					line.setIdInforme(_parms.getReportId());
			
					line.setIdUnidad(_parms.getUnitEuro());
					line.setIdMagnitud(_parms.getMagnitudeEuro());
					line.setValor("");
			
					line.setAgnoEstructura(_parms.getStructureYear());
			
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
				
					_ocEurFuelVTollComp.getLinea().add(line);
				} //end if
				
				period		= null;
				totalValue	= 0.0;

				for (int i = 0; (i < data.size()) && (process); i++)	{
					info = (CencmbInfoDespachoDesvios) data.get(i);

					if (info.getValPeajeVar() != 0.0)	{
						try	{
							line = _ocFactory.createLinea();
						}	catch(JAXBException jaxb)	{_log.error("Error setOfficeControlConsumptions: " + jaxb.getMessage());}
			
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);
			
						// Obtener id_up identificador unidad Producción.
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), bComprs); 
						line.setIdUP(idUpGroupType);
			
						line.setIdEmpresa(_idCompany);
						line.setIdMoneda(_parms.getMoneyEuro());
						line.setIdConcepto(_parms.getIndVTollsKEur());
						line.setIdIndicador(_parms.getIncurredMonthly());
						line.setIdInforme(_parms.getReportId());
						line.setIdUnidad(_parms.getUnitEuro());
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						// Comprobar si ya existe una linea con la misma UP, unidad y magnitud.
						List list = _ocEurFuelVTollComp.getLinea();
						Linea ln = null;
						boolean doContinue = false;
						for (int l = 0; (list != null) && (l < list.size()); l++)	{
							ln = (Linea) list.get(l);

							if ( (ln.getIdUP().equals(line.getIdUP())) && (ln.getIdUnidad().equals(line.getIdUnidad())) && (ln.getIdMagnitud().equals(line.getIdMagnitud())) )	{
								doContinue = true;
								break;
							} //end if
						} //end for
						
						// Si no existe un registro con los mismos atributos (UP, unidad, magnitud), se crea el nuevo registro con su consumo.
						if (!doContinue)	{
							// Variable toll amounts are also scaled by divFactor. With a factor of
							// 1000, rows of 3000.0 and 1500.0 for different production units give
							// lines of 3 and 1.5 and a total of 4.5.
							value = info.getValPeajeVar() / divFactor;
							totalValue += value;
							strValue = null;// Borrar contenido antes de escribir el nuevo dato.
							strValue = CenCmbSieUtil.getFormatoImporte(value); // Formatear salida de precision.
							strValue = strValue.replace('.', ','); // Cambiar punto '.' por coma ','.
							line.setValor(strValue);
	
							line.setAgnoEstructura(_parms.getStructureYear());
	
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		
							_ocEurFuelVTollComp.getLinea().add(line);
						} //end if
					} //end if
				} //end for

				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.',',');
				_ocEurFuelVTollComp.setImpTotalCont(total);
			} //end if
		}	catch(Exception ex)	{_log.error("Error setOfficeControlConsumptions: " + ex.getMessage());}
	}
}
