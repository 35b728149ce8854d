/*
 * Notifies other modules of changes to elements and inventories, and collects their answers, by
 * calling CenBdiActionHelper.executeAction under the module name "BDI". Each public method builds
 * CenBdiInterfacesData records. It puts them with the connection into two parallel lists of values
 * and argument names ("conn", "arr_DataInput", and for deletions "intDeleteType"). It looks up the
 * action id by its code in CenbdtAcciones and runs the action. The two check methods read each
 * module's "arr_DataOutput" answer into a status or a list. The notice methods only react to
 * exceptions, and the insert and delete notices try to undo before rethrowing. SQLExceptions
 * become BusinessRuleExceptions with code -100 and a message from the bundle, which must be a
 * CenBdiResourceBundle because every handler casts it.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateDesUbicacion;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All members are static and no state is kept between calls, so each method works only on its
 * arguments and the connection held by the header.
 */
public class CenBdiInterfasesHelper
{
	
	/**
	 * Bundle key for database failures; the message takes one argument, the SQLException text.
	 */
	private static final String CEN_ERR_DATABASE			= "ErrorWhileOperatingDatabase";
	/**
	 * Bundle key for the error raised when a delete-check answer has two or fewer entries.
	 */
	private static final String CEN_ERR_INTERF_NOT_ALLOW	= "InterfaceActionNotAllowed";
	
	/**
	 * Codes searched as COD_ACCION in CenbdtAcciones to obtain the numeric action id. The two
	 * check codes pick branches inside the check methods; each notice method uses one fixed code.
	 */
	private static final String COD_ACTION_CHECK_DELETE		= "ACC-011";
	private static final String COD_ACTION_CHECK_RELOCATE	= "ACC-014";
	private static final String COD_ACTION_DELETE			= "ACC-021";
	private static final String COD_ACTION_INSERT			= "ACC-020";
	private static final String COD_ACTION_RELOCATION		= "ACC-022";
	private static final String COD_ACTION_RAISE			= "ACC-023";
	private static final String COD_ACTION_ACTIVATE			= "ACC-024";
	private static final String COD_ACTION_DEACTIVATE		= "ACC-025";
	
