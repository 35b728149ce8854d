package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenManEmSpareHelper {

	
	/**
     * Sets the FlagAlmacenes value of the element types whose code matches the given material code.
     * @param conn				the working Connection
     * @param strCodMaterial	the material code
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException 
     */
    public static void setFlagAlmacen(Connection conn, String strCodMaterial) throws SQLException, GcgcCorruptedRegisterException {

        Log.getInstance().trace("setFlagAlmacen BEGIN - codMaterial = " + strCodMaterial);
        // Single quotes are doubled to fit the SQL string literal, so a code O'B is matched as
        // 'O''B'.
        List<CenbdeTipoElemento> listTipoElemento = 
        		CenbdeTipoElemento.search(conn, "COD_TIPO_ELEMENTO = '" + String.valueOf(strCodMaterial).replace("'", "''") + "'", null);
        
        // Only element types not yet flagged are updated and get a new FecHorAct, so repeated
        // calls leave flagged rows and their timestamps unchanged.
        for ( CenbdeTipoElemento pTipoElemento : listTipoElemento ) {
			if ( !pTipoElemento.getFlagAlmacenes() ) {
				pTipoElemento.setFlagAlmacenes(true);
				pTipoElemento.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
				pTipoElemento.update(conn);
			}
		}

        Log.getInstance().trace("setFlagAlmacen END");
    }
}
