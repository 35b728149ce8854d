package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiSearchElementsHelper {

    private String discrim = "";
/*
 * Recibe un vector de strings con eltos, y verifica la caracteristica, devolviendo un vector de strings eltos que la verifican 
 *
 */
	
	private Vector elementCharact(Vector lstEltos, CenRqHeaderData header,
			CenBdiSearchElementsData searchElementsData, boolean visual) throws BusinessRuleException {
		Vector nuevosEltos = null;
		Log logInstance = null;
		CenBdiResourceBundle bundle = null;
		Collection listTR = null;

		Collection listTE = null;

		CenbdeTipoElemento typeElem = null;
		CenbdeInventario perInvent = null;
		
		try {

			bundle = (CenBdiResourceBundle) ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
					new Locale(header.getLanguage().getLanguageCode(),
							header.getCountry().getCountryCode()));
			logInstance = Log.getInstance();
			long idEltos1 = 0;
			nuevosEltos = new Vector();
			Vector caracteristicas = new Vector();
			Vector eltos1 = new Vector();

			CenbdtRefCodParam cenbdtRCPPers = new CenbdtRefCodParam();

			CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();

			CenbdeInventario cenbdeInventarioPers = new CenbdeInventario();
			CenbdeTipoElemento cenbdeTipEltoPers = new CenbdeTipoElemento();
			CenbdeElementos cenbdeElementPers = new CenbdeElementos();
			CenbdeValorCaracTipo valorCarTipPers = new CenbdeValorCaracTipo();
			Vector eltosTotPorVigencia = new Vector();
			ArrayList<RegOutBD> lstViewType = new ArrayList<RegOutBD>();
            ArrayList lstViewEltoCen  = new ArrayList();
            ArrayList lstViewEltos = new ArrayList();
            ArrayList lstViewTab = new ArrayList();
            CenBdiSearchElementsData.Caracteristica caracter = null;
            RegOutBD reg = null;
            String tipoDato = "";
            String tablaElto = "";
            long tipoRest = 0;
            boolean valido = false;
            String id_invent="";
        	RegOutBD reg1 = null;
        	Long id_elto = null;
        	String tipoElto = "";
        	String nombreCarac = "";
        	caracteristicas = searchElementsData.getCaracteristicas();
        	int caractSize = 0;
			int lstSize = lstEltos.size();
			
        	if ((caracteristicas != null) && (caracteristicas.size()!=0))
        	{
            	caractSize = caracteristicas.size(); 
            	caracter = (CenBdiSearchElementsData.Caracteristica)
                        caracteristicas.elementAt(0);
            	if (((caracter.getValTo()!=null) && (!caracter.getValTo().equals(""))) || ((caracter.getValFrom()!=null) && (!caracter.getValFrom().equals(""))) || ((caracter.getVal()!=null) && (!caracter.getVal().equals(""))))
            	{
                    tipoElto =searchElementsData.getTypeElement();
                	cenbdeTipEltoPers = (CenbdeTipoElemento) CenbdeTipoElemento.
							read(header.getConn(), tipoElto);
                	if (cenbdeTipEltoPers!=null)
                		tablaElto = cenbdeTipEltoPers.getTablaElemento();
                    for (int el=0;el<lstSize;el++) //para cada id de elemento
            		{
                        if (lstEltos.elementAt(el).getClass().toString().endsWith("String"))
                        	id_invent = (String) lstEltos.elementAt(el);
                        else {
                        	id_elto = (Long)lstEltos.elementAt(el);
                        	cenbdeElementPers = (CenbdeElementos)CenbdeElementos.read(header.getConn(), id_elto);
                        	if (cenbdeElementPers.isNullIdSecuencialInventario())
                        		id_invent = "0";
                        	else
                        		id_invent = String.valueOf(cenbdeElementPers.getIdSecuencialInventario());
                        }
                    	for (int i=0;i<caractSize;i++) //para cada caracteristica
                    	{
        	                caracter = 
                                (CenBdiSearchElementsData.Caracteristica)caracteristicas.elementAt(i);
        	                
                           if (visual)  //es una variable del tipo o sea caracteristica del tipo
                            {
                        	   nombreCarac = caracter.getName();
                            	perInvent = (CenbdeInventario)CenbdeInventario.read(header.getConn(), Long.parseLong(id_invent));
                            	listTR = CenbdeTipoResto.search(header.getConn(), "NOM_CARACTERISTICA = '"+escapeSqlLiteral(nombreCarac)+"' AND COD_TIPO_ELEMENTO = '" + perInvent.getCodTipoElemento()+"'", null);
                				Iterator itTR = listTR.iterator();

                				if (itTR.hasNext()) {
                					CenbdeTipoResto tpR = (CenbdeTipoResto) itTR.next();
                					tipoRest = tpR.getIdTipoResto();
                					cenbdeTipResPers = (CenbdeTipoResto) CenbdeTipoResto.
        							read(header.getConn(), tipoRest);
    	                			tipoDato = cenbdeTipResPers.getCodTipoDato();
                				} else {
                					logInstance.trace("La caracterï¿½stica: "+ nombreCarac +"y el tipo de elemento: "+ perInvent.getCodTipoElemento()+ "no estï¿½n asociados en la tabla CENBDE_TIPO_RESTO");
                					
                					valido = false;
                					break;
                				}
                				
                            }
                            else {
                            	cenbdtRCPPers = null;
                            	cenbdtRCPPers = (CenbdtRefCodParam)
                                								CenbdtRefCodParam.read(header.getConn(), Long.valueOf(caracter.getIdCharact()));
                            
                            	if (cenbdtRCPPers!=null)
                                {       
                                    tipoRest = Long.valueOf(cenbdtRCPPers.getCodigo()).longValue();
									CenbdeTipoResto objTipResto = (CenbdeTipoResto) CenbdeTipoResto.
									read(header.getConn(), tipoRest);
									nombreCarac = objTipResto.getNomCaracteristica();
									eltos1 = CenbdeTipoResto.search(header.getConn(), "NOM_CARACTERISTICA = '"+nombreCarac+"' AND (COD_TIPO_ELEMENTO = '" + escapeSqlLiteral(tipoElto) + "'"+ this.searchElementSubtypes(tipoElto, null, header.getConn(), bundle) + ")", "");
									if ((eltos1!=null) && (eltos1.size()>0))
									{
										cenbdeTipResPers = (CenbdeTipoResto) eltos1.elementAt(0);
									
										tipoDato = cenbdeTipResPers.getCodTipoDato();
									}
									
                                }
                            }
                           // without an inventory record, the table of the searched element type is kept
                           if (perInvent != null) {
                           typeElem = (CenbdeTipoElemento) CenbdeTipoElemento.
								read(header.getConn(), perInvent.getCodTipoElemento());
							if (typeElem!=null)
								tablaElto = typeElem.getTablaElemento();
                           }
							if ((tablaElto != null) && (!tablaElto.trim().equals(""))) {
            	              
								try {
									lstViewTab = DynamicQueryObject.executeTempSentence(header.getConn(),
											"SELECT TABLE_NAME FROM ALL_TABLES " +
											"WHERE TABLE_NAME = '" + tablaElto +
											"'", false);
								} catch (SQLException e) {
                                      throw new BusinessRuleException("La tabla asociada al elemento no existe",-1);
								}
            	              
                                if (lstViewTab != null && lstViewTab.size() > 0 ) {
                                	
                                	lstViewType = DynamicQueryObject.executeTempSentence(header.getConn(),
            													"SELECT DATA_TYPE FROM USER_TAB_COLUMNS " +
            													"WHERE TABLE_NAME = '" + tablaElto +
            													"' AND COLUMN_NAME = '" +escapeSqlLiteral(nombreCarac)+"'", false);
                              		if (lstViewType.size() == 0) {
                                		valido = false;
                                		break;
                                	}
                                	reg = (RegOutBD) lstViewType.get(0);
                                	tipoDato = reg.getString();
                                	if (((caracter.getValTo()!=null) && (!caracter.getValTo().equals(""))) || ((caracter.getValFrom()!=null) && (!caracter.getValFrom().equals("")))){
                                		if (((caracter.getVal()!=null) && (!caracter.getVal().equals(""))) || ((caracter.getValTo()!=null) && (!caracter.getValTo().equals(""))) || ((caracter.getValFrom()==null) || (caracter.getValFrom().equals("")))) {
                                			if (((caracter.getVal()!=null) && (!caracter.getVal().equals(""))) || ((caracter.getValFrom()!=null) && (!caracter.getValFrom().equals(""))) || ((caracter.getValTo()==null) || (caracter.getValTo().equals(""))))
                                			{
                                				String valXTo = ( String )(caracter.getValTo());
                                				valXTo = valXTo.replace(',','.');
                                				Double valTo = new Double(valXTo);
                                				String valXFrom = ( String)(caracter.getValFrom());
                                				valXFrom = valXFrom.replace(',','.');
                                				Double valFrom = new Double(valXFrom);
                                				lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(),"SELECT ID_SECUENCIAL_INVENTARIO FROM "+ tablaElto +" WHERE ID_SECUENCIAL_INVENTARIO = "+id_invent+" AND "+nombreCarac+ " BETWEEN  "+valFrom+" AND "+valTo, false);
                                				if (lstViewEltos!=null && lstViewEltos.size()!=0)
                                				{
                                					if (nuevosEltos.contains(id_invent)) {
                                						valido = false;
                                						
                                					} else {
                                						valido = true;
                                						
                                					}
                                				}
                                				else {valido = false;break;}	
                                			}
                                			else
                                			{
                                				String valX = ( String )(caracter.getValTo());
                                				valX = valX.replace(',','.');
                                				Double val = new Double(valX);
                                				lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(),"SELECT ID_SECUENCIAL_INVENTARIO FROM "+ tablaElto +" WHERE ID_SECUENCIAL_INVENTARIO = "+id_invent+" AND "+nombreCarac+ " <= " +val, false);
                                				if (lstViewEltos == null || lstViewEltos.size() == 0 )
                                				{valido = false;break;}	
                                				else{
                            						if (nuevosEltos.contains(id_invent)) {
                            							valido = false;
                            							
                            						} else {
                            							valido = true;
                            							
                            						}
                            					}
                                			}
                                		}
                                		else
                                		{
                                			String valX = ( String )(caracter.getValFrom());
                                			valX = valX.replace(',','.');
                                			Double val = new Double(valX);
                                			lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(),"SELECT ID_SECUENCIAL_INVENTARIO FROM "+ tablaElto +" WHERE ID_SECUENCIAL_INVENTARIO = "+id_invent+" AND "+nombreCarac+ " >= " +val, false);
                                			if (lstViewEltos != null && lstViewEltos.size() != 0)
                                			{
                            					if (nuevosEltos.contains(id_invent)) {
                            						valido = false;
                            						
                            					} else {
                            						valido = true;
                            						
                            					}
                            				}
                                			else{valido = false;}	
                                		}
                                	} 
                                	else
                                	{
                                		if (tipoDato.equals("VARCHAR2"))
                                        {
                                			lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(),"SELECT ID_SECUENCIAL_INVENTARIO FROM "+ tablaElto +" WHERE ID_SECUENCIAL_INVENTARIO = "+id_invent+" AND "+nombreCarac+ " = '" +escapeSqlLiteral(caracter.getVal())+"'", false);
                                			if (lstViewEltos != null && lstViewEltos.size()>0)
                                			{
                                				if (!nuevosEltos.contains(id_invent))
                                					nuevosEltos.addElement(id_invent);
                                			}
                                        }
                                	
                                		else{
                                			String valX = ( String )(caracter.getVal());
                                			valX = valX.replace(',','.');
                                			Double val  = new Double(valX);
                                			lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(),"SELECT ID_SECUENCIAL_INVENTARIO FROM "+ tablaElto +" WHERE ID_SECUENCIAL_INVENTARIO = "+id_invent+" AND "+nombreCarac+ " = " +val, false);
                                			if (lstViewEltos != null && lstViewEltos.size()>0)
                                			{
                                				if (!nuevosEltos.contains(id_invent))
                                					nuevosEltos.addElement(id_invent);
                                			}
                                		}
                                	}
                                }
							}
							else {
								if (((caracter.getValTo()!=null) && (!caracter.getValTo().equals(""))) || ((caracter.getValFrom()!=null) && (!caracter.getValFrom().equals(""))))
                                {
                                	if (((caracter.getVal()!=null) && (!caracter.getVal().equals(""))) || ((caracter.getValTo()!=null) && (!caracter.getValTo().equals(""))) || ((caracter.getValFrom()==null) || (caracter.getValFrom().equals("")))) {
                                		if (((caracter.getVal()!=null) && (!caracter.getVal().equals(""))) || ((caracter.getValFrom()!=null) && (!caracter.getValFrom().equals(""))) || ((caracter.getValTo()==null) || (caracter.getValTo().equals("")))) //el mejor caso
                                		{
                                			String valXTo = ( String )(caracter.getValTo());
                                			String valXFrom = ( String)(caracter.getValFrom());
                                			valXTo = valXTo.replace(',','.');
                                			valXFrom = valXFrom.replace(',','.');
                                			Double valTo = new Double(valXTo);
                                			Double valFrom = new Double(valXFrom);
                                                eltos1.removeAllElements();
                                                eltos1 = CenbdeValorCaracTipo.search(header.getConn(), 
                                                        "ID_SECUENCIAL_INVENTARIO = " + 
                                                        id_invent + " AND " + 
                                                        "ID_TIPO_RESTO = " + tipoRest, "");
	
												if (eltos1 == null || eltos1.size() == 0)
												{valido = false;break;}
												valorCarTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
												
												Double val_tab = new Double(valorCarTipPers.getValorCaracteristica());
												if (val_tab >= valFrom && val_tab <= valTo)
                            					{
                            						if (nuevosEltos.contains(id_invent)) {
                            							valido = false;
                            							
                            						} else {
                            							valido = true;
                            							
                            						}
                            					}
                            					else{valido = false;break;}	
                                		}
                                		else
                                		{
                                			String val = ( String )(caracter.getValTo());
                                			val = val.replace(',','.');
                                			Double valor = new Double(val);
                                			eltos1.removeAllElements();
                                            eltos1 = CenbdeValorCaracTipo.search(header.getConn(), 
                                                    "ID_SECUENCIAL_INVENTARIO = " + 
                                                    id_invent + " AND " + 
                                                    "ID_TIPO_RESTO = " + tipoRest, "");
                               
                							if (eltos1 == null || eltos1.size() == 0)
                							{valido = false;break;}
                    						valorCarTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
                    						Double val_tab = new Double(valorCarTipPers.getValorCaracteristica());
                    						if (val_tab <= valor)
                    						{
                    							if (nuevosEltos.contains(id_invent)) {
                    								valido = false;
                    								
                    							} else {
                    								valido = true;
                    								
                    							}
                    						}
                    						else{valido = false;break;}	
                                		}
                                	}
                                	else
                                	{
                                		String val = ( String )(caracter.getValFrom());
                                		val = val.replace(',','.');
                                		Double valor = new Double(val);
                                		eltos1.removeAllElements();
                                        eltos1 = CenbdeValorCaracTipo.search(header.getConn(), 
                                                "ID_SECUENCIAL_INVENTARIO = " + 
                                                id_invent + " AND " + 
                                                "ID_TIPO_RESTO = " + tipoRest, "");
                    					if (eltos1 == null || eltos1.size() == 0)
                    						{valido = false;break;}
                                        valorCarTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
                                            Double val_tab = new Double(valorCarTipPers.getValorCaracteristica());
                                            if (val_tab >= valor)
                                            {
                                                if (nuevosEltos.contains(id_invent)) {
                                                 	valido = false;
                                                 	
                                                } else {
                                                     valido = true;
                                                    
                                                }
                                            }
                                            else{valido = false;break;}	
                                	}
                                } 
                                else if (tipoDato.equals("ENU") || tipoDato.equals("STR")) {
                                	eltos1.removeAllElements();
                                    eltos1 = CenbdeValorCaracTipo.search(header.getConn(), 
                                            "ID_SECUENCIAL_INVENTARIO = " + 
                                            id_invent + " AND " + 
                                            "ID_TIPO_RESTO = " + 
                                            tipoRest + " AND " + 
                                            "VALOR_CARACTERISTICA = '" +escapeSqlLiteral(caracter.getVal())+"'", "");

                                    if (eltos1 == null || eltos1.size() == 0)
                                    	{valido = false;break;}
                                    else{
                                    	if (nuevosEltos.contains(id_invent)) {
                                    		valido = false;
                                    	} else {
                                         	valido = true;
                                            
                                        }
                                    }
                                }
								else 
								{
									String valX = ( String )(caracter.getVal());
									valX = valX.replace(',','.');
                           	 		Double val  = new Double(valX);
                           	 		eltos1.removeAllElements();
									eltos1 = CenbdeValorCaracTipo.search(header.getConn(), 
                                            "ID_SECUENCIAL_INVENTARIO = " + 
                                            id_invent + " AND " + 
                                            "ID_TIPO_RESTO = " + tipoRest, "");
									if (eltos1 == null || eltos1.size() == 0)
									{valido = false;break;}
									valorCarTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
									Double val_tab = new Double(valorCarTipPers.getValorCaracteristica());
									if (val_tab.doubleValue() == val.doubleValue())
                                    {
                                        if (nuevosEltos.contains(id_invent)) {
                                        	valido = false;
                                        	
                                        } else {
                                        	valido = true;
                                            
                                        }
                                    }
                                    else{valido = false;break;}	
                                }
                            }
                        }
                        if (valido)
                    	{
                    		nuevosEltos.addElement(id_invent);
                    		valido = false;
                    	}
                    }
            	}
                else{
                	for (int r = 0; r < lstSize; r++) {
					
            			nuevosEltos.addElement(lstEltos.elementAt(r));
				
            		}
                }
        	}
        	else{
        		for (int r = 0; r < lstSize; r++) {
				
        			nuevosEltos.addElement(lstEltos.elementAt(r));
				
        		}
        	}

			return nuevosEltos;
		} catch (SQLException e) {
			Object[] registerNotFound_arg = new Object[] { e.getMessage()};
			throw new BusinessRuleException(
					bundle.getString("ErrorWhileOperatingDatabase",
							registerNotFound_arg), -100L);
		} catch (BusinessRuleException e) {
			throw e;
		}catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		}
	}

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void setDiscrim(String _discrim) {
        this.discrim = _discrim;
    }

    public String getDiscrim() {
        return discrim;
    }
}
