/*
 * Moves an element and the part of its hierarchy below it from one state triple (active,
 * available, deleted) to another, and records each move. changeChilds fetches the subtree in one
 * hierarchical query and checks interfaces when action is 12. For each element matching one of two
 * state triples it calls changeStates, which writes a field-level history and then updates the
 * element and, through a second call, its inventory row. It then adds a history row through
 * updateHistoryElement, using the login name from getLoginUser, and finally notifies interfaces
 * about the changed inventoried elements. validateChange and validateFather compare state triples
 * field by field.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiActivateDeactivateHelper 
{
	/**
	 * Message keys looked up in the CenBdiResourceBundle when building errors;
	 * COD_ACTION_CHECK_DEACTIVATE is the action code passed to the interface check in
	 * changeChilds.
	 */
	private static final String CEN_ERR_DATABASE="ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_CORRUPTED_REG="CorruptedRegister";
	private static final String CEN_ERR_INTERF_NOT_ALLOW="InterfaceActionNotAllowedByModule";
	private static final String COD_ACTION_CHECK_DEACTIVATE = "ACC-012";	
	/*
	 * Returns the login name of the given user, using the given profile, language and country.
	 */
	static public String getLoginUser(User user,ResourceBundle bundle,Connection conn,long profile_id,String countryCode,String languageCode)throws BusinessRuleException
	{
			
			String logUser = "";
			String id_User = "";
			GcqsQuerySystem query = null;
			String methodName = "CENBDI_BDI_VIEW_USUARIOS_CL";
			Vector arguments = new Vector();
			Vector _argumentsValues = new Vector();
												
			try
			{								
				id_User = Long.toString(user.getId());
				arguments.addElement(id_User);
				
				// The query takes a list of argument lists; here there is one list holding only
				// the user id.
				_argumentsValues.addElement(arguments);
		
				query = new GcqsQuerySystem (methodName, _argumentsValues, user.getId(), user.getName(), profile_id,languageCode,countryCode);
				
				query.setConnection (conn);

				query.execute ();	
				Vector lstUser = query.getResults ();							
									
				// Each result entry is itself a Vector whose element at index 1 is a ResultSet.
				// The loop keeps the LOGIN_NAME of the last row read, so with several rows the
				// last wins, and with none the method returns the empty string.
				for(int i = 0; i < lstUser.size(); i ++)
				{
					Vector lstQuery = (Vector)lstUser.elementAt(i);
					java.sql.ResultSet rset = (java.sql.ResultSet) lstQuery.elementAt(1);						
					while(rset.next())
					{
						logUser = rset.getString("LOGIN_NAME");										
					}								
					rset.close();
				}	
				return logUser;
			}catch(SQLException e)
			{
					Object[] errores = {e.toString()};
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),-100);	
			}catch(GcqsQuerySystemException e)
			{
					Object[] registerNotFound_arg = { e.getMessage () };
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,registerNotFound_arg),-100);	
			}finally{
				// An exception thrown from this finally block replaces the value being returned or
				// any exception already in flight.
				if(query != null)
				{
					try{
						query.closeStatements();
					}
					catch(SQLException e)
					{ 
						Object[] errores = {e.toString()};
						throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),-100);	
					}
				}
			}
			
	}
	
	/*
	 * Takes profile, language and country code from the request.
	 */
	static public String getLoginUser(Request req, User user,ResourceBundle bundle,Connection conn) throws BusinessRuleException
	{
		// The request must be a RequestDOMImp, because the profile id is only read from that type.
		RequestDOMImp rq = (RequestDOMImp)req;
		String retval = null;
		
		try {
			retval= getLoginUser(user, bundle, conn, rq.getProfile().getId(), req.getCountry().getCountryCode(), req.getLanguage().getLanguageCode());
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		return retval;
	}
	
	static public long updateHistoryElement(Connection con,User user,String loginUser,String cod_state,String cod_inventory,
										String reason,String comment,CenbdeElementos Element,ResourceBundle bundle)throws InvalidResult, InvalidRequest, BusinessRuleException
	{
			CenbdeHistoricoElementos h_Element = new CenbdeHistoricoElementos();			
			// One timestamp serves as change, update and creation date, so all three match on the
			// inserted row.
			Date date =  new Date(new java.util.Date().getTime());
			long id_historic_element = 0;
			
			try
			{								
				h_Element.setCodTipoEstado(cod_state);
				h_Element.setCodFuncional(Element.getCodFuncional());
				// Inventory code and inventory sequence are stored only for a non-empty code. A
				// null code throws here and leaves through the generic catch as code -1.
				if(!cod_inventory.equals(""))
				{
					h_Element.setCodInventario(cod_inventory);
					h_Element.setIdSecuencialInventario(Element.getIdSecuencialInventario());
				}
				h_Element.setFecHorCambioExtended( date );
				h_Element.setIdSecuencialElementos(Element.getIdSecuencialElementos());
				h_Element.setCodCausaCambio(reason);
				h_Element.setUsuario(loginUser);
				h_Element.setComentario(comment);
				h_Element.setFecHorActExtended(date);
				h_Element.setFecHorCreacionExtended(date);			
				h_Element.setCodUsuarioAct(new Long(user.getId()).toString());
				
				// newId must run before insert so the row has its key, which is then read back and
				// returned.
				h_Element.newId(con);
				h_Element.insert(con);
				
				id_historic_element = h_Element.getIdHistoricoElementos();
				
				return id_historic_element;
						
			}catch(SQLException e)
			{
					Object[] errores = {e.toString()};
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),-100);	
			}
			catch(Exception e)
			{
				  throw new BusinessRuleException(e.getMessage (),-1);
			}
	}
	
	static public void changeChilds(Connection con,User user,String reason,String comment,
								CenbdeElementos Element,CenbdtRelacionesEstados States_Funtional,  
								CenbdtRelacionesEstados States_Funtional_Available,CenbdtRelacionesEstados States_Inventory,
								CenbdtRelacionesEstados Verify_Funtional,CenbdtRelacionesEstados Verify_Funtional_Available, Request rq,
								ResourceBundle bundle, long action)throws BusinessRuleException
	{
			Vector lstElements = new Vector();
			int i = 0;
			boolean change = false;
			boolean interfasesOK = false;
			String where = null;
			// Resolved once, before the loop, and used for every history row written below.
			String loginUser = getLoginUser (rq, user, bundle, con); 
			String cod_inventory = "";
			CenbdeElementos element = new CenbdeElementos();
			CenbdeInventario inventory = new CenbdeInventario();
			CenbdtRelacionesEstados s_Funtional = new CenbdtRelacionesEstados();
			CenRqHeaderData header = null;
			Vector lstElementsActivatedDesactivate = new Vector();
			
			ArrayList modules = new ArrayList();
			try
			{
					// The header built from the request supplies connection, user and bundles to
					// the interface helpers called below.
					header = new CenRqHeaderData (rq, con);
					
				//State code to verify: active + deleted + available
					String states_verify = 	ConvertHelper.convertBoolean(new Boolean(Verify_Funtional.getValorActivo()).toString()) + 
											ConvertHelper.convertBoolean(new Boolean(Verify_Funtional.getValorBorrado()).toString()) +
											ConvertHelper.convertBoolean(new Boolean(Verify_Funtional.getValorLevantadoDisponible()).toString());
					
				//State code of deactivate: active + deleted + available
					String states_deactivate = 	ConvertHelper.convertBoolean(new Boolean(Verify_Funtional_Available.getValorActivo()).toString()) + 
            		ConvertHelper.convertBoolean(new Boolean(Verify_Funtional_Available.getValorBorrado()).toString()) +
            		ConvertHelper.convertBoolean(new Boolean(Verify_Funtional_Available.getValorLevantadoDisponible()).toString());
					where = "ID_SECUENCIAL_EMPRESA=" + Element.getIdSecuencialEmpresa()+" START WITH ID_SECUENCIAL_ELEMENTOS = " + Element.getIdSecuencialElementos() + 
					" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE AND COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE IN ('" +
					states_verify + "', '" + states_deactivate + "')";
										
					/**
					 * Retrieve the whole hierarchy below the element, already filtered by state in the query
					 */
					lstElements = CenbdeElementos.search(con, where, null);
					
					if(lstElements!=null)
					{
						// For action 12, any interface returned for ACC-012 blocks the whole
						// operation before any element changes. The thrown
						// CenBusinessRuleException is caught below and rewrapped with code -1,
						// keeping only its message.
						if (action == 12){
							if(CenBdiInterfasesHelper.interfasesListBDI(header, lstElements, COD_ACTION_CHECK_DEACTIVATE, "", modules, bundle).size() != 0)
							{
								String msg = CenBdiInterfasesHelper.getModulesMsg (modules);
								Object[] msgs = { msg };
								throw new CenBusinessRuleException( 100, CEN_ERR_INTERF_NOT_ALLOW, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERF_NOT_ALLOW,msgs));
							}
							else{
								interfasesOK = true;
							}
						}
						else{
							interfasesOK = true;
						}
						
						if (interfasesOK){
							// The Enumeration only counts iterations; elements are read by index
							// i. Both advance together at the end of the body, so any early
							// continue would have to move both.
							Enumeration e = lstElements.elements();
							while(e.hasMoreElements())
							{
								element = (CenbdeElementos)lstElements.elementAt(i);
								if(validateChange(element,Verify_Funtional))
								{
									changeStates(con,user,element,null,States_Funtional,bundle);
									change = true;
									s_Funtional = States_Funtional;
								}
								// This check sees the states written by the first branch, so an
								// element that branch moves into the Verify_Funtional_Available
								// triple is changed a second time. In that case s_Funtional ends
								// up as States_Funtional_Available.
								if(validateChange(element,Verify_Funtional_Available))
								{						
									changeStates(con,user,element,null,States_Funtional_Available,bundle);
									change = true;
									s_Funtional =  States_Funtional_Available;
								}	
								if(change){
									// Only elements with an inventory get their inventory row
									// updated and are collected for the final notifications;
									// others get a history row with no inventory code.
									if(!element.isNullIdSecuencialInventario())
									{
										inventory = CenbdeInventario.read(con, element.getIdSecuencialInventario());								
										cod_inventory = inventory.getCodInventario();
										changeStates(con,user,null,inventory,States_Inventory,bundle);
										lstElementsActivatedDesactivate.add(element);
									}
									else
									{
										cod_inventory = "";
									}								
									// The history row records the code of the last state triple
									// applied.
									updateHistoryElement(con,user,loginUser,s_Funtional.getCodEstado(),cod_inventory,reason,comment,element,bundle);
								}
								
								//Tibco-Pway interface
								if(CenBdiShared.getActivePwayMeasure()==1)
								{
									// The measure interface runs only when the shared flag equals
									// 1, TIBPINT060 is active and a change happened.
									String strCodeInt = "TIBPINT060";
									if(CenBdiInterfaceLaunchHelper.isInterfaceActive(header,strCodeInt,header.getErrBundle()) && change){
										String strMethod = null;
										ArrayList arrArgument = null;
										strMethod = "ModifyStatoElement";
										arrArgument = new ArrayList();
										arrArgument.add(element);							
										CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(con, strMethod, arrArgument, header);
									}
								}
								//Register changes in the modify tree table
								if( CenBdiShared.getActivateRegisterChangesTree() && CenBdiShared.getActivateFilterActDeacElementPortalGeneration()){
									CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(
											header.getConn(),
											(CenBdiResourceBundle)header.getErrBundle(),
											header.getUser(),
											"M",
											element,
											inventory,
											0,
											0);
								}
								
								i++;
								e.nextElement();
							}
						}
					}
					
					// Runs even when the search returned null, with an empty list. Action 12 sends
					// the deactivate notice, 0 sends the activate notice, and any other value
					// sends nothing.
					if (action == 12){
						CenBdiInterfasesHelper.interfasesAvisoDesactivarInventario(header, lstElementsActivatedDesactivate, bundle);
					}
					else if (action == 0){
						CenBdiInterfasesHelper.interfasesAvisoActivarInventario(header, lstElementsActivatedDesactivate, bundle);
					}
			}catch(SQLException e)
			{
					Object[] errores = {e.toString()};
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),-100);	
			}
			catch(Exception e)
			{
				  throw new BusinessRuleException(e.getMessage (),-1);
			}
	}	
	/**
	 * Updates the state of the given element and/or inventory.
	 */
	static public void changeStates(Connection con,User user,CenbdeElementos element,CenbdeInventario inventory,CenbdtRelacionesEstados States,ResourceBundle bundle)throws BusinessRuleException
	{
			Date date =  new Date(new java.util.Date().getTime());
			
			// A minimal header holding only the connection, user and bundle the history helper
			// needs.
			CenRqHeaderData header = new CenRqHeaderData();
			header.setConn(con);
			header.setUser(user);
			header.setErrBundle(bundle);
			
			try{
					if(element!=null)
					{
						//Record the change in the element history
						insertHistoricalElementModification(header, date, States, element);						
						
						element.setCodEstadoActivo(States.getValorActivo());
						element.setCodEstadoDisponible(States.getValorLevantadoDisponible());
						element.setCodEstadoBorrado(States.getValorBorrado());
						element.setFecHorActExtended(date);
						element.setCodUsuarioAct(new Long(user.getId()).toString());
						element.update(con);
					}
						
					// Element and inventory are independent: a call may pass either or both, and a
					// null one is skipped. The inventory's Levantado field takes the available
					// value of the triple.
					if(inventory!=null)
					{
						inventory.setCodEstadoActivo(States.getValorActivo());
						inventory.setCodEstadoLevantado(States.getValorLevantadoDisponible());
						inventory.setCodEstadoBorrado(States.getValorBorrado());
						inventory.setFecHorActExtended(date);
						inventory.setCodUsuarioAct(new Long(user.getId()).toString());
						inventory.update(con);
					}						
			}
			catch(SQLException e)
			{
					Object[] errArg = {e.toString()};
					throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_DATABASE, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_DATABASE, errArg));
			}catch(GcgcCorruptedRegisterException e)
			{
					throw Exception_helper.convertToCenBusinessRuleException(e,-100, _CEN_ERR_CORRUPTED_REG, ((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_CORRUPTED_REG));
			}  
	}
	
	
	/**
	 * Records only the COD_ESTADO_ACTIVO change. For example, element active true and target false
	 * gives the entry ("C_EST_ACT", "1", "0"). If the flag is unchanged the list stays empty, yet
	 * insertHistorical is still called with it.
	 */
	private static void insertHistoricalElementModification( CenRqHeaderData header, 
															Date date, 															
															CenbdtRelacionesEstados states,															
															CenbdeElementos element) 
																	throws CenBusinessRuleException
	{
		CenBdiElementHistoricalData elementHistoricalData = null;
		List lstData = new ArrayList();
		
		//History entry for field COD_ESTADO_ACTIVO
		if(states.getValorActivo() != element.getCodEstadoActivo())
		{
			elementHistoricalData = new CenBdiElementHistoricalData("C_EST_ACT", 
														(element.getCodEstadoActivo()?"1":"0"),
														(states.getValorActivo()?"1":"0"));
			lstData.add(elementHistoricalData);
		}
		
		//Insert the collected data into the history
		CenBdiElementHistoricalHelper.insertHistorical(	header, 
												"M", 
												element.getIdSecuencialElementos(), 
												header.getUser().getId(),
												new Timestamp(date.getTime()),
												lstData);
	}
	
	static public boolean validateFather(Connection con,CenbdeElementos Element,CenbdtRelacionesEstados States,ResourceBundle bundle)throws BusinessRuleException
	{
			boolean activate = false;										
			
			try
			{
				// Looks the parent up by functional code within the same company, with single
				// quotes doubled. If the parent code is null, String.valueOf yields "null" and
				// that literal is searched for.
				String where_funtional = "COD_FUNCIONAL = '" + String.valueOf(Element.getCodFuncionalPadre()).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = "+Element.getIdSecuencialEmpresa()+"";
				Vector lstElement = CenbdeElementos.search(con, where_funtional, null);
				
				// When several rows match, the first one decides. A found parent gives true only
				// if all three of its states equal the triple. With no parent, only a level-1
				// element gives true.
				if(!lstElement.isEmpty())
				{
					CenbdeElementos element = (CenbdeElementos)lstElement.elementAt(0);
					
					if(element.getCodEstadoActivo() == States.getValorActivo() && 
						element.getCodEstadoDisponible() == States.getValorLevantadoDisponible() &&
						element.getCodEstadoBorrado() == States.getValorBorrado())
					{
						activate = true;
					}
				}
				else
				{
					if(Element.getNumNivel() == 1)
						activate = true;
				}
				
				return activate;
			}catch(SQLException e)
			{
					Object[] errores = {e.toString()};
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),-100);	
			}
			catch(Exception e)
			{
				  throw new BusinessRuleException(e.getMessage (),-1);
			}
	}
	/**
     * Checks whether the element is exactly in the given states.
     */
	static public boolean validateChange(CenbdeElementos Element,CenbdtRelacionesEstados States)throws BusinessRuleException
	{
		// A null element returns false; otherwise true only when all three states equal the
		// triple.
		boolean validate = false;
		if(Element != null)
		{
			if (Element.getCodEstadoActivo() == States.getValorActivo() && 
				Element.getCodEstadoDisponible() == States.getValorLevantadoDisponible() &&
				Element.getCodEstadoBorrado() == States.getValorBorrado())
			{
				validate = true;
			}
			else
			{
				validate = false;			
			}
		}
		return validate;
	}
	
}
