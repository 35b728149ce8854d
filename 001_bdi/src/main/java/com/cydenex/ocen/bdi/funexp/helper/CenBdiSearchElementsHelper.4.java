package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.funexp.servlets.DetalleResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.IDetalleResult;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Resolves company and element ids from the identifier type, then runs a named hierarchy query
 * through GcqsQuerySystem. Both instance methods turn every failure into a BusinessRuleException.
 */
public class CenBdiSearchElementsHelper {

	/**
	 * Returns the elements under the requested node, built by elementCharact, or an empty Vector
	 * when no id is found. Identifier types: 0 company code, 1 functional code within the company,
	 * 2 inventory code, 3 element id, 4 inventory id.
	 */
	public Vector rellenarElement(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData, String[] idEltos, boolean visual) throws BusinessRuleException {
		Vector eltos1 = null;
		Log logInstance = null;
		DetalleResultDOMImpl detailResul = null;
		Vector lstEltos = null;
		Vector nuevosEltos = null;
		Vector companias = null;
		// Obtener los recursos en el locale que viene en el header
		ResourceBundle	bundle	= null;

		try {
			// The bundle is loaded first because the catch blocks below format their messages with
			// it. They cast it back to CenBdiResourceBundle to reach getString with arguments.
			bundle = ResourceBundle.getBundle(
									"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
									new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );
			logInstance = Log.getInstance();
			IDetalleResult.DataGeneral iResulGen = new IDetalleResult.DataGeneral();
			IDetalleResult.DataGeneral.Row iFila = new IDetalleResult.DataGeneral.Row();
			int tipo = 0;
			int vSize = 0;
			tipo = (new Long(searchElementsData.getIdentifType()).intValue());
			long secElto = 0;
			long idEmpresa = 0;
			RegOutBD reg = null;
			CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
			CenbdtRefCodParam REF_PARAM = new CenbdtRefCodParam();
			CenbdeElementos cenbdeElementPers = new CenbdeElementos();
			CenbdeTipoElemento cenbdeTipoElemPers = new CenbdeTipoElemento();
			CenbdeTipoResto cenbdeTipoRestoPers = new CenbdeTipoResto();
			CenbdeInventario cenbdeInventPers = new CenbdeInventario();
			detailResul = new DetalleResultDOMImpl();
			ArrayList valAts = new ArrayList();
			String tipoDato = "";
			Vector eltos = new Vector();
			eltos1 = new Vector();
			Vector ids_caracts = new Vector();
			Vector elementos_pedidos = new Vector();
			Vector elto = new Vector();
			CenBdiSearchElementsData.Caracteristica caracter = null;
			lstEltos = new Vector();
			companias = null;
			nuevosEltos = new Vector();
			elementos_pedidos = new Vector();
			boolean levantado = false;

			switch (tipo) {
				// Si tipo identificador es 0
				case 0:
						// An element id of -1 asks the hierarchy query for the whole company
						// rather than one node, as in searchElementByType.
						secElto = -1;
						// Buscamos en tabla Empresa pers. por el cod
						eltos1 = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(searchElementsData.getCompany()).replace("'", "''") + "'", "");
						// With no match, cenbdeEmpPers is still the fresh instance created above,
						// so idEmpresa comes from an empty CenbdeEmpresa.
						if ((eltos1 != null) && (eltos1.size() > 0))
							cenbdeEmpPers = (CenbdeEmpresa)eltos1.elementAt(0);
						eltos1.removeAllElements();
						// Sacamos el id de la Empresa
						idEmpresa =  cenbdeEmpPers.getIdSecuencialEmpresa();
					break;
				// El tipo de identificador es 1
				case 1:
						// Buscamos en tabla Empresa pers. por el cod
						eltos1 = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(searchElementsData.getCompany()).replace("'", "''") + "'", "");
						if ((eltos1 != null) && (eltos1.size() > 0))
							cenbdeEmpPers = (CenbdeEmpresa)eltos1.elementAt(0);
						eltos1.removeAllElements();
						// Sacamos el id de la Empresa
						idEmpresa =  cenbdeEmpPers.getIdSecuencialEmpresa();
						// Buscamos ahora elemento por cod funcional en tabla Elementos pers.
						eltos1 = CenbdeElementos.search(header.getConn(), "COD_FUNCIONAL = '" + String.valueOf(searchElementsData.getIdentif()).replace("'", "''") + "'" + " AND " + "ID_SECUENCIAL_EMPRESA = " + idEmpresa + "", "");
						if ((eltos1 != null) && (eltos1.size() > 0))
							cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
						eltos1.removeAllElements();
						// Sacamos el id del elemento
						secElto = cenbdeElementPers.getIdSecuencialElementos();
					break;
				// Tipo 2:
				case 2:
						// Para sacarnos el id de la Empresa necesitamos el cod de Empresa
						companias = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(searchElementsData.getCompany()).replace("'", "''") + "'", "");
						if (companias != null && !(companias.size()==0))
							cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
						else
							idEmpresa = 0;
						// Tenemos el ID de la Empresa
						idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
						// Para sacarnos el id del elemento necesitamos encontrarlo primero en Inventario
						eltos1 = CenbdeInventario.search(header.getConn(), "COD_INVENTARIO = '" + String.valueOf(searchElementsData.getIdentif()).replace("'", "''") + "'", "");
						if ((eltos1 != null) && (eltos1.size() > 0))
								cenbdeInventPers = (CenbdeInventario)eltos1.elementAt(0);
						eltos1.removeAllElements();
						// Tenemos el inventario. Vamos a ver si tiene algun elemento te tabla Elementos pers. asociado
						eltos1 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeInventPers.getIdSecuencialInventario() + "", "");
						if ((eltos1 != null) && (eltos1.size() > 0))
							// Si que hay un elemento asociado
							cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
						eltos1.removeAllElements();
						// Tenemos el elemento asociado que tiene el inventario
						// Nos sacamos el id
						secElto = cenbdeElementPers.getIdSecuencialElementos();
					break;
				// El tipo de identificador es 3
				case 3:
						// Vemos cual es el id
						secElto = new Long(searchElementsData.getIdentif());
						// Buscando el elemento en tabla Elementos pers.
						eltos1 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_ELEMENTOS = " + secElto + "", "");
						if ((eltos1 != null) && (eltos1.size() > 0))
							cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
						eltos.removeAllElements();
						// Tenemos el elemento y ahora vamos a ver cual es el id de su empresa
						idEmpresa = cenbdeElementPers.getIdSecuencialEmpresa();
					break;
				// Tipo 4: L-Inventario
				case 4:
						// Buscamos el elemento por su Id de Inventario, que tiene aignado por programa
						eltos1 =  CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + Long.parseLong(searchElementsData.getIdentif()) + "", "");
						if ((eltos1 != null) && (eltos1.size() > 0))
								cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
						// Tenemos el elemento asociado al inventario con el que hemos entrado
						// Nos sacamos el id
						secElto = cenbdeElementPers.getIdSecuencialElementos();
						idEmpresa = cenbdeElementPers.getIdSecuencialEmpresa();
					break;
			}
			// Buscamos los hijos del elemento pedido
			if(getDiscrim().equals("I"))
			{
				for (int p = 0; p < idEltos.length; p++)
				{
					lstEltos.addElement(idEltos[p]);
					levantado = true;
				}
			}
			else
			{
				GcqsQuerySystem querySystem = null;
				ResultSet rset = null;
				try
				{
					// Arguments go in this order: company id, the idEltos array itself, element
					// id, identifier type. The order must match the named query's parameters.
					String str_methodName = "CENBDI_BDI_JERARQUIA_DESDE_NODO_REFERENCIA";
					Vector results = null;
					Vector _argumentsValues = new Vector();
					Vector aux = new Vector();
					aux.addElement(String.valueOf(idEmpresa));
					aux.addElement(idEltos);
					aux.addElement(String.valueOf(secElto));
					// Si el tipo identificador es 1, 2 o 3, 4 siempre sera 3
					if(tipo == 1 || tipo == 2 || tipo == 3 || tipo == 4)
						aux.addElement("3");
					else
						aux.addElement(searchElementsData.getIdentifType());
					_argumentsValues.addElement(aux);

					querySystem = new GcqsQuerySystem(
							str_methodName,
							_argumentsValues,
							header.getUser().getId(),
							header.getUser().getName(),
							header.getProfile().getId(),
							header.getLanguage().getLanguageCode(),
							header.getCountry().getCountryCode()
					);
					querySystem.setConnection(header.getConn());
					querySystem.execute();
					results = querySystem.getResults();
					// Each result entry is a Vector holding the query name and a ResultSet. Only
					// ID_SECUENCIAL_ELEMENTOS is read.
					vSize = results.size();
					for (int p=0; p<vSize; p++)
					{
						Vector aux2 = (Vector)results.elementAt(p);
						String query_name = (String)aux2.elementAt(0);
						rset = (ResultSet) aux2.elementAt(1);
						while(rset.next())
						{
							long auxi = rset.getLong("ID_SECUENCIAL_ELEMENTOS");
							// getLong returns 0 for SQL NULL, so rows without an element id are
							// dropped here.
							if(auxi > 0)
								lstEltos.addElement(new Long(auxi));
						}
					}
				}
				catch (GcqsQuerySystemException e)
				{
					// Query-system failures use code 100, while SQLException uses -100.
					Object[] registerNotFound_arg = new Object[]{e.getMessage()};
					throw new BusinessRuleException(
							(((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase",registerNotFound_arg)), 100L);
				}
				finally
				{
					// rset holds the last result set read. closeStatements releases the query's
					// statements.
					if (rset != null)
						rset.close();
					if (querySystem != null)
						querySystem.closeStatements();
				}
			}
			if(lstEltos != null && lstEltos.size()>0)
			{
				// elementCharact is called only with a non-empty list. Otherwise the empty
				// nuevosEltos is returned.
				lstEltos.trimToSize();
				// Para que una vez obtenidas las caracteristicas de cada tipo de elemento podamos montar el XML
				nuevosEltos = elementCharact(lstEltos, header, searchElementsData, visual);
			}
			// Devolveremos el vector con los nodos, sus caracteristicas y sus atributos
			return nuevosEltos;
		} catch (SQLException e) {
			Object[] registerNotFound_arg = new Object[]{e.getMessage()};
			throw new BusinessRuleException(
				(((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase",registerNotFound_arg)), -100L);
		}
		catch ( BusinessRuleException bre )
		{
			// Rethrown unchanged so the catch-all below does not replace its code and message with
			// -1.
			throw bre;
		}
		catch ( Exception e )
		{
			// Any other exception, such as NumberFormatException or NullPointerException, becomes
			// code -1 with its raw message, which may be null.
			throw new BusinessRuleException(e.getMessage(), -1L);
		}

	}

// Para sacarnos el elemento con el codigo funcional que nos pasan
	public static CenbdeElementos searchElementByFuncCode(CenRqHeaderData header, String sFunctionalCode) throws SQLException{
		// Para hacer la sentencia a la base de datos y rellenar el objeto a devolver
		List<CenbdeElementos> lstElem = null;
		// Returns the first element with this functional code across all companies, or null when
		// the code is null or nothing matches. SQLException reaches the caller unwrapped.
		CenbdeElementos pElem = null;
		// Para rellenar el where de la condicion
		String sWhere = null;

		if (sFunctionalCode != null){
			// Rellenamos el where con el codigo funcional a buscar
			sWhere = "COD_FUNCIONAL = " + "\'" + sFunctionalCode.replace("'", "''") + "\'";
			// Realizamos la busqueda
			lstElem = CenbdeElementos.search(header.getConn(), sWhere, null);

			if(!lstElem.isEmpty()){
				pElem = lstElem.get(0);
			}
		}

		return pElem;
	}

	/**
	 * Metodo que devuelve los ids de elemento e inventario de los elementos de un tipo de elemento concreto
	 */
	public Vector searchElementByType(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException, InvalidResult, InvalidRequest {
		// Validates the request for its identifier type and resolves the company (and, for type 2,
		// the element). Returns one Hashtable per row, with Long values under SECUENCIAL_ELEMENTOS
		// and SECUENCIAL_INVENTARIO. An empty Vector means no rows.
		String cod_elto = "";
		Vector eltos1 = null;
		Log logInstance = null;
		DetailResultDOMImpl rs_detail = null;
		Vector lstEltos = null;
		boolean numerico = false;
		Vector companias = null;
		CenBdiResourceBundle bundle = null;

		try
		{
			// A bundle of another class fails the cast here and ends in the catch-all with code
			// -1.
			bundle = (CenBdiResourceBundle)ResourceBundle.getBundle(
									"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
									new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );
			logInstance = Log.getInstance();
			IDetailResult.Code iCh = new IDetailResult.Code();
			CenBdiGetElementDetailHelper rellenarDetailHelper = new CenBdiGetElementDetailHelper();
			rs_detail = new DetailResultDOMImpl();
			ArrayList rowsDataGen = new ArrayList();
			ArrayList attributes = new ArrayList();
			CenbdeElementos cenbdeElementPers = new CenbdeElementos();
			CenbdeInventario cenbdeInventPers = new CenbdeInventario();
			CenbdeTipoElemento cenbdeTipoElemPers = new CenbdeTipoElemento();
			CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
			companias = null;
			numerico = false;
			long idEmpresa = 0;
			long secElto = 0;
			RegOutBD reg = null;
			cod_elto = "";
			eltos1 = new Vector();
			int vSize = 0;

			// ** Primero vamos a hacer las validaciones oportunas **
			// Necesitamos un tipoInfo
			int tipoInfo = new Integer(searchElementsData.getIdentifType());
			// Validation runs before any database access. Each failed check throws -100 naming the
			// missing concept. Values outside 0 to 4 pass this switch unchecked.
			switch(tipoInfo)
			{
				// L-Empresa
				case 0:
						if(searchElementsData.getCompany() == null || (searchElementsData.getCompany()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "CODIGO COMPANIA" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
					break;
				// L-Elemento
				case 1:
						if(searchElementsData.getIdentif() == null || (searchElementsData.getIdentif()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "CODIGO FUNCIONAL" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
						if(searchElementsData.getCompany() == null || (searchElementsData.getCompany()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "CODIGO COMPANIA" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
					break;
				// L-Inventario
				case 2:
						if(searchElementsData.getIdentif() == null || (searchElementsData.getIdentif()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "CODIGO INVENTARIO" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
						if(searchElementsData.getCompany() == null || (searchElementsData.getCompany()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "CODIGO COMPANIA" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
					break;
				case 3:
						if(searchElementsData.getIdentif() == null || (searchElementsData.getIdentif()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "ID FUNCIONAL" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
						else
						{
							// Types 3 and 4 carry numeric ids, so they are checked for digits here
							// rather than left to the query.
							numerico = isNumeric(searchElementsData.getIdentif());
							if(!numerico)
							{
								Object[] corrupted_data = new Object[]{ "Para el ID FUNCIONAL." };
								throw new BusinessRuleException(
													(bundle.getString("CorruptedData",corrupted_data)),
													-100L);
							}
						}
					break;
				// L-Inventario
				case 4:
						if(searchElementsData.getIdentif() == null || (searchElementsData.getIdentif()).equals(""))
						{
							Object[] idSecNotFound_arg = new Object[]{ "ID INVENTARIO" };
							throw new BusinessRuleException(
											(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
											-100L);
						}
						else
						{
							numerico = isNumeric(searchElementsData.getIdentif());
							if(!numerico)
							{
								Object[] corrupted_data = new Object[]{ "Para el ID INVENTARIO." };
								throw new BusinessRuleException(
													(bundle.getString("CorruptedData",corrupted_data)),
													-100L);
							}
						}
					break;
			}
			// The element type is required for every identifier type.
			if(searchElementsData.getTypeElement() == null || (searchElementsData.getTypeElement()).equals(""))
			{
				Object[] idSecNotFound_arg = new Object[]{ "TIPO ELEMENTO" };
				throw new BusinessRuleException(
								(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg)),
								-100L);
			}

			// Todo bien: llamar al procedure
			// Para sacarnos el ID Empresa (campo ID_SECUENCIAL_EMPRESA) de la empresa que nos pasan.
			if(new Integer(searchElementsData.getIdentifType()).intValue() == 0)
			{
				// Buscamos en tabla Empresa pers. por el cod
				companias = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(searchElementsData.getCompany()).replace("'", "''") + "'", "");
				// With no matching company, idEmpresa stays 0 and secElto stays 0, not -1.
				if ((companias != null) && (companias.size() > 0))
				{
					cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
					// Tenemos el id de la empresa
					idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
					// Ponemos el secuencial del elemento a -1, ya que cuando sea L-Empresa queremos ver todos los elementos asociados a la misma
					// salvo los que no tengan asociado Inventario
					secElto = -1;
				}
			}

			if(new Integer(searchElementsData.getIdentifType()).intValue() == 1 || new Integer(searchElementsData.getIdentifType()).intValue() == 2)
			{

				// Buscamos en tabla Empresa pers. por el cod
				companias = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(searchElementsData.getCompany()).replace("'", "''") + "'", "");
				if ((companias != null) && (companias.size() > 0))
				{
					cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
					// Tenemos el id de la empresa
					idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
				}
			}

			// Si estamos en la L-Inventario tendremos que sacarnos el elemento
			if(new Integer(searchElementsData.getIdentifType()).intValue() == 2)
			{
					// Tenemos que sacarnos el elemento de ese inventario
					// Vamos a sacarnos el inventario a partir del cod pasado
					eltos1 = CenbdeInventario.search(header.getConn(), "COD_INVENTARIO = '" + String.valueOf(searchElementsData.getIdentif()).replace("'", "''") + "'", "");
					// As in rellenarElement, the inventory gives only its id, and the first
					// element linked to it is taken.
					if ((eltos1 != null) && (eltos1.size() > 0))
						cenbdeInventPers = (CenbdeInventario)eltos1.elementAt(0);
					eltos1.removeAllElements();

					// Tenemos el inventario. Vamos a ver si tiene algun elemento te tabla Elementos pers. asociado
					eltos1 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeInventPers.getIdSecuencialInventario() + "", "");
					if ((eltos1 != null) && (eltos1.size() > 0))
					{
						// Si que hay un elemento asociado
						cenbdeElementPers = (CenbdeElementos)eltos1.elementAt(0);
					}
					eltos1.removeAllElements();
					// Sacamos el id del elemento
					secElto = cenbdeElementPers.getIdSecuencialElementos();
			}
			GcqsQuerySystem querySystem = null;
			lstEltos = new Vector();
			Vector nuevosEltosTemp = new Vector();
			ResultSet rset = null;
			try
			{
				String str_methodName = "CENBDI_BDI_JERARQUIA_POR_TIPO";
				Vector results = null;
				Vector _argumentsValues = new Vector();
				Vector aux = new Vector();
				// Only types 0, 1 and 2 send a company id. Types 3 and 4 send null as the first
				// argument.
				if(new Integer(searchElementsData.getIdentifType()).intValue() == 1 || new Integer(searchElementsData.getIdentifType()).intValue() == 2 || new Integer(searchElementsData.getIdentifType()).intValue() == 0)
					aux.addElement(String.valueOf(idEmpresa));
				else
					aux.addElement(null);
				aux.addElement(searchElementsData.getTypeElement());
				// Si estamos en L-Inventario, tendremos que pasar el arg 3 como L-Elemento, ya que hemos buscado el elemento correspondiente a ese inventario
				if(new Integer(searchElementsData.getIdentifType()).intValue() == 2)
				{
					aux.addElement(String.valueOf(secElto));
					aux.addElement("3");
				}
				else if(new Integer(searchElementsData.getIdentifType()).intValue() == 0)
				{
					// For type 0, secElto is -1 only when the company was found.
					aux.addElement(String.valueOf(secElto));
					aux.addElement(searchElementsData.getIdentifType());
				}
				else
				{
					// Types 1, 3 and 4 pass the raw identifier and type. For type 1 that is the
					// functional code text.
					aux.addElement(searchElementsData.getIdentif());
					aux.addElement(searchElementsData.getIdentifType());
				}
				_argumentsValues.addElement(aux);

				querySystem = new GcqsQuerySystem(
						str_methodName,
						_argumentsValues,
						header.getUser().getId(),
						header.getUser().getName(),
						header.getProfile().getId(),
						header.getLanguage().getLanguageCode(),
						header.getCountry().getCountryCode()
				);
				querySystem.setConnection(header.getConn());
				querySystem.execute();
				results = querySystem.getResults();
				Hashtable h = null;
				vSize = results.size();
				for (int p=0; p<vSize; p++)
				{
					Vector aux2 = (Vector)results.elementAt(p);
					String query_name = (String)aux2.elementAt(0);
					rset = (ResultSet) aux2.elementAt(1);
					while(rset.next())
					{
						h = new Hashtable();
						// getLong gives 0 for SQL NULL, so a row without an inventory stores 0L.
						// Unlike in rellenarElement, rows are not filtered here.
						long auxi = rset.getLong("ID_SECUENCIAL_ELEMENTOS");
						h.put("SECUENCIAL_ELEMENTOS",new Long(auxi));
						long auxi2 = rset.getLong("ID_SECUENCIAL_INVENTARIO");
						h.put("SECUENCIAL_INVENTARIO",new Long(auxi2));
						lstEltos.addElement(h);
					}
				}
			}
			catch (GcqsQuerySystemException e)
			{
				Object[] registerNotFound_arg = new Object[]{e.getMessage()};
				throw new BusinessRuleException(
						(bundle.getString("ErrorWhileOperatingDatabase",registerNotFound_arg)), 100L);
			}
			finally
			{
				if (rset != null)
					rset.close();
				if (querySystem != null)
					querySystem.closeStatements();
			}
			return lstEltos;

		}
		catch (SQLException e)
		{
			Object[] registerNotFound_arg = new Object[]{e.getMessage()};
			throw new BusinessRuleException(
				(bundle.getString("ErrorWhileOperatingDatabase",registerNotFound_arg)), -100L);
		}
		catch ( BusinessRuleException bre )
		{
			throw bre;
		}
		catch ( Exception e )
		{
			throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}

}
