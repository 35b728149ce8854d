package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.funexp.servlets.IDetalleResult;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Turns one element or inventory record into a result row. The service type (1 or 2) chooses which
 * fields are filled. Booleans are written as "1" or "0", and absent related data as "".
 */
public class CenBdiSearchElementsHelper {

	/**
	 * Fills the row from an element, adding its company for type 2 and its inventory when it has
	 * one. Database errors become BusinessRuleException code -100 with a localized message, and
	 * any other failure becomes code -1.
	 */
	public IDetalleResult.DataGeneral.Row rellenarXMLElementos(CenRqHeaderData pHeader, CenBdiSearchElementsData cenBdiSearchElementsData, CenbdeElementos cenbdeElmntPers) throws InvalidResult, InvalidRequest, BusinessRuleException {
		
		Log objLogger = null;
	  	IDetalleResult.DataGeneral.Row rowSalida = null;
	  	CenBdiResourceBundle objRBundle = null;
			
		try	{
			// The bundle is loaded first, so it is already set when the SQLException handler needs
			// it for the localized message. The locale comes from the request header's language
			// and country codes.
			objRBundle = (CenBdiResourceBundle) CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(pHeader.getLanguage().getLanguageCode(), pHeader.getCountry().getCountryCode()));
			objLogger = Log.getInstance();
		
		CenbdeInventario cenbdeInventPers = new CenbdeInventario();
		CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
		rowSalida = new IDetalleResult.DataGeneral.Row();
		String stadoA = "0";
		String stadoLD = "0";
		String stadoB = "0";
		String nomEmpresa = "";
		int infoRetornada =0;
		// The type comes in as a string. A non-numeric value makes the Integer constructor throw,
		// which surfaces as code -1. Only 1 and 2 are handled, and any other value leaves the
		// switch without setting a field.
		infoRetornada = new Integer(cenBdiSearchElementsData.getTipoInfoRetornada()).intValue();
		
		
		switch (infoRetornada) {
			case 1:
				rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
				rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
				rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
				rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
				rowSalida.setTypeElement(cenbdeElmntPers.getCodTipoElemento());
				rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
				rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
				if(cenbdeElmntPers.getCodEstadoActivo()){
				     stadoA="1";
				}else{
				     stadoA="0";
				}
				rowSalida.setStateActiveFuntional(stadoA);
				if(cenbdeElmntPers.getCodEstadoDisponible()){
				     stadoLD="1";
				}else{
				     stadoLD="0";
				}
				rowSalida.setStateAvailableFuntional(stadoLD);
				if(cenbdeElmntPers.getCodEstadoBorrado()){
				     stadoB="1";
				}else{
				     stadoB="0";
				}
				rowSalida.setStateDeleteFuntional(stadoB);
			
				// The three flags, each "1" or "0", select the matching DISCRIMIN 'H' row in the
				// state relation table. Only the first match is used. Example: active, available
				// and not deleted gives VALOR_BORRADO = 0, VALOR_LEVANTADO_DISPONIBLE = 1,
				// VALOR_ACTIVO = 1.
				String where = "VALOR_BORRADO = "+stadoB+" AND "+
												" VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
												" VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
			
				Vector lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				// A null or empty result gives an empty state code instead of an error.
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");
				
				break;
			case 2:
				rowSalida.setIdCompany(String.valueOf(cenbdeElmntPers.getIdSecuencialEmpresa()));	
				rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
				rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
				rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
				rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
				rowSalida.setTypeElement(cenbdeElmntPers.getCodTipoElemento());
				// elementAt(0) throws when no company matches. The generic catch turns that into a
				// BusinessRuleException with code -1.
				cenbdeEmpPers=(CenbdeEmpresa)cenbdeEmpPers.search(pHeader.getConn(),"ID_SECUENCIAL_EMPRESA = " + 
							 	  		 cenbdeElmntPers.getIdSecuencialEmpresa() + "","").elementAt(0);		
				
				nomEmpresa = cenbdeEmpPers.getNomEmpresa();				
				rowSalida.setNameCompany(nomEmpresa);
				if(cenbdeElmntPers.getCodEstadoActivo()){
						      stadoA="1";
				}else{
					  stadoA="0";			
				}		
				rowSalida.setStateActiveFuntional(String.valueOf(stadoA));
				if(cenbdeElmntPers.getCodEstadoDisponible()){
								stadoLD="1";
				}else{
						stadoLD="0";
				}
				rowSalida.setStateAvailableFuntional(String.valueOf(stadoLD));
				if(cenbdeElmntPers.getCodEstadoBorrado()){
						      stadoB="1";
				}else{
					  stadoB="0";
				}
				rowSalida.setStateDeleteFuntional(stadoB);
				
				where = "VALOR_BORRADO = "+stadoB+" AND "+
						" VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
						" VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
				
				lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");
				
				// The level and optimistic lock are copied as strings so the row carries only text
				// values.
				rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
				rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
				
				break;
		}
 
		
					
		// An inventory id of 0 means the element has no inventory, so every inventory field is set
		// to "" rather than left unset. Any other id is read with read(), and the switch below
		// fills fields only for types 1 and 2.
		if (new Long(cenbdeElmntPers.getIdSecuencialInventario()) == null  ||
				cenbdeElmntPers.getIdSecuencialInventario() == 0) {
				rowSalida.setCodInventory("");
				rowSalida.setNameInventory("");
				rowSalida.setItem("");
				rowSalida.setOptimistLockInvent("");
				rowSalida.setStateActiveInventory("");
				rowSalida.setStateRaisedInventory("");
				rowSalida.setStateDeleteInventory("");
				rowSalida.setIdInventory("");
			} else {
				rowSalida.setIdInventory(String.valueOf(cenbdeElmntPers.getIdSecuencialInventario()));
				cenbdeInventPers = (CenbdeInventario)cenbdeInventPers.read(pHeader.getConn(),cenbdeElmntPers.getIdSecuencialInventario());
		
				// stadoA, stadoLD and stadoB are overwritten here with the inventory flags. The
				// state lookup above has already run with the element flags, so it must stay
				// before this block.
				switch (infoRetornada) {
					case 1:
						rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
						rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
						rowSalida.setItem(cenbdeInventPers.getItem());
						// For type 1, the inventory's element type replaces the one copied from
						// the element. Type 2 keeps the element's own.
						rowSalida.setTypeElement(cenbdeInventPers.getCodTipoElemento());
						rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
						if(cenbdeInventPers.getCodEstadoActivo()){
								stadoA="1";
						}else{
								stadoA="0";
						}
						rowSalida.setStateActiveInventory(stadoA);
						if(cenbdeInventPers.getCodEstadoLevantado()){
									stadoLD="1";
						}else{
									stadoLD="0";
						}
						rowSalida.setStateRaisedInventory(stadoLD);	
						if(cenbdeInventPers.getCodEstadoBorrado()){
									stadoB="1";
						}else{
									stadoB="0";
						}
						rowSalida.setStateDeleteInventory(stadoB);								
						break;
					case 2:		
						rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
						rowSalida.setClassElement(cenbdeInventPers.getCodClaseElemento());
						rowSalida.setItem(cenbdeInventPers.getItem());
						rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
						rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
						if(cenbdeInventPers.getCodEstadoActivo()){
								stadoA="1";
						}else{
								stadoA="0";
						}
						rowSalida.setStateActiveInventory(stadoA);
						if(cenbdeInventPers.getCodEstadoLevantado()){
									stadoLD="1";
						}else{
									stadoLD="0";
							} 
						rowSalida.setStateRaisedInventory(stadoLD);		
						if(cenbdeInventPers.getCodEstadoBorrado()){
									stadoB="1";
						}else{
									stadoB="0";
						}
						rowSalida.setStateDeleteInventory(stadoB);									
						break;
				}
					
			}	

		} catch (SQLException e) {
			Object[] lArgs = {e.getMessage()};
			// The database message is passed as the format argument of the
			// ErrorWhileOperatingDatabase text.
			throw new BusinessRuleException(objRBundle.getString("ErrorWhileOperatingDatabase",lArgs), -100L);    
		} catch (Exception e) {
			// Any other failure keeps its original message under code -1, including a missing
			// company or bundle.
			throw new BusinessRuleException(e.getMessage(),-1L);
		}
				
