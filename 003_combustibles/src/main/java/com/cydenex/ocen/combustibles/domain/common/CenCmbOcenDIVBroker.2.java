package com.cydenex.ocen.combustibles.domain.common;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;

/**
 * Collects, for one dispatch, the data needed to generate compensating (abono) concepts. Each
 * concept keeps a status flag, an IdCc identifier and an OR reference. Pci fields are filled from
 * the source's Term getters, Eur fields from its Val getters and PhUnits fields from its Cant
 * getters.
 */
public class CenCmbOcenDIVBroker {
	
	
	/**
	 * Shared by the entry and consumption loaders. Whichever loader runs last decides this value,
	 * and a source without an accounting fact id resets it to null.
	 */
	private String _idHecho = null;
	
	//	Identificadores para abono del concepto  
	
	// FUEL CONSUMIDO	
	private String _ocPciFuelConIdCc = null;
	private String _ocEurFuelConIdCc = null;
	private String _ocPhUnitsFuelConIdCc = null;
	
	private String _ocPciFuelOutIdCc = null;		// En caso de consumos de pila	
	
	//  FUEL COMPRAS EN EL PERIODO
	private String _ocPciFuelPurIdCc = null;
	private String _ocEurFuelPurIdCc = null;
	private String _ocPhUnitsFuelPurIdCc = null;
	//	EXISTENCIAS AL FINAL DEL PERIODO
	private String _ocPciFuelExisIdCc = null;
	private String _ocEurFuelExisIdCc = null;
	private String _ocPhUnitsFuelExisIdCc = null;
	
	//	FUEL AJUSTE 
	// Regulaciones bajas (menos consumo)
	private String _ocPciRegOutIdCc= null;
	private String _ocPhUnitsRegConsIdCc = null;
	
	//	Regulaciones altas (compras y existencias)
	private String _ocPciRegPurIdCc = null;
	private String _ocPhUnitsRegPurIdCc = null;
	private String _ocPciRegExisIdCc = null;
	private String _ocEurRegExisIdCc = null;
	private String _ocPhUnitsRegExisIdCc = null;

	//	FUEL EXPEDIDO (TRANSPORTE)
	private String _ocPciExpedIdCc = null;;
	private String _ocPhUnitsExpedIdCc = null;
	
	//	FUEL TRANSVASADO (REGASIFICADO O LICUADO SEGUN DESTINO)
	private String _ocPciTransIdCc = null;
	private String _ocPhUnitsTransIdCc = null;

	//-----------------------------------------------------------		
	
	//	HECHOS COMPENSADOS: Referencias a abonar 
	
	//  FUEL CONSUMIDO
	private String _ocPciFuelConOR = null;
	
	private String _ocEurFuelConOR = null;
	private String _ocPhUnitsFuelConOR = null;
	
	private String _ocPciFuelOutOR = null;		// En caso de consumos de pila
	
	//  FUEL COMPRAS EN EL PERIODO
	private String _ocPciFuelPurOR = null;
	private String _ocEurFuelPurOR = null;
	
	//-----------------------------------------------------------
	
	//	EXISTENCIAS AL FINAL DEL PERIODO
	private String _ocPciFuelExisOR = null;
	private String _ocEurFuelExisOR = null;

	//	FUEL AJUSTE 
	// Regulaciones bajas (menos consumo)
	
	private String _ocPciRegOutOR= null;

	//	Regulaciones altas (compras y existencias)
	private String _ocPciRegPurOR = null;
	private String _ocPciRegExisOR = null;
	
	//	FUEL EXPEDIDO (TRANSPORTE)
	private String _ocPciExpedOR = null;;
	private String _ocPhUnitsExpedOR = null;
	
	//	REGULACIONES Y FUEL TRANSVASADO EN EL PERIODO
	private String _ocPhUnitsRegConsOR = null;
	private String _ocPciTransOR = null;
	private String _ocPhUnitsRegPurOR = null;
	
	private String _ocEurRegExisOR = null;
	private String _ocPhUnitsRegExisOR = null;
	
	private String _ocPhUnitsTransOR = null;
	
	//-----------------------------------------------------------	
	
