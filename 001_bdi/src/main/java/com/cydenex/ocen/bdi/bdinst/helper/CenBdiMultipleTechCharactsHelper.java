/*
 * Saves the technical-characteristic values of one asset across three tables: a header row
 * (CenbdeValorCaracTipo), its current ordered values (CenbdeValorCaracTipoMult) and a dated
 * history of values (CenbdeValorCaracTipoMulth). setMultTechCharactsValues is the only public
 * entry. It first inserts or updates the header and then calls three private steps in a fixed
 * order: delete the old current values (on update only), insert the new ones, then rework the
 * history. Every step uses the connection from the request header. Any SQLException or
 * GcgcCorruptedRegisterException is logged and rethrown as a CenBusinessRuleException with code
 * -100 and the ErrorWhileOperatingDatabase message.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMult;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMulth;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stateless helper: all members are static and every call works only on its arguments and the
 * header's connection.
 */
public class CenBdiMultipleTechCharactsHelper 
{
	/**
	 * Keys for error messages; each is also looked up in the error bundle to build the localized
	 * text of the thrown CenBusinessRuleException.
	 */
	private static final String CEN_ERR_NO_DATA_FOUND_FOR_OPERATION 		= "NoDataFoundForOperation";
	private static final String CEN_ERR_EXECUTING_METHOD 					= "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_OPERATING_QSYSTEM 					= "ErrorWhileOperatingQuerySystem";
	private static final String CEN_ERR_REGISTER_MODIFIED					= "RegisterWasModified";
	private static final String CEN_ERR_OPERATING_DB		 				= "ErrorWhileOperatingDatabase";	

