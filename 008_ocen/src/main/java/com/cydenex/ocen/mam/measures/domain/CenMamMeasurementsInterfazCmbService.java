/*
 * Fetches centrals, groups and ERM lines from the CMB interface and returns them as a single
 * result document. The base service calls executeBusiness. The work builds a request header from
 * the execution object's connection and session, then reads the sequential element id from the
 * request. It looks up the "GetERMLine" action and runs it through CenBdiActionHelper, then splits
 * the nested reply into three lists. Each list is mapped element by element into the result's
 * central, group and ERM line entries, and the finished result is stored on the execution object
 * for getResult to return. Every failure reaches the caller as a CenBusinessRuleException with
 * code -100 and a message taken from the resource bundle.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiCentrals;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiGroups;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiMeasuresERM;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasuresInterfaceCmbErmResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresInterfaceCmbErmRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresInterfaceCmbErmResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <p>
 * Hace la obtención de datos de la interfaz de datos CMB<br>
 *.
 */

public class CenMamMeasurementsInterfazCmbService extends CenMamStandardService 
{

    /**
     * Passed as the single format argument when building the invalid XML and table error messages,
     * so 0 is inserted into those bundle texts.
     */
    private final static int    _INPUT                          = 0;
	/**
	 * Error code given to every CenBusinessRuleException this service raises, including rewrapped
	 * ones.
	 */
	private static final int    _ERROR_BUSSINES_CODE            = -100;	
	private static final String  _INVALID_XML_FORMAT                 = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE          = "CantMakeTheActionInTable";	    

    private static final int     _INITIAL_SIZE          =10;
    /**
     * Value matched against COD_ACCION in the actions table to find the id of the interface action
     * to run.
     */
    private static final String _COD_ACTION_DATA_CMB_ERM         = "GetERMLine";
    /**
     * Bundle key used when the action is reported as not implemented or not defined; both cases
     * share this message.
     */
    private static final String _CEN_ERR_CONF_ACTION             = "InterfaceActionConfigError";
    /**
     * Bundle key used when the action is reported as not allowed for the caller.
     */
    private static final String _CEN_ERR_INTERF_NOT_ALLOW        = "InterfaceActionNotAllowed";
    
    /**
     * Devuelve la representación del objeto como una cadena de texto.
     * @return String que contiene una representación textual del objeto.
     */
    public String toString()
    {        
        return ObjectAnalyzer.toString(this, false, true);        
    }     
    
