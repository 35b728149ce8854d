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
	    // Messages are localised with the request's language and country codes, so the header must
	    // carry both before any validation message can be built.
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

        ArrayList<RegOutBD> lstViewCols = new ArrayList<RegOutBD>();
        lstEltos = new Vector();
        RegOutBD reg = null;
        Vector respuesta = new Vector();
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

        // This check and the next each raise the "concept empty" message with code 100, naming the
        // missing field.
        if ((searchElementsData.getIdentifType()==null || searchElementsData.getIdentifType().equals(""))){
            Object [] idSecNotFound_arg = {"Tipo de identificacion del nodo inicial"};
            throw new BusinessRuleException(bundle.getString(CEN_ERR_CONCEPT_EMPTY, idSecNotFound_arg), 100);
        }

        if ((searchElementsData.getTipoInfoRetornada()==null || searchElementsData.getTipoInfoRetornada().equals("")))
        {
            Object [] idSecNotFound_arg = {"Tipo de informacion retornada"};
            throw new BusinessRuleException(bundle.getString(CEN_ERR_CONCEPT_EMPTY, idSecNotFound_arg), 100);
        }

        // First case: identifier type "1", no inventory or functional filter, inventory status not
        // "1" and functional status not "N". A null inventory or functional status throws here and
        // ends up as code -1.
        if (((searchElementsData.getIdentifType()).equals("1"))&&
            (searchElementsData.getCodInventory()==null || searchElementsData.getCodInventory().equals(""))&&
            (searchElementsData.getNameInventory()==null || searchElementsData.getNameInventory().equals(""))&&
            (searchElementsData.getCodFuntional()==null || searchElementsData.getCodFuntional().equals(""))&&
            (searchElementsData.getFuntionalParent()==null || searchElementsData.getFuntionalParent().equals(""))&&
            (searchElementsData.getNameFuntional()==null || searchElementsData.getNameFuntional().equals(""))&&
            (!searchElementsData.getInventorySt().equals("1"))&&
            (!searchElementsData.getFunctionalSt().equals("N")))
            {                                                                             // primer caso
            // In the first case construirQuery2 returns the elements directly, and elementCharact
            // adds their characteristics instead of going through rellenarElement.
            lstEltos1  = construirQuery2(header, searchElementsData);

            boolean visual = true;
            lstEltos  =  elementCharact(lstEltos1, header, searchElementsData, visual);


        }
        else {

            lstViewCols = construirQuery(header, searchElementsData);
            // A null or empty result skips the detail lookup, so the method returns the empty
            // vector created above, never null.
            if ((lstViewCols !=null) && (lstViewCols.size()>0)) {            // Se encontró idInventario o idEltos para el inventario
              idEltos3  = new String[lstViewCols.size()];
              vSize = lstViewCols.size();
              for (int i = 0; i < vSize ; i++) {
                  reg = lstViewCols.get(i);
                  // getDiscrim() picks how each row is read. With "I" the first string is the
                  // inventory id. With "H" or "HI" two strings are read and only the second, the
                  // element id, is kept. With any other value the slot stays null.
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
                if (idEltos3.length>1000) {
                    String [] element1 = new String [200];
                    int q=0; int pos=0; int qa=0; int qe=0; int qi=0; int qo=0;
                    for (q=0; ((q<200)&&(q<200)); q++){
                            			// Null slots are skipped, so element1 keeps nulls at the
                            			// same positions.
                            			if (idEltos3[q]!=null)
                            				{
                                            element1[q]=idEltos3[q];
                                            pos++;
                        					}
                                   }
                                    eltos1  = rellenarElement(header, searchElementsData, element1, visual);
                                    vSize = eltos1.size();
                                    // Results are appended to lstEltos, which was initialised
                                    // empty, rather than replacing it.
                                    for (int g = 0; g < vSize ; g++) {                                        
                                        lstEltos.addElement(eltos1.elementAt(g));    
                                    }
                                    pos = 0;


                }
                else {

                    // idEltos3 may hold null entries for rows whose discriminator matched no
                    // branch; they are passed on as they are.
                    lstEltos  = rellenarElement(header, searchElementsData, idEltos3, visual);

                }

            }

        } //termina el else (para el 1er caso
        return lstEltos;
    }
    catch (BusinessRuleException e) {
        // Business rule errors are rethrown unchanged so their code (100 for a missing concept)
        // reaches the caller rather than being turned into -1.
        throw e;
    }
    catch (Exception e) {

        // Any other exception, including a NullPointerException from a missing header or search
        // field, becomes a BusinessRuleException with code -1 and carries only the original
        // message.
        throw new BusinessRuleException(e.getMessage(), -1);
    }

  }

}
