package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.persistence.CenmanCamposEnvInfMaestra;
import com.cydenex.ocen.man.common.persistence.CenmanTablasEnvInfMaestra;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.servlets.CenManTablasMaestrasRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManTablasMaestrasRequest;
import com.cydenex.ocen.man.maint_exec.servlets.IProcesamientoResult;
import com.cydenex.ocen.man.maint_exec.servlets.ProcesamientoResultDOMImpl;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;

public class CenManEmIntSendMasterData
{
    private static final String _ELEMENTOS =                    "CENBDE_ELEMENTOS";
    private static final String _AGRUP =                        "CENMAN_INV_AGRUPACION";
    private static final String _INV_AGRUP =                    "CENMAN_INV_AGRUP_INVENTARIO";
    
    /**
     * Responde a la llamada remota.
     * Método principal del servicio web.
     * 
     * 
     * @param strXmlIn - El XML obtenido de la llamada del servicio web.
     * @return ArrayList - Array que contiene en la primera posición la condición de retorno (0 = sin errores, en cualquier otro caso contiene error) 
     *                     y en la segunda posición tendrá el mensaje de error o si ha ido bien el XML que devolverá.
     */
	public static ArrayList sendMasterData(String strXmlIn)
	{
		ArrayList arrLstRetorno = new ArrayList();
		CenManBatchSessionObject object = null;
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
		String strXmlData = "";
		StringBuffer strXmlInMod = new StringBuffer(200);
		
		try
		{
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(Pool.getInstance().getConnection(profileDB, new CenmanEmInterfInsertOtsPlantilla().getClass().getName()));
			
			// Null or empty input skips parsing and still returns code 0 with an empty string as
			// data.
			if( strXmlIn != null &&  !strXmlIn.equals("") )
			{
				Log.getInstance().info("XML Recibido:"+ strXmlIn + "--");
				// The bare <tablas_maestras> root is wrapped in a <content> envelope with fixed
				// session attributes so the request parser can read it. The replace matches only
				// that exact opening tag, and the next line appends the closing </content>.
				strXmlInMod.append(strXmlIn.replace("<tablas_maestras>", "<content method=\"sendMasterData\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\"><tablas_maestras>"));
				strXmlInMod.append("</content>");
				
				Document doc = DOMHelper.stringToDOM(strXmlInMod.toString());
				CenManTablasMaestrasRequestDOMImpl req = new CenManTablasMaestrasRequestDOMImpl(doc);
				
				strXmlData = getMasterData(req, object);
			}
			
			// Return contract: index 0 is Integer 0 on success or 1 on any caught error, and index
			// 1 is the result XML or the error message.
			arrLstRetorno.add(Integer.valueOf(0));
			arrLstRetorno.add(strXmlData);
		}
		catch (SQLException ex) // Cualquier excepción del acceso a datos.
        {
			// Clearing first keeps the list at exactly the two entries of the error pair.
			arrLstRetorno.clear();
			arrLstRetorno.add(Integer.valueOf(1));
			arrLstRetorno.add(ex.getLocalizedMessage());
			Log.getInstance().info("SQL Error:"+ ex.getMessage());
        }
		catch (InvalidRequest ex) // Cualquier excepción de los datos de entrada.
        {
			arrLstRetorno.clear();
			arrLstRetorno.add(Integer.valueOf(1));
			arrLstRetorno.add(ex.getLocalizedMessage());
			Log.getInstance().info("InvalidRequest Error:"+ ex.getMessage());
        }
		catch (InvalidResult ex) // Cualquier excepción de los datos de salida.
        {
			arrLstRetorno.clear();
			arrLstRetorno.add(Integer.valueOf(1));
			arrLstRetorno.add(ex.getLocalizedMessage());
			Log.getInstance().info("InvalidResult Error:"+ ex.getMessage());
        }
		catch (BusinessRuleException ex) // Cualquier excepción de datos erróneos.
        {
			arrLstRetorno.clear();
			arrLstRetorno.add(Integer.valueOf(1));
			arrLstRetorno.add(ex.getLocalizedMessage());
			Log.getInstance().info("BusinessRuleException Error:"+ ex.getMessage());
        }
		finally
        {
			try
			{
				// Only reads run on this connection. Any open transaction is rolled back before
				// the connection goes back to the pool.
				if (object.getConnection() != null && !object.getConnection().isClosed()) 
				{
					object.getConnection().rollback();
				}
			}
			catch (SQLException e) 
			{
				Log.getInstance().info("Error 1: " + e.getMessage());
			}

			if( object.getConnection() != null )
				freeConnection(object.getConnection());
        }
		
		return arrLstRetorno;
	}
	