    /**
     * Entry point called by CenMamStandardService; the logic itself sits in the private
     * executeBusinessImpl.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {

    	// Ejecuta el método de implementación. 
    	executeBusinessImpl(object);
    } 
    
    /**
     * Obtiene de la interfaz CMB las centrales, grupos y líneas ERM y los deja como resultado del objeto.
     * @param object objeto de ejecución con la petición y la sesión
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        Log log =Log.getInstance();

        // Only the four checked exception types below are converted; runtime exceptions from
        // parsing or casts in this block pass through unchanged.
        try {
            ICenMamMeasuresInterfaceCmbErmRequest request= (ICenMamMeasuresInterfaceCmbErmRequest)object.getRequest();
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            // Must run before callInterfaceModuleCmb, because the header carries the connection
            // used both for the action lookup and for running the action.
            createObjectRequest(rqHeader, object);
                    
            ICenMamMeasuresInterfaceCmbErmResult result = new CenMamMeasuresInterfaceCmbErmResultDOMImpl();
            ICenMamMeasuresInterfaceCmbErmResult.Global myGlobal = new ICenMamMeasuresInterfaceCmbErmResult.Global();
                    
            // The request id is turned into a primitive long, then boxed again as a Long when it
            // is passed as the action argument.
            long idSecuencialElementos = Long.valueOf(request.getGlobal().getIdSecuencialElementos()).longValue();
                    
            log.trace("Llamando a la interfaz con los siguientes elementos.");
            log.trace("idSecuencialElementos: ..."+ idSecuencialElementos);
                    
            List listResult = callInterfaceModuleCmb(new Long(idSecuencialElementos),object.getBundle(),rqHeader);
            // The action result is nested two levels deep: element 0 is a list whose element 0
            // holds the ERM payload, shaped like [[ [centrals, groups, lines] ]]. Both casts
            // require ArrayList instances at those positions.
            List listERM = (ArrayList)((ArrayList)listResult.get(0)).get(0);
                    
            log.trace("Regresamos de la llamada a la interfaz.");
                    
            // The payload positions are fixed: 0 is centrals, 1 is groups and 2 is ERM lines.
            // Changing that order on the interface side would break these casts.
            List<CenBdiCentrals> listCentrals = (List) listERM.get(0);
                    
            log.trace("Centrales obtenidas de la interfaz: " + listCentrals.size());
            ICenMamMeasuresInterfaceCmbErmResult.Global.ListaCentrales myListaCentrales = getListaCentrales(listCentrals);
            myGlobal.setListaCentrales(myListaCentrales);

            List<CenBdiGroups> listGroups = (List) listERM.get(1);

            log.trace("Grupos obtenidos de la interfaz: " + listGroups.size());
            ICenMamMeasuresInterfaceCmbErmResult.Global.ListaGrupos myListaGrupos=getListaGrupos(listGroups);
            myGlobal.setListaGrupos(myListaGrupos);

            List<CenBdiMeasuresERM> listMeasure = (List) listERM.get(2);

            log.trace("Líneas ERM obtenidas de la interfaz: " + listMeasure.size());
            ICenMamMeasuresInterfaceCmbErmResult.Global.ListaLineasErm myListaLineasErm = getLineasErm(listMeasure);
            myGlobal.setListaLineasErm(myListaLineasErm);
            // The global block is attached only after all three lists are set. Storing it as the
            // business object is what getResult later returns.
            result.setGlobal(myGlobal);
            object.setBusinessObject(result);

        } catch (CenBusinessRuleException ex) {
            // Rewraps under this service's error code, using the original error description for
            // both the key and the message arguments.
            throw  new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                ex.getErrorDescription(),
                                                ex.getErrorDescription());
        } catch(InvalidRequest e) {
            String key = _INVALID_XML_FORMAT;
            // The request-side message is formatted with _INPUT, while the result-side branch
            // below uses the raw bundle text without formatting.
            String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch(InvalidResult e) {
            String key = _INVALID_XML_FORMAT;
            String message = object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch(SQLException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
            // The message comes from the table-action bundle entry and is formatted with _INPUT,
            // like the invalid request case.
            String message = String_helper.format(object.getBundleValue(key),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}        
    }


    /**
     * Rellena la cabecera de la petición con la conexión y los datos de la sesión.
     * @param rqHeader cabecera a rellenar
     * @param object objeto de ejecución del que se toman los datos
     * @throws SQLException
     * @throws CenBusinessRuleException
     */    
    private static void createObjectRequest(CenRqHeaderData rqHeader,ExecuteObject object)throws  SQLException,CenBusinessRuleException
    {
        // The connection comes from the execution object, so the action lookup and the interface
        // call run on it. User, language, profile and country come from the session.
        rqHeader.setConn(object.getConnection());
        rqHeader.setUser(object.getSession().getUser());
        rqHeader.setLanguage(object.getSession().getLanguage());
        rqHeader.setProfile(object.getSession().getProfile());
        rqHeader.setCountry(object.getSession().getCountry());
    }

    /**
     * Convierte las centrales de la interfaz en la lista de centrales del resultado.
     * @param listCentrals centrales obtenidas de la interfaz
     * @return lista de centrales del resultado
     * @throws InvalidResult
     */
    private static ICenMamMeasuresInterfaceCmbErmResult.Global.ListaCentrales getListaCentrales(List<CenBdiCentrals> listCentrals)throws InvalidResult{
        // An empty input list yields an empty ListaCentrales rather than null.
        ICenMamMeasuresInterfaceCmbErmResult.Global.ListaCentrales lstCentrales= new ICenMamMeasuresInterfaceCmbErmResult.Global.ListaCentrales();

        for(CenBdiCentrals bdiCentrals : listCentrals){
            ICenMamMeasuresInterfaceCmbErmResult.Global.ListaCentrales.Central myCentral= new ICenMamMeasuresInterfaceCmbErmResult.Global.ListaCentrales.Central();
            myCentral.setCodFuncArea(bdiCentrals.getSCodArea());
            // The numeric central code becomes its decimal string. The parent code is filled from
            // the functional code, not from a separate parent field.
            myCentral.setCodigo(String.valueOf(bdiCentrals.getNCodCentral()));
            myCentral.setCodPadre(bdiCentrals.getSCodFuncional());
            myCentral.setDescripcion(bdiCentrals.getSDescripcion());
            lstCentrales.addCentral(myCentral);
        }
        return lstCentrales;
    }

