/*
 * Searches elements (CENBDE_ELEMENTOS) and their inventory records (CENBDE_INVENTARIO) from
 * request criteria. The search entry points build a WHERE clause in construirQuery or
 * construirQuery2, which record in the discrim field whether the rows carry inventory ids, element
 * ids or both. The ids then go to rellenarElement or rellenarElementVisual, which place them under
 * a reference node through named GCQS queries, and to elementCharact, which keeps those matching
 * the requested characteristics. Other methods read general or technical characteristics of given
 * elements, or the path between two nodes. Because discrim is instance state, a query builder must
 * run before any method that reads getDiscrim, and the value carries over between calls on one
 * instance.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.funexp.servlets.DetalleResultDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import java.sql.SQLException;
import com.cydenex.ocen.bdi.funexp.servlets.IDetalleResult;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTableViewsHelper;
import com.cydenex.ocen.bdi.funexp.servlets.CaractValueResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICaractValueResult;
import java.math.BigDecimal;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.Exception_helper;
import java.util.Collection;
import java.util.Iterator;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtual;
import isf.xml.ResultSetHelper;
import java.sql.Connection;

/**
 * Runs the element search: picks a query path from the search criteria,
 * collects the matching identifiers and fills in the element details for them.
 */
public class CenBdiSearchElementsHelper {

  /**
   * Almacena el Resource bundle donde se encuentran los string usados en el
   * programa
   */
   private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  // CEN Messages

  /**
   * Identificador para identificar mensajes normales
   */
  private final String NORMAL_MESSAGE = "1";

  /**
   * Identifica el error cuando una operacion de consulta en la base de datos no
   * genera resultados.
   */
  private final String CEN_ERR_REG_EXI     = "RegisterNotFound";

  /**
   * Identificador de error cuando un valor necesario no viene en el  XML
   */
  private final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";

  /**
   * Identificador de error al operar con la base de datos
   */
  private final String CEN_ERR_DATABASE      = "ErrorWhileOperatingDatabase";

  /**
   * Identificador de error que indica que la base de datos tiene datos
   * corruptos.
   */
  private final String CEN_ERR_CORRUPTED_DATA = "CorruptedData";

  /**
   * Identificador de error que indica que una operación dentro de la bd fue
   * mal hecha.
   */
  private final String CEN_ERR_ACTION  = "CantMakeTheActionInTable";

   /**
    * Identifica el error cuando no se puede generar la ruta jerarquica.
    */
  private final String CEN_ERR_NO_WAY  = "NoJerarquicalPath";

  /**
   * construirQuery declares a local of the same name, so its assignments there never touch this
   * field.
   *
   * Written only by construirQuery2 and never reset, so it keeps the value from the last call
   * made on this instance.
   *
   * Compared with "H" when deciding whether elements without an inventory rejoin the search; the
   * empty default does not match.
   */
  private String discrim = "";



	/**
	 * Consulta los elementos de acuerdo a las diferentes búsquedas
	 *  que se desean hacer.
	 *
	 * @param header datos de cabecera de la petición (idioma y país)
	 * @param searchElementsData criterios de búsqueda
	 * @return los elementos encontrados
	 */
	public Vector searchElements (CenRqHeaderData header, CenBdiSearchElementsData searchElementsData  )throws BusinessRuleException {
	  Log        logInstance = null;            // Para la escritura de logs
	  DetalleResultDOMImpl rs_detail = null;
	  Vector lstEltos = null;
	  CenBdiResourceBundle bundle = null;
    String discrim = "";
	  try {
	    // The bundle is loaded before any check because every message below is formatted from it;
	    // a failure while loading it reaches the generic handler at the end and is reported with
	    // code -1.
	    bundle  = (CenBdiResourceBundle) ResourceBundle.getBundle(_bundleClassName, new Locale(header.
        getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
	    logInstance   = Log.getInstance();
        Vector query_string = new Vector();
        Vector eltos1 = new Vector();
        rs_detail = new DetalleResultDOMImpl();
        CenbdeElementos elementos = new CenbdeElementos();
        CenbdeInventario invent_result = new CenbdeInventario();
        CenbdeValorCaracTipo link_con_data = new CenbdeValorCaracTipo();
        CenbdeTipoElemento elemesult = new CenbdeTipoElemento();
        CenbdeEmpresa empation = new CenbdeEmpresa();
        CenbdeTipoResto restinel = new CenbdeTipoResto();
        CenbdtRelacionesEstados stado_de_relacion = new CenbdtRelacionesEstados();

        // Rows returned by construirQuery; each RegOutBD is read with successive getString calls
        // that follow the column order of the SELECT that produced it.
        ArrayList<RegOutBD> lstViewCols = new ArrayList<RegOutBD>();
        lstEltos = new Vector();
        RegOutBD reg = null;
        Vector respuesta = new Vector();
      	// One identifier per row of lstViewCols; whether it is an inventory id or an element id
      	// depends on the discrim left by construirQuery.
      	String[] idEltos3       = null;
        String id_invent = "";
        String id_eltos = "";
        Vector elements  = new Vector();
        Vector lstEltos1 = new Vector();
        long stadoA  = 0;
        long stadoB  = 0;
        long stadoD  = 0;
        int vSize = 0;

        // Falla con una excepción si el tipo de identificación no es numérico
        int identifType = new Integer(searchElementsData.getIdentifType()).intValue();

/*----------------  llamar al metodo encargado de hacer la consulta -----------*/
        if ((searchElementsData.getIdentifType()==null || searchElementsData.getIdentifType().equals(""))&&
            (searchElementsData.getIdentif()==null || searchElementsData.getIdentif().equals(""))&&
            (searchElementsData.getValNodo1()==null || searchElementsData.getValNodo1().equals(""))) {
            Object [] os = {"Identificacion del nodo inicial"};
        }

        if ((searchElementsData.getIdentifType()==null || searchElementsData.getIdentifType().equals(""))){
            Object [] idSecNotFound_arg = {"Tipo de identificacion del nodo inicial"};
            throw new BusinessRuleException(bundle.getString(CEN_ERR_CONCEPT_EMPTY, idSecNotFound_arg), 100);
        }

        // Only presence is required here; this method passes searchElementsData on to the query
        // builders and to elementCharact, none of which reads the returned-information type again.
        if ((searchElementsData.getTipoInfoRetornada()==null || searchElementsData.getTipoInfoRetornada().equals("")))
        {
            Object [] idSecNotFound_arg = {"Tipo de informacion retornada"};
            throw new BusinessRuleException(bundle.getString(CEN_ERR_CONCEPT_EMPTY, idSecNotFound_arg), 100);
        }

        // First case: identifier type "1" with no inventory code or name, no functional code,
        // parent or name, an inventory state other than "1" and a functional state other than "N".
        // The hierarchy below the functional code held in getIdentif is then read by
        // construirQuery2 instead of a flat WHERE search. getInventorySt and getFunctionalSt are
        // compared without a null check, so a null in either throws and surfaces with code -1.
        if (((searchElementsData.getIdentifType()).equals("1"))&&
            (searchElementsData.getCodInventory()==null || searchElementsData.getCodInventory().equals(""))&&
            (searchElementsData.getNameInventory()==null || searchElementsData.getNameInventory().equals(""))&&
            (searchElementsData.getCodFuntional()==null || searchElementsData.getCodFuntional().equals(""))&&
            (searchElementsData.getFuntionalParent()==null || searchElementsData.getFuntionalParent().equals(""))&&
            (searchElementsData.getNameFuntional()==null || searchElementsData.getNameFuntional().equals(""))&&
            (!searchElementsData.getInventorySt().equals("1"))&&
            (!searchElementsData.getFunctionalSt().equals("N")))
            {                                                                             // primer caso
            // construirQuery2 returns Long element ids, or inventory id Strings when inventory
            // criteria such as maker or model were given; elementCharact accepts both forms.
            lstEltos1  = construirQuery2(header, searchElementsData);

            boolean visual = true;
            // With visual set to true, elementCharact resolves each requested characteristic by
            // its name against CENBDE_TIPO_RESTO rather than by its parameter id.
            lstEltos  =  elementCharact(lstEltos1, header, searchElementsData, visual);


        }
        else {

            // construirQuery runs at most one of three queries and records which one through
            // setDiscrim; whenever it returns rows the field was written during this call, so the
            // reads below match the column layout of those rows.
            lstViewCols = construirQuery(header, searchElementsData);
            if ((lstViewCols !=null) && (lstViewCols.size()>0)) {            // Se encontró idInventario o idEltos para el inventario
              idEltos3  = new String[lstViewCols.size()];
              vSize = lstViewCols.size();
              for (int i = 0; i < vSize ; i++) {
                  reg = lstViewCols.get(i);
                  // With "I" the row has a single column, the inventory id. With "H" and "HI" the
                  // row holds the inventory id and then the element id, both are read in that
                  // order and the element id is kept. For any other discrim the slot is left null.
                  if (getDiscrim().equals("I")) {
                      id_invent  = reg.getString();
                      idEltos3[i] = id_invent;

                      }
                      else if (getDiscrim().equals("H")){
                           id_invent = reg.getString();
                           id_eltos = reg.getString();
                           idEltos3[i] = id_eltos;
                          }
                              else if (getDiscrim().equals("HI")) {
                                     id_invent = reg.getString();
                                     id_eltos = reg.getString();
                                     idEltos3[i] = id_eltos;
                                  }

                
                }

                boolean visual = true;
                // Above 1000 identifiers the ids are handed to rellenarElement piece by piece and
                // each partial result is appended in order, so 1050 ids lead to six calls, the
                // last with 50. Each call repeats the reference-node lookups and the hierarchy
                // query for its own piece. Up to 1000 ids go in a single call.
                if (idEltos3.length>1000) {
                    for (int ini=0; ini<idEltos3.length; ini+=200) {
                    // Slices of 200 ids (the last one shorter), null slots included.
                    String [] element1 = java.util.Arrays.copyOfRange(idEltos3, ini, Math.min(ini + 200, idEltos3.length));
                                    // Every slice is read with the same discrim, since nothing
                                    // between the calls writes the field.
                                    eltos1  = rellenarElement(header, searchElementsData, element1, visual);
                                    vSize = eltos1.size();
                                    for (int g = 0; g < vSize ; g++) {                                        
                                        lstEltos.addElement(eltos1.elementAt(g));    
                                    }
                    }


                }
                else {

                    lstEltos  = rellenarElement(header, searchElementsData, idEltos3, visual);

                }

            }

        } //termina el else (para el 1er caso
        // Stays the empty Vector created above when construirQuery finds no rows.
        return lstEltos;
    }
    catch (BusinessRuleException e) {
        // Business errors keep their own message and code; any other exception, such as a
        // non-numeric identifier type or a NullPointerException from a missing state value, is
        // rewrapped with code -1 and its original message.
        throw e;
    }
    catch (Exception e) {

        throw new BusinessRuleException(e.getMessage(), -1);
    }

  }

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
	bundle = (CenBdiResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
			new Locale(_rqHeadData.getLanguage().getLanguageCode(),
					_rqHeadData.getCountry().getCountryCode()));
		 logInstance=Log.getInstance();
        // Holds only the conditions, without the WHERE keyword; one of the three branches at the
        // end prefixes the SELECT and runs it.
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
        // chivato is still false whenever the branch tests below read it; it becomes true only
        // after the inventory query has run.
        boolean chivato = false;
        int cont = 0;
        // A non-numeric identifier type makes this parse throw NumberFormatException, which the
        // final handler reports with code -1.
        int caracterist = new Long(_searchData.getIdentifType()).intValue();
        long idEmpresa = 0;
        long secElto = 0;
        // Local that shadows the field: the branch choice at the end reads this local, and the
        // value seen through getDiscrim changes only through setDiscrim after a query runs. If it
        // stays empty, no query runs and callers get an empty list while getDiscrim still returns
        // whatever an earlier call left.
        String discrim = "";
        Vector eltos2 = new Vector();
        // cadena becomes true once the first condition is written; cont counts the criteria found
        // empty so far.
        boolean cadena = false;
       	
        // Every criterion follows one rule: the first condition written has no AND prefix and
        // every later one has. Example: an empty functional code and parent "P1" give cont=1 and
        // cadena=false, so "H.COD_FUNCIONAL_PADRE = 'P1' " is written bare; a sequential element
        // "7" then adds "AND H.ID_SECUENCIAL_ELEMENTOS = 7 ". The getters are called without a
        // null check, so each of these fields must be at least an empty string.
        if(_searchData.getCodFuntional().equals("")){
        	cont++;
        }else if(cont == 0 && !cadena){
        	// textoSql doubles single quotes so the value stays inside the quoted literal.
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
             	// numeroSql turns the value into a plain number; a non-numeric sequential id
             	// throws NumberFormatException and ends up as a code -1 error.
             	whereQuery.append("H.ID_SECUENCIAL_ELEMENTOS = "+numeroSql(_searchData.getSequentialElements())+" ");
             	cadena = true;
             }else{
        	whereQuery.append("AND H.ID_SECUENCIAL_ELEMENTOS = "+numeroSql(_searchData.getSequentialElements())+" ");
             }
          	
          	if(_searchData.getNameFuntional().equals("")){
             	cont++;
             }else{
              	String search = _searchData.getNameFuntional();
                // A value containing (char)37 is compared with LIKE and any other with equality;
                // apart from quote doubling the text reaches the database unchanged.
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
          	
          	// The level is numeric, so it is written without quotes after numeroSql.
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
              // Same LIKE-or-equality choice as for the functional name, applied to
              // I.NOM_INVENTARIO.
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
 				
           		 // Deleted and active states are added only when not blank after trim, and they go
           		 // through numeroSql, so numeric strings such as "0" or "1" are expected.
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
           		 // (or "N", taken as "0") filters on it and joins both tables, "1" filters and
           		 // queries elements only. Any
           		 // other value filters but leaves discrim empty, so none of the query branches
           		 // below runs and the empty list built earlier is returned.
           		 String disponible = _searchData.getFunctionalSt().equals("N") ? "0" : _searchData.getFunctionalSt();
           		 if(!_searchData.getFunctionalSt().equals(" ") && !_searchData.getFunctionalSt().equals("")){
           			if(cont != 0 && !cadena){
                    	whereQuery.append("H.COD_ESTADO_DISPONIBLE = "+numeroSql(disponible)+" ");
                    	cadena = true;
                    }else{
                 		 whereQuery.append("AND H.COD_ESTADO_DISPONIBLE = "+numeroSql(disponible)+" ");
                    	}
           		 }else{
           			discrim = "H";
           		 }
           		 if(disponible.equals("0")){
           			discrim = "HI";
           		 }else if(_searchData.getFunctionalSt().equals("1")){
           			discrim = "H";
           		 }
           		 }else{
           		 // The same two state filters as in the other branch, placed on the inventory
           		 // columns instead of the element columns.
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
                
           		 // A non-blank inventory state is written as a numeric COD_ESTADO_LEVANTADO
           		 // filter; "1", for example, adds I.COD_ESTADO_LEVANTADO = 1.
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
           		if(_searchData.getInventorySt().equals("0")){
           			discrim = "HI";
           		 }else{
           			discrim = "I";
           		 }
           		}
           		 // The company code is resolved once to a CenbdeEmpresa so each branch can filter
           		 // on ID_SECUENCIAL_EMPRESA; when no row matches, the blank CenbdeEmpresa created
           		 // at the start is what that filter uses.
           		 if(!_searchData.getCompany().equals("")){	 
           			eltos2 = CenbdeEmpresa.search(_rqHeadData.getConn(), "COD_EMPRESA = '"+textoSql(_searchData.getCompany())+"'", "");
           				if(eltos2 != null && eltos2.size() > 0){
           					cenbdeEmpPers = (CenbdeEmpresa)eltos2.elementAt(0);
           				}
           					eltos2.removeAllElements();
           				}
           		
           		// Inventory-only query: each row has one column, the inventory id, which is what
           		// callers read when getDiscrim is "I".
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
            // getCodElementType and getTypeElement both filter COD_TIPO_ELEMENTO, so when both are
            // given both groups must hold. Each group is the type itself OR any of its subtypes,
            // in parentheses: "(I.COD_TIPO_ELEMENTO = 'A'  OR I.COD_TIPO_ELEMENTO='B')" for a type
            // A whose only subtype is B.
            if(_searchData.getCodElementType() != null && !_searchData.getCodElementType().equals("")){
            	if(cont != 0 && !cadena){
                    	whereQuery.append("(I.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
                    	// searchElementSubtypes runs its own hierarchical query on the same
                    	// connection for each type filter added here.
                    	whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "I.", _rqHeadData.getConn(), bundle));
                    	cadena = true;
                    }else{
                    	whereQuery.append("AND (I.COD_TIPO_ELEMENTO = '"+textoSql(_searchData.getCodElementType())+"' ");
                    	whereQuery.append(searchElementSubtypes(_searchData.getCodElementType(), "I.", _rqHeadData.getConn(), bundle));
                    }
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
            
           			// Too many rows surface as CenDynamicQueryTooManyRowsException, reported just
           			// below with code -1 and a fixed message.
           			lstViewCols = DynamicQueryObject.executeTempSentence(_rqHeadData.getConn(), "SELECT I.ID_SECUENCIAL_INVENTARIO FROM CENBDE_INVENTARIO I WHERE " + whereQuery.toString(), false);
           			// setDiscrim writes the field that searchElements, searchElementsVisual,
           			// searchElementGeneral, rellenarElement and rellenarElementVisual read through
           			// getDiscrim; "I" tells them each row holds only an inventory id.
           			setDiscrim("I");
           			chivato = true;
           			}catch(SQLException e){
           				Object[] errores = new Object [] {e.toString() };
           				// Database errors carry the full exception text into the
           				// ErrorWhileOperatingDatabase message with code -100.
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
   			// Unlike the other two branches, too many rows are not caught here but by the handler
   			// at the end of the method, which raises the same code -1 message.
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
            
           lstViewCols = DynamicQueryObject.executeTempSentence(_rqHeadData.getConn(), "SELECT I.ID_SECUENCIAL_INVENTARIO,H.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS H, CENBDE_INVENTARIO I WHERE " + whereQuery.toString() + " AND H.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO", false);
              setDiscrim("HI");
                }catch(SQLException e){
   				Object[] errores = new Object [] {e.toString() };
   				throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", errores), -100L);
   			}
   			}
          	