	/**
	 * Método que devuelve el XML con los datos de las tablas maestras solicitadas.
	 * 
	 * @param request - El XML con los datos metido en un objeto para separar los campos.
	 * @param object - Objeto que contiene la conexión y el identificador.
	 * @return String - XML con los datos.
	 * @throws InvalidRequest - Cualquier excepción de los datos de entrada.
	 * @throws InvalidResult - Cualquier excepción de los datos de salida.
	 * @throws SQLException - Cualquier excepción del acceso a datos.
	 * @throws BusinessRuleException - Cualquier excepción de datos erróneos.
	 */
	private static String getMasterData(CenManTablasMaestrasRequestDOMImpl request, CenManBatchSessionObject object) throws InvalidRequest, InvalidResult, SQLException, BusinessRuleException
	{
		String strXmlRetorno = "";
		List vTablas = null;
		CenmanTablasEnvInfMaestra pTablaMaestra = null;
		ICenManTablasMaestrasRequest.TablasMaestras.Tabla datosTabla = null;
		IProcesamientoResult result = new ProcesamientoResultDOMImpl();
		
		
		// Each requested name is looked up in the configuration table and only the first matching
		// row is used. Names with no configuration row are skipped without any output.
		for(int i = 0; i < request.getTablasMaestras().getTablaCount(); i++)
		{
			datosTabla = request.getTablasMaestras().getTabla(i);
			
			// Se escapan las comillas simples para que el nombre no altere la condición
			String strNombreTabla = String.valueOf(datosTabla.getNombreTabla()).replace("'", "''");
			vTablas = CenmanTablasEnvInfMaestra.search(object.getConnection(), "NOMBRE_TABLA = '"+ strNombreTabla +"'", null);
			
			if( !vTablas.isEmpty() )
			{
				pTablaMaestra = (CenmanTablasEnvInfMaestra) vTablas.get(0);
				Log.getInstance().info("Procesando tabla:"+ pTablaMaestra.getNombreTabla());
				
				// Tables flagged to send all rows get a full list. The others get only rows
				// changed since the requested last-send date.
				if( pTablaMaestra.getFlgEnviarTodosRegs() )
					generarXmlTodosRegs(pTablaMaestra, object, result);
				else
					generarXmlDifs(pTablaMaestra, object, result, datosTabla.getFechaUltEnvio());
			}
		}
		
		strXmlRetorno = result.toString();
		Log.getInstance().info("XML a devolver:"+ strXmlRetorno);
		return strXmlRetorno;
	}
	
