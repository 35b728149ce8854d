package com.cydenex.ocen.mam.fuels.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.fuels.persistence.CenmamCmbConsumFuel;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Contiene las funciones de cálculo para los combustibles.
 */
public class CenMamFuelsCalculationsHelper
{
	/**
	* Permite obtener el contenido de la entidad en forma textual.
	*/
	public String toString()
	{
		return ObjectAnalyzer.toString (this, false, true);
	}

	/**
	* Escapa las comillas simples de un literal que se incluye en una condición SQL.
	*/
	private static String escapeSql(String value)
	{
		// Doubles single quotes so the value can sit inside a quoted SQL literal. A null input
		// stays null, and string concatenation then writes the text null into the condition.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	* Obtiene el valor de una propiedad de un combustible oficial para un nodo y sus hijos
	* en una fecha, ponderado por la cantidad consumida (o la cantidad total si la propiedad es la cantidad).
	*/
	public static Double readValueCmb(String strNode, long loIdFuel, long loIdProp,
		Date ldtDate, CenMamBatchSessionObject object)
		throws CenBusinessRuleException, SQLException
	{
		Double ldValue	= null;
		double ldQuantity = 0.0;
		double ldQuantityProp = 0.0;
		double ldValueAux = 0.0;
		CenmamCmbConsumFuel pFuel = null;
		List vecFuels	= null;
		// Matches every fuel mapped to official fuel loIdFuel, for strNode and all its descendants
		// in the element tree (start with / connect by prior). The date must match exactly to the
		// second.
		String strCond =  "id_fuel in ( select id_fuel from cenmam_cmb_fuels where cod_off_fuel = " +
						  loIdFuel + ") and id_secuencial_elementos " +
						  "in (select id_elem_arbol from cenbdt_v_arbol_virtual_elem " +
						  "start with id_elem_arbol = '" + escapeSql(strNode) + "' connect by prior " +
					      "id_elem_arbol = id_elem_arbol_padre)  and " +
					      " date_consum = to_date('" +
			SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss')";

		vecFuels =  CenmamCmbConsumFuel.search(object.getConnection(), strCond, null);

		for (int i = 0; i < vecFuels.size(); i++)
		{
			pFuel = (CenmamCmbConsumFuel)vecFuels.get(i);
			Double ldPrevValue = ldValue;

			// The total quantity counts every row; the divisor for the other properties counts
			// only rows whose property has a value.
			ldQuantity += pFuel.getQuantity();
			Log.getInstance().trace("Combustible oficial = " + loIdFuel);
			Log.getInstance().trace("Propiedad = " + loIdProp);

			// For quantity the running total is stored on every pass, so the final value is the
			// total quantity. An unrecognised property leaves the result null.
			if (loIdProp == CenMamShared.getIdPropertyQuantity())
				ldValue = new Double(ldQuantity);
			else if (loIdProp == CenMamShared.getIdPropertyCarbon())
			{
				if (!pFuel.isNullPerCarbon())
				{
					ldValueAux = pFuel.getPerCarbon() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyHumidity())
			{
				if (!pFuel.isNullPerHumidity())
				{
					ldValueAux = pFuel.getPerHumidity() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyAshes())
			{
				if (!pFuel.isNullPerAshes())
				{
					ldValueAux = pFuel.getPerAshes() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyPCI())
			{
				if (!pFuel.isNullPciSb())
				{
					ldValueAux = pFuel.getPciSb() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyPCSss())
			{
				if (!pFuel.isNullPcsSs())
				{
					ldValueAux = pFuel.getPcsSs() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyPCSsb())
			{
				if (!pFuel.isNullPcsSb())
				{
					ldValueAux = pFuel.getPcsSb() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyHydrogen())
			{
				if (!pFuel.isNullPerHydrogen())
				{
					ldValueAux = pFuel.getPerHydrogen() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertyNytrogen())
			{
				if (!pFuel.isNullPerNytrogen())
				{
					ldValueAux = pFuel.getPerNytrogen() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}
			else if (loIdProp == CenMamShared.getIdPropertySulfur())
			{
				if (!pFuel.isNullPerSulfur())
				{
					ldValueAux = pFuel.getPerSulfur() * pFuel.getQuantity();
					ldValue = ldValue == null ? new Double(ldValueAux) : new Double(ldValue.doubleValue() + ldValueAux);
				}
			}

			// A new Double is stored only when this row added a property value.
			if (ldValue != ldPrevValue)
				ldQuantityProp += pFuel.getQuantity();
		}

		// Turns the sum of property times quantity into a weighted mean. For rows (10, carbon 50)
		// and (30, carbon 70): (500 + 2100) / 40 = 65. If the second row's carbon were null, the
		// result would be 500 / 10 = 50. With no matching rows the method returns null.
		if (loIdProp != CenMamShared.getIdPropertyQuantity() && ldValue != null)
		{
			// Pondero las demás propiedades de acuerdo a la cantidad.
			ldValue = new Double(ldValue.doubleValue() / ldQuantityProp);
		}

		return ldValue;
	}

	/**
	* Verifica si existe por lo menos un combustible de un nodo.
	* @param		String id_sec_element identificador secuencial de un nodo.
	* @param		Date fecha la fecha a la cual se desea comprobar si hay combustibles.
	* @return		boolean que indica si la pregunta tiene solución afirmativa o no.
	*/
	public static boolean existFuel(String id_sec_element, Date fecha, CenMamBatchSessionObject object)
		throws CenBusinessRuleException, SQLException
	{
		String strCon	= null;
		Date dtFecha   	= null;
		Vector vResult 	= null;

		Log.getInstance().trace("Entrando en la función existFuel");

		// The lookup uses the date as returned by initDayOfMonth, not the date passed in.
		dtFecha = CenMamDateHelper.initDayOfMonth(fecha);

		strCon = "ID_SECUENCIAL_ELEMENTOS = '" + escapeSql(id_sec_element) + "' " +
				 "AND DATE_CONSUM = to_date('" +
				   	 SQLLanguageHelper.simpleDateToFullString(dtFecha) +
		"', 'yyyy-mm-dd hh24:mi:ss')";

		Log.getInstance().trace("Buscando en CenMamCmbConsumFuel con id_sec_element = '" + id_sec_element + 
							   "' y fecha = " + SQLLanguageHelper.simpleDateToFullString(dtFecha));
		// All matching rows are loaded only to test that at least one exists.
		vResult = CenmamCmbConsumFuel.search(object.getConnection(), strCon, "");
		
		Log.getInstance().trace("Saliendo de la función existFuel");
		return vResult.size() > 0;
	}
	
	/**
	 * Obtiene la última fecha con un registro en la tabla CENMAM_CMB_CONSUM_FUEL hasta una fecha dada.
	 * @param  id_sec_element Identificador secuencial del elemento
	 * @param  fecha Fecha hasta la cual se buscará el último elemento de la tabla CENMAM_CMB_CONSUM_FUEL
	 * @return Date Fecha del último registro.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static Date getLasDateCMB(String id_sec_element, Date fecha, CenMamBatchSessionObject object)
		throws CenBusinessRuleException, SQLException
	{
		String strCon	= null;
		Date dtFecha	= null;

		Log.getInstance().trace("Entrando en la función getLasDateCMB");

		// Unlike existFuel, the date is used as given and the bound is inclusive. The result is
		// the latest consumption date at or before fecha.
		strCon = "ID_SECUENCIAL_ELEMENTOS = '" + escapeSql(id_sec_element) + "' AND " + 
				 "DATE_CONSUM <= to_date('" + 
				 SQLLanguageHelper.simpleDateToFullString(fecha) + 
				 "', 'yyyy-mm-dd hh24:mi:ss')";
		dtFecha = (Date)CenmamCmbConsumFuel.maxByCriteria(object.getConnection(), strCon, "DATE_CONSUM");
		
		Log.getInstance().trace("Saliendo de la función getLasDateCMB");
		return dtFecha;
	}
}
