/*
 * Holds one fuel row (central, group, fuel type and subtype, unit code, physical, economic and
 * power units, toll type and a processed flag) and builds such objects from query results.
 * loadData maps every row of a ResultSet to one object in a Vector. loadDataTolls keeps only
 * natural gas rows, fills the unit code from CencmbDatosNivelAgr, and groups the objects by group
 * code. Both loaders read the ResultSet to its end and leave closing it to the caller.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbOfficeControlQueryData
{
	
	public CenCmbOfficeControlQueryData()
	{
		super();
        _central  = 0;
        _group  = 0;
        _fuelType = 0;
        _fuelSubType = 0;
        _unitCode = 0;
        
        _physicalUnits = 0;
        _economicUnits = 0;
        _powerUnits = 0;
        
        _processed = false;
	}


	public static Vector loadData(ResultSet rs) 
	throws SQLException
	{
		// Stays null until the first row, so an empty ResultSet returns null rather than an empty
		// Vector; callers must check for null.
		Vector result = null;
		
		CenCmbOfficeControlQueryData data = null;
		while(rs.next())
		{
			if(result==null)
				result = new Vector();
			
			data = new CenCmbOfficeControlQueryData();
			// getLong and getDouble return 0 for SQL NULL, so null columns cannot be told apart
			// from zero here.
			data.setCentral(rs.getLong("COD_CENTRAL"));
			data.setGroup(rs.getLong("COD_GRUPO"));
			data.setFuelType(rs.getLong("N_TIPO_COMBUSTIBLE"));
			data.setFuelSubType(rs.getLong("N_SUBTIPO_COMBUSTIBLE"));
			data.setUnitCode(rs.getLong("COD_UNIDAD"));
			
			data.setPhysicalUnits(rs.getDouble("UNIDADES_FISICAS"));
			data.setEconomicUnits(rs.getDouble("UNIDADES_ECONOMICAS"));
			data.setPowerUnits(rs.getDouble("UNIDADES_ENERGETICAS"));
			
			result.add(data);
		}
		
		return result;
	}	
	
	/**
	 * Meto en el Map por codGrupo los datos de peaje de gas natural y el valor del importe
	 * @param conn
	 * @param rs
	 * @param errorBundle
	 * @return
	 * @throws SQLException
	 */
	public static Map loadDataTolls(Connection conn, ResultSet rs, ResourceBundle errorBundle) 
	throws SQLException, BusinessRuleException
	{

		Map result = null;
		List lstValues = null;
		CenCmbOfficeControlQueryData data = null;
		CencmbDatosNivelAgr datosNivel = new CencmbDatosNivelAgr();
		
		//# Datos Globales combustibles
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn,
				"CMB_Subtype_GN", errorBundle);
		
		while(rs.next())
		{
			// Created on the first row even if that row is skipped, so the result is null only for
			// an empty ResultSet, and an empty Map when no row is natural gas.
			if(result==null) {
				result = new HashMap();			
			}
			
			//Solo para gas natural
			if (rs.getLong("COD_SUBTIPO_COMBUSTIBLE") != subtipoGN) {
				// Rows of any other subtype are dropped; for example, with subtipoGN 3, a row with
				// subtype 4 adds nothing.
				continue;
			}
			
			data = new CenCmbOfficeControlQueryData();
			
			data.setCentral(rs.getLong("COD_CENTRAL"));
			long lCodGrupo = rs.getLong("COD_GRUPO");
			data.setGroup(lCodGrupo);
			// Type and subtype come from the COD_ columns here, while loadData reads the N_
			// columns for the same fields.
			data.setFuelType(rs.getLong("COD_TIPO_COMBUSTIBLE"));
			data.setFuelSubType(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"));		
			
			// The IMPORTE amount is stored in the economic units field; physical and power units
			// stay 0.
			data.setEconomicUnits(rs.getDouble("IMPORTE"));
			data.setTollsType(rs.getString("TIPO_PEAJE"));
			
			//Obtengo el codigo de Unidad
			long lDatosNivelAgr = rs.getLong("N_DATOS_NIVEL_AGR");
			// One extra read per row; when it finds no row or a null unit, the unit code stays 0.
			datosNivel = CencmbDatosNivelAgr.read(conn, lDatosNivelAgr);
			if (datosNivel != null && !datosNivel.isNullCodUnidadCon()) {
				data.setUnitCode(datosNivel.getCodUnidadCon());
			}
			
			//Una vez cargado se añade al Map
			if (result.containsKey(String.valueOf(lCodGrupo))) {
				lstValues = (ArrayList) result.get(String.valueOf(lCodGrupo));
			} else {
				lstValues = new ArrayList();
			}
			lstValues.add(data);
			// Putting an existing list back is harmless, since it is the same object already
			// mapped.
			result.put(String.valueOf(lCodGrupo), lstValues);
		}
	
		return result;
	}

	/**
	 * Neither loader sets this flag; it starts false and changes only through setProcessed.
	 */
	private boolean _processed = false;

	private long _central;
	private long _group;
	private long _fuelType;
	private long _fuelSubType;
	private long _unitCode;
	
	private double _physicalUnits;
	private double _economicUnits;
	private double _powerUnits;
	
	

	public long getGroup()
	{
		return _group;
	}

	public void setGroup(long group)
	{
		_group = group;
	}

	public long getCentral()
	{
		return _central;
	}

	public void setCentral(long central)
	{
		_central = central;
	}

	public long getFuelType()
	{
		return _fuelType;
	}

	public void setFuelType(long fuelType)
	{
		_fuelType = fuelType;
	}

	public long getFuelSubType()
	{
		return _fuelSubType;
	}

	public void setFuelSubType(long fuelSubType)
	{
		_fuelSubType = fuelSubType;
	}


	public double getEconomicUnits()
	{
		return _economicUnits;
	}

	public void setEconomicUnits(double economicUnits)
	{
		_economicUnits = economicUnits;
	}




	public double getPhysicalUnits()
	{
		return _physicalUnits;
	}

	public void setPhysicalUnits(double physicalUnits)
	{
		_physicalUnits = physicalUnits;
	}




	public double getPowerUnits()
	{
		return _powerUnits;
	}

	public void setPowerUnits(double powerUnits)
	{
		_powerUnits = powerUnits;
	}


	public boolean isProcessed()
	{
		return _processed;
	}

	public void setProcessed(boolean processed)
	{
		_processed = processed;
	}
	
	
    public long getUnitCode(){
        return _unitCode;
    }
    
    public void setUnitCode(long ucl){
        _unitCode = ucl;
    }
    
    /**
     * Only loadDataTolls sets the toll type; objects built by loadData keep the initial value.
     */
    private String tolls = ""; 
	public String getTollsType() {
		return tolls;
	}

	public void setTollsType(String string) {
		tolls = string;
	} 
    
}
