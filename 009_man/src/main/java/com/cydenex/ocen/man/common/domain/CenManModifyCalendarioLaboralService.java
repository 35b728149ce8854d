/*
 * Saves a batch of working-calendar days sent in a modification request and returns a summary
 * result. executeBusiness first turns the request's element list into unsaved
 * CenmanCalendarioLaboral records through getRequestElements and getRequestDataElement. It also
 * reads the owning element id or inventory id from the request's global block. For each day it
 * inserts a new row when the id is 0, or updates the stored one, after deleting any other row of
 * the same owner on the same day. It then commits, recomputes the inventory's next maintenance
 * generation, commits again, and stores the result from obtainResult for getResult to return.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanCalendarioLaboral;
import com.cydenex.ocen.man.common.servlets.CenManCalLabModificacionResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCalLabModificacionRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCalLabModificacionResult;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkingCalendarHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
	*	Objeto de negocio para la modificación de calendarios laborales.
	*/
public class CenManModifyCalendarioLaboralService extends CenManStandardService 
{

  /**
   * Bundle key used both as key and as message when the persistence layer reports a corrupted
   * register.
   */
  private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
  /**
   * Bundle key used both as key and as message for any malformed request or result XML.
   */
  private static final String _ERROR_XML = "InvalidRequestXMLFormat";

/**
  * Ejecuta el negocio.
  *
  *@param object objeto de ejecución con la petición, la conexión y los recursos.
  *@exception CenBusinessRuleException
*/	
	protected void executeBusiness(ExecuteObject object) 
		throws CenBusinessRuleException 
	{
		Connection conn = null;
		CenmanCalendarioLaboral pCenmanCalendarioLaboral = null;
		CenmanCalendarioLaboral pCalendarioLaboral = null;
		CenManCalLabModificacionResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;
		Vector vNewRegisters = null;
		Vector vModifiedRegisters = null;
		Vector vDeletedRegistesrs = null;
		Vector vRegistersResult = null;
		Iterator INewRegisters = null;
		Iterator IModifiedRegisters = null;
		Iterator IDeletedRegisters = null;

		
		// Every read, write, delete and search below runs on this one connection, and nothing is
		// saved until object.commit() is called.
		conn = object.getConnection();
		resourceBundle = object.getBundle();		

		double optimist_lock = 0;

  		long idNodo = 0;
		long idSecInventario = 0;

        String strSql = null;
        List vResult = null;
        CenmanCalendarioLaboral pTmpCal = null;


		try 
		{
			// Operaciones en la base de datos.
			vRegistersResult = new Vector();
			// Parsed before the owner ids; a null request yields an empty vector and zero ids, so
			// the day loop does nothing.
			vNewRegisters = getRequestElements(object.getRequest());
			// Returns -1 when the request omits the element id; only a positive value selects
			// element ownership below, so -1 or 0 falls through to the inventory id.
			idNodo = getRequestIdElement(object.getRequest());
			idSecInventario = getRequestIdSecInventario(object.getRequest());
			
			// Datos nuevos
			INewRegisters = vNewRegisters.iterator();
			boolean b_new_element = false;
			while (INewRegisters.hasNext())
			{
				pCalendarioLaboral = (CenmanCalendarioLaboral) INewRegisters.next();
					
				pCenmanCalendarioLaboral = new CenmanCalendarioLaboral();
				// Id 0 marks a day the client has not saved yet: a fresh id is drawn through the
				// connection and the record is inserted later; any other id reads the stored row,
				// which is updated later.
				if (pCalendarioLaboral.getIdCalendario() == 0)
				{
					pCenmanCalendarioLaboral.newId(conn);
					Log.getInstance().info("New ID" + pCenmanCalendarioLaboral.getIdCalendario());
					b_new_element = true;
				}
				else
				{
					pCenmanCalendarioLaboral = CenmanCalendarioLaboral.read(conn, pCalendarioLaboral.getIdCalendario());
					Log.getInstance().info("Leido" + pCenmanCalendarioLaboral.getIdCalendario());
					b_new_element = false;
				}
				
				// Comprobar si existe ya un registro para el mismo elemento al borrar
				if ( idNodo > 0 )
				{
					// The owner filter matches the ownership set further down, so the search finds
					// rows of the same owner and day. Example: element id 15 gives DIA =
					// TO_DATE('<day>', 'YYYY-MM-DD') AND ID_SECUENCIAL_ELEMENTOS = 15, where <day>
					// is the java.sql.Date text yyyy-mm-dd.
					strSql = "DIA = TO_DATE ('" + pCalendarioLaboral.getDia() + "', 'YYYY-MM-DD') AND ID_SECUENCIAL_ELEMENTOS = " + idNodo;
				}
				else
				{
					strSql = "DIA = TO_DATE ('" + pCalendarioLaboral.getDia() + "', 'YYYY-MM-DD') AND ID_SECUENCIAL_INVENTARIO = " + idSecInventario;
				}
				Log.getInstance().info("SQL = " + strSql);
				vResult = CenmanCalendarioLaboral.search(conn,
                                                         strSql,
                                                         null);
				long lTam = vResult.size();
				// Every row found for that owner and day, other than the one being saved, is
				// deleted. For a new day the fresh id matches none of them, so all existing rows
				// for that day go before the insert.
				for (int i=0; i<lTam; i++)
				{
					pTmpCal = (CenmanCalendarioLaboral)vResult.get(i);

					// Borrar, es un festivo duplicado
					if (pTmpCal.getIdCalendario() != pCenmanCalendarioLaboral.getIdCalendario())
					{
						pTmpCal.delete(conn);
					}
				}

				// Dia
				if (pCalendarioLaboral.getDia() == null)
				{
					pCenmanCalendarioLaboral.setNullDia();
				}
				else
				{
					pCenmanCalendarioLaboral.setDia(pCalendarioLaboral.getDia());
				}
				
				// Festivo
				if ((pCalendarioLaboral.getFestivo() == null)||
					(pCalendarioLaboral.getFestivo().trim().equals("")))
				{
					pCenmanCalendarioLaboral.setNullFestivo();
				}
				else
				{
					pCenmanCalendarioLaboral.setFestivo(pCalendarioLaboral.getFestivo());
				}

	
				// The lock value sent by the client replaces the one read from the database before
				// the write.
				pCenmanCalendarioLaboral.setOptimistLock(pCalendarioLaboral.getOptimistLock());
				
				if (b_new_element)
				{
					// The creation date is stamped only on inserts, so updates keep the stored
					// one.
					pCenmanCalendarioLaboral.setCreateDate(new java.sql.Date(new
							java.util.Date().getTime()));
				}
				
				pCenmanCalendarioLaboral.setUpdateDate(new java.sql.Date(new
						java.util.Date().getTime()));
				pCenmanCalendarioLaboral.setUpdateProgram(getClass().getName());
				
				// The numeric user id is turned into text by concatenating an empty string.
				pCenmanCalendarioLaboral.setUpdateUser(object.getRequest().getUser().getId()+"");					

				// Exactly one owner column is filled and the other cleared; the element id wins
				// whenever it is positive.
				if ( idNodo > 0 )
				{
					pCenmanCalendarioLaboral.setIdSecuencialElementos(idNodo);
					pCenmanCalendarioLaboral.setNullIdSecuencialInventario();
				}
				else
				{
					pCenmanCalendarioLaboral.setNullIdSecuencialElementos();
					pCenmanCalendarioLaboral.setIdSecuencialInventario(idSecInventario);
				}

				if (b_new_element)
				{
					pCenmanCalendarioLaboral.insert(conn);
					Log.getInstance().info("Insertando ID = " + pCenmanCalendarioLaboral.getDia() + " Tipo" + pCenmanCalendarioLaboral.getFestivo());
				}
				else
				{
					pCenmanCalendarioLaboral.update(conn);
					Log.getInstance().info("Actualizando ID = " + pCenmanCalendarioLaboral.getDia() + " Tipo" + pCenmanCalendarioLaboral.getFestivo());
				}
				// Saved records are collected in request order for obtainResult.
				vRegistersResult.addElement(pCenmanCalendarioLaboral);
			}
	
	  // Commits the calendar writes before the maintenance update, so a failure there leaves the
	  // saved days in place.
	  object.commit();

		/* 
		* Se actualiza la siguiente generación de los mantenimientos
		* del inventario.
		*/
		CenManEmWorkingCalendarHelper.updateNextGenPms(String.valueOf(idSecInventario), conn, object.getRequest(), resourceBundle);
		// Persists the changes made by updateNextGenPms, which is always given the inventory id as
		// text, e.g. "-1" when the request omits the inventory id.
		object.commit();

			result = obtainResult(vRegistersResult);
			
			object.setBusinessObject(result);
		} 
		catch (SQLException e) 
		{
			// Database failures are reported under this key, with the bundle text formatted with
			// the class name, code -100.
			final String KEY = "ErrorWhileOperatingDatabase";
			final String MESSAGE =
			String_helper.format(object.getBundleValue(KEY), 
														getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
		} 
		catch (GcgcCorruptedRegisterException e) 
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
															  -100,
															  _ERROR_METHOD,
															  _ERROR_METHOD);
		}
		catch(InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
															  -100,
															  _ERROR_XML,
															  _ERROR_XML);
		}		
	}



  /**
  * Empaqueta el resultado en el objeto de respuesta.
  *
  *@param object objeto de ejecución con el resultado del negocio.
  *@return resultado empaquetado en el objeto de respuesta.
  *@exception CenBusinessRuleException
  */	  
	protected Result getResult (ExecuteObject object) 
		throws CenBusinessRuleException 
  	{
		CenManCalLabModificacionResultDOMImpl result = ( CenManCalLabModificacionResultDOMImpl ) object.getBusinessObject();
      	return result;
  	}

