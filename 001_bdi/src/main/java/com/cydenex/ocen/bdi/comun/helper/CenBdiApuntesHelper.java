/*
 * Upserts note entries into CenbdtApunte. For each CenBdiApuntesData, the code must exist exactly
 * once in CenbdtApunteDescriptor. After that check, the row for that code, user and calendar day
 * is inserted if it is missing or has its value updated if it exists. All work runs on the
 * connection from the request header, and nothing is committed here. Database and corrupted-record
 * errors are logged and handed to Exception_helper with the localised ErrorWhileOperatingDatabase
 * message.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtApunte;
import com.cydenex.ocen.bdi.persistence.CenbdtApunteDescriptor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase auxiliar para registrar y actualizar datos.
 */

public class CenBdiApuntesHelper
{
    // Códigos de error de negocio.
    private static final String CEN_ERR_OPERATING_DB   = "ErrorWhileOperatingDatabase";


    /**
     * Inserta o actualiza en la tabla CenbdtApunte los apuntes indicados.
     */

    public static void insertApunte( CenRqHeaderData  rqHeader
    							   , ArrayList        aData
    							   ) throws CenBusinessRuleException
	{
		Connection           conn         = null;
		ResourceBundle       errorBundle  = null;
		Log                  logInstance  = null;
    	String               szWhere      = null;
		CenbdtApunte         pCenbdtApunte = null;
		Vector               vCenbdtApunteDescriptor = null;
		Vector               vCenbdtApunte = null;

		// Matches the 'YYYY-MM-DD' pattern in the TO_DATE filter below. Dates are rendered by day
		// only because FECHA is compared after TRUNC.
		SimpleDateFormat     sdf = new SimpleDateFormat( "yyyy-MM-dd" );


		try
		{
		    conn     = rqHeader.getConn();
		    // The bundle is later cast to CenBdiResourceBundle, so the header must carry that type
		    // or a ClassCastException follows.
		    errorBundle  = rqHeader.getErrBundle();
			logInstance  = Log.getInstance();

            // Every element must be a CenBdiApuntesData. An empty list writes nothing.
            for(int i=0; i<aData.size(); i++)
            {
                CenBdiApuntesData data = (CenBdiApuntesData)aData.get(i);
                // Código de apunte con las comillas simples escapadas para el filtro SQL
                String szCodApunteSql = String.valueOf(data.getCodApunte()).replace("'", "''");
                
				// Comprobar que existe la nota actualizada.
				szWhere =   "COD_APUNTE = "  + "'" + szCodApunteSql + "'";
				vCenbdtApunteDescriptor = CenbdtApunteDescriptor.search(conn, szWhere, null);

				// Zero descriptors and duplicate descriptors both raise NoExistsNote. This stops
				// the loop, and entries written earlier stay on the connection.
				if ( vCenbdtApunteDescriptor.size() != 1 )
				{
					Object[] argError = { data.getCodApunte() };
					throw new CenBusinessRuleException(
                        	-100,
                        	"NoExistsNote",
                        	((CenBdiResourceBundle)errorBundle).getString
                        		("NoExistsNote",argError)
                        		);
				}
				
				// TRUNC(FECHA) lets a stored timestamp at any hour of that day match. A null date
				// makes sdf.format throw.
				szWhere    = "COD_APUNTE = "  + "'" + szCodApunteSql + "'"
     						+ " AND ID_USUARIO = " + data.getIdUsuario()
     						+ " AND TRUNC(FECHA) = TO_DATE(" + "'" + sdf.format(data.getFecha()) + "','YYYY-MM-DD')";
     							
				vCenbdtApunte = CenbdtApunte.search(conn, szWhere, null);
    			
				if (vCenbdtApunte.size()==0)		//  no existe el apunte --> inserta el apunte dado
				{
					pCenbdtApunte = new CenbdtApunte();
					pCenbdtApunte.newId(conn);
					pCenbdtApunte.setFecHorActExtended(new Date(System.currentTimeMillis()));
					pCenbdtApunte.setCodUsuarioAct(new Long(rqHeader.getUser().getId()).toString());
					pCenbdtApunte.setCodApunte(data.getCodApunte());
					pCenbdtApunte.setIdUsuario(data.getIdUsuario());
    				// Converts the java.util.Date to a java.sql.Date with the same millisecond
    				// value.
    				pCenbdtApunte.setFecha(new Date(data.getFecha().getTime()));
					pCenbdtApunte.setValor(data.getValor());
					pCenbdtApunte.insert(conn);
				}
				else								// en otro caso es que ya esté el apunte y se actualiza
				{
					// If several rows match the same day, only the first returned row is updated.
					// Its date and user stay unchanged, and only the value and audit fields are
					// written.
					pCenbdtApunte = (CenbdtApunte)vCenbdtApunte.get(0);
					pCenbdtApunte.setFecHorActExtended(new Date(System.currentTimeMillis()));					
					pCenbdtApunte.setCodUsuarioAct(new Long(rqHeader.getUser().getId()).toString());
					pCenbdtApunte.setValor(data.getValor());
					pCenbdtApunte.update(conn);
				}
            }
		}
		catch(GcgcCorruptedRegisterException e)
		{
		    // The failure text goes into both the log and the message arguments, and the error
		    // code is -100 as for the missing-note case.
		    logInstance.error("Error ["+e.toString()+"]");
			Object[] argError = { e.toString() };
			Exception_helper.convertToCenBusinessRuleException(
          		e,
          	  	-100,
          	  	CEN_ERR_OPERATING_DB,
          	  	((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, argError));

		}
		catch(SQLException e)
		{
		    logInstance.error("Error ["+e.toString()+"]");
			Object[] argError = { e.toString() };
			Exception_helper.convertToCenBusinessRuleException(
		    		e,
		      	  	-100,
		      	  	CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, argError));
		}

    }

}
