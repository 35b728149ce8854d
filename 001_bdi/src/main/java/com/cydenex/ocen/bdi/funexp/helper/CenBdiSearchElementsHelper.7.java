package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.funexp.servlets.CaractValueResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICaractValueResult;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Looks up one general characteristic of an element or inventory record and returns its stored
 * code together with a description.
 */
public class CenBdiSearchElementsHelper
{

	/**
	 * Method to get general characteristics
	 * @param requestHeaderData request header with connection, user, language and country
	 * @param mydata search data with identifier type, identifier, company and general characteristic code
	 * @return a Vector with the code and its description
	 * <br>
	 * @throws BusinessRuleException if the request data is missing or invalid, or the lookup fails
	 */	public Vector getGeneralCharact(CenRqHeaderData requestHeaderData, CenBdiSearchElementsData mydata)throws BusinessRuleException, InvalidResult
	{

		// The result is always a two-element Vector of code and description; which slot holds the
		// value depends on the characteristic, as handled after the switch.
		Log logInstance             = null;
		ICaractValueResult.Datos resultado;
		CaractValueResultDOMImpl rs_value=null;
		CenBdiResourceBundle bundle = null;
		Vector lstCaract = null;
		int tipoInfo;
		String identif;
		String companyCode;
		String idCharGeneral;
		String codigo ="";
		String codigoR ="";
		String valor = "";
		ArrayList lstViewCols;
		RegOutBD reg = null;
		Vector eltos1 = new Vector();
		Vector compa = null;
		boolean numerico = false;
		Hashtable caractGrales = new Hashtable();
		CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
		long idEmpresa = 0;
		CenbdeTipoElemento tipoEltoPers = new CenbdeTipoElemento();
		CenbdtUbicacionEspecial ubicacionEspPers = new CenbdtUbicacionEspecial();
		try
		{

			compa = null;
			lstCaract = new Vector();
			// All error messages below come from this bundle, chosen by the request's language and
			// country.
			bundle = (CenBdiResourceBundle)ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(requestHeaderData.getLanguage().getLanguageCode(),requestHeaderData.getCountry().getCountryCode()));
			logInstance = Log.getInstance();
			rs_value = new CaractValueResultDOMImpl();
			reg = null;
			tipoInfo = new Integer(mydata.getIdentifType()).intValue();
			identif = mydata.getIdentif();
			lstViewCols = new ArrayList();
			resultado = new ICaractValueResult.Datos();
			numerico = false;
			caractGrales= new Hashtable();
			cenbdeEmpPers=new CenbdeEmpresa();
			idEmpresa=0;
			tipoEltoPers=new CenbdeTipoElemento();
			ubicacionEspPers=new CenbdtUbicacionEspecial();
			codigo ="";
			codigoR ="";
			valor = "";
			eltos1 = new Vector();
			// Keys are the characteristic codes sent by the caller, as the strings "1" to "29";
			// values are column names spliced into the SQL. Names repeat (8 and 20, 10 and 21)
			// because the range tests below choose the table.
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
			int ident = 0;
			companyCode="";
			idCharGeneral="";
			/*Identificacion de los diferentes tipos de consulta.
			  TipoDato:
			    1 = Código funcional.
			    2 = Código inventario.
			    3 = ID secuencial de elemento.
			    4 = ID secuencial de inventario.
			  */

			switch(tipoInfo)
			{
				case 1: if(mydata.getIdentif()!=null&&!mydata.getIdentif().equals(""))
						{
							/*Codigo de compañia*/
							companyCode=mydata.getCompany();
							// Functional and inventory codes are filtered by the company's
							// ID_SECUENCIAL_EMPRESA, so the company code is mandatory for types 1
							// and 2; types 3 and 4 use sequential ids and never read it.
							if(companyCode==null || companyCode.equals(""))
							{
								Object[] idSecNotFound_arg={"CODIGO COMPANIA"};
								throw (new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg),-100L));
							}
							// Quotes are doubled so the value stays one SQL string literal. Only
							// the first matching company is used.
							compa = CenbdeEmpresa.search(requestHeaderData.getConn(), "COD_EMPRESA = '"+companyCode.replace("'", "''")+"'",""); //Con este procedemos a buscar el ID Secuencial Empresa
							if(compa!=null && compa.size() != 0)
							{
								cenbdeEmpPers = (CenbdeEmpresa)compa.elementAt(0);
								idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
							}else
							{
								 Object[] registerNotFound_arg={"COD_EMPRESA: "+companyCode+""};
								 throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
							}
							idCharGeneral=mydata.getIdCharGeneral();
							// Only keys present in the map pass, so the spliced column is always
							// one of the fixed names and the Integer parse cannot fail. Keys must
							// match exactly, so "03" is not found. A null key makes Hashtable
							// throw NullPointerException, which ends in the generic catch with
							// code -1.
							if (caractGrales.containsKey(idCharGeneral))
						    {
								ident = new Integer(idCharGeneral).intValue();
								// Keys 12 to 28 are inventory columns, so for an element
								// identifier they are read through the join on
								// ID_SECUENCIAL_INVENTARIO; keys 1 to 11 and 29 come straight from
								// CENBDE_ELEMENTOS.
								if(ident > 11 && ident < 29)
								{
									lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
											"SELECT I."+ caractGrales.get(idCharGeneral) +
											" FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E" +
											" WHERE E.COD_FUNCIONAL = '"+identif.replace("'", "''")+"' AND E.ID_SECUENCIAL_EMPRESA = "+idEmpresa+
											" AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)",false);
								}else
								{
									lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
											"SELECT "+ caractGrales.get(idCharGeneral) +
											" FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = '"+identif.replace("'", "''")+"' AND ID_SECUENCIAL_EMPRESA = "+idEmpresa,false);
								}
							}else	
							{
					            Object[] registerNotFound_arg={"El codigo que ha introducido no se corresponde con ninguna caracteristica general"};
					            throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
							}
						}else{
							Object[] idSecNotFound_arg={"CODIGO FUNCIONAL"};
							throw (new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg),-100L));
						}
						break;

				case 2: if(mydata.getIdentif()!=null&&!mydata.getIdentif().equals(""))
						{
							/*Codigo de compañia*/
							companyCode=mydata.getCompany();
							if(companyCode==null || companyCode.equals(""))
							{
								Object[] idSecNotFound_arg={"CODIGO COMPANIA"};
								throw (new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg),-100L));
							}
							compa = CenbdeEmpresa.search(requestHeaderData.getConn(), "COD_EMPRESA = '"+companyCode.replace("'", "''")+"'",""); //Con este procedemos a buscar el ID Secuencial Empresa
							if(compa!=null && compa.size() != 0)
							{
								cenbdeEmpPers = (CenbdeEmpresa)compa.elementAt(0);
								idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();
							}else
							{
								 Object[] registerNotFound_arg={"COD_EMPRESA: "+companyCode+""};
								 throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
							}
							idCharGeneral=mydata.getIdCharGeneral();
							if (caractGrales.containsKey(idCharGeneral))
						    {
								ident = new Integer(idCharGeneral).intValue();
								// For an inventory identifier the split is reversed: keys 4 to 11
								// and 29 are element columns read through the join, while 1 to 3
								// and 12 to 28 come straight from CENBDE_INVENTARIO. These ranges
								// must stay in step with the map, since they alone send a repeated
								// column name to the right table.
								if((ident >= 4 && ident < 12) || ident == 29)
								{
									lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
											"SELECT E."+ caractGrales.get(idCharGeneral) +
											" FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E" +
											" WHERE I.COD_INVENTARIO = '"+identif.replace("'", "''")+"' AND E.ID_SECUENCIAL_EMPRESA = "+idEmpresa+
											" AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)",false);
								}else
								{
									lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
											"SELECT "+ caractGrales.get(idCharGeneral) +
											" FROM CENBDE_INVENTARIO WHERE COD_INVENTARIO = '"+identif.replace("'", "''")+"' AND ID_SECUENCIAL_EMPRESA = "+idEmpresa,false);
								}
							}else	
							{
					            Object[] registerNotFound_arg={"El codigo que ha introducido no se corresponde con ninguna caracteristica general"};
					            throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
							}
						}else
						{
							 Object[] idSecNotFound_arg={"CODIGO INVENTARIO"};
							 throw (new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg),-100L));
						}
						break;

				case 3: if(mydata.getIdentif()!=null&&!mydata.getIdentif().equals(""))
						{
							numerico = isNumeric(mydata.getIdentif());
							// The identifier is spliced into the SQL without quotes, so it is only
							// used after isNumeric accepts it; otherwise CorruptedData is raised.
							if(numerico)
							{
								idCharGeneral=mydata.getIdCharGeneral();
								if (caractGrales.containsKey(idCharGeneral))
						        {
									ident = new Integer(idCharGeneral).intValue();
									if(ident > 11 && ident < 29)
									{
										lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
												"SELECT I."+ caractGrales.get(idCharGeneral) +
												" FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E" +
												" WHERE E.ID_SECUENCIAL_ELEMENTOS = "+identif+
												" AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)",false);
									}else
									{
										lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
												"SELECT "+ caractGrales.get(idCharGeneral) +
												" FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS= "+identif,false);
									}
								}else{
						            Object[] registerNotFound_arg={"El codigo que ha introducido no se corresponde con ninguna caracteristica general"};
						            throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
								}
							}else{
								Object[] corrupted_data = {"Para el ID FUNCIONAL"};
								throw (new BusinessRuleException(bundle.getString("CorruptedData",corrupted_data),-100L));
							}
						}else{
							Object[] idSecNotFound_arg={"ID FUNCIONAL"};
							throw (new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg),-100L));
						}
						break;

				case 4: if(mydata.getIdentif()!=null&&!mydata.getIdentif().equals(""))
						{
							numerico = isNumeric(mydata.getIdentif());
							if(numerico)
							{
								idCharGeneral=mydata.getIdCharGeneral();
								if (caractGrales.containsKey(idCharGeneral))
						        {
									ident = new Integer(idCharGeneral).intValue();
									if((ident >= 4 && ident < 12) || ident == 29)
									{
										lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
												"SELECT E."+ caractGrales.get(idCharGeneral) +
												" FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E" +
												" WHERE I.ID_SECUENCIAL_INVENTARIO = "+identif+
												" AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)",false);
									}else
									{
										lstViewCols = DynamicQueryObject.executeTempSentence(requestHeaderData.getConn(),
												"SELECT "+ caractGrales.get(idCharGeneral) +
												" FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = "+identif,false);
									}
								}else {
						            Object[] registerNotFound_arg={"El codigo que ha introducido no se corresponde con ninguna caracteristica general"};
						            throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
								}
							}else {
								Object[] corrupted_data = {"Para el ID INVENTARIO."};							
								throw (new BusinessRuleException(bundle.getString("CorruptedData",corrupted_data),-100L));
						    }
						}else{
							Object[] idSecNotFound_arg={"ID INVENTARIO"};
							throw (new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML",idSecNotFound_arg),-100L));	
						}
						break;
			}

			/*
			 * Obtenemos la informacion en Strings.
			 * Leemos por registros.
			 */
				reg = (RegOutBD ) lstViewCols.get(0);
				// Only the first entry of the query result is read. With a type outside 1 to 4 no
				// query runs, so the empty list fails here and the error ends in the generic catch
				// with code -1.
				codigo = reg.getString();
				if (codigo == null) {
					// A NULL value still yields two entries, both empty, so the size stays two.
					lstCaract.addElement("");
					lstCaract.addElement("");
					
				}else{

					GcqsQuerySystem querySystem = null;
		     /* ID_SECUENCIAL_INVENTARIO (1)
					* ID_SECUENCIAL_EMPRESA (2)
					* COD_TIPO_ELEMENTO (3)
					* COD_FUNCIONAL (4)
					* NOM_FUNCIONAL (5)
					* NUM_NIVEL (6)
					* COD_FUNCIONAL_PADRE (7)
					* COD_ESTADO_ACTIVO (8)
					* COD_ESTADO_DISPONIBLE (9)
					* COD_ESTADO_BORRADO (10)
					* ID_SECUENCIAL_ELEMENTOS (11)
					* COD_INVENTARIO (12)
					* NOM_INVENTARIO (13)
					* ITEM (14)
					* FABRICANTE (15)
					* MARCA (16)
					* MODELO (17)
					* NUM_SERIE (18)
					* FECHA_PUESTA_SERVICIO (19)
					* COD_ESTADO_ACTIVO (20)
					* COD_ESTADO_BORRADO (21)
					* COD_ESTADO_LEVANTADO (22)
					* COD_CLASE_ELEMENTO (23)
					* COD_BARRAS (24)
					* SITUACION (25)
					* OBSERVACIONES (26)
					* COD_UBICACION_ESPECIAL (27)
					* FEC_FABRICACION (28)
					* ITEM_F (29)*/
					
					// Obtenemos la descripcion del tipo de elemento.
					if(ident == 3) {
						eltos1 = CenbdeTipoElemento.search(requestHeaderData.getConn(), "COD_TIPO_ELEMENTO = '"+codigo.replace("'", "''")+"'","");
						if(eltos1!=null && eltos1.size()>0)
						{
							tipoEltoPers = (CenbdeTipoElemento)eltos1.elementAt(0);
					}
						eltos1.removeAllElements();
						// When no type row is found, tipoEltoPers is still the instance built at
						// the top of the try, and this null-name check is what reports the unknown
						// code.
						if(tipoEltoPers.getNomTipoElemento() == null)
						{
							Object[] registerNotFound_arg={"El codigo : "+codigo};
							throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
						}
						codigoR = tipoEltoPers.getNomTipoElemento();
						lstCaract.addElement(codigo);
						lstCaract.addElement(codigoR);
					}else if(ident == 27) {

						//Obtenemos la descripcion de la ubicacion especial
						eltos1 = CenbdtUbicacionEspecial.search(requestHeaderData.getConn(), "COD_UBICACION_ESPECIAL = '"+codigo.replace("'", "''")+"'","");
						if(eltos1!=null && eltos1.size()>0)
						{
							ubicacionEspPers = (CenbdtUbicacionEspecial)eltos1.elementAt(0);
					}
						eltos1.removeAllElements();
						// As for the element type, a missing row leaves the instance built at the
						// top of the try, and the null-name check reports the code.
						if(ubicacionEspPers.getNomUbicacionEspecial() == null)
						{
							Object[] registerNotFound_arg={"El codigo : "+codigo};
							throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
						}
						codigoR = ubicacionEspPers.getNomUbicacionEspecial();
						lstCaract.addElement(codigo);
						lstCaract.addElement(codigoR);

					}else if (ident == 23){
						
						//Obtenemos la descripcion de la clase elemento
						String auxi = null;
						ResultSet rset = null;
						try{
							auxi = "";
							String str_methodName = "CENBDI_BDI_VIEW_CLASE_ELEM";
							Vector results=null;
							String queryName;
							int vSize = 0;

							Vector _argumentsValues = new Vector();

							Vector aux = new Vector();
							// Query arguments are the upper-cased request language and the stored
							// code, in that order.
							aux.addElement(requestHeaderData.getLanguage().getLanguageCode().toUpperCase());
							aux.addElement(codigo);
							_argumentsValues.addElement(aux);

							querySystem = new GcqsQuerySystem(str_methodName, _argumentsValues, requestHeaderData.getUser().getId(), requestHeaderData.getUser().getName(), requestHeaderData.getProfile().getId(), requestHeaderData.getLanguage().getLanguageCode(), requestHeaderData.getCountry().getCountryCode());

							/*
							 * The DAO needs a connection jdbc in order to execute the SENTENCE
							 */
							querySystem.setConnection(requestHeaderData.getConn());

							((GcqsQuerySystem) querySystem).execute();

							results = querySystem.getResults();

							// Every row of every returned result set is read and only the last
							// DESCRIPCION survives. auxi starts as "", so no row at all gives an
							// empty description, and the null check below fires only when the
							// stored DESCRIPCION is itself NULL.
							for (int p=0; p < (vSize=results.size()); p++) {
								aux = (Vector)results.elementAt(p);
								queryName = (String)aux.elementAt(0);
								rset = (ResultSet)aux.elementAt(1);

								// findColumn throws SQLException when the column is absent, which
								// the outer catch reports as ErrorWhileOperatingDatabase.
								rset.findColumn("DESCRIPCION");
								while (rset.next()) {
									auxi= rset.getString("DESCRIPCION");
								}
							}

						}catch(GcqsQuerySystemException e){
							 Object[] registerNotFound_arg={e.getMessage()};
							// Query-system failures carry code 100, unlike the -100 used for the
							// other errors.
							throw (new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase",registerNotFound_arg),100L));
						}finally{
							// Runs on success and failure alike; it closes the last result set
							// read and the query system's statements.
							if (rset != null) rset.close();
							if (querySystem != null) querySystem.closeStatements();
						}

						if(auxi == null)
						{
							Object[] registerNotFound_arg={"El codigo : "+codigo};
							throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
						}
						codigoR = auxi;
						lstCaract.addElement(codigo);
						lstCaract.addElement(codigoR);

					}else if (ident == 15){
						
						//Obtenemos la descripcion del fabricante
						ResultSet rset = null;
						try{
							String auxi = "";
							String str_methodName = "CENBDI_BDI_VIEW_FABRICANTE";
							Vector results=null;
							String queryName;
							int vSize = 0;
							Vector _argumentsValues = new Vector();
							Vector aux = new Vector();
							aux.addElement(requestHeaderData.getLanguage().getLanguageCode().toUpperCase());
							aux.addElement(codigo);
							_argumentsValues.addElement(aux);
							querySystem = new GcqsQuerySystem(str_methodName, _argumentsValues, requestHeaderData.getUser().getId(), requestHeaderData.getUser().getName(), requestHeaderData.getProfile().getId(), requestHeaderData.getLanguage().getLanguageCode(), requestHeaderData.getCountry().getCountryCode());
							querySystem.setConnection(requestHeaderData.getConn());
							((GcqsQuerySystem) querySystem).execute();
							results = querySystem.getResults();
							for (int p=0; p < (vSize=results.size()); p++) {
								aux = (Vector)results.elementAt(p);
								queryName = (String)aux.elementAt(0);
								rset = (ResultSet)aux.elementAt(1);
								while (rset.next()) {
									auxi= rset.getString("DESCRIPCION");
								}
							}
							if(auxi == null)
							{
								 Object[] registerNotFound_arg={"El codigo : "+codigo};
								 // Thrown inside the try but not caught by the
								 // GcqsQuerySystemException handler, so it reaches the caller
								 // unchanged once finally has closed the statements.
								 throw (new BusinessRuleException(bundle.getString("RegisterNotFound",registerNotFound_arg),-100L));
							}
							codigoR = auxi;
							lstCaract.addElement(codigo);
							lstCaract.addElement(codigoR);
						}catch(GcqsQuerySystemException e){
							 Object[] registerNotFound_arg={e.getMessage()};
							throw (new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase",registerNotFound_arg),100L));
						}finally{
							if (rset != null) rset.close();
							if (querySystem != null) querySystem.closeStatements();
						}
							
					}else{
						/*
						 * Para el resto de caracteristicas, solo nos quedamos con el codigo. El cual nos sirve.
						 */
						codigoR = codigo;
						// For any other characteristic the code slot is left empty and the raw
						// value goes second, so NOM_FUNCIONAL "Bomba 1" gives ["", "Bomba 1"];
						// callers find the value at index 1 in every case.
						codigo = "";
						lstCaract.addElement(codigo);
						lstCaract.addElement(codigoR);
					}
				}

			return lstCaract;
		} catch (SQLException e) {
			Object[] registerNotFound_arg={e.getMessage()};
			throw (new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase",registerNotFound_arg),-100L));
		} catch (BusinessRuleException e) {
			// Business errors are rethrown as they are, so the generic handler below does not
			// rewrap them with code -1.
			throw (e);
		} catch (Exception e) {
			// Any other exception becomes a BusinessRuleException with its raw message and code
			// -1.
			throw (new BusinessRuleException(e.getMessage(),-1l));
		}
	}
	}
