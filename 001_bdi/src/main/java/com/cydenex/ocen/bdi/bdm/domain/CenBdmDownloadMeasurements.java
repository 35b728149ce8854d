/*
 * Handles requests that define, delete, block and schedule measurement downloads. execute reads
 * the request's method name, opens a pooled connection with auto-commit off and passes it to one
 * of six private handlers. It then commits and tags the returned result with the request's method.
 * Each handler casts the request to the definition or schedule request interface, validates its
 * mandatory fields and builds a CenRqHeaderData over the shared connection. It then hands the
 * mapped values to CenBdmDownloadMeaHelper, which does the database work. Checked failures become
 * CenBusinessRuleException with a message from a locale-specific bundle, and the finally block
 * always rolls back and returns the connection to the pool.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeaData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeaGraphScaleData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeaGraphSerieData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeaGraphSubtitleData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeaHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeaServletData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementGraphData;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmDefDownloadMeasurementsResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmScheduleDownloadMeasurementsResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDefDownloadMeasurementsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDefDownloadMeasurementsResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmScheduleDownloadMeasurementsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmScheduleDownloadMeasurementsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Has no instance fields, only static constants. Each call to execute obtains its own connection,
 * bundle and log handle, so requests share no state through this class.
 */
public class CenBdmDownloadMeasurements implements Service {
        
        /**
         * Bundle key used when a GcgcCorruptedRegisterException escapes a handler. Its message is
         * the only one built with an argument, the exception's own message.
         */
        private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";  
        /**
         * Bundle key for an InvalidValueFormatException raised while a request is validated or
         * mapped; its message is looked up without arguments.
         */
        private static final String CEN_ERR_INVALID_REQ  = "InvalidRequestXMLFormat";
        /**
         * Bundle key for any SQLException reaching execute, including failures of setAutoCommit or
         * commit, not only errors inside the helpers.
         */
        private static final String CEN_ERR_INTERNAL = "ServerInternalError"; 
        /**
         * Bundle key for a MissingMandatoryFieldException thrown out of a handler; the message
         * takes no arguments.
         */
        private static final String CEN_ERR_MISSING = "MissingMandatoryFieldInRequestXML";
 