    /**
     * Convierte los grupos de la interfaz en la lista de grupos del resultado.
     * @param listGroups grupos obtenidos de la interfaz
     * @return lista de grupos del resultado
     * @throws SQLException
     * @throws InvalidResult
     */
    private static ICenMamMeasuresInterfaceCmbErmResult.Global.ListaGrupos getListaGrupos(List<CenBdiGroups> listGroups)throws SQLException , InvalidResult{

        ICenMamMeasuresInterfaceCmbErmResult.Global.ListaGrupos lstGrupos= new ICenMamMeasuresInterfaceCmbErmResult.Global.ListaGrupos();
        for(CenBdiGroups bdiGroups : listGroups){
            ICenMamMeasuresInterfaceCmbErmResult.Global.ListaGrupos.Grupo myGrupo= new ICenMamMeasuresInterfaceCmbErmResult.Global.ListaGrupos.Grupo();

            // Group and central codes are numeric and are turned into strings with String.valueOf,
            // the same conversion used for central codes above.
            myGrupo.setCodigo(String.valueOf(bdiGroups.getNCodGrupo()));
            myGrupo.setCodFuncional(bdiGroups.getSCodFuncional());
            // Uses the same String.valueOf conversion as Central.setCodigo, so a group's central
            // code matches its central's code textually.
            myGrupo.setCodigoCentral(String.valueOf(bdiGroups.getNCodCentral()));
            myGrupo.setTecnologia(bdiGroups.getSTecnologia());
            myGrupo.setDescripcion(bdiGroups.getSDescripcion());
            lstGrupos.addGrupo(myGrupo);
        }
        return lstGrupos;
    }

    /**
     * Convierte las medidas ERM de la interfaz en la lista de líneas ERM del resultado.
     * @param listMeasure medidas ERM obtenidas de la interfaz
     * @return lista de líneas ERM del resultado
     * @throws SQLException
     * @throws InvalidResult
     */
    private static ICenMamMeasuresInterfaceCmbErmResult.Global.ListaLineasErm getLineasErm(List<CenBdiMeasuresERM> listMeasure)throws SQLException,InvalidResult{
        ICenMamMeasuresInterfaceCmbErmResult.Global.ListaLineasErm listLineasErm = new ICenMamMeasuresInterfaceCmbErmResult.Global.ListaLineasErm();

        // Each ERM measure is copied field for field into a new LineaErm without any conversion;
        // an empty list gives an empty ListaLineasErm.
        for(CenBdiMeasuresERM bdiMeasuresERM: listMeasure){
            ICenMamMeasuresInterfaceCmbErmResult.Global.ListaLineasErm.LineaErm lineaErm= new ICenMamMeasuresInterfaceCmbErmResult.Global.ListaLineasErm.LineaErm();

            lineaErm.setCodCentral(bdiMeasuresERM.getCodCentral());
            lineaErm.setLinea(bdiMeasuresERM.getLineaERM());
            lineaErm.setNumCol(bdiMeasuresERM.getNumColumnERM());
            lineaErm.setDesCabecera1(bdiMeasuresERM.getDescHeader1());
            lineaErm.setDesCabecera2(bdiMeasuresERM.getDescHeader2());
            lineaErm.setDesCabecera3(bdiMeasuresERM.getDescHeader3());
            lineaErm.setIdentificadorBdm(bdiMeasuresERM.getIdentificadorBDM());
            lineaErm.setArvUnidad(bdiMeasuresERM.getArvUnidad());
            lineaErm.setPropiedad(bdiMeasuresERM.getPropiedad());
            lineaErm.setIdentificadorMedida(bdiMeasuresERM.getIdentificadorMedida());
            lineaErm.setCodMedidaActiva(bdiMeasuresERM.getCodMedidaActiva());
            lineaErm.setEnergiaDiaria(bdiMeasuresERM.getEnergiaDiaria());
            lineaErm.setUnidadEnergiaDiaria(bdiMeasuresERM.getUnidadEnergiaDiaria());
            lineaErm.setFormulaEnergiaDiaria(bdiMeasuresERM.getFormulaEnergiaDiaria());
            lineaErm.setCodPartAgr(bdiMeasuresERM.getCodPartAgr());
            // The target field name differs from the source getter: the active-measure aggregation
            // code fills CodPartAgrMedidaC.
            lineaErm.setCodPartAgrMedidaC(bdiMeasuresERM.getCodPartAgrMedActiva());
            lineaErm.setGestionCalendario(bdiMeasuresERM.getGestionCalendario());

            listLineasErm.addLineaErm(lineaErm);
        }
        return listLineasErm;
    }

