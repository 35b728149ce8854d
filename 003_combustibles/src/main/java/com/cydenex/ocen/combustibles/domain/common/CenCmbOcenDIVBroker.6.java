package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.util.log.Log;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Holds the accounting components built by setOfficeControlConsumptions, one field per measure. A
 * field is replaced only when its section runs. After a call, each field reflects that call only
 * if its section was reached; otherwise it keeps what an earlier call left.
 */
public class CenCmbOcenDIVBroker {
	private String _idCompany = null;
	private Log _log = null;
	private CenCmbOfficeControlConstants _parms = null;
	/**
	 * Recreated on every non-empty call before any component is built. All lines and components of
	 * one call come from this instance.
	 */
	private com.cydenex.div.components.DESFtpCont.ObjectFactory _ocFactory = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelConComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelConComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelConComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelOutComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegOutComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegConsComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciExpedComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsExpedComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelFTollComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelVTollComp = null;

	/**
	 * Method: setOfficeControlConsumptions
	 */
	public void setOfficeControlConsumptions(Vector data, String idCompany)
	{
		// Builds the office-control components from rows of CencmbInfoDespacho. Each component
		// follows the same steps: sum the column, emit a placeholder if the sum is 0.0, otherwise
		// emit one line per distinct key, then set the formatted total. Empty data skips
		// everything and leaves all fields untouched. Sections run in a fixed order: therms, EUR,
		// physical units, UFG-only outputs and regulation, expeditions, UFG-only regulation
		// physical units, fixed tolls and variable tolls.
		CencmbInfoDespacho info = null;
		Linea line = null;
		List list = null;
		Linea ln = null;
		String idUpGroupType = null;
		String period = null;
		String total = null, strValue = null;
		double value = 0.0;
		double totalValue = 0.0;
		double sum = 0.0;
		boolean doContinue = true;
		boolean process = true;
		boolean b_comprs = false;

		// Any runtime failure is logged and swallowed, and nothing is rethrown or returned. This
		// covers null data, a null company id reaching an equals call, or a bad parameter.
		// Components assigned before the failure stay set with this call's content. The rest keep
		// their previous values.
		try
		{
			//Get data
			if (data.size() > 0)
			{
				//Get factory
				_ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();

				//Set company
				for (int i = 0; i < data.size(); i++)
				{
					// Stops at the first row that has a group code. If no row has one, info ends
					// as the last row. Only this row feeds saveConsumptionsHecCompIdsAndOR.
					info = (CencmbInfoDespacho)data.get(i);
					if (!info.isNullCodGrupo())
						break;
				}
				_idCompany = idCompany;

				//Save values for OCEN periods, groups and Consumos HEC
				saveConsumptionsHecCompIdsAndOR(info);

				// Read once per call. It scales only the EUR values: consumption, fixed tolls and
				// variable tolls. Therm and physical-unit values are emitted unscaled.
				long divFactor = _parms.getValueDivFactor();
				// Both subtype parameters are parsed from their string form. A non-numeric value
				// throws NumberFormatException, which the outer catch logs. In that case no
				// component is assigned in this call.
				long tipGN = (new Long(_parms.getPhysicalUnitsGN().toString())).longValue();
				long tipGasoleo = (new Long(_parms.getPhysicalUnitsGasoleo().toString())).longValue();

				//Set fuel consuption term
				_ocPciFuelConComp = _ocFactory.createComponenteContable();
				line = null;
				// b_comprs is reset before every section. As written, every getIdUpGroupType call
				// in this method receives false.
				b_comprs = false;

				//Set component values
				_ocPciFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciFuelConComp.setDescHecho(_parms.getDescFuelConsTerm());
				// Division unit is the therm unit and PCI magnitude joined with no separator. The
				// physical-units components use getPhysicalUnits alone instead.
				_ocPciFuelConComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getTermConsumos();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					// When the column sums to exactly 0.0, one placeholder line with an empty
					// value is emitted and the per-row loop below is skipped. Rows whose non-zero
					// values cancel each other, for example 5.0 and -5.0, also take this path.
					// ImpTotalCont then formats 0.0. So every built component holds at least one
					// line.
					process = false;
					// The placeholder takes its period, UP id and value date from row 0. This is
					// not necessarily the row chosen in the company step above.
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelConsTherms());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitTherms());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudePCI());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPciFuelConComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				// Runs only when the column sum was non-zero. Rows holding exactly 0.0 are skipped
				// and negative values are kept. Skipped zero rows never take a key, so a later
				// non-zero row with the same key can still produce the line.
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getTermConsumos() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelConsTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Check for repeated component values
						list = _ocPciFuelConComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							// The duplicate key is UP id, unit and magnitude only. Period,
							// company, concept and value are not compared. A later row that maps
							// to a key already present is dropped whole, not added to the existing
							// line. Its value therefore reaches neither a line nor the component
							// total. Rows are matched in data order, so the first row with a given
							// key wins.
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getTermConsumos();
							// totalValue grows only for lines actually emitted, so ImpTotalCont
							// always equals the sum of this component's line values. Example: rows
							// 10.0, 0.0 and 4.5 with distinct keys give two lines and a total of
							// 14.5. If the 4.5 row shared the key of the 10.0 row, there would be
							// one line and a total of 10.0.
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							// Every '.' in the formatted text becomes ','. Any '.' the formatter
							// emits, whether decimal or otherwise, is replaced. The same
							// replacement is applied to the component total, so line values and
							// totals use the same separator.
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPciFuelConComp.getLinea().add(line);
						}
					}
				}
				// Set after the loop. On the placeholder path, totalValue is still 0.0 here, so
				// the total is the formatted zero.
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
				_ocPciFuelConComp.setImpTotalCont(total);

				///////// EUR //////////

				//Set money fuel consuption term
				_ocEurFuelConComp = _ocFactory.createComponenteContable();
				// The EUR section repeats the therm section's steps on the money column. It sets a
				// money id on every line and divides each value by divFactor.
				line = null;
				b_comprs = false;

				//Set component values
				_ocEurFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelConComp.setDescHecho(_parms.getDescFuelConsKeur());
				// Division unit puts magnitude before unit, which is the reverse of the therm
				// components.
				_ocEurFuelConComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getValConsumos();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(_parms.getMoneyEuro());

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelConsKEuro());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitEuro());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudeEuro());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocEurFuelConComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getValConsumos() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(_parms.getMoneyEuro());

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelConsKEuro());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitEuro());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						//Check for repeated component values
						list = _ocEurFuelConComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getValConsumos() / divFactor;
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocEurFuelConComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
				_ocEurFuelConComp.setImpTotalCont(total);

				///////// Physical Units //////////

				//Set fuel consuption physical units
				_ocPhUnitsFuelConComp = _ocFactory.createComponenteContable();
				line = null;
				b_comprs = false;

				//Set component values
				_ocPhUnitsFuelConComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsFuelConComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsFuelConComp.setDescHecho(_parms.getDescFuelConsPhUnits());
				// Physical-unit components carry one division unit for the whole component, while
				// each line chooses its own unit by subtype.
				_ocPhUnitsFuelConComp.setUnidadDiv(_parms.getPhysicalUnits());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getCantConsumos();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelConsPhUnits());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						// The unit depends on the fuel subtype. The GN subtype gives Wh, the
						// gasoleo subtype gives m3, and any other subtype gives T. Only GN also
						// gets a non-empty magnitude. Both values are part of the duplicate key,
						// so the subtype affects which rows collapse together.
						line.setIdUnidad(_parms.getUnitWh());
					}
					else if (tipGasoleo == info.getCodSubtipoCombustible() )
					{
						line.setIdUnidad(_parms.getUnitM3());
					}
					else
					{
						line.setIdUnidad(_parms.getUnitT());
					}

					//Set Magnitud
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					}
					else
					{
						line.setIdMagnitud("");
					}

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPhUnitsFuelConComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				// Physical-unit values are emitted as read, with no divFactor scaling. The total
				// therefore sums quantities that may be in different units when subtypes differ.
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getCantConsumos() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelConsPhUnits());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							// Same subtype rule as the placeholder branch. It must stay in step
							// with it so that placeholder and real lines carry matching unit and
							// magnitude for the same subtype.
							line.setIdUnidad(_parms.getUnitWh());
						}
						else if (tipGasoleo == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitM3());
						}
						else
						{
							line.setIdUnidad(_parms.getUnitT());
						}

						//Set Magnitud
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						}
						else
						{
							line.setIdMagnitud("");
						}

						//Check for repeated component values
						list = _ocPhUnitsFuelConComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getCantConsumos();
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPhUnitsFuelConComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
                total = total.replace('.', ',');
				_ocPhUnitsFuelConComp.setImpTotalCont(total);

				///////// Outputs Term //////////

				//Set fuel outputs term for UFG company
				b_comprs = false;
				// Only company "UFG" builds the outputs-term component. For any other company,
				// _ocPciFuelOutComp is not touched and keeps whatever an earlier call left. A null
				// company id throws here. The outer catch then stops the method before any later
				// component is assigned.
				if (_idCompany.equals("UFG"))
				{
					_ocPciFuelOutComp = _ocFactory.createComponenteContable();
					line = null;

					//Set component values
					_ocPciFuelOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciFuelOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciFuelOutComp.setDescHecho(_parms.getDescFuelOutsTerm());
					_ocPciFuelOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					//Chek 0 values
					process = true;
					sum = 0.0;
					for (int i = 0; i < data.size(); i++)
					{
						info = (CencmbInfoDespacho)data.get(i);
						// Sums the outputs column, which is independent of the consumption column
						// used in the first section. A zero here gives a placeholder even when
						// consumption was non-zero.
						sum += info.getTermConsumosPila();
					}

					//If 0 build fake component values
					if (sum == 0.0)
					{
						process = false;
						info = (CencmbInfoDespacho)data.get(0);

						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelOutsTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Set Valor
						line.setValor("");

						//Set Ano Estructura
						line.setAgnoEstructura(_parms.getStructureYear());

						//Set Fecha Valor
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

						//Add component value to list
						_ocPciFuelOutComp.getLinea().add(line);
					}

					//Iterate Office Control consumption data
					period = null;
					totalValue = 0.0;
					for (int i = 0; i < data.size() && process; i++)
					{
						info = (CencmbInfoDespacho)data.get(i);

						//Check 0 values
						if (info.getTermConsumosPila() != 0.0)
						{
							//Build new component line
							try
							{
								line = _ocFactory.createLinea();
							}
							catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

							//Set Id period
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);

							//Set Id UP
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
									info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
							line.setIdUP(idUpGroupType);

							//Set Id Empresa
							line.setIdEmpresa(_idCompany);

							//Set Id Money
							line.setIdMoneda(null);

							//Set Id Concepto
							line.setIdConcepto(_parms.getIndFuelOutsTherms());

							//set Id Indicador
							line.setIdIndicador(_parms.getIncurredMonthly());

							//Set Id Informe
							line.setIdInforme(_parms.getReportId());

							//Set Unidad
							line.setIdUnidad(_parms.getUnitTherms());

							//Set Magnitud
							line.setIdMagnitud(_parms.getMagnitudePCI());

							//Check for repeated component values
							list = _ocPciFuelOutComp.getLinea();
							doContinue = false;
							ln = null;
							for (int l = 0; (list != null) && l < list.size(); l++)
							{
								ln = (Linea)list.get(l);
								if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
								&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
								{
									doContinue = true;
									break;
								}
							}

							//If first ocurrence, go ahead
							if (!doContinue)
							{
								//Set Valor
								value = info.getTermConsumosPila();
								totalValue += value;
								strValue = null;
								strValue = CenCmbSieUtil.getFormatoImporte(value);
								strValue = strValue.replace('.', ',');
								line.setValor(strValue);

								//Set Ano Estructura
								line.setAgnoEstructura(_parms.getStructureYear());

								//Set Fecha Valor
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

								//Add component value to list
								_ocPciFuelOutComp.getLinea().add(line);
							}
						}
					}
					total = CenCmbSieUtil.getFormatoImporte(totalValue);
	                total = total.replace('.', ',');
					_ocPciFuelOutComp.setImpTotalCont(total);
				}

				///////// Outputs Regul //////////

				//Set fuel outputs regulation term for UFG company
				b_comprs = false;
				// UFG-only, like the outputs-term section. _ocPciRegOutComp is left untouched for
				// other companies.
				if (_idCompany.equals("UFG"))
				{
					_ocPciRegOutComp = _ocFactory.createComponenteContable();
					line = null;

					//Set component values
					_ocPciRegOutComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPciRegOutComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPciRegOutComp.setDescHecho(_parms.getDescOutsReguTerm());
					_ocPciRegOutComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

					//Chek 0 values
					process = true;
					sum = 0.0;
					for (int i = 0; i < data.size(); i++)
					{
						info = (CencmbInfoDespacho)data.get(i);
						sum += info.getTermRegulConsumosPila();
					}

					//If 0 build fake component values
					if (sum == 0.0)
					{
						process = false;
						info = (CencmbInfoDespacho)data.get(0);

						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndOutsRegulTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Set Valor
						line.setValor("");

						//Set Ano Estructura
						line.setAgnoEstructura(_parms.getStructureYear());

						//Set Fecha Valor
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

						//Add component value to list
						_ocPciRegOutComp.getLinea().add(line);
					}

					//Iterate Office Control consumption data
					period = null;
					totalValue = 0.0;
					for (int i = 0; i < data.size() && process; i++)
					{
						info = (CencmbInfoDespacho)data.get(i);

						//Check 0 values
						if (info.getTermRegulConsumosPila() != 0.0)
						{
							//Build new component line
							try
							{
								line = _ocFactory.createLinea();
							}
							catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

							//Set Id period
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);

							//Set Id UP
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
									info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
							line.setIdUP(idUpGroupType);

							//Set Id Empresa
							line.setIdEmpresa(_idCompany);

							//Set Id Money
							line.setIdMoneda(null);

							//Set Id Concepto
							line.setIdConcepto(_parms.getIndOutsRegulTherms());

							//set Id Indicador
							line.setIdIndicador(_parms.getIncurredMonthly());

							//Set Id Informe
							line.setIdInforme(_parms.getReportId());

							//Set Unidad
							line.setIdUnidad(_parms.getUnitTherms());

							//Set Magnitud
							line.setIdMagnitud(_parms.getMagnitudePCI());

							//Check for repeated component values
							list = _ocPciRegOutComp.getLinea();
							doContinue = false;
							ln = null;
							for (int l = 0; (list != null) && l < list.size(); l++)
							{
								ln = (Linea)list.get(l);
								if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
								&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
								{
									doContinue = true;
									break;
								}
							}

							//If first ocurrence, go ahead
							if (!doContinue)
							{
								//Set Valor
								value = info.getTermRegulConsumosPila();
								totalValue += value;
								strValue = null;
								strValue = CenCmbSieUtil.getFormatoImporte(value);
								strValue = strValue.replace('.', ',');
								line.setValor(strValue);

								//Set Ano Estructura
								line.setAgnoEstructura(_parms.getStructureYear());

								//Set Fecha Valor
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

								//Add component value to list
								_ocPciRegOutComp.getLinea().add(line);
							}
						}
					}
					total = CenCmbSieUtil.getFormatoImporte(totalValue);
	                total = total.replace('.', ',');
					_ocPciRegOutComp.setImpTotalCont(total);
				}

				///////// Expeditions Term //////////

				//Set fuel expeditions term
				_ocPciExpedComp = _ocFactory.createComponenteContable();
				// Built for every company, unlike the outputs and regulation sections.
				line = null;
				b_comprs = false;

				//Set component values
				_ocPciExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPciExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPciExpedComp.setDescHecho(_parms.getDescFuelExpeTerm());
				_ocPciExpedComp.setUnidadDiv(_parms.getUnitTherms() + _parms.getMagnitudePCI());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getTermExpediciones();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelExpedTherms());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitTherms());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudePCI());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPciExpedComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getTermExpediciones() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelExpedTherms());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitTherms());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudePCI());

						//Check for repeated component values
						list = _ocPciExpedComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getTermExpediciones();
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPciExpedComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                _ocPciExpedComp.setImpTotalCont(total);

				//Set fuel expeditions in physical units
				_ocPhUnitsExpedComp = _ocFactory.createComponenteContable();
				line = null;
				b_comprs = false;

				//Set component values
				_ocPhUnitsExpedComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocPhUnitsExpedComp.setSistema(_parms.getCmbSystemProcedence());
				_ocPhUnitsExpedComp.setDescHecho(_parms.getDescFuelExpePhUnits());
				// Uses the same subtype-driven unit and magnitude choice as the consumption
				// physical-units component.
				_ocPhUnitsExpedComp.setUnidadDiv(_parms.getPhysicalUnits());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getCantExpediciones();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(null);

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFuelExpedPhUnits());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						line.setIdUnidad(_parms.getUnitWh());
					}
					else if (tipGasoleo == info.getCodSubtipoCombustible() )
					{
						line.setIdUnidad(_parms.getUnitM3());
					}
					else
					{
						line.setIdUnidad(_parms.getUnitT());
					}

					//Set Magnitud
					if (tipGN == info.getCodSubtipoCombustible() )
					{
						line.setIdMagnitud(_parms.getMagnitudeMPCS());
					}
					else
					{
						line.setIdMagnitud("");
					}

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocPhUnitsExpedComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getCantExpediciones() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFuelExpedPhUnits());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitWh());
						}
						else if (tipGasoleo == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitM3());
						}
						else
						{
							line.setIdUnidad(_parms.getUnitT());
						}

						//Set Magnitud
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						}
						else
						{
							line.setIdMagnitud("");
						}

						//Check for repeated component values
						list = _ocPhUnitsExpedComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getCantExpediciones();
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocPhUnitsExpedComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                _ocPhUnitsExpedComp.setImpTotalCont(total);

				///////// Physical Units Regul //////////

				//Set fuel consumes regul physical units for UFG company
				b_comprs = false;
				// UFG-only. _ocPhUnitsRegConsComp is left untouched for other companies. This
				// section runs after both expedition components, so a failure here does not affect
				// them.
				if (_idCompany.equals("UFG"))
				{
					_ocPhUnitsRegConsComp = _ocFactory.createComponenteContable();
					line = null;

					//Set component values
					_ocPhUnitsRegConsComp.setTipo(_parms.getCompTypeOfficeControl());
					_ocPhUnitsRegConsComp.setSistema(_parms.getCmbSystemProcedence());
					_ocPhUnitsRegConsComp.setDescHecho(_parms.getDescReguConsPhUnits());
					_ocPhUnitsRegConsComp.setUnidadDiv(_parms.getPhysicalUnits());

					//Chek 0 values
					process = true;
					sum = 0.0;
					for (int i = 0; i < data.size(); i++)
					{
						info = (CencmbInfoDespacho)data.get(i);
						sum += info.getCantRegulConsumos();
					}

					//If 0 build fake component values
					if (sum == 0.0)
					{
						process = false;
						info = (CencmbInfoDespacho)data.get(0);

						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(null);

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndReguConsPhUnits());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitWh());
						}
						else if (tipGasoleo == info.getCodSubtipoCombustible() )
						{
							line.setIdUnidad(_parms.getUnitM3());
						}
						else
						{
							line.setIdUnidad(_parms.getUnitT());
						}

						//Set Magnitud
						if (tipGN == info.getCodSubtipoCombustible() )
						{
							line.setIdMagnitud(_parms.getMagnitudeMPCS());
						}
						else
						{
							line.setIdMagnitud("");
						}

						//Set Valor
						line.setValor("");

						//Set Ano Estructura
						line.setAgnoEstructura(_parms.getStructureYear());

						//Set Fecha Valor
						line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

						//Add component value to list
						_ocPhUnitsRegConsComp.getLinea().add(line);
					}

					//Iterate Office Control consumption data
					period = null;
					totalValue = 0.0;
					for (int i = 0; i < data.size() && process; i++)
					{
						info = (CencmbInfoDespacho)data.get(i);

						//Check 0 values
						if (info.getCantRegulConsumos() != 0.0)
						{
							//Build new component line
							try
							{
								line = _ocFactory.createLinea();
							}
							catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

							//Set Id period
							period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
							line.setIdPeriodo(period);

							//Set Id UP
							idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
									info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
							line.setIdUP(idUpGroupType);

							//Set Id Empresa
							line.setIdEmpresa(_idCompany);

							//Set Id Money
							line.setIdMoneda(null);

							//Set Id Concepto
							line.setIdConcepto(_parms.getIndReguConsPhUnits());

							//set Id Indicador
							line.setIdIndicador(_parms.getIncurredMonthly());

							//Set Id Informe
							line.setIdInforme(_parms.getReportId());

							//Set Unidad
							if (tipGN == info.getCodSubtipoCombustible() )
							{
								line.setIdUnidad(_parms.getUnitWh());
							}
							else if (tipGasoleo == info.getCodSubtipoCombustible() )
							{
								line.setIdUnidad(_parms.getUnitM3());
							}
							else
							{
								line.setIdUnidad(_parms.getUnitT());
							}

							//Set Magnitud
							if (tipGN == info.getCodSubtipoCombustible() )
							{
								line.setIdMagnitud(_parms.getMagnitudeMPCS());
							}
							else
							{
								line.setIdMagnitud("");
							}

							//Check for repeated component values
							list = _ocPhUnitsRegConsComp.getLinea();
							doContinue = false;
							ln = null;
							for (int l = 0; (list != null) && l < list.size(); l++)
							{
								ln = (Linea)list.get(l);
								if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
								&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
								{
									doContinue = true;
									break;
								}
							}

							//If first ocurrence, go ahead
							if (!doContinue)
							{
								//Set Valor
								value = info.getCantRegulConsumos();
								totalValue += value;
								strValue = null;
								strValue = CenCmbSieUtil.getFormatoImporte(value);
								strValue = strValue.replace('.', ',');
								line.setValor(strValue);

								//Set Ano Estructura
								line.setAgnoEstructura(_parms.getStructureYear());

								//Set Fecha Valor
								line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

								//Add component value to list
								_ocPhUnitsRegConsComp.getLinea().add(line);
							}
						}
					}
					total = CenCmbSieUtil.getFormatoImporte(totalValue);
	                total = total.replace('.', ',');
					_ocPhUnitsRegConsComp.setImpTotalCont(total);
				}

				///////// Tolls Fixed //////////

				//Set money tolls
				_ocEurFuelFTollComp = _ocFactory.createComponenteContable();
				line = null;
				b_comprs = false;

				//Set component values
				_ocEurFuelFTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelFTollComp.setSistema(_parms.getCmbSystemProcedence());
				// Shares the description with the EUR consumption component and the variable-tolls
				// component. Only the concept id, IndFTollsKEur, tells the fixed-tolls lines
				// apart.
				_ocEurFuelFTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelFTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getValPeajeFijo();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(_parms.getMoneyEuro());

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndFTollsKEur());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitEuro());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudeEuro());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocEurFuelFTollComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getValPeajeFijo() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(_parms.getMoneyEuro());

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndFTollsKEur());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitEuro());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						//Check for repeated component values
						list = _ocEurFuelFTollComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getValPeajeFijo() / divFactor;
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocEurFuelFTollComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                _ocEurFuelFTollComp.setImpTotalCont(total);

				///////// Tolls Variables //////////

				//Set variable money tolls
				b_comprs = false;
				// b_comprs is reset before the component is created here, the reverse of the other
				// sections. The order has no effect on the result.
				_ocEurFuelVTollComp = _ocFactory.createComponenteContable();
				line = null;

				//Set component values
				_ocEurFuelVTollComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelVTollComp.setSistema(_parms.getCmbSystemProcedence());
				// Same description as the fixed tolls. Lines are told apart by the concept id,
				// IndVTollsKEur.
				_ocEurFuelVTollComp.setDescHecho(_parms.getDescFuelConsKeur());
				_ocEurFuelVTollComp.setUnidadDiv(_parms.getMagnitudeEuro() + _parms.getUnitEuro());

				//Chek 0 values
				process = true;
				sum = 0.0;
				for (int i = 0; i < data.size(); i++)
				{
					info = (CencmbInfoDespacho)data.get(i);
					sum += info.getValPeajeVar();
				}

				//If 0 build fake component values
				if (sum == 0.0)
				{
					process = false;
					info = (CencmbInfoDespacho)data.get(0);

					//Build new component line
					try
					{
						line = _ocFactory.createLinea();
					}
					catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

					//Set Id period
					period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
					line.setIdPeriodo(period);

					//Set Id UP
					idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
							info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
					line.setIdUP(idUpGroupType);

					//Set Id Empresa
					line.setIdEmpresa(_idCompany);

					//Set Id Money
					line.setIdMoneda(_parms.getMoneyEuro());

					//Set Id Concepto
					line.setIdConcepto(_parms.getIndVTollsKEur());

					//set Id Indicador
					line.setIdIndicador(_parms.getIncurredMonthly());

					//Set Id Informe
					line.setIdInforme(_parms.getReportId());

					//Set Unidad
					line.setIdUnidad(_parms.getUnitEuro());

					//Set Magnitud
					line.setIdMagnitud(_parms.getMagnitudeEuro());

					//Set Valor
					line.setValor("");

					//Set Ano Estructura
					line.setAgnoEstructura(_parms.getStructureYear());

					//Set Fecha Valor
					line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

					//Add component value to list
					_ocEurFuelVTollComp.getLinea().add(line);
				}

				//Iterate Office Control consumption data
				period = null;
				totalValue = 0.0;
				for (int i = 0; i < data.size() && process; i++)
				{
					info = (CencmbInfoDespacho)data.get(i);

					//Check 0 values
					if (info.getValPeajeVar() != 0.0)
					{
						//Build new component line
						try
						{
							line = _ocFactory.createLinea();
						}
						catch (JAXBException e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }

						//Set Id period
						period = CenCmbDate.getDateString(info.getPeriodo(), "yyyyMM");
						line.setIdPeriodo(period);

						//Set Id UP
						idUpGroupType = getIdUpGroupType(info.getCodCentral(), info.getCodGrupo(), 
								info.getCodTipoCombustible(), info.getCodSubtipoCombustible(), b_comprs);
						line.setIdUP(idUpGroupType);

						//Set Id Empresa
						line.setIdEmpresa(_idCompany);

						//Set Id Money
						line.setIdMoneda(_parms.getMoneyEuro());

						//Set Id Concepto
						line.setIdConcepto(_parms.getIndVTollsKEur());

						//set Id Indicador
						line.setIdIndicador(_parms.getIncurredMonthly());

						//Set Id Informe
						line.setIdInforme(_parms.getReportId());

						//Set Unidad
						line.setIdUnidad(_parms.getUnitEuro());

						//Set Magnitud
						line.setIdMagnitud(_parms.getMagnitudeEuro());

						//Check for repeated component values
						list = _ocEurFuelVTollComp.getLinea();
						doContinue = false;
						ln = null;
						for (int l = 0; (list != null) && l < list.size(); l++)
						{
							ln = (Linea)list.get(l);
							if (ln.getIdUP().equals(line.getIdUP()) && ln.getIdUnidad().equals(line.getIdUnidad())
							&& ln.getIdMagnitud().equals(line.getIdMagnitud()))
							{
								doContinue = true;
								break;
							}
						}

						//If first ocurrence, go ahead
						if (!doContinue)
						{
							//Set Valor
							value = info.getValPeajeVar() / divFactor;
							totalValue += value;
							strValue = null;
							strValue = CenCmbSieUtil.getFormatoImporte(value);
							strValue = strValue.replace('.', ',');
							line.setValor(strValue);

							//Set Ano Estructura
							line.setAgnoEstructura(_parms.getStructureYear());

							//Set Fecha Valor
							line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));

							//Add component value to list
							_ocEurFuelVTollComp.getLinea().add(line);
						}
					}
				}
				total = CenCmbSieUtil.getFormatoImporte(totalValue);
				total = total.replace('.', ',');
                // This is the last component built. If any earlier step throws, this field keeps
                // the value from a previous call.
                _ocEurFuelVTollComp.setImpTotalCont(total);
			}
		}
		catch (Exception e) { _log.error("Error setOfficeControlConsumptions: " + e.getMessage()); }
	}
}
