package com.cydenex.ocen.bdi.funexp.helper;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtual;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.ResultSetHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Resolves the company and starting element from the search identifier, runs named queries through
 * GcqsQuerySystem, and formats the rows as XML.
 */
public class CenBdiSearchElementsHelper 
{
	/**
	 * Compared with "H" when deciding whether elements without an inventory rejoin the search; the
	 * empty default does not match.
	 */
	private String discrim = "";
	
	/**
	 * idEltos null searches everything under the resolved node. Otherwise the given ids are
	 * narrowed first. The result is null when no query runs.
	 */
	public String rellenarElementVisual(CenRqHeaderData header, 
														CenBdiSearchElementsData searchElementsData,
														String []idEltos, boolean visual) throws isf.servlets.BusinessRuleException
	{
		GcqsQuerySystem querySystem = null;
		CenBdiResourceBundle bundle = null;
		isf.xml.ResultSetHelper    servletResult = new isf.xml.ResultSetHelper();
		Vector results = null;
		String           methodName = "CONSULTA BASICA";
		String xml = null;
		Collection elementsTypes = new Vector();
		Log logInstance = null;
		ResultSet rset = null;
		CenbdeElementos elemento = null;
		Vector lisInvent = null;
		
		String sIdInven = null;		
		String sWhere = null;
		Vector<String> lstEltos = null;
		Vector<String> nuevosEltos = null;
		Vector<String> nuevosEltosAux = null;
		int nuevosEltosSize = 0;
		Iterator it = null;
		boolean withOutTech = false;
		
		try
		{
			bundle = (CenBdiResourceBundle) ResourceBundle.getBundle(
			CenBdiResourceBundle.class.getName(),
			new Locale(header.getLanguage().getLanguageCode(),	
			header.getCountry().getCountryCode()));
			logInstance = Log.getInstance();
			
			int tipo=0;
			tipo = new Long(searchElementsData.getIdentifType()).intValue();
			long secElto = 0, idEmpresa = 0;
			CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
			CenbdtRefCodParam cenbdtRefCodParamPers = new CenbdtRefCodParam();
			CenbdeElementos cenbdeElementPers = new CenbdeElementos();
			CenbdeTipoElemento cenbdeTipElementPers = new CenbdeTipoElemento();
			CenbdeTipoResto cenbdeTipoResPers = new CenbdeTipoResto();
			CenbdeInventario cenbdeInventPers = new CenbdeInventario();
			List<Collection[]> elementos = new ArrayList();		
			String tipoDato = "";
			Vector eltos = new Vector(), eltos1 = new Vector();
			Vector filtroEmpresa = new Vector();
			Vector filtroIdsInventarios = new Vector();
			Vector filtroHijosInventario = new Vector();			
			CenBdiSearchElementsData.Caracteristica caracter = null;
			
			int lstEmptySize = 0;
			lstEltos = new Vector<String>();
			Vector companias = null;
			nuevosEltos = new Vector<String>();
			Vector<String> filtroIdsElementos = new Vector<String>();
			Vector<String> lstEmpty = new Vector<String>();					
			
			switch (tipo)
			{
				case 0: // Busqueda por empresa
					// Only a company search sets -1, meaning no single starting element. The other
					// cases leave secElto at 0 when nothing is found, and values outside 0..4
					// leave both ids at 0.
					secElto = -1;			
					// Quotes are doubled so the company code stays inside the SQL literal. Only
					// the first matching company is used.
					eltos1 = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '"+String.valueOf(searchElementsData.getCompany()).replace("'", "''")+"'","");
					if (eltos1 != null && eltos1.size() > 0)
					{
						cenbdeEmpPers = (CenbdeEmpresa)eltos1.elementAt(0);
						eltos1.removeAllElements();
						idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
					}					
					break;
					
				case 1: // Busqueda por identificador funcional
					eltos1 = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '"+String.valueOf(searchElementsData.getCompany()).replace("'", "''")+"'","");
					if (eltos1 != null && eltos1.size() > 0)
					{
						cenbdeEmpPers = (CenbdeEmpresa)eltos1.elementAt(0);
						eltos1.removeAllElements();
						idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
						eltos1 = CenbdeElementos.search(header.getConn(), "COD_FUNCIONAL = '"+String.valueOf(searchElementsData.getIdentif()).replace("'", "''")+"' AND ID_SECUENCIAL_EMPRESA = "+idEmpresa+"","");
						if (eltos1 != null && eltos1.size() > 0)
						{
							cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
							eltos1.removeAllElements();
							secElto = cenbdeElementPers.getIdSecuencialElementos();
						}
					}
					break;
					
				case 2: // Busqueda por inventario
					companias = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '"+String.valueOf(searchElementsData.getCompany()).replace("'", "''")+"'","");
					if (companias != null && companias.size()!=0)
					{
						cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
						idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
						eltos1 = CenbdeInventario.search(header.getConn(), "COD_INVENTARIO = '"+String.valueOf(searchElementsData.getIdentif()).replace("'", "''")+"'","");
						if (eltos1 != null && eltos1.size() > 0)
						{
							cenbdeInventPers = (CenbdeInventario)eltos1.elementAt(0);
							eltos1.removeAllElements();
							eltos1 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = "+cenbdeInventPers.getIdSecuencialInventario()+"","");
							if (eltos1 != null && eltos1.size() > 0)
							{
								cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
								eltos1.removeAllElements();
								secElto = cenbdeElementPers.getIdSecuencialElementos();
							}
						}
					}
					else
					{
						// The company id is set back to 0 explicitly when the company code is not
						// found.
						idEmpresa = 0;
					}
					break;
					
				case 3: // Identificador de Elemento (secuencial)
					// The identifier is taken as the element sequence itself and is kept even when
					// no element is read, in which case idEmpresa stays 0.
					secElto = new Long(searchElementsData.getIdentif());
					cenbdeElementPers = null;
					cenbdeElementPers = CenbdeElementos.read(header.getConn(), secElto);
					if (cenbdeElementPers != null)
					{
						idEmpresa = cenbdeElementPers.getIdSecuencialEmpresa();
					}
					break;
				case 4: // Identificador de Inventario.
					// Only the first element of the inventory is used, and it supplies both the
					// starting element and the company.
					eltos1 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = '"+String.valueOf(searchElementsData.getIdentif()).replace("'", "''")+"'","");			
					if (eltos1 != null && eltos1.size() > 0)
					{
						cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
						secElto =  cenbdeElementPers.getIdSecuencialElementos();
						idEmpresa = cenbdeElementPers.getIdSecuencialEmpresa();
					}
					break;
				default :
					break ;
			}
			
			querySystem = null;
			rset = null;
			
			if (idEltos == null)
			{
				String str_methodName = "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO";
				Vector _argumentsValues = new Vector();
				Vector aux = new Vector();
				
				aux.addElement(String.valueOf(idEmpresa));
				aux.addElement(String.valueOf(secElto));			
				
				// Every identifier-based search (types 1 to 4) sends the literal "3" as the last
				// argument; only type 0 and unknown types pass the raw identifier type. The same
				// rule is repeated in the other two query branches.
				if(tipo==1||tipo==2||tipo==3||tipo==4)
				{
					aux.addElement("3");
				}
				else
				{
					aux.addElement(searchElementsData.getIdentifType());
				}						
				_argumentsValues.addElement(aux);			
				querySystem = new GcqsQuerySystem(str_methodName, _argumentsValues, header.getUser().getId(),
				header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), 
				header.getCountry().getCountryCode());			
				querySystem.setConnection(header.getConn());
				querySystem.execute();
				results = querySystem.getResults();						
			}										
			else
			{
				// With discrim "I" the ids are used as given. Otherwise each id is read as an
				// element: an unknown id is kept raw, an element with inventory 0 goes to
				// lstEmpty, and any other element contributes its inventory id. A non-numeric id
				// fails in parseLong and ends as a BusinessRuleException with code -1.
				for (int p=0; p<idEltos.length; p++)
				{
					if (getDiscrim().equals("I"))
					{
						lstEltos.addElement(idEltos[p]);
					}
					else
					{
						elemento = CenbdeElementos.read(header.getConn(), Long.parseLong(idEltos[p]));
						if (elemento == null)
						{
							lstEltos.addElement(idEltos[p]);
						}
						else
						{
							if (elemento.getIdSecuencialInventario() == 0)
							{
								lstEmpty.addElement(String.valueOf(elemento.getIdSecuencialElementos()));
							}
							else
							{
								lstEltos.addElement(String.valueOf(elemento.getIdSecuencialInventario()));
							}
						}				
					}
				}
				
				nuevosEltos = elementCharact(lstEltos, header, searchElementsData, visual);
				
				if ((nuevosEltos != null && nuevosEltos.size() != 0) || (lstEmpty != null && lstEmpty.size() != 0) )
				{
					String[] idEltosAux1 = new String[nuevosEltos.size()];                
					nuevosEltosSize = nuevosEltos.size();
					for (int i=0; i<nuevosEltosSize; i++)
					{
					 idEltosAux1[i] = (String)nuevosEltos.elementAt(i);
					}
					
					// FunctionalSt "N" with InventorySt a single space selects the all-inventories
					// query. The company and the id array are added twice because the named query
					// takes them in that repeated order.
					if (searchElementsData.getFunctionalSt().equals("N") && searchElementsData.getInventorySt().equals(" ") && idEltosAux1 != null && idEltosAux1.length != 0)
					{
						String str_methodName = "CENBDI_BDI_BUSQUEDA_TODOS_INVENTARIOS";
						Vector _argumentsValues = new Vector();
						Vector aux = new Vector();
						aux.addElement(String.valueOf(idEmpresa));				  
						aux.addElement(idEltosAux1);
						aux.addElement(String.valueOf(idEmpresa));
						aux.addElement(idEltosAux1);
						aux.addElement(String.valueOf(secElto));
						
						if (tipo==1||tipo==2||tipo==3||tipo==4)
						{
							aux.addElement("3");
						}
						else
						{
							aux.addElement(searchElementsData.getIdentifType());
						}						
						_argumentsValues.addElement(aux);
						querySystem = new GcqsQuerySystem(str_methodName, _argumentsValues, header.getUser().getId(),
						header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), 
						header.getCountry().getCountryCode());
						querySystem.setConnection(header.getConn());
						querySystem.execute();
						results = querySystem.getResults();														
					}
					else if (getDiscrim().equals("I") && idEltosAux1 != null && idEltosAux1.length != 0)
					{
						String str_methodName = "CENBDI_BDI_BUSQUEDA_INVENTARIOS";
						Vector _argumentsValues = new Vector();
						Vector aux = new Vector();							
						aux.addElement(String.valueOf(idEmpresa));  
						aux.addElement(idEltosAux1);
						_argumentsValues.addElement(aux);
						querySystem = new GcqsQuerySystem(str_methodName, _argumentsValues, header.getUser().getId(),
						header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), 
						header.getCountry().getCountryCode());
						querySystem.setConnection(header.getConn());
						querySystem.execute();
						results = querySystem.getResults();
					}
					else
					{										
						// This branch maps each inventory id back to an element sequence, keeping
						// the first element returned for that inventory.
						nuevosEltosAux = new Vector<String>();

						it = nuevosEltos.iterator();
						while (it.hasNext())
						{
							sIdInven = (String)it.next();
							
							sWhere = "ID_SECUENCIAL_INVENTARIO = '"+String.valueOf(sIdInven).replace("'", "''")+"'";					
							lisInvent = null;
							lisInvent = CenbdeElementos.search(header.getConn(), sWhere, null);
							if (lisInvent != null)
							{
								elemento = (CenbdeElementos) lisInvent.elementAt(0);
								nuevosEltosAux.addElement(String.valueOf(elemento.getIdSecuencialElementos()));
							}
						}
						
						// Elements without an inventory re-enter the search only when discrim is
						// "H" and no characteristics are requested; in every other case they are
						// dropped.
						if (discrim.equals("H") && 
						 		(searchElementsData.getCaracteristicas() == null || searchElementsData.getCaracteristicas().size() == 0))
						{
							lstEmptySize = lstEmpty.size();
							for (int x=0; x<lstEmptySize; x++)
							{							
								nuevosEltosAux.addElement(lstEmpty.elementAt(x));
							}						 
						}
						
						nuevosEltos = new Vector<String>(nuevosEltosAux);
						idEltosAux1 = null;
						// The array is rebuilt from the merged list. An empty array skips the
						// query, so results stays null.
						idEltosAux1 = new String[nuevosEltos.size()];
						nuevosEltosSize = nuevosEltos.size(); 
						for (int i=0; i<nuevosEltosSize; i++)
						{
							idEltosAux1[i] = (String)nuevosEltos.elementAt(i);
						}							
						if (idEltosAux1 != null && idEltosAux1.length != 0)
						{
							String str_methodName = "CENBDI_BDI_BUSQUEDA_BAJO_NODO_REFERENCIA";
							Vector _argumentsValues = new Vector();
							Vector aux = new Vector();
							aux.addElement(String.valueOf(idEmpresa));							
							aux.addElement(idEltosAux1);							
							aux.addElement(String.valueOf(secElto));
							if (tipo==1||tipo==2||tipo==3||tipo==4)
							{
								aux.addElement("3");							
							}
							else
							{
								aux.addElement(searchElementsData.getIdentifType());
							}						
							_argumentsValues.addElement(aux);
							querySystem = new GcqsQuerySystem(str_methodName, _argumentsValues, header.getUser().getId(),
							header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), 
							header.getCountry().getCountryCode());
							querySystem.setConnection(header.getConn());
							querySystem.execute();
							results = querySystem.getResults();																		
						}								
						
					}					
				}		
				else
				{	
					// With no ids left to search, no query runs and the method returns null.
					results = null;
				}			
			}
			
			// Null or empty results leave xml null, so callers get null rather than an empty
			// document.
			if(results != null && results.size() != 0)
			{								
				try
				{
					xml = ResultSetHelper.getResultDocument(header.getCountry(), 
																				header.getLanguage(), 
																				methodName, 
																				results); 

				}
				catch(InvalidResult e)
				{
					throw e;
				}
			}		
		} 
		catch (GcqsQuerySystemException e)
		{
			// Query-system errors use code 100, SQL errors use -100, and anything else uses -1
			// with the raw message.
			Object[] registerNotFound_arg =  { e.getMessage() };
			throw new BusinessRuleException(
			bundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg),100);
		}
		catch (SQLException e)
		{ 
			Object[] registerNotFound_arg =  {e.getMessage() };
			throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg),-100);
		}
		catch (BusinessRuleException e) 
		{
			// Rethrown unchanged so its code is not replaced by the -1 of the generic handler
			// below.
			throw e;
		}
		catch (Exception e)
		{									
			throw new BusinessRuleException(e.getMessage(), -1);
		}
	 	finally
	 	{
		 	try
			{
				// Only the statements are closed; the connection belongs to header. An exception
				// thrown here replaces any exception already leaving the try block.
				if (querySystem != null) 
				{
					querySystem.closeStatements();
				}
	 		}
	 		catch (SQLException sqle)
			{
				Object[] registerNotFound_arg =  { sqle.getMessage() };
				throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg),-100);
			}
		}
		return xml;
	}
	
	/**
	 * Returns true only when no filter is set: every text field is null or empty, there are no
	 * characteristics, InventorySt is not "1" and FunctionalSt is not "N". Both of those status
	 * getters must be non-null.
	 */
	public boolean desdeNodo(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws isf.servlets.BusinessRuleException
	{
		boolean nodo = false;

		if ((searchElementsData.getCodInventory()!=null && !searchElementsData.getCodInventory().equals("")) ||
			  (searchElementsData.getTypeElement() != null && !searchElementsData.getTypeElement().equals("")) ||
			  (searchElementsData.getNumLevel() != null && !searchElementsData.getNumLevel().equals("")) ||
			  (searchElementsData.getItemF() != null && !searchElementsData.getItemF().equals("")) ||
			  (searchElementsData.getItem() != null && !searchElementsData.getItem().equals("")) ||
			  (searchElementsData.getMaker() != null && !searchElementsData.getMaker().equals("")) ||
			  (searchElementsData.getMark() != null && !searchElementsData.getMark().equals("")) ||
			  (searchElementsData.getModel() != null && !searchElementsData.getModel().equals("")) ||
			  (searchElementsData.getNumSerial() != null && !searchElementsData.getNumSerial().equals("")) ||
			  (searchElementsData.getClassElement() != null && !searchElementsData.getClassElement().equals("")) ||
			  (searchElementsData.getCodBar() != null && !searchElementsData.getCodBar().equals("")) ||
			  (searchElementsData.getSituation() != null && !searchElementsData.getSituation().equals("")) ||
			  (searchElementsData.getObservations() != null && !searchElementsData.getObservations().equals("")) ||
			  (searchElementsData.getCodSpecialLocation() != null && !searchElementsData.getCodSpecialLocation().equals("")) ||
				(searchElementsData.getCaracteristicas()!= null && searchElementsData.getCaracteristicas().size() != 0) ||
				(searchElementsData.getNameInventory() != null && !searchElementsData.getNameInventory().equals("")) ||
				(searchElementsData.getCodFuntional() != null && !searchElementsData.getCodFuntional().equals("")) ||
			  (searchElementsData.getFuntionalParent() != null && !searchElementsData.getFuntionalParent().equals("")) ||
			  (searchElementsData.getNameFuntional() != null && !searchElementsData.getNameFuntional().equals("")) ||
			  searchElementsData.getInventorySt().equals("1") ||
			  searchElementsData.getFunctionalSt().equals("N")	)				
		{
			nodo = false;
		}
		else
		{
			nodo = true;
		}
		
		return nodo;
	}	
	// Devuelve condiciones " OR <alias>COD_TIPO_ELEMENTO='...'" para todos los
	// subtipos (directos e indirectos) del tipo de elemento codTipElem
	private String searchElementSubtypes (String codTipElem, String alias,
																				Connection conn, ResourceBundle errorBundle)
	 																					 throws BusinessRuleException
	{		
		String sWhere = null;
		Collection listSubtypesElem = null;
		Iterator<RegOutBD> it = null;
		RegOutBD subElem = null;
		StringBuffer bufSub = new StringBuffer();
		
		try
		{
			// START WITH on COD_SUPERTIPO begins at the direct children, so codTipElem itself is
			// never in the list; CONNECT BY PRIOR then adds every deeper level. With no subtypes
			// the result is an empty string, so it can always be appended to an existing
			// condition.
			listSubtypesElem = DynamicQueryObject.executeTempSentence
												(conn, "SELECT COD_SUBTIPO FROM CENBDE_SUBTIPO_ELEMENTO START "+
				"WITH COD_SUPERTIPO = '"+String.valueOf(codTipElem).replace("'", "''")+"' CONNECT BY PRIOR COD_SUBTIPO=COD_SUPERTIPO", false);
		}
		catch (SQLException sqle)
		{
			throw new BusinessRuleException(
			      -100, 
			      ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), 
			      sqle.toString());
		}
		
		it = listSubtypesElem.iterator();
		while (it.hasNext())
		{
			subElem = it.next();				
			bufSub.append(" OR "); 
			// The alias must carry its own separator: "E." gives " OR E.COD_TIPO_ELEMENTO='X'",
			// while an empty alias gives an unqualified column.
			bufSub.append(alias);
			bufSub.append("COD_TIPO_ELEMENTO='"); 
			bufSub.append(subElem.getString()); 
			bufSub.append("'");				
		}
		
		return bufSub.toString();
	}
		
	/**
	 * Wraps the rows in content/DataGeneral/code with iderror always "0"; methodName is written
	 * into the attribute as given.
	 */
	public static String fillXMLString(CenRqHeaderData header, String methodName, Vector lstData) throws isf.servlets.InvalidResult, BusinessRuleException
	{
		StringBuffer str_XML = new StringBuffer("<content method=\"" + methodName + "\" iderror=\"0\" errormessage=\"\" >");
	
		str_XML.append(" <DataGeneral>");
		str_XML.append(" <code>");
	
		fillString(str_XML, lstData);
			
		str_XML.append(" </code>");        
		str_XML.append(" </DataGeneral>");
		str_XML.append(" </content>");
		
		return new String(str_XML);
	}
	
	/**
		* <p>Añade a strXML las filas de identificador funcional y de inventario
		* de cada registro de lstData</p>
		* @param strXML | XML en construccion
		* @param lstData | Vector de Hashtable con los datos de los elementos
		*/	
	private static void fillString(StringBuffer strXML, Vector lstData) throws isf.servlets.InvalidResult, BusinessRuleException
	{
		int e; 
		Hashtable h = null;
		// Inventory rows carry code "1" and functional rows code "11". elem_id is the 1-based
		// position in lstData, so the third Hashtable produces elem_id="3".
		String idInventario = "1";
		String idFuncional = "11";
		int vSize = 0;
		
		// Any failure, including a missing SECUENCIAL_INVENTARIO key, is rethrown as InvalidResult
		// with that exception's message.
		try
		{			
			vSize = lstData.size();
			for (e=0;e<vSize;e++) 
			{			
				h = (Hashtable)lstData.elementAt(e);
				if(((String)h.get("SECUENCIAL_ELEMENTOS")) != null && !(((String)h.get("SECUENCIAL_ELEMENTOS")).equals("")))				{
					strXML.append("<Row elem_id=\""+Integer.toString(e+1)+"\" char_class=\"G\" code=\""+idFuncional+"\" nom_character=\"id_funtional\" value=\""+specialCharacParser((String)h.get("SECUENCIAL_ELEMENTOS")) +"\" />");
				}
				if(h.get("SECUENCIAL_INVENTARIO").toString() != null && !(((String)h.get("SECUENCIAL_INVENTARIO")).toString().equals("")))
				{
					strXML.append("<Row elem_id=\""+Integer.toString(e+1)+"\" char_class=\"G\" code=\""+idInventario+"\" nom_character=\"id_inventory\" value=\""+specialCharacParser(h.get("SECUENCIAL_INVENTARIO").toString()) +"\" />");
				}
			}
		}
		catch (Exception e1)
		{
			throw new isf.servlets.InvalidResult(e1.getMessage());
		}
	}
 
	/**
    * Sustituye en un String los caracteres especiales para XML
    * (\n, \r, \t, &, comillas, < y >) por sus entidades. 
    * @param inputString String con caracteres invalidos en formato XML
    * @return str_resul String con caracteres XML validos
    **/
	private static String specialCharacParser(String inputString)
	{
		StringBuffer str_resul = new StringBuffer();
		char actCharacter;
		int numCharacters = 0;
	
		// A null input throws. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Newline,
		// carriage return and tab become numeric references because an XML parser would otherwise
		// normalize them to spaces inside attribute values.
		numCharacters = inputString.length();
		
		for(int ind = 0; ind < numCharacters; ind++)
		{
			actCharacter = inputString.charAt(ind);
			if(actCharacter == '\n')
			{
				str_resul.append("&#10;");
			}        
			else if(actCharacter == '\r')
			{
				str_resul.append("&#13;");
			}   
			else if(actCharacter == '\t')
			{
				str_resul.append("&#9;");
			} 
			else if(actCharacter == '&')     
			{
				str_resul.append("&amp;");
			}    
			else if(actCharacter == '\"')
			{
				str_resul.append("&quot;");
			}           
			else if(actCharacter == '\'')
			{
				str_resul.append("&apos;");
			}            
			else if(actCharacter == '<')
			{
				str_resul.append("&lt;");
			}            
			else if(actCharacter == '>')
			{
				str_resul.append("&gt;");
			}    
			else 
			{
				str_resul.append(actCharacter);
			}
		}
	
		return str_resul.toString();
	}

	public static CenbdeElementos findElementExternalCode(CenRqHeaderData header, String sExternalCode) throws SQLException{
		List<CenbdeElementos> lstElem = null;
		CenbdeElementos pElem = null;
		String sWhere = null;
		// A null code returns null without querying. Otherwise the result is the first element of
		// any inventory whose COD_EXTERNO matches, with quotes doubled for the literal.
		if (sExternalCode != null) {
			sWhere = "ID_SECUENCIAL_INVENTARIO IN ( SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_INVENTARIO WHERE COD_EXTERNO = '"+ sExternalCode.replace("'", "''") +"')";
			lstElem = CenbdeElementos.search(header.getConn(), sWhere, null);
			if (!lstElem.isEmpty()) {
				pElem = lstElem.get(0);
			}
		}
		return pElem;
	}
	
	/**
	 * Returns a node id, not a flag: the synchronized element when lIdNode has a virtual-tree row
	 * with a non-null ID_ELEM_SINCRO, otherwise lIdNode unchanged. For example, 42 maps to 17 when
	 * the first row for ID_ELEM_VIRTUAL = 42 has ID_ELEM_SINCRO 17, and stays 42 when there is no
	 * row or the value is null.
	 */
	public static long isVirtualNode(long lIdNode, Connection conn) throws SQLException
	{
		List listNodes = null;
		long lReturnNode = lIdNode;
		
		listNodes = CenbdtArbolVirtual.search(conn, "ID_ELEM_VIRTUAL = " + lIdNode, "");
		if (!listNodes.isEmpty()) {
			CenbdtArbolVirtual pArbolVirtual = (CenbdtArbolVirtual) listNodes.get(0);
			if (!pArbolVirtual.isNullIdElemSincro()) {
			    lReturnNode = pArbolVirtual.getIdElemSincro();
			}
		}

		return lReturnNode;
	}
}
