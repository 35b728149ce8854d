/*
 * Converts a fuel's physical consumption quantity into an energy quantity in the unit that budgets
 * use. getEnergyQuantity reads the consumption unit and its term code with getPhysicalUnits, and
 * the budget and energy units with getEnergyUnits. Both helpers query CencmbDatosNivelAgr with the
 * same fuel filter and use the first matching row. The term code decides the path: with no term
 * code, the quantity is scaled by the PCI and then converted; with a term code, the unit is
 * converted first and a PCS-to-PCI factor may then be applied.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbGpUnitsConverter {
	
	/** variable used to create the body of a where */
	private static final int _STRING_BUFFER_SIZE = 25;
	/**
	 * Returns the body of the class in string format with line breaks and indentation
	 * for printing.
	 * @see Object#toString()
	 * @return String with object information
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * Only the consumption side is read here, because purchases is passed as false. Each helper
	 * returns a two-element list: the physical list holds the consumption unit and term code, and
	 * the energy list holds the budget unit and the energy unit.
	 */
	public static double getEnergyQuantity(int type,int subtype,double pci,double physicalQuantity,Connection conn,CenRqHeaderData rqHeader,ResourceBundle errorBundle) throws SQLException, GcqsQuerySystemException, InvalidRequest, NumberFormatException, BusinessRuleException{
		double quantity=0.0;
		List lstPhysicalUnitsData=null;
		List lstEnergyUnitsData=null;
		CenBdiUnitConverter conv=null;
        CenbdtUnidad unit=null;
        Long codPhysicalUnit=null;
        String codTermEnPhysical=null;
        Long codEnergyUnit=null;
        Long nUnidadEnerg=null;
        double factorTermPcsPci=0.0;
        
		quantity=physicalQuantity;
		
		lstPhysicalUnitsData=getPhysicalUnits(type, subtype, conn, false);
		codPhysicalUnit=(Long)lstPhysicalUnitsData.get(0);
		codTermEnPhysical=(String)lstPhysicalUnitsData.get(1);
		
		lstEnergyUnitsData=getEnergyUnits(type, subtype, conn);
		codEnergyUnit=(Long)lstEnergyUnitsData.get(0);
		nUnidadEnerg=(Long)lstEnergyUnitsData.get(1);
		
		// A null or empty term code means the physical unit carries no energy term, so the PCI
		// turns the quantity into energy first. The result is then converted from NUnidadEnerg to
		// the budget unit, using the magnitude of NUnidadEnerg.
		if ("".equals(codTermEnPhysical) || codTermEnPhysical==null){
			quantity=quantity*pci;
			unit=CenbdtUnidad.read(conn, nUnidadEnerg);
			conv=new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
			quantity=conv.convertValue(quantity, nUnidadEnerg, codEnergyUnit);
		}else{
			// Conversion is skipped when the physical and budget unit codes match. Otherwise it
			// uses the magnitude read from the budget energy unit.
			if ((codEnergyUnit.longValue()!=codPhysicalUnit.longValue())){
				unit=CenbdtUnidad.read(conn, codEnergyUnit);
				conv=new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
				quantity=conv.convertValue(quantity, codPhysicalUnit, codEnergyUnit);
			}
			// Terms already expressed on a PCI basis are left as they are; any other term code is
			// scaled by the global PCS/PCI factor.
			if (!codTermEnPhysical.equals(CenCmbShared.getGlobalCteString(conn,"CMB_COD_TERM_EN_PCI",errorBundle))){
				// The constant may use a decimal comma. For example, "0,9" becomes 0.9, so a
				// quantity of 100 yields 90.
				factorTermPcsPci=new Double(CenCmbShared.getGlobalCteString(conn,"CMB_TERMIAS_PCS_PCI",errorBundle).replace(',','.')).doubleValue();
				quantity=quantity*factorTermPcsPci;
			}
		}
		
		return quantity;
	}
	
	private static List getEnergyUnits(int type,int subtype,Connection conn) throws SQLException{
		
		List lstResult=null;
		List lstDatosNivel=null;
		StringBuffer where=null;
		CencmbDatosNivelAgr obj=null;
		
		where=new StringBuffer(_STRING_BUFFER_SIZE);
		where.append ("COD_TIPO_COMBUSTIBLE = ");
		where.append (type);
		
		// The subtype filter is added only when subtype is non-zero and type is not 1. For
		// example, type 2 with subtype 3 gives "COD_TIPO_COMBUSTIBLE = 2 AND
		// COD_SUBTIPO_COMBUSTIBLE = 3", while type 1 filters by type alone.
		if (subtype!=0 && type!=1){
			where.append (" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append (subtype);
		}
		
		lstDatosNivel=CencmbDatosNivelAgr.search(conn, where.toString(),"");
		
		// With no matching row the result stays null. When several rows match, only the first is
		// used.
		if (lstDatosNivel.size()>0){
			lstResult=new Vector();
			obj=(CencmbDatosNivelAgr)lstDatosNivel.get(0);
			lstResult.add(new Long (obj.getCodUnidadEnPpto()));
			lstResult.add(new Long (obj.getNUnidadEnerg()));
		}
		
		return lstResult;
	}
	
	private static List getPhysicalUnits(int type,int subtype,Connection conn, boolean purchases) throws SQLException{
		
		List lstResult=null;
		List lstDatosNivel=null;
		StringBuffer where=null;
		CencmbDatosNivelAgr obj=null;
		
		where=new StringBuffer(_STRING_BUFFER_SIZE);
		where.append ("COD_TIPO_COMBUSTIBLE = ");
		where.append (type);
		
		if (subtype!=0 && type!=1){
			where.append (" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append (subtype);
		}
		
		lstDatosNivel=CencmbDatosNivelAgr.search(conn, where.toString(),"");
		
		if (lstDatosNivel.size()>0){
			lstResult=new Vector();
			obj=(CencmbDatosNivelAgr)lstDatosNivel.get(0);
			// The purchases flag chooses between the entry unit and term and the consumption unit
			// and term. The list keeps the same order in both cases: unit first, then term code.
			if (purchases){
				lstResult.add(new Long (obj.getCodUnidadEnt()));
				lstResult.add(obj.getCodTermEnEnt());
			}else{
				lstResult.add(new Long (obj.getCodUnidadCon()));
				lstResult.add(obj.getCodTermEnCon());
			}
		}
		
		return lstResult;
	}
}