//*************   AREA DE FUNCIONES ESTATICAS ****/	

	private static Vector getRequestDataElement(Request request) 
		throws CenBusinessRuleException
	{
		ICenManCalLabModificacionRequest.Global.Elements.Element data = null;
		ICenManCalLabModificacionRequest rqCenManCalLabModificacionRequest = null;
		ICenManCalLabModificacionRequest.Global rqGlobal = null;
		ICenManCalLabModificacionRequest.Global.Elements rqElements = null;
		ICenManCalLabModificacionRequest.Global.Elements.Element rqElement = null;
		long lCount = 0;
		Vector vReturn = null;		
		
		// Returns the request's raw element objects in order, after checking mandatory fields; a
		// null request returns null, which getRequestElements treats as empty.
		if(request!=null)
		{
			try
			{
				vReturn = new Vector();
				rqCenManCalLabModificacionRequest = (ICenManCalLabModificacionRequest)request;
	
				rqCenManCalLabModificacionRequest.validateMandatoryFields();
				rqGlobal = rqCenManCalLabModificacionRequest.getGlobal();		
				rqElements = rqGlobal.getElements();
				lCount = rqElements.getElementCount();

				
				// The count comes from the parsed XML; zero elements give an empty vector.
				for(int i = 0; i < lCount; i++)
				{
					rqElement = rqElements.getElement(i);

					data = rqElement;
					
					vReturn.addElement(data);
				}
				
			}
			catch(MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	   -100, 
																	   _ERROR_XML,
																	   _ERROR_XML);
			}
			catch(InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	  -100,
																	  _ERROR_XML,
																	  _ERROR_XML);
			}
			catch(InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
				  													-100,
																	_ERROR_XML, 
																	_ERROR_XML);
			}
		}
		return vReturn;
	}

	/*****************************
	 * Obtener el Id de Elemento *
	 *****************************/
	private static long getRequestIdElement(Request request) 
		throws CenBusinessRuleException
	{
		ICenManCalLabModificacionRequest.Global data = null;
		ICenManCalLabModificacionRequest rqCenManCalLabModificacionRequest = null;
		ICenManCalLabModificacionRequest.Global rqGlobal = null;
		long lId = 0;
		
		if(request!=null)
		{
			try
			{
				rqCenManCalLabModificacionRequest = (ICenManCalLabModificacionRequest)request;
	
				// Comprobar campos obligatorios
				rqCenManCalLabModificacionRequest.validateMandatoryFields();

				// Obtener el dato
				rqGlobal = rqCenManCalLabModificacionRequest.getGlobal();					
				// A missing element id yields -1, while a null request leaves 0; executeBusiness
				// treats both as not positive.
				if (rqGlobal.getIdSecuencialElementos() != null)
				{
					lId = rqGlobal.getIdSecuencialElementos().longValue();
				}
				else
				{
					lId = -1;
				}
			}
			catch(MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	   -100, 
																	   _ERROR_XML,
																	   _ERROR_XML);
			}
			catch(InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	  -100,
																	  _ERROR_XML,
																	  _ERROR_XML);
			}
			catch(InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
				  													-100,
																	_ERROR_XML, 
																	_ERROR_XML);
			}
		}
		return lId;
	}


	/******************************************
	 * Obtener el Id Secuencial del Inventario *
	 ******************************************/
	private static long getRequestIdSecInventario(Request request) 
		throws CenBusinessRuleException
	{
		ICenManCalLabModificacionRequest.Global data = null;
		ICenManCalLabModificacionRequest rqCenManCalLabModificacionRequest = null;
		ICenManCalLabModificacionRequest.Global rqGlobal = null;
		long lId = 0;
		
		if(request!=null)
		{
			try
			{
				rqCenManCalLabModificacionRequest = (ICenManCalLabModificacionRequest)request;
	
				// Comprobar campos obligatorios
				rqCenManCalLabModificacionRequest.validateMandatoryFields();

				// Obtener el dato
				rqGlobal = rqCenManCalLabModificacionRequest.getGlobal();					
				// Same rule as for the element id: a missing value gives -1, and a null request
				// gives 0.
				if (rqGlobal.getIdSecuencialInventario() != null)
				{
					lId = rqGlobal.getIdSecuencialInventario().longValue();
				}
				else
				{
					lId = -1;
				}
			}
			catch(MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	   -100, 
																	   _ERROR_XML,
																	   _ERROR_XML);
			}
			catch(InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
																	  -100,
																	  _ERROR_XML,
																	  _ERROR_XML);
			}
			catch(InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
				  													-100,
																	_ERROR_XML, 
																	_ERROR_XML);
			}
		}
		return lId;
	}




	private static Vector getRequestElements(Request request) 
		throws CenBusinessRuleException
	{
		ICenManCalLabModificacionRequest.Global.Elements.Element rqData = null;
		boolean bFestivo = false;
		java.util.Date dDia = null;
		long lIdCalendario = 0;
		long lOptimistLock = 0;
		Vector vCamposObligatorios = null;
		Vector vAux = null;
		Iterator iterator = null;
		CenmanCalendarioLaboral pCenmanCalendarioLaboral = null;
		
		
		try
		{
			/* recogemos el conjunto de valores de los elementos*/
			vAux = getRequestDataElement(request);
			// The null returned for a null request is replaced by an empty iterator, so an empty
			// vector comes back.
			if(vAux!=null)
			{
				iterator = vAux.iterator();
			}
			else
			{
				iterator = (new Vector()).iterator();
			}

			//Generamos una lista de días del calendario con los datos a devolver
			vCamposObligatorios = new Vector();
			
			while(iterator.hasNext())
			{
				pCenmanCalendarioLaboral = new CenmanCalendarioLaboral();
				rqData = (ICenManCalLabModificacionRequest.Global.Elements.Element) iterator.next();
				
				// Calendario
				bFestivo = rqData.getFestivo();
				dDia = rqData.getDia();
				lIdCalendario = rqData.getIdCalendario();
				lOptimistLock = rqData.getOptimistLock();

				// Datos del calendario laboral
				Date dFecha = new Date(dDia.getTime());
				pCenmanCalendarioLaboral.setDia(dFecha);
				// True is stored as "1" and false as "0".
				pCenmanCalendarioLaboral.setFestivo(bFestivo?"1":"0");
				
				// Id and lock are copied as received; an id of 0 later means insert.
				pCenmanCalendarioLaboral.setIdCalendario(lIdCalendario);
				pCenmanCalendarioLaboral.setOptimistLock(lOptimistLock);
				
				vCamposObligatorios.addElement(pCenmanCalendarioLaboral);
			}
		}
		catch(InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
																  -100,
															    	_ERROR_XML, 
                                                            		_ERROR_XML);
		}
		
		return vCamposObligatorios;
	}

