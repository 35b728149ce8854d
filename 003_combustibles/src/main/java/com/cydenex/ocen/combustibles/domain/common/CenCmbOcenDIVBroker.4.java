package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.components.DESFtpCont.Linea;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.util.log.Log;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Builds the accounting components sent to the DIV from fuel deviation rows. There are three
 * purchase components, six stock components and two transfer components. Each component holds one
 * line per row with a nonzero amount. The finished components are kept in the fields below.
 */
public class CenCmbOcenDIVBroker {

    /**
     * Company id copied from the last non-empty call. Every line built in that call carries it as
     * IdEmpresa, and it decides whether the stock components are built.
     */
    private String _idCompany = null;
	private Log _log = null;
	private CenCmbOfficeControlConstants _parms = null;
	/**
	 * Recreated on every call with a non-empty vector. An empty vector leaves it, and every
	 * component field, exactly as the previous call left them.
	 */
	private com.cydenex.div.components.DESFtpCont.ObjectFactory _ocFactory = null;
	/**
	 * One field per component, overwritten each time its block runs. The stock components are only
	 * rebuilt for the company tested below, so for any other company this call leaves them
	 * untouched.
	 */
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelPurComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelPurComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelExisComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelExisComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelExisComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegPurComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegPurComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegExisComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegExisComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciTransComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsTransComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurRegExisComp =null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelPurComp =null;

