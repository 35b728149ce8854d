package com.cydenex.ocen.bdi.funexp.helper;
import com.cydenex.ocen.bdi.funexp.servlets.DetalleResultDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiSearchElementsHelper {
    /**
     * construirQuery declares a local of the same name, so its assignments there never touch this
     * field.
     */
    private String discrim = "";

	/*
	 Monta la condicion WHERE con los criterios de busqueda informados y ejecuta la consulta
	 sobre elementos (H), inventario (I) o ambos (HI). "cadena" indica si ya hay alguna
	 condicion escrita, para anteponer AND a las siguientes.
	 */
	public ArrayList construirQuery(CenRqHeaderData _rqHeadData, CenBdiSearchElementsData _searchData) throws BusinessRuleException {
		 Log logInstance  = null;
		 DetalleResultDOMImpl detailResul = null;
 		 ArrayList queryEntrada = null;
		ArrayList invOcults = null;
		 ArrayList invFound = null;
		  ArrayList lstViewCols = null;
		 	  CenBdiResourceBundle bundle = null;
		  		 StringBuffer whereQuery = null;

	try{
	// The bundle is loaded before anything else because every database error message below is
	// looked up in it. The locale comes from the request's language and country.
	bundle = (CenBdiResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
			new Locale(_rqHeadData.getLanguage().getLanguageCode(),
					_rqHeadData.getCountry().getCountryCode()));
		 logInstance=Log.getInstance();
        // Fragments carry no leading WHERE; each ends in a space so the next one can be appended
        // directly.
        whereQuery = new StringBuffer();
        lstViewCols = new ArrayList();
        invOcults = new ArrayList();
        queryEntrada = new ArrayList();
        invFound = new ArrayList();
        CenbdeTipoElemento eltoPers = new CenbdeTipoElemento();
        CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
        CenbdeElementos eltos = new CenbdeElementos();
        CenbdeInventario invs = new CenbdeInventario();
        CenbdeTipoResto restPers = new CenbdeTipoResto();
        CenbdtRelacionesEstados estPers = new CenbdtRelacionesEstados();
        RegOutBD reg  = null;
        RegOutBD reg2  = null;
        CenBdiSearchElementsData.Caracteristica caracter = null;
        Vector acciones = new Vector();
        long idSecInv = 0;
        Vector caracteristicas = new Vector();
        String caracEltos [] = null;
        Vector primerosPadres = new Vector();
        boolean chivato = false;
        int cont = 0;
        int caracterist = new Long(_searchData.getIdentifType()).intValue();
        long idEmpresa = 0;
        long secElto = 0;
        String discrim = "";
        Vector eltos2 = new Vector();
        // Becomes true once the first condition is written. From then on every fragment is
        // prefixed with AND.
        boolean cadena = false;
       	
        if(_searchData.getCodFuntional().equals("")){
        	cont++;
        }else if(cont == 0 && !cadena){
        	whereQuery.append("H.COD_FUNCIONAL = '"+textoSql(_searchData.getCodFuntional())+"' ");
        	cadena = true;
        }else{
        	whereQuery.append("AND H.COD_FUNCIONAL = '"+textoSql(_searchData.getCodFuntional())+"' ");
        }
          	
          	if(_searchData.getFuntionalParent().equals("")){
             	cont++;
             }else if(cont != 0 && !cadena){
             	whereQuery.append("H.COD_FUNCIONAL_PADRE = '"+textoSql(_searchData.getFuntionalParent())+"' ");
             	cadena = true;
             }else{
        	whereQuery.append("AND H.COD_FUNCIONAL_PADRE = '"+textoSql(_searchData.getFuntionalParent())+"' ");
             }
          	
          	if(_searchData.getSequentialElements().equals("")){
             	cont++;
             }else if(cont != 0 && !cadena){
             	whereQuery.append("H.ID_SECUENCIAL_ELEMENTOS = "+numeroSql(_searchData.getSequentialElements())+" ");
             	cadena = true;
             }else{
        	whereQuery.append("AND H.ID_SECUENCIAL_ELEMENTOS = "+numeroSql(_searchData.getSequentialElements())+" ");
             }
          	
          	if(_searchData.getNameFuntional().equals("")){
             	cont++;
             }else{
              	String search = _searchData.getNameFuntional();
                // If the name contains character 37 it is compared with LIKE, so that character
                // reaches the pattern unchanged. Otherwise the match is exact equality.
                if(search.indexOf((char)37) != -1){
                	if(cont !=0 && !cadena){
                		whereQuery.append("H.NOM_FUNCIONAL LIKE '"+textoSql(_searchData.getNameFuntional())+"' ");
                		cadena = true;
                	}else{
                	whereQuery.append("AND H.NOM_FUNCIONAL LIKE '"+textoSql(_searchData.getNameFuntional())+"' ");
                	}
                }else{
                	if(cont !=0 && !cadena){
                		whereQuery.append("H.NOM_FUNCIONAL = '"+textoSql(_searchData.getNameFuntional())+"' ");
                		cadena = true;
                	}else{
                	whereQuery.append("AND H.NOM_FUNCIONAL = '"+textoSql(_searchData.getNameFuntional())+"' ");
                	}
                }
             }
          	
          	if(_searchData.getNumLevel().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("H.NUM_NIVEL = "+numeroSql(_searchData.getNumLevel())+" ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND H.NUM_NIVEL = "+numeroSql(_searchData.getNumLevel())+" ");
            	}
          	
          	if(_searchData.getItemF().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("H.ITEM_F = '"+textoSql(_searchData.getItemF())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND H.ITEM_F = '"+textoSql(_searchData.getItemF())+"' ");
            	}
          	
          	if(_searchData.getCodInventory().equals("")){
          		cont++;
          	}else if(cont != 0 && !cadena){
          		whereQuery.append("I.COD_INVENTARIO = '"+textoSql(_searchData.getCodInventory())+"' ");
          		cadena = true;
          	}else{
          	whereQuery.append("AND I.COD_INVENTARIO = '"+textoSql(_searchData.getCodInventory())+"' ");
          	}
          	
          	if(_searchData.getNameInventory().equals("")){
              	cont++;
              }else{
               	String search = _searchData.getNameInventory();
              // Same LIKE-or-equality rule as for the functional name.
              if(search.indexOf((char)37) != -1){
              		if(cont != 0 && !cadena){
              		whereQuery.append("I.NOM_INVENTARIO LIKE '"+textoSql(_searchData.getNameInventory())+"' ");
              		cadena = true;
              		}else{
              	whereQuery.append("AND I.NOM_INVENTARIO LIKE '"+textoSql(_searchData.getNameInventory())+"' ");
              		}
              }else{
              	if(cont != 0 && !cadena){
              		whereQuery.append("I.NOM_INVENTARIO = '"+textoSql(_searchData.getNameInventory())+"' ");
              		cadena = true;
              	}else{
              	whereQuery.append("AND I.NOM_INVENTARIO = '"+textoSql(_searchData.getNameInventory())+"' ");
              	}
              }
              }
          	
          	if(_searchData.getItem().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.ITEM = '"+textoSql(_searchData.getItem())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.ITEM = '"+textoSql(_searchData.getItem())+"' ");
            	}
          	
          	if(_searchData.getMaker().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.FABRICANTE = '"+textoSql(_searchData.getMaker())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.FABRICANTE = '"+textoSql(_searchData.getMaker())+"' ");
            	}
          	
          	if(_searchData.getMark().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.MARCA = '"+textoSql(_searchData.getMark())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.MARCA = '"+textoSql(_searchData.getMark())+"' ");
            	}
          	
          	if(_searchData.getModel().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.MODELO = '"+textoSql(_searchData.getModel())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.MODELO = '"+textoSql(_searchData.getModel())+"' ");
            	}
          	
          	if(_searchData.getNumSerial().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.NUM_SERIE = '"+textoSql(_searchData.getNumSerial())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.NUM_SERIE = '"+textoSql(_searchData.getNumSerial())+"' ");
            	}
          	
          	if(_searchData.getClassElement().equals("")){
         	cont++;
         }else if(cont != 0 && !cadena){
         	whereQuery.append("I.COD_CLASE_ELEMENTO = '"+textoSql(_searchData.getClassElement())+"' ");
         	cadena = true;
         	}else{
        	whereQuery.append("AND I.COD_CLASE_ELEMENTO = '"+textoSql(_searchData.getClassElement())+"' ");
         	}
          	
          	if(_searchData.getCodBar().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.COD_BARRAS = '"+textoSql(_searchData.getCodBar())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.COD_BARRAS = '"+textoSql(_searchData.getCodBar())+"' ");
            	}
          	
          	if(_searchData.getSituation().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.SITUACION = '"+textoSql(_searchData.getSituation())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.SITUACION = '"+textoSql(_searchData.getSituation())+"' ");
            	}
          	
          	if(_searchData.getObservations().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.OBSERVACIONES = '"+textoSql(_searchData.getObservations())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.OBSERVACIONES = '"+textoSql(_searchData.getObservations())+"' ");
            	}
          	
          	if(_searchData.getCodSpecialLocation().equals("")){
            	cont++;
            }else if(cont != 0 && !cadena){
            	whereQuery.append("I.COD_UBICACION_ESPECIAL = '"+textoSql(_searchData.getCodSpecialLocation())+"' ");
            	cadena = true;
            	}else{
           	whereQuery.append("AND I.COD_UBICACION_ESPECIAL = '"+textoSql(_searchData.getCodSpecialLocation())+"' ");
            	}
          	
          	/*
          	Con InventorySt = "N" se filtra por los estados de los elementos (H) y se busca en elementos,
          	o en elementos e inventario; en otro caso se filtra por los estados del inventario (I).
          	 */
 			if(_searchData.getInventorySt().equals("N")){
 				
           		 // State filters add nothing to cont. A null or whitespace-only value is skipped.
           		 if (_searchData.getDeletedSt() != null && !"".equals(_searchData.getDeletedSt().trim())){
           			if(cont != 0 && !cadena){
                    	whereQuery.append("H.COD_ESTADO_BORRADO = "+numeroSql(_searchData.getDeletedSt())+" ");
                    	cadena = true;
                   }else{
           			 whereQuery.append("AND H.COD_ESTADO_BORRADO = "+numeroSql(_searchData.getDeletedSt())+" ");
           			 }
                 }
           		  if (_searchData.getActiveSt() != null && !"".equals(_searchData.getActiveSt().trim())){
           			if(cont != 0 && !cadena){
                    	whereQuery.append("H.COD_ESTADO_ACTIVO = "+numeroSql(_searchData.getActiveSt())+" ");
                    	cadena = true;
                    }else{
                 		 whereQuery.append(" AND H.COD_ESTADO_ACTIVO = "+numeroSql(_searchData.getActiveSt())+" ");
                    	}
                 }        
           		 // A blank or empty functional state adds no filter and leaves discrim as "H". "0"
           		 // filters on it and joins both tables, "1" filters and queries elements only. Any
           		 // other value filters but leaves discrim empty, so none of the query branches
           		 // below runs and the empty list built earlier is returned.
           		 if(!_searchData.getFunctionalSt().equals(" ") && !_searchData.getFunctionalSt().equals("")){
           			if(cont != 0 && !cadena){
                    	whereQuery.append("H.COD_ESTADO_DISPONIBLE = "+numeroSql(_searchData.getFunctionalSt())+" ");
                    	cadena = true;
                    }else{
                 		 whereQuery.append("AND H.COD_ESTADO_DISPONIBLE = "+numeroSql(_searchData.getFunctionalSt())+" ");
                    	}
           		 }else{
           			discrim = "H";
           		 }
           		 if(_searchData.getFunctionalSt().equals("0")){
           			discrim = "HI";
           		 }else if(_searchData.getFunctionalSt().equals("1")){
           			discrim = "H";
           		 }
           		 }else{
           		 if (_searchData.getDeletedSt() != null && !"".equals(_searchData.getDeletedSt().trim())){
           			 if(cont != 0 && !cadena){
                     	whereQuery.append("I.COD_ESTADO_BORRADO = "+numeroSql(_searchData.getDeletedSt())+" ");
                     	cadena = true;
                    }else{
           			 whereQuery.append("AND I.COD_ESTADO_BORRADO = "+numeroSql(_searchData.getDeletedSt())+" ");
           			 }
                 }
           		 if (_searchData.getActiveSt() != null && !"".equals(_searchData.getActiveSt().trim())){
           			 if(cont != 0 && !cadena){
                     	whereQuery.append("I.COD_ESTADO_ACTIVO = "+numeroSql(_searchData.getActiveSt())+" ");
                     	cadena = true;
                     }else{
                 		 whereQuery.append(" AND I.COD_ESTADO_ACTIVO = "+numeroSql(_searchData.getActiveSt())+" ");
                     	}
                 }            
                
           		 if(!_searchData.getInventorySt().equals(" ") && !_searchData.getInventorySt().equals("")){
           			 if(cont != 0 && !cadena){
                     	whereQuery.append("I.COD_ESTADO_LEVANTADO = "+numeroSql(_searchData.getInventorySt())+" ");
                     	cadena = true;
                     }else{
                 		 whereQuery.append("AND I.COD_ESTADO_LEVANTADO = "+numeroSql(_searchData.getInventorySt())+" ");
                     	}
           		 }else{
           			discrim = "HI";
           		 }
           		// "0" joins elements with inventory; any other value queries the inventory table
           		// alone.
           		if(_searchData.getInventorySt().equals("0")){
           			discrim = "HI";
           		 }else{
           			discrim = "I";
           		 }
           		}
           		 // Only the first company with that code is used. If none matches, cenbdeEmpPers
           		 // keeps the empty instance created above, and its id is what the company filter
           		 // appends.
           		 if(!_searchData.getCompany().equals("")){	 
           			eltos2 = CenbdeEmpresa.search(_rqHeadData.getConn(), "COD_EMPRESA = '"+textoSql(_searchData.getCompany())+"'", "");
           				if(eltos2 != null && eltos2.size() > 0){
           					cenbdeEmpPers = (CenbdeEmpresa)eltos2.elementAt(0);
           				}
           					eltos2.removeAllElements();
           				}
           		
           		if(discrim.equals("I") && !chivato){
           		try{
           		if(!_searchData.getCompany().equals("")){
           			if(cont != 0 && !cadena){
            		whereQuery.append("I.ID_SECUENCIAL_EMPRESA = "+cenbdeEmpPers.getIdSecuencialEmpresa()+" ");
            		cadena = true;
               }else{
               		whereQuery.append("AND I.ID_SECUENCIAL_EMPRESA = "+cenbdeEmpPers.getIdSecuencialEmpresa()+" ");
                } 
           		}
            if(_searchData.getCodElementType() != null && !_searchData.getCodElementType().equals("")){
            	if(cont != 0 && !cadena){
                    	// The opening parenthesis groups the type comparison with whatever
                    	// searchElementSubtypes appends; the closing one comes after the if/else
                    	// so that both paths close it.
                    	whereQuery.append("(I.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
                    	whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "I.", _rqHeadData.getConn(), bundle));
                    	cadena = true;
                    }else{
                    	whereQuery.append("AND (I.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
                    	whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "I.", _rqHeadData.getConn(), bundle));
                    }
            	// Closes the group opened above. Without it the next AND would bind to part of the
            	// group rather than to all of it.
            	whereQuery.append(")");
            }
            if(_searchData.getTypeElement() != null && !_searchData.getTypeElement().equals("")){
            	if(cont != 0 && !cadena){
                    	whereQuery.append("(I.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getTypeElement())+"' ");
                    	whereQuery.append(searchElementSubtypes(_searchData.getTypeElement(), "I.", _rqHeadData.getConn(), bundle));
                    	cadena = true;
                    }else{
                    	whereQuery.append("AND (I.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getTypeElement())+"' ");
                    	whereQuery.append(searchElementSubtypes(_searchData.getTypeElement(), "I.", _rqHeadData.getConn(), bundle));
                    }
            	whereQuery.append(")");
            }
            
            if(_searchData.getSequentialInventory() != null && !_searchData.getSequentialInventory().equals("")){
            	if(cont != 0 && !cadena){
            	whereQuery.append("I.ID_SECUENCIAL_INVENTARIO = "+numeroSql(_searchData.getSequentialInventory())+" ");
            	cadena = true;
               }else{
               		whereQuery.append("AND I.ID_SECUENCIAL_INVENTARIO = "+numeroSql(_searchData.getSequentialInventory())+" ");
                } }
            
           			// This query returns one column per row, the inventory id. The H and HI
           			// queries return two, so the shape of the list depends on the code passed to
           			// setDiscrim.
           			lstViewCols = DynamicQueryObject.executeTempSentence(_rqHeadData.getConn(), "SELECT I.ID_SECUENCIAL_INVENTARIO FROM CENBDE_INVENTARIO I WHERE " + whereQuery.toString(), false);
           			setDiscrim("I");
           			chivato = true;
           			}catch(SQLException e){
           				// The inner handlers report e.toString(), while the outer SQLException
           				// handler reports e.getMessage(). Both use code -100.
           				Object[] errores = new Object [] {e.toString() };
           				throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", errores), -100L);
           			}catch(CenDynamicQueryTooManyRowsException e){
	            		throw new BusinessRuleException("Se ha excedido el m\u00ef\u00bf\u00bdximo n\u00ef\u00bf\u00bdmero de registros recuperados. Por favor, concrete m\u00ef\u00bf\u00bds la b\u00ef\u00bf\u00bdsqueda", -1L);
                       }
   			}else if(discrim.equals("H")){
   			if(!chivato){
   			try{
   			if(_searchData.getCompany() != null && !_searchData.getCompany().equals("")){
   				if(cont != 0 && !cadena){
   					whereQuery.append("H.ID_SECUENCIAL_EMPRESA = "+cenbdeEmpPers.getIdSecuencialEmpresa()+" ");
   					cadena = true;
   				}else{
   					whereQuery.append("AND H.ID_SECUENCIAL_EMPRESA = "+cenbdeEmpPers.getIdSecuencialEmpresa()+" ");
   			}}
            if(_searchData.getCodElementType() != null && !_searchData.getCodElementType().equals("")){
            if(cont != 0 && !cadena){
            whereQuery.append("(H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
            whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "H.", _rqHeadData.getConn(), bundle));
            cadena = true;
            }else{
            	whereQuery.append("AND (H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
            whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "H.", _rqHeadData.getConn(), bundle));
            }
            whereQuery.append(")");
            }
            if(_searchData.getTypeElement() != null && !_searchData.getTypeElement().equals("")){
            if(cont != 0 && !cadena){
            whereQuery.append("(H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getTypeElement())+"' ");
            whereQuery.append(searchElementSubtypes(_searchData.getTypeElement(), "H.", _rqHeadData.getConn(), bundle));
            cadena = true;
            }else{
            	whereQuery.append("AND (H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getTypeElement())+"' ");
            whereQuery.append(searchElementSubtypes(_searchData.getTypeElement(), "H.", _rqHeadData.getConn(), bundle));
            }
            whereQuery.append(")");
            }
            if(_searchData.getSequentialInventory() != null && !"".equals(_searchData.getSequentialInventory())){
            if(cont != 0 && !cadena){
            	whereQuery.append("H.ID_SECUENCIAL_INVENTARIO = "+numeroSql(_searchData.getSequentialInventory())+" ");
            	cadena = true;
               }else{
            		whereQuery.append("AND H.ID_SECUENCIAL_INVENTARIO = "+numeroSql(_searchData.getSequentialInventory())+" ");
                } 
            }
            
           // Each row holds the inventory id followed by the element id.
           lstViewCols = DynamicQueryObject.executeTempSentence(_rqHeadData.getConn(), "SELECT H.ID_SECUENCIAL_INVENTARIO,H.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS H WHERE " + whereQuery.toString(), false);
            	setDiscrim("H");
   			}catch(SQLException e){
   				Object[] errores = new Object [] {e.toString() };
   				throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", errores), -100L);
   			}catch(CenDynamicQueryTooManyRowsException e){
        		throw new BusinessRuleException("Se ha excedido el m\u00ef\u00bf\u00bdximo n\u00ef\u00bf\u00bdmero de registros recuperados. Por favor, concrete m\u00ef\u00bf\u00bds la b\u00ef\u00bf\u00bdsqueda", -1L);
             }
   			}
   			}else if(discrim.equals("HI")){
   			try{
   			if(_searchData.getCompany() != null && !_searchData.getCompany().equals("")){
   				if(cont != 0 && !cadena){
            		whereQuery.append("H.ID_SECUENCIAL_EMPRESA = "+cenbdeEmpPers.getIdSecuencialEmpresa()+" ");
            		cadena = true;
               }else{
               		whereQuery.append("AND H.ID_SECUENCIAL_EMPRESA = "+cenbdeEmpPers.getIdSecuencialEmpresa()+" ");
   			}}
            if(_searchData.getCodElementType() != null && !_searchData.getCodElementType().equals("")){
            if(cont != 0 && !cadena){
            	whereQuery.append("(H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
            	whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "H.", _rqHeadData.getConn(), bundle));
                cadena = true;
                }else{
                	whereQuery.append("AND (H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
                	whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "H.", _rqHeadData.getConn(), bundle));
                    }
            	whereQuery.append(")");
                }
            if(_searchData.getTypeElement() != null && !_searchData.getTypeElement().equals("")){
            	if(cont != 0 && !cadena){
            		whereQuery.append("(H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getTypeElement())+"' ");
            		whereQuery.append(searchElementSubtypes(_searchData.getTypeElement(), "H.", _rqHeadData.getConn(), bundle));
            		cadena = true;
            		}else{
            			whereQuery.append("AND (H.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getTypeElement())+"' ");
            			whereQuery.append(searchElementSubtypes(_searchData.getTypeElement(), "H.", _rqHeadData.getConn(), bundle));
            			}
            	whereQuery.append(")");
            	}
            if(_searchData.getSequentialInventory() != null && !_searchData.getSequentialInventory().equals("")){
            if(cont != 0 && !cadena){
            	whereQuery.append("H.ID_SECUENCIAL_INVENTARIO = "+numeroSql(_searchData.getSequentialInventory())+" ");
                cadena = true;
                 }else{
                	whereQuery.append("AND H.ID_SECUENCIAL_INVENTARIO = "+numeroSql(_searchData.getSequentialInventory())+" ");
                    }
            		}    
            
           // The join condition is added last, always with AND, after the criteria. It pairs each
           // element row with the inventory row sharing its ID_SECUENCIAL_INVENTARIO.
           lstViewCols = DynamicQueryObject.executeTempSentence(_rqHeadData.getConn(), "SELECT I.ID_SECUENCIAL_INVENTARIO,H.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS H, CENBDE_INVENTARIO I WHERE " + whereQuery.toString() + " AND H.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO", false);
              setDiscrim("HI");
                }catch(SQLException e){
   				Object[] errores = new Object [] {e.toString() };
   				throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", errores), -100L);
   			}
   			}
          	
          return lstViewCols;
		}
          	catch(CenDynamicQueryTooManyRowsException e){{
        		throw new BusinessRuleException("Se ha excedido el m\u00ef\u00bf\u00bdximo n\u00ef\u00bf\u00bdmero de registros recuperados. Por favor, concrete m\u00ef\u00bf\u00bds la b\u00ef\u00bf\u00bdsqueda", -1L);
                    }
          	}catch(SQLException e)
          	{
          		Object[] errores = new Object [] {e.getMessage()};
          		throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", errores), -100L);
          	}
          	catch(BusinessRuleException e){
          		throw e;
          	}
          	catch(Exception e){
          		throw new BusinessRuleException(e.getMessage(), -1L);
          	}

 	} 

	/* Literal de texto SQL: duplica las comillas simples del valor. */
	private static String textoSql(String valor) {
		return valor == null ? null : valor.replaceAll("'", "''");
	}

	/* Literal numerico SQL: el valor debe ser un numero. */
	private static String numeroSql(String valor) {
		return new java.math.BigDecimal(valor.trim()).toString();
	}

}