        /** Nombre del fichero de properties utilizado  */
        private final static String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
        /** Tamaño inicial de los ArrayList del dominio*/ 
    private static final int _CAPACITY = 20;
/** 
* <BR><BR><B>DescripciÜn General</B>
* <BR>Este servicio controla la ejecuciÜn de peticiones relacionadas con las descargas
* de medidas y sus programaciones.
* Cuando el servicio recibe una peticiÜn (request), delega dicha peticiÜn al mÚtodo correspondiente en funciÜn del nombre del mÚtodo de la misma.
* 
* Este servicio devuelve un result con el resultado de la operaciÜn.
* 
* @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
* @return result: El objeto devuelto con los datos de la operaciÜn realizada.
*/
        public Result execute(Request request) throws BusinessRuleException,
            InvalidResult, InvalidRequest {
                // Stays null until a handler whose name matches the request's method assigns it.
                Result rs = null;
                Method method = null;
                String methodName = null;

                // The profile name is kept so the finally block can free the connection under the
                // same key it was taken with.
                String db = null;
                Pool dbPool = null;
                // Declared outside the try so the finally block can roll back and release it
                // whatever path the method takes.
                Connection conn = null;

                // Declared outside the try because the catch and finally blocks log through it.
                Log logInstance = null;

                // Held outside the try because each catch branch builds its localized error
                // message from this bundle, cast to CenBdiResourceBundle.
                ResourceBundle bundle = null;

                // Everything from loading the bundle to the commit runs inside this try, so any
                // listed exception is converted and the connection is still released.
                try {
                        //Recogida del bundle
                        bundle = ResourceBundle.getBundle(
                                _bundleClassName,
                                new Locale(
                                        request.getLanguage().getLanguageCode(),
                                                request.getCountry().getCountryCode()));
      
                        // The log handle is taken before any database work, so the start and end
                        // messages and any error trace go to the same instance.
                        logInstance = Log.getInstance();
                        // The database profile name comes from the request's locale bundle, so the
                        // locale's language and country codes also decide which profile is used.
                        db = CenFilePropertiesHelper.getProfileNameBDI(bundle); 
                        // Connections are borrowed from a shared pool keyed by profile name and
                        // caller class name. The same pair is passed back to freeConnection.
                        dbPool = Pool.getInstance();
                        conn = (Connection)dbPool.getConnection(db, getClass().getName());
                        // With auto-commit off, every write made by the chosen handler and its
                        // helper becomes one transaction. It is committed only after the handler
                        // returns normally.
                        conn.setAutoCommit(false);

                        // Extraemos la llamada al mÚtodo
                        method = request.getMethod();
                        // Only the method name decides which handler runs; the request's concrete
                        // type must match the interface that handler casts to.
                        methodName = method.getMethodName();
       
                        // Logged before dispatch. The matching end message is logged only on
                        // success, after the finally block.
                        logInstance.detail(
                                "INICIO FUNCION - M\u00e9todo llamado :["
                                        + methodName
                                        + "]");
      
                        //SI LA LLAMADA ES PARA INSERTAR/MODIFICAR UNA DESCARGA
                        if (methodName.compareTo("CenBdmManageDownloadMeasurement") == 0) {
                                // compareTo(...) == 0 is an exact, case-sensitive string match.
                                // The six tests are separate ifs, but their names differ, so at
                                // most one handler runs for a given request.
                                rs = (ResultDOMImpl) manageDownloadMeasurement(conn,request);
                        }

                        //SI LA LLAMADA ES PARA BORRAR UNA DESCARGA
                        if (methodName.compareTo("CenBdmDeleteDownloadMeasurement") == 0) {
                                // Deletes a download definition identified by the request's
                                // IdDescarga, through the same shared connection.
                                rs = (ResultDOMImpl) deleteDownloadMeasurement(conn,request);
                        }
                        
                        //SI LA LLAMADA ES PARA BLOQUEAR UNA DESCARGA
                        if (methodName.compareTo("CenBdmBlockDownloadMeasurement") == 0) {
                                // Blocks or unblocks a download. The handler passes the flag and
                                // lock value read from the request.
                                rs = (ResultDOMImpl) blockDownloadMeasurement(conn,request);
                        }

           
                        //SI LA LLAMADA ES PARA INSERTAR UNA PROGRAMACION
                        if (methodName.compareTo("CenBdmInsertScheduleDownloadMeasurement") == 0) {
                                // Inserts or updates one or more schedules. The result lists an
                                // entry for each Programacion in the request.
                                rs = (ResultDOMImpl) insertScheduleDownloadMeasurement(conn,request);
                        }
                       
                        //SI LA LLAMADA ES PARA BORRAR UNA PROGRAMACION
                        if (methodName.compareTo("CenBdmDeleteScheduleDownloadMeasurement") == 0) {
                                // Deletes a single schedule, taken from the first Programacion of
                                // the request.
                                rs = (ResultDOMImpl) deleteScheduleDownloadMeasurement(conn,request);
                        }
                        
            //SI LA LLAMADA ES PARA ACTIVAR UNA PROGRAMACION
                        if (methodName.compareTo("CenBdmActivateScheduleDownloadMeasurement") == 0) {
                                // Activates or deactivates a schedule, taken from the first
                                // Programacion of the request.
                                rs = (ResultDOMImpl) activateScheduleDownloadMeasurement(conn,request);
                        }                        
                        
                        // Reached only when the handler returned without throwing, so partial
                        // writes from a failed handler are never committed.
                        conn.commit();
                        // The result carries back the same Method object the request arrived with.
                        rs.setMethod(method);


        } catch (SQLException ex) {   
                // SQL failures map to code -100 with the generic internal-error key. The driver's
                // message is not put into the localized text.
                throw Exception_helper.convertToCenBusinessRuleException(
                          ex,
                          -100,
                          CenBdmDownloadMeasurements.CEN_ERR_INTERNAL,
                          ((CenBdiResourceBundle)bundle).getString(CenBdmDownloadMeasurements.CEN_ERR_INTERNAL));
        } catch (GcgcCorruptedRegisterException ex) {   
                // The corruption message is passed as the single argument of the database-error
                // text. For example, a message "bad row" becomes the one placeholder value.
                String sqlMsg = ex.getMessage();
                Object[] error = { sqlMsg };
                throw Exception_helper.convertToCenBusinessRuleException(
                          ex,
                          -100,
                          CenBdmDownloadMeasurements.CEN_ERR_DATABASE,
                          ((CenBdiResourceBundle)bundle).getString(CenBdmDownloadMeasurements.CEN_ERR_DATABASE, error));
        } catch (MissingMandatoryFieldException ex) {   
                // Missing mandatory data maps to code -100 and the missing-field message. The
                // original exception is still passed to the converter.
                throw Exception_helper.convertToCenBusinessRuleException(
                          ex,
                          -100,
                          CenBdmDownloadMeasurements.CEN_ERR_MISSING,
                          ((CenBdiResourceBundle)bundle).getString(CenBdmDownloadMeasurements.CEN_ERR_MISSING));
        } catch (InvalidValueFormatException ex) {   
                // Format errors in request values map to code -100 and the invalid-request
                // message.
                throw Exception_helper.convertToCenBusinessRuleException(
                          ex,
                          -100,
                          CenBdmDownloadMeasurements.CEN_ERR_INVALID_REQ,
                          ((CenBdiResourceBundle)bundle).getString(CenBdmDownloadMeasurements.CEN_ERR_INVALID_REQ));    
                        
        } catch (CenBusinessRuleException ex) {
                // Exceptions already converted pass through unchanged and are not logged here.
                throw ex;
        } catch (BusinessRuleException ex) {
                // Other business-rule failures are logged, first as a one-line summary and then
                // with the full stack trace, before being rethrown unchanged.
                logInstance.error("Error: [" + ex.toString() + "]");
                logInstance.error(Exception_helper.getStackTrace(ex));
                throw (ex);        
        } finally {
                // conn is null only if obtaining it failed, in which case there is nothing to roll
                // back or free.
                if (conn != null) {
                        try {
                                // After a successful commit there is no pending work, so the
                                // rollback changes nothing. After any exception it discards the
                                // handler's uncommitted writes.
                                conn.rollback();
                        } catch (java.sql.SQLException sex) {
                          // A rollback failure is only traced and swallowed, so the connection is
                          // still returned to the pool below.
                          logInstance.trace("error making rollback");
                        }
                  
                        // Returned under the same profile name and class name used in
                        // getConnection.
                        dbPool.freeConnection(db, getClass().getName(), conn);
                        // Cleared after release so the local no longer refers to a pooled
                        // connection now owned by the pool.
                        conn = null;
                }
        }

        // Only reached when no exception left the try, so failed calls log the start message but
        // no end message.
        logInstance.detail(
                "FIN FUNCION - M\u00e9todo llamado :["
                        + methodName
                        + "]");

        // The handler's result, already tagged with the request method, goes back to the servlet
        // framework.
        return rs;
}
/** 
 * <BR><BR><B>DescripciÜn General</B>
 * <BR>Este mÚtodo inserta una nueva descarga o actualiza los datos de una 
 * existente en las distintas tablas implicadas.
 * 
 * @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
 * @param conn. Es la conexiÜn con la BD
 * @return ResultDOMImpl con los datos de la operacion
 */             
        private ResultDOMImpl manageDownloadMeasurement(
                        Connection conn,
                Request request) 
                        throws InvalidResult, InvalidRequest, 
                        GcgcCorruptedRegisterException, SQLException,
                        MissingMandatoryFieldException, 
                        InvalidValueFormatException, BusinessRuleException{
                
                // Built after validation, from the request and the shared connection; the helper
                // receives it as its context for the operation.
                CenRqHeaderData header = null;
                // Holds one CenBdmDownloadMeasurementData for each Campo in the request, in
                // request order.
                ArrayList listaCamposRq = null;  //Recogidas tras mapear la informacion del rq (xml)
                // Holds one CenBdmDownloadMeaData for each Medida in the request, in request
                // order.
                ArrayList listaMedidasRq = null;  //Recogidas tras mapear la informacion del rq (xml)
                
                // Stays null when the request has no IdDescarga; the helper receives the null as
                // is.
                Long    idDownload=null;
                String  desDownload=null;
                String  typeDownload=null;
                String  typeFormat=null;
                String  formatPre=null;
                Long    lIdArbol=null;
                Long    lIdElemento=null;
                // Lock value sent by the client; it goes to the helper with the other header
                // values.
                Long optimisLock=null;
                
                CenBdmDownloadMeasurementData fieldRead=null;
                
                // Filled from slot 0 of the helper's result list.
                long idDownloadIns = 0;
                
                // Remains null unless a chart type is given. Otherwise it holds four slots in
                // fixed order: the options object, then the subtitle, scale and series lists.
                ArrayList listaOpcionesGrafRq = null;
                ArrayList listaSubtitulos = null;
                ArrayList listaEscalas = null;
                ArrayList listaSeries = null;
                
                CenBdmDownloadMeasurementGraphData optionsGraph=null;
                CenBdmDownloadMeaGraphSubtitleData   subtitleGraph=null;
                CenBdmDownloadMeaGraphScaleData   scaleGraph=null;
                CenBdmDownloadMeaGraphSerieData   serieGraph=null;
                
                
                // A non-null chart type is the only trigger for reading the graph options; with
                // null, no graph data is built.
                String  tipoGrafico = null;
                String fGuardaBD = null;
                Long idInterface=null;
                
                CenBdmDownloadMeaData   measureData=null;
                
                // The helper returns the download id in slot 0 and the new lock value in slot 1,
                // both as Long.
                List listaResultado = null;
                
                // Starts at 1 but is always replaced by slot 1 of the helper's result before being
                // used.
                long optimistLock = 1;

                //Creacion del resultado dom
                CenBdmDefDownloadMeasurementsResultDOMImpl result = new CenBdmDefDownloadMeasurementsResultDOMImpl();
                
                //Creamos el objeto cabecero de la descarga				
                ICenBdmDefDownloadMeasurementsResult.Descarga resultDes = new ICenBdmDefDownloadMeasurementsResult.Descarga(); 
                

                //Casteo del request que recibimos para sacar sus parametros                
                ICenBdmDefDownloadMeasurementsRequest  rq = (ICenBdmDefDownloadMeasurementsRequest) request;
                
                //Lista de campos con los que formar el fichero                     
                ICenBdmDefDownloadMeasurementsRequest.Descarga.Campos rqListaFields = null;                
                
                        rqListaFields = new ICenBdmDefDownloadMeasurementsRequest.Descarga.Campos();
                        // The Campos list from the request is what the loop below reads.
                        rqListaFields = rq.getDescarga().getCampos();
                        
                        //Elemento x de la lista de campos
                        ICenBdmDefDownloadMeasurementsRequest.Descarga.Campos.Campo elemListaCampo = null; 
                        
                //Lista de medidas de las que se van a obtener sus valores (fichero plano)                     
                ICenBdmDefDownloadMeasurementsRequest.Descarga.Medidas rqListaMeasures = null;                
                
                        rqListaMeasures = new ICenBdmDefDownloadMeasurementsRequest.Descarga.Medidas();
                        // The Medidas list from the request feeds the measure loop below.
                        rqListaMeasures = rq.getDescarga().getMedidas();
                        
                        //Elemento x de la lista de medidas
                        ICenBdmDefDownloadMeasurementsRequest.Descarga.Medidas.Medida elemListaMedida = null; 
                        
                
                //Validaciones del request
                rq.validateMandatoryFields();
                
                //Creamos el objeto para leer datos de cabecera (conn, ocen, idioma, user, entidad...)
                header = new CenRqHeaderData(request, conn);

                //Recogida del bundle
            ResourceBundle bundle = null;
                
                
            //Valores cabecera                
            if(rq.getDescarga().getIdDescarga()!=null)                
                    idDownload=rq.getDescarga().getIdDescarga();            

            //Valores cabecera                                                
            desDownload=rq.getDescarga().getDesDescarga();
            
            //Valores cabecera                                                
            typeDownload=rq.getDescarga().getTipoDescarga();
            
            //Valores cabecera                                                            
            typeFormat=rq.getDescarga().getTipoFormato();

            //Valores cabecera                                                            
            formatPre=rq.getDescarga().getFormatoPre();
            
            //Valores cabecera                        
            fGuardaBD=rq.getDescarga().getFGuardaValor();
            
            //Valores cabecera                        
            lIdArbol=rq.getDescarga().getIdArbol();
            
            //Valores cabecera                        
            lIdElemento=rq.getDescarga().getIdElemento();

            //Optimistlock                                                                        
            optimisLock=rq.getDescarga().getOptimistLock();                                                                                                           
       
            /*Campos del fichero*/        
                int numElem = rqListaFields.getCampoCount();                         
                // Created even when the request has no Campo entries, so the helper always gets a
                // list, possibly empty.
                listaCamposRq = new ArrayList(_CAPACITY);
                
                // Walks the Campo entries by index from 0 to getCampoCount() - 1, keeping their
                // request order in the list.
                for(int i=0;i<numElem;i++) {   
                        
                        elemListaCampo = rqListaFields.getCampo(i);
                        
                        // A new object for each entry, so list elements never share a data object.
                        fieldRead = new CenBdmDownloadMeasurementData();                                                        
                        
                        // Field code and position are copied exactly as sent, with no conversion.
                        fieldRead.setCodeField(elemListaCampo.getCodCampo());        
                        fieldRead.setPositionField(elemListaCampo.getPosicion());
                        // Orden is optional. When absent, the setter is skipped and the object
                        // keeps whatever value its constructor left.
                        if(elemListaCampo.getOrden()!=null)                        
                                fieldRead.setOrderField(elemListaCampo.getOrden());
                        listaCamposRq.add(fieldRead);                                                
                } 

                /*Medidas del fichero*/        
                numElem = rqListaMeasures.getMedidaCount();                         
                // Created even when there are no Medida entries, so the helper sees an empty list
                // rather than null.
                listaMedidasRq = new ArrayList(_CAPACITY);
                
                // Iterates getMedidaCount() entries. For example, a count of 3 adds three
                // CenBdmDownloadMeaData objects, at indexes 0, 1 and 2.
                for(int i=0;i<numElem;i++) {   
                        
                        elemListaMedida = rqListaMeasures.getMedida(i);
                        
                        // A fresh data object for each Medida, so later changes to one entry
                        // cannot affect another.
                        measureData = new CenBdmDownloadMeaData();                                                        
                        
                        // Code and tag code are copied as given; none of the measure values below
                        // is null-checked or converted.
                        measureData.setCodeMeasure(elemListaMedida.getCodMedida());                        
                        measureData.setCodTagMeasure(elemListaMedida.getCodTagMedida());                                                        
                        // The conversion factor and the year, month, day and hour offsets pass to
                        // the helper unchanged.
                        measureData.setFactorConv(elemListaMedida.getFactorConv());
                        measureData.setOffsetAnios(elemListaMedida.getOffsetAnios());
                        measureData.setOffsetMeses(elemListaMedida.getOffsetMeses());
                        measureData.setOffsetDias(elemListaMedida.getOffsetDias());
                        measureData.setOffsetHoras(elemListaMedida.getOffsetHoras());                                                                                                                                                                                                                      
                        measureData.setOrden(elemListaMedida.getOrden());
                        
                        // Appended in request order; the Orden value is stored on the object, and
                        // the list is not sorted here.
                        listaMedidasRq.add(measureData);                        
                                                        
                                                                                
                } 

                /*Tipo de grafico*/                
                tipoGrafico=rq.getDescarga().getGraphOptions().getTipoGrafico();
                
                //Si hay informacion del grafico a almacenar
                if(tipoGrafico!=null){
                        
                //Subtitulos
                ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.Subtitulos  rqListSubtitle = null;                
                
                        // The Subtitulos list from the request's graph options is read by the
                        // subtitle loop below.
                        rqListSubtitle = new ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.Subtitulos();
                        rqListSubtitle = rq.getDescarga().getGraphOptions().getSubtitulos();
                        
                        //Elemento x de la lista de subtitulos
                        ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.Subtitulos.Subtitulo  elemListSubtitle = null; 
                        
                //EscalaValores                
                ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.EscalasValores  rqListScale = null;                
                
                        rqListScale = new ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.EscalasValores();
                        // The EscalasValores list from the request is read by the scale loop
                        // below.
                        rqListScale = rq.getDescarga().getGraphOptions().getEscalasValores();
                        
                        //Elemento x de la lista de escalas
                        ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.EscalasValores.EscalaValores  elemListScale = null; 
                        
                //Series                
                ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.Series  rqListSerie = null;                
                
                        rqListSerie = new ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.Series();
                        // The Series list from the request is read by the series loop below.
                        rqListSerie = rq.getDescarga().getGraphOptions().getSeries();
                        
                        //Elemento x de la lista de series
                        ICenBdmDefDownloadMeasurementsRequest.Descarga.GraphOptions.Series.Serie  elemListSerie = null;                                                                                                                                                
                        
                        /*Caracteristicas de grafico*/        
                        listaOpcionesGrafRq = new ArrayList(_CAPACITY);                                        
                        // Collects the chart-wide settings: chart type, colours, antialiasing,
                        // grid, title, domain axis and format.
                        optionsGraph = new CenBdmDownloadMeasurementGraphData();
                        
                        //Sacamos las caracteristicas del grafico
                        optionsGraph.setTipoGrafico(tipoGrafico);                                                
                        // Background colours for the chart and for the plot area are copied as
                        // strings without validation.
                        optionsGraph.setColorGrafico(rq.getDescarga().getGraphOptions().getColorFondoGrafico());
                        optionsGraph.setColorPlot(rq.getDescarga().getGraphOptions().getColorFondoPlot());
                        optionsGraph.setAntialising(rq.getDescarga().getGraphOptions().getAntialising());                                                
                        optionsGraph.setCuadricula(rq.getDescarga().getGraphOptions().getCuadricula());                                                
                        // The title text and orientation come from the Titulo element of the graph
                        // options.
                        optionsGraph.setTextoTitulo(rq.getDescarga().getGraphOptions().getTitulo().getTexto());                                                                                
                        optionsGraph.setOrientacionTitulo(rq.getDescarga().getGraphOptions().getTitulo().getOrientacion());
                        // Label, colour and grid unit of the domain axis come from the
                        // EscalaDominio element.
                        optionsGraph.setEtiquetaDominio(rq.getDescarga().getGraphOptions().getEscalaDominio().getEtiqueta());
                        optionsGraph.setColorDominio(rq.getDescarga().getGraphOptions().getEscalaDominio().getColor());                       
                        optionsGraph.setUnidadCuadricula(rq.getDescarga().getGraphOptions().getEscalaDominio().getUnidadCuadricula());                                                
                        optionsGraph.setFormato(rq.getDescarga().getGraphOptions().getFormato());
                        
                        // Added to slot 0 before UnidadIntervalo is set. The list keeps a
                        // reference to the same object, so the value set just below is still seen
                        // by the helper.
                        listaOpcionesGrafRq.add(optionsGraph);
                        
                        // The interval units arrive as text and are parsed with Long.parseLong;
                        // for example "15" becomes 15. A non-numeric value throws a
                        // NumberFormatException, which none of execute's catch blocks handles, so
                        // it leaves unconverted after the rollback in the finally block.
                        if(rq.getDescarga().getGraphOptions().getEscalaDominio().getUnidadesIntervalo()!=null)
                                optionsGraph.setUnidadIntervalo(Long.parseLong(rq.getDescarga().getGraphOptions().getEscalaDominio().getUnidadesIntervalo()));
                                
                                /*Subtitulos de grafico*/                                                
                                numElem = rqListSubtitle.getSubtituloCount();                         
                                // Created even when there are no subtitles, so slot 1 always holds
                                // a list when graph options are present.
                                listaSubtitulos = new ArrayList(_CAPACITY);
                                
                                for(int i=0;i<numElem;i++) {   
                                        
                                        // Reads the i-th Subtitulo; text and orientation are
                                        // copied as strings.
                                        elemListSubtitle = rqListSubtitle.getSubtitulo(i);                                        
                               
                                        subtitleGraph = new CenBdmDownloadMeaGraphSubtitleData();                                                        
                                        
                                        subtitleGraph.setTexto(elemListSubtitle.getTexto());                                                                                        
                                        subtitleGraph.setOrientacion(elemListSubtitle.getOrientacion());                                                                                                                                                                
                                        // Orden is optional here and is unboxed with longValue
                                        // only when present. Without it, the data object keeps its
                                        // default order.
                                        if(elemListSubtitle.getOrden()!=null)
                                                subtitleGraph.setOrden(elemListSubtitle.getOrden().longValue());                                
                                
                                        // Subtitles keep the order in which they appear in the
                                        // request.
                                        listaSubtitulos.add(subtitleGraph);                                                
                                
                                } 
                                
                                // Slot 1 of the graph options list holds the subtitle list.
                                listaOpcionesGrafRq.add(listaSubtitulos);
                                
                                /*Escalas de valores del grafico*/                                                
                                numElem = rqListScale.getEscalaValoresCount();                         
                                // Collects one CenBdmDownloadMeaGraphScaleData for each
                                // EscalaValores entry in the request.
                                listaEscalas = new ArrayList(_CAPACITY);
                                
                                for(int i=0;i<numElem;i++) {   
                                        
                                        // Reads the i-th scale. Id, limits and grid unit are
                                        // optional; label, type, colour, orientation and limit
                                        // type are copied always.
                                        elemListScale = rqListScale.getEscalaValores(i);

                                                       
                                        scaleGraph = new CenBdmDownloadMeaGraphScaleData();                                                        
                                        // The scale id is optional. A serie can refer to it
                                        // through IdEscalaAsociada, which is mapped the same way
                                        // in the series loop.
                                        if(elemListScale.getId()!=null)
                                                scaleGraph.setIdEscala(elemListScale.getId());                                                                        
                                        scaleGraph.setEtiqueta(elemListScale.getEtiqueta());                                                                     
                                        
                                        

                                        scaleGraph.setTipoEscala(elemListScale.getTipoEscala());
                                        scaleGraph.setColor(elemListScale.getColor());
                                        scaleGraph.setOrientacion(elemListScale.getOrientacion());                                        
                                        // The grid unit arrives as text and is parsed with
                                        // Double.parseDouble; for example "0.5" becomes 0.5.
                                        // Unparsable text throws NumberFormatException, which
                                        // leaves execute unconverted.
                                        if(elemListScale.getUnidadCuadricula()!=null)
                                                scaleGraph.setUnidad(Double.parseDouble(elemListScale.getUnidadCuadricula()));
                                        scaleGraph.setTipoLimite(elemListScale.getTipoLimite());                                        
                                        // Lower and upper limits are optional and are set only
                                        // when present, so an absent limit keeps the data object's
                                        // default.
                                        if(elemListScale.getLimiteInferior()!=null)
                                                scaleGraph.setLimiteInferior(elemListScale.getLimiteInferior());
                                        if(elemListScale.getLimiteSuperior()!=null)
                                                scaleGraph.setLimiteSuperior(elemListScale.getLimiteSuperior());                                                                                                
                                
                                        // Scales keep the order in which they appear in the
                                        // request.
                                        listaEscalas.add(scaleGraph);                                                
                                
                                } 
                                
                                // Slot 2 of the graph options list holds the scale list.
                                listaOpcionesGrafRq.add(listaEscalas);
                                
                                /*Series del grafico*/                                                
                                numElem = rqListSerie.getSerieCount();                         
                                // Collects one CenBdmDownloadMeaGraphSerieData for each Serie in
                                // the request.
                                listaSeries = new ArrayList(_CAPACITY);
                                
                                for(int i=0;i<numElem;i++) {   
                                        
                                        elemListSerie = rqListSerie.getSerie(i);

                                        serieGraph = new CenBdmDownloadMeaGraphSerieData();                                                        
                                        
                                        // Id, associated scale id and order are optional and set
                                        // only when present; label and colour are always copied.
                                        if(elemListSerie.getId()!=null)
                                                serieGraph.setIdSerie(elemListSerie.getId());
                                        serieGraph.setEtiqueta(elemListSerie.getEtiqueta());                                                                        
                                        serieGraph.setColor(elemListSerie.getColor());                                                                                                
                                        // Links the serie to a scale by the id the request gives.
                                        // No check here that such a scale exists in listaEscalas.
                                        if(elemListSerie.getIdEscalaAsociada()!=null)
                                                serieGraph.setIdEscala(elemListSerie.getIdEscalaAsociada());
                                        if(elemListSerie.getOrden()!=null)                                
                                                serieGraph.setOrden(elemListSerie.getOrden());

                                        // Series keep the order in which they appear in the
                                        // request.
                                        listaSeries.add(serieGraph);                                                
                                
                                } 
                                
                                // Slot 3 of the graph options list holds the series list, which
                                // completes the four-slot structure the helper receives.
                                listaOpcionesGrafRq.add(listaSeries);                                
                                
                        
                }                
                
                //Interfaz asociada a la descarga
                idInterface=rq.getDescarga().getInterfaz().getIdInterfaz();                                
                
                // Only BusinessRuleException is caught here, and it is rethrown unchanged, so
                // execute's handlers decide how it is converted.
                try {
            
                        //Cogemos el bundle del recurso
                        bundle = ResourceBundle.getBundle(
                                CenBdmDownloadMeasurements._bundleClassName,
                                new Locale(request.getLanguage().getLanguageCode(), 
                                                        request.getCountry().getCountryCode()));
                        
                        // The helper receives every header value, the field and measure lists, the
                        // graph options list (or null), the save flag and the interface id in one
                        // call. Its database work runs on the connection held by header.
                        listaResultado = CenBdmDownloadMeaHelper.manageDownload(header,bundle,idDownload,desDownload,typeDownload,typeFormat,formatPre,
                                                                                                                              lIdArbol,lIdElemento,optimisLock,listaCamposRq,listaMedidasRq,listaOpcionesGrafRq,fGuardaBD,idInterface);                
                        
                        //Recogida de resultados
                        idDownloadIns = (Long)listaResultado.get(0);

                        //Insertado el lock                                                        
                        optimistLock  = (Long)listaResultado.get(1);
                                                                                        
                        //Cabecero de descarga                                                
                    resultDes.setIdDescarga(new Long(idDownloadIns));				
                    // The result echoes the id the helper returned and its new lock value. For
                    // example, a helper result of [42, 3] yields IdDescarga 42 and OptimistLock 3.
                    resultDes.setOptimistLock(new Long(optimistLock));                                                
                    
                    //Asignamos la descarga como cabecero del result 
                    result.setDescarga(resultDes);
                                                                                                

                } catch (BusinessRuleException ex) {
                        // Rethrown as is, so the caller sees the helper's exception unchanged.
                        throw(ex);
                }                

                // The result holds only the Descarga header with its id and lock value.
                return result;                        
                                
        }        
        /** 
         * <BR><BR><B>DescripciÜn General</B>
         * <BR>Este mÚtodo se encarga del borrado de una descarga en las distintas tablas
         * implicadas
         * 
         * @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
         * @param conn es la conexiÜn con la BD. Se obtiene fuera porque se trata como una transacciÜn
         * única
         * @return ResultDOMImpl con los datos de la operacion
         */             
        private ResultDOMImpl deleteDownloadMeasurement(
                        Connection conn,
                Request request) 
                        throws InvalidResult, InvalidRequest, 
                        GcgcCorruptedRegisterException, SQLException,
                        MissingMandatoryFieldException, 
                        InvalidValueFormatException, BusinessRuleException {

            // Provides the helper with the request data and the shared connection, so the delete
            // runs in the caller's transaction.
            CenRqHeaderData header = null;
            
        // Remains null when the request has no IdDescarga; the helper receives the null unchanged.
        Long   idDownload=null;
        
        //Creacion del resultado dom
        ResultDOMImpl result = new ResultDOMImpl();

        //Casteo del request que recibimos para sacar sus parametros
        ICenBdmDefDownloadMeasurementsRequest  rq = (ICenBdmDefDownloadMeasurementsRequest) request;
        // Validation runs before the header is built, so a request failing validation opens no
        // helper work.
        rq.validateMandatoryFields();
                
        //Creamos el objeto para leer datos de cabecera (conn, ocen, idioma, user, entidad...)
        header = new CenRqHeaderData(request, conn);
        
        //Recogida del bundle
    ResourceBundle bundle = null;
        
        //Recogida de datos
        if(rq.getDescarga().getIdDescarga()!=null)
                idDownload=rq.getDescarga().getIdDescarga();
        
        // The bundle is loaded here and passed to the helper with the header and the id.
        try {

            //Cogemos el bundle del recurso

            bundle = ResourceBundle.getBundle(
                        CenBdmDownloadMeasurements._bundleClassName,
                            new Locale(request.getLanguage().getLanguageCode(), 
                                                request.getCountry().getCountryCode()));
            
             // The helper's return value, if any, is ignored; success is signalled by not
             // throwing.
             CenBdmDownloadMeaHelper.deleteDownload(header,bundle,idDownload);                                                                                

        } catch (BusinessRuleException ex) {
                // Rethrown as is; execute logs it and rethrows it, or passes it on unchanged if it
                // is already a CenBusinessRuleException.
                throw(ex);
        }

        // Returns the empty result; the caller commits only because no exception reached it.
        return result ;
                                
        }
         /** 
         * <BR><BR><B>DescripciÜn General</B>
         * <BR>Este mÚtodo se encarga del bloqueo o desbloqueo de una descarga
         * 
         * @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
         * @param conn es la conexiÜn con la BD. Se obtiene fuera porque se trata como una transacciÜn
         * única
         * @return ResultDOMImpl con los datos de la operacion
         */             
        private ResultDOMImpl blockDownloadMeasurement(
                        Connection conn,
                Request request) 
                        throws InvalidResult, InvalidRequest, 
                        MissingMandatoryFieldException, 
                        InvalidValueFormatException, BusinessRuleException {
  
       // Built after validation from the request and the shared connection.
       CenRqHeaderData header = null;
       // Unlike the delete handler, this bundle is stored on the header instead of being passed to
       // the helper.
       ResourceBundle bundle = null;
       // Held as Long and passed to the helper only when the request carries an id.
       Long loIdDownload = null;
       String szFBloqueado = null;
       Long loOptimistLock = null;
            
       //Creacion del resultado dom
       ResultDOMImpl result = new ResultDOMImpl();

       //Casteo del request que recibimos para sacar sus parametros
       ICenBdmDefDownloadMeasurementsRequest  rq = (ICenBdmDefDownloadMeasurementsRequest) request;
       // Rejects the request before any header is built or any helper is called.
       rq.validateMandatoryFields();
                
       //Creamos el objeto para leer datos de cabecera (conn, ocen, idioma, user, entidad...)
       header = new CenRqHeaderData(request, conn);
       
       //Cogemos el bundle del recurso
       bundle = ResourceBundle.getBundle(
                     CenBdmDownloadMeasurements._bundleClassName,
                         new Locale(request.getLanguage().getLanguageCode(), 
                                            request.getCountry().getCountryCode()));
       // blockDownload takes no bundle argument, so the locale bundle reaches it only through the
       // header. This line must come before the helper call.
       header.setErrBundle(bundle);
        
       //Recogida de datos
       if(rq.getDescarga().getIdDescarga()!=null){
            loIdDownload = rq.getDescarga().getIdDescarga();
            // The blocked flag and the lock value are read only when an id is present.
            szFBloqueado = rq.getDescarga().getFBloqueado();
            loOptimistLock = rq.getDescarga().getOptimistLock();
            // The helper receives the id, the blocked flag and the lock value taken from the
            // request.
            CenBdmDownloadMeaHelper.blockDownload(header,loIdDownload,szFBloqueado,loOptimistLock);                                                                                        
       }

       // The result carries no data in either case, whether or not the helper ran.
       return result ;
                                
        }
        /** 
         * <BR><BR><B>DescripciÜn General</B>
 * <BR>Este mÚtodo realiza las altas y modificaciones de las programaciones de
 * descargas recibidas en la peticiÜn.
 * 
 * @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
 * @param conn. Es la conexiÜn con la BD. Se obtiene fuera porque se trata como una 
 * transaccion única.
 * @return ResultDOMImpl con los datos de la operacion
         */             
        private ResultDOMImpl insertScheduleDownloadMeasurement(
                        Connection conn,
                Request request)
                throws InvalidResult, InvalidRequest,
                        GcgcCorruptedRegisterException, SQLException,
                        MissingMandatoryFieldException,
                        InvalidValueFormatException, BusinessRuleException {

                // Schedule requests may carry several Programacion entries; each one is processed
                // on its own inside the loop.
                ICenBdmScheduleDownloadMeasurementsRequest rq = null;
                ICenBdmScheduleDownloadMeasurementsRequest.Programacion rqProgramacion = null;
                
                // The result collects one Descarga entry for each Programacion handled.
                ICenBdmScheduleDownloadMeasurementsResult rs = null;
                ICenBdmScheduleDownloadMeasurementsResult.Descarga rsDescarga = null;
                
                CenRqHeaderData header = null;

                ResourceBundle bundle = null;
                // Replaced with a new instance on each pass of the loop, so values from one
                // schedule never leak into the next.
                CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData = null;

                // Starts at 0 and is set only from a Programacion that carries IdDescarga.
                long lIdDescarga = 0; 
                long lIdDescargaProg = 0;
                // Starts at 1 and is replaced by slot 1 of each helper result before it is
                // reported.
                long lOptimistLock = 1;
                
                // The helper returns the schedule id in slot 0 and the lock value in slot 1, both
                // as Long.
                List lstResult = null;        
        
                //Creamos el objeto para leer datos de cabecera 
                //(conn, ocen, idioma, user, entidad...)
                header = new CenRqHeaderData(request, conn);
       
                //Cogemos el bundle del recurso
                bundle = ResourceBundle.getBundle(
                     CenBdmDownloadMeasurements._bundleClassName,
                         new Locale(request.getLanguage().getLanguageCode(), 
                                            request.getCountry().getCountryCode()));
       
                 //Casteo del request que recibimos para sacar sus parametros
                rq = (ICenBdmScheduleDownloadMeasurementsRequest) request;
                // Validation runs on the whole request before any schedule is written.
                rq.validateMandatoryFields();
        
                //Creamos resultado a retornar
                rs = new CenBdmScheduleDownloadMeasurementsResultDOMImpl();

                //Realizamos altas o modificaciones de cada una de las programaciones
                for (int i = 0; i < rq.getProgramacionCount(); i++) {
                        
                        //Recogemos la informacion de la programacion
                        rqProgramacion = rq.getProgramacion(i);
                        
                        //Preparamos el parametro del interrogador de base de datos
                        cenBdmDownloadMeaServletData = new CenBdmDownloadMeaServletData();                                                                
                        
                        //Recogemos el resto del valores que se han metido en el xml (si se han metido)
                        if (rqProgramacion.getIdDescarga()!=null){
                                // Unboxed to long because the result entry below is rebuilt from
                                // the primitive.
                                lIdDescarga = rqProgramacion.getIdDescarga().longValue();
                                cenBdmDownloadMeaServletData.setIdDownload(lIdDescarga);
                        }
                        
                        // Dates from the request are converted to java.sql.Timestamp through their
                        // millisecond value; for example getTime() of 1000 gives a Timestamp one
                        // second after the epoch.
                        if (rqProgramacion.getFechaDesdeMed()!=null)
                                cenBdmDownloadMeaServletData.setDateStartMea(new java.sql.Timestamp(rqProgramacion.getFechaDesdeMed().getTime()));                                                

                        if (rqProgramacion.getFechaHastaMed()!=null)                                
                                cenBdmDownloadMeaServletData.setDateEndMea(new java.sql.Timestamp(rqProgramacion.getFechaHastaMed().getTime()));                                                

                        if (rqProgramacion.getFechaDesdeMod()!=null)
                                cenBdmDownloadMeaServletData.setDateStartMod(new java.sql.Timestamp(rqProgramacion.getFechaDesdeMod().getTime()));                                                

                        if (rqProgramacion.getFechaHastaMod()!=null)                                
                                cenBdmDownloadMeaServletData.setDateEndMod(new java.sql.Timestamp(rqProgramacion.getFechaHastaMod().getTime()));                                                

                        // Separator, date format and file options are copied as the request sends
                        // them, without checking their values.
                        if (rqProgramacion.getCodSepCampo()!=null)                                
                                cenBdmDownloadMeaServletData.setSepField(rqProgramacion.getCodSepCampo());                        
                        
                        if (rqProgramacion.getCodForFecha()!=null)                                
                                cenBdmDownloadMeaServletData.setForFecha(rqProgramacion.getCodForFecha());                                                

                        if (rqProgramacion.getCodSepDecimal()!=null)                                
                                cenBdmDownloadMeaServletData.setSepDec(rqProgramacion.getCodSepDecimal());                                                

                        if (rqProgramacion.getCodSepMiles()!=null)                                
                                cenBdmDownloadMeaServletData.setSepThou(rqProgramacion.getCodSepMiles());                                                

                        if (rqProgramacion.getTipoFichero()!=null)                                
                                cenBdmDownloadMeaServletData.setTypeFile(rqProgramacion.getTipoFichero());                                                

                        if (rqProgramacion.getIncluyeHeader()!=null)                                
                                cenBdmDownloadMeaServletData.setIncludeHeader(rqProgramacion.getIncluyeHeader());                                                

                        if (rqProgramacion.getIdServidor()!=null)                                
                                cenBdmDownloadMeaServletData.setIdServidor(rqProgramacion.getIdServidor());                                                

                        if (rqProgramacion.getNombreFichero()!=null)                                                                
                                cenBdmDownloadMeaServletData.setNombreFichero(rqProgramacion.getNombreFichero());                                                                                                                                                                                                                  

                        if (rqProgramacion.getConcatFecha()!=null)                                
                                cenBdmDownloadMeaServletData.setConcatFecha(rqProgramacion.getConcatFecha());                                                

                        if (rqProgramacion.getEnviarFichero()!=null)                                
                                cenBdmDownloadMeaServletData.setEnviarFichero(rqProgramacion.getEnviarFichero());                                                

                        if (rqProgramacion.getCorreo()!=null)                                
                                cenBdmDownloadMeaServletData.setCorreo(rqProgramacion.getCorreo());                                                

                        if (rqProgramacion.getCorreoNotif()!=null)                                
                                cenBdmDownloadMeaServletData.setCorreoNotif(rqProgramacion.getCorreoNotif());                                                
                        
                        if (rqProgramacion.getRedondeo()!=null)                                
                                cenBdmDownloadMeaServletData.setRedondeo(rqProgramacion.getRedondeo());
                        
                        if (rqProgramacion.getNumDecimal()!=null)                                
                                cenBdmDownloadMeaServletData.setNumDec(rqProgramacion.getNumDecimal());

                        if (rqProgramacion.getTituloIzq()!=null)                                
                                cenBdmDownloadMeaServletData.setTituloIzq(rqProgramacion.getTituloIzq());

                        if (rqProgramacion.getTituloDer()!=null)                                
                                cenBdmDownloadMeaServletData.setTituloDer(rqProgramacion.getTituloDer());

                        if (rqProgramacion.getTipoSubtitulo()!=null)                                
                                cenBdmDownloadMeaServletData.setTipoSubtitulo(rqProgramacion.getTipoSubtitulo());

                        if (rqProgramacion.getSubtitulo()!=null)                                
                                cenBdmDownloadMeaServletData.setSubtitulo(rqProgramacion.getSubtitulo());

                        if (rqProgramacion.getPosSubtitulo()!=null)                                
                                cenBdmDownloadMeaServletData.setPosSubtitulo(rqProgramacion.getPosSubtitulo());

                        if (rqProgramacion.getAncho()!=null)                                
                                cenBdmDownloadMeaServletData.setAncho(rqProgramacion.getAncho());

                        if (rqProgramacion.getAlto()!=null)                                
                                cenBdmDownloadMeaServletData.setAlto(rqProgramacion.getAlto());
                                
                        // Present when an existing schedule is sent; the helper receives it with
                        // the rest of the values.
                        if (rqProgramacion.getIdDescargaProg()!=null) 
                                cenBdmDownloadMeaServletData.setIdDesProg(rqProgramacion.getIdDescargaProg());
                                
                        // The client's lock value goes to the helper with the rest of the schedule
                        // data.
                        if (rqProgramacion.getOptimistLock()!=null) 
                                cenBdmDownloadMeaServletData.setOptimistLock(rqProgramacion.getOptimistLock());
                                
                        // Periodicity and its yearly, monthly and weekly values are copied as
                        // sent; only the daily value below needs parsing.
                        if (rqProgramacion.getPeriodicidad()!=null) 
                                cenBdmDownloadMeaServletData.setPeriodicidad(rqProgramacion.getPeriodicidad());

                        if (rqProgramacion.getPerAnual()!=null) 
                                cenBdmDownloadMeaServletData.setPerAnual(rqProgramacion.getPerAnual());

                        if (rqProgramacion.getPerMensual()!=null) 
                                cenBdmDownloadMeaServletData.setPerMensual(rqProgramacion.getPerMensual());

                        if (rqProgramacion.getPerSemanal()!=null) 
                                cenBdmDownloadMeaServletData.setPerSemanal(rqProgramacion.getPerSemanal());

                        // PerDiario arrives as text and is parsed with Long.parseLong; for example
                        // "2" becomes 2. Unparsable text throws a NumberFormatException, which no
                        // catch block converts.
                        if (rqProgramacion.getPerDiario()!=null) 
                                cenBdmDownloadMeaServletData.setPerDiario(Long.parseLong(rqProgramacion.getPerDiario()));

                        if (rqProgramacion.getTipoFechaMed()!=null) 
                                cenBdmDownloadMeaServletData.setTipoFechaMed(rqProgramacion.getTipoFechaMed());

                        if (rqProgramacion.getTipoFechaMod()!=null) 
                                cenBdmDownloadMeaServletData.setTipoFechaMod(rqProgramacion.getTipoFechaMod());
                                
                        // Every offset and truncation type for the Desde and Hasta ends of both
                        // date ranges is optional and copied only when present.
                        if (rqProgramacion.getOffsetAnioDesdeMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetAnioDesdeMed(rqProgramacion.getOffsetAnioDesdeMed());

                        if (rqProgramacion.getOffsetMesDesdeMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMesDesdeMed(rqProgramacion.getOffsetMesDesdeMed());

                        if (rqProgramacion.getOffsetDiaDesdeMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetDiaDesdeMed(rqProgramacion.getOffsetDiaDesdeMed());

                        if (rqProgramacion.getOffsetHoraDesdeMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetHoraDesdeMed(rqProgramacion.getOffsetHoraDesdeMed());

                        if (rqProgramacion.getOffsetMinDesdeMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMinDesdeMed(rqProgramacion.getOffsetMinDesdeMed());
                                
                        if (rqProgramacion.getTipoTruncDesdeMed()!=null) 
                                cenBdmDownloadMeaServletData.setTipoTruncDesdeMed(rqProgramacion.getTipoTruncDesdeMed());
                                
                        if (rqProgramacion.getOffsetAnioHastaMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetAnioHastaMed(rqProgramacion.getOffsetAnioHastaMed());
                                
                        if (rqProgramacion.getOffsetMesHastaMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMesHastaMed(rqProgramacion.getOffsetMesHastaMed());

                        if (rqProgramacion.getOffsetDiaHastaMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetDiaHastaMed(rqProgramacion.getOffsetDiaHastaMed());

                        if (rqProgramacion.getOffsetHoraHastaMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetHoraHastaMed(rqProgramacion.getOffsetHoraHastaMed());

                        if (rqProgramacion.getOffsetMinHastaMed()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMinHastaMed(rqProgramacion.getOffsetMinHastaMed());                                
                                
                        if (rqProgramacion.getTipoTruncHastaMed()!=null) 
                                cenBdmDownloadMeaServletData.setTipoTruncHastaMed(rqProgramacion.getTipoTruncHastaMed());

                        if (rqProgramacion.getOffsetAnioDesdeMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetAnioDesdeMod(rqProgramacion.getOffsetAnioDesdeMod());

                        if (rqProgramacion.getOffsetMesDesdeMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMesDesdeMod(rqProgramacion.getOffsetMesDesdeMod());

                        if (rqProgramacion.getOffsetDiaDesdeMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetDiaDesdeMod(rqProgramacion.getOffsetDiaDesdeMod());

                        if (rqProgramacion.getOffsetHoraDesdeMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetHoraDesdeMod(rqProgramacion.getOffsetHoraDesdeMod());

                        if (rqProgramacion.getOffsetMinDesdeMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMinDesdeMod(rqProgramacion.getOffsetMinDesdeMod());
                                
                        if (rqProgramacion.getTipoTruncDesdeMod()!=null) 
                                cenBdmDownloadMeaServletData.setTipoTruncDesdeMod(rqProgramacion.getTipoTruncDesdeMod());
                                
                        if (rqProgramacion.getOffsetAnioHastaMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetAnioHastaMod(rqProgramacion.getOffsetAnioHastaMod());
                                
                        if (rqProgramacion.getOffsetMesHastaMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMesHastaMod(rqProgramacion.getOffsetMesHastaMod());

                        if (rqProgramacion.getOffsetDiaHastaMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetDiaHastaMod(rqProgramacion.getOffsetDiaHastaMod());

                        if (rqProgramacion.getOffsetHoraHastaMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetHoraHastaMod(rqProgramacion.getOffsetHoraHastaMod());

                        if (rqProgramacion.getOffsetMinHastaMod()!=null) 
                                cenBdmDownloadMeaServletData.setOffsetMinHastaMod(rqProgramacion.getOffsetMinHastaMod());                                
                                
                        if (rqProgramacion.getTipoTruncHastaMod()!=null) 
                                cenBdmDownloadMeaServletData.setTipoTruncHastaMod(rqProgramacion.getTipoTruncHastaMod());                                                           
                                
                        // These flags and the recipient are copied as sent; only non-null values
                        // are set.
                        if (rqProgramacion.getFEncripta()!=null) 
                                cenBdmDownloadMeaServletData.setEncripta(rqProgramacion.getFEncripta());                                                           

                        if (rqProgramacion.getEnteDestinatario()!=null) 
                                cenBdmDownloadMeaServletData.setEnteDestinatario(rqProgramacion.getEnteDestinatario());                                                           

                        if (rqProgramacion.getFAplicaCript()!=null) 
                                cenBdmDownloadMeaServletData.setAplicaCript(rqProgramacion.getFAplicaCript());                                                           

                        if (rqProgramacion.getFTransformaPdf()!=null) 
                                cenBdmDownloadMeaServletData.setTransformaPdf(rqProgramacion.getFTransformaPdf());                  
                                                                                                                                                
                        //Lanzamos el interrogador de la programacion
                        lstResult = CenBdmDownloadMeaHelper.insertScheduleDownload(header,bundle,cenBdmDownloadMeaServletData);                                                                                                                                       

                        //Recogida de resultados
                        lIdDescargaProg = ((Long) lstResult.get(0)).longValue();
                    
                        //Insertado el lock                                                        
                        lOptimistLock  = ((Long) lstResult.get(1)).longValue();
                               
                        // A new result entry for each schedule. For example, IdDescarga 7 with
                        // helper result [15, 2] gives an entry with ids 7 and 15 and OptimistLock
                        // 2.
                        rsDescarga = new ICenBdmScheduleDownloadMeasurementsResult.Descarga();                                                                                                                               
                        rsDescarga.setIdDescarga(new Long(lIdDescarga));
                        rsDescarga.setIdDescargaProg(new Long(lIdDescargaProg));
                        rsDescarga.setOptimistLock(new Long(lOptimistLock));
                        
                        //Agregamos al resultado esta descarga                        
                        rs.addDescarga(rsDescarga);                                                                                                
                }

                // Entries appear in the same order as the Programacion elements of the request.
                return (CenBdmScheduleDownloadMeasurementsResultDOMImpl) rs;
        }
        /** 
         * <BR><BR><B>DescripciÜn General</B>
         * <BR>Este mÚtodo se encarga del borrado de una descarga programada en las distintas 
         * tablas implicadas
         * 
         * @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
         * @param conn. Es la conexiÜn con la BD. Se obtiene fuera porque se trata como una 
         * transacciÜn única
         * @return ResultDOMImpl. Es el objeto con el resultado de la operaciÜn
         */             
        private ResultDOMImpl deleteScheduleDownloadMeasurement(
                        Connection conn,
                Request request) 
                        throws InvalidResult, InvalidRequest, 
                        GcgcCorruptedRegisterException, SQLException,
                        MissingMandatoryFieldException, 
                        InvalidValueFormatException, BusinessRuleException {
                
                // Built after validation, from the request and the shared connection.
                CenRqHeaderData header = null;
            
                // Taken only from the first Programacion; any later entries in the request are not
                // read.
                Long  idScheduleDownload = null;
                
                //Creacion del resultado dom
                ResultDOMImpl result = new ResultDOMImpl();

                //Casteo del request que recibimos para sacar sus parametros
                ICenBdmScheduleDownloadMeasurementsRequest  rq = (ICenBdmScheduleDownloadMeasurementsRequest) request;
                // Checks the schedule request before the first Programacion is read.
                rq.validateMandatoryFields();
                
                //Creamos el objeto para leer datos de cabecera (conn, ocen, idioma, user, entidad...)
                header = new CenRqHeaderData(request, conn);
                
                //Recogida del bundle
                ResourceBundle bundle = null;
                
                //Recogida de datos                
                if (rq.getProgramacion(0).getIdDescargaProg() != null)
                        idScheduleDownload = rq.getProgramacion(0).getIdDescargaProg();        
                                
                // The bundle is loaded here and passed to the helper explicitly, not set on the
                // header.
                try {

                 //Cogemos el bundle del recurso
                bundle = ResourceBundle.getBundle(
                                    CenBdmDownloadMeasurements._bundleClassName,
                                    new Locale(request.getLanguage().getLanguageCode(), 
                                     request.getCountry().getCountryCode()));

                   // Deletes the schedule identified by idScheduleDownload through the header's
                   // connection, inside the caller's transaction.
                   CenBdmDownloadMeaHelper.deleteScheduleDownload(header,bundle,idScheduleDownload);                                                                                                                             

                } catch (BusinessRuleException ex) {
                        // Rethrown as is; execute decides whether to log it.
                        throw(ex);
                }

                // Returns the data-less result for execute to tag with the method.
                return result ;
                                        
        }

   /** 
    * <BR><BR><B>DescripciÜn General</B>
    * <BR>Este mÚtodo activa o desactiva una programacion de una descarga.
    * 
    * @param request. Es un requestHeader objeto que contiene el usuario y el mÚtodo a realizar.
    * @param conn. Es la conexiÜn con la BD. Se obtiene fuera porque se trata como una
    * transaccion única.
    * @return ResultDOMImpl con los datos de la operacion
    */
   private ResultDOMImpl activateScheduleDownloadMeasurement(
                       Connection conn,
                   Request request) throws InvalidResult, MissingMandatoryFieldException,
       InvalidValueFormatException, InvalidRequest, BusinessRuleException{
      
       // Built from the request and the shared connection, then given the error bundle below.
       CenRqHeaderData header = null;
       ResourceBundle bundle = null;
       Long loIdDownloadProg = null;
       // Kept as a Long: the activation flag is taken exactly as the request sends it.
       Long loFActivo = null;
       Long loOptimistLock = null;

       //Creacion del resultado dom
       ResultDOMImpl result = new ResultDOMImpl();

       //Casteo del request que recibimos para sacar sus parametros
       ICenBdmScheduleDownloadMeasurementsRequest  rq = (ICenBdmScheduleDownloadMeasurementsRequest) request;
       // Validation comes first, so an invalid request never reaches the helper.
       rq.validateMandatoryFields();

       //Creamos el objeto para leer datos de cabecera (conn, ocen, idioma, user, entidad...)
       header = new CenRqHeaderData(request, conn);

       //Cogemos el bundle del recurso
           bundle = ResourceBundle.getBundle(
                            CenBdmDownloadMeasurements._bundleClassName,
                                new Locale(request.getLanguage().getLanguageCode(),
                                                           request.getCountry().getCountryCode()));
           // activateScheduleDownload takes no bundle argument, so the bundle has to be on the
           // header before the call below.
           header.setErrBundle(bundle);

       //Recogida de datos
           if(rq.getProgramacion(0).getIdDescargaProg()!= null){
                   loIdDownloadProg = rq.getProgramacion(0).getIdDescargaProg();
               // The activation flag and the lock value are read only when a schedule id is
               // present.
               loFActivo = rq.getProgramacion(0).getFActivo();
               loOptimistLock = rq.getProgramacion(0).getOptimistLock();
               // The helper receives the schedule id, the flag and the client's lock value, and
               // works on the header's connection.
               CenBdmDownloadMeaHelper.activateScheduleDownload(header, loIdDownloadProg, loFActivo, loOptimistLock);
           }

           // An empty result; the caller tags it with the request method before returning it.
           return result ;


       }
        
}