	//	INDICADORES de Generar Conceptos de abono. 
	
	//////////////////////  DESPACHOS
	
	//  FUEL CONSUMIDO
	private String _pciFuelConStatus = null;
	private String _eurFuelConStatus = null;
	private String _phUnitsFuelConStatus = null; 
	
	//  FUEL CONSUMIDO POR PILA
	private String _pciFuelOutStatus = null;   // En caso de consumos de pila
	
	//	COMPRAS FUEL EN EL PERIODO
	private String _pciFuelPurStatus = null;  
	private String _eurFuelPurStatus = null;  
	private String _phUnitsFuelPurStatus = null;  
	
	//	EXISTENCIAS AL FINAL DEL PERIODO 
	private String _pciFuelExisStatus = null;
	private String _eurFuelExisStatus = null;
	private String _phUnitsFuelExisStatus = null;
	
	//	REGULACIONES
	// Regulaciones bajas (menos consumo)
	private String _pciRegOutStatus = null;
		
	//	Regulaciones altas (compras y existencias)
	private String _pciRegPurStatus = null;  
	private String _phUnitsRegPurStatus = null; 
	
	private String _pciRegExisStatus = null;
	private String _eurRegExisStatus = null;
	private String _phUnitsRegExisStatus = null;
	
	//	FUEL EXPEDIDO (TRANSPORTE)
	private String _pciExpedStatus = null;
	private String _phUnitsExpedStatus = null;

	//  REGULACIONES DE CONSUMOS
	private String _phUnitsRegConsStatus=null;
		
	//	FUEL TRANSVASADO EN EL PERIODO (REGASIFICADO O LICUADO SEGUN DESTINO)
	
	private String _pciTransStatus = null;
	private String _phUnitsTransStatus = null;
	
	// PEAJES
	// Peajes fijos
	private String _eurFuelFTollStatus = null;	
	private String _ocEurFuelFTollIdCc = null;
	private String _ocEurFuelFTollOR   = null;
	
	// Peajes variables
	private String _eurFuelVTollStatus = null;
	// Identificadores para abono del concepto  
	private String _ocEurFuelVTollIdCc = null;
	// Referencias a abonar 	
	private String _ocEurFuelVTollOR = null;
	