    /**
	 * Esta función lleva a cabo la llamada a la interfaz CMB.
	 *
	 * @param idSecuencialElementos identificador secuencial de los elementos a obtener
	 * @param bundle sirve para traducir las excepciones
	 * @param request cabecera de la petición
	 * @return List. Vector (Vector,Vector,Vector) resultado
	 * @throws CenBusinessRuleException Se produce una CenBusinessRuleException si
	 *  - ocurre alguna incidencia en la ejecución de la acción de interfaz,
	 *  - ocurre alguna incidencia durante las validaciones del módulo de seguridad
	 *  - la propia acción de interfaz devuelve errores.
	 *
	 */       
    
    private static List callInterfaceModuleCmb(Long idSecuencialElementos, ResourceBundle bundle,CenRqHeaderData request) throws CenBusinessRuleException,SQLException
    {
        // Stays 0 when no action row matches, and 0 is then passed to executeAction as the action
        // id.
        long llIdAction                        = 0;
        List lArgumentValue                   = new ArrayList(0);
        List lArgumentName                    = new ArrayList(0);
        List resultInterfaz                   = null;
        String key;
        String message;
        // The filter is built by concatenating the constant action code into the WHERE text; only
        // the first matching row is used.
        List lActions = CenbdtAcciones.search(request.getConn(),new StringBuffer(10).append("COD_ACCION ='").append(_COD_ACTION_DATA_CMB_ERM).append("'").toString(),null);
        if (!lActions.isEmpty()) {
            CenbdtAcciones accionData = (CenbdtAcciones)lActions.get(0);
            llIdAction = accionData.getIdAccion();
            Log.getInstance().trace("Acción recuperada:" + llIdAction);
        }

        // The action takes a single argument named DATA carrying the sequential id. The value and
        // name lists are paired by position, so they must be appended in the same order.
        lArgumentValue.add(idSecuencialElementos);
        lArgumentName.add("DATA");

        try {
            // Runs the action for module "MAM" against interface "CMB". The argument lists are
            // created as ArrayList above, so these casts hold.
            resultInterfaz = CenBdiActionHelper.executeAction(request,
                                                       llIdAction,
                                                       "MAM",
                                                       (ArrayList)lArgumentValue,
                                                       (ArrayList)lArgumentName,
                                                       "CMB");

        } catch (CenActionNotImplementedException e) {
            // Not implemented and not defined both map to the configuration error key.
            // bundle.getString throws MissingResourceException if the key is absent.
            Log.getInstance().error("[La accion 'GetERMLine' no esta implementada]");
            key = _CEN_ERR_CONF_ACTION;
            message = bundle.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }catch (CenActionNotDefinedException e) {
            Log.getInstance().error("[La accion 'GetERMLine' no esta definida]");
            key = _CEN_ERR_CONF_ACTION;
            message = bundle.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }catch (CenActionNotAllowedException e) {
            // A not-allowed action gets its own bundle key, separate from the configuration
            // errors.
            Log.getInstance().error("[La accion 'GetERMLine' no esta permitida]");
            key = _CEN_ERR_INTERF_NOT_ALLOW;
            message = bundle.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (BusinessRuleException e) {
            // Any other BusinessRuleException is rewrapped with its message as both the key and
            // the description.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                               e.getMessage(),
                                               e.getMessage());
        }
            // Reached only when executeAction returned normally; every catch above throws.
            Log.getInstance().trace("callInterfaceModuleCmb END");
    return resultInterfaz;

}

    

    /**
     * Returns the result document stored by executeBusinessImpl, cast to Result.
     */
    protected Result getResult( ExecuteObject object )throws CenBusinessRuleException {
        
        Result result = (Result) object.getBusinessObject();
        
        return result;

    }


}
