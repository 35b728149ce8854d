package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtExportDwCampos;
import com.cydenex.ocen.bdi.persistence.CenbdtExportDwDef;
import com.cydenex.ocen.bdi.persistence.CenbdtExportDwSave;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

/******************************************************************************
 * Helper para la interacción con las tablas CENBDT_EXPORT_DW_DEF, CENBDT_EXPORT_DW_SAVE y CENBDT_EXPORT_DW_CAMPOS
 * <p>Title: CenBdiDWExportStructHelper.java</p>
 *******************************************************************************/
public class CenBdiDWExportStructHelper
{
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//---                          public methods
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//---                       getDWCode
//------------------------------------------------------------------------------
	/**
	 *Método que, dados los identificadores de DW (título de panel, nombre de panel
	 *y nombre de DW), obtiene el código de DW correspondiente desde la tabla 
	 *CENBDT_EXPORT_DW_DEF.
	 *@param conn Conexión a la base de datos
	 *@param stDWData Identificadores de un datawindow
	 *@return Si todo ha ido bien, el mismo estructura con el código de datawindow correspondiente
	 *@throws BusinessRuleException Si se ha producido una condición de error al obtener el código de DW 
	 */
	public static CenBdiDWExportData getDWCode(Connection conn, CenBdiDWExportData stDWData, ResourceBundle errorBundle) throws BusinessRuleException
	{
	//RESULT
		CenbdtExportDwDef rowObtained = null;
	//AUX
		Vector vDWRows = null;
		// Get-or-create on the three identifiers: an existing row is reused, a missing one is
		// inserted, and more than one match is an error. Text values are quoted with single quotes
		// doubled, so a panel title O'Brien is searched as 'O''Brien'. String.valueOf turns a null
		// value into the text null rather than failing.
		String szSearchWhere = null;
	//TRACE
		Log logInstance = null;
	
		//Obtenemos la instancia de Log 
		logInstance = Log.getInstance();
		logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del proceso");
		
		// Any SQLException from the search or the insert becomes ErrorWhileOperatingDatabase, with
		// the driver text as its only message argument.
		try
		{
		//Comprobamos si los datos de entrada son válidos
			if (!stDWData.validateObtainDWCode())
			{
				// Validation runs before any query, so rejected input never reaches the database.
				throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
			}
		//Armamos la cláusula de búsqueda (con las comillas simples escapadas)
			szSearchWhere  = "TITULO_PANEL = '"+String.valueOf(stDWData.getPanelTitle()).replace("'", "''")+"'";
			szSearchWhere += " AND NOMBRE_PANEL = '"+String.valueOf(stDWData.getPanelName()).replace("'", "''")+"'";
			szSearchWhere += " AND NOMBRE_DW_CTRL = '"+String.valueOf(stDWData.getDWName()).replace("'", "''")+"'";
		//Realizamos la búsqueda
			vDWRows = CenbdtExportDwDef.search(conn, szSearchWhere, "");
		//Comprobamos si tenemos una ó ninguna fila como resultado de la operación
			if (vDWRows.isEmpty())
			{
				// A missing definition is created rather than reported, so the first request for a
				// new window defines it.
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: No existe el registro así que lo creamos");
			//Insertamos la fila correspondiente
				rowObtained = new CenbdtExportDwDef();
				// newId must run before insert. The code returned at the end is read from this
				// same object after the insert.
				rowObtained.newId(conn);
				rowObtained.setCodUsuarioAct(stDWData.getActualUser());
				// The audit date is taken from the current time and stamped with the acting user,
				// not with any value already in the table.
				rowObtained.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				rowObtained.setTituloPanel(stDWData.getPanelTitle());
				rowObtained.setNombrePanel(stDWData.getPanelName());
				rowObtained.setNombreDwCtrl(stDWData.getDWName());
				rowObtained.insert(conn);
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fila insertada");
			}//if (vDWRows.isEmpty())
			else if (vDWRows.size() == 1)
			{
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenida el registro correspondiente.");
			//Obtenemos la fila correspondiente
				rowObtained = (CenbdtExportDwDef)vDWRows.elementAt(0);
			}//else if (vDWRows.size() == 1)
			else
			{
				// The three identifiers are expected to match at most one row. The message
				// arguments are the value 1 and the table name.
				Object[] errores = {new Long(1),"CENBDT_EXPORT_DW_DEF"};
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenidas demasiados registros.");
				throw new BusinessRuleException(-100L, "IncoherentData", ((CenBdiResourceBundle)errorBundle).getString("IncoherentData",errores));
			}//else
			
		//Nos preparamos para devolver la información
			stDWData.initAll();
			// initAll clears every input field first, so the returned structure carries only the
			// window code. Callers must not read title, panel or name from it afterwards.
			stDWData.setDWCod(rowObtained.getCodDw());
			logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos obtenidos");
		}//try
		catch (SQLException e)//error
		{
			Object[] errores = {e.toString()};
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}//catch (SQLException e)//error
		catch(BusinessRuleException e)//res
		{
			// Rethrown unchanged so the CorruptedData and IncoherentData keys are not wrapped as
			// database errors.
			throw e;
		}//catch(BusinessRuleException e)//res
		return stDWData;
	}//public static CenBdiDWExportData getDWCode(Connection conn, CenBdiDWExportData stDWData, ResourceBundle errorBundle) throws BusinessRuleException

//------------------------------------------------------------------------------
//---                       getExportStructCode
//------------------------------------------------------------------------------
	/**
	 *Método que, dados el código de usuario, código de datawindow y la descripción 
	 *de la estructura, obtiene el código de la estructura de datawindow correspondiente.
	 *Si la estructura no existía, la crea.
	 *@param conn Conexión a la base de datos
	 *@param stExportStructData Identificadores de un datawindow
	 *@return Si todo ha ido bien, el mismo estructura con el código de datawindow correspondiente
	 *@throws BusinessRuleException Si se ha producido una condición de error al obtener el código de estructura 
	 */
	public static CenBdiExportStructData getExportStructCode(Connection conn, CenBdiExportStructData stExportStructData, ResourceBundle errorBundle) throws BusinessRuleException
	{
	//RESULT
		CenbdtExportDwSave rowObtained = null;
	//AUX
		Vector vDWRows = null;
		// Get-or-create keyed on user, window code and description. When the row exists, its
		// filter, order and private flag are overwritten with the values received.
		String szSearchWhere = null;
	//TRACE
		Log logInstance = null;
	
		//Obtenemos la instancia de Log 
		logInstance = Log.getInstance();
		logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del proceso");
		
		// SQL errors map to ErrorWhileOperatingDatabase and GcgcCorruptedRegisterException maps to
		// CorruptedData. The validation and duplicate errors propagate as thrown.
		try
		{
		//Comprobamos si los datos de entrada son válidos
			if (!stExportStructData.validateObtainExportStructCode())
			{
				throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
			}
		//Armamos la cláusula de búsqueda (con las comillas simples escapadas)
			szSearchWhere  = "COD_USUARIO = "+stExportStructData.getUserId();
			// User and window code go in unquoted as numbers. For example, user 7 and code 12 give
			// COD_USUARIO = 7 AND COD_DW = 12 AND DES_DW_SAVE = '...'.
			szSearchWhere += " AND COD_DW = "+stExportStructData.getDWCod();
			szSearchWhere += " AND DES_DW_SAVE = '"+String.valueOf(stExportStructData.getStructDesc()).replace("'", "''")+"'";
		//Realizamos la búsqueda
			vDWRows = CenbdtExportDwSave.search(conn, szSearchWhere, "");
		//Comprobamos si tenemos una ó ninguna fila como resultado de la operación
			if (vDWRows.isEmpty())
			{
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: No existe el registro así que lo creamos");
			//Insertamos la fila correspondiente
				rowObtained = new CenbdtExportDwSave();
				rowObtained.newId(conn);
				rowObtained.setCodUsuarioAct(stExportStructData.getActualUser());
				rowObtained.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				rowObtained.setCodUsuario(stExportStructData.getUserId());
				rowObtained.setCodDw(stExportStructData.getDWCod());
				rowObtained.setDesDwSave(stExportStructData.getStructDesc());
				// On insert, optional values that are absent are simply not set on the new row.
				if (!stExportStructData.getStructFilterIsNull())
				{
					rowObtained.setFiltroDwSave(stExportStructData.getStructFilter());
				}//if (!stExportStructData.getStructFilterIsNull())
				if (!stExportStructData.getStructOrderIsNull())
				{
					rowObtained.setOrdenDwSave(stExportStructData.getStructOrder());
				}//if (!stExportStructData.getStructOrderIsNull())
				if (!stExportStructData.getPrivateIsNull())
				{
					rowObtained.setPrivado(stExportStructData.getPrivate());
				}//if (!stExportStructData.getPrivateIsNull())
				rowObtained.insert(conn);
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fila insertada");
			}//if (vDWRows.isEmpty())
			else if (vDWRows.size() == 1)
			{
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenida el registro correspondiente.");
			//Obtenemos la fila correspondiente
				rowObtained = (CenbdtExportDwSave)vDWRows.elementAt(0);
				// An existing row is re-stamped with the acting user and current date on every
				// save.
				rowObtained.setCodUsuarioAct(stExportStructData.getActualUser());
				rowObtained.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				if (!stExportStructData.getStructFilterIsNull())
				{
					rowObtained.setFiltroDwSave(stExportStructData.getStructFilter());
				}//if (!stExportStructData.getStructFilterIsNull())
				else
				{
					// On update, an absent value writes NULL explicitly, unlike the insert path. A
					// later save without a filter therefore removes the stored one, and the same
					// holds for order and private.
					rowObtained.setNullFiltroDwSave();
				}//else
				if (!stExportStructData.getStructOrderIsNull())
				{
					rowObtained.setOrdenDwSave(stExportStructData.getStructOrder());
				}//if (!stExportStructData.getStructOrderIsNull())
				else
				{
					rowObtained.setNullOrdenDwSave();
				}//else
				if (!stExportStructData.getPrivateIsNull())
				{
					rowObtained.setPrivado(stExportStructData.getPrivate());
				}//if (!stExportStructData.getPrivateIsNull())
				else
				{
					rowObtained.setNullPrivado();
				}//else
				rowObtained.update(conn);
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fila actualizada");
			}//else if (vDWRows.size() == 1)
			else
			{
				Object[] errores = {new Long(1),"CENBDT_EXPORT_DW_SAVE"};
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenidas demasiados registros.");
				throw new BusinessRuleException(-100L, "IncoherentData", ((CenBdiResourceBundle)errorBundle).getString("IncoherentData",errores));
			}//else
			
		//Nos preparamos para devolver la información
			stExportStructData.initAll();
			// As in getDWCode, everything else is cleared and only COD_DW_SAVE is returned.
			stExportStructData.setDWStruct(rowObtained.getCodDwSave());
			logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos obtenidos");
		}//try
		catch (SQLException e)//error
		{
			Object[] errores = {e.toString()};
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}//catch (SQLException e)//error
		catch (GcgcCorruptedRegisterException e)//res
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}//catch (GcgcCorruptedRegisterException e)//res
		return stExportStructData;
	}//public static CenBdiExportStructData getExportStructCode(Connection conn, CenBdiExportStructData stExportStructData, ResourceBundle errorBundle) throws BusinessRuleException