          // Empty when no branch ran or the query matched nothing; the callers check the size
          // before reading getDiscrim.
          return lstViewCols;
		}
          	catch(CenDynamicQueryTooManyRowsException e){{
        		throw new BusinessRuleException("Se ha excedido el m\u00ef\u00bf\u00bdximo n\u00ef\u00bf\u00bdmero de registros recuperados. Por favor, concrete m\u00ef\u00bf\u00bds la b\u00ef\u00bf\u00bdsqueda", -1L);
                    }
          	}catch(SQLException e)
          	{
          		Object[] errores = new Object [] {e.getMessage()};
          		// SQLExceptions raised outside the branch handlers land here and are reported with
          		// the exception message and code -100.
          		throw new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase", errores), -100L);
          	}
          	catch(BusinessRuleException e){
          		throw e;
          	}
          	catch(Exception e){
          		// Covers failures such as the NumberFormatException from numeroSql or the
          		// identifier type parse, reported with code -1.
          		throw new BusinessRuleException(e.getMessage(), -1L);
          	}

 	} 

	/* Literal de texto SQL: duplica las comillas simples del valor. */
	private static String textoSql(String valor) {
		// Example: it's becomes it''s. A null value stays null, which string concatenation then
		// writes as the word null.
		return valor == null ? null : valor.replaceAll("'", "''");
	}

	/* Literal numerico SQL: el valor debe ser un numero. */
	private static String numeroSql(String valor) {
		// Trims and parses with BigDecimal, so " 42 " becomes 42 and 1e3 becomes 1E+3; a null or
		// non-numeric value throws, and callers report that through their generic handler with
		// code -1.
		return new java.math.BigDecimal(valor.trim()).toString();
	}

	/**
	 * Builds one DataGeneral row from an element entity. getTipoInfoRetornada chooses the set of
	 * element fields: 1 gives identity, type, level, lock and states, 2 adds the company id and
	 * name. With any other value only the inventory part is filled. Boolean flags become the
	 * strings "1" and "0", and the element's three flags also select its state code.
	 */
	public IDetalleResult.DataGeneral.Row rellenarXMLElementos(CenRqHeaderData pHeader, CenBdiSearchElementsData cenBdiSearchElementsData, CenbdeElementos cenbdeElmntPers) throws InvalidResult, InvalidRequest, BusinessRuleException {
		
		Log objLogger = null;
	  	IDetalleResult.DataGeneral.Row rowSalida = null;
	  	CenBdiResourceBundle objRBundle = null;
			
		try	{
			objRBundle = (CenBdiResourceBundle) CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(pHeader.getLanguage().getLanguageCode(), pHeader.getCountry().getCountryCode()));
			objLogger = Log.getInstance();
		
		CenbdeInventario cenbdeInventPers = new CenbdeInventario();
		CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
		rowSalida = new IDetalleResult.DataGeneral.Row();
		String stadoA = "0";
		String stadoLD = "0";
		String stadoB = "0";
		String nomEmpresa = "";
		int infoRetornada =0;
		// A null or non-numeric returned-information type throws here and is reported with code
		// -1.
		infoRetornada = new Integer(cenBdiSearchElementsData.getTipoInfoRetornada()).intValue();
		
		
		switch (infoRetornada) {
			case 1:
				rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
				rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
				rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
				rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
				rowSalida.setTypeElement(cenbdeElmntPers.getCodTipoElemento());
				rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
				rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
				// stadoA, stadoLD and stadoB keep the string forms of the flags because they are
				// reused to build the state query below.
				if(cenbdeElmntPers.getCodEstadoActivo()){
				     stadoA="1";
				}else{
				     stadoA="0";
				}
				rowSalida.setStateActiveFuntional(stadoA);
				if(cenbdeElmntPers.getCodEstadoDisponible()){
				     stadoLD="1";
				}else{
				     stadoLD="0";
				}
				rowSalida.setStateAvailableFuntional(stadoLD);
				if(cenbdeElmntPers.getCodEstadoBorrado()){
				     stadoB="1";
				}else{
				     stadoB="0";
				}
				rowSalida.setStateDeleteFuntional(stadoB);
			
				// The three flags select the row of CenbdtRelacionesEstados whose VALOR_ columns
				// match, restricted to DISCRIMIN 'H'. For an active, available, not deleted
				// element the filter is VALOR_BORRADO = 0, VALOR_LEVANTADO_DISPONIBLE = 1 and
				// VALOR_ACTIVO = 1; the first matching row gives the state code and no match gives
				// "".
				String where = "VALOR_BORRADO = "+stadoB+" AND "+
												" VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
												" VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
			
				Vector lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");
				
				break;
			case 2:
				rowSalida.setIdCompany(String.valueOf(cenbdeElmntPers.getIdSecuencialEmpresa()));	
				rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
				rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
				rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
				rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
				rowSalida.setTypeElement(cenbdeElmntPers.getCodTipoElemento());
				// The company is taken with elementAt(0) without a size check, so an element whose
				// company row is missing throws ArrayIndexOutOfBoundsException, reported by the
				// outer handler with code -1.
				cenbdeEmpPers=(CenbdeEmpresa)cenbdeEmpPers.search(pHeader.getConn(),"ID_SECUENCIAL_EMPRESA = " + 
							 	  		 cenbdeElmntPers.getIdSecuencialEmpresa() + "","").elementAt(0);		
				
				nomEmpresa = cenbdeEmpPers.getNomEmpresa();				
				rowSalida.setNameCompany(nomEmpresa);
				if(cenbdeElmntPers.getCodEstadoActivo()){
						      stadoA="1";
				}else{
					  stadoA="0";			
				}		
				rowSalida.setStateActiveFuntional(String.valueOf(stadoA));
				if(cenbdeElmntPers.getCodEstadoDisponible()){
								stadoLD="1";
				}else{
						stadoLD="0";
				}
				rowSalida.setStateAvailableFuntional(String.valueOf(stadoLD));
				if(cenbdeElmntPers.getCodEstadoBorrado()){
						      stadoB="1";
				}else{
					  stadoB="0";
				}
				rowSalida.setStateDeleteFuntional(stadoB);
				
				where = "VALOR_BORRADO = "+stadoB+" AND "+
						" VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
						" VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
				
				lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");
				
				rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
				rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
				
				break;
		}
 
		
					
		// An inventory id of 0 is treated as no inventory, and every inventory field of the row is
		// set to the empty string.
		if (new Long(cenbdeElmntPers.getIdSecuencialInventario()) == null  ||
				cenbdeElmntPers.getIdSecuencialInventario() == 0) {
				rowSalida.setCodInventory("");
				rowSalida.setNameInventory("");
				rowSalida.setItem("");
				rowSalida.setOptimistLockInvent("");
				rowSalida.setStateActiveInventory("");
				rowSalida.setStateRaisedInventory("");
				rowSalida.setStateDeleteInventory("");
				rowSalida.setIdInventory("");
			} else {
				rowSalida.setIdInventory(String.valueOf(cenbdeElmntPers.getIdSecuencialInventario()));
				// The linked inventory is read by its id; case 1 also replaces the element type
				// written earlier with the inventory's COD_TIPO_ELEMENTO, while case 2 adds the
				// element class and keeps the element's type.
				cenbdeInventPers = (CenbdeInventario)cenbdeInventPers.read(pHeader.getConn(),cenbdeElmntPers.getIdSecuencialInventario());
		
				switch (infoRetornada) {
					case 1:
						rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
						rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
						rowSalida.setItem(cenbdeInventPers.getItem());
						rowSalida.setTypeElement(cenbdeInventPers.getCodTipoElemento());
						rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
						if(cenbdeInventPers.getCodEstadoActivo()){
								stadoA="1";
						}else{
								stadoA="0";
						}
						rowSalida.setStateActiveInventory(stadoA);
						if(cenbdeInventPers.getCodEstadoLevantado()){
									stadoLD="1";
						}else{
									stadoLD="0";
						}
						rowSalida.setStateRaisedInventory(stadoLD);	
						if(cenbdeInventPers.getCodEstadoBorrado()){
									stadoB="1";
						}else{
									stadoB="0";
						}
						rowSalida.setStateDeleteInventory(stadoB);								
						break;
					case 2:		
						rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
						rowSalida.setClassElement(cenbdeInventPers.getCodClaseElemento());
						rowSalida.setItem(cenbdeInventPers.getItem());
						rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
						rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
						if(cenbdeInventPers.getCodEstadoActivo()){
								stadoA="1";
						}else{
								stadoA="0";
						}
						rowSalida.setStateActiveInventory(stadoA);
						if(cenbdeInventPers.getCodEstadoLevantado()){
									stadoLD="1";
						}else{
									stadoLD="0";
							} 
						rowSalida.setStateRaisedInventory(stadoLD);		
						if(cenbdeInventPers.getCodEstadoBorrado()){
									stadoB="1";
						}else{
									stadoB="0";
						}
						rowSalida.setStateDeleteInventory(stadoB);									
						break;
				}
					
			}	

		} catch (SQLException e) {
			Object[] lArgs = {e.getMessage()};
			// objRBundle is assigned first in the try, so it is available to format this message
			// once the bundle has loaded.
			throw new BusinessRuleException(objRBundle.getString("ErrorWhileOperatingDatabase",lArgs), -100L);    
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(),-1L);
		}
				
		return rowSalida;
	}
	
	/**
	 * Counterpart of rellenarXMLElementos that starts from an inventory entity: inventory fields
	 * come from the argument and element fields from the first CENBDE_ELEMENTOS row pointing at
	 * that inventory, or blanks when none does. getTipoInfoRetornada chooses the field set in the
	 * same way, 1 or 2, and nothing is filled for other values.
	 */
	public IDetalleResult.DataGeneral.Row rellenarXMLInventario(CenRqHeaderData pHeader,CenBdiSearchElementsData cenBdiSearchElementsData,CenbdeInventario cenbdeInventPers) throws InvalidResult, BusinessRuleException, InvalidRequest {
		
		Log objLogger = null;
		IDetalleResult.DataGeneral.Row rowSalida = null;
		ResourceBundle objRBundle = null;
		CenDynamicQueryTooManyRowsException objTooManyRows = null;
			
	try	{		
		objRBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(pHeader.getLanguage().getLanguageCode(), pHeader.getCountry().getCountryCode()));
		objTooManyRows = new CenDynamicQueryTooManyRowsException();
		objLogger = Log.getInstance();
		
		CenbdeElementos cenbdeElmntPers = new CenbdeElementos();
		CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
		String stadoA = "0";
		String stadoLD = "0";
		String stadoB = "0";
		String nomEmpresa = "";
		rowSalida = new IDetalleResult.DataGeneral.Row();
		Vector eltos = new Vector();
		int infoRetornada = 0;
		infoRetornada = new Integer(cenBdiSearchElementsData.getTipoInfoRetornada()).intValue();
	  	ArrayList lstViewState = null;
		RegOutBD reg = null;
      	Vector eltos1= new Vector();

		switch (infoRetornada) {
			case 1:
				rowSalida.setIdInventory(String.valueOf(cenbdeInventPers.getIdSecuencialInventario()));
				rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
				rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
				rowSalida.setItem(cenbdeInventPers.getItem());
				rowSalida.setTypeElement(cenbdeInventPers.getCodTipoElemento());
				rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
				if(cenbdeInventPers.getCodEstadoActivo()){
					stadoA="1";
				}else{
				    stadoA="0";
				}
				rowSalida.setStateActiveInventory(stadoA);
				if(cenbdeInventPers.getCodEstadoLevantado()){
					stadoLD="1";
				}else{
				     stadoLD="0";
				}
				rowSalida.setStateRaisedInventory(stadoLD);
				if(cenbdeInventPers.getCodEstadoBorrado()){
					stadoB="1";
				}else{
					stadoB="0";
				}
				rowSalida.setStateDeleteInventory(stadoB);
			
				// The state code is looked up with the inventory's flags, the raised flag standing
				// in for the available one, still against DISCRIMIN 'H'; an active, raised, not
				// deleted inventory queries VALOR_BORRADO = 0, VALOR_LEVANTADO_DISPONIBLE = 1 and
				// VALOR_ACTIVO = 1.
				String where = "VALOR_BORRADO = "+stadoB+" AND "+
						   " VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
						   " VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
			
				Vector lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");
				// Only the first element pointing at this inventory is shown; further elements
				// sharing the same inventory do not appear in the row.
				eltos1 = cenbdeElmntPers.search(pHeader.getConn(),"ID_SECUENCIAL_INVENTARIO = " +cenbdeInventPers.getIdSecuencialInventario(),"");
					
				if (eltos1 == null || eltos1.size() == 0) {
					rowSalida.setIdFuntional("");
					rowSalida.setNameFuntional("");
					rowSalida.setFuntionalParent("");
					rowSalida.setCodFuntional("");
					rowSalida.setNumLevel("");
					rowSalida.setOptimistLockElement("");
					rowSalida.setStateActiveFuntional("");
					rowSalida.setStateAvailableFuntional("");
					rowSalida.setStateDeleteFuntional("");
				} else {
						cenbdeElmntPers = (CenbdeElementos)eltos1.elementAt(0);
						rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
						rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
						rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
						rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
						rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
						rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
				
						if(cenbdeElmntPers.getCodEstadoActivo()){
							rowSalida.setStateActiveFuntional("1");
						}else{
							rowSalida.setStateActiveFuntional("0");
						}
						if(cenbdeElmntPers.getCodEstadoDisponible()){
							rowSalida.setStateAvailableFuntional("1");
						}else{
				     		rowSalida.setStateAvailableFuntional("0");
						}
						if(cenbdeElmntPers.getCodEstadoBorrado()){
				     		rowSalida.setStateDeleteFuntional("1");
						}else{
				     		rowSalida.setStateDeleteFuntional("0");
						}	
					}
				break;

			case 2:
		    	rowSalida.setIdCompany(String.valueOf(cenbdeInventPers.getIdSecuencialEmpresa()));
				rowSalida.setIdInventory(String.valueOf(cenbdeInventPers.getIdSecuencialInventario()));
				rowSalida.setCodInventory(cenbdeInventPers.getCodInventario());
				rowSalida.setNameInventory(cenbdeInventPers.getNomInventario());
				rowSalida.setClassElement(cenbdeInventPers.getCodClaseElemento());
				rowSalida.setTypeElement(cenbdeInventPers.getCodTipoElemento());
				rowSalida.setItem(cenbdeInventPers.getItem()); 					   					   
				rowSalida.setOptimistLockInvent(String.valueOf(cenbdeInventPers.getOptimistLock()));
				// Unlike the element version, a missing company does not throw here: the company
				// name then comes from the blank CenbdeEmpresa created above.
				eltos1=(Vector)cenbdeEmpPers.search(pHeader.getConn(),"ID_SECUENCIAL_EMPRESA = " + 
								 	  		cenbdeInventPers.getIdSecuencialEmpresa() + "","");
				if (eltos1!=null && eltos1.size() > 0) {
					cenbdeEmpPers=(CenbdeEmpresa)eltos1.elementAt(0);	
				}
									 	  								
				eltos1.removeAllElements();												
				nomEmpresa = cenbdeEmpPers.getNomEmpresa();				
				rowSalida.setNameCompany(nomEmpresa);
				if(cenbdeInventPers.getCodEstadoActivo()){
					stadoA="1";
				}else{
					stadoA="0"; 				
				}
				rowSalida.setStateActiveInventory(stadoA);
				if(cenbdeInventPers.getCodEstadoLevantado()){
					stadoLD="1";
				}else{
				    stadoLD="0"; 
				}
				rowSalida.setStateRaisedInventory(stadoLD);
				if(cenbdeInventPers.getCodEstadoBorrado()){
					stadoB="1";
				}else{
				    stadoB="0";
				}
				rowSalida.setStateDeleteInventory(stadoB);
			
				where = "VALOR_BORRADO = "+stadoB+" AND "+
											" VALOR_LEVANTADO_DISPONIBLE =  "+stadoLD+" AND "+
											" VALOR_ACTIVO = "+stadoA+" AND DISCRIMIN = 'H'";
				
			
				lstStates = CenbdtRelacionesEstados.search(pHeader.getConn(),where,null);
				if (lstStates != null && !lstStates.isEmpty()) {
					CenbdtRelacionesEstados relacionesEstados = (CenbdtRelacionesEstados)lstStates.elementAt(0);
					rowSalida.setStateElement(relacionesEstados.getCodEstado());
				} else
					rowSalida.setStateElement("");

				eltos1 = cenbdeElmntPers.search(pHeader.getConn(),"ID_SECUENCIAL_INVENTARIO = " +cenbdeInventPers.getIdSecuencialInventario(),"");
				
				if (eltos1 == null || eltos1.size() == 0) {
					rowSalida.setIdFuntional("");
					rowSalida.setNameFuntional("");
					rowSalida.setFuntionalParent("");
					rowSalida.setCodFuntional("");
					rowSalida.setNumLevel("");
					rowSalida.setOptimistLockElement("");
					rowSalida.setStateActiveFuntional("");
					rowSalida.setStateAvailableFuntional("");
					rowSalida.setStateDeleteFuntional("");
				} else {
					cenbdeElmntPers = (CenbdeElementos)eltos1.elementAt(0);					
					rowSalida.setIdFuntional(String.valueOf(cenbdeElmntPers.getIdSecuencialElementos()));
					rowSalida.setNameFuntional(cenbdeElmntPers.getNomFuncional());
					rowSalida.setFuntionalParent(cenbdeElmntPers.getCodFuncionalPadre());
					rowSalida.setCodFuntional(cenbdeElmntPers.getCodFuncional());
					rowSalida.setNumLevel(String.valueOf(cenbdeElmntPers.getNumNivel()));
				
					rowSalida.setOptimistLockElement(String.valueOf(cenbdeElmntPers.getOptimistLock()));
					if(cenbdeElmntPers.getCodEstadoActivo()){
							rowSalida.setStateActiveFuntional("1");
					}else{
				     		rowSalida.setStateActiveFuntional("0");
					}
					if(cenbdeElmntPers.getCodEstadoDisponible()){
				        	rowSalida.setStateAvailableFuntional("1");
					}else{
				        	rowSalida.setStateAvailableFuntional("0");
					}
					if(cenbdeElmntPers.getCodEstadoBorrado()){
							rowSalida.setStateDeleteFuntional("1");
					}else{
				     		rowSalida.setStateDeleteFuntional("0");
					}	
				}
				break;
		}

		} catch (SQLException e) {
			Object[] lArgs = {e.getMessage()};
			throw new BusinessRuleException(((CenBdiResourceBundle) objRBundle).getString("ErrorWhileOperatingDatabase",lArgs), -100L);    
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(),-1L);
		}
		
		return rowSalida;

	}

	/**
	 * Takes the identifiers found by a search, places them relative to the reference node named in
	 * the request and filters the outcome by the requested characteristics. With discrim "I" the
	 * identifiers are inventory ids passed on as they are; otherwise they go with the company id
	 * and the reference element id to a GCQS hierarchy query, and the element ids it returns are
	 * kept. Returns what elementCharact keeps, or an empty Vector when nothing was found.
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
			bundle = ResourceBundle.getBundle(
									"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
									new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode() ) );
			logInstance = Log.getInstance();
			IDetalleResult.DataGeneral iResulGen = new IDetalleResult.DataGeneral();
			IDetalleResult.DataGeneral.Row iFila = new IDetalleResult.DataGeneral.Row();
			int tipo = 0;
			int vSize = 0;
			// A null or non-numeric identifier type throws here and reaches the final handler with
			// code -1.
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

			// Each identifier type is reduced to a company id and a reference element id, secElto:
			// 0 uses the company with secElto -1, 1 a functional code within the company, 2 an
			// inventory code and its linked element, 3 an element id and 4 an inventory id. A
			// lookup that finds nothing leaves the blank entity created above in use, and any
			// other type leaves both values at 0.
			switch (tipo) {
				// Si tipo identificador es 0
				case 0:
						// -1 is the reference element of a company-wide search and is passed on as
						// the text "-1".
						secElto = -1;
						// Buscamos en tabla Empresa pers. por el cod
						eltos1 = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(searchElementsData.getCompany()).replace("'", "''") + "'", "");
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
						// The identifier was parsed just above with new Long, which throws
						// NumberFormatException for a non-numeric value, reported with code -1.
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
				// Inventory ids are copied as Strings, the form elementCharact treats as inventory
				// ids.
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
					// The GCQS query receives one argument set: company id, the whole identifier
					// array, reference element id and the identifier type flag added below.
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

					// The query runs under the user, profile, language and country taken from the
					// header, on the header's connection set just after.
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
					// Each result entry pairs a query name with a ResultSet; every row's
					// ID_SECUENCIAL_ELEMENTOS above 0 is kept as a Long, so a NULL column, which
					// getLong returns as 0, is dropped.
					vSize = results.size();
					for (int p=0; p<vSize; p++)
					{
						Vector aux2 = (Vector)results.elementAt(p);
						String query_name = (String)aux2.elementAt(0);
						rset = (ResultSet) aux2.elementAt(1);
						while(rset.next())
						{
							long auxi = rset.getLong("ID_SECUENCIAL_ELEMENTOS");
							if(auxi > 0)
								lstEltos.addElement(new Long(auxi));
						}
					}
				}
				catch (GcqsQuerySystemException e)
				{
					Object[] registerNotFound_arg = new Object[]{e.getMessage()};
					// Query system failures are reported with the positive code 100, while the SQL
					// failures below use -100.
					throw new BusinessRuleException(
							(((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase",registerNotFound_arg)), 100L);
				}
				finally
				{
					// Only the ResultSet of the last result entry is still referenced here, so
					// that is the one closed; closeStatements releases the query system's
					// statements.
					if (rset != null)
						rset.close();
					if (querySystem != null)
						querySystem.closeStatements();
				}
			}
			// With no identifier left, elementCharact is skipped and the empty nuevosEltos created
			// above is returned.
			if(lstEltos != null && lstEltos.size()>0)
			{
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
			throw bre;
		}
		catch ( Exception e )
		{
			throw new BusinessRuleException(e.getMessage(), -1L);
		}

	}

// Para sacarnos el elemento con el codigo funcional que nos pasan
	public static CenbdeElementos searchElementByFuncCode(CenRqHeaderData header, String sFunctionalCode) throws SQLException{
		// Para hacer la sentencia a la base de datos y rellenar el objeto a devolver
		List<CenbdeElementos> lstElem = null;
		// Searches every company: the first element with this functional code is returned, or null
		// when the code is null or nothing matches. Apostrophes are doubled before the code is
		// quoted.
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
		// Checks the request for its identifier type, resolves the company and reference element
		// much as rellenarElement does, then runs the GCQS query CENBDI_BDI_JERARQUIA_POR_TIPO for
		// elements of getTypeElement. Each returned row becomes a Hashtable with Long values under
		// SECUENCIAL_ELEMENTOS and SECUENCIAL_INVENTARIO, whereas getJerarquicalPath stores
		// Strings under the same keys.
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
			// Identifier type 0 needs a company, 1 and 2 an identifier and a company, 3 and 4 an
			// all-digit identifier; any other type passes this switch unchecked. Every type needs
			// getTypeElement, checked after the switch.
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
							// isNumeric accepts digits only, so "12" passes while "-12" and "1.2"
							// fail with CorruptedData.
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
				// Only a company that exists sets secElto to -1; otherwise idEmpresa and secElto
				// both stay 0 and are sent to the query as "0".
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

			// Types 1 and 2 only resolve the company id here; a missing company leaves it at 0.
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
					// Type 2 turns the inventory code into the element linked to that inventory,
					// which is why the query is later told to read it as type 3.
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
				// The first argument is the company id for types 0, 1 and 2 and null for every
				// other type.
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
					// Type 0 sends its reference element, -1 or 0, together with its own type "0".
					aux.addElement(String.valueOf(secElto));
					aux.addElement(searchElementsData.getIdentifType());
				}
				else
				{
					// Types 1, 3 and 4 send the raw identifier with their own type, so for type 1
					// the functional code itself reaches the query.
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
					// Each row becomes a Hashtable holding both ids as Long; a NULL inventory id
					// is read by getLong as 0.
					while(rset.next())
					{
						h = new Hashtable();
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
			// One Hashtable per row, in the order the query returned them.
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

/*
 * Builds the chain of CENBDE_ELEMENTOS rows between two nodes, or the subtree under one node, and
 * returns it as Hashtables keyed SECUENCIAL_ELEMENTOS and SECUENCIAL_INVENTARIO. getIdentifType
 * picks how ValNodo1 and ValNodo2 are read: 1 functional code, 2 inventory code, 3 element id, 4
 * inventory id. Every type is reduced to codFuncional1, optionally codFuncional2, and idEmpresa
 * before any path is read.
 */
