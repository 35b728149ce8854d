package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CenManEmWorkOrderPrintHelper
{

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}	

	/**
	 * Comprueba si el parámetro indicado está habilitado para el nodo de gestión dado.
	 * Si no hay parametrización para el nodo se considera original.
	 * @param loIdNodoConexion nodo de gestión
	 * @param Str_CodParametro código del parámetro
	 * @param conn conexión
	 * @return true si no existe parametrización o su valor es el de habilitado, false en otro caso.
	 */
    static public boolean isOriginalAccordingPlant(long loIdNodoConexion, String Str_CodParametro, Connection conn) throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
    	// Single quotes in the code are doubled so the value stays inside its SQL literal. A null
    	// code is concatenated as the text null, so it matches only a stored code of that text.
    	Vector vec_Associated = new Vector();
    	//escapado de comillas para que el código no altere la consulta
    	String codParametro = Str_CodParametro == null ? null : Str_CodParametro.replace("'", "''");
    	//búsqueda del parametro guardado para el nodo actual.
    	vec_Associated = CenmanParametrizacionInstalc.search(conn,"COD_PARAMETRO ='"+codParametro+"' AND " +
    														" ID_NODO_GESTION = "+loIdNodoConexion+"","");
		// No row for the node counts as original, so a plant without parametrisation gets true.
		if (vec_Associated.size()==0)
			return true;
		else{
			// Only the first matching row is checked. Its value must equal the enabled code
			// exactly, and a null value makes equals throw NullPointerException.
			CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)vec_Associated.elementAt(0);
			if (pCenmanParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
				return true;
			else
				return false;
		}
    }    	
}