	/**
	 * Loads the entry side: purchases, end-of-period stock, their regulations and transfers. It
	 * sets none of the consumption, pila, shipment, consumption-regulation or toll fields, so it
	 * can be combined with saveConsumptionsHecCompIdsAndOR on the same broker; only _idHecho is
	 * written by both.
	 */
	private void saveEntriesHecCompIdsAndOR(CencmbInfoDespacho info) {
		
	 	// Status flags are always overwritten with whatever the source returns, so a flag from an
	 	// earlier call never survives.
	 	_pciFuelPurStatus= info.getFlagTermCompras(); 	// compras relizadas PCI	
		// IdCc and OR values are copied only when the source reports them as non-null. Otherwise
		// the value from an earlier call is kept, so a broker reused across records can pair a
		// fresh flag with an older identifier or reference.
		if (!info.isNullIdCcTermCompras()) 				// Identificador PCI
			_ocPciFuelPurIdCc =  info.getIdCcTermCompras(); 
		if (!info.isNullRoTermCompras()) 
			_ocPciFuelPurOR =  info.getRoTermCompras();
	
		_eurFuelPurStatus= info.getFlagValCompras();
		if (!info.isNullIdCcValCompras()) {
			_ocEurFuelPurIdCc =  info.getIdCcValCompras();
		}
		if (!info.isNullRoValCompras()) 
			_ocEurFuelPurOR =  info.getRoValCompras();
		
		_phUnitsFuelPurStatus= info.getFlagCantCompras();
		if (!info.isNullIdCcCantCompras()) {
			_ocPhUnitsFuelPurIdCc =  info.getIdCcCantCompras();
		}
		if (!info.isNullRoCantCompras()) {
			_ocEurFuelPurOR =  info.getRoCantCompras();
		}
		
		_pciFuelExisStatus= info.getFlagTermExistencias(); // existencias al final del periodo
		if (!info.isNullIdCcTermExistencias()) {
			_ocPciFuelExisIdCc =  info.getIdCcTermExistencias();
		}
		if (!info.isNullRoTermExistencias()) {
			_ocPciFuelExisOR =  info.getRoTermExistencias();
		}
	
		_eurFuelExisStatus= info.getFlagValExistencias();
		if (!info.isNullIdCcValExistencias()) {
			_ocEurFuelExisIdCc =  info.getIdCcValExistencias();
		}
		if (!info.isNullRoValExistencias()) {
			_ocEurFuelExisOR = info.getRoValExistencias();
		}
		
		_phUnitsFuelExisStatus= info.getFlagCantExistencias();
		if (!info.isNullIdCcCantExistencias()) {
			_ocPhUnitsFuelExisIdCc =  info.getIdCcCantExistencias();
		}
		if (!info.isNullRoCantExistencias()) {
			_ocEurFuelExisOR =  info.getRoCantExistencias();
		}
		
		// Regulation concepts follow the same rule: the flag is always replaced, while the
		// identifier and reference are replaced only when present.
		_pciRegPurStatus = info.getFlagTermRegulCompras();  	// ajuste para ser igual a las compras
		if (!info.isNullIdCcTermRegulCompras()) {
			_ocPciRegPurIdCc = info.getIdCcTermRegulCompras();
		}
		if (!info.isNullRoTermRegulCompras()) {
			_ocPciRegPurOR = info.getRoTermRegulCompras();
		}
		_phUnitsRegPurStatus = info.getFlagCantRegulCompras();
		if (!info.isNullIdCcCantRegulCompras()) {
			_ocPhUnitsRegPurIdCc = info.getIdCcCantRegulCompras();
		}
		if (!info.isNullRoCantRegulCompras()) {
			_ocPhUnitsRegPurOR = info.getRoCantRegulCompras();
		}
		_pciRegExisStatus = info.getFlagTermRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcTermRegulExistencias()) {
			_ocPciRegExisIdCc = info.getIdCcTermRegulExistencias();
		}
		if (!info.isNullRoTermRegulExistencias()) {
			_ocPciRegExisOR = info.getRoTermRegulExistencias();
		}
		_eurRegExisStatus = info.getFlagValRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcValRegulExistencias()) {
			_ocEurRegExisIdCc = info.getIdCcValRegulExistencias();
		}
		if (!info.isNullRoValRegulExistencias()) {
			_ocEurRegExisOR = info.getRoValRegulExistencias();
		}
		_phUnitsRegExisStatus = info.getFlagCantRegulExistencias();	
		if (!info.isNullIdCcCantRegulExistencias()) {
			_ocPhUnitsRegExisIdCc = info.getIdCcCantRegulExistencias();
		}
		if (!info.isNullRoCantRegulExistencias()) {
			_ocPhUnitsRegExisOR = info.getRoCantRegulExistencias();
		}
		// Transfers carry only Pci and PhUnits concepts; no Eur field is set for them.
		_pciTransStatus = info.getFlagTermTrasvases();	
		if (!info.isNullIdCcTermTrasvases()) {
			_ocPciTransIdCc = info.getIdCcTermTrasvases();
		}
		if (!info.isNullRoTermTrasvases()) {
			_ocPciTransOR = info.getRoTermTrasvases();
		}
		
		_phUnitsTransStatus= info.getFlagCantTrasvases();
		if (!info.isNullIdCcCantTrasvases()) {
			_ocPhUnitsTransIdCc = info.getIdCcCantTrasvases();
		}		
		if (!info.isNullRoCantTrasvases()) {
			_ocPhUnitsTransOR = info.getRoCantTrasvases();
		}		
		
		// Unlike IdCc and OR values, the fact id is cleared when absent. It therefore always
		// reflects the latest record loaded, never a leftover from an earlier one.
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
	}
	
	/**
	 * Same field mapping as saveEntriesHecCompIdsAndOR, read from a deviations record instead of a
	 * dispatch record. A concept added to or moved in one loader has to be mirrored here, or
	 * dispatches and deviations will fill different fields.
	 */
	private void saveEntriesHecCompIdsAndORDeviations(CencmbInfoDespachoDesvios info) {
		
	 	_pciFuelPurStatus= info.getFlagTermCompras(); 	// compras relizadas PCI	
		if (!info.isNullIdCcTermCompras()) 				// Identificador PCI
			_ocPciFuelPurIdCc =  info.getIdCcTermCompras(); 
		if (!info.isNullRoTermCompras()) 
			_ocPciFuelPurOR =  info.getRoTermCompras();
	
		_eurFuelPurStatus= info.getFlagValCompras();
		if (!info.isNullIdCcValCompras()) {
			_ocEurFuelPurIdCc =  info.getIdCcValCompras();
		}
		if (!info.isNullRoValCompras()) 
			_ocEurFuelPurOR =  info.getRoValCompras();
		
		_phUnitsFuelPurStatus= info.getFlagCantCompras();
		if (!info.isNullIdCcCantCompras()) {
			_ocPhUnitsFuelPurIdCc =  info.getIdCcCantCompras();
		}
		if (!info.isNullRoCantCompras()) {
			_ocEurFuelPurOR =  info.getRoCantCompras();
		}
		
		_pciFuelExisStatus= info.getFlagTermExistencias(); // existencias al final del periodo
		if (!info.isNullIdCcTermExistencias()) {
			_ocPciFuelExisIdCc =  info.getIdCcTermExistencias();
		}
		if (!info.isNullRoTermExistencias()) {
			_ocPciFuelExisOR =  info.getRoTermExistencias();
		}
	
		_eurFuelExisStatus= info.getFlagValExistencias();
		if (!info.isNullIdCcValExistencias()) {
			_ocEurFuelExisIdCc =  info.getIdCcValExistencias();
		}
		if (!info.isNullRoValExistencias()) {
			_ocEurFuelExisOR = info.getRoValExistencias();
		}
		
		_phUnitsFuelExisStatus= info.getFlagCantExistencias();
		if (!info.isNullIdCcCantExistencias()) {
			_ocPhUnitsFuelExisIdCc =  info.getIdCcCantExistencias();
		}
		if (!info.isNullRoCantExistencias()) {
			_ocEurFuelExisOR =  info.getRoCantExistencias();
		}
		
		_pciRegPurStatus = info.getFlagTermRegulCompras();  	// ajuste para ser igual a las compras
		if (!info.isNullIdCcTermRegulCompras()) {
			_ocPciRegPurIdCc = info.getIdCcTermRegulCompras();
		}
		if (!info.isNullRoTermRegulCompras()) {
			_ocPciRegPurOR = info.getRoTermRegulCompras();
		}
		_phUnitsRegPurStatus = info.getFlagCantRegulCompras();
		if (!info.isNullIdCcCantRegulCompras()) {
			_ocPhUnitsRegPurIdCc = info.getIdCcCantRegulCompras();
		}
		if (!info.isNullRoCantRegulCompras()) {
			_ocPhUnitsRegPurOR = info.getRoCantRegulCompras();
		}
		_pciRegExisStatus = info.getFlagTermRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcTermRegulExistencias()) {
			_ocPciRegExisIdCc = info.getIdCcTermRegulExistencias();
		}
		if (!info.isNullRoTermRegulExistencias()) {
			_ocPciRegExisOR = info.getRoTermRegulExistencias();
		}
		_eurRegExisStatus = info.getFlagValRegulExistencias();	// ajuste para ser igual a las existencias
		if (!info.isNullIdCcValRegulExistencias()) {
			_ocEurRegExisIdCc = info.getIdCcValRegulExistencias();
		}
		if (!info.isNullRoValRegulExistencias()) {
			_ocEurRegExisOR = info.getRoValRegulExistencias();
		}
		_phUnitsRegExisStatus = info.getFlagCantRegulExistencias();	
		if (!info.isNullIdCcCantRegulExistencias()) {
			_ocPhUnitsRegExisIdCc = info.getIdCcCantRegulExistencias();
		}
		if (!info.isNullRoCantRegulExistencias()) {
			_ocPhUnitsRegExisOR = info.getRoCantRegulExistencias();
		}
		_pciTransStatus = info.getFlagTermTrasvases();	
		if (!info.isNullIdCcTermTrasvases()) {
			_ocPciTransIdCc = info.getIdCcTermTrasvases();
		}
		if (!info.isNullRoTermTrasvases()) {
			_ocPciTransOR = info.getRoTermTrasvases();
		}
		
		_phUnitsTransStatus= info.getFlagCantTrasvases();
		if (!info.isNullIdCcCantTrasvases()) {
			_ocPhUnitsTransIdCc = info.getIdCcCantTrasvases();
		}		
		if (!info.isNullRoCantTrasvases()) {
			_ocPhUnitsTransOR = info.getRoCantTrasvases();
		}		
		
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
	}
	
	/**
	 * Loads the consumption side: consumption, pila consumption and its regulation, shipments,
	 * consumption regulations, and fixed and variable tolls. It sets none of the purchase, stock
	 * or transfer fields.
	 */
	private void saveConsumptionsHecCompIdsAndOR(CencmbInfoDespacho info) {
		 	
	 	_pciFuelConStatus= info.getFlagTermConsumos();
		if (!info.isNullIdCcTermConsumos()) {
			_ocPciFuelConIdCc =  info.getIdCcTermConsumos(); 
		}
		if (!info.isNullRoTermConsumos()) {
			_ocPciFuelConOR =  info.getRoTermConsumos();
		}
		
		_eurFuelConStatus= info.getFlagValConsumos();
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelConIdCc =  info.getIdCcValConsumos();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelConOR =  info.getRoValConsumos();
		}
		
		_phUnitsFuelConStatus= info.getFlagCantConsumos();
		if (!info.isNullIdCcCantConsumos()) {
			_ocPhUnitsFuelConIdCc =  info.getIdCcCantConsumos();
		}
		if (!info.isNullRoCantConsumos()) {
			_ocPhUnitsFuelConOR =  info.getRoCantConsumos();
		}
		
		// Pila consumption and its regulation carry only a Pci concept; this broker has no Eur or
		// PhUnits field for them.
		_pciFuelOutStatus= info.getFlagTermConsumosPila();// Consumos de pila
		if (!info.isNullIdCcTermConsumosPila()) {
			_ocPciFuelOutIdCc =  info.getIdCcTermConsumosPila();
		}
		if (!info.isNullRoTermConsumosPila()) {
			_ocPciFuelOutOR =  info.getRoTermConsumosPila();
		}
		
		_pciRegOutStatus = info.getFlagTermRegulConsumosPila();	// ajuste de los consumos de pila
		if (!info.isNullIdCcTermRegulConsumosPila()) {
			_ocPciRegOutIdCc = info.getIdCcTermRegulConsumosPila();	
		}
		if (!info.isNullRoTermRegulConsumosPila()) {
			_ocPciRegOutOR = info.getRoTermRegulConsumosPila();
		}		
		// Shipments carry Pci and PhUnits concepts only.
		_pciExpedStatus = info.getFlagTermExpediciones();	
		if (!info.isNullIdCcTermExpediciones()) {
			_ocPciExpedIdCc = info.getIdCcTermExpediciones();	
		}
		if (!info.isNullRoTermExpediciones()) {
			_ocPciExpedOR = info.getRoTermExpediciones();	
		}
		_phUnitsExpedStatus = info.getFlagCantExpediciones();	
		if (!info.isNullIdCcCantExpediciones()) {
			_ocPhUnitsExpedIdCc = info.getIdCcCantExpediciones();	
		}
		if (!info.isNullRoCantExpediciones()) {
			_ocPhUnitsExpedOR = info.getRoCantExpediciones();	
		}
		_phUnitsRegConsStatus = info.getFlagCantRegulConsumos();
		if (!info.isNullIdCcCantRegulConsumos()) {
			_ocPhUnitsRegConsIdCc = info.getIdCcCantRegulConsumos();
		}
		if (!info.isNullRoCantRegulConsumos()) {
			_ocPhUnitsRegConsOR = info.getRoCantRegulConsumos();
		}
		// Setting the fact id here replaces any value left by the entry loader, including with
		// null when this record has none.
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
		
		_eurFuelFTollStatus = info.getFlagValPeajeFijo();	
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelFTollIdCc = info.getIdCcValPeajeFijo();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelFTollOR = info.getRoValPeajeFijo();
		}
		
		_eurFuelVTollStatus = info.getFlagValPeajeVar();	
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelVTollIdCc = info.getIdCcValPeajeVar();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelVTollOR = info.getRoValPeajeVar();
		}
	}
	
	/**
	 * Deviation counterpart of saveConsumptionsHecCompIdsAndOR, with the same field mapping; keep
	 * the two in step.
	 */
	private void saveConsumptionsHecCompIdsAndORDeviations(CencmbInfoDespachoDesvios info) {
		 	
	 	_pciFuelConStatus= info.getFlagTermConsumos();
		if (!info.isNullIdCcTermConsumos()) {
			_ocPciFuelConIdCc =  info.getIdCcTermConsumos(); 
		}
		if (!info.isNullRoTermConsumos()) {
			_ocPciFuelConOR =  info.getRoTermConsumos();
		}
		
		_eurFuelConStatus= info.getFlagValConsumos();
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelConIdCc =  info.getIdCcValConsumos();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelConOR =  info.getRoValConsumos();
		}
		
		_phUnitsFuelConStatus= info.getFlagCantConsumos();
		if (!info.isNullIdCcCantConsumos()) {
			_ocPhUnitsFuelConIdCc =  info.getIdCcCantConsumos();
		}
		if (!info.isNullRoCantConsumos()) {
			_ocPhUnitsFuelConOR =  info.getRoCantConsumos();
		}
		
		_pciFuelOutStatus= info.getFlagTermConsumosPila();// Consumos de pila
		if (!info.isNullIdCcTermConsumosPila()) {
			_ocPciFuelOutIdCc =  info.getIdCcTermConsumosPila();
		}
		if (!info.isNullRoTermConsumosPila()) {
			_ocPciFuelOutOR =  info.getRoTermConsumosPila();
		}
		
		_pciRegOutStatus = info.getFlagTermRegulConsumosPila();	// ajuste de los consumos de pila
		if (!info.isNullIdCcTermRegulConsumosPila()) {
			_ocPciRegOutIdCc = info.getIdCcTermRegulConsumosPila();	
		}
		if (!info.isNullRoTermRegulConsumosPila()) {
			_ocPciRegOutOR = info.getRoTermRegulConsumosPila();
		}		
		_pciExpedStatus = info.getFlagTermExpediciones();	
		if (!info.isNullIdCcTermExpediciones()) {
			_ocPciExpedIdCc = info.getIdCcTermExpediciones();	
		}
		if (!info.isNullRoTermExpediciones()) {
			_ocPciExpedOR = info.getRoTermExpediciones();	
		}
		_phUnitsExpedStatus = info.getFlagCantExpediciones();	
		if (!info.isNullIdCcCantExpediciones()) {
			_ocPhUnitsExpedIdCc = info.getIdCcCantExpediciones();	
		}
		if (!info.isNullRoCantExpediciones()) {
			_ocPhUnitsExpedOR = info.getRoCantExpediciones();	
		}
		_phUnitsRegConsStatus = info.getFlagCantRegulConsumos();
		if (!info.isNullIdCcCantRegulConsumos()) {
			_ocPhUnitsRegConsIdCc = info.getIdCcCantRegulConsumos();
		}
		if (!info.isNullRoCantRegulConsumos()) {
			_ocPhUnitsRegConsOR = info.getRoCantRegulConsumos();
		}
		if (!info.isNullIdHechoContable()) {
			_idHecho = info.getIdHechoContable();
		} else {
			_idHecho = null;
		}
		
		_eurFuelFTollStatus = info.getFlagValPeajeFijo();	
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelFTollIdCc = info.getIdCcValPeajeFijo();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelFTollOR = info.getRoValPeajeFijo();
		}
		
		_eurFuelVTollStatus = info.getFlagValPeajeVar();	
		if (!info.isNullIdCcValConsumos()) {
			_ocEurFuelVTollIdCc = info.getIdCcValPeajeVar();
		}
		if (!info.isNullRoValConsumos()) {
			_ocEurFuelVTollOR = info.getRoValPeajeVar();
		}
	}
}