//  -------------------------------------------------- ---------------------------------
//  J E R A R Q U I C A L   P A T H
//  -------------------------------------------------- ---------------------------------
  public Vector getJerarquicalPath(CenRqHeaderData headerData, CenBdiSearchElementsData theData)
      throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    //Useful variables
    Log log = null;
    DetailResultDOMImpl rs_detail = null;
    Vector lstEltos = null;

    CenBdiResourceBundle myResourceBundle = null;
    try
    {
			// Loaded first because every check below formats its message from this bundle.
			myResourceBundle = (CenBdiResourceBundle)ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(headerData.getLanguage().getLanguageCode(),headerData.getCountry().getCountryCode()));

      //Useful singleton
      log = Log.getInstance();

      rs_detail = new DetailResultDOMImpl();
			CenbdeInventario cenbdeInventPers = new CenbdeInventario();
      CenbdeElementos cenbdeEltosPers = new CenbdeElementos();
      CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
      String codFuncional1 = "";
      String codFuncional2 = "";
      Vector nodo = new Vector();
      String idEmpresa = "";
      new IDetailResult.Code();
			new CenBdiGetElementDetailHelper();
			ArrayList lstViewEltos = new ArrayList();
      lstEltos = new Vector();
			Vector lstInventario = new Vector();
      Vector lstCodFun = new Vector();
      RegOutBD reg = null;

      long idSecEltos = 0;
      Vector companias = new Vector();
      boolean numerico = false;
      Vector nodo2 = null;
      Vector hj = null;
      Vector eltos1 = new Vector();
      int tipoInfor = 0;
      int vSize = 0;
      //Validations
      theData.validateHierarchicalPathData(myResourceBundle);

      //Identifications code
      if (((theData.getIdentifType() == null) || (theData.getIdentifType().equals(""))) &&
          ((theData.getIdentif() == null) || (theData.getIdentif().equals(""))) &&
          ((theData.getValNodo1() == null) || (theData.getValNodo1().equals(""))))
      {
        // Reached only when identifier type, identifier and first node value are all missing; like
        // most checks in this method it fails with code -100.
        Object[] idSecNotFound_arg =
        {
          "Identificacion del nodo inicial"}
        ;
        throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),
            -100L);
      }

      if((theData.getIdentifType() == null) || (theData.getIdentifType().equals("")))
      {
        Object[] idSecNotFound_arg =
        {
          "Tipo de identificacion del nodo inicial"}
        ;
        throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),
            -100L);
      }

      if((theData.getTipoInfoRetornada() == null) || (theData.getTipoInfoRetornada().equals("")))
      {
        Object[] idSecNotFound_arg =
        {
          "Tipo de informacion retornada"}
        ;
        throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
      }
      // Types other than 1 to 4 match no case and leave lstViewEltos empty, so without a second
      // node the result is an empty Vector.
      tipoInfor = (new Integer(theData.getIdentifType())).intValue();
      Hashtable h = null;
      switch (tipoInfor)
      {
       case 1: //by functional code
         // Each case first requires the first node value, then resolves it to codFuncional1, the
         // company id and, without a second node, the rows of its whole subtree.
         if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "CODIGO FUNCIONAL del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //Existencia del código funcional inicial.
           if((theData.getCompany() == null) || (theData.getCompany().equals("")))
           {
             Object[] idSecNotFound_arg =
             {
               "CODIGO COMPANIA"}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
             throw bRule;
           }
           else
           {
             codFuncional1 = theData.getValNodo1();
             //ID Empresa
             companias = CenbdeEmpresa.search(headerData.getConn(),"COD_EMPRESA = '"+theData.getCompany().replace("'", "''")+"'","");
             // An unknown company is an error here, unlike in the search methods, which fall back
             // to a blank company.
             if((companias == null) || (companias.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_EMPRESA: "+theData.getCompany()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
             idEmpresa = String.valueOf(cenbdeEmpPers.getIdSecuencialEmpresa());
             // The functional code is looked up in every company; only the subtree query below
             // restricts rows to ID_SECUENCIAL_EMPRESA.
             nodo = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1.replace("'", "''")+"'","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_FUNCIONAL: "+theData.getValNodo1()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;

             }
             cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
             idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
             if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
             {
               // The second node only has to exist; its code is kept as codFuncional2 for the path
               // query after the switch.
               nodo2 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+theData.getValNodo2().replace("'", "''")+"'","");
               if((nodo2 == null) || (nodo2.size() == 0))
               {
                 Object[] registerNotFound_arg=
                 {
                   "COD_FUNCIONAL: "+theData.getValNodo2()+""}
                 ;
                 BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
                 throw bRule;
               }

               codFuncional2 = theData.getValNodo2();

             }
             else //Retornar todos los descendientes
             {
               // Oracle hierarchical query: starts at the element found above and follows
               // COD_FUNCIONAL to COD_FUNCIONAL_PADRE downwards, so the start node and its
               // descendants are returned, limited to the company and sorted by functional code.
               // Columns are element id, inventory id and functional code.
               lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);

             }
           }
         }
         break;
			 
        case 2: //by inventory code

         if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "CODIGO INVENTARIO del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //Existencia del código Inventario inicial.
           if((theData.getCompany() == null) || (theData.getCompany().equals("")))
           {
             Object[] idSecNotFound_arg =
             {
               "CODIGO COMPANIA"}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
             throw bRule;

           }
           else
           {
             //ID Empresa
             companias = CenbdeEmpresa.search(headerData.getConn(),"COD_EMPRESA = '"+theData.getCompany().replace("'", "''")+"'","");
             if((companias == null) || (companias.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_EMPRESA: "+theData.getCompany()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
             idEmpresa = String.valueOf(cenbdeEmpPers.getIdSecuencialEmpresa());
             nodo = CenbdeInventario.search(headerData.getConn(),"COD_INVENTARIO = '"+theData.getValNodo1().replace("'", "''")+"'","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_INVENTARIO: "+theData.getValNodo1()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeInventPers = (CenbdeInventario)nodo.elementAt(0);

             // An inventory without a linked element cannot be placed in the hierarchy, so it is
             // rejected with RegisterNotFound.
             hj = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+cenbdeInventPers.getIdSecuencialInventario()+"","");
             if((hj == null) || (hj.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "ID_SECUENCIAL_INVENTARIO: "+cenbdeInventPers.getIdSecuencialInventario()+" no tiene asociado ningun hueco.No se puede mostrar la informacion"}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEltosPers = (CenbdeElementos)hj.elementAt(0);
             // From here the search works by functional code, taken from the element linked to the
             // inventory.
             codFuncional1 = cenbdeEltosPers.getCodFuncional();
             if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
             {
               nodo.removeAllElements();
               nodo = CenbdeInventario.search(headerData.getConn(),"COD_INVENTARIO = '"+theData.getValNodo2().replace("'", "''")+"'","");
               if((nodo == null) || (nodo.size() == 0))
               {
                 Object[] registerNotFound_arg=
                 {
                   "COD_INVENTARIO: "+theData.getValNodo2()+""}
                 ;
                 BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
                 throw bRule;
               }
               cenbdeInventPers = (CenbdeInventario)nodo.elementAt(0);
               eltos1 = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+cenbdeInventPers.getIdSecuencialInventario()+"","");
               // When the second inventory has no linked element, codFuncional2 stays empty and
               // the path step after the switch reports NoJerarquicalPath or returns an empty
               // Vector, depending on getShowMessage.
               if((eltos1 != null) && (eltos1.size() > 0))
               {
                 cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
                 codFuncional2 = cenbdeEltosPers.getCodFuncional();
               }
               eltos1.removeAllElements();

             }
             else//Retornar todos los descendientes
             {
               // Looks the element up again by the functional code just read from it, to get the
               // id where the subtree starts; the code comes from a stored row, so the search
               // finds at least that row.
               eltos1 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1+"'","");
               cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
               idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
               lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);
             }

           }
         }
         break;

       // Type 3: the first node is an element id and the company comes from that element, so no
       // company code is needed.
       case 3: //by functional id
          if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "ID FUNCIONAL del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //ID FUNCIONAL
           numerico = isNumeric(theData.getValNodo1());
           if(numerico == false)
           {
             Object[] corrupted_data =
             {
               "Para el ID FUNCIONAL del nodo inicial."}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
             throw bRule;
           }
           // The id is put into the SQL text only after isNumeric has confirmed it is all digits.
           nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_ELEMENTOS = "+theData.getValNodo1()+"","");
           if((nodo == null) || (nodo.size() == 0))
           {
             Object[] registerNotFound_arg=
             {
               "ID_SECUENCIAL_ELEMENTOS: "+theData.getValNodo1()+""}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
             throw bRule;
           }
           cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
           codFuncional1 = cenbdeEltosPers.getCodFuncional();
           idEmpresa = String.valueOf(cenbdeEltosPers.getIdSecuencialEmpresa());
           if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
           {
             nodo.removeAllElements();
             // The second node must also be an all-digit element id.
             numerico = isNumeric(theData.getValNodo2());
             if(numerico == false)
             {
               Object[] corrupted_data =
               {
                 "Para el ID INVENTARIO del segundo nodo."}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
               throw bRule;
             }
             nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_ELEMENTOS = "+theData.getValNodo2()+"","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "ID_SECUENCIAL_ELEMENTOS: "+theData.getValNodo2()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
             codFuncional2 = cenbdeEltosPers.getCodFuncional();

           }
           else//Retornar todos los descendientes
           {
             eltos1 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1+"'","");
             if((eltos1 != null) && (eltos1.size() > 0))
             {
               cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
               idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
             }
             lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);
           }
         }
         break;

       // Type 4 works like type 3, but both node values are inventory ids, each resolved to the
       // first element linked to it.
       case 4: //by inventory id

         if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "ID INVENTARIO del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //ID INVENTARIO
           numerico = isNumeric(theData.getValNodo1());
           if(numerico == false)
           {
             Object[] corrupted_data =
             {
               "Para el ID INVENTARIO del nodo inicial."}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
             throw bRule;

           }
           nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+theData.getValNodo1()+"","");
           if((nodo == null) || (nodo.size() == 0))
           {
             Object[] registerNotFound_arg=
             {
               "ID_SECUENCIAL_INVENTARIO: "+theData.getValNodo1()+""}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
             throw bRule;
           }

           cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
           codFuncional1 = cenbdeEltosPers.getCodFuncional();
           idEmpresa = String.valueOf(cenbdeEltosPers.getIdSecuencialEmpresa());
           if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
           {
             nodo.removeAllElements();
             numerico = isNumeric(theData.getValNodo2());
             if(numerico == false)
             {
               Object[] corrupted_data =
               {
                 "Para el ID INVENTARIO del segundo nodo."}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
               throw bRule;
             }
             nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+theData.getValNodo2()+"","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "ID_SECUENCIAL_INVENTARIO: "+theData.getValNodo2()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
             codFuncional2 = cenbdeEltosPers.getCodFuncional();

           }
           else//Retornar todos los descendientes
           {
             eltos1 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1+"'","");
             if((eltos1 != null) && (eltos1.size() > 0))
             {
               cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
             }
             idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
             lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);
           }
         }

       break;
      } //aqui termina el switch de identificacion del elemento
      
      // Without a second node the subtree rows are turned into Hashtables under the same keys the
      // path branch uses.
      if(theData.getValNodo2() == null || theData.getValNodo2().equals("")) //no tiene segundo nodo
      {
      	Hashtable ha = null;
      	vSize = lstViewEltos.size();
      	String id_eltos1 = "";
      	String id_invent1 = "";
      	String cod_fun = "";
      	for (int r=0;r< vSize;r++)
      	{
        	ha = new Hashtable();
        	// Columns are read in SELECT order: element id, inventory id, functional code. All
        	// values are Strings, and a NULL inventory id becomes "" so fillString writes no
        	// inventory row for it.
        	reg = (RegOutBD)lstViewEltos.get(r);
					id_eltos1 = (String)reg.getString();
					ha.put("SECUENCIAL_ELEMENTOS",id_eltos1);
					id_invent1 = (String)reg.getString();
					if (id_invent1==null)
					{
						id_invent1 ="";
					}
					ha.put("SECUENCIAL_INVENTARIO",id_invent1);
          cod_fun = (String)reg.getString();
					lstEltos.addElement(ha);
					lstInventario.addElement(id_invent1);
          lstCodFun.addElement(cod_fun);
      	}
      }
      else
      {
	      GcqsQuerySystem querySystem = null;
	      // A path from a node to itself is refused: with getShowMessage "1" the bundle message
	      // CantMakeTheActionInTable is raised, with any other text that text becomes the message,
	      // and with null an empty result is returned.
	      if (codFuncional1.equals(codFuncional2))
	      {
	        if(theData.getShowMessage() != null)
	        {
	          if(theData.getShowMessage().equals("1"))
	          {
	            Object[] cantAction =
	            {
	              "Mostrar el camino del "+codFuncional1+" al "+codFuncional1+"","CENBDE_ELEMENTOS",", porque no existe el camino desde un hasta si mismo"}
	            ;
	            throw new BusinessRuleException(myResourceBundle.getString("CantMakeTheActionInTable",cantAction),-100L);
	          }
	          else
	          {
	            throw new BusinessRuleException(theData.getShowMessage(),-100L);
	          }
	        }
	        else
	        {
	          return lstEltos;
	        }
	      }
	      ResultSet rset = null;
	      try
	      {
	        Vector _argumentsValues = new Vector();

	        String str_methodName = "CENBDI_BDI_INFO_CAMINO";//nombre del método en GCQS_METHODS
	        Vector results = null;
	        _argumentsValues = new Vector();
	        
	        // A second node without a functional code, as in type 2 with no linked element,
	        // follows the same three-way getShowMessage rule, using NoJerarquicalPath.
	        if (codFuncional1.equals("") || codFuncional2.equals(""))
	        {
	          if(theData.getShowMessage() != null)
	          {
	            if(theData.getShowMessage().equals("1"))
	            {
	              String[] registerNotFound_arg = new String[2];
	              registerNotFound_arg[0] = theData.getValNodo1();
	              registerNotFound_arg[1] = theData.getValNodo2();
	              String errorNotFound = myResourceBundle.getString("NoJerarquicalPath", registerNotFound_arg);
	              BusinessRuleException e = new BusinessRuleException(errorNotFound,-100L);
	              throw e;
	            }
	            else
	            {
	              throw new BusinessRuleException(theData.getShowMessage(),-100L);
	            }
	          }
	          return new Vector();
	        }
	        else
	        {
	          Vector aux = new Vector();
	          // Argument order is company id, second node code, first node code.
	          aux.addElement(idEmpresa);
	          aux.addElement(codFuncional2);
	          aux.addElement(codFuncional1);
	          _argumentsValues.addElement(aux);
	          querySystem = new GcqsQuerySystem(str_methodName,_argumentsValues,headerData.getUser().getId(),headerData.getUser().getName(),headerData.getProfile().getId(),headerData.getLanguage().getLanguageCode(),headerData.getCountry().getCountryCode());
	          querySystem.setConnection(headerData.getConn());
	          querySystem.execute();
	          results = querySystem.getResults();
	          vSize = results.size();
	          int t = 0;
	          for (int i=0;i< vSize;i++)
	          {
	          	Vector aux2 = (Vector) results.elementAt(i);
	            String queryName  = (String)aux2.elementAt(0);
	            rset = ((ResultSet)aux2.elementAt(1));
	            t = 0;
	            // Here ids come from getLong and are turned into Strings, so a NULL inventory id
	            // becomes "0" instead of the "" of the subtree branch.
	            while(rset.next())
	            {
	                h = new Hashtable();
	                String idVal1 = "";
	                String idVal2 = "";
	                String cElto = "";
	                long auxi = rset.getLong("ID_SECUENCIAL_ELEMENTOS");
	                idVal1 = String.valueOf(auxi);
	                h.put("SECUENCIAL_ELEMENTOS",idVal1);
	                long auxi2 = rset.getLong("ID_SECUENCIAL_INVENTARIO");
	                idVal2 = String.valueOf(auxi2);
	                h.put("SECUENCIAL_INVENTARIO",idVal2);
	                cElto = rset.getString("COD_FUNCIONAL");
	                lstCodFun.addElement(cElto);
									lstEltos.addElement(h);
	            }

	          }


	        }


	      }
	      catch (GcqsQuerySystemException e)
	      {
	      	Object[] registerNotFound_arg = {e.getMessage()};
    			throw new BusinessRuleException(myResourceBundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg ),100L);
	      }

	      finally
	      {
	        if (rset != null)
	        {
	          rset.close();
	        }
	        if (querySystem != null)
	        {
	          querySystem.closeStatements();
	        }
	      }
      // The path is accepted only when the first code returned starts with codFuncional1: with
      // "A1", a first row "A1.03" or "A10" passes, while "B2" or no row at all discards the
      // result. A rejection follows the getShowMessage rule above, and with null an empty Vector
      // is returned.
      String firstElement = null;
      if (lstCodFun.size()>0)
      {
        firstElement = (String)lstCodFun.elementAt(0);

      }
      if (firstElement == null ||(firstElement!= null && !(firstElement.startsWith(codFuncional1))))
      {
        lstEltos = new Vector();
        if(theData.getShowMessage() != null)
        {
          if(theData.getShowMessage().equals("1"))
          {
            Object[] registerNotFound_arg=
            {
              codFuncional1,codFuncional2}
            ;
            throw new BusinessRuleException(myResourceBundle.getString("NoJerarquicalPath", registerNotFound_arg),-100L);
          }
          else
          {
            throw new BusinessRuleException(theData.getShowMessage(),-100L);
          }
        }
      }
      
    }

    }//fin try
    catch (BusinessRuleException e)
    {
      // Business errors pass through unchanged; SQL errors get code -100 and any other exception
      // code -1.
      throw e;
    }

    catch (SQLException e)
    {
    	Object[] registerNotFound_arg = {e.getMessage()};
			throw new BusinessRuleException(myResourceBundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg ),-100L);
    }
    catch (Exception e)
    {
      throw new BusinessRuleException(e.getMessage(), -1L);
    }

    String idEltos = "";
    String s = "";
    return lstEltos;
  }

    /**
     * Returns a two-entry Vector, code then description, for the technical characteristic
     * getCaractName of the inventory getSequentialInventory. The name is mapped through a GCQS
     * parameter query to an ID_TIPO_RESTO, whose CENBDE_TIPO_RESTO row gives the column name and
     * the decoding table; the value is then read from the element type's own table or from
     * CENBDE_VALOR_CARAC_TIPO and decoded when a decoding table is set. BusinessRuleException and
     * SQLException do not leave this method.
     */
    public Vector getTechnicalCharact( CenRqHeaderData header, 
											CenBdiSearchElementsData searchElementsData )  throws BusinessRuleException,
	  																		 											 InvalidResult {

		/**
		 * This method is used to obtain the technical characteristic
		 *
		 * @param header CenRqHeaderData, request header that gives the connection, user, profile, language and country.
		 * @param searchElementsData CenBdiSearchElementsData, contains the necessary information for the obtaining the technical characteristic (elements).
		 * @return  Vector, it is the Vector containing the obtained technical characteristic.
		 */
		Log logInstance = null;
    	CaractValueResultDOMImpl rs_value  = null;
		Vector lstCaract = null;
		ResourceBundle bundle = null;
    // valor and valorR live outside the try because the BusinessRuleException handler at the end
    // writes the result pair from them.
    String valor = "";
    String valorR = "";
		try    {
				/*
					 * "CenBdiResourceBundle". It obtains the resource of locale-corresponding content by making use of locale that contains the country code and
					 *  the language code. And the locale is found according to cenHeader, retrieving for this file name "CenBdiResourceBundle", being the same
					 *  one which will be returned if there is not file name for the other cases
				*/
				bundle = ResourceBundle.getBundle ( "com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
											new Locale ( header.getLanguage().getLanguageCode(), 
											header.getCountry().getCountryCode() ) );
				lstCaract  = new Vector();
				logInstance = Log.getInstance();
        rs_value = new CaractValueResultDOMImpl();
        // Instance entities
        // Type Element Entity instance
        CenbdeTipoElemento cenbdeTipEltoPers = new CenbdeTipoElemento();
        // Inventary Entity instance
        CenbdeInventario cenbdeInventPers = new CenbdeInventario();
        // Elements Entity instance
        CenbdeElementos cenbdeElemPers = new CenbdeElementos();
        // Type Rest Entity Instance
        CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
        // Value Characteristic type Entity Instance
        CenbdeValorCaracTipo valCaTipPers = new CenbdeValorCaracTipo();
        // Reference to CaractValueResult
        ICaractValueResult.Datos valorCarac = new ICaractValueResult.Datos();
        // Instance helper
        CenBdiTableViewsHelper tableViewsHelper = new CenBdiTableViewsHelper();
        // Tables and views Vector 
        ArrayList lstViewTab = new ArrayList();
        
        ResourceBundle errorBundle = null;
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
        		new Locale( header.getLanguage().getLanguageCode(),
        			header.getCountry().getCountryCode()) );
        // Variable to identify if it is numeric
				boolean numerico = false;
				// Rows read from the element table
				ArrayList lstViewEltos = new ArrayList();		
				int arrSize = 0;
				RegOutBD reg = null;
				RegOutBD reg1 = null;
				Vector eltos1 = new Vector();
				// tipo de resto, bandera
				boolean chivato = false;
				// Query System
			 	GcqsQuerySystem querySystem=null;
			// Cadena AUXILIAR
				String auxi = "";
				ResultSet rset = null;
			// Datos acceso base de datos
	      try	{
					// Se define el valor del metodo
					String str_methodName = "CENBDI_COMUN_CONSULTA_REF_COD_PARAM";
	        Vector results = null;
	        int vSize = 0;
					Vector _argumentsValues = new Vector();
					Vector aux = new Vector();
					// Concepto
					aux.addElement ( searchElementsData.getCaractName());	
					_argumentsValues.addElement(aux);
					// se crea el query
                	querySystem = new GcqsQuerySystem (str_methodName, _argumentsValues,
                                        header.getUser().getId(), header.getUser().getName(),
                                        header.getProfile().getId(), header.getLanguage().getLanguageCode(),
                                        header.getCountry().getCountryCode() );
	      querySystem.setConnection( header.getConn() );
	      querySystem.execute();
	      
	      results = querySystem.getResults();
	      vSize = results.size();
	      for (int p = 0; p < vSize; p++) {
					Vector aux2 = (Vector) results.elementAt(p);
					String queryName = (String) aux2.elementAt(0);
					
						// Se obtiene el ResultSet de la consulta ya presentada
						rset = (ResultSet) aux2.elementAt(1);
						
						
			        // Each row overwrites auxi, so the last row's CODIGO is used; with no rows
			        // auxi stays "" and that empty text is what goes into the CENBDE_TIPO_RESTO
			        // filter.
			        while (rset.next()) {
								// Se hace la asignacion de los campos de salida del ResultSet
									auxi = rset.getString("CODIGO");
							} 
	      }
				

				// Capturing the occurred errors in the layer	of persistence of data
				} catch (GcqsQuerySystemException exception) {
					// Parameters to be added in the detail of the exception
					Object [] registerNotFound_arg = { exception.getMessage() };
					// Raised inside the outer try, so the BusinessRuleException handler at the end
					// catches it and returns two empty strings.
					throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(
																							"ErrorWhileOperatingDatabase", 
																								registerNotFound_arg), 100 );
				} finally {
						if (rset != null)
							rset.close();
						if (querySystem != null)
							querySystem.closeStatements();
				}
				
				// Verification that the parameter is not null or equal to a empty String
			if ( searchElementsData.getSequentialInventory() == null  ||
						searchElementsData.getSequentialInventory().equals("") )  
			{  
				// Parameters to be added in the detail of the exception
				Object [] idSecNotFound_arg = { "ID SECUENCIAL INVENTARIO" };
				// Like every BusinessRuleException raised in the try, this one is caught by the
				// handler at the end, so a missing id produces two empty strings rather than an
				// error.
				throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString(
																				"ConceptIsEmptyInRequestXML", 
																						idSecNotFound_arg), -100 ); 
			}
				
				// Verificando si el tipo de objeto es numerico...
				numerico = isNumeric(searchElementsData.getSequentialInventory());
				// isNumeric and the BigDecimal conversion together accept digits only and drop
				// leading zeros: "0042" becomes 42.
				String idSecInventario = numerico ? toNumericLiteral(searchElementsData.getSequentialInventory()) : null;
				if (idSecInventario == null) {
					numerico = false;
				}
				// Si NO es numerico...		
				if ( numerico == false ) {
             // Parameters to be added in the detail of the exception
            Object [] corrupted_data = { "Para el ID INVENTARIO." };
            throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(
																							"CorruptedData",
																							corrupted_data), -100 );
				// En caso contrario
			}  else  {
      
        //    Cenbde_Inventario 
        //    Busqueda en la tabla inventario de todos los registros con un secuencial inventario dado
        eltos1 = CenbdeInventario.search (
                                header.getConn(),
                                "ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  ,
                                "" );    
        // Verificacion de la existencia de datos en el Vector eltos
        if (eltos1!= null && eltos1.size()> 0) 
            cenbdeInventPers = (CenbdeInventario) eltos1.elementAt(0);
        // Only the first inventory row is used; with none, the blank CenbdeInventario supplies the
        // type code for the next two lookups.
        eltos1.removeAllElements();
        
        //     Cenbde_Tipo_Elemento  
        //     Obtencion de la tabla  
        eltos1 = CenbdeTipoElemento.search (
                                header.getConn(),
                                "COD_TIPO_ELEMENTO = '"
                                +cenbdeInventPers.getCodTipoElemento() +"'"  ,
                                "" );        
        // Verificacion de la existencia de datos en el Vector eltos
        if (eltos1!= null && eltos1.size()> 0) 
           		cenbdeTipEltoPers = (CenbdeTipoElemento) eltos1.elementAt(0);
        eltos1.removeAllElements(); 
        
      //   Cenbde_Tipo_Resto  
      //   Obtencion del nombre de la caracteristica tecnica
      eltos1 = CenbdeTipoResto.search (
                              header.getConn(),
                              "ID_TIPO_RESTO = '"+auxi+"' AND COD_TIPO_ELEMENTO = '"+cenbdeInventPers.getCodTipoElemento() +"'" ,
                              "" );
      
      // Verificacion de la existencia de datos en el Vector eltos
      if (eltos1!= null && eltos1.size()> 0) 
      	cenbdeTipResPers = (CenbdeTipoResto) eltos1.elementAt(0);
      // idRest and decodContra below come from the first CENBDE_TIPO_RESTO row for this
      // ID_TIPO_RESTO and the inventory's element type, or from the blank entity when none
      // matches.
      eltos1.removeAllElements();
      // se obtiene la variable para la consulta
      
      long idRest = cenbdeTipResPers.getIdTipoResto();
      // Three cases follow. If the element type has its own table, the column named by the
      // characteristic is read there for this inventory. Otherwise, with a decoding table, the
      // value stored in CENBDE_VALOR_CARAC_TIPO is decoded through getTableViews. With neither,
      // the stored value becomes the description with an empty code.
      String decodContra =  cenbdeTipResPers.getDecodContra();
        // si la tabla de elementos no es nula...
				if (cenbdeTipEltoPers.getTablaElemento() != null  &&
						!cenbdeTipEltoPers.getTablaElemento().equals("") ) { 
                       
          // Se ejecuta la consulta sobre la tabla obtenida, con el id dado por el usuario
        	lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + cenbdeTipResPers.getNomCaracteristica()+" FROM "+cenbdeTipEltoPers.getTablaElemento()+" WHERE ID_SECUENCIAL_INVENTARIO = " + idSecInventario + "",false);
       	     		// Each row overwrites valor and valorR, so when the table has several rows for
       	     		// the inventory only the last pair reaches lstCaract.
       	     		arrSize = lstViewEltos.size();
							for(int r=0; r < arrSize; r++)  {
															// Obtiene todos los datos del arrayList que se puede tratar como
															// un vector y se guardan en la instancia de tipo RegOutBD
														reg = (RegOutBD) lstViewEltos.get(r);    
														// si el campo obtenido trae algo

												valor = reg.getString();
												// Se pregunta si hay algo en el combo
																if (valor == null)	{
																	// Se COLOCA el codigo
                  																	valorCarac.setCaractCode( "" );
                  																	// Se COLOCA la descripcion
                  																	valorCarac.setCaractValue( "" );
																	
																} else if (decodContra != null 
																		&& !decodContra.equals("")) {
																	 	// Se COLOCA la caracteristica codigo
                  																	valorCarac.setCaractCode( valor );
				  																// Obteniendo el listado con la descripcion a partir del
		  																		// codigo...
      		  																	lstViewTab = tableViewsHelper.getTableViews( header.getConn(), 
			  																											decodContra, 
				  																											valor, 
					  																										errorBundle );
										  										// Decoding: the first row returned by getTableViews
										  										// for the code supplies the description; chivato is
										  										// still false in this branch.
										  										if(lstViewTab != null && lstViewTab.size() > 0  && !chivato	)	{
													  										reg1 = (RegOutBD) lstViewTab.get(0);
							  														// The value kept is the one from the third read
							  														for(int i = 0; i < 3; i++)  {  
																
		  																		valorR = reg1.getString();
						  													}
				                                                        		// Se COLOCA la caracteristica 
          
                                                        		valorCarac.setCaractValue( valorR );
															} 
												  		} else {
			  												// Obteniendo el vector con la descripcion y el valor de la caracteristica
					  										// a partir de la instancia del inventario y el resto...
								  								eltos1 = CenbdeValorCaracTipo.search (
												  										header.getConn(),
														  								"ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  +" AND ID_TIPO_RESTO = " +idRest ,
																		  				"" );  
									  			 	  // Verificacion de la existencia de datos en el Vector eltos
      													if (eltos1!= null && eltos1.size()!= 0 ) {
				  											// Value found in the table and no decoding table:
				  											// the table value is the code and the stored
				  											// CENBDE_VALOR_CARAC_TIPO value the description.
				  											valCaTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
					  										valorR = valCaTipPers. getValorCaracteristica();                         		    
							  					   			 // Se COLOCA la caracteristica 
        		          
							        					    valorCarac.setCaractCode( valor );
          														// Se COLOCA la descripcion
          														valorCarac.setCaractValue( valorR );
													} else {
														// Nothing stored: the raw table value moves to the
														// description and the code is emptied.
														valorR = valor;
        		          valor = "";
  											 // Se COLOCA la caracteristica 
							        				    valorCarac.setCaractCode( valor );
          														// Se COLOCA la descripcion
          														valorCarac.setCaractValue( valorR );	
													}     	
								}          
							}    
				} else if (decodContra != null 
					&& !decodContra.equals("")) 
				{
		       // No element table but a decoding table: the stored value becomes the code and,
		       // when not empty, is decoded below.
		       eltos1 = CenbdeValorCaracTipo.search (
				  										header.getConn(),
						  								"ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  +" AND ID_TIPO_RESTO = " +idRest ,
										  				"" );  
													  			 	  // Verificacion de la existencia de datos en el Vector eltos
								      									if (eltos1!= null && eltos1.size()!= 0 ) {
				  											valCaTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
					  										valor = valCaTipPers. getValorCaracteristica();  
					  										// Se COLOCA la caracteristica 
        		          
							        					    		valorCarac.setCaractCode( valor );
							        		   				
															if(valor != null && !valor.equals("")) {
					  											lstViewTab = tableViewsHelper.getTableViews( header.getConn(), 
							      																	decodContra, 
							      																	valor, 
							      																	errorBundle );
															} else {
																// An empty stored value is not decoded; chivato
																// keeps the description from being set below.
																chivato = true;
															}
							        					 
					  								} else {  
					  									// Se COLOCA la caracteristica 
        		          
							        			    		valorCarac.setCaractCode( valor );                         		    
          												 // Nothing stored for this inventory and
          												 // characteristic: the pair ends up as two empty
          												 // strings.
          												 valor = "";
          												 valorR = "";
								} 
					    	 eltos1.removeAllElements(); 
						// Si la descripcion es nula
		      			if(lstViewTab == null || lstViewTab.size()== 0 ) {
      						valor = "";
      						valorR = "";
							chivato = true;
      					} else {		                                                        		
							reg1 = (RegOutBD) lstViewTab.get(0);
						
						  																// The value kept is the one from the third read
						  																for(int i = 0; i < 3; i++)  {  
																
			  													valorR = reg1.getString();
						  											}
						if(chivato == false) {
				                                                        		// Se COLOCA la caracteristica 
          
				                                                        		valorCarac.setCaractValue( valorR );
								                         		    
				                        		  
						}	     															             	  									
			        }           		
		    	}  else {
				  			 	// Obteniendo el vector con la descripcion y el valor de la caracteristica
				  				// a partir de la instancia del inventario y el resto...
				  				eltos1 = CenbdeValorCaracTipo.search (
					  										header.getConn(),
							  								"ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  +" AND ID_TIPO_RESTO = " +idRest ,
																			  				"" );  
									  			 	  // Verificacion de la existencia de datos en el Vector eltos
      													if (eltos1!= null && eltos1.size()!= 0 ) {
				  											// Neither table nor decoding: valor is still the
				  											// initial empty string here, so the code entry is
				  											// empty and the stored value becomes the
				  											// description.
				  											valCaTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
					  										valorR = valCaTipPers. getValorCaracteristica();                         		    
							  															  										  					// Se COLOCA la caracteristica                          		  								
							  								valorCarac.setCaractCode( valor );
      														// Se COLOCA la descripcion
      														valorCarac.setCaractValue( valorR );
													} else  {
        		          // Nothing stored: both entries end up empty, since valor was already "".
        		          valorR = valor;
		valor = "";
											 // Se COLOCA la caracteristica 
							        				    valorCarac.setCaractCode( valor );
          														// Se COLOCA la descripcion
          														valorCarac.setCaractValue( valorR );	
													}     
				 
				  				eltos1.removeAllElements();        			          		
									
			  	}
						
				// Normal completion adds the pair code, description, in this order.
				lstCaract.addElement( valor );
				lstCaract.addElement( valorR );
        rs_value.setDatos(valorCarac);
				       					
			}
				
			// Capturando el error
    	} catch (SQLException e1) {
  		// Capturando los errores de reglas de negocio
       	} catch (BusinessRuleException e) {
		  
					// Reached for every BusinessRuleException in the try, including the validation
					// ones and the wrapped GCQS failure, and answers with an empty pair instead of
					// an error.
					valor = "";
      			valorR = "";
      			lstCaract.addElement( valor );
				lstCaract.addElement( valorR );
		}		
		// After an SQLException the Vector is returned as it stands, empty unless the pair had
		// already been added. Runtime exceptions such as a NullPointerException are caught by
		// neither handler and leave the method.
		return lstCaract;
	}

	/**
	 * Returns the trimmed value as a plain decimal string, or null when it is not a number: " 0042
	 * " gives 42, "1e3" gives 1000 and "abc" gives null. A null argument throws
	 * NullPointerException from trim.
	 */
	private static String toNumericLiteral(String value) {
		try {
			return new BigDecimal(value.trim()).toPlainString();
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Method to get general characteristics
	 * @param requestHeaderData request header with connection, user, language and country
	 * @param mydata search data with identifier type, identifier, company and general characteristic code
	 * @return a Vector with the code and its description
	 * <br>
	 * @throws BusinessRuleException if the request data is missing or invalid, or the lookup fails
	 */	public Vector getGeneralCharact(CenRqHeaderData requestHeaderData, CenBdiSearchElementsData mydata)throws BusinessRuleException, InvalidResult
	{

		// Reads one general characteristic, chosen by getIdCharGeneral, of one element or
		// inventory named by getIdentif, and returns it as a code and description pair. The
		// identifier type decides how the identifier is read and which table is queried. Element
		// type, special location, element class and maker codes are described by a lookup; other
		// values come back as the description with an empty code.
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
			// Keys are the general characteristic codes sent in requests, mapped to column names:
			// 1 to 11 and 29 are CENBDE_ELEMENTOS columns, 12 to 28 CENBDE_INVENTARIO columns, and
			// 1 to 3 are also read from the inventory table. The same table is built again in
			// searchElementGeneral and getCharactsOfElements, so a new code must be added in all
			// three.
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
				// Type 1 needs the functional code and the company, and the company must exist.
				case 1: if(mydata.getIdentif()!=null&&!mydata.getIdentif().equals(""))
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
								// Codes 12 to 28 live on the inventory side, so they are read
								// through the element-inventory join; all other codes come
								// straight from CENBDE_ELEMENTOS. Example: code "13" reads
								// I.NOM_INVENTARIO of the inventory linked to the element with
								// this functional code in the company.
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
								// Starting from an inventory the split is reversed: codes 4 to 11
								// and 29 are element columns read through the join, and all others
								// come from CENBDE_INVENTARIO.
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
							// The identifier reaches the SQL text only after isNumeric has
							// confirmed it is all digits.
							numerico = isNumeric(mydata.getIdentif());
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
				// Only the first column of the first row is used. No row, as with an unknown
				// identifier or an identifier type outside 1 to 4, makes get(0) throw and the
				// caller gets a BusinessRuleException with code -1.
				codigo = reg.getString();
				if (codigo == null) {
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
						// Code 3: the element type code is paired with its name from
						// CENBDE_TIPO_ELEMENTO; a missing name raises RegisterNotFound.
						eltos1 = CenbdeTipoElemento.search(requestHeaderData.getConn(), "COD_TIPO_ELEMENTO = '"+codigo.replace("'", "''")+"'","");
						if(eltos1!=null && eltos1.size()>0)
						{
							tipoEltoPers = (CenbdeTipoElemento)eltos1.elementAt(0);
					}
						eltos1.removeAllElements();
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
						// Code 27: the special location code is paired with its name, under the
						// same RegisterNotFound rule.
						if(eltos1!=null && eltos1.size()>0)
						{
							ubicacionEspPers = (CenbdtUbicacionEspecial)eltos1.elementAt(0);
					}
						eltos1.removeAllElements();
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
							// The language code goes in upper case as the first query argument,
							// the class code as the second.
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

							for (int p=0; p < (vSize=results.size()); p++) {
								aux = (Vector)results.elementAt(p);
								queryName = (String)aux.elementAt(0);
								rset = (ResultSet)aux.elementAt(1);

								// findColumn throws SQLException when the result has no
								// DESCRIPCION column, which ends in the code -100 handler.
								rset.findColumn("DESCRIPCION");
								// Each row overwrites auxi, so the last description wins.
								while (rset.next()) {
									auxi= rset.getString("DESCRIPCION");
								}
							}

						}catch(GcqsQuerySystemException e){
							 Object[] registerNotFound_arg={e.getMessage()};
							throw (new BusinessRuleException(bundle.getString("ErrorWhileOperatingDatabase",registerNotFound_arg),100L));
						}finally{
							if (rset != null) rset.close();
							if (querySystem != null) querySystem.closeStatements();
						}

						// auxi starts as "", so a query with no rows yields an empty description;
						// RegisterNotFound is raised only when the last row's DESCRIPCION is NULL.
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
							// Code 15 repeats the class lookup with the maker query and the same
							// null rule.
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
			throw (e);
		} catch (Exception e) {
			throw (new BusinessRuleException(e.getMessage(),-1l));
		}
	}

	/**
	 * Builds the search query from the general characteristics and the identifier type,
	 * collects the matching element identifiers and fills the element list.
	 * @param header request header data
	 * @param searchElementsData search criteria
	 * @throws BusinessRuleException
	 */
	public Vector searchElementGeneral(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException, InvalidResult	
	{			
		// Validates the request for its identifier type, turns each general characteristic of
		// getCaracteristicasG into a condition on the element-inventory join and runs it, then
		// hands the element ids to rellenarElement with visual false, so characteristics are
		// resolved by id. When getDiscrim is "I" or the inventory state is "1", the built query is
		// replaced by a query for every raised inventory.
		Log logInstance = null;

		DetailResultDOMImpl rs_detail = null;	

		Vector eltosDef = null;

		CenBdiResourceBundle bundle = null;
		try
		{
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

			// Same code-to-column table as in getGeneralCharact.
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

			// Base query over elements and inventories; the join condition itself is added by the
			// characteristics below, and elements with company id 0 are excluded.
			query.append("SELECT I.ID_SECUENCIAL_INVENTARIO,H.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS H, CENBDE_INVENTARIO I WHERE NOT H.ID_SECUENCIAL_EMPRESA = 0 ");
			caracteristicasG = searchElementsData.getCaracteristicasG();
			int tipoInfo = new Integer(searchElementsData.getIdentifType()).intValue();
			// Type 3 and 4 identifiers must be all digits, types 1 and 2 need an identifier and a
			// company, type 0 a company; other types are not checked.
			switch(tipoInfo)
			{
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
				case 0:
					if (searchElementsData.getCompany() == null || searchElementsData.getCompany().equals(""))
					{
						Object[] idSecNotFound_arg = {"CODIGO COMPANIA"};
						throw new BusinessRuleException(bundle.getString("ConceptIsEmptyInRequestXML" ,  idSecNotFound_arg) ,-100);
					}
					break;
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
						// A code outside the table is rejected with RegisterNotFound.
						if (caractGrales.containsKey(caractGeneral.getIdCharGeneral()))
						{
							int idCharGeneral = Integer.parseInt(caractGeneral.getIdCharGeneral());
							// Codes 12 and above, except 29, filter inventory columns; the rest
							// filter element columns.
							if (idCharGeneral >= 12 && idCharGeneral != 29)
							{
								if (idCharGeneral == 27)
								{
									// For code 27 the request sends a CenbdtRefCodParam key:
									// COD_CLAVE is matched with the numeric value and the row's
									// CODIGO is used as the location code. When no row matches,
									// valorCG keeps the value it held from the previous
									// characteristic.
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
								if(idCharGeneral == 20 || idCharGeneral == 21 || idCharGeneral == 22 )
								{
									// A raised-state filter of "1" also sets discrim to "I", which
									// below switches to the raised-inventory query.
									if(caractGeneral.getIdCharGeneral().equals("22") && caractGeneral.getCharValueGeneral().equals("1")){
										setDiscrim("I");
									}
									// The inventory state codes 20 to 22 are numeric and go
									// through sqlNumber; other inventory columns are quoted text.
									query.append(" AND I." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = " + sqlNumber(valorCG, bundle) + " ");
								}else{
									query.append(" AND I." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = '" + sqlText(valorCG) + "' ");
								}
							}else{
								if (Integer.parseInt(caractGeneral.getIdCharGeneral())==3)
								{
									// Code 3 is mapped the same way, from a parameter key to an
									// element type code.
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
								valorCG = sqlText(valorCG);
								// Numeric element columns are compared unquoted after sqlNumber;
								// sqlText runs first and leaves digit-only values unchanged.
								if(idCharGeneral == 1 || idCharGeneral == 2 || idCharGeneral == 6 || idCharGeneral == 8 || idCharGeneral == 9 || idCharGeneral == 10 || idCharGeneral == 11)
								{
									valorCG = sqlNumber(valorCG, bundle);
									query.append(" AND H." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = " + valorCG + " ");									
								}else{
									query.append(" AND H." + caractGrales.get(caractGeneral.getIdCharGeneral()) + " = '" + valorCG + "' ");									
								}
							}
							// The join condition is added once per characteristic; repeating it
							// does not change the rows matched.
							query.append(" AND I.ID_SECUENCIAL_INVENTARIO = H.ID_SECUENCIAL_INVENTARIO");
						}else{
							Object[] registerNotFound_arg = {"El codigo que ha introducido no se corresponde con ninguna caracteristica general"};
							throw new BusinessRuleException(bundle.getString("RegisterNotFound" ,  registerNotFound_arg) ,-100);
						}
					}else{
						// A characteristic without a code only resolves the reference element into
						// eltosPers by identifier type and adds the join condition, with no filter
						// of its own.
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
			// getDiscrim reads the field, which may have been set by the raised-state filter above
			// or left by an earlier call on this instance. This query selects inventory ids with
			// COD_ESTADO_LEVANTADO = 1 and ignores the conditions built above.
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

				// Rows hold the inventory id and then the element id; the element id is kept.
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
			lstSize = idEltos2.size();
			idElementos = new String[lstSize];
//Just copying all ID'S from Vector to String[]
			for (int u = 0; u < lstSize; u++)
			{
				idElementos[u] = (String)idEltos2.elementAt(u);
			}
			// With visual false, elementCharact resolves each characteristic through
			// CenbdtRefCodParam by its id rather than by name.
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
	 * Returns the value unchanged once isNumeric accepts it: "12" passes, while "-3" or "1.5"
	 * raise CorruptedData with code -100. A null value throws NullPointerException inside
	 * isNumeric.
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
	 * Example: it's becomes it''s; null stays null.
	 */
	private static String sqlText(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	//Devuelve, por cada identificador, las características generales y técnicas en grupos de cinco valores
	public Vector getCharactsOfElements(CenRqHeaderData header, CenBdiSearchElementsData data) throws BusinessRuleException{

			// Returns a flat Vector of five-entry tuples: identifier, "GEN" or "TEC", code,
			// characteristic key, and value or description. For each identifier of getLstId the
			// general codes of getLstGenCharact are read and described by processSelect; then the
			// technical characteristics named in getLstTechCharact are read for each identifier
			// and placed after its general tuples.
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
				// Only a null type is rejected here; a non-numeric one throws
				// NumberFormatException at the parse below and surfaces with code -1.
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

			// Types 1 and 2 identify by code within a company, so the company must exist before
			// any identifier is read.
			if(tipoInfo == 1 || tipoInfo == 2){
				Vector companias = CenbdeEmpresa.search(header.getConn(), "COD_EMPRESA = '" + String.valueOf(data.getCompany()).replace("'", "''") +"'", "");
				if(companias == null || companias.size() == 0){
					Object[] registerNotFound_arg = { "COD_EMPRESA: "+ data.getCompany() + ""};
					throw new BusinessRuleException(bundle.getString("RegisterNotFound", registerNotFound_arg),	-100);
				}
				cenbdeEmpPers = (CenbdeEmpresa) companias.elementAt(0);
				idEmpresa = cenbdeEmpPers.getIdSecuencialEmpresa();


			}
			// Per identifier, the requested general codes are split into an element column list
			// and an inventory column list, each list is queried once, and processSelect turns the
			// rows into GEN tuples in vSalCab.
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

										// Each column is followed by its code as a numeric
										// literal, so codes "4" and "13" give "COD_FUNCIONAL,4"
										// and "I.NOM_INVENTARIO,13"; processSelect reads value and
										// code in pairs.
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

							// A list stays empty when no requested code belongs to that side, and
							// then no query is run for it.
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

									// && binds tighter than ||, so the test reads as 4 to 11, or
									// 29: the element columns.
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

						// Types 3 and 4 take ids; an identifier that is not all digits raises
						// CorruptedData.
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


					// Element tuples are appended before inventory tuples for each identifier.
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

					// The GCQS parameter query receives all requested technical characteristic
					// names at once, as one String array.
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
								// auxi collects the returned CODIGO values as a quoted,
								// comma-separated list for the ID_TIPO_RESTO IN filter, such as
								// '12','15'; listaTabla maps each CODIGO to its COD_CLAVE, written
								// as the key entry of each TEC tuple.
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
						// Closes the last ResultSet and the query's statements once every row has
						// been read.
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
				// Number of GEN tuples, since vSalCab grows by five entries at a time.
				int size = vSalCab.size()/5;

				// GEN tuples are copied in order; when the identifier changes, the technical
				// tuples of the previous identifier are emitted before the first GEN tuple of the
				// new one. Example: GEN tuples for A, A and B produce A, A, the TEC tuples of A,
				// then B. The TEC tuples of the last identifier are emitted after the loop.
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
						// sIdVector now names the identifier whose tuples just ended, and
						// sIdVectorOld the new one.
						sIdVector = sIdVectorOld;
						sIdVectorOld = sIdVectorAux;


						// Resolves the element of the previous identifier, reading it as the
						// identifier type says.
						switch (tipoInfo) {				//Búsqueda de Elementos de acuerdo al tipo de identifc.

						case 1:
								qry = CenbdeElementos.search(header.getConn(), "COD_FUNCIONAL = '" + String.valueOf(sIdVector).replace("'", "''") + "' AND ID_SECUENCIAL_EMPRESA = " + idEmpresa, "");
								if(!qry.isEmpty())
									cenbdeElementPers = (CenbdeElementos) qry.elementAt(0);
								break;

						case 2:
								// Type 2 reaches the element through the inventory code, within
								// the same company.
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
									// Type 3 reads the element directly by its id.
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

						// cenbdeElementPers is shared by all identifiers, so when the lookup above
						// finds nothing it still holds the element of an earlier identifier, or
						// the initial blank one.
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
									// Only the CENBDE_TIPO_RESTO rows whose id is in the requested
									// list are used; with no requested technical characteristic
									// auxi is "" and no TEC tuple is produced.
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
											// With a decoding table, the first row from
											// getTableViews gives the description and the raw
											// value becomes the code. A value the decoding table
											// does not know makes get(0) throw, surfacing with
											// code -1.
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
												// Without decoding, the raw value goes in the value
												// entry and the code entry is empty.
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
									// No stored value is handled like a NULL table value.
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

							// After the previous identifier's technical tuples comes the GEN tuple
							// that opened the new identifier.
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

				// After the loop sIdVector holds the last identifier seen, which still lacks
				// technical tuples. When no GEN tuple was produced at all it is null, and every
				// identifier of getLstId is processed instead.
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

					// Same lookups and tuple building as in the loop above, applied to the last
					// identifier or to each identifier in turn.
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
			// SQL errors are converted by Exception_helper with code -100 and the
			// ErrorWhileOperatingDatabase text.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", bundle.getString("ErrorWhileOperatingDatabase"));
		}catch(BusinessRuleException e){
			throw e;
		}catch(Exception e){
			throw new BusinessRuleException(e.getMessage(), -1);
		}

		return vSalida;
	}
  /**
   * Turns the rows of one general-characteristic query into GEN tuples appended to vSalCab: sId,
   * "GEN", code, characteristic code from vIdE, and value or description. Each row holds iTamE
   * pairs of value and code in the order of vIdE. Element type, special location, element class
   * and maker codes are described through lookups, while other values are copied as they are; a
   * NULL value produces no tuple.
   */
  private void processSelect(
    com.cydenex.ocen.util.CenRqHeaderData header,
    String sId,
    ArrayList listaE,
    int iTamE,
    java.util.Vector vIdE,
    java.util.Vector vSalCab,
    com.cydenex.ocen.util.bundle.CenBdiResourceBundle bundle)
    throws isf.servlets.BusinessRuleException {
    //formatear registro
    int iTam = listaE.size();

    //auxiliares de preguntar que columna
    int columnElementos = 3;
    // The checks below compare against general characteristic codes: 3 is COD_TIPO_ELEMENTO, 15
    // FABRICANTE, 23 COD_CLASE_ELEMENTO and 27 COD_UBICACION_ESPECIAL.
    int columnNoEspecificacion = 15;
    int columnGrupoElementos = 23;
    int columnUbicacion = 27;

    int ident = 0;

    String codigo = null;
    String codigoR = null;
    String sColumn = null;
    com.cydenex.ocen.util.RegOutBD reg = null;

    com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento tipoEltoPers = null;
    com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial ubicacionEspPers = null;

    try {
      for (int k = 0; k < iTam; k++) {
        reg = (com.cydenex.ocen.util.RegOutBD)(
          com.cydenex.ocen.util.RegOutBD)listaE.get(k);
        // Reads one value and then the numeric code that follows it for each requested
        // characteristic; the code read from the row, not sColumn, chooses the description lookup.
        for (int d = 0; d < iTamE; d++) {
          sColumn = (String)vIdE.elementAt(d);
          codigo = reg.getString();
          ident = (new Integer(reg.getString())).intValue();
          // A NULL value adds nothing, so an identifier can end with fewer GEN tuples than
          // requested codes.
          if (codigo == null) {
            codigo = "";
          } else {
            GcqsQuerySystem querySystem = null;

            // For the element type only the name is kept, in the value entry; the code entry is
            // left empty.
            if (ident == columnElementos) {
              //buscar el nombre del tipo de elemento asociado al codigo
              tipoEltoPers = com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento.
                read(header.getConn(), codigo);
              if (tipoEltoPers == null) {
                throw new isf.servlets.BusinessRuleException(
                  //No existe el registro
                  bundle.getString("RegisterNotFound", new Object[] {
                                   "El codigo : " + codigo}),
                  -100L);
              }
              codigoR = tipoEltoPers.getNomTipoElemento();
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement("");
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            } else if (ident == columnUbicacion) {
              //buscar la ubicacion especial asociada al codigo
              ubicacionEspPers = com.cydenex.ocen.bdi.persistence.
                CenbdtUbicacionEspecial.read(header.getConn(), codigo);
              if (ubicacionEspPers == null) {
                //NO EXISTE
                throw new isf.servlets.BusinessRuleException(
                  bundle.getString("RegisterNotFound", new Object[] {
                                   "El codigo : " + codigo}),
                  -100L);
              }
              // The location name is translated into the language of the bundle's locale before
              // being stored, and the code is kept in the code entry.
              codigoR = com.cydenex.ocen.bdi.comun.helper.
                CenBdiLanguagesHelper.translate(header.getConn(),
                ubicacionEspPers.
                getNomUbicacionEspecial(),
                bundle.getLocale().
                getLanguage());
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement(codigo);
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            } else if (ident == columnGrupoElementos) {
              //obtener la descripcion del grupo de elementos

              String auxi = null;
              java.sql.ResultSet rset = null;

              // Same element class lookup as in getGeneralCharact: upper-case language and the
              // code as arguments, the last DESCRIPCION row wins, and only a NULL description
              // raises RegisterNotFound.
              try {

                auxi = "";

                String str_methodName =
                  "CENBDI_BDI_VIEW_CLASE_ELEM";

                java.util.Vector results;

                int resSize = 0;
                java.util.Vector _argumentsValues = new java.util.Vector();
                java.util.Vector aux = null;
                aux = new java.util.Vector();

                //el idioma se pasa en mayusculas
                  aux.addElement(header.getLanguage().getLanguageCode().
                    toUpperCase());
                aux.addElement(codigo);
                _argumentsValues.addElement(aux);

                querySystem =
                  new isf.domain.gcqs.GcqsQuerySystem(str_methodName,
                    _argumentsValues, header.getUser().getId(),
                    header.getUser().getName(),
                    header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode());
                querySystem.setConnection(header.getConn());
                querySystem.execute();
                results = querySystem.getResults();
                resSize = results.size();

                for (int p = 0; p < resSize; p++) {
                  aux = (java.util.Vector)results.elementAt(p);
                  String queryName = (String)aux.elementAt(0);
                  rset = (java.sql.ResultSet)aux.elementAt(1);
                  rset.findColumn("DESCRIPCION");
                  while (rset.next()) {
                    auxi =
                      rset.getString("DESCRIPCION");
                  }
                }

              } catch (isf.util.GcqsQuerySystemException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  100L);
              } catch (java.sql.SQLException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  -100L);
              }
              finally {
                if (rset != null) {
                  rset.close();
                }
                if (querySystem != null) {
                  querySystem.closeStatements();
                }
              }
              if (auxi == null)
                throw new isf.servlets.BusinessRuleException(
                  //No existe el registro
                  bundle.getString("RegisterNotFound", new Object[] {
                                   "El codigo : " + codigo}),
                  -100L);
              codigoR = auxi;
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement(codigo);
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            }
              else if (ident == columnNoEspecificacion) {
                // Same pattern with the maker query.
                java.sql.ResultSet rset = null;

              try {
                //obtener la descripcion del fabricante
                String auxi = "";

                  String str_methodName =
                    "CENBDI_BDI_VIEW_FABRICANTE";

                java.util.Vector results;

                int resultsSize = 0;
                java.util.Vector _argumentsValues = new java.util.Vector();
                java.util.Vector aux = null;
                aux = new java.util.Vector();

                aux.addElement(header.getLanguage().getLanguageCode().
                               toUpperCase());

                aux.addElement(codigo);
                _argumentsValues.addElement(aux);

                querySystem =
                  new isf.domain.gcqs.GcqsQuerySystem(str_methodName,
                    _argumentsValues, header.getUser().getId(),
                    header.getUser().getName(),
                    header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode());
                querySystem.setConnection(header.getConn());
                querySystem.execute();
                results = querySystem.getResults();
                resultsSize = results.size();

                for (int p = 0; p < resultsSize; p++) {
                  aux = (java.util.Vector)results.elementAt(p);
                  String queryName = (String)aux.elementAt(0);
                  rset = (java.sql.ResultSet)aux.elementAt(1);
                  while (rset.next()) {
                    auxi =
                      rset.getString("DESCRIPCION");

                  }
                }
                if (auxi == null)
                  throw new isf.servlets.BusinessRuleException(
                    //No existe el registro
                    bundle.getString("RegisterNotFound", new Object[] {
                                     "El codigo : " + codigo}),
                    -100L);
                codigoR = auxi;
                vSalCab.addElement(sId);
                vSalCab.addElement("GEN");
                vSalCab.addElement(codigo);
                vSalCab.addElement(sColumn);
                vSalCab.addElement(codigoR);
              } catch (isf.util.GcqsQuerySystemException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  100L);
              } catch (java.sql.SQLException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  -100L);
              }
              finally {
                if (rset != null) {
                  rset.close();
                }
                if (querySystem != null) {
                  querySystem.closeStatements();
                }
              }
            } else {
              // Other characteristics: the value goes in the last entry and the code entry is
              // empty.
              codigoR = codigo;
              codigo = "";
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement("");
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            } //fin if
          } //fin else
        } //fin del for d
      } //fin del for k de iTam

    } catch (java.sql.SQLException e) {
      // SQL errors from the lookups get code -100; other failures, such as a non-numeric code
      // column, get code -1.
      throw new isf.servlets.BusinessRuleException(
        //Error mientras se operaba base de datos
        bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                         e.getMessage()}),
        -100L);
    } catch (isf.servlets.BusinessRuleException e) {
      throw e;
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(),
        -1L);
    } //fin del try general
  }

  /**
   * True when every character is an ASCII digit: "123" is numeric, while "-5", "1.0" and " 1" are
   * not. An empty string passes because the loop never runs, and null throws NullPointerException.
   */
  public boolean isNumeric(String code) throws
    isf.servlets.BusinessRuleException {
    int index = 0;
    boolean numeric = true;
    int codeSize = code.length();
    while (index < codeSize && numeric) {
      char code_verify = code.charAt(index);
      if (code_verify < '0' || code_verify > '9') {
        numeric = false;
      }
      index++;
    }
    return (numeric);
  }
/*
 * Recibe un vector de strings con eltos, y verifica la caracteristica, devolviendo un vector de strings eltos que la verifican 
 *
 */
	
	private Vector elementCharact(Vector lstEltos, CenRqHeaderData header,
			CenBdiSearchElementsData searchElementsData, boolean visual) throws BusinessRuleException {
		// Filters identifiers by the requested characteristics. lstEltos may hold inventory ids as
		// Strings or element ids as Longs; each Long is turned into its element's inventory id,
		// "0" when it has none. When filtering applies, the result holds inventory id Strings;
		// when no characteristic or no value is requested, the input entries are copied as they
		// are.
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
			
        	// Filtering applies only when the first characteristic carries an exact value, a lower
        	// bound or an upper bound; otherwise every input entry passes.
        	if ((caracteristicas != null) && (caracteristicas.size()!=0))
        	{
            	caractSize = caracteristicas.size(); 
            	caracter = (CenBdiSearchElementsData.Caracteristica)
                        caracteristicas.elementAt(0);
            	if (((caracter.getValTo()!=null) && (!caracter.getValTo().equals(""))) || ((caracter.getValFrom()!=null) && (!caracter.getValFrom().equals(""))) || ((caracter.getVal()!=null) && (!caracter.getVal().equals(""))))
            	{
                    // The element type requested by the search gives the default table of
                    // characteristic columns.
                    tipoElto =searchElementsData.getTypeElement();
                	cenbdeTipEltoPers = (CenbdeTipoElemento) CenbdeTipoElemento.
							read(header.getConn(), tipoElto);
                	if (cenbdeTipEltoPers!=null)
                		tablaElto = cenbdeTipEltoPers.getTablaElemento();
                    for (int el=0;el<lstSize;el++) //para cada id de elemento
            		{
                        // The runtime class name tells the two input forms apart: a String is an
                        // inventory id, anything else is read as a Long element id.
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
        	                
                           // visual true: the characteristic is found by its name among the
                           // CENBDE_TIPO_RESTO rows of the inventory's element type. visual false:
                           // its id is a CenbdtRefCodParam key whose CODIGO is the ID_TIPO_RESTO,
                           // and the data type comes from the row with that name for the searched
                           // type or any of its subtypes.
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
                					// The characteristic does not apply to this element type; the
                					// check ends with valido false, so this identifier is not
                					// added.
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
									// The subtype conditions from searchElementSubtypes go inside
									// the parentheses, so any subtype of the searched type
									// matches.
									eltos1 = CenbdeTipoResto.search(header.getConn(), "NOM_CARACTERISTICA = '"+nombreCarac+"' AND (COD_TIPO_ELEMENTO = '" + escapeSqlLiteral(tipoElto) + "'"+ this.searchElementSubtypes(tipoElto, "", header.getConn(), bundle) + ")", "");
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
							// With a table the value is checked in SQL against that table; without
							// one, the value stored in CENBDE_VALOR_CARAC_TIPO for the inventory
							// and characteristic is compared in Java.
							if ((tablaElto != null) && (!tablaElto.trim().equals(""))) {
            	              
								try {
									// Only a table listed in ALL_TABLES is queried; a failure of
									// this lookup is reported with a fixed message and code -1.
									lstViewTab = DynamicQueryObject.executeTempSentence(header.getConn(),
											"SELECT TABLE_NAME FROM ALL_TABLES " +
											"WHERE TABLE_NAME = '" + tablaElto +
											"'", false);
								} catch (SQLException e) {
                                      throw new BusinessRuleException("La tabla asociada al elemento no existe",-1);
								}
            	              
                                if (lstViewTab != null && lstViewTab.size() > 0 ) {
                                	
                                	// The column type from USER_TAB_COLUMNS decides between text
                                	// and numeric comparison; a missing column ends the check with
                                	// valido false.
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
                                	// With an empty exact value the two nested tests pick the
                                	// range form: both bounds give BETWEEN, only the upper bound
                                	// gives <= and only the lower bound gives >=. Commas are read
                                	// as decimal points, so "3,5" becomes 3.5.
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
                                					// An identifier already accepted is not counted
                                					// again, so while filtering each inventory id
                                					// appears at most once.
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
                                		// Exact value without bounds: VARCHAR2 columns are
                                		// compared as quoted text and other types as numbers. A
                                		// match is added at once instead of through valido, and a
                                		// non-match does not stop the loop.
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
												
												// Range on the stored value: a stored "7" passes
												// from "5" to "10" and fails from "8"; a failure
												// ends the loop with valido false.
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
                                	// ENU and STR data types compare the stored text with the
                                	// requested value in SQL.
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
									// Other data types compare the stored value as a number, so
									// "3,0" and "3" are equal.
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
                        // valido reflects the last characteristic checked; most failed checks
                        // break out of the loop with it false, so the inventory id is added only
                        // after its checks pass.
                        if (valido)
                    	{
                    		nuevosEltos.addElement(id_invent);
                    		valido = false;
                    	}
                    }
            	}
                else{
                	// First characteristic without any value: all entries pass unchanged.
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
        // Example: it's becomes it''s; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    // Id of the first company with the given code, or 0 when none matches
    private static long idEmpresaPorCodigo(Connection conn, String codEmpresa) throws SQLException {
        // The code is bound as a parameter, so it needs no quote doubling; closing the statement
        // in the finally block also closes its ResultSet, as JDBC specifies.
        java.sql.PreparedStatement ps = conn.prepareStatement("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ?");
        try {
            ps.setString(1, codEmpresa);
            ResultSet rs = ps.executeQuery();
            // Only the first row is read when several companies share the code.
            return rs.next() ? rs.getLong(1) : 0;
        } finally {
            ps.close();
        }
    }

    /**
     * Called by construirQuery after each query and by searchElementGeneral for the raised-state
     * filter; the values used are "I", "H" and "HI".
     */
    private void setDiscrim(String _discrim) {
        this.discrim = _discrim;
    }

    /**
     * Returns the row shape of the last query run on this instance: "I" for inventory ids only,
     * "H" for element rows, "HI" for joined rows; construirQuery2 also writes the field directly.
     */
    public String getDiscrim() {
        return discrim;
    }

	/**
	 * Wraps the value in quotes after doubling any quote: A'B gives 'A''B'. A null becomes the
	 * quoted text 'null', because String.valueOf writes null as that word.
	 */
	private static String toSqlLiteral(String value)
	{
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

     /**
      * Reads the subtree of CENBDE_ELEMENTOS that starts at the functional code in getIdentif,
      * filtered by level, states, company and element type, and returns its element ids as Longs.
      * When inventory criteria such as class, maker, location, mark, model or serial number are
      * given, the inventory ids of those rows are filtered in CENBDE_INVENTARIO and the surviving
      * inventory ids are returned as Strings instead. It also writes the discrim field from the
      * functional state.
      */
     public Vector construirQuery2(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException
     {
    	Log log = null;
		Vector lstEltos = null;
          	CenBdiResourceBundle cenBdiRB = null;
          	
          	try
          	{
          		cenBdiRB = (CenBdiResourceBundle)ResourceBundle.
          		getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
    						new Locale(header.getLanguage().getLanguageCode(), 
    									   header.getCountry().getCountryCode()));

          		log = Log.getInstance();
    		    lstEltos = new Vector();
    		  	ArrayList<RegOutBD> lstAux = new ArrayList();
		  		int lstAuxSize = 0;
		  	    int cont = 0;
		  	    boolean cadena = false;
		  	    StringBuffer whereQuery = new StringBuffer();
		  	    RegOutBD reg = null;
		  	  
		  	    Vector lstInvent = new Vector(); int lstInvSize = 0; StringBuffer cadInv = new StringBuffer();
		  	    StringBuffer whereQuery2 = new StringBuffer();

//  			   Si fNumNiv es null, no es criterio de bsqueda
  			   if(searchElementsData.getNumLevel().equals(""))
  			   {
  				   cont++;
  			   }
  			   else
    				{
    					// The level goes through toSqlLiteral, so it is compared as a quoted
    					// value.
    					whereQuery.append("NUM_NIVEL = " +  toSqlLiteral(searchElementsData.getNumLevel())+ " ");
    					cadena=true;
    				}
  				
//  			   Si fEliminacinLgica es null, no es criterio de bsqueda
  			    if(searchElementsData.getDeletedSt() == null || 
  			       searchElementsData.getDeletedSt().equals(" ") ||
  			       searchElementsData.getDeletedSt().equals(""))
  			    {
    			    cont++;
  			    }
  			    else
    			    if(cont !=0 && cadena == false)
    				{
    					// Same first-condition rule as in construirQuery: the first condition
    					// written has no AND, later ones do.
    					whereQuery.append("COD_ESTADO_BORRADO = " + 
    							toSqlLiteral(searchElementsData.getDeletedSt()) + " ");
    					cadena=true;
    				}
    			 else
    			  whereQuery.append("AND COD_ESTADO_BORRADO = " + 
    				  toSqlLiteral(searchElementsData.getDeletedSt()) + " ");
  				   
  //			   Si fEstado es null, no es criterio de bsqueda
  			   if(searchElementsData.getActiveSt() == null || 
  				  searchElementsData.getActiveSt().equals(" ") ||
  				  (searchElementsData.getActiveSt().equals("")))
  			   {
    			    cont++;
  			   }
  			   else
  			    if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("COD_ESTADO_ACTIVO = " + 
    							toSqlLiteral(searchElementsData.getActiveSt()) + " ");
    					cadena=true;
    				}
  			    else
  			    whereQuery.append( " AND COD_ESTADO_ACTIVO = " + 
  			    		toSqlLiteral(searchElementsData.getActiveSt()) + " ");
  				   
  				
  //			   Si fEstadoFunc es null, no es criterio de bsqueda
  			   if(!searchElementsData.
  					   getFunctionalSt().equals(" ") &&
  				  !searchElementsData.getFunctionalSt().equals(""))
  			   {
  				   // "N" is written as state 0; any other non-blank value is written as given.
  				   String disponible = "";
  				   if(searchElementsData.getFunctionalSt().equals("N"))
  					   disponible = "0";
  				   else
  					   disponible = searchElementsData.getFunctionalSt();
  				   
  				   if(cont !=0 && cadena == false)
  				   {
  					   whereQuery.append("COD_ESTADO_DISPONIBLE = " + toSqlLiteral(disponible) + " ");
  					   cadena=true;
  				   }
  				   else
  				   {
  					   whereQuery.append("AND COD_ESTADO_DISPONIBLE = " +
  						toSqlLiteral(disponible) + " "); 
  				   }
  			   }
  			   else
  			   {
  				   // Assigns the field directly, since this method has no local of that name.
  				   discrim="H";			   	
  				   cont++;
  			   }
  			   
  			   // "0" selects HI and "1" selects H; other values keep what was set above.
  			   if(searchElementsData.getFunctionalSt().equals("0"))
  			   {
  				   discrim = "HI";
  				   cont++;
  			   }
  			   else if(searchElementsData.getFunctionalSt().equals("1"))
  				 discrim = "H";
  				  
  				 
//			   Si fIdEmpresa es null, no es criterio de bsqueda
  			   if(searchElementsData.getCompany() == null || 
  				  searchElementsData.getCompany().equals(""))
  			   {
  				   cont++;
  			   }
  			   else 
  			    if(cont !=0 && cadena == false)
    				{
    					// idEmpresaPorCodigo gives 0 for an unknown company, which then filters on
    					// ID_SECUENCIAL_EMPRESA = 0.
    					whereQuery.append("ID_SECUENCIAL_EMPRESA = " + 
    							idEmpresaPorCodigo(header.getConn(), searchElementsData.getCompany()) + " ");
    					cadena=true;
    				}
  			    else
  			   whereQuery.append("AND ID_SECUENCIAL_EMPRESA = " +
  					idEmpresaPorCodigo(header.getConn(), searchElementsData.getCompany())+ " ");
  				
  //			   Si foeCodTipo es null, no es criterio de bsqueda
  			   if(searchElementsData.
  					   getCodElementType() == null || 
  				  searchElementsData.getCodElementType().equals(""))
  			   {
  				   cont++;
  			   }
  			   else 
  			    if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("COD_TIPO_ELEMENTO = " + 
    							toSqlLiteral(searchElementsData.getCodElementType()) + " ");
    					cadena=true;
    				}
  			    else
  			   whereQuery.append("AND COD_TIPO_ELEMENTO = " + 
  					   toSqlLiteral(searchElementsData.getCodElementType())+ " ");
  				
  //			   Si foeTipo es null, no es criterio de bsqueda
  			   if(searchElementsData.getTypeElement() == null || 
  				  searchElementsData.getTypeElement().equals(""))
  			   {
  				   cont++;
  			   }
  			   else 
  			    if(cont !=0 && cadena == false)
    				{
  				    
    					whereQuery.append("COD_TIPO_ELEMENTO = " +
    						toSqlLiteral(searchElementsData.getTypeElement()) + " ");
    					cadena=true;
    				}
  			    else
  			   whereQuery.append("AND COD_TIPO_ELEMENTO = " +
  					   toSqlLiteral(searchElementsData.getTypeElement()) + " ");			    
  				
  			  // START WITH and CONNECT BY follow the conditions: DECODE(1, 0, COD_FUNCIONAL_PADRE,
  			  // 1, COD_FUNCIONAL) yields COD_FUNCIONAL, so the walk starts at the element whose
  			  // functional code equals getIdentif and descends through COD_FUNCIONAL_PADRE. Oracle
  			  // applies the WHERE conditions to the rows of the finished hierarchy, so descendants
  			  // of a filtered-out node can still be returned.
  			  whereQuery.append("START WITH " + toSqlLiteral(searchElementsData.getIdentif())+ " = " +
	   						  "DECODE( 1 , 0, COD_FUNCIONAL_PADRE, 1, " +
	   						  "COD_FUNCIONAL) CONNECT BY PRIOR " +
	   						  "COD_FUNCIONAL = COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL");
  			  
 
    			lstAux =  DynamicQueryObject.executeTempSentence(header.getConn(),
    					"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO " + 
  			  			"FROM CENBDE_ELEMENTOS WHERE "+ whereQuery.toString(),false);
    			
    			lstAuxSize = lstAux.size();
    			
    			for(int r=0; r<lstAuxSize; r++)
    			 {
    				reg = lstAux.get(r);
    				String id_eltos = reg.getString();
    				String id_inventario = reg.getString();
    				// Rows hold the element id and then the inventory id; both are kept, the
    				// inventory ids for the second query.
    				lstInvent.addElement(id_inventario);
    				lstEltos.addElement( new Long(id_eltos) );
    			   }
    			
    			// Reset the counter; the IN list always precedes the inventory criteria, so each of
    			// them is prefixed with AND.
    			cont = 0;
    			
//    			 Si foeClaseBasica es null, no es criterio de bsqueda
    			 if(searchElementsData.
    					 getClassElement() == null ||
    					 searchElementsData.getClassElement().equals(""))
    			 {
    				 cont++;
    			 }
    			 else 
      			   whereQuery2.append("AND COD_CLASE_ELEMENTO = " + 
      					   toSqlLiteral(searchElementsData.getClassElement()) + " ");
      				  
//    			 Si fFabricante es null, no es criterio de bsqueda
    			 if(searchElementsData.getMaker() == null || 
    				 searchElementsData.getMaker().equals(""))
    			 {
    				 cont++;
    			 }
    			 else
    			 whereQuery2.append("AND FABRICANTE = " + 
    					 toSqlLiteral(searchElementsData.getMaker()) + " ");

//    			 Si fUbspecial es null, no es criterio de bsqueda
    			 if(searchElementsData.getCodSpecialLocation() == null || 
    				 searchElementsData.getCodSpecialLocation().equals(""))
    			 {
    				 cont++;
    			 }
    			 else 
    			 whereQuery2.append("AND COD_UBICACION_ESPECIAL = " + 
    					 toSqlLiteral(searchElementsData.getCodSpecialLocation())+ " ");

//    			 Si fMarca es null, no es criterio de bsqueda
    			 if(searchElementsData.getMark() == null || 
    				 	 searchElementsData.getMark().equals("")) 
    			 {
    				 cont++;
    			 }
    			 else 
    			 whereQuery2.append("AND MARCA = " + 
    					 toSqlLiteral(searchElementsData.getMark())+ " ");
    			 // Si fModelo es null, no es criterio de bsqueda
 				   if(searchElementsData.getModel() == null || 
   					  searchElementsData.getModel().equals(""))	
 				   {
 					   cont++;
 				   }
 				   else 
 					   whereQuery2.append("AND MODELO = " + 
 							toSqlLiteral(searchElementsData.getModel()) + " ");
 				    		
 				   // Si NumeroSerie es null, no es criterio de bsqueda
 				   if(searchElementsData.getNumSerial() == null || 
 					  searchElementsData.getNumSerial().equals("")) 
 				   {
 					   cont++;
 				   }
 				   else 
 					  whereQuery2.append("AND NUM_SERIE = " +
 						 toSqlLiteral(searchElementsData.getNumSerial())+" ");
   			   
   			  // cont counts the six inventory criteria left empty, so 6 means none was given and
   			  // the element ids stand; otherwise the inventory query runs on the ids collected
   			  // above.
   			  if(cont != 6 && !lstInvent.isEmpty()) 
   			  {   				    			  	    			    
				lstInvSize = lstInvent.size();
				for(int i=0; i<lstInvSize; i++)
				 {
					// Builds the comma-separated id list for the IN clause, such as 10,11,12.
					if(i==0)
					 	cadInv.append(lstInvent.elementAt(0));
					else
						cadInv.append("," + lstInvent.elementAt(i) );
				 }
				lstAux.clear();
				
				// Each inventory criterion was written with a leading AND, so it attaches directly
				// after the IN list.
				lstAux =  DynamicQueryObject.executeTempSentence(header.getConn(),
			  			   	 "SELECT ID_SECUENCIAL_INVENTARIO" +
			  			   	 " FROM CENBDE_INVENTARIO WHERE "+
			  			   	 "ID_SECUENCIAL_INVENTARIO IN ("+cadInv.toString() +") " +
							 whereQuery2.toString(),false);
				
		
				// From here lstEltos holds inventory id Strings instead of element id Longs; no
				// match leaves it empty.
				lstEltos.removeAllElements();
				
				if(lstAux != null && lstAux.size() > 0)
				{
				   lstAuxSize = lstAux.size();		
			       for (int it = 0; it < lstAuxSize; it++)
				   {
						reg = lstAux.get(it);
						String id_invent = reg.getString();

						lstEltos.addElement(id_invent);				  
				   }
				}
   		      } 			  
   			}//try
            catch(SQLException e)
    	    {
			    Object[] registerNotFound_arg = { e.getMessage() };
			    throw new BusinessRuleException(
		                                cenBdiRB.getString("ErrorWhileOperatingDatabase", registerNotFound_arg),
		                                -100L);
			}
		    catch(BusinessRuleException e)
    	    {
		    	throw e; 
		    }
		    catch(Exception e)
		    {
	            throw new BusinessRuleException(e.getMessage(), -1L);
		    }
  			return lstEltos;
     	  }
	/*
	 *	Genera el XML de respuesta
	 */
	public String searchElementsVisual(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException
	{
		// Returns the result XML of a search. With no filter criteria, as judged by desdeNodo, the
		// whole subtree of the reference node is returned; otherwise construirQuery finds the
		// matching ids and rellenarElementVisual builds the XML for them. Returns null when
		// construirQuery finds no rows.
		Log log = null;
		Vector lstEltos = null;
      	CenBdiResourceBundle cenBdiRB = null;
      	String xmlResult = null;
		String xmlAux = null;
		StringBuffer bufXml = new StringBuffer();
		try
    	{
			cenBdiRB = (CenBdiResourceBundle)ResourceBundle.
      		getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
					new Locale(header.getLanguage().getLanguageCode(), 
							   header.getCountry().getCountryCode()));

      		log = Log.getInstance();
		       
			Vector lstIdEltos = new Vector();
		    Vector lstIdInv = new Vector();
		    
		    CenbdeElementos auxEltos = new CenbdeElementos();
		    CenbdeInventario auxInvent = new CenbdeInventario();
		    CenbdeValorCaracTipo auxVconT = new CenbdeValorCaracTipo();
		    CenbdeTipoElemento auxTElto = new CenbdeTipoElemento();
		    CenbdeEmpresa auxEmp = new CenbdeEmpresa();
		    CenbdeTipoResto auxTResto = new CenbdeTipoResto();
		    CenbdtRelacionesEstados auxRelEst = new CenbdtRelacionesEstados();

		    ArrayList<RegOutBD> lstViewCols = new ArrayList(); int lstViewColsSize = 0;

		    lstEltos = new Vector();
			RegOutBD reg = null;
			Vector listElto1 = new Vector();
			String[] idEltos3 = null;

			String id_invent = "";
			String id_eltos = "";

			Vector listInvent = new Vector();
			Vector listVconTipo = new Vector();
			Vector listEmpr = new Vector();

		    
			int tipo = 0;
			// A null or non-numeric identifier type throws NumberFormatException here, reported by
			// the final handler with code -1.
			tipo = new Long(searchElementsData.getIdentifType()).intValue();
			long secElto  = 0;
			long stadoA = 0;
			long stadoB = 0;
			long stadoD = 0;
			boolean visual = true;
			int tipoInfo = new Integer(searchElementsData.getIdentifType()).intValue();

			if(((searchElementsData.getIdentifType() == null) || 
					(searchElementsData.getIdentifType().equals(""))) 
					&& 
				(( searchElementsData.getIdentif() == null) || 
				( searchElementsData.getIdentif().equals(""))) &&
				(searchElementsData.getValNodo1() == null || 
					searchElementsData.getValNodo1().equals("")))
		     {
		    	Object[] idSecNotFound_arg = { "Identificacion del nodo inicial" };
		    	throw new BusinessRuleException(
			                        cenBdiRB.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),100L);
		     }
		     if(searchElementsData.getIdentifType() == null || 
					searchElementsData.getIdentifType().equals(""))
		     {
			    	Object[] idSecNotFound_arg = { "Tipo de identificacion del nodo inicial" };
			    	throw new BusinessRuleException(
				                        cenBdiRB.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),100L);
			 }
		     if(searchElementsData.getTipoInfoRetornada() == null || 
						searchElementsData.getTipoInfoRetornada().equals(""))
			 {
				    Object[] idSecNotFound_arg = { "Tipo de informacion retornada" };
				    throw new BusinessRuleException(
					                        cenBdiRB.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),100L);
			  }
			// No filter given: idEltos3 is still null, which tells rellenarElementVisual to return
			// everything under the reference node.
			if(desdeNodo(header, searchElementsData))
			{
				//Regenera el XML desde el nodo
				xmlResult = rellenarElementVisual(header, searchElementsData, idEltos3, visual );
			} 
			else 
			{
			    lstViewCols = construirQuery(header, searchElementsData);
			        
			    if((lstViewCols != null && lstViewCols.size()> 0)) 
				{
					lstViewColsSize = lstViewCols.size();
				  	idEltos3 = new String[lstViewColsSize];
		    		for(int i=0; i < lstViewColsSize; i++) 
		    		{
			    	  reg = lstViewCols.get(i);

			    	  // Same column reading as in searchElements: one inventory id for "I",
			    	  // inventory then element id for "H" and "HI", keeping the element id.
			    	  if(getDiscrim().equals("I"))
			    	  {
			    	    id_invent = reg.getString();
			    	    //Colocamos el id_inventario
			    	    idEltos3[i] = id_invent;
			    	  }
			    	  else
			    	  if(getDiscrim().equals("H"))
			    	  {
			    		  	id_invent = reg.getString();
			    		  	id_eltos = reg.getString();    
				    	    //Colocamos el id_elemento
			                idEltos3[i] = id_eltos;
			    	  }
				      else
				      if(getDiscrim().equals("HI"))
				      {
				    	    id_invent = reg.getString();
				    		id_eltos = reg.getString();    
				    	    //Colocamos el id_elemento
			                idEltos3[i] = id_eltos;
					  }
		    	    } 
		    		
		    		// Large identifier lists are processed in batches of 999
		    		if(idEltos3.length>999) {
		    			
		    		   // More than 999 ids are sent in slices of up to 999 and each slice's XML is
		    		   // appended, so 2000 ids give slices of 999, 999 and 2. The result is then
		    		   // several XML documents joined one after another.
		    		   for(int pos =0;pos<=idEltos3.length;pos+=999){
		    			   String[] element1= null;
		    			   if(idEltos3.length>(pos+999))
		    				   element1= new String[999];
		    			   else
		    			 	  element1= new String[idEltos3.length-pos];
		    				
		    				int q=0;
		    				for( q=0 ; q<999 && q+pos<=idEltos3.length-1;q++)
		    				{
		    					
		    					if(idEltos3[q]!=null)
		    					element1[q]=idEltos3[q + pos];
		    				}
		    				xmlAux = rellenarElementVisual(header, searchElementsData, element1, visual);
		    				bufXml.append(xmlAux);
		    				
		    				
		    			}
		    			xmlResult=bufXml.toString();
		    		}
		    		else
		    		  xmlResult = rellenarElementVisual(header, searchElementsData, idEltos3, visual);
		    	}			    		
		    }
			return xmlResult;
		} 
		catch(BusinessRuleException e)
		{
			throw e; 
		}
		catch(Exception e)
		{
            throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}

	
	/**
	 * Builds the result XML for the given ids, or for everything under the reference node when
	 * idEltos is null. The reference node comes from the identifier type, much as in
	 * rellenarElement. The ids are turned into inventory ids, filtered by elementCharact and sent
	 * to one of three GCQS searches chosen by the states and discrim, and the ResultSets are
	 * converted to XML by ResultSetHelper. Returns null when no query produced results.
	 */
	public String rellenarElementVisual(CenRqHeaderData header, 
														CenBdiSearchElementsData searchElementsData,
														String []idEltos, boolean visual) throws isf.servlets.BusinessRuleException
	{
		GcqsQuerySystem querySystem = null;
		CenBdiResourceBundle bundle = null;
		isf.xml.ResultSetHelper    servletResult = new isf.xml.ResultSetHelper();
		Vector results = null;
		// Method name written into the result document by ResultSetHelper.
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
			
			// Reduces the identifier type to a company id and a reference element id; lookups that
			// find nothing leave the value at 0.
			switch (tipo)
			{
				case 0: // Busqueda por empresa
					// Company-wide search: -1 as reference element.
					secElto = -1;			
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
						// An unknown company leaves idEmpresa at 0 and skips the inventory and
						// element lookups.
						idEmpresa = 0;
					}
					break;
					
				case 3: // Identificador de Elemento (secuencial)
					secElto = new Long(searchElementsData.getIdentif());
					cenbdeElementPers = null;
					cenbdeElementPers = CenbdeElementos.read(header.getConn(), secElto);
					if (cenbdeElementPers != null)
					{
						idEmpresa = cenbdeElementPers.getIdSecuencialEmpresa();
					}
					break;
				case 4: // Identificador de Inventario.
					// The inventory id is written as a quoted literal here, unlike in
					// rellenarElement.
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
			
			// No ids: the whole subtree under the reference node is requested, with the same type
			// flag rule, "3" for types 1 to 4.
			if (idEltos == null)
			{
				String str_methodName = "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO";
				Vector _argumentsValues = new Vector();
				Vector aux = new Vector();
				
				aux.addElement(String.valueOf(idEmpresa));
				aux.addElement(String.valueOf(secElto));			
				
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
				// The ids become inventory ids: with discrim "I" they already are; otherwise each
				// element is read, an unknown id is passed on unchanged and an element without
				// inventory is set aside in lstEmpty as an element id.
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
				
				// visual true: characteristics are resolved by name.
				nuevosEltos = elementCharact(lstEltos, header, searchElementsData, visual);
				
				// Continues when some inventory passed the filter or some element had no
				// inventory.
				if ((nuevosEltos != null && nuevosEltos.size() != 0) || (lstEmpty != null && lstEmpty.size() != 0) )
				{
					String[] idEltosAux1 = new String[nuevosEltos.size()];                
					nuevosEltosSize = nuevosEltos.size();
					for (int i=0; i<nuevosEltosSize; i++)
					{
					 idEltosAux1[i] = (String)nuevosEltos.elementAt(i);
					}
					
					// Functional state "N" with a blank inventory state:
					// CENBDI_BDI_BUSQUEDA_TODOS_INVENTARIOS receives company and id array twice,
					// then reference element and type flag.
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
						// Discrim "I": the inventory ids go to CENBDI_BDI_BUSQUEDA_INVENTARIOS
						// together with the company id.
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
						// Otherwise each inventory id is mapped back to the first element linked
						// to it, and the search runs on element ids under the reference node.
						nuevosEltosAux = new Vector<String>();

						it = nuevosEltos.iterator();
						while (it.hasNext())
						{
							sIdInven = (String)it.next();
							
							// lisInvent is checked for null only; an inventory with no linked
							// element makes elementAt(0) throw, reported with code -1.
							sWhere = "ID_SECUENCIAL_INVENTARIO = '"+String.valueOf(sIdInven).replace("'", "''")+"'";					
							lisInvent = null;
							lisInvent = CenbdeElementos.search(header.getConn(), sWhere, null);
							if (lisInvent != null)
							{
								elemento = (CenbdeElementos) lisInvent.elementAt(0);
								nuevosEltosAux.addElement(String.valueOf(elemento.getIdSecuencialElementos()));
							}
						}
						
						// Reads the field; elements without inventory rejoin the list only with
						// discrim "H" and no characteristic filter.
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
					results = null;
				}			
			}
			
			// Only a non-empty result is converted; otherwise xml stays null.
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
				// At most one query system is created per call, so closing this reference releases
				// its statements.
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
	 * True when the request carries no filter at all: none of the listed text fields, no
	 * characteristic, an inventory state other than "1" and a functional state other than "N".
	 * Company, the deleted and active states and the sequential ids do not affect the answer. A
	 * null inventory or functional state can throw NullPointerException.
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
		// For type A with subtype B, itself the supertype of C, and alias "H.", the result is " OR
		// H.COD_TIPO_ELEMENTO='B' OR H.COD_TIPO_ELEMENTO='C'". A type without subtypes gives "",
		// and callers close the parentheses around it.
		String sWhere = null;
		Collection listSubtypesElem = null;
		Iterator<RegOutBD> it = null;
		RegOutBD subElem = null;
		StringBuffer bufSub = new StringBuffer();
		
		try
		{
			listSubtypesElem = DynamicQueryObject.executeTempSentence
												(conn, "SELECT COD_SUBTIPO FROM CENBDE_SUBTIPO_ELEMENTO START "+
				"WITH COD_SUPERTIPO = '"+String.valueOf(codTipElem).replace("'", "''")+"' CONNECT BY PRIOR COD_SUBTIPO=COD_SUPERTIPO", false);
		}
		catch (SQLException sqle)
		{
			// A database error becomes a BusinessRuleException built with code -100 first, then
			// the message and the exception text.
			throw new BusinessRuleException(
			      -100, 
			      ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), 
			      sqle.toString());
		}
		
		it = listSubtypesElem.iterator();
		while (it.hasNext())
		{
			subElem = it.next();				
			// Each subtype code is written between quotes as read from the table.
			bufSub.append(" OR "); 
			bufSub.append(alias);
			bufSub.append("COD_TIPO_ELEMENTO='"); 
			bufSub.append(subElem.getString()); 
			bufSub.append("'");				
		}
		
		return bufSub.toString();
	}
		
	/**
	 * Wraps the rows from fillString in content, DataGeneral and code elements, with iderror 0, an
	 * empty error message and methodName as the method attribute.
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
		// Each Hashtable is numbered from 1 by its position and yields a Row with code 11 for its
		// element id and a Row with code 1 for its inventory id, skipping an empty value; these
		// are the caractGrales codes of ID_SECUENCIAL_ELEMENTOS and ID_SECUENCIAL_INVENTARIO. Any
		// failure, such as a value that is not a String or a missing inventory key, becomes
		// InvalidResult.
		int e; 
		Hashtable h = null;
		String idInventario = "1";
		String idFuncional = "11";
		int vSize = 0;
		
		try
		{			
			vSize = lstData.size();
			for (e=0;e<vSize;e++) 
			{			
				h = (Hashtable)lstData.elementAt(e);
				// Example: a third entry with element "45" and inventory "" gives a single Row,
				// elem_id 3, code 11, value 45.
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
		
		// Characters other than these eight, including other control characters, are copied
		// unchanged.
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

	/**
	 * Returns the first element whose inventory has this COD_EXTERNO, or null for a null code or
	 * no match; apostrophes are doubled before quoting.
	 */
	public static CenbdeElementos findElementExternalCode(CenRqHeaderData header, String sExternalCode) throws SQLException{
		List<CenbdeElementos> lstElem = null;
		CenbdeElementos pElem = null;
		String sWhere = null;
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
	 * Returns the node to use for lIdNode: when the first CenbdtArbolVirtual row with
	 * ID_ELEM_VIRTUAL equal to lIdNode has a synchronized id set, that id, otherwise lIdNode
	 * itself. Example: 500 with a row pointing at 42 gives 42, and no row gives 500.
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
//class
