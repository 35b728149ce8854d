package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Turns element search criteria from the request into SQL against CENBDE_ELEMENTOS (alias H) and
 * CENBDE_INVENTARIO (alias I). It returns whatever rellenarElement builds from the matching ids.
 */
public class CenBdiSearchElementsHelper {

	/**
	 * Builds the search query from the general characteristics and the identifier type,
	 * collects the matching element identifiers and fills the element list.
	 * @param header request header data
	 * @param searchElementsData search criteria
	 * @throws BusinessRuleException
	 */
	public Vector searchElementGeneral(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException, InvalidResult	
	{			
		Log logInstance = null;

		DetailResultDOMImpl rs_detail = null;	

		Vector eltosDef = null;

		CenBdiResourceBundle bundle = null;
		try
		{
			// Loaded first because every error message below, including the SQLException handler,
			// reads from this bundle.
			bundle = (CenBdiResourceBundle)ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode()));

			logInstance = Log.getInstance();

			Vector _idEltos = new Vector();
			Vector caracteristicasG = new Vector();
			int caractGSize = 0;

			StringBuffer query = new StringBuffer();
			StringBuffer query1 = new StringBuffer();

			CenBdiSearchElementsData.CaractGeneral caractGeneral = null;

			CenbdeElementos eltosPers = new CenbdeElementos();
			CenbdtRefCodParam refCodParamPers = new CenbdtRefCodParam();
			CenbdeInventario inventPers = new CenbdeInventario();

			ArrayList<RegOutBD> lstViewEltos = new ArrayList<RegOutBD>();
			int lstSize = 0;

			CenBdiGetElementDetailHelper elementDetailHelperDef = new CenBdiGetElementDetailHelper();
			IDetailResult.Code codesDetailDef = new IDetailResult.Code();

			String[] idElementos = null;
			String id_invent = "";
			String id_eltos = "";

			eltosDef = new Vector();

			RegOutBD reg = null;

			rs_detail = new DetailResultDOMImpl();

			Vector idEltos2 = new Vector();
			boolean numerico = false;


			Hashtable caractGrales = new Hashtable();

			Vector eltos1 = new Vector();
			String valorCG = "";

			// Keys are the general-characteristic codes sent in the request, mapped to the column
			// each one filters. An unknown code is rejected below as RegisterNotFound.
			caractGrales.put("1","ID_SECUENCIAL_INVENTARIO");
			caractGrales.put("2","ID_SECUENCIAL_EMPRESA");
			caractGrales.put("3","COD_TIPO_ELEMENTO");
			caractGrales.put("4","COD_FUNCIONAL");
			caractGrales.put("5","NOM_FUNCIONAL");
			caractGrales.put("6","NUM_NIVEL");
			caractGrales.put("7","COD_FUNCIONAL_PADRE");
			caractGrales.put("8","COD_ESTADO_ACTIVO");
			caractGrales.put("9","COD_ESTADO_DISPONIBLE");
			caractGrales.put("10","COD_ESTADO_BORRADO");
			caractGrales.put("11","ID_SECUENCIAL_ELEMENTOS");
			caractGrales.put("12","COD_INVENTARIO");
			caractGrales.put("13","NOM_INVENTARIO");
			caractGrales.put("14","ITEM");
			caractGrales.put("15","FABRICANTE");
			caractGrales.put("16","MARCA");
			caractGrales.put("17","MODELO");
			caractGrales.put("18","NUM_SERIE");
			caractGrales.put("19","FECHA_PUESTA_SERVICIO");
			caractGrales.put("20","COD_ESTADO_ACTIVO");
			caractGrales.put("21","COD_ESTADO_BORRADO");
			caractGrales.put("22","COD_ESTADO_LEVANTADO");
			caractGrales.put("23","COD_CLASE_ELEMENTO");
			caractGrales.put("24","COD_BARRAS");
			caractGrales.put("25","SITUACION");
			caractGrales.put("26","OBSERVACIONES");
			caractGrales.put("27","COD_UBICACION_ESPECIAL");
			caractGrales.put("28","FEC_FABRICACION");
			caractGrales.put("29","ITEM_F");

			// The fixed first predicate lets every later criterion start with " AND ".
			query.append("SELECT I.ID_SECUENCIAL_INVENTARIO,H.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS H, CENBDE_INVENTARIO I WHERE NOT H.ID_SECUENCIAL_EMPRESA = 0 ");
			caracteristicasG = searchElementsData.getCaracteristicasG();
			// A non-numeric identifier type fails here and surfaces through the generic handler
			// with code -1. Values outside 0 to 4 skip all checks.
			int tipoInfo = new Integer(searchElementsData.getIdentifType()).intValue();
			switch(tipoInfo)
			{
				// The identifier is concatenated unquoted into later numeric searches, so it must
				// be present and numeric.
				case 3:
					if (searchElementsData.getIdentif() == null || searchElementsData.getIdentif().equals(""))
					{
						Object[] idSecNotFound_arg = {"ID FUNCIONAL"};
						throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
					}else{
						numerico = isNumeric(searchElementsData.getIdentif());
						if (!numerico)
						{
							Object[] corrupted_data = {"Para el ID FUNCIONAL"};
							throw new BusinessRuleException(bundle.getString("CorruptedData" ,  corrupted_data) ,-100);
						}
					}
					break;
				// Inventory code: both the identifier and the company are required. The identifier
				// is later used as an escaped text literal.
				case 2:						
					if (searchElementsData.getIdentif() == null || searchElementsData.getIdentif().equals(""))
					{
						Object[] idSecNotFound_arg = {"CODIGO INVENTARIO"};
						throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
					}else{
						if (searchElementsData.getCompany() == null || searchElementsData.getCompany().equals(""))
						{
							Object[] idSecNotFound_arg = {"CODIGO COMPANIA"};
							throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
						}
					}
					break;
				// Functional code: both the identifier and the company are required.
				case 1:
					if (searchElementsData.getIdentif() == null || searchElementsData.getIdentif().equals(""))
					{
						Object[] idSecNotFound_arg = {"CODIGO FUNCIONAL"};
						throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
					}else{
						if (searchElementsData.getCompany() == null || searchElementsData.getCompany().equals(""))
						{
							Object[] idSecNotFound_arg = {"CODIGO COMPANIA"};
							throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
						}
					}
					break;
				// Type 0 needs only the company. The identifier is not checked.
				case 0:
					if (searchElementsData.getCompany() == null || searchElementsData.getCompany().equals(""))
					{
						Object[] idSecNotFound_arg = {"CODIGO COMPANIA"};
						throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
					}
					break;
				// Inventory sequence id: the identifier is concatenated unquoted, so it must be
				// numeric.
				case 4:
					if (searchElementsData.getIdentif() == null || searchElementsData.getIdentif().equals(""))
					{
						Object[] idSecNotFound_arg = {"ID INVENTARIO"};
						throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
					}else{
						numerico = isNumeric(searchElementsData.getIdentif());
						if (!numerico)
						{
							Object[] corrupted_data = {"Para  el ID INVENTARIO."};
							throw new BusinessRuleException(bundle.getString("CorruptedData" ,  corrupted_data) ,-100);
						}
					}
					break;
			}
//Cuando hay caracteristicas generales como criterios para la busqueda de elementos
			if (caracteristicasG != null && caracteristicasG.size() != 0)
			{
				caractGSize = caracteristicasG.size();

				for (int i = 0; i < caractGSize; i++)
				{
					caractGeneral = (CenBdiSearchElementsData.CaractGeneral)caracteristicasG.elementAt(i);				

//Verifying if the general characteristics exists
					if (caractGeneral.getIdCharGeneral() != null && !caractGeneral.getIdCharGeneral().equals(""))
					{
						if (caractGrales.containsKey(caractGeneral.getIdCharGeneral()))
						{
							// This parse cannot fail, because containsKey has already matched one
							// of the keys "1" to "29".
							int idCharGeneral = Integer.parseInt(caractGeneral.getIdCharGeneral());
							// Codes 12 to 28 filter inventory columns (I). Codes 1 to 11 and 29
							// filter element columns (H). 8/20 and 10/21 name the same column on
							// different tables.
							if (idCharGeneral >= 12 && idCharGeneral != 29)
							{
								// For code 27 the request carries a COD_CLAVE, and the stored code
								// is read from CenbdtRefCodParam. Code 3 is translated the same
								// way below.
								if (idCharGeneral == 27)
								{
									eltos1 = CenbdtRefCodParam.search(header.getConn(),"COD_CLAVE = " + sqlNumber(caractGeneral.getCharValueGeneral(), bundle),"");
									if (eltos1 != null && eltos1.size()>0)
									{
										refCodParamPers = (CenbdtRefCodParam)eltos1.elementAt(0);
										valorCG = refCodParamPers.getCodigo();
									}
									eltos1.removeAllElements();
								}else{
									valorCG = caractGeneral.getCharValueGeneral();
								}
								// The state columns 20 to 22 are compared unquoted after the
								// numeric check. All other inventory columns are compared as
								// escaped text literals.
								if(idCharGeneral == 20 || idCharGeneral == 21 || idCharGeneral == 22 )
								{
									// The test uses the raw request value, not valorCG. Only
									// characteristic 22 with value "1" switches to the
									// lifted-inventory query further down.
									if(caractGeneral.getIdCharGeneral().equals("22") && caractGeneral.getCharValueGeneral().equals("1")){
										setDiscrim("I");
									}
									query.append(" AND I." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = " + sqlNumber(valorCG, bundle) + " ");
								}else{
									query.append(" AND I." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = '" + sqlText(valorCG) + "' ");
								}
							}else{
								if (Integer.parseInt(caractGeneral.getIdCharGeneral())==3)
								{
									eltos1 = CenbdtRefCodParam.search(header.getConn(),"COD_CLAVE = " + sqlNumber(caractGeneral.getCharValueGeneral(), bundle),"");
									if (eltos1 != null && eltos1.size()>0)
									{
										refCodParamPers = (CenbdtRefCodParam)eltos1.elementAt(0);	
										valorCG = refCodParamPers.getCodigo();
									}
									eltos1.removeAllElements();
								}else{
									valorCG = caractGeneral.getCharValueGeneral();
								}
								// Quotes are doubled before the numeric check. For the numeric
								// columns below, sqlNumber rejects any value that isn't numeric,
								// so the escaping only matters for the quoted branch.
								valorCG = sqlText(valorCG);
								if(idCharGeneral == 1 || idCharGeneral == 2 || idCharGeneral == 6 || idCharGeneral == 8 || idCharGeneral == 9 || idCharGeneral == 10 || idCharGeneral == 11)
								{
									valorCG = sqlNumber(valorCG, bundle);
									query.append(" AND H." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = " + valorCG + " ");									
								}else{
									query.append(" AND H." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = '" + valorCG + "' ");									
								}
							}
							// The join is appended once per characteristic, so two criteria give
							// it twice. The repeated predicate does not change the result.
							query.append(" AND I.ID_SECUENCIAL_INVENTARIO = H.ID_SECUENCIAL_INVENTARIO");
						}else{
							Object[] registerNotFound_arg = {"El codigo que ha introducido no se corresponde con ninguna caracteristica general"};
							throw new BusinessRuleException(bundle.getString("RegisterNotFound" ,  registerNotFound_arg) ,-100);
						}
					}else{
						// An entry with an empty code adds no filter to the query. It only adds
						// the join below.
						switch(tipoInfo)
						{
							case 3:
								eltos1 = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_ELEMENTOS = " + searchElementsData.getIdentif(),"");
								if (eltos1 != null && eltos1.size()>0)
								{
									eltosPers=(CenbdeElementos)eltos1.elementAt(0);
								}
								eltos1.removeAllElements();
								break;
							case 2:
								eltos1 = CenbdeInventario.search(header.getConn(),"COD_INVENTARIO = '" + sqlText(searchElementsData.getIdentif()) + "'" ,"");
								if (eltos1 != null && eltos1.size()>0)
								{
									inventPers=(CenbdeInventario)eltos1.elementAt(0);
								}
								eltos1.removeAllElements();
								eltos1 = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_INVENTARIO = " + inventPers.getIdSecuencialInventario(),"");
								if (eltos1 != null && eltos1.size()>0)
								{
									eltosPers=(CenbdeElementos)eltos1.elementAt(0);
								}
								eltos1.removeAllElements();
								break;
							case 4:
								eltos1 = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_INVENTARIO = " + searchElementsData.getIdentif(),"");
								if (eltos1 != null && eltos1.size()>0)
								{
									eltosPers=(CenbdeElementos)eltos1.elementAt(0);
								}
								eltos1.removeAllElements();
								break;
						}
						query.append(" AND I.ID_SECUENCIAL_INVENTARIO = H.ID_SECUENCIAL_INVENTARIO");
					}
				}
			}else{//Caso en que viene vacio el elemento de busqueda
				switch(tipoInfo)
				{
					case 3:
							eltos1 = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_ELEMENTOS = " + searchElementsData.getIdentif(),"");
							if (eltos1 != null && eltos1.size()>0)
							{
								eltosPers=(CenbdeElementos)eltos1.elementAt(0);
							}
							eltos1.removeAllElements();
							break;
					case 2:							
							eltos1 = CenbdeInventario.search(header.getConn(),"COD_INVENTARIO = '" + sqlText(searchElementsData.getIdentif()) + "'" ,"");
							if (eltos1 != null && eltos1.size()>0)
							{
								inventPers=(CenbdeInventario)eltos1.elementAt(0);
								eltos1.removeAllElements();
								eltos1 = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_INVENTARIO = " + inventPers.getIdSecuencialInventario(),"");
								if (eltos1 != null && eltos1.size()>0)
								{
									eltosPers=(CenbdeElementos)eltos1.elementAt(0);
									eltos1.removeAllElements();
								}
							}
							break;
					case 4:
							eltos1 = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_INVENTARIO = " + searchElementsData.getIdentif(),"");
							if (eltos1 != null && eltos1.size()>0)
							{
								eltosPers=(CenbdeElementos)eltos1.elementAt(0);
							}
							eltos1.removeAllElements();
							break;
				}
			}
			long idEltos = 0;
			// A discriminator of "I" or an inventory status of "1" discards every built criterion.
			// The ids then come from all lifted inventories, and these inventory ids are passed on
			// in place of element ids.
			if (getDiscrim().equals("I") || searchElementsData.getInventorySt().equals("1"))//si el estado de levantamiento es '1' realiza el query que otorga los id's de los inventarios que deben ser levantados
			{
				query1.append("SELECT ID_SECUENCIAL_INVENTARIO,COD_ESTADO_LEVANTADO FROM CENBDE_INVENTARIO WHERE NOT ID_SECUENCIAL_EMPRESA = 0 AND COD_ESTADO_LEVANTADO = 1");
				lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), query1.toString(), false);

				lstSize = lstViewEltos.size();
				for (int r=0; r < lstSize; r++)
				{
					reg = lstViewEltos.get(r);

					id_invent = reg.getString();

					idEltos2.addElement(id_invent);
				}
			}else{//en otro caso realiza el query construido con los criterios de busqueda y toma los id's de los elementos

				// Each row is read twice, in the SELECT column order of the built query: inventory
				// id first, element id second. Only the second read is kept, so reordering the
				// SELECT columns changes which id is collected.
				lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString(), false);

				lstSize = lstViewEltos.size();
				for (int r=0; r < lstSize; r++)
				{
					reg = lstViewEltos.get(r);
					id_invent = reg.getString();
					id_eltos = reg.getString();
					idEltos2.addElement(id_eltos);
				}
			}
			// An empty result still yields a zero-length array, which is passed on to
			// rellenarElement.
			lstSize = idEltos2.size();
			idElementos = new String[lstSize];
//Just copying all ID'S from Vector to String[]
			for (int u = 0; u < lstSize; u++)
			{
				idElementos[u] = (String)idEltos2.elementAt(u);
			}
			boolean visual = false;
//llamada al metodo rellenarElement para que rellene el objeto con toda la informacion de CenBdeElementos(idEltos, visual)

			eltosDef = rellenarElement(header, searchElementsData, idElementos, visual);
		}catch (SQLException e){
			Object[] idSecNotFound_arg = {e.getMessage()};
			throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase" ,  idSecNotFound_arg) ,-100);
		}catch (BusinessRuleException e2){
			throw e2;
		} catch(Exception e) {
			throw new BusinessRuleException(e.getMessage() ,-1);
		}

		return eltosDef;
	}

	/**
	 * Only validates: a numeric value is returned unchanged for unquoted use, anything else fails
	 * with CorruptedData and code -100.
	 */
	private String sqlNumber(String value, CenBdiResourceBundle bundle) throws BusinessRuleException
	{
		if (!isNumeric(value))
		{
			Object[] corrupted_data = {"Para el valor de la caracteristica general"};
			throw new BusinessRuleException(bundle.getString("CorruptedData" ,  corrupted_data) ,-100);
		}
		return value;
	}

	/**
	 * Doubles single quotes for use inside a SQL string literal, e.g. a'b becomes a''b. Null stays
	 * null.
	 */
	private static String sqlText(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
