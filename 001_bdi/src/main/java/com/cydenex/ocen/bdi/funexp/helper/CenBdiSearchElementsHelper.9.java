package com.cydenex.ocen.bdi.funexp.helper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTableViewsHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiSearchElementsHelper {

	//Devuelve, por cada identificador, las características generales y técnicas en grupos de cinco valores
	public Vector getCharactsOfElements(CenRqHeaderData header, CenBdiSearchElementsData data) throws BusinessRuleException{

			Log logger = null;
			CenBdiResourceBundle bundle = null;
			Vector vSalida = new Vector();
			Vector vSalCab = new Vector();

			try{
				bundle = (CenBdiResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
				logger = Log.getInstance();

				CenbdeTipoElemento cenbdeTipEltoPers = new CenbdeTipoElemento();
				CenbdeInventario cenbdeInventoryPers = new CenbdeInventario();
				CenbdeElementos cenbdeElementPers = new CenbdeElementos();
				CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
				CenbdeValorCaracTipo valCaTipPers = new CenbdeValorCaracTipo();
				String valor = "";
				boolean bElement = false;
				boolean bInventory = false;
				String sElement = "";
				String sInventory = "";

				CenBdiTableViewsHelper cenBdiTableViewsHelper = new CenBdiTableViewsHelper();
				ArrayList<RegOutBD> lstViewTab = new ArrayList<RegOutBD>();
				ResourceBundle errorBundle = null;
				errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
				ArrayList<RegOutBD> lstViewEltos = new ArrayList<RegOutBD>();
				RegOutBD reg = null;
				RegOutBD reg1 = null;


			//Se recuperan referencias del request
			Vector vListaIds = data.getLstId();
			Vector vListaGen = data.getLstGenCharact();
			Vector vListaTec = data.getLstTechCharact();
			int vListaIdsSize = 0;
			int vListaGenSize = 0;
			int vListaTecSize = 0;
			int lstSize = 0;
			Vector vIdE = new Vector();
			Vector vIdI = new Vector();


			//Se valida que el contenido de identif_type debe de ser diferente de null
			if(data.getIdentifType() == null){
				Object[] concep_empty = { "type" };
				throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML", concep_empty), -100);

			}
			int tipoInfo = new Integer(data.getIdentifType()).intValue();
			ArrayList lstViewColsE = new ArrayList();
			ArrayList lstViewColsI = new ArrayList();
			int iTamE = 0;
			int iTamI = 0;
			int ident = 0;

			Hashtable caractGrales = new Hashtable();
			CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
			long idEmpresa = 0;

			new CenbdeTipoElemento();
			new CenbdtUbicacionEspecial();

			caractGrales.put("1","ID_SECUENCIAL_INVENTARIO");
			caractGrales.put("2","ID_SECUENCIAL_EMPRESA");
			caractGrales.put("3","COD_TIPO_ELEMENTO");
			caractGrales.put("4","COD_FUNCIONAL");
			caractGrales.put("5", "NOM_FUNCIONAL");
			caractGrales.put("6", "NUM_NIVEL");
			caractGrales.put("7", "COD_FUNCIONAL_PADRE");
			caractGrales.put("8", "COD_ESTADO_ACTIVO");
			caractGrales.put("9", "COD_ESTADO_DISPONIBLE");
			caractGrales.put("10", "COD_ESTADO_BORRADO");
			caractGrales.put("11", "ID_SECUENCIAL_ELEMENTOS");
			caractGrales.put("12", "COD_INVENTARIO");
			caractGrales.put("13", "NOM_INVENTARIO");
			caractGrales.put("14", "ITEM");
			caractGrales.put("15", "FABRICANTE");
			caractGrales.put("16", "MARCA");
			caractGrales.put("17", "MODELO");
			caractGrales.put("18", "NUM_SERIE");
			caractGrales.put("19", "FECHA_PUESTA_SERVICIO");
			caractGrales.put("20", "COD_ESTADO_ACTIVO");
			caractGrales.put("21", "COD_ESTADO_BORRADO");
			caractGrales.put("22", "COD_ESTADO_LEVANTADO");
			caractGrales.put("23", "COD_CLASE_ELEMENTO");
			caractGrales.put("24", "COD_BARRAS");
			caractGrales.put("25", "SITUACION");
			caractGrales.put("26", "OBSERVACIONES");
			caractGrales.put("27", "COD_UBICACION_ESPECIAL");
			caractGrales.put("28", "FEC_FABRICACION");
			caractGrales.put("29", "ITEM_F");

			if(tipoInfo == 1 || tipoInfo == 2){
				Vector companias = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(data.getCompany()).replace("'", "''") +"'", "");
				if(companias == null || companias.size() == 0){
					Object[] registerNotFound_arg = { "COD_EMPRESA: "+ data.getCompany() + ""};
					throw new BusinessRuleException(bundle.getString("RegisterNotFound", registerNotFound_arg),	-100);
				}
				cenbdeEmpPers = (CenbdeEmpresa) companias.elementAt(0);
				idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();


			}
			vListaIdsSize = vListaIds.size();
				for(int b = 0; b < vListaIdsSize; b++){

					sInventory = "";
					sElement = "";
					iTamE = 0;
					iTamI = 0;
					vIdI = new Vector();
					vIdE = new Vector();
					switch (tipoInfo) {//Asignación de valores recuperados del request
					case 1:
						if(data.getCompany() != null && !data.getCompany().equals("")){
							vListaGenSize = vListaGen.size();
							for(int j = 0; j < vListaGenSize; j++){

								if(caractGrales.containsKey((String) vListaGen.elementAt(j))){

									ident = Integer.parseInt(vListaGen.elementAt(j).toString());

									if(ident >11 && ident <29){
										bInventory = true;

										if(sInventory.compareTo("") != 0)
											sInventory = sInventory + ",";

										sInventory = sInventory + "I." + caractGrales.get(vListaGen.elementAt(j)) +"," + ident ;
										vIdI.addElement((String) vListaGen.elementAt(j));
										iTamI++;

									}else{
										bElement = true;
										if(sElement.compareTo("") != 0)
											sElement = sElement + ",";

										sElement = sElement + caractGrales.get(vListaGen.elementAt(j)) + "," + ident;
										vIdE.addElement((String) vListaGen.elementAt(j));
										iTamE++;
									}
								}
							}

							if(sElement.compareTo("") != 0 )
								lstViewColsE = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sElement + " FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = '" + String.valueOf(vListaIds.elementAt(b)).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, false);

							if(sInventory.compareTo("") != 0)
								lstViewColsI = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sInventory + " FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E WHERE E.COD_FUNCIONAL = '" + String.valueOf(vListaIds.elementAt(b)).replace("'", "''") + "' AND E.ID_SECUENCIAL_EMPRESA = " + idEmpresa + " AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)", false);
						}else{
							Object[] idSecNotFound_arg = { "CODIGO COMPANIA" };
							throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),	-100);
						}

						break;
					case 2:

						//Todos los identificadores que vengan deberán de ser de la misma compañía
						if(data.getCompany() != null && !data.getCompany().equals("")){
							vListaGenSize = vListaGen.size();
							for(int j = 0; j < vListaGenSize; j++){
								if(caractGrales.containsKey((String) vListaGen.elementAt(j))){

									ident = Integer.parseInt(vListaGen.elementAt(j).toString());

									if(ident >=4 && ident < 12 || ident == 29){
										bElement = true;

										if(sElement.compareTo("") != 0)
											sElement = sElement + ",";

										sElement = sElement + "E." + caractGrales.get(vListaGen.elementAt(j)) +"," + ident;
										vIdE.addElement((String) vListaGen.elementAt(j));
										iTamE++;

									}else{
										bInventory = true;

										if(sInventory.compareTo("") != 0)
											sInventory = sInventory + ",";

										sInventory = sInventory + caractGrales.get(vListaGen.elementAt(j)) + "," + ident;
										vIdI.addElement((String) vListaGen.elementAt(j));
										iTamI++;
									}
								}
							}

							if(sElement.compareTo("") != 0 )
								lstViewColsE = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sElement + " FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E WHERE I.COD_INVENTARIO = '" + String.valueOf(vListaIds.elementAt(b)).replace("'", "''") + "' AND E.ID_SECUENCIAL_EMPRESA = " + idEmpresa + " AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)", false);

							if(sInventory.compareTo("") != 0)
								lstViewColsI = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sInventory + " FROM CENBDE_INVENTARIO WHERE COD_INVENTARIO = '" + String.valueOf(vListaIds.elementAt(b)).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, false);
						}else{
							Object[] idSecNotFound_arg = { "CODIGO COMPANIA" };
							throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),	-100);
						}
						break;

					case 3:
						vListaGenSize = vListaGen.size();
						for(int j = 0; j < vListaGenSize; j++){
							if(caractGrales.containsKey((String) vListaGen.elementAt(j))){

								ident = Integer.parseInt(vListaGen.elementAt(j).toString());

								if(ident >11 && ident <29){
									bInventory = true;

									if(sInventory.compareTo("") != 0)
										sInventory = sInventory + ",";

									sInventory = sInventory + "I." + caractGrales.get(vListaGen.elementAt(j)) + "," +ident;
									vIdI.addElement((String) vListaGen.elementAt(j));
									iTamI++;
								}else{
									bElement = true;

									if(sElement.compareTo("") != 0)
										sElement =sElement +  ",";

									sElement = sElement + caractGrales.get(vListaGen.elementAt(j)) + "," + ident;
									vIdE.addElement((String) vListaGen.elementAt(j));
									iTamE++;
								}
							}
						}

						if(isNumeric((String)vListaIds.elementAt(b))){
							if(sElement.compareTo("") != 0)
								lstViewColsE = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sElement + " FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS= " + vListaIds.elementAt(b), false);

							if(sInventory.compareTo("") != 0)
								lstViewColsI = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sInventory + " FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E WHERE E.ID_SECUENCIAL_ELEMENTOS = " + vListaIds.elementAt(b) + " AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)", false);
						}else{
							Object[] corrupted_data = {"ID FUNCIONAL : "+ vListaIds.elementAt(b)};
							throw new BusinessRuleException(bundle.getString("CorruptedData", corrupted_data),  -100);
						}
						break;

					case 4:
						vListaGenSize = vListaGen.size();
						for(int j = 0; j <vListaGenSize; j++){
							if(caractGrales.containsKey((String) vListaGen.elementAt(j))){

								ident = Integer.parseInt(vListaGen.elementAt(j).toString());

								if(ident >=4 && ident < 12 || ident == 29){
									bElement = true;
									if(!sElement.equals(""))
										sElement = sElement + ",";
									sElement = sElement + "E." + caractGrales.get(vListaGen.elementAt(j)) +"," + ident;
									vIdE.addElement((String) vListaGen.elementAt(j));
									iTamE++;
								}else{
									bInventory = true;

									if(sInventory.compareTo("") != 0)
										sInventory = sInventory + ",";

									sInventory = sInventory + caractGrales.get(vListaGen.elementAt(j)) + "," + ident;
									vIdI.addElement((String) vListaGen.elementAt(j));
									iTamI++;
								}
							}
						}

						if(isNumeric((String)vListaIds.elementAt(b))){
							if(sElement.compareTo("") != 0)
								lstViewColsE = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sElement + " FROM CENBDE_INVENTARIO I, CENBDE_ELEMENTOS E WHERE I.ID_SECUENCIAL_INVENTARIO = " + vListaIds.elementAt(b) + " AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)", false);

							if(sInventory.compareTo("") != 0)
								lstViewColsI = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + sInventory + " FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = " + vListaIds.elementAt(b), false);
						}else{
							Object[] corrupted_data = {"ID INVENTARIO : "+ vListaIds.elementAt(b)};
							throw new BusinessRuleException(bundle.getString("CorruptedData", corrupted_data),  -100);
						}
						break;
					}


					processSelect(header, (String) vListaIds.elementAt(b), lstViewColsE, iTamE, vIdE, vSalCab, bundle);
					processSelect(header, (String) vListaIds.elementAt(b), lstViewColsI, iTamI, vIdI, vSalCab, bundle);
				}//For
				//Se construye la llamadas a Los queries para las características tecnicas

				GcqsQuerySystem querySystem = null;
				String auxi = "";
				String auxi_2 = "";
				String valorR = "";
				Hashtable<String, String> listaTabla = new Hashtable<String, String>();
				ResultSet rset = null;
				long lCodClave = 0;

				try {

					String str_methodName = "CENBDI_COMUN_LISTA_REF_COD_PARAM";
					Vector results = null;
					int resultsSize = 0;
					Vector _argumentsValues = new Vector();
					Vector aux = new Vector();
					String[] cad_arguments = new String[vListaTec.size()];
					String sArgumentos = "";

					//Contendrá el CODIGO del arreglo de características Técnicas como parametro
					vListaTecSize = vListaTec.size();
					for(int a = 0; a < vListaTecSize; a++){
						cad_arguments[a] = new String((String) vListaTec.elementAt(a));
					}

					if (!vListaTec.isEmpty()) {
						aux.addElement(cad_arguments);
						_argumentsValues.addElement(aux);
						querySystem = new GcqsQuerySystem(str_methodName,_argumentsValues, header.getUser().getId(), header.getUser().getName(), header.getProfile().getId(),
									header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());

						querySystem.setConnection(header.getConn());
						querySystem.execute();
						results = querySystem.getResults();
						resultsSize = results.size();
						//Ciclo para recuperar los resultados de las consultas a realizar
						for (int p = 0; p < resultsSize; p++) {
							Vector aux2 = (Vector) results.elementAt(p);
							String queryName = (String) aux2.elementAt(0);
							rset = (ResultSet) aux2.elementAt(1);
							//Ciclo para recuperar el resultado del query ejecutado
							while (rset.next()) {
								if(auxi.compareTo("") == 0){
									auxi = auxi + "'" + rset.getString("CODIGO") + "'";
									auxi_2 = auxi_2 + rset.getString("CODIGO");
								}else{
									auxi = auxi + ",'" + rset.getString("CODIGO") + "'";
									auxi_2 = auxi_2 + "," + rset.getString("CODIGO");
								}

								lCodClave = rset.getLong("COD_CLAVE");
								listaTabla.put(rset.getString("CODIGO"), "" + lCodClave );
							}
						}
						rset.close();
						querySystem.closeStatements();

					}

				} catch (GcqsQuerySystemException e) {
					Object[] registerNotFound_arg = {e.getMessage()};
					throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg),  100);
				}

				String sIdVector = null;
				String sTipo = null;
				String sCol = null;
				String sVal = null;
				String sIdVectorOld = null;
				String sIdVectorAux = null;
				String sDecod = null;
				String sDecodOld = null;
				String decodContra = null;

				Vector<CenbdeElementos> qry = new Vector<CenbdeElementos>();
				int size = vSalCab.size()/5;

				for(int h = 0; h < size; h++){

					sIdVector = (String) vSalCab.elementAt((h * 5));
					sTipo = (String) vSalCab.elementAt((h * 5) + 1);
					sDecod = (String) vSalCab.elementAt((h * 5) + 2);
					sCol = (String) vSalCab.elementAt((h * 5) + 3);
					sVal = (String) vSalCab.elementAt((h * 5) + 4);

					sIdVectorAux = sIdVector;

					if(sIdVectorOld == null){
						sIdVectorOld = sIdVector;
						vSalida.addElement(sIdVector);
						vSalida.addElement(sTipo);
						vSalida.addElement(sDecod);
						vSalida.addElement(sCol);
						vSalida.addElement(sVal);
					}
					else if(sIdVectorOld != null && sIdVectorOld.compareTo(sIdVector) == 0){
						vSalida.addElement(sIdVector);
						vSalida.addElement(sTipo);
						vSalida.addElement(sDecod);
						vSalida.addElement(sCol);
						vSalida.addElement(sVal);
					}
					else{
						sIdVector = sIdVectorOld;
						sIdVectorOld = sIdVectorAux;


						switch (tipoInfo) {				//Búsqueda de Elementos de acuerdo al tipo de identifc.

						case 1:
								qry = CenbdeElementos.search(header.getConn(), "COD_FUNCIONAL = '" + String.valueOf(sIdVector).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
								if(!qry.isEmpty())
									cenbdeElementPers = (CenbdeElementos) qry.elementAt(0);
								break;

						case 2:
								cenbdeInventoryPers = null;
								Vector lstInventoryPers = CenbdeInventario.search(header.getConn(), "COD_INVENTARIO = '" + String.valueOf(sIdVector).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
								if(!lstInventoryPers.isEmpty()){
									cenbdeInventoryPers = (CenbdeInventario) lstInventoryPers.elementAt(0);
									qry = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeInventoryPers.getIdSecuencialInventario() + " AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
									if(!qry.isEmpty())
										cenbdeElementPers = (CenbdeElementos) CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeInventoryPers.getIdSecuencialInventario() + " AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "").elementAt(0);
								}
								break;

						case 3:
								if(isNumeric(sIdVector)){
									cenbdeElementPers = cenbdeElementPers;
									cenbdeElementPers = CenbdeElementos.read(header.getConn(), new Long(sIdVector));
								}else{
									Object[] corrupted_data = {"ID FUNCIONAL : "+ sIdVector + " "};
									throw new BusinessRuleException(bundle.getString("CorruptedData", corrupted_data),  -100);
								}
								break;

						case 4:
								if(isNumeric(sIdVector)){
									qry = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + sIdVector, "");
									if(!qry.isEmpty())
										cenbdeElementPers = (CenbdeElementos) qry.elementAt(0);
								}else{
									Object[] corrupted_data = {"ID INVENTARIO : "+ sIdVector + " "};
									throw new BusinessRuleException(bundle.getString("CorruptedData", corrupted_data),  -100);
								}
								break;
						}

						Vector vResultado = null;
						int vResSize = 0;
						decodContra = null;

						if (cenbdeElementPers != null) {
								Vector lstTipEltoPers = CenbdeTipoElemento.search(header.getConn(), "COD_TIPO_ELEMENTO = '" + cenbdeElementPers.getCodTipoElemento() + "'", "");
								if(lstTipEltoPers.isEmpty())
									cenbdeTipEltoPers = null;
								else
									{
									cenbdeTipEltoPers = (CenbdeTipoElemento) lstTipEltoPers.elementAt(0);
									}
								//Se busca los datos del restos del tipo del elemento
								if(!auxi.equals("")){
									vResultado = CenbdeTipoResto.search(header.getConn(), "ID_TIPO_RESTO IN (" + auxi + ")", "");
								}
						}

						if(vResultado != null && vResultado.size() > 0){
							vResSize = vResultado.size();

							//Si la tabla del elemento no es null se consultan los campos
							//que esten relacionados a las características técnicas.
							if( cenbdeTipEltoPers.getTablaElemento() != null && !cenbdeTipEltoPers.getTablaElemento().equals("")){
								for(int k = 0; k < vResSize; k++){
									cenbdeTipResPers = (CenbdeTipoResto) vResultado.elementAt(k);
									lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + cenbdeTipResPers.getNomCaracteristica() + " FROM " + cenbdeTipEltoPers.getTablaElemento() + " WHERE ID_SECUENCIAL_INVENTARIO = " + cenbdeElementPers.getIdSecuencialInventario() + ""  , false);

									lstSize = lstViewEltos.size();
									for (int r = 0; r < lstSize; r++) {
										reg = (RegOutBD) lstViewEltos.get(r);
										decodContra=cenbdeTipResPers.getDecodContra();
										valor = reg.getString();
										//SE ARMA LA SALIDA DEL MÉTODO
										if (valor == null) {
											vSalida.addElement(sIdVector);
											vSalida.addElement("TEC");
											vSalida.addElement("");

											if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
												vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
											else
												vSalida.addElement("0");
											vSalida.addElement("");
										} else {
											if (decodContra != null && !decodContra.equals("")) {
												lstViewTab = cenBdiTableViewsHelper.getTableViews(header.getConn(), decodContra, valor, errorBundle);
												reg1 = (RegOutBD) lstViewTab.get(0);
												for (int i = 0; i < 3; i++) {
													valorR = reg1.getString();	//el tercero es el valor
												}

												vSalida.addElement(sIdVector);
												vSalida.addElement("TEC");
												vSalida.addElement(valor);

												if (listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
													vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
												else
													vSalida.addElement("0");
												vSalida.addElement(valorR);
											}//if
											else {
												vSalida.addElement(sIdVector);
												vSalida.addElement("TEC");
												vSalida.addElement("");
												if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
													vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
												else
													vSalida.addElement("0");

												vSalida.addElement(valor);
											}
										}
									}
								}//for...k
							}//if
							else{		//Búsqueda de Vectores del BD.
								for(int k = 0; k < vResSize; k++){
									cenbdeTipResPers = (CenbdeTipoResto) vResultado.elementAt(k);
									long idRest = cenbdeTipResPers.getIdTipoResto();
									decodContra = cenbdeTipResPers.getDecodContra();

									Vector lstValCarTip = CenbdeValorCaracTipo.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeElementPers.getIdSecuencialInventario() + " AND ID_TIPO_RESTO = " + idRest + "", "");
									if(lstValCarTip.isEmpty()){
										valor = null;
									} else{
										valCaTipPers = (CenbdeValorCaracTipo) lstValCarTip.elementAt(0);
										valor = valCaTipPers.getValorCaracteristica();
									}
									if(valor == null){
											vSalida.addElement(sIdVector);
											vSalida.addElement("TEC");
											vSalida.addElement("");

											if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
												vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
											else
												vSalida.addElement("0");

											vSalida.addElement("");
									}
									else{
										if(decodContra != null && !decodContra.equals("")){
											lstViewTab = cenBdiTableViewsHelper.getTableViews(header.getConn(), decodContra, valor, errorBundle);
											reg1 =  (RegOutBD) lstViewTab.get(0);
											for(int i = 0; i < 3; i++){
												valorR = reg1.getString();	//el tercero es el valor
											}

											vSalida.addElement(sIdVector);
											vSalida.addElement("TEC");
											vSalida.addElement(valor);

											if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
												vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
											else
												vSalida.addElement("0");

											vSalida.addElement(valorR);
										}//if
										else{
											vSalida.addElement(sIdVector);
											vSalida.addElement("TEC");
											vSalida.addElement("");

											if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
												vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
											else
												vSalida.addElement("0");

											vSalida.addElement(valor);
										}
									}
								}
							}//else
						}

							vSalida.addElement(sIdVectorAux);
							vSalida.addElement(sTipo);
							vSalida.addElement(sDecod);
							vSalida.addElement(sCol);
							vSalida.addElement(sVal);
					}
				}// for...h

				//Búsqueda de las carac_técnicas del último registro
				sIdVector = sIdVectorAux;
				int numberTech;
				boolean withoutGenCharact = false;

				if(sIdVector != null){
					numberTech = 1;
					withoutGenCharact = false;
				}else{
					numberTech = vListaIds.size();
					withoutGenCharact = true;
				}

				Vector<CenbdeElementos> qry2 = new Vector<CenbdeElementos>();
				for(int z = 0; z < numberTech; z++){

					if(withoutGenCharact)
						sIdVector = (String) vListaIds.elementAt(z);

					switch (tipoInfo) {	//Búsqueda de Elementos de acuerdo al tipo de identifc.
					case 1:
							qry2 = CenbdeElementos.search(header.getConn(), "COD_FUNCIONAL = '" + String.valueOf(sIdVector).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
							if(!qry2.isEmpty())
								cenbdeElementPers = (CenbdeElementos) qry2.elementAt(0);
							break;

					case 2:
							cenbdeInventoryPers = null;
							Vector lstInventoryPers2 = CenbdeInventario.search(header.getConn(), "COD_INVENTARIO = '" + String.valueOf(sIdVector).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
							if(!lstInventoryPers2.isEmpty()){
								cenbdeInventoryPers = (CenbdeInventario) lstInventoryPers2.elementAt(0);
								qry2 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeInventoryPers.getIdSecuencialInventario() + " AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
								if(!qry2.isEmpty())
									cenbdeElementPers = (CenbdeElementos) qry2.elementAt(0);
							}
							break;
					case 3:
							if(isNumeric(sIdVector)){
								cenbdeElementPers = cenbdeElementPers;
								cenbdeElementPers = CenbdeElementos.read(header.getConn(), new Long(sIdVector));
							}else{
								Object[] corruptedData = {"ID FUNCIONAL : "+ sIdVector + " "};
								throw new BusinessRuleException(bundle.getString("CorruptedData", corruptedData),  -100);
							}
							break;
					case 4:
							qry2 = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + sIdVector, "");
							if(!qry2.isEmpty())
								cenbdeElementPers = (CenbdeElementos) qry2.elementAt(0);
							break;
					}

					Vector<CenbdeTipoResto> vResultado = null;
					int vResSize = 0;
					decodContra = null;

					if (cenbdeElementPers != null) {
							Vector<CenbdeTipoElemento> lstTipEltoPers = CenbdeTipoElemento.search(header.getConn(), "COD_TIPO_ELEMENTO = '" + cenbdeElementPers.getCodTipoElemento() + "'", "");
							if(lstTipEltoPers.isEmpty())
								cenbdeTipEltoPers = null;
							else
								{
								cenbdeTipEltoPers = (CenbdeTipoElemento) lstTipEltoPers.elementAt(0);
								}

							//Se buscan los datos de caract. técnicas requeridas del Tipo de Elemento
							if(!auxi.equals("")){
								vResultado = CenbdeTipoResto.search(header.getConn(), "ID_TIPO_RESTO IN (" + auxi + ")", "");
							}
					}

					if(vResultado != null && vResultado.size() > 0){
						vResSize = vResultado.size();

						//Si la tabla del elemento no es null se consultan los campos
						//que esten relacionados a las características técnicas.
						if( cenbdeTipEltoPers.getTablaElemento() != null && !cenbdeTipEltoPers.getTablaElemento().equals("")){
							for(int k = 0; k < vResSize; k++){
								cenbdeTipResPers = (CenbdeTipoResto) vResultado.elementAt(k);
								lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + cenbdeTipResPers.getNomCaracteristica() + " FROM " + cenbdeTipEltoPers.getTablaElemento() + " WHERE ID_SECUENCIAL_INVENTARIO = " + cenbdeElementPers.getIdSecuencialInventario() + ""  , false);

								lstSize = lstViewEltos.size();
								for (int r = 0; r < lstSize; r++) {
									reg = (RegOutBD) lstViewEltos.get(r);
									decodContra=cenbdeTipResPers.getDecodContra();
									valor = reg.getString();
									//SE ARMA LA SALIDA DEL MÉTODO
									if (valor == null) {
										vSalida.addElement(sIdVector);
										vSalida.addElement("TEC");
										vSalida.addElement("");
										if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
											vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
										else
										vSalida.addElement("0");
										vSalida.addElement("");
									} else {
										if (decodContra != null && !decodContra.equals("")) {
											lstViewTab = cenBdiTableViewsHelper.getTableViews(header.getConn(), decodContra, valor, errorBundle);
											reg1 = (RegOutBD) lstViewTab.get(0);
											for (int i = 0; i < 3; i++) {
												valorR = reg1.getString();	//el tercero es el valor
											}

											vSalida.addElement(sIdVector);
											vSalida.addElement("TEC");
											vSalida.addElement(valor);
											if (listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
												vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
											else
												vSalida.addElement("0");
											vSalida.addElement(valorR);
										}//if
										else {
											vSalida.addElement(sIdVector);
											vSalida.addElement("TEC");
											vSalida.addElement("");
											if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
												vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
											else
												vSalida.addElement("0");

											vSalida.addElement(valor);
										}
									}
								}
							}//for...k
						}//if
						else{		//Búsqueda de Vectores del BD.
							for(int k = 0; k < vResSize; k++){
								cenbdeTipResPers = (CenbdeTipoResto) vResultado.elementAt(k);
								long idRest = cenbdeTipResPers.getIdTipoResto();
								decodContra = cenbdeTipResPers.getDecodContra();

								Vector<CenbdeValorCaracTipo> lstValCarTip = CenbdeValorCaracTipo.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + cenbdeElementPers.getIdSecuencialInventario() + " AND ID_TIPO_RESTO = " + idRest + "", "");
								if(lstValCarTip.isEmpty()){
									valor = null;
								} else{
									valCaTipPers = (CenbdeValorCaracTipo) lstValCarTip.elementAt(0);
									valor = valCaTipPers.getValorCaracteristica();
								}

								if(valor == null){
										vSalida.addElement(sIdVector);
										vSalida.addElement("TEC");
										vSalida.addElement("");
										if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
											vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
										else
											vSalida.addElement("0");
										vSalida.addElement("");
								}
								else{
									if(decodContra != null && !decodContra.equals("")){
										lstViewTab = cenBdiTableViewsHelper.getTableViews(header.getConn(), decodContra, valor, errorBundle);

										reg1 = (RegOutBD) lstViewTab.get(0);
										for(int i = 0; i < 3; i++){
											valorR = reg1.getString();	//el tercero es el valor
										}

										vSalida.addElement(sIdVector);
										vSalida.addElement("TEC");
										vSalida.addElement(valor);

										if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
											vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
										else
											vSalida.addElement("0");

										vSalida.addElement(valorR);
									}//if
									else{
										vSalida.addElement(sIdVector);
										vSalida.addElement("TEC");
										vSalida.addElement("");

										if(listaTabla.containsKey(String.valueOf(cenbdeTipResPers.getIdTipoResto())))
											vSalida.addElement(listaTabla.get(String.valueOf(cenbdeTipResPers.getIdTipoResto())));
										else
											vSalida.addElement("0");

										vSalida.addElement(valor);
									}
								}
							}
						}
					}
				}//for...z

		}catch(SQLException e){
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", bundle.getString("ErrorWhileOperatingDatabase"));
		}catch(BusinessRuleException e){
			throw e;
		}catch(Exception e){
			throw new BusinessRuleException(e.getMessage(), -1);
		}

		return vSalida;
	}

}
