/*
 * Deletes an element record, its inventory record or both, choosing between a logical delete
 * (state change plus history entry) and a physical delete (row removal). delElement is the entry
 * point: it loads the two target delete states, runs the checks for measures, virtual trees and
 * documents, asks validateElement about children, and asks deleteLogical whether past history
 * forces a logical delete. It then asks the interface layer for permission before changing any
 * data. Every step works on the caller's connection and passes the resource bundle along so that
 * each failure becomes a localized CenBusinessRuleException: code 100 for a rule violation and
 * -100 for a database or runtime failure.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoLevantamiento;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtual;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtualElem;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInstrumentosEnFoto;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDeleteElementHelper
{

	/**
	 * State codes that do not by themselves force a logical delete; deleteLogical returns true for
	 * any history row whose state is neither of these two.
	 */
	private static final String HUECO_DESACTIVO = "HED";
	private static final String HUECO_ACTIVO = "HEA";
	/**
	 * Keys looked up in the CenBdiResourceBundle to build exception messages; each key is also
	 * passed as the exception's error identifier.
	 */
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_REG_MOD = "RegisterWasModified";
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_SPE_UBI = "NotDelCauseHasSpecialUbication";
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
	private static final String CEN_ERR_HAS_CHI = "NotDelCauseHasChildren";
	private static final String CEN_ERR_HAS_MEASURES = "NotDelCauseHasMeasures";
	private static final String CEN_ERR_HAS_VTREES = "NotDelCauseHasVirtualTrees";
	private static final String CEN_ERR_HAS_DOCUMS = "NotDelCauseHasDocuments";
	
	/**
	 * Action code sent with every permission request to the interface helper during a delete.
	 */
	private static final String COD_ACTION_CHECK_DELETE = "ACC-011";

	/**
	 * Delete kinds, used as the request level sent to the interfaces, as the permission level they
	 * return and as delElement's result; validateElement also reuses 2 to mean "no children,
	 * physical delete possible".
	 */
	private static final int DEL_LOGICAL = 1;
	private static final int DEL_PHYSICAL = 2;

	/**
	 * Doubles each single quote so the value can be embedded in a quoted SQL literal, e.g. A'B
	 * becomes A''B. A null value becomes the text "null" through String.valueOf.
	 */
	private static String escapeLiteral(String value)
	{
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\'')
				sb.append('\'');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Runs one complete delete and returns DEL_LOGICAL (1) or DEL_PHYSICAL (2); every other
	 * outcome ends in a thrown CenBusinessRuleException. Either _Element or _Inventory may be
	 * null; a missing element leaves its id at 0, and that 0 is the id used by the checks and
	 * history calls. _Header must supply the connection and user, and _Bundle must be a
	 * CenBdiResourceBundle because every error path casts it. The reason code, comment and login
	 * are only written into the element history on a logical delete.
	 */
	public static int delElement(	CenRqHeaderData _Header,
									ResourceBundle _Bundle,
									CenbdeElementos _Element,
									CenbdeInventario _Inventory,
									String _myCodReason,
									String _myComment,
									String _LoginUsr) throws CenBusinessRuleException
	{
		// Target states applied on a logical delete: one for the functional slot ("BORRAR HUECO")
		// and one for the inventory ("BORRAR INVENTARIO"). Only the first matching row of each
		// search is used.
		CenbdtRelacionesEstados States_Funtional_Delete = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados States_Inventory_Delete = new CenbdtRelacionesEstados();
		String where_funtional_delete = "ACCION = \'BORRAR HUECO\'";
		String where_inventory_delete = "ACCION = \'BORRAR INVENTARIO\'";

		Vector states_funtional_delete = new Vector();
		Vector states_inventory_delete = new Vector();
		// Stays 0 until a delete path is chosen; every path that does not throw sets it to 1 or 2.
		int typeDel = 0;
		int iPermission = 0;
		String codInventory = "";
		long lIdInventory = 0L;
		long lIdFuntional = 0L;		
		int validateChildren = 0;
		Log logInstance = null;
		// Passed to each permission request and rendered by getModulesMsg into the refusal
		// message, so the same list travels through both permission requests on the
		// physical-then-logical path.
		ArrayList modules = new ArrayList();
		// Each flag is true only when the matching check found linked data and the delete-check
		// setting is on. With the setting off, the check throws instead of returning.
		boolean delLogicalHasMeasures = false;
		boolean delLogicalHasVirtualTrees = false;
		boolean delLogicalHasDocuments = false;
		
		
		
		// Start logger
		logInstance = Log.getInstance();
	
		try
		{
			// Get inventory data (in some cases inventory can be null)
			if (_Inventory != null) 
			{
				codInventory = _Inventory.getCodInventario();
				lIdInventory = _Inventory.getIdSecuencialInventario();
			}

			// Get functional data
			if (_Element != null)
			{
				lIdFuntional = _Element.getIdSecuencialElementos();
			}
			
			logInstance.detail("Inicio de borrado de elemntos:[" + lIdFuntional+ "][" + lIdInventory + "]");
			
			/* Hole state Delete Funcional */
			states_funtional_delete = CenbdtRelacionesEstados.search(_Header.getConn(), where_funtional_delete, null);

			// Both state rows must exist before anything is changed; a missing row aborts with
			// RegisterNotFound, and the where clause is passed as the message argument.
			if (states_funtional_delete.isEmpty())
			{
				Object[] registerNotFound_arg = { where_funtional_delete };
				throw new CenBusinessRuleException(
										100,
										CEN_ERR_REG_EXI,
										((CenBdiResourceBundle) _Bundle).getString(
																						CEN_ERR_REG_EXI,
																						registerNotFound_arg));
			}
			else
				States_Funtional_Delete = (CenbdtRelacionesEstados) states_funtional_delete.elementAt(0);

			/* Hole state Delete Inventory */
			states_inventory_delete = CenbdtRelacionesEstados.search(_Header.getConn(), where_inventory_delete, null);

			if (states_inventory_delete.isEmpty())
			{
				Object[] registerNotFound_arg = { where_inventory_delete };
				throw new CenBusinessRuleException(
										100,
										CEN_ERR_REG_EXI,
										((CenBdiResourceBundle) _Bundle).getString(
																						CEN_ERR_REG_EXI,
																						registerNotFound_arg));
			}
			else
				States_Inventory_Delete = (CenbdtRelacionesEstados) states_inventory_delete.elementAt(0);
			
			// Vemos si el elemento tiene medidas asociadas. Si es asi y la
			// constante INTERF_DELETE_CHECK esta activa se forzara el borrado logico;
			// si no, se lanza un error
			delLogicalHasMeasures = checkElementHasNoMeasures(_Header.getConn(),_Bundle,lIdFuntional,lIdInventory);
			
			// Vemos si el elemento tiene arboles virtuales asociados. Si es asi y la
			// constante INTERF_DELETE_CHECK esta activa se forzara el borrado logico;
			// si no, se lanza un error
			delLogicalHasVirtualTrees = checkElementHasNoVirtualTrees(_Header.getConn(), _Bundle, lIdFuntional);
			
			// Vemos si el elemento tiene documentos asociados. Si es asi y la
			// constante INTERF_DELETE_CHECK esta activa se forzara el borrado logico;
			// si no, se lanza un error
			delLogicalHasDocuments = checkElementHasNoDocuments(_Header.getConn(),_Bundle,lIdFuntional);
			
			// If any children we have to do a logical delete
			validateChildren = validateElement(_Header.getConn(), _Element, _Inventory, _Bundle);

			// 0 means a child element still exists that is not marked deleted, or the inventory
			// has child survey records; the delete is refused outright.
			if (validateChildren == 0)
				throw new CenBusinessRuleException(	100, 
													CEN_ERR_HAS_CHI,
													((CenBdiResourceBundle) _Bundle).getString(CEN_ERR_HAS_CHI));

			// Logical delete is chosen when every child is already deleted (1), when history holds
			// states other than HED/HEA, or when a check found measures, virtual trees or
			// documents. Because of short-circuiting, deleteLogical runs only when
			// validateChildren is 2.
			if (validateChildren == 1 || deleteLogical(_Header.getConn(), _Element, _Inventory, _Bundle) || delLogicalHasMeasures || delLogicalHasVirtualTrees || delLogicalHasDocuments)
			{
				// Set before the permission request, so typeDel is already 1 if the interfaces
				// refuse, but the throw below means that value is never returned.
				typeDel = DEL_LOGICAL;

				// Le pedimos permiso a las interfases para realizar un borrado logico
				// del elemento e inventario.
				logInstance.trace("Pidiendo permiso para borrado logico...");
				// A returned level of 1 or 2 both allow the logical delete, since a physical-level
				// permission is accepted here as covering it.
				iPermission = CenBdiInterfasesHelper.interfasesNoListBDI(_Header, _Element, _Inventory, DEL_LOGICAL, COD_ACTION_CHECK_DELETE, "", "", modules,_Bundle);
				
				if (iPermission == DEL_LOGICAL || iPermission == DEL_PHYSICAL)
				{
					// Changes states
					CenBdiActivateDeactivateHelper.changeStates(_Header.getConn(), _Header.getUser(),
							_Element, null, States_Funtional_Delete, _Bundle);

					// The element and inventory states are changed in two separate calls, each
					// passing null for the other object; each call receives its own target state.
					CenBdiActivateDeactivateHelper.changeStates(_Header.getConn(), _Header.getUser(),
							null, _Inventory, States_Inventory_Delete, _Bundle);
					
					if (_Element != null)
					{
						// Records the delete state, inventory code, reason and comment in the
						// element's history; skipped when only an inventory is being deleted.
						CenBdiActivateDeactivateHelper.updateHistoryElement(	_Header.getConn(),_Header.getUser(),_LoginUsr,
								     											States_Funtional_Delete.getCodEstado(),
								     											codInventory,_myCodReason,_myComment,_Element,_Bundle);
					}

					if (_Inventory != null)
					{
						// Unsign special ubications & specific items
						_Inventory.setCodUbicacionEspecial("");
						// Persists the blanked special location code; without the update the
						// change would stay only on the in-memory object.
						_Inventory.update(_Header.getConn());		
					}
					
					// Solamente si no hay arboles virtuales ni medidas ni documentos asociados al
					// elemento borramos sus documentos.
					if (!delLogicalHasMeasures && !delLogicalHasVirtualTrees && !delLogicalHasDocuments)
					{
						// Document links are removed only when no measures, virtual trees or
						// documents forced this delete, so that data stays linked to the logically
						// deleted element.
						deleteDocument(_Header.getConn(), _Element, _Inventory, _Bundle);
					}
				}
				else
				{
					// Refusal by the interfaces: the collected module list becomes the argument of
					// the InterfaceActionNotAllowedByModule message.
					String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
					Object[] msgs = new Object[1];
					msgs[0] = msg;
					throw new CenBusinessRuleException(
										100, 
										CEN_ERR_INTERF_NOT_ALLOW, 
										((CenBdiResourceBundle)_Bundle).getString(CEN_ERR_INTERF_NOT_ALLOW, msgs));
				}
			}
			else
			{
				typeDel = DEL_PHYSICAL;
				// Le pedimos permiso a las interfases para realizar un borrado fisico
				// del elemento e inventario.
				logInstance.trace("Pidiendo permiso para borrado fisico...");
				iPermission = CenBdiInterfasesHelper.interfasesNoListBDI(_Header, _Element, _Inventory, DEL_PHYSICAL, COD_ACTION_CHECK_DELETE, "", "", modules,_Bundle);
				
				// Physical delete needs exactly level 2 back. Record rows are removed first, then
				// document links and the document-manager associations.
				if (iPermission == 2)
				{
					deletePhysical(_Header.getConn(), _Element, _Inventory, _Bundle);
					deleteDocument(_Header.getConn(), _Element, _Inventory, _Bundle);
				}
				else
				{
					// Si la interfaz no permite el borrado fisico de elemento/inventario probamos
					// si se puede realizar el borrado logico.
					logInstance.trace("Pidiendo permiso para borrado logico...");
					// Fallback when physical delete is refused: a second request at logical level,
					// accepted here only when it returns exactly 1.
					iPermission = CenBdiInterfasesHelper.interfasesNoListBDI(_Header, _Element, _Inventory, DEL_LOGICAL, COD_ACTION_CHECK_DELETE, "", "", modules,_Bundle);
					if(iPermission == DEL_LOGICAL)
					{
						typeDel = DEL_LOGICAL;
						CenBdiActivateDeactivateHelper.changeStates(_Header.getConn(), _Header.getUser(),
								_Element, null, States_Funtional_Delete, _Bundle);

						CenBdiActivateDeactivateHelper.changeStates(_Header.getConn(), _Header.getUser(),
								null, _Inventory, States_Inventory_Delete, _Bundle);
						
						if (_Element != null)
						{
							CenBdiActivateDeactivateHelper.updateHistoryElement(	_Header.getConn(),_Header.getUser(),_LoginUsr,
									     											States_Funtional_Delete.getCodEstado(),
									     											codInventory,_myCodReason,_myComment,_Element,_Bundle);
						}

						if (_Inventory != null)
						{
							// Unsign special ubications & specific items
							_Inventory.setCodUbicacionEspecial("");
							_Inventory.update(_Header.getConn());				
						}
						
						// Called without the flag test used in the first branch; this branch is
						// reached only when all three flags are false.
						deleteDocument(_Header.getConn(), _Element, _Inventory, _Bundle);
					}
					else	
					{
						String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
						Object[] msgs = new Object[1];
						msgs[0] = msg;
						throw new CenBusinessRuleException(
											100, 
											CEN_ERR_INTERF_NOT_ALLOW, 
											((CenBdiResourceBundle)_Bundle).getString(CEN_ERR_INTERF_NOT_ALLOW, msgs));
					}
				}

			}
			// Post-delete bookkeeping, reached only after a successful delete of either kind.
			if (typeDel != 0)
			{
				logInstance.detail("Elemento borrado: " + (typeDel == DEL_LOGICAL ? "[Logico]" : "[Fisico]"));

				//insert or delete  historicos
				if (typeDel == DEL_LOGICAL)
				{
					// Logical delete adds a "B" history record stamped with the current user and
					// time; a physical delete instead removes the element's history records
					// through deleteHistorical.
					CenBdiElementHistoricalHelper.insertHistorical(	_Header, "B", lIdFuntional,
																	_Header.getUser().getId(),new Timestamp(System.currentTimeMillis()), null);
				}
				else if (typeDel == DEL_PHYSICAL)
				{
					CenBdiElementHistoricalHelper.deleteHistorical(_Header, lIdFuntional);
				}

				// When change registration is on, a "B" entry is written to the tree modification
				// table for the element and inventory.
				if (CenBdiShared.getActivateRegisterChangesTree())
				{
					CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(_Header.getConn(), (CenBdiResourceBundle)_Header.getErrBundle(), _Header.getUser(),
                                                       "B", _Element, _Inventory, 0, 0);			
				}
				
				// Avisamos a las interfaces del tipo de borrado hecho
				// al objeto
				CenBdiInterfasesHelper.interfasesAvisoBorrado(_Header,lIdFuntional,lIdInventory,typeDel,_Bundle);
			}
		}
		catch (CenBusinessRuleException cen)
		{
			// Already a business exception, rethrown untouched so it is not wrapped again by the
			// generic handler below.
			throw cen;
		}
		catch (SQLException sqp)
		{
			// Any other failure, including runtime errors raised by the check methods, is
			// converted to a -100 exception here.
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)_Bundle).getString(CEN_ERR_DATABASE),
												Exception_helper.getStackTrace(sqp));
		}
		catch(Exception e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
				 																			-100, 
				 																			CEN_ERR_METHOD, 
																					((CenBdiResourceBundle)_Bundle).getString(CEN_ERR_METHOD));
		}


		logInstance.detail("Fin de borrado de elemntos.");

		return (typeDel);
	}

	/**
	 * Returns true when any history row for the element or inventory carries a state code other
	 * than HED or HEA, meaning the pair has been past a plain slot state and must keep a record.
	 * No matching rows gives false.
	 */
	public static boolean deleteLogical(Connection con, CenbdeElementos element, CenbdeInventario inventory, ResourceBundle bundle) throws CenBusinessRuleException
	{
		boolean logical = false;
		String szWhere = "";
		CenbdeHistoricoElementos pCenbdeHistoricoElementos = null;
		List lstCenbdeHistoricoElementos = null;

		try
		{
			// The two ids are joined with OR, so rows belonging to either object count. Ids are
			// numeric and are concatenated without quotes.
			if (element != null && inventory != null)
			{
				szWhere = "ID_SECUENCIAL_ELEMENTOS = " + element.getIdSecuencialElementos() +
				          " OR ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario();
			}
			else if (element != null)
			{
				szWhere = "ID_SECUENCIAL_ELEMENTOS = " + element.getIdSecuencialElementos();
			}
			else if (inventory != null)
			{
				szWhere = "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario();
			}
		
			lstCenbdeHistoricoElementos = CenbdeHistoricoElementos.search(con, szWhere, null);
		
			for (int i = 0; i < lstCenbdeHistoricoElementos.size(); i++)
			{
				pCenbdeHistoricoElementos = (CenbdeHistoricoElementos)lstCenbdeHistoricoElementos.get(i);
				String szCodTipoEstado = pCenbdeHistoricoElementos.getCodTipoEstado();
				
				// A single row outside the two slot states is enough; the loop keeps going but
				// cannot turn the result back to false.
				if (!szCodTipoEstado.equals(HUECO_DESACTIVO) && !szCodTipoEstado.equals(HUECO_ACTIVO))
					logical = true;
			}
		}
		catch (SQLException sqp)
		{
			Object[] errores = {sqp.toString()};
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),
												Exception_helper.getStackTrace(sqp));
		}
		catch(Exception e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
				 																			-100, 
				 																			CEN_ERR_METHOD, 
				 																			((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE));
		}
		
		return logical;
	}

	/**
	 * Returns 0 (not deletable: undeleted child element or inventory child found), 1 (child
	 * elements exist and all are marked deleted) or 2 (no children, physical delete possible). May
	 * also throw NotDelCauseHasSpecialUbication.
	 */
	public static int validateElement(Connection con, CenbdeElementos element, CenbdeInventario inventory, ResourceBundle bundle) throws CenBusinessRuleException, BusinessRuleException
	{
		int validate = 2;
		String where_elements = "";
		String where_inventory = "";
		String where_special = "";
		Vector elements;
		Vector inventorys;
		Vector specials;
		CenbdeElementos elementoHijo;
		
		try
		{
			if (element != null)
			{
				// Children are elements of the same company whose parent functional code equals
				// this element's code; the code is escaped because it is embedded as a quoted
				// literal.
				where_elements = "ID_SECUENCIAL_EMPRESA = " + element.getIdSecuencialEmpresa() +
				  		         " AND COD_FUNCIONAL_PADRE = \'" + escapeLiteral(element.getCodFuncional()) + "\'";

				elements = CenbdeElementos.search(con, where_elements, null);
	
				if (!elements.isEmpty())
				{
					validate = 1;
					
					for (int i = 0; i < elements.size(); i++)
					{
						elementoHijo = (CenbdeElementos)elements.elementAt(i);
						
						// Si uno de los descendientes no esta borrado devolvemos
						// validate = 0 y el elemento no se puede borrar
						if (!elementoHijo.getCodEstadoBorrado())
						{
							// The first child not marked deleted decides the result; the break
							// stops the scan.
							validate = 0;
							break;
						}
					}
				}
				else
					validate = DEL_PHYSICAL;
			}

			// The inventory is checked only while the result is still 2, so an element whose
			// children are all deleted keeps result 1 without the inventory being examined.
			if (inventory != null && validate == 2)
			{
				where_inventory = "COD_INVENTARIO_PADRE = \'" + escapeLiteral(inventory.getCodInventario()) + "\'";

				inventorys = CenbdeHistoricoLevantamiento.search(con, where_inventory, null);
				
				// Any survey record naming this inventory as parent makes the result 0.
				if (inventorys.isEmpty())
					validate = DEL_PHYSICAL;
				else
					validate = 0;
			}
			
			// A physical candidate with a special location entry cannot be deleted at all; this
			// raises an error instead of falling back to a logical delete.
			if (element != null && validate == DEL_PHYSICAL)
			{
				// The numeric id is quoted here, unlike in the other where clauses of this class.
				where_special = "ID_SECUENCIAL_ELEMENTOS = '" + element.getIdSecuencialElementos() + "'";
				
				specials = CenbdtUbicacionEspecial.search(con, where_special, null);
				
				if(!specials.isEmpty())
				{
					throw new CenBusinessRuleException(
						100, 
						CEN_ERR_SPE_UBI, 
						((CenBdiResourceBundle)bundle).getString(CEN_ERR_SPE_UBI));
					
				}
				else
					validate = DEL_PHYSICAL;
			}
		}
		catch (SQLException sqp)
		{
			Object[] errores = {sqp.toString()};
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),
												Exception_helper.getStackTrace(sqp));
		}
		catch (CenBusinessRuleException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
																	-100, 
																	CEN_ERR_METHOD, 
																	((CenBdiResourceBundle)bundle).getString(CEN_ERR_METHOD));
		}

		return validate;

	}
	
	/**
	 * Removes rows in this order: history rows for the element or inventory, the element row with
	 * its virtual-tree node, the inventory's form values and type-specific characteristic rows,
	 * and finally the inventory row itself.
	 */
	public static void deletePhysical(Connection con, CenbdeElementos element, CenbdeInventario inventory, ResourceBundle bundle) throws CenBusinessRuleException, BusinessRuleException
	{
		CenbdeHistoricoElementos elem = null;
		Collection history_elements;
		String where_history_elements = null;
		Iterator it;
		
		try
		{
			if (element != null && inventory != null)
			{
				where_history_elements = "ID_SECUENCIAL_ELEMENTOS = " + element.getIdSecuencialElementos() + " OR ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + "";
			}
			else if (element != null)
			{
				where_history_elements = "ID_SECUENCIAL_ELEMENTOS = " + element.getIdSecuencialElementos() + "";
			}
			else if (inventory != null)
			{
				where_history_elements = "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + "";
			}
			
			// History rows go first, before the element and inventory rows they are keyed by.
			history_elements = CenbdeHistoricoElementos.search(con, where_history_elements, null);
	
			it = history_elements.iterator();
			
			while (it.hasNext())
			{
				elem = (CenbdeHistoricoElementos)it.next();
				
				elem.delete(con);
			}
	
			if (element != null)
			{
				// After the element row is deleted, the element is removed from the virtual trees
				// through a header that carries only the connection and error bundle.
				element.delete(con);
				// Borrado fisico del elemento en el arbol virtual
				CenRqHeaderData header = new CenRqHeaderData();
				header.setConn(con);
				header.setErrBundle(bundle);
				CenBdiSincroVirtualTree.sincroDeletionPhysical(header, element);	
			}
	
			if (inventory != null)
			{
				String where_form = "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + "";
				Vector lstForms = CenbdeValorFicha.search(con, where_form, null);
				
				if (!lstForms.isEmpty())
				{
					CenbdeValorFicha Form;
					for (int i = 0; i < lstForms.size(); i++)
					{
						Form = (CenbdeValorFicha) lstForms.elementAt(i);
						Form.delete(con);
					}
				}
				
				// The inventory's element type names the table that holds its type-specific data,
				// which decides how that data is removed.
				CenbdeTipoElemento type_element = CenbdeTipoElemento.read(con, inventory.getCodTipoElemento());
	
				String nameTable = type_element.getTablaElemento();
				
				// A specific table (anything but blank or the two generic characteristic tables)
				// is handled by reflection. For example a table name converted by
				// ConvertTableName.make yields a persistence class name in this package, whose row
				// keyed by the inventory id is read and deleted.
				if (!nameTable.trim().equals("") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO")
						&& !nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA"))
				{
					String nameClass = ConvertTableName.make(nameTable);
					
					nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
				
					// Signature of the static read(Connection, long) method looked up on the
					// generated class; Class.forName("java.sql.Connection") resolves to the same
					// class as Connection.class.
					Class[] readParamList = 
					{ 
							Class.forName("java.sql.Connection"),
							long.class 
					};
					
					Object[] readArgList = 
					{
							con,
							new Long(inventory.getIdSecuencialInventario()) 
					};
			
					// getDeclaredMethod finds only methods declared by that class itself, not
					// inherited ones; invoke with a null target requires read to be static.
					Method readMethod = Class.forName(nameClass).getDeclaredMethod("read", readParamList);
					// Exceptions thrown inside read or delete arrive wrapped in
					// InvocationTargetException, so they reach the generic Exception handler
					// rather than the SQLException handler.
					Object class_persistence = readMethod.invoke(null, readArgList);

					// A null from read means there is no type-specific row to delete.
					if(class_persistence != null)
					{
						Class[] deleteParamList = 
						{ 
								Class.forName("java.sql.Connection") 
						};
					
						Object[] deleteArgList = 
						{ 
								con 
						};

						Method deleteMethod = Class.forName(nameClass).getDeclaredMethod("delete", deleteParamList);
						deleteMethod.invoke(class_persistence, deleteArgList);
					}
				}
				else
				{
					// Generic storage: generic characteristic values and their history, plus long
					// characteristic values, are removed by inventory id.
					String where_type = "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + "";
					Vector res_type = CenbdeValorCaracTipo.search(con,where_type, null);
					CenbdeValorCaracTipo carac_type;
					
					if (!res_type.isEmpty())
					{
						for (int i = 0; i < res_type.size(); i++)
						{
							carac_type = (CenbdeValorCaracTipo) res_type.elementAt(i);
							
							Vector listaCenbdeHistoricoVcaracTipo = new Vector();
							// The history filter is the inventory id alone, not the characteristic
							// row, so each pass queries the same set; the first pass deletes all
							// of it and later passes find what is left.
							String whereCaract = " ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario();
							
							listaCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(con, whereCaract, null);
							
							CenbdeHistoricoVcaracTipo cenbdeHistoricoVcaracTipo;
							cenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
								
							if(!listaCenbdeHistoricoVcaracTipo.isEmpty())
							{
								for (int j = 0; j < listaCenbdeHistoricoVcaracTipo.size(); j++)
								{
									cenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)listaCenbdeHistoricoVcaracTipo.get(j);
									cenbdeHistoricoVcaracTipo.delete(con);	
								}
							}
							
							// Each characteristic value is deleted after the history rows found in
							// its pass.
							carac_type.delete(con);
						}
					}
					
					Vector res_typeLarga = CenbdeValorCaracLarga.search(con,where_type, null);
					CenbdeValorCaracLarga carac_typeLarga;
					
					if (!res_typeLarga.isEmpty())
					{
						for (int i = 0; i < res_typeLarga.size(); i++)
						{
							carac_typeLarga = (CenbdeValorCaracLarga) res_typeLarga.elementAt(i);
							carac_typeLarga.delete(con);
						}
					}
				}
	
				// The inventory row is deleted last, after all rows looked up by its id.
				inventory.delete(con);
			}
		}
		catch (SQLException sqp)
		{
			Object[] errores = {sqp.toString()};
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),
												Exception_helper.getStackTrace(sqp));
		}
		catch (GcgcCorruptedRegisterException sqp)
		{
			Object[] errores = {sqp.toString()};
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),
												Exception_helper.getStackTrace(sqp));
		}
		catch (BusinessRuleException e)
		{
			throw e;
		}
	   catch(Exception e)
	   {
	      throw Exception_helper.convertToCenBusinessRuleException(e,
	          																					-100, 
	          																					CEN_ERR_METHOD, 
	          																					((CenBdiResourceBundle)bundle).getString(CEN_ERR_METHOD));
	   }

	}
	
	/**
	 * Removes the links between the element or inventory and documents: element document links and
	 * photo entries, then the associations held by the document-manager module for each object
	 * present. The document rows themselves are not deleted here.
	 */
	public static void deleteDocument(Connection con, CenbdeElementos element, CenbdeInventario inventory, ResourceBundle bundle) throws CenBusinessRuleException, BusinessRuleException
	{
		String where_elements = "";
		String where_elements2 = "";
		String where_inventory = "";
		Vector listDocumElem;
		Vector listPhotoElem;
		
		try
		{
			if (element != null)
			{
				where_elements = "ID_SECUENCIAL_ELEMENTO = " + element.getIdSecuencialElementos() + "";
				listDocumElem = CenbdtDocumElementos.search(con, where_elements, null);
				CenbdtDocumElementos documElem;
				if (!listDocumElem.isEmpty())
				{
					for (int i = 0; i < listDocumElem.size(); i++)
					{
						// Obtiene el documentos asociado a un elemento.
						documElem = (CenbdtDocumElementos) listDocumElem.elementAt(i);
						// El identificador de DOCUM.
						documElem.getIdDocum();
						// Borra el registro de la tabla CENBDT_DOCUM_ELEMENTOS.
						documElem.delete(con);
					}
				}
		
				// Photo links store the element id in the ID_INSTRUMENTO column.
				where_elements2 = "ID_INSTRUMENTO = " + element.getIdSecuencialElementos() + "";
				listPhotoElem = CenbdtInstrumentosEnFoto.search(con, where_elements2, null);
				CenbdtInstrumentosEnFoto photoElem;
				if (!listPhotoElem.isEmpty())
				{
					for (int i = 0; i < listPhotoElem.size(); i++)
					{
						// Obtiene la foto asociada a un elemento.
						photoElem = (CenbdtInstrumentosEnFoto) listPhotoElem.elementAt(i);
						// El identificador de la foto.
						photoElem.getIdFoto();
						// Borra el registro de la tabla CENBDT_INSTRUMENTOS_EN_FOTO.
						photoElem.delete(con);
					}
				}
			}
			
			// Borramos las relaciones que el elemento pudiera tener con los documentos
			// en el modulo de gestor documental.
			if(element != null)
			{
				// The document manager identifies entities by type; the configured element entity
				// type is resolved to its id, and only the first match is used. If no type row
				// matches, no associations are removed.
				String whereTipoEntidad = "COD_TIPO_ENTIDAD = '" + CenBdiShared.getCodTipoEntidadElementos() + "'";
				Vector listCenbdtDocTipoEntidad = CenbdtDocTipoEntidad.search(con,whereTipoEntidad,null);
				if(!listCenbdtDocTipoEntidad.isEmpty())
				{
					CenbdtDocTipoEntidad cenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)listCenbdtDocTipoEntidad.get(0);
					CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(cenbdtDocTipoEntidad.getIdTipoEntidad(),element.getIdSecuencialElementos());	
				}	
			}
			
			// Borramos las relaciones que el inventario pudiera tener con los documentos
			// en el modulo de gestor documental.
			if(inventory != null)
			{
				// Same lookup for the inventory entity type, after which the inventory's
				// associations are removed.
				String whereTipoEntidad = "COD_TIPO_ENTIDAD = '" + CenBdiShared.getCodTipoEntidadInventario() + "'";
				Vector listCenbdtDocTipoEntidad = CenbdtDocTipoEntidad.search(con,whereTipoEntidad,null);
				if(!listCenbdtDocTipoEntidad.isEmpty())
				{
					CenbdtDocTipoEntidad cenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)listCenbdtDocTipoEntidad.get(0);
					CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(cenbdtDocTipoEntidad.getIdTipoEntidad(),inventory.getIdSecuencialInventario());	
				}	
			}
		}
		catch (SQLException sqp)
		{
			Object[] errores = {sqp.toString()};
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),
												Exception_helper.getStackTrace(sqp));
		}
		catch (GcgcCorruptedRegisterException sqp)
		{
			Object[] errores = {sqp.toString()};
			throw new CenBusinessRuleException(	-100, 
												CEN_ERR_DATABASE, 
												((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores),
												Exception_helper.getStackTrace(sqp));
		}
		catch (BusinessRuleException e)
		{
			throw e;
		}
	   catch(Exception e)
	   {
	      throw Exception_helper.convertToCenBusinessRuleException(e,
	          																					-100, 
	          																					CEN_ERR_METHOD, 
	          																					((CenBdiResourceBundle)bundle).getString(CEN_ERR_METHOD));
	   }

	}
	
	/**
	 * Despite its name, returns true when measures exist and the delete-check setting is on,
	 * telling delElement to force a logical delete. With the setting off, linked measures throw
	 * NotDelCauseHasMeasures listing their descriptions. No measures gives false. Only
	 * SQLException is wrapped here; runtime failures reach delElement's generic handler.
	 */
	public static boolean checkElementHasNoMeasures(Connection conn,ResourceBundle bundle,
														long idSecuencialElemento,
														long idSecuencialInventario) throws CenBusinessRuleException
	{
		CenbdmUbicacion pCenbdmUbicacion = null;
		CenbdmMedidas pCenbdmMedida = null;		
		Vector lstUbicaciones = null;
		Vector lstMedidas = null;
		String strWhereElemento = null;
		String strWhereInventario = null;
		long idUbicacion = 0L;
		boolean asociadas = false;
		String strMedidas = null;
		Log logInstance = null;
		boolean forzarBorrado = false;
		
		strMedidas = new String();
		
		// Start logger
		logInstance = Log.getInstance();		
		logInstance.trace("Inicio de checkElementHasNoMeasures.");
		
		try
		{
			// Locations are keyed by COD_UBICACION plus a location type: type 1 for the element id
			// and type 2 for the inventory id, both compared as quoted text.
			strWhereElemento = "COD_UBICACION = \'"+ idSecuencialElemento + "\' AND COD_TIPO_UBICACION = 1";
			strWhereInventario = "COD_UBICACION = \'"+ idSecuencialInventario + "\' AND COD_TIPO_UBICACION = 2";		
			
			// Buscamos las ubicaciones para el elemento
			lstUbicaciones = CenbdmUbicacion.search(conn, strWhereElemento, "");		
			// Every location is searched for measures, and descriptions from both loops pile up in
			// one string, e.g. T1 and P2 give "T1, P2, ".
			for (int i = 0; i < lstUbicaciones.size(); i++) 
			{
				pCenbdmUbicacion = (CenbdmUbicacion)lstUbicaciones.get(i);
				idUbicacion = pCenbdmUbicacion.getIdUbicacion();
				
				// Buscamos todas las medidas para una de las ubicaciones
				lstMedidas = CenbdmMedidas.search(conn, "ID_UBICACION = " + idUbicacion, "");			
				
				// Si hay una medida por lo menos anotamos su descripcion.
				if(!lstMedidas.isEmpty())
				{
					asociadas = true;
					
					for (int j = 0; j < lstMedidas.size(); j++) 
					{
						pCenbdmMedida = (CenbdmMedidas)lstMedidas.get(j);
						strMedidas = strMedidas + pCenbdmMedida.getDesMedida() + ", ";
					}				
				}			
			}
			
			// Buscamos las ubicaciones para el inventario
			lstUbicaciones = CenbdmUbicacion.search(conn, strWhereInventario, "");		
			for (int i = 0; i < lstUbicaciones.size(); i++) 
			{
				pCenbdmUbicacion = (CenbdmUbicacion)lstUbicaciones.get(i);
				idUbicacion = pCenbdmUbicacion.getIdUbicacion();
				
				// Buscamos todas las medidas para una de las ubicaciones
				lstMedidas = CenbdmMedidas.search(conn, "ID_UBICACION = " + idUbicacion, "");			
				
				// Si hay una medida por lo menos anotamos su descripcion.
				if(!lstMedidas.isEmpty())
				{
					asociadas = true;
					
					for (int j = 0; j < lstMedidas.size(); j++) 
					{
						pCenbdmMedida = (CenbdmMedidas)lstMedidas.get(j);
						strMedidas = strMedidas + pCenbdmMedida.getDesMedida() + ", ";
					}				
				}			
			}
			
			// Only reached with at least one description appended, so the trailing ", " can be
			// cut: "T1, P2, " becomes "T1, P2".
			if(asociadas)
			{
				// Quitamos los dos ultimos caracteres de la cadena items anexados.
				try
				{
					strMedidas = strMedidas.substring(0,strMedidas.length()-2);
				}
				catch(IndexOutOfBoundsException e)
				{
					// No tratamos el error porque se debe a que no hay medidas
					// anexadas a la cadena.
				}
				
				logInstance.warning("Hay medidas asociadas al elemento.");
				
				// Informamos al llamador de que el elemento tiene medidas
				// asociadas
				Object[] msgArgs = { strMedidas };				
				
				// The delete-check setting decides between refusing the delete and forcing a
				// logical one.
				if(!CenBdiShared.getInterfaseDeleteCheck())
				{
					throw new CenBusinessRuleException(100, CEN_ERR_HAS_MEASURES, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_HAS_MEASURES, msgArgs));
				}
				else
				{
					logInstance.warning("El elemento tiene medidas asociadas, " +
										"realizamos el borrado logico.");
					forzarBorrado = true;
				}		
			}	
			
			if(!forzarBorrado)
			{
				logInstance.detail("No hay medidas asociadas al elemento.");
			}
		}
		catch(SQLException e)
		{
			throw new CenBusinessRuleException(-100, CEN_ERR_DATABASE, 
					((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE), 
					Exception_helper.getStackTrace(e));
		}
		
		logInstance.trace("Fin de checkElementHasNoMeasures.");
		
		return forzarBorrado;	
	}
	
	public static boolean checkElementHasNoVirtualTrees(Connection conn,ResourceBundle bundle,
														 long idSecuencialElemento) throws CenBusinessRuleException
	{
		CenbdtArbolVirtual pCenbdtArbolVirtual = null;
		CenbdtArbolVirtualElem pCenbdtArbolVirtualElem = null;
		Vector lstArbolesVirtuales = null;
		String strWhere = null;
		String strArbolesVirtuales = null;
		Log logInstance = null;
		boolean forzarBorrado = false;
		
		strArbolesVirtuales = new String();
		
		// Start logger
		logInstance = Log.getInstance();			
		logInstance.trace("Inicio de checkElementHasNoVirtualTrees.");
		
		try
		{
			// Virtual-tree membership rows are matched on ID_ELEMENTO; each row's tree is read to
			// get its description.
			strWhere = "ID_ELEMENTO = " + idSecuencialElemento;		
			
			// Buscamos los arboles virtuales asociados al elemento
			lstArbolesVirtuales = CenbdtArbolVirtualElem.search(conn, strWhere, "");		
			
			// Same contract as checkElementHasNoMeasures: true means force a logical delete;
			// throws NotDelCauseHasVirtualTrees when the delete-check setting is off.
			if(!lstArbolesVirtuales.isEmpty())
			{
				for(int i=0; i < lstArbolesVirtuales.size(); i++)
				{
					// Obtenemos el arbol virtual
					pCenbdtArbolVirtualElem = (CenbdtArbolVirtualElem)lstArbolesVirtuales.get(i);
					pCenbdtArbolVirtual = CenbdtArbolVirtual.read(conn, pCenbdtArbolVirtualElem.getIdArbol());
					
					// A tree that holds the element in more than one membership row is listed once
					// per row.
					strArbolesVirtuales = strArbolesVirtuales + pCenbdtArbolVirtual.getDesArbol() + ", ";
				}	
				
				// Quitamos los dos ultimos caracteres de la cadena arboles virtuales anexados.
				try
				{
					strArbolesVirtuales = strArbolesVirtuales.substring(0,strArbolesVirtuales.length()-2);
				}
				catch(IndexOutOfBoundsException e)
				{
					// No tratamos el error porque se debe a que no hay arboles virtuales
					// asociados al elemento.
				}		
				
				logInstance.warning("Hay arboles virtuales asociados al elemento.");
				
				// Informamos al llamador de que el elemento tiene arboles virtuales
				// asociados
				Object[] msgArgs = { strArbolesVirtuales };				
				
				if(!CenBdiShared.getInterfaseDeleteCheck())
				{
					throw new CenBusinessRuleException(	100, CEN_ERR_HAS_VTREES,
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_HAS_VTREES, msgArgs));
				}
				else
				{
					logInstance.warning("El elemento tiene arboles virtuales asociados, " +
										"realizamos el borrado logico.");
					forzarBorrado = true;
				}				
			}
			
			if(!forzarBorrado)
			{
				logInstance.detail("No hay arboles virtuales asociados al elemento.");
			}
		}
		catch(SQLException e)
		{
			throw new CenBusinessRuleException(-100, CEN_ERR_DATABASE, 
					((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE), 
					Exception_helper.getStackTrace(e));
		}
		
		logInstance.trace("Fin de checkElementHasNoVirtualTrees.");
		
		return forzarBorrado;		
	}
	
	public static boolean checkElementHasNoDocuments(Connection conn,ResourceBundle bundle,
														long idSecuencialElemento) throws CenBusinessRuleException
	{
		CenbdtDocumentos pCenbdtDocumentos = null;
		Vector lstDocumentos = null;
		String strWhere = null;
		String strDocumentos = null;
		Log logInstance = null;
		boolean forzarBorrado = false;
		
		strDocumentos = new String();
		
		// Start logger
		logInstance = Log.getInstance();		
		logInstance.trace("Inicio de checkElementHasNoDocuments.");
		
		try
		{
			// Documents are matched on their NODO column against the element id; no inventory
			// documents are checked here.
			strWhere = "NODO = " + idSecuencialElemento;
			
			// Buscamos los documentos asociados al elemento
			lstDocumentos = CenbdtDocumentos.search(conn, strWhere, "");
			
			if(!lstDocumentos.isEmpty())
			{
				for(int i=0; i < lstDocumentos.size(); i++)
				{
					// Obtenemos el documento
					pCenbdtDocumentos = (CenbdtDocumentos)lstDocumentos.get(i);
					
					// Each document is listed as "[code] title", e.g. "[D1] Plan, [D2] Spec" once
					// the trailing separator is removed.
					strDocumentos = strDocumentos + "[" + pCenbdtDocumentos.getCodDocum() + 
											        "] " + pCenbdtDocumentos.getTituloDocum() + ", ";
				}
				
				// Quitamos los dos ultimos caracteres de la cadena mostrada a traves del interfaz.
				try
				{
					strDocumentos = strDocumentos.substring(0,strDocumentos.length()-2);
				}
				catch(IndexOutOfBoundsException e)
				{
					// No tratamos el error porque se debe a que no hay documentos
					// asociados al elemento.
				}			
				
				logInstance.warning("Hay documentos asociados al elemento.");
				
				Object[] msgArgs = { strDocumentos };				
				
				// Same rule as the other checks: with the setting off the delete is refused with
				// NotDelCauseHasDocuments; with it on, true is returned to force a logical delete.
				if(!CenBdiShared.getInterfaseDeleteCheck())
				{
					throw new CenBusinessRuleException(100, CEN_ERR_HAS_DOCUMS,
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_HAS_DOCUMS, msgArgs));
				}
				else
				{
					logInstance.warning("El elemento tiene documentos asociados, " +
										"realizamos el borrado logico.");
					
					forzarBorrado = true;
				}						
			}
			
			if(!forzarBorrado)
			{
				logInstance.detail("No hay documentos asociados al elemento.");
			}
		}
		catch(SQLException e)
		{
			throw new CenBusinessRuleException(-100, CEN_ERR_DATABASE, 
					((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE), 
					Exception_helper.getStackTrace(e));
		}
		
		logInstance.trace("Fin de checkElementHasNoDocuments.");
		
		return forzarBorrado;		
	}
	
}