	/**
	 * Método que genera el XML con todos los registros.
	 * 
	 * @param pTablaMaestra - Persistente que contiene el registro de una tabla de la que se quieren enviar los datos.
	 * @param object - Objeto que contiene la conexión y el identificador.
	 * @param result - Objeto en el que se guardará el XML.
	 * @throws SQLException - Cualquier excepción del acceso a datos.
	 * @throws BusinessRuleException - Cualquier excepción de datos erróneos.
	 * @throws InvalidResult - Cualquier excepción de los datos de salida.
	 */
	private static void generarXmlTodosRegs(CenmanTablasEnvInfMaestra pTablaMaestra, CenManBatchSessionObject object, IProcesamientoResult result) throws SQLException, BusinessRuleException, InvalidResult
	{
		CenmanCamposEnvInfMaestra pCamposMaes = null;
		List lstResults = null;
		RegOutBD registro = null;
		String strValor = null;
		Date dFecAct = new Date( System.currentTimeMillis() );
		IProcesamientoResult.ListaGen.Informacion resListGenInfo = null;
		IProcesamientoResult.ListaGen resListaGen = new IProcesamientoResult.ListaGen();
		// Fields are ordered by ORDEN, so column j of each row follows this order. Only the first
		// two columns are stored, as COD and DES.
		List vCampos = CenmanCamposEnvInfMaestra.search(object.getConnection(), "ID_TABLAS_ENVIO = "+ pTablaMaestra.getIdTablasEnvio(), "ORDEN");
		StringBuffer strSelect = new StringBuffer(100);
		
		strSelect.append("SELECT DISTINCT ");
		int iTam = vCampos.size();
		for(int i = 0; i < iTam; i++)
		{
			pCamposMaes = (CenmanCamposEnvInfMaestra) vCampos.get(i);
			
			if( i == 0 )
				strSelect.append(pCamposMaes.getNombreCampo());
			else
			{
				strSelect.append(',');
				strSelect.append(pCamposMaes.getNombreCampo());
			}
			
		} // fin for(int i = 0; i < iTam; i++)
		strSelect.append(" FROM ").append(pTablaMaestra.getNombreTabla());
		
		try
		{
			lstResults = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect.toString(), false);
			
			if( !lstResults.isEmpty() )
			{
				iTam = lstResults.size();
				for(int i = 0; i < iTam; i++)
				{
					registro = (RegOutBD) lstResults.get(i);
					resListGenInfo = new IProcesamientoResult.ListaGen.Informacion();
					
					// getString takes no index, so it is called exactly once per column, in order.
					// Columns beyond the second are read but not stored.
					for(int j = 0; j < registro.get_numero(); j++)
					{
						strValor = registro.getString();
						
						if( strValor == null )
							strValor = "";
						
						switch(j)
						{
							case 0: resListGenInfo.setCOD(strValor); break;
							case 1: resListGenInfo.setDES(strValor); break;
						}
					} // fin for j

					// Full sends have no per-row change date, so every row is stamped with the
					// current time and type "A".
					resListGenInfo.setFECHAMODIFICACION(dFecAct);
					resListGenInfo.setTIPOCAMBIO("A");

					resListaGen.addInformacion(resListGenInfo);
				} // fin for i

				result.setListaGen(resListaGen);
			} // fin if
		}
		catch (CenDynamicQueryTooManyRowsException e) 
		{
			// Query exceptions are logged and not rethrown. The table then contributes nothing,
			// and the remaining tables are still processed.
			Log.getInstance().info("Error 2:"+ e.getErrorDescription());
		}
		catch (CenDynamicQueryTimeOutException e) 
		{
			Log.getInstance().info("Error 3 :"+ e.getErrorDescription());
		}
		catch (CenDynamicQueryNoDataFoundException e) 
		{
			Log.getInstance().info("Error 4:"+ e.getErrorDescription());
		}
	}
	
	/**
	 * Método que genera el XML con los registros que han sufrido alguna modificación posterior a una fecha concreta.
	 * 
	 * @param pTablaMaestra - Persistente que contiene el registro de una tabla de la que se quieren enviar los datos.
	 * @param object - Objeto que contiene la conexión y el identificador.
	 * @param result - Objeto en el que se guardará el XML.
	 * @param dFecUltEnvio - Fecha usada para enviar los últimos registros.
	 * @throws SQLException - Cualquier excepción del acceso a datos.
	 * @throws BusinessRuleException - Cualquier excepción de datos erróneos.
	 * @throws InvalidResult - Cualquier excepción de los datos de salida.
	 */
	private static void generarXmlDifs(CenmanTablasEnvInfMaestra pTablaMaestra, CenManBatchSessionObject object, IProcesamientoResult result, Date dFecUltEnvio) throws SQLException, BusinessRuleException, InvalidResult
	{
		// After the loop this equals the number of configured fields, which is the zero-based
		// position of the to_char date column appended after them. Example: three fields give the
		// date at index 3, the fourth column.
		int iIndexFieldDate = 0; 
		CenmanCamposEnvInfMaestra pCamposMaes = null;
		ArrayList lstResults = null;
		
		// This pattern matches the 'DD/MM/YYYY HH24:MI:SS' mask used in TO_DATE and to_char below,
		// so dates round-trip through text. Example: 1 January 2018 at midnight formats as
		// "01/01/2018 00:00:00".
		SimpleDateFormat dfSql = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		
		StringBuffer strSelectAlta = new StringBuffer(100);
		StringBuffer strSelectModif = new StringBuffer(100);
		StringBuffer strSelectDelete = new StringBuffer(100);
		
		List vCampos = CenmanCamposEnvInfMaestra.search(object.getConnection(), "ID_TABLAS_ENVIO = "+ pTablaMaestra.getIdTablasEnvio(), "ORDEN");
		StringBuffer strSelect = new StringBuffer(100);
		
		strSelect.append("SELECT DISTINCT ");
		int iTam = vCampos.size();
		for(int i = 0; i < iTam; i++)
		{
			pCamposMaes = (CenmanCamposEnvInfMaestra) vCampos.get(i);
			
			if( i == 0 )
			{
				strSelect.append(pTablaMaestra.getNombreTabla());
				strSelect.append('.');
				strSelect.append(pCamposMaes.getNombreCampo());
			}
			else
			{
				strSelect.append(',');
				strSelect.append(pTablaMaestra.getNombreTabla());
				strSelect.append('.');
				strSelect.append(pCamposMaes.getNombreCampo());
			}
			iIndexFieldDate++;
		} // Fin for(int i = 0; i < iTam; i++)
		
		// The creation query returns rows whose creation column is at or after the last-send date,
		// with that column appended last. The modification query does the same with the
		// modification column. A row with both dates after the cut-off appears under both "A" and
		// "M".
		strSelectAlta.append(strSelect);
		strSelectAlta.append(",to_char(");
		strSelectAlta.append(pTablaMaestra.getNombreTabla());
		strSelectAlta.append('.');
		strSelectAlta.append(pTablaMaestra.getCampoAlta());
		strSelectAlta.append(",'DD/MM/YYYY HH24:MI:SS')  FROM ");
		strSelectAlta.append(pTablaMaestra.getNombreTabla());
		strSelectAlta.append(" WHERE ");
		strSelectAlta.append(pTablaMaestra.getCampoAlta());
		strSelectAlta.append(" >= TO_DATE('");
		strSelectAlta.append(dfSql.format(dFecUltEnvio));
		strSelectAlta.append("','DD/MM/YYYY HH24:MI:SS')");
		
		strSelectModif.append(strSelect);
		strSelectModif.append(",to_char(");
		strSelectModif.append(pTablaMaestra.getNombreTabla());
		strSelectModif.append('.');
		strSelectModif.append(pTablaMaestra.getCampoMod());
		strSelectModif.append(",'DD/MM/YYYY HH24:MI:SS') FROM ");
		strSelectModif.append(pTablaMaestra.getNombreTabla());
		strSelectModif.append(" WHERE ");
		strSelectModif.append(pTablaMaestra.getCampoMod());
		strSelectModif.append(" >= TO_DATE('");
		strSelectModif.append(dfSql.format(dFecUltEnvio));
		strSelectModif.append("','DD/MM/YYYY HH24:MI:SS')");
		
		try
		{
			// Results are added in a fixed order: creations ("A"), then modifications ("M"), then
			// deletions ("D").
			lstResults = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelectAlta.toString(), false);
			
			if( !lstResults.isEmpty() )
			{ 
				buildXml(lstResults, "A", iIndexFieldDate, result, pTablaMaestra.getNombreTabla());

			}// Fin if( !lstResults.isEmpty() )
			
			lstResults = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelectModif.toString(), false);
			
			if( !lstResults.isEmpty() )
			{ 
			 	buildXml(lstResults, "M", iIndexFieldDate, result, pTablaMaestra.getNombreTabla());
			}// Fin if( !lstResults.isEmpty() )
			
			// Only CENBDE_ELEMENTOS gets a deletion pass. It returns rows changed since the date
			// whose creation and modification dates differ and that have COD_ESTADO_BORRADO = 1,
			// COD_ESTADO_ACTIVO = 0 or an inventory row with COD_ESTADO_LEVANTADO = 1, joined on
			// ID_SECUENCIAL_INVENTARIO. These rows are emitted with type "D".
			if( pTablaMaestra.getNombreTabla().equals(_ELEMENTOS))
			{
				strSelectDelete.append( strSelect );
				strSelectDelete.append( ",to_char(" );
				strSelectDelete.append( pTablaMaestra.getNombreTabla() );
				strSelectDelete.append( '.' );
				strSelectDelete.append( pTablaMaestra.getCampoMod() );
				strSelectDelete.append( ",'DD/MM/YYYY HH24:MI:SS')  FROM " );
				strSelectDelete.append( pTablaMaestra.getNombreTabla() );
				strSelectDelete.append( " ,CENBDE_INVENTARIO WHERE " );
				strSelectDelete.append( pTablaMaestra.getNombreTabla() );
				strSelectDelete.append( '.' );
				strSelectDelete.append( pTablaMaestra.getCampoAlta() );
				strSelectDelete.append( " <> " );
				strSelectDelete.append( pTablaMaestra.getNombreTabla() );
				strSelectDelete.append( '.' ); 
				strSelectDelete.append( pTablaMaestra.getCampoMod() );
				strSelectDelete.append( " AND " );
				strSelectDelete.append( pTablaMaestra.getNombreTabla() );
				strSelectDelete.append( '.' );
				strSelectDelete.append( pTablaMaestra.getCampoMod() );
				strSelectDelete.append( " >= TO_DATE('" );
				strSelectDelete.append( dfSql.format(dFecUltEnvio) );
				strSelectDelete.append( "','DD/MM/YYYY HH24:MI:SS')" );
				strSelectDelete.append( " AND (CENBDE_ELEMENTOS.COD_ESTADO_BORRADO = 1 OR" );
				strSelectDelete.append( " CENBDE_ELEMENTOS.COD_ESTADO_ACTIVO = 0" );
				strSelectDelete.append( " OR CENBDE_INVENTARIO.COD_ESTADO_LEVANTADO = 1)" );
				strSelectDelete.append( " AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO =" );
				strSelectDelete.append( " CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO" );
				
				lstResults = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelectDelete.toString(), false);
				if( !lstResults.isEmpty() )
				{
					buildXml(lstResults, "D", iIndexFieldDate, result, pTablaMaestra.getNombreTabla());
				}
				
				
			}
		} // Fin try
		catch (CenDynamicQueryTooManyRowsException e) 
		{
			// As in the full send, a failed dynamic query only logs. Lists already added for this
			// table stay in the result.
			Log.getInstance().info("Error 5:"+ e.getErrorDescription());
		}
		catch (CenDynamicQueryTimeOutException e) 
		{
			Log.getInstance().info("Error 6:"+ e.getErrorDescription());
		}
		catch (CenDynamicQueryNoDataFoundException e) 
		{
			Log.getInstance().info("Error 7:"+ e.getErrorDescription());
		}
	}
	
	/**
	 * Vuelca los registros obtenidos en el resultado según la tabla de origen.
	 * La columna en la posición iIdxFieldDate contiene la fecha del cambio.
	 */
	private static void buildXml(ArrayList lstResults, String strOperation, int iIdxFieldDate, IProcesamientoResult result, String strTableName) throws InvalidResult
	{
		SimpleDateFormat dfSql = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		// Output dates carry the numeric zone offset of the default time zone, for example
		// "2018-01-01T00:00:00+0100".
		SimpleDateFormat dfFechaModif= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
		Date dFecReg = null;
		RegOutBD registro = null;
		int iTam = lstResults.size();
		
		IProcesamientoResult.ListaAgrupaciones.Agrupacion resListAgrupInf = null;
		IProcesamientoResult.ListaEquipos.Equipo resListEquiposInf = null;
		IProcesamientoResult.ListaEquiposAgrup.EquipoAgrup rLstEqpAgrupInf = null;
		
		IProcesamientoResult.ListaAgrupaciones resListaAgrup = new IProcesamientoResult.ListaAgrupaciones();
		IProcesamientoResult.ListaEquipos resListaEquip = new IProcesamientoResult.ListaEquipos(); 
		IProcesamientoResult.ListaEquiposAgrup rLstEqpAgrup = new IProcesamientoResult.ListaEquiposAgrup();
		
		for(int i = 0; i < iTam; i++)
		{
			registro = (RegOutBD) lstResults.get(i);
			// One entry object is built per row, and its kind depends on the table name. A name
			// other than the three constants leaves all three entries null.
			if(strTableName.equals(_ELEMENTOS) )
					resListEquiposInf = new IProcesamientoResult.ListaEquipos.Equipo();
			else
			{
				if(strTableName.equals(_AGRUP))
					resListAgrupInf = new IProcesamientoResult.ListaAgrupaciones.Agrupacion();
				else
				{
					if(strTableName.equals(_INV_AGRUP))
						rLstEqpAgrupInf = new IProcesamientoResult.ListaEquiposAgrup.EquipoAgrup();
				}
			}
			
			for(int j = 0; j < registro.get_numero(); j++)
			{
				String strValor = registro.getString();
				
				// Only the date column is converted from the SQL text format to the output format.
				// On a parse failure the text is kept as read, and dFecReg still holds the
				// previous row's value.
				if( j == iIdxFieldDate )
				{
					try {
						dFecReg = dfSql.parse(strValor);
						strValor = dfFechaModif.format(dFecReg);
					} catch (ParseException ex) 
					{
						Log.getInstance().info("Error:"+ ex.getMessage());
					} 
				}
				
				if( strValor == null )
					strValor = "";
				if(strTableName.equals(_ELEMENTOS))
				{
					switch(j)
					{
						// The ID columns must hold numeric text. A null value becomes "" and
						// Long.parseLong then throws NumberFormatException. Column positions here
						// must match the ORDEN of the configured fields.
						case 0: resListEquiposInf.setIDSECUENCIALELEMENTOS(Long.parseLong(strValor)); break;
						case 1: resListEquiposInf.setCODFUNC(strValor); break;
						case 2: resListEquiposInf.setNOMFUNC(strValor); break;
						case 3: resListEquiposInf.setITEM(strValor); break;
						case 4: resListEquiposInf.setCODFUNCPADRE(strValor); break;
						case 5: resListEquiposInf.setTIPOELEM(strValor); break;
					}
				}else
					if(strTableName.equals(_AGRUP))
					{
						switch(j)
						{
							case 0: resListAgrupInf.setIDAGRUPACION(Long.parseLong(strValor)); break;
							case 1: resListAgrupInf.setCODAGRUPACION(strValor); break;
							case 2: resListAgrupInf.setDESC(strValor); break;
							case 3: resListAgrupInf.setIDSECUENCIALELEMENTOS(Long.parseLong(strValor)); break;
						}
					}else
						if(strTableName.equals(_INV_AGRUP))
						{
							switch(j)
							{  
								case 0: rLstEqpAgrupInf.setIDAGRUPACION(Long.parseLong(strValor)); break;
								case 1: rLstEqpAgrupInf.setIDSECUENCIALELEMENTOS(Long.parseLong(strValor)); break;
							}
						}
				
				if( j == iIdxFieldDate )
					if(strTableName.equals(_ELEMENTOS))
						resListEquiposInf.setFECHAMODIFICACION(dFecReg);
					else
						if(strTableName.equals(_AGRUP))
							resListAgrupInf.setFECHAMODIFICACION(dFecReg);
						else
							if(strTableName.equals(_INV_AGRUP))
								rLstEqpAgrupInf.setFECHAMODIFICACION(dFecReg);
					
				// The change type is set on every column pass. It is the same value each time, so
				// the result does not depend on the column count.
				if(strTableName.equals(_ELEMENTOS))
					resListEquiposInf.setTIPOCAMBIO(strOperation);
				else
					if(strTableName.equals(_AGRUP))
						resListAgrupInf.setTIPOCAMBIO(strOperation);
					else
						if(strTableName.equals(_INV_AGRUP))
							rLstEqpAgrupInf.setTIPOCAMBIO(strOperation);
				
			} // fin for j
			resListaEquip.addEquipo(resListEquiposInf);
			resListaAgrup.addAgrupacion(resListAgrupInf);
			rLstEqpAgrup.addEquipoAgrup(rLstEqpAgrupInf);
			
			
		} // fin for i
	
	result.setListaEquipos(resListaEquip);
	}
	
	/**
	 * Libera la conexión con el pool.
	 * 
	 * @param conn - Objeto Connection con la conexión con la base de datos.
	 */
	private static void freeConnection(Connection conn)
	{
		Pool dbPool = null;
		try
        {
			// Only open connections are returned to the pool, under the "dbcenman" name. Any error
			// here is reported and not rethrown.
			if( !conn.isClosed() )
            {
				dbPool = Pool.getInstance();
				dbPool.freeConnection("dbcenman", CenManEmIntSendMasterData.class.getName(), conn);
            }
        }
        catch( Exception ex )
        {
        	CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
        }
	}
	
	/**
	 * Manual run with a sample request for CENBDE_ELEMENTOS. The returned list is discarded.
	 */
	public static void main(String[] args)
	{
		String strXml = "";

		strXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>   " +
				 "<tablas_maestras>     <tabla>         <nombre_tabla>CENBDE_ELEMENTOS</nombre_tabla>         " +
				 "<fecha_ult_envio>2018-01-01 00:00:00</fecha_ult_envio>     </tabla>   </tablas_maestras>";

		sendMasterData(strXml);
	}


}