	/**
	 * Stored as the header row's ProgramaAct so the row records which program last wrote it.
	 */
	private static final String _CLASS_NAME = "CenBdiMultipleTechCharactsHelper";

/**
 * Objetivo: Permite de manera básica introducir los valores de las características técnicas, 
 * tanto múltiples como no múltiples, de los distintos activos o puntos del sistema.
 * 
 * @param stHeader Cabecera argumento y respuesta.
 * @param stMultTechCharValues Información de las características técnicas de
 * un activo
 * @param errorBundle Bundle de mensajes de error para la internacionalización.
 *
 * @exception CenBusinessRuleException Excepción.
 */
    public static void setMultTechCharactsValues(
                        CenRqHeaderData stHeader,
						CenBdiMultTechChrtcsValuesData	stMultTechCharValues,
                        ResourceBundle errorBundle) throws CenBusinessRuleException
    {
		// rowCharTypeValue is the header row: either a new object to insert or the stored row read
		// by id to update.
		CenbdeValorCaracTipo	 	rowCharTypeValue 		= null;
		Date						dtCurrentTime			= null;
		boolean						bDelete 				= false;
		boolean						bInsert 				= false;
		String						szTechnologyCode		= null;
		Connection					conn 					= null;
		Vector						vRowsToDelete			= null;
		int							iRowsToDelete			= 0;
		Log							logInstance 			= null;
			
		conn = stHeader.getConn();
		// A single timestamp is taken here so the update and creation fields of the header share
		// the same instant.
		dtCurrentTime = new Date(System.currentTimeMillis());
		logInstance = Log.getInstance();		
	    
		// Validar argumento de entrada.
	    
	    if (stMultTechCharValues == null)
	    {
			// Checked before any logging or database work, so a null input fails without touching
			// the database.
			throw new CenBusinessRuleException(  
												-100,
												CEN_ERR_NO_DATA_FOUND_FOR_OPERATION, 
												((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NO_DATA_FOUND_FOR_OPERATION)
					);	
	    }
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio del método setMultTechCharactsValues");
		
		try
		{	
			// An id of zero means the header does not exist yet, so it is inserted; any other id
			// selects the update path.
			if ( stMultTechCharValues.getTechCharactValueId() == 0)
			{
				bInsert = true;		
		
				// Registro cabecera.
				rowCharTypeValue = new CenbdeValorCaracTipo();			
			}
			else
			{
				// Se obtiene por clave. No deberia venir nulo.
				bInsert = false;
				// Reads the header by primary key on the same connection that all later steps use.
				rowCharTypeValue = CenbdeValorCaracTipo.read(stHeader.getConn(),
					stMultTechCharValues.getTechCharactValueId());
				// Optimistic locking: the update is refused if the row is gone or its lock counter
				// differs from the one the caller loaded, for example 3 stored versus 2 sent,
				// meaning someone else changed it in between.
				if ((rowCharTypeValue == null) || 
					(rowCharTypeValue.getOptimistLock() != stMultTechCharValues.getOptimistLock()))
				{							
					throw new CenBusinessRuleException(  
															-100,
															CEN_ERR_REGISTER_MODIFIED, 
															((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REGISTER_MODIFIED)
						 );
				}
			}		
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Obtenido el registro cabecera.");

			// Fijar valores de cabecera y propios del registro de características técnicas.
			rowCharTypeValue.setIdSecuencialInventario(stMultTechCharValues.getInventoryId());
			// Inventory code, inventory id and rest type come straight from the input and are
			// written on both the insert and update paths.
			rowCharTypeValue.setCodInventario(stMultTechCharValues.getInventoryCode());
			rowCharTypeValue.setIdTipoResto(stMultTechCharValues.getRestTypeId());
			
			// El valor de la cabecera queda nulo; los valores van en la tabla de múltiples.
			rowCharTypeValue.setNullValorCaracteristica();
			
			// The input carries an explicit null flag for the characteristic number, so a null can
			// be stored instead of a default numeric value.
			if (stMultTechCharValues.getCenCharactNumberIsNull())
			{
				rowCharTypeValue.setNullCenNumCaracteristica();
			}
			else
			{
				rowCharTypeValue.setCenNumCaracteristica(stMultTechCharValues.getCenCharactNumber());
			}
			// Records how many values the characteristic has; the same count later drives how many
			// current and history rows are inserted.
			rowCharTypeValue.setNMultiples(stMultTechCharValues.getMultipleNumber());
			rowCharTypeValue.setFecHorActExtended(dtCurrentTime);
			rowCharTypeValue.setFecHorCreacionExtended(dtCurrentTime);
			// The user id from the request header is stored as text in the audit column.
			rowCharTypeValue.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
			rowCharTypeValue.setProgramaAct(_CLASS_NAME);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Valores seteados.");
	
			// newId must run before insert so the row has its key; the key is then copied back
			// into the input object.
			if (bInsert)
			{
				// Nuevo id y nuevo registro.
				rowCharTypeValue.newId(conn);
				rowCharTypeValue.insert(conn);	
				// This write-back matters: insertNewMultipleValues and
				// updateHistoricalMultipleValues read the id from the input, and on the insert
				// path it would otherwise still be 0.
				stMultTechCharValues.setTechCharactValueId(rowCharTypeValue.getIdValorCaracTipo());
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro insertado.");
			}
			else
			{
				// The header is updated first; only then are its old current values removed so
				// they can be replaced in full.
				rowCharTypeValue.update(conn);
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registro modificado.");
	
				// Borrado los valores multiples anteriores a modo de actualización.
				deleteExistingMultipleValues(stHeader, rowCharTypeValue.getIdValorCaracTipo(), errorBundle);
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Valores antiguos borrados.");
			}

			// Runs on both paths and inserts the full list of values sent by the caller.
			insertNewMultipleValues(stHeader, stMultTechCharValues, errorBundle);
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Nuevos valores insertados.");
			
			// Runs last so the history uses the id that is now final and the same value list.
			updateHistoricalMultipleValues(stHeader, stMultTechCharValues, errorBundle);
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Valores introducidos en el histórico.");
		}
   
		catch (SQLException e)			
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			// Database failures are wrapped with code -100 and a localized message; the original
			// exception is passed along to the conversion.
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));		 
		}
    
		catch (GcgcCorruptedRegisterException e)			
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			// A corrupted-register error from the persistence layer is reported to the caller the
			// same way as an SQL error.
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo del método setMultTechCharactsValues");
    }