private static CenManCalLabModificacionResultDOMImpl obtainResult(Vector vResult) 
	throws CenBusinessRuleException
	{
		Iterator iterator = null;
		
		 try 
		{          
			iterator = vResult.iterator();
			ICenManCalLabModificacionResult.Global rsGlobal = new ICenManCalLabModificacionResult.Global();
			final CenManCalLabModificacionResultDOMImpl result = new CenManCalLabModificacionResultDOMImpl();
  
			// Each pass overwrites the same two fields of the single global block, so the result
			// carries the calendar id (in the IdSecuencialElementos field) and the lock of the
			// last saved record. With no records, neither setter is called.
			while (iterator.hasNext())
			{
				CenmanCalendarioLaboral pCenmanCalendarioLaboralAux = (CenmanCalendarioLaboral)iterator.next();
				long loIdNode = pCenmanCalendarioLaboralAux.getIdCalendario();
	
				long loOptimistLock = pCenmanCalendarioLaboralAux.getOptimistLock();

				rsGlobal.setIdSecuencialElementos (new Long(loIdNode));

				rsGlobal.setOptimistLock (new Long(loOptimistLock));
				
			}// While				
		
			result.setGlobal(rsGlobal);
				
			return result;
		}
		catch(InvalidResult e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
																  -100,
															    	_ERROR_XML, 
                                                            		_ERROR_XML);
		}
	}
	

}