	// Rellena los componentes contables de compras, existencias, regulacion y trasvases con los datos de desvios
	public void setOfficeControlEntriesDeviations(Vector data, String idCompany){
	    // Every block follows the same pattern. It sums one amount across all rows. If the sum is
	    // exactly zero, it adds one placeholder line with an empty value, taken from the first
	    // row. Otherwise it adds one line per row whose amount is nonzero. Each line's value is
	    // formatted with a decimal comma. The component total comes from the same values.
	    CencmbInfoDespachoDesvios info = null;
		Linea line = null;
		double sum = 0;
		boolean bComprs = false; // Determinados grupos de HEC Compras (El resto se compara con HEC Existencias)
		String period = null;
		String idUpGroupType = null;
		double value = 0;
		String strValue = null;
		double totalValue = 0;
		String total = null;
		// Divisor applied only to the euro amounts. It must be nonzero.
		long divFactor = 0;
		// Set to false when a block's sum is zero. That skips the per-row loop, so the placeholder
		// is the block's only line.
		boolean process = true;
		long tipGN = 0;
		long tipGasoleo = 0;
		
        // Any exception thrown below, including a NullPointerException, is caught by the single
        // catch at the end and only logged. Components built before the failure stay assigned.
        // Later ones keep their previous values.
        try {
        // Se recorre el Vector y se establecen las lineas de los componentes contables
        if (data.size()>0) {
        	// Nothing is built for an empty vector, because every block reads data.get(0) for its
        	// placeholder.
        	_ocFactory = new com.cydenex.div.components.DESFtpCont.ObjectFactory();
            
        	// Se toma el primer elemento sin grupo informado (o el ultimo si todos lo tienen)
        	for (int i=0;i<data.size();i++) {
        		// After this loop, info is the first row with no group code. If every row has one,
        		// it is the last row. Only this row is passed to
        		// saveEntriesHecCompIdsAndORDeviations.
        		info = (CencmbInfoDespachoDesvios)data.get(i);
        		if (info.isNullCodGrupo())
        			break;
        	}
        	// Assigned before any line is created, so every line in this call carries the new
        	// company id.
        	_idCompany = idCompany;
	        	
        	// Obtenemos primero idHecho, idComp e idOR de los HechoComponente del DIV
	    	saveEntriesHecCompIdsAndORDeviations(info);
	    	// Read once per call and used for every euro component below.
	    	divFactor = _parms.getValueDivFactor();
	    	// Both fuel subtypes are parsed from their text form. A non-numeric value throws
	    	// NumberFormatException here, which reaches the outer catch before any component is
	    	// built.
	    	tipGN = new Long(_parms.getPhysicalUnitsGN().toString()).longValue();
	    	tipGasoleo = new Long(_parms.getPhysicalUnitsGasoleo().toString()).longValue();
	    	
        	// ***************** PCI. Compras/almacenamiento de combustibles: Poder calorífico del suministro. *****************
   			_ocPciFuelPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			// True only for the three fuel purchase components. Every other block passes false to
   			// getIdUpGroupType, including the regulation purchases.
   			bComprs = true;

   			_ocPciFuelPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPciFuelPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPciFuelPurComp.setDescHecho(_parms.getDescFuelPurcTerm());
			// Therm components declare the unit followed by the magnitude. The euro components
			// below put the magnitude first.
			_ocPciFuelPurComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
			
			// Both the process flag and the sum must be reset at the start of each block, or a
			// previous block's result would decide this one.
			process = true;
			sum = 0;
   			// The sum only decides between the placeholder and the per-row lines. It is not the
   			// reported total.
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getTermCompras();
        	}
   			// The test is on the net sum, not on each row. Rows of 5 and -5 sum to 0, so only the
   			// empty placeholder is sent and the total is formatted from 0, even though both rows
   			// are nonzero.
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                // The placeholder always takes its period, group and fuel codes from the first
                // row, whichever row was chosen above.
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			// The period id is the row's period formatted as four digits of year followed by
	   			// two of month.
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelPurcTherms());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitTherms());
	   			line.setIdMagnitud(_parms.getMagnitudePCI());
	   			// An empty value string marks the placeholder line. Lines with data always get a
	   			// formatted number.
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			// The value date is CenCmbDate.lastDay of the row's period, the same on every line
	   			// built from that row.
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPciFuelPurComp.getLinea().add(line);
        	}
   			// The total must be reset here, or the previous component's amounts would leak into
   			// this one.
   			period = null;
   			totalValue = 0;
	        // When the sum is zero this loop never runs, so no row can add a second line next to
	        // the placeholder.
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getTermCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelPurcTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			value = info.getTermCompras(); // No tenemos que dividir unidades monetarias
		    		// The total accumulates exactly the values that were sent. With rows of 120, 0
		    		// and 30, two lines are built from 120 and 30, and the total is built from
		    		// 150.
		    		totalValue += value;
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		// Any '.' in the formatted text becomes ','. A formatted "12.50" is sent as
		    		// "12,50".
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciFuelPurComp.getLinea().add(line);
		 		}
			}
	        // The component total gets the same formatting and comma swap as the line values.
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPciFuelPurComp.setImpTotalCont(total);
			
		    // ***************** €. Compras/almacenamiento de combustibles: Coste de la compra del combustible (IVA excluido). *****************
   			_ocEurFuelPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			// The euro purchase lines use the same group resolution as the therm purchase lines.
   			bComprs = true;
   			
   			_ocEurFuelPurComp.setTipo(_parms.getCompTypeOfficeControl());
			_ocEurFuelPurComp.setSistema(_parms.getCmbSystemProcedence());
			_ocEurFuelPurComp.setDescHecho(_parms.getDescFuelPurcKeur());
			// The euro unit is declared as the magnitude followed by the unit, the reverse of the
			// therm components.
			_ocEurFuelPurComp.setUnidadDiv(_parms.getMagnitudeEuro()+_parms.getUnitEuro());

			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getValCompras();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			// Only euro lines carry a currency. Therm and physical-unit lines set it to null.
	   			line.setIdMoneda(_parms.getMoneyEuro());
	   			line.setIdConcepto(_parms.getIndFuelPurcKEuro());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitEuro());
	   			line.setIdMagnitud(_parms.getMagnitudeEuro());
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocEurFuelPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getValCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndFuelPurcKEuro());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			// The euro amount is divided before it is summed, so the total matches the
		   			// lines. With divFactor 1000, rows of 250000 and 50000 are sent as 250 and 50,
		   			// and the total comes from 300.
		   			value = info.getValCompras() / divFactor;
		    		totalValue += value;
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurFuelPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocEurFuelPurComp.setImpTotalCont(total);
			
		    // ***************** Unidades físicas.Compras/almacenamiento de combustibles: Cantidad de combustible comprada en unidades físicas.	*****************
   			_ocPhUnitsFuelPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			bComprs = true;

   			_ocPhUnitsFuelPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPhUnitsFuelPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPhUnitsFuelPurComp.setDescHecho(_parms.getDescFuelPurcPhUnits());
   			// The component declares the generic physical unit. Each line picks its own unit from
   			// the row's fuel subtype.
   			_ocPhUnitsFuelPurComp.setUnidadDiv(_parms.getPhysicalUnits());
			
			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getCantCompras();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelPurcPhUnits());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			// The unit depends on the fuel subtype. The subtype equal to tipGN gets Wh, the
	   			// one equal to tipGasoleo gets M3, and every other subtype gets T.
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdUnidad(_parms.getUnitWh());
				else
					if (tipGasoleo==info.getCodSubtipoCombustible())
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());
	   			// Only the tipGN subtype carries a magnitude. Every other subtype gets an empty
	   			// magnitude string, never null.
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
	   			else
	   				line.setIdMagnitud("");
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPhUnitsFuelPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getCantCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelPurcPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			// Physical quantities are sent as they are, with no division by divFactor.
		   			value = info.getCantCompras();
		    		totalValue += value;
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsFuelPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPhUnitsFuelPurComp.setImpTotalCont(total);
			
			// Los componentes de existencias solo se mandan para la UFG
		    // ***************** PCI. Existencias/consumo de combustible: Poder calorífico de la existencia inicial. *****************
			if (_idCompany.equals("UFG")) {
	   			_ocPciFuelExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			// Stock lines resolve the group with false, the branch the bComprs comment on
	   			// group selection calls Existencias.
	   			bComprs = false;
	   			
	   			_ocPciFuelExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPciFuelExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			// This description getter is the same one the euro purchase component uses.
	   			_ocPciFuelExisComp.setDescHecho(_parms.getDescFuelPurcKeur());
	   			_ocPciFuelExisComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
	   			
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getTermExistencias();
	        	}
	   			// An empty stock block sends two placeholders, one with the monthly indicator and
	   			// one with the accumulated indicator. Both have an empty value.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciFuelExisComp.getLinea().add(line);
		   			
		   			// Ademas se manda una linea vacia para el acumulado de existencias
		   			try {
		   				// The accumulated placeholder repeats the monthly one and differs only in
		   				// IdIndicador.
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisTherms());
		   			line.setIdIndicador(_parms.getIncurredAccumulated());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciFuelExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        // First pass over the rows. It builds the monthly lines.
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getTermExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisTherms());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitTherms());
			   			line.setIdMagnitud(_parms.getMagnitudePCI());
			   			value = info.getTermExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPciFuelExisComp.getLinea().add(line);
			 		}
				}
	   			// Second pass over the same rows, with the same nonzero test. It adds an
	   			// accumulated line carrying the same value for every monthly line. The total is
	   			// reset before this pass, so the component total comes from this pass alone. Both
	   			// passes add identical values, so that total equals the monthly sum.
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getTermExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisTherms());
			   			// This indicator is the only field that differs from the matching monthly
			   			// line.
			   			line.setIdIndicador(_parms.getIncurredAccumulated());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitTherms());
			   			line.setIdMagnitud(_parms.getMagnitudePCI());
			   			value = info.getTermExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPciFuelExisComp.getLinea().add(line);
			 		}
				}
		        // The total is counted once, not doubled, even though the component holds two
		        // lines per row.
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPciFuelExisComp.setImpTotalCont(total);
		    }
	
			// ***************** €. Existencias/consumo de combustible: Coste de las existencias iniciales. *****************
			if (_idCompany.equals("UFG")) {
				_ocEurFuelExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			bComprs = false;
	   			
	   			_ocEurFuelExisComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurFuelExisComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurFuelExisComp.setDescHecho(_parms.getDescFuelExisKeur());
				_ocEurFuelExisComp.setUnidadDiv(_parms.getMagnitudeEuro()+_parms.getUnitEuro());
	
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getValExistencias();
	        	}
	   			// When the sum is zero, the placeholder again comes as a monthly and an
	   			// accumulated pair.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurFuelExisComp.getLinea().add(line);
		   			
		   			// Ademas se manda una linea vacia para el acumulado de existencias
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
		   			line.setIdIndicador(_parms.getIncurredAccumulated());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurFuelExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getValExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(_parms.getMoneyEuro());
			   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitEuro());
			   			line.setIdMagnitud(_parms.getMagnitudeEuro());
			   			// Same divFactor scaling as the euro purchase lines. With divFactor 1000,
			   			// a row of 40000 is sent as 40.
			   			value = info.getValExistencias() / divFactor;
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocEurFuelExisComp.getLinea().add(line);
			 		}
				}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getValExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(_parms.getMoneyEuro());
			   			line.setIdConcepto(_parms.getIndFuelExisKEuro());
			   			line.setIdIndicador(_parms.getIncurredAccumulated());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitEuro());
			   			line.setIdMagnitud(_parms.getMagnitudeEuro());
			   			// The accumulated pass must scale the value the same way, or its lines and
			   			// the component total would differ from the monthly lines by the factor.
			   			value = info.getValExistencias() / divFactor;
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocEurFuelExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocEurFuelExisComp.setImpTotalCont(total);
		    }
			
			// ***************** Unidades físicas.Existencias/consumo de combustible: Cantidad de combustible de la existencia inicial. *****************
			if (_idCompany.equals("UFG")) {
	   			_ocPhUnitsFuelExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			bComprs = false;
	   			
	   			_ocPhUnitsFuelExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPhUnitsFuelExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			_ocPhUnitsFuelExisComp.setDescHecho(_parms.getDescFuelExisPhUnits());
	   			_ocPhUnitsFuelExisComp.setUnidadDiv(_parms.getPhysicalUnits());
	   			
				process = true;    		
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getCantExistencias();
	        	}
	   			// The placeholder's unit and magnitude come from the first row's subtype, even
	   			// when other rows carry different fuels.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsFuelExisComp.getLinea().add(line);
		   			
		   			// Ademas se manda una linea vacia para el acumulado de existencias
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
		   			line.setIdIndicador(_parms.getIncurredAccumulated());
		   			line.setIdInforme(_parms.getReportId());
		   			// The accumulated placeholder must choose its unit the same way as the monthly
		   			// one, so the pair stays consistent.
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsFuelExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getCantExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdUnidad(_parms.getUnitWh());
						else
							if (tipGasoleo==info.getCodSubtipoCombustible())
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
			   			else
			   				line.setIdMagnitud("");
			   			value = info.getCantExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPhUnitsFuelExisComp.getLinea().add(line);
			 		}
				}
	   			period = null;
	   			totalValue = 0;
		        // The accumulated pass repeats the subtype rules per row, so each accumulated line
		        // matches its monthly line in unit and magnitude.
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getCantExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndFuelExisPhUnits());
			   			line.setIdIndicador(_parms.getIncurredAccumulated());
			   			line.setIdInforme(_parms.getReportId());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdUnidad(_parms.getUnitWh());
						else
							if (tipGasoleo==info.getCodSubtipoCombustible())
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
			   			else
			   				line.setIdMagnitud("");
			   			value = info.getCantExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPhUnitsFuelExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPhUnitsFuelExisComp.setImpTotalCont(total);
		    }
			
		    // ***************** PCI. Compras/almacenamiento de combustibles: Poder calorífico del suministro de regulación. *****************
			_ocPciRegPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			// This false is what separates the regulation lines' group id from the fuel purchase
   			// lines, which pass true.
   			bComprs = false;
   			
   			_ocPciRegPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPciRegPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPciRegPurComp.setDescHecho(_parms.getDescPurcReguTerm());
   			_ocPciRegPurComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
			
			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getTermRegulCompras();
        	}
	
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndPurcRegulTherms());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitTherms());
	   			line.setIdMagnitud(_parms.getMagnitudePCI());
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPciRegPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getTermRegulCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndPurcRegulTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			value = info.getTermRegulCompras();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciRegPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPciRegPurComp.setImpTotalCont(total);
			
			// ***************** Unidades físicas.Compras/almacenamiento de combustibles: Cantidad de combustible de regulación comprada en unidades físicas.	*****************
			_ocPhUnitsRegPurComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			bComprs = false;
   			
   			_ocPhUnitsRegPurComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPhUnitsRegPurComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPhUnitsRegPurComp.setDescHecho(_parms.getDescPurcReguPhUnits());
   			_ocPhUnitsRegPurComp.setUnidadDiv(_parms.getPhysicalUnits());
			
			process = true;
			sum = 0;
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getCantRegulCompras();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndPurcRegulPhUnits());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			// The unit choice is repeated in the per-row loop below. Both places must be
	   			// changed together.
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdUnidad(_parms.getUnitWh());
				else
					if (tipGasoleo==info.getCodSubtipoCombustible())
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
	   			else
	   				line.setIdMagnitud("");
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPhUnitsRegPurComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getCantRegulCompras()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndPurcRegulPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			value = info.getCantRegulCompras();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsRegPurComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPhUnitsRegPurComp.setImpTotalCont(total);
			
			// ***************** PCI. Existencias/consumo de combustible: Poder calorífico de las existencias de regulación. *****************
			bComprs = false;
			// The regulation stock components are limited to the same company. Unlike the initial
			// stock components, they send only monthly lines, and their placeholder is a single
			// line.
			if (_idCompany.equals("UFG")) {
				_ocPciRegExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			
	   			_ocPciRegExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPciRegExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			_ocPciRegExisComp.setDescHecho(_parms.getDescExisReguTerm());
	   			_ocPciRegExisComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
				
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getTermRegulExistencias();
	        	}
	   			// Only one placeholder line here. There is no accumulated counterpart.
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndExisRegulTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciRegExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getTermRegulExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndExisRegulTherms());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitTherms());
			   			line.setIdMagnitud(_parms.getMagnitudePCI());
			   			value = info.getTermRegulExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPciRegExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPciRegExisComp.setImpTotalCont(total);
			}
			
			// ***************** €. Existencias/consumo de combustible: Coste de las Existencias regulación. *****************
			bComprs = false;
			// The euro regulation stock component sends only monthly lines, scaled by divFactor.
			if (_idCompany.equals("UFG")) {
				_ocEurRegExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			
	   			_ocEurRegExisComp.setTipo(_parms.getCompTypeOfficeControl());
				_ocEurRegExisComp.setSistema(_parms.getCmbSystemProcedence());
				_ocEurRegExisComp.setDescHecho(_parms.getDescExisRegulKeur());
				_ocEurRegExisComp.setUnidadDiv(_parms.getMagnitudeEuro()+_parms.getUnitEuro());
	
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getValRegulExistencias();
	        	}
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(_parms.getMoneyEuro());
		   			line.setIdConcepto(_parms.getIndExisRegulKEur());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitEuro());
		   			line.setIdMagnitud(_parms.getMagnitudeEuro());
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocEurRegExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getValRegulExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(_parms.getMoneyEuro());
			   			line.setIdConcepto(_parms.getIndExisRegulKEur());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			line.setIdUnidad(_parms.getUnitEuro());
			   			line.setIdMagnitud(_parms.getMagnitudeEuro());
			   			// Divided before it is summed, as in the other euro components, so the
			   			// total matches the lines sent.
			   			value = info.getValRegulExistencias() / divFactor;
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocEurRegExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocEurRegExisComp.setImpTotalCont(total);
			}
			
			// ***************** Unidades físicas.Existencias/consumo de combustible: Cantidad de combustible en existencia en regulación. *****************
			bComprs = false;
			// Physical-unit regulation stock sends only monthly lines and uses the per-subtype
			// unit and magnitude rules.
			if (_idCompany.equals("UFG")) {
				_ocPhUnitsRegExisComp = _ocFactory.createComponenteContable();
	   			// Linea
	   			line = null;
	   			
	   			_ocPhUnitsRegExisComp.setTipo(_parms.getCompTypeOfficeControl());
	   			_ocPhUnitsRegExisComp.setSistema(_parms.getCmbSystemProcedence());
	   			_ocPhUnitsRegExisComp.setDescHecho(_parms.getDescExisReguPhUnits());
	   			_ocPhUnitsRegExisComp.setUnidadDiv(_parms.getPhysicalUnits());
				
				process = true;
				sum = 0;
	   			for (int i=0;i<data.size();i++) {
	   	            info = (CencmbInfoDespachoDesvios)data.get(i);
	        		sum += info.getCantRegulExistencias();
	        	}
	   			if (sum == 0) {
	        		// Se genera una linea aunque no haya datos, con lista de valores vacia
	        		process = false;
	                info = (CencmbInfoDespachoDesvios)data.get(0);
	   	   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndExisRegulPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			line.setValor("");
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsRegExisComp.getLinea().add(line);
	        	}
	   			period = null;
	   			totalValue = 0;
		        for (int i=0;i<data.size() && process;i++){
		            info = (CencmbInfoDespachoDesvios)data.get(i);
		            // Se mandan lineas con valores si son diferentes de cero
			 		if (info.getCantRegulExistencias()!=0) {
			   			// Linea
			   			try {
			   				line = _ocFactory.createLinea();
			   			} catch (JAXBException e) {
			   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
			   			}
			   			// Se establece id de periodo
			   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
			   			line.setIdPeriodo(period);
			   			// Se establece idUP del grupo
			   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
			   			line.setIdUP(idUpGroupType);
			   			line.setIdEmpresa(_idCompany);
			   			line.setIdMoneda(null);
			   			line.setIdConcepto(_parms.getIndExisRegulPhUnits());
			   			line.setIdIndicador(_parms.getIncurredMonthly());
			   			line.setIdInforme(_parms.getReportId());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdUnidad(_parms.getUnitWh());
						else
							if (tipGasoleo==info.getCodSubtipoCombustible())
								line.setIdUnidad(_parms.getUnitM3());
							else
								line.setIdUnidad(_parms.getUnitT());
			   			if (tipGN==info.getCodSubtipoCombustible())
			   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
			   			else
			   				line.setIdMagnitud("");
			   			value = info.getCantRegulExistencias();
			    		totalValue += value;
	
			    		strValue = null;
			    		strValue = CenCmbSieUtil.getFormatoImporte(value);
			    		strValue = strValue.replace('.', ',');
			   			line.setValor(strValue);
			   			line.setAgnoEstructura(_parms.getStructureYear());
			   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
			   			_ocPhUnitsRegExisComp.getLinea().add(line);
			 		}
				}
		        total = CenCmbSieUtil.getFormatoImporte(totalValue);
	    		total = total.replace('.', ',');
				_ocPhUnitsRegExisComp.setImpTotalCont(total);
			}
			
			// ***************** PCI. Compras/almacenamiento de combustibles: Poder calorífico de los suministros a almacenamientos. *****************
			bComprs = false;
			// The transfer components are built for every company and resolve the group with
			// false.
			_ocPciTransComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			
   			_ocPciTransComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPciTransComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPciTransComp.setDescHecho(_parms.getDescFuelTrasTerm());
   			_ocPciTransComp.setUnidadDiv(_parms.getUnitTherms()+_parms.getMagnitudePCI());
			
			process = true;
			sum = 0;	    		
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getTermTrasvases();
        	}
   			// A net-zero sum of transfers, including rows that cancel each other out, sends only
   			// the empty placeholder.
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelTrasvTherms());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			line.setIdUnidad(_parms.getUnitTherms());
	   			line.setIdMagnitud(_parms.getMagnitudePCI());
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPciTransComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getTermTrasvases()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelTrasvTherms());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			line.setIdUnidad(_parms.getUnitTherms());
		   			line.setIdMagnitud(_parms.getMagnitudePCI());
		   			value = info.getTermTrasvases();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPciTransComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			_ocPciTransComp.setImpTotalCont(total);
			
			// ***************** Unidades físicas.Compras/almacenamiento de combustibles: Cantidad de combustible suministrado a almacenamientos en unidades físicas. *****************
			bComprs = false;
			// Physical-unit transfers apply the same subtype rules for unit and magnitude, with no
			// scaling.
			_ocPhUnitsTransComp = _ocFactory.createComponenteContable();
   			// Linea
   			line = null;
   			
   			_ocPhUnitsTransComp.setTipo(_parms.getCompTypeOfficeControl());
   			_ocPhUnitsTransComp.setSistema(_parms.getCmbSystemProcedence());
   			_ocPhUnitsTransComp.setDescHecho(_parms.getDescFuelTrasPhUnits());
   			_ocPhUnitsTransComp.setUnidadDiv(_parms.getPhysicalUnits());
			
			process = true;
			sum = 0;	    		
   			for (int i=0;i<data.size();i++) {
   	            info = (CencmbInfoDespachoDesvios)data.get(i);
        		sum += info.getCantTrasvases();
        	}
   			if (sum == 0) {
        		// Se genera una linea aunque no haya datos, con lista de valores vacia
        		process = false;
                info = (CencmbInfoDespachoDesvios)data.get(0);
   	   			try {
	   				line = _ocFactory.createLinea();
	   			} catch (JAXBException e) {
	   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
	   			}
	   			// Se establece id de periodo
	   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
	   			line.setIdPeriodo(period);
	   			// Se establece idUP del grupo
	   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
	   			line.setIdUP(idUpGroupType);
	   			line.setIdEmpresa(_idCompany);
	   			line.setIdMoneda(null);
	   			line.setIdConcepto(_parms.getIndFuelTrasvPhUnits());
	   			line.setIdIndicador(_parms.getIncurredMonthly());
	   			line.setIdInforme(_parms.getReportId());
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdUnidad(_parms.getUnitWh());
				else
					if (tipGasoleo==info.getCodSubtipoCombustible())
						line.setIdUnidad(_parms.getUnitM3());
					else
						line.setIdUnidad(_parms.getUnitT());
	   			if (tipGN==info.getCodSubtipoCombustible())
	   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
	   			else
	   				line.setIdMagnitud("");
	   			line.setValor("");
	   			line.setAgnoEstructura(_parms.getStructureYear());
	   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
	   			_ocPhUnitsTransComp.getLinea().add(line);
        	}
   			period = null;
   			totalValue = 0;
	        for (int i=0;i<data.size() && process;i++){
	            info = (CencmbInfoDespachoDesvios)data.get(i);
	            // Se mandan lineas con valores si son diferentes de cero
		 		if (info.getCantTrasvases()!=0) {
		   			// Linea
		   			try {
		   				line = _ocFactory.createLinea();
		   			} catch (JAXBException e) {
		   	   			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		   			}
		   			// Se establece id de periodo
		   			period = CenCmbDate.getDateString(info.getPeriodo(),"yyyyMM");
		   			line.setIdPeriodo(period);
		   			// Se establece idUP del grupo
		   			idUpGroupType = getIdUpGroupType(info.getCodCentral(),info.getCodGrupo(),info.getCodTipoCombustible(),info.getCodSubtipoCombustible(),bComprs);
		   			line.setIdUP(idUpGroupType);
		   			line.setIdEmpresa(_idCompany);
		   			line.setIdMoneda(null);
		   			line.setIdConcepto(_parms.getIndFuelTrasvPhUnits());
		   			line.setIdIndicador(_parms.getIncurredMonthly());
		   			line.setIdInforme(_parms.getReportId());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdUnidad(_parms.getUnitWh());
					else
						if (tipGasoleo==info.getCodSubtipoCombustible())
							line.setIdUnidad(_parms.getUnitM3());
						else
							line.setIdUnidad(_parms.getUnitT());
		   			if (tipGN==info.getCodSubtipoCombustible())
		   				line.setIdMagnitud(_parms.getMagnitudeMPCS());
		   			else
		   				line.setIdMagnitud("");
		   			value = info.getCantTrasvases();
		    		totalValue += value;
	
		    		strValue = null;
		    		strValue = CenCmbSieUtil.getFormatoImporte(value);
		    		strValue = strValue.replace('.', ',');
		   			line.setValor(strValue);
		   			line.setAgnoEstructura(_parms.getStructureYear());
		   			line.setFechaValor(CenCmbDate.lastDay(info.getPeriodo()));
		   			_ocPhUnitsTransComp.getLinea().add(line);
		 		}
			}
	        total = CenCmbSieUtil.getFormatoImporte(totalValue);
    		total = total.replace('.', ',');
			// This is the last component built. If any earlier step throws, the remaining
			// components keep their previous values.
			_ocPhUnitsTransComp.setImpTotalCont(total);
        }
        }
        catch (Exception e) {
			// The only error handling for the whole build. It logs the message and returns
			// normally, so the caller cannot tell a partial build from a full one.
			_log.error("Error setOfficeControlEntries: "+e.getMessage());
		}
	}
}