//------------------------------------------------------------------------------
//---                       setDWExportStructFields
//------------------------------------------------------------------------------
	/**
	 *Método que, dado el código de estructura (COD_DW_SAVE), borra todos los campos 
	 *anteriormente relacionados con la misma.
	 *Después los inserta de nuevo.
	 *@param conn Conexión a la base de datos
	 *@param stFieldsData Identificadores de un datawindow
	 *@throws BusinessRuleException Si se ha producido una condición de error al obtener el código de estructura 
	 */
	public static void setDWExportStructFields(Connection conn, CenBdiFieldsExportStructData stFieldsData, ResourceBundle errorBundle) throws BusinessRuleException
	{
	//RESULT
		CenbdtExportDwCampos rowObtained = null;
	//AUX
		Vector vDWRows = null;
		// Replaces all field rows of a structure: every existing row for COD_DW_SAVE is deleted,
		// then one row per field is inserted. Nothing here commits or rolls back, so the deletes
		// and inserts share whatever transaction the caller has on conn.
		String szSearchWhere = null;
		int iNumFields = 0;
		int iNumRecords = 0;
	//TRACE
		Log logInstance = null;
	
		//Obtenemos la instancia de Log 
		logInstance = Log.getInstance();
		logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del proceso");
		
		try
		{
		//Comprobamos si los datos de entrada son válidos
			iNumFields = stFieldsData.getFieldsNumber();
			// A structure, its acting user and at least one field are required. This method cannot
			// leave a structure with zero fields.
			if (stFieldsData.getDWStructIsNull() || stFieldsData.getActualUserIsNull() || iNumFields == 0)
			{
				throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
			}
		//Armamos la cláusula de búsqueda
			szSearchWhere  = "COD_DW_SAVE = "+stFieldsData.getDWStruct();
		//Realizamos la búsqueda
			vDWRows = CenbdtExportDwCampos.search(conn, szSearchWhere, "");
		//Comprobamos si tenemos una ó ninguna fila como resultado de la operación
			if (!vDWRows.isEmpty())
			{
			//En este caso debemos borrar todos los registros que coincidan con COD_DW_SAVE recogido de la estructura
				iNumRecords = vDWRows.size();
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenidos "+iNumRecords+" registros existentes.");
				// Deletion goes row by row, one statement per existing field row.
				for (int i=0;i<iNumRecords;i++)
				{
				//Obtenemos el registro y lo borramos
					rowObtained = (CenbdtExportDwCampos)vDWRows.elementAt(i);
					rowObtained.delete(conn);
					logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: \tRegistro "+i+" borrado");
				}//for (int i=0;i<iNumRecords;i++)
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Registros antiguos borrados");
			}//if (!vDWRows.isEmpty())
			
			// This trace is written whether or not old rows existed.
			logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: No existen registros así que los creamos");
		//Insertamos todas las filas correspondientes (una por cada campo)
			for (int i=0;i<iNumFields;i++)
			{
				// Order and name for row i come from the same index, so getFieldOrder and
				// getFieldName must both cover 0 to iNumFields-1. Three fields use indexes 0, 1
				// and 2.
				rowObtained = new CenbdtExportDwCampos();
				rowObtained.setCodDwSave(stFieldsData.getDWStruct());
				rowObtained.setOrden(stFieldsData.getFieldOrder(i));
				rowObtained.setCodUsuarioAct(stFieldsData.getActualUser());
				rowObtained.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				rowObtained.setNombreCampo(stFieldsData.getFieldName(i));
				rowObtained.insert(conn);
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: \tFila "+i+" insertada");
			}//for (int i=0;i<iNumFields;i++)
			logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Todos los registros insertados");
		}//try
		catch (SQLException e)//error
		{
			Object[] errores = {e.toString()};
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}//catch (SQLException e)//error
		catch (GcgcCorruptedRegisterException e)//res
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}//catch (GcgcCorruptedRegisterException e)//res
		return;
	}//public static void setDWExportStructFields(Connection conn, CenBdiFieldsExportStructData stFieldsData, ResourceBundle errorBundle) throws BusinessRuleException