		return rowSalida;
	}
	
	/**
	 * Fills the row from an inventory, adding its first linked element and, for type 2, its
	 * company. Errors are mapped as in rellenarXMLElementos.
	 */
	public IDetalleResult.DataGeneral.Row rellenarXMLInventario(CenRqHeaderData pHeader,CenBdiSearchElementsData cenBdiSearchElementsData,CenbdeInventario cenbdeInventPers) throws InvalidResult, BusinessRuleException, InvalidRequest {
		
		Log objLogger = null;
		IDetalleResult.DataGeneral.Row rowSalida = null;
		ResourceBundle objRBundle = null;
		CenDynamicQueryTooManyRowsException objTooManyRows = null;
			
	try	{		
		// The cast in the SQLException handler depends on this base name resolving to the
		// CenBdiResourceBundle class, whose getString takes format arguments.
		objRBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(pHeader.getLanguage().getLanguageCode(), pHeader.getCountry().getCountryCode()));
		objTooManyRows = new CenDynamicQueryTooManyRowsException();
		objLogger = Log.getInstance();
		
		CenbdeElementos cenbdeElmntPers = new CenbdeElementos();
		CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
		String stadoA = "0";
		String stadoLD = "0";
		String stadoB = "0";
		String nomEmpresa = "";
		rowSalida = new IDetalleResult.DataGeneral.Row();
		Vector eltos = new Vector();
		int infoRetornada = 0;
		infoRetornada = new Integer(cenBdiSearchElementsData.getTipoInfoRetornada()).intValue();
	  	ArrayList lstViewState = null;
		RegOutBD reg = null;
      	Vector eltos1= new Vector();

		switch (infoRetornada) {
			case 1:
				rowSalida.setIdInventory(String.valueOf(cenbdeInventPers.getIdSecuencialInventario()));
				rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
				rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
				rowSalida.setItem(cenbdeInventPers.getItem());
				rowSalida.setTypeElement(cenbdeInventPers.getCodTipoElemento());
				rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
				if(cenbdeInventPers.getCodEstadoActivo()){
					stadoA="1";
				}else{
				    stadoA="0";
				}
				rowSalida.setStateActiveInventory(stadoA);
				if(cenbdeInventPers.getCodEstadoLevantado()){
					stadoLD="1";
				}else{
				     stadoLD="0";
				}
				rowSalida.setStateRaisedInventory(stadoLD);
				if(cenbdeInventPers.getCodEstadoBorrado()){
					stadoB="1";
				}else{
					stadoB="0";
				}
				rowSalida.setStateDeleteInventory(stadoB);
			
				// The inventory's raised flag goes into the same VALOR_LEVANTADO_DISPONIBLE column
				// that the element lookup fills with its available flag.
				String where = "VALOR_BORRADO = "+stadoB+" AND "+
						   " VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
						   " VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
			
				Vector lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");
				// Only the first element linked to this inventory is shown. With none, every
				// functional field is set to "".
				eltos1 = cenbdeElmntPers.search(pHeader.getConn(),"ID_SECUENCIAL_INVENTARIO = " +cenbdeInventPers.getIdSecuencialInventario(),"");
					
				if (eltos1 == null || eltos1.size() == 0) {
					rowSalida.setIdFuntional("");
					rowSalida.setNameFuntional("");
					rowSalida.setFuntionalParent("");
					rowSalida.setCodFuntional("");
					rowSalida.setNumLevel("");
					rowSalida.setOptimistLockElement("");
					rowSalida.setStateActiveFuntional("");
					rowSalida.setStateAvailableFuntional("");
					rowSalida.setStateDeleteFuntional("");
				} else {
						cenbdeElmntPers = (CenbdeElementos)eltos1.elementAt(0);
						rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
						rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
						rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
						rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
						rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
						rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
				
						if(cenbdeElmntPers.getCodEstadoActivo()){
							rowSalida.setStateActiveFuntional("1");
						}else{
							rowSalida.setStateActiveFuntional("0");
						}
						if(cenbdeElmntPers.getCodEstadoDisponible()){
							rowSalida.setStateAvailableFuntional("1");
						}else{
				     		rowSalida.setStateAvailableFuntional("0");
						}
						if(cenbdeElmntPers.getCodEstadoBorrado()){
				     		rowSalida.setStateDeleteFuntional("1");
						}else{
				     		rowSalida.setStateDeleteFuntional("0");
						}	
					}
				break;

			case 2:
		    	rowSalida.setIdCompany(String.valueOf(cenbdeInventPers.getIdSecuencialEmpresa()));
				rowSalida.setIdInventory(String.valueOf(cenbdeInventPers.getIdSecuencialInventario()));
				rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
				rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
				rowSalida.setClassElement(cenbdeInventPers.getCodClaseElemento());
				rowSalida.setTypeElement(cenbdeInventPers.getCodTipoElemento());
				rowSalida.setItem(cenbdeInventPers.getItem()); 					   					   
				rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
				eltos1=(Vector)cenbdeEmpPers.search(pHeader.getConn(),"ID_SECUENCIAL_EMPRESA = " + 
								 	  		cenbdeInventPers.getIdSecuencialEmpresa() + "","");
				// With no company row, cenbdeEmpPers stays the newly constructed object, and its
				// name is what goes into the row.
				if (eltos1!=null && eltos1.size() > 0) {
					cenbdeEmpPers=(CenbdeEmpresa)eltos1.elementAt(0);	
				}
									 	  								
				// The vector is cleared before eltos1 is reused for the element search below.
				eltos1.removeAllElements();												
				nomEmpresa = cenbdeEmpPers.getNomEmpresa();				
				rowSalida.setNameCompany(nomEmpresa);
				if(cenbdeInventPers.getCodEstadoActivo()){
					stadoA="1";
				}else{
					stadoA="0"; 				
				}
				rowSalida.setStateActiveInventory(stadoA);
				if(cenbdeInventPers.getCodEstadoLevantado()){
					stadoLD="1";
				}else{
				    stadoLD="0"; 
				}
				rowSalida.setStateRaisedInventory(stadoLD);
				if(cenbdeInventPers.getCodEstadoBorrado()){
					stadoB="1";
				}else{
				    stadoB="0";
				}
				rowSalida.setStateDeleteInventory(stadoB);
			
				where = "VALOR_BORRADO = "+stadoB+" AND "+
											" VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
											" VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
				
			
				lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");

				eltos1 = cenbdeElmntPers.search(pHeader.getConn(),"ID_SECUENCIAL_INVENTARIO = " +cenbdeInventPers.getIdSecuencialInventario(),"");
				
				if (eltos1 == null || eltos1.size() == 0) {
					rowSalida.setIdFuntional("");
					rowSalida.setNameFuntional("");
					rowSalida.setFuntionalParent("");
					rowSalida.setCodFuntional("");
					rowSalida.setNumLevel("");
					rowSalida.setOptimistLockElement("");
					rowSalida.setStateActiveFuntional("");
					rowSalida.setStateAvailableFuntional("");
					rowSalida.setStateDeleteFuntional("");
				} else {
					cenbdeElmntPers = (CenbdeElementos)eltos1.elementAt(0);					
					rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
					rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
					rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
					rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
					rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
				
					rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
					if(cenbdeElmntPers.getCodEstadoActivo()){
							rowSalida.setStateActiveFuntional("1");
					}else{
				     		rowSalida.setStateActiveFuntional("0");
					}
					if(cenbdeElmntPers.getCodEstadoDisponible()){
				        	rowSalida.setStateAvailableFuntional("1");
					}else{
				        	rowSalida.setStateAvailableFuntional("0");
					}
					if(cenbdeElmntPers.getCodEstadoBorrado()){
							rowSalida.setStateDeleteFuntional("1");
					}else{
				     		rowSalida.setStateDeleteFuntional("0");
					}	
				}
				break;
		}

		} catch (SQLException e) {
			Object[] lArgs = {e.getMessage()};
			throw new BusinessRuleException(((CenBdiResourceBundle) objRBundle).getString("ErrorWhileOperatingDatabase",lArgs), -100L);    
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(),-1L);
		}
		
		return rowSalida;

	}
	

}