	/**
	 * Doubles every single quote so the value can be placed inside a quoted SQL literal built by
	 * concatenation. For example, O'Neil becomes O''Neil, and a string with no quotes comes back
	 * unchanged. Null gives null.
	 */
	private static String escapeLiteral(String value)
	{
		if (value == null)
			return null;
		// Starts at the input length; each doubled quote makes the buffer grow past it.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// A quote gets one extra quote written before the original character.
			if (c == '\'')
				sb.append('\'');
			sb.append(c);
		}
		return sb.toString();
	}
	
	/**
	 * Passes a fresh list as modules, so the caller gets only the status and cannot see which
	 * module answered.
	 */
	public static int interfasesNoListBDI(CenRqHeaderData header, CenbdeElementos element, CenbdeInventario inventory, long typeDel, String codAction, String locationCode, String newElement, ResourceBundle bundle) throws BusinessRuleException
	{
		return  interfasesNoListBDI(header, element, inventory, typeDel, codAction, locationCode, newElement, new ArrayList(), bundle);
	}
	
	/**
	 * Runs one check for a single element or inventory and returns a status. With the delete-check
	 * code, it returns 0 as soon as a module answers 0. Otherwise it returns 1 if any answer is 1,
	 * 2 if every read answer is something else, and typeDel when there is no usable answer. With
	 * any other code, the last module's arr_DataOutput decides, and 1 is returned when nothing
	 * answers. A BusinessRuleException from a module is rethrown.
	 */
	public static int interfasesNoListBDI(CenRqHeaderData header, CenbdeElementos element, CenbdeInventario inventory, long typeDel, String codAction, String locationCode, String newElement, ArrayList modules, ResourceBundle bundle) throws BusinessRuleException
	{
		int res = 0;
		long action = 0L;
		
		String miModulo 			= "BDI";
		ArrayList vValores 			= new ArrayList();
		ArrayList vNomArgumentos 	= new ArrayList();
		ArrayList lstInterfases 	= new ArrayList();
		ArrayList resultInterfaz 	= new ArrayList();
		ArrayList lstResponderModules = new ArrayList();
		Vector lstActions 			= new Vector();
		Vector lstResults			= new Vector();
		CenBdiInterfacesData interfacesData;
		CenbdtAcciones accionData 	= new CenbdtAcciones();
		boolean bFound				= false;
		boolean logical				= false;
		
		// modules is an output list and is cleared on entry, so afterwards it holds only the
		// module that answered 0 in this call. A null argument is replaced by a local list, and
		// that result is lost to the caller.
		if (modules == null)
			modules = new ArrayList();
		else
			modules.clear();
		
		try
		{	
				
				interfacesData = new CenBdiInterfacesData();
				
				if (element != null)
				{
					// The delete type is only stored when an element is given; with a null element
					// the record keeps its defaults for the element fields.
					interfacesData.setIdFuntional(element.getIdSecuencialElementos());
					interfacesData.setIdDelType(typeDel);
					
					// The element type code is mapped to a numeric key through CenbdtRefCodParam.
					// Only the first match is used, and 0 is stored when nothing matches.
					Vector lstRefCodParam = CenbdtRefCodParam.search(header.getConn(), "CODIGO = '" + escapeLiteral(element.getCodTipoElemento()) + "'", null);
					if (!lstRefCodParam.isEmpty())
					{
						CenbdtRefCodParam refCodParam = (CenbdtRefCodParam)lstRefCodParam.elementAt(0);
						
						interfacesData.setIdElementType(refCodParam.getCodClave());
					}
					else
						interfacesData.setIdElementType(0L);
					
					
					// The replacement type code newElement is mapped the same way, with 0 when it
					// is not found.
					Vector lstRefCodParam2 = CenbdtRefCodParam.search(header.getConn(), "CODIGO = '" + escapeLiteral(newElement) + "'", null);
					if (!lstRefCodParam2.isEmpty())
					{
						CenbdtRefCodParam refCodParam2 = (CenbdtRefCodParam)lstRefCodParam2.elementAt(0);
						
						interfacesData.setNewElementType(refCodParam2.getCodClave());
					}
					else
						interfacesData.setNewElementType(0L);
					
				}
				// The current location comes from the inventory and the target location from
				// locationCode. The location's functional id is read from CenbdtUbicacionEspecial,
				// and the init method is used when no such record exists.
				if (inventory != null)
				{
					interfacesData.setIdInventory(inventory.getIdSecuencialInventario());
					interfacesData.setCodeLocation(inventory.getCodUbicacionEspecial());
					interfacesData.setNewCodeLocation(locationCode);
					
					
					CenbdtUbicacionEspecial locationSpecial = CenbdtUbicacionEspecial.read(header.getConn(), locationCode);
					if (locationSpecial == null)
						interfacesData.initIdFuntionalOfLocation();
					else
						interfacesData.setIdFuntionalOfLocation(locationSpecial.getIdSecuencialElementos());
				}
				
				// The modules always receive a list, here holding one record.
				lstInterfases.add(interfacesData);
				
				// Any action other than the delete check only passes the input data
				if (!codAction.equals(COD_ACTION_CHECK_DELETE))
				{
					// vValores and vNomArgumentos are matched by index, so both lists must be
					// added to in the same order.
					vValores.add(header.getConn());
					vValores.add(lstInterfases);
					
					vNomArgumentos.add("conn");
					vNomArgumentos.add("arr_DataInput");
					
					// When the code is not found, action stays 0 and executeAction is still called
					// with it.
					lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + escapeLiteral(codAction) + "'", null);
					if (lstActions.size() != 0)
					{
						accionData = (CenbdtAcciones)lstActions.elementAt(0);
						action = accionData.getIdAccion();
					}
					
					try
					{
						// lstResponderModules is later read at the same index as each answer, so
						// it is expected to hold one module name per answer.
						resultInterfaz = CenBdiActionHelper.executeAction(header, 
																		    action, 
																		    miModulo, 
																		    vValores, 
																		    vNomArgumentos, 
																		    lstResponderModules);
					} catch (CenActionNotImplementedException e) {
						// These three exceptions leave resultInterfaz as the empty list it started
						// as, so the check below gives 1 anyway.
						res = 1;
					} catch (CenActionNotDefinedException e) {
						res = 1;
					} catch (CenActionNotAllowedException e) {
						res = 1;
					} catch (BusinessRuleException e) {
						throw e;
					
					}
					
					// Each answer is a list whose entry 0 holds values and entry 1 holds names in
					// matching order; it is read only when it has more than two entries. res is
					// overwritten on every pass, so the last answer sets the result.
					if (!resultInterfaz.isEmpty())
					{
						for (int i = 0; i < resultInterfaz.size(); i++)
						{
							bFound = false;
							ArrayList aResultado	= (ArrayList)resultInterfaz.get(i);
							
							if (!aResultado.isEmpty() && aResultado.size() > 2)
							{
								ArrayList aResultValues = (ArrayList)aResultado.get(0);
								ArrayList aResultNames = (ArrayList)aResultado.get(1);
								
								if (aResultValues.size() == 0)
								{
									res = 1;
								}
								else
								{
									// Searches the names for arr_DataOutput and takes the Integer
									// at the same index in the values; the search stops at the
									// first match.
									for (int iCount = 0; iCount < aResultNames.size() && !bFound; iCount++)
									{
										if (((String)aResultNames.get(iCount)).equals("arr_DataOutput"))
										{
											Integer validate = (Integer)aResultValues.get(iCount);
											res = (int)validate.intValue();
											
											bFound = true;
										}
									}
									// An answer that carries values but no arr_DataOutput name
									// counts as 1.
									if (!bFound)
										res = 1;
								}
							}
							else 
							{	
								// An answer with two or fewer entries counts as 0; if it is the
								// last one, the method returns 0.
								res = 0;
							}
						}
					}
					else 
					{
						// No answers at all, including after a caught action exception, gives 1.
						res = 1;
					}
				}
				else
				{
					// The delete check also sends the delete type as an int under intDeleteType.
					// intValue keeps only the low 32 bits of the long.
					vValores.add(header.getConn());
					vValores.add(lstInterfases);
					vValores.add(new Integer(new Long(typeDel).intValue()));
					
					vNomArgumentos.add("conn");
					vNomArgumentos.add("arr_DataInput");
					vNomArgumentos.add("intDeleteType");
					
					lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + escapeLiteral(codAction) + "'", null);
					if (lstActions.size() != 0)
					{
						accionData = (CenbdtAcciones)lstActions.elementAt(0);
						action = accionData.getIdAccion();
					}
					
					try
					{
						resultInterfaz = CenBdiActionHelper.executeAction(header,
		    															action,
		    															miModulo,
		    															vValores,
		    															vNomArgumentos,
		    															lstResponderModules);
					} catch (CenActionNotImplementedException e) {
						// A missing, undefined or refused action falls back to typeDel. The empty
						// result list below then sets typeDel again.
						res = new Long(typeDel).intValue();
					} catch (CenActionNotDefinedException e) {
						res = new Long(typeDel).intValue();
					} catch (CenActionNotAllowedException e) {
						res = new Long(typeDel).intValue();
					} catch (BusinessRuleException e) {
						throw e;
					}
					
					if (!resultInterfaz.isEmpty())
					{
						for (int a = 0; a < resultInterfaz.size(); a++)
						{
							bFound = false;
							
							ArrayList aResultado	= (ArrayList)resultInterfaz.get(a);
							
							// One answer with two or fewer entries aborts the whole check with
							// error code 100, even if other modules answered properly.
							if (aResultado.isEmpty() || aResultado.size() <= 2)
							{
								throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_INTERF_NOT_ALLOW), 100L);
							}

							ArrayList aResultValues = (ArrayList)aResultado.get(0);
							ArrayList aResultNames = (ArrayList)aResultado.get(1);
							
							// Empty values give typeDel for now. A later answer or the summary at
							// the end can still overwrite it.
							if (aResultValues.size() == 0)
							{
								res = new Long(typeDel).intValue();
							} 
							else
							{
								for (int iCount = 0; iCount < aResultNames.size() && !bFound; iCount++)
								{
									if (((String)aResultNames.get(iCount)).equals("arr_DataOutput"))
									{
										Integer validate = (Integer)aResultValues.get(iCount);
										res = (int)validate.intValue();
										bFound = true;
										
										// The first module answering 0 decides the result
										if (validate.intValue() == 0)
										{
											// The module at the same index as this answer is
											// reported back. The return skips any answers not yet
											// read.
											modules.add(lstResponderModules.get(a));
											return 0;
										}
										else
											lstResults.add(validate);
									}
								}
								if (!bFound)
									res = new Long(typeDel).intValue();
							}
						}
						
						// Every non-zero output read is summarised here and overrides typeDel from
						// empty or nameless answers. For example, answers 2 and 1 give 1, and
						// answers 2 and 3 give 2. With typeDel 5, one answer of 3 and another with
						// empty values gives 2, not 5.
						if (!lstResults.isEmpty())
						{
							for (int x = 0; x < lstResults.size(); x++)
							{
								Integer v = (Integer)lstResults.elementAt(x);
								
								if (v.intValue() == 1)
									logical = true;
							}
							if (logical)
								res = 1;
							else
									res = 2;	
						}
					}
					else
						res = new Long(typeDel).intValue();
				}
		}
		catch (SQLException e)
		{
			// The SQLException text becomes the single argument of the database error message.
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
		return res;
	}
	
	/**
	 * Passes a fresh list as modules, so the module names matching each returned entry are not
	 * visible to the caller.
	 */
	public static Vector interfasesListBDI(CenRqHeaderData header, Vector lstData, String codAction, String locationCode, ResourceBundle bundle) throws BusinessRuleException
	{
		return interfasesListBDI(header, lstData, codAction, locationCode, new ArrayList(), bundle);
	}
	
	/**
	 * Sends a list of records in one call and returns the values list of every answer that has
	 * more than two entries and non-empty values. modules gets the responding module name at the
	 * same index as each returned entry. For the relocate-check code, lstData must already hold
	 * CenBdiInterfacesData; for any other code it must hold CenbdeElementos, which are turned into
	 * records here. Missing, undefined or refused actions are only traced and give an empty
	 * result; a BusinessRuleException propagates.
	 */
	public static Vector interfasesListBDI(CenRqHeaderData header, Vector lstData, String codAction, String locationCode, ArrayList modules, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		long action = 0L;
		String miModulo = "BDI";
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstResponderModules = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		Vector lstResult = new Vector();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		CenBdiInterfacesData interfacesData;
		
		// modules is an output list that is cleared on entry; a null argument is replaced by a
		// local list whose contents are lost.
		if (modules == null)
			modules = new ArrayList();
		else
			modules.clear();
			
		logInstance = Log.getInstance();
		
		try
		{
			if (codAction.equals(COD_ACTION_CHECK_RELOCATE))
			{
				// Records are passed on as given; any other object type in lstData throws a
				// ClassCastException here.
				for (int i = 0; i < lstData.size(); i++)
				{
					CenBdiInterfacesData interfacesData2 = (CenBdiInterfacesData)lstData.elementAt(i);
					
					lstInterfases.add(interfacesData2);
				}
				
				vValores.add(header.getConn());
				vValores.add(lstInterfases);
				
				vNomArgumentos.add("conn");
				vNomArgumentos.add("arr_DataInput");
				
				lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + escapeLiteral(codAction) + "'", null);
				if (lstActions.size() != 0)
				{
					accionData = (CenbdtAcciones)lstActions.elementAt(0);
					action = accionData.getIdAccion();
				}
				try
				{
					resultInterfaz = CenBdiActionHelper.executeAction(header, 
																  action, 
																  miModulo, 
																  vValores, 
																  vNomArgumentos,
																  lstResponderModules);
				} catch (CenActionNotImplementedException e) {
					// Only a trace is written, and resultInterfaz stays empty, so the method
					// returns an empty vector.
					logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
				} catch (CenActionNotDefinedException e) {
					logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
				}catch (CenActionNotAllowedException e) {
					logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
				}
				
				// Answers are matched to module names by index. The names list of each answer is
				// not looked at, only the values list is kept, and a skipped answer adds nothing
				// to either output list.
				if (!resultInterfaz.isEmpty())
				{
					for (int i = 0; i < resultInterfaz.size(); i++)
					{
						ArrayList aResultado	= (ArrayList)resultInterfaz.get(i);
						String module			= (String)lstResponderModules.get(i);
						
						if (!aResultado.isEmpty() && aResultado.size() > 2)
						{
							ArrayList aResultValues = (ArrayList)aResultado.get(0);
							ArrayList aResultNames = (ArrayList)aResultado.get(1);
							
							if (aResultValues.size() != 0)
							{
								lstResult.add(aResultValues);
								modules.add(module);
							}
						}
					}
				}
			}
			else
			{
				for (int i = 0; i < lstData.size(); i++)
				{
					// Builds one new record per element, in the same order as lstData.
					interfacesData = new CenBdiInterfacesData();
					CenbdeElementos element = (CenbdeElementos)lstData.elementAt(i);
									
					if (element != null)
					{
						interfacesData.setIdFuntional(element.getIdSecuencialElementos());
						// Not a deletion, so the delete type and the new element type are put back
						// to their initial state through the init methods.
						interfacesData.initIdDelType();
												
						// The element type code is mapped to a numeric key through
						// CenbdtRefCodParam, with 0 when no row matches.
						Vector lstRefCodParam = CenbdtRefCodParam.search(header.getConn(), "CODIGO = '" + escapeLiteral(element.getCodTipoElemento()) + "'", null);
						if (!lstRefCodParam.isEmpty())
						{
							CenbdtRefCodParam refCodParam = (CenbdtRefCodParam)lstRefCodParam.elementAt(0);
							
							interfacesData.setIdElementType(refCodParam.getCodClave());
						}
						else
							interfacesData.setIdElementType(0L);
						interfacesData.initNewElementType();
					}
					// When the element belongs to an inventory, the inventory is read by id to
					// fill the current location.
					if (!element.isNullIdSecuencialInventario())
					{	
						CenbdeInventario inventory = CenbdeInventario.read(header.getConn(), element.getIdSecuencialInventario());
						
						interfacesData.setIdInventory(inventory.getIdSecuencialInventario());
						interfacesData.setCodeLocation(inventory.getCodUbicacionEspecial());
						
						// locationCode must not be null because equals is called on it. An empty
						// string means no target location, so the new code and the location's
						// functional id are reset instead.
						if (!locationCode.equals(""))
						{	
							interfacesData.setNewCodeLocation(locationCode);
							
							CenbdtUbicacionEspecial locationSpecial = CenbdtUbicacionEspecial.read(header.getConn(), locationCode);
							if (locationSpecial == null)
								interfacesData.initIdFuntionalOfLocation();
							else
								interfacesData.setIdFuntionalOfLocation(locationSpecial.getIdSecuencialElementos());
						}
						else
						{
							interfacesData.initNewCodeLocation();
							interfacesData.initIdFuntionalOfLocation();
						}
					}
					else
					{
						// Without an inventory, all four inventory and location fields are put
						// back to their initial state.
						interfacesData.initIdInventory();
						interfacesData.initCodeLocation();
						interfacesData.initNewCodeLocation();
						interfacesData.initIdFuntionalOfLocation();
					}
					lstInterfases.add(interfacesData);
				}
					
				vValores.add(header.getConn());
				vValores.add(lstInterfases);
				
				vNomArgumentos.add("conn");
				vNomArgumentos.add("arr_DataInput");
				
				// When the code is not found, action stays 0 and the call is still made.
				lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + escapeLiteral(codAction) + "'", null);
				if (lstActions.size() != 0)
				{
					accionData = (CenbdtAcciones)lstActions.elementAt(0);
					action = accionData.getIdAccion();
				}
				try
				{			
					resultInterfaz = CenBdiActionHelper.executeAction(header, 
																  action, 
																  miModulo, 
																  vValores, 
																  vNomArgumentos,
																  lstResponderModules);
				} catch (CenActionNotImplementedException e) {
					logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
				} catch (CenActionNotDefinedException e) {
					logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
				}catch (CenActionNotAllowedException e) {
					logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
				}
				
				// The answers are collected the same way as in the relocate-check branch, so the
				// two output lists stay matched by index.
				if (!resultInterfaz.isEmpty())
				{
					for (int i = 0; i < resultInterfaz.size(); i++)
					{
						ArrayList aResultado	= (ArrayList)resultInterfaz.get(i);
						String module			= (String)lstResponderModules.get(i);
						
						if (!aResultado.isEmpty() && aResultado.size() > 2)
						{
							ArrayList aResultValues = (ArrayList)aResultado.get(0);
							ArrayList aResultNames = (ArrayList)aResultado.get(1);
							
							if (aResultValues.size() != 0)
							{
								lstResult.add(aResultValues);
								modules.add(module);
							}
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		}
		catch (BusinessRuleException e)
		{throw e;}
		return lstResult;
	}
	
	/**
	 * Tells the modules that element idElement was inserted into inventory idInventory, using the
	 * executeAction form without a responder list. Missing, undefined or refused actions are only
	 * traced. If a module throws a BusinessRuleException, the insertion is undone by deleting the
	 * element with type "PREBORR" and committing, and then the module's exception is rethrown.
	 */
	public static void interfasesAvisoAlta(CenRqHeaderData header, long idElement, long idInventory, ResourceBundle bundle) throws BusinessRuleException
	{
		
		CenbdeElementos element = null;
		CenbdeInventario inventory = null;
		Log logInstance = null;
		String codAction = COD_ACTION_INSERT;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData;
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		logInstance = Log.getInstance();
		
		try
		{
			
			interfacesData = new CenBdiInterfacesData();
			
	
			// Only the functional id and the inventory id are set; every other field keeps the
			// record's defaults.
			interfacesData.setIdFuntional(idElement);
			interfacesData.setIdInventory(idInventory);
			
			lstInterfases.add(interfacesData);
			
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			// The code is a fixed constant, so it is concatenated without escaping.
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + codAction + "'", null);
			if (lstActions.size() != 0)
			{
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
			try
			{
				resultInterfaz = CenBdiActionHelper.executeAction(header, 
	    														  action, 
	    														  miModulo, 
	    														  vValores, 
	    														  vNomArgumentos);
			} catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
			
			} catch (BusinessRuleException e) {
				
		    	// Undo the insertion when the interface rejects it
		    	try
				{
		    		// A missing element or inventory is only traced; delElement is still called
		    		// with whatever was read.
		    		element = CenbdeElementos.read(header.getConn(), idElement);
		    		if (element == null)
		    		{
		    			logInstance.trace("[Se ha producido un error al intentar deshacer los cambios realizados al insertar: el hueco no existe]");
		    		}
		    		
		    		inventory = CenbdeInventario.read(header.getConn(), idInventory);
		    		if (inventory == null)
		    		{
		    			logInstance.trace("[Se ha producido un error al intentar deshacer los cambios realizados al insertar: el inventario no existe]");
		    		}
		    		CenBdiDeleteElementHelper.delElement(header, bundle, element, inventory, "PREBORR", "", "");
		    		// commit applies every pending change on the shared connection, not just the
		    		// undo.
		    		header.getConn().commit();
		    			
				}
		    	catch (BusinessRuleException ex)
				{
		    		// Only a BusinessRuleException from the undo is caught here. An SQLException
		    		// from the reads or the commit goes to the outer handler, and the caller gets
		    		// the database error instead of e.
		    		logInstance.trace("[Se ha producido un error al intentar deshacer los cambios realizados al insertar: '"+ ex.getMessage() +"']");
				}
					
				throw e;
			}
			
			if (!resultInterfaz.isEmpty())
			{
				for(int i=0;i < resultInterfaz.size(); i++)
				{
					ArrayList valid = (ArrayList) resultInterfaz.get(i);
					// An empty answer yields null here instead of an index error.
					ArrayList list = valid.isEmpty() ? null : (ArrayList) valid.get(0);
					
					
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	/**
	 * Tells the modules that an element was deleted, sending typeDel as intDeleteType. If a module
	 * throws a BusinessRuleException, the same values are sent again under the insert code to
	 * reverse the notice, and then the first exception is rethrown.
	 */
	public static void interfasesAvisoBorrado(CenRqHeaderData header, long idElement, long idInventory, int typeDel, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String codAction = COD_ACTION_DELETE;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData;
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
				
		logInstance = Log.getInstance();
		
		try
		{
			
			interfacesData = new CenBdiInterfacesData();
			
			
			interfacesData.setIdFuntional(idElement);
			interfacesData.setIdInventory(idInventory);
			
			lstInterfases.add(interfacesData);
			
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			vValores.add(new Integer(typeDel));
			
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			vNomArgumentos.add("intDeleteType");
			
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + codAction + "'", null);
			if (lstActions.size() != 0)
			{
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
			try
			{
				resultInterfaz = CenBdiActionHelper.executeAction(header, 
	    														  action, 
	    														  miModulo, 
	    														  vValores, 
	    														  vNomArgumentos);
			} catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
			}catch (BusinessRuleException e) {
				
				// Undo the deletion by notifying an insertion
				lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + COD_ACTION_INSERT + "'", null);
				if (lstActions.size() != 0)
				{
					accionData = (CenbdtAcciones)lstActions.elementAt(0);
					action = accionData.getIdAccion();
				}
				try
				{
					resultInterfaz = CenBdiActionHelper.executeAction(header, 
		    														  action, 
		    														  miModulo, 
		    														  vValores, 
		    														  vNomArgumentos);
				} catch (CenActionNotImplementedException ex) {
					logInstance.trace("[La accion '"+ COD_ACTION_INSERT +"' no esta implementada]");
				} catch (CenActionNotDefinedException ex) {
					logInstance.trace("[La accion '"+ COD_ACTION_INSERT +"' no esta definida]");
				} catch (CenActionNotAllowedException ex) {
					logInstance.trace("[La accion '"+ COD_ACTION_INSERT +"' no esta permitida]");
				
				} catch (BusinessRuleException ex) {
					// A failed reversal is only traced. The original exception e is still the one
					// thrown.
					logInstance.trace("[Se ha producido un error al intentar deshacer los cambios realizados al borrar: '"+ ex.getMessage() +"']");
				}
					
				throw e;
			}
			
			if (!resultInterfaz.isEmpty())
			{
				for(int i=0;i < resultInterfaz.size(); i++)
				{
					ArrayList valid = (ArrayList) resultInterfaz.get(i);
					ArrayList list = valid.isEmpty() ? null : (ArrayList) valid.get(0);
					
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	/**
	 * Sends one record per element, holding its functional and inventory ids, under the relocation
	 * code. Missing, undefined or refused actions are only traced; a BusinessRuleException is
	 * traced with its message and rethrown.
	 */
	public static void interfasesAvisoReubicacionEquipos(CenRqHeaderData header, Vector lstElements, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String codAction = COD_ACTION_RELOCATION;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData = null;
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		CenbdeElementos element = new CenbdeElementos();
		
		logInstance = Log.getInstance();
		
		try
		{
			// A null list still makes the call, with an empty record list.
			if (lstElements != null)
			{
				// The enumeration only counts the passes; each element is read by the index i,
				// which advances together with it.
				Enumeration e = lstElements.elements();
				int i = 0;
				while (e.hasMoreElements())
				{
					interfacesData = new CenBdiInterfacesData();
					
					element = (CenbdeElementos)lstElements.elementAt(i);
					
					interfacesData.setIdFuntional(element.getIdSecuencialElementos());
					interfacesData.setIdInventory(element.getIdSecuencialInventario());
					
					lstInterfases.add(interfacesData);
					
					i++;
					e.nextElement();
				}
			}
			
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + codAction + "'", null);
			if (lstActions.size() != 0)
			{
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
			try
			{
				resultInterfaz = CenBdiActionHelper.executeAction(header, 
	    														  action, 
	    														  miModulo, 
	    														  vValores, 
	    														  vNomArgumentos);
			} catch (CenActionNotImplementedException e) {
				
				logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
			
			} catch (BusinessRuleException e) {
				
				// The message is traced before rethrowing, so it is recorded even if the caller
				// discards the exception.
				logInstance.trace("[Se ha producido un error al reubicar: '"+ e.getMessage() +"']");
				throw e;
			}
			
			if (!resultInterfaz.isEmpty())
			{
				for(int i=0;i < resultInterfaz.size(); i++)
				{
					ArrayList valid = (ArrayList) resultInterfaz.get(i);
					ArrayList list = valid.isEmpty() ? null : (ArrayList) valid.get(0);
					
					
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	/**
	 * Sends one record per element, holding its functional and inventory ids, under the
	 * deactivation code. The exception handling is the same as in the relocation notice.
	 */
	public static void interfasesAvisoDesactivarInventario(CenRqHeaderData header, Vector lstElements, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String codAction = COD_ACTION_DEACTIVATE;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData = null;
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		String where = "";
		
		CenbdeElementos element = new CenbdeElementos();
		
		logInstance = Log.getInstance();
		
		try
		{
			if (lstElements != null)
			{
				// The enumeration only counts the passes, and elements are read by index; a null
				// list sends an empty record list.
				Enumeration e = lstElements.elements();
				int i = 0;
				while (e.hasMoreElements())
				{
					interfacesData = new CenBdiInterfacesData();
					
					element = (CenbdeElementos)lstElements.elementAt(i);
					
					interfacesData.setIdFuntional(element.getIdSecuencialElementos());
					interfacesData.setIdInventory(element.getIdSecuencialInventario());
					
					
					lstInterfases.add(interfacesData);
					
					i++;
					e.nextElement();
				}
			}
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + codAction + "'", null);
			if (lstActions.size() != 0)
			{
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
			try
			{
				resultInterfaz = CenBdiActionHelper.executeAction(header, 
	    														  action, 
	    														  miModulo, 
	    														  vValores, 
	    														  vNomArgumentos);
			} catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
			
			} catch (BusinessRuleException e) {
				
				// Traced with the module's message, then rethrown unchanged.
				logInstance.trace("[Se ha producido un error al desactivar un inventario: '"+ e.getMessage() +"']");
				throw e;
			}
			
			if (!resultInterfaz.isEmpty())
			{
				for(int i=0;i < resultInterfaz.size(); i++)
				{
					ArrayList valid = (ArrayList) resultInterfaz.get(i);
					ArrayList list = (ArrayList) valid.get(0);
					
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	/**
	 * Sends one record per element, holding its functional and inventory ids, under the activation
	 * code. The exception handling is the same as in the relocation notice.
	 */
	public static void interfasesAvisoActivarInventario(CenRqHeaderData header, Vector lstElements, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String codAction = COD_ACTION_ACTIVATE;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData = null;
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		String where = "";
		
		CenbdeElementos element = new CenbdeElementos();
		
		logInstance = Log.getInstance();
		
		try
		{
			if (lstElements != null)
			{
				// The enumeration drives the loop while i indexes the vector, so both advance once
				// per element.
				Enumeration e = lstElements.elements();
				int i = 0;
				while (e.hasMoreElements())
				{
					interfacesData = new CenBdiInterfacesData();
					
					element = (CenbdeElementos)lstElements.elementAt(i);
					
					interfacesData.setIdFuntional(element.getIdSecuencialElementos());
					interfacesData.setIdInventory(element.getIdSecuencialInventario());
					
										
					lstInterfases.add(interfacesData);
					
					i++;
					e.nextElement();
				}
			}
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + codAction + "'", null);
			if (lstActions.size() != 0)
			{
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
			try
			{
				resultInterfaz = CenBdiActionHelper.executeAction(header, 
	    														  action, 
	    														  miModulo, 
	    														  vValores, 
	    														  vNomArgumentos);
			} catch (CenActionNotImplementedException e) {
				
				logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
			
			} catch (BusinessRuleException e) {
				
				// Traced with the module's message, then rethrown unchanged.
				logInstance.trace("[Se ha producido un error al activar un inventario: '"+ e.getMessage() +"']");
			
				throw e;
			}
			
			if (!resultInterfaz.isEmpty())
			{
				for(int i=0;i < resultInterfaz.size(); i++)
				{
					ArrayList valid = (ArrayList) resultInterfaz.get(i);
					ArrayList list = (ArrayList) valid.get(0);
					
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	/**
	 * Sends one record per element under the raise code. Each record holds the element's ids,
	 * szSpecialLocation as the target location, and that location's functional id. Missing,
	 * undefined or refused actions are only traced; a BusinessRuleException is traced and
	 * rethrown.
	 */
	public static void interfasesAvisoLevantarEquipos(CenRqHeaderData header, Vector lstElements, String szSpecialLocation, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String codAction = COD_ACTION_RAISE;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData = null;
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		CenbdeElementos element = new CenbdeElementos();
		
		logInstance = Log.getInstance();
		
		try
		{
			if (lstElements != null)
			{
				Enumeration e = lstElements.elements();
				int i = 0;
				while (e.hasMoreElements())
				{
					interfacesData = new CenBdiInterfacesData();
					
					element = (CenbdeElementos)lstElements.elementAt(i);
					
					interfacesData.setIdFuntional(element.getIdSecuencialElementos());
					interfacesData.setIdInventory(element.getIdSecuencialInventario());
					
										
					interfacesData.setNewCodeLocation(szSpecialLocation);
					// The same location is read again for every element. When the record does not
					// exist, the functional id is reset through the init method.
					CenbdtUbicacionEspecial locationSpecial = CenbdtUbicacionEspecial.read(header.getConn(), szSpecialLocation);
					
					if (locationSpecial == null)
						interfacesData.initIdFuntionalOfLocation();
					else
						interfacesData.setIdFuntionalOfLocation(locationSpecial.getIdSecuencialElementos());
					
					lstInterfases.add(interfacesData);
					
					i++;
					e.nextElement();
				}
			}
			
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION = '" + codAction + "'", null);
			if (lstActions.size() != 0)
			{
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
			try
			{
				resultInterfaz = CenBdiActionHelper.executeAction(header, 
	    														  action, 
	    														  miModulo, 
	    														  vValores, 
	    														  vNomArgumentos);
			} catch (CenActionNotImplementedException e) {
				
				logInstance.trace("[La accion '"+ codAction +"' no esta implementada]");
			} catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta definida]");
			} catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '"+ codAction +"' no esta permitida]");
			
			} catch (BusinessRuleException e) {
				
				// Traced with the module's message, then rethrown unchanged.
				logInstance.trace("[Se ha producido un error al levantar un equipo: '"+ e.getMessage() +"']");
				throw e;
			}
			
			if (!resultInterfaz.isEmpty())
			{
				for(int i=0;i < resultInterfaz.size(); i++)
				{
					ArrayList valid = (ArrayList) resultInterfaz.get(i);
					ArrayList list = (ArrayList) valid.get(0);
					
					
				}
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		} 
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	
	/**
	 * No action is executed here. The new description is written directly through
	 * CenBdiUpdateDesUbicacion.updateDesElemento on the header's connection, and its
	 * BusinessRuleException is passed on.
	 */
	public static void interfasesAvisoUpdateDesElemento(CenRqHeaderData header, long idElement, String desElement, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData = new CenBdiInterfacesData();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		logInstance = Log.getInstance();
		
		try
		{
			CenBdiUpdateDesUbicacion.updateDesElemento(header.getConn(), idElement, desElement, bundle);
		}
		catch (BusinessRuleException e)
		{throw e;}
	}
	
	/**
	 * No action is executed here. The new description is written directly through
	 * CenBdiUpdateDesUbicacion.updateDesInventario on the header's connection, and its
	 * BusinessRuleException is passed on.
	 */
	public static void interfasesAvisoUpdateDesInventario(CenRqHeaderData header, long idInventory, String desInventory, ResourceBundle bundle) throws BusinessRuleException
	{
		Log logInstance = null;
		String miModulo = "BDI";
		long action = 0L;
		ArrayList vValores = new ArrayList();
		ArrayList vNomArgumentos = new ArrayList();
		ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiInterfacesData interfacesData = new CenBdiInterfacesData();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData = new CenbdtAcciones();
		
		logInstance = Log.getInstance();
		
		try
		{
			CenBdiUpdateDesUbicacion.updateDesInventario(header.getConn(), idInventory, desInventory, bundle);
		}
		catch (BusinessRuleException e)
		{throw e;}
	}

	/**
	 * Joins module names with a space before each one, so ["A", "B"] gives " A B" and an empty
	 * list gives "". Every entry must be a String or the cast fails.
	 */
	public static String getModulesMsg (ArrayList lstModules)
	{
		StringBuffer sbMsg = new StringBuffer();
		
		for (int i = 0; i < lstModules.size(); i++)
		{
			sbMsg.append(' ');
			sbMsg.append((String)lstModules.get(i));
		}
		return sbMsg.toString();
	}

}