//------------------------------------------------------------------------------
//---                       deleteExportStruct
//------------------------------------------------------------------------------
	/**
	 *Método que, dado el código de estructura, borra la dicha estructura y los registros
	 *relacionados con ella.
	 *@param conn Conexión a la base de datos
	 *@param stExportStructData Identificadores de un datawindow
	 *@throws BusinessRuleException Si se ha producido una condición de error al obtener el código de estructura 
	 */
	public static void deleteExportStruct(Connection conn, CenBdiExportStructData stExportStructData, ResourceBundle errorBundle) throws BusinessRuleException
	{
	//RESULT
		CenbdtExportDwCampos rowFieldsObt = null;
		// Reads the structure by primary key and checks that it belongs to the received user. Its
		// field rows are deleted before the structure row itself.
		CenbdtExportDwSave rowStructObt = null;
	//AUX
		Vector vDWRows = null;
		String szSearchWhere = null;
		int iNumRecords = 0;
	//TRACE
		Log logInstance = null;
	
		//Obtenemos la instancia de Log 
		logInstance = Log.getInstance();
		logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del proceso");
		
		try
		{
		//Obtenemos el registro por su clave primaria
			rowStructObt = CenbdtExportDwSave.read(conn,stExportStructData.getDWStruct());
			// A structure that no longer exists is reported as modified, not as an SQL error.
			if (rowStructObt == null)
			{
				throw new BusinessRuleException(-100L, "RegisterWasModified", ((CenBdiResourceBundle)errorBundle).getString("RegisterWasModified"));
			}
		//Comprobamos que el código de usuario del registro coincide con el recibido
			if (rowStructObt.getCodUsuario() != stExportStructData.getUserId())
			{
				// A structure owned by another user gets the same error as a missing one, so the
				// caller cannot tell the two cases apart.
				throw new BusinessRuleException(-100L, "RegisterWasModified", ((CenBdiResourceBundle)errorBundle).getString("RegisterWasModified"));
			}
			logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenido y comprobado el registro principal.");
		//Armamos la cláusula de búsqueda
			szSearchWhere  = "COD_DW_SAVE = "+stExportStructData.getDWStruct();
		//Realizamos la búsqueda
			vDWRows = CenbdtExportDwCampos.search(conn, szSearchWhere, "");
		//Comprobamos si tenemos una ó ninguna fila como resultado de la operación
			if (!vDWRows.isEmpty())
			{
			//En este caso debemos borrar todos los registros que coincidan con COD_DW_SAVE recogido de la estructura
				iNumRecords = vDWRows.size();
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenidos "+iNumRecords+" registros existentes.");
				for (int i=0;i<iNumRecords;i++)
				{
				//Obtenemos el registro y lo borramos
					rowFieldsObt = (CenbdtExportDwCampos)vDWRows.elementAt(i);
					rowFieldsObt.delete(conn);
					logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: \tRegistro "+i+" borrado");
				}//for (int i=0;i<iNumRecords;i++)
				logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Registros de campos borrados");
			}//if (!vDWRows.isEmpty())
		
		//Borramos el registro principal
			rowStructObt.delete(conn);
			logInstance.trace ("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Registro principal borrado");
		}//try
		catch (SQLException e)//error
		{
			Object[] errores = {e.toString()};
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}//catch (SQLException e)//error
		catch (GcgcCorruptedRegisterException e)//res
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}//catch (GcgcCorruptedRegisterException e)//res
		return;
	}//public static void deleteExportStruct(Connection conn, CenBdiExportStructData stExportStructData, ResourceBundle errorBundle) throws BusinessRuleException
}//public class CenBdiDWExportStructHelper
