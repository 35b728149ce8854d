/*
 * Answers a mobile synchronization request for stock movements. It first finds the user whose
 * login matches the request. If the request's filter flag is 1, it lists that user's movements
 * whose type and state are in the request's comma-separated code lists, returning only summary
 * fields. Otherwise it loads the movements whose IDs the request lists, with their lines, and
 * returns full detail plus a separate line list. The built result is validated and stored on the
 * ExecuteObject, where getResult reads it back; XML-format errors become business-rule exceptions
 * through the helper.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionTransacRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionTransaccResult;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionTransaccResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;

public class CenManSincronizacionTransaccionesService 
	   	extends CenManStandardService
{
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		// El método executeBusiness implementa la operación realizada por este.
		executeBusinessImpl(object);
	}
	
	/**
	 * Builds every SQL filter as text: codes from the request are quoted through escapeSqlLiteral,
	 * and movement IDs are appended as they come.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		
		// Reassigns the static logger on each call; the field initializer at the end of the class
		// already sets the same instance.
		log=Log.getInstance();
		ISincronizacionTransacRequest request=(ISincronizacionTransacRequest)(ISincronizacionTransacRequest)object.getRequest();	
		ISincronizacionTransacRequest.Global.ListaTransac.Transac rqTransac=null;
		// Each branch fills strWhere for the movement query; strWhereLin is used only in the ID
		// branch, for the line query.
		StringBuffer strWhere = new StringBuffer(100);
		StringBuffer strWhereLin = new StringBuffer(100);
		String strListaTrans[] = null;
		String strListaEstados[] = null;
		GcssUser pUser = null;
		List lstUser = null;
		List<CenmanRptoMovimientos> lstTransac = null;
		List<CenmanLineasTransaccion> lstLineasTrans = null;
		int iTam = 0;
		int iTamLin = 0;
		ISincronizacionTransaccResult.ListaTransac resTransList = new ISincronizacionTransaccResult.ListaTransac();
		ISincronizacionTransaccResult.ListaTransac.DatosTransac rDatosTrans = null;		
		ISincronizacionTransaccResult.ListaTransacDet rLineasTransDet = new ISincronizacionTransaccResult.ListaTransacDet();
		ISincronizacionTransaccResult.ListaTransacDet.DatosTransacDet rDatosTransDet = null;
		ISincronizacionTransaccResult.ListaTransacDetLineas rLineasTransDetLin = new ISincronizacionTransaccResult.ListaTransacDetLineas();		
		ISincronizacionTransaccResult.ListaTransacDetLineas.DatosTransacDetLineas rDatosTransLin = null;	
		CenmanEmOrdenTrabajo pOt;
		    
		try
		{
			ISincronizacionTransaccResult result=new SincronizacionTransaccResultDOMImpl();
			
			//Se obtiene el usuario GcssUser cuyo login coincide con el de la petición.
			 lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + escapeSqlLiteral(request.getGlobal().getCodUsuario()) + "'", null);
			// Only the first matching user is kept. If none matches, pUser stays null, so the
			// filter branch runs no query, leaves iTam at 0 and returns an empty list.
			if(!lstUser.isEmpty())
			{
				pUser = (GcssUser)lstUser.get(0);
			}
			// Split on commas with no trimming, so "E, S" yields "E" and " S", and the space stays
			// part of the second code.
			strListaTrans = request.getGlobal().getCodTipoTransac().split(",");
			strListaEstados = request.getGlobal().getCodEstadoTransac().split(",");
			//Si la obtención de transacciones debe realizarse por filtros.
			if(request.getGlobal().getObtenerListaTransacc().longValue() == 1)
			{
				// For types "E,S", states "P" and user 42 the filter becomes COD_TIPO_MOV IN
				// ('E','S') AND ESTADO IN ('P') AND ID_USUARIO_INGEN_MOBILE = 42.
				strWhere.append("COD_TIPO_MOV IN (");
				for(int i = 0; i < strListaTrans.length; i++)
				{
					if (i == 0)
					{
						strWhere.append("'" + escapeSqlLiteral(strListaTrans[i]) + "'");
					}else
					{
						strWhere.append(",'" + escapeSqlLiteral(strListaTrans[i]) + "'");
					}
				}
				strWhere.append(") AND ESTADO IN (");
				for (int i = 0; i < strListaEstados.length; i++)
				{
					if (i == 0)
					{
						strWhere.append("'" + escapeSqlLiteral(strListaEstados[i]) + "'");
					}else
					{
						strWhere.append(",'" + escapeSqlLiteral(strListaEstados[i]) + "'");
					}
				}
				// The parenthesis closing the state list is appended only here, together with the
				// user condition, so the query runs only when a user was found.
				if(pUser != null)
				{
					strWhere.append(") AND ID_USUARIO_INGEN_MOBILE = ");
					strWhere.append(pUser.getUserId());
					lstTransac = CenmanRptoMovimientos.search(object.getConnection(), strWhere.toString(), null );
					iTam = lstTransac.size();
				}
				// Only code, type, date and ID are copied; the ID branch below returns the full
				// detail.
				for( int i = 0; i < iTam; i++ )
				{
					CenmanRptoMovimientos pMov = lstTransac.get(i);
					rDatosTrans = new ISincronizacionTransaccResult.ListaTransac.DatosTransac();
					rDatosTrans.setCodigo(pMov.getCodigo());
					rDatosTrans.setCodTipoTransaccion(pMov.getCodTipoMov());
					rDatosTrans.setFechaTransaccion(pMov.getFecMovimiento());
					rDatosTrans.setIdTransaccion(pMov.getIdMovimiento());
					resTransList.addDatosTransac(rDatosTrans);
					
				}
				result.setListaTransac(resTransList);
			}
			//Si la obtencion de transaccione debe hacerse por ID de transaccion. 
			else
			{
				// The same IDs filter both movements and lines, because lines point to their
				// movement through ID_RPTO_MOVIMIENTOS. IDs 5 and 9 give "ID_MOVIMIENTO IN (5, 9)
				// " and "ID_RPTO_MOVIMIENTOS IN (5, 9) ". With no entries the clause is "IN () ".
				int iNumRegs = request.getGlobal().getListaTransac().getTransacCount();
				strWhere.append("ID_MOVIMIENTO IN (");
				strWhereLin.append("ID_RPTO_MOVIMIENTOS IN (");
				for (int i = 0; (i < iNumRegs); i++)
				{
					rqTransac = request.getGlobal().getListaTransac().getTransac(i);
					if (i == 0)
					{
						strWhere.append(rqTransac.getIdTransaccion());
						strWhereLin.append(rqTransac.getIdTransaccion());	
					}else
					{
						strWhere.append(", ");
						strWhere.append(rqTransac.getIdTransaccion());	
						strWhereLin.append(", ");
						strWhereLin.append(rqTransac.getIdTransaccion());
					}
				}
				strWhere.append(") ");
				strWhereLin.append(") ");
				//Se obtienen las transacciones
				lstTransac = CenmanRptoMovimientos.search(object.getConnection(), strWhere.toString(), null );
				//Se obtienen las líneas de las transacciones
				lstLineasTrans = CenmanLineasTransaccion.search(object.getConnection(), strWhereLin.toString(), null );
				//Se agregan los campos de las transacciones al XMl de respuesta
				iTam = lstTransac.size();
				iTamLin = lstLineasTrans.size();
				for( int i = 0; i < iTam; i++ )
				{
					CenmanRptoMovimientos pMov = lstTransac.get(i);
					rDatosTransDet = new ISincronizacionTransaccResult.ListaTransacDet.DatosTransacDet();
					rDatosTransDet.setIdTransaccion(pMov.getIdMovimiento());
					rDatosTransDet.setCodTipoTransaccion(pMov.getCodTipoMov());
					rDatosTransDet.setCodigo(pMov.getCodigo());
					rDatosTransDet.setFechaTransaccion(pMov.getFecMovimiento());
					rDatosTransDet.setObservaciones(pMov.getObservaciones());
					rDatosTransDet.setCodAlmacenOrigen(pMov.getCodAlmOrigen());
					rDatosTransDet.setCodAlmacenDestino(pMov.getCodAlmDestino());
					rDatosTransDet.setIdRpto(pMov.getIdRpto());
					rDatosTransDet.setOrdenControl(pMov.getOrdenControl());
					rDatosTransDet.setCodEstado(pMov.getEstado());
					rDatosTransDet.setImporteTotal(pMov.getImporteTotal());
					rDatosTransDet.setCodReserva(pMov.getCodReserva());
					rDatosTransDet.setCodPedido(pMov.getCodPedido());
					rDatosTransDet.setCodRecepcion(pMov.getCodRecepcion());
					rDatosTransDet.setCodSalida(pMov.getCodSalida());
					rDatosTransDet.setCodDevolucion(pMov.getCodDevolucion());
					rDatosTransDet.setCodPrioridad(pMov.getCodPrioridad());
					// The work order is read only when the movement references one, with one extra
					// read per such movement. Otherwise NumOt is left unset.
					if(!pMov.isNullIdOt())
					{
						pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pMov.getIdOt());
						rDatosTransDet.setNumOt(String.valueOf(pOt.getNumOt()));
					}
					// Lines are not nested under their movement. They go into a separate list,
					// linked by the IdTransaccion set on each line.
					rLineasTransDet.addDatosTransacDet(rDatosTransDet);
				}
				result.setListaTransacDet(rLineasTransDet);
				//Se agregan los campos de las líneas de la tabla al XML de respuesta.
				iTamLin = lstLineasTrans.size();
				for (int i = 0; i < iTamLin; i++)
				{
					CenmanLineasTransaccion pLineas = lstLineasTrans.get(i);
					rDatosTransLin = new ISincronizacionTransaccResult.ListaTransacDetLineas.DatosTransacDetLineas();
					rDatosTransLin.setIdLineaTransaccion(pLineas.getIdLineaTransaccion());
					// The line's ID_RPTO_MOVIMIENTOS value is sent as IdTransaccion, the same
					// value used as the movement's IdTransaccion, so the client can pair them.
					rDatosTransLin.setIdTransaccion(pLineas.getIdRptoMovimientos());
					rDatosTransLin.setNumLinea(pLineas.getNumLinea());
					rDatosTransLin.setCodRpto(pLineas.getCodRpto());
					rDatosTransLin.setCantidad(pLineas.getCantidad());
					rDatosTransLin.setCantidadDisp(pLineas.getCantidadDisp());
					rDatosTransLin.setCodUbicOrigen(pLineas.getCodUbicOrigen());
					rDatosTransLin.setCodUbicDestino(pLineas.getCodUbicDestino());
					rDatosTransLin.setEstadoStockOrigen(pLineas.getEstadoStockOrigen());
					rDatosTransLin.setEstadoStockDestino(pLineas.getEstadoStockDestino());
					rDatosTransLin.setCuentaDebe(pLineas.getCuentaDebe());
					rDatosTransLin.setCuentaHaber(pLineas.getCuentaHaber());
					rDatosTransLin.setImpUnitario(pLineas.getImpUnitarioLinea());
					rDatosTransLin.setImporteLinea(pLineas.getImporteLinea());
					rDatosTransLin.setLugar(pLineas.getLugar());
					// The date is set only when the column is not null, so absent dates are
					// omitted rather than written empty.
					if(!pLineas.isNullFecha())
					{
						rDatosTransLin.setFecha(pLineas.getFecha());
					}
					rDatosTransLin.setObservaciones(pLineas.getObservaciones());
					rDatosTransLin.setCodZonaAlmacen(pLineas.getCodZonaAlmacen());
					rLineasTransDetLin.addDatosTransacDetLineas(rDatosTransLin);
				}
				result.setListaTransacDetLineas(rLineasTransDetLin);
			}
			// Runs before the result is stored, so a result missing mandatory fields never reaches
			// getResult. The MissingMandatoryFieldException is handled below instead.
			result.validateMandatoryFields();//checks the mandatory fields of all entities from the result before returning them.
            object.setBusinessObject(result);//The operation's result is attached to the object
		}
		catch(InvalidRequest e)
		{
			log.info("Error InvalidRequest:" + e.getMessage() );
			// Each XML-related exception is logged and then rethrown as a CenBusinessRuleException
			// carrying the InvalidXMLFormat code.
			treatXmlFormatException(e);
		}
		catch(InvalidResult e)
		{
			log.info("Error InvalidResult:" + e.getMessage() );
			treatXmlFormatException(e);
		}
		catch (SQLException e)
   		{
   			// A database error is only logged. No business object is stored and no exception
   			// leaves the method.
   			log.info("Error SQLException:" + e.getMessage() );
   		}
		catch(InvalidValueFormatException e)
		{
			log.info("Error InvalidValueFormatException:" + e.getMessage() );
			treatXmlFormatException(e);
		}
		catch(MissingMandatoryFieldException e)
		{
			log.info("Error MissingMandatoryFieldException:" + e.getMessage() );
			treatXmlFormatException(e);
		}

	}
	
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		
		// Returns whatever executeBusinessImpl stored. If that method stopped on a SQLException,
		// nothing was stored for this call.
		return (ISincronizacionTransaccResult)object.getBusinessObject();//get the operation's result defined in CenManSincronizacionTransaccionesService.executeBusinessImpl method.
	}//getResult
	

	
	private static void treatXmlFormatException(Exception exception) throws CenBusinessRuleException
	{
		// Delegates to the rounds-synchronization helper, so both services report malformed XML
		// with the same code.
		CenManSincronizacionRondasHelper.treatException(exception,_INVALID_XML_FORMAT);
	}//treatXmlFormatException
	
	// Duplica las comillas simples para usar el valor dentro de un literal SQL.
	private static String escapeSqlLiteral(String value)
	{
		// Example: O'Brien becomes O''Brien. A null input is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	
	/**
	 * Error code passed to the helper for every request or result format failure.
	 */
	private static final String _INVALID_XML_FORMAT ="InvalidXMLFormat";
	
	/**
	 * Shared by all instances; executeBusinessImpl reassigns it on each call.
	 */
	private static Log log=Log.getInstance();
	
	
}