/**
 * @description Borra los valores multiples de las características técnicas
 * antes de insertar los nuevos.
 * @param stHeader Cabecera argumento y respuesta.
 * @param lValueCharactTypeId identificador del ValorCaracTipo a borrar.
 * @param errorBundle Bundle de mensajes de error para la internacionalización.
 *
 * @exception CenBusinessRuleException Excepción.
 */
	private static void deleteExistingMultipleValues(
                       CenRqHeaderData stHeader,
                       long lValueCharactTypeId,
                       ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		CenbdeValorCaracTipoMult 	rowCharTypeValueMult 	= null;
		Vector						vRowsToDelete			= null;
		String						szWhere					= null;
		int							iNumRows				= 0;
		Connection					conn 					= null;
		Log							logInstance 			= null;

		conn = stHeader.getConn();
		logInstance = Log.getInstance();		
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio del método deleteExistingMultipleValues. ValorCaracTipo: [" + lValueCharactTypeId + "]");
			
		try
		{	
		
			// Selects every current-value row of this header, with no condition on order or date.
			szWhere = "ID_VALOR_CARAC_TIPO = " + lValueCharactTypeId;
		   
			// Rows are loaded first and then deleted one by one through their own delete method,
			// not by a bulk statement.
			vRowsToDelete = CenbdeValorCaracTipoMult.search(conn, szWhere, "");
			  
			// A null or empty result means there is nothing to delete; iNumRows then stays 0 and
			// the exit log reports 0 deleted.
			if ( (vRowsToDelete != null) && (vRowsToDelete.size() != 0) )
			{
				iNumRows = vRowsToDelete.size();	  
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Obtenidos [" + iNumRows + "] registros a borrar.");
				for (int iIndex = 0; iIndex < iNumRows; iIndex++)
				{
					rowCharTypeValueMult =(CenbdeValorCaracTipoMult) vRowsToDelete.elementAt(iIndex); 
					rowCharTypeValueMult.delete(conn);
				}
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registros borrados.");
			}
			logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo del método deleteExistingMultipleValues. [" + iNumRows + "] borrados para el ValorCaracTipo: [" + lValueCharactTypeId + "]");
		}
		catch (SQLException e)			
		{
		logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
                    
		catch (GcgcCorruptedRegisterException e)			
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
	}

/**
 * @description Inserta los valores multiples de las características técnicas.
 * @param stHeader Cabecera argumento y respuesta.
 * @param stMultTechCharValues Información de las características técnicas de
 * un activo
 * @param errorBundle Bundle de mensajes de error para la internacionalización.
 *
 * @exception CenBusinessRuleException Excepción.
 */
	private static void insertNewMultipleValues(
					   CenRqHeaderData stHeader,
					   CenBdiMultTechChrtcsValuesData stMultTechCharValues,
					   ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		CenbdeValorCaracTipoMult 	rowCharTypeValueMult 	= null;
		Vector						vRowsToDelete			= null;
		String						szWhere					= null;
		int							iNumValues				= 0;
		long						lValueCharactTypeId		= 0;
		Connection					conn 					= null;
		String						szUser					= null;
		Date						dtCurrentTime			= null;
		Log							logInstance 			= null;

		conn = stHeader.getConn();
		szUser = Long.toString(stHeader.getUser().getId());
		dtCurrentTime = new Date(System.currentTimeMillis());
		// The count of rows to insert comes from the multiple number, not from the size of the
		// value list, so getValue must answer for every index from 0 to count-1.
		iNumValues = (int) stMultTechCharValues.getMultipleNumber();
		// Read after setMultTechCharactsValues has set it, so it is the real header id even for a
		// new header.
		lValueCharactTypeId = stMultTechCharValues.getTechCharactValueId();
		logInstance = Log.getInstance();	
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio del método insertNewMultipleValues. ValorCaracTipo: [" + lValueCharactTypeId + "]");
				
		try
		{	
			// With a count of 0 no rows are inserted and the header is left with no current
			// values.
			for (int iIndex = 0; iIndex < iNumValues; iIndex++)
			{
				// Nuevo registro.
				rowCharTypeValueMult = new CenbdeValorCaracTipoMult();
				rowCharTypeValueMult.setIdValorCaracTipo(lValueCharactTypeId);
				// Order is 1-based and follows the position in the input, so three values get
				// order 1, 2 and 3.
				rowCharTypeValueMult.setOrden(iIndex+1);
				rowCharTypeValueMult.setValorCaracteristica(stMultTechCharValues.getValue(iIndex));
				rowCharTypeValueMult.setFecHorActExtended(dtCurrentTime);
				rowCharTypeValueMult.setCodUsuarioAct(szUser);
				// Each row is inserted separately; a failure partway leaves the earlier inserts on
				// the connection and is rethrown as a business exception.
				rowCharTypeValueMult.insert(conn);
			}
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registros insertados.");
			logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo del método insertNewMultipleValues. [" + iNumValues + "] insertados para el ValorCaracTipo: [" + lValueCharactTypeId + "]");
		}
		catch (SQLException e)
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
	}

/**
 * @description Actualiza el historico de las características técnicas
 * @param stHeader Cabecera argumento y respuesta.
 * @param stMultTechCharValues Información de las características técnicas de
 * un activo
 * @param errorBundle Bundle de mensajes de error para la internacionalización.
 *
 * @exception CenBusinessRuleException Excepción.
 */
	private static void updateHistoricalMultipleValues(
					   CenRqHeaderData stHeader,
					   CenBdiMultTechChrtcsValuesData stMultTechCharValues,
					   ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		CenbdeValorCaracTipoMulth 	rowCharTypeValueMulth 		= null;
		Vector						vRowsToChange				= null;
		String						szWhere						= null;
		int							iNumUpdateRows				= 0;
		int							iNumRows					= 0;
		int							iNumValues					= 0;
		long						lValueCharactTypeId			= 0;
		Date						dtInitialDate				= null;
		String						szInitialDate				= null;
		Connection					conn 						= null;
		String						szUser						= null;
		Date						dtCurrentTime				= null;
		SimpleDateFormat			fmtDateFormatter			= null; 
		Log							logInstance 				= null;

		conn = stHeader.getConn();
		szUser = Long.toString(stHeader.getUser().getId());
		dtCurrentTime = new Date(System.currentTimeMillis());
		// Count and header id are read the same way as in insertNewMultipleValues, so both tables
		// get the same number of new values.
		iNumValues = (int) stMultTechCharValues.getMultipleNumber();
		lValueCharactTypeId = stMultTechCharValues.getTechCharactValueId();
		// The start of validity for the new history values; getFecHorIni must not be null here.
		dtInitialDate = new Date(stMultTechCharValues.getFecHorIni().getTime());
		fmtDateFormatter =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatted to seconds so it matches the database mask YYYY-MM-DD hh24:mi:ss used in the
		// where clauses below.
		szInitialDate = fmtDateFormatter.format(dtInitialDate);
		logInstance = Log.getInstance();	
		logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio del método updateHistoricalMultipleValues. ValorCaracTipo: [" + lValueCharactTypeId + "]");
				
		try
		{	
			/*
			 * Registros del histórico cuya fecha de inicio < fecHorIni a insertar
			 * y que siguen vigentes en esa fecha (fecha fin nula o posterior).
			 */
			szWhere = "ID_VALOR_CARAC_TIPO = " + lValueCharactTypeId +
				" AND FEC_HOR_INI < TO_DATE('" + szInitialDate + "','YYYY-MM-DD hh24:mi:ss') AND " +
				"NVL(FEC_HOR_FIN, TO_DATE('" + szInitialDate + "','YYYY-MM-DD hh24:mi:ss')+1) > " +
				"TO_DATE('" + szInitialDate + "','YYYY-MM-DD hh24:mi:ss')";
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:La clausula where update es: " + szWhere);
			
			// Loads the history rows that are valid at the new start date.
			vRowsToChange = CenbdeValorCaracTipoMulth.search(conn, szWhere, "");
			
			if ( (vRowsToChange != null) && (vRowsToChange.size() != 0) )
			{
				iNumUpdateRows = vRowsToChange.size();	  
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Obtenidos [" + iNumUpdateRows + "] registros a modificar.");
				
				// Se cierra el periodo de validez de los registros obtenidos con la fecha inicial.
				for (int iIndex = 0; iIndex < iNumUpdateRows; iIndex++)
				{
					rowCharTypeValueMulth =(CenbdeValorCaracTipoMulth) vRowsToChange.elementAt(iIndex);
					// Each matched row is closed at the new start date, so the old period ends
					// exactly where the new one begins.
					rowCharTypeValueMulth.setFecHorFinExtended(dtInitialDate);
					rowCharTypeValueMulth.update(conn);
				}
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registros Modificados.");
			}

			// Se borran los registros del histórico cuya fecha de inicio >= fecHorIni.
			szWhere = "ID_VALOR_CARAC_TIPO = " + lValueCharactTypeId + 
				" AND FEC_HOR_INI >= TO_DATE('" + szInitialDate + "','YYYY-MM-DD hh24:mi:ss')";
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: La clausula where delete es: " + szWhere);
			
			vRowsToChange = CenbdeValorCaracTipoMulth.search(conn, szWhere, "");
			
			if ( (vRowsToChange != null) && (vRowsToChange.size() != 0) )
			{
				iNumRows = vRowsToChange.size();	  
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Obtenidos [" + iNumRows + "] registros a borrar.");
				
				for (int iIndex = 0; iIndex < iNumRows; iIndex++)
				{
					rowCharTypeValueMulth =(CenbdeValorCaracTipoMulth) vRowsToChange.elementAt(iIndex); 
					rowCharTypeValueMulth.delete(conn);
				}
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registros borrados.");
			}

			// Se obtiene el mayor orden entre todos los registros de la característica.
			String szWhere1 = "ID_VALOR_CARAC_TIPO = " + lValueCharactTypeId;

				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: La clausula where insert es " + szWhere1);		
		
			Vector vRowsToChangePrueba = new Vector();
			vRowsToChangePrueba = CenbdeValorCaracTipoMulth.search(conn,szWhere1,"");
			// The search result is used without a null check here, unlike the two earlier
			// searches.
			int tamanio = vRowsToChangePrueba.size();
			long ordenAux = 0L;
			long ordenMax = 0L;
			for(int o=0;o<tamanio;o++){
				rowCharTypeValueMulth = null;
				rowCharTypeValueMulth = (CenbdeValorCaracTipoMulth)vRowsToChangePrueba.elementAt(o);
				ordenAux = rowCharTypeValueMulth.getOrden();
				// A plain running maximum; with no rows left it stays 0, so numbering of the new
				// rows starts at 1.
				if(ordenAux > ordenMax) ordenMax = ordenAux;
			}
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El ordenMax que hay en la tabla es: " + ordenMax);

		/*  Insertamos los nuevos valores
		 *  Se contemplan en el orden ya que se supone que existe un valor en servicio pero 
		 *  en el caso de que no haya valor puede ocurrir que el incremento de orden empiece desde uno		 	  	
		 */   	
						
			for (int iIndex = 0; iIndex < iNumValues; iIndex++)
			{
				rowCharTypeValueMulth = new CenbdeValorCaracTipoMulth();
				rowCharTypeValueMulth.setIdValorCaracTipo(lValueCharactTypeId);
				// Orders continue above the maximum so they never repeat within the header's
				// history. For example, remaining orders 1, 2, 3 and two new values give orders 4
				// and 5.
				ordenMax = ordenMax + 1L;
				rowCharTypeValueMulth.setOrden(ordenMax);
				logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:El numero de orden por el que empieza a incrementar es: " + ordenMax);			
				// All new rows share the same start date and are left without an end date, so they
				// are the values valid from that date on.
				rowCharTypeValueMulth.setFecHorIniExtended(dtInitialDate);
				rowCharTypeValueMulth.setValorCaracteristica(stMultTechCharValues.getValue(iIndex));
				rowCharTypeValueMulth.setFecHorActExtended(dtCurrentTime);
				rowCharTypeValueMulth.setCodUsuarioAct(szUser);
				// History rows are inserted one at a time in input order, matching the order of
				// the current-value rows written earlier.
				rowCharTypeValueMulth.insert(conn);
			}
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Registros insertados.");
			logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo del método updateHistoricalMultipleValues. [" + iNumValues + "] insertados para el ValorCaracTipo: [" + lValueCharactTypeId + "]");
		}
		catch (SQLException e)
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			
			// Same conversion as the other steps: code -100 with the localized database-error
			// message.
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));		 
		}
    
		catch (GcgcCorruptedRegisterException e)			
		{
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
	}
}
